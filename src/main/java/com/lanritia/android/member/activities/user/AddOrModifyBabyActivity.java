/*
 * Screen for adding or editing a child's name, birthdate and gender, then sending them in an
 * UpdateBabyInfoReq through AddBabyInfoTask. onCreate first builds a BabyEditState from the
 * intent: a passed Child means edit, and a special action marks the after-login flow. It then
 * binds views, which read that state. The chosen gender is kept as an index in babyInfo and mapped
 * to a code only at submit. The birthdate is picked through the activity-managed dialog callbacks
 * showDialog, onCreateDialog and onPrepareDialog.
 */
package com.lanritia.android.member.activities.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddOrModifyBabyActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = getClass().getSimpleName();
	/**
	 * Gender indexes stored through babyInfo.setIndex and turned into request codes by
	 * getGenderCode.
	 */
	private static final int GENDER_BOY = 1;
	private static final int GENDER_GIRL = 2;
	private static final int GENDER_UNKNOWN = 3;

	private EditText nameEdit;
	private ImageView boyImage;
	private ImageView girlImage;
	private ImageView xImage;

	private BabyEditState babyInfo;

	private AddBabyInfoTask updateTask;

	private static final int DIALOG_DATE = 0;
	TextView birthdateView;
	DatePickerDialog datePicker = null;
	/**
	 * Set when the activity object is built; the date picker opens on this date while no birthdate
	 * is entered.
	 */
	final Calendar calendar = Calendar.getInstance();
	private final BabyBirthdayDateSetListener birthdateListener = new BabyBirthdayDateSetListener(this);
	/**
	 * Used only to write today's date back into the birthdate field when the entered text cannot
	 * be parsed.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");;

	/**
	 * Intent action for the after-login flow, in which initBabyInfo hides the left button and
	 * builds the edit state with true.
	 */
	public static final String ACTION_ADD_BABY_FROM_LOGIN = "addbabyfromLogin";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_or_modify_baby_info);
		// Must run before bindViews, which dereferences babyInfo to prefill the form.
		initBabyInfo();
		bindViews();
		initTitleBar();
		StatisticsUtil.addPV(getApplicationContext(), "1140100");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initTitleBar() {
		// 0 and 8 are the values of View.VISIBLE and View.GONE: the title bar shows and the right
		// title button is hidden, so submitting goes through the confirm button.
		setTitleBarVisibility(0);
		setTitleRes(R.string.baby_info);
		setRightButtonVisibility(8);
	}

	private void initBabyInfo() {
		if (getIntent() != null) {
			// A Child extra means editing that child; without one the screen starts empty, and the
			// third argument is true only for the login action.
			Child info = (Child) getIntent().getParcelableExtra("child");
			if (info != null) {
				babyInfo = new BabyEditState(this, info, false);
			}else{
			    String action = getIntent().getAction();
			    if (!TextUtils.isEmpty(action)) {
					//需要区分不同的业务场景
			    	if(action.equals(ACTION_ADD_BABY_FROM_LOGIN)){//login 后宝宝信息页面
			    		// Hides the left title button (8 is View.GONE), leaving the back key,
			    		// which canGoBack controls, as the only way back.
			    		setLeftButtonVisibility(8);
			    		babyInfo = new BabyEditState(this, null, true);
			    	}else{
			    		babyInfo = new BabyEditState(this, null, false);
			    	}
				}else{
					babyInfo = new BabyEditState(this, null, false);
				}
			}
		}
	}

	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.et_baby_name);
		birthdateView = (TextView) findViewById(R.id.et_baby_birth);
		boyImage = (ImageView) findViewById(R.id.imageView_boy);
		girlImage = (ImageView) findViewById(R.id.imageView_girl);
		xImage = (ImageView) findViewById(R.id.imageView_x);

		boyImage.setOnClickListener(this);
		girlImage.setOnClickListener(this);
		xImage.setOnClickListener(this);

		//显示预填的数据
		if (babyInfo.getChild() != null) {
			Child child = babyInfo.getChild();
			nameEdit.setText(child.getName());
			birthdateView.setText(child.getBirthdateFront());
			showGender(child);
			// Shows or hides the unknown-gender button from the stored birthdate through
			// DateUtils.isPast.
			toggleXButton(child.getBirthdate());
		}else{
			selectBoy();
		}
		
		bindBirthdatePicker(birthdateView);

		Button button = (Button) findViewById(R.id.confirm);
		button.setOnClickListener(this);
	}

	/**
	 * A null child or an empty gender code selects unknown; a code that is neither boy nor girl
	 * falls back to boy.
	 */
	private void showGender(Child child) {
		if (child != null && !TextUtils.isEmpty(child.getGenderCode())) {
			if (child.isBoy()) {
				selectBoy();
			} else if (child.isGirl()) {
				selectGirl();
			} else {
				selectBoy();
			}
		} else {
			selectUnknownGender();
		}
	}

	/** 登录后必须填写宝宝信息时不能返回 */
	private boolean canGoBack() {
		// When this is false, onBackPressed does nothing at all: the screen neither finishes nor
		// sets a result.
		return babyInfo == null || !babyInfo.isEnabled();
	}

	@Override
	public void onBackPressed() {
		if (canGoBack()) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		StatisticsUtil.addPV(getApplicationContext(), "1140101");
		if (checkBabyName(nameEdit.getText().toString()) && checkBirthdate(birthdateView.getText().toString())) {
			UpdateBabyInfoReq req = new UpdateBabyInfoReq();
			Child child = babyInfo.getChild();
			if (child != null) {
				req.setId(child.getId());
			}
			req.setName(nameEdit.getText().toString());
			req.setBirthdate(birthdateView.getText().toString());
			req.setGenderCode(getGenderCode());

			// Kept in a field so onDestroy can cancel it if the screen closes during the request.
			updateTask = new AddBabyInfoTask(this,this);
			updateTask.displayProgressDialog(R.string.doing_req_message);
			updateTask.execute(new BaseReq[]{req});
		}
	}

	/**
	 * Maps the stored index to a code: boy gives "001", girl gives "002", and unknown or any other
	 * index gives "".
	 */
	private String getGenderCode() {
		String genderCode = "";
		switch (babyInfo.getIndex()) {
		case GENDER_BOY:
			genderCode = "001";
			break;
		case GENDER_GIRL:
			genderCode = "002";
			break;
		case GENDER_UNKNOWN:
			genderCode = "";
			break;
		default:
			genderCode = "";
			break;
		}
		return genderCode;
	}

	private boolean checkBirthdate(String birthdate) {
		if (TextUtils.isEmpty(birthdate)) {
			ToastUtil.showLongToast("请输入宝宝的生日");
			return false;
		}
		return true;
	}

	/**
	 * A name passes when it has at least 2 characters and at most 18 bytes in GBK. GBK uses 2
	 * bytes per common Chinese character, so 9 such characters (18 bytes) pass and 10 (20 bytes)
	 * fail, while 18 ASCII letters pass. If GBK is unsupported, only the byte limit is skipped and
	 * the name is accepted.
	 */
	private boolean checkBabyName(String babyName) {
		try {
			if (TextUtils.isEmpty(babyName)) {
				ToastUtil.showLongToast("请输入宝宝名称");
				return false;
			} else if (babyName.length() < 2) {
				ToastUtil.showLongToast("您的宝宝名称太短了，换个长点的试试吧");
				return false;
			} else if (babyName.getBytes("GBK").length > 18) {
				ToastUtil.showLongToast("亲，您的宝宝名称太长了");
				return false;
			}
			return true;
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Tapping the birthdate opens DIALOG_DATE through the activity: onCreateDialog builds it once,
	 * and onPrepareDialog resets its date on every show.
	 */
	private void bindBirthdatePicker(TextView birthdate) {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DIALOG_DATE);
			}
		};
		birthdate.setOnClickListener(listener);
	}

	// 创建日期对话框，用于选择出生年月
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than DIALOG_DATE returns null, so no dialog is shown.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_DATE:
			datePicker = new DatePickerDialog(this, birthdateListener, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog = datePicker;

			break;
		}
		return dialog;
	}

	// 每次显示对话框时，回调该方法
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// With text present, the picker opens on DateUtils.parseDateMinute's result. If parsing
		// gives null, the field is overwritten with today's date as yyyy-MM-dd and the picker
		// opens on today. An empty field uses calendar. The local datePicker hides the field of
		// the same name.
		switch (id) {
		// 更新出生日期
		case DIALOG_DATE:
			DatePickerDialog datePicker = (DatePickerDialog) dialog;
			if (!TextUtils.isEmpty(birthdateView.getText().toString())) {
				String dateString = birthdateView.getText().toString();
				Date tempDate = DateUtils.parseDateMinute(dateString);
				Calendar tempCalendar = Calendar.getInstance();
				if (tempDate != null) {
					tempCalendar.setTime(tempDate);
				} else {
					birthdateView.setText(dateFormat.format(tempCalendar.getTime()));
				}
				datePicker.updateDate(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH),
						tempCalendar.get(Calendar.DAY_OF_MONTH));
			} else {
				datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
			}
			break;
		}
	}

	// 选择性别为未知
	private void selectUnknownGender() {
		// Only the X image gets its selected background, and index 3 is stored for getGenderCode.
		boyImage.setBackgroundResource(R.drawable.boy_image);
		girlImage.setBackgroundResource(R.drawable.girl_image);
		xImage.setBackgroundResource(R.drawable.baby_x_image_select);
		babyInfo.setIndex(GENDER_UNKNOWN);
	}


	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	public void toggleXButton(String birthdate) {

		// A past birthdate hides the unknown-gender button; hiding it does not change the selected
		// index.
		if (DateUtils.isPast(birthdate)) {
			hideXButton();

		} else {
			showXButton();
		}

	}

	// 选择性别为女
	private void selectGirl() {
		boyImage.setBackgroundResource(R.drawable.boy_image);
		girlImage.setBackgroundResource(R.drawable.girl_image_select);
		xImage.setBackgroundResource(R.drawable.baby_x_image);
		babyInfo.setIndex(GENDER_GIRL);
	}

	// 选择性别为男
	private void selectBoy() {
		boyImage.setBackgroundResource(R.drawable.boy_image_select);
		girlImage.setBackgroundResource(R.drawable.girl_image);
		xImage.setBackgroundResource(R.drawable.baby_x_image);
		babyInfo.setIndex(GENDER_BOY);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageView_boy:
			selectBoy();
			break;
		case R.id.imageView_girl:
			selectGirl();
			break;
		case R.id.imageView_x:
			selectUnknownGender();
			break;
		// The confirm button runs the same validation and submit as the title's right button.
		case R.id.confirm:
			onRightButtonClick();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the submit task, allowing interruption, only if one was started and is not
		// already cancelled.
		if(updateTask != null && !updateTask.isCancelled()){
			updateTask.cancel(true);
			updateTask = null;
		}
	}

	public boolean isDataChanged() {
		return false;
	}

	/**
	 * The null check lets callers use this before bindViews has set xImage.
	 */
	public void hideXButton() {
		if (xImage != null) {
			xImage.setVisibility(View.GONE);
		}
	}

	public void showXButton() {
		if (xImage != null) {
			xImage.setVisibility(View.VISIBLE);
		}
	}
}
