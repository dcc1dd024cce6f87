/*
 * Lists the coupons held by CouponSelectionActivity. Each row shows the coupon name, an expiry
 * date and the discount with its fraction removed by the activity. The bound coupon is stored in
 * the row's tag under R.id.first_tag, and CouponRowClickListener reads it back. If the coupon is
 * usable, the listener returns it through finishWithSelection; if not, it shows a short toast.
 * CouponBlockClickListener does the same for a PreOrderCouponBlock, using the block's own
 * usability flag.
 */
package com.lanritia.android.member.activities.mothershop;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.order.PreOrderCouponBlock;
import com.lanritia.android.member.util.BitmapDownloader;

import java.util.Calendar;

import com.lanritia.android.member.util.NumberUtil;
class CouponAdapter extends BaseAdapter {

	final CouponSelectionActivity activity;

	CouponAdapter(CouponSelectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public int getCount() {
		// A null coupon list counts as empty. getBean has no such guard, so it relies on the list
		// views calling getCount first.
		return activity.coupons == null ? 0 : activity.coupons.size();
	}

	public QueryPreOrderCouponListResBean getBean(int position) {
		return activity.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CouponSelectionHolder holder;
		if (view == null) {
			holder = new CouponSelectionHolder(activity);
			view = activity.getLayoutInflater().inflate(
					R.layout.coupon_list_new_item, null);
			holder.titleView = (TextView) view
					.findViewById(R.id.nameTxtView);
			holder.subtitleView = (TextView) view
					.findViewById(R.id.overTimeTxtView);
			holder.valueView = (TextView) view
					.findViewById(R.id.moneyTxtView);
			view.setTag(holder);
		} else {
			holder = (CouponSelectionHolder)view.getTag();
		}

		QueryPreOrderCouponListResBean bean = getBean(position);
		if (bean != null) {
			// The tag is set again on every bind, so a recycled row always carries the coupon it
			// currently shows.
			view.setTag(R.id.first_tag, bean);
			
			holder.titleView.setText(bean.getName());
			// The expiry date is today plus the coupon's active-day count. For example, "7" moves
			// the calendar seven days ahead. Calendar months start at 0, which is why 1 is added
			// before printing.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_YEAR, NumberUtil.getInt(bean.getActiveDay()));
			String expireTime = String.valueOf(cal.get(Calendar.YEAR)) + "." +
		    		String.valueOf(cal.get(Calendar.MONTH) + 1) + "." +
		    		String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
			
			holder.subtitleView.setText(activity.getString(R.string.expired_time, expireTime));
			holder.valueView.setText(activity.stripFraction(bean.getDiscount()));
			
			view.setOnClickListener(new CouponRowClickListener(this));
		}
		return view;
	}

	/**
	 * A coupon is usable only when it is non-null and its useable-now field is exactly "1". Any
	 * other value, including null, counts as not usable.
	 */
	public boolean isUsable(QueryPreOrderCouponListResBean bean) {
		return (bean != null) && "1".equals(bean.getUseableNow());
	}
	
	private void bindCouponClicks(final PreOrderCouponBlock block) {
		View noCoupon = block.findView(R.id.rl_coupon_left);
		View couponOptions = block.findView(R.id.ll_coupon_right);

		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
		
		noCoupon.setOnClickListener(listener);
		couponOptions.setOnClickListener(listener);
	}

	/**
	 * Works only on rows whose tag under R.id.first_tag is a coupon bean. For any other tag, a
	 * click does nothing.
	 */
	static class CouponRowClickListener
	    implements android.view.View.OnClickListener
	{

	    public void onClick(View v)
	    {
	        Object tag = v.getTag(R.id.first_tag);
	        if (tag != null && (tag instanceof QueryPreOrderCouponListResBean))
	        {
	            QueryPreOrderCouponListResBean coupon = (QueryPreOrderCouponListResBean)tag;
	            // Only a usable coupon ends the screen. Otherwise a short toast shows.
	            if (adapter.isUsable(coupon))
	            {
	                adapter.activity.finishWithSelection(coupon);
	            } else
	            {
	                Toast.makeText(adapter.activity, "\u4F18\u60E0\u5238\u6682\u4E0D\u53EF\u7528", Toast.LENGTH_SHORT).show();
	            }
	        }
	    }

	    CouponRowClickListener(CouponAdapter couponAdapter)
	    {
	        adapter = couponAdapter;
	    }

	    final CouponAdapter adapter;
	}

	/**
	 * Uses the block's isUsableNow, not the adapter's isUsable check, to decide whether the coupon
	 * it holds can be chosen.
	 */
	static class CouponBlockClickListener
	    implements android.view.View.OnClickListener
	{

	    public void onClick(View v)
	    {
	        QueryPreOrderCouponListResBean coupon = block.getCoupon();
	        if (block.isUsableNow())
	        {
	            adapter.activity.finishWithSelection(coupon);
	        } else
	        {
	            Toast.makeText(adapter.activity, "\u4F18\u60E0\u5238\u6682\u4E0D\u53EF\u7528", Toast.LENGTH_SHORT).show();
	        }
	    }

	    CouponBlockClickListener(CouponAdapter couponAdapter, PreOrderCouponBlock couponBlock)
	    {
	        adapter = couponAdapter;
	        block = couponBlock;
	    }

	    final CouponAdapter adapter;
	    final PreOrderCouponBlock block;
	}
}
