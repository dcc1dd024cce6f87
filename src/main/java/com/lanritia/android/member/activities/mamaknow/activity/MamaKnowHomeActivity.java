/*
 * Runs the question home screen: four pull-to-refresh question lists (latest, hot, high reward and
 * sofa), a top ad bar, a reward-rule header and a chain of first-use dialogs. Only one list is
 * visible at a time, and uiListener picks it. Each list has a refresh task and a load-more task.
 * Their get() builds a paged request and calls KnowApiClient, and their update() passes the
 * response to handleListResponse or handleKnowResponse, which fill the list's KnowListAdapter. All
 * list tasks share one HomeQuestionState for the page number and server time. Four broadcast
 * receivers refresh the visible list or patch answer and read counts in place.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbListViewFooter;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.adapter.KnowListAdapter;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionHotListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionRewardListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSofaListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ActivityRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.IntegerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RuleRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.HomeFilterListener;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowHomeButtonGroupBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHotBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.uiblock.home.AdvertBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.DismissListener;
import com.lanritia.android.member.widget.dialog.MamaKnowNewbieDialog;
import com.lanritia.android.member.widget.dialog.MamaKnowSofaDialog;
import com.lanritia.android.member.widget.dialog.MamaknowGideDialog;
import com.lanritia.android.member.widget.dialog.ViewClickListener;

import java.util.Date;
import java.util.List;

/**
 * 妈妈知道首页
 * 
 */
public class MamaKnowHomeActivity extends BaseActivity {

    /**
     * Page size sent with every list request. The response handlers parse it back to 10 and
     * compare it with the returned item count, so any page shorter than 10 is treated as the last
     * one.
     */
    protected final static String PAGE_SIZE = "10";

    PullListController allListBlock; /* 最新 */

    PullListController hotListBlock; /* 最热 */

    PullListController highListBlock; /* 高悬赏 */

    PullListController sofaListBlock; /* 抢沙发 */

    /**
     * The list that is visible now. It starts as allListBlock in initListViews and changes on each
     * uiListener selection. touchListener and KnowListRefreshReceiver act only on this list.
     */
    PullListController currentBlock;

    /**
     * The filter button group at the top. Its selections arrive through uiListener.
     * KnowListRefreshReceiver checks isStateVisible() on it and skips a refresh while it returns
     * true.
     */
    KnowHomeButtonGroupBlock homeButtonGroupBlock;

    KnowTagHotBlock searchTagBlock;

    /**
     * The int passed to each adapter (0 latest, 1 high reward, 2 hot, 3 sofa) is the same value
     * the count receivers read from the "ListItem" extra to choose which adapter to patch.
     */
    KnowListAdapter allAdapter;

    KnowListAdapter hotAdapter;

    KnowListAdapter highAdapter;

    KnowListAdapter sofaAdapter;

    /**
     * Each list has one refresh task and one load-more task. initTaskItems creates them and gives
     * them listeners, and initListViews hands them to the list's PullListController.
     */
    private AbTaskItem allRefreshTask;

    private AbTaskItem allLoadMoreTask;

    private AbTaskItem hotRefreshTask;

    private AbTaskItem hotLoadMoreTask;

    private AbTaskItem highRefreshTask;

    private AbTaskItem highLoadMoreTask;

    private AbTaskItem sofaRefreshTask;

    private AbTaskItem sofaLoadMoreTask;

    /**
     * Fetches the ad list for the top bar. It runs from initListViews when showNewbieDialog is
     * true; otherwise it runs only after the guide dialog is dismissed with OK.
     */
    AbTaskItem activityTask;

    /**
     * Asks for the count of unread accepted answers. onResume runs it at most once per calendar
     * day, counted by successful responses.
     */
    private AbTaskItem unreadAcceptedTask;

    /**
     * Requests the first page (page "0", size "10") of search tags, caches the result and binds it
     * to searchTagBlock.
     */
    private AbTaskItem headerAdTask;

    /**
     * Loads the reward rule. On success it adds a clickable image header to the sofa list.
     */
    private AbTaskItem ruleTask;

    /**
     * Reads the cached responses of all four lists at start-up, so the lists can show earlier data
     * before any network refresh finishes.
     */
    private AbTaskItem searchTagTask;

    /**
     * Shared AbTaskQueue instance that every task item here is executed on.
     */
    AbTaskQueue taskQueue;

    private String tagCode;

    private Button sendButton;

    /**
     * Paging state shared by all eight list tasks. Each refresh sets the page to 1 and each
     * load-more adds 1, so the page value reflects whichever list ran last. It also stores the
     * last server time ("keyword") sent as loadTime on load-more, plus the type and status written
     * by uiListener.
     */
    HomeQuestionState pageCounter;

    Context context;

    private View headerView;

    /**
     * Set to true once ruleTask has added the rule image as a header of the sofa list.
     */
    boolean headerShown = false;

    /**
     * 当前选中的列表标签
     */
    int currentTab = 0;

    /**
     * Becomes true only when an ad response with at least one image arrives. Until then
     * touchListener ignores all touches.
     */
    boolean hasAdvert = false;

    /**
     * Drives the top ad bar. Its timer starts in every onResume, and the block is released in
     * onDestroy.
     */
    AdvertBlock advertBlock;

    /**
     * Root view of the ad bar, the same view advertBlock was built on. touchListener shows or
     * hides it as the list is dragged.
     */
    View topBarAdView;

    MamaKnowNewbieDialog newbieDialog;

    MamaKnowSofaDialog acceptedNumDialog;

    /**
     * Read from preferences with a default of true and written as true after the guide is
     * dismissed with OK. When true, ads load at once and the accepted-count dialog shows directly.
     * When false, the guide dialog chain runs first and defers both.
     */
    boolean showNewbieDialog;

    private MamaknowGideDialog guideDialog;

    private KnowListRefreshReceiver listRefreshReceiver;

    private KnowAnserNumRefreshReceiver answerNumRefreshReceiver;

    private KnowReadCountRefreshReceiver readCountRefreshReceiver;

    private KnowClickNewTagReceiver clickNewTagReceiver;

    /**
     * Unread accepted count from the last successful unreadAcceptedTask. The newbie dialog's
     * dismiss handler uses it to fill in the tip text.
     */
    int acceptedNum = 0;

    /**
     * Order matters here: pageCounter and taskQueue must exist before initViews builds tasks that
     * use them. The receivers are registered after the adapters exist. showGuideDialog comes last
     * because its dismiss handler runs activityTask, which initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.mamaknow_home_index);
        context = this;
        pageCounter = new HomeQuestionState(this);
        taskQueue = AbTaskQueue.getInstance();
        // Missing key defaults to true. That makes showGuideDialog a no-op and lets initListViews
        // start the ad request at once.
        showNewbieDialog = SharedPrefsUtils.getBooleanInFile("frist_status", "has_show_newbie_dialog", this, true);

        initViews();
        registerReceivers();
        showGuideDialog();
    }

    /**
     * Restarts the ad rotation and, once per day, checks the unread accepted count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (advertBlock != null) {
            advertBlock.startTimer();
        }
        // Date string of the last successful unread-count request, written in
        // unreadAcceptedTask.update().
        String unreadAcceptedTime = Mama100CacheUtil
                .get("UnreadAcceptedTime", String.class, "MamaKnowHomeActivity");
        // 判断今天是否已请求过此接口
        String currentDate = DateUtils.formatChineseDate(new Date());
        // If the cached date is yesterday's and today differs, the task runs again. Only a
        // successful response saves today's date, so a failed request is tried again on the next
        // resume that same day.
        if (!currentDate.equals(unreadAcceptedTime)) {
            if (unreadAcceptedTask != null & taskQueue != null)
                taskQueue.execute(unreadAcceptedTask);
        }
    }

    /**
     * Dismisses all three dialogs when the screen is paused.
     */
    @Override
    protected void onPause() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        if (newbieDialog != null) {
            newbieDialog.dismiss();
        }
        if (acceptedNumDialog != null) {
            acceptedNumDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * When showNewbieDialog is false, shows the first-use chain. The guide dialog comes first.
     * Dismissing it with OK loads ads, stores the flag and opens the newbie dialog. Dismissing the
     * newbie dialog opens the accepted-count dialog, if unreadAcceptedTask has built one by then.
     */
    private void showGuideDialog() {
        if (!showNewbieDialog) {
            guideDialog = new MamaknowGideDialog(context, R.style.fill_dialog);
            // The guide is shown only while radiobtn1 in NavigatorHomeActivity.navigatorBar is
            // checked. The dismiss listener is attached either way.
            if (((RadioButton) NavigatorHomeActivity.navigatorBar.findViewById(R.id.radiobtn1)).isChecked()) {
                guideDialog.show();
            }
            // The listener is attached even when the guide was not shown because radiobtn1 was
            // unchecked.
            guideDialog.setDismissListener(new DismissListener() {

                @Override
                public void onDismiss(boolean isOk) {
                    // If dismissed with isOk false, nothing is stored. The flag stays false, and
                    // the guide chain runs again on the next onCreate.
                    if (isOk) {
                        taskQueue.execute(activityTask); // 加载广告
                        // Writing true here means later launches skip the guide and take the
                        // direct path in initListViews and unreadAcceptedTask.
                        SharedPrefsUtils.putBooleanInFile("frist_status", "has_show_newbie_dialog", true,
                                MamaKnowHomeActivity.this);
                        // Touches outside the dialog cannot close it, so it closes only through
                        // its own dismiss path, which leads on to the accepted-count dialog.
                        newbieDialog = new MamaKnowNewbieDialog(MamaKnowHomeActivity.this, R.style.call_400_dialog);
                        newbieDialog.setCanceledOnTouchOutside(false);
                        newbieDialog.show();
                        newbieDialog.setDismissListener(new DismissListener() {

                            @Override
                            public void onDismiss(boolean isOk) {
                                // acceptedNumDialog is non-null only if unreadAcceptedTask's
                                // update saw a positive count before this dismissal. Otherwise the
                                // chain ends here.
                                if (acceptedNumDialog != null) {
                                    acceptedNumDialog.show();

                                    // The tip text is filled from acceptedNum, the count saved by
                                    // the last successful unread-count response.
                                    acceptedNumDialog.setTipsText(String.format(getResources().getString(R.string.accepted_num_tip),
                                            acceptedNum));
                                    acceptedNumDialog.setButtonListener(new ViewClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                            // The left button opens the user's question list with
                                            // type 1. Any other button id does nothing.
                                            case R.id.btn_left1: {
                                                startActivity(new Intent(MamaKnowHomeActivity.this, KnowMyListActivity.class).putExtra(
                                                        "type", 1));
                                            }
                                                break;
                                            default:
                                                break;
                                            }
                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 初始化各种view信息
     */
    private void initViews() {

        // Builds the title bar and click handlers, then the filter buttons and ad block.
        // initListViews comes last because it creates the tasks and queues the first requests.
        initTitleBar();
        bindClickListeners();
        // Binds the filter buttons to the top container. Their selections reach uiListener.
        homeButtonGroupBlock = new KnowHomeButtonGroupBlock(findViewById(R.id.mamaknow_home_rl_top), screenWidth);
        homeButtonGroupBlock.setListener(uiListener);
        topBarAdView = findViewById(R.id.rl_advertise_topbar1);
        advertBlock = new AdvertBlock(findViewById(R.id.rl_advertise_topbar1), 2);

        initListViews();
    }

    /**
     * The search field acts only as a button that opens the search screen. The send button posts a
     * question after the login and baby-info checks.
     */
    public void bindClickListeners() {
        findViewById(R.id.et_search_input).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(context, KnowSearchActivity.class));
            }
        });

        // Visitors go to login and return to NavigatorHomeActivity. Signed-in users without baby
        // info go to the baby-info form. Only users who pass both checks reach the question
        // composer.
        findViewById(R.id.btn_send_question).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // 发表问题
                if (BasicApplication.getInstance().isVisitor()) {// 如果是游客用户
                    BasicApplication.getInstance().goToLogin(MamaKnowHomeActivity.this, null, NavigatorHomeActivity.class, null);
                } else {
                    if (!UserInfo.getInstance(MamaKnowHomeActivity.this).hasnoFillbabyInfo()) {// 如果已填写宝宝信息
                        startActivity(new Intent(MamaKnowHomeActivity.this, KnowSendQuestionActivity.class));
                    } else {
                        // 引导填写宝宝信息
                        BasicApplication.getInstance().goToFillBabyInfo(MamaKnowHomeActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Title-bar right button. It uses the same visitor and baby-info gate as the send button, but
     * opens the user's question list without a type extra.
     */
    @Override
    public void onRightButtonClick() {
        if (BasicApplication.getInstance().isVisitor()) {// 如果是游客用户
            BasicApplication.getInstance().goToLogin(this, null, NavigatorHomeActivity.class, null);
        } else {
            if (!UserInfo.getInstance(this).hasnoFillbabyInfo()) {// 如果已填写宝宝信息
                startActivity(new Intent(this, KnowMyListActivity.class));
            } else {
                // 引导填写宝宝信息
                BasicApplication.getInstance().goToFillBabyInfo(this);
            }
        }
    }

    /**
     * Releases the ad block and unregisters all four receivers that registerReceivers added in
     * onCreate. Each registration needs this matching unregister.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (advertBlock != null) {
            advertBlock.release();
        }
        unregisterReceiver(listRefreshReceiver);
        unregisterReceiver(answerNumRefreshReceiver);
        unregisterReceiver(clickNewTagReceiver);
        unregisterReceiver(readCountRefreshReceiver);
    }

    /**
     * Registers four receivers, one per custom action. Each receiver is kept in a field so
     * onDestroy can unregister it.
     */
    private void registerReceivers() {
        registerListRefreshReceiver();
        registerAnswerNumRefreshReceiver();
        registerClickNewTagReceiver();
        registerReadCountReceiver();
    }

    /**
     * Refreshes the visible list when the home-refresh broadcast arrives. It does nothing while
     * the activity is finishing, when no list is current, or while the button group's state panel
     * is visible.
     */
    public class KnowListRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            if (MamaKnowHomeActivity.this.isFinishing()) {
                return;
            }
            if (i.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH")) {
                // 这里刷新
                if (currentBlock ==null||homeButtonGroupBlock.isStateVisible()) {
                    return;
                }
                // Only the visible list reloads; the hidden lists keep their data until they are
                // selected.
                currentBlock.scheduleRefresh();
            }
        }
    }

    /**
     * Each register method creates its receiver, filters on exactly one action string and
     * registers it with this activity's context.
     */
    private void registerClickNewTagReceiver() {
        clickNewTagReceiver = new KnowClickNewTagReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH");
        registerReceiver(clickNewTagReceiver, filter);
    }

    private void registerListRefreshReceiver() {
        listRefreshReceiver = new KnowListRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH");
        registerReceiver(listRefreshReceiver, filter);
    }

    private void registerAnswerNumRefreshReceiver() {
        answerNumRefreshReceiver = new KnowAnserNumRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH");
        registerReceiver(answerNumRefreshReceiver, filter);
    }

    private void registerReadCountReceiver() {
        readCountRefreshReceiver = new KnowReadCountRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH");
        registerReceiver(readCountRefreshReceiver, filter);
    }

    /**
     * Switches to the latest list by simulating a tap on the button group's new button. The
     * group's own handling then runs as if the user had tapped it.
     */
    public class KnowClickNewTagReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            if (MamaKnowHomeActivity.this.isFinishing()) {
                return;
            }
            if (i.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH")) {
                // 这里刷新
                homeButtonGroupBlock.newButton.performClick();
            }
        }
    }

    /**
     * Updates one question's answer count in place, without reloading. The intent carries the
     * question id, an "answerNum" boolean and the "ListItem" index of the source list.
     */
    public class KnowAnserNumRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            if (MamaKnowHomeActivity.this.isFinishing()) {
                return;
            }
            if (i.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH")) {
                // 这里刷新
                String questionId = i.getStringExtra("questionId");
                boolean answered = i.getBooleanExtra("answerNum", false);
                // A missing ListItem gives -1, which falls into the default branch and changes
                // nothing. Example: ListItem 2 with questionId "q" updates only hotAdapter.
                int itemPosition = i.getIntExtra("ListItem", -1);
                switch (itemPosition) {
                case 0:
                    if (!TextUtils.isEmpty(questionId) && allAdapter != null)
                        allAdapter.updateAnswerCount(questionId, answered);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(questionId) && hotAdapter != null)
                        hotAdapter.updateAnswerCount(questionId, answered);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(questionId) && sofaAdapter != null)
                        sofaAdapter.updateAnswerCount(questionId, answered);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(questionId) && highAdapter != null)
                        highAdapter.updateAnswerCount(questionId, answered);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Updates one question's read count in place. Same routing as the answer receiver: ListItem 0
     * latest, 1 high reward, 2 hot, 3 sofa.
     */
    public class KnowReadCountRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            if (MamaKnowHomeActivity.this.isFinishing()) {
                return;
            }
            if (i.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH")) {
                // 这里刷新
                String questionId = i.getStringExtra("questionId");
                // The read count arrives as a String extra and is parsed here, so senders must
                // supply a decimal integer string. Counts of zero or below are not applied.
                int readCount = Integer.parseInt(i.getStringExtra("readcount"));
                int itemPosition = i.getIntExtra("ListItem", -1);
                switch (itemPosition) {
                case 0:
                    if (!TextUtils.isEmpty(questionId) && readCount > 0 && allAdapter != null)
                        allAdapter.updateReadCount(questionId, readCount);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(questionId) && readCount > 0 && hotAdapter != null)
                        hotAdapter.updateReadCount(questionId, readCount);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(questionId) && readCount > 0 && sofaAdapter != null)
                        sofaAdapter.updateReadCount(questionId, readCount);
                    break;
                case 1:
                    if (!TextUtils.isEmpty(questionId) && readCount > 0 && highAdapter != null)
                        highAdapter.updateReadCount(questionId, readCount);
                    break;
                default:
                    break;
                }

            }
        }
    }

    /**
     * Hides the back button and gives the right button an icon instead of text, sized by the
     * ddiy25 dimension on both sides with a ddiy8 right margin.
     */
    private void initTitleBar() {
        setLeftButtonVisibility(View.GONE);
        setRightButtonText("");
        setTitleBarBackground(R.color.transparent);
        // The casts require the right button's parent to use LinearLayout.LayoutParams. The params
        // are changed in place and then set again so the new size takes effect.
        LayoutParams l = rightButton.getLayoutParams();
        ((LinearLayout.LayoutParams) l).width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
        ((LinearLayout.LayoutParams) l).height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
        ((LinearLayout.LayoutParams) l).rightMargin = getResources().getDimensionPixelOffset(R.dimen.ddiy8);
        rightButton.setLayoutParams(l);
        setRightButtonBackground(R.drawable.icon_myquestion);
        setTitleRes(R.string.mamaknow);

    }

    /**
     * Builds the four list controllers with the same steps: task items, adapter,
     * PullListController, setup, shared touch listener and visibility. Then it queues the start-up
     * requests.
     */
    private void initListViews() {
        // Tasks must exist before the controllers receive them below.
        initTaskItems();
        // The trailing boolean is true only for the latest list's adapter.
        allAdapter = new KnowListAdapter(this.context, "050014", 0, true);
        allListBlock = new PullListController((AbPullListView) findViewById(R.id.newListView));
        allListBlock.setRefreshTask(allRefreshTask);
        allListBlock.setLoadMoreTask(allLoadMoreTask);
        allListBlock.setAdapter(allAdapter);
        // setupListView is called after the tasks and adapter are set on each controller.
        allListBlock.setupListView();
        // All four lists share one touch listener, which always acts on currentBlock rather than
        // on the touched view.
        allListBlock.getListView().setOnTouchListener(touchListener);
        // Only the latest list starts visible, matching currentTab 0 and currentBlock below.
        allListBlock.setVisibility(View.VISIBLE);

        hotAdapter = new KnowListAdapter(this.context, "050016", 2, false);
        hotListBlock = new PullListController((AbPullListView) findViewById(R.id.hotListView));
        hotListBlock.setRefreshTask(hotRefreshTask);
        hotListBlock.setLoadMoreTask(hotLoadMoreTask);
        hotListBlock.setAdapter(hotAdapter);
        hotListBlock.setupListView();
        hotListBlock.getListView().setOnTouchListener(touchListener);
        hotListBlock.setVisibility(View.GONE);

        highAdapter = new KnowListAdapter(this.context, "050015", 1, false);
        highListBlock = new PullListController((AbPullListView) findViewById(R.id.highListView));
        highListBlock.setRefreshTask(highRefreshTask);
        highListBlock.setLoadMoreTask(highLoadMoreTask);
        highListBlock.setAdapter(highAdapter);
        highListBlock.setupListView();
        highListBlock.getListView().setOnTouchListener(touchListener);
        highListBlock.setVisibility(View.GONE);

        sofaAdapter = new KnowListAdapter(this.context, "050015", 3, false);
        sofaListBlock = new PullListController((AbPullListView) findViewById(R.id.sofaListView));
        sofaListBlock.setRefreshTask(sofaRefreshTask);
        sofaListBlock.setLoadMoreTask(sofaLoadMoreTask);
        sofaListBlock.setAdapter(sofaAdapter);
        sofaListBlock.setupListView();
        sofaListBlock.getListView().setOnTouchListener(touchListener);
        sofaListBlock.setVisibility(View.GONE);

        currentBlock = allListBlock;
        // With the flag true, ads load now. Otherwise they wait for the guide dialog's OK.
        if (showNewbieDialog) {
            // 执行请求广告
            taskQueue.execute(activityTask);
        }
        Log.d("knowsofa", "adapter");
        // Rule header and cached list data are queued after the ads, on the same queue.
        taskQueue.execute(ruleTask);

        taskQueue.execute(searchTagTask);
    }

    /**
     * Raw screen Y of the previous touch event. Each move measures its delta from here.
     */
    float lastTouchY;

    /**
     * Set when a downward drag has just revealed the ad bar, so the next upward move is skipped
     * once.
     */
    boolean ignoreNextScroll = false;

    /**
     * Coordinates the top ad bar with pull-to-refresh, active only when hasAdvert is true. Pulling
     * down at the top with the refresh header partly shown first reveals the ad bar; a second such
     * pull enables refresh. Dragging up hides the bar once the first visible position is 1 or
     * more. Moves of 2 pixels or less change nothing except lastTouchY.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean consumed = false;
            if (hasAdvert) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a move from raw Y 500 to 505 gives deltaY 5. That is above 2, so
                    // the pull-down branch is checked.
                    float deltaY = event.getRawY() - lastTouchY;
                    lastTouchY = event.getRawY();
                    // The pull-down branch needs the list at position 0 with the refresh header
                    // already partly open, meaning the user is pulling past the top.
                    if (deltaY > 2.0F
                            && currentBlock.getListView().getFirstVisiblePosition() == 0
                            && currentBlock.getListView().getHeaderView().getVisiableHeight() > 0) {
                        // 下拉且header view可见
                        if (topBarAdView.getVisibility() == View.VISIBLE) {
                            // 广告底部条可见,则启用下拉刷新
                            currentBlock.getListView().setPullRefreshEnable(true);
                            // The bar is already showing, so this pull is left unconsumed and the
                            // list performs the pull-to-refresh.
                            break;
                        }
                        // 显示广告底部条
                        topBarAdView.setVisibility(View.VISIBLE);
                        // 将header view高度置0
                        currentBlock.getListView().getHeaderView().setVisiableHeight(0);
                        // 禁用下拉刷新
                        currentBlock.getListView().setPullRefreshEnable(false);
                        // 将首项设置为0
                        currentBlock.getListView().setSelection(0);
                        // Collapsing the header, disabling refresh and scrolling to the top makes
                        // the first pull reveal the bar instead of refreshing.
                        currentBlock.getListView().scrollTo(0, 0);
                        ignoreNextScroll = true;
                        // Consuming the event stops the list from also handling this move.
                        consumed = true;
                    } else if (deltaY < -2.0F) {
                        // Skips exactly one upward move after the bar was revealed, leaving the
                        // bar and refresh state unchanged for that move.
                        if (ignoreNextScroll) {
                            ignoreNextScroll = false;
                            break;
                        }
                        // The bar is hidden only after the list has scrolled past its first item,
                        // not merely on any upward drag.
                        if (topBarAdView.getVisibility() == View.VISIBLE
                                && currentBlock.getListView().getFirstVisiblePosition() >= 1) {
                            topBarAdView.setVisibility(View.GONE);
                        }
                        currentBlock.getListView().setPullRefreshEnable(true);
                    }
                    break;
                default:
                    break;
                }
            }
            // Only the move that reveals the bar is consumed. Every other event returns false, so
            // the list keeps normal scrolling.
            return consumed;
        }
    };

    /**
     * 初始化和列表相关的异步对象
     */
    private void initTaskItems() {

        // Each task item is created only if missing, but every listener below is assigned again on
        // each call.
        if (activityTask == null) {
            activityTask = new AbTaskItem();
        }
        if (unreadAcceptedTask == null) {
            unreadAcceptedTask = new AbTaskItem();
        }
        if (ruleTask == null) {
            ruleTask = new AbTaskItem();
        }
        if (headerAdTask == null) {
            headerAdTask = new AbTaskItem();
        }
        if (allRefreshTask == null) {
            allRefreshTask = new AbTaskItem();
        }

        if (allLoadMoreTask == null) {
            allLoadMoreTask = new AbTaskItem();
        }

        if (hotRefreshTask == null) {
            hotRefreshTask = new AbTaskItem();
        }

        if (hotLoadMoreTask == null) {
            hotLoadMoreTask = new AbTaskItem();
        }

        if (highRefreshTask == null) {
            highRefreshTask = new AbTaskItem();
        }

        if (highLoadMoreTask == null) {
            highLoadMoreTask = new AbTaskItem();
        }

        if (sofaRefreshTask == null) {
            sofaRefreshTask = new AbTaskItem();
        }

        if (sofaLoadMoreTask == null) {
            sofaLoadMoreTask = new AbTaskItem();
        }
        if (searchTagTask == null) {
            searchTagTask = new AbTaskItem();
        }
        // Start-up cache loader. get() reads the four cached list responses and the tag list. Any
        // exception is swallowed, which leaves the remaining fields null. update() fills each list
        // whose cached response was found.
        searchTagTask.listener = new AbTaskListener() {
            SearchTagListRes searchTagRes;

            KnowAllRes allRes;

            KnowRes hotRes;

            KnowRes highRes;

            KnowRes sofaRes;

            @Override
            public void get() {
                try {
                    // 读取缓存数据
                    allRes = Mama100CacheUtil.get("KnowAllRes", KnowAllRes.class,
                            "MamaKnowHomeActivity");
                    hotRes = Mama100CacheUtil.get("KnowRes_Hot", KnowRes.class, "MamaKnowHomeActivity");
                    highRes = Mama100CacheUtil.get("KnowRes_High", KnowRes.class, "MamaKnowHomeActivity");
                    sofaRes = Mama100CacheUtil.get("KnowRes_Sofa", KnowRes.class, "MamaKnowHomeActivity");
                    searchTagRes = Mama100CacheUtil.get("SearchTagListRes",
                            SearchTagListRes.class, "MamaKnowHomeActivity");

                } catch (Exception e) {

                }
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    if (allRes != null) {
                        // The handlers fill an adapter only when the controller is loading more or
                        // refreshing. Setting refreshing first makes them replace the list with
                        // the cached page.
                        allListBlock.setRefreshing(true);
                        handleListResponse(allRes, allListBlock, allAdapter);
                    }

                    if (hotRes != null) {
                        hotListBlock.setRefreshing(true);
                        handleKnowResponse(hotRes, hotListBlock, hotAdapter);
                    }

                    if (highRes != null) {
                        highListBlock.setRefreshing(true);
                        handleKnowResponse(highRes, highListBlock, highAdapter);
                    }

                    if (sofaRes != null) {
                        sofaListBlock.setRefreshing(true);
                        handleKnowResponse(sofaRes, sofaListBlock, sofaAdapter);
                    }

                }
            }
        };

        // Fetches the first page of search tags. update() caches the result under
        // "SearchTagListRes", the key searchTagTask reads at start-up.
        headerAdTask.listener = new AbTaskListener() {
            SearchTagListRes searchTagRes;

            @Override
            public void get() {
                SearchTagListReq req = new SearchTagListReq();
                req.setPageNo("0");
                req.setPageSize("10");
                searchTagRes = (SearchTagListRes) KnowApiClient.getInstance(getApplicationContext()).getSearchTagList(req);
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    Mama100CacheUtil.save(searchTagRes, "SearchTagListRes", "MamaKnowHomeActivity");
                    searchTagBlock.bindData(searchTagRes);
                }
            }
        };
        // Refreshes the latest list. The city name from CityPreferences is mapped to a code
        // through LocationDao, and the code is sent only when both are non-empty. The page resets
        // to 1. Visitors use the public endpoint and signed-in users the authenticated one.
        allRefreshTask.listener = new AbTaskListener() {
            KnowAllRes allRes;

            @Override
            public void get() {

                if (!isFinishing()) {
                    try {
                        QuestionAllListReq req = new QuestionAllListReq();
                        // 设置城市编码
                        String city = CityPreferences.getCity(getApplication());
                        if (!TextUtils.isEmpty(city)) {
                            String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                            if (!TextUtils.isEmpty(cityCode))
                                req.setCityCode(cityCode);
                        }

                        req.setPageSize(PAGE_SIZE);// 分页数量：10
                        pageCounter.setPage(1); // 页码=1
                        req.setPageNum(pageCounter.getPage() + ""); // 设置页码

                        if (app.isVisitor()) {// 如果是游客用户
                            allRes = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionAllList(req);
                        } else {
                            allRes = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionAllList(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On an exception the pull-to-refresh state is still stopped, so the list
                        // leaves its refreshing state.
                        allListBlock.postStopRefresh();// 异常情况下也需要restore
                                                       // listview
                    }
                }
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    allListBlock.postStopRefresh();
                    // The response is cached before it is handled, so the next start-up shows this
                    // page through searchTagTask.
                    Mama100CacheUtil.save(allRes, "KnowAllRes", "MamaKnowHomeActivity");
                    handleListResponse(allRes, allListBlock, allAdapter);

                }

            }
        };
        // Loads the next page of the latest list. Example: after a refresh the page is 1, so the
        // first load-more requests page 2 with loadTime set to the server time from that refresh,
        // plus the adapter's smallest question id.
        allLoadMoreTask.listener = new AbTaskListener() {
            KnowAllRes allRes;

            @Override
            public void get() {

                if (!isFinishing()) {
                    try {
                        QuestionAllListReq req = new QuestionAllListReq();
                        // 设置城市编码
                        String city = CityPreferences.getCity(getApplication());
                        if (!TextUtils.isEmpty(city)) {
                            String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                            if (!TextUtils.isEmpty(cityCode))
                                req.setCityCode(cityCode);
                        }

                        req.setPageSize(PAGE_SIZE);// 分页数量：10
                        pageCounter.setPage(pageCounter.getPage() + 1); // 页码+1
                        req.setPageNum(pageCounter.getPage() + ""); // 设置页码
                        req.setLoadTime(pageCounter.getKeyword());// 加载更多时候
                                                                  // 需要传递时间
                        req.setMinQuesId(allAdapter.getMinQuesId());
                        if (app.isVisitor()) {// 如果是游客用户
                            allRes = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionAllList(req);
                        } else {
                            allRes = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionAllList(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        allListBlock.postStopLoadMore();
                    }
                }

            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    allListBlock.postStopLoadMore();
                    handleListResponse(allRes, allListBlock, allAdapter);

                }

            }
        };
        // Refreshes the hot list with the same city, page and visitor rules as the latest list,
        // and caches it under "KnowRes_Hot".
        hotRefreshTask.listener = new AbTaskListener() {

            KnowRes knowRes;

            @Override
            public void get() {
                if (!isFinishing()) {
                    try {
                        QuestionHotListReq req = new QuestionHotListReq();
                        String city = CityPreferences.getCity(getApplication());
                        if (!TextUtils.isEmpty(city)) {
                            String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                            if (!TextUtils.isEmpty(cityCode))
                                req.setCityCode(cityCode);
                        }
                        req.setPageSize(PAGE_SIZE);
                        pageCounter.setPage(1);
                        req.setPageNum(pageCounter.getPage() + "");
                        if (app.isVisitor()) {// 如果是游客用户
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionHotList(req);
                        } else {
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionHotList(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hotListBlock.postStopRefresh();
                    }
                }
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    hotListBlock.postStopRefresh();
                    Mama100CacheUtil.save(knowRes, "KnowRes_Hot", "MamaKnowHomeActivity");
                    handleKnowResponse(knowRes, hotListBlock, hotAdapter);
                }
            }
        };

        // Loads the next hot page. It sends loadTime but no minimum question id.
        hotLoadMoreTask.listener = new AbTaskListener() {
            KnowRes knowRes;

            @Override
            public void get() {

                if (!isFinishing()) {
                    try {
                        QuestionHotListReq req = new QuestionHotListReq();
                        String city = CityPreferences.getCity(getApplication());
                        if (!TextUtils.isEmpty(city)) {
                            String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                            if (!TextUtils.isEmpty(cityCode))
                                req.setCityCode(cityCode);
                        }
                        req.setPageSize(PAGE_SIZE);// 分页数量：10
                        pageCounter.setPage(pageCounter.getPage() + 1);
                        req.setPageNum(pageCounter.getPage() + "");
                        req.setLoadTime(pageCounter.getKeyword());
                        if (app.isVisitor()) {// 如果是游客用户
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionHotList(req);
                        } else {
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionHotList(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hotListBlock.postStopLoadMore();
                    }
                }

            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    hotListBlock.postStopLoadMore();
                    handleKnowResponse(knowRes, hotListBlock, hotAdapter);
                }
            }
        };

        // Refreshes the high reward list, resetting the page to 1, and caches it under
        // "KnowRes_High".
        highRefreshTask.listener = new AbTaskListener() {

            KnowRes knowRes;

            @Override
            public void get() {

                if (!isFinishing()) {
                    try {
                        QuestionRewardListReq req = new QuestionRewardListReq();
                        // 设置城市编码
                        String city = CityPreferences.getCity(getApplication());
                        if (!TextUtils.isEmpty(city)) {
                            String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                            if (!TextUtils.isEmpty(cityCode))
                                req.setCityCode(cityCode);
                        }

                        req.setPageSize(PAGE_SIZE);// 分页数量：10
                        pageCounter.setPage(1); // 页码=1
                        req.setPageNum(pageCounter.getPage() + ""); // 设置页码

                        if (app.isVisitor()) {// 如果是游客用户
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionRewardList(req);
                        } else {
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionRewardList(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        highListBlock.postStopRefresh();// 异常情况下也需要restore
                                                        // listview
                    }
                }

            }

            @Override
            public void update() {

                if (!isFinishing()) {
                    highListBlock.postStopRefresh();
                    Mama100CacheUtil.save(knowRes, "KnowRes_High", "MamaKnowHomeActivity");
                    handleKnowResponse(knowRes, highListBlock, highAdapter);
                }

            }
        };
        // Loads the next high-reward page from the shared page counter and last server time.
        highLoadMoreTask.listener = new AbTaskListener() {
            KnowRes knowRes;

            @Override
            public void get() {

                if (!isFinishing()) {
                    try {
                        QuestionRewardListReq req = new QuestionRewardListReq();
                        // 设置城市编码
                        String city = CityPreferences.getCity(getApplication());
                        if (!TextUtils.isEmpty(city)) {
                            String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                            if (!TextUtils.isEmpty(cityCode))
                                req.setCityCode(cityCode);
                        }

                        pageCounter.setPage(pageCounter.getPage() + 1); // 页码+1
                        req.setPageNum(pageCounter.getPage() + ""); // 设置页码
                        req.setPageSize(PAGE_SIZE);// 分页数量：10
                        req.setLoadTime(pageCounter.getKeyword());// 加载更多时候
                                                                  // 需要传递时间
                        if (app.isVisitor()) {// 如果是游客用户
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionRewardList(req);
                        } else {
                            knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionRewardList(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        highListBlock.postStopLoadMore();
                    }
                }

            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    highListBlock.postStopLoadMore();
                    handleKnowResponse(knowRes, highListBlock, highAdapter);
                }
            }
        };
        // Refreshes the sofa list through the cold-question endpoints. Unlike the other refreshes,
        // it sends the page as the literal "1" and also sends loadTime.
        sofaRefreshTask.listener = new AbTaskListener() {
            KnowRes knowRes;

            @Override
            public void get() {
                if (!isFinishing()) {
                    // 冷门问题(抢沙发)
                    QuestionSofaListReq req = new QuestionSofaListReq();
                    // 设置城市编码
                    String city = CityPreferences.getCity(getApplication());
                    if (!TextUtils.isEmpty(city)) {
                        String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                        if (!TextUtils.isEmpty(cityCode))
                            req.setCityCode(cityCode);
                    }

                    pageCounter.setPage(1); // 页码=1
                    req.setPageNum("1"); // 设置页码
                    req.setPageSize(PAGE_SIZE);// 分页数量：10
                    req.setLoadTime(pageCounter.getKeyword());
                    if (app.isVisitor()) {// 如果是游客用户
                        knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionColdList(req);
                    } else {
                        knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionColdList(req);
                    }
                }
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    // Cached under "KnowRes_Sofa" before the refresh stops and the response is
                    // handled.
                    Mama100CacheUtil.save(knowRes, "KnowRes_Sofa", "MamaKnowHomeActivity");
                    sofaListBlock.postStopRefresh();
                    handleKnowResponse(knowRes, sofaListBlock, sofaAdapter);
                }
            }
        };
        // Loads the next sofa page, with the page counter increased by one and loadTime from the
        // last refresh.
        sofaLoadMoreTask.listener = new AbTaskListener() {
            KnowRes knowRes;

            @Override
            public void get() {
                if (!isFinishing()) {

                    QuestionSofaListReq req = new QuestionSofaListReq();
                    // 冷门问题(抢沙发)
                    // 设置城市编码
                    String city = CityPreferences.getCity(getApplication());
                    if (!TextUtils.isEmpty(city)) {
                        String cityCode = LocationDao.getInstance(MamaKnowHomeActivity.this).queryCodeByName(city);
                        if (!TextUtils.isEmpty(cityCode))
                            req.setCityCode(cityCode);
                    }

                    pageCounter.setPage(pageCounter.getPage() + 1); // 页码+1
                    req.setPageNum(pageCounter.getPage() + ""); // 设置页码
                    req.setPageSize(PAGE_SIZE);// 分页数量：10
                    req.setLoadTime(pageCounter.getKeyword());// 加载更多时候
                                                              // 需要传递时间
                    if (app.isVisitor()) {// 如果是游客用户
                        knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionColdList(req);
                    } else {
                        knowRes = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionColdList(req);
                    }
                }

            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    sofaListBlock.postStopLoadMore();
                    handleKnowResponse(knowRes, sofaListBlock, sofaAdapter);
                }
            }
        };

        // Fetches ad activities. Only a response with code "100" is converted to the home advert
        // format and bound to the ad bar.
        activityTask.listener = new AbTaskListener() {
            ActivityRes activityRes;

            HomeAdvertV22Res advertRes;

            @Override
            public void get() {
                if (!isFinishing()) {
                    BaseReq baseReq = new BaseReq();
                    activityRes = (ActivityRes) KnowApiClient.getInstance(getApplicationContext()).getActivityList(baseReq);
                }
            }

            @Override
            public void update() {

                if (!isFinishing() && activityRes != null && "100".equals(activityRes.getCode())) {
                    advertRes = HomeAdvertV22Res.creatFromActivityRes(activityRes);
                    // hasAdvert turns on only when images exist, but the block is bound even with
                    // an empty image list.
                    if (advertRes != null && !advertRes.getAdvertImageBeans().isEmpty()) {
                        hasAdvert = true;
                    }
                    advertBlock.bindData(advertRes);
                }

            }
        };
        // Fetches the unread accepted-answer count. Visitors skip the request, so the result stays
        // null and update() does nothing.
        unreadAcceptedTask.listener = new AbTaskListener() {
            IntegerRes unreadRes;

            @Override
            public void get() {
                if (!isFinishing() && !app.isVisitor()) {
                    BaseReq baseReq = new BaseReq();
                    unreadRes = (IntegerRes) KnowApiClient.getInstance(getApplicationContext()).getUnreadAcceptedNum(baseReq);
                }
            }

            @Override
            public void update() {
                // Only a response with code "100" counts as done for today. The date is saved
                // before the count is checked, so a count of zero also marks today as checked.
                if (!isFinishing() && unreadRes != null && "100".equals(unreadRes.getCode())) {
                    // 请求成功,并将时间记为已请求
                    Mama100CacheUtil.saveString(DateUtils.formatChineseDate(new Date()), "UnreadAcceptedTime",
                            "MamaKnowHomeActivity");
                    // 宝妈采纳未读数
                    if (unreadRes.getNum() > 0) {
                        // The dialog is built whenever the count is positive. It is shown now only
                        // on the direct path; on the guide path the newbie dialog's dismissal
                        // shows it later.
                        acceptedNum = unreadRes.getNum();
                        acceptedNumDialog = new MamaKnowSofaDialog(context, R.style.call_400_dialog);
                        if (showNewbieDialog) {
                            acceptedNumDialog.show();
                        }
                        acceptedNumDialog.setTipsText(String.format(getResources().getString(R.string.accepted_num_tip),
                                String.valueOf(unreadRes.getNum())));
                        acceptedNumDialog.setButtonListener(new ViewClickListener() {

                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                case R.id.btn_left1: {
                                    // 跳转到宝妈采纳
                                    startActivity(new Intent(MamaKnowHomeActivity.this, KnowMyListActivity.class).putExtra(
                                            "type", 1));
                                }
                                    break;
                                default:
                                    break;
                                }
                            }
                        });
                    }
                }
            }

        };
        // Loads the reward rule. On code "100" it builds an image header, ddiy30 high, that opens
        // the rule URL in EventsDetailsActivity when tapped.
        ruleTask.listener = new AbTaskListener() {
            RuleRes ruleRes;

            @Override
            public void get() {
                if (!isFinishing()) {
                    BaseReq baseReq = new BaseReq();
                    ruleRes = (RuleRes) KnowApiClient.getInstance(getApplicationContext()).getRewardRule(baseReq);
                }
            }

            @Override
            public void update() {
                if (!isFinishing() && ruleRes != null && "100".equals(ruleRes.getCode())) {
                    Log.d("knowsofa", "headerview");
                    // 显示header view
                    headerShown = true;
                    ImageView headView = new ImageView(context);
                    headView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen.ddiy30)));
                    String rule = ruleRes.getImg();
                    if (!ruleRes.getImg().startsWith("http")) {
                        rule = BasicApplication.getInstance().getHttpUrl() + "/" + rule;
                    }
                    BasicApplication.imageLoader.displayImage(rule, headView, BasicApplication.options_img_default_100);
                    headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    headView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, EventsDetailsActivity.class);
                            i.putExtra("url", ruleRes.getUrl());
                            context.startActivity(i);
                        }
                    });
                    // The header goes only on the sofa list.
                    sofaListBlock.addHeaderView(headView);
                }
            }
        };
    }

    /**
     * 处理全部问题列表
     * 
     * @param response
     * @param listBlock
     * @param adapter
     */
    private <T> void handleListResponse(T response, PullListController listBlock, KnowListAdapter adapter) {
        // Applies a latest-list response. Null or code-less responses show a generic server error,
        // and codes other than "100" show the server's description. On success, load-more appends
        // and refresh replaces. An empty refresh hides the footer contents. Both pull states are
        // always stopped at the end.
        if (!isFinishing()) {

            BaseRes res = (BaseRes) response;

            if (res != null && !TextUtils.isEmpty(res.getCode())) {
                if (!res.getCode().equals("100")) {
                    // 显示错误信息
                    if (res != null) {
                        ToastUtil.showLongToast(res.getDesc());
                    }
                } else {

                    KnowAllRes allRes = (KnowAllRes) res;
                    // This combined list only decides whether data exists and what load-more
                    // appends. A refresh rebuilds from the separate all and recommended lists
                    // below.
                    List<Y_Question> list = Y_Question.fromKnowAll(allRes);
                    if (list != null && !list.isEmpty()) {
                        // 业务正常，取到数据
                        listBlock.showList();
                        // loadingMore is checked before refreshing, so a controller with both
                        // flags set gets the response appended.
                        if (listBlock.loadingMore) {
                            // 如果是加载更多
                            listBlock.setLoadingMore(false);
                            adapter.addQuestions(list);
                        } else if (listBlock.refreshing) {
                            // 如果是刷新

                            List<Y_Question> recommendationList = Y_Question.fromSimpleBeans(allRes.getRecommendQuestionList(),
                                    false);

                            List<Y_Question> allQuestionList = Y_Question.fromSimpleBeans(allRes.getAllQuestionList(), false);
                            if (!TextUtils.isEmpty(allRes.getServerTime())) {
                                // Stored as the loadTime that later load-more requests send.
                                pageCounter.setKeyword(allRes.getServerTime()); // 分页加载使用
                            }
                            listBlock.setRefreshing(false);
                            adapter.clear();
                            adapter.addQuestionLists(allQuestionList, recommendationList);
                            adapter.notifyDataSetChanged();
                            // The adapter is set on the controller again after being cleared and
                            // refilled.
                            listBlock.setAdapter(adapter);
                        }
                        // 分页处理
                        if (list.size() < Integer.valueOf(PAGE_SIZE)) {
                            // Example: a page of 7 items is below 10, so the "no more data" text
                            // is shown beneath the list.
                            listBlock.showEmptyText(R.string.no_more_data);
                        }
                    } else {
                        // get no more data
                        if (listBlock.loadingMore) {
                            // An empty load-more page marks the end of the list.
                            listBlock.showEmptyText(R.string.no_more_data);
                            listBlock.setLoadingMore(false);

                        } else if (listBlock.refreshing) {
                            // 隐藏footview的子view
                            AbListViewFooter footerView = listBlock.getListView2().getFooterView();
                            // An empty refresh hides every footer child and makes the footer
                            // unclickable, so it cannot trigger another load.
                            for (int i = 0; i < footerView.getChildCount(); i++) {
                                footerView.getChildAt(i).setVisibility(View.GONE);
                            }
                            listBlock.showEmptyText(R.string.no_more_data);
                            listBlock.setRefreshing(false);
                            listBlock.setLoadingMore(false);
                            footerView.setClickable(false);
                        }
                    }
                    // Both stops are posted whichever operation ran, so neither spinner stays on.
                    listBlock.postStopLoadMore();
                    listBlock.postStopRefresh();
                }

            } else {
                ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
            }
        }
    }

    /**
     * 处理高悬赏、最热、沙发列表
     * 
     * @param response
     * @param listBlock
     * @param adapter
     */
    final <T> void handleKnowResponse(T response, PullListController listBlock, KnowListAdapter adapter) {
        // Same flow as handleListResponse for the hot, high-reward and sofa lists, using a single
        // question list. A refresh replaces the adapter contents with that list. Failure
        // descriptions are also written to the debug log.
        if (!isFinishing()) {
            BaseRes res = (BaseRes) response;
            if (res != null && !TextUtils.isEmpty(res.getCode())) {
                if (!res.getCode().equals("100")) {
                    // 显示错误信息
                    if (res != null) {
                        ToastUtil.showLongToast(res.getDesc());
                    }
                    LogUtil.debug(this.getClass(), res.getDesc());
                } else {
                    KnowRes knowRes = (KnowRes) res;
                    // An empty or null list sends the response to the no-more-data branch.
                    List<Y_Question> list = Y_Question.fromKnowRes(knowRes);
                    if (list != null && !list.isEmpty()) {
                        // 业务正常，取到数据
                        listBlock.showList();
                        // Load-more takes priority over refresh when both flags are set.
                        if (listBlock.loadingMore) {
                            // 如果是加载更多
                            listBlock.setLoadingMore(false);
                            adapter.addQuestions(list);
                        } else if (listBlock.refreshing) {
                            // 如果是刷新
                            if (!TextUtils.isEmpty(knowRes.getServerTime())) {
                                pageCounter.setKeyword(knowRes.getServerTime()); // 分页加载使用
                            }
                            listBlock.setRefreshing(false);
                            adapter.clear();
                            adapter.addQuestions(list);
                            adapter.notifyDataSetChanged();
                            listBlock.setAdapter(adapter);
                        }
                        // 分页处理
                        if (list.size() < Integer.valueOf(PAGE_SIZE)) {
                            // Example: 10 items keep load-more available, while 9 show the end
                            // text.
                            listBlock.showEmptyText(R.string.no_more_data);
                        }
                    } else {
                        // get no more data
                        if (listBlock.loadingMore) {
                            listBlock.showEmptyText(R.string.no_more_data);
                            listBlock.setLoadingMore(false);
                        } else if (listBlock.refreshing) {
                            // 隐藏footview的子view
                            AbListViewFooter footerView = listBlock.getListView2().getFooterView();
                            for (int i = 0; i < footerView.getChildCount(); i++) {
                                footerView.getChildAt(i).setVisibility(View.GONE);
                            }
                            listBlock.showEmptyText(R.string.no_more_data);
                            listBlock.setRefreshing(false);
                            listBlock.setLoadingMore(false);
                            footerView.setClickable(false);
                        }
                    }
                    // Stops both pull states after any successful response, empty or not.
                    listBlock.postStopLoadMore();
                    listBlock.postStopRefresh();

                }

            } else {
                ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
            }
        }

    }

    /**
     * Routes button-group selections. Each top-level tab writes a type into pageCounter (latest
     * "1", high reward "2", hot "3", sofa "4"), shows only its list, makes it current, schedules a
     * refresh and sets currentTab to the same index its adapter uses.
     */
    HomeFilterListener uiListener = new HomeFilterListener() {

        /**
         * 全部
         */
        @Override
        public void onAllSelected() {
            // Recreates the paging state if it is missing, so setType below has an object to write
            // to.
            if (pageCounter == null) {
                pageCounter = new HomeQuestionState(MamaKnowHomeActivity.this);
            }
            pageCounter.setType("1");
            allListBlock.setVisibility(View.VISIBLE);// 显示“全部”问题列表
            hotListBlock.setVisibility(View.GONE);// 隐藏“最热”问题列表
            highListBlock.setVisibility(View.GONE);// 隐藏“高悬赏”问题列表
            sofaListBlock.setVisibility(View.GONE);// 隐藏“抢沙发”问题列表
            currentBlock = allListBlock;
            allListBlock.scheduleRefresh();
            // Tab indices follow the adapter numbering, not the button order: latest 0, high
            // reward 1, hot 2, sofa 3.
            currentTab = 0;
        }

        /**
         * 最热
         */
        @Override
        public void onHotSelected() {
            if (pageCounter == null) {
                pageCounter = new HomeQuestionState(MamaKnowHomeActivity.this);
            }
            // Hot is type "3" and tab 2.
            pageCounter.setType("3");
            hotListBlock.setVisibility(View.VISIBLE);// 显示“最热”问题列表
            allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
            highListBlock.setVisibility(View.GONE);// 隐藏“高悬赏”问题列表
            sofaListBlock.setVisibility(View.GONE);// 隐藏“抢沙发”问题列表
            currentBlock = hotListBlock;
            hotListBlock.scheduleRefresh();
            currentTab = 2;

        }

        /**
         * 高悬赏
         */
        @Override
        public void onRewardSelected() {
            if (pageCounter == null) {
                pageCounter = new HomeQuestionState(MamaKnowHomeActivity.this);
            }
            // High reward is type "2" and tab 1.
            pageCounter.setType("2");
            hotListBlock.setVisibility(View.GONE);// 隐藏“最热”问题列表
            allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
            highListBlock.setVisibility(View.VISIBLE);// 显示“高悬赏”问题列表
            sofaListBlock.setVisibility(View.GONE);// 隐藏“抢沙发”问题列表
            currentBlock = highListBlock;
            highListBlock.scheduleRefresh();
            currentTab = 1;
        }

        /**
         * 难题
         */
        @Override
        public void onHardSelected() {
            // Sets status "1", then refreshes the hot or high-reward list chosen by the stored
            // type. Any other type leaves the lists unchanged. currentTab and the sofa list's
            // visibility are not touched.
            pageCounter.setStatus("1");

            if (pageCounter.getType().equals("3")) {
                if (hotListBlock != null) {
                    hotListBlock.setVisibility(View.VISIBLE);// 显示“最热”问题列表
                    allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
                    highListBlock.setVisibility(View.GONE);// 隐藏“高悬赏”问题列表
                    currentBlock = hotListBlock;
                    hotListBlock.scheduleRefresh();
                }
            } else if (pageCounter.getType().equals("2")) {
                if (highListBlock != null) {
                    hotListBlock.setVisibility(View.GONE);// 隐藏“最热”问题列表
                    allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
                    highListBlock.setVisibility(View.VISIBLE);// 显示“高悬赏”问题列表
                    currentBlock = highListBlock;
                    highListBlock.scheduleRefresh();
                }
            }

        }

        /**
         * 智取沙发
         */
        @Override
        public void onNormalSelected() {
            // Sets status "0" and re-shows and refreshes the hot or high-reward list by stored
            // type, like onHardSelected but without the null checks on the controllers.
            pageCounter.setStatus("0");
            if (pageCounter.getType().equals("3")) {
                hotListBlock.setVisibility(View.VISIBLE);// 显示“最热”问题列表
                allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
                highListBlock.setVisibility(View.GONE);// 隐藏“高悬赏”问题列表
                currentBlock = hotListBlock;
                hotListBlock.scheduleRefresh();
            } else if (pageCounter.getType().equals("2")) {
                hotListBlock.setVisibility(View.GONE);// 隐藏“最热”问题列表
                allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
                highListBlock.setVisibility(View.VISIBLE);// 显示“高悬赏”问题列表
                currentBlock = highListBlock;
                highListBlock.scheduleRefresh();
            }

        }

        /**
         * 抢沙发
         */
        @Override
        public void onSofaSelected() {
            if (pageCounter == null) {
                pageCounter = new HomeQuestionState(MamaKnowHomeActivity.this);
            }
            // Sofa is type "4" and tab 3. It is the only selection that makes the sofa list, which
            // carries the rule header, visible.
            pageCounter.setType("4");
            hotListBlock.setVisibility(View.GONE);// 隐藏“最热”问题列表
            allListBlock.setVisibility(View.GONE);// 隐藏“全部”问题列表
            highListBlock.setVisibility(View.GONE);// 隐藏“高悬赏”问题列表
            sofaListBlock.setVisibility(View.VISIBLE);// 显示“抢沙发”问题列表
            currentBlock = sofaListBlock;
            sofaListBlock.scheduleRefresh();
            currentTab = 3;
        }
    };

}
