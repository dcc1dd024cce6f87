/*
 * Adapts a list of SkuBean items to an adapter view with one product image per row. getView reuses
 * a recycled row when one is given and loads the item's image URL through the application's shared
 * image loader, using its default 100 option set.
 */
package com.lanritia.android.member.activities.mothershop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 * 一组商品(SKU)的图片，横向排列
 */
public class SkuListAdapter extends BaseAdapter {

	private final List<SkuBean> skuList;

	public SkuListAdapter(List<SkuBean> skuList) {
		this.skuList = skuList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing on size().
		return skuList == null ? 0 : skuList.size();
	}

	@Override
	public Object getItem(int position) {
		return skuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.submit_order_choice_pay_listview_item, null);
		}
		ImageView imageView = (ImageView) v.findViewById(R.id.iv_product);
		BasicApplication.imageLoader.displayImage(skuList.get(position).getImg(), imageView,
				BasicApplication.options_img_default_100);
		return v;
	}
}
