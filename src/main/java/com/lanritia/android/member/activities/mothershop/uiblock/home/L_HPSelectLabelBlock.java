/*
 * Shows the labels of the first label group as checkable tags, keeps the checked ones in
 * selectedTags, and on confirm reports their ids joined by commas. setSelectedLabels seeds
 * selectedTags with ids picked earlier. bindData then rebuilds the tag list, checks tags whose ids
 * are already selected and trims selectedTags to those tags. onTagCheckedChanged keeps
 * selectedTags in step with user taps. Confirm, cancel, a null bind and an empty group all close
 * the label dialog through the host activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.LabelBean;
import com.lanritia.android.member.bean.LabelGroupBean;
import com.lanritia.android.member.widget.popup.SelectLabelPopupWindow.OnClickConfirmListener;
import com.lanritia.android.member.widget.tagview.OnTagCheckedChangedListener;
import com.lanritia.android.member.widget.tagview.Tag;
import com.lanritia.android.member.widget.tagview.TagListView;
import com.lanritia.android.member.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class L_HPSelectLabelBlock implements OnClickListener,UiBlockContent,OnTagCheckedChangedListener {

	/**
	 * Tags currently checked, compared by id only, so entries from setSelectedLabels and tags from
	 * the list count as the same label.
	 */
	private List<Tag> selectedTags = new ArrayList<Tag>();
	
	private TagListView tagListView;

	private final View view;
	private Context context;

	OnClickConfirmListener listener ;
	
	public L_HPSelectLabelBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}
	private void initViews() {
		tagListView = (TagListView) view.findViewById(R.id.tagview);
		tagListView.setTagViewTextColorRes(R.color.selector_gray_to_b10_new);
		tagListView.setOnTagCheckedChangedListener(this);
		
		view.findViewById(R.id.btn_confirm).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}
	@Override
	public <T> void bindData(T t) {
		// A value of any other type is ignored and changes nothing.
		if (t == null) {
			dismissHost();
		} else if (t instanceof LabelGroupRes) {
			LabelGroupRes res = (LabelGroupRes) t;
			if (res != null && res.getLabelGroupList() != null && res.getLabelGroupList().size() > 0) {
				LabelGroupBean bean = res.getLabelGroupList().get(0);
				// Clearing first keeps a rebind from adding a second set of tags after the first.
				if (tagListView.getChildCount() > 0) {
    				tagListView.removeAllViews();
    			}
				
	    		addTags(bean.getLabels());
			} else {
				dismissHost();
			}
		}
	}
	
	/**
	 * For each label, a gray tag is made and checked when its id is already in selectedTags. After
	 * the loop, selectedTags holds only these new tag objects, so ids not in this group are
	 * dropped. With selected ids 2 and 9 and labels 2, 3 and 4, only the tag for 2 remains.
	 */
	private void addTags(List<LabelBean> list) {
		List<Tag> checkedTags = new ArrayList<Tag>();
		for (LabelBean bean : list) {
			Tag tag = new Tag();
			tag.setId(bean.getId());
			tag.setTitle(bean.getName());
			tag.setBackgroundResId(R.drawable.tag_item_gray_bg);
			
			// 设置已经选中的
			for (Tag t : selectedTags) {
				if (bean.getId() == t.getId()) {
					tag.setChecked(true);
					checkedTags.add(tag);
					break;
				}
			}
			
			tagListView.addTag(tag, true);
		}
		
		// 清空已经选择的标签
		selectedTags.clear();
		selectedTags.addAll(checkedTags);
	}
	
	/**
	 * Only acts when the view's context is MotherShopHomeActivityNew; in any other context nothing
	 * closes.
	 */
	private void dismissHost() {
		if (context instanceof MotherShopHomeActivityNew) {
			MotherShopHomeActivityNew host = (MotherShopHomeActivityNew) context ;
			if (host != null) {
				host.dismissLabelDialog();
			}
		}
	}

	@Override
	public View getView() {
		return view;
	}
	
	public void setConfirmListener(OnClickConfirmListener listener) {
		this.listener = listener;
	}
	@Override
	public void onTagCheckedChanged(TagView view, Tag tag) {
		// Unchecking removes every entry with the tag's id, not just the first.
		if (view.isChecked()) {
			selectedTags.add(tag);
		} else {
			// 去掉这个标签
			Iterator<Tag> iterator = selectedTags.iterator();
			while (iterator.hasNext()) {
				Tag t = iterator.next();
				if (t.getId() == tag.getId()) {
					iterator.remove();
				}
			}
		}
	}
	/**
	 * A null or empty list resets the selection. A non-empty list is appended to the existing
	 * selection without clearing it, and it must come before bindData for the matching tags to
	 * show as checked.
	 */
	public void setSelectedLabels(List<LabelBean> labelBeans) {
		if (selectedTags == null || labelBeans == null || labelBeans.isEmpty()) {
			selectedTags = new ArrayList<Tag>();
		} else {
			for (LabelBean bean : labelBeans) {
				Tag tag = new Tag();
				tag.setId(bean.getId());
				tag.setTitle(bean.getName());
				selectedTags.add(tag);
			}
		}
	}
	
	/**
	 * 将选中的标签ID联接
	 */
	private String joinSelectedIds() {
		// Each id goes in front of the string built so far, so the order is reversed. Ids 3 then 5
		// give "3,", then "5,3,", and trimming the last comma gives "5,3". An empty selection
		// returns an empty string.
		String ids = "";
		if (selectedTags == null || selectedTags.isEmpty()) {
			return ids;
		}
		Iterator<Tag> iterator = selectedTags.iterator();
		while (iterator.hasNext()) {
			Tag t = iterator.next();
			ids = t.getId() + "," + ids ;
		}
		if (! TextUtils.isEmpty(ids) && ids.endsWith(",")) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The listener hears only about a non-empty selection, and the dialog closes either
			// way.
			if (! TextUtils.isEmpty(joinSelectedIds())) {
				if (listener != null) {
					listener.onClick(joinSelectedIds());
				}
			}
			dismissHost();
			break;
		case R.id.btn_cancel:
			dismissHost();
			break;
		default:
			break;
		}
	}
}
