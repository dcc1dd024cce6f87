/*
 * SendMobileSmsCodeTask calls this with the vcode from a successful (code "100") response.
 */
package com.lanritia.android.member.activities.user.uiBlock;

public interface VCodeListener
{
	/**
	 * 通知获得验证码
	 * @param vcode
	 */
	public void onVCodeReceived(String vcode);
}
