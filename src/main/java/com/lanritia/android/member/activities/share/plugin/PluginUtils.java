/*
 * Reads the Android PackageManager of the given Context to describe installed packages as
 * PluginBean objects and to test whether a package is present. getInstalledPlugins turns every
 * installed package into a bean holding label, package name, version code and version name.
 * findInstalledPlugin builds that full list and scans it for one name, while getPluginInfo asks
 * PackageManager for that single package directly. isPluginInstalled compares package names only
 * and builds no beans. All methods are static and keep no state, so each call queries
 * PackageManager again.
 */
package com.lanritia.android.member.activities.share.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PluginUtils {
	
	public static final int  PLUGIN_REQUEST_CODE = 0xa001;

	public static List<PluginBean> getInstalledPlugins(Context pContext) {
		
		List<PluginBean> pluginList = new ArrayList<PluginBean>();
		
		final PackageManager pm = pContext.getPackageManager();
		// Flag 0 asks for basic PackageInfo only; on Android 11 and later the list is limited to
		// packages this app is allowed to see under package visibility rules.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (final PackageInfo pi : packages) {
			String pkgName = pi.packageName;
			String sharedUserId = pi.sharedUserId;
			String processName = pi.applicationInfo.processName;
			// getApplicationLabel returns a CharSequence, so toString turns it into the String the
			// bean stores.
			String name = pm.getApplicationLabel(pi.applicationInfo).toString();
			int versionCode = pi.versionCode;
			String versionNameValue = pi.versionName;
			
			PluginBean pluginBean = new PluginBean();
			pluginBean.setLabel(name);
			pluginBean.setPackageName(pkgName);
			pluginBean.setVersionCode(versionCode);
			pluginBean.setVersionNameValue(versionNameValue);
			
			pluginList.add(pluginBean);
		}
		return pluginList;
	}
	
	/**
	 * Collects all installed package names and uses List.contains, so the match is exact and
	 * case-sensitive, and a name that is not installed gives false.
	 */
	public static boolean isPluginInstalled(Context pContext,String pluginPackageName){
		boolean flag = false;
		
		List<PackageInfo> packages = pContext.getPackageManager().getInstalledPackages(0);
		List<String> pluginPackageNameList = new ArrayList<String>();
		if(null != packages){
			for(int i=0;i<packages.size();i++){
				pluginPackageNameList.add(packages.get(i).packageName);
			}
		}
		flag = pluginPackageNameList.contains(pluginPackageName);
		return flag;
	}
	
	
	/**
	 * Returns the first bean whose package name equals the argument, or null when none match; this
	 * loads labels for every installed package, unlike getPluginInfo.
	 */
	public static PluginBean findInstalledPlugin(Context pContext,String pluginPackageName){
		PluginBean bean = null;
		List<PluginBean> installedList = getInstalledPlugins(pContext);
		if(null != installedList && !installedList.isEmpty()){
			for(PluginBean pluginBean: installedList){
				// equals is called on the bean's name, so a null argument never matches and does
				// not throw.
				if(pluginBean.getPackageName().equals(pluginPackageName)){
					bean = pluginBean;
					break;
				}
			}
		}
		return bean;
	}
	
	/**
	 * Returns null when the package is not installed, because NameNotFoundException is caught here
	 * and only printed.
	 */
	public static PluginBean getPluginInfo(Context pContext,String pluginPackageName){
		PluginBean bean = null;
		
		final PackageManager pm = pContext.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pContext.getPackageManager().getPackageInfo(pluginPackageName, 0);
			
			if (null != packageInfo) {
				
				String pkgName = packageInfo.packageName;
				String sharedUserId = packageInfo.sharedUserId;
				String processName = packageInfo.applicationInfo.processName;
				String name = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
				int versionCode = packageInfo.versionCode;
				String versionNameValue = packageInfo.versionName;
				
				bean = new PluginBean();
				bean.setLabel(name);
				bean.setPackageName(pkgName);
				bean.setVersionCode(versionCode);
				bean.setVersionNameValue(versionNameValue);
				
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
}
