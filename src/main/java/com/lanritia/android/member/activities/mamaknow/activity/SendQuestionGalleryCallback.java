/*
 * Mirrors SendAnswerGalleryCallback for the question screen, using the same two request codes,
 * 200001 for PhotoChooseActivity and 100055 for SendSubjectGalleryActivity. Results return to
 * KnowSendQuestionActivity's onActivityResult, where these codes are what separate them.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.SendSubjectGalleryActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.PhotoSelectionListener;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;

import java.util.ArrayList;

public class SendQuestionGalleryCallback implements PhotoSelectionListener {
    final KnowSendQuestionActivity activity;
    public SendQuestionGalleryCallback(KnowSendQuestionActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClear() {
        Intent intent_photoalbum = new Intent(activity.getApplicationContext(), PhotoChooseActivity.class);
        // draft.getSelectedPaths() must be non-null or size() throws. Its size is sent as
        // LIST_IMAGEITEM_SIZE.
        intent_photoalbum.putExtra("LIST_IMAGEITEM_SIZE", activity.draft.getSelectedPaths().size());
        activity.startActivityForResult(intent_photoalbum, 200001);
    }

    @Override
    public void onSelected(int position, ArrayList<String> bitmapPathList) {
        Intent intent = new Intent(activity.getApplicationContext(), SendSubjectGalleryActivity.class);
        // Sends the tapped index with the full path list, so the gallery opens at that photo
        // within the same set.
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("bitmapPath", bitmapPathList);
        activity.startActivityForResult(intent, 100055);
    }
}
