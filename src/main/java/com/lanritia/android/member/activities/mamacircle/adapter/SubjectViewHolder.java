/*
 * Holds the views of one subject row so a recycled row can be rebound without looking its views up
 * again. The holder sits in the row's tag, where SubjectListAdapterForOther reads it back. The
 * topic fields serve topic-boat cards, and most of the others serve normal posts with user info,
 * content, pictures and counts.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SubjectViewHolder {

	public RelativeLayout topicLayout;
	public LinearLayout userInfoLayout;
	public RelativeLayout extraLayout, contentLayout;

	public LinearLayout infoLayout;
	public RelativeLayout userLayout;
	public ImageView coverImage;
	public ImageView avatar;
	public TextView ageText, nickname;
	public ImageView icon;
	public View spacer;
	public View divider;
	public View firstDivider;
	public View headerDivider;
	public View clickArea;
	public TextView locationText;

	public TextView timeText;
	public ImageView playIcon;
	public ImageView menuIcon;
	public TextView contentText;
	public TextView deleteText;
	public View footerView;
	public TextView sourceText;
	public TextView viewCountText;
	public TextView likeCountText;
	public TextView commentCountText;
	public TextView shareCountText;
	public SubjectPicGridView pictureGrid;
	public TextView statusText;
	public View bottomDivider;

	public ImageView topicImage;
	public TextView topicTitle;
	public TextView joinedCountText;

	/**
	 * The adapter that created this holder.
	 */
	final SubjectListAdapter owner;

	SubjectViewHolder(SubjectListAdapter subjectListAdapter) {
		this.owner = subjectListAdapter;
	}

}
