/*
 * Turns the cart entries in ShopCarListViewBlock.shopCars into list rows, one per entry, grouped
 * by shop code. getView inflates or reuses a row and its ShopCarViewHolder, lets the block set the
 * plus and minus buttons, and compares the previous entry's code to decide whether the row starts
 * a new shop group. A group's first row shows the shop header with the group's count and total,
 * both taken from the block; later rows in the group show only a dashed line. Every row shows its
 * first product's image, name, price and count, with click listeners built for its position.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;

import java.text.DecimalFormat;

class ShopCarAdapter extends BaseAdapter {
    final ShopCarListViewBlock block;
    LayoutInflater inflater;

    public ShopCarAdapter(ShopCarListViewBlock block) {
        this.block = block;
        inflater = LayoutInflater.from(block.context);
    }

    @Override
    public int getCount() {
        // A null or empty shopCars gives zero rows.
        return (block.shopCars != null && !block.shopCars.isEmpty()) ? block.shopCars.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there are no entries.
        return (block.shopCars != null && !block.shopCars.isEmpty()) ? block.shopCars.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopCarViewHolder holder;
        // A holder is created only when a row is first inflated and is stored as the view's tag. A
        // recycled convertView brings back its old holder, so every field is set again below.
        if (convertView == null) {
            holder = new ShopCarViewHolder(block);
            convertView = inflater.inflate(R.layout.mothershop_car_item, null);
            holder.topLine = convertView.findViewById(R.id.top_line);
            holder.shopDivider = convertView.findViewById(R.id.shop_divider);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.textView_shop);
            holder.shopCountText = (TextView) convertView.findViewById(R.id.textView_shopcar_count);
            holder.shopTotalText = (TextView) convertView.findViewById(R.id.textView_shopcar_total);

            holder.goodsImage = (ImageView) convertView.findViewById(R.id.imageView_little_goods);
            holder.deliveryText = (TextView) convertView.findViewById(R.id.text_delivery);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.textView_goods_title);
            holder.goodsOriginalPrice = (TextView) convertView.findViewById(R.id.textView_desc_goods_price);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.textView_goods_price);
            holder.subtractImage = (ImageView) convertView.findViewById(R.id.imageView_goods_count_subduction);
            holder.goodsCountText = (TextView) convertView.findViewById(R.id.textView_goods_count);
            holder.addImage = (ImageView) convertView.findViewById(R.id.imageView_goods_count_add);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.imageButton_delete_goods);
            holder.separatorBg = (TextView) convertView.findViewById(R.id.textView_separate_bg);
            holder.topLineBg = convertView.findViewById(R.id.view_line_bg_top);
            holder.dashLine = convertView.findViewById(R.id.view_dash_line);
            holder.dashLineLast = convertView.findViewById(R.id.view_dash_line_last);
            // Only at a density of exactly 1.0 is the shop name capped at 150 dp, which is 150
            // pixels at that density.
            if (DeviceInfo.getInstance(block.context).getDensity() == 1.0D) {
                holder.shopNameText.setMaxWidth(DensityUtil.dip2px(150.0F, DeviceInfo.getInstance(block.context).getDensity()));
            }
            convertView.setTag(holder);
        } else {
            holder = (ShopCarViewHolder) convertView.getTag();
        }

        /**根据当前position更新加减按钮****/
        block.updateCountButtons(position, holder.addImage, holder.subtractImage);

        //判断是否为连续相同
        holder.shopNameText.setVisibility(View.GONE);
        // Every header part is hidden first because a recycled row may still show the header of
        // the row it displayed before.
        holder.shopCountText.setVisibility(View.GONE);
        holder.shopTotalText.setVisibility(View.GONE);
        holder.separatorBg.setVisibility(View.GONE);
        holder.topLineBg.setVisibility(View.GONE);
        holder.shopDivider.setVisibility(View.GONE);
        holder.topLine.setVisibility(View.GONE);
        holder.deliveryText.setVisibility(View.GONE);
        // A row whose shop code equals the previous row's code continues that group and shows only
        // the dashed line. Headers therefore appear only where the code changes, so the entries of
        // one shop must sit next to each other in shopCars. For example, codes A, A, B give
        // headers on rows 0 and 2 and a dashed line on row 1.
        if (position != 0 && block.shopCars.get(position - 1).getTemnCode().equals(block.shopCars.get(position).getTemnCode())) {
            holder.dashLine.setVisibility(View.VISIBLE);
        } else {
            //判断商家名称不为空，则为店铺的第一个产品，否则为自营店铺的产品
            if (!block.shopCars.get(position).getTemnName().equals("")) {  //非自营店铺，其他商户
                if (position != 0) {
                    holder.shopDivider.setVisibility(View.VISIBLE); //分割线
                }
                holder.topLine.setVisibility(View.VISIBLE);
                holder.shopNameText.setVisibility(View.VISIBLE);
                holder.topLineBg.setVisibility(View.VISIBLE);
                // The delivery note appears only when the shop lists exactly one delivery option
                // and that option equals one of two fixed keys. Two or more options, or any other
                // key, show no note.
                if (block.shopCars.get(position).getDeliveryList() != null && !block.shopCars.get(position).getDeliveryList().isEmpty()) {
                    if (block.shopCars.get(position).getDeliveryList().size() == 1) {
                        for (String key : block.shopCars.get(position).getDeliveryList()) {
                            if (!TextUtils.isEmpty(key)) {
                                if (key.equals("0:自提")) {
                                    holder.deliveryText.setVisibility(View.VISIBLE);
                                    holder.deliveryText.setText("· 配送仅支持自提");
                                } else if (key.equals("1:送货")) {
                                    holder.deliveryText.setVisibility(View.VISIBLE);
                                    holder.deliveryText.setText("· 配送仅支持送货");
                                }
                            }
                        }
                    } else {
                        holder.deliveryText.setVisibility(View.GONE);
                    }

                } else {
                    holder.deliveryText.setVisibility(View.GONE);
                }

            } else {

                holder.topLine.setVisibility(View.GONE);
                holder.shopDivider.setVisibility(View.GONE);
                holder.shopNameText.setVisibility(View.GONE);
                holder.deliveryText.setVisibility(View.GONE);
            }
            // On the first row the separator is INVISIBLE rather than GONE, so it keeps its space
            // but draws nothing.
            if (position == 0) {
                holder.separatorBg.setVisibility(View.INVISIBLE);
            } else {
                holder.separatorBg.setVisibility(View.VISIBLE);
            }
            holder.dashLine.setVisibility(View.GONE);
            holder.shopCountText.setVisibility(View.VISIBLE);
            holder.shopTotalText.setVisibility(View.VISIBLE);
            // The count and total cover the whole group that starts at this position and are
            // computed by the block. The total is formatted with AppConstants.FORMAT_PRICE.
            holder.shopCountText.setText("共" + block.getCountOfSameTemn(position) + "件");
            holder.shopNameText.setText((block.shopCars.get(position)).getTemnName());
            DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
            String total = df.format(block.getTotalOfSameTemn(position));
            holder.shopTotalText.setText("￥ " + total);
        }
        // Only the last row shows the closing dashed line.
        if (position == getCount() - 1) {
            holder.dashLineLast.setVisibility(View.VISIBLE);
        } else {
            holder.dashLineLast.setVisibility(View.GONE);
        }
         /*======================各个规格商品均相同，设置成一项即可====================================*/
        String imageUrl = "";
        // Only the first product's first resource image is shown. An empty resource list shows the
        // default image, and any exception is printed and shows the default image while the row still binds.
        try {
            if (!block.shopCars.get(position).getProdBeanlList().get(0).getTemnProdResBeanList().isEmpty())
            //图片资源可能为空
            {
                imageUrl = block.shopCars.get(position).getProdBeanlList().get(0).getTemnProdResBeanList().get(0).getSmlImgUrl();
                BasicApplication.imageLoader.displayImage(imageUrl, holder.goodsImage, BasicApplication.options_img_default_100);
            } else {
                holder.goodsImage.setImageResource(R.drawable.img_default_100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.goodsImage.setImageResource(R.drawable.img_default_100);
        }

        // The title, price and count always come from the first product of the entry.
        holder.goodsTitle.setText((block.shopCars.get(position)).getProdBeanlList().get(0).getProdName());
        DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
        String price = df.format(block.shopCars.get(position).getProdBeanlList().get(0).getPrice());
        holder.goodsPrice.setText("￥ " + price);
        holder.goodsCountText.setText(String.valueOf(block.shopCars.get(position).getProdBeanlList().get(0).getProdCount()));
        // Listeners are recreated on each bind so they capture this row's position and holder, not
        // those of the row the recycled view showed before.
        holder.subtractImage.setOnClickListener(new Y_ShopCarListViewBlock$ShopCarAdatper$1(this, position, holder));

        holder.addImage.setOnClickListener(new Y_ShopCarListViewBlock$ShopCarAdatper$2(this, position, holder));

        holder.deleteButton.setOnClickListener(new Y_ShopCarListViewBlock$ShopCarAdatper$3(this, position));


        holder.goodsImage.setOnClickListener(new Y_ShopCarListViewBlock$ShopCarAdatper$4(this, position));

        return convertView;

    }
}
