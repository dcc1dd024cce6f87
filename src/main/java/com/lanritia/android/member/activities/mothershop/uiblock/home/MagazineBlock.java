/*
 * Fills a magazine card from a NewestMagazineRes. The constructor finds the title, icon and more
 * views and sizes the icon, and bindData either shows the title and icon or hides the card. One
 * click listener is shared by the title, icon and more text. It reads the block's url field at
 * click time and passes it to MotherShopHomeController.clickAdvertisement, so each click uses the
 * url from the latest successful bind.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.NewestMagazineRes;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;

public class MagazineBlock implements UiBlockContent {
    BasicApplication app = BasicApplication.getInstance();
    private TextView titleText;
    private ImageView iconImage;
    TextView moreText;
    String url;
    private View root;

    public MagazineBlock(View root) {
        this.root = root;

        this.titleText = (TextView) findView(R.id.tv_title);
        this.iconImage = (ImageView) findView(R.id.iv_magazine_icon);
        this.moreText = (TextView) findView(R.id.tv_magazine_more);
        ViewGroup.LayoutParams params = iconImage.getLayoutParams();

        // The icon height is a third of the display width; for example, a 1080-pixel-wide display
        // gives 360.
        params.height = DeviceInfo.getInstance(app).getDisplayWidth() * 1 / 3;
        iconImage.setLayoutParams(params);
    }

    @Override
    public <T> void bindData(T t) {
        if (t != null && t instanceof NewestMagazineRes) {
            NewestMagazineRes res = (NewestMagazineRes) t;
            // A missing title or url hides the card and returns early, leaving the text, url and
            // listeners from any earlier bind as they were.
            if (TextUtils.isEmpty(res.getTitle()) || TextUtils.isEmpty(res.getUrl())) {
                root.setVisibility(View.GONE);
                return;
            }
            root.setVisibility(View.VISIBLE);
            titleText.setText(res.getTitle());

            // Image loading errors are printed and otherwise ignored, so the url and click targets
            // below are still bound.
            try {
                BasicApplication.imageLoader.displayImage(res.getIconUrl(), iconImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.url = res.getUrl();

            titleText.setOnClickListener(clickListener);
            iconImage.setOnClickListener(clickListener);
            moreText.setOnClickListener(clickListener);

        } else {
            root.setVisibility(View.GONE);
        }
    }

    @Deprecated
    @Override
    public View getView() {
        return null;
    }

    private <T extends View> T findView(int id) {
        return (T) root.findViewById(id);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * bindData call attaches it.
     */
    private View.OnClickListener clickListener = new MagazineClickListener(this);

    /**
     * 杂志区块的点击：打开最新一期杂志的链接
     */
    static class MagazineClickListener implements View.OnClickListener {
        final MagazineBlock block;

        MagazineClickListener(MagazineBlock block) {
            this.block = block;
        }

        @Override
        public void onClick(View v) {
            MotherShopHomeController.getInstance(v.getContext()).clickAdvertisement(block.url);
        }
    }
}
