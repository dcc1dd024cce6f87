/*
 * Shares one subject, topic or same-city activity object to WeChat friends, WeChat Moments or Sina
 * Weibo, and reports WeChat shares of activities to the server. Each constructor stores the
 * object, records its kind in shareType and at once shows a picker dialog. A picker choice, or the
 * confirm dialog shown after a successful account binding, stores the target code in the shared
 * StateHolder and calls shareTo. shareTo queues a task whose get step copies text, links and a
 * bitmap from the object into the holder, and whose update step rewords the text for the chosen
 * target and hands it to the Weibo or WeChat API. Weibo results come back through WeiboPostLis,
 * and successful WeChat shares of an activity queue a second logging task.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.ShareLogReqBean;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;
import com.lanritia.android.member.activities.mamacircle.provider.MamaCircleProvider;
import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.XWeiboException;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新浪微博和微信分享
 *
 */
public class MySocialShareHelper {

	/**
	 * Picker dialog, built once by showDefaultDialog and then reused; sinaAccessToken and
	 * onActivityResult dismiss it before sharing.
	 */
	private AsynShareDialog dialog;

	/**
	 * Target codes serve two roles: startActivityForResult request codes for the binding screen,
	 * and the value update() branches on; update() acts only on SINA_SHARE, WX_SHARE and
	 * WX_FRIENDS_SHARE.
	 */
	public static final int SINA_SHARE = 3;
	public static final int WX_SHARE = 4;
	public static final int WX_FRIENDS_SHARE = 5;

	private final Activity mContext;

	private final AbTaskQueue taskQue;
	/**
	 * Each task item is reused across shares: every shareTo or shareFtfWinxinLog call replaces the
	 * item's listener before queueing it, so a later call overwrites the listener set by an
	 * earlier one.
	 */
	private final AbTaskItem itemCache = new AbTaskItem();
	private final AbTaskItem itemShareLog = new AbTaskItem();


	/**
	 * One holder per helper, written by the dialog callbacks and by both task listeners; values
	 * from an earlier share stay set unless get() overwrites them, and for SHARE_SUBJECT get()
	 * sets no title or web URL.
	 */
	private final StateHolder mStateHolder;

	/**
	 * Appended to the base HTTP URL and then to the object's id in get() to build the shared web
	 * link.
	 */
	public final static String HTML_LINK_FOR_ACTIVITY = "/html5/sns/share/activity.html?topicId=";
	public final static String HTML_LINK_FOR_TOPIC = "/sns/share/topic/getTopicListByIdV212.action?topicId=";
	
	/**
	 * Set only when the picker is first built, so a WeChat install made afterwards is not seen by
	 * this helper.
	 */
	boolean haveWeiXin;

	/**
	 * Order must match the switch in setDialogListener: index 0 is WeChat friends, index 1 is
	 * WeChat Moments.
	 */
	private final String[] items = new String[] { "微信好友", "微信朋友圈"};

	public int itemClikedIndex = 0;


	// 分享对象类型
	static final int SHARE_SUBJECT = 0;
	static final int SHARE_TOPIC = 1;
	static final int SHARE_ACTIVITY = 2;

	public static final int QQ_SHARE = 2;

	//将分享的那个对象主要信息封装到分享对象中
	Y_Subject subject = null;
	Y_Topic topic = null;
	Y_Ftf ftf = null;

	/**
	 * Set by the constructor and read by get() and update() to choose which object's fields to
	 * copy and how to word the text.
	 */
	int shareType = SHARE_SUBJECT;


	/**
	 * Every constructor shows the picker right away, so creating a helper is enough to start the
	 * share flow.
	 */
	public MySocialShareHelper(Activity context,Y_Ftf ftf) {
		this.mContext = context;
		this.ftf = ftf;
		this.taskQue = AbTaskQueue.getInstance();
		mStateHolder = new StateHolder();
		shareType = SHARE_ACTIVITY;
		showDefaultDialog();
	}

	public MySocialShareHelper(Activity context,Y_Subject subject) {
		this.mContext = context;
		this.subject = subject;
		shareType = SHARE_SUBJECT;
		this.taskQue = AbTaskQueue.getInstance();
		mStateHolder = new StateHolder();
		showDefaultDialog();
	}

	public MySocialShareHelper(Activity context,Y_Topic topic){
		this.mContext = context;
		this.topic = topic;
		this.taskQue = AbTaskQueue.getInstance();
		mStateHolder = new StateHolder();
		shareType = SHARE_TOPIC;
		showDefaultDialog();
	}

	/**
	 * Without a stored Sina token it opens the binding screen under SINA_SHARE, whose OK result
	 * reaches onActivityResult and then the confirm dialog; with a token it closes the picker and
	 * shares at once.
	 */
	private void sinaAccessToken() {
		String sina_accessToken = ThirdPartyInfo.getInstance(
				BasicApplication.getInstance().getApplicationContext())
				.getSinaWeiboItems().getAccessToken();

		if (TextUtils.isEmpty(sina_accessToken)) {
			Intent auth = new Intent(mContext, AccountConfigHomeActivity.class)
					.putExtra(AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);
			mContext.startActivityForResult(auth, SINA_SHARE);

		} else {
			if (dialog != null) {
				dialog.dismiss();
			}
			mStateHolder.setRequestCode(SINA_SHARE);
			shareTo();
		}
	}

	/**
	 * 显示新浪微博和微信分享的Dialog
	 *
	 */
	public void showDefaultDialog() {
		// Built only on the first call; later calls just show the existing dialog, whose listener
		// is already attached.
		if (dialog == null) {
			haveWeiXin = isAvilible(mContext, "com.tencent.mm");
			dialog = new AsynShareDialog(mContext, R.style.MyDialogStyle,items);
			dialog.setTitle("您想分享到");
			setDialogListener();
		}
		dialog.show();
	}

	/**
	 * 设置点击分享目标对象的选择
	 */
	private void setDialogListener() {
		dialog.setItemClickListener(new ViewIndexCallback() {
			@Override
			public void onViewIndexSelected(View view, int index) {
				// The statistic is recorded before the WeChat check, and the picker is closed only
				// after a share was queued, so when WeChat is missing the picker stays open after
				// the toast.
				switch (index) {
				case 0: // 微信好友
					StatService.onEvent(
							mContext,
							"ThirdPartyShare",
							"微信好友");
					BasicApplication.getInstance().trackEvent(
							mContext,
							"ThirdPartyShare",
							"微信好友");

					if (haveWeiXin) {
						mStateHolder.setRequestCode(WX_SHARE);
						shareTo();
						dialog.dismiss();
					} else {
						ToastUtil.showLongToast("手机还没安装微信喔~");
					}
					break;
				case 1: // 微信朋友圈
					StatService.onEvent(
							mContext,
							"ThirdPartyShare",
							"微信朋友圈");
					if (!haveWeiXin) {
						ToastUtil.showLongToast("手机还没安装微信喔~");
						return;
					}
					// Despite its name the flag is true when Moments sharing is supported; when it
					// is false the share is refused.
					boolean isOldVersion = WeiXinPlatform.getInstance()
							.isTimelineSupported(mContext);
					if (!isOldVersion) {
						ToastUtil.showLongToast("手机还没有微信朋友圈功能喔~");
						return;
					}
					mStateHolder.setRequestCode(WX_FRIENDS_SHARE);
					shareTo();
					dialog.dismiss();
					break;

				default:
					break;
				}
			}
		});
	}

	/**
	 * Fetches the full installed-package list on each call and returns true only if packageName is
	 * in it; a null list yields false.
	 */
	private boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> pName = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}


	/**
	 * 显示分享内容的确认窗口
	 *
	 * @param msg
	 *            文案内容
	 * @param requestCode
	 *            选择分享的类型（新浪、微信或微信朋友圈）
	 */
	public void showShareConfirmDialog(String msg, final int requestCode) {
		// This confirm dialog is separate from the picker: the first button stores requestCode and
		// queues the share, and either button closes the dialog.
		final CommonDialog dialog = new CommonDialog(mContext, new String[] {
				"分享", "取消" });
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
	 * get() reads the object that matches shareType, so the constructor that set shareType must
	 * have been given a non-null object.
	 */
	private void shareTo() {
		itemCache.listener = new AbTaskListener() {

			@Override
			public void get() {
				// For subjects only the content is taken, plus the first picture's small image URL
				// when real pictures exist.
				if (shareType == SHARE_SUBJECT) {
					mStateHolder.setContent(subject.getContent());
					if (subject.isWithRealPicList()) {
						mStateHolder.setPicUrl(subject.getPicList().get(0)
								.getSmallImgURL());
					}

				} else if (shareType == SHARE_TOPIC) {
					mStateHolder.setContent(topic.getContent());
					mStateHolder.setTitle(topic.getTitle());
					mStateHolder.setPicUrl(topic.getPicture().getImgURL());
					mStateHolder.setWebUrl(BasicApplication.getInstance().getHttpUrl() + HTML_LINK_FOR_TOPIC
							+ topic.getId());

				} else if (shareType == SHARE_ACTIVITY) {
					mStateHolder.setContent(ftf.getContent());
					mStateHolder.setTitle(ftf.getTitle());
					mStateHolder.setPicUrl(ftf.getIconImgUrl());
					mStateHolder.setWebUrl(BasicApplication.getInstance().getHttpUrl() + HTML_LINK_FOR_ACTIVITY + ftf.getId());
				}

				// Empty or null content is replaced with a default, so update() can call length()
				// on the content without a null check.
				if(TextUtils.isEmpty(mStateHolder.getContent())){
					mStateHolder.setContent("分享照片");
				}

				// When loading fails, picUrl is blanked and file cleared, so neither Weibo nor the
				// share log receives an image reference.
				Bitmap bmp = ImageUtil.loadBitmap(mStateHolder.getPicUrl() ,0);
				mStateHolder.setBmp(bmp);
				if (bmp == null) {
					mStateHolder.setPicUrl("");
					mStateHolder.setFile(null);
				}
			}


			@Override
			public void update() {
				// A topic's Weibo text becomes its title, a space, then the web URL. An activity's
				// content is wrapped in fixed promotional text, and content over 60 characters is
				// cut to its first 57 plus "...": for example, 80 characters become 60.
				if (mStateHolder.getRequestCode() == SINA_SHARE) {// 分享到新浪微博
					if(shareType == SHARE_TOPIC){
						mStateHolder.setContent(mStateHolder.getTitle() + " " + mStateHolder.getWebUrl());
					}else if(shareType == SHARE_ACTIVITY){
						if(TextUtils.isEmpty(mStateHolder.getContent())){
							mStateHolder.setContent("我在@妈妈100 官方发现了一个很赞的免费同城聚会活动【"+mStateHolder.getTitle()+"】分享给大家,喜欢的都进来看看→→"+mStateHolder.getWebUrl());
						}else{
							mStateHolder.setContent(new StringBuilder().append("我在@妈妈100 官方发现了一个很赞的免费同城聚会活动【").append(mStateHolder.getTitle()).append("】")
									.append(mStateHolder.getContent().length() > 60 ? mStateHolder.getContent().substring(0, 57)+"...":mStateHolder.getContent())
									.append("分享给大家,喜欢的都进来看看→→").append(mStateHolder.getWebUrl()).toString());
						}
					}
					SinaAuthManager.getInstance().shareToWeibo(
							mStateHolder.getFile(), mStateHolder.getPicUrl(),
							mStateHolder.getContent(), new WeiboPostLis());
				} else if (mStateHolder.getRequestCode() == WX_SHARE) { // 发送给微信好友
					// If the activity's creator uid matches the current user's bid, ignoring case,
					// a first-person title is used; otherwise the activity title is set inside
					// book-title marks.
					if(shareType == SHARE_ACTIVITY){
						if(ftf.getCreatedUid() != null
								&& ftf.getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(mContext).getUser().getBid())){
							 mStateHolder.setTitle("我发起了一个辣妈萌宝聚会哦，带上你家宝贝来捧场吧");
						}else{
							mStateHolder.setTitle(new StringBuilder().append("一起来，免费同城辣妈萌宝聚会《")
									.append(ftf.getTitle()).append("》").toString());
						}
					}
					String string = mStateHolder.getContent();
					if (string != null) {
						// The pattern removes every space, tab, carriage return and newline,
						// joining all the text into one line before the length cut.
						Pattern p = Pattern.compile("\\s*|\t|\r|\n");
						Matcher m = p.matcher(string);
						string = m.replaceAll("");
					}
					// Content is never null here because get() always sets a default. The length
					// test uses the unstripped content but cuts the stripped string. If stripping
					// leaves 100 or fewer characters, the whole stripped string is sent. Content of
					// 100 or fewer characters is always sent unstripped.
					if (mStateHolder.getContent().length() > 100) {
						try {
							mStateHolder.setContent(string.length() > 100 ? string.substring(0, 100) : string);
						} catch (Exception e) {

						}
					}
					// The last argument is false here and true in the Moments branch; apart from
					// the title and the length limit, it is the only difference between the two
					// WeChat calls.
					boolean success = WeiXinPlatform.getInstance()
							.share(mContext, mStateHolder.getTitle(),
									mStateHolder.getContent(),
									mStateHolder.getWebUrl(),
									mStateHolder.getBmp(),
									false);
					// Only successful shares are logged, and only when ftf is set, which happens
					// only through the Y_Ftf constructor; "weixin_f" here and "weixin_s" for
					// Moments tell the two targets apart in the log.
					if(!success){
						ToastUtil.showLongToast("分享异常，换一个试试吧",mContext);
					}else{
						if(ftf != null) {
							mStateHolder.setLogType("weixin_f");
							shareFtfWinxinLog();
						}
					}
				} else if (mStateHolder.getRequestCode() == WX_FRIENDS_SHARE) { // 发送给微信朋友圈
					if(shareType == SHARE_ACTIVITY){
						if(ftf.getCreatedUid() != null
								&& ftf.getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(mContext).getUser().getBid())){
							 mStateHolder.setTitle("我在妈妈100发起一个聚会，辣妈萌宝可以免费入场哦~");
						}else{
							// For another user's activity, a logged-in user's nickname goes into
							// the title, while visitors get a generic first-person title.
							if(!BasicApplication.getInstance().isVisitor()){
								mStateHolder.setTitle(new StringBuilder().append(UserInfo.getInstance(mContext).getUser().getNick())
										.append("在妈妈100抢到一个免费妈咪活动门票，TA分你一份耶").toString());
							}else{
								mStateHolder.setTitle("我在妈妈100抢到一个免费妈咪活动门票，分你一份耶");
							}
						}
					}
					String string = mStateHolder.getContent();

					if (string != null) {
						Pattern p = Pattern.compile("\\s*|\t|\r|\n");
						Matcher m = p.matcher(string);
						string = m.replaceAll("");
					}
					// Same rule as the friends branch with a limit of 200. For example, 250
					// characters of which 30 are whitespace strip to 220 and are cut to 200, while
					// 210 characters with 20 whitespace strip to 190 and are sent whole.
					if (mStateHolder.getContent().length() > 200) {
						try {
							mStateHolder.setContent(string.length() > 200 ? string.substring(0, 200) : string);
						} catch (Exception e) {

						}
					}

					boolean success = WeiXinPlatform.getInstance()
							.share(mContext, mStateHolder.getTitle(),
									mStateHolder.getContent(),
									mStateHolder.getWebUrl(),
									mStateHolder.getBmp(),
									true);
					if(!success){
						ToastUtil.showLongToast("分享异常，换一个试试吧",mContext);
					}else{
						if(ftf != null) {
							mStateHolder.setLogType("weixin_s");
							shareFtfWinxinLog();
						}
					}
				}
				// The bitmap is recycled after the share call and the field cleared, so the next
				// shareTo loads a fresh one in get().
				if (mStateHolder.getBmp() != null) {
					mStateHolder.getBmp().recycle();
					mStateHolder.bmp = null;
				}

			}
		};
		// 让任务进入队列中等待执行
		taskQue.execute(itemCache);
	}


	/**
	 * Mutable container of share inputs; the getters return stored values as they are, with no
	 * defaults.
	 */
	public class StateHolder {

		private int requestCode;
		private Bitmap bmp;
		private File file;
		private String title;
		private String content;
		private String picUrl;
		private String webUrl;
		private String LogType;

		public String getLogType() {
			return LogType;
		}

		public void setLogType(String logType) {
			LogType = logType;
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

		public File getFile() {
			return file;
		}

		public void setFile(File file) {
			this.file = file;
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

	/**
	 * Results are dropped if the activity is finishing; otherwise they are handled through
	 * runOnUiThread.
	 */
	public class WeiboPostLis implements WeiboRequestListener {

		@Override
		public void onComplete(final OutwardBaseRes response) {
			if (!mContext.isFinishing()) {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						String tips = "";
						// Response code "100" counts as success. Otherwise, a description
						// containing "900" gets a generic network message, and any other
						// description is shown with its code appended.
						if (response.getCode().equals("100")) {
							LogUtil.info("share_log", "新浪微博发送成功");
							tips= "成功分享到新浪微博~";
						} else {
							LogUtil.info("share_log", "新浪微博发送失败");
							if (response.getDesc().contains("900")) {
								tips = "网络未知异常，请稍候再试~";
							} else {
								tips = response.getDesc() + "[code:"
										+ response.getCode() + "]";
							}
						}

						showNotification("分享到微博", tips);
					}
				});
			}
		}

		@Override
		public void onError(final XWeiboException e) {
			LogUtil.info("share_log", "新浪微博onError");
			if (!mContext.isFinishing()) {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						// isFinishing is checked again because the activity can finish between
						// posting and running. The listed status codes reopen the Sina binding
						// screen under SINA_SHARE, so a successful rebind leads back to the
						// confirm dialog; other errors show a notification and are logged.
						if (!mContext.isFinishing()
								&& (e.getStatusCode() == 21327
										|| e.getStatusCode() == 21314
										|| e.getStatusCode() == 21315
										|| e.getStatusCode() == 21316
										|| e.getStatusCode() == 21317 || e
										.getStatusCode() == 21332)) {
							ToastUtil.showLongToast(e.getStatusDesc(), mContext);
							Intent auth = new Intent(mContext,
									AccountConfigHomeActivity.class)
									.putExtra(
											AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);
							mContext.startActivityForResult(auth, SINA_SHARE);
						} else {
							showNotification("分享到微博", e.getStatusDesc());
							LogUtil.error(getClass(), e.getMessage()
									+ "[code:" + e.getStatusCode() + "]");
						}
					}
				});
			}
		}
	}

	/**
	 * 上报同城聚会活动的微信分享记录
	 */
	private void shareFtfWinxinLog() {
		// Builds the log request from the holder: the log type set by update(), a fixed level "3",
		// the share title as content, the current time and the activity id.
		itemShareLog.listener = new AbTaskListener() {

			@Override
			public void get() {
				ShareLogReqBean request = new ShareLogReqBean();
				request.setShareType(mStateHolder.getLogType());
				request.setShareLevel("3");
				request.setContent(mStateHolder.getTitle());
				String userimgid="";
				// The image id is the text after the last slash of the trimmed URL, so
				// "img/a/123.jpg" gives "123.jpg". With no slash, lastIndexOf returns -1 and the
				// whole string is used; a blank URL, as left after a failed bitmap load, gives "".
				if(!(TextUtils.isEmpty(mStateHolder.getPicUrl()))){
				 userimgid = mStateHolder.getPicUrl().trim();
					userimgid = userimgid.substring(userimgid.lastIndexOf("/")+1);
				}
				request.setUserImgId(userimgid);
				Log.i("aaa", userimgid);
				request.setShareTimeStr(DateUtils.getCurrentDateTime());
				if (ftf != null) {
					request.setShareTemplateId(ftf.getId());
				}

				MamaCircleProvider.getInstance().shareTopicThirdParty(request);
			}

			@Override
			public void update() {

			}
		};
		taskQue.execute(itemShareLog);
	}

	/**
	 * Binding results reach the helper only through this method; it handles only RESULT_OK with
	 * QQ_SHARE or SINA_SHARE and ignores every other result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == QQ_SHARE) {
			if (dialog != null) {
				dialog.dismiss();
			}
			showShareConfirmDialog("绑定成功，点击分享",QQ_SHARE);
		}else if (resultCode == Activity.RESULT_OK && requestCode == SINA_SHARE) {
			if (dialog != null) {
				dialog.dismiss();
			}
			showShareConfirmDialog("绑定成功，点击分享",SINA_SHARE);
		}
	}

	/**
	 * Static so WeiboPostLis callbacks can report results; the work is delegated to
	 * SocialShareController.
	 */
	public static void showNotification(String title, String tips) {
		SocialShareController.showNotification(title, tips);
	}


}
