package com.lanritia.android.member.activities;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.Date;

/**
 * Pager adapter showing the locally cached advert images of AdvertActivity.
 */
class AdvertPagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to createPage, which adds the view to the container and returns it.
        // destroyItem and isViewFromObject therefore treat the returned object as the page view
        // itself.
        return createPage(container, position);
    }

    final AdvertActivity advertActivity;

    public AdvertPagerAdapter(AdvertActivity advertActivity) {
        this.advertActivity = advertActivity;
    }

    /**
     * Remove a page for the given position. The adapter is responsible for
     * removing the view from its container, although it only must ensure this
     * is done by the time it returns from finishUpdate(ViewGroup).
     * <p/>
     * position- The page position to be removed object - The same object that
     * was returned by instantiateItem(View, int).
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

        // createPage indexes the same ads list by position, so the count and the list must stay in
        // step.
        return advertActivity.ads.size();
    }

    /**
     * Create the page for the given position. The adapter is responsible for
     * adding the view to the container given here, although it only must ensure
     * this is done by the time it returns from finishUpdate(ViewGroup).
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated. Returns Returns an Object
     *                  representing the new page. This does not need to be a View,
     *                  but can be some other container of the page.
     */
    public View createPage(final ViewGroup container, final int position) {
        ImageView img = null;
        img = new ImageView(advertActivity);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));

        img.setBackgroundResource(R.color.transparent);

        String localImageDir = "";
        // Only the part after the last '/' of the image path is kept, e.g. "a/b/ad1.jpg" gives
        // "ad1.jpg". A path without '/' is used whole, because lastIndexOf returns -1 and
        // substring starts at 0.
        String name = advertActivity.ads.get(position).getImg()
                .substring(advertActivity.ads.get(position).getImg().lastIndexOf("/") + 1);
        if (StorageUtil.isSdCardAvailable()) {
            localImageDir = "file://" + StorageUtil.getSdCardPath() + "/.advertise/" + name;
        } else {
            String imgRootPath = advertActivity.getFilesDir().toString();
            localImageDir = "file://" + imgRootPath + "/.advertise/" + name;
        }
        BasicApplication.imageLoader.displayImage(localImageDir, img);

        // The click target URL travels in the view tag and is read back in
        // OpenAdvertClickListener.onClick.
        img.setTag(advertActivity.ads.get(position).getUrl());
        img.setOnClickListener(new OpenAdvertClickListener(this));

        container.addView(img);

        return img;
    }

    /**
     * Return true if the value returned from instantiateItem(ViewGroup, int)
     * is the same object as the View added to the ViewPager.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Opens the advert's target URL when a page is tapped.
     */
    private class ImageViewAdapter implements View.OnClickListener {

        /*
         * 广告页ViewPager 点击事件
         * 
         */
        @Override
        public void onClick(View v) {
            // checkBoolean is cleared after the first open, so later taps do nothing until
            // advertActivity sets it again. The click handler opens the view's tag URL.
            if (advertActivity.checkBoolean) {
                new OpenAdvertClickListener(AdvertPagerAdapter.this).onClick(v);
                advertActivity.checkBoolean = false;
            }

        }
    }

    /**
     * Click handler for an ad page. The view tag holds the ad's URL, and an empty tag makes the click
     * do nothing.
     */
    static class OpenAdvertClickListener implements View.OnClickListener {
        final AdvertPagerAdapter pagerAdapter;

        OpenAdvertClickListener(AdvertPagerAdapter pagerAdapter) {
            super();
            this.pagerAdapter = pagerAdapter;
        }

        @Override
        public void onClick(View view) {
            LogUtil.debug(AppConstants.PROGRESS_TAG, this.pagerAdapter.advertActivity.logTag
                    + " setOnClickListener ");
            String advertisUrl = (String) view.getTag();
            if (StringUtil.isNotEmpty(advertisUrl)
                    && !this.pagerAdapter.advertActivity.isFinishing()) {
                // The timer is cancelled first, so it cannot advance pages or finish this activity
                // while the detail page opens.
                this.pagerAdapter.advertActivity.cancelCountdown();
                Log.d("progress", "advertist - " + advertisUrl);
                SharedPrefsUtils.putCommonBoolean("adver_show_detial", true,
                        this.pagerAdapter.advertActivity);
                Intent intent = new Intent(this.pagerAdapter.advertActivity
                        .getApplicationContext(), EventsDetailsActivity.class);
                intent.putExtra("url", advertisUrl);
                this.pagerAdapter.advertActivity.startActivity(intent);
                // Sets finishTime so that onDestroy logs how long closing took after this click.
                this.pagerAdapter.advertActivity.finishTime = new Date()
                        .getTime();
                LogUtil.debug(AppConstants.PROGRESS_TAG, this.pagerAdapter.advertActivity.logTag
                        + " call to finish " + new Date().getTime());
                this.pagerAdapter.advertActivity.finish();
            }
        }
    }
}
