/*
 * Pairs a nearby store's basic information with its recommended products, like MemberTermnBean but
 * without a group-buy product.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.TemnProdResBean;

import java.util.List;

/**
 * 附近店铺的实体店信息
 */
public class NearbyTermnBean {
  @Expose
  private ShopBaseInfoBean termnInfo; // 店铺基本信息

  /**
   * Null until it is set or filled, so callers should allow for an absent list.
   */
  @Expose
  private List<TemnProdResBean> recommendPrdList; // 推荐商品

  public ShopBaseInfoBean getTermnInfo() {
    return termnInfo;
  }

  public void setTermnInfo(ShopBaseInfoBean termnInfo) {
    this.termnInfo = termnInfo;
  }

  public List<TemnProdResBean> getRecommendPrdList() {
    return recommendPrdList;
  }

  public void setRecommendPrdList(List<TemnProdResBean> recommendPrdList) {
    this.recommendPrdList = recommendPrdList;
  }
  
}
