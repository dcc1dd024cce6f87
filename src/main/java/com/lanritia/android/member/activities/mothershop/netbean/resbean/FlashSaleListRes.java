/*
 * Response with a flash-sale list and one msH5Url string.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class FlashSaleListRes extends BaseRes {
    /**
     * May be null when the response omits it, since no default list is assigned.
     */
    @Expose
    private List<FlashSaleInfoRes> flashSaleList;  //秒杀列表

    @Expose
    private String msH5Url;     //秒杀首页

    public List<FlashSaleInfoRes> getFlashSaleList() {
        return flashSaleList;
    }

    public void setFlashSaleList(List<FlashSaleInfoRes> flashSaleList) {
        this.flashSaleList = flashSaleList;
    }

    public String getMsH5Url() {
        return msH5Url;
    }

    public void setMsH5Url(String msH5Url) {
        this.msH5Url = msH5Url;
    }
}
