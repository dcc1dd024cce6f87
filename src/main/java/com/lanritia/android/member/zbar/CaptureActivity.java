/*
 * Handles one scanned code per scanning session. onCreate reads the scan type and order id from
 * the intent, and onResume takes a pending code from preferences. onCodeScanned then picks a path
 * by type: it starts a server task, opens another screen or shows a message. The scanning flag
 * gates intake: it is cleared once a code is taken or the user leaves for manual input, help or
 * back, and it is set again only when a code is not recognised.
 */
package com.lanritia.android.member.zbar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.regpoint.RegPointHelpActivity;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsReq;
import com.lanritia.android.member.domain.point.BookMarksCodeReq;
import com.lanritia.android.member.domain.point.PrdPointReq;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.domain.sys.TraceProductReq;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.ValidateUtils;

/**
 * 扫一扫：按扫码类型处理扫到的码（自助积分、领会员卡、分享卡、扫码购物、订单积分、溯源）。
 * <p>
 * The camera and its barcode decoder are a device. Here the decoded code comes from a setting:
 * SharedPreferences "stub_scan", key "code" (written by a test or by hand). The screen takes it
 * once while it is scanning, removes it, and handles it like a code decoded from the camera.
 */
public class CaptureActivity extends BaseActivity {

	/** 扫码类型（int） */
	public static final String EXTRA_SCAN_TYPE = "scan_type";

	/** 自助积分（扫防伪码），未指定类型时的缺省值 */
	public static final int TYPE_SELF_REG_POINT = 1;

	static final String SCAN_PREFS = "stub_scan";
	static final String SCAN_CODE_KEY = "code";

	/**
	 * Type from the intent, 1 when absent; for type 40 this field keeps 40 while each code gets
	 * its own resolved type.
	 */
	int scanType;
	String scanCode;
	/**
	 * Order id from the "ordId" extra; it goes with type 6 requests and to the manual-input task
	 * and one of the restart tasks.
	 */
	String ordId;

	/**
	 * True while a code may be taken; it is set in onCreate.
	 */
	private boolean scanning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scancode);
		scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, TYPE_SELF_REG_POINT);
		ordId = getIntent().getStringExtra("ordId");
		setTitleText("扫一扫");
		((TextView) findViewById(R.id.tips)).setText(getTip());
		findViewById(R.id.input_code).setOnClickListener(this);
		findViewById(R.id.help).setOnClickListener(this);
		scanning = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (scanning) {
			SharedPreferences prefs = getSharedPreferences(SCAN_PREFS, Context.MODE_PRIVATE);
			String code = prefs.getString(SCAN_CODE_KEY, null);
			// isEmpty covers both a missing key and an empty string.
			if (!TextUtils.isEmpty(code)) {
				// The code is removed before it is handled, so a later onResume, for instance on
				// return from a screen this one started, does not handle the same code again.
				prefs.edit().remove(SCAN_CODE_KEY).apply();
				onCodeScanned(code.trim());
			}
		}
	}

	private String getTip() {
		// Types 1 and 6 both scan an anti-counterfeit code; 39, 40 and any other type fall through
		// to the generic tip.
		if (isRegPointType(scanType) || scanType == 6) {
			return "将产品防伪码放入框内，即可自动扫描";
		} else if (scanType == 2) {
			return "将门店二维码放入框内，即可自动扫描";
		} else if (scanType == 5) {
			return "将乐童分享卡二维码放入框内，即可自动扫描";
		} else if (scanType == 4 || scanType == 8) {
			return "将产品条形码放入框内，即可自动扫描";
		}
		return "将二维码/条码放入框内，即可自动扫描";
	}

	/**
	 * 扫到码后按扫码类型分发
	 */
	final void onCodeScanned(String code) {
		// Cleared first, so no further code is taken while the request or the next screen is
		// pending.
		scanning = false;
		scanCode = code;
		int type = scanType;
		// The checks run in order: a share-card code wins over a barcode, and any other code is
		// treated as an anti-counterfeit code.
		if (type == 40) {
			// 分享卡序号、产品条形码或产品防伪码，按格式区分
			type = ValidateUtils.isBookmarkCode(code) ? 5
					: ValidateUtils.isProductBarcode(code) ? 4 : TYPE_SELF_REG_POINT;
		}
		if (isRegPointType(type)) {
			SelfRegPointReq req = new SelfRegPointReq();
			req.setSecCode(code);
			req.setLatitude(CityPreferences.getLatitude(getApplication()));
			req.setLongitude(CityPreferences.getLongitude(getApplication()));
			SelfRegPointTask task = new SelfRegPointTask(this, this);
			task.displayProgressDialog(R.string.regpoint_input_verify);
			task.execute(req);
		} else if (type == 2) {
			// 门店二维码：打开门店首页领取会员卡
			Y_Shop shop = new Y_Shop();
			shop.setCode(code);
			startActivity(new Intent(this, ShopHomeActivity.class).putExtra("Y_SHOP", shop));
			// Capture closes once the shop screen has been started.
			finish();
		} else if (type == 4 || type == 8) {
			ScanProdDetailsReq req = new ScanProdDetailsReq();
			req.setBarCode(code);
			new ScanProdDetailsTask(this, this).execute(req);
		} else if (type == 5) {
			BookMarksCodeReq req = new BookMarksCodeReq();
			req.setBookmarkBarcode(code);
			req.setLatitude(CityPreferences.getLatitude(getApplication()));
			req.setLongitude(CityPreferences.getLongitude(getApplication()));
			// The city code is looked up by the city name kept in the location preferences.
			req.setCityCode(LocationDao.getInstance(this).queryCodeByName(
					CityPreferences.getCity(getApplication())));
			new BookMarksCodeTask(this, this).execute(req);
		} else if (type == 6) {
			PrdPointReq req = new PrdPointReq();
			req.setSecurityCode(code);
			req.setOrdCode(ordId);
			new PrdPointTask(this, this).execute(req);
		} else if (type == 39) {
			TraceProductReq req = new TraceProductReq();
			req.setSeqNumber(code);
			req.setType("1");
			new TraceProductTask(this, this).execute(req);
		} else if (code.startsWith("http://") || code.startsWith("https://")) {
			showResultUrl(code);
		} else {
			showMessage("无法识别的二维码");
			// Reopens intake so that another code can be taken.
			scanning = true;
		}
	}

	boolean isRegPointType(int type) {
		// Only type 1 matches; type 40 codes reach this branch through the format check.
		return type == TYPE_SELF_REG_POINT;
	}

	void stopScan() {
		scanning = false;
	}

	void showMessage(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 自助积分成功，没有需要选择的门店
	 */
	void showPointResult(String point, String balance) {
		String message = "<font color=#000000>恭喜你，</font><font color=#ff6600>成功积分"
				+ point + "分！</font><font color=#000000>现在帐户可用积分余额为" + balance + "分。</font>";
		// The first listener closes capture; the second starts RestartCaptureTask with scanType
		// but no order id.
		showConfirmDialog(message, 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
				finish();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
				new RestartCaptureTask(CaptureActivity.this, scanType).execute("");
			}
		});
		setDialogButtonTexts(R.string.regpoint_success_btn_2, R.string.regpoint_success_btn_1);
	}

	/**
	 * 溯源结果页
	 */
	void showResultUrl(String url) {
		startActivity(new Intent(this, EventsDetailsActivity.class).putExtra("url", url));
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.input_code:
			stopScan();
			// Scanning stops before the manual-input task starts, so no code is taken in the
			// meantime.
			new ShopOrManualInputTask(this, scanType, ordId).execute("");
			break;
		case R.id.help:
			stopScan();
			startActivity(new Intent(this, RegPointHelpActivity.class).putExtra("isOperationByScan", true));
			new DelayFinishTask(this).execute("");
			break;
		default:
			break;
		}
	}

	/**
	 * 订单积分结果页（请求码 38）：积分完成后关闭扫码，否则继续扫码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 38) {
			if (resultCode == RESULT_OK) {
				finish();
			} else {
				// Unlike the restart after self-service points, this one also passes ordId.
				new RestartCaptureTask(this, scanType, ordId).execute("");
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
		stopScan();
		finish();
	}
}
