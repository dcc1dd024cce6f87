/*
 * Callback contract with start, stop and destroy hooks, plus a setter that hands over an inner
 * AbInnerViewPager.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import com.ab.view.sample.AbInnerViewPager;

public interface InnerPagerListener {
	
	public abstract void onStart();
	
	/**
	 * 设置内层的ViewPager.
	 * @param pager 内层的ViewPager
	 */
	public abstract void setViewPager(AbInnerViewPager pager);
	
	public abstract void onStop();
	
	public abstract void onDestroy();
}
