/*
 * Wires the four shortcut buttons at the top of the shop home screen. The constructor shows or
 * hides the "new" badge from a stored flag, then attaches one click listener per button. Each
 * listener logs the tap to two analytics trackers plus a page-view code, then checks connectivity
 * and shows a network toast when offline. Goods category opens a web page for anyone; coupons, my
 * shop and sign-in send visitors to login and members onward. The listeners share the context and
 * application taken from the container view, and the sign-in listener also uses the badge view and
 * its stored flag.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StorageUtils;

/**
 *
 * Description: 首页头部的四个按钮事件
 */
public class Y_TopBarBlock implements Y_UIBlock {
	private static final String TAG = "Y_TopBarBlock";
	private Context mContext;
	private Y_Shop myShop;
	private View container;
	private BasicApplication app;
	private ImageView iv_new;
	/**
	 * Relative path; it is appended to the base from getHttpUrl(), and its query asks the page not
	 * to show a title.
	 */
	public static final String PRODUCTS_CATEGORY = "/html5/o2o/product3.2/products_category_v4.1.html?showTitle=0";//商品分类
	public static final String SIGN_IN_URL = "/html5/center/sign_in/index.html";// 签到

	public Y_TopBarBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();

		// The cast requires the app's Application class to be BasicApplication, or construction
		// fails with ClassCastException.
		app = (BasicApplication) mContext.getApplicationContext();

		// inUI sets iv_new, which the sign-in listener dereferences, and gives the badge its
		// starting visibility from storage.
		inUI();
		// 商品分类
		container.findViewById(R.id.linearLayout_goods_category).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StatService.onEvent(mContext, "MotherShopHomeEvents", "GoodsCategory");// 盒子
						BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents", "GoodsCategory");// 友盟
						
						// The page view is recorded before the network check, so offline taps are
						// counted too.
						StatisticsUtil.addPV(mContext, "010003");
						if (NetworkUtil.isNetworkAvailable(mContext)) {
							// The full URL is base plus PRODUCTS_CATEGORY, passed under the "url"
							// extra; no login is required for this button.
							Intent intent = new Intent(mContext, EventsDetailsActivity.class).putExtra("url",
									BasicApplication.getInstance().getHttpUrl() + PRODUCTS_CATEGORY);
									if (intent != null) {
										mContext.startActivity(intent);
									} else {
										ToastUtil.showLongToast("链接地址不正确");
				           			}
						} else {
							ToastUtil.showShortToast(mContext
									.getResources().getString(R.string.check_network), mContext);
						}

					}
				});

		// 我的卡券包
		container.findViewById(R.id.linearLayout_coupons).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StatService.onEvent(mContext,  "MotherShopHomeEvents", "cardCouponBag_all");// 盒子
						BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents", "cardCouponBag_all");// 友盟
						
						StatisticsUtil.addPV(mContext, "010004");
						if (NetworkUtil.isNetworkAvailable(mContext)) {
							// Visitors go to login with NavigatorHomeActivity as the target; the
							// cast assumes the container view lives in an Activity context, else
							// ClassCastException.
							if (app.isVisitor()) {
								app.goToLogin((Activity) mContext, null,
										NavigatorHomeActivity.class, null);
							} else {
								// This member event fires only after the network and visitor
								// checks pass, while the _all event above counts every tap.
								StatService.onEvent(mContext,  "MotherShopHomeEvents", "cardCouponBag_member");// 盒子
								BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents", "cardCouponBag_member");// 友盟
								// Opening the coupon bag is left to the singleton controller built
								// from this context.
								MotherShopHomeController.getInstance(mContext)
										.openMyCardCouponBag(); // 我的卡券包
							}
						} else {
							ToastUtil.showShortToast(mContext
									.getResources().getString(R.string.check_network), mContext);
						}

					}
				});

		// 我的母婴店（卡、小票）
		container.findViewById(R.id.linearLayout_card_xiaopiao).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StatService.onEvent(mContext,  "MotherShopHomeEvents", "我的母婴店_all");// 盒子
						BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents", "我的母婴店_all");// 友盟
						
						StatisticsUtil.addPV(mContext, "010005");
						if (NetworkUtil.isNetworkAvailable(mContext)) {
							if (app.isVisitor()) {
								app.goToLogin((Activity) mContext, null,
										NavigatorHomeActivity.class, null);
							} else {
								// Same split as the coupon button: _all counts every tap, _member
								// only logged-in taps with a network.
								StatService.onEvent(mContext,  "MotherShopHomeEvents", "我的母婴店_member");// 盒子
								BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents", "我的母婴店_member");// 友盟
								MotherShopHomeController.getInstance(mContext)
										.openMemberCardXiaoPiao(); // 母婴店
							}
						} else {
							ToastUtil.showShortToast(mContext
									.getResources().getString(R.string.check_network), mContext);
						}

					}
				});

		// 签到
				container.findViewById(R.id.linearLayout_my_magazine).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The badge is hidden and the flag stored false before the network
								// and login checks, so it disappears for good even if the tap ends
								// in a toast or the login screen.
								iv_new.setVisibility(View.GONE);
								StorageUtils.setBoolean("frist_status", "user_first_sign", false,
										mContext);
								StatisticsUtil.addPV(mContext, "010006");
								StatService.onEvent(mContext,  "MotherShopHomeEvents", "CheckIn");// 盒子
								BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents", "CheckIn");// 友盟
								if (NetworkUtil.isNetworkAvailable(mContext)) {
									if (app.isVisitor()) {
										app.goToLogin((Activity) mContext, null,
												NavigatorHomeActivity.class, null);
									} else {
										Intent intent = new Intent(mContext, EventsDetailsActivity.class);
										intent.putExtra(
												"url",
												BasicApplication.getInstance().getHttpUrl() + SIGN_IN_URL);
										if (intent != null) {
											mContext.startActivity(intent);
										} else {
											ToastUtil.showLongToast("链接地址不正确");
										}
									}
								} else {
									ToastUtil.showShortToast(mContext
											.getResources().getString(R.string.check_network), mContext);
								}

							}
						});

	}

	private void inUI() {
		iv_new = (ImageView) container.findViewById(R.id.iv_new);
		// Defaults to true when nothing is stored, so the badge shows until the sign-in button is
		// first tapped.
		Boolean first = StorageUtils.getBooleanWithDefaultValue("frist_status",
				"user_first_sign", mContext, true);
		if (first) {
			iv_new.setVisibility(View.VISIBLE);
		} else {
			iv_new.setVisibility(View.GONE);
		}
	}

	@Override
	@Deprecated
	public View getContentView() {
		// Returns null; this block works on the container handed to the constructor instead of
		// supplying a view.
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}

	@Override
	public <T> void update(T t) {
		// Only a Y_Shop is stored; null or any other type leaves myShop as it was.
		if (t != null && t instanceof Y_Shop) {
			this.myShop = (Y_Shop) t;
		}
	}
}
