/*
 * Lists a shop's products with picture, name, optional description and formatted price, separated
 * by dashed lines. addList appends products and, for each one, records the locally cached image
 * path in localPaths at the same index. getView binds rows through a recycled ViewHolder and hands
 * image loading to the application's shared image loader. clear empties the data and drops the
 * context.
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
import com.lanritia.android.member.businesslayer.db.ComImgCacheManager;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter{
	private List<TemnProdResBean> list = new ArrayList<TemnProdResBean>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Cached local image paths, kept index-aligned with list as long as both grow only through
	 * addList.
	 */
	private List<String> localPaths = new ArrayList<String>();
	
	public ShopGoodsAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void addList(List<TemnProdResBean> list){
		this.list.addAll(list);
		for (TemnProdResBean item : list) {
			ComImgCacheTable returnRecord = new ComImgCacheTable();
			ComImgCacheManager comImgCacheMan = ComImgCacheManager.getInstance(context);
			// The cache lookup runs synchronously for each added item, so adding large lists costs
			// one lookup per product.
			comImgCacheMan.checkImgCache(item.getImgUrl(), returnRecord);
			localPaths.add(returnRecord.getLocalImgPath());
		}
	}
	
	public List<TemnProdResBean> getList() {
		return list;
	}

	class ViewHolder{
		ImageView image;         //商品图片
		TextView prodNameTv;//商品标题
		TextView priceTv;	    //商品价格
		TextView prodDesc;  //商品描述
		ImageView topXuxian;//顶部虚线
		ImageView bottomXuxian;//底部虚线
	}
	
	/**
	 * A non-empty list becomes null here, so getCount would fail if the adapter were drawn again
	 * afterwards.
	 */
	public void clear(){
		if (list != null && list.size() > 0) {
			list.clear();
			list = null;
		}
		if (localPaths != null && localPaths.size() > 0) {
			localPaths.clear();
			localPaths = null;
		}
		context = null;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shelf_goods_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.shelf_goods_list_item_image);
			holder.prodNameTv = (TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv1);
			holder.priceTv = (TextView) convertView.findViewById(R.id.shelf_goods_list_item_tv3);
			holder.prodDesc = (TextView) convertView.findViewById(R.id.shelf_goods_desc);
			holder.topXuxian = (ImageView) convertView.findViewById(R.id.shelf_goods_item_top_xuxian);
			holder.bottomXuxian = (ImageView) convertView.findViewById(R.id.shelf_goods_item_bottom_xuxian);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only the first row hides the top dashed line and only the last row shows the bottom one,
		// so neighbouring rows never draw a double line.
		if(position == 0){
			holder.topXuxian.setVisibility(View.GONE);
		}else{
			holder.topXuxian.setVisibility(View.VISIBLE);
		}
		
		if(position == list.size()-1){
			holder.bottomXuxian.setVisibility(View.VISIBLE);
		}else{
			holder.bottomXuxian.setVisibility(View.INVISIBLE);
		}
		
		// An empty or null description hides the view, so a recycled row never shows another
		// product's text.
		if(TextUtils.isEmpty(list.get(position).getProdDesc())){
			holder.prodDesc.setVisibility(View.GONE);
		}else{
			holder.prodDesc.setVisibility(View.VISIBLE);
			holder.prodDesc.setText(list.get(position).getProdDesc());
		}
		
		holder.prodNameTv.setText(list.get(position).getProdName());

		// Throws if the price is null or not numeric.
		holder.priceTv.setText("￥" + new DecimalFormat(AppConstants.FORMAT_PRICE).format(Double.parseDouble(list.get(position).getPrice())));
		// Resetting to the placeholder first keeps a recycled row from showing the previous
		// product's picture while the new one loads.
		holder.image.setImageResource(R.drawable.img_default_100);
		BasicApplication.imageLoader.displayImage(list.get(position).getImgUrl(), holder.image, BasicApplication.options_img_default_100);
		return convertView;
	}

}
