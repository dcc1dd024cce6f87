/*
 * Handles a tap on the plugin-update prompt that openPluginCamera shows when the server lists a
 * newer plugin version. Index 0 opens the download URL from the bound PluginVerBean with an
 * ACTION_VIEW intent; index 1 turns the update tip off and starts the plugin camera; other indices
 * do nothing.
 */
package com.lanritia.android.member.activities.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.activities.share.plugin.PluginVerBean;
import com.lanritia.android.member.widget.ViewIndexCallback;

/**
 * 特效相机：插件更新回调
 */
class PluginUpdateClickListener implements ViewIndexCallback {
	final SharePhotoPicker picker;
	final PluginVerBean pluginInfo;

	PluginUpdateClickListener(SharePhotoPicker photoPicker,
			PluginVerBean pluginInfo) {
		picker = photoPicker;
		this.pluginInfo = pluginInfo;
	}

	@Override
	public void onViewIndexSelected(View view, int index) {
        if(index == 0//立即升级
        		){
        	picker.pluginUpdateDialog.dismiss();
        	 Uri uri = Uri.parse(pluginInfo.getPluginUrl());  
             Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
             picker.context.startActivity(intent);  
        }
        else if(index == 1){//暂不升级，启动特效相机
        	picker.pluginUpdateDialog.dismiss();
        	 //之后不再提示更新
        	AppInfo.getInstance(picker.context).setMama100PluginCameraUpdateTip(false);
        	// With the tip off, later openPluginCamera calls skip the version check and go
        	// straight to launchCameraIntent.
        	picker.launchCameraIntent();
        }
	}

	
	
}
