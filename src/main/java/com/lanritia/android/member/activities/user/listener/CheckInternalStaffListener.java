/*
 * Runs an internal-staff check through UserApi in get() and passes the response to
 * UserAccountProfileActivity in update(). get() stores the response in result, which update() then
 * reads, so update() must run after get(). Each step checks isActivityAlive() first, so nothing is
 * requested or delivered once the activity is gone or finishing.
 */
package com.lanritia.android.member.activities.user.listener;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class CheckInternalStaffListener extends AbTaskListener
{
	final String tag = CheckInternalStaffListener.class.getSimpleName();
	/**
	 * A WeakReference does not keep the activity from being garbage-collected, so get() may return
	 * null later.
	 */
	WeakReference<Activity> activityRef;
	BaseRes result;

	public CheckInternalStaffListener(Activity activity)
	{
		activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void get()
	{
		if (isActivityAlive())
		{
			result = UserApi.getInstance(BasicApplication.getInstance()).checkInternalStaff(new BaseReq());
		}
	}

	/**
	 * True only when the activity is still referenced and not finishing.
	 */
	boolean isActivityAlive()
	{
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	Activity getActivity()
	{
		Activity activity = null;
		if (activityRef != null)
		{
			activity = activityRef.get();
		}
		return activity;
	}

	@Override
	public void update()
	{
		if (isActivityAlive())
		{
			Activity activity = getActivity();
			if (activity != null)
			{
				// Only this activity type receives the result; any other activity is silently
				// ignored.
				if (activity instanceof UserAccountProfileActivity)
				{
					((UserAccountProfileActivity) activity).updateStaffVisibility(result);
				}
			}
		}
	}

}
