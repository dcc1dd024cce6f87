/*
 * Binds a product list to grid cells. getView reuses cells through a ViewHolder and fills in the
 * image, the name, the current price, a struck-through suggested price and the sales count. A tap
 * records a page-view statistic, whose code depends on the type value and the position, then opens
 * GoodsDetailActivity with the product. The list passed to the constructor is kept by reference,
 * so changes the caller makes to it are seen here.
 */
package com.lanritia.android.member.activities.mothershop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopGoodsGridViewAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	/**
	 * The initial empty list is replaced by the constructor argument. A null argument makes
	 * getCount return 0.
	 */
	List<Y_Product> productList= new ArrayList<Y_Product>();
	private final String TAG = "ShopGoodsGridViewAdapter";
	
	private final Context mContext;
	/**
	 * Compared with RECOMMEND to choose the statistics code prefix on click.
	 */
	private int type;
	
	public ShopGoodsGridViewAdapter(Context ctx, List<Y_Product> productList, int type) {
		mInflater = LayoutInflater.from(ctx);
		this.mContext = ctx;
		this.productList = productList;
		this.type = type;
	}
	
	@Override
	public int getCount() {
		return productList!=null ? productList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}
	
	private static final int RECOMMEND = 1;	// 推荐商品类型

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		// Only a newly inflated cell looks up its child views. A recycled cell gets them back from
		// its tag.
		if (convertView == null) 
		{
			convertView = View.inflate(mContext, R.layout.mothershop_shop_goods_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_goods_icon = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
			viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			viewHolder.tv_goods_prize = (TextView) convertView.findViewById(R.id.tv_goods_prize);
			viewHolder.tv_goods_prize_old = (TextView) convertView.findViewById(R.id.tv_goods_prize_old);
			viewHolder.tv_goods_count = (TextView) convertView.findViewById(R.id.tv_goods_count);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final Y_Product product = productList.get(position);
		// The image is requested only for a non-empty URL. Load failures are logged rather than
		// thrown.
		if(product.getImgUrl()!=null && !product.getImgUrl().equals("")){
            try {
				BasicApplication.imageLoader.displayImage(product.getImgUrl(), viewHolder.iv_goods_icon, BasicApplication.options_img_default_100);
			} catch (Exception e) {
				LogUtil.error(TAG,e.toString());
			}
    	}
		viewHolder.tv_goods_name.setText(product.getName());
		
		// Both prices are cast to float and formatted with the same pattern, so the comparison
		// below works on the displayed text.
		DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
		final String price = df.format((float) product.getPrice());
		viewHolder.tv_goods_prize.setText("￥" + price);
		
		String price_old = df.format((float) product.getSuggestPrice());
		viewHolder.tv_goods_prize_old.setText("￥" + price_old);
		// Strike-through is applied on every bind, so recycled cells keep it.
		viewHolder.tv_goods_prize_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Prices that format to the same string hide the old price. INVISIBLE keeps its space, so
		// cell layout stays aligned.
		if (price.equals(price_old))
		{
			viewHolder.tv_goods_prize_old.setVisibility(View.INVISIBLE);
		}
		else
		{
			viewHolder.tv_goods_prize_old.setVisibility(View.VISIBLE);
		}
		
		// 销售数量
		if(product.getSalesCount()!=null && !product.getSalesCount().equals(""))
		viewHolder.tv_goods_count.setText(product.getSalesCount());
		else
		viewHolder.tv_goods_count.setText("");
		
		// A new listener is attached on every bind so it captures this cell's current position.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Y_Product product = productList.get(position);
				
				// 统计PV
				if(type==RECOMMEND)
					StatisticsUtil.addPV(mContext, "020038_"+position, product.getId()+","+product.getShopCode());
				else
					StatisticsUtil.addPV(mContext, "020018_"+position, product.getId()+","+product.getShopCode());
                
				// 商品详情
				Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                // Y_Product must be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("Y_PRODUCT", product);

                // The spu extra is added only when the id is null or empty, as judged by
                // TextUtils.isEmpty.
                if(TextUtils.isEmpty(product.getId())){
                    intent.putExtra("spu",product.getSpu());
                }

                mContext.startActivity(intent);
            }});
		
		return convertView;
	}
	
	/**
	 * Caches a cell's child views so recycled cells skip findViewById.
	 */
	private class ViewHolder {
		ImageView iv_goods_icon;
        TextView tv_goods_name;
        TextView tv_goods_prize;
        TextView tv_goods_prize_old;
        TextView tv_goods_count;
	}

}
