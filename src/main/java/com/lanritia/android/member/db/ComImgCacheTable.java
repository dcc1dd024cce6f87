/*
 * Describes the SQLite table that maps a remote image URL to a local file path and its creation
 * time, and also serves as a plain holder for one row of it. DatabaseHelper runs CREATE_TABLE_SQL
 * when it builds a new database and when it upgrades one from version 2 or lower.
 */
package com.lanritia.android.member.db;

/**
 * 通用图片缓存表
 * 
 */
public class ComImgCacheTable {

    public static final String TABLE_NAME = "common_image_cache";

    public static final String IMAGE_URL = "image_url";

    public static final String LOCAL_IMAGE_PATH = "local_image_path";

    public static final String CREATED_TIME = "created_time";

    /**
     * image_url is the primary key, so each URL has at most one local path, and inserting the same
     * URL again fails with a constraint error unless the row is replaced.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + IMAGE_URL + " TEXT PRIMARY KEY, "
            + LOCAL_IMAGE_PATH + " TEXT NOT NULL, " + CREATED_TIME + " TEXT NOT NULL)";

    private String imgUrl;

    private String localImgPath;

    private String createdTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb = sb.append("\n----ComImgCacheTable Start---- \n").append("ImgUrl = ").append(imgUrl)
                .append("   ,LocalImgPath = ").append(localImgPath).append("   ,CreatedTime = ").append(createdTime);
        sb = sb.append("\n----ComImgCacheTable End---- ");

        return sb.toString();
    }
}
