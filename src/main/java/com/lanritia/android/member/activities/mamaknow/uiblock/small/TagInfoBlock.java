/*
 * Shows up to three topic tags, the answer and read counts, and a follow button that can take the
 * place of the read counts. showFollow switches between the read layout and the button and stores
 * the FollowListener. setFollowState restyles the button only while it is visible, and a tap
 * reports the button's current label to the listener. A private search-history store keeps tag
 * records in a cache under a fixed key, newest first and capped at 50.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

import java.util.ArrayList;
import java.util.List;

public class TagInfoBlock implements UiBlockContent{

	private final View rootView;
	Context context;
	private String answerNum;
	private String readFlag;
	private TextView tagView1,tagView2,tagView3;
	private TextView answerNumView;
	private TextView readFlagView;
	Button followButton;
	private View readLayout;
	private List<Y_KnowTag> tags;
	/**
	 * Assigned only by showFollow with show true; hiding the button leaves the previous listener
	 * in place.
	 */
	FollowListener followListener;
	
	public TagInfoBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		
		tagView1 = (TextView) rootView.findViewById(R.id.tv_tag1);
		tagView2 = (TextView) rootView.findViewById(R.id.tv_tag2);
		tagView3 = (TextView) rootView.findViewById(R.id.tv_tag3);
		answerNumView = (TextView) rootView.findViewById(R.id.tv_answer_num);
		readFlagView = (TextView) rootView.findViewById(R.id.tv_read_flag);
		followButton = (Button) rootView.findViewById(R.id.btn_follow);
		readLayout = rootView.findViewById(R.id.rl_read);
		followButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (followListener != null) {
					// The flag is true when the label equals the one setFollowState(false) writes,
					// and false for the other label.
					followListener.onFollowChanged(followButton.getText().equals("关注"));
				}
			}
		});
	}

	/**
	 * @return the answerNum
	 */
	public String getAnswerNum() {
		return answerNum;
	}

	/**
	 * @return the readFlag
	 */
	public String getReadFlag() {
		return readFlag;
	}

	/**
	 * @param answerNum the answerNum to set
	 */
	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
		this.answerNumView.setText(TextUtils.isEmpty(answerNum)?"0" : answerNum);
	}

	/**
	 * @param readFlag the readFlag to set
	 */
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
		this.readFlagView.setText(TextUtils.isEmpty(readFlag)?"0" : readFlag);
	}

	/**
	 * @return the tags
	 */
	public List<Y_KnowTag> getTags() {
		return tags;
	}
	
	public void setFollowState(boolean follow) {
		// Call showFollow(true, ...) first; a state set while the button is hidden is not replayed
		// later.
		if (followButton != null && followButton.getVisibility() == View.VISIBLE) {
			if (follow) {
				followButton.setText("取消关注");
				followButton.setBackgroundResource(R.drawable.all_around_gray_transparent);
				followButton.setTextColor(context.getResources().getColor(R.color.b2_new));
			} else {
				followButton.setText("关注");
				followButton.setBackgroundResource(R.drawable.all_around_gold_btn);
				followButton.setTextColor(context.getResources().getColor(R.color.white));
			}
		}	
	}

	public void showFollow(boolean show, FollowListener fListener) {
		if (show) {
			this.followListener = fListener;
			readLayout.setVisibility(View.GONE);
			followButton.setVisibility(View.VISIBLE);
		} else {
			readLayout.setVisibility(View.VISIBLE);
			followButton.setVisibility(View.GONE);		
		}
		
	}
	
	public Y_KnowTag getTag(int index) {
		// The index is 1-based. With three tags, getTag(2) returns tags.get(1), while 0, 4 or any
		// index beyond the list size returns null.
		if (index <= 3 && index > 0) {
			if (tags == null || tags.isEmpty()) {
				return null;
			}
			int size = tags.size();
			if (index > size) {
				return null;
			} else {
				return tags.get(index -1);
			}
		}
		return null;
	}
	
	/**
	 * @param tags the tags to set
	 */
	public void setTags(final List<Y_KnowTag> tags) {
		this.tags = tags;
		if (tags == null || tags.isEmpty()) {
			tagView1.setVisibility(View.GONE);
			tagView2.setVisibility(View.GONE);
			tagView3.setVisibility(View.GONE);
		} else {
			int size = tags.size();
			bindTag(tags.get(0),tagView1);
			// For two tags, size-1 is 1, so tagView2 is bound; size-2 is 0, so tagView3 gets null
			// and is hidden. Tags past the third are never shown.
			bindTag(size-1>0?tags.get(1):null,tagView2);
			bindTag(size-2>0?tags.get(2):null,tagView3);
		}
	}
	
	private void bindTag(final Y_KnowTag tag, TextView tv) {
		if (tag != null) {
			tv.setText(tag.getName());
			tv.setVisibility(View.VISIBLE);
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
				}
			});
		}else{
			tv.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	private <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	private List<SearchTagBean> searchHistory;

	@Override
	public <T> void bindData(T data) {
		
	}
	
	private void saveSearchHistory(SearchTagBean tag){
		// Reloads the stored list before editing, so the new entry is merged with what the cache
		// holds rather than with an older in-memory copy.
		loadSearchHistory();
		if(searchHistory==null){
			searchHistory = new ArrayList<SearchTagBean>();;
		}
		
		if(searchHistory.size()>0){
			for(int i=0;i<searchHistory.size();i++){
				// Entries whose name matches, compared ignoring case, are removed before the tag
				// is inserted at the front.
				if(tag.getName().equalsIgnoreCase(searchHistory.get(i).getName())){
					searchHistory.remove(i);
				}
			}
		}
		searchHistory.add(0, tag);
		
		// Only one entry is dropped per save. This keeps the list at 50 as long as it never held
		// more before: adding a 51st item removes the last, oldest one.
		if(searchHistory.size()>50){
			searchHistory.remove(searchHistory.size() - 1);
		}
		
		SearchTagListRes res = new SearchTagListRes();
		res.setSearchTagBeanList(searchHistory);
		res.setCode("100");
		Mama100CacheUtil.save(res, "knowTagHistory", "knowTagHistory");
	}
	
	private void loadSearchHistory(){
		SearchTagListRes res = null;
		// A null result leaves searchHistory as it was.
		res = Mama100CacheUtil.get("knowTagHistory", SearchTagListRes.class, "knowTagHistory");
		if (res != null ) {
			searchHistory = res.getSearchTagBeanList();
		} 
	}

}
