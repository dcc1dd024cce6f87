/*
 * Defines the schema of the local comment table and a row object for one comment, which holds the
 * comment's user and commented user as UserBean objects. DatabaseHelper runs CREATE_TABLE_SQL on a
 * new database. When it upgrades from version 1, it runs DROP_TABLE_SQL and then CREATE_TABLE_SQL,
 * so a change to the schema here reaches existing databases only through a matching upgrade step.
 * The field names do not match the column names, and this class has no code that maps one to the
 * other.
 */
package com.lanritia.android.member.db;

/**
 * 评论表
 * 
 */
public class CommentTable {

    public static final String TABLE_NAME = "time_axis_share_comment";

    public static final String ID = "id";

    public static final String SHARE_ID = "share_id";

    public static final String USER_ID = "user_id";

    public static final String CONTENT = "content";

    public static final String READ_STATUS = "read_status";

    public static final String REGION_DESC = "region_desc";

    public static final String CREATED_TIME = "created_time";

    public static final String COMMENTED_ID = "commented_id";

    public static final String COMMENTED_USER_ID = "commented_user_id";

    /**
     * The column types join an SQLite type word with a varchar length, as in "TEXT varchar(32)".
     * SQLite takes TEXT affinity from such a name and does not enforce the length, so content
     * longer than 200 characters is still stored. region_desc, commented_id and commented_user_id
     * are the only columns without NOT NULL.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + ID
            + "  INTEGER primary key  ," + SHARE_ID + " TEXT varchar(32)  not null ," + USER_ID + " INTEGER not null ,"
            + CONTENT + " TEXT " + "varchar(200) not null," + READ_STATUS + " INTEGER not null," + REGION_DESC
            + " TEXT varchar(20)," + CREATED_TIME + " TEXT varchar(30) not null," + COMMENTED_ID
            + " INTEGER," + COMMENTED_USER_ID + " INTEGER" + ")";

    /**
     * There is no IF EXISTS, so execSQL throws when the table is missing.
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE " + TABLE_NAME;

    private String serverCommentId;

    // 本地share_id对应TimeAxisSubjectTable.LOCAL_ID
    private String serverShareId;

    private long mid;

    private UserBean user;
    
    /**
     * commentedUser is a second UserBean, kept apart from user, and it has no column in
     * CREATE_TABLE_SQL.
     */
    private UserBean commentedUser;
    
    /**
     * targetMid has no matching column either, so it exists only in memory.
     */
    private long targetMid;

    private String content;// 内容

    private int readStatus;// 阅读状态

    private String region;

    private String createdTime;// 创建时间

    private String commentedId;// 被评论的评论Id

    private long commentedMid;// 被评论的评论用户Id

    /**
     * contentType also has no column. It is boxed, so it stays null until it is set.
     */
    private Integer contentType;

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getTargetMid() {
        return targetMid;
    }

    public void setTargetMid(long targetMid) {
        this.targetMid = targetMid;
    }

    public String getCommentedId() {
        return commentedId;
    }

    public void setCommentedId(String commentedId) {
        this.commentedId = commentedId;
    }

    public long getCommentedMid() {
        return commentedMid;
    }

    public void setCommentedMid(long commentedMid) {
        this.commentedMid = commentedMid;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getCommentedUser() {
        return commentedUser;
    }

    public void setCommentedUser(UserBean commentedUser) {
        this.commentedUser = commentedUser;
    }

    public String getServerCommentId() {
        return serverCommentId;
    }

    public void setServerCommentId(String serverCommentId) {
        this.serverCommentId = serverCommentId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getServerShareId() {
        return serverShareId;
    }

    public void setServerShareId(String serverShareId) {
        this.serverShareId = serverShareId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Null is turned into "", so after any call to this setter getContent never returns null,
        // which fits the NOT NULL content column. A new object still holds null until this setter
        // is called.
        this.content = (content == null ? "" : content);
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    @Override
    public String toString() {
        // Leaves out targetMid and commentedUser, and prints user through UserBean.toString, which
        // adds several lines of its own.
        return "CommentTable [user=" + user + ", serverCommentId=" + serverCommentId + ", region=" + region
                + ", contentType=" + contentType + ", serverShareId=" + serverShareId + ", mid=" + mid + ", content="
                + content + ", readStatus=" + readStatus + ", createdTime=" + createdTime + ", commentedId="
                + commentedId + ", commentedMid=" + commentedMid + "]";
    }

}
