/*
 * Shows one product in a vertical pager: an info page with images, price, SKU choice, coupons and
 * shop, and a picture-detail page below it. Buttons let the user buy now, add to cart or redeem
 * points. onCreate builds the views, reads the launching Intent into fields and a GoodsDetailData
 * panel, then starts background tasks. Each task's get() stores a response in a listener field,
 * and its update() pushes that response into a UI block, returning early once the activity is
 * finishing. The detail task's update starts the coupon and buy-again tasks. Fields such as spu,
 * skuId, productId, price, shopCode, picList and shopCarBean are shared state. Intent parsing, the
 * detail response and SKU selection rewrite them, and cart, order, chat and share requests read
 * them later.
 */
package com.lanritia.android.member.activities.mothershop;

import android.util.TypedValue;
import android.view.animation.ScaleAnimation;
import android.view.animation.Animation;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.ab.task.AbTaskQueue;
import com.baidu.mobstat.StatService;
import com.easemob.chat.EMChat;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;
import com.lanritia.android.member.activities.mamashop.bean.Y_ActExtraBean;
import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.bean.Info4ChatPanel;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.CheckPointEnoughReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.EasemobAccountReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdDetailBeanReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.EasemobAccountRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes;
import com.lanritia.android.member.activities.mothershop.uiblock.product.BuyAgainRecommendBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.CountChangeListener;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ProductCouponBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ProductDetailBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ProductCommonInfoBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ProductShopBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ShopInfoListener;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ChooseSkuBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.SkuSelectListener;
import com.lanritia.android.member.activities.mothershop.widget.TitleTouchListener;
import com.lanritia.android.member.activities.mothershop.widget.TitleChangeListener;
import com.lanritia.android.member.activities.mothershop.widget.ScrollViewEffectInViewPage;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.scancode.InputScanCodeManuallyActivity;
import com.lanritia.android.member.activities.shop.netbean.reqbean.GetShopBasicInfoReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopBaseInfoRes;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddProdToShoppingcartReq;
import com.lanritia.android.member.domain.mothershop.GetBuyAgainRecommendReq;
import com.lanritia.android.member.domain.mothershop.GetBuyAgainRecommendRes;
import com.lanritia.android.member.domain.mothershop.ProductCouponListReq;
import com.lanritia.android.member.domain.mothershop.ProductCouponListRes;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.asynctask.AsyncDialog;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.json.cache.ImageCacheDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.picture.VerticalViewPager;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener, ShopInfoListener, CountChangeListener, SkuSelectListener {

	/**
	 * Same key as the "fromPage" literal that parseIntent reads from the Intent.
	 */
	public static final String EXTRA_FROM_PAGE = "fromPage";

	// 购物车数量的显示上限
	public static final int MAX_SHOP_CAR_BADGE = 99;
	
	/**
	 * Values for buyMode. MODE_VISIBLE makes the confirm button add to the cart; MODE_HIDDEN makes
	 * it buy now.
	 */
	private static final int MODE_VISIBLE = 1;
	private static final int MODE_HIDDEN = 0;

	public static boolean needRefresh = false;

	private ViewPager goodsPager;

	private LayoutInflater inflater;
	private PagerAdapter pagerAdapter;
	
	private Button buyNowButton;
	private Button addCartButton;
	private Button exchangeButton;

	private View picDetailButton;// 图文详情按钮
	private View serviceButton;// 客服按钮
	RelativeLayout imageContainer;
	
	private VerticalViewPager verticalPager;// 垂直viewPager 引用
	ScrollViewEffectInViewPage productInfoView;//产品信息页面的View
	private View detailPageView;//下方图片详情页的View
	private View detailPageBottom;//下方图片详情页底部的View

	View topBar;
	View titleLine;
	View leftButton;
	View rightButton;

	/**
	 * Set only in the detail task's get() when the response is a PrdDetailBeanRes, so it stays
	 * null until a detail load succeeds. The SKU selection and status methods read it without a
	 * null check.
	 */
	PrdDetailBeanRes productDetail;//商品详情信息实体
	/**
	 * Created once by setupPanel during parseIntent; later setupPanel calls only swap its product.
	 * It carries the product, the shop and the chat panel info that the tasks read.
	 */
	GoodsDetailData panelData;

	/**
	 * May hold any BaseRes the detail call returned; its desc is what the failure toasts show.
	 */
	BaseRes lastResponse;//最后服务器响应信息

	/**
	 * Rebuilt from the current fields by refreshCart; buyNow quietly stops while it is null,
	 * because buildShop reads it.
	 */
	ShopCarBean shopCarBean;
	List<ProdPicBean> picList;

	private int screenWidth;

	Context context;

	private String pendingTitle;

	//各区域布局块
	ProductCommonInfoBlock commonInfoBlock;//商品信息
	ProductShopBlock shopInfoBlock;//商店信息块
	ProductDetailBlock brandBlock;
	ProductCouponBlock couponBlock;//可领取的优惠卷块
	BuyAgainRecommendBlock buyAgainBlock;// ---> ll_buy_again
	ChooseSkuBlock skuBlock;//规格块

	private String brandUrl;//品牌连接

	/**
	 * Offset that drives the title bar alpha; onScrollListener recomputes it, together with
	 * headerOffsetBase, on every scroll event.
	 */
	int headerOffset = 0;
	int headerOffsetBase = 0;

	private int imageHeight;//图片高度
	/** 是否是兑换商品 **/
	boolean isExchangeProduct = false;

	/**
	 * Set when the product is identified by SPU, either from the "spu" extra or when the detail
	 * request falls back to SPU; toHtmlProductDetl switches its field source on it.
	 */
	boolean isExchangeMode = false;

	/**
	 * Read from the "continue" extra and stored on the UserInfo singleton in onCreate.
	 */
	private int continueBuy;// 继续购买
	String shopCode;
	private String shopPhone;
	Y_ActExtraBean extraBean;

	private String shopName;

	private int deliveryType;//交易方式
	String freCondition;//运费条件
	String freight;//运费
	private Boolean specialSale;//是否是特卖
	
	String skuId;//规格ID
	String obtainPoint;//妈币
	String spu;//商品编码
	String price;//商品价格
	String productId;//sku商品ID
	String productName;//商品名称
	String prdType;//商品类型
	String imgUrl;//图片地址
	String suggestPrice;// 参考价格
	private String shopAddress;
	private String fromPage;
	
	int limitNum;//限购数
	private String limitTips;//限购提示
	String prdDesc;//商品描述
	private String actId;
	private String actType;

	private ImageView brandImage;//品牌图片

	boolean isForeignProduct = false;//是否是跨境商品

	boolean isSpecialSaleFlag = false;//是否是特卖商品
	
	
	/**
	 * Re-entry guard for buyNow; every exit path of buyNow sets it back to false.
	 */
	boolean isBuying = false;
	
	/**
	 * Last scroll position of productInfoView, captured in onTouch and handed to
	 * startCartAnimation.
	 */
	int scrollY;// productInfoView 的scrollY值

	/** 0-立即购买，1-加入购物车 */
	private int buyMode = MODE_HIDDEN;

	List<ImageView> pageDots;//顶部图片上的指示点
	int stock;//商品库存量
	
	private TextView shopCarCountView;//购物车数量
	private ImageButton shopCarButton;//购物车按钮
	private Animation cartAnimation;//加入购物车时购物车按钮的动画

	/** 准备加入购物车时购物车按钮的动画 */
	final void initCartAnimation() {
		// Scales the cart button from 1x to 1.3x around its centre for 300 ms, then plays once in
		// reverse, so it grows and shrinks back over about 600 ms.
		cartAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		cartAnimation.setDuration(300);
		cartAnimation.setRepeatCount(1);
		cartAnimation.setRepeatMode(Animation.REVERSE);
	}

	/** 商品加入购物车成功：提示并让购物车按钮跳动一下 */
	final void startCartAnimation(String title, float startY) {
		ToastUtil.showShortToast("加入了购物车");
		// The animation is normally present, since onCreate and addToCart both call
		// initCartAnimation first.
		if (shopCarButton != null && cartAnimation != null) {
			shopCarButton.startAnimation(cartAnimation);
		}
	}

	/** 购物车数量超过上限时角标显示"99+"，字号调小 */
	private void onShopCarBadgeOverflow() {
		// Shrinks the badge text to 8sp so the three characters "99+" fit.
		shopCarCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
	}

	/** 商品详情页标题栏的底色 */
	private void setTopBarColor(int colorRes) {
		titleLayout.setBackgroundResource(colorRes);
	}

	/** 商品不存在等加载错误：提示后关闭详情页 */
	private void showLoadingError(String desc) {
		// Uses the server's description when there is one, otherwise the default text, then closes
		// the screen.
		ToastUtil.showLongToast(TextUtils.isEmpty(desc) ? "商品不存在" : desc);
		finish();
	}

	String shareTitle;

	/**
	 * Response code that the detail task's update routes to showLoadingError instead of the
	 * generic failure toast.
	 */
	private static final String CODE_NOT_FOUND = "SC4106";
	ProgressBar loadingBar;
	
	/**
	 * Both flags come from Intent extras; onBackPressed uses them to reopen the manual code entry
	 * screen or the scanner before finishing.
	 */
	public boolean fromInputCodeActivity = false;
	public boolean fromScanCodeActivity = false;

	/**
	 * When the shop code is known, the detail and shop tasks run on the pool. Otherwise the detail
	 * task goes on the queue, which also carries the cart and chat tasks.
	 */
	AbTaskPool taskPool;
	AbTaskQueue taskQueue;

	/** 获取商品详情信息任务 */
	private AbTaskItem detailTask;
	/** 获取客服信息任务 */
	AbTaskItem serviceTask;
	/** 获取店铺信息任务 */
	private AbTaskItem shopInfoTask;
	/** 获取优惠卷信息任务 */
	AbTaskItem couponTask;
	/** 获取再次购买商品信息任务 */
	AbTaskItem buyAgainTask;
	
	private AbTaskItem addCartTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base title bar is hidden; this screen uses its own ll_top bar, whose alpha follows
		// scrolling.
		titleLayout.setVisibility(View.GONE);
		initCartAnimation();
		
		// Must come before initViews, which looks up every view in this layout.
		super.setContentView(R.layout.mothershop_goods_detail2);
		setTopBarColor(R.color.white);
		context = this;

		//继续购买
		continueBuy = getIntent().getIntExtra("continue", 0);
		UserInfo.getInstance(getApplicationContext()).setContinueBuySomething(continueBuy);
		inflater = LayoutInflater.from(this);
		// initViews must run before parseIntent, which writes into views such as the quantity
		// label, and before bindListeners, which needs the buttons to exist.
		initViews();
		
		// parseIntent must run before initTasks: hasShopInfo and the first requests read
		// panelData, spu, skuId and shopCode, which it fills.
		parseIntent();
		// shopCarBean is still null here, so this call sets no adapter; the adapter arrives once
		// refreshCart has built the bean.
		refreshPagerAdapter();
		bindListeners();

		initTasks();

		setLoadingVisibility(View.VISIBLE);
	}

	/**
	 * Creates each task item only if it is missing, so a repeat call reuses the same items. It
	 * then assigns every listener and, last, starts the first loads.
	 */
	private void initTasks() {
		//任务执行池
		if (taskPool == null)
			taskPool = AbTaskPool.getInstance();
		taskQueue = AbTaskQueue.getInstance();
		if (serviceTask == null)
			serviceTask = new AbTaskItem();
		if (shopInfoTask == null)
			shopInfoTask = new AbTaskItem();
		if (detailTask == null)
			detailTask = new AbTaskItem();
		if (couponTask == null)
			couponTask = new AbTaskItem();
		if (buyAgainTask == null)
			buyAgainTask = new AbTaskItem();
		if (addCartTask == null)
			addCartTask = new AbTaskItem();
		
		//商品详细信息加载任务
		detailTask.listener = new AbTaskListener() {

			@Override
			public void get() {

				// With no SPU on the panel product, the request asks by SKU id and that product's
				// shop code. Otherwise it asks by the spu field and shopCode and marks exchange
				// mode. Example: launched with only "proId"="A", the product has no SPU, so the
				// request sends sku "A". Launched with "spu"="S", it sends prdId "S".
				PrdDetailBeanReq req = new PrdDetailBeanReq();
				
				if (panelData != null) {
					Y_Product product = panelData.getProduct();
					if (product != null && TextUtils.isEmpty(product.getSpu())) {
						// ---SKU ID
						req.setSku(product.getId());
						req.setTermCode(product
								.getShopCode());
					} else {
						isExchangeMode = true;
						// ---SPU ID
						req.setPrdId(spu);
						req.setTermCode(shopCode);
					}
				} else {
					isExchangeMode = true;
					// ---SPU ID
					req.setPrdId(spu);
					req.setTermCode(shopCode);
				}

				// Flags special-sale products with "1" so the server returns the sale data.
				if (isSpecialSaleFlag) {
					// --- 1:特卖
					req.setIsSpecialSale("1");
				}

				// Exchange (points) products are requested with isDDL "1".
				if (isExchangeProduct) {
					req.setIsDDL("1");
				}

				if (extraBean != null) {
					req.setExtra(extraBean);
				}

				// The reply may be a plain BaseRes on failure. Only a PrdDetailBeanRes replaces
				// productDetail, so a failed first load leaves it null.
				lastResponse = ShopApi2.getInstance(getApplicationContext())
						.getPrdDetails(req);

				if (lastResponse instanceof PrdDetailBeanRes) {
					productDetail = (PrdDetailBeanRes) lastResponse;
				}

			}

			@Override
			public void update() {
				// Skips all view work when the activity is already closing.
				if(isFinishing())
					return;
				setLoadingVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				
				// Success needs a parsed detail, a known spu or productId, and the code "100". A
				// known not-found code goes to showLoadingError; anything else just toasts.
				if (productDetail != null
						&& ((spu != null && spu.length() > 0) || (productId != null && productId
								.length() > 0))
						&& productDetail.getCode().equals("100")) {

					// The server's SPU overwrites the field, so later buy-again, cart and share
					// requests use it even when the page was opened by SKU id.
					spu = productDetail.getSpu();

					price = productDetail.getPrice();

					suggestPrice = productDetail.getSuggestPrice();
					productName = productDetail.getPrdName();
					obtainPoint = productDetail.getObtainPoint();
					prdDesc = productDetail.getPrdDesc();
					
					// Records the product browse in both analytics channels, keyed by product
					// name.
					StatService.onEvent(context, "ProductBrowseStatistic", productName);
					BasicApplication.getInstance().trackEvent(context,
							"ProductBrowseStatistic", productName);
					
					// The product-level response is turned into a Y_Product through an
					// HtmlProductBean; shop code, stock and the other detail fields are then
					// layered on top.
					Y_Product product = Y_Product.createFromBean(toHtmlProduct(productDetail));
					product.setShopCode(shopCode);
					// Product-level stock is only the first value; it is replaced below when the
					// selected SKU carries its own stock.
					stock = productDetail.getStock();
					product.setStock(stock);
					if (isExchangeProduct) {
						product.setIsExchanged("1");
					}
					prdType = product.getPrdType();
					// resizeLayout sizes the image pager to the screen width on both sides, making
					// the gallery square.
					resizeLayout(prdType);
					product.setPrdType(prdType);
					// 详情url
					product.setPrdCompentUrl(productDetail
							.getPrdCompentUrl());
					product.setBrandId(productDetail.getBrandId());
					product.setAdWord(productDetail.getAdWord());
					
					// Debug builds only: warns on screen when the response has no brand id.
					if(LogUtil.DEBUG){
						if(TextUtils.isEmpty(productDetail.getBrandId())){
							ToastUtil.showLongToast("品牌ID为空");
						}
					}

					product.setBrandName(productDetail
							.getBrandName());
					product.setContent(productDetail.getContent());
					// For a special sale opened by a SKU id that differs from the SPU, that id is
					// passed to bindSkus as the SKU hint; otherwise the hint is null.
					String temSku = null;
					if (isSpecialSaleFlag) {
						if (!spu.equals(productId)) {
							temSku = productId;
						}
					}

					// --再次深入处理此请求的返回,对规格等其他功能进行设定
					if (productDetail.getPrdSkuDetList() == null) {
						ToastUtil.showLongToast("获取数据异常");
					} else {
						
						// After binding, the block's selected SKU decides skuId and productId, so
						// every later request and price shown refer to that SKU.
						skuBlock.getSkuOptionsBlock().bindSkus(productDetail, temSku);
						PrdDetailBeanRes.SkuDetailResBean _bean = skuBlock.getSkuOptionsBlock().getSelectedSku();
						skuId = _bean.getSku();
						productId = skuId;
						//设置商品名字、ID
						product.setName(_bean.getSkuName());
						product.setId(skuId);
						product.setSpu(spu);
						// 设置该商品对应的商品价格
						product.setPrice(Double.valueOf(_bean.getPrice()));
						// 设置该商品对应的商品参考价
						product.setSuggestPrice(Double.valueOf(_bean
								.getSuggestPrice()));
						// 设置该商品获得妈币
						product.setObtainPoint(_bean.getObtainPoint());
						//设置宣传语
						product.setAdWord(_bean.getAdWord());
						product.setPriceType(_bean.getPriceType());
						product.setPriceTypeDesc(_bean
								.getPriceTypeDesc());

						// Limit and stock are parsed only when the SKU provides them; otherwise
						// limitNum and stock keep their earlier values (limitNum starts at 0).
						if (StringUtil.isNotEmpty(_bean.getLimitNum())) {
							limitNum = Integer.valueOf(_bean
									.getLimitNum());
							//设置限购数量
							product.setLimitNum(limitNum);
							//设置限购提示
							product.setLimitTips(_bean.getLimitTips());
						}

						if (StringUtil.isNotEmpty(_bean.getStock())) {
							stock = Integer.valueOf(_bean.getStock());
							//设置库存
							product.setStock(stock);
						}
						
						HashMap<String, String> extraRes = _bean
								.getExtraRes();
						product.setMaxBuyPrice(_bean.getMaxBuyPrice());
						product.setTaxRate(_bean.getTaxRate());
						product.setMinFreeTaxPrice(_bean.getMinFreeTaxPrice());
						product.setExtra(extraRes);
						// Recomputed from the SKU's extra data, which can switch on the
						// cross-border logo even if the Intent did not mark the product.
						isForeignProduct = product.isForeignProduct();
						
						if(isForeignProduct){
							productInfoView.findViewById(R.id.ll_crossborder_logo).setVisibility(View.VISIBLE);
						}
						commonInfoBlock.bindData(product);
						// The chat thumbnail is the first SKU image's small URL. picList keeps the
						// SKU's list itself, while the product gets a copy made by copyPicList.
						if (_bean.getSkuImgList() != null
								&& !_bean.getSkuImgList().isEmpty()) {
							imgUrl = _bean.getSkuImgList().get(0)
									.getSmlImgUrl();
						}
						picList = _bean.getSkuImgList();
						// Must follow the assignments above, because updateChatPanel copies
						// imgUrl, price, productName and productId into the chat panel. The price
						// here is still the product-level one.
						updateChatPanel();
						product.setImages(Y_ImagePair
								.createFromBean(copyPicList(_bean
										.getSkuImgList())));
						setupPanel(product);
						
						// Coupons are skipped for exchange products. Both follow-up tasks start
						// only now, since the coupon request reads the SKU path that bindSkus just
						// set.
						if (!isExchangeProduct) {
							taskPool.execute(couponTask);
						}
						taskPool.execute(buyAgainTask);
						skuBlock.getSkuOptionsBlock().bindData(productDetail.getPrdModelList());
						skuBlock.bindData(product);
						// freCondition and freight may still be null if the shop task has not
						// returned; the shop task's update calls setFreight again, so whichever
						// finishes last leaves the shop values in place.
						skuBlock.setFreight(freCondition, freight);
						
						// The special-sale badge shows only for products that are not
						// cross-border; the cross-border logo takes precedence.
						if ((!isForeignProduct)&&product.isSpecialSalesProduct()) {
							productInfoView.findViewById(R.id.ll_temai_logo).setVisibility(
									View.VISIBLE);
						}

						// With a known shop and the options block reporting its fallback
						// selection, the buy buttons are replaced by a sold-out label.
						if (StringUtil.isNotEmpty(shopCode) && skuBlock.getSkuOptionsBlock() != null
								&& skuBlock.getSkuOptionsBlock().isFallbackSelected()) {
							showButtonText("已抢光");
						}

						brandBlock.bindData(product);
						// --重新绑定组件
						try {
							refreshCart(false);
							refreshPagerAdapter();
							updateBuyButtons(true);
						} catch (Exception e) {
							e.printStackTrace();
							finish();
							Log.v("finish()", "finish()");
							Toast.makeText(getApplicationContext(),
									lastResponse.getDesc(),
									Toast.LENGTH_LONG).show();
						}
					} // end if else
				} else if (productDetail != null
						&& productDetail.getCode().equals(CODE_NOT_FOUND)) {
					// The not-found code gets its own message and closes the page.
					showLoadingError(productDetail.getDesc());
				} else {
					Toast.makeText(getApplicationContext(),
							lastResponse.getDesc(), Toast.LENGTH_LONG)
							.show();
					
					// Other failures toast the server description and still run the button-state
					// logic.
					updateBuyButtons(false);
				}
			}

		};
		
		//店铺信息获取线程
		shopInfoTask.listener = new AbTaskListener() {
			
			// Written by get() and read by update() of this same listener.
			ShopBaseInfoRes shopInfoRes;
			
			@Override
			public void update() {
				if(isFinishing())
					return;
				// Only a "100" reply is applied; any other reply leaves the shop block and freight
				// untouched.
				if (shopInfoRes != null&&"100".equals(shopInfoRes.getCode())) {
					
					Y_Shop shop = Y_Shop.createShopObjectFromBean(shopInfoRes);
					
					if (shop != null) {
						// Exchange products hide the shop's service info in the shop block.
						shopInfoBlock.setServerInfoHidden(isExchangeProduct);
						shopInfoBlock.bindData(shop);
						panelData.setShop(shop);
						// The customer-service button appears only when the shop reports
						// isNeedChat "1", case-insensitively.
						if (!TextUtils.isEmpty(shop.getIsNeedChat())
								&& shop.getIsNeedChat().equalsIgnoreCase("1")) {
							showCustomerService();
						}
						//设置运费信息
						freCondition = shopInfoRes.getFreCondition();
						freight = shopInfoRes.getFreight();
						skuBlock.setFreight(freCondition, freight);
					}
				}
			}

			@Override
			public void get() {
				GetShopBasicInfoReq req = new GetShopBasicInfoReq();
				// The shop request carries the user's saved city coordinates.
				req.setLatitude(CityPreferences.getLatitude(getApplication()));
				req.setLongitude(CityPreferences.getLongitude(getApplication()));
				if (hasShopInfo()) {
					req.setTermCode(shopCode);
				}

				// Visitors and logged-in users are served by different shop-info endpoints.
				if (app.isVisitor()) {
					shopInfoRes = (ShopBaseInfoRes) ShopApi2.getInstance(app)
							.getShopBasicInfoO2o(req);
				} else {
					shopInfoRes = (ShopBaseInfoRes) ShopApi2.getInstance(app)
							.getShopBasicInfo(req);
				}
			}
		};
		
		//开启客服服务
		serviceTask.listener = new AbTaskListener() {
			
			// Written by get() and read by update() of this same listener.
			EasemobAccountRes easemobRes;
			@Override
			public void update() {
				if(isFinishing())
					return;
				loadingBar.setVisibility(View.GONE);
				if (easemobRes != null && "100".equals(easemobRes.getCode())) {
					// The existing panel is reused so that the product fields filled by
					// updateChatPanel survive; only the account id, nickname and avatar are added.
					Info4ChatPanel panel = panelData.getChatPanelInfo();
					if (panel == null)
						panel = new Info4ChatPanel();
					panel.setChatAccoutId(easemobRes.getChatAccoutId());
					panel.setNickName(easemobRes.getNickName());
					panel.setHeadImg(easemobRes.getHeadImg());
					panelData.setChatPanelInfo(panel);
					// If the detail has not loaded yet, no product id is known; the user is asked
					// to wait instead of the chat opening.
					if (StringUtil.isEmpty(panelData.getChatPanelInfo().getProID())) {
						ToastUtil.showLongToast("产品信息加载中，请稍候...");
					} else {
						openChat(panel);
					}
				} else {
					if (easemobRes != null)
						ToastUtil.showLongToast(easemobRes.getDesc());
				}

			}
			
			@Override
			public void get() {
				EasemobAccountReq req = new EasemobAccountReq();
				// Relies on panelData holding a shop; parseIntent always sets one, creating an
				// empty Y_Shop if needed.
				req.setTermCode(panelData.getShop().getCode());
				// An account id already known is sent back with the request.
				if (panelData.getChatPanelInfo() != null&&!TextUtils.isEmpty(panelData.getChatPanelInfo().getChatAccoutId()))
					req.setAccountId(panelData.getChatPanelInfo().getChatAccoutId());
				easemobRes = (EasemobAccountRes) ShopApi2.getInstance(app).getEasemobAccount(
						req);
			}
			
		};
		
		//获取优惠卷信息
		couponTask.listener = new AbTaskListener() {
		
			ProductCouponListRes couponListRes;
			
			@Override
			public void update() {
				if(isFinishing())
					return;
				// The coupon list is stored first, then bound against the current skuId, so a
				// later SKU change can rebind without a new request.
				couponBlock.setCoupons(couponListRes);
				couponBlock.bindData(skuId);
			}
			
			@Override
			public void get() {
				ProductCouponListReq req = new ProductCouponListReq();
				// Coupons are requested for the SKU path and path array of the options currently
				// selected.
				req.setSkus(skuBlock.getSkuOptionsBlock().getSkuPath());
				req.setTermCode(shopCode);
				req.setExtraJsonList(skuBlock.getSkuOptionsBlock().getSkuPathArray());
				couponListRes = (ProductCouponListRes) ShopApi2.getInstance(app).getProductCouponList(
						req);
			}
		};
		
		//最近购买块的信息获取
		buyAgainTask.listener = new AbTaskListener() {
			
			GetBuyAgainRecommendRes buyAgainRes;
			
			@Override
			public void update() {
				if(isFinishing())
					return;
				buyAgainBlock.bindData(buyAgainRes);
				
			}
			
			@Override
			public void get() {
				GetBuyAgainRecommendReq req = new GetBuyAgainRecommendReq();
				// Recommendations are keyed by the SPU, which the detail task has already replaced
				// with the server's value.
				req.setSpu(spu);
				buyAgainRes = (GetBuyAgainRecommendRes) ShopApi2.getInstance(app).getBuyAgainRecommend(req);
			}
		};
		
		
		addCartTask.listener = new AbTaskListener() {

			// Written by get() and read by update() of this same listener.
			BaseRes addCartRes;

			@Override
			public void update() {
				if (isFinishing())
					return;

				if (addCartRes != null
						&& "100".equals(addCartRes.getCode())) {
					// On success, the chosen quantity is added to the stored cart count, the badge
					// is refreshed, the SHOP_CAR action is broadcast to any registered receivers,
					// and the button animates.
					UserInfo
							.getInstance(getApplicationContext())
							.addShopCarNum(skuBlock.getAddMinusBlock().getCount());

					// 更新购物车
					updateShopCarBadge(skuBlock.getAddMinusBlock().getCount());

					Intent intent = new Intent("com.edwar.mama100.intent.action.SHOP_CAR");
					sendBroadcast(intent);
					
					startCartAnimation(shareTitle, (float) scrollY);
				} else {
					if (addCartRes != null)
						ToastUtil.showLongToast(addCartRes.getDesc());
				}

			}

			@Override
			public void get() {
				AddProdToShoppingcartReq req = new AddProdToShoppingcartReq();
				req.setSpu(spu);
				req.setSku(skuId);
				// A missing shop code or name is sent as an empty string rather than null.
				if (TextUtils.isEmpty(panelData.getShop().getCode())) {
					req.setTermCode("");
				} else {
					req.setTermCode(panelData.getShop().getCode());
				}
				if (TextUtils.isEmpty(panelData.getShop().getName())) {
					req.setTermName("");
				} else {
					req.setTermName(panelData.getShop().getName());
				}
				req.setSkuModel(skuBlock.getSkuOptionsBlock().getSelectedValueNames());
				// Quantity comes from the SKU panel's counter and is sent as text.
				req.setAmount(skuBlock.getAddMinusBlock().getCount() + "");
				// The product's extra map is sent as JSON.
				req.setExtraJson(GsonUtils.toJsonExposed(panelData.getProduct()
						.getExtra()));
				addCartRes = ShopApi2.getInstance(app).addProdToShoppingCart(
						req);
			}
		};
		
		// With a shop code, shop info and detail load side by side. Without one, only the detail
		// loads and the freight row is hidden, because freight comes from the shop reply.
		if (hasShopInfo()) {
			taskPool.execute(shopInfoTask);
			taskPool.execute(detailTask);
		} else {
			taskQueue.execute(detailTask);
			findViewById(R.id.rl_freight).setVisibility(View.GONE);
		}
			

	}

	/**
	 * Copies the current product fields into the chat panel, creating the panel if absent;
	 * serviceTask later adds account data to the same object.
	 */
	final void updateChatPanel() {
		Info4ChatPanel panel = panelData.getChatPanelInfo();
		if (panel == null)
			panel = new Info4ChatPanel();
		panel.setImgUrl(imgUrl);
		panel.setPrice(price);
		panel.setProdName(productName);
		panel.setProID(productId);
		panelData.setChatPanelInfo(panel);
	}
	
	/**
	 * Replaces the buy-now and add-to-cart buttons with bt_enable showing a status text such as
	 * sold out or ended.
	 */
	private void showButtonText(String text) {

		((Button) findViewById(R.id.bt_enable)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.bt_enable))
				.setText(text);
		buyNowButton
				.setVisibility(View.GONE);
		addCartButton
				.setVisibility(View.GONE);
	}

	/**
	 * Maps the detail response onto an HtmlProductBean. The image is the first product-level
	 * picture when the list is non-empty, and exchange points become the consume point.
	 */
	protected HtmlProductBean toHtmlProduct(PrdDetailBeanRes detail) {
		HtmlProductBean product = new HtmlProductBean();
		product.setProdId(detail.getSpu());
		product.setProdName(detail.getPrdName());
		product.setPrice(detail.getPrice());
		product.setOriginalPrice(detail.getSuggestPrice());
		product.setProdDesc(detail.getPrdDesc());
		List<ProdPicBean> prdImgList = detail.getPrdImgList();
		if (prdImgList != null && !prdImgList.isEmpty())
			product.setImgUrl(prdImgList.get(0).getImgUrl());
		product.setObtainPoint(detail.getObtainPoint());
		product.setConsumePoint(detail.getExchangePoint());
		product.setPrdType(detail.getPrdType());
		product.setExtra(detail.getExtra());
		return product;
	}

	/**
	 * In exchange mode the argument must be a PrdDetailBeanRes, because the SPU and name are read
	 * through a cast; other modes use the generic id and name.
	 */
	protected HtmlProductBean toHtmlProductDetl(ProdDetlRes detl) {
		HtmlProductBean product = new HtmlProductBean();
		if (isExchangeMode) {
			product.setProdId(((PrdDetailBeanRes) detl).getSpu());
			product.setProdName(((PrdDetailBeanRes) detl).getPrdName());
		} else {
			product.setProdId(detl.getProdId());
			product.setProdName(detl.getProdName());
		}
		product.setPrice(detl.getPrice());
		product.setOriginalPrice(detl.getSuggestPrice());
		product.setProdDesc(detl.getPrdDesc());
		product.setImgUrl(detl.getImgUrl());
		product.setObtainPoint(detl.getObtainPoint());
		product.setConsumePoint(detl.getExcPoint());
		product.setPrdType(detl.getPrdType());
		return product;
	}

	/**
	 * 看是否获取到了店铺的数据
	 * 
	 * @return
	 */
	final boolean hasShopInfo() {
		// True when either the panel product or the panel shop has a non-empty shop code. Example:
		// opened with a "temnCode" extra, product.getShopCode() is set, so this returns true.
		return panelData != null && ((panelData.getProduct() != null && !TextUtils.isEmpty(panelData.getProduct().getShopCode())) 
				|| (panelData.getShop() != null && !TextUtils.isEmpty(panelData.getShop().getCode())));
	}

	/**
	 * Exchange products show a single redeem button. Cross-border products whose max buy price is
	 * below the unit price keep only buy now; INVISIBLE keeps the cart button's space.
	 * Special-sale products defer to showActivityStatus. Anything else leaves the buttons
	 * unchanged. Example: max "2000" with price 2500 hides the cart button.
	 */
	private void updateBuyButtons(boolean clear) {
		if (isExchangeProduct) {
			buyNowButton.setText("立即兑换");
			buyNowButton.setVisibility(View.VISIBLE);
			addCartButton.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(panelData.getProduct().getMaxBuyPrice())
				&& Float.valueOf(panelData.getProduct().getMaxBuyPrice())
						.floatValue() < panelData.getProduct().getPrice()
				&& panelData.getProduct().isForeignProduct()) {
			buyNowButton.setVisibility(View.VISIBLE);
			addCartButton.setVisibility(View.INVISIBLE);
		} else if (panelData.getProduct().isSpecialSalesProduct()) {
			showActivityStatus(panelData.getProduct());
		}
	}

	/**
	 * The Y_PRODUCT parcel is read first, and the loose extras read after it override it. Within
	 * the extras, "spu" is read last, so it clears skuId. Example: prodId=P and spu=S give
	 * productId P, skuId null and product id S.
	 */
	private void parseIntent() {
		Intent now = getIntent();
		Y_Product product = now.getParcelableExtra("Y_PRODUCT");
		Y_Shop shop = now.getParcelableExtra("Y_SHOP");
		
		if (product == null)
			product = new Y_Product();
		else{
			// Any parcel marks the page source as "01"; a "fromPage" extra read later replaces it.
			fromPage = "01";
			if (product.isExchangeProduct()) {
				isExchangeProduct = true;
				setTitleText("兑兑乐详情");
				//找TextView 产品详情的 title设置文本
				((TextView) findViewById(R.id.textView_desc_goods_count))
				.setText("数量");
			}
				
			{
				productId = product.getId();
				spu = product.getSpu();
				// With an SPU the SKU is unknown until one is chosen; without one, the product id
				// is treated as the SKU id.
				if (StringUtil.isNotEmpty(spu)) {
					skuId = null;
				} else {
					skuId = productId;
				}

				productName = product.getName();
				imgUrl = product.getImgUrl();
				shopCode = product.getShopCode();
				shopName = product.getShopName();
				extraBean = product.getExtraBean();
				// Sale and cross-border flags come from the parcel's extra bean, with "1" meaning
				// on.
				if (extraBean!=null&&!TextUtils.isEmpty(extraBean.getActType())&&extraBean.getActType().equals("1")) {
					isSpecialSaleFlag = true;
				}
				if (extraBean!=null&&!TextUtils.isEmpty(extraBean.getIsCrossBorder())&&extraBean.getIsCrossBorder().equals("1")) {
					isForeignProduct = true;
				}
			}
		}
		
		{
			String temString = now.getStringExtra("isDDL");
			// Only isDDL "1" makes the product an exchange product; any other non-empty value
			// leaves the flag as it was.
			if (StringUtil.isNotEmpty(temString)) {
				String temp = now.getStringExtra("isDDL");
				if (TextUtils.isEmpty(temp)) {
					isExchangeProduct = false;
				} else if (temp.equalsIgnoreCase("1")) {

					isExchangeProduct = true;
					product.setIsExchanged("1");
				}
			}
		}
		{
			if (StringUtil.isNotEmpty(now.getStringExtra("prodId"))) {

				productId = now.getStringExtra("prodId");

				skuId = productId;

				product.setId(productId);
			}

			if (StringUtil.isNotEmpty(now.getStringExtra("proId"))) {

				productId = now.getStringExtra("proId");

				skuId = productId;

				product.setId(productId);
			}

			if (StringUtil.isNotEmpty(now.getStringExtra("spu"))) {
				isExchangeMode = true;

				skuId = null;
				spu = now.getStringExtra("spu");

				product.setId(spu);
				product.setSpu(spu);
			}

			if (StringUtil.isNotEmpty(now.getStringExtra("fromPage"))) {
				fromPage = now.getStringExtra("fromPage");
			}

			if (StringUtil.isNotEmpty(now.getStringExtra("prodName"))) {
				productName = now.getStringExtra("prodName");
				product.setName(productName);
			}
			if (StringUtil.isNotEmpty(now.getStringExtra("temnCode"))) {
				shopCode = now.getStringExtra("temnCode");
				product.setShopCode(shopCode);
			}
			if (StringUtil.isNotEmpty(now.getStringExtra("temnName"))) {
				shopName = now.getStringExtra("temnName");
				product.setShopName(shopName);
			}

			// The boolean extra is consulted only when the parcel has not already marked a special
			// sale.
			if (!isSpecialSaleFlag) {
				isSpecialSaleFlag = now.getBooleanExtra("isSpecialSale", false);
			}
			// A JSON "extra" string replaces the parcel's extra bean; the literal text "null" is
			// ignored. The cross-border flag can only be switched on here, never off.
			String tempString = now.getStringExtra("extra");
			if (StringUtil.isNotEmpty(tempString) && !tempString.equals("null")) {
				extraBean = Y_ActExtraBean.ObjectToBean(tempString);
				
				if (extraBean!=null&&!TextUtils.isEmpty(extraBean.getIsCrossBorder())&&extraBean.getIsCrossBorder().equals("1"))
					isForeignProduct = true;
				
			}
		}
		
		// First call, so this creates panelData.
		setupPanel(product);
		deliveryType = now.getIntExtra("delivery", 0);

		fromInputCodeActivity = now.getBooleanExtra("isFromInputCodeActivity", false);
		fromScanCodeActivity = now.getBooleanExtra("isFromScanCodeActivity", false);
		
		// Without a shop parcel, an empty shop carrying the product's shop code is used. With one,
		// its code and name override shopCode and shopName.
		if (shop == null) {
			shop = new Y_Shop();
			shop.setCode(product.getShopCode());
			
		} else {
			shopCode = shop.getCode();
			shopName = shop.getName();
		}
		panelData.setShop(shop);

		LogUtil.error("proId", "proId - " + productId + " ");
	}
	
	private void bindListeners() {

		addCartButton.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);

		goodsPager.setOnPageChangeListener(this);

		productInfoView.setOnTouchListener(this);

		// The brand image starts hidden.
		brandImage.setVisibility(View.GONE);
		findViewById(R.id._top_right_img_btn).setOnClickListener(this);
	}

	/**
	 * 图片资源检查
	 */
	final void refreshPagerAdapter() {
		// Sets the image adapter only once the cart bean holds a first product with a picture
		// list. refreshCart stores exactly one ProdBean, with a list from copyPicList, which is
		// never null.
		if (shopCarBean != null
				&& shopCarBean.getProdBeanlList().get(0) != null
				&& shopCarBean.getProdBeanlList().get(0).getTemnProdResBeanList() != null) {

			pagerAdapter = new ProductImagePagerAdapter(this, this);
			goodsPager.setAdapter(pagerAdapter);
		}
	}

	@Override
	public void onCountChanged(int count) {
		// A quantity change recalculates the displayed freight and tax for the new count.
		skuBlock.showFreight(count);
		skuBlock.showTexFee(count);
	}
	
	@Override
	public void onClick2() {
		// A shop whose termType is set and is not "1" links to its shop page; otherwise the brand
		// list page is used. Either link needs productDetail loaded.
		if (panelData.getShop().getTermType() != null
				&& !"1".equals(panelData.getShop().getTermType())) {
			shopInfoBlock.setLink(productDetail.getShopInfoUrl());
		} else {
			shopInfoBlock.setLink(productDetail.getBrandListUrl());
		}

		MotherShopHomeController.getInstance(context).clickAdvertisement(shopInfoBlock.getLink());
	}
	
	private void initViews() {
		verticalPager = (VerticalViewPager) findViewById(R.id.scrollView_container);
		// Must come first: it inflates productInfoView and detailPageView, which the lookups below
		// search.
		setupVerticalPager();
		productInfoView.setTitleTouchListener(onScrollListener);

		((TextView) productInfoView.findViewById(R.id.tv_crossborder_tip))
				.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		productInfoView.findViewById(R.id.tv_crossborder_tip).setOnClickListener(this);
		
		brandBlock = new ProductDetailBlock(detailPageView);
		
		brandImage = (ImageView) productInfoView.findViewById(R.id.image_brand);
		goodsPager = (ViewPager) productInfoView.findViewById(R.id.gallery_goods_image);

		commonInfoBlock = new ProductCommonInfoBlock(
				productInfoView.findViewById(R.id.layout_prod_common_info));
		shopInfoBlock = new ProductShopBlock(
				productInfoView.findViewById(R.id.i_prod_shopinfo));
		shopInfoBlock.setListener(this);

		buyNowButton = (Button) findViewById(R.id.bt_buy_now);
		exchangeButton = (Button) findViewById(R.id.btn_exchange_now);
		addCartButton = (Button) findViewById(R.id.bt_add_shopcar);

		imageContainer = (RelativeLayout) productInfoView
				.findViewById(R.id.relativeLayout_imageView);
		
		findViewById(R.id.i_product_botton)
		.setOnClickListener(this);

		topBar = findViewById(R.id.ll_top);
		// The top bar starts fully transparent; onScrollListener and the page listener raise its
		// alpha.
		topBar.getBackground().setAlpha(0);

		leftButton = findViewById(R.id._top_left_img_btn);
		rightButton = findViewById(R.id._top_right_img_btn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		shopCarButton = (ImageButton) findViewById(R.id.ib_shopcar);
		shopCarButton.setOnClickListener(this);

		titleLine = findViewById(R.id.title_line);
		titleLine.getBackground().setAlpha(0);

		shopCarCountView = (TextView) findViewById(R.id.tv_shopcar_count);

		loadingBar = (ProgressBar) findViewById(R.id.proBar_loading_detial);
		// Stays visible until the detail task's update hides it.
		loadingBar.setVisibility(View.VISIBLE);

		picDetailButton = productInfoView.findViewById(R.id.ll_show_picdetial);
		picDetailButton.setOnClickListener(this);
		
		LinearLayout couponLayout = (LinearLayout) productInfoView.findViewById(R.id.linearLayout_coupons);
		couponLayout.setOnClickListener(this);
		couponBlock = new ProductCouponBlock(couponLayout);
		
		buyAgainBlock = new BuyAgainRecommendBlock(detailPageView.findViewById(R.id.ll_buy_again));
		
		// Both the option selector and the quantity counter report back to this activity, through
		// onSkuPathSelected and onCountChanged.
		skuBlock = new ChooseSkuBlock(findViewById(R.id.ll_choose_sku));
		skuBlock.getSkuOptionsBlock().setListener(this);
		skuBlock.getAddMinusBlock().setListener(this);
		findViewById(R.id.bt_sure_buy).setOnClickListener(this);
		
	}

	

	private void setupVerticalPager() {
		verticalPager.getChildCount();
				
		// Two pages: index 0 is the product info, index 1 is the picture detail that
		// ll_show_picdetial jumps to.
		final List<View> viewList = new ArrayList<View>();
		productInfoView = (ScrollViewEffectInViewPage) getLayoutInflater().inflate(R.layout.layout_mothershop_goodsdetail_productinfo, null);
		viewList.add(productInfoView);
		detailPageView = getLayoutInflater().inflate(R.layout.mothershop_goods_picture_detial2_top, null);
		viewList.add(detailPageView);
		
		verticalPager.setAdapter(new ViewListPagerAdapter(this, viewList));
		verticalPager.setCurrentItem(0);
		verticalPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// On the last page the bar becomes opaque and the floating buttons lose their
				// backdrop; going back restores the transparent bar. mutate() keeps the alpha
				// change off other users of the same drawable.
				if(position == viewList.size()-1){
					topBar.getBackground().setAlpha(255);
					titleLine.getBackground().setAlpha(255);
					rightButton.getBackground().mutate().setAlpha(0);
					leftButton.getBackground().mutate().setAlpha(0);
				} else {
					topBar.getBackground().setAlpha(0);
					titleLine.getBackground().setAlpha(0);
					rightButton.getBackground().mutate().setAlpha(255);
					leftButton.getBackground().mutate().setAlpha(255);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	/** 标题栏状态变化时，标题栏完全不透明 */
	TitleChangeListener onCartChangedListener  = new TitleChangeListener() {
		
		@Override
		public void onTitleStateChanged(boolean isStockScreen) {
			// Only a false state forces the bar into the opaque look; true leaves it as it is.
			if (!isStockScreen) {
				topBar.getBackground().setAlpha(255);
				titleLine.getBackground().setAlpha(255);
				rightButton.getBackground().mutate().setAlpha(0);
				leftButton.getBackground().mutate().setAlpha(0);
			}
			
		}
	};

	/** 随滚动距离调整标题栏透明度 */
	TitleTouchListener onScrollListener  = new TitleTouchListener() {
		
		@Override
		@SuppressLint("NewApi")
		public void onScrolled(int scrollTop, int scrollLeft, boolean isFromScroller) {
			// A negative scrollLeft lets only scroller events move the offset. Otherwise a non-scroller
			// event stores a new base, and scroller events then add to that base, so the offset
			// carries on from where the touch scroll stopped.
			if (scrollLeft < 0) {
				if (isFromScroller) {
					headerOffset = scrollTop;
				}
			} else {
				if (!isFromScroller) {
					headerOffsetBase = scrollTop;
					headerOffset = headerOffsetBase;
				} else {
					headerOffset = headerOffsetBase + scrollTop;
				}
			}
			// Bar alpha is two thirds of the offset, and the button backdrops fade from 204 by the
			// same amount. Example: offset 150 gives bar 100 and buttons 104. At 306 the buttons
			// reach 0 (306*2/3 = 204). At 382 the bar is 254, and beyond that it is set to full
			// 255.
			if (Math.abs(headerOffset) <= 382) {
				titleLine.getBackground().setAlpha(Math.abs(headerOffset)*2/3);
				topBar.getBackground().setAlpha(Math.abs(headerOffset)*2/3);
				if (Math.abs(headerOffset) < 306) {
					rightButton.getBackground().mutate().setAlpha(204 - Math.abs(headerOffset)*2/3);
					leftButton.getBackground().mutate().setAlpha(204 - Math.abs(headerOffset)*2/3);
				} else {
					rightButton.getBackground().mutate().setAlpha(0);
					leftButton.getBackground().mutate().setAlpha(0);
				}
			} else {
				topBar.getBackground().setAlpha(255);
				titleLine.getBackground().setAlpha(255);
				rightButton.getBackground().mutate().setAlpha(0);
				leftButton.getBackground().mutate().setAlpha(0);
			}
			
		}
	};

	@SuppressWarnings("deprecation")
	private void resizeLayout(String type) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		screenWidth = DeviceInfo.getInstance(getApplicationContext())
				.getDisplayWidth();

		// Must follow the width lookup, since setImageHeight copies screenWidth. Example: a
		// 1080-pixel-wide display gives a 1080x1080 gallery.
		setImageHeight(type);

		params.width = screenWidth;
		params.height = imageHeight;

		goodsPager.setLayoutParams(params);
	}

	private void setImageHeight(String type) {
		// 图片设置成正方形
		imageHeight = screenWidth;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		/** 加入购物车 */
		case R.id.bt_add_shopcar:
			// Both purchase buttons send visitors to login; for members they open the SKU panel
			// and record which action the confirm button will take.
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
			} else {
				buyMode = MODE_VISIBLE;
				findViewById(R.id.ll_choose_sku).setVisibility(View.VISIBLE);
			}
			break;

		/** 立即购买 */
		case R.id.bt_buy_now:
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
			} else {
				buyMode = MODE_HIDDEN;
				findViewById(R.id.ll_choose_sku).setVisibility(View.VISIBLE);
			}
			break;

		case R.id.ib_shopcar:
			
			if(TextUtils.isEmpty(shopCode)){
				
			}
			
			if (app.isVisitor()) {
				app.goToLogin(this, null);
			} else {
				// The cart is shown as a web page at the mall's shopping-cart URL.
				startActivity(new Intent(getApplicationContext(), EventsDetailsActivity.class).putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl));
			}
			
			break;

		case R.id.bt_sure_buy:
			// Confirming closes the SKU panel and runs the action chosen by the button that opened
			// it.
			findViewById(R.id.ll_choose_sku).setVisibility(View.GONE);
			if (buyMode == MODE_HIDDEN) {
				buyNow();
			} else if (buyMode == MODE_VISIBLE) {
				addToCart();
			}
			break;

		case R.id.linearLayout_coupons:
			MotherShopHomeController.getInstance(context).clickAdvertisement(
					couponBlock.getLink());
			break;
			
		case R.id.image_brand:
			if (!TextUtils.isEmpty(brandUrl)) {
				Intent intent = UrlParser.getInstance(
						this.getApplicationContext()).parse(brandUrl,
						this.getApplication());
				if (intent != null) {
					startActivity(intent);
				} else {
					ToastUtil.showLongToast("链接地址不正确");
				}
			} else {
				ToastUtil.showLongToast("链接地址不正确");
			}

			break;
		case R.id.ll_show_picdetial:
				// Scrolls the vertical pager to the picture-detail page.
				verticalPager.setCurrentItem(1);
			break;
		case R.id.tv_crossborder_tip:
			MotherShopHomeController.getInstance(context).clickAdvertisement(
					"/html5/o2o/product3.2/cross_border_des.html");
			break;
		case R.id._top_left_img_btn:
			onLeftButtonClick();
			break;
		case R.id._top_right_img_btn:
			onRightButtonClick();
			break;

		default:
			break;

		}
		
	}

	/**
	 * Only acts on exchange products. Visitors are sent to login and come back here. Otherwise an
	 * order key is built, and a missing point total gives a data-lost message. With a network,
	 * CheckPointEnoughTask checks the user's points against that total under a progress dialog.
	 */
	private void checkExchange() {
		
		if(TextUtils.isEmpty(shopCode)){
			
		}
		if (isExchangeProduct) {
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(GoodsDetailActivity.this, null, GoodsDetailActivity.class,
						null);
				return;
			}
			if (panelData != null) {
				if (skuBlock.getAddMinusBlock() != null) {

					HtmlCouponOrderKeyData couponOrderKeyData = buildCouponOrderKey(panelData.getProduct());
					if (couponOrderKeyData == null
							|| StringUtil.isEmpty(couponOrderKeyData
									.getConsumePointsOfTheOrder())) {
						ToastUtil.showShortToast("页面数据丢失，请退出页面重试", getApplicationContext());
						return;
					} else {
						if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
							CheckPointEnoughReq req = new CheckPointEnoughReq();
							req.setExcProductPoint(couponOrderKeyData
									.getConsumePointsOfTheOrder());// 需要兑换的总金额
							CheckPointEnoughTask task = new CheckPointEnoughTask(
									GoodsDetailActivity.this, GoodsDetailActivity.this,
									couponOrderKeyData);
							task.displayProgressDialog(R.string.doing_req_message);
							task.execute(req);
						} else {
							ToastUtil.showShortToast(getApplicationContext()
													.getResources()
													.getString(
															R.string.check_network), getApplicationContext());
						}
					}
				}
			} else {
				ToastUtil.showShortToast("页面数据丢失，请退出页面重试", getApplicationContext());
			}
		}
	}

	private void addToCart() {
		
		if(TextUtils.isEmpty(shopCode)){
			
		}
		// A SKU must be chosen first; skuId is null while the selected options match several SKUs.
		if (TextUtils.isEmpty(skuId)) {
			ToastUtil.showShortToast("请先选择商品属性");
		} else {
			if (app.isVisitor()) {
				app.goToLogin(this, null);
			} else {
				// Cross-border products are refused when either the unit price or unit price times
				// quantity exceeds 1000. Example: 400 x 3 = 1200 is refused, with the same message
				// as for a unit price over 1000.
				if (panelData.getProduct().isForeignProduct()
						&& panelData.getProduct().getPrice() > 1000d)
					ToastUtil.showLongToast("跨境购商品单价大于1000不能加入购物车");
				else if (panelData.getProduct().isForeignProduct()
						&& panelData.getProduct().getPrice() * skuBlock.getAddMinusBlock().getCount() > 1000d)
					ToastUtil.showLongToast("跨境购商品单价大于1000不能加入购物车");
				else {
					// Rebuilds the cart bean without touching the image pager, then queues the add
					// request.
					refreshCart(true);
					initCartAnimation();
					taskQueue.execute(addCartTask);
				}
			}
		}
	}

	/**
	 * 点击立即购买
	 */
	private void buyNow() {
		// The flag blocks a second tap while this call is running.
		if (isBuying)
			return;
		isBuying = true;

		if (isExchangeProduct) {
			checkExchange();
			isBuying = false;
		} else {
			if (TextUtils.isEmpty(skuId)) {
				ToastUtil.showShortToast("请先选择商品属性");
				isBuying = false;
			} else {
				// buildShop and the count update below read shopCarBean, so without it nothing
				// happens.
				if (shopCarBean == null || shopCarBean.getProdBeanlList().size() < 1) {
					isBuying = false;
					return;
				}
				
				if(TextUtils.isEmpty(shopCode)){
					
				}

				if (app.isVisitor()) {
					app.goToLogin(this, null);
				} else {
					// 检测网络
					if (NetworkUtil.isNetworkAvailable(app)) {
						// 检测是否有收货地址
						if (UserInfo.getInstance(app)
								.getHasDeliverAddress() != null
								&& UserInfo.getInstance(app)
										.getHasDeliverAddress().equals("0")) {
							isBuying = false;
							startActivityForResult(new Intent(
									getApplicationContext(),
									AddOrEditAddressActivity.class), 1000);
							return;
						}

						Intent intent = new Intent(getApplicationContext(),
								SubmitOrderActivityNew.class);
						// These global flags tell the order screen it was reached by buy now, not
						// from the cart.
						AppConstants.FROM_NOWBUY_TO_SUMITORDER = true;
						AppConstants.FROM_SHOPCAR_TO_SUMITORDER = false;
						shopCarBean.getProdBeanlList().get(0).setProdCount(skuBlock.getAddMinusBlock().getCount());

						// The order screen receives a one-shop, one-product list built from the
						// cart bean and the bound product.
						ArrayList<Y_ShopCar_new> list = new ArrayList<Y_ShopCar_new>();
						Y_ShopCar_new new1 = new Y_ShopCar_new();
						new1.setShop(buildShop());

						List<Y_Product> products = new ArrayList<Y_Product>();
						products.add(buildProduct());
						new1.setPackets(products);

						list.add(new1);

						intent.putExtra("Y_ShopCar_new", list);
						startActivity(intent);
					} else {
						ToastUtil.showShortToast(getResources().getString(R.string.check_network), app);

					}
				}
				isBuying = false;
			}
		}
	}

	/**
	 * 更新购物车
	 * 
	 * @param count
	 */
	final void updateShopCarBadge(int count) {
		// The passed count is used only to initialise a stored total of 0; the badge shows the
		// stored total. Example: 120 shows "99+" in smaller text, 5 shows "5", and 0 hides the
		// badge.
		int total = UserInfo.getInstance(getApplicationContext()).getShopCarNum(null);
		if (total == 0)
			UserInfo.getInstance(getApplicationContext()).initShopCarNum(count);
		if (total > 0) {
			shopCarCountView.setVisibility(View.VISIBLE);
			if (total > MAX_SHOP_CAR_BADGE) {
				onShopCarBadgeOverflow();
				shopCarCountView.setText(MAX_SHOP_CAR_BADGE + "+");
			} else
				shopCarCountView.setText("" + total);
		}else{
			shopCarCountView.setVisibility(View.GONE);
		}
	}
	
	/** 生成兑换订单数据 */
	private HtmlCouponOrderKeyData buildCouponOrderKey(Y_Product product) {
		// Returns null when there is no product or it has no consume point, which checkExchange
		// treats as lost data. Example: consume point 500 and quantity 2 give a point total of
		// "1000".
		HtmlCouponOrderKeyData couponOrderKeyData = null;
		
		List<String> deliveryTypeList = null;

		List<HtmlProductBean> products = null;

		if (product != null) {

			products = new ArrayList<HtmlProductBean>();
			HtmlProductBean bean = HtmlProductBean.createFromProd(product);
			// Price is zeroed because the order is paid in points; the quantity is taken from the
			// SKU panel and also stored on the product.
			bean.setPrice(0 + "");
			int prodNum = skuBlock.getAddMinusBlock().getCount();
			bean.setProdNum(prodNum + "");
			product.setBuyAmount(prodNum);
			Y_Shop shop = null;
			if (null != panelData) {
				shop = panelData.getShop();
				if (null != shop) {
					bean.setTemn(HtmlStoreInfo.createFromShop(shop));
				}
			}
			products.add(bean);

			// A single pay type from code "3", mapped through PayTypes, and a single delivery
			// entry are sent with the order.
			String payType = "3";

			payType = PayTypes.getPayType(payType).toString();
			List<String> payTypeList = new ArrayList<String>();
			payTypeList.add(payType);

			deliveryTypeList = new ArrayList<String>();
			String deliTypeNameStr = "0:自提";
			deliveryTypeList.add(deliTypeNameStr);

			if (product != null && !TextUtils.isEmpty(product.getConsumePoint())) {
				couponOrderKeyData = new HtmlCouponOrderKeyData();

				couponOrderKeyData.setPayTypes(payTypeList);
				couponOrderKeyData.setDeliveryTypes(deliveryTypeList);
				couponOrderKeyData.setTemnProdResBeanList(products);
				couponOrderKeyData.setTypeCode("2");
				String consumePoints = String
						.valueOf(Integer.parseInt(product.getConsumePoint())
								* prodNum);
				couponOrderKeyData.setConsumePointsOfTheOrder(consumePoints);
			}
		}
		return couponOrderKeyData;
	}
	
	@Override
	protected void onDestroy() {
		// Clears cached lists, releases the brand block's web views and stops the sale countdown.
		super.onDestroy();
		
		if(loadingBar != null)
			loadingBar.setVisibility(View.GONE);
		
		if(pageDots != null && !pageDots.isEmpty())
			pageDots.clear();
		
		if(picList != null && !picList.isEmpty())
			picList.clear();

		if (brandBlock != null) {
			brandBlock.releaseWebViews();
		}
		if (commonInfoBlock != null) {
			commonInfoBlock.stopCountdown();
		}
	}

	@Override
	public void onBackPressed() {
		// An open SKU panel is closed first. Otherwise, a page reached from manual entry or the
		// scanner reopens that screen with the same scan type (default MODE_BARCODE_4) before
		// finishing.
		if (findViewById(R.id.ll_choose_sku).getVisibility() == View.VISIBLE) {
			findViewById(R.id.ll_choose_sku).setVisibility(View.GONE);
		} else {
			if(fromInputCodeActivity){
				int mode = getIntent() != null ? getIntent().getIntExtra(CaptureActivity.EXTRA_SCAN_TYPE,
								InputScanCodeManuallyActivity.MODE_BARCODE_4) : InputScanCodeManuallyActivity.MODE_BARCODE_4;
				startActivity(new Intent(this, InputScanCodeManuallyActivity.class).putExtra(
						CaptureActivity.EXTRA_SCAN_TYPE,
                        mode));
			}else if(fromScanCodeActivity){
				int mode = getIntent() != null ? getIntent().getIntExtra(CaptureActivity.EXTRA_SCAN_TYPE,
						InputScanCodeManuallyActivity.MODE_BARCODE_4) : InputScanCodeManuallyActivity.MODE_BARCODE_4;
				startActivity(new Intent(this, CaptureActivity.class).putExtra(
						CaptureActivity.EXTRA_SCAN_TYPE,
                        mode));
			}
			finish();
		}
	}
	/** 标题左按钮 */
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		
		if(TextUtils.isEmpty(shopCode)){
			
		}
		
		onBackPressed();
	}

	/** 标题右按钮：分享 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		
		// The stored "ipType" setting picks which host the shared link points to.
		int ipType = SharedPrefsUtils.getCommonInt("ipType", getApplicationContext());

		String host = ipType == 0 ? "http://www.shop.example/"
				: ipType == 2 ? "http://www.shop.example/" : "http://wx.shop.example/";
		
		// The shared link carries the shop code (empty when none), the SPU and the URI-encoded
		// extra JSON.
		String temnCodeStr = TextUtils.isEmpty(shopCode) ? "" : shopCode;
		String webUrl = host
				+ "wmall/o2o/product4.2/products_detail_v4.2.html?"
				+ "termnCode=" 
				+ temnCodeStr
				+ "&prodId=" + spu
				+ "&extra="
				+ Uri.encode(GsonUtils.toJsonExposed(panelData.getProduct().getExtra()));

		// Two share entries, for chat and for the friends feed, both titled with the product name
		// and the ad word, with the SKU thumbnail as the image.
		ShareMessageBean bean = new ShareMessageBean();
		List<SharePlatformsBean> list = new ArrayList<SharePlatformsBean>();
		SharePlatformsBean shareWEIXIN = new SharePlatformsBean();
		shareWEIXIN.setType("WEIXIN");
		shareWEIXIN.setTitle(panelData.getProduct().getName());
		shareWEIXIN.setContent(panelData.getProduct().getAdWord());
		list.add(shareWEIXIN);

		SharePlatformsBean shareWeiXinFriendSpace = new SharePlatformsBean();
		shareWeiXinFriendSpace.setType("WeiXinFriendSpace");
		shareWeiXinFriendSpace.setTitle(panelData.getProduct().getName());
		shareWeiXinFriendSpace.setContent(panelData.getProduct().getAdWord());
		list.add(shareWeiXinFriendSpace);

		bean.setList(list);
		bean.setWebUrl(webUrl);
		bean.setImageUrl(imgUrl);

		new ShareController().share((Activity) context, bean);
	}
	
	public void loadImage(final ImageView imageView, final String url) {
		// The first Runnable fills imgCache from the cache table, and the second displays whatever
		// URL the record now holds.
		final ComImgCacheTable imgCache = new ComImgCacheTable();

		new AsyncDialog(this)
				.runAsync(new Runnable() {

					@Override
					public void run() {
						ImageCacheDao.getInstance(GoodsDetailActivity.this).fillRecordFromCache(
								url, imgCache);
					}
				}, new Runnable() {

					@Override
					public void run() {
						BasicApplication.imageLoader.displayImage(imgCache.getImgUrl(),
								imageView, BasicApplication.options_img_default_100);
					}

				}, R.string.glb_message_auto_loading2);
	}

	/** 刷新购物车 */
	private void refreshCart(boolean isForShopCar) {

		// Rebuilds the cart bean from the current fields, with exactly one product of count 1;
		// buyNow sets the real quantity later. price and suggestPrice must already be numeric
		// strings.
		shopCarBean = new ShopCarBean();
		ProdBean prodBean = new ProdBean();

		prodBean.setProdCount(1);

		prodBean.setProdDesc(prdDesc);
		if (productDetail != null) {
			prodBean.setPrdType(productDetail.getPrdType());
		}
		prodBean.setPrice(Double.valueOf(price));
		prodBean.setSuggestPrice(Double.valueOf(suggestPrice));
		prodBean.setProdName(productName);
		prodBean.setProdId(productId);
		prodBean.setTemnProdResBeanList(copyPicList(picList));
		
		// Shop details come from panelData when it has a shop; otherwise the loose fields are
		// used, and only that branch sets the delivery type.
		if (panelData != null && panelData.getShop() != null) {
			shopCarBean.setTemnCode(panelData.getShop().getCode());
			shopCarBean.setTemnName(panelData.getShop().getName());
			shopCarBean.setTemnPhone(panelData.getShop().getPhone());
			shopCarBean.setTemnAddress(shopAddress);
		}else{
			shopCarBean.setTemnCode(shopCode);
			shopCarBean.setTemnName(shopName);
			shopCarBean.setTemnPhone(shopPhone);
			shopCarBean.setTemnAddress(shopAddress);
			shopCarBean.setDelivery(deliveryType);
		}

		/** 限购数量 */
		prodBean.setLimitNum(limitNum + "");
		/** 超过限购数量后的提示 */
		prodBean.setLimitTips(limitTips + "");

		List<ProdBean> prodList = new ArrayList<ProdBean>();
		prodList.add(prodBean);

		shopCarBean.setProdBeanlList(prodList);

		// A cart-only rebuild skips the image pager refresh.
		if (!isForShopCar) {
			refreshPagerAdapter();
		}
	}
	
	private Y_Shop buildShop() {
		// Writes the cart bean's shop values into panelData's own shop object, not a new one, and
		// keeps only the detailed address line.
		Y_Shop shop = panelData.getShop();
		if(shop == null)
			shop = new Y_Shop();
		shop.setCode(shopCarBean.getTemnCode());
		shop.setName(shopCarBean.getTemnName());
		shop.setPhone(shopCarBean.getTemnPhone());
		Y_Address addr = new Y_Address();
		addr.setDetailed(shopCarBean.getTemnAddress());
		shop.setAddress(addr);
		shop.setDelivery(shopCarBean.getDeliveryList());
		return shop;
	}
	
	private Y_Product buildProduct() {
		// Starts from the product bound in the info block, then adds quantity, buyable "1", the
		// selected option names and the extra data the order screen needs.
		Y_Product product = Y_Product.objectToBean(commonInfoBlock.getProduct());
		product.setBuyAmount(skuBlock.getAddMinusBlock().getCount());
		product.setIsBuyable("1");
		product.setModel(skuBlock.getSkuOptionsBlock().getSelectedValueNames());
		product.setExtraBean(commonInfoBlock.getProduct().getExtraBean());
		product.setExtra(commonInfoBlock.getProduct().getExtra());

		return product;
	}
	
	
	/*** 复制图片列表 */
	private List<ProdPicBean> copyPicList(List<ProdPicBean> pic) {
		// Each copy keeps only the large and small image URLs; a null list yields an empty list.
		List<ProdPicBean> list = new ArrayList<ProdPicBean>();
		if (pic != null) {
			for (ProdPicBean prdPicBean : pic) {
				ProdPicBean prdPic = new ProdPicBean();
				prdPic.setImgUrl(prdPicBean.getImgUrl());
				prdPic.setSmlImgUrl(prdPicBean.getSmlImgUrl());
				list.add(prdPic);
			}
		}
		return list;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();

		if(TextUtils.isEmpty(shopCode)){
			
		}
		
		if (isExchangeMode) {
		}
		// Passing 0 means the badge simply reflects the stored cart total each time the page
		// returns.
		updateShopCarBadge(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public int getShopCarCount() {
		// Sums the buy amounts across the stored cart list.
		return CartHelper.getTotalBuyAmount(UserInfo.getInstance(getApplicationContext()).getShopCarBeanList());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onScrollChanged() {
		
	}

	/** onTouchListener */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the scroll view still handles the touch itself.
		scrollY = v.getScrollY();
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Resets every dot, then highlights the one at the selected index.
		for (int i = 0; i < pageDots.size(); i++) {
			pageDots.get(i).setBackgroundResource(R.drawable.index_page_point);
		}
		pageDots.get(position)
				.setBackgroundResource(R.drawable.index_page_point_selected);
	}
	
	private void setupPanel(Y_Product product) {
		// After the first call, only the product is swapped, so the shop and chat panel already on
		// panelData are kept.
		if (panelData == null) {
			panelData = new GoodsDetailData(this, product);
		} else {
			panelData.setProduct(product);
		}
	}

	@Override
	public void onSkuPathSelected(String formattedSkuPath) {
		// When the selected options narrow to exactly one SKU, its data rebuilds the product and
		// refreshes every block. Otherwise skuId is cleared and the product-level data returns.
		// Example: picking a colour while two sizes remain gives two matches, so cart and buy ask
		// for attributes again.
		skuBlock.getSkuOptionsBlock().refreshOptions(formattedSkuPath);
		List<PrdDetailBeanRes.SkuDetailResBean> skuDetailList = skuBlock.getSkuOptionsBlock().getMatchedSku();
		// 选中的规格对应到唯一的商品时，更新商品信息
		if (skuDetailList != null && skuDetailList.size() == 1) {
			PrdDetailBeanRes.SkuDetailResBean prd = skuDetailList.get(0);
			if (StringUtil.isNotEmpty(prd.getStock())) {
				stock = Integer.valueOf(prd.getStock());
			}
			if (StringUtil.isNotEmpty(prd.getLimitNum())) {
				limitNum = Integer.valueOf(prd.getLimitNum());
				limitTips = String.valueOf(prd.getLimitTips());
			}

			Y_Product product = new Y_Product();
			
			skuId = prd.getSku();

			productId = skuId;

			product.setId(skuId);
			product.setSpu(spu);

			// The SKU's own shop code wins; otherwise the page's shopCode is used.
			if (StringUtil.isNotEmpty(prd.getTermCode()))
				product.setShopCode(prd.getTermCode());
			else {
				product.setShopCode(shopCode);
			}

			productName = prd.getSkuName();

			product.setName(productName);

			prdDesc = productDetail.getPrdDesc();
			product.setDesc(prdDesc);

			price = prd.getPrice();

			product.setPrice(Double.parseDouble(price));

			suggestPrice = prd.getSuggestPrice();

			// The thumbnail comes from the matched SKU's first image, when it has one.
			if (prd.getSkuImgList() != null && !prd.getSkuImgList().isEmpty()) {
				imgUrl = prd.getSkuImgList().get(0).getSmlImgUrl();
			}
			product.setSuggestPrice(Double.parseDouble(suggestPrice));
			product.setPrdType(productDetail.getPrdType());
			product.setPriceType(prd.getPriceType());
			product.setPriceTypeDesc(prd.getPriceTypeDesc());
			product.setObtainPoint(prd.getObtainPoint());
			product.setStock(stock);
			product.setConsumePoint(prd.getExchangePoint());
			product.setImages(Y_ImagePair.createFromBean(copyPicList(prd
					.getSkuImgList())));
			product.setLimitNum(limitNum);
			product.setLimitTips(limitTips);
			product.setPrdCompentUrl(productDetail.getPrdCompentUrl());
			product.setBrandId(productDetail.getBrandId());
			product.setBrandName(productDetail.getBrandName());
			product.setContent(productDetail.getContent());

			HashMap<String, String> extra = prd.getExtraRes();
			product.setExtra(extra);
			product.setAdWord(prd.getAdWord());
			product.setMinFreeTaxPrice(prd.getMinFreeTaxPrice());
			product.setTaxRate(prd.getTaxRate());
			product.setMaxBuyPrice(prd.getMaxBuyPrice());
			extraBean = product.getExtraBean();

			// The countdown is rebound only for a sale product whose countdown is not already
			// running.
			if (product.isSpecialSalesProduct() && !commonInfoBlock.isCountdownRunning()) {
				commonInfoBlock.stopCountdown();
				commonInfoBlock.bindData(product);
			}
			
			// Cross-border takes precedence; the sale badge shows only for non-cross-border sale
			// products, which also get their status button.
			if (product.isForeignProduct()) {
				findViewById(R.id.ll_crossborder_logo).setVisibility(
						View.VISIBLE);
			} else if (product.isSpecialSalesProduct()) {
				if(!isForeignProduct){
					findViewById(R.id.ll_temai_logo).setVisibility(
							View.VISIBLE);
					showActivityStatus(product);
				}else{
					findViewById(R.id.ll_temai_logo).setVisibility(
							View.GONE);
				}
			} else{
				findViewById(R.id.ll_temai_logo).setVisibility(
						View.GONE);
			}
			// 规格改变时，重新设置商品的图片区域
			picList = prd.getSkuImgList();
			//重新设置对应当前规格的ShopCar bean 内的商品数据信息
			refreshCart(false);
			if (!picList.isEmpty()
					&& !TextUtils.isEmpty(picList.get(0).getSmlImgUrl())) {
				product.setImgUrl(picList.get(0).getSmlImgUrl());
			}
			
			skuBlock.bindData(product);
			// Exchange products show the point cost in the SKU panel.
			if (isExchangeProduct) {
				skuBlock.showConsumePoint();
			}
			
			skuBlock.setFreight(freCondition, freight);
			commonInfoBlock.bindData(product);
			// The panel product and the chat panel switch to the new SKU. The coupon block rebinds
			// to the new skuId from the list it already holds, without a new request.
			setupPanel(product);
			updateChatPanel();
			couponBlock.bindData(skuId);
		} else {
			// No single SKU: skuId is cleared and the info and brand blocks go back to the
			// product-level name, price and points from productDetail.
			skuId = null;
			Y_Product product = Y_Product.objectToBean(commonInfoBlock.getProduct());
			product.setName(productDetail.getPrdName());
			product.setDesc(productDetail.getPrdDesc());
			product.setPrice(Double.valueOf(productDetail.getPrice()));
			product.setSuggestPrice(Double.valueOf(productDetail
					.getSuggestPrice()));
			product.setObtainPoint(productDetail.getObtainPoint());
			//设置宣传语
			product.setAdWord(productDetail.getAdWord());
			commonInfoBlock.bindData(product);
			brandBlock.bindData(product);
		}
	}

	private void showActivityStatus(Y_Product product) {
		// actStatus "1" shows a not-started label. If the countdown is still running and the
		// status is not "3", only shiftStatus "0" changes the button, to an off-shelf label.
		// Otherwise the sale is shown as ended.
		if (product.getExtra() != null
				&& "1".equals(product.getExtraBean().getActStatus())) {
			showButtonText("即将开始");
		} else {
			if ((!commonInfoBlock.isCountdownFinished())
					&& (product.getExtra() == null || !"3"
							.equals(product.getExtraBean().getActStatus()))) { 
				String shiftStatus = productDetail.getShiftStatus();
				if (StringUtil.isNotEmpty(shiftStatus)) {
					if (shiftStatus.equals("0")) {
						showButtonText("已下架");
					} 
				}
			} else {
				showButtonText("已结束");
			}
		}
	}

	/**
	 * 客服按钮
	 */
	final void showCustomerService() {

		// Reveals the chat button. A tap shows the spinner and queues serviceTask, whose update
		// hides the spinner and opens the chat.
		serviceButton = findViewById(R.id.btn_customer_service);

		serviceButton.setVisibility(View.VISIBLE);

		serviceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingBar.setVisibility(View.VISIBLE);
				taskQueue.execute(serviceTask);
			}
		});
	}
	
	/**
	 * 打开会话.
	 */
	private void openChat(final Info4ChatPanel panel) {
		// Visitors go to login. Without a product id it returns silently, and without a chat
		// account it shows a maintenance message. Without a chat user it sends the user to login
		// with NavigatorHomeActivity as the target.
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(this, null);
		} else {
			if (TextUtils.isEmpty(panel.getProID())) {
				return;
			}
			
			if (panel == null || TextUtils.isEmpty(panel.getChatAccoutId())) {
				ToastUtil.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");
				return;
			}

			if (TextUtils.isEmpty(BasicApplication.getInstance().getChatUser())) {
				BasicApplication.getInstance().goToLogin(this, null,NavigatorHomeActivity.class, null);
				return;
			}
			boolean enabled = false;
			try {
			    // Any exception from the chat SDK leaves enabled false, so it is treated as not
			    // connected.
			    enabled = EMChat.getInstance().isLoggedIn() && com.easemob.chat.EMChatManager.getInstance().isConnected();
			} catch (Exception e) {
			}
			if (!enabled) {
				ToastUtil.showLongToast("登录聊天服务器失败，请重试!");
				return;
			}else{
				Intent intent = new Intent(context, Mama100ChatActivity.class);
				// The chat screen gets the shop's account id as "msg_from" and the whole panel,
				// product fields included, as "info".
				intent.putExtra("msg_from", panel.getChatAccoutId());
				intent.putExtra("info", panel);
				context.startActivity(intent);
				if (isSpecialSaleFlag) {
				}
				
			}
		}
	}

}
