/*
 * List adapter that shows a category's name and description in a text-only row. addCategories
 * appends categories and, for each one, stores in imageUrls the local image path from an
 * ImageCacheDao lookup of its image URL, so both lists grow together; clearCategories empties
 * both. getView reuses rows through the CategoryTextHolder kept in each row's tag.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.json.cache.ImageCacheDao;

import java.util.ArrayList;
import java.util.List;

public class CategoryTextAdapter extends BaseAdapter {
	
	private final Context context;

	private final LayoutInflater inflater;

	private final List<GoodsCategoryResBean> categories = new ArrayList<GoodsCategoryResBean>();
	
	private final List<String> imageUrls = new ArrayList<String>();
	
	public CategoryTextAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void addCategories(List<GoodsCategoryResBean> goods) {
		// A null or empty list is ignored and leaves both lists unchanged.
		if(goods!=null && goods.size()>0){
			this.categories.addAll(goods);
			for (GoodsCategoryResBean bean : goods) {
				// A new record is made for each category, so each path read comes from that
				// category's own lookup.
				ComImgCacheTable cacheTable = new ComImgCacheTable();
				ImageCacheDao cacheDao = ImageCacheDao.getInstance(context);
				cacheDao.fillRecordFromCache(bean.getImgUrl(), cacheTable);
				imageUrls.add(cacheTable.getLocalImgPath());
			}
		}
	}
	
	public List<GoodsCategoryResBean> getCategories() {
		return categories;
	}

	public void clearCategories() {
		if (null != categories && categories.size() > 0) {
			categories.clear();
		}
		
		if (null!=imageUrls && imageUrls.size()>0 ) {
			imageUrls.clear();
		}
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int index) {
		// An out-of-range index throws, as List.get does; the list view only asks for 0 to
		// getCount()-1.
		return categories.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryTextHolder holder;
		if (convertView == null) {
			holder = new CategoryTextHolder(this);
			// Inflated without a parent, so the root's layout params from the XML are not applied.
			convertView = this.inflater.inflate(R.layout.goods_category_item2, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.textView_title));
			holder.descView = ((TextView) convertView.findViewById(R.id.textView_desc));
			convertView.setTag(holder);
		} else {
			holder = (CategoryTextHolder) convertView.getTag();
		}
		
		holder.titleView.setText(categories.get(position).getCategoryName());
		holder.descView.setText(categories.get(position).getDesc());
		
		return convertView;
	}
}
