package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.IntegerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.HomeFilterListener;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowHomeButtonGroupBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHotBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.mamaknow.uiblock.QuestionTopItemView;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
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
 * Relies on members inherited from BaseActivity: screenWidth, app, rightButton and the title-bar
 * setters used in initTitleBar.
 */
public class MamaKnowQAListActivity extends BaseActivity {
	
	Context context;
	private final static String TAG = "MamaKnowQAListActivity";
	
	/**
	 * Tag id from the launching intent, sent as tagId in every list request and appended to the
	 * cache group name, so each topic keeps its own cached lists; when the extra is missing,
	 * concatenation yields the group "MamaKnowQAListActivitynull".
	 */
	private String topicId;
	private String topicName;
	public  static  final String TOPIC_CLASSIFY_NAME_EXTRA = "topicclassifyname";
	/**
	 * Also forwarded unchanged to KnowSendQuestionActivity when the user asks a question from this
	 * screen.
	 */
	public static final String TOPIC_CLASSIFY_ID_EXTRA = "topicclassifyid";
	/**
	 * Shared by all three lists: the filter callbacks write type and status, any refresh task
	 * resets the single page counter to 1 and any load-more task increments it, and the keyword
	 * holds the last server time, sent as loadTime on load-more.
	 */
	QAListQuestionState pageState;
	
	/**
	 * Kept as fields so onDestroy can unregister the same instances that registerReceivers
	 * registered.
	 */
	private KnowAnserNumRefreshReceiver knowAnswerNumReceiver;
	private KnowListRefreshReceiver homeRefreshReceiver;
	private KnowReadCountRefreshReceiver readCountReceiver;
	private KnowQAListRefreshReceiver qaListRefreshReceiver;
	private KnowClickNewTagReceiver newTagReceiver;

	private View titleBarView;

	/**
	 * The all list's controller, first-page task, next-page task and adapter; the hot and high
	 * groups below follow the same four-part pattern.
	 */
	PullListController allListBlock;
	AbTaskItem allListTask;
	private AbTaskItem allListMoreTask;
	KnowListAdapter allQuestionAdapter;

	PullListController hotListBlock;
	AbTaskItem hotListTask;
	private AbTaskItem hotListMoreTask;
	KnowListAdapter hotQuestionAdapter;

	PullListController highListBlock;
	AbTaskItem highListTask;
	private AbTaskItem highListMoreTask;
	KnowListAdapter highQuestionAdapter;
	
	private KnowListAdapter defaultAdapter;

	KnowTagHotBlock searchTagBlock;

	private Button unusedButton;

	private boolean unusedFlag = false;

	/**
	 * The visible list: the back-to-top button scrolls it, and the home-refresh broadcast and
	 * onActivityResult refresh it; it starts as allListBlock.
	 */
	PullListController currentListBlock;
	/**
	 * Refresh task of the visible list, assigned only by the all, hot and high filter callbacks
	 * and run again by onActivityResult.
	 */
	AbTaskItem currentTask;
	private AbTaskItem searchTagTask;

	KnowHomeButtonGroupBlock homeButtonGroupBlock;
	/**
	 * Fetches the count of unread accepted answers; onResume queues it only when the stored check
	 * date is not today.
	 */
	private AbTaskItem unreadCheckTask;
	/**
	 * Executed once at the end of initListViews to fill the lists from the cache before any
	 * network call.
	 */
	private AbTaskItem cacheLoadTask;

	/**
	 * 0 all, 1 high reward, 2 hot, 3 mine; the same codes are the third KnowListAdapter
	 * constructor argument and the ListItem extra read by the broadcast receivers.
	 */
	int currentListType = 0;
	AbTaskQueue taskQueue;

	private boolean unusedFlag2 = false;
	MamaKnowNewbieDialog newbieDialog;
	MamaKnowSofaDialog acceptedDialog;
	/**
	 * Read with default true; when false, showGuideDialog starts the guide chain, and the accepted
	 * dialog then waits for that chain instead of showing at once.
	 */
	boolean showNewbieDialog;

	/**
	 * Kept so the newbie dialog's dismiss listener can fill in the accepted dialog's tip text
	 * after the unread check has already finished.
	 */
	int acceptedNum = 0;

	private MamaknowGideDialog guideDialog;
	/**
	 * One header holding the recommended questions, attached to all three lists together and
	 * rebuilt on each successful refresh of the all list.
	 */
	private LinearLayout headerLayout;
	private String cachedTopicName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mamaknow_qalist);

		context = MamaKnowQAListActivity.this;
		pageState=new QAListQuestionState(this);
		taskQueue = AbTaskQueue.getInstance();
		// Returns true when nothing is stored, so the guide chain starts only after false has been
		// stored under this key.
		showNewbieDialog = SharedPrefsUtils.getBooleanInFile("frist_status", "has_show_newbie_dialog", this, true);

		// 接收本地参数
		Intent o_Intent = getIntent();
		topicName=o_Intent.getStringExtra(MamaKnowQAListActivity.TOPIC_CLASSIFY_NAME_EXTRA);
		
		topicId=o_Intent.getStringExtra(MamaKnowQAListActivity.TOPIC_CLASSIFY_ID_EXTRA);
		// 初始化控件和设置监听
		initViews();
		// 注册广播接收器
		registerReceivers();
		showGuideDialog();
		// The loading overlay stays up until cacheLoadTask's update() hides it.
		setLoadingVisibility(View.VISIBLE);
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		String dateStr = Mama100CacheUtil.get("UnreadAcceptedTime", String.class,
				"MamaKnowHomeActivity");
		String currDateStr = DateUtils.formatChineseDate(new Date());
		if (!currDateStr.equals(dateStr)) {
			if (unreadCheckTask != null && taskQueue != null) {
				taskQueue.execute(unreadCheckTask);				
			}
		}
	}

	@Override
	protected void onPause() {
		if (guideDialog!=null) {
			guideDialog.dismiss();
		}
		if (newbieDialog!=null) {
			newbieDialog.dismiss();
		}
		if (acceptedDialog!=null) {
			acceptedDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Dialog chain: guide, then newbie, then accepted answers. The guide is shown only while the
	 * navigator's first tab is checked, which needs NavigatorHomeActivity.navigatorBar to be set. Its
	 * dismiss listener is attached even if it is not shown.
	 */
	private void showGuideDialog() {
		// The chain starts only while the stored flag is false.
		if (!showNewbieDialog) {
			// 引导页还没显示过时显示引导页
			guideDialog = new MamaknowGideDialog(context, R.style.fill_dialog);
			if (((RadioButton) NavigatorHomeActivity.navigatorBar.findViewById(R.id.radiobtn1)).isChecked()) {
				guideDialog.show();
			}
			// The listener is set after show(); a dismiss reporting true stores the flag so later
			// creations of this screen skip the guide, then opens the newbie dialog.
			guideDialog.setDismissListener(new DismissListener() {
				@Override
				public void onDismiss(boolean dismiss) {
					if (dismiss) {
						SharedPrefsUtils.putBooleanInFile("frist_status", "has_show_newbie_dialog",
								true, MamaKnowQAListActivity.this);
						newbieDialog = new MamaKnowNewbieDialog(MamaKnowQAListActivity.this,
								R.style.call_400_dialog);
						newbieDialog.setCanceledOnTouchOutside(false);
						newbieDialog.show();

						newbieDialog.setDismissListener(new DismissListener() {
							@Override
							public void onDismiss(boolean dismiss) {
								// acceptedDialog exists only if the unread check has already found
								// a positive count; otherwise nothing follows the newbie dialog.
								if (acceptedDialog != null) {
									acceptedDialog.show();
									acceptedDialog.setTipsText(String.format(getResources().getString(
											R.string.accepted_num_tip), acceptedNum));
									acceptedDialog.setButtonListener(new ViewClickListener() {
										@Override
										public void onClick(View view) {
											// Only the left button opens the user's own question
											// list with type 1; taps on other views do nothing
											// here.
											if (view.getId() == R.id.btn_left1) {
												startActivity(new Intent(MamaKnowQAListActivity.this,
														KnowMyListActivity.class).putExtra("type", 1));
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
	 * Type codes stored in pageState: "1" all, "2" high reward, "3" hot, "4" mine; status codes:
	 * "1" new, "0" rewarding. Only the all, hot and high callbacks change currentTask, and only
	 * the mine callback sets currentListType to 3.
	 */
	HomeFilterListener homeButtonListener=new HomeFilterListener() {
		@Override
		public void onAllSelected() {
			//全部问家按钮点击
			if (pageState==null) {
				pageState=new QAListQuestionState(MamaKnowQAListActivity.this);
			}
			pageState.setType("1");
			allListBlock.setVisibility(View.VISIBLE);
			hotListBlock.setVisibility(View.GONE);
			highListBlock.setVisibility(View.GONE);
			currentListBlock=allListBlock;
			currentTask = allListTask;
			// The controller was given allListTask as its refresh task in initListViews, so a
			// refresh is requested through it rather than by queueing the task directly.
			allListBlock.scheduleRefresh();
			// 0 matches the all adapter's list code, so the QA-list broadcast updates this list
			// from now on.
			currentListType=0;				
		}

		@Override
		public void onHotSelected() {
			//热门回答按钮点击
			if (pageState==null) {
				pageState=new QAListQuestionState(MamaKnowQAListActivity.this);
			}
			pageState.setType("3");
			hotListBlock.setVisibility(View.VISIBLE);
			allListBlock.setVisibility(View.GONE);
			highListBlock.setVisibility(View.GONE);
			currentListBlock=hotListBlock;
			currentTask = hotListTask;
			hotListBlock.scheduleRefresh();
			currentListType=2;
		}

		@Override
		public void onHighRewardSelected() {
			//高悬赏按钮点击
			if (pageState==null) {
				pageState=new QAListQuestionState(MamaKnowQAListActivity.this);
			}
			pageState.setType("2");
			hotListBlock.setVisibility(View.GONE);
			allListBlock.setVisibility(View.GONE);
			highListBlock.setVisibility(View.VISIBLE);
			currentListBlock=highListBlock;
			currentTask = highListTask;
			highListBlock.scheduleRefresh();
			currentListType=1;
		}

		@Override
		public void onNewSelected() {
			//新晋回答按钮点击
			pageState.setStatus("1");
			if (pageState.getType().equals("3")) {
				//当前为热门回答
				if (hotListBlock!=null) {
					hotListBlock.setVisibility(View.VISIBLE);
					allListBlock.setVisibility(View.GONE);
					highListBlock.setVisibility(View.GONE);
					currentListBlock=hotListBlock;
					hotListBlock.scheduleRefresh();
				}
			}else if (pageState.getType().equals("2")) {
				// 当前为高悬赏
				if (highListBlock!=null) {
					hotListBlock.setVisibility(View.GONE);
					allListBlock.setVisibility(View.GONE);
					highListBlock.setVisibility(View.VISIBLE);
					currentListBlock=highListBlock;
					highListBlock.scheduleRefresh();
				}
			}
		}

		@Override
		public void onRewardingSelected() {
			//悬赏中按钮点击
			pageState.setStatus("0");   
			if (pageState.getType().equals("3")) {
				hotListBlock.setVisibility(View.VISIBLE);
				allListBlock.setVisibility(View.GONE);
				highListBlock.setVisibility(View.GONE);
				currentListBlock=hotListBlock;
				hotListBlock.scheduleRefresh();
			}else if (pageState.getType().equals("2")) {
				hotListBlock.setVisibility(View.GONE);
				allListBlock.setVisibility(View.GONE);
				highListBlock.setVisibility(View.VISIBLE);
				currentListBlock=highListBlock;
				highListBlock.scheduleRefresh();
			}

		}

	
		@Override
		public void onMineSelected() {
			//和我相关按钮点击
			if (pageState==null) {
				pageState=new QAListQuestionState(MamaKnowQAListActivity.this);
			}
			pageState.setType("4");
			hotListBlock.setVisibility(View.GONE);
			allListBlock.setVisibility(View.GONE);
			highListBlock.setVisibility(View.GONE);
			currentListType=3;			
		}
	};

	/**
	 * The header is inflated before initListViews, because the cache load queued there can reach
	 * handleListResult, which fills and attaches headerLayout.
	 */
	private void initViews() {

		initTitleBar();
		homeButtonGroupBlock = new KnowHomeButtonGroupBlock(findViewById(R.id.mamaknow_home_rl_top), screenWidth);
		homeButtonGroupBlock.setListener(homeButtonListener);

		// Inflated with no parent, so it has no layout params until a list adds it as a header.
		headerLayout= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mamaknow_qalist_header, null);
		initListViews();

		// Visitors are sent to login, which returns to NavigatorHomeActivity; members without baby
		// info are sent to fill it in; only members with that info reach the question form,
		// together with the topic id.
		findViewById(R.id.btn_send_question).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BasicApplication.getInstance().isVisitor()) {
					BasicApplication.getInstance().goToLogin(MamaKnowQAListActivity.this, null, NavigatorHomeActivity.class,
							null);
				} else {
					if (!UserInfo.getInstance(MamaKnowQAListActivity.this).hasnoFillbabyInfo()) {
						startActivity(new Intent(MamaKnowQAListActivity.this,KnowSendQuestionActivity.class).putExtra(TOPIC_CLASSIFY_ID_EXTRA,topicId ));
					} else {
						BasicApplication.getInstance().goToFillBabyInfo(MamaKnowQAListActivity.this);
					}
				}
			}
		});

		findViewById(R.id.btn_back_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null-guarded even though initListViews always sets it before this listener can
				// fire.
				if (currentListBlock != null) {
					currentListBlock.scrollToTop(currentListBlock.getListView());
				}	
			}
		});

	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		
		// Closes the screen after the base class has handled the click.
		finish();
	}
	
	@Override
	public void onRightButtonClick() {
		
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(MamaKnowQAListActivity.this, null, NavigatorHomeActivity.class,
					null);
		} else {
			if (!UserInfo.getInstance(MamaKnowQAListActivity.this).hasnoFillbabyInfo()) {
				startActivity(new Intent(context, KnowSearchActivity.class));
			} else {
				BasicApplication.getInstance().goToFillBabyInfo(MamaKnowQAListActivity.this);
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeRefreshReceiver);
		unregisterReceiver(knowAnswerNumReceiver);
		unregisterReceiver(newTagReceiver);
		unregisterReceiver(readCountReceiver);
		unregisterReceiver(qaListRefreshReceiver);
	}

	/**
	 * Each receiver checks the same action string again inside onReceive before acting.
	 */
	private void registerReceivers() {
		registerHomeRefreshReceiver();
		registerAnswerNumReceiver();
		registerNewTagReceiver();
		registerReadCountReceiver();
		registerQaListReceiver();
	}

	private void registerHomeRefreshReceiver() {
		homeRefreshReceiver = new KnowListRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH");
		registerReceiver(homeRefreshReceiver, filter);
	}

	private void registerNewTagReceiver() {
		newTagReceiver = new KnowClickNewTagReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH");
		registerReceiver(newTagReceiver, filter);
	}

	

	private void registerAnswerNumReceiver() {
		knowAnswerNumReceiver = new KnowAnserNumRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH");
		registerReceiver(knowAnswerNumReceiver, filter);
	}

	private void registerReadCountReceiver() {
		readCountReceiver = new KnowReadCountRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH");
		registerReceiver(readCountReceiver, filter);
	}

	/**
	 * The right button becomes a square search icon sized from dimen ddiy40; the title falls back
	 * to the fixed text when topicName is null or empty.
	 */
	private void initTitleBar() {
		setLeftButtonVisibility(0);
		setRightButtonText("");
	
		
		setRightButtonBackground(R.color.transparent);
		// The cast assumes the inherited rightButton sits inside a LinearLayout.
		LinearLayout.LayoutParams o_Params = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
		o_Params.width = getResources().getDimensionPixelSize(R.dimen.ddiy40);
		o_Params.height = getResources().getDimensionPixelSize(R.dimen.ddiy40);
		rightButton.setLayoutParams(o_Params);
		setRightButtonBackground(R.drawable.selector_top_search);
	
		setRightButtonVisibility(View.VISIBLE);
		setTitleText(TextUtils.isEmpty(topicName)?"妈妈问答":topicName);
		
		
		
	}

	

	/**
	 * initTasks runs first, because the controllers take the task items here; each controller is
	 * wired with refresh task, load-more task and adapter before setupListView, and only the all
	 * list starts visible.
	 */
	private void initListViews() {
		initTasks();
		// The third argument is the list code (0 all, 2 hot, 1 high) that the broadcast receivers'
		// ListItem extra and currentListType also use.
		allQuestionAdapter = new KnowListAdapter(context, "050014", 0, true);
		allListBlock = new PullListController((AbPullListView) findViewById(R.id.newListView));
		allListBlock.setRefreshTask(allListTask);
		allListBlock.setLoadMoreTask(allListMoreTask);
		allListBlock.setAdapter(allQuestionAdapter);
		allListBlock.setupListView();
		allListBlock.setVisibility(View.VISIBLE);
		allListBlock.setItemClickListener(new QAListItemClickListener(this));

		hotQuestionAdapter = new KnowListAdapter(context, "050016", 2, false);
		hotListBlock = new PullListController((AbPullListView) findViewById(R.id.hotListView));
		hotListBlock.setRefreshTask(hotListTask);
		hotListBlock.setLoadMoreTask(hotListMoreTask);
		hotListBlock.setAdapter(hotQuestionAdapter);
		hotListBlock.setupListView();
		hotListBlock.setVisibility(View.GONE);
		hotListBlock.setItemClickListener(new QAListItemClickListener(this));

		highQuestionAdapter = new KnowListAdapter(context, "050015", 1, false);
		highListBlock = new PullListController((AbPullListView) findViewById(R.id.highListView));
		highListBlock.setRefreshTask(highListTask);
		highListBlock.setLoadMoreTask(highListMoreTask);
		highListBlock.setAdapter(highQuestionAdapter);
		highListBlock.setupListView();
		highListBlock.setVisibility(View.GONE);
		highListBlock.setItemClickListener(new QAListItemClickListener(this));

		currentListBlock = allListBlock;
		
		Log.d("knowsofa", "adapter");
		
		// Queued last, so its update() finds every controller and adapter already built.
		taskQueue.execute(cacheLoadTask);
	}


	/**
	 * Creates each task item only if it is missing, then always replaces its listener; each
	 * listener keeps its response in its own field between get() and update().
	 */
	private void initTasks() {
		if (unreadCheckTask == null) {
			unreadCheckTask = new AbTaskItem();
		}
		if (searchTagTask == null) {
			searchTagTask = new AbTaskItem();
		}
		if (allListTask == null) {
			allListTask = new AbTaskItem();
		}
		if (allListMoreTask == null) {
			allListMoreTask = new AbTaskItem();
		}
		if (hotListTask == null) {
			hotListTask = new AbTaskItem();
		}
		if (hotListMoreTask == null) {
			hotListMoreTask = new AbTaskItem();
		}
		if (highListTask == null) {
			highListTask = new AbTaskItem();
		}
		if (highListMoreTask == null) {
			highListMoreTask = new AbTaskItem();
		}
		if (cacheLoadTask==null) {
			cacheLoadTask = new AbTaskItem();
		}
		cacheLoadTask.listener = new AbTaskListener() {
			// Responses read from the cache in get(); update() uses the all, hot and high ones.
			KnowAllRes allRes;
			KnowRes hotRes;
			KnowRes highRes;
			SearchTagListRes searchTagRes;
			@Override
			public void update() {
				// setRefreshing(true) comes before each handler call, because the handlers replace
				// rows only while the controller reports refreshing. Without a cached all list it
				// queues allListTask instead; hot and high are only rendered from cache and are
				// not fetched here.
				if(!isFinishing()){
				setLoadingVisibility(View.GONE);
				
				allListBlock.setRefreshing(true);
				if (allRes!=null) {
					handleListResult(allRes,allListBlock,allQuestionAdapter);
				}else {
					taskQueue.execute(allListTask);
				}
				if (hotRes!=null) {
					hotListBlock.setRefreshing(true);	
					handleKnowResult(hotRes,hotListBlock,hotQuestionAdapter);
				}			
				if (highRes!=null) {
					highListBlock.setRefreshing(true);
					handleKnowResult(highRes, highListBlock, highQuestionAdapter);
				}
				}			
			}

			@Override
			public void get() {
				// An exception while reading is swallowed, leaving that field and the ones read
				// after it null; a null allRes makes update() fetch the all list.
				try
				{
					allRes= Mama100CacheUtil.get("KnowAllRes",KnowAllRes.class, "MamaKnowQAListActivity"+topicId);
					hotRes=Mama100CacheUtil.get("KnowRes_Hot",KnowRes.class, "MamaKnowQAListActivity"+topicId);
					highRes=Mama100CacheUtil.get("KnowRes_High",KnowRes.class, "MamaKnowQAListActivity"+topicId);
					searchTagRes=Mama100CacheUtil.get("SearchTagListRes",SearchTagListRes.class, "MamaKnowQAListActivity"+topicId);
				}catch(Exception e){
					
				}
			}
		};
		searchTagTask.listener = new AbTaskListener() {
			
			// Fetched tag page, cached for this topic and bound to searchTagBlock in update().
			SearchTagListRes result;
			@Override
			public void update() {
				if(!isFinishing()){
					Mama100CacheUtil.save(result, "SearchTagListRes", "MamaKnowQAListActivity"+topicId);
					searchTagBlock.bindData(result);
				}
				
			}
			
			@Override
			public void get() {
				SearchTagListReq req = new SearchTagListReq();
				// Tag paging starts at page "0", unlike the question lists, which start at 1.
				req.setPageNo("0");
				req.setPageSize("10");
				result = (SearchTagListRes) KnowApiClient.getInstance(getApplicationContext()).getSearchTagList(req);
				
			}
		};
		// First-page fetch of the all list; its update() caches the response for this topic before
		// rendering it.
		allListTask.listener = new AbTaskListener() {
			KnowAllRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						QuestionAllListReq req = new QuestionAllListReq();
						// The city code is sent only when a stored city name exists and
						// LocationDao finds a code for it; otherwise the request goes out without
						// one.
						String city = CityPreferences.getCity(getApplication());
						if (!TextUtils.isEmpty(city)) {
							String cityCode = LocationDao.getInstance(MamaKnowQAListActivity.this).queryCodeByName(city);
							if (!TextUtils.isEmpty(cityCode)) {
								req.setCityCode(cityCode);
							}
						}
						req.setPageSize("10");
						req.setTagId(topicId);
						// Resets the page counter that all three lists share, so a later load-more
						// on any list asks for page 2.
						pageState.setPage(1);// 加载第一页
						req.setPageNum("" +pageState.getPage());
						// Visitors use the public endpoint and logged-in users the authenticated
						// one; the same split appears in every list task.
						if(app.isVisitor()){
							result = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionAllList(req);
						}else{
							result = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionAllList(req);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						// On failure only the pull indicator is stopped; result keeps its earlier
						// value, null on the first run.
						allListBlock.postStopRefresh();
					}
				}
			}
			@Override
			public void update() {
				if (!isFinishing()) {
					allListBlock.postStopRefresh();
					// Saved under the same key and group that cacheLoadTask reads, so the next
					// launch for this topic starts from this response.
					Mama100CacheUtil.save(result, "KnowAllRes", "MamaKnowQAListActivity"+topicId);
					handleListResult(result, allListBlock, allQuestionAdapter);
				}
			}
		};
		allListMoreTask.listener = new AbTaskListener() {
			KnowAllRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						QuestionAllListReq req = new QuestionAllListReq();
						String city = CityPreferences.getCity(getApplication());
						if (!TextUtils.isEmpty(city)) {
							String cityCode = LocationDao.getInstance(MamaKnowQAListActivity.this).queryCodeByName(city);
							if (!TextUtils.isEmpty(cityCode)) {
								req.setCityCode(cityCode);
							}
						}
						req.setPageSize("10");
						req.setTagId(topicId);
						// Increments the shared counter before building the request. Example:
						// after a refresh set it to 1, this asks for page 2, and the next
						// load-more asks for page 3.
						pageState.setPage(pageState.getPage()+1);// 加载下一页
						req.setPageNum("" +pageState.getPage());
						// Sends the server time saved by the last refresh as loadTime, plus the
						// all adapter's smallest question id as minQuesId.
						req.setLoadTime(pageState.getKeyword());
						req.setMinQuesId(allQuestionAdapter.getMinQuesId());

						if(app.isVisitor()){
							result = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionAllList(req);
						}else{
							result = (KnowAllRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionAllList(req);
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
					// Load-more responses are rendered but not cached, so the cache always holds a
					// first page.
					allListBlock.postStopLoadMore();
					handleListResult(result, allListBlock, allQuestionAdapter);
				}
			}
		};
		// Same first-page pattern as allListTask but with QuestionHotListReq and no minQuesId; the
		// response is cached under "KnowRes_Hot" and rendered by handleKnowResult.
		hotListTask.listener = new AbTaskListener() {
			KnowRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						QuestionHotListReq req = new QuestionHotListReq();
						String city = CityPreferences.getCity(getApplication());
						if (!TextUtils.isEmpty(city)) {
							String cityCode = LocationDao.getInstance(MamaKnowQAListActivity.this).queryCodeByName(city);
							if (!TextUtils.isEmpty(cityCode)) {
								req.setCityCode(cityCode);
							}
						}
						req.setPageSize("10");
						pageState.setPage(1);// 加载第一页
						req.setPageNum("" +pageState.getPage());
						req.setTagId(topicId);
						if(app.isVisitor()){
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionHotList(req);
						}else{
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionHotList(req);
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
					Mama100CacheUtil.save(result, "KnowRes_Hot", "MamaKnowQAListActivity"+topicId);
					handleKnowResult(result,hotListBlock,hotQuestionAdapter);
				}
			}
		};
		// Next-page fetch of the hot list, incrementing the shared page counter and sending
		// loadTime; not cached.
		hotListMoreTask.listener = new AbTaskListener() {
			KnowRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						QuestionHotListReq req = new QuestionHotListReq();
						String city = CityPreferences.getCity(getApplication());
						if (!TextUtils.isEmpty(city)) {
							String cityCode = LocationDao.getInstance(MamaKnowQAListActivity.this).queryCodeByName(city);
							if (!TextUtils.isEmpty(cityCode)) {
								req.setCityCode(cityCode);
							}
						}
						req.setPageSize("10");
						pageState.setPage(pageState.getPage()+1);// 加载下一页
						req.setPageNum("" +pageState.getPage());
						req.setLoadTime(pageState.getKeyword());
						req.setTagId(topicId);
						if(app.isVisitor()){
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionHotList(req);
						}else{
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionHotList(req);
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
					handleKnowResult(result,hotListBlock,hotQuestionAdapter);
				}
			}
		};
		// First-page fetch of the high-reward list through the reward endpoints; cached under
		// "KnowRes_High".
		highListTask.listener = new AbTaskListener() {
			KnowRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						QuestionRewardListReq req = new QuestionRewardListReq();
						String city = CityPreferences.getCity(getApplication());
						if (!TextUtils.isEmpty(city)) {
							String cityCode = LocationDao.getInstance(MamaKnowQAListActivity.this).queryCodeByName(city);
							if (!TextUtils.isEmpty(cityCode)) {
								req.setCityCode(cityCode);
							}
						}
					
						req.setPageSize("10");
						pageState.setPage(1); // 加载第一页
						req.setPageNum("" +pageState.getPage());
						req.setTagId(topicId);
						if(app.isVisitor()){
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionRewardList(req);
						}else{
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionRewardList(req);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						highListBlock.postStopRefresh();
					}
				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					highListBlock.postStopRefresh();
					Mama100CacheUtil.save(result, "KnowRes_High", "MamaKnowQAListActivity"+topicId);
					handleKnowResult(result,highListBlock,highQuestionAdapter);
				}
			}			
		};
		// Next-page fetch of the high-reward list; here the counter is incremented before the page
		// size is set, which does not change the request.
		highListMoreTask.listener = new AbTaskListener() {
			KnowRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					try {
						QuestionRewardListReq req = new QuestionRewardListReq();
						String city = CityPreferences.getCity(getApplication());
						if (!TextUtils.isEmpty(city)) {
							String cityCode = LocationDao.getInstance(MamaKnowQAListActivity.this).queryCodeByName(city);
							if (!TextUtils.isEmpty(cityCode)) {
								req.setCityCode(cityCode);
							}
						}
						pageState.setPage(pageState.getPage()+1);// 加载下一页
						req.setPageNum("" +pageState.getPage());
						req.setPageSize("10");
						req.setLoadTime(pageState.getKeyword());
						req.setTagId(topicId);
						if(app.isVisitor()){
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getQuestionRewardList(req);
						}else{
							result = (KnowRes) KnowApiClient.getInstance(getApplicationContext()).getAuthQuestionRewardList(req);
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
					handleKnowResult(result, highListBlock, highQuestionAdapter);
				}
			}
		};
		// get() makes no call for visitors, leaving result null, so update() does nothing for
		// them.
		unreadCheckTask.listener = new AbTaskListener() {
			IntegerRes result;
			@Override
			public void get() {
				if (!isFinishing()) {
					if (!app.isVisitor()) {
						BaseReq req = new BaseReq();
						result = (IntegerRes) KnowApiClient.getInstance(getApplicationContext())
								.getUnreadAcceptedNum(req);
					}
				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					// Only code "100" counts as success; the date is saved only then, so a failed
					// check is retried on the next onResume.
					if (result != null && "100".equals(result.getCode())) {
						// 保存当天日期
						Mama100CacheUtil.saveString(DateUtils.formatChineseDate(new Date()),
								"UnreadAcceptedTime", "MamaKnowHomeActivity");
						// Only a positive count creates the dialog; with showNewbieDialog false it
						// is not shown here and waits for the newbie dialog's dismiss to show it.
						if (result.getNum() > 0) {
							// 弹出对话框
							acceptedNum = result.getNum();
							MamaKnowQAListActivity.this.acceptedDialog = new MamaKnowSofaDialog(
									context, R.style.call_400_dialog);
							if (showNewbieDialog) {
								acceptedDialog.show();
							}
							acceptedDialog.setTipsText(String.format(getResources().getString(
									R.string.accepted_num_tip), result.getNum()));
							acceptedDialog.setButtonListener(new ViewClickListener() {
								@Override
								public void onClick(View view) {
									if (view.getId() == R.id.btn_left1) {
										startActivity(new Intent(MamaKnowQAListActivity.this,
												KnowMyListActivity.class).putExtra("type", 1));
									}
								}
							});
						}
					}
				}
			}
		};
	}

	/**
	 * Renders a KnowAllRes into a controller. Code "100" is success; any other code shows the
	 * server's desc in a toast, and a null response or blank code shows a generic server error. A
	 * non-empty page is appended while loading more, or replaces the rows while refreshing, which
	 * also rebuilds the recommended header and stores the server time.
	 */
	private <T> void handleListResult(T res, PullListController listBlock, KnowListAdapter adapter) {
		if (!isFinishing()) {
			BaseRes result = (BaseRes) res;
			if (result!=null&&!TextUtils.isEmpty(result.getCode())) {
				if (result.getCode().equals("100")) {
					KnowAllRes res2 = (KnowAllRes) result;
					
					// This list decides emptiness and supplies the rows appended on load-more; the
					// refresh branch builds its rows separately from getAllQuestionList.
					List<Y_Question> list = Y_Question.fromKnowAll(res2);
					
					if (list != null && !list.isEmpty()) {
						listBlock.showList();
						if (listBlock.loadingMore) {
							listBlock.setLoadingMore(false);
							adapter.addQuestions(list);					
						} else if (listBlock.refreshing) {	
							List<Y_Question> recommendList = Y_Question
									.fromSimpleBeans(res2.getRecommendQuestionList(), true);
							// The shared header is emptied and detached from all three lists
							// before refilling; when no recommended questions come back, it stays
							// detached from every list.
							headerLayout.removeAllViews();
							allListBlock.getListView().removeHeaderView(headerLayout);
							hotListBlock.getListView().removeHeaderView(headerLayout);
							highListBlock.getListView().removeHeaderView(headerLayout);
							if (!recommendList.isEmpty()) {	
								for (Y_Question question : recommendList) {
									View questionView=new QuestionTopItemView(context, question);
									headerLayout.addView(questionView);
								}
								
								// setPadding takes pixels, so the bottom gap below the recommended
								// items is 20 px.
								headerLayout.setPadding(0, 0, 0, 20);										
								//每个listview都加上这个头headerview
								allListBlock.addHeaderView(headerLayout);
								hotListBlock.addHeaderView(headerLayout);
								highListBlock.addHeaderView(headerLayout);
							}
							List<Y_Question> allList = Y_Question.fromSimpleBeans(res2.getAllQuestionList(), true);
							if (!TextUtils.isEmpty(res2.getServerTime())) {
								// This server time becomes the loadTime sent by later load-more
								// requests of every list, since pageState is shared.
								pageState.setKeyword(res2.getServerTime());
							}
							listBlock.setRefreshing(false);
							adapter.clear();
							adapter.addQuestions(allList);							
							adapter.notifyDataSetChanged();	
							listBlock.setAdapter(adapter);			
						}
						// PAGE_SIZE "10" is parsed for the comparison. Example: a page of 7
						// questions shows the no-more text; a full page of 10 does not.
						if (list.size() < Integer.valueOf(PAGE_SIZE)) {
							listBlock.showEmptyText(R.string.no_more_data);
						}
					} else {
						if (listBlock.loadingMore) {
							listBlock.showEmptyText(R.string.no_more_data);
							listBlock.setLoadingMore(false);
						} else if (listBlock.refreshing) {
							// An empty first page clears the list, hides the footer's children and
							// makes it unclickable, so no load-more can start from it.
							adapter.clear();
							adapter.notifyDataSetChanged();
							AbListViewFooter footer = listBlock.getListView().getFooterView();
							for (int i = 0; i < footer.getChildCount(); i++) {
								footer.getChildAt(i).setVisibility(View.GONE);
							}
							listBlock.showEmptyText(R.string.no_more_data);
							listBlock.setRefreshing(false);
							listBlock.setLoadingMore(false);
							footer.setClickable(false);
						}
					}
					// Both stop calls run after every "100" response, whichever branch was taken.
					listBlock.postStopLoadMore();
					listBlock.postStopRefresh();
				} else {
					if (result != null) {
						ToastUtil.showLongToast(result.getDesc());
					}
				}
			} else {
				ToastUtil.showLongToast(getResources().getString(
								R.string.server_error_return_null_or_blank));
			}
		}
	}


	/**
	 * Same flow as handleListResult for KnowRes (hot and high lists) but without the recommended
	 * header; refresh and load-more both use the list from fromKnowRes, and a non-"100" code is
	 * also logged.
	 */
	final <T> void handleKnowResult(T res, PullListController listBlock,KnowListAdapter adapter) {
		if (!isFinishing()) {
			BaseRes result = (BaseRes) res;
			if (result!=null && !TextUtils.isEmpty(result.getCode())) {
				if (result.getCode().equals("100")) {
					KnowRes res2 = (KnowRes) result;
					List<Y_Question> list = Y_Question.fromKnowRes(res2);
					if (list != null && !list.isEmpty()) {
						listBlock.showList();
						if (listBlock.loadingMore) {
							listBlock.setLoadingMore(false);
							adapter.addQuestions(list);
						} else if (listBlock.refreshing) {	
							if (!TextUtils.isEmpty(res2.getServerTime())) {
								pageState.setKeyword(res2.getServerTime());
							}
							listBlock.setRefreshing(false);
							adapter.clear();	
							adapter.addQuestions(list);
							adapter.notifyDataSetChanged();	
							listBlock.setAdapter(adapter);			
						}
						// Same last-page test as above: fewer than 10 rows shows the no-more text.
						if (list.size() < Integer.valueOf(PAGE_SIZE)) {
							listBlock.showEmptyText(R.string.no_more_data);
						}
					} else {
						if (listBlock.loadingMore) {
							listBlock.showEmptyText(R.string.no_more_data);
							listBlock.setLoadingMore(false);
						} else if (listBlock.refreshing) {
							adapter.clear();
							adapter.notifyDataSetChanged();
							AbListViewFooter footer = listBlock.getListView().getFooterView();
							for (int i = 0; i < footer.getChildCount(); i++) {
								footer.getChildAt(i).setVisibility(View.GONE);
							}
							listBlock.showEmptyText(R.string.no_more_data);
							listBlock.setRefreshing(false);
							listBlock.setLoadingMore(false);
							footer.setClickable(false);
						}
					}
					listBlock.postStopLoadMore();
					listBlock.postStopRefresh();
				} else {
					if (result != null) {
						ToastUtil.showLongToast(result.getDesc());
					}
					LogUtil.error(getClass(), result.getDesc());
				}
			} else {
				ToastUtil.showLongToast(getResources().getString(
						R.string.server_error_return_null_or_blank));
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			if (intent != null) {
				boolean refresh = intent.getBooleanExtra("refresh", false);
				if (refresh) {
					// Marks the visible controller as refreshing so its handler replaces rows
					// rather than appending them.
					currentListBlock.setRefreshing(true);
					taskQueue.execute(currentTask);
					taskQueue.execute(allListTask);
				}
			}
		}
	}
	
	private void registerQaListReceiver() {
		qaListRefreshReceiver = new KnowQAListRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH");
		registerReceiver(qaListRefreshReceiver, filter);
	}

	/**
	 * Compared with each page's size to detect the last page; the requests send the literal "10"
	 * rather than this constant.
	 */
	protected static final String PAGE_SIZE = "10";

	// 广播接收器
	public class KnowListRefreshReceiver extends BroadcastReceiver {
		/**
		 * Used only for the isFinishing check; the lists themselves are reached through the
		 * enclosing instance's fields.
		 */
		final MamaKnowQAListActivity activity;

		public KnowListRefreshReceiver(MamaKnowQAListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Refreshes the visible list only when the filter group reports its state row as not
			// visible.
			if (!activity.isFinishing()) {
				if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH")) {
					if (currentListBlock!=null) {
						if (!homeButtonGroupBlock.isStateVisible()) {
							currentListBlock.scheduleRefresh();
						}
					}


				}
			}

		}
	}

	// 广播接收器
	public class KnowAnserNumRefreshReceiver extends BroadcastReceiver {
		final MamaKnowQAListActivity activity;

		public KnowAnserNumRefreshReceiver(MamaKnowQAListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The ListItem extra picks the adapter: 0 all, 1 high, 2 hot; a missing extra gives
			// -1, which is ignored, as are an empty question id and a null adapter.
			if (!activity.isFinishing()) {
				if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH")) {
					String qId = intent.getStringExtra("questionId");
					// The boolean extra "answerNum" (default false) is passed straight to
					// updateAnswerCount.
					boolean isAnswerd = intent.getBooleanExtra("answerNum", false);
					switch (intent.getIntExtra("ListItem", -1)) {
					case 0:
						if (!TextUtils.isEmpty(qId)&&allQuestionAdapter != null) {
							allQuestionAdapter.updateAnswerCount(qId, isAnswerd);
						}
						break;
					case 1:
						if (!TextUtils.isEmpty(qId)&&highQuestionAdapter != null) {
							highQuestionAdapter.updateAnswerCount(qId, isAnswerd);
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(qId)&&hotQuestionAdapter != null) {
							hotQuestionAdapter.updateAnswerCount(qId, isAnswerd);
						}
						break;
					default:
						break;
					}
					
				}
			}

		}
	}

	// 广播接收器
	public class KnowReadCountRefreshReceiver extends BroadcastReceiver {
		final MamaKnowQAListActivity activity;

		public KnowReadCountRefreshReceiver(MamaKnowQAListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH")) {
					String qId = intent.getStringExtra("questionId");
					// Integer.parseInt throws NumberFormatException when "readcount" is missing or
					// not numeric, so senders must include a numeric string; only counts above 0
					// are applied.
					int readCount = Integer.parseInt(intent.getStringExtra("readcount"));
					
					switch (intent.getIntExtra("ListItem", -1)) {
					case 0:
						if (!TextUtils.isEmpty(qId)&&readCount >0&&allQuestionAdapter != null) {
							allQuestionAdapter.updateReadCount(qId, readCount);
						}
						break;
					case 1:
						if (!TextUtils.isEmpty(qId)&&readCount >0&&highQuestionAdapter != null) {
							highQuestionAdapter.updateReadCount(qId, readCount);
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(qId)&&readCount >0&&hotQuestionAdapter != null) {
							hotQuestionAdapter.updateReadCount(qId, readCount);
						}
						break;
					default:
						break;
					}
					
				}
			}

		}
	}
	
	
	/**
	 * Reacts to the new-tag broadcast by tapping the filter group's new button in code.
	 */
	public class KnowClickNewTagReceiver extends BroadcastReceiver {
		final MamaKnowQAListActivity activity;

		public KnowClickNewTagReceiver(MamaKnowQAListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH")) {
					//点击新晋按钮
					homeButtonGroupBlock.newButton.performClick();
					
				}
			}

		}
	}
	
	// 广播接收器
	public class KnowQAListRefreshReceiver extends BroadcastReceiver {
		/**
		 * Held only for the isFinishing check, like the other receivers.
		 */
		final MamaKnowQAListActivity activity;

		public KnowQAListRefreshReceiver(MamaKnowQAListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!activity.isFinishing()) {
				if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH")) {
					// The updated question arrives as a parcelable under "Y_Question"; a missing
					// extra is ignored.
					Y_Question item = (Y_Question) intent.getParcelableExtra("Y_Question");
					if (item!=null) {
						// Only the adapter of the list chosen by currentListType is updated; other
						// lists keep their old copy, and type 3 (mine) ignores the update.
						switch (currentListType) {
						case 0:
							allQuestionAdapter.updateQuestion(item);
							break;
						case 1:
							highQuestionAdapter.updateQuestion(item);
							break;
						case 2:
							hotQuestionAdapter.updateQuestion(item);
							break;
						default:
							break;
						}
					}
				}
			}

		}
	}
	
	

}
