/*
 * Shows one of four paged question lists, chosen by the type extra: the user's own questions, own
 * answers, followed questions, or another user's questions. onCreate resolves the type and target
 * user, builds five AbTaskItem jobs, hands the refresh and load-more jobs to a PullListController,
 * shows any cached first page and schedules a refresh. Refresh and load-more both pass their
 * response to handleResult, which reads the controller's refreshing and loadingMore flags to
 * decide whether to replace, append, cache or show an empty view. Four receivers, registered at
 * the end of onCreate and unregistered in onDestroy, let other screens refresh, close or patch
 * this list, and a dialog drives the stop-ask job.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.MonitorReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionOthersReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowModeratorPowerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问/我的回答 列表Activity类
 */
public class KnowMyListActivity extends BaseActivity {
	static final String TAG = "KnowMyListActivity";

	/** 默认每页items数量 **/
	private static final String PAGE_SIZE = "10";

	/** 我的提问列表类型 **/
	public static final int MY_QUESTION_LIST_TYPE = 0;

	/** 我的回答列表类型 **/
	public static final int MY_ANSWER_LIST_TYPE = 1;

	/** 相关用户的问题列表类型 **/
	public static final int OTHER_QUESTION_LIST_TYPE = 2;

	/** 我的关注列表类型 **/
	public static final int MY_FOLLOW_QUESTION_LIST_TYPE = 3;

	/** 列表类型标志 **/
	public static final String EXTRA_TYPE_KEY = "type";

	/** 用户id **/
	public static final String EXTRA_USER_ID_KEY = "userId";

	/** 用户名字 **/
	public static final String EXTRA_USER_NAME_KEY = "userName";

	/** 标题显示标志 **/
	public static final String EXTRA_SHOW_TITLE_KEY = "showTitleFlag";

	/** 刷新列表任务 **/
	private AbTaskItem refreshTask;

	/** 加载更多任务 **/
	private AbTaskItem loadMoreTask;
	/** 删除我的提问任务 **/
	AbTaskItem deleteQuestionTask;
	/** 删除我的回答任务 **/
	AbTaskItem deleteAnswerTask;
	/** 禁言任务 **/
	AbTaskItem stopAskTask;

	/** "暂无提问"的标识 **/
	View noQuestionView;
	/** "暂无回答"的标识 **/
	View noAnswerView;
	/** 其它用户"暂无提问"标识 **/
	private View noHistoryQuestionView;
	/** "暂无关注"标识 **/
	private View noFollowView;

	/** 列表适配器 **/
	KnowMyListAdapter adapter;

	/** 列表刷新广播 **/
	private KnowMyListRefreshReceiver refreshReceiver;

	/** 关闭部分界面广播 **/
	private KnowMyListFinishReceiver finishReceiver;

	/** 回答列表刷新答案数广播 **/
	private KnowMyListAnserNumRefreshReceiver answerNumReceiver;
	
	/** 问题被采纳广播 **/
	private KnowMyListQuesTionResolveReceiver resolveReceiver;

	/** 列表类型 **/
	int listType; // 1 : 我的回答、0 : 我的提问 、2:其它用户的列表、3:我的关注

	/** 用户 **/
	Y_User targetUser;

	/** 分享对话框 **/
	AsynShareDialog shareDialog;

	/** 通用对话框 **/
	CommonDialog commonDialog;

	/** 选中项索引 **/
	int selectedPosition;

	/** 选中的问题id **/
	String selectedQuestionId;

	/** 问题列表 **/
	List<Y_Question> questionList;

	/** 服务器时间 **/
	String serverTime;

	int paddingSize;

	private int unusedIntB;

	/** 删除中标识 */
	boolean isDeleting;

	private View unusedView;

	private Long unusedLongA;

	private Long unusedLongB;
	
	int imageAreaSize;

	/**
	 * Filled by the stop dialog's confirm handler and read by buildMonitorReq: stopTypes is "1",
	 * "2" or "1,2", and stopFlag is "1" or "2".
	 */
	String stopTypes;
	String stopReason;
	String stopFlag;

	/**
	 * A new dialog is created on every showStopAskDialog call; its cancel and confirm handlers
	 * dismiss it through this field.
	 */
	Dialog stopAskDialog;

	/** 下拉列表控制 **/
	PullListController listBlock;

	/**
	 * Set to this as the first step of onCreate, before any task listener or click handler can
	 * read it.
	 */
	Context context;

	/**
	 * The shared queue from AbTaskQueue.getInstance(). The stop dialog's confirm handler queues
	 * stopAskTask here, while refresh and load-more are handed to listBlock instead.
	 */
	AbTaskQueue taskQueue;

	/** 回答页面页码 **/
	int answerPageNum = 1;

	/** 关注页面页码 **/
	int followPageNum = 1;

	private boolean unusedFlagA = false;

	/**
	 * Set to true when a successful list response reports that stop-ask is already in force.
	 * Nothing here resets them; showStopAskDialog disables the matching checkbox.
	 */
	private boolean prohibitQuestion = false;
	private boolean prohibitAnswer = false;

	/** 标题显示 **/
	private boolean showTitle = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mamaknow_my_list);

		// determine type
		listType = getIntent().getIntExtra(
				KnowMyListActivity.EXTRA_TYPE_KEY,
				KnowMyListActivity.MY_QUESTION_LIST_TYPE);
		// When false, initViews hides the title bar.
		showTitle = getIntent().getBooleanExtra(
				KnowMyListActivity.EXTRA_SHOW_TITLE_KEY, true);

		questionList = new ArrayList<Y_Question>();

		// Only the other-user type reads the parcelled Y_User extra. For the other types, or when
		// that extra is absent, a new Y_User is created instead.
		if (listType == OTHER_QUESTION_LIST_TYPE) {
			targetUser = (Y_User) getIntent().getParcelableExtra("Y_User");
		}
		if (targetUser == null) {
			targetUser = new Y_User();
		}
		// With no user id yet, the id comes from the extras. The nickname comes from the name
		// extra, or becomes "匿名" when no name extra is given.
		if (targetUser.getUserId() == null) {
			targetUser.setUserId(getIntent().getStringExtra(
					KnowMyListActivity.EXTRA_USER_ID_KEY));
			targetUser
					.setNickname(getIntent().getStringExtra(
							KnowMyListActivity.EXTRA_USER_NAME_KEY) != null ? getIntent()
							.getStringExtra(KnowMyListActivity.EXTRA_USER_NAME_KEY)
							: "匿名");
		}

		// Order matters: targetUser must be set before initViews builds the title, the tasks must
		// exist before initViews hands them to listBlock, and the adapter and listBlock must exist
		// before loadLocalCache uses them.
		initTasks();
		initViews();
		loadLocalCache();
		registerReceivers();
	}

	/**
	 * Shows the last saved first page for this type before the network answers, then schedules a
	 * refresh. Each key joins a per-type prefix with the current UserInfo bid, so each account has
	 * its own entry. The other-user type has no cache and only refreshes.
	 */
	private void loadLocalCache() {
		KnowRes result = null;
		if (listType == MY_QUESTION_LIST_TYPE) {
			result = Mama100CacheUtil.get("KnowMyQuestionRes_"
					+ UserInfo.getInstance(context).getBid(),
					KnowRes.class, "KnowMyActivity");
		} else if (listType == MY_ANSWER_LIST_TYPE) {
			result = Mama100CacheUtil.get("KnowMyAnswerRes_"
					+ UserInfo.getInstance(context).getBid(),
					KnowRes.class, "KnowMyActivity");
		} else if (listType == MY_FOLLOW_QUESTION_LIST_TYPE) {
			result= Mama100CacheUtil.get("KnowMyFollowRes_"+ UserInfo.getInstance(context).getBid(),KnowRes.class,"KnowMyActivity");
		}

		// result stays null for the other-user type; only a non-null, non-empty list is added to
		// the adapter.
		List<Y_Question> list = Y_Question.fromKnowRes(result);
		if (list != null && !list.isEmpty()) {
			adapter.addQuestions(list);
		}

		listBlock.scheduleRefresh();
	}

	/**
	 * Each AbTaskItem is created only if absent. Its listener's get() sends the request and keeps
	 * the response in the listener's own result field, and update() applies that response to the
	 * views. Every update except stop-ask's returns early once the activity is finishing.
	 */
	private void initTasks() {
		taskQueue = AbTaskQueue.getInstance();
		if (refreshTask == null) {
			refreshTask = new AbTaskItem();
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
		if (stopAskTask == null) {
			stopAskTask = new AbTaskItem();
		}
		// Requests the first page. The answer and follow types reset their page counter to 1 and
		// send the stored serverTime as loadTime. The other-user type calls the public endpoint
		// for visitors and the authenticated one otherwise.
		refreshTask.listener = new AbTaskListener() {

			KnowRes result;

			@Override
			public void get() {
				if (!NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
					ToastUtil.showShortToast(context.getResources().getString(R.string.check_network), context.getApplicationContext());
				} else {
					QuestionOthersReq request = new QuestionOthersReq();
					request.setPageSize(PAGE_SIZE);
					if (listType == MY_QUESTION_LIST_TYPE) {
						result = (KnowRes) KnowApiClient.getInstance(context).getAuthMyQuestionList(request);
						
					} else if (listType == MY_ANSWER_LIST_TYPE) {
						answerPageNum = 1;
						request.setPageNum(answerPageNum + "");
						request.setLoadTime(serverTime);
						result = (KnowRes) KnowApiClient.getInstance(context).getAuthMyAnswerList(request);
					} else if (listType == OTHER_QUESTION_LIST_TYPE) {
						// The other-user list is fetched by the target user's id taken from the
						// intent in onCreate.
						request.setUid(targetUser.getUserId());
						if (app.isVisitor()) {
							result = (KnowRes) KnowApiClient.getInstance(context).getOtherQuestionList(request);
						} else {
							result = (KnowRes) KnowApiClient.getInstance(context).getAuthOtherQuestionList(request);
						}
					} else if (listType == MY_FOLLOW_QUESTION_LIST_TYPE) {
						followPageNum = 1;
						request.setPageNum(followPageNum + "");
						request.setLoadTime(serverTime);
						result = (KnowRes) KnowApiClient.getInstance(context).getAuthFollowQuestionList(request);
					}
				}
			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				// setRefreshing(true) comes before handleResult because handleResult branches on
				// listBlock.refreshing to replace rows rather than append them, and to decide
				// whether to save the cache.
				listBlock.postStopRefresh();
				listBlock.setRefreshing(true);
				handleResult(result);
			}
		};

		loadMoreTask.listener = new AbTaskListener() {

			KnowRes result;

			@Override
			public void get() {
				// Clearing result first means an offline attempt reaches handleResult with null,
				// which shows the server-error toast instead of appending the previous page again.
				result = null;
				if (!NetworkUtil.isNetworkAvailable(context
						.getApplicationContext())) {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context.getApplicationContext());
				} else {
					QuestionOthersReq request = new QuestionOthersReq();
					// Every type sends the adapter's smallest question id. The answer and follow
					// types also send a page counter: after a refresh sets it to 1, the first
					// load-more asks for page 2 and the next for page 3.
					request.setMinQuesId(adapter.getMinId());
					request.setPageSize(PAGE_SIZE);
					if (listType == MY_QUESTION_LIST_TYPE) {
						result = (KnowRes) KnowApiClient.getInstance(context).getAuthMyQuestionList(request);
					} else if (listType == MY_ANSWER_LIST_TYPE) {
						answerPageNum++;
						request.setPageNum(answerPageNum + "");
						request.setLoadTime(serverTime);
						result = (KnowRes) KnowApiClient.getInstance(context).getAuthMyAnswerList(request);
					} else if (listType == OTHER_QUESTION_LIST_TYPE) {
						request.setUid(targetUser.getUserId());
						if (app.isVisitor()) {

							result = (KnowRes) KnowApiClient.getInstance(context)
									.getOtherQuestionList(request);

						} else {

							result = (KnowRes) KnowApiClient.getInstance(context)
									.getAuthOtherQuestionList(request);
						}
					} else if (listType == MY_FOLLOW_QUESTION_LIST_TYPE) {
						followPageNum++;
						request.setPageNum(followPageNum + "");
						request.setLoadTime(serverTime);
						result = (KnowRes) KnowApiClient.getInstance(context).getAuthFollowQuestionList(request);
					}
				}

			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				// setLoadingMore(true) makes handleResult append this page instead of replacing
				// the list.
				listBlock.setLoadingMore(true);
				listBlock.postStopLoadMore();
				handleResult(result);
			}
		};

		// Cancels the question whose id is in selectedQuestionId, and on success removes index
		// selectedPosition from questionList, so both fields must point at the same row before the
		// task runs. On success it also broadcasts refreshes to the home page and the account
		// page.
		deleteQuestionTask.listener = new AbTaskListener() {

			QuestionIdRes result;

			@Override
			public void get() {

				if (!NetworkUtil.isNetworkAvailable(context
						.getApplicationContext())) {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context.getApplicationContext());
				} else {
					CancelQuestionReq request = new CancelQuestionReq();
					request.setQuesId(selectedQuestionId);
					result = (QuestionIdRes) KnowApiClient.getInstance(context)
							.cancelQuestion(request);
				}
			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				// A null result, which happens when offline or when nothing came back, takes the
				// failure branch and shows the generic message unless the server sent a desc.
				if (result != null && "100".equalsIgnoreCase(result.getCode())) {
					questionList.remove(selectedPosition);
					if (questionList.size() == 0) {
						noQuestionView.setVisibility(View.VISIBLE);
						Button more = (Button) noQuestionView
								.findViewById(R.id.btn_create_question);
						more.setText("我要提问");
					}
					isDeleting = false;
					adapter.getView(selectedPosition,
							listBlock.getListView2()
									.getChildAt(selectedPosition),
							listBlock.getListView2());
					adapter.notifyDataSetChanged();
					// 广播通知首页刷新
					context.sendBroadcast(new Intent(
							"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
					//send to my account
					context.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH"));
					ToastUtil.showLongToast("删除成功");
				} else {
					if (result != null
							&& !TextUtils.isEmpty(result.getDesc())) {
						ToastUtil.showLongToast(result.getDesc());
					} else {
						ToastUtil.showLongToast("删除问题失败，请重试！");
					}
				}
			}
		};

		// Same flow as question deletion, but it uses cancelMyAnswers and shows the no-answer view
		// when the list empties. Unlike question deletion, it sends no broadcasts.
		deleteAnswerTask.listener = new AbTaskListener() {
			QuestionIdRes result;

			@Override
			public void get() {
				if (!NetworkUtil.isNetworkAvailable(context
						.getApplicationContext())) {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context.getApplicationContext());
				} else {
					CancelQuestionReq request = new CancelQuestionReq();
					request.setQuesId(selectedQuestionId);
					result = (QuestionIdRes) KnowApiClient.getInstance(context).cancelMyAnswers(request);
				}

			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				if (result != null && "100".equalsIgnoreCase(result.getCode())) {
					questionList.remove(selectedPosition);
					if (questionList.size() == 0) {
						noAnswerView.setVisibility(View.VISIBLE);
						Button more = (Button) noAnswerView
								.findViewById(R.id.btn_create_question);
						more.setText("我要回答");
					}
					ToastUtil.showLongToast("删除成功");
					isDeleting = false;
					adapter.getView(selectedPosition,
							listBlock.getListView2()
									.getChildAt(selectedPosition),
							listBlock.getListView2());
					adapter.notifyDataSetChanged();
				} else {
					if (result != null
							&& !TextUtils.isEmpty(result.getDesc())) {
						ToastUtil.showLongToast(result.getDesc());
					} else {
						ToastUtil.showLongToast("删除回答失败，请重试！");
					}
				}

			}
		};

		// Sends the stop-ask request built from the dialog's fields. On code "100" it returns
		// RESULT_OK to the caller and closes. Another code shows the desc, and a null result or
		// null code only hides the loading indicator.
		stopAskTask.listener = new AbTaskListener() {
			BaseRes result;

			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				MonitorReq req = buildMonitorReq();
				result = KnowApiClient.getInstance(
						context.getApplicationContext()).prohibitContent(req);

			}

			@Override
			public void update() {
				setLoadingVisibility(View.GONE);
				if (result != null && result.getCode() != null
						&& result.getCode().equalsIgnoreCase("100")) {// 禁言成功
					// The caller gets back the intent that started this screen, with refresh set
					// to true added to it.
					setResult(RESULT_OK, getIntent().putExtra("refresh", true));
					finish();
				} else if (result != null && result.getCode() != null
						&& !result.getCode().equalsIgnoreCase("100")) {
					ToastUtil.showShortToast(result.getDesc());
				}
			}
		};

	}

	/**
	 * Reads stopTypes, stopFlag and stopReason, so the request carries what the dialog's confirm
	 * handler last stored; the uid is the target user's.
	 */
	final MonitorReq buildMonitorReq() {
		MonitorReq req = new MonitorReq();
		req.setUid(targetUser.getUserId());
		req.setTypes(stopTypes);
		req.setFlag(stopFlag);
		req.setReason(stopReason);
		return req;
	}

	private void initViews() {
		if (!showTitle) {
			setTitleBarVisibility(View.GONE);
		}
		if (listType == MY_QUESTION_LIST_TYPE) {
			setTitleText("我的提问");
		} else if (listType == MY_ANSWER_LIST_TYPE) {
			setTitleText("我的回答");
		} else if (listType == MY_FOLLOW_QUESTION_LIST_TYPE) {
			setTitleText("我的关注");

		} else if (listType == OTHER_QUESTION_LIST_TYPE) {
			// A null or empty nickname falls back to "匿名" before the list-title suffix is added.
			setTitleText((targetUser.getNickname() == null || TextUtils.isEmpty(targetUser
					.getNickname()) ? "匿名" : targetUser.getNickname())
					+ "的问题列表");
			// 有禁言权限的登录用户才显示"禁言"按钮
			if (app.isVisitor() || !KnowModeratorPowerRes.hasPower4StopAsk()) {
				setRightButtonVisibility(View.GONE);
			} else {
				setRightButtonText("禁言");
			}

		}

		// All four empty views are looked up for every list type; handleResult hides them all and
		// then shows at most one.
		noQuestionView = findViewById(R.id.ll_no_questoin);
		noAnswerView = findViewById(R.id.ll_no_answer);
		noHistoryQuestionView = findViewById(R.id.ll_his_no_questoin);
		noFollowView = findViewById(R.id.ll_no_follow);
		noQuestionView.findViewById(R.id.tv_ask_ruler).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String url = BasicApplication.getInstance().getHttpUrl()
								+ "/html5/sns/know/ask_rules.html";
						openUrl(url);

					}
				});
		noQuestionView.findViewById(R.id.btn_go_course).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String url = BasicApplication.getInstance().getHttpUrl()
								+ "/html5/sns/know/strategy.html";
						openUrl(url);

					}
				});

		noQuestionView.findViewById(R.id.btn_create_question)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,
								KnowSendQuestionActivity.class);
						startActivity(intent);

					}
				});

		noAnswerView.findViewById(R.id.tv_answer_ruler).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String url = BasicApplication.getInstance().getHttpUrl()
								+ "/html5/sns/know/ask_rules.html";
						openUrl(url);

					}
				});

		noAnswerView.findViewById(R.id.btn_go_course).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String url = BasicApplication.getInstance().getHttpUrl()
								+ "/html5/sns/know/strategy.html";
						openUrl(url);

					}
				});

		noAnswerView.findViewById(R.id.btn_create_question).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Refreshes the home page, switches to the radiobtn1 tab through the
						// static NavigatorHomeActivity.radioGroup, then closes. tabGroup must
						// already be set up.
						sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
						NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
						sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH"));
						KnowMyListActivity.this.finish();

					}
				});

		noHistoryQuestionView.findViewById(R.id.btn_search_question)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								KnowSearchActivity.class);
						startActivity(intent);

					}
				});

		// Same steps as the no-answer button: it also depends on NavigatorHomeActivity.radioGroup
		// already being set.
		noFollowView.findViewById(R.id.btn_read_questions).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
						NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
						sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH"));
						KnowMyListActivity.this.finish();

					}
				});

		// listBlock receives both list tasks and the adapter here, before loadLocalCache schedules
		// the first refresh through it.
		adapter = new KnowMyListAdapter(this, context);

		listBlock = new PullListController(
				(AbPullListView) findViewById(R.id.mListView));

		listBlock.setRefreshTask(refreshTask);
		listBlock.setLoadMoreTask(loadMoreTask);
		listBlock.setAdapter(adapter);

		listBlock.setupListView();
	}

	/**
	 * Opens the rules and course pages inside EventsDetailsActivity, passing the address as the
	 * url extra.
	 */
	private void openUrl(String url) {

		Intent intent = new Intent(context, EventsDetailsActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * Handles both refresh and load-more results. A null result or empty code shows a server-error
	 * toast, and any code other than "100" shows the desc when present; in both cases no rows
	 * change. On "100" it records the stop-ask flags, caches refresh results, and then replaces or
	 * appends rows or shows the empty state.
	 */
	private void handleResult(KnowRes result) {

		noQuestionView.setVisibility(View.GONE);
		noAnswerView.setVisibility(View.GONE);
		noHistoryQuestionView.setVisibility(View.GONE);
		noFollowView.setVisibility(View.GONE);

		if (result == null || TextUtils.isEmpty(result.getCode())) {
			ToastUtil.showLongToast(getResources().getString(
					R.string.server_error_return_null_or_blank));

		} else if (!"100".equals(result.getCode())) {
			if (result.getDesc() != null) {
				ToastUtil.showLongToast(result.getDesc());
				LogUtil.error(getClass(), result.getDesc());
			} else {
				ToastUtil.showLongToast("服务器出错，请联系示例平台解决。。。");
			}
		} else {// 刷新、加载返回成功
			if (result.getProhibitQue() > 0) {
				prohibitQuestion = true;
			}
			if (result.getProhibitAns() > 0) {
				prohibitAnswer = true;
			}
			// Only refresh results are saved, so the cache holds a first page; the other-user type
			// is never saved.
			if (listBlock.refreshing) {
				if (listType == MY_QUESTION_LIST_TYPE) {
					Mama100CacheUtil.save(result,
							"KnowMyQuestionRes_"
									+ UserInfo.getInstance(context).getBid(),
							"KnowMyActivity");
				} else if (listType == MY_ANSWER_LIST_TYPE) {
					Mama100CacheUtil.save(result,
							"KnowMyAnswerRes_"
									+ UserInfo.getInstance(context).getBid(),
							"KnowMyActivity");
				} else if (listType == MY_FOLLOW_QUESTION_LIST_TYPE) {
					Mama100CacheUtil.save(result,
							"KnowMyFollowRes_"
									+ UserInfo.getInstance(context).getBid(),
							"KnowMyActivity");
				}
			}
			if (result != null && result.getQuestionList() != null
					&& result.getQuestionList().size() > 0) {

				List<Y_Question> list = Y_Question.fromKnowRes(result);
				listBlock.showList();
				// loadingMore is checked first. When it is set, the page is appended and the flag
				// cleared. Otherwise the result is a refresh: it takes the new serverTime when one
				// is sent, replaces all rows and clears refreshing.
				if (listBlock.loadingMore) {
					adapter.addQuestions(list);
					listBlock.setLoadingMore(false);
				} else {
					if (!TextUtils.isEmpty(result.getServerTime())) {
						serverTime = result.getServerTime();
					}
					adapter.clearQuestions();
					adapter.addQuestions(list);

					Log.d("mylist", "answer size:"
							+ result.getQuestionList().size());
					listBlock.setRefreshing(false);
					// A short first page means nothing follows. With PAGE_SIZE "10", a refresh
					// that returns 7 rows shows the no-more-data text at once.
					if (list.size() < Integer.valueOf(PAGE_SIZE)) {
						listBlock
								.showEmptyText(R.string.no_more_data);
					}
				}
			} else {
				// With no rows, a refresh clears the list and shows this type's empty view. A
				// load-more only marks the end of data and keeps the rows already loaded.
				if (listBlock.refreshing) {
					adapter.clearQuestions();
					adapter.notifyDataSetChanged();
				}
				// On refresh each type shows its own empty view; the no-question and no-answer
				// views also get their button label set. On load-more every type just shows the
				// no-more-data text.
				if (listType == MY_QUESTION_LIST_TYPE) {
					if (listBlock.refreshing) {
						noQuestionView.setVisibility(View.VISIBLE);
						Button more = (Button) noQuestionView
								.findViewById(R.id.btn_create_question);
						more.setText("我要提问");
						listBlock.setRefreshing(false);
					} else {// 有第一页满页数据
						listBlock
								.showEmptyText(R.string.no_more_data);
						listBlock.setLoadingMore(false);
					}
				} else if (listType == OTHER_QUESTION_LIST_TYPE) {
					if (listBlock.refreshing) {
						noHistoryQuestionView.setVisibility(View.VISIBLE);
						listBlock.setRefreshing(false);
					} else {
						listBlock
								.showEmptyText(R.string.no_more_data);
						listBlock.setLoadingMore(false);
					}
				} else if (listType == MY_ANSWER_LIST_TYPE) {
					if (listBlock.refreshing) {
						noAnswerView.setVisibility(View.VISIBLE);
						Button moreBtn = (Button) noAnswerView
								.findViewById(R.id.btn_create_question);
						moreBtn.setText("我要回答");
						listBlock.setRefreshing(false);
					} else {// 有第一页满页数据
						listBlock
								.showEmptyText(R.string.no_more_data);
						listBlock.setLoadingMore(false);
					}
				} else if (listType == MY_FOLLOW_QUESTION_LIST_TYPE) {
					if (listBlock.refreshing) {
						noFollowView.setVisibility(View.VISIBLE);
						listBlock.setRefreshing(false);
					} else {
						listBlock
								.showEmptyText(R.string.no_more_data);
						listBlock.setLoadingMore(false);
					}
				}
			} // else 空数据或无数据
		} // else 返回成功

	}

	@Override
	public void onLeftButtonClick() {
		finish();
	}

	/**
	 * initViews labels this button "禁言" only for the other-user list, when the user is logged in
	 * and has stop-ask power.
	 */
	@Override
	public void onRightButtonClick() {
		showStopAskDialog();
	}

	/**
	 * Pairs with onPause so the analytics SDK records this screen's session.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Unregisters the four receivers created in registerReceivers. unregisterReceiver throws
	 * IllegalArgumentException for a receiver that was never registered, so onCreate must have
	 * reached that call.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		unregisterReceiver(finishReceiver);
		unregisterReceiver(answerNumReceiver);
		unregisterReceiver(resolveReceiver);
	}

	/** 注册广播 **/
	private void registerReceivers() {
		// Each receiver keeps this activity and acts on one broadcast action.
		registerRefreshReceiver();
		registerFinishReceiver();
		registerAnswerNumReceiver();
		registerResolveReceiver();
	}

	/**
	 * 注册刷新广播
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new KnowMyListRefreshReceiver(this);
		IntentFilter intentFileter = new IntentFilter();
		intentFileter
				.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH");
		// 注册刷新广播
		registerReceiver(refreshReceiver, intentFileter);
	}

	/**
	 * 注册关闭界面的广播
	 */
	private void registerFinishReceiver() {
		finishReceiver = new KnowMyListFinishReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_FINISH");
		registerReceiver(finishReceiver, intentFilter);
	}
	
	/**
	 * 注册问题采纳广播
	 */
	private void registerResolveReceiver() {
		resolveReceiver = new KnowMyListQuesTionResolveReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT");
		registerReceiver(resolveReceiver, intentFilter);
	}

	/**
	 * 注册刷新回答数目广播
	 */
	private void registerAnswerNumReceiver() {
		answerNumReceiver = new KnowMyListAnserNumRefreshReceiver(this);
		IntentFilter intentFileter = new IntentFilter();
		intentFileter
				.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH");
		registerReceiver(answerNumReceiver, intentFileter);
	}

	/**
	 * 显示禁言对话框
	 */
	public void showStopAskDialog() {

		// Builds a fresh dialog on each call. A stop type is disabled once a list response has
		// reported it already in force.
		stopAskDialog = new Dialog(context, R.style.call_400_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_mamaknow_op_layout, null);
		view.findViewById(R.id.layout_stopask).setVisibility(View.VISIBLE);
		final EditText reason = (EditText) view.findViewById(R.id.et_content);
		final CheckBox cb1 = (CheckBox) view.findViewById(R.id.cb_type1);
		if (prohibitQuestion) {
			cb1.setEnabled(false);
		}
		final CheckBox cb2 = (CheckBox) view.findViewById(R.id.cb_type2);
		if (prohibitAnswer) {
			cb2.setEnabled(false);
		}
		final RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_flag);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		title.setText("禁言");
		view.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (stopAskDialog.isShowing()) {
							stopAskDialog.dismiss();
						}

					}
				});
		view.findViewById(R.id.btn_confirm).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Types are joined as "1", "2" or "1,2": with both boxes checked, the
						// buffer gets "1", then ",", then "2". With nothing checked it stays
						// empty, and a toast asks for a type.
						StringBuffer sb = new StringBuffer();
						if (cb1.isChecked()) {
							sb.append("1");
						}
						if (cb1.isChecked() && cb2.isChecked()) {
							sb.append(",");
						}
						if (cb2.isChecked()) {
							sb.append("2");
						}
						stopTypes = sb.toString();
						if (TextUtils.isEmpty(stopTypes)) {
							ToastUtil.showShortToast("请选择禁言类型");
						} else {
							// Any selection other than rb_flag1, including none, sends flag "2".
							stopFlag = rg.getCheckedRadioButtonId() == R.id.rb_flag1 ? "1"
									: "2";
							stopReason = reason.getText().toString();
							if (TextUtils.isEmpty(stopReason)) {
								ToastUtil.showShortToast("请填写禁言理由");
							} else {
								// The task reads the fields set just above, so they are assigned
								// before it is queued; the dialog closes without waiting for the
								// result.
								taskQueue.execute(stopAskTask);

								if (stopAskDialog.isShowing()) {
									stopAskDialog.dismiss();
								}
							}
						}
					}
				});

		stopAskDialog.setContentView(view);
		stopAskDialog.show();

	}

}
