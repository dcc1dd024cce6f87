/*
 * Horizontal row of page-indicator dots. initDotGroup stores the selected and unselected drawable
 * ids and builds the dots, after which setDotSelected moves the highlight. updateView uses the
 * stored ids, so initDotGroup must run before updateView is called on its own.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;

/**
 * 小圆点容器
 */
public class DotGroup extends LinearLayout{
	
	public static int DEFAULT_UNSELECTED_ID = R.drawable.index_page_point;
	public static int DEFAULT_SELECTED_ID = R.drawable.index_page_point_selected;
	
	private Context mContext;
	
	private int mSelectedId;
	private int mUnSelectedId;
	
	private int mSize;
	
	public DotGroup(Context context, AttributeSet attri) {
		super(context, attri);
		this.mContext = context;
	}
	
	public void initDotGroup(int unSelectedId ,int selectedId ,int size) {
		this.mUnSelectedId = unSelectedId;
		this.mSelectedId = selectedId;
		updateView(size);
	}
	
	/**
	 * Rebuilds exactly size dots, each with a 10-pixel right margin, and highlights the first; a
	 * size of 0 leaves the row empty.
	 */
	public void updateView(int size){
		this.mSize = size;
		setOrientation(HORIZONTAL);
		// 设置所有小圆点的样式
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 10;
		removeAllViews();
		
		for (int i = 0; i < size; i++) {
			ImageView iv = new ImageView(mContext);
			iv.setImageResource(mUnSelectedId);
			addView(iv, lp);
		}
		
		if(this.mSize != 0) {
			//第一个小圆点设置为选中样式
			ImageView iv1=(ImageView) getChildAt(0);
			iv1.setImageResource(mSelectedId);
		}
		
	}
	
	/**
	 * 设置被选中的小圆点的样式
	 * @param selectIndex
	 */
	public void setDotSelected(int selectIndex){
		//将所有小圆点置为未选中的样式
		for(int i=0;i<this.getChildCount();i++){
			// Every dot is reset first, so exactly one is highlighted afterward. selectIndex must
			// lie between 0 and the dot count minus one, since getChildAt returns null outside
			// that range.
			ImageView iv=(ImageView) getChildAt(i);
			iv.setImageResource(mUnSelectedId);
		}
		//指定某一个小圆点被选中
		ImageView iv=(ImageView) getChildAt(selectIndex);
		iv.setImageResource(mSelectedId);
	}
}
