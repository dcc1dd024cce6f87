/*
 * Fetches the SPU list for the shop home screen. get() sends an empty BaseReq to
 * ShopApi2.getHulalaList and keeps the reply, and update() hands it to showSpuList when the weakly
 * held activity is a MotherShopHomeActivityNew. Each step returns early if the activity has been
 * collected or is finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SPUListBeanRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class SpuListListener extends AbTaskListener {
  final String tag = "HulalaListener";

  WeakReference<Activity> activityRef;

  SPUListBeanRes result = null;

  public SpuListListener(Activity activity) {
    super();
    activityRef = new WeakReference<Activity>(activity);

  }

  @Override
  public void get() {
    if (!isActive()) {
      return;
    }

    BaseReq req = new BaseReq();
    // The cast assumes getHulalaList returns an SPUListBeanRes; any other type would throw
    // ClassCastException.
    result = (SPUListBeanRes) ShopApi2.getInstance(BasicApplication.getInstance()).getHulalaList(req);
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
    // Only the shop home screen is updated; any other activity gets nothing.
    if (activity != null && activity instanceof MotherShopHomeActivityNew) {
      MotherShopHomeActivityNew act = (MotherShopHomeActivityNew) activity;
      act.showSpuList(result);
    }
  }
}
