/*
 * Callbacks for taps on each part of a subject: topic, picture by position, avatar, content,
 * comment, praise, share and card. Also covers URL taps and long presses on the content, with
 * SubjectDetailsHeadView routing its handlers here.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import com.lanritia.android.member.types.share.Y_Subject;

public interface SubjectActionListener {
	public void onTopicClick(Y_Subject artical);
	public void onPictureClick(Y_Subject artical, int position);
	public void onAvatarClick(Y_Subject artical);
	public void onContentClick(Y_Subject artical);
	public void onCommentClick(Y_Subject artical);
	public void onPraiseClick(Y_Subject artical);
	public void onShareClick(Y_Subject artical);
	public void onCardClick(Y_Subject artical);
	public void onUrlClick(String url);
	public void onContentLongClick(Y_Subject mSubject);
}
