/*
 * Row holder for BaseListAdapter: it inflates a row layout once, stores itself as the row's tag,
 * and caches child views by id so later binds skip findViewById. Its setters return the holder so
 * calls can be chained.
 */
package com.lanritia.android.member.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private SparseArray<View> views;
	private View convertView;
	private int position;

	public ViewHolder(Context context, ViewGroup parent,int layoutId,int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		// Inflating against parent without attaching gives the row the parent's layout params and
		// leaves adding it to the list view.
		this. convertView = LayoutInflater.from(context).inflate(layoutId, parent,false);
		this.convertView.setTag(this);
	}
	public static ViewHolder get(Context context,View convertView, ViewGroup parent, int layoutId, int position){
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder(context, parent, layoutId, position);
		}else{
			// A recycled convertView must have come from this class, since its tag is cast to
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}
	
	/**
	 * 得到convertView对象
	 * @return
	 */
	public View getConvertView(){
		return convertView;
	}
	
	/**
	 * 在viewHolder里为ListView中的item添加子view
	 * @param viewId 子view的id
	 * @return 
	 */
	public <T extends View> T getView(int viewId){
		View view = views.get(viewId);
		// A missing id is looked up again on every call, because the stored null reads back as a
		// miss.
		if(view == null){
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T)view;
	}
	
	/**
	 * 给TextView添加文本内容
	 * @param viewId
	 * @param text
	 * @return  返回 this viewHolder 使该类中的方法 返回结果变得具有联系
	 */
	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		// A layout without this id is skipped silently instead of throwing.
		if (tv != null) {
			tv.setText(text);
		}
		return this;
	}
	
	
	/**
	 * 给ImageView添加图片内容
	 * @param viewId
	 * @param resId
	 * @return
	 */
	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView iv = getView(viewId);
		if (iv != null) {
			iv.setImageResource(resId);
		}
		return this;
	}
	
}
