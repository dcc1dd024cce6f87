/*
 * Connects the photo grid of the comment screen to two picker screens: one callback opens the
 * album chooser, the other opens a gallery view of the chosen photos at a given position. Both
 * start activities for a result, so the comment activity must handle request codes 200001 and
 * 100055 when the results come back.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.adapter.PhotoSelectionListener;
import com.lanritia.android.member.activities.mamacircle.SendSubjectGalleryActivity;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;

import java.util.ArrayList;

public class CommentPhotoPickerListener implements PhotoSelectionListener {

	final GoodsCommentDetailActivity activity;

	public CommentPhotoPickerListener(GoodsCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClear() {
		// 选择图片 图册
		Intent intent = new Intent(activity.getApplicationContext(),
				PhotoChooseActivity.class);
		intent.putExtra("LIST_IMAGEITEM_SIZE",
				activity.draft.getBigImages().size()); // 传递已选图片的数量
		activity.startActivityForResult(
				intent,
				200001);

	}

	@Override
	public void onSelected(int position, ArrayList<String> filePaths) {
		Intent intentgallery = new Intent(activity.getApplicationContext(),
				SendSubjectGalleryActivity.class);
		// The gallery opens at the tapped position over the full path list, which is passed as
		// bitmapPath.
		intentgallery.putExtra("position", position);
		intentgallery.putStringArrayListExtra("bitmapPath", filePaths);
		activity.startActivityForResult(intentgallery,
				100055);

	}

}
