/*
 * Shows coupons as rows with a description and a click icon, and the icon is visible only on the
 * pending coupon, matched by coupon code. A long press on a coupon other than the selected one
 * stores it as pending and posts it through PendingCouponHandler. When that message is handled,
 * refreshItem rebinds the visible rows of that coupon and of the previous selection in place, then
 * records the coupon as selected. refreshItem does nothing until setListView is called, and taps
 * go straight to the CouponListener.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter
{
    
    private final Context context;
    
    CouponListener listener;
    
    private final List<Y_Coupon> coupons = new ArrayList<Y_Coupon>();
    
    private static final String TAG = "CouponListAdapter";
    
    /**
     * Built without a Looper argument, so the handler belongs to the thread that constructs the
     * adapter, and refreshItem runs on that thread.
     */
    private Handler handler = new PendingCouponHandler(this);
    
    private ListView listView;
    
    /**
     * The coupon whose click icon is shown; it is set on a long press before the refresh message
     * is sent.
     */
    private Y_Coupon pendingCoupon;
    
    /**
     * The coupon last passed to refreshItem; long presses on it are ignored.
     */
    private Y_Coupon selectedCoupon;
    
    public CouponListAdapter(Context context)
    {
        super();
        this.context = context;
    }
    
    public CouponListAdapter(Context context, CouponListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;
    }
    
    public void setListView(ListView listView)
    {
        this.listView = listView;
    }
    
    /**
     * Replaces the contents of the same list instance without notifying; newCoupons must be
     * non-null.
     */
    public void setCoupons(List<Y_Coupon> newCoupons)
    {
        if (coupons != null)
        {
            coupons.clear();
            coupons.addAll(newCoupons);
        }
    }
    
    public Y_Coupon getSelectedCoupon()
    {
        return selectedCoupon;
    }
    
    /**
     * Null is ignored, so the selection cannot be cleared here.
     */
    public void setSelectedCoupon(Y_Coupon selectedCoupon)
    {
        if (selectedCoupon != null)
        {
            this.selectedCoupon = selectedCoupon;
        }
    }
    
    public List<Y_Coupon> getCoupons()
    {
        return coupons;
    }
    
    public void clearCoupons()
    {
        if (coupons != null)
        {
            coupons.clear();
        }
    }
    
    public void emptyCoupons()
    {
        if (coupons != null)
        {
            coupons.clear();
        }
    }
    
    public void removeCoupon(Y_Coupon c)
    {
        if (coupons != null)
        {
            coupons.remove(c);
            this.notifyDataSetChanged();
        }
    }
    
    public int getCount()
    {
        return coupons == null || coupons.isEmpty() ? 0 : coupons.size();
    }
    
    public Object getItem(int position)
    {
        return coupons == null || coupons.isEmpty() ? null : coupons.get(position);
        
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(final int position, View v, ViewGroup parent)
    {
        LogUtil.debug(TAG," ---- " + position);
        final Y_Coupon coupon = (Y_Coupon) getItem(position);
        if (coupon == null)
        {
            return null;
        }
        CouponViewHolder holder;
        if (v == null)
        {
            v = View.inflate(context, R.layout.coupon_list_item, null);
            holder = new CouponViewHolder(this);
            holder.rootLayout=(RelativeLayout)v.findViewById(R.id.parent_layout);
            holder.descView=(TextView)v.findViewById(R.id.title_tv);
            holder.clickIcon=(ImageView)v.findViewById(R.id.iv_click);
            v.setTag(holder);
        }
        else
        {
            holder = (CouponViewHolder)v.getTag();
        }
        holder.descView.setText(coupon.getDesc());
        // Visibility is set in both branches because the row may be recycled.
        if (isSameCoupon(coupon,getPendingCoupon())){
        	holder.clickIcon.setVisibility(View.VISIBLE);
        }else{
        	holder.clickIcon.setVisibility(View.GONE);
        }
       

        bindItemListeners(holder,coupon,position);
        return v;
    }
    
	/**
	 * Compares by coupon code; coupon's code must be non-null, and a null c gives false.
	 */
	private boolean isSameCoupon(Y_Coupon coupon, Y_Coupon c) {
		return c!=null && coupon.getCouponCode().equals(c.getCouponCode());
	}
    
	final boolean isDifferentFromSelected(final Y_Coupon c)
	{
	    return selectedCoupon == null
	        || (selectedCoupon != null && !selectedCoupon.getCouponCode()
	                .equals(c.getCouponCode()));
	}
    
    private void bindItemListeners(CouponViewHolder holder,final Y_Coupon coupon, final int position){
    	// long press
    	holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
			    // A long press on the coupon already selected falls through and returns false
			    // without changing anything. Otherwise the listener's result decides whether the
			    // press is consumed, and it is false when there is no listener.
			    if (isDifferentFromSelected(coupon))
			    {
    				setPendingCoupon(coupon);//store pending coupon
    				notifyPendingCoupon();
    				if (listener != null)
    				{
    					return listener.onCouponLongClick(coupon,position);
    				}
			        
			    }
			    return false;
			}
		});
    	
    	holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null)
				{
					listener.onCouponClick(coupon,position);
				}
			}
		});
    	
    	
    }
    
	/**
	 * The coupon is posted rather than refreshed directly, so the redraw runs from the message
	 * queue after the current long-click handling returns.
	 */
	final void notifyPendingCoupon() {
		Message msg = handler.obtainMessage();
		msg.obj=pendingCoupon;
		msg.sendToTarget();
	}

	/**
	 * Rebinds only the affected visible rows into their existing child views instead of a full
	 * notifyDataSetChanged. The selection is recorded after the loop so that isSelectedAt still
	 * matches the previous selection during it.
	 */
	public void refreshItem(final Y_Coupon c) {
		if (listView == null) {
			return;
		}
		int firstPosition = listView.getFirstVisiblePosition();
		int lastPosition = listView.getLastVisiblePosition();

		// 跳过首尾可见行，列表位置比数据位置多1
		for (int i = firstPosition + 1; i < lastPosition; i++) {
			// For first visible 3 and last 8, i runs 4..7 and rebinds data positions 3..6 into
			// children 1..4. The new coupon is matched by identity and the old selection by code.
			if (c == listView.getItemAtPosition(i)) {
				getView(i - 1, listView.getChildAt(i - firstPosition),
						listView);
			} else {
				// 刷新之前选中的优惠券
				if (isSelectedAt(i)) {
					getView(i - 1, listView.getChildAt(i - firstPosition),
							listView);
				}
			}
		}
		// 记录选中的
		setSelectedCoupon(c);
	}
    
    /**
     * 是否选中
     */
    private boolean isSelectedAt(int i)
    {
        if (getSelectedCoupon() != null)
        {
            return getSelectedCoupon().getCouponCode().equals(
                ((Y_Coupon)listView.getItemAtPosition(i)).getCouponCode());
        }
        return false;
    }
     
    /** 获取最后一条优惠券序列号
     * @return String
     */
    public String getLastCouponCode()
    {
        String couponCode="";
        if (getCount() > 0
            && ( getItem(getCount() - 1))!=null)
        {
            couponCode =( (Y_Coupon)getItem(getCount() - 1)).getCouponCode();
        }
        return couponCode;
    }
    
	public Y_Coupon getPendingCoupon() {
		return pendingCoupon;
	}

	public void setPendingCoupon(Y_Coupon pendingCoupon) {
		this.pendingCoupon = pendingCoupon;
	}
	
}
