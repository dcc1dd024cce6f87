/*
 * Request task behind the buy action of the goods detail screen. It asks the server whether the
 * customer has enough points for the product, then either shows the server's message as a toast or
 * opens the order submission screen. The activity's isBuying flag and the progress dialog are
 * reset first on every response, even when the activity is finishing, so a later buy attempt is
 * not blocked. The order screen gets a cart of one shop and one product, built from the activity's
 * panel data, plus the total points to spend.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.CheckPointEnoughReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ExcProductCheckCustomerPointRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Task for 校验是否有足够的积分以购买商品．
 */
@SuppressWarnings("rawtypes")
class CheckPointEnoughTask extends BaseRequestTask {
	HtmlCouponOrderKeyData couponOrderKey;
	final GoodsDetailActivity activity;

	public CheckPointEnoughTask(GoodsDetailActivity activity, Context contex,
			HtmlCouponOrderKeyData couponOrderKey) {
		super(contex);
		this.activity = activity;
		this.couponOrderKey = couponOrderKey;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity.getApplicationContext()).checkCustomerPoint(
				(CheckPointEnoughReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		activity.isBuying = false;
		closeProgressDialog();
		if (!activity.isFinishing()) {
			// A null response shows an empty toast; any code other than "100" shows the server
			// description.
			if (null == res || !"100".equals(res.getCode())) {
				ToastUtil.showShortToast(null != res ? res.getDesc() + "" : "", activity.getApplicationContext());
			} else {
				// Points count as enough only when the response has this specific type and its
				// flag is set; any other response type counts as not enough.
				boolean isPointEnough = res instanceof ExcProductCheckCustomerPointRes
						&& ((ExcProductCheckCustomerPointRes) res).isPointEnough();
				if (!isPointEnough) {
					ToastUtil.showShortToast(null != res ? res.getDesc() + ""
							: "", activity.getApplicationContext());
					return;
				}
				// 跳转到订单页面。
				Intent intent = new Intent(activity.getApplicationContext(),
						SubmitOrderActivityNew.class);
				intent.putExtra("come_from", 2);
				// Wraps the single product into a list holding one cart entry with its shop, which
				// is passed under the Y_ShopCar_new key.
				ArrayList<Y_ShopCar_new> commitShopCarList = new ArrayList<Y_ShopCar_new>();
				Y_ShopCar_new y_ShopCar = new Y_ShopCar_new();
				y_ShopCar.setShop(activity.panelData.getShop());
				List<Y_Product> packets = new ArrayList<Y_Product>();
				packets.add(activity.panelData.getProduct());
				y_ShopCar.setPackets(packets);
				commitShopCarList.add(y_ShopCar);
				intent.putParcelableArrayListExtra("Y_ShopCar_new", commitShopCarList);
				// The total is the unit point cost parsed from a string times the buy amount, e.g.
				// 150 points per item and 3 items gives "450".
				intent.putExtra("consumePoint", String.valueOf(Integer.parseInt(activity.panelData
						.getProduct().getConsumePoint())
						* activity.panelData.getProduct().getBuyAmount()));
				activity.startActivity(intent);
			}
		}
	}
}
