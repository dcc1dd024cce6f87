/*
 * Runs a membership-card application request for a shop header and applies the result to that
 * header's card button. ShopInfoHeadBlock builds the request and calls execute. The constructor
 * shows a progress dialog straight away, doRequest performs the call through CardApi, and
 * handleResponse dismisses the dialog and updates the package-private cardButton field of the same
 * header block.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.ApplyMembspCardReq;
import com.lanritia.android.member.domain.card.ApplyMembspCardRes;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.util.ToastUtil;

class ApplyCardTask extends BaseRequestTask {

    final ShopInfoHeadBlock headBlock;

    ProgressDialog progressDialog;

    public ApplyCardTask(ShopInfoHeadBlock headBlock, Context context) {
        super(context);
        this.headBlock = headBlock;
        // The field starts null on every new task, so each task creates its own cancelable dialog.
        // It is shown here, before execute is called, so it appears as soon as the button is
        // tapped.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage("正在申请中...");
        progressDialog.show();
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        // The request must be an ApplyMembspCardReq; any other BaseReq subtype fails the cast with
        // ClassCastException.
        return CardApi.getInstance(mContext).applyMembspCard((ApplyMembspCardReq) req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // mContext is cast to Activity, so the task must be created with an Activity context. If
        // that activity is finishing, every step below is skipped, including the dialog dismissal.
        if (((Activity) mContext).isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        headBlock.cardButton.setEnabled(true);

        // Only response code "100" leads to a check of the result. Any other code just leaves the
        // dialog dismissed and the button re-enabled, with no toast.
        if ("100".equals(res.getCode())) {
            ApplyMembspCardRes r = (ApplyMembspCardRes) res;
            if (r.isApplySuccessfully()) {
                ToastUtil.showImageToast(mContext, R.drawable.sign_in_success, "领取成功");
                // On success the card-refresh action is broadcast to any registered receiver. The
                // button is then marked as received and made unclickable, and the static loading
                // flag on ShopHomeActivity is set.
                mContext.sendBroadcast(new Intent(
                        "com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH"));
                headBlock.cardButton.setSelected(true);
                headBlock.cardButton.setClickable(false);
                headBlock.cardButton.setBackgroundResource(R.drawable.received_vipcard);
                ShopHomeActivity.loading = true;
            } else {
                ToastUtil.showCustomToast("领取失败", mContext);
            }
        }
    }
}
