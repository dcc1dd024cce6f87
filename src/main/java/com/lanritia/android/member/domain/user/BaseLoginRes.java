/*
 * Carries a login result on top of BaseRes: identifier strings such as token and tgt, profile text
 * such as nick, avatar and mobile, the qq, qqweibo and sina keys, and lists of Child and
 * ThirdPartyUser entries. Almost every field carries @Expose, and the accessors read or replace a
 * field without checks. Only isGovUser() derives a value, turning the text flag into a boolean.
 * Fields fall into two groups by default: some start as empty strings, the rest as null.
 */
package com.lanritia.android.member.domain.user;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.ThirdPartyUser;
import com.lanritia.android.member.types.WeiboShareContent;

import java.util.List;

public class BaseLoginRes extends BaseRes {
	/**
	 * The token through vcode fields, plus mid, start as "" so their getters give an empty string
	 * rather than null until replaced; the other fields start as null.
	 */
	@Expose
	private String token = "";
	@Expose
	private String tgt = "";
	@Expose
	private String desWorkKey = "";
	@Expose
	private String tgtOut = "";
	@Expose
	private String tokenOut = "";
	@Expose
	private String vcode = "";
	@Expose
	private String avatar;
	@Expose
	private String nick;
	@Expose
	private String mid = "";
	@Expose
	private String bid;

	@Expose
	private String isAsso;
	@Expose
	private String mobile;
	@Expose
	private String qq_key;
	@Expose
	private String qqweibo_key;
	@Expose
	private String sina_key;
	/**
	 * Held by reference: getChilds returns the stored list and setChilds keeps the one passed in,
	 * null included.
	 */
	@Expose
	private List<Child> childs;
	@Expose
	private List<ThirdPartyUser> thirdPartyUser;
	@Expose
	private WeiboShareContent weiboShareContent;

	@Expose
	private String userName;

	@Expose
	private String customerInfoCompleted;

	@Expose
	private String weixinUnionid;

	
	/**
	 * Kept as text; read it through isGovUser() for the boolean meaning.
	 */
	@Expose
	private String isGovUser;
	private String hasDeliverAddress;

	/**
	 * Null or empty gives false; otherwise the result is true only for "1". For example, "1" gives
	 * true while "0", "true" or " 1" give false. The ignore-case comparison makes no difference
	 * for a digit.
	 */
	public boolean isGovUser() {
		
		return TextUtils.isEmpty(isGovUser) ? false : "1"
				.equalsIgnoreCase(isGovUser);
	}

	public String getIsGovUser() {
		return isGovUser;
	}

	public void setIsGovUser(String isGovUser) {
		this.isGovUser = isGovUser;
	}

	public String getWeixinUnionid() {
		return weixinUnionid;
	}

	public void setWeixinUnionid(String weixinUnionid) {
		this.weixinUnionid = weixinUnionid;
	}

	public List<ThirdPartyUser> getThirdPartyUser() {
		return thirdPartyUser;
	}

	public void setThirdPartyUser(List<ThirdPartyUser> thirdPartyUser) {
		this.thirdPartyUser = thirdPartyUser;
	}

	public WeiboShareContent getWeiboShareContent() {
		return weiboShareContent;
	}

	public void setWeiboShareContent(WeiboShareContent weiboShareContent) {
		this.weiboShareContent = weiboShareContent;
	}

	public List<Child> getChilds() {
		return childs;
	}

	public void setChilds(List<Child> childs) {
		this.childs = childs;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSina_key() {
		return sina_key;
	}

	public void setSina_key(String sina_key) {
		this.sina_key = sina_key;
	}

	public String getQq_key() {
		return qq_key;
	}

	public void setQq_key(String qq_key) {
		this.qq_key = qq_key;
	}

	public String getQqweibo_key() {
		return qqweibo_key;
	}

	public void setQqweibo_key(String qqweibo_key) {
		this.qqweibo_key = qqweibo_key;
	}

	public String getIsAsso() {
		return isAsso;
	}

	public void setIsAsso(String isAsso) {
		this.isAsso = isAsso;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCustomerInfoCompleted() {
		return customerInfoCompleted;
	}

	public void setCustomerInfoCompleted(String customerInfoCompleted) {
		this.customerInfoCompleted = customerInfoCompleted;
	}

	public String getHasDeliverAddress() {
		return hasDeliverAddress;
	}

	public void setHasDeliverAddress(String hasDeliverAddress) {
		this.hasDeliverAddress = hasDeliverAddress;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	/**
	 * Builds a debug line listing most fields; weixinUnionid and isGovUser are left out.
	 */
	@Override
	public String toString() {
		return "BaseLoginRes [token=" + token + ", tgt=" + tgt
				+ ", desWorkKey=" + desWorkKey + ", tgtOut=" + tgtOut
				+ ", tokenOut=" + tokenOut + ", vcode=" + vcode + ", bid="
				+ bid + ", mobile=" + mobile + ", sina_key=" + sina_key
				+ ", qq_key=" + qq_key + ", qqweibo_key=" + qqweibo_key
				+ ", isAsso=" + isAsso + ", mid=" + mid + ", username="
				+ userName + ", customerInfoCompleted="
				+ customerInfoCompleted + ", hasDeliverAddress="
				+ hasDeliverAddress + ", nick=" + nick + ", avatar=" + avatar
				+ ", thirdPartyUsers=" + thirdPartyUser
				+ ", weiboShareContent=" + weiboShareContent + ", childs="
				+ childs + "]";
	}

	/**
	 * These token accessors sit below toString but behave like the rest: a plain read and replace,
	 * and the setters can overwrite the empty-string default with null.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTgt() {
		return tgt;
	}

	public void setTgt(String tgt) {
		this.tgt = tgt;
	}

	public String getDesWorkKey() {
		return desWorkKey;
	}

	public void setDesWorkKey(String desWorkKey) {
		this.desWorkKey = desWorkKey;
	}

	public String getTgtOut() {
		return tgtOut;
	}

	public void setTgtOut(String tgtOut) {
		this.tgtOut = tgtOut;
	}

	public String getTokenOut() {
		return tokenOut;
	}

	public void setTokenOut(String tokenOut) {
		this.tokenOut = tokenOut;
	}

}
