/*
 * Copies the image cache directory into KnowPrefsHelper.KNOW_DIR while holding this thread
 * object's own monitor, the same monitor LockedSaveThread locks. It then calls notify() to wake
 * one thread waiting on that monitor, if there is one.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.StorageUtil;

class DeferredSaveThread extends Thread{
    final KnowSendQuestionActivity activity;
    DeferredSaveThread(KnowSendQuestionActivity activity){
        super();
        this.activity = activity;
    }
    public void run(){
        synchronized (this){
            FileUtil.copyDirectory(StorageUtil.getImageCacheDir(), KnowPrefsHelper.KNOW_DIR);
            notify();
        }
    }
}
