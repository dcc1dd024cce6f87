/*
 * Backs a product list: callers append product beans with addList, and getView binds each bean's
 * name, formatted price, optional description and image into a recycled row whose ViewHolder is
 * kept as the row's tag. For each added bean, addList also runs an image-cache check and stores
 * the resulting local path in localPaths at the same index. clear empties both lists together so
 * they stay aligned. Neither addList nor clear notifies the view itself.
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
import com.lanritia.android.member.businesslayer.db.ComImgCacheManager;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
	private List<CategoryProdResBean> list = new ArrayList<CategoryProdResBean>();
	/**
	 * Parallel to list: entry i holds the local image path looked up for list entry i.
	 */
	private List<String> localPaths = new ArrayList<String>();

	private LayoutInflater inflater;

	private Context context;

	public CategoryListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Passing null fails in addAll; each bean gets a fresh cache table whose local path is read
	 * back after the check.
	 */
	public void addList(List<CategoryProdResBean> entityList) {
		list.addAll(entityList);
		for(CategoryProdResBean bean:entityList){
			ComImgCacheTable comImgCacheTable = new ComImgCacheTable();
			ComImgCacheManager.getInstance(context).checkImgCache(bean.getImgUrl(), comImgCacheTable);
			localPaths.add(comImgCacheTable.getLocalImgPath());
		}
	}
	public List<CategoryProdResBean> getList() {
		return list;
	}

	/**
	 * Both lists are emptied together so their indexes keep matching.
	 */
	public void clear() {
		if(list != null && list.size() > 0){
			list.clear();
		}
		if(localPaths != null && localPaths.size() > 0){
			localPaths.clear();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable across clear and addList.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shelf_goods_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.shelf_goods_list_item_image);
			holder.prodNameTv = (TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv1);
			holder.priceTv = (TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv3);
			holder.topXuxian = (ImageView) convertView.findViewById(R.id.shelf_goods_item_top_xuxian);
			holder.bottomXuxian = (ImageView) convertView.findViewById(R.id.shelf_goods_item_bottom_xuxian);
			holder.prodDesc = (TextView) convertView.findViewById(R.id.shelf_goods_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set visibility because a recycled row keeps its previous state; with three
		// items, row 0 hides the top line and row 2 shows the bottom one, while a single item gets
		// both.
		if(position == 0){
			holder.topXuxian.setVisibility(View.INVISIBLE);
		}else{
			holder.topXuxian.setVisibility(View.VISIBLE);
		}
		if(position == (list.size() -1)){
			holder.bottomXuxian.setVisibility(View.VISIBLE);
		}else{
			holder.bottomXuxian.setVisibility(View.INVISIBLE);
		}
		
		holder.prodNameTv.setText(list.get(position).getProdName());
		// getPrice must be a parseable number, since Double.parseDouble throws on null or
		// non-numeric text.
		holder.priceTv.setText("￥" + new DecimalFormat(AppConstants.FORMAT_PRICE).format(Double.parseDouble(list.get(position).getPrice())));
		// An empty description collapses its view; otherwise the view is made visible again in
		// case the recycled row had hidden it.
		if(TextUtils.isEmpty(list.get(position).getProdDesc())) {
			holder.prodDesc.setVisibility(View.GONE);
		} else {
			holder.prodDesc.setText(list.get(position).getProdDesc());
			holder.prodDesc.setVisibility(View.VISIBLE);
		}
		BasicApplication.imageLoader
				.displayImage(list.get(position).getImgUrl(),
						holder.image,
						BasicApplication.options_img_default_100);
		
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	class ViewHolder {
		ImageView image,topXuxian,bottomXuxian;
		TextView prodNameTv;
		TextView priceTv;
		TextView prodDesc;
	}

}
