/*
 * Reports the user's growth value and uid as strings, plus the configured level beans.
 * getMaxLevelValue scans those beans for the highest level value.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * ClassDescription : 获得成长值等级配置信息response
 */
public class GrowthConfigRes extends BaseRes {
	
	private static final long serialVersionUID = 328866624781891367L;
	//成长值
    @Expose
    private String growthValue;
    //uid
    @Expose
    private String uid;
    //级别信息
    @Expose
    private List<LevelBean> levelBeanList;


    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<LevelBean> getLevelBeanList() {
        return levelBeanList;
    }

    public void setLevelBeanList(List<LevelBean> levelBeanList) {
        this.levelBeanList = levelBeanList;
    }
    
    /**
     * 获取最大等级的等级值
     * @return 最大等级的等级值
     */
    public int getMaxLevelValue(){
    	// With no list or an empty list, the method returns this fallback of 10000000. Otherwise
    	// it resets to 0 and keeps the largest getLevelValueInt, so levels 1, 5 and 3 give 5, and
    	// a list whose values are all 0 or below gives 0.
    	int intMaxValue = 10000000;
    	if(levelBeanList != null && !levelBeanList.isEmpty()){
    		intMaxValue = 0;
    		for(LevelBean b : levelBeanList){
    			if(intMaxValue < b.getLevelValueInt()){
    				intMaxValue = b.getLevelValueInt();
    			}
    		}
    	}
    	return intMaxValue;
    }
}
