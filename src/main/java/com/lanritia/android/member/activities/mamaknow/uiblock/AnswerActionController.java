/*
 * Routes the answer card's action-bar events to the login screen, the baby-info screen or the
 * action itself. Every action first sends visitors to login. Reply, praise, accept and report then
 * go ahead only when hasnoFillbabyInfo() returns false, and open the baby-info screen otherwise;
 * delete skips that second check. The work is done on the owning KnowAnswerItemBlock through its
 * context and answer fields, so that block must have bound an answer first.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.app.Activity;
import android.content.Intent;

import com.lanritia.android.member.activities.mamaknow.activity.KnowSendReplyActivity;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.BlockController;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.widget.dialog.KnowActionDialog;

class AnswerActionController implements BlockController {

	/**
	 * Card whose context, answer and methods every action uses; the context is cast to Activity,
	 * so the card's view must be hosted by an Activity.
	 */
	private final KnowAnswerItemBlock owner;

	AnswerActionController(KnowAnswerItemBlock knowAnswerItemBlock) {
		owner = knowAnswerItemBlock;
	}

	// 操作栏没有自己的生命周期
	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void release() {
	}

	@Override
	public void onReply() {
		// 回复
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(
					(Activity) owner.context, null);
		} else {
			if (!UserInfo.getInstance((Activity) owner.context)
					.hasnoFillbabyInfo()) {
				// Opens the reply screen with the bound answer under the "answer" extra.
				owner.context.startActivity(new Intent(owner.context,
						KnowSendReplyActivity.class).putExtra("answer", owner.answer));
			} else {
				BasicApplication.getInstance().goToFillBabyInfo(
						(Activity) owner.context);
			}
		}
		
	}

	@Override
	public void onPraise() {
		// 点赞
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(
					(Activity) owner.context, null);
		} else {

			if (!UserInfo.getInstance((Activity) owner.context)
					.hasnoFillbabyInfo()) {
				// Queues the owning block's praise task; the count on the card changes only when
				// that task reports back.
				owner.submitComment();
			} else {
				BasicApplication.getInstance().goToFillBabyInfo(
						(Activity) owner.context);
			}
		}

	}

	@Override
	public void onDislike() {

	}

	@Override
	public void onAccept() {
		// 采纳
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(
					(Activity) owner.context, null);
		} else {

			if (!UserInfo.getInstance((Activity) owner.context)
					.hasnoFillbabyInfo()) {
				// This only shows the confirm dialog; the accept request is sent from that
				// dialog's confirm button.
				owner.showAcceptDialog();
			} else {
				BasicApplication.getInstance().goToFillBabyInfo(
						(Activity) owner.context);
			}
		}

	}

	@Override
	public void onReport() {
		// 举报
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(
					(Activity) owner.context, null);
		} else {

			if (!UserInfo.getInstance((Activity) owner.context)
					.hasnoFillbabyInfo()) {

				new KnowActionDialog(owner.context, owner.answer, false)
						.showReportChooser();
			} else {
				BasicApplication.getInstance().goToFillBabyInfo(
						(Activity) owner.context);
			}
		}

	}

	@Override
	public void onDelete() {
		// 删除回答
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(
					(Activity) owner.context, null);
		} else {
			// Delete has no baby-info check and goes straight to the confirmation dialog built on
			// the bound answer.
			new KnowActionDialog(owner.context, owner.answer, false).showDeleteConfirmDialog();
		}

	}

}
