/*
 * Turns WeChat login results into UI updates on LoginActivityNew. Each callback returns early if
 * the activity is finishing, and checks again inside the Runnable posted with runOnUiThread,
 * because the activity can finish between posting and running.
 */
package com.lanritia.android.member.activities.user;

import android.widget.Toast;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinCallback;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatformException;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinUserRes;
import com.lanritia.android.member.util.LogUtil;

class WeiXinLoginCallback implements WeiXinCallback {
    final LoginActivityNew loginActivity;

    WeiXinLoginCallback(LoginActivityNew loginActivity) {
        super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(OutwardBaseRes res)
    {
        if(loginActivity.isFinishing())
            return;
        // The success result is read as a WeiXinUserRes for its code, description and user values.
        final WeiXinUserRes userRes = (WeiXinUserRes)res;
        loginActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if(loginActivity.isFinishing())
                    return;
                // Any code other than "100" shows "code:desc" in a toast. Only a success stores
                // the user info in shared preferences.
                if(!userRes.getCode().equals("100"))
                    Toast.makeText(loginActivity.getApplicationContext(), (new StringBuilder(String.valueOf(userRes.getCode()))).append(":").append(userRes.getDesc()).toString(), Toast.LENGTH_LONG).show();
                else
                {
                    loginActivity.getWeiXinLoginBean().setValuesIntoSharedPreference(userRes);
                    // Logs a greeting with the nickname read back from the bean right after the
                    // values are stored.
                    LogUtil.error(loginActivity.getClass(), (new StringBuilder("\n\n>你好，")).append(loginActivity.getWeiXinLoginBean().getNickname()).toString());
                }
            }

        });
    }

	@Override
	public void onError(final WeiXinPlatformException exception) {
		if (loginActivity.isFinishing())
			return;
		loginActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// For codes outside the five, the toast text is built as
				// 获取用户信息失败:<message>[code:<status>]; a message "m" with status 500 gives
				// 获取用户信息失败:m[code:500].
				if (loginActivity.isFinishing())
					return;
				// These five status codes tell the user to authorize again and start the WeChat login again.
				// Every other code shows the message and the code instead.
				if (exception.getStatusCode() != 21327
						&& exception.getStatusCode() != 21314
						&& exception.getStatusCode() != 21315
						&& exception.getStatusCode() != 21316
						&& exception.getStatusCode() != 21317)
					Toast.makeText(loginActivity.getApplicationContext(),
							String.format("获取用户信息失败:%s", exception.getMessage() + "[code:" + exception.getStatusCode()) + "]",
							Toast.LENGTH_LONG).show();
				else {
					Toast.makeText(loginActivity.getApplicationContext(),
							"授权已失效，请重新授权", Toast.LENGTH_LONG).show();
					// Starts the WeChat login again through the activity after the toast is
					// queued.
					loginActivity.loginByWeiXin();
				}
			}
		});
	}
}
