/*
 * Shows how many member cards the user holds and routes taps by that result. update expects a
 * MemberCardsRes. With a non-empty card list it shows the card_sum text, and a tap opens the card
 * home. With none it shows a prompt, and a tap calls openNearCardActivity(false). Any other
 * argument, null included, hides the whole view.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.domain.card.MemberCardsRes;

public class U_CardCouponBagMyCardBlock implements Y_UIBlock {

	private static final String TAG = "U_CardCouponBagMyCardBlock";

	private View container;
	private Context mContext;

	public U_CardCouponBagMyCardBlock(View view) {
		container = view;
		mContext = view.getContext();
	}

	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof MemberCardsRes) {
			final MemberCardsRes res = (MemberCardsRes) t;
			TextView tv_card_count=getView(R.id.tv_card_count);
			if(res!=null && res.getMemberECardBeanList()!=null && !res.getMemberECardBeanList().isEmpty()){
				// The list size fills card_sum, e.g. three cards format it with 3.
				String result = mContext.getResources().getString(R.string.card_sum, res.getMemberECardBeanList().size());
				tv_card_count.setText(result);
			}else{
				tv_card_count.setText("未领取任何会员卡，请点击领取");
			}
			// The listener captures this response, so each update replaces it and taps follow the
			// latest data.
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(res!=null && res.getMemberECardBeanList()!=null && !res.getMemberECardBeanList().isEmpty()){
						MotherShopHomeController.getInstance(mContext).openMemberCardHome();
					}else{
						MotherShopHomeController.getInstance(mContext).openNearCardActivity(false);
					}
				}
			});

		} else {
			container.setVisibility(View.GONE);
		}

	}

	@Override
	@Deprecated
	public View getContentView() {
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int resId) {
		return (T) container.findViewById(resId);
	}

}
