/*
 * Holds the home screen's banner and list state and builds the two subject queries. The banner
 * task reads adverts and pager and flips refreshing, while WholeCountrySubjectTask reads and
 * clears hasMore and loadingMore to choose how to apply a response. Both fetch methods build a
 * city-scoped request for the authenticated or visitor endpoint.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.util.Log;

import com.ab.view.sample.AbInnerViewPager;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectReq;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

public class MamaCircleLoader {

    final MamaCircleHomeActivity activity;

    /**
     * Starts empty rather than null, so the banner task can read its size before any response
     * arrives; setAdverts replaces the list itself.
     */
    List<AdvertImageResBean> adverts;


    AbInnerViewPager pager;

    WholeCountrySubjectTask subjectTask;

    /**
     * Banner direction flag: the banner task sets it true when wrapping from the last advert to
     * the first and false at the first advert.
     */
    boolean refreshing;

    boolean initialized;

    /**
     * WholeCountrySubjectTask clears this after a non-empty response rebuilds the list, or after
     * an empty one shows the empty comment state.
     */
    boolean loadingMore;

    /**
     * Checked before loadingMore; a non-empty response is then appended as new shares, an empty
     * one shows the no-more-data state, and the flag is cleared either way.
     */
    boolean hasMore;

    private static final int PAGE_SIZE = 10;

    /**
     * Sent as the hot-share flag: fetchNewestSubjects sends ON, fetchSubjects sends OFF.
     */
    private static final String HOT_SHARE_ON = "1";
    private static final String HOT_SHARE_OFF = "0";

    public MamaCircleLoader(MamaCircleHomeActivity mama) {
        activity = mama;
        initialized = false;
        adverts = new ArrayList<AdvertImageResBean>();
        refreshing = false;
    }

    public List<AdvertImageResBean> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertImageResBean> adverts) {
        this.adverts = adverts;
    }

    public AbInnerViewPager getPager() {
        return pager;
    }

    public void setPager(AbInnerViewPager pager) {
        this.pager = pager;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void cancelRequest() {
        if (subjectTask != null) {
            subjectTask.cancel(true);
        }
    }

    /**
     * City code is the saved city name mapped through LocationDao; with a topic adapter present,
     * its last created time becomes the min time; page 1 of 10 is requested.
     */
    public BaseRes fetchSubjects() {
        GetWholeCountrySubjectReq request =
                new GetWholeCountrySubjectReq();
        request.setCityCode(LocationDao.getInstance(
                activity.getApplicationContext()).queryCodeByName(
                CityPreferences.getCity(activity.getApplication())));
        request.setHotShare(HOT_SHARE_OFF);
        request.setPageNo("1");
        request.setPageSize(String.valueOf(PAGE_SIZE));

        if (activity.getTopicAdapter() != null) {
            request.setMinTimeStr(activity.getTopicAdapter().getLastCreatedTime());
        }
        GetWholeCountrySubjectRes baseRes =
                null;
        try {
            // Visitors go through the unauth variant; any exception is printed and null returned,
            // so callers must handle null.
            if (!BasicApplication.getInstance().isVisitor()) {
                baseRes = (GetWholeCountrySubjectRes) ShareApi
                        .getInstance(activity.getApplicationContext())
                        .getWholeCountrySubject(request);
            } else {
                baseRes = (GetWholeCountrySubjectRes) ShareApi
                        .getInstance(activity.getApplicationContext())
                        .getWholeCountrySubjectUnauth(request);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseRes;
    }

    public BaseRes fetchNewestSubjects() {
        Log.e("MamaCircleLoader",
                " doRefresh - newestData()");
        GetWholeCountrySubjectReq request =
                new GetWholeCountrySubjectReq();
        request.setCityCode(LocationDao.getInstance(
                activity.getApplicationContext()).queryCodeByName(
                CityPreferences.getCity(activity.getApplication())));
        // Asks for hot shares with a fixed max time string instead of the adapter's min time, page
        // 1 of 10.
        request.setHotShare(HOT_SHARE_ON);
        request.setMaxTimeStr(
                "2000-04-28 14:14:31");
        request.setPageNo("1");
        request.setPageSize(String.valueOf(PAGE_SIZE));

        GetWholeCountrySubjectRes baseRes = null;
        try {
            if (!BasicApplication.getInstance().isVisitor()) {
                baseRes = (GetWholeCountrySubjectRes) ShareApi
                        .getInstance(activity.getApplicationContext())
                        .getWholeCountrySubject(request);
            } else {
                baseRes = (GetWholeCountrySubjectRes) ShareApi
                        .getInstance(activity.getApplicationContext())
                        .getWholeCountrySubjectUnauth(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseRes;
    }


}
