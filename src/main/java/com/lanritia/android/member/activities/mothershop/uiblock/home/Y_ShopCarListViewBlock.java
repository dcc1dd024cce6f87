/*
 * Shows shopping-cart entries in a ListView, grouping adjacent rows that share a temnCode under a
 * header with the temn name, the group's item count and total, and shows for each row the first
 * ProdBean's image, title, price and quantity controls. setProdList installs the list, builds a
 * new adapter and adds an optional coupon header read from UserInfo. update recomputes the overall
 * total and count into the total label and submit button, then wires that button to open either
 * address entry or order submission. The quantity and delete handlers change the shared
 * shopCarList in place, refresh the adapter and send a cart broadcast. The container passed in
 * must itself be the ListView, because the constructor casts it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.AddOrEditAddressActivity;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivity;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Both data paths, setProdList and update, replace the same shopCarList field that the adapter
 * reads, so whichever ran last decides what the rows and the totals describe.
 */
public class Y_ShopCarListViewBlock implements Y_UIBlock {
    private static final String TAG = "Y_ShopCarListViewBlock";
    // 父容器
    private View container;

    // 获取上下文
    private Context mContext;

    private BasicApplication app;

    /**
     * Shared by the adapter, the click handlers and the group helpers; it may be null before any
     * data arrives, and the handlers change it in place rather than copying it.
     */
    private List<ShopCarBean> shopCarList;
    // 子控件
    private ListView listViewShopcar;

    /**
     * Stays null until setProdList receives a non-empty list, which is why notifyDataChanged and
     * the empty branch of setProdList check it first.
     */
    private ShopCarAdatper adapterShopcar;

    private TextView textViewTotal;

    private Button button_to_sumitOrder;

    /**
     * Kept in a field so the confirm listener created in showDelDialog can dismiss it; each delete
     * click replaces it with a new dialog.
     */
    private Dialog deleteDialog;
    protected Y_UIBlock shopcarBottomBlock;

    /**
     * The total label and submit button are found with findViewById on the list itself, which
     * searches only the list's own view tree, so update needs both views to be inside it.
     */
    public Y_ShopCarListViewBlock(View container) {
        this.container = container;
        mContext = container.getContext();
        app = (BasicApplication) mContext.getApplicationContext();
        listViewShopcar = (ListView) container;
        textViewTotal = (TextView) container.findViewById(R.id.textView_total);
        button_to_sumitOrder = (Button) container.findViewById(R.id.button_to_sumitOrder);
    }

    /**
     * ListView switches to this view whenever the adapter reports a count of 0, which includes the
     * case where shopCarList is null.
     */
    public void setEmptyView(View emptyView) {
        ((ListView) container).setEmptyView(emptyView);
    }

    public void setProdList(List<ShopCarBean> prodList) {
        // A null or empty list replaces shopCarList and refreshes the existing adapter, so the
        // rows already shown are cleared.
        if (prodList == null || prodList.isEmpty()) {
            shopCarList = prodList;
            if (adapterShopcar != null) {
                adapterShopcar.notifyDataSetChanged();
            }
        } else {
            shopCarList = prodList;
            // A new adapter on every non-empty call means any scroll state tied to the old adapter
            // is not carried over.
            adapterShopcar = new ShopCarAdatper();
            // On SDK 18 and below the coupon header is added before setAdapter, because ListView
            // on those versions accepts header views only before an adapter is set. Newer versions
            // take the adapter first. Each non-empty call builds a new adapter and runs setCoupon
            // again.
            if (Build.VERSION.SDK_INT > 18) {
                listViewShopcar.setAdapter(adapterShopcar);
                setCoupon();
            } else {
                setCoupon();
                listViewShopcar.setAdapter(adapterShopcar);
            }

        }
    }

    public void setShopcarBottomBlock(Y_ShopCarBottomBlock block) {
        shopcarBottomBlock = block;
    }

    /**
     * Has an empty body, so calling it releases nothing held by this block.
     */
    public void clearMemory() {

    }

    @Deprecated
    @Override
    public View getContentView() {
        // Returns null; the block's views come from the container handed to the constructor
        // instead.
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id) {
        // The cast is unchecked, so the caller's target type decides T, and a mismatch only fails
        // with a ClassCastException where the result is assigned.
        return (T) container.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void update(T data) {
        // Hiding is one-way: nothing in this class sets the container back to VISIBLE, so once an
        // empty or null update hides it, later data does not show it again here.
        if (data == null) {
            container.setVisibility(View.GONE);
        }
        // This replaces the list without notifying the adapter, so the rows keep showing the old
        // entries until notifyDataChanged or setProdList runs.
        shopCarList = (List<ShopCarBean>) data;
        if (shopCarList != null && !shopCarList.isEmpty()) {
            // 合计钱数
            float total = 0;
            // 选购数量
            int totalCount = 0;
            for (int i = 0; i < shopCarList.size(); i++) {

                // Totals are summed per ShopCarBean from getTotal and getCount; for example
                // entries with totals 12.5 and 30 and counts 1 and 2 give 42.5 for the label and
                // "结算(3)" on the button.
                total += shopCarList.get(i).getTotal();

                totalCount += shopCarList.get(i).getCount();

            }
            // The float sum is formatted with the shared AppConstants.FORMAT_PRICE pattern, the
            // same one the row prices use, so all prices on screen share one format.
            String Stringtotal = new DecimalFormat(AppConstants.FORMAT_PRICE).format(total);
            textViewTotal.setText("￥" + Stringtotal);
            button_to_sumitOrder.setText("结算" + "(" + totalCount + ")");
            // A fresh listener is attached on every non-empty update, replacing the previous one.
            button_to_sumitOrder.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkAvailable(app)) {
                        // 先检查地址
                        final UserInfo userinfo = UserInfo.getInstance(app);

                        // A value of "0" sends the user to AddOrEditAddressActivity with request
                        // code 1000, which the hosting Activity receives in onActivityResult; null
                        // or any other value goes straight to order submission. The cast requires
                        // mContext to be an Activity.
                        if (userinfo.getHasDeliverAddress() != null
                                && userinfo.getHasDeliverAddress().equals("0")) {
                            Intent intent = new Intent(container.getContext(),
                                    AddOrEditAddressActivity.class);
                            ((Activity) mContext).startActivityForResult(intent, 1000);
                        } else {
                            // These are static fields set to the cart state just before
                            // SubmitOrderActivity starts, and they remain set for any later reader
                            // until something else changes them.
                            AppConstants.FROM_NOWBUY_TO_SUMITORDER = false;
                            AppConstants.FROM_SHOPCAR_TO_SUMITORDER = true;
                            Intent intent = new Intent(container.getContext(),
                                    SubmitOrderActivity.class);
                            mContext.startActivity(intent);
                        }

                    } else {
                        // Without a network connection neither activity is started; only the
                        // check_network text is shown.
                        ToastUtil.showShortToast(mContext.getResources().getString(R.string.check_network), app);
                    }
                }
            });
        } else {
            container.setVisibility(View.GONE);
        }

    }

    /**
     * Reads shopCarList directly at each call rather than holding its own copy, so any change to
     * that list shows up on the next notifyDataSetChanged.
     */
    private class ShopCarAdatper extends BaseAdapter {

        LayoutInflater mInflater;

        public ShopCarAdatper() {
            super();
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows, which also lets setEmptyView take over.
            if (shopCarList != null && !shopCarList.isEmpty()) {
                return shopCarList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (shopCarList != null && !shopCarList.isEmpty()) {
                // No bounds check is made here; ListView asks only for positions below getCount.
                return shopCarList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids change when an entry before it is deleted.
            return position;
        }

        @Override
        public void notifyDataSetChanged() {

            // Only delegates to BaseAdapter, which tells the ListView to rebind the visible rows.
            super.notifyDataSetChanged();
        }

        /**
         * A row is a group head when it is position 0 or its temnCode differs from the row above;
         * otherwise it shows only a dashed line. For codes [A, A, B], row 0 is a head with the
         * separator INVISIBLE, row 1 shows the dash line, and row 2 is a head with the shop
         * divider and separator shown.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the item root's own layout_* attributes are
                // ignored and ListView applies default row parameters.
                convertView = mInflater.inflate(R.layout.mothershop_car_item, null);
                viewHolder.top_line = convertView.findViewById(R.id.top_line);
                viewHolder.shop_divider = convertView.findViewById(R.id.shop_divider);
                viewHolder.textViewShop = (TextView) convertView.findViewById(R.id.textView_shop);// 商家名称
                viewHolder.textViewShopcarCount = (TextView) convertView
                        .findViewById(R.id.textView_shopcar_count); // 共件数
                viewHolder.textViewShopcarTotal = (TextView) convertView
                        .findViewById(R.id.textView_shopcar_total);// 共多少钱
                viewHolder.imageViewLittleGoods = (ImageView) convertView
                        .findViewById(R.id.imageView_little_goods);// 商品图片
                viewHolder.text_delivery = (TextView) convertView.findViewById(R.id.text_delivery);// 商家物流信息
                viewHolder.textViewGoodsTitle = (TextView) convertView
                        .findViewById(R.id.textView_goods_title);// 商品标题
                viewHolder.textViewDescGoodsPrice = (TextView) convertView
                        .findViewById(R.id.textView_desc_goods_price); // 单价：
                viewHolder.textViewGoodsPrice = (TextView) convertView
                        .findViewById(R.id.textView_goods_price); // 单价的金额
                viewHolder.imageViewGoodsCountSubduction = (ImageView) convertView
                        .findViewById(R.id.imageView_goods_count_subduction);// “减号”
                viewHolder.textViewGoodsCount = (TextView) convertView
                        .findViewById(R.id.textView_goods_count); // 商品的数量
                viewHolder.imageViewGoodsCountAdd = (ImageView) convertView
                        .findViewById(R.id.imageView_goods_count_add);// “加号”
                viewHolder.imageButtonDeleteGoods = (ImageButton) convertView
                        .findViewById(R.id.imageButton_delete_goods);// 删除商品

                viewHolder.textViewSeparateBg = (TextView) convertView
                        .findViewById(R.id.textView_separate_bg); // 用来间隔两个同商品，一个是商品名，一个是商品数量与删除
                viewHolder.viewLineBgTop = convertView.findViewById(R.id.view_line_bg_top); // 商家下划线
                viewHolder.viewDashLine = convertView.findViewById(R.id.view_dash_line); // 虚线
                viewHolder.view_dash_line_last = convertView
                        .findViewById(R.id.view_dash_line_last); // 最后的虚线
                // Only on devices with density exactly 1.0 the shop name is capped at a width of
                // 150 dp converted to pixels.
                if (DeviceInfo.getInstance(mContext).getDensity() == 1.0) {
                    viewHolder.textViewShop.setMaxWidth(DensityUtil.dip2px(150, DeviceInfo
                            .getInstance(mContext).getDensity()));
                }
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Runs before any other binding so a recycled row's plus and minus buttons match this
            // position's quantity even if no later branch touches them.
            btnChangeBackground(position, viewHolder.imageViewGoodsCountAdd,
                    viewHolder.imageViewGoodsCountSubduction);
            
            // Every header view is reset to GONE first because a recycled convertView may still
            // carry the visibility set for a different row; the branches below turn on only what
            // this row needs.
            viewHolder.textViewShop.setVisibility(View.GONE);
            viewHolder.textViewShopcarCount.setVisibility(View.GONE);
            viewHolder.textViewShopcarTotal.setVisibility(View.GONE);
            viewHolder.textViewSeparateBg.setVisibility(View.GONE);
            viewHolder.viewLineBgTop.setVisibility(View.GONE);
            viewHolder.shop_divider.setVisibility(View.GONE);
            viewHolder.top_line.setVisibility(View.GONE);
            viewHolder.text_delivery.setVisibility(View.GONE);
            
            //若果是某一个商品的多个商品类型，则显示虚线。
            if (position != 0
                    && shopCarList.get(position - 1).getTemnCode()
                            .equals(shopCarList.get(position).getTemnCode())) {// 当两个相邻的商品code相等的时候
                viewHolder.viewDashLine.setVisibility(View.VISIBLE);
            } else {
                // 商家名不为空
                if (!shopCarList.get(position).getTemnName().equals("")) {
                    // The divider is skipped for position 0 so no line appears above the first
                    // group.
                    if(position != 0)
                        viewHolder.shop_divider.setVisibility(View.VISIBLE);
                    viewHolder.top_line.setVisibility(View.VISIBLE);
                    viewHolder.textViewShop.setVisibility(View.VISIBLE);// 商家名称
                    viewHolder.viewLineBgTop.setVisibility(View.VISIBLE);// 商家下边的框
                    // The delivery note appears only when the list holds exactly one entry and
                    // that entry equals one of the two exact strings; any other value, a null or
                    // empty list, or two or more entries leave it hidden.
                    if (shopCarList.get(position).getDeliveryList() != null
                            && !shopCarList.get(position).getDeliveryList().isEmpty()) {
                        if (shopCarList.get(position).getDeliveryList().size() == 1) {
                            for (String str : shopCarList.get(position).getDeliveryList()) {

                                if (!TextUtils.isEmpty(str)) {
                                    if (str.equals("0:自提")) {
                                        viewHolder.text_delivery.setVisibility(View.VISIBLE);
                                        viewHolder.text_delivery.setText("· 配送仅支持自提");
                                    } else if (str.equals("1:送货")) {
                                        viewHolder.text_delivery.setVisibility(View.VISIBLE);
                                        viewHolder.text_delivery.setText("· 配送仅支持送货");
                                    }
                                }

                            }

                        } else {
                            viewHolder.text_delivery.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.text_delivery.setVisibility(View.GONE);
                    }

                } else {// 当商家名为空时
                    // With an empty name the shop header parts stay hidden, but the group count
                    // and total below are still filled in.
                    viewHolder.top_line.setVisibility(View.GONE);
                    viewHolder.shop_divider.setVisibility(View.GONE);
                    viewHolder.textViewShop.setVisibility(View.GONE);
                    viewHolder.text_delivery.setVisibility(View.GONE);
                }

                // 第一项不显示间隔背景
                if (position == 0) {
                    // INVISIBLE rather than GONE keeps the separator's space in the layout for the
                    // first row while hiding it.
                    viewHolder.textViewSeparateBg.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.textViewSeparateBg.setVisibility(View.VISIBLE);
                }

                // Group heads hide the dashed line because a recycled view may have shown it as a
                // non-head row.
                viewHolder.viewDashLine.setVisibility(View.GONE);
                // The count comes from getAllGoodsCount(position), which scans the whole list and
                // not just this adjacent run; the shop name is set even when the name view is
                // hidden.
                viewHolder.textViewShopcarCount.setText("共" + getAllGoodsCount(position) + "件");// 某商品的件数

                viewHolder.textViewShop.setText(shopCarList.get(position).getTemnName());

                String Stringtotal = new DecimalFormat(AppConstants.FORMAT_PRICE)
                        .format(getAllGoodsTotal(position));
                viewHolder.textViewShopcarTotal.setText("￥ " + Stringtotal);// 某商品的总金额

            }
            // 最后一项显示底部虚线
            if (position == getCount() - 1) {
                // Only the final row shows the closing dashed line; every other row clears it,
                // again because views are recycled.
                viewHolder.view_dash_line_last.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_dash_line_last.setVisibility(View.GONE);
            }

            // Only this image lookup is guarded, and an exception shows the default image. The title,
            // price and count below still call get(0), so every ShopCarBean needs at least one
            // ProdBean. Only the first one is shown.
            try {
                if (!shopCarList.get(position).getProdBeanlList().get(0).getTemnProdResBeanList()
                        .isEmpty()) {
                    BasicApplication.imageLoader
                            .displayImage(shopCarList.get(position).getProdBeanlList().get(0)
                                    .getTemnProdResBeanList().get(0).getSmlImgUrl(),
                                    viewHolder.imageViewLittleGoods,
                                    BasicApplication.options_img_default_100);
                } else {
                    viewHolder.imageViewLittleGoods.setImageResource(R.drawable.img_default_100);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.imageViewLittleGoods.setImageResource(R.drawable.img_default_100);
            }

            // Title, unit price and quantity all come from the first ProdBean of this entry.
            viewHolder.textViewGoodsTitle.setText(shopCarList.get(position).getProdBeanlList()
                    .get(0).getProdName()); // 商品的标题

            String Stringtotal = new DecimalFormat(AppConstants.FORMAT_PRICE)
                    .format(shopCarList.get(position).getProdBeanlList().get(0).getPrice());
            viewHolder.textViewGoodsPrice.setText("￥ " + Stringtotal); // 单价

            viewHolder.textViewGoodsCount.setText(String.valueOf(shopCarList.get(position)
                    .getProdBeanlList().get(0).getProdCount())); // 商品的数量

            // A final copy of the holder so the click listeners below can update this row's
            // buttons directly.
            final ViewHolder holder = viewHolder;
            viewHolder.imageViewGoodsCountSubduction
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {// 减量
                            // Lowers the first ProdBean's count by one; btnChangeBackground
                            // disables this button when the count is 1, so a click from 2 gives 1
                            // and then blocks further decreases.
                            int currentCount = shopCarList.get(position).getProdBeanlList().get(0)
                                    .getProdCount();
                            shopCarList.get(position).getProdBeanlList().get(0)
                                    .setProdCount(currentCount - 1);
                            // Has an empty body, so the total label and submit button text keep
                            // their values until update runs again.
                            refreshBottomBar();
                            // Rebinding all rows refreshes the displayed count, and the direct
                            // btnChangeBackground call sets this row's button state at once using
                            // the captured position and holder.
                            adapterShopcar.notifyDataSetChanged();
                            btnChangeBackground(position, holder.imageViewGoodsCountAdd,
                                    holder.imageViewGoodsCountSubduction);
                            // Sent after each quantity change, as after a delete, so receivers
                            // registered for this action can react to the edited cart.
                            mContext.sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_CAR"));
                        }
                    });
            viewHolder.imageViewGoodsCountAdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {// 加量
                    // Raises the first ProdBean's count by one; btnChangeBackground disables this
                    // button at 99, so a click from 98 gives 99 and then blocks further increases.
                    int currentCount = shopCarList.get(position).getProdBeanlList().get(0)
                            .getProdCount();
                    shopCarList.get(position).getProdBeanlList().get(0)
                            .setProdCount(currentCount + 1);
                    refreshBottomBar();
                    adapterShopcar.notifyDataSetChanged();
                    btnChangeBackground(position, holder.imageViewGoodsCountAdd,
                            holder.imageViewGoodsCountSubduction);
                    mContext.sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_CAR"));
                }
            });

            viewHolder.imageButtonDeleteGoods.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {// 删除商品
                    // Deletion goes through a confirmation dialog; the row is removed only in its
                    // confirm listener.
                    showDelDialog(position);
                }
            });

            viewHolder.imageViewLittleGoods.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the product detail for this entry's first ProdBean, passing its id,
                    // name and price, the last converted to a String by concatenation.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("proId", shopCarList.get(position).getProdBeanlList().get(0)
                            .getProdId());
                    intent.putExtra("fromPage", "05");
                    intent.putExtra("prodName", shopCarList.get(position).getProdBeanlList().get(0)
                            .getProdName());
                    if (shopCarList.get(position).getProdBeanlList().get(0)
                            .getTemnProdResBeanList() != null
                            && !shopCarList.get(position).getProdBeanlList().get(0)
                                    .getTemnProdResBeanList().isEmpty()) {
                        // imgUrl is added only when the resource list is non-null and non-empty,
                        // and temnCode and temnName only when non-empty, so the receiver must
                        // handle each of these extras being absent.
                        intent.putExtra("imgUrl", shopCarList.get(position).getProdBeanlList()
                                .get(0).getTemnProdResBeanList().get(0).getSmlImgUrl());
                    }
                    intent.putExtra("price", shopCarList.get(position).getProdBeanlList().get(0)
                            .getPrice() + "");
                    if (!TextUtils.isEmpty(shopCarList.get(position).getTemnCode())) {
                        intent.putExtra("temnCode", shopCarList.get(position).getTemnCode());
                    }
                    if (!TextUtils.isEmpty(shopCarList.get(position).getTemnName())) {
                        intent.putExtra("temnName", shopCarList.get(position).getTemnName());
                    }

                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * 按钮置灰
     * 
     * @param position
     * @param add
     * @param reduce
     */
    private void btnChangeBackground(int position, View add, View reduce) {
        // 当商品数量为99时禁用加按钮，反之则启用
        if (shopCarList.get(position).getProdBeanlList().get(0).getProdCount() == 99) {
            ((ImageView) add).setEnabled(false);
            ((ImageView) add).setImageResource(R.drawable.goods_number_add_off);
        } else {
            ((ImageView) add).setEnabled(true);
            ((ImageView) add).setImageResource(R.drawable.goods_number_add_on);
        }
        // 当商品数量为1时禁用减按钮，反之则启用
        if (shopCarList.get(position).getProdBeanlList().get(0).getProdCount() == 1) {
            ((ImageView) reduce).setEnabled(false);
            ((ImageView) reduce).setImageResource(R.drawable.goods_number_subtract_off);
        } else {
            ((ImageView) reduce).setImageResource(R.drawable.goods_number_subtract_on);
            ((ImageView) reduce).setEnabled(true);
        }
    }

    /**
     * 获得同一商家下商品的总件数
     * 
     * @return
     */
    public int getAllGoodsCount(int position) {
        // Adds getCount of every entry whose temnCode equals this row's, anywhere in the list; for
        // codes and counts [A 2, B 1, A 3] position 0 gives 5.
        int allGoodsCount = 0;

        for (int j = 0; j < shopCarList.size(); j++) {
            if (shopCarList.get(j).getTemnCode().equals(shopCarList.get(position).getTemnCode())) {
                allGoodsCount = allGoodsCount + shopCarList.get(j).getCount();
            }
        }
        return allGoodsCount;
    }

    /**
     * 获得同一商家下商品的总价
     * 
     * @param position
     * @return
     */
    public float getAllGoodsTotal(int position) {
        float allGoodsTotal = 0;

        // Same scan as getAllGoodsCount but adding getTotal; for [A 10.5, B 4, A 2] position 0
        // gives 12.5 as a float.
        for (int j = 0; j < shopCarList.size(); j++) {
            if (shopCarList.get(j).getTemnCode().equals(shopCarList.get(position).getTemnCode())) {
                allGoodsTotal = allGoodsTotal + shopCarList.get(j).getTotal();
            }
        }
        return allGoodsTotal;
    }

    /**
     * 获得所有商品的总数量
     * 
     * @return
     */
    public int getAllGoodsCount() {
        // Gives the same sum as the count loop in update and expects shopCarList to be non-null.
        int count = 0;
        for (int i = 0; i < shopCarList.size(); i++) {
            count += shopCarList.get(i).getCount();
        }
        return count;
    }

    /**
     * Stored on each row view with setTag so a recycled row reuses these references instead of
     * looking the views up again.
     */
    private class ViewHolder {
        View top_line;
        View shop_divider;
        TextView textViewShop;
        TextView textViewShopcarCount; // 共多少件
        TextView textViewShopcarTotal;// 商品的总价钱
        ImageView imageViewLittleGoods; // 左边的小图片
        TextView text_delivery;// 配送方式
        TextView textViewGoodsTitle; // 商品的标题描述
        TextView textViewDescGoodsPrice;// 描述 单价的：
        TextView textViewGoodsPrice; // 商品的单价
        ImageView imageViewGoodsCountSubduction; // 减号
        TextView textViewGoodsCount; // 商品的数量
        ImageView imageViewGoodsCountAdd; // 加号
        ImageButton imageButtonDeleteGoods; // 删除按钮

        TextView textViewSeparateBg; // 背景，用来间隔两个同商品，一个是商品的单价，一个是商品的数量及减号加号
        View viewLineBgTop; // 商家下划线
        View viewDashLine; // 虚线
        View view_dash_line_last; // 最后的虚线
    }

    /**
     * 显示删除对话框
     */
    private void showDelDialog(final int position) {
        // The captured position is the row's position when it was bound; after another delete,
        // notifyDataSetChanged rebinds rows so later clicks use updated positions.
        String content = mContext.getString(R.string.ask_del_goods);
        deleteDialog = new CommonTwoButtonsDialog(mContext, R.style.call_400_dialog,
                content, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting the count must come before remove, since afterwards
                        // get(position) would refer to the following entry; the removed entry's
                        // first ProdBean is left with a count of 1.
                        shopCarList.get(position).getProdBeanlList().get(0).setProdCount(1);
                        shopCarList.remove(position);
                        deleteDialog.dismiss();
                        // The adapter is refreshed before the broadcast so the list already shows
                        // the removal when receivers react.
                        adapterShopcar.notifyDataSetChanged();
                        refreshBottomBar();
                        mContext.sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_CAR"));
                    }
                });
        deleteDialog.show();
    }

    private HtmlCoupon coupon;

    private View couponHeaderView;

    /**
     * 设置优惠券到顶部
     */
    private void setCoupon() {
        // Removing the previous header first stops repeated setProdList calls from stacking
        // several coupon headers above the list.
        if (couponHeaderView != null) {
            listViewShopcar.removeHeaderView(couponHeaderView);
            couponHeaderView = null;
        }
        // The coupon is read from the UserInfo singleton each time; when it is null no header is
        // added at all.
        coupon = UserInfo.getInstance(mContext).getCoupon();
        if (coupon != null) {
            // Inflating through getLayoutInflater requires mContext to be an Activity.
            final View couponHeader = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.mama_shop_shop_car_coupon_header, null);
            TextView desc = (TextView) couponHeader.findViewById(R.id.tv_coupon_desc);
            desc.setText(coupon.getDesc());
            listViewShopcar.addHeaderView(couponHeader);
            couponHeaderView = couponHeader;
            couponHeader.findViewById(R.id.ib_delete_coupon).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the coupon in UserInfo means the next setCoupon call adds no
                    // header; couponHeaderView still refers to the removed view, and the next call
                    // removes it again before setting it to null.
                    UserInfo.getInstance(mContext).setCoupon(null);
                    listViewShopcar.removeHeaderView(couponHeader);
                }
            });
        }
    }

    /**
     * Does nothing until setProdList has created an adapter; afterwards it rebinds rows from the
     * current shopCarList, including one set by update.
     */
    public void notifyDataChanged() {
        if (adapterShopcar != null)
            adapterShopcar.notifyDataSetChanged();

    }

    /**
     * Has an empty body, so the quantity and delete handlers that call it do not change the total
     * label or submit button text.
     */
    private void refreshBottomBar() {
        
    }

}
