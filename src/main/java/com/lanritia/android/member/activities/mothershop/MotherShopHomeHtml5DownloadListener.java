/*
 * Downloads the HTML5 resource zip to html_res.zip in the HTML5 zip directory and then queues the
 * unzip task. get() starts a FileDownloadThread on the URL held in the activity's static blankText
 * and waits until the thread reports finished. It then marks the download done in preferences and
 * pauses two seconds. update() hands off to html5UnzipTask on the activity's task queue.
 */
package com.lanritia.android.member.activities.mothershop;

import com.ab.download.FileDownloadThread;
import com.ab.task.AbTaskListener;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;

/**
 * 下载html包的异步任务 长耗时
 * 
 */
class MotherShopHomeHtml5DownloadListener extends AbTaskListener {
    
    final MotherShopHomeActivityNew activity;

    MotherShopHomeHtml5DownloadListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }
    

    @Override
    public void get() {
        super.get();
        
        LogUtil.error(activity.TAG, "开始下载流程");
        File zipFile = new File(StorageUtil.getHtml5ZipDir() + "html_res.zip");
        File destDir = new File(StorageUtil.getHtml5ZipDir());
        // The directory must exist before the download thread writes the zip into it.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        LogUtil.error(activity.TAG, "下载保存目录===>" + StorageUtil.getHtml5ZipDir() + "html_res.zip");
        FileDownloadThread downThread = new FileDownloadThread(MotherShopHomeActivityNew.blankText, zipFile,
                activity.context);
        downThread.setName("downloadDemo");
        downThread.start();
        // 等待下载线程结束
        while (!downThread.isFinished()) {

        } ;
        // The flag is set only after the thread reports finished. MotherShopHomeHtml5ZipListener
        // reads it to choose between downloading again and unzipping directly.
        SharedPrefsUtils.putCommonBoolean("html5_zip_download", true, activity.context);
        LogUtil.error(activity.TAG, "开始解压流程");
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {
        LogUtil.error(activity.TAG, "开始解压流程");
        // Unzip runs on taskQueue, while the zip listener submits the download to taskPool.
        activity.taskQueue.execute(activity.html5UnzipTask);
    }
}
