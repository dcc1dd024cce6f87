/*
 * Shows a product's images in a horizontal pager with a row of page dots. bindData accepts a list
 * of Y_ImagePair and installs a new ProductImagePagerAdapter. That adapter builds the dots into
 * dotBar and stores them in the package-visible dots list. The page-change listener registered in
 * the constructor then highlights the dot matching the selected page. clearDots drops that list so
 * a later adapter builds a fresh set.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

/**
 * Product Image Block. a ViewPager adapt to multi images
 * 
 * 
 */
public class ProductImageBlock implements UiBlockContent{
	final Context context;
	private final View view;
	private List<Y_ImagePair> images;
	private ViewPager viewPager;
	private PagerAdapter adapter;
	RelativeLayout dotBar;
	List<ImageView> dots;

	public ProductImageBlock(View view) {
		this.view = view;
		context = this.view.getContext();

		viewPager = (ViewPager) view.findViewById(R.id.prd_image_bar);
		dotBar= (RelativeLayout)view.findViewById(R.id.rl_dot_bar);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int currentPage) {
				LogUtil.debug("k", "onPageSelected - "+currentPage);
				// dots is null before the adapter creates them and after clearDots.
				if(dots!=null &&!dots.isEmpty()){
					for(int i=0;i<dots.size();i++){
						if(i==currentPage){
							dots.get(i).setBackgroundResource(R.drawable.index_page_point_selected);
						}else{
							dots.get(i).setBackgroundResource(R.drawable.index_page_point);
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				LogUtil.debug("k", "onPageScrolled - "+arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				LogUtil.debug("k", "onPageScrollStateChanged - "+arg0);
			}
		});

	}

	/**
	 * 根据主图类型改变主图大小
	 * @param isSquare      true-正方形主图；false-宽高比 425:212
	 */
	public void applyImageSize(boolean isSquare){
		if (viewPager != null ){
			// Width is the display width. Square images get an equal height; otherwise height is
			// width*212/425 in integer math, so width 1080 gives 538.
			int height = -1,width = -1;
			DeviceInfo info = DeviceInfo.getInstance(context);
			width = info.getDisplayWidth();
			if(isSquare){
				height = width;
			}else{
				height = width*212/425;
			}
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -1);
			relativeParams.width = width;
			relativeParams.height = height;
			viewPager.setLayoutParams(relativeParams);
		} 
	}

	@Override
	public <T> void bindData(T data) {
		// Any List is accepted and cast unchecked, so elements that are not Y_ImagePair fail only
		// when the adapter reads them.
		if (data == null || !(data instanceof List)) {
			view.setVisibility(View.GONE);
		} else {
			images = (List<Y_ImagePair>) data;
			view.setVisibility(View.VISIBLE);
			adapter = new ProductImagePagerAdapter(this,context, images);
			viewPager.setAdapter(adapter);
		}
	}
	
	@Override
	public View getView() {
		return view;
	}

	public void clearDots(){
		if(dots!=null){
			dots.clear();
			dots=null;
		}
	}
}
