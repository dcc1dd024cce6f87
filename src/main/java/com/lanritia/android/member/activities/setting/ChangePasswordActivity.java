/*
 * Collects the old password and the new one, then submits a ChangePwdReq through
 * ChangePasswordTask with this activity passed in. Submit first checks the old password with the
 * base validateInput and INPUT_PASSWORD, then calls checkNewPassword; && stops at the first
 * failure, so only one error shows. The checkbox switches all three fields between plain and
 * masked text together. A task still running is cancelled when the screen is destroyed.
 */
package com.lanritia.android.member.activities.setting;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.user.ChangePwdReq;

/**
 * 修改密码：输入原密码和两次新密码（至少6位），提交成功后关闭
 */
public class ChangePasswordActivity extends BaseActivity {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private ChangePasswordTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd);
		setTitleText("修改密码");
		oldPwdEdit = (EditText) findViewById(R.id.edt_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.edt_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.edt_new_pwd2);
		((CheckBox) findViewById(R.id.cBox_showpwd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// TYPE_CLASS_TEXT has to be combined with the variation, because a variation alone
				// is not a complete input type.
				int type = isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
						: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
				oldPwdEdit.setInputType(type);
				newPwdEdit.setInputType(type);
				confirmPwdEdit.setInputType(type);
			}
		});
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null && !task.isCancelled()) {
			// cancel(true) also allows the running work to be interrupted.
			task.cancel(true);
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.submit && validateInput(oldPwdEdit, INPUT_PASSWORD) && checkNewPassword()) {
			ChangePwdReq req = new ChangePwdReq();
			req.setOldPwd(oldPwdEdit.getText().toString());
			req.setNewPwd(newPwdEdit.getText().toString());
			task = new ChangePasswordTask(this, this);
			task.displayProgressDialog(R.string.doing_req_message);
			task.execute(req);
		}
	}

	/**
	 * Returns true only when the new password is not blank, is at least 6 characters long, and
	 * equals the confirmation. Otherwise it marks the failing field with an error and focuses it.
	 */
	private boolean checkNewPassword() {
		// 0 stands for no error, since a valid resource id is never 0.
		int error = 0;
		EditText errorEdit = newPwdEdit;
		// Only the blank test trims. The length test and the comparison use the raw text, so "
		// abcd  " (8 characters) passes the length rule.
		if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
			error = R.string.newpwd_null_error;
		} else if (newPwdEdit.getText().length() < 6) {
			error = R.string.newpwd_lenless_error;
		} else if (!confirmPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
			error = R.string.two_pwd_unlike;
			// Only a mismatch marks the confirmation field; the first two errors mark the
			// new-password field.
			errorEdit = confirmPwdEdit;
		}
		if (error != 0) {
			errorEdit.setError(getString(error));
			errorEdit.requestFocus();
			return false;
		}
		return true;
	}
}
