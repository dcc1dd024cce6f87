/*
 * Builds one hidden row for every known pay type except code "3", then shows only the types
 * allowed for the current order and tracks which one is selected. update takes the shop's pay type
 * list, resolves it to PayType objects, intersects it with the H5 constraints, drops code "0" for
 * non-official products and drops everything for DDL orders. A non-empty result is shown with a
 * default selection, plus a broadcast that shows the submit button. An empty result broadcasts the
 * opposite and closes the hosting activity with an IS_NO_UNION_PAY result, except for DDL, where
 * the block just hides. The selection is kept as an index into all, and promotion tips keyed by
 * pay type code appear under the matching rows.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.util.O2OCacheUtil;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class T_SubmitOrderPayTypesBlock implements Y_UIBlock {

    /**
     * Sends the submit-button broadcasts and reaches the current activity's UI thread.
     */
    private BasicApplication app = BasicApplication.getInstance();
    /**
     * Reference list: selectedIndex indexes into it, and its entries are the tags on the rows.
     */
    List<PayType> all = PayTypes.getAllPayTypes();
    /**
     * -2 means nothing was ever selected; -1 comes from a DDL order with no types or from
     * selecting a type not in all. getSelection returns null for both.
     */
    private int selectedIndex = -2;// 注意初始化值都为负数

    private ViewGroup payTypeGroup;
    /** H5的支付方式限制 */
    private List<PayType> CouponPayTypes;
    /**
     * The last list passed to update, reused by refresh and setPromotionTips to redraw.
     */
    private List<String> shopPayTypes;
    private boolean isDDL;
    /**
     * When true, the code "0" type is removed from the offered types.
     */
    private boolean nonOfficial;

    /**
     * Maps a pay type code to its promotion text; setPromotionTips fills it and nothing clears it.
     */
    Map<String, String> promotionTips = new HashMap<String, String>();
    /**
     * The whole block, shown or hidden as a unit; payTypeGroup inside it holds the rows.
     */
    private View container;
    private final Context mContext;

    /**
     * The container's context must be an Activity, because update casts it in order to finish the
     * screen.
     */
    public T_SubmitOrderPayTypesBlock(ViewGroup container) {
        this.container = container;

        payTypeGroup = (ViewGroup) container.findViewById(R.id.ll_paytypes);
        mContext = container.getContext();
        intialAllPayTypes();
    }

    /***
     * 非商务产品标记 注意：后期接入的还有：商户的支付方式 payTypes和其是并列的关系，最后要取交集
     */
    public void setIsNonOfficialProduct(boolean nonOfficial) {
        this.nonOfficial = nonOfficial;
    }

    /**
     * 在页面中预先初始化所有可用支付方式：进行View初始化
     */
    private void intialAllPayTypes() {
        // Rows are added in the order of all, each one hidden and tagged with its PayType so that
        // clicks and lookups can find the type. Code "3" gets no row.
        View v = null;
        for (PayType one : all) {
            if (!"3".equals(one.getCode())) { // 屏蔽编码为3的支付方式
                // 绑定数据
                v = View.inflate(mContext, R.layout.mama_shop_submit_order_pay_type_item, null);
                ImageView icon = (ImageView) v.findViewById(R.id.iv_pay_type_icon);
                TextView name = (TextView) v.findViewById(R.id.tv_pay_type_name);
                TextView desc = (TextView) v.findViewById(R.id.tv_pay_type_desc);
                icon.setImageResource(one.getIconResId());
                name.setText(one.getName());
                desc.setText(one.getDesc());
                v.setTag(one);
                v.setOnClickListener(listener);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                payTypeGroup.addView(v, lp);

                v.setVisibility(View.GONE);
            }
        }
        // v now holds the last row added, whose separator is hidden. v is null only when every
        // entry has code "3" or all is empty. The block stays hidden until update finds allowed
        // types.
        if (v != null) {
            v.findViewById(R.id.v_saperator).setVisibility(View.GONE);
        }
        hidePayTypesBlock();
    }

    /**
     * 优惠促销文字
     */
    public void setPromotionTips(GetPromotionDescRes promotion) {
        // Each tip of the form code:label:text is stored as code to text, and a later entry for
        // the same code replaces an earlier one. Entries with fewer than three parts are skipped.
        if (promotion != null) {
            List<String> tips = promotion.getPromotionDescList();
            if (tips != null && tips.size() > 0) {
                for (String tip : tips) {
                    if (!TextUtils.isEmpty(tip)) {
                        String[] item = tip.split(":");
                        if (item.length >= 3) {
                            // 0:MDZT:10元！
                            promotionTips.put(item[0], item[2]);
                        }
                    }
                }
                // Redraws from the last shop list; this does nothing if update has never received
                // a list.
                update(shopPayTypes);
            }
        }
    }

    /***
     * 设置H5中的设置
     * 
     * @param constraints
     *            支付方式的部分初始化 参看DJPayTypeConstants
     */
    public void setConstraints(List<String> constraints) {
        // A null or empty list removes the restriction. Entries that do not resolve are dropped,
        // so if none resolves the restriction becomes an empty, non-null list that later filters
        // out every type.
        if (constraints != null && constraints.size() != 0) {
            CouponPayTypes = new ArrayList<PayType>();
            for (String src : constraints) {
                PayType type = PayTypes.getFullPayTypeInfoWithPartialInfo(src);
                if (type != null) {
                    CouponPayTypes.add(type);
                }
            }
        } else {
            CouponPayTypes = null;
        }
    }

    public List<PayType> getConstraints() {
        return CouponPayTypes;
    }

    /***
     * 设置商户中的设置，传入支付方式的部分初始化 参看DJPayTypeConstants
     */

    @Override
    public <T> void update(T t) {
        // Anything but a non-null List is ignored and the screen is left as it is. An empty list
        // is still processed and, like any list with no surviving types, ends in the no-payment
        // branch.
        if (t != null && t instanceof List<?>) {

            shopPayTypes = (List<String>) t;
            // 计算得到最后的结果
            List<PayType> types = getPayTypesFinalUnionResult(shopPayTypes);
            if (types != null && !types.isEmpty()) {
                // Shows the submit button. All rows are hidden first, so only the allowed types
                // end up visible.
                app.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON").putExtra("isShowSubmitButton", true));
                showPayTypesBlock();
                hideAllPayTypesItem();
                setDefaultPayType(types);
                for (PayType type : types) {
                    displayPayType(type);
                }
            } else {// 无法使用在线支付
                if (!isDDL) {
                    // Outside DDL, having no usable type ends the screen: the activity returns
                    // RESULT_OK with IS_NO_UNION_PAY true and finishes.
                    app.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON").putExtra("isShowSubmitButton", false));
                    hidePayTypesBlock();
                    // 如果没有的话，则这里直接不能提交订单，交给父界面处理。
                    ((Activity) mContext).setResult(Activity.RESULT_OK, new Intent().putExtra("IS_NO_UNION_PAY", true));
                    ((Activity) mContext).finish();
                } else if (isDDL) {
                    hidePayTypesBlock();
                    // For DDL, -1 makes getSelection return null, meaning no online payment.
                    selectedIndex = -1;
                }
            }
        }

    }

    private void showPayTypesBlock() {
        container.setVisibility(View.VISIBLE);

    }

    private void hidePayTypesBlock() {
        container.setVisibility(View.GONE);
    }

    @Deprecated
    private void noUseMethod(List<PayType> types) {
        if (types == null || types.isEmpty()) {
            if (CouponPayTypes != null && CouponPayTypes.size() != 0) {
                selectedIndex = -1; // 根本不能使用任何支付方式
                hidePayTypesBlock();
            } else {
                String lastPayTypeCode = O2OCacheUtil.getString("lastPayType", "submitOrderActivity");
                if (!TextUtils.isEmpty(lastPayTypeCode)) {
                    setDefaultSelectPayType(lastPayTypeCode);
                } else {
                    setDefaultSelectPayType("1");
                }
            }
        }
    }

    /**
     * 检查默认选项
     * 
     * @param types
     *            可用的支付方式
     */
    private void setDefaultPayType(List<PayType> types) {
        String lastPayTypeCode = O2OCacheUtil.getString("lastPayType", "submitOrderActivity");
        String allPayCodeString = getAllSuitablePayTypeCodesString(types);
        // Priority is the cached last code if it is still offered, then "1", then "0", then the
        // first offered type. Codes are
        // matched as substrings of the joined string; codes 1 and 2 give "1:2:".
        if (!TextUtils.isEmpty(lastPayTypeCode) && allPayCodeString.contains(lastPayTypeCode)) {
            setDefaultSelectPayType(lastPayTypeCode);
        } else if (allPayCodeString.contains("1")) {
            setDefaultSelectPayType("1");
        } else if (allPayCodeString.contains("0")) {
            setDefaultSelectPayType("0");
        } else {
            // types is non-empty here, because update calls this only with a non-empty list.
            setDefaultSelectPayType(types.get(0).getCode());
        }
    }

    /**
     * Each code is followed by a colon; null or empty input gives an empty string.
     */
    private String getAllSuitablePayTypeCodesString(List<PayType> types) {
        StringBuffer buffer = new StringBuffer();
        if (types != null && !types.isEmpty()) {
            for (PayType item : types) {
                String code = item.getCode();
                buffer.append(code).append(":");
            }

        }
        return buffer.toString();
    }

    private void setDefaultSelectPayType(String payTypeCode) {
        // Marks the type's row as selected and makes it visible.
        setSelection(payTypeCode);
        displayPayType(PayTypes.getPayType(payTypeCode));
    }

    /**
     * 根据支付方式编码获取索引
     */
    @SuppressWarnings("unused")
    private int getIndexForTypeCode(String payTypeCode) {
        int i = 0;
        if ("1".equals(payTypeCode)) {
            i = 0;
        } else if ("2".equals(payTypeCode)) {
            i = 1;
        } else if ("0".equals(payTypeCode)) {
            i = 2;
        }
        return i;
    }

    /**
     * 隐藏所有操作方式
     */
    private void hideAllPayTypesItem() {
        // 所有的子view设置gone
        for (int i = 0; i < payTypeGroup.getChildCount(); i++) {
            payTypeGroup.getChildAt(i).setVisibility(View.GONE);
        }

    }

    /**
     * 显示一种操作方式
     * 
     * @param type
     */
    private void displayPayType(PayType type) {
        // A null type, or one without a row such as code "3", is ignored. The row's text is reset
        // from the type each time. The tip for the type's code is shown as HTML, or hidden when
        // there is none.
        if (type != null) {
            View payView = payTypeGroup.findViewWithTag(type);
            // 初始化
            if (payView != null) {
                payView.setVisibility(View.VISIBLE);
                ImageView icon = (ImageView) payView.findViewById(R.id.iv_pay_type_icon);
                TextView name = (TextView) payView.findViewById(R.id.tv_pay_type_name);
                TextView desc = (TextView) payView.findViewById(R.id.tv_pay_type_desc);
                TextView promotionTip = (TextView) payView.findViewById(R.id.tv_promotion_tips);
                icon.setImageResource(type.getIconResId());
                name.setText(type.getName());
                desc.setText(type.getDesc());
                // 促销提示,0:优惠的金额
                String tip = promotionTips.get(type.getCode());
                if (!TextUtils.isEmpty(tip)) {
                    promotionTip.setText(Html.fromHtml(tip));
                    promotionTip.setVisibility(View.VISIBLE);
                } else {
                    promotionTip.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Null or empty input gives null. Otherwise each entry that resolves becomes a PayType, and
     * the list is then narrowed by the steps below.
     */
    public List<PayType> getPayTypesFinalUnionResult(List<String> types) {
        List<PayType> payTypes;
        if (types == null || types.size() == 0) {
            payTypes = null;
        } else {
            payTypes = new ArrayList<PayType>();
            for (String type : types) {
                PayType p = PayTypes.getFullPayTypeInfoWithPartialInfo(type);
                if (p != null) {
                    payTypes.add(p);
                }
            }
            // retainAll keeps only types also in the H5 list, nonOfficial then removes the code
            // "0" type, and isDDL discards the whole result. For example, shop entries resolving
            // to codes 1, 2 and 0, an H5 list resolving to 1 and 0, and nonOfficial true leave
            // only code 1.
            if (CouponPayTypes != null) {
                payTypes.retainAll(CouponPayTypes);
            }
            if (nonOfficial) {
                // 非商务产品，不能用网上支付
                payTypes.remove(PayTypes.getPayType("0"));
            }
            // ddl活动不能使用在线支付
            if (isDDL) {
                payTypes = null;
            }
        }
        return payTypes;

    }

    /**
     * @deprecated 这个类现在不是ui模块
     */
    @Override
    @Deprecated
    public View getContentView() {
        // Returns only the row group, not the container that update shows and hides.
        return payTypeGroup;
    }

    /**
     * 直接设置选中
     * 
     * @param typeCode
     */
    public void setSelection(String typeCode) {
        // Resolves the code through PayTypes and selects that type.
        setSelection(PayTypes.getPayType(typeCode));
    }

    /**
     * 直接设置选中
     * 
     * @param type
     */
    public void setSelection(PayType type) {
        // indexOf gives -1 for a type not in all, which getSelection treats as no selection. The
        // check marks are switched on the current activity's UI thread, so the change may land
        // after this returns when called from another thread.
        selectedIndex = all.indexOf(type);
        // 切换
        app.getCurrentActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Walks the rows by position and stops at the first missing child, since code "3"
                // has no row and the group can hold fewer rows than all has entries. Only the row
                // whose tag is this same object gets the check mark.
                for (int i = 0; i < all.size(); i++) {
                    View v = payTypeGroup.getChildAt(i);
                    if (v == null) {
                        break;
                    }
                    if (type == v.getTag()) {
                        v.findViewById(R.id.iv_pay_type_selected).setVisibility(View.VISIBLE);
                    } else {
                        v.findViewById(R.id.iv_pay_type_selected).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取选中结果
     */
    public PayType getSelection() {
        // A negative index gives null: never selected, DDL with no types, or a type not in all.
        return selectedIndex < 0 ? null : all.get(selectedIndex);
    }

    public void refresh() {
        // Recomputes from the last shop list; does nothing before update has received a list.
        update(shopPayTypes);
    }

    /**
     * 是否是DDL活动
     * 
     * @param value
     *            true则不能使用在线支付
     */
    public void setIsDDL(boolean value) {
        // The flag is read while update runs, so it must be set before update to take effect.
        isDDL = value;
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag was set when the row was built. The click selects that type, then records a
            // page-view statistic with a separate id for codes 1, 2, 4 and 0; other codes record
            // nothing.
            PayType payType = (PayType) v.getTag();
            setSelection(payType);

            if ("1".equals(payType.getCode())) {
                StatisticsUtil.addPV(mContext, "030006");
            } else if ("2".equals(payType.getCode())) {
                StatisticsUtil.addPV(mContext, "030007");
            } else if ("4".equals(payType.getCode())) {
                StatisticsUtil.addPV(mContext, "030016");
            } else if ("0".equals(payType.getCode())) {
                StatisticsUtil.addPV(mContext, "030008");
            }
        }
    };

}
