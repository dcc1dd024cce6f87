/*
 * Shares a web link with text and an optional image to Sina Weibo, WeChat chat or timeline, SMS or
 * mail. share() builds a fresh StateHolder from the request. It then either goes straight to the
 * single platform given or shows a picker dialog; either path sets a request code in the holder.
 * shareTo() queues a task whose get() prepares the content and bitmap and whose update() sends
 * them according to that code. Sina first needs a stored access token, otherwise the binding
 * screen opens and the host activity must forward onActivityResult. Weibo results come back
 * through WeiboPostLis and show as a system notification.
 */
package com.lanritia.android.member.activities.mamacircle.controller;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.activities.setting.SettingHomeActivity;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 分享到第三方平台 注意：qq平台不能在这儿使用
 */
public class SocialShareController {
	/**
	 * Request codes stored in the holder to pick the branch in update(); SINA_SHARE is also the
	 * startActivityForResult code for Sina binding, which is how onActivityResult and
	 * WeiboPostLis.onError recognise that return.
	 */
	private static final int SINA_SHARE = 1001;
	private static final int WINXIN_SHARE = 1002;
	private static final int WX_FRIEND_SHARE = 1003;
	private static final int SMS_SHARE = 1004;
	private static final int MAIL_SHARE = 1005;

	/**
	 * Set once per share() call from the installed-package check; the WeChat branches read it
	 * instead of checking again.
	 */
	private boolean haveWeiXin;

	/**
	 * Host activity of the latest share() call, used for dialogs, intents and runOnUiThread, so
	 * every instance method here needs share() to have run first.
	 */
	private Activity mContext;
	private AsynShareDialog dialog;
	private AbTaskQueue taskQue;
	private StateHolder mStateHolder;
	/**
	 * A single task item shared by all shareTo() calls; its listener is replaced each time before
	 * it is queued.
	 */
	private final AbTaskItem itemCache = new AbTaskItem();

	/**
	 * Per-share state, created anew in every share(); title and content are overwritten from the
	 * chosen platform's bean just before sending.
	 */
	public class StateHolder {

		/**
		 * Read only by the Sina path, which passes it to shareToWeibo.
		 */
		private File file;
		private String title; // 分享主题标题
		private String image_base64;
		private String picUrl; // 图片地址
		private String webUrl; // 点击链接url
		private String content; // 标题下面的描述
		private String[] items_code; // 分享平台的标识
		private String[] items; // 分享平台的显示名称
		/**
		 * Keyed by platform type; update() looks beans up by the fixed keys "WEIXIN",
		 * "WeiXinFriendSpace", "sina", "SMS" and "mail".
		 */
		private Hashtable<String, SharePlatformsBean> ht;// 分享到多平台的map对象
		private int requestCode;// 回调请求码
		/**
		 * Filled by the task's get(); null when there is no picUrl or the image could not be
		 * loaded.
		 */
		private Bitmap bmp;

		public File getFile() {
			return file;
		}

		public void setFile(File file) {
			this.file = file;
		}

		public Hashtable<String, SharePlatformsBean> getHt() {
			return ht;
		}

		public void setHt(
				Hashtable<String, SharePlatformsBean> ht) {
			this.ht = ht;
		}

		public String[] getItems_code() {
			return items_code;
		}

		public void setItems_code(String[] items_code) {
			this.items_code = items_code;
		}

		public String[] getItems() {
			return items;
		}

		public void setItems(String[] items) {
			this.items = items;
		}

		public String getImage_base64() {
			return image_base64;
		}

		public void setImage_base64(String image_base64) {
			this.image_base64 = image_base64;
		}

		public int getRequestCode() {
			return requestCode;
		}

		public void setRequestCode(int requestCode) {
			this.requestCode = requestCode;
		}

		public Bitmap getBmp() {
			return bmp;
		}

		public void setBmp(Bitmap bmp) {
			this.bmp = bmp;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public void setWebUrl(String webUrl) {
			this.webUrl = webUrl;
		}

	}

	public SocialShareController() {
		super();
	}

	/**
	 * 共享前调用
	 * 
	 * @param activity
	 * @param mShareMessageBean
	 */
	public void share(Activity activity, ShareMessageBean mShareMessageBean) {
		// A null or empty platform list only shows an error toast; one entry shares directly and
		// more than one shows the picker. Only the URLs and base64 image are copied here, while
		// title and content come from the platform beans.
		LogUtil.error("SocialShareController", "shareUrl==>"+mShareMessageBean.getWebUrl());

		this.mContext = activity;
		mStateHolder = new StateHolder();
		this.taskQue = AbTaskQueue.getInstance();

		haveWeiXin = isAvilible(mContext, "com.tencent.mm");

		if (mShareMessageBean.getList() == null
				|| mShareMessageBean.getList().size() == 0) {
			ToastUtil.showLongToast("传递参数错误！");
		} else {
			mStateHolder.setPicUrl(mShareMessageBean.getImageUrl());
			mStateHolder.setWebUrl(mShareMessageBean.getWebUrl());
			mStateHolder.setImage_base64(mShareMessageBean.getImage_base64());
			if (mShareMessageBean.getList().size() > 1)
				chareMoreItems(mShareMessageBean);
			else
				chareOneItems(mShareMessageBean);
		}
	}

	/**
	 * 分享到多平台
	 * 
	 * @param mShareMessageBean
	 */
	private void chareMoreItems(ShareMessageBean mShareMessageBean) {

		// Builds parallel arrays so picker position i maps back to items_code[i]. For example, a
		// list of sina then SMS gives items_code {"sina","SMS"} and labels {"新浪微博","好友短信"}. A
		// duplicate type appears twice in the arrays but keeps only its last bean in ht.
		LogUtil.error("SocialShareController", "shareUrl==>"+mShareMessageBean.getWebUrl());

		List<SharePlatformsBean> list = mShareMessageBean.getList();
		String[] items_code = new String[list.size()];
		String[] items = new String[list.size()];
		Hashtable<String, SharePlatformsBean> ht = new Hashtable<String, SharePlatformsBean>();
		for (int i = 0; i < list.size(); i++) {
			SharePlatformsBean platformsBean = list.get(i);
			ht.put(platformsBean.getType(), platformsBean);
			items_code[i] = platformsBean.getType();
			items[i] = Text_Code(platformsBean.getType());
		}
		mStateHolder.setHt(ht);
		mStateHolder.setItems(items);
		mStateHolder.setItems_code(items_code);
		showDefaultDialog();
	}

	/**
	 * 共享到一个平台
	 * 
	 * @param mShareMessageBean
	 */
	private void chareOneItems(ShareMessageBean mShareMessageBean) {
		LogUtil.error("SocialShareController", "shareUrl==>"+mShareMessageBean.getWebUrl());
		
		// Only the first entry is used and a null entry does nothing. Types are matched exactly
		// and case-sensitively, and any other type, "qq" included, falls through without action or
		// message.
		SharePlatformsBean platformsBean = mShareMessageBean.getList().get(0);
		if (platformsBean != null) {
			mStateHolder.setTitle(platformsBean.getTitle());
			mStateHolder.setContent(platformsBean.getContent());
			Hashtable<String, SharePlatformsBean> ht = new Hashtable<String, SharePlatformsBean>();
			ht.put(platformsBean.getType(), platformsBean);
			mStateHolder.setHt(ht);
			String type = platformsBean.getType();
			if (type.equals("WEIXIN")) {
				if (haveWeiXin) {
					mStateHolder.setRequestCode(WINXIN_SHARE);
					shareTo();
				} else {
					ToastUtil.showLongToast("您尚未安装微信");
				}
			} else if (type.equals("WeiXinFriendSpace")) {
				// The timeline needs both the WeChat client and timeline support; either missing
				// only shows a toast.
				if (!haveWeiXin
						|| !WeiXinPlatform.getInstance().isTimelineSupported(
								mContext)) {
					ToastUtil.showLongToast("手机还没有微信朋友圈功能哦");
				} else {
					mStateHolder.setRequestCode(WX_FRIEND_SHARE);
					shareTo();
				}
			} else if (type.equals("sina")) {
				// Sina goes through the token check, which may leave for the binding screen
				// instead of sharing now.
				mStateHolder.setRequestCode(SINA_SHARE);
				sinaAccessToken();

			} else if (type.equals("SMS")) {
				mStateHolder.setRequestCode(SMS_SHARE);
				shareTo();

			} else if (type.equals("mail")) {
				mStateHolder.setRequestCode(MAIL_SHARE);
				shareTo();
			}
		}
	}

	/**
	 * 跳转至不同分亭页
	 */
	private void shareTo() {
		// update() sends whatever get() stored in the holder; get() only fills in default content
		// and resolves the bitmap.
		itemCache.listener = new AbTaskListener() {
			@Override
			public void get() {
				// Default text for an empty content; update() replaces it with the platform bean's
				// content whenever that bean exists.
				if (TextUtils.isEmpty(mStateHolder.getContent())) {
					mStateHolder.setContent("分享照片");
				}
				Bitmap bmp = null;
				if(!TextUtils.isEmpty(mStateHolder.getPicUrl())){
					// Only the exact prefixes "http" and "HTTP" go to the network loader; anything
					// else, such as "Http…", is treated as a local resource.
					if (mStateHolder.getPicUrl().startsWith("http")
							|| mStateHolder.getPicUrl().startsWith("HTTP")) {
						bmp = ImageUtil.loadBitmap(
										mStateHolder.getPicUrl(), 0);
					} else { // use local image
						// A local picUrl must be a decimal drawable resource id; a non-numeric
						// value such as "abc" fails to parse and keeps app_icon.
						int imageId = R.drawable.app_icon;
						try {
							imageId = Integer.parseInt(mStateHolder.getPicUrl());
						} catch (Exception e) {
						}
						BitmapDrawable drawable = (BitmapDrawable) mContext
								.getResources().getDrawable(imageId);
						
						if (drawable != null)
							bmp = drawable.getBitmap();
					}
				}
				
				mStateHolder.setBmp(bmp);
				// With no bitmap the URL is emptied, so the Sina call receives an empty image URL
				// rather than one that could not be loaded.
				if (bmp == null)
					mStateHolder.setPicUrl("");
			}

			@Override
			public void update() {
				// Each branch re-reads title and content from the bean under its own key, so the
				// picker path sends per-platform text; without a bean the holder's previous values
				// stay.
				if (mStateHolder.getRequestCode() == WINXIN_SHARE) {
					SharePlatformsBean platformsBean = mStateHolder.getHt()
							.get("WEIXIN");
					if (platformsBean != null) {
						mStateHolder.setTitle(platformsBean.getTitle());
						mStateHolder.setContent(platformsBean.getContent());
					}
					// Chat and timeline differ only in the final flag: false for WINXIN_SHARE,
					// true for WX_FRIEND_SHARE. A false return shows an error toast.
					boolean flag = WeiXinPlatform.getInstance()
							.share(mContext, mStateHolder.getTitle(),
									mStateHolder.getContent(), mStateHolder.getWebUrl(),
									mStateHolder.getBmp(), false);
					if (!flag) {
						ToastUtil.showLongToast("分享异常", mContext);
					}

				} else if (mStateHolder.getRequestCode() == WX_FRIEND_SHARE) {
					SharePlatformsBean platformsBean = mStateHolder.getHt()
							.get("WeiXinFriendSpace");
					if (platformsBean != null) {
						mStateHolder.setTitle(platformsBean.getTitle());
						mStateHolder.setContent(platformsBean.getContent());
					}
					LogUtil.error("SocialShareController", "mStateHolder.getWebUrl()===>"+mStateHolder.getWebUrl() );
					boolean flag = WeiXinPlatform.getInstance()
							.share(mContext, mStateHolder.getTitle(),
									mStateHolder.getContent(), mStateHolder.getWebUrl(),
									mStateHolder.getBmp(), true);
					if (!flag) {
						ToastUtil.showLongToast("分享异常", mContext);
					}
				} else if (mStateHolder.getRequestCode() == SINA_SHARE) {
					SharePlatformsBean platformsBean = mStateHolder.getHt()
							.get("sina");
					if (platformsBean != null) {
						mStateHolder.setTitle(platformsBean.getTitle());
						mStateHolder.setContent(platformsBean.getContent());
					}
					// The Weibo post gets the file, the image URL (possibly emptied by get()) and
					// the content, but not the title or web URL; its outcome arrives in
					// WeiboPostLis.
					SinaAuthManager.getInstance().shareToWeibo(
							mStateHolder.getFile(), mStateHolder.getPicUrl(),
							mStateHolder.getContent(), new WeiboPostLis());

				} else if (mStateHolder.getRequestCode() == SMS_SHARE) {
					SharePlatformsBean platformsBean = mStateHolder.getHt()
							.get("SMS");
					if (platformsBean != null) {
						mStateHolder.setTitle(platformsBean.getTitle());
						mStateHolder.setContent(platformsBean.getContent());
					}
					// Parts are joined with no separator, and Java string concatenation turns a
					// null part into "null". For example, title "A", content "B" and URL "u" give
					// "ABu".
					sendSms(mStateHolder.getTitle() + mStateHolder.getContent()
							+ mStateHolder.getWebUrl());

				} else if (mStateHolder.getRequestCode() == MAIL_SHARE) {
					SharePlatformsBean platformsBean = mStateHolder.getHt()
							.get("mail");
					if (platformsBean != null) {
						mStateHolder.setTitle(platformsBean.getTitle());
						mStateHolder.setContent(platformsBean.getContent());
					}
					// Mail uses the content as body and the title as subject; the web URL is not
					// added.
					sendMail(mStateHolder.getContent(),
							mStateHolder.getTitle());
				}
			}
		};
		taskQue.execute(itemCache);
	}

	/**
	 * 分享到多平台dialog
	 */
	public void showDefaultDialog() {
		// The dialog is built again for every share, so its labels match the items now held.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new AsynShareDialog(mContext, R.style.MyDialogStyle,
				mStateHolder.getItems());
		dialog.setTitle("您想分享到");
		setDialogListener();
		dialog.show();
	}

	/**
	 * 多平台dailog点击事件
	 */
	private void setDialogListener() {
		// The tapped position is translated through items_code into the fixed cases 0 to 4. For
		// example, with items_code {"SMS","mail"}, position 0 becomes 3 and sends SMS. "qq"
		// returns at once, and a type not listed keeps its raw position.
		dialog.setItemClickListener(new ViewIndexCallback() {
			@Override
			public void onViewIndexSelected(View view, int index) {
				if (mStateHolder.getItems_code().length > index) {
					String item_code = mStateHolder.getItems_code()[index];
					if (item_code.equals("sina")) {
						index = 0;
					} else if (item_code.equals("WEIXIN")) {
						index = 1;
					} else if (item_code.equals("WeiXinFriendSpace")) {
						index = 2;
					} else if (item_code.equals("SMS")) {
						index = 3;
					} else if (item_code.equals("mail")) {
						index = 4;
					} else if (item_code.equals("qq")) {
						return;
					}

				}
				switch (index) {
				case 0:

					// The Sina case leaves dismissal to sinaAccessToken, which closes the picker
					// only when a token already exists.
					sinaAccessToken();
					break;
				case 1:
					// When WeChat is unavailable the picker stays open, so the user can choose
					// another platform.
					if (haveWeiXin) {
						mStateHolder.setRequestCode(WINXIN_SHARE);
						shareTo();
						dialog.dismiss();
					} else {
						ToastUtil.showLongToast("手机还没安装微信喔~");
					}
					break;
				case 2:
					if (!haveWeiXin
							|| !WeiXinPlatform.getInstance().isTimelineSupported(
									mContext)) {
						ToastUtil.showLongToast("手机还没有微信朋友圈功能喔~");
					} else {
						mStateHolder.setRequestCode(WX_FRIEND_SHARE);
						shareTo();
						dialog.dismiss();
					}
					break;
				case 3:
					mStateHolder.setRequestCode(SMS_SHARE);
					shareTo();
					dialog.dismiss();
					break;
				case 4:
					mStateHolder.setRequestCode(MAIL_SHARE);
					shareTo();
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});

	}

	/***
	 * 判断 用户是否安装微信客户端
	 */
	private boolean isAvilible(Context context, String packageName) {
		// Collects every installed package name and checks for an exact match; a null package list
		// gives false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE

	}

	/**
	 * 新浪Token获取
	 */
	private void sinaAccessToken() {
		// The token is read through the application context. An empty or null token opens the Sina
		// binding screen with SINA_SHARE, and its result is handled in onActivityResult.
		String sina_accessToken = ThirdPartyInfo
				.getInstance(
						BasicApplication.getInstance()
								.getApplicationContext()).getSinaWeiboItems()
				.getAccessToken();
		if (TextUtils.isEmpty(sina_accessToken)) {
			Intent intent = new Intent(mContext,
					AccountConfigHomeActivity.class).putExtra(
					AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);

			mContext.startActivityForResult(intent, SINA_SHARE);
		} else {
			if (dialog != null) {
				dialog.dismiss();
			}
			mStateHolder.setRequestCode(SINA_SHARE);
			shareTo();

		}

	}

	/**
	 * 活动回调结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return for SINA_SHARE acts, and it asks for confirmation instead of
		// sharing at once.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SINA_SHARE) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showShareConfirmDialog("绑定成功，点击分享", SINA_SHARE);
			}
		}

	}

	/**
	 * 微博分享返回结果类
	 */
	public class WeiboPostLis implements WeiboRequestListener {

		@Override
		public void onComplete(final OutwardBaseRes response) {
			// Results are handled on the UI thread, and nothing is shown once the activity is
			// finishing.
			if (!mContext.isFinishing())
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String tips = null;
						// Any code other than "100" counts as failure. A description containing
						// "900" gets a generic retry text; otherwise the description and code are
						// shown, e.g. "desc[code:X]".
						if (!response.getCode().equals("100")) {
							LogUtil.info("devuser", "新浪微博发送失败");
							if (response.getDesc().contains("900")) {
								tips = "网络未知异常，请稍候再试~";
							} else {
								tips = response.getDesc() + "[code:"
										+ response.getCode() + "]";
							}
						} else {
							LogUtil.info("devuser", "新浪微博发送成功");
							tips = "成功分享到新浪微博~";
						}
						showNotification("分享到微博", tips);
					}
				});
		}

		@Override
		public void onError(final XWeiboException e) {

			if (!mContext.isFinishing())
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// For the listed status codes the user sees the description and is sent
						// back to Sina binding with SINA_SHARE, so a successful rebind ends in the
						// confirm dialog. Other errors go to the notification and log.
						if (!mContext.isFinishing()
								&& (e.getStatusCode() == 21327
										|| e.getStatusCode() == 21314
										|| e.getStatusCode() == 21315
										|| e.getStatusCode() == 21316
										|| e.getStatusCode() == 21317 || e
										.getStatusCode() == 21332)) {

							ToastUtil.showLongToast(e.getStatusDesc(), mContext);
							Intent intent = new Intent(mContext,
									AccountConfigHomeActivity.class).putExtra(
									AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);

							mContext.startActivityForResult(intent, SINA_SHARE);
						} else {
							showNotification("分享到微博", e.getStatusDesc());
							LogUtil.error(this.getClass(), e.getMessage()
									+ "[code:" + e.getStatusCode() + "]");
						}
					}
				});
		}
	}

	/**
	 * 在通知栏上显示
	 * 
	 * @param title
	 * @param tips
	 */
	public static void showNotification(String title, String tips) {
		// Static and built on the application context, so it needs no prior share() call; tapping
		// the notification opens SettingHomeActivity.
		Context context = BasicApplication.getInstance()
				.getApplicationContext();
		// 定义Notification的各种属性
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, SettingHomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.app_icon)
				.setTicker(tips)
				.setWhen(System.currentTimeMillis())
				.setContentTitle(title)
				.setContentText(tips)
				.setContentIntent(contentIntent)
				.build();
		// A constant notification id means each new result replaces the previous notification
		// instead of stacking.
		notificationManager.notify(R.drawable.sina_icon, notification);
	}

	/**
	 * 
	 * 共享前确认dialog
	 * 
	 * @param msg
	 * @param requestCode
	 */
	public void showShareConfirmDialog(String msg, final int requestCode) {
		// This local dialog shadows the picker field, which stays untouched. Button 0 shares with
		// the captured request code and button 1 only closes.
		final CommonDialog dialog = new CommonDialog(mContext,
				new String[] { "分享", "取消" });
		dialog.setMessage(msg);
		dialog.setOnButtonClickListener(new ViewIndexListener() {
			@Override
			public void onViewIndexChanged(View view, int index) {
				if (index == 0) {
					mStateHolder.setRequestCode(requestCode);
					shareTo();
					dialog.dismiss();
				} else if (index == 1) {
					dialog.dismiss();
				}

			}
		});
		dialog.show();
	}

	/**
	 * Gives picker labels for the five known types; any other type, such as "qq", gets an empty
	 * label.
	 */
	private String Text_Code(String Type) {
		String ret = "";
		if (Type.equals("sina")) {
			ret = "新浪微博";
		} else if (Type.equals("WEIXIN")) {
			ret = "微信好友";
		} else if (Type.equals("WeiXinFriendSpace")) {
			ret = "微信朋友圈";
		} else if (Type.equals("SMS")) {
			ret = "好友短信";
		} else if (Type.equals("mail")) {
			ret = "好友邮箱";

		}
		return ret;
	}

	/**
	 * 用系统自带短信功能发送信息
	 * 
	 * @param content
	 */
	private void sendSms(String content) {

		// The smsto: target has no recipient, so the composer opens with the text put in
		// "sms_body".
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", content);
		sendIntent.setType("vnd.android-dir/mms-sms");
		mContext.startActivity(sendIntent);

	}

	/**
	 * 用系统自带邮件功能
	 * 
	 * @param emailBody
	 * @param emailSubject
	 */
	private void sendMail(String emailBody, String emailSubject) {
		// The intent has no recipient, so the user picks the mail app and the address. If no app
		// handles it, startActivity throws ActivityNotFoundException.
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		email.setType("plain/text");
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		email.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
		mContext.startActivity(email);
	}
	
}
