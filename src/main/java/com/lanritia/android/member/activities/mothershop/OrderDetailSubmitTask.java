/*
 * Submits a confirm-receipt request for OrderDetailActivity and, on success, opens
 * SureTakeGoodsActivity with the points details from the reply. doRequest stores the raw reply in
 * baseRes and the typed reply in addrRes. handleResponse checks addrRes, refreshes the order
 * detail unless orderStatus is "7", and starts the next screen with request code 10001.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;
import com.lanritia.android.member.api.ShopApi2;

class OrderDetailSubmitTask extends BaseRequestTask {
	final OrderDetailActivity activity;

	public OrderDetailSubmitTask(OrderDetailActivity orderDetailActivity,
			Context context) {
		super(context);
		activity = orderDetailActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		activity.baseRes = ShopApi2.getInstance(
				activity.getApplicationContext()).sumtReceiveProduct(req);
		// addrRes holds the response only when it has this type. Otherwise it is cleared, and
		// null is returned.
		if (activity.baseRes instanceof AddConfRecptAddrRes) {
			activity.addrRes = (AddConfRecptAddrRes) activity.baseRes;
		} else {
			activity.addrRes = null;
		}
		return activity.addrRes;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (!activity.isFinishing()) {
			if (activity.addrRes != null
					&& activity.addrRes.getCode().equals("100")) {
				Toast.makeText(activity.getApplicationContext(), "操作成功",
						Toast.LENGTH_LONG).show();
				// The cast takes res as the addrRes value that doRequest returned; the check above
				// has already found that field non-null with code "100".
				AddConfRecptAddrRes addrRes = (AddConfRecptAddrRes) res;
				String isExPointByTerm = addrRes.getIsExPointByTerm();
				String point = addrRes.getPoint();
				String termName = addrRes.getTermName();
				String extraPoint = addrRes.getExtraPoint();
				String tips = addrRes.getTips();
				if (!activity.orderStatus.equals("7")) {
					// The static needRefresh flag is set before loadOrderDetail runs, and status
					// "7" skips both.
					OrderDetailActivity.needRefresh = true;
					// 更新订单详情
					activity.loadOrderDetail();
				}
				Intent intent = new Intent(activity,
						SureTakeGoodsActivity.class);
				// When flagAt is false, the server's value is replaced with the fixed string
				// "2000111".
				if (activity.flagAt) {
					intent.putExtra("isExPointByTerm", isExPointByTerm);
				} else {
					intent.putExtra("isExPointByTerm", "2000111");
				}
				intent.putExtra("descFromServer", tips);
				intent.putExtra("temnName", termName);
				intent.putExtra("point", point);
				intent.putExtra("extraPoint", extraPoint);// 额外积分
				intent.putExtra("ordId", activity.ordId);
				activity.startActivityForResult(intent, 10001);
			} else {
				// A failed or mistyped reply shows baseRes's desc as the message.
				Toast.makeText(activity.getApplicationContext(),
						activity.baseRes.getDesc(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
