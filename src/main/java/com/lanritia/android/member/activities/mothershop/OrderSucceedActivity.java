/*
 * Shows the orders just submitted, lets the user pay them online and then confirms each payment
 * with the server. onCreate reads the submitted orders from the intent, fills the list with an
 * optional "pay all" header for merged payment, and starts a background check that may open a
 * red-packet share page. A payment is started through PayOnlineUtil with orderCode set to either
 * one order's code or the merged trade number. When the user comes back, onResume,
 * onActivityResult and the WeChat callbacks query that same orderCode and clear the matching
 * payStates entry once the server reports it paid.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.wxapi.WXPayUtil;
import com.lanritia.android.member.wxapi.WXPayHelper;
import com.lanritia.android.member.wxapi.GetWeiXinPrePayInfo;
import com.lanritia.android.member.wxapi.CheckWXPayStatus;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.OrderRedPacketsCanShareReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.OrderRedPacketsCanShareRes;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderSucceedActivity extends BaseActivity implements
		OnClickListener {
	
	/** 支付拉取提醒*/
	public static final String PAID_BACK_NOTICE = "PAIDBACKNOTIC";
	/** 显式传递是否需要微信支付 */
	public static final String NEED_WX_PAY_TAG = "NEEDWXPAYTAG";
	
	public static final String ONLINE_PAY_SUCCESS = "online_pay_success";
	
	/**
	 * Set from the NEED_WX_PAY_TAG extra only when that extra is present. It seeds every payStates
	 * entry and decides whether the merged-pay header is shown.
	 */
	public boolean needWxPay = false;
	private Context context;
	private ListView listView;
	private OrderSucceedAdapter orderAdapter;
	private Button btnCheckOrder, btnGoonShop;
	private View tipLayout;
	private int reservedIntA;
	private int reservedIntB;
	private TextView totalCostText,orderCountText;
    private Button payAllButton;
    
    private View headerView;
	LayoutInflater inflater;
	private  AbTaskPool taskPool;
	private  AbTaskItem taskItem;
	
	/**
	 * Index into both getResBeans() and payStates for the order being paid; the methods here only
	 * read it, so it stays 0 unless set from outside.
	 */
	public int currentIndex;
    
    /** 提交订单信息 */
    BatchSubmitOrderRes batchSubmitRes;
    
	/**
	 * Holds one flag per entry of getResBeans(), each starting as needWxPay; an entry is set to
	 * false once that order is reported paid.
	 */
	final List<Boolean> payStates = new ArrayList<Boolean>();
	
	/**
	 * Taken from the "is_DDL" extra, false when absent.
	 */
	boolean isDdl=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		LogUtil.debug(this.toString(),
				this.getClass().getSimpleName() + "onCreate");

		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mothershop_order_succeed);
		BasicApplication.getInstance().addActivity(this);
		inflater = LayoutInflater.from(this);
		setTitleBarVisibility(View.GONE);
		setTitleText("订单成功");
		context = this;
		
		// Must run first: initOrderList reads batchSubmitRes and needWxPay, and the share task
		// reads the orderCode that initOrderList sets.
		readIntentExtras();
		
		// Views must exist before initOrderList writes the header texts and sets the adapter.
		initViews();
		initOrderList();	
		bindClickListeners();
		updateSubmitSuccessText();
		initTipLayout();
        // Built after initOrderList so the request in get() uses the order code or trade number
        // already chosen.
        initTask();
        taskPool.execute(taskItem);
	}

	/**
	 * 初始化分享任务
	 */
	private void initTask() {
		// Created lazily, so a second call reuses the same pool and item and only replaces the
		// listener.
		if (taskPool == null) taskPool = AbTaskPool.getInstance();
        if (taskItem == null) taskItem = new AbTaskItem();
        // get() sends the request and keeps the response in canShareResult; update() then reads
        // that field, so the two only share data through it.
        taskItem.listener = new AbTaskListener() {
        	OrderRedPacketsCanShareRes canShareResult = null;
        	
        	@Override
        	public void get() {
        		OrderRedPacketsCanShareReq canShareReq = new OrderRedPacketsCanShareReq();
        		canShareReq.setPageSource("1");
        		canShareReq.setOrderCode(orderCode);
        		canShareReq.setSysSource("0");
        		canShareResult = (OrderRedPacketsCanShareRes)MamaShopApi2.getInstance().hasCanShareRedPackets(canShareReq);
        	}
        	
        	@Override
        	public void update() {
        		// Skips opening the share page if the activity is already finishing by the time
        		// the result arrives.
        		if(!isFinishing()){
	        		// The page opens only when the status is exactly "1" and a non-empty URL came
	        		// back; any other status, a null result or an empty URL does nothing.
	        		if (canShareResult != null && !TextUtils.isEmpty(canShareResult.getStatus()) 
	        				&& canShareResult.getStatus().equals("1")
	        				&& !TextUtils.isEmpty(canShareResult.getUrl())){
	        				MotherShopHomeController.getInstance((Context) OrderSucceedActivity.this).clickAdvertisement(canShareResult.getUrl());
	        		}
        		}
        	}
        };
	}

	private void initTipLayout() {
		tipLayout = findViewById(R.id.ll_tip_layout);
		TextView tipsText = (TextView) tipLayout
				.findViewById(R.id.tv_title);
		ImageView cancel = (ImageView) tipLayout.findViewById(R.id.iv_cancel_icon);
		
		cancel.setOnClickListener(this);
		tipLayout.setOnClickListener(this);
		
		// The banner is shown only when PAID_BACK_NOTICE carries non-empty text; otherwise it is
		// hidden.
		if (getIntent() != null) {
			String strTip = getIntent().getStringExtra(PAID_BACK_NOTICE);
			if (!TextUtils.isEmpty(strTip)) {
				tipsText.setText(strTip);
				tipLayout.setVisibility(View.VISIBLE);
			}else {
				tipLayout.setVisibility(View.GONE);
			}
		}
	}

	private void updateSubmitSuccessText() {
		if (needWxPay){
			TextView txtCompleted = (TextView)this.findViewById(R.id.tv_submit_order_success);
			txtCompleted.setText(R.string.submit_order_success_need_weixin_pay);
		}
	}
	

	private void readIntentExtras() {
		Intent intent = getIntent();
  
		isDdl=intent.getBooleanExtra("is_DDL", false);
		// Checked first so an absent extra keeps the default false instead of reading through
		// getBooleanExtra.
		if(intent.getSerializableExtra(NEED_WX_PAY_TAG)!=null){
			needWxPay = intent.getBooleanExtra(NEED_WX_PAY_TAG, false);
		}
		if (intent.getSerializableExtra("responseBatchSubmitOrderRes") != null) {
			batchSubmitRes = (BatchSubmitOrderRes) intent
					.getSerializableExtra("responseBatchSubmitOrderRes");
		}
		if(batchSubmitRes!=null){
			// For example, with three submitted orders and needWxPay true, payStates becomes
			// [true, true, true].
			if(batchSubmitRes.getResBeans().size()>0){
				int size = batchSubmitRes.getResBeans().size();
				for(int i=0;i<size;i++){
					payStates.add(i, needWxPay);
				}
			}
		}
		// Clears a flag left over from an earlier WeChat return, so onResume does not query a
		// payment this screen never started.
		WXPayEntryActivity.ISREPLYFROMWXPAY = false;
	}

	private void bindClickListeners() {
		btnCheckOrder.setOnClickListener(this);
		btnGoonShop.setOnClickListener(this);
	}

	private void initOrderList() {
		if (batchSubmitRes != null) {
			// Defaults to the first order's code; the merged branch below replaces it with the
			// trade number.
			orderCode=batchSubmitRes.getOrderList().get(0).getOrderCode();
			// The header and merged totals appear only when the server asks for merged payment and
			// WeChat payment is needed.
			if(batchSubmitRes.needMergePay()){
				if(needWxPay){
					mergePay = true;
					totalCostText.setText("￥"+batchSubmitRes.getOnlinePayAmount());
					orderCountText.setText(batchSubmitRes.getOnlinePayOrdersCount()+"笔");
					listView.addHeaderView(headerView);
					orderCode = batchSubmitRes.getTradeNo();
				}
			}
			orderAdapter = new OrderSucceedAdapter(OrderSucceedActivity.this);
			listView.setAdapter(orderAdapter);
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listView_order_succeed);
		btnCheckOrder = (Button) findViewById(R.id.button_check_order);
		btnGoonShop = (Button) findViewById(R.id.button_goon_shop);
	    headerView = inflater.inflate(R.layout.mothershop_order_succeed_top, null);
	    totalCostText = (TextView)headerView.findViewById(R.id.tv_total_cost);
	    orderCountText = (TextView)headerView.findViewById(R.id.tv_num);
		payAllButton = (Button)headerView.findViewById(R.id.btn_pay_all);
		// Paying all at once switches orderCode to the trade number and sets awaitingPayResult, so
		// onResume queries the merged trade on return.
		payAllButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mergePay = true;
				awaitingPayResult = true;
				orderCode = batchSubmitRes.getTradeNo();
				PayOnlineUtil.startPay(PayTypes.getFullPayTypeInfoWithPartialInfo(batchSubmitRes
						.getPayStyleName()), OrderSucceedActivity.this,orderCode);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
       switch (v.getId()) {
        case R.id.button_check_order:
        	awaitingPayResult=false;
    		MotherShopHomeController.getInstance((Context) this).clickAdvertisement("/html5/center/order/index.html?ordStatus=");
        	break;
        case R.id.button_goon_shop:
        	awaitingPayResult=false;
        	// A value of 0 opens the home tab, 1 the saved category list, 3 the saved event page,
        	// and any other value the saved shop.
        	int i=UserInfo.getInstance(getApplicationContext()).getContinueBuySomething();
        	if(i==0){
              Intent intent=new Intent(OrderSucceedActivity.this,NavigatorHomeActivity.class);
              // CLEAR_TOP brings an existing home activity back to the front and removes
              // activities stacked above it.
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("SWITCH_TABLE_ID", "0");
              startActivity(intent);
        	}else if(i==1){
        		Intent intent=new Intent(OrderSucceedActivity.this,MoreGoodsActivity.class);
        		intent.putExtra("categoryid", UserInfo.getInstance(getApplicationContext()).getCategoryId());
        		intent.putExtra("categoryname", UserInfo.getInstance(getApplicationContext()).getCategoryName());
        		intent.putExtra("customizedid", UserInfo.getInstance(getApplicationContext()).getCustomizedid());
        		intent.putExtra("crmCategoryId", UserInfo.getInstance(getApplicationContext()).getCrmCategoryId());
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        	}else if(i==3){
        		Intent intent=new Intent(OrderSucceedActivity.this,EventsDetailsActivity.class);
        		intent.putExtra("url", UserInfo.getInstance(getApplicationContext()).getLinkUrL());
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
        	}else{
        		Intent intent = new Intent(OrderSucceedActivity.this,
	        			ShopHomeActivity.class);
	        	Y_Shop y_shop = new Y_Shop();
	        	y_shop.setCode(UserInfo.getInstance(getApplicationContext()).getTemnCode());
	        	intent.putExtra("Y_SHOP", y_shop);
	        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	startActivity(intent);
        	}
        	break;
        case R.id.iv_cancel_icon:
			tipLayout.setVisibility(View.GONE);
			break;
        // Closes the banner and leaves this screen.
        case R.id.btn_cancel_dialog://取消
        	tipLayout.setVisibility(View.GONE);
        	this.finish();
        	break;
		// Opens the order list, then finishes this screen.
		case R.id.btn_check_order://去查看
			awaitingPayResult=false;
			MotherShopHomeController.getInstance((Context) this).clickAdvertisement("/html5/center/order/index.html?ordStatus=");
			this.finish();
			break;
        }
	}

	/**
	 * super is not called, so Back does not finish this activity directly; it returns to
	 * NavigatorHomeActivity, and CLEAR_TOP removes activities above it, including this one if it
	 * sits above.
	 */
	@Override
	public void onBackPressed() {
		// 返回主页
		Intent intent = new Intent(OrderSucceedActivity.this,
				NavigatorHomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Set when a payment is launched; onResume uses it to run one status query and then clears it.
	 */
	public boolean awaitingPayResult = false;
	/**
	 * Handles the WeChat prepay reply, with code "100" as success. A null reply is ignored
	 * silently. On success it sends the pay request for an unpaid order, clears the current flag
	 * for a paid one, runs a status check when asked, and otherwise shows the prepay error dialog.
	 */
	public GetWeiXinPrePayInfo.WXPrePayResponseListener payResultCallback = new GetWeiXinPrePayInfo.WXPrePayResponseListener() {
		@Override
		public void onResponse(BaseRes res) {
			if (res == null || !"100".equals(res.getCode())) {
				if (res != null) {
					Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				WXPrePayInfoRes prePayInfoRes = (WXPrePayInfoRes)res;
				if (prePayInfoRes.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_NOT_PAY)){
					WXPayUtil.getInstance(getApplicationContext()).sendPayReq(prePayInfoRes);
				}else if(prePayInfoRes.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_HAS_PAY)){
					payStates.set(currentIndex, false);
					orderAdapter.notifyDataSetChanged();
				}else if(prePayInfoRes.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_NEED_CHECK_STATUS)){
					//轻量级校验订单
					checkPayStatus();
				}else {
					wxPayHelper = new WXPayHelper(OrderSucceedActivity.this);
					wxPayHelper.showWXPrePayErrorDialog();
				}
			}
		}
		
	};
	
	/**
	 * Points orderCode at the current order before paying, so the later status queries target that
	 * order rather than the merged trade.
	 */
	private void payOrder(){
		awaitingPayResult = true;
		if (batchSubmitRes != null) {			
			if (batchSubmitRes.getResBeans().get(currentIndex) != null) {
				orderCode=batchSubmitRes.getResBeans().get(currentIndex).getOrderCode();	
				PayOnlineUtil.startPay(PayTypes.getFullPayTypeInfoWithPartialInfo(batchSubmitRes
						.getResBeans().get(currentIndex).getPayStyleName()), OrderSucceedActivity.this,orderCode);
			}
		}
	}
	/**
	 * The one code every payment query here uses: either one order's code or the merged trade
	 * number, whichever was last set.
	 */
	String orderCode;
	
	/**
	 * Handles the status check. With code "100" and PAY_SUCCESS it dismisses the dialog saved in
	 * payDialog and clears the current flag. Any other status shows the pay-failed dialog if
	 * WeChat reported a failure, resetting that flag so it shows once, or else the "check again"
	 * dialog. A non-"100" reply shows its description.
	 */
	public CheckWXPayStatus.CheckWXPayStatusListener checkStatusCallback = new CheckWXPayStatus.CheckWXPayStatusListener() {
		
		@Override
		public void onCheckStatusResponse(BaseRes data) {
			if (data != null && "100".equals(data.getCode())) {
				CheckWeiXinPayStatusRes statusRes = (CheckWeiXinPayStatusRes)data;
				if (statusRes.getPayStatus().equals(CheckWeiXinPayStatusRes.PAY_SUCCESS)){
					if (payDialog != null){
						payDialog.dismiss();
						payDialog = null;
					}
					markCurrentUnpaid();
				}else{
					if (WXPayEntryActivity.ISWXRESPONSEPAYFAILED) {
						WXPayEntryActivity.ISWXRESPONSEPAYFAILED = false;
						wxPayHelper = new WXPayHelper(OrderSucceedActivity.this,dialogListener);
						wxPayHelper.showWXPayFailedDialog();
					
					}else{
						wxPayHelper = new WXPayHelper(OrderSucceedActivity.this,dialogListener);
						wxPayHelper.showWXCheckStatusDialog();
					}
				}
			}else{
				if (data != null)
					Toast.makeText(getApplicationContext(), data.getDesc(), Toast.LENGTH_LONG).show();
			}
		}
	}; 
	
	/**
	 * Kept so its progress dialog can be closed on retry, on cancel and in onStop.
	 */
	GetWeiXinPrePayInfo payCheckTask;
	
	/**
	 * Fetches WeChat prepay info for orderCode; the reply arrives in payResultCallback.
	 */
	final void startPayCheck(){
		if (batchSubmitRes != null) {			
			if (batchSubmitRes.getResBeans().get(currentIndex) != null) {
				payCheckTask = new GetWeiXinPrePayInfo(OrderSucceedActivity.this,orderCode,payResultCallback);
				payCheckTask.excuteGetWeiXinPrePayInfoTask();
			}
		}
	}
	
	/**
	 * Without submitted orders there is nothing to check, so the screen closes.
	 */
	public void checkPayStatus() {
		if (batchSubmitRes == null || batchSubmitRes.getResBeans() == null) {
			finish();
			return;
		}
		
		CheckWXPayStatus task = new CheckWXPayStatus(getApplicationContext(),orderCode,checkStatusCallback);
		task.excuteCheckWXPayStatusTask();
	}
	
	public WXPayHelper.WXPayHelperListener dialogListener = new WXPayHelper.WXPayHelperListener() {
		
		// Keeps the dialog so checkStatusCallback can dismiss it once payment succeeds.
		@Override
		public void onWXCheckStatusSure(Dialog wxpayDialog) {
			payDialog = wxpayDialog;
			checkPayStatus();
		}
		
		@Override
		public void onWXCheckStatusCancel(Dialog wxpayDialog) {
			wxpayDialog.dismiss();
		}
		
		// Closes the old task's progress dialog before starting a new prepay fetch, so two
		// progress dialogs are never left open.
		@Override
		public void onWXPayFailedSure(Dialog wxpayDialog) {
			if (payCheckTask != null) {
				payCheckTask.closeProgressDialog();
				payCheckTask = null;
			}
			startPayCheck();
			wxpayDialog.dismiss();
		}
		
		@Override
		public void onWXPayFailedCancel(Dialog wxpayDialog) {
			wxpayDialog.dismiss();
			if (payCheckTask != null) {
				payCheckTask.closeProgressDialog();
				payCheckTask = null;
			}
		}
	};
	WXPayHelper wxPayHelper;
	
	boolean mergePay = false;
	
	Dialog payDialog = null;

	/**
	 * A WeChat return takes priority: it queries orderCode with 0 on success or 2 otherwise.
	 * Failing that, it runs one query for the payment just launched, chosen by the current order's
	 * pay type.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (WXPayEntryActivity.ISREPLYFROMWXPAY){
			//WeiXin pay returned
			WXPayEntryActivity.ISREPLYFROMWXPAY = false;
			if (WXPayEntryActivity.STATUS_SUCCESS.equals(WXPayEntryActivity.PAY_STATUS)){	
				PayOnlineUtil.queryOrderStatusRetry(orderCode, 0);
			}else{
				PayOnlineUtil.queryOrderStatusRetry(orderCode, 2);
			}
		} else if (batchSubmitRes!=null&&awaitingPayResult) {
			PayType type = PayTypes
					.getFullPayTypeInfoWithPartialInfo(batchSubmitRes
							.getResBeans().get(currentIndex).getPayStyleName());
			
			// Pay type codes "2" and "5" are queried with their code, and "4" through
			// queryOrderStatus; other types and a null type run no query, though the flag is still
			// cleared.
			if (type != null
					&& ("2".equals(type.getCode())
							|| "5".equals(type.getCode()))) {
				PayOnlineUtil.queryPayStatusWithCode(
						orderCode,
						type.getCode(), 2);
			} else if (type != null
					 && "4".equals(type.getCode()))  {
				PayOnlineUtil.queryOrderStatus(orderCode, 2);				
			}
			awaitingPayResult = false;
		}
	}

	/**
	 * requestCode and resultCode are ignored; any returned intent with a non-empty "pay_result"
	 * string is forwarded with the current orderCode and ends the wait.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			String ret = data.getExtras().getString("pay_result");
			if(!TextUtils.isEmpty(ret)){
				PayOnlineUtil.notifyPayResult(OrderSucceedActivity.this, ret, orderCode);
				awaitingPayResult = false;
			}
		}   
	}
	
	/**
	 * Clears the current order's flag and redraws the list.
	 */
	public void refreshUnpaid(){
			payStates.set(currentIndex, false);
			orderAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Called from checkStatusCallback after a confirmed payment; clears the current flag and
	 * redraws the list.
	 */
	public void markCurrentUnpaid(){
		payStates.set(currentIndex, false);
		orderAdapter.notifyDataSetChanged();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Both title buttons behave like Back.
	 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		onBackPressed();
	}
	
	@Override
	public void onLeftButtonClick(){
		super.onLeftButtonClick();
		onBackPressed();
	}
	
	/**
	 * Closes any open prepay progress dialog when the screen leaves view; the task reference is
	 * kept.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (payCheckTask != null) {
			payCheckTask.closeProgressDialog();
		}
	}
}
