/*
 * Lets a user pick essence labels. bindData fills up to two GridViews from the first two groups of
 * a LabelGroupRes, each through a LabelAdapter that reports check changes back here. Checked
 * labels accumulate in selectedLabels, which getSelectedIds and getSelectedNames join into
 * comma-separated strings. When the response is null or has no groups, the block is marked empty.
 * Inside KnowQuestionDetailActivity, the essence dialog is then dismissed with a failure toast.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.adapter.LabelAdapter;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.LabelBean;
import com.lanritia.android.member.bean.LabelGroupBean;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowSetEssenceBlock implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, UiBlockContent {
	private final View rootView;
	private Context context;
	private TextView labelTitle1;
	private GridView labelGrid1;
	private TextView labelTitle2;
	private GridView labelGrid2;
	private List<LabelBean> selectedLabels = new ArrayList<LabelBean>();
	/**
	 * True until a response with at least one label group is bound; callers check it through
	 * isEmpty.
	 */
	private boolean empty = true;

	public KnowSetEssenceBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		initViews();
	}

	// 初始化控件
	private void initViews() {

		this.labelTitle1 = (TextView) rootView.findViewById(R.id.tv_label1);
		this.labelGrid1 = (GridView) rootView.findViewById(R.id.gridview1);
		this.labelTitle2 = (TextView) rootView.findViewById(R.id.tv_label2);
		this.labelGrid2 = (GridView) rootView.findViewById(R.id.gridview2);
	}

	public boolean isEmpty() {
		return this.empty;
	}

	@Override
	public <T> void bindData(T data) {
		if (data == null) {
			this.empty = true;
			showLoadError();
		} else {
			// Data of any other type is ignored and leaves both the views and the empty flag
			// unchanged.
			if (data instanceof LabelGroupRes) {
				LabelGroupRes res = (LabelGroupRes) data;
				if (res != null && res.getLabelGroupList() != null
						&& res.getLabelGroupList().size() > 0) {
					this.empty = false;
					LabelGroupBean lb = res.getLabelGroupList().get(0);
					labelTitle1.setText(lb.getName());
					LabelAdapter labelAd = new LabelAdapter(context,
							lb.getLabels(), R.layout.power_essence_label);
					labelAd.setCheckedListener(this);
					labelGrid1.setAdapter(labelAd);
					// A second group fills the second title and grid; with only one group those
					// views are hidden. Groups past the second are not shown.
					if (res.getLabelGroupList().size() > 1) {
						LabelGroupBean lb2 = res.getLabelGroupList().get(1);
						labelTitle2.setText(lb2.getName());
						LabelAdapter labelAd2 = new LabelAdapter(context,
								lb2.getLabels(), R.layout.power_essence_label);
						labelAd2.setCheckedListener(this);
						labelGrid2.setAdapter(labelAd2);
						labelTitle2.setVisibility(View.VISIBLE);
						labelGrid2.setVisibility(View.VISIBLE);
					} else {
						labelTitle2.setVisibility(View.GONE);
						labelGrid2.setVisibility(View.GONE);
					}
				} else {
					this.empty = true;
					showLoadError();
				}
			}
		}
	}

	/**
	 * Acts only when the block's context is a KnowQuestionDetailActivity; in any other host the
	 * failure shows nothing.
	 */
	private void showLoadError() {
		if (context instanceof KnowQuestionDetailActivity) {
			KnowQuestionDetailActivity qdActivity = (KnowQuestionDetailActivity) context;
			if (qdActivity != null) {
				qdActivity.dismissEssenceDialog();
				ToastUtil.showShortToast("获取精华标标签数据失败,请稍后再试！",
						qdActivity);
			}
		}
	}

	@Override
	public View getView() {
		return this.rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gridview1:
			break;
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The label comes from the button's R.id.first_tag tag; a missing tag is ignored.
		updateSelection(isChecked, (LabelBean) buttonView.getTag(R.id.first_tag));
	}

	/**
	 * Keeps each label at most once, in check order; matching uses LabelBean.equals through
	 * indexOf.
	 */
	private void updateSelection(boolean isChecked, LabelBean lb) {
		if (lb == null) {
			return;
		}
		if (isChecked) {
			if (selectedLabels.indexOf(lb) < 0) {
				selectedLabels.add(lb);
			}
		} else {
			final int index = selectedLabels.indexOf(lb);
			if (index >= 0) {
				selectedLabels.remove(index);
			}
		}
	}
	/**
	 * Returns the live list, so later check changes show up in it.
	 */
	public List<LabelBean> getSelectedLabels(){
		return this.selectedLabels;
	}
	/**获取选中的标签ID*/
	public String getSelectedIds() {
		String lableIds = "";
		for (LabelBean label : selectedLabels) {
			lableIds = label.getId() + "," + lableIds;
		}
		if (!TextUtils.isEmpty(lableIds) && lableIds.endsWith(",")) {
			lableIds = lableIds.substring(0, lableIds.length() - 1);
		}
		return lableIds;
	}
	/**获取选中的标签名字*/
	public String getSelectedNames(){
		String lableNames = "";
		for (LabelBean label : selectedLabels) {
			lableNames = label.getName() + "," + lableNames;
		}
		if (!TextUtils.isEmpty(lableNames) && lableNames.endsWith(",")) {
			lableNames = lableNames.substring(0, lableNames.length() - 1);
		}
		return lableNames;
	}
}
