/*
 * Requests the customer-service agent's chat account id through ShopApi2 and, on a "100" reply,
 * points the activity's ServiceSession at that id and marks it offline. It then either relaunches
 * Mama100ChatActivity for a changed agent and finishes the current screen, or, when the agent is
 * unchanged, sends the session's pending text or opens the photo chooser.
 */
package com.lanritia.android.hyt.activities.message.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.EasemobAccountReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.EasemobAccountRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class ChatAccountTask extends BaseRequestTask {

	final Mama100ChatActivity activity;

	public ChatAccountTask(final Mama100ChatActivity activity,
			Context context) {
		super(context);
		this.activity = activity;

	}

	/**
	 * The cast means any request handed to this task must be an EasemobAccountReq.
	 */
	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity).getEasemobAccount(
				(EasemobAccountReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {

		// A finishing activity gets no UI work, so the reply is ignored and the progress dialog is
		// not closed here.
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();

		// A null reply or any code other than "100" is dropped silently once the dialog is closed.
		if (res != null && "100".equals(res.getCode())) {
			EasemobAccountRes easemobAccountRes = (EasemobAccountRes) res;
			String accId = easemobAccountRes.getChatAccoutId();
			LogUtil.error(Mama100ChatActivity.class, "accId from Server = " + accId);

			if (TextUtils.isEmpty(accId)) {
				ToastUtil
						.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");
			} else {

				// The new id is stored before isCsSwitched runs, so that check compares the
				// server's id with previousCsId. For example, previous "a" and reply "b" takes the
				// relaunch branch, while reply "a" takes the resend branch.
				if (activity.chatSession != null) {
					activity.chatSession.setCurrentCsId(accId);
					activity.chatSession.setOnline(false);
				}

				// 判断是否为切换了客服

				if (activity.chatSession != null
						&& activity.chatSession.isCsSwitched()) {
					EMChatManager.getInstance().getConversation(accId).markAllMessagesAsRead();

					// 1.启动新的tab的聊天界面
					Intent intent = new Intent(activity,
							Mama100ChatActivity.class);
					// The new screen gets the new id, the earlier ids and the pending text, and is
					// told not to check again whether the agent is online.
					intent.putExtra("msg_from", accId);

					// 2.附上上一个cs的id
					if (activity.chatSession != null) {
						intent.putExtra("msg_from_previous",
								activity.chatSession.getPreviousCsId());
						intent.putExtra("all_previous__cs_id", activity.chatSession.getAllPreviousCsId());
						intent.putExtra("text_from_previous",
								activity.chatSession.getPreviousText());

					}

					// 3.设置不需要再检测客服是否在线
					intent.putExtra("is_need_check_cs_is_online_now", false);

					activity.startActivity(intent);

					// 4.关闭之前的页面
					activity.finish();

				} else if (activity.chatSession != null
						&& !activity.chatSession.isCsSwitched()) {

					// 没有切换客服，直接把上次要发送的消息发送
					if (TextUtils.isEmpty(activity.chatSession
							.getPreviousText())) {
						// With no pending text the photo chooser is opened; otherwise the pending
						// text is sent now.
						activity.openPhotoChooser();
					} else {
						activity.sendTextMessage(activity.chatSession
								.getPreviousText());
					}

				}

			}
		}

	}

}
