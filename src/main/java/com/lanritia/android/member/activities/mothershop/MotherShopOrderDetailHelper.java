/*
 * Holds the state of the order detail screen and its click listeners, which the activity and its
 * request tasks reach through the activity's helper field. Each listener getter builds its
 * listener on the first call and returns that same object afterwards, so rebinding buttons creates
 * no new listeners. The dialog, the WeChat pay objects and the chat panel info are plain holders,
 * set and read through their accessors.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Dialog;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.bean.OrderInfo4ChatPanel;
import com.lanritia.android.member.wxapi.GetWeiXinPrePayInfo;
import com.lanritia.android.member.wxapi.WXPayHelper;

class MotherShopOrderDetailHelper {
	/** 积分登记列表的请求码 */
	static final int SCAN_POINT_LIST = 10000;
	/** 确认收货页的请求码 */
	static final int MAKE_SURE_TAKE_GOODS = 10001;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR = 4;
	OrderInfo4ChatPanel chatPanelInfo;
	private Dialog dialog;// 对话框
	private WXPayHelper wxPayResult;//微信支付结果
	private GetWeiXinPrePayInfo wxApiHelper;
	private View.OnClickListener scanPointListener;
	private View.OnClickListener cancelOrderListener;
	private View.OnClickListener buyAgainListener;
	private View.OnClickListener trackOrderListener;
	private View.OnClickListener ensureReceiveListener;
	private String orderId;
	private boolean pending;
	
	final MotherShopOrderDetailActivity activity;
	
	MotherShopOrderDetailHelper(MotherShopOrderDetailActivity activity) {
		this.activity = activity;
	}
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	public Dialog getDialog() {
		return dialog;
	}
	public GetWeiXinPrePayInfo getWxApiHelper() {
		return wxApiHelper;
	}
	public void setWxApiHelper(GetWeiXinPrePayInfo wxApiHelper) {
		this.wxApiHelper = wxApiHelper;
	}
	public View.OnClickListener getScanPointListener() {
		// The listener keeps the activity passed to this helper, so it acts on that activity.
		if (scanPointListener == null) {
			scanPointListener = new MotherShopOrderDetailActivity.ScanPointListener(activity);
		}
		return scanPointListener;
	}
	public View.OnClickListener getCancelOrderListener() {
		if (cancelOrderListener == null) {
			cancelOrderListener = new MotherShopOrderDetailActivity.CancelOrderListener(activity);
		}
		return cancelOrderListener;
	}
	public View.OnClickListener getBuyAgainListener() {
		if (buyAgainListener == null) {
			buyAgainListener = new MotherShopOrderDetailActivity.BuyAgainListener(activity);
		}
		return buyAgainListener;
	}
	public View.OnClickListener getTrackOrderListener() {
		if (trackOrderListener == null) {
			trackOrderListener = new MotherShopOrderDetailActivity.TrackOrderListener(activity);
		}
		return trackOrderListener;
	}
	public View.OnClickListener getEnsureReceiveListener() {
		if (ensureReceiveListener == null) {
			ensureReceiveListener = new MotherShopOrderDetailActivity.EnsureReceiveListener(activity);
		}
		return ensureReceiveListener;
	}
	public String getOrderId() {
		// Reads the "ordId" extra of the activity's current intent on every call rather than the
		// orderId field, so it returns null when that extra is absent.
		return activity.getIntent().getStringExtra("ordId");
	}
	public WXPayHelper getWxPayResult() {
		return wxPayResult;
	}
	public void setWxPayResult(WXPayHelper wxPayResult) {
		this.wxPayResult = wxPayResult;
	}
	public OrderInfo4ChatPanel getChatPanelInfo() {
		return chatPanelInfo;
	}
	public void setChatPanelInfo(OrderInfo4ChatPanel info) {
		this.chatPanelInfo = info;
	}
	
}
