/*
 * Read-only response of shop profile values, all kept as strings. The class has no setters, so the
 * values can only be filled reflectively, for example by Gson into the @Expose-marked fields. Each
 * getter returns its field unchanged, which is null when the key was absent.
 */
package com.lanritia.android.member.activities.shop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ShopBaseInfoRes extends BaseRes {
	@Expose
	private String termCode;
	@Expose
	private String termName;
	@Expose
	private String phone;
	/**
	 * Flags such as this one, isFlagship and isNeedChat are strings, so callers compare text
	 * rather than booleans.
	 */
	@Expose
	private String appliedCard;
	@Expose
	private String isFlagship;
	@Expose
	private String level;
	@Expose
	private String attitude;
	@Expose
	private String speed;
	/**
	 * The counts, freight and freCondition are strings too and need parsing before any arithmetic.
	 * Guard against null first.
	 */
	@Expose
	private String salesCount;
	@Expose
	private String commentsCount;
	@Expose
	private String imgurl;
	@Expose
	private String ecardId;
	/**
	 * The field name is used exactly as spelt. Renaming it would change the JSON key Gson maps by
	 * default.
	 */
	@Expose
	private String chatAccoutId;
	@Expose
	private String nickName;
	@Expose
	private String headImg;
	@Expose
	private String isNeedChat;
	@Expose
	private String termType;
	@Expose
	private String serverInfoStr;
	@Expose
	private String freCondition;
	@Expose
	private String freight;
	@Expose
	private String latitude;
	@Expose
	private String longitude;
	@Expose
	private String shopUrl;

	public String getTermCode() {
		return termCode;
	}

	public String getTermName() {
		return termName;
	}

	public String getPhone() {
		return phone;
	}

	public String getAppliedCard() {
		return appliedCard;
	}

	public String getIsFlagship() {
		return isFlagship;
	}

	public String getLevel() {
		return level;
	}

	public String getAttitude() {
		return attitude;
	}

	public String getSpeed() {
		return speed;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public String getCommentsCount() {
		return commentsCount;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getEcardId() {
		return ecardId;
	}

	public String getChatAccoutId() {
		return chatAccoutId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getIsNeedChat() {
		return isNeedChat;
	}

	public String getTermType() {
		return termType;
	}

	public String getServerInfoStr() {
		return serverInfoStr;
	}

	public String getFreCondition() {
		return freCondition;
	}

	public String getFreight() {
		return freight;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getShopUrl() {
		return shopUrl;
	}
}
