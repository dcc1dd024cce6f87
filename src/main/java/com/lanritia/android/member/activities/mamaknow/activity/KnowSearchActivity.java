package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHistoryBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHotBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.OnNextClickListener;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search entry screen. It keeps a cached, newest-first history of keywords, shows recommended hot
 * tags, and closes when the MAMAKNOW_SEARCH_FINISH broadcast arrives.
 */
public class KnowSearchActivity extends BaseActivity {
	private static final String TAG = "KnowSearchActivity";
	private KnowSearchActivity$KnowSearchFinishReceiver finishReceiver;
	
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
		// History is loaded before initViews so the history block can be bound as soon as it is
		// created.
		loadHistory();
		// Must run before initViews, which executes taskItem on the queue.
		initTask();
		initViews();
		initReceivers();
	}
	
	private void initTask() {
		taskQueue = AbTaskQueue.getInstance();
		if(taskItem==null)
			taskItem = new AbTaskItem();
		taskItem.listener = new KnowSearchActivity$1(this);
	}
	
	private void initViews(){
		// 8 is View.GONE.
		setRightButtonVisibility(8);
		setTitleText("搜索");
		searchInput = (EditText) findViewById(R.id.et_search_input);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		
		LinearLayout historyLayout = (LinearLayout) findViewById(R.id.ll_history_layout);
		TextView historyTitle =(TextView) findViewById(R.id.ll_history_title);
		historyBlock = new KnowTagHistoryBlock(historyLayout, historyTitle);
		
		LinearLayout hotTagLayout = (LinearLayout) findViewById(R.id.ll_hot_tag);
		hotTagBlock = new KnowTagHotBlock(hotTagLayout, true, "050305");
		searchInput.addTextChangedListener(new KnowSearchActivity$2(this));
		loadMoreCallback = new KnowSearchActivity$3(this);
		hotTagBlock.setListener(loadMoreCallback);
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
		// Reloads on every resume so keywords saved before opening the result list show up on
		// return.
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
			// The keyword is trimmed, so input made only of spaces counts as empty.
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
				// The text watcher sets the label to "取消" when the field becomes empty. With any
				// label other than "搜索", an empty search closes the screen instead of prompting.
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
	 * Reloads from the cache first so the new keyword merges with what is stored. It drops
	 * case-insensitive duplicates, puts the new tag first, caps the list at 50 and writes it back.
	 */
	private void saveHistory(SearchTagBean inputTag) {
		loadHistory();
		tagHistory = tagHistory==null?new ArrayList():tagHistory;
		if(tagHistory.size() > 0){
			for(int i = 0; i < tagHistory.size(); i++){
				if(inputTag.getName().equalsIgnoreCase(tagHistory.get(i).getName())){
					tagHistory.remove(i);
				}
			}
		}
		// Index 0 is always the latest search.
		tagHistory.add(0, inputTag);
		// keep at most 50 entries, dropping the oldest
		if(tagHistory.size() > 50){
			// Removing one entry is enough because each call adds only one. For example, 50 stored
			// plus 1 new gives 51, and the last one is dropped.
			tagHistory.remove(tagHistory.size() - 1);
		}
		historyRes = new SearchTagListRes();
		historyRes.setSearchTagBeanList(tagHistory);
		historyRes.setCode("100");
		// Same key pair that loadHistory reads.
		Mama100CacheUtil.save(historyRes, "knowTagHistory", "knowTagHistory");
	}
	private void loadHistory(){
		historyRes = Mama100CacheUtil
		  .get("knowTagHistory",
		    SearchTagListRes.class,
		    "knowTagHistory");
		// When nothing is cached, tagHistory keeps its previous value, which is null at first.
		// saveHistory then starts a new list.
		if(historyRes != null){
			tagHistory = historyRes.getSearchTagBeanList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration done in onCreate.
		this.unregisterReceiver(finishReceiver);
	}
	
	private void initReceivers() {
		registerFinishReceiver();
	}

	private void registerFinishReceiver() {
		finishReceiver = new KnowSearchActivity$KnowSearchFinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH");
		this.registerReceiver(finishReceiver, filter);
	}
	
}
