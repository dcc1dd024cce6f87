/*
 * Serves the owning RecommendGoodsBlock's prebuilt page views by position, so the count includes
 * both wrap copies. Each view is its own page key, matched by identity and detached on destroy.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanritia.android.member.widget.picture.VerticalViewPager;

class RecommendPagerAdapter extends PagerAdapter {
	final RecommendGoodsBlock owner;

	public RecommendPagerAdapter(RecommendGoodsBlock recommendGoodsBlock) {
		super();
		this.owner = recommendGoodsBlock;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	
	/**
	 * Uses the View-based overload, so the container must be a VerticalViewPager.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((VerticalViewPager) container).addView(owner.views.get(position));
		return owner.views.get(position);
	}

	@Override
	public int getCount() {
		return owner.views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
