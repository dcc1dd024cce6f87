/*
 * Turns photo-strip events on the answer screen into activity launches whose results come back to
 * KnowSendAnswerActivity's onActivityResult. onClear opens PhotoChooseActivity under request code
 * 200001, and onSelected opens SendSubjectGalleryActivity under request code 100055, so the
 * activity can tell the two results apart by these codes.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.SendSubjectGalleryActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.PhotoSelectionListener;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;

import java.util.ArrayList;

public class SendAnswerGalleryCallback implements PhotoSelectionListener {
    final KnowSendAnswerActivity activity;
    public SendAnswerGalleryCallback(KnowSendAnswerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClear() {
        Intent intent_photoalbum = new Intent(activity.getApplicationContext(), PhotoChooseActivity.class);
        // answerData.getPhotoPaths() must be non-null here or size() throws. The count goes out as
        // LIST_IMAGEITEM_SIZE.
        intent_photoalbum.putExtra("LIST_IMAGEITEM_SIZE",activity.answerData.getPhotoPaths().size());
        activity.startActivityForResult(intent_photoalbum, 200001);
    }

    @Override
    public void onSelected(int position, ArrayList<String> bitmapPathList) {
        Intent intent = new Intent(activity.getApplicationContext(), SendSubjectGalleryActivity.class);
        // The tapped index and the full path list travel together, so the gallery can open at that
        // photo.
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("bitmapPath", bitmapPathList);
        activity.startActivityForResult(intent, 100055);
    }
}
