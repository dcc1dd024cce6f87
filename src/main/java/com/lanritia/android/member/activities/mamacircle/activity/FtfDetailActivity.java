/*
 * Shows one Ftf event with its comment list, and lets the user join, cancel, sign in, share,
 * delete the event, and post, reply to, report, copy or delete comments. The "ftfid" intent extra
 * becomes the cursor of the FtfCommentState in ftfHelper, which all handlers share. That state
 * holds the loaded Y_Ftf, the reply mode and target, locally added comment ids ("mentions"), and
 * the refreshing, submitting and editing flags. A pull-down runs an AbTaskItem that loads the
 * event through dataService. ftfBridge converts the reply, and the header, bottom bars and first
 * comment page are rebuilt from it. A pull-up pages further comments by creation time, and the two
 * flags tell the shared handlers whether to append or replace.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.ShareDialogHelper;
import com.lanritia.android.member.activities.mamacircle.adapter.CommentAdapter;
import com.lanritia.android.member.activities.mamacircle.adapter.CommentListener;
import com.lanritia.android.member.activities.mamacircle.bridge.FtfDetailBridge;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.ImageReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.PageReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.ReplyReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.SubjectReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.TopicReqBean;
import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.activities.mamacircle.e.FirstSpeakPrefs;
import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share2.FtfActionService;
import com.lanritia.android.member.activities.mamacircle.widget.FtfDetailHeadView;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AddCommentRes;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ResourceAsColor")
public class FtfDetailActivity extends BaseActivity {

	/**
	 * Inform types for a comment report; showReportDialog maps menu index 0, 1, 2, 3 to FIRST,
	 * SECOND, THIRD, FOURTH in that order.
	 */
	private static final String REPORT_TYPE_FOURTH = "54";
	private static final String REPORT_TYPE_THIRD = "53";
	private static final String REPORT_TYPE_SECOND = "52";
	private static final String REPORT_TYPE_FIRST = "51";
	
	/**
	 * Set to this activity in initViews; dialogs, tasks and UserInfo lookups use it.
	 */
	Context context;
	
	CommonDialog deleteConfirmDialog;
	AsynShareDialog commentOptionsDialog;
	AsynShareDialog myCommentOptionsDialog;
	AsynShareDialog reportDialog;
	//举报评论的异步回调方法
	ReportCommentCallback reportTask;
	DeleteCommentCallback deleteCommentTask;
	
	/**
	 * Adapter position of the comment last tapped, set in onCommentClick; the report and reply
	 * actions read it later, when the user picks from a dialog.
	 */
	int selectedPosition;
	
	private static final String SIGNUP_TIPS_URL = "/html5/sns/ftf/signup_tips.html?topicId=";
	
	TextView dayTextView;
	
	private View headView;
	
	/**
	 * btnLayout (join/sign-in bar) and sendContentLayout (comment input bar) are switched as a
	 * pair, so one is visible while the other is gone.
	 */
	LinearLayout btnLayout;
	
	private LinearLayout sendBtnLayout;
	RelativeLayout sendContentLayout;
	Button joinButton;
	EditText inputEditText;
	Button sendButton;
	/**
	 * Shared page state; it stays null when the intent has no "ftfid" extra, and onResume checks
	 * for that case.
	 */
	FtfCommentState ftfHelper;
	/**
	 * Rebuilt on every sendComment call.
	 */
	AddCommentReq addCommentReq;

	/**
	 * 评论列表，下拉刷新可以获取
	 */
	AbPullListView listView;
	CommentAdapter commentAdapter;
	/**
	 * 获取数据的任务队列
	 */
	private AbTaskQueue taskQueue;
	protected AsynShareDialog copyDialog;
	/**
	 * Comment targeted by the copy dialog, read from the adapter at long-press time.
	 */
	Y_Comment longClickedComment;
	/**
	 * Comment being replied to; replyToComment sets it from the adapter by position.
	 */
	private Y_Comment clickedComment;//点击的评论
	/**
	 * Comment whose options menu is open; the delete action passes it to confirmDeleteComment.
	 */
	private Y_Comment optionsComment;
	private int commentCount = 0;//评论数量
	private ShareDialogHelper shareHelper;
	private String daysText;
	
	FtfActionService dataService;
	FtfDetailBridge ftfBridge;
	FtfRemoveTask deleteFtfTask;
	
	CommonDialog warningDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById call below depends
		// on it.
		super.setContentView(R.layout.mamacircle_ftf_detail_activity);
		initViews();
	}

	/**
	 * initData must run before initListView: the refresh started here calls pullDownLoad, which
	 * writes flags on ftfHelper. initListView must also assign listView before refresh() is
	 * called.
	 */
	private void initViews() {
		context = this;
		initTitleBar();
		initData();
		initListView();
		//从服务器获取评论列表
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			listView.refresh();
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}

		
		// Both bottom bars start hidden; updateJoinButton picks which one shows once the event has
		// loaded.
		btnLayout = (LinearLayout) findViewById(R.id.mamaircle_ftf_detail_btnlayout);
		btnLayout.setVisibility(View.GONE);
		
		sendContentLayout = (RelativeLayout) findViewById(R.id.mamaircle_ftf_detail_sendcontentlayout);
		sendContentLayout.setVisibility(View.GONE);
		inputEditText = (EditText) findViewById(R.id.mamaircle_ftf_detail_input);
		sendButton = (Button) findViewById(R.id.mamaircle_ftf_detail_send);
		sendButton.setOnClickListener(this);
		sendBtnLayout = (LinearLayout) findViewById(R.id.mamacircle_ftf_detail_btnsend);
		dayTextView = (TextView) findViewById(R.id.mamacircle_ftf_detail_day);
		dayTextView.setVisibility(View.GONE);
		joinButton = (Button) findViewById(R.id.mamacircle_ftf_detail_join);
		sendBtnLayout.setOnClickListener(this);
		joinButton.setOnClickListener(this);
	}
	
	/**
	 * The creator check compares the creator uid with the current user's bid, ignoring case. The
	 * creator gets the text "删除", which onClick routes to the delete confirmation. Everyone else
	 * gets a share icon sized to the ddiy25 dimension in both directions.
	 */
	private void setupRightButton() {
		if (ftfHelper.getFtf().getCreatedUid() != null && ftfHelper.getFtf().getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(context).getBid()) ) {
			rightButton.setText("删除");	
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
			params.width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
			params.height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
			rightButton.setLayoutParams(params);
			setRightButtonBackground(R.drawable.mamaknow_pop_share);
		}
		setRightButtonVisibility(View.VISIBLE);
	}
	
	private void initData() {
		dataService = new FtfActionService();
		taskQueue = AbTaskQueue.getInstance();
		ftfBridge = new FtfDetailBridge(this);
		// The state object is created only when an "ftfid" extra exists; that id becomes the
		// cursor used as topic and subject id in the requests.
		if(getIntent()!=null){
			String ftfid = getIntent().getStringExtra("ftfid");
			if(ftfid!=null){
				ftfHelper = new FtfCommentState(this);
				ftfHelper.setCursor(ftfid);
			}
		}
	}
	
	/**
	 * If the header already exists, it is only refreshed with the new event. Otherwise it is
	 * built, tagged, given a click listener and attached together with a new adapter.
	 * setupRightButton runs on every call, so the title-bar button follows the loaded event's
	 * creator.
	 */
	void bindHeadView(Y_Ftf y_ftf){
		if(headView!=null){
			((FtfDetailHeadView)headView).updateHeadView(y_ftf);
		}else{
			headView = new FtfDetailHeadView(this, y_ftf);
			((FtfDetailHeadView) headView).init();
			// 设置View的Tag，方便在其他地方获得它
			headView.setTag("FtfDetailHeadView");
			headView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A header tap counts only strictly inside the join window (after join begin,
					// before join end). It brings back the join bar and closes the input.
					if (ftfHelper.getFtf() != null && DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinBeginTime()) > 0
							&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinEndTime()) < 0 ) {
						btnLayout.setVisibility(View.VISIBLE);
						sendContentLayout.setVisibility(View.GONE);
						hideInputBox();
					}
				}
			});
			// 初始化设置评论列表适配器

			commentAdapter = new CommentAdapter(this, commentListener);
			// The header and adapter are attached in an order that depends on the SDK level:
			// adapter first above GINGERBREAD_MR1, header first on older versions.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				listView.setAdapter(commentAdapter);
				listView.addHeaderView(headView);
			} else {
				listView.addHeaderView(headView);
				listView.setAdapter(commentAdapter);
			}
		}
		setupRightButton();
	}

	/**
	 * Builds an empty header before any data arrives, so the list and adapter exist before the
	 * first load. The tag lets findHeadView find it later.
	 */
	private void initHeadView() {
		headView = new FtfDetailHeadView(this);
		((FtfDetailHeadView) headView).init();
		// 设置View的Tag，方便在其他地方获得它
		headView.setTag("FtfDetailHeadView");
		headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event is read at click time, so the check always uses the latest loaded
				// Y_Ftf.
				Y_Ftf y_ftf = ftfHelper.getFtf();
				if (y_ftf != null && DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), y_ftf.getJoinBeginTime()) > 0
						&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), y_ftf.getJoinEndTime()) < 0 ) {
					btnLayout.setVisibility(View.VISIBLE);
					sendContentLayout.setVisibility(View.GONE);
					hideInputBox();
				}
			}
		});
		// 初始化设置评论列表适配器

		commentAdapter = new CommentAdapter(this, commentListener);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			listView.setAdapter(commentAdapter);
			listView.addHeaderView(headView);
		} else {
			listView.addHeaderView(headView);
			listView.setAdapter(commentAdapter);
		}
	}
	
	/**
	 * Chooses the bottom bar from the user's role and the current time. For the creator: before
	 * activity begin, the bar shows "邀请朋友捧场"; after that, the input bar shows. For other users:
	 * inside the join window, the bar shows join or cancel. From one hour before start until the
	 * end, it shows a sign-in button. At any other time, the input bar shows.
	 */
	private void updateJoinButton(Y_Ftf ftf){
		if (ftfHelper.getFtf().getCreatedUid() != null && ftfHelper.getFtf().getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(context).getBid()) ) {
			if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftf.getActivityBeginTime()) < 0) {
				btnLayout.setVisibility(View.VISIBLE);
				sendContentLayout.setVisibility(View.GONE);
				joinButton.setText("邀请朋友捧场");
				joinButton.setTextColor(getResources().getColor(R.color.white));
				joinButton.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_join_bg);
			} else {
				btnLayout.setVisibility(View.GONE);
				sendContentLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftf.getJoinBeginTime()) > 0
					&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftf.getJoinEndTime()) < 0 ) {
				btnLayout.setVisibility(View.VISIBLE);
				sendContentLayout.setVisibility(View.GONE);
				// When the user has joined, the cancel styling is used and the days-left text
				// becomes visible.
				if (ftfHelper.getFtf().getUserHadJoin().equals("0")) {//没有参加活动
					joinButton.setText("我要报名");
					joinButton.setTextColor(getResources().getColor(R.color.white));
					joinButton.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_join_bg);
					dayTextView.setVisibility(View.GONE);
				} else {
					joinButton.setText("取消报名");
					joinButton.setTextColor(getResources().getColor(R.color.ftf_btn_text));
					joinButton.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_cancel_bg);
					updateDaysLeft();
					dayTextView.setVisibility(View.VISIBLE);
				}
			} else {
				// 如果当前时间 晚于 活动开始前1个小时  并且  当前时间 早于 活动结束时间
				if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), DateUtils.addHours(ftf.getActivityBeginTime(), -1)) > 0 
						&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftf.getActivityEndTime()) < 0 ) {
					// When userHadSign is empty, neither bar's visibility changes in this branch.
					if(!TextUtils.isEmpty(ftf.getUserHadSign())){
						if(ftf.getUserHadSign().equals("0")){
							btnLayout.setVisibility(View.VISIBLE);
							sendContentLayout.setVisibility(View.GONE);
							// Only a hadCoupon of exactly "1" switches the label to the coupon
							// sign-in text; the button looks the same either way.
							if(!TextUtils.isEmpty(ftf.getHadCoupon()) && ftf.getHadCoupon().equals("1")){
								//签到领券
								joinButton.setText("签到领券");
								joinButton.setTextColor(getResources().getColor(R.color.white));
								joinButton.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_join_bg);
							}else{
								joinButton.setText("我要签到");
								joinButton.setTextColor(getResources().getColor(R.color.white));
								joinButton.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_join_bg);
							}
						}else{
							btnLayout.setVisibility(View.GONE);
							sendContentLayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					btnLayout.setVisibility(View.GONE);
					sendContentLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Posted by handleFtfResponse through runOnUiThread. It rebinds the header first, then the
	 * join bar, both from the event just stored in ftfHelper.
	 */
	Runnable updateUiRunnable = new Runnable() {
		@Override
		public void run() {
			bindHeadView(ftfHelper.getFtf());
			updateJoinButton(ftfHelper.getFtf());
		}
	};
	
	/**
	 * Whole days come from integer division of the time difference in milliseconds by 86400000,
	 * plus one. Example: a difference of 129600000 ms (36 hours) gives 1 + 1 = 2. A difference of
	 * 5 hours gives 0 + 1 = 1.
	 */
	final void updateDaysLeft() {
		Long daysLeft = DateUtils.getTimeDiffMillis(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getActivityBeginTime()) / 86400000L + 1L;
		// The %s in this HTML template receives the day count; Html.fromHtml renders the line
		// break, colour and size tags.
		daysText = "距活动开始<br>还有<font color=\"#ff6700\"><strong><big>%s</big></strong></font>天";
		dayTextView.setText(Html.fromHtml(String.format(daysText, daysLeft)));
	}
	
	/**
	 * The right button stays hidden until the event loads and bindHeadView calls setupRightButton.
	 * Taps on the title, left button and right button all go to onClick.
	 */
	private void initTitleBar() {
		titleLayout.setBackgroundResource(R.drawable.selector_submit_order_header_bg);
		setRightButtonText("");
		setRightButtonVisibility(View.GONE);
		setLeftButtonVisibility(View.VISIBLE);
		findViewById(R.id.mkt_top_right_btn).setOnClickListener(this);
		findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
		findViewById(R.id.menutitle).setOnClickListener(this);
		setTitleText("活动详情");
	}

	private void initListView() {
		listView = (AbPullListView) findViewById(R.id.ftf_detail_comment_listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progressbar_loading_anim));
		listView.getFooterView()
				.setFooterProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progressbar_loading_anim));
		// Row taps do nothing here; comment taps reach commentListener through the adapter.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
		
		// This must run after listView is assigned, because it attaches the header and the adapter
		// to it.
		initHeadView();

		/**
		 * 下拉获取第一页ftf详情的异步任务
		 */
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			
			BaseRes result;
			@Override
			public void get() {
				// Nothing is requested once the activity is finishing, so update then receives a
				// null result.
				if (!FtfDetailActivity.this.isFinishing()) {
					try {
						TopicReqBean req = new TopicReqBean();
						req.setTopicId(ftfHelper.getCursor());
						result = dataService.shareFtf(req);
						item.setResult(result);
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				}
			}

			@Override
			public void update() {
				if (!FtfDetailActivity.this.isFinishing()) {
					listView.stopRefresh();
					handleFtfResponse(result);
				}
			}
		};
		
		/**
		 * 上拉获取更多评论的异步任务
		 */
		final AbTaskItem item1 = new AbTaskItem();
		item1.listener = new AbTaskListener() {
			
			BaseRes result;
			@Override
			public void get() {
				if (!FtfDetailActivity.this.isFinishing()) {
					try {
						PageReqBean req = new PageReqBean();
						req.setPageName(ftfHelper.getFtf().getSubject().getShareId());
						// The literal page fields are passed as they are. Separately,
						// handleCommentsResponse treats a batch of fewer than 10 comments as the
						// last page.
						req.setPageTitle("1");
						req.setPageTopic("10");
						
						//用列表中最后一个非本地评论的生成时间作为分页位置
						req.setPageImage(commentAdapter.findCreatedTimeExcluding(ftfHelper.getMentions()));
						
						result = dataService.getCommentDetails(req);
						item1.setResult(result);
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				}
			}

			@Override
			public void update() {
				if (!FtfDetailActivity.this.isFinishing()) {
					listView.stopLoadMore();
					handleCommentsResponse(result);
				}
			}
		};

		// Each callback returns whether a load was started. Offline, it returns false after
		// showing a toast, and no task is queued.
		listView.setAbOnListViewListener(new AbOnListViewListener() {
			// 下拉刷新数据
			@Override
			public boolean onRefresh() {
				boolean isNetAvailable=false;
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					pullDownLoad(item);
					isNetAvailable=true;
				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
				return isNetAvailable;
				
			}
			// 加载更多数据
			@Override
			public boolean onLoadMore() {
				boolean isNetAvailable=false;
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					pullUpLoad(item1);
					isNetAvailable=true;
				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
				return isNetAvailable;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menutitle:
			// A title tap uses a wider window than the header tap: from join begin to activity
			// end, not to join end.
			if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinBeginTime()) > 0
					&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getActivityEndTime()) < 0) {
				btnLayout.setVisibility(View.VISIBLE);
				sendContentLayout.setVisibility(View.GONE);
				hideInputBox();
			}
			break;
			// 右上角分享
		case R.id.mkt_top_right_btn:
			//分享||删除
			if (ftfHelper.getFtf().getCreatedUid() != null && ftfHelper.getFtf().getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(context).getBid()) ) {
				showConfirmDialog("是否确认删除活动？", 0, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SubjectReqBean req = new SubjectReqBean();
						req.setSubjectId(ftfHelper.getCursor());
						deleteFtfTask = new FtfRemoveTask(FtfDetailActivity.this, context);
						deleteFtfTask.displayProgressDialog(R.string.please_wait);
						deleteFtfTask.execute(req);
						dismissConfirmDialog();
					}
				},new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismissConfirmDialog();
					}
				});
				
			}else{
				shareHelper = new ShareDialogHelper(this, ftfHelper.getFtf());
				StatService.onEvent(this, "ActivityDetail", "Share");
				BasicApplication.getInstance().trackEvent(this, "ActivityDetail", "Share");
			}
			break;
		//关闭当前页
		case R.id.mkt_top_left_btn:
			finish();
			break;
		// Visitors are sent to login. Other users get the input bar, and the keyboard opens unless
		// inputShowing says it is already up.
		case R.id.mamacircle_ftf_detail_btnsend:
				if (BasicApplication.getInstance().isVisitor()) {
					BasicApplication.getInstance().goToLogin(this, null);
				} else {
					btnLayout.setVisibility(View.GONE);
					sendContentLayout.setVisibility(View.VISIBLE);
					if (!inputShowing) {
						showInputBox();
					}
				}
			break;
		// Same role and time checks as updateJoinButton, so each label leads to its matching
		// action. The creator can only share, and only before the start. Other users join or
		// cancel during the join window, or open the sign-in scanner from one hour before start to
		// the end.
		case R.id.mamacircle_ftf_detail_join:
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
			} else {
				if (ftfHelper.getFtf().getCreatedUid() != null && ftfHelper.getFtf().getCreatedUid().equalsIgnoreCase(UserInfo.getInstance(context).getUser().getBid()) ) {
					// 判断 当前时间是否小于  活动开始时间
					if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getActivityBeginTime()) < 0) {
						shareHelper = new ShareDialogHelper(this, ftfHelper.getFtf());
						StatService.onEvent(this, "ActivityDetail", "Share");
						BasicApplication.getInstance().trackEvent(this, "ActivityDetail", "Share");
					}
				} else {
					if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinBeginTime()) > 0
							&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinEndTime()) < 0 ) {
	  					if (ftfHelper.getFtf().getUserHadJoin().equals("0")) {//没有参加活动
							JoinTask task = new JoinTask(this, context);
							task.displayProgressDialog(R.string.doing_req_message);
							ReplyReqBean req = new ReplyReqBean();
							req.setReplyTarget(ftfHelper.getFtf().getId());
							task.execute(req);
							// Marks the page as changed, so onResume reloads the event once the
							// user returns.
							ftfHelper.setEditing(true);
						} else {
							CancelJoinTask task = new CancelJoinTask(this, context);
							task.displayProgressDialog(R.string.doing_req_message);
							ImageReqBean req = new ImageReqBean();
							// The cancel request carries the event's joinMemberId through
							// ImageReqBean.setImageUrl.
							req.setImageUrl(ftfHelper.getFtf().getJoinMemberId());
							task.execute(req);
						}
					} else {
						// 如果当前时间 晚于 活动开始前1个小时  并且  当前时间 早于 活动结束时间
						if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), DateUtils.addHours(ftfHelper.getFtf().getActivityBeginTime(), -1)) > 0 
								&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getActivityEndTime()) < 0 ) {
							openSignInScan();
						}
					}
				}
			}
			break;
		case R.id.mamaircle_ftf_detail_send:
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
				// This break leaves the switch early, so visitors never reach the send logic.
				break;
			}
			if (ftfHelper.getFtf() != null) {
				// Content type 2 is the text comment type; sendComment ignores empty text for it.
				sendComment(2);
			} else {
				ToastUtil.showLongToast("该主题目前不能发送评论，请刷新页面，稍后再试");
			}
			
			// After a send, the join bar returns only inside the join window; otherwise the input
			// bar stays.
			if (ftfHelper.getFtf() != null
					&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinBeginTime()) > 0
					&& DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), ftfHelper.getFtf().getJoinEndTime()) < 0 ) {
					btnLayout.setVisibility(View.VISIBLE);
					sendContentLayout.setVisibility(View.GONE);
				}
			break;
		default:
			break;
		}
	}
	
	
	
	private void openUserProfile(Y_User user) {
		startActivity(ActivityIntents.buildPersonalTimeAxisIntent(this, user));
	}

	/**
	 * 弹出举报菜单
	 */
	final void showReportDialog() {
		if (reportDialog == null) {
			String items[] = { "骚扰信息", "垃圾广告", "恶意误导", "诈骗信息" };
			reportDialog = new AsynShareDialog(context, R.style.MyDialogStyle,
					items);
			reportDialog.setTitle("请选择");
			reportDialog.setItemClickListener(new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View v, int index) {
					Y_Comment cm = commentAdapter.getComment(selectedPosition);
					if (cm == null) {
						ToastUtil.showLongToast("请求消息已经删除");
						return;
					}
					ReportCommentsReq req = new ReportCommentsReq();
					req.setCommentId(cm.getCommentId());
					req.setShareId(ftfHelper.getFtf().getSubject().getShareId());
					switch (index) {
					case 0:// 骚扰信息
						req.setInformType(REPORT_TYPE_FIRST);
						break;
					case 1:// 垃圾广告
						req.setInformType(REPORT_TYPE_SECOND);
						break;
					case 2:// 恶意误导
						req.setInformType(REPORT_TYPE_THIRD);
						break;
					case 3:// 诈骗信息
						req.setInformType(REPORT_TYPE_FOURTH);
						break;
					// There are only four items, so only indices 0 to 3 occur; any other index
					// would leave the inform type unset.
					default:
						break;
					}

					reportTask = new ReportCommentCallback(
							FtfDetailActivity.this, FtfDetailActivity.this);
					reportTask.execute(req);

					// 在点击事件中增加对话框的关闭
					reportDialog.dismiss();
				}
			});
		}
		reportDialog.show();
	}
	

	/**
	 * 弹出确认删除评论对话框
	 */
	private void confirmDeleteComment(final Y_Comment comment) {
		if (deleteConfirmDialog == null || !deleteConfirmDialog.isShowing()) {
			String items[] = { "确定", "取消" };
			deleteConfirmDialog = new CommonDialog(context, items);
			deleteConfirmDialog.setMessagePadding(12, 12, 12, 12);
			deleteConfirmDialog.setMessage("确定删除评论吗？");
			deleteConfirmDialog
					.setOnButtonClickListener(new ViewIndexListener() {

						@Override
						public void onViewIndexChanged(View v, int index) {
							// Index 0 is "确定". The comment id is turned into a string, and the
							// share id is taken from the comment itself.
							if (index == 0) {
								DeleteCommentsReq req = new DeleteCommentsReq();
								req.setCommentId(String.valueOf(comment
										.getCommentId()));
								req.setShareId(comment.getShareId());
								deleteCommentTask = new DeleteCommentCallback(
										FtfDetailActivity.this,
										FtfDetailActivity.this);

								deleteCommentTask.execute(req);
								deleteConfirmDialog.dismiss();
							} else {
								deleteConfirmDialog.dismiss();
							}
						}
					});
		}
		if (!deleteConfirmDialog.isShowing()) {
			deleteConfirmDialog.show();
		}
	}
	
	/**
	 * 处理对评论的点击事件
	 */
	public CommentListener commentListener = new CommentListener() {
		
		@Override
		public void onUserClick(Y_User user) {
			// A comment without a commenter gets a toast instead of a profile screen.
			if(user!=null){
				openUserProfile(user);
			}else{
				ToastUtil.showLongToast("该评论发布者已丢失，暂不可点击查看个人时光轴 ");
			}
		}
		
		
		
		/**
		 * 显示第一次回复帖子的警告对话框
		 */
		final void showWarningDialog() {
			if (warningDialog == null) {
				warningDialog = new CommonDialog(FtfDetailActivity.this,
						new String[] { "我知道了" });
				warningDialog.setMessagePadding(12, 12, 12, 12);
				warningDialog
						.setMessage(getString(R.string.mamacircle_warning_rule));
				warningDialog
						.setOnButtonClickListener(new ViewIndexListener() {
							@Override
							public void onViewIndexChanged(View v, int index) {
								switch (index) {
								case 0:
									warningDialog.dismiss();
									break;
								default:
									break;
								}
							}
						});
			}
			if (!warningDialog.isShowing()) {
				warningDialog.show();
			}
		}
		
		/**
		 * 评论点击事件
		 */
		@Override
		public void onCommentClick(final Y_Comment comment,int position) {
			if (comment != null) {
				selectedPosition = position;
				optionsComment = comment;
				// 如果该评论不是自己的
				if (!comment.isMyComment(context)) {
					if (commentOptionsDialog == null) {
						String items[] = null;
						if (Y_User.isTheSameUser(
								UserInfo.getInstance(getApplicationContext())
										.getY_User(), comment.getCommenter())) {
							items = new String[] { "回复", "举报", "删除" };
						} else {
							items = new String[] { "回复", "举报" };
						}

						commentOptionsDialog = new AsynShareDialog(context,
								R.style.MyDialogStyle, items);
						commentOptionsDialog
								.setItemClickListener(new ViewIndexCallback() {
									@Override
									public void onViewIndexSelected(View v,
											int index) {
										// Visitors are sent to login, whatever item they pick.
										if (app.isVisitor()) {
											app
													.goToLogin(FtfDetailActivity.this, null);
										} else {
											switch (index) {
											case 0:
												// On the very first reply, the warning is shown and
												// the flag is cleared, and no reply is opened. Later
												// taps open the reply. The input bar is shown in
												// both cases.
												FirstSpeakPrefs firstSpeak = new FirstSpeakPrefs(
														getApplicationContext());
												if (firstSpeak.getFirstSpeak()) {
													firstSpeak
															.setFirstSpeak(false);
													showWarningDialog();
												} else {
													replyToComment(v,
															selectedPosition);
												}
												btnLayout
														.setVisibility(View.GONE);
												sendContentLayout
														.setVisibility(View.VISIBLE);
												commentOptionsDialog
														.dismiss();
												break;
											case 1:// 举报
												showReportDialog();
												commentOptionsDialog
														.dismiss();
												break;
											case 2:// 删除
												confirmDeleteComment(optionsComment);
												commentOptionsDialog
														.dismiss();
												break;
											default:
												commentOptionsDialog.dismiss();
												break;
											}
										}
									}
								});
					}
					commentOptionsDialog.setTitle("请选择");
					commentOptionsDialog.show();
				} else {
					// 自己的评论，只能点击回复和删除
					if (myCommentOptionsDialog == null) {
						// Menu indices for own comments: 0 replies, 1 deletes.
						String items[] = new String[] { "回复", "删除" };
						myCommentOptionsDialog = new AsynShareDialog(context,
								R.style.MyDialogStyle, items);
						myCommentOptionsDialog
								.setItemClickListener(new ViewIndexCallback() {
									@Override
									public void onViewIndexSelected(View v,
											int index) {
										if (app.isVisitor()) {
											app
													.goToLogin(FtfDetailActivity.this, null);
										} else {
											switch (index) {
											case 0:
												FirstSpeakPrefs firstSpeak = new FirstSpeakPrefs(
														getApplicationContext());
												if (firstSpeak.getFirstSpeak()) {
													firstSpeak
															.setFirstSpeak(false);
													showWarningDialog();
												} else {
													replyToComment(v,
															selectedPosition);
												}
												btnLayout
														.setVisibility(View.GONE);
												sendContentLayout
														.setVisibility(View.VISIBLE);
												myCommentOptionsDialog.dismiss();
												break;
											case 1:// 删除
												confirmDeleteComment(optionsComment);
												myCommentOptionsDialog.dismiss();
												break;
											default:
												myCommentOptionsDialog.dismiss();
												break;
											}
										}
									}
								});
					}
					myCommentOptionsDialog.setTitle("请选择");
					myCommentOptionsDialog.show();
				}
			}

		}
	
		
		@Override
		public void onCommentLongPress(Y_Comment comment, int position) {
			longClickedComment = commentAdapter.getComment(position);
			if (longClickedComment.getCommenter() != null) {
				if (copyDialog == null) {
					String items[] = new String[] { "复制文字" };
					copyDialog = new AsynShareDialog(FtfDetailActivity.this,
							R.style.MyDialogStyle, items);
					copyDialog.setItemClickListener(new ViewIndexCallback() {
						@SuppressLint("NewApi")
						@Override
						public void onViewIndexSelected(View v, int index) {
							switch (index) {
							case 0:
								// The android.content.ClipboardManager setText call copies plain
								// text.
								ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext()
										.getSystemService(Context.CLIPBOARD_SERVICE);
								clipboardManager
										.setText(longClickedComment
												.getCommentContent());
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

	/**
	 * 调出软键盘准备好回复评论
	 * 
	 * @param commentView
	 * @param position
	 */
	private void replyToComment(View commentView, int position) {
		// 取出这条评论在数据中的位置，从0开始
		clickedComment = commentAdapter.getComment(position);
		if (clickedComment.getCommenter() != null) {
			// Switches to reply mode (2). The comment id becomes the reply target, and the
			// commenter is kept as the user later set as the original user in applyCommentResult.
			ftfHelper.setUser(clickedComment.getCommenter());
			ftfHelper.setMode(2);
			ftfHelper.setReplyTo(clickedComment.getCommentId());
			ftfHelper.setCommentId(clickedComment.getCommenter().getUserId());
			
			// The input is cleared and the hint names the person being replied to, e.g. "回复"
			// followed by the nickname and ":".
			inputEditText.setText("");
			inputEditText.setHint("回复" + clickedComment.getCommenter().getNickname() + ":");
			if (!inputShowing) {
				showInputBox();
			}
			// After the keyboard opens, the list scrolls so the comment being answered is not
			// hidden.
			scrollToComment(commentView, position);
		}
	}

	/**
	 * 显示输入条
	 */
	private void showInputBox() {
		// 显示输入框区域
		sendContentLayout.setVisibility(View.VISIBLE);
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.requestFocus();
		// 显示系统输入键盘
		showSoftKeyboard();
	}

	/**
	 * 发送评论
	 * 
	 * @param contentType
	 *            评论类型
	 */
	private void sendComment(final int contentType) {
		String text = inputEditText.getText().toString();
		if (contentType == 2
				&& TextUtils.isEmpty(text)) {
			// 如果没输入内容，就返回
			return;
		}
		sendButton.setEnabled(false);
		Y_Subject subject = ftfHelper.getFtf().getSubject();
		addCommentReq = new AddCommentReq();
		if(subject!=null){
			addCommentReq.setShareId(subject.getShareId());
		}
		
		addCommentReq.setContentType(contentType);
		addCommentReq.setLatitude(CityPreferences
				.getLatitude(getApplication()));
		addCommentReq.setLongitude(CityPreferences
				.getLongitude(getApplication()));
		
		LocationDao dao = LocationDao.getInstance(this);
		
		String cityCode = dao.queryCodeByName(CityPreferences
				.getCity(getApplication()));
		addCommentReq.setCityCode(cityCode);
		
		if (contentType == 2) {
			addCommentReq.setContent(inputEditText.getText().toString());
		}  
		
		// The mode comes from ftfHelper: hideInputBox resets it to 1, and replyToComment sets 2.
		if (ftfHelper.getMode() == 1) {//对活动发评论
			new FtfSendCommentCallback(this,this).execute(addCommentReq);
		} else if (ftfHelper.getMode() == 2) {//回复评论
			addCommentReq.setCommentedId(ftfHelper.getReplyTo());
			new FtfCommentCallback(this,this).execute(addCommentReq);
		} 

		// The typed text is deliberately left in the field. applyCommentResult copies the comment
		// content from inputEditText, so it must still be there when that runs.
		inputEditText.setHint("说几句吧~");
		hideInputBox();
	}

	/**
	 * Finds the header by its tag; returns null before initListView has assigned listView.
	 */
	final View findHeadView() {
		return listView != null ? listView.findViewWithTag("FtfDetailHeadView") : null;
	}

	/**
	 * 用服务器返回的结果补全本地新评论
	 * @param res
	 * @param newComment
	 * @param contentType
	 */
	void applyCommentResult(AddCommentRes res,
			Y_Comment newComment, int contentType) {
		String commentId = res.getCommentId();
		String createdTime = res.getCreatedTime();
		String shareId=res.getShareId();
		newComment.setCommentId(commentId);
		newComment.setShareId(shareId);
		newComment.setCreatedTime(createdTime);
		
		Y_User commenter=new Y_User();
		commenter=UserInfo.getInstance(getApplicationContext()).getY_User();
		newComment.setCommenter(commenter);
		newComment.setCommentContent(inputEditText.getText().toString());
		newComment.setHadRead("-1");
		newComment.setRegionDesc(CityPreferences
				.getCity(getApplication()));
		if (contentType == 2) {
		
			Y_User y_User=new Y_User();
			y_User = ftfHelper.getUser();
			newComment.setOriginalUser(y_User);
			
		}
		ftfHelper.appendMention(commentId);
	}
	
	
	/**
	 * 收起输入条
	 */
	final void hideInputBox() {
		if ("".equals(inputEditText.getText().toString())) {
			// 如果输入内容为空，就重置新条目的默认设置
			ftfHelper.setMode(1);
			inputEditText.setHint("说几句吧~");
		}
		// 隐藏系统输入键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

		// 同时把状态设为false
		inputShowing = false;
	}

	/**
	 * Tracks whether the keyboard was requested, so the send bar and the reply flow do not open it
	 * twice.
	 */
	private boolean inputShowing = false;

	/**
	 * 延迟200ms后显示系统输入键盘
	 */
	private void showSoftKeyboard() {

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) inputEditText
						.getContext().getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(inputEditText, 0);
				timer.cancel();
			}
		}, 200);
		// 表示键盘正显示
		inputShowing = true;
	}

	/**
	 * 让新加入的评论显示在最佳位置
	 * 
	 * @param taget
	 * @param position
	 */
	private void scrollToComment(View taget, int position) {

		int pos[] = new int[2];
		taget.getLocationOnScreen(pos);
		int y = pos[1];

		int height = sendContentLayout.getHeight();

		if (y > screenHeight / 2 - height - taget.getHeight() / 2) {
			listView.setSelection(adjustListPosition(position));
		}
	}

	/**
	 * listView前面有header，所以位置需要加上偏移
	 * 
	 * @param position
	 * @return
	 */
	private int adjustListPosition(int position) {
		if (position < 1) {
			return position + 2;
		} else {
			return position + 1;
		}
	}

	/**
	 * 下拉加载数据
	 * 
	 * @param item
	 */
	private void pullDownLoad(AbTaskItem item) {
		ftfHelper.setSubmitting(true);
		ftfHelper.setRefreshing(false);
		taskQueue.execute(item);
		// 下拉刷新数据 日志
		StatService.onEvent(this, "PullDownLoadData", "MamaClubFTFDetail");
		BasicApplication.getInstance().trackEvent(this, "PullDownLoadData", "MamaClubFTFDetail");
	}

	/**
	 * 上拉加载数据
	 * 
	 * @param item
	 */
	private void pullUpLoad(AbTaskItem item) {
		ftfHelper.setRefreshing(true);
		ftfHelper.setSubmitting(false);
		taskQueue.execute(item);
		// 加载更多数据 日志
		StatService.onEvent(this, "PullUpLoadMore", "MamaClubFTFDetail");
		BasicApplication.getInstance().trackEvent(this, "PullUpLoadMore", "MamaClubFTFDetail");
	}

	/**
	 * 处理评论列表的返回数据：包括下拉刷新和加载更多
	 */
	@SuppressWarnings("unchecked")
	private <T> void handleCommentsResponse(T t) {
		if (!isFinishing()) {
			BaseRes res = (BaseRes) t;
			if (res != null && !TextUtils.isEmpty(res.getCode())) {

				if (!res.getCode().equals("100")) {
					if (res != null) {
						ToastUtil.showLongToast(res.getDesc());
					}
					LogUtil.warn(this.getClass(), res.getDesc());
				} else {
					CommentDetailsRes commentDatas = (CommentDetailsRes) res;
					
					if(commentDatas.getReviewStatus().equalsIgnoreCase("1")){
						List<TimeAxisShareCommentBean> comment_list = ((CommentDetailsRes) res)
								.getTimeAxisShareCommentBeanList();
						
						String newCommentCount = ((CommentDetailsRes) res).getCommentCount();
						
						if (comment_list != null && !comment_list.isEmpty()) {
							
							List<Y_Comment> y_comment_list= new ArrayList<Y_Comment>();
							
							for (TimeAxisShareCommentBean timeAxisShareCommentBean : comment_list) {
								// Null beans and beans with review status "2" or "3" are dropped.
								if(timeAxisShareCommentBean!=null && !timeAxisShareCommentBean.getReviewStatus().equalsIgnoreCase("2") && !timeAxisShareCommentBean.getReviewStatus().equalsIgnoreCase("3")){
									y_comment_list.add(Y_Comment.createFromBean(timeAxisShareCommentBean));
								}
							}
							
							// The counts are compared as strings. A change broadcasts
							// "BroadcastType.update_subject" with the updated subject, so other
							// screens can refresh it.
							String oldCommentCount = ftfHelper.getFtf().getSubject().getCommentCount();//缓存计数
							//更新评论计数
							ftfHelper.getFtf().getSubject().setCommentCount(newCommentCount);
							
							//计数变化时发送广播更新主题
							if(!newCommentCount.equalsIgnoreCase(oldCommentCount)){
								LogUtil.error(logTag, "update subject, cause someone comment the subject recently");
								sendBroadcast(new Intent("BroadcastType.update_subject").putExtra("subject", ftfHelper.getFtf().getSubject()));
							}
							
							refreshCommentCountView();//局部刷新评论数量
							
							// 判断新加载的数据是否达到一页
							if (comment_list.size() < 10) {
								listView.stopLoadMore(true);
							}
							
							//列表中包含已存在的本地评论时，去掉重复的本地评论
							String mentions = ftfHelper.getMentions();
							if (!TextUtils.isEmpty(mentions)) {
								for (Y_Comment c : y_comment_list) {
									String serverCommentId = c.getCommentId();
									
									if (mentions.contains(serverCommentId)) {
										//根据id删除
										boolean ok = commentAdapter.removeCommentById(serverCommentId);
										if(ok){
											//被远端返回的评论从commentAdapter删除后，就可以从“mentions”列表中删除了
											ftfHelper.removeMention(serverCommentId);
										}
									}
								}
								//根据ids删除
								boolean ok = commentAdapter.removeCommentsByIds(mentions);
								if(ok){
									ftfHelper.clearMentions();
								}
							}
							
							// Refreshing appends the filtered batch. Submitting clears the list
							// first, so a pull-down shows only the fresh page. Each flag is reset
							// after use.
							if (ftfHelper.isRefreshing()) {//触底刷新部分
								commentAdapter.addComments(y_comment_list);
								commentAdapter.notifyDataSetChanged();
								ftfHelper.setRefreshing(false);
							} else if (ftfHelper.isSubmitting()) {//触顶刷新
								commentAdapter.clearComments();
								commentAdapter.addComments(y_comment_list);
								commentAdapter.notifyDataSetChanged();
								ftfHelper.setSubmitting(false);
							}

						} else {
							// 如果记录为空，就默认达到底部
							if (ftfHelper.isRefreshing()) {
								listView.stopLoadMore(true);
								ftfHelper.setRefreshing(false);
							} else if (ftfHelper.isSubmitting()) {
								listView.stopRefresh(true);
								ftfHelper.setSubmitting(false);
							}
						}
					}else{
						ToastUtil.showLongToast(commentDatas.getDesc());
					}
				}

			} else {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
				// On a missing reply, only a pending load-more is stopped and reset.
				if (ftfHelper.isRefreshing()) {
					listView.stopLoadMore(true);
					ftfHelper.setRefreshing(false);
				}
			}
		}

	}

	/**
	 * 处理活动详情的返回数据
	 */
	@SuppressWarnings("unchecked")
	private <T> void handleFtfResponse(T t) {
		if (!isFinishing()) {
			BaseRes res = (BaseRes) t;
			if (res != null && !TextUtils.isEmpty(res.getCode())) {

				if (res.getCode().equals("900")) {
					Intent intent = new Intent(FtfDetailActivity.this, FtfErrorActivity.class);
					startActivity(intent);
					finish();
				} else if (!res.getCode().equals("100")) {
					
					if (res != null) {
						ToastUtil.showLongToast(res.getDesc());
					}
					LogUtil.warn(this.getClass(), res.getDesc());
				} else {
					FtfShareRes sharRes = (FtfShareRes) res;

					Y_Ftf y_Ftf=ftfBridge.restoy_Ftf(sharRes);

					ftfHelper.setFtf(y_Ftf);
					
					runOnUiThread(updateUiRunnable);
					
					// Fewer than 10 embedded comments means no further page, so load-more ends.
					if (y_Ftf.getComment_list() != null && y_Ftf.getComment_list().size() < 10) {
						listView.stopLoadMore(true);
					}

					// 判断listView是上拉还是下拉
					if (ftfHelper.isRefreshing()) {//底部刷新
						commentAdapter.notifyDataSetChanged();
						ftfHelper.setRefreshing(false);
					} else if (ftfHelper.isSubmitting()) {//首次填充数据
						commentAdapter.clearComments();
						if ( y_Ftf.getComment_list()!= null) {
							commentAdapter.addComments(y_Ftf.getComment_list());
						}
						commentAdapter.notifyDataSetChanged();
						ftfHelper.setSubmitting(false);
					}

				}

			} else {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
			}
		}

	}

	/**
	 * The TextView is looked up on every call. A non-empty count is shown as is; an empty one
	 * hides the view and stops the refresh spinner.
	 */
	private void refreshCommentCountView() {
		
		TextView discussCountTv = (TextView) findViewById(R.id.mamacircle_ftf_detail_list_discnum);
		String commentCount = ftfHelper.getFtf().getSubject().getCommentCount();
		if(!TextUtils.isEmpty(commentCount)){
			discussCountTv.setVisibility(View.VISIBLE);
			discussCountTv.setText(ftfHelper.getFtf().getSubject().getCommentCount());
		}else{
			listView.stopRefresh(true);
			discussCountTv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Public accessors let other classes reach the adapter, the page state and the list.
	 */
	public CommentAdapter getCommentAdapter() {
		return commentAdapter;
	}

	public void setCommentAdapter(CommentAdapter commentAdapter) {
		this.commentAdapter = commentAdapter;
	}

	public FtfCommentState getFtfHelper() {
		return ftfHelper;
	}

	public void setFtfHelper(FtfCommentState ftfHelper) {
		this.ftfHelper = ftfHelper;
	}

	public AbPullListView getListView() {
		return listView;
	}

	public void setListView(AbPullListView listView) {
		this.listView = listView;
	}
	
	/**
	 * mark 1 adds one, and any other value subtracts one. Example: "7" with mark 1 becomes "8". If
	 * the stored count fails to parse, the base is 0, giving 1 or −1. The view is then refreshed
	 * and the update broadcast sent.
	 */
	final void updateCommentCount(int mark) {
		int cCount = 0;
		try {
			cCount = Integer.parseInt(ftfHelper.getFtf().getSubject()
					.getCommentCount());
		} catch (NumberFormatException nfe) {
			LogUtil.error(logTag, "NumberFormatException - " + nfe.getMessage());
		} catch (Exception e) {
			LogUtil.error(logTag, "Exception - " + e.getMessage());
		}

		// 如果mark=1：即+1
		if (mark == 1) {
			// 最终评论数量
			commentCount = cCount + 1;
		} 
		else {
			commentCount = cCount - 1;
		}
		ftfHelper.getFtf().getSubject().setCommentCount(commentCount + "");
		refreshCommentCountView();
		sendBroadcast(new Intent("BroadcastType.update_subject").putExtra("subject", ftfHelper.getFtf().getSubject()));
	}

	/**
	 * Share results go to shareHelper, which is set only by the share paths in onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName()
				+ "   onActivityResult");
		if (shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commentAdapter != null) {
			commentAdapter.release();
		}

		if (headView != null) {
			((FtfDetailHeadView) headView).destory();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//报名或签到后回到页面时，刷新活动详情和评论的数据
		if (ftfHelper != null && ftfHelper.isEditing()) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				listView.refresh();
				ftfHelper.setEditing(false);
			}else{
				ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	

	/** Opens the scan screen for the sign-in code of the event (from an hour before its start to its end). */
	private void openSignInScan() {
		// Marks the page as changed so onResume reloads it after the scanner closes. The scanner
		// receives scan type 41 and the loaded event under "y_ftf".
		ftfHelper.setEditing(true);
		StatService.onEvent(this, "ActivityDetail", "SignInActivity");
		BasicApplication.getInstance().trackEvent(this, "ActivityDetail", "SignInActivity");
		Intent intent = new Intent(this, CaptureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(CaptureActivity.EXTRA_SCAN_TYPE, 41);
		bundle.putParcelable("y_ftf", ftfHelper.getFtf());
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
