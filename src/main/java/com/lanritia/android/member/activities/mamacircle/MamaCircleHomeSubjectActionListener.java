/*
 * Maps taps on home-list items to actions. Detail, picture pager, personal timeline, topic or FTF
 * pages and parsed links are opened through ActivityIntents or UrlParser. A praise goes through
 * the activity's submitComment, and a resend is handed to ServiceSendSubject. Login and baby-info
 * checks come before praising, and link taps need a network plus, for links without auth=0, a
 * logged-in user.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectActionListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.service.ServiceSendSubject;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

class MamaCircleHomeSubjectActionListener implements SubjectActionListener {
    final MamaCircleHomeActivity activity;

    MamaCircleHomeSubjectActionListener(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

    // 查看话题
    @Override
    public void onSubjectClicked(Y_Subject subject) {
        if (subject != null) {
            Intent mIntent = ActivityIntents.buildSubjectDetailsIntent(activity, subject);
            // The detail screen is started for a result under REQUEST_CODE_DETAIL; the activity's
            // result switch acts only on TO_SEND_SUBJECT.
            activity.startActivityForResult(mIntent, MamaCircleHomeActivity.REQUEST_CODE_DETAIL);
        }
    }

    @Override
    public void onSubjectComment(Y_Subject subject) {  
        // Visitors go to login and users missing baby info to the fill-in screen before any praise
        // is sent; a null subject only shows a toast.
        if (BasicApplication.getInstance().isVisitor()) {
            BasicApplication.getInstance().goToLogin(activity, null);
        } else if (UserInfo.getInstance(activity).hasnoFillbabyInfo()) {
            BasicApplication.getInstance().goToFillBabyInfo(activity);
        } else {
            if (subject != null) {
                activity.submitComment(subject);
            } else {
                ToastUtil.showLongToast("该主题目前不能被赞，请刷新页面，稍后再试");
            }
        }
    }

    @Override
    public void onPictureClicked(List<Y_Picture> pictures, Y_Subject subject, int position) {

        if (subject != null) {
            // position selects the starting image within the subject's pictures.
            Intent mIntent = ActivityIntents.buildImagePagerIntent(activity, position, subject);
            activity.startActivityForResult(mIntent, MamaCircleHomeActivity.REQUEST_CODE_DETAIL);
        }
    }

    @Override
    public void onSubjectLike(Y_Subject subject) {
        // Opens the same detail screen as onSubjectClicked.
        if (subject != null) {
            Intent mIntent = ActivityIntents.buildSubjectDetailsIntent(activity, subject);
            activity.startActivityForResult(mIntent, MamaCircleHomeActivity.REQUEST_CODE_DETAIL);
        }

    }

    @Override
    public void onSubjectPositionClicked(Y_Subject subject, int layoutPosition) {

    }

    /**
     * onSubjectDelete 处理主题自带活动
     */
    @Override
    public void onSubjectDelete(Y_Subject subject) {
        // Opens the link of the subject's attached special only when isWithRealSpecial is true. A
        // missing special and an unparsable link both show the same toast.
        if (subject != null && subject.isWithRealSpecial()) {
            Y_Special special = subject.getSpecial();
            String linkUrl = special.getLinkUrl();
            Intent intent = UrlParser.getInstance(activity.getApplicationContext()).parse(linkUrl, activity.getApplication());
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                ToastUtil.showLongToast("链接地址不正确");
            }
        } else {
            ToastUtil.showLongToast("链接地址不正确");
        }
    }

    @Override
    public void onUserClicked(Y_User user) {
        if (user != null) {
            Intent mIntent = ActivityIntents.buildPersonalTimeAxisIntent(activity, user);
            activity.startActivity(mIntent);
        }
    }

    /**
     * Sends the subject again through ServiceSendSubject under the home-page action, so
     * MamaCircleHomeSendSubjectReceiver picks up the outcome. The normal section is redrawn right away.
     */
    @Override
    public void onSubjectReport(Y_Subject subject) {
        if (subject != null) {
            Y_Send_Subject send_subject = buildSendSubject(subject);
            // 发布分享
            startSendService(send_subject);

            SubjectListAdapter subjectListAdapter = activity.getTopicAdapter();
            if (subjectListAdapter != null) {
                subjectListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the subject and stamps it with the stored coordinates and with the city code looked
     * up from the stored city name. Both third-party share flags are set to false.
     */
    private Y_Send_Subject buildSendSubject(Y_Subject subject) {
        Y_Send_Subject send_subject = Y_Send_Subject.createFromSubject(subject);
        send_subject.setLatitude(CityPreferences.getLatitude(activity.getApplication()));
        send_subject.setLongitude(CityPreferences.getLongitude(activity.getApplication()));
        String city = CityPreferences.getCity(activity.getApplication());
        send_subject.setCityCode(LocationDao.getInstance(activity).queryCodeByName(city));

        send_subject.setShareToSina(false);
        send_subject.setShareToQzone(false);
        return send_subject;
    }

    /**
     * The BroadcastType extra names the action that MamaCircleHomeSendSubjectReceiver is
     * registered for.
     */
    private void startSendService(Y_Send_Subject send_subject) {
        Intent mIntent = new Intent(activity, ServiceSendSubject.class);
        mIntent.putExtra("send_subject", send_subject);
        mIntent.putExtra("BroadcastType", "BroadcastType.send_subject_from_mamacircle_home");
        activity.startService(mIntent);
    }

    @Override
    public void onSubjectFollow(Y_Subject subject) {
        if (subject != null) {
            // The topic id wins when present; otherwise a non-empty activity id opens the FTF
            // detail. With neither, nothing happens.
            if (!TextUtils.isEmpty(subject.getTopicId())) {
                MaMa100DataBean dataBean = new MaMa100DataBean();
                dataBean.setId(subject.getTopicId());
                Intent mIntent = ActivityIntents.buildTopicDataIntent(activity, dataBean);
                activity.startActivity(mIntent);
            } else if (!TextUtils.isEmpty(subject.getActivityId())) {
                Intent intent = ActivityIntents.buildFtfDetailIntent(activity, subject.getActivityId());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onLinkClicked(String linkUrl) {
        // Requires a network first, then a non-empty link. A link without auth=0 sends visitors to
        // login, passing NavigatorHomeActivity along. Every other case parses the link and starts
        // it in a new task.
        if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            if (!TextUtils.isEmpty(linkUrl)) {
                // 与登陆相关的url且未登录时先去登录，否则直接跳转
                if ((!linkUrl.contains("auth=0")) && BasicApplication.getInstance().isVisitor()) {
                    BasicApplication.getInstance().goToLogin(activity, null, NavigatorHomeActivity.class, null);
                } else {
                    Intent intent = UrlParser.getInstance(activity.getApplicationContext()).parse(linkUrl, null);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("链接地址不匹配");
                    }
                }
            } else {
                ToastUtil.showLongToast("努力加载中，请稍后重试 ... ");
            }
        } else {
            ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
        }
    }
}
