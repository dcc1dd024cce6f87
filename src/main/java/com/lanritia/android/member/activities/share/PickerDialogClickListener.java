/*
 * Handles a tap on the dialog from showDefaultPickerDialog, used when no plugin is installed:
 * index 0 dismisses it and opens the system camera with originType 0; any other index opens the
 * gallery with originType 1.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;

import com.lanritia.android.member.widget.ViewIndexCallback;

/**
 * 默认相机：本地相机相册的回调
 */
class PickerDialogClickListener implements ViewIndexCallback {
	final SharePhotoPicker picker;

	PickerDialogClickListener(SharePhotoPicker photoPicker) {
		picker = photoPicker;
	}

	@Override
	public void onViewIndexSelected(View view, int index) {
        if(index == 0//选择拍照
        		){
        	picker.pickerDialog.dismiss();
        	picker.originType = 0;
        	picker.openCamera();
        }
        else{
        	picker.pickerDialog.dismiss();
        	picker.originType = 1;
        	picker.openGallery();
        }
	}

	
	
}
