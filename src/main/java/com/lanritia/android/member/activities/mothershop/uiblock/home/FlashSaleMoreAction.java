/*
 * Load-more handler for the flash-sale row: opens the sale H5 page by joining the app's HTTP base
 * with the block's msH5Url, read at the moment of the pull, so it follows the latest bind.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.widget.listview.LoadMoreListener;

class FlashSaleMoreAction implements LoadMoreListener {
	final FlashSaleBlock owner;

	FlashSaleMoreAction(FlashSaleBlock owner) {
		this.owner = owner;
	}

	@Override
	public void onMoreClick() {
		String h5Url = BasicApplication.getInstance().getHttpUrl()+  owner.listRes.getMsH5Url();
		MotherShopHomeController.getInstance(owner.context).clickAdvertisement(h5Url);
	}
}
