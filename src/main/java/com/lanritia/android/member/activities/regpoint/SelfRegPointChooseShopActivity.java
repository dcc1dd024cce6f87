/*
 * Lets the user type a security code, pick a shop and submit a self-registration of points.
 * readIntentData picks one of two modes. A code with a shop list from the intent preselects the
 * first shop; no code gives manual entry. The verify button validates the code, then submits with
 * stored coordinates, or starts locating first when they have expired, and locationListener
 * submits once a fix succeeds or fails. submitSelfRegPoint builds the request and runs
 * SelfRegPointTask. Leaving the screen reopens the scanner.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.scancode.InputScanCodeManuallyActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.location.LocationCallback;
import com.lanritia.android.member.location.PositionFixedHelper;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.ValidateUtils;
import com.lanritia.android.member.widget.popup.ShopChoosePopupWindow;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.util.List;

public class SelfRegPointChooseShopActivity extends BaseActivity {

	
	/**
	 * Intent extra key for the parcelable list of Y_Shop that readIntentData reads.
	 */
	public static final String SHOPS_EXTRA = "shops";
	/**
	 * Intent extra key for the security code; a non-empty value switches the screen into
	 * shop-choosing mode.
	 */
	public static final String CODE_EXTRA = "code";
	
	ShopFormView shopViews;
	/**
	 * Set by readIntentData and cleared in onLeftButtonClick; the location callbacks test it for
	 * null before submitting.
	 */
	ShopSelection shopHelper;
	private ShopChoosePopupWindow popupWindow;
	
	PositionFixedHelper locationHelper;
	
	/**
	 * Passed to each shop popup as its listener.
	 */
	ShopPickListener controller = new ShopPickListener(this);
	
	
	
	/**
	 * Receives the result of a location request started by the verify button. Both outcomes submit
	 * shopHelper.getName() as the security code.
	 */
	final LocationCallback locationListener = new LocationCallback() {
		
		@Override
		public void onLocationSuccess() {
			// A fix that arrives after the user has left the screen finds shopHelper null and
			// submits nothing.
			if (shopHelper == null) {
				return;
			}
			String latitude = String.valueOf(locationHelper.getLatitude());
			String longitude = String.valueOf(locationHelper.getLongitude());
			submitSelfRegPoint(shopHelper.getName(), latitude, longitude);
		}
		
		@Override
		public void onLocationFailure() {
			if (shopHelper == null) {
				return;
			}
			// Fall back to the last stored position
			String latitude = CityPreferences.getLatitude(getApplication());
			String longitude = CityPreferences.getLongitude(getApplication());
			submitSelfRegPoint(shopHelper.getName(), latitude, longitude);

		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_regpoint_choose_shop);
		locationHelper = new PositionFixedHelper(getApplication());
		initShopInput();
		readIntentData();
		bindClickListeners();
	}
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Clearing the helpers first makes any location callback still pending return without
		// submitting.
		this.shopHelper = null;
		this.shopViews = null;
		// Goes back to the scanner in self-registration mode rather than to the previous screen.
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, CaptureActivity.TYPE_SELF_REG_POINT);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		onLeftButtonClick();
	}

	private void bindClickListeners() {
		((ImageView) findViewById(R.id.choose_shop_arrow)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShopPopup();
			}
		});
		
		((Button) findViewById(R.id.select_shop_verify)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String code = shopViews.getCode();
				// The typed code is copied into shopHelper's name, so the value submitted later is
				// whatever the field held at click time.
				shopHelper.setName(code);
				if (!TextUtils.isEmpty(shopHelper.getName())) {
					if (!ValidateUtils.isSecCodeValid(code)) {
						showToast("防伪码格式不正确,请重新输入");
						shopViews.codeInput.requestFocus();
					} else {
						// When the stored position is stale, submission waits for
						// locationListener; otherwise it happens at once with the stored
						// coordinates.
						if (CityPreferences.isLocationExpired(getApplication())) {
							locationHelper.setLocationListener(locationListener);
							locationHelper.startLocating(getApplicationContext());
						} else {
							String latitude = CityPreferences.getLatitude(getApplication());
							String longitude = CityPreferences.getLongitude(getApplication());
							submitSelfRegPoint(shopHelper.getName(), latitude, longitude);
						}
					}
					
				} else {
					showToast("请输入防伪码");
					shopViews.codeInput.requestFocus();
				}
			}
		});
		
	}

	private Toast toast;
	/**
	 * Reuses one centered toast, so a new message replaces the text on screen instead of queuing
	 * behind the last one.
	 */
	protected void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), message,
			Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
	

	private void initShopInput() {
		shopViews = new ShopFormView(this);
		shopViews.shopInfoLayout = (LinearLayout) findViewById(R.id.choopse_shop_layout);
		shopViews.shopInfoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShopPopup();
			}
		});
		shopViews.codeInput = (EditText) findViewById(R.id.et_scode);
		shopViews.shopNameView = (TextView) findViewById(R.id.input_shop);
		// Splits the security code into groups of four separated by spaces
		shopViews.codeInput.addTextChangedListener(new TextWatcher() {
			// lastText holds the field's text after each change, and lastLength holds its length
			// just before the change.
			private String lastText = "";
            private int lastLength = 0;
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = shopViews.codeInput.getText().length();
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                int curLength = shopViews.codeInput.getText().length();
                
                // Typing up to length 4, 9 or 14 appends a space, e.g. "1234" becomes "1234 ". The
                // setText runs this watcher again, and since the new length 5 ends in a space,
                // neither branch fires a second time.
                if ((curLength == 4 && curLength >= lastLength) || (curLength == 9 && curLength >= lastLength) || (curLength == 14 && curLength >= lastLength)) {
                	shopViews.codeInput.setText(lastText + " ");
                } else if ((curLength == 5 && (!lastText.substring(4, 5).equals(" ")))
                        || (curLength == 10 && (!lastText.substring(9, 10).equals(" "))) || (curLength == 15 && (!lastText.substring(14, 15).equals(" ")))) {
                	shopViews.codeInput.setText(lastText.substring(0, lastText.length() - 1) + " " + lastText.substring(lastText.length() - 1, lastText.length()));
                }
                
                // Length 19 is a complete code of 16 characters in four groups plus 3 spaces, and
                // it gets colour b8.
                if (lastText.length() == 19) {
                	shopViews.codeInput.setTextColor(getResources().getColor(R.color.b8));
                } else {
                	shopViews.codeInput.setTextColor(getResources().getColor(R.color.b1));
                }
                
                // setText leaves the cursor at the start, so it is moved back to the end for
                // continued typing.
                shopViews.codeInput.setSelection(shopViews.codeInput.getText().toString().length());
            }
		});

		
	}

	public void showTitle(String titleName){
		setTitleText(titleName);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// Stops any location request still running.
		locationHelper.stopLocating();
		locationHelper=null;
	}
	
	/**
	 * Builds a new popup on each call from shopHelper's shop list, so shopHelper must already be
	 * set by readIntentData.
	 */
	final void showShopPopup() {
		popupWindow = new ShopChoosePopupWindow(this, getWindow().getDecorView(),
				shopHelper.getShops(), controller);
		popupWindow.setInputMethodMode(ShopChoosePopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popupWindow.show();
	}
	/**
	 * A code with a non-empty shop list shows the first shop. A code with no shops, or a missing
	 * intent, ends the screen. No code gives manual entry with an empty field and no shop.
	 */
	private void readIntentData() {
		if (getIntent() != null) {
			String code = getIntent().getStringExtra(CODE_EXTRA);
			if (!TextUtils.isEmpty(code)) {
				@SuppressWarnings("unchecked")
				List<Y_Shop> shops = getIntent().getParcelableArrayListExtra(SHOPS_EXTRA);
				if (shops != null && !shops.isEmpty()) {
					showTitle("选择门店");
					shopViews.setCode(code);
					shopViews.showShop(shops.get(0));
					shopHelper = new ShopSelection(this, code, shops);
				} else {

					ToastUtil.showLongToast("该页面跳转带防伪码进来的情况下，不可能出现没有可选门店的!");
					finish();
				}
			} else {
				shopHelper = new ShopSelection(this);
				showTitle("手动输码");
				shopViews.setCode("");
				shopViews.showShop((Y_Shop)null);
			}
		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
		
	}

	private void submitSelfRegPoint(String secCode, String latitude,
			String longitude) {
		// An empty code only logs and returns, so no request goes out.
		if (TextUtils.isEmpty(secCode)) {
			LogUtil.debug(logTag, "防伪码目前为空");
			return;
		}
		SelfRegPointReq req = new SelfRegPointReq();
		req.setSecCode(secCode);
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		// The terminal code comes from shopHelper.getCode(), not from the typed value.
		req.setTermCode(shopHelper.getCode());
		SelfRegPointTask task = new SelfRegPointTask(this, this);
        // The progress dialog is shown before execute so it covers the whole request.
        task.displayProgressDialog(R.string.regpoint_input_verify);
		task.execute(new BaseReq[]{req});
	}

	/**
	 * Builds an HTML message from the score and balance strings and sets the static successShown
	 * flag on InputScanCodeManuallyActivity.
	 */
	void showSuccessDialog(String score, String balance) {
		String message = "<font color=#000000>恭喜你，</font><font color=#ff6600>成功积分"
				+ score + "分！</font><font color=#000000>现在" +
						"帐户可用积分余额为" + balance + "分。</font>";
		InputScanCodeManuallyActivity.successShown = true;
        showConfirmDialog(message, 0, closeClickListener, retryClickListener);
        setDialogButtonTexts(R.string.regpoint_success_btn_2, R.string.regpoint_success_btn_1);
	}
	
	/**
	 * Resets the form for another code: it clears and re-enables the field, hides the shop row and
	 * restores the button text.
	 */
	private final View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            confirmDialog.dismiss();
            shopViews.codeInput.setText("");
            shopViews.codeInput.setEnabled(true);
            shopViews.codeInput.requestFocus();
            shopViews.shopInfoLayout.setVisibility(View.GONE);
            ((Button) findViewById(R.id.select_shop_verify)).setText("验证");
        }
    };
    
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            confirmDialog.dismiss();
            // Hands RESULT_FINISH back to the caller before closing.
            setResult(InputScanCodeManuallyActivity.RESULT_FINISH);
            finish();
        }
    };

}
