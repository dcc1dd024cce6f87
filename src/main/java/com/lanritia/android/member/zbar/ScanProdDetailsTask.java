/*
 * Looks up a scanned product and opens its detail page in GoodsDetailActivity. The constructor
 * shows a progress dialog right away. doRequest picks the API call from the scanner's scanType,
 * and handleResponse closes the dialog and builds the intent from whichever response class came
 * back. A code of "100" passes the product data and scan type to the detail screen and closes the
 * scanner. Any other code shows the description and restarts scanning with the same scan type.
 */
package com.lanritia.android.member.zbar;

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

import java.io.Serializable;

/**
 * 扫码获取商品详细信息接口
 * 
 * 
 */
class ScanProdDetailsTask extends BaseRequestTask {
	final CaptureActivity activity;

	public ScanProdDetailsTask(CaptureActivity captureActivity, Context context) {
		super(context);
		this.activity = captureActivity;
		displayProgressDialog(0);
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// Scan type 4 calls scanToProductDetails and scan type 8 calls scanBarCodeProductInfo; any
		// other scan type or request class makes this return null.
		if (req instanceof ScanProdDetailsReq) {
			if(activity.scanType == 4){
				return ShopApi2.getInstance(mContext).scanToProductDetails(
						(ScanProdDetailsReq) req);
			}else if(activity.scanType == 8){
				return ShopApi2.getInstance(mContext).scanBarCodeProductInfo(
						(ScanProdDetailsReq) req);
			}
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes response) {

		if(activity.isFinishing()){
			
			return;
		}
		
		closeProgressDialog();
		LogUtil.debug(getClass(), "response.getCode() = " + response.getCode());
		if ("100".equals(response.getCode())) {

			Intent intent = new Intent(activity,
					GoodsDetailActivity.class);

			// The extras sent are chosen by the response class, not by the scan type. A "100"
			// response of neither class starts nothing and leaves the scanner open.
			if (response instanceof ScanProdDetailsRes) {
				ScanProdDetailsRes detailsRes = (ScanProdDetailsRes) response;

				intent.putExtra("isShowNow", true)
						.putExtra("content", detailsRes.getContent())
						.putExtra("proId", detailsRes.getProdId())
						.putExtra("prodName", detailsRes.getProdName())
						.putExtra("price", detailsRes.getPrice())
						.putExtra("obtainPoint", detailsRes.getObtainPoint())
						.putExtra("temnProdResBeanList",
								(Serializable) detailsRes.getTemnProdResBeanList())
						// 产品详情从称之为扫二维码进去
						.putExtra("isFromScanCodeActivity",
								true).putExtra(CaptureActivity.EXTRA_SCAN_TYPE,activity.scanType);
						activity.finish();
				activity.startActivity(intent);
			} else if (response instanceof ScanBarCodeGetPrdInfoRes) {
				ScanBarCodeGetPrdInfoRes detailsRes = (ScanBarCodeGetPrdInfoRes) response;
				// Only the sku, spu and terminal code are copied into a new Y_Product, which the
				// detail screen receives under the Y_PRODUCT key.
				Y_Product t_Product = new Y_Product();
				t_Product.setId(detailsRes.getSku());
				t_Product.setSpu(detailsRes.getSpu());
				t_Product.setShopCode(detailsRes.getTermCode());
				intent.putExtra("Y_PRODUCT", t_Product).putExtra(CaptureActivity.EXTRA_SCAN_TYPE,activity.scanType);
				activity.finish();
				activity.startActivity(intent);

			}

		} else {
			activity.showMessage(response.getDesc());
			activity.stopScan();
			new RestartCaptureTask(activity,activity.scanType).execute("");
		}

	}

}
