/*
 * Drives the two delivery buttons of the order submit screen, self service and home delivery, and
 * reports the chosen mode as a string. The modes are bit flags (1, 2, and 3 for both), so
 * setConstraints and setShopDeliveryType each turn a string list into a mask. getXionDeliveryType
 * ANDs the shop mask with the H5 mask, then prefers the remembered last delivery when it survives
 * that intersection. updateUI turns the resulting style into layout visibility, the buttons'
 * enabled state and the value read by getSelectedDeliveryString, and a user click overrides any
 * computed style. setPromotions and displayTips manage the self service promotion text, and
 * refresh replays the last style and clickability.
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
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.O2OConstants;

import java.util.List;

/**
 * 配送方式Block，提交订单中使用
 */
public class T_SubmitOrderDeliveryButtonBlock implements Y_UIBlock {

    /**
     * Bit flags: BOTH equals SELF_SERVICE | HOME_DELIVERY, so masks combine with | and intersect
     * with &.
     */
    public static final int SELF_SERVICE = 1;
    public static final int HOME_DELIVERY = 2;
    public static final int BOTH = 3;

    private Button selfService;
    private Button homeDelivery;
    private TextView tv_promotionTips;
    private LinearLayout ll_pay_way;
    private LinearLayout ll_no_xion_pay;
    private TextView tv_warnings;

    /**
     * Used only to resolve color resources in updateStyle.
     */
    private BasicApplication app;

    /**
     * H5送货方式
     */
    private int constraint_H5 = 0;
    /**
     * 店送方式
     */
    private int constraint_Shop = 0;
    /**
     * 上一次的送货方式
     */
    private int lastDelivery = 0;
    /**
     * 点击的送货方式
     */
    private int clickedDelivery = 0;
    /**
     * 当前的送货方式
     */
    private int current = -1;

    /**
     * Keeps the last non-empty promotion list, so a setPromotions call that passes nothing reuses
     * it.
     */
    private List<String> promotions;
    private String selfServicePromotionTips;
    private boolean isFromGroupBuy = false;
    /**
     * 从购物车进入
     */
    private boolean isFromShopCar = false;
    /**
     * Style and clickability last applied by updateUI, with currentStyle also preset by
     * setConstraints; refresh replays both.
     */
    private int currentStyle;
    private boolean currentClickable;

    /**
     * The buttons and the tip view are looked up inside ll_pay_way, so that layout must hold them.
     * Both buttons share one listener, which must tell them apart by the clicked view.
     */
    public T_SubmitOrderDeliveryButtonBlock(View container, View.OnClickListener listener) {
        ll_pay_way = (LinearLayout) container.findViewById(R.id.ll_pay_way);
        selfService = (Button) ll_pay_way.findViewById(R.id.button_style_selftake);
        homeDelivery = (Button) ll_pay_way.findViewById(R.id.button_style_takegoods);
        tv_promotionTips = (TextView) ll_pay_way.findViewById(R.id.tv_delivery_promotion_tips);
        ll_no_xion_pay = (LinearLayout) container.findViewById(R.id.ll_no_xion_pay);
        tv_warnings = (TextView) ll_no_xion_pay.findViewById(R.id.tv_delivery_warning);

        selfService.setOnClickListener(listener);
        homeDelivery.setOnClickListener(listener);

        app = BasicApplication.getInstance();

    }

    public int getClickedDelivery() {
        return clickedDelivery;
    }

    /**
     * Stores the user's choice and redraws with the buttons enabled. From then on updateUI shows
     * this choice instead of any computed style, until resetClickedDelivery clears it.
     */
    public void setClickedDelivery(int clickedDelivery) {
        this.clickedDelivery = clickedDelivery;
        updateUI(clickedDelivery, true);
    }

    public void resetClickedDelivery() {
        // Clears the override without redrawing; the next updateUI call applies its own style
        // again.
        clickedDelivery = 0;
    }

    /**
     * Returns the H5 mask, which is 0 when no constraint was set, not the shop mask.
     */
    public int getConstraints() {
        return constraint_H5;
    }

    /** H5的配送方式 */
    public void setConstraints(List<String> constraints) {
        // A null or empty list leaves constraint_H5 and currentStyle unchanged. Each entry counts
        // once: an entry containing SHSM marks home delivery and is not checked for MDZT. If no
        // entry contains either, both fields also stay unchanged.
        if (constraints != null && !constraints.isEmpty()) {
            boolean ssConstraint = false;
            boolean hdConstraint = false;
            for (String p : constraints) {
                if (p != null && p.contains(O2OConstants.SHSM)) {
                    hdConstraint = true;
                } else if (p != null && p.contains(O2OConstants.MDZT)) {
                    ssConstraint = true;
                }
            }
            // With both modes allowed, self service is preselected.
            if (ssConstraint && hdConstraint) {
                // 都有
                constraint_H5 = BOTH;
                currentStyle = SELF_SERVICE;
            } else if (hdConstraint) {
                // 只有送货上门
                constraint_H5 = HOME_DELIVERY;
                currentStyle = HOME_DELIVERY;
            } else if (ssConstraint) {
                // 只有门店自提
                constraint_H5 = SELF_SERVICE;
                currentStyle = SELF_SERVICE;
            }
        }
    }

    /**
     * 门店自提的优惠提示
     */
    public void setPromotions(GetPromotionDescRes promotion) {
        // A null or empty response keeps the stored list, so the tip is rebuilt from the earlier
        // data.
        if (promotion != null && promotion.getPromotionDescList() != null && promotion.getPromotionDescList().size() > 0) {
            promotions = promotion.getPromotionDescList();
        }
        if (promotions != null) {
            // Only entries starting with "0:" count, and their third colon-separated part becomes
            // the tip. A later match overrides an earlier one. For "0:X:5 off" the tip is "5 off";
            // "0:X" has fewer than three parts and yields no tip.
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
        // The tip is shown, rendered as HTML, only while the self service button is enabled; a
        // disabled button hides it.
        if (selfServicePromotionTips != null && selfService.isEnabled()) {
            tv_promotionTips.setVisibility(View.VISIBLE);
            tv_promotionTips.setText(Html.fromHtml(selfServicePromotionTips));
        } else {
            tv_promotionTips.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化
     */
    @Override
    @Deprecated
    public <T> void update(T t) {
        // 计算商户过滤
        setShopDeliveryType(t);

    }

    /**
     * 根据确定的配送方式，返回一个配送方式的字符串
     */
    public String getSelectedDeliveryString() {
        // Self service maps to "0"; home delivery and BOTH both map to "1". Any other value gives
        // null, including the initial -1 and the 0 set when no delivery is possible.
        return current == SELF_SERVICE ? "0" : (current == HOME_DELIVERY ? "1" : (current == BOTH ? "1" : null));
    }

    /**
     * 设置上次的配送方式
     */
    public void setAddrLastDeliveryType(String delivery) {
        // An empty string changes nothing, and a string with neither SHSM nor MDZT keeps the
        // earlier lastDelivery. The recompute runs only once the shop mask is known, because a
        // zero shop mask would lead getXionDeliveryType to style 0.
        if (!TextUtils.isEmpty(delivery)) {
            if (delivery.contains(O2OConstants.SHSM)) {
                lastDelivery = HOME_DELIVERY;
            } else if (delivery.contains(O2OConstants.MDZT)) {
                lastDelivery = SELF_SERVICE;
            }
            // 那么上一次的都留着，那么只有商户重新传入结果，才会刷新。
            if (constraint_Shop != 0) {
                getXionDeliveryType();
            }
        }
    }

    /** 没有上次记录的收货地址 ，只有不支持送货上门的时候才会用到 */
    public void updateUIForNoTermWarning() {
        // Falls back to home delivery (2) when no earlier mode is known; the buttons stay
        // clickable.
        if (lastDelivery != 0) {
            updateUI(lastDelivery, true);
        } else {
            updateUI(2, true);
        }
    }

    /** 有收货地址，但是没有记录上次发货地址信息 */
    public void updateUIForNoAddress() {
        updateUI(2, true);
    }

    /** DDL活动使用 */
    public void updateUIForDDL() {
        // Forces self service with both buttons disabled, so updateStyle greys the home delivery
        // button.
        updateUI(1, false);
    }

    /** 睡后收入专用 */
    public void updateUIForSleepBuy() {
        // Same effect as updateUIForDDL: self service, not clickable.
        updateUI(1, false);
    }

    /** UI处理，包括状态刷新和警告提示 */
    private void updateUI(int style, boolean clickable) {
        // Style 0 means no mode survived the intersection. For group buy or shop car, the warning
        // row replaces the button row and current becomes 0, so getSelectedDeliveryString returns
        // null; the warning text is set only for group buy. Otherwise the code falls back to self
        // service, clickable.
        if (style == 0) {
            if (isFromGroupBuy || isFromShopCar) {
                // 亲宝惠无法送货上门，团购会调用
                current = 0;
                ll_no_xion_pay.setVisibility(View.VISIBLE);
                ll_pay_way.setVisibility(View.GONE);
                if (isFromGroupBuy) {
                    tv_warnings.setText(R.string.shop_no_home_delivery_warning);
                }

            } else {
                updateUI(1, true);
            }

        } else {
            ll_no_xion_pay.setVisibility(View.GONE);
            ll_pay_way.setVisibility(View.VISIBLE);
            // 更新当前的布局
            // 如果点击过了，则点击的优先在这里显示

            if (clickedDelivery == 0) {
                // A prior click wins over the computed style. For example, style 2 with
                // clickedDelivery 1 shows self service.
                currentStyle = style;
            } else {
                currentStyle = clickedDelivery;
            }
            currentClickable = clickable;
            // Both buttons share one enabled state, so they are disabled together when only one
            // mode is allowed.
            homeDelivery.setEnabled(clickable);
            selfService.setEnabled(clickable);
            current = currentStyle;
            updateStyle(currentStyle, clickable);
        }

    }

    /**
     * Paints the chosen button with bg_pay_style. The other button gets the unselected drawable,
     * or a flat color when not clickable. BOTH paints home delivery as chosen yet still shows the
     * self service tip. The tip is hidden only for non-clickable home delivery; in the clickable
     * home delivery case it is left as it was.
     */
    private void updateStyle(int style, boolean clickable) {
        switch (style) {
        case SELF_SERVICE:
            // 选中自提的活动促销提示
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
                tv_promotionTips.setVisibility(View.GONE);
            } else {
                selfService.setBackgroundResource(R.drawable.black_all_around_white);
            }
            homeDelivery.setBackgroundResource(R.drawable.bg_pay_style);
            // 送货上门无活动促销提示
            break;
        case BOTH:
            selfService.setBackgroundResource(R.drawable.black_all_around_white);
            homeDelivery.setBackgroundResource(R.drawable.bg_pay_style);
            // 选中自提的活动促销提示
            displayTips();
            break;
        default:

            break;
        }

    }

    // 主要用于用户自行点击的可能性和无条件不升级统一的
    public void updateDelieveryUI(int delivery) {
        // Changes only backgrounds, the tip and current, leaving the enabled state and
        // clickedDelivery untouched. BOTH selects home delivery (current 2) while still showing
        // the self service tip; any other value changes nothing.
        switch (delivery) {
        case SELF_SERVICE:

            current = SELF_SERVICE;
            homeDelivery.setBackgroundResource(R.drawable.black_all_around_white);
            selfService.setBackgroundResource(R.drawable.bg_pay_style);
            displayTips();
            break;
        case HOME_DELIVERY:
            current = HOME_DELIVERY;
            // 门店自提可以被点击
            selfService.setBackgroundResource(R.drawable.black_all_around_white);
            homeDelivery.setBackgroundResource(R.drawable.bg_pay_style);
            // 送货上门无活动促销提示
            break;
        case BOTH:
            current = HOME_DELIVERY;
            selfService.setBackgroundResource(R.drawable.black_all_around_white);
            homeDelivery.setBackgroundResource(R.drawable.bg_pay_style);
            displayTips();
            break;
        default:

            break;
        }

    }

    /** 显示自提方式活动提示 */
    private void displayTips() {
        // A null or empty tip hides the view; otherwise the tip is rendered as HTML.
        if (!TextUtils.isEmpty(selfServicePromotionTips)) {
            tv_promotionTips.setVisibility(View.VISIBLE);
            tv_promotionTips.setText(Html.fromHtml(selfServicePromotionTips));
        } else {
            tv_promotionTips.setVisibility(View.GONE);

        }
    }

    /**
     * Intersects the shop mask with the H5 mask, unless no H5 constraint is set. The buttons are
     * switchable only when both modes remain. For example, shop 3 with H5 2 gives 2, not
     * switchable, so home delivery is shown with the buttons disabled.
     */
    public void getXionDeliveryType() {
        int result;
        if (constraint_H5 != 0) {
            // 先和h5的进行交集运算
            result = constraint_Shop & constraint_H5;
        } else {
            result = constraint_Shop;
        }

        boolean switichable;
        // 判断是否能变更 ：2个送货方式才能变更
        if (result == BOTH) {
            switichable = true;
        } else {
            switichable = false;
        }
        // The last mode wins if it is still in the result. Result 3 with lastDelivery 1 gives 3 &
        // 1 = 1, so self service is shown clickable. Result 2 with lastDelivery 1 gives 0, so
        // style 2 is used instead.
        if (lastDelivery != 0) {
            // 再和上一次发货方式做交集运算
            int union = result & lastDelivery;
            // 如果取交集后上一次的方式还在
            if (union == lastDelivery) {
                updateUI(lastDelivery, switichable);
            } else {
                updateUI(result, switichable);
            }
        } else {

            updateUI(result, switichable);
        }

    }

    /**
     * （商户）亲宝惠送货方式
     */
    public <T> void setShopDeliveryType(T t) {
        // The mask is reset first, so a non-list or empty argument yields mask 0. Each entry
        // containing SHSM adds home delivery, and every other entry, null included, adds self
        // service. A list holding entries of both kinds therefore gives 3.
        constraint_Shop = 0;
        if (t != null && t instanceof List<?>) {
            List<String> dels = (List<String>) t;
            if (dels.size() > 0) {
                for (String del : dels) {
                    if (del != null && del.contains(O2OConstants.SHSM)) {
                        constraint_Shop |= HOME_DELIVERY;
                    } else {
                        // 不是送货上门的，都算门店自提
                        constraint_Shop |= SELF_SERVICE;
                    }
                }
            } else {
                constraint_Shop = 0;
            }
        } else {
            constraint_Shop = 0;
        }
        // Recomputes the displayed mode right away, even when the mask is 0.
        getXionDeliveryType();
    }

    @Override
    @Deprecated
    public View getContentView() {
        return null;
    }

    public void refresh() {
        // Before any updateUI call, currentStyle is 0 unless setConstraints set it, and
        // currentClickable is false. That case goes through the style-0 branch.
        updateUI(currentStyle, currentClickable);

    }

    /**
     * Writes the same flag as setFromGroupBuy; either setter may be used.
     */
    public void setIsFromGroupBuy(boolean isFromGroupBuy) {
        this.isFromGroupBuy = isFromGroupBuy;
    }

    public boolean isFromGroupBuy() {
        return isFromGroupBuy;
    }

    public void setFromGroupBuy(boolean isFromGroupBuy) {
        this.isFromGroupBuy = isFromGroupBuy;
    }

    /**
     * Read only in the style-0 branch of updateUI.
     */
    public void setIsFromShopCar(boolean isFromShopCar) {
        this.isFromShopCar = isFromShopCar;
    }

    public boolean isCurrentClickable() {
        return currentClickable;
    }

    /**
     * Only records the flag for refresh; the buttons' enabled state does not change here.
     */
    public void setCurrentClickable(boolean currentClickable) {
        this.currentClickable = currentClickable;
    }

}
