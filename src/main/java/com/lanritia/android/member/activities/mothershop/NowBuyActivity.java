/*
 * Shows a single product for immediate purchase: the product and its cart bean arrive as intent
 * extras, and an image block, a middle purchase block and a bottom checkout bar are built from
 * them. The bottom bar shows the product total and calls CheckoutListener, which either asks for a
 * delivery address first or hands both the cart bean and an order list from orderCars() to
 * SubmitOrderActivityNew. loadIntentData must run before initViews, because the views read
 * product.
 */
package com.lanritia.android.member.activities.mothershop;

import android.text.TextUtils;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import java.util.ArrayList;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ProductImageBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.product.ProductNowBuyBlock;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomListener;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

public class NowBuyActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Cart bean passed in under "shopCarBeanCurrent"; its first product's count is set to 1 on
	 * load and to the product's buy amount on checkout.
	 */
	ShopCarBean shopCarBean;
	
	/**
	 * Product from the "Y_PRODUCT" extra; its buy amount drives the bottom bar total and the list
	 * built by orderCars().
	 */
	Y_Product product;
	
	private ProductImageBlock galleryBar;
	private ProductNowBuyBlock middleBar;
	private ShopCarBottomBlock bottomBar;
	Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentView(R.layout.mothershop_now_buy);

		setTitleText("商品详情");
		// Hides the right title button.
		setRightButtonVisibility(View.GONE);
		
		// On a missing extra this calls finish(); the isFinishing() check below then skips
		// initViews, which would read the null product.
		loadIntentData();
		if (isFinishing()) {
			return;
		}
		
		initViews();
		
		refreshData();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Also runs right after onCreate, so on first start the bottom bar total is drawn twice.
		refreshData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
	}
	
	/**
	 * Reads both extras; each missing one shows the same toast and calls finish(), so both toasts
	 * can appear. getProdBeanlList().get(0) assumes the bean holds at least one product.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		product = (Y_Product) intent.getParcelableExtra("Y_PRODUCT");
		if (product!=null) {
			// Called on every load, including reloads from onNewIntent.
			product.IncreaseBuyAmount();
		} else {
			Toast.makeText(this, "商品信息不全。", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		if (intent.getSerializableExtra("shopCarBeanCurrent") != null) {
			shopCarBean = (ShopCarBean) intent.getSerializableExtra("shopCarBeanCurrent");
			shopCarBean.getProdBeanlList().get(0).setProdCount(1);
		} else {
			Toast.makeText(this, "商品信息不全。", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	private void initViews() {
		galleryBar = new ProductImageBlock(findViewById(R.id.product_gallery_bar));
		initGallery();
		
		middleBar = new ProductNowBuyBlock(findViewById(R.id.now_buy_middle_bar));
		// Checkout from the bottom bar goes to CheckoutListener. The middle bar reports buy
		// changes to the bottom bar.
		bottomBar = new ShopCarBottomBlock(findViewById(R.id.now_buy_bottom_bar), false, new CheckoutListener(this));
		
		if (middleBar!=null) {
			middleBar.setBuyListener(bottomBar);
			middleBar.setProduct(product);
		}
		
		if (galleryBar!=null) {
			galleryBar.bindData(product.getImages());
		}
		
		bindBottomBar();
	}
	
	private void initGallery() {
		if (galleryBar!=null) {
			galleryBar.applyImageSize(true);
		}
	}
	
	/** 按当前购买数量刷新底部结算栏 */
	private void refreshData() {
		bindBottomBar();
	}

	private void bindBottomBar() {
		bottomBar.showProductTotal(product);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		// The switch tests the result code, not the request code, so any started screen returning
		// 190004 opens the order screen with the cart bean as it is, without the count update that
		// CheckoutListener makes.
		case 190004:
			AppConstants.FROM_NOWBUY_TO_SUMITORDER = true;
			AppConstants.FROM_SHOPCAR_TO_SUMITORDER = false;
			
			Intent intent = new Intent(this, SubmitOrderActivityNew.class);
			intent.putExtra("shopCarBeanCurrent", shopCarBean);
			intent.putExtra("Y_ShopCar_new", orderCars());
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
			// Visitors are sent to login; others open EventsDetailsActivity with the home screen's
			// static shopping-cart URL.
			case R.id.imageView_shopcar:				
				if(app.isVisitor())  {
					app.goToLogin(this,null);
				} else {
					 startActivity(new Intent(this, EventsDetailsActivity.class).putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl));
				}
				break;
		}
		
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (galleryBar != null) {
			galleryBar.clearDots();
		}
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance reloads both extras and rebuilds the blocks; unlike onCreate, it does
		// not check isFinishing() after loading.
		loadIntentData();
		initViews();
	}


	/**
	 * The goods being bought now as the order screen reads them ("Y_ShopCar_new": one shop with the
	 * product and its amount); the old cart bean under "shopCarBeanCurrent" is not read by it.
	 */
	ArrayList<Y_ShopCar_new> orderCars() {
		// shop stays null when the cart bean is null or its TemnCode is empty, and
		// CartHelper.newShopCar then receives null for the shop.
		Y_Shop shop = null;
		if (shopCarBean != null && !TextUtils.isEmpty(shopCarBean.getTemnCode())) {
			shop = new Y_Shop();
			shop.setCode(shopCarBean.getTemnCode());
			shop.setName(shopCarBean.getTemnName());
			shop.setPhone(shopCarBean.getTemnPhone());
		}
		ArrayList<Y_ShopCar_new> cars = new ArrayList<Y_ShopCar_new>();
		cars.add(CartHelper.newShopCar(shop, product));
		return cars;
	}

	/**
	 * Static nested listener holding an explicit activity reference; it serves as the bottom bar's
	 * checkout callback.
	 */
	static class CheckoutListener implements ShopCarBottomListener {

		CheckoutListener(NowBuyActivity nowBuyActivity) {
				super();
				activity = nowBuyActivity;
		}

		@Override
		public void onCheckout() {
			if (NetworkUtil.isNetworkAvailable(activity.mContext)) {
				// A profile flag of exactly "0" sends the user to add an address first (request
				// 1000); null or any other value goes straight to the order screen.
				if (UserInfo.getInstance(activity.mContext)
						.getHasDeliverAddress() != null
						&& UserInfo.getInstance(activity.mContext)
								.getHasDeliverAddress()
								.equals("0")) { // 没有过收获地址
					Intent mIntent = new Intent(activity.getApplicationContext(),
							AddOrEditAddressActivity.class);
					activity.startActivityForResult(mIntent, 1000);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(),
							SubmitOrderActivityNew.class);
					AppConstants.FROM_NOWBUY_TO_SUMITORDER = true;
					AppConstants.FROM_SHOPCAR_TO_SUMITORDER = false;
					// Copies the chosen amount into the cart bean's first product so both extras
					// carry the same quantity.
					activity.shopCarBean.getProdBeanlList().get(0)
							.setProdCount(activity.product.getBuyAmount());
					intent.putExtra("shopCarBeanCurrent", activity.shopCarBean);
					intent.putExtra("Y_ShopCar_new", activity.orderCars());
					activity.startActivity(intent);
				}
			} else {
				ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.mContext);
			}
		}

		@Override
		public void onCheckoutRefresh() {			
			}

		final NowBuyActivity activity;
	}
}
