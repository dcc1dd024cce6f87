/*
 * Adapts one page of buy-again recommendations to a grid. The constructor copies out at most six
 * items for the given page, and getView fills a reusable cell with image, name, price and a
 * struck-through suggested price. Tapping an item opens the goods detail screen for that product.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.domain.mothershop.SpuListBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

class BuyAgainPageAdapter extends BaseAdapter{
	public static final int PAGE_SIZE = 6;
	Context context;
	private List<SpuListBean> items;
	
	public BuyAgainPageAdapter(Context context,List<SpuListBean> spuListBeans,int page) {
		super();
		this.context = context;
		items = new ArrayList<SpuListBean>();
		// Pages are zero-based. For 14 items, page 1 covers indexes 6 to 11, and page 2 is clipped
		// to indexes 12 and 13. The page start must not exceed the list size, or subList throws.
		int start = page * PAGE_SIZE;
		int end = start + PAGE_SIZE;
		items.addAll(spuListBeans.subList(start, end>=spuListBeans.size()?spuListBeans.size():end));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions within this page, not product ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyAgainViewHolder holder;
		// Views are inflated once and then reused through the holder stored as the tag, so every
		// field set below must be set on each call.
		if(convertView==null){
			holder = new BuyAgainViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.mothershop_gooddetail_buyagain_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_product_price);
			holder.suggestPrice = (TextView) convertView.findViewById(R.id.tv_product_suggestprice);
			holder.suggestPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		}else{
			holder = (BuyAgainViewHolder) convertView.getTag();
		}
		
		final SpuListBean bean = items.get(position);
		String imgUrl = bean.getImgUrl();
		if(!TextUtils.isEmpty(imgUrl)){
			BasicApplication.imageLoader.displayImage(imgUrl, holder.image, BasicApplication.options_img_default_100);
		}
		holder.name.setText(bean.getPrdName());
		holder.price.setText("￥"+bean.getPrice());
		holder.suggestPrice.setText("￥"+bean.getSuggestPrice());
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The spu is always passed. Extra data is sent as a JSON string, and the term code
				// under the key temnCode, only when each is present.
				Intent is = new Intent(context, GoodsDetailActivity.class);
				is.putExtra("spu", bean.getSpu());
				if(bean.getExtraRes()!=null){
					String extra = GsonUtils.toJsonExposed(bean.getExtraRes());
					is.putExtra("extra", extra);
				}
				String termCode = bean.getTermCode();
				if(!TextUtils.isEmpty(termCode)){
					is.putExtra("temnCode", termCode);
				}
				context.startActivity(is);
			}
		});
		return convertView;
	}
	
}
