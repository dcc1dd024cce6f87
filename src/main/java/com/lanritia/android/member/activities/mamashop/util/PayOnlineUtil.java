/*
 * Starts online payment for an order and then asks the server whether the order was paid. startPay
 * picks a channel from the pay type code: WeChat prepay, Alipay order submission followed by a
 * browser page, or a UnionPay query. Each channel runs on the shared AbTaskQueue behind a progress
 * dialog. When the payer comes back, handleSdkPayResult, notifyPayResult or queryPayStatusAfterPay
 * calls one of three status queries. Each query ends in handlePayStatusResult, which chooses
 * between a success toast and refresh, a not-paid dialog, or the order success page. The static
 * currentPayCode and payMode carry the channel chosen at start and the mode given to a query, so
 * later branches depend on the order of these calls.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusRes;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopOrderDetailActivity;
import com.lanritia.android.member.activities.mothershop.OrderDetailActivity;
import com.lanritia.android.member.activities.mothershop.OrderSucceedActivity;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.wxapi.WXPayHelper;
import com.lanritia.android.member.wxapi.WXPayUtil;

/**
 * 粗略支持微信支付、支付宝支付、银联支付.
 */
public class PayOnlineUtil
{
	public static final String WEIXIN_READY_ACTION = "weixin_prepay_info_ready";
	public static final String ALIPAY_READY_ACTION="alipay_prepay_info_ready";
	public static final String EXTRA_ORDER_CODE = "ordId"; // the key OrderDetailActivity reads
	public static final String EXTRA_DATA = "data";
	
	public static final int MODE_SUBMITTED = 0; //已下订单
	public static final int MODE_CHECK_STATUS = 1; //查询订单状态
	public static final int MODE_UNKNOWN = 2; //未知状态
	
	/**
	 * Channel code of the payment in progress, written by startPay and queryPayStatusWithCode. The
	 * status queries, openBrowserPay and handlePayStatusResult branch on it, so it must be set
	 * before any of them run.
	 */
	public static String currentPayCode;
	/**
	 * Last activity that started a payment or query; submitPrepayTask hands it to AlipayPayTask.
	 */
	static Activity currentActivity;
	/**
	 * Kept static so the button listeners dismiss whichever not-paid dialog was shown last.
	 */
	static Dialog payFailedDialog;
	
	private static final String DEFAULT_CODE = "00";
	
	static BasicApplication application = BasicApplication.getInstance();
	static MamaShopApi2 shopManager = MamaShopApi2.getInstance();
	/**
	 * Mode of the latest status query. Only MODE_SUBMITTED changes handlePayStatusResult's
	 * not-paid branch, and MODE_CHECK_STATUS also makes the query methods skip the request. It
	 * starts as MODE_UNKNOWN, which is handled like a plain check.
	 */
	private static int payMode = MODE_UNKNOWN;
	
	/**
	 * Set by startAlipayPay and cleared by openBrowserPay when the payment page is opened.
	 */
	public static boolean alipayPending = false;
	
	/**
	 * One shared queue runs every background step in this class.
	 */
	private static AbTaskQueue taskQueue = AbTaskQueue.getInstance();
	
	/**
	 * 开始支付
	 * @param payType
	 * @param activity
	 * @param data - 微信或者支付宝的订单信息
	 */
	public static void startPay(PayType payType, Activity activity, Object data) {
		// Remembered before dispatch, even when the pay type is offline and nothing else happens.
		currentActivity = activity;
		
		// Only online pay types take part, and code 3 is excluded even when marked online. data is
		// cast to String for every channel and passed on as the order code.
		if ("1".equals(payType.getIsOnline()) && !"3".equals(payType.getCode())){ //在线支付
			if ("1".equals(payType.getCode())) { //微信支付
				currentPayCode = "1";
				startWeixinPay(activity, (String)data);
			} else if ("2".equals(payType.getCode())) { //支付宝
				currentPayCode = "2";
				startAlipayPay(activity, (String)data);
			} else if ("4".equals(payType.getCode())) { //银联
				LogUtil.error("PayOnlineUtil", "start UinonPay...");
				
				currentPayCode = "4";
				startUnionPay(activity, (String)data);
			} else if ("5".equals(payType.getCode()) || "8".equals(payType.getCode())) { //浏览器支付宝
				// Codes 5 and 8 share the Alipay path. Storing the exact code lets startAlipayPay
				// and openBrowserPay choose the browser request and the browser URL.
				currentPayCode = payType.getCode();
				startAlipayPay(activity, (String)data);
			} else if ("6".equals(payType.getCode()) || "7".equals(payType.getCode())) { //微信扫码支付或H5微信支付
				// Codes 6 and 7 are stored as they are; the status queries group them with 1 as
				// WeChat.
				currentPayCode = payType.getCode();
				startWeixinPay(activity, (String)data);
			}

			// Set for every online code except 3, including codes that match none of the branches
			// above.
			setPayingFlag(true, activity); //设置进行支付的标记
		}

	}

	/**
	 * 从支付页面回到 H5 页面后，按支付方式查询订单支付状态
	 */
	public static void queryPayStatusAfterPay(PayType payType, String orderCode, int mode) {
		// Only codes 1, 2, 4 and 5 trigger a query; any other code returns without doing anything.
		// The Alipay codes query once, UnionPay uses queryOrderStatus, and WeChat tries up to
		// three times.
		if ("2".equals(payType.getCode()) || "5".equals(payType.getCode())) {
			queryPayStatusWithCode(orderCode, payType.getCode(), mode);
		} else if ("4".equals(payType.getCode())) {
			// queryOrderStatus and queryOrderStatusRetry take no pay code and branch on
			// currentPayCode, so it must still hold the code set when the payment started.
			queryOrderStatus(orderCode, mode);
		} else if ("1".equals(payType.getCode())) {
			queryOrderStatusRetry(orderCode, mode);
		}
	}
	
	/**
	 * 立即查询订单详情
	 * @param orderCode - 订单编码
	 * @param code - 支付方式
	 */
	public static void queryPayStatusWithCode(final String orderCode, final String code, final int mode) {
		// Both statics are written before the request so that handlePayStatusResult, called
		// afterwards, sees this mode and code.
		PayOnlineUtil.payMode = mode;
		PayOnlineUtil.currentPayCode = code;
		currentActivity = application.getCurrentActivity();
		
		//当前状态默认为未支付
		if (PayOnlineUtil.payMode == MODE_CHECK_STATUS) {
			// Check mode makes no request. A freshly built CheckPayStatusRes goes straight to
			// handlePayStatusResult, which counts it as paid only if its pay status reads "1".
			final CheckPayStatusRes entity = new CheckPayStatusRes();
			handlePayStatusResult(entity, orderCode);
		} else {
			final ProgressDialog progress = new ProgressDialog(application.getCurrentActivity());
			progress.setCancelable(true);
			progress.setMessage("处理中,请稍后…");
			progress.show();
			
			AbTaskItem item = new AbTaskItem();
			item.listener = new AbTaskListener() {
				
				// Filled in get() and read in update(). It stays null when the code matches no
				// branch or the request throws, and handlePayStatusResult reports null as a failed
				// check.
				BaseRes res;
				
				@Override
				public void update() {
					progress.dismiss();
					
					handlePayStatusResult(res, orderCode);
				}
				
				@Override
				public void get() {
					//需要根据不同的支付方式进行查询
					try {
						// Codes group as 1, 6 and 7 for WeChat, 2 for Alipay, 4 for UnionPay, and
						// 5 and 8 for browser Alipay; any other code leaves res null.
						if (currentPayCode.equals("1") || currentPayCode.equals("6") || currentPayCode.equals("7")) { //微信
							res = shopManager.findOrderIsPayByWeiXinOrder(orderCode);
						} else if (currentPayCode.equals("2")) { //支付宝
							res = shopManager.findOrderIsPayByAlipayOrder(orderCode);
						} else if (currentPayCode.equals("4")) { //银联
							res = shopManager.findOrderIsPayByUnionPayOrder(orderCode);
						} else if (currentPayCode.equals("5") || currentPayCode.equals("8")) { //浏览器支付宝
							res = shopManager.findOrderIsPayByAlipayOrderBrowser(orderCode);
						}
					} catch (Exception e) {
						res = null;
						e.printStackTrace();
					}	
				}
			};
			taskQueue.execute(item);
		}
	}
	
	/**
	 * 查询订单状态！
	 * @param orderCode - 订单编码
	 * 用户若是没查询到支付状态，那么默认就是没有支付成功。
	 */
	public static void queryOrderStatus(final String orderCode, final int mode) {
		// Works like queryPayStatusWithCode, except the pay code is not a parameter. The code
		// comes from currentPayCode as set by an earlier call, and codes are compared ignoring
		// case.
		PayOnlineUtil.payMode = mode;
		currentActivity = application.getCurrentActivity();
		
		//当前状态默认为未支付
		if (PayOnlineUtil.payMode == MODE_CHECK_STATUS) {
			// As above, MODE_CHECK_STATUS skips the request.
			final CheckPayStatusRes entity = new CheckPayStatusRes();
			handlePayStatusResult(entity, orderCode);
		} else {
			final ProgressDialog progress = new ProgressDialog(application.getCurrentActivity());
			progress.setCancelable(true);
			progress.setMessage("处理中,请稍后…");
			progress.show();
			
			AbTaskItem item = new AbTaskItem();
			item.listener = new AbTaskListener() {
				
				BaseRes res;
				
				@Override
				public void update() {
					progress.dismiss();
					
					handlePayStatusResult(res, orderCode);
				}
				
				@Override
				public void get() {
					//需要根据不同的支付方式进行查询
					try {
						// A null currentPayCode throws here, and the catch turns that into res =
						// null.
						if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("1") || PayOnlineUtil.currentPayCode.equalsIgnoreCase("6")
								|| PayOnlineUtil.currentPayCode.equalsIgnoreCase("7")) { //微信
							res = shopManager.findOrderIsPayByWeiXinOrder(orderCode);
						} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("2")) { //支付宝
							res = shopManager.findOrderIsPayByAlipayOrder(orderCode);
						} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("4")) { //银联
							res = shopManager.findOrderIsPayByUnionPayOrder(orderCode);
						} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("5") || PayOnlineUtil.currentPayCode.equalsIgnoreCase("8")) { //浏览器支付宝
							res = shopManager.findOrderIsPayByAlipayOrderBrowser(orderCode);
						}
					} catch (Exception e) {
						res = null;
						e.printStackTrace();
					}
				}
			};
			taskQueue.execute(item);
		}
	}

	/**
	 * 用签好名的支付宝订单调起支付宝SDK
	 */
	static void submitPrepayTask(BaseRes res, String orderCode) {
		// Re-reads the current activity so AlipayPayTask runs against the page now in front.
		currentActivity = application.getCurrentActivity();
		AbTaskItem item = new AbTaskItem();
		item.listener = new AlipayPayTask(currentActivity, res, orderCode);
		taskQueue.execute(item);
	}

	/** 查询订单状态，查询失败时重试 */
	public static void queryOrderStatusRetry(final String orderCode, final int mode) {
		// Same mode handling as queryOrderStatus, with up to three request attempts.
		PayOnlineUtil.payMode = mode;
		currentActivity = application.getCurrentActivity();

		//当前状态默认为未支付
		if (PayOnlineUtil.payMode == MODE_CHECK_STATUS) {
			final CheckPayStatusRes entity = new CheckPayStatusRes();
			handlePayStatusResult(entity, orderCode);
		} else {
			final ProgressDialog progress = new ProgressDialog(application.getCurrentActivity());
			progress.setCancelable(true);
			progress.setMessage("处理中,请稍后…");
			progress.show();

			AbTaskItem item = new AbTaskItem();
			item.listener = new AbTaskListener() {

				// Holds the latest CheckPayStatusRes received, even one whose code is not "100".
				// It stays null when every attempt throws or returns another type.
				BaseRes res;

				@Override
				public void update() {
					progress.dismiss();

					handlePayStatusResult(res, orderCode);
				}

				@Override
				public void get() {
					//需要根据不同的支付方式进行查询

					//失败重试3次
					for (int i = 0; i < 3; i++) {
						try {
							BaseRes temRes = null;
							if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("1") || PayOnlineUtil.currentPayCode.equalsIgnoreCase("6")
									|| PayOnlineUtil.currentPayCode.equalsIgnoreCase("7")) { //微信
								temRes = shopManager.findOrderIsPayByWeiXinOrder(orderCode);
							} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("2")) { //支付宝
								temRes = shopManager.findOrderIsPayByAlipayOrder(orderCode);
							} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("4")) { //银联
								temRes = shopManager.findOrderIsPayByUnionPayOrder(orderCode);
							} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("5") || PayOnlineUtil.currentPayCode.equalsIgnoreCase("8")) { //浏览器支付宝
								temRes = shopManager.findOrderIsPayByAlipayOrderBrowser(orderCode);
							}
							// Responses of any other type are ignored and do not replace an
							// earlier one.
							if(temRes!=null && temRes instanceof CheckPayStatusRes){
								res=temRes;
								CheckPayStatusRes status= (CheckPayStatusRes) temRes;
								//操作成功
								if(status!=null && "100".equals(status.getCode())){
									break;
								}
							}

						} catch (Exception e) {
							continue;
						}
					}
				}
			};
			taskQueue.execute(item);
		}
	}


	/**
	 * Turns a status response into UI. A CheckPayStatusRes counts as paid only when getPayStatus()
	 * is "1". Not paid after a submitted payment goes to the success page with a notice, and not
	 * paid otherwise shows a dialog. Paid shows a toast and refreshes or moves on. Anything else,
	 * including null, is reported as a failed check.
	 */
	static void handlePayStatusResult(final BaseRes res, final String orderCode) {
		//解析结果
		boolean notPaid = true; //当前的支付状态默认为未支付
		
		if (res != null && res instanceof CheckPayStatusRes) {
			if ("1".equals(((CheckPayStatusRes) res).getPayStatus())) {
				//已支付
				notPaid = false;
			} else {
				notPaid = true;
			}
		}
		
		// The instanceof test also rules out null, so every branch below can cast res.
		if (res != null && res instanceof CheckPayStatusRes) {
			if (notPaid && PayOnlineUtil.payMode == MODE_SUBMITTED) {
				//已下单 && 未支付 ==> 已提交给第三方支付
				String payName = "支付宝";
				if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("1")) {
					payName = "微信";
				} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("4")) {
					payName = "银联";
				} else if (PayOnlineUtil.currentPayCode.equalsIgnoreCase("6") || PayOnlineUtil.currentPayCode.equalsIgnoreCase("7")) {
					payName = "微信";
				}
				// Navigates only when the current page is SubmitOrderActivityNew; on any other
				// page nothing is shown.
				goToOrderSucceedWithNotice(true, "您的支付订单已提交给" + payName + "，请您稍后查看“我的订单”状态，谢谢！");
			} else if (notPaid) {
			
				// On EventsDetailsActivity this method shows nothing for a not-paid result.
				if(!(application.getCurrentActivity() instanceof EventsDetailsActivity)){//在当前页面提示，不跳转
					payFailedDialog = new Dialog(application.getCurrentActivity(), R.style.MyDialogStyle);
					LayoutInflater inflater = LayoutInflater.from(application.getCurrentActivity());
					View promptView = inflater.inflate(R.layout.weixin_pay_failed_dialog, null);
					
					Button btNotPay = (Button) promptView.findViewById(R.id.button_not_pay);
					Button btNowPay = (Button) promptView.findViewById(R.id.button_now_pay);
					Button btPaidFailed = (Button) promptView.findViewById(R.id.button_paid);
					TextView tvMessage = (TextView) promptView.findViewById(R.id.dialog_message);
					
					// res is non-null here, and the server's tips replace the layout's message
					// only when non-empty.
					if (res != null && !TextUtils.isEmpty(((CheckPayStatusRes) res).getTips())) {
						tvMessage.setText(((CheckPayStatusRes) res).getTips());
					}

					// Underlines the pay-problem button's text.
					btPaidFailed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					btNotPay.setTextSize(15);
					btNowPay.setTextSize(15);
					btPaidFailed.setTextSize(15);
					promptView.findViewById(R.id.view_separate_button_2).setVisibility(View.VISIBLE);
					btPaidFailed.setVisibility(View.VISIBLE);

					payFailedDialog.setContentView(promptView);
					payFailedDialog.setCanceledOnTouchOutside(false); //触摸外面弹框不可消失
					// Neither outside touches nor back close the dialog, so one of the three
					// buttons must close it.
					payFailedDialog.setCancelable(false);
					
					//支付遇到问题
					btPaidFailed.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Opens or refreshes the order detail through handlePayProblem, then
							// closes the dialog.
							handlePayProblem(res, orderCode);
							if(payFailedDialog!=null && payFailedDialog.isShowing()){
								payFailedDialog.dismiss();
							}
						}
					});
					
					//不去支付
					btNotPay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(payFailedDialog!=null && payFailedDialog.isShowing()){
								payFailedDialog.dismiss();
							}
	
						}
					});
					
					//立即支付
					btNowPay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(payFailedDialog!=null && payFailedDialog.isShowing()){
								payFailedDialog.dismiss();
							}
							// Retries through startWeixinPay (WeChat prepay for orderCode)
							// whatever currentPayCode holds.
							startWeixinPay(application.getCurrentActivity(), orderCode);
						}
					});
					
					// Not shown over an activity that is already finishing.
					if(payFailedDialog!=null && !payFailedDialog.isShowing() && !(application.getCurrentActivity().isFinishing())){
						payFailedDialog.show(); //弹框
					}
				}

			} else {
				// When paid, OrderSucceedActivity and OrderDetailActivity refresh in place. Any
				// other page goes through goToOrderSucceed(true), which acts only on
				// SubmitOrderActivityNew.
				Toast.makeText(application.getCurrentActivity(), "恭喜,您已支付成功!", Toast.LENGTH_LONG).show();
				
				Activity currActivity = application.getCurrentActivity();
				if (currActivity instanceof OrderSucceedActivity) {
					((OrderSucceedActivity) currActivity).refreshUnpaid();
				} else if (currActivity instanceof OrderDetailActivity) {
					//刷新详情页面
					((OrderDetailActivity)currActivity).loadOrderDetail();
				} else {
					goToOrderSucceed(true); //成功
				}
			}
		} else {
			Toast.makeText(application.getCurrentActivity(), "未能检查状态", Toast.LENGTH_LONG).show();
			// A null or non-status response counts as a network problem. On the submit page this
			// opens the success page flagged as still needing payment.
			goToOrderSucceed(false); //网络出问题了
		}
	}
	
	/**
	 * Needs WeChat installed with pay support; otherwise only a toast appears and no task runs.
	 * WXPrePayTask receives the order code, the activity and the progress dialog.
	 */
	private static void startWeixinPay(final Activity activity, final String orderCode) {
		//首先检查微信和版本，以及获取prepayId
		if (WXPayUtil.getInstance(application).isWXAvilible() && WXPayUtil.getInstance(application).isSupportWXpay()) {
			final ProgressDialog progress = new ProgressDialog(activity);
			progress.setCancelable(true);
			progress.setMessage("处理中,请稍后…");
			progress.show();
			
			AbTaskItem item = new AbTaskItem();
			item.listener = new WXPrePayTask(orderCode, activity, progress);
			taskQueue.execute(item);
			
		} else {
			//未安装微信
			Toast.makeText(activity, "手机还没安装微信或者微信版本不支持支付功能喔~", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Submits the Alipay order in the background, then opens the payment in a browser. The request
	 * uses SubmitOrderActivityNew.TEMP_MODE_REQ, and orderCode is used only afterwards to build
	 * the page URL.
	 */
	static void startAlipayPay(final Activity activity, final String orderCode) {
		alipayPending = true;			
		final ProgressDialog progress = new ProgressDialog(activity);
		progress.setCancelable(true);
		progress.setMessage("处理中,请稍后…");
		progress.show();
		
		AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			
			BaseRes res;
			
			@Override
			public void update() {
				progress.dismiss();
				// Only code "100" counts as success. Any other code, or null, shows the server's
				// desc or a generic failure toast.
				if (res != null && "100".equals(res.getCode())) {
					openBrowserPay(activity, orderCode);
				} else {
					if (res != null && res.getDesc() != null) {
						Toast.makeText(application, res.getDesc(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(application, "支付宝支付失败", Toast.LENGTH_LONG).show();
					}

					//如果是下单时进行的支付，处理完网络错误之后转成功页
					if (SubmitOrderActivityNew.lastBatchSubmitRes != null) {
						// goToOrderSucceed clears lastBatchSubmitRes after navigating, so a second
						// failure does not navigate again.
						goToOrderSucceed(false);
					}
				}
			}
			
			@Override
			public void get() {
				// Codes 5 and 8 use the browser variant of the submit call; 2 and any other code
				// use the regular one.
				if ("5".equals(PayOnlineUtil.currentPayCode) || "8".equals(PayOnlineUtil.currentPayCode)) { //浏览器支付宝
					res = shopManager.submitAlipayPayOrderBrowser(SubmitOrderActivityNew.TEMP_MODE_REQ);
				} else {
					res = shopManager.submitAlipayPayOrder(SubmitOrderActivityNew.TEMP_MODE_REQ);
				}
			}
		};
		taskQueue.execute(item);
	}
	
	private static void openBrowserPay(final Activity activity, final String orderCode) {
		alipayPending = false;
		
		String url;
		// The browser Alipay codes build a URL carrying a per-request seq_no. Other codes append
		// the order code to the plain browser pay URL.
		if ("5".equals(PayOnlineUtil.currentPayCode) || "8".equals(PayOnlineUtil.currentPayCode)) {
			
			//拼装URL字符串
			String plainId = DeviceInfo.getInstance(application).getDevid() + "|" + System.currentTimeMillis() + "|" + NumberUtil.getRandom(4);
			String seqNo = Md5Utils.encryptTo16hex(plainId);
			url = BasicApplication.getInstance().getAlipayBrowserPayUrl() + "?from_system=MAMA_MOB_ANDROID&order_code=" + orderCode + "&seq_no=" + seqNo;
		} else {		
			url = BasicApplication.getInstance().getBrowserPayUrl() + orderCode;
		}
		
		LogUtil.error(activity.getClass().getSimpleName(), "url===>" + url);
		// Leading or trailing whitespace is trimmed before parsing.
		Uri uri = Uri.parse(url.trim());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		
		// startActivity throws when no app handles ACTION_VIEW for the URL, so this checks first.
		// If none is found, it shows a toast and opens the success page flagged as unpaid.
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "未能找到浏览器，无法打开支付。", Toast.LENGTH_LONG).show();
			goToOrderSucceed(false);
			
		}
	}
	
	/**
	 * 查询订单的银联支付信息，通过银联工具类启动支付插件
	 */
	static void startUnionPay(final Activity activity, final String orderCode) {
		// The dialog is shown before queuing, and QueryUnionPayTask receives it along with the
		// order code and the activity.
		final ProgressDialog progress = new ProgressDialog(activity);
		progress.setCancelable(true);
		progress.setMessage("处理中,请稍后…");
		progress.show();
		
		AbTaskItem item = new AbTaskItem();
		item.listener = new QueryUnionPayTask(orderCode, activity, progress);
		taskQueue.execute(item);
	}
	
	/*
	 * 处理微信预支付信息
	 */
	static void handleWeixinPrepayResult(BaseRes res) {

		// Runs from update(). A success response must be a WXPrePayInfoRes. Its pay state chooses
		// SDK payment, a page refresh, a status check, or the WXPayHelper's prepay error dialog.
		if(res!=null && "100".equals(res.getCode())){
			WXPrePayInfoRes entity = (WXPrePayInfoRes) res;
			
			String payStatus = entity.getPayState();
			
			// Not paid: the prepay data goes to the WeChat SDK as a pay request.
			if(WXPrePayInfoRes.PAY_STATUS_NOT_PAY.equals(payStatus)){ //未支付
				WXPayUtil.getInstance(application)
				.sendPayReq(entity); 
				
			}else if(WXPrePayInfoRes.PAY_STATUS_HAS_PAY.equals(payStatus)){ //已支付
				// Already paid: the detail and success pages reload on their UI thread, and the
				// submit page moves to the success page through goToOrderSucceed(true).
				Activity currActivity = application.getCurrentActivity();
				if (currActivity instanceof MotherShopOrderDetailActivity) {
					currActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				} else if (currActivity instanceof OrderDetailActivity) {
					currActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							//刷新详情页面
							((OrderDetailActivity) application.getCurrentActivity()).loadOrderDetail();
						}
					});
				} else if (currActivity instanceof OrderSucceedActivity) {					
					currActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							//刷新成功页面
							((OrderSucceedActivity) application.getCurrentActivity()).refreshUnpaid();
						}
					});
				} else if (currActivity instanceof SubmitOrderActivityNew) {
					goToOrderSucceed(true); //成功
				}
				
			}else if(WXPrePayInfoRes.PAY_STATUS_NEED_CHECK_STATUS.equals(payStatus)){ //可能已支付
				
				// Maybe paid: the current page runs its own status check, and other pages do
				// nothing.
				Activity currActivity = application.getCurrentActivity();
				if (currActivity instanceof MotherShopOrderDetailActivity) {
					((MotherShopOrderDetailActivity) currActivity).checkWeiXinPayStatus();
				} else if (currActivity instanceof OrderDetailActivity) {
					((OrderDetailActivity)currActivity).checkWeixinPayStatus();
				} else if (currActivity instanceof OrderSucceedActivity) {					
					((OrderSucceedActivity) currActivity).checkPayStatus();
					
				}
			} else {
				// res is never null in this branch. Its desc, if present, is shown before the
				// prepay error dialog.
				if (res != null && res.getDesc() != null) {
					Toast.makeText(application, res.getDesc(), Toast.LENGTH_LONG).show();
				}				
				WXPayHelper dialog = new WXPayHelper(application.getCurrentActivity());
				dialog.showWXPrePayErrorDialog();
			}
		}else{
			
			// Reached for a null response or any code other than "100".
			if (res != null && res.getDesc() != null) {
				Toast.makeText(application, res.getDesc(), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(application, "微信支付失败", Toast.LENGTH_LONG).show();
			}
			
			//如果是下单时进行的支付，我们在处理完网络错误之后，转成功页
			if (SubmitOrderActivityNew.lastBatchSubmitRes != null) {
				// Same one-time fallback to the success page as after a failed Alipay submission.
				goToOrderSucceed(false);
			}
		}
		
	}

	/**
	 * 支付遇到问题
	 * @param res
	 * @param orderCode
	 */
	private static void handlePayProblem(final BaseRes res, final String orderCode) {
		// Captured when the button is clicked, so the task acts on that page even if another one
		// comes to the front later.
		final Activity activity = application.getCurrentActivity();
		AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {

			@Override
			public void update() {
				// On the detail page the order reloads; elsewhere the detail page opens for
				// orderCode under EXTRA_ORDER_CODE.
				if (activity instanceof OrderDetailActivity) {
					//刷新当前页面
					((OrderDetailActivity) activity).loadOrderDetail();
				} else {
					Intent intent = new Intent(activity, OrderDetailActivity.class);
					intent.putExtra(EXTRA_ORDER_CODE, orderCode);
					activity.startActivity(intent);
					// Leaving the submit page clears lastBatchSubmitRes and finishes it, so the
					// failure fallbacks stop redirecting and back does not return there.
					if (activity instanceof SubmitOrderActivityNew) {
						SubmitOrderActivityNew.lastBatchSubmitRes = null;
						activity.finish();
					}
				}
			}
		};
		taskQueue.execute(item);
	}

	/**
	 * 处理SDK支付返回
	 * @param resultStatus
	 * @param orderCode
	 */
	static void handleSdkPayResult(Activity activity,String resultStatus,String orderCode) {
		// Cleared first on both paths, because the SDK has returned whatever the outcome.
		setPayingFlag(false, activity); //取消进行支付的标记
		
		//判断支付状态
		if(activity instanceof EventsDetailsActivity){

			// On EventsDetailsActivity the result goes to the page's script callback: "9000" maps
			// to success (100) and anything other than "8000" to failure (300). "8000" means the
			// payment is still being confirmed, so the server is asked instead.
			if (TextUtils.equals(resultStatus, "9000")) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+EventsDetailsActivity.payCallbackName+"({'code':100,'msg':'订单支付成功'})");
			} else if (TextUtils.equals(resultStatus, "8000")) {
				queryPayStatusWithCode(orderCode, PayOnlineUtil.currentPayCode, MODE_SUBMITTED);
			} else {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+EventsDetailsActivity.payCallbackName+"({'code':300,'msg':'订单支付失败'})");
			}

		}else{

			// "9000" and "8000" query the server in MODE_SUBMITTED (0). Every other status uses
			// MODE_CHECK_STATUS (1), which makes no request.
			if (TextUtils.equals(resultStatus, "9000")) {
				
				//页面不关闭，由服务器告诉我们支付结果
				queryPayStatusWithCode(orderCode, PayOnlineUtil.currentPayCode, 0);
				
			} else if (TextUtils.equals(resultStatus, "8000")) {
				
				queryPayStatusWithCode(orderCode, PayOnlineUtil.currentPayCode, 0);
				
			} else {
				
				queryPayStatusWithCode(orderCode, PayOnlineUtil.currentPayCode, 1); //出现异常了，这里要重新查询状态
			}

		}


	}

	/**
	 * Each page type has its own flag field. Activities of any other type are left untouched, so
	 * startPay on them records nothing.
	 */
	private static void setPayingFlag(boolean isPaying, Activity activity) {
		if (activity instanceof EventsDetailsActivity) {
			((EventsDetailsActivity)activity).payPending = isPaying;
		} else if (activity instanceof SubmitOrderActivityNew) {
			((SubmitOrderActivityNew)activity).payPending = isPaying;
		} else if (activity instanceof OrderDetailActivity) {
			((OrderDetailActivity)activity).waitingForPayResult = isPaying;
		} else if (activity instanceof OrderSucceedActivity) {
			((OrderSucceedActivity)activity).awaitingPayResult = isPaying; //正在等待结果
		}
		
	}
	
	/**
	 * 处理在线支付结果通知
	 */
	public static void notifyPayResult(Activity activity,String resultStatus,String orderCode){
		// resultStatus is matched ignoring case against success, fail and cancel, and any other
		// value does nothing. On EventsDetailsActivity these become script callbacks with codes
		// 100, 300 and 400. Elsewhere, success queries in MODE_SUBMITTED, and fail or cancel use
		// MODE_CHECK_STATUS, which makes no request.
		if(activity instanceof EventsDetailsActivity){
			if (resultStatus.equalsIgnoreCase("success")) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+EventsDetailsActivity.payCallbackName+"({'code':100,'msg':'订单支付成功'})");
			} else if (resultStatus.equalsIgnoreCase("fail")) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+EventsDetailsActivity.payCallbackName+"({'code':300,'msg':'订单支付失败'})");
			} else if (resultStatus.equalsIgnoreCase("cancel")) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+EventsDetailsActivity.payCallbackName+"({'code':400,'msg':'用户中途取消'})");
			}
		}else{
			//判断支付状态
			if (resultStatus.equalsIgnoreCase("success")) {
				//查询支付状态
				queryOrderStatus(orderCode, PayOnlineUtil.MODE_SUBMITTED);
			} else if (resultStatus.equalsIgnoreCase("fail")) {
				//查询支付状态
				queryOrderStatus(orderCode, PayOnlineUtil.MODE_CHECK_STATUS);
			} else if (resultStatus.equalsIgnoreCase("cancel")) {
				//查询支付状态
				queryOrderStatus(orderCode, PayOnlineUtil.MODE_CHECK_STATUS);
			}
		}
		
	}

	/**
	 * 去订单成功页面，or 提交订单。
	 * @param payState
	 */
	static void goToOrderSucceed(boolean payState) {
		// Only the submit page navigates; from any other page the call does nothing. NEEDWXPAYTAG
		// is the inverse of payState, so false sends true. lastBatchSubmitRes is cleared after it
		// goes into the intent, so the later failure handlers skip this step.
		Activity activity = application.getCurrentActivity();
		
		if (activity instanceof SubmitOrderActivityNew) {
			Intent intent = new Intent(activity, OrderSucceedActivity.class);
			intent.putExtra("responseBatchSubmitOrderRes", SubmitOrderActivityNew.lastBatchSubmitRes);
			intent.putExtra("NEEDWXPAYTAG", !payState); //回到成功页面
			application.getCurrentActivity().startActivity(intent);
			SubmitOrderActivityNew.lastBatchSubmitRes = null;
			activity.finish();
		}
	}
	
	
	/**
	 * 去订单成功页面 - 顶部带提示框
	 */
	private static void goToOrderSucceedWithNotice(boolean payState, String notice) {
		// Same as goToOrderSucceed, plus the notice text under PAIDBACKNOTIC.
		Activity activity = application.getCurrentActivity();
		
		if (activity instanceof SubmitOrderActivityNew) {
			Intent intent = new Intent(activity, OrderSucceedActivity.class);
			intent.putExtra("responseBatchSubmitOrderRes", SubmitOrderActivityNew.lastBatchSubmitRes);
			intent.putExtra("NEEDWXPAYTAG", !payState); //回到成功页面
			intent.putExtra("PAIDBACKNOTIC", notice);
			application.getCurrentActivity().startActivity(intent);
			SubmitOrderActivityNew.lastBatchSubmitRes = null;
			activity.finish();
		}
	}
}
