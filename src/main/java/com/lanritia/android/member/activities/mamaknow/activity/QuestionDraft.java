/*
 * Holds a question being composed for KnowSendQuestionActivity: photo, title, caption, category,
 * tags, images, selected paths, type, and a reward value with the index of its option. Apart from
 * getTagNames, which joins tag ids into one string, every member only stores or returns a field.
 * The setters keep the caller's object without copying it.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class QuestionDraft {
    final KnowSendQuestionActivity activity;

    /**
     * Defaults are categoryId "0", type 0 and empty tag and path lists. photoFile, title, caption,
     * imageItems and rewardValue start null, and rewardIndex starts at 0.
     */
    QuestionDraft(KnowSendQuestionActivity activity){
        this.activity = activity;
        categoryId = "0";
        type = 0;
        tags = new ArrayList<Y_KnowTag>();
        selectedPaths = new ArrayList<String>();
    }
    private File photoFile;
    private String title;
    private String caption;
    private String categoryId;

    private List<Y_KnowTag> tags;

    private List<ImageItem> imageItems;

    private List<String> selectedPaths;

    private int type;

    /** 悬赏积分 */
    private String rewardValue;

    /** 悬赏积分选项的序号 */
    private int rewardIndex;

    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    /**
     * Builds the string from each tag's getId(), not a name, separated by commas with none
     * trailing. It returns "" when tags is null or empty. Example: ids 3, 8, 15 give "3,8,15", and
     * a single tag gives just its id.
     */
    public String getTagNames(){
        StringBuffer buffer = new StringBuffer();
        if(tags != null && tags.size() > 0){
            for(int i=0;i<tags.size(); i++){
                Y_KnowTag tag = tags.get(i);
                if(i == tags.size() - 1){
                    buffer.append(tag.getId());
                }else{
                    buffer.append(tag.getId()+",");
                }
            }
        }
        return buffer.toString();
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<Y_KnowTag> getTags() {
        return tags;
    }

    /**
     * Passing null is tolerated by getTagNames, which then returns an empty string.
     */
    public void setTags(List<Y_KnowTag> tags) {
        this.tags = tags;
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getRewardIndex() {
        return rewardIndex;
    }

    public void setRewardIndex(int rewardIndex) {
        this.rewardIndex = rewardIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
