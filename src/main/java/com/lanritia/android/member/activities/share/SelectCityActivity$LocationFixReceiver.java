package com.lanritia.android.member.activities.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamashop.bean.Y_Location;

public class SelectCityActivity$LocationFixReceiver extends BroadcastReceiver {
    final SelectCityActivity activity;

    public SelectCityActivity$LocationFixReceiver(SelectCityActivity selectcityactivity)
    {
        activity = selectcityactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the activity is finishing are ignored, so no dialog opens
        // on a closing screen.
        if (activity.isFinishing())
            return;
        // Only a fix carrying a Y_Location extra shows the dialog with its city name.
        if (intent.getAction().equals("LOCATION_FIX_SUCCESS") && 
                intent.getParcelableExtra("Y_Location") != null) {
            String txt = "当前定位城市:" +  
                ((Y_Location)(intent.getParcelableExtra("Y_Location"))).getCityName();
            activity.showLocationDialog(txt);
        }
    }
}
