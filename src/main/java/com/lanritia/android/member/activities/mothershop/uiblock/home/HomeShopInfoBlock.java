/*
 * Shows a shop's header from a ShopBaseInfoBean: name, flagship badges, level badge and, when
 * enabled, a rounded distance. A tap opens the shop detail by term code. showDistance is read only
 * during binding, so it must be set before bindData, as HomeShopVisitorBlock does.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.ShopBaseInfoBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;
import com.lanritia.android.member.util.ActivityActionEnforcer;

import java.text.DecimalFormat;

public class HomeShopInfoBlock implements UiBlockContent {

    private View view;
    private TextView nameView;
    private ImageView vipIconView;
    private ImageView levelView;
    Context context;
    /**
     * false by default, so the distance view is left untouched unless a caller turns it on.
     */
    private boolean showDistance;
    private TextView distanceView;

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public HomeShopInfoBlock(View view) {

        this.view = view;
        this.context = view.getContext();

        bindViews();
    }

    private void bindViews() {
        nameView = findView(R.id.tv_shop_name);
        levelView = findView(R.id.iv_shopvip);
        vipIconView = findView(R.id.iv_vipshop_icon);
        distanceView = findView(R.id.tv_distance);
    }

    @Override
    public <T> void bindData(T data) {

        if(data!= null && data instanceof  ShopBaseInfoBean){
            final ShopBaseInfoBean shopBaseInfo = (ShopBaseInfoBean) data;
            view.setVisibility(View.VISIBLE);

            nameView.setText(shopBaseInfo.getTermName());
            //是否是专柜
            if(!TextUtils.isEmpty(shopBaseInfo.getFlagshipTermCode()) &&
                    shopBaseInfo.getFlagshipTermCode().equals("1")){
                // A flagship code of "1" shows both the level badge and the VIP icon. Any other
                // value hides both, so the level image set below is only seen on flagships.
                levelView.setVisibility(View.VISIBLE);
                vipIconView.setVisibility(View.VISIBLE);
            }else {
                vipIconView.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
            }
            //是否有等级
            if(!TextUtils.isEmpty(shopBaseInfo.getLevel())){
                // The badge image is set only for a non-empty level; an empty level keeps whatever
                // image the view already had.
                levelView.setImageResource(MotherShopUtil.getVipBadgeRes(shopBaseInfo.getLevel()));
            }

            if(showDistance){

                // The distance string is parsed as a number of meters, and a null or non-numeric
                // value throws here.
                double distance = Double.parseDouble(shopBaseInfo.getDistance());
                String distanceStr = null;
                // Rounding rules. Above 950 the value shows in km with one decimal, e.g. 1234
                // gives "1.2km". From 100 to 950, an exact hundred stays, up to 50 past the hundred
                // gives "x50m", otherwise the next hundred: 300 gives "300m", 320 gives "350m" and
                // 380 gives "400m". At 50 or less it shows "50m", and between 50 and 100 it shows
                // "100m".
                if(distance > 950){

                    DecimalFormat df=new DecimalFormat("#.#");
                    // "#.#" drops a trailing zero, so 1000 gives "1km", not "1.0km".
                    distanceStr = df.format(distance / 1000) + "km";
                }else if(distance <= 950 && distance >= 100){

                    int hundred = (int)distance / 100;
                    // The exact check uses the double, but the next check uses the integer part.
                    // So 300.5 is not exact, its integer remainder 0 is at most 50, and it shows
                    // "350m".
                    if(distance % 100 == 0){
                        distanceStr = hundred + "00m";
                    }else if((int)distance % 100 <= 50){
                        distanceStr = hundred + "50m";
                    }else{
                        distanceStr = (hundred + 1) + "00m";
                    }

                }else if(distance <= 50){
                    distanceStr = "50m";
                }else{
                    distanceStr  = "100m";
                }

                distanceView.setText(distanceStr);
            }

            // The listener captures this bind's bean, so it opens the shop bound last.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityActionEnforcer.gotoMotherShopDetailTermn(context, shopBaseInfo.getTermCode());
                }
            });
        }else{
            // Hides the view. A successful bind sets it visible again.
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public View getView() {
        return view;
    }

    private <T extends View> T findView(int id) {
        return (T)view.findViewById(id);
    }


}
