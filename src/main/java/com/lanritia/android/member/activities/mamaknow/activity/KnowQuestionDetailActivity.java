/*
 * Shows one question from the Q&A section with its paged answers, and gives the viewer follow,
 * report, share and delete actions plus, for moderators, stop-answer, pin, reclassify and essence
 * actions. onCreate resolves the question id from the intent. initTasks then builds one AbTaskItem
 * per server call, and initViews wires the pull list so that both its refresh task and its
 * load-more task feed onQuestionLoaded. Every action runs on the shared AbTaskQueue: its listener
 * calls the server in get() and reacts in update(), mostly with a toast of the server's desc and
 * refresh broadcasts to the list screens. Dialogs fill the mode, reason, tag and time fields
 * before monitorTask builds its request from them. A registered receiver reloads the page and
 * shows reward dialogs when another screen broadcasts a detail refresh.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.util.AbViewUtil;
import com.ab.view.pullview.AbListViewFooter;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.EssenceReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.FollowQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.InformReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.MonitorReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionDetailReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowModeratorPowerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowEditorTagBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowListItemViewBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowSetEssenceBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.FollowListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.widget.dialog.DismissCallback;
import com.lanritia.android.member.widget.dialog.KnowActionDialog;
import com.lanritia.android.member.widget.dialog.KnowNoticeDialog;
import com.lanritia.android.member.widget.dialog.MamaKnowSofaDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KnowQuestionDetailActivity extends BaseActivity {
	/**
	 * Sent as the page size and also parsed back to an int in onQuestionLoaded: a page with fewer
	 * than 10 answers is treated as the last one.
	 */
	private static final String PAGE_SIZE = "10";
	/**
	 * Intent extra key for the question id; the same key is forwarded to the answer screen and put
	 * on the refresh broadcasts.
	 */
	public static final String EXTRA_QUESTION_ID = "questionId";
	private static final int MODE_UNUSED_ZERO = 0;
	private static final int MODE_UNUSED_ONE = 1;
	/**
	 * Report reason codes sent in InformReq, picked by index in showReportDialog: index 0 gives
	 * 51, 1 gives 52, 2 gives 53 and 3 gives 54.
	 */
	private static final String REASON_FRAUD_CODE = "54";
	private static final String REASON_MISLEADING_CODE = "53";
	private static final String REASON_SPAM_CODE = "52";
	private static final String REASON_HARASSMENT_CODE = "51";
	/**
	 * Extra key for the position of the question in the caller's list; it is -1 when absent and is
	 * echoed on the broadcasts so the caller can update the matching row.
	 */
	public static final String EXTRA_LIST_ITEM = "ListItem";

	/**
	 * Values of mode. They decide which moderator call monitorTask makes and which fields
	 * buildMonitorReq fills.
	 */
	public static final int MODE_STOP_ANSWER = 0;
	public static final int MODE_SET_TOP = 1;
	public static final int MODE_UNUSED_TWO = 2;
	public static final int MODE_CHANGE_CLASSIFY = 3;
	public static final int MODE_SET_ESSENCE = 4;

	private KnowListItemViewBlock listItemBlock;

	/**
	 * Drives the answer list. Its refresh task is initialLoadTask and its load-more task is
	 * loadMoreTask; the refresh receiver also triggers it.
	 */
	PullListController pullListBlock;
	/**
	 * Process-wide queue singleton that every task in this screen is executed on.
	 */
	AbTaskQueue taskQueue;
	private AbTaskItem initialLoadTask;
	private AbTaskItem loadMoreTask;

	AbTaskItem deleteQuestionTask;// 删除问题
	private AbTaskItem deleteAnswerTask;// 删除回答

	AbTaskItem reportTask;// 举报

	AbTaskItem followTask;// 关注问题
	private AbTaskItem essenceTask;// 精华

	AbTaskItem unfollowTask;// 取消关注问题

	private AbTaskItem moderatorPowerTask;

	AbTaskItem monitorTask;// 版主操作：禁止回答、置顶、修改分类
	private View headerView;

	/**
	 * Taken from the EXTRA_QUESTION_ID extra, or from the parcelable "data" bean when that extra
	 * is empty.
	 */
	String questionId;
	/**
	 * When true, each follow or unfollow also broadcasts a refresh to the "my know" list.
	 */
	boolean needRefresh = false;
	/**
	 * Set to true by refreshOwnership when the viewer owns the question and it has a best answer.
	 */
	private boolean isShareBestEnabled = false;
	/**
	 * Reset to false on each load and recomputed by refreshOwnership. It decides whether the right
	 * button shares directly and which no-answer footer is shown.
	 */
	private boolean isOwnQuestion = false;

	Dialog essenceDialog = null;

	DatePickerDialog datePickerDialog = null;
	/**
	 * Both calendars hold the creation time and are only the default dates for the pin-time
	 * pickers when their fields are empty.
	 */
	final Calendar startCalendar = Calendar.getInstance();
	final Calendar endCalendar = Calendar.getInstance();
	/**
	 * Used to write a yyyy-MM-dd date back into a time field whose text could not be parsed.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * List position from the intent, or -1; passed on to the answer screen and to list refresh
	 * broadcasts.
	 */
	int listItemIndex;
	Context context;
	private View noAnswerView;
	private Button answerButton;

	/**
	 * Null until the first successful load and replaced on every later one, load-more included.
	 * Handlers that need it show a "loading, try later" toast while it is null.
	 */
	Y_Question question;
	KnowAnswerListAdapter answerAdapter;

	private KnowQuestionDetailRefreshReceiver refreshReceiver;
	private View callForHelpLayout;
	private View bottomLayout;
	private View noAnswerView2;
	private Button callForHelpButton;
	private PopupWindow moreMenu;
	CommonDialog deleteDialog;
	AsynShareDialog reportDialog;
	InformReq reportReq;
	private FollowListener listItemListener;
	/**
	 * Guest state captured in onCreate, so onResume can reload once the user has logged in.
	 */
	private boolean wasGuest;
	/**
	 * Written by showOpDialog, by the pin click in onClick and by showEssenceDialog; read by
	 * monitorTask and buildMonitorReq when they run.
	 */
	int mode;// 弹窗模式
	KnowEditorTagBlock tagEditorBlock;
	KnowModeratorPowerRes moderatorPower;
	/**
	 * Id of the first search tag of the loaded question. initMoreMenu parses it with
	 * Integer.valueOf, so it must be numeric.
	 */
	String tagId;
	private String tempString;
	/**
	 * Reason typed in the stop-answer dialog. buildMonitorReq sends it in every mode, so pin and
	 * reclassify requests carry whatever it last held.
	 */
	String reason;
	private String flag;
	/**
	 * Target tag chosen in the reclassify dialog. On success the question's tag list is replaced
	 * with just this tag.
	 */
	String targetTagId;
	String targetTagName;
	/**
	 * Pin level "1", "2" or "3" from the pin dialog's radio group; left unchanged when no button
	 * is checked.
	 */
	String sortValue;
	/**
	 * Both times must be non-empty before the pin dialog's confirm runs monitorTask.
	 */
	String startTime;
	String endTime;
	TextView fromTimeView;
	TextView endTimeView;
	/**
	 * A single Toast is reused, so a new message replaces the text on screen instead of queueing
	 * behind the old one.
	 */
	private Toast toast;
	/**
	 * Created on first use by loadEssenceList and then kept, along with its listener.
	 */
	private AbTaskItem essenceListTask;
	KnowSetEssenceBlock essenceBlock;
	/**
	 * Rebuilt on every showOpDialog call, so each opening starts with empty inputs.
	 */
	Dialog opDialog;

	/**
	 * initTasks must run before initViews, because initViews hands initialLoadTask and
	 * loadMoreTask to the pull list and schedules the first refresh with them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mamaknow_question_detail_index);
		context = this;

		questionId = getIntent().getStringExtra(EXTRA_QUESTION_ID);
		needRefresh = getIntent().getBooleanExtra("isNeedrefresh", false);
		listItemIndex = getIntent().getIntExtra(EXTRA_LIST_ITEM, -1);
		// Fallback for callers that pass a data bean instead of the id extra; with neither present
		// the user gets a "data lost" toast and the activity is finished.
		if (TextUtils.isEmpty(questionId)) {
			MaMa100DataBean bean = getIntent().getParcelableExtra("data");
			if (bean == null) {
				ToastUtil.showLongToast("数据已经丢失 ");
				finish();
			} else {
				questionId = bean.getId();
			}
		}

		// Moderator powers cached by an earlier fetch. When none are cached, initTasks queues
		// moderatorPowerTask to load them.
		moderatorPower = Mama100CacheUtil.get("KnowTopicityRightRes", KnowModeratorPowerRes.class, "MamaKnowHomeActivity");

		initTasks();
		initViews();
		initReceiver();
		wasGuest = app.isVisitor();
		// The loading indicator stays up until initialLoadTask's update hides it.
		setLoadingVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		// The page view is counted on every resume, before super runs.
		StatisticsUtil.addPVWithQuestionId("1180200", questionId);
		super.onResume();
		if (wasGuest && !app.isVisitor()) {// user has logged in since
			pullListBlock.scheduleRefresh();
		}
		// Runs on each resume so the title and bottom bars follow login changes; it does nothing
		// until a question has loaded.
		refreshOwnership();
	}

	private void initViews() {
		initTitleBar();
		// The header block reports the new follow state: true queues followTask, false queues
		// unfollowTask. Both tasks check the login and baby info themselves.
		listItemListener = new FollowListener() {
			public void onFollowChanged(boolean toBeChangedState) {
				if (toBeChangedState) {
					taskQueue.execute(followTask);
				} else {
					taskQueue.execute(unfollowTask);
				}
				if (needRefresh) {
					sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH"));
				}
			}
		};

		// The question itself is shown as a list header above the answers, bound in
		// onQuestionLoaded.
		headerView = View.inflate(context, R.layout.mamaknow_list_item_layout, null);
		listItemBlock = new KnowListItemViewBlock(headerView, false, listItemListener);

		pullListBlock = new PullListController((AbPullListView) findViewById(R.id.mListView));
		noAnswerView = View.inflate(context, R.layout.mamaknow_question_noanswer, null);
		noAnswerView2 = View.inflate(context, R.layout.mamaknow_question_noanswer2, null);
		answerButton = (Button) findViewById(R.id.btn_answer);
		// Guests are sent to login. Users with baby info filled in open the answer screen with the
		// id and list index, and everyone else is sent to fill in baby info first
		// (hasnoFillbabyInfo is negated).
		answerButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StatisticsUtil.addPVWithQuestionId("1180203", questionId);
				if (BasicApplication.getInstance().isVisitor()) {
					BasicApplication.getInstance().goToLogin(KnowQuestionDetailActivity.this, null);
				} else if (!UserInfo.getInstance(KnowQuestionDetailActivity.this).hasnoFillbabyInfo()) {
					context.startActivity(new Intent(context, KnowSendAnswerActivity.class).putExtra(EXTRA_QUESTION_ID, questionId).putExtra(
							EXTRA_LIST_ITEM, listItemIndex));
				} else {
					BasicApplication.getInstance().goToFillBabyInfo(KnowQuestionDetailActivity.this);
				}
			}
		});
		bottomLayout = findViewById(R.id.bottom_ll);
		callForHelpLayout = findViewById(R.id.call_for_help_layout);
		callForHelpButton = (Button) findViewById(R.id.btn_call_for_help);
		callForHelpButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showShareDialog();
			}
		});
		TextView servTextView = (TextView) findViewById(R.id.tv_call_for_help);
		// The service number comes from the cached system config; the label gets an empty string
		// when it is missing.
		String servcall = Mama100CacheUtil.getString("servcall", "sysconfig");
		servTextView.setText(getResources().getString(R.string.tv_call_for_help_text, TextUtils.isEmpty(servcall) ? "" : servcall));
		findViewById(R.id.tv_call_for_help).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String servcall = Mama100CacheUtil.getString("servcall", "sysconfig");
				// The number is read from the cache again at click time and dialled only when
				// non-empty; ACTION_DIAL opens the dialer without placing the call.
				if (!TextUtils.isEmpty(servcall)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servcall));
					startActivity(intent);
				}
			}
		});
		answerAdapter = new KnowAnswerListAdapter(this, context);

		// Older ListView versions only accept headers added before setAdapter, so at or below
		// GINGERBREAD_MR1 the header is added first.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			pullListBlock.setAdapter(answerAdapter);
			((AbPullListView) pullListBlock.getView()).addHeaderView(headerView);
		} else {
			((AbPullListView) pullListBlock.getView()).addHeaderView(headerView);
			pullListBlock.setAdapter(answerAdapter);
		}

		// Both tasks are attached before setupListView so the list can start them on pull and on
		// scroll to the end.
		pullListBlock.setRefreshTask(initialLoadTask);
		pullListBlock.setLoadMoreTask(loadMoreTask);
		pullListBlock.setupListView();

		// Both no-answer views live in the list footer with side margins; onQuestionLoaded decides
		// which one is visible.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.ddiy10);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.ddiy10);
		((AbPullListView) pullListBlock.getView()).getFooterView().addView(noAnswerView, params);
		((AbPullListView) pullListBlock.getView()).getFooterView().addView(noAnswerView2, params);
		// Queues the first load, which runs initialLoadTask.
		pullListBlock.scheduleRefresh();
	}

	/**
	 * The right button is sized and given the "more" icon but stays hidden until onQuestionLoaded
	 * shows it. Its click goes through onClick to onRightButtonClick.
	 */
	private void initTitleBar() {
		setRightButtonBackground(R.drawable.selector_submit_order_header_bg);
		setRightButtonText("");

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
		params.width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		params.height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.ddiy8);
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.ddiy8);
		rightButton.setLayoutParams(params);
		setRightButtonBackground(R.drawable.icon_momcircle_more);
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonVisibility(View.GONE);
		findViewById(R.id.mkt_top_right_btn).setOnClickListener(this);
	}

	/**
	 * Built lazily on the first right-button press after a load, so it reflects tagId, the powers
	 * and ownership as they stood then. Later, only the essence label is updated, by
	 * refreshEssenceView.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void initMoreMenu() {
		View contentView = getLayoutInflater().inflate(R.layout.mamaknow_top_pop, null);
		moreMenu = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		View reportBtn = contentView.findViewById(R.id.ll_report);
		reportBtn.setOnClickListener(this);
		View deleteBtn = contentView.findViewById(R.id.ll_delete);
		deleteBtn.setOnClickListener(this);
		View shareBtn = contentView.findViewById(R.id.ll_share);
		shareBtn.setOnClickListener(this);

		// moderator actions, shown according to the moderator's powers on the question's tag
		if (!TextUtils.isEmpty(tagId) && moderatorPower != null) {
			if (KnowModeratorPowerRes.hasPower4StopView(Integer.valueOf(tagId), moderatorPower.getPowerList())) {
				View stopBtn = contentView.findViewById(R.id.ll_stop);
				stopBtn.setVisibility(View.VISIBLE);
				stopBtn.setOnClickListener(this);
			}
			if (KnowModeratorPowerRes.hasPower4SetTop(Integer.valueOf(tagId), moderatorPower.getPowerList())) {
				View topBtn = contentView.findViewById(R.id.ll_set_top);
				TextView topText = (TextView) contentView.findViewById(R.id.tv_set_top);
				// An isTop of 1 means the question is pinned, so the item offers unpinning.
				if (question.getIsTop() == 1) {
					topText.setText("取消置顶");
				} else {
					topText.setText("置顶");
				}

				topBtn.setVisibility(View.VISIBLE);
				topBtn.setOnClickListener(this);
			}
			if (KnowModeratorPowerRes.hasPower4ChangeClassify(Integer.valueOf(tagId), moderatorPower.getPowerList())) {
				View classifyBtn = contentView.findViewById(R.id.ll_set_classify);
				classifyBtn.setVisibility(View.VISIBLE);
				classifyBtn.setOnClickListener(this);
			}
			if (KnowModeratorPowerRes.hasPower4Essence(Integer.valueOf(tagId), moderatorPower.getPowerList())) {
				View essenceBtn = contentView.findViewById(R.id.ll_set_essence);
				TextView essenceText = (TextView) contentView.findViewById(R.id.tv_set_essence);
				if (question.getEssenceLevel() == 1) {
					essenceText.setText("取消精华");
				} else {
					essenceText.setText("设为精华");
				}
				essenceBtn.setVisibility(View.VISIBLE);
				essenceBtn.setOnClickListener(this);
			}
		}

		// The owner gets delete with the divider hidden, while others get report. If the question
		// or the current user is unknown, the layout's default visibility stays.
		if (question != null && question.getUser() != null && UserInfo.getInstance(context).getY_User() != null) {
			if (Y_User.isTheSameUser(question.getUser(), UserInfo.getInstance(context).getY_User())) {
				contentView.findViewById(R.id.view_divider).setVisibility(View.GONE);
				deleteBtn.setVisibility(View.VISIBLE);
				reportBtn.setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
				deleteBtn.setVisibility(View.GONE);
				reportBtn.setVisibility(View.VISIBLE);
			}
		}

		moreMenu.setTouchable(true);
		moreMenu.setOutsideTouchable(true);
		// A background drawable, even an empty one, is set so that outside touches dismiss the
		// popup on older platform versions.
		moreMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
	}

	/**
	 * The null checks make repeat calls reuse the same items, but every listener is reassigned.
	 * Each listener keeps the response in its own field between get() and update().
	 */
	private void initTasks() {
		taskQueue = AbTaskQueue.getInstance();

		if (initialLoadTask == null) {
			initialLoadTask = new AbTaskItem();
		}
		if (loadMoreTask == null) {
			loadMoreTask = new AbTaskItem();
		}
		if (deleteQuestionTask == null) {
			deleteQuestionTask = new AbTaskItem();
		}
		if (deleteAnswerTask == null) {
			deleteAnswerTask = new AbTaskItem();
		}
		if (reportTask == null) {
			reportTask = new AbTaskItem();
		}
		if (followTask == null) {
			followTask = new AbTaskItem();
		}
		if (unfollowTask == null) {
			unfollowTask = new AbTaskItem();
		}
		if (essenceTask == null) {
			essenceTask = new AbTaskItem();
		}

		if (moderatorPowerTask == null) {
			moderatorPowerTask = new AbTaskItem();
		}
		if (monitorTask == null) {
			monitorTask = new AbTaskItem();
		}

		// First page only: no minimum answer id is set. Guests use the plain endpoint, logged-in
		// users the authenticated one.
		initialLoadTask.listener = new AbTaskListener() {
			private QuestionRes questionRes;

			public void get() {
				QuestionDetailReq req = new QuestionDetailReq();
				req.setPageSize(PAGE_SIZE);
				req.setQuesId(questionId);
				if (app.isVisitor()) {
					questionRes = (QuestionRes) KnowApiClient.getInstance(context).getQuestionDetail(req);
				} else {
					questionRes = (QuestionRes) KnowApiClient.getInstance(context).getAuthQuestionDetail(req);
				}
			}

			// update() is skipped while finishing so no views are touched after the user has left.
			public void update() {
				if (!isFinishing()) {
					setLoadingVisibility(View.GONE);
					pullListBlock.postStopRefresh();
					onQuestionLoaded(questionRes, true);
				}
			}
		};

		// The adapter's minimum answer id is sent as the paging cursor, so the server returns the
		// answers past those already shown.
		loadMoreTask.listener = new AbTaskListener() {

			private QuestionRes questionRes;

			public void get() {
				QuestionDetailReq req = new QuestionDetailReq();
				req.setPageSize(PAGE_SIZE);
				req.setQuesId(questionId);
				req.setMinAnswerId(answerAdapter.getMinAnswerId());
				if (app.isVisitor()) {
					questionRes = (QuestionRes) KnowApiClient.getInstance(context).getQuestionDetail(req);
				} else {
					questionRes = (QuestionRes) KnowApiClient.getInstance(context).getAuthQuestionDetail(req);
				}
			}

			public void update() {
				if (!isFinishing()) {
					pullListBlock.postStopLoadMore();
					onQuestionLoaded(questionRes, false);
				}
			}
		};

		// On code "100" it refreshes the profile, "my know" and home lists, then sends the
		// question flagged as changed to the question list and closes the page.
		deleteQuestionTask.listener = new AbTaskListener() {

			private QuestionIdRes questionIdRes;

			public void get() {
				CancelQuestionReq req = new CancelQuestionReq();
				req.setQuesId(questionId);
				questionIdRes = (QuestionIdRes) KnowApiClient.getInstance(context).cancelQuestion(req);

			}

			public void update() {
				if (!isFinishing()) {
					// Code "100" means success in every task here. A response with a desc shows
					// that text; a null response or an empty desc shows a generic failure toast.
					if (questionIdRes != null && "100".equalsIgnoreCase(questionIdRes.getCode())) {
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH"));
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH"));
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
						question.setChanged(true);
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH").putExtra(
								"Y_Question", question));
						((Activity) context).finish();
						ToastUtil.showLongToast(questionIdRes.getDesc());
					} else if (questionIdRes != null && !TextUtils.isEmpty(questionIdRes.getDesc())) {
						ToastUtil.showLongToast(questionIdRes.getDesc());
					} else {
						ToastUtil.showLongToast("删除问题失败，请重试！");
					}
				}
			}
		};

		// On success the home and "my know" lists get an answer-count refresh with answerNum
		// false, and the adapter redraws.
		deleteAnswerTask.listener = new AbTaskListener() {

			private QuestionIdRes questionIdRes;

			public void get() {
				CancelAnswerReq req = new CancelAnswerReq();
				req.setAnswerId("");
				req.setUid(UserInfo.getInstance(getApplicationContext()).getY_User().getBid());
				questionIdRes = (QuestionIdRes) KnowApiClient.getInstance(context).cancelAnswer(req);
			}

			public void update() {
				if (!isFinishing()) {
					if (questionIdRes != null && "100".equalsIgnoreCase(questionIdRes.getCode())) {
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH")
								.putExtra(EXTRA_QUESTION_ID, questionId).putExtra(EXTRA_LIST_ITEM, listItemIndex).putExtra("answerNum", false));
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH")
								.putExtra(EXTRA_QUESTION_ID, questionId).putExtra("answerNum", false));
						answerAdapter.notifyDataSetChanged();
					} else if (questionIdRes != null && !TextUtils.isEmpty(questionIdRes.getDesc())) {
						ToastUtil.showLongToast(questionIdRes.getDesc());
					} else {
						ToastUtil.showLongToast("删除回答失败，请重试！");
					}
				}
			}
		};

		// Sends the reportReq that showReportDialog builds just before it queues this task.
		reportTask.listener = new AbTaskListener() {

			private BaseRes baseRes;

			public void get() {
				baseRes = KnowApiClient.getInstance(context).reportContent(reportReq);
			}

			public void update() {
				if (!isFinishing()) {
					if (baseRes != null && "100".equalsIgnoreCase(baseRes.getCode())) {
						ToastUtil.showLongToast("举报成功");
					} else if (baseRes != null && !TextUtils.isEmpty(baseRes.getDesc())) {
						ToastUtil.showLongToast(baseRes.getDesc());
					} else {
						ToastUtil.showLongToast("举报失败，请重试！");
					}
				}
			}
		};

		// Guests are sent to login and users without baby info to that form instead of calling the
		// server. Only a non-null response produces a toast.
		followTask.listener = new AbTaskListener() {
			private BaseRes baseRes;

			public void get() {
				if (app.isVisitor()) {
					BasicApplication.getInstance().goToLogin((Activity) context, null);
				} else if (!UserInfo.getInstance(KnowQuestionDetailActivity.this).hasnoFillbabyInfo()) {
					FollowQuestionReq req = new FollowQuestionReq();
					req.setQuesId(questionId);
					baseRes = KnowApiClient.getInstance(context).followQuestion(req);
				} else {
					BasicApplication.getInstance().goToFillBabyInfo((Activity) context);
				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					if (baseRes != null && "100".equalsIgnoreCase(baseRes.getCode())) {
						ToastUtil.showLongToast("关注成功");
					} else if (baseRes != null && !TextUtils.isEmpty(baseRes.getDesc())) {
						ToastUtil.showLongToast(baseRes.getDesc());
					}
				}
			}
		};

		unfollowTask.listener = new AbTaskListener() {
			private BaseRes baseRes;

			public void get() {
				if (app.isVisitor()) {
					BasicApplication.getInstance().goToLogin((Activity) context, null);
				} else if (!UserInfo.getInstance(KnowQuestionDetailActivity.this).hasnoFillbabyInfo()) {
					FollowQuestionReq req = new FollowQuestionReq();
					req.setQuesId(questionId);
					baseRes = KnowApiClient.getInstance(context).stopFollowQuestion(req);
				} else {
					BasicApplication.getInstance().goToFillBabyInfo((Activity) context);
				}
			}

			public void update() {
				if (!isFinishing()) {
					if (baseRes != null && "100".equalsIgnoreCase(baseRes.getCode())) {
						ToastUtil.showLongToast("取消关注成功");
					} else if (baseRes != null && !TextUtils.isEmpty(baseRes.getDesc())) {
						ToastUtil.showLongToast(baseRes.getDesc());
					}
				}
			}

		};

		// Toggles essence: for a question that is already essence it sends empty labels to cancel
		// it, otherwise the label ids picked in essenceBlock, which exists only once
		// showEssenceDialog has run.
		essenceTask.listener = new AbTaskListener() {
			private BaseRes baseRes;

			public void get() {
				if (app.isVisitor()) {
					BasicApplication.getInstance().goToLogin((Activity) context, null);
				} else if (!UserInfo.getInstance(KnowQuestionDetailActivity.this).hasnoFillbabyInfo()) {
					EssenceReq req = new EssenceReq();
					req.setId(questionId);
					req.setTagId(tagId);
					if (question.getEssenceLevel() == 1) {
						req.setLabels("");
					} else {
						req.setLabels(essenceBlock.getSelectedIds());
					}
					baseRes = KnowApiClient.getInstance(context).setQuestionToEssence(req);
				} else {
					BasicApplication.getInstance().goToFillBabyInfo((Activity) context);
				}
			}

			public void update() {
				if (!isFinishing()) {
					if (essenceDialog != null) {
						essenceDialog.dismiss();
					}
					// On success the local essenceLevel is flipped so the menu label and header
					// update without a reload, and the question list gets the updated question.
					if (baseRes != null && "100".equalsIgnoreCase(baseRes.getCode())) {

						if (question.getEssenceLevel() == 1) {
							question.setEssenceLevel(0);
							refreshEssenceView();
							showToast("取消精华成功");
						} else {
							question.setEssenceLevel(1);
							refreshEssenceView();
							showToast("设为精华成功");
						}
						sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH").putExtra(
								"Y_Question", question));
					} else if (baseRes != null && !TextUtils.isEmpty(baseRes.getDesc())) {
						showToast(baseRes.getDesc());
					}
				}
			}

		};

		// On success the powers are saved under the same cache key onCreate reads, so later
		// openings skip this fetch; the menu uses them once it is built.
		moderatorPowerTask.listener = new AbTaskListener() {
			private KnowModeratorPowerRes powerRes;

			public void get() {
				powerRes = (KnowModeratorPowerRes) KnowApiClient.getInstance(context.getApplicationContext()).getModeratorPower(new BaseReq());
			}

			public void update() {
				if (powerRes != null && powerRes.getCode() != null && powerRes.getCode().equalsIgnoreCase("100")) {
					Mama100CacheUtil.save(powerRes, "KnowTopicityRightRes", "MamaKnowHomeActivity");
					moderatorPower = powerRes;

				}
			}
		};

		// The mode picks the call. MODE_SET_TOP toggles, cancelling a pin when isTop is 1 and
		// setting one otherwise. Any other mode, such as MODE_SET_ESSENCE, sends nothing and
		// leaves baseRes null.
		monitorTask.listener = new AbTaskListener() {
			private BaseRes baseRes;

			public void get() {
				setLoadingVisibility(View.VISIBLE);
				MonitorReq req = buildMonitorReq();
				switch (mode) {
				case MODE_STOP_ANSWER:
					baseRes = KnowApiClient.getInstance(context.getApplicationContext()).shieldQuestion(req);
					break;
				case MODE_SET_TOP:
					if (question.getIsTop() == 1) {
						baseRes = KnowApiClient.getInstance(context.getApplicationContext()).cancelTop(req);
						break;
					}
					baseRes = KnowApiClient.getInstance(context.getApplicationContext()).setTop(req);
					break;
				case MODE_CHANGE_CLASSIFY:
					baseRes = KnowApiClient.getInstance(context.getApplicationContext()).changeTag(req);
					break;
				default:
					break;
				}
			}

			// On success, stop and pin only flag the question as changed, while reclassify
			// replaces its tags with the single target tag. The question list then gets the
			// question with its list index and the page closes. A non-"100" code toasts the desc;
			// a null response stays silent.
			public void update() {
				setLoadingVisibility(View.GONE);
				if (baseRes != null && baseRes.getCode() != null && baseRes.getCode().equalsIgnoreCase("100")) {
					switch (mode) {
					case MODE_STOP_ANSWER:
					case MODE_SET_TOP:
						question.setChanged(true);
						break;
					case MODE_CHANGE_CLASSIFY: {
						List<Y_KnowTag> tagList = new ArrayList<Y_KnowTag>();
						Y_KnowTag tag = new Y_KnowTag();
						tag.setId(targetTagId);
						tag.setName(targetTagName);
						tagList.add(tag);
						question.setKnowTags(tagList);
						break;
					}
					default:
						break;
					}
					sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH").putExtra(
							"Y_Question", question).putExtra(EXTRA_LIST_ITEM, listItemIndex));
					finish();
				} else if (baseRes != null && baseRes.getCode() != null && !baseRes.getCode().equalsIgnoreCase("100")) {
					ToastUtil.showShortToast(baseRes.getDesc());
				}

			}
		};

		if (moderatorPower == null) {
			taskQueue.execute(moderatorPowerTask);
		}
	}

	/**
	 * The toast is centred and long; see the toast field for how repeats behave.
	 */
	private void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * The menu may not exist yet if it was never opened, so only the header block is refreshed in
	 * that case.
	 */
	final void refreshEssenceView() {
		if (moreMenu != null) {
			TextView essenceText = (TextView) moreMenu.getContentView().findViewById(R.id.tv_set_essence);
			if (question.getEssenceLevel() == 1) {
				essenceText.setText("取消精华");
			} else {
				essenceText.setText("设为精华");
			}
		}
		if (listItemBlock != null) {
			listItemBlock.refreshUserInfo();
		}
	}

	/**
	 * Fields depend on mode. With MODE_SET_TOP the request carries id, flag, tagId, reason,
	 * sortValue, startTime and endTime. Type "1" is set only for stop-answer, and source and
	 * target tags only for reclassify.
	 */
	final MonitorReq buildMonitorReq() {
		// build request param
		MonitorReq req = new MonitorReq();
		req.setId(questionId);
		req.setFlag(flag);
		if (mode == MODE_STOP_ANSWER) {
			req.setType("1");
		}
		req.setTagId(tagId);
		req.setReason(reason);
		if (mode == MODE_CHANGE_CLASSIFY) {
			req.setSrcTagId(tagId);
			req.setTargetTagId(targetTagId);
		}
		if (mode == MODE_SET_TOP) {
			req.setSortValue(sortValue);
			req.setStartTime(startTime);
			req.setEndTime(endTime);
		}
		return req;
	}

	/**
	 * Compares the asker's user id with the current user's bid. The owner gets the "my question"
	 * title and the call-for-help bar instead of the answer bar; a best answer ("1") also switches
	 * the button label and the right icon to sharing. Others see the asker's nickname, or
	 * "anonymous", in the title.
	 */
	private void refreshOwnership() {
		if (question != null && question.getUser() != null) {
			if (question.getUser().getUserId().equals(UserInfo.getInstance(context).getBid())) {
				isOwnQuestion = true;
				setTitleText("我的问题");
				callForHelpLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(question.getHasBestAnswer()) && question.getHasBestAnswer().equals("1")) {
					isShareBestEnabled = true;
					callForHelpButton.setText("分享最佳答案给朋友");
				}
				if (question.getHasBestAnswer().equalsIgnoreCase("1")) {
					setRightButtonBackground(R.drawable.mamaknow_pop_share);
				}
			} else {
				isOwnQuestion = false;
				setTitleText((!TextUtils.isEmpty(question.getUser().getNickname()) ? question.getUser().getNickname() : "匿名") + "的问题");
				bottomLayout.setVisibility(View.VISIBLE);
				callForHelpLayout.setVisibility(View.GONE);
			}
		}
	}

	private void onQuestionLoaded(QuestionRes res, boolean isRefresh) {
		// Both no-answer views are hidden first; the branches below show one again only where it
		// applies.
		noAnswerView.setVisibility(View.GONE);
		noAnswerView2.setVisibility(View.GONE);
		if (res != null && res.getQuestionBean() != null) {
			setRightButtonVisibility(View.VISIBLE);
			isOwnQuestion = false;

			question = Y_Question.fromQuestionBean(res.getQuestionBean());
			// tagId keeps its previous value when the search tag list is empty.
			if (res.getQuestionBean() != null && !res.getQuestionBean().getSearchTagList().isEmpty()) {
				tagId = res.getQuestionBean().getSearchTagList().get(0).getId();
			}
			listItemBlock.bindData(question);

			// The accepted-answer notice is shown only on a refresh, so paging does not repeat it.
			if (isRefresh && question != null) {

				if (StringUtil.isNotEmpty(question.getIsAcceptedUnread()) && question.getIsAcceptedUnread().equals("1")) {
					KnowNoticeDialog noticeDialog = new KnowNoticeDialog(context, R.style.call_400_dialog);
					noticeDialog.showResult(0, 0);
				}
			}

			refreshOwnership();

			// Empty page on refresh: every footer child is hidden, the no-answer view is shown and
			// paging is disabled. The owner sees the second no-answer view and the help bar
			// instead. Empty page on load-more: only the no-more text is shown.
			if (res.getQuestionBean().getAnswerList() == null || res.getQuestionBean().getAnswerList().size() == 0) {
				if (isRefresh) {
					AbListViewFooter footerView = pullListBlock.getListView().getFooterView();
					for (int i = 0; i < footerView.getChildCount(); i++) {
						footerView.getChildAt(i).setVisibility(View.GONE);
					}

					noAnswerView.setVisibility(View.VISIBLE);
					// A missing question id in the bean is treated as a server failure and
					// replaces the no-answer text.
					if (res.getQuestionBean() == null || StringUtil.isEmpty(res.getQuestionBean().getQuesId())) {
						((TextView) noAnswerView.findViewById(R.id.noanswer_text)).setText("服务器繁忙，请稍后再试");
					}
					footerView.setClickable(false);
					pullListBlock.setRefreshing(false);
					pullListBlock.setLoadingMore(false);
					pullListBlock.setPullLoadEnabled(false);

					if (isOwnQuestion) {
						noAnswerView2.setVisibility(View.VISIBLE);
						noAnswerView.setVisibility(View.GONE);
						callForHelpLayout.setVisibility(View.VISIBLE);
					}
				} else {
					pullListBlock.getView().setVisibility(View.VISIBLE);
					noAnswerView.setVisibility(View.GONE);
					pullListBlock.setLoadingMore(false);
					pullListBlock.setPullLoadEnabled(false);

					pullListBlock.showEmptyText(R.string.no_more_data);
				}

			} else {

				List<Y_Answer> answers = question.getAnswers();

				// A refresh replaces the adapter's answers, while load-more appends to them.
				if (isRefresh) {
					answerAdapter.clearAnswers();
					answerAdapter.addAnswers(answers);
					pullListBlock.setRefreshing(false);

					AbListViewFooter footerView = pullListBlock.getListView().getFooterView();
					AbViewUtil.measureView(footerView);

					// Example: a first page of 7 answers is under 10, so the no-more text shows. A
					// page of exactly 10 keeps the list pageable; if nothing remains, the next
					// load-more returns empty and takes the empty branch above.
					if (answers.size() < Integer.valueOf(PAGE_SIZE)) {
						pullListBlock.showEmptyText(R.string.no_more_data);
					} else {
						pullListBlock.showList();
					}

				} else {
					answerAdapter.addAnswers(answers);
					pullListBlock.setLoadingMore(false);

					if (answers.size() < Integer.valueOf(PAGE_SIZE)) {
						pullListBlock.showEmptyText(R.string.no_more_data);
					}
				}
			}
		} else {
			// A null response or bean: the busy message is shown both as a toast and in the
			// no-answer view, and refresh, load-more and pulling are all stopped.
			showToast("服务器繁忙，请稍后再试");
			noAnswerView.setVisibility(View.VISIBLE);
			((TextView) noAnswerView.findViewById(R.id.noanswer_text)).setText("服务器繁忙，请稍后再试");
			pullListBlock.setRefreshing(false);
			pullListBlock.setLoadingMore(false);
			pullListBlock.setPullLoadEnabled(false);
		}

	}

	/**
	 * Guests just go back. Logged-in users first mark this question's unread messages as read,
	 * then return RESULT_OK.
	 */
	@Override
	public void onLeftButtonClick() {
		if (app.isVisitor()) {
			onBackPressed();
			finish();
		} else {
			if (question != null && question.getQuestionId() != null) {
				LogUtil.error(logTag, "update Unread Msg - ");
				MsgDataManager.getInstance(getApplicationContext()).updateMsgFromUnreadToReadForSubject("", "",
						UserInfo.getInstance(getApplicationContext()).getMid(), question.getQuestionId());
			}

			setResult(RESULT_OK);
			finish();

		}
	}

	/**
	 * Every exit passes here, including delete and moderator success. For logged-in users the
	 * current read count goes back to the home list with the list index.
	 */
	@Override
	public void finish() {
		if (question != null && StringUtil.isNotEmpty(question.getReadCount()) && !app.isVisitor()) {
			sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH")
					.putExtra(EXTRA_QUESTION_ID, questionId).putExtra("readcount", question.getReadCount())
					.putExtra(EXTRA_LIST_ITEM, listItemIndex));
		}

		super.finish();
	}

	/**
	 * An owner whose question has a best answer gets sharing directly, after login and baby-info
	 * checks; everyone else gets the menu. Example: with a 60px-wide, 90px-high button the menu
	 * opens 180px to the left and 60px down.
	 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		if (question != null) {
			if (moreMenu == null) {
				initMoreMenu();
			}

			if (isOwnQuestion && question.getHasBestAnswer().equals("1")) {
				if (BasicApplication.getInstance().isVisitor()) {
					BasicApplication.getInstance().goToLogin((Activity) context, null);
				} else if (!UserInfo.getInstance(this).hasnoFillbabyInfo()) {
					showShareDialog();
				} else {
					BasicApplication.getInstance().goToFillBabyInfo(this);
				}
			} else {
				moreMenu.showAsDropDown(rightButton, -rightButton.getWidth() * 3, rightButton.getHeight() * 2 / 3);
			}
		} else {
			showToast("正在加载请稍候再试");
		}
	}

	/**
	 * Shared by the title bar, the popup items and the essence dialog buttons. Every click except
	 * the back buttons requires a login.
	 */
	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}

		super.onClick(v);

		if (v.getId() == R.id.linearLayout_top_left || v.getId() == R.id.mkt_top_left_btn) {
			// the back buttons work without login
		} else {
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin((Activity) context, null);
				return;
			}
		}

		if (v.getId() == R.id.mkt_top_right_btn || v.getId() == R.id.linearLayout_top_right) {
			onRightButtonClick();
		} else {
			// Any menu item closes the popup before acting, and every item needs the loaded
			// question.
			if (moreMenu != null && moreMenu.isShowing())
				moreMenu.dismiss();
			if (question == null) {
				showToast("正在加载请稍候再试");
			} else {
				if (v.getId() == R.id.ll_report) {
					StatisticsUtil.addPVWithQuestionId("1180201", questionId);
					if (!UserInfo.getInstance(this).hasnoFillbabyInfo()) {
						showReportDialog();
					} else {
						BasicApplication.getInstance().goToFillBabyInfo(this);
					}
				} else if (v.getId() == R.id.ll_delete) {
					showDeleteDialog();
				} else if (v.getId() == R.id.ll_share) {
					StatisticsUtil.addPVWithQuestionId("1180202", questionId);
					if (!UserInfo.getInstance(this).hasnoFillbabyInfo()) {
						showShareDialog();
					} else {
						BasicApplication.getInstance().goToFillBabyInfo(this);
					}
				} else if (v.getId() == R.id.ll_stop) {
					showOpDialog(MODE_STOP_ANSWER);
				} else if (v.getId() == R.id.ll_set_top) {
					// mode is set before branching. An unpinned question opens the pin dialog to
					// collect times; a pinned one runs monitorTask at once, which then cancels the
					// pin.
					mode = MODE_SET_TOP;
					if (question.getIsTop() == 0) {
						showOpDialog(MODE_SET_TOP);
					} else {
						taskQueue.execute(monitorTask);
					}
				} else if (v.getId() == R.id.ll_set_hot) {
					// no action
				} else if (v.getId() == R.id.ll_set_classify) {
					showOpDialog(MODE_CHANGE_CLASSIFY);
				} else if (v.getId() == R.id.ll_set_essence) {
					// An essence question is cancelled straight away; otherwise the label dialog
					// opens and its label groups are loaded.
					if (question.getEssenceLevel() == 1) {
						taskQueue.execute(essenceTask);
					} else {
						showEssenceDialog();
						loadEssenceList();
					}
				} else if (v.getId() == R.id.btn_confirm) {
					if (essenceDialog != null) {
						// At least one label must be picked. If the block has no labels at all,
						// the dialog just closes; otherwise the user is told to pick one.
						if (essenceBlock.getSelectedLabels() != null && essenceBlock.getSelectedLabels().size() > 0) {
							taskQueue.execute(essenceTask);
						} else {
							if (essenceBlock.isEmpty()) {
								essenceDialog.dismiss();
							} else {
								showToast("亲，没有选择任务标签哟！");
							}
						}
					}
				} else if (v.getId() == R.id.btn_cancel) {
					if (essenceDialog != null) {
						essenceDialog.dismiss();
					}
				}

			}

		}
	}

	/**
	 * The fetch is skipped once the listener reports label groups, so reopening the dialog reuses
	 * what was loaded.
	 */
	private void loadEssenceList() {
		if (essenceListTask == null) {
			essenceListTask = new AbTaskItem();
		}

		if (essenceListTask.listener == null) {
			essenceListTask.listener = new LabelGroupTaskListener(this);
		}

		if (!((LabelGroupTaskListener) essenceListTask.listener).hasLabelGroups()) {
			taskQueue.execute(essenceListTask);
		}
	}

	/**
	 * Built once and reused. It is sized to 90% of the display width and 80% of its height;
	 * example: 1080x1920 gives 972x1536. mode is set to MODE_SET_ESSENCE only when it is first
	 * built.
	 */
	@SuppressLint("InflateParams")
	public void showEssenceDialog() {
		if (essenceDialog == null) {
			mode = MODE_SET_ESSENCE;
			essenceDialog = new Dialog(context, R.style.call_400_dialog);
			essenceDialog.setCancelable(true);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_mamaknow_set_essence, null);
			essenceBlock = new KnowSetEssenceBlock(view);

			view.findViewById(R.id.btn_confirm).setOnClickListener(this);
			view.findViewById(R.id.btn_cancel).setOnClickListener(this);
			essenceDialog.setContentView(view);

			WindowManager.LayoutParams paramsA = essenceDialog.getWindow().getAttributes();
			DisplayMetrics metric = DensityUtil.getDisplayMetrics(context);
			int width = (int) (metric.widthPixels * 0.9); // 宽度
			int height = (int) (metric.heightPixels * 0.8); // 高度
			LogUtil.debug(KnowQuestionDetailActivity.class, "w:" + width + ",h:" + height);
			paramsA.width = width;
			paramsA.height = height;
			essenceDialog.getWindow().setAttributes(paramsA);
		}

		if (essenceDialog != null && !essenceDialog.isShowing()) {
			essenceDialog.show();
		}
	}

	public void dismissEssenceDialog() {
		if (essenceDialog != null && essenceDialog.isShowing()) {
			essenceDialog.dismiss();
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so refreshes arrive for the whole life
	 * of the activity.
	 */
	private void initReceiver() {
		registerRefreshReceiver();
	}

	private void registerRefreshReceiver() {
		refreshReceiver = new KnowQuestionDetailRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH");
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * A static nested class holding an explicit reference to the activity it refreshes.
	 */
	public static class KnowQuestionDetailRefreshReceiver extends BroadcastReceiver {

		final KnowQuestionDetailActivity activity;

		public KnowQuestionDetailRefreshReceiver(KnowQuestionDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored while the activity is finishing.
			if (activity.isFinishing()) {
				return;
			}

			if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH")) {
				if (activity.pullListBlock != null) {
					activity.pullListBlock.scheduleRefresh();
				}

				// The optional "answerres" extra carries the result of a posted answer, used only
				// for reward dialogs.
				if (intent.getSerializableExtra("answerres") != null) {
					activity.handleRewardResult((AnswerIdRes) intent.getSerializableExtra("answerres"));
				}
			}

		}
	}

	/**
	 * A forbidden answer gets the unrewarded tip. Otherwise reward positions 1 to 3 show a notice
	 * with the parsed points, and other positions show nothing. In both paths an over-limit
	 * warning chains a second tip after the first dismissal. Boolean.parseBoolean accepts only
	 * "true", ignoring case.
	 */
	private void handleRewardResult(AnswerIdRes res) {
		if (!StringUtil.isEmpty(res.getIsForbidden()) && Boolean.parseBoolean(res.getIsForbidden())) {
			MamaKnowSofaDialog dialog = new MamaKnowSofaDialog(context, R.style.call_400_dialog);
			dialog.show();
			dialog.setBottomVisibility(View.GONE);
			dialog.setTipsText(getResources().getString(R.string.sofa_unreword_tip));
			if (!StringUtil.isEmpty(res.getIsWarnRewardOverLimit()) && Boolean.parseBoolean(res.getIsWarnRewardOverLimit())) {
				dialog.setDismissListener(new DismissCallback() {

					@Override
					public void onDismiss(boolean isFirst) {
						if (isFirst) {
							MamaKnowSofaDialog dialog = new MamaKnowSofaDialog(context, R.style.call_400_dialog);
							dialog.show();
							dialog.setBottomVisibility(View.GONE);
							dialog.setTipsText(getResources().getString(R.string.sofa_overnum_tip));
						}
					}
				});
			}
		} else if (!StringUtil.isEmpty(res.getRewardPosition())) {
			int temp = Integer.parseInt(res.getRewardPosition());
			KnowNoticeDialog noticeDialog = new KnowNoticeDialog(context, R.style.call_400_dialog);
			switch (temp) {
			case 1:
				noticeDialog.showResult(1, Integer.parseInt(res.getRewardPoint()));
				break;
			case 2:
				noticeDialog.showResult(2, Integer.parseInt(res.getRewardPoint()));
				break;
			case 3:
				noticeDialog.showResult(3, Integer.parseInt(res.getRewardPoint()));
				break;

			default:
				break;
			}
			if (!StringUtil.isEmpty(res.getIsWarnRewardOverLimit()) && Boolean.parseBoolean(res.getIsWarnRewardOverLimit())) {
				noticeDialog.setDismissListener(new DismissCallback() {

					@Override
					public void onDismiss(boolean isFirst) {
						if (isFirst) {
							MamaKnowSofaDialog dialog = new MamaKnowSofaDialog(context, R.style.call_400_dialog);
							dialog.show();
							dialog.setBottomVisibility(View.GONE);
							dialog.setTipsText(getResources().getString(R.string.sofa_overnum_tip));
						}
					}
				});
			}
		}
	}

	/**
	 * Built once. Index 0 confirms and queues the delete, index 1 only closes; the dialog is not
	 * shown while the activity is finishing.
	 */
	public void showDeleteDialog() {
		if (deleteDialog == null) {
			deleteDialog = new CommonDialog(context, new String[] { "确定", "取消" });
			deleteDialog.setMessagePadding(12, 12, 12, 12);
			deleteDialog.setMessage("确定删除问题吗？");
			deleteDialog.setOnButtonClickListener(new ViewIndexListener() {

				public void onViewIndexChanged(View v, int index) {
					if (index == 0) {
						taskQueue.execute(deleteQuestionTask);
						deleteDialog.dismiss();
					} else if (index == 1) {
						deleteDialog.dismiss();
					}
				}
			});
		}

		if (!deleteDialog.isShowing() && !((Activity) context).isFinishing()) {
			deleteDialog.show();
		}
	}

	/**
	 * Built once; each pick builds a fresh request for this question (inform type "0") with the
	 * reason code mapped from the index.
	 */
	private void showReportDialog() {
		if (reportDialog == null) {
			String[] reasonList = new String[] { "骚扰信息", "垃圾广告", "恶意误导", "诈骗信息" };
			reportDialog = new AsynShareDialog(context, R.style.MyDialogStyle, reasonList);
			reportDialog.setTitle("请选择");
			reportDialog.setItemClickListener(new ViewIndexCallback() {

				public void onViewIndexSelected(View v, int index) {
					reportReq = new InformReq();
					reportReq.setInformType("0");
					reportReq.setInformId(question.getQuestionId());
					switch (index) {
					case 0:
						reportReq.setInformReason(REASON_HARASSMENT_CODE);
						break;
					case 1:
						reportReq.setInformReason(REASON_SPAM_CODE);
						break;
					case 2:
						reportReq.setInformReason(REASON_MISLEADING_CODE);
						break;
					case 3:
						reportReq.setInformReason(REASON_FRAUD_CODE);
						break;
					default:
						break;
					}
					AbTaskQueue.getInstance().execute(reportTask);
					reportDialog.dismiss();
				}
			});
		}
		reportDialog.show();
	}

	/**
	 * True only for a user with a non-empty id equal to the current user's bid.
	 */
	private boolean isSameUser(Y_User user) {
		return user != null && !TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(UserInfo.getInstance(context).getBid());
	}

	/**
	 * A new chooser is built each time so it shares the question as currently loaded.
	 */
	public void showShareDialog() {
		new KnowActionDialog(context, question).showShareChooser();
	}

	/**
	 * Only the section for the given mode is made visible. Confirm checks that mode's input,
	 * stores it in the fields buildMonitorReq reads, queues monitorTask and closes the dialog.
	 */
	@SuppressLint("InflateParams")
	public void showOpDialog(int mode) {
		this.mode = mode;
		opDialog = new Dialog(context, R.style.call_400_dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_mamaknow_op_layout, null);
		final EditText reasonEt = (EditText) view.findViewById(R.id.et_resson);
		fromTimeView = (TextView) view.findViewById(R.id.et_fromtime);
		endTimeView = (TextView) view.findViewById(R.id.et_endtime);
		final RadioGroup settopFlagRG = (RadioGroup) view.findViewById(R.id.rg_settop_flag);

		if (mode == MODE_STOP_ANSWER) {
			view.findViewById(R.id.layout_stopanswer).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.tv_title)).setText("禁止理由");
		} else if (mode == MODE_CHANGE_CLASSIFY) {
			view.findViewById(R.id.layout_changeclassify).setVisibility(View.VISIBLE);
			tagEditorBlock = new KnowEditorTagBlock(view.findViewById(R.id.layout_changeclassify));
			tagEditorBlock.setRefreshEnabled(false);
			// Tag choices come from the cached tag list with the current tag preset. Several can
			// be selected, but only the first becomes the target.
			SearchTagListRes res = Mama100CacheUtil.get("SearchTagListRes", SearchTagListRes.class, "MamaKnowHomeActivity");
			tagEditorBlock.setPresetTagId(tagId);
			tagEditorBlock.setMultiSelect(true);
			tagEditorBlock.bindData(res);
			((TextView) view.findViewById(R.id.tv_title)).setText("修改所属分类");
		} else if (mode == MODE_SET_TOP) {
			((TextView) view.findViewById(R.id.tv_title)).setText("设为置顶");
			bindDateClicks();
			view.findViewById(R.id.layout_settop).setVisibility(View.VISIBLE);
		}

		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (opDialog.isShowing()) {
					opDialog.dismiss();
				}
			}
		});
		view.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The activity's mode field is read at click time rather than the parameter.
				if (KnowQuestionDetailActivity.this.mode == MODE_STOP_ANSWER) {
					reason = reasonEt.getText().toString();
					if (TextUtils.isEmpty(reason)) {
						ToastUtil.showShortToast("请填写禁止理由");
						return;
					}
				} else if (KnowQuestionDetailActivity.this.mode == MODE_CHANGE_CLASSIFY) {
					if (tagEditorBlock.getSelectedTags().isEmpty()) {
						ToastUtil.showShortToast("请选择你要修改的所属分类");
						return;
					}
					targetTagId = tagEditorBlock.getSelectedTags().get(0).getId();
					targetTagName = tagEditorBlock.getSelectedTags().get(0).getName();
				} else if (KnowQuestionDetailActivity.this.mode == MODE_SET_TOP) {
					if (TextUtils.isEmpty(startTime)) {
						ToastUtil.showShortToast("请填写开始时间");
						return;
					}
					if (TextUtils.isEmpty(endTime)) {
						ToastUtil.showShortToast("请填写结束时间");
						return;
					}
					// Example: with the second radio button checked, sortValue becomes "2"; with
					// none checked it keeps its last value.
					if (settopFlagRG.getCheckedRadioButtonId() == R.id.rb_settop_flag1) {
						sortValue = "1";
					} else if (settopFlagRG.getCheckedRadioButtonId() == R.id.rb_settop_flag2) {
						sortValue = "2";
					} else if (settopFlagRG.getCheckedRadioButtonId() == R.id.rb_settop_flag3) {
						sortValue = "3";
					}
				} else if (MODE_SET_ESSENCE == KnowQuestionDetailActivity.this.mode) {

				}
				taskQueue.execute(monitorTask);
				if (opDialog.isShowing()) {
					opDialog.dismiss();
				}
			}
		});

		opDialog.setContentView(view);
		opDialog.show();
	}

	/**
	 * Uses the Activity's managed dialogs: id 0 picks the start date, id 1 the end date.
	 */
	private void bindDateClicks() {
		fromTimeView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				showDialog(0);
			}
		});
		endTimeView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				showDialog(1);
			}
		});
	}

	/**
	 * The Activity creates each id once and seeds it from the matching calendar; DateSetHandler
	 * receives the id to tell the two pickers apart.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		DateSetHandler callback = new DateSetHandler(this, id);
		switch (id) {
		case 0:
			datePickerDialog = new DatePickerDialog(this, callback, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
					startCalendar.get(Calendar.DAY_OF_MONTH));
			dialog = datePickerDialog;
			break;
		case 1:
			datePickerDialog = new DatePickerDialog(this, callback, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
					endCalendar.get(Calendar.DAY_OF_MONTH));
			dialog = datePickerDialog;
			break;
		}
		return dialog;
	}

	/**
	 * Runs before every show. A non-empty field is parsed: on success the picker shows that date,
	 * on a null result it shows today and the field is rewritten as yyyy-MM-dd. An empty field
	 * falls back to the matching calendar.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 0:
			if (!TextUtils.isEmpty(fromTimeView.getText().toString())) {
				Date date = DateUtils.parseDateMinute(fromTimeView.getText().toString());
				Calendar calendar = Calendar.getInstance();
				if (date != null) {
					calendar.setTime(date);
				} else {
					fromTimeView.setText(dateFormat.format(calendar.getTime()));
				}
				((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			} else {
				((DatePickerDialog) dialog).updateDate(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
						startCalendar.get(Calendar.DAY_OF_MONTH));
			}
			break;
		case 1:
			if (!TextUtils.isEmpty(endTimeView.getText().toString())) {
				Date date = DateUtils.parseDateMinute(endTimeView.getText().toString());
				Calendar calendar = Calendar.getInstance();
				if (date != null) {
					calendar.setTime(date);
				} else {
					endTimeView.setText(dateFormat.format(calendar.getTime()));
				}
				((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			} else {
				((DatePickerDialog) dialog).updateDate(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
						endCalendar.get(Calendar.DAY_OF_MONTH));
			}
			break;
		}
	}
}
