/*
 * Sends the first step of point registration for a scanned code and decides what happens next from
 * the reply. Codes "100" and "2925" are both accepted. Any other code shows the description and
 * restarts the scanner in self-registration mode. An accepted reply with no nearby terminals shows
 * the points on the scanner itself. A reply with terminals opens SelfRegPointChooseShopActivity
 * with the shop list and the scanned code, then closes the scanner.
 */
package com.lanritia.android.member.zbar;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.regpoint.SelfRegPointChooseShopActivity;
import com.lanritia.android.member.bean.ShopItem;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.domain.point.SelfRegPointRes;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分激活接口
 * 
 * 
 */
class SelfRegPointTask extends BaseRequestTask {

	final CaptureActivity activity;
	
	public SelfRegPointTask(CaptureActivity captureActivity, Context context) {
		super(context);
		this.activity = captureActivity;
	
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {

		if (req instanceof SelfRegPointReq) {
			return PointApi.getInstance(activity).registerPointStepOne((SelfRegPointReq) req);
		}

		return null;
	}

	@Override
	protected void handleResponse(BaseRes responseBody) {
		
		if(activity.isFinishing()){
			
			return;
		}
		
		closeProgressDialog();
		
		LogUtil.debug(getClass(), "SPECIAL_CODE1 = "+responseBody.getCode());
		if (!"100".equals(responseBody.getCode())&&!"2925".equals(responseBody.getCode())) {
			
			activity.showMessage(responseBody.getDesc());
			activity.stopScan();
			new RestartCaptureTask(activity,CaptureActivity.TYPE_SELF_REG_POINT).execute("");
		} else {

			SelfRegPointRes res = (SelfRegPointRes) responseBody;
			List<ShopItem> shopBeans = res.getNearTerminals();
			// 没有附近门店时直接显示积分结果，否则进入选择门店
			if (shopBeans == null || shopBeans.isEmpty() ) {
				
				String point = res.getPoint();
				String obtainPoint = res.getPbalance();
				activity.showPointResult(point, obtainPoint);

			} else {
				// The shop list is built from the whole response. If it comes back null, the
				// chooser still opens with only the code, and the reply's description is shown
				// only when shops were attached.
				List<Y_Shop> fromBean = Y_Shop
						.createFromBean(res);
				Intent intent = new Intent(
						activity.getApplicationContext(),
						SelfRegPointChooseShopActivity.class);

				if (fromBean != null) {
					// The cast requires createFromBean to return an ArrayList, because
					// putParcelableArrayListExtra accepts only that type.
					intent.putParcelableArrayListExtra("shops",
							(ArrayList<Y_Shop>) fromBean);
					
					activity.showMessage(responseBody.getDesc());
				}

				

				intent.putExtra("code", activity.scanCode);
				
				activity.startActivity(intent);
				activity.finish();
			}

		}

	}

}
