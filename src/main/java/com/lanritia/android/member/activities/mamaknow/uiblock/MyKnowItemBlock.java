/*
 * Fills one row in a list of the user's questions from a Y_Question: a title with an optional
 * reward prefix, a content line, a solved or pending state, the creation time and the answer
 * count. initViews looks up the child views once and records the reward label's top margin, so
 * each bindData can restore it. When the question is solved and an accepted answer belongs to the
 * signed-in user, the row switches to a best-answer look. That look has its own badge, colours,
 * background and margin.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.StringUtil;

public class MyKnowItemBlock implements UiBlockContent {

	private final View itemView;
	private ImageView stateIcon;
	private ImageView bestFlagView; //最佳答案标示
	private TextView stateView;
	private TextView titleView;
	private ImageView unreadFlagView;
	private TextView contentView;
	private TextView answerNumView;
	private TextView rewardView;
	private ImageView rewardIcon;
	/**
	 * The reward label's top margin as laid out, restored on every bind after the best-answer look
	 * has moved it.
	 */
	private int defaultRewardTopMargin;
	private TextView createTimeView;
	@SuppressWarnings("unused")
	private int position;
	private Y_Question question;
	@SuppressWarnings("unused")
	private boolean initialized = false;
	private static final String TAG = MyKnowItemBlock.class.getSimpleName();
	@SuppressWarnings("unused")
	private boolean isMine;
	private final Context context;
	
	public MyKnowItemBlock(View container, boolean isMine) {
		itemView = container;
		context=container.getContext();
		this.isMine = isMine;
		initViews();
	}

	private void initViews() {
		unreadFlagView = (ImageView) findViewById(R.id.flag_unread);
		titleView = (TextView) findViewById(R.id.tv_question_title);
		contentView = (TextView) findViewById(R.id.tv_question_content);
		stateView = (TextView) findViewById(R.id.tv_question_state);
		stateIcon=(ImageView) findViewById(R.id.iv_question_state);
		rewardView = (TextView) findViewById(R.id.tv_reward);
		rewardIcon=(ImageView) findViewById(R.id.iv_reward);
		answerNumView = (TextView) findViewById(R.id.tv_answer_num);
		createTimeView = (TextView) findViewById(R.id.tv_create_time);
		bestFlagView = (ImageView) findViewById(R.id.iv_best_flag);
		defaultRewardTopMargin = ((RelativeLayout.LayoutParams) rewardView.getLayoutParams()).topMargin;
	}
	
	@SuppressLint("NewApi")
	@Override
	public <T> void bindData(T data) {
		if(data==null||!(data instanceof Y_Question)){
			itemView.setVisibility(View.GONE);
			return;
		}

		question = (Y_Question) data;
		// A question without a title uses its content as the title.
		String title = !TextUtils.isEmpty(question.getTitle())?question.getTitle():question.getContent2();
		String rewardValue ="";
		if(!TextUtils.isEmpty(question.getRewardValue())){
		    int rewardValueInt=0;
		    try{
		    	// A value that does not parse as an integer leaves the reward at 0, which hides
		    	// the prefix.
		    	rewardValueInt=Integer.parseInt(question.getRewardValue());
		    }catch(Exception e){

		    }
		    //悬赏分值需大于0才显示
		   if(rewardValueInt>0){
		    // A reward of "20" gives the prefix "悬赏20分 ", six characters, which the span below
		    // colours.
		    rewardValue = "悬赏"+rewardValueInt+"分 ";
		    }
		}
		
		if(!TextUtils.isEmpty(title)){
			title=rewardValue+title;
			title=title.trim();
			// Titles over 40 characters, prefix included, are cut to their first 40 characters
			// plus "...". The span covers the prefix length, clamped to the builder's length so it
			// stays in range; with no reward the span is zero-length.
			if(title.length()>40){
				SpannableStringBuilder builder=new SpannableStringBuilder(title.substring(0, 40)+"...");
				int indexOfLastSlash = rewardValue.length()>builder.length()?builder.length():rewardValue.length();
				builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.b25_new)), 0, indexOfLastSlash,Spannable.SPAN_INCLUSIVE_EXCLUSIVE); 
				titleView.setText(builder);
			}else{
				SpannableStringBuilder builder=new SpannableStringBuilder(title);
				int indexOfLastSlash = rewardValue.length()>builder.length()?builder.length():rewardValue.length();
				builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.b25_new)), 0, indexOfLastSlash,Spannable.SPAN_INCLUSIVE_EXCLUSIVE); 
				titleView.setText(builder);
			}
		}else{
			titleView.setText("");
		}

		String content = "";
		if (!TextUtils.isEmpty(question.getContent2())) {
			content = question.getContent2().trim();
		}
		// Without a title, the content already serves as the title, so the content line is hidden
		// rather than repeated. It is also hidden when the content is empty or only spaces.
		if(TextUtils.isEmpty(question.getTitle())||TextUtils.isEmpty(content)){
			contentView.setVisibility(View.GONE);
		}else{
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(content);	
		}
		
		// These resets undo the badge, unread flag, background and reward margin from an earlier
		// bind of the same view.
		RelativeLayout.LayoutParams rewardParams=(RelativeLayout.LayoutParams) rewardView.getLayoutParams();
		rewardParams.topMargin=defaultRewardTopMargin;
		rewardView.setLayoutParams(rewardParams);
		bestFlagView.setVisibility(View.GONE);
		unreadFlagView.setVisibility(View.GONE);
		findViewById(R.id.rl_question_my).setBackgroundResource(R.drawable.bg_white);
		stateIcon.setVisibility(View.VISIBLE);
		
		// A read count of "1" marks the question as solved; any other value, null included, shows
		// it as pending.
		if(question.getReadCount()!=null&&question.getReadCount().equalsIgnoreCase("1")){
			ColorStateList colors=context.getResources().getColorStateList(R.color.b8_new);
			stateIcon.setImageResource(R.drawable.mamaknow_solved);
			stateView.setText("已解决");
			stateView.setTextColor(colors);
			if(question.getAnswers()!=null&&question.getAnswers().size()>0){
				for (Y_Answer answer : question.getAnswers()) {
					// Every accepted answer is checked, so the best-answer look applies if any
					// accepted answer's user matches the signed-in user from UserInfo.
					if(!TextUtils.isEmpty(answer.getIsAccept())&&answer.getIsAccept().equalsIgnoreCase("1")){
						if(Y_User.isTheSameUser(answer.getUser(), UserInfo.getInstance(context).getY_User())){
							stateView.setText("最佳答案");
							stateIcon.setVisibility(View.GONE);
							ColorStateList colors2=context.getResources().getColorStateList(R.color.b6_new);
							stateView.setTextColor(colors2);
							// The unread flag shows only for a best answer whose acceptance is
							// marked unread with "1".
							if(!StringUtil.isEmpty(question.getIsAcceptedUnread())&&question.getIsAcceptedUnread().equals("1")){
								unreadFlagView.setVisibility(View.VISIBLE);
							}
							bestFlagView.setVisibility(View.VISIBLE);
							findViewById(R.id.rl_question_my).setBackgroundResource(R.drawable.orange_all_around_white);
							RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) findViewById(R.id.tv_reward).getLayoutParams();
							// Moves the reward label to the ddiy18 margin; the reset above
							// restores the default on the next bind.
							params.topMargin=context.getResources().getDimensionPixelSize(R.dimen.ddiy18);
							findViewById(R.id.tv_reward).setLayoutParams(params);
						}
					}
				}
			}
		}else{
			ColorStateList colors=context.getResources().getColorStateList(R.color.b6_new);
			stateIcon.setImageResource(R.drawable.mamaknow_solveno);
			stateView.setText("待解决");
			stateView.setTextColor(colors);
		}

		String createTime = DateUtils.formatRelativeDateTime(question.getCreatedTime());
		
		createTimeView.setText(createTime);
		
		answerNumView.setText(question.getAnswerNum());
	}
	
	/**
	 * Takes a View visibility constant; the next bindData hides the flag again unless the
	 * best-answer rule shows it.
	 */
	public void setUnreadVisibility(int showOrNot) {
		unreadFlagView.setVisibility(showOrNot);
	}

	@Override
	public View getView() {
		return itemView;
	}

	public <T extends View> T findViewById(int id) {
		return (T) itemView.findViewById(id);
	}
	
	/**
	 * Looks up a child of any given view rather than of this row.
	 */
	public <T extends View> T findViewIn(View parentView, int id) {
		return (T) parentView.findViewById(id);
	}
	/**
	 * 查看已经解决状态
	 */
	public void showSolvedState() {
		// Applies the same icon, text and colour as the solved branch of bindData, without the
		// best-answer checks.
		ColorStateList colors=context.getResources().getColorStateList(R.color.b8_new);
		stateIcon.setImageResource(R.drawable.mamaknow_solved);
		stateView.setText("已解决");
		stateView.setTextColor(colors);
	}
}
