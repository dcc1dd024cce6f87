/*
 * Renders one reply as an avatar, a level badge, a time and a content line that starts with the
 * replier's nickname in a highlight color. bindData drives everything: a Y_Reply shows the block
 * and fills it, and anything else hides the whole root view. The clickable flag is fixed at
 * construction. It decides the layout (the two-line cap and the edge and bottom-line views) and
 * whether a tap reaches the ReplyCallback.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;

public class ReplyBlock implements UiBlockContent {

	private final View rootView;
	private final Context context;
	private ImageView avatarView;
	private ImageView levelView;
	private TextView usernameView;
	private TextView timeView;
	private TextView contentView;
	private Y_Reply reply;
	private boolean clickable;
	/**
	 * Package-private, so code in this package can assign it after construction. The click
	 * listener reads it at tap time, so a late assignment still takes effect.
	 */
	ReplyCallback callback;

	/**
	 * Callers can change the bottom line after binding, but a later bindData resets it to VISIBLE
	 * or GONE according to the clickable flag.
	 */
	public void setBottomLineVisibility(int visibility) {
		findView(R.id.line_bottom).setVisibility(visibility);
	}

	/**
	 * The callback stays null here unless it is assigned directly, and a click with a null
	 * callback does nothing.
	 */
	public ReplyBlock(View rootView, boolean clickable) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		this.clickable = clickable;
		initViews();
	}

	/**
	 * The block is clickable, so bindData attaches a click listener that calls the callback.
	 */
	public ReplyBlock(View rootView, ReplyCallback callback) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		this.clickable = true;
		this.callback = callback;
		initViews();
	}

	private void initViews() {
		avatarView = (ImageView) findView(R.id.iv_reply_icon);
		levelView = (ImageView) findView(R.id.iv_level);
		usernameView = (TextView) findView(R.id.tv_reply_username);
		timeView = (TextView) findView(R.id.tv_reply_time);
		contentView = (TextView) findView(R.id.tv_reply_content);

		// Only non-clickable blocks cap the content at two lines; clickable blocks keep the line
		// limit the layout sets.
		if (!clickable) {
			contentView.setMaxLines(2);
		}

	}

	@Override
	public <T> void bindData(T data) {
		if (data instanceof Y_Reply && data != null) {
			rootView.setVisibility(View.VISIBLE);
			reply = ((Y_Reply) data);
			final Y_User user = reply.getUser();
			// With no user, the text, avatar, level and time are cleared.
			if (user != null) {
				String text = user.getNickname() + "回复：" + reply.getContent();
				SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(
						text);
				// Only the nickname prefix is colored. For nickname "Ann", the span covers
				// characters 0 to 3, and the separator and the reply content keep the default
				// color.
				stylesBuilder.setSpan(new ForegroundColorSpan(context
						.getResources().getColor(R.color.b26)), 0, user
						.getNickname().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				contentView.setText(stylesBuilder);
				showLevel(levelView, user.getLevelCode());
				BasicApplication.imageLoader.displayImage(user.getAvatarUrl(),
						avatarView, BasicApplication.options_img_default_100);
				String formatedTime = DateUtils
						.formatRelativeDateTime(reply.getCreatedTime());
				timeView.setText(formatedTime);
			} else {
				// Clearing each view keeps an earlier bind's content from staying on screen. The
				// avatar falls back to the default image from the display options.
				contentView.setText("");
				levelView.setVisibility(View.GONE);
				BasicApplication.imageLoader.displayImage(null, avatarView,
						BasicApplication.options_img_default_100);
				timeView.setText("");
			}
			
			if (clickable) {
				findView(R.id.edge_left).setVisibility(View.VISIBLE);
				findView(R.id.edge_right).setVisibility(View.VISIBLE);				
				findView(R.id.line_bottom).setVisibility(View.VISIBLE);
				rootView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							callback.onAction();
						}
					}
				});
				rootView.setOnLongClickListener(new OnLongClickListener() {			
					@Override
					public boolean onLongClick(View arg0) {
						// Returning false leaves the long press unconsumed, so it is not treated
						// as handled.
						return false;
					}
				});
			} else {
				findView(R.id.edge_left).setVisibility(View.GONE);
				findView(R.id.edge_right).setVisibility(View.GONE);
				findView(R.id.line_bottom).setVisibility(View.GONE);
			}
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	/**
	 * The view is made visible first so that a badge hidden by an earlier bind reappears; an empty
	 * level code hides it again.
	 */
	private void showLevel(ImageView imageView, String levelCode) {
		imageView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(levelCode)) {
			imageView.setImageResource(MamaCircleUtil
					.getAccountLevelIcon(levelCode));
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	/**
	 * Unchecked cast to the view type the caller expects; a mismatched type fails with
	 * ClassCastException at the call site.
	 */
	private <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

}
