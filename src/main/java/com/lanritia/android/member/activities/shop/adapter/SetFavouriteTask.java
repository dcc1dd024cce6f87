/*
 * Sends one favourite-shop request from ChangeShopListAdapter's confirm dialog. The constructor
 * shows a please-wait dialog at once; doRequest passes the request, which must be a
 * SetMyFavouriteCardReq, to CardApi. handleResponse closes the dialog. On code "100" it passes the
 * adapter's currentShop to the adapter's listener, if one is set, and sends a broadcast; other
 * codes show the server's desc in a toast.
 */
package com.lanritia.android.member.activities.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardReq;

class SetFavouriteTask extends BaseRequestTask {

    final ChangeShopListAdapter adapter;
    public SetFavouriteTask(ChangeShopListAdapter adapter ,Context context) {
        super(context);
        this.adapter = adapter;
        displayProgressDialog(R.string.please_wait);
    }

    @Override
    protected BaseRes doRequest(BaseReq baseReq) {
        return CardApi.getInstance(mContext).setFavouriteCard((SetMyFavouriteCardReq) baseReq);
    }

    @Override
    protected void handleResponse(BaseRes baseRes) {
        closeProgressDialog();
        if ("100".equals(baseRes.getCode())) {
            if(adapter.listener != null){
                adapter.listener.onShopSelected(adapter.currentShop);
            }
            adapter.context.sendBroadcast(new Intent("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_RECOMMEND_SHOP"));
        } else {
            Toast.makeText(mContext.getApplicationContext(), baseRes.getDesc(), Toast.LENGTH_LONG).show();
        }
    }
}
