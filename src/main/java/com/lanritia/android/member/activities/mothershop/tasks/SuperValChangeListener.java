/*
 * Loads the SuperValChange list for the shop home screen. get() builds a request carrying this
 * device's id and a displayable value of 0, sends it through ShopApi2.findOpSkuByZoneId and keeps
 * the reply. update() passes that reply to showSuperValue when the weakly held activity is a
 * MotherShopHomeActivityNew. Both steps return early if the activity is gone or finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.SuperValChangeListReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SuperValChangeListRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class SuperValChangeListener extends AbTaskListener {

  SuperValChangeListRes result = null;

  WeakReference<Activity> activityRef;

  public SuperValChangeListener(Activity activity) {
    super();
    activityRef = new WeakReference<Activity>(activity);

  }

  @Override
  public void get() {
    if (!isActive()) {
      return;
    }

    SuperValChangeListReq req = new SuperValChangeListReq();
    // The device id comes from the application-wide DeviceInfo, not from the activity, so it does
    // not depend on the weak reference.
    req.setDevid(DeviceInfo.getInstance(BasicApplication.getInstance()).getDevid());
    req.setDisplayable(0);
    result = (SuperValChangeListRes) ShopApi2
        .getInstance(BasicApplication.getInstance())
        .findOpSkuByZoneId(req);
  }

  boolean isActive() {
    Activity act = getActivity();
    return !(act == null || act.isFinishing());
  }

  Activity getActivity() {
    if (null == activityRef) {
      return null;
    }
    return activityRef.get();
  }

  @Override
  public void update() {
    if (!isActive()) {
      return;
    }

    Activity activity = getActivity();
    // Any other activity type receives nothing.
    if (activity != null && activity instanceof MotherShopHomeActivityNew) {
      MotherShopHomeActivityNew act = (MotherShopHomeActivityNew) activity;
      act.showSuperValue(result);
    }
  }
}
