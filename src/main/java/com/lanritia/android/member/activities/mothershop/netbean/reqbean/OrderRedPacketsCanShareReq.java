/*
 * Request for a share list built from three strings, orderCode, pageSource and sysSource, each set
 * on its own and sent as given.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 
 * @Description:用户有多个可分享的红包：分享列表
 */
public class OrderRedPacketsCanShareReq extends BaseReq
{
    private String orderCode;

    /**
     * Kept as a String, so the page codes travel as text and nothing here checks their range.
     */
    private String pageSource;//1:订单支付成功后跳转页面  2:订单详情页  

    private String sysSource;


    public String getOrderCode()
    {
        return orderCode;
    }

    public void setOrderCode(String orderCode)
    {
        this.orderCode = orderCode;
    }

    public String getPageSource()
    {
        return pageSource;
    }

    public void setPageSource(String pageSource)
    {
        this.pageSource = pageSource;
    }

    public String getSysSource()
    {
        return sysSource;
    }

    public void setSysSource(String sysSource)
    {
        this.sysSource = sysSource;
    }

}
