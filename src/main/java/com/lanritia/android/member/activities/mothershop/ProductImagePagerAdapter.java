/*
 * Pages through the product images of the goods detail screen and, when the first page is created,
 * builds the row of page indicator dots. The page count and the images both come from the image
 * list of the first product in the activity's shopCarBean; an empty list still gives one page that
 * shows the default image. The dots are stored in the activity's pageDots list, one per page, with
 * the first marked as selected. They are added to imageContainer only when there are two or more
 * pages.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter for geting images from server.
 */
public class ProductImagePagerAdapter extends PagerAdapter {
	LayoutInflater inflater;
	/**
	 * Makes sure the dot row is built only once per adapter, on the first instantiateItem call.
	 */
	boolean pointsInitialized = false;

	final GoodsDetailActivity activity;

	public ProductImagePagerAdapter(GoodsDetailActivity goodsDetailActivity, Context context) {
		this.activity = goodsDetailActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// Zero images count as one page so that the default image is shown, e.g. 0 images gives 1
		// page and 4 images give 4.
		int prodPicSize = activity.shopCarBean.getProdBeanlList().get(0).getTemnProdResBeanList()
				.size();
		return prodPicSize > 0 ? prodPicSize : 1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = null;
		ProductImageHolder holder = null;
		// A fresh page view and holder are inflated on each call, and the view's tag links it to
		// its holder.
		if (null == view) {
			holder = new ProductImageHolder(activity);

			view = inflater.inflate(R.layout.mothershop_goods_detail_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.imageView_goods_detail);
			view.setTag(holder);
		} else {
			holder = ((ProductImageHolder) view.getTag());
		}

		List<ProdPicBean> prodPicBeanList = activity.shopCarBean.getProdBeanlList().get(0)
				.getTemnProdResBeanList();
		if (null == prodPicBeanList || prodPicBeanList.isEmpty()) {
			BasicApplication.imageLoader.displayImage(null, holder.imageView, BasicApplication.options_img_default_100);
		} else {
			if (position == 0) {
				// When page 0 is created, the first image's small URL is stored as the activity's
				// shareTitle.
				activity.shareTitle = prodPicBeanList.get(position).getSmlImgUrl();
			}
			BasicApplication.imageLoader.displayImage(prodPicBeanList.get(position).getImgUrl(),
					holder.imageView, BasicApplication.options_img_default_100);
		}
		((ViewPager) container).addView(view);

		if (!pointsInitialized) {
			activity.imageContainer.setVisibility(View.VISIBLE);
			// Clears imageContainer before the new dot row is added.
			activity.imageContainer.removeAllViews();
			RelativeLayout relativeLayout = new RelativeLayout(activity);
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

			relativeLayout.setLayoutParams(relativeLayoutParams);

			activity.pageDots = new ArrayList<ImageView>();
			for (int i = 0; i < getCount(); i++) {
				ImageView imageview = new ImageView(activity);
				if (i == 0) {
					imageview.setBackgroundResource(R.drawable.index_page_point_selected);
				} else {
					imageview.setBackgroundResource(R.drawable.index_page_point);
				}
				// Each dot gets a distinct id, a fixed base plus its index, so the next dot can be
				// placed to its right.
				imageview.setId(89856 + i);
				activity.pageDots.add(imageview);
			}
			pointsInitialized = true;
			for (int i = 0; i < getCount(); i++) {

				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						activity.getResources().getDimensionPixelSize(R.dimen.ddiy5),
						activity.getResources().getDimensionPixelSize(R.dimen.ddiy5));
				rl.rightMargin = 20;
				// Each dot after the first sits to the right of the one before it, and every dot
				// has a 20 px right margin, which forms a horizontal row centred in its layout.
				if (i != 0) {
					rl.addRule(RelativeLayout.RIGHT_OF, activity.pageDots.get(i - 1).getId());
				}

				activity.pageDots.get(i).setLayoutParams(rl);
				relativeLayout.addView(activity.pageDots.get(i));

			}
			// With a single page the dots are built but not shown.
			if (getCount() > 1)
				activity.imageContainer.addView(relativeLayout);
		}

		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
