/*
 * Reacts to SMS content changes by reading the newest unread inbox message; if its body contains
 * "妈妈100", the first six-digit run is written into the code EditText and the activity's
 * onVerifyCodeFilled is called. It acts only once registered with a ContentResolver, and the
 * Handler passed in decides which thread onChange runs on.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.lanritia.android.member.global.BasicApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {
	final LoginRegisterActivityBase activityBase;


	private Activity hostActivity = null;
	public static final String SMS_INBOX_URI = "content://sms/inbox";
	/**
	 * Keeps the last found code across changes, so a matching message without six digits refills
	 * the input with the previous code.
	 */
	private String verifyCode = "";
	private EditText codeInput = null;

	public SmsCodeObserver(LoginRegisterActivityBase activityBase,Activity ac, Handler handler, EditText v) {
		super(handler);
		this.activityBase=activityBase;
		this.hostActivity = ac;
		this.codeInput = v;
	}
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// Ignores changes unless the current activity is LoginActivityNew or RegisterActivityNew
		// and the app may read SMS.
		if (!((BasicApplication.getInstance().getCurrentActivity() instanceof LoginActivityNew)
				|| (BasicApplication.getInstance().getCurrentActivity() instanceof RegisterActivityNew))
				|| !activityBase.hasSmsPermission()) {
			return;
		}
		Cursor cusor = null;

		try {
			ContentResolver cr = hostActivity.getContentResolver();//通过内容解析者
			if (cr == null) {
				return;
			}

			// Selects only unread messages (read = 0) ordered newest first, so moveToFirst lands
			// on the latest unread one.
			cusor = cr.query(Uri.parse(SMS_INBOX_URI), new String[] { "_id",
					"address", "body", "read" }, "read=?",
					new String[] { "0" }, "date desc");

			if (cusor != null) {
				cusor.moveToFirst();

				if (cusor.moveToFirst()) {
					String smsbody = cusor.getString(cusor.getColumnIndex("body"));
					if(smsbody.contains("妈妈100")){
						// 短信中的6位数字验证码
						Pattern p = Pattern.compile("\\d{6}");
						Matcher m = p.matcher(smsbody.toString());
						if (m.find()) {
							verifyCode = m.group();
						}
						codeInput.setText(verifyCode);
						activityBase.onVerifyCodeFilled();
					}
				}
			}
		} catch (Exception e) {
			// Any exception while querying or reading is printed and swallowed; the cursor is
			// still closed in finally.
			e.printStackTrace();
		} finally {
			if(cusor != null) {
				cusor.close();
			}
		}
	}


}
