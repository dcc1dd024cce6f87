/*
 * Performs the share chosen in ShareStateHolder in two steps: get prepares the bitmap, and update
 * sends to the platform selected by the action code. update uses the image that get stored, so get
 * must run first. Each update branch first replaces title and content with those of the platform
 * bean for its type, when one exists, then hands them to the Weixin platform, the Sina manager, an
 * SMS intent or a mail intent.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class ShareTaskListener extends AbTaskListener{

	final ShareController controller;
	
	ShareTaskListener(ShareController controller){
		this.controller = controller;
	}
	
	@Override
	public void get() {
		// An empty content gets a fixed default caption before any branch reads it.
		if (TextUtils.isEmpty(controller.stateHolder.getContent())) {
			controller.stateHolder.setContent("分享照片");
		}

		Bitmap bitmap = null;

		if (!TextUtils.isEmpty(controller.stateHolder.getImageUrl())) {
			// Only a url starting with "http" or "HTTP" is downloaded; anything else, such as
			// "Http", is read as a local drawable id.
			if (controller.stateHolder.getImageUrl().startsWith("http")
					|| controller.stateHolder.getImageUrl().startsWith("HTTP")) {

				bitmap = ImageUtil.loadBitmap(controller.stateHolder.getImageUrl(),
						0);

			} else {
				// 本地图片
				int imageId = R.drawable.app_icon;
				try {
					// A numeric string such as "123" is used as the drawable id; a failed parse
					// keeps the app icon id.
					imageId = Integer.parseInt(controller.stateHolder
							.getImageUrl());
				} catch (Exception e) {
				}

				BitmapDrawable drawable = (BitmapDrawable) controller.activity
						.getResources().getDrawable(imageId);
				if (drawable != null) {
					bitmap = drawable.getBitmap();
				}

			}

		}
		controller.stateHolder.setImage(bitmap);
		// Whenever no bitmap was obtained, the image falls back to the app icon and imageUrl is
		// cleared, so the sina branch then receives an empty url.
		if (bitmap == null) {
			controller.stateHolder.setImage(BitmapFactory.decodeResource(
					controller.activity.getResources(), R.drawable.app_icon));
			controller.stateHolder.setImageUrl("");
		}
	}

	@Override
	public void update() {
		// Nothing is sent once the activity is finishing.
		if (controller.activity.isFinishing()) {
			return;
		}

		// These are ShareController's private request codes written as literals; an action
		// matching none of them sends nothing.
		if (controller.stateHolder.getAction() == 1002) {

			// 微信好友分享
			SharePlatformsBean temp = controller.stateHolder.getPlatforms()
					.get("WEIXIN");
			if (temp != null) {
				controller.stateHolder.setTitle(temp.getTitle());
				controller.stateHolder.setContent(temp.getContent());
			}
			// The final flag is false for this friend share and true in the WeiXinFriendSpace
			// branch below.
			if (!WeiXinPlatform.getInstance().share(controller.activity,
					controller.stateHolder.getTitle(), controller.stateHolder.getContent(),
					controller.stateHolder.getWebUrl(),
					controller.stateHolder.getImage(), false)) {

				ToastUtil.showLongToast("分享异常",
						controller.activity);
			}
		} else if (controller.stateHolder.getAction() == 1003) {

			// 微信朋友圈分享
			SharePlatformsBean temp = controller.stateHolder.getPlatforms()
					.get("WeiXinFriendSpace");
			if (temp != null) {
				controller.stateHolder.setTitle(temp.getTitle());
				controller.stateHolder.setContent(temp.getContent());
			}

			LogUtil.error("SocialShareController", "mStateHolder.getWebUrl()===>"
					+ controller.stateHolder.getWebUrl());

			if (!WeiXinPlatform.getInstance()
					.share(controller.activity,
							controller.stateHolder.getTitle(),
							controller.stateHolder.getContent(),
							controller.stateHolder.getWebUrl(),
							controller.stateHolder.getImage(),
							true)) {

				ToastUtil.showShortToast("分享异常",
						controller.activity);
			}

		} else if (controller.stateHolder.getAction() == 1001) {

			// 新浪微博分享
			SharePlatformsBean temp = controller.stateHolder.getPlatforms()
					.get("sina");
			if (temp != null) {
				controller.stateHolder.setTitle(temp.getTitle());
				controller.stateHolder.setContent(temp.getContent());
			}
			
			// Sends the image file, image url and content but not the title, with a
			// WeiboShareCallback bound to the controller.
			SinaAuthManager.getInstance().shareToWeibo(
					controller.stateHolder.getImageFile(),
					controller.stateHolder.getImageUrl(),
					controller.stateHolder.getContent(),
					new WeiboShareCallback( controller));

		} else if (controller.stateHolder.getAction() == 1004) {
			
			SharePlatformsBean temp = controller.stateHolder.getPlatforms()
					.get("SMS");
			if (temp != null) {
				controller.stateHolder.setTitle(temp.getTitle());
				controller.stateHolder.setContent(temp.getContent());
			}
			// Joins the three strings with no separator; e.g. title "A", content "B" and url "u"
			// give "ABu".
			controller.sendSms(controller.stateHolder.getTitle() + controller.stateHolder.getContent()
					+ controller.stateHolder.getWebUrl());
		} else if (controller.stateHolder.getAction() == 1005) {
			

			SharePlatformsBean temp = controller.stateHolder.getPlatforms()
					.get("mail");
			if (temp != null) {
				controller.stateHolder.setTitle(temp.getTitle());
				controller.stateHolder.setContent(temp.getContent());
			}
			// Mail gets only title and content; unlike SMS, the web url is not added.
			controller.sendMail(controller.stateHolder.getTitle(), controller.stateHolder.getContent());

		}
	}

}
