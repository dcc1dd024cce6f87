/*
 * Request for changing a member's baby records. One write-only object serves adding, editing and
 * deleting, and step selects which of these happens.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 新增、修改或删除宝宝：step为delUserChild时删除id对应的宝宝；genderCode：001男，002女
 */
public class UpdateBabyInfoReq extends BaseReq {
	private String step;
	/**
	 * id picks the existing baby to change or delete, while name, birthdate and genderCode carry
	 * the new values.
	 */
	private String id;
	private String customerId;
	private String name;
	private String birthdate;
	private String genderCode;

	public void setStep(String step) {
		this.step = step;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}
}
