/*
 * Adapter for a shelf of products: each row shows a product image, name, formatted price and
 * optional description between dotted divider lines. addGoods appends products and, for each one,
 * stores in imageUrls the local path from an ImageCacheDao lookup of its image URL; getView loads
 * images by URL through BasicApplication.imageLoader. Rows are reused through the ShelfGoodsHolder
 * kept in each row's tag.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.mothershop.CategoryProdResBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.ImageCacheDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShelfGoodsAdapter extends BaseAdapter {
	
	private Context context;

	private LayoutInflater inflater;

	private List<CategoryProdResBean> goods = new ArrayList<CategoryProdResBean>();
	
	private List<String> imageUrls = new ArrayList<String>();
	
	public ShelfGoodsAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void addGoods(List<CategoryProdResBean> goods) {
		// goods must not be null, because addAll throws NullPointerException on a null collection.
		this.goods.addAll(goods);
		for (CategoryProdResBean bean : goods) {
			ComImgCacheTable cacheTable = new ComImgCacheTable();
			// A new record is made for each product, so each path comes from that product's own
			// lookup.
			ImageCacheDao cacheDao = ImageCacheDao.getInstance(context);
			cacheDao.fillRecordFromCache(bean.getImgUrl(), cacheTable);
			imageUrls.add(cacheTable.getLocalImgPath());
		}
	}
	
	public List<CategoryProdResBean> getGoods() {
		return goods;
	}

	/**
	 * Empties goods and imageUrls, which stay in place. getCount, getItem and getView read goods
	 * directly.
	 */
	public void clearGoods() {
		if (null != goods && goods.size() > 0) {
			goods.clear();
		}
		
		if (null!=imageUrls && imageUrls.size()>0 ) {
			imageUrls.clear();
		}
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int index) {
		// Throws for a position outside 0 to getCount()-1, as List.get does.
		return goods.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShelfGoodsHolder holder;
		if (convertView == null) {
			holder = new ShelfGoodsHolder(this);
			convertView = this.inflater.inflate(R.layout.shelf_goods_list_item, null);
			holder.imageView = ((ImageView) convertView.findViewById(R.id.shelf_goods_list_item_image));
			holder.nameView = ((TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv1));
			holder.priceView = ((TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv3));
			holder.topLine = ((ImageView) convertView.findViewById(R.id.shelf_goods_item_top_xuxian));
			holder.bottomLine = ((ImageView) convertView.findViewById(R.id.shelf_goods_item_bottom_xuxian));
			holder.descView = ((TextView)convertView.findViewById(R.id.shelf_goods_desc));
			convertView.setTag(holder);
		} else {
			holder = (ShelfGoodsHolder) convertView.getTag();
		}
		
		// Dividers are set on every bind because rows are recycled: the first row hides its top
		// line and only the last row shows its bottom line. With three products, row 0 has no line
		// above, rows 1 and 2 show one, and only row 2 shows a line below.
		if(position == 0){
			holder.topLine.setVisibility(View.INVISIBLE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
		}
		if(position == goods.size() -1){
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.INVISIBLE);
		}
		holder.nameView.setText(goods.get(position).getProdName());
		// The price string must parse as a double or NumberFormatException is thrown. It is
		// formatted with AppConstants.FORMAT_PRICE and prefixed with ￥.
		DecimalFormat decimalFormat = new DecimalFormat(AppConstants.FORMAT_PRICE);
		holder.priceView.setText("￥"+decimalFormat.format(Double
				.parseDouble(goods.get(position).getPrice())));
		// An empty description hides the view, so the previous row's text is not left showing.
		if(TextUtils.isEmpty(goods.get(position).getProdDesc())){
			holder.descView.setVisibility(View.GONE);
		}else{
			holder.descView.setText(goods.get(position).getProdDesc());
			holder.descView.setVisibility(View.VISIBLE);
		}
		// The image is requested for every row without an empty-URL check, unlike in
		// GoodsCategoryAdapter.
		BasicApplication.imageLoader.displayImage(goods.get(position).getImgUrl(), holder.imageView, BasicApplication.options_img_default_100);
		return convertView;
	}
}
