/*
 * Binds a list of NearBabyShop entries to rows of list_shop_item3 for the nearby-shop list of
 * BabyShopActivity. getView fills each row from the shop at that position: name, click count, a
 * type icon chosen by channel code, a distance in m or km, a shortened address, three feature
 * icons and a detail click handler. The shops list is public so NearShopTask can append later
 * pages and then call notifyDataSetChanged.
 */
package com.lanritia.android.member.activities.babyshop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.babyshop.NearBabyShop;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Near shop adapter.
 * 
 */
public class NearShopAdapter extends BaseAdapter {

	final BabyShopActivity activity;

    public List<NearBabyShop> shops;

    /**
     * A null list is replaced with an empty one, so getCount never reads null.
     */
    public NearShopAdapter(BabyShopActivity babyShopActivity,List shops) {
    	this.activity = babyShopActivity;
        if (shops != null)
            this.shops = shops;
        else
            this.shops = new ArrayList<NearBabyShop>();
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return shops.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field below is set on each call, including the
        // empty-address and false-flag cases and the detail listener rebuilt with the current
        // position, to overwrite values left from an earlier shop.
        View view = convertView;
        if (view == null) {

            view = View.inflate(activity, R.layout.list_shop_item3, null);
        }

        ((TextView) view.findViewById(R.id.tv_title)).setText(shops.get(position).getName());
        // pop.点击人数

        ((TextView) view.findViewById(R.id.tv_pop)).setText(shops.get(position).getSnsecClickRate() + "人");
        // img_bg.
        if(shops.get(position).getTerminalChannelCode() != null)
        {
            // Code "03" selects the drugstore icon, "02" the supermarket icon, and any other code
            // or null the baby shop icon.
            if(shops.get(position).getTerminalChannelCode().equals("03")){
                view.findViewById(R.id.imgV_img_bg).setBackgroundResource(R.drawable.drugstore_icon);
            }
            else if(shops.get(position).getTerminalChannelCode().equals("02")){
                view.findViewById(R.id.imgV_img_bg).setBackgroundResource(R.drawable.supermarket_icon);
            }
            else
            {
                view.findViewById(R.id.imgV_img_bg).setBackgroundResource(R.drawable.babyshop_icon);
            }
        }
        else
        {
            view.findViewById(R.id.imgV_img_bg).setBackgroundResource(R.drawable.babyshop_icon);
        }
        // distance.换算成米或者千米
        float distanceFloat = Float.valueOf(shops.get(position).getInstance());
        String distance = "";
        if (distanceFloat >= 1000) {
            DecimalFormat df = new DecimalFormat("#.#");
            distance = df.format(distanceFloat / 1000) + "km";
        } else {
            DecimalFormat df = new DecimalFormat("#");
            distance = df.format(distanceFloat) + "m";
        }

        ((TextView) view.findViewById(R.id.tv_distance)).setText(distance);
        // location.省略到市，加省市区也可以
        if (shops.get(position).getAddress() != null && !shops.get(position).getAddress().equals("")) {
            String location = "";
            // Text after the first 市 is shown, else text after the first 省, else the whole
            // address; "A省B市C路" shows "C路", and "A省C路" also shows "C路".
            int indexProvince = shops.get(position).getAddress().indexOf("省");
            int indexCity = shops.get(position).getAddress().indexOf("市");
            if (indexCity != -1) {
                location = shops.get(position).getAddress().substring(indexCity + 1, shops.get(position).getAddress().length());
            } else if (indexProvince != -1) {
                location = shops.get(position).getAddress().substring(indexProvince + 1, shops.get(position).getAddress().length());
            } else {
                location = shops.get(position).getAddress();
            }
            ((TextView) view.findViewById(R.id.tv_location)).setText(location);
        } else {
            ((TextView) view.findViewById(R.id.tv_location)).setText("");
        }
        // with.vip, 卡，兑换
        if (!shops.get(position).getIsVip()) {
            // Each feature icon swaps between its with and without drawable, and its clickability
            // follows the same flag.
            view.findViewById(R.id.imgV_withvip).setBackgroundResource(R.drawable.without_vip);
            view.findViewById(R.id.imgV_withvip).setClickable(false);
        } else {
            view.findViewById(R.id.imgV_withvip).setBackgroundResource(R.drawable.with_vip);
            view.findViewById(R.id.imgV_withvip).setClickable(true);
        }

        if (!shops.get(position).getIsCard()) {
            view.findViewById(R.id.imgV_withcard).setBackgroundResource(R.drawable.without_card);
            view.findViewById(R.id.imgV_withcard).setClickable(false);
        } else {
            view.findViewById(R.id.imgV_withcard).setBackgroundResource(R.drawable.with_card);
            view.findViewById(R.id.imgV_withcard).setClickable(true);
        }
		
        if (!shops.get(position).getIsExchange()) {
			view.findViewById(R.id.imgV_withexch).setBackgroundResource(
					R.drawable.without_exch);
			view.findViewById(R.id.imgV_withexch).setClickable(false);
		} else {
			view.findViewById(R.id.imgV_withexch).setBackgroundResource(
					R.drawable.with_exch);
			view.findViewById(R.id.imgV_withexch).setClickable(true);
		}

        // onclick
        view.findViewById(R.id.tv_detail).setOnClickListener(new NearShopDetailClickListener(this, position));
		return view;
	}

}
