/*
 * Shows one coupon inside a supplied row view, in one of two layouts chosen once at construction:
 * a full-screen layout with the selection and expiry columns, or a compact one with a bottom strip
 * and a status label. Callers pass a coupon bean to update, which hides the row for anything else
 * and otherwise hands it to fill. fill sets visibility, colours and text from the bean's usable
 * flag, type name and name length. The last bean shown stays in a field, so isCouponValid and
 * getBean answer for the coupon currently on screen. The current shop code is held here and
 * exposed through its getter and setter.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

import java.util.List;

public class Y_CouponItemBlock implements Y_UIBlock{
	private Context context;
	private final View container;
	private QueryPreOrderCouponListResBean bean;
	private TextView title, line1, line2,select,overDue,status_no,status;
	private TextView tv_bottom, tv_top;
	private LinearLayout left, right;
	private final boolean fullScreen;
	private String currentShopCode;
	private boolean isNeedJudgeShop = false;//是否需要判断卡券是否属于当前商家可用
	
	/**
	 * All child views are looked up once from the container, so the row layout must contain every
	 * one of these IDs or later calls in fill will hit null.
	 */
	public Y_CouponItemBlock(View container, boolean fullScreen) {
		this.container = container;
		this.fullScreen = fullScreen;
		context = container.getContext();
		title = get(R.id.tv_title);
		line1 = get(R.id.tv_line1);
		line2 = get(R.id.tv_line2);
		select=get(R.id.tv_select);
		overDue=get(R.id.tv_over_due);
		status=get(R.id.tv_status);
		status_no=get(R.id.tv_status_no);
		left = get(R.id.rl_coupon_left);
		right = get(R.id.ll_coupon_right);
		tv_bottom = get(R.id.tv_bottom);
		tv_top = get(R.id.tv_coupon_type);
	}


	

	public String getCurrentShopCode() {
		return currentShopCode;
	}




	public void setCurrentShopCode(String currentShopCode) {
		this.currentShopCode = currentShopCode;
	}




	/**
	 * A coupon counts as usable only when a bean has been filled and its usable flag is exactly
	 * the string "1". Before the first fill, or for any other value, this returns false.
	 */
	public boolean isCouponValid(){
		return bean != null && "1".equals(bean.getUseableNow());
	}
	
	/**
	 * 判断卡券是否属于当前商家
	 */
	private boolean judgeShopAvaliable(List<String> avaliableShopCodes , String currentShopCode) {
		// A null or empty shop list means the coupon has no shop restriction and is allowed. With
		// a non-empty list, an empty current shop code yields false. Otherwise the result is an
		// exact string match, so the list ["A","B"] with code "B" gives true.
		if(avaliableShopCodes == null || avaliableShopCodes.isEmpty()){
			return true;
		}
		boolean flag = false;
		if(!TextUtils.isEmpty(currentShopCode)){
			if(avaliableShopCodes != null && avaliableShopCodes.size() > 0){
				for(String str : avaliableShopCodes){
					if(currentShopCode.equals(str)){
						flag = true;
						break;
					}
				}
			}
		}
		
		return flag;
	}




	@Override
	public <T> void update(T t) {
		// A null value or any other type hides the whole row instead of showing stale data.
		if(t == null || !(t instanceof QueryPreOrderCouponListResBean)){
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		fill((QueryPreOrderCouponListResBean)t);
	}

	/**
	 * The bean is stored before the branches run because isCouponValid reads the field, not the
	 * parameter.
	 */
	private void fill(QueryPreOrderCouponListResBean data) {
		bean = data;
		if(fullScreen){
			tv_bottom.setVisibility(View.GONE);
			right.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			// Only usable coupons get a selection marker and a coloured day count in the expiry
			// text. Unusable ones show the alternate status label and plain expiry text.
			if(isCouponValid()){
				select.setVisibility(View.VISIBLE);
				overDue.setText(Html.fromHtml("<font color='#FF6B2F'>" + data.getActiveDay() + "</font>"
						+ data.getActiveDesc()));
				overDue.setVisibility(View.VISIBLE);
				status.setVisibility(View.GONE);
				status_no.setVisibility(View.GONE);
			}else{
				status_no.setVisibility(View.VISIBLE);
				status.setVisibility(View.GONE);
				select.setVisibility(View.GONE);
				overDue.setText(data.getActiveDay() + data.getActiveDesc());
			}
		}else{
			// The compact layout hides the right column, the second line and the expiry text, and
			// shows the bottom strip and the normal status label.
			LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) title.getLayoutParams();
			title.setLayoutParams(params);
			line2.setVisibility(View.GONE);
			tv_bottom.setVisibility(View.VISIBLE);
			select.setVisibility(View.GONE);
			overDue.setVisibility(View.GONE);
			right.setVisibility(View.GONE);
			status.setVisibility(View.VISIBLE);
			status_no.setVisibility(View.GONE);
		}
		boolean isValidCoupon = true;// 是否是有效卡券
		
		// Grey styling applies only in full-screen mode. In the compact layout the coupon always
		// keeps its type colours, even when it is not usable.
		if(fullScreen && !isCouponValid()){
			isValidCoupon = false;
		}
		int leftBg = 0, tvColor = 0;
		// The exact type name picks a colour pair and a header label. The qualification type
		// shares the fallback colours, and any unmatched name gets the generic label.
		if("提货券".equals(data.getTypeName())){
			//提货券
			leftBg = (isValidCoupon ? R.color.coupon_tihuo_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_tihuo_text : R.color.coupon_invalid_text);
			tv_top.setText("提货券");
		}else if("买赠券".equals(data.getTypeName())){
			//买赠券
			leftBg = (isValidCoupon ? R.color.coupon_maizeng_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_maizeng_text : R.color.coupon_invalid_text);
			tv_top.setText("买赠券");
		}else if("满送券".equals(data.getTypeName())){
			//满送券
			leftBg = (isValidCoupon ? R.color.coupon_mansong_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_mansong_text : R.color.coupon_invalid_text);
			tv_top.setText("满送券");
		}else if("资格券".equals(data.getTypeName())){
			//资格券
			leftBg = (isValidCoupon ? R.color.coupon_unkonw_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_unkonw_text : R.color.coupon_invalid_text);
			tv_top.setText("资格券");
		}else if("立减券".equals(data.getTypeName())){
			//立减券
			leftBg = (isValidCoupon ? R.color.coupon_lijian_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_lijian_text : R.color.coupon_invalid_text);
			tv_top.setText("立减券");
		}else if("折扣券".equals(data.getTypeName())){
			//折扣券
			leftBg = (isValidCoupon ? R.color.coupon_zhekou_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_zhekou_text : R.color.coupon_invalid_text);
			tv_top.setText("折扣券");
		}else if("商家券".equals(data.getTypeName())){
			//商家券
			leftBg = (isValidCoupon ? R.color.coupon_shangjia_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_shangjia_text : R.color.coupon_invalid_text);
			tv_top.setText("商家券");
		}else{
			//未知类型
			leftBg = (isValidCoupon ? R.color.coupon_unkonw_bg : R.color.coupon_invalid_bg);
			tvColor = (isValidCoupon ? R.color.coupon_unkonw_text : R.color.coupon_invalid_text);
			tv_top.setText("优惠券");
		}
		left.setBackgroundResource(leftBg);
		tv_top.setBackgroundResource(tvColor);
		// An empty name clears the title, and the sizing rules below are skipped, so the title
		// keeps its previous size and line mode.
		if(TextUtils.isEmpty(data.getName())){
			title.setText("");
		}else{
			int count = getWordCount(data.getName());
			if(fullScreen){
				tv_top.setTextSize(14);
				// Above 13 width units the full-screen title switches to two smaller lines. Seven
				// two-unit characters make 14, so they wrap, while six make 12 and stay on one
				// large line.
				if(count>13){
					title.setSingleLine(false);
					title.setMaxLines(2);
					title.setTextSize(19);
				}else{
					title.setTextSize(32);
					title.setSingleLine(true);
				}
			}else{
				tv_top.setTextSize(12);
				title.setTextSize(19);
				title.setSingleLine(true);
			}
			title.setText(Html.fromHtml(data.getName()));
		}
		line1.setText(data.getCouponShortDesc());
		line2.setText(data.getApplicableDesc());
	}

	/**
	 * Each character outside the 0x00–0xff range becomes two asterisks, so it counts as two units.
	 * "AB" followed by two such characters gives 2 + 4 = 6.
	 */
	public int getWordCount(String s)
	{
		int length = 0;
		s = s.replaceAll("[^\\x00-\\xff]", "**");
		length = s.length();
		return length;
	}

	@Override
	public View getContentView() {
		return container;
	}
	
	public QueryPreOrderCouponListResBean getBean(){
		return bean;
	}
	/**
	 * The unchecked cast returns whatever type the caller assigns to, so a wrong ID and type
	 * pairing fails only at run time with a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T get(int id){
		return (T) container.findViewById(id);
	}

	public void setIsNeedJudgeShop(boolean isNeedJudgeShop) {
		this.isNeedJudgeShop = isNeedJudgeShop;
	}
	
}
