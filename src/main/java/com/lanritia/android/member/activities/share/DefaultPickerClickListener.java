/*
 * Handles a tap on the two-item camera/gallery dialog that showPickerDialog builds below
 * Gingerbread: index 0 dismisses it, sets originType to 0 and opens the system camera; any other
 * index sets originType to 1 and opens the gallery.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;

import com.lanritia.android.member.widget.ViewIndexCallback;

/**
 * 默认选择框：现在拍照或本地相册的回调
 */
class DefaultPickerClickListener implements ViewIndexCallback {
	final SharePhotoPicker picker;

	DefaultPickerClickListener(SharePhotoPicker photoPicker) {
		picker = photoPicker;
	}

	@Override
	public void onViewIndexSelected(View view, int index) {
        if(index == 0//选择拍照
        		){
        	picker.cameraDialog.dismiss();
        	picker.originType = 0;
        	picker.openCamera();
        }
        else{
        	picker.cameraDialog.dismiss();
        	picker.originType = 1;
        	picker.openGallery();
        }
	}

	
	
}
