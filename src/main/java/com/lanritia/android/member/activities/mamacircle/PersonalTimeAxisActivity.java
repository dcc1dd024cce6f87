/*
 * Shows a paged, pull-to-refresh list of one user's subjects: either the logged-in member's own,
 * or another user's passed in the intent under "Y_User". onCreate builds the AxisFetcher from the
 * intent before the title and list are set up, because both read its user. Pull-down and pull-up
 * each queue an AbTaskItem on the shared task queue. Its listener fetches through the fetcher and
 * hands the response to handleResponse, which reads the fetcher's loading/refreshing flags to
 * decide how the page joins the adapter. Four broadcast receivers and the cover picker update the
 * adapter and header in place, and onDestroy unregisters the receivers.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectActionListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.activities.mamacircle.widget.PersonalTimeAxisHeadView;
import com.lanritia.android.member.activities.mamacircle.widget.UserActionListener;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.TimeAxisPicTable;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.DownloadAxisRes;
import com.lanritia.android.member.domain.share.GetMyShareCoverReq;
import com.lanritia.android.member.domain.share.GetOtherShareCoverReq;
import com.lanritia.android.member.domain.share.TimeAxisBean;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.service.ServiceInitKOL;
import com.lanritia.android.member.service.ServiceReDeleteLastFailedDeletedSubject;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人时光轴
 * 
 */
public class PersonalTimeAxisActivity extends BaseActivity {

	/**
	 * Pull list that holds the header view, the subject rows and, when a list end or empty state
	 * is reached, the footer tagged "empty".
	 */
	AbPullListView listView = null;
	SubjectListAdapter adapter = null;
	private AbTaskQueue taskQueue = null;

	/**
	 * Created in parseIntentUser. It holds the viewed user and the loading/refreshing flags that
	 * handleResponse reads, so it must exist before initListView runs.
	 */
	AxisFetcher timeAxisLoader;

	SharePhotoPicker photoHelper = null;

	/**
	 * Set to the current time on each response with code "100"; it stays 0 until the first such
	 * response.
	 */
	long lastRefreshTime = 0L;

	/**
	 * A page with fewer subjects than this tells handleResponse that pull-up loading has reached
	 * the end.
	 */
	private static final int PAGE_SIZE = 10;

	private PersonalTimeAxisSendSubjectReceiver sendSubjectReceiver;

	private PersonalTimeAxisUpdateSubjectReceiver updateSubjectReceiver;

	private PersonalTimeAxisUpdateMYInfoReceiver updateMyInfoReceiver;

	private PersonalTimeAxisUpdateShareChangeCardReceiver updateShareChangeCardReceiver;

	private ShareDialogHelper activityResultHandler;

	public static final int REQUEST_SUBJECT_DETAIL = 10002;

	/**
	 * Kept so onDestroy can stop the service that initKolValues started; it stays null when no
	 * start was needed.
	 */
	private Intent initKolIntent = null;

	/**
	 * Tag that getHeadView searches for, so the header can be found again after it has been added
	 * to the list.
	 */
	private static final String headViewTag = "personalAxisHeadView";

	// 供同包的回调类调用本类的私有方法
	static List toSubjects(PersonalTimeAxisActivity activity, DownloadAxisRes res) {
		return activity.toSubjects(res);
	}

	static void showNoMoreData(PersonalTimeAxisActivity activity, int stringId) {
		activity.showNoMoreData(stringId);
	}

	static void pullRefresh(PersonalTimeAxisActivity activity, AbTaskItem item) {
		activity.pullRefresh(item);
	}

	static void addComment(PersonalTimeAxisActivity activity, Y_Subject subject) {
		activity.addComment(subject);
	}

	static void handleResponse(PersonalTimeAxisActivity activity, Object result) {
		activity.handleResponse(result);
	}

	static void loadMore(PersonalTimeAxisActivity activity, AbTaskItem item) {
		activity.loadMore(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onCreate");
		super.setContentView(R.layout.mamacircle_subject_list);
		// Must run first: it creates timeAxisLoader, which initTitleBar, initListView and
		// loadShareCover all dereference.
		parseIntentUser();
		initListView();
		registerReceivers();
		loadShareCover();
		// Failed deletes are only retried for a logged-in member, that is, when mid is not 0.
		if (UserInfo.getInstance(getApplicationContext()).getMid() != 0) {
			retryFailedDeletes();
		}
		initKolValues();
	}

	/**
	 * Starts the re-delete service only when AxisDataManager reports a recorded failed delete;
	 * otherwise it only logs.
	 */
	protected void retryFailedDeletes() {
		if (AxisDataManager.getInstance(PersonalTimeAxisActivity.this).hasDeleteFailed()) {
			Intent intent = new Intent(PersonalTimeAxisActivity.this,
					ServiceReDeleteLastFailedDeletedSubject.class);
			startService(intent);
		} else {
			LogUtil.debug(getClass(), "have no failured delete");
		}
	}

	private void initListView() {
		initTitleBar();
		taskQueue = AbTaskQueue.getInstance();

		listView = (AbPullListView) findViewById(R.id.mListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);

		// 使用自定义的进度条样式
		listView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(
				getResources().getDrawable(R.drawable.progressbar_loading_anim));

		adapter = new SubjectListAdapter(PersonalTimeAxisActivity.this,
				subjectActionListener);
		// The header and the adapter are attached in opposite orders on API 10 and below and on
		// later versions.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			listView.setAdapter(adapter);
			addHeadView(timeAxisLoader.getUser());
		} else {
			addHeadView(timeAxisLoader.getUser());
			listView.setAdapter(adapter);
		}

		listView.setOnItemClickListener(new NoOpItemClickListener(PersonalTimeAxisActivity.this));
		// Both items go to PersonalTimeAxisPullListener. Each task listener keeps a reference to
		// its own item so it can store the fetched result on it.
		AbTaskItem refreshItem = new AbTaskItem();
		refreshItem.listener = new RefreshTaskListener(PersonalTimeAxisActivity.this, refreshItem);
		AbTaskItem loadMoreItem = new AbTaskItem();
		loadMoreItem.listener = new LoadMoreTaskListener(PersonalTimeAxisActivity.this, loadMoreItem);
		listView.setAbOnListViewListener(new PersonalTimeAxisPullListener(PersonalTimeAxisActivity.this, refreshItem, loadMoreItem));
		listView.setImageLoader(BasicApplication.imageLoader);
		// Cached failed-update subjects are shown before any network load, so the member's own
		// axis is not blank while offline.
		showCachedSubjects();
		Y_User currentUser = UserInfo.getInstance(getApplicationContext()).getY_User();
		// Only on the member's own axis, CachedAxisLoadTask is also started, and only when logged
		// in.
		if (timeAxisLoader != null && timeAxisLoader.getUser() != null
				&& Y_User.isTheSameUser(currentUser, timeAxisLoader.getUser())) {
			refreshIfSameUser();
		}

		// Without a network the list keeps just the cached rows and a toast is shown; no automatic
		// refresh starts.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			listView.refresh();
		} else {
			ToastUtil.showShortToast(getResources()
					.getString(R.string.check_network), getApplicationContext());
		}
		bindListView(listView);
	}

	private void showCachedSubjects() {
		List<Y_Subject> subjects = readCachedSubjects();
		if (subjects != null && !subjects.isEmpty()) {
			adapter.addSubjects(subjects);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns null for another user's axis or when there are no failed update records. Otherwise
	 * it converts the records in order and stops at the first null entry, so any records after a
	 * null are left out.
	 */
	private List<Y_Subject> readCachedSubjects() {
		if (!timeAxisLoader.isOtherUser()) {
			List<Y_Subject> loadedSubjects = new ArrayList<Y_Subject>();
			AxisDataManager manager = AxisDataManager.getInstance(getApplicationContext());
			long mid = UserInfo.getInstance(getApplicationContext()).getMid();
			List<TimeAxisSubjectTable> failedSubjects = manager.getFailedUpdateRecords(mid);
			if (failedSubjects != null && !failedSubjects.isEmpty()) {
				for (TimeAxisSubjectTable table : failedSubjects) {
					if (table == null)
						break;
					loadedSubjects.add(toSubject(table));
				}

				return loadedSubjects;
			}
		}

		return null;
	}

	/**
	 * Builds a subject from a stored record, with the logged-in member as author, since these
	 * records are only read for the own axis. Pictures are converted until the first null one. A
	 * record without pictures keeps whatever picture list createFromTable gave it.
	 */
	private Y_Subject toSubject(TimeAxisSubjectTable table) {
		Y_Subject subject = Y_Subject.createFromTable(table);
		subject.setUser(UserInfo.getInstance(getApplicationContext()).getY_User());
		if (table.getPictures() != null && !table.getPictures().isEmpty()) {
			List<Y_Picture> piclist = new ArrayList<Y_Picture>();
			for (TimeAxisPicTable pic : table.getPictures()) {
				if (pic == null)
					break;
				Y_Picture picture = Y_Picture.createFromBean(pic);
				piclist.add(picture);
			}

			subject.setPicList(piclist);
			return subject;
		}

		return subject;
	}

	/**
	 * On another user's axis the right button is hidden. On the own axis it becomes a square
	 * camera icon of ddiy32 that opens SendSubjectActivity.
	 */
	private void initTitleBar() {
		titleLayout.setBackgroundResource(R.drawable.selector_submit_order_header_bg);
		if (timeAxisLoader.isOtherUser()) {
			setRightButtonVisibility(View.INVISIBLE);
		} else {
			setRightButtonText("");
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton
					.getLayoutParams();
			params.width = getResources().getDimensionPixelSize(R.dimen.ddiy32);
			params.height = getResources().getDimensionPixelSize(R.dimen.ddiy32);
			rightButton.setLayoutParams(params);
			setRightButtonBackground(R.drawable.icon_camera);
		}

		setLeftButtonVisibility(View.VISIBLE);
		updateTitle("");
	}

	/**
	 * On the own axis a non-empty count is appended: "12" gives the title string followed by
	 * "(12)". Another user's axis shows that user's nickname. With no user, the plain own-axis
	 * title is used.
	 */
	private void updateTitle(String s) {
		if (timeAxisLoader != null && timeAxisLoader.getUser() != null) {
			if (Y_User.isTheSameUser(UserInfo.getInstance(getApplicationContext()).getY_User(), timeAxisLoader.getUser())) {

				if (!TextUtils.isEmpty(s))
					setTitleText(getString(R.string.title_my_mothercircle) + "(" + s + ")");
				else
					setTitleText(getString(R.string.title_my_mothercircle));
			} else {
				setTitleText(timeAxisLoader.getUser().getNickname());
			}

		} else {
			setTitleText(getString(R.string.title_my_mothercircle));
		}
	}

	/**
	 * The header (cover, avatar, the events buttons) is shown on every axis: on the member's own
	 * one a tap on the cover changes it and the buttons are "我的活动" / "创建活动".
	 */
	private void addHeadView(Y_User user) {
		// A null user, as when the intent lacked "Y_User", gets an error toast and no header, so
		// getHeadView later returns null.
		if (user == null) {
			ToastUtil.showLongToast("用户信息获取错误");
		} else {

			PersonalTimeAxisHeadView headView = new PersonalTimeAxisHeadView(this, user, headViewListener);
			headView.init();
			headView.setTag(headViewTag);
			listView.addHeaderView(headView);
		}
	}

	final View getHeadView() {
		return listView != null ? listView.findViewWithTag(headViewTag)
				: null;
	}

	/**
	 * finish() only schedules closing, so onCreate keeps running after it. A missing user
	 * therefore still leaves a loader, built without a user.
	 */
	private void parseIntentUser() {
		if (getIntent() != null) {
			Y_User user = getIntent().getParcelableExtra("Y_User");
			if (user == null) {
				ToastUtil.showLongToast("该用户信息已经丢失，暂不可点击查看用户个人时光轴 ");
				finish();
			} else if (Y_User.isTheSameUser(user, UserInfo.getInstance(getApplicationContext()).getY_User()) && getHeadView() != null) {
				getHeadView().setVisibility(View.GONE);
			}

			timeAxisLoader = user != null ? new AxisFetcher(PersonalTimeAxisActivity.this, user)
					: new AxisFetcher(PersonalTimeAxisActivity.this);
		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}

	/**
	 * Marks the request as a first-page load (loading true, refreshing false) before queueing it,
	 * because handleResponse reads these flags when the result arrives. The two statistics calls
	 * follow.
	 */
	private void pullRefresh(AbTaskItem item) {
		timeAxisLoader.setLoading(true);
		timeAxisLoader.setRefreshing(false);
		taskQueue.execute(item);

		// -- for statistics --
		StatService.onEvent(this, "PullDownLoadData", "MamaClubTimeLine");
		BasicApplication.getInstance().trackEvent(this, "PullDownLoadData", "MamaClubTimeLine");
		Log.v("onRefresh", "onRefresh");
		// -- for statistics --
	}

	/**
	 * Load-more sets the opposite pair, refreshing true and loading false, which handleResponse
	 * treats as appending a further page.
	 */
	private void loadMore(AbTaskItem item) {
		timeAxisLoader.setRefreshing(true);
		timeAxisLoader.setLoading(false);
		taskQueue.execute(item);

		// -- for statistics --
		StatService.onEvent(this, "PullUpLoadMore", "MamaClubTimeLine");
		BasicApplication.getInstance().trackEvent(this, "PullUpLoadMore", "MamaClubTimeLine");
		Log.v("onLoadMore", "onLoadMore");
		// -- for statistics --
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		openSendSubject();
	}

	/**
	 * The BroadcastType extra carries the same action string that sendSubjectReceiver is
	 * registered for.
	 */
	private void openSendSubject() {
		Intent intent = new Intent(getApplicationContext(), SendSubjectActivity.class);
		intent.putExtra("BroadcastType",
				"BroadcastType.send_subject_from_personal_axis");
		startActivityForResult(intent, MamaCircleRequestCode.TO_SEND_SUBJECT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onResume");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Only a finishing activity cancels the fetcher's task; a plain pause leaves a running
		// load in place.
		if(isFinishing()){
			timeAxisLoader.cancelTask();
		}
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onPause");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onStop");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onSaveInstanceState");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onRestart");
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onRestoreInstanceState");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onActivityResult");
		// Every result is first given to activityResultHandler when one is set; the switch below
		// handles only RESULT_OK.
		if(activityResultHandler != null)
			activityResultHandler.onActivityResult(requestCode, resultCode, data);
			
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SharePhotoPicker.REQUEST_GALLERY:
			case SharePhotoPicker.REQUEST_CROP:
			case SharePhotoPicker.REQUEST_CAMERA:
				// initPhotoHelper creates the picker if this instance has none yet, for example
				// after the activity was recreated, and reapplies its crop settings before the
				// result is handled.
				initPhotoHelper();
				photoHelper.handleActivityResult(requestCode, resultCode, data, false);
				break;
			case MamaCircleRequestCode.TO_SEND_SUBJECT:
				LogUtil.error(logTag, "onResultBack - TO_SEND_SUBJECT ");
				// A subject returned from SendSubjectActivity is inserted at the top with send
				// status "1". The send receiver can later match that row by its cid.
				Y_Subject subject = data.getParcelableExtra("subject");

				if (adapter != null && adapter.getSubjects() != null
						&& subject != null) {
					subject.setSendStatus("1");
					adapter.getSubjects().add(0, subject);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null)
			adapter.release();
		if (initKolIntent != null)
			stopService(initKolIntent);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onDestroy");
		// Each of the four receivers registered in onCreate is unregistered here.
		unregisterReceiver(sendSubjectReceiver);
		unregisterReceiver(updateSubjectReceiver);
		unregisterReceiver(updateMyInfoReceiver);
		unregisterReceiver(updateShareChangeCardReceiver);
	}

	/**
	 * Flattens every TimeAxisBean's share list into subjects, skipping null beans, shares and
	 * pictures. Each subject's user is also written to timeAxisLoader, so after the loop the
	 * loader holds the user of the last share, and the header updater posted to the UI thread
	 * shows that user. Returns null only for a null response.
	 */
	List<Y_Subject> toSubjects(DownloadAxisRes res) {
		if (res == null)
			return null;

		List<TimeAxisBean> timeAxisBeans = res.getTimeAxisBeanList();

		List<UserActivityBean> userActivityBeans = res.getUserActivityBeanList();

		List<Y_Subject> subjects = new ArrayList<Y_Subject>();

		for (TimeAxisBean bean : timeAxisBeans) {
			if (bean == null)
				continue;
			for (TimeAxisShareBean shareBean : bean.getTimeAxisShareList()) {
				if (shareBean == null)
					continue;
				Log.d("timeaxis", shareBean.toString());

				Y_Subject subject = Y_Subject.createFromBean(shareBean);
				Y_User user = Y_User.createFromBean(shareBean);
				subject.setUser(user);		
				timeAxisLoader.setUser(user);
				attachSpecial(userActivityBeans, shareBean, subject);

				List<Y_Picture> piclist = new ArrayList<Y_Picture>();
				for (TimeAxisSharePicBean pic : shareBean
						.getTimeAxisSharePicList()) {
					if (pic == null)
						continue;
					Y_Picture picture = Y_Picture.createFromBean(pic);
					piclist.add(picture);
				}

				subject.setPicList(piclist);

				subjects.add(subject);
			}
		}

		runOnUiThread(new PersonalTimeAxisHeadViewUpdater(PersonalTimeAxisActivity.this));

		return subjects;
	}

	/**
	 * Finds the first activity bean with the subject's share id and attaches it as the subject's
	 * special. It then removes that bean so no later share can match it. delPos counts every
	 * entry, nulls included, so it stays the list index: for [null, A(id 5), B(id 7)] and share id
	 * 7, it reaches 2 and B is removed.
	 */
	private void attachSpecial(List<UserActivityBean> userActivityBeans,
			TimeAxisShareBean shareBean, Y_Subject subject) {
		if (userActivityBeans == null || userActivityBeans.size() <= 0)
			return;
		boolean found = false;
		int delPos = 0;
		for (UserActivityBean act : userActivityBeans) {
			if (act == null) {
				delPos++;
				continue;
			}
			if (act.getShareId().equals(shareBean.getShareId())) {
				subject.setSpecial(Y_Special.createFromBean(subject, act));
				found = true;
				break;
			}

			delPos++;
		}

		if (found) {
			userActivityBeans.remove(delPos);
		}
	}

	public SubjectActionListener subjectActionListener = new PersonalTimeAxisSubjectActionListener(this);

	public UserActionListener headViewListener = new PersonalTimeAxisHeadViewListener(this);

	/**
	 * Changing the cover needs external storage; without an SD card only a warning toast is shown.
	 */
	final void showCoverPhotoDialog() {
		initPhotoHelper();
		if (StorageUtil.isSdCardAvailable()) {
			photoHelper.showPickerDialog("更换时光轴封面").show();
		} else {
			ToastUtil.showLongToast(getResources().getString(R.string.no_sdcard_warning));
		}
	}

	/**
	 * Called before each use. It creates the crop-filter picker once, then reapplies the 640×240
	 * output size, the 2.7 aspect scale and the crop-filter mode every time.
	 */
	private void initPhotoHelper() {
		if (photoHelper == null) {
			LogUtil.debug(getClass(), "photoHelper==null");
			photoHelper = new PersonalTimeAxisCoverPhotoPicker(PersonalTimeAxisActivity.this, this,
					SharePhotoPicker.MODE_CROP_FILTER);
		}

		photoHelper.forceOutputSize(640, 240);
		photoHelper.setAspectScale(2.7f);
		photoHelper.pickMode = SharePhotoPicker.MODE_CROP_FILTER;
	}

	/**
	 * The comment is sent with content type 1 and the stored latitude and longitude. The city code
	 * is looked up by the saved city name through LocationDao. CommentRequestTask receives the
	 * subject along with the request.
	 */
	private void addComment(Y_Subject subject) {
		AddCommentReq req = new AddCommentReq();
		req.setShareId(subject.getShareId());
		req.setContentType(1);
		req.setLatitude(CityPreferences.getLatitude(getApplication()));
		req.setLongitude(CityPreferences.getLongitude(getApplication()));
		String currentCode = CityPreferences.getCity(getApplication());
		req.setCityCode(LocationDao.getInstance(this).queryCodeByName(currentCode));

		CommentRequestTask task = new CommentRequestTask(PersonalTimeAxisActivity.this,
				PersonalTimeAxisActivity.this, subject);
		task.execute(req);
	}

	final boolean hasSubjects() {

		return (adapter != null && adapter.getSubjects() != null && !adapter
				.getSubjects().isEmpty());
	}

	/**
	 * The own axis asks for its cover with GetMyShareCoverReq. Another user's axis sends that
	 * user's id parsed as a long, or 0 when the id is empty. The boolean tells
	 * ShareCoverRequestTask which of the two cases it serves.
	 */
	private void loadShareCover() {
		Y_User user = timeAxisLoader.getUser();
		if (user == null)
			return;
		if (Y_User.isTheSameUser(user, UserInfo.getInstance(this).getY_User())) {
			ShareCoverRequestTask task = new ShareCoverRequestTask(this, this, true);
			task.execute(new GetMyShareCoverReq());
		} else {
			GetOtherShareCoverReq req = new GetOtherShareCoverReq();
			req.setOtherUserId(!TextUtils.isEmpty(user.getUserId()) ? Long
					.parseLong(user.getUserId()) : 0);
			ShareCoverRequestTask task = new ShareCoverRequestTask(this, this, false);
			task.execute(req);
		}
	}

	private void registerReceivers() {
		registerSendSubjectReceiver();
		registerUpdateSubjectReceiver();
		registerUpdateMyInfoReceiver();
		registerUpdateShareChangeCardReceiver();
	}

	private void registerSendSubjectReceiver() {
		sendSubjectReceiver = new PersonalTimeAxisSendSubjectReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastType.send_subject_from_personal_axis");
		registerAppReceiver(sendSubjectReceiver, filter);
	}
	private void registerUpdateSubjectReceiver() {
		updateSubjectReceiver = new PersonalTimeAxisUpdateSubjectReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastType.update_subject");
		registerAppReceiver(updateSubjectReceiver, filter);
	}
	private void registerUpdateMyInfoReceiver() {
		updateMyInfoReceiver = new PersonalTimeAxisUpdateMYInfoReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastType.update_user_info");
		registerAppReceiver(updateMyInfoReceiver, filter);
	}
	private void registerUpdateShareChangeCardReceiver() {
		updateShareChangeCardReceiver = new PersonalTimeAxisUpdateShareChangeCardReceiver(
				PersonalTimeAxisActivity.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastType.update_share_change_card");
		registerAppReceiver(updateShareChangeCardReceiver, filter);
	}

	/**
	 * From Tiramisu on, receivers are registered as not exported, so broadcasts from other apps
	 * don't reach them.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Shows the message footer and turns pull-up loading off, while pull-down refresh stays
	 * available; resetLoadState undoes both.
	 */
	void showNoMoreData(int stringId) {
		showEmptyFooter(getResources().getString(stringId));
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
	}

	final void resetLoadState() {
		removeEmptyFooter();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}

	/**
	 * 设置空视图
	 */
	public void showEmptyFooter(String str) {
		// Removing any earlier footer first keeps only one "empty" footer in the list. It is added
		// as not selectable.
		removeEmptyFooter();
		MamaCircleEmptyView emptyFooter = new MamaCircleEmptyView(this, str);
		emptyFooter.setTag("empty");
		emptyFooter.init();
		listView.addFooterView(emptyFooter, null, false);
	}

	/**
	 * 移除空视图
	 */
	public void removeEmptyFooter() {
		MamaCircleEmptyView emptyFooter = (MamaCircleEmptyView) listView
				.findViewWithTag("empty");
		if (emptyFooter != null)
			listView.removeFooterView(emptyFooter);
	}

	/**
	 * 模拟下拉手势
	 */
	final void simulateSwipe() {
		// Injects a synchronous touch sequence: down at (210,210), a move to (210,450), a move
		// back to (210,410), and up there. That is a downward drag ending 200 pixels below the
		// start. Any failure is only printed.
		Instrumentation instrumentation = new Instrumentation();
		long downTime = SystemClock.uptimeMillis();
		long eventTime = SystemClock.uptimeMillis();

		int x = 200;
		int y = 200;
		MotionEvent event;
		try {
			event = MotionEvent.obtain(downTime, eventTime,
					MotionEvent.ACTION_DOWN, x + 10, y + 10, 0);
			instrumentation.sendPointerSync(event);
			long millis = 1000;
			long emulationTime = SystemClock.uptimeMillis() + millis;
			eventTime = SystemClock.uptimeMillis();
			event = MotionEvent.obtain(downTime, eventTime,
					MotionEvent.ACTION_MOVE, x + 10, 50 + 400, 0);
			instrumentation.sendPointerSync(event);
			event = MotionEvent.obtain(downTime, eventTime,
					MotionEvent.ACTION_MOVE, x + 10, 400 + 10, 0);
			instrumentation.sendPointerSync(event);
			event = MotionEvent.obtain(downTime, eventTime,
					MotionEvent.ACTION_UP, x + 10, 400 + 10, 0);
			instrumentation.sendPointerSync(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshIfSameUser() {
		if (isLoggedIn()) {
			new CachedAxisLoadTask(PersonalTimeAxisActivity.this).execute();
		}
	}

	/**
	 * A null response or blank code gives the server-error toast. A code other than "100" shows
	 * and logs the description. On "100" with a positive record count the page is converted and
	 * added. With a zero or blank count the empty-state footers are shown instead.
	 */
	private <T> void handleResponse(T result) {
		if (isFinishing())
			return;

		BaseRes res = (BaseRes) result;
		if (res == null || TextUtils.isEmpty(res.getCode())) {
			ToastUtil.showLongToast(getResources()
							.getString(
									R.string.server_error_return_null_or_blank));
		} else if (!res.getCode().equals("100")) {
			if (res != null)
				ToastUtil.showLongToast(res.getDesc());
			LogUtil.warn(getClass(), res.getDesc());
		} else {
			// This time is what PersonalTimeAxisPullListener.onRefresh compares against to throttle pull-downs.
			lastRefreshTime = System.currentTimeMillis();
			DownloadAxisRes fullRes = (DownloadAxisRes) res;

			// RecdCout is a decimal string. For example, "12" enters this branch and, on a
			// first-page load, becomes the "(12)" in the title.
			if (!TextUtils.isEmpty(fullRes.getRecdCout())
					&& Integer.parseInt(fullRes.getRecdCout()) > 0) {

				List<Y_Subject> subjects = toSubjects(fullRes);
				resetLoadState();
				if (subjects != null && !subjects.isEmpty()) {
					// refreshing is the flag loadMore sets, so this branch appends the next page.
					// loading comes from pullRefresh; that branch calls removeSentSubjects before
					// adding the fresh page and updates the title count.
					if (timeAxisLoader.isRefreshing()) {
						adapter.addSubjects(subjects);
						adapter.notifyDataSetChanged();
						timeAxisLoader.setRefreshing(false);

					} else if (timeAxisLoader.isLoading()) {
						adapter.removeSentSubjects();
						adapter.addSubjects(subjects);
						adapter.notifyDataSetChanged();
						timeAxisLoader.setLoading(false);
						updateTitle(fullRes.getRecdCout());
					}
				}

				// Fewer than PAGE_SIZE subjects, for example 7 of 10, ends pull-up loading for
				// this list.
				if (subjects.size() < PAGE_SIZE) {
					listView.stopLoadMore(true);
				}

			} else {
				// No records: after a load-more, the "no more data" footer is shown. After a
				// first-page load, removeSentSubjects runs, and the footer text depends on whether
				// the viewed user's id equals the member's bid.
				if (timeAxisLoader.isRefreshing()) {
					showNoMoreData(R.string.no_more_data);
					listView.stopLoadMore(true);
					timeAxisLoader.setRefreshing(false);
				} else if (timeAxisLoader.isLoading()) {
					adapter.removeSentSubjects();
					adapter.notifyDataSetChanged();
					if (timeAxisLoader.getUser() != null
							&& timeAxisLoader
									.getUser()
									.getUserId()
									.equals(UserInfo.getInstance(
											getApplicationContext()).getBid()))
						showNoMoreData(R.string.enjoy_subject);
					else
						showNoMoreData(R.string.empty_subject);

					timeAxisLoader.setLoading(false);
				}
			}
		}
	}
	
	/**
	 * Starts ServiceInitKOL for a logged-in member when no previous start time is stored, or when
	 * DateUtils.isTimeExceeded reports the limit of 60 passed since it. The current time in
	 * milliseconds is saved first, so the next check counts from this start.
	 */
	private void initKolValues() {
		long mid = UserInfo.getInstance(getApplicationContext()).getMid();
		if(mid != 0){
			boolean needRefresh = false;
			String oldTime = SharedPrefsUtils.getCommonStringWithFallback(getApplicationContext(), "init_kol_value_last_time_for_personal");
			if(mid != 0 && StringUtil.isEmpty(oldTime)){
				needRefresh = true;
			}else if(LogUtil.DEBUG){
				needRefresh = DateUtils.isTimeExceeded(oldTime, 60);
			}else {
				needRefresh = DateUtils.isTimeExceeded(oldTime, 60);
			}
			
			if(needRefresh){
				long currentTime = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(getApplicationContext(), "init_kol_value_last_time_for_personal", String.valueOf(currentTime));
				initKolIntent = new Intent(getBaseContext(), ServiceInitKOL.class);
				startService(initKolIntent);		
			}
		}
	}

	static class NoOpItemClickListener implements AdapterView.OnItemClickListener {

	    final PersonalTimeAxisActivity activity;

	    NoOpItemClickListener(PersonalTimeAxisActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    }

	}

	/**
	 * Pull-down task: get() loads the first page through the fetcher and stores it on the task
	 * item. update() stops the header spinner and passes the result to handleResponse. An
	 * exception leaves result null, which handleResponse reports with the server-error toast. Both
	 * steps are skipped once the activity is finishing.
	 */
	static class RefreshTaskListener extends AbTaskListener {

	    BaseRes result;
	    final PersonalTimeAxisActivity activity;
	    final AbTaskItem item;

	    RefreshTaskListener(PersonalTimeAxisActivity activity, AbTaskItem item) {
	        super();
	        this.activity = activity;
	        this.item = item;
	    }

		@Override
		public void get() {
			 if(!activity.isFinishing()){
	            try {
	                result = activity.timeAxisLoader.loadFirstPageAxis();
	                item.setResult(result);
	            }
	            catch(Exception e) {
	                result = null;
	                e.printStackTrace();
	            }
			 }
		}

		@Override
		public void update() {
			if(!activity.isFinishing()){
				activity.listView.stopRefresh();
	            PersonalTimeAxisActivity.handleResponse(activity, result);
			}
		}

	}

	/**
	 * Same pattern for pull-up, using loadMoreAxis and stopping the footer spinner instead of the
	 * header one.
	 */
	static class LoadMoreTaskListener extends AbTaskListener {

	 BaseRes result;
	    final PersonalTimeAxisActivity activity;
	    final AbTaskItem item;

	    LoadMoreTaskListener(PersonalTimeAxisActivity activity, AbTaskItem item) {
	        super();
	        this.activity = activity;
	        this.item = item;
	    }

		@Override
		public void get() {
			if(!activity.isFinishing()){
	            try {
	                result = activity.timeAxisLoader.loadMoreAxis();
	                item.setResult(result);
	            }
	            catch(Exception e) {
	                result = null;
	                e.printStackTrace();
	            }
			}
		}

		@Override
		public void update() {
			if(!activity.isFinishing()){
				activity.listView.stopLoadMore();
	            PersonalTimeAxisActivity.handleResponse(activity, result);
			}
		}

	}
}
