/*
 * Request body for a face-to-face event: title, time range, city and city code, address, number of
 * people joining, coupon, description, image path and two extra fields, all strings. It is built
 * whole through the twelve-argument constructor and changed afterwards through plain setters.
 * Unlike most request beans here, no field carries @Expose, so a Gson set to serialise only
 * exposed fields would leave every one of them out.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class FtfReqBean extends BaseReq {

	/**
	 * 面对面 标题
	 */
	private String title;
	/**
	 * 面对面 开始时间
	 */
	private String beginTime;
	/**
	 * 面对面 结束时间
	 */
	private String endTime;
	/**
	 * 面对面 所在城市
	 */
	private String city;
	/**
	 * 面对面 城市编码
	 */
	private String cityCode;
	/**
	 * 面对面 见面地址
	 */
	private String address;
	/**
	 * 面对面 参加人数
	 */
	private String joinNum;
	/**
	 * 面对面 优惠券
	 */
	private String coupon;
	/**
	 * 面对面 描述
	 */
	private String description;
	/**
	 * 面对面 图片路径
	 */
	private String imagePath;
	/**
	 * 面对面 扩展属性1
	 */
	private String extraOne;
	/**
	 * 面对面 扩展属性2
	 */
	private String extraTwo;

	/**
	 * Arguments are assigned in declaration order; with twelve strings in a row, a swapped pair
	 * still compiles. No value is checked, and because this is the only constructor, the class has
	 * no no-argument constructor.
	 */
	public FtfReqBean(String title, String beginTime, String endTime,
			String city, String cityCode, String address, String joinNum,
			String coupon, String description, String imagePath,
			String extraOne, String extraTwo) {
		this.title = title;
		// beginTime and endTime are plain strings, and no format or ordering between them is
		// enforced.
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.city = city;
		this.cityCode = cityCode;
		this.address = address;
		this.joinNum = joinNum;
		this.coupon = coupon;
		this.description = description;
		// imagePath is stored as given; nothing here checks that it names an existing file.
		this.imagePath = imagePath;
		this.extraOne = extraOne;
		this.extraTwo = extraTwo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getJoinNum() {
		return joinNum;
	}

	public void setJoinNum(String joinNum) {
		this.joinNum = joinNum;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getExtraOne() {
		return extraOne;
	}

	public void setExtraOne(String extraOne) {
		this.extraOne = extraOne;
	}

	public String getExtraTwo() {
		return extraTwo;
	}

	public void setExtraTwo(String extraTwo) {
		this.extraTwo = extraTwo;
	}

}
