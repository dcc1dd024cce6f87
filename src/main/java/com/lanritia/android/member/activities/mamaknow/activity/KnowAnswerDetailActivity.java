/*
 * Shows one answer as a list header with its paged replies below it, plus a bottom bar whose
 * buttons depend on whether the viewer asked the question and whether they wrote the answer.
 * onCreate reads the answer and flags from the Intent, then builds six task items; in each, get()
 * sends a request and update() applies the result to the views. initViews then wires the views and
 * queues the first page. Praise, accept, delete and the moderator stop action all run through the
 * shared task queue, and on success they send refresh broadcasts to other screens. This screen
 * reloads itself on its own broadcast, through a receiver registered in onCreate and unregistered
 * in onDestroy.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbListViewFooter;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.AnswerDetailReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CommentAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.MonitorReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.RecommendAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerCommentRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowModeratorPowerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowAnswerItemBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.widget.dialog.KnowActionDialog;

import java.util.List;

/**
 * 妈妈知道回答详情
 */
public class KnowAnswerDetailActivity extends BaseActivity implements
		View.OnClickListener {

	public static final String EXTRA_ANSWER_ID = "answerId";
	/**
	 * Must hold a parcelable Y_Answer with a non-null user, since initViews reads the user's
	 * nickname without a null check.
	 */
	public static final String EXTRA_ANSWER = "answer";
	/**
	 * When true, the bottom bar shows the accept button in place of praise, and reply is drawn in
	 * gray.
	 */
	public static final String EXTRA_IS_MY_QUESTION = "is_myquestion";

	@SuppressWarnings("unused")
	private static final String TAG = "KnowAnswerDetailActivity";
	Context context;
	Y_Answer answer;
	ReplyListAdapter replyAdapter;
	PullListController listBlock;

	private View noReplyView;
	TextView praiseCountText;
	TextView praiseButtonText;// 赞 已赞
	TextView acceptText; // 采纳
	private TextView replyText;
	private ImageView replyIcon;

	private View acceptBottomLayout;
	private View praiseBottomLayout;
	private View replyBottomLayout;
	private View reportBottomLayout;
	private View deleteBottomLayout;
	private View line1PraiseView;
	private View line2AcceptView;
	/**
	 * Kept as a string because the request setters take one; showComments parses it to detect the
	 * last page, so a page of 13 replies (13 < 20) ends paging.
	 */
	private static final String PAGE_SIZE = "20";

	private AbTaskItem loadTask;
	private AbTaskItem loadMoreTask;
	private AbTaskItem praiseTask;
	AbTaskItem acceptTask;
	AbTaskItem deleteTask;
	AbTaskItem stopTask;
	/**
	 * One queue instance shared with the rest of the app; each item queued here gets its work from
	 * its listener's get() and update().
	 */
	AbTaskQueue taskQueue;
	/**
	 * Written by the stop dialog's confirm button before stopTask is queued, and read by
	 * buildMonitorReq inside stopTask.get().
	 */
	String stopReason;
	List<Y_Reply> replyList;
	private View answerHeaderView;
	private KnowAnswerDetailRefreshReceiver refreshReceiver;
	private boolean isMyQuestion;
	/**
	 * Comes from the Intent extra "classifyId"; initViews parses it with Integer.valueOf, so it
	 * has to be a numeric string, and the stop request sends it as the tag id.
	 */
	private String classifyId;
	/**
	 * 0代表可以采纳，1代表该回答已被采纳，2代表是自己的回答，3代表问题已采纳其他回答
	 */
	private int acceptState = 0;
	private boolean wasVisitor;
	private KnowAnswerItemBlock answerBlock;
	/**
	 * Index used by the refresh receiver when a broadcast carries "isremove".
	 */
	int removePosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mamaknow_answer_detail_index);
		// Every later step dereferences this answer, so the extra has to be present.
		answer = (Y_Answer) getIntent().getParcelableExtra(EXTRA_ANSWER);
		isMyQuestion = getIntent().getBooleanExtra(EXTRA_IS_MY_QUESTION, false);
		// Must run before initViews, which hands loadTask and loadMoreTask to the list controller
		// and queues loadTask straight away.
		initTasks();
		// Read before initViews, because that method uses it for the moderator check.
		classifyId = getIntent().getStringExtra("classifyId");
		initViews();
		setupReceivers();
		// Holds isVisitor() at creation, so it is true when no user was logged in then.
		// onResume uses it to notice a login made on another screen while this one was open.
		this.wasVisitor = this.app.isVisitor();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Acts only when the user was a visitor at creation and is logged in now; if the new user
		// wrote the answer, report is swapped for delete. The other bottom-bar states are not
		// recomputed.
		if (wasVisitor && !this.app.isVisitor()) {
			if (Y_User.isTheSameUser(answer.getUser(), UserInfo
					.getInstance(context).getY_User())) {
				reportBottomLayout.setVisibility(View.GONE);
				deleteBottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 初始化本页的异步任务
	 */
	private void initTasks() {
		taskQueue = AbTaskQueue.getInstance();
		// The null checks keep any existing item if this method runs again, but every listener
		// below is reassigned anyway.
		if (loadTask == null) {
			loadTask = new AbTaskItem();
		}
		if (loadMoreTask == null) {
			loadMoreTask = new AbTaskItem();
		}
		if (praiseTask == null) {
			praiseTask = new AbTaskItem();
		}
		if (acceptTask == null) {
			acceptTask = new AbTaskItem();
		}
		if (deleteTask == null) {
			deleteTask = new AbTaskItem();
		}
		if (stopTask == null) {
			stopTask = new AbTaskItem();
		}

		// Loads the first page. update() stops the pull indicator and passes the result to
		// showComments as a refresh, which clears the adapter before adding replies.
		loadTask.listener = new AbTaskListener() {

			AnswerCommentRes response;

			@Override
			public void update() {
				// Skips all view work once the activity is finishing.
				if (!isFinishing()) {
					listBlock.postStopRefresh();
					listBlock.setRefreshing(true);
					showComments(response, true);
				}
			}

			@Override
			public void get() {
				AnswerDetailReq req = new AnswerDetailReq();
				req.setAnswerId(answer.getAnswerId());
				req.setPageSize(PAGE_SIZE);
				// The endpoint is chosen on each call, so a login made while the screen is open
				// switches later loads to the authenticated request.
				if (app.isVisitor()) {
					response = (AnswerCommentRes) KnowApiClient.getInstance(
							context).getAnswerDetail(req);
				} else {
					response = (AnswerCommentRes) KnowApiClient.getInstance(
							context).getAuthAnswerDetail(req);
				}
			}
		};

		// Loads the next page, using the adapter's smallest reply id as the paging cursor;
		// update() appends rather than replacing.
		loadMoreTask.listener = new AbTaskListener() {

			AnswerCommentRes response;

			@Override
			public void update() {
				if (!isFinishing()) {
					listBlock.postStopLoadMore();
					listBlock.setLoadingMore(true);
					showComments(response, false);
				}
			}

			@Override
			public void get() {
				AnswerDetailReq req = new AnswerDetailReq();
				req.setAnswerId(answer.getAnswerId());
				req.setPageSize(PAGE_SIZE);
				req.setMinAnswerId(replyAdapter.getMinReplyId());
				if (app.isVisitor()) {
					response = (AnswerCommentRes) KnowApiClient.getInstance(
							context).getAnswerDetail(req);
				} else {
					response = (AnswerCommentRes) KnowApiClient.getInstance(
							context).getAuthAnswerDetail(req);
				}
			}
		};
		// 赞
		praiseTask.listener = new AbTaskListener() {

			private AnswerIdRes response;

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				// A null response or a blank code shows the generic server-error string. A non-100
				// code shows the server's description, and code 100 is treated as success.
				if (response != null && !TextUtils.isEmpty(response.getCode())) {
					if (response.getCode().equals("100")) {
						if (TextUtils.isEmpty(answer.getPraiseNum())) {
							answer.setPraiseNum("1");
						} else {
							// An unparsable count falls back to 0, so "7" becomes "8", "abc"
							// becomes "1", and an empty count is set to "1" directly.
							int praiseNum = 0;
							try {
								praiseNum = Integer
										.parseInt(answer.getPraiseNum());
							} catch (Exception e) {
							}
							praiseNum++;
							answer.setPraiseNum(praiseNum + "");
						}
						// Marks the answer as praised locally, so the button reads 已赞 without a
						// reload.
						answer.setHadPraised("1");
						praiseButtonText.setText("已赞");
						praiseCountText.setText(answer.getPraiseNum());
						ToastUtil.showLongToast(response.getDesc());
						// 只有成功赞过之后才发送通知
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
						return;
					}
					ToastUtil.showLongToast(response.getDesc());
				} else {
					ToastUtil
							.showLongToast(context
									.getResources()
									.getString(
											R.string.server_error_return_null_or_blank));
				}
			}

			@Override
			public void get() {
				CommentAnswerReq commentReq = new CommentAnswerReq();
				commentReq.setQuesId(answer.getQuestionId());
				commentReq.setAnswerId(answer.getAnswerId());
				commentReq.setAnswerType(2);
				response = (AnswerIdRes) KnowApiClient.getInstance(context)
						.commentAnswer(commentReq);
			}
		};
		// 采纳
		acceptTask.listener = new AbTaskListener() {

			private QuestionIdRes response;

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				if (response != null && !TextUtils.isEmpty(response.getCode())) {
					// On success, acceptState becomes 1, so later taps only toast; no toast is
					// shown here. Five screens are notified, and the last broadcast carries the
					// question id.
					if (response.getCode().equals("100")) {
						acceptText.setText("已采纳");
						acceptState = 1;
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT").putExtra(
								"questionId", answer.getQuestionId()));
						return;
					}
					ToastUtil.showLongToast(response.getDesc());
				} else {
					ToastUtil.showLongToast(context.getResources().getString(R.string.server_error_return_null_or_blank));
				}
				
			}

			@Override
			public void get() {
				RecommendAnswerReq recommendAnswerReq = new RecommendAnswerReq();
				recommendAnswerReq.setAnswerId(answer.getAnswerId());
				response = (QuestionIdRes) KnowApiClient.getInstance(context)
						.recommendAnswer(recommendAnswerReq);
			}
		};
		// On success, shows the server's message, notifies the question detail screen and closes
		// this one. Otherwise it shows the server's description, or a fixed failure text when
		// there is no description.
		deleteTask.listener = new AbTaskListener() {
			private QuestionIdRes response;

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				if (response != null && "100".equalsIgnoreCase(response.getCode())) {
					ToastUtil.showLongToast(response.getDesc());
					context.sendBroadcast(new Intent(
							"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
					finish();
					return;
				}
				if (response != null&&!TextUtils.isEmpty(response.getDesc())) {
					ToastUtil.showLongToast(response.getDesc());
				}else{
					ToastUtil.showLongToast("删除回答失败，请重试！");
				}
			}

			@Override
			public void get() {
				// When offline, only a toast is shown and response stays null, so update() falls
				// through to the fixed failure message.
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources()
									.getString(R.string.check_network), getApplicationContext());
				} else {
					CancelAnswerReq cancelAnswerReq = new CancelAnswerReq();
					cancelAnswerReq.setAnswerId(answer.getAnswerId());
					response = (QuestionIdRes) KnowApiClient.getInstance(
							context).cancelAnswer(cancelAnswerReq);
				}

			}

		};
		// Sends the moderator stop request built by buildMonitorReq, hiding the loading view when
		// the result arrives.
		stopTask.listener = new AbTaskListener() {
			BaseRes response;

			@Override
			public void update() {
				setLoadingVisibility(View.GONE);
				if (response != null && response.getCode() != null
						&& response.getCode().equalsIgnoreCase("100")) {
					// Both setResult calls use the same Intent, so the second putExtra replaces
					// the boolean "refresh" with the Bundle, and the caller reads the Bundle under
					// that key.
					Bundle bundle = new Bundle();
					bundle.putBoolean("refresh", true);
					KnowAnswerDetailActivity.this
							.setResult(Activity.RESULT_OK, KnowAnswerDetailActivity.this.getIntent()
									.putExtra("refresh", true));
					KnowAnswerDetailActivity.this.setResult(Activity.RESULT_OK,
							KnowAnswerDetailActivity.this.getIntent()
									.putExtra("refresh", bundle));
					finish();

				} else {
					// A non-100 code toasts the server's description. A null response or null code
					// shows nothing and leaves the screen open.
					if (response != null && response.getCode() != null
							&& !response.getCode().equalsIgnoreCase("100")) {
						ToastUtil.showShortToast(response.getDesc());

					}
				}
			}

			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				MonitorReq req = buildMonitorReq();
				response = KnowApiClient
						.getInstance(context.getApplicationContext())
						.shieldQuestion(req);

			}
		};
	}

	/**
	 * Builds the stop request for this answer, with type "2", the classify id as tag and the typed
	 * reason; stopReason must be set before stopTask runs.
	 */
	final MonitorReq buildMonitorReq() {
		MonitorReq req = new MonitorReq();
		req.setId(answer.getAnswerId());
		req.setType("2");
		req.setTagId(classifyId);
		req.setReason(stopReason);
		return req;

	}
	/**
	 * 初始化各种view
	 */
	private void initViews() {
		// Falls back to 匿名 when the nickname is null or empty.
		setTitleText((answer.getUser().getNickname() == null || TextUtils
				.isEmpty(answer.getUser().getNickname()) ? "匿名" : answer
				.getUser().getNickname()) + "的回答");
		//判断是否显示禁止按钮
		KnowModeratorPowerRes knowModeratorPowerRes = Mama100CacheUtil.get("KnowTopicityRightRes",KnowModeratorPowerRes.class, "MamaKnowHomeActivity");
		if (knowModeratorPowerRes!=null&&KnowModeratorPowerRes.hasPower4StopView(Integer.valueOf(classifyId), knowModeratorPowerRes.getPowerList())) {
			setRightButtonText("禁止");
		}
		acceptBottomLayout = findViewById(R.id.ll_accept_bottom);
		praiseBottomLayout = findViewById(R.id.ll_praise_bottom);
		replyBottomLayout = findViewById(R.id.ll_reply_bottom);
		reportBottomLayout = findViewById(R.id.ll_report_bottom);
		deleteBottomLayout = findViewById(R.id.ll_delete_bottom);
		line1PraiseView = findViewById(R.id.line1praise);
		line2AcceptView = findViewById(R.id.line2accept);
		// Both divider lines start hidden, and each branch below shows the one that belongs next
		// to its visible button.
		line1PraiseView.setVisibility(View.GONE);
		line2AcceptView.setVisibility(View.GONE);
		acceptText = (TextView) findViewById(R.id.answer_tv_accept);
		replyText = (TextView) findViewById(R.id.tv_reply_ans);
		replyIcon = (ImageView) findViewById(R.id.iv_reply_ans);
		Log.d("knowAnswer", "is_myquestion : " + isMyQuestion);
		// Asker's view: accept replaces praise, and report or delete is chosen by whether the
		// current user wrote the answer.
		if (isMyQuestion) {
			praiseBottomLayout.setVisibility(View.GONE);
			line1PraiseView.setVisibility(View.GONE);
			line2AcceptView.setVisibility(View.VISIBLE);
			acceptBottomLayout.setVisibility(View.VISIBLE);
			replyText.setTextColor(getResources().getColor(R.color.b2_new));
			replyIcon.setImageResource(R.drawable.mamaknow_reply_gray);
			if (answer.getUser() != null && Y_User.isTheSameUser(answer.getUser(), UserInfo.getInstance(context).getY_User())) {
				reportBottomLayout.setVisibility(View.GONE);
				deleteBottomLayout.setVisibility(View.VISIBLE);
			} else {
				reportBottomLayout.setVisibility(View.VISIBLE);
				deleteBottomLayout.setVisibility(View.GONE);
			}
			// A question readCount other than "1" is taken to mean no answer is accepted yet. Then
			// the asker's own answer gets state 2 and any other answer gets state 0.
			if (TextUtils.isEmpty(answer.getQuestion().getReadCount())
					|| !answer.getQuestion().getReadCount().equals("1")) { // 问题尚无采纳的回答
				if (answer.getUser() != null && Y_User.isTheSameUser(
						answer.getUser(), UserInfo.getInstance(context).getY_User())) { // 跟自己回答是一个用户
					ImageView imageView= (ImageView) findViewById(R.id.answer_iv_accept);
					imageView.setImageResource(R.drawable.mamaknow_accept_gray);
					acceptText.setTextColor(getResources().getColor(R.color.b2_new));
					acceptState = 2;
				} else {
					acceptState = 0;
				}
				
			} else {
				// With the question already resolved, this answer gets state 1 if its own isAccept
				// is "1", otherwise state 3 with a gray icon.
				if (TextUtils.isEmpty(answer.getIsAccept())
						|| !answer.getIsAccept().equals("1")) { // 未被采纳
					acceptState = 3;
					((ImageView) findViewById(R.id.answer_iv_accept))
					.setImageResource(R.drawable.mamaknow_accept_gray);
			acceptText.setTextColor(getResources().getColor(
					R.color.b2_new));
					acceptText.setText("采纳");
				} else { // 已经被采纳
					
					acceptState = 1;
					acceptText.setText("已采纳");
				}
			}
		} else { // 正常回答
			// Other viewers see praise instead of accept. The praise text views are found only
			// here, and praiseTask can only be queued from this visible praise button.
			replyText.setTextColor(getResources().getColor(R.color.b10_new));
			replyIcon.setImageResource(R.drawable.mamaknow_reply_icon);
			if (answer.getUser() != null && Y_User.isTheSameUser(answer.getUser(), UserInfo.getInstance(context).getY_User())) {
				reportBottomLayout.setVisibility(View.GONE);
				deleteBottomLayout.setVisibility(View.VISIBLE);
			} else {
				reportBottomLayout.setVisibility(View.VISIBLE);
				deleteBottomLayout.setVisibility(View.GONE);
			}
			praiseBottomLayout.setVisibility(View.VISIBLE);
			acceptBottomLayout.setVisibility(View.GONE);
			line1PraiseView.setVisibility(View.VISIBLE);
			line2AcceptView.setVisibility(View.GONE);
			praiseCountText = (TextView) findViewById(R.id.tv_praise_bottom);
			praiseCountText.setText(answer.getPraiseNum());
			praiseButtonText = (TextView) findViewById(R.id.tv_zan_detial_bottom);

			// Only a hadPraised value of "1" shows 已赞; null, empty or any other value shows 赞.
			if (!TextUtils.isEmpty(answer.getHadPraised())) {
				if (answer.getHadPraised().equals("1")) {
					praiseButtonText.setText("已赞");
				} else {
					praiseButtonText.setText("赞");
				}
			} else {
				praiseButtonText.setText("赞");
			}
		}

		// Attached to the list footer below, and made visible only when the first page comes back
		// empty.
		noReplyView = View.inflate(context,
				R.layout.mamaknow_answer_noreply, null);
		answerHeaderView = View.inflate(context,
				R.layout.mamaknow_answer_item_layout, null);
		// The answer itself is rendered as the first list header, above the replies.
		answerBlock = new KnowAnswerItemBlock(answerHeaderView,false);
		answerBlock.bindData(answer);
		listBlock = new PullListController((AbPullListView) findViewById(R.id.mListView));
		replyAdapter = new ReplyListAdapter(this,context);
		listBlock.setRefreshTask(loadTask);
		listBlock.setLoadMoreTask(loadMoreTask);
		View view = new View(context);
		
		// A 10dp blank view serves as a second header, spacing the answer from the replies.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context, 10.0F)));
		// Above this platform version the adapter is set before the headers; on older versions the
		// headers are added first.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
			listBlock.setAdapter(replyAdapter);
			listBlock.getListView2().addHeaderView(answerHeaderView);
			listBlock.getListView2().addHeaderView(view);
			
		}else{
			listBlock.getListView2().addHeaderView(answerHeaderView);
			listBlock.getListView2().addHeaderView(view);
			listBlock.setAdapter(replyAdapter);
		}
			
		listBlock.setupListView();
		LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		((AbPullListView) listBlock.getView()).getFooterView().addView(
				noReplyView, lpParams);
		// Queues the first page and shows the refresh indicator without waiting for a pull.
		taskQueue.execute(loadTask);
		listBlock.scheduleRefresh();
		acceptBottomLayout.setOnClickListener(this);
		praiseBottomLayout.setOnClickListener(this);
		replyBottomLayout.setOnClickListener(this);
		reportBottomLayout.setOnClickListener(this);
		deleteBottomLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Praise, reply and report use the same guard order: a visitor goes to login, a user
		// without baby info goes to fill it, and only then does the action run.
		case R.id.ll_praise_bottom:
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
			} else {
				if (UserInfo.getInstance(this).hasnoFillbabyInfo()) { // 未填写宝宝信息：先补全信息
					BasicApplication.getInstance().goToFillBabyInfo(this);
				} else {
					// 已登录，执行赞操作
					taskQueue.execute(praiseTask);
				}
			}
			break;
		case R.id.ll_reply_bottom:
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
			} else {
				if (UserInfo.getInstance(this).hasnoFillbabyInfo()) { // 未填写宝宝信息：先补全信息
					BasicApplication.getInstance().goToFillBabyInfo(this);
				} else {
					startActivity(new Intent(context,
							KnowSendReplyActivity.class).putExtra(EXTRA_ANSWER,
							answer));
				}
			}

			break;
		case R.id.ll_accept_bottom:

			// With state 0, a logged-in user with baby info gets the confirm dialog; states 1, 2
			// and 3 only show their toast, and the task is never queued.
			if (acceptState == 0) {
				if (BasicApplication.getInstance().isVisitor()) {
					BasicApplication.getInstance().goToLogin(
							(Activity) context, null);
				} else {
					if (UserInfo.getInstance(this).hasnoFillbabyInfo()) { // 未填写宝宝信息：先补全信息
						BasicApplication.getInstance().goToFillBabyInfo(this);
					} else {
						showAcceptDialog();
					}
				}

			} else if (acceptState == 1) {
				ToastUtil.showLongToast("问题已经解决，不能进行采纳答案");
			} else if (acceptState == 2) {
				ToastUtil.showLongToast("最佳答案不能采纳自己的回答");
			} else if (acceptState == 3){
				ToastUtil.showLongToast("该问题已被采纳，无需再采纳操作");
			}
			break;

		case R.id.ll_report_bottom:
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(
						(Activity) context, null);
			} else {
				if (UserInfo.getInstance(this).hasnoFillbabyInfo()) { // 未填写宝宝信息：先补全信息
					BasicApplication.getInstance().goToFillBabyInfo(this);
				} else {
					new KnowActionDialog(context, answer,false).showReportChooser();
				}
			}

			break;
		// Delete has no login guard; its button is shown only when the current user matches the
		// answer's author.
		case R.id.ll_delete_bottom:
			showDeleteDialog();
			break;
		default:
			break;
		}

	}

	/**
	 * An empty or null refresh hides the footer's own children, shows noReplyView and disables
	 * load-more. An empty load-more shows the no-more-data text. Otherwise the page replaces or
	 * appends replies, and a page shorter than PAGE_SIZE ends paging, so exactly 20 replies keeps
	 * the list open for one more load.
	 */
	private void showComments(AnswerCommentRes response, boolean isRefresh) {
		// Hidden first so it only reappears in the empty-refresh case.
		noReplyView.setVisibility(View.GONE);
		if (response == null || response.getAnswerCommentList() == null
				|| response.getAnswerCommentList().size() == 0) {
			if (isRefresh) {
				// 隐藏当前的footerview
				AbListViewFooter footerView = listBlock.getListView2()
						.getFooterView();
				for (int i = 0; i < footerView.getChildCount(); i++) {
					footerView.getChildAt(i).setVisibility(View.GONE);
				}
				// 显示暂时没有回答在列表中
				noReplyView.setVisibility(View.VISIBLE);
				footerView.setClickable(false);
				listBlock.setRefreshing(false);
				listBlock.setLoadingMore(false);
				listBlock.setPullLoadEnabled(false);
			} else {
				noReplyView.setVisibility(View.GONE);
				listBlock.setLoadingMore(false);
				listBlock.showEmptyText(R.string.no_more_data);
			}

			return;
		}
		List<Y_Reply> replyList = Y_Reply.fromCommentRes(response);
		if (isRefresh) {
			// 刷新
			this.replyAdapter.clear();
			this.replyAdapter.addReplies(replyList);
			listBlock.setRefreshing(false);
			if (replyList.size() < Integer.valueOf(PAGE_SIZE)) {
				listBlock.showEmptyText(R.string.no_more_data);
			} else {
				listBlock.showList();
			}
		} else {
			this.replyAdapter.addReplies(replyList);
			listBlock.setLoadingMore(false);
			if (replyList.size() < Integer.valueOf(PAGE_SIZE)) {
				listBlock.showEmptyText(R.string.no_more_data);
			}
		}
	}

	Dialog acceptDialog;
	CommonDialog deleteDialog;

	/**
	 * 显示采纳的dialog
	 */
	public void showAcceptDialog() {
		if (acceptDialog == null) {
			acceptDialog = new Dialog(context, R.style.call_400_dialog);
		}
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.mamaknow_accept_dialog, null);
		// 初始化显示的内容
		TextView titleText = (TextView) contentView
				.findViewById(R.id.tv_title);
		titleText.setText(R.string.mamaknow_accept_text);
		TextView contentText = (TextView) contentView
				.findViewById(R.id.tv_content);
		// Fills the reward value and the answerer's nickname into colored HTML text.
		contentText.setText(Html.fromHtml(String.format(
				"<font color=\"#b1b2ad\">悬赏</font>"
						+ "<font color=\"#ff5f13\">%s积分</font>"
						+ "<font color=\"#b1b2ad\">将送给“%s”作为答谢！</font>",
				answer.getQuestion().getRewardValue(), answer.getUser()
						.getNickname())));
		// A reward of "0" hides the reward line entirely.
		if (answer.getQuestion().getRewardValue() != null&&answer.getQuestion().getRewardValue().equals("0")) {
			contentView.findViewById(R.id.tv_content).setVisibility(
				View.GONE);
		}
		contentView.findViewById(R.id.iv_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (acceptDialog.isShowing())
							acceptDialog.dismiss();
					}
				});
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (acceptDialog.isShowing())
							acceptDialog.dismiss();
					}
				});
		// Queues acceptTask before dismissing, so the dialog closes while the request is in
		// flight.
		contentView.findViewById(R.id.btn_sure).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						taskQueue.execute(acceptTask);
						if (acceptDialog.isShowing())
							acceptDialog.dismiss();
					}
				});
		acceptDialog.setContentView(contentView);
		acceptDialog.show();
	}

	/**
	 * 显示删除的dialog
	 */
	public void showDeleteDialog() {
		if (deleteDialog == null) {
			deleteDialog = new CommonDialog(context, new String[] { "确定", "取消" });
			deleteDialog.setMessagePadding(12, 12, 12, 12);
			deleteDialog.setMessage("确定删除此回答吗？");
			deleteDialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View v, int viewIndex) {
					if (viewIndex == 0) {// 确定

						// When the question is resolved and its answer list holds an accepted
						// answer by the current user, deletion is refused with a toast and the
						// dialog stays open. The loop variable shadows the field.
						Y_Question question = answer.getQuestion();
						List<Y_Answer> answers = null;
						if (question != null && !StringUtil.isEmpty(question.getReadCount())
								&& question.getReadCount().equals("1") && (answers = question.getAnswers()) != null
								&& answers.size() > 0) {
							for (Y_Answer answer : answers) {
								if (!TextUtils.isEmpty(answer.getIsAccept())
										&& answer.getIsAccept()
												.equalsIgnoreCase("1")) {
									if (Y_User.isTheSameUser(
											answer.getUser(),
											UserInfo.getInstance(context)
													.getY_User())) {
										ToastUtil.showLongToast("回答已被设为最佳答案，不能删除");
										return;
									}
								}
							}
						}
						taskQueue.execute(deleteTask);
					
						deleteDialog.dismiss();
					} else if (viewIndex == 1) { // 取消
						deleteDialog.dismiss();
					}
				}
			});
		}
		// Avoids showing the dialog twice or over a finishing activity.
		if (!deleteDialog.isShowing() && !((Activity) context).isFinishing())
			deleteDialog.show();
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onRightButtonClick() {
		showStopDialog();

	}

	private void setupReceivers() {
		registerRefreshReceiver();
	}

	
	/**
	 * Listens only for the answer-detail refresh action, which the reply and report flows
	 * elsewhere can send.
	 */
	private void registerRefreshReceiver() {
		this.refreshReceiver = new KnowAnswerDetailRefreshReceiver();
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter
				.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH");
		registerReceiver(this.refreshReceiver, refreshFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	Dialog stopDialog;

	/**
	 * Builds a new dialog on each call. An empty reason keeps the dialog open with a toast;
	 * otherwise stopTask is queued and the dialog closes.
	 */
	public void showStopDialog() {
		stopDialog = new Dialog(context, R.style.call_400_dialog);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_mamaknow_op_layout, null);
		contentView.findViewById(R.id.layout_stopanswer).setVisibility(
				View.VISIBLE);
		final EditText questionText = (EditText) contentView
				.findViewById(R.id.et_resson);
		TextView titleText = (TextView) contentView.findViewById(R.id.tv_title);
		titleText.setText("禁止理由");
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (stopDialog.isShowing())
							stopDialog.dismiss();
					}
				});
		contentView.findViewById(R.id.btn_confirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						stopReason = questionText.getText().toString();
						if (TextUtils.isEmpty(stopReason)) {
							ToastUtil.showShortToast("请填写禁止理由");
						} else {
							taskQueue.execute(stopTask);
							if (stopDialog.isShowing())
								stopDialog.dismiss();
						}
					}
				});
		stopDialog.setContentView(contentView);
		stopDialog.show();
	}

	/**
	 * 收到回答详情刷新通知时刷新回复列表
	 */
	public class KnowAnswerDetailRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores the broadcast while finishing or before the list controller exists. The
			// "isAnswerDetial" extra finishes the screen, "isremove" drops the entry at
			// removePosition, and a refresh is then scheduled in every accepted case.
			if (!KnowAnswerDetailActivity.this.isFinishing() && intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH")
					&& KnowAnswerDetailActivity.this.listBlock != null) {
				if (intent.getBooleanExtra("isAnswerDetial", false)) {
					KnowAnswerDetailActivity.this.finish();
				}
				if (intent.getBooleanExtra("isremove", false)) {
					replyList.remove(removePosition);
				}
				KnowAnswerDetailActivity.this.listBlock.scheduleRefresh();
			}
		}

	}
}
