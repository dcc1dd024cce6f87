/*
 * Wires five clickable areas of an answer's footer to a BlockController and routes each click by
 * view identity. bindData fills the praise count and selected state. It also decides whether the
 * accept area shows by comparing the current user from UserInfo with the question's and the
 * answer's users. This class does not decide report and delete visibility; callers set them
 * through the two setters.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;

/**
 * 回答底部的操作栏：赞、回复、采纳、举报、删除，点击交给BlockController处理
 */
public class ReplyQABottomBlock implements UiBlockContent, OnClickListener {

	private final View rootView;
	private final BlockController controller;
	private final View praiseLayout;
	private final TextView praiseText;
	private final View replyLayout;
	private final View acceptLayout;
	private final View reportLayout;
	private final View deleteLayout;

	/**
	 * rootView must be non-null and must contain all six ids, because every lookup result is used
	 * without a null check.
	 */
	public ReplyQABottomBlock(View rootView, BlockController controller) {
		this.rootView = rootView;
		this.controller = controller;
		praiseLayout = rootView.findViewById(R.id.ll_praise_bottom);
		praiseText = (TextView) rootView.findViewById(R.id.tv_praise_bottom);
		replyLayout = rootView.findViewById(R.id.ll_reply_bottom);
		acceptLayout = rootView.findViewById(R.id.ll_accept_bottom);
		reportLayout = rootView.findViewById(R.id.ll_report_bottom);
		deleteLayout = rootView.findViewById(R.id.ll_delete_bottom);
		praiseLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		acceptLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
	}

	/**
	 * 采纳按钮只对提问者显示，且问题尚未解决、回答不是提问者自己的
	 */
	@Override
	public <T> void bindData(T data) {
		// Non-answer data returns early and leaves the previous binding in place, including the
		// accept visibility.
		if (!(data instanceof Y_Answer))
			return;
		Y_Answer answer = (Y_Answer) data;
		// A null or empty praise count shows "0". Only the exact string "1" marks the praise area
		// selected.
		praiseText.setText(TextUtils.isEmpty(answer.getPraiseNum()) ? "0" : answer.getPraiseNum());
		praiseLayout.setSelected("1".equals(answer.getHadPraised()));
		Y_User me = UserInfo.getInstance(rootView.getContext()).getY_User();
		Y_Question question = answer.getQuestion();
		boolean canAccept = question != null && Y_User.isTheSameUser(question.getUser(), me)
				&& !"1".equals(question.getReadCount()) && !Y_User.isTheSameUser(answer.getUser(), me);
		acceptLayout.setVisibility(canAccept ? View.VISIBLE : View.GONE);
	}

	public void setReportVisibility(int visibility) {
		reportLayout.setVisibility(visibility);
	}

	public void setDeleteVisibility(int visibility) {
		deleteLayout.setVisibility(visibility);
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Compares by reference, so a branch matches only the exact view found in the constructor;
		// clicks from any other view do nothing.
		if (v == praiseLayout) {
			controller.onPraise();
		} else if (v == replyLayout) {
			controller.onReply();
		} else if (v == acceptLayout) {
			controller.onAccept();
		} else if (v == reportLayout) {
			controller.onReport();
		} else if (v == deleteLayout) {
			controller.onDelete();
		}
	}
}
