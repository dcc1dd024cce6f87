/*
 * Models one row of msg_type_table, a per-sender message-category list, and holds the column-name
 * constants and CREATE statement used to store it. The no-argument constructor sets every stored
 * string to empty and the counters to zero. The EMConversation constructor builds on those
 * defaults to turn a chat conversation into a row: it resolves the peer's display name and icon
 * through UserDataValuesUtil, formats the last message's time, and copies the unread count and a
 * preview of the last message. isHxMessage and hxMessageFrom are set only by that constructor and
 * have no column in CREATE_TABLE_SQL.
 */
package com.lanritia.android.member.db;

import android.content.Context;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lanritia.android.hyt.activities.message.chat.bean.MessageUserValue;
import com.lanritia.android.hyt.activities.message.chat.messageutil.UserDataValuesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 消息分类 实体类
 */
public class MsgTypeTable {
    public static final String TABLE_NAME = "msg_type_table";

    private String fromId;
    private String fromType;
    public static final String FROM_ID = "from_id";
    public static final String FROM_TYPE = "from_type";

    private String iconUrl;
    private String name;
    public static final String ICON_URL = "icon_url";
    /**
     * The name field is stored under the column "title", not "name".
     */
    public static final String NAME = "title";

    private int unreadCount;
    private long mid;
    public static final String UNREAD_COUNT = "unread_count";
    public static final String MAMA100_ID = "user_id";

    private String userName;
    public static final String CREATED_TIME = "created_time";
    public static final String USER_NAME = "user_name";

    private String createdTime;

    private String content;
    public static final String CONTENT = "content";

    /**
     * No primary key or unique constraint is declared, so the schema itself allows several rows
     * with the same from_id, from_type and user_id.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + FROM_ID + " TEXT NOT NULL,"
            + FROM_TYPE + " TEXT NOT NULL," + ICON_URL + " TEXT," + NAME + " TEXT," + UNREAD_COUNT + " INTEGER,"
            + MAMA100_ID + " INTEGER NOT NULL," + CREATED_TIME + " TEXT," + USER_NAME + " TEXT," + CONTENT + " TEXT"
            + ")";

    /**
     * 此字段是判断是否是环信发过来的消息
     */
    private boolean isHxMessage;

    /**
     * 如果是环信消息，此字段表示环信消息来自哪
     */
    private String hxMessageFrom;

    /**
     * Defaults keep the stored strings non-null; isHxMessage stays false and hxMessageFrom stays
     * null here.
     */
    public MsgTypeTable() {
        super();
        this.fromId = "";
        this.fromType = "";
        this.iconUrl = "";
        this.name = "";
        this.unreadCount = 0;
        this.mid = 0;
        this.userName = "";
        this.createdTime = "";
        this.content = "";
    }

    /**
     * The conversation must have a last message, because getLastMessage() is dereferenced several
     * times without a null check.
     */
    public MsgTypeTable(EMConversation emConversation, Context ctx) {
        // Runs the defaults first, so any field not assigned below, such as fromType, userName and
        // mid, keeps its empty or zero value.
        this();

        this.isHxMessage = true;

        UserDataValuesUtil userData = UserDataValuesUtil.getInstance();
        // The profile is looked up by the conversation's user name, which is also used below as
        // fromId and hxMessageFrom.
        MessageUserValue renUser = userData.getUser(ctx, emConversation.getUserName());

        if (renUser != null) {
            this.name = renUser.getNickName();
            this.iconUrl = renUser.getHeadImageUrl();
        } else {
            // With no cached profile, the title becomes the fixed customer-service prefix followed
            // by the user name, and no icon is set.
            this.name = "妈妈100官方客服-" + emConversation.getUserName();
            this.iconUrl = "";
        }

        // Produces 24-hour local-time text such as "yyyy-MM-dd 14:05:09", so string order matches
        // time order.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        /**
         * 获取环信消息中最后送达的消息 Timestamp
         */
        this.createdTime = dateFormat.format(new Date(emConversation.getLastMessage().getMsgTime()));

        /**
         * 获取环信消息中，消息的未读数量
         */
        this.unreadCount = emConversation.getUnreadMsgCount();

        /**
         * 获取环信消息中，消息来自
         */
        this.hxMessageFrom = emConversation.getUserName();
        // fromId and hxMessageFrom hold the same user name for conversation-built rows.
        this.fromId = hxMessageFrom;

        /**
         * 获取环信消息中，最后一条消息内容
         */
        if (EMMessage.Type.TXT == emConversation.getLastMessage().getType()) {
            // Only text messages give their real body as the preview.
            TextMessageBody content = (TextMessageBody) emConversation.getLastMessage().getBody();
            this.content = content.getMessage();
        } else if (EMMessage.Type.IMAGE == emConversation.getLastMessage().getType()) {

            // Image messages get a fixed placeholder; any other message type leaves content as the
            // empty default.
            this.content = "[图片]";
        }

    }

    /**
     * Null unless the object was built from a conversation.
     */
    public String getHxMessageFrom() {
        return hxMessageFrom;
    }

    public boolean isHxMessage() {
        return isHxMessage;
    }

    public void setHxMessage(boolean isHxMessage) {
        this.isHxMessage = isHxMessage;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Never set by the conversation constructor, so it stays 0 there until setMid is called.
     */
    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
