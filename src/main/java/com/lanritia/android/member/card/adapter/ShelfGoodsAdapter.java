/*
 * Shows a shelf of products, one row per bean added through addGoods. For each product added it
 * also records the local image path found in the image cache, in imageKeys, in the same order as
 * goods. getView reuses rows through ShelfGoodsViewHolder, sets dividers by position, hides an
 * empty description, formats the price after a yuan sign and loads the image through the
 * application's shared image loader. release empties both lists and drops the context, after which
 * goods may be null, so the adapter must not be bound again.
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
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.ImageCacheDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>商品货架adapter</p>
 *
 */
public class ShelfGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TemnProdResBean> goods = new ArrayList<TemnProdResBean>();
	private List<String> imageKeys = new ArrayList<String>();
	
	private Context context;
	
	public ShelfGoodsAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the caller refreshes the list; imageKeys gains one
	 * entry per product, whatever path the lookup leaves.
	 */
	public void addGoods(List<TemnProdResBean> recommendGoods) {
		goods.addAll(recommendGoods);
		for (TemnProdResBean g : recommendGoods) {
			ComImgCacheTable  tempCicTable = new ComImgCacheTable();
			ImageCacheDao dao = ImageCacheDao.getInstance(context);
			dao.fillRecordFromCache(g.getImgUrl(), tempCicTable);
			imageKeys.add(tempCicTable.getLocalImgPath());
		}
	}
	
	public List<TemnProdResBean> getGoods() {
		return this.goods;
	}

	public void release() {
		if (goods != null && goods.size() > 0) {
			goods.clear();
			goods = null;
		}
		if (imageKeys != null && imageKeys.size() > 0) {
			imageKeys.clear();
			imageKeys = null;
		}
		context = null;
	}
	
	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShelfGoodsViewHolder holder;
		
		if (convertView == null) {
			holder = new ShelfGoodsViewHolder(this);
			convertView = inflater.inflate(R.layout.shelf_goods_list_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.shelf_goods_list_item_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv1);
			holder.priceView = (TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv3);
			holder.descView = (TextView) convertView.findViewById(R.id.shelf_goods_desc);
			holder.topDivider = (ImageView) convertView.findViewById(R.id.shelf_goods_item_top_xuxian);
			holder.bottomDivider = (ImageView) convertView.findViewById(R.id.shelf_goods_item_bottom_xuxian);
			convertView.setTag(holder);
		} else {
			holder = (ShelfGoodsViewHolder) convertView.getTag();
		}
		// The first row has no top divider and only the last row shows a bottom one; other rows
		// make the bottom divider invisible rather than gone, so its space is kept.
		if (position == 0) {
			holder.topDivider.setVisibility(View.GONE);
		} else {
			holder.topDivider.setVisibility(View.VISIBLE);
		}
		if (position == (goods.size() - 1)) {
			holder.bottomDivider.setVisibility(View.VISIBLE);;
		} else {
			holder.bottomDivider.setVisibility(View.INVISIBLE);
		}
		
		// 描述
		if (TextUtils.isEmpty(goods.get(position).getProdDesc())) {
			holder.descView.setVisibility(View.GONE);
		} else {
			holder.descView.setVisibility(View.VISIBLE);
			holder.descView.setText(goods.get(position).getProdDesc());
		}
		// 名称 
		holder.nameView.setText(goods.get(position).getProdName());
		// The price string must parse as a number or parseDouble throws while the row is bound;
		// the pattern comes from AppConstants.FORMAT_PRICE.
		holder.priceView.setText("￥" + new DecimalFormat(AppConstants.FORMAT_PRICE).format(Double.parseDouble(goods.get(position).getPrice())));
		
		// The placeholder is set before the load so a recycled row does not keep the previous
		// product's image while the new one loads.
		holder.imageView.setImageResource(R.drawable.img_default_100);
		BasicApplication.imageLoader.displayImage(goods.get(position).getImgUrl(), holder.imageView, BasicApplication.options_img_default_100);
		
		return convertView;
	}

}
