/*
 * Binds one Y_Question to a list item view. It shows the asker's nickname when showName is set,
 * the question text, a solved or pending state, the reward, the answer count and the relative
 * creation time. The constructor finds the child views and records the layout's default top
 * margins for the reward and username labels. Each update first restores that default styling,
 * then applies the best-answer look when the question is solved and one of its accepted answers
 * belongs to the logged-in user. Null or non-question input hides the whole container.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.StringUtil;

public class KnowMyItemBlock implements Y_UIBlock {
	private static final String TAG = "MyKnowItemBlock";

	private final View container;
	private final Context mContext;

	private int downX;

	private TextView tv_username;
	private TextView tv_question_content;
	private TextView tv_question_state;
	private TextView tv_reward;
	private TextView tv_answer_num;
	private TextView tv_create_time;

	private ImageView iv_question_state;
	private ImageView iv_reward;
	private ImageView iv_best_flag;
	private ImageView flag_unread;
	private boolean isOpen = false;
	private Y_Question question;
	private boolean showName;
	/**
	 * Top margins read from the inflated layout in initUi; update writes them back before it may
	 * shift the labels for a best-answer item.
	 */
	private int defaultRewardTopMargin;
	private int defaultUsernameTopMargin;

	/**
	 * The view must hold every id that initUi looks up. showname only sets the username label's
	 * visibility here, and update never changes it.
	 */
	public KnowMyItemBlock(View view, boolean showname) {
		this.container = view;
		this.mContext = view.getContext();
		this.showName = showname;
		initUi();
	}

	private void initUi() {
		flag_unread = (ImageView) getView(R.id.flag_unread);
		tv_username = (TextView) getView(R.id.tv_username);

		tv_question_content = (TextView) getView(R.id.tv_question_content);
		tv_question_state = (TextView) getView(R.id.tv_question_state);
		iv_question_state = (ImageView) getView(R.id.iv_question_state);
		tv_reward = (TextView) getView(R.id.tv_reward);
		iv_reward = (ImageView) getView(R.id.iv_reward);
		tv_answer_num = (TextView) getView(R.id.tv_answer_num);
		tv_create_time = (TextView) getView(R.id.tv_create_time);
		iv_best_flag = (ImageView) getView(R.id.iv_best_flag);
		// These casts need tv_reward and tv_username to sit in a RelativeLayout, or a
		// ClassCastException is thrown. They are read before any update runs, so they hold the
		// layout's own values.
		defaultRewardTopMargin = ((RelativeLayout.LayoutParams) tv_reward.getLayoutParams()).topMargin;
		defaultUsernameTopMargin = ((RelativeLayout.LayoutParams) tv_username.getLayoutParams()).topMargin;
		if (showName) {
			tv_username.setVisibility(View.VISIBLE);
		} else {
			tv_username.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public <T> void update(T t) {
		// Anything that is not a Y_Question, including null, goes to the else branch and hides the
		// whole container.
		if (t != null && t instanceof Y_Question) {
			question = (Y_Question) t;
			if (question.getUser() != null) {
				// Without a user the label is cleared, so a reused view does not keep the previous
				// asker's name.
				tv_username.setText(question.getUser().getNickname() + " 问：");
			} else {
				tv_username.setText("");
			}
			tv_question_content.setText((question.getContent() != null ? question.getContent() : ""));
			// Reset all best-answer styling first, because a recycled item view may still carry it
			// from the question it showed before.
			iv_best_flag.setVisibility(View.GONE);
			flag_unread.setVisibility(View.GONE);
			getView(R.id.rl_question_my).setBackgroundResource(R.drawable.black_all_around_white);
			iv_question_state.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams resetParams = (RelativeLayout.LayoutParams) tv_reward.getLayoutParams();
			resetParams.topMargin = defaultRewardTopMargin;
			tv_reward.setLayoutParams(resetParams);
			RelativeLayout.LayoutParams resetParams1 = (RelativeLayout.LayoutParams) tv_username.getLayoutParams();
			resetParams1.topMargin = defaultUsernameTopMargin;
			tv_username.setLayoutParams(resetParams1);
			// Only a reward status equal to "1" (any case) counts as solved; null or any other
			// value takes the pending branch.
			if (question.getRewardStatus() != null && question.getRewardStatus().equalsIgnoreCase("1")) {
				ColorStateList csl = mContext.getResources().getColorStateList(R.color.b8_new);
				iv_question_state.setImageResource(R.drawable.mamaknow_solved);
				tv_question_state.setText("已解决");
				tv_question_state.setTextColor(csl);
				if (question.getAnswers() != null && question.getAnswers().size() > 0) {
					for (Y_Answer answer : question.getAnswers()) {
						// A match needs the accept flag "1" and an answer user that
						// Y_User.isTheSameUser matches with the logged-in user from UserInfo. The
						// loop keeps going after a match, so each further match applies the same
						// styling again.
						if (!TextUtils.isEmpty(answer.getIsAccept()) && answer.getIsAccept().equalsIgnoreCase("1")
								&& Y_User.isTheSameUser(answer.getUser(), UserInfo.getInstance(mContext).getY_User())) {// 是我的答案并且是最佳答案
							tv_question_state.setText("最佳答案");
							iv_question_state.setVisibility(View.GONE);
							csl = mContext.getResources().getColorStateList(R.color.b6_new);
							tv_question_state.setTextColor(csl);
							// 是我的回答并且未读
							if (!StringUtil.isEmpty(question.getIsAcceptedUnread())
									&& question.getIsAcceptedUnread().equals("1")) {
								flag_unread.setVisibility(View.VISIBLE);
							}
							iv_best_flag.setVisibility(View.VISIBLE);
							getView(R.id.rl_question_my).setBackgroundResource(R.drawable.orange_all_around_white);
							// Moves the reward and username labels to the ddiy18 and ddiy15
							// dimensions; the reset at the top of update undoes this on the next
							// binding.
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getView(R.id.tv_reward).getLayoutParams();
							params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.ddiy18);
							getView(R.id.tv_reward).setLayoutParams(params);
							RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) getView(R.id.tv_username).getLayoutParams();
							params1.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.ddiy15);
							getView(R.id.tv_username).setLayoutParams(params1);
						}
					}
				}
			} else {
				ColorStateList csl = mContext.getResources().getColorStateList(R.color.b6_new);
				iv_question_state.setImageResource(R.drawable.mamaknow_solveno);
				tv_question_state.setText("待解决");
				tv_question_state.setTextColor(csl);
			}

			String timeStr = DateUtils.formatRelativeDateTime(question.getCreatedTime());
			tv_create_time.setText(timeStr);
			// The reward shows only for a non-empty value other than "0". For example, "20"
			// becomes "悬赏20分", and the icon and text are shown or hidden together.
			if (!TextUtils.isEmpty(question.getRewardValue()) && !question.getRewardValue().equals("0")) {
				String format = "悬赏%1$s分";
				tv_reward.setVisibility(View.VISIBLE);
				iv_reward.setVisibility(View.VISIBLE);
				tv_reward.setText(String.format(format, question.getRewardValue()));
			} else {
				tv_reward.setVisibility(View.GONE);
				iv_reward.setVisibility(View.GONE);
			}
			tv_answer_num.setText(question.getAnswerNum());
		} else {
			container.setVisibility(View.GONE);
		}

	}

	/**
	 * 
	 * @param vi
	 *            View.VISIBLE / View.INVISIBLE / View.GONE
	 */
	public void setUnReadFlagVisiable(int vi) {
		this.flag_unread.setVisibility(vi);
	}

	@Override
	public View getContentView() {
		return container;
	}

	/**
	 * Unchecked cast to whatever type the caller assigns, so a wrong type fails with a
	 * ClassCastException at that assignment, and an id missing from the container gives null.
	 */
	public <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}

	/**
	 * Same lookup, but it searches the given view instead of the container.
	 */
	public <T extends View> T getView(View vi, int id) {
		return (T) vi.findViewById(id);
	}

	/**
	 * Applies the same solved icon, text and colour as update's solved branch without rebinding;
	 * it leaves the best-answer styling as it is.
	 */
	public void setQuestionResolveFlag() {
		ColorStateList csl = mContext.getResources().getColorStateList(R.color.b8_new);
		iv_question_state.setImageResource(R.drawable.mamaknow_solved);
		tv_question_state.setText("已解决");
		tv_question_state.setTextColor(csl);
	}

}
