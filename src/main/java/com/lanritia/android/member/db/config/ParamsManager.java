/*
 * Reads and writes the parameter table tb_parmas through the shared LocationDbHelper and maps rows
 * to ParamsRecord objects. Single inserts either open and close their own writable database or
 * reuse one passed in. The second form lets insertBatch clear the table, insert every record and
 * update the params row of ta_basedata_version inside one transaction. Lookups query by name or
 * value with bound arguments and return the last match, a list of records, or null after an
 * exception. getInstance caches the first instance, but the public constructor still allows
 * separate ones.
 */
package com.lanritia.android.member.db.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.location.LocationDbHelper;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数管理表 数据库操作
 *
 */
public class ParamsManager {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Created lazily by getInstance; the Context passed on the first call decides which
     * application context the helper receives.
     */
    private static ParamsManager instance;
    private LocationDbHelper dbHelper;

    public ParamsManager(Context context) {
        dbHelper = LocationDbHelper.getInstance(context.getApplicationContext());
    }

    public static synchronized ParamsManager getInstance(Context context) {
        if (instance == null) instance = new ParamsManager(context);
        return instance;
    }

    /**
     * Opens its own writable database and closes it in finally; for work inside a caller's
     * transaction, use the overload that takes the database. Returns false when insert reports -1
     * or throws.
     */
    public boolean insertParams(ParamsRecord paramsRecord) {
        SQLiteDatabase db = null;
        ContentValues cv = toContentValues(paramsRecord);
        try {
            db = dbHelper.getWritableDatabase();

            long i = db.insert(ParamsRecord.TABLE_NAME, "", cv);
            if (i == -1) {
                LogUtil.error(TAG, "cann't insert table: " + ParamsRecord.TABLE_NAME + " , row: NAME name");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
        return false;
    }

    /**
     * Uses the caller's database and leaves it open, so insertBatch can run every insert inside
     * its own transaction; -1 from insert or an exception gives false.
     */
    public boolean insertParams(ParamsRecord paramsRecord, SQLiteDatabase db) {
        boolean result = false;
        ContentValues cv = toContentValues(paramsRecord);
        try {
            long i = db.insert(ParamsRecord.TABLE_NAME, "", cv);
            if (i == -1) {
                LogUtil.error(TAG, "cann't insert table: " + ParamsRecord.TABLE_NAME + " , row: NAME name");
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces the whole table and the stored version in one transaction. The transaction commits
     * only if clearAll, every insert and updateVersion succeed; otherwise endTransaction rolls it back and
     * the old rows remain. A null list returns false. An empty list still clears the table.
     * synchronized only orders calls made through the same instance.
     */
    public synchronized boolean insertBatch(List<ParamsRecord> paramsRecordQueue, int version) {
        if (paramsRecordQueue == null) {
            LogUtil.info(TAG, "data is null, you should check it");
            return false;
        }
        SQLiteDatabase db = null;
        int count = 0;
        boolean committed = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();// 开始事务

            if (clearAll(db)) {
                {
                    LogUtil.debug(TAG, "--addBatchMsgHistoryRecord--start" + " \n");
                }
                for (int i = 0, size = paramsRecordQueue.size(); i < size; i++) {
                    ParamsRecord mParamsRecord = paramsRecordQueue.get(i);
                    if (!insertParams(mParamsRecord, db)) {
                        return false;
                    }
                    count++;
                }
                if (updateVersion(db, version)) {
                    db.setTransactionSuccessful();// 设置事务操作成功
                    committed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) db.endTransaction();
            // The caller's list is emptied once the transaction ends, whether it committed or not,
            // so callers must not expect to reuse it.
            if (paramsRecordQueue != null) paramsRecordQueue.clear();
        }
        // count is the number of rows inserted in this call and is logged even when committed is
        // false because updateVersion failed.
        LogUtil.info(TAG, "insert data rows : " + count);
        return committed;
    }

    /**
     * Writes the version as text into the value column of the ta_basedata_version row named
     * params; for example, version 7 is stored as "7". db.update returns the number of changed
     * rows, so success stays -1 only when update throws. A result of 0, when no params row exists,
     * still passes the > -1 test.
     */
    private boolean updateVersion(SQLiteDatabase db, int version) {
        ContentValues cv = new ContentValues();
        cv.put("value", version + "");
        long success = -1;
        try {
            success = db.update("ta_basedata_version", cv, "name=?", new String[]{"params"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success > -1;
    }

    /**
     * Deletes every row through a null where clause; delete returns the number of removed rows,
     * and only an exception leaves result false. Runs on the caller's database without closing it.
     */
    public boolean clearAll(SQLiteDatabase db) {
        boolean result = false;
        try {
            long i = db.delete(ParamsRecord.TABLE_NAME, null, null);
            if (i == -1) LogUtil.error(TAG, "cann't delete row table: " + ParamsRecord.TABLE_NAME + " all ");
            else result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Iterates over all matching rows and keeps the last one's value, so when names repeat, the
     * row SQLite returns last wins. Returns null when nothing matches or the query throws. This
     * method does not close the database.
     */
    public String getValueByName(String name) {
        String value = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder(100);
            sb.append(" select ").append(ParamsRecord.VALUE).append(" from ").append(ParamsRecord.TABLE_NAME);
            sb.append(" where ").append(ParamsRecord.NAME).append(" =  ?");
            cursor = db.rawQuery(sb.toString(), new String[]{name});
            while (cursor.moveToNext()) value = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return value;
    }

    /**
     * Reverse lookup with the same last-row-wins rule: returns the name of the last row whose
     * value equals the argument, or null.
     */
    public String getNameByValue(String value) {
        String name = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder(100);
            sb.append(" select ").append(ParamsRecord.NAME).append(" from ").append(ParamsRecord.TABLE_NAME);
            sb.append(" where ").append(ParamsRecord.VALUE).append(" =  ?");
            cursor = db.rawQuery(sb.toString(), new String[]{value});
            while (cursor.moveToNext()) name = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
            name = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return name;
    }

    /**
     * Maps every row whose value matches into a new ParamsRecord, and the id column goes into no
     * field. No matches give an empty list and an exception gives null, so callers must handle
     * both.
     */
    public List<ParamsRecord> listByValue(String value) {
        List<ParamsRecord> list = new ArrayList<ParamsRecord>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder(100);
            sb.append("  select * from ").append(ParamsRecord.TABLE_NAME);
            sb.append(" where ").append(ParamsRecord.VALUE).append(" =  ?");
            cursor = db.rawQuery(sb.toString(), new String[]{value});
            while (cursor.moveToNext()) {
                ParamsRecord paramsRecord = new ParamsRecord();
                paramsRecord.setName(cursor.getString(cursor.getColumnIndex(ParamsRecord.NAME)));
                paramsRecord.setValue(cursor.getString(cursor.getColumnIndex(ParamsRecord.VALUE)));
                paramsRecord.setCreatedTime(cursor.getString(cursor.getColumnIndex(ParamsRecord.CREATED_TIME)));
                paramsRecord.setReserve1(cursor.getString(cursor.getColumnIndex(ParamsRecord.RESERVE1)));
                paramsRecord.setReserve2(cursor.getString(cursor.getColumnIndex(ParamsRecord.RESERVE2)));
                list.add(paramsRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return list;
    }

    /**
     * Selects the five mapped columns by name; createdTime is both the column name and
     * ParamsRecord.CREATED_TIME, so getColumnIndex finds it. An empty table yields an empty list
     * and an exception yields null.
     */
    public List<ParamsRecord> listAll() {
        List<ParamsRecord> list = new ArrayList<ParamsRecord>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder(100);
            sb.append(" select name,value,createdTime,reserve1,reserve2 from ").append(ParamsRecord.TABLE_NAME);
            cursor = db.rawQuery(sb.toString(), null);
            while (cursor.moveToNext()) {
                ParamsRecord paramsRecord = new ParamsRecord();
                paramsRecord.setName(cursor.getString(cursor.getColumnIndex(ParamsRecord.NAME)));
                paramsRecord.setValue(cursor.getString(cursor.getColumnIndex(ParamsRecord.VALUE)));
                paramsRecord.setCreatedTime(cursor.getString(cursor.getColumnIndex(ParamsRecord.CREATED_TIME)));
                paramsRecord.setReserve1(cursor.getString(cursor.getColumnIndex(ParamsRecord.RESERVE1)));
                paramsRecord.setReserve2(cursor.getString(cursor.getColumnIndex(ParamsRecord.RESERVE2)));
                list.add(paramsRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return list;
    }

    /**
     * Leaves the id column out so SQLite assigns it by autoincrement. A null record throws
     * NullPointerException at the toString call before anything is written.
     */
    private ContentValues toContentValues(ParamsRecord paramsRecord) {
        LogUtil.debug(TAG, paramsRecord.toString());
        ContentValues cv = new ContentValues();
        cv.put(ParamsRecord.NAME, paramsRecord.getName());
        cv.put(ParamsRecord.VALUE, paramsRecord.getValue());
        cv.put(ParamsRecord.CREATED_TIME, paramsRecord.getCreatedTime());
        cv.put(ParamsRecord.RESERVE1, paramsRecord.getReserve1());
        cv.put(ParamsRecord.RESERVE2, paramsRecord.getReserve2());
        return cv;
    }

}
