/*
 * Requests the message categories from MessageApi and acts only on response code "100". It then
 * records the fetch time and stores the categories and their messages for the current member in
 * the local database. When that store reports success, it saves the first message id as the max
 * id. Finally it has MessageHomeActivity reload its messages and refresh its list; nothing happens
 * if the activity is finishing.
 */
package com.lanritia.android.member.activities.message;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeReq;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeRes;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.util.SharedPrefsUtils;

	class MessageTypeTask extends BaseRequestTask{
		final MessageHomeActivity activity;
		
		public MessageTypeTask(MessageHomeActivity activity, Context c) {
			super(c);
			this.activity = activity;
		}

		@Override
		protected BaseRes doRequest(BaseReq req) {
			ClassifyMessageTypeReq request = (ClassifyMessageTypeReq) req;
			BaseRes response = MessageApi.getInstance(activity.getApplicationContext())
					.getClassifyMessageTypes(request);
			return response;
		}

		@Override
		protected void handleResponse(BaseRes baseRes) {
			if(activity.isFinishing()){
				return ;
			}
			if ("100".equals(baseRes.getCode())) {
				long lastGetMsgTypeTime = System.currentTimeMillis();
				// Stored as the millisecond clock value in string form, under
				// LAST_GET_MSGTYPE_TIME.
				SharedPrefsUtils.putCommonStringValue(
						activity.getApplicationContext(), MessageController.LAST_GET_MSGTYPE_TIME,
						String.valueOf(lastGetMsgTypeTime));
				ClassifyMessageTypeRes res = (ClassifyMessageTypeRes) baseRes;
				
				long mid = UserInfo.getInstance(mContext.getApplicationContext()).getMid();
				if (MsgDataManager.getInstance(mContext).addBatchMsgTypeAndMsg(res, mid)) {
					saveLatestMsgId(res);
				}

				
				// Runs whether or not the database store succeeded.
				activity.loadMessages();
				activity.refreshList();

			}
		}
		private void saveLatestMsgId(ClassifyMessageTypeRes res ){
			if(null != res ){
				// Reads the id of the first message in the first category; both lists must be
				// non-empty, otherwise no max id is saved.
				if(null != res.getTypeItemList()&&res.getTypeItemList().size()>0
						&&null!=res.getTypeItemList().get(0).getClassifyMessageItemList()
						&&res.getTypeItemList().get(0).getClassifyMessageItemList().size()>0){
					MessageController.getInstance(mContext).saveMaxMsgId(
							res.getTypeItemList().get(0).getClassifyMessageItemList().get(0).getMsgId());
				}
			}
		}
		
	}
