/*
 * Pages through a fixed list of prebuilt views for UserRelevantFtfActvity: instantiateItem adds
 * the view at a position to the ViewPager and returns that view as its key, isViewFromObject
 * matches by identity, and destroyItem removes it again; no state is saved or restored.
 */
package com.lanritia.android.member.activities.user;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class RelevantFtfPagerAdapter extends PagerAdapter {
	final UserRelevantFtfActvity activity;

	private final ArrayList<View> mLists;

	public RelevantFtfPagerAdapter(UserRelevantFtfActvity ac,final ArrayList<View> lists) {
		this.activity=ac;
		mLists = lists;
	}

	@Override
	public int getCount() {
		return mLists.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Works because instantiateItem returns the page view itself as the key object.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mLists.get(position));
	}

	/**
	 * NOTE: 这个方法相当于 Adapter类里的 getView(),负责创建View
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mLists.get(position));
		// The same View object comes back whenever this position is shown again, so destroyItem
		// must have removed it before it is added anew.
		return mLists.get(position);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
