/*
 * Sizes the dialog window from the display width when it is created. A nonzero height given to the
 * constructor is used as is; otherwise the height is half the display width, and the width is
 * always 90% of the display width.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FixedHeightDialog extends Dialog {

	private int height;
	
	public FixedHeightDialog(Context context) {
		super(context);
	}

	public FixedHeightDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public FixedHeightDialog(Context context, int theme) {
		super(context, theme);
	}

	public FixedHeightDialog(Context context, int theme, int height) {
		super(context, theme);
		this.height = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display d = getWindow().getWindowManager().getDefaultDisplay();
		ViewGroup.LayoutParams para = getWindow().getAttributes();
		
		// Height 0, the default for the three shorter constructors, means the height is derived: a
		// 1080 px wide display gives height 540 and width 972.
		if (height != 0) {
			para.height = height;
		} else {
			para.height = (int) (d.getWidth() * 0.5);
		}
		para.width = (int) (d.getWidth() * 0.90);
		
		getWindow().setAttributes((WindowManager.LayoutParams) para);
	}

}
