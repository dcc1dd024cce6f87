/*
 * Shows labels as checkable tags in a full-screen popup and reports the ids of the checked tags
 * when the confirm view is tapped. selectedTags holds the current selection: setSelectedLabels
 * seeds it, addLabels reads it to pre-check matching tags, and tag check changes add to it or
 * remove from it. setSelectedLabels therefore has to run before addLabels for a pre-selection to
 * appear.
 */
package com.lanritia.android.member.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.LabelBean;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.widget.tagview.OnTagCheckedChangedListener;
import com.lanritia.android.member.widget.tagview.OnTagClickListener;
import com.lanritia.android.member.widget.tagview.Tag;
import com.lanritia.android.member.widget.tagview.TagListView;
import com.lanritia.android.member.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectLabelPopupWindow extends PopupWindow implements
		OnClickListener,OnTagCheckedChangedListener,OnTagClickListener{
	final String TAG="SelectLabelPopupWindow";
	private View contentView;
	private TagListView tagListView;
	private OnClickConfirmListener confirmListener;
	public interface OnClickConfirmListener{
		void onClick(String ids);
	}
	private Context context;
	
	private List<Tag> selectedTags =new ArrayList<Tag>();
	public SelectLabelPopupWindow(Context context) {
		super(context);
		this.context=context;
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pop_win_select_label, null);
		contentView.findViewById(R.id.delView).setOnClickListener(this);
		contentView.findViewById(R.id.confirmBtn).setOnClickListener(this);
		
		tagListView = (TagListView)contentView.findViewById(R.id.tagview);
		tagListView.setTagViewTextColorRes(R.color.selector_white_to_b10_new);
		// The tag scroll area is 52% of the screen height, so 1920 px gives 998. The params object
		// is changed in place before the view is laid out.
		int tagHight = (int) (0.52*DensityUtil.getDisplayMetrics(context).heightPixels);
		ScrollView scrollView = (ScrollView)contentView.findViewById(R.id.tagScorllview);
		LayoutParams layoutParams = scrollView.getLayoutParams();
		layoutParams.height = tagHight;
		tagListView.setOnTagCheckedChangedListener(this);
		tagListView.setOnTagClickListener(this);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
		this.setHeight(LayoutParams.MATCH_PARENT);// 设置弹出窗体的高
		this.setFocusable(true);// 设置弹出窗体可点击，必须
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xe0000000);//半透明背景
		this.setBackgroundDrawable(dw);
	}
	/**
	 * A tag starts checked when any selected tag has the same id. Tags are appended to any already
	 * in the view.
	 */
	public void addLabels(List<LabelBean> labels){
		for (LabelBean labelBean : labels) {
			Tag tag = new Tag();
			tag.setId(labelBean.getId());
			tag.setTitle(labelBean.getName());
			tag.setBackgroundResId(R.drawable.tag_item_bg);
			// 如果是已选中的,status设为选中状态
			for (Tag selectedBean : selectedTags) {
				if(labelBean.getId()==selectedBean.getId()){
					tag.setChecked(true);
				}
			}
			tagListView.addTag(tag, true);
		}
	}
	
	
	
	public void setConfirmListener(OnClickConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	
	/**
	 * Confirm only reports the ids and leaves the window open; delView is the control that closes
	 * it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delView:
			dismiss();
			break;
		case R.id.confirmBtn:
			if(confirmListener!=null)
				confirmListener.onClick(getSelectedIds());
			break;
		}
	}

	@Override
	public void onTagCheckedChanged(TagView tagView, Tag tag) {
		// Unchecking removes every selected entry with a matching id, not only the same object.
		// Seed entries from setSelectedLabels and duplicates are therefore removed as well.
		if(tagView.isChecked()){
			this.selectedTags.add(tag);
		}else{
			for (Iterator<Tag> iterator = selectedTags.iterator(); iterator.hasNext();) {
				Tag selectTag = iterator.next();
				if(selectTag.getId()==tag.getId()){
					iterator.remove();
				}
			}
		}
	}
	@Override
	public void onTagClick(TagView tagView, Tag tag) {
		
	}
	
	/**
	 * Each id is prepended, so ids come out newest first: selecting 3 then 7 gives "7,3". The
	 * trailing comma left by the first id is cut off, and no selection gives an empty string.
	 */
	public String getSelectedIds(){
		String ids="";
		if(this.selectedTags==null||selectedTags.isEmpty())
			return ids;
		for(Tag tag:selectedTags){
			ids=tag.getId()+","+ids;
		}
		if(!TextUtils.isEmpty(ids)&&ids.endsWith(",")){
			ids=ids.substring(0, ids.length()-1);
		}
		return ids;
	}
	
	/**
	 * Built the same way as getSelectedIds, so titles also come out newest first.
	 */
	public String getSelectedTitles(){
		String titles="";
		for(Tag tag:selectedTags){
			titles=tag.getTitle()+","+titles;
		}
		if(!TextUtils.isEmpty(titles)&&titles.endsWith(",")){
			titles=titles.substring(0, titles.length()-1);
		}
		return titles;
	}
	
	/**
	 * Null or empty input resets the selection to an empty list. Otherwise the beans are appended
	 * to the current selection without clearing it, so repeated calls accumulate.
	 */
	public void setSelectedLabels(List<LabelBean> beans){
		if(this.selectedTags==null||beans==null||beans.isEmpty()){
			this.selectedTags=new ArrayList<Tag>();
			return;
		}
		for(LabelBean bean:beans){
			Tag tag = new Tag();
			tag.setId(bean.getId());
			tag.setTitle(bean.getName());
			this.selectedTags.add(tag);
		}
	}
	
}
