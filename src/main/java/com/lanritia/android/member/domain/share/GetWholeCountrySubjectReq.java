/*
 * Holds paging parameters for a nationwide query, starting at page "1" with "20" rows, plus a time
 * window, a hotShare value and a city code. maxTimeStr, minTimeStr, hotShare and cityCode have no
 * initializer, so each is null until its setter runs.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetWholeCountrySubjectReq extends BaseReq {

    /**
     * <code>String</code>型的参数名叫<code>pageNo</code>
     * 默认是从第一页开始查询
     */
    private String pageNo = "1";

    /**
     * 每页条数
     */
    private String pageSize = "20";

    /**
     * 最大时间
     */
    private String maxTimeStr;
    
    /**
     * 最小时间
     */
    private String minTimeStr;
    
    /**
     * Kept as text with no default, and nothing here limits what value it takes.
     */
    private String hotShare;
    
    private String cityCode;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getMaxTimeStr() {
        return maxTimeStr;
    }

    public void setMaxTimeStr(String maxTimeStr) {
        this.maxTimeStr = maxTimeStr;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

	public String getMinTimeStr() {
		return minTimeStr;
	}

	public void setMinTimeStr(String minTimeStr) {
		this.minTimeStr = minTimeStr;
	}

	public String getHotShare() {
		return hotShare;
	}

	public void setHotShare(String hotShare) {
		this.hotShare = hotShare;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	
}
