/*
 * Keeps an on-storage copy of the HTML5 resources in step with the copy bundled in the app's
 * assets, run as a background task. get() reads version.txt from the html5 directory and the asset
 * html5_version.txt, both parsed as JSON VersionBean. It reloads when there is no stored version
 * file, when the stored version is unreadable or 0, or when the asset version is higher. Before
 * each reload, get() deletes the html5 directory with FileUtil.deleteDirectory. loadHtmlCache()
 * then copies html_res.zip from assets into a .temp/ subfolder, unzips it into the html5 directory
 * and removes the temporary folder.
 */
package com.lanritia.android.member.activities;

import com.ab.task.AbTaskListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.html5.VersionBean;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.ZipUtil;

/**
 * 异步化设置html缓存
 * 
 *
 */
class HtmlCacheListener extends AbTaskListener {
	
	public HtmlCacheListener(){
	}

	@Override
	public void get() {
		super.get();
		LogUtil.debug(getClass(), "******setHtmlCache() get()  00000000000");

		String welcomelnfoSdcardPath   = StorageUtil.getHtml5Dir();
		
		//sdcard没有html的缓存文件
		if (!FileUtil.exists(welcomelnfoSdcardPath+"version.txt")) {
			FileUtil.deleteDirectory(welcomelnfoSdcardPath, false);
			LogUtil.debug(getClass(), "******setHtmlCache() loadHtmlCache 11111111111111");
			loadHtmlCache();
		}else{
			
			//开始比较版本
			String oldVersion =FileUtil.readFile(welcomelnfoSdcardPath+"version.txt");
			Gson gsonVersion = new Gson();
			VersionBean oldHtml5Version;
			// A malformed stored version file is treated like a missing one: null here sends
			// control to the full reload below.
			try {
				oldHtml5Version= gsonVersion.fromJson(oldVersion,VersionBean.class);
			} catch (JsonParseException e) {
				oldHtml5Version = null;
			}
			LogUtil.debug(getClass(), "******setHtmlCache() loadHtmlCache 1515151515151515,old:"+(oldHtml5Version == null ? " null " : ""+oldHtml5Version.getVersion()));
			if(oldHtml5Version==null || oldHtml5Version.getVersion()==0 ){
				FileUtil.deleteDirectory(welcomelnfoSdcardPath, false);
				loadHtmlCache();
				LogUtil.debug(getClass(), "******setHtmlCache() loadHtmlCache 33333333333");
			}else{

				String ver = FileUtil.readAssetFile(BasicApplication.getInstance(), "html5_version.txt");
				//比较版本
				VersionBean newerHtml5Version= gsonVersion.fromJson(ver,VersionBean.class);
				String versionStr = (( newerHtml5Version == null ) ?   " null " : (""+newerHtml5Version.getVersion()));
				LogUtil.debug(getClass(), "******setHtmlCache() loadHtmlCache 181818181818,old:"+oldHtml5Version.getVersion()+",new version:"+versionStr);
				// An unreadable or zero asset version leaves the existing cache untouched. Only a
				// strictly higher number triggers a reload: stored 3 with asset 4 reloads, while
				// stored 4 with asset 4 does not.
				if(newerHtml5Version!=null && newerHtml5Version.getVersion()!=0 ){
					if(newerHtml5Version.getVersion()>oldHtml5Version.getVersion()){
						FileUtil.deleteDirectory(welcomelnfoSdcardPath, false);
						
						LogUtil.debug(getClass(), "******setHtmlCache() loadHtmlCache 22222222222,old:"+oldHtml5Version.getVersion()+",new version:"+newerHtml5Version.getVersion());
						loadHtmlCache();
					}
				}
			}
		}
	}
	
	/**
	 * 加载html5文件
	 */
	private void loadHtmlCache(){

		
		String welcomelnfoSdcardPath   =  StorageUtil.getHtml5Dir();
	
		boolean flag = false;
		// Makes up to three copy attempts and stops at the first success. If all three fail,
		// nothing is unzipped and the directory stays as get() left it.
		for (int i = 0; !flag && i < 3; i++) {
				flag = FileUtil.copyAssetFile(
						BasicApplication.getInstance(),
						"html_res.zip",
						welcomelnfoSdcardPath + ".temp/",
						"html_res.zip");
			LogUtil.debug(WelcomeActivity.class, "flag===>"+flag);
		}
		
		// 解压html5资源 文件
		if (flag) {
			try {
				LogUtil.debug(WelcomeActivity.class, "解压文件");
				ZipUtil.unzip(welcomelnfoSdcardPath
						+ ".temp/html_res.zip",welcomelnfoSdcardPath);
				// The temporary zip folder is removed only after a successful unzip. Any exception
				// from unzipping or cleanup is logged and swallowed, so get() still returns
				// normally.
				FileUtil.deleteDirectory(welcomelnfoSdcardPath + ".temp/", true);
			} catch (Exception e) {
				LogUtil.debug(WelcomeActivity.class, "内置资源解压出错");
			}
		}
	}
	
}
