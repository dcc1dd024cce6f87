/*
 * Loads an order's detail as HTML for OrderDetailActivity and sets up the page's bottom action
 * buttons from the order status. On code "100" handleResponse copies payment, group, shop and
 * status fields from the HtmlRes into the activity and builds the chat panel info when a chat
 * account id is present. It then picks a button layout for the status through setupSingleButton,
 * setupDoubleButtons or setupButtons, and loads the HTML into the web view. The click listeners
 * read status and payment fields back from the activity when clicked, so they act on whatever the
 * last successful load stored there.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mothershop.bean.OrderInfo4ChatPanel;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import android.text.TextUtils;
import android.content.Intent;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.scancode.ScanPointListActivity;

/**
 * 查看订单详情页的异步任务
 */
class OrderDetailLoadTask extends BaseRequestTask {
	/**
	 * Values compared against the reply's OrdStatusId; each one selects a button setup in
	 * handleResponse.
	 */
	private final static String STATUS_1 = "1";
	private final static String STATUS_2 = "2";
	private final static String STATUS_3 = "3";
	private final static String STATUS_4 = "4";
	private final static String STATUS_5 = "5";
	private final static String STATUS_6 = "6";
	private final static String STATUS_7 = "7";
	private final static String STATUS_8 = "8";
	private final static String STATUS_9 = "9";
	private final static String STATUS_10 = "10";
	private final static String STATUS_17 = "17";
	/**
	 * STATUS_PAY_NOW shares the value "100" with the success response code, but the two are
	 * compared against different fields: getCode() of the reply and the order's status id.
	 */
	private final static String STATUS_POINTS_ORDER = "10000";
	private final static String STATUS_REVIEW = "10001";
	private final static String STATUS_PAY_NOW = "100";

	/**
	 * The activity whose fields this task fills and whose views it configures; the nested
	 * listeners reach it through their task reference.
	 */
	final OrderDetailActivity activity;

	public OrderDetailLoadTask(OrderDetailActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity.getApplicationContext()).getOrderDetailsHtml((OrderDetailsReq)req);
	}

	@Override	
	protected void handleResponse(BaseRes res) {
		if(!activity.isFinishing()){
			closeProgressDialog();
			// Any code other than "100" only shows a toast, and the activity's fields and buttons
			// keep their earlier values.
			if (!res.getCode().equals("100")) {
				// 请求服务器失败，弹出Toast
				ToastUtil.showLongToast(res);
			} else {
				
				// The stored htmlRes is read again later by the review button, which passes on its
				// order form bean.
				activity.htmlRes = (HtmlRes) res;
				// payTypeCode and payOrderCode feed the pay-now click handlers, which look up the
				// full pay type and start payment for this order id.
				activity.payTypeCode = activity.htmlRes.getUserOrdFormResBean().getPayStyName();
				activity.payOrderCode = activity.htmlRes.getUserOrdFormResBean().getOrdId();
				activity.canRegPointOrder = activity.htmlRes.isCanRegPointOrder();
				activity.isGroup = activity.htmlRes.getIsGroup();
				activity.shopName = activity.htmlRes.getTemnName();
				// orderStatus selects the button branch below and is read again by the listeners
				// when a button is clicked.
				activity.orderStatus = activity.htmlRes.getOrdStatusId();

				LogUtil.debug("orderdev", "temnName is " + activity.shopName + ", ordStatusId is " + activity.orderStatus);

				// 创建服务按钮需要的实体对象
				if (!StringUtil.isEmpty(activity.htmlRes.getChatAccoutId())) {
					// ordId for the chat panel comes from the activity, not from the reply;
					// without a chat account the right title button is hidden instead.
					activity.initServiceButton();
					activity.chatInfo = new OrderInfo4ChatPanel();
					activity.chatInfo.setChatAccoutId(activity.htmlRes.getChatAccoutId());
					activity.chatInfo.setNickName(activity.htmlRes.getNickName());
					activity.chatInfo.setHeadImg(activity.htmlRes.getHeadImg());
					activity.chatInfo.setOrdId(activity.ordId);
				} else {
					activity.setRightButtonVisibility(View.GONE);
				}

				// 根据订单状态控制按钮显示
				if (activity.orderStatus.equals(STATUS_1)) {
					// 取消订单
					setupSingleButton(View.GONE, View.GONE, "取消订单", R.drawable.bg_silver_shadow, R.color.silver_999999, R.drawable.selector_silver_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_2)) {
					// 取消订单
					setupSingleButton(View.GONE, View.GONE, "取消订单", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_3)) {
					// 取消订单
					setupSingleButton(View.GONE, View.GONE, "取消订单", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_4)) {
					// 取消订单
					setupSingleButton(View.GONE, View.GONE, "取消订单", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_5)) {
					// 跟踪订单
					setupSingleButton(View.VISIBLE, View.GONE, "跟踪订单", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_6)) {
					// 跟踪订单、确认收货
					setupDoubleButtons(View.GONE, View.VISIBLE, "跟踪订单", "确认收货", R.drawable.bg_silver_shadow, R.drawable.selector_silver_button,
							R.drawable.selector_orange_button, R.color.silver_999999, R.color.white, activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_7)) {
					// 再次购买（团购订单隐藏）
					if (activity.isGroup) {
						// Group orders get the grey button wired to DescToastClickListener, which
						// toasts the reply's desc instead of buying again. Both layouts are hidden
						// here, and setupButtons also zeroes the web view's margins.
						setupButtons(View.GONE, View.GONE, "再次购买", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_silver_button,
								activity.orderStatus, activity.htmlRes.getDesc());
					} else {
						// Non-group orders get one visible orange button that
						// SingleButtonClickListener maps to reBuyOrder for statuses 7, 8 and 9.
						setupSingleButton(View.VISIBLE, View.GONE, "再次购买", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
								activity.orderStatus);
					}

				} else if (activity.orderStatus.equals(STATUS_8)) {
					// 再次购买（团购订单隐藏）
					if (activity.isGroup) {
						setupButtons(View.GONE, View.GONE, "再次购买", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_silver_button,
								activity.orderStatus, activity.htmlRes.getDesc());
					} else {
						setupSingleButton(View.VISIBLE, View.GONE, "再次购买", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
								activity.orderStatus);
					}

				} else if (activity.orderStatus.equals(STATUS_9)) {
					// 再次购买（团购订单隐藏）
					if (activity.isGroup) {
						setupButtons(View.GONE, View.GONE, "再次购买", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_silver_button,
								activity.orderStatus, activity.htmlRes.getDesc());
					} else {
						setupSingleButton(View.VISIBLE, View.GONE, "再次购买", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
								activity.orderStatus);
					}

				} else if (activity.orderStatus.equals(STATUS_10)) {
					// 取消订单
					setupSingleButton(View.GONE, View.GONE, "取消订单", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_17)) {
					// 跟踪订单、确认收货
					setupDoubleButtons(View.GONE, View.VISIBLE, "跟踪订单", "确认收货", R.drawable.bg_silver_shadow, R.drawable.selector_silver_button,
							R.drawable.selector_orange_button, R.color.silver_999999, R.color.white, activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_POINTS_ORDER)) {
					// 订单积分
					setupSingleButton(View.VISIBLE, View.GONE, "订单积分", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				}  else if (activity.orderStatus.equals(STATUS_PAY_NOW)) {

					// The click looks up the full pay type from payTypeCode and starts payment
					// only when its isOnline flag is "1".
					setupSingleButton(View.VISIBLE, View.GONE, "立即支付", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);

				} else if (activity.orderStatus.equals(STATUS_REVIEW)) {
					// 发表评价
					setupSingleButton(View.VISIBLE, View.GONE, "发表评价", R.drawable.bg_silver_shadow, R.color.white, R.drawable.selector_orange_button,
							activity.orderStatus);
				}

				// A status that matches none of the branches leaves the buttons as they were; the
				// HTML is loaded either way.
				String content = ((HtmlRes) res).getContent();
				if (null != activity.webView) {
					activity.webView.loadDataWithBaseURL("http://" + BasicApplication.getInstance().getServerHost() + "/shop/", content, "text/html", "UTF-8", "");
				}

			}
		}
	}

	// 团购订单的按钮设置
	private void setupButtons(int oneLayoutVisibilty, int twoLayoutVisibility, String Oneword, int backennableRes2, int textColorRes2,
			int backennable2, final String orderStatus2, final String htmlDesc) {
		// Sets buttonOne's text, color and background, binds it to a desc toast, applies both
		// layout visibilities and zeroes the web view's margins. The cast requires the web view to
		// sit in a RelativeLayout.
		activity.buttonOne.setText(Oneword);
		// 设置字体
		activity.buttonOne.setTextColor(activity.getResources().getColor(textColorRes2));
		// 设置背景
		activity.buttonOne.setBackgroundResource(backennable2);

		// 监听
		activity.buttonOne.setOnClickListener(new DescToastClickListener(this, htmlDesc));

		// 显示和隐藏按钮布局
		activity.oneButtonLayout.setVisibility(oneLayoutVisibilty);
		activity.twoButtonLayout.setVisibility(twoLayoutVisibility);

		// webview 底部margin
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
		lp.setMargins(0, 0, 0, 0);

		activity.webView.setLayoutParams(lp);
	}



	// 仅仅占一个按钮位置
	private void setupSingleButton(int oneLayoutVisibilty, int twoLayoutVisibility, String Oneword, int backennableRes2, int textColorRes2,
			int backennable2, final String orderStatus) {
		// Statuses 1 to 4 and 10 pass GONE for both layouts, so their cancel button is configured
		// but not shown. The click action is chosen later from the status passed here.
		activity.buttonOne.setText(Oneword);
		activity.buttonOne.setTextColor(activity.getResources().getColor(textColorRes2));
		activity.buttonOne.setBackgroundResource(backennable2);
		// 显示和隐藏按钮布局
		activity.oneButtonLayout.setVisibility(oneLayoutVisibilty);
		activity.twoButtonLayout.setVisibility(twoLayoutVisibility);

		// The listener keeps this status string, but its branches for "5" and "100" read
		// activity.orderStatus instead, which a later reload can change.
		activity.buttonOne.setOnClickListener(new SingleButtonClickListener(this, orderStatus));
	}

	/**
	 * Fills the two-button bar: word1, textColorRes1 and backennable1res go to buttonTwo1, while
	 * word2, textColorRes2 and backennable2res go to buttonTwo2. The orderStatus argument is not
	 * handed to the listeners, which read activity.orderStatus when clicked.
	 */
	private void setupDoubleButtons(int oneLayoutVisibilty, int twoLayoutVisibility, String word1, String word2, int backennableRes2,
			int backennable1res, int backennable2res, int textColorRes1, int textColorRes2, final String orderStatus) {
		// 设置文字
		activity.buttonTwo1.setText(word1);
		activity.buttonTwo2.setText(word2);
		// 设置字体
		activity.buttonTwo1.setTextColor(activity.getResources().getColor(textColorRes1));
		activity.buttonTwo2.setTextColor(activity.getResources().getColor(textColorRes2));
		// 设置背景
		activity.buttonTwo1.setBackgroundResource(backennable1res);
		activity.buttonTwo2.setBackgroundResource(backennable2res);

		// 显示和隐藏按钮布局
		activity.oneButtonLayout.setVisibility(oneLayoutVisibilty);
		activity.twoButtonLayout.setVisibility(twoLayoutVisibility);

		// 点击事件
		activity.buttonTwo1.setOnClickListener(new ButtonTwo1ClickListener(this));
		// With statuses 6 and 17, the only ones that reach this method, both listeners take their
		// last branch: buttonTwo1 traces the order and buttonTwo2 opens the confirm-receipt
		// dialog.
		activity.buttonTwo2.setOnClickListener(new ButtonTwo2ClickListener(this));
	}

	/**
	 * Toasts a fixed text on click and does nothing when that text is null or empty; the task
	 * argument is not kept.
	 */
	static class DescToastClickListener implements View.OnClickListener {
	    final String text;

	    DescToastClickListener(OrderDetailLoadTask orderDetailLoadTask, String text) {
	        this.text = text;
	    }

	    public void onClick(View v) {
	        if (!TextUtils.isEmpty(this.text)) {
	            ToastUtil.showLongToast(this.text);
	        }
	    }
	}

	/**
	 * Maps the status captured at setup to an action. Statuses 1 to 4 and 10 set cancelUrlPending
	 * and open the cancel page, 7 to 9 buy again, 10000 opens the scan-point list, and 10001 opens
	 * the review page. Statuses 5 and 100 are checked against activity.orderStatus, not the
	 * captured code.
	 */
	static class SingleButtonClickListener implements View.OnClickListener {
	    final OrderDetailLoadTask task;
	    final String code;

	    SingleButtonClickListener(OrderDetailLoadTask orderDetailLoadTask, String orderStatus) {
	        this.task = orderDetailLoadTask;
	        this.code = orderStatus;
	    }

	    public void onClick(View v) {
	        if (this.code.equals("1") || this.code.equals("2") || this.code.equals("3") || this.code.equals("4") || this.code.equals("10")) {
	            this.task.activity.cancelUrlPending = true;
	            this.task.activity.openCancelOrderPage();
	        } else if (this.code.equals("7") || this.code.equals("8") || this.code.equals("9")) {
	            this.task.activity.reBuyOrder();
	        } else if (this.task.activity.orderStatus.equals("5")) {
	            this.task.activity.traceOrder();
	        } else if (this.task.activity.orderStatus.equals("100")) {
	            // If the pay type is not found or its isOnline flag is not "1", the click does
	            // nothing.
	            PayType payType = PayTypes.getFullPayTypeInfoWithPartialInfo(this.task.activity.payTypeCode);
	            if (payType != null && "1".equals(payType.getIsOnline())) {
	                this.task.activity.waitingForPayResult = true;
	                PayOnlineUtil.startPay(payType, this.task.activity, this.task.activity.payOrderCode);
	            }
	        } else if (this.code.equals("10000")) {
	            Intent intent = new Intent(this.task.activity, ScanPointListActivity.class);
	            intent.putExtra("ordId", this.task.activity.ordId);
	            this.task.activity.startActivityForResult(intent, OrderDetailActivity.REQUEST_SCAN_POINT_LIST);
	        } else if (this.code.equals("10001")) {
	            Intent intentNoUse = new Intent(this.task.activity, Y_PublishOrderCommentsActivity.class);
	            // The order form bean from the last loaded HtmlRes is passed as "processedOrder",
	            // so a successful load must have set htmlRes before this click.
	            intentNoUse.putExtra("processedOrder", this.task.activity.htmlRes.getUserOrdFormResBean());
	            this.task.activity.startActivityForResult(intentNoUse, OrderDetailActivity.REQUEST_PUBLISH_COMMENT);
	        }
	    }
	}

	/**
	 * Left button of the two-button bar. Statuses 100 and 5, read from the activity when clicked,
	 * set cancelUrlPending and open the cancel page; any other status traces the order.
	 */
	static class ButtonTwo1ClickListener implements View.OnClickListener {
	    final OrderDetailLoadTask task;

	    ButtonTwo1ClickListener(OrderDetailLoadTask orderDetailLoadTask) {
	        this.task = orderDetailLoadTask;
	    }

	    public void onClick(View v) {
	        if (this.task.activity.orderStatus.equals("100")) {
	            this.task.activity.cancelUrlPending = true;
	            this.task.activity.openCancelOrderPage();
	        } else if (this.task.activity.orderStatus.equals("5")) {
	            this.task.activity.cancelUrlPending = true;
	            this.task.activity.openCancelOrderPage();
	        } else {
	            this.task.activity.traceOrder();
	        }
	    }
	}

	/**
	 * Right button of the two-button bar. Status 100 starts online payment under the same isOnline
	 * check as SingleButtonClickListener, 5 traces the order, and any other status opens the
	 * confirm-receipt dialog.
	 */
	static class ButtonTwo2ClickListener implements View.OnClickListener {
	    final OrderDetailLoadTask task;

	    ButtonTwo2ClickListener(OrderDetailLoadTask orderDetailLoadTask) {
	        this.task = orderDetailLoadTask;
	    }

	    public void onClick(View v) {
	        if (this.task.activity.orderStatus.equals("100")) {
	            PayType payType = PayTypes.getFullPayTypeInfoWithPartialInfo(this.task.activity.payTypeCode);
	            if (payType != null && "1".equals(payType.getIsOnline())) {
	                this.task.activity.waitingForPayResult = true;
	                PayOnlineUtil.startPay(payType, this.task.activity, this.task.activity.payOrderCode);
	            }
	        } else if (this.task.activity.orderStatus.equals("5")) {
	            this.task.activity.traceOrder();
	        } else {
	            this.task.activity.showConfirmReceiptDialog();
	        }
	    }
	}
}
