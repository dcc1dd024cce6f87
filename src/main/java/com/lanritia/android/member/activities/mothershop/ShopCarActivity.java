/*
 * Shows the cart held by UserInfo as an expandable list of shop groups, keeps a checkout summary
 * bar in step with it, and reprices items against the server. onCreate binds the cart list, builds
 * the views, starts the refresh task and selects every item. onResume runs the refresh again when
 * the last one is over a minute old. Checkout sets submitAfterRefresh and reuses the same task,
 * whose update step then shows a change alert or opens the order screen. Package-visible
 * confirmDeleteProduct and updateQuantityButtons edit the same list and its rows.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_ActExtraBean;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.netbean.bean.JsonSppCarCtnBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RefreshShoppingcartInfoResBean;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.ConfirmShoppingCartSkuStatusReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RefreshShoppingcartInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RefreshShoppingcartInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SkuStatusRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SkuStatusResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomListener;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.api.ShopCartApi;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车
 */
public class ShopCarActivity extends BaseActivity {
	/**
	 * 进入方式
	 */
	public static final int ENTRANCE_DEFAULT = 0;
	public static final int ENTRANCE_OTHER = 1;
	/**
	 * Read from the "entrance" extra in onCreate, defaulting to ENTRANCE_DEFAULT when the extra is
	 * absent.
	 */
	private int entrance;

	private ExpandableListView shopCarListView;

	ShopCarAdapter adapter;

	/**
	 * Taken from UserInfo in onCreate; handleSkuStatus removes entries both from this list and
	 * from the list UserInfo returns.
	 */
	List<Y_ShopCar_new> shopCarList;

	ShopCarBottomBlock bottomBar;

	/**
	 * True when started with the IS_TAB_PAGE_KEY extra; it hides the back button and changes what
	 * the empty-cart button does.
	 */
	boolean isTabPage;

	Context context;

	AbTaskPool taskPool;

	public static final String TAG = "ShopCarActivityNew";

	/**
	 * Current select-all state; set to true in onCreate and flipped on each onCheckoutRefresh.
	 */
	boolean selectAll = false;

	private AbTaskItem skuStatusTask;

	/**
	 * Reused for the first load, the stale check in onResume and checkout; its listener reads
	 * submitAfterRefresh to choose between a plain reprice and going on toward the order screen.
	 */
	AbTaskItem refreshTask;

	Dialog deleteDialog;

	public static final String IS_TAB_PAGE_KEY = "is_tab_page";

	public static final String PRODUCTS_LIST_TERMINAL_URL = "/html5/o2o/terminal3.2/products_list_v4.1.html?auth=0&temnCode=";

	public static final String PRODUCTS_LIST_BRAND_URL = "/html5/o2o/product3.2/products_list_v4.1.html?auth=0&shoppingcart=1#brandId=";

	/* (non-Javadoc)
	 * @see com.lanritia.android.member.activities.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mothershop_shopcar);
		UserInfo userInfo = UserInfo.getInstance(getApplicationContext());
		shopCarList = userInfo.getShopCarBeanList();
		setRightButtonVisibility(View.GONE);
		setTitleText("购物车");
		context = this;
		entrance = getIntent().getIntExtra("entrance", ENTRANCE_DEFAULT);
		isTabPage = getIntent().getBooleanExtra(IS_TAB_PAGE_KEY, false);
		if (isTabPage) {
			setLeftButtonVisibility(View.GONE);
		}
		initViews();
		// Stamped before the first refresh so that onResume, which follows onCreate, does not
		// queue a second refresh in the first minute.
		lastRefreshTime = System.currentTimeMillis();
		// selectAll默认为true
		executeRefreshTask();

		// 先全选
		selectAll = true;
		// Every item starts selected on the local list right away; the refresh's update step later
		// refreshes the adapter and the bar again.
		CartHelper.setAllSelected(shopCarList, selectAll);
		adapter.notifyDataSetChanged();
		refreshBottomBar();
	}

	private void initViews() {
		shopCarListView = (ExpandableListView) findViewById(R.id.shopcarlist); // 购物车列表视图
		shopCarListView.setEmptyView(findViewById(R.id.shopcar_empty)); // 设置列表为空时
		// 去逛逛按钮
		View gotoShopCart = this.findViewById(R.id.btn_go_shopping);
		gotoShopCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// As a standalone screen it switches the home tab, launches the navigator and
				// closes itself; as a tab it only switches the tab.
				if (!isTabPage) {
					selectHomeTab();
					startActivity(new Intent(getApplicationContext(),
							NavigatorHomeActivity.class));
					finish();
				} else {
					selectHomeTab();
				}
			}

			private void selectHomeTab() {
				// radioGroup is a static field of NavigatorHomeActivity and may be null, hence the
				// guard.
				if (NavigatorHomeActivity.radioGroup != null) {
					NavigatorHomeActivity.radioGroup.check(R.id.radiobtn0);
				}
			}
		});

		// 结算栏
		bottomBar = new ShopCarBottomBlock(
				findViewById(R.id.bottom_bar_ref), // 从模板获得该区块已经inflate的对象;
				isTabPage, // 是否是TAB的那个页面
				new ShopCarBottomListener() {

					@Override
					public void onCheckout() { // 结算时调用
						if (NetworkUtil.isNetworkAvailable(app)) {
							if (Y_ShopCar_new
									.getSelectShopCar(shopCarList) == null
									|| Y_ShopCar_new.getSelectShopCar(
											shopCarList).isEmpty()) {
								ToastUtil.showShortToast("亲，请选择要购买的商品！", app);
							} else {
								// Submit stays disabled until the refresh's update step enables
								// it, so a second tap cannot queue another checkout refresh.
								bottomBar.disableSubmit(); // 结束刷新后，会启用
								// Makes the refresh send only the selected shops and, on a "100"
								// reply, go on to the alert or the order screen.
								submitAfterRefresh = true;
								taskPool.execute(refreshTask);
							}
						} else {
							ToastUtil.showShortToast(getResources().getString(
									R.string.check_network), app);
						}
					}

					@Override
					public void onCheckoutRefresh() {
						// 单击全选框时调用，更新结算栏数据
						selectAll = !selectAll;
						if (selectAll) {
					     // 点全选
						} else {
						 // 取消全选
						}
						CartHelper.setAllSelected(shopCarList, selectAll);
						adapter.notifyDataSetChanged();
						refreshBottomBar();
					}

				});

		// Groups are expanded after setAdapter because groupCount comes from the adapter; every
		// shop group starts expanded.
		adapter = new ShopCarAdapter(this, this);
		shopCarListView.setAdapter(adapter);
		int groupCount = adapter.getGroupCount();
		for (int groupPos = 0; groupPos < groupCount; groupPos++) {
			shopCarListView.expandGroup(groupPos);
		}
	}

	// 将刷新结果应用到购物车
	private void applyRefreshInfo(List<RefreshShoppingcartInfoResBean> prdInfoList) {
		// Checks every shop group against every returned item. A group with no shop takes items
		// whose temnCode is empty; other groups take items whose temnCode equals the shop code.
		// Example: groups A and B with items coded A and "": the first updates A and the second
		// updates only a shop-less group.
		for (Y_ShopCar_new y_ShopCar_new : shopCarList) {
			for (RefreshShoppingcartInfoResBean resBean : prdInfoList) {
				if (y_ShopCar_new.isShopEmpty()) {// 自营空处理
					if (TextUtils.isEmpty(resBean.getTemnCode())) {
						updateProduct(y_ShopCar_new.getPackets(), resBean);
					}
				} else {
					if (y_ShopCar_new.getShop().getCode().equals(resBean.getTemnCode())) {
						updateProduct(y_ShopCar_new.getPackets(), resBean);
					}
				}
			}
		}
	}

	long lastRefreshTime;

	// 用刷新得到的商品信息更新购物车中的同一商品
	public void updateProduct(List<Y_Product> products,
			RefreshShoppingcartInfoResBean prdInfo) {
		// The reply is converted to a Y_Product so equalsProduct can compare them; only the first
		// match is updated before the loop stops, and a reply with no match changes nothing.
		Y_Product prd_temp = Y_Product.objectToBean(prdInfo);
		for (Y_Product product : products) {
			if (product.equalsProduct(prd_temp)) {
				product.setModel(prd_temp.getModel());
				product.setStock(prd_temp.getStock());
				product.setPrice(prd_temp.getPrice());
				product.setSuggestPrice(prd_temp.getSuggestPrice());
				product.setIsBuyable(prd_temp.getIsBuyable());
				product.setExtra(prd_temp.getExtra());
				product.setLimitNum(prd_temp.getLimitNum());
				product.setLimitTips(prd_temp.getLimitTips());
				// The extra bean is rebuilt from the new extra so it matches the raw value set
				// above.
				product.setExtraBean(Y_ActExtraBean.ObjectToBean(prd_temp.getExtra()));
				break;
			}
		}
	}

	private void executeRefreshTask() {
		// The pool and both task items are created only on the first call; later calls just
		// replace the listeners.
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
			if (skuStatusTask == null)
				skuStatusTask = new AbTaskItem();
			if (refreshTask == null)
				refreshTask = new AbTaskItem();
		}

		// 当需要提交订单时，该刷新过程会在listener的更新时，直接进入下一个步骤:提交订单或者弹框;
		refreshTask.listener = new AbTaskListener() {

			// Written by get and read by update, so the reply passes between the two steps through
			// this field.
			RefreshShoppingcartInfoRes res;

			@Override
			public void update() {
				// Stamped even when the reply is missing or the screen is closing, so a failed
				// refresh also resets onResume's one-minute check.
				lastRefreshTime = System.currentTimeMillis();
				if (isFinishing()) {
					return;
				}

				setLoadingVisibility(View.GONE);

				// A null reply or an empty code ends here with only submit restored, so checkout
				// can be tried again.
				if (res == null || TextUtils.isEmpty(res.getCode())) {
					setLoadingVisibility(View.GONE);
					// 恢复结算按钮
					bottomBar.enableSubmit();
					return;
				}

				// Any code other than "100" shows the server's description and restores submit
				// without touching the cart.
				if (!res.getCode().equals("100")) {
					if (res != null) {
						ToastUtil.showLongToast(res.getDesc());
					}
					setLoadingVisibility(View.GONE);
					// 恢复结算按钮
					bottomBar.enableSubmit();
					return;
				} else {

					// 检查信息无变化，需要同时刷新购物车缓存数据
					if (res.getPrdInfoList() == null
							|| res.getPrdInfoList().isEmpty()) {
						// 无商品信息需要更新
					} else {
						applyRefreshInfo(res.getPrdInfoList());
						adapter.notifyDataSetChanged();
						refreshBottomBar();
					}

					if (submitAfterRefresh) { // 直接提交订单的刷新
						// An isChanged of "1" shows tipDesrc in an alert; any other value goes
						// straight to the order screen with the selected shops.
						if (!TextUtils.isEmpty(res.getIsChanged())
								&& res.getIsChanged().equals("1")) {
							// 信息发生变化，提示用户
							showAlertDialog(res.getTipDesrc(), 0, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (res.getPrdInfoList() != null
											&& !res.getPrdInfoList().isEmpty())
										dismissConfirmDialog();
								}
							});
						} else {
							// 信息没变化进入结算
							Intent i = new Intent(getApplicationContext(),
									SubmitOrderActivityNew.class);
							i.putExtra(
									"Y_ShopCar_new",
							(Serializable) Y_ShopCar_new
									.getSelectShopCar(shopCarList));
							i.putExtra("come_from", 9);
							startActivity(i);
						}
						// Enabled in both branches so the button works again after the user
						// returns from the order screen or the alert.
						bottomBar.enableSubmit();
					} else {
						setLoadingVisibility(View.GONE);
					}
				}

			}

			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				RefreshShoppingcartInfoReq req = new RefreshShoppingcartInfoReq();
				// With submitAfterRefresh set, only the selected shops are sent, otherwise the
				// whole cart; either way the beans are serialized to JSON with Gson.
				List<JsonSppCarCtnBean> beans = JsonSppCarCtnBean
						.ObjectToBean(submitAfterRefresh ? Y_ShopCar_new
								.getSelectShopCar(shopCarList) : shopCarList);
				Gson gson = new Gson();
				String json = gson.toJson(beans);
				req.setJsonSppCarCtn(json);
				res = (RefreshShoppingcartInfoRes) ShopCartApi.getInstance(
						context).refreshShoppingCartInfo(req);
			}

		};

		// Posts the selected shops to the SKU status check and hands the reply to handleSkuStatus;
		// when the JSON is empty the call is skipped and res keeps its earlier value, null on a
		// first run.
		skuStatusTask.listener = new AbTaskListener() {

			SkuStatusRes res;

			@Override
			public void update() {
				if (isFinishing())
					return;
				setLoadingVisibility(View.GONE);
				handleSkuStatus(res);

			}

			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				ConfirmShoppingCartSkuStatusReq req = new ConfirmShoppingCartSkuStatusReq();
				List<JsonSppCarCtnBean> beans = JsonSppCarCtnBean
						.ObjectToBean(Y_ShopCar_new
								.getSelectShopCar(shopCarList));
				Gson gson = new Gson();
				String json = gson.toJson(beans);
				if (!TextUtils.isEmpty(json)) {
					req.setJsonSppCarCtn(json);
					res = (SkuStatusRes) ShopCartApi.getInstance(context)
							.confirmShoppingCartSkuStatus(req);
				}

			}

		};

		taskPool.execute(refreshTask);
	}

	boolean submitAfterRefresh = false; // 是否需要在购物车刷新时提交订单？

	@Override
	protected void onResume() {
		super.onResume();
		// After a return from checkout, clear the loading state and the checkout flag so the next
		// refresh is a plain reprice.
		if (submitAfterRefresh) {
			setLoadingVisibility(View.GONE);
		}
		submitAfterRefresh = false;
		refreshBottomBar();

		// Reprices only when the last refresh update is over 60 s old: a resume 90 s later
		// triggers it, a resume 30 s later does not.
		if (System.currentTimeMillis() - lastRefreshTime > 60 * 1000) {
			taskPool.execute(refreshTask); // 需要更新每件商品的状态
		}

		int groupCount = adapter.getGroupCount();
		for (int groupPos = 0; groupPos < groupCount; groupPos++) {
			shopCarListView.expandGroup(groupPos);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * A "100" code with an empty status list opens address entry (request 1000) when the user has
	 * no address, and the order screen otherwise. A non-empty list gathers messages into a set, so
	 * duplicates show once, and drops shops holding a SKU whose needRemove is "1".
	 */
	private void handleSkuStatus(SkuStatusRes res) {

		if (res == null || TextUtils.isEmpty(res.getCode())) {
			ToastUtil
					.showLongToast(getResources()
							.getString(
									R.string.server_error_return_null_or_blank));
			return;
		}

		if (!res.getCode().equals("100")) {
			if (res != null) {
				ToastUtil.showLongToast(res.getDesc());
			}
		} else {

			if (res.getStatusList() == null || res.getStatusList().isEmpty()) {

				// A hasDeliverAddress of "0" sends the user to add an address first, and the order
				// screen is not opened in that case.
				if (UserInfo.getInstance(app).getHasDeliverAddress() != null
						&& UserInfo.getInstance(app).getHasDeliverAddress()
								.equals("0")) {
					// 此用户没有收货地址
					Intent intent = new Intent(context,
							AddOrEditAddressActivity.class);
					startActivityForResult(intent, 1000);
					return;
				}

				Intent i = new Intent(getApplicationContext(),
						SubmitOrderActivityNew.class);
				i.putExtra("Y_ShopCar_new",
				(Serializable) Y_ShopCar_new.getSelectShopCar(shopCarList));

				// These static flags are set before startActivity so they are in place when the
				// order screen starts.
				AppConstants.FROM_NOWBUY_TO_SUMITORDER = false;
				AppConstants.FROM_SHOPCAR_TO_SUMITORDER = true;

				startActivity(i);

				return;
			}

			// 无货或者下架: 删除需要删除的数据并通知用户
			Set<String> msgSet = new HashSet<String>();
			// 需要删除的店铺购物车
			List<Y_ShopCar_new> shopCart4Delete = new ArrayList<Y_ShopCar_new>();
			for (SkuStatusResBean resBean : res.getStatusList()) {
				if (!TextUtils.isEmpty(resBean.getNeedRemove())
						&& resBean.getNeedRemove().equals("1")) { // 需要删除SKU
					// 查出该SKU所在的店铺购物车
					for (Y_ShopCar_new y_ShopCar_new : shopCarList) {
						if (!y_ShopCar_new.isShopEmpty()) {
							for (Y_Product product : y_ShopCar_new.getPackets()) {
								// A match on both shop code and SKU id puts the whole shop group
								// up for removal, not just that product. A group can be added more
								// than once, and removeAll takes all copies out.
								if (y_ShopCar_new.getShop().getCode().equals(resBean.getTermCode()) && 
										product.getId().equals(resBean.getSku())) {
									shopCart4Delete.add(y_ShopCar_new); // 其店铺的车加入到删除数组。
								}
							}
						}
					}
					msgSet.add(resBean.getCheckDes());
				} else {
					msgSet.add(resBean.getCheckDes());
				}
			}

			// 移除内存中
			UserInfo.getInstance(getApplicationContext()).getShopCarBeanList()
					.removeAll(shopCart4Delete);
			// Removed from both lists because the UserInfo list and this field are handled as
			// separate references here.
			shopCarList.removeAll(shopCart4Delete);
			adapter.notifyDataSetChanged(); // 购物车内容数据被改变！

			// 将通知用户的信息整理出来
			StringBuffer strToShow = new StringBuffer();
			// Empty messages are skipped; each kept message ends with a newline, and all of them
			// appear in a single long toast.
			for (String msg : msgSet) {
				if (!TextUtils.isEmpty(msg))
					strToShow.append(msg + "\n");
			}

			Toast.makeText(getApplicationContext(), strToShow.toString(),
					Toast.LENGTH_LONG).show();
			
		}
	}

	/**
	 * Recomputes the summary from the whole list; called after each selection, delete or reprice
	 * change.
	 */
	final void refreshBottomBar() {
		bottomBar.refreshSummary(shopCarList);
	}

	/**
	 * 重载返回键的处理.
	 */
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	/**
	 * 确认是否删除某商品
	 * 
	 * @param shopCar
	 * @param products
	 * @param deleteProduct
	 */
	void confirmDeleteProduct(final Y_ShopCar_new shopCar,
			final List<Y_Product> products, final Y_Product deleteProduct) {
		// 删除商品确认
		String message = context.getString(R.string.ask_del_goods);
		// Kept in a field so the click handler can dismiss it.
		deleteDialog = new CommonTwoButtonsDialog(context,
				R.style.call_400_dialog, message, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 删除商品
						products.remove(deleteProduct);
						deleteDialog.dismiss();
						// 刷新UI界面上的结算区显示部分
						refreshBottomBar();
						// 如果删除该商品后，所在店铺的商品数量就为零，那么删除该组商品
						adapter.refreshSelectAll(shopCar);
						if (shopCar.isPacketsEmpty()) {
							shopCarList.remove(shopCar);
						}
						adapter.notifyDataSetChanged();
						context.sendBroadcast(new Intent(
								"com.edwar.mama100.intent.action.SHOP_CAR"));
					}
				});
		deleteDialog.show();
	}

	void updateQuantityButtons(Y_Shop shopOfProduct,
			 Y_Product product) {

		// Row buttons are found by tag: shop code, product id, then the extra bean's actId
		// followed by groupId, joined with "+" for add and "-" for reduce. For example, shop S1,
		// product 7, actId 3 and groupId 4 give "S1+7+34". A null shop searches for the empty tag.
		View addButton = shopCarListView.findViewWithTag(shopOfProduct == null ? "" : (shopOfProduct
				.getCode()
				+ "+"
				+ product.getId()
				+ "+"
				+ (product.getExtraBean() == null ? "" : (product
						.getExtraBean().getActId() + product.getExtraBean()
						.getGroupId()))));
		View reduceButton = shopCarListView.findViewWithTag(shopOfProduct == null ? ""
				: (shopOfProduct.getCode() + "-" + product.getId() + "-"
						+ (product.getExtraBean() == null ? ""
								: (product.getExtraBean().getActId() + product
										.getExtraBean().getGroupId()))));
		
		if (addButton != null) {

			// A missing shop or an empty shop code always leaves add enabled. Otherwise add is
			// disabled at 99 units, at the stock when stock is non-zero, or at limitNum when it is
			// non-zero, checked in that order. Example: stock 5, limit 3 and amount 3 disable add
			// through the limit.
			if (shopOfProduct==null||TextUtils.isEmpty(shopOfProduct.getCode())) { // 可以购买
				((ImageView) addButton).setEnabled(true);
				((ImageView) addButton)
						.setImageResource(R.drawable.goods_number_add_on);
			} else {
				// 最多购买99件
				if (product.getBuyAmount()>=99) {
					((ImageView) addButton).setEnabled(false);
					((ImageView) addButton)
							.setImageResource(R.drawable.goods_number_add_off);
				} else if (product.getStock() != 0
						&& product.getBuyAmount() >= product.getStock()) { // 购买数量已达库存
					((ImageView) addButton).setEnabled(false);
					((ImageView) addButton)
							.setImageResource(R.drawable.goods_number_add_off);
				} else if (product.getLimitNum() != 0
						&& product.getLimitNum() <= product.getBuyAmount()) {// 有限购
																				// 购买的商品数量达到了限购数
					((ImageView) addButton).setEnabled(false);
					((ImageView) addButton)
							.setImageResource(R.drawable.goods_number_add_off);
				} else { // 其它可以购买的状态
					((ImageView) addButton).setEnabled(true);
					((ImageView) addButton)
							.setImageResource(R.drawable.goods_number_add_on);
				}
			}
		}

		if (reduceButton != null) {
			// Reduce is disabled only at exactly one unit, so this button cannot take the quantity
			// below one.
			if (product.getBuyAmount() == 1) { // buyAmount = 1，action
												// image button减少数量触发不能再减少
				((ImageView) reduceButton).setEnabled(false);
				((ImageView) reduceButton)
						.setImageResource(R.drawable.goods_number_subtract_off);
			} else {
				((ImageView) reduceButton).setImageResource(R.drawable.goods_number_subtract_on);
				((ImageView) reduceButton).setEnabled(true);
			}

		}
	}
}
