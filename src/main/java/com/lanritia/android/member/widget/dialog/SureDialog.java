/*
 * Shows a single image in a dialog that closes when the image is tapped. Each showImage call
 * inflates a fresh ImageView as the whole content, sets the window to 90% of the display width
 * with the background dimmed to 0.7, and shows the dialog.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanritia.android.member.R;

public class SureDialog extends Dialog {
	private Activity activity;
	private LayoutInflater inflater;

	public SureDialog(Activity activity) {
		super(activity, R.style.act_detail_dialog);

		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public void showImage(int imageResource) {
		// The layout's root must be an ImageView, as the cast requires; inflating with a null
		// parent means the root's layout params are not applied.
		ImageView imageView = (ImageView) inflater.inflate(R.layout.attend_act_dialog, null);
		imageView.setImageResource(imageResource);
		imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		setContentView(imageView);

		Display display = activity.getWindowManager().getDefaultDisplay();
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// For a 1080 px wide display the width becomes 972 px.
		lp.width = (int) (display.getWidth() * 0.9);
		lp.dimAmount = 0.7f;
		window.setAttributes(lp);
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		show();
	}

}
