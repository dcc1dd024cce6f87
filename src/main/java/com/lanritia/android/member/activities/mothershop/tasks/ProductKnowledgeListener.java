/*
 * Loads recommended product knowledge for the shop home screen. get() logs a start line, requests
 * page "1" with page size "2" from ShopApi2.getProdKnowRecommendList, then stores and logs the
 * reply. update() passes that reply to onProductKnowledge when the weakly held activity is a
 * MotherShopHomeActivityNew. Unlike the sibling tasks, it gets ShopApi2 with the activity rather
 * than the application. Both steps return early once the activity is gone or finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ProductKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.mothershop.AppendPageInfosReq;
import com.lanritia.android.member.util.LogUtil;

import java.lang.ref.WeakReference;

public class ProductKnowledgeListener extends AbTaskListener {
  final String tag = "GetProKnowListener";

  WeakReference<Activity> activityRef;
  ProductKnowledgeRes result;

  public ProductKnowledgeListener(Activity activity) {
    super();
    activityRef = new WeakReference<Activity>(activity);

  }

  Activity getActivity() {
    if (null == activityRef) {
      return null;
    }
    return activityRef.get();
  }

  boolean isActive() {
    Activity act = getActivity();
    return !(act == null || act.isFinishing());
  }

  @Override
  public void get() {
    // Logged before the activity check, so it appears even when no request is sent.
    LogUtil.error(tag, "get product kownledge start !!!");
    if (!isActive()) {
      return;
    }

    AppendPageInfosReq req = new AppendPageInfosReq();
    req.setPageNum("1");
    req.setPageSize("2");
    result = (ProductKnowledgeRes) ShopApi2.getInstance(getActivity())
        .getProdKnowRecommendList(req);
    // A null reply logs the word null instead of throwing on toString().
    LogUtil.error(tag,
        "get product kownledge end res:" + (result != null ? result.toString() : "null"));
  }

  @Override
  public void update() {
    if (!isActive()) {
      return;
    }
    Activity activity = getActivity();
    if (activity != null && activity instanceof MotherShopHomeActivityNew) {
      MotherShopHomeActivityNew act = (MotherShopHomeActivityNew) activity;
      act.onProductKnowledge(result);
    }
  }
}
