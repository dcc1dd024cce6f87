/*
 * Models a reminder as read from JSON: an action string plus one RemindBean. The RemindBean
 * carries a key, an int status, a start date, from and end times, a default message, a URL and a
 * list of dated custom messages. Every field is @Expose and has no @SerializedName, so Gson
 * matches each JSON key to the Java field name. The REMIND_* constants spell those same names as
 * strings.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PlatformRemind implements Serializable {

	@Expose
	private String action;

	@Expose
	private RemindBean remind;

	public class RemindBean implements Serializable {

		@Expose
		private String key;

		/**
		 * An int rather than a string, so a missing key leaves it at 0. The date and time fields
		 * around it stay unparsed strings.
		 */
		@Expose
		private int status;

		@Expose
		private String remindStartDate;

		@Expose
		private String fromTime;
		@Expose
		private String endTime;

		@Expose
		private String defaultMessage;
		@Expose
		private String remindURL;

		/**
		 * Null when the key is absent. Each entry pairs a message with its date, and both are kept
		 * as strings.
		 */
		@Expose
		private List<CustomMessage> customMessage;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getRemindStartDate() {
			return remindStartDate;
		}

		public void setRemindStartDate(String remindStartDate) {
			this.remindStartDate = remindStartDate;
		}

		public String getFromTime() {
			return fromTime;
		}

		public void setFromTime(String fromTime) {
			this.fromTime = fromTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getDefaultMessage() {
			return defaultMessage;
		}

		public void setDefaultMessage(String defaultMessage) {
			this.defaultMessage = defaultMessage;
		}

		public String getRemindURL() {
			return remindURL;
		}

		public void setRemindURL(String remindURL) {
			this.remindURL = remindURL;
		}

		public List<CustomMessage> getCustomMessage() {
			return customMessage;
		}

		public void setCustomMessage(List<CustomMessage> customMessage) {
			this.customMessage = customMessage;
		}

		/**
		 * Prints key, status, remindStartDate, fromTime, endTime and defaultMessage. remindURL and
		 * customMessage are left out of the text.
		 */
		@Override
		public String toString() {
			return "key:"+key+";status:"+status+";remindStartDate:"+remindStartDate+";fromTime:"+fromTime+";endTime:"+endTime
					+";defaultMessage:"+defaultMessage;
		}

	}

	public class CustomMessage implements Serializable {

		@Expose
		private String remindMessage;

		@Expose
		private String remindDate;

		public String getRemindMessage() {
			return remindMessage;
		}

		public void setRemindMessage(String remindMessage) {
			this.remindMessage = remindMessage;
		}

		public String getRemindDate() {
			return remindDate;
		}

		public void setRemindDate(String remindDate) {
			this.remindDate = remindDate;
		}
	}

	@Override
	public String toString() {
		// Concatenation calls RemindBean.toString, giving text like
		// action:x;remind:key:k;status:1;... A null remind prints as remind:null.
		return "action:"+action+";remind:"+remind;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public RemindBean getRemind() {
		return remind;
	}

	public void setRemind(RemindBean remind) {
		this.remind = remind;
	}

	/**
	 * These strings equal the field names of RemindBean and CustomMessage, so values keyed by them
	 * line up with the JSON names. REMIND_LASTDATE names lastRemindDate, which no field here
	 * declares.
	 */
	public static final String REMIND_KEY="key";
	public static final String REMIND_STATUS="status";
	public static final String REMIND_STARTDATE="remindStartDate";
	public static final String REMIND_FROMTIME="fromTime";
	public static final String REMIND_ENDTIME="endTime";
	public static final String REMIND_DEFMSG="defaultMessage";
	public static final String REMIND_URL="remindURL";
	public static final String REMIND_LASTDATE="lastRemindDate";
	public static final String REMIND_CUSTOMMESSAGE="customMessage";
	public static final String REMIND_MESSAGE="remindMessage";
	public static final String REMIND_DATE="remindDate";

}
