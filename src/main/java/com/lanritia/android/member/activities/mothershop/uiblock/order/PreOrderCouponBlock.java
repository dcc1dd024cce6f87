/*
 * Renders one pre-order coupon bound through bindData, in one of two layouts chosen once by the
 * compact flag. showCoupon stores the coupon first, because isUsableNow reads that field. It then
 * sets which views are visible for the layout and picks the background colour and type label from
 * the coupon's type name and usability. Last, it fills the title and description lines.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

import java.util.List;

public class PreOrderCouponBlock implements UiBlockContent {

	private final TextView titleView;
	private final TextView line1View;
	private final TextView line2View;
	private final TextView line3View;

	private final TextView overDueView;
	private final View root;
	private final boolean compact;
	private Context context;
	private final TextView statusView;
	
	private final TextView statusNoView;
	private final LinearLayout leftContainer;

	private LinearLayout rightContainer;

	private TextView bottomView;

	private TextView typeView;

	private  LinearLayout typeContainer;

	private final TextView selectView;

	private QueryPreOrderCouponListResBean coupon;

	private String couponCode;

	private boolean selected = false;
	/**
	 * Every id looked up here must exist in root. findView's cast is unchecked, so a widget of the
	 * wrong type fails with a ClassCastException at the assignment.
	 */
	public PreOrderCouponBlock(View root,boolean compact){
		this.root = root;
		this.compact = compact;
		context = root.getContext();
		titleView =findView(R.id.tv_title);
		line1View =findView(R.id.tv_line1);
		line2View =findView(R.id.tv_line2);
		line3View =findView(R.id.tv_line3);
		selectView=findView(R.id.tv_select);
		overDueView=findView(R.id.tv_over_due);
		statusView = findView(R.id.tv_status);
		statusNoView = findView(R.id.tv_status_no);
		leftContainer = findView(R.id.rl_coupon_left);
		rightContainer = findView(R.id.ll_coupon_right);
		bottomView = findView(R.id.tv_bottom);
		typeView = findView(R.id.tv_coupon_type);
		typeContainer = findView(R.id.ll_type);
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	/**
	 * This is false until a coupon is bound, and false for any useableNow value other than the
	 * exact string "1".
	 */
	public boolean isUsableNow() {
		return coupon!=null&&"1".equals(coupon.getUseableNow());
	}

	/**
	 * A null or empty list matches any code. Otherwise the code must be non-empty and equal one
	 * entry. For example, the list ["A","B"] matches "B" but not "" or "C".
	 */
	private boolean matchesAny(List<String> codeList, String couponCode2) {
		if (codeList == null || codeList.isEmpty()) {
			return true;
		}
		if (!TextUtils.isEmpty(couponCode2) && codeList != null && codeList.size() > 0) {
			for (String ccode : codeList) {
				if (couponCode2.equals(ccode)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public <T> void bindData(T data) {
		// Null or any other type hides the block without calling showCoupon, so the previously
		// bound coupon stays in the coupon field.
		if(data!=null&&data instanceof QueryPreOrderCouponListResBean){
			root.setVisibility(View.VISIBLE);
			QueryPreOrderCouponListResBean coupon = (QueryPreOrderCouponListResBean) data;
			showCoupon(coupon);
		}else{
			root.setVisibility(View.GONE);
		}
	}

	private void showCoupon(QueryPreOrderCouponListResBean coupon) {
		this.coupon=coupon;
		if(compact){
			bottomView.setVisibility(View.GONE);
			rightContainer.setVisibility(View.VISIBLE);
			line2View.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(coupon.getCouponDesc())){
				line3View.setText(coupon.getCouponDesc());
				line3View.setVisibility(View.VISIBLE);
			}else {
				line3View.setVisibility(View.GONE);
			}

			// An unusable coupon in the compact layout gets new expiry text, but overDueView keeps
			// whatever visibility it had before.
			if (isUsableNow()) {
				selectView.setVisibility(View.VISIBLE);
				overDueView.setText(coupon.getActiveDay()+coupon.getActiveDesc());
				overDueView.setVisibility(View.VISIBLE);
				statusView.setVisibility(View.GONE);
				statusNoView.setVisibility(View.GONE);
			} else {
				statusNoView.setVisibility(View.VISIBLE);
				statusView.setVisibility(View.GONE);
				selectView.setVisibility(View.GONE);
				overDueView.setText(coupon.getActiveDay()+coupon.getActiveDesc());
			}
		}else {
			// The non-compact layout hides the right side, the select marker and the expiry text,
			// and shows the bottom and status views.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
			titleView.setLayoutParams(layoutParams);
			line2View.setVisibility(View.GONE);
			bottomView.setVisibility(View.VISIBLE);
			selectView.setVisibility(View.GONE);
			overDueView.setVisibility(View.GONE);
			rightContainer.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			statusNoView.setVisibility(View.GONE);
		}


		// The non-compact layout always counts as usable. In the compact layout, a coupon whose
		// useableNow is "0" gives false, so it gets the invalid colour below.
		boolean usableNow = !compact || isUsableNow();
		int background;

		// Each known type name gets its own colour while usable, and every type falls back to the
		// invalid colour when it is not usable. 资格券 shares the colour used for unknown names.
		if("提货券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_tihuo_bg:R.color.coupon_invalid_bg;
			typeView.setText("提货券");
		}else if("买赠券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_maizeng_bg:R.color.coupon_invalid_bg;
			typeView.setText("买赠券");
		}else if("满送券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_mansong_bg:R.color.coupon_invalid_bg;
			typeView.setText("满送券");
		}else if("资格券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_unkonw_bg:R.color.coupon_invalid_bg;
			typeView.setText("资格券");
		}else if("立减券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_lijian_bg:R.color.coupon_invalid_bg;
			typeView.setText("立减券");
		}else if("折扣券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_zhekou_bg:R.color.coupon_invalid_bg;
			typeView.setText("折扣券");
		}else if("商家券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_shangjia_bg:R.color.coupon_invalid_bg;
			typeView.setText("商家券");
		}else if("现金券".equals(coupon.getTypeName())){
			background=usableNow?R.color.coupon_xianjin_bg:R.color.coupon_invalid_bg;
			typeView.setText("现金券");
		}else {
			background=usableNow?R.color.coupon_unkonw_bg:R.color.coupon_invalid_bg;
			// An empty or null type name is labelled 优惠券. Any other unknown name is shown as it
			// is.
			if(!TextUtils.isEmpty(coupon.getTypeName())){
				typeView.setText(coupon.getTypeName());
			}else {
				typeView.setText("优惠券");
			}
		}

		root.setBackgroundResource(background);

		{
			//非有效券，小标签背景色是半透明黑色
			typeContainer.setBackgroundColor(usableNow? Color.parseColor("#33FFFFFF"):Color.parseColor("#33000000"));
		}

		if (TextUtils.isEmpty(coupon.getName())) {
			titleView.setText("");
		} else {
			// In the compact layout, a name of at most 13 display units is forced onto one line.
			// Six Chinese characters give 12 units and become single-line, while seven give 14 and
			// leave the setting as it was.
			int displayLength = getDisplayLength(coupon.getName());
			if(compact){
				if(displayLength<=13){
					titleView.setSingleLine(true);
				}
			}else {
				typeView.setTextSize(12);
				titleView.setTextSize(19);
				titleView.setSingleLine(true);
			}
			// The name is parsed as HTML, so any markup in it is rendered rather than shown as
			// text.
			titleView.setText(Html.fromHtml(coupon.getName()));
		}
		line1View.setText(coupon.getCouponShortDesc());
		line2View.setText(coupon.getApplicableDesc());
	}

	//计算字符串的显示长度：一个中文字符等于二个英文字符
	public  int getDisplayLength(String str){
		// Each character outside \x00-\xff becomes two asterisks, so "ab中" becomes "ab**" with
		// length 4. A null argument throws, which is why showCoupon checks for an empty name
		// first.
		str = str.replaceAll("[^\\x00-\\xff]", "**");
		return str.length();
	}

	@Override
	public View getView() {
		return root;
	}

	public QueryPreOrderCouponListResBean getCoupon() {
		return coupon;
	}

	public <T extends View> T findView(int id){
		return (T) root.findViewById(id);
	}

	public void setSelected(boolean selected) {
		this.selected=selected;
	}

}
