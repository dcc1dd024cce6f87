/*
 * Drives a share of a web link and image to platforms named by type strings: "sina", "WEIXIN",
 * "WeiXinFriendSpace", "SMS" and "mail". share is the entry point: it makes a fresh
 * ShareStateHolder, then either lists several platforms in an AsynShareDialog whose clicks go to
 * ShareItemClickListener, or acts at once for a single platform. A platform is chosen by storing a
 * request code as the holder's action and calling executeShareTask, which runs ShareTaskListener
 * on the shared AbTaskQueue. For "sina" without a stored token, a binding screen is started for
 * result; the host activity must forward onActivityResult here so a confirm dialog can resume the
 * share.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;
import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ShareController {
	Activity activity;

	/**
	 * Rebuilt on each share call; the listeners reach it through this field, so they see only the
	 * current share's state.
	 */
	ShareStateHolder stateHolder ;
	
	AsynShareDialog shareDialog ;
	
	/**
	 * One item is reused for every task; executeShareTask swaps in a new listener before each run.
	 */
	private final AbTaskItem taskItem = new AbTaskItem();
	
	private AbTaskQueue taskQueue ;
	
	boolean isWeixinInstalled;
	
	/**
	 * These codes double as the holder's action values. ShareItemClickListener and
	 * ShareTaskListener use the same numbers, 1001 to 1005, as literals, so all three must change
	 * together.
	 */
	private static final int SINA_REQUEST_CODE = 1001;
	
	private static final int WEIXIN_REQUEST_CODE = 1002;
	
	private static final int WEIXIN_FRIEND_REQUEST_CODE = 1003;
	
	private static final int SMS_REQUEST_CODE = 1004;
	
	private static final int MAIL_REQUEST_CODE = 1005;
	
	public void share(Activity activity, ShareMessageBean shareMessageBean) {

		LogUtil.error("SocialShareController", "shareUrl==>"
				+ shareMessageBean.getWebUrl());
		
		this.activity = activity;
		
		this.stateHolder = new ShareStateHolder(this);
		
		this.taskQueue = AbTaskQueue.getInstance();
		
		this.isWeixinInstalled = isAppInstalled(activity, "com.tencent.mm");

		// A null or empty platform list only shows a toast; no dialog or task follows.
		if (shareMessageBean.getList() == null
				|| shareMessageBean.getList().size() == 0) {
			ToastUtil.showLongToast("传递参数错误！");
		} else {
			stateHolder.setImageUrl(shareMessageBean.getImageUrl());
			stateHolder.setWebUrl(shareMessageBean.getWebUrl());
			stateHolder.setImageBase64(shareMessageBean.getImage_base64());
			if (shareMessageBean.getList().size() > 1) {
				
				shareMultiple(shareMessageBean);
			} else {
				
				shareSingle(shareMessageBean);
			}
		}

	}
	
	private boolean isAppInstalled(Context activity, String packageName) {
		try {
			PackageInfo wxPackUinInfo = activity.getPackageManager()
					.getPackageInfo(packageName, 0);
			return wxPackUinInfo == null ? false : true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private void shareMultiple(final ShareMessageBean shareMessageBean) {
		LogUtil.error("SocialShareController", "shareUrl==>"
				+ shareMessageBean.getWebUrl());
		List<SharePlatformsBean> shareList = shareMessageBean.getList();
		// types and names are parallel arrays: row i of the dialog's titles maps back to types[i]
		// in ShareItemClickListener.
		String[] types = new String[shareList.size()];
		String[] names = new String[shareList.size()];
		Hashtable<String, SharePlatformsBean> platforms = new Hashtable<String, SharePlatformsBean>();
		for (int i = 0; i < shareList.size(); i++) {
			SharePlatformsBean s = shareList.get(i);
			// A duplicate type overwrites the earlier bean in the map but still takes its own row
			// in both arrays.
			platforms.put(s.getType(), s);
			types[i] = s.getType();
			names[i] = getPlatformName(s.getType());

		}
		
		stateHolder.setPlatforms(platforms);
		stateHolder.setTitles(names);
		stateHolder.setTypes(types);
		showShareDialog();
	}
	
	private void shareSingle(final ShareMessageBean shareMessageBean) {
		LogUtil.error("SocialShareController", "shareUrl==>"
				+ shareMessageBean.getWebUrl());
		SharePlatformsBean sharePlatformsBean = shareMessageBean.getList()
				.get(0);
		// A null first entry ends the call silently, with no toast or task.
		if (sharePlatformsBean == null) {
			return;
		}
		// Only the single path presets title and content here; ShareTaskListener.update may
		// overwrite them from the platform bean for the chosen type.
		stateHolder.setTitle(sharePlatformsBean.getTitle());
		stateHolder.setContent(sharePlatformsBean.getContent());

		Hashtable<String, SharePlatformsBean> platforms = new Hashtable<String, SharePlatformsBean>();

		platforms.put(sharePlatformsBean.getType(), sharePlatformsBean);

		stateHolder.setPlatforms(platforms);

		String type = sharePlatformsBean.getType();
		// An unmatched type, such as "qq", falls through every branch and does nothing.
		if (type.equals("WEIXIN")) {
			if (isWeixinInstalled) {
				stateHolder.setAction(WEIXIN_REQUEST_CODE);
				executeShareTask();
			} else {
				ToastUtil.showLongToast("您尚未安装微信");
			}
		} else if (type.equals("WeiXinFriendSpace")) {
			// Timeline sharing is allowed if WeChat is installed and the platform reports timeline
			// support.
			if (isWeixinInstalled
					&& WeiXinPlatform.getInstance().isTimelineSupported(
							activity)) {
				stateHolder.setAction(WEIXIN_FRIEND_REQUEST_CODE);
				executeShareTask();
			} else {
				ToastUtil.showLongToast("手机还没有微信朋友圈功能哦");
			}
		} else if (type.equals("sina")) {

			stateHolder.setAction(SINA_REQUEST_CODE);
			// authorizeSina either shares now or starts binding; when it binds, the share resumes
			// only through onActivityResult.
			authorizeSina();
		} else if (type.equals("SMS")) {

			stateHolder.setAction(SMS_REQUEST_CODE);
			executeShareTask();

		} else if (type.equals("mail")) {

			stateHolder.setAction(MAIL_REQUEST_CODE);
			executeShareTask();

		}
	}
	
	/**
	 * Queues the shared task item with a fresh ShareTaskListener. That listener reads the action
	 * and platforms from stateHolder when it runs, so both must be set before this call.
	 */
	final void executeShareTask() {
		taskItem.listener = new ShareTaskListener(this);
		taskQueue.execute(taskItem);
	}
	
	
	/**
	 * The dialog is built on each call from the titles current at that time. Any earlier dialog
	 * is dismissed and replaced.
	 */
	public void showShareDialog() {
		// 设置dialog
		if(shareDialog !=null){
			shareDialog.dismiss();
		}
		// Titles come from stateHolder, so shareMultiple must set them before this call; the
		// single path does not set them.
		shareDialog = new AsynShareDialog(activity, R.style.MyDialogStyle,
				stateHolder.getTitles());

		shareDialog.setTitle("您想分享到");
		
		setDialogListener();
		

		shareDialog.show();

	}
	
	private void setDialogListener() {
		shareDialog.setItemClickListener(new ShareItemClickListener(this));
	}
	
	/**
	 * Scans every installed package's name for an exact match, whereas isAppInstalled asks for the
	 * one package directly.
	 */
	private boolean isPackageListed(Context val, String packageName) {
		PackageManager packages = val.getPackageManager();
		// 获取系统中安装的所有软件信息
		List<PackageInfo> installedPackages = packages
				.getInstalledPackages(0);
		List<String> installedPackagesList;
		installedPackagesList = new ArrayList<String>();
		if (installedPackages != null) {
			for (int i = 0; i < installedPackages.size(); i++) {
				installedPackagesList.add(installedPackages.get(i).packageName);
			}
		}
		return installedPackagesList.contains(packageName);
	}
	
	final void authorizeSina() {

		String access_token = ThirdPartyInfo
				.getInstance(BasicApplication.getInstance().getApplicationContext())
				.getSinaWeiboItems().getAccessToken();

		// With no token, the binding screen starts with SINA_REQUEST_CODE and the dialog stays
		// open. With a token, the dialog is dismissed and the share runs at once.
		if (TextUtils.isEmpty(access_token)) {
			Intent bankIntent = new Intent(activity,
					AccountConfigHomeActivity.class)
					.putExtra(AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);
			activity.startActivityForResult(bankIntent, SINA_REQUEST_CODE);
		} else {
			if(shareDialog!=null){
				shareDialog.dismiss();
			}
			stateHolder.setAction(SINA_REQUEST_CODE);
			executeShareTask();
			

		}

	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK && requestCode == SINA_REQUEST_CODE) {
			if(shareDialog!=null){

				shareDialog.dismiss();
			}
			// The confirm dialog carries SINA_REQUEST_CODE, which ShareChoiceListener stores as
			// the action when the user confirms.
			showChoiceDialog("绑定成功，点击分享",SINA_REQUEST_CODE);

		}
	}
	
	public static void showNotification(String notificationTitle,
			String notificationText) {
		SocialShareController.showNotification(notificationTitle, notificationText);
	}
	
	/**
	 * Builds a two-button dialog; requestCode becomes the share action only if the first button is
	 * pressed.
	 */
	public void showChoiceDialog(String message, final int requestCode) {


		final CommonDialog dialog = new CommonDialog(activity, new String[] {
				"分享", "取消" });

		dialog.setMessage(message);

		dialog.setOnButtonClickListener(new ShareChoiceListener(this, requestCode, dialog));

		dialog.show();

	}
	
	/**
	 * Maps a type to its display title for the chooser; an unmatched type gets an empty string but
	 * still takes a row.
	 */
	private String getPlatformName(String type) {
		String platName = "";
		if (type.equals("sina")) {
			platName = "新浪微博";

		} else if (type.equals("WEIXIN")) {
			platName = "微信好友";

		} else if (type.equals("WeiXinFriendSpace")) {
			platName = "微信朋友圈";

		} else if (type.equals("SMS")) {
			platName = "好友短信";

		} else if (type.equals("mail")) {
			platName = "好友邮箱";

		} 
		return platName;
	}
	
	/**
	 * Opens a messaging app with content in sms_body; no recipient is filled in.
	 */
	void sendSms(String content) {

		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.putExtra("sms_body", content);
		it.setType("vnd.android-dir/mms-sms");
		activity.startActivity(it);
	}

	/**
	 * Passes the subject and body to an app that handles ACTION_SEND for the set type; no
	 * recipient is filled in.
	 */
	void sendMail(String title, String content) {
		Intent mailSend = new Intent(android.content.Intent.ACTION_SEND);
		mailSend.setType("plain/text");
		mailSend.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		mailSend.putExtra(android.content.Intent.EXTRA_TEXT, content);
		activity.startActivity(mailSend);
	}


}
