/*
 * Sends a set-favourite-card request through CardApi and, on success, marks the card at cardIndex
 * as the only favourite in the adapter's list. A progress dialog is shown from the constructor and
 * closed when the response arrives, unless the activity is already finishing.
 */
package com.lanritia.android.member.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardReq;
import com.lanritia.android.member.api.CardApi;

class FavouriteCardTask extends BaseRequestTask {
	private final int cardIndex;
	final MemberECardAdapter adapter;
	public FavouriteCardTask(MemberECardAdapter adapter, Context mContext, int cardIndex) {
		super(mContext);
		this.adapter = adapter;
		this.cardIndex = cardIndex;
		displayProgressDialog(R.string.please_wait);
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return CardApi.getInstance(mContext).setFavouriteCard((SetMyFavouriteCardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (null != mContext) {
			// Returns before closing the dialog or touching the list when the activity is
			// finishing.
			if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
				return ;
			}
		}
		closeProgressDialog();
		// Code 100 is the success case; any other code shows the response description in a long
		// toast.
		if ("100".equals(res.getCode())) {
			// 改变全部卡列表中的喜爱状态
			for (int i = 0; i < adapter.cards.size(); i++) {
				if (i == cardIndex) {
					adapter.cards.get(i).setIsFavourite("1");
				} else {
					adapter.cards.get(i).setIsFavourite("0");
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(mContext.getApplicationContext(), res.getDesc(), Toast.LENGTH_LONG).show();
		}
	}

}
