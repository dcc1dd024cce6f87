/*
 * Shows how many member e-cards a MemberCardsRes holds and opens MembershipCardHomeActivity on
 * tap. Any other bound value hides the view.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.card.MembershipCardHomeActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.card.MemberCardsRes;

public class CouponBagMyCardBlock implements UiBlockContent {
	private static final String TAG = "U_CardCouponBagMyCardBlock";
	Context context;

	public CouponBagMyCardBlock(final View v) {
		view = v;
		context = v.getContext();
	}

	private View view;

	private <T extends View> T findViewById(int id) {
		return (T) view.findViewById(id);
	}

	@Override
	public <T> void bindData(T t) {

		// This only sets GONE; nothing in bindData makes the view visible again after a later
		// valid bind.
		if (t == null || !(t instanceof MemberCardsRes)) {
			view.setVisibility(View.GONE);
			return;
		}
		MemberCardsRes bean = (MemberCardsRes) t;
		TextView tvCardCount = (TextView)view.findViewById(R.id.tv_card_count);

		// A null or empty card list shows the prompt to claim a card. Otherwise card_sum is
		// formatted with the list size, for example 3.
		if (bean == null
				|| bean.getMemberECardBeanList() == null
				|| bean.getMemberECardBeanList().isEmpty()) {
			tvCardCount.setText("未领取任何会员卡，请点击领取");
		} else {
			tvCardCount.setText(context.getResources().getString(R.string.card_sum,bean.getMemberECardBeanList().size()));
		}
		

		// The click listener is set again on each bind and replaces the previous one.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(context, MembershipCardHomeActivity.class);
				context.startActivity(i);
			}
		});
	}


	@Override
	@Deprecated
	public View getView() {
		return null;
	}
}
