/*
 * Runs the screen for adding a new delivery address or editing an existing one, and sends the
 * result to the server through background tasks. The "indexToUpdate" intent extra picks the mode:
 * without it the form starts from the saved city preferences, with region codes looked up through
 * LocationDao. With it, the entry at that position in the UserInfo address list drives editing,
 * set-default and delete. Saving validates the fields, fills the shared addRequest and runs
 * AddressSaveTask; setting the default and deleting run their own tasks with the entry's address
 * id. onCreate must bind the views before reading the intent, because the mode setup writes to
 * those views.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.statistic.StatisticTextWatcher;
import com.lanritia.android.member.util.AppInitTask;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.ProvincesDialogUtils;

public class AddOrEditAddressActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Sentinel for add mode; any other value is a position in the UserInfo address list and is
	 * used with get(index) throughout edit mode.
	 */
	private static final int NO_INDEX = -1;
	Button saveButton;
	AddRecptAddressRes addRecptAddressRes;
	/**
	 * In add mode these hold names from CityPreferences and the codes LocationDao finds for them;
	 * submitAddress falls back to the codes when the region field has no tag.
	 */
	String provinceName, provinceCode, cityName, cityCode, districtName,
			districtCode;
	// 获取保存收获地址返回数据
	BaseRes response;
	// 省市区
	ProvincesDialogUtils provincesDialog;
	private AddressRequestTask loadTask;

	private Context context;
	EditText receiverNameEdit;
	// 电话
	EditText telEdit;
	// 选择地址
	EditText provinceCityEdit;
	// 详细地址
	EditText detailAddressEdit;
	private Button deleteButton;
	private Button setDefaultButton;
	/**
	 * One request object is kept for the activity's life; in edit mode the address id is set on it
	 * up front, and submitAddress fills the other fields at each save.
	 */
	final AddRecptAddressReq addRequest = new AddRecptAddressReq();
	/**
	 * Set to true by the set-default button and never reset, so every later save from this screen
	 * sends the address as default.
	 */
	private Boolean setAsDefault = false;
	/**
	 * Written only by checkAddressChanged and read right after it in validateAndSetDefault.
	 */
	boolean addressChanged = false;
	int index = NO_INDEX;
	/**
	 * Read from the "isFromXiaoPiao" extra; when true the address list is requested on create and
	 * saves use address type "0" instead of "1".
	 */
	boolean fromXiaoPiao = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.take_goods_address);
		setRightButtonText(getString(R.string.confirm));
		setTitleText("收货地址详情");
		context = this;
		// The view fields must be bound before loadAddressFromIntent writes to them and before
		// listeners are attached.
		bindViews();
		bindClickListeners();
		loadAddressFromIntent();
		// Runs after loadAddressFromIntent because that method sets fromXiaoPiao.
		loadIfFromXiaoPiao();
		// 初始化配置信息
		new AppInitTask(this)
				.execute(new Void[] {});

	}

	private void loadIfFromXiaoPiao() {
		if (fromXiaoPiao) {
			loadAddressList();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sets up add or edit mode from the intent and prefills the form, the region dialog and the
	 * button visibility.
	 */
	private void loadAddressFromIntent() {
		String provinceCodeValue = null;
		String cityCodeValue = null;
		String distCodeValue = null;
		String provName = null;
		String cityNameValue = null;
		String districtNameValue = null;

		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("recptAddrResBeanBundle");
		// A missing extra leaves NO_INDEX, which selects add mode.
		index = intent.getIntExtra("indexToUpdate", index);
		fromXiaoPiao = intent.getBooleanExtra("isFromXiaoPiao", false);
		// Add mode hides the delete, set-default and save buttons, so saving goes through the
		// title bar's confirm button.
		if (index == NO_INDEX) {
			receiverNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			deleteButton.setVisibility(View.GONE);
			setDefaultButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
			provinceName = CityPreferences
					.getProvince(getApplication());
			cityName = CityPreferences
					.getCity(getApplication());

			districtName = CityPreferences
					.getDistrict(getApplication());
			// 当新增时，要获取他们的code
			provinceCode = LocationDao.getInstance(this)
					.queryCodeByName(
							CityPreferences.getProvince(getApplication()));
			cityCode = LocationDao.getInstance(this).queryCodeByName(
					CityPreferences.getCity(getApplication()));

			districtCode = LocationDao.getInstance(this).queryCodeByName(
					CityPreferences.getDistrict(getApplication()));

			// The region text is shown only when all three names resolve to codes; if, say, the
			// district has no code, the field stays empty and must be picked in the dialog.
			if (TextUtils.isEmpty(provinceCode)
					|| TextUtils.isEmpty(cityCode)
					|| TextUtils.isEmpty(districtCode)) {
				provinceCityEdit.setText("");
			} else {
				provinceCityEdit.setText(provinceName + cityName
						+ districtName);
			}
			setTitleText("添加收货地址");
			showProvincesDialog(provinceName, cityName, districtName,
					provinceCode, cityCode, districtCode);
		} else {
			// 由于是编辑模式，所以软键盘不显示
			receiverNameEdit.clearFocus();
			telEdit.clearFocus();
			provinceCityEdit.clearFocus();
			detailAddressEdit.clearFocus();
			// In edit mode the soft keyboard is kept hidden, both by window setting and by an
			// explicit hide, so the form opens read-first.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					receiverNameEdit.getWindowToken(), 0);
			// Edit mode hides the title bar confirm button and saves through the save button
			// instead.
			setRightButtonVisibility(View.GONE);

			if (bundle != null) {
				setTitleText("编辑收货地址");
				setLeftButtonVisibility(View.GONE);
				setSearchBarVisibility(View.GONE);
				RecptAddrResBean recptAddrResBean = (RecptAddrResBean) bundle
						.getSerializable("recptAddrResBean");
				if (recptAddrResBean != null) {
					// The address id is copied only when non-empty; it identifies which stored
					// address the save request updates.
					if (!TextUtils.isEmpty(recptAddrResBean.getAddrId())) {
						addRequest.setAddressId(recptAddrResBean
								.getAddrId());
					}

					telEdit.setText(recptAddrResBean.getRecePhone());

					receiverNameEdit.setText(recptAddrResBean
							.getReceiver());

					detailAddressEdit.setText(recptAddrResBean.getAddr());
					provName = recptAddrResBean.getProvName();
					cityNameValue = recptAddrResBean.getCityName();
					districtNameValue = recptAddrResBean.getDistrictName();
					provinceCodeValue = recptAddrResBean.getProvCode();
					cityCodeValue = recptAddrResBean.getCityCode();
					distCodeValue = recptAddrResBean.getDistCode();
				}
			}else{
				// Edit mode without a bundle takes province and city from preferences and leaves
				// the district name and code null.
				provName = CityPreferences.getProvince(getApplication());
				cityNameValue = CityPreferences.getCity(getApplication());
				LocationDao locationDao = new LocationDao(this);
				provinceCodeValue = locationDao.queryCodeByName(provName);
				cityCodeValue = locationDao.queryCodeByName(cityNameValue);
			}
			setProvinceCityText(provName, cityNameValue, districtNameValue,
					provinceCodeValue, cityCodeValue, distCodeValue);
			showProvincesDialog(provName, cityNameValue, districtNameValue,
					provinceCodeValue, cityCodeValue, distCodeValue);

			// 地址信息列表中只有一个地址时不显示删除按钮
			if (UserInfo.getInstance(getApplicationContext())
					.getRecptAddrResBeanList().size() == 1) {

				deleteButton.setVisibility(View.GONE);
			}
			// 如果是默认地址，不需要设置该地址为默认地址
			if (UserInfo.getInstance(getApplicationContext())
					.getRecptAddrResBeanList().get(index)
					.getIsDefAddr().equalsIgnoreCase("1")) {
				setDefaultButton.setVisibility(View.GONE);

			}
		}
	}

	private void setProvinceCityText(String province, String city,
			String district, String provCode, String cityCode, String distCode) {
		// Writes the non-empty names one after another, e.g. province "A", city "B", empty
		// district gives "AB".
		provinceCityEdit.setText(TextUtils.isEmpty(province) ? "" : province);
		provinceCityEdit.append(TextUtils.isEmpty(city) ? "" : city);
		provinceCityEdit.append(TextUtils.isEmpty(district) ? "" : district);
	}

	// 省市区
	final void showProvincesDialog(String province, String city,
			String district, String provCode, String cityCode, String distCode) {
		// Each level becomes a LocationTable only when its name is non-empty, so an empty name
		// passes null to the dialog.
		LocationTable pro = TextUtils.isEmpty(province) ? null
				: (new LocationTable(provCode, province));
		LocationTable cit = TextUtils.isEmpty(city) ? null : (new LocationTable(
				cityCode, city));
		LocationTable dis = TextUtils.isEmpty(district) ? null
				: (new LocationTable(distCode, district));
		// The dialog is built once and reused; it is preset with the given levels only when a
		// province is present, and is closed right away so it opens only when the region field is
		// tapped.
		if (provincesDialog == null) {
			if (pro != null) {
				provincesDialog = new ProvincesDialogUtils(provinceCityEdit,
						this, pro, cit, dis);
			} else {
				provincesDialog = new ProvincesDialogUtils(provinceCityEdit,
						this);
			}
		}
		provincesDialog.dismiss();
	}

	private void bindClickListeners() {
		deleteButton.setOnClickListener(this);
		setDefaultButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		provinceCityEdit.setOnClickListener(this);
	}

	private void bindViews() {
		// Each text field gets a StatisticTextWatcher with its own code string.
		receiverNameEdit = (EditText) findViewById(R.id.editText_receiver_name);
		receiverNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		receiverNameEdit.addTextChangedListener(new StatisticTextWatcher(
				getApplicationContext(), "030202"));

		telEdit = (EditText) findViewById(R.id.editText_telnum);
		telEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		telEdit.addTextChangedListener(new StatisticTextWatcher(
				getApplicationContext(), "030203"));

		provinceCityEdit = (EditText) findViewById(R.id.editText_receiver_province_and_city);
		provinceCityEdit.addTextChangedListener(new StatisticTextWatcher(
				getApplicationContext(), "030204"));

		detailAddressEdit = (EditText) findViewById(R.id.editText_receiver_detail_address);
		detailAddressEdit.addTextChangedListener(new StatisticTextWatcher(
				getApplicationContext(), "030205"));

		deleteButton = (Button) findViewById(R.id.button_del_address);

		setDefaultButton = (Button) findViewById(R.id.button_set_address);

		saveButton = (Button) findViewById(R.id.button_save_address);

	}

	// 通过用户的选择将当前条目设置为默认项
	private void validateAndSetDefault() {
		// Setting the default checks name, phone and detail address but not the region, and does
		// nothing in add mode.
		if (this.validateInput(receiverNameEdit, 1003)
				&& this.validateInput(telEdit, 1000)
				&& this.validateInput(detailAddressEdit, 1111)) {
			if (index != NO_INDEX) {
				// 检查用户是否修改了信息
				checkAddressChanged();
				// 如果用户修改了数据，则自动保存添加的数据
				if (addressChanged) {
					validateAndSave();
				} else {
					// 用户未修改数据，直接将当前条目设为默认
					setDefaultAddress(index);
				}
			}
		}
	}

	// 检查用户是否修改了数据
	private void checkAddressChanged() {
		// Compares name, phone and detail text with the stored entry in that order and stops at
		// the first difference; the region is not compared, so changing only the region gives
		// false.
		if (!receiverNameEdit.getText().toString()
				.equals(UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().get(index).getReceiver())) {
			addressChanged = true;
		} else {
			if (!telEdit.getText().toString()
					.equals(UserInfo.getInstance(getApplicationContext())
							.getRecptAddrResBeanList().get(index)
							.getRecePhone())) {
				addressChanged = true;
			} else {
				// 省市区选择项目暂时不考虑
				if (!detailAddressEdit.getText().toString()
						.equals(UserInfo.getInstance(getApplicationContext())
								.getRecptAddrResBeanList().get(index)
								.getAddr())) {
					addressChanged = true;
				} else {
					addressChanged = false;
				}
			}
		}
	}

	private void validateAndSave() {
		// The checks short-circuit, so the first field that fails stops the save and later fields
		// are not checked.
		if (this.validateInput(receiverNameEdit, 10033)
				&& this.validateInput(telEdit, 1000)
				&& this.validateInput(provinceCityEdit, 1112)
				&& this.validateInput(detailAddressEdit, 1111)) {

			submitAddress();
		}
	}

	/**
	 * 设置默认收货地址
	 * 
	 * @param index
	 */
	void setDefaultAddress(int index) {
		// The request carries only the address id of the entry at index.
		UpdateDefaultGoodsAddressReq req = new UpdateDefaultGoodsAddressReq();
		req.setAddrId(UserInfo.getInstance(getApplicationContext())
				.getRecptAddrResBeanList().get(index).getAddrId());
		new SetAddressTaskForEdit(this, this, index)
				.execute(req);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_del_address:
			confirmDelete();
			break;

		case R.id.button_set_address:
			// The flag is set before validation, so it stays true even if validation fails.
			setAsDefault = true;
			validateAndSetDefault();
			break;
			
		case R.id.editText_receiver_province_and_city:
			// The first tap builds the dialog if none exists; later taps reopen the existing one.
			if (provincesDialog == null) {
				provincesDialog = new ProvincesDialogUtils(provinceCityEdit,
						this);
			} else {
				provincesDialog.show();
			}
			break;

		case R.id.button_save_address:
			validateAndSave();
			break;

		default:
			break;

		}
	}

	/**
	 * Fills addRequest from the form, choosing region codes from the dialog's tag, the stored
	 * entry or the add-mode preset codes, then sends it when a network is connected.
	 */
	private void submitAddress() {

		// 省市区
		String provCode = null;
		String cityCode = null;
		String distCode = null;
		addRequest.setAddr(detailAddressEdit.getText().toString());
		if (index != NO_INDEX) {
			if (!TextUtils.isEmpty(provinceCityEdit.getText().toString())) {
				// A null tag means no pick was made in the dialog on this screen, so each stored
				// code is reused when it is non-empty.
				if (provinceCityEdit.getTag() == null) {
					// 由于本次操作没有通过当前省市区选择框进行操作
					if (!TextUtils.isEmpty(UserInfo.getInstance(getApplicationContext())
							.getRecptAddrResBeanList().get(index)
							.getProvCode())) {
						provCode = UserInfo.getInstance(getApplicationContext())
								.getRecptAddrResBeanList().get(index)
								.getProvCode();
						addRequest.setProvCode(provCode);
					}
					if (!TextUtils.isEmpty(UserInfo.getInstance(getApplicationContext())
							.getRecptAddrResBeanList().get(index)
							.getCityCode())) {
						cityCode = UserInfo.getInstance(getApplicationContext())
								.getRecptAddrResBeanList().get(index)
								.getCityCode();
						addRequest.setCityCode(cityCode);
					}
					
					if (!TextUtils.isEmpty(UserInfo.getInstance(getApplicationContext())
							.getRecptAddrResBeanList().get(index)
							.getDistCode())) {
						distCode = UserInfo.getInstance(getApplicationContext())
								.getRecptAddrResBeanList().get(index)
								.getDistCode();
						addRequest.setDistCode(distCode);
					}
				} else {
					// 通过当前选择省市区的对话框进行了选择操作
					String tags = (String) provinceCityEdit.getTag();
					String[] codes = TextUtils.split(tags, "@IS@");
					// An empty code list shows a toast and returns without sending anything.
					if (codes == null || codes.length == 0) {
						ToastUtil.showLongToast("省市区的编码列表为空，请退出重试");
						return;
					}
					provCode = codes[0];
					cityCode = codes[1];
					addRequest.setProvCode(provCode);
					addRequest.setCityCode(cityCode);
					if (codes.length == 3) {
						distCode = codes[2];
						addRequest.setDistCode(distCode);
					}
				}
			} else {
				// 当前没有对省市区进行任何操作
				addRequest.setProvCode(
						UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().get(index)
						.getProvCode());
				addRequest.setCityCode(UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().get(index)
						.getCityCode());
				addRequest.setDistCode(UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().get(index)
						.getDistCode());
			}
			// 编辑模式，设置原来地址的数据。
			addRequest.setIsDefAddr(UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList()
					.get(index).getIsDefAddr());
		} else {
			// 添加模式,设置新添加的数据。
			if (!TextUtils.isEmpty(provinceCityEdit.getText().toString())) {
				String tags = (String) provinceCityEdit.getTag();
				if (tags != null) {
					String[] codes = TextUtils.split(tags, "@IS@");
					if (codes == null || codes.length == 0) {
						ToastUtil.showLongToast("省市区的编码列表为空，请退出重试");
						return;
					}
					provCode = codes[0];
					cityCode = codes[1];
					addRequest.setProvCode(provCode);
					addRequest.setCityCode(cityCode);
					if (codes.length == 3) {
						distCode = codes[2];
						addRequest.setDistCode(distCode);
					}
				} else {
					// Add mode with no dialog pick uses the codes found at setup, skipping any
					// that are null.
					if (provinceCode != null) {
						addRequest.setProvCode(provinceCode);
					}

					if (this.cityCode != null) {
						addRequest.setCityCode(this.cityCode);
					}

					if (districtCode != null) {
						addRequest.setDistCode(districtCode);
					}
				}

			} else if (provinceCityEdit.getText() != null
					&& provinceCityEdit.getText().length() > 0) {
				if (CityPreferences.getProvince(getApplication()) != null
						&& CityPreferences
								.getCity(getApplication()) != null) {
					provCode = LocationDao.getInstance(this).queryCodeByName(
							CityPreferences.getProvince(getApplication()));
					cityCode = LocationDao.getInstance(this).queryCodeByName(
							CityPreferences.getCity(getApplication()));
					distCode = LocationDao.getInstance(this).queryCodeByName(
							CityPreferences.getDistrict(getApplication()));
					if (provCode != null) {
						addRequest.setProvCode(provCode);
					}
					if (cityCode != null) {
						addRequest.setCityCode(cityCode);
					}
					if (distCode != null) {
						addRequest.setDistCode(distCode);
					}
				}
			}
		}
		addRequest.setPhone(telEdit.getText().toString());
		addRequest.setReceiver(receiverNameEdit.getText().toString());

		// When no address is stored yet, the new one is sent as the default.
		if (UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().size() == 0) {
			addRequest.setIsDefAddr("1");
		}

		if (setAsDefault) {
			addRequest.setIsDefAddr("1");
		}

		if (fromXiaoPiao) {
			addRequest.setAddressType("0");
		} else {
			addRequest.setAddressType("1");
		}
		if (isNetworkConnected()) {

			// The save button is disabled before sending so a second tap cannot start another save
			// while this one runs.
			saveButton.setEnabled(false);
			submitAddRequest(addRequest);
		} else {
			ToastUtil.showLongToast("网络异常，请检查网络");
		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the service or its
	 * list is missing or none is connected.
	 */
	public boolean isNetworkConnected() {
		boolean ret = false;
		ConnectivityManager conn = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo[] info = conn.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						ret = true;
						break;
					}
				}
			}
		}
		return ret;

	}

	private void submitAddRequest(AddRecptAddressReq addRequest) {
		new AddressSaveTask(this, this).execute(addRequest);
	}

	/**
	 * 删除收货地址
	 * 
	 * @param index
	 */
	final void deleteAddress(int index) {
		// Delete reuses the default-address request type, carrying only the entry's address id.
		UpdateDefaultGoodsAddressReq req = new UpdateDefaultGoodsAddressReq();
		req.setAddrId(UserInfo.getInstance(getApplicationContext())
				.getRecptAddrResBeanList().get(index).getAddrId());
		new DeleteAddressTaskForEdit(this, this, index)
				.execute(req);
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		validateAndSave();
	}

	@Override
	public void onLeftButtonClick() {
		onBackPressed();
	}

	/**
	 * Asks for confirmation; on confirm a default address is refused with a toast, any other is
	 * deleted, and the dialog is closed in both cases.
	 */
	public void confirmDelete() {
		final AddOrEditAddressActivity activity = this;
		showConfirmDialog(getString(R.string.sure_delete), 0, new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 地址为默认地址，不能删除
				if (UserInfo.getInstance(getApplicationContext())
						.getRecptAddrResBeanList().get(activity.index)
						.getIsDefAddr().equals("1")) {
					ToastUtil.showLongToast("此为默认地址，不能删除",
							getApplicationContext());
				} else {
					deleteAddress(activity.index);
				}
				dismissConfirmDialog();
			}
		}, null);
	}

	/**
	 * Public entry point that runs the same validation and save as the save button.
	 */
	public void onSaveRequested() {
		validateAndSave();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the region dialog and clears the field so it is not reused after destroy.
		if (provincesDialog != null) {
			provincesDialog.release();
			provincesDialog = null;
		}
	}

	private void loadAddressList() {
		// The list request is a plain BaseReq; the progress dialog is set up before execute so it
		// shows while the task runs.
		BaseReq request = new BaseReq();
		loadTask = new AddressRequestTask(this, this);
		loadTask.displayProgressDialog(R.string.doing_req_message);
		loadTask.execute(request);
	
	}

}
