/*
 * Watches SMS content changes for FillVerifyCodeActivityForNewGetPWD and fills in a code from the
 * newest unread inbox message. It acts only while the host activity is the application's current
 * activity and the activity reports SMS permission. It then queries unread messages, newest first.
 * When the top body contains the fixed marker text, the first six-digit run goes into codeInput
 * and submitCode is called.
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

/**
 * @desc 监听本地收到的短信的监听类
 */
public class SmsCodeObserver2 extends ContentObserver {
	final FillVerifyCodeActivityForNewGetPWD activity;
	public static final String INBOX_URI = "content://sms/inbox";
	private Activity hostActivity = null;
	/**
	 * Keeps the last code found. If a later matching message has no six-digit run, this old value
	 * is written to the field again.
	 */
	private String code = "";
	private EditText codeInput = null;

	public SmsCodeObserver2(FillVerifyCodeActivityForNewGetPWD activity,
			Activity hostActivity, Handler handler, EditText codeInput) {
		super(handler);
		this.activity = activity;
		this.hostActivity = hostActivity;
		this.codeInput = codeInput;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (hostActivity == BasicApplication.getInstance().getCurrentActivity()
				&& activity.hasSmsPermission()) {
			ContentResolver resolver = hostActivity.getContentResolver();
			if (null != resolver) {
				// The selection "read=?" with "0" keeps only unread messages, and "date desc" puts
				// the latest first. Only that single row is examined.
				final Cursor cursor = resolver.query(
						Uri.parse(INBOX_URI),
						new String[] { "_id", "address", "body", "read" },
						"read=?", new String[] { "0" }, "date desc");
				if (null != cursor) {
					cursor.moveToFirst();
					if (cursor.moveToFirst()) {
						// 这里我是要获取自己短信服务号码中的验证码~~
						int indexBody = cursor.getColumnIndex("body");

						String smsBody = cursor.getString(indexBody);

						if (smsBody.contains("示例会员")) {
							// For a body such as "code 1234567 sent", \d{6} matches the first six
							// digits of the run, giving "123456".
							Pattern p = Pattern.compile("\\d{6}");
							Matcher m = p.matcher(smsBody.toString());
							if (m.find()) {
								code = m.group();
							}
							codeInput.setText(code);
							// submitCode is called whenever the marker text is present, even when
							// no digits matched.
							activity.submitCode();
						}
					}
					if (null != cursor) {
						cursor.close();
					}
				}
			}
		}
	}
}
