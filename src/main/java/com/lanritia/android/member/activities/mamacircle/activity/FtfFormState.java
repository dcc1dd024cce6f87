/*
 * Holds the draft of the create/edit form for FtfCreateOrEditActivity. It keeps text fields, a
 * cover, image items, the selected image paths, two temp image paths with matching hints, a coupon
 * and the Y_Ftf being edited. The constructor picks the mode from its Y_Ftf argument: null means
 * create, non-null means edit. It also fills the paths and hints from StorageUtil. Every other
 * member is a getter or a setter with no checks, so each value is whatever the activity last set.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public class FtfFormState {
    final FtfCreateOrEditActivity activity;
    /**
     * Set once by the constructor, true when no Y_Ftf was given. Only setCreateMode changes it
     * afterwards; setFtf does not.
     */
    boolean createMode;

    /**
     * Null in create mode until setFtf is called.
     */
    private Y_Ftf ftf;

    private String subject;
    private String category;
    private String tags;
    private String address;
    private String mobile;
    private String nickname;

    private String place;
    private String remark;
    private String source;

    private String imagePath;

    private String shareUrl;

    private String cover;
    /**
     * Null until setImages is called, unlike selectedPaths, which starts as an empty list.
     */
    private List<ImageItem> images;
    /**
     * Starts as an empty ArrayList, so size() works before any image is chosen.
     * ImagePickerListener reads this size when it opens the picker.
     */
    private List<String> selectedPaths;
    private String path1;
    private String path2;
    private String hint1;
    private String hint2;
    private String remarkText;
    private String extra;
    private String notice;
    private String summary;

    /**
     * Null until setCoupon is called.
     */
    private Y_Coupon coupon;

    /**
     * Public and false at construction; no method of this class sets it.
     */
    public boolean ready;

    public FtfFormState(FtfCreateOrEditActivity activity, Y_Ftf ftf) {
        this.activity = activity;
        ready = false;

        // Created before anything else so getSelectedPaths never returns null unless
        // setSelectedPaths is given null.
        selectedPaths = new ArrayList<String>();

        // Assigns the field only for a non-null argument. In create mode the field keeps its
        // default null.
        if (ftf != null) {
            this.ftf = ftf;
            createMode = false;
        } else {
            createMode = true;
        }

        // Hints and paths start from the same StorageUtil.getTempImageDir results for slots 1 and
        // 2. Their setters are separate, so the two pairs can differ later.
        hint1 = StorageUtil.getTempImageDir(1);
        hint2 = StorageUtil.getTempImageDir(2);

        path1 = StorageUtil.getTempImageDir(1);
        path2 = StorageUtil.getTempImageDir(2);
    }

    /**
     * May return null when setImages was never called.
     */
    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public String getHint1() {
        return hint1;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes the draft.
     */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Stores the given list object as is. A null argument makes getSelectedPaths return null.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isCreateMode() {
        return createMode;
    }

    /**
     * Changes only the flag; ftf is left as it was.
     */
    public void setCreateMode(boolean createMode) {
        this.createMode = createMode;
    }

    public Y_Ftf getFtf() {
        return ftf;
    }

    /**
     * Does not change createMode, so setting a Y_Ftf on a create-mode draft keeps isCreateMode
     * true.
     */
    public void setFtf(Y_Ftf ftf) {
        this.ftf = ftf;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Y_Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Y_Coupon coupon) {
        this.coupon = coupon;
    }
}
