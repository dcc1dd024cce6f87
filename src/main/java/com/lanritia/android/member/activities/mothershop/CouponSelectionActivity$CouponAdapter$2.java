package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.order.PreOrderCouponBlock;

/**
 * Row click handler bound to one coupon block. Usability comes from the block, not from the
 * adapter.
 */
class CouponSelectionActivity$CouponAdapter$2
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        QueryPreOrderCouponListResBean coupon = block.getCoupon();
        // Only a coupon usable now is returned to the caller. Otherwise a short toast shows and
        // the screen stays open.
        if (block.isUsableNow())
        {
            adapter.activity.finishWithSelection(coupon);
        } else
        {
            Toast.makeText(adapter.activity, "\u4F18\u60E0\u5238\u6682\u4E0D\u53EF\u7528", 0).show();
        }
    }

    CouponSelectionActivity$CouponAdapter$2(CouponAdapter couponAdapter, PreOrderCouponBlock preordercouponblock)
    {
        adapter = couponAdapter;
        block = preordercouponblock;
    }

    final CouponAdapter adapter;
    final PreOrderCouponBlock block;
}
