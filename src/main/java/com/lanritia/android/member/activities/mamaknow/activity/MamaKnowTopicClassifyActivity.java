/*
 * Shows the list of top-level topic tags, which open topic question lists through
 * ClassifyListAdapter. onCreate starts a background fetch, then fills the list from a cached
 * response so something shows at once. When the fetch returns, TopicTagsListener.update() replaces
 * the adapter's tags and writes the new response back under the same cache keys that
 * loadCachedTags reads.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;

import java.util.List;

/**
 * 妈妈知道话题分类界面
 * 
 */
public class MamaKnowTopicClassifyActivity extends BaseActivity {
	Activity activity;
	private ListView listView;
	protected static final String DEFAULT_PAGE_SIZE = "10";
	
	ClassifyListAdapter adapter;
	private AbTaskPool taskPool;
	private AbTaskItem taskItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.mamaknow_topic_classify_layout);
		initViews();
		// The fetch is only queued here. The cached tags set just after normally appear first and
		// are overwritten when update() runs.
		loadTags();
		loadCachedTags();
	}
	
	private void initViews() {
		setTitleText("话题分类");
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ClassifyListAdapter(this);
		listView.setAdapter(adapter);
	}
	
	private void loadCachedTags() {
		// The cache name "MamaKnowHomeActivity" and key "SearchTagListRes" must match those used
		// in update(), or the cached tags will never be found.
		SearchTagListRes cachedResponse = Mama100CacheUtil.get("SearchTagListRes", SearchTagListRes.class,
				"MamaKnowHomeActivity");
		if (null != cachedResponse) {
			List<SearchTagBean> searchTagBeans = cachedResponse.getSearchTagBeanList();
			// A missing response or an empty tag list leaves the adapter as it was.
			if (null != searchTagBeans && !searchTagBeans.isEmpty()) {
				adapter.setTags(searchTagBeans);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 话题分类
	 */
	private void loadTags() {
		taskPool = AbTaskPool.getInstance();
		if (taskItem == null) {
			taskItem = new AbTaskItem();
		}
		
		// A new listener is attached each time, bound to this activity, before the reused task
		// item is executed.
		taskItem.listener = new TopicTagsListener(this);
		
		taskPool.execute(taskItem);
	}
	
	@Override
	public void onLeftButtonClick() {
		finish();
	}

	static class TopicTagsListener extends AbTaskListener
	{
	  SearchTagListRes result;

	  final MamaKnowTopicClassifyActivity activity;
  
	  TopicTagsListener(MamaKnowTopicClassifyActivity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public void get()
	  {
	    SearchTagListReq req = new SearchTagListReq();
	    // Requests the first page, page "0", of up to 10 tags at level 1.
	    req.setPageNo("0");
	    req.setPageSize("10");
	    req.setLevel(1);
	    this.result = (SearchTagListRes) KnowApiClient.getInstance(activity.activity.getApplicationContext()).getSearchTagList(req);
	  }
  
	  @Override
	  public void update()
	  {
	    // Does nothing if the screen is already closing, so a late response neither touches the
	    // adapter nor refreshes the cache.
	    if (activity.activity.isFinishing())
	      return;
	    activity.adapter.setTags(this.result.getSearchTagBeanList());
	    activity.adapter.notifyDataSetChanged();
	    // Saving after display means the next visit starts from this response.
	    Mama100CacheUtil.save(this.result, "SearchTagListRes", "MamaKnowHomeActivity");
	  }
	}
}
