/*
 * Runs the authenticated whole-country subject request and applies a successful response to the
 * home activity. doRequest returns null on any exception, and handleResponse then toasts a server
 * error; a code other than 100 toasts the server's description. On success the loader's hasMore
 * flag is checked first, then loadingMore, to decide between appending new shares and rebuilding
 * adverts, ftf index and subject list.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AllNewShareBean;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectReq;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.domain.share.HotShareBean;
import com.lanritia.android.member.activities.mamacircle.adapter.SeparatedListAdapter;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

class WholeCountrySubjectTask extends BaseRequestTask {
    final MamaCircleHomeActivity activity;

    public WholeCountrySubjectTask(MamaCircleHomeActivity mamaCircleHomeActivity, Context context) {
        super(context);
        activity = mamaCircleHomeActivity;
    }

    @Override
    protected BaseRes doRequest(BaseReq request) {
        GetWholeCountrySubjectRes baseRes = null;

        try {
            baseRes = (GetWholeCountrySubjectRes) ShareApi
                    .getInstance(
                            this.activity.getApplicationContext())
                    .getWholeCountrySubject(((GetWholeCountrySubjectReq) request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseRes;
    }

    @Override
    protected void handleResponse(BaseRes baseRes) {


        // The response can arrive after the activity is closing, so no UI is touched then.
        if (this.activity.isFinishing()) {
            return;
        }
        if (baseRes == null || TextUtils.isEmpty(baseRes.getCode())) {
            ToastUtil.showLongToast(activity.getResources().getString(
                    R.string.server_error_return_null_or_blank));
        } else if (!baseRes.getCode().equals("100")) {
            if (baseRes != null) {
                ToastUtil.showLongToast(baseRes.getDesc());
            }
            LogUtil.debug(this.getClass(),
                    baseRes.getDesc());
        } else {
            // Only a success code updates the last load time, even when the lists are empty.
            activity.lastLoadTime = System.currentTimeMillis();
            GetWholeCountrySubjectRes wholeCountrySubjectRes =
                    (GetWholeCountrySubjectRes) baseRes;
            final List<AllNewShareBean> allData = wholeCountrySubjectRes
                    .getAllNewShareBeanList();
            final List<HotShareBean> newData = wholeCountrySubjectRes
                    .getHotShareBeanList();

            // A non-empty all-share list resets the empty state and pull view whichever flag is
            // set; when neither flag is set nothing else changes.
            if (allData != null && !allData.isEmpty()) {
                //reset
                activity.hideEmptyAndResetPull();
                // hasMore is checked first, so when both flags are set only the append path runs
                // and loadingMore stays set.
                if (activity.dataManager.isHasMore()) {
                    activity.dataManager.setHasMore(false);
                    activity.showNewShares(wholeCountrySubjectRes, allData);
                } else if (activity.dataManager.isLoadingMore()) {

                    activity.dataManager.setLoadingMore(false);
                    // The full response is kept in the UserInfo singleton before the screen is
                    // rebuilt from it.
                    UserInfo.getInstance(mContext)
                            .setGetWholeCountrySubjectRes(wholeCountrySubjectRes);
                    activity.showAdverts(wholeCountrySubjectRes.getAdvertImageBeanList());
                    activity.showFtfIndex(wholeCountrySubjectRes.getFtfIndexBean());

                    // The old adapter is emptied and replaced, so the list holds only this
                    // response's hot and normal subjects; filling happens before setAdapter
                    // attaches it to the list.
                    activity.subjectAdapter.clearAll();
                    activity.subjectAdapter = new SeparatedListAdapter(
                            activity, R.layout.mamacircle_home_list_header);
                    activity.showHotSubjects(wholeCountrySubjectRes, newData);
                    activity.showNormalSubjects(wholeCountrySubjectRes, allData);

                    // 通知adapter内容已经更新
                    activity.subjectAdapter.notifyDataSetChanged();
                    activity.listView.setAdapter(activity.subjectAdapter);
                }

            } else {
                // An empty list shows no-more-data after an append request, or the empty comment
                // text after a full reload, and clears that flag.
                if (activity.dataManager.isHasMore()) {
                    activity.showEmptyStateRes(R.string.no_more_data);
                    activity.dataManager.setHasMore(false);
                } else if (activity.dataManager.isLoadingMore()) {
                    activity.showEmptyStateRes(R.string.empty_comment);
                    activity.dataManager.setLoadingMore(false);
                }
            }
        }
    }
}
