/*
 * Handles photo-selection events for FtfCreateOrEditActivity. Clearing opens PhotoChooseActivity
 * with the number of paths already selected. Tapping an item opens SendSubjectGalleryActivity at
 * that position with the path list. Both results return to the activity's onActivityResult under
 * request codes 200001 and 100055.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Intent;
import android.util.Log;

import com.lanritia.android.member.activities.mamacircle.SendSubjectGalleryActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.PhotoSelectionListener;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;

import java.util.ArrayList;

public class ImagePickerListener implements PhotoSelectionListener {
    final FtfCreateOrEditActivity activity;

    public ImagePickerListener(FtfCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        Intent intent = new Intent(activity.getApplicationContext(),
                PhotoChooseActivity.class);
        // Reads the count from the draft when the click happens, so it reflects the current
        // selection. The draft's selected-path list must not be null.
        intent.putExtra("LIST_IMAGEITEM_SIZE", activity.draft.getSelectedPaths().size());
        Log.i("aa","---->"+activity.draft.getSelectedPaths().size());
        activity.startActivityForResult(intent, 200001);
    }

    @Override
    public void onSelected(int position, ArrayList<String> items) {
        Intent intent = new Intent(activity.getApplicationContext(),
                SendSubjectGalleryActivity.class);
        intent.putExtra("position", position);
        // The list is passed under "bitmapPath" with the tapped position, so the gallery can open
        // at that image.
        intent.putStringArrayListExtra("bitmapPath", items);
        activity.startActivityForResult(intent, 100055);
    }
}
