/*
 * Tracks the subject shown in GalleryActivity, the index of the current picture and a selected
 * flag. The constructor sets the flag when the subject's author is the logged-in user. The picture
 * count and current-picture lookups return 0 or null when the subject or its picture list is
 * missing.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;

public class SubjectGalleryHelper {

	final GalleryActivity activity;

	private Y_Subject subject;
	private boolean selected;
	private int index;

	@SuppressWarnings("unused")
	private SubjectGalleryHelper(GalleryActivity activity) {
		this.activity = activity;
	}

	SubjectGalleryHelper(GalleryActivity activity, Y_Subject subject, int index) {
		this.activity = activity;
		this.subject = subject;
		setSelected(isSelfSubject(subject));
		this.index = index;
	}

	/**
	 * Returns the picture count, or 0 when there is no subject, no list or an empty list.
	 */
	final int getPicCount() {
		if (getSubject() != null && getSubject().getPicList() != null
				&& !getSubject().getPicList().isEmpty()) {
			return getSubject().getPicList().size();
		}
		return 0;
	}

	@SuppressWarnings("unused")
	private Y_Picture getCurrentPic() {
		if (getSubject() != null && getSubject().getPicList() != null) {
			// index must lie within the picture list; get throws otherwise.
			return getSubject().getPicList().get(getIndex());
		}
		return null;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Y_Subject getSubject() {
		return subject;
	}

	public void setSubject(Y_Subject subject) {
		this.subject = subject;
	}

	private boolean isSelfSubject(Y_Subject subject) {
		// True only when the author id is non-empty and equals the current user's mid as text,
		// ignoring case.
		return subject != null && subject.getUser() != null
				&& !TextUtils.isEmpty(subject.getUser().getUserId())
				&& subject.getUser().getUserId()
						.equalsIgnoreCase(String.valueOf(UserInfo.getInstance(activity.getApplicationContext()).getMid()));
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void clearSubject() {
		// Requires a non-null subject.
		subject.clear();
	}
}
