/*
 * Extends Y_User with one user's join record for an ftf: join id, ftf id, creation time, address
 * and join status, each kept as a plain getter and setter pair. FtfJoinUserBridge fills it from
 * the network FtfJoinMemberBean for the join-user list. The four string constants are keys and
 * type tags whose values equal their own names.
 */
package com.lanritia.android.member.activities.mamacircle.bean;

import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.types.share.Y_User;

public class Y_FtfJoinMemberBean extends Y_User {
	private String joinMemberId;
	private String ftfId;
	private String createdTime;
	private Y_Address address;
	private String joinStatus;
	
	public static final String JOIN_TYPE = "JOIN_TYPE";
	public static final String CANCEL_TYPE = "CANCEL_TYPE";
	public static final String JOIN_CANCEL_KEY = "JOIN_CANCEL_KEY";
	public static final String JOIN_CANCEL_MSG_KEY = "JOIN_CANCEL_MSG_KEY";
	
	public String getJoinStatus() {
		return joinStatus;
	}
	public void setJoinStatus(String joinStatus) {
		this.joinStatus = joinStatus;
	}
	public Y_Address getAddress() {
		return address;
	}
	public void setAddress(Y_Address address) {
		this.address = address;
	}
	public String getFtfId() {
		return ftfId;
	}
	public void setFtfId(String ftfId) {
		this.ftfId = ftfId;
	}
	public String getJoinMemberId() {
		return joinMemberId;
	}
	public void setJoinMemberId(String joinMemberId) {
		this.joinMemberId = joinMemberId;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	
	
	
}
