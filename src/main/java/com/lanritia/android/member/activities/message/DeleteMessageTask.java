/*
 * Deletes messages on the server and, once the server reports code "100", mirrors the deletion in
 * the local database and in the owning MessageListActivity's list. doRequest records the request's
 * msgIds, which handleResponse later uses to delete the same rows locally, so both must run in
 * that order on one instance. After the local delete, the message category for the helper's fromId
 * and fromType is removed once it has no messages left.
 */
package com.lanritia.android.member.activities.message;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.message.DeleteMsgReq;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class DeleteMessageTask extends BaseRequestTask {
	final MessageListActivity activity;

	public DeleteMessageTask(MessageListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Set only by doRequest; it stays empty when the request is not a DeleteMsgReq.
	 */
	String msgIds = "";

	@Override
	protected BaseRes doRequest(BaseReq req) {
		BaseRes res = null;
		// Any other request type skips the call and returns null, which handleResponse reports as
		// a blank server reply.
		if (req instanceof DeleteMsgReq) {
			msgIds = ((DeleteMsgReq) req).getMsgIds();
			res = MessageApi.getInstance(activity.getApplicationContext())
					.deleteMessage(((DeleteMsgReq) req));
		}
		return res;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (activity.isFinishing())
			return;

		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				// 删除本地数据库的聊天记录
				long mid = UserInfo.getInstance(
						activity.getApplicationContext()).getMid();
				// A mid of 0 or an empty msgIds yields false here, so the toast reports a local
				// failure even though the server delete succeeded.
				boolean result = deleteLocalMessages(false, mid);

				// 删除本地数据库聊天分组
				deleteEmptyClassify(mid);

				// Only a successful local delete removes activity.selectedMessage from the
				// adapter.
				if (result) {
					activity.adapter.removeMessage(activity.selectedMessage);
					ToastUtil.showLongToast(res.getDesc());
				} else {
					ToastUtil.showLongToast("本地数据库消息删除失败");
				}

			} else {
				if (res != null)
					ToastUtil.showLongToast(res.getDesc());
				LogUtil.error(getClass(), res.getDesc());
			}
		} else {
			ToastUtil.showLongToast(activity.getResources().getString(
					R.string.server_error_return_null_or_blank));
		}
	}

	/**
	 * The result parameter is only the fallback returned when mid is 0 or msgIds is empty; the
	 * database call reads mid again from UserInfo instead of using the argument.
	 */
	private boolean deleteLocalMessages(boolean result, long mid) {
		return mid != 0
				&& !TextUtils.isEmpty(msgIds)
				? MsgDataManager
						.getInstance(activity.getApplicationContext())
						.deleteMsgHistoryRecordByMsgIdAndMid(
								msgIds,
								UserInfo.getInstance(
										activity.getApplicationContext())
										.getMid())
				: result;
	}

	private void deleteEmptyClassify(long mid) {
		if (mid == 0 || activity.helper == null)
			return;
		String fromId = activity.helper.getFromId();
		String fromType = activity.helper.getFromType();
		if (TextUtils.isEmpty(fromId) || TextUtils.isEmpty(fromType))
			return;
		int count = MsgDataManager.getInstance(activity.getApplicationContext())
				.getAllMsgCount(fromId, fromType, mid);
		if (count >= 1)
			return;
		boolean result = MsgDataManager.getInstance(
				activity.getApplicationContext()).deleteMsgType(fromId,
				fromType, mid);
		if (result)
			LogUtil.info(activity.logTag, "消息分类" + fromId + " - " + fromType + "删除成功");
		else
			LogUtil.info(activity.logTag, "消息分类" + fromId + " - " + fromType + "删除失败");
	}
}
