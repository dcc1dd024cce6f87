package com.lanritia.android.member.activities;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Pager adapter showing SwitchViewDemoActivity's drawable images, one page per entry of
 * imageResIds.
 */
class SwitchViewPagerAdapter extends PagerAdapter {

    final SwitchViewDemoActivity switchActivity;

    public SwitchViewPagerAdapter(SwitchViewDemoActivity switchActivity) {
        this.switchActivity = switchActivity;
    }

    /**
     * Create the page for the given position. The adapter is responsible for
     * adding the view to the container given here, although it only must ensure
     * this is done by the time it returns from finishUpdate(ViewGroup).
     * 
     * @param container
     *            The containing View in which the page will be shown.
     * @param position
     *            The page position to be instantiated. Returns Returns an
     *            Object representing the new page. This does not need to be a
     *            View, but can be some other container of the page.
     */
    public View createPage(final ViewGroup container, final int position) {
        ImageView img = null;
        img = new ImageView(switchActivity);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));

        String localImageDir = "drawable://" + switchActivity.guideImages[position];

        // The shared loader is configured here if it is not yet, because displayImage is called
        // right after.
        if (!BasicApplication.imageLoader.isInited()) {
            BasicApplication.initImageLoader((Context) BasicApplication.getInstance());
        }
        BasicApplication.imageLoader.displayImage(localImageDir, img);

        // Each listener keeps its own page position, which selects the toast text.
        img.setOnClickListener(new ImageViewAdapter(position));

        container.addView(img);

        return img;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    /**
     * Remove a page for the given position. The adapter is responsible for
     * removing the view from its container, although it only must ensure this
     * is done by the time it returns from finishUpdate(ViewGroup).
     * 
     * position
     *            The page position to be removed object The same object that
     *            was returned by instantiateItem(View, int).
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {

        // createPage indexes imageResIds by position, so the page count must match its length.
        return switchActivity.guideImages.length;
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(ViewGroup, int). This method is required
     * for a PagerAdapter to function properly.
     * 
     * @param view
     *            Page View to check for association with object
     * @param object
     *            Object to check for association with view Returns true if view
     *            is associated with the key object object.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the ImageView itself, so identity comparison is enough.
        return view == obj;
    }

    /**
     * Shows a toast naming the tapped page.
     */
    private class ImageViewAdapter implements View.OnClickListener {
        private int position;

        /**
         * @param position
         */
        public ImageViewAdapter(int position) {
            super();
            this.position = position;
        }

        /*
         * 点击轮播的图片
         */
        @Override
        public void onClick(View v) {
        	String text="";
            // Only positions 0 to 4 have a label. Any other page shows an empty toast.
            switch (position) {
            case 0:
            	text= "我的积分";
                break;
            case 1:
            	text= "我的赠送";
                break;
            case 2:
            	text= "我的花名册";
                 break;
            case 3:
            	text= "到店确认";
                 break;
            case 4:
            	text= "在售积分";
                 break;

            default:
                break;
            }
           ToastUtil.showShortToast(text);
        }

    }
}
