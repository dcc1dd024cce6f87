/*
 * Fetches product details for a manually entered code and opens GoodsDetailActivity with them. The
 * ShopApi2 call depends on the activity's mode: MODE_BARCODE_4 uses scanToProductDetails and mode
 * 8 uses scanBarCodeProductInfo. The two response types carry different data, so handleResponse
 * passes either the full detail fields or a Y_Product built from sku, spu and shop code. The
 * progress dialog opens in the constructor and closes in handleResponse unless the activity is
 * already finishing.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.ScanBarCodeGetPrdInfoRes;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsReq;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.io.Serializable;

class ScanProdDetailsTask extends BaseRequestTask {
	final InputScanCodeManuallyActivity activity;

	public ScanProdDetailsTask(InputScanCodeManuallyActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// The dialog shows as soon as the task is created, before any request runs.
		displayProgressDialog(0);
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		// Any other request type, or any mode other than these two, returns null instead of
		// calling the server.
		if (request instanceof ScanProdDetailsReq) {

			if (activity.mode == InputScanCodeManuallyActivity.MODE_BARCODE_4) {

				return ShopApi2.getInstance(mContext).scanToProductDetails((ScanProdDetailsReq) request);

			} else if (activity.mode == 8) {

				return ShopApi2.getInstance(mContext).scanBarCodeProductInfo((ScanProdDetailsReq) request);

			} else {

				return null;
			}

		} else {
			return null;
		}

	}

	@Override
	protected void handleResponse(BaseRes response) {

		if (!activity.isFinishing()) {
			// Closed before the code check, so it goes away on success and on error alike.
			closeProgressDialog();
			LogUtil.debug(getClass(), "response.getCode() = " + response.getCode());
			if ("100".equals(response.getCode())) {
				Intent goodsDetailIntent = new Intent(activity, GoodsDetailActivity.class);
				// The response class decides the extras, and both branches pass the activity's
				// mode on as the scan type.
				if (response instanceof ScanProdDetailsRes) {
					ScanProdDetailsRes result = (ScanProdDetailsRes) response;
					goodsDetailIntent.putExtra("isShowNow", true).putExtra("content", result.getContent())
							.putExtra("proId", result.getProdId()).putExtra("prodName", result.getProdName())
							.putExtra("price", result.getPrice()).putExtra("obtainPoint", result.getObtainPoint())
							.putExtra("temnProdResBeanList", (Serializable) result.getTemnProdResBeanList())
							.putExtra("isFromInputCodeActivity", true).putExtra(CaptureActivity.EXTRA_SCAN_TYPE, activity.mode);

					// finish only schedules the close, so the later startActivity still opens the
					// detail screen.
					activity.finish();
					activity.startActivity(goodsDetailIntent);
				} else if (response instanceof ScanBarCodeGetPrdInfoRes) {
					ScanBarCodeGetPrdInfoRes result = (ScanBarCodeGetPrdInfoRes) response;

					Y_Product product = new Y_Product();
					product.setId(result.getSku());
					product.setSpu(result.getSpu());
					product.setShopCode(result.getTermCode());

					goodsDetailIntent.putExtra("Y_PRODUCT", product).putExtra(CaptureActivity.EXTRA_SCAN_TYPE, activity.mode);
					activity.finish();
					activity.startActivity(goodsDetailIntent);
				}

			} else {
				ToastUtil.showLongToast(response.getDesc());
			}
		}
	}
}
