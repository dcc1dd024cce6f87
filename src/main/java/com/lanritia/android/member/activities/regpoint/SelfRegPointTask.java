/*
 * Submits a self-service point registration in two steps, picking the step by whether the shared
 * shop selection holds a code: empty means step one, otherwise step two. A success ("100" or
 * "2925") with no nearby terminals shows the success dialog with points and balance. With
 * terminals, it stores them in the selection, preselects the first and shows it, so the next
 * submission carries a code and goes to step two. Other codes show the response description as a
 * toast, and nothing is shown once the activity is finishing.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.bean.ShopItem;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.domain.point.SelfRegPointRes;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

class SelfRegPointTask extends BaseRequestTask {
	
	final SelfRegPointChooseShopActivity activity;


	public SelfRegPointTask(SelfRegPointChooseShopActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		BaseRes result = null;
		// A request of any other type returns null without calling the API.
		if (request instanceof SelfRegPointReq) {
			// TextUtils.isEmpty treats both null and "" as empty, so a selection whose code was
			// never set goes to step one.
			if (TextUtils.isEmpty(activity.shopHelper.getCode())) {
				result = PointApi.getInstance(activity).registerPointStepOne(
						(SelfRegPointReq) request);
			} else {
				result = PointApi.getInstance(activity)
						.registerPointStepTwo((SelfRegPointReq) request);
			}
		}
		return result;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {

			// The progress dialog is closed before branching, so every outcome below closes it.
			closeProgressDialog();
			LogUtil.debug(getClass(), "SPECIAL_CODE1 = " + response.getCode());
			if ("100".equals(response.getCode())
					|| "2925".equals(response.getCode())) {
				SelfRegPointRes r = (SelfRegPointRes) response;
				
				List<ShopItem> shopItems = r.getNearTerminals();
				// A null terminal list and an empty one both count as having no nearby terminals.
				if (shopItems == null || shopItems.isEmpty()) {
					activity.showSuccessDialog(r.getPoint(), r.getPbalance());
				} else {
					List<Y_Shop> shops = Y_Shop.createFromBean(r);
					if(shops != null) {
						activity.showToast(response.getDesc());
						activity.shopHelper.setShops(shops);
						// The first shop is shown and its code stored by default, so a resubmit
						// goes to step two; a null list from createFromBean leaves the screen
						// unchanged.
						activity.shopHelper.setCode(shops.get(0).getCode());
						activity.shopViews.showShop(shops.get(0));
					}
				}
			} else {
				activity.showToast(response.getDesc());
			}
		}

	}

}
