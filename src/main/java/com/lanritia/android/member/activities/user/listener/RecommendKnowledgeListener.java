/*
 * get asks the activity to fetch recommendations and caches a successful result under a key that
 * ends with the user id; update then tells the activity to show them. The result field carries the
 * response from get to update. Both steps do nothing when the activity has been collected or is
 * finishing.
 */
package com.lanritia.android.member.activities.user.listener;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.bean.info.UserInfo;

import java.lang.ref.WeakReference;

/**
 * 我的页面的育儿知识推荐：后台取回并按用户缓存（与首页的缓存相同），再由页面显示。
 * Holds the activity weakly, like CheckInternalStaffListener.
 */
public class RecommendKnowledgeListener extends AbTaskListener
{
	/**
	 * A weak reference, so a pending task does not keep a closed activity in memory.
	 */
	WeakReference<UserAccountProfileActivity> activityRef;
	RecommendKnowledgeRes result;

	public RecommendKnowledgeListener(UserAccountProfileActivity activity)
	{
		activityRef = new WeakReference<UserAccountProfileActivity>(activity);
	}

	@Override
	public void get()
	{
		UserAccountProfileActivity activity = activityRef.get();
		if (activity != null && !activity.isFinishing())
		{
			result = activity.fetchRecommendKnowledge();
			if (result != null && "100".equals(result.getCode()))
			{
				// Appending the user id keeps each account's cached copy separate.
				Mama100CacheUtil.save(result, Mama100CacheUtil.KEY_RECOMMEND_KNOWLEDGE_RES
						+ UserInfo.getInstance(activity.getApplicationContext()).getY_User().getUserId(),
						Mama100CacheUtil.PREF_HOME_MAMA_SHOP_ACTIVITY);
			}
		}
	}

	@Override
	public void update()
	{
		UserAccountProfileActivity activity = activityRef.get();
		// Success is checked again because get may have skipped the fetch and left result null.
		if (activity != null && !activity.isFinishing() && result != null && "100".equals(result.getCode()))
		{
			activity.showRecommendKnowledge();
		}
	}
}
