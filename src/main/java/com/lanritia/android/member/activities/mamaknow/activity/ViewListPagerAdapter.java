/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each page adds or removes the view
 * at its index, and the view itself serves as the page key.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
	
     final Activity activity;
	
	private final ArrayList<View> views;
	
	/**
	 * The list is kept, not copied, so changing it outside requires notifyDataSetChanged on this
	 * adapter.
	 */
	public ViewListPagerAdapter(Activity activity, ArrayList views) {
		this.activity = activity;
		this.views = views;
		
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
	
	@Override
	public void finishUpdate(View container) {
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	
	/**
	 * Returns the added view as the page key; isViewFromObject depends on this by checking
	 * identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position ));
		return views.get(position );
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public Parcelable saveState() {
		// Returns null, so no pager state is saved.
		return null;
	}
	
	@Override
	public void startUpdate(View container) {
	}
	
}
