/*
 * Holds one conversation-list entry that matches the msg_type_table schema. It is built either
 * empty and filled through setters, or straight from an Easemob conversation. The conversation
 * constructor looks up the peer's nickname and avatar in MessageUserStore, formats the last
 * message's time, copies the unread count and derives a preview text from the last message's type.
 * The column constants feed CREATE_TABLE_SQL; msgType and checked have no column and exist only in
 * memory.
 */
package com.lanritia.android.member.db;

import android.content.Context;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.lanritia.android.hyt.activities.message.chat.store.MessageUserStore;
import com.lanritia.android.hyt.activities.message.chat.bean.MessageUserValue;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会话列表中的一条记录，对应表 msg_type_table
 */
public class MsgTypeRecord {
	public static final String TABLE_NAME = "msg_type_table";
	public static final String FROM_ID = "from_id";
	public static final String FROM_TYPE = "from_type";
	public static final String ICON_URL = "icon_url";
	public static final String TITLE = "title";
	public static final String UNREAD_COUNT = "unread_count";
	public static final String USER_ID = "user_id";
	public static final String USER_NAME = "user_name";
	public static final String CREATED_TIME = "created_time";
	public static final String CONTENT = "content";
	/**
	 * No primary key is declared, so rows with the same from_id may repeat; from_id, from_type and
	 * user_id must be non-null on insert.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + FROM_ID + " TEXT NOT NULL,"
			+ FROM_TYPE + " TEXT NOT NULL," + ICON_URL + " TEXT," + TITLE + " TEXT," + UNREAD_COUNT + " INTEGER,"
			+ USER_ID + " INTEGER NOT NULL," + CREATED_TIME + " TEXT," + USER_NAME + " TEXT," + CONTENT + " TEXT)";

	/**
	 * Left null by the no-arg constructor, unlike the string fields below, which start as empty
	 * strings.
	 */
	private String fromId;
	private String fromType = "";
	private String title = "";
	private String iconUrl = "";
	private String userName = "";
	private int unreadCount = 0; // 未读消息数量
	private long userId = 0l; // 当前消息所属的用户
	private String msgType = "";
	private String createdTime = "";
	private String content = "";
	/**
	 * Display selection flag: false after the no-arg constructor, true after the conversation
	 * constructor.
	 */
	private boolean checked;

	public MsgTypeRecord() {
	}

	/**
	 * 根据聊天会话构造一条记录
	 * 
	 * @param conversation
	 * @param context
	 */
	public MsgTypeRecord(EMConversation conversation, Context context) {
		// fromType, title, msgType and userId are not set here and keep their defaults ("" and 0).
		// The time uses the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone.
		// getLastMessage() is dereferenced up to four times, so a conversation whose
		// getLastMessage() returns null throws NullPointerException.
		checked = true; // 显示是否选中
		// When the user store has no entry, a placeholder name built from conversation.getUserName() and an
		// empty icon URL are used instead.
		MessageUserValue userValue = MessageUserStore.getInstance().findUserValue(context, conversation.getUserName());
		if (userValue != null) {
			this.userName = userValue.getNickName();
			this.iconUrl = userValue.getHeadImageUrl();
		} else {
			// 用户名称
			this.userName = "示例官方客服-" + conversation.getUserName();
			this.iconUrl = "";
		}

		// 该会话中的最后一条消息时间
		this.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(conversation.getLastMessage().getMsgTime()));
		// 该会话的未读消息条数
		this.unreadCount = conversation.getUnreadMsgCount();
		this.fromId = conversation.getUserName();// 发消息的用户id
		// Only text and image messages produce a preview: text yields the body's message string,
		// image yields the literal "[图片]", and any other type leaves content as "".
		if (Type.TXT == conversation.getLastMessage().getType()) {
			content = ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage();
		} else if (Type.IMAGE == conversation.getLastMessage().getType()) {
			content = "[图片]";

		}
	}

	public String getFromId() {
		return fromId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getFromType() {
		return fromType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

}
