/*
 * Pages through a list of GridViews built beforehand. The count is the list size. instantiateItem
 * adds the GridView at that position and returns the view itself as the page key, which
 * isViewFromObject matches by identity. destroyItem detaches the view again, so the same views are
 * reused whenever a page comes back.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * "再次购买"推荐的翻页：每一页是一个商品格子
 */
class BuyAgainPagerAdapter extends PagerAdapter {

	final BuyAgainRecommendBlock block;
	private final Context context;
	private final List<GridView> pages;

	BuyAgainPagerAdapter(BuyAgainRecommendBlock block, Context context, List<GridView> pages) {
		this.block = block;
		this.context = context;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
