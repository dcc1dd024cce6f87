/*
 * Runs a vertically paging ticker of recommended goods. bindData stops any running timer, stores
 * the item list and rebuilds one page per item plus a wrap copy at each end. It hands the pages to
 * a RecommendPagerAdapter and starts on the first real page. AutoScrollTask and the adapter read
 * the package-visible context, views, infos and viewPager fields directly, so these must be filled
 * before either is created. Tapping a page opens its link as a web page or passes it to the home
 * controller.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendTopGoodsRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendedInfo;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.picture.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RecommendGoodsBlock implements UiBlockContent {

	private static final String TAG = "Y_RecommendGoodsBlock";

	Context context;

	private View view;
	/**
	 * Non-null only while auto scrolling is scheduled. stopTimer nulls it so startAutoScroll
	 * builds a fresh Timer, since a cancelled Timer cannot schedule again.
	 */
	private Timer timer;

	List<View> views;

	List<RecommendedInfo> infos;

	VerticalViewPager viewPager;

	public RecommendGoodsBlock(View view) {
		this.view = view;
		this.context = view.getContext();
		initViews();
	}

	private void initViews() {
		viewPager = (VerticalViewPager) view.findViewById(R.id.view_pager);
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void startAutoScroll() {
		// The page count includes both wrap copies, so a single item gives three pages and still
		// scrolls. The timer == null check keeps two tasks from stepping the pager. The first move
		// comes after 5 s, then every 5 s.
		if (views != null && views.size() > 1 && timer == null) {
			timer = new Timer();
			timer.schedule(new AutoScrollTask(this), 5000, 5000);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public <T> void bindData(T data) {
		// Stopped first so the old task cannot move the pager while its pages are being replaced.
		stopTimer();
		if (data == null || !(data instanceof RecommendTopGoodsRes)) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		infos = ((RecommendTopGoodsRes) data).getTopGoodsList();
		populateViews();
	}


	private void populateViews() {
		// A null or empty list returns here, leaving the earlier pages and adapter in place with
		// no timer running.
		if (infos == null || infos.size() <= 0)
			return;

		views = new ArrayList<View>();
		// 首尾各多一页，用于循环滚动
		int size = infos.size() + 2;

		for (int i = 0; i < size; i++) {
			View v = LayoutInflater.from(context).inflate(
					R.layout.mothershop_index_recommed_good_item, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_title);

			// Items [A, B, C] give pages [C, A, B, C, A]. Page 0 mirrors the last item, the last
			// page mirrors the first, and page i shows item i - 1.
			if (i == 0) {
				String str = buildTitleHtml(infos.get(infos.size() - 1));
				tv.setText(Html.fromHtml(str));
				v.setTag(infos.get(infos.size() - 1).getLink());
			} else if (i == size - 1) {
				String str = buildTitleHtml(infos.get(0));
				tv.setText(Html.fromHtml(str));
				v.setTag(infos.get(0).getLink());
			} else {
				String str = buildTitleHtml(infos.get(i - 1));
				tv.setText(Html.fromHtml(str));
				v.setTag(infos.get(i - 1).getLink());
			}
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The link comes from the tapped page's tag, so each page opens its own item.
					String link = (String) v.getTag();
					if (!TextUtils.isEmpty(link)) {
						// http and https links open in EventsDetailsActivity under the "url"
						// extra. Any other non-empty link goes to clickAdvertisement.
						if (URLUtil.isNetworkUrl(link)) {
							Intent it = new Intent(context,
									EventsDetailsActivity.class);
							it.putExtra("url", link);
							context.startActivity(it);
						} else {
							MotherShopHomeController.getInstance(context).clickAdvertisement(link);
						}
					}
				}
			});
			views.add(v);
		}
		if (views != null && views.size() > 0) {
			viewPager.setAdapter(new RecommendPagerAdapter(this));
		}
		// Page 1 is the first real item, while page 0 is only the wrap copy.
		viewPager.setCurrentItem(1);
		startAutoScroll();
	}

	private String buildTitleHtml(RecommendedInfo temp) {
		String str = "";
		// An empty title drops the blue bracketed prefix. Title Sale with content Milk gives
		// [Sale] in blue followed by Milk.
		if (!TextUtils.isEmpty(temp.getTitle())) {
			str += "<font color=\"#005ead\">";
			str += "[" + temp.getTitle() + "]";
			str += "</font>";
		}
		str += temp.getContent();
		LogUtil.error(TAG, "str===>" + str);
		return str;
	}

}
