/*
 * Wraps message-center endpoints: pulling the newest messages, message detail, the message list,
 * classified groups and their messages, the unread count, delete and mark-as-read. Callers share
 * one object from getInstance; the methods hold no state of their own. Every method after
 * getMessageDetailAlt logs its response with LogUtil.debug before returning it.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.message.ClassifyMessageReq;
import com.lanritia.android.member.domain.message.ClassifyMessageRes;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeReq;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeRes;
import com.lanritia.android.member.domain.message.DeleteMsgReq;
import com.lanritia.android.member.domain.message.DetailMessageReq;
import com.lanritia.android.member.domain.message.MessageListReq;
import com.lanritia.android.member.domain.message.MessageListRes;
import com.lanritia.android.member.domain.message.PullMessageV220Req;
import com.lanritia.android.member.domain.message.PullMessageV220Res;
import com.lanritia.android.member.domain.message.UnReadCountMsgReq;
import com.lanritia.android.member.domain.message.UnReadCountMsgRes;
import com.lanritia.android.member.domain.message.UpdataMsgRead;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.util.LogUtil;

/**
 * Message calls. Everything except pullNewestMessages uses postDataWithAccessToken on /auth paths.
 */
public class MessageApi extends ClientDataSupportV3 {
	private final String tag = getClass().getSimpleName();
	private final Context context;
	/**
	 * Set once by getInstance and kept for the process with the first Context it was given.
	 */
	private static MessageApi instance=null;
	private MessageApi(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * synchronized so concurrent first calls cannot create two instances; later Context arguments
	 * are ignored.
	 */
	public static synchronized MessageApi getInstance(Context context){
        if (instance == null){
        	instance = new MessageApi(context);
        }   
        return instance;
   }

	public BaseRes pullNewestMessages(PullMessageV220Req req){
		// Sent with postDataForVistor on a path without /auth, so the newest messages can be
		// pulled without login.
		return postDataForVistor(req, PullMessageV220Res.class, getHttpIpAddress() + "/msg/newestMsgV220.action");
	}
	
	public BaseRes getMessageDetail(DetailMessageReq req){
		// The response class is HtmlRes rather than a message-specific type.
		return postDataWithAccessToken(req, HtmlRes.class, getHttpIpAddress() + "/auth/msg/msgDetailV2P2.action");
	}
	//已登陆
		public BaseRes getMessageDetailAlt(DetailMessageReq req){
			// Posts the same request type to the same path with the same response class as
			// getMessageDetail, so both methods return the same thing.
			return postDataWithAccessToken(req, HtmlRes.class, getHttpIpAddress() + "/auth/msg/msgDetailV2P2.action");
		}
	// 获取消息列表
	//需登陆
	public BaseRes getMessageList(MessageListReq req) {
		BaseRes res = postDataWithAccessToken(req, MessageListRes.class, getHttpIpAddress() + "/auth/msg/msgListV2P2.action");
		// Concatenation logs "null" rather than throwing if the helper returns null.
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	//需登陆
	public BaseRes getClassifyMessageTypes(ClassifyMessageTypeReq req) {
		// Fetches the group list of classified messages; getClassifyMessages then reads the
		// messages within a group.
		BaseRes res = postDataWithAccessToken(req, ClassifyMessageTypeRes.class, getHttpIpAddress() + "/auth/msg/getClassifyMessageGroupList.action");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	//已登陆
	public BaseRes getClassifyMessages(ClassifyMessageReq req) {
		BaseRes res = postDataWithAccessToken(req, ClassifyMessageRes.class, getHttpIpAddress() + "/auth/msg/getTheClassifyMessageList.action");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	
	//已登陆
	public BaseRes getUnreadMessageCount(UnReadCountMsgReq req) {
		// Read-only count query; its request type is specific to this endpoint.
		BaseRes res = postDataWithAccessToken(req, UnReadCountMsgRes.class, getHttpIpAddress() + "/auth/msg/getNotReadMessageCount.action");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	
	//删除消息列表
	//已登陆
	public BaseRes deleteMessage(DeleteMsgReq req) {
		// BaseRes.class means only the base status fields come back for a delete.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/msg/msgDel.do");
		LogUtil.debug("D", "response = "+res);
		return res;
	}

	
	//已读消息列表
	//已登陆
	public BaseRes markMessageRead(UpdataMsgRead req) {
		// Mark-as-read likewise returns only base fields; the request type is UpdataMsgRead.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/msg/msg2readed.do");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
}
