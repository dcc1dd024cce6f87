/*
 * Shows a family member's children as grid cells followed by one extra trailing cell for adding a
 * child, and reports taps back to the host through ButtonRowClickHandler. getCount reserves the
 * slot after the last child for that add cell, and getView binds each recycled cell as either a
 * child (age, shortened name, gender icon) or the add cell. A tap on a child asks the host to edit
 * it, a tap on the add cell asks it to add one while fewer than three children exist, and a long
 * press on a child passes that child on. setListViewHeightBasedOnChildren measures one cell and
 * fixes the GridView's height from the item count.
 */
package com.lanritia.android.member.adapter.profile;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;

import java.util.ArrayList;
import java.util.List;

public class AdapterGridViewBaby extends BaseAdapter{
	

	/**
	 * Implemented by the host screen; getView's listeners are its only callers here.
	 */
	public interface ButtonRowClickHandler {

        public void onBtnClickEdit(Child editChild);

        public void onBtnClickAdd();
        
        public  void onBtnLongClicked(Child child);
    } 

	final private  ButtonRowClickHandler mClickListener;
	/**
	 * When a non-empty list is passed, the caller's own list object is kept rather than copied; a
	 * null or empty argument leaves this fresh empty list.
	 */
	private  List<Child> childs = new ArrayList<Child>();
	private final Activity mActivity;

    public AdapterGridViewBaby(Activity activity, List<Child> _childs,  ButtonRowClickHandler mClickListener) { 
    	 if(_childs != null && !_childs.isEmpty())
    	 {
    		 childs = _childs;
    	 }
    	this.mActivity = activity;
    	this.mClickListener = mClickListener;
    }

    @Override
    public int getCount() { 
        // The extra slot is the add cell at index childs.size(): with 2 children, count is 3,
        // positions 0 and 1 are children and 2 is the add cell.
        return childs.size()+1;
    }

    @Override
    public Child getItem(int position) { 
        // Valid only for child positions; passing the add-cell position goes past the end of the
        // list.
        return childs.get(position);
    }

    @Override
    public long getItemId(int position) { 
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {   
    	ViewHolderBaby viewHolderBaby;
    	if (convertView == null) { 
    		convertView = (LayoutInflater.from(mActivity).inflate(R.layout.edit_profile_baby_item, null));
    		viewHolderBaby = new ViewHolderBaby();
    		viewHolderBaby.imageView_baby_icon =  (ImageView) convertView.findViewById(R.id.imageView_baby_icon);
    		viewHolderBaby.textView_baby_age = (TextView) convertView.findViewById(R.id.textView_baby_age);
    		viewHolderBaby.textView_baby_name = (TextView) convertView.findViewById(R.id.textView_baby_name);
    		viewHolderBaby.relativeLayout_main =  (RelativeLayout) convertView.findViewById(R.id.relativeLayout_main);
    		// Saved once per inflated view so that a recycled add cell, whose background was
    		// replaced, can get the normal look back when rebound to a child.
    		viewHolderBaby.defaultBackground = viewHolderBaby.relativeLayout_main.getBackground();
    		
    		 convertView.setTag( viewHolderBaby);
    	} 
    	else { 
    		viewHolderBaby = (ViewHolderBaby) convertView.getTag();
    	}
    	if(position == childs.size())
    	{
    		// A count of 4 means three children are already shown, so the whole add cell is
    		// hidden.
    		if(getCount()>=4)
        	{
        		viewHolderBaby.relativeLayout_main.setVisibility(View.GONE);
        	} else
        	{
        		 viewHolderBaby.relativeLayout_main.setBackgroundResource(R.drawable.list_add_baby_bg);
        	}
    		 viewHolderBaby.imageView_baby_icon.setVisibility(View.GONE);
    		 viewHolderBaby. textView_baby_age.setVisibility(View.GONE);
    		 viewHolderBaby.textView_baby_name.setVisibility(View.GONE);
    	} 
    	else
    	{
    		// Every attribute is reset here because convertView may previously have been the add
    		// cell with hidden parts and another background.
    		viewHolderBaby.relativeLayout_main.setVisibility(View.VISIBLE);
    		viewHolderBaby.relativeLayout_main.setBackgroundDrawable(viewHolderBaby.defaultBackground);
    		viewHolderBaby.imageView_baby_icon.setVisibility(View.VISIBLE);
    		viewHolderBaby. textView_baby_age.setVisibility(View.VISIBLE);
    		viewHolderBaby.textView_baby_name.setVisibility(View.VISIBLE);
    		 viewHolderBaby. textView_baby_age.setText(getItem(position).getAge());
        	 String  temp =  getItem(position).getName();
        	 //名字超过5个字时只显示前4个字加省略号
        	 if(!TextUtils.isEmpty(temp)&&temp.length()>5){
        		 temp = getItem(position).getName().substring(0,4)+"...";
        		  viewHolderBaby.textView_baby_name.setText(temp);
        	 }
        	 else{
        		 viewHolderBaby. textView_baby_name.setText(getItem(position).getName());
        	 }
        	 viewHolderBaby. imageView_baby_icon.setBackgroundResource(getSexPictureResourceId(getItem(position)));
    	}
    	 viewHolderBaby.relativeLayout_main.setOnClickListener(new View.OnClickListener() {
		
 			@Override
 			public void onClick(View v) {
 				// Both statistics events are sent on every tap, whether it edits a child or adds
 				// one.
 				StatService.onEvent(mActivity, "MemberInfo", "AddBabyInfo");	
 				BasicApplication.getInstance().trackEvent(mActivity, "MemberInfo", "AddBabyInfo");
 				// position is the final value captured when this cell was bound, so each listener
 				// belongs to the cell's current slot.
 				if(position == childs.size())
 		    	 {
 		    		 //如果还没到最大限制值 就允许添加 否则不弹出
 		    		 if(getCount()<4)
 		    		 {
 		    		   if (mClickListener != null )
 		                       mClickListener.onBtnClickAdd();
 		    		 }
 		    	 }else 
 		    	 {
 		    		if (mClickListener != null )
 		                mClickListener.onBtnClickEdit(childs.get(position));
 		    	 }
 			}
 		});
    	 
    	  viewHolderBaby.relativeLayout_main.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				 // The last position is always the add cell, which has no child to pass.
				 if (mClickListener != null && position != getCount()-1)
					 mClickListener.onBtnLongClicked(childs.get(position));
				// A long press on a child is marked as handled; on the add cell it is not.
				return position != getCount()-1;
			}
		});
    	 return convertView;
   }
    
    ///宝宝图片选择
    private int getSexPictureResourceId(Child item)
    {
    	// A child whose gender label matches none of the three compared below keeps this unknown
    	// icon.
    	int pictureRId = R.drawable.baby_notknow;
    	if(item.getGenderFrontName().equals("男"))
    		pictureRId = R.drawable.boy_icon;
    	else if(item.getGenderFrontName().equals("女"))
    		pictureRId = R.drawable.girl_icon;
    	else if(item.getGenderFrontName().equals("暂无"))
    		pictureRId = R.drawable.baby_notknow;
    	return pictureRId;
    }
    class  ViewHolderBaby{
    	ImageView imageView_baby_icon;
    	TextView textView_baby_age ,textView_baby_name;
    	RelativeLayout relativeLayout_main;
    	Drawable defaultBackground;
    }
    ///根据项数设置GridView的高度
    public void setListViewHeightBasedOnChildren(GridView listView,AdapterGridViewBaby baby) {
		// Works on the adapter passed in rather than on this one; a null adapter returns with the
		// grid unchanged.
		AdapterGridViewBaby listAdapter = baby;
		if (listAdapter == null) {
		return;
		}
		int size = listAdapter.getCount();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Binds position 0, reusing the grid's first child view when one exists; measure(0, 0)
		// uses unspecified specs so the cell reports its natural height.
		View listItem = listAdapter.getView(0, listView.getChildAt(0), listView); 
		listItem.measure(0, 0);  //计算子项View 的宽高
		int itemHeight = listItem.getMeasuredHeight();

		int totalHeight;
		// Rows by count: more than 4 gives 3 rows, 3 to 4 gives 2, 1 to 2 gives 1; one fixed
		// dimension is added each time. Example: 2 children gives count 3, so 2 × itemHeight plus
		// that dimension.
		if(size>4)
			totalHeight = (int) (3*itemHeight + mActivity.getResources().getDimension(R.dimen.ddiy70)); 
		else if(size>2)
			totalHeight = (int) (2*itemHeight + mActivity.getResources().getDimension(R.dimen.ddiy70)); 
		else if(size>0)
			totalHeight = (int) (itemHeight + mActivity.getResources().getDimension(R.dimen.ddiy70));
		else
			totalHeight = (int) (4*itemHeight + mActivity.getResources().getDimension(R.dimen.ddiy70));
		
		params.height = totalHeight; 
		listView.setLayoutParams(params);
		} 
}
