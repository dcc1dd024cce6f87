/*
 * Backs a grid with a list of Y_KnowTag entries: the constructors set the list, addList and clear
 * change it in place, and getCount and getItem read it, with each row's id being its position.
 */
package com.lanritia.android.member.activities.mamaknow.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;

import java.util.ArrayList;
import java.util.List;

public class HotTagGridAdapter extends BaseAdapter {

	public HotTagGridAdapter(Activity act) {
		this.act = act;
	}
	
	/**
	 * Keeps the caller's list object itself, so later addList and clear calls change that same
	 * list.
	 */
	public HotTagGridAdapter(Activity act, List<Y_KnowTag> list) {
		this.act = act;
		tagList = list;
	}

	private List<Y_KnowTag> tagList = new ArrayList<Y_KnowTag>();

	private Activity act = null;

	public void addList(List<Y_KnowTag> list) {
		if (this.tagList != null) {
			this.tagList.addAll(list);
		}
	}

	public void clear() {
		if (this.tagList != null) {
			this.tagList.clear();
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (tagList != null) {
			count = tagList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null for any position.
		return tagList.size() == 0 ? null : tagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
