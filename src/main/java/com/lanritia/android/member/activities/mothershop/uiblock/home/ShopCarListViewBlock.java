/*
 * Binds the cart's ShopCarBean rows to a ListView. setShopCars installs a new ShopCarAdapter and a
 * coupon header. bindData writes the summed price and count into the total and checkout views
 * found under the list. Package-visible helpers give stepper button state, per-code counts and
 * totals, and a delete confirmation, each reading the shared shopCars field. That field holds the
 * caller's list itself, so caller-side changes appear on the next refresh.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车--商品列表
 */
public class ShopCarListViewBlock implements UiBlockContent {
    protected UiBlockContent delegate;
    private static final String TAG = "Y_ShopCarListViewBlock";
    Context context;
    BasicApplication app;
    View view;
    ListView listView;
    ShopCarAdapter adapter;
    List<ShopCarBean> shopCars;
    private HtmlCoupon coupon;
    private View couponHeader;

    private TextView totalView;
    private Button submitButton;

    public ShopCarListViewBlock(View view) {
        this.view = view;
        this.context = view.getContext();
        this.app = (BasicApplication) this.context.getApplicationContext();
        // The block's view must itself be a ListView. The total and checkout views are searched
        // for beneath it, so they need to be among its descendants.
        this.listView = (ListView) this.view;
        this.totalView = findView(R.id.textView_total);
        this.submitButton = findView(R.id.button_to_sumitOrder);

    }

    /**
     * The ListView shows emptyView instead of rows whenever its adapter reports none.
     */
    public void setEmptyView2(View emptyView) {
        ((ListView) this.view).setEmptyView(emptyView);
    }

    /**
     * 设置购物车商品并填充到ListView中
     */
    public void setShopCars(List<ShopCarBean> shopCars) {
        // Null or empty input replaces the list and refreshes the previous adapter, so its rows are cleared.
        if (shopCars == null || shopCars.isEmpty()) {
            this.shopCars = shopCars;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.shopCars = shopCars;
            // A fresh adapter is built for every non-empty list. Before API 19 a ListView only
            // accepts header views added before setAdapter, so older versions add the coupon
            // header first.
            this.adapter = new ShopCarAdapter(this);
            // 新旧系统版本上添加头部与setAdapter的先后顺序不同
            if (Build.VERSION.SDK_INT > 18) {
                this.listView.setAdapter(adapter);
                showCoupon();
            } else {
                showCoupon();
                this.listView.setAdapter(adapter);
            }
        }
    }

    public void setBottomBlock(ShopCarBottomBlock bottomBlock) {
        this.delegate = bottomBlock;
    }

    public void release() {
    }

    @Override
    @Deprecated
    public View getView() {
        return null;
    }

    private <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public <T> void bindData(T data) {
        // Null also reaches the cast below, which gives null and takes the hide branch as well.
        if (data == null) {
           this.view.setVisibility(View.GONE);
        }
        this.shopCars = (List<ShopCarBean>) data;
        if (this.shopCars == null || this.shopCars.isEmpty()) {
            this.view.setVisibility(View.GONE);
        } else {
            int count = 0;
            float total = 0;
            // Rows with totals 10.5 and 4.5 and counts 1 and 2 show the formatted 15 and 结算(3).
            for (int i = 0; i < this.shopCars.size(); i++) {
                total += this.shopCars.get(i).getTotal();
                count += this.shopCars.get(i).getCount();
            }
            DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
            String totalStr = df.format(total);
            totalView.setText("￥" + totalStr);
            submitButton.setText("结算" + "(" + count + ")");
            this.submitButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Reads the first ProdBean of the row, so each row's product list must be non-empty. The
     * quantity range is 1 to 99: add is disabled at 99 and subtract at 1. Each branch sets both
     * the enabled state and the image, so a reused row view never keeps the other state.
     */
    final void updateCountButtons(int position, View inc, View dec) {
        if (this.shopCars.get(position).getProdBeanlList().get(0).getProdCount() == 99) {
            ((ImageView) inc).setEnabled(false);
            ((ImageView) inc).setImageResource(R.drawable.goods_number_add_off);
        } else {
            ((ImageView) inc).setEnabled(true);
            ((ImageView) inc).setImageResource(R.drawable.goods_number_add_on);
        }
        if (this.shopCars.get(position).getProdBeanlList().get(0).getProdCount() == 1) {
            ((ImageView) dec).setEnabled(false);
            ((ImageView) dec).setImageResource(R.drawable.goods_number_subtract_off);
        } else {
            ((ImageView) dec).setImageResource(R.drawable.goods_number_subtract_on);
            ((ImageView) dec).setEnabled(true);
        }
    }

    /**
     * The row at position counts too. Codes [A, B, A] with counts [2, 1, 3] give 5 for position 0
     * or 2, and 1 for position 1.
     */
    public int getCountOfSameTemn(int position) {
        int count = 0;
        for (int i = 0; i < this.shopCars.size(); i++) {
            if (this.shopCars.get(i).getTemnCode().equals(this.shopCars.get(position).getTemnCode())) {
                count += this.shopCars.get(i).getCount();
            }
        }
        return count;
    }

    /**
     * Same matching as getCountOfSameTemn, summing getTotal instead of getCount.
     */
    public float getTotalOfSameTemn(int position) {
        float total = 0;
        for (int i = 0; i < this.shopCars.size(); i++) {
            if (this.shopCars.get(i).getTemnCode().equals(this.shopCars.get(position).getTemnCode())) {
                total += this.shopCars.get(i).getTotal();
            }
        }
        return total;
    }

    /**
     * Sum of getCount over all rows, so shopCars must be non-null.
     */
    public int getTotalCount() {
        int count = 0;
        for (int i = 0; i < this.shopCars.size(); i++) {
            count += this.shopCars.get(i).getCount();
        }
        return count;
    }
    /**
     * 弹出窗口,提示用户是否删除该类商品
     */
    Dialog dialog;
    /**
     * The dialog field keeps the latest dialog so its listener can dismiss it, and each call
     * replaces the reference. position must still be a valid row when a button is pressed.
     */
    final void confirmDelete(final int position) {
        String message = context.getString(R.string.ask_del_goods);
        dialog = new CommonTwoButtonsDialog(context, R.style.call_400_dialog, message,
                new CommonTwoButtonsDialog.OnResultListener() {
                    @Override
                    public void onYes() {
                        // Yes only closes the dialog and leaves the row untouched.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNo() {
                        // On No, a non-empty cart marks every product in the row selected. It then
                        // redraws the list and re-runs bindData, so the total and checkout count
                        // are recalculated.
                        if (shopCars.size() == 0) {
                        } else {
                            view.setVisibility(View.VISIBLE);
                            if (shopCars.get(position).getProdBeanlList()!=null&&shopCars.get(position).getProdBeanlList().size()>0) {
                                for (int i = 0; i <shopCars.get(position).getProdBeanlList().size(); i++) {
                                    ProdBean prodBean = shopCars.get(position).getProdBeanlList().get(i);
                                    prodBean.setSelected(true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            bindData(shopCars);
                            getTotalOfSameTemn(position);

                        }
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();

    }

    final void clearState() {
    }

    /*
     * 刷新购物车列表
     */
    public void refresh() {
        // Before the first non-empty setShopCars there is no adapter, so nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void showCoupon() {
        // Removing the previous header first keeps repeated setShopCars calls from stacking coupon
        // headers.
        if (couponHeader != null) {
            listView.removeHeaderView(couponHeader);
            couponHeader = null;
        }
        // With no stored coupon no header is added. Otherwise the coupon's desc is shown.
        coupon = UserInfo.getInstance(context).getCoupon();
        if (coupon != null) {
            // The context is cast to Activity for its inflater, so the list must live in an
            // Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            final View header = inflater.inflate(R.layout.mama_shop_shop_car_coupon_header, null);
            TextView tvCoupon = (TextView) header.findViewById(R.id.tv_coupon_desc);
            tvCoupon.setText(coupon.getDesc());
            listView.addHeaderView(header);
            couponHeader = header;
            header.findViewById(R.id.ib_delete_coupon).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the header view is removed and the stored coupon stays, so the next
                    // setShopCars shows it again.
                    listView.removeHeaderView(header);
                }
            });
        }
    }

}
