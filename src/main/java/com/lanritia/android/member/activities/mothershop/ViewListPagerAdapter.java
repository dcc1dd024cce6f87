/*
 * Pager adapter over a fixed list of views for a VerticalViewPager; each page is the view at its
 * index, added when the page is created and removed when it is destroyed.
 */
package com.lanritia.android.member.activities.mothershop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanritia.android.member.widget.picture.VerticalViewPager;

import java.util.List;

/**
 * PageAdapter for List view pager.
 */
class ViewListPagerAdapter extends PagerAdapter {

	List<View> views;
	final GoodsDetailActivity activity;

	/**
	 * The list is stored as passed, not copied, and its size is the page count, so changes to it
	 * need notifyDataSetChanged.
	 */
	public ViewListPagerAdapter(GoodsDetailActivity activity, List views) {
		super();
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * The container is cast to VerticalViewPager, so this adapter works only inside that pager.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((VerticalViewPager) container).addView(views.get(position));
		return views.get(position);
	}

}
