/*
 * Runs once on a worker thread of the remind service and asks the shop API whether there are new
 * shop messages for the current user. It reads three per-user saved strings, copies the non-empty
 * ones into the request and calls the API on this thread. Only a response with code "100" and the
 * new-message flag set triggers the broadcast and the application-wide flag. The service is then
 * stopped, so each start of the service performs a single check.
 */
package com.lanritia.android.member.service;

import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.activities.shop.netbean.reqbean.ShopMsgRemainReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopMsgRemainRes;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import com.lanritia.android.member.global.BroadcastActions;
public class CheckShopRemindThread extends Thread{
	
	final ServiceCheckShopWithNewRemind remindService;
	public CheckShopRemindThread(ServiceCheckShopWithNewRemind remind){
		super();
		this.remindService = remind;
	}
	
	@Override
	public void run() {
		super.run();
		LogUtil.info("服务 ServiceCheckShopWithNewRemind", "CheckNewRemindThread start");
		
		// Every key is suffixed with the current user's bid, so each account keeps its own values;
		// for bid 42 this reads "last_coupon_time42".
		String lastTime = SharedPrefsUtils.getDebugString("last_coupon_time"+UserInfo.getInstance(remindService).getBid(), remindService.getApplicationContext());
		String groupBuyId = SharedPrefsUtils.getDebugString("group_buy_id"+UserInfo.getInstance(remindService).getBid(), remindService.getApplicationContext());
		String prdId = SharedPrefsUtils.getDebugString("product_id"+UserInfo.getInstance(remindService).getBid(), remindService.getApplicationContext());
		
		ShopMsgRemainReq req = new ShopMsgRemainReq();
		// Empty or missing stored values are left unset on the request rather than sent as empty
		// strings.
		if (!TextUtils.isEmpty(lastTime)) {
			req.setLastTime(lastTime);
		}
		if (!TextUtils.isEmpty(groupBuyId)) {
			req.setGroupBuyId(groupBuyId);
		}
		if (!TextUtils.isEmpty(prdId)) {
			req.setPrdId(prdId);
		}
		// The request runs synchronously on this worker thread, and the null check below covers a
		// missing result.
		BaseRes res = ShopApi2.getInstance(remindService.getApplicationContext()).shopMsgRemind(req);
		if(res!=null && "100".equalsIgnoreCase(res.getCode())){
			// The cast relies on a code-100 result from shopMsgRemind being a ShopMsgRemainRes.
			ShopMsgRemainRes shopMsgRemindRes = (ShopMsgRemainRes) res;
			if(shopMsgRemindRes!=null && shopMsgRemindRes.isWithNewMsg()){
				// Receivers of shopMsgRemind get is_On true only here; this thread never sends
				// false.
				remindService.sendBroadcast(new Intent(BroadcastActions.shopMsgRemind).putExtra("is_On", true));
				//在BasicApplication 中 记录服务提示有新的讯息
				BasicApplication.getInstance().setShopMsgRemind(true);
			}
		}
		// Runs whether the request failed, found nothing or found new messages.
		remindService.stopSelf();
	}

}
