/*
 * Drives a panel of recommended tags built from views already inside a given container: a title, a
 * grid and a bottom bar with a next button. bindData takes a RecommendKnowledgeRes, stores its
 * tags in the package-visible tags field and attaches a new HotTagAdapter. That adapter reads the
 * tags, the context and the listener back from this object. The next button forwards to the
 * OnNextClickListener given to setListener, and compact mode hides the bottom bar and makes the
 * background transparent.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendTagBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowTagHotBlock implements UiBlockContent {
	private static final String TAG = KnowTagHotBlock.class.getSimpleName();
	private final View rootView;
	private TextView titleView;
	private GridView tagGrid;
	private Button nextButton;
	private View bottomLayout;
	List<RecommendTagBean> tags;
	private HotTagAdapter adapter;
	private final boolean compact;
	final Context context;
	
	private String tagSource; 
	
	@SuppressWarnings("unused")
	private List<RecommendTagBean> tagHistory;
	public KnowTagHotBlock(View fragmentContainer,boolean compact,String tagSource) {
		rootView = fragmentContainer;
		context = rootView.getContext();
		this.compact=compact;
		this.tagSource=tagSource;
		initViews();
	}

	/**
	 * The container must hold tv_tag_top, gridview, bottom_ll and btn_next, or the calls below
	 * fail. In compact mode the title keeps the visibility the layout gave it.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_tag_top);
		tagGrid =  (GridView) findViewById(R.id.gridview);
		bottomLayout = findViewById(R.id.bottom_ll);
		nextButton = (Button) findViewById(R.id.btn_next);
		if(compact){
			bottomLayout.setVisibility(View.GONE);
			rootView.setBackgroundResource(R.color.transparent);
		}else{
			titleView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public <T> void bindData(T data) {
		if(!(data instanceof RecommendKnowledgeRes)||data==null){
			rootView.setVisibility(View.GONE);
			return;
		}
		RecommendKnowledgeRes res=(RecommendKnowledgeRes) data;
		showTags(res);
	}

	/**
	 * HotTagAdapter also reads this field; a non-null value lets a tapped tag finish the Activity.
	 */
	OnNextClickListener listener;
	public void setListener(OnNextClickListener listener) {
		this.listener = listener;
	}


	private void showTags(RecommendKnowledgeRes res) {
		tags = res.getTags();

		if(tags!=null&&tags.size()>0){
			
			rootView.setVisibility(View.VISIBLE);
			// A fresh adapter on every bind picks up the new list. An empty or null list hides the
			// block and shows a toast instead.
			adapter = new HotTagAdapter(this);
			tagGrid.setAdapter(adapter);
		}else{
			rootView.setVisibility(View.GONE);
			ToastUtil.showLongToast("返回标签列表为空！");
		}
		
		// The listener is checked at click time, so setListener may be called after bindData.
		nextButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNextClick();
				}
			}
		});
	}
	
	public void setVisibility(int visibility) {
		if(rootView!=null){
			rootView.setVisibility(visibility);
		}
	}
	@Override
	public View getView() {
		return rootView;
	}

	public <T extends View> T findViewById(int id) {
		return (T) rootView.findViewById(id);
	}


	private void saveTagHistory(RecommendTagBean tagBean) {
		loadTagHistory();
		tagHistory = tagHistory == null ? new ArrayList<RecommendTagBean>()
				: tagHistory;
		// Keeps the history most recent first: a matching entry (same text, ignoring case) is
		// removed, and the tag goes in at index 0. When that makes 51 entries, the last one is
		// dropped, capping the list at 50.
		if (tagHistory.size() > 0) { // 如果包含了某个元素，则移除再加入
			for (int i = 0; i < tagHistory.size(); i++) {
				if (tagBean.getText().equalsIgnoreCase(tagHistory.get(i).getText()))
					tagHistory.remove(i);
			}
		}
		tagHistory.add(0, tagBean); // add the first
		if(tagHistory.size()>50){
			tagHistory.remove(tagHistory.size() - 1);
		}
		
		//缓存搜索框的数据
		SearchTagListRes res2=new SearchTagListRes();
		res2.setCode("100");
		Mama100CacheUtil.save(res2,
				"knowTagHistory",
				"knowTagHistory");
	}
	
//	读取缓存的标签历史
	@SuppressWarnings("unused")
	private void loadTagHistory(){
		 //获取全局缓存中搜索框的数据
		SearchTagListRes res=Mama100CacheUtil.get("knowTagHistory", SearchTagListRes.class, "knowTagHistory");
	}
}
