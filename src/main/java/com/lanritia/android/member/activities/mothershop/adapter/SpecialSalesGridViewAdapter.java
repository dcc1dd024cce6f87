/*
 * Binds special-sale products to grid cells. addList appends products and, for each one, asks the
 * image cache manager for a local image path, stored in a list that runs parallel to the products.
 * getView reuses cells through a ViewHolder, loads the image from its URL, parses both price
 * strings and shows the sale price, with the original price struck through unless the two format
 * the same. No click handling is set up here.
 */
package com.lanritia.android.member.activities.mothershop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesPrdBean;
import com.lanritia.android.member.businesslayer.db.ComImgCacheManager;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 特卖商品适配器
 * 
 */
public class SpecialSalesGridViewAdapter extends BaseAdapter {
    private final String TAG = "SpecialSalesGridViewAdapter";
    /**
     * Products only grow through addList; nothing in this class clears them.
     */
    private List<SpecialSalesPrdBean> mSpecialSalesPrds = new ArrayList<SpecialSalesPrdBean>();
    /**
     * Holds one entry per added product, in the same order, so index i matches mSpecialSalesPrds
     * at index i.
     */
    private List<String> localPaths = new ArrayList<String>();
    private Context mContext;

    public SpecialSalesGridViewAdapter(Context ctx) {
        mContext = ctx;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows every product
     * twice.
     */
    public void addList(List<SpecialSalesPrdBean> list) {
        mSpecialSalesPrds.addAll(list);

        for (SpecialSalesPrdBean bean : list) {
            // A fresh ComImgCacheTable per product is filled by checkImgCache, and its local path
            // is read back afterwards.
            ComImgCacheTable data = new ComImgCacheTable();
            ComImgCacheManager.getInstance(mContext).checkImgCache(bean.getImgUrl(), data);
            localPaths.add(data.getLocalImgPath());
        }
    }

    @Override
    public int getCount() {
        return mSpecialSalesPrds != null ? mSpecialSalesPrds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list. Otherwise the position must be in range or
        // get throws.
        return mSpecialSalesPrds != null && !mSpecialSalesPrds.isEmpty() ? mSpecialSalesPrds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only a newly inflated cell looks up its six child views. A recycled cell gets them from
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.mothershop_shop_sales_goods_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods_icon = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
            viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_goods_prize = (TextView) convertView.findViewById(R.id.tv_goods_prize);
            viewHolder.tv_goods_prize_old = (TextView) convertView.findViewById(R.id.tv_goods_prize_old);
            viewHolder.tv_goods_count = (TextView) convertView.findViewById(R.id.tv_goods_count);
            viewHolder.iv_goods_sales_icon = (ImageView) convertView.findViewById(R.id.iv_goods_sales_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SpecialSalesPrdBean p = mSpecialSalesPrds.get(position);
        // A null or empty URL skips the loader. Load exceptions are logged, not thrown.
        if (p.getImgUrl() != null && !p.getImgUrl().equals("")) {
            try {
                BasicApplication.imageLoader.displayImage(p.getImgUrl(), viewHolder.iv_goods_icon,
                        BasicApplication.options_img_default_100);
            } catch (Exception e) {
                LogUtil.error(TAG, e.toString());
            }
        }
        viewHolder.tv_goods_name.setText(p.getPrdName());

        // Prices arrive as strings. A null value makes parseFloat throw NullPointerException and
        // non-numeric text makes it throw NumberFormatException, and neither is caught here. For
        // example, "12.5" becomes 12.5f before formatting with FORMAT_PRICE.
        String price = new DecimalFormat(AppConstants.FORMAT_PRICE).format(Float.parseFloat(p.getDiscountPrice()));
        viewHolder.tv_goods_prize.setText("￥" + price); // 商品特卖价格

        String priceOld = new DecimalFormat(AppConstants.FORMAT_PRICE).format(Float.parseFloat(p.getOriginalPrice()));
        viewHolder.tv_goods_prize_old.setText("￥" + priceOld); // 商品原价
        viewHolder.tv_goods_prize_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The comparison is on formatted text, so prices that format alike hide the original
        // price. INVISIBLE keeps its space in the layout.
        if (price.equals(priceOld)) {
            viewHolder.tv_goods_prize_old.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_goods_prize_old.setVisibility(View.VISIBLE);
        }
        // 销售数量
        if (p.getSalesCount() != null && !p.getSalesCount().equals("")) {
            viewHolder.tv_goods_count.setText(p.getSalesCount());
        } else {
            viewHolder.tv_goods_count.setText("");
        }
        return convertView;
    }

    /**
     * Caches a cell's child views so recycled cells skip findViewById.
     */
    private class ViewHolder {
        ImageView iv_goods_icon;
        ImageView iv_goods_sales_icon;// 特卖图标
        TextView tv_goods_name;
        TextView tv_goods_prize;
        TextView tv_goods_prize_old;
        TextView tv_goods_count;
    }
}
