/*
 * Confirms the favourite prompt: with a network it builds a SetMyFavouriteCardReq for the chosen
 * card and starts FavouriteCardTask with it, otherwise it shows a network warning.
 */
package com.lanritia.android.member.card.adapter;

import android.app.Dialog;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardReq;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 设为最爱提示框的“确定”：有网络时请求把第 index 张卡设为最爱
 */
class SureDialogClickListener implements View.OnClickListener {
	final MemberECardAdapter adapter;
	final int index;
	final Dialog dialog;

	SureDialogClickListener(MemberECardAdapter adapter, int index, Dialog dialog) {
		this.adapter = adapter;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(adapter.context.getApplicationContext())) {
			SetMyFavouriteCardReq request = new SetMyFavouriteCardReq();
			request.setCardId(adapter.cards.get(index).getCardId());
			// Only cardId is set, and the card is read from adapter.cards at click time, so index
			// must still be in range then.
			new FavouriteCardTask(adapter, adapter.context, index).execute(new BaseReq[] { request });
		} else {
			ToastUtil.showShortToast(adapter.context.getResources().getString(R.string.check_network),
					adapter.context.getApplicationContext());
		}
		// Runs in both branches, so the prompt closes whether or not a request was started.
		dialog.dismiss();
	}
}
