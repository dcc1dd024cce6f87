/*
 * Manages the self-pickup and home-delivery buttons on the submit-order page with bit flags:
 * SELF_SERVICE 1, HOME_DELIVERY 2, BOTH 3. setConstraints turns product rule strings into the
 * constraint mask. getXionDeliveryType (also reached through update) merges the cart's delivery
 * strings with that mask and calls updateUI, which sets the selection, enabled state, backgrounds
 * and pickup promotion tip. setPromotions extracts that tip, and refresh replays the last updateUI
 * arguments. setConstraints must run before getXionDeliveryType, which reads the mask.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.O2OConstants;

import java.util.List;

/**
 *
 * Description: 物流方式按钮
 */
public class CopyOfT_SubmitOrderDeliveryButtonBlock implements Y_UIBlock {

	/**
	 * 255 has all low eight bits set, so ANDing any delivery mask with NONE leaves it unchanged,
	 * which means no constraint.
	 */
	public static final int NONE = 255;
	public static final int SELF_SERVICE = 1;
	public static final int HOME_DELIVERY = 1 << 1;
	public static final int BOTH = SELF_SERVICE | HOME_DELIVERY;

	private Button selfService, homeDelivery;
	private BasicApplication app;
	private int currentStyle;
	private boolean currentClickable;
	
	private List<String> promotions;
	private TextView promotionTips;
	private String selfServicePromotionTips;
	// 当前物流方式
	private int current;
	// 物流方式的约束，由商品来决定支持的物流方式
	private int constraint = NONE;
	
	public CopyOfT_SubmitOrderDeliveryButtonBlock(View container, final View.OnClickListener listener) {
		selfService = (Button) container.findViewById(R.id.button_style_selftake);
		homeDelivery = (Button) container.findViewById(R.id.button_style_takegoods);
		promotionTips = (TextView) container.findViewById(R.id.tv_delivery_promotion_tips);
		selfService.setOnClickListener(listener);
		homeDelivery.setOnClickListener(listener);
		app = BasicApplication.getInstance();
	}
	public int getConstraints() {
		return constraint;
	}
	/**
	 * A string containing "1" counts only as home delivery, because continue skips the "0" test,
	 * so "10" gives HOME_DELIVERY alone; strings with neither digit, or a null or empty list, give
	 * NONE.
	 */
	public void setConstraints(List<String> constraints) {
		boolean ssConstraint = false, hdConstraint = false;
		if (constraints != null && constraints.size() != 0) {
			for (String p : constraints) {
				if (p != null && p.contains("1")) {
					hdConstraint = true;
					continue;
				}
				if (p!= null && p.contains("0")) {
					ssConstraint = true;
				}
			}
		}
		if (ssConstraint && hdConstraint) {
			constraint = BOTH;
		}
		else if (hdConstraint) {
			constraint = HOME_DELIVERY;
		}
		else if (ssConstraint) {
			constraint = SELF_SERVICE;
		}
		else {
			constraint = NONE;
		}
	}
	
	/**
	 * A null or empty response keeps the earlier list. The last entry starting "0:" with at least
	 * three colon-separated parts wins, e.g. "0:a:Gift" gives "Gift". The tip shows only while the
	 * pickup button is enabled, so calling this before or after updateUI changes what appears.
	 */
	public void setPromotions(GetPromotionDescRes promotion) {
		if (promotion != null && promotion.getPromotionDescList() != null
				&& promotion.getPromotionDescList().size() > 0) {
			this.promotions = promotion.getPromotionDescList();
		}
		if (promotions != null) {
			selfServicePromotionTips = null;
			for (String p : promotions) {
				if (p.startsWith("0:")) {
					String[] ps = p.split(":");
					if (ps.length >= 3) {
						selfServicePromotionTips = ps[2];
					}
				}
			}
		}
		if (selfServicePromotionTips != null && selfService.isEnabled()) {
			promotionTips.setVisibility(View.VISIBLE);
			promotionTips.setText(Html.fromHtml(selfServicePromotionTips));
		}
		else {
			promotionTips.setVisibility(View.GONE);
		}
	}
	

	@Override
	@Deprecated
	public <T> void update(T t) {
		getXionDeliveryType(t, true);
	}

	public String getSelectedDeliveryString() {
		// Any value other than SELF_SERVICE, including BOTH, yields "1".
		return current == SELF_SERVICE ? "0" : current == HOME_DELIVERY ? "1" : "1";
	}

	public void updateUI(int style, boolean clickable) {
		this.currentStyle = style;
		this.currentClickable = clickable;
		// Both buttons always share one enabled state, and current takes the style as given, which
		// may be BOTH.
		homeDelivery.setEnabled(clickable);
		selfService.setEnabled(clickable);
		this.current = style;
		switch (style) {
		case SELF_SERVICE:
			if (!clickable) {
				homeDelivery.setBackgroundColor(app.getResources().getColor(R.color.b14_new));
			} else {
				homeDelivery.setBackgroundResource(R.drawable.black_all_around_white);
			}
			selfService.setBackgroundResource(R.drawable.bg_pay_style);
			displayTips();
			break;
		case HOME_DELIVERY:
			if (!clickable) {
				selfService.setBackgroundColor(app.getResources().getColor(R.color.b14_new));
				// When locked to home delivery the pickup tip is hidden, since pickup cannot be
				// chosen.
				promotionTips.setVisibility(View.GONE);
			} else {
				selfService.setBackgroundResource(R.drawable.black_all_around_white);
			}
			homeDelivery.setBackgroundResource(R.drawable.bg_pay_style);
			break;
		case BOTH:
			selfService.setBackgroundResource(R.drawable.black_all_around_white);
			homeDelivery.setBackgroundResource(R.drawable.bg_pay_style);
			displayTips();
			break;
		default:
			break;
		}
		
		
	}
	
	private void displayTips() {
		if (!TextUtils.isEmpty(selfServicePromotionTips)) {
			promotionTips.setVisibility(View.VISIBLE);
			promotionTips.setText(Html.fromHtml(selfServicePromotionTips));
		}
		else {
			promotionTips.setVisibility(View.GONE);
		}
	}

	// 计算物流方式
	public <T> void getXionDeliveryType(T t, boolean clickable) {
		// Example: cart ["x"] without SHSM gives d = 1; with constraint HOME_DELIVERY, 1 & 2 = 0,
		// so d becomes 2 and the buttons are disabled. With constraint NONE, d stays 1 and
		// clickable passes through unchanged.
		int d = 0;
		if (t != null && t instanceof List<?>) {
			@SuppressWarnings("unchecked")
			List<String> dels = ((List<String>) t);
			if (dels.size() > 0) {
				for (String del : dels) {
					if (del != null && del.contains(O2OConstants.SHSM)) {
						d |= HOME_DELIVERY;// 配送
					} else {
						d |= SELF_SERVICE;// 自提
					}
				}
			} else {
				d = BOTH;
			}
		} else {
			d = BOTH;
		}
		d = d & constraint;// 如果已经有购买约束，只可在约束内选择
		if (d == 0 && (constraint == SELF_SERVICE || constraint == HOME_DELIVERY)) {// 被选择的物流不在约束之内，就以约束为准
			d = constraint;
		} else if (d == 0) {// 如果没有约束，默认为都可支持
			d = BOTH;
		}

		// A single-method constraint always disables both buttons, whatever clickable was passed.
		updateUI(d, constraint == SELF_SERVICE || constraint == HOME_DELIVERY ? false : clickable);

	}

	@Override
	@Deprecated
	public View getContentView() {
		return null;
	}

	public void refresh() {
		// Replays the last style and clickable, for example to redraw after setPromotions changed
		// the tip text.
		updateUI(currentStyle, currentClickable);
	}

	
}
