/*
 * Runs the knowledge-search entry screen. A trimmed keyword from the input is saved to a cached
 * history list and opens KnowSearchListActivity with that keyword. The history list is newest
 * first, removes same-name entries ignoring case, and is capped at 50. Hot tags come from the
 * shared AbTaskQueue: RecommendTagsListener.get fetches them into its result field, and update
 * binds that result. The history cache is re-read in onCreate and again in onResume. A text
 * watcher switches the button between a search label and a cancel label. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, closes the screen on a search-finish
 * action.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHistoryBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHotBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.OnNextClickListener;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowSearchActivity extends BaseActivity {
	private static final String TAG = "KnowSearchActivity";
	private KnowSearchFinishReceiver finishReceiver;
	
	Button searchButton;
	EditText searchInput;
	private OnNextClickListener loadMoreCallback;
	private Context context;
	KnowTagHotBlock hotTagBlock;
	int pageNo = 1;
	private int pendingState = 0;
	int changeCount = 0;
	
	private SearchTagListRes historyRes;
	private SearchTagBean currentTag;
	private List<SearchTagBean> tagHistory;
	private KnowTagHistoryBlock historyBlock;
	
	AbTaskQueue taskQueue;
	AbTaskItem taskItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mamaknow_search_index);
		// Order matters: initViews binds historyRes and executes taskItem, so loadHistory and
		// initTask must run first.
		loadHistory();
		initTask();
		initViews();
		initReceivers();
	}
	
	/**
	 * The AbTaskItem is reused for every hot-tag request, so each run goes through the same
	 * RecommendTagsListener.
	 */
	private void initTask() {
		taskQueue = AbTaskQueue.getInstance();
		if(taskItem==null)
			taskItem = new AbTaskItem();
		taskItem.listener = new RecommendTagsListener(this);
	}
	
	private void initViews(){
		setRightButtonVisibility(View.GONE);
		setTitleText("搜索");
		searchInput = (EditText) findViewById(R.id.et_search_input);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		
		LinearLayout historyLayout = (LinearLayout) findViewById(R.id.ll_history_layout);
		TextView historyTitle =(TextView) findViewById(R.id.ll_history_title);
		historyBlock = new KnowTagHistoryBlock(historyLayout, historyTitle);
		
		LinearLayout hotTagLayout = (LinearLayout) findViewById(R.id.ll_hot_tag);
		hotTagBlock = new KnowTagHotBlock(hotTagLayout, true, "050305");
		searchInput.addTextChangedListener(new SearchInputWatcher(this));
		loadMoreCallback = new HotTagNextListener(this);
		hotTagBlock.setListener(loadMoreCallback);
		// Starts the first hot-tag request as soon as the views and listener exist.
		taskQueue.execute(taskItem);
		if(historyRes != null){
			historyBlock.bindData(historyRes);
		}
	}
	
	
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the cache on every return to this screen, so the list shows entries saved by
		// the last search tap.
		loadHistory();
		if(historyRes != null){
			historyBlock.bindData(historyRes);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_search:
			// Trimming makes input of only whitespace count as empty.
			String keyWord = searchInput.getText().toString().trim();
			if(!TextUtils.isEmpty(keyWord)){
				currentTag = new SearchTagBean();
				currentTag.setName(keyWord);
				currentTag.setTime(System.currentTimeMillis() + "");
				saveHistory(currentTag);
				context.startActivity(new Intent(context,
						  KnowSearchListActivity.class)
				  .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
				  .putExtra(KnowSearchListActivity.EXTRA_KEY, currentTag.getName()));
			}else{
				// The label tells the two empty cases apart. "搜索" means the user typed and then
				// cleared the field, so a prompt toast is shown. "取消" lets the empty button close
				// the screen instead.
				if(searchButton.getText().equals("搜索")){
					ToastUtil.showLongToast("请输入需要搜索的内容！");
				}else{
					finish();
				}
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Reloads from the cache first, so the merge starts from the stored list and not from a stale
	 * in-memory copy. For example, stored [b, a] plus a new "A" drops "a" and gives [A, b], which
	 * is written back under "knowTagHistory".
	 */
	private void saveHistory(SearchTagBean inputTag) {
		loadHistory();
		// A missing cache leaves tagHistory null, so a new list is started.
		tagHistory = tagHistory==null?new ArrayList():tagHistory;
		if(tagHistory.size() > 0){
			for(int i = 0; i < tagHistory.size(); i++){
				if(inputTag.getName().equalsIgnoreCase(tagHistory.get(i).getName())){
					tagHistory.remove(i);
				}
			}
		}
		tagHistory.add(0, inputTag);
		// keep at most 50 entries, dropping the oldest
		if(tagHistory.size() > 50){
			// Only one entry is added per call, so removing a single tail entry takes a list of 51
			// back to 50.
			tagHistory.remove(tagHistory.size() - 1);
		}
		historyRes = new SearchTagListRes();
		historyRes.setSearchTagBeanList(tagHistory);
		// "100" is the same success code that the response listeners check.
		historyRes.setCode("100");
		Mama100CacheUtil.save(historyRes, "knowTagHistory", "knowTagHistory");
	}
	private void loadHistory(){
		historyRes = Mama100CacheUtil
		  .get("knowTagHistory",
		    SearchTagListRes.class,
		    "knowTagHistory");
		// With no cached list, tagHistory keeps its previous value.
		if(historyRes != null){
			tagHistory = historyRes.getSearchTagBeanList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerFinishReceiver in onCreate.
		this.unregisterReceiver(finishReceiver);
	}
	
	private void initReceivers() {
		registerFinishReceiver();
	}

	private void registerFinishReceiver() {
		finishReceiver = new KnowSearchFinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Broadcasters must send exactly this action string for the receiver to fire.
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH");
		this.registerReceiver(finishReceiver, filter);
	}
	
	/**
	 * get runs the request and stores it in result; update reads that result, so update depends on
	 * get having run first.
	 */
	static class RecommendTagsListener extends AbTaskListener {

		RecommendKnowledgeRes result;
		final KnowSearchActivity activity;

		RecommendTagsListener(KnowSearchActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public void update() {
			if (!activity.isFinishing()) {
				// "100" is the success code; any other code shows the server's description as a
				// toast.
				if ("100".equalsIgnoreCase(result.getCode())) {
					activity.hotTagBlock.bindData(result);
				} else {
					ToastUtil.showLongToast(result.getDesc());
				}
			}
		}

		@Override
		public void get() {
			KnowApiClient service = KnowApiClient.getInstance(activity.getApplicationContext());
			BaseReq req = new BaseReq();
			result = (RecommendKnowledgeRes) service.getRecommendTags(req);
		}
	}

	static class SearchInputWatcher implements TextWatcher {

		final KnowSearchActivity activity;

		SearchInputWatcher(KnowSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any edit first resets the label to search.
			activity.searchButton.setText("搜索");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// afterTextChanged runs after onTextChanged. So deleting the last character sets "搜索"
			// and then, seeing length 0, overrides it with "取消".
			if(activity.searchInput.getText().length() == 0){
				activity.searchButton.setText("取消");
			}
			if(activity.changeCount == 0){
			
			}
			activity.changeCount++;
		}
	}

	static class HotTagNextListener implements OnNextClickListener {

		final KnowSearchActivity activity;

		HotTagNextListener(KnowSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onNextClick() {
			activity.pageNo++;// 请求后台
			// Re-runs the same taskItem, so RecommendTagsListener fetches again and rebinds the
			// hot tags.
			activity.taskQueue.execute(activity.taskItem);
		}
	}

	public static class KnowSearchFinishReceiver extends BroadcastReceiver {

		final KnowSearchActivity activity;

		public KnowSearchFinishReceiver(KnowSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores broadcasts that arrive while the screen is already closing.
			if (activity.isFinishing()) {
				return;
			}
			if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH")) {
				activity.finish();
			} 
		}
	}
}
