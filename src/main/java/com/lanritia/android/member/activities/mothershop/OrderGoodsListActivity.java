/*
 * Shows the goods list of an order being submitted, with a footer of point and price totals.
 * onCreate looks up the ListView, then reads the cart and coupon from the intent, appending any
 * valid coupon's gift products as extra cart entries, then queues a request for the order's
 * points. buildFooterAndAdapter is called only from that request's update step, so the footer and
 * adapter are never created before the point result is known. pointRes, shopCarList and coupon are
 * the fields shared between these steps.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderProductPointReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderProductPointRes;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单商品列表
 */
public class OrderGoodsListActivity extends BaseActivity
{
	private AbTaskQueue taskQueue;
	private AbTaskItem taskItem;
	private ListView goodsListView ;

	List<Y_ShopCar_new> shopCarList;
	HtmlCoupon coupon;
	String preOrderJson;
	String typeCode;

	/** 积分返回结果 */
	PreOrderProductPointRes pointRes;

	private OrderGoodsListAdapter adapter;

	List<Y_Product> products;

	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.ordergoods_list);
		setTitleText("商品清单");
		initListView();
		readIntentExtras();
		loadPreOrder();
	}

	/**
	 * Returns with no adapter when no cart was passed and no gift was added. A footer is built
	 * only when the point request succeeded, and its layout is chosen by which point fields are
	 * empty. The footer is added before setAdapter because older ListView versions reject footers
	 * added after an adapter is set.
	 */
	final void buildFooterAndAdapter() {
		if (shopCarList == null) {
			return;
		}

		inflater = LayoutInflater.from(this);

		View footer = null;

		if (pointRes != null) {

			// Neither exchange nor gift points are present, so the third layout shows only the
			// total.
			if (TextUtils.isEmpty(pointRes.getExchangePoint())
					&& TextUtils.isEmpty(pointRes.getGivePoint())) {
				footer = getLayoutInflater().inflate(
						R.layout.mama_shop_submit_order_footer_3, null);

				/** 总积分 */
				((TextView) footer.findViewById(R.id.tv_total_point))
						.setText(pointRes.getTotalPoint());

			} else if (TextUtils.isEmpty(pointRes.getExchangePoint())) {
				// Gift points are present but exchange points are not, so the second layout shows
				// shopping, gift and total points.
				footer = getLayoutInflater().inflate(
						R.layout.mama_shop_submit_order_footer_2, null);

				/** 购物积分 */
				((TextView) footer.findViewById(R.id.tv_product_point)).setText(pointRes.getPrdPoint());
				
				/** 赠送积分 */
				((TextView) footer.findViewById(R.id.tv_give_point)).setText(pointRes.getGivePoint());
				
				/** 总积分 */
				((TextView) footer.findViewById(R.id.tv_total_point)).setText(pointRes.getTotalPoint());
			} else {
				
				// Exchange points are present, so the first layout is used, and each binder hides
				// its own row when its value is empty.
				footer = getLayoutInflater().inflate(
						R.layout.mama_shop_submit_order_footer_1, null);

				bindProductPoint(footer);

				bindExchangePoint(footer);

				bindDiscountPoint(footer);

				bindConsumePoint(footer);

			}

			double price = CartHelper.getTotalPrice(shopCarList);
			
			// A coupon discount is applied only when the coupon is valid and its discount for this
			// total is positive. For example, a total of 100 with a discount of 15 shows a price
			// of 85 and a saved amount of 15. Otherwise the saved row keeps the visibility set in
			// the layout.
			if(coupon != null && coupon.isCouponValidate()
					&& coupon.getDiscountAmount(price) > 0.0d){
			
				((TextView)footer.findViewById(R.id.tv_price)).setText("￥" + (new DecimalFormat(AppConstants.FORMAT_PRICE))
						.format(price - coupon.getDiscountAmount(price)));
				
				footer.findViewById(R.id.tv_saved).setVisibility(View.VISIBLE);
				footer.findViewById(R.id.tv_saved_label).setVisibility(
						View.VISIBLE);
				
				((TextView)footer.findViewById(R.id.tv_saved)).setText("￥" + NumberUtil.formatTwoDecimalDigit(coupon.getDiscountAmount(price)));
			}else{
				((TextView) footer.findViewById(R.id.tv_price)).setText("￥"
						+ (new DecimalFormat(AppConstants.FORMAT_PRICE))
								.format(price));
			}
			
			goodsListView.addFooterView(footer);

		}

		// The adapter is set even when the point request failed, so the goods still show, just
		// without a footer.
		adapter = new OrderGoodsListAdapter(this);
		goodsListView.setAdapter(adapter);

	}

	/**
	 * 绑定可获/消耗积分
	 * 
	 * @param listItem
	 */
	private void bindConsumePoint(View listItem) {

		// A value containing a plus sign is labelled as points to gain, and any other value as
		// points consumed. For example, "+20" gets the gain label and "50" gets the consumed
		// label.
		if (pointRes.getConsumePoint().contains("+")) {
			((TextView) listItem.findViewById(R.id.tv_consume_point_label))
					.setText("可获积分");
		} else {
			((TextView) listItem.findViewById(R.id.tv_consume_point_label))
					.setText("消耗积分");

		}

		((TextView) listItem.findViewById(R.id.tv_consume_point)).setText(pointRes
				.getConsumePoint());

	}

	/**
	 * 绑定兑换积分
	 * 
	 * @param listItem
	 */
	private void bindExchangePoint(View listItem) {

		String exchangePoint = pointRes.getExchangePoint();

		TextView tv = (TextView) listItem.findViewById(R.id.tv_exchange_point);
		TextView tv_label = (TextView) listItem
				.findViewById(R.id.tv_exchange_point_label);
		// Returns without changes when the inflated layout has no exchange row.
		if (tv == null) {
			return;
		}
		if (TextUtils.isEmpty(exchangePoint)) {
			tv.setVisibility(View.GONE);
			tv_label.setVisibility(View.GONE);
		} else {
			tv_label.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			tv.setText(exchangePoint);
		}

	}

	/**
	 * 绑定购物积分
	 * @param listItem
	 */
	private void bindProductPoint(View listItem) {

		String prdPoint = pointRes.getPrdPoint();

		TextView tv = (TextView) listItem.findViewById(R.id.tv_product_point);
		TextView tv_label = (TextView) listItem
				.findViewById(R.id.tv_product_point_label);

		if (tv == null) {
			return;
		}

		if (TextUtils.isEmpty(prdPoint)) {
			tv.setVisibility(View.GONE);
			tv_label.setVisibility(View.GONE);
		} else {
			tv_label.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			tv.setText(prdPoint);
		}
	}

	private void bindDiscountPoint(View listItem) {

		String dcPoint = pointRes.getDiscountPoint();

		TextView tv_dcPoint = (TextView) listItem
				.findViewById(R.id.tv_discount_point);

		TextView tv_label = (TextView) listItem
				.findViewById(R.id.tv_discount_point_label);

		// Unlike the other binders, this one does no null check, so the layout it receives must
		// contain both discount views.
		if (TextUtils.isEmpty(dcPoint)) {
			tv_dcPoint.setVisibility(View.GONE);
			tv_label.setVisibility(View.GONE);
		} else {
			tv_label.setVisibility(View.VISIBLE);
			tv_dcPoint.setVisibility(View.VISIBLE);
			tv_dcPoint.setText(dcPoint);
		}

	}

	/**
	 * 读取传输参数
	 */
	private void readIntentExtras() {

		Intent intent = getIntent();

		// Each extra is assigned only when present. A missing cart leaves shopCarList null until a
		// gift creates an empty list.
		if (intent.getSerializableExtra("shopCarBeanList") != null) {
			shopCarList = (List<Y_ShopCar_new>) intent
					.getSerializableExtra("shopCarBeanList");
		}

		if (intent.getSerializableExtra("html_coupon_tag") != null) {
			coupon = (HtmlCoupon) intent
					.getSerializableExtra("html_coupon_tag");
		}

		preOrderJson = intent.getStringExtra("preOrderJson");
		typeCode = intent.getStringExtra("typeCode");

		// 如果订单满足条件超值赠，显示赠送商品
		if (coupon != null && coupon.isCouponValidate()
				&& coupon.getGiftProds() != null && coupon.getGiftProds().size() > 0) {

			if (shopCarList == null) {
				shopCarList = new ArrayList<Y_ShopCar_new>();
			}

			// Each gift becomes its own cart entry, with an empty shop and a single product
			// flagged as a gift.
			for (HtmlProductBean prod : coupon.getGiftProds()) {
				Y_ShopCar_new shopCar = new Y_ShopCar_new();

				Y_Shop shop = new Y_Shop();

				shop.setCode("");
				shop.setName("");
				shop.setPhone("");

				Y_Product p = new Y_Product();

				// A count that parses to zero or less becomes 1. For example, "3" gives 3 and "0"
				// gives 1.
				p.setBuyAmount(NumberUtil.getInt(prod.getProdNum()) > 0 ? NumberUtil.getInt(prod.getProdNum()) : 1);

				p.setPrice(NumberUtil.getDouble(prod.getPrice()));

				p.setName(prod.getProdName());

				p.setId(prod.getProdId());

				// This float-based price replaces the one set from NumberUtil.getDouble above. An
				// empty price gives 0.
				p.setPrice(TextUtils.isEmpty(prod.getPrice()) ? 0.0f
						: Float.valueOf(prod.getPrice()));

				// When the original price is empty, the suggested price falls back to the price,
				// and then to 0. For example, an empty original price with a price of 9.9 gives
				// 9.9.
				p.setSuggestPrice(TextUtils.isEmpty(prod.getOriginalPrice())
						? (TextUtils.isEmpty(prod.getPrice()) ? 0.0f : Float.valueOf(prod.getPrice()))
						: Float.valueOf(prod.getOriginalPrice()));

				p.setName(prod.getProdName());
				p.setId(prod.getProdId());
				p.setIsGift("1");// 设置为赠送品
				Y_ImagePair image = new Y_ImagePair();

				image.setBigImage(prod.getImgUrl());
				// The small image falls back to the big image URL when no small one is given.
				image.setSmallImage(TextUtils.isEmpty(prod.getSmallimgUrl()) ? prod
						.getImgUrl() : prod.getSmallimgUrl());

				List<Y_ImagePair> images = new ArrayList<Y_ImagePair>();

				images.add(image);

				p.setImages(images);

				List<Y_Product> products = new ArrayList<Y_Product>();

				products.add(p);

				shopCar.setPackets(products);

				shopCarList.add(shopCar);

			}

		}

	}

	/**
	 * 初始化商品列表
	 */
	private void initListView() {
		goodsListView = (ListView) findViewById(R.id.listView_goods);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the cart list, which may contain added gift entries, when the activity is
		// destroyed.
		if (shopCarList != null) {
			shopCarList.clear();
		}
	}

	/**
	 * 加载提交订单获积分数据
	 */
	private void loadPreOrder() {
		// get builds and sends the request, and update applies the result. The response is held in
		// the listener, and only update copies it into pointRes.
		taskQueue = AbTaskQueue.getInstance();

		taskItem = new AbTaskItem();

		taskItem.listener = new AbTaskListener() {

			PreOrderProductPointRes response;

			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				PreOrderProductPointReq para = new PreOrderProductPointReq();
				para.setSrcCode("0");

				try {
					para.setPreOrderProdJsonDetail(preOrderJson);
					para.setTypeCode(typeCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
				response = (PreOrderProductPointRes) MamaShopApi2.getInstance().getPreOrderProductPoint(
						para);
			}

			@Override
			public void update() {
				// Skips building views when the activity is already closing by the time the result
				// arrives.
				if (isFinishing()) {
					return;
				}
				
				// Only a response with code "100" is kept. On any other response pointRes stays
				// null, so buildFooterAndAdapter adds no footer.
				if(response != null && "100".equals(response.getCode())){
					pointRes = response;
				}else{
					LogUtil.error("error loading points", response != null ? response.getDesc() : "null");
				}
				
				setLoadingVisibility(View.GONE);

				buildFooterAndAdapter();
			}
		};

		taskQueue.execute(taskItem);
	}
}
