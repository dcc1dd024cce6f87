/*
 * Drives two delivery-choice buttons, self-pickup and store pickup, plus a promotion tip line on
 * an order screen. Styles are bit flags: SELFTAKE 1, TAKEGOODS 2, BOTH 3. setStyleFromList records
 * the styles the store offers in styleFlag. filterStyle intersects that with what the order
 * supports and passes the result to setStyle, which paints the buttons and remembers style and
 * enabled for refreshStyle. setPromotionDesc caches the tip text that setStyle later shows, and it
 * reads the enabled state setStyle left on the buttons.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.OrderConstants;

import java.util.List;

public class DeliveryStyleBlock implements UiBlockContent {
	/**
	 * 255 has every low bit set, so in filterStyle styleFlag & flag simply keeps the order's own
	 * flags when the store offered nothing; e.g. 255 & 2 = 2.
	 */
	public static final int NO_STYLE = 255;
	public static final int SELFTAKE_STYLE = 1;
	public static final int TAKEGOODS_STYLE = 1 << 1;
	public static final int BOTH_STYLE = SELFTAKE_STYLE | TAKEGOODS_STYLE;

	private BasicApplication app;

	private Button selftakeButton;

	private Button takegoodsButton;

	private TextView promotionTipView;

	private String promotionTip;

	private List<String> promotionDescs;

	private int style;
	
	private int currentStyle;

	private boolean enabled;
	
	/**
	 * Stays NO_STYLE until setStyleFromList runs; getStyle returns this value.
	 */
	private int styleFlag = NO_STYLE;
	
	/**
	 * Both buttons report to the same listener, so it must tell them apart by view or id.
	 */
	public DeliveryStyleBlock(View view,View.OnClickListener listener) {
		selftakeButton = (Button) view.findViewById(R.id.button_style_selftake);
		takegoodsButton = (Button) view.findViewById(R.id.button_style_takegoods);
		promotionTipView = (TextView) view.findViewById(R.id.tv_delivery_promotion_tips);
		selftakeButton.setOnClickListener(listener);
		takegoodsButton.setOnClickListener(listener);
		app = BasicApplication.getInstance();
	}
	
	public int getStyle() {
		return styleFlag;
	}
	
	/**
	 * An entry containing "1" counts as store pickup (TAKEGOODS) and one containing "0" counts as
	 * self-pickup (SELFTAKE). For example, ["0","1"] gives BOTH (3) and ["1"] gives TAKEGOODS (2).
	 * A null list, an empty list, or entries with neither digit give NO_STYLE.
	 */
	public void setStyleFromList(List<String> styles) {
		boolean noftaked = false,takedgoods = false;
		if(styles != null) {
			if(styles.size() == 0) {
			} else {
				for(String style:styles) {
					// "1" is tested first, so an entry like "10" counts only for store pickup.
					if(style != null && style.contains("1")) {
						noftaked = true;
					} else if(style != null && style.contains("0")) {
						takedgoods = true;
					}
				}
			}
		}
		
		if(takedgoods && noftaked) {
			styleFlag = BOTH_STYLE;
		} else if(noftaked) {
			styleFlag = TAKEGOODS_STYLE;
		} else if(takedgoods) {
			styleFlag = SELFTAKE_STYLE;
		} else {
			styleFlag = NO_STYLE;
		}
	}
	
	/**
	 * A null or empty response keeps the list cached by an earlier call. The tip is then rebuilt
	 * as the third colon-separated field of the last entry starting "0:"; for example, "0:a:Free
	 * gift" gives "Free gift". When no entry matches, the tip becomes null.
	 */
	public void setPromotionDesc(GetPromotionDescRes res) {
		if(res != null && res.getPromotionDescList() != null && res.getPromotionDescList().size() > 0) {
			promotionDescs = res.getPromotionDescList();
		}
		
		if(promotionDescs != null) {
			promotionTip = null;
			for(String promotionDesc:promotionDescs) {
				if(promotionDesc.startsWith("0:")) {
					String[] sections = promotionDesc.split(":");
					if(sections.length >= 3) {
						promotionTip = sections[2];
					}
				}
			}
		}
		
		// The tip is shown here only while the self-pickup button is enabled, which is the state
		// the last setStyle left.
		if(promotionTip != null && selftakeButton.isEnabled()) {
			promotionTipView.setVisibility(View.VISIBLE);
			promotionTipView.setText(Html.fromHtml(promotionTip));
		} else {
			promotionTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据支持列表设置样式，按钮可点击
	 */
	@Override
	@Deprecated
	public <T extends Object> void bindData(T data) {
		// Always passes enabled = true.
		filterStyle(data, true);
	}

	/**
	 * Every style other than SELFTAKE maps to "1", including BOTH and the initial 0 before any
	 * setStyle.
	 */
	public String getPayFlag() {
		if (currentStyle == SELFTAKE_STYLE) {// 到店自提
			return "0";
		}
		else if (currentStyle == TAKEGOODS_STYLE) {// 到门店提货
			return "1";
		}
		else {// 混合样式
			return "1";
		}
	}

	/**
	 * Both buttons share one enabled state, and the selected one gets bg_pay_style. TAKEGOODS hides
	 * the tip when disabled; otherwise the tip view keeps its earlier state.
	 */
	public void setStyle(int style,boolean enabled) {
		this.style = style;
		this.enabled = enabled;
		
		takegoodsButton.setEnabled(enabled);
		selftakeButton.setEnabled(enabled);
		
		currentStyle = style;
		// Values other than 1, 2 and 3 (NO_STYLE or the initial 0) match no case. The buttons are
		// then only enabled or disabled, and their backgrounds stay as they were.
		switch (style) {
		case SELFTAKE_STYLE:// 选中到店自提
			if (enabled) {
				takegoodsButton.setBackgroundResource(R.drawable.black_all_around_white);
			} else {
				takegoodsButton.setBackgroundColor(app.getResources().getColor(R.color.b14_new));
			}
			selftakeButton.setBackgroundResource(R.drawable.bg_pay_style);
			updatePromotionTip();
			break;
		case TAKEGOODS_STYLE:// 选中到门店提货
			if (enabled) {
				selftakeButton.setBackgroundResource(R.drawable.black_all_around_white);
			} else {
			selftakeButton.setBackgroundColor(app.getResources().getColor(R.color.b14_new));
			promotionTipView.setVisibility(View.GONE);
			}
			takegoodsButton.setBackgroundResource(R.drawable.bg_pay_style);
			break;
		// BOTH ignores enabled for the backgrounds and highlights store pickup as the selected
		// button.
		case BOTH_STYLE:// 选中同时支持
			selftakeButton.setBackgroundResource(R.drawable.black_all_around_white);
			takegoodsButton.setBackgroundResource(R.drawable.bg_pay_style);
			updatePromotionTip();
		}
	}


	/**
	 * A null or empty tip hides the tip view.
	 */
	private void updatePromotionTip() {
		if (!TextUtils.isEmpty(promotionTip)) {
			promotionTipView.setVisibility(View.VISIBLE);
			promotionTipView.setText(Html.fromHtml(promotionTip));
		} else {
			promotionTipView.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据订单的支持列表来过滤样式
	 * 
	 * @param data
	 *            支持的样式列表
	 * @param enabled
	 *            是否可以点击
	 */
	public <T> void filterStyle(T data, boolean enabled) {
		// Null data, data that is not a List, or an empty list all mean the order supports both
		// styles. Otherwise each entry containing OrderConstants.FLAG_ON adds TAKEGOODS, and every
		// other entry, null included, adds SELFTAKE.
		int flag = BOTH_STYLE;
		if(data != null && data instanceof List) {
			List<String> styles = (List<String>) data; 
			if(styles.size() > 0) {
				flag = 0;
				for(String style:styles) {
					if(style != null && style.contains(OrderConstants.FLAG_ON)) {
						flag |= TAKEGOODS_STYLE;
					} else {
						flag |= SELFTAKE_STYLE;
					}
				}
			}
		} 
		
		// Example: styleFlag BOTH (3) with the order giving only FLAG_ON entries (flag 2) gives
		// common 2, so store pickup is used. styleFlag SELFTAKE (1) with flag 2 gives common 0, so
		// the store's single style 1 is kept.
		int commonFlag = styleFlag & flag;
		int outStyle = 0;
		if(commonFlag == 0 && (styleFlag == SELFTAKE_STYLE || styleFlag == TAKEGOODS_STYLE)) {
			outStyle = styleFlag;
		} else if(commonFlag != 0) {
			outStyle = commonFlag;
		} else {
			outStyle = BOTH_STYLE;
		}
		
		boolean desenable = true;
		
		// When the store offers a single style, both buttons are locked whatever enabled was
		// passed.
		if(styleFlag == SELFTAKE_STYLE || styleFlag == TAKEGOODS_STYLE)  {
			desenable = false;
		} else {
			desenable = enabled;
		}

		setStyle(outStyle,desenable);
	}

	@Override
	@Deprecated
	public View getView() {
		// Returns no view; the block works only on the views found in its constructor.
		return null;
	}

	/**
	 * 重新设置界面显示
	 */
	public void refreshStyle() {
		// Repaints with the last style and enabled. Before any setStyle, style is 0, so this only
		// disables both buttons.
		setStyle(style,enabled);
	}

}
