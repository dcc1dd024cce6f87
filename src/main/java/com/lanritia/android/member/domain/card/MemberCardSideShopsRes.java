/*
 * Response listing nearby shop beans plus a total row count, which is kept here as a String.
 */
package com.lanritia.android.member.domain.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.SideShopECardBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class MemberCardSideShopsRes extends BaseRes {
    @Expose
    private String allRowsNo;
    @Expose
    private List<SideShopECardBean> sideShopECardBeanList;

    public String getAllRowsNo() {
        return allRowsNo;
    }

    public void setAllRowsNo(String allRowsNo) {
        this.allRowsNo = allRowsNo;
    }

    /**
     * The accessors are named getList and setList but work on sideShopECardBeanList, which has no
     * initializer and so stays null unless set.
     */
    public List<SideShopECardBean> getList() {
        return sideShopECardBeanList;
    }

    public void setList(List<SideShopECardBean> geoItems) {
        this.sideShopECardBeanList = geoItems;
    }
}
