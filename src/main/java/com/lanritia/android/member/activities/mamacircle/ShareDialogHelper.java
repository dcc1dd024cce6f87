/*
 * Builds and drives the share sheet for a subject, topic or same-city gathering (Y_Ftf); each
 * constructor records the item and its type, then shows an AsynShareDialog with WeChat friend and
 * Moments entries. Picking a channel sets the mode on the single ShareContent and runs the prepare
 * task. Its get() gathers title, content, link and bitmap from the item, and its update() shapes
 * the text per channel and hands it to Sina Weibo or WeChat. Successful WeChat shares of a
 * gathering queue a report task. The host activity must forward onActivityResult so a Sina binding
 * result leads back to a share prompt.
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
import com.lanritia.android.member.activities.mamacircle.ftfrequest.ShareTopicRequest;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.ShareLogReqBean;
import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDialogHelper {
    
	/**
	 * Each path is appended to the app's HTTP base URL plus the item id in get() to form the
	 * shared link.
	 */
	public final static String TOPIC_URL_PATH = "/sns/share/topic/getTopicListByIdV212.action?topicId=";
	public final static String ACTIVITY_URL_PATH = "/html5/sns/share/activity.html?topicId=";
	
	
	/**
	 * Each helper reuses one item per task, and every start call replaces the item's listener
	 * before queueing it.
	 */
	private final AbTaskItem prepareTask = new AbTaskItem();
	private final AbTaskItem reportTask = new AbTaskItem();
	
	/**
	 * 请求码 - 绑定新浪微博
	 */
	public static final int REQUEST_CODE_BIND = 2;

	/** 新浪微博分享 */
	public static final int SHARE_MODE_SINA_WEIBO = 3;
	
	/** 微信朋友 */
	public static final int SHARE_MODE_WEIXIN_FRIEND = 4;
	
	/** 微信朋友圈 */
	public static final int SHARE_MODE_WEIXIN_MOMENTS = 5;
	
	/** 分享按钮列表 */
	private final String[] shareChannels = new String[] { "微信好友", "微信朋友圈" };
	
    public int shareMode = 0;
    
	private final AbTaskQueue taskQueue;
	final ShareContent shareContent;
	
	AsynShareDialog shareDialog;
	
	final Activity context;
	/**
	 * Each constructor sets only the field matching its type. That leaves activity non-null only
	 * for gatherings, which is what gates the share report.
	 */
	Y_Subject subject = null;
	Y_Topic topic = null;
	Y_Ftf activity = null;
	
	static final int TYPE_SUBJECT = 0;
	static final int TYPE_TOPIC = 1;
	static final int TYPE_ACTIVITY = 2; // 同城聚会活动
	int shareType = TYPE_SUBJECT;
	
	/**
	 * Checked once, when the dialog is first built; both channel entries rely on it.
	 */
	boolean weixinInstalled;
	
	/**
	 * Fields are set before show(), because show() reads context and the dialog listeners later
	 * read shareType.
	 */
	public ShareDialogHelper(Activity context, Y_Ftf ftf) {
		this.context = context;
		this.activity = ftf;
		this.taskQueue = AbTaskQueue.getInstance();
		this.shareContent = new ShareContent(this);
		this.shareType = TYPE_ACTIVITY;
		show();
	}
	
	public ShareDialogHelper(Activity context, Y_Subject subject) {
		this.context = context;
		this.subject = subject;
		this.shareType = TYPE_SUBJECT;
		this.taskQueue = AbTaskQueue.getInstance();
		this.shareContent = new ShareContent(this);
		show();
	}
	
	public ShareDialogHelper(Activity context, Y_Topic topic) {
		this.context = context;
		this.topic = topic;
		this.taskQueue = AbTaskQueue.getInstance();
		this.shareContent = new ShareContent(this);
		this.shareType = TYPE_TOPIC;
		show();
	}
	
	/**
	 * Without a stored Sina access token, this opens the account screen to bind Sina, using
	 * SHARE_MODE_SINA_WEIBO as the request code, which onActivityResult turns into a share prompt.
	 * With a token, it closes the sheet and shares at once.
	 */
	private void shareToSinaWeibo() {
        ThirdPartyInfo thirdPartyInfo = ThirdPartyInfo.getInstance(BasicApplication.getInstance().getApplicationContext());

        if (TextUtils.isEmpty(thirdPartyInfo.getSinaWeiboItems().getAccessToken())) {
            Intent mIntent = new Intent(context, AccountConfigHomeActivity.class).putExtra(AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_SINA);
            context.startActivityForResult(mIntent, SHARE_MODE_SINA_WEIBO);
        } else {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            shareContent.setShareMode(SHARE_MODE_SINA_WEIBO);
            startPrepareTask();
        }
    }
	
	/**
	 * The dialog is built only on the first call; later calls reshow the same instance without
	 * repeating the WeChat check.
	 */
	public void show() {
		if (shareDialog == null) {
			weixinInstalled = isPackageInstalled(context, "com.tencent.mm");
			shareDialog = new AsynShareDialog(context, R.style.MyDialogStyle,
					shareChannels);
			shareDialog.setTitle("您想分享到");
			
			initDialogListener();
		}
		shareDialog.show();
	}

	private void initDialogListener() {
		shareDialog.setItemClickListener(new ViewIndexCallback() {

			@Override
			public void onViewIndexSelected(View clickedView, int index) {
				// The index follows shareChannels order: 0 is WeChat friend and 1 is Moments.
				switch (index) {
				case 0:
					StatService.onEvent(context, "ThirdPartyShare", "微信好友");
                    BasicApplication.getInstance().trackEvent(context, "ThirdPartyShare", "微信好友");
					// When WeChat is missing, only a toast is shown and the dialog stays open, so
					// another channel can be picked.
					if (weixinInstalled) {
	        			shareContent.setShareMode(SHARE_MODE_WEIXIN_FRIEND);
	        			startPrepareTask();
	        			shareDialog.dismiss();
					} else {
						ToastUtil.showLongToast("手机还没安装微信喔~");
					}
					break;
				case 1:
					StatService.onEvent(context, "ThirdPartyShare", "微信朋友圈");
					// Moments is allowed when WeChat is found and the platform reports timeline
					// support.
					if (weixinInstalled && WeiXinPlatform.getInstance().isTimelineSupported(context)) {
						shareContent.setShareMode(SHARE_MODE_WEIXIN_MOMENTS);
						startPrepareTask();
						shareDialog.dismiss();
					} else {
						ToastUtil.showLongToast("手机还没有微信朋友圈功能喔~");
					}
					break;
				}
			}
		});
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which leaves packageInfo
	 * null and the result false.
	 */
	private boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? true : false;
    }
	
	public void showShareConfirm(String message, final int mode) {
        final CommonDialog dialog = new CommonDialog(context, new String[] { "分享", "取消" });
        dialog.setMessage(message);

        dialog.setOnButtonClickListener(new ViewIndexListener() {

            @Override
            public void onViewIndexChanged(View clickedView, int index) {
                // Index 0 (share) starts the prepare task in the given mode; index 1 only closes
                // the dialog.
                if (index == 0) {
                    shareContent.setShareMode(mode);
                    startPrepareTask();
                    dialog.dismiss();
                } else if (index == 1) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
	
	final void startPrepareTask() {
    	// The queue runs get() before update(), so update() relies on the fallback content and
    	// bitmap that get() leaves in shareContent.
    	prepareTask.listener = new AbTaskListener() {
			
			@Override
			public void update() {
				// Sharing is skipped if the host activity is closing by the time the prepared
				// content arrives.
				if (context.isFinishing()) return;
				
				if (shareContent.getShareMode() == SHARE_MODE_SINA_WEIBO) {
					if (shareType == TYPE_TOPIC) {
						
						// For a topic, the Weibo text is the title, a space, then the link.
						shareContent.setContent(
								shareContent.getTitle() + " "
								+ shareContent.getLinkUrl()
						);
					}
					else if (shareType == TYPE_ACTIVITY) {
						if (TextUtils.isEmpty(shareContent.getContent())) {
							shareContent.setContent("我在@妈妈100 官方发现了一个很赞的免费同城聚会活动【" 
									+ shareContent.getTitle() + "】"
									+ "分享给大家,喜欢的都进来看看→→" + shareContent.getLinkUrl()
							);
						}
						else {
							// The description is capped at 60 chars. An 80-char description
							// becomes its first 57 chars plus "...", which is 60 chars; one of 60
							// or fewer is used whole.
							shareContent.setContent("我在@妈妈100 官方发现了一个很赞的免费同城聚会活动【" 
									+ shareContent.getTitle() + "】" 
									+ (shareContent.getContent().length() > 60 ? shareContent.getContent().substring(0, 60 - 3) + "..." : shareContent.getContent())
									+ "分享给大家,喜欢的都进来看看→→" + shareContent.getLinkUrl()
							);
						}
					}
					
					// When no bitmap loaded, get() has already cleared the image URL and file. The
					// outcome arrives through WeiboShareCallback.
					SinaAuthManager.getInstance().shareToWeibo(
							shareContent.getImageFile(),
							shareContent.getImageUrl(), 
							shareContent.getContent(), 
							new WeiboShareCallback(ShareDialogHelper.this)
					);
				}
				else if (shareContent.getShareMode() == SHARE_MODE_WEIXIN_FRIEND) {

					if (shareType == TYPE_ACTIVITY) {

						// The title differs when the gathering's creator id matches the current
						// user's bid, compared ignoring case.
						if (activity.getCreatedUid() != null && activity.getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(context).getUser().getBid())) {
							shareContent.setTitle("我发起了一个辣妈萌宝聚会哦，带上你家宝贝来捧场吧");
						}
						else {
							shareContent.setTitle("一起来，免费同城辣妈萌宝聚会《" + activity.getTitle() + "》");
						}
					}
					
					String shareContent2 = shareContent.getContent();
					if (shareContent2 != null) {
						// The pattern's \s* alternative matches runs of whitespace and also empty
						// positions, which are replaced with nothing, so every whitespace char is
						// removed.
						Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
						Matcher m = WHITESPACE_PATTERN.matcher(shareContent2);
						shareContent2 = m.replaceAll("");
					}
					// The stripped copy only replaces content when the original is longer than 100
					// chars; if stripping left 100 or fewer, the whole stripped copy is used.
					if (shareContent.getContent().length() > 100) {
						// Content is never null here, because get() substitutes a default. For
						// example, a 150-char text with 20 whitespace chars strips to 130 and is
						// then cut to 100.
						try {
							shareContent.setContent(shareContent2.length() > 100 ? shareContent2.substring(0, 100) : shareContent2);
						} catch (Exception e) {
						}
					}
	    			
					// The final flag is false for a friend share here and true for the Moments
					// share below; a false return shows the failure toast.
					if (!WeiXinPlatform.getInstance().share(
							context, 
							shareContent.getTitle(),
	    					shareContent.getContent(),
	    					shareContent.getLinkUrl(),
	    					shareContent.getBitmap(),
	    					false
	    			)) {
						ToastUtil.showLongToast("分享异常，换一个试试吧", context);
					}
		        	else {
						// Only gatherings are reported, since activity stays null for subjects and
						// topics; the channel tag records which WeChat target was used.
						if (activity != null) {
		        			shareContent.setChannel("weixin_f"); 
		        			startReportTask();
						}
					}
					
		        } else if (shareContent.getShareMode() == SHARE_MODE_WEIXIN_MOMENTS) {
		        	
					if (shareType == TYPE_ACTIVITY) {
						if(activity.getCreatedUid() != null 
								&& activity.getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(context).getUser().getBid())){
							shareContent.setTitle("我在妈妈100发起一个聚会，辣妈萌宝可以免费入场哦~");
						}
						else {
							if (!BasicApplication.getInstance().isVisitor() ) {
								shareContent.setTitle(UserInfo.getInstance(context).getUser().getNick() + "在妈妈100抢到一个免费妈咪活动门票，TA分你一份耶");
							}
							else {
								shareContent.setTitle("我在妈妈100抢到一个免费妈咪活动门票，分你一份耶");
							}
						}
					}
					
					String shareContent2 = shareContent.getContent();
					if (shareContent2 != null) {
						Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
						Matcher m = WHITESPACE_PATTERN.matcher(shareContent2);
						shareContent2 = m.replaceAll("");
					}
					// Same stripping as the friend branch, but the limit is 200 chars.
					if (shareContent.getContent().length() > 200) {
						try {
							shareContent.setContent(shareContent2.length() > 200 ? shareContent2.substring(0, 200) : shareContent2);
						} catch (Exception e) {
						}
					}
		        	
		        	if (!WeiXinPlatform.getInstance().share(
		        			context, 
		        			shareContent.getTitle(),
	    					shareContent.getContent(),
	    					shareContent.getLinkUrl(),
	    					shareContent.getBitmap(),
	    					true
	    			)) {
						ToastUtil.showShortToast("分享异常，换一个试试吧", context);
	    			}
		        	else {
						if (activity != null) {
		        			shareContent.setChannel("weixin_s"); 
		        			startReportTask();
						}
					}
		        }
				
				// The bitmap is recycled after every branch, so each share must pass through get()
				// again to load a fresh one.
				if (shareContent.getBitmap() != null) {
					shareContent.getBitmap().recycle();
					shareContent.setBitmap(null);
				}
			}
			
			@Override
			public void get() {
				// A subject supplies only content and, when it has real pictures, the first
				// picture's small URL; its title and link stay unset.
				if (shareType == TYPE_SUBJECT) {
					shareContent.setContent(subject.getContent());
					if (subject.isWithRealPicList()) {
						shareContent.setImageUrl(subject.getPicList().get(0).getSmallImgURL());
					}
				}
				else if (shareType == TYPE_TOPIC) {
					shareContent.setContent(topic.getContent());
					shareContent.setTitle(topic.getTitle());
					shareContent.setImageUrl(topic.getPicture().getImgURL());
					
					shareContent.setLinkUrl(
						BasicApplication.getInstance().getHttpUrl() + TOPIC_URL_PATH + topic.getId()
					);
				}
				else if (shareType == TYPE_ACTIVITY) {
					shareContent.setContent(activity.getContent());
					shareContent.setTitle(activity.getTitle());
					shareContent.setImageUrl(activity.getIconImgUrl());
					
					shareContent.setLinkUrl(
						BasicApplication.getInstance().getHttpUrl() + ACTIVITY_URL_PATH + activity.getId()
					);
				}
				
				// An empty content falls back to a fixed caption, which keeps getContent()
				// non-null for the length checks in update().
				if (TextUtils.isEmpty(shareContent.getContent())) {
					shareContent.setContent("分享照片");
				}
				Bitmap bitmap = ImageUtil
						.loadBitmap(shareContent.getImageUrl(), 0);
				shareContent.setBitmap(bitmap);
				// If the bitmap fails to load, the image URL and file are cleared. Weibo then gets
				// no image and the report sends an empty image id.
				if (bitmap == null) {
					shareContent.setImageUrl("");
					shareContent.setImageFile((File)null);
				}
			}
		};
    	taskQueue.execute(prepareTask);
    }
	
	final void startReportTask() { 
    	// Logs a completed gathering share with its channel, title, image file name, time and
    	// gathering id; update() has nothing to do.
    	reportTask.listener = new AbTaskListener() {
			@Override
			public void update() {
			}
			
			@Override
			public void get() {
				ShareLogReqBean bean = new ShareLogReqBean();
				
				bean.setChannel(shareContent.getChannel());
				
				bean.setShareLevel("3");
				bean.setContent(shareContent.getTitle());
				
				String link = "";
				// Only the last path segment of the image URL is kept, so "a/b/c.jpg" gives
				// "c.jpg". A URL without '/' is kept whole, since lastIndexOf returns -1.
				if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
					link = shareContent.getImageUrl().trim();
					link = link.substring(link.lastIndexOf("/") + 1);
				}
				bean.setUserImgId(link);
				
				Log.i("aaa", link);
				
				bean.setShareTimeStr(DateUtils.getCurrentDateTime());
				if (activity != null) {
					bean.setShareTemplateId(activity.getId());
				}
				
				ShareTopicRequest.getInstance()
				.shareTopicThirdParty(bean);
				
			}
		};
    	taskQueue.execute(reportTask);
    }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both request codes lead to the same prompt; SHARE_MODE_SINA_WEIBO is the code used when
		// Sina binding is launched here and from WeiboShareCallback. Results other than RESULT_OK
		// do nothing.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CODE_BIND) {
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			showShareConfirm("绑定成功，点击分享", SHARE_MODE_SINA_WEIBO);

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == SHARE_MODE_SINA_WEIBO) {
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			showShareConfirm("绑定成功，点击分享", SHARE_MODE_SINA_WEIBO);
		}
	}
	
/**
 * Uses the sina_icon drawable id as notification id, so a later result replaces this one.
 */
public static void showNotification(String title, String message) {
        SocialShareController.showNotification(title, message);
    }

}
