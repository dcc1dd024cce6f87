/*
 * Shows a product's picture-and-text detail page in a WebView and lets the user buy it at once or
 * add it to the cart. onCreate binds the views and reads the product, cart bean, detail path and
 * image URL from the launching Intent. It then sets up the WebView, changes the bottom bar for
 * out-of-stock or points-exchange products, and loads the base HTTP URL plus the detail path. In
 * onClick, buy now passes the product and cart bean to NowBuyActivity. Join cart raises the
 * quantity of the matching entry that cartProduct finds in the user's stored cart, or else adds a
 * new entry through CartHelper. The cart badge is refreshed on resume and after each join-cart
 * tap.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.asynctask.AsyncDialog;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 商品详情(图文详情)
 * @ClassName: GoodsPictureDetailActivity 
 */
public class GoodsPictureDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 商品数量最大限制
	 */
	public static final int goodsCountMax = 99;

	/**
	 * 商品ID
	 */
	private String goodsId;
	private String proId;
	/**
	 * 配送地址
	 */
	private AddConfRecptAddrRes addConfRecptAddrRes;

	/** 加入购物车按钮 */
	private Button button_join_car;
	/** 立即购买按钮 */
	private Button button_buy_now;
	/** WebView加载进度条 */
	private ProgressBar proBar_loading;
	/** 图文详情地址 */
	private String prodIndcUrl;
	/** 图片地址 */
	private String smallImageUrl;
	/** 商品 */
	private Y_Product product;
	/** 购物车ASHOPCARBEAN */
	private ShopCarBean shopCarBeanCurrent;
	/** WebView对象 */
	private WebView webV_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mothershop_goods_picture_detail);
		setTitleText("商品详情");

		// Views must be bound before the listeners and WebView settings use them, and the intent
		// data must be read before the product checks below.
		findViewById();
		setListener();
		setGetIntentData();
		setWebViewConfigs();
		// A product from a shop (non-empty shop code) with stock of 0 or less gets greyed,
		// unclickable buttons; the bottom bar then takes this as its click listener, and onClick
		// has no case for its id, so taps there do nothing.
		if(!TextUtils.isEmpty(product.getShopCode()) && product.getStock() <= 0){
			findViewById(R.id.linearLayout_bottom).setOnClickListener(this);
			button_buy_now.setTextColor(Color.WHITE);
			button_buy_now.setClickable(false);
			button_join_car.setClickable(false);
			button_buy_now.setBackgroundResource(R.color.b2_new);
			button_join_car.setBackgroundResource(R.color.b2_new);
		}
		// Points-exchange products have no buy bar, so the bar is hidden and the WebView is made
		// to fill its parent.
		if(product.isExchangeProduct()){//积分换物
			findViewById(R.id.linearLayout_bottom).setVisibility(View.GONE);
			webV_content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		}
		AsynQueReqHTMLTaskExcutr();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the WebView to null makes the pending load in AsynQueReqHTMLTaskExcutr skip it
		// if that load runs after the activity is destroyed.
		if (webV_content != null) {
			webV_content.clearCache(true);
			webV_content = null;
		}
	}

	/**
	 * 设置按钮点击监听
	 */
	private void setListener() {
		button_buy_now.setOnClickListener(this);
		button_join_car.setOnClickListener(this);
	}

	/** 获取传入的参数 */
	private void setGetIntentData() {
		Intent intent = getIntent();
		// Each field keeps its previous value when its extra is absent.
		if (intent.getStringExtra("proId") != null) {
			proId = intent.getStringExtra("proId");
		}
		if (intent.getStringExtra("prodIndcUrl") != null) {
			prodIndcUrl = intent.getStringExtra("prodIndcUrl");
		}
		if (intent.getSerializableExtra("shopCarBeanCurrent") != null) {
			shopCarBeanCurrent = (ShopCarBean) intent
					.getSerializableExtra("shopCarBeanCurrent");
		}
		if (intent.getSerializableExtra("smallImageUrl") != null) {
			smallImageUrl = intent.getStringExtra("smallImageUrl");
		}
		if (intent.getParcelableExtra("Y_PRODUCT") != null) {
			product = intent.getParcelableExtra("Y_PRODUCT");
		}
	}

	/** 异步执行访问HTML */
	private void AsynQueReqHTMLTaskExcutr() {
		// Nothing is loaded when no detail path came with the intent; the page address is the
		// application's base HTTP URL followed by prodIndcUrl, which the first Runnable only logs
		// and the second loads.
		if (prodIndcUrl != null) {
			new AsyncDialog(this).runAsync(new Runnable() {
				@Override
				public void run() {
					LogUtil.info("devuser", "detialurl == "
							+ BasicApplication.getInstance().getHttpUrl()
							+ prodIndcUrl);
				}
			}, new Runnable() {
				@Override
				public void run() {
					if (webV_content != null) {
						webV_content.loadUrl(BasicApplication.getInstance().getHttpUrl()
								+ prodIndcUrl);
					}
				}

			}, R.string.glb_message_auto_loading2);
		}
	}

	/**
	 * 设置WebView的配置
	 */
	@SuppressLint({ "ResourceAsColor", "SetJavaScriptEnabled" })
	private void setWebViewConfigs() {

		webV_content.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webV_content.setScrollbarFadingEnabled(false);
		webV_content.setBackgroundColor(Color.TRANSPARENT);
		webV_content.setVerticalScrollBarEnabled(false);
		webV_content.setEnabled(false);
		// 清除缓存
		webV_content.clearCache(true);
		// 设置支持JavaScript
		webV_content.getSettings().setJavaScriptEnabled(true);
		webV_content.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				// The progress bar is hidden once loading reaches 60 percent rather than 100, and
				// the finishing check keeps this callback from touching the views of a closing
				// activity.
				if (!isFinishing()) { // 不判空报异常
					if (newProgress >= 60 && proBar_loading != null) {// 进度达到60%即去掉ProgressBar
						proBar_loading.setVisibility(View.GONE);
					}
				}
			}
		});
		// Loading the URL in the same view and returning true keeps link navigation inside this
		// WebView instead of handing it to another app.
		webV_content.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 使用当前webview加载http连接
				view.loadUrl(url);
				// 表示我已经处理过了
				return true;
			}
		});
	}

	private void findViewById() {
		button_join_car = (Button) findViewById(R.id.button_join_car);
		button_buy_now = (Button) findViewById(R.id.button_buy_now);
		proBar_loading = (ProgressBar) findViewById(R.id.proBar_loading);
		webV_content = (WebView) findViewById(R.id.webView_picture_detail);
		webV_content.setHorizontalScrollBarEnabled(false);// 去掉右下角的滚动条

	}

	public void goToShopCart() {
		Intent intent = new Intent(this, ShopCarActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageView_shopcar:
			// Visitors are sent to login instead of the cart.
			if (app.isVisitor()) {
				app.goToLogin(this, null);
			} else {
				goToShopCart();
			}
			break;
		case R.id.button_buy_now:
			// Buy now does nothing unless the product, the cart bean and at least one product in
			// that bean were passed in.
			if (product != null) {
				if (shopCarBeanCurrent != null) {
					if (shopCarBeanCurrent.getProdBeanlList().size() >= 1) {
						StatisticsUtil.addPV(this, "020401");
						Intent buy_now_intent = new Intent(this,
								NowBuyActivity.class);
						buy_now_intent.putExtra("Y_PRODUCT", product);
						buy_now_intent.putExtra("shopCarBeanCurrent",
								shopCarBeanCurrent);
						startActivity(buy_now_intent);
					}
				}

			}

			break;
		case R.id.button_join_car:
			// The page view is counted on every tap, even when nothing is added.
			StatisticsUtil.addPV(this, "020402");
			if (shopCarBeanCurrent != null && shopCarBeanCurrent.getProdBeanlList() != null
					&& shopCarBeanCurrent.getProdBeanlList().size() >= 1
					&& shopCarBeanCurrent.getProdBeanlList().get(0) != null) {
				// The first product in the bean identifies the goods; if the cart already holds it
				// under the same shop code, only its quantity rises, otherwise a new entry with
				// amount 1 is added.
				if (isExistProduct(shopCarBeanCurrent.getProdBeanlList().get(0)
						.getProdId(), shopCarBeanCurrent.getTemnCode())) {
					addProductCount(shopCarBeanCurrent.getProdBeanlList()
							.get(0).getProdId(), shopCarBeanCurrent
							.getTemnCode());
				} else {
					// the cart holds the product under its shop (Y_ShopCar_new), one item
					Y_Shop shop = null;
					// An empty shop code leaves shop null, which matches the empty-code (official
					// store) entries in cartProduct.
					if (!TextUtils.isEmpty(shopCarBeanCurrent.getTemnCode())) {
						shop = new Y_Shop();
						shop.setCode(shopCarBeanCurrent.getTemnCode());
						shop.setName(shopCarBeanCurrent.getTemnName());
						shop.setPhone(shopCarBeanCurrent.getTemnPhone());
					}
					product.setBuyAmount(1);
					CartHelper.addProduct(shop, product, this);
					ToastUtil.showLongToast("加入了购物车");
				}
				animationParabola2(smallImageUrl, 0);
			}
			// The badge is refreshed whether or not anything was added.
			setShopCarVisable();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		setShopCarVisable();
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		StatisticsUtil.addPV(this, "020311");
		onBackPressed();
	}

	/** The title bar's cart icon and its count follow the cart. */
	private void setShopCarVisable() {
		refreshShopCarBadge();
	}

	/** The goods "fly" into the cart: the cart icon in the title bar bounces once. */
	private void animationParabola2(String imageUrl, int from) {
		View cart = findViewById(R.id.imageView_shopcar);
		if (cart != null && cart.getVisibility() == View.VISIBLE) {
			// Scales the icon from 1 to 1.3 about its centre; with one reversed repeat it grows
			// for 200 ms and shrinks back for 200 ms, 400 ms in all.
			android.view.animation.ScaleAnimation bounce = new android.view.animation.ScaleAnimation(1f, 1.3f, 1f, 1.3f,
					android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
			bounce.setDuration(200);
			bounce.setRepeatCount(1);
			bounce.setRepeatMode(android.view.animation.Animation.REVERSE);
			cart.startAnimation(bounce);
		}
	}

	/** The cart entry (shop code, product id) of the product, or null. An empty code is the official store. */
	private Y_Product cartProduct(String proId, String temnCode) {
		List<Y_ShopCar_new> slist = UserInfo.getInstance(getApplicationContext()).getShopCarBeanList();
		for (Y_ShopCar_new car : slist) {
			// A null shop, a null code and a null temnCode all compare as the empty string, so a
			// lookup with no shop code matches official-store entries; for example temnCode null
			// and a cart entry with no shop both give "" and match.
			String code = car.getShop() == null || car.getShop().getCode() == null ? "" : car.getShop().getCode();
			if (!code.equals(temnCode == null ? "" : temnCode) || car.getPackets() == null) {
				continue;
			}
			// Returns the first product whose id equals proId, so a later duplicate in the list is
			// never reached.
			for (Y_Product p : car.getPackets()) {
				if (proId.equals(p.getId())) {
					return p;
				}
			}
		}
		return null;
	}

	private boolean isExistProduct(String proId, String temnCode) {
		return cartProduct(proId, temnCode) != null;
	}

	private void addProductCount(String proId, String temnCode) {
		Y_Product p = cartProduct(proId, temnCode);
		if (p == null) {
			return;
		}
		// The quantity is capped at goodsCountMax: 98 becomes 99, while 99 stays as it is and
		// shows the maximum-quantity toast.
		if (p.getBuyAmount() < goodsCountMax) {
			p.setBuyAmount(p.getBuyAmount() + 1);
			ToastUtil.showLongToast("加入了购物车");
		} else {
			ToastUtil.showLongToast("该商品已达最大购买数量");
		}
	}

}
