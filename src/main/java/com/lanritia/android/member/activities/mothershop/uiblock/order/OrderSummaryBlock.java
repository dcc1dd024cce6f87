/*
 * Fills the order cost summary: bindData rebuilds a list of inflated cost rows and a points line
 * from an Info4SubmitOrder, while setOrder, setDiscount and setSumOnly set the fixed sum, freight,
 * discount and points rows directly. All view references are resolved once in the constructor
 * through the unchecked findView helper. Every entry point except setDiscount makes the block
 * visible, and bindData hides the whole block when given anything but an Info4SubmitOrder.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderCostBean;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.AppConstants;

import java.text.DecimalFormat;
import java.util.List;

public class OrderSummaryBlock implements UiBlockContent {
	View view;
	Context context;

	private TextView sumView, discountView, pointsView, freightDescView, freightView;
	private LinearLayout sumLayout, discountLayout, pointsLayout, freightLayout, contentLayout;

	public OrderSummaryBlock(View view) {
		this.view = view;
		context = view.getContext();
		sumView = findView(R.id.tv_sum);
		discountView = findView(R.id.tv_discount);
		pointsView = findView(R.id.tv_points);
		freightDescView = findView(R.id.tv_freight_desc);
		freightView = findView(R.id.tv_freight);
		
		sumLayout = findView(R.id.ll_sum);
		discountLayout = findView(R.id.ll_discount);
		pointsLayout = findView(R.id.ll_points);
		freightLayout = findView(R.id.ll_freight);
		contentLayout = findView(R.id.ll_content);
	}
	
	@Override
	public View getView() {
		return view;
	}

	@Override
	public <T> void bindData(T result) {
		if (null != result && result instanceof Info4SubmitOrder) {
			view.setVisibility(View.VISIBLE);
			// Cleared first so a second bind replaces the cost rows instead of appending to them.
			contentLayout.removeAllViews();
			Info4SubmitOrder order = (Info4SubmitOrder) result;

			addCostItems(order.getCostList());
			
			// An empty points string counts as zero, and a non-numeric one makes Double.valueOf
			// throw. For example "12" parses to 12.0 and is shown as "12.0分", while "0" hides the
			// points row.
			double points;
			if(TextUtils.isEmpty(order.getPoints()))
			{
				points = 0.0;
			}
			else
			{
				points = Double.valueOf(order.getPoints());
			}
			if (TextUtils.isEmpty(order.getPoints()) || 0.0 == points) {
				pointsLayout.setVisibility(View.GONE);
			} else {
				pointsLayout.setVisibility(View.VISIBLE);
				pointsView.setText(points + "分");
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds one inflated row per cost entry; the list must not be null because isEmpty is called on
	 * it directly.
	 */
	private void addCostItems(List<PreOrderCostBean> list){
		if(!list.isEmpty()){
			for(PreOrderCostBean bean : list){
				View itemView = LayoutInflater.from(context).inflate(R.layout.mothershop_submit_order_info_item, null);
				TextView tvFlag = (TextView) itemView.findViewById(R.id.tv_flag);
				TextView tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
				tvFlag.setText(bean.getDesc());
				// Sign "1" gives a plus prefix and "2" a minus prefix, and anything else gives
				// none, so sign 2 with cost 5 reads "-¥5".
				String flag ="";
				if (!TextUtils.isEmpty(bean.getSign())){
					if (bean.getSign().equalsIgnoreCase("1")) {
						flag = "+";
					} else if (bean.getSign().equalsIgnoreCase("2")) {
						flag = "-";
					}
				}
				tvInfo.setText(flag+"¥"+bean.getCost());
				if(!TextUtils.isEmpty(bean.getFree()) && bean.getFree().equalsIgnoreCase("1")){
					// setFlags replaces the paint's whole flag set, so anti-aliasing is switched
					// back on right after; rows are freshly inflated, so the strike-through never
					// carries over to another entry.
					tvInfo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
					tvInfo.getPaint().setAntiAlias(true);//去锯齿
				}
				contentLayout.addView(itemView);
			}
		}
	}

	public void setOrder(Info4SubmitOrder order, boolean hasDelivery) {
		view.setVisibility(View.VISIBLE);
		
		sumView.setText("¥"
				+ new DecimalFormat(AppConstants.FORMAT_PRICE).format(order
						.getSumPrice()));
		
		double points;
		if(TextUtils.isEmpty(order.getPoints()))
		{
			points = 0.0;
		}
		else
		{
			points = Double.valueOf(order.getPoints());
		}
		if (TextUtils.isEmpty(order.getPoints()) || 0.0 == points) {
			pointsLayout.setVisibility(View.GONE);
		} else {
			pointsLayout.setVisibility(View.VISIBLE);
			pointsView.setText(points + "分");
		}
		
		// Freight is shown only when the order has delivery and a non-empty delivery cost.
		if(hasDelivery){
			if (TextUtils.isEmpty(order
					.getDeliveryCost())) {
				freightLayout.setVisibility(View.GONE);
			} else {
				freightLayout.setVisibility(View.VISIBLE);
				
				freightDescView.setText("运费（" + order.getDeliveryCostDesc() + "):");
				freightView.setText("¥"+order.getDeliveryCost());
			}
		}
		else{
			freightLayout.setVisibility(View.GONE);
		}
		
		setDiscount(order.getDiscount());
	}

	/**
	 * Unchecked cast to the caller's expected view type; an id whose view has another type fails
	 * with ClassCastException at the assignment.
	 */
	private <T extends View> T findView(int id){
		return (T) view.findViewById(id);
	}
	
	public void setDiscount(double discount) {
		// Only an exact 0.0 hides the row; any other value, negative included, is shown after a
		// minus sign.
		if(discount == 0.0){
			discountLayout.setVisibility(View.GONE);
		}
		else{
			discountLayout.setVisibility(View.VISIBLE);
			this.discountView.setText("-¥"
					+ new DecimalFormat(AppConstants.FORMAT_PRICE).format(discount));
		}
	}

	public void setSumOnly(double sum) {
		view.setVisibility(View.VISIBLE);
		pointsLayout.setVisibility(View.GONE);
		sumView.setText("¥"+new DecimalFormat(AppConstants.FORMAT_PRICE).format(sum));
	}

}
