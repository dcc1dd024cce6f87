/*
 * Shows buy-again recommendations as swipeable pages of six products in a three-column grid.
 * bindData takes the recommendation answer, builds one grid per page with its own page adapter,
 * and hands the list of grids to the pager.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.mothershop.GetBuyAgainRecommendRes;
import com.lanritia.android.member.domain.mothershop.SpuListBean;

import java.util.ArrayList;
import java.util.List;

public class BuyAgainRecommendBlock implements UiBlockContent {
	private View view;
	private Context context;
	private ViewPager viewPager;

	private GetBuyAgainRecommendRes recommendRes;
	private BuyAgainPagerAdapter pagerAdapter;
	private List<GridView> pages;

	public BuyAgainRecommendBlock(View view) {
		this.view = view;
		context = view.getContext();
		viewPager = (ViewPager) view.findViewById(R.id.vp_buy_again);

	}

	private void setRecommend(GetBuyAgainRecommendRes recommendRes) {
		this.recommendRes = recommendRes;
		bindPages();
	}

	private void bindPages() {
		List<SpuListBean> spuListBeans = recommendRes.getSpuBeanList();
		// A null or empty list hides the whole block, even though bindData has just made it
		// visible.
		if (spuListBeans == null || spuListBeans.isEmpty()) {
			view.setVisibility(View.GONE);
			return;
		}
		int pageCount;
		pages = new ArrayList<GridView>();
		// Rounds up so a partial page still gets a grid; 14 products give ceil(14 / 6) = 3 pages.
		pageCount = (int) Math.ceil(spuListBeans.size() * 1f / BuyAgainPageAdapter.PAGE_SIZE);

		for (int i = 0; i < pageCount; i++) {
			GridView gridView = new GridView(context);
			BuyAgainPageAdapter adapter = new BuyAgainPageAdapter(context,
					spuListBeans, i);
			gridView.setAdapter(adapter);
			gridView.setGravity(Gravity.CENTER);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setClickable(true);
			gridView.setFocusable(true);
			// Uses three columns, so each full page shows two rows of three.
			gridView.setNumColumns(BuyAgainPageAdapter.PAGE_SIZE / 2);
			pages.add(gridView);
		}

		pagerAdapter = new BuyAgainPagerAdapter(this, context, pages);

		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public <T> void bindData(T data) {
		// A null argument leaves the block and its pages as they were.
		if (data != null) {
			view.setVisibility(View.VISIBLE);
			setRecommend((GetBuyAgainRecommendRes) data);
		}
	}

	@Override
	public View getView() {
		return view;
	}

}
