/*
 * Request task that ChildInfoBlock.setDefaultChild runs to send an UpdateBabyInfoReq through
 * UserApi.updateBabyInfo; a response with code "100" marks the cached user info as changed.
 */
package com.lanritia.android.member.activities.vaccine.uiblock;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;

class SetDefaultChildTask  extends BaseRequestTask{
	public SetDefaultChildTask(ChildInfoBlock owner, Context context)
	{
		super(context);
		this.owner = owner;
	}
	final ChildInfoBlock owner;
	@Override
	protected BaseRes doRequest(BaseReq req)
	{
		// Any other request type yields null, which handleResponse ignores.
		if(req instanceof UpdateBabyInfoReq)
		{
			return UserApi.getInstance(mContext).updateBabyInfo((UpdateBabyInfoReq)req);
		}
		return null;
	}
	@Override
	protected void handleResponse(BaseRes res)
	{
		if (res != null)
		{
			// Other codes and a null response leave the user info flag untouched.
			if (res.getCode().equals("100"))
			{
				UserInfo.getInstance(mContext).setUserInfoChanged(true);
			}
		}
	}
}
