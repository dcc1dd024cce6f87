/*
 * Builds the home screen of the question-and-answer section: a shared header with search, topic
 * and send-question entries, three tabs, and two pull-to-refresh question lists (recommend and
 * essence) that swap visibility when the tab changes. initView creates the page states and task
 * pool, starts the label-group request, builds the header and lists, registers broadcast receivers
 * and may show a guide dialog; initLists then runs a cache task that fills both lists from saved
 * pages or starts their network refresh. Each list has a refresh and a load-more AbTaskItem whose
 * listeners call handleKnowAllResult, which reads the block's refreshing and loadingMore flags to
 * replace, append or clear rows and keeps each list's page counter in pageState or essenceState.
 * Label results arrive through onResult and drive a label-selection popup whose confirmed ids are
 * sent with SetSelectedLabelsTask.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbListViewFooter;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.adapter.KnowListAdapter;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.task.GetAllLabelsTask;
import com.lanritia.android.member.activities.mamaknow.task.GetLabelListTask;
import com.lanritia.android.member.activities.mamaknow.task.SetSelectedLabelsTask;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.HomeFilterListener;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHotBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.home.AdvertBlock;
import com.lanritia.android.member.bean.LabelGroupBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.frags.BaseFragment;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.interf.LabelResultCallback;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.MamaKnowNewbieDialog;
import com.lanritia.android.member.widget.dialog.MamaKnowSofaDialog;
import com.lanritia.android.member.widget.dialog.MamaknowGideDialog;
import com.lanritia.android.member.widget.popup.SelectLabelPopupWindow;


import java.util.Date;
import java.util.List;

public class MamaQAFrag extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
		LabelResultCallback, SelectLabelPopupWindow.OnClickConfirmListener {

	/**
	 * Opened through MotherShopHomeController.clickAdvertisement when the third tab is checked;
	 * that tab never switches the visible list.
	 */
	public static final String expertInquireUrl = "/html5/sns/expertInquire/index.html?auth=0";

	/**
	 * Kept as text because requests take it as a string; handleKnowAllResult parses it with
	 * Integer.valueOf, so a page holding fewer than 10 questions is treated as the last one.
	 */
	protected static final String pageSize = "10";

	/**
	 * Registered at the end of initView and unregistered in onDestroyView, unlike the other four
	 * receivers, which are unregistered in onDestroy.
	 */
	private QAFragQAListRefreshReceiver qaListReceiver;

	private View headerView = null;

	private View unusedView;
	private View topMenuView;

	private Button btn_sendquestion;

	/**
	 * Created and shown by QAFragGuideDismissListener after the guide dialog closes with data;
	 * onPause dismisses it.
	 */
	MamaKnowNewbieDialog newbieDialog;

	/**
	 * Shown by QAFragNewbieDismissListener after the newbie dialog closes, and only if it has been
	 * set; its tip text is built from acceptedNum.
	 */
	MamaKnowSofaDialog acceptedNumDialog;

	/**
	 * Read from preferences in initView; when false the guide dialog may show and the advert task
	 * waits for the guide to be dismissed, when true initLists starts the advert task at once.
	 */
	boolean newbieShown;

	/**
	 * Count inserted into the accepted_num_tip string shown by acceptedNumDialog.
	 */
	int acceptedNum;

	private MamaknowGideDialog guideDialog;

	private QAFragListRefreshReceiver knowListReceiver;

	private QAFragClickNewTagReceiver newTagReceiver;

	private QAFragAnswerNumRefreshReceiver answerNumReceiver;

	private QAFragReadCountRefreshReceiver readCountReceiver;

	/**
	 * Each task item is created once, lazily or in initTasks, and then reused, so a listener's
	 * fetched response field is overwritten on every run of its task.
	 */
	private AbTaskItem tagSearchTask;
	private AbTaskItem labelListTask;
	private AbTaskItem labelGroupTask;
	AbTaskItem recommendRefreshTask;
	private AbTaskItem recommendMoreTask;
	AbTaskItem essenceRefreshTask;
	private AbTaskItem essenceMoreTask;
	AbTaskItem advertTask;
	private AbTaskItem cacheTask;
	private AbTaskItem unreadCountTask;
	/**
	 * Runs the list, label, advert and cache tasks; unreadCountTask alone goes through taskQueue,
	 * in onResume.
	 */
	AbTaskPool taskPool;
	private AbTaskQueue taskQueue;

	KnowListAdapter recommendAdapter;
	PullListController recommendBlock;
	private KnowTagHotBlock headerBlock;
	AdvertBlock advertBlock;
	boolean hasAdvert;
	KnowListAdapter essenceAdapter;
	final String tag = "MamaQAFrag";
	PullListController essenceBlock;
	/**
	 * Holds the page counter and the server-time keyword. The recommend tasks read and write it.
	 */
	QAFragQuestionState pageState;
	/** The essence list's own page counter and server-time keyword. */
	QAFragQuestionState essenceState;
	/**
	 * Scroll-to-top acts on this block; tabs 1 and 2 and onRecommendTab change it, tab 3 does not.
	 */
	PullListController currentBlock;// 当前tab
	private boolean loaded = false;

	/**
	 * Set to 0, 1 or 2 by TabFilterListener for the recommend, essence and third tab.
	 */
	int currentTab = 0;

	private SelectLabelPopupWindow labelPopup;

	public MamaQAFrag() {
		super();
	}

	Activity activity;

	/**
	 * Order matters here. pageState, essenceState and taskPool must exist before any task runs.
	 * newbieShown must be read before initHeader, because initLists starts the advert task only
	 * when it is true, and before showGuideDialog, which depends on it.
	 */
	@Override
	public void initView() {
		activity = getActivity();
		// 初始化一些默认显示状态
		pageState = new QAFragQuestionState(this);
		essenceState = new QAFragQuestionState(this);
		taskQueue = AbTaskQueue.getInstance();
		taskPool = AbTaskPool.getInstance();

		// Its GetLabelListTask is given this fragment as callback, so the label response comes
		// back through onResult.
		loadLabelGroups();

		newbieShown = SharedPrefsUtils.getBooleanInFile("frist_status",
				"has_show_newbie_dialog", activity, true);

		initHeader();
		registerReceivers();

		showGuideDialog();

		// 显示加载中图片
		showLoading(View.VISIBLE);
		// Visitors skip the user-info fetch.
		if (!BasicApplication.getInstance().isVisitor())
			UserInfo.getInstance(getActivity()).getBasicUserInfo();
		registerQaListReceiver();
	}

	@Override
	public int getLayoutId() {
		return R.layout.mamaknow_home_index;
	}

	@Override
	public void onResume() {

		super.onResume();

		StatisticsUtil.addPV(activity, "1180100");

		refreshStatus();

		if (advertBlock != null)
			advertBlock.startTimer();
		// The unread-count task runs only when the cached date differs from today's date as
		// formatted by DateUtils.formatChineseDate, including when nothing is cached; e.g. a
		// cached date from yesterday triggers one run, today's date none. This method reads the
		// date but never writes it.
		String lastModel = Mama100CacheUtil.get("UnreadAcceptedTime",
				String.class, "MamaKnowHomeActivity");
		String today = DateUtils.formatChineseDate(new Date());
		if (!today.equals(lastModel)) {
			// Both null checks cover an onResume that runs before initView has created the task
			// and the queue.
			if (unreadCountTask != null && taskQueue != null)
				taskQueue.execute(unreadCountTask);
		}
		// The third tab opens an external page instead of a list, so on return the first tab is
		// checked again, which through onCheckedChanged shows the recommend list and schedules its
		// refresh.
		if (tabGroup.getCheckedRadioButtonId() == R.id.radio_button_3) {
			radioButton1.setChecked(true);
		}
	}

	private void refreshStatus() {

	}

	/**
	 * The task item and its listener are created only on the first call; later calls rerun the
	 * same GetLabelListTask.
	 */
	private void loadLabelGroups() {

		if (labelGroupTask == null)
			labelGroupTask = new AbTaskItem();
		if (labelGroupTask.listener == null)
			labelGroupTask.listener = new GetLabelListTask(getActivity(), this);
		taskPool.execute(labelGroupTask);
	}

	/**
	 * Ignores a null response or any code other than "100"; only when the user's label list comes
	 * back empty does it go on to request all labels, so a user who already has labels gets no
	 * popup from this path.
	 */
	public void handleLabelList(LabelListRes labelList) {
		if (labelList == null || !"100".equalsIgnoreCase(labelList.getCode()))
			return;
		if (labelList.getLabels() == null || labelList.getLabels().isEmpty()) {
			loadLabelList();
		}
	}

	private void loadLabelList() {
		if (labelListTask == null)
			labelListTask = new AbTaskItem();
		if (labelListTask.listener == null)
			labelListTask.listener = new GetAllLabelsTask(getActivity(), this);
		taskPool.execute(labelListTask);
	}

	/**
	 * The two specific response types must be tested first, because the last branch matches any
	 * response; those other responses go to dismissLabelPopup, which closes the popup only on code
	 * "100".
	 */
	@Override
	public void onResult(BaseRes response) {
		if (response == null)
			return;

		if (response instanceof LabelGroupRes) {
			showLabelPopup((LabelGroupRes) response);
		} else if (response instanceof LabelListRes) {
			handleLabelList((LabelListRes) response);
		} else if (response instanceof BaseRes) {
			dismissLabelPopup(response);
		}
	}

	/**
	 * Only the first label group is offered; a failed code, a missing or empty group list, or a
	 * first group without labels leaves no popup. The popup is centred over the mamaKnowMain view
	 * and reports its confirmation to onClick(String).
	 */
	public void showLabelPopup(LabelGroupRes labelGroup) {
		if (labelGroup == null
				|| !"100".equalsIgnoreCase(labelGroup.getCode()))
			return;
		if (labelGroup.getLabelGroupList() == null
				|| labelGroup.getLabelGroupList().size() <= 0)
			return;
		LabelGroupBean group = labelGroup.getLabelGroupList().get(0);
		if (group == null || group.getLabels() == null
				|| group.getLabels().size() <= 0)
			return;
		labelPopup = new SelectLabelPopupWindow(getActivity());
		labelPopup.addLabels(group.getLabels());
		labelPopup.setConfirmListener(this);
		labelPopup.showAtLocation(
				(View) getView().findViewById(R.id.mamaKnowMain),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * A response with any code other than "100" leaves the popup open.
	 */
	public void dismissLabelPopup(BaseRes response) {
		if (response == null || !"100".equalsIgnoreCase(response.getCode()))
			return;
		if (labelPopup != null && labelPopup.isShowing())
			labelPopup.dismiss();
	}

	/**
	 * One task item serves every search; the label ids are set on its listener before each run, so
	 * a later call replaces the ids of an earlier one. An empty or null string sends nothing.
	 */
	public void searchByTag(String labelIds) {
		if (!TextUtils.isEmpty(labelIds)) {
			if (tagSearchTask == null)
				tagSearchTask = new AbTaskItem();
			if (tagSearchTask.listener == null)
				tagSearchTask.listener = new SetSelectedLabelsTask(
						getActivity(), this);
			((SetSelectedLabelsTask) tagSearchTask.listener)
					.setLabelIds(labelIds);
			taskPool.execute(tagSearchTask);
		}
	}

	@Override
	public void onClick(String labelIds) {
		if (TextUtils.isEmpty(labelIds))
			ToastUtil.showLongToast("您没有选择标签，请选择哟!");
		else
			searchByTag(labelIds);
	}

	@Override
	public void onPause() {
		// Dismisses whichever of the three dialogs has been created; a null one was never built.
		if (guideDialog != null)
			guideDialog.dismiss();
		if (newbieDialog != null)
			newbieDialog.dismiss();
		if (acceptedNumDialog != null)
			acceptedNumDialog.dismiss();
		super.onPause();
	}

	/**
	 * The guide shows only when newbieShown is false and the navigator bar's first radio button is
	 * checked; the dismiss listener is attached even when the dialog is not shown now.
	 */
	private void showGuideDialog() {
		if (!newbieShown) {
			guideDialog = new MamaknowGideDialog(activity, R.style.fill_dialog);
			RadioButton radioButton = (RadioButton) NavigatorHomeActivity.navigatorBar
					.findViewById(R.id.radiobtn1);
			if (radioButton.isChecked()) {
				guideDialog.show();
			}
			guideDialog.setDismissListener(new QAFragGuideDismissListener(this));
		}
	}

	private void initHeader() {

		DisplayMetrics dm = new DisplayMetrics();
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.mamaknow_home_header, null);
		topMenuView = headerView.findViewById(R.id.ll_top_menu);
		// The advert block gets the header's top advert bar; onResume starts its timer and
		// onDestroy releases it.
		advertBlock = new AdvertBlock(headerView
				.findViewById(R.id.rl_advertise_topbar1),
				AdvertBlock.VIEW_TYPE_2);
		// bindHeaderClicks reads headerView, so headerView must be assigned before this call.
		bindHeaderClicks();

		initTabs(headerView);

		// initLists creates recommendBlock and essenceBlock, so it must run before the
		// addHeaderView calls below, which put the same header view on both lists.
		initLists();

		recommendBlock.getListView().addHeaderView(headerView);
		essenceBlock.getListView().addHeaderView(headerView);

		// 回到顶部按钮
		getView().findViewById(R.id.btn_back_top).setOnClickListener(
				new ScrollToTopClickListener(this));

	}

	private void initTabs(View headerView) {

		// The group's listener is this fragment, so every check change, including the one made in
		// onResume, goes through onCheckedChanged.
		tabGroup = (RadioGroup) headerView.findViewById(R.id.radio_group);
		tabGroup.setOnCheckedChangeListener(this);

		radioButton1 = (RadioButton) headerView.findViewById(R.id.radio_button_1);
		radioButton2 = (RadioButton) headerView.findViewById(R.id.radio_button_2);
		radioButton3 = (RadioButton) headerView.findViewById(R.id.radio_button_3);
	}

	public void bindHeaderClicks() {

		headerView.findViewById(R.id.et_search_input).setOnClickListener(
				new SearchClickListener(this));

		headerView.findViewById(R.id.tv_topic_classify).setOnClickListener(
				new TopicClassifyClickListener(this));

		// The send-question button belongs to the fragment layout rather than the header, which is
		// why it is found through getView().
		getView().findViewById(R.id.btn_send_question).setOnClickListener(
				new SendQuestionClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (advertBlock != null)
			advertBlock.release();
		// Removes the four receivers added by registerReceivers; qaListReceiver is removed in
		// onDestroyView instead.
		activity.unregisterReceiver(knowListReceiver);
		activity.unregisterReceiver(answerNumReceiver);
		activity.unregisterReceiver(newTagReceiver);
		activity.unregisterReceiver(readCountReceiver);

	}

	private void registerReceivers() {
		registerKnowListReceiver();
		registerAnswerNumReceiver();
		registerNewTagReceiver();
		registerReadCountReceiver();
	}

	private void registerKnowListReceiver() {
		knowListReceiver = new QAFragListRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH");
		// All receivers are registered on the activity, and each filter holds one action string
		// that its receiver compares again in onReceive.
		activity.registerReceiver(knowListReceiver, filter);
	}

	private void registerNewTagReceiver() {
		newTagReceiver = new QAFragClickNewTagReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH");
		activity.registerReceiver(newTagReceiver, filter);
	}

	private void registerAnswerNumReceiver() {
		answerNumReceiver = new QAFragAnswerNumRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH");
		activity.registerReceiver(answerNumReceiver, filter);
	}

	private void registerReadCountReceiver() {
		readCountReceiver = new QAFragReadCountRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH");
		activity.registerReceiver(readCountReceiver, filter);
	}

	private void initLists() {
		// initTasks must run first so both blocks receive non-null refresh and load-more task
		// items.
		initTasks();
		recommendAdapter = new KnowListAdapter(activity, "050014", 0, true);
		recommendAdapter.setCompact(true);
		recommendBlock = new PullListController(
				(AbPullListView) getView().findViewById(
						R.id.newListView));
		recommendBlock.setRefreshTask(recommendRefreshTask);
		recommendBlock.setLoadMoreTask(recommendMoreTask);
		recommendBlock.setAdapter(recommendAdapter);
		recommendBlock.setupListView();
		recommendBlock.setVisibility(View.VISIBLE);
		recommendBlock.setItemClickListener(new QAFragItemClickListener(this));
		// Recommend starts as the visible list, so scroll-to-top targets it until the tab changes.
		currentBlock = recommendBlock;
		// 精华
		essenceAdapter = new KnowListAdapter(activity, "050015", 0, true);
		essenceAdapter.setCompact(true);
		essenceAdapter.setUseDivider(false);
		essenceBlock = new PullListController(
				(AbPullListView) getView().findViewById(
						R.id.essenceListView));
		essenceBlock.setRefreshTask(essenceRefreshTask);
		essenceBlock.setLoadMoreTask(essenceMoreTask);
		essenceBlock.setAdapter(essenceAdapter);
		essenceBlock.setupListView();
		essenceBlock.setVisibility(View.GONE);
		essenceBlock.setItemClickListener(new QAFragItemClickListener(this));

		// When newbieShown is false the advert task is left to QAFragGuideDismissListener, which
		// runs it after the guide closes with data.
		if (this.newbieShown) {
			taskPool.execute(advertTask);
		}
		// Fills both lists from cached pages, or starts a network refresh for each list whose
		// cache is missing.
		taskPool.execute(cacheTask);
	}

	private void initTasks() {

		if (advertTask == null)
			advertTask = new AbTaskItem();
		if (unreadCountTask == null)
			unreadCountTask = new AbTaskItem();
		if (recommendRefreshTask == null)
			recommendRefreshTask = new AbTaskItem();
		if (recommendMoreTask == null)
			recommendMoreTask = new AbTaskItem();
		if (essenceRefreshTask == null)
			essenceRefreshTask = new AbTaskItem();
		if (essenceMoreTask == null)
			essenceMoreTask = new AbTaskItem();
		if (cacheTask == null)
			cacheTask = new AbTaskItem();
		// Task items are created only once, but every listener is assigned anew on each call.
		cacheTask.listener = new QAFragCachedPagesListener(this);
		recommendRefreshTask.listener = new QAFragRecommendRefreshListener(this);
		recommendMoreTask.listener = new QAFragRecommendLoadMoreListener(this);
		essenceRefreshTask.listener = new EssenceRefreshListener(this);
		essenceMoreTask.listener = new EssenceLoadMoreListener(this);
		advertTask.listener = new QAFragAdvertListener(this);
		unreadCountTask.listener = new QAFragUnreadCountListener(this);

	}

	HomeFilterListener listStateListener = new TabFilterListener(this);
	private RadioGroup tabGroup;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio_button_1) {
			currentBlock = recommendBlock;
			recommendBlock.setVisibility(View.VISIBLE);
			essenceBlock.setVisibility(View.GONE);
			recommendBlock.scheduleRefresh();
			StatisticsUtil.addPV(activity, "1180102");
		} else if (checkedId == R.id.radio_button_2) {
			currentBlock = essenceBlock;
			recommendBlock.setVisibility(View.GONE);
			essenceBlock.setVisibility(View.VISIBLE);
			essenceBlock.scheduleRefresh();
			StatisticsUtil.addPV(activity, "1180103");
		} else if (checkedId == R.id.radio_button_3) {
			MotherShopHomeController.getInstance((Context) activity)
					.clickAdvertisement(expertInquireUrl);
			StatisticsUtil.addPV(activity, "1180104");
		}
	}

	@SuppressWarnings("unchecked")
	final <T> void handleKnowAllResult(T result, PullListController block,
			KnowListAdapter adapter) {
		if (!activity.isFinishing()) {
			BaseRes res = (BaseRes) result;
			// The counter is chosen by block identity: essenceBlock uses essenceState, any other
			// block uses pageState.
			QAFragQuestionState state = block == essenceBlock ? essenceState : pageState;
			// A failed load-more steps the list's page counter back, so the next one asks for the same page.
			if (block.loadingMore && (res == null || !"100".equals(res.getCode()))) {
				block.setLoadingMore(false);
				// E.g. load-more raised the page from 2 to 3 in its get(); a null result or a code
				// other than "100" sets it back to 2.
				state.setPage(state.getPage() - 1);
			}
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
			} else {
				if (res.getCode().equals("100")) {
					KnowAllRes recommendKnowRes = (KnowAllRes) res;
					// Whether the page counts as empty is decided from fromKnowAll's list, while a
					// refresh fills the adapter from the recommend and all-question lists built
					// separately below, the recommend ones flagged true.
					List<Y_Question> questions = Y_Question
							.fromKnowAll(recommendKnowRes);
					if (questions != null && !questions.isEmpty()) {
						block.showList();
						if (block.loadingMore) {
							block.setLoadingMore(false);
							adapter.addQuestions(questions);
							adapter.notifyDataSetChanged();
						} else if (block.refreshing) {
							List<Y_Question> recommends = Y_Question
									.fromSimpleBeans(
											recommendKnowRes
													.getRecommendQuestionList(),
											true);
							List<Y_Question> allQuestions = Y_Question
									.fromSimpleBeans(
											recommendKnowRes
													.getAllQuestionList(),
											false);
							// The server time from a refresh becomes the state's keyword, which
							// recommend load-more sends as its load time; a blank time keeps the
							// previous keyword.
							if (!TextUtils.isEmpty(recommendKnowRes
									.getServerTime()))
								state.setKeyword(recommendKnowRes
										.getServerTime());
							block.setRefreshing(false);
							adapter.clear();
							adapter.addQuestionLists(allQuestions, recommends);
							block.setAdapter(adapter);
						}
						// E.g. a page of 7 questions is below 10 and shows the no-more-data text;
						// a full page of 10 does not.
						if (questions.size() < Integer.valueOf(pageSize))
							block.showEmptyText(R.string.no_more_data);
					} else {
						if (block.loadingMore) {
							block.showEmptyText(R.string.no_more_data);
							block.setLoadingMore(false);
						} else if (block.refreshing) {
							// On an empty refresh, the list is cleared, the footer's children are
							// hidden and the footer is made unclickable, so the user cannot
							// trigger load-more on an empty list.
							adapter.clear();
							adapter.notifyDataSetChanged();
							AbListViewFooter current = block.getListView2()
									.getFooterView();
							for (int i = 0; i < current.getChildCount(); i++) {
								current.getChildAt(i).setVisibility(View.GONE);
							}
							block.showEmptyText(R.string.no_more_data);
							block.setRefreshing(false);
							block.setLoadingMore(false);
							current.setClickable(false);
						}
					}
					// Both indicators are stopped for every code-"100" result, whichever operation
					// ran.
					block.postStopLoadMore();
					block.postStopRefresh();
				} else {
					if (res != null)
						ToastUtil.showLongToast(res.getDesc());
				}
			}
		}
	}

	/**
	 * Variant for KnowRes responses: it builds rows with fromKnowRes, adds them without a
	 * recommend split, never steps a page counter back on failure, and always writes the server
	 * time to pageState whichever block is passed.
	 */
	private <T> void handleKnowResult(T result, PullListController block,
			KnowListAdapter adapter) {
		if (!activity.isFinishing()) {
			BaseRes res = (BaseRes) result;

			if (res == null || TextUtils.isEmpty(res.getCode())) {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
			} else {
				if (res.getCode().equals("100")) {
					KnowRes recommendKnowRes = (KnowRes) res;
					List<Y_Question> questions = Y_Question
							.fromKnowRes(recommendKnowRes);
					if (questions != null && !questions.isEmpty()) {
						block.showList();
						if (block.loadingMore) {
							block.setLoadingMore(false);
							adapter.addQuestions(questions);
							adapter.notifyDataSetChanged();
						} else if (block.refreshing) {
							if (!TextUtils.isEmpty(recommendKnowRes
									.getServerTime()))
								pageState.setKeyword(recommendKnowRes
										.getServerTime());
							block.setRefreshing(false);
							adapter.clear();
							adapter.addQuestions(questions);
							block.setAdapter(adapter);
						}
						if (questions.size() < Integer.valueOf(pageSize))
							block.showEmptyText(R.string.no_more_data);
					} else {
						if (block.loadingMore) {
							block.showEmptyText(R.string.no_more_data);
							block.setLoadingMore(false);
						} else if (block.refreshing) {
							adapter.clear();
							adapter.notifyDataSetChanged();
							AbListViewFooter current = block.getListView2()
									.getFooterView();
							for (int i = 0; i < current.getChildCount(); i++) {
								current.getChildAt(i).setVisibility(View.GONE);
							}
							block.showEmptyText(R.string.no_more_data);
							block.setRefreshing(false);
							block.setLoadingMore(false);
							current.setClickable(false);
						}

					}
					block.postStopLoadMore();
					block.postStopRefresh();
				} else {
					if (res != null)
						ToastUtil.showLongToast(res.getDesc());
					LogUtil.debug(getClass(), res.getDesc());
				}
			}
		}

	}

	private void registerQaListReceiver() {
		qaListReceiver = new QAFragQAListRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH");
		// Registered through getActivity() rather than the activity field; removed in
		// onDestroyView.
		getActivity().registerReceiver(qaListReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(qaListReceiver);
	}

	/**
	 * Adjusts pageState's type and status and the recommend list's visibility; each tab method
	 * creates pageState if it is still null, while the two status methods expect it to exist.
	 */
	static class TabFilterListener implements HomeFilterListener {
	    final MamaQAFrag frag;

	    TabFilterListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void onThirdTab() {
	        if(frag.pageState==null)
	        	frag.pageState = new QAFragQuestionState(frag);
	        // Types "3", "2" and "1" go with currentTab 2, 1 and 0.
	        frag.pageState.setType("3");
	        frag.recommendBlock.setVisibility(View.GONE);
	        frag.currentTab = 2;
	    }

	    @Override
	    public void onRecommendTab() {
	    	if(frag.pageState==null)
	        	frag.pageState = new QAFragQuestionState(frag);
	        frag.pageState.setType("1");
	        frag.recommendBlock.setVisibility(View.VISIBLE);
	        frag.currentBlock = frag.recommendBlock;
	        // Only the recommend tab schedules a refresh here; the essence and third tab just hide
	        // the recommend list.
	        frag.recommendBlock.scheduleRefresh();
	        frag.currentTab = 0;

	    }

	    @Override
	    public void onNothing() {
	    }

	    @Override
	    public void onEssenceTab() {
	    	if(frag.pageState==null)
	    		frag.pageState = new QAFragQuestionState(frag);
	        frag.pageState.setType("2");
	        frag.recommendBlock.setVisibility(View.GONE);
	        frag.currentTab = 1;
	    }

	    @Override
	    public void onStatusLoaded() {
	        frag.pageState.setStatus("1");
	        if(frag.pageState.getType().equals("3"));
	        else if(frag.pageState.getType().equals("2"))
	        {

	        }else
	        {

	        }
	    }

	    @Override
	    public void onStatusReset() {
	        // Status "0" hides the recommend list for types "2" and "3"; type "1" leaves
	        // visibility unchanged.
	        frag.pageState.setStatus("0");
	        if(frag.pageState.getType().equals("3"))
	        {
	            frag.recommendBlock.setVisibility(View.GONE);
	        }else if(frag.pageState.getType().equals("2"))
	        {
	            frag.recommendBlock.setVisibility(View.GONE);
	        }
	    }
	}

	/**
	 * Essence refresh. It resets the essence list's own page counter in essenceState to 1.
	 */
	static class EssenceRefreshListener extends AbTaskListener {
	    KnowAllRes knowAllRes;
	    final MamaQAFrag frag;

	    EssenceRefreshListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void get() {
	        // No request is made once the activity is finishing; update checks the same condition
	        // before touching the list.
	        if (!frag.activity.isFinishing()) {
	            try {
	                QuestionAllListReq req = new QuestionAllListReq();
	                req.setPageSize(MamaQAFrag.pageSize);
	                // Only load-more failures are rolled back in handleKnowAllResult, so a failed
	                // refresh leaves the counter at 1.
	                frag.essenceState.setPage(1);
	                req.setPageNum("" + frag.essenceState.getPage());
	                knowAllRes = (KnowAllRes) KnowApiClient
	                        .getInstance(frag.activity.getApplicationContext())
	                        .getQuestionEssenceList(req);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }

	    @Override
	    public void update() {
	        if (!frag.activity.isFinishing()) {
	            // Stops the refresh indicator before the result is handled; handleKnowAllResult
	            // posts the stop again on success.
	            frag.essenceBlock.postStopRefresh();
	            // Saved under "KnowRes_Essence", the key QAFragCachedPagesListener reads to fill
	            // the essence list on the next start.
	            Mama100CacheUtil.save(knowAllRes,
	                    "KnowRes_Essence", "MamaKnowHomeActivity");
	            frag.handleKnowAllResult(knowAllRes,
	                    frag.essenceBlock, frag.essenceAdapter);
	        }
	    }
	}

	static class ScrollToTopClickListener implements View.OnClickListener {
	    final MamaQAFrag frag;

	    ScrollToTopClickListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void onClick(View v) {

	        // Scrolls whichever list is current; tab 3 does not change it, so it stays the last
	        // list shown.
	        if (frag.currentBlock != null)
	            PullListController.scrollToTop(frag.currentBlock
	                    .getListView());
	    }
	}

	static class SearchClickListener implements View.OnClickListener {
	    final MamaQAFrag frag;

	    SearchClickListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void onClick(View v) {
	    	StatisticsUtil.addPV(frag.activity,"1180101");
	        frag.startActivity(new Intent(frag.activity,
	                KnowSearchActivity.class));
	    }
	}

	static class TopicClassifyClickListener implements View.OnClickListener {
	    final MamaQAFrag frag;

	    TopicClassifyClickListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void onClick(View v) {
	        frag.startActivity(new Intent(frag.activity,
	                MamaKnowTopicClassifyActivity.class));
	    }
	}

	static class SendQuestionClickListener implements View.OnClickListener {
	    final MamaQAFrag frag;

	    SendQuestionClickListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void onClick(View v) {
	        // Visitors are sent to login with NavigatorHomeActivity as the return screen, and
	        // users without baby information to the fill-in screen; only after both checks pass
	        // does the send-question screen open.
	        StatisticsUtil.addPV(frag.activity,"1180105");
	        // 如果用户未登录，则提示登录
	        if (BasicApplication.getInstance().isVisitor()) {
	            BasicApplication.getInstance().goToLogin(frag.activity, null,
	                    NavigatorHomeActivity.class, null);
	            return;
	        }

	        // 检查是否完善了宝宝的信息
	        UserInfo userInfo = UserInfo
	                .getInstance(frag.activity);
	        if (userInfo.hasnoFillbabyInfo()) {
	            BasicApplication.getInstance().goToFillBabyInfo(frag.activity);
	            return;
	        }

	        frag.startActivity(new Intent(frag.activity,
	                KnowSendQuestionActivity.class));
	    }
	}

	/**
	 * Essence load-more: unlike recommend load-more, the request carries no city, tag, load time
	 * or minimum question id, only page size and page number.
	 */
	static class EssenceLoadMoreListener extends AbTaskListener {
	    KnowAllRes knowAllRes;
	    final MamaQAFrag frag;

	    EssenceLoadMoreListener(MamaQAFrag frag) {
	        this.frag = frag;
	    }

	    @Override
	    public void get() {
	        if (!frag.activity.isFinishing()) {
	            try {
	                QuestionAllListReq req = new QuestionAllListReq();
	                req.setPageSize(MamaQAFrag.pageSize);
	                // Advances the essence list's own page counter.
	                frag.essenceState.setPage(frag.essenceState.getPage() + 1);
	                req.setPageNum("" + frag.essenceState.getPage());
	                knowAllRes = (KnowAllRes) KnowApiClient
	                        .getInstance(frag.activity.getApplicationContext())
	                        .getQuestionEssenceList(req);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }

	    @Override
	    public void update() {
	        if (!frag.activity.isFinishing()) {
	            // If the result fails and essenceBlock's loadingMore flag is set,
	            // handleKnowAllResult lowers essenceState's page again.
	            frag.essenceBlock.postStopLoadMore();
	            frag.handleKnowAllResult(knowAllRes,
	                    frag.essenceBlock, frag.essenceAdapter);
	        }
	    }
	}
}
