/*
 * Shows three modal dialogs for payment outcomes on one activity. A failure prompt and a
 * status-check prompt each have two buttons, and presses go to an optional listener. A prepay
 * error notice has a single button. Each dialog is inflated once and reused while its field is
 * set. The two-button dialogs are dismissed and set to null after either button, so the next show
 * call rebuilds them, while the prepay error dialog is kept and only hidden. Every show method
 * returns early when the activity is finishing.
 */
package com.lanritia.android.member.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanritia.android.member.R;

public class WXPayHelper {

	private Activity mContext;

	/**
	 * Set from creation until a button press; null means the next showWXPayFailedDialog call
	 * builds it again.
	 */
	private Dialog wxPayFailedDialog=null;
	private Dialog wxCkechStatusDialog=null;
	
	WXPayHelperListener mListener;

	public WXPayHelper(Activity context) {
		mContext=context;
	}
	
	public WXPayHelper(Activity context,WXPayHelperListener listener) {
		mContext=context;
		mListener=listener;
	}
	
	public void showWXPayFailedDialog() {

		// Skips building and showing anything once the activity is finishing.
		if (mContext.isFinishing()) {
			return;
		}

		if(wxPayFailedDialog==null){
			wxPayFailedDialog = new Dialog(mContext,
					R.style.MyDialogStyle);
			View layout = LayoutInflater.from(mContext).inflate(R.layout.weixin_pay_failed_dialog, null);

			Button button_not_pay=( Button)layout.findViewById( com.lanritia.android.member.R.id.button_not_pay);
			Button button_now_pay=( Button)layout.findViewById(com.lanritia.android.member.R.id.button_now_pay);

			wxPayFailedDialog.setContentView(layout);
			// Neither an outside tap nor the back key closes it, so one of the two buttons must be
			// pressed.
			wxPayFailedDialog.setCanceledOnTouchOutside(false);
			wxPayFailedDialog.setCancelable(false);

			button_now_pay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The listener receives the dialog before it is dismissed; the field is set to
					// null afterwards.
					if(mListener != null){
						mListener.onWXPayFailedSure(wxPayFailedDialog);
					}
					
					if(wxPayFailedDialog != null){
						wxPayFailedDialog.dismiss();
						wxPayFailedDialog=null;
					}
				}
			});

			button_not_pay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if(mListener != null){
						mListener.onWXPayFailedCancel(wxPayFailedDialog);
					}
					
					if(wxPayFailedDialog != null){
						wxPayFailedDialog.dismiss();
						wxPayFailedDialog=null;
					}
				}
			});
		}
		
		if(wxPayFailedDialog != null){
			// Calling the method again while the dialog is visible does not show it a second time.
			if(!wxPayFailedDialog.isShowing()){
				wxPayFailedDialog.show();
			}
		}
		
	}
	
	public void showWXCheckStatusDialog() {

		if (mContext.isFinishing()) {
			return;
		}

		// Uses the same build-once pattern as the failure dialog, with its own layout and listener
		// callbacks.
		if(wxCkechStatusDialog==null){
			wxCkechStatusDialog = new Dialog(mContext,
					R.style.MyDialogStyle);
			View layout = LayoutInflater.from(mContext).inflate(R.layout.weixin_check_status_dialog, null);

			Button button_not_pay=( Button)layout.findViewById( com.lanritia.android.member.R.id.button_not_pay);
			Button button_now_pay=( Button)layout.findViewById(com.lanritia.android.member.R.id.button_now_pay);

			wxCkechStatusDialog.setContentView(layout);
			wxCkechStatusDialog.setCanceledOnTouchOutside(false);
			wxCkechStatusDialog.setCancelable(false);

			button_now_pay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The now-pay button maps to onWXCheckStatusSure, and the not-pay button maps
					// to onWXCheckStatusCancel.
					if(mListener != null){
						mListener.onWXCheckStatusSure(wxCkechStatusDialog);
					}
					
					if(wxCkechStatusDialog != null){
						wxCkechStatusDialog.dismiss();
						wxCkechStatusDialog=null;
					}
				}
			});

			button_not_pay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if(mListener != null){
						mListener.onWXCheckStatusCancel(wxCkechStatusDialog);
					}
					
					if(wxCkechStatusDialog != null){
						wxCkechStatusDialog.dismiss();
						wxCkechStatusDialog=null;
					}
				}
			});
		}
		
		if(wxCkechStatusDialog != null){
			if(!wxCkechStatusDialog.isShowing()){
				wxCkechStatusDialog.show();
			}
		}
		
	}
	private Dialog wxPrePayErrorDialog =null;
	public void showWXPrePayErrorDialog(){
		if (mContext.isFinishing()) {
			return;
		}
	
		if(wxPrePayErrorDialog==null){
			wxPrePayErrorDialog = new Dialog(mContext,
					R.style.MyDialogStyle);
			View layout = LayoutInflater.from(mContext).inflate(R.layout.weixin_prepay_failed_dialog, null);

			Button btn_sure=( Button)layout.findViewById(com.lanritia.android.member.R.id.btn_sure);

			wxPrePayErrorDialog.setContentView(layout);
			wxPrePayErrorDialog.setCanceledOnTouchOutside(false);
			wxPrePayErrorDialog.setCancelable(false);

			btn_sure.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Only hides the dialog; the field stays set, so later calls show the same
					// instance again.
					wxPrePayErrorDialog.dismiss();
				}
			});
		}
		
		if(wxPrePayErrorDialog != null){
			if(!wxPrePayErrorDialog.isShowing()){
				wxPrePayErrorDialog.show();
			}
		}
		
	}
	
	/**
	 * Receives button presses from the two-button dialogs; the prepay error dialog reports nothing
	 * through it.
	 */
	public interface WXPayHelperListener{
		public void onWXPayFailedSure(Dialog dialog);
		public void onWXPayFailedCancel(Dialog dialog);

		public void onWXCheckStatusSure(Dialog dialog);
		public void onWXCheckStatusCancel(Dialog dialog);
	}
}
