/*
 * Backs a list of goods categories, showing each category's name and description in a recycled
 * row. addList appends beans and, for each one, records the local image path from a cache check in
 * localPaths at the matching index. clear empties both lists together, and getView reads only
 * list.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.businesslayer.db.ComImgCacheManager;
import com.lanritia.android.member.db.ComImgCacheTable;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryChildListAdapter extends BaseAdapter {

	private final List<GoodsCategoryResBean> list = new ArrayList<GoodsCategoryResBean>();
	private final List<String> localPaths = new ArrayList<String>();

	private final LayoutInflater inflater;

	private final Context context;

	public GoodsCategoryChildListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * A null or empty argument is ignored rather than failing.
	 */
	public void addList(List<GoodsCategoryResBean> entityList) {
		if(entityList!=null&&entityList.size()>0){
			list.addAll(entityList);
			for(GoodsCategoryResBean bean:entityList){
				ComImgCacheTable comImgCacheTable = new ComImgCacheTable();
				ComImgCacheManager.getInstance(context).checkImgCache(bean.getImgUrl(), comImgCacheTable);
				localPaths.add(comImgCacheTable.getLocalImgPath());
			}
		}
	}

	public List<GoodsCategoryResBean> getList() {
		return list;
	}

	/**
	 * Clearing both lists at once keeps localPaths index-aligned with list.
	 */
	public void clear() {
		if(list != null && list.size() > 0){
			list.clear();
		}
		if(localPaths != null && localPaths.size() > 0){
			localPaths.clear();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself, so the same id can refer to a different category after the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderMenu viewHolderMenu;
		// The holder is built once per inflated row and read back from the tag when a view is
		// recycled.
		if (convertView == null) {
			viewHolderMenu = new ViewHolderMenu();
			convertView = inflater.inflate(R.layout.goods_category_item2, null);
			viewHolderMenu.textView_title = (TextView) convertView.findViewById(R.id.textView_title);
			viewHolderMenu.textView_desc = (TextView) convertView.findViewById(R.id.textView_desc);
			convertView.setTag(viewHolderMenu);
		} else {
			viewHolderMenu = (ViewHolderMenu) convertView.getTag();
		}
		
		// Both text fields are set on every call so a recycled row never keeps text from an
		// earlier category.
		viewHolderMenu.textView_title.setText(list.get(position).getCategoryName());
		viewHolderMenu.textView_desc.setText(list.get(position).getDesc());
		
		return convertView;
	}

	/**
	 * Holds the title and description views found when the row was inflated.
	 */
	class ViewHolderMenu {
		TextView textView_title;
		TextView textView_desc;
	}
}
