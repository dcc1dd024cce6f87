/*
 * Feeds home-page special-sale sections to a list view. Each row is a full-width RelativeLayout
 * hosting a HomeSpecialSalesBlock. The block is kept in the row's tag, so a recycled row is
 * rebound to the section at its new position rather than rebuilt.
 */
package com.lanritia.android.member.activities.mothershop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesComponentBean;
import com.lanritia.android.member.activities.mothershop.uiblock.home.HomeSpecialSalesBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页特卖专区列表：每一行是一个专区组件，由HomeSpecialSalesBlock排版
 */
public class SpecialSalesListAdapter extends BaseAdapter {

	private final Context context;
	private final int screenWidth;
	/**
	 * Starts empty and is never null, so getCount and getItem need no null checks.
	 */
	private List<SpecialSalesComponentBean> salesComponents = new ArrayList<SpecialSalesComponentBean>();

	public SpecialSalesListAdapter(Context context, int screenWidth) {
		this.context = context;
		this.screenWidth = screenWidth;
	}

	/**
	 * null清空列表
	 */
	public void setSalesComponents(List<SpecialSalesComponentBean> components) {
		// The caller's list is kept by reference, so later edits to it show up the next time
		// getView runs.
		salesComponents = components == null ? new ArrayList<SpecialSalesComponentBean>() : components;
	}

	@Override
	public int getCount() {
		return salesComponents.size();
	}

	@Override
	public Object getItem(int position) {
		return salesComponents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout row;
		HomeSpecialSalesBlock block;
		if (convertView == null) {
			row = new RelativeLayout(context);
			// AbsListView.LayoutParams gives the row the screen width passed in and a height that
			// wraps the block; list rows take this params type.
			row.setLayoutParams(new AbsListView.LayoutParams(screenWidth, AbsListView.LayoutParams.WRAP_CONTENT));
			block = new HomeSpecialSalesBlock(row);
			// Any convertView that reaches the else branch must be a row this adapter built,
			// because it is cast to RelativeLayout and its tag to HomeSpecialSalesBlock.
			row.setTag(block);
		} else {
			row = (RelativeLayout) convertView;
			block = (HomeSpecialSalesBlock) row.getTag();
		}
		// Binding runs on both the new-row and reused-row paths, so a recycled row never keeps the
		// previous section's data.
		block.bindData(salesComponents.get(position));
		return row;
	}
}
