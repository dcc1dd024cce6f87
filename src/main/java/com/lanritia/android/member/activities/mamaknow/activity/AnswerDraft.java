/*
 * Holds the parts of an answer being written for KnowSendAnswerActivity: a photo file, a caption,
 * image items and photo paths. Every member only stores or returns a field, and the setters keep
 * the caller's object as given without copying or checking it.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AnswerDraft{


    AnswerDraft(KnowSendAnswerActivity activity){
        this.activity = activity;
        // photoPaths starts as an empty list, while photoFile, caption and imageItems stay null
        // until set.
        photoPaths = new ArrayList<String>();
    }
    final KnowSendAnswerActivity activity;
    private File photoFile;
    private String caption;

    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    private List<ImageItem> imageItems;

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    public void setPhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    private List<String> photoPaths;

}
