/*
 * Binds a list of nearby shops to list rows showing name, address, a rounded distance label, a
 * shop-level icon and a received-card badge. Callers fill the list with addList and must refresh
 * the view themselves. removeGeo drops one shop and redraws at once. Rows are recycled through a
 * ViewHolder kept in each row's tag.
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
import com.lanritia.android.member.activities.mothershop.util.O2OLogicUtil;
import com.lanritia.android.member.activities.shop.netbean.bean.AppliedCardShopResBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GetNearCardAdapter extends BaseAdapter{
	private Context context;
	private List<AppliedCardShopResBean> list = new ArrayList<AppliedCardShopResBean>();
	
	public GetNearCardAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Appends without calling notifyDataSetChanged, so the caller must trigger the redraw after
	 * adding.
	 */
	public void addList(List<AppliedCardShopResBean> list) {
		this.list.addAll(list);
	}
	
	/**
	 * Removes the first element equal to shop and redraws; nothing changes if no element matches.
	 */
	public void removeGeo(AppliedCardShopResBean shop){
		list.remove(shop);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live backing list, not a copy, so callers' edits change what is shown.
	 */
	public List<AppliedCardShopResBean> getList() {
		return list;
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
		AppliedCardShopResBean shop = list.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mothershop_shop_item_new, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.textView_shop_name);
			viewHolder.addr = (TextView) convertView.findViewById(R.id.textView_shop_address);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.textView_distance);
			viewHolder.vipShop = (ImageView) convertView.findViewById(R.id.iv_vip_shop);
			viewHolder.shopLv = (ImageView) convertView.findViewById(R.id.iv_shop_lv);
			viewHolder.isLove = (ImageView) convertView.findViewById(R.id.iv_love);
			viewHolder.isLove.setVisibility(View.GONE);
			viewHolder.isVip = (ImageView) convertView.findViewById(R.id.iv_shop_vip);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.name.setText(shop.getTermName());
		viewHolder.addr.setText(shop.getDetailAddr());
		
  		// Throws if the distance is null or not numeric. The value is treated as metres: 1234
  		// gives "1.2km", 230 gives n1=2, n2=30 and so "250m", 280 gives "300m", 30 gives "50m",
  		// and 70 gives "100m".
  		double disFloat = Double.parseDouble(shop.getDistance());
  		String dis = "";
  		if (disFloat > 950) {
  			DecimalFormat df = new DecimalFormat("#.#");
  			dis = df.format(disFloat / 1000) + "km";
  		} else if (disFloat <= 950 && disFloat >= 100) {
  			int n1 = (int) disFloat / 100;
  			int n2 = (int) disFloat % 100;
  			if (n2 <= 50) {
  				dis = n1 + "50m";
  			} else {
  				dis = (n1 + 1) + "00m";
  			}
  		} else if (disFloat <= 50) {
  			dis = "50m";
  		} else {
  			dis = "100m";
  		}
  		viewHolder.distance.setText(dis);
  		
  		//vip店
  		if(TextUtils.isEmpty(shop.getIsFlagship()) || !shop.getIsFlagship().equalsIgnoreCase("1")){
  			viewHolder.vipShop.setVisibility(View.GONE);
  			viewHolder.shopLv.setVisibility(View.GONE);
  		}else{
  			viewHolder.shopLv.setVisibility(View.VISIBLE);
  		}
  		
  		//店等级
  		if(!TextUtils.isEmpty(shop.getLevel())){
  			viewHolder.shopLv.setImageResource(O2OLogicUtil.getShopLevelIcon(shop.getLevel()));
  		}
  		
  		//是否领卡
  		if(shop.getIsAppliedCard() != null ){
  			if( !TextUtils.isEmpty( shop.getIsAppliedCard() ) && shop.getIsAppliedCard().equalsIgnoreCase("1") ){
    			viewHolder.isVip.setImageResource(R.drawable.received_vipcard);
    			viewHolder.isVip.setVisibility(View.VISIBLE);
    		}else{
    			viewHolder.isVip.setVisibility(View.GONE);
    		}
  		}else{
  			viewHolder.isVip.setVisibility(View.GONE);
  		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView name;
		TextView addr;
		TextView distance;
		ImageView vipShop;
		ImageView shopLv;
		ImageView isVip;
		ImageView isLove;
	}
}
