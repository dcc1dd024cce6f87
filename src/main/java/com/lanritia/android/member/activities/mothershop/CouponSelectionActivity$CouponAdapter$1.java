package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;

/**
 * Row click handler that reads the coupon from the clicked view's first_tag.
 */
class CouponSelectionActivity$CouponAdapter$1
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        Object tag = v.getTag(R.id.first_tag);
        // Views without a coupon tag are ignored.
        if (tag != null && (tag instanceof QueryPreOrderCouponListResBean))
        {
            QueryPreOrderCouponListResBean coupon = (QueryPreOrderCouponListResBean)tag;
            // Only a usable coupon ends the screen. Otherwise a short toast shows, since 0 is
            // Toast.LENGTH_SHORT.
            if (adapter.isUsable(coupon))
            {
                adapter.activity.finishWithSelection(coupon);
            } else
            {
                Toast.makeText(adapter.activity, "\u4F18\u60E0\u5238\u6682\u4E0D\u53EF\u7528", 0).show();
            }
        }
    }

    CouponSelectionActivity$CouponAdapter$1(CouponAdapter couponAdapter)
    {
        adapter = couponAdapter;
    }

    final CouponAdapter adapter;
}
