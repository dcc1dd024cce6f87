/*
 * Callbacks for showing and hiding a loading indicator; SendMobileSmsCodeTask calls hideLoading
 * when its response arrives.
 */
package com.lanritia.android.member.activities.user.uiBlock;

public interface LoadingListener
{
	public void showLoading();
	public void hideLoading();
}
