/*
 * Declares the column names and the CREATE TABLE statement of msg_history_table, along with a row
 * object whose toString prints every field for logging. DatabaseHelper's onCreate does not create
 * this table, and its upgrade path deletes the table's rows from version 5 or lower and drops the
 * table from version 6 or lower. The field names, such as mid, username and status, do not match
 * the column names, and this class has no code that maps one to the other.
 */
package com.lanritia.android.member.db;

public class MsgHistoryTable {

    public static final String TABLE_NAME = "msg_history_table";

    public static final String MSG_ID = "msg_id";

    public static final String MSG_FROM = "msg_from";

    public static final String USER_NAME = "user_name";

    public static final String USER_ID = "user_id";

    public static final String TITLE = "title";

    public static final String SHORT_DESC = "short_desc";

    public static final String CREATED_TIME = "created_time";

    public static final String READ_TIME = "read_time";

    public static final String READ_STATUS = "read_status";

    public static final String IS_NEW = "is_new";

    /**
     * The primary key is the pair (msg_id, user_id), so the same message id can appear once for
     * each user. A second row with the same pair breaks the constraint, while different users may
     * share a msg_id. user_id is NOT NULL, but the other non-key columns can be null.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + MSG_ID
            + "  TEXT varchar(10) not null ," + MSG_FROM + " TEXT varchar(20) ," + USER_ID + " INTEGER not null,"
            + USER_NAME + " TEXT varchar(10)," + TITLE + " TEXT varchar(20) ," + SHORT_DESC
            + " TEXT varchar(50)," + READ_STATUS + " INTEGER," + READ_TIME + " TEXT varchar(20)," + CREATED_TIME
            + " TEXT varchar(30)," + IS_NEW + " INTEGER , primary key (" + MSG_ID + "," + USER_ID + "))";

    private String msgId;

    private String msgFrom;

    private long mid;

    private String username;

    private String title;

    private String shortDesc;

    private int status;

    private String readTime;

    private String createdTime;

    /**
     * isNew is an int because is_new is an INTEGER column and SQLite has no boolean type, so the
     * value is stored as a number such as 0 or 1.
     */
    private int isNew;

    /**
     * Prints one labelled line for each field between a start marker and an end marker, then adds
     * blank lines so that dumps logged one after another stay apart. Null fields appear as the
     * text "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb = sb.append("---- Msg Info ----Start---- \n").append("||msgId = ").append(msgId).append("\n")
                .append("||msgFrom = ").append(msgFrom).append("\n").append("||mid = ").append(mid).append("\n")
                .append("||username = ").append(username).append("\n").append("||title = ").append(title).append("\n")
                .append("||desc = ").append(shortDesc).append("\n").append("||readtime = ").append(readTime)
                .append("\n").append("||status = ").append(status).append("\n").append("||createdTime = ")
                .append(createdTime).append("\n").append("isnew = ").append(isNew).append("\n");
        sb = sb.append("------ Msg Info ----End----------------").append("\n      \n      \n");
        return sb.toString();
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

}
