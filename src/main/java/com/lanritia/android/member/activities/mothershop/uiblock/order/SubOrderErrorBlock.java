/*
 * Shows an overlay listing products that can't be ordered as selected, titled by type as either
 * out of stock or a change in delivery and payment. setType and setShop must be called before
 * bindData, which inflates one goods row per SkuBean, builds an HTML prompt from the distinct
 * store names, and decides whether the reselect-store button appears. The cancel button reports
 * action 1 and that button action 2 through the listener; the nested listeners can instead hide
 * the overlay or finish the activity hosting it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

public class SubOrderErrorBlock implements UiBlockContent {
	public static final int TYPE_NO_GOODS = 1;
	public static final int TYPE_DELIVERY_CHANGED = 2;
	
	OnItemActionListener listener ;
	boolean cancelOnly = false;//为true时隐藏确认按钮
	public OnItemActionListener getListener() {
		return listener;
	}

	public void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	View view;
	Context context;
	
	private TextView titleView,descView;
	private LinearLayout productContainer;
	private Button cancelButton, sureButton;
	private Y_Shop shop;

	/**
	 * Compared with TYPE_NO_GOODS; every other value is treated as a delivery change.
	 */
	int type;
	private List<SkuBean> skuList;
	


	@Override
	public View getView() {
		return view;
	}

	public SubOrderErrorBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}

	private void initViews() {
		titleView = (TextView) view.findViewById(R.id.tv_title);
		descView = (TextView) view.findViewById(R.id.tv_desc);
		productContainer = (LinearLayout) view.findViewById(R.id.ll_prod_content);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		sureButton  = (Button) view.findViewById(R.id.btn_sure);
		
		cancelButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(null!=listener){
					listener.onItemAction(1);
				}
			}
			
		});
		view.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				//拦截点击
			}
			
		});
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	
	/**
	 * Distinct non-empty store codes and their names, rebuilt by addProductViews on each bind and
	 * then pruned in bindData.
	 */
	private List<String> temnCodes, temnNames;
	@SuppressWarnings("unchecked")
	@Override
	public <T> void bindData(T result) {
		if (null != result && result instanceof List) {
			view.setVisibility(View.VISIBLE);
			// The cast requires an ArrayList of SkuBean; any other List type throws
			// ClassCastException.
			skuList = (ArrayList<SkuBean>) result;
			if (type == TYPE_NO_GOODS) {
				titleView.setText("商品无货");
			} else {
				titleView.setText("配送支付方式变更");
			}
			addProductViews(skuList);
			String prompt = "";
			String content = "您选择的";
			if(temnNames != null && temnNames.size()>0){
				// Each name is wrapped in an orange font tag and the names are joined with "、", so
				// names A and B give A、B with both highlighted.
				for(int i=0;i< temnNames.size();i++){
					if(i < temnNames.size() -1)
						content += "<font color=\"#ff6700\">"+temnNames.get(i) + "</font>、";
					else
						content += "<font color=\"#ff6700\">"+temnNames.get(i) + "</font>";
				}
			}
			
			if (type == TYPE_NO_GOODS) {
				prompt = content + "相关商品无货，请您重新选择！";
			} else {
				prompt = content + "配送支付方式变更，请您重新选择！";
			}
			
			descView.setText(Html.fromHtml(prompt));
			
			cancelOnly = false;
			// Codes left after removing the chosen store's code belong to other stores, which
			// makes the dialog cancel-only. For example codes [S1, S2] with shop code S1 leave
			// [S2] and hide the button, while codes [S1] alone leave none and show it.
			if( temnCodes!=null && temnCodes.size()>0 ){
				if(shop == null) // 没有选择门店，排除temnCodes中的空元素
				{
					temnCodes.remove("");
				}
				if(shop != null && !TextUtils.isEmpty(shop.getCode()) ){
					temnCodes.remove(shop.getCode());				
				}
				if(temnCodes.size() > 0 ){
					cancelOnly = true;
				}
			}
			
			if(cancelOnly){
				sureButton.setText("取消");
				sureButton.setVisibility(View.GONE);
			}else{
				sureButton.setText("重选门店");
				sureButton.setVisibility(View.VISIBLE);
			}
			if( type == TYPE_NO_GOODS){
			}
			// Rebound on every bind; a tap sends action 2 to the listener if one is set.
			sureButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					if(null!=listener){
						listener.onItemAction(2);
					}
				}
				
			});
			
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	public void addProductViews(List<SkuBean> skuList) {
		// Cleared first so rebinding doesn't stack rows; the code and name lists are also replaced
		// here, which is why bindData calls this before reading them.
		productContainer.removeAllViews();
		temnCodes = new ArrayList<String>();
		temnNames = new ArrayList<String>();
		if( skuList != null && skuList.size()>0){
			for(SkuBean bean : skuList){
				// A code is added once, and its name only when non-empty, so the two lists can
				// differ in length; a store with no name still counts toward cancelOnly.
				if(!temnCodes.contains(bean.getTemnCode())&& !TextUtils.isEmpty(bean.getTemnCode())){
					if(!TextUtils.isEmpty(bean.getTemnName())){
						temnNames.add(bean.getTemnName());
					}
					temnCodes.add(bean.getTemnCode());
				}
				View v = LayoutInflater.from(context).inflate(R.layout.mothershop_submitorder_goods_layout, null);
				ImageView iv_goods_icon = (ImageView) v.findViewById(R.id.iv_goods_icon);
				TextView tv_product_name = (TextView) v.findViewById(R.id.tv_product_name);
				TextView tv_product_info = (TextView) v.findViewById(R.id.tv_product_info);
				TextView tv_product_price = (TextView) v.findViewById(R.id.tv_product_price);
				TextView tv_product_num = (TextView) v.findViewById(R.id.tv_product_num);
				v.setBackgroundResource(R.drawable.lines_up_down);
				
				// Each row gets a separator background and shows the raw price and quantity after
				// ￥ and x.
				BasicApplication.imageLoader.displayImage(bean.getImg(), iv_goods_icon);
				tv_product_name.setText(bean.getSkuName());
				tv_product_info.setText(bean.getModel());
				tv_product_price.setText("￥"+bean.getPrice());
				tv_product_num.setText("x"+bean.getQuty());
				productContainer.addView(v);
			}
		}
	}

	static class FinishClickListener implements View.OnClickListener {
		final SubOrderErrorBlock block;

		FinishClickListener(SubOrderErrorBlock block) {
			this.block = block;
		}

		/**
		 * Casts the block's context to SubmitOrderActivityNew and finishes it, so the block must
		 * live in that activity.
		 */
		@Override
		public void onClick(View view) {
			((SubmitOrderActivityNew)this.block.context).finish();
		}
	}

	static class ConsumeClickListener implements View.OnClickListener {
		final SubOrderErrorBlock block;

		ConsumeClickListener(SubOrderErrorBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
		}
	}

	static class HideClickListener implements View.OnClickListener {
		final SubOrderErrorBlock block;

		HideClickListener(SubOrderErrorBlock block) {
			this.block = block;
		}

		@Override
		public void onClick(View view) {
			// Type 1 is TYPE_NO_GOODS: the overlay is hidden either way, and action 1 is also sent
			// only when the dialog isn't cancel-only.
			if (this.block.type == 1) {
				if (this.block.cancelOnly) {
					this.block.view.setVisibility(View.GONE);
				} else {
					this.block.view.setVisibility(View.GONE);
					if (this.block.listener != null) {
						this.block.listener.onItemAction(1);
					}
				}
			} else {
				this.block.view.setVisibility(View.GONE);
			}
		}
	}
}
