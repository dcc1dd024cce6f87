/*
 * Shows three campaign images from a list of Y_Campaign and opens a campaign's link when its image
 * is tapped. bindData hides the block unless it gets a List with more than two entries. It then
 * loads the first three campaigns' images, tags each view with the campaign's pvId and registers
 * this object as its click listener. onClick logs an analytics event through both StatService and
 * BasicApplication.trackEvent. It then passes the matching campaign's link URL, read from the
 * stored list by view id, to MotherShopHomeController.clickAdvertisement.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Campaign;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

public class Y_ThreeActivityBlock implements View.OnClickListener, UiBlockContent {
    /**
     * Set by bindData and read by onClick at indices 0 to 2.
     */
    private List<Y_Campaign> campaigns;
    private Context context;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private View view;

    public Y_ThreeActivityBlock(View view) {
        this.view = view;
        this.context = this.view.getContext();
        initViews();
    }

    private void initViews() {
        this.imageView1 = (ImageView) this.view.findViewById(R.id.img_01);
        this.imageView2 = (ImageView) this.view.findViewById(R.id.img_02);
        this.imageView3 = (ImageView) this.view.findViewById(R.id.img_03);
    }

    @Override // com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent
    public <T> void bindData(T data) {
        if (data == null || !(data instanceof List)) {
            this.view.setVisibility(View.GONE);
            return;
        }
        this.campaigns = (List) data;
        // Fewer than three campaigns hides the block, so indices 0 to 2 exist in the list whenever
        // the images are shown after this bind.
        if (this.campaigns == null || this.campaigns.size() <= 2) {
            this.view.setVisibility(View.GONE);
            return;
        }
        this.view.setVisibility(View.VISIBLE);
        // Entries past the third are ignored; the first image uses the 600x320 default options and
        // the other two use the 100 options.
        for (int i = 0; i < this.campaigns.size(); i++) {
            if (i == 0) {
                BasicApplication.imageLoader.displayImage(this.campaigns.get(i).getImgUrl(), this.imageView1, BasicApplication.options_img_default_600_320);
                this.imageView1.setTag(this.campaigns.get(i).getPvId());
                this.imageView1.setOnClickListener(this);
            } else if (i == 1) {
                BasicApplication.imageLoader.displayImage(this.campaigns.get(i).getImgUrl(), this.imageView2, BasicApplication.options_img_default_100);
                this.imageView2.setTag(this.campaigns.get(i).getPvId());
                this.imageView2.setOnClickListener(this);
            } else if (i == 2) {
                BasicApplication.imageLoader.displayImage(this.campaigns.get(i).getImgUrl(), this.imageView3, BasicApplication.options_img_default_100);
                this.imageView3.setTag(this.campaigns.get(i).getPvId());
                this.imageView3.setOnClickListener(this);
            }
        }
    }

    @Override // com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent
    public View getView() {
        return this.view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String pvid = "";
        // Each image reports its own category and action pair to both trackers before its
        // campaign's link is taken.
        switch (v.getId()) {
            case R.id.img_01:
                StatService.onEvent(this.context, "MixPan", "Open");
                BasicApplication.getInstance().trackEvent(this.context, "MixPan", "Open");
                pvid = this.campaigns.get(0).getLinkUrl();
                break;
            case R.id.img_02:
                StatService.onEvent(this.context, "PanicBuy", "Open");
                BasicApplication.getInstance().trackEvent(this.context, "PanicBuy", "Open");
                pvid = this.campaigns.get(1).getLinkUrl();
                break;
            case R.id.img_03:
                StatService.onEvent(this.context, "MotherShopHomeEvents", "FreeUse");
                BasicApplication.getInstance().trackEvent(this.context, "MotherShopHomeEvents", "FreeUse");
                pvid = this.campaigns.get(2).getLinkUrl();
                break;
        }
        MotherShopHomeController.getInstance(this.context).clickAdvertisement(pvid);
    }
}
