/*
 * Builds paged requests for a user's time-axis posts, sends them to the share API and returns the
 * response, or null when the call throws. The first-page request sends no minimum time. The
 * load-more request adds the created time reported by the activity's adapter, so paging works by
 * time while the page number stays at 1. The endpoint depends on whether the activity's
 * timeAxisLoader shows another user and, if so, whether the app is in visitor mode. The loading
 * and refreshing flags are plain fields that callers such as AxisRequestTask set and clear.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DownloadAxisReq;
import com.lanritia.android.member.domain.share.DownloadAxisRes;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 
 * 描述: 通过该类加载个人轴上的妈妈圈实题
 */
public class AxisFetcher {
	
	final PersonalTimeAxisActivity activity;
	/**
	 * cancelTask does nothing while this is null.
	 */
	AxisRequestTask task;
	boolean loading = false; // 是否加载数据中
	/**
	 * When true, user must be non-null, or building a request throws a NullPointerException at
	 * getUser().getUserId().
	 */
	private boolean otherUser = false; // 是否显示其他用户的发布列表
	private Y_User user;
	
	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	/**
	 * This constructor leaves user null and otherUser false, so requests carry no otherUid unless
	 * setUser and setOtherUser are called later.
	 */
	public AxisFetcher(final PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}
	
	public AxisFetcher(final PersonalTimeAxisActivity activity, Y_User user) {
		this.activity = activity;
		this.user = user;
		// The logged-in user comes from UserInfo, and Y_User.isOtherUser compares it with the
		// given user.
		Y_User y_User = UserInfo.getInstance(activity.getApplicationContext()).getY_User();
		setOtherUser(Y_User.isOtherUser(this.user, y_User));
	}
	
	public boolean isOtherUser() {
		return otherUser;
	}

	public void setOtherUser(boolean otherUser) {
		this.otherUser = otherUser;
	}

	public Y_User getUser() {
		return user;
	}

	public void setUser(Y_User user) {
		this.user = user;
	}
	
	boolean refreshing = false;
	public boolean isRefreshing() {
		return refreshing;
	}
	
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
	
	public void cancelTask() {
		if (task != null) {
			task.cancel(true);
		}
	}
	
	public BaseRes loadMoreAxis() {
		DownloadAxisReq req = new DownloadAxisReq();
		req.setPageNo(1); // 通过最小发布时间分页，所以pageNo一直为1
		req.setPageSize(10); // 默认加载10条
		// Without an adapter no minimum time is sent, so the request matches the one from
		// loadFirstPageAxis.
		if (activity.adapter != null) {
			req.setMinTimeStr(activity.adapter.getLastCreatedTime()); // 加载更多时传递最小发布时间
		}
		if(isOtherUser()) {
			// 非本人，otherid为他人的
			req.setOtherUid(getUser().getUserId());
		}
		
		DownloadAxisRes res = null;
		try {
			// The endpoint choice reads the activity's timeAxisLoader, while the otherUid above
			// comes from this object's own flag.
			if(this.activity.timeAxisLoader.isOtherUser()){
				if(BasicApplication.getInstance().isVisitor()){
					res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadOtherAxisUnauth(req);
				}else{
					res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadOtherAxis(req);
				}
			}else{
				res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadAxis(req);
			}
		} catch (Exception e) {
			// Any failure, including a response of another type failing the cast, is printed and
			// ends as a null return.
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Same request as loadMoreAxis but without a minimum time, so no time bound is sent.
	 */
	public BaseRes loadFirstPageAxis() {
		DownloadAxisReq req = new DownloadAxisReq();
		req.setPageNo(1); // pageNo一直为1
		req.setPageSize(10); // 默认加载10条
		if(isOtherUser()) {
			// 非本人，otherid为他人的
			req.setOtherUid(getUser().getUserId());
		}
		
		DownloadAxisRes res = null;
		try {
			if(this.activity.timeAxisLoader.isOtherUser()){
				if(BasicApplication.getInstance().isVisitor()){
					res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadOtherAxisUnauth(req);
				}else{
					res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadOtherAxis(req);
				}
			}else{
				res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadAxis(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
