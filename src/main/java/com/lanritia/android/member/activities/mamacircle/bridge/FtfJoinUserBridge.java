/*
 * Applies a join-member list response to the join-user list screen. After the same code checks as
 * other responses (an empty code or anything but "100" gives a toast), each member bean is
 * converted for display. Meanwhile the state holder's smallest and largest join ids are tracked.
 * The converted page is appended when loading more, or replaces the adapter's contents when
 * refreshing. A page of fewer than 10 members turns off load-more.
 */
package com.lanritia.android.member.activities.mamacircle.bridge;

import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.activity.FtfJoinUserListActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfJoinUserListState;
import com.lanritia.android.member.activities.mamacircle.adapter.FtfJoinUserListAdapter;
import com.lanritia.android.member.activities.mamacircle.bean.Y_FtfJoinMemberBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfExtraBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfJoinMemberBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfMemberListRes;
import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FtfJoinUserBridge {
	private FtfJoinUserListActivity activity = null;
	private FtfJoinUserListAdapter mFtfJoinUserListAdapter;
	private FtfJoinUserListState mStateHolder;
	
	public FtfJoinUserBridge(FtfJoinUserListActivity activity) {
		this.activity = activity;
	}

	public <T> void runLoadTask(T result) {
		// 更新相关控件
		if (!activity.isFinishing()) {
			BaseRes res = (BaseRes) result;

			// 非空判断
			if (res == null || TextUtils.isEmpty(res.getCode())) {
				// 对code特殊情况（null or ""）的处理
				ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			} else {
				// 对code不是读取成功的处理
				if (!res.getCode().equals("100")) {
					// 如果为code为其他的情况
					if (res != null) {
						ToastUtil.showLongToast(res.getDesc());
					}
					LogUtil.error(getClass(), res.getDesc());
				} else {
					// State and adapter are read from the activity on each successful response,
					// after the code checks have passed.
					mStateHolder = activity.getQuery();
					mFtfJoinUserListAdapter = activity.getAdapter();
					FtfMemberListRes ftfMemberListRes = (FtfMemberListRes) res;
					List<FtfJoinMemberBean> ftfJoinMemberBeanList = ftfMemberListRes.getFtfJoinMemberBeanList();
					if (ftfJoinMemberBeanList != null && ftfJoinMemberBeanList.size() > 0) {
						List<Y_FtfJoinMemberBean> ftfJoinMemberBeanLis = new ArrayList<Y_FtfJoinMemberBean>();
						for (FtfJoinMemberBean ftfJoinMemberBean : ftfMemberListRes.getFtfJoinMemberBeanList()) {
							// A missing or non-numeric join id counts as 0 instead of failing the
							// whole page.
							int lastId = 0;
							if(!TextUtils.isEmpty(ftfJoinMemberBean.getJoinMemberId())){
								try{
									lastId = Integer.parseInt(ftfJoinMemberBean.getJoinMemberId());
								}catch(Exception e){
									
								}
							}
							//首次加载数据时，记录上拉与下拉的ID
							if(mStateHolder.getMaxId() == 0){
								// Zero means a bound is not yet set, so the first id fills both
								// bounds and the checks below then widen them. For ids 57, 42 and
								// 60 arriving in that order, min ends at 42 and max at 60.
								mStateHolder.setMaxId(lastId);
							}
							if(mStateHolder.getMinId() == 0){
								mStateHolder.setMinId(lastId);
							}
							
							if(lastId<mStateHolder.getMinId()){
								mStateHolder.setMinId(lastId);
							}
							if(lastId>mStateHolder.getMaxId()){
								mStateHolder.setMaxId(lastId);
							}
							
							
							ftfJoinMemberBeanLis.add(createJoinMemberBean(ftfJoinMemberBean));							
						}
						// Fewer than 10 members in the raw list means there is no further page, so
						// load-more is stopped.
						if (ftfJoinMemberBeanList.size() < 10) {
							activity.getListView().stopLoadMore(true);
						}
						
						// Loading more appends, while refreshing clears the list first. With
						// neither flag set, the converted page is dropped, but the id bounds were
						// still updated.
						if(mStateHolder.isLoadingMore()){
							mFtfJoinUserListAdapter.addJoinMembers(ftfJoinMemberBeanLis);
							mFtfJoinUserListAdapter.notifyDataSetChanged();
							mStateHolder.setLoadingMore(false);
						}else if(mStateHolder.isRefreshing()){
							mFtfJoinUserListAdapter.clear();
							mFtfJoinUserListAdapter.addJoinMembers(ftfJoinMemberBeanLis);
							mFtfJoinUserListAdapter.notifyDataSetChanged();
							mStateHolder.setRefreshing(false);
						}
						

					}else{
						// An empty response only ends whichever load is in progress and leaves the
						// adapter's rows as they are.
						if(mStateHolder.isLoadingMore()){
							activity.getListView().stopLoadMore(true);
							mStateHolder.setLoadingMore(false);
						}else if(mStateHolder.isRefreshing()){
							activity.getListView().stopRefresh(false);
							mStateHolder.setRefreshing(false);
						}
					}

				}
			}
		}

	}
	/**
	 * 将FtfJoinMemberBean转换成显示实体bean
	 */
	public Y_FtfJoinMemberBean createJoinMemberBean(FtfJoinMemberBean ftfJoinMemberBean){
		// The member's city is copied into both the city name and the city code of the address.
		// The child list is iterated directly, so the bean must supply a list, possibly empty.
		Y_FtfJoinMemberBean temp = new Y_FtfJoinMemberBean();
		temp.setJoinMemberId(ftfJoinMemberBean.getJoinMemberId());
		temp.setUserId(ftfJoinMemberBean.getUserId());
		temp.setAvatarUrl(ftfJoinMemberBean.getAvatarUrl());
		temp.setNickname(ftfJoinMemberBean.getNickname());
		temp.setFtfId(ftfJoinMemberBean.getFtfId());
		temp.setCreatedTime(ftfJoinMemberBean.getCreatedTime());
		temp.setGrowthValue(ftfJoinMemberBean.getGrowthValue());
		temp.setLevelCode(ftfJoinMemberBean.getLevelCode());
		temp.setJoinStatus(ftfJoinMemberBean.getJoinStatus());
		
		Y_Address address = new Y_Address();
		address.setCityName(ftfJoinMemberBean.getCity());
		address.setCityCode(ftfJoinMemberBean.getCity());
		temp.setAddress(address);
		
		List<Child> childlist = new ArrayList<Child>();
		for (FtfExtraBean ftfExtraBean : ftfJoinMemberBean.getChildList()) {
			Child child = new Child();
			child.setAge(ftfExtraBean.getAge());
			child.setGenderCode(ftfExtraBean.getGenderCode());
			child.setExpConfinementDate(ftfExtraBean.getExpConfinementDate());
			childlist.add(child);
		}
		temp.setChildren(childlist);
		return temp;

	}
}
