/*
 * Response with a content text and the points earned as a string, both exposed to Gson on top of
 * BaseRes.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class BookMarksCodeRes extends BaseRes {

    @Expose
    private String content;

    /**
     * 获取积分数量
     */
    @Expose
    private String gotPoint;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returned as text, so callers must parse it before doing arithmetic.
     */
    public String getGotPoint() {
        return gotPoint;
    }

    public void setGotPoint(String gotPoint) {
        this.gotPoint = gotPoint;
    }

}
