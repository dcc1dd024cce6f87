/*
 * Fills a shop's common-information panel from a Y_Shop: goods count, city, address, a rounded
 * distance, phone and delivery range. The address and distance views share one listener that
 * starts navigation to the shop's coordinates. The phone view opens a confirmation dialog that
 * leads to the dialer. bindData stores the shop in a field that these listeners read when tapped,
 * and setDeliveryTip writes a separate tip text at any time, independent of binding.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.NavigationUtil;

import java.text.DecimalFormat;

public class ShopCommInfoBlock implements UiBlockContent {

    private static final String TAG = "Y_ShopCommInfoBlock";

    private final View view;

    final Context context;

    /**
     * Set on each successful bind. Every listener reads it at tap time instead of capturing it
     * once.
     */
    Y_Shop shop;

    private TextView deliveryTipView;

    public ShopCommInfoBlock(View view) {
        this.view = view;
        context = view.getContext();
        // Looked up once here, unlike the other child views, which bindData looks up again on
        // every call.
        deliveryTipView = (TextView) view.findViewById(R.id.tv_delivery_distance_tip);
    }

    public void setDeliveryTip(String deliveryTip) {
        // A layout without the tip view leaves the field null, and the call is then ignored.
        if (deliveryTipView != null) {
            deliveryTipView.setText(deliveryTip);
        }
    }

    @Override
    public <T> void bindData(T data) {
        // Data that is null or not a Y_Shop leaves the view and its texts exactly as they were;
        // the view is not hidden.
        if (data != null && data instanceof Y_Shop) {
            view.setVisibility(View.VISIBLE);
            shop = (Y_Shop) data;
            TextView goodsCountView = (TextView) view.findViewById(R.id.tv_shop_goods_count);
            TextView cityView = (TextView) view.findViewById(R.id.tv_city);
            TextView addrView = (TextView) view.findViewById(R.id.tv_shop_addr);
            TextView deliveryDistanceView = (TextView) view.findViewById(R.id.tv_delivery_distance);
            // The listener reads the shop field at tap time, so it always follows the most
            // recently bound shop. The distance view below shares it.
            View.OnClickListener navigateListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A shop without an address makes the tap do nothing.
                    if (shop.getAddress() == null) {
                        return;
                    }
                    NavigationUtil.navigateTo(context,
                            new NavigationUtil.NavigationItem(shop.getName(), shop.getAddress().getDetailed(),
                                    shop.getAddress().getLatitude(), shop.getAddress().getLongitude()));
                }
            };
            addrView.setOnClickListener(navigateListener);
            TextView distanceView = (TextView) view.findViewById(R.id.tv_distance);
            TextView tellView = (TextView) view.findViewById(R.id.tv_tell);
            String goodsCount = shop.getDeliveryCount();
            // An empty count shows a bare "0" with no unit. Any other value gets the unit suffix,
            // so "12" shows as "12件".
            goodsCountView.setText(TextUtils.isEmpty(goodsCount) ? "0" : goodsCount + "件");
            if (shop.getAddress() != null) {
                cityView.setText(shop.getAddress().getCityName());
                addrView.setText(shop.getAddress().getDetailed());

                // A missing distance counts as 0 and ends up as "50m". A non-numeric string makes
                // parseDouble throw NumberFormatException out of bindData.
                String distanceStr = shop.getAddress().getDistance() == null ? "0" : shop.getAddress().getDistance();
                double distance = Double.parseDouble(distanceStr);

                // 超过950米按公里显示，100~950米向上取到50米，其余显示50m或100m
                if (distance > 950) {
                    // "#.#" keeps at most one decimal and drops a trailing zero, so 1234 gives
                    // "1.2km" and 2000 gives "2km".
                    DecimalFormat df = new DecimalFormat("#.#");
                    distanceStr = df.format(distance / 1000) + "km";
                } else if (distance <= 950 && distance >= 100) {
                    // The cast happens before %, so d is the hundreds digit and i the whole-metre
                    // remainder. For example, 320 gives d 3 and i 20, so "350m"; 380 gives "400m";
                    // 950 gives "950m".
                    int d = (int) distance / 100;
                    int i = (int) distance % 100;
                    // This test uses the double value. So 300 gives "300m", but 300.4 has a
                    // nonzero remainder, reaches the next branch with i 0, and shows "350m".
                    if (distance % 100 == 0) {
                        distanceStr = d + "00m";
                    } else if (i <= 50) {
                        distanceStr = d + "50m";
                    } else {
                        distanceStr = (d + 1) + "00m";
                    }
                } else if (distance <= 50) {
                    distanceStr = "50m";
                } else {
                    distanceStr = "100m";
                }
                distanceView.setText(distanceStr);
            }
            // Attached even when the address is null; the listener's own null check then ends such
            // taps without navigating.
            distanceView.setOnClickListener(navigateListener);

            // With an empty phone, the view keeps whatever text and listener an earlier bind gave
            // it.
            if (!TextUtils.isEmpty(shop.getPhone())) {
                tellView.setText(shop.getPhone());
                tellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Builder builder = new Builder(context);
                        builder.setTitle("商户电话");
                        builder.setMessage(shop.getPhone());
                        builder.setCancelable(true);
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        // The dial button reads the phone from the field again. If the block is
                        // rebound between opening the dialog and tapping, the newer shop's number
                        // is used.
                        builder.setPositiveButton("拨号", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                String telPhone = shop.getPhone();
                                telPhone = "tel:" + telPhone;
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call. NEW_TASK lets the start succeed even
                                // when the context is not an Activity.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telPhone));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        AlertDialog sd = builder.create();
                        sd.show();
                    }
                });

            }
            deliveryDistanceView.setText(shop.getDeliveryDistance() + "km");
        }
    }

    @Override
    public View getView() {
        return view;
    }

}
