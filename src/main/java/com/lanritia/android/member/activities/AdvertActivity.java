/*
 * Shows a full-screen sequence of ad pages parsed from a JSON intent extra and closes itself once
 * they have all been shown. Each page gets a CountDownTimer, restarted through startCountdown,
 * which auto-advances the pager while the shared dragging flag is false. The page-change listener
 * sets that flag, restarts the timer for the page being dragged toward, moves the highlighted dot,
 * and closes the screen on a drag past the last page. onPause and onDestroy cancel the timer, and
 * onResume starts it again for the current page.
 */
package com.lanritia.android.member.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.activities.mothershop.HackyViewPager;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开启页广告投放 Class
 */
public class AdvertActivity extends BaseActivity {

    HackyViewPager viewPager;
    private AdvertPagerAdapter adapter;

    private RelativeLayout dotsLayout;
    List<ImageView> dots;

    List<AdBean> ads;

    private CountDownTimer countDownTimer;

    boolean dragging = false;

    /** 广告链接只打开一次 */
    boolean checkBoolean = true;

    /**
     * Set just before each finish() call so that onDestroy can log how many milliseconds passed
     * between the finish request and destruction. It stays null if the screen closes any other
     * way.
     */
    Long finishTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.advert_activity);
        setTitleBarVisibility(View.GONE);

        // The flag is written before the extra is parsed, so it is set even if parsing throws.
        SharedPrefsUtils.putCommonBoolean("adver_has_show", true, getApplicationContext());

        String advertises = getIntent().getStringExtra("advertises");
        AdsRes res = new Gson().fromJson(advertises, AdsRes.class);
        // ads must hold at least one entry, because ads.get(0) below and the lookups in the timer
        // and listener index into it directly.
        ads = res.getAds();

        initViews();
        refreshDots();

        // onResume runs right after onCreate and calls startCountdown again. startCountdown
        // cancels any running timer first, so only one timer stays active.
        startCountdown(ads.get(0).getShowTime());
    }


    @Override
    protected void onResume() {
        super.onResume();

        startCountdown(ads.get(viewPager.getCurrentItem()).getShowTime());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer so the page cannot advance, and the screen cannot finish, while it is
        // not in the foreground. onResume later restarts the timer with the full time of the
        // current page.
        cancelCountdown();
        LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onPause " + new Date().getTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
        if (finishTime != null)
            LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onDestroy " + (new Date().getTime() - finishTime));
    }

    /** use time count down to show the pic time */
    private void startCountdown(String showTime) {
        // showTime is read as milliseconds. An empty value falls back to 2000, and a value that is
        // not a plain long makes Long.parseLong throw NumberFormatException.
        Long time = Long.parseLong("2000");

        if (StringUtil.isNotEmpty(showTime)) {
            time = Long.parseLong(showTime);
        }
        cancelCountdown();
        // The 1000 ms tick interval has no effect because onTick is empty; only onFinish acts.
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                cancel();
                // If the user is mid-drag when time runs out, nothing happens here. Example with
                // three ads, on page 1: the timer for ads[2] starts and the pager moves to page 2.
                // When that timer ends, the current item equals size - 1, so the screen finishes.
                if (!dragging) {
                    if (viewPager.getCurrentItem() == ads.size() - 1) {
                        finishTime = new Date().getTime();
                        LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " call to finish " + new Date().getTime());
                        finish();
                    } else {
                        startCountdown(ads.get(viewPager.getCurrentItem() + 1).getShowTime());
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Holds the positionOffsetPixels from the previous callback; comparing it with the new
        // value gives the drag direction.
        int previousPosition = -1;
        int selectedPosition = 0;

        public void onPageSelected(int selectedPosition) {
            this.selectedPosition = selectedPosition;

            // Dots exist only when there are two or more ads, so this guard skips the one-ad case.
            // Otherwise every dot is reset, and the dot at the selected page position is
            // highlighted.
            if (dots != null && !dots.isEmpty() && dots.size() != 1) {
                for (int i = 0; i < dots.size(); i++) {
                    dots.get(i).setBackgroundResource(0);
                    dots.get(i).setBackgroundResource(R.drawable.circle_page);
                }
                dots.get(selectedPosition).setBackgroundResource(R.drawable.circle_page_click);
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (dragging) {
                // While dragging, a falling pixel offset starts the timer for the page before the
                // current one, and a rising offset starts it for the page after. The bounds checks
                // stop at the first and last page.
                if (previousPosition > positionOffsetPixels) {
                    // scroll <
                    if (viewPager.getCurrentItem() > 0)
                        startCountdown(ads.get(viewPager.getCurrentItem() - 1).getShowTime());

                } else if (previousPosition < positionOffsetPixels) {
                    // scroll >
                    if (viewPager.getCurrentItem() < ads.size() - 1)
                        startCountdown(ads.get(viewPager.getCurrentItem() + 1).getShowTime());

                } else if (previousPosition == positionOffsetPixels) {
                    // dragging past the last page closes the activity
                    if (viewPager.getCurrentItem() == ads.size() - 1 && positionOffset == 0
                            && selectedPosition == position && positionOffsetPixels == 0) {
                        finishTime = new Date().getTime();
                        LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " call to finish " + new Date().getTime());
                        finish();
                    }
                }

            }

            // Updated on every callback, dragging or not, so the next comparison starts from the
            // latest offset.
            previousPosition = positionOffsetPixels;
        }

        public void onPageScrollStateChanged(int state) {
            // Only the finger-drag state blocks auto-advance; both idle and settling clear the
            // flag.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                dragging = true;
            } else {
                dragging = false;
            }

        }

    };

    private void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpage_ad);
        dotsLayout = (RelativeLayout) findViewById(R.id.dots_line);

        adapter = new AdvertPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The listener is attached after the adapter is set. refreshDots then builds one indicator
        // for each of the ads.size() pages.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void refreshDots() {
        if (dotsLayout != null)
            dotsLayout.removeAllViews();
        dots = new ArrayList<ImageView>();

        addDots(ads.size(), dots);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the indicator row inside a container centred in its parent, placing each dot to the
     * right of the previous one through a RIGHT_OF rule on that dot's id. With three ads, the dots
     * get ids 0x15F00, 0x15F01 and 0x15F02, and the third dot sits right of 0x15F01.
     */
    private void addDots(int size, List<ImageView> dots) {
        RelativeLayout rl_dots = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl_dots.setLayoutParams(params);

        // With zero or one ad, no dots are made, the container is never added, and dots stays
        // empty.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.circle_page_click);
                } else {
                    imageView.setBackgroundResource(R.drawable.circle_page);
                }
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.ddiy5), getResources().getDimensionPixelSize(R.dimen.ddiy5));
                lp1.rightMargin = 20;
                if (i != 0) {
                    lp1.addRule(RelativeLayout.RIGHT_OF, dots.get(i - 1).getId());
                }
                imageView.setLayoutParams(lp1);
                // The previous dot already received its id in the previous pass, so the RIGHT_OF
                // rule set above refers to an existing id.
                imageView.setId(0x15F00 + i);
                dots.add(imageView);
                rl_dots.addView(dots.get(i));
            }

            if (dotsLayout != null)
                dotsLayout.addView(rl_dots);
        }
    }


}
