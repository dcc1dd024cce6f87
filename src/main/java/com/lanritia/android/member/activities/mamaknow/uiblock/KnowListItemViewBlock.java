/*
 * Renders one question from the Q&A section into an existing item layout. bindData takes a
 * Y_Question and hides the root view when there is nothing to show. Otherwise it fills the user
 * header, title and content, best answer, tags, stats and an optional course banner, in that
 * order. Sub-blocks built in the constructor each own a region of the layout, while this class
 * handles text, pictures and clicks. A compact flag switches between a list row, which opens the
 * detail screen on tap, and the full layout, which hides the divider and best answer and can badge
 * the author's own question as solved or pending. Long-pressing the content passes its text to a
 * reusable copy dialog.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.PictureClickListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectPicGridView;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionBean.Course;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.AnswerStatBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.BestAnswerBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.FollowListener;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.TagInfoBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.UserInfo4QuestionDetailsBlock;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CenteredImageSpan;
import com.lanritia.android.member.widget.ViewIndexCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KnowListItemViewBlock implements UiBlockContent {
	private static final String TAG = "KnowListItemViewBlock";
	private final View rootView;
	/**
	 * Display width is read once in the constructor; the picture grid width is derived from it.
	 */
	private final int displayWidth;
	private final boolean compact;
	// matches a keyword wrapped in '#'
	private final Pattern keywordPattern = Pattern.compile("#([^\\#|.]+)#");
	private final UserInfo4QuestionDetailsBlock userInfoBlock;
	private final TagInfoBlock tagBlock;
	private final BestAnswerBlock bestAnswerBlock;
	private final AnswerStatBlock statBlock;
	private final TextView titleView;
	private final TextView contentView;
	private final TextView rewardView;
	private final TextView seeAllView;
	private final LinearLayout courseLayout;
	private final TextView courseTitleView;
	private final TextView courseContentView;
	private final TextView goCourseView;
	private final SubjectPicGridView picGrid;

	/**
	 * Question from the latest bindData. Click listeners created during binding read this field
	 * when clicked, so they act on whatever was bound most recently.
	 */
	Y_Question question;
	/**
	 * Package-visible so MyURLSpan can resolve colors through it.
	 */
	final Context context;
	ShopInputHolder inputHolder;
	private FollowListener followListener;
	/**
	 * One listener is shared across binds; it reads the text from the view's tag, so it needs no
	 * rebuilding per question.
	 */
	private View.OnLongClickListener longClickListener = new CopyLongClickListener(
			this);
	/**
	 * Created lazily on the first copy request and reused afterwards.
	 */
	protected AsynShareDialog shareDialog;
	/**
	 * Text the copy dialog puts on the clipboard. It is rewritten on every showCopyMenu call
	 * because the dialog's item listener is created only once.
	 */
	private String copyText;

	public KnowListItemViewBlock(View rootView, boolean compact,
			FollowListener followListener) {
		this.compact = compact;
		this.rootView = rootView;
		this.context = this.rootView.getContext();
		this.userInfoBlock = new UserInfo4QuestionDetailsBlock(
				rootView.findViewById(R.id.rl_user_info));
		this.tagBlock = new TagInfoBlock(rootView.findViewById(R.id.ll_question));
		this.bestAnswerBlock = new BestAnswerBlock(
				rootView.findViewById(R.id.rl_answer));
		this.statBlock = new AnswerStatBlock(
				rootView.findViewById(R.id.ll_question_read));
		this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
		this.contentView = (TextView) rootView.findViewById(R.id.tv_content);
		this.rewardView = (TextView) rootView.findViewById(R.id.tv_reward);
		this.seeAllView = (TextView) rootView
				.findViewById(R.id.tv_see_all_question);
		this.courseLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_course);
		this.courseTitleView = (TextView) rootView
				.findViewById(R.id.tv_course_title);
		this.courseContentView = (TextView) rootView
				.findViewById(R.id.tv_course_content);
		this.goCourseView = (TextView) rootView.findViewById(R.id.tv_goto_course);
		this.picGrid = (SubjectPicGridView) rootView.findViewById(R.id.gridV_imgs);
		displayWidth = DeviceInfo.getInstance(context).getDisplayWidth();
		// Compact rows cap the content at two lines; the full layout instead hides the divider.
		if (compact) {
			this.contentView.setMaxLines(2);
		} else {
			findView(R.id.dividerview).setVisibility(View.GONE);
		}
		this.followListener = followListener;
		// Stays hidden until bindData receives a question with a non-empty id.
		rootView.setVisibility(View.GONE);
	}

	public void setFollowState(boolean followed) {
		this.tagBlock.setFollowState(followed);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void bindData(T data) {
		question = (Y_Question) data;
		// A null question hides the whole item and skips all binding.
		if (question == null) {
			rootView.setVisibility(View.GONE);
			return;
		}
		// An empty question id also counts as no data, so such a question never shows.
		final boolean hasData = data instanceof Y_Question
				&& !StringUtil.isEmpty(question.getQuestionId());
		if (!hasData) {
			rootView.setVisibility(View.GONE);
			return;
		}
		rootView.setVisibility(View.VISIBLE);
		bindUserInfo();
		bindContent(question);
		bindAnswer();
		bindTags();
		bindStats();
		// Only compact rows get a tap handler, which opens KnowQuestionDetailActivity with the id
		// under "questionId". The id is rechecked at click time because the field may have been
		// rebound since.
		if (compact) {
			rootView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (question != null
							&& !TextUtils.isEmpty(question.getQuestionId())) {
						context.startActivity(new Intent(context,
								KnowQuestionDetailActivity.class).putExtra(
								"questionId", question.getQuestionId()));
					}
				}
			});
		}

		// The course banner shows only when the question carries a Course and the layout contains
		// ll_course. Its button passes a relative html5 course-detail path with the course cid to
		// MotherShopHomeController.clickAdvertisement.
		final Course course = question.getCourse();
		if (course != null && courseLayout != null) {
			courseLayout.setVisibility(View.VISIBLE);
			courseTitleView.setText(course.getTitle());
			courseContentView.setText(course.getMemo());
			goCourseView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final String cid = course.getCid();
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									"/html5/sns/classRoom/courseDetail.html?cid="
											+ cid);
				}
			});
		} else if (courseLayout != null) {
			courseLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the state icon and label only when the question's author is the signed-in user and the
	 * layout is not compact. A read count equal to "1", in any case, means solved (b8_new); any
	 * other value or null means pending (b6_new).
	 */
	public void showSolvedState(Y_Question question2) {
		if (question2.getUser() != null
				&& Y_User.isTheSameUser(question2.getUser(), UserInfo
						.getInstance(context).getY_User()) && !this.compact) {
			final ImageView stateIcon = (ImageView) findView(R.id.iv_question_state);
			stateIcon.setVisibility(View.VISIBLE);
			final TextView stateName = (TextView) findView(R.id.tv_question_state);
			stateName.setVisibility(View.VISIBLE);
			ColorStateList colorStateList = null;
			if (question2.getReadCount() != null
					&& question2.getReadCount().equalsIgnoreCase("1")) {
				colorStateList = context.getResources().getColorStateList(
						R.color.b8_new);
				stateIcon.setImageResource(R.drawable.mamaknow_solved);
				stateName.setText("已解决");
				stateName.setTextColor(colorStateList);
			} else {
				colorStateList = context.getResources().getColorStateList(
						R.color.b6_new);
				stateIcon.setImageResource(R.drawable.mamaknow_solveno);
				stateName.setText("待解决");
				stateName.setTextColor(colorStateList);
			}
		}
	}

	/**
	 * Builds the title text followed by an inline icon and a colored state word. When the title is
	 * empty, the second content field is used instead, matching bindContent. The two characters
	 * "im" are only a placeholder covered by the image span.
	 */
	private SpannableStringBuilder buildSolvedLabel(int solveRes,
			String solveState, int color) {
		// textview中img和text共存
		SpannableStringBuilder solveStateStrBuilder = new SpannableStringBuilder(
				TextUtils.isEmpty(question.getTitle()) ? question.getContent2()
						: question.getTitle());
		int postion = context.getResources().getDimensionPixelSize(
				R.dimen.ddiy15);
		int padding = context.getResources()
				.getDimensionPixelSize(R.dimen.ddiy5);
		SpannableString solvedSpanStr = new SpannableString("im");
		Drawable d = context.getResources().getDrawable(solveRes);
		// The drawable becomes a square whose side is ddiy15 minus 6 px, shifted right by ddiy5.
		// For example, with 30 px and 10 px the bounds are (10, 0, 34, 24): a 24 px icon with a 10
		// px gap before it.
		d.setBounds(padding, 0, postion + padding - 6, postion - 6);
		solvedSpanStr.setSpan(new CenteredImageSpan(d,
				ImageSpan.ALIGN_BASELINE), 0, "im".length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		solveStateStrBuilder.append(solvedSpanStr);

		// The leading space in the state word, e.g. " 已解决", separates it from the icon.
		SpannableString solvedStateStr = new SpannableString(solveState);
		solvedStateStr.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(color)), 0, solvedStateStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		solveStateStrBuilder.append(solvedStateStr);
		return solveStateStrBuilder;
	}

	/**
	 * Called by CopyLongClickListener with the long-pressed view's tag.
	 */
	void showCopyMenu(final String text) {
		copyText = text;
		// The dialog and its listener are built only on first use. Item 0 copies copyText to the
		// clipboard, and any other index just closes the dialog.
		if (shareDialog == null) {
			String[] shareItems = new String[] { "复制文字" };
			shareDialog = new AsynShareDialog(context,
					R.style.MyDialogStyle, shareItems);
			shareDialog.setItemClickListener(new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View view, int index) {
					if (index == 0) {
						ClipboardManager cmb = (ClipboardManager) context
								.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(copyText);
						shareDialog.dismiss();
					} else {
						shareDialog.dismiss();
					}
				}
			});
		}
		shareDialog.setTitle("温馨提示");
		shareDialog.show();
	}

	/**
	 * Fills the title, content and pictures. With no title, the content is promoted to the title
	 * and the content view is hidden, so the text never shows twice. An empty content also hides
	 * the content view.
	 */
	private void bindContent(final Y_Question question) {
		String title = this.question.getTitle();
		if (TextUtils.isEmpty(title)) {
			title = this.question.getContent2();
			this.contentView.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(this.question.getContent2())) {
			this.contentView.setVisibility(View.GONE);
		}
		SpannableStringBuilder temp = new SpannableStringBuilder(title);
		// For the author's own question in the full layout, the plain title is replaced by one
		// carrying the solved or pending badge, using the same read-count rule as showSolvedState.
		if (question.getUser() != null
				&& Y_User.isTheSameUser(question.getUser(), UserInfo
						.getInstance(context).getY_User()) && !this.compact) {
			if (question.getReadCount() != null
					&& question.getReadCount().equalsIgnoreCase("1")) {
				temp = buildSolvedLabel(R.drawable.mamaknow_solved, " 已解决",
						R.color.b8_new);
			} else {
				temp = buildSolvedLabel(R.drawable.mamaknow_solveno, " 待解决",
						R.color.b6_new);
			}
		}

		this.titleView.setText(temp);
		this.contentView.setText(this.question.getContent2());
		// The content text is also stored as the view tag, which is what CopyLongClickListener
		// reads and copies on long press.
		this.contentView.setTag(this.question.getContent2());
		this.contentView.setOnLongClickListener(longClickListener);
		if (picGrid != null) {
			final List<Y_Picture> pictures = this.question.getPictures();
			if (pictures != null && !pictures.isEmpty()) {
				// The grid gets 87.8% of the display width; on a 1080 px screen that is (int)
				// 948.24 = 948 px.
				int width = (int) (displayWidth * 0.878f);
				picGrid.setImgs(pictures, width);
				picGrid.setVisibility(View.VISIBLE);
				// Tapping a picture opens ImagePagerActivity with the full-size and small URLs of
				// every picture in the bound list, plus the tapped position so the pager can start
				// there.
				picGrid.setGridViewItemClickListener(new PictureClickListener() {

					@Override
					public void onPictureClick(List<Y_Picture> pictures2,
							int position) {
						final ArrayList<String> bigUrls = new ArrayList<String>();
						final ArrayList<String> smallUrls = new ArrayList<String>();
						for (Y_Picture picture : pictures) {
							bigUrls.add(picture.getImgURL());
							smallUrls.add(picture.getSmallImgURL());
						}
						context.startActivity(new Intent(context,
								ImagePagerActivity.class).putExtra(
								"bigImageUrls", bigUrls).putExtra(
								"smallImageUrls", smallUrls).putExtra(
								"imagePosition", position));
					}
				});
			} else {
				// A question without pictures hides the grid.
				picGrid.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Turns the first #keyword# in the text into a clickable MyURLSpan covering the whole match,
	 * both '#' marks included: "#sleep# tips" gets a span over characters 0 to 7. A keyword cannot
	 * contain '|' or '.'. Only the first match is linked, only when the question has an id, and
	 * existing spans are cleared first.
	 */
	private void setupKeywordLink(String content, TextView target,
			Y_Question question) {
		SpannableStringBuilder ssb = null;
		Matcher m = keywordPattern.matcher(content);
		ssb = new SpannableStringBuilder(content);
		if (!TextUtils.isEmpty(question.getQuestionId()) && m.find()) {
			String keyword = m.group(1);
			ssb.clearSpans();
			ssb.setSpan(new MyURLSpan(this, keyword, question), m.start(),
					m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		target.setClickable(true);

		target.setText(ssb);
		// LinkMovementMethod routes touches to the ClickableSpan; without it the span would draw
		// but never receive clicks.
		MovementMethod mm = LinkMovementMethod.getInstance();
		target.setMovementMethod(mm);
	}

	/**
	 * Follow state comes from the question's content field read as a boolean. Only "true", in any
	 * letter case, marks the tag as followed; empty or any other value shows unfollowed.
	 */
	private void bindTags() {
		if (this.tagBlock != null) {
			final List<Y_KnowTag> list = question.getKnowTags();
			tagBlock.setTags(list);
			tagBlock.showFollow(true, followListener);
			if (!StringUtil.isEmpty(question.getContent())
					&& Boolean.parseBoolean(question.getContent())) {
				tagBlock.setFollowState(true);
			} else {
				tagBlock.setFollowState(false);
			}
		}
	}

	/**
	 * Hands the answer count, the resolve time (used as the read flag) and the creation time to
	 * the stat block.
	 */
	private void bindStats() {
		if (this.statBlock != null) {
			String hotNum = question.getAnswerNum();

			this.statBlock.setAnswerNum(hotNum);
			this.statBlock.setReadFlag(question.getResolveTime());
			this.statBlock.setTime(question.getCreatedTime());
		}
	}

	private void showFollowed(boolean flag) {
		tagBlock.setFollowState(true);
	}

	/**
	 * The best answer is bound even in the full layout, but there its region and the divider are
	 * then hidden, so only compact rows show it.
	 */
	private void bindAnswer() {
		final Y_Answer answer = this.question.getBestAnswer();
		if (this.bestAnswerBlock != null) {
			this.bestAnswerBlock.bindData(answer);
		}
		if (!compact) {
			findView(R.id.rl_answer).setVisibility(View.GONE);
			findView(R.id.dividerview).setVisibility(View.GONE);
		}
	}

	/**
	 * Without a user, the header keeps whatever was bound before. The creation time is set but its
	 * view hidden, leaving the time display to the stat block.
	 */
	private void bindUserInfo() {
		final Y_User user = question.getUser();
		if (this.userInfoBlock != null && user != null) {
			this.userInfoBlock.bindData(user);
			this.userInfoBlock.setCreateTime(question.getCreatedTime());
			this.userInfoBlock.setCreateTimeVisibility(View.GONE);
			this.userInfoBlock.setEssenceFlag(question.getEssenceLevel());
			this.userInfoBlock.setBounty(question.getRewardValue());
		}
	}

	/**
	 * Re-applies the essence level and reward after those question fields change. It needs a prior
	 * bindData, since question is read without a null check.
	 */
	public void refreshUserInfo() {
		this.userInfoBlock.setEssenceFlag(question.getEssenceLevel());
		this.userInfoBlock.setBounty(question.getRewardValue());
	}

	@Override
	public View getView() {
		return rootView;
	}

	/**
	 * Unchecked cast to whatever View subtype the caller assigns; a wrong type fails with
	 * ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) this.rootView.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findViewIn(View parent, int id) {
		return (T) parent.findViewById(id);
	}
}
