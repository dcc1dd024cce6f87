/*
 * Lets a user set a new password for the mobile number passed in by the previous screen, along
 * with the picture code and verification code that came with it. onCreate reads those three extras
 * and wires up the views. The checkbox switches both password fields between masked and visible
 * text. submit checks the two fields in a fixed order and stops at the first failure. Only when
 * every check passes and a network is available does it build a request and start a
 * SetPasswordTask with a progress dialog, and onDestroy cancels that task if it has not already
 * been cancelled.
 */
package com.lanritia.android.member.activities.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.user.req.SetPasswordReq;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

public class SetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText newPwdEdit, confirmPwdEdit;
	private Button submitButton;
	private String mobile;
	private String picCode,validateCode;
	private CheckBox showPwdCheck;
	/**
	 * Holds the most recently started submit task so onDestroy can cancel it.
	 */
	private SetPasswordTask submitTask;
	/**
	 * Dismissed when a view with id tv_confirm is clicked, just before the screen finishes.
	 */
	CommonTwoButtonsDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password_layout);
		
		setLeftButtonVisibility(View.VISIBLE);
		setTitleText("设置密码");
		setRightButtonVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// These extras are not checked here and go into the request unchanged, null included.
		mobile = getIntent().getStringExtra("mobile");
		picCode = getIntent().getStringExtra("picCode");
		validateCode = getIntent().getStringExtra("validateCode");
		initViews();
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		if (submitTask != null && submitTask.isCancelled() == false) {
			submitTask.cancel(true);
			submitTask = null;
		}
    }

	private void initViews() {
		newPwdEdit = (EditText) this.findViewById(R.id.edt_new_pwd);
		confirmPwdEdit = (EditText) this.findViewById(R.id.edt_new_pwd2);
		submitButton = (Button) this.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		showPwdCheck = (CheckBox) this.findViewById(R.id.im_show_pwd);
		showPwdCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						setPasswordVisible(isChecked);
					}
				});
	}

	/**
	 * Both fields always get the same input type, so they are masked or shown together.
	 */
	private void setPasswordVisible(boolean visible) {
		if (visible) {
			newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					| InputType.TYPE_CLASS_TEXT);
			confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					| InputType.TYPE_CLASS_TEXT);

		} else {
			newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// isFocusable reports whether a field can take focus, not whether it holds it, so the
		// new-password field is picked whenever it is focusable.
		Editable editable = null;
		if (newPwdEdit.isFocusable()) {
			editable = newPwdEdit.getText();
		} else if (confirmPwdEdit.isFocusable()) {
			editable = confirmPwdEdit.getText();
		}
		// 将光标移到文本末尾
		Selection.setSelection(editable, editable.length());

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.mkt_top_left_btn:
			finish();
			break;
		case R.id.submit:
			submit();
			break;
		case R.id.tv_confirm:
			confirmDialog.dismiss();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Each branch sets an error on one field and focuses it, so only the first failing rule is
	 * reported per tap.
	 */
	private void submit() {
		boolean valid = true;
		// The empty checks use trimmed text but the length checks do not, so an entry of two
		// spaces, "ab", then two spaces passes both (length 6).
		if (StringUtil.isEmpty(newPwdEdit.getText().toString().trim())) {
			newPwdEdit.setError(getString(R.string.newpwd_null_error));
			newPwdEdit.requestFocus();
			valid = false;
		} else if (newPwdEdit.getText().toString().length() < 6) {
			newPwdEdit.setError(getString(R.string.newpwd_lenless_error));
			newPwdEdit.requestFocus();
			valid = false;
		} else if (StringUtil.isEmpty(confirmPwdEdit.getText().toString().trim())) {
			confirmPwdEdit.setError(getString(R.string.newpwd2_null_error));
			confirmPwdEdit.requestFocus();
			valid = false;
		} else if (confirmPwdEdit.getText().toString().length() < 6) {
			confirmPwdEdit.setError(getString(R.string.newpwd2_lenless_error));
			confirmPwdEdit.requestFocus();
			valid = false;
		} else if (!confirmPwdEdit.getText().toString()
				.equals(newPwdEdit.getText().toString())) {
			confirmPwdEdit.setError(getString(R.string.two_pwd_unlike));
			confirmPwdEdit.requestFocus();
			valid = false;
		}
		if (valid) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				SetPasswordReq req = new SetPasswordReq();
				req.setMobile(mobile);
				
				// The password is sent as typed, without trimming.
				req.setPassword(newPwdEdit.getText().toString());
				req.setPicCode(picCode);
				req.setValidateCode(validateCode);
				submitTask = new SetPasswordTask(this, this);
				submitTask.execute(req);
				// The progress dialog is shown right after the task is started.
				submitTask.displayProgressDialog(R.string.doing_req_message);
			} else {
				// With no network, only a toast is shown and no request is built.
				ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
			}
		}
	}
}
