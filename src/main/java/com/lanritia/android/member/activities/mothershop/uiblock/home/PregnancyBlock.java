/*
 * Shows the next pregnancy checkup from a GetThousandFacePregnancyRes. bindData takes the first
 * entry of the checkup list, fills a name line from its number and key item and a time line from
 * its afterdays value, and hides the root view when data is missing. The first time the root has
 * no background it gets a rounded white one with a gray border. A click opens the response url
 * through MotherShopHomeController and records a page-view statistic.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.mothershop.GetThousandFacePregnancyRes;
import com.lanritia.android.member.domain.mothershop.GetThousandFacePregnancyRes.CheckupInfo;
import com.lanritia.android.member.statistic.StatisticsUtil;

public class PregnancyBlock implements UiBlockContent {
    Context context;
    private TextView nameText;
    private TextView timeText;
    String url;
    private View root;

    public PregnancyBlock(View root) {
        this.root = root;
        this.context = this.root.getContext();
        bindViews();
    }

    private void bindViews() {
        nameText = (TextView) root.findViewById(R.id.tx_pregnancy_name);
        timeText = (TextView) root.findViewById(R.id.tx_pregnancy_time);
    }

    @Override
    public <T> void bindData(T t) {
        // The input must be null or a GetThousandFacePregnancyRes, because it is cast without a
        // type check. Null input, a null list or an empty list hides the block.
        if (t == null || ((GetThousandFacePregnancyRes) t).getPregnancyCheckupInfoList() == null
                || ((GetThousandFacePregnancyRes) t).getPregnancyCheckupInfoList().isEmpty()) {
            root.setVisibility(View.GONE);
            return;
        }
        GetThousandFacePregnancyRes res = (GetThousandFacePregnancyRes) t;
        // Only the first checkup entry is used.
        CheckupInfo info = res.getPregnancyCheckupInfoList().get(0);
        if (TextUtils.isEmpty(info.getNum())) {
            root.setVisibility(View.GONE);
            return;
        }
        // The url is stored before afterdays is parsed, so it is already replaced even if the
        // parse then hides the block.
        url = res.getUrl();
        root.setVisibility(View.VISIBLE);
        // The background is built only when the view has none, so later binds reuse the drawable
        // created on the first.
        if ((GradientDrawable) root.getBackground() == null) {
            GradientDrawable mDrawable = new GradientDrawable();
            root.setBackgroundDrawable(mDrawable);

            // The stroke width comes from a dimension resource in pixels, truncated to an int.
            mDrawable.setStroke(
                    (int) context.getResources().getDimension(R.dimen.ddiy1),
                    context.getResources().getColor(R.color.dialog_gray_bg_color));
            mDrawable.setColor(context.getResources().getColor(R.color.white));// 内部填充颜色
            mDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.ddiy6));// 圆角
        }

        // Fills the pregnancy_label format string with the checkup number and key item.
        String name = context.getResources().getString(R.string.pregnancy_label,
                info.getNum(), info.getKeyItem());
        nameText.setText(name);
        // A null or non-numeric afterdays value hides the block. Zero shows
        // today's text; any other value goes into the formatted string.
        int days;
        try {
            days = Integer.valueOf(info.getAfterdays());
        } catch (NumberFormatException e) {
            root.setVisibility(View.GONE);
            return;
        }
        if (days == 0) {
            timeText.setText("今天");
        } else {
            String text = context.getResources().getString(R.string.pregnancy_afterdays, "" + days);
            timeText.setText(text);
        }

        // The listener is attached only on this success path; a failed bind returns earlier and
        // leaves any listener from an earlier bind in place.
        root.setOnClickListener(new AdvertClickListener(this));
    }

    @Override
    public View getView() {
        return root;
    }

    static class AdvertClickListener implements View.OnClickListener {
        final PregnancyBlock block;

        AdvertClickListener(PregnancyBlock block) {
            this.block = block;
        }

        public void onClick(View view) {
            // Reads block.url at click time, so the url from the latest bind is opened.
            MotherShopHomeController.getInstance(this.block.context).clickAdvertisement(this.block.url);
            StatisticsUtil.addPV(this.block.context, "1000116");
        }
    }
}
