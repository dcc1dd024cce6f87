/*
 * Holds one shared-background image record for the time-axis screen, along with the column names
 * and CREATE statement of time_axis_share_bg. The fields line up with the columns: bgid with id,
 * mid with user_id, localPath and serverPath with the two path columns, status, and time with
 * created_time. toString turns a record into a multi-line block for logging.
 */
package com.lanritia.android.member.db;

public class TimeAxisShareBgTable {
    public static final String TABLE_NAME = "time_axis_share_bg";

    private String bgid;

    /**
     * The database generates this column as an autoincrement integer, while bgid is held as a
     * String.
     */
    public static final String BG_ID = "id";
    
    private long mid;

    private String localPath;

    private String serverPath;

    public static final String IMG_SERVER_PATH = "img_server_path";
    public static final String IMG_LOCAL_PATH = "img_local_path";
    
    private int status;

    public static final String MAMA100_ID = "user_id";

    private String time;

    public static final String CREATED_TIME = "created_time";
    
    public static final String STATUS = "status";

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBgid() {
        return bgid;
    }

    public void setBgid(String bgid) {
        this.bgid = bgid;
    }

    /**
     * Both paths and created_time are NOT NULL, so an insert must supply them; status may be null.
     * SQLite gives "TEXT varchar(...)" columns text affinity and does not enforce the 100 or 30
     * length limits.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" 
            + BG_ID + "  integer primary key autoincrement," 
            + MAMA100_ID + " INTEGER not null," 
            + IMG_SERVER_PATH + " TEXT varchar(100)  not null," 
            + IMG_LOCAL_PATH + " TEXT varchar(100) not null," 
            + STATUS + " INTEGER," 
            + CREATED_TIME + " TEXT varchar(30) not null" 
            + ");";

    /**
     * Prints the time field under the label createdTime, matching its column name instead of the
     * field name.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String newLine = "\n";
        result.append("---- Background Pic Info ----" + "Start---- " + newLine);
        result.append("||bgid = " + bgid + newLine);
        result.append("||mid = " + mid + newLine);
        result.append("||localPath = " + localPath + newLine);
        result.append("||serverPath = " + serverPath + newLine);
        result.append("||status = " + status + newLine);
        result.append("||createdTime = " + time + newLine);
        result.append("------ Background Pic Info ----" + "End----------------" + newLine);

        return result.toString();
    }

}
