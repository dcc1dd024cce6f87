/*
 * Common request base that each request class extends with its own fields; every field here starts
 * null and is filled by the caller.
 */
package com.lanritia.android.member.domain.base;

import java.io.Serializable;

/**
 * 请求报文公共部分：每个字段都作为表单参数发送(见ClientDataSupportV3.buildParams)
 */
public class BaseReq implements Serializable {
	private String devid;// 设备识别码
	private String tsno;// 报文流水号
	private String authData;// 认证数据
	private String accessToken;
	private String ver;// 应用版本号
	private String os;// 操作系统
	private String channel;// 渠道号
	/**
	 * Boxed, so intervalTime and isNeedIntercept stay null until set; their setters take
	 * primitives and neither field has a getter.
	 */
	private Long intervalTime;// 刷新间隔(毫秒)
	private Boolean isNeedIntercept;

	/**
	 * 校验请求内容，不通过时把错误代码和描述写入baseRes
	 */
	public boolean validate(BaseRes baseRes) {
		// The base check accepts every request and leaves baseRes untouched; a subclass overrides
		// it to add its own rules and report a failure through baseRes.
		return true;
	}

	public void setIntervalTime(long intervalTime) {
		this.intervalTime = intervalTime;
	}

	public void setIsNeedIntercept(boolean isNeedIntercept) {
		this.isNeedIntercept = isNeedIntercept;
	}

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	public String getTsno() {
		return tsno;
	}

	public void setTsno(String tsno) {
		this.tsno = tsno;
	}

	public String getAuthData() {
		return authData;
	}

	public void setAuthData(String authData) {
		this.authData = authData;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
