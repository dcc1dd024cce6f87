/*
 * Response holding one integer count, which Gson fills from the exposed count field.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class UserCouponNumRes extends BaseRes {

    @Expose
    private int count;

    public int getCount() {
        return count;
    }

}
