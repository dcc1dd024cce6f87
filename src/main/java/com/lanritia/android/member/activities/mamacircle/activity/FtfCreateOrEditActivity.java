/*
 * Runs a form for creating an Ftf activity: title, begin and end time, city, address, join number,
 * coupon, description and a grid of photos. onCreate binds the views, builds an FtfFormState draft
 * from the intent's Y_Ftf, and restores earlier input from a JSON draft file, DraftPrefs and the
 * temp photo directory. The time, city, coupon, description and photo pickers report back through
 * dialogs and onActivityResult, which write into both the views and the draft. Submitting checks
 * the fields, copies and zips the temp photo directory under a generated draft id, copies the view
 * values into the draft and sends an FtfReqBean through FtfCreateCallback. Leaving with unsaved
 * changes can write the fields and photo paths to the draft file and copy the temp directory back
 * to the draft directory.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SendSubjectPhotosAdapter;
import com.lanritia.android.member.activities.mamacircle.bean.FtfPicBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.FtfReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCreateRes;
import com.lanritia.android.member.activities.mamacircle.share2.FtfAddressHelper;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.widget.time.WidgetTimeDialog;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.DraftPrefs;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.adapter.BitmapEntry;
import com.lanritia.android.member.widget.dialog.ProvincesDialogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanritia.android.member.util.ImageUtil;
/**
 * Handles clicks on the picker rows through onClick, and the title bar's left and right buttons
 * through the BaseActivity overrides.
 */
public class FtfCreateOrEditActivity extends BaseActivity implements View.OnClickListener {

	/** 创建成功页面 */
	private static final String CREATE_SUCCESS_PAGE = "/html5/sns/ftf/activity_create_success.html?topicId=";
	/** 创建失败页面 */
	private static final String CREATE_FAILURE_PAGE = "/html5/sns/ftf/activity_create_failure.html";

	/** The title bar's right button, which submits the form. */
	Button submitButton;
	EditText titleInput;
	EditText addressInput;
	EditText joinNumInput;

	/**
	 * Not typed into directly: a click opens InputDetailActivity, and the returned text is written
	 * back here and into the draft.
	 */
	TextView descriptionView;
	TextView beginTimeView;
	TextView endTimeView;
	TextView cityView;
	/**
	 * Shows the chosen coupon's description; the coupon itself is held in the draft.
	 */
	TextView couponView;

	/**
	 * Request codes for startActivityForResult; onActivityResult also handles the literal codes
	 * 100055 and 200001.
	 */
	private static final int REQUEST_COUPON = 1000;
	private static final int REQUEST_REFRESH = 1001;
	private static final int REQUEST_DETAIL = 1002;

	private Context context;
	private FtfCreateCallback createTask;
	/**
	 * Built from the intent's Y_Ftf in loadIntentData. Its createMode gates every coupon pick,
	 * draft-file and draft-directory step, and onRightButtonClick copies the view values into it
	 * before submitting.
	 */
	FtfFormState draft;
	/**
	 * Assigned on submit; names the zip that zipTempDir writes and that getZipFile looks up.
	 */
	private String draftId;

	final boolean active = true;
	private final FtfAddressHelper ftfFormatter = new FtfAddressHelper();
	/**
	 * Created lazily by initPhotoHelper and released in onDestroy.
	 */
	SharePhotoPicker photoHelper = null;
	ProgressDialog progressDialog;
	ProvincesDialogUtils provincesDialog;
	private RelativeLayout couponBar;
	private Thread uploadThread;

	/**
	 * Static, so it is shared by every instance of this activity; onDestroy recycles it and sets
	 * it back to null.
	 */
	public static SendSubjectPhotosAdapter photoAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mamacircle_ftf_edit_activity);
		this.context = this;

		initViews();
		loadIntentData();
		initPhotoHelper();
		restorePhotos();

		// Keeps the keyboard closed when the form first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void initViews() {
		setTitleText("创建活动");
		setRightButtonText("创建");
		submitButton = rightButton;
		titleInput = (EditText) findViewById(R.id.et_title);
		addressInput = (EditText) findViewById(R.id.et_address);
		descriptionView = (TextView) findViewById(R.id.et_description);
		beginTimeView = (TextView) findViewById(R.id.et_begintime);
		endTimeView = (TextView) findViewById(R.id.et_endtime);
		joinNumInput = (EditText) findViewById(R.id.et_joinNum);
		cityView = (TextView) findViewById(R.id.et_city);
		couponView = (TextView) findViewById(R.id.et_coupon);
		findViewById(R.id.rly_begintime).setOnClickListener(this);
		findViewById(R.id.rly_endtime).setOnClickListener(this);
		findViewById(R.id.rl_city).setOnClickListener(this);
		couponBar = (RelativeLayout) findViewById(R.id.rl_coupon);
		couponBar.setOnClickListener(this);
		findViewById(R.id.et_description).setOnClickListener(this);
		initGridView();
		// Clears any error shown on the join number as soon as it holds text.
		joinNumInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (!TextUtils.isEmpty(editable.toString())) {
					joinNumInput.setError(null);
				}
			}
		});
		// Hides the keyboard on every touch of the scroll view; returning false lets the scroll
		// view still handle the touch.
		findViewById(R.id.scrollview).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hide the keyboard while the form is scrolled
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return false;
			}
		});
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// Disabled while the checks run so a second tap cannot start a second request; every early
		// return below enables it again.
		rightButton.setEnabled(false);
		// The || chain short-circuits, so the checks stop at the first field that fails, in the
		// order title, begin, end, city, address, coupon, description.
		if (!validateInput(titleInput, 1113) || !validateInput(beginTimeView, 1114) || !validateInput(endTimeView, 1115)
				|| !validateInput(cityView, 1116) || !validateInput(addressInput, 1117) || !validateInput(couponView, 1119)
				|| !validateInput(descriptionView, 1120)) {
			rightButton.setEnabled(true);
			return;
		}

		// The join number is required only when a real coupon is set; a null coupon or the code
		// "nocoupon" skips this check.
		if (this.draft.getCoupon() != null && !draft.getCoupon().getCouponCode().equalsIgnoreCase("nocoupon")
				&& !validateInput(joinNumInput, 1118)) {
			rightButton.setEnabled(true);
			return;
		}
		// When the draft is ready, at least one photo is required (see hasPhotos).
		if (draft.ready && !hasPhotos()) {
			ToastUtil.showShortToast("选一张照片再分享吧~", this);
			rightButton.setEnabled(true);
			return;
		}

		prepareTempFiles();

		// The user's mid followed by the first ten digits of the current millisecond time, e.g.
		// mid 42 and 1234567890123 give "421234567890".
		draftId = UserInfo.getInstance(getApplicationContext()).getMid() + String.valueOf(System.currentTimeMillis()).substring(0, 10);

		// Must follow prepareTempFiles and precede the request, because setCover below sends
		// draftId as the zip's name.
		zipTempDir(draftId);

		// View values go into draft setters whose names don't match them: title to category, begin
		// time to tags, end time to address, city text to shareUrl, address to source, join number
		// to remark, photo count to nickname, description to mobile.
		draft.setCategory(titleInput.getText().toString());
		// ":00" is appended to the picked time before DateUtils.normalizeDateString formats it.
		String tempDateStr1 = beginTimeView.getText().toString() + ":00";
		draft.setTags(DateUtils.normalizeDateString(tempDateStr1));
		String tempDateStr2 = endTimeView.getText().toString() + ":00";
		draft.setAddress(DateUtils.normalizeDateString(tempDateStr2));
		draft.setShareUrl(cityView.getText().toString());
		draft.setSource(addressInput.getText().toString());
		draft.setRemark(joinNumInput.getText().toString());
		draft.setNickname(photoAdapter.getPhotoCount() + "");
		draft.setMobile(descriptionView.getText().toString());
		draft.setCover(draftId);
		draft.setPlace(DateUtils.getCurrentDateTime());
		// The city tag holds the codes joined by "@IS@": "P@IS@C@IS@R" splits into province P,
		// city C and region R. With two parts the region stays "".
		String CityInfo = (String) cityView.getTag();
		String[] cityInfoLists = null;
		if (!TextUtils.isEmpty(CityInfo)) {
			cityInfoLists = TextUtils.split(CityInfo, "@IS@");
		}
		if (cityInfoLists == null || cityInfoLists.length == 0) {
			ToastUtil.showLongToast("省市区的编码列表为空，请退出重试");
			rightButton.setEnabled(true);
			return;
		}
		String provinceCode = cityInfoLists[0];
		String cityCode = cityInfoLists[1];
		String regionCode = "";
		if (cityInfoLists.length == 3) {
			regionCode = cityInfoLists[2];
		}
		// The province, city and region codes are kept in notice, imagePath and remarkText; the
		// rl_city click reads them back to preselect the dialog.
		draft.setNotice(provinceCode);
		draft.setImagePath(cityCode);
		draft.setRemarkText(regionCode);

		// 准备数据
		FtfReqBean req = new FtfReqBean(draft.getCategory(), draft.getTags(), draft.getAddress(), draft.getShareUrl(), draft.getImagePath(),
				draft.getSource(), draft.getRemark(), draft.getCoupon() != null ? draft.getCoupon().getCouponCode() : "", draft.getMobile(),
				draft.getCover(), draft.getNickname(), draft.getPlace());

		// 提交
		createTask = new FtfCreateCallback(this, this);
		createTask.displayProgressDialog(R.string.please_wait);
		createTask.execute(new BaseReq[] { req });
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores four text fields on every pause. restoreDraftFields reads them back, but only
		// when restorePhotos finds photos.
		DraftPrefs.putString(this, "DRAFT_FILE_FTF_TITLE", titleInput.getText().toString());
		DraftPrefs.putString(this, "DRAFT_FILE_FTF_ADRESS", addressInput.getText().toString());
		DraftPrefs.putString(this, "DRAFT_FILE_FTF_JOINNUM", joinNumInput.getText().toString());
		DraftPrefs.putString(this, "DRAFT_FILE_FTF_DESCRIPTION", descriptionView.getText().toString());
	}

	private void initGridView() {
		// The vertical spacing adds ddiy5 to the ddiy8 margin, so rows sit further apart than
		// columns.
		int margin = getResources().getDimensionPixelSize(R.dimen.ddiy8);
		GridView gridView = (GridView) findViewById(R.id.gridV_photos);
		gridView.setVisibility(View.VISIBLE);
		gridView.setHorizontalSpacing(margin);
		gridView.setVerticalSpacing(margin + getResources().getDimensionPixelSize(R.dimen.ddiy5));
		gridView.setPadding(margin, getResources().getDimensionPixelSize(R.dimen.ddiy10), margin, getResources().getDimensionPixelSize(R.dimen.ddiy10));
		gridView.setScrollingCacheEnabled(false);
		// Replaces the static adapter that any earlier instance left behind.
		photoAdapter = new SendSubjectPhotosAdapter(this, new ImagePickerListener(this));
		gridView.setAdapter(photoAdapter);
	}

	private void loadIntentData() {
		// The draft is built even without a "y_ftf" extra; a null Y_Ftf makes fillForm do nothing.
		// The three calls after it read draft.createMode, so they must run after it is built.
		if (getIntent() != null) {
			Y_Ftf ftf = getIntent().getParcelableExtra("y_ftf");
			draft = new FtfFormState(this, ftf);
			fillForm(ftf);
		}
		checkCouponPermission();
		initDraftDir();
		loadDraft();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// 活动开始时间
			case R.id.rly_begintime:
				// Each time dialog gets both views; the flag is true for the begin time and false
				// for the end time.
				new WidgetTimeDialog(this, beginTimeView, endTimeView, true, densityDpi).show();
				break;

			// 活动结束时间
			case R.id.rly_endtime:
				new WidgetTimeDialog(this, endTimeView, beginTimeView, false, densityDpi).show();
				break;

			// 活动所在地
			case R.id.rl_city:
				if (draft != null) {
					// Built on the first click only, preselected from the codes in the draft
					// (empty codes become null). Later clicks show the same dialog, which keeps
					// its last selection.
					if (provincesDialog == null) {
						String noticeString = draft.getNotice();
						String imagepathString = draft.getImagePath();
						String remarkTextString = draft.getRemarkText();
						LocationTable province = TextUtils.isEmpty(noticeString) ? null : new LocationTable("", noticeString);
						LocationTable city = TextUtils.isEmpty(imagepathString) ? null : new LocationTable("", imagepathString);
						LocationTable region = TextUtils.isEmpty(remarkTextString) ? null : new LocationTable("", remarkTextString);

						provincesDialog = new ProvincesDialogUtils(cityView, this, false);
						provincesDialog.setProvince(province);
						provincesDialog.setCity(city);
						provincesDialog.setRegin(region);
						provincesDialog.show();
					} else {
						provincesDialog.show();
					}
				}
				break;

			// 优惠券
			case R.id.rl_coupon:
				// Coupons can only be picked in create mode; in edit mode the row does nothing.
				if (draft.createMode) {
					// 进入选择优惠券页面
					Intent i = new Intent(getApplicationContext(), CouponListActivity.class);
					i.putExtra("Y_Coupon", draft.getCoupon());
					startActivityForResult(i, REQUEST_COUPON);
				}
				break;

			case R.id.et_description:
				Intent desc = new Intent(getApplicationContext(), InputDetailActivity.class);
				// Sends the current description trimmed; the edited text comes back in the
				// REQUEST_DETAIL branch.
				desc.putExtra("detail", descriptionView.getText().toString().trim());
				startActivityForResult(desc, REQUEST_DETAIL);
				break;

			default:
				break;
		}
	}

	private boolean hasPhotos() {
		// More than one grid item is needed, so an adapter count of 1 counts as no photos.
		return photoAdapter.getCount() > 1;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a request still running, so its result does not arrive after the activity is
		// gone.
		if (createTask != null && !createTask.isCancelled()) {
			createTask.cancel(true);
			createTask = null;
		}
		if (photoHelper != null)
			photoHelper.release();
		if (photoAdapter != null) {
			// Frees the adapter's bitmaps and clears the static reference so a new instance builds
			// its own.
			photoAdapter.recycle();
			photoAdapter = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rebuilt here because the photo branches below call photoHelper.
		initPhotoHelper();
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_COUPON) {
				Y_Coupon coupon = data.getParcelableExtra("Y_Coupon");
				// No coupon returned: only the join number error is cleared, and the draft's
				// coupon and the view are left unchanged.
				if (coupon == null) {
					joinNumInput.setError(null);
				} else {
					// "nocoupon" clears the draft's coupon, so the join number stops being
					// required; either way the view shows the coupon's description.
					if (!coupon.getCouponCode().equalsIgnoreCase("nocoupon")) {
						draft.setCoupon(coupon);
					} else {
						joinNumInput.setError(null);
						draft.setCoupon((Y_Coupon) null);
					}

					couponView.setText(coupon.getDesc());
					couponView.setError(null);
				}
			} else if (requestCode == REQUEST_REFRESH) {// 接收刷新参数
				// The result of CityPreferences.getCity is not used here.
				CityPreferences.getCity(getApplication());
			} else if (requestCode == REQUEST_DETAIL) {
				String des = data.getStringExtra("detail");
				draft.setMobile(des);
				descriptionView.setText(des);
				descriptionView.setError(null);
			} else if (requestCode == 100055) {
				// Photo deletion result: "deleteOver" empties both the adapter and the selected
				// paths; otherwise only the listed paths are removed from both.
				if (data.getExtras().getBoolean("haveDelete")) {
					if (data.getExtras().getBoolean("deleteOver")) {
						draft.getSelectedPaths().clear();
						photoAdapter.resetPhotos();
						photoAdapter.notifyDataSetChanged();
					} else {
						ArrayList<String> deletePathList = data.getExtras().getStringArrayList("deletePath");
						photoAdapter.removePhotos(deletePathList);
						for (String deletePath : deletePathList)
							draft.getSelectedPaths().remove(deletePath);
					}
				}
			} else if (requestCode == 200001) {
				if (data != null) {
					// A missing "IS_CAPTURE" extra counts as true, and the result goes to
					// photoHelper under request code 48.
					if (data.getBooleanExtra("IS_CAPTURE", true))
						photoHelper.handleActivityResult(48, resultCode, data, false);
					else {
						// Gallery picks: the list is stored in the draft, and a non-cancelable
						// dialog stays up until imageProcessor dismisses it on the UI thread.
						ArrayList imageList = data.getParcelableArrayListExtra("LIST_IMAGEITEM");
						draft.setImages(imageList);
						if (progressDialog == null) {
							progressDialog = new ProgressDialog(context);
							progressDialog.setCancelable(false);
							progressDialog.setCanceledOnTouchOutside(false);
						}
						progressDialog.setMessage("图片正在加载,请稍后…");
						progressDialog.show();
						uploadThread = new Thread(imageProcessor);
						uploadThread.start();
					}
				}
			} else {
				// Any other request code is handed to photoHelper unchanged.
				photoHelper.handleActivityResult(requestCode, resultCode, data, false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same path as the left button, so the unsaved-changes check also
		// runs on back.
		onLeftButtonClick();
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// With unsaved changes, a dialog asks whether to keep a draft; without them the temp files
		// are cleaned and the activity closes.
		if (hasUnsavedChanges())
			showAlertDialog(R.string.create_ftf_warning, 0,
					// Confirm condition
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The draft file is written and the temp directory copied back to the
							// draft directory before cleanTempFiles deletes the temp photo
							// directories.
							saveDraft();
							restoreDraftFiles();
							cleanTempFiles();
							FtfCreateOrEditActivity.this.finish();
						}
					},
					// Cancel condition
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Declining discards the input: no draft is written, and the temp
							// photo directories are deleted.
							cleanTempFiles();
							FtfCreateOrEditActivity.this.finish();
						}
					});
		else {
			cleanTempFiles();
			finish();
		}
	}

	private boolean hasUnsavedChanges() {
		// Compares only title, address and description with the draft's category, source and
		// mobile. Times, city, join number and photos are not checked, and a description set
		// through the detail page is already in the draft, so it alone is no change.
		String title = draft.getCategory();
		String address = draft.getSource();
		String desc = draft.getMobile();

		String titleText = titleInput.getText().toString();
		String addressText = addressInput.getText().toString();
		String descText = descriptionView.getText().toString();

		return !StringUtil.isEqual(title, titleText) || !StringUtil.isEqual(address, addressText) || !StringUtil.isEqual(desc, descText);
	}

	/**
	 * Builds the page URL for a create result. Both branches compute the auth arguments, but only
	 * the success page gets them, after topicId=.
	 */
	String buildResultUrl(FtfCreateRes res, boolean success) {
		BasicApplication app = BasicApplication.getInstance();
		String accessToken = app.getToken();
		String deviceid = DeviceInfo.getInstance(app).getDevid();
		// tsno is the 16-hex MD5 of "device id|current millis|NumberUtil.getRandom(4)", so it
		// changes on every call.
		String tsno = Md5Utils.encryptTo16hex(deviceid + "|" + System.currentTimeMillis() + "|" + NumberUtil.getRandom(4));
		String encryptExtra = deviceid + "|" + tsno;

		String authData = null;
		try {
			// DES-encrypts "device id|tsno" with the app's work key; if that throws, the trace is
			// printed and authData stays null.
			authData = DesUtils.encrypt(app.getWorkKey(), encryptExtra.getBytes(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String args = res.getTopicId() + "&accessToken=" + accessToken + "&devid=" + deviceid + "&tsno=" + tsno + "&authData=" + authData;

		return success ? BasicApplication.getInstance().getHttpUrl() + CREATE_SUCCESS_PAGE + args
				: BasicApplication.getInstance().getHttpUrl() + CREATE_FAILURE_PAGE;
	}

	private void choosePhoto() {
		initPhotoHelper();
		// Photos are picked only when StorageUtil reports an SD card; otherwise a warning toast is
		// shown.
		if (StorageUtil.isSdCardAvailable())
			photoHelper.showPickerDialog("选择分享的照片").show();
		else
			ToastUtil.showLongToast(getResources().getString(R.string.no_sdcard_warning));
	}

	private void initPhotoHelper() {
		if (photoHelper == null) {
			LogUtil.debug(logTag, "photoHelper==null");
			// A picked or captured image is decoded at half size and added; an IOException is only
			// printed, and then no photo is added.
			photoHelper = new SharePhotoPicker(this, SharePhotoPicker.MODE_SAVE) {
				@Override
				public void onImageReady(Uri mPhotoUri, boolean isFiltered) {
					try {
						addPhoto(mPhotoUri, decodeScaledBitmap(mPhotoUri));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
		}
	}

	/**
	 * Add a photo and refresh the UI
	 **/
	private void addPhoto(Uri uri, Bitmap photo) {
		// The path and the grid entry are added under the same URI string, which removePhotos and
		// saveDraft later match.
		draft.getSelectedPaths().add(uri.toString());
		photoAdapter.getPhotos().add(new BitmapEntry(photo, uri.toString()));
		photoAdapter.notifyDataSetChanged();
	}

	final File getZipFile() {
		File file = null;
		// Returns null when there is no SD card or when draftId's zip has not been written yet.
		String zipPath = StorageUtil.isSdCardAvailable()//
				? StorageUtil.getZipDir() + "/" + draftId + ".zip"
				: null;
		file = zipPath == null ? null : new File(zipPath);

		return (file == null || !file.exists()) ? null : file;
	}

	/**
	 * Restore the selected photo paths into cache
	 **/
	private void restorePhotos() {
		// Rebuilds the grid from the files in draft.getPath2(); the selected paths are cleared
		// first so each file is listed once.
		List<Uri> photoList = MamaCircleUtil.listFileUris(draft.getPath2());
		if (photoList != null && !photoList.isEmpty()) {
			draft.getSelectedPaths().clear();
			for (Uri uri : photoList) {
				try {
					addPhoto(uri, decodeScaledBitmap(uri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The DraftPrefs fields are restored only when there were photos to restore.
			restoreDraftFields();
		}
	}

	private void restoreDraftFields() {
		titleInput.setText(DraftPrefs.getString(this, "DRAFT_FILE_FTF_TITLE"));
		addressInput.setText(DraftPrefs.getString(this, "DRAFT_FILE_FTF_ADRESS"));
		joinNumInput.setText(DraftPrefs.getString(this, "DRAFT_FILE_FTF_JOINNUM"));
		descriptionView.setText(DraftPrefs.getString(this, "DRAFT_FILE_FTF_DESCRIPTION"));
	}

	/**
	 * Loads the image and scales it to half its width and height.
	 * 
	 * @return the scaled bitmap, or null if the image can not be decoded
	 * @throws IOException
	 **/
	private Bitmap decodeScaledBitmap(Uri uri) throws IOException {
		// Example: a 4000×3000 image becomes 2000×1500 (integer division). The full-size source is
		// recycled right after scaling, and null is returned when getBitmap gives null or a
		// recycled bitmap.
		Bitmap src = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
		Bitmap dst = null;
		if (src != null && !src.isRecycled()) {
			dst = Bitmap.createScaledBitmap(src, src.getWidth() / 2, src.getHeight() / 2, true);
			src.recycle();
		}

		return dst;
	}

	/** Copies the temp photo dirs before submitting */
	private void prepareTempFiles() {
		// Copies path1 to hint1 and path2 to hint2; nothing is copied without an SD card.
		if (StorageUtil.isSdCardAvailable()) {
			FileUtil.copyDirectory(draft.getPath1(), draft.getHint1());
			FileUtil.copyDirectory(draft.getPath2(), draft.getHint2());
		}
	}

	/** Packs the temp big-image dir into a zip named after the draft id */
	private void zipTempDir(String zipName) {
		if (StorageUtil.isSdCardAvailable()) {
			String tempDir = draft.getPath1();
			// The file count is only logged.
			File[] files = new File(tempDir).listFiles();
			LogUtil.info(logTag, "临时文件夹 临时大图文件个数 - " + files.length);
			// Zips the path1 directory into StorageUtil.getZipDir() under zipName, the same name
			// getZipFile looks up.
			boolean zipped = FileUtil.zip(tempDir, StorageUtil.getZipDir(), zipName);
			LogUtil.info(logTag, " file to zip " + zipped);
		}
	}

	/** Clears the temp photo dirs */
	final void cleanTempFiles() {
		if (StorageUtil.isSdCardAvailable()) {
			// Deletes both temp photo directories; nothing is deleted without an SD card.
			FileUtil.deleteDirectory(draft.getPath1(), false);
			FileUtil.deleteDirectory(draft.getPath2(), false);
		}
	}

	private void checkCouponPermission() {
		// Sets only enabled and clickable; the bar's visibility is set by fillForm.
		if (!UserInfo.getInstance(getApplicationContext()).getUser().isAbleDistributeCoupon()) {
			couponBar.setEnabled(false);
			couponBar.setClickable(false);
		} else {
			couponBar.setEnabled(true);
			couponBar.setClickable(true);
		}
	}

	public void fillForm(Y_Ftf ftf) {
		if (ftf != null) {
			// Fills the views from an existing Y_Ftf; the address text comes from
			// FtfAddressHelper.
			String address = ftfFormatter.getAddress(ftf);
			addressInput.setText(address);
			titleInput.setText(ftf.getTitle());
			descriptionView.setText(ftf.getDescription());
			beginTimeView.setText(ftf.getActivityBeginTime());
			endTimeView.setText(ftf.getActivityEndTime());
			joinNumInput.setText(ftf.getJoinNum());
			cityView.setText(ftf.getRegionDesc());
			// Shows the coupon bar only when the Y_Ftf asks for it.
			couponBar.setVisibility(ftf.needsToShowCouponBar() ? View.VISIBLE : View.GONE);
			setCityName(ftf.getCityCode());
		}
	}

	private void setCityName(String cityCode) {
		LocationDao dao = new LocationDao(this);
		LocationTable city = dao.queryByCode(cityCode);
		// Stores the city's name through setNotice; onRightButtonClick later overwrites notice
		// with the province code from the city tag.
		draft.setNotice(city.getName());
	}

	private void downloadFtfPics(Y_Ftf ftf) {
		// Does nothing when there is no Y_Ftf or its picture list is null or empty.
		if (ftf == null || ftf.getFtfPicList() == null || ftf.getFtfPicList().isEmpty()) {
			return;
		}

		UserInfo user = UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext());
		long mid = user.getMid();
		// Both file paths are built once, from the user's mid and the current time under
		// draft.getPath2(); StorageUtil derives the small path from the big one.
		final String bigPath = draft.getPath2() + "/" + mid + "_" + System.currentTimeMillis() + "_b.jpg";
		final String smallPath = StorageUtil.getSmallImagePath(bigPath);
		LogUtil.info(logTag, "bigPath - " + bigPath + "/n smallPath -" + smallPath);
		List<FtfPicBean> ftfpics = new ArrayList<FtfPicBean>();
		ftfpics.addAll(ftf.getFtfPicList());
		for (FtfPicBean ftfPic : ftfpics) {
			String small = ftfPic.getSmallImgUrl();
			String download = ftfPic.getImgUrl();

			// Each picture's small and full image load asynchronously, and each is saved at
			// quality 100 when its load completes.
			BasicApplication.imageLoader.loadImage(small, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					ImageUtil.saveBitmap(smallPath, loadedImage, 100);
				}
			});

			BasicApplication.imageLoader.loadImage(download, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					ImageUtil.saveBitmap(bigPath, loadedImage, 100);
				}
			});
		}
	}

	/**
	 * Runs on uploadThread, but only posts to the UI thread to refresh the grid and dismiss the
	 * dialog shown in the 200001 branch.
	 */
	Runnable imageProcessor = new Runnable() {

		@Override
		public void run() {
			// Refresh the photo grid once the picked images are loaded
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged();
					}
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
		}
	};

	private void initDraftDir() {
		if (draft.createMode) {
			// In create mode, the saved draft's "ftf" directory is copied into the temp directory
			// and then deleted; restoreDraftFiles copies it back.
			String draftDir = StorageUtil.getDraftDir() + File.separator + "ftf";
			FileUtil.copyDirectory(draftDir, StorageUtil.getTempDir());
			FileUtil.deleteDirectory(draftDir, false);
		}
	}

	final void restoreDraftFiles() {
		if (draft.createMode) {
			String draftDir = StorageUtil.getDraftDir() + File.separator + "ftf";
			// Copies the whole temp directory into the draft's "ftf" directory, the reverse of
			// initDraftDir.
			FileUtil.copyDirectory(StorageUtil.getTempDir(), draftDir);
		}
	}

	final void saveDraft() {
		// Deletes the old draft file first and then writes a new one; the keys match the ones
		// loadDraft reads.
		if (draft.createMode) {
			clearDraft();
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("DRAFT_FILE_FTF_TITLE", titleInput.getText().toString());
				jsonObj.put("DRAFT_FILE_FTF_BEGINTIME", beginTimeView.getText().toString());
				jsonObj.put("DRAFT_FILE_FTF_ENDTIME", endTimeView.getText().toString());
				jsonObj.put("DRAFT_FILE_FTF_CITY", cityView.getText().toString());
				if (!TextUtils.isEmpty(cityView.getText().toString())) {
					// The city code is saved only when city text exists, and loadDraft reads it
					// only under the same condition.
					jsonObj.put("DRAFT_FILE_FTF_CITY_CODE", cityView.getTag().toString());
				}

				jsonObj.put("DRAFT_FILE_FTF_ADRESS", addressInput.getText().toString());
				jsonObj.put("DRAFT_FILE_FTF_JOINNUM", joinNumInput.getText().toString());
				jsonObj.put("DRAFT_FILE_FTF_DESCRIPTION", descriptionView.getText().toString());
				// Photo paths are written only when hasPhotos is true, so a draft without photos
				// has no DRAFT_FILE_FTF_IMAGEPATH key.
				if (hasPhotos()) {
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < draft.getSelectedPaths().size(); i++) {
						jsonArray.put(draft.getSelectedPaths().get(i));
					}
					jsonObj.put("DRAFT_FILE_FTF_IMAGEPATH", jsonArray);
				}
			} catch (JSONException e) {
				// On a JSONException the trace is printed and the object built so far is still
				// written.
				e.printStackTrace();
			}

			File draftFile = new File(StorageUtil.getDraftDir() + File.separator + "DRAFT_FILE_FTF");
			FileUtil.writeFile(draftFile, jsonObj.toString(), false);
		}
	}

	public void clearDraft() {
		if (draft.createMode) {
			File draftFile = new File(StorageUtil.getDraftDir() + File.separator + "DRAFT_FILE_FTF");
			FileUtil.delete(draftFile.getPath());
		}
	}

	public void loadDraft() {
		if (draft.createMode) {
			// A missing draft file raises FileNotFoundException, which is printed, and the form
			// stays as it is.
			File draftFile = new File(StorageUtil.getDraftDir() + File.separator + "DRAFT_FILE_FTF");
			File tempFile = draftFile;
			if (tempFile != null)
				try {
					String jsonObject = FileUtil.readStream(new FileInputStream(tempFile));

					// Each field overwrites its view only when the saved value is non-empty.
					if (!TextUtils.isEmpty(jsonObject)) {
						JSONObject json = new JSONObject(jsonObject);
						// getString and getJSONArray throw JSONException for a missing key, which
						// ends the restore at that key. The image key comes last, so a draft
						// without photos still restores every text field.
						String title = json.getString("DRAFT_FILE_FTF_TITLE");
						if (!TextUtils.isEmpty(title)) {
							titleInput.setText(title);
						}
						String begintime = json.getString("DRAFT_FILE_FTF_BEGINTIME");
						if (!TextUtils.isEmpty(begintime)) {
							beginTimeView.setText(begintime);
						}
						String endtime = json.getString("DRAFT_FILE_FTF_ENDTIME");
						if (!TextUtils.isEmpty(endtime)) {
							endTimeView.setText(endtime);
						}
						String city = json.getString("DRAFT_FILE_FTF_CITY");
						if (!TextUtils.isEmpty(city)) {
							cityView.setText(city);
							String cityCode = json.getString("DRAFT_FILE_FTF_CITY_CODE");
							if (!TextUtils.isEmpty(cityCode)) {
								cityView.setTag(cityCode);
							}

						}
						String address = json.getString("DRAFT_FILE_FTF_ADRESS");
						if (!TextUtils.isEmpty(address)) {
							addressInput.setText(address);
						}
						String joinNum = json.getString("DRAFT_FILE_FTF_JOINNUM");
						if (!TextUtils.isEmpty(joinNum)) {
							joinNumInput.setText(joinNum);
						}
						String description = json.getString("DRAFT_FILE_FTF_DESCRIPTION");
						if (!TextUtils.isEmpty(description)) {
							descriptionView.setText(description);
						}
						JSONArray array = json.getJSONArray("DRAFT_FILE_FTF_IMAGEPATH");
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								// Each saved path is turned into a file URI and decoded at half
								// size; a file that cannot be read is skipped after its trace is
								// printed.
								String imagePath = (String) array.get(i);
								if (!TextUtils.isEmpty(imagePath)) {
									Uri uri = Uri.fromFile(new File(imagePath));
									try {
										addPhoto(uri, decodeScaledBitmap(uri));
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}
}
