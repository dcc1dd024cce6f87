/*
 * Fills a home-page card with up to two upcoming vaccines and opens the vaccine screen when the
 * card is tapped. The constructor looks up the child views once, and each bindData call then
 * rewrites them from a list of GetByPersonalRes.Vaccine, switching the root and the second row
 * between visible and gone. Only the first two list entries are ever shown. A tap on the root
 * records a page view and starts VaccineMainActivity from the root view's context, which must
 * therefore be an Activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.vaccine.activity.VaccineMainActivity;
import com.lanritia.android.member.domain.mothershop.GetByPersonalRes;
import com.lanritia.android.member.statistic.StatisticsUtil;

import java.util.List;

public class L_HomepageVaccineBlock implements View.OnClickListener, UiBlockContent {
    private View rootView;

    private Context context;
    private View secondRow;
    private TextView firstName, firstTime, secondName, secondTime;
    private ImageView firstMustFlag, secondMustFlag;

    public L_HomepageVaccineBlock(View rootView) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        initViews();
    }

    private void initViews() {
        secondRow = rootView.findViewById(R.id.ll_vaccine_2);
        firstName = (TextView) rootView.findViewById(R.id.tv_vaccine_name_1);
        firstMustFlag = (ImageView) rootView.findViewById(R.id.iv_must_flag_1);
        firstTime = (TextView) rootView.findViewById(R.id.tv_time_1);
        secondName = (TextView) rootView.findViewById(R.id.tv_vaccine_name_2);
        secondMustFlag = (ImageView) rootView.findViewById(R.id.iv_must_flag_2);
        secondTime = (TextView) rootView.findViewById(R.id.tv_time_2);
        // The listener goes on the root itself, so the whole card is a single tap target and
        // onClick sees the root's id.
        rootView.setOnClickListener(this);
    }

    @Override
    public <T> void bindData(T t) {
        // Anything other than a non-empty List hides the whole block. The elements are assumed to
        // be GetByPersonalRes.Vaccine without checking.
        if (t == null || !(t instanceof List)) {
            rootView.setVisibility(View.GONE);
        } else {
            @SuppressWarnings("unchecked")
            List<GetByPersonalRes.Vaccine> vaccines = (List<GetByPersonalRes.Vaccine>)t;
            if (vaccines.isEmpty()) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
                // The rounded white card with a gray border is built only when the root has no
                // background yet; on later binds the existing GradientDrawable is reused
                // untouched, so these dimensions and colors are applied once per view.
                GradientDrawable drawable = (GradientDrawable) rootView.getBackground();
                if (drawable == null) {
                    drawable = new GradientDrawable();
                    rootView.setBackgroundDrawable(drawable);
                    drawable.setStroke((int)context.getResources().getDimension(R.dimen.ddiy1), context.getResources().getColor(R.color.dialog_gray_bg_color));//设置边框色
                    drawable.setColor(context.getResources().getColor(R.color.white));//设置中间色
                    drawable.setCornerRadius(context.getResources().getDimension(R.dimen.ddiy6));// 设置圆角半径
                }
                // The first vaccine always fills the top row; its must flag shows only when
                // getMust() equals 必打 exactly.
                GetByPersonalRes.Vaccine vaccine = vaccines.get(0);
                firstName.setText(vaccine.getName());
                if (vaccine.getMust().equals("必打")) {
                    firstMustFlag.setVisibility(View.VISIBLE);
                } else {
                    firstMustFlag.setVisibility(View.GONE);
                }
                // getAfterdays() is a string: "0" shows 今天, and any other value is put in front of
                // 天后, so "3" becomes 3天后.
                if ("0".equals(vaccine.getAfterdays())) {
                    firstTime.setText("今天");
                } else {
                    firstTime.setText(vaccine.getAfterdays() + "天后");
                }
                // With exactly one vaccine the second row is hidden; with two or more, only index
                // 1 fills it and the rest are ignored.
                if (vaccines.size() == 1) {
                    secondRow.setVisibility(View.GONE);
                } else {
                    secondRow.setVisibility(View.VISIBLE);
                    vaccine = vaccines.get(1);
                    secondName.setText(vaccine.getName());
                    if (vaccine.getMust().equals("必打")) {
                        secondMustFlag.setVisibility(View.VISIBLE);
                    } else {
                        secondMustFlag.setVisibility(View.GONE);
                    }
                    if ("0".equals(vaccine.getAfterdays())) {
                        secondTime.setText("今天");
                    } else {
                        secondTime.setText(vaccine.getAfterdays() + "天后");
                    }
                }
            }
        }
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids lead to the same screen; a click from a view with any other id does
            // nothing.
            case R.id.vaccine_layout:
            case R.id.ll_vaccine:
                // The same code 1000117 is used both as the logged page view and as the
                // source_from extra on the intent.
                StatisticsUtil.addPV(context, "1000117");
                Intent i = new Intent(context, VaccineMainActivity.class);
                i.putExtra("source_from", "1000117");
                ((Activity)context).startActivity(i);
                break;
        }
    }

}
