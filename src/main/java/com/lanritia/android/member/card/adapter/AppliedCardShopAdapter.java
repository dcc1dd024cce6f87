/*
 * Feeds a ListView with shop rows for cards the customer has applied for, built from a list of
 * response beans the adapter holds. Callers append beans with addShops and then refresh the list
 * themselves, while removeShop drops one bean and refreshes at once. getView inflates a row only
 * when no recycled view is given and caches its widgets in a ShopViewHolder tag. It then fills in
 * the name, the address, a rounded distance label, the flagship and level badges and the
 * applied-card marks.
 */
package com.lanritia.android.member.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;
import com.lanritia.android.member.activities.shop.netbean.bean.AppliedCardShopResBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 顾客已领取卡门店适配器
 * </p>
 */
public class AppliedCardShopAdapter extends BaseAdapter {
	private Context context;
	private List<AppliedCardShopResBean> shops = new ArrayList<AppliedCardShopResBean>();

	public AppliedCardShopAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller must refresh the list after
	 * adding.
	 */
	public void addShops(List<AppliedCardShopResBean> shops) {
		this.shops.addAll(shops);
	}

	/**
	 * Removal matches by equals on the bean; if nothing matches, the list is unchanged but the
	 * view is still refreshed.
	 */
	public void removeShop(AppliedCardShopResBean shop) {
		shops.remove(shop);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, so changes made through it alter the adapter's data directly.
	 */
	public List<AppliedCardShopResBean> getShops() {
		return shops;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AppliedCardShopResBean shop = shops.get(position);
		ShopViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mothershop_shop_item_new, null);
			holder = new ShopViewHolder(this);
			holder.shopNameView = (TextView) convertView
					.findViewById(R.id.textView_shop_name);
			holder.shopAddressView = (TextView) convertView
					.findViewById(R.id.textView_shop_address);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.textView_distance);
			holder.vipShopView = (ImageView) convertView
					.findViewById(R.id.iv_vip_shop);
			holder.shopLevelView = (ImageView) convertView
					.findViewById(R.id.iv_shop_lv);
			holder.loveView = (ImageView) convertView
					.findViewById(R.id.iv_love);
			// The favourite mark is hidden once when the row is inflated, and nothing in this
			// adapter shows it again.
			holder.loveView.setVisibility(View.GONE);
			holder.shopVipView = (ImageView) convertView
					.findViewById(R.id.iv_shop_vip);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		holder.shopNameView.setText(shop.getTermName());
		holder.shopAddressView.setText(shop.getDetailAddr());
		// The distance string must parse as a number; a null or non-numeric value makes
		// parseDouble throw while the row is bound.
		double distance = Double.parseDouble(shop.getDistance());
		String distanceShow="";
		// Above 950 the label is in kilometres with at most one decimal, e.g. 1234 gives 1.2km and
		// 960 gives 1km; from 100 to 950 it rounds up to a 50 or 100 step; below 100 it is 50m up
		// to 50 and 100m otherwise.
		if (distance > 950) {
			DecimalFormat format = new DecimalFormat("#.#");
			String dis = format.format(distance / (1000));
			distanceShow = dis + "km";
		} else if (distance <= 950 && distance >= 100) {
			// The cast applies before the division, so this is integer division keeping the
			// hundreds, e.g. 320 gives 3 and the label becomes 350m.
			int basic = (int) distance / (100);
			if ((int) distance % 100 <= 50) {
				distanceShow = basic + "50m";
			} else {
				// basic + 1 is added as integers before the text is joined, so 380 gives 4 and the
				// label 400m.
				distanceShow = basic + 1 + "00m";
			}
		} else {
			if (distance <= 50) {
				distanceShow = "50m";
			} else {
				distanceShow = "100m";
			}
		}
		holder.distanceView.setText(distanceShow);
		// Only the level badge is made visible here; vipShopView is hidden in the else branch and
		// never shown by this adapter.
		if (!TextUtils.isEmpty(shop.getIsFlagship()) && shop.getIsFlagship().equalsIgnoreCase("1")) {
			holder.shopLevelView.setVisibility(View.VISIBLE);
		} else {
			holder.vipShopView.setVisibility(View.GONE);
			holder.shopLevelView.setVisibility(View.GONE);
		}
		// The level image is set whenever a level is present, even if the badge was just hidden.
		if (!TextUtils.isEmpty(shop.getLevel())) {
			holder.shopLevelView.setImageResource(MotherShopUtil
					.getVipBadgeRes(shop.getLevel()));
		}
		// 设置是否领卡标识
		if ("1".equals(shop.getIsAppliedCard())) {
			// This label is looked up by id on every bind rather than being cached in the holder.
			convertView.findViewById(R.id.textview_isappliedcard).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.textview_isappliedcard).setVisibility(View.GONE);
		}
		
		// Any value other than 1, including null or empty, hides the received-card icon, so a
		// recycled row never keeps a stale icon.
		if(shop.getIsAppliedCard() != null){
			if (!TextUtils.isEmpty(shop.getIsAppliedCard()) && shop.getIsAppliedCard().equalsIgnoreCase("1")) {
				holder.shopVipView.setImageResource(R.drawable.received_vipcard);
				holder.shopVipView.setVisibility(View.VISIBLE);
			} else {
				holder.shopVipView.setVisibility(View.GONE);
			}
		}else{
			holder.shopVipView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
