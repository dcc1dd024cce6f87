/*
 * Turns a click on a chooser row into a fixed platform slot by looking up that row's type, then
 * sets the matching action code and starts the share task. Slots 0 to 4 stand for "sina",
 * "WEIXIN", "WeiXinFriendSpace", "SMS" and "mail".
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.view.View;

import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.ViewIndexCallback;

class ShareItemClickListener implements ViewIndexCallback{

	final ShareController controller;
	
	ShareItemClickListener(final ShareController controller){
		this.controller = controller;
	}
	
	@Override
	public void onViewIndexSelected(View view,int position) {
		
		// 按分享类型换算成固定的平台序号
		if (controller.stateHolder.getTypes().length > position) {
			
			String type =controller.stateHolder.getTypes()[position];
			
			if (type.equals("sina")) {
				position = 0;

			} else if (type.equals("WEIXIN")) {
				position = 1;

			} else if (type.equals("WeiXinFriendSpace")) {
				position = 2;

			} else if (type.equals("SMS")) {
				position = 3;

			} else if (type.equals("mail")) {
				position = 4;

			} else if (type.equals("qq")) {
				// A "qq" row is ignored outright.
				return;
			}

		}
		
		switch (position) {
		case 0:

			// The dialog is left to authorizeSina, which dismisses it only when a token already
			// exists.
			controller.authorizeSina();
		

			break;
		case 1:

			if (controller.isWeixinInstalled ) {
				controller.stateHolder.setAction(1002);
				controller.executeShareTask();
				// The dialog closes only after a share starts; when the app check fails it stays
				// open and shows a toast.
				controller.shareDialog.dismiss();
				
			
			} else {
				ToastUtil.showLongToast("手机还没安装微信喔~");
			}
		
			break;
		case 2:
			if (controller.isWeixinInstalled
					&& WeiXinPlatform.getInstance().isTimelineSupported(
							controller.activity)) {
				controller.stateHolder.setAction(1003);
				controller.executeShareTask();
				controller.shareDialog.dismiss();
				
				
			} else {
				ToastUtil.showLongToast("手机还没有微信朋友圈功能喔~");
			}
			
			break;
		case 3:
			controller.stateHolder.setAction(1004);
			controller.executeShareTask();
			controller.shareDialog.dismiss();
			
			break;
		case 4:
			controller.stateHolder.setAction(1005);
			controller.executeShareTask();
			controller.shareDialog.dismiss();
			
			break;
			
		}

	}

}
