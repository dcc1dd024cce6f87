package com.lanritia.android.member.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.activities.babyshop.ShopMapActivity;

/**
 * Opens the shop map on one place. The map takes its points as microdegrees (degrees * 1E6)
 * under ShopMapActivity.POINTS_KEY and the place names under NAME_KEY.
 */
public class NavigationUtil {

    /** One place to go to: a name, an address line and its coordinates in degrees (as text). */
    public static class NavigationItem {
        public final String name;
        public final String address;
        public final String latitude;
        public final String longitude;

        public NavigationItem(String name, String address, String latitude, String longitude) {
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Returns false (and opens nothing) when the item has no readable coordinates. */
    public static boolean navigateTo(Context context, NavigationItem item) {
        if (context == null || item == null || TextUtils.isEmpty(item.latitude) || TextUtils.isEmpty(item.longitude)) {
            return false;
        }
        int[] points = new int[2];
        try {
            points[0] = (int) (Double.parseDouble(item.latitude) * 1E6);
            points[1] = (int) (Double.parseDouble(item.longitude) * 1E6);
        } catch (NumberFormatException e) {
            return false;
        }
        String title = TextUtils.isEmpty(item.name) ? item.address : item.name;
        Intent intent = new Intent(context, ShopMapActivity.class);
        intent.putExtra(ShopMapActivity.POINTS_KEY, points);
        intent.putExtra(ShopMapActivity.NAME_KEY, new String[] {title});
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
