/*
 * Builds the delivery-method choice row of an order form from a QueryProdsDeliveryBean. The row
 * has up to two radio buttons, one per delivery option the bean lists, and a container beneath
 * them. When an option is checked, either at setup because its status is "1" or later by the user,
 * the view reports it to a DeliverySelectListener and puts a "√" in front of the checked button's
 * text. It then rebuilds the container as a horizontal SKU strip, and adds a pickup-address row
 * when the option is pickup. The address row opens a map for a single pickup point, or a details
 * screen listing all SKUs.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.babyshop.ShopMapActivity;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsDeliveryBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsDeliveryBean.DeliveryBean;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.activities.mothershop.SubmitOrderPickupAddressDetailsActivity;
import com.lanritia.android.member.activities.mothershop.adapter.SkuListAdapter;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.listview.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class DistributionItemView extends PayDistributionItemView{

	/**
	 * 送货
	 */
	public static final String DELIVERY = "delivery";
	public static final String DELIVERY_DESC = "送货";
	/**
	 * 上门自提
	 */
	public static final String PICKUP = "pickup";
	public static final String PICKUP_DESC = "上门自提";
	
	/**
	 * Shared by the check listener and every builder below; its SKU list feeds both the product
	 * strip and the pickup address grouping.
	 */
	QueryProdsDeliveryBean queryProdsDeliveryBean;
	
	private TextView tv_tips;
	private RadioButton rb_1;
	private RadioButton rb_2;
	
	private Activity mContext;
	private LinearLayout ll_distribution_container;
	private RadioGroup rg_pay_distribution;
	
	/**
	 * Receives each selection together with the bean and the option's tag, which is the raw
	 * delivery name such as "pickup".
	 */
	DeliverySelectListener checkedInterface;
	
	/**
	 * The context must be an Activity, since the cast fails otherwise and init may finish it. The
	 * base single-argument constructor does not call init, so init runs here once, after the bean
	 * and listener it reads are assigned.
	 */
	public DistributionItemView(Context context,
			QueryProdsDeliveryBean queryProdsDeliveryBean,
			DeliverySelectListener deliverySelectListener) {
		super(context);
		mContext = (Activity)context;
		this.queryProdsDeliveryBean = queryProdsDeliveryBean;
		checkedInterface = deliverySelectListener;
		init(context);
	}
	
	@Override
	protected void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.submit_order_choice_distribution_item, this);
		rg_pay_distribution = (RadioGroup)findViewById(R.id.rg_distribution);
		// The listener is attached before the buttons are configured, so checking a default button
		// in setRadioButton also reaches it; the tag read here must therefore be set before any
		// setChecked call.
		rg_pay_distribution.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton radioButton=(RadioButton) group.findViewById(checkedId);
				String distributionType = radioButton.getTag().toString();
				// Any tag other than "pickup" counts as delivery, so only pickup adds the address
				// row.
				boolean pickUpSelected = distributionType.equals(PICKUP);
				setupDistributionItems(pickUpSelected);
				checkedInterface.onDeliverySelected(queryProdsDeliveryBean,distributionType);
				refreshRadioGroupUi();
			}
		});
		rb_1 = (RadioButton) findViewById(R.id.rb_1);
		rb_2 = (RadioButton) findViewById(R.id.rb_2);
		ll_distribution_container = (LinearLayout)findViewById(R.id.ll_distribution_container);
		tv_tips = (TextView)findViewById(R.id.tv_tips);
		
		List<DeliveryBean> deliveryBeanList = queryProdsDeliveryBean.getDeliveryBeanList();
		// A null or empty option list cannot be shown, so the user gets a toast and the host
		// activity is closed.
		if(deliveryBeanList!=null&&!deliveryBeanList.isEmpty()){
			// With exactly one option the second button is hidden and a tip explains the
			// restriction; with three or more, only the first two are used.
			if(deliveryBeanList.size()<2){
				rb_2.setVisibility(View.GONE);
				setRadioButton(rb_1, deliveryBeanList.get(0));
				boolean bol =  deliveryBeanList.get(0).getDeliveryName().equals("pickup");
					tv_tips.setVisibility(View.VISIBLE);
				if(bol){
					tv_tips.setText("此商品仅支持上门自提");
				}else{
					tv_tips.setText("工作日、双休日与节假日均可送货");
				}
			}else{
				setRadioButton(rb_1, deliveryBeanList.get(0));
				setRadioButton(rb_2, deliveryBeanList.get(1));
			}
		}else{
			ToastUtil.showLongToast("服务端返回数据为空");
			mContext.finish();
		}
		
	}
	
	/**
	 * Labels the button with the option's description and tags it with the raw name. A status of
	 * "1" makes it the default, which checks it and runs the same notify, rebuild and relabel
	 * steps as a user choice. A null name or status throws here.
	 */
	private void setRadioButton(RadioButton button,DeliveryBean bean){
		boolean bol =  bean.getDeliveryName().equals("pickup");
		button.setText(getDistributionTypeDesc(bean.getDeliveryName()));
		button.setTag(bean.getDeliveryName());
		// 默认值选中
		if(bean.getStatus().equals("1")){//选中
			button.setChecked(true);
			checkedInterface.onDeliverySelected(queryProdsDeliveryBean,button.getTag().toString());
			setupDistributionItems(bol);
			refreshRadioGroupUi();
		}
	}

	/**
	 * Puts a "√" in front of the checked button's text and strips it from the other; the
	 * startsWith test keeps repeated calls from stacking marks. For example, with rb_1 checked,
	 * "送货" becomes "√送货" and "√上门自提" becomes "上门自提". With no button checked the id is -1, so the
	 * else branch marks rb_2.
	 */
	final void refreshRadioGroupUi() {
		if(rg_pay_distribution.getCheckedRadioButtonId()==rb_1.getId()){
			rb_1.setText(rb_1.getText().toString().startsWith("√") ? rb_1.getText() : "√" + rb_1.getText());
			rb_2.setText(rb_2.getText().toString().replace("√",""));
		}else{
			rb_2.setText(rb_2.getText().toString().startsWith("√") ? rb_2.getText() : "√" + rb_2.getText());
			rb_1.setText(rb_1.getText().toString().replace("√",""));
		}
	}
	
	/**
	 * Maps "pickup" to its description and any other name, including unknown ones, to the delivery
	 * description; a null argument throws.
	 */
	public static String getDistributionTypeDesc(String distribution){
		return distribution.equals(PICKUP) ? PICKUP_DESC : DELIVERY_DESC;
	}
	
	/**
	 * 设置配送信息
	 * @param pickUpSelected
	 */
	final void setupDistributionItems(boolean pickUpSelected){
		// Clearing first keeps repeated selections from stacking rows in the container.
		ll_distribution_container.removeAllViews();
		View distributionItem = buildDistributionItem(queryProdsDeliveryBean.getSkuBeanList());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The strip gets a fixed height from the ddiy80 dimension rather than wrapping its
		// content.
		lp.height = (int) mContext.getResources().getDimension(R.dimen.ddiy80);
		distributionItem.setLayoutParams(lp);
		ll_distribution_container.addView(distributionItem);
		// Pickup reads the first SKU for the address, so the SKU list must not be empty here.
		if(pickUpSelected){
			//自提需要显示地址item
			View addressItem = buildAddressItem(queryProdsDeliveryBean.getSkuBeanList().get(0));
			ll_distribution_container.addView(addressItem);
		}
	}
	/**
	 * Wraps the whole SKU list in a horizontal list backed by SkuListAdapter; the caller sets its
	 * size.
	 */
	private View buildDistributionItem(List<SkuBean> skuBeanList){
		HorizontalListView horizonListView = new HorizontalListView(mContext);
		SkuListAdapter adapter = new SkuListAdapter(skuBeanList);
		horizonListView.setAdapter(adapter);
		return horizonListView;
	}
	/**
	 * 创建地址item
	 * @param skuBean
	 */
	private View buildAddressItem(final SkuBean skuBean){
	       View v = null;
	       TextView tv = null;
	       // An empty or null pickup address yields a blank placeholder View, so the caller still
	       // has a view to add.
	       if(TextUtils.isEmpty(skuBean.getTemnAddr())) {
	    	   v = new View(mContext);
	    	   
		} else {
			Map<String, List<SkuBean>> addressMap = buildPickUpSkuMap();
			v = LayoutInflater.from(mContext).inflate(R.layout.submit_order_distribution_item, null);
			LinearLayout ll_show_address = (LinearLayout) v.findViewById(R.id.ll_shop_address);
			ll_show_address.setVisibility(View.VISIBLE);
			// A single terminal code means a single pickup point, so its address is shown and
			// tapping opens the map. Several codes show a count and open the details list: for
			// SKUs with codes A, A and B the map has two keys and the text reads "2个地址".
			if(addressMap.size() == 1){
				ll_show_address.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						gotoMapActivity(skuBean);
					}
				});
				tv = (TextView) v.findViewById(R.id.tv_shop_address);
				tv.setText(skuBean.getTemnAddr());
				tv.setVisibility(View.VISIBLE);
			} else {
				ll_show_address.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						gotoPickupDetailsActivity();
					}
				});
				tv = (TextView) v.findViewById(R.id.tv_prod_count);
				tv.setText(addressMap.size()+"个地址");
				tv.setVisibility(View.VISIBLE);
				
			}
		}
		return v;
	}
	/**
	 * 生成地址map
	 */
	private Map<String, List<SkuBean>> buildPickUpSkuMap() {
		// Groups every SKU by its terminal code, keeping each group in list order; a null code is
		// a valid HashMap key, so such SKUs form one group of their own.
		Map<String, List<SkuBean>> pickUpSkuMap = new HashMap<String, List<SkuBean>>();
		for (SkuBean sku : queryProdsDeliveryBean.getSkuBeanList()) {
			String key = sku.getTemnCode();
			if (pickUpSkuMap.containsKey(key)) {
				List<SkuBean> skuList = pickUpSkuMap.get(key);
				skuList.add(sku);
			} else {
				List<SkuBean> skuList = new ArrayList<SkuBean>();
				skuList.add(sku);
				pickUpSkuMap.put(key, skuList);
			}
		}
		return pickUpSkuMap;
	}
	/**
	 * Parses the SKU's latitude and longitude strings and scales them by one million into ints,
	 * truncating toward zero, so 31.2304 becomes 31230400. Non-numeric or null strings throw. The
	 * map screen receives them as a two-element "points" array, with the address in a one-element
	 * "name" array.
	 */
	final void gotoMapActivity(SkuBean skuBean) {
		int[] coordinate = new int[2];
		String[] name = new String[1];
		name[0] = skuBean.getTemnAddr();
		coordinate[0] = (int) (1000000 * Double.valueOf(skuBean.getLatitude()).doubleValue()); // 纬度
		coordinate[1] = (int) (1000000 * Double.valueOf(skuBean.getLongitude()).doubleValue());// 经度

		Intent intent = new Intent(mContext, ShopMapActivity.class);
		intent.putExtra("points", coordinate).putExtra("name", name);
		mContext.startActivity(intent);
	}
	
	/**
	 * Passes the full SKU list as the "skuBeanList" extra; the cast needs the list implementation
	 * to be Serializable, or it throws ClassCastException.
	 */
	final void gotoPickupDetailsActivity() {
		Intent intent = new Intent(mContext, SubmitOrderPickupAddressDetailsActivity.class);
		intent.putExtra("skuBeanList", (Serializable)queryProdsDeliveryBean.getSkuBeanList());
		mContext.startActivity(intent);
	}
	
}
