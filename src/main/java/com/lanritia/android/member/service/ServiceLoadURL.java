/*
 * Fetches the list of popup windows from the shop API, matches each entry against a locally cached
 * display history, and caches the merged list. It then downloads and unpacks each popup's zip page
 * on a worker thread. The task listener's get() stores the response in popWindowInfo, and its
 * update() reads it back. If update() hands the list to downloadPopupZips, the worker thread stops
 * the service once every entry is handled. Otherwise update() stops the service itself. Each
 * finished download pass sets the "dialoghasUnzip" flag and sends a "PopWindowInfo" broadcast.
 */
package com.lanritia.android.member.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.GetPopWinReq;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.PopWindowInfoListRes;
import com.lanritia.android.member.bean.PopWindowRes;
import com.lanritia.android.member.domain.base.EventParams;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ZipUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

public class ServiceLoadURL extends Service {

    String	                    logTag	   = "ServiceLoadURL";

    /**
     * Directories are built as a storage root plus WEBPAGE_DIR plus ZIP_DIR or UNZIP_DIR, giving
     * e.g. "<root>/webpage/zip" and "<root>/webpage/unzip".
     */
    public static final String	ZIP_DIR	   = "/zip";
    public final static String	UNZIP_DIR	= "/unzip";
    public final static String	WEBPAGE_DIR	= "/webpage";
    /**
     * When loadType equals this value, the request carries a popup type and filterNeedShowList
     * posts event 101.
     */
    public final static int TYPE_POPUP = 1;
    public static final String	EXTRA_LOAD_TYPE	= "loadtype";
    public static final String  COMMON_REG = "commonReg";
    
    /**
     * Held so onDestroy can interrupt the download pass and drop the reference.
     */
    private Thread workerThread;
    
    /**
     * Written by the task's get() and read by its update(), so it carries the response between the
     * two callbacks.
     */
    PopWindowInfoListRes popWindowInfo;
    /**
     * Stays 0 when the start intent lacks the extra; with a null intent the value from the
     * previous start is kept.
     */
    int loadType = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if(intent!=null){
            loadType = intent.getIntExtra(EXTRA_LOAD_TYPE, 0);
        }
        startTask();
        return Service.START_NOT_STICKY;
    }

    private void startTask() {
        AbTaskPool mAbTaskPool = AbTaskPool.getInstance();
        AbTaskItem item = new AbTaskItem();
        item.listener = new AbTaskListener() {
            Long start;
            
            @Override
            public void get() {
                super.get();
                start = new Date().getTime();
                GetPopWinReq getPopWinReq=new GetPopWinReq();
                // Other load types send the request with no popup type set.
                if(TYPE_POPUP == loadType){
                    getPopWinReq.setPopWinType(String.valueOf(loadType));
                }
                popWindowInfo = (PopWindowInfoListRes) ShopApi2.getInstance(ServiceLoadURL.this)
                        .getPopWindowInfo(getPopWinReq);
            }

            @Override
            public void update() {
                super.update();
                // Set to true only when the download thread takes over stopping the service.
                boolean started = false;
                if (popWindowInfo != null) {
                    // "100" is the success code; any other code or a null response falls through
                    // to stopping the service.
                    if ("100".equalsIgnoreCase(popWindowInfo.getCode())) {
                        if(popWindowInfo.getPopWindowInfoList() != null && !popWindowInfo.getPopWindowInfoList().isEmpty()){
                        List<PopWindowRes> popWindowRes = filterNeedShowList(popWindowInfo.getPopWindowInfoList());
                        downloadPopupZips(popWindowRes);
                        started = true;
                        }else if(3==BasicApplication.getInstance().getLoginType() || 2==BasicApplication.getInstance().getLoginType()){
                            EventBus.getDefault().post(new EventParams(103));
                        }
                    }
                }
                Long end = new Date().getTime();
                LogUtil.debug("downloadZip", "getPopWindowInfoList cost time :" + (end - start));
                // When no download thread was started, nothing else would stop the service, so it
                // stops here.
                if (!started) {
                    ServiceLoadURL.this.stopSelf();
                }
            }

        };
        mAbTaskPool.execute(item);
    }

    /**
     * Builds the list to show by replacing each server entry with its stored history record when
     * one exists, or by adding the entry to history as new. For example, if the server sends A and
     * B and history already holds A shown twice, the result is the history A with hasShowTimes "2"
     * and repeatTimes taken from the server, followed by B with hasShowTimes "0". The merged list
     * replaces the cached "PopWindowInfoListRes" object on each run.
     */
    private List<PopWindowRes> filterNeedShowList(List<PopWindowRes> allShowList) {
        Long start = new Date().getTime();
        // 处理弹框显示逻辑
        PopWindowInfoListRes popWindowInfoListRes = new PopWindowInfoListRes();
        List<PopWindowRes> shoudShowList = new ArrayList<PopWindowRes>();
        
        for (PopWindowRes popWindowRes : allShowList) {
            // 从历史记录中查找此
            PopWindowRes windowRes1 = findHistoryMatch(popWindowRes);
            if (windowRes1 == null) {// 历史记录中原本无
                saveToHistory(popWindowRes);// 保存到历史记录中
                shoudShowList.add(popWindowRes);
            } else {// 原本有
                shoudShowList.add(windowRes1);
            }
        }
        
        popWindowInfoListRes.setPopWindowInfoList(shoudShowList);
        Mama100CacheUtil.saveObject(popWindowInfoListRes, "PopWindowInfoListRes",
                "DialogIDCache");
        if(TYPE_POPUP == loadType){//弹框请求时发送通知
            EventBus.getDefault().post(new EventParams(101));
        }
        Long end  = new Date().getTime();
        LogUtil.debug("downloadZip", "getNeedShowList cost time :" + (end - start));
        return  shoudShowList;
      
    }
    
    /**
     * Loads the "dialogHistory" list and returns the first record whose id equals the entry's id,
     * ignoring case. The server's repeatTimes is copied onto that record and the whole history is
     * saved again. Entries with a null or empty id never match and return null.
     */
    private PopWindowRes findHistoryMatch(PopWindowRes popWindowRes) {
        PopWindowRes windowRes1 = null;
        // 从历史记录中查找此
        if ( popWindowRes != null && !StringUtil.isEmpty(popWindowRes.getId())) {
            PopWindowInfoListRes popWinListInLocal = Mama100CacheUtil
                    .get("dialogHistory", PopWindowInfoListRes.class,
                            "DialogIDCache");
            if (popWinListInLocal != null && popWinListInLocal.getPopWindowInfoList() != null) {
                for (PopWindowRes popWinInfoInLocal1 : popWinListInLocal.getPopWindowInfoList()) {
                    if (StringUtil.isNotEmpty(popWinInfoInLocal1.getId())
                            && popWindowRes.getId().equalsIgnoreCase(popWinInfoInLocal1.getId())) {// 如果存在,更新显示次数
                        windowRes1 = popWinInfoInLocal1;
                        popWinInfoInLocal1.setRepeatTimes(popWindowRes.getRepeatTimes());
                        Mama100CacheUtil.saveObject(popWinListInLocal,
                                "dialogHistory",
                                "DialogIDCache");
                        break;
                    }
                }
            }
        }
        return windowRes1;
    }
    
    /**
     * Sets hasShowTimes to "0" on the passed object itself, so the instance added to the show list
     * also starts at zero. The entry is appended to the stored history, or a new history is
     * created when none exists.
     */
    private void saveToHistory(PopWindowRes popWindowRes) {
        PopWindowInfoListRes popWinListInLocal = Mama100CacheUtil.get(
                "dialogHistory", PopWindowInfoListRes.class,
                "DialogIDCache");
        popWindowRes.setHasShowTimes("0");
        if (popWinListInLocal != null && popWinListInLocal.getPopWindowInfoList() != null) {// 存在
            popWinListInLocal.getPopWindowInfoList().add(popWindowRes);
        } else {
            popWinListInLocal = new PopWindowInfoListRes();
            List<PopWindowRes> popWindowInfoList = new ArrayList<PopWindowRes>();
            popWindowInfoList.add(popWindowRes);
            popWinListInLocal.setPopWindowInfoList(popWindowInfoList);
        }
        Mama100CacheUtil.saveObject(popWinListInLocal, "dialogHistory",
                "DialogIDCache");
    }
    
    /**
     * isRepeat is the maximum number of displays, and callers pass repeatTimes here. An empty
     * value or any value of -1 or below means unlimited. For example, "3" with "2" shown gives 1 >
     * 0, so true; "3" with "3" gives false; "0" with nothing shown gives false. Integer.parseInt
     * throws NumberFormatException on non-numeric text.
     */
    public static boolean shouldShow(String isRepeat, String hasShowTimes){
        boolean flag = true;
        //无限次
        if(!StringUtil.isNotEmpty(isRepeat) || Integer.parseInt(isRepeat) <= -1 ){
           return flag;
        }else if(StringUtil.isNotEmpty(hasShowTimes)){
            flag = Integer.parseInt(isRepeat) - Integer.parseInt(hasShowTimes) > 0 ;
        }else{
            flag = Integer.parseInt(isRepeat) - 0 > 0 ;
        }
        return flag;
    }

    /**
     * On one worker thread, each entry still allowed to show is checked against disk. A non-empty
     * unpacked folder is re-extracted only when its file count differs from the zip's entry count.
     * Otherwise a non-empty cached zip is unpacked, and if there is none the zip is downloaded.
     */
    private void downloadPopupZips(final List<PopWindowRes> popWindowList) {
      
        workerThread = new Thread(new Runnable() {

            public void run() {
                Long start = new Date().getTime();
                for(int i=0;i< popWindowList.size();i ++){
                    PopWindowRes popWindowRes = popWindowList.get(i);
                   if(shouldShow(popWindowRes.getRepeatTimes(), popWindowRes.getHasShowTimes())){//开始下载
                    String url = popWindowRes.getUrl();
                    // hasValidZipName must pass before getZipName is called, because getZipName
                    // would throw on a URL with no ".zip" after its last slash.
                    if (!StringUtil.isNotEmpty(url) || !hasValidZipName(url)) {
                        continue;
                    }
                    try {
                        // For a URL ending in "/page1.zip", this gives "<unzip dir>/page1" and
                        // "<zip dir>/page1.zip".
                        String unZipPath = getUnzipDir() + "/" + ServiceLoadURL.getZipName(url);
                        String zipPath = getZipDir() + "/" + ServiceLoadURL.getZipName(url) + ".zip";

                        File unzipSrcFile = new File(unZipPath);
                        if (unzipSrcFile.exists() && unzipSrcFile.isDirectory() && unzipSrcFile.length() > 0
                                && unzipSrcFile.list().length > 0) {
                            // 判断解压后文件个数是否和zip里面的个数相同
                            if(unzipSrcFile.exists() && !TextUtils.isEmpty(zipPath)){
                                File zipFile = new File(zipPath);
                                if(zipFile != null){
                                    int zipFileCount = FileUtil.getZipEntryCount(zipFile);
                                    int fileCount = FileUtil.getFileCount(unzipSrcFile);
                                    // For example, a zip with 5 entries and a folder holding 4
                                    // files is deleted and unpacked again. A count of 0 leaves the
                                    // folder untouched.
                                    if(zipFileCount > 0 &&  zipFileCount != fileCount){
                                        //先清除之前解压好的文件夹
                                        FileUtil.delete(unzipSrcFile.getPath());
                                        unZip(zipFile, url);
                                    }
                                }
                            }
                        } else {
                           // A cached non-empty zip is unpacked rather than downloaded again.
                           if(new File(zipPath).exists() && new File(zipPath).length()>0){
                               unZip(new File(zipPath), url);
                           }else{
                               downLoadZip(url, zipPath);
                           }
                        }
                    } catch (Exception e) {
                        // Any failure removes both the zip and the folder for this URL, so the
                        // next run starts from scratch.
                        cleanupDownload(url);
                        LogUtil.debug(logTag, "downLoadZip Exception11");
                        e.printStackTrace();
                    }
                }
                }
                // Set after every pass, even if some entries failed or were skipped.
                Mama100CacheUtil.saveboolean(true, "dialoghasUnzip", "DialogIDCache");
                sendBroadcast(new Intent("PopWindowInfo"));
                //下载完成,结束
                Long end  = new Date().getTime();
                LogUtil.debug("downloadZip", "getPageZip cost time :" + (end - start));
                // update() left the service running when it started this thread, so the thread
                // must stop it here.
                ServiceLoadURL.this.stopSelf();   
             
            }
            

        });
        workerThread.start();
    }

    /**
     * Uses the external storage root when the card is available, and the app's internal files
     * directory otherwise.
     */
    public String getZipDir() {
        if (StorageUtil.isSdCardAvailable()) {
            return StorageUtil.getRootPath() + WEBPAGE_DIR + ZIP_DIR;
        } else {
            return getApplicationContext().getFilesDir().getPath() + WEBPAGE_DIR + ZIP_DIR;
        }
    }

    public String getUnzipDir() {
        return getUnzipDir(getApplicationContext());
    }

    /** Where the pages are unzipped; FileUtil.getLocalPath finds them there. */
    public static String getUnzipDir(Context context) {
        if (StorageUtil.isSdCardAvailable()) {
            return StorageUtil.getRootPath() + WEBPAGE_DIR + UNZIP_DIR;
        } else {
            return context.getFilesDir().getPath() + WEBPAGE_DIR + UNZIP_DIR;
        }
    }

    /**
     * Creates missing parent folders and an empty file. Exceptions are only printed, so callers
     * must check exists() on the result.
     */
    private File createFile(String filePath) {
        File de = new File(filePath);
        try {
            if (!de.exists()) {
                if (!de.getParentFile().exists())
                    de.getParentFile().mkdirs();
                de.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return de;
    }

    /**
     * Returns the text between the last "/" and the last ".zip", e.g. "page1" for a URL ending in
     * "/dir/page1.zip".
     */
    public static String getZipName(final String url) {
        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".zip"));
        return fileName;
    }

    /**
     * Rejects names that would be empty, ".", or "..", so the derived paths stay inside the zip
     * and unzip folders. With no ".zip" in the URL, end is -1 and start is at least 0, so the
     * result is false.
     */
    private static boolean hasValidZipName(final String url) {
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".zip");
        if (end < start) {
            return false;
        }
        String name = url.substring(start, end);
        return name.length() > 0 && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Streams the URL into zipPath and then unpacks it. A 404 returns quietly. Exceptions inside
     * the try remove the files for this URL. Close failures in finally propagate as IOException.
     */
    final void downLoadZip(String url, String zipPath) throws IOException {

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        Long start = new Date().getTime();
        Log.d(logTag, "start === downLoadZip " + url + " " + zipPath);
        // 如果不是网络url或者不是.zip格式则跳过
        if (URLUtil.isNetworkUrl(url) && url.endsWith(".zip")) {
        } else {
            return;
        }
        File file = null;

        try {
            URL uri = new URL(url);
            conn = (HttpURLConnection) uri.openConnection();
            // 判断是否请求成功-- 404:请求数据不存在
            boolean isSuccess = conn.getResponseCode() != 404;
            if (isSuccess) {
                is = conn.getInputStream();
            } else {
                return;
            }
            if (is != null) {
                // 通过指定路径URL建立对应的zip文件
                file = createFile(zipPath);
                if (file.exists()) {
                    Log.e(logTag, "downLoadZip === down start ====" + file.getPath());
                    fos = new FileOutputStream(file.getPath());
                } else {
                    return;
                }

                // 创建缓冲
                byte[] buffer = null;
                // available() is only an estimate, so it sets the chunk size and nothing more. The
                // loop below still reads until the stream ends.
                if (is.available() > 0) {
                    buffer = new byte[is.available()];
                    Log.e(logTag, "downLoadZip === down start ====" + is.available());
                } else {
                    buffer = new byte[1024 * 10];
                }
                int len = -1;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                Long end = new Date().getTime();
                LogUtil.debug("downloadZip", "downLoadZip cost time :" + (end - start));
                // Unpacking happens right after the last write. Each FileOutputStream.write goes
                // straight to the file, so the zip on disk is complete at this point.
                unZip(file, url);
                Log.e(logTag, "downLoadZip ===end===");
            } else {
                throw new RuntimeException("stream is null");
            }

        } catch (Exception e) {
            cleanupDownload(url);
            LogUtil.debug(logTag, "downLoadZip Exception");
            e.printStackTrace();
        } finally {
            // 完毕，关闭所有链接
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Skips empty files. The zip is extracted into "<unzip dir>/<name>", and the files are removed
     * if no non-empty folder results.
     */
    private void unZip(File file, String url) throws CloneNotSupportedException, ZipException {

        Long start = new Date().getTime();
        if (file.length() > 0) {
            LogUtil.debug(logTag, "=====unZip start=====");
            // 为解压文件创建对应的文件夹
            String savePath = getUnzipDir() + "/" + getZipName(url);
            // 执行解压

            ZipUtil.unzip(file, savePath, null);

            if (!new File(savePath).exists() || !new File(savePath).isDirectory() || new File(savePath).list().length <= 0) {
                cleanupDownload(url);
            } else {
                LogUtil.debug("UnZipPicture1", "save path === UnZipPicture1 " + savePath);
            }
        }
        Long end = new Date().getTime();
        LogUtil.debug("downloadZip", "unZip cost time :" + (end - start));
    }

    /**
     * Deletes the cached zip and the unpacked folder derived from the URL. The URL must already
     * have passed hasValidZipName.
     */
    private void cleanupDownload(String url) {
        // 首先删除缓存的zip
        String zipPath = getZipDir() + "/" + getZipName(url) + ".zip";
        if (new File(zipPath).exists()) {
            FileUtil.delete(zipPath);
        }

        String unZipPath = getUnzipDir() + "/" + getZipName(url);
        if (StringUtil.isNotEmpty(unZipPath)) {
            LogUtil.debug("finish", "path:" + unZipPath);
            if (new File(unZipPath).exists()) {
                // 先删除解压文件
                LogUtil.debug("finish", "path1:" + new File(unZipPath).getParent());
                FileUtil.delete(unZipPath);
            }

        }
    }

    /**
     * Returns false only when isRepeat is "0" and the entry's id is in the cached "dialogId" set.
     * Every other case returns true.
     */
    private boolean shouldShowRes(PopWindowRes popWindowRes){
        boolean flag = true;
        HashSet<String> dialogIds = Mama100CacheUtil.get(
                "dialogId", HashSet.class,
                "DialogIDCache");
        if (StringUtil.isNotEmpty(popWindowRes.getIsRepeat())
                && "0".equals(popWindowRes.getIsRepeat())) {// 只能展示一次
            if (dialogIds != null && dialogIds.size() > 0) {
                if (StringUtil.isNotEmpty(popWindowRes.getId()) && dialogIds.contains(popWindowRes.getId())) {// 当前dialog的Id已经存在,说明已经浏览过
                    flag = false;
                }
            }
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        // interrupt() only sets the thread's interrupt flag. The reference is then cleared.
        if(workerThread!=null && !workerThread.isInterrupted()){
            workerThread.interrupt();
            workerThread=null;
        }
        super.onDestroy();
    }

}
