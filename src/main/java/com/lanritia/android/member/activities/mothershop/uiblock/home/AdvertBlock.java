/*
 * Shows a swipeable banner of advert images with a row of indicator dots, fed through bindData
 * with a home advert response. The constructor sizes the pager, attaches an ActPageAdapter and
 * registers StopTimerOnDown and StartTimerOnUp as the pager's motion-down and motion-up listeners.
 * bindData checks the response and calls showAdverts, which rebuilds the dots, hands the list to
 * the adapter and, with two or more adverts, starts a java.util.Timer running
 * BannerAutoScrollTask. The timer field is shared with those two listener classes and with
 * stopTimer, startTimer and release, which all cancel it or create it again.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.HackyViewPager;
import com.lanritia.android.member.activities.mothershop.adapter.ActPageAdapter;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AdvertBlock implements ViewPager.OnPageChangeListener,
        UiBlockContent {
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    
    private static final String TAG = "Y_AdvertiseBlock";
    private final RelativeLayout dotsLayout;
    /**
     * One dot per advert in display order. It is rebuilt on every showAdverts call and read by
     * onPageSelected, and it stays empty when there is only one advert.
     */
    private List<ImageView> dotViews;
    private final View view;
    final Context context;
    final ActPageAdapter pagerAdapter;
    final HackyViewPager pager;


    /**
     * Auto-scroll timer, where null means none is running. It is package-visible so the touch
     * listeners can cancel and recreate it, and it is set back to null after each cancel because a
     * cancelled Timer cannot take new tasks.
     */
    Timer timer = null;

    private boolean autoScroll;

    /**
     * Adverts from the last accepted response. startTimer and StartTimerOnUp read it to decide
     * whether there is more than one page to scroll.
     */
    List<AdvertImageResBean> advertList;

    public AdvertBlock(View view,int type) {
        this.view = view;
        context = view.getContext();
        this.pager = (HackyViewPager) view.findViewById(R.id.viewpage_ad);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the banner at a 32:15 width-to-height ratio. For example, a 1080-pixel-wide
        // display gives 1080 * 15 / 32 = 506 pixels of height after integer division.
        params.height = DeviceInfo.getInstance(context).getDisplayWidth() * 15 / 32;
        pager.setLayoutParams(params);

        dotsLayout = (RelativeLayout) view.findViewById(R.id.dots_line);
        pagerAdapter=new ActPageAdapter(context,type);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // Touching the pager stops auto-scroll and lifting the finger restarts it, so the banner
        // does not jump while the user is swiping.
        pager.setMotionDownClickListener(new StopTimerOnDown(this));
        pager.setMotionUpClickListener(new StartTimerOnUp(this));
    }



    public boolean getAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Old dots are cleared before new ones are built so that repeated binds do not stack dot rows.
     * The timer is created only if none exists, so a later bind keeps the running schedule: the
     * first scroll comes 8 seconds after start, then one every 8 seconds.
     */
    private void showAdverts(List<AdvertImageResBean> list) {
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        dotViews = new ArrayList<ImageView>();
        addDots(list, dotViews);

        pagerAdapter.addList(list);
        pagerAdapter.notifyDataSetChanged();
        if ((list.size() > 1) && (timer == null)) {
            timer = new Timer();
            timer.schedule(new BannerAutoScrollTask(this), 8000L,
                    8000L);

        }
    }

    private void addDots(List<AdvertImageResBean> list, List<ImageView> dotViews) {
        // The wrapper layout is centred in dotsLayout. It is built before the size check but
        // attached only when there are at least two adverts, so a single advert shows no dots.
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params0.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        rl.setLayoutParams(params0);

        if (list == null || list.size() <= 1) {

            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ImageView temp = new ImageView(context);
            // The first dot starts selected to match the pager's initial page 0.
            if (i == 0) {
                temp.setBackgroundResource(R.drawable.point_select2);
            } else {
                temp.setBackgroundResource(R.drawable.point_unselect2);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(
                    R.dimen.ddiy5), context.getResources().getDimensionPixelSize(R.dimen.ddiy5));
            // The margin is given in pixels, not dp.
            params.rightMargin = 20;
            if (i != 0) {
                // Each dot after the first is placed to the right of the previous one by id. This
                // works only because setId below gives each dot its id before the next iteration
                // reads it.
                params.addRule(RelativeLayout.RIGHT_OF, dotViews.get(i - 1).getId());
            }
            temp.setLayoutParams(params);
            temp.setId(i + 89856);
            dotViews.add(temp);
            rl.addView(dotViews.get(i));
        }
        if (dotsLayout != null) {
            dotsLayout.addView(rl);
        }
    }

    @Override
    public <T> void bindData(T t) {
        // The banner is shown only for a HomeAdvertV22Res whose code is "100" and whose advert
        // list is non-empty. Every other input, including null, hides the whole block.
        if ((t != null) && (t instanceof HomeAdvertV22Res)) {
            HomeAdvertV22Res res = (HomeAdvertV22Res) t;
            if ((res != null) && ("100".equals(res.getCode()))
                    && (res.getAdvertImageBeans() != null)
                    && (res.getAdvertImageBeans().size() > 0)) {
                // Stores the current time in milliseconds, as a string, under the
                // shared-preferences key last_leave_time each time a valid response is bound.
                saveLastLeaveTime();
                String sec = TextUtils.isEmpty(res.getRefreshTime()) ? "0" : res.getRefreshTime();
                Integer.parseInt(sec);
                advertList = res.getAdvertImageBeans();
                if (advertList != null && !advertList.isEmpty()) {
                    // When LogUtil.DEBUG is true, one extra fixed advert entry is appended to the
                    // list before it is shown.
                    if (LogUtil.DEBUG) {
                        advertList
                                .add(new AdvertImageResBean(
                                        "",
                                        "111",
                                        "http://app.example/html5/demo/api/index.html"));
                    }
                    showAdverts(advertList);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }

    }

    private void saveLastLeaveTime() {
        long time = System.currentTimeMillis();
        SharedPrefsUtils.putCommonStringValue(context, "last_leave_time",
                String.valueOf(time));

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {



        // With zero or one advert there are no dots to highlight.
        if (dotViews == null || dotViews.isEmpty()) {
            return;
        }
        if (dotViews.size() == 1) {
            return;
        }
        // Resets every dot to unselected, then marks the dot at the selected page index. The page
        // position is used directly as the dot index.
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setBackgroundResource(0);
            dotViews.get(i).setBackgroundResource(R.drawable.point_unselect2);
        }

        dotViews.get(arg0).setBackgroundResource(R.drawable.point_select2);



    }

    /**
     * Cancels auto-scroll the same way stopTimer does and also drops the pager's drawing cache, so
     * it belongs where the block is torn down.
     */
    public void release() {
        if (pager != null) {
            pager.destroyDrawingCache();
        }
        if (null != this.timer) {
            timer.cancel();
            timer = null;
        }

    }

    public void stopTimer() {
        if (null != this.timer) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Restarts auto-scroll only when more than one advert is bound and no timer exists, so
     * repeated calls never stack timers. This schedule waits 8 seconds and then repeats every 6
     * seconds, while showAdverts and StartTimerOnUp use an 8-second period.
     */
    public void startTimer() {
        if ((advertList != null) && (advertList.size() > 1) && (timer == null)) {
            timer = new Timer();
            timer.schedule(new BannerAutoScrollTask(this),
                    8000L, 6000L);
        }

    }

    /**
     * Returns null; the block works on the view passed to its constructor instead.
     */
    @Deprecated
    @Override
    public View getView() {
        return null;
    }

    private <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }


}
