/*
 * Shows one pinned question row. init inflates the layout and then calls setItem, which builds the
 * title as a spannable. A "置顶" badge image leads the title, then an optional essence badge, an
 * optional orange reward prefix, and the title text. A click opens the question's detail screen
 * for a result.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.widget.CenteredImageSpan;

/**
 *	置顶问题视图
 */
@SuppressLint("NewApi")
public class QuestionTopItemView extends LinearLayout {
	/**
	 * The context is cast to Activity at construction because the click handler needs
	 * startActivityForResult, so any other Context type throws ClassCastException.
	 */
	Activity mContext;
	Y_Question mQuestion;
	private TextView tv_top_question_title, tv_top_question_content;

	public QuestionTopItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = (Activity) context;
		init();
	}

	/**
	 * The question is stored before init because init calls setItem, which reads it.
	 */
	public QuestionTopItemView(Context context, Y_Question question) {
		super(context);
		mContext = (Activity) context;
		this.mQuestion = question;
		init();
	}

	public QuestionTopItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = (Activity) context;
		init();
	}

	protected void setItem() {

		// A reward that is empty, non-numeric (the parse fails, leaving 0), zero or negative gives
		// no prefix; a value of "5" gives "悬赏5分 ".
		String rewardStr = "";
		if (!TextUtils.isEmpty(mQuestion.getRewardValue())) {
			int rewardInt = 0;
			try {
				rewardInt = Integer.parseInt(mQuestion.getRewardValue());
			} catch (Exception e) {
			}
			if (rewardInt > 0) {
				rewardStr = "悬赏" + rewardInt + "分" + " ";
			}
		}
		int topLenth = 0;
		String stringFine = "";
		String titleTxt = "";
		// An empty title falls back to getContent2.
		if (!TextUtils.isEmpty(mQuestion.getTitle())) {
			titleTxt = mQuestion.getTitle();
		} else {
			titleTxt = mQuestion.getContent2();
		}
		// Without a reward, only the title view is set and the content view keeps its inflated
		// text.
		if (TextUtils.isEmpty(rewardStr)) {
			// 是否是精选问答
			if (1 == mQuestion.getEssenceLevel()) {
				stringFine = " 精 ";
				topLenth = stringFine.length();
			}
			// With essence level 1 the string is " 置顶 " (4 chars) + " 精 " (3 chars) + title, so
			// the badge covers 0–4 and the essence icon 4–7.
			titleTxt = " 置顶 " + stringFine + titleTxt;
			SpannableStringBuilder style = new SpannableStringBuilder(titleTxt);
			Drawable d = mContext.getResources().getDrawable(
					 R.drawable.icon_mamakonw_recommend);
			d.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy48),
					mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy20));
			CenteredImageSpan span = new CenteredImageSpan(d,
					ImageSpan.ALIGN_BASELINE);
			// The image span draws the badge in place of those four characters, and the white
			// colour span styles the same range.
			style.setSpan(span, 0, " 置顶 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, " 置顶 ".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (1 == mQuestion.getEssenceLevel()) {
				Drawable d1 = mContext.getResources().getDrawable(R.drawable.icon_mamakonw_essence);
				d1.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy28),
						mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy20));
				CenteredImageSpan span1 = new CenteredImageSpan(d1, ImageSpan.ALIGN_BASELINE);
				style.setSpan(span1, " 置顶 ".length(), " 置顶 ".length() + topLenth,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new ForegroundColorSpan(Color.WHITE), " 置顶 ".length(), " 置顶 ".length()
						+ topLenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv_top_question_title.setText(style);
		} else {
			// 是否是精选问答
			if (1 == mQuestion.getEssenceLevel()) {
				stringFine = " 精 ";
				topLenth = stringFine.length();
			}
			// With a reward, the title is set only when titleTxt is non-empty; the prefixes are
			// prepended innermost first, giving badge, essence, reward, title.
			if (!TextUtils.isEmpty(titleTxt)) {
				titleTxt = rewardStr + titleTxt;
				titleTxt = stringFine + titleTxt;
				titleTxt = " 置顶 " + titleTxt;
				SpannableStringBuilder style = new SpannableStringBuilder(titleTxt);
				Drawable d = mContext.getResources().getDrawable(R.drawable.icon_mamakonw_recommend);
				d.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy48),
						mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy20));
				CenteredImageSpan span = new CenteredImageSpan(d, ImageSpan.ALIGN_BASELINE);
				style.setSpan(span, 0, " 置顶 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, " 置顶 ".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (1 == mQuestion.getEssenceLevel()) {
					Drawable d1 = mContext.getResources().getDrawable(R.drawable.icon_mamakonw_essence);
					d1.setBounds(0, 0, mContext.getResources()
							.getDimensionPixelOffset(R.dimen.ddiy28),
							mContext.getResources().getDimensionPixelOffset(R.dimen.ddiy20));
					CenteredImageSpan span1 = new CenteredImageSpan(d1, ImageSpan.ALIGN_BASELINE);
					style.setSpan(span1, " 置顶 ".length(), " 置顶 ".length() + topLenth,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new ForegroundColorSpan(Color.WHITE), " 置顶 ".length(), " 置顶 ".length()
							+ topLenth,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// The reward range starts after badge and essence: with essence and "悬赏5分 " (5
				// chars) it runs 7–12, or 4–9 without essence.
				style.setSpan(
						new ForegroundColorSpan(mContext.getResources().getColor(
								R.color.deep_orange_color)), " 置顶 ".length() + topLenth,
						" 置顶 ".length() + topLenth + rewardStr.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_top_question_title.setText(style);
			}
			// In the reward branch the content view is set even when the title was left unset.
			tv_top_question_content.setText(mQuestion.getContent2());
		}

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(
					View v) {
				// Request code 10000 comes back in the Activity's onActivityResult together with
				// the questionId extra.
				if (mQuestion != null && !TextUtils.isEmpty(mQuestion.getQuestionId())) {
					mContext.startActivityForResult(new Intent(mContext,
							KnowQuestionDetailActivity.class)
							.putExtra("questionId", mQuestion.getQuestionId()), 10000);
				}

			}
		});

	}

	/**
	 * Inflating into this view comes first so findViewById can locate both TextViews before
	 * setItem uses them.
	 */
	protected void init() {
		LayoutInflater.from(mContext).inflate(R.layout.mama_qalist_top_question_item, this);
		tv_top_question_title = (TextView) findViewById(R.id.tv_top_question_title);
		tv_top_question_content = (TextView) findViewById(R.id.tv_top_question_content);
		setItem();
	}
}
