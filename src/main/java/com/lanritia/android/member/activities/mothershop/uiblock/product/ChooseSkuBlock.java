package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class ChooseSkuBlock implements UiBlockContent{

	View view;
	private Context context;
	private Y_Product product;
	private TextView priceView;
	private ExchangeNumBlock addMinusBlock;
	private SkuOptionsBlock skuOptionsBlock;
	private String freightFee;
	private String freightTip;
	private RelativeLayout texFeeLayout;
	private TextView texFeeDescView;
	
	public ChooseSkuBlock(View view) {
		this.view = view;
		context = this.view.getContext();
		addMinusBlock = new ExchangeNumBlock(view.findViewById(R.id.linearlayout_add_minus));
		
		LinearLayout skuOptionsRoot = (LinearLayout) view.findViewById(R.id.linearLayout_sku_options);
		skuOptionsBlock = new SkuOptionsBlock(skuOptionsRoot);
		
	}

	@Override
	public <T> void bindData(T data) {
		if(data!=null){
			product = (Y_Product) data;
			addMinusBlock.bindData(product);
			
			ImageView image = (ImageView) view.findViewById(R.id.iv_product);
			priceView = (TextView) view.findViewById(R.id.tv_price);
			TextView skuDescView = (TextView) view.findViewById(R.id.tv_sku_desc);
			TextView stockView = (TextView) view.findViewById(R.id.tv_stock);
			if(product.getImages()!=null && !product.getImages().isEmpty()
					&& !TextUtils.isEmpty(product.getImages().get(0).getSmallImage())){
				BasicApplication.imageLoader.displayImage(product.getImages().get(0).getSmallImage(), image, BasicApplication.options_img_default_100);
			}else{
				BasicApplication.imageLoader.displayImage(product.getImgUrl(), image, BasicApplication.options_img_default_100);
			}
			priceView.setText("￥\u000f"+product.getPrice());
			
				skuDescView.setText(
						context.getString(
								R.string.goodsdetail_choosed_sku_desc, 
								skuOptionsBlock.getSelectedValueNames()
								)
						);
			if(product.getStock()<=20){
				stockView.setText(
						context.getString(
								R.string.goodsdetail_stock_desc, 
								String.valueOf(product.getStock())
								)
						);
			}
			
			view.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					view.setVisibility(View.GONE);
				}
			});
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					view.setVisibility(View.GONE);
				}
			});
			
			view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
			view.setOnTouchListener(new View.OnTouchListener() {
				
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			
			texFeeLayout = (RelativeLayout) view.findViewById(R.id.rl_tex_fee);
			if(!product.isForeignProduct()){//不是海淘产品，隐藏关税布局
				texFeeLayout.setVisibility(View.GONE);
			}else{
				showTexFee(1);
			}
			
		}
	}

	@Override
	public View getView() {
		return view;
	}

	public SkuOptionsBlock getSkuOptionsBlock() {
		return skuOptionsBlock;
	}

	public void setSkuOptionsBlock(SkuOptionsBlock skuOptionsBlock) {
		this.skuOptionsBlock = skuOptionsBlock;
	}

	public ExchangeNumBlock getAddMinusBlock() {
		return addMinusBlock;
	}

	public void setAddMinusBlock(ExchangeNumBlock addMinusBlock) {
		this.addMinusBlock = addMinusBlock;
	}

	public void setFreight(String freightFee,String freightTip) {
		this.freightFee = freightFee;
		this.freightTip = freightTip;
		showFreight(1);
	}

	public void showTexFee(int quantity) {
		if(!TextUtils.isEmpty(product.getMinFreeTaxPrice())&&!TextUtils.isEmpty(product.getTaxRate())){
			texFeeLayout.setVisibility(View.VISIBLE);
			texFeeDescView = (TextView) view.findViewById(R.id.tv_texfee_desc);
			TextView texFeeTipView = (TextView) view.findViewById(R.id.tv_texfee_tip);
			DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
			String texFee = df.format(product.getPrice()*quantity*Float.valueOf(product.getTaxRate()));
			if(Float.valueOf(texFee)<=parsePrice(product.getMinFreeTaxPrice())){//关税小于一定数量免关税
				//删除线
				texFeeDescView.setPaintFlags(texFeeDescView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				texFeeTipView.setText("关税<="+product.getMinFreeTaxPrice()+",免征税费");
				texFeeTipView.setVisibility(View.VISIBLE);
			}else{
				//无删除线
				texFeeDescView.setPaintFlags(texFeeDescView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				//隐藏提示
				texFeeTipView.setVisibility(View.GONE);
			}
			texFeeDescView.setText("￥"+texFee);
		}
	}
	
	private float parsePrice(String priceStr){
		float price = 0f;
		if(!TextUtils.isEmpty(priceStr) && Pattern.compile("^\\d+(\\.\\d+)?$").matcher(priceStr).matches()){//检查是否为数字
			try {
				price = Float.parseFloat(priceStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return price;
	}

	public void showFreight(int count) {
		TextView freightDescView = (TextView) view.findViewById(R.id.tv_freight_desc);
		if(
				product==null
				|| TextUtils.isEmpty(freightFee)
				|| Float.valueOf(freightFee)<=product.getPrice()*count
				|| Float.valueOf(freightFee)<0.0001
				|| TextUtils.isEmpty(freightTip)
				|| Float.valueOf(freightTip)<0.0001	
			){
			freightDescView.setText("免运费");
		}else{
			freightDescView.setText(
					Html.fromHtml(
							context.getString(R.string.goodsdetail_freight_desc,
									freightFee,
									freightTip)
									)
			);
		}
	}

	public void showConsumePoint() {
		priceView.setText(""+product.getConsumePoint()+"积分");
	}

	
	
}
