/*
 * Re-checks connectivity on each network-change broadcast and reports the outcome to the home
 * activity through notifyNetworkState. When wifi or mobile is connected, the app is visible and
 * isHalfHourPassed() returns true, the activity also reruns setupTasks(). If the per-type lookup
 * throws, a second attempt reads the active network for the same setup decision. Only the first
 * attempt sets the success flag, so notifyNetworkState(true) is reached only through it.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lanritia.android.member.util.LogUtil;

public class MotherShopHomeConnectionChangeReceiver extends BroadcastReceiver
{

	  public MotherShopHomeConnectionChangeReceiver(MotherShopHomeActivityNew homeActivity)
	  {
	    super();
	    this.activity = homeActivity;

	  }
  /**
   * The activity whose system service, visibility checks, tasks and network flag this receiver
   * uses; fixed at construction.
   */
  final MotherShopHomeActivityNew activity;

  public void onReceive(Context context, Intent intent)
  {
	  Log.e("info", "net 网络状态改变");
    
    boolean success = false;
    
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService("connectivity");
      //mobile 3G以及wifi
      android.net.NetworkInfo.State wifiState = null;
      android.net.NetworkInfo.State mobileState = null;
      // Either network type may have no info, so each one is null-checked.
      if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
        wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
      if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
        mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
      
      // A type with no NetworkInfo leaves its state null, which never equals CONNECTED, so one
      // connected type is enough.
      if(NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState)
      {
        // The visibility test guards only the inner half-hour check, so setup runs only when both
        // pass, while the log lines and the success flag below run whatever the two checks return.
        if(activity.isAppVisibleNow())
			if (activity.isHalfHourPassed()) {
				LogUtil.error(activity.tag, "isAppVisibleNow1");
				activity.setupTasks();
			}
        if(NetworkInfo.State.CONNECTED == wifiState)
        { 
          LogUtil.error("info", "net work WIFI connect");
        } else
        {
      	  LogUtil.error("info", "net work Mobile connect");
        }
        success = true;
      }
    }catch(Exception e)  {
      e.printStackTrace();
      // Fallback after any exception above; the inner catch keeps a second failure from escaping
      // onReceive.
      try {
			ConnectivityManager connectivityManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no default network, and the getState
			// call then throws into the inner catch.
			NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
			NetworkInfo.State state = netinfo.getState();
			if (NetworkInfo.State.CONNECTED == state && activity.isAppVisibleNow()) {
				if (activity.isHalfHourPassed()) {
					LogUtil.error(activity.tag, "isAppVisibleNow2");
					activity.setupTasks();
				}
      }
      }catch(Exception ex) {
			ex.printStackTrace();
      }
    }
   
    // success is true only when the first attempt reached its connected branch; every other path,
    // the fallback included, reports false.
    if(!success)
    {
    	
      LogUtil.debug("info", "net 您的网络连接已中断");
      activity.notifyNetworkState(false);
    } else
    {
      activity.notifyNetworkState(true);
    }
  }
}
