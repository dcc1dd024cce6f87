/*
 * Turns activity-list responses into Y_Ftf items and updates the list screen of FtfListActivity.
 * runloadTask checks the response code, then reads the activity's FtfListState flags to decide
 * between appending a page (refreshing) and replacing the whole list (hasMore). Along the way it
 * adjusts the page index, the header view and the list view's load-more state. createY_Ftf and
 * restoy_Ftf copy each FtfBean into a Y_Ftf. The state holder and adapter are cached from the
 * activity inside runloadTask, and loadMoreFtfList relies on those cached references.
 */
package com.lanritia.android.member.activities.mamacircle.bridge;

import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListState;
import com.lanritia.android.member.activities.mamacircle.adapter.FtfListAdapter;
import com.lanritia.android.member.activities.mamacircle.bean.FtfPropertiesBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfDetailBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.MdlResBean;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FtfListBridge {
	private FtfListActivity activity = null;

	/**
	 * Assigned in runloadTask on each successful response; null until the first one.
	 */
	private FtfListState mStateHolder = null;

	private FtfListAdapter ftfListAdapter = null;

	/**
	 * A page with fewer items than this is treated as the last one.
	 */
	private static final int LOAD_MINSIZE = 10;

	public FtfListBridge(FtfListActivity activity) {
		this.activity = activity;
	}

	/**
	 * obj must be a BaseRes, and a response with code "100" must also be a FtfListRes, or the
	 * casts throw ClassCastException. Returns at once while the activity is finishing, so no toast
	 * or view update reaches a closing screen.
	 */
	public <T> void runloadTask(T obj) {
		if (activity.isFinishing()) {
			return;
		}

		BaseRes baseRes = (BaseRes) obj;

		// A null response, or one with no code, shows the generic server-error string and leaves
		// the list and state untouched.
		if (baseRes == null || TextUtils.isEmpty(baseRes.getCode())) {
			ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			return;
		}

		// Only code "100" counts as success; any other code shows the server's desc and keeps the
		// current list.
		if (!baseRes.getCode().equals("100")) {
			if (baseRes != null) {
				ToastUtil.showLongToast(baseRes.getDesc());
			}
			return;
		}
		// Cached here because loadMoreFtfList reads these fields without fetching them again.
		mStateHolder = activity.getState();
		ftfListAdapter = activity.getAdapter();
		FtfListRes ftfListRes = (FtfListRes) baseRes;
		List<FtfBean> ftfBeanResList = ftfListRes.getFtfBeanResList();
		if (ftfBeanResList != null && ftfBeanResList.size() > 0) {
			// The refreshing flag stands for the next page: items are appended and pageIndex
			// advances by one, e.g. 2 becomes 3; the flag is cleared first.
			if (mStateHolder.isRefreshing()) {
				mStateHolder.setRefreshing(false);
				List<Y_Ftf> ftfList = createY_Ftf(ftfBeanResList, ftfListRes.getMdlBeanList());
				if (ftfList != null && !ftfList.isEmpty()) {
					ftfListAdapter.addFtfs(ftfList);
					ftfListAdapter.notifyDataSetChanged();
					mStateHolder.setPageIndex(mStateHolder.getPageIndex() + 1);
				}
			} else if (mStateHolder.isHasMore()) {
				// The header is shown only when the city type is "city" and the response's
				// selectType is "all"; any other non-empty city type removes it, and an empty city
				// type leaves it as it is.
				if (!TextUtils.isEmpty(mStateHolder.getCityType())) {
					if (mStateHolder.getCityType().equals("city")) {
						if (ftfListRes.getSelectType() != null && ftfListRes.getSelectType().equals("all")) {
							this.activity.addHeaderView();
						} else {
							this.activity.removeHeaderView();
						}
					} else {
						this.activity.removeHeaderView();
					}
				}
				// Cleared before replacing, so one request that set hasMore replaces the list only
				// once.
				mStateHolder.setHasMore(false);
				ftfListAdapter.clear();
				List<Y_Ftf> ftfList = createY_Ftf(ftfBeanResList, ftfListRes.getMdlBeanList());
				if (ftfList != null && !ftfList.isEmpty()) {
					ftfListAdapter.addFtfs(ftfList);
					ftfListAdapter.notifyDataSetChanged();
					// 页码重置
					mStateHolder.setPageIndex(1);
					mStateHolder.setPageSize(20);
				}

			}
			// Runs after either branch, e.g. 7 items calls stopLoadMore(true) while 10 items
			// leaves load-more open.
			if (ftfBeanResList.size() < LOAD_MINSIZE) {
				this.activity.getListView().stopLoadMore(true);
			}
		} else {
			// Empty result: a next-page load just ends load-more, while a fresh load stops the
			// refresh indicator, empties the adapter and shows a fixed toast message.
			if (mStateHolder.isRefreshing()) {
				this.activity.getListView().stopLoadMore(true);
				mStateHolder.setRefreshing(false);
			} else if (mStateHolder.isHasMore()) {
				this.activity.getListView().stopRefresh(false);
				ftfListAdapter.clear();
				ftfListAdapter.notifyDataSetChanged();
				mStateHolder.setHasMore(false);
				ToastUtil.showLongToast("亲~暂无您所要的活动哦,为了提供更优质的活动，我们正在努力筹备中。");
			}
		}
	}

	/**
	 * Needs runloadTask to have handled a successful response first, because mStateHolder and
	 * ftfListAdapter stay null before that. New items go into both the state's stored list and the
	 * adapter.
	 */
	public void loadMoreFtfList(List<FtfBean> ftfBeanList, List<MdlResBean> mdlBeanList) {
		if (ftfBeanList != null && !ftfBeanList.isEmpty()) {
			List<Y_Ftf> ftfList = createY_Ftf(ftfBeanList, mdlBeanList);
			if (ftfList != null && !ftfList.isEmpty()) {
				mStateHolder.getFtfList().addAll(ftfList);
				ftfListAdapter.addFtfs(ftfList);
			}
		}
	}

	/**
	 * ftfBeanList must be non-null or the loop throws. Each item's mdlBeanList is then set to the
	 * response-level list passed in, replacing any list restoy_Ftf copied from the bean, even when
	 * the argument is null.
	 */
	public List<Y_Ftf> createY_Ftf(List<FtfBean> ftfBeanList, List<MdlResBean> mdlBeanList) {
		List<Y_Ftf> ftfList = new ArrayList<Y_Ftf>();
		for (FtfBean baseBean : ftfBeanList) {
			Y_Ftf ftf = restoy_Ftf(baseBean);
			ftf.setMdlBeanList(mdlBeanList);
			ftfList.add(ftf);
		}
		return ftfList;
	}

	/**
	 * Copies the network bean field by field. getPropertyList must not return null, or the loop
	 * throws.
	 */
	private Y_Ftf restoy_Ftf(FtfBean baseBean) {
		Y_Ftf ftf = new Y_Ftf();
		ftf.setId(baseBean.getId());
		ftf.setTitle(baseBean.getTitle());
		ftf.setAvatarMobile(baseBean.getAvatarMobile());
		ftf.setNickname(baseBean.getNickname());
		ftf.setContent(baseBean.getContent());
		ftf.setIconImgUrl(baseBean.getIconImgUrl());
		ftf.setCreatedByType(baseBean.getCreatedByType());
		ftf.setCreatedTimeIconUrl(baseBean.getCreatedTimeIconUrl());
		ftf.setCreatedTime(baseBean.getCreatedTime());
		ftf.setCreatedUid(baseBean.getCreatedUid());
		ftf.setUpdatedBy(baseBean.getUpdatedBy());
		ftf.setUpdatedTime(baseBean.getUpdatedTime());
		ftf.setStartTime(baseBean.getStartTime());
		ftf.setEndTime(baseBean.getEndTime());
		ftf.setReviewStatus(baseBean.getReviewStatus());
		ftf.setDiscussNum(baseBean.getDiscussNum());
		ftf.setJoinNum(baseBean.getJoinNum());
		ftf.setRegisterNum(baseBean.getRegisterNum());
		ftf.setSortValue(baseBean.getSortValue());
		ftf.setCityCode(baseBean.getCityCode());
		ftf.setRegionDesc(baseBean.getRegionDesc());
		ftf.setActivityType(baseBean.getActivityType());
		ftf.setJoinBeginTime(baseBean.getJoinBeginTime());
		ftf.setJoinEndTime(baseBean.getJoinEndTime());
		ftf.setActivityBeginTime(baseBean.getActivityBeginTime());
		ftf.setActivityEndTime(baseBean.getActivityEndTime());
		ftf.setUserHadJoin(baseBean.getUserHadJoin());
		ftf.setJoinLastDay(baseBean.getJoinLastDay());
		ftf.setActivityTypeName(baseBean.getActivityTypeName());
		ftf.setUserHadSign(baseBean.getUserHadSign());
		ftf.setActivityTag(baseBean.getActivityTag());
		ftf.setHadCoupon(baseBean.getHadCoupon());
		ftf.setMdlIds(baseBean.getMdlIds());
		ftf.setGrowthLevelCode(baseBean.getGrowthLevelCode());
		// Skipped when the bean has no list, so the new Y_Ftf keeps whatever it holds by default.
		if (baseBean.getMdlBeanList() != null) {
			ftf.setMdlBeanList(baseBean.getMdlBeanList());
		}
		// Each property becomes a new FtfPropertiesBean with the same icon URL, key, pid and
		// value; an empty property list yields an empty list.
		List<FtfPropertiesBean> ftfproperty_list = new ArrayList<FtfPropertiesBean>();
		for (FtfDetailBean ddb : baseBean.getPropertyList()) {
			FtfPropertiesBean ftfBean = new FtfPropertiesBean();
			ftfBean.setIconUrl(ddb.getIconUrl());
			ftfBean.setKey(ddb.getKey());
			ftfBean.setPid(ddb.getPid());
			ftfBean.setValue(ddb.getValue());
			ftfproperty_list.add(ftfBean);
		}
		ftf.setFtfproperty_list(ftfproperty_list);
		return ftf;
	}

}
