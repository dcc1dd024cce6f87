/*
 * Request body naming what is liked (targetId) and the kind of like (likeType), both @Expose,
 * added to BaseReq's fields.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class LikeReqBean extends BaseReq {

	/**
	 * A fixed serialVersionUID keeps Java serialisation from computing a new one when fields
	 * change.
	 */
	private static final long serialVersionUID = -7741740533233912186L;
	@Expose
	private String targetId;
	@Expose
	private String likeType;

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getLikeType() {
		return likeType;
	}

	public void setLikeType(String likeType) {
		this.likeType = likeType;
	}

}
