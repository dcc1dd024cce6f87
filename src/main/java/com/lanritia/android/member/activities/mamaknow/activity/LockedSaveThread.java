/*
 * Runs FileUtil.deleteDirectory on the image cache directory while holding the monitor of the
 * given DeferredSaveThread, so it cannot overlap that thread's copy. The lock alone does not make
 * the copy run first.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.StorageUtil;

class LockedSaveThread extends Thread{
    final KnowSendQuestionActivity activity;
    public LockedSaveThread(KnowSendQuestionActivity activity, DeferredSaveThread lock){
        super();
        this.activity = activity;
        this.lock = lock;
    }
    public void run(){
        synchronized (lock){
            FileUtil.deleteDirectory(StorageUtil.getImageCacheDir(), false);
        }
    }
    DeferredSaveThread lock;
}
