/*
 * Adapter for the category list that draws each category with its image, name and description, and
 * restyles rows from two static values held elsewhere: CustomViewBehind.offset_x and
 * GoodsCategoryListActivity.selectedPosition. Each getView first fades the description and
 * background by the horizontal offset, then colours the name and top line by whether the row is
 * selected, then fills the text and loads the image through BasicApplication.imageLoader. The
 * adapter reads those static values only inside getView, so a row shows a change only when it is
 * drawn again.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.GoodsCategoryListActivity;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.slidingmenu.CustomViewBehind;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private Context context;

	private List<GoodsCategoryResBean> categories = new ArrayList<GoodsCategoryResBean>();
	
	private List<String> imageUrls = new ArrayList<String>();
	
	private int[] iconResIds = new int[] { R.drawable.cat_biostime_milk_150_150, R.drawable.cat_shujia_milk_150_150,
			R.drawable.cat_yishengjun_150_150, R.drawable.cat_fushi_150_150, R.drawable.cat_yingyangpin_150_150,
			R.drawable.cat_dailycare_150_150, R.drawable.cat_zhiniaoku_150_150, R.drawable.cat_zaojiao_150_150 };
	
	public GoodsCategoryAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void addCategories(List<GoodsCategoryResBean> goods) {
		// goods must not be null, because List.addAll throws NullPointerException on a null
		// collection.
		this.categories.addAll(goods);
	}

	public List<GoodsCategoryResBean> getCategories() {
		return categories;
	}

	/**
	 * Empties categories and imageUrls, which stay in place, so categories can be added again.
	 */
	public void clearCategories() {
		if (null != categories && categories.size() > 0) {
			categories.clear();
		}

		if (null != imageUrls && imageUrls.size() > 0) {
			imageUrls.clear();
		}
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int index) {
		// Only an empty list returns null; a position past the end of a non-empty list throws.
		return categories != null && !categories.isEmpty() ? categories.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsCategoryHolder holder;
		if (convertView == null) {
			holder = new GoodsCategoryHolder(this);
			convertView = this.inflater.inflate(R.layout.goods_category_list_item, null);
			holder.imageView = ((ImageView) convertView.findViewById(R.id.shelf_goods_list_item_image));
			holder.nameView = ((TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv1));
			holder.descView = ((TextView) convertView.findViewById(R.id.shelf_goods_desc));
			holder.topLine = ((ImageView) convertView.findViewById(R.id.shelf_goods_item_top_xuxian));
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.relativeLayout_main);
			convertView.setTag(holder);
		} else {
			holder = (GoodsCategoryHolder) convertView.getTag();
		}

		// The slide offset is applied before the selection colours, and its setBackgroundResource
		// replaces the row background on every bind.
		updateItemAlpha(CustomViewBehind.offset_x, holder.descView, holder.layout, position);

		// The selected row gets the b10_new name colour and the orange top line, and every other
		// row reverts, because recycled rows keep their earlier styling.
		if (GoodsCategoryListActivity.selectedPosition == position) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.b10_new));
			holder.topLine.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.line_orange));
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.b1_new));
			holder.topLine.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.line_silver_horizontal));
		}

		// 显示简介
		if (!TextUtils.isEmpty(categories.get(position).getDesc())) {
			holder.descView.setText(categories.get(position).getDesc());
			holder.descView.setVisibility(View.VISIBLE);
		} else {
			holder.descView.setVisibility(View.GONE);
		}

		// 显示名字
		if (!TextUtils.isEmpty(categories.get(position).getCategoryName())) {
			holder.nameView.setText(categories.get(position).getCategoryName());
		} else {
			holder.nameView.setText("");
		}

		// 显示图片
		if (!TextUtils.isEmpty(categories.get(position).getImgUrl())) {
		    // An empty URL sets the default drawable directly instead of going through the loader.
		    BasicApplication.imageLoader.displayImage(categories.get(position).getImgUrl(), holder.imageView, BasicApplication.options_img_default_100);
        } else {
            holder.imageView.setImageResource(R.drawable.img_default_100);
		}
		
		return convertView;
	}

	private void updateItemAlpha(int x, TextView view, RelativeLayout layout, int position) {
		// The offset goes through DensityUtil.px2dip before it is compared with the bands below.
		int currentX = DensityUtil.px2dip(context, x);
		LogUtil.error("changeViewByMoveX", "" + currentX);
		// Bands on currentX: (-250,-200) full-opacity text and selector background; (-200,-180)
		// text alpha 0xB2; (-180,-170] 0x66; (-170,-160] 0x1E; (-160,-100] fully transparent text.
		// Exactly -200 or -180, and anything at or below -250 or above -100, falls to the last
		// branch. For example, currentX = -175 takes the third band.
		if (currentX > -250 && currentX < -200) {
			view.setTextColor(Color.argb(0xFF, 0xB1, 0xB2, 0xAD));
			layout.setBackgroundResource(R.drawable.selector_b13_to_b12);
		} else if (currentX > -200 && currentX < -180) {
			view.setTextColor(Color.argb(0xB2, 0xB1, 0xB2, 0xAD));
			// The alpha is set on the current background drawable before the background is
			// switched to R.color.alpha0.
			layout.getBackground().setAlpha(0xB2);
			layout.setBackgroundResource(R.color.alpha0);
		} else if (currentX > -180 && currentX <= -170) {
			view.setTextColor(Color.argb(0x66, 0xB1, 0xB2, 0xAD));
			layout.getBackground().setAlpha(0x66);
			layout.setBackgroundResource(R.color.alpha0);
		} else if (currentX > -170 && currentX <= -160) {
			view.setTextColor(Color.argb(0x1E, 0xB1, 0xB2, 0xAD));
			layout.getBackground().setAlpha(0x1E);
			layout.setBackgroundResource(R.color.alpha0);
		} else if (currentX > -160 && currentX <= -100) {
			view.setTextColor(Color.argb(0x00, 0xB1, 0xB2, 0xAD));
			layout.getBackground().setAlpha(0XFF);
			// In the last fading band the selected row stays transparent, while the others get the
			// border_goods_sort01 background.
			if (position == GoodsCategoryListActivity.selectedPosition) {
				layout.setBackgroundResource(R.color.alpha0);
			} else {
				layout.setBackgroundResource(R.drawable.border_goods_sort01);				
			}
		}else {
			// Here only the background is reset; the description text colour is left as the last
			// band set it.
			layout.setBackgroundResource(R.color.alpha0);
		}
	}
}
