/*
 * Request body for one counter's cart products: a counter code and its product list, both marked
 * @Expose and reached through getters and setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShopCarShopProReqBean {

  public String getTemnCode() {
    return temnCode;
  }

  public void setTemnCode(String temnCode) {
    this.temnCode = temnCode;
  }

  public List<ShopCarProReqBean> getSppProds() {
    return sppProds;
  }

  public void setSppProds(List<ShopCarProReqBean> sppProds) {
    this.sppProds = sppProds;
  }

  @Expose
  private String temnCode;
  
  @Expose
  private List<ShopCarProReqBean> sppProds;

}
