/*
 * Turns photo-picker events from the send-subject screen into activity launches. Their results
 * return to SendSubjectActivity under request code 200001 for the photo chooser and 100055 for the
 * gallery.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.adapter.PhotoSelectionListener;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;

import java.util.ArrayList;

public class SendSubjectListener implements PhotoSelectionListener {

	final SendSubjectActivity activity;

	public SendSubjectListener(SendSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClear() {
		Intent intent = new Intent(activity.getApplicationContext(),
				PhotoChooseActivity.class);
		// Passes how many image paths the draft already holds; getImagePaths must not return null
		// here.
		intent.putExtra("LIST_IMAGEITEM_SIZE", activity.subjectData
				.getImagePaths().size());
		activity.startActivityForResult(intent,
				200001);
	}

	@Override
	public void onSelected(int position, ArrayList<String> bitmapPath) {
		Intent intent = new Intent(activity.getApplicationContext(),
				SendSubjectGalleryActivity.class);
		// Passes the tapped position together with the full list of bitmap paths.
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("bitmapPath", bitmapPath);
		activity.startActivityForResult(intent,
				100055);
	}
}
