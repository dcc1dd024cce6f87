/*
 * Handles a tap on the effect-camera dialog: index 0 dismisses it and calls openPluginCamera with
 * the title captured at construction, which may first show an update prompt; any other index
 * dismisses it and opens the gallery with originType 1.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;

import com.lanritia.android.member.widget.ViewIndexCallback;

/**
 * 特效相机：打开插件的相机or本地相册回调
 */
class EffectCameraClickListener implements ViewIndexCallback {
	final SharePhotoPicker picker;
	final CharSequence title;

	EffectCameraClickListener(SharePhotoPicker photoPicker,
			CharSequence title) {
		picker = photoPicker;
		this.title = title;
	}

	@Override
	public void onViewIndexSelected(View view, int index) {
        if(index == 0//启动特效相机
        		){
        	picker.effectCameraDialog.dismiss();
        	picker.openPluginCamera(title);
        }
        else{//启动本地相册
        	picker.effectCameraDialog.dismiss();
        	picker.originType = 1;
        	picker.openGallery();
        }
	}

	
	
}
