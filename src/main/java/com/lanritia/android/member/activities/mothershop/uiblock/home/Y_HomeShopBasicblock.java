/*
 * Binds a ShopBaseInfoBean into a shop header view: shop name, flagship and level icons, an
 * optional distance label and a click that opens the shop's home page. An owner that wants the
 * distance must call setShowDistance(true) before update, because update reads the flag each time.
 * A null bean or a bean of another type hides the header. Each update installs a new click
 * listener that captures that bean and replaces the previous one.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.netbean.bean.ShopBaseInfoBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.util.O2OLogicUtil;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.statistic.StatisticsUtil;

import java.text.DecimalFormat;

public class Y_HomeShopBasicblock implements Y_UIBlock {

	private View container;
	private Context context;
	// 店铺名称
	private TextView shop_name;
	/**
	 * Level icon; it is visible only for flagship shops, and its image comes from the shop level.
	 */
	private ImageView iv_shopvip;
	private TextView tv_distance;
	/**
	 * False by default, so the distance label is never written unless an owner turns this on.
	 */
	private boolean showDistance = false;

    private ImageView iv_vipshop_icon;


    public boolean isShowDistance() {
		return showDistance;
	}

	public void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
	}

	public Y_HomeShopBasicblock(View view) {
		container = view;
		context = view.getContext();
		inUI();
	}

	private void inUI() {
			shop_name =  getView(R.id.tv_shop_name);
			iv_shopvip =  getView(R.id.iv_shopvip);
            iv_vipshop_icon = (ImageView) getView(R.id.iv_vipshop_icon);
			tv_distance =  getView(R.id.tv_distance);
	}

	@Override
	public <T> void update(T bean) {
		if (bean != null && bean instanceof ShopBaseInfoBean) {
			final ShopBaseInfoBean shopBaseInfoBean = (ShopBaseInfoBean) bean;
			container.setVisibility(View.VISIBLE);
			shop_name.setText(shopBaseInfoBean.getTermName());
            // Only a flagship code of "1" shows both icons. Any other value, or an empty one, hides
            // both icons.
            if(!TextUtils.isEmpty(shopBaseInfoBean.getFlagshipTermCode())&&shopBaseInfoBean.getFlagshipTermCode().equals("1")){
                iv_shopvip.setVisibility(View.VISIBLE);
                iv_vipshop_icon.setVisibility(View.VISIBLE);
            }else {
                iv_vipshop_icon.setVisibility(View.GONE);
                iv_shopvip.setVisibility(View.GONE);
            }
            // An empty level leaves the icon's previous image in place.
            if(!TextUtils.isEmpty(shopBaseInfoBean.getLevel())) {
                iv_shopvip.setImageResource(O2OLogicUtil.getShopLevelIcon(shopBaseInfoBean.getLevel()));
            }
            if(showDistance) {
                String distance;
                // The value is handled as meters: it is divided by 1000 for a km label and
                // otherwise labeled with m.
                double disFloat = Double.parseDouble(shopBaseInfoBean.getDistance());
                // Above 950 the label switches to kilometers with at most one decimal, so 1260
                // gives "1.3km" and 1000 gives "1km".
                if (disFloat > 950) {
                    DecimalFormat df = new DecimalFormat("#.#");//保留一位小数
                    distance = df.format((disFloat / 1000)) + "km";
                } else if ((disFloat <= 950) && (disFloat >= 100)) {
                    // From 100 to 950 m the value rounds up to a half hundred. A whole hundred
                    // stays, so 200 gives "200m". A remainder of 50 or less adds "50", so 230
                    // gives "250m". A larger remainder moves to the next hundred, so 270 gives "300m".
                    int finalDis = (int) disFloat / 100;
                    if (disFloat % 100 == 0) {
                        distance = finalDis + "00m";
                    } else if (((int) disFloat) % 100 <= 50) {
                        distance = finalDis + "50m";
                    } else {
                        distance = (finalDis + 1) + "00m";
                    }
                } else if (disFloat <= 50) {
                    distance = "50m";
                } else {
                    distance = "100m";
                }
                tv_distance.setText(distance);
            }
			container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the term code is copied into the Y_Shop passed to ShopHomeActivity
					// under the "Y_SHOP" extra, after a page-view event tagged with that code is
					// recorded.
					Y_Shop shop = new Y_Shop();
					shop.setCode(shopBaseInfoBean.getTermCode());
					StatisticsUtil.addPV(context, "010031", shop.getCode());
					Intent intent = new Intent(context,ShopHomeActivity.class);
					intent.putExtra("Y_SHOP", shop);
					context.startActivity(intent);
				}
			});
		}else
		{
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public View getContentView() {
		return container;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
        return (T) container.findViewById(id);
    }
}
