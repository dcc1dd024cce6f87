/*
 * Runs a topic details screen: a header view for the topic above a pull-to-refresh list built from
 * a SeparatedListAdapter with a recommended section and a discussion section. The topic comes from
 * the launching intent and is wrapped in a TopicDetailsLoader (topicPresenter), which also fetches
 * pages through AbTaskQueue. Before each queued load, refreshData or loadMoreData sets the
 * loader's refreshing and loading-more flags, and handleTopicResponse reads them to decide whether
 * to rebuild both sections or append a page. Taps on items, the header and the join button open
 * other screens or start a send-subject service. Four broadcast receivers, registered in onCreate
 * and unregistered in onDestroy, patch subjects, counts, user info and share-card text in place.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SeparatedListAdapter;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectActionListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapterForOther;
import com.lanritia.android.member.activities.mamacircle.e.FirstSpeakPrefs;
import com.lanritia.android.member.activities.mamacircle.widget.TopicDetailsHeadView;
import com.lanritia.android.member.activities.mamacircle.widget.UserClickListener;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.GetHotTopicDetailRes;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.domain.share.topic.RcmdTpcShareResBean;
import com.lanritia.android.member.domain.share.topic.TopicShareBaseBean;
import com.lanritia.android.member.domain.share.topic.TopicShareResBean;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.service.ServiceSendSubject;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsActivity extends BaseActivity {

	/**
	 * Package-private so the nested receiver classes can call setSelection on it and read its
	 * adapter.
	 */
	AbPullListView listView = null;

	private ShareDialogHelper shareHelper;

	/**
	 * Page length expected from the server; handleTopicResponse compares each returned page of
	 * discussion items against it.
	 */
	private final static int pageSize = 10;
	private AbTaskQueue taskQueue = null;

	private final static int MAX_PICTURE_COUNT = 13;

	/**
	 * Milliseconds of the last response with code "100"; it stays 0 until then and is passed as a
	 * string to DateUtils.isTimeExceeded to decide whether a pull-to-refresh may run.
	 */
	long lastRefreshTime = 0;

	CommonDialog noticeDialog;
	/**
	 * Set on the header view in addHeadView so findHeadView can locate it again with
	 * findViewWithTag.
	 */
	private static final String TOPIC_HEAD_VIEW_TAG = "topicDetailHeadView";
	/**
	 * Replaced with a new instance on every successful refresh, so code must read this field each
	 * time rather than keep an old reference.
	 */
	SeparatedListAdapter subjectAdapter;

	public static final int TOPIC_DETAIL_REQUEST_CODE = 10002;

	/**
	 * Each receiver field holds the instance registered in registerReceivers, so onDestroy can
	 * unregister that same object.
	 */
	private SendSubjectReceiver sendSubjectReceiver;

	private UpdateSubjectReceiver updateSubjectReceiver;

	private UpdateMYInfoReceiver updateUserInfoReceiver;
	private UpdateShareChangeCardReceiver updateShareCardReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onCreate");
		// The layout is set before anything else because initListView and initTitleBar look up
		// views from it.
		super.setContentView(R.layout.mamacircle_topic_details);
		// May call finish() and leave topicPresenter null; the list is then not built, but the
		// receivers are still registered.
		loadTopicFromIntent();
		if (topicPresenter != null) {
			initListView();
		}
		registerReceivers();
	}

	/**
	 * Null when the intent carried neither a "topic" nor a "data" extra; every list, button and
	 * receiver path below assumes it is set.
	 */
	TopicDetailsLoader topicPresenter;

	/**
	 * Prefers the "topic" extra and falls back to the "data" extra; with neither, or with no
	 * intent at all, it shows a toast and finishes the activity.
	 */
	private void loadTopicFromIntent() {
		if (getIntent() != null) {
			Y_Topic topic = (Y_Topic) getIntent().getParcelableExtra("topic");
			if (topic==null) {
				MaMa100DataBean data = (MaMa100DataBean) getIntent().getParcelableExtra("data");
				if (data!=null) {
					topicPresenter = new TopicDetailsLoader(this, data);
				} else {
					ToastUtil.showLongToast("该话题已经丢失，暂不可点击查看话题详情 ");
					finish();
				}
			} else {
				topicPresenter = new TopicDetailsLoader(this, topic);
			}
		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}

	/**
	 * Builds the title bar, join button, list and its two load tasks, then wires pull-down to item
	 * and pull-up to item2.
	 */
	private void initListView() {
		initTitleBar();
		initJoinButton();

		taskQueue = AbTaskQueue.getInstance();

		listView = (AbPullListView) findViewById(R.id.mListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// 设置进度条的样式
		listView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progressbar_loading_anim));

		subjectAdapter = new SeparatedListAdapter(this);

		// On API levels above 10 the adapter is set before the topic header is added; on level 10
		// and below the header goes in first.
		if (Build.VERSION.SDK_INT > 10) {
			listView.setAdapter(subjectAdapter);
			addHeadView(topicPresenter.getTopic());
		} else {
			addHeadView(topicPresenter.getTopic());
			listView.setAdapter(subjectAdapter);
		}
		// 设置listView对象
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			}
		});

		// Task for pull-to-refresh: get() asks the loader for the recommended topic detail and
		// keeps it in result, and update() stops the refresh animation and passes result to
		// handleTopicResponse.
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			BaseRes result;

			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						result = topicPresenter.loadRecommendedTopicDetail();
						// 获取后台的数据
						item.setResult(result);
					} catch (Exception e) {
						// A failed load leaves result null, which handleTopicResponse reports with
						// the server-error toast.
						result = null;
						e.printStackTrace();
					}

				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					listView.stopRefresh();
					handleTopicResponse(result);
				}
			}
		};

		// Task for pull-up paging; same shape as item, but it calls loadMoreTopicDetail and stops
		// the load-more footer instead.
		final AbTaskItem item2 = new AbTaskItem();
		item2.listener = new AbTaskListener() {
			BaseRes result;

			@Override
			public void get() {

				if (!isFinishing()) {
					try {
						result = topicPresenter.loadMoreTopicDetail();
						// 获取后台的数据
						item2.setResult(result);
					} catch (Exception e) {
						result = null;
						e.printStackTrace();
					}

				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					listView.stopLoadMore();
					handleTopicResponse(result);
				}
			}
		};

		// Each callback returns true only when it has queued a task; with no network it shows the
		// check-network toast and returns false.
		listView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public boolean onRefresh() {
				// 下拉刷新
				if (NetworkUtil.isNetworkAvailable(TopicDetailsActivity.this.getApplicationContext())) {
					String refreshTime = String.valueOf(lastRefreshTime);
					// Throttles refreshes: a new one is queued only when isTimeExceeded accepts
					// lastRefreshTime with the value 2; otherwise the method falls through and
					// returns false.
					if (StringUtil.isEmpty(refreshTime) || DateUtils.isTimeExceeded(refreshTime, 2)) {
						refreshData(item);
						return true;
					}
				} else {
					ToastUtil.showShortToast(TopicDetailsActivity.this
							.getResources().getString(R.string.check_network), TopicDetailsActivity.this.getApplicationContext());
				}

				return false;
			}

			@Override
			public boolean onLoadMore() {
				if (NetworkUtil.isNetworkAvailable(TopicDetailsActivity.this.getApplicationContext())) {
					loadMoreData(item2);
					return true;
				} else {
					ToastUtil.showShortToast(TopicDetailsActivity.this
							.getResources().getString(R.string.check_network), TopicDetailsActivity.this.getApplicationContext());
				}

				return false;
			}
		});

		// 使用图片异步加载
		listView.setImageLoader(BasicApplication.imageLoader);

		// Called only after both tasks and the listener are in place.
		listView.refresh();

		bindListView(listView);
	}

	/**
	 * Sets the button label from the loader's isLoadingMore() state and sends clicks either to the
	 * one-time notice dialog or straight to onJoinClicked.
	 */
	private void initJoinButton() {
		Button joinButton = (Button) findViewById(R.id.join_hot);
		joinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FirstSpeakPrefs firstPrefs = new FirstSpeakPrefs(getApplicationContext());
				// The first tap ever clears the stored flag and shows the notice dialog instead;
				// pressing the dialog's button then continues with onJoinClicked, and later taps
				// skip the dialog.
				if (firstPrefs.getFirstSpeak()==true) {
					firstPrefs.setFirstSpeak(false);
					showNoticeDialog();
				} else {
					onJoinClicked();
				}
			}
		});
		// The label is chosen once here and is not changed later, even when the loader's flag
		// changes.
		if (topicPresenter.isLoadingMore()) {
			joinButton.setText("参与活动");
		} else {
			joinButton.setText("参与话题");
		}
	}

	/**
	 * Guards run in order: visitors go to login, users with no baby info go to the fill-in screen,
	 * and only then does the join action happen.
	 */
	final void onJoinClicked() {
		if (app.isVisitor()) {
			app.goToLogin(this, null);
		} else if (UserInfo.getInstance(this).hasnoFillbabyInfo()) {
			BasicApplication.getInstance().goToFillBabyInfo(this);
		} else {
			    // While isLoadingMore() is true, joining means opening the topic's act link
			    // through UrlParser; a missing link or an unparsable one both show the same toast.
			    if (topicPresenter.isLoadingMore()) {
				if (topicPresenter.getTopic() != null && !TextUtils.isEmpty(topicPresenter.getTopic().getActLink())) {
					String link = topicPresenter.getTopic().getActLink();
					Intent intent = UrlParser.getInstance(getApplicationContext()).parse(link, getApplication());
					if (intent != null) {
						startActivity(intent);
					} else {
						ToastUtil.showLongToast("链接地址不正确");
					}
				} else {
					ToastUtil.showLongToast("链接地址不正确");
				}

			} else {

				// The BroadcastType extra matches the action that SendSubjectReceiver listens for,
				// and the result comes back to onActivityResult under TO_SEND_SUBJECT.
				Intent intent = new Intent(getApplicationContext(), SendSubjectActivity.class);
				intent.putExtra("topic", topicPresenter.getTopic());
				intent.putExtra("BroadcastType", "BroadcastType.send_subject_from_topic_details");
				startActivityForResult(intent, MamaCircleRequestCode.TO_SEND_SUBJECT);
			}
		}
	}

	/**
	 * Builds the dialog only on first use and reuses it afterwards; the isShowing check stops it
	 * from being shown twice.
	 */
	final void showNoticeDialog() {
		if (noticeDialog == null) {
			noticeDialog = new CommonDialog(this, new String[] { "我知道了" });
			noticeDialog.setMessagePadding(12, 12, 12, 12);
			noticeDialog
					.setMessage("亲爱的育儿家会员您好！为了营造一个健康良好的交流环境，请不要在妈妈圈发布广告信息，我们也会对您发布的内容进行监督，如果您发布违规内容被举报，一经查实，我们会进行严肃处理！");
			noticeDialog.setOnButtonClickListener(new ViewIndexListener() {
				@Override
				public void onViewIndexChanged(View v, int index) {
					// Only button index 0 continues to onJoinClicked; every index dismisses the
					// dialog.
					if (index == 0) {
						onJoinClicked();
						noticeDialog.dismiss();
					} else {
						noticeDialog.dismiss();
					}
				}
			});
		}
		if (!noticeDialog.isShowing()) {
			noticeDialog.show();
		}
	}

	/**
	 * Creates the topic header, runs its init, and tags it so handleTopicResponse can update it
	 * after each successful load.
	 */
	private void addHeadView(Y_Topic topic) {
		View headView = new TopicDetailsHeadView(this, topic, headViewListener);
		((TopicDetailsHeadView) headView).init();
		headView.setTag(TOPIC_HEAD_VIEW_TAG);
		listView.addHeaderView(headView);
	}

	/**
	 * Returns null while the list has not been built.
	 */
	private View findHeadView() {
		return (listView != null) ? listView.findViewWithTag(TOPIC_HEAD_VIEW_TAG) : null;
	}

	/**
	 * Sizes the right title button to a ddiy25 square with the share drawable; 0 is the value of
	 * View.VISIBLE.
	 */
	private void initTitleBar() {
		titleLayout.setBackgroundResource(R.drawable.selector_submit_order_header_bg);
		setRightButtonText("");
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
		layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		rightButton.setLayoutParams(layoutParams);
		setRightButtonBackground(R.drawable.mamaknow_pop_share);
		setRightButtonVisibility(0);

		setTitleText("话题详情");

	}

	/**
	 * The two flags are set opposite to each other before the task is queued, because
	 * handleTopicResponse reads them to choose between rebuilding and appending.
	 */
	private void refreshData(AbTaskItem item) {
		topicPresenter.setRefreshing(true);
		topicPresenter.setLoadingMore(false);
		taskQueue.execute(item);
		StatService.onEvent(this, "PullDownLoadData", "MamaClubTopicDetail");
		BasicApplication.getInstance().trackEvent(TopicDetailsActivity.this, "PullDownLoadData", "MamaClubTopicDetail");
		Log.v("onRefresh", "onRefresh");
	}

	/**
	 * Mirror of refreshData for paging: loading-more on, refreshing off, then queue item2 and log
	 * the analytics event.
	 */
	private void loadMoreData(AbTaskItem item2) {
		topicPresenter.setLoadingMore(true);
		topicPresenter.setRefreshing(false);
		taskQueue.execute(item2);
		StatService.onEvent(this, "PullUpLoadMore", "MamaClubTopicDetail");
		BasicApplication.getInstance().trackEvent(TopicDetailsActivity.this, "PullUpLoadMore", "MamaClubTopicDetail");
		Log.v("onLoadMore", "onLoadMore");
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		this.finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// A new helper is made on each tap and kept so onActivityResult can forward results to the
		// latest one.
		shareHelper = new ShareDialogHelper(this, topicPresenter.getTopic());
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onStop");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onSaveInstanceState");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onRestart");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onRestoreInstanceState");
	}

	/**
	 * Every result goes to the share helper first; only an OK result from the send-subject screen
	 * changes the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onActivityResult");

		if (shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, intent);
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case MamaCircleRequestCode.TO_SEND_SUBJECT:
				LogUtil.info(logTag, "onResultBack - TO_SEND_SUBJECT ");
				// The returned subject is inserted at position 0 of the discussion section with
				// send status "1", and only when both it and that section's list exist.
				Y_Subject subject = intent.getParcelableExtra("subject");
				SubjectListAdapter first2 = getFirstSubjectAdapter();
				if (first2 != null) {
					if (first2.getSubjects() != null && subject != null) {
						subject.setSendStatus("1");
						first2.getSubjects().add(0, subject);
						first2.notifyDataSetChanged();
					}
				}
				break;
			default:
			}
		}
	}

	/**
	 * Resets the section adapter and unregisters the four receivers that onCreate registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subjectAdapter != null) {
			subjectAdapter.reset();
		}
		LogUtil.debug(AppConstants.PROGRESS_TAG, this.getClass().getSimpleName()+"   onDestroy");
		unregisterReceiver(sendSubjectReceiver);
		unregisterReceiver(updateSubjectReceiver);
		unregisterReceiver(updateUserInfoReceiver);
		unregisterReceiver(updateShareCardReceiver);
	}

	/**
	 * The discussion section, found as the section whose name is not the mama_said string; with
	 * the two sections built on refresh, that is the one addTopicSection adds.
	 */
	final SubjectListAdapter getFirstSubjectAdapter() {
		SubjectListAdapter first = (SubjectListAdapter) subjectAdapter
				.getSectionNotMatching(getResources().getString(R.string.mama_said));
		return first;
	}

	/**
	 * The recommended section, looked up by the mama_said string name that addRecommendSection
	 * gives it.
	 */
	final SubjectListAdapter getSecondSubjectAdapter() {
		SubjectListAdapter first = (SubjectListAdapter) subjectAdapter.getSectionByName(getResources().getString(
				R.string.mama_said));
		return first;
	}

	/**
	 * Builds an AddCommentReq with content type 1, the subject's share id, the stored coordinates
	 * and the city code looked up from the stored city name, then runs it on a
	 * TopicDetailsPraiseTask.
	 */
	private void sendComment(Y_Subject subject) {
		AddCommentReq req = new AddCommentReq();
		req.setShareId(subject.getShareId());
		req.setContentType(1);
		req.setLatitude(CityPreferences.getLatitude(getApplication()));
		req.setLongitude(CityPreferences.getLongitude(getApplication()));
		req.setCityCode(LocationDao.getInstance(this).queryCodeByName(CityPreferences.getCity(getApplication())));
		new TopicDetailsPraiseTask(this, this, subject).execute(req);
	}

	/**
	 * Passed to every section adapter, so all item-level actions in both sections come back to
	 * this activity.
	 */
	public SubjectActionListener subjectActionListener = new SubjectActionListener() {
		@Override
		public void onSubjectClicked(Y_Subject subject) {
			if (subject != null) {
				Intent intent = ActivityIntents.buildSubjectDetailsIntent(TopicDetailsActivity.this, subject);
				startActivityForResult(intent, TOPIC_DETAIL_REQUEST_CODE);
			}
		}

		// Same login and baby-info guards as onJoinClicked; a null subject shows a toast instead
		// of sending the request.
		@Override
		public void onSubjectComment(Y_Subject subject) {
			if(app.isVisitor()) {
				app.goToLogin(TopicDetailsActivity.this, null);
			}else if(UserInfo.getInstance(TopicDetailsActivity.this).hasnoFillbabyInfo()){
				BasicApplication.getInstance().goToFillBabyInfo(TopicDetailsActivity.this);
			}else if (subject != null) {
				sendComment(subject);
			} else {
				ToastUtil.showLongToast("该主题目前不能被赞，请刷新页面，稍后再试");
			}
		}

		@Override
		public void onPictureClicked(List<Y_Picture> pictures, Y_Subject subject, int position) {
			if (subject != null) {
				Intent intent = ActivityIntents.buildImagePagerIntent(TopicDetailsActivity.this, position, subject);
				startActivityForResult(intent, TOPIC_DETAIL_REQUEST_CODE);
			}
		}

		@Override
		public void onSubjectLike(Y_Subject subject) {
			if (subject != null) {
				Intent intent = ActivityIntents.buildSubjectDetailsIntent(TopicDetailsActivity.this, subject);
				startActivityForResult(intent, TOPIC_DETAIL_REQUEST_CODE);
			}
		}

		// Opens the link of the subject's special through UrlParser, and only when
		// isWithRealSpecial() is true; any other case shows the bad-link toast.
		@Override
		public void onSubjectDelete(Y_Subject subject) {
			if (subject != null && subject.isWithRealSpecial()) {
				String link = subject.getSpecial().getLinkUrl();
				Intent intent = UrlParser.getInstance(getApplicationContext()).parse(link, getApplication());
				if (intent != null) {
					startActivity(intent);
				} else {
					ToastUtil.showLongToast("链接地址不正确");
				}
			} else {
				ToastUtil.showLongToast("链接地址不正确");
			}

		}

		@Override
		public void onUserClicked(Y_User user) {
			if (user != null) {
				Intent intent = ActivityIntents.buildPersonalTimeAxisIntent(TopicDetailsActivity.this, user);
				startActivity(intent);
			}
		}

		@Override
		public void onSubjectPositionClicked(Y_Subject subject, int position) {
		}

		@Override
		public void onLinkClicked(String link) {

		}

		// Rebuilds a Y_Send_Subject from the subject and hands it to ServiceSendSubject; status
		// changes come back through SendSubjectReceiver.
		@Override
		public void onSubjectReport(Y_Subject subject) {
			startSendSubjectService(buildSendSubject(subject));
			SubjectListAdapter first = getFirstSubjectAdapter();
			if (first != null) {
				first.notifyDataSetChanged();
			}
		}

		// Copies the subject, stamps it with the stored coordinates and city code, and turns off
		// both share-to flags.
		private Y_Send_Subject buildSendSubject(Y_Subject subject) {
			Y_Send_Subject send_subject = Y_Send_Subject.createFromSubject(subject);
			send_subject.setLatitude(CityPreferences.getLatitude(getApplication()));
			send_subject.setLongitude(CityPreferences.getLongitude(getApplication()));
			String cityNema = CityPreferences.getCity(getApplication());
			send_subject.setCityCode(LocationDao.getInstance(TopicDetailsActivity.this).queryCodeByName(cityNema));
			send_subject.setShareToSina(false);
			send_subject.setShareToQzone(false);
			return send_subject;
		}

		private void startSendSubjectService(Y_Send_Subject send_subject) {
			Intent intent = new Intent(TopicDetailsActivity.this, ServiceSendSubject.class);
			intent.putExtra("send_subject", send_subject);
			intent.putExtra("BroadcastType", "BroadcastType.send_subject_from_topic_details");
			startService(intent);
		}

		// Scrolls back to the top of the list.
		@Override
		public void onSubjectFollow(Y_Subject subject) {
			listView.setSelection(0);
		}
	};

	/**
	 * Passed to the topic header so a tap on a user there opens that user's time axis.
	 */
	public UserClickListener headViewListener = new UserClickListener() {
		@Override
		public void onUserClick(Y_User user) {
			if (user != null) {
				Intent intent = ActivityIntents.buildPersonalTimeAxisIntent(TopicDetailsActivity.this, user);
				startActivity(intent);
			}
		}
	};

	/**
	 * Each receiver filters on exactly one action, and that string must match the one the sender
	 * puts in its broadcast.
	 */
	private void registerReceivers() {
		registerSendSubjectReceiver();
		registerUpdateSubjectReceiver();
		registerUpdateUserInfoReceiver();
		registerUpdateShareCardReceiver();
	}

	private void registerSendSubjectReceiver() {
		sendSubjectReceiver = new SendSubjectReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BroadcastType.send_subject_from_topic_details");
		registerReceiver(sendSubjectReceiver, intentFilter);
	}

	private void registerUpdateSubjectReceiver() {
		updateSubjectReceiver = new UpdateSubjectReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BroadcastType.update_subject");
		registerReceiver(updateSubjectReceiver, intentFilter);
	}

	private void registerUpdateUserInfoReceiver() {
		updateUserInfoReceiver = new UpdateMYInfoReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BroadcastType.update_user_info");
		registerReceiver(updateUserInfoReceiver, intentFilter);

	}
	
	private void registerUpdateShareCardReceiver(){
		updateShareCardReceiver = new UpdateShareChangeCardReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BroadcastType.update_share_change_card");
		registerReceiver(updateShareCardReceiver, intentFilter);
	}

	/**
	 * Load-more path: appends the new page to the existing discussion section; an empty or null
	 * page, or a missing section, changes nothing.
	 */
	private void refreshSubjects(GetHotTopicDetailRes response, List<TopicShareResBean> shareBeans) {
		if (shareBeans != null && !shareBeans.isEmpty()) {
			List<Y_Subject> subjects = buildSubjects(response, shareBeans);
			SubjectListAdapterForOther recommended = (SubjectListAdapterForOther) (getFirstSubjectAdapter());
			if (recommended != null) {
				recommended.addSubjects(subjects);
				recommended.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adds the discussion section under a header built from the response's discussion count; a
	 * null or empty list adds no section.
	 */
	private void addTopicSection(GetHotTopicDetailRes response, List<TopicShareResBean> shareBeans) {
		if (shareBeans != null && !shareBeans.isEmpty()) {
			List<Y_Subject> subjects = buildSubjects(response, shareBeans);

			String count = response.getDicsNum();

			SubjectListAdapterForOther adapter = new SubjectListAdapterForOther(this, subjectActionListener);

			adapter.addSubjects(subjects);

			subjectAdapter.addSection(
					getResources().getString(R.string.how_many_mums_are_discussing, count), adapter);
		}
	}

	/**
	 * Adds the recommended section under the mama_said name, only when at least one subject was
	 * built.
	 */
	private void addRecommendSection(GetHotTopicDetailRes response, List<RcmdTpcShareResBean> shareBeans) {
		if (shareBeans != null && !shareBeans.isEmpty()) {
			List<Y_Subject> subjects = buildRecommendSubjects(response, shareBeans);
			if (subjects != null && !subjects.isEmpty()) {
				SubjectListAdapterForOther adapter = new SubjectListAdapterForOther(this, subjectActionListener);
				adapter.addSubjects(subjects);
				subjectAdapter.addSection(getResources().getString(R.string.mama_said), adapter);
			}
		}
	}

	/**
	 * Turns each non-null bean into a Y_Subject with its author, an optional special and its
	 * non-null pictures; null beans are skipped, so the output can be shorter than the input.
	 */
	private List<Y_Subject> buildSubjects(GetHotTopicDetailRes response, List<TopicShareResBean> shareBeans) {
		List<UserActivityBean> activityBeans = response.getUserActivityBeanList();
		List<Y_Subject> subjects = new ArrayList<Y_Subject>();
		for (TopicShareResBean bean : shareBeans) {
			if (bean != null) {
				Y_Subject subject = Y_Subject.createFromBean(bean);

				Y_User promoter = Y_User.createFromBean(bean);
				subject.setUser(promoter);

				attachSpecial(activityBeans, bean, subject);

				List<Y_Picture> pictures = new ArrayList<Y_Picture>();
				for (TimeAxisSharePicBean picBean : bean.getTimeAxisSharePicResList()) {
					if (picBean != null) {
						pictures.add(Y_Picture.createFromBean(picBean));
					}
				}
				subject.setPicList(pictures);
				subjects.add(subject);
			}
		}
		return subjects;
	}

	/**
	 * Same steps as buildSubjects for recommended beans; attachSpecial accepts both bean types
	 * through TopicShareBaseBean.
	 */
	private List<Y_Subject> buildRecommendSubjects(GetHotTopicDetailRes response, List<RcmdTpcShareResBean> shareBeans) {
		List<UserActivityBean> activityBeans = response.getUserActivityBeanList();
		List<Y_Subject> subjects = new ArrayList<Y_Subject>();

		for (RcmdTpcShareResBean bean : shareBeans) {
			if (bean != null) {
				Y_Subject subject = Y_Subject.createFromBean(bean);

				Y_User promoter = Y_User.createFromBean(bean);
				subject.setUser(promoter);

				attachSpecial(activityBeans, bean, subject);

				List<Y_Picture> pictures = new ArrayList<Y_Picture>();
				for (TimeAxisSharePicBean picBean : bean.getTimeAxisSharePicResList()) {
					if (picBean != null) {
						pictures.add(Y_Picture.createFromBean(picBean));
					}
				}
				subject.setPicList(pictures);
				subjects.add(subject);
			}
		}
		return subjects;
	}

	/**
	 * Finds the first activity entry whose share id equals the bean's, attaches it as the
	 * subject's special, and removes it from activityBeans.
	 */
	private void attachSpecial(List<UserActivityBean> activityBeans, TopicShareBaseBean bean, Y_Subject subject) {
		boolean withSpecial = false;
		int index = 0;
		if (activityBeans != null && activityBeans.size() > 0) {
			for (UserActivityBean activityBean : activityBeans) {
				if (activityBean == null) {
					index++;
					continue;
				}
				// index counts every position, null entries included, so it still points at the
				// match when the loop breaks: in [null, A, B] a bean matching B gives index 2.
				if (activityBean.getShareId().equals(bean.getShareId())) {
					withSpecial = true;
					subject.setSpecial(Y_Special.createFromBean(subject, activityBean));
					break;
				}
				index++;
			}

			// a matched activity entry is consumed so it is not attached twice
			if (withSpecial) {
				// Removal happens after the loop, so the for-each iteration is not disturbed;
				// later subjects built from the same activityBeans list can no longer match this
				// entry.
				activityBeans.remove(index);
			}
		}
	}

	/**
	 * Applies a load result in three cases: code "100" updates the topic and list, any other code
	 * shows the response's desc, and a null result or blank code shows the server-error toast.
	 */
	private <T> void handleTopicResponse(T o) {
		if (!isFinishing()) {
			BaseRes res = (BaseRes) o;
			if (res != null && !TextUtils.isEmpty(res.getCode())) {
				if (res.getCode().equals("100")) {
					lastRefreshTime = System.currentTimeMillis();
					
					GetHotTopicDetailRes subjectDetailRes_ = (GetHotTopicDetailRes) res;

					// When the response's topic bean yields a topic, the loader and the tagged
					// header are both updated with it.
					Y_Topic _topic = Y_Topic.createFromBean(subjectDetailRes_.getTopicBean());
					if (_topic != null) {
						topicPresenter.setTopic(_topic);
						if (findHeadView() != null) {
							((TopicDetailsHeadView) findHeadView()).updateHeadInfo(_topic);
						}
					} 

					List<TopicShareResBean> shareBeans = subjectDetailRes_.getTopicShareList();
					List<RcmdTpcShareResBean> topicShareList = subjectDetailRes_.getRecmmdList();
					
					if (shareBeans != null && !shareBeans.isEmpty()) {
						// A page with fewer than pageSize items, say 7 of 10, also calls
						// stopLoadMore(true) before the page is applied.
						if (shareBeans.size() < pageSize) {
							listView.stopLoadMore(true);
						}
						// Paging result: clear the flag and append to the discussion section.
						if (topicPresenter.isLoadingMore2()) {
							topicPresenter.setLoadingMore(false);
							refreshSubjects(subjectDetailRes_, shareBeans);
						} else if (topicPresenter.isRefreshing2()) {
							topicPresenter.setRefreshing(false);
							subjectAdapter.clearAll();
							subjectAdapter = new SeparatedListAdapter(this);
							addRecommendSection(subjectDetailRes_, topicShareList);
							addTopicSection(subjectDetailRes_, shareBeans);
							subjectAdapter.notifyDataSetChanged();
							listView.setAdapter(subjectAdapter);
							// Sets the loader's pending-refresh flag once after a rebuild, only
							// when the screen was opened from a data bean.
							if (topicPresenter.getDataBean()!=null && !topicPresenter.pendingRefresh) {
								topicPresenter.setPendingRefresh(true);
							}
						} 
					} else {
						// An empty page ends whichever load was running and clears its flag, so
						// the next pull starts fresh.
						if (topicPresenter.isLoadingMore2()) {
							listView.stopLoadMore(true);
							topicPresenter.setLoadingMore(false);
						} else if (topicPresenter.isRefreshing2()) {
							listView.stopRefresh(false);
							topicPresenter.setRefreshing(false);
						}
					}
				} else {
					// Server reported an error code: its desc is shown and logged.
					if (res != null) {
						ToastUtil.showLongToast(res.getDesc());
					}
					LogUtil.error(getClass(), res.getDesc());
				}
			} else {
				ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
			}
		}
	}

	/**
	 * Handles send-subject broadcasts: a "send_subject" extra updates one item's send status,
	 * while a "subject" extra replaces the item and raises the topic's discussion count.
	 */
	public static class SendSubjectReceiver extends BroadcastReceiver {

		final TopicDetailsActivity activity;

		public SendSubjectReceiver(TopicDetailsActivity topicDetailsActivity) {
			activity = topicDetailsActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				String action = intent.getAction();
				if (action.equals("BroadcastType.send_subject_from_topic_details")) {
					SubjectListAdapter first = activity.getFirstSubjectAdapter();
					if (first != null) {
						// Both kinds are matched by cid inside the discussion section; nothing
						// happens when that section does not exist.
						if (intent.getParcelableExtra("send_subject") != null) {
							Y_Send_Subject send_subject = intent.getParcelableExtra("send_subject");
							first.updateSendStatus(send_subject.getCid(), send_subject.getSendStatus());
							first.notifyDataSetChanged();
							scrollToLatest();
						} else if (intent.getParcelableExtra("subject") != null) {
							Y_Subject subject = intent.getParcelableExtra("subject");
							first.updateSubject(subject.getCid(), subject);
							first.notifyDataSetChanged();
							scrollToLatest();
							
							// add to note that how many mothers show their opinions.
							String s_num = activity.topicPresenter.getTopic().getDicsNum();
							// An empty count counts as 0, so "" becomes 1 and "12" becomes 13; the
							// new count goes to the section header, the topic, and an update_topic
							// broadcast.
							int num = 0;
							if(!TextUtils.isEmpty(s_num)){
								num = Integer.parseInt(s_num);
							}
							num += 1;
							String hotText = activity.getResources().getString(R.string.how_many_mums_are_discussing, String.valueOf(num));
							activity.subjectAdapter.updateHeader(hotText);
							activity.topicPresenter.getTopic().setDicsNum(String.valueOf(num));
							activity.sendBroadcast(new Intent("BroadcastType.update_topic")
								.putExtra("topic", activity.topicPresenter.getTopic()));
						}
					}
				}
			}
		}

		/**
		 * Picks the list position to scroll to after a send; it falls back to the top when the
		 * adapter has one view type or the recommended section is missing.
		 */
		private void scrollToLatest() {
			if (activity.listView != null) {
				boolean ifHotMumSpeaksExists = activity.listView.getAdapter().getViewTypeCount() > 1;
				if (ifHotMumSpeaksExists) {
					SubjectListAdapter second = activity.getSecondSubjectAdapter();
					if (second != null) {
						// Offsets past the recommended section's items: with 3 items, 1 + 3 + 1 +
						// 1 gives 6.
						int selectIndex = 1 + second.getCount() + 1 + 1;
						activity.listView.setSelection(selectIndex);
					} else {
						activity.listView.setSelection(0);
					}
				} else {
					activity.listView.setSelection(0);
				}
			}
		}

	}

	/**
	 * Copies counts from the broadcast subject onto the item with the same cid in both sections.
	 */
	public static class UpdateSubjectReceiver extends BroadcastReceiver {

		final TopicDetailsActivity activity;

		public UpdateSubjectReceiver(TopicDetailsActivity topicDetailsActivity) {
			activity = topicDetailsActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				String action = intent.getAction();
				if (action.equals("BroadcastType.update_subject")) {
					// A broadcast with no "subject" extra is ignored.
					if (intent.getParcelableExtra("subject") != null) {
						Y_Subject subject = intent.getParcelableExtra("subject");
						String cid = subject.getCid();
						SubjectListAdapter first = activity.getFirstSubjectAdapter();
						if (first != null) {
							first.updateCounts(cid, subject);
							first.notifyDataSetChanged();
						}
						SubjectListAdapter second = activity.getSecondSubjectAdapter();
						if (second != null) {
							second.updateCounts(cid, subject);
							second.notifyDataSetChanged();
						}
					}
				}
			}
		}

	}

	/**
	 * Pushes the current user's info into both sections, then refreshes the header's avatar and
	 * nickname views when that user is the topic's promoter.
	 */
	public static class UpdateMYInfoReceiver extends BroadcastReceiver {

		final TopicDetailsActivity activity;

		public UpdateMYInfoReceiver(TopicDetailsActivity topicDetailsActivity) {
			activity = topicDetailsActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				String action = intent.getAction();
				if (action.equals("BroadcastType.update_user_info")) {
					Y_User user = UserInfo.getInstance(activity.getApplicationContext()).getY_User();
					SubjectListAdapter first = activity.getFirstSubjectAdapter();
					if (first != null) {
						first.updateUserInfo(user);
						first.notifyDataSetChanged();
					}
					SubjectListAdapter second = activity.getSecondSubjectAdapter();
					if (second != null) {
						second.updateUserInfo(user);
						second.notifyDataSetChanged();
					}

					// The promoter is changed on the loader's topic object and written straight
					// into the avatar_layout and nickname views by id.
					if (activity.topicPresenter != null && activity.topicPresenter.getTopic() != null
							&& Y_User.isTheSameUser(user, activity.topicPresenter.getTopic().getPromotor())) {
						activity.topicPresenter.getTopic().getPromotor().setAvatarUrl(user.getAvatarUrl());
						activity.topicPresenter.getTopic().getPromotor().setNickname(user.getNickname());
						ImageView icon = (ImageView) activity.findViewById(R.id.avatar_layout);
						BasicApplication.imageLoader.displayImage(
								activity.topicPresenter.getTopic().getPromotor().getAvatarUrl(), icon, BasicApplication.options_img_default_100);
						((TextView) activity.findViewById(R.id.nickname)).setText(activity.topicPresenter.getTopic()
								.getPromotor().getNickname());

					}
				}
			}
		}
	}
	
	/**
	 * Replaces the special's text for the given share id in both sections after a share card swap
	 * broadcast.
	 */
	public static class UpdateShareChangeCardReceiver extends BroadcastReceiver {
		final TopicDetailsActivity activity;

		public UpdateShareChangeCardReceiver(TopicDetailsActivity topicDetailsActivity) {
			activity = topicDetailsActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				String action = intent.getAction();
				if (action.equals("BroadcastType.update_share_change_card")) {
					// Both extras are read without checks and passed as received to
					// replaceSpecialText.
					String shareId = intent.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID");
					String htmlText = intent.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT");
					LogUtil.debug(activity.logTag, "分享卡交换成功,shareId:"+shareId+"htmlText:"+htmlText);
					SubjectListAdapter first = activity.getFirstSubjectAdapter();
					if (first != null) {
						first.replaceSpecialText(shareId, htmlText);
						first.notifyDataSetChanged();
					}
					SubjectListAdapter second = activity.getSecondSubjectAdapter();
					if (second != null) {
						second.replaceSpecialText(shareId, htmlText);
						second.notifyDataSetChanged();
					}
				}
			}
			
		}
	}

}
