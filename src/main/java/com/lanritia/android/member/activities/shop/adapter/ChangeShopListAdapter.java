/*
 * Fills a list view with shop rows showing the shop's name, its address, a rounded distance, a
 * level badge and a favourite icon. Shops are appended with addShops and removed with clear;
 * release also sets the list to null, so it must be the adapter's last call. getView reuses row
 * views through a ShopItemViewHolder stored as each view's tag. Tapping the icon of a shop that is
 * not a favourite opens a confirmation dialog. Its confirm button runs SetFavouriteTask, which
 * after the request reads this adapter's listener, currentShop and context.
 */
package com.lanritia.android.member.activities.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;
import com.lanritia.android.member.activities.shop.listener.ShopSelectListener;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardReq;
import com.lanritia.android.member.widget.dialog.FixedHeightDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChangeShopListAdapter extends BaseAdapter {

    Context context;
    List<Y_Shop> shops = new ArrayList<Y_Shop>();
    /**
     * Holds the shop of the row that getView bound most recently; SetFavouriteTask passes it to
     * the listener after a successful request.
     */
    Y_Shop currentShop;

    public ChangeShopListAdapter(Context aContext) {
        this.context = aContext;
    }

    ShopSelectListener listener;

    public void setListener(ShopSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must refresh the list itself.
     */
    public void addShops(List<Y_Shop> s) {
        shops.addAll(s);
    }

    public List<Y_Shop> getShops() {
        return shops;
    }

    public void clear() {
        if (shops != null && shops.size() > 0) {
            shops.clear();
        }
    }

    public void release() {
        context = null;
        shops.clear();
        shops = null;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View aView, ViewGroup parent) {
        // Overwritten on every row bind, so it follows scrolling rather than taps.
        currentShop = shops.get(position);
        ShopItemViewHolder holder = null;
        View view = null;
        // A new row inflates the layout and looks up its child views once; a recycled row gets
        // them back from its tag.
        if (aView == null) {
            // 首次就出现这种页面
            view = LayoutInflater.from(context).inflate(R.layout.mothershop_shop_item_new, null);
            holder = new ShopItemViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.textView_shop_name);
            holder.addressView = (TextView) view.findViewById(R.id.textView_shop_address);
            holder.distanceView = (TextView) view.findViewById(R.id.textView_distance);
            holder.vipBadge = (ImageView) view.findViewById(R.id.iv_vip_shop);
            holder.levelView = (ImageView) view.findViewById(R.id.iv_shop_lv);
            holder.favouriteView = (ImageView) view.findViewById(R.id.iv_love);

            holder.vipView = (ImageView) view.findViewById(R.id.iv_shop_vip);
            // vipView is hidden when the row is created, and nothing in this adapter shows it
            // again.
            holder.vipView.setVisibility(View.GONE);

            view.setTag(holder);
        } else {
            view = aView;
            holder = (ShopItemViewHolder) view.getTag();
        }
        holder.nameView.setText(currentShop.getName());
        holder.addressView.setText(currentShop.getAddress().getDetailed());
        holder.favouriteView.setTag(position);
        // The distance string must parse as a number; parseDouble throws on null or non-numeric
        // text. The outputs read it as meters.
        double distanceNum = Double.parseDouble(currentShop.getAddress().getDistance());
        String distance = "";
        // Above 950 it shows kilometers with at most one decimal: 1234 gives "1.2km" and 960 gives
        // "1km".
        if (distanceNum > 950) {
            // >end
            distance = new DecimalFormat("#.#").format((distanceNum / 1000)) + "km";
        } else if (distanceNum <= 950 && distanceNum >= 100) {
            // between
            int temp = (int) distanceNum / 100;
            // From 100 to 950 it rounds up to the next 50: 320 gives temp 3 and left 20, so
            // "350m"; 370 has left 70, so "400m"; 950 gives "950m".
            int left = (int) distanceNum % 100;
            if (left <= 50) {
                distance = temp + "50m";
            } else {
                distance = (temp + 1) + "00m";
            }
        } else {
            // <start
            if (distanceNum <= 50) {
                // Below 100, values up to 50 (negatives too) show "50m" and the rest show "100m".
                distance = "50m";
            } else {
                distance = "100m";
            }
        }
        holder.distanceView.setText(distance);

        // The badge image changes only when a level is present; whether the badge shows depends on
        // the flagship check below.
        if (!TextUtils.isEmpty(currentShop.getLevel())) {
            holder.levelView.setImageResource(MotherShopUtil.getVipBadgeRes(currentShop.getLevel()));
        }
        // The level badge shows only for flagship shops marked "1" (any case); for the others both
        // badge views are hidden.
        if (!TextUtils.isEmpty(currentShop.getIsFlagship()) && currentShop.getIsFlagship().equalsIgnoreCase("1")) {
            holder.levelView.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
        }
        // Favourites get the filled icon and an empty click listener; this replaces any listener
        // that a recycled row kept from a non-favourite shop.
        if (!TextUtils.isEmpty(currentShop.getIsFavourite()) && currentShop.getIsFavourite().equalsIgnoreCase("1")) {
            // 是收藏
            holder.favouriteView.setImageResource(R.drawable.mothershop_shop_has_card);
            holder.favouriteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

        } else {
            holder.favouriteView.setImageResource(R.drawable.mothershop_shop_no_card);
            holder.favouriteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Dialog dialog = showFavouriteDialog(position);
                    dialog.show();
                }
            });
        }
        return view;
    }

    /**
     * Builds the dialog but does not show it; the caller calls show(). Cancel cancels the dialog
     * and the close icon dismisses it.
     */
    private Dialog showFavouriteDialog(final int position) {
        final FixedHeightDialog favouriteSetDialog = new FixedHeightDialog(context, R.style.myDialog);
        // 设置它的ContentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_set_favourite_shop, null);
        favouriteSetDialog.addContentView(contentView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));

        TextView cancelView = (TextView) contentView.findViewById(R.id.textView_cancel);
        TextView sureView = (TextView) contentView.findViewById(R.id.textView_sure);
        View closeView = contentView.findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                favouriteSetDialog.cancel();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The task uses this adapter's context and the code of the shop now at the row's
                // position; the dialog closes at once without waiting for the reply.
                SetFavouriteTask task = new SetFavouriteTask(ChangeShopListAdapter.this, context);
                SetMyFavouriteCardReq req = new SetMyFavouriteCardReq();
                req.setCode(shops.get(position).getCode());
                task.execute(req);
                favouriteSetDialog.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                favouriteSetDialog.dismiss();
            }
        });
        return favouriteSetDialog;
    }
}
