/*
 * Forgotten-password screen where a radio group picks between sending an SMS code to a phone,
 * guarded by a picture code, and sending the password to an email. onCreate registers a reset
 * receiver, binds views, selects phone mode, then starts loading the picture code through an
 * AbTaskPool item. That item's get() fetches a PicCodeRes via UserApi and its update() decodes the
 * Base64 string into the image view. submit dispatches on the mode field to requestSmsCode or
 * requestEmailReset, and each sends its request through a GetPasswordNewRequestTask. onDestroy
 * recycles the bitmap, unregisters the receiver and cancels a pending SMS task.
 */
package com.lanritia.android.member.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.user.req.PicCodeRes;
import com.lanritia.android.member.activities.user.req.SendMobileSmsCodeReq;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

/**
 * One onClick routes every bound clickable view by id, and one onCheckedChanged reacts to the
 * radio group.
 */
public class GetPasswordActivityNew extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	ProgressBar progressBar;
	private TextView call400Text;

	TextView regetCodeText;

	private AbTaskPool taskPool;

	private AbTaskItem taskItem;

	private GetPasswordNewRequestTask smsTask;


	CommonTwoButtonsDialog dialog;

	String phoneNumber;

	String picCodeText;

	private View topButtonLayout;

	private View phoneLayout;

	private View emailLayout;

	private RadioButton phoneRadio;

	private RadioButton emailRadio;

	// views
	private EditText picCodeEdit;

	private EditText phoneEdit;

	private EditText emailEdit;

	ImageView codeImage;

	/**
	 * Kept so the decoded picture code can be recycled in onDestroy.
	 */
	Bitmap codeBitmap;

	private Button submitButton;

	private final int modeMobile = 0;

	private final int modeEmail = 1;

	/**
	 * Starts in mobile mode, matching the phone radio checked in initViews; onCheckedChanged keeps
	 * it in step with the visible layout, and submit switches on it.
	 */
	private int mode = modeMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerResetReceiver();
		setContentView(R.layout.get_password_new);
		// bindViews must run before initViews and initTask, because those dereference phoneRadio,
		// progressBar and codeImage; a different order would throw NullPointerException.
		bindViews();
		initViews();
		initTask();
	}

	private void registerResetReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.intent.action.RESET_PWD");
		registerReceiver(resetReceiver, filter);
	}

	private void initViews() {
		setLeftButtonVisibility(View.VISIBLE);
		setTitleText("忘记密码");
		setRightButtonVisibility(View.VISIBLE);
		// The group listener is already attached in bindViews, so checking a radio that is not yet
		// checked fires onCheckedChanged, which sets the mode and layout visibility.
		phoneRadio.setChecked(true);
		leftButton.setOnClickListener(this);
	}

	private void bindViews() {
		codeImage = (ImageView) findViewById(R.id.im_code);
		codeImage.setOnClickListener(this);

		regetCodeText = (TextView) findViewById(R.id.reget_im_code);
		regetCodeText.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		picCodeEdit = (EditText) findViewById(R.id.edt_pic_code);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.im_code_progress);
		// The service number row appears only when the cache holds a non-empty servcall value
		// under sysconfig. Otherwise the whole row is hidden and call400Text stays null.
		String call400 = com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil.getString(
				"servcall",
				"sysconfig");
		if (TextUtils.isEmpty(call400)) {
			findViewById(R.id.ll_call_400).setVisibility(View.GONE);
		} else {
			call400Text = (TextView) findViewById(R.id.call_400);
			call400Text.setOnClickListener(this);
			call400Text.setText(call400);
		}

		emailEdit = (EditText) findViewById(R.id.edt_email);

		topButtonLayout = findViewById(R.id.layout_login_base_top_button);
		topButtonLayout.setVisibility(View.VISIBLE);

		RadioGroup group = (RadioGroup) findViewById(R.id.radio_group);
		group.setOnCheckedChangeListener(this);
		phoneRadio = (RadioButton) findViewById(R.id.radio_button_1);
		emailRadio = (RadioButton) findViewById(R.id.radio_button_2);

		phoneRadio.setText("发送验证码到手机");
		emailRadio.setText("发送密码到邮箱");

		phoneLayout = findViewById(R.id.get_password_by_phone);
		emailLayout = findViewById(R.id.get_password_by_email);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleBitmap();
		unregisterReceiver(resetReceiver);
		// A running SMS request is cancelled with interruption allowed, and the reference is
		// dropped so the task no longer points at this activity.
		if (smsTask != null && !smsTask.isCancelled()) {
			smsTask.cancel(true);
			smsTask = null;
		}
		if (taskItem != null) {
			taskItem = null;
		}
	}
	

	@Override
	public void onClick(View v) {
		// The base class's onClick runs first, before the id switch below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mkt_top_left_btn:
			finish();
			break;
		case R.id.submit:
			submit();
			break;
		case R.id.tv_cancel:
			startActivity(new Intent(this, RegisterActivityNew.class));
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
			break;
		case R.id.im_code:
			loadPicCode();
			break;
		case R.id.tv_confirm:
			if (phoneEdit != null) {
				phoneEdit.setText("");
			}
			if (dialog != null) {
				dialog.dismiss();
			}
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			break;
		case R.id.reget_im_code:
			// The retry link is hidden before reloading; update() shows it again if the new fetch
			// fails.
			regetCodeText.setVisibility(View.GONE);
			loadPicCode();
			break;
		case R.id.call_400:
			// The number is read from the cache again at click time, not from the shown text.
			// ACTION_DIAL only opens the dialer with it prefilled and places no call.
			String call = com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil.getString(
					"servcall",
					"sysconfig");
			if (!TextUtils.isEmpty(call)) {
				Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ call));
				startActivity(it);
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves the mode and layouts unchanged.
		if (checkedId == phoneRadio.getId()) {
			mode = modeMobile;
			phoneLayout.setVisibility(View.VISIBLE);
			emailLayout.setVisibility(View.GONE);
		} else if (checkedId == emailRadio.getId()) {
			mode = modeEmail;
			phoneLayout.setVisibility(View.GONE);
			emailLayout.setVisibility(View.VISIBLE);
		}
	}

	private void submit() {
		// mode is only ever assigned modeMobile or modeEmail, so the default branch does nothing.
		switch (mode) {
		case modeMobile:
			requestSmsCode();
			break;
		case modeEmail:
			requestEmailReset();
			break;
		default:
			break;
		}
	}

	private void requestEmailReset() {
		// The email is trimmed before sending; the phone number below is sent as typed.
		if (validateInput(emailEdit, 1008)) {
			String email = emailEdit.getText().toString().trim();
			LogUtil.debug(this.getClass(), "email = " + email);
			EmailByMatchFlagReq req = new EmailByMatchFlagReq();
			req.setEmail(email);
			GetPasswordNewRequestTask task = new GetPasswordNewRequestTask(this,
					this);
			task.displayProgressDialog(R.string.doing_req_message);
			task.execute(new BaseReq[]{req});
		}
	}

	private void requestSmsCode() {
		// The order is phone validation, then a non-empty picture code, then connectivity. An
		// empty picture code sets an error on that field and sends nothing; the number and code
		// are kept in fields.
		if (validateInput(phoneEdit, 1000)) {
			phoneNumber = phoneEdit.getText().toString();
			picCodeText = picCodeEdit.getText().toString();
			SendMobileSmsCodeReq req = new SendMobileSmsCodeReq();
			req.setMobile(phoneNumber);
			req.setType("2");
			if (StringUtil.isNotEmpty(picCodeText)) {
                req.setPicCode(picCodeText);
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    // Kept in smsTask so onDestroy can cancel it; the email task is not kept.
                    smsTask = new GetPasswordNewRequestTask(this, this);
                    smsTask.displayProgressDialog(R.string.doing_req_message);
                    smsTask.execute(new BaseReq[]{req});
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
                }
			} else {
				picCodeEdit.setError("图文验证码不能为空");
			}

		}
	}

	/**
	 * The pool instance and task item are created once and reused by every reload. The listener is
	 * replaced on each call, and the first picture-code fetch starts at the end.
	 */
	private void initTask() {
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}
		if (taskItem == null) {
			taskItem = new AbTaskItem();
		}
		taskItem.listener = new AbTaskListener() {
			PicCodeRes picCodeRes;

			@Override
			public void get() {
				super.get();
				// Sends a plain BaseReq with no fields set; the cast expects getPicCode to return
				// a PicCodeRes.
				picCodeRes = (PicCodeRes) UserApi
						.getInstance(GetPasswordActivityNew.this).getPicCode(
								new BaseReq());
			}

			@Override
			public void update() {
				super.update();
				// Views are left untouched once the activity is finishing.
				if (!isFinishing()) {
					progressBar.setVisibility(View.GONE);
					// A reply with code "100" and a non-empty str shows the image. A code "100"
					// with an empty str, any other code, or a null reply hides the image and shows
					// the retry link instead.
					if (picCodeRes != null
							&& "100".equals(picCodeRes
									.getCode())) {
						if (StringUtil.isNotEmpty(picCodeRes.getStr())) {
							codeImage.setVisibility(View.VISIBLE);
							// decodeByteArray returns null when the bytes are not an image;
							// setImageBitmap(null) then leaves the view empty while it stays
							// visible.
							byte[] decodedString = Base64.decode(
									picCodeRes.getStr(), Base64.DEFAULT);
							codeBitmap = BitmapFactory.decodeByteArray(
									decodedString, 0, decodedString.length);
							codeImage.setImageBitmap(codeBitmap);
						} else {
							regetCodeText.setVisibility(View.VISIBLE);
							codeImage.setVisibility(View.GONE);
						}
					} else {
						regetCodeText.setVisibility(View.VISIBLE);
						codeImage.setVisibility(View.GONE);
					}
				}
			}
		};
		loadPicCode();
	}

	private void loadPicCode() {
		// When offline only a toast appears; the progress bar and retry link keep their current
		// state.
		if (NetworkUtil.isNetworkAvailable(this
				.getApplicationContext())) {
			progressBar.setVisibility(View.VISIBLE);
			taskPool.execute(taskItem);
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}
	}


	private void recycleBitmap() {
		// The isRecycled guard stops a second recycle, and clearing the field lets a later call
		// skip it.
		if (codeBitmap != null && !codeBitmap.isRecycled()) {
			codeBitmap.recycle();
			codeBitmap = null;
		}
	}


	/**
	 * 收到重置密码广播后关闭页面
	 */
	private BroadcastReceiver resetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d(logTag, "onReceive: " + intent);
			}
			// Any matching RESET_PWD broadcast closes this screen, whatever the intent carries.
			finish();
		}

	};
}
