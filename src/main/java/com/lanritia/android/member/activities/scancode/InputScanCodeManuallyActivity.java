/*
 * Lets a member type a code by hand and sends it to the server lookup that matches the scan mode
 * given in the launching intent. onCreate wires the input field, loads any code and shop list
 * passed in, then picks a prompt from the mode. The verify button hands the text to one of the
 * check methods, which each validate the format and start a background task. Anti-fake codes also
 * need coordinates: fresh cached ones are used at once, otherwise the location helper runs and its
 * callback submits. The static successShown flag links the success dialog to onResume, which
 * clears the field afterwards.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsReq;
import com.lanritia.android.member.domain.point.BookMarksCodeReq;
import com.lanritia.android.member.domain.point.PrdPointReq;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.domain.sys.TraceProductReq;
import com.lanritia.android.member.global.ExchangeRegisterData;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.location.LocationCallback;
import com.lanritia.android.member.location.PositionFixedHelper;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.ValidateUtils;
import com.lanritia.android.member.widget.popup.ShopChoosePopupWindow;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.util.List;

public class InputScanCodeManuallyActivity extends BaseActivity {
	public static final String EXTRA_CODE = "code";
	public static final String EXTRA_SHOPS = "shops";
	/**
	 * Set as the result after a successful points submission; onActivityResult also closes this
	 * screen when a child screen returns it.
	 */
	public static int RESULT_FINISH= 4369;
	/**
	 * Mode values arrive in CaptureActivity.EXTRA_SCAN_TYPE and decide both the prompt text and
	 * which check the verify button runs; MODE_BARCODE_4 and MODE_BARCODE_8 share the same barcode
	 * check.
	 */
	public  static int MODE_ANTI_FAKE_1=01;
	public  static int MODE_BARCODE_4=04;
	public  static int MODE_BOOKMARK_5=05;
	public  static int MODE_ANTI_FAKE_6=06;
	public static final int MODE_CARD_39 = 39;
	public static final int MODE_SHOP_40 = 40;
	public static final int MODE_BARCODE_8=8;
	/**
	 * Sent as the type field of every trace request built in checkTraceProduct.
	 */
	private final static String TRACE_TYPE ="1"; 
	ManualInputViewHolder inputHolder;
	/**
	 * Holds the entered keyword and the selectable shops; created in initFromIntent and read by
	 * the shop popup and by submitSelfRegPoint.
	 */
	ShopSelectionData shopChooser;
	
	private ShopChoosePopupWindow shopPopup;
	/**
	 * One listener instance is shared by every shop popup that showShopPopup creates.
	 */
	ShopPopupListener popupCallback = new ShopPopupListener(this);
	
	/**
	 * Defaults to MODE_ANTI_FAKE_1 when the extra is absent; a mode not handled below leaves the
	 * prompt unchanged and makes the verify button do nothing.
	 */
	int mode;
	/**
	 * 积分成功弹框显示后置为 true，onResume 时据此清空输入框
	 */
	public static boolean successShown = false;
	/**
	 * Order id from the intent; passed back to the capture screen and put on PrdPointReq.
	 */
	String ordId;
	private Toast toast;
	private TextView tipView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.regpoint_input2);
		TextView tvTip = (TextView)findViewById(R.id.waring_tip_layout2).findViewById(R.id.tv_tip6);
		String hotline = Mama100CacheUtil.getString("servcall", "sysconfig");
		// An empty string replaces a missing hotline, so the format argument is never null.
		tvTip.setText(getResources().getString(R.string.trace_product_help_text,TextUtils.isEmpty(hotline)?"":hotline));
		// initInputViews must run first because initFromIntent writes into inputHolder; initViews
		// must run before the mode prompt below because it assigns tipView.
		initInputViews();
		initFromIntent();
		
		initViews();
		mode=getIntent().getIntExtra(CaptureActivity.EXTRA_SCAN_TYPE, MODE_ANTI_FAKE_1);
		ordId=getIntent().getStringExtra("ordId");
		if (mode==MODE_SHOP_40) {
			tipView.setText("请输入乐童分享卡序号或产品条形码或产品防伪码");
		}else if(mode==MODE_ANTI_FAKE_1||mode==MODE_ANTI_FAKE_6){
			tipView.setText("请输入产品防伪码");
		}else if(mode==MODE_BARCODE_4||mode==MODE_BARCODE_8){
			tipView.setText("请输入产品条形码");
		}
		// 8 is the value of View.GONE.
		setRightButtonVisibility(8);
		updateWarningTip();
		// Created here and stopped and cleared in onDestroy; submitAntiFakeCode only starts it
		// when the cached location has expired.
		locationHelper = new PositionFixedHelper(getApplication());
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Drops the held input and shop data, then reopens the capture screen with the same mode
		// and order id and finishes, so back does not come here again.
		shopChooser = null;
		inputHolder = null;
	
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("ordId", ordId);
		intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, mode);
		startActivity(intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		// Hardware back behaves exactly like the title bar's left button.
		onLeftButtonClick();
	}
	private void initViews(){
		tipView = (TextView)findViewById(R.id.tv_tip);
		
		
		((ImageView)findViewById(R.id.choose_shop_arrow)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShopPopup();
			}
		});
		((Button) findViewById(R.id.select_shop_verify)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the text to the check that matches the mode read in onCreate.
				String input=inputHolder.getInputText();
				if(mode==MODE_SHOP_40)
				{
					checkInput(input);
				}
				else if(mode==MODE_ANTI_FAKE_1)
				{
					submitAntiFakeCode(input);
				}
				else if(mode==MODE_BOOKMARK_5)
				{
					checkBookmarkCode(input);		
				}else if(mode==MODE_BARCODE_4||mode==MODE_BARCODE_8)
				{
					checkProductBarcode(input);
				}else if(mode==MODE_ANTI_FAKE_6)
				{
					checkPrdPointCode(input);
				}else if(mode==MODE_CARD_39){
					checkTraceProduct(input);
				}
			}
			// For the shop mode the input type is guessed: bookmark code is tried first, then
			// product barcode, then anti-fake code, so the first validator that accepts the input
			// decides which request is sent.
			private void checkInput(String input) {
			
				if (ValidateUtils.isBookmarkCode(input))
				{//布标布码
					checkBookmarkCode(input);
				}
				else if(ValidateUtils.isProductBarcode(input))
				{//产品编码
					checkProductBarcode(input);
				}
				else if (ValidateUtils.isAntiFakeCode(input))
				{//产品防伪码
					submitAntiFakeCode(input);
				}
				else 
				{
					inputHolder.inputField.setError("请输入13位产品条形码或者15位乐童分享卡序号或者16位产品防伪码");
					inputHolder.inputField.requestFocus();
				}
				
			}
		});
	
	}
	/**
	 * Reuses one Toast, so quick repeated tips replace the text shown instead of queueing new
	 * toasts.
	 */
	protected void showTip(String tip) {
		if(toast==null)
		{
		 toast=Toast.makeText(getApplicationContext(), tip,
				Toast.LENGTH_SHORT);
		  toast.setGravity(Gravity.CENTER, 0, 0);
		}else
		{
			toast.setText(tip);
		}
		toast.show();
		
	}

	private void initInputViews() {
		inputHolder = new ManualInputViewHolder(this);
		inputHolder.shopLayout = (LinearLayout) findViewById(R.id.choopse_shop_layout);
		inputHolder.shopLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShopPopup();
			}
		});
		inputHolder.inputField = (EditText) findViewById(R.id.et_scode);
		inputHolder.shopNameView = (TextView) findViewById(R.id.input_shop);
		
		// Groups the input in blocks of four separated by spaces, e.g. typing 16 digits gives
		// "1234 5678 9012 3456", 19 characters.
		TextWatcher tw = new TextWatcher() {
			private String lastText ="";
			private int afterTextChangedlength ;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				lastText = s.toString();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Length before the edit, so afterTextChanged can tell typing (length grew or
				// stayed) from deleting.
				afterTextChangedlength = inputHolder.inputField.getText().length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = inputHolder.inputField.getText().length();
				// On reaching 4, 9 or 14 characters while typing, a space is appended: "1234"
				// becomes "1234 ". When a deletion brings the length to 4, the old length was 5,
				// so no space is added back.
				if ( (length == 4 && length >= afterTextChangedlength) || (length == 9 && length >= afterTextChangedlength) || (length == 14 && length >= afterTextChangedlength)) {
					inputHolder.inputField.setText(lastText + " ");
				} else if ( (length == 5
						&& !lastText.substring(4, 5).equals(" ") )|| (length ==10 &&!lastText.substring(9, 10).equals(" "))||(length ==15 &&!lastText.substring(14, 15).equals(" "))) {
					inputHolder.inputField.setText(lastText.substring(0, lastText.length() - 1) + " "
							+ lastText.substring(lastText.length() - 1, lastText.length()));
				}
				// The colour switches to b8 only at 19 characters, the length of four full groups
				// with their three spaces.
				if(lastText.length()==19){
					inputHolder.inputField.setTextColor(getResources().getColor(R.color.b8));
				}else{
					inputHolder.inputField.setTextColor(getResources().getColor(R.color.b1));
				}
				// setText puts the cursor at the start, so it is moved back to the end.
				inputHolder.inputField.setSelection(inputHolder.inputField.getText().toString().length());
			}
		};
		inputHolder.inputField.addTextChangedListener(tw);
	}

	/**
	 * Only sets the title text; it shows no progress indicator.
	 */
	public void showProgress(String title) {
		setTitleText(title);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the shop popup only while it is showing, then stops the location helper
		// created in onCreate.
		if (shopPopup != null && shopPopup.isShowing()) {
			shopPopup.dismiss();
			shopPopup = null;
		}
		locationHelper.stopLocating();
		locationHelper = null;
	}

	final void showShopPopup() {
		// A new popup is built on each call from shopChooser's shop list, which relies on
		// initFromIntent having set shopChooser.
		shopPopup = new ShopChoosePopupWindow(this, getWindow().getDecorView(), shopChooser.getShops(), popupCallback);
		shopPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		shopPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		shopPopup.show();
	}

	/**
	 * With a code and shops, the field is filled and the first shop is shown; with a code but no
	 * shops, or with no intent, a toast is shown and the screen finishes; with no code, the screen
	 * starts blank with no shop chosen.
	 */
	private void initFromIntent() {
		if (getIntent() != null) {
			String input = getIntent().getStringExtra(EXTRA_CODE);
			if (TextUtils.isEmpty(input) == false) {
				List<Y_Shop> shops = getIntent().getParcelableArrayListExtra(EXTRA_SHOPS);
				if(shops != null && !shops.isEmpty()){
					// 特殊情况，扫描到防伪码跳转后有门店
					showProgress("选择门店");
					inputHolder.setInputText(input);
					inputHolder.showShop(shops.get(0));
					shopChooser = new ShopSelectionData(this, input, shops);
				}else{
					ToastUtil.showLongToast("该页面跳转带防伪码进来的情况下，不可能出现没有可选门店的!");
					finish();
				}
			} else {
				shopChooser = new ShopSelectionData(this);
				showProgress("手动输码");
				inputHolder.setInputText("");
				inputHolder.showShop(null);
			}
		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}

	private boolean reservedFlag = false;
	/**
	 * Builds the request from the code, the coordinates and the shop code held by shopChooser; an
	 * empty code only logs and sends nothing.
	 */
	private void submitSelfRegPoint(String antiFakeCode, String latitude, String longitude) {
		if (!TextUtils.isEmpty(antiFakeCode)) {
			SelfRegPointReq regPointReq = new SelfRegPointReq();
			regPointReq.setSecCode(antiFakeCode);
			regPointReq.setLatitude(latitude);
			regPointReq.setLongitude(longitude);
			regPointReq.setTermCode(shopChooser.getShopCode());
			SelfRegPointTask task = new SelfRegPointTask(this, this);
			task.displayProgressDialog(R.string.regpoint_input_verify);
			task.execute(new BaseReq[] { regPointReq });
		} else {
			LogUtil.debug(logTag, "防伪码目前为空");
		}
	}
	/**
	 * 带变色效果的提示信息
	 * @param points
	 * @param balance
	 */
	void showRegSuccess(String points, String balance) {
		// Font tags colour the points earned orange and the rest black.
		String msg = "<font color=#000000>恭喜你，</font>"
				+ "<font color=#ff6600>成功积分" + points + "分！</font>"
				+ "<font color=#000000>现在帐户可用积分余额为" + balance + "分。</font>";
		// Makes the next onResume clear the input field.
		successShown = true;
		showConfirmDialog(msg, 0, successClickListener, backClickListener);
		// Button texts are set after the dialog is shown, on the dialog just created.
		setDialogButtonTexts(R.string.regpoint_success_btn_2, R.string.regpoint_success_btn_1);
	}
	

	void updateWarningTip(){
		// Picks the warning layout from the type held by the shared ExchangeRegisterData instance,
		// not from this screen's mode.
		if(ExchangeRegisterData.getInstance().getType()==MODE_CARD_39)
		{
			showWarningLayoutTwo();
		}else
		{
			showWarningLayoutOne();
		}
		
	}
	
	void showWarningLayoutTwo(){
		findViewById(R.id.waring_tip_layout1).setVisibility(View.GONE);
		findViewById(R.id.waring_tip_layout2).setVisibility(View.VISIBLE);
	}
	void showWarningLayoutOne(){
		findViewById(R.id.waring_tip_layout2).setVisibility(View.GONE);
		findViewById(R.id.waring_tip_layout1).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the field once after a success dialog and resets the flag; backClickListener
		// calls this method directly, so closing the dialog clears the field at once.
		if(successShown){
			inputHolder.inputField.setText("");
			successShown = false;
		}
	}
	
	/**
	 * 检测输入是否为空、格式是否正确，通过后在有网络时提交服务器查询溯源信息
	 */
	private void checkTraceProduct(String input) {
		// Empty input and a bad serial number get different error strings, each shown in black
		// through an HTML font tag.
		if(StringUtil.isEmpty(input)){
			inputHolder.inputField.setError(Html.fromHtml("<font color='black'> " + this.getString(R.string.bookmark_regpoint_input_error_1) + "</font>"));
			inputHolder.inputField.requestFocus();
		}else if(!ValidateUtils.isSeqNumber(input)){
			inputHolder.inputField.setError(Html.fromHtml("<font color='black'> " + this.getString(R.string.bookmark_regpoint_input_error_2) + "</font>"));
			inputHolder.inputField.requestFocus();
		}else{
			if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				ToastUtil.showShortToast("请检查网络", getApplicationContext());
			}else{
				TraceProductReq traceProductReq = new TraceProductReq();
				traceProductReq.setSeqNumber(input);
				traceProductReq.setType(TRACE_TYPE);
				new TraceProductTask(this,this).execute(traceProductReq);
			}
		}		
	}	
	
	/**
	 * Sends the anti-fake code together with ordId; unlike the bookmark and trace checks, no
	 * network check comes first.
	 */
	private void checkPrdPointCode(String input) {
		if(StringUtil.isEmpty(input)){
			inputHolder.inputField.setError(this.getString(R.string.bookmark_regpoint_input_error_1));
			inputHolder.inputField.requestFocus();
		}
		else if(!ValidateUtils.isAntiFakeCode(input))
		{
			inputHolder.inputField.setError(this.getString(R.string.bookmark_regpoint_input_error_2));
			inputHolder.inputField.requestFocus();
		}else 
		{
			PrdPointReq antiPointReq =new PrdPointReq();
			antiPointReq.setSecurityCode(input);
			antiPointReq.setOrdCode(ordId);
			new PrdPointTask(this,this,input).execute(antiPointReq);
		}
	}
	
	private void checkProductBarcode(String input) {
		// Empty input and a wrong format get separate error messages; only a valid barcode starts
		// ScanProdDetailsTask.
		if (TextUtils.isEmpty(input)) {
			inputHolder.inputField.setError("产品条码不能为空");
			inputHolder.inputField.requestFocus();
		} else if (!ValidateUtils.isProductBarcode(input)) {
			inputHolder.inputField.setError("请输入13位产品条码");
			inputHolder.inputField.requestFocus();
		} else {
			ScanProdDetailsReq scanProdDetailsReq = new ScanProdDetailsReq();
			scanProdDetailsReq.setBarCode(input);
			new ScanProdDetailsTask(this, this).execute(scanProdDetailsReq);
		}
	}
	
	private void checkBookmarkCode(String input) 
	{

		// 是否为布标布码
		if (StringUtil.isEmpty(input))
		{
			inputHolder.inputField.setError(this.getString(R.string.bookmark_regpoint_input_error_1));
			inputHolder.inputField.requestFocus();
		}
		else if (!ValidateUtils.isBookmarkCode(input))
		{
			inputHolder.inputField.setError(this.getString(R.string.bookmark_regpoint_input_error_2));
			inputHolder.inputField.requestFocus();
		}
		else 
		{
			// The request carries the cached latitude and longitude plus a city code looked up
			// from the cached city name.
			if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				ToastUtil.showShortToast("请检查网络", getApplicationContext());
			} else {
				BookMarksCodeReq bookMarksCodeReq = new BookMarksCodeReq();
				bookMarksCodeReq.setBookmarkBarcode(input);
				bookMarksCodeReq.setLatitude(CityPreferences.getLatitude(getApplication()));
				bookMarksCodeReq.setLongitude(CityPreferences.getLongitude(getApplication()));
				bookMarksCodeReq.setCityCode(LocationDao.getInstance(this).queryCodeByName(
						CityPreferences.getCity(getApplication())));
				new ScanBookMarksTask(this, this).execute(bookMarksCodeReq);
			}
		}

	}
	
	private void submitAntiFakeCode(String input) 
	{	
		if(TextUtils.isEmpty(input))
		{
			inputHolder.inputField.setError(this.getString(R.string.bookmark_regpoint_input_error_1));
			inputHolder.inputField.requestFocus();
			
		}
		else if (!ValidateUtils.isAntiFakeCode(input)) 
		{
			inputHolder.inputField.setError(this.getString(R.string.bookmark_regpoint_input_error_2));
			inputHolder.inputField.requestFocus();
		} 
		else 
		{
			// The code is stored in shopChooser because the location callback runs later and reads
			// it from there.
			shopChooser.setKeyword(input);
			//防伪码不为空
			if (!TextUtils.isEmpty(shopChooser.getKeyword())) 
			{
				//防伪码不符合格式
				if (!ValidateUtils.isAntiFakeCode(input)) 
				{
					showTip("防伪码格式不正确,请重新输入");
					inputHolder.inputField.requestFocus();
				} 
				else 
				{
					//本地位置已经过期
					if (CityPreferences.isLocationExpired(getApplication())) 
					{
						locationHelper.setLocationListener(locationCallback);
						locationHelper.startLocating(getApplicationContext());
					} 
					else 
					{
						String latitude = CityPreferences.getLatitude(getApplication());
						String longitude = CityPreferences.getLongitude(getApplication());
						submitSelfRegPoint(shopChooser.getKeyword(), latitude, longitude);
					}
				}
			} 
			else 
			{
				showTip("请输入防伪码");
				inputHolder.inputField.requestFocus();
			}

		}

	}
	
	PositionFixedHelper locationHelper;
	/**
	 * Both outcomes submit: success uses the new fix, failure falls back to the cached
	 * coordinates, so a failed fix still sends the request.
	 */
	private final LocationCallback locationCallback = new LocationCallback() {

		@Override
		public void onLocationSuccess() {
			String latitude = String.valueOf(locationHelper.getLatitude());
			String longitude = String.valueOf(locationHelper.getLongitude());
			submitSelfRegPoint(shopChooser.getKeyword(), latitude, longitude);
		}

		@Override
		public void onLocationFailure() {
			String latitude = CityPreferences.getLatitude(getApplication());
			String longitude = CityPreferences.getLongitude(getApplication());
			submitSelfRegPoint(shopChooser.getKeyword(), latitude, longitude);
		}
	};
	
//弹出框关闭按钮
private final OnClickListener backClickListener = new OnClickListener(){
@Override
public void onClick(View v) {
	// Closes the dialog and runs onResume so the flag set by showRegSuccess clears the field.
	InputScanCodeManuallyActivity.this.confirmDialog.dismiss();
	onResume();
}
};

//弹出框的确认按钮
private final OnClickListener successClickListener = new OnClickListener() {
@Override
public void onClick(View arg0) {
	InputScanCodeManuallyActivity.this.confirmDialog.dismiss();
	// Returns RESULT_FINISH so the calling screen can close as well.
	setResult(RESULT_FINISH);
	finish(); // 正确提交处理，关闭页面
}
};

/**
 * Opens the event page and finishes this screen, so back from that page skips this screen.
 */
void openEventDetails(String url) {
	Intent intent = new Intent(getApplicationContext(),
			EventsDetailsActivity.class);
	intent.putExtra("url", url);
	startActivity(intent);
	finish();
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// A child that returns RESULT_FINISH closes this screen too, and the base class handler is
	// skipped in that case.
	if(resultCode == RESULT_FINISH) {
		finish();
		return;
	}
	super.onActivityResult(requestCode, resultCode, data);
}
}
