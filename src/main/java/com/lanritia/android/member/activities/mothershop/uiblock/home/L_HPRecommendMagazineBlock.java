/*
 * Drives a home-page block that shows up to two recommended magazine articles and a "more" link.
 * The constructor finds the two article views and the link, sizes each cover to about half the
 * screen width, and registers the block as their click listener. bindData takes either a local
 * RecommendMagazineArticleRes or a network GetIntersectRecommendsRes, stores its article list, and
 * fills or hides the views. Clicks look up that stored list by position, so article clicks do
 * nothing until a bind has supplied articles. The dataSource mark set during binding decides
 * whether clicks are reported to statistics.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.GetIntersectRecommendsRes;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.MotherShopNavigator;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.MagazineArticleItem;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.RecommendMagazineArticleRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * @Description: 达人推荐
 */

public class L_HPRecommendMagazineBlock implements View.OnClickListener,
		UiBlockContent {

	private View rootView;
	private List<MagazineArticleItem> articles;

	private View articleOneView;
	private View articleTwoView;

	private Context context;

	/**
	 * Stays 0 until a network response is bound, so clicks before any bind are reported as local.
	 */
	private int dataSource;// 标记数据源（0：本地，1：网络），以便区分事件的统计

	/**
	 * List positions behind the first and second article views. getArticle, getArticleView and
	 * reportArticleView all match an index against these two values, and any other index yields
	 * null or no report.
	 */
	private final int firstIndex;
	private final int secondIndex;

	private static final int FIRST_INDEX = 0;
	private static final int SECOND_INDEX = 1;

	public L_HPRecommendMagazineBlock(View rootView) {
		firstIndex = L_HPRecommendMagazineBlock.FIRST_INDEX;
		secondIndex = L_HPRecommendMagazineBlock.SECOND_INDEX;

		this.rootView = rootView;
		context = rootView.getContext();

		initViews();
	}

	private void initViews() {
		articleOneView = rootView.findViewById(R.id.article_one);
		articleOneView.setOnClickListener(this);

		articleTwoView = rootView.findViewById(R.id.article_two);
		resizeArticleViews(articleOneView);
		articleTwoView.setOnClickListener(this);
		resizeArticleViews(articleTwoView);

		rootView.findViewById(R.id.ll_more).setOnClickListener(this);
	}

	/**
	 * Example: on a 1080-pixel-wide screen, width = 1080 / 2 - 30 = 510 and height = 510 * 98 /
	 * 123 = 406 with integer division. The title is given the same width as the cover.
	 */
	private void resizeArticleViews(View articleView) {

		View magazineImage = articleView.findViewById(R.id.iv_magazine_pic);
		if (magazineImage != null) {
			int width = ScreenUtil.getDisplayMetrics(
					BasicApplication.getInstance()).widthPixels / 2 - 30;
			int height = width * 98 / 123;// 图片宽高比为123：98
			magazineImage.getLayoutParams().width = width;
			magazineImage.getLayoutParams().height = height;

			View nameTv = articleView.findViewById(R.id.tv_article_name);
			if (nameTv != null) {
				nameTv.getLayoutParams().width = width;
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.article_one:
			openArticle(firstIndex);
			break;
		case R.id.article_two:
			openArticle(secondIndex);
			break;
		case R.id.ll_more:
			if (dataSource != 1) {// 网络数据源不统计
				StatisticsUtil.addPV("100013n");
			}
			// Opening the "more" page does not depend on any bound data.
			MotherShopNavigator.from(context).open(
					MotherShopHomeActivityNew.P);
			break;
		default:
			break;
		}

	}

	/**
	 * The click is reported even when no article sits at that index. Only for an existing article
	 * does it bump the shown read count and navigate, with the article id and magazine id
	 * formatted into the Q pattern.
	 */
	void openArticle(int index) {

		MagazineArticleItem item = getArticle(index);
		reportArticleView(index, item);
		if (item != null) {
			incrementReadCount(index);
			MotherShopNavigator.from(context).open(
					String.format(MotherShopHomeActivityNew.Q, item.getId(),
							item.getMagazineId()));
		}

	}

	/**
	 * The statistics code tells the first slot from the second. Article ids are added only when an
	 * article exists, and an index outside the two slots sends nothing.
	 */
	private void reportArticleView(int index, MagazineArticleItem item) {
		if (dataSource != 1) {// 网络数据源不统计
			Bundle bundle = new Bundle();
			if (index == firstIndex) {
				bundle.putString("code", "100013l");
			} else if (secondIndex == index) {
				bundle.putString("code", "100013m");
			} else {
				return;
			}

			if (item != null) {
				bundle.putString("var_y", String.valueOf(item.getMagazineId()));
				bundle.putString("var_z", String.valueOf(item.getId()));
			}
			StatisticsUtil.addPV(bundle);
		}

	}

	/**
	 * Adds one to the in-memory read count and rewrites the count text, so the new number shows
	 * without binding again.
	 */
	private void incrementReadCount(int index) {
		MagazineArticleItem item = getArticle(index);
		if (item != null) {
			item.setReadCount(item.getReadCount() + 1l);

			View articleView = getArticleView(index);
			if (articleView != null) {
				TextView readCountTv = (TextView) articleView
						.findViewById(R.id.tv_read_count);
				if (readCountTv != null) {
					readCountTv.setText(String.valueOf(item.getReadCount()));
				}
			}

		}
	}

	private View getArticleView(int index) {
		View view = null;
		if (index == firstIndex) {
			view = articleOneView;
		} else if (secondIndex == index) {
			view = articleTwoView;
		}
		return view;
	}

	/**
	 * Bounds are checked per slot: slot 0 needs at least one article and slot 1 needs at least
	 * two. For example, with a one-item list getArticle(1) returns null instead of throwing.
	 */
	MagazineArticleItem getArticle(int index) {
		MagazineArticleItem article = null;
		if (index == firstIndex) {
			if (articles != null && articles.size() > 0) {
				article = articles.get(index);
			}
		} else if (secondIndex == index) {
			if (articles != null && articles.size() > 1) {
				article = articles.get(index);
			}
		}
		return article;
	}

	@Override
	public <T> void bindData(T data) {
		// A BaseRes whose code is empty or is not "100" (case-insensitive) is ignored. The
		// previous articles, views and dataSource are then left as they were.
		if (data != null) {
			if (data instanceof BaseRes
					&& ((BaseRes) data == null
							|| TextUtils.isEmpty(((BaseRes) data).getCode()) || !"100"
								.equalsIgnoreCase(((BaseRes) data).getCode()))) {
				return;
			}

			dataSource = 0;// 标记数据源,以便区分事件的统计

			if (data instanceof RecommendMagazineArticleRes) {

				dataSource = 0;// 标记数据源,以便区分事件的统计

				articles = ((RecommendMagazineArticleRes) data)
						.getArticleList();
			} else if (data instanceof GetIntersectRecommendsRes) {

				GetIntersectRecommendsRes.Recommends recommends = ((GetIntersectRecommendsRes) data)
						.getRecommends();

				// This is set before the null check, so a network response without recommends
				// still marks the block as network-sourced while keeping the old articles.
				dataSource = 1;// 标记数据源,以便区分事件的统计

				if (recommends != null) {
					// The list may be null here, in which case the branch below hides the whole
					// block.
					articles = recommends.getMagazineArticles();
				} else {
					return;
				}

			} else {
				return;
			}

			// A null or empty list hides the root. One article shows only the first view and hides
			// the second. Two or more fill both views, and any further items are ignored.
			if (articles != null && articles.size() > 0) {
				rootView.setVisibility(View.VISIBLE);
				if (articles.size() >= 2) {
					bindArticleItem(articleOneView,
							articles.get(firstIndex), dataSource);
					articleOneView.setVisibility(View.VISIBLE);

					bindArticleItem(articleTwoView,
							articles.get(secondIndex), dataSource);
					articleTwoView.setVisibility(View.VISIBLE);

				} else if (articles.size() >= 1) {
					bindArticleItem(articleOneView,
							articles.get(firstIndex), dataSource);
					articleOneView.setVisibility(View.VISIBLE);
					articleTwoView.setVisibility(View.GONE);
				}

			} else {
				rootView.setVisibility(View.GONE);
			}

		}

	}

	// 绑定单篇文章的数据
	private void bindArticleItem(View articleView, MagazineArticleItem data,
			int dataFrom) {

		// Each child view is filled only if the layout contains it, so a layout missing a field
		// still binds the rest.
		if (articleView == null || data == null) {
			return;
		}

		TextView articleNameTv = (TextView) articleView
				.findViewById(R.id.tv_article_name);
		if (articleNameTv != null) {
			articleNameTv.setText(data.getTitle());
		}

		TextView articleContentTv = (TextView) articleView
				.findViewById(R.id.tv_article_content);
		if (articleContentTv != null) {
			articleContentTv.setText(data.getRemark());
		}

		TextView readCountTv = (TextView) articleView
				.findViewById(R.id.tv_read_count);
		if (readCountTv != null) {
			readCountTv.setText(String.valueOf(data.getReadCount()));
		}

		ImageView articleCoverIv = (ImageView) articleView
				.findViewById(R.id.iv_magazine_pic);
		if (articleCoverIv != null) {
			// The cover is scaled exactly to the view and drawn with 10-pixel rounded corners. It
			// is decoded as RGB_565 and cached in memory and on disk. An empty or failed URL shows
			// the default item image.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(R.drawable.mamacircle_ftf_item_defimg)
					.showImageOnFail(R.drawable.mamacircle_ftf_item_defimg)
					.cacheInMemory(true).cacheOnDisk(true)
					.displayer(new RoundedBitmapDisplayer(10))
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			BasicApplication.imageLoader.displayImage(
					data.getArticleCoverImg(), articleCoverIv, options);
		}
	}

	@Override
	public View getView() {
		// This is the same root that bindData may have set to GONE.
		return rootView;
	}

}
