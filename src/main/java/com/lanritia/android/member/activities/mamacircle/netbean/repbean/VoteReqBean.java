/*
 * Request body naming a vote, an option and a vote item by string id on top of BaseReq, with plain
 * accessors and no @Expose marks on its fields.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class VoteReqBean extends BaseReq {

	private String voteId;
	private String optionId;
	private String voteItemId;

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getVoteItemId() {
		return voteItemId;
	}

	public void setVoteItemId(String voteItemId) {
		this.voteItemId = voteItemId;
	}

}
