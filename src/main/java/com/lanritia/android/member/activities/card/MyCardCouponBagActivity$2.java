package com.lanritia.android.member.activities.card;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.domain.card.MemberCardsReq;
import com.lanritia.android.member.domain.card.MemberCardsRes;

/**
 * Card task. It is also rerun on its own by the refresh receiver, which reuses this same task
 * item.
 */
class MyCardCouponBagActivity$2 extends AbTaskListener {
	MemberCardsRes memberCards;
	final MyCardCouponBagActivity activity;

	MyCardCouponBagActivity$2(MyCardCouponBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void get() {
		MemberCardsReq req = new MemberCardsReq();
		this.memberCards = ((MemberCardsRes) CardApi.getInstance(
				this.activity).getMemberCards(req));
	}

	@Override
	public void update() {
		// Binds nothing once the activity is finishing.
		if (!this.activity.isFinishing()) {
			this.activity.cardBlock.bindData(this.memberCards);
		}
	}
}
