/*
 * Fills the product header area. This covers the title with an optional cross-border prefix, the
 * description and ad line, either a point-exchange price panel or a regular price panel, and an
 * embedded countdown for active sales activities. bindData is the entry point: it stores the
 * product and hands off to bindCountdown, bindExchangePrice or bindPricePanel depending on the
 * product flags. The countdown child block is created once in the constructor and kept across
 * binds, and stopCountdown cancels it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.StringUtil;

import java.text.DecimalFormat;

/**
 * that is the block for product name, desc,price.
 * 
 * 
 */
@SuppressLint("NewApi")
public class ProductCommonInfoBlock implements UiBlockContent{
	
	private static final String TAG = "Y_ProductCommonInfoBlock";
	/**
	 * These are activity status values read from the product's extra bean; statuses "1" and "2"
	 * show the countdown and anything else hides it.
	 */
	public static final String STATUS_ONE = "1";
	public static final String STATUS_TWO = "2";
	public static final String STATUS_THREE = "3";
	private final View view;
	final Context context;
	private Y_Product product;
	private String discountText = "";
	private TextView reserveText;
	
	private float stock = 99.0f;
	
	private ProductCountdownBlock countdownBlock;
	
	public ProductCommonInfoBlock(View view) {
		this.view = view;
		this.context = view.getContext();
		
		countdownBlock = new ProductCountdownBlock(view.findViewById(R.id.linearLayout_countdown));
	}
	
	@Override
	public <T> void bindData(T data) {
		if (data == null || !(data instanceof Y_Product)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			product = (Y_Product) data;
			stock = product.getStock();
			
			// The countdown shows only when an extra bean exists with status 1 or 2, and
			// bindCountdown hides it again for products that are not special-sales.
			if(product.getExtraBean()!=null&&(STATUS_TWO.equals(product.getExtraBean().getActStatus())||STATUS_ONE.equals(product.getExtraBean().getActStatus()))){
				countdownBlock.setVisibility(View.VISIBLE);
				bindCountdown(product);
			}else{
				countdownBlock.setVisibility(View.GONE);
			}
			
			RelativeLayout normal_panel = (RelativeLayout) view.findViewById(R.id.rl_cost_price_point);
			RelativeLayout exchange_panel = (RelativeLayout) view.findViewById(R.id.rl_get_price_point);
			TextView titleText = (TextView) view.findViewById(R.id.goods_titel2);
			TextView goodsTitel2DescText = (TextView) view.findViewById(R.id.goods_titel2_desc);
			TextView goodsTitel2AdwordText = (TextView) view.findViewById(R.id.goods_titel2_adword);
			String name = product.getName();
			String desc = product.getDesc();
			String adword = product.getAdWord();
			if(TextUtils.isEmpty(adword)){
				goodsTitel2AdwordText.setVisibility(View.GONE);
			}else{
				goodsTitel2AdwordText.setVisibility(View.VISIBLE);
				goodsTitel2AdwordText.setText(adword);
			}
			if(TextUtils.isEmpty(desc)){
				goodsTitel2DescText.setVisibility(View.GONE);
			}else{
				goodsTitel2DescText.setVisibility(View.VISIBLE);
				goodsTitel2DescText.setText(desc);
			}
			// Exchange products fill the rl_cost_price_point panel with point pricing, while every
			// other product fills the rl_get_price_point panel with regular pricing.
			if (product.isExchangeProduct()) {
				normal_panel.setVisibility(View.VISIBLE);
				exchange_panel.setVisibility(View.GONE);
				
				bindExchangePrice(product, normal_panel);
			} else {
				exchange_panel.setVisibility(View.VISIBLE);
				normal_panel.setVisibility(View.GONE);

				bindPricePanel(product, exchange_panel);
			}
			
			// For foreign products the title starts with a colored 【跨境购】 span, then a space and
			// the name; other products get just a leading space before the name.
			if(!TextUtils.isEmpty(name)){
				SpannableStringBuilder asb = new SpannableStringBuilder();
				boolean iasForeign = product.isForeignProduct();
				if(iasForeign){
					int colorLine = context.getResources().getColor(R.color.crossboard_logo_color);	
					asb = new SpannableStringBuilder("【跨境购】");
					asb.setSpan(new ForegroundColorSpan(colorLine), 0, asb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
	            asb.append(" "+name);
	            titleText.setText(asb);
			}else{
				titleText.setText(name);
			}
		}
	}

	public void stopCountdown(){
		if(countdownBlock!=null){
			countdownBlock.cancelCountdown();
		}
	}
	
	/**
	 * Reports whether the countdown block is bound; bindCountdown checks this same state to avoid
	 * rebinding.
	 */
	public boolean isCountdownRunning(){
		return countdownBlock.isBound();
	}
	
	public void bindCountdown(Y_Product product){
		// The countdown is bound only when it is not already bound, so repeated bindData calls
		// keep the running timer instead of restarting it. cancelCountdown runs before each fresh
		// bind.
		if(product.isSpecialSalesProduct() && !countdownBlock.isBound()) {
			countdownBlock.cancelCountdown();
			countdownBlock.bindData(product);
		}
		
		if(product.isSpecialSalesProduct()){
			countdownBlock.setVisibility(View.VISIBLE);
			
		}else{
			countdownBlock.setVisibility(View.GONE);
		}
	}
	
	public boolean isCountdownFinished(){
		return countdownBlock.isFinished();
	}
	
	private void bindPricePanel(Y_Product product, RelativeLayout panel) {
		TextView tv_price_title = (TextView) panel.findViewById(R.id.tv_price_title);
		TextView tv_price = (TextView) panel.findViewById(R.id.tv_price);
		TextView tv_suggest_price = (TextView) panel.findViewById(R.id.tv_suggest_price);
		TextView tv_discount = (TextView) panel.findViewById(R.id.tv_discount);
		TextView tv_sales_count = (TextView) panel.findViewById(R.id.tv_sales_count);
		TextView tv_lingqian_text = (TextView) panel.findViewById(R.id.textView_goods_point);
		ImageView iv_question = (ImageView) panel.findViewById(R.id.iv_question);
		TextView textView_desc_goods_point = (TextView) panel.findViewById(R.id.textView_desc_goods_point);
		ImageView iv_question_click = (ImageView) panel.findViewById(R.id.iv_question);
		
		// Both prices use the same pattern so they can be compared as strings below. An equal
		// price, or a suggested price that formats as "0.00", hides the struck-through suggested
		// price.
		String price = new DecimalFormat(AppConstants.FORMAT_PRICE).format((float)product.getPrice());
		String obtainPoint = product.getObtainPoint(); 
		String salesCount = product.getSalesCount();
		String achieve_price = new DecimalFormat(AppConstants.FORMAT_PRICE).format((float)product.getSuggestPrice());
		// The two branches differ only in the title text and background; their visibility logic is
		// identical.
		if(product.isBiostimeProduct() && !product.isSpecialSalesProduct()) {
			tv_price.setText(Html.fromHtml("￥"+price));
			tv_price_title.setText("会员价");
			tv_price_title.setBackgroundResource(R.drawable.bg_goods_detail_price_title);
			tv_suggest_price.setText("￥"+achieve_price);
			tv_suggest_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中间划线
			if(price.equals(achieve_price) || achieve_price.equals("0.00")) {
				tv_price_title.setVisibility(View.GONE);
				tv_suggest_price.setVisibility(View.INVISIBLE);
			} else {
				tv_price_title.setVisibility(View.VISIBLE);
				tv_suggest_price.setVisibility(View.VISIBLE);
			}
			
		} else {
			tv_price_title.setText("特惠价");
			tv_price.setText(Html.fromHtml("￥"+price));
			tv_suggest_price.setText("￥"+achieve_price);
			tv_suggest_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中间划线
			if(price.equals(achieve_price) || achieve_price.equals("0.00")) {
				tv_price_title.setVisibility(View.GONE);
				tv_suggest_price.setVisibility(View.INVISIBLE);
			} else {
				tv_price_title.setVisibility(View.VISIBLE);
				tv_suggest_price.setVisibility(View.VISIBLE);
			}
		}

		// A suggested price below the actual price is never shown, which overrides the visibility
		// set above.
		if(product.getSuggestPrice() < product.getPrice()){
			tv_suggest_price.setVisibility(View.INVISIBLE);
		}
		if(product.isForeignProduct()){
			tv_price.setTextColor(0xFF9A46EC);
		}
		// From here on the price title stays hidden for every product.
		tv_price_title.setVisibility(View.GONE);
		// The discount is price over suggested price, rounded to tenths. Price 68 and suggested 98
		// give 68/98*100 = 69.39, which rounds to 69, and 69/10 = 6.9 shows as "6.9折". Price 80
		// and suggested 100 give "8.0", and replacing ".0" leaves "8". A zero suggested price
		// yields "0", which suppresses the label.
		String discountLabel = product.getSuggestPrice() == 0 ? "0" : ""+Math.round((float)product.getPrice() / (float)product.getSuggestPrice() * 100) / 10f;
		discountLabel = discountLabel.replace(".0", "");
		// The sale badge and discount show only for special-sales products that have a price
		// different from the suggested price (or a "0.00" suggested price) and a discount label
		// other than "0".
		if(product.isSpecialSalesProduct() && (!price.equals(achieve_price) || achieve_price.equals("0.00")) && !discountLabel.equals("0")) {
			panel.findViewById(R.id.tv_temai_logo).setVisibility(View.VISIBLE);
			tv_discount.setVisibility(View.VISIBLE);
			discountText = discountLabel+"折";
			tv_discount.setText(discountText);
		} else {
			panel.findViewById(R.id.tv_temai_logo).setVisibility(View.GONE);
			tv_discount.setVisibility(View.GONE);
		}
		
		// Earned points are hidden when they are empty or "0" and for special-sales products. The
		// sales-count view stays hidden in both branches even though its text is set.
		if(StringUtil.isEmpty(obtainPoint) || obtainPoint.equals("0") || product.isSpecialSalesProduct()) {
			textView_desc_goods_point.setVisibility(View.GONE);
			tv_lingqian_text.setVisibility(View.GONE);
			iv_question.setVisibility(View.GONE);
			tv_sales_count.setVisibility(View.GONE);
		} else {
			textView_desc_goods_point.setVisibility(View.VISIBLE);
			tv_lingqian_text.setVisibility(View.VISIBLE);
			iv_question.setVisibility(View.VISIBLE);
			tv_sales_count.setVisibility(View.GONE);
			if(TextUtils.isEmpty(salesCount)){
				tv_sales_count.setText("已销：0");
			} else {
				tv_sales_count.setText("已销："+salesCount);
			}
			tv_lingqian_text.setText(obtainPoint+"积分");
		}
		
		iv_question_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		reserveText = (TextView)panel.findViewById(R.id.has_reserve);
		// Integer.valueOf parses the sales count, so a non-numeric value throws
		// NumberFormatException; counts of 50 or more show the sold label.
		if((!TextUtils.isEmpty(product.getSalesCount()))&&Integer.valueOf(product.getSalesCount())>=50){
			reserveText.setVisibility(View.VISIBLE);
			reserveText.setText("已售"+product.getSalesCount()+"件");
		}else{
			reserveText.setVisibility(View.GONE);
		}
	}
	
	private void bindExchangePrice(Y_Product product, RelativeLayout panel){
		TextView tv_point_cost = (TextView) panel.findViewById(R.id.tv_point_cost);
		TextView tv_price_cost = (TextView) panel.findViewById(R.id.tv_price_cost);
		
		String order_list_price = new DecimalFormat(AppConstants.FORMAT_PRICE).format((float)product.getPrice());
		String consume_point = product.getConsumePoint();
		
		tv_price_cost.setText(Html.fromHtml("￥"+order_list_price));
		tv_price_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中间划线
		// An empty or null consume point leaves the point text blank.
		tv_point_cost.setText(TextUtils.isEmpty(consume_point)?"":consume_point);
	}

	@Override
	public View getView() {
		return view;
	}
	
	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) view.findViewById(id);
	}
	public Y_Product getProduct() {
		return product;
	}
}
