/*
 * Gathers facts about the application: the display names and directory name from resources, the
 * version code and name from PackageManager, and a distribution channel from manifest meta-data or
 * from an APK entry. Some of these are cached in a process-wide singleton backed by shared
 * preferences. The constructor reads the resources once and writes them to preferences, and the
 * name getters fall back to those stored values whenever the in-memory field is empty. The version
 * and channel getters query the package manager again on every call. Plugin version data is kept
 * as JSON in preferences and parsed on demand.
 */
package com.lanritia.android.member.bean.info;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.share.plugin.CheckPluginVerRes;
import com.lanritia.android.member.activities.share.plugin.PluginVerBean;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfo extends BaseInfo {
    
    private final String TAG = getClass().getSimpleName();
    
    /**
     * <pre>
     * apk名字
     * </pre>
     */
    public static final String APK_NAME = "apkName";
    
    /**
     * <pre>
     * 应用的名称
     * </pre>
     */
    public static final String APP_NAME = "appName";
    
    /**
     * <pre>
     * mama100目录地址的name
     * </pre>
     */
    public static final String MAMA100_DIR = "mama100Dir";
    
    /**
     * <pre>
     * SD卡的根文件夹路径 
     * </pre>
     */
    public static final String MAMA100_SDCARD_ROOT_PATH="sdcard_root_path";
    
    /**
     * <pre>
     * 插件信息
     * </pre>
     */
    public static final String PLUGIN_INFOS = "pluginInfos";
    
    /**
     * <pre>
     * 照相插件更新的标识
     * </pre>
     */
    public static final String MAMA100_PLUGIN_CAMERA_UPDATE_TIP = "mama100_plugin_camera_update_tip";
    
    /**
     * Shared instance created by getInstance and cleared by removeInfoForLogout. It keeps the
     * Context from its first creation for as long as it lives.
     */
    private static AppInfo instance;
    
    private final Context context;
    
    /**
     * getChannel refreshes this from manifest meta-data on each call, so a value passed to
     * setChannel lasts only until the next getChannel.
     */
    private String channel;
    
    /** <pre>
    * 本地版本的内部版本号
   * </pre>*/
    private int localVersion = 540;
    
    /** <pre>
     * 本地版本的对外版本号
    * </pre>*/
    private String localVersionName;
    
    /**
     * <pre>
     * 应用的名称
     * </pre>
     */
    private String appName;
    
    /**
     * <pre>
     * apk名字
     * </pre>
     */
    private String apkName;
    
    /**
     * <pre>
     * mama100目录地址的name
     * </pre>
     */
    private String mama100Dir;
    
    /**
     * <pre>
     * 插件版本信息
     * </pre>
     */
    private CheckPluginVerRes pluginVerResInfo;
    
    /**
     * All steps share one try block. If the package lookup or a resource read throws, the later
     * fields stay unset and nothing is written to preferences. The getters then depend on whatever
     * preferences already hold.
     */
    public AppInfo(Context context) {
        this.context = context;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            this.appName = this.context.getResources().getString(R.string.app_name);
            this.apkName = this.context.getResources().getString(R.string.apk_name);
            this.mama100Dir = this.context.getResources().getString(R.string.mama100_dir);
            this.localVersion = packageInfo.versionCode;
            this.localVersionName = packageInfo.versionName;
            this.channel = getChannelCode(context);
            SharedPrefsUtils.putCommonString(APP_NAME, appName, context);
            SharedPrefsUtils.putCommonString(APK_NAME, apkName, context);
            SharedPrefsUtils.putCommonString(MAMA100_DIR, mama100Dir, context);
            // The camera plugin update tip is reset to true on every construction, including the
            // rebuild that follows removeInfoForLogout.
            SharedPrefsUtils.putCommonBoolean(MAMA100_PLUGIN_CAMERA_UPDATE_TIP, true, context);
        } catch (Exception e) {
            LogUtil.error(TAG, LogUtil.getStackTrace(e));
        }
    }
    
    /**
     * <pre>
     * 获取渠道号
     * </pre>
     * 
     * @param context
     * @return channel 渠道号
     */
    public static String getChannelCode(Context context) {
        // A missing key or a failed lookup makes the helper return null, which becomes "" so this
        // method never returns null.
        String channelCode = getApplicationMetaData(context, "BaiduMobAd_CHANNEL");
        return channelCode == null ? "" : channelCode;
    }
    /**
     * <pre>
     * 从Application节点meta-data中获取数据
     * </pre>
     * 
     * @param context
     * @param key
     */
    private static String getApplicationMetaData(Context context, String key) {
        Object value = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // With no meta-data declared, metaData is null and the get call throws. The catch logs
            // this and the method returns null, the same as for an absent key. toString lets a
            // numeric meta-data value come back as text.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (Exception e) {
            LogUtil.error("BasicApplication", "获取渠道编码出错");
        }
        return null;
    }
    /**
     * <pre>
     * 从Activity节点meta-data中获取数据
     * </pre>
     * 
     * @param act
     * @param key
     */
    private static String getActivityMetaData(Activity act, String key){
        Object value = null;
        try {
            PackageManager packageManager = act.getPackageManager();
            ActivityInfo actInfo = packageManager.getActivityInfo(act.getComponentName(), PackageManager.GET_META_DATA);
            value = actInfo.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (Exception e) {
            LogUtil.error("BasicApplication", "获取渠道编码出错");
        }
        return null;
    }


    /**
     * <pre>
     * 获取渠道
     * </pre>
     */
    public String getChannel() {
        // Reads the manifest again instead of returning the cached field.
        this.channel = getChannelCode(context);
        return this.channel;
    }

    /**
     * <pre>
     * 设置渠道号
     * </pre>
     * 
     * @param channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }
    /**
     * Synchronized so that concurrent first calls create only one instance. Once the instance
     * exists, the context argument is ignored.
     */
    public static synchronized AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    /**
     * <pre>
     * 获取本地版本的内部版本号
     * </pre>
     * 
     * @return the localVersion
     */
    public int getLocalVersion() {
        // The result is read from the installed package on each call, not from the localVersion
        // field. 540 is returned only when the lookup throws.
        int res = 540;
        
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                res = packageInfo.versionCode;
            }
            
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * <pre>
     * 设置本地版本的内部版本号
     * </pre>
     * 
     * @param localVersion the localVersion to set
     */
    public void setLocalVersion(int localVersion) {
        this.localVersion = localVersion;
    }

    /**
     * <pre>
     * 获取本地版本的对外版本号
     * </pre>
     * 
     * @return the localVersionName
     */
    public String getLocalVersionName() {
        // Same pattern as getLocalVersion: the installed versionName is returned, and "5.4.0" only
        // when the lookup throws.
        String res = "5.4.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                res = packageInfo.versionName;
            }
        } catch (Exception e) {
        }
        return res;
    }


    /**
     * <pre>
     * 设置本地版本的对外版本号
     * </pre>
     * 
     * @param localVersionName the localVersionName to set
     */
    public void setLocalVersionName(String localVersionName) {
        this.localVersionName = localVersionName;
    }


    /**
     * <pre>
     * 获取应用的名称
     * </pre>
     * 
     * @return the appName
     */
    public String getAppName() {
        String res;
        // An empty field falls back to the value the constructor stored in preferences and caches
        // it. If preferences are empty too, the next call reads them again.
        if (TextUtils.isEmpty(appName)) {
            res = SharedPrefsUtils.getCommonString(APP_NAME, context);
            setAppName(res);
        } else {
            res = appName;
        }
        return res;
    }

    /**
     * <pre>
     * 设置应用的名称
     * </pre>
     * 
     * @param appName the appName to set
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * <pre>
     * 获取apk名字
     * </pre>
     * 
     * @return the apkName
     */
    public String getApkName() {
    	String res;
        // Same fallback as getAppName, using the APK name key.
        if (TextUtils.isEmpty(apkName)) {
            res = SharedPrefsUtils.getCommonString(APK_NAME, context);
            setApkName(res);
        } else {
            res = apkName;
        }
        return res;
    }

    /**
     * <pre>
     * 设置apk名字
     * </pre>
     * 
     * @param apkName the apkName to set
     */
    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    /**
     * <pre>
     * 获取mama100目录地址的name
     * </pre>
     * 
     * @return the mama100Dir
     */
    public String getMama100Dir() {
    	String res;
        // Same fallback as getAppName, using the directory key.
        if(TextUtils.isEmpty(mama100Dir)){
        	res = SharedPrefsUtils.getCommonString(MAMA100_DIR, context);
        	setMama100Dir(res);
        }else{
        	res = mama100Dir;
        }
        return res;
    }

    /**
     * <pre>
     * 设置mama100目录地址的name
     * </pre>
     * 
     * @param mama100Dir the mama100Dir to set
     */
    public void setMama100Dir(String mama100Dir) {
        this.mama100Dir = mama100Dir;
    }

    /**
     * <pre>
     * 获取mama100照相插件更新的标识
     * </pre>
     */
    public boolean getMama100PluginCameraUpdateTip() {
        // The tip lives only in preferences, with no in-memory copy, so it survives
        // removeInfoForLogout and restarts.
        return SharedPrefsUtils.getCommonBoolean(MAMA100_PLUGIN_CAMERA_UPDATE_TIP, context);
    }
    
    /**
     * <pre>
     * 设置mama100照相插件更新的标识
     * </pre>
     */
    public void setMama100PluginCameraUpdateTip(boolean isShowTip) {
         SharedPrefsUtils.putCommonBoolean(MAMA100_PLUGIN_CAMERA_UPDATE_TIP, isShowTip, context);
    }


    @Override
    public void removeInfoForLogout() {
        // Only the static reference is cleared. Preferences written by the constructor remain, and
        // the next getInstance constructs a new object.
        instance = null;
    }
    
    public void setSDCardRootPath(String sdCardPath){
        // Kept only in preferences; nothing in this class fills it except this setter.
        SharedPrefsUtils.putCommonString(MAMA100_SDCARD_ROOT_PATH, sdCardPath, context);
    }
    
    public String getSDCardRootPath(){
        return SharedPrefsUtils.getCommonString(MAMA100_SDCARD_ROOT_PATH, context);
    }

    @Override
    public void removeInfoForNormalExit() {
    
    }

    /**
     * <pre>
     * 清理所有的缓存信息
     * </pre>
     */
    private void clearAllInfo() {
        SharedPrefsUtils.removeCommonString(APP_NAME, context);
        SharedPrefsUtils.removeCommonString(APK_NAME, context);
        SharedPrefsUtils.removeCommonString(MAMA100_DIR, context);
    }
    
    /**
     * <pre>
     * 获取插件版本信息
     * </pre>
     */

    public CheckPluginVerRes getPluginVerRes() {
        // Parses the JSON stored under PLUGIN_INFOS when nothing is cached or the cached list is
        // empty. The parse result replaces the cache even when it is null, so an empty stored list
        // is parsed again on every call.
        if (pluginVerResInfo == null || pluginVerResInfo.getPluginVerResBeans() == null || pluginVerResInfo.getPluginVerResBeans().isEmpty()) {
            String infoString = SharedPrefsUtils.getCommonString(PLUGIN_INFOS, context);
            CheckPluginVerRes rt = GsonUtils.fromJsonClass(infoString, CheckPluginVerRes.class);
            setPluginVerRes(rt);
        }
        return pluginVerResInfo;
    }

    /**
     * <pre>
     * 存储插件版本信息
     * </pre>
     * 
     * @param pluginVerResInfo
     */
    public void setPluginVerRes(CheckPluginVerRes pluginVerResInfo) {
        this.pluginVerResInfo = pluginVerResInfo;
    }
    
    /**
     * <pre>
     * 根据插件类型获取版本信息
     * </pre>
     * @param pluginType
     */
    public PluginVerBean getPluginVerResByType(String pluginType){
        if (getPluginVerRes() == null || getPluginVerRes().getPluginVerResBeans() == null || getPluginVerRes().getPluginVerResBeans().isEmpty()) {
            return null;
        }
        // Linear scan that returns the first bean whose plugin type equals the argument, or null
        // when none matches. Each stored bean needs a non-null plugin type, because equals is
        // called on it.
        Iterator<PluginVerBean> iterator = getPluginVerRes().getPluginVerResBeans().iterator();
        while(iterator.hasNext()){
            PluginVerBean item = iterator.next();
            if (item.getPluginType().equals(pluginType)) {
                return item;
            }
        }
        return null;
    }
    
    
    /**
     * <pre>
     * 从APK中META-INF/mama100channel开头的文件名里读取渠道，取第一个"_"之后的部分
     * </pre>
     */
    public static String getChannelNew(Context context) {
        // Starts empty, so an APK with no matching entry ends up returning "".
        String channelStr = "";
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            // Opens the installed APK at sourceDir as a zip and stops at the first entry whose
            // name begins with the channel prefix. An IOException is printed and leaves channelStr
            // empty.
            zipfile = new ZipFile(sourceDir);

            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/mama100channel")) {
                    channelStr = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The channel is everything after the first underscore. For META-INF/mama100channel_abc_x,
        // the split gives three parts and the first part is 23 characters long, so substring(24)
        // returns abc_x. With no underscore, or only a trailing one, split yields a single part
        // and "" is returned.
        String[] split = channelStr.split("_");
        if (split != null && split.length >= 2) {
            return channelStr.substring(split[0].length() + 1);
        }
        return "";
    }
}
