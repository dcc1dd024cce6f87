/*
 * Asks the server whether a newer HTML5 zip exists, then decides whether to download it or unzip
 * the copy already on disk. get() reads version.txt from the HTML5 directory, sends its version
 * (or "0"), and keeps the reply. update() compares the reply's download URL with the reply saved
 * in preferences under "html5_resp" and resets the download flag when the URL changed. It stores
 * the URL in the activity's static blankText for the download task, then runs either
 * html5DownloadTask on taskPool or html5UnzipTask on taskQueue.
 */
package com.lanritia.android.member.activities.mothershop;

import com.ab.task.AbTaskListener;
import com.google.gson.Gson;
import com.lanritia.android.member.html5.Html5ZipReq;
import com.lanritia.android.member.html5.Html5ZipRes;
import com.lanritia.android.member.html5.VersionBean;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;

import java.io.File;

/**
 * 获取h5包描述信息的异步任务
 * 
 */
class MotherShopHomeHtml5ZipListener extends AbTaskListener {
    /**
     * Set by get(). It stays null if the API returns null or if the sleep is interrupted before
     * the request is made.
     */
    Html5ZipRes html5ZipRes = null;
    
    final MotherShopHomeActivityNew activity;

    MotherShopHomeHtml5ZipListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        super();
        activity=motherShopHomeActivityNew;
    }

    public void get() {
        try {
            // get() waits five seconds before reading the version file and calling the server.
            Thread.sleep(5000);
            String versionStr = FileUtil.readFile(StorageUtil.getHtml5Dir() + "version.txt");
            VersionBean versionBean = new Gson().fromJson(versionStr, VersionBean.class);
            Html5ZipReq html5ZipReq = new Html5ZipReq();
            // When Gson yields no bean from the file contents, the version sent is "0".
            html5ZipReq.setCzipVer(versionBean == null ? "0" : String.valueOf(versionBean.getVersion()));
            html5ZipRes = (Html5ZipRes)ShopApi2.getInstance(activity.context).getH5UpgradeZip(html5ZipReq);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {
        // 如果当前activity已经finish了 就不再处理
        if (activity.isFinishing()) {
            return;
        }

        LogUtil.error(activity.TAG, "网络返回===>" + html5ZipRes);
        if (html5ZipRes != null && "100".equalsIgnoreCase(html5ZipRes.getCode())) {
            // The previously accepted reply is kept as JSON, so a changed download URL can be
            // detected across launches.
            String zipResStr = SharedPrefsUtils.getCommonStringWithFallback(activity.context, "html5_resp");
            Html5ZipRes savedRes = null;
            if (!StringUtil.isEmpty(zipResStr)) {
                savedRes = new Gson().fromJson(zipResStr, Html5ZipRes.class);
            }

            if (html5ZipRes.getDownloadUrl() != null) {
                LogUtil.error(activity.TAG, "DownloadUrl===>" + html5ZipRes.getDownloadUrl());
                // With no saved reply or a different URL, the saved reply is replaced and the
                // download flag is cleared, so the new zip is fetched. With the same URL, the flag
                // keeps its value.
                if (savedRes == null || !savedRes.getDownloadUrl().equalsIgnoreCase(html5ZipRes.getDownloadUrl())) {
                    SharedPrefsUtils.putCommonStringValue(activity.context, "html5_resp", new Gson().toJson(html5ZipRes));
                    SharedPrefsUtils.putCommonBoolean("html5_zip_download", false, activity.context);
                }
                // The download listener reads the URL from this static field.
                MotherShopHomeActivityNew.blankText = html5ZipRes.getDownloadUrl();
                // A false flag means no finished download has been recorded for the current URL.
                if (!SharedPrefsUtils.getCommonBooleanOrDefault("html5_zip_download", activity.context,
                        false)) {
                    LogUtil.error(activity.TAG, "开始下载流程");
                    activity.taskPool.execute(activity.html5DownloadTask);
                } else {
                    // The flag says downloaded but the zip file is gone, so it is fetched again.
                    File docFile = new File(StorageUtil.getHtml5ZipDir() + "html_res.zip");
                    if (docFile.exists() == false) {
                        LogUtil.error(activity.TAG, "文件不存在 开始下载流程");
                        activity.taskPool.execute(activity.html5DownloadTask);
                        // The flag is reset to false alongside the new download.
                        SharedPrefsUtils.putCommonBoolean("html5_zip_download", false, activity.context);
                    } else {
                        LogUtil.error(activity.TAG, "直接开始解压流程");
                        // The zip is already present for this URL, so only the unzip step runs.
                        activity.taskQueue.execute(activity.html5UnzipTask);
                    }
                }

            }

        }
    }
}
