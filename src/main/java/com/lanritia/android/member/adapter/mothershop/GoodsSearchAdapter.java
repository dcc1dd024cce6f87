/*
 * Lists goods search results, highlighting the current search keyword in each product name and
 * showing description, formatted price, image and, for one product type, a sold count. addGoods
 * appends beans and records a cached local image path for each in imageUrls at the same index, and
 * clearData empties both lists. getView binds a new or recycled row and sets divider visibility
 * from the row's place. The image is loaded from its remote URL through the application's shared
 * image loader.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.mothershop.GoodsSearchResBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.ImageCacheDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsSearchAdapter extends BaseAdapter {
	private List<GoodsSearchResBean> goods = new ArrayList<GoodsSearchResBean>();
	private List<String> imageUrls = new ArrayList<String>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * An empty keyword means no highlighting. getView reads it on each bind, so a change shows
	 * only when rows are bound again.
	 */
	private String keyword = "";

	public GoodsSearchAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Adds one imageUrls entry per bean whatever the cache lookup finds, keeping the two lists
	 * index-aligned.
	 */
	public void addGoods(List<GoodsSearchResBean> goodsBeans) {
		goods.addAll(goodsBeans);
		for (GoodsSearchResBean goodsItem : goodsBeans) {
			ComImgCacheTable entity = new ComImgCacheTable();
			ImageCacheDao.getInstance(context).fillRecordFromCache(
					goodsItem.getImgUrl(), entity);
			imageUrls.add(entity.getLocalImgPath());
		}
	}

	public List<GoodsSearchResBean> getGoods() {
		return this.goods;
	}

	public void clearData() {
		if (goods != null && goods.size() > 0) {
			goods.clear();
		}
		if (imageUrls != null && imageUrls.size() > 0) {
			imageUrls.clear();
		}
	}

	/**
	 * Clears both lists and drops the context; the inflater obtained in the constructor stays set.
	 */
	public void release() {
		clearData();
		context = null;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
	public View getView(int position, View contentView, ViewGroup parent) {
		GoodsViewHolder holder;
		if (contentView == null) {
			holder = new GoodsViewHolder(this);
			contentView = inflater.inflate(R.layout.goods_search_list_item,
					null);
			holder.image = (ImageView) contentView
					.findViewById(R.id.shelf_goods_list_item_image);
			holder.nameText = (TextView) contentView
					.findViewById(R.id.shelf_goods_list_item_tv1);
			holder.priceText = (TextView) contentView
					.findViewById(R.id.shelf_goods_list_item_tv3);
			holder.descText = (TextView) contentView
					.findViewById(R.id.shelf_goods_desc);
			holder.dividerTop = (ImageView) contentView
					.findViewById(R.id.shelf_goods_item_top_xuxian);
			holder.dividerBottom = (ImageView) contentView
					.findViewById(R.id.shelf_goods_item_bottom_xuxian);
			holder.salesText = (TextView) contentView
					.findViewById(R.id.tv_goods_sales);
			contentView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) contentView.getTag();
		}

		GoodsSearchResBean goodsItem = (GoodsSearchResBean) getItem(position);
		// The top divider is hidden only on the first row. The bottom divider is shown only on the
		// last row and is INVISIBLE elsewhere, so it keeps its space.
		if (position == 0) {
			holder.dividerTop.setVisibility(View.GONE);
		} else {
			holder.dividerTop.setVisibility(View.VISIBLE);
		}
		if (position == goods.size() - 1) {
			holder.dividerBottom.setVisibility(View.VISIBLE);
		} else {
			holder.dividerBottom.setVisibility(View.INVISIBLE);
		}
		if (TextUtils.isEmpty(goodsItem.getProdDesc())) {
			holder.descText.setVisibility(View.GONE);
		} else {
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText(goodsItem.getProdDesc());
		}

		// Each literal, case-sensitive occurrence of the keyword in the name is wrapped in an
		// orange font tag, and the result is parsed as HTML; the name "red apple" with keyword
		// "apple" shows apple in orange.
		if (!TextUtils.isEmpty(keyword)) {
			holder.nameText
					.setText(Html.fromHtml(goodsItem
							.getProdName()
							.replace(
									keyword,
									"<html><body><font  color='#ff6700'>"
											+ keyword + "</font></body></html>")));
		} else {
			holder.nameText.setText(goodsItem.getProdName());
		}

		// The price string is parsed as a double and formatted with the AppConstants.FORMAT_PRICE
		// pattern; a price that is not a number makes parseDouble throw, so the bean must carry a
		// numeric price.
		holder.priceText.setText("￥" + new DecimalFormat(AppConstants.FORMAT_PRICE).format(
				Double.parseDouble(goodsItem.getPrice())));

		// The default picture is set first so a recycled row does not show the previous item's
		// image while the loader fetches this one.
		holder.image.setImageResource(R.drawable.img_default_100);

		BasicApplication.imageLoader.displayImage(goodsItem.getImgUrl(), holder.image,
				BasicApplication.options_img_default_100);

		// The sold count is shown only for product type "1", with an empty count shown as 0. Other
		// types get an empty label, which a recycled row needs in order to clear old text.
		if ("1".equals(goodsItem.getPrdType())) {
			holder.salesText.setText(Html
					.fromHtml("<html><body>已售: <font  color='#ff6700'>"
							+ (TextUtils.isEmpty(goodsItem.getSalesNum()) ? 0
									: goodsItem.getSalesNum())
							+ "</font></body></html>"));
		} else {
			holder.salesText.setText("");
		}

		return contentView;
	}
}
