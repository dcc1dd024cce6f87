/*
 * Extends the base request with only a city code, marked @Expose, for the discovery list.
 */
package com.lanritia.android.member.domain.discovery;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class DiscoveryListReq extends BaseReq {
  
  	//城市编码 发现列表请求，传城市编码
    @Expose
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
