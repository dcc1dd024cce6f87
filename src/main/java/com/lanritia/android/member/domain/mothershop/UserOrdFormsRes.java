/*
 * Carries one batch of the user's orders from the server together with an integer row count. It
 * extends BaseRes, declares Serializable itself, and marks both fields with @Expose.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户订单列表
 */
public class UserOrdFormsRes extends BaseRes implements Serializable {

    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list rather than null; the
     * setter replaces the list itself and can store null.
     */
    @Expose
    private List<UserOrdFormResBean> userOrdFormResBeanList = new ArrayList<UserOrdFormResBean>();

    /**
     * Nothing here ties it to the list's size; it defaults to 0 if never set.
     */
    @Expose
    private int allRowsNo;

    public List<UserOrdFormResBean> getUserOrdFormResBeanList() {
        return userOrdFormResBeanList;
    }

    public void setUserOrdFormResBeanList(
            List<UserOrdFormResBean> userOrdFormResBeanList) {
        this.userOrdFormResBeanList = userOrdFormResBeanList;
    }

    public int getAllRowsNo() {
        return allRowsNo;
    }

    public void setAllRowsNo(int allRowsNo) {
        this.allRowsNo = allRowsNo;
    }

}
