/*
 * A dialog that resizes its window when created: 90% of the default display's width wide, and as
 * tall as a given pixel height or, when none was given, half the display width.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
* @Description :普通
*/
public class UsuallyDialog extends Dialog {

	/**
	 * Zero unless the four-argument constructor sets it, and zero selects the proportional height.
	 */
	private int height;
	public UsuallyDialog(Context context) {
		super(context);
	}

	public UsuallyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public UsuallyDialog(Context context, int theme) {
		super(context, theme);
	}

	public UsuallyDialog(Context context, int theme,int height) {
		super(context, theme);
		this.height = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager m = getWindow().getWindowManager();
	    Display d = m.getDefaultDisplay(); 

	    ViewGroup.LayoutParams params = getWindow().getAttributes();
	    if(height != 0){
	    	params.height = height;
	    } else {
    	    // On a 1080-pixel-wide display this gives a height of 540 and a width of 972.
    	    params.height = (int)(d.getWidth() * 0.5); 
	    }
	    params.width = (int)(d.getWidth() * 0.9);

	    // The attributes object is a WindowManager.LayoutParams, so the cast back succeeds.
	    getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
	}
}
