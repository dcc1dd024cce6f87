/*
 * Keeps a mapping from remote image URLs to local file paths and creation times in the
 * common_image_cache table, through the DataBaseOpenHelper singleton. The two checkImgCache
 * overloads are the main entry points: under a class-wide lock they look a URL up with getRecord
 * and, on a miss, insert a row through addRecord, which first checks the record with verify and
 * verifyLocalPath. formLocalPath derives a local path from the part of the URL after the host,
 * under StorageUtil's image cache directory. clearInstance drops both the helper reference and the
 * singleton, so the next getInstance builds a fresh one.
 */
package com.lanritia.android.member.businesslayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.db.DataBaseOpenHelper;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.util.Date;

public class ComImgCacheManager {

    protected final String LOG_TAG = getClass().getSimpleName();

    protected DataBaseOpenHelper dbOpenHelper;

    protected static ComImgCacheManager instance;

    protected ComImgCacheManager(Context context) {
        dbOpenHelper = DataBaseOpenHelper.getInstance(context.getApplicationContext());
    }

    /**
     * The instance is created lazily under the class lock; the constructor is protected, so only
     * this package and subclasses can build other instances.
     */
    public synchronized static ComImgCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ComImgCacheManager(context);
        }
        return instance;
    }

    /**
     * Needs an earlier getInstance: with no instance, instance.clear() throws a
     * NullPointerException.
     */
    public synchronized static void clearInstance() {
        instance.clear();
        instance = null;
    }

    /**
     * After this, any kept reference to the old instance throws a NullPointerException on database
     * access; most methods catch it and return false or null.
     */
    protected void clear() {
        dbOpenHelper = null;
    }

    /**
     * All three fields must be non-null; empty strings pass here, and an empty path is then
     * rejected by verifyLocalPath.
     */
    protected boolean verify(ComImgCacheTable record) {
        if (record.getImgUrl() == null || record.getLocalImgPath() == null
                || record.getCreatedTime() == null) {
            return false;
        }
        return true;
    }

    protected boolean verifyLocalPath(String localPath) {

        // The "null" prefix catches paths built by concatenating a null directory, which Java
        // renders as the text null.
        if (TextUtils.isEmpty(localPath) || localPath.startsWith(StorageUtil.INVALID_PATH_PREFIX)
                || localPath.startsWith("null")) {
            return false;
        }
        return true;
    }

    /**
     * 添加一个图片cache记录
     * 
     * @param record
     * @return
     */
    public boolean addRecord(ComImgCacheTable record) {
        boolean flag = false;
        if (verify(record)) {
            // verify has already ensured the path is non-null before startsWith runs on it.
            if (!verifyLocalPath(record.getLocalImgPath())) {
                Log.e(LOG_TAG, "cann't insert table: localPath error");
                return flag;
            }

            ContentValues contentValue;

            try {
                SQLiteDatabase db;
                db = dbOpenHelper.getWritableDatabase(); // 打开数据库

                contentValue = new ContentValues();
                contentValue.put("image_url", record.getImgUrl());
                contentValue.put("local_image_path", record.getLocalImgPath());
                contentValue.put("created_time", record.getCreatedTime());

                long rowId = db.insert("common_image_cache", "",
                        contentValue); // 插入数据库
                if (rowId == -1) {
                    Log.e(LOG_TAG, "cann't insert table: common_image_cache"
                            + ",record.getImgUrl(): " + record.getImgUrl());
                } else {
                    flag = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.e(LOG_TAG, "cann't insert table: record error");
        }

        return flag;
    }

    /**
     * 删除一个图片cache记录
     * 
     * @param imgUrl
     * @return
     */
    protected boolean delRecord(String imgUrl) {
        boolean flag = false;
        // A null or empty URL is rejected before the database is opened.
        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(LOG_TAG, "imgUrl null when delete");
            return false;
        }

        String whereClause = "image_url=?";
        String[] whereargs = { imgUrl };

        try {

            SQLiteDatabase db;

            db = dbOpenHelper.getWritableDatabase(); // 打开数据库

            // The value is the number of deleted rows, so a URL with no row still yields true.
            long rowId = db.delete("common_image_cache",
                    whereClause, whereargs); // 删除数据库

            if (rowId == -1) {
                Log.e(LOG_TAG, "cann't delete row table: common_image_cache"
                        + " , imgUrl: " + imgUrl);
            } else {
                flag = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 更新一个图片cache记录
     * 
     * @param record
     * @return
     */
    protected boolean updateRecord(ComImgCacheTable record) {
        boolean flag = false;

        if (record.getImgUrl() == null || record.getImgUrl().equals("")) {
            Log.e(LOG_TAG, "imgUrl null when update");
            return false;
        }
        String whereClause = "image_url=?";
        String[] whereargs = { record.getImgUrl() };
        ContentValues contentValue;

        contentValue = new ContentValues();

        // Only non-empty fields are written, so a blank field leaves the stored column unchanged;
        // image_url itself is only used to select the row.
        if (!(record.getLocalImgPath() == null || record.getLocalImgPath().equals(""))) {
            contentValue.put("local_image_path",
                    record.getLocalImgPath());
        }
        if (!(record.getCreatedTime() == null || record.getCreatedTime().equals(""))) {
            contentValue.put("created_time",
                    record.getCreatedTime());
        }

        try {
            SQLiteDatabase db;
            db = dbOpenHelper.getWritableDatabase(); // 打开数据库

            // If neither field was set, values are empty and SQLiteDatabase.update throws
            // IllegalArgumentException, which the catch turns into false. The return is a row
            // count, so a URL with no matching row still gives true.
            long rowId = db.update("common_image_cache",
                    contentValue, whereClause, whereargs);
            if (rowId == -1) {
                LogUtil.error(LOG_TAG, "cann't update table: common_image_cache"
                        + " , record.getImgUrl():" + record.getImgUrl());
            } else {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 查询一个图片cache记录
     * 
     * @param imgUrl
     * @return 查询出错时返回null
     */
    public ComImgCacheTable getRecord(String imgUrl) {
        ComImgCacheTable record = null;

        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(LOG_TAG, "imgUrl null when getRecord");
            return null;
        }

        try {

            SQLiteDatabase db;
            db = dbOpenHelper.getReadableDatabase(); // 打开数据库

            StringBuffer queryImgStatuSql = new StringBuffer(100);
            queryImgStatuSql.append("select * from ")
                    .append("common_image_cache")
                    .append(" where ")
                    .append("image_url=?");

            Cursor cursor = null;

            try {
                cursor = db.rawQuery(queryImgStatuSql.toString(), new String[] { imgUrl });
                // If several rows match, the last one wins; imgUrl is copied from the argument
                // rather than read from the row.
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
                // A failed query returns null just like a miss, so callers cannot tell the two
                // apart.
                record = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            // Catches failures from getReadableDatabase; record is still null at that point.
            e.printStackTrace();
        }

        return record;
    }

    /**
     * 查询一个图片记录是否存在，带返回值
     * 
     * @param imgUrl
     *            ,网络url
     * @param returnRecord
     *            ,用于返回cache记录内容
     * 
     * @return 如果返回值为true,证明原有cache记录存在，且returnRecord为原有记录的值；反之，则表示原有cache记录不存在
     *         ,此时returnRecord被填入新生成的本地路径并尝试插入数据库
     */
    public boolean checkImgCache(String imgUrl, ComImgCacheTable returnRecord) {
        boolean flag = false;

        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(LOG_TAG, "error:imgUrl null when checkImgCache");
            return false;
        }

        if (returnRecord == null) {
            Log.e(LOG_TAG, "error:returnRecord is null");
            return false;
        }

        // The timestamp is taken before the lock, so it records the time of the call, not the time
        // of the insert.
        String createTimeStr = DateUtils.formatDateTime(new Date(System.currentTimeMillis()));
        // The class lock keeps lookup and insert together against every other checkImgCache call
        // on any instance. addRecord itself is not synchronized, so direct calls to it are outside
        // this guard.
        synchronized (ComImgCacheManager.class) {
            ComImgCacheTable tmp = getRecord(imgUrl);
            String pathAndName;
            if (tmp == null) {// 如果原来没有缓存内容

                pathAndName = formLocalPath(imgUrl);
                // With fewer than three '/' or a ".." path segment, the method returns false and
                // returnRecord is left unchanged.
                if (pathAndName == null) {
                    return false;
                }

                LogUtil.debug(getClass(), "pathAndName:" + pathAndName);

                returnRecord.setImgUrl(imgUrl);
                returnRecord.setCreatedTime(createTimeStr);
                returnRecord.setLocalImgPath(pathAndName);

                // The insert result is ignored: a new entry returns false whether or not the row
                // was stored, and returnRecord holds the new path either way.
                addRecord(returnRecord);

            } else {
                returnRecord.setImgUrl(imgUrl);
                returnRecord.setCreatedTime(tmp.getCreatedTime());
                returnRecord.setLocalImgPath(tmp.getLocalImgPath());
                // On a hit, the stored path and time are copied into returnRecord.
                flag = true;
            }

        }

        return flag;
    }

    /**
     * 查询一个图片记录是否存在，不存在时添加记录
     * 
     * @param imgUrl
     *            ,网络url
     * @param localPathAndName
     *            ,应该存在的本地完整路径和名字
     * 
     * @return 如果返回值为true,证明原有cache记录存在；反之，则表示原有cache记录不存在
     */
    public boolean checkImgCache(String imgUrl, String localPathAndName) {
        boolean flag = false;

        if (imgUrl == null || imgUrl.equals("")) {
            Log.e(LOG_TAG, "error:imgUrl null when checkImgCache");
            return false;
        }

        if (localPathAndName == null || localPathAndName.equals("")) {
            Log.e(LOG_TAG, "error:localPathAndName null when checkImgCache");
            return false;
        }

        synchronized (ComImgCacheManager.class) {
            ComImgCacheTable tmp = getRecord(imgUrl);

            // Unlike the other overload, the timestamp here is taken inside the lock.
            String CreatedTimeStr = DateUtils.formatDateTime(new Date(System.currentTimeMillis()));
            if (tmp == null) {
                tmp = new ComImgCacheTable();
                tmp.setImgUrl(imgUrl);
                tmp.setCreatedTime(CreatedTimeStr);
                tmp.setLocalImgPath(localPathAndName);
                // The given path is stored as is, without formLocalPath. addRecord still applies
                // verifyLocalPath and may skip the insert, and this method returns false in that
                // case too.
                addRecord(tmp);

            } else {

                // On a hit, the stored path is not compared with localPathAndName.
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Same path rule as checkImgCache, with no database access; returns null when the URL has
     * fewer than three '/' or a ".." path segment.
     */
    public static String formLocalPath(String url) {

        // url must be non-null, since indexOf on null throws; the checkImgCache overload ensures
        // it is non-empty.
        int preIndex = -1;
        int index = -1;
        int lastIndex;

        // 找到第三个'/'(即主机名之后)的位置
        do {
            lastIndex = preIndex;
            preIndex = url.indexOf('/', preIndex + 1);
            index++;
        } while (preIndex != -1 && index < 3);
        if (index != 3 || hasParentSegment(url.substring(lastIndex))) {

            Log.e("", "imgUrl is wrong");
            return null;
        }

        return StorageUtil.getImageCacheDir() + url.substring(lastIndex, url.length());
    }

    private static boolean hasParentSegment(String path) {
        // Only an exact ".." segment matches: "/a/.." splits into "", "a" and ".." and returns
        // true, while "..." or "a.." do not match.
        for (String segment : path.split("/")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs checkImgCache for six URLs against the real table, logs the rows it finds, deletes one
     * and logs again; it only logs and asserts nothing.
     */
    public void testcase() {
        ComImgCacheTable aRec;
        boolean flag = false;

        String webimg0 = "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX1.jpg";
        String webimg1 = "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX2.jpg";
        String webimg2 = "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX3.jpg";
        String webimg3 = "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX4.jpg";
        String webimg4 = "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX5.jpg";
        String webimg5 = "http://i.mmcdn.cn/simba/img/T1k7WnXAhbXXb1upjX6.jpg";
        String[] tmpStrs = { webimg0, webimg1, webimg2, webimg3, webimg4, webimg5 };

        for (int i = 0; i < tmpStrs.length; i++) {
            aRec = new ComImgCacheTable();
            flag = checkImgCache(tmpStrs[i], aRec);
            LogUtil.debug(LOG_TAG, "checkImgCache:" + flag);
        }
        ComImgCacheTable recToDel = null;
        for (int i = 0; i < tmpStrs.length; i++) {
            aRec = getRecord(tmpStrs[i]);
            if (aRec != null) {
                // Only the first URL's row is picked, so nothing is deleted when that URL has no
                // row.
                if (i == 0) {
                    recToDel = aRec;
                }
                LogUtil.debug(LOG_TAG, "find a rec," + "imgUrl:" + aRec.getImgUrl() + "  aRec.getLocalImgPath():" + aRec.getLocalImgPath() + "  aRec.getCreatedTime():" + aRec.getCreatedTime());
            }
        }

        if (recToDel != null) {
            LogUtil.debug(LOG_TAG, "delRecord:" + recToDel.getImgUrl());
            delRecord(recToDel.getImgUrl());
        }

        LogUtil.debug(LOG_TAG, "after delete................");
        for (int i = 0; i < tmpStrs.length; i++) {
            aRec = getRecord(tmpStrs[i]);
            if (aRec != null) {
                LogUtil.debug(LOG_TAG, "find a rec," + "imgUrl:" + aRec.getImgUrl() + "  aRec.getLocalImgPath():" + aRec.getLocalImgPath() + "  aRec.getCreatedTime():" + aRec.getCreatedTime());
            }
        }

    }
}
