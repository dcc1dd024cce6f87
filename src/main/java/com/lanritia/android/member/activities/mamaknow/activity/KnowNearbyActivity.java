/*
 * Shows a pull-to-refresh list of nearby questions for the user's city. onCreate builds two task
 * items and wires them, with an adapter, into a PullListController. It then shows any cached
 * response and starts a refresh. Each task's get queries the nearby-question API with page size 20
 * and a city code and keeps the response in its own result field; update then passes that response
 * to handleResult. handleResult uses the controller's refreshing and loadingMore flags to decide
 * whether rows are replaced or appended. A broadcast receiver registered in onCreate and removed
 * in onDestroy patches answer and read counts or closes the screen.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.adapter.KnowListAdapter;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionNearbyReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

/**
 * 附近问答
 *
 */
public class KnowNearbyActivity extends BaseActivity {
    /**
     * Owns the pull list view; its refreshing and loadingMore flags tell handleResult whether a
     * response replaces the list or extends it.
     */
    PullListController listBlock;
    KnowListAdapter adapter;
    Context context;

    /**
     * Shared queue from AbTaskQueue.getInstance(); here it only runs the first refresh in
     * loadData.
     */
    private AbTaskQueue taskQueue;
    private AbTaskItem refreshTask;
    private AbTaskItem loadMoreTask;
    private LinearLayout emptyView;
    /**
     * Kept as a string because the request setter takes a string; handleResult parses it to 20 to
     * detect a short last page.
     */
    private static final String PAGE_SIZE = "20";
    private KnowAnserNumRefreshReceiver answerNumReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.mamaknow_nearby_layout);

        // Tasks are built first because initViews hands them to the list controller, and both the
        // adapter and the controller must exist before loadData uses them.
        initTasks();
        initViews();
        loadData();
        setupReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Shows the last successful refresh at once; a null cache or an empty list leaves the
        // adapter empty until the network reply arrives.
        List<Y_Question> cachedQues = Y_Question.fromKnowAll(Mama100CacheUtil.get("QuestionNearbyRes", KnowAllRes.class, "KnowNearbyActivity"));
        if (cachedQues != null && !cachedQues.isEmpty()) {
            adapter.addQuestions(cachedQues);
        }
        // Runs the refresh task and asks the controller to show its refresh state; a successful
        // refresh later clears these cached rows.
        taskQueue.execute(refreshTask);
        listBlock.scheduleRefresh();

    }

    private void initTasks() {
        this.taskQueue = AbTaskQueue.getInstance();
        // Each task item is created only once, so repeated calls reuse the same items and only
        // replace their listeners.
        if (refreshTask == null) {
            refreshTask = new AbTaskItem();
        }
        if (loadMoreTask == null) {
            loadMoreTask = new AbTaskItem();
        }
        refreshTask.listener = new AbTaskListener() {
            // Written by get and read by update. It is not cleared at the start of get, so when
            // there is no network, update sees whatever the previous call left there (null on the
            // first run).
            KnowAllRes result;

            @Override
            public void get() {

                // With no connection, only a toast is shown and no request is sent.
                boolean networkConnected = NetworkUtil.isNetworkAvailable(getApplicationContext());
                if (!networkConnected) {
                    ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());

                } else {
                    QuestionNearbyReq knowReq = new QuestionNearbyReq();
                    knowReq.setPageSize(PAGE_SIZE);
                    //查询某区
                    String city = CityPreferences.getCity(BasicApplication.getInstance());
                    // The stored city name is mapped to a code through LocationDao; with no stored
                    // city, the code is sent as an empty string.
                    if (!TextUtils.isEmpty(city)) {
                        knowReq.setCityCode(LocationDao.getInstance(BasicApplication.getInstance()).queryCodeByName(city));
                    } else {
                        knowReq.setCityCode("");
                    }

                    KnowApiClient mClient;
                    // Visitors use getNearbyQuestionList and everyone else uses
                    // getAuthNearbyQuestionList; both responses are cast to KnowAllRes.
                    if (app.isVisitor()) {
                        mClient = KnowApiClient.getInstance(context);
                        result = (KnowAllRes) mClient.getNearbyQuestionList(knowReq);
                    } else {
                        mClient = KnowApiClient.getInstance(context);
                        result = (KnowAllRes) mClient.getAuthNearbyQuestionList(knowReq);
                    }

                }


            }

            @Override
            public void update() {
                if (isFinishing()) {
                    return;
                }
                // The refreshing flag is set just before handleResult, so the response takes the
                // replace path, which clears the adapter and saves the cache.
                listBlock.postStopRefresh();
                listBlock.setRefreshing(true);
                handleResult(result);
            }
        };
        loadMoreTask.listener = new

                AbTaskListener() {
                    KnowAllRes result;

                    @Override
                    public void get() {
                        // Cleared first, so a pass without network reaches update as null and
                        // handleResult shows the empty-reply toast.
                        result = null;
                        boolean networkConnected = NetworkUtil.isNetworkAvailable(getApplicationContext());
                        if (!networkConnected) {
                            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());

                        } else {
                            QuestionNearbyReq knowReq = new QuestionNearbyReq();
                            knowReq.setPageSize(PAGE_SIZE);
                            // Pages backwards from the smallest numeric question id among the rows
                            // added through addQuestions.
                            knowReq.setMinQuesId(adapter.getMinQuesId());
                            //查询某区
                            String city = CityPreferences.getCity(BasicApplication.getInstance());
                            if (!TextUtils.isEmpty(city)) {
                                knowReq.setCityCode(LocationDao.getInstance(BasicApplication.getInstance()).queryCodeByName(city));
                            } else {
                                knowReq.setCityCode("");
                            }

                            KnowApiClient mClient;
                            if (app.isVisitor()) {
                                mClient = KnowApiClient.getInstance(context);
                                result = (KnowAllRes) mClient.getNearbyQuestionList(knowReq);
                            } else {
                                mClient = KnowApiClient.getInstance(context);
                                result = (KnowAllRes) mClient.getAuthNearbyQuestionList(knowReq);
                            }

                        }

                    }

                    @Override
                    public void update() {
                        if (isFinishing()) {
                            return;
                        }
                        // Setting loadingMore makes handleResult append the rows instead of
                        // replacing them.
                        listBlock.postStopLoadMore();
                        listBlock.setLoadingMore(true);
                        handleResult(result);
                    }
                };
    }

    private void initViews() {
        setTitleText("附近问答");
        setRightButtonText("发问");

        emptyView = (LinearLayout) findViewById(R.id.ll_no_data);

        listBlock = new PullListController((AbPullListView) findViewById(R.id.listview));

        // These arguments are stored in the adapter as sourceCode, pageSize and enableEdit and
        // passed to every KnowListItemBlock it creates.
        adapter = new KnowListAdapter(context, "050702", 5, true);

        listBlock.setRefreshTask(refreshTask);
        listBlock.setLoadMoreTask(loadMoreTask);
        listBlock.setAdapter(adapter);
        listBlock.setupListView();
        // Links in the empty view open pages under the application's HTTP base URL through
        // openUrl.
        emptyView.findViewById(R.id.tv_ask_ruler)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openUrl(BasicApplication.getInstance().getHttpUrl()
                                + "/html5/sns/know/ask_rules.html");
                    }
                });
        emptyView.findViewById(R.id.btn_go_course)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openUrl(BasicApplication.getInstance().getHttpUrl()
                                + "/html5/sns/know/strategy.html");
                    }
                });
        emptyView.findViewById(R.id.btn_create_question)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent new_question_intent = new Intent(context, KnowSendQuestionActivity.class);
                        startActivity(new_question_intent);
                    }
                });
    }

    /**
     * 打开网页
     *
     * @param url
     */
    private void openUrl(String url) {
        // Pages are shown in EventsDetailsActivity, which receives the address in the url extra.
        Intent intent = new Intent(context,
                EventsDetailsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Turns one response into list state. A null reply or a blank code shows a generic toast, a
     * code other than "100" shows desc when present, and "100" updates the rows. For example, a
     * refresh returning 13 questions clears the adapter, adds the 13 and shows the no-more-data
     * text because 13 < 20; a refresh returning 20 shows the list so more can load.
     */
    private void handleResult(KnowAllRes result) {
        // Hidden on every call and shown again only when a refresh returns no questions.
        emptyView.setVisibility(View.GONE);
        if (result == null || TextUtils.isEmpty(result.getCode())) {
            ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
        } else {
            if (!"100".equals(result.getCode())) {
                if (result.getDesc() != null) {
                    ToastUtil.showLongToast(result.getDesc());
                    LogUtil.error(getClass(), result.getDesc());

                } else {
                    ToastUtil.showLongToast("服务器出错，请联系示例网解决。。。");
                }

            } else {
                // Only refresh replies are cached, so the cache holds the newest first page, which
                // loadData shows on the next launch.
                if (listBlock.refreshing) {
                    Mama100CacheUtil.save(result, "QuestionNearbyRes", "KnowNearbyActivity");
                }
                List<Y_Question> questions = Y_Question.fromKnowAll(result);
                if (questions != null && !questions.isEmpty()) {
                    if (listBlock.refreshing) {
                        listBlock.setRefreshing(false);
                        adapter.clear();
                        if (questions.size() < Integer.valueOf(PAGE_SIZE)) {
                            listBlock.showEmptyText(R.string.no_more_data);
                        } else {
                            listBlock.showList();
                        }
                        adapter.addQuestions(questions);
                        // Setting the adapter again redraws the replaced rows; the load-more path
                        // uses notifyDataSetChanged instead.
                        listBlock.setAdapter(adapter);
                    } else if (listBlock.loadingMore) {
                        listBlock.setLoadingMore(false);
                        adapter.addQuestions(questions);
                        adapter.notifyDataSetChanged();
                        if (questions.size() < Integer.valueOf(PAGE_SIZE))
                            listBlock.showEmptyText(R.string.no_more_data);
                    }
                } else {
                    // An empty refresh clears old rows and shows the empty view with its help
                    // links; an empty load-more only shows the no-more-data text.
                    if (listBlock.refreshing) {
                        listBlock.setRefreshing(false);
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    } else if (listBlock.loadingMore) {
                        listBlock.setLoadingMore(false);
                        listBlock.showEmptyText(R.string.no_more_data);
                    }
                }
            }
        }
    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onRightButtonClick() {

        // Visitors are sent to login instead of the question form.
        if (BasicApplication.getInstance().isVisitor()) {
            BasicApplication.getInstance().goToLogin(this, null);
        } else {
            Intent new_question_intent = new Intent(context, KnowSendQuestionActivity.class);
            startActivity(new_question_intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration made in onCreate through setupReceiver.
        unregisterReceiver(answerNumReceiver);
    }

    /**
     * ===================以下是接收广播的实现=====================================================
     */
    private void setupReceiver() {
        registerRefreshReceiver();
    }

    /**
     * 注册总广播
     */
    private void registerRefreshReceiver() {
        // One receiver handles three actions: an answer-count change, closing this screen, and a
        // read-count change.
        answerNumReceiver = new KnowAnserNumRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH");
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBYKNOW_FINISH");
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH");
        registerReceiver(answerNumReceiver, filter);
    }

    /**
     * 刷新本地问答的已受理的答案数
     *
     */
    public class KnowAnserNumRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive while the activity is finishing are ignored.
            if (!isFinishing()) {
                if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH")) {

                    String question_id = intent.getStringExtra("questionId");
                    // The answerNum extra is a flag: true adds one answer, while false or a
                    // missing extra subtracts one.
                    boolean isAddNum = intent.getBooleanExtra("answerNum", false);
                    if (!TextUtils.isEmpty(question_id)) {
                        if (adapter != null) {
                            adapter.updateAnswerCount(question_id, isAddNum);
                        }
                    }
                } else if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBYKNOW_FINISH")) {
                    finish();
                } else if(intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH")){
                    String question_id = intent.getStringExtra("questionId");
                    String readcount = intent.getStringExtra("readcount");
                    int readcountLast;
                    try {
                        // A missing or non-numeric count parses as 0; like any value not above
                        // zero, it is then skipped by the check below.
                        readcountLast = Integer.parseInt(readcount);
                    } catch (NumberFormatException e) {
                        readcountLast = 0;
                    }
                    int ListItem = intent.getIntExtra("ListItem", -1);
                    // 仅处理本列表（ListItem 为 5）的阅读数更新
                    if(ListItem == 5 && readcountLast > 0){
                        if (adapter != null) {
                            adapter.updateReadCount(question_id, readcountLast);
                        }
                    }
                }
            }
        }

    }
}
