/*
 * Response bean for the vaccine detail catalog, read through Gson: an exposed list of
 * VaccineDetail entries and a version string on top of BaseRes. The two static helpers work as a
 * pair: buildVaccineDetailMap groups a detail list by stage, and getVaccineStageList turns that
 * map back into the ordered list of stage keys. Both return null for missing input. VaccineDetail
 * mixes exposed server fields with a few unexposed fields that the app sets itself.
 */
package com.lanritia.android.member.activities.vaccine.bean.res;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VaccineDetailsRes extends BaseRes {
	
	
	@Expose
	private List<VaccineDetail> vaccineDetails;
	
	@Expose
	private String version;
	

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<VaccineDetail> getVaccineDetails() {
		return vaccineDetails;
	}

	public void setVaccineDetails(List<VaccineDetail> vaccineDetails) {
		this.vaccineDetails = vaccineDetails;
	}
	
	
	/**
	 * Groups details by stage in a LinkedHashMap, so stages keep the order in which they first
	 * appear and each stage's list keeps input order; for stages A, B, A the result is {A: [first,
	 * third], B: [second]}. A null or empty list yields null rather than an empty map, so callers
	 * must check. A null stage is a legal key and collects all entries without a stage.
	 */
	public static LinkedHashMap<String, List<VaccineDetail>> buildVaccineDetailMap(
			List<VaccineDetail> vaccineDetailList) {
		LinkedHashMap<String, List<VaccineDetail>> map = new LinkedHashMap<String, List<VaccineDetail>>();
        if (vaccineDetailList == null || vaccineDetailList.isEmpty()) {
            map = null;
        } else {
            for (VaccineDetail vaccineDetail : vaccineDetailList) {
                List<VaccineDetail> vaccineDetails = map.get(vaccineDetail.getStage());
                if (vaccineDetails == null) {
                	vaccineDetails = new ArrayList<VaccineDetail>();
                	vaccineDetails.add(vaccineDetail);
                    map.put(vaccineDetail.getStage(), vaccineDetails);
                } else {
                    vaccineDetails.add(vaccineDetail);
                }
            }
        }
        return map;
    }
	
	/**
	 * Returns the map's keys in its iteration order, which for a map from buildVaccineDetailMap is
	 * first-seen stage order; a null map gives null and an empty map an empty list.
	 */
	public static List<String> getVaccineStageList(LinkedHashMap<String,List<VaccineDetail>> vaccineMap) {
		List<String> vaccineStageList = null;
		if(vaccineMap == null) {
			vaccineStageList = null;
		} else {
			vaccineStageList = new ArrayList<String>();
			for (Map.Entry<String, List<VaccineDetail>> entry: vaccineMap.entrySet()) {
				vaccineStageList.add(entry.getKey());
			}
		}
		return vaccineStageList; 
    }

	

	/**
	 * Serializable catalog entry for one vaccine; VaccineUtil matches it to records by
	 * vaccineDetailsId, passes stage to DateUtils.calculateBirthDate, and compares must with "必打"
	 * when deciding on a repeat reminder.
	 */
	public static class VaccineDetail implements Serializable {
		
		public static final String TAG = "VaccineDetail";
		
		// 疫苗详情ID
		@Expose
		private String vaccineDetailsId;
		// 分期
		@Expose
		private String stage;
		// 名称
		@Expose
		private String name;

		// 意义
		@Expose
		private String effect;

		// 是否必打
		@Expose
		private String must;

		// 优点
		@Expose
		private String intro;

		// 可预防疾病
		@Expose
		private String preventDisease;

		// 疫苗接种禁忌
		@Expose
		private String vaccination;

		// 注意事项
		@Expose
		private String attention;

		// 护理 接种后反应
		@Expose
		private String nurse;

		// 提醒时间
		@Expose
		private String remind;

		
		public String getVaccineDetailsId() {
			return vaccineDetailsId;
		}

		public void setVaccineDetailsId(String vaccineDetailsId) {
			this.vaccineDetailsId = vaccineDetailsId;
		}

		public String getStage() {
			return stage;
		}

		public void setStage(String stage) {
			this.stage = stage;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getEffect() {
			return effect;
		}

		public void setEffect(String effect) {
			this.effect = effect;
		}

		public String getMust() {
			return must;
		}

		public void setMust(String must) {
			this.must = must;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getPreventDisease() {
			return preventDisease;
		}

		public void setPreventDisease(String preventDisease) {
			this.preventDisease = preventDisease;
		}

		public String getVaccination() {
			return vaccination;
		}

		public void setVaccination(String vaccination) {
			this.vaccination = vaccination;
		}

		public String getAttention() {
			return attention;
		}

		public void setAttention(String attention) {
			this.attention = attention;
		}

		public String getNurse() {
			return nurse;
		}

		public void setNurse(String nurse) {
			this.nurse = nurse;
		}

		public String getRemind() {
			return remind;
		}

		public void setRemind(String remind) {
			this.remind = remind;
		}
		
		
		private int intervalDate;
		
		private boolean isDone;
		
		private String remindTime;
		
		private String inoculateTime;
		

		public int getIntervalDate() {
			return intervalDate;
		}

		public void setIntervalDate(int intervalDate) {
			this.intervalDate = intervalDate;
		}
		
		public boolean isDone() {
			return isDone;
		}

		public void setDone(boolean isDone) {
			this.isDone = isDone;
		}
		
		public String getInoculateTime() {
			return inoculateTime;
		}

		public void setInoculateTime(String inoculateTime) {
			this.inoculateTime = inoculateTime;
		}

		public String getRemindTime() {
			return remindTime;
		}

		public void setRemindTime(String remindTime) {
			this.remindTime = remindTime;
		}
		
	}

}
