/*
 * Static helpers that show Android toasts, either with a caller's Context or with the application
 * context from BasicApplication. One shared toast field is reused by the long and centered text
 * paths and replaced by the image path, so the last call decides what the next reuse sees. The
 * custom toast and its inflated view are cached in their own fields.
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class ToastUtil {
	
	/**
	 * Shared by showLongToast, showCenteredToast and showImageToast; reused only while its view
	 * still has the standard message id.
	 */
	private static Toast toast = null;
	private static Toast customToast = null;
	private static View customToastView;

	/**
	 * The overloads without a Context use the application context, so callers without an Activity
	 * can still show toasts.
	 */
	public static void showLongToast(String str) {
		ToastUtil.showLongToast(str, BasicApplication.getInstance().getApplicationContext());
	}
	
	public static void showShortToast(String str) {
		ToastUtil.showShortToast(str, BasicApplication.getInstance().getApplicationContext());
	}

	/**
	 * Shows the description of a response as a long toast.
	 */
	public static void showLongToast(BaseRes res) {
		// A null response is logged and skipped; otherwise its description is passed to the String
		// overload.
		if (null == res) {
			LogUtil.error("ToastUtil",
					"makeText failed to show , since res ==null >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			return;
		}
		ToastUtil.showLongToast(res.getDesc());
	}
	
	public static void showCenteredToast(BaseRes res) {
		if (null == res) {
			LogUtil.error("ToastUtil",
					"makeText failed to show , since res ==null >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			return;
		}
		showCenteredToast(res.getDesc());
	}
	
	public static void showCenteredToast(String str) {
		ToastUtil.showCenteredToast(str, BasicApplication.getInstance().getApplicationContext());
	}

	public static void showLongToast(String str, Context context) {
		if (null == context) {
			LogUtil.error("ToastUtil",
					"makeText failed to show , since (context == null) >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			return;
		}
		// reuse the shared toast only while it still has the standard message view
		if (toast == null || toast.getView() == null || toast.getView().findViewById(android.R.id.message) == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		}else{
			// Only the text changes on reuse, so gravity and duration stay as set by the call that
			// made this toast. For example, a toast made by showCenteredToast keeps its centered,
			// short display here.
			toast.setText(str);
		}
		toast.show();
	}
	
	public static void showShortToast(String str, Context context) {
		if (null == context) {
			LogUtil.error("ToastUtil",
					"makeText failed to show , since (context == null) >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			return;
		}
		// Makes a new toast on each call and leaves the shared field alone.
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
	
	public static void showLongToastById(int resId, Context context) {
		if (null == context) {
			LogUtil.error("ToastUtil",
					"makeText failed to show , since (context == null) >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			return;
		}
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showCenteredToast(String str, Context context) {
		// Unlike the other Context overloads, this one does not check for a null context. A reused
		// toast made by showLongToast keeps its long duration and default position.
		if (toast == null || toast.getView() == null || toast.getView().findViewById(android.R.id.message) == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(str);
		}
		toast.show();
	}
	
	public static void showCustomToast(String str, Context context) {
		// Both objects are built once from the first context passed in; later contexts are not
		// used for them.
		if(customToast==null){
			customToast = new Toast(context);
		}
		if(customToastView==null){
			LayoutInflater inflater = LayoutInflater.from(context);
			customToastView = inflater.inflate(R.layout.custom_toast, null);
		}
		TextView tv = (TextView)customToastView.findViewById(R.id.toast_tv);
		tv.setText(str);
		customToast.setGravity(Gravity.CENTER, 0, 0);
		customToast.setDuration(Toast.LENGTH_LONG);
		customToast.setView(customToastView);
		customToast.show();
	}
	
	
	public static void showImageToast(Context context,int imageId,CharSequence text) {
		// Always builds a new toast and stores it in the shared field, so the next reuse check
		// looks at this image layout.
		toast = new Toast(context);
		toast.setGravity(Gravity.FILL, 0, 0);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.toast_with_image, null);
		TextView textTv =  (TextView)view.findViewById(R.id.toastTv);
		textTv.setText(text);
		ImageView imageIv = (ImageView)view.findViewById(R.id.toastIv);
		imageIv.setImageResource(imageId);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
}
