/*
 * Builds the Intents that open the app's content screens: image gallery, subject, topic and
 * question details, a user's time axis, and an ftf detail page. Each static method names its
 * target activity and attaches the extras that activity reads, under fixed string keys. Callers
 * start the returned Intent themselves.
 */
package com.lanritia.android.member.global;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.activities.mamacircle.SubjectDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.types.share.Y_User;

import java.util.ArrayList;

/**
 * @desc : Intent统一管理类
 */
public class IntentManger {

	/**
	 * @desc : 图片预览
	 */
	public static Intent getIntentGalleryActivity(Context context, int gridItemPosition, Y_Subject subject) {
		// Two parallel lists: index i in both refers to the same picture, large and small URL.
		ArrayList<String> bigImageUrls = new ArrayList<String>();
		ArrayList<String> smallImageUrls = new ArrayList<String>();
		// A null subject or an empty picture list still yields an Intent, just with two empty
		// lists.
		if (subject != null && subject.getPicList() != null && subject.getPicList().size() > 0) {
			for (Y_Picture y_Picture : subject.getPicList()) {
				bigImageUrls.add(y_Picture.getImgURL());
				smallImageUrls.add(y_Picture.getSmallImgURL());
			}
		}
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("bigImageUrls", bigImageUrls);
		intent.putExtra("smallImageUrls", smallImageUrls);
		// The position is passed through unchanged. For a subject with 3 pictures and position 1,
		// the pager gets two 3-element lists and starts at index 1.
		intent.putExtra("imagePosition", gridItemPosition);
		return intent;
	}

	public static class AsynchronousBean {
		public String shareId;
		public String content;
		public int listItemPosition;
		public int gridItemPosition;
		public int which;
		public long mid;
		public int commentCount;
		public int praiseCount;
		public int status;
		public boolean isFromPersonal;
	}

	public static Intent getIntentSubjectDetailsActivity(Context context, Y_Subject subject) {
		Intent intent = new Intent(context, SubjectDetailsActivity.class);
		intent.putExtra("subject", subject);
		return intent;
	}

	/**
	 * Uses the key "data" rather than "subject", so SubjectDetailsActivity gets one of two keys
	 * depending on which overload built the Intent.
	 */
	public static Intent getIntentSubjectDetailsActivity(Context context, MaMa100DataBean mama100) {
		Intent intent = new Intent(context, SubjectDetailsActivity.class);
		intent.putExtra("data", mama100);
		return intent;
	}

	public static Intent getIntentTopicDetailsActivity(Context context, Y_Topic topic) {
		Intent intent = new Intent(context, TopicDetailsActivity.class);
		intent.putExtra("topic", topic);
		return intent;
	}

	public static Intent getIntentMamaKnowDetailsActivity(Context context, MaMa100DataBean mama100) {
		Intent intent = new Intent(context, KnowQuestionDetailActivity.class);
		intent.putExtra("data", mama100);
		return intent;
	}

	/**
	 * Like the subject overloads, TopicDetailsActivity can receive either "topic" or "data".
	 */
	public static Intent getIntentTopicDetailsActivity(Context context, MaMa100DataBean mama100) {
		Intent intent = new Intent(context, TopicDetailsActivity.class);
		intent.putExtra("data", mama100);
		return intent;
	}

	public static Intent getIntentPersonalTimeAxisActivity(Context context, Y_User user) {
		Intent intent = new Intent(context, PersonalTimeAxisActivity.class);
		// The key is the mixed-case "Y_User", which the receiving activity must match exactly.
		intent.putExtra("Y_User", user);
		return intent;
	}

	public static Intent getIntentFtfDetailActivity(Context context, String ftfid) {
		Intent intent = new Intent(context, FtfDetailActivity.class);
		intent.putExtra("ftfid", ftfid);
		return intent;
	}
}
