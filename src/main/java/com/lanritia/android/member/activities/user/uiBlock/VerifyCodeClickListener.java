/*
 * A single click handler that dispatches on view id for three buttons. tv_cancel opens
 * registration (type 1 or 2) or login (type 0) with the mobile, then finishes the activity.
 * tv_confirm dismisses the tip dialog, clears the mobile field and toggles the soft keyboard.
 * count_tv sends the SMS code once a mobile is available.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.activities.user.RegisterActivityNew;

class VerifyCodeClickListener implements View.OnClickListener{
	final InputBlock block;
	VerifyCodeClickListener(InputBlock block){
		this.block = block;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
		{
			block.codeDialog.dismiss();
			// Any other type value starts no activity, but the current activity is still finished
			// below.
			if(2 == block.type || 1 == block.type)
			{
				block.context.startActivity(new Intent(block.context, RegisterActivityNew.class).putExtra("mobile", block.mobile));
			}else if(block.type == 0)
			{
				block.context.startActivity(new Intent(block.context, LoginActivityNew.class).putExtra("mobile", block.mobile));
			}
			
			if(null != block.tipDialog)// 提示号码存在对话框dismiss
			{
				block.tipDialog.dismiss();
			}
			((Activity)block.context).finish();
		}
			break;
		case R.id.tv_confirm:
		{
			if(null != block.tipDialog)// 提示号码存在对话框dismiss
			{
				block.tipDialog.dismiss();
			}
			if (block.mobileEdit != null) {
				// The code dialog is dismissed only when there is a mobile field to clear.
				block.codeDialog.dismiss();
				block.mobileEdit.setText("");
			}
			((InputMethodManager)block.context.getSystemService(
					 Context.INPUT_METHOD_SERVICE)).
					 toggleSoftInput(0, 
					 InputMethodManager.HIDE_NOT_ALWAYS);
		}
			break;
		case R.id.count_tv: {
			// With a mobile field, the text must pass validateInput; the trimmed text then
			// replaces block.mobile before sending.
			if (block.mobileEdit != null
					&& ((BaseActivity) block.context)
							.validateInput(block.mobileEdit, 1000)) {
				block.mobile = block.mobileEdit.getText().toString().trim();
				block.sendSmsCode();
			} else if (block.mobileEdit == null) {
				// Without a mobile field, the preset mobile is used, and an empty one sends
				// nothing.
				if (!TextUtils.isEmpty(block.mobile)) {
					block.sendSmsCode();
				}
			}

		}
			break;

		default:
			break;
		}
	}
}
