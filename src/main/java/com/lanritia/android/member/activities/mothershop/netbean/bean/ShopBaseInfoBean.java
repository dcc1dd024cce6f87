/*
 * Plain holder for a store's basic details: codes, name, star level, shared card id, card-applied
 * flag and distance, all kept as strings with getters and setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;

/**
 * 店铺基本信息
 */
public class ShopBaseInfoBean {
  @Expose
  private String termCode; // 所属实体店的code

  @Expose
  private String termName; // 所属实体店的名称

  @Expose
  private String flagshipTermCode; // 所属旗舰的code

  /**
   * Kept as a string, so callers parse it before any numeric use.
   */
  @Expose
  private String level; // 所属实体店的星级

  @Expose
  private String ecardId;// 分享卡号

  /**
   * A string rather than a boolean, so its values are whatever the source data carries.
   */
  @Expose
  private String appliedCard; // 是否领过卡

  /**
   * Also a string, so any unit or formatting comes from the source data.
   */
  @Expose
  private String distance;// 当前实体店距离所选实体店的距离

  public String getTermCode() {
    return termCode;
  }

  public void setTermCode(String termCode) {
    this.termCode = termCode;
  }

  public String getTermName() {
    return termName;
  }

  public void setTermName(String termName) {
    this.termName = termName;
  }

  public String getFlagshipTermCode() {
    return flagshipTermCode;
  }

  public void setFlagshipTermCode(String flagshipTermCode) {
    this.flagshipTermCode = flagshipTermCode;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getEcardId() {
    return ecardId;
  }

  public void setEcardId(String ecardId) {
    this.ecardId = ecardId;
  }

  public String getAppliedCard() {
    return appliedCard;
  }

  public void setAppliedCard(String appliedCard) {
    this.appliedCard = appliedCard;
  }

  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

}
