/*
 * Pager adapter that inflates one page per image and loads the big image into it through the
 * application image loader. On the first page creation with more than one image, it also builds
 * the dot indicator for its owning ProductImageBlock. It replaces any dot row left by an earlier
 * adapter and writes the new dots into the owner's dots list. Page views serve as their own keys,
 * so isViewFromObject compares identity and destroyItem removes the view.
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
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细主图轮播PagerAdapter
 * 
 * 
 */
public class ProductImagePagerAdapter extends PagerAdapter {
	final ProductImageBlock owner;
	boolean dotsInitialized=false;
	LayoutInflater inflater;
	private List<Y_ImagePair> images;

	public ProductImagePagerAdapter(ProductImageBlock owner , Context context,
			List images) {
		this.owner = owner;
		inflater = LayoutInflater.from(context);
		this.images = images;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// A null image list counts as zero pages instead of letting the exception escape.
		int re = 0;
		try {
			re = images.size();
		} catch (Exception e) {
			e.printStackTrace();
			re = 0;
		}
		return re;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageViewHolder viewHolder = new ImageViewHolder(owner);
		// Inflating with a null parent gives a detached page view, which addView below attaches to
		// the pager.
		View convertView = inflater.inflate(R.layout.mothershop_goods_detail_item, null);
		viewHolder.imageView = (ImageView) convertView
				.findViewById(R.id.imageView_goods_detail);
		if (viewHolder.imageView != null) {
			BasicApplication.imageLoader.displayImage(images.get(position).getBigImage(), viewHolder.imageView, BasicApplication.options_img_default_100);
		}
		((ViewPager) container).addView(convertView);
		// dotsInitialized belongs to each adapter, so every new adapter builds its dots once; a
		// single image gets no dots.
		if(getCount()>1&&!dotsInitialized){
			owner.dotBar.setVisibility(View.VISIBLE);
			RelativeLayout dotLayout=new RelativeLayout(owner.context);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					-2, -2);
			relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			dotLayout.setLayoutParams(relativeParams);
			// The old dot row is found through the parent of the first existing dot and removed
			// before the new dots are added.
			if(owner.dots!=null&&!owner.dots.isEmpty()&&owner.dots.get(0).getParent()!=null)
				owner.dotBar.removeView((View)owner.dots.get(0).getParent());
			owner.dots=new ArrayList<ImageView>();
			for(int i=0;i<getCount();i++){
				ImageView img=new ImageView(owner.context);
				if(i==0)
					img.setBackgroundResource(R.drawable.index_page_point_selected);
				else
					img.setBackgroundResource(R.drawable.index_page_point);
				// Each dot needs a distinct id so the next dot can be laid out RIGHT_OF it.
				img.setId(898560+i);
				owner.dots.add(img);
			}
			dotsInitialized=true;
			for(int j=0;j<getCount();j++){
					RelativeLayout.LayoutParams img_rule=new RelativeLayout.LayoutParams(owner.context.getResources().getDimensionPixelSize(R.dimen.ddiy5),owner.context.getResources().getDimensionPixelSize(R.dimen.ddiy5));
					img_rule.rightMargin=20;
					if(j!=0)
					img_rule.addRule(RelativeLayout.RIGHT_OF, owner.dots.get(j-1).getId());
					owner.dots.get(j).setLayoutParams(img_rule);
					dotLayout.addView(owner.dots.get(j));
			}
			owner.dotBar.addView(dotLayout);
		}
		return convertView;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
