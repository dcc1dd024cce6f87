/*
 * Shows one shop order's details and the actions its status allows. loadOrderDetail sends an
 * OrderDetailsReq through a task, and showOrderDetail takes a detail response, fills the views
 * held in OrderDetailViews and lets updateButtons pick the bottom buttons from the order status
 * id. The small nested listener classes call back into the activity to buy again, cancel (dialog
 * 1), confirm receipt (dialog 2), track, claim points or pay by WeChat. WeChat payment runs in
 * steps: startWeiXinPay fetches pre-pay info, prePayListener sends the pay request or reloads or
 * checks status, onResume reads WXPayEntryActivity's static flags on return, and payStatusListener
 * reloads or offers a retry or recheck dialog. helper holds the shared state: order id, request
 * codes, the pre-pay and pay-result helpers, the stored dialog and the chat panel info.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.wxapi.WXPayUtil;
import com.lanritia.android.member.wxapi.WXPayHelper;
import com.lanritia.android.member.wxapi.GetWeiXinPrePayInfo;
import com.lanritia.android.member.wxapi.CheckWXPayStatus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.bean.OrderInfo4ChatPanel;
import com.lanritia.android.member.activities.mothershop.widget.OrderDetailBottomLayout;
import com.lanritia.android.member.activities.scancode.ScanPointListActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrReq;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormReqV200;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.UserOrdFormDetailRes;
import com.lanritia.android.member.domain.mothershop.UserOrdFormDetailRes.OrdStatusIdValue;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;

import java.io.Serializable;

public class MotherShopOrderDetailActivity extends BaseActivity {

	/**
	 * 是否需要刷新
	 */
	public static boolean needRefresh = false;

	/**
	 * Holds the views bound in initViews; they must be bound before showOrderDetail writes into
	 * them, which is why onCreate calls initViews before loadOrderDetail.
	 */
	private OrderDetailViews orderViews;

	MotherShopOrderDetailHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mama_shop_order_detail);
		// Created before anything else because loadOrderDetail and every request builder take the
		// order id from helper.
		helper = new MotherShopOrderDetailHelper(this);
		orderViews = new OrderDetailViews(this);
		initViews();
		loadOrderDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the references to the view holder and helper once the page is gone.
		orderViews = null;
		helper = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before it is acted on, so a later resume does not check the same
		// payment again. Both a success and a failure reply lead to a server-side status check;
		// any other PAY_STATUS only clears the flag.
		if (WXPayEntryActivity.ISREPLYFROMWXPAY) {
			WXPayEntryActivity.ISREPLYFROMWXPAY = false;
			if (WXPayEntryActivity.PAY_STATUS
					.equals(WXPayEntryActivity.STATUS_SUCCESS)) {
				checkWeiXinPayStatus();

			} else if (WXPayEntryActivity.PAY_STATUS
					.equals(WXPayEntryActivity.STATUS_FAIL)) {
				checkWeiXinPayStatus();
			}
		}

	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The pay-check task is cancelled whenever the page leaves the screen. onResume does not
		// restart it, so a pending payment is picked up again only through
		// WXPayEntryActivity.ISREPLYFROMWXPAY.
		if (helper.getWxApiHelper() != null) {

			helper.getWxApiHelper().closeProgressDialog();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 重新加载订单详细信息
		loadOrderDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes are handled the same way: mark for refresh and reload. A result other
		// than RESULT_OK, or any other request code, changes nothing.
		if (resultCode == RESULT_OK
				&& requestCode == helper.SCAN_POINT_LIST) {
			LogUtil.debug("orderdetail", "onActivityResult SCAN_POINT_LIST");
			needRefresh = true;
			loadOrderDetail();
			return;
		}

		if (resultCode == RESULT_OK
				&& requestCode == helper.MAKE_SURE_TAKE_GOODS) {
			LogUtil.debug("orderdetail", "onActivityResult MAKE_SURE_TAKE_GOODS");
			needRefresh = true;
			loadOrderDetail();
			return;
		}

	}

	/**
	 * Every field of orderViews that showOrderDetail writes to or registers a click on is bound
	 * here; a view left unbound would make those calls fail on null.
	 */
	private void initViews() {
		setTitleText("订单详情");
		setLeftButtonVisibility(View.VISIBLE);
		orderViews.bottomLayout=(OrderDetailBottomLayout) this.findViewById(R.id.bottomlayout);
		// 订单号
		orderViews.orderCode = (TextView) this.findViewById(R.id.ordercode);
		// 订单提交时间
		orderViews.submitOrderTime = (TextView) this
				.findViewById(R.id.submit_order_time);
		// 配送方式
		orderViews.deliverMethod = (TextView) this.findViewById(R.id.deliver_method);
		// 支付方式
		orderViews.payMethod = (TextView) this.findViewById(R.id.pay_method);
		// 订单状态
		orderViews.orderStatement = (TextView) this.findViewById(R.id.order_statement);
		// 订单来源
		orderViews.orderSource = (TextView) this.findViewById(R.id.order_source);
		// 提货门店名称
		orderViews.temnName = (TextView) this.findViewById(R.id.temn_name);
		// 地址
		orderViews.temnAddress = (TextView) this.findViewById(R.id.temn_address);
		// 联系电话
		orderViews.temnPhone = (TextView) this.findViewById(R.id.temn_phone);
		// 收货人
		orderViews.receiver = (TextView) this.findViewById(R.id.receiver);
		// 收货地址
		orderViews.receiveAddress = (TextView) this.findViewById(R.id.receive_address);
		// 收货人联系方式
		orderViews.receiverContact = (TextView) this
				.findViewById(R.id.receiver_contact);
		// 优惠活动
		orderViews.coupon=(TextView) this.findViewById(R.id.coupon);
		// 总金额
		orderViews.totalMoney=(TextView)this.findViewById(R.id.total_money);
		// 消耗积分
		orderViews.expendPoints=(TextView)this.findViewById(R.id.expend_points);

		// Kept as a plain View because it is only used as a click target that opens the goods
		// list.
		orderViews.productListLayout = this.findViewById(R.id.product_list_layout);

	}

	/**
	 * 初始化标题栏的在线客服按钮
	 */
	private void initTitleBar() {
		// Empty text leaves only the background icon visible. The cast requires rightButton's
		// parent to be a LinearLayout, otherwise it throws ClassCastException.
		setRightButtonText("");
		// 调整聊天按钮图标大小
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightButton
				.getLayoutParams();
			layoutParams.width = this.getResources().getDimensionPixelSize(
					R.dimen.ddiy40);
			layoutParams.height = this.getResources().getDimensionPixelSize(
					R.dimen.ddiy40);
			rightButton.setLayoutParams(layoutParams);
			
		setRightButtonBackground(R.drawable.selector_message);
	}

	/**
	 * Without a network only a toast is shown. With a network but a null order id nothing happens
	 * at all, with no dialog and no message.
	 */
	public void loadOrderDetail() {
		if (!NetworkUtil.isNetworkAvailable(this
				.getApplicationContext())) {
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), this);
		} else {
			OrderDetailsReq orderRequest = new OrderDetailsReq();
			String orderId = helper.getOrderId();
			if (orderId != null) {
				orderRequest.setId(orderId);
				MotherShopOrderDetailTask orderTask = new MotherShopOrderDetailTask(
						this, this);
				orderTask.displayProgressDialog(R.string.doing_query);
				orderTask.execute(orderRequest);
			}
		}
	}

	/**
	 * Same guard as loadOrderDetail, but it returns early and sends the order id even when it is
	 * null.
	 */
	final void queryTrackOrder() {
		if (!NetworkUtil.isNetworkAvailable(this
				.getApplicationContext())) {
			ToastUtil.showShortToast(getResources()
					.getString(R.string.check_network), this);
			return;
		}
		TraceUserOrdFormReqV200 traceReq = new TraceUserOrdFormReqV200();
		traceReq.setId(helper.getOrderId());
		TraceOrderTask traceTask = new TraceOrderTask(this, this);
		traceTask.displayProgressDialog(R.string.doing_query);
		traceTask.execute(traceReq);
	}

	/**
	 * Replaces any earlier pre-pay helper stored in helper, so onStop and payDialogListener always
	 * close the latest one. There is no network check here; the answer arrives in prePayListener.
	 */
	final void startWeiXinPay() {

		helper.setWxApiHelper(new GetWeiXinPrePayInfo(this, helper.getOrderId(),
				prePayListener));
		helper.getWxApiHelper().excuteGetWeiXinPrePayInfoTask();

	}

	/**
	 * Asks the server to buy this order's goods again; network guard and progress dialog as in
	 * queryTrackOrder.
	 */
	final void buyAgain() {
		if (!NetworkUtil.isNetworkAvailable(this
				.getApplicationContext())) {
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), this);
			return;
		}
		UserAgainByReq buyAgainReq = new UserAgainByReq();
		buyAgainReq.setId(helper.getOrderId());
		BuyAgainTask buyAgainTask = new BuyAgainTask(this, this);
		buyAgainTask.displayProgressDialog(R.string.doing_query);
		buyAgainTask.execute(buyAgainReq);

	}

	/**
	 * Sends the confirm-receipt request for this order. It is reached from the "确定" button of
	 * dialog 2.
	 */
	final void confirmReceipt() {
		if (!NetworkUtil.isNetworkAvailable(this
				.getApplicationContext())) {
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), this);
			return;
		}
		AddConfRecptAddrReq confReq = new AddConfRecptAddrReq();
		confReq.setOrdId(helper.getOrderId());
		ConfirmReceiptAddressTask confTask = new ConfirmReceiptAddressTask(this, this);
		confTask.displayProgressDialog(R.string.doing_query);
		confTask.execute(confReq);

	}

	/**
	 * Runs with the application context, so the check is not tied to this activity's window. It is
	 * called from onResume, from the pre-pay "need check" state and from the check-status dialog's
	 * confirm button; the answer goes to payStatusListener.
	 */
	public void checkWeiXinPayStatus() {
		CheckWXPayStatus checker = new CheckWXPayStatus(
				getApplicationContext(), helper.getOrderId(),
				payStatusListener);
		checker.excuteCheckWXPayStatusTask();
	}

	/**
	 * Called by the deprecated showDialog API, which creates a dialog once per id and reuses it
	 * afterwards. Id 1 comes from CancelOrderListener and id 2 from EnsureReceiveListener; any
	 * other id goes to super. Button index 0 is "确定" and index 1 is "取消".
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			final CommonDialog commonDialog = new CommonDialog(this,
					new String[] { "确定", "取消" });
			commonDialog.setMessagePadding(12, 12, 12, 12);
			commonDialog.setMessage("是否确定取消订单?");
			commonDialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View view, int index) {
					if (index == 0) {
						commonDialog.dismiss();
						// The order id is read when the button is clicked, not when the dialog is
						// built, so a reused dialog still cancels the current order. Unlike the
						// other requests, this one has no network check and no progress dialog.
						CancelUserOrdReq cancelUserOrdReq = new CancelUserOrdReq();
						cancelUserOrdReq.setOrdCode(helper.getOrderId());
						CancelOrderTask cancelOrderTask = new CancelOrderTask(
								MotherShopOrderDetailActivity.this,
								MotherShopOrderDetailActivity.this);
						cancelOrderTask.execute(cancelUserOrdReq);
					}

					if (index == 1) {
						commonDialog.dismiss();
					}

				}
			});
			return commonDialog;
		case 2:

			final CommonDialog commonDialog2 = new CommonDialog(this,
					new String[] { "确定", "取消" });
			commonDialog2.setMessagePadding(12, 12, 12, 12);
			commonDialog2.setMessage("是否确认收货?");
			commonDialog2.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View view, int index) {
					if (index == 0) {
						commonDialog2.dismiss();
						// confirmReceipt does its own network check after the dialog has already
						// closed.
						confirmReceipt();
					}

					// 如果取消按钮
					if (index == 1) {
						commonDialog2.dismiss();
					}
				}

			});
			return commonDialog2;
		}
		return super.onCreateDialog(id);
	}

	/**
	 * A null response is logged and leaves the screen unchanged. The cast assumes the response is
	 * a UserOrdFormDetailRes. A null order or address bean skips only its own section, so those
	 * views keep their earlier text.
	 */
	void showOrderDetail(BaseRes response) {
		if (response == null) {
			LogUtil.error(this.getClass(), "response为空");
			return;
		}
		UserOrdFormDetailRes detailResponse = (UserOrdFormDetailRes) response;
		UserOrdFormResBean userOrdFormResBean = detailResponse.getUserOrdFormResBean();
		RecptAddrResBean recptAddrResBean = detailResponse.getRecptAddrResBean();

		if (userOrdFormResBean != null) {
			// 订单号
			orderViews.orderCode.setText(userOrdFormResBean.getOrdId());
			// 订单提交时间
			orderViews.submitOrderTime.setText(userOrdFormResBean
					.getOrdCreatedTime());
			// 配送方式
			orderViews.deliverMethod.setText(userOrdFormResBean.getDeliverTypeName());
			// 支付方式
			orderViews.payMethod.setText(userOrdFormResBean.getPayStyName());
			// 订单状态
			orderViews.orderStatement.setText(userOrdFormResBean.getOrdStatusNameNew());
			// 订单来源
			orderViews.orderSource.setText(userOrdFormResBean.getSrcSystem());
			// 总金额
			orderViews.totalMoney.setText("￥"+ userOrdFormResBean.getAllPrice());
		}

		// 提货门店名称
		orderViews.temnName.setText(detailResponse.getTemnName());
		// 地址
		orderViews.temnAddress.setText(detailResponse.getTemnAddr());
		// 联系电话
		orderViews.temnPhone.setText(detailResponse.getTemnPhone());
		// The phone views use the activity itself as click listener; onClick tells them apart by
		// view id.
		orderViews.temnPhone.setOnClickListener(this);
		if (recptAddrResBean != null) {
			// 收货人
			orderViews.receiver.setText(recptAddrResBean.getReceiver());
			// 收货地址
			orderViews.receiveAddress.setText(recptAddrResBean.getAddr());
			// 收货人联系方式
			orderViews.receiverContact.setText(recptAddrResBean.getRecePhone());
			// The receiver phone is clickable only when an address bean exists.
			orderViews.receiverContact.setOnClickListener(this);
		}
		
		// 优惠活动
		orderViews.coupon.setText(detailResponse.getCouponDesc());
		// The coupon link is kept in the view's tag and read back in onClick; a null link makes
		// the tap do nothing.
		orderViews.coupon.setTag(detailResponse.getCouponDetailLink());
		orderViews.coupon.setOnClickListener(this);

		orderViews.productListLayout.setOnClickListener(this);
		
		// The status id must not be null, because updateButtons calls equals on it.
		updateButtons(detailResponse.getOrdStatusId());

		// 显示在线客服
		if (!StringUtil.isEmpty(detailResponse.getChatAccoutId())) {
			initTitleBar();
			helper.chatPanelInfo = new OrderInfo4ChatPanel();
			helper.chatPanelInfo.setChatAccoutId(detailResponse
					.getChatAccoutId());
			helper.chatPanelInfo.setNickName(detailResponse.getNickName());
			helper.chatPanelInfo.setHeadImg(detailResponse.getHeadImg());
			helper.chatPanelInfo.setOrdId(helper.getOrderId());
		}
		// 不显示在线客服
		else {
			setRightButtonVisibility(View.GONE);
		}
	}

	/**
	 * Walks an if-chain over the OrdStatusIdValue values. Example: a "haveSended" id shows two
	 * buttons, track (silver) and confirm receipt (orange). A status that matches none of them
	 * leaves the bottom layout as it was.
	 */
	private void updateButtons(String status) {
	
		// 待审核
		if (status.equals(OrdStatusIdValue.toAduit.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("取消订单", R.drawable.selector_silver_button, helper.getCancelOrderListener());
		}
		// 审核不通过
		else if (status.equals(OrdStatusIdValue.aduitFail
				.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("取消订单", R.drawable.selector_orange_button, helper.getCancelOrderListener());
		}
		// 待配货
		else if (status
				.equals(OrdStatusIdValue.toDispatch.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("取消订单", R.drawable.selector_orange_button, helper.getCancelOrderListener());
		}
		// 待提货
		else if (status
				.equals(OrdStatusIdValue.toReceive.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("取消订单", R.drawable.selector_orange_button, helper.getCancelOrderListener());
		}
		// 待发货
		else if (status.equals(OrdStatusIdValue.toSend.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("跟踪订单", R.drawable.selector_orange_button, helper.getTrackOrderListener());
		}
		// 已发货
		else if (status.equals(OrdStatusIdValue.haveSended
				.getValue())) {
			orderViews.bottomLayout.showTwoButtonLayout("跟踪订单",
					"确认收货", R.drawable.selector_silver_button,
					R.drawable.selector_orange_button, helper.getTrackOrderListener(), helper.getEnsureReceiveListener());
		}
		//已完成
		else if (status.equals(OrdStatusIdValue.haveFinished.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("再次购买", R.drawable.selector_orange_button, helper.getBuyAgainListener());
		}
		//已取消
		else if (status.equals(OrdStatusIdValue.havaCanceled.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("再次购买", R.drawable.selector_orange_button, helper.getBuyAgainListener());
		}
		//撤单中
		else if (status.equals(OrdStatusIdValue.doingCancel.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("再次购买", R.drawable.selector_orange_button, helper.getBuyAgainListener());
		}
		//抢单中
		else if (status.equals(OrdStatusIdValue.doingGrab.getValue())) {
			orderViews.bottomLayout.showOneButtonLayout("取消订单", R.drawable.selector_orange_button, helper.getCancelOrderListener());
		}
		//待收货，既有确认收货，也有跟踪订单
		else if (status.equals(OrdStatusIdValue.toEnsureReceive.getValue())) { 
			orderViews.bottomLayout.showTwoButtonLayout("跟踪订单",
					"确认收货", R.drawable.selector_silver_button,
					R.drawable.selector_orange_button, helper.getTrackOrderListener(), helper.getEnsureReceiveListener());
		}
		//待领取积分
		else if (status.equals(OrdStatusIdValue.toRegpoint.getValue())) { 
			orderViews.bottomLayout.showOneButtonLayout("订单积分", R.drawable.selector_orange_button, helper.getScanPointListener());
		}
		// 待微信付款，既有取消订单，也有微信支付
		else if (status.equals(OrdStatusIdValue.weiXin.getValue())) { 
			// A new WeiXinListener is made on each call, unlike the other listeners, which come
			// from helper.
			orderViews.bottomLayout.showTwoButtonLayout("取消订单", "微信支付", R.drawable.selector_silver_button,
					R.drawable.selector_green_button, helper.getCancelOrderListener(), new WeiXinListener(this));
		}
		
		
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	@Override
	public void onRightButtonClick() {
		// Any exception from the chat SDK leaves isLogin false, so it is handled the same as not
		// being logged in. Both a login and a live connection are required.
		boolean isLogin = false;
		super.onRightButtonClick();
		try {
			if (EMChat.getInstance().isLoggedIn() && com.easemob.chat.EMChatManager.getInstance().isConnected()) {
				isLogin = true;
			}
		} catch (Exception e) {
			// 查询聊天服务器状态出错时按未登录处理
		}
		if (!isLogin) {
			ToastUtil.showLongToast("登录聊天服务器失败，请重试!");
			return;
		}

		// Reached when showOrderDetail found no chat account or has not run yet; the button is
		// then hidden so the user cannot retry.
		if (helper.chatPanelInfo == null
				|| StringUtil.isEmpty(helper.chatPanelInfo
						.getChatAccoutId())) {
			ToastUtil.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");
			setRightButtonVisibility(View.GONE);
			return;
		}
		// The chat screen gets the account id under "msg_from" and the whole order panel object
		// under "orderinfo".
		Intent chatIntent = new Intent(this, Mama100ChatActivity.class);
		chatIntent.putExtra("msg_from",
				helper.chatPanelInfo.getChatAccoutId());
		chatIntent.putExtra("orderinfo", helper.chatPanelInfo);
		startActivity(chatIntent);
	}

	@Override
	public void onBackPressed() {
		// 页面返回时设置结果
		setResult(190007);
		// The result is set before finishing, so the caller's onActivityResult sees this code.
		// Calling super.finish skips the default back handling.
		super.finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String phone;
		String url;
		Intent it;
		switch (v.getId()) {
		case R.id.temn_phone:
			phone = orderViews.temnPhone.getText().toString();
			if(!TextUtils.isEmpty(phone)){
				// The action string is Intent.ACTION_CALL, which dials at once and needs the
				// CALL_PHONE permission; an empty number does nothing.
				startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:"+phone)));
			}
			break;
		case R.id.receiver_contact:
			phone = orderViews.receiverContact.getText().toString();
			if(!TextUtils.isEmpty(phone)){
				startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:"+phone)));
			}
			break;
		case R.id.coupon:
			// Reads back the link that showOrderDetail put in the tag; a missing tag counts as
			// empty and nothing opens.
			url = (String) orderViews.coupon.getTag();
			if(!TextUtils.isEmpty(url)){
				it = new Intent(this, EventsDetailsActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
			break;
		case R.id.product_list_layout:
			it = new Intent(this,OrderGoodsListActivity.class);
			// The list comes from the UserInfo singleton, not from this order's response. The cast
			// throws if the list type is not Serializable.
			it.putExtra("shopCarBeanList", (Serializable)(UserInfo.getInstance(getApplicationContext()).getShopCarBeanList()));
			startActivity(it);
			break;
		}
	}

	/**
	 * Handles the buttons of the dialogs that WXPayHelper shows after a payment check.
	 */
	public WXPayHelper.WXPayHelperListener payDialogListener = new WXPayHelper.WXPayHelperListener() {

		@Override
		public void onWXPayFailedSure(Dialog dialog) {
			// 若之前有支付,则重置
			if (helper.getWxApiHelper() != null) {
				helper.getWxApiHelper().closeProgressDialog();
				helper.setWxApiHelper((GetWeiXinPrePayInfo) null);
			}

			startWeiXinPay();
			dialog.dismiss();

		}

		@Override
		public void onWXPayFailedCancel(Dialog dialog) { // 调用支付回调,取消则刷新页面
			dialog.dismiss();
			// Cancelling a failed payment reloads the order so the buttons match the server's
			// current state.
			loadOrderDetail();
			if (helper.getWxApiHelper() != null) {
				helper.getWxApiHelper().closeProgressDialog();
				helper.setWxApiHelper((GetWeiXinPrePayInfo) null);

			}

		}

		@Override
		public void onWXCheckStatusSure(Dialog dialog) {
			// The dialog is kept open and stored so that payStatusListener can dismiss it once the
			// check reports success.
			helper.setDialog(dialog);
			checkWeiXinPayStatus();
		}

		@Override
		public void onWXCheckStatusCancel(Dialog dialog) {
			dialog.dismiss();
		}

	};

	// 由订单状态接口触发-->订单状态接口主要用于微信支付结果确认检查是否支付
	public CheckWXPayStatus.CheckWXPayStatusListener payStatusListener = new CheckWXPayStatus.CheckWXPayStatusListener() {

		// A response whose code is "100" is read further; any other non-null response only shows
		// its desc, and a null response is ignored.
		@Override
		public void onCheckStatusResponse(BaseRes res) {
			Activity currActivity = MotherShopOrderDetailActivity.this;
			if (res != null && "100".equals(res.getCode())) {
				// 若返回已经支付成功,则刷新该界面订单详情
				CheckWeiXinPayStatusRes detailRes = (CheckWeiXinPayStatusRes) res;
				if (detailRes.getPayStatus().equals(
						CheckWeiXinPayStatusRes.PAY_SUCCESS)) {
					if ((helper.getDialog() != null)
							&& helper.getDialog().isShowing()) {
						helper.getDialog().dismiss();
					}

					// new Handler() binds to the looper of the thread running this callback; the
					// 500 ms delay runs the reload after the dialog has been dismissed.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							loadOrderDetail();

						}
					}, 500);
				} else {
					// The failed flag is cleared once read. If it was set, the failed dialog
					// offers a new pay attempt; if not, the check-status dialog offers to check
					// again.
					if (WXPayEntryActivity.ISWXRESPONSEPAYFAILED) {
						WXPayEntryActivity.ISWXRESPONSEPAYFAILED = false;
						helper.setWxPayResult(new WXPayHelper(currActivity,payDialogListener));
						helper.getWxPayResult().showWXPayFailedDialog();
					} else {
						helper.setWxPayResult(new WXPayHelper(currActivity,payDialogListener));
						helper.getWxPayResult().showWXCheckStatusDialog();
					}
				}

			} else if (res != null) {
				Toast.makeText(getApplicationContext(), res.getDesc(),
						Toast.LENGTH_LONG).show();

			}

		}

	};

	// 由微信预支付接口触发-->用于用户确认支付前的微信预支付确认
	public GetWeiXinPrePayInfo.WXPrePayResponseListener prePayListener = new GetWeiXinPrePayInfo.WXPrePayResponseListener() {

		// Branches on the pre-pay state. "Not paid" hands the order to WeChat, whose reply returns
		// through WXPayEntryActivity's flags in onResume. "Already paid" reloads after 500 ms,
		// "need check" asks the server, and any other state shows an error dialog. A non-"100"
		// response shows a fixed failure toast.
		@Override
		public void onResponse(BaseRes res) {
			if (res != null && "100".equals(res.getCode())) {
				WXPrePayInfoRes detailRes = (WXPrePayInfoRes) res;
				if (detailRes.getPayState().equals(
						WXPrePayInfoRes.PAY_STATUS_NOT_PAY)) {
					// -------------完成预支付 开始进入微信支付流程-------------
					WXPayUtil.getInstance(getApplicationContext())
							.sendPayReq(detailRes);

				} else if (detailRes.getPayState().equals(
						WXPrePayInfoRes.PAY_STATUS_HAS_PAY)) {

					// -----------刷新页面,显示该订单已经支付---------------------

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							loadOrderDetail();

						}
					}, 500);
				} else if (detailRes.getPayState().equals(
						WXPrePayInfoRes.PAY_STATUS_NEED_CHECK_STATUS)) {

					// 需要查询支付状态
					checkWeiXinPayStatus();

				} else {
					// -----------其他状态弹出微信支付对话框---------------

					helper.setWxPayResult(new WXPayHelper(MotherShopOrderDetailActivity.this));
					helper.getWxPayResult().showWXPrePayErrorDialog();

				}

			} else if (res != null) {
				Toast.makeText(getApplicationContext(), "微信支付失败",
						Toast.LENGTH_LONG).show();

			}

		}

	};

	/**
	 * Like the other listener classes below, a static nested class that keeps an explicit activity
	 * reference and calls one of its package-private actions.
	 */
	static class BuyAgainListener implements android.view.View.OnClickListener {
		final MotherShopOrderDetailActivity activity;
		
		BuyAgainListener(MotherShopOrderDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.buyAgain();
			
		}
	}

	static class CancelOrderListener implements android.view.View.OnClickListener {
		final MotherShopOrderDetailActivity activity;
		
		CancelOrderListener(MotherShopOrderDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			
			// Id 1 makes onCreateDialog build the cancel confirmation; the cancel request is sent
			// only from its confirm button.
			activity.showDialog(1);
			
		}
		
	}

	static class EnsureReceiveListener implements android.view.View.OnClickListener {

		final MotherShopOrderDetailActivity activity;
		
		EnsureReceiveListener(MotherShopOrderDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Id 2 builds the confirm-receipt dialog, whose confirm button calls confirmReceipt.
			activity.showDialog(2);
			
		}
		
	}

	static class ScanPointListener implements android.view.View.OnClickListener {

		final MotherShopOrderDetailActivity activity;
		
		ScanPointListener(MotherShopOrderDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent scanIntent = new Intent(activity,ScanPointListActivity.class);
			scanIntent.putExtra("ordId",activity.helper.getOrderId());
			// Started for a result; if the scan list returns RESULT_OK, onActivityResult reloads
			// the order.
			activity.startActivityForResult(scanIntent,activity.helper.SCAN_POINT_LIST);
			
		}
		
	}

	static class TrackOrderListener implements android.view.View.OnClickListener {
		final MotherShopOrderDetailActivity activity;
		
		TrackOrderListener(MotherShopOrderDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.queryTrackOrder();
			
		}
	}

	static class WeiXinListener implements android.view.View.OnClickListener {
		final MotherShopOrderDetailActivity activity;
		
		WeiXinListener(MotherShopOrderDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

			// WeChat must be installed and must support payment; if either check fails, only a
			// toast is shown.
			if (WXPayUtil.getInstance(
					activity.getApplicationContext())
					.isWXAvilible()
					&& WXPayUtil
							.getInstance(
									activity.getApplicationContext())
							.isSupportWXpay()) {

				// 开始微信支付流程
				activity.startWeiXinPay();

			} else {
				ToastUtil.showLongToast("手机还没安装微信或者微信版本不支持支付功能喔~");
			}
			
		}
	}

}
