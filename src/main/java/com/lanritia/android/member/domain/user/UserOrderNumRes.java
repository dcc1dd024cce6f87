/*
 * Response with four order-count strings filled by Gson. Each getter turns a count of "0" into an
 * empty string and returns any other value unchanged, null included.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class UserOrderNumRes extends BaseRes {

    @Expose
    private String toPayCount;
    @Expose
    private String toDeliverCount;
    @Expose
    private String toReceivedCount;
    @Expose
    private String toCommentCount;

    public String getToPayCount() {
        // Only the exact text "0" is blanked, so "00" or " 0" pass through. Calling equals on the
        // literal keeps a null field from throwing.
        if ("0".equals(toPayCount)) {
            return "";
        }
        return toPayCount;
    }

    public String getToDeliverCount() {
        if ("0".equals(toDeliverCount)) {
            return "";
        }
        return toDeliverCount;
    }

    public String getToReceivedCount() {
        if ("0".equals(toReceivedCount)) {
            return "";
        }
        return toReceivedCount;
    }

    public String getToCommentCount() {
        if ("0".equals(toCommentCount)) {
            return "";
        }
        return toCommentCount;
    }

}
