/*
 * Shows the chosen payment and delivery descriptions for an order and opens the selection screen
 * when the row is tapped. bindData takes the server's pay-and-delivery answer and, for each group
 * of SKUs, marks every matching product in the shop car list as online or offline pay and as
 * pickup or delivery. It then hands the list back to the hosting activity, which must be a
 * SubmitOrderActivityNew. setShopCarList must run before bindData, because the marking walks that
 * list. The click listener forwards the list, the answer and the current order info to the
 * selection screen.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsDeliveryBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsDeliveryBean.DeliveryBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPaytypeBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPaytypeBean.PaytypeBean;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;
import com.lanritia.android.member.activities.mothershop.SubmitOrderPayDistributionActivity;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.widget.PayItemView;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayAndDeliveryBlock  implements UiBlockContent {
	private View view;
	private Activity activity;
	private TextView payDescView;
	private TextView distributionDescView;
 /**
  * Checked by the click listener; when false, taps on the row do nothing.
  */
 boolean enabled = true;
	List<Y_ShopCar_new> shopCarList;
	
	public PayAndDeliveryBlock(Activity activity,View view) {
		this.view = view;
		this.activity = activity;
		payDescView = findView(R.id.tv_pay_desc);
		distributionDescView = findView(R.id.tv_distribution_desc);
		// The listener reads the block's fields at click time, so it sees whatever bindData and
		// setOrderInfo stored last.
		view.findViewById(R.id.rl_pay_distribution).setOnClickListener(new PayAndDeliveryClickListener(this, activity));
	}
	
	

	@Override
	public <T> void bindData(T data) {
		view.setVisibility(View.VISIBLE);
		// Stored before binding so the click listener can tell a loaded answer from one still
		// pending.
		payAndDelivery = (QueryProdsPayAndDeliveryRes) data;
		bindPayAndDelivery();
	}
	
	QueryProdsPayAndDeliveryRes payAndDelivery;
	private void bindPayAndDelivery() {

		
		// A group is marked online when any of its active pay types is named online, and offline
		// otherwise. For example, an active offline entry plus an inactive online entry gives
		// offline.
		for(QueryProdsPaytypeBean payTypeBean:payAndDelivery.getPaytypeWraper().getSkuPaytypeList()){
			boolean hasPay = hasOnlinePay(payTypeBean.getPaytypeBeanList());
			String payType = "";
			if(hasPay){
				payType = "online";
			}else{
				payType = "offline";
			}
			applySkuType(payTypeBean.getSkuBeanList(),payType,true);
		}
		
		// The same rule applies to delivery: an active pickup entry gives pickup, and anything
		// else gives delivery.
		for(QueryProdsDeliveryBean  deliveryBean:payAndDelivery.getDeliveryWraper().getSkuDeliveryList()){
			boolean hasPickup = hasPickup(deliveryBean.getDeliveryBeanList());
			String deliveryType = "";
			if(hasPickup){
				deliveryType = "pickup";
			}else{
				deliveryType = "delivery";
			}
			applySkuType(deliveryBean.getSkuBeanList(),deliveryType,false);
		}
		
		((SubmitOrderActivityNew)activity).setShopCarList(shopCarList);
	}

	
	/**
	 * Matches products to SKUs by comparing the product id with the SKU code. A product that no
	 * SKU in the list matches keeps its previous pay or delivery value.
	 */
	private void applySkuType(List<SkuBean> skuBeanList,String type,boolean isPayType){
		for(Y_ShopCar_new shopCar:shopCarList){
			List<Y_Product> productList = shopCar.getPackets();
			for(Y_Product product:productList){
				for(SkuBean skuBean:skuBeanList){
					if(product.getId().equals(skuBean.getSku())){
						if(isPayType){
							product.setPayType(type);
						}else{
							product.setDelivery(type);
						}
					}
				}
				
			}
		}
	}
	
	//判断paytype集合中是否有online的paytype
	private boolean hasOnlinePay(List<PaytypeBean> paytypeList) {
		boolean hasOnlinePay = false;
		for (PaytypeBean payType : paytypeList) {
			// Only entries whose status is "1" count as available.
			if(payType.getStatus().equals("1")){
				String desc = PayItemView.getPayTypeDesc(payType.getPaytypeName());
				if (payType.getPaytypeName().equals("online")) {
					hasOnlinePay = true;
					break;
				} 
			}
		}
		return hasOnlinePay;
	
	}
	
	private boolean hasPickup(List<DeliveryBean> deliveryList) {
		boolean hasPickup = false;
		for (DeliveryBean delivery : deliveryList) {
			if(delivery.getStatus().equals("1")){
				if (delivery.getDeliveryName().equals("pickup")) {
					hasPickup = true;
					break;
				} 
			}
		}
		return hasPickup;
	}
	
	
	
	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) view.findViewById(id);
	}

	@Override
	public View getView() {
		return view;
	}



	public void setShopCarList(List<Y_ShopCar_new> shopCarList) {
		this.shopCarList = shopCarList;
	}
	
	Info4SubmitOrder orderInfo;
	public void setOrderInfo(Info4SubmitOrder orderInfo){
		this.orderInfo = orderInfo;
		setDescriptions(orderInfo.getPayTypeStr(), orderInfo.getDistributionTypeStr());
	}
	
	
	
	public Info4SubmitOrder getOrderInfo() {
		return orderInfo;
	}



	/**
	 * When both texts are empty, a prompt to choose is shown in the pay line and the delivery line
	 * is hidden. Otherwise each line shows its text, or is hidden if its text is empty.
	 */
	public void setDescriptions(String payDesc, String distributionDesc) {
		if(TextUtils.isEmpty(payDesc) && TextUtils.isEmpty(distributionDesc)){
			payDescView.setText("点击选择支付与配送方式");
			payDescView.setVisibility(View.VISIBLE);
			distributionDescView.setVisibility(View.GONE);
		}else{
			if(TextUtils.isEmpty(payDesc)){
				payDescView.setVisibility(View.GONE);
			}else {
				payDescView.setText(payDesc);
				payDescView.setVisibility(View.VISIBLE);
			}
			if(TextUtils.isEmpty(distributionDesc)){
				distributionDescView.setVisibility(View.GONE);
			}else{
				distributionDescView.setText(distributionDesc);
				distributionDescView.setVisibility(View.VISIBLE);
			}
		}
	}



	public boolean isEnabled() {
		return enabled;
	}



	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	static class PayAndDeliveryClickListener implements View.OnClickListener {
		final PayAndDeliveryBlock block;
		final Activity activity;

		PayAndDeliveryClickListener(PayAndDeliveryBlock block, Activity activity) {
			this.block = block;
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// Until the answer has been bound, a loading toast is shown instead of opening the
			// screen.
			if (this.block.enabled) {
				if (this.block.payAndDelivery == null) {
					ToastUtil.showLongToast("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019\u3002\u3002\u3002");
				} else {
					Intent intent = new Intent(this.activity, SubmitOrderPayDistributionActivity.class);
					intent.putParcelableArrayListExtra("SHOPCARNEWLIST", (ArrayList)this.block.shopCarList);
					intent.putExtra(QueryProdsPayAndDeliveryRes.TAG, this.block.payAndDelivery);
					intent.putExtra(Info4SubmitOrder.TAG, this.block.orderInfo);
					// The selection comes back through the activity's onActivityResult with this
					// request code.
					this.activity.startActivityForResult(intent, 1003);
				}
			}
		}
	}
}
