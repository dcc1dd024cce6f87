/*
 * Screen where the user picks payment and delivery methods for groups of SKUs in a shopping cart
 * and sees the totals split into online and cash amounts. loadIntent reads the cart, the server's
 * pay/delivery response and the order info. initViews needs that response for the headings.
 * buildOptions then adds one PayItemView per payment group and one DistributionItemView per
 * delivery group, tagging each bean with a key into payTypeMap or deliveryMap. Those views call
 * back onPayTypeSelected or onDeliverySelected, which write the chosen type onto the matching cart
 * products, update the bean statuses and recompute orderInfo. The confirm button returns all three
 * objects with RESULT_OK.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsDeliveryBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPaytypeBean;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.widget.DeliverySelectListener;
import com.lanritia.android.member.activities.mothershop.widget.DistributionItemView;
import com.lanritia.android.member.activities.mothershop.widget.PayItemView;
import com.lanritia.android.member.activities.mothershop.widget.PayTypeSelectListener;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubmitOrderPayDistributionActivity extends BaseActivity implements
		DeliverySelectListener, PayTypeSelectListener {

	private List<Y_ShopCar_new> shopCarList;
	private Info4SubmitOrder orderInfo;
	private Context context;
	private LinearLayout payLayout;
	private LinearLayout deliveryLayout;
	private TextView payNameText;
	private TextView deliveryNameText;
	private TextView couponTipText;
	private QueryProdsPayAndDeliveryRes payDeliveryRes;
	public static final String PAY_TYPE_MAP_KEY = "queryProdsPaytypeBeanMapKey";
	public static final String DELIVERY_TYPE_MAP_KEY = "queryProdsDeliveryBeanMapKey";
	/**
	 * LinkedHashMap keeps the server's group order, so the lists rebuilt from these maps come back
	 * in the same order they arrived. Keys are the prefix plus the group index, e.g.
	 * "queryProdsPaytypeBeanMapKey0".
	 */
	private Map<String, QueryProdsPaytypeBean> payTypeMap = new LinkedHashMap<String, QueryProdsPaytypeBean>();
	private Map<String, QueryProdsDeliveryBean> deliveryMap = new LinkedHashMap<String, QueryProdsDeliveryBean>();
	/**
	 * Both description strings are rebuilt from scratch on each selection, as a
	 * double-space-prefixed join of the selected method names.
	 */
	private String payTypeDesc = "";
	private String deliveryDesc = "";
	/**
	 * Starts true and becomes false once any selected delivery is "pickup", which means no
	 * shipping address is needed.
	 */
	private boolean isJustDelivery = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.submit_order_choice_pay_distribution);

		context = this;
		super.setTitleText("选择支付和配送方式");
		// The order matters: loadIntent must run first because initViews reads payDeliveryRes, and
		// buildOptions needs the layouts that initViews finds.
		loadIntent();
		initViews();
		buildOptions();
	}

	private void initViews() {
		payLayout = (LinearLayout) findViewById(R.id.ll_pay);
		deliveryLayout = (LinearLayout) findViewById(R.id.ll_distribution);

		Button confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result is set before finish so the caller receives it.
				submitResult();
				finish();
			}
		});

		payNameText = (TextView) findViewById(R.id.tv_pay_name);
		payNameText.setText(payDeliveryRes.getPaytypeWraper().getName());

		deliveryNameText = (TextView) findViewById(R.id.tv_distribution_name);
		deliveryNameText.setText(payDeliveryRes.getDeliveryWraper().getName());

		couponTipText = (TextView) findViewById(R.id.tv_tip4cupon);

	}

	final void submitResult() {
		Intent result = new Intent();

		// The cart goes out under the "Choosed_Pay_Type" key. The cast holds because
		// getParcelableArrayListExtra returns an ArrayList.
		result.putParcelableArrayListExtra("Choosed_Pay_Type",
				(ArrayList<Y_ShopCar_new>) shopCarList);
		result.putExtra(QueryProdsPayAndDeliveryRes.TAG,
				payDeliveryRes);
		result.putExtra(Info4SubmitOrder.TAG, orderInfo);
		setResult(RESULT_OK, result);
	}

	private void loadIntent() {
		Intent intent = getIntent();
		shopCarList = intent.getParcelableArrayListExtra("SHOPCARNEWLIST");
		payDeliveryRes = (QueryProdsPayAndDeliveryRes)intent.getSerializableExtra(QueryProdsPayAndDeliveryRes.TAG);
		orderInfo = (Info4SubmitOrder) intent
				.getParcelableExtra(Info4SubmitOrder.TAG);
		// A fresh Info4SubmitOrder stands in when none was passed, so the selection callbacks can
		// call its setters.
		if (null == orderInfo) {
			orderInfo = new Info4SubmitOrder();
		}
	}

	private void buildOptions() {
		PayItemView payItemView;

		List<QueryProdsPaytypeBean> payBeans = payDeliveryRes.getPaytypeWraper().getSkuPaytypeList();
		// Only the payment list is checked for emptiness; after finish() the return stops the
		// views from being built. The delivery list is iterated without such a check.
		if (payBeans == null || payBeans.isEmpty()) {
			ToastUtil.showCustomToast("服务端返回数据为空", this);
			finish();
			return;
		}
		int i = 0;
		for (QueryProdsPaytypeBean bean : payBeans) {
			// The tag written into each bean is how the callbacks find that same bean again in the
			// map.
			String key = PAY_TYPE_MAP_KEY + i;
			bean.setTag(key);
			payTypeMap.put(key, bean);
			payItemView = new PayItemView(this, bean, this);
			payLayout.addView(payItemView);
			i++;
		}

		DistributionItemView deliveryItemView;
		int j = 0;
		List<QueryProdsDeliveryBean> deliveryBeans = payDeliveryRes.getDeliveryWraper().getSkuDeliveryList();
		for (QueryProdsDeliveryBean bean : deliveryBeans) {
			String key = DELIVERY_TYPE_MAP_KEY + j;
			bean.setTag(key);
			deliveryMap.put(key, bean);
			deliveryItemView = new DistributionItemView(this, bean, this);
			deliveryLayout.addView(deliveryItemView);
			j++;
		}

	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	@Override
	public void onPayTypeSelected(QueryProdsPaytypeBean bean, String type) {

		// The chosen type is first copied onto every cart product whose id matches one of this
		// group's SKUs. Within the group, the statuses are then set so that only the method named
		// type has "1".
		applySelection(bean.getSkuBeanList(), type, true);
		payTypeDesc = "";
		List<QueryProdsPaytypeBean.PaytypeBean> paytypeBeans = payTypeMap
				.get(bean.getTag()).getPaytypeBeanList();
		for (QueryProdsPaytypeBean.PaytypeBean paytypeBean : paytypeBeans) {
			if (paytypeBean.getPaytypeName().equals(type)) {
				paytypeBean.setStatus("1");
			} else {
				paytypeBean.setStatus("0");
			}
		}

		List<QueryProdsPaytypeBean> skuPaytypeList = new ArrayList<QueryProdsPaytypeBean>();
		double sumPrice = 0d;
		double payOnline = 0d;
		double payCash = 0d;
		// Totals are recomputed across every group, not just the one changed. This way switching
		// one group replaces its old contribution instead of adding to it.
		Iterator<Map.Entry<String, QueryProdsPaytypeBean>> it = payTypeMap
				.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, QueryProdsPaytypeBean> entry = it.next();
			QueryProdsPaytypeBean temp = entry.getValue();
			skuPaytypeList.add(temp);
			// 判断当前所选中的支付方式中是否存在online支付方式
			boolean hasOnline = hasOnlinePay(temp.getPaytypeBeanList());
			List<SkuBean> skuBeans = temp.getSkuBeanList();
			for (SkuBean skuBean : skuBeans) {
				// Price and quantity arrive as strings. For example, price "12.5" and quantity "2"
				// give 25.0, which is added to sumPrice and then to payOnline or to payCash. A
				// non-numeric value throws NumberFormatException.
				double price = Double.valueOf(skuBean.getPrice())
						* Integer.valueOf(skuBean.getQuty());
				sumPrice += price;
				if (hasOnline) {
					payOnline += price;
				} else {
					payCash += price;
				}
			}
		}

		// 拿订单应付金额
		orderInfo.setPayTypeStr(payTypeDesc);
		orderInfo.setSumPrice(sumPrice);
		orderInfo.setPayOnline(payOnline);
		orderInfo.setPayCash(payCash);

		// The maps hold the same bean objects whose statuses were just changed, so writing this
		// list back makes the returned response carry the current choices.
		payDeliveryRes.getPaytypeWraper().setSkuPaytypeList(skuPaytypeList);

		// 刷新UI：是否单独使用优惠券的提示文字
		if (payCash > 0) {
			couponTipText.setVisibility(View.VISIBLE);
		} else {
			couponTipText.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true at the first selected "online" entry. Selected entries after it in the same
	 * list are then not added to payTypeDesc.
	 */
	private boolean hasOnlinePay(List<QueryProdsPaytypeBean.PaytypeBean> paytypeBeans) {
		for (QueryProdsPaytypeBean.PaytypeBean bean : paytypeBeans) {
			if (bean.getStatus().equals("1")) {
				String str = PayItemView.getPayTypeDesc(bean.getPaytypeName());
				if (!payTypeDesc.contains(str)) {
					payTypeDesc += "  " + str;
				}
				if (bean.getPaytypeName().equals("online")) {
					return true;
				}
			}
		}
		return false;
	}

	// 配送方式是单选的
	@Override
	public void onDeliverySelected(QueryProdsDeliveryBean bean,
			String type) {
		// Mirrors onPayTypeSelected: the type is written onto the matching products as their
		// delivery, then only the named delivery in this group is marked "1".
		applySelection(bean.getSkuBeanList(), type, false);
		List<QueryProdsDeliveryBean.DeliveryBean> paytypeBeans = deliveryMap
				.get(bean.getTag()).getDeliveryBeanList();
		for (QueryProdsDeliveryBean.DeliveryBean paytypeBean : paytypeBeans) {
			if (paytypeBean.getDeliveryName().equals(type)) {
				paytypeBean.setStatus("1");
			} else {
				paytypeBean.setStatus("0");
			}
		}
		// The flag and description are reset so they reflect only the current statuses of all
		// groups.
		isJustDelivery = true;
		deliveryDesc = "";
		List<QueryProdsDeliveryBean> skuDeliveryList = new ArrayList<QueryProdsDeliveryBean>();
		Iterator<Map.Entry<String, QueryProdsDeliveryBean>> it = deliveryMap
				.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, QueryProdsDeliveryBean> entry = it.next();
			QueryProdsDeliveryBean temp = entry.getValue();
			skuDeliveryList.add(temp);
			List<QueryProdsDeliveryBean.DeliveryBean> deliveryBeans = temp
					.getDeliveryBeanList();
			for (QueryProdsDeliveryBean.DeliveryBean deliveryBean : deliveryBeans) {
				if (deliveryBean.getStatus().equals("1")) {
					String str = DistributionItemView
							.getDistributionTypeDesc(deliveryBean
									.getDeliveryName());
					if (!deliveryDesc.contains(str)) {
						deliveryDesc += "  " + str;
					}
					// 判断是否需要收货地址, 如果含有自提，则不需要收货地址
					if ("pickup".equals(deliveryBean.getDeliveryName())) {
						isJustDelivery = false;

					}
				}
			}
		}
		// The address requirement and the delivery text are both stored on orderInfo, which is
		// returned on confirm.
		orderInfo.setIsJustDelivery(isJustDelivery);
		orderInfo.setDistributionTypeStr(deliveryDesc);
		payDeliveryRes.getDeliveryWraper().setSkuDeliveryList(skuDeliveryList);
	}

	/**
	 * Matches cart products to SKUs by comparing product id with the SKU code. isPayType decides
	 * whether the type is stored as the product's pay type or its delivery.
	 */
	private void applySelection(List<SkuBean> skuBeans, String type,
			boolean isPayType) {
		for (Y_ShopCar_new carNew : shopCarList) {
			for (Y_Product product : carNew.getPackets()) {
				for (SkuBean sku : skuBeans) {
					if (product.getId().equals(sku.getSku())) {
						if (isPayType) {
							product.setPayType(type);
						} else {
							product.setDelivery(type);
						}
					}
				}
			}
		}
		if ("online".equals(type) || "offline".equals(type)
				|| "delivery".equals(type)) {
		} else if ("pickup".equals(type)) {
		}
	}

}
