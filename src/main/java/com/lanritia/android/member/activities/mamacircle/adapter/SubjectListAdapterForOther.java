/*
 * Extends SubjectListAdapter to lay out each subject row in one of two forms: a topic-boat card,
 * or a normal post with user, age, location and time. getView lets the superclass build or recycle
 * the row and its SubjectViewHolder tag. It then switches layout blocks, rebinds listeners, binds
 * data and sets the first divider, in that order. Constructor flags choose whether row 0 loses its
 * divider and whether location shows distance instead of region. Topic-boat taps open
 * TopicDetailsActivity directly, while avatar and body taps go to the SubjectActionListener.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;

import java.util.List;

public class SubjectListAdapterForOther extends SubjectListAdapter {

	/**
	 * Set only by the constructor that takes the boolean last.
	 */
	boolean hideFirstDivider = false;
	/**
	 * Set only by the constructor that takes the boolean first. The two constructors differ only
	 * in parameter order.
	 */
	boolean showDistance = false;

	public SubjectListAdapterForOther(Context context,
			SubjectActionListener listener) {
		super(context, listener);
	}

	public SubjectListAdapterForOther(Context context,
			SubjectActionListener listener, boolean hideFirstDivider) {
		super(context, listener);
		this.hideFirstDivider = hideFirstDivider;
	}

	public SubjectListAdapterForOther(boolean showLocation, Context context,
			SubjectActionListener listener) {
		super(context, listener);
		this.showDistance = showLocation;
	}

	/**
	 * super.getView must run first because it supplies the view and its holder tag. Rows with no
	 * subject or holder are returned as the superclass left them.
	 */
	public View getView(int position, View view, ViewGroup group) {
		view = super.getView(position, view, group);
		Y_Subject subject = getSubject(position);
		SubjectViewHolder holder = (SubjectViewHolder) view.getTag();
		if (subject == null || holder == null) {
			return view;
		}
		setCardVisibility(holder, subject);
		bindClickListeners(holder, position);
		bindSubject(holder, subject);
		hideDividerAt(position, holder);
		return view;
	}

	/**
	 * Sets the divider's visibility. The divider is hidden only when hideFirstDivider is set and
	 * the row is at position 0.
	 */
	private void hideDividerAt(int position, SubjectViewHolder holder) {
		// Both branches set visibility because a recycled view may still carry GONE from an
		// earlier row 0.
		if (position == 0 && hideFirstDivider) {
			holder.firstDivider.setVisibility(View.GONE);
		} else {
			holder.firstDivider.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every block is set in both branches so a recycled row never keeps the layout of the other
	 * row kind. extraLayout is hidden in both cases.
	 */
	private void setCardVisibility(SubjectViewHolder holder, Y_Subject subject) {
		if (subject.isTopicBoat()) {// topic
			holder.topicLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.GONE);
			holder.userLayout.setVisibility(View.GONE);
			holder.userInfoLayout.setVisibility(View.GONE);
		} else {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.userLayout.setVisibility(View.VISIBLE);
			holder.userInfoLayout.setVisibility(View.VISIBLE);
			holder.topicLayout.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindSubject(SubjectViewHolder holder, Y_Subject subject) {
		if (subject.isTopicBoat()) {
			bindTopicBoat(holder, subject);
		} else {
			super.bindContent(holder, subject);
			bindUser(holder, subject);
			bindAge(holder, subject);
			bindLocation(holder, subject);
			bindTime(holder, subject);
		}
	}

	/**
	 * Each branch sets both the text and the icon, so a recycled row never keeps a stale icon
	 * beside empty text.
	 */
	private void bindLocation(SubjectViewHolder holder, Y_Subject subject) {

		if (showDistance) {
			String distanceDesc = MamaCircleUtil.formatDistance(subject
					.getDistance());
			if (!TextUtils.isEmpty(distanceDesc)) {
				holder.locationText.setText(distanceDesc);
				holder.locationText.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(
								R.drawable.mom_location), null, null, null);
			} else {
				holder.locationText.setText("");
				holder.locationText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
			}

		} else {
			String location = subject.getRegionDesc();

			// The literal "(null)" string is treated the same as a missing region.
			if (location == null || location.equals("(null)")
					|| location.length() <= 0) {
				holder.locationText.setText("");
				holder.locationText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
			} else {
				// One trailing 市 character is dropped before display.
				if (location.substring(location.length() - 1).equals("市")) {
					location = location.substring(0, location.length() - 1);
				}
				holder.locationText.setText(location);
				holder.locationText.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(
								R.drawable.mom_location), null, null, null);
			}

		}
	}

	private void bindTime(SubjectViewHolder holder, Y_Subject subject) {
		String time = null;
		// Local time is preferred over created time. Both go through the same relative formatter.
		if (!TextUtils.isEmpty(subject.getLocalTime())) {
			time = DateUtils.formatRelativeTime(subject.getLocalTime());
		} else if (!TextUtils.isEmpty(subject.getCreatedTime())) {
			time = DateUtils.formatRelativeTime(subject.getCreatedTime());
		}

		if (time != null) {
			holder.timeText.setText(time);
		} else {
			// Fixed placeholder used when neither time field is set.
			holder.timeText.setText("未知时间");
		}
	}

	/**
	 * Age comes only from the user's first child. The field is made INVISIBLE, keeping its space,
	 * when there is no user, no children, a null first child, an expected confinement date, or an
	 * empty age. A girl gets the girl icon and b11_new color, and anyone else gets the boy icon
	 * and b8_new color.
	 */
	private void bindAge(SubjectViewHolder holder, Y_Subject subject) {
		if (subject == null || subject.isTopicBoat()) {
			return;
		}
		if (subject != null) {
			Y_User user = subject.getUser();
			if (user != null) {
				List<Child> children = user.getChildren();
				if (children == null || children.isEmpty()) {
					holder.ageText.setVisibility(View.INVISIBLE);
					return;
				}
				Child child = children.get(0);
				if (child == null
						|| !TextUtils.isEmpty(child.getExpConfinementDate())) {
					holder.ageText.setVisibility(View.INVISIBLE);
					return;
				}
				TextView text = holder.ageText;
				if (TextUtils.isEmpty(child.getAge())) {
					text.setVisibility(View.INVISIBLE);
				} else {
					text.setText(child.getAge());
					text.setVisibility(View.VISIBLE);
					if (child.isGirl()) {
						setDrawableAndColor(text, R.drawable.girl, R.color.b11_new);
					} else {
						setDrawableAndColor(text, R.drawable.boy, R.color.b8_new);
					}
				}
			} else {
				holder.ageText.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setDrawableAndColor(TextView text, int resDraw, int resColor) {
		if (context == null) {
			return;
		}
		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
		// drawable's minimum size first.
		Drawable drawable = context.getResources().getDrawable(resDraw);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		text.setCompoundDrawables(drawable, null, null, null);
		text.setTextColor(context.getResources().getColor(resColor));
	}

	/**
	 * INVISIBLE keeps the nickname's space so the row layout doesn't shift. The avatar load is
	 * still called with a null URL when there is no avatar, so every recycled ImageView is
	 * rebound.
	 */
	private void bindUser(SubjectViewHolder holder, Y_Subject subject) {
		if (subject.isTopicBoat()) {
			return;
		}
		if (subject.getUser() != null
				&& !TextUtils.isEmpty(subject.getUser().getNickname())) {
			String nicknameString = subject.getUser().getNickname();
			holder.nickname.setText(nicknameString);
			holder.nickname.setVisibility(View.VISIBLE);
		} else {
			holder.nickname.setVisibility(View.INVISIBLE);
		}

		if (subject.getUser() != null
				&& !TextUtils.isEmpty(subject.getUser().getAvatarUrl())) {
			String avatarUrl = subject.getUser().getAvatarUrl();
			BasicApplication.imageLoader.displayImage(avatarUrl,
					holder.avatar, BasicApplication.options_img_default_100);
		} else {
			BasicApplication.imageLoader.displayImage(null, holder.avatar,
					BasicApplication.options_img_default_100);
		}
	}

	/**
	 * Title and picture are cleared when missing. The discussion count is always rebuilt.
	 */
	private void bindTopicBoat(SubjectViewHolder holder, Y_Subject subject) {
		if (context == null || !subject.isTopicBoat()) {
			return;
		}
		final Y_Topic topic = subject.getTopicBoat();
		if (topic == null) {
			return;
		}
		String title = topic.getTitle();

		if (!TextUtils.isEmpty(title)) {
			holder.topicTitle.setText(context.getResources().getString(
					R.string.topic_title, title));
		} else {
			holder.topicTitle.setText("");
		}

		if (topic.getPicture() != null
				&& !TextUtils.isEmpty(topic.getPicture().getSmallImgURL())) {
			String picPath = topic.getPicture().getSmallImgURL();
			BasicApplication.imageLoader.displayImage(picPath,
					holder.topicImage, BasicApplication.options_img_default_100);
		} else {
			BasicApplication.imageLoader.displayImage(null, holder.topicImage,
					BasicApplication.options_img_default_100);
		}

		final TextView discussCountTextView = holder.joinedCountText;

		// The count is wrapped in a font tag so only the number is colored once Html.fromHtml
		// parses it. For example, a count of 12 yields "已有<font color=#ff6600>12</font> 位妈妈参加讨论".
		String text = "已有<font color=#ff6600>" + topic.getDicsNum()
				+ "</font> 位妈妈参加讨论";

		discussCountTextView.setText(Html.fromHtml(text));
		int color = context.getResources().getColor(R.color.b4_new);
		discussCountTextView.setTextColor(color);

		// Both the count text and the whole topic block open the same details screen.
		discussCountTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openTopicDetails(topic);

			}
		});
		holder.topicLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openTopicDetails(topic);
			}
		});
	}

	/**
	 * The topic travels under the "topic" extra. Nothing happens when context is null.
	 */
	private void openTopicDetails(Y_Topic topic) {
		if (context != null) {
			Intent intent = new Intent(context, TopicDetailsActivity.class);
			intent.putExtra("topic", topic);
			context.startActivity(intent);
		}
	}

	@Override
	protected void bindClickListeners(final SubjectViewHolder holder,
			final int position) {
		super.bindClickListeners(holder, position);

		holder.avatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onUserClicked(getSubject(position).getUser());
				}
			}
		});

		holder.contentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSubjectClicked(getSubject(position));
				}
			}
		});

	}
}
