/*
 * Binds one face-to-face activity entry from a FtfIndexBean into views that the constructor finds
 * once: title, tag, coupon and status icons, address, level and badge icons, organizer, city,
 * sign-up count, start date and cover image. Each check in bindData sets its view in both
 * outcomes, so a reused view keeps no value from an earlier item. A tap on the entry opens the
 * detail screen by id. Built with the source "MotherShopHomeActivityNew", the block also shows a
 * header row whose tap opens the activity list.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.global.IntentManger;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.activities.mamacircle.util.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfDetailBean;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FtfIndexBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.share.MdlResBean;
import com.lanritia.android.member.global.BasicApplication;

import java.util.Iterator;
import java.util.List;

public class HomeFtfBlock implements UiBlockContent {

    Context context;
    private final View itemView;
    private final TextView titleView;
    private final ImageView imageView;
    private final ImageView gradeView;
    private final ImageView colonelView;
    private final ImageView officialView;
    private final ImageView juanView;
    private final ImageView statusView;
    private final ImageView tagView;
    private final TextView createrView;
    private final TextView cityView;
    private final TextView joinNumView;
    private final TextView timeView;
    private final TextView addressView;
    private TextView headView;
    private LinearLayout headLayout;
    private View divider;
    public String source;

    /**
     * source must be non-null because equals is called on it. The header, header layout and
     * divider are looked up only for the home source and stay null for any other source.
     */
    public HomeFtfBlock(View itemView, String source) {

        this.itemView = itemView;
        this.source = source;
        this.context = itemView.getContext();

        titleView = findView(R.id.ftf_item_tv_title);
        imageView = findView(R.id.ftflist_item_imageid);
        gradeView = findView(R.id.ftf_item_iv_grade);
        colonelView = findView(R.id.ftf_item_iv_colonel);
        officialView = findView(R.id.ftf_item_iv_official);
        juanView = findView(R.id.mamacricale_ftf_item_iv_isjuan);
        statusView = findView(R.id.mamacricale_ftf_item_iv_status);
        tagView = findView(R.id.ftflist_item_tag);
        createrView = findView(R.id.ftf_item_tv_type_createpeople);
        cityView = findView(R.id.ftf_item_tv_city);
        joinNumView = findView(R.id.ftf_item_tv_joinnum);
        timeView = findView(R.id.ftf_item_tv_time_title);
        addressView = findView(R.id.ftf_item_tv_site_title);

        if(this.source.equals("MotherShopHomeActivityNew")){
            headView = findView(R.id.tv_head);
            headLayout = findView(R.id.ll_head);
            divider = findView(R.id.view_line);
            headView.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FtfListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public <T> void bindData(T data) {
        // A missing or wrong-type item hides the entry and leaves its other views as they were.
        if(data==null || !(data instanceof FtfIndexBean)){
            itemView.setVisibility(View.GONE);
            return;
        }

        final FtfIndexBean bean = (FtfIndexBean) data;
        // The entry is shown again here because an earlier bind may have hidden it.
        itemView.setVisibility(View.VISIBLE);
        titleView.setText(bean.getTitle());

        //活动标签
        String activityTag = bean.getActivityTag();
        // Tag "1" shows the hot badge and "2" the recommend badge. Any other value, null included,
        // reaches the hide branch, because equals is called on the literal.
        if ("1".equals(activityTag)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.mamacircle_ftf_item_hot);
        } else if ("2".equals(activityTag)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.mamacircle_ftf_item_recommend);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // 领取优惠卷标签
        String hadCoupons = bean.getHadCoupon();
        if ("1".equals(hadCoupons)) {
            juanView.setVisibility(View.VISIBLE);
        } else {
            juanView.setVisibility(View.GONE);
        }

        // The status is the first stage whose boundary is still ahead of now, checked in the order
        // join begin, join end, activity begin, activity end. A negative compareDateTime result is
        // read as now being earlier. For example, a time after join end but before activity begin
        // picks the paused-signup icon, and a time past all four picks the fallback icon.
        String nowdate = DateUtils.getCurrentDateTime();
        boolean flag = DateUtils.compareDateTime(nowdate, bean.getJoinBeginTime()) < 0;
        if (flag) {// 即将报名
            statusView.setImageResource(R.drawable.mamacircle_ftf_item_willjoin);
        } else if (DateUtils.compareDateTime(nowdate, bean.getJoinEndTime()) < 0) {// 报名中
            statusView.setImageResource(R.drawable.mamacircle_ftf_item_joinning);
        } else if (DateUtils.compareDateTime(nowdate, bean.getActivityBeginTime()) < 0) {// 暂停报名
            statusView.setImageResource(R.drawable.mamacircle_ftf_item_join_stop);
        } else if (DateUtils.compareDateTime(nowdate, bean.getActivityEndTime()) < 0) {// 进行中
            statusView.setImageResource(R.drawable.mamacircle_ftf_item_helding);
        } else {// 其他
            statusView.setImageResource(R.drawable.mamacircle_ftf_item_others);
        }

        // Only the first property named exactly "addresss" sets the address. With no such
        // property, addressView is left empty.
        addressView.setText("");
        List<FtfDetailBean> list = bean.getFtfPropertiesResList();
        if (list != null && list.size() > 0) {
            FtfDetailBean detailBean;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                detailBean = (FtfDetailBean) iterator.next();
                if ("addresss".equals(detailBean.getKey())) {
                    String add = detailBean.getValue();
                    if (TextUtils.isEmpty(add)) {
                        addressView.setText("");
                    } else {
                        addressView.setText(add);
                    }
                    break;
                }
            }

        }

        // The level code maps to a drawable through MamaCircleUtil; an empty code hides the icon.
        if (!TextUtils.isEmpty(bean.getGrowthLevelCode())) {
            gradeView.setImageResource(MamaCircleUtil.getLevelImgRes(bean.getGrowthLevelCode()));
            gradeView.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(View.GONE);
        }

        // mdlIds is a comma-separated list of ids matched against the bean's mdl list. Every match
        // with an icon URL loads into the single badge view, so with mdlIds "3,7" and both ids
        // matched, the load for 7 is requested last. No match, or no mdl list, hides the badge.
        if (!TextUtils.isEmpty(bean.getMdlIds())) {
            boolean isGone = true;
            String[] mdlIdArray = bean.getMdlIds().split(",");

            for (int i = 0; i < mdlIdArray.length; i++) {
                String mdlId = mdlIdArray[i];
                if (bean.getMdlBeanList() == null) {
                    continue;
                }
                for (MdlResBean mdl : bean.getMdlBeanList()) {
                    if (TextUtils.isEmpty(mdl.getId())) {
                        continue;
                    }
                    if (mdl.getId().equals(mdlId)
                            && !TextUtils.isEmpty(mdl.getIconUrl())) {
                        BasicApplication.imageLoader.displayImage(mdl.getIconUrl(), colonelView, BasicApplication.options_img_default_100);
                        colonelView.setVisibility(View.VISIBLE);
                        isGone = false;
                    }
                }
            }
            if (isGone) {
                colonelView.setVisibility(View.GONE);
            }
        } else {
            colonelView.setVisibility(View.GONE);
        }

        // 是否是官方活动
        if (bean.getCreatedByType() != null && bean.getCreatedByType().equals("1")) {
            officialView.setVisibility(View.VISIBLE);
        } else {
            officialView.setVisibility(View.GONE);
        }

        createrView.setText(bean.getNickname());
        cityView.setText(bean.getRegionDesc());
        // The sign-up count is rendered as HTML: the number in bold, large orange text, then a
        // grey label saying that many people have signed up.
        joinNumView.setText(Html.fromHtml("<font color=\"#ff6700\"><strong><big>"
                + bean.getRegisterNum()
                + "</big></strong></font>"
                + "<font color=\"#606366\">" + "人已报名" + "</font>"));
        // Only the activity start time is shown, formatted as a dotted date by DateUtils.
        timeView.setText(DateUtils.formatDotDate(bean.getActivityBeginTime()));

        // An empty cover URL shows the default drawable. An exception from the loader is caught
        // and printed, so the rest of the bind still finishes.
        if (!TextUtils.isEmpty(bean.getIconImgUrl())) {
            try {
                BasicApplication.imageLoader.displayImage(bean.getIconImgUrl(), imageView, BasicApplication.options_img_default_100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(R.drawable.mamacircle_ftf_item_defimg);
        }

        // The listener captures this bind's bean, so a reused view opens the detail screen of the
        // item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentManger.getIntentFtfDetailActivity(context, bean.getId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public View getView() {
        return itemView;
    }

    /**
     * Because the cast is unchecked, a view of the wrong type fails with ClassCastException at the
     * line that assigns it, not here.
     */
    private <T extends View> T findView(int id) {
        return (T)itemView.findViewById(id);
    }

}
