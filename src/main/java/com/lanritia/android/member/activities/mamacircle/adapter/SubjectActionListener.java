/*
 * Callbacks a subject list raises for taps on a subject's user, body, links and pictures, and for
 * its like, comment, delete, report, follow and position actions.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;

import java.util.List;

public interface SubjectActionListener {

	public void onUserClicked(Y_User user);

	public void onSubjectClicked(Y_Subject subject);

	public void onLinkClicked(String url);

	/**
	 * Gets both the picture list and the subject it belongs to, plus the tapped index.
	 */
	public void onPictureClicked(List<Y_Picture> pics, Y_Subject subject,
			int position);

	public void onSubjectLike(Y_Subject subject);
	
	public void onSubjectComment(Y_Subject subject);

	public void onSubjectDelete(Y_Subject subject);

	public void onSubjectReport(Y_Subject subject);

	public void onSubjectFollow(Y_Subject subject);

	public void onSubjectPositionClicked(Y_Subject subject, int position);
	
}
