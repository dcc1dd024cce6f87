/*
 * Registers points for a typed code in two steps, sharing state with the activity's shopChooser
 * and inputHolder. With no shop code stored, the request goes to step one. If that returns nearby
 * terminals, the first one is shown and its code is stored, so the next submit goes to step two.
 * With no terminals, showRegSuccess gets the returned points and balance straight away.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.ShopItem;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.domain.point.SelfRegPointRes;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

class SelfRegPointTask extends BaseRequestTask {

	final InputScanCodeManuallyActivity activity;

	public SelfRegPointTask(InputScanCodeManuallyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		if (request instanceof SelfRegPointReq) {
			// The step depends only on shop state: an empty or null shop code means step one, and
			// any stored code means step two.
			return TextUtils.isEmpty(activity.shopChooser.getShopCode()) ? PointApi.getInstance(activity)
					.registerPointStepOne((SelfRegPointReq) request) : PointApi.getInstance(activity)
					.registerPointStepTwo((SelfRegPointReq) request);
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {
			closeProgressDialog();
			LogUtil.debug(getClass(), "SPECIAL_CODE1 = " + response.getCode());

			// "2925" is handled exactly like "100", so either code can carry points or a terminal
			// list.
			if ("100".equals(response.getCode())
					|| "2925".equals(response.getCode())) {
				SelfRegPointRes result = (SelfRegPointRes) response;
				List<ShopItem> shops = result.getNearTerminals();
				if (shops == null || shops.isEmpty()) {
					activity.showRegSuccess(result.getPoint(), result.getPbalance());
				} else {
					List<Y_Shop> shopBeans = Y_Shop.createFromBean(result);

					// If createFromBean returns null, no shop is stored or shown and no tip
					// appears.
					if (shopBeans != null) {
						// The first shop is displayed and its code stored, so a resubmit goes to
						// step two with the shop shown.
						activity.shopChooser.setShops(shopBeans);
						activity.shopChooser.setShopCode(shopBeans.get(0).getCode());
						activity.inputHolder.showShop(shopBeans.get(0));
						activity.showTip(response.getDesc());
					}
				}

			} else {
				// Errors go to the activity's tip, not to a toast.
				activity.showTip(response.getDesc());
			}
		}
	}

}
