/*
 * Shows one subject (a post) with its header view, a pull-to-refresh comment list and an input
 * bar. From there the user can comment, reply, praise, copy, share, report or delete. The
 * launching intent carries either a ready Y_Subject or only a MaMa100DataBean; StateHolder keeps
 * whichever arrived, and in the second case TaskLoadSubject fetches the subject by the bean's id
 * and then starts the first list refresh. Refresh and load-more run on AbTaskQueue, and
 * runLoadTask uses StateHolder's refreshing/loading flags to either replace or append rows. A sent
 * comment is inserted locally at once and its id is remembered, so the server's copy later
 * replaces it rather than appearing twice. Count changes go out as "BroadcastType.update_subject"
 * broadcasts, and unsent input is saved as a draft file keyed by the subject's cid when the page
 * is left.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.CommentListAdapter;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;
import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportSubjectReq;
import com.lanritia.android.member.activities.mamacircle.util.IsFirstSpeak;
import com.lanritia.android.member.activities.mamacircle.widget.ResizeLayout;
import com.lanritia.android.member.activities.mamacircle.widget.ScrollChangeListener;
import com.lanritia.android.member.activities.mamacircle.widget.SubjectActionListener;
import com.lanritia.android.member.activities.mamacircle.widget.SubjectDetailsHeadView;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.businesslayer.db.LocationDataManager;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.businesslayer.http.AxisShareProvider;
import com.lanritia.android.member.businesslayer.http.CommentProvider;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentDetailsReq;
import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.domain.comment.CommentShareReq;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AddCommentRes;
import com.lanritia.android.member.domain.share.DeleteSubjectReq;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.domain.subject.SubjectDetailsBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.IntentManger;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 主题详情页Activity
 */
public class SubjectDetailsActivity extends BaseActivity {

	/**
	 * The activity itself, kept as the Context for building dialogs.
	 */
	private Context mContext;
	private CommonDialog isFirstSpeakDialog;
	/**
	 * Report codes sent as informType: the four report menus map item index 0 to 51, 1 to 52, 2 to
	 * 53 and 3 to 54.
	 */
	private static final String TRASH_ADVERTISEMENT = "52";
	/**
	 * Tag set on the header view so getSubjectHeadView can find it again inside the list.
	 */
	private static final String SUBJECT_DETAIL_HEAD_VIEW = "subjectDetailHeadView";
	private static final String DISTURB_MSG = "51"; /* 51:骚扰信息 */
	private static final String MISLEAD_MSG = "53";/* 53:恶意误导 */
	private static final String CHEAT_MSG = "54"; /* 54:诈骗信息 */
	private AsynShareDialog otherCommentDialog;
	private AsynShareDialog myCommentDialog;
	/**
	 * Adapter position of the comment last clicked. The report, delete and reply actions and
	 * TaskDeleteComment read it later, so they act on whichever comment was clicked most recently
	 * at the time they run.
	 */
	private int commentPosition;
	private MySocialShareHelper shareHelper;
	private AsynShareDialog shareSubjectDialog;// 分享主题对话框
	private CommonDialog delComfirmDialog;// 确认删除对话框
	/**
	 * Page size for both refresh and load-more requests; a page shorter than this also ends paging
	 * in runLoadTask.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Arguments for setAndUpdateCommentCount: 1 adds one to the count and any other value
	 * subtracts one.
	 */
	private static final int DELETE_COMMENT = 0;
	private static final int ADD_COMMENT = 1;
	private AsynShareDialog reportCommentsDialog;
	private AsynShareDialog reportSubjectDialog;
	private TaskDeleteComment mTaskDeleteComment;
	private TaskDeleteSubject mTaskDeleteSubject;
	private TaskAccuseComment mTaskAccuseComment;
	private TaskAccuseSubject mTaskAccuseSubject;
	private CommonDialog delCommentDialog;
	private TaskLoadSubject mTaskLoadSubject;
	/**
	 * Kept as a field because the pull-to-refresh listener hands this same item to refreshNewData
	 * on every pull.
	 */
	private AbTaskItem taskRefreshNewData;
	protected AsynShareDialog copyDialog;
	private UpdateMYInfoReceiver updateMyInfoReceiver;
	/**
	 * Request code used when opening the picture gallery; onActivityResult only passes the result
	 * on to the superclass.
	 */
	public static final int REQUESTCODE_TO_ASYN_SHARE = 10002;
	private UpdateShareChangeCardReceiver updateShareChangeCardReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.info(AppConstants.PROGRESS_TAG, getClass().getSimpleName()
				+ "   onCreate");
		super.setContentView(R.layout.mamacircle_subject_details);
		mContext = this;
		// Must run before ensureUi, which reads mStateHolder to build the header and choose how
		// the first load starts.
		initialStateHolder();
		// Without a subject or brand the page is already finishing and is not built.
		if (mStateHolder == null) {
			return;
		}
		// Builds the header, list, input bar and load tasks, and starts the first load.
		ensureUi();
		registerReceiver();
		// The resize listener treats a layout that stops shrinking as the keyboard closing.
		controllHideOrDisplaySoftKeyBoard();
		isShowSoftKeyBoard();
		// A non-empty value marks a launch from a push notification; onLeftButtonClick uses it to
		// pick where the user goes next.
		here = getIntent().getStringExtra("PushNotification");
		// Runs last because it writes the restored draft into editText, which ensureUi has just
		// looked up.
		getDraftData();
	}

	private void controllHideOrDisplaySoftKeyBoard() {
		ResizeLayout rootLayout = (ResizeLayout) findViewById(R.id.root_layout);
		/**
		 * 监听大小变化
		 */
		rootLayout.setOnResizeListener(new ScrollChangeListener() {

			@Override
			public void onScrollChanged(int w, int h, int oldw, int oldh) {

				// A height that grew or stayed the same is taken as the keyboard closing, so
				// hideAll resets the input state. For example, 1200 to 800 (keyboard opening) does
				// nothing, while 800 back to 1200 calls hideAll.
				if (h >= oldh) {
					/**
					 * 隐藏软键盘
					 * */
					hideAll();
				} 
			
			}
		});

	}

	private void registerReceiver() {
		registerUpdateMyInfoReceiver();
		registerUpdateShareChangeCardReceiver();
	}

	private void setTopBar() {
		// Turns the top-right button into a square "more" icon sized by R.dimen.ddiy25 with no
		// text; clicking it reaches onRightButtonClick.
		findViewById(R.id.linearLayout_top_right).setBackgroundResource(R.drawable.selector_submit_order_header_bg);
		setRightButtonText("");
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton
				.getLayoutParams();
		params.width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		params.height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		rightButton.setLayoutParams(params);
		setRightButtonBackground(R.drawable.icon_momcircle_more);
		setLeftButtonVisibility(View.VISIBLE);
		setTitleText("主题详情");
	}

	/**
	 * Prefers the "subject" extra and falls back to the "data" bean. If both are missing, or the
	 * intent is null, it shows a toast and calls finish while leaving mStateHolder null, which
	 * onCreate and onDestroy both check.
	 */
	private void initialStateHolder() {

		if (getIntent() != null) {
			Y_Subject subject = getIntent().getParcelableExtra("subject");
			if (subject == null) {
				MaMa100DataBean brand = getIntent().getParcelableExtra("data");
				if (brand == null) {
					ToastUtil.showLongToast("该主题已经丢失，暂不可点击查看主题详情 ");
					finish();
				} else {
					mStateHolder = new StateHolder(brand);
				}
			} else {
				mStateHolder = new StateHolder(subject);
			}

		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}

	/**
	 * Decides whether the keyboard opens with the page. It is forced hidden when the subject
	 * already has comments or when only a bean arrived; a subject whose count is "0", empty or
	 * unparsable keeps the default mode. For example, "5" hides the keyboard and "0" does not.
	 */
	private void isShowSoftKeyBoard() {
		int count = 0;
		if (mStateHolder.getSubject() != null) {
			try {
				// A null or non-numeric count is caught and logged, and count stays 0.
				count = Integer.parseInt(mStateHolder.getSubject().getCommentCount());
			} catch (NumberFormatException e) {
				LogUtil.error(logTag,
						"NumberFormatException - " + e.getMessage());
			} catch (Exception e) {
				LogUtil.error(logTag, "Exception - " + e.getMessage());
			}
			if (count > 0) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	private void ensureUi() {

		setTitleRes(R.string.comment_details);
		setTopBar();
		layoutOfEdit = (RelativeLayout) findViewById(R.id.editlayout);
		editText = (EditText) findViewById(R.id.input);
		editText.setOnClickListener(
				this);
		sendBtn = (Button) findViewById(R.id.send);
		sendBtn.setOnClickListener(this);
		// The queue that runs the refresh and load-more items built below.
		mAbTaskQueue = AbTaskQueue.getInstance();
		mAbPullListView = (AbPullListView) findViewById(R.id.mListView);
		mAbPullListView.setPullRefreshEnable(true);
		mAbPullListView.setPullLoadEnable(true);
		mAbPullListView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));
		mAbPullListView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));

		// mListener receives every click on a comment row.
		mCommentAdapter = new CommentListAdapter(this, mListener);

		// On API level 10 and below the header is added before the adapter is set; on later levels
		// the adapter goes in first.
		if (Build.VERSION.SDK_INT > 10) {
			mAbPullListView.setAdapter(mCommentAdapter);
			// On the bean-only path the subject is still null here; TaskLoadSubject later fills
			// the header through updateHeadInfo.
			initialSubjectDetailHeadView(mStateHolder.getSubject());
		} else {
			initialSubjectDetailHeadView(mStateHolder.getSubject());
			mAbPullListView.setAdapter(mCommentAdapter);
		}

		mAbPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		mAbPullListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Returning false leaves long clicks unconsumed, so the adapter's own
						// onCommentLongClick callback handles them.
						return false;
					}
				});

		taskRefreshNewData = new AbTaskItem();
		// get() makes the network call and update() applies it. The listener keeps its own
		// response field, which update() reads instead of the task result.
		taskRefreshNewData.listener = new AbTaskListener() {
			BaseRes response;

			@Override
			public void get() {
				// Skips the request once the page is closing, so no response is processed for a
				// finishing activity.
				if (isFinishing()) {
					return;
				}
				try {
					// If this throws, response keeps what it held before: null on the first run,
					// which runLoadTask reports as a server error, or the previous run's response
					// on later runs.
					response = mStateHolder.refreshNewestData();
					taskRefreshNewData.setResult(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				// The header spinner is stopped before the result is applied, including when the
				// result is an error.
				mAbPullListView.stopRefresh();
				runLoadTask(response);

			}
		};

		// Local and final so its own listener can store the result on it; it is only reachable
		// through the pull listener below.
		final AbTaskItem taskLoadMoreData = new AbTaskItem();
		taskLoadMoreData.listener = new AbTaskListener() {
			BaseRes response;

			@Override
			public void get() {
				if (isFinishing()) {
					return;
				}
				try {
					response = mStateHolder.loadMoreDataOfPastTime();
					taskLoadMoreData.setResult(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				// The footer spinner is stopped before the result is handed to runLoadTask.
				mAbPullListView.stopLoadMore();
				runLoadTask(response);
			}
		};

		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

			// Returns true only when a refresh request was actually queued; false lets the list
			// know no refresh is under way.
			@Override
			public boolean onRefresh() {
				if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
					String time=String.valueOf(last_time);
					// last_time is the time in milliseconds of the last successful load, 0 before
					// any. A refresh starts only if DateUtils.isTimeExceeded reports that time as
					// past its limit for the argument 2; otherwise the pull is refused and nothing
					// is sent.
					if(StringUtil.isEmpty(time) || DateUtils.isTimeExceeded(time, 2)){
						refreshNewData(taskRefreshNewData);
					}else{
						return false;
					}
					
				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
					return false;
				}
				return true;

			}

			@Override
			public boolean onLoadMore() {
				// Load-more has no time limit; it only needs a network connection.
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					loadMorePastData(taskLoadMoreData);
				} else {
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
					return false;
				}
				return true;
			}
		});

		// With only a bean, the subject is fetched first and TaskLoadSubject starts the list
		// refresh when it arrives. With a subject, the refresh starts at once.
		if (mStateHolder.getBrand() != null) {
			getSubjectByShareId();
		} else if (mStateHolder.getSubject() != null) {
			mAbPullListView.refresh();
		}
		bindListView(mAbPullListView);
		mAbPullListView.setImageLoader(BasicApplication.imageLoader);
	}

	/**
	 * Uses the bean's id as the share id. Without a network only a toast is shown; a later
	 * pull-to-refresh still asks for comments under the bean id through buildShareId.
	 */
	private void getSubjectByShareId() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			CommentShareReq request = new CommentShareReq();
			request.setShareId(mStateHolder.getBrand().getId());
			mTaskLoadSubject = new TaskLoadSubject(getApplicationContext());
			mTaskLoadSubject.execute(request);
		} else {
			ToastUtil.showShortToast(getResources()
					.getString(R.string.check_network), getApplicationContext());
		}
	}

	/**
	 * Shows "N条评论:" from the subject's count string, or hides the label and ends refreshing when
	 * the count is empty. Does nothing while there is no subject.
	 */
	private void displayCommentTotalInfo() {
		TextView comment_sum = (TextView) findViewById(R.id.tv_comment_sum);
		if (mStateHolder != null && mStateHolder.getSubject() != null) {
			String total = mStateHolder.getSubject().getCommentCount();
			if (!TextUtils.isEmpty(total)) {
				comment_sum.setVisibility(View.VISIBLE);
				comment_sum.setText(mStateHolder.getSubject()
						.getCommentCount()
						+ "条评论:");
			} else {
				mAbPullListView.stopRefresh(true);
				comment_sum.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// A brand's subject that has not loaded yet, or failed to load, has nothing to share.
		if (mStateHolder.getSubject() == null) {
			return;
		}
		// 点主题的右上角按钮，不管主题是不是自己的，都要可以被分享
		if (Y_User.isTheSameUser(UserInfo.getInstance(getApplicationContext())
				.getY_User(), mStateHolder.getSubject().getUser())) {
			// The menu is built once and cached, so whether it offers delete (own subject) or
			// report (someone else's) is fixed by the ownership check on its first opening.
			if (shareSubjectDialog == null) {
				String[] items = new String[] { "分享", "删除" };
				shareSubjectDialog = new AsynShareDialog(mContext,
						R.style.MyDialogStyle, items);
				shareSubjectDialog
						.setItemClickListener(new ViewIndexCallback() {
							@Override
							public void onViewIndexSelected(View view, int clickIndex) {

								switch (clickIndex) {
								case 0:
									// Index 0 hands the current subject to a new
									// MySocialShareHelper, kept in shareHelper, and closes the
									// menu.
									shareHelper = new MySocialShareHelper(
											SubjectDetailsActivity.this,
											mStateHolder.getSubject());
									shareSubjectDialog.dismiss();
									break;
								case 1:
									// 判断是否游客登录
									if (app.isVisitor()) {
										app.goToLogin(SubjectDetailsActivity.this,
												null);
									} else {
										showDelSubjectDialog();
										shareSubjectDialog.dismiss();
									}
									break;

								default:
									break;
								}

							}
						});
			}
		} else {
			if (shareSubjectDialog == null) {
				String[] items = new String[] { "分享", "举报" };
				shareSubjectDialog = new AsynShareDialog(mContext,
						R.style.MyDialogStyle, items);
				shareSubjectDialog
						.setItemClickListener(new ViewIndexCallback() {
							@Override
							public void onViewIndexSelected(View view, int clickIndex) {

								switch (clickIndex) {
								case 0:
									shareHelper = new MySocialShareHelper(
											SubjectDetailsActivity.this,
											mStateHolder.getSubject());
									shareSubjectDialog.dismiss();
									break;
								case 1:
									// 判断是否游客登录
									if (app.isVisitor()) {
										app.goToLogin(SubjectDetailsActivity.this,
												null);
									} else {
										showReportSubjectDialog();
										shareSubjectDialog.dismiss();
									}
									break;
								default:
									break;
								}
							}
						});
			}
		}
		shareSubjectDialog.setTitle("请选择");
		shareSubjectDialog.show();
	}

	/**
	 * Built once with the four reasons. Each pick sends the subject's share id with the matching
	 * code through TaskAccuseSubject and closes the dialog.
	 */
	private void showReportSubjectDialog() {
		if (reportSubjectDialog == null) {
			String[] items = new String[] { "骚扰信息", "垃圾广告", "恶意误导", "诈骗信息" };
			reportSubjectDialog = new AsynShareDialog(mContext,
					R.style.MyDialogStyle, items);
			reportSubjectDialog.setTitle("请选择");
			reportSubjectDialog
					.setItemClickListener(new ViewIndexCallback() {

						@Override
						public void onViewIndexSelected(View view, int clickIndex) {
							ReportSubjectReq req = new ReportSubjectReq();
							req.setShareId(mStateHolder.getSubject()
									.getShareId());
							// Example: choosing "垃圾广告" (index 1) sends informType "52".
							switch (clickIndex) {
							case 0:
								req.setInformType(DISTURB_MSG);
								break;
							case 1:
								req.setInformType(TRASH_ADVERTISEMENT);
								break;
							case 2:
								req.setInformType(MISLEAD_MSG);
								break;
							case 3:
								req.setInformType(CHEAT_MSG);
								break;
							default:
								break;
							}
							mTaskAccuseSubject = new TaskAccuseSubject(
									SubjectDetailsActivity.this);
							mTaskAccuseSubject.execute(req);
							reportSubjectDialog.dismiss();
						}
					});
		}

		reportSubjectDialog.show();
	}

	/**
	 * Same four reasons as the subject report, but the request also carries the id of the comment
	 * at commentPosition.
	 */
	private void showReportCommentsDialog() {
		if (reportCommentsDialog == null) {
			String[] items = new String[] { "骚扰信息", "垃圾广告", "恶意误导", "诈骗信息" };
			reportCommentsDialog = new AsynShareDialog(mContext,
					R.style.MyDialogStyle, items);
			reportCommentsDialog.setTitle("请选择");
			reportCommentsDialog
					.setItemClickListener(new ViewIndexCallback() {

						@Override
						public void onViewIndexSelected(View view, int clickIndex) {
							// The comment is looked up again at pick time; if that row is gone, a
							// toast is shown and nothing is sent.
							Y_Comment comment = mCommentAdapter
									.getItem(commentPosition);
							if (null == comment) {
								ToastUtil.showLongToast("请求消息已经删除");
								return;
							}
							ReportCommentsReq req = new ReportCommentsReq();
							req.setCommentId(comment.getCommentId());
							req.setShareId(mStateHolder.getSubject()
									.getShareId());
							switch (clickIndex) {
							case 0:
								req.setInformType(DISTURB_MSG);
								break;
							case 1:
								req.setInformType(TRASH_ADVERTISEMENT);
								break;
							case 2:
								req.setInformType(MISLEAD_MSG);
								break;
							case 3:
								req.setInformType(CHEAT_MSG);
								break;
							default:
								break;
							}
							mTaskAccuseComment = new TaskAccuseComment(
									SubjectDetailsActivity.this);
							mTaskAccuseComment.execute(req);
							reportCommentsDialog.dismiss();
						}
					});
		}

		reportCommentsDialog.show();
	}

	/**
	 * Built once and reused. "确定" (index 0) deletes the current subject by its share id, and
	 * TaskDeleteSubject closes the page on success.
	 */
	private void showDelSubjectDialog() {
		if (delComfirmDialog == null) {
			delComfirmDialog = new CommonDialog(mContext, new String[] { "确定",
					"取消" });
			delComfirmDialog.setMessagePadding(12, 12, 12, 12);
			delComfirmDialog.setMessage("确定删除主题吗？");
			delComfirmDialog
					.setOnButtonClickListener(new ViewIndexListener() {

						@Override
						public void onViewIndexChanged(View view, int index) {
							if (index == 0) {
								Y_Subject Delsubjects = mStateHolder
										.getSubject();

								String serverShareId = Delsubjects.getShareId();
								DeleteSubjectReq request = new DeleteSubjectReq();
								request.setShareId(serverShareId);
								mTaskDeleteSubject = new TaskDeleteSubject(
										SubjectDetailsActivity.this);
								mTaskDeleteSubject.execute(request);
								delComfirmDialog.dismiss();
							} else if (index == 1) {
								delComfirmDialog.dismiss();
							}

						}
					});

		}
		// Checked so that a second tap does not call show on a dialog that is already open.
		if (!delComfirmDialog.isShowing()) {
			delComfirmDialog.show();
		}
	}

	/**
	 * Unlike the other dialogs, a new one is built whenever none is showing. The listener captures
	 * the comment passed in, so a reused dialog would keep deleting the first comment it was built
	 * for.
	 */
	private void showDelCommentDialog(final Y_Comment comment) {
		if (delCommentDialog == null || !delCommentDialog.isShowing()) {
			delCommentDialog = new CommonDialog(mContext, new String[] { "确定",
					"取消" });
			delCommentDialog.setMessagePadding(12, 12, 12, 12);
			delCommentDialog.setMessage("确定删除评论吗？");
			delCommentDialog
					.setOnButtonClickListener(new ViewIndexListener() {

						@Override
						public void onViewIndexChanged(View view, int index) {
							if (index == 0) {
								// The delete request carries the captured comment's ids, while
								// TaskDeleteComment removes the row at commentPosition when the
								// server agrees.
								DeleteCommentsReq deleteCommentsReq = new DeleteCommentsReq();
								deleteCommentsReq.setCommentId(String
										.valueOf(comment.getCommentId()));
								deleteCommentsReq.setShareId(comment
										.getShareId());
								mTaskDeleteComment = new TaskDeleteComment(
										SubjectDetailsActivity.this);
								mTaskDeleteComment.execute(deleteCommentsReq);
								delCommentDialog.dismiss();
							} else {
								delCommentDialog.dismiss();
							}
						}
					});

		}
		if (!delCommentDialog.isShowing()) {
			delCommentDialog.show();
		}
	}

	private AbPullListView mAbPullListView = null;
	private CommentListAdapter mCommentAdapter = null;

	private AbTaskQueue mAbTaskQueue = null;
	/**
	 * Null only when onCreate stopped early; every later step assumes it is set.
	 */
	private com.lanritia.android.member.activities.mamacircle.SubjectDetailsActivity.StateHolder mStateHolder;

	private RelativeLayout layoutOfEdit = null;
	private EditText editText = null;
	private Button sendBtn = null;

	/**
	 * Set by showSoftKeyboard and cleared by hideAll. The header content click and the back key
	 * use it to decide whether to close the keyboard.
	 */
	private boolean keyboadIsShow = false;

	private void refreshNewData(AbTaskItem refreshNewData) {
		// Both flags are set before queueing, because runLoadTask reads them to choose between
		// replacing the list and appending to it.
		mStateHolder.setRefreshingNew(true);
		mStateHolder.setLoadingPast(false);
		mAbTaskQueue.execute(refreshNewData);
		StatService.onEvent(this, "PullDownLoadData",
				"MamaClubSubjectDetail");
		BasicApplication.getInstance().trackEvent(this, "PullDownLoadData",
				"MamaClubSubjectDetail");

		Log.v("onRefresh", "onRefresh");
	}

	private void loadMorePastData(AbTaskItem LoadMoreData) {
		// Marks this load as an append so runLoadTask adds the page after the existing rows.
		mStateHolder.setLoadingPast(true);
		mStateHolder.setRefreshingNew(false);
		mAbTaskQueue.execute(LoadMoreData);

		StatService.onEvent(this, "PullUpLoadMore",
				"MamaClubSubjectDetail");
		BasicApplication.getInstance().trackEvent(this, "PullUpLoadMore",
				"MamaClubSubjectDetail");

		Log.v("onLoadMore", "onLoadMore");

	}

	/**
	 * The last add-comment request sent. Both add tasks read its content type when their response
	 * arrives, so it describes the most recent send, not necessarily the one being answered.
	 */
	AddCommentReq req = null;
	private String here = "";

	private void goToNavigatorHome() {
		startActivity(new Intent(this, NavigatorHomeActivity.class));
	}
	/**
	 * Milliseconds of the last successful comment load, set in runLoadTask and read by onRefresh;
	 * 0 until the first success.
	 */
	long last_time = 0;

	@Override
	public void onBackPressed() {
		// Back goes through the same path as the top-left button, so both save the draft and set
		// the result.
		onLeftButtonClick();
	};

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// For a notification launch, opens NavigatorHomeActivity when the message list is not
		// running, so the user lands on the home screen; otherwise it returns RESULT_OK to the
		// caller.
		if (!TextUtils.isEmpty(here)) {
			if (!ProcessInfo.getInstance(getApplicationContext())
					.isMessageListAlreadyStart()) {
				goToNavigatorHome();

			} else {
				setResult(RESULT_OK);
			}
		}

		// Once a subject with a share id is loaded, its unread messages for the current user's mid
		// are marked read, and RESULT_OK is set.
		if (mStateHolder != null && mStateHolder.getSubject() != null
				&& !TextUtils.isEmpty(mStateHolder.getShareId())) {
			LogUtil.error(logTag, "update Unread Msg - ");
			MsgDataManager.getInstance(getApplicationContext())
					.updateMsgFromUnreadToReadForSubject(
							"",
							"",
							UserInfo.getInstance(getApplicationContext())
									.getMid(), mStateHolder.getShareId());
			setResult(RESULT_OK);
		}
		// The draft must be written before finish, while editText still holds the typed text.
		addDraft();
		finish();
	};

	private void initialSubjectDetailHeadView(Y_Subject subject) {
		// The header gets mSubjectListener for all of its clicks and is tagged so it can be found
		// later.
		View subjectHead = new SubjectDetailsHeadView(this, subject,
				mSubjectListener);
		((SubjectDetailsHeadView) subjectHead).init();
		subjectHead.setTag(SUBJECT_DETAIL_HEAD_VIEW);
		mAbPullListView.addHeaderView(subjectHead);
	}

	private View getSubjectHeadView() {
		// Returns null when the list is missing or no view carries the header tag.
		return mAbPullListView == null ? null : mAbPullListView
				.findViewWithTag(SUBJECT_DETAIL_HEAD_VIEW);
	}

	public SubjectActionListener mSubjectListener = new SubjectActionListener() {
		@Override
		public void onContentLongClick(Y_Subject subject) {
			// A long press on the subject resets any reply target back to commenting on the
			// subject.
			mStateHolder.setCommentType(mStateHolder.COMMENT_SUBJECT);
			// copyDialog is shared with comment long presses, so it is rebuilt whenever it is not
			// showing, which installs this handler in place of the comment one.
			if (copyDialog == null || !copyDialog.isShowing()) {
				String[] items = new String[] { "复制文字" };
				copyDialog = new AsynShareDialog(SubjectDetailsActivity.this,
						R.style.MyDialogStyle, items);
				copyDialog
						.setItemClickListener(new ViewIndexCallback() {

							@Override
							public void onViewIndexSelected(View view, int clickIndex) {
								switch (clickIndex) {
								case 0:
									ClipboardManager cm = (ClipboardManager) getApplicationContext()
											.getSystemService(
													Context.CLIPBOARD_SERVICE);
									// Copies the content of the subject held in StateHolder, not
									// of the callback's argument.
									cm.setText(mStateHolder.getSubject()
											.getContent());
									copyDialog.dismiss();
									break;
								default:
									copyDialog.dismiss();
									break;
								}
							}
						});
			}
			copyDialog.setTitle("温馨提示");
			copyDialog.show();

		}

		@Override
		public void onContentClick(Y_Subject subject) {
			mStateHolder.setCommentType(mStateHolder.COMMENT_SUBJECT);
			// Tapping the content toggles the input: it closes an open keyboard, or opens it with
			// the default hint.
			if (keyboadIsShow) {
				hideAll();
			} else {
				show();
				editText.setHint("说几句吧~");
			}
		}

		@Override
		public void onShareClick(Y_Subject subject) {
			// 分享动态
			ShareMessageBean mShareMessageBean = new ShareMessageBean();
			List<SharePlatformsBean> list = new ArrayList<SharePlatformsBean>();
			SharePlatformsBean mSharePlatformsBean = new SharePlatformsBean();
			mSharePlatformsBean.setType("WEIXIN");
			mSharePlatformsBean.setTitle(subject.getContent());
			mSharePlatformsBean.setContent(subject.getContent());
			list.add(mSharePlatformsBean);
			SharePlatformsBean mSharePlatformsBean1 = new SharePlatformsBean();
			mSharePlatformsBean1.setType("WeiXinFriendSpace");
			mSharePlatformsBean1.setTitle(subject.getContent());
			mSharePlatformsBean1.setContent(subject.getContent());
			list.add(mSharePlatformsBean1);
			mShareMessageBean.setList(list);
			/** @info 主题分享的分享地址 */
			if (!TextUtils.isEmpty(subject.getTopicId())
					&& !subject.getTopicId().equals("0")) {
				mShareMessageBean
						.setWebUrl(BasicApplication.getInstance().getHttpUrl()
								+ "/sns/share/topic/getTopicListByIdV212.action?topicId="
								+ subject.getTopicId());
			} else if (!TextUtils.isEmpty(subject.getActivityId())) {

				mShareMessageBean
						.setWebUrl(BasicApplication.getInstance().getHttpUrl()
								+ "/html5/sns/share/activity.html?topicId="
								+ subject.getActivityId());
			}
			// Only the first picture's URL is attached as the share image.
			if (subject.getPicList() != null && subject.getPicList().size() > 0) {
				mShareMessageBean.setImageUrl(subject.getPicList().get(0)
						.getImgURL());
			}
			SocialShareController mMySocialShareHelper = new SocialShareController();
			mMySocialShareHelper.share(SubjectDetailsActivity.this,
					mShareMessageBean);
		}

		@Override
		public void onPraiseClick(Y_Subject subject) {
			if (app.isVisitor()) {
				app.goToLogin(SubjectDetailsActivity.this, null);
			} else {
				mStateHolder.setCommentType(mStateHolder.COMMENT_SUBJECT);
				if (subject != null) {
					// A praise is sent as content type 1 through AddCommentTask, because
					// commentType was reset to COMMENT_SUBJECT just above.
					sendPraise(1);
				} else {
					ToastUtil.showLongToast("该主题目前不能被赞，请刷新页面，稍后再试");
				}
			}

		}

		@Override
		public void onPictureClick(Y_Subject subject,
				int gridItemPosition) {
			if (subject != null) {

				// 主题 图片浏览
				Intent intent = IntentManger.getIntentGalleryActivity(
						SubjectDetailsActivity.this, gridItemPosition, subject);
				// The gallery opens at the tapped grid position; its result reaches
				// onActivityResult, which does nothing beyond calling the superclass.
				SubjectDetailsActivity.this.startActivityForResult(intent, REQUESTCODE_TO_ASYN_SHARE);

			}
		}

		@Override
		public void onCommentClick(Y_Subject subject) {
		}

		@Override
		public void onCardClick(Y_Subject subject) {
			// Only subjects with a real special card have a link; UrlParser turns it into an
			// intent, and a null intent or a missing card shows "链接地址不正确".
			if (subject != null && subject.isWithRealSpecial()) {
				String link = subject.getSpecial().getLinkUrl();
				Intent intent = UrlParser.getInstance(
						getApplicationContext()).parse(link,
						SubjectDetailsActivity.this.getApplication());
				if (intent != null) {
					SubjectDetailsActivity.this.startActivity(intent);
				} else {
					ToastUtil.showLongToast("链接地址不正确");
				}
			} else {
				ToastUtil.showLongToast("链接地址不正确");
			}
		}

		@Override
		public void onAvatarClick(Y_Subject subject) {

			/**
			 * @desc 主题头像点击
			 */
			if (subject == null || subject.getUser() == null) {
				ToastUtil.showLongToast("该主题已经或者主题发布者已丢失，暂不可点击查看个人时光轴 ");
			} else {
				gotoPersonTimeAxisActivity(subject.getUser());
			}

		}

		@Override
		public void onTopicClick(Y_Subject subject) {

			/**
			 * @info 站内跳转：有topicId 进话题详情，否则有activityId 进FTF详情
			 */

			if (subject != null) {
				// Unlike the share URL choice, a topicId of "0" still counts here and opens the
				// topic page. With no topicId, an activityId opens the activity detail page; with
				// neither, nothing happens.
				if (!TextUtils.isEmpty(subject.getTopicId())) {
					MaMa100DataBean mama100Bean = new MaMa100DataBean();
					mama100Bean.setId(subject.getTopicId());
					Intent intent = IntentManger.getIntentTopicDetailsActivity(
							SubjectDetailsActivity.this, mama100Bean);
					SubjectDetailsActivity.this.startActivity(intent);
				} else if (!TextUtils.isEmpty(subject.getActivityId())) {
					Intent intent = IntentManger.getIntentFtfDetailActivity(
							SubjectDetailsActivity.this,
							subject.getActivityId());
					SubjectDetailsActivity.this.startActivity(intent);
				}
			}

		}

		@Override
		public void onUrlClick(String url) {
			if (NetworkUtil.isNetworkAvailable(SubjectDetailsActivity.this
							.getApplicationContext())) {

				if (!TextUtils.isEmpty(url)) {
					// Visitors go to login unless the URL contains "auth=0". Example: a visitor
					// tapping a URL that contains "auth=0" opens it directly.
					if (!url.contains("auth=0")
							&& BasicApplication.getInstance().isVisitor()) {
						BasicApplication.getInstance().goToLogin(
								SubjectDetailsActivity.this, null,
								NavigatorHomeActivity.class, null);
					} else {
						Intent intent = UrlParser.getInstance(
								SubjectDetailsActivity.this
										.getApplicationContext())
								.parse(url, null);

						if (intent != null) {
							// Added because the intent comes from UrlParser using the application
							// context.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							SubjectDetailsActivity.this.startActivity(intent);
						} else {
							ToastUtil.showLongToast("链接地址不匹配");
						}
					}
				} else {
					ToastUtil.showLongToast("努力加载中，请稍后重试 ... ");
				}

			} else {
				ToastUtil.showShortToast(SubjectDetailsActivity.this
						.getResources().getString(R.string.check_network), SubjectDetailsActivity.this
						.getApplicationContext());
			}
		}

	};

	public CommentListAdapter.CommentClickListener mListener = new CommentListAdapter.CommentClickListener() {

		@Override
		public void onCommenterAvatarBtnClick(Y_User commenter) {
			if (commenter != null) {
				gotoPersonTimeAxisActivity(commenter);
			} else {
				ToastUtil.showLongToast("该评论发布者已丢失，暂不可点击查看个人时光轴 ");
			}

		}

		@Override
		public void onCommentClick(final Y_Comment comment, int position) {
			// A null comment is ignored. Otherwise the position is stored first, because the menu
			// actions read commentPosition rather than this argument.
			if (comment != null) {
				commentPosition = position;
				if (!comment.isMyComment(mContext)) {
					// 评论点击
					if (null == otherCommentDialog) {
						String[] itemsName;
						if (mStateHolder.getSubject() != null
								&& mStateHolder.getSubject().getUser() != null
								&& Y_User
										.isTheSameUser(
												UserInfo.getInstance(getApplicationContext()).getY_User(),
												mStateHolder.getSubject().getUser())) {
							itemsName = new String[] { "回复", "举报", "删除" };
						} else {
							itemsName = new String[] { "回复", "举报" };
						}
						otherCommentDialog = new AsynShareDialog(mContext,
								R.style.MyDialogStyle, itemsName);
						otherCommentDialog
								.setItemClickListener(new ViewIndexCallback() {
									@Override
									public void onViewIndexSelected(View view,
											int clickIndex) {
										// The visitor check runs when an item is picked, not when
										// the menu opens.
										if (app.isVisitor()) {
											app.goToLogin(
													SubjectDetailsActivity.this,
													null);
										} else {
											switch (clickIndex) {
											case 0:

												// The first reply ever shows the community rules
												// instead of opening the reply input and clears the
												// flag. For example, the first tap on "回复" only
												// shows the rules; the next tap starts the reply.
												IsFirstSpeak isFirstSpeak = new IsFirstSpeak(
														getApplicationContext());
												if (isFirstSpeak
														.getIsfirstSpeakBoolean()) {
													isFirstSpeak
															.setIsfirstSpeakBoolean(false);
													showIsFirstSpeakDialog();
												} else {
													// 点击回复按钮
													replayComment(view,
															commentPosition);
												}
												otherCommentDialog.dismiss();
												break;
											case 1:
												// 举报
												showReportCommentsDialog();
												otherCommentDialog.dismiss();
												break;
											case 2:
												// 删除
												showDelCommentDialog(mCommentAdapter.getItem(commentPosition));
												otherCommentDialog.dismiss();

												break;
											default:
												otherCommentDialog.dismiss();
												break;
											}
										}
									}
								});
					}
					otherCommentDialog.setTitle("请选择");
					otherCommentDialog.show();
				} else {

					// 评论点击
					if (null == myCommentDialog) {

						String[] itemsName = new String[] { "回复", "删除" };
						myCommentDialog = new AsynShareDialog(mContext,
								R.style.MyDialogStyle, itemsName);
						myCommentDialog
								.setItemClickListener(new ViewIndexCallback() {
									@Override
									public void onViewIndexSelected(View view,
											int clickIndex) {
										if (app.isVisitor()) {
											app.goToLogin(
													SubjectDetailsActivity.this,
													null);
										} else {
											switch (clickIndex) {
											case 0:

												IsFirstSpeak isFirstSpeak = new IsFirstSpeak(
														getApplicationContext());
												if (isFirstSpeak
														.getIsfirstSpeakBoolean()) {
													isFirstSpeak
															.setIsfirstSpeakBoolean(false);
													showIsFirstSpeakDialog();
												} else {
													// 点击回复按钮
													replayComment(view,
															commentPosition);
												}
												myCommentDialog.dismiss();
												break;
											case 1:
												// 删除
												showDelCommentDialog(mCommentAdapter.getItem(commentPosition));
												myCommentDialog.dismiss();
												break;
											default:
												myCommentDialog.dismiss();
												break;
											}
										}
									}
								});
					}
					myCommentDialog.setTitle("请选择");
					myCommentDialog.show();
				}
			}
		}

		@Override
		public void onCommentLongClick(Y_Comment comment,int position) {

			// The row is read from the adapter and kept in a field, because the copy handler runs
			// later and reads longClickcomment.
			longClickcomment = mCommentAdapter.getItem(position);
			if (longClickcomment.getCommenter() != null) {
				// Nothing is offered for a comment with no commenter. The shared copy dialog is
				// rebuilt when not showing so this comment's handler replaces the subject one.
				if (copyDialog == null || !copyDialog.isShowing()) {
					String[] items = new String[] { "复制文字" };
					copyDialog = new AsynShareDialog(
							SubjectDetailsActivity.this,
							R.style.MyDialogStyle, items);
					copyDialog
							.setItemClickListener(new ViewIndexCallback() {

								@Override
								public void onViewIndexSelected(View view,
										int clickIndex) {
									switch (clickIndex) {
									case 0:
										ClipboardManager cm = (ClipboardManager) getApplicationContext()
												.getSystemService(
														Context.CLIPBOARD_SERVICE);
										cm.setText(longClickcomment.getCommentContent());
										copyDialog.dismiss();
										break;
									default:
										copyDialog.dismiss();
										break;
									}
								}
							});
				}
				copyDialog.setTitle("温馨提示");
				copyDialog.show();
			}
		}

	};
	private Y_Comment longClickcomment;

	public class ViewHolder {
		ImageView avatar;
		TextView nickname;
		TextView date;
		TextView content;
		TextView praise;
		TextView location;
		TextView comment_sum;
		TextView tv_see_all;
	}

	/**
	 * Turns the input into a reply to the tapped comment: it stores the target's id, user id and
	 * user, clears the text and sets a "回复nickname:" hint. Does nothing when the comment has no
	 * commenter.
	 */
	private void replayComment(View view, int position) {
		Y_Comment comment = mCommentAdapter.getItem(position);
		if (comment.getCommenter() != null) {
			mStateHolder.setOriginalUser(comment.getCommenter());
			mStateHolder.setCommentType(mStateHolder.COMMENT_COMMENT);
			mStateHolder.setCommentedId(comment.getCommentId());
			mStateHolder.setCommentedUid(comment.getCommenter().getUserId());
			editText.setText("");
			editText.setHint("回复" + comment.getCommenter().getNickname() + ":");

			// Opens the keyboard only if it is not already open, then scrolls the tapped row into
			// view.
			if (!keyboadIsShow) {
				show();
			}
			moveScreen(view, position);
		}
	}

	/**
	 * Scrolls only when the tapped row's top lies below half the screen minus the input bar and
	 * half the row height. Example: screenHeight 1920, input bar 120 and row 200 give 960 - 120 -
	 * 100 = 740, so a row starting at y = 900 triggers the scroll.
	 */
	private void moveScreen(View view, int position) {

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int commentClick = location[1];
		int tmp = layoutOfEdit.getHeight();
		int needMoveCompareValue = screenHeight / 2 - tmp - view.getHeight()
				/ 2;

		if (commentClick > needMoveCompareValue) {
			mAbPullListView.setSelection(computeSelectionPosition(position));
		}
	}

	private int computeSelectionPosition(int position) {
		// Maps an adapter position to a list selection: 0 becomes 2, and any n of 1 or more
		// becomes n + 1 (3 becomes 4).
		return (position < 1 ? (position + 2) : (position + 1));
	}

	private void gotoPersonTimeAxisActivity(Y_User user) {
		Intent intent = IntentManger.getIntentPersonalTimeAxisActivity(this,
				user);
		startActivity(intent);
	}

	/**
	 * Type 1 is a praise and type 2 a text comment. A praise always proceeds, while a comment
	 * needs non-empty text; otherwise nothing happens.
	 */
	private void sendPraise(int type) {
		String content = editText.getText().toString();
		if (type != 2 || !TextUtils.isEmpty(content)) {
			// Send stays disabled until the add tasks re-enable it in handleResponse.
			sendBtn.setEnabled(false);

			Y_Subject subject = mStateHolder.getSubject();
			/** 设置参数 */
			req = new AddCommentReq();
			req.setShareId(subject.getShareId());
			req.setContentType(type);
			// Every request carries the stored latitude and longitude and the city code looked up
			// from the stored city name.
			req.setLatitude(CityPreferences.getLatitude(getApplication()));
			req.setLongitude(CityPreferences.getLongitude(getApplication()));
			String cityCode = LocationDataManager.getInstance(this).findCodeByName(CityPreferences.getCity(getApplication()));
			req.setCityCode(cityCode);
			if (type == 2) {
				req.setContent(editText.getText().toString());
			}
			// The comment type picks the call: COMMENT_SUBJECT adds a comment on the subject, and
			// COMMENT_COMMENT sends a reply with the stored target id.
			if (mStateHolder.getCommentType() == mStateHolder.COMMENT_SUBJECT) {
				AddCommentTask task = new AddCommentTask(this);
				task.execute(req);
			} else if (mStateHolder.getCommentType() == mStateHolder.COMMENT_COMMENT) {
				req.setCommentedId(mStateHolder.getCommentedId());
				AddCommentReplayTask task = new AddCommentReplayTask(this);
				task.execute(req);
			}

			editText.setHint("说几句吧~");
			// The text is still present here, so hideAll keeps the reply target; the reply task
			// resets it after success.
			hideAll();
		}
	}

	/**
	 * Completes the locally shown comment with the server's id, share id and time, plus the
	 * current user as author. It reads the text from editText, so callers must run it before
	 * clearing the input.
	 */
	private void addNewComment(AddCommentRes req, Y_Comment comment,
			int commentType) {
		String commentId = req.getCommentId();
		String createdTime = req.getCreatedTime();
		String shareId = req.getShareId();
		comment.setCommentId(commentId);
		comment.setShareId(shareId);
		comment.setCreatedTime(createdTime);
		Y_User commenter = new Y_User();
		commenter = UserInfo.getInstance(getApplicationContext()).getY_User();
		comment.setCommenter(commenter);
		comment.setCommentContent(editText.getText().toString());
		comment.setHadRead("-1");
		comment.setRegionDesc(CityPreferences.getCity(getApplication()));
		// Replies also carry the user being answered, taken from StateHolder.
		if (commentType == mStateHolder.COMMENT_COMMENT) {
			Y_User originalUser = new Y_User();
			originalUser = mStateHolder.getOriginalUser();
			comment.setOriginalUser(originalUser);
		}
		// The id is recorded so runLoadTask can drop this local copy when the server returns the
		// same comment.
		mStateHolder.addMyCommentId(commentId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.input:
			//判断是否游客登录
			if(app.isVisitor()){
				app.goToLogin(
						SubjectDetailsActivity.this,
						null);
			}else{
				IsFirstSpeak isFirstSpeak = new IsFirstSpeak(getApplicationContext());
				if(isFirstSpeak.getIsfirstSpeakBoolean()){
					isFirstSpeak.setIsfirstSpeakBoolean(false);
					showIsFirstSpeakDialog();
				}
			}
			break;
		case R.id.send:
			// 判断是否游客登录
			if (app.isVisitor()) {
				app.goToLogin(SubjectDetailsActivity.this, null);
			} else {
				// A bean-only page cannot take comments until its subject has loaded.
				if (mStateHolder.getSubject() != null) {
					sendPraise(2);
				} else {
					ToastUtil.showLongToast("该主题目前不能发送评论，请刷新页面，稍后再试");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * 存草稿
	 */
	private void addDraft() {
		// 清除原先的草稿
		cleakDraft();
		JSONObject subject = null;

		if (!TextUtils.isEmpty(editText.getText().toString())) {
			try {
				subject = new JSONObject();
				subject.put("DRAFT_FILE_COMMENT_CONTENT", editText.getText()
						.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// No subject means no cid to name the file, so nothing is written. The file holds one JSON
		// field with the typed text and is overwritten, not appended.
		if (subject != null && mStateHolder.getSubject() != null) {
			// 如果不为空就写入文件; a brand's subject that never loaded has no cid to keep a draft under

			File file = new File(StorageUtil.getDraftDir()
					+ File.separator + "DRAFT_FILE_SUBJECT_CONTENT_"
					+ mStateHolder.getSubject().getCid());
			FileUtil.writeFile(file, subject.toString(), false);
		}
	}

	private void cleakDraft() {
		// With no subject, getCid throws and the catch swallows it, so nothing is deleted.
		try {
			FileUtil.delete(StorageUtil.getDraftDir() + File.separator
					+ "DRAFT_FILE_SUBJECT_CONTENT_"
					+ mStateHolder.getSubject().getCid());
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the draft for this subject's cid. A missing file is caught and leaves json empty, so
	 * nothing is restored; otherwise the text is put back with the cursor at its end.
	 */
	private void getDraftData() {
		if (mStateHolder != null && mStateHolder.getSubject() != null) {
			String json = "";
			File file = new File(StorageUtil.getDraftDir()
					+ File.separator + "DRAFT_FILE_SUBJECT_CONTENT_"
					+ mStateHolder.getSubject().getCid());
			try {
				json = FileUtil.readStream(new FileInputStream(file));
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			}
			// 获取Json数据
			if (!TextUtils.isEmpty(json)) {
				String str_edt_content = "";
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
					// 内容
					str_edt_content = (String) jsonObject
							.get("DRAFT_FILE_COMMENT_CONTENT");

					if (!TextUtils.isEmpty(str_edt_content)) {
						editText.setText(str_edt_content);
						editText.setSelection(str_edt_content.length());
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
	}

	// 首次发言弹出提示
	private void showIsFirstSpeakDialog() {
		// Built once with one button that closes it.
		if (isFirstSpeakDialog == null) {
			isFirstSpeakDialog = new CommonDialog(this, new String[] { "我知道了" });
			isFirstSpeakDialog.setMessagePadding(12, 12, 12, 12);
			isFirstSpeakDialog.setMessage(this
					.getString(R.string.mamacircle_warning_rule));
			isFirstSpeakDialog
					.setOnButtonClickListener(new ViewIndexListener() {

						@Override
						public void onViewIndexChanged(View view, int index) {
							if (index == 0) {
								isFirstSpeakDialog.dismiss();
							}
						}
					});

		}
		if (!isFirstSpeakDialog.isShowing()) {
			isFirstSpeakDialog.show();
		}
	}

	/**
	 * Adds one locally after a successful praise and shows it in the header label. A count that
	 * does not parse counts as 0: "7" becomes 8, and "abc" becomes 1. The updated subject is
	 * broadcast for other pages.
	 */
	private void setAndUpdatePariseCount() {
		int count = 0;
		try {
			count = Integer.parseInt(mStateHolder.getSubject().getPraiseCount());
		} catch (NumberFormatException e) {
			LogUtil.error(logTag, "NumberFormatException - " + e.getMessage());
		} catch (Exception e) {
			LogUtil.error(logTag, "Exception - " + e.getMessage());
		}
		int pariseCount = count + 1;
		TextView praise = (TextView) findViewById(R.id.tv_praise);
		praise.setText(pariseCount + "");
		mStateHolder.getSubject().setPraiseCount(pariseCount + "");
		sendBroadcast(new Intent("BroadcastType.update_subject").putExtra(
				"subject", mStateHolder.getSubject()));

	}

	private int comment_count;

	/**
	 * Adds or subtracts one from the subject's count string, refreshes the label and broadcasts
	 * the subject. Example: "5" with DELETE_COMMENT stores "4". A count that does not parse counts
	 * as 0.
	 */
	private void setAndUpdateCommentCount(int addOrDelete) {
		int count = 0;
		try {
			count = Integer.parseInt(mStateHolder.getSubject()
					.getCommentCount());
		} catch (NumberFormatException e) {
			LogUtil.error(logTag, "NumberFormatException - " + e.getMessage());
		} catch (Exception e) {
			LogUtil.error(logTag, "Exception - " + e.getMessage());
		}
		if (addOrDelete == 1) {
			comment_count = count + 1;
		} else {
			comment_count = count - 1;
		}
		mStateHolder.getSubject().setCommentCount(comment_count + "");
		displayCommentTotalInfo();
		sendBroadcast(new Intent("BroadcastType.update_subject").putExtra(
				"subject", mStateHolder.getSubject()));
	}

	/**
	 * 处理评论列表的刷新/加载更多结果
	 */
	private <T> void runLoadTask(T entity) {
		if (isFinishing()) {
			return;
		}
		BaseRes res = (BaseRes) entity;
		if (res == null || TextUtils.isEmpty(res.getCode())) {
			ToastUtil.showLongToast(getResources().getString(
					R.string.server_error_return_null_or_blank));
			return;
		}

		if (!res.getCode().equals("100")) {
			ToastUtil.showLongToast(res.getDesc());
			LogUtil.error(getClass(), res.getDesc());
			return;
		}

		// Recorded only on success, so onRefresh measures from the last good load.
		last_time = System.currentTimeMillis();
		CommentDetailsRes response = (CommentDetailsRes) res;
		// 审核状态为2或3的主题不展示评论
		if (response.getReviewStatus().equalsIgnoreCase("2")
				|| response.getReviewStatus().equalsIgnoreCase("3")) {
			ToastUtil.showLongToast(response.getDesc());
			return;
		}

		List<TimeAxisShareCommentBean> list = response
				.getTimeAxisShareCommentBeanList();
		String newCount = response.getCommentCount();
		// An empty page ends paging or refreshing for whichever load was running and clears its
		// flag. On refresh it also hides the count label.
		if (list == null || list.isEmpty()) {
			if (mStateHolder.isLoadingPast()) {
				mAbPullListView.stopLoadMore(true);
				mStateHolder.setLoadingPast(false);
			} else if (mStateHolder.isRefreshingNew()) {
				((TextView) findViewById(R.id.tv_comment_sum))
						.setVisibility(View.GONE);
				mAbPullListView.stopRefresh(true);
				mStateHolder.setRefreshingNew(false);
			}
			return;
		}

		List<Y_Comment> commentList = new ArrayList<Y_Comment>();
		for (TimeAxisShareCommentBean item : list) {
			// Comments with review status 2 or 3 are left out, as are null entries.
			if (item != null
					&& !item.getReviewStatus().equalsIgnoreCase("2")
					&& !item.getReviewStatus().equalsIgnoreCase("3")) {
				Y_Comment comment = Y_Comment.createFromBean(item);
				commentList.add(comment);
			}
		}

		String originalCount = "0";
		if (mStateHolder.getSubject() != null) {
			originalCount = mStateHolder.getSubject().getCommentCount();
			// The server count replaces the stored one. If they differ, for example "4" stored and
			// "6" returned, the subject is broadcast so other pages update.
			mStateHolder.getSubject().setCommentCount(newCount);
		}
		if (!newCount.equalsIgnoreCase(originalCount)) {
			LogUtil.error(logTag,
					"update subject, cause someone comment the subject recently");
			sendBroadcast(new Intent("BroadcastType.update_subject")
					.putExtra("subject", mStateHolder.getSubject()));
		}
		displayCommentTotalInfo();

		// Fewer than PAGE_SIZE (20) comments ends paging. The count is taken before comments with
		// review status 2 or 3 are dropped, so a full page of 20 keeps paging even when some are
		// left out.
		if (list.size() < PAGE_SIZE) {
			mAbPullListView.stopLoadMore(true);
		}

		// 去掉本地已添加过的自己的评论，避免重复显示
		String result = mStateHolder.getMyCommentIdListString();
		if (!TextUtils.isEmpty(result)) {
			for (Y_Comment y_Comment : commentList) {
				String commentId = y_Comment.getCommentId();
				if (CommentListAdapter.isMyRecentCommentId(commentId, result)
						&& mCommentAdapter.removeId(commentId)) {
					mStateHolder.clearMyCommentIdListString(commentId);
				}
			}
		}

		// An append keeps existing rows, while a refresh clears them first; each branch clears its
		// own flag. With neither flag set, the page is not shown.
		if (mStateHolder.isLoadingPast()) {
			mCommentAdapter.addList(commentList);
			mCommentAdapter.notifyDataSetChanged();
			mStateHolder.setLoadingPast(false);
		} else if (mStateHolder.isRefreshingNew()) {
			mCommentAdapter.clear();
			mCommentAdapter.addList(commentList);
			mCommentAdapter.notifyDataSetChanged();
			mStateHolder.setRefreshingNew(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate stopped before anything was built or registered.
		if (mStateHolder == null) {
			return;
		}
		if (mCommentAdapter != null) {
			mCommentAdapter.clearMemory();
		}
		LogUtil.info(AppConstants.PROGRESS_TAG, getClass().getSimpleName()
				+ "   onDestroy");
		unregisterReceiver(updateMyInfoReceiver);
		unregisterReceiver(updateShareChangeCardReceiver);
		// Cancels each request task that was started and not yet cancelled.
		if (mTaskDeleteComment != null && !mTaskDeleteComment.isCancelled()) {
			mTaskDeleteComment.cancel(true);
		}
		if (mTaskDeleteSubject != null && !mTaskDeleteSubject.isCancelled()) {
			mTaskDeleteSubject.cancel(true);
		}
		if (mTaskAccuseComment != null && !mTaskAccuseComment.isCancelled()) {
			mTaskAccuseComment.cancel(true);
		}
		if (mTaskAccuseSubject != null && !mTaskAccuseSubject.isCancelled()) {
			mTaskAccuseSubject.cancel(true);
		}
		if (mTaskLoadSubject != null && !mTaskLoadSubject.isCancelled()) {
			mTaskLoadSubject.cancel(true);
		}
		// Releases the subject's own data through Y_Subject.clear.
		mStateHolder.clear();
	}

	/**
	 * Per-page state: the subject or bean that opened the page, which list load is running, the
	 * current reply target, and the ids of comments posted here.
	 */
	public class StateHolder {
		
		/**
		 * commentType values: 1 comments on the subject (the default) and 2 replies to a comment.
		 */
		public static final int COMMENT_SUBJECT = 1;
		public static final int COMMENT_COMMENT = 2;

		/**
		 * Set only by the Y_Subject constructor, so it stays false on the bean path even after
		 * setSubject.
		 */
		private boolean isMySelf;
		/**
		 * refreshNewData and loadMorePastData each set one flag and clear the other; runLoadTask
		 * clears the one it handled.
		 */
		boolean isRefreshingNew;
		boolean isLoadingPast;
		Y_User originalUser;
		int commentType = 1;
		String commentedId;
		String commentedUid;
		private MaMa100DataBean mBrand;

		/**
		 * 获取当前用户在本页新发评论的ID，以"@S@"分隔
		 * 
		 * @return
		 */
		public String getMyCommentIdListString() {
			return commentIdListString.toString();
		}

		/**
		 * Built by addMyCommentId. Example: adding "11" then "12" gives "11@S@12".
		 */
		private final StringBuffer commentIdListString = new StringBuffer();

		public void addMyCommentId(String commentId) {
			if (commentIdListString != null) {
				if (commentIdListString.length() == 0) {
					commentIdListString.append(commentId);
				} else {
					commentIdListString.append("@S@" + commentId);
				}
			}
		}

		private StateHolder() {
		}

		public Y_User getOriginalUser() {
			return originalUser;
		}

		public void setOriginalUser(Y_User originalUser) {
			this.originalUser = originalUser;
		}

		public MaMa100DataBean getBrand() {
			return mBrand;
		}

		public void setBrand(MaMa100DataBean mBrand) {
			this.mBrand = mBrand;
		}

		public StateHolder(MaMa100DataBean brand) {
			this.mBrand = brand;
		}

		public int getCommentType() {
			return commentType;
		}

		public void setCommentType(int commentType) {
			this.commentType = commentType;
		}

		public String getCommentedId() {
			return commentedId;
		}

		public void setCommentedId(String commentedId) {
			this.commentedId = commentedId;
		}

		public String getCommentedUid() {
			return commentedUid;
		}

		public void setCommentedUid(String commentedUid) {
			this.commentedUid = commentedUid;
		}

		public void clear() {
			if (mSubject != null) {
				mSubject.clear();
			}
		}

		/**
		 * Returns "" while no subject is loaded.
		 */
		public String getShareId() {
			return mSubject != null ? mSubject.getShareId() : "";
		}

		/**
		 * Returns 0 when there is no subject or no pictures.
		 */
		private int getPicCount() {
			return getSubject() == null || getSubject().getPicList() == null
					|| getSubject().getPicList().isEmpty() ? 0 : getSubject()
					.getPicList().size();
		}

		private Y_Subject mSubject;

		/**
		 * Also checks ownership once from the subject's author.
		 */
		private StateHolder(Y_Subject subject) {
			mSubject = subject;
			setMySelf(isMySubject(subject));
		}

		public Y_Subject getSubject() {
			return mSubject;
		}

		public void setSubject(Y_Subject mSubject) {
			this.mSubject = mSubject;
		}

		/**
		 * 根据主题的发布者，判断是否为本人: <br>
		 * 主题发布者ID == 当前登录用户ID， 则为本人主题<br>
		 */

		private boolean isMySubject(Y_Subject subject) {
			// True only when the author's user id equals the current mid as a string, ignoring
			// case. It is false when the subject, the user or the user id is missing.
			return subject == null
					|| subject.getUser() == null
					|| TextUtils.isEmpty(subject.getUser().getUserId()) ? false
					: subject.getUser()
							.getUserId()
							.equalsIgnoreCase(
									String.valueOf(UserInfo
											.getInstance(
													getApplicationContext())
											.getMid()));
		}

		public boolean isMySelf() {
			return isMySelf;
		}

		public void setMySelf(boolean isMySelf) {
			this.isMySelf = isMySelf;
		}

		public boolean isRefreshingNew() {
			return isRefreshingNew;
		}

		public void setRefreshingNew(boolean isRefreshingNew) {
			this.isRefreshingNew = isRefreshingNew;
		}

		public boolean isLoadingPast() {
			return isLoadingPast;
		}

		public void setLoadingPast(boolean isLoadingPast) {
			this.isLoadingPast = isLoadingPast;
		}

		/**
		 * Always asks for page 1 and pages by the max-time value the adapter computes from its
		 * rows and the local comment id list. It uses getShareId, which is "" while only a bean is
		 * known; visitors use the separate visitor call.
		 */
		public BaseRes loadMoreDataOfPastTime() {
			CommentDetailsReq request = new CommentDetailsReq();
			request.setShareId(getShareId());
			request.setPageNo(String.valueOf(1));
			request.setPageSize(String.valueOf(PAGE_SIZE));
			request.setMaxTimeStr(mCommentAdapter
					.getMaxTime(mStateHolder.getMyCommentIdListString()));
			return app.isVisitor() ? CommentProvider.getInstance(
					getApplicationContext()).getSubjectCommentsForVisitor(
					request) : CommentProvider.getInstance(
					getApplicationContext()).getSubjectComments(request);
		}

		/**
		 * Fetches the newest page. Its share id comes from buildShareId, which still works on the
		 * bean-only path.
		 */
		public BaseRes refreshNewestData() {
			CommentDetailsReq request = new CommentDetailsReq();
			buildShareId(request);
			request.setPageNo(String.valueOf(1));
			request.setPageSize(String.valueOf(PAGE_SIZE));
			return app.isVisitor() ? CommentProvider.getInstance(
					getApplicationContext()).getSubjectCommentsForVisitor(
					request) : CommentProvider.getInstance(
					getApplicationContext()).getSubjectComments(request);
		}

		/**
		 * Uses the subject's share id when a subject exists, otherwise the bean's id. With
		 * neither, the request goes out with no share id.
		 */
		private void buildShareId(CommentDetailsReq request) {
			if (mStateHolder.getSubject() != null) {
				request.setShareId(getShareId());
			} else if (mStateHolder.getBrand() != null) {
				request.setShareId(mStateHolder.getBrand().getId());
			}
		}

		public void clearMyCommentIdListString() {
			commentIdListString.delete(0, commentIdListString.length());
		}

		public void clearMyCommentIdListString(String commentId) {
			// Removes every occurrence of the id text but leaves the separators. Example: clearing
			// "11" from "11@S@12" leaves "@S@12".
			String result = commentIdListString.toString().replace(commentId,
					"");
			commentIdListString.delete(0, commentIdListString.length());
			commentIdListString.append(result);
		}

	}

	public class UpdateMYInfoReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// After a user-info change, the adapter refreshes the current user's rows. If the
			// subject's author is the current user, the header avatar and nickname are updated
			// too.
			if (!isFinishing()) {
				if (intent.getAction().equals("BroadcastType.update_user_info")) {
					Y_User user = UserInfo
							.getInstance(getApplicationContext()).getY_User();
					mCommentAdapter.updateMyInfo(user);
					mCommentAdapter.notifyDataSetChanged();

					if (mStateHolder != null
							&& Y_User.isTheSameUser(user, mStateHolder
									.getSubject().getUser())) {
						mStateHolder.getSubject().getUser()
								.setAvatarUrl(user.getAvatarUrl());
						mStateHolder.getSubject().getUser()
								.setNickname(user.getNickname());
						ImageView avatar = (ImageView) findViewById(R.id.avatar_layout);
						BasicApplication.imageLoader.displayImage(mStateHolder
								.getSubject().getUser().getAvatarUrl(),
								avatar,
								BasicApplication.options_img_default_100_radius);
						TextView nickname = (TextView) findViewById(R.id.tv_nickname);
						nickname.setText(mStateHolder.getSubject().getUser()
								.getNickname());
					}
				}
			}
		}

	}

	private void registerUpdateMyInfoReceiver() {
		// Both receivers are registered in onCreate and unregistered in onDestroy.
		updateMyInfoReceiver = new UpdateMYInfoReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BroadcastType.update_user_info");
		registerReceiver(updateMyInfoReceiver, intentFilter);
	}

	private void registerUpdateShareChangeCardReceiver() {
		updateShareChangeCardReceiver = new UpdateShareChangeCardReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BroadcastType.update_share_change_card");
		registerReceiver(updateShareChangeCardReceiver, intentFilter);
	}

	public class UpdateShareChangeCardReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// When a share-card swap succeeds for this subject's share id, the card HTML's
			// exchange prompt is replaced by the completed text and the card is redrawn.
			if (!isFinishing()) {
				if (intent.getAction().equals(
						"BroadcastType.update_share_change_card")) {
					String shareId = intent
							.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID");
					String htmlText = intent
							.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT");
					LogUtil.debug(logTag, "分享卡交换成功,shareId:" + shareId + "htmlText:"
							+ htmlText);
					// 更新分享卡状态
					if (SubjectDetailsActivity.this.mStateHolder != null
							&& mStateHolder.getSubject() != null
							&& mStateHolder.getSubject().isWithRealSpecial()
							&& mStateHolder.getSubject().getShareId()
									.equals(shareId)) {
						String targetActivityHtml = mStateHolder.getSubject()
								.getSpecial().getHtmlContent()
								.replace("请点击此进行交换", "已完成交换");
						mStateHolder.getSubject().getSpecial()
								.setHtmlContent(targetActivityHtml);
						TextView share_card_content = (TextView) findViewById(R.id.textView_content);
						share_card_content.setText(Html.fromHtml(mStateHolder
								.getSubject().getSpecial().getHtmlContent()));
					}
				}
			}
		}

	}

	/**
	 * Deletes the subject on the server. On success it broadcasts "BroadcastType.delete_subject"
	 * and closes the page; on failure it stores the subject locally marked as a failed delete.
	 */
	class TaskDeleteSubject extends AsyncReqTask {

		public TaskDeleteSubject(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return AxisShareProvider.getInstance(
					SubjectDetailsActivity.this).deleteAxisRecord(
					(DeleteSubjectReq) request);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			if (isFinishing()) {
				return;
			}
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
				return;
			}

			if (!res.getCode().equals("100")) {

				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.error(getClass(), res.getDesc());
				// 记下删除失败的主题（delete_status -1），打开时间轴时由 ServiceReDeleteLastFailedDeletedSubject 再删除
				TimeAxisSubjectTable failed = new TimeAxisSubjectTable();
				// The share id fills both the local and server ids of the stored record.
				failed.setLocalId(mStateHolder.getSubject().getShareId());
				failed.setServerId(failed.getLocalId());
				failed.setUserId(UserInfo.getInstance(getApplicationContext()).getMid());
				failed.setContent(mStateHolder.getSubject().getContent());
				failed.setCreatedTime(mStateHolder.getSubject().getCreatedTime());
				AxisDataManager.getInstance(getApplicationContext()).addRecord(failed);
				AxisDataManager.getInstance(getApplicationContext()).markDeleteFailed(failed);
				return;
			}

			StatService.onEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "DeleteTheme");
			BasicApplication.getInstance().trackEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "DeleteTheme");
			sendBroadcast(new Intent("BroadcastType.delete_subject").putExtra(
					"subject", mStateHolder.getSubject()));
			finish();

		}

	}

	/**
	 * Sends a comment report; on success it records the event and shows the server's message.
	 */
	class TaskAccuseComment extends AsyncReqTask {

		public TaskAccuseComment(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return AxisShareProvider.getInstance(
					SubjectDetailsActivity.this).accuseComment(
					(ReportCommentsReq) request);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			if (isFinishing()) {
				return;
			}
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
				return;
			}

			if (!res.getCode().equals("100")) {

				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.error(getClass(), res.getDesc());
				return;
			}

			StatService.onEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "ReportComment");
			BasicApplication.getInstance().trackEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "ReportComment");
			ToastUtil.showLongToast(res.getDesc());
		}

	}

	// 举报主题
	class TaskAccuseSubject extends AsyncReqTask {

		public TaskAccuseSubject(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return AxisShareProvider.getInstance(
					SubjectDetailsActivity.this).accuseSubject(
					(ReportSubjectReq) request);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			if (isFinishing()) {
				return;
			}
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
				return;
			}
			if (!res.getCode().equals("100")) {

				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.error(getClass(), res.getDesc());
				return;
			}

			StatService.onEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "ReportTheme");
			BasicApplication.getInstance().trackEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "ReportTheme");
			ToastUtil.showLongToast(res.getDesc());
		}

	}

	/**
	 * Deletes a comment on the server. On success it removes the row at commentPosition and lowers
	 * the count by one.
	 */
	class TaskDeleteComment extends AsyncReqTask {

		public TaskDeleteComment(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return AxisShareProvider.getInstance(
					SubjectDetailsActivity.this).deleteSubjectComments(
					(DeleteCommentsReq) request);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			if (isFinishing()) {
				return;
			}
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
				return;
			}

			if (!res.getCode().equals("100")) {

				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.error(getClass(), res.getDesc());
				return;
			}

			StatService.onEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "DeleteComment");
			BasicApplication.getInstance().trackEvent(SubjectDetailsActivity.this,
					"MamaClubThemeDetail", "DeleteComment");

			mCommentAdapter.remove(commentPosition);
			setAndUpdateCommentCount(DELETE_COMMENT);
			ToastUtil.showLongToast(res.getDesc());

		}
	}

	/**
	 * Fetches the full subject by share id, using the visitor call for visitors. On success it
	 * builds the subject and then starts the list refresh, which runs even if the response had no
	 * share bean.
	 */
	class TaskLoadSubject extends AsyncReqTask {

		public TaskLoadSubject(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return app.isVisitor() ? CommentProvider.getInstance(
					getApplicationContext()).getCommentShareByIdForVisitor(
					(CommentShareReq) request)
					: CommentProvider
							.getInstance(getApplicationContext())
							.getCommentShareById((CommentShareReq) request);
		}

		@Override
		protected void handleResponse(BaseRes res) {
			if (isFinishing()) {
				return;
			}
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
				return;
			}

			if (!res.getCode().equals("100")) {

				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.error(getClass(), res.getDesc());
				return;
			}

			SubjectDetailsBean response = (SubjectDetailsBean) res;
			BuildSubject(response);
			mAbPullListView.refresh();
		}

		/**
		 * Builds a Y_Subject from the share bean, attaching its author, its special card if any
		 * and its non-null pictures. It then updates the header and count label. A null share bean
		 * leaves the subject unset.
		 */
		private void BuildSubject(SubjectDetailsBean response) {
			TimeAxisShareBean mTimeAxisShareBean = response
					.getTimeAxisShareBean();
			if (mTimeAxisShareBean != null) {
				Y_Subject subject = Y_Subject.createFromBean(response
						.getTimeAxisShareBean());
				List<UserActivityBean> userActivityBeanList = response
						.getUserActivityBeanList();
				searchAndAddSpecialIntoSubject(userActivityBeanList,
						mTimeAxisShareBean, subject);
				Y_User user = Y_User.createFromBean(response
						.getTimeAxisShareBean());
				subject.setUser(user);
				// 图片
				List<Y_Picture> batch = new ArrayList<Y_Picture>();
				if (mTimeAxisShareBean.getTimeAxisSharePicList() != null)
					for (TimeAxisSharePicBean pic : mTimeAxisShareBean
							.getTimeAxisSharePicList()) {
						if (pic != null) {
							Y_Picture picture = Y_Picture.createFromBean(pic);
							batch.add(picture);
						}
					}
				subject.setPicList(batch);
				mStateHolder.setSubject(subject);
				if (getSubjectHeadView() != null) {
					((SubjectDetailsHeadView)getSubjectHeadView()).updateHeadInfo(mStateHolder
							.getSubject());
				}
				displayCommentTotalInfo();
			}
		}

		/**
		 * Finds the first activity bean with the subject's share id, turns it into the subject's
		 * special card and removes it from the response list. index counts null entries too, so it
		 * matches list positions: for [null, other, match], entry 2 is removed.
		 */
		private void searchAndAddSpecialIntoSubject(
				List<UserActivityBean> userActivityBeanList,
				TimeAxisShareBean item, Y_Subject subject) {
			if (userActivityBeanList == null || userActivityBeanList.size() <= 0) {
				return;
			}
			int index = 0;
			boolean isFound = false;
			customLoop: for (UserActivityBean bean : userActivityBeanList) {
				if (bean == null) {
					index++;
					continue customLoop;
				}
				if (bean.getShareId().equals(item.getShareId())) {
					isFound = true;
					Y_Special special = Y_Special.createFromBean(subject, bean);
					subject.setSpecial(special);
					break customLoop;
				}
				index++;
			}
			if (isFound) {
				userActivityBeanList.remove(index);
			}
		}
	}

	/**
	 * Sends a reply to a comment and handles the result of a text reply; any other code shows the
	 * response as a toast.
	 */
	class AddCommentReplayTask extends AsyncReqTask {
		public AddCommentReplayTask(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return CommentProvider.getInstance(getApplicationContext())
					.AddCommentTheComment((AddCommentReq) request);
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (isFinishing()) {
				return;
			}
			// Re-enabled before the result is checked, so a failed send can be retried.
			sendBtn.setEnabled(true);
			if ("100".equals(response.getCode())) {
				if (req.getContentType() == 2) {
					if (response instanceof AddCommentRes) {
						StatService.onEvent(SubjectDetailsActivity.this,
								"MamaClubThemeDetail", "Comment");
						BasicApplication.getInstance().trackEvent(SubjectDetailsActivity.this,
								"MamaClubThemeDetail", "Comment");
						setAndUpdateCommentCount(ADD_COMMENT);
						AddCommentRes commentRes = (AddCommentRes) response;
						Y_Comment comment = new Y_Comment();
						addNewComment(commentRes, comment,
								mStateHolder.COMMENT_COMMENT);
						// After a successful reply the input goes back to commenting on the
						// subject, and the new row is shown at the end of the list.
						mStateHolder.setCommentType(mStateHolder.COMMENT_SUBJECT);
						mCommentAdapter.addComment(comment);
						mCommentAdapter.notifyDataSetChanged();
						mAbPullListView.setSelection(mCommentAdapter.getCount());
					}
					editText.getText().clear();
				}
			} else {
				ToastUtil.showCenteredToast(response);
			}
		}
	}

	/**
	 * Handles both praise (content type 1) and top-level comments (type 2) on the subject.
	 */
	class AddCommentTask extends AsyncReqTask {
		int mPosition = 0;

		public AddCommentTask(Context context) {
			super(context);
		}

		public AddCommentTask(Context context, int position) {
			super(context);
			mPosition = position;
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return CommentProvider.getInstance(getApplicationContext())
					.AddComment((AddCommentReq) request);
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (isFinishing()) {
				return;
			}
			sendBtn.setEnabled(true);
			try {
				if ("100".equals(response.getCode())) {
					// A praise only bumps the praise count; the input is cleared either way.
					if (req.getContentType() == 1) {
						setAndUpdatePariseCount();
					} else {
						StatService.onEvent(SubjectDetailsActivity.this,
								"MamaClubThemeDetail", "Comment");
						BasicApplication.getInstance().trackEvent(SubjectDetailsActivity.this,
								"MamaClubThemeDetail", "Comment");
						setAndUpdateCommentCount(ADD_COMMENT);
						AddCommentRes commentRes = (AddCommentRes) response;
						Y_Comment comment = new Y_Comment();
						addNewComment(commentRes, comment,
								mStateHolder.COMMENT_SUBJECT);
						mCommentAdapter.addComment(comment);
						mCommentAdapter.notifyDataSetChanged();
						int count = mCommentAdapter.getCount();
						mAbPullListView.setSelection(count);
						try {
							
							// Compares the server comment count with the loaded rows. Example: 25
							// against 21 calls changeFootViewStatus(false), and 21 against 21
							// calls it with true.
							int r = Integer.parseInt(mStateHolder.getSubject().getCommentCount());
							if(r> mCommentAdapter.getCount()){
								mAbPullListView.changeFootViewStatus(false);
							}else{
								mAbPullListView.changeFootViewStatus(true);
							}
							
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
					editText.getText().clear();
				} else {
					ToastUtil.showCenteredToast(response);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	private void show() {
		// Shows the input bar and focuses the field before asking for the keyboard.
		layoutOfEdit.setVisibility(View.VISIBLE);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showSoftKeyboard();
	}

	/**
	 * 隐藏软键盘 & 控制部件隐藏
	 * */
	private void hideAll() {
		// Only an empty input drops a reply target, so a half-written reply keeps its target while
		// the keyboard is closed.
		if ("".equals(editText.getText().toString())) {
			mStateHolder.setCommentType(mStateHolder.COMMENT_SUBJECT);
			editText.setHint("说几句吧~");
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		keyboadIsShow = false;
	}

	/**
	 * 弹出软键盘
	 * */
	private void showSoftKeyboard() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0); // 显示软键盘
				timer.cancel();
			}
		}, 200);

		keyboadIsShow = true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean conSum = false;

		// A back key event while the keyboard flag is set only closes the keyboard and is
		// consumed, so it does not reach onBackPressed; every other event is dispatched normally.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && keyboadIsShow) {
			hideAll();
			conSum = true;
		} else {
			conSum = super.dispatchKeyEvent(event);
		}
		return conSum;
	}

}
