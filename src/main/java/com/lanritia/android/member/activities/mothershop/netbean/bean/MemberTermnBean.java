/*
 * Holds a store's data for member pages: its basic information, the product now on group buy and a
 * list of recommended products, read and written through plain getters and setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.TemnProdResBean;

import java.util.List;

/**
 * Each field is a nested bean or list and stays null until it is set or filled from JSON.
 */
public class MemberTermnBean {
  @Expose
  private ShopBaseInfoBean termnInfo; // 店铺基本信息

  @Expose
  private PithyGroupBuyProductResBean groupBuyPrd; // 正在团购商品

  @Expose
  private List<TemnProdResBean> recommendPrdList; // 推荐商品

  public ShopBaseInfoBean getTermnInfo() {
    return termnInfo;
  }

  public void setTermnInfo(ShopBaseInfoBean termnInfo) {
    this.termnInfo = termnInfo;
  }

  public PithyGroupBuyProductResBean getGroupBuyPrd() {
    return groupBuyPrd;
  }

  public void setGroupBuyPrd(PithyGroupBuyProductResBean groupBuyPrd) {
    this.groupBuyPrd = groupBuyPrd;
  }

  public List<TemnProdResBean> getRecommendPrdList() {
    return recommendPrdList;
  }

  public void setRecommendPrdList(List<TemnProdResBean> recommendPrdList) {
    this.recommendPrdList = recommendPrdList;
  }
  
}
