/*
 * Holds the server's reply for one user order's detail: the order itself, the receiving address,
 * coupon text and link, the order status code, the store's name, address and phone, and the
 * customer-service chat fields. It extends BaseRes, so it carries whatever BaseRes defines
 * alongside these fields. Every instance field has Gson's @Expose, so a Gson instance that skips
 * unannotated fields still maps them. The status arrives as a plain string. The nested
 * OrdStatusIdValue enum lists the known codes, and callers match the string against getValue()
 * because no lookup method is provided.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 获取用户订单详细信息
 */
public class UserOrdFormDetailRes extends BaseRes {

    /**
     * Fixed version number for Java serialization, so previously serialized instances still read
     * back after compatible field changes, provided the type is serialized that way.
     */
    private static final long serialVersionUID = 8656451622229525904L;

    /**
     * Same bean type that UserOrdFormsRes holds in its list; here it carries the single order
     * being shown.
     */
    @Expose
    private UserOrdFormResBean userOrdFormResBean;

    @Expose
    private RecptAddrResBean recptAddrResBean;

    @Expose
    private String couponDesc;

    /**
     * Raw status code as a string, such as "6", whose constant haveSended has the label for
     * shipped; compare it with OrdStatusIdValue.getValue() to branch on it.
     */
    @Expose
    private String ordStatusId;

    @Expose
    private String couponDetailLink;

    /**
     * 服务端返回的门店的名字，地址，电话
     */
    @Expose
    private String temnName = "";


    /**
     * Defaults to an empty string like temnName, so the getter returns "" rather than null when
     * the value was never set.
     */
    @Expose
    private String temnAddr = "";


    /**
     * Same empty-string default as the other store fields.
     */
    @Expose
    private String temnPhone = "";

    //客服对接字段
    @Expose
    private String chatAccoutId;
    /**
     * Groups with chatAccoutId as the customer-service contact data; unlike the store fields,
     * these three start as null.
     */
    @Expose
    private String nickName;
    @Expose
    private String headImg;


    /**
     * @return the temnName
     */
    public String getTemnName() {
        return temnName;
    }

    /**
     * @param temnName the temnName to set
     */
    public void setTemnName(String temnName) {
        this.temnName = temnName;
    }

    /**
     * @return the temnAddr
     */
    public String getTemnAddr() {
        return temnAddr;
    }

    /**
     * @param temnAddr the temnAddr to set
     */
    public void setTemnAddr(String temnAddr) {
        this.temnAddr = temnAddr;
    }

    /**
     * @return the temnPhone
     */
    public String getTemnPhone() {
        return temnPhone;
    }

    /**
     * @param temnPhone the temnPhone to set
     */
    public void setTemnPhone(String temnPhone) {
        this.temnPhone = temnPhone;
    }

    public UserOrdFormResBean getUserOrdFormResBean() {
        return userOrdFormResBean;
    }

    public void setUserOrdFormResBean(UserOrdFormResBean userOrdFormResBean) {
        this.userOrdFormResBean = userOrdFormResBean;
    }

    public RecptAddrResBean getRecptAddrResBean() {
        return recptAddrResBean;
    }

    public void setRecptAddrResBean(RecptAddrResBean recptAddrResBean) {
        this.recptAddrResBean = recptAddrResBean;
    }

    /**
     * 返回的订单描述
     */
    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    /**
     * 获取当前的订单状态
     */
    public String getOrdStatusId() {
        return ordStatusId;
    }

    public void setOrdStatusId(String ordStatusId) {
        this.ordStatusId = ordStatusId;
    }

    /**
     * 获取优惠券的使用规则链接
     */
    public String getCouponDetailLink() {
        return couponDetailLink;
    }

    public void setCouponDetailLink(String couponDetailLink) {
        this.couponDetailLink = couponDetailLink;
    }

    public String getChatAccoutId() {
        return chatAccoutId;
    }

    public void setChatAccoutId(String chatAccoutId) {
        this.chatAccoutId = chatAccoutId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * 订单状态
     *
     */
    public enum OrdStatusIdValue {
        /**
         * Each constant pairs a wire code with a Chinese label. The codes run 1 to 10, then 17,
         * 100 and 10000, so they are not positions, and ordinal() cannot stand in for them.
         */
        toAduit("1", "待审核"),
        aduitFail("2", "审核不通过"),
        toDispatch("3", "待派单"),
        toReceive("4", "待接单"),
        toSend("5", "待发货"),
        haveSended("6", "已发货"),
        haveFinished("7", "已完成"),
        havaCanceled("8", "已撤单"),
        doingCancel("9", "退单处理中"),
        doingGrab("10", "抢单中"),
        toEnsureReceive("17", "待确认收货"),
        //待积分的状态
        toRegpoint("10000", "待积分"),
        /**
         * Its label marks it as the reply for a pending payment rather than an ordinary order
         * stage.
         */
        weiXin("100","微信待支付状态的返回");

        /**
         * Both are set once in the constructor and never changed: value is the code matched
         * against ordStatusId, and detail is the readable label.
         */
        private String value;
        private String detail;

        private OrdStatusIdValue(String value, String detail) {
            this.value = value;
            this.detail = detail;
        }

        public String getValue() {
            return value;
        }

        public String getDetail() {
            return detail;
        }

    }

}
