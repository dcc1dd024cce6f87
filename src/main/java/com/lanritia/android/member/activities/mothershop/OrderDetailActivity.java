/*
 * Shows one shop order's details in a WebView and runs the actions on it: cancelling, confirming
 * receipt, re-buying, tracing, chatting with customer service and paying, mostly through WeChat.
 * onCreate finds the views, sets up the WebView with a JavaScript bridge, and starts an async load
 * keyed by the "ordId" extra. Many actions end by calling loadOrderDetail again and setting the
 * static needRefresh flag. WeChat payment runs as a chain: startWeixinPay fetches prepay info,
 * payResultCallback launches the payment, reloads or checks status, and payStatusCallback then
 * reloads or shows a retry or status dialog. Outcomes of payments finished in other screens come
 * back through onResume, which reads static flags in WXPayEntryActivity, and through
 * onActivityResult.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.wxapi.WXPayUtil;
import com.lanritia.android.member.wxapi.WXPayHelper;
import com.lanritia.android.member.wxapi.GetWeiXinPrePayInfo;
import com.lanritia.android.member.wxapi.CheckWXPayStatus;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.OrderInfo4ChatPanel;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrReq;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormReqV200;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;

import java.net.URI;
import java.net.URISyntaxException;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{
	

	/**
	 * Request codes that onActivityResult matches; an OK result for either of the first two
	 * reloads the order.
	 */
	public static final int REQUEST_SCAN_POINT_LIST = 10000;
	public static final int REQUEST_MAKE_SURE_TAKE_GOODS = 10001;
	/**请求入口发表评论列表**/
	public static final int REQUEST_PUBLISH_COMMENT = 20000;
	
	WebView webView;
	AddConfRecptAddrRes addrRes; //订单确认收货
	BaseRes baseRes;
	String ordId; //订单传递过来的ordId
	String orderStatus; //订单状态
	private LinearLayout layoutRow1;
	private LinearLayout layoutRow2;
	private LinearLayout layoutRow3;
	private LinearLayout layoutRow4;
	private LinearLayout layoutRow5;
	private LinearLayout layoutRow6;
	private LinearLayout layoutRow7;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	LinearLayout oneButtonLayout, twoButtonLayout;
	Button buttonTwo1, buttonTwo2, buttonOne;
	String shopName;
	Context context;
	
	private final String receivedLabel = "已经收货" ;

	final String logTag = getClass().getSimpleName();

	/**
	 * Static, so one value is shared by every instance and can be read by other screens; it is set
	 * to true whenever this screen reloads an order that may have changed.
	 */
	public static Boolean needRefresh = false; //是否需要刷新
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.debug(toString(), this.getClass().getSimpleName()+"onCreate");
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mothershop_order_detail);
		BasicApplication.getInstance().addActivity(this);
		
		setTitleText("订单详情");
		context = this;

		ordId = getIntent().getStringExtra("ordId");
		LogUtil.debug("zhangsan", "oncreate ordId == " + ordId);
		// Order matters: initViews assigns webView, which initWebView then configures, before the
		// first load fills it.
		initViews();
		initWebView();
		loadOrderDetail();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// 微信支付相关回调
		if(WXPayEntryActivity.ISREPLYFROMWXPAY) { // 如果微信支付返回结果
			
			// The flag is consumed here so that a later resume does not run the same WeChat result
			// again.
			WXPayEntryActivity.ISREPLYFROMWXPAY = false;
			// Either way the order status is queried with payOrderCode; only the second argument
			// differs (0 on success, 2 otherwise).
			if(WXPayEntryActivity.PAY_STATUS.equals(WXPayEntryActivity.STATUS_SUCCESS)) { // 微信支付成功
				PayOnlineUtil.queryOrderStatusRetry(payOrderCode, 0);
			} else { // 微信支付不成功
				PayOnlineUtil.queryOrderStatusRetry(payOrderCode, 2);
			}
		} else { //以下是其他支付的相关回调
			
			// Set when a non-WeChat payment was started elsewhere and the user has now come back
			// to this screen.
			if (waitingForPayResult) {
				// 轮询查询订单状态
				needRefresh = true; // 设置需要刷新
				PayType payTypeObj = PayTypes.getFullPayTypeInfoWithPartialInfo(payTypeCode);
				// Only codes "2" and "5" with a non-empty payOrderCode query the payment status.
				// Code "4" queries the order status directly. Any other or unresolved type queries
				// nothing. For example, a type that resolves to "5" with payOrderCode "P1" calls
				// queryPayStatusWithCode("P1", "5", 2).
				if (payTypeObj != null && ("2".equals(payTypeObj.getCode()) || "5".equals(payTypeObj.getCode()))
						&& !TextUtils.isEmpty(payOrderCode)) {
					PayOnlineUtil.queryPayStatusWithCode(payOrderCode, payTypeObj.getCode(), 2); // 调用优先查询支付状态
				} else if(payTypeObj != null && "4".equals(payTypeObj.getCode())) {
					PayOnlineUtil.queryOrderStatus(payOrderCode, 2); //在线支付直接查询订单状态
				}
				// Cleared whichever branch ran, so each return from a payment triggers at most one
				// query.
				waitingForPayResult = false; 
			}
			
			
			// 调用订单部分情况接口返回URL无参数，无法知道是哪种情况，需要起一个任意的标志位，页面返回后根据 cancelUrlPending 刷新订单
			if(cancelUrlPending) {
				// The page opened for cancelling returns no result data, so this flag alone causes
				// the reload when the user comes back.
				cancelUrlPending = false;
				needRefresh = true;
				loadOrderDetail();
			}
		}

	}
	
	/**
	 * 初始化右上角部分
	 */
	final void initServiceButton() {
		// Clears the text and makes the right title button a square of the ddiy40 dimension with a
		// customer-service icon.
		setRightButtonText("");
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rightButton.getLayoutParams();
		params.width = getResources().getDimensionPixelSize(R.dimen.ddiy40);
		params.height = getResources().getDimensionPixelSize(R.dimen.ddiy40);
		rightButton.setLayoutParams(params);
		setRightButtonBackground(R.drawable.icon_customer_service);
	}

	
	public void loadOrderDetail() {
		OrderDetailsReq req =new OrderDetailsReq();
		
		// With a null ordId nothing is sent and no progress dialog appears, so the page stays
		// empty.
		if (ordId != null) {
			req.setId(ordId);
			OrderDetailLoadTask loadTask = new OrderDetailLoadTask(this,this);
			loadTask.displayProgressDialog(R.string.doing_query);
			loadTask.execute(req);
		}
	}


	@SuppressLint("JavascriptInterface")
	private void initWebView(){

		String url =getBaseUrl() + "/auth/point/pointObtainV2P2.action";
		String host = null;
		try {
			URI uri;
			uri = new URI(url);
			host = uri.getHost();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
		
		webView.setEnabled(false);
		webView.clearCache(false);
		
		// JavaScript must be on for the page to reach the bridge registered below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setBackgroundColor(0);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// The page calls these methods as window.ordform.prodInfo(...) and
		// window.ordform.phInfo(...).
		webView.addJavascriptInterface(new CommonTouchJs(this), "ordform");

	}
	
	public class CommonTouchJs{
		final OrderDetailActivity activity;
		protected CommonTouchJs(OrderDetailActivity activity){
			this.activity = activity;
		}
		@JavascriptInterface    
		public void prodInfo(String id, String name, String imgUrl, String price, String shopCode, String phone) {
			LogUtil.error(logTag, "prodInfo is running");
			Intent intent = new Intent(activity, GoodsDetailActivity.class);
			intent.putExtra("order_detail", "order_detail");
			intent.putExtra("fromPage", "04");
			intent.putExtra("phone", phone);
			Y_Product product = new Y_Product();
			product.setId(id);
			product.setName(name);
			product.setImgUrl(imgUrl);
			// price must parse as a double, or Double.valueOf throws NumberFormatException and the
			// product screen is not opened.
			product.setPrice(Double.valueOf(price));
			product.setShopCode(shopCode);
			// The shop name comes from the activity's shopName field, not from the page.
			product.setShopName(shopName);
			intent.putExtra("Y_PRODUCT", product);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
		}
		
		@JavascriptInterface
		public void phInfo(String phone){
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
			activity.startActivity(intent);

		}
	}

    /**
	 * 确认取消订单
	 */
	public void showCancelOrderDialog() {

		// The dialog is built only once and kept in the shared commonDialog field; later calls
		// just show it again.
		if (commonDialog == null) {
			commonDialog = new CommonDialog(this, new String[] { "确定", "取消" });
			commonDialog.setMessagePadding(12, 12, 12, 12);
			String msg =LogUtil.DEBUG ? "是否要确定撤销订单?" :"是否要取消订单?";
			commonDialog.setMessage(msg);
			commonDialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View v, int index) {
					// Index 0 is the first label, "确定", so only that button goes on to cancel the
					// order.
					if (index == 0) {
						commonDialog.dismiss();
						cancelOrder();
					} else if (index == 1) {
						commonDialog.dismiss();
					}
				}
			});
		}

		if (!commonDialog.isShowing() && !isFinishing())
			commonDialog.show();
	}

	/**
	 * 确认取消订单
	 */
	public void showCancelConfirmDialog() {

		if (commonDialog == null) {
			commonDialog = new CommonDialog(this, new String[] { "确定", "取消" });
			commonDialog.setMessagePadding(12, 12, 12, 12);
			commonDialog.setMessage("是否确定取消订单?");
			commonDialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View v, int index) {
					if (index == 0) {
						commonDialog.dismiss();
						cancelOrderAfterPay();
					} else if (index == 1) {
						commonDialog.dismiss();
					}
				}
			});
		}

		if (!commonDialog.isShowing() && !isFinishing())
			commonDialog.show();
	}
	
	/**
	 * 确认收货
	 */
	public void showConfirmReceiptDialog() {

		// Unlike the two cancel dialogs, this one is rebuilt whenever no dialog is currently
		// showing.
		if (commonDialog == null || !commonDialog.isShowing()) {
			commonDialog = new CommonDialog(this, new String[] { "确定", "取消" });
			commonDialog.setMessagePadding(12, 12, 12, 12);
			commonDialog.setMessage("是否确认收货?");
			commonDialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View v, int index) {
					if (index == 0) {
						commonDialog.dismiss();
						confirmReceipt();
					} else if (index == 1) {
						commonDialog.dismiss();
					}
				}
			});
		}

		if (!commonDialog.isShowing() && !isFinishing())
			commonDialog.show();
	}
    /**
     * 打开取消订单页面
     */

    final void openCancelOrderPage() {
		// htmlRes must already be set by a loaded order; the relative cancel URL is prefixed with
		// the app's HTTP base URL.
		if (!TextUtils.isEmpty(htmlRes.getCancelOrderUrl())) {
			Intent eventDetailsIntent = new Intent(this,EventsDetailsActivity.class);
			eventDetailsIntent.putExtra("url", BasicApplication.getInstance().getHttpUrl()+ htmlRes.getCancelOrderUrl());
			startActivity(eventDetailsIntent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  // Both scan and pick-up results reload the order to show its new state.
		  if(resultCode == RESULT_OK && requestCode == REQUEST_SCAN_POINT_LIST) { //扫描
			 LogUtil.debug("zhangsan", "onActivityResult SCAN_POINT_LIST");
			 needRefresh = true;
			 loadOrderDetail();
              
          } else if(resultCode == RESULT_OK && requestCode == REQUEST_MAKE_SURE_TAKE_GOODS) { //确认取货
			  LogUtil.debug("zhangsan", "onActivityResult MAKE_SURE_TAKE_GOODS");
			  needRefresh = true;
			  loadOrderDetail();
          } else if (requestCode == REQUEST_PUBLISH_COMMENT
					&& resultCode == RESULT_OK) { //评论
		        
				// After a comment is posted, the screen closes with RESULT_OK; the pay-result
				// check below still runs before the method returns.
				setIntent(getIntent());
				setResult(RESULT_OK);
				finish();
		    } 
           
		 // Payment screens report through a "pay_result" extra, so a result without data has
		 // nothing more to handle.
		 if (data == null) {
			 return;
		 }
		 Bundle extras = data.getExtras();
		 // Any non-empty pay result is passed on with payOrderCode, and the onResume polling is
		 // then skipped because the flag is cleared.
		 String payResult = extras.getString("pay_result");
		 if (!TextUtils.isEmpty(payResult)) {
			 PayOnlineUtil.notifyPayResult(OrderDetailActivity.this, payResult, payOrderCode);
			 waitingForPayResult = false;
		 }

	}
	 
	
	
	protected String getBaseUrl() {
		return "http://" + BasicApplication.getInstance().getServerHost();
	}
	
	
	private void initViews(){
		webView =(WebView) findViewById(R.id.webView_order_detail);
		webView.setHorizontalScrollBarEnabled(false);
		oneButtonLayout = (LinearLayout) findViewById(R.id.linearLayout_order_oneButton);
		twoButtonLayout = (LinearLayout) findViewById(R.id.linearLayout_order_twoButton);
		buttonOne = (Button)findViewById(R.id.buttonOne);
		buttonTwo1 = (Button) findViewById(R.id.buttonTwo_1);
		buttonTwo2 = (Button) findViewById(R.id.buttonTwo_2);
		
	    // Both bottom bars start hidden.
	    oneButtonLayout.setVisibility(View.GONE);
	    twoButtonLayout.setVisibility(View.GONE);
	    
	}
	
	String payOrderCode;
	String payTypeCode;
	OrderInfo4ChatPanel chatInfo;

	HtmlRes htmlRes;
	/** 订单可以登记积分 */
	boolean canRegPointOrder;
	/** 团购订单 */
	boolean isGroup;
	
	public boolean waitingForPayResult = false; //回调标志位
	
	boolean flagAt = true;
	boolean flagAu = false;
	boolean cancelUrlPending = false; //取消订单页面返回后需刷新
	
	public void onClickCall(CharSequence number){
		// A null or empty number returns quietly without showing the dialog.
		if (number==null||number.length()<=0){
			return;
		}
		final View view= View.inflate(getApplicationContext(), R.layout.call_menu, null);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.y = 0;
		// Moves the dialog down by half the screen height minus half the inflated view's height,
		// and makes it as wide as the screen.
		params.y += screenHeight/2 - view.getHeight()/2;
		
		params.width = screenWidth;
		dialogWindow.setAttributes(params);
		dialogWindow.setContentView(view);
		((TextView)view.findViewById(R.id.tv_number)).setText(number);
		view.findViewById(R.id.imgV_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.imgV_call).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dashes are removed before the call, e.g. "0755-1234" becomes "tel:07551234".
				// ACTION_CALL places the call directly.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number.toString().replace("-", "")));
			startActivity(intent);
			dialog.dismiss();
			}
		});
	}

	final void startWeixinPay() {
		// The task is kept in payTask so the retry and cancel handlers and onStop can close its
		// progress dialog.
		payTask = new GetWeiXinPrePayInfo(this, ordId, payResultCallback);
		payTask.excuteGetWeiXinPrePayInfoTask();
	}

    //微信支付callback
    public GetWeiXinPrePayInfo.WXPrePayResponseListener payResultCallback = new GetWeiXinPrePayInfo.WXPrePayResponseListener() {
		
		@Override
		public void onResponse(BaseRes baseRes) {
			// "100" is the success code; any other non-null response shows a failure toast, and a
			// null response does nothing.
			if(baseRes != null && "100".equals(baseRes.getCode())) {
				WXPrePayInfoRes res = (WXPrePayInfoRes) baseRes;
				if(res.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_NOT_PAY)) { // 未支付，发起微信支付
					WXPayUtil.getInstance(getApplicationContext()).sendPayReq(res);
				} else if(res.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_HAS_PAY)) { // 已支付成功
					// Already paid: the order is reloaded after a 500 ms delay instead of starting
					// a second payment.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							loadOrderDetail();
						}
					}, 500);
				} else if(res.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_NEED_CHECK_STATUS)) {
					checkWeixinPayStatus();
				} else { 
					// This helper gets no listener, unlike the ones built in payStatusCallback.
					weixinPayHelper = new WXPayHelper(OrderDetailActivity.this);
					weixinPayHelper.showWXPrePayErrorDialog();
				}
			} else if(baseRes != null){
				Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();
			}
			
		}
	};
	
    //初始化weixin支付callback
	public WXPayHelper.WXPayHelperListener payDialogCallback = new WXPayHelper.WXPayHelperListener() {
		
		@Override
		public void onWXCheckStatusCancel(Dialog dialog) {
			dialog.dismiss();
		}
		
		@Override
		public void onWXCheckStatusSure(Dialog dialog) { //继续支付
			// Kept so payStatusCallback can close this dialog once the status check reports
			// success.
			payDialog = dialog;
			checkWeixinPayStatus(); 
		}

		@Override
		public void onWXPayFailedCancel(Dialog dialog) { // cancel 动作
			dialog.dismiss();
			loadOrderDetail();
			// Closes and drops the prepay task, so a later retry starts with a new one.
			if(payTask != null) {
				payTask.closeProgressDialog();
				payTask = null;
			}
		}

		@Override
		public void onWXPayFailedSure(Dialog dialog) {
			// The old task is closed and cleared before startWeixinPay replaces payTask with a new
			// request.
			if(payTask != null) {
				payTask.closeProgressDialog();
				payTask = null;
			}
			startWeixinPay();
			dialog.dismiss();
		}
	};
	
	GetWeiXinPrePayInfo payTask;
	
	//检查weixin支付结果回掉
	public CheckWXPayStatus.CheckWXPayStatusListener payStatusCallback = new CheckWXPayStatus.CheckWXPayStatusListener() {
		
		@Override
		public void onCheckStatusResponse(BaseRes baseRes) {
			if(baseRes != null && "100".equals(baseRes.getCode())) {
				CheckWeiXinPayStatusRes res = (CheckWeiXinPayStatusRes) baseRes;
				if(res.getPayStatus().equals(CheckWeiXinPayStatusRes.PAY_SUCCESS)) { // 如果支付成功
					// The "continue" dialog is closed only when one was stored and is still
					// showing.
					if(payDialog != null && payDialog.isShowing()) {
						payDialog.dismiss();
					}
					//延时刷新订单
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							loadOrderDetail();
						}
					}, 500);
				} else { 
					// A failure already reported by WeChat is consumed once and offers a retry.
					// Otherwise the user gets the status-check dialog, whose confirm button checks
					// again.
					if(WXPayEntryActivity.ISWXRESPONSEPAYFAILED) { // 针对错误回调做特殊处理
						WXPayEntryActivity.ISWXRESPONSEPAYFAILED = false;
						weixinPayHelper = new WXPayHelper(OrderDetailActivity.this, payDialogCallback);
						weixinPayHelper.showWXPayFailedDialog();
					} else {
						weixinPayHelper = new WXPayHelper(OrderDetailActivity.this, payDialogCallback);
						weixinPayHelper.showWXCheckStatusDialog();
					}
				}
			} else if(baseRes != null) {
				Toast.makeText(getApplicationContext(), baseRes.getDesc(), Toast.LENGTH_LONG).show();
			}
			
		}
	};
	
	CommonDialog commonDialog = null;

	/**
	 * 检查weixin支付结果.
	 */
	public void checkWeixinPayStatus(){
		// Checks by ordId, the same id used to request the prepay info.
		new CheckWXPayStatus(getApplicationContext(), ordId, payStatusCallback).excuteCheckWXPayStatusTask();
	}
	
	Dialog payDialog;
	
	WXPayHelper weixinPayHelper; // 微信支付辅助对象
	/**
	 * 取消订单
	 */
	final void cancelOrder() {

		CancelUserOrdReq req =new CancelUserOrdReq();
		req.setOrdCode(ordId);
		
		// Both cancel paths send the same kind of request built from ordId, but use different
		// tasks to handle the response.
		new CancelUserOrderTask(this,this).execute(req);
	}
	
	//取消订单
    final void cancelOrderAfterPay() {
		
		CancelUserOrdReq req =new CancelUserOrdReq();
		req.setOrdCode(ordId);
		
		new CancelOrderTask2(this,this).execute(req);
	}
	
	/**
	 * 再下一单
	 */
	final void reBuyOrder(){
		UserAgainByReq req = new UserAgainByReq();
		req.setId(ordId);

		// Unlike the other tasks, this one gets the application context as its second argument.
		new BuyAgainTask2(this,getApplicationContext()).execute(req);
	}
	
	/**
	 * 跟踪订单
	 */
	final void traceOrder(){
		TraceUserOrdFormReqV200 traceReq = new TraceUserOrdFormReqV200();
		traceReq.setId(ordId);

		new TraceOrderTask2(this,this).execute(traceReq);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case  R.id.imageView_shopcar:
			    // Visitors are sent to login first; signed-in users get the shopping-cart page in
			    // the in-app browser.
			    if (app.isVisitor()) {// 有货			
			    	app.goToLogin(this, null);
			    }else{
			    	Intent intent = new Intent(this,EventsDetailsActivity.class);
			    	intent.putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl);
			    	startActivity(intent);
			    }
			   break;
		default:
			break;

		}
	}
	
	@Override
	public void onBackPressed() {
		// Returns the fixed result code 190007 to the calling screen instead of RESULT_OK or
		// RESULT_CANCELED.
		setResult(190007);
		finish();
	}
	

	@Override
	protected void onDestroy() {
		LogUtil.debug(toString(), this.getClass().getSimpleName()+"--onDestroy");
		super.onDestroy();
		// Clears the cache, including files on disk, and the history, then drops the reference.
		if (this.webView != null) {
		   this.webView.clearCache(true);
		   this.webView.clearHistory();
		   this.webView = null;
	    }
	}

	/**
	 * 确认取货
	 */
	 public void confirmTakeGoods(){
		   // Confirming runs the same receipt request as showConfirmReceiptDialog, then closes the
		   // confirm dialog.
		   showConfirmDialog(getString(R.string.sure_take_goods2), 0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmReceipt();
					dismissConfirmDialog();
				}
			}, null);
	 }
	
	 /**
	  * 确认收货
	  */
	final void confirmReceipt() {
		AddConfRecptAddrReq req = new AddConfRecptAddrReq();
		req.setOrdId(ordId);
		
		// The response goes to OrderDetailSubmitTask, which gets this activity as its arguments.
		new OrderDetailSubmitTask(this,this).execute(req);
		
	}

	@Override
	public void onLeftButtonClick() {
		onBackPressed();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		boolean isLogin = false;
		try {
			// Any exception, such as the chat SDK failing to start, is swallowed and leaves
			// isLogin false, so the user only sees the toast.
			if(EMChat.getInstance().isLoggedIn()){ //EMChat.getInstance()初始化可能失败
				isLogin=com.easemob.chat.EMChatManager.getInstance().isConnected();
			}
		} catch (Exception e) {

		}
		if(!isLogin){
			ToastUtil.showLongToast("登录聊天服务器失败，请重试!");
			return;
		}

		// Chat opens only with a chat account id; without one the right button is hidden for the
		// rest of this screen.
		if (chatInfo != null && !StringUtil.isEmpty(chatInfo.getChatAccoutId())) {
			Intent it = new Intent(this, Mama100ChatActivity.class);
			it.putExtra("msg_from", chatInfo.getChatAccoutId());
			// 将订单信息带到聊天界面
			it.putExtra("orderinfo", chatInfo);
			startActivity(it);
		}else{
			ToastUtil.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");
			setRightButtonVisibility(View.GONE);
		}
	}

	
	/**
	 * 显示底部两个按钮
	 */
	private void showBottomButtons() {
		cancelButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}
	private Button cancelButton, confirmButton;
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "ordId" from the new intent replaces the old one, and the page is reloaded for it in
		// the same activity.
		ordId = intent.getStringExtra("ordId");
		LogUtil.debug("zhangsan", "orderDetail onNewIntent ordId == " + ordId);
		webView = null;
		webView =(WebView) findViewById(R.id.webView_order_detail);
		loadOrderDetail();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Closes the prepay progress dialog when the screen stops, for example when WeChat comes
		// to the front; payTask itself is kept.
		if (payTask != null) {
			payTask.closeProgressDialog();
		}
	}
	
}
