/*
 * Builds the header of a topic detail screen. It inflates a topic layout into this RelativeLayout
 * and fills in the background picture, the promoter's avatar and nickname, a formatted title and
 * the content from a Y_Topic. Setup follows the same path as SubjectDetailsHeadView:
 * onFinishInflate from XML, or init() after the three-argument constructor. Avatar taps report the
 * promoter to the UserClickListener, and updateHeadInfo refills everything from a new topic.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Topic;

public class TopicDetailsHeadView extends RelativeLayout {
	private Context mContext;
	Y_Topic mTopic;
	UserClickListener mListener;
	
	public TopicDetailsHeadView(Context context) {
		super(context);
		this.mContext = context;
	}

	public TopicDetailsHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public TopicDetailsHeadView(Context context, Y_Topic topic, UserClickListener lisenter) {
		super(context);
		this.mContext = context;
		this.mTopic = topic;
		this.mListener = lisenter;
	}

	public void init() {
		// Views built in code never receive onFinishInflate from the framework, so this calls it
		// directly.
		onFinishInflate();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		((Activity) getContext()).getLayoutInflater().inflate(R.layout.mamacircle_topic_details_headview, this);
		// Without a topic the inflated layout stays unfilled until updateHeadInfo supplies one.
		if (mTopic != null) {
			displayBackgroud();
			displayUserInfo();
			displayContent();
		}

	}

	/**
	 * * 更新数据，刷新View
	 * @param topic 更新实体
	 */
	public void updateHeadInfo(Y_Topic topic) {
		// A null topic is ignored and the current display stays.
		if (topic != null) {
			this.mTopic = topic;
			displayBackgroud();
			displayUserInfo();
			displayContent();
			invalidate();
		}
	}

	private void displayBackgroud() {
		ImageView bgImage = (ImageView) findViewById(R.id.topic_bg);
		// The topic must carry a picture, since getPicture() is dereferenced without a check.
		BasicApplication.imageLoader.displayImage(mTopic.getPicture().getImgURL(), bgImage, BasicApplication.options_img_default_600_320);
	}

	/**
	 * * 发起人信息.
	 */
	private void displayUserInfo() {
		ImageView avatar = (ImageView) findViewById(R.id.avatar_layout);

		avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// mTopic is read at tap time, so after an update the new topic's promoter is
					// reported.
					mListener.onUserClick(mTopic.getPromotor());
				}
			}
		});
		BasicApplication.imageLoader.displayImage(mTopic.getPromotor().getAvatarUrl(), avatar, BasicApplication.options_img_default_100_radius);

		((TextView) findViewById(R.id.nickname)).setText(mTopic.getPromotor().getNickname());

		// The raw title is formatted into the topic_title string resource as its argument.
		String title = mContext.getResources().getString(R.string.topic_title, mTopic.getTitle());
		((TextView) findViewById(R.id.title)).setText(title);
	}

	private void displayContent() {
		((TextView) findViewById(R.id.content)).setText(mTopic.getContent());
	}

	public UserClickListener getListener() {
		return mListener;
	}

	public void setListener(UserClickListener listener) {
		this.mListener = listener;
	}

	public Y_Topic getTopic() {
		return mTopic;
	}

	public void setTopic(Y_Topic topic) {
		this.mTopic = topic;
	}
	
}
