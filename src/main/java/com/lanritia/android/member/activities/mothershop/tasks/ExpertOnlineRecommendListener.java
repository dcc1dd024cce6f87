/*
 * Fetches the expert-online recommendation for a screen. get() sends an ExpertOnlineReq with a
 * fixed state filter through ShopApi2 and keeps the reply, and update() later passes that stored
 * reply to the callback. Both steps check the weakly held activity first and return without doing
 * anything if it has been collected or is finishing, so a reply is never delivered to a closed
 * screen.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineRecommendRes;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class ExpertOnlineRecommendListener extends AbTaskListener {

  final String tag = "GetExpertOnlineRecommendListener";

  WeakReference<Activity> activityRef;

  com.lanritia.android.member.interf.LabelResultCallback callback;
  ExpertOnlineRecommendRes result;

  public ExpertOnlineRecommendListener(Activity activity,
      com.lanritia.android.member.interf.LabelResultCallback callback) {
    super();
    activityRef = new WeakReference<Activity>(activity);
    this.callback = callback;

  }

  @Override
  public void get() {
    if (!isActive()) {
      return;
    }

    ExpertOnlineReq req = new ExpertOnlineReq();
    req.setState("2,3");

    // The cast assumes ShopApi2 returns this response type for this call; any other type would
    // throw ClassCastException inside get().
    result = (ExpertOnlineRecommendRes) ShopApi2
        .getInstance(BasicApplication.getInstance())
        .getExpertOnlineRecommend(req);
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

    if (null != callback) {
      callback.onResult(result);
    }
  }

}
