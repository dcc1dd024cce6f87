/*
 * Shows up to five campaign images, each loaded from its Y_Campaign, and opens that campaign's
 * link when an image is tapped. bindData keeps the list in the campaigns field, and onClick later
 * indexes it by the tapped image's slot, so a click always reads the list from the latest bind.
 * Fewer than three campaigns hide the block.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Campaign;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 * 五个活动
 */
public class Y_FiveActivityBlock implements View.OnClickListener, UiBlockContent {
	private View rootView;

	private Context context;

	private ImageView image1, image2, image3, image4, image5;

	/**
	 * Set by each bindData call that receives a List and read by onClick; null until that first
	 * bind.
	 */
	private List<Y_Campaign> campaigns = null;

	public Y_FiveActivityBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		initViews();
	}

	private void initViews() {
		image1 = (ImageView) this.rootView.findViewById(R.id.img_01);
		image2 = (ImageView) this.rootView.findViewById(R.id.img_02);
		image3 = (ImageView) this.rootView.findViewById(R.id.img_03);
		image4 = (ImageView) this.rootView.findViewById(R.id.img_04);
		image5 = (ImageView) this.rootView.findViewById(R.id.img_05);

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void bindData(T t) {
		if (t == null || !(t instanceof List)) {
			rootView.setVisibility(View.GONE);
		} else {
			campaigns = (List<Y_Campaign>) t;

			// Three is the minimum: with 0 to 2 entries the block hides, although the list is
			// still stored.
			if (campaigns == null || campaigns.size() <= 2) {
				rootView.setVisibility(View.GONE);
				return;
			}

			rootView.setVisibility(View.VISIBLE);
			// Slots four and five lose their listeners first, so after a bind with only three
			// campaigns a tap there cannot read index 3 or 4 of the shorter list; slots one to
			// three get listeners whenever the block is visible.
			image4.setOnClickListener(null);
			image5.setOnClickListener(null);
			
			// Index i fills slot i+1 with its image and stores its pvId as the view tag; entries
			// past the fifth are ignored.
			for (int i = 0; i < campaigns.size(); i++) {
				if (i == 0) {
					BasicApplication.imageLoader.displayImage(
							campaigns.get(i).getImgUrl(), image1,
							BasicApplication.options_img_default_100);
					image1.setTag(campaigns.get(i).getPvId());
					image1.setOnClickListener(this);
				} else if (i == 1) {
					BasicApplication.imageLoader.displayImage(
							campaigns.get(i).getImgUrl(), image2,
							BasicApplication.options_img_default_100);
					image2.setTag(campaigns.get(i).getPvId());
					image2.setOnClickListener(this);
				} else if (i == 2) {
					BasicApplication.imageLoader.displayImage(
							campaigns.get(i).getImgUrl(), image3,
							BasicApplication.options_img_default_100);
					image3.setTag(campaigns.get(i).getPvId());
					image3.setOnClickListener(this);
				} else if (i == 3) {
					BasicApplication.imageLoader.displayImage(
							campaigns.get(i).getImgUrl(), image4,
							BasicApplication.options_img_default_100);
					image4.setTag(campaigns.get(i).getPvId());
					image4.setOnClickListener(this);
				} else if (i == 4) {
					BasicApplication.imageLoader.displayImage(
							campaigns.get(i).getImgUrl(), image5,
							BasicApplication.options_img_default_100);
					image5.setTag(campaigns.get(i).getPvId());
					image5.setOnClickListener(this);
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

		// Each image id maps to the campaign at the same slot index, and that campaign's link URL
		// goes to the home controller's clickAdvertisement.
		String url = "";

		switch (v.getId()) {
		case R.id.img_01:
			url = campaigns.get(0).getLinkUrl();
			break;

		case R.id.img_02:
			url = campaigns.get(1).getLinkUrl();
			break;

		case R.id.img_03:
			url = campaigns.get(2).getLinkUrl();
			break;

		case R.id.img_04:
			url = campaigns.get(3).getLinkUrl();
			break;

		case R.id.img_05:
			url = campaigns.get(4).getLinkUrl();
			break;
		}

		MotherShopHomeController.getInstance(context).clickAdvertisement(url);
	}

}
