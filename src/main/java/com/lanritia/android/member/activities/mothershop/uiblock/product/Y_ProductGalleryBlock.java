/*
 * Shows a product's images in a swipeable ViewPager, with a row of page-indicator dots beneath it.
 * update takes a list of image pairs, removes the previous dot row and installs a fresh
 * ActPageAdapter. That adapter inflates one page per image and builds the dot row in rl_dot_bar
 * the first time it creates a page for a list of two or more images. The dot views are kept in
 * imagelist, which the pager's page-change listener reads to mark the dot at the selected index.
 * setBigPicture resizes the pager to the screen width, and clearMemory drops the dot references.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入商品详情界面，商品的图片信息显示
*/

public class Y_ProductGalleryBlock implements Y_UIBlock {
	/*****
	 * 商品图片列表
	 */
	private List<Y_ImagePair> imagePairs;// 图片路径

	private ViewPager prd_image_bar;// 展示图片的滑动控件
	private RelativeLayout rl_dot_bar;// 底部dot点的layout

	/**
	 * Shared between the adapter, which fills it, and the page-change listener, which recolours
	 * it; null until a dot row is built and again after clearMemory.
	 */
	private List<ImageView> imagelist;// 底部dot点的imageview

	/**
	 * Kept so the next update can take this row out of rl_dot_bar before a new adapter adds its
	 * own.
	 */
	private View dotRow;// 当前添加到rl_dot_bar中的dot行

	// 滑动界面的adapter
	private PagerAdapter prd_image_adapter;

	private final Context mContext;
	private final View container;

	public Y_ProductGalleryBlock(View root) {
		this.container = root;
		mContext = container.getContext();
		prd_image_bar = (ViewPager) root.findViewById(R.id.prd_image_bar);
		rl_dot_bar = (RelativeLayout) root.findViewById(R.id.rl_dot_bar);
		prd_image_bar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int i) {
				LogUtil.debug("k", "onPageSelected - " + i);
				// Dot index equals page index; with no dot row (a single image, or after
				// clearMemory) a page change recolours nothing.
				if (null != imagelist && !imagelist.isEmpty()) {
					for (int j = 0; j < imagelist.size(); j++) {
						if (j == i) {
							imagelist.get(j).setBackgroundResource(R.drawable.index_page_point_selected);
						} else {
							imagelist.get(j).setBackgroundResource(R.drawable.index_page_point);
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				LogUtil.debug("k", "onPageScrolled - " + arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				LogUtil.debug("k", "onPageScrollStateChanged - " + arg0);
			}
		});
	}

	/*****
	 * 调整图片大小,默认是长:宽=425:212
	 * 
	 * @param bl
	 *            true 为 一：1，false 为 425:212
	 */
	public void setBigPicture(boolean bl) {

		if (null != prd_image_bar) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// Example: a 1080 px wide display gives a height of 1080 px when bl is true, or 1080 *
			// 212 / 425 = 538 px otherwise, with integer division dropping the remainder.
			int width = DeviceInfo.getInstance(mContext).getDisplayWidth();
			int height = 0;
			if (bl) {
				height = width;
			} else {
				height = width * 212 / 425;
			}

			param.width = width;
			param.height = height;
			prd_image_bar.setLayoutParams(param);
		}
	}

	@Override
	public <T> void update(T t) {
		// Any non-List argument, including null, hides the whole block; the list's elements are
		// cast to Y_ImagePair without a check.
		if ((t == null) || !(t instanceof List)) {
			container.setVisibility(View.GONE);
		} else {
			imagePairs = (List<Y_ImagePair>) t;
			container.setVisibility(View.VISIBLE);
			// Has to happen before the new adapter is set, or the old row would stay beside the
			// one the new adapter builds.
			if (null != dotRow) {
				rl_dot_bar.removeView(dotRow);
				dotRow = null;
			}
			prd_image_adapter = new ActPageAdapter(mContext, imagePairs);
			prd_image_bar.setAdapter(prd_image_adapter);
		}
		
	}


	@Override
	public View getContentView() {
		return container;
	}

	public void clearMemory() {
		if (null != imagelist) {
			imagelist.clear();
			imagelist = null;
		}
	}

	private class ViewHolder {
		ImageView vImageView;
	}

	public class ActPageAdapter extends PagerAdapter {
		/**
		 * Held per adapter, so each update's new adapter builds its own dot row once.
		 */
		boolean isAlreadyWithDotBar = false;
		LayoutInflater mInflater;
		private List<Y_ImagePair> imagePairList;

		public ActPageAdapter(Context mContext, List<Y_ImagePair> mList) {
			mInflater = LayoutInflater.from(mContext);
			imagePairList = mList;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			int count = 0;
			try {
				// A null list throws here and is reported as zero pages.
				count = imagePairList.size();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return count;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			ViewHolder holder = new ViewHolder();
			View mView = null;

			// Each page is inflated fresh and returned as its own page key, which is why
			// isViewFromObject compares by identity and destroyItem can remove the object
			// directly.
			mView = mInflater.inflate(R.layout.mothershop_goods_detail_item, null);
			holder.vImageView = (ImageView) mView.findViewById(R.id.imageView_goods_detail);
			if (null != holder.vImageView) {
				BasicApplication.imageLoader.displayImage(imagePairList.get(arg1).getBigImage(), holder.vImageView,
						BasicApplication.options_img_default_600_320);
			}
			((ViewPager) arg0).addView(mView);
			// 多于一张图时，只创建一次底部的dot点
			if (getCount() > 1) {
				// Runs on the first page created for a list of at least two images; a single-image
				// list leaves rl_dot_bar's visibility as it was.
				if (!isAlreadyWithDotBar) {
					rl_dot_bar.setVisibility(View.VISIBLE);
					RelativeLayout relativeLayoutIcon;
					relativeLayoutIcon = new RelativeLayout(mContext);
					RelativeLayout.LayoutParams params_relativeLayou = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// -1 is RelativeLayout.TRUE, so the dot row is centred in rl_dot_bar.
					params_relativeLayou.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					relativeLayoutIcon.setLayoutParams(params_relativeLayou);
					imagelist = new ArrayList<ImageView>();
					for (int i = 0; i < getCount(); i++) {
						ImageView imageView = new ImageView(mContext);
						if (i == 0)
							imageView.setBackgroundResource(R.drawable.index_page_point_selected);
						else
							imageView.setBackgroundResource(R.drawable.index_page_point);
						// A distinct id per dot lets the next dot be placed RIGHT_OF it, chaining
						// the dots into one horizontal row that starts with dot 0.
						imageView.setId(898560 + i);
						imagelist.add(imageView);
					}
					isAlreadyWithDotBar = true;
					for (int i = 0; i < getCount(); i++) {
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								mContext.getResources().getDimensionPixelSize(R.dimen.ddiy5),
								mContext.getResources().getDimensionPixelSize(R.dimen.ddiy5));
						// The margin is 20 raw pixels, while the dot size comes from a dimension
						// resource.
						params.rightMargin = 20;
						if (i != 0) {
							params.addRule(RelativeLayout.RIGHT_OF, imagelist.get(i - 1).getId());
						}
						imagelist.get(i).setLayoutParams(params);
						relativeLayoutIcon.addView(imagelist.get(i));
					}
					rl_dot_bar.addView(relativeLayoutIcon);
					dotRow = relativeLayoutIcon;
				}
			}
			return mView;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}
}
