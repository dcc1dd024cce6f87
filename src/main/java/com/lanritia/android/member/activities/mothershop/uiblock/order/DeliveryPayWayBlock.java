/*
 * Decides which of two delivery styles, self-take or take-goods, is shown highlighted on a pair of
 * buttons, or swaps the buttons for a warning panel when no style applies. Styles are bit flags,
 * so applyDeliveryFlags builds availableMask from a tag list, and refreshStyle intersects it with
 * availableTypes from parseDeliveryTypes and checks preferredStyle from setPreferredStyleFromTag
 * before calling showStyle. showStyle toggles the two layouts, enables or disables both buttons
 * together, records lastStyle and currentStyle and paints the buttons through applyStyleColors.
 * getPayTypeCode later turns currentStyle into a code string, so parseDeliveryTypes and
 * setPreferredStyleFromTag must run before applyDeliveryFlags to affect the first display.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.OrderConstants;

import java.util.List;

/**
 * 送货提气方式
 * 
 * 
 */
public class DeliveryPayWayBlock implements UiBlockContent {
	/**
	 * STYLE_BOTH equals STYLE_TAKEGOODS | STYLE_SELFTAKE (1 | 2 = 3), so style sets are combined
	 * with | and tested with &.
	 */
	public static final int STYLE_TAKEGOODS = 1;
	public static final int STYLE_SELFTAKE = 2;
	public static final int STYLE_BOTH = 3;
	private LinearLayout payWayLayout;
	private LinearLayout noPayLayout;
	private TextView deliveryWarningView;

	// 自提Button
	private Button selfTakeButton;
	// 送货Button
	private Button takeGoodsButton;

	private TextView promotionTipsView;

	/**
	 * Set only by parseDeliveryTypes; while it is 0, refreshStyle uses availableMask alone.
	 */
	private int availableTypes = 0;

	/**
	 * Rebuilt from scratch on every applyDeliveryFlags call; while it is 0,
	 * setPreferredStyleFromTag only stores the preference.
	 */
	private int availableMask = 0;

	private int preferredStyle = 0; // 0 is invalid

	/**
	 * When nonzero, showStyle shows this style whatever style it is asked for.
	 */
	private int selectedStyle = 0;

	/**
	 * Stays -1 until a style is shown; getPayTypeCode returns null for -1 or 0.
	 */
	private int currentStyle = -1;

	/**
	 * Style last drawn by showStyle and replayed by reapplyStyle; parseDeliveryTypes also seeds
	 * it.
	 */
	private int lastStyle;
	private boolean enabled;
	/**
	 * Both flags are read only when showStyle receives style 0.
	 */
	private boolean noHomeDelivery = false;
	private boolean noDelivery = false;

	private List<String> promotionDescList;
	private String promotionTips;
	private BasicApplication app;

	public DeliveryPayWayBlock(final View parentView,
			final View.OnClickListener listener) {
		// Both layouts must exist under parentView; findViewById returns null otherwise and the
		// nested lookups would throw.
		payWayLayout = (LinearLayout) parentView
				.findViewById(R.id.ll_pay_way);
		selfTakeButton = (Button) payWayLayout.findViewById(R.id.button_style_selftake);
		takeGoodsButton = (Button) payWayLayout.findViewById(R.id.button_style_takegoods);
		promotionTipsView = (TextView) payWayLayout
				.findViewById(R.id.tv_delivery_promotion_tips);

		noPayLayout = (LinearLayout) parentView.findViewById(R.id.ll_no_xion_pay);
		deliveryWarningView = (TextView) noPayLayout.findViewById(R.id.tv_delivery_warning);

		selfTakeButton.setOnClickListener(listener);
		takeGoodsButton.setOnClickListener(listener);
		app = BasicApplication.getInstance();
	}

    // 获得当前选中的送货方式
	public int getSelectedStyle() {
		return selectedStyle;
	}

	/**
	 * Storing first matters: showStyle then takes lastStyle from selectedStyle, with the buttons
	 * enabled.
	 */
	public void setSelectedStyle(int selectedStyle) {
		this.selectedStyle = selectedStyle;
		showStyle(selectedStyle, true);
	}

	/**
	 * Only clears the override; nothing is redrawn until the next showStyle.
	 */
	public void resetSelectedStyle() {
		this.selectedStyle = 0;
	}

	public int getAvailableTypes() {
		return availableTypes;
	}

	/**
	 * 解析派送类型标签
	 * 
	 * @param deliveryflags
	 */
	public void parseDeliveryTypes(List<String> deliveryflags) {
		// A null or empty list leaves availableTypes and lastStyle untouched.
		if (deliveryflags != null && !deliveryflags.isEmpty()) {
			boolean hasTakeGoids = false;
			boolean hasSelfTake = false;
			// FLAG_ON is tested first, so a flag containing both markers counts only as self-take;
			// flags containing neither are ignored.
			for (String deliveryFlag : deliveryflags) {
				// 是否配送商品
				if (null != deliveryFlag
						&& deliveryFlag.contains(OrderConstants.FLAG_ON)) {
					hasSelfTake = true;
				} else if (null != deliveryFlag
						&& deliveryFlag.contains(OrderConstants.FLAG_OFF)) {
					hasTakeGoids = true;
				}
			}
			// Example: one FLAG_ON flag and one FLAG_OFF flag give availableTypes 3 and lastStyle
			// STYLE_TAKEGOODS; flags that match nothing change neither field.
			if (hasTakeGoids && hasSelfTake) {
				availableTypes = STYLE_BOTH;
				lastStyle = STYLE_TAKEGOODS;
			} else if (hasSelfTake) {
				availableTypes = STYLE_SELFTAKE;
				lastStyle = STYLE_SELFTAKE;
			} else if (hasTakeGoids) {
				availableTypes = STYLE_TAKEGOODS;
				lastStyle = STYLE_TAKEGOODS;
			}
		}
	}

	public void bindPromotion(GetPromotionDescRes promotions) {
		// A null response or an empty list keeps the previously stored list.
		if (promotions != null) {
			if (promotions.getPromotionDescList() != null
					&& promotions.getPromotionDescList().size() > 0) {
				promotionDescList = promotions.getPromotionDescList();
			}
		}

		if(promotionDescList!=null){
			// Every entry is scanned, so the last one starting with "0:" and having at least three
			// colon-separated parts wins; "0:x:Save" yields "Save". If a list exists but nothing
			// matches, the tip becomes null.
			promotionTips = null;
			for (String tips : promotionDescList) {
				if (tips.startsWith("0:")) {
					String tipsItems[] = tips.split(":");
					if (tipsItems.length >= 3) {
						promotionTips = tipsItems[2];
					}
				}
			}
		}
		// The tip is shown only while the self-take button is enabled.
		if (promotionTips!=null && selfTakeButton.isEnabled()) {		
			promotionTipsView.setVisibility(View.VISIBLE);
			promotionTipsView.setText(Html.fromHtml(promotionTips));
		}else{
			promotionTipsView.setVisibility(View.GONE);
		}


	}

	/**
	 * bind deliveryFlag data
	 * 
	 * @param deliveryFlags
	 */
	@Override
	@Deprecated
	public <T> void bindData(T deliveryFlags) {
		applyDeliveryFlags(deliveryFlags);
	}

	/**
	 * 获取选择的支付方式
	 */
	public String getPayTypeCode() {
		// STYLE_TAKEGOODS gives "0"; STYLE_SELFTAKE and STYLE_BOTH give "1"; -1 before any display
		// and 0 in the no-delivery state give null.
		return currentStyle == STYLE_TAKEGOODS ? "0" : currentStyle == STYLE_SELFTAKE ? "1"
				: currentStyle == STYLE_BOTH ? "1": null;

	}

	/**
	 * borrow tag for preferred style.
	 * 
	 * @param deliveryTag
	 */
	public void setPreferredStyleFromTag(String deliveryTag) {
		// An empty tag changes nothing; a tag matching neither marker keeps the old preference but
		// may still redraw below.
		if (!TextUtils.isEmpty(deliveryTag)) {
			if (deliveryTag.contains(OrderConstants.FLAG_ON)) {
				preferredStyle = STYLE_SELFTAKE;
			} else if (deliveryTag.contains(OrderConstants.FLAG_OFF)) {
				preferredStyle = STYLE_TAKEGOODS;
			}

			// Before applyDeliveryFlags has produced a mask the preference is only stored, and
			// refreshStyle applies it later.
			if (availableMask != 0) {
				// if available mark has been provided, apply style instantly.
				refreshStyle();
			}
		}
	}

	public void restorePreferredStyle() {
		if (preferredStyle != 0) {
			showStyle(preferredStyle, true);
		} else {
			// Without a preference, self-take is shown with the buttons enabled.
			showStyle(STYLE_SELFTAKE, true);
		}
	}

	public void selectSelfTake() {
		showStyle(STYLE_SELFTAKE, true);
	}

	/**
	 * This method and showTakeGoodsDefault both show take-goods with both buttons disabled.
	 */
	public void showTakeGoodsDisabled() {
		showStyle(STYLE_TAKEGOODS, false);
	}

	public void showTakeGoodsDefault() {
		showStyle(STYLE_TAKEGOODS, false);
	}

	private void showStyle(int style, boolean enabed) {
		// Style 0 means nothing is deliverable: with noHomeDelivery or noDelivery set, the warning
		// panel replaces the buttons and currentStyle becomes 0, though the warning text is set
		// only for noHomeDelivery; otherwise it falls back to take-goods with enabled buttons.
		if (style == 0) {
			if (noHomeDelivery || noDelivery) {
				currentStyle = 0;
				noPayLayout.setVisibility(View.VISIBLE);
				payWayLayout.setVisibility(View.GONE);
				if(noHomeDelivery){
					deliveryWarningView.setText(R.string.shop_no_home_delivery_warning);
				}
				return;
			}
			showStyle(STYLE_TAKEGOODS, true);
		} else {
			noPayLayout.setVisibility(View.GONE);
			payWayLayout.setVisibility(View.VISIBLE);
			// A nonzero selectedStyle overrides the requested style, so currentStyle can differ
			// from the argument.
			if (0 == selectedStyle) {
				lastStyle = style;
			} else {
				lastStyle = selectedStyle;
			}
			enabled = enabed;
			takeGoodsButton.setEnabled(enabed);
			selfTakeButton.setEnabled(enabed);
			// currentStyle can become STYLE_BOTH when refreshStyle passes 3, which getPayTypeCode
			// maps to "1".
			currentStyle = lastStyle;
			applyStyleColors(lastStyle, enabed);
		}
	}

	/**
	 * The second argument receives showStyle's enabled value: false paints the chosen button with
	 * the solid b14_new color, true gives it the black_all_around_white drawable, and the other
	 * button gets bg_pay_style.
	 */
	private void applyStyleColors(int style, boolean isNoSend) {
		switch (style) {
		case STYLE_SELFTAKE:
			if(!isNoSend){
				selfTakeButton.setBackgroundColor(app.getResources().getColor(R.color.b14_new));
				// Disabled self-take hides the tip, while take-goods and both re-show it from
				// promotionTips.
				promotionTipsView.setVisibility(View.GONE);
			}else{
				selfTakeButton.setBackgroundResource(R.drawable.black_all_around_white);
			}
			takeGoodsButton.setBackgroundResource(R.drawable.bg_pay_style);// 支付方式默认背景
			break;
		case STYLE_TAKEGOODS:
			if(!isNoSend){
				takeGoodsButton.setBackgroundColor(app.getResources().getColor(R.color.b14_new));
			}else{
				takeGoodsButton.setBackgroundResource(R.drawable.black_all_around_white);
			}
			selfTakeButton.setBackgroundResource(R.drawable.bg_pay_style);// 支付方式默认背景
			updatePromotionTips();
			break;
		case STYLE_BOTH:
			selfTakeButton.setBackgroundResource(R.drawable.black_all_around_white);
			takeGoodsButton.setBackgroundResource(R.drawable.bg_pay_style);// 支付方式默认背景
			updatePromotionTips();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets currentStyle and backgrounds directly, leaving lastStyle, enabled state and layout
	 * visibility as they were; STYLE_BOTH is stored as STYLE_SELFTAKE.
	 */
	public void setStyleAndHighlight(int style) {
		switch (style) {
		case STYLE_TAKEGOODS:
			currentStyle = STYLE_TAKEGOODS;
			takeGoodsButton.setBackgroundResource(R.drawable.black_all_around_white);
			selfTakeButton.setBackgroundResource(R.drawable.bg_pay_style);// 支付方式默认背景
			updatePromotionTips();
			break;
		case STYLE_SELFTAKE:
			currentStyle = STYLE_SELFTAKE;
			selfTakeButton.setBackgroundResource(R.drawable.black_all_around_white);
			takeGoodsButton.setBackgroundResource(R.drawable.bg_pay_style);// 支付方式默认背景
			break;
		case STYLE_BOTH:
			currentStyle = STYLE_SELFTAKE;
			selfTakeButton.setBackgroundResource(R.drawable.black_all_around_white);
			takeGoodsButton.setBackgroundResource(R.drawable.bg_pay_style);// 支付方式默认背景
			updatePromotionTips();
			break;
		default:
			break;
		}
	}

	private void updatePromotionTips() {
		// Unlike bindPromotion, this does not check whether the self-take button is enabled.
		if (!TextUtils.isEmpty(promotionTips)) {
			promotionTipsView.setVisibility(View.VISIBLE);
			promotionTipsView.setText(Html.fromHtml(promotionTips));
		} else {
			promotionTipsView.setVisibility(View.GONE);
		}
	}

	public void refreshStyle() {
		// Example: availableTypes 3 and availableMask 2 give styles 2; the buttons stay disabled
		// and preferredStyle 1 fails the subset test, so showStyle(2, false) runs. Styles 0
		// reaches showStyle's no-delivery branch.
		int styles = 0;
		if (availableTypes != 0) {
			// if available types is provided, use and of it and mask.
			styles = availableTypes & availableMask;
		} else {
			// else only use mask.
			styles = availableMask;
		}
		boolean sendGoods = false;
		// Buttons are enabled only when both styles survive the intersection.
		if (styles == STYLE_BOTH) {
			// if both styles are available, permit change of style.
			sendGoods = true;
		}

		// Subset test: preferredStyle 2 with styles 3 gives 2 & 3 = 2, a match; with styles 1 it
		// gives 0, so the deduced style is used.
		if (preferredStyle != 0) {
			// if preferredStyle is provided, check whether it is available
			if ((preferredStyle & styles) == preferredStyle) {
				// if matches , use if
				showStyle(preferredStyle, sendGoods);
			} else {
				// else use deduced style
				showStyle(styles, sendGoods);
			}
		} else {
			// if preferredStyle is not provided, apply deduced style.
			showStyle(styles, sendGoods);
		}
	}

	/**
	 * Unlike parseDeliveryTypes, every entry without FLAG_ON, including null, adds the take-goods
	 * bit; one FLAG_ON entry plus one null entry give mask 3. A null, non-List or empty argument
	 * gives mask 0, and refreshStyle runs at the end in every case.
	 */
	public <T> void applyDeliveryFlags(T deliveryFlags) {
		// reset mask
		availableMask = 0;
		if (deliveryFlags != null && deliveryFlags instanceof List<?>) {
			List<String> tags = (List<String>) deliveryFlags;
			if (tags.size() > 0) {
				for (String deliveryFlag : tags) {
					// 是否配送商品
					if (deliveryFlag != null && deliveryFlag.contains(OrderConstants.FLAG_ON)) {
						availableMask |= STYLE_SELFTAKE;
					} else {
						availableMask |= STYLE_TAKEGOODS;
					}
				}
			} else {
				availableMask = 0;
			}
		} else {
			availableMask = 0;
		}
		refreshStyle();
	}

	@Override
	@Deprecated
	public View getView() {
		// No view is exposed; callers work with the layouts passed to the constructor.
		return null;
	}

	/**
	 * apply last style, to display correct state.
	 */
	public void reapplyStyle() {
		// A set selectedStyle still wins over lastStyle here.
		showStyle(lastStyle, enabled);
	}

	public void setNoHomeDelivery(boolean b) {
		noHomeDelivery = b;
	}

	public boolean isNoHomeDelivery() {
		return noHomeDelivery;
	}
	
	/**
	 * Writes the same field as setNoHomeDelivery.
	 */
	public void setHomeDeliveryBlocked(boolean b){
		noHomeDelivery = b;
	}

	public void setNoDelivery(boolean b) {
		this.noDelivery = b;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Only stores the flag; the buttons change on the next reapplyStyle.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
