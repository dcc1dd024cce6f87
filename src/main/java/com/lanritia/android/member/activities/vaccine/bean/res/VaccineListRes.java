/*
 * Response bean for one kid's vaccination records, read through Gson, holding an exposed list of
 * Vaccine entries on top of BaseRes. Every value in Vaccine is a string, including the inoculated
 * state and the day offset. VaccineUtil interprets them: inoculated is compared with "0" and "1",
 * and dateOffset is parsed as an int. Each record points at its catalog entry through
 * vaccineDetailsId.
 */
package com.lanritia.android.member.activities.vaccine.bean.res;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.io.Serializable;
import java.util.List;

public class VaccineListRes extends BaseRes {

	
	@Expose
	private List<Vaccine> vaccines;

	public List<Vaccine> getVaccines() {
		return vaccines;
	}

	public void setVaccines(List<Vaccine> vaccines) {
		this.vaccines = vaccines;
	}
	
	
	public static class Vaccine implements Serializable {
		
		public static final String TAG = "Vaccine";
		
		// 疫苗ID
		@Expose
		private String vaccineId;
		// 宝宝ID
		@Expose
		private String kidId;
		// 疫苗详情ID
		@Expose
		private String vaccineDetailsId;
		// 接种时间
		@Expose
		private String inoculateTime;
		// 提醒时间
		@Expose
		private String remindTime;
		// 日期偏移
		@Expose
		private String dateOffset;
		// 是否已接种
		@Expose
		private String inoculated;
		// 创建人
		@Expose
		private String createdBy;
		// 创建时间
		@Expose
		private String createdTime;
		
		
		public String getVaccineId() {
			return vaccineId;
		}

		public void setVaccineId(String vaccineId) {
			this.vaccineId = vaccineId;
		}

		public String getKidId() {
			return kidId;
		}

		public void setKidId(String kidId) {
			this.kidId = kidId;
		}

		public String getVaccineDetailsId() {
			return vaccineDetailsId;
		}

		public void setVaccineDetailsId(String vaccineDetailsId) {
			this.vaccineDetailsId = vaccineDetailsId;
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

		/**
		 * Holds an integer as text; VaccineUtil.formatVaccineTime parses it with Integer.parseInt
		 * and passes the value minus 2 to DateUtils.addDays, so "1" becomes -1.
		 */
		public String getDateOffset() {
			return dateOffset;
		}

		public void setDateOffset(String dateOffset) {
			this.dateOffset = dateOffset;
		}

		public String getInoculated() {
			return inoculated;
		}

		public void setInoculated(String inoculated) {
			this.inoculated = inoculated;
		}

		public String getCreatedBy() {
			return createdBy;
		}

		public void setCreatedBy(String createdBy) {
			this.createdBy = createdBy;
		}

		public String getCreatedTime() {
			return createdTime;
		}

		public void setCreatedTime(String createdTime) {
			this.createdTime = createdTime;
		}


		private String flag;
		
		

		public String getFlag() {
			return flag;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}
		
	}

}
