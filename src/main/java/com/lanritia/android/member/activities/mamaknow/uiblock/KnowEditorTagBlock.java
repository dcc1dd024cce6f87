/*
 * Shows searched tags in a pull-to-refresh list and keeps the user's chosen tags in selectedTags.
 * bindData turns a SearchTagListRes into Y_KnowTag items and pre-selects any item whose id equals
 * presetTagId; any other input hides the block. Tapping a list item selects it, or replaces the
 * tag picked by the last tap, or deselects it, depending on multiSelect. addTags also puts
 * removable chips into tagContainer. Every change calls notifyDataSetChanged on the adapter, which
 * is built with this block.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class KnowEditorTagBlock implements View.OnClickListener, UiBlockContent {

	private static final String TAG = "KnowEditorTagBlock";
	private final View rootView;

	final Context context;

	LinearLayout tagContainer;
	private PullListController tagList;

	/**
	 * Filled by bindData from the latest search response.
	 */
	List<Y_KnowTag> searchResults;
	TagAdapter tagAdapter;
	/**
	 * Exposed through the getter and setter; the setter replaces the list reference. The
	 * item-click handler and bindData recreate it if it is null.
	 */
	List<Y_KnowTag> selectedTags = new ArrayList<Y_KnowTag>();
	/**
	 * The tag most recently picked by a tap or by preset matching; the next tap on an unselected
	 * item removes this one from selectedTags.
	 */
	Y_KnowTag selectedTag;
	private String presetTagId;
	boolean multiSelect = false;

	public KnowEditorTagBlock(View rootView) {
		this.rootView = rootView;
		this.context = this.rootView.getContext();
		initViews();
	}
	
	public void setPresetTagId(String id){
		this.presetTagId = id;
	}

	public List<Y_KnowTag> getSelectedTags() {
		return selectedTags;
	}

	public void setSelectedTags(List<Y_KnowTag> selectedTags) {
		this.selectedTags = selectedTags;
	}

	public void setVisible(int visible) {
		if (rootView != null) {
			rootView.setVisibility(visible);
		}
	}

	/**
	 * Adds each tag to selectedTags and a chip to tagContainer without checking for duplicates; a
	 * null or empty list does nothing and skips the refresh.
	 */
	public void addTags(List<Y_KnowTag> tags) {
		if (tags != null && tags.size() > 0) {
			for (Y_KnowTag knowTag : tags) {
				selectedTags.add(knowTag);
				addTagView(knowTag);
			}
			tagAdapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		tagContainer = findView(R.id.ll_tag_content);
		tagList = new PullListController((AbPullListView) findView(R.id.mListView));
		tagAdapter = new TagAdapter(this);
		tagList.setAdapter(tagAdapter);

		tagList.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Y_KnowTag knowTag = (Y_KnowTag) parent.getAdapter().getItem(
						position);
				// Tags are matched by id, not by reference. On a match knowTag is swapped for the
				// stored instance, so remove() below removes that exact object.
				boolean b = false;
				for (Y_KnowTag selectedTag : getSelectedTags()) {
					if (selectedTag.getId().equals(knowTag.getId())) {
						b = true;
						knowTag = selectedTag;
						break;
					}
				}
				// In single-select mode, tapping a tag that is already selected deselects it and
				// removes its chip, if addTags gave it one; in multi-select mode it stays as it is.
				if (b && !multiSelect) {
					selectedTags.remove(knowTag);
					removeTagView(knowTag);
					tagAdapter.notifyDataSetChanged();
				} else if (!b) {
					if (selectedTags == null) {
						selectedTags = new ArrayList<Y_KnowTag>();
					}
					// Example: after a tap on A the selection is [A]. A tap on B removes A,
					// because it is selectedTag, and adds B, giving [B]. Chips added by addTags
					// are not selectedTag, so they stay.
					if (selectedTags.size() < 1) {
						selectedTag = knowTag;
						selectedTags.add(knowTag);
						tagAdapter.notifyDataSetChanged();
					} else {
						selectedTags.remove(selectedTag);
						selectedTag = knowTag;
						selectedTags.add(knowTag);
						tagAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void addTagView(final Y_KnowTag knowTag) {
		final View child = View.inflate(context, R.layout.mamaknow_tag_add_tv, null);
		// The chip's view id is the numeric tag id so removeTagView can find it later; a
		// non-numeric id throws NumberFormatException.
		child.setId(Integer.parseInt(knowTag.getId()));
		TextView tagText = (TextView) child.findViewById(R.id.tv_add_tag);
		tagText.setText(knowTag.getName());
		tagText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a chip removes that tag from the selection and the chip from the
				// container.
				selectedTags.remove(knowTag);
				tagContainer.removeView(child);
				tagAdapter.notifyDataSetChanged();
			}
		});
		tagContainer.addView(child);
	}

	private void removeTagView(Y_KnowTag knowTag) {
		View view = findChildView(tagContainer, Integer.parseInt(knowTag.getId()));
		tagContainer.removeView(view);
	}

	@Override
	public <T> void bindData(T data) {
		// instanceof is false for null, so null input also hides the block.
		if (data instanceof SearchTagListRes && data != null) {
			SearchTagListRes tagList = (SearchTagListRes) data;

			searchResults = Y_KnowTag.fromSearchTagListRes(tagList);
			for (Y_KnowTag knowTag : searchResults) {
				Log.i(TAG, "knowTag.getId()--" + knowTag.getId());
				Log.i(TAG, "knowTag.getName()--" + knowTag.getName());
				// Matching is by exact id; nothing matches while presetTagId is empty.
				if(!TextUtils.isEmpty(presetTagId)&&knowTag.getId().equals(presetTagId)){
					if (selectedTags == null) {
						selectedTags = new ArrayList<Y_KnowTag>();
					}
					selectedTag = knowTag;
					selectedTags.add(knowTag);
				}
			}
			tagAdapter.notifyDataSetChanged();
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	@Override
	public View getView() {
		return rootView;
	}

	public <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	public <T extends View> T findChildView(View parentView,int id) {
		return (T) parentView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
	}

	public void setRefreshEnabled(boolean enable) {
		tagList.setPullRefreshEnabled(enable);
	}

	public void setLoadMoreEnabled(boolean enable) {
		tagList.setPullLoadEnabled(enable);
	}
	
	public void setMultiSelect(boolean multiSelect){
		this.multiSelect = multiSelect;
	}
}
