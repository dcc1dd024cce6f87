/*
 * Lets the user pick one of the matching coupons sent in a serialized QueryPreOrderCouponListRes
 * and returns the choice to the caller. Choosing a coupon, or using the right button to take none,
 * ends with RESULT_OK. Back and the left button finish without a result.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;

import java.util.List;

/**
 * Coupon selection.
 */
public class CouponSelectionActivity extends BaseActivity {

    /**
     * Request code for callers that start this screen with startActivityForResult.
     */
    public static final int REQUEST_SELECT = 1;

    public static final String EXTRA_SELECTED = "selected";
    public static final String EXTRA_COUPONS = "coupons";
    public static final String EXTRA_SHOP_CODE = "shop_code";
    public static final String EXTRA_IS_FROM_COUPON_DETAIL = "is_from_coupon_detail";

    private Context context;

    List<QueryPreOrderCouponListResBean> coupons;

    private ListView listView;
    private String shopCode;
    private boolean isFromCouponDetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_selection_list);
        context = this;
        listView = (ListView) findViewById(R.id.lv_coupons);
        // tv_empty replaces the list while the adapter has no rows, for example when no coupons
        // were sent.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        setupTitleBar();
        readIntent();
    }

    @Override
    public void onRightButtonClick() {
        // Choosing no coupon still returns RESULT_OK, only without EXTRA_SELECTED, so the caller
        // can tell it apart from a cancel.
        finishWithSelection((QueryPreOrderCouponListResBean) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupTitleBar() {
        setTitleText("选择优惠券");
        ((TextView) findViewById(R.id.menutitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.a3));
        Button typeBtn = (Button) findViewById(R.id.mkt_top_right_btn);
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        typeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.a9));
        typeBtn.setVisibility(Button.VISIBLE);
        typeBtn.setText("暂不使用");
    }

    private void readIntent() {
        isFromCouponDetail = !getIntent().getBooleanExtra(EXTRA_IS_FROM_COUPON_DETAIL, false);
        shopCode = getIntent().getStringExtra(EXTRA_SHOP_CODE);
        QueryPreOrderCouponListRes response =
                (QueryPreOrderCouponListRes)getIntent().getSerializableExtra(EXTRA_COUPONS);
        // coupons is null when the extra is missing; the adapter is set only after coupons has
        // been read.
        coupons = response != null ? response.getMatchCouponList() : null;
        listView.setAdapter(new CouponAdapter(this));
    }

    /**
     * 去掉小数部分
     */
    String stripFraction(String balance) {
        // Cuts at the first dot without rounding: "12.50" gives "12" and "9.99" gives "9"; input
        // without a dot, an empty string and null come back unchanged.
        if (!TextUtils.isEmpty(balance)) {
            int pos = balance.indexOf('.');
            if (pos >= 0) {
                return balance.substring(0, pos);
            }
        }
        return balance;
    }

    void finishWithSelection(QueryPreOrderCouponListResBean coupon) {
        Intent reply = new Intent();
        if (coupon != null) {
            reply.putExtra(EXTRA_SELECTED, coupon);
        }
        setResult(RESULT_OK, reply);
        finish();
    }

    @Override
    public void onLeftButtonClick() {
        // Finishing without setResult leaves the default RESULT_CANCELED, and onBackPressed below
        // does the same.
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
