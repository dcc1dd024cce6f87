/*
 * Keeps a common_image_cache table that maps an image URL to a local file path and the time its
 * row was created. fillRecordFromCache and cacheImage both look a URL up with getRecord and insert
 * a row through insertRecord when none exists, and both do so under the ImageCacheDao class lock.
 * getLocalPath derives the same local path as fillRecordFromCache without touching the database.
 * The instance comes from getInstance and is dropped by release, after which getInstance builds a
 * new one.
 */
package com.lanritia.android.member.json.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.db.DatabaseHelper;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.util.Date;

/**
 *图片本地缓存数据库操作
 *
 */
public class ImageCacheDao {
    protected static ImageCacheDao instance;
    protected DatabaseHelper dbHelper;
    protected final String tag = getClass().getSimpleName();

    protected ImageCacheDao(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * 获得单例实例
     * 
     * @param context
     * @return
     */
    public synchronized static ImageCacheDao getInstance(Context context) {
        if (null == instance) {
            instance = new ImageCacheDao(context);
        }
        return instance;
    }

    /**
     * instance must already exist here; its helper is cleared by releaseDb before the static field
     * is reset.
     */
    public synchronized static void release() {
        instance.releaseDb();
        instance = null;
    }

    /**
     * 释放该Dao持有的数据库帮助类引用
     */
    protected void releaseDb() {
        // After this, the released object's methods hit a null helper inside their try blocks, so
        // they return false or null instead of reaching the database.
        dbHelper = null;
    }

    /**
     * Only null fields fail; empty strings pass here, and the path itself is checked separately by
     * isValidPath. aRec itself must not be null.
     */
    protected boolean isRecordValid(ComImgCacheTable aRec) {
        if (aRec.getImgUrl() == null) {
            return false;
        }

        if (aRec.getLocalImgPath() == null) {
            return false;
        }

        if (aRec.getCreatedTime() == null) {
            return false;
        }
        return true;
    }

    protected boolean isValidPath(String localPath) {
        // Refuses null or empty paths and paths starting with "null" or with the storage prefix;
        // for example null + "/a.jpg" concatenates to "null/a.jpg", which is refused.
        return !TextUtils.isEmpty(localPath) && !localPath.startsWith("null")
                && !localPath.startsWith(StorageUtil.INVALID_PATH_PREFIX);
    }

    public boolean insertRecord(ComImgCacheTable aRec) {
        // Both checks run before any database work, so a bad record is logged and rejected without
        // opening the database.
        if (isRecordValid(aRec)) {
            if (!isValidPath(aRec.getLocalImgPath())) {
                Log.e(tag, "cann't insert table: localPath error");
                return false;
            }
        } else {
            Log.e(tag, "cann't insert table: record error");
            return false;
        }
        boolean tag = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("image_url", aRec.getImgUrl());
            values.put("local_image_path", aRec.getLocalImgPath());
            values.put("created_time", aRec.getCreatedTime());

            // A -1 from insert and an exception are the only failures; any other value is the new
            // row id.
            if (db.insert("common_image_cache", "", values) == -1) {
                Log.e(this.tag, "cann't insert table: common_image_cache"
                        + ",record.getImgUrl(): " + aRec.getImgUrl());
                tag = false;
            } else {
                tag = true;
            }
        } catch (Exception e) {
            tag = false;
            e.printStackTrace();
        }

        return tag;
    }

    protected boolean deleteRecord(String imgUrl) {
        boolean tag = false;
        SQLiteDatabase db = null;

        // A null or empty URL is rejected before the database is opened.
        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(this.tag, "imgUrl null when delete");
            return false;
        }

        String[] args = {
            imgUrl
        };

        try {
            db = dbHelper.getWritableDatabase();
            // delete returns the number of rows removed, so a URL with no row still yields true.
            if (db.delete("common_image_cache",
                    "image_url=?", args) == -1) {
                Log.e(this.tag, "cann't delete row table: common_image_cache"
                        + " , imgUrl: " + imgUrl);
                tag = false;
            } else {
                tag = true;
            }
        } catch (Exception e) {
            tag = false;
            e.printStackTrace();
        }
        return tag;
    }

    protected boolean updateRecord(ComImgCacheTable aRec) {
        if (aRec.getImgUrl() == null || aRec.getImgUrl().equals("")) {
            Log.e(tag, "imgUrl null when update");
            return false;
        }

        boolean tag = false;

        SQLiteDatabase db = null;
        String where = "image_url=?";
        String whereargs[] = {
            aRec.getImgUrl()
        };

        // Only non-empty fields are written, so blank fields keep their stored values. If both are
        // blank, values is empty and SQLiteDatabase.update throws, which the catch turns into
        // false.
        ContentValues values = new ContentValues();
        if (aRec.getLocalImgPath() != null && !aRec.getLocalImgPath().equals("")) {
            values.put("local_image_path", aRec.getLocalImgPath());
        }
        if (aRec.getCreatedTime() != null && !aRec.getCreatedTime().equals("")) {
            values.put("created_time", aRec.getCreatedTime());
        }
        try {
            db = dbHelper.getWritableDatabase();
            // update returns the number of rows changed, so a URL with no row still gives true.
            if (db.update("common_image_cache", values, where, whereargs) == -1) {
                LogUtil.error(this.tag, "cann't update table: common_image_cache"
                        + " , record.getImgUrl():" + aRec.getImgUrl());
                tag = false;
            } else {
                tag = true;
            }
        } catch (Exception e) {
            tag = false;
            e.printStackTrace();
        }
        return tag;
    }

    public ComImgCacheTable getRecord(String imgUrl) {
        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(tag, "imgUrl null when getRecord");
            return null;
        }

        Cursor cursor = null;
        SQLiteDatabase db = null;
        ComImgCacheTable record = null;

        try {
            db = dbHelper.getReadableDatabase();

            StringBuffer sb = new StringBuffer(100);
            sb.append("select * from common_image_cache");
            sb.append(" where image_url=?");

            cursor = db.rawQuery(sb.toString(), new String[] { imgUrl });

            // Each matching row replaces record, so with duplicate URLs the last row read wins,
            // and no match leaves null. The URL comes from the argument, not from the row.
            while (cursor.moveToNext()) {
                record = new ComImgCacheTable();

                record.setImgUrl(imgUrl);

                record.setLocalImgPath(cursor.getString(cursor
                        .getColumnIndex("local_image_path")));

                record.setCreatedTime(cursor.getString(cursor
                        .getColumnIndex("created_time")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            record = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Returns true only on a cache hit, copying the stored row into returnRecord. On a miss it
     * derives the local path, fills returnRecord with it and the current time, inserts that row
     * and returns false. So false means either bad input or a newly assigned path, and
     * returnRecord carries the path only in the second case.
     */
    public boolean fillRecordFromCache(String imgUrl, ComImgCacheTable returnRecord) {
        boolean ret = false;

        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(tag, "error:imgUrl null when checkImgCache");
            return ret;
        }

        if (returnRecord == null) {

            Log.e(tag, "error:returnRecord is null");
            return ret;
        }

        // The timestamp is taken before the lock, so a caller that waited on the lock records the
        // time it arrived, not the time it inserted.
        String curTimeString = DateUtils.formatDateTime(new Date(System.currentTimeMillis()));
        // Lookup and insert run under one class lock, so two callers of this method cannot both
        // miss and both insert the same URL. cacheImage takes the same lock.
        synchronized (ImageCacheDao.class) {

            ComImgCacheTable aRec = getRecord(imgUrl);
            if (aRec != null) {
                returnRecord.setImgUrl(imgUrl);
                returnRecord.setCreatedTime(aRec.getCreatedTime());
                returnRecord.setLocalImgPath(aRec.getLocalImgPath());
                ret = true;
            } else {
                String pathAndName;
                int count = -1;
                int index = -1;
                // index ends at the third '/', i.e. the one after the host
                while (true) {
                    int next = imgUrl.indexOf('/', index + 1);
                    count++;
                    if (next == -1 || count >= 3) {
                        break;
                    }
                    index = next;
                }
                if (count != 3 || hasParentSegment(imgUrl.substring(index))) {
                    Log.e(tag, "imgUrl is wrong");
                    return ret;
                }
                pathAndName = StorageUtil.getImageCacheDir();
                pathAndName += imgUrl.substring(index, imgUrl.length());
                LogUtil.debug(getClass(), "pathAndName:" + pathAndName);
                returnRecord.setImgUrl(imgUrl);
                returnRecord.setCreatedTime(curTimeString);
                returnRecord.setLocalImgPath(pathAndName);
                // insertRecord's result is ignored, so returnRecord keeps the derived values even
                // when the row was not stored.
                insertRecord(returnRecord);
                ret = false;
            }

        }

        return ret;

    }

    /**
     * Records localPathAndName for imgUrl only when no row exists yet, leaving an existing row's
     * path unchanged. Returns true if the URL was already present, and false both for bad input
     * and after a new insert.
     */
    public boolean cacheImage(String imgUrl, String localPathAndName) {
        boolean ret = false;

        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(tag, "error:imgUrl null when checkImgCache");
            return false;
        }

        if (localPathAndName == null || localPathAndName.equals("")) {
            Log.e(tag, "error:localPathAndName null when checkImgCache");
            return false;
        }

        ComImgCacheTable aRec = null;

        synchronized (ImageCacheDao.class) {
        aRec = getRecord(imgUrl);
        String curTimeString = DateUtils.formatDateTime(new Date(System.currentTimeMillis()));

        if (aRec == null) {
            aRec = new ComImgCacheTable();
            aRec.setImgUrl(imgUrl);
            aRec.setCreatedTime(curTimeString);
            aRec.setLocalImgPath(localPathAndName);
            insertRecord(aRec);
        } else {
            ret = true;
        }
        }

        return ret;

    }

    /**
     * Static form of the path derivation in fillRecordFromCache: it returns the cache directory
     * plus the URL tail, or null when the URL has no third '/' or contains a ".." segment. imgUrl
     * must be non-null, and the database is neither read nor written.
     */
    public static String getLocalPath(String imgUrl) {
        String pathAndName;
        pathAndName = null;
        int count = -1;
        int index = -1;
        // index ends at the third '/', i.e. the one after the host
        while (true) {
            int next = imgUrl.indexOf('/', index + 1);
            count++;
            if (next == -1 || count >= 3) {
                break;
            }
            index = next;
        }
        if (count != 3 || hasParentSegment(imgUrl.substring(index))) {
            Log.e("", "imgUrl is wrong");
        } else {
            pathAndName = StorageUtil.getImageCacheDir();
            pathAndName += imgUrl.substring(index, imgUrl.length());
        }

        return pathAndName;

    }

    /**
     * Only a segment exactly equal to ".." matches, so names such as "..a" or "a.." pass.
     */
    private static boolean hasParentSegment(String path) {
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The delete step runs only when the first URL has a row after the first loop. delRec is set
     * only in that case.
     */
    public void exerciseCache() {
        String[] imgUrls = {
                "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX1.jpg",
                "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX2.jpg",
                "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX3.jpg",
                "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX4.jpg",
                "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX5.jpg",
                "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX6.jpg"
        };
        // Runs each URL through fillRecordFromCache, so after this loop every URL not yet cached
        // has a row, unless its insert failed.
        for (int i = 0; i < imgUrls.length; i++) {
            ComImgCacheTable cacheTable = new ComImgCacheTable();
            boolean checkRet = fillRecordFromCache(imgUrls[i], cacheTable);
            LogUtil.debug(tag, "checkImgCache:" + checkRet);
        }

        ComImgCacheTable delRec = null;
        // Logs each row that is found and keeps the first URL's row as the one to delete.
        for (int i = 0; i < imgUrls.length; i++) {
            ComImgCacheTable aRec = getRecord(imgUrls[i]);
            if (aRec != null) {
                if (i == 0) {
                    delRec = aRec;
                }
                LogUtil.debug(tag, "find a rec,imgUrl:" + aRec.getImgUrl() + "  aRec.getLocalImgPath():"
                        + aRec.getLocalImgPath() + "  aRec.getCreatedTime():"
                        + aRec.getCreatedTime());
            }
        }

        if (delRec != null) {
            LogUtil.debug(tag, "delRecord:" + delRec.getImgUrl());
            deleteRecord(delRec.getImgUrl());
        }

        LogUtil.debug(tag, "after delete................");
        // Repeats the lookup after the delete, so the log shows how the delete affected the first
        // URL.
        for (int i = 0; i < imgUrls.length; i++) {
            ComImgCacheTable aRec = getRecord(imgUrls[i]);
            if (aRec != null) {
                LogUtil.debug(tag, "find a rec,imgUrl:" + aRec.getImgUrl() + "  aRec.getLocalImgPath():"
                        + aRec.getLocalImgPath() + "  aRec.getCreatedTime():"
                        + aRec.getCreatedTime());
            }
        }

    }

}
