/*
 * Drives the order confirmation screen for three entry paths: a single buy-now item, a
 * shopping-cart list, or H5 data carrying store products, coupons or campaigns. The screen
 * collects the shop, address, delivery type, pay type and coupon, then submits. onNewIntent builds
 * shopCarBeanCurrentList and mStateHolder, and buildShopInfo starts a chain of tasks: shop
 * delivery types, then receiver addresses, then dispatchable shops, then pay types and coupon
 * selection. Submitting opens the pay type chooser, then runs a test request, then the batch
 * submit task. The batch submit result goes into the static submitOrderRes, which the WX and
 * online pay callbacks and onResume read afterwards.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.controller.ShopCarController;
import com.lanritia.android.member.activities.controller.SubmitOrderController;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.CouponSelectionsReq;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mamashop.domain.PromotionTipsReq;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mamashop.provider.Y_MamaShopProvider;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.activities.mothershop.domain.comments.Temn;
import com.lanritia.android.member.activities.mothershop.netbean.bean.JsonSppCarCtnBean;
import com.lanritia.android.member.activities.mothershop.uiblock.order.T_SubmitOrderChooseShopItemBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.T_SubmitOrderDeliveryButtonBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.Y_SubmitOrderAddressBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.Y_SubmitOrderBottomBlock;
import com.lanritia.android.member.activities.mothershop.util.O2OCacheUtil;
import com.lanritia.android.member.activities.mothershop.util.O2OLogicUtil;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.json.submitOrder.OrderPrivilegeJson;
import com.lanritia.android.member.bean.json.submitOrder.OrderSubmitJson;
import com.lanritia.android.member.bean.mothershop.CanDispatchOrderTermBean;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.businesslayer.http.MotherShopProvider;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsReq;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsRes;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.ShopPayTypesInfoReq;
import com.lanritia.android.member.domain.mothershop.ShopPayTypesInfoRes;
import com.lanritia.android.member.domain.mothershop.SumtSppCarReq;
import com.lanritia.android.member.domain.mothershop.TermDeliverTypeReq;
import com.lanritia.android.member.domain.mothershop.TermDeliverTypeRes;
import com.lanritia.android.member.domain.mothershop.UpdateDeliveryTypeReq;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.O2OConstants;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.wxapi.CheckWXPayStatus;
import com.lanritia.android.member.wxapi.GetWeiXinPrePayInfo;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;
import com.lanritia.android.member.wxapi.WXPayHelper;
import com.lanritia.android.member.wxapi.WXPayUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 单品立即购买 页面</br> 多商品购物车提交订单 页面
 */

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	/**
	 * 用于存放 批量提交订单后返回的结果,主要包含订单id集合
	 */

	public static BatchSubmitOrderRes submitOrderRes = null;

	// 门店配送方式的响应包
	private TermDeliverTypeRes shopTermDeliveryRes;

	// 普通订单
	private static final String NORMAL_ORDER = "3";

	/**
	 * Index into the UserInfo address list. -1 means no address was picked explicitly, so the
	 * default address from getDefaultRectAddressBean is used. It is set from the address chooser's
	 * "index" extra, or to 0 when there is no default address.
	 */
	private int index = -1;
	/**
	 * Address that drives the dispatchable-shop queries. getShopsByReceiveAddr and
	 * getShopsByDeliveryType do nothing while it is null, and updateDeliverType reads its addrId
	 * after a successful submit.
	 */
	private RecptAddrResBean currentAddrResbean = null;

	/**
	 * Kept so that onStop and onWXPayFailedSure can close its progress dialog before a retry.
	 */
	private GetWeiXinPrePayInfo getPay;

	// 自定义的启用/禁用提交按钮广播
	private static final String UNABLE_SUBMIT_BUTTON = "com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON";

	/**
	 * Set by TaskRecevierAddress.doRequest and read back in its handleResponse; for non-members it
	 * is a locally built success response with an empty list.
	 */
	private GetRecptAddressRes receiverAddrRes;
	/**
	 * Written by the doRequest of almost every task here, so it holds whatever the last request
	 * produced. TaskUpdateResDeliverType and TaskBatchSubmitOrderRes read their descriptions from
	 * it instead of from the response parameter.
	 */
	private BaseRes baseRes;

	/**
	 * Shop code and name taken from H5 store info or from the cart. getShop uses them only while
	 * HaveTemnCode is true.
	 */
	private String temnCode = "";
	private String temnName = "";
	/**
	 * True once the products themselves name a shop. It makes getShop build a shop from
	 * temnCode/temnName, and it stops the address-based shop lookups in getShopsByDeliveryType,
	 * updateOnAddressChanged and the address task.
	 */
	private boolean HaveTemnCode = false;

	// 购物车商品是否已有门店
	private boolean comeFromCardShop = false;

	// 配送方式按钮执行器。
	private T_SubmitOrderDeliveryButtonBlock deliveryButtonGroup;

	// 收货地址模块。
	protected Y_SubmitOrderAddressBlock addressBlock;

	// 配送方式
	public static String takeGoodStype = O2OConstants.SHSM;

	/**
	 * Entries being ordered. They come from the shop-car intent extra, from setShopCarBeanCurrent
	 * on buy-now, or from addProductToShopCar for H5 data. Several methods overwrite their shops
	 * before submit, and the list is cleared after a successful order.
	 */
	private List<Y_ShopCar_new> shopCarBeanCurrentList = new ArrayList<Y_ShopCar_new>();

	public static int requestCode;

	private ListView listViewGoods;

	private RelativeLayout rl_select_shop;

	protected Y_SubmitOrderBottomBlock bottomBlock;

	/**
	 * Set in buildShopInfo; it reports no rows, so the list view shows only headView.
	 */
	private SumitOrderNowBuyAdapter sumitOrderNowBuyAdapter;

	private HtmlCoupon htmlCoupon;

	/**
	 * Last CanDispatchOrderTermsRes from TaskCanDispatchOrderTerms. getShop trusts mStateHolder's
	 * current shop only while this has code "100" and a non-empty term list.
	 */
	private CanDispatchOrderTermsRes dispatchShops;

	// 记录滚动条最后一项
	private int lastItem;

	private LayoutInflater mInflater;

	private Context context;

	// 门店信息区域
	private LinearLayout rl_shop_info;
	private LinearLayout ll_no_suport_pay_online_tip;

	private TextView shangJiaNameTv;

	private TextView tv_shop_info, tv_coupon_sum;

	private View headView;

	private RelativeLayout rl_input_address, couponLayout;

	// 用于接收优惠券，活动，团购和提货卷的传过来的数据
	private HtmlCouponOrderKeyData HtmlCouponKeydata;

	private WXPayHelper wxPayHelper;

	/**
	 * Filled by itemLoadCoupon. Its bean list gates the coupon row click, and its usable count
	 * feeds tv_coupon_sum.
	 */
	private QueryPreOrderCouponListRes couponRes;

	private Y_MamaShopProvider provider;

	/**
	 * Shared AbTaskQueue instance that runs itemLoadCoupon and itemLoadDeliveryPromotionTips.
	 */
	private AbTaskQueue taskQue;

	private AbTaskItem itemLoadCoupon;

	private AbTaskItem itemLoadDeliveryPromotionTips;

	/**
	 * Starts at 0 and is changed only by getOrderType, to COUPON_ORDER_TYPE or
	 * CAMPAIGN_ORDER_TYPE. isJumpFromCouponDetailPage compares against it, which decides whether
	 * the coupon code is sent with requests and whether H5 store info is attached to products.
	 */
	private int order_type = 0;// 订单类型

	/* 记录用户取消使用优惠券的事情，不需要持久化 */
	private boolean isCouponIgnored;

	/**
	 * Replaced with a fresh instance on every onNewIntent, so choices from an earlier order do not
	 * carry over.
	 */
	StateHolder mStateHolder;

	/**
	 * Per-order choices read by the submit and pay-type flows: shop code and name, the shop's pay
	 * types, the pay-type constraint from H5 data or a coupon, the dispatchable shops, the chosen
	 * PayType, and the DDL and non-official flags.
	 */
	public class StateHolder {

		private boolean isHasMultipleOrder = false;

		public boolean isHasMultipleOrder() {
			return isHasMultipleOrder;
		}

		public void setHasMultipleOrder(boolean isHasMultipleOrder) {
			this.isHasMultipleOrder = isHasMultipleOrder;
		}

		private String termCode = "";
		private String termName = "";
		/**
		 * Setters replace the list reference, and addPayTypes appends to whichever list is
		 * current. onClick casts it to ArrayList for the pay type chooser.
		 */
		private List<String> avaliablePaytypes = new ArrayList<String>();

		/**
		 * Passed to the pay type chooser only when htmlCoupon is valid.
		 * refreshPayTypeAndLoadCoupon and refreshDeliveryTypeAndPayType set it to null when the
		 * user has declined the coupon.
		 */
		private List<String> payTypeConstraint = new ArrayList<String>();

		private List<Y_Shop> dispatchShops = new ArrayList<Y_Shop>();

		private PayType payType;

		private boolean isNonOfficial;

		private boolean isDDL;

		private Y_Shop currentShop;

		public Y_Shop getCurrentShop() {
			return currentShop;
		}

		public String getTermName() {
			return termName;
		}

		public void setTermName(String termName) {
			this.termName = termName;
		}

		public void setCurrentShop(Y_Shop currentShop) {
			this.currentShop = currentShop;
		}

		/**
		 * @return the isNonOfficial
		 */
		public boolean isNonOfficial() {
			return isNonOfficial;
		}

		public ArrayList<Y_Shop> getDispatchShops() {
			// The cast lets onClick hand the list to putParcelableArrayListExtra. It holds while
			// every list stored through setDispatchShops is an ArrayList, as the default is.
			return (ArrayList<Y_Shop>) dispatchShops;
		}

		public void setDispatchShops(List<Y_Shop> dispatchShops) {
			this.dispatchShops = dispatchShops;
		}

		/**
		 * @param isNonOfficial
		 *            the isNonOfficial to set
		 */
		public void setNonOfficial(boolean isNonOfficial) {
			this.isNonOfficial = isNonOfficial;
		}

		public boolean isDDL() {
			return isDDL;
		}

		public void setDDL(boolean isDDL) {
			this.isDDL = isDDL;
		}

		public List<String> getPayTypeConstraint() {
			return payTypeConstraint;
		}

		public void setPayTypeConstraint(List<String> payTypeConstraint) {
			this.payTypeConstraint = payTypeConstraint;
		}

		public PayType getPayType() {
			return payType;
		}

		public void setPayType(PayType payType) {
			this.payType = payType;
		}

		public List<String> getAvaliablePaytypes() {
			return avaliablePaytypes;
		}

		public void setAvaliablePaytypes(List<String> avaliablePaytypes) {
			this.avaliablePaytypes = avaliablePaytypes;
		}

		public void addPayTypes(String object) {
			this.avaliablePaytypes.add(object);
		}

		public String getTermCode() {
			return this.termCode;
		}

		public void setTermCode(String temnCode) {
			this.termCode = temnCode;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ensureUI must run before onNewIntent, because onNewIntent and the tasks it starts use
		// deliveryButtonGroup, couponLayout, bottomBlock and the header views.
		LogUtil.info(this.toString(), getClass().getSimpleName() + "onCreate");
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mothershop_sumit_order);
		this.ensureUI();
		this.onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.context = SubmitOrderActivity.this;

		// The right title button exists only in debug builds, where doClickRightBtn shows the
		// collected debug log.
		if(LogUtil.DEBUG){
			this.setRightButtonText("Log日志");
		}else{
			this.setRightButtonVisibility(View.GONE);
		}

		this.setLoadViewVisiable(View.VISIBLE);
		// Clears the result of any earlier order, so onResume and the pay callbacks do not act on
		// a stale order code.
		SubmitOrderActivity.submitOrderRes = null;

		// Creates the task items before loadCoupon can queue itemLoadCoupon, and queues the
		// delivery promotion tips request right away.
		setupTasks();

		// Must exist before getHtmlCouponShopCarBeanList, because addProductToShopCar writes the
		// shop code and name into it.
		mStateHolder = new StateHolder();

		// 2:重新初始化
		if (!AppConstants.FROM_NOWBUY_TO_SUMITORDER) {
			// 2.1：检查当前用户是否有优惠劵
			htmlCoupon = UserInfo.getInstance(getApplicationContext())
					.getCoupon();
		}

		// The cart path replaces the list with the intent's parcelable list. These AppConstants
		// flags are static and are reset in onDestroy.
		if (AppConstants.FROM_SHOPCAR_TO_SUMITORDER) {
			shopCarBeanCurrentList = getIntent().getParcelableArrayListExtra(
					"Y_ShopCar_new");
			this.deliveryButtonGroup.setIsFromShopCar(true);
		}

		/* 使用新接口写入数据 */
		boolean productsOk = getHtmlCouponShopCarBeanList();

		// Returning early here leaves mUnableSubmitButtonReceiver unregistered and skips every
		// task after it.
		if (!productsOk) {
			Toast.makeText(this, "产品信息不全！", Toast.LENGTH_LONG).show();
			finish();
		} else {
			// H5 delivery and pay type constraints are applied before buildShopInfo starts the
			// shop and address tasks that read them.
			initDeliveryType();
			initPayType();
			SubmitOrderController.writeDebugLog(HtmlCouponKeydata);
			// 构建商家信息，可能多个商家，可能一个商家
			buildShopInfo();
			displayDDLConsumePoint();
			displayGroupBuySaveMoney();
			// 获取优惠劵的信息
			loadCoupon();

			/* 判断是否包含门店自有商品 */
			if (shopCarBeanCurrentList != null && shopCarBeanCurrentList.size() > 0) {
				// Scans every entry's products and stops at the first one whose prdType is "2".
				// For example, cars with types [1,1] and [2] end with isNonOfficial true after the
				// second car's first product.
				boolean isNonOfficial = false;
				for (Y_ShopCar_new scb : shopCarBeanCurrentList) {
					if (isNonOfficial) {
						break;
					}
					for (Y_Product product : scb.getPackets()) {
						isNonOfficial = "2".equals(product.getPrdType());
						if (isNonOfficial) {
							break;
						}
					}
				}
				mStateHolder.setNonOfficial(isNonOfficial);
				
				if(isNonOfficial){
					SubmitOrderController.writeDebugLog(SubmitOrderController.buildSpannedTextForPayType("门店自有商品"+" - ") + "仅支持在线支付,不能用优惠券");
				}
			}

			// This no-argument form shows the H5 coupon description at once; the coupon task later
			// redraws the row through fillCouponView(HtmlCoupon).
			fillCouponView();

			// 开始注册广播
			registerReceiver(mUnableSubmitButtonReceiver, new IntentFilter(
					UNABLE_SUBMIT_BUTTON));
			// Disables the submit button through the receiver registered just above;
			// TaskRecevierAddress re-enables it with a true broadcast when addresses have loaded.
			sendBroadcast(new Intent(UNABLE_SUBMIT_BUTTON).putExtra(
					"isShowSubmitButton", false));
		}
	}

	@Override
	public void doClickRightBtn() {
		super.doClickRightBtn();
		// The right button shows the debug log only when LogUtil.DEBUG is set.
		if(LogUtil.DEBUG){
			showDebugLog();
		}
	}
	/**
	 * 将 HtmlCoupon 内容添加到 购物车 集合
	 */
	private boolean getHtmlCouponShopCarBeanList() {
		// Returns true when there is no H5 extra, so buy-now and cart orders pass. With H5 data it
		// is true only if store products, coupon products, plus products or gift products are
		// non-empty. Gift products count toward that result but are never added to the cart.
		HtmlCouponKeydata = (HtmlCouponOrderKeyData) getIntent()
				.getSerializableExtra("HtmlCouponOrderKeyData");

		boolean hasProducts = true;

		if (HtmlCouponKeydata != null) {
			hasProducts = false;

			List<Y_ShopCar_new> shopCarBeanList = shopCarBeanCurrentList;

			HtmlCouponOrderKeyData keydata = HtmlCouponKeydata;

			// 门店商品部分
			List<HtmlProductBean> temnProd = keydata.getTemnProdResBeanList();
			if (temnProd != null) {
				if (temnProd.size() > 0) {
					hasProducts = true;
				}
				for (HtmlProductBean bean : temnProd) {
					addProductToShopCar(shopCarBeanList, bean, null);
				}
			}

			// Campaigns are used only when the coupon list is null; an empty coupon list is kept,
			// and then no campaign is read.
			List<HtmlCoupon> coupons = keydata.getCoupons();
			// 没有优惠券时处理活动
			if (coupons == null) {
				coupons = keydata.getCampaigns();
			}

			// 处理优惠，可能包含商品、加购商品和赠品
			if (coupons != null) {

				if (coupons.size() > 0) {
					// 抽出一个优惠券来，进行数据的下面的处理工作
					htmlCoupon = coupons.get(0);
					List<String> paytypes = HtmlCouponKeydata.getPayTypes();
					List<String> deliveryTypes = HtmlCouponKeydata.getDeliveryTypes();
					htmlCoupon.setPayTypes(paytypes);
					htmlCoupon.setDeliveryTypes(deliveryTypes);

					getOrderType();

					SubmitOrderController.writeDebugLog(htmlCoupon);
				}

				for (HtmlCoupon coupon : coupons) {
					List<HtmlProductBean> basicProds = coupon.getProducts();
					if (basicProds != null) {
						if (basicProds.size() > 0) {
							hasProducts = true;
						}
						for (HtmlProductBean bean : basicProds) {
							addProductToShopCar(shopCarBeanList, bean, coupon); /* 需要优惠券信息 */
						}
					}

					List<HtmlProductBean> plusProds = coupon.getPlusProds();
					if (plusProds != null) {
						if (plusProds.size() > 0) {
							hasProducts = true;
						}
						for (HtmlProductBean bean : plusProds) {
							addProductToShopCar(shopCarBeanList, bean, coupon);
						}
					}

					List<HtmlProductBean> giftProds = coupon.getGiftProds();
					if (giftProds != null) {
						if (giftProds.size() > 0) {
							hasProducts = true;
						}
					}
				}
			}

		}

		return hasProducts;
	}

	private void getOrderType() {
		// A non-empty campaign id marks a campaign order; anything else counts as a coupon order.
		if (!TextUtils.isEmpty(htmlCoupon.getCampaignId())) {
			order_type = CAMPAIGN_ORDER_TYPE; // 跳转过来的订单是活动
		} else {
			order_type = COUPON_ORDER_TYPE; // 跳转过来的订单是优惠券
		}
	}

	/**
	 * Converts the bean to a Y_Product and, except on coupon-detail orders, attaches a Y_Shop when
	 * the bean names a store; the last store seen wins temnCode. The entry receives the coupon's
	 * code as a one-item list and is added only when ShopCarController.isExistShopCar does not
	 * find a match.
	 */
	private void addProductToShopCar(List<Y_ShopCar_new> shopCar,
			HtmlProductBean bean, HtmlCoupon coupon) {

		Y_Shop shop = null;

		Y_Product product = Y_Product.objectToBean(bean);
		if (!isJumpFromCouponDetailPage()) {
			
			HtmlStoreInfo store = bean.getTemn();

			if (store != null && !TextUtils.isEmpty(store.getTermCode())) {
				this.setIsHaveTemn(true);

				this.temnCode = store.getTermCode();
				this.temnName = store.getTermName();
				this.mStateHolder.setTermCode(temnCode);
				this.mStateHolder.setTermName(temnName);

				shop = Y_Shop.objectToBean(bean);
				SubmitOrderController.writeDebugLog(SubmitOrderController.buildSpannedText("H5: 门店编码") + temnCode);
			}
		}

		Y_ShopCar_new shopCarBean = ShopCarController.getShopCarBean(shop,
				product);
		if (coupon != null) {
			List<String> cCodes = new ArrayList<String>();
			cCodes.add(coupon.getCouponCode());
			shopCarBean.setCouponCodes(cCodes);
		}

		// A duplicate product is dropped rather than merged, so the coupon codes set just above
		// are lost for it.
		if (!ShopCarController.isExistShopCar(shopCar, shop, product)) {
			shopCar.add(shopCarBean);
		}
	}

	private void setIsHaveTemn(boolean flag) {
		HaveTemnCode = flag;
	}

	private boolean isHaveTemn() {
		return HaveTemnCode;
	}

	// 初始化异步任务。
	private void setupTasks() {
		taskQue = AbTaskQueue.getInstance();
		itemLoadCoupon = new AbTaskItem();
		itemLoadDeliveryPromotionTips = new AbTaskItem();

		provider = Y_MamaShopProvider.getInstance();

		/* 具体加载工作 */
		itemLoadCoupon.listener = new AbTaskListener() {
			@Override
			public void get() {
				CouponSelectionsReq req = new CouponSelectionsReq();

				if (isJumpFromCouponDetailPage()) {
					if (htmlCoupon != null
							&& !TextUtils.isEmpty(htmlCoupon.getCouponCode())) {
						req.setCouponCode(htmlCoupon.getCouponCode());
					}
				}

				if (HtmlCouponKeydata != null) {
					req.setTypeCode(HtmlCouponKeydata.getTypeCode());
				}

				String termCode = "";
				String termName = "";
				if (getShop() != null) {
					termCode = getShop().getCode();
					termName = getShop().getName();
				} else {
					termCode = mStateHolder.getTermCode();
					termName = mStateHolder.getTermName();
				}

				/*
				 * 没有门店时，给每个订单设置同一家门店信息。
				 */
				if (!isHaveTemn()) {
					Y_Shop shop = getShop();
					for (Y_ShopCar_new shopCar : shopCarBeanCurrentList) {
						if (shopCar.isShopEmpty()) {
							shopCar.setShop(shop);
						}
					}
				}

				// 拼接orderJson
				List<JsonSppCarCtnBean> orderList = JsonSppCarCtnBean
						.ObjectToBean(shopCarBeanCurrentList);
				Gson gson = new Gson();
				String orderJson = gson.toJson(orderList);

				req.setProdJsonDetail(orderJson);

				couponRes = (QueryPreOrderCouponListRes) provider.loadCouponSelection(req);

				if (couponRes != null
						&& couponRes.getQueryPreOrderCouponListResBeans() != null
						&& couponRes.getQueryPreOrderCouponListResBeans().size() > 0) {
					htmlCoupon = HtmlCoupon
							.buildHtmlCoupon(
									htmlCoupon,
									couponRes.getQueryPreOrderCouponListResBeans()
											.get(0));

					htmlCoupon = isCouponValid(htmlCoupon, shopCarBeanCurrentList);

					SubmitOrderController.writeDebugLog(htmlCoupon);
				}
			}

			@Override
			public void update() {
				if (!SubmitOrderActivity.this.isFinishing()) {
					setLoadViewVisiable(View.GONE);
					fillCouponView(htmlCoupon);

					// 优惠券有效时，按优惠券更新支付方式。
					if (!isCouponIgnored && htmlCoupon != null) {
						if (htmlCoupon.isCouponValidate()) {
							updatePayTypes(htmlCoupon.getPayTypes());
						}
					}

				}
			}
		};

		// res belongs to this listener instance; update passes it to deliveryButtonGroup even when
		// the request returned null.
		itemLoadDeliveryPromotionTips.listener = new AbTaskListener() {

			GetPromotionDescRes res;

			@Override
			public void get() {
				PromotionTipsReq req = getPromotionRequest();

				res = (GetPromotionDescRes) provider.loadDeliveryPromotionTips(req);
			}

			@Override
			public void update() {
				if (!SubmitOrderActivity.this.isFinishing()) {

					deliveryButtonGroup.setPromotions(res);
				}
			}
		};

		/* 配送 促销话语 */
		taskQue.execute(itemLoadDeliveryPromotionTips);
	}

	private PromotionTipsReq getPromotionRequest() {
		PromotionTipsReq req = new PromotionTipsReq();
		if (HtmlCouponKeydata != null) {
			req.setTypeCode(HtmlCouponKeydata.getTypeCode());
		}

		return req;
	}

	/**
	 * 门店发生变化时，刷新支付方式并重新加载优惠券
	 */
	private void refreshPayTypeAndLoadCoupon() {
		if (getShop() != null) {
			Y_Shop shop = getShop();
			List<String> payTypeCodeWithDesc = shop.getPayTypeCodeWithDesc();
			if (isCouponIgnored) {
				mStateHolder.setPayTypeConstraint(null);
			}
			mStateHolder.setAvaliablePaytypes(payTypeCodeWithDesc);
			SubmitOrderController.writeDebugLog(shop);
			loadCoupon();
		} else {
			invalidateCouponView();
		}
	}

	/**
	 * Same as refreshPayTypeAndLoadCoupon, but it first pushes the shop's delivery types to the
	 * delivery buttons; TaskCanDispatchOrderTerms uses it for sleep-buy orders.
	 */
	private void refreshDeliveryTypeAndPayType() {
		if (getShop() != null) {
			Y_Shop shop = getShop();
			List<String> deliverTypes = shop.getDelivery();
			deliveryButtonGroup.setShopDeliveryType(deliverTypes);

			List<String> payTypeCodeWithDesc = shop.getPayTypeCodeWithDesc();
			if (isCouponIgnored) {
				mStateHolder.setPayTypeConstraint(null);
			}
			mStateHolder.setAvaliablePaytypes(payTypeCodeWithDesc);
			SubmitOrderController.writeDebugLog(shop);
			loadCoupon();
		} else {
			invalidateCouponView();
		}

	}

	/**
	 * Redraws the coupon row and the bottom totals. A null coupon shows "no usable coupon". A
	 * coupon in use shows its label, usable count, validity, discounted total and points. A
	 * declined coupon shows full price with no discount. Any exception, such as a non-numeric
	 * usable count, is printed and leaves the views partly updated.
	 */
	private void fillCouponView(HtmlCoupon coupon) {
		try {
			if (coupon==null) {
				couponLayout.setVisibility(View.VISIBLE);
				((TextView) couponLayout.findViewById(R.id.tv_coupon_label))
						.setText("优惠券:");
				((TextView) couponLayout.findViewById(R.id.tv_coupon_desc))
						.setText("暂无可用优惠券");
				if(tv_coupon_sum.getVisibility() == View.VISIBLE){
					tv_coupon_sum.setVisibility(View.GONE);
				}
			} else if (coupon != null && !isCouponIgnored) {
				couponLayout.setVisibility(View.VISIBLE);
				
				if(!isSleepBuy()){
					((TextView) couponLayout.findViewById(R.id.tv_coupon_label))
							.setText("优惠券:");
					// The usable count appears only when it parses to a non-zero number. For
					// example, "3" shows "3张可用", while "0" leaves tv_coupon_sum as it was.
					String usableNumString = couponRes != null ? couponRes.getUsableNum() : null;
					if(couponRes != null && StringUtil.isNotEmpty(usableNumString)){
						if(Integer.parseInt(usableNumString) != 0){
							tv_coupon_sum.setText(usableNumString+"张可用");
							tv_coupon_sum.setVisibility(View.VISIBLE);
						}
						
					}
				}else{
					((TextView) couponLayout.findViewById(R.id.tv_coupon_label))
						.setText("活动:");
				}
				if (coupon.isCouponValidate()) {
					((TextView) couponLayout.findViewById(R.id.tv_coupon_desc))
							.setText(coupon != null?coupon.getCouponShortDesc():"");
				} else {
					((TextView) couponLayout.findViewById(R.id.tv_coupon_desc))
							.setText("优惠券暂不可用");
					if(tv_coupon_sum.getVisibility() == View.VISIBLE){
						tv_coupon_sum.setVisibility(View.GONE);
					}
					String shortDesc = coupon.getValidateStatus();
					// 判断如果此时没有门店，弹出门店提示框
					if ("当前无门店。".equals(shortDesc)) {
						showInvalidateShopDialog();
					}
				}

				if(isSleepBuy()){
					couponLayout.findViewById(R.id.big_sign).setVisibility(
							View.GONE);
				}else{
					couponLayout.findViewById(R.id.big_sign).setVisibility(
							View.VISIBLE);
				}
				
				// Worked case: a price of 100 with a discount of 15 shows a total of 85 and a
				// saved text built from 15. A discount of 0, or an invalid coupon, shows the plain
				// product price.
				double price = ShopCarController
						.getProductPrice(shopCarBeanCurrentList);

				/* 判断优惠券是否可以扣除 */
				String discountString = null;
		
				if (coupon.isCouponValidate()) {
					if (coupon.getDiscountAmount(price) > 0) {

						showTotalPrice(price - coupon.getDiscountAmount(price));
						discountString = "已省:￥"
								+ NumberUtil.formatTwoDecimalDigit(coupon
										.getDiscountAmount(price));
					} else {
						showTotalPrice(ShopCarController
								.getProductPrice(shopCarBeanCurrentList));
					}
				} else {
					showTotalPrice(ShopCarController
							.getProductPrice(shopCarBeanCurrentList));
				}

				/* 处理消耗的积分 */
				if (!TextUtils.isEmpty(coupon.getConsumePointsOfTheOrder())
						&& NumberUtil.getDouble(coupon
								.getConsumePointsOfTheOrder()) > 0) {
					if (!TextUtils.isEmpty(discountString)) {
						discountString += ("\t消耗积分"+coupon
								.getConsumePointsOfTheOrder());
					} else {
						discountString = "消耗积分"+coupon
								.getConsumePointsOfTheOrder();
					}
				}

				// With neither a discount nor points, the bottom discount line is hidden.
				if (!TextUtils.isEmpty(discountString)) {
					bottomBlock.setDiscount(discountString);
				} else {
					bottomBlock.hideDiscount();
				}

			} else if (isCouponIgnored) {
				couponLayout.setVisibility(View.VISIBLE);
				((TextView) couponLayout.findViewById(R.id.tv_coupon_label))
						.setText("");
				((TextView) couponLayout.findViewById(R.id.tv_coupon_desc))
						.setText("不使用优惠券");
				if(tv_coupon_sum.getVisibility() == View.VISIBLE){
					tv_coupon_sum.setVisibility(View.GONE);
				}

				showTotalPrice(ShopCarController
						.getProductPrice(shopCarBeanCurrentList));
				bottomBlock.hideDiscount();

			} else {
				couponLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats the amount with the AppConstants.FORMAT_PRICE pattern and a ¥ prefix.
	 */
	private void showTotalPrice(double price) {
		bottomBlock
				.setTotalCost("￥"
						+ new DecimalFormat(AppConstants.FORMAT_PRICE)
								.format(price));
	}

	public void showInvalidateShopDialog() {
		showmemberDialog(R.string.coupon_is_not_suitable_for_shop,
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						closeDialog();
					}
				});
	}

	/**
	 * Stops the coupon row from opening the chooser and redraws the current coupon with status
	 * "failed". Nothing is redrawn when there is no coupon.
	 */
	private void invalidateCouponView() {
		couponLayout.setClickable(false);
		if (htmlCoupon != null) {
			htmlCoupon.setValidateStatus("failed");
			fillCouponView(htmlCoupon);
		}
	}

	/**
	 * 立即购买
	 */
	private void fillCouponView() {
		// Multi-entry orders and orders without a coupon hide the row. Otherwise the label is
		// "活动:" for sleep-buy orders, or the coupon's type name, falling back to the default
		// label.
		try {
			if(isMultiStoreOrder()||htmlCoupon==null){
				couponLayout.setVisibility(View.GONE);
			}else{
				couponLayout.setVisibility(View.VISIBLE);
				
				if(isSleepBuy()){
					((TextView) findViewById(R.id.tv_coupon_label)).setText("活动:");
				}else{
					((TextView) findViewById(R.id.tv_coupon_label)).setText(!TextUtils.isEmpty(htmlCoupon.getTypeName())?(htmlCoupon.getTypeName()+":"):"优惠券:");
				}
				((TextView) findViewById(R.id.tv_coupon_desc)).setText(htmlCoupon.getDesc());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The H5 type code selects the order kind: "4" for isSleepBuy, "3" for isProductOrder, "2" for
	 * isDDL and "1" for isGroupBuy. All comparisons ignore case, and each returns false when there
	 * is no H5 data.
	 */
	private boolean isSleepBuy(){
		if(HtmlCouponKeydata!=null){
			return "4".equalsIgnoreCase(HtmlCouponKeydata.getTypeCode());
		}
		
		return false;
	}

	private boolean isProductOrder() {
		if (HtmlCouponKeydata != null) {
			return "3".equalsIgnoreCase(HtmlCouponKeydata.getTypeCode());
		}

		return false;
	}

	private void loadCoupon() {

		if (isNeedToLoadCoupon()) {
			taskQue.execute(itemLoadCoupon);
		}

	}

	/**
	 * Coupons are loaded only when there is a coupon or a shop, and the order is not a DDL,
	 * group-buy or sleep-buy H5 order and not multi-entry. isGroupBuy also updates the delivery
	 * buttons' group-buy flag as a side effect.
	 */
	private boolean isNeedToLoadCoupon() {

		if (HtmlCouponKeydata != null && isDDL()) {
			return false;
		}
		
		if (HtmlCouponKeydata != null && isGroupBuy()) {
			return false;
		}

		if (htmlCoupon != null || getShop() != null) {

		} else {
			return false;
		}
		
		if (HtmlCouponKeydata != null && isSleepBuy()) {
			return false;
		}
		
		if(isMultiStoreOrder()){
			return false;
		}

		return true;
	}
	
	/**
	 * Counts cart entries, not distinct shops, so two entries from the same shop still count as
	 * multi-store.
	 */
	private boolean isMultiStoreOrder(){
		
		if(!(shopCarBeanCurrentList!=null&&!shopCarBeanCurrentList.isEmpty()&&shopCarBeanCurrentList.size()>1)){
			return false;
		}
		
		return true;
	}
	
	private void jumpToEditAddressIfNon() {
		if (UserInfo.getInstance(getApplicationContext())
				.getRecptAddrResBeanList() == null
				|| UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().size() <= 0) {
			Intent intent = new Intent(this, AddOrEditAddressActivity.class);
			startActivityForResult(intent, 190003);
		}
	}

	/**
	 * Loads the user's receiver addresses keyed by device id; TaskRecevierAddress continues the
	 * shop chain when they arrive.
	 */
	private void getRecevierAddressTakeExcute() {
		GetRecptAddressReq getRecptAddressReq = new GetRecptAddressReq();
		getRecptAddressReq.setDevid(DeviceInfo.getInstance(
				getApplicationContext()).getDevid());
		TaskRecevierAddress taskRecevierAddress = new TaskRecevierAddress(this);
		taskRecevierAddress.execute(getRecptAddressReq);
	}

	/**
	 * 根据收货地址，取得目前可以配送的商家 交互获取商户信息
	 */
	private void getCanDispatchOrderTermsTaskExcute(String addr,
			String proCode, String cityCode, String deliveryType) {
		CanDispatchOrderTermsReq canDispatchOrderTermsReq = new CanDispatchOrderTermsReq();
		canDispatchOrderTermsReq.setDevid(DeviceInfo.getInstance(
				getApplicationContext()).getDevid());
		canDispatchOrderTermsReq.setDeliveryAddr(addr);
		canDispatchOrderTermsReq.setProvCode(proCode);
		canDispatchOrderTermsReq.setCityCode(cityCode);

		// 设置配送方式
		canDispatchOrderTermsReq.setPreferDeliveryType(checkDeliveryType(deliveryType));
		if (isJumpFromCouponDetailPage()) {
			canDispatchOrderTermsReq
					.setCouponCode(htmlCoupon != null ? htmlCoupon
							.getCouponCode() : "");
		}

		TaskCanDispatchOrderTerms taskCanDispatchOrderTerms = new TaskCanDispatchOrderTerms(
				this);
		taskCanDispatchOrderTerms.execute(canDispatchOrderTermsReq);
	}
	
	
	/**
	 * An empty type becomes "1". Except on sleep-buy orders, it also switches the delivery UI: a
	 * type containing "0" selects mode 1 and anything else selects mode 2. For example, "0:自提"
	 * gives 1 and "1:送货" gives 2.
	 */
	private String checkDeliveryType(String deliveryType){
		if(TextUtils.isEmpty(deliveryType)){
			deliveryType = "1";
		}

		// 处理显示逻辑 
		if(!isSleepBuy()){
			if(deliveryType.contains("0")){
				deliveryButtonGroup.updateDelieveryUI(1);
			}else{
				deliveryButtonGroup.updateDelieveryUI(2);
			}
		}
		return deliveryType;
		
	}

	/**
	 * 设置选择店铺的UI。
	 */
	public void buildShopInfo() {

		// Buy-now orders read the single entry from the intent and use its shop if it has one.
		// Cart orders count the distinct shop codes: none goes straight to addresses, one shows
		// that shop, and several query delivery and pay types for all codes together.
		if (AppConstants.FROM_NOWBUY_TO_SUMITORDER) {

			Y_ShopCar_new shopCar = setShopCarBeanCurrent();
			
			if(shopCar != null ){
				if(shopCar.getShop()!= null){
				  temnCode = shopCar.getShop().getCode();
				  temnName = shopCar.getShop().getName();
				}
			}

			// 判断是否有门店编码
			if (!TextUtils.isEmpty(temnCode)) {
				this.setIsHaveTemn(true);
				this.mStateHolder.setTermCode(temnCode);
				this.mStateHolder.setTermName(temnName);
				buildUIWhenOneShop(shopCar);
			} else {
				this.setIsHaveTemn(false);
				rl_shop_info.setVisibility(View.GONE);
			}

			getRecevierAddressTakeExcute();
			showTotalPrice(ShopCarController
					.getProductPrice(shopCarBeanCurrentList));
		} else {

			List<Y_ShopCar_new> list = shopCarBeanCurrentList;
			Set<String> set = ShopCarController.getCodeHashSet(list);

			if (set == null || set.size() == 0) {
				setIsHaveTemn(false);
				getRecevierAddressTakeExcute();
			} else if (set != null && set.size() == 1) {
				/** 只有一个商家的处理逻辑 */
				int i = 0;
				Y_ShopCar_new bean = list.get(i);
				// 保证该实体bean有存有对应的termCode否则循环查找
				while (bean.getShop() == null || TextUtils.isEmpty(bean.getShop().getCode())) {
					i++;
					if (i >= list.size()) {
						break;
					}
					bean = list.get(i);
				}
				setIsHaveTemn(true);
				temnCode = bean.getShop().getCode();
				temnName = bean.getShop().getName();
				this.mStateHolder.setTermCode(temnCode);
				this.mStateHolder.setTermName(temnName);
				buildUIWhenOneShop(bean);
			} else if (set != null && set.size() > 1) {
				// The multi-shop branch skips getRecevierAddressTakeExcute here; the address load
				// starts when TaskGetDelivery finishes.
				setIsHaveTemn(true);// 出现多笔订单标识
				String moreTemnCodeString = ShopCarController
						.getShopCodeListString(list);
				getShopXionDeliveryType(moreTemnCodeString);
				getShopPayTypesInfo(moreTemnCodeString);
			} else {
				getRecevierAddressTakeExcute();
			}
			showTotalPrice(ShopCarController
					.getProductPrice(shopCarBeanCurrentList));
		}
		// Set after the header was added in ensureUI, which older ListView versions require before
		// an adapter is attached.
		this.sumitOrderNowBuyAdapter = new SumitOrderNowBuyAdapter();
		listViewGoods.setAdapter(sumitOrderNowBuyAdapter);
	}


	/**
	 * Inflates the header that holds the shop, delivery, coupon and goods rows, wraps the address,
	 * bottom bar and delivery views in their block helpers, and routes their clicks to onClick.
	 */
	private void ensureUI() {
		this.setTopLabel("提交订单");

		mInflater = LayoutInflater.from(this);
		headView = mInflater
				.inflate(R.layout.mothershop_sumit_order_head, null);
		// 初始化UI元素
		listViewGoods = (ListView) findViewById(R.id.listView_goods);

		rl_select_shop = (RelativeLayout) headView
				.findViewById(R.id.rl_select_shop);
		rl_select_shop.setVisibility(View.GONE);
		rl_select_shop.setOnClickListener(this);

		listViewGoods.addHeaderView(headView, null, true);

		addressBlock = new Y_SubmitOrderAddressBlock(findViewById(R.id.rl_address));

		bottomBlock = new Y_SubmitOrderBottomBlock(findViewById(R.id.bottom_bar_ref), this);

		deliveryButtonGroup = new T_SubmitOrderDeliveryButtonBlock(
				headView.findViewById(R.id.deliveryButtonGroup), this);

		rl_input_address = (RelativeLayout) headView
				.findViewById(R.id.rl_input_address);

		ensureSingleShopInfo();

		RelativeLayout rl_goods_list = (RelativeLayout) headView
				.findViewById(R.id.rl_goods_list);
		rl_goods_list.setOnClickListener(this);

		couponLayout = (RelativeLayout) headView.findViewById(R.id.rl_coupon);
		tv_coupon_sum = (TextView)headView.findViewById(R.id.tv_coupon_sum);
		ll_no_suport_pay_online_tip = (LinearLayout)headView.findViewById(R.id.ll_no_suport_pay_online_tip);
		rl_input_address.setOnClickListener(this);
		listViewGoods.setOnScrollListener(this);
		couponLayout.setOnClickListener(this);
	}

	/**
	 * 初始化单个门店信息区域
	 */
	private void ensureSingleShopInfo() {
		if (headView != null) {
			rl_shop_info = (LinearLayout) headView.findViewById(R.id.relativeLayout_trader);
			rl_shop_info.setVisibility(View.GONE);
			tv_shop_info = (TextView) rl_shop_info.findViewById(R.id.tv_shop_info);
			shangJiaNameTv = (TextView) rl_shop_info.findViewById(R.id.textView_ShopName);
		}
	}

	/**
	 * 初始化支付方式
	 */
	private void initPayType() {
		if (HtmlCouponKeydata != null) {
			List<String> payTypes = HtmlCouponKeydata.getPayTypes();
			setPayTypeConstrain(payTypes);
			mStateHolder.setDDL(isDDL());
		}
	}

	private void initDeliveryType(){
		if (HtmlCouponKeydata != null) {
			List<String> deliveryTypes = HtmlCouponKeydata.getDeliveryTypes();
			// Null or empty H5 delivery types leave the delivery buttons unconstrained; see
			// setDeliveryTypeConstrain.
			setDeliveryTypeConstrain(deliveryTypes);
		}
	}
	
	/**
	 * 显示订单消耗的积分
	 */
	private TextView displayDDLConsumePoint() {
		TextView discountView = (TextView) this.findViewById(R.id.tv_discount);
		if (HtmlCouponKeydata != null) {
			if (!TextUtils.isEmpty(HtmlCouponKeydata.getConsumePointsOfTheOrder())) {
				if (NumberUtil.getDouble(HtmlCouponKeydata.getConsumePointsOfTheOrder()) > 0) {
					discountView.setText("消耗积分: "+HtmlCouponKeydata.getConsumePointsOfTheOrder());
					discountView.setVisibility(View.VISIBLE);
				} else {
					discountView.setVisibility(View.GONE);
				}
			}
		}
		return discountView;
	}
	
	/**
	 * 显示团购节省的金额
	 */
	private void displayGroupBuySaveMoney(){
		
		TextView discountView = (TextView) this.findViewById(R.id.tv_discount);
		if (HtmlCouponKeydata != null) {
			if (!TextUtils.isEmpty(HtmlCouponKeydata.getSaveMoney())) {
				discountView.setText(HtmlCouponKeydata.getSaveMoney());
				discountView.setVisibility(View.VISIBLE);
			}
		}
	} 

	/**
	 * 存储限制的支付方式
	 * 
	 * @param payTypes
	 */
	private void setPayTypeConstrain(List<String> payTypes) {

		mStateHolder.setPayTypeConstraint(payTypes);

	}

	private boolean isDDL() {
		if (HtmlCouponKeydata != null) {
			return "2".equalsIgnoreCase(HtmlCouponKeydata.getTypeCode());
		}
		return false;
	}
	
	/**
	 * Each call also pushes the result into deliveryButtonGroup, which onClick reads to pick the
	 * warning for a missing delivery type.
	 */
	private boolean isGroupBuy(){
		boolean flag  = false ;
		if (HtmlCouponKeydata != null) {
			flag = "1".equalsIgnoreCase(HtmlCouponKeydata.getTypeCode());
			deliveryButtonGroup.setIsFromGroupBuy(flag);
		}
		return flag ;
	}
	

	/**
	 * Shows the single shop's name, labels it as a pickup shop on DDL orders, then requests its
	 * delivery types and pay types. The delivery task goes on to load addresses.
	 */
	private void buildUIWhenOneShop(Y_ShopCar_new bean) {
		
		rl_shop_info.setVisibility(View.VISIBLE);
		shangJiaNameTv.setText(bean.getShop().getName());

		// 如果是提货卷的话
		if (HtmlCouponKeydata != null && isDDL()) {
			tv_shop_info.setText("提货门店");
		}

		rl_select_shop.setVisibility(View.GONE);

		getShopXionDeliveryType(bean.getShop().getCode());

		getShopPayTypesInfo(bean.getShop().getCode());

	}

	private void getShopXionDeliveryType(String shopCode) {
		TermDeliverTypeReq request = new TermDeliverTypeReq();
		request.setTermCode(shopCode);
		new TaskGetDelivery(this).execute(request);
	}

	// 显示旗舰店等级图标
	private void displayFlagShop(CanDispatchOrderTermBean selectShop,
			ImageView iv) {
		if ("1".equals(selectShop.getIsFlagship())) {
			String level = selectShop.getLevel();

			int iconRes = O2OLogicUtil.getShopLevelIcon(level);

			if(iconRes!=0){
				iv.setVisibility(View.VISIBLE);
				iv.setImageResource(iconRes);
			}else {
				iv.setVisibility(View.GONE);
			}
		} else {
			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加店铺信息到购物车列表中
	 */
	private void addShopInfoToList() {
		for (int i = 0; i < shopCarBeanCurrentList.size(); i++) {
			Y_Shop shop = this.mStateHolder.getCurrentShop();
			if (shop != null) {
				shopCarBeanCurrentList.get(i).getShop().setName(shop.getName());
				shopCarBeanCurrentList.get(i).getShop().setCode(shop.getCode());
			}
		}
	}

	// 适配选择商家。
	private class SumitOrderNowBuyAdapter extends BaseAdapter {

		public SumitOrderNowBuyAdapter() {

		}

		/**
		 * With zero rows the list shows only the header; the products are viewed through
		 * rl_goods_list instead.
		 */
		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int location) {			
			return null;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = null;
			return view;
		}

	}
	
	/**
	 * order_type holds one of these; only COUPON_ORDER_TYPE and CAMPAIGN_ORDER_TYPE are assigned,
	 * in getOrderType.
	 */
	private final int NORMAL_ORDER_TYPE = 1;

	private final int COUPON_ORDER_TYPE = 2;

	private final int CAMPAIGN_ORDER_TYPE = 5;

	private final int GROUP_BUY_ORDER_TYPE = 3;
	
	private final int SLEEP_BUY_ORDER_TYPE = 4;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		List<QueryPreOrderCouponListResBean> list = null ;
		String typeCodeFallback = null;
		switch (v.getId()) {
		// Each delivery button records its mode (2 for door delivery, 1 for self-pickup) and
		// re-queries shops for that type. The query runs only when an address is known and the
		// products carry no shop.
		case R.id.button_style_takegoods:
			StatisticsUtil.addPV(context,"030002");
			// 送货上门
			click_choice_take_style(Integer.parseInt(O2OConstants.SHSM));
			deliveryButtonGroup.setClickedDelivery(2);
			// 获取可用门店
			getShopsByDeliveryType("1:送货");
			break;
		case R.id.button_style_selftake:
			StatisticsUtil.addPV(context,"030003");
			// 门店自提
			click_choice_take_style(Integer.parseInt(O2OConstants.MDZT));
			deliveryButtonGroup.setClickedDelivery(1);
			// 获取可用门店
			getShopsByDeliveryType("0:自提");
			break;
		// Opens the coupon chooser with request code 1 only when the last coupon response listed
		// at least one coupon; onActivityResult passes the result to handleChooseNewCoupon.
		case R.id.rl_coupon:
			StatisticsUtil.addPV(context,"030005");
			// 跳转到优惠券Activity
			if(couponRes != null ){
				list = couponRes
						.getQueryPreOrderCouponListResBeans();
			}
			if (list != null && list.size() > 0) {
				Intent in = new Intent(this, CouponSelectionActivity.class);
				in.putExtra("coupons", couponRes);
				Y_Shop shop = getShop();
				if (shop != null) {
					in.putExtra("shop_code", shop.getCode());
				}

				in.putExtra("is_from_coupon_detail", isJumpFromCouponDetailPage());
				startActivityForResult(in, 1);
			}
			break;
		case R.id.rl_select_shop:
			StatisticsUtil.addPV(context,"030004");
			Intent intent = new Intent(getApplicationContext(),
					SubmitOrderChooseShopActivity.class);
			intent.putParcelableArrayListExtra("avaliable_shops",
					mStateHolder.getDispatchShops());
			startActivityForResult(intent, 1001);
			break;
		
		// Passes the cart and, unless declined, the coupon to the goods list page. Entries without
		// a shop first get one built from temnCode/temnName. If building preOrderJson throws, the
		// page still opens, without the JSON and type code.
		case R.id.rl_goods_list:
			StatisticsUtil.addPV(context,"030009");
			Intent in = new Intent(this, OrderGoodsListActivity.class);
			in.putExtra("shopCarBeanList",
					(Serializable) shopCarBeanCurrentList);
			if (htmlCoupon != null&&!isCouponIgnored) {
				in.putExtra("isCouponValid", htmlCoupon.isCouponValidate());
				in.putExtra("html_coupon_tag", htmlCoupon);
			}

			try {

				// 没有门店时，给缺少门店的商品设置当前门店信息
				if (!HaveTemnCode) {
					Y_Shop shop = new Y_Shop();
					shop.setCode(temnCode);
					shop.setName(temnName);
					
					for (Y_ShopCar_new shopCar : shopCarBeanCurrentList) {
						if (shopCar.getShop() == null
								|| TextUtils.isEmpty(shopCar.getShop()
										.getCode())) {
							shopCar.setShop(shop);
						}
					}
				}
				String preOrderJson = SubmitOrderController
						.getOrderGoodsListJson(
								getApplicationContext(),
								false,
								shopCarBeanCurrentList,
								AppConstants.FROM_NOWBUY_TO_SUMITORDER,
								isCouponIgnored, htmlCoupon,isSleepBuy());

				in.putExtra("preOrderJson", preOrderJson);
				in.putExtra("typeCode", HtmlCouponKeydata!= null?HtmlCouponKeydata.getTypeCode():typeCodeFallback);
					
			} catch (Exception e) {
				e.printStackTrace();
			}

			startActivity(in);
			break;
		// Submitting needs a non-empty cart, an address (a valid default or a chosen index) and a
		// selected delivery type. DDL orders submit directly; others first pick a pay type through
		// request 1000.
		case R.id.button_sumit_order:
			StatisticsUtil.addPV(context,"030010");
			if (shopCarBeanCurrentList.isEmpty()) {
				ToastUtil.showLongToast("商品不能为空");
				return;
			}

			if (getDefaultRectAddressBean() == null && index == -1) { 
				showAddAddressDialog();
			}else if(TextUtils.isEmpty(deliveryButtonGroup.getSelectedDeliveryString())){
				
				if(deliveryButtonGroup.isFromGroupBuy()){
					ToastUtil.showLongToastById(R.string.shop_no_home_delivery_warning,this);
				}else{
					ToastUtil.showLongToastById(R.string.warning_no_xion_pay_type,this);
				}
				
			}else{

				if (isDDL()) {
					startSubmitOrder();
				} else {
					Intent it = new Intent(getApplicationContext(),SubmitOrderChooseOrderPayTypeActivity.class);
					it.putStringArrayListExtra("avaliable_pay_types",
							(ArrayList<String>) mStateHolder.getAvaliablePaytypes());
					if (htmlCoupon != null && htmlCoupon.isCouponValidate()) {
						it.putStringArrayListExtra("coupon_constraint",(ArrayList<String>) mStateHolder.getPayTypeConstraint());
					}

					it.putExtra("is_DDL", mStateHolder.isDDL());
					it.putExtra("is_non_official", mStateHolder.isNonOfficial());

					startActivityForResult(it,1000);
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * True for a group-buy order when no pay type came back from the chooser.
	 */
	private boolean isGroupBuyButShopWithoutOnlinePayType(PayType type){
		
		return type == null&&isGroupBuy(); 
	}
	
	
	/**
	 * Without a network a toast is shown. With a network, only member users (isAsso) go on to the
	 * test request, after the address check.
	 */
	private void startSubmitOrder(){
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			LogUtil.info("xudong", "sumit index == " + index);
			if (UserInfo.getInstance(getApplicationContext()).isAsso()) { // 已经加入会员
				if (getDefaultRectAddressBean() == null
						&& index == -1) {
					showAddAddressDialog();
				} else {
					testSubmitSppCarResTaskExcute();
				}
			}
		} else {
			ToastUtil.showShortToast(getResources().getString(
									R.string.check_network), getApplicationContext());
		}
	}

	/**
	 * 根据收货地址获取支持的门店。
	 */
	private void getShopsByReceiveAddr() {
		// Uses the address's own last delivery type as the preferred type.
		if (currentAddrResbean != null) {
			getCanDispatchOrderTermsTaskExcute(
					OrderAddressActivity.getFullAddress(currentAddrResbean),
					currentAddrResbean.getProvCode(),
					currentAddrResbean.getCityCode(),
					currentAddrResbean.getDeliveryType());
		}
	}

	/**
	 * 根据配送方式获取支持的终端
	 * 
	 * @param deliveryType
	 *            配送方式
	 */
	private void getShopsByDeliveryType(String deliveryType) {
		// Skipped when the products already name a shop, because the shop then comes from getShop
		// instead of the dispatch query.
		if (currentAddrResbean != null&&!isHaveTemn()) {
			this.getCanDispatchOrderTermsTaskExcute(OrderAddressActivity.getFullAddress(currentAddrResbean), 
					currentAddrResbean.getProvCode(),
					currentAddrResbean.getCityCode(), deliveryType);
		}
	}

	private void click_choice_take_style(int take_style) {
		if (!AppConstants.FROM_NOWBUY_TO_SUMITORDER) {
			if (AppConstants.FROM_SHOPCAR_TO_SUMITORDER) {
				for (int i = 0; i < shopCarBeanCurrentList.size(); i++) {
				}
			}
		}
	}

	/**
	 * Builds the batch submit request: campaign id, type code, pay style, per-order JSON,
	 * privilege JSON, total price, delivery type and address. It posts only when the address block
	 * reports a complete address.
	 */
	private void SubmitSppCarResTaskExcute() {
		
		if(ShopCarController.isMultiShopOrder(shopCarBeanCurrentList)){
			mStateHolder.setHasMultipleOrder(true);
		}

		SumtSppCarReq request = new SumtSppCarReq();

		if (htmlCoupon != null) {
			if (!TextUtils.isEmpty(htmlCoupon.getCampaignId())) {
				request.setCampaignId(htmlCoupon.getCampaignId());
			}
		}
			
			
		// The type code defaults to "3" when there is no H5 data or its type code is empty.
		if (HtmlCouponKeydata != null) {
			String typeCode = HtmlCouponKeydata.getTypeCode();
			if(TextUtils.isEmpty(typeCode)){
				typeCode="3";
			}
			request.setTypeCode(typeCode);
		}else{
			request.setTypeCode("3");
		}
		
		
		// Sleep-buy orders take the campaign id from the first product of the first entry, so the
		// cart must be non-empty here; the submit button checks that.
		if(isSleepBuy()){
			request.setCampaignId(shopCarBeanCurrentList.get(0).getPackets().get(0).getCampaignId());
		}

		PayType type = this.mStateHolder.getPayType();
		// The pay style passed into the order JSON is the chosen pay type's code, "0" when none
		// was chosen, and "3" for DDL orders regardless of the choice.
		String payStyle = "0";

		if (type == null) {
			payStyle = "0";
		} else {
			payStyle = type.getCode();
		}

		if (isDDL()) {
			payStyle = "3";
		}
		
		/* 单个门店订单 */
		
		
		if (!HaveTemnCode) {
			Y_Shop shop = getShop();
			
			for (Y_ShopCar_new shopCar : shopCarBeanCurrentList) {
				if (shopCar.isShopEmpty()) {
					shopCar.setShop(shop);
				}
			}
		}

		List<OrderSubmitJson> orderList = SubmitOrderController
				.getOrderSubmitListJson(getApplicationContext(), false,
						shopCarBeanCurrentList, isCouponIgnored, htmlCoupon,isSleepBuy(),
						payStyle);
		if (orderList != null && !orderList.isEmpty()) {
			for (OrderSubmitJson item : orderList) {
				SubmitOrderController.writeDebugLog(item);
			}
		}
		
		Gson gson = new Gson();
		// 拼接orderJson
		String jsonSppCarCtn = gson.toJson(orderList);
		request.setJsonSppCarCtn(jsonSppCarCtn);

		// Privilege JSON is sent only when the coupon was not declined; the shop code comes from
		// getShop, or from mStateHolder when there is no shop.
		if (!isCouponIgnored) {
			String temnCode;

			if (getShop() != null) {
				temnCode = getShop().getCode();
			} else {
				temnCode = mStateHolder.getTermCode();
			}

			OrderPrivilegeJson privildge = SubmitOrderController.getOrderPrivilegeJson(htmlCoupon, temnCode);
			request.setJsonPrivilege(gson.toJson(privildge));
		}

		// allPrice is the undiscounted product price turned into a string; the discount travels in
		// the privilege JSON.
		request.setAllPrice(ShopCarController.getProductPrice(
				shopCarBeanCurrentList) + "");
		// Stores the selected delivery type, or "1", in the static field. checkDeliveryType also
		// refreshes the delivery buttons as a side effect.
		takeGoodStype = TextUtils
				.isEmpty(deliveryButtonGroup.getSelectedDeliveryString()) ? "1"
				: deliveryButtonGroup.getSelectedDeliveryString();
		
		checkDeliveryType(takeGoodStype);
		
		request.setDeliveryType(takeGoodStype);

		// Worked case: no pay type chosen and H5 pay types ["3:…"] (exactly one entry, starting
		// with "3") sets the pay style to "3" on the request.
		if(type==null&&HtmlCouponKeydata!=null && HtmlCouponKeydata.getPayTypes() !=null&&  HtmlCouponKeydata.getPayTypes().size() == 1 && HtmlCouponKeydata.getPayTypes().get(0).startsWith("3")){
			request.setPayStype("3");
		}
		
		// index -1 uses the default address; otherwise the address at index in the UserInfo list.
		if (index == -1) {
			buildSubmitRequest(request,getDefaultRectAddressBean());
		} else {
			RecptAddrResBean bean = UserInfo
					.getInstance(getApplicationContext())
					.getRecptAddrResBeanList().get(index);
			buildSubmitRequest(request,bean);
		}

		if (!UserInfo.getInstance(getApplicationContext()).isAsso()) {
		}

		if(addressBlock.isCompleteAddress()){
			TaskBatchSubmitOrderRes taskSumtSppCarRes = new TaskBatchSubmitOrderRes(this);
			taskSumtSppCarRes.execute(request);
		}else{
			ToastUtil.showShortToast(getResources()
					.getString(R.string.incomplete_receiver_info), getApplicationContext());			
		}
	}

	/**
	 * Address fields are copied only when validation passes. Otherwise the request goes on without
	 * them and the validator's toasts explain why.
	 */
	private void buildSubmitRequest(SumtSppCarReq request,RecptAddrResBean bean){
		if(isDefaultBeanAddressCorrect(bean)){
			request.setAddr(bean.getAddr());
			request.setAddrId(bean.getAddrId());
			request.setCityName(bean.getCityName());
			request.setProvcName(bean.getProvName());
			request.setReceiver(bean.getReceiver());
			request.setRecePhone(bean.getRecePhone());
			request.setDistName(bean.getDistrictName());
		}
	}

	/**
	 * Each failed check shows its own toast, so an address missing both the street and the
	 * province shows two toasts before false is returned.
	 */
	private boolean isDefaultBeanAddressCorrect(RecptAddrResBean r) {

		boolean flag = true;
		if (r == null) {
			ToastUtil.showLongToast("未设置默认收货地址，请先设置!!");
			flag = false;
		}

		if (r != null && TextUtils.isEmpty(r.getAddr())) {
			ToastUtil.showLongToast("详细地址为空，请完善收货地址");
			flag = false;
		}

		if (r != null && TextUtils.isEmpty(r.getProvName())) {
			ToastUtil.showLongToast("省份为空，请完善省份");
			flag = false;
		}

		if (r != null && TextUtils.isEmpty(r.getCityName())) {
			ToastUtil.showLongToast("城市为空，请完善城市");
			flag = false;
		}

		return flag;
	}

	/**
	 * Requests 1, 1000 and 1001 are handled only on RESULT_OK, which also re-enables the submit
	 * button. The address pages signal through custom result codes 190001, 190003 and 190004, so
	 * the second switch looks at resultCode, whatever the request code was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.info(this.toString(), getClass().getSimpleName()
				+ "--onActivityResult");

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {

			// We need to enable the button in any case
			// now.
			bottomBlock.enableSubmitButton();
			switch (requestCode) {
				case 1:
					handleChooseNewCoupon(data);
					break;
				case 1000:
					handleChooseNewPayType(data);
					break;
				case 1001:
					handleChooseNewShop(data);
					break;
				default:
					break;
			}
		}
		
		switch (resultCode) {
		case 190001:

			handleChooseNewAddress(data);

			break;
		case 190003:
			handleAddNewAddress();
			break;
		case 190004:
			handleBackDirectlyFromAddNewAddress();
			break;
		default:
			break;
		
		}
	}

	/**
	 * Falls back to the default address after the add-address page was left without saving.
	 * Sleep-buy orders lock the delivery UI and query shops with type "0".
	 */
	private void handleBackDirectlyFromAddNewAddress() {

		currentAddrResbean = getDefaultRectAddressBean();
		addressBlock.update(currentAddrResbean);
		
		if(!isSleepBuy()){
			
			if (currentAddrResbean != null) {
				deliveryButtonGroup.setAddrLastDeliveryType(currentAddrResbean
						.getDeliveryType());
			}
			getTradeShopAfterRequest(currentAddrResbean != null ? currentAddrResbean.getDeliveryType() : null);
			if (!isHaveTemn()) {
				getShopsByReceiveAddr();
			}
		}else{
			deliveryButtonGroup.updateUIForSleepBuy();
			
			if (!isHaveTemn()) {
				// sleep
				getShopsByDeliveryType("0");
			}
		}

	}

	/**
	 * Prefers the default address. Without one it takes the first stored address and sets index to
	 * 0, so the list must not be empty here.
	 */
	private void handleAddNewAddress() {

		if (getDefaultRectAddressBean() != null) {
			currentAddrResbean = getDefaultRectAddressBean();
			updateOnAddressChanged(currentAddrResbean);
		} else {
			index = 0;
			RecptAddrResBean bean = UserInfo
					.getInstance(getApplicationContext())
					.getRecptAddrResBeanList().get(index);
			updateOnAddressChanged(bean);
		}
	}

	private void handleChooseNewAddress(Intent data) {
		if (data != null) {
			// An index of -1 from the extra is passed to get on the list, so the address chooser
			// is expected to always return a valid index.
			index = data.getIntExtra("index", -1);

			RecptAddrResBean bean = UserInfo
					.getInstance(getApplicationContext())
					.getRecptAddrResBeanList().get(index);
			updateOnAddressChanged(bean);
		}
	}

	/**
	 * Shows the new address and, when the products carry no shop, re-queries dispatchable shops.
	 * Non-sleep orders reset the clicked delivery button after the query; sleep-buy orders lock
	 * the delivery UI and query with "0".
	 */
	private void updateOnAddressChanged(RecptAddrResBean bean) {
		if (bean != null) {

			currentAddrResbean = bean;

			addressBlock.update(bean);

			if(!isSleepBuy()){
				String type = currentAddrResbean.getDeliveryType();
				if (!TextUtils.isEmpty(type)) {
					deliveryButtonGroup.setAddrLastDeliveryType(currentAddrResbean.getDeliveryType());
				}
				if (!isHaveTemn()) {
					getShopsByReceiveAddr();
					deliveryButtonGroup.resetClickedDelivery();
				}
			}else{
				deliveryButtonGroup.updateUIForSleepBuy();
				
				if (!isHaveTemn()) {
					// sleep
					getShopsByDeliveryType("0");
				}
			}

		}
	}

	/**
	 * Clears the no-online-pay tip and re-enables submit, then puts the chosen shop on every
	 * entry, replacing any shop the entries had. It then refreshes pay types and reloads coupons
	 * for that shop.
	 */
	private void handleChooseNewShop(Intent data) {
		ll_no_suport_pay_online_tip.setVisibility(View.GONE);
		findViewById(R.id.button_sumit_order).setEnabled(true);
		if (data != null) {
			Y_Shop selectShop = (Y_Shop) data.getParcelableExtra("Choosed_Shop");
			this.mStateHolder.setCurrentShop(selectShop);

			// 设置门店到商品上去
			for (Y_ShopCar_new shopCar : shopCarBeanCurrentList) {
				shopCar.setShop(selectShop);
			}

			updateShopInfoAfterSelect(selectShop);
			refreshPayTypeAndLoadCoupon();
		}
	}
	
	/**
	 * 处理选择的支付方式的问题。
	 * @param data
	 */
	private void handleChooseNewPayType(Intent data){

		if (data != null) {
			PayType payType = (PayType)data.getParcelableExtra("Choosed_Pay_Type");
			this.mStateHolder.setPayType(payType);
			
			PayType type = this.mStateHolder.getPayType();
			
			if(type==null){
				
				// 团购单门店没有在线支付方式，或者返回了 IS_NO_UNION_PAY 标识
				if(isGroupBuyButShopWithoutOnlinePayType(type) || data.getBooleanExtra("IS_NO_UNION_PAY", false)){
					
					ll_no_suport_pay_online_tip.setVisibility(View.VISIBLE);
					findViewById(R.id.button_sumit_order).setEnabled(false);
				}else{
					if(isDDL()){
						startSubmitOrder();
					}else{
						ToastUtil.showLongToastById(R.string.please_choose_paytype, getApplicationContext());
					}
				}
			}else{
				if ("1".equals(type.getCode())) { // 判断是否为微信支付，走微信支付入口
					if (WXPayUtil.getInstance(getApplicationContext()).isWXAvilible()
							&& WXPayUtil.getInstance(getApplicationContext()).isSupportWXpay()) { // 微信未安装情况下，无法提交订单
						startSubmitOrder();
					} else {
						ToastUtil.showLongToast("您还没有安装微信，无法微信支付，订单提交失败");
					}
				} else {
					startSubmitOrder();
				}
			}

		}
	
	}
	
	/**
	 * A null selection means the user declined coupons, so the constraint is widened to every pay
	 * type and delivery types are reloaded. Otherwise the chosen coupon is merged, validated and
	 * its pay types applied. The row is redrawn in both cases.
	 */
	private void handleChooseNewCoupon(Intent data){
		
		QueryPreOrderCouponListResBean selection = (QueryPreOrderCouponListResBean) data.getSerializableExtra("selected");
		
		if (selection == null) {
			isCouponIgnored = true;
			updatePayTypes(O2OLogicUtil.allPayTypesList);
			deliveryButtonGroup.getXionDeliveryType();
		} else {
			isCouponIgnored = false;
			htmlCoupon =  HtmlCoupon.buildHtmlCoupon(htmlCoupon,selection);
			htmlCoupon = isCouponValid(htmlCoupon, shopCarBeanCurrentList);
			
			SubmitOrderController.writeDebugLog(htmlCoupon);

			if(!isCouponIgnored&&htmlCoupon!=null){
				if(htmlCoupon.isCouponValidate()){
					updatePayTypes(htmlCoupon.getPayTypes());
				}
			}
		}
		fillCouponView(htmlCoupon);
	}
	
	private void updatePaytypesAndDeliveryTypes(HtmlCoupon htmlCoupon) {
		if(!isCouponIgnored&&htmlCoupon!=null){
			if(htmlCoupon.isCouponValidate()){
				updatePaytypesAndDeliveryTypes(htmlCoupon.getDeliveryTypes(),htmlCoupon.getPayTypes());
			}
		}
	}
	
	/**
	 * 更新配送和支付方式
	 * @param deliveryTypeList
	 * @param payTypeList
	 */
	private void updatePaytypesAndDeliveryTypes(List<String> deliveryTypeList,List<String> payTypeList) {
		if(deliveryTypeList != null && !deliveryTypeList.isEmpty()){
			setDeliveryTypeConstrain(deliveryTypeList);
			deliveryButtonGroup.refresh();
		}
		updatePayTypes(payTypeList);
	}
	
	/**
	 * 更新支付方式
	 * @param payTypeList
	 */
	private void updatePayTypes(List<String> payTypeList){
		// Replaces the constraint outright; a null list clears it.
		setPayTypeConstrain(payTypeList);
	}
	
	/**
	 * Null or empty lists are ignored, so an earlier delivery constraint stays in force.
	 */
	private void setDeliveryTypeConstrain(List<String> deliveryTypes){
		if(deliveryTypes != null && !deliveryTypes.isEmpty()){
			deliveryButtonGroup.setConstraints(deliveryTypes);
		}
	}
	
	/**
	 * Joins province, city and street of the default address, or returns null if any part is null.
	 * Callers must have checked that a default address exists.
	 */
	private String getFullAddress() {
		if (getDefaultRectAddressBean().getProvName() != null
				&& getDefaultRectAddressBean().getCityName() != null
				&& getDefaultRectAddressBean().getAddr() != null) {
			return getDefaultRectAddressBean().getProvName()
					+ getDefaultRectAddressBean().getCityName()
					+ getDefaultRectAddressBean().getAddr();
		} else {
			return null;
		}

	}

	@Override
	protected void onDestroy() {
		LogUtil.info(this.toString(), getClass().getSimpleName()
				+ "--onDestroy");
		// The static entry flags are reset so the next order screen does not inherit this one's
		// entry path; the debug log is cleared for the same reason.
		super.onDestroy();
		try {
			unregisterReceiver(mUnableSubmitButtonReceiver);
		} catch (IllegalArgumentException e) {
			// 产品信息不全时页面直接关闭，广播未注册
		}

		AppConstants.FROM_NOWBUY_TO_SUMITORDER = false;
		AppConstants.FROM_SHOPCAR_TO_SUMITORDER = false;
		
		SubmitOrderController.clearDebugLog();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row, counting the header.
		lastItem = (firstVisibleItem + visibleItemCount - 1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 根据广播启用或禁用提交按钮
	 */
	private final BroadcastReceiver mUnableSubmitButtonReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context,

		Intent intent) {

			if (LogUtil.DEBUG)
				Log.d("PushNotification", TAG + " onReceive: " + intent);

			if (intent != null) {
				boolean isShow = intent.getBooleanExtra("isShowSubmitButton",
								true);

				if (isShow) {
					bottomBlock.enableSubmitButton();
				} else {
					bottomBlock.disableSubmitButton();
				}
			}

		}
	};

	/**
	 * Returns the first address flagged "1" as default. If that address lacks street, province or
	 * city it returns null without checking later entries; for example, a default with an empty
	 * city gives null even when other complete addresses exist.
	 */
	private RecptAddrResBean getDefaultRectAddressBean() {

		RecptAddrResBean bean;

		for (int i = 0; i < UserInfo.getInstance(getApplicationContext())
				.getRecptAddrResBeanList().size(); i++) {
			if (UserInfo.getInstance(getApplicationContext())
					.getRecptAddrResBeanList().get(i).getIsDefAddr()
					.equals("1")) {

				RecptAddrResBean resBean = UserInfo.getInstance(
						getApplicationContext()).getRecptAddrResBeanList()
						.get(i);
				if (!TextUtils.isEmpty(resBean.getAddr())
						&& !TextUtils.isEmpty(resBean.getProvName())
						&& !TextUtils.isEmpty(resBean.getCityName())) {
					bean = resBean;
				} else {
					bean = null;
				}
				return bean;
			}
		}

		return null;
	}

	
	@Override
	public void doClickLeftBtn() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Appends the buy-now entry from the intent to the current list and returns it; it returns
	 * null when the extra is missing.
	 */
	private Y_ShopCar_new setShopCarBeanCurrent() {

		Y_ShopCar_new shopCarBeanCurrent = getIntent().getParcelableExtra("Y_ShopCar_new");
		
		if (shopCarBeanCurrent != null) {
			
			shopCarBeanCurrentList.add(shopCarBeanCurrent);
		}

		return shopCarBeanCurrent;
	}

	// ****** 功能实现 ********

	private void showAddAddressDialog() {
		// The add-address page reports back through result code 190003, which onActivityResult
		// handles.
		showmemberDialog(R.string.sumit_tips_address, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeDialog();
				Intent intent = new Intent(SubmitOrderActivity.this,
						AddOrEditAddressActivity.class);
				startActivityForResult(intent, 190003);
			}
		});
	}

	private void showSumitDialog() {
		StatisticsUtil.addPV(context,"030011");
		showmemberDialog(R.string.sure_sumit_address, 0, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				StatisticsUtil.addPV(context,"030013");
				closeDialog();
				if (NetworkUtil.isNetworkAvailable(context)) {
					bottomBlock.disableSubmitButton();
					setLeftButtonVisibility(View.GONE);
					testSubmitSppCarResTaskExcute();
				} else {
					ToastUtil.showLongToast("网络异常，请检查网络");
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				StatisticsUtil.addPV(context,"030012");
				closeDialog();
			}
		});
	}

	/**
	 * Sends a preliminary request carrying only the device id; a "100" reply continues to
	 * SubmitSppCarResTaskExcute, and any other reply re-enables the submit button.
	 */
	private void testSubmitSppCarResTaskExcute() {
		BaseReq request = new BaseReq();
		request.setDevid(DeviceInfo.getInstance(getApplicationContext())
				.getDevid());
		TasktestBatchSubmitOrderRes taskSumtSppCarRes = new TasktestBatchSubmitOrderRes(
				this);
		taskSumtSppCarRes.execute(request);
	}

	// 更新选择商家之后信息
	private void updateShopInfoAfterSelect(Y_Shop shop) {
		// Shows the chosen-shop row and fills it through T_SubmitOrderChooseShopItemBlock.
		rl_select_shop.setVisibility(View.VISIBLE);
		
		RelativeLayout ll_shop = (RelativeLayout)rl_select_shop.findViewById(R.id.linearLayout_group_shop);
		
		T_SubmitOrderChooseShopItemBlock view = new T_SubmitOrderChooseShopItemBlock(ll_shop);
		view.update(shop);
	}

	/**
	 * Saves the selected delivery type against the current address after a successful order; the
	 * caller checks that currentAddrResbean is not null.
	 */
	private void updateDeliverType() {
		UpdateDeliveryTypeReq updateDeliveryTypeReq = new UpdateDeliveryTypeReq();
		updateDeliveryTypeReq.setDeliveryType(deliveryButtonGroup
				.getSelectedDeliveryString());
		updateDeliveryTypeReq.setAddrId(currentAddrResbean.getAddrId());
		TaskUpdateResDeliverType updateResDeliverType = new TaskUpdateResDeliverType(
				this);
		updateResDeliverType.execute(updateDeliveryTypeReq);
	}

	private void getTradeShopAfterRequest(String deliverType) {

		// Buy-now orders rely on temnCode and look up shops only when it is empty. Sleep-buy
		// orders always look up shops by address. Other orders defer to buildTermsUI.
		if (AppConstants.FROM_NOWBUY_TO_SUMITORDER) { // 立即购买
			// 根据是否有门店编码判断
			if (!TextUtils.isEmpty(temnCode)) {
				setIsHaveTemn(true);
			}else{
				setIsHaveTemn(false);
				getShopsByReceiveAddr();
			}
		} else if(isSleepBuy()){
			setIsHaveTemn(false);
			getShopsByReceiveAddr();
			comeFromCardShop = false;
		} else {
			if (AppConstants.FROM_SHOPCAR_TO_SUMITORDER) { // 购物车
				buildTermsUI();
			} else {
				buildTermsUI();
			}
		}

	}

	/**
	 * A cart with any shop code counts as having a shop; otherwise dispatchable shops are queried
	 * from the address.
	 */
	private void buildTermsUI(){
		Set<String> set = ShopCarController.getCodeHashSet(shopCarBeanCurrentList);

		if(set != null && set.size() >0){
			comeFromCardShop = true ;
			setIsHaveTemn(true);
		}else{
			comeFromCardShop = false;
			setIsHaveTemn(false);
		}

		if (!comeFromCardShop) {
			comeFromCardShop = false;
			setIsHaveTemn(false);
			getShopsByReceiveAddr();

		} 
	}
	/**
	 * 获取门店支持支付方式
	 * 
	 * @param termCodes
	 */
	private void getShopPayTypesInfo(String termCodes) {


		ShopPayTypesInfoReq req = new ShopPayTypesInfoReq();
		req.setTermCode(termCodes);

		TaskLoadShopPayTypesInfo task = new TaskLoadShopPayTypesInfo(
				getApplicationContext());
		task.execute(req);
	}

	/**
	 * On code "100", a reply naming exactly one shop shows that shop's name; the pay types are
	 * stored for any number of shops. Other codes show the response description.
	 */
	class TaskLoadShopPayTypesInfo extends AsyncReqTask {

		public TaskLoadShopPayTypesInfo(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			return MotherShopProvider.getInstance(getApplicationContext())
					.getShopPayTypesInfo((ShopPayTypesInfoReq) request);
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing() && response != null) {

				if (response.getCode().equals("100")) {

					ShopPayTypesInfoRes res = (ShopPayTypesInfoRes) response;

					List<String> payTypes = res.getPayTypes();

					List<Temn> temns = res.getShopInfoResBeans();

					if (temns != null && temns.size() == 1) { // 暂时处理单个商家

						Temn shop = temns.get(0);

						rl_shop_info.setVisibility(View.VISIBLE);

						shangJiaNameTv.setText(shop.getTemnName());

						SubmitOrderController.writeDebugLog(shop);

						if (HtmlCouponKeydata != null && isDDL()) {
							tv_shop_info.setText("提货门店");
						}

						rl_select_shop.setVisibility(View.GONE);
					}

					mStateHolder.setAvaliablePaytypes(payTypes);
					SubmitOrderController
							.writeDebugLog(
									SubmitOrderController
											.buildSpannedTextForPayType("门店支付方式")+ payTypes.toString());
				}else{
					ToastUtil.showLongToast(response != null? response.getDesc() : "当前网络环境不佳，请稍后再试");
				}
			}

		}
	}

	// ****** TASK ********

	class TaskUpdateResDeliverType extends AsyncReqTask {

		public TaskUpdateResDeliverType(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			baseRes = MotherShopProvider.getInstance(getApplicationContext())
					.UpdateDeliverType(request);
			return baseRes;
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing() && baseRes != null) {

				LogUtil.debug("response", "" + baseRes.getCode());
			}

		}
	}

	/**
	 * 配送方式
	 */
	class TaskGetDelivery extends AsyncReqTask {

		public TaskGetDelivery(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			baseRes = MotherShopProvider.getInstance(getApplicationContext())
					.GetDeliverType(request);

			if (baseRes instanceof TermDeliverTypeRes) {
				shopTermDeliveryRes = (TermDeliverTypeRes) baseRes;
			}
			return shopTermDeliveryRes;
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing()) {
				closeProgressDialog();

				if (SubmitOrderActivity.this.isResponseOK(shopTermDeliveryRes)) {
					List<String> deliverys = shopTermDeliveryRes.getDeliverTypes();
					
					SubmitOrderController.writeDebugLog(SubmitOrderController.buildSpannedTextForDeliveryType("门店配送方式"));
					SubmitOrderController.writeDebugLog(deliverys!=null?deliverys.toString():"无");
					
					deliveryButtonGroup.setShopDeliveryType(deliverys);
				}

				getRecevierAddressTakeExcute();
			}
		}
	}

	class TasktestBatchSubmitOrderRes extends AsyncReqTask {

		ProgressDialog progressDialog;

		/**
		 * The progress dialog is created and shown from the constructor, before execute runs, and
		 * this one can be cancelled by the user.
		 */
		public TasktestBatchSubmitOrderRes(Context context) {
			super(context);

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setCancelable(true);
			}
			progressDialog.setMessage("处理中,请稍后…");
			progressDialog.show();
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			baseRes = MotherShopProvider.getInstance(getApplicationContext())
					.TestSumtSppcar(request);
			return baseRes;
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing()) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				if (response != null && "100".equals(response.getCode())) {
					SubmitSppCarResTaskExcute();
				} else {
					bottomBlock.enableSubmitButton();

					ToastUtil.showLongToast(response != null ? response.getDesc() : "当前网络环境不佳，请稍后再试", getBaseContext());
				}
			}
		}
	}
	
	/**
	 * Members fetch addresses from the server. Non-members get a locally built "100" response with
	 * an empty list, so the flow reaches the no-address warning instead of an error.
	 */
	class TaskRecevierAddress extends AsyncReqTask {

		public TaskRecevierAddress(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {

			if (UserInfo.getInstance(getApplicationContext()).isAsso()) { 
				baseRes = MotherShopProvider.getInstance(getApplicationContext())
						.getRectAddress((GetRecptAddressReq) request);
				
				if(baseRes instanceof GetRecptAddressRes){
					receiverAddrRes = (GetRecptAddressRes) baseRes;
				}
				
			}else {
				receiverAddrRes = new GetRecptAddressRes();
				receiverAddrRes.setCode("100");
				
				ArrayList<RecptAddrResBean> list = new ArrayList<RecptAddrResBean>();
				receiverAddrRes.setRecptAddrResBeanList(list);
			}
			return receiverAddrRes;
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing()) { 
				// On success the list is stored in UserInfo. A usable default address becomes
				// current and leads to the shop lookup; without one, the first address is shown
				// and index is set to 0; an empty list shows a warning.
				if (receiverAddrRes != null
						&& receiverAddrRes.getCode().equals("100")
						&& receiverAddrRes
								.getRecptAddrResBeanList() != null) {

					UserInfo.getInstance(getApplicationContext())
							.setRecptAddrResBeanList(
									receiverAddrRes
											.getRecptAddrResBeanList());

					if (UserInfo
							.getInstance(getApplicationContext())
							.getRecptAddrResBeanList() != null
							&& UserInfo
									.getInstance(
											getApplicationContext())
									.getRecptAddrResBeanList()
									.size() > 0) { 

						if (getDefaultRectAddressBean() != null) {
							if (getFullAddress() != null && !getFullAddress().equals("")) { 

								currentAddrResbean = getDefaultRectAddressBean();
								addressBlock.update(currentAddrResbean);

								if (!isSleepBuy()) {
									if(currentAddrResbean != null&&!TextUtils.isEmpty(currentAddrResbean.getDeliveryType())){
										String deliveryType = currentAddrResbean.getDeliveryType();
										SubmitOrderController.writeDebugLog(SubmitOrderController
												.buildSpannedTextForDeliveryType("默认地址的配送方式")+deliveryType);
										deliveryButtonGroup
											.setAddrLastDeliveryType(deliveryType);
									}
									if (!isHaveTemn()) { // 没有商家
										getTradeShopAfterRequest(currentAddrResbean.getDeliveryType());
									}
									
								}else{
									
									deliveryButtonGroup.updateUIForSleepBuy();
									
									if (!isHaveTemn()) {
										// sleep 
										getShopsByDeliveryType("0");
									}
								}
							}
						} else { // 设置默认地址为第一条

							index = 0;

							RecptAddrResBean bean = UserInfo
									.getInstance(getApplicationContext())
									.getRecptAddrResBeanList().get(0);

							addressBlock.update(bean);
						}
					} else { 
						// 提示 设置地址信息
						addressBlock.setNoAddressWarning();
						if(!isHaveTemn()) { // 没有商家
							deliveryButtonGroup.updateUIForNoAddress();
						}
					}

				} else { // 获取地址异常处理
					if (baseRes != null)
						Toast.makeText(getApplicationContext(),
								baseRes.getDesc(), Toast.LENGTH_LONG).show();
				}
				
				// Runs after success or failure and enables the submit button that onNewIntent
				// disabled.
				sendBroadcast(new Intent(UNABLE_SUBMIT_BUTTON).putExtra(
						"isShowSubmitButton", true));
				setLoadViewVisiable(View.GONE);
			}
		}
	}

	/**
	 * The constructor shows a progress dialog that handleResponse closes. On a "100" reply the
	 * first term becomes the current shop, all terms become the selectable shops, and pay types
	 * and coupons are refreshed; sleep-buy orders also refresh delivery types.
	 */
	class TaskCanDispatchOrderTerms extends AsyncReqTask {

		public TaskCanDispatchOrderTerms(Context context) {
			super(context);
			// 显示加载进度框
			displayProgressDialog(R.string.please_wait);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			baseRes = MotherShopProvider.getInstance(getApplicationContext())
					.GetCanDispatchOrderTerms(request);

			if (baseRes instanceof CanDispatchOrderTermsRes) {
				dispatchShops = (CanDispatchOrderTermsRes) baseRes;
			}
			return dispatchShops;
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing()) {
				// 关闭加载进度框
				closeProgressDialog();

				if (dispatchShops != null&& "100".equalsIgnoreCase(dispatchShops.getCode())) {
					if (dispatchShops.getFirsetTerm() != null) { /* 拿到门店信息了 */
						
						couponLayout.setClickable(true);
						
						CanDispatchOrderTermBean bean = dispatchShops.getFirsetTerm();
						
						Y_Shop shop = Y_Shop.createShopObjectFromBean(bean);
						
						SubmitOrderActivity.this.mStateHolder.setCurrentShop(shop);
						
						List<Y_Shop> shopList = Y_Shop.createShopObjectFromBean(dispatchShops.getResCanDispatchOrderTermBeans());
						SubmitOrderActivity.this.mStateHolder.setDispatchShops(shopList);
						
						updateShopInfoAfterSelect(shop);
						
						// SleepBuy 订单同时刷新配送方式和支付方式
						if (isSleepBuy()) {
							SubmitOrderActivity.this.refreshDeliveryTypeAndPayType();
						} else {
							// 根据门店支付方式 填充 支付方式界面 
							SubmitOrderActivity.this.refreshPayTypeAndLoadCoupon();
						}

						findViewById(R.id.no_terminal_tips).setVisibility(View.GONE);

					} else { // 空集合的情况找不到门店。
						displayNoTerminalWarning(); 
					}
				} else {
					ToastUtil.showLongToast("获取可配送门店失败，请退出稍候再试");
				}
			}
		}

		/**
		 * Hides shop selection and shows the no-shop tip, reduces the pay types to one entry with
		 * code "0", invalidates the coupon and blanks the shops on entries that have none.
		 */
		private void displayNoTerminalWarning() {

			SubmitOrderActivity.this.rl_select_shop.setVisibility(View.GONE);

			findViewById(R.id.no_terminal_tips).setVisibility(View.VISIBLE);
			List<String> payTypes = new ArrayList<String>();
			payTypes.add("0:当面付款");
			
			deliveryButtonGroup.updateUIForNoTermWarning();
			
			mStateHolder.setAvaliablePaytypes(payTypes);
			invalidateCouponView();
			clearShopInfoForShopCarBean();
		}

		// 清理商品中残存的门店信息。
		private void clearShopInfoForShopCarBean(){
			// One empty-code shop object is shared by every entry that lacked a shop.
			Y_Shop shop = new Y_Shop();
			shop.setCode("");
			shop.setName(""); 
			// 把shoppcar里面没有门店的商品设置为空门店
			if (shopCarBeanCurrentList != null && !shopCarBeanCurrentList.isEmpty()) {
				for (Y_ShopCar_new shopCar: shopCarBeanCurrentList) {
					
					if(shopCar.getShop() == null||TextUtils.isEmpty(shopCar.getShop().getCode())){
						shopCar.setShop(shop);
					}
				}
			}
		}
	}

	class TaskBatchSubmitOrderRes extends AsyncReqTask {

		ProgressDialog progressDialog;

		/**
		 * Shown before execute runs and not cancellable, so the user cannot leave while the order
		 * is posting.
		 */
		public TaskBatchSubmitOrderRes(Context context) {
			super(context);

			if (!SubmitOrderActivity.this.isFinishing()) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(context);
					progressDialog.setCancelable(false);
				}
				progressDialog.setMessage("处理中,请稍后…");
				progressDialog.show();
			}
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			// Members and non-members post to different endpoints. Both results land in the static
			// submitOrderRes, which the payment callbacks read later; a response of another type
			// clears it. The raw response is returned, so such a failure reaches handleResponse.
			if (UserInfo.getInstance(getApplicationContext()).isAsso()) { // 已经加入会员
				baseRes = MotherShopProvider.getInstance(getApplicationContext())
						.SumtSppcar(request);
				if (baseRes instanceof BatchSubmitOrderRes) {
					submitOrderRes = (BatchSubmitOrderRes) baseRes;
				}
			} else { 
				baseRes = MotherShopProvider.getInstance(getApplicationContext())
						.SumtSppcarUnMember(request);
				if (baseRes instanceof BatchSubmitOrderRes) {
					submitOrderRes = (BatchSubmitOrderRes) baseRes;
				}
			}
			if (!(baseRes instanceof BatchSubmitOrderRes)) {
				submitOrderRes = null;
			}
			return baseRes;
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if (!SubmitOrderActivity.this.isFinishing()) {

				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}

				if (submitOrderRes != null
						&& submitOrderRes.getCode().equals("100")) {

					PayType type = mStateHolder.getPayType();
					
					if(type  != null){
						O2OCacheUtil.saveString(type.getCode(), "lastPayType", "submitOrderActivity");
					}
					
					if(type != null && "1".equals(type.getIsOnline()) && !isMultiStoreOrder() ){
						String orderCode = submitOrderRes.getOrderCode();

						if (!TextUtils.isEmpty(orderCode)) {
							PayOnlineUtil.startPay(type,SubmitOrderActivity.this,orderCode);
						}else{
							ToastUtil.showLongToast("下单失败，无相关订单号");
						}
					
					}else{
						
						Intent intent = new Intent(SubmitOrderActivity.this, OrderSucceedActivity.class);
						intent.putExtra("responseBatchSubmitOrderRes",
								submitOrderRes);
						
						if( type != null && "1".equals(type.getIsOnline())&&isMultiStoreOrder()){
							// 在线支付的多门店订单，把该标识传给订单成功页面处理。
							intent.putExtra("NEEDWXPAYTAG", true);
						}
						
						startActivity(intent);
					}
					
					if (AppConstants.FROM_SHOPCAR_TO_SUMITORDER) {
						// 从购物车删除已下单商品
						ShopCarController.removeShopCar(shopCarBeanCurrentList,(Activity) context);
					}
					// 移除coupon
					UserInfo.getInstance(getApplicationContext()).setCoupon(null);
					if (shopCarBeanCurrentList != null) {
						shopCarBeanCurrentList.clear();
					}

					if (!UserInfo.getInstance(getApplicationContext()).isAsso()) {
						UserInfo.getInstance(getApplicationContext()).setAsso(true);
					}
					
					
					if(currentAddrResbean != null){
						updateDeliverType();
					} 
				} else if (submitOrderRes == null) {
					bottomBlock.enableSubmitButton();
					setLeftButtonVisibility(View.VISIBLE);
					ToastUtil.showLongToast("当前网络环境不佳，请稍后再试");
				} else if (submitOrderRes.getBid() != null
						&& submitOrderRes.getBid().length() > 0
						&& !submitOrderRes.getCode().equals("100")) {

					Intent intent = new Intent(SubmitOrderActivity.this,OrderFailActivity.class);
					intent.putExtra("desc", "" + baseRes.getDesc());
					startActivity(intent);
					finish();
				} else if (submitOrderRes.getCode().equals("161")) {
					bottomBlock.enableSubmitButton();
					setLeftButtonVisibility(View.VISIBLE);
					// 弹出框提示
					Toast.makeText(getApplicationContext(), baseRes.getDesc(),Toast.LENGTH_LONG).show();
				} else if (submitOrderRes.getCode().equals("913")) {
					setLeftButtonVisibility(View.VISIBLE);
					bottomBlock.enableSubmitButton();
					// 弹出框提示
					Toast.makeText(getApplicationContext(), baseRes.getDesc(),Toast.LENGTH_LONG).show();
				
				}else if("165".equals(submitOrderRes.getCode())){
					setLeftButtonVisibility(View.VISIBLE);
					bottomBlock.enableSubmitButton();
				} 
				else if (submitOrderRes.getCode().equals("SC4005")) {
					Intent intent = new Intent(SubmitOrderActivity.this, OrderFailActivity.class);
					intent.putExtra("desc", "" + baseRes.getDesc());
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(SubmitOrderActivity.this, OrderFailActivity.class);
					intent.putExtra("desc", "" + baseRes.getDesc());
					startActivity(intent);
					finish();
				}
			}
		}
	}

	/**
	 * ViewHolder
	 */
	private class ViewHolder {
		ImageView imageViewBgTop1, imageViewBgTop3;
		ImageView imageViewLittleGoods;
		TextView textViewShop;
		RelativeLayout relativeLayoutTotal;
		TextView textViewShopcarTotal;
		TextView textViewShopcarCount;
		View viewEmpty;
		RelativeLayout relativeLayout_goods_set;
		View viewDashLine;

		TextView textViewGoodsDesc;
		TextView textViewGoodsName;
		TextView textViewGoodsPrice;
		TextView textViewGoodsCount;

	}

	/**
	 * Reacts to the WX prepay reply: unpaid sends the pay request, already paid opens the success
	 * page, and need-check queries the status. Other states show an error dialog. A failed reply
	 * opens the success page flagged NEEDWXPAYTAG.
	 */
	public GetWeiXinPrePayInfo.WXPrePayResponseListener mListener = new GetWeiXinPrePayInfo.WXPrePayResponseListener() {
		@Override
		public void onResponse(BaseRes response) {
			if (response != null && "100".equals(response.getCode())) {
				WXPrePayInfoRes res = (WXPrePayInfoRes) response;
				if (res.getPayState().equals(
						WXPrePayInfoRes.PAY_STATUS_NOT_PAY)) {

					WXPayUtil.getInstance(getApplicationContext()).sendPayReq(
							res);
				} else if (res.getPayState().equals(
						WXPrePayInfoRes.PAY_STATUS_HAS_PAY)) {
					Intent intent = new Intent(SubmitOrderActivity.this,
							OrderSucceedActivity.class);
					intent.putExtra("responseBatchSubmitOrderRes",submitOrderRes);
					startActivity(intent);
				} else if (res.getPayState().equals(WXPrePayInfoRes.PAY_STATUS_NEED_CHECK_STATUS)) {
					checkWXPayStatus();
				} else {
					wxPayHelper = new WXPayHelper(SubmitOrderActivity.this);
					wxPayHelper.showWXPrePayErrorDialog();
				}
			} else {

				if (response != null)
					Toast.makeText(getApplicationContext(), "微信支付失败", Toast.LENGTH_LONG).show();

				Intent intent = new Intent(SubmitOrderActivity.this,OrderSucceedActivity.class);
				intent.putExtra("responseBatchSubmitOrderRes",submitOrderRes);
				intent.putExtra("NEEDWXPAYTAG", true);
				startActivity(intent);
			}
		}
	};

	private void startWXPayTask() {
		// Reads the static submit result, so it must run only after a successful submit.
		String orderCode = submitOrderRes.getOrderCode();
		if (!TextUtils.isEmpty(orderCode)) {
			getPay = new GetWeiXinPrePayInfo(this, orderCode,mListener);
			getPay.excuteGetWeiXinPrePayInfoTask();
		}
	}

	/**
	 * 检查微信支付状态
	 */
	public void checkWXPayStatus() {

		// Queries the pay status of the submitted order. Without a submit result holding bean
		// data, the screen finishes.
		if (submitOrderRes != null && submitOrderRes.getResBeans() != null) {

			String orderCode = submitOrderRes.getOrderCode();
			if (!TextUtils.isEmpty(orderCode)) {
				CheckWXPayStatus checkWXPayStatus = new CheckWXPayStatus(
						getApplicationContext(), orderCode,
						checkWXStatusListener);
				checkWXPayStatus.excuteCheckWXPayStatusTask();
			}

		}else{
			this.finish();
		}
	}

	/**
	 * On a paid status it dismisses any stored check dialog and opens the success page marked
	 * online_pay_success. Otherwise it shows the failed dialog once when the WX entry reported
	 * failure, and the check-status dialog in other cases.
	 */
	public CheckWXPayStatus.CheckWXPayStatusListener checkWXStatusListener = new CheckWXPayStatus.CheckWXPayStatusListener() {

		@Override
		public void onCheckStatusResponse(BaseRes response) {

			if (response != null && "100".equals(response.getCode())) {
				CheckWeiXinPayStatusRes res = (CheckWeiXinPayStatusRes) response;
				String status = res.getPayStatus();
				if (status.equals(CheckWeiXinPayStatusRes.PAY_SUCCESS)) {
					// 支付成功
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					Intent intent = new Intent(SubmitOrderActivity.this,OrderSucceedActivity.class);
					intent.putExtra("responseBatchSubmitOrderRes",submitOrderRes);
					intent.putExtra("online_pay_success", true);
					startActivity(intent);
				} else {
					// 支付失败或者未支付
					// 如果微信回执为支付失败，提示用户支付失败
					if (WXPayEntryActivity.ISWXRESPONSEPAYFAILED) {
						WXPayEntryActivity.ISWXRESPONSEPAYFAILED = false;
						wxPayHelper = new WXPayHelper(SubmitOrderActivity.this,wxPayListener);
						wxPayHelper.showWXPayFailedDialog();
					} else {
						wxPayHelper = new WXPayHelper(SubmitOrderActivity.this,wxPayListener);
						wxPayHelper.showWXCheckStatusDialog();
					}

				}
			} else {
				if (response != null)
					Toast.makeText(getApplicationContext(), response.getDesc(),Toast.LENGTH_LONG).show();
			}

		}
	};

	/**
	 * Check-status dialog saved by onWXCheckStatusSure, so that a later successful check can
	 * dismiss it.
	 */
	private Dialog dialog = null;

	/**
	 * The failed dialog's confirm retries prepay after closing the old progress dialog; the check
	 * dialog's confirm re-checks status. Either cancel opens the success page flagged
	 * NEEDWXPAYTAG.
	 */
	public WXPayHelper.WXPayHelperListener wxPayListener = new WXPayHelper.WXPayHelperListener() {

		@Override
		public void onWXPayFailedSure(Dialog dial) {
			if (null != getPay) {
				getPay.closeProgressDialog();
				getPay = null;
			}
			startWXPayTask();
			dial.dismiss();
		}

		@Override
		public void onWXPayFailedCancel(Dialog dial) {
			dial.dismiss();
			Intent intent = new Intent(SubmitOrderActivity.this,OrderSucceedActivity.class);
			intent.putExtra("responseBatchSubmitOrderRes", submitOrderRes);
			intent.putExtra("NEEDWXPAYTAG", true);
			startActivity(intent);
		}

		@Override
		public void onWXCheckStatusSure(Dialog dial) {
			dialog = dial;
			checkWXPayStatus();

		}

		@Override
		public void onWXCheckStatusCancel(Dialog dial) {
			dial.dismiss();
			Intent intent = new Intent(SubmitOrderActivity.this,OrderSucceedActivity.class);
			intent.putExtra("responseBatchSubmitOrderRes",submitOrderRes);
			intent.putExtra("NEEDWXPAYTAG", true);
			startActivity(intent);
		}
	};

	/**
	 * 验证订单优惠券是否合法
	 * 
	 * @param coupon
	 * @param shopCarList
	 * @return
	 */
	private HtmlCoupon isCouponValid(HtmlCoupon coupon,List<Y_ShopCar_new> shopCarList) {

		// The guard reads the field htmlCoupon for gift products, not the parameter. When it
		// passes, non-sleep-buy coupons get status "SUCCESS", or an unavailable status when
		// usableNow is "0". When it fails, a toast is posted on the UI thread, the screen finishes
		// and null is returned.
		if((shopCarList!=null&&shopCarList.size() != 0) || (htmlCoupon!=null&&htmlCoupon.getGiftProds()!=null)){
			if (coupon!=null&& !isSleepBuy()) { // 如果是活动,则绕过该判断
				if ("0".equals(coupon.getUsableNow())) {
					coupon.setValidateStatus("优惠券暂时不可用。");
				} else {
					coupon.setValidateStatus("SUCCESS");
				}
			}
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(SubmitOrderActivity.this, "产品信息不全", Toast.LENGTH_LONG).show();
				}
			});
			finish();
			coupon = null;
		}
		return coupon;
	}

	private boolean isJumpFromCouponDetailPage(){
		return order_type==COUPON_ORDER_TYPE;
	} 

	/**
	 * 恢复页面时检查微信支付及在线支付的结果。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		StatisticsUtil.addPV(context,"0300");
		
		// The WX reply flag is consumed once; a success or failure reply each trigger a status
		// check against the server.
		if (WXPayEntryActivity.ISREPLYFROMWXPAY) {
			WXPayEntryActivity.ISREPLYFROMWXPAY = false;
			if (WXPayEntryActivity.PAY_STATUS.equals(WXPayEntryActivity.STATUS_SUCCESS)) { // 微信支付回执

				checkWXPayStatus();
			} else if (WXPayEntryActivity.PAY_STATUS.equals(WXPayEntryActivity.STATUS_FAIL)) {
				checkWXPayStatus();
			}
		}

		PayType type = this.mStateHolder.getPayType();
		
		// After an order exists, pay codes "2" and "4" each have their own PayOnlineUtil check; on
		// the first resume submitOrderRes is still null, so nothing runs.
		if(type!=null&&submitOrderRes!=null){
			String orderCode = submitOrderRes.getOrderCode();
			
			if(!TextUtils.isEmpty(orderCode)) {
				if ("2".equals(type.getCode())) {
					PayOnlineUtil.checkAlipay(orderCode);
				} else if("4".equals(type.getCode())) {
					PayOnlineUtil.checkUnionPay(orderCode);
					
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the prepay progress dialog when the screen leaves the foreground.
		if (getPay != null) {
			getPay.closeProgressDialog();
		}

	}

	/**
	 * With a shop from the products, it returns a new Y_Shop built from temnCode/temnName each
	 * time. Otherwise it returns mStateHolder's current shop only after a "100" dispatch reply
	 * with at least one term, and null in every other case.
	 */
	private Y_Shop getShop() {

		Y_Shop shop = null;
		if (isHaveTemn()) {
			shop = new Y_Shop();
			shop.setCode(temnCode);
			shop.setName(temnName);
		} else if (dispatchShops != null
				&& dispatchShops.getCode().equals("100")
				&& dispatchShops.getResCanDispatchOrderTermBeans() != null
				&& dispatchShops.getResCanDispatchOrderTermBeans().size() > 0) {

			shop = this.mStateHolder.getCurrentShop();
		}

		return shop;
	}
	
	private void showDebugLog(){
		// Renders the collected debug log as HTML in a dialog; closing the dialog also clears the
		// log.
		showmemberDialog(Html.fromHtml(SubmitOrderController.getDebugLog().toString()), 0, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDialog();
				SubmitOrderController.clearDebugLog();
			}
		});
	}
}
