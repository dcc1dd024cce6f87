/*
 * Shows a pull-to-refresh list of subjects, fetched in pages by NearbySubjectFetcher and handled
 * through Y_Subject models. Pull-down and pull-up each queue an AbTaskItem on AbTaskQueue; both
 * hand their response to onResponse, which turns each share bean into a Y_Subject with its user,
 * pictures and any matching activity special. onResponse then either replaces or appends the
 * adapter's subjects, or shows an empty footer. Which of the two it does depends on the loading
 * and refreshing flags that refreshData and loadMoreData set on the shared fetcher before queuing.
 * Taps on list items go through itemActionListener to other screens or services, and two broadcast
 * receivers patch adapter items in place until onDestroy unregisters them.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectActionListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapterForOther;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.GetNearShareRes;
import com.lanritia.android.member.domain.share.NearShareBean;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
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
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近妈妈圈
 */
public class NearbySubjectActivity extends BaseActivity {

    /**
     * Page size for the server; onResponse checks the record count against it before telling the
     * list that no more pages remain.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code used for every startActivityForResult call made from the item listener (subject
     * details and the image pager).
     */
    public static final int REQUEST_CODE_SUBJECT = 10002;
    private UpdateSubjectReceiver subjectReceiver;

    /**
     * Shared fetcher whose loading and refreshing flags tell onResponse which gesture produced the
     * current response.
     */
    NearbySubjectFetcher loadStatus;
    private UpdateShareChangeCardReceiver shareCardReceiver;


    AbPullListView listView = null;
    SubjectListAdapterForOther subjectAdapter = null;
    /**
     * Queue that runs both the pull-down and pull-up task items.
     */
    private AbTaskQueue taskQueue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onCreate");
        super.setContentView(R.layout.mamacircle_subject_list);
        // The fetcher must exist before setupListView, because the task items and the initial
        // refresh use loadStatus.
        initLoadStatus();
        setupListView();
        // Receivers are registered here and unregistered in onDestroy, so each registration has a
        // matching removal.
        registerReceivers();
    }

    private void setupListView() {
        setupTitleBar();
        taskQueue = AbTaskQueue.getInstance();
        listView = (AbPullListView) findViewById(R.id.mListView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        listView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
        listView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));

        // The adapter gets itemActionListener, so every item tap or action button lands in the
        // anonymous listener defined below.
        subjectAdapter = new SubjectListAdapterForOther(true, this, itemActionListener);

        listView.setAdapter(subjectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Pull-down task: get() asks the fetcher for the first page, and update() stops the header
        // spinner and passes the stored result to onResponse.
        final AbTaskItem refreshItem = new AbTaskItem();

        refreshItem.listener = new AbTaskListener() {

            // Written in get() and read in update(); stays null if the fetch throws, and
            // onResponse then shows the server-error toast.
            BaseRes result;

            @Override
            public void get() {
                // Skips the network call once the activity is finishing, leaving result null;
                // update() checks the same flag and then does nothing.
                if (!isFinishing()) {
                    try {
                        result = loadStatus.loadFirstPageNearbySubjects();
                        refreshItem.setResult(result);
                    } catch (Exception e) {
                        result = null;
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    listView.stopRefresh();
                    onResponse(result);
                }
            }

        };
        // Pull-up task: the same structure as refreshItem, but it fetches the next page and stops
        // the footer spinner instead.
        final AbTaskItem loadMoreItem = new AbTaskItem();

        loadMoreItem.listener = new AbTaskListener() {

            BaseRes result;

            @Override
            public void get() {
                if (!isFinishing()) {
                    try {
                        result = loadStatus.loadMoreNearbySubjects();
                        loadMoreItem.setResult(result);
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
                    onResponse(result);
                }
            }

        };
        listView.setAbOnListViewListener(new AbOnListViewListener() {

            @Override
            public boolean onRefresh() {
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    // lastUpdateTime is 0 until the first successful response, and onResponse sets
                    // it to the current milliseconds after that.
                    String lastTime = String.valueOf(lastUpdateTime);
                    // The refresh is queued only when this check passes, and onRefresh then
                    // returns true; otherwise it returns false without fetching.
                    if (StringUtil.isEmpty(lastTime) || DateUtils.isTimeExceeded(lastTime, 3)) {
                        refreshData(refreshItem);
                        return true;
                    }
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
                }
                return false;
            }

            @Override
            public boolean onLoadMore() {
                boolean result = false;
                // Load-more has no time check: any pull-up with a network queues the next page.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    result = true;
                    loadMoreData(loadMoreItem);
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
                }
                return result;
            }

        });

        listView.setImageLoader(BasicApplication.imageLoader);

        // For logged-in users this also starts LoadNearShareTask, alongside the list refresh
        // below.
        loadSubjects();

        // With a network, listView.refresh() starts the first load; without one, only the toast is
        // shown and the list stays as it is.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            listView.refresh();
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
        }
        bindListView(listView);
    }

    private void setupTitleBar() {
        setLeftButtonVisibility(0);
        setTitleText(getString(R.string.nearby));
    }

    /**
     * Time of the last successful response in epoch milliseconds; 0 means nothing has loaded yet.
     */
    long lastUpdateTime = 0L;

    private void initLoadStatus() {
        loadStatus = new NearbySubjectFetcher(this);
    }

    /**
     * Pull-down path: sets loading=true and refreshing=false before queuing, which makes
     * onResponse clear sent subjects and then add the new page.
     */
    private void refreshData(AbTaskItem item) {
        // The flags must be set before execute, because the task's update() reads them in
        // onResponse.
        loadStatus.setLoading(true);
        loadStatus.setRefreshing(false);
        taskQueue.execute(item);
        StatService.onEvent(this, "PullDownLoadData", "MamaClubNearby");
        BasicApplication.getInstance().trackEvent(this, "PullDownLoadData", "MamaClubNearby");
        Log.v("onRefresh", "onRefresh");
    }

    /**
     * Pull-up path: sets refreshing=true and loading=false, which makes onResponse append the page
     * to the subjects already shown.
     */
    private void loadMoreData(AbTaskItem item) {
        loadStatus.setRefreshing(true);
        loadStatus.setLoading(false);
        taskQueue.execute(item);
        StatService.onEvent(this, "PullUpLoadMore", "MamaClubNearby");
        BasicApplication.getInstance().trackEvent(this, "PullUpLoadMore", "MamaClubNearby");
        Log.v("onLoadMore", "onLoadMore");
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending fetcher work is cancelled only when the activity is really leaving, not on a
        // plain pause.
        if (this.isFinishing()) {
            loadStatus.cancelTask();
        }
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onStop");
    }

    /*
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onSaveInstanceState");
    }

    /*
     * @see android.app.Activity#onRestart()
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onRestart");

    }


    /*
     * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onRestoreInstanceState");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released before the receivers go away; the null check covers a destroy
        // that happens before setupListView created it.
        if (subjectAdapter != null) {
            subjectAdapter.release();
        }
        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onDestroy");
        // Both receivers were registered in onCreate, so these calls pair with registerReceivers.
        unregisterReceiver(subjectReceiver);
        unregisterReceiver(shareCardReceiver);
    }

    /**
     * Routes every item action from the adapter to a screen, a service or a task, using the tapped
     * Y_Subject.
     */
    public SubjectActionListener itemActionListener = new SubjectActionListener() {

        @Override
        public void onUserClicked(Y_User thirdUser) {
            Intent intent = ActivityIntents.buildPersonalTimeAxisIntent(NearbySubjectActivity.this, thirdUser);
            startActivity(intent);
        }

        @Override
        public void onSubjectClicked(Y_Subject subject) {
            if (subject != null) {
                Intent intent = ActivityIntents.buildSubjectDetailsIntent(NearbySubjectActivity.this, subject);
                startActivityForResult(intent, REQUEST_CODE_SUBJECT);
            }
        }

        @Override
        public void onSubjectPositionClicked(Y_Subject subject, int position) {

        }

        @Override
        public void onSubjectReport(Y_Subject subject) {
            // Builds a send request from the subject plus the stored location and starts
            // ServiceSendSubject with it, then redraws the list.
            sendSubjectService(buildSendSubject(subject));
            subjectAdapter.notifyDataSetChanged();
        }

        // Copies the subject and adds the saved latitude and longitude, plus a city code looked up
        // from the saved city name, with both share flags set to false.
        private Y_Send_Subject buildSendSubject(Y_Subject subject) {
            Y_Send_Subject send_Subject = Y_Send_Subject.createFromSubject(subject);
            send_Subject.setLatitude(CityPreferences.getLatitude(getApplication()));
            send_Subject.setLongitude(CityPreferences.getLongitude(getApplication()));
            String cityName = CityPreferences.getCity(getApplication());
            send_Subject.setCityCode(LocationDao.getInstance(NearbySubjectActivity.this).queryCodeByName(cityName));
            send_Subject.setShareToSina(false);
            send_Subject.setShareToQzone(false);
            return send_Subject;
        }

        private void sendSubjectService(Y_Send_Subject send_Subject) {
            Intent sendSubjectIntent = new Intent(NearbySubjectActivity.this, ServiceSendSubject.class);
            sendSubjectIntent.putExtra("send_subject", send_Subject);
            // The BroadcastType extra is passed as a fixed string to the service with the subject.
            sendSubjectIntent.putExtra("BroadcastType", "BroadcastType.send_subject_from_personal_axis");
            startService(sendSubjectIntent);
        }

        @Override
        public void onSubjectComment(Y_Subject subject) {
            // Visitors are sent to login; a signed-in user with a non-null subject gets
            // addComment, and a null subject only produces a toast.
            if (app.isVisitor()) {
                app.goToLogin(NearbySubjectActivity.this, null);
            } else {
                if (subject != null) {
                    addComment(subject);
                } else {
                    ToastUtil.showLongToast("该主题目前不能被赞，请刷新页面，稍后再试");
                }
            }
        }

        @Override
        public void onPictureClicked(List<Y_Picture> pictureList, Y_Subject subject, int selectedIndex) {
            if (subject != null) {
                // The image pager opens at selectedIndex for this subject; pictureList itself is
                // not passed on.
                Intent intent = ActivityIntents.buildImagePagerIntent(NearbySubjectActivity.this, selectedIndex, subject);
                startActivityForResult(intent, REQUEST_CODE_SUBJECT);
            }
        }

        @Override
        public void onSubjectLike(Y_Subject subject) {
            if (subject != null) {
                Intent intent = ActivityIntents.buildSubjectDetailsIntent(NearbySubjectActivity.this, subject);
                startActivityForResult(intent, REQUEST_CODE_SUBJECT);
            }
        }

        @Override
        public void onSubjectFollow(Y_Subject subject) {
            // A topic id wins over an activity id; when both are empty, no intent is built and
            // nothing starts.
            Intent intent = null;
            if (subject != null) {
                boolean flag = false;
                if (!TextUtils.isEmpty(subject.getTopicId())) {
                    MaMa100DataBean mamaData = new MaMa100DataBean();
                    mamaData.setId(subject.getTopicId());
                    intent = ActivityIntents.buildTopicDataIntent(NearbySubjectActivity.this, mamaData);
                    flag = true;
                } else if (!TextUtils.isEmpty(subject.getActivityId())) {
                    intent = ActivityIntents.buildFtfDetailIntent(NearbySubjectActivity.this, subject.getActivityId());
                    flag = true;
                }
                if (flag) {
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onLinkClicked(String uri) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                if (TextUtils.isEmpty(uri)) {
                    ToastUtil.showLongToast("努力加载中，请稍后重试 ... ");
                } else {
                    // A link without the auth=0 marker needs a signed-in user, so visitors are
                    // sent to login, which then returns to NavigatorHomeActivity.
                    if (!uri.contains("auth=0") && BasicApplication.getInstance().isVisitor()) {
                        BasicApplication.getInstance().goToLogin(NearbySubjectActivity.this, null, NavigatorHomeActivity.class, null);
                    } else {
                        Intent linkIntent = UrlParser.getInstance(getApplicationContext()).parse(uri, null);
                        if (linkIntent != null) {
                            // NEW_TASK is added because the intent comes from UrlParser, which is
                            // built with the application context.
                            linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(linkIntent);
                        } else {
                            ToastUtil.showLongToast("链接地址不匹配");
                        }
                    }
                }
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
            }
        }

        @Override
        public void onSubjectDelete(Y_Subject subject) {
            // Only subjects with a real special have a link to open; the special's link URL is
            // parsed and started, and a parse failure gives the same toast as a missing special.
            if (subject != null && subject.isWithRealSpecial()) {
                String linkUrl = subject.getSpecial().getLinkUrl();
                Intent intent = UrlParser.getInstance(getApplicationContext()).parse(linkUrl, getApplication());
                if (intent != null) {
                    startActivity(intent);
                } else {
                    ToastUtil.showLongToast("链接地址不正确");
                }
            } else {
                ToastUtil.showLongToast("链接地址不正确");
            }
        }
    };

    /**
     * Returns null for a null response, otherwise one Y_Subject per non-null share bean, in server
     * order. Example: a bean whose picture list holds 3 entries, one of them null, gives a subject
     * with 2 pictures.
     */
    List<Y_Subject> parseSubjects(GetNearShareRes resultData) {
        List<Y_Subject> subjectList = null;
        if (resultData != null) {
            List<NearShareBean> sideShareBeanList = resultData.getSideShareBeanList();
            List<UserActivityBean> userActivityBeanList = resultData.getUserActivityBeanList();
            subjectList = new ArrayList<Y_Subject>();
            Y_Subject subject;
            Y_User thirdUser;
            Y_Picture picture;
            List<Y_Picture> pictureList;
            for (NearShareBean nearShareBean : sideShareBeanList) {
                if (nearShareBean != null) {
                    subject = Y_Subject.createFromBean(nearShareBean);
                    thirdUser = Y_User.createFromBean(nearShareBean);
                    subject.setUser(thirdUser);
                    // Attaching the special may remove the matched entry from
                    // userActivityBeanList, so later beans in this loop search a shorter list.
                    attachSpecial(userActivityBeanList, nearShareBean, subject);
                    pictureList = new ArrayList<Y_Picture>();
                    for (TimeAxisSharePicBean timeAxisSharePicBean : nearShareBean.getTimeAxisSharePicList()) {
                        if (timeAxisSharePicBean != null) {
                            picture = Y_Picture.createFromBean(timeAxisSharePicBean);
                            pictureList.add(picture);
                        }
                    }
                    subject.setPicList(pictureList);
                    subjectList.add(subject);
                }
            }
        }
        return subjectList;
    }

    /**
     * Finds the first activity bean whose shareId equals the share bean's, sets the subject's
     * special from it and removes that bean from the list. Example: for [null, A(share 5), B(share
     * 7)] and share 7, j goes to 1, then 2, B matches, and index 2 is removed.
     */
    private void attachSpecial(List<UserActivityBean> userActivityBeanList, NearShareBean nearShareBean, Y_Subject subject) {
        boolean flag = false;
        int j = 0;
        if (userActivityBeanList != null && userActivityBeanList.size() > 0) {
            for (UserActivityBean userActivityBean : userActivityBeanList) {
                if (userActivityBean == null) {
                    // Null entries still advance j, so the index stays in step with the list
                    // positions for the remove call.
                    j++;
                    continue;
                }
                if (userActivityBean.getShareId().equals(nearShareBean.getShareId())) {
                    subject.setSpecial(Y_Special.createFromBean(subject, userActivityBean));
                    flag = true;
                    break;
                }
                j++;
            }
            if (flag) {
                // Removal happens after the loop, because removing during a for-each would break
                // the iterator.
                userActivityBeanList.remove(j);
            }
        }
    }

    private void addComment(Y_Subject subject) {
        AddCommentReq addCommentReq = new AddCommentReq();
        addCommentReq.setShareId(subject.getShareId());
        // The request carries the share id, content type 1, and the saved location and city code
        // in the same way as buildSendSubject.
        addCommentReq.setContentType(1);
        addCommentReq.setLatitude(CityPreferences.getLatitude(getApplication()));
        addCommentReq.setLongitude(CityPreferences.getLongitude(getApplication()));
        String cityName = CityPreferences.getCity(getApplication());
        addCommentReq.setCityCode(LocationDao.getInstance(NearbySubjectActivity.this).queryCodeByName(cityName));
        AddCommentTask2 addCommentTask = new AddCommentTask2(NearbySubjectActivity.this, this, subject);
        addCommentTask.execute(addCommentReq);
    }

    /**
     * True only when the adapter exists and holds at least one subject.
     */
    final boolean hasData() {
        return subjectAdapter != null && subjectAdapter.getSubjects() != null && !subjectAdapter.getSubjects().isEmpty();
    }

    private void registerReceivers() {
        registerSubjectReceiver();
        registerShareCardReceiver();
    }

    private void registerSubjectReceiver() {
        subjectReceiver = new UpdateSubjectReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BroadcastType.update_subject");
        registerReceiver(subjectReceiver, intentFilter);
    }

    private void registerShareCardReceiver() {
        shareCardReceiver = new UpdateShareChangeCardReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BroadcastType.update_share_change_card");
        registerReceiver(shareCardReceiver, intentFilter);
    }

    /**
     * Shows a message footer and turns off pull-up while keeping pull-down, so the user can only
     * reload from the top; the 50-pixel scroll moves the list after the footer is added.
     */
    void showEmptyViewForResource(int resourceId) {
        showEmptyView(getResources().getString(resourceId));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.scrollBy(0, 50);
    }

    /**
     * Undoes showEmptyViewForResource: removes the message footer and turns pull-up back on.
     */
    final void resetFooter() {
        removeEmptyView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
    }

    public void showEmptyView(String msg) {
        // Any earlier footer is removed first, so at most one view tagged "empty" is attached at a
        // time.
        removeEmptyView();
        MamaCircleEmptyView emptyView = new MamaCircleEmptyView(this, msg);
        emptyView.setTag("empty");
        emptyView.init();
        listView.addFooterView(emptyView, null, false);
    }

    public void removeEmptyView() {
        // Finds the footer by the "empty" tag set in showEmptyView; if none is attached, nothing
        // changes.
        MamaCircleEmptyView emptyView = (MamaCircleEmptyView) listView.findViewWithTag("empty");
        if (emptyView != null) {
            listView.removeFooterView(emptyView);
        }
    }

    /**
     * Injects a synthetic drag through Instrumentation: a down at (210, 210), moves to y 450 and
     * then 410, and an up at 410. All events share one downTime.
     */
    final void simulateSwipe() {
        Instrumentation instrumentation = new Instrumentation();
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis();
        float x = 200 + 10;
        float y = 200 + 10;
        // Any exception from building or sending the events is caught and printed, so a failed
        // swipe does not end the activity.
        try {
            MotionEvent motionEvent1 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
            instrumentation.sendPointerSync(motionEvent1);
            long instant = instant = SystemClock.uptimeMillis() + 1000;
            eventTime = SystemClock.uptimeMillis();
            y = 400 + 50;
            MotionEvent motionEvent2 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE, x, y, 0);
            instrumentation.sendPointerSync(motionEvent2);

            y = 400 + 10;
            MotionEvent motionEvent3 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE, x, y, 0);
            instrumentation.sendPointerSync(motionEvent3);

            y = 400 + 10;
            MotionEvent motionEvent4 = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, 0);
            instrumentation.sendPointerSync(motionEvent4);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSubjects() {
        // Visitors skip this task and rely on the list refresh started in setupListView.
        if (isLoggedIn()) {
            new LoadNearShareTask(this).execute();
        }
    }

    /**
     * Shared result handler for both task items, run after their fetch; it casts the result to
     * BaseRes and ignores everything once the activity is finishing.
     */
    private <T> void onResponse(T result) {
        if (!isFinishing()) {
            BaseRes baseRes = (BaseRes) result;
            // A null response, which is what a failed fetch leaves, or a blank code, gets the
            // generic server-error toast, and the flags are not changed.
            if (baseRes == null || TextUtils.isEmpty(baseRes.getCode())) {
                ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
            } else {
                // Only code "100" is treated as success; any other code shows and logs the
                // server's desc text.
                if (!baseRes.getCode().equals("100")) {
                    //平台返回异常提示信息
                    if (baseRes != null) {
                        ToastUtil.showLongToast(baseRes.getDesc());
                    }
                    LogUtil.error(this.getClass(), baseRes.getDesc());
                } else {
                    // The timestamp is set on any successful response, even an empty page, which
                    // the onRefresh time check then uses.
                    lastUpdateTime = System.currentTimeMillis();
                    List<Y_Subject> subjectList = null;
                    GetNearShareRes resultData = (GetNearShareRes) baseRes;
                    if (resultData.getRecordCount() > 0) { //当前数据页还有数据
                        subjectList = parseSubjects(resultData);
                        if (subjectList != null) {
                            resetFooter();
                            // refreshing is set by loadMoreData, so this branch appends the page;
                            // the loading branch, set by refreshData, first drops the adapter's
                            // sent subjects.
                            if (loadStatus.isRefreshing()) {
                                subjectAdapter.addSubjects(subjectList);
                                subjectAdapter.notifyDataSetChanged();
                                loadStatus.setRefreshing(false);
                            } else if (loadStatus.isLoading()) {
                                subjectAdapter.removeSentSubjects();
                                subjectAdapter.addSubjects(subjectList);
                                subjectAdapter.notifyDataSetChanged();

                                loadStatus.setLoading(false);
                            }
                        }
                    } else {  //当前数据页所有数据都已加载完毕

                        // An empty page shows no_more_data after a pull-up and enjoy_subject after
                        // a pull-down, and clears whichever flag was set.
                        if (loadStatus.isRefreshing()) {
                            showEmptyViewForResource(R.string.no_more_data);
                            loadStatus.setRefreshing(false);
                        } else if (loadStatus.isLoading()) {
                            showEmptyViewForResource(R.string.enjoy_subject);
                            loadStatus.setLoading(false);
                        }
                        // Tells the list footer that no further page will come, so pull-up stops
                        // loading.
                        if (resultData.getRecordCount() < PAGE_SIZE) {
                            listView.stopLoadMore(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the special text of the subject with the broadcast share id after a share-card
     * swap, then redraws the list.
     */
    public static class UpdateShareChangeCardReceiver extends BroadcastReceiver {

        final NearbySubjectActivity activity;

        public UpdateShareChangeCardReceiver(NearbySubjectActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive while the activity is finishing are ignored, and so is any
            // action other than the one registered.
            if (!activity.isFinishing()
                    && intent.getAction().equals(
                            "BroadcastType.update_share_change_card")) {
                String shareId = intent
                        .getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID");
                String text = intent
                        .getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT");
                LogUtil.warn(activity.logTag, "分享卡交换成功,shareId:" + shareId + "htmlText:"
                        + text);
                activity.subjectAdapter.replaceSpecialText(shareId, text);

                activity.subjectAdapter.notifyDataSetChanged();

            }

        }

    }

    /**
     * Applies updated counts from a broadcast Y_Subject to the list item with the same cid, so
     * changes made in other screens appear without a reload.
     */
    public static class UpdateSubjectReceiver extends BroadcastReceiver {

        final NearbySubjectActivity activity;

        public UpdateSubjectReceiver(NearbySubjectActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!activity.isFinishing()
                    && intent.getAction().equals("BroadcastType.update_subject")) {

                // A broadcast without a subject extra is dropped before the cast and the cid
                // lookup.
                if (intent.getParcelableExtra("subject") == null) {
                    return;
                }

                Y_Subject subject = (Y_Subject) intent
                        .getParcelableExtra("subject");
                String cid = subject.getCid();
                activity.subjectAdapter.updateCounts(cid, subject);
                activity.subjectAdapter.notifyDataSetChanged();

            }

        }

    }

}
