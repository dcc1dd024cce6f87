/*
 * Describes the message table and a row object for one message. Its fields default to "", userId 0
 * and readStatus STATUS_VALID, so every text field except toUrl and imgUrl is non-null even when
 * no setter has been called. fromClassifyMessage builds a row from a ClassifyMessageBean plus the
 * source id, source type and user id that the caller passes in. hasToUrl and hasImgUrl let callers
 * check the two optional links. DatabaseHelper creates the table on a new database and when
 * upgrading from version 5 or lower, and adds img_url with ALTER TABLE when upgrading from version
 * 6.
 */
package com.lanritia.android.member.db;

import android.text.TextUtils;

import com.lanritia.android.member.bean.message.ClassifyMessageBean;

public class MsgTable {

    public static final String TABLE_NAME = "msg_table";

    public static final String MSG_ID = "msg_id";

    public static final String NEXT_MSG_ID = "next_msg_id";
    
    public static final String FROM_ID = "from_id";

    public static final String FROM_TYPE = "from_type";

    /**
     * SNS is not a column in CREATE_TABLE_SQL. isSns compares it with fromType, ignoring case.
     */
    public static final String SNS = "sns";

    public static final String USER_NAME = "user_name";

    public static final String USER_ID = "user_id";

    public static final String TITLE = "title";

    public static final String CONTENT = "content";

    public static final String CREATED_TIME = "created_time";

    public static final String READ_TIME = "read_time";

    public static final String READ_STATUS = "read_status";

    public static final String TO_URL = "to_url";
    /**
     * IMG_URL comes last in CREATE_TABLE_SQL, so a new table has the same column order as one
     * upgraded from version 6, where ALTER TABLE ADD COLUMN adds the column at the end.
     */
    public static String IMG_URL = "img_url";
    /**
     * msg_id and user_id are the only NOT NULL columns, and no primary key or unique constraint is
     * declared, so inserting the same message twice stores two rows.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + 
            MSG_ID + " TEXT NOT NULL" + "," +  
            FROM_ID + " TEXT"+ "," +  
            FROM_TYPE + " TEXT"+ "," + 
            USER_NAME + " TEXT" + "," + 
            USER_ID + " INTEGER NOT NULL"+ "," +  
            TITLE + " TEXT" + "," + 
            CONTENT + " TEXT" + "," +
            CREATED_TIME + " TEXT" + "," +
            READ_TIME + " TEXT" + "," +
            TO_URL + " TEXT" + "," +
            NEXT_MSG_ID + " TEXT" + "," +
            READ_STATUS + " INTEGER," + IMG_URL + " TEXT)";

    public static final String DROP_TABLE_SQL = "DROP TABLE " + MsgTable.TABLE_NAME;

    /**
     * STATUS_VALID is the default for readStatus, and fromClassifyMessage replaces it with the
     * parsed read flag.
     */
    public static final int STATUS_INVALID = -1;

    public static final int STATUS_VALID = 1;

    private String msgId = "";

    private String userName = "";

    private String fromId = "";

    private String fromType = "";

    private long userId = 0;

    private String nextMsgId = "";

    private String title = "";

    private String content = "";

    private int readStatus = STATUS_VALID;

    private String readTime = "";

    private String createdTime = "";

    private String toUrl;
    
    private String imgUrl;

    @Deprecated
    public boolean isSns() {
        // The match ignores case, so "SNS" or "Sns" also counts. A null fromType gives false,
        // because equalsIgnoreCase returns false for a null argument.
        return SNS.equalsIgnoreCase(getFromType());
    }

    public static MsgTable fromClassifyMessage(ClassifyMessageBean subjectBean, String fromId, String from_type,
            long userId) {
        MsgTable msgTable = new MsgTable();
        msgTable.setContent(subjectBean.getContent());
        msgTable.setCreatedTime(subjectBean.getTime());
        msgTable.setFromId(fromId);
        msgTable.setFromType(from_type);
        msgTable.setUserId(userId);
        msgTable.setReadTime("");
        // Integer.parseInt throws NumberFormatException when getIsRead returns null, "" or a
        // non-numeric string, and then the whole conversion fails rather than falling back to a
        // default. For example, "0" gives 0 and "1" gives 1, which equals STATUS_VALID.
        msgTable.setReadStatus(Integer.parseInt(subjectBean.getIsRead()));
        msgTable.setTitle(subjectBean.getTitle());
        // nextMsgId and userName are not set here, so they keep their "" defaults.
        msgTable.setMsgId(subjectBean.getMsgId());
        msgTable.setToUrl(subjectBean.getToUrl());
        msgTable.setImgUrl(subjectBean.getImgUrl());
        return msgTable;
    }

    public boolean hasToUrl() {
        // TextUtils.isEmpty is true for both null and "", so a toUrl that was never set and one
        // that is blank both give false.
        return !TextUtils.isEmpty(getToUrl());
    }
    
    public boolean hasImgUrl() {
        return !TextUtils.isEmpty(getImgUrl());
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNextMsgId() {
        return nextMsgId;
    }

    public void setNextMsgId(String nextMsgId) {
        this.nextMsgId = nextMsgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
