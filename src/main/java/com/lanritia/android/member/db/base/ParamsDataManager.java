/*
 * Reads and writes the name/value parameter table tb_parmas through one InitBaseDataHelper. A
 * caller can add single rows, or replace the whole table in one transaction that also records a
 * new version in the "params" row of ta_basedata_version. Lookups go from name to value, from
 * value to name, by value, or over all rows. Connection handling differs by method: the single-add
 * method and the two list queries close the database afterwards; the two single lookups and the
 * methods that take a db argument leave it open. Errors are printed and turned into false or null
 * instead of thrown.
 */
package com.lanritia.android.member.db.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.location.InitBaseDataHelper;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ParamsDataManager {

    protected final String LOG_TAG = getClass().getSimpleName();

    private static ParamsDataManager instance;
    
    private InitBaseDataHelper dbOpenHelper;

    /**
     * Keeps only the application context, so the helper does not hold on to the caller's activity.
     */
    public ParamsDataManager(Context context) {
        dbOpenHelper = InitBaseDataHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Lazy singleton under a class lock; only the first caller's context is used, and later
     * contexts are ignored.
     */
    public static synchronized ParamsDataManager getInstance(Context context) {
        instance = instance == null ? new ParamsDataManager(context) : instance;
        return instance;
    }

    /**
     * Opens its own writable database and closes it in finally; returns true only when insert
     * gives a row id other than -1, and any exception also returns false.
     */
    public boolean addParamsRecord(ParamsTable pt) {
        boolean success = false;
        ContentValues initialValues = buildContentValue(pt);
        SQLiteDatabase db = null;
        try {
            db = dbOpenHelper.getWritableDatabase();
            if (db.insert("tb_parmas", "", initialValues) == -1) {
                LogUtil.error(LOG_TAG, "cann't insert table: tb_parmas , row: NAME name");
            } else {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return success;
    }

    /**
     * Works on a database the caller owns and never closes it, so it can run inside the caller's
     * open transaction.
     */
    public boolean addParamsRecord(ParamsTable pt, SQLiteDatabase db) {
        boolean success = false;
        ContentValues initialValues = buildContentValue(pt);
        try {
            if (db.insert("tb_parmas", "", initialValues) == -1) {
                LogUtil.error(LOG_TAG, "cann't insert table: tb_parmas , row: NAME name");
            } else {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
    
    /**
     * Replaces all parameters at once. Example: three records whose second insert fails return
     * false with count 1; the transaction ends without being marked successful, so the delete is
     * rolled back and the old rows remain. A null list returns false before the database is
     * touched.
     */
    public synchronized boolean addBatchParamsTableRecord(List<ParamsTable> mList,int paramsVersion) {
        boolean success = false;
        if (mList == null) {
            LogUtil.debug(LOG_TAG, "data is null, you should check it");
            return success;
        }
        SQLiteDatabase db = null;
        int count = 0;
        try {
            db = dbOpenHelper.getWritableDatabase();
            // The delete, the inserts and the version update share this one transaction, so only
            // all of them together are committed.
            db.beginTransaction();
            /**
             * 删除现有的
             */
            if(deleteAllParamsRecord(db)){
                LogUtil.info(LOG_TAG, "--addBatchMsgHistoryRecord--start \n");
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    ParamsTable msg = mList.get(i);
                    if (!addParamsRecord(msg, db)) {
                        return success;
                    }
                    count++;
                }
                // Commits only when the version row update also succeeds.
                if (updateParamsVersion(db, paramsVersion)) {
                    db.setTransactionSuccessful();
                    success = true;
                }
            }              
        } catch (Exception e) {
            e.printStackTrace();
            return success;
        } finally {
            if (db != null) {
                // Ends the transaction on every path, including the early returns; the database is
                // not closed here.
                db.endTransaction();
            }
            if (mList != null) {
                // The caller's list is emptied after any attempt, whether it succeeded or failed.
                mList.clear();
            }
        }
        LogUtil.debug(LOG_TAG, "insert data rows : " + count);
        return success;
           
    }
    /**
     * update returns the number of affected rows, so a missing "params" row gives 0, which still
     * counts as success; only an exception, which leaves rowId at -1, gives false.
     */
    private boolean updateParamsVersion(SQLiteDatabase db, int versionCode) {
        boolean success = true;
        long rowId = -1;
        ContentValues values = new ContentValues();
        // The version number is stored as text.
        values.put("value", versionCode + "");

        try {
            rowId = db.update("ta_basedata_version", values, "name=?", new String[] { "params" });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rowId > -1) {
            success = true;
        } else {
            success = false;
        }
        return success;
    }
    /**
     * 删除参数表中的全部记录
     * @param db
     * @return
     */
    public boolean deleteAllParamsRecord(SQLiteDatabase db) {
        boolean success = false;
        try {
            // A null where clause removes every row; a failure that throws is caught and returns
            // false.
            if (db.delete("tb_parmas", null, null) == -1) {
                LogUtil.error(LOG_TAG, "cann't delete row table: tb_parmas all ");
            } else {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * If several rows share the name, the loop keeps the value from the last one returned. It
     * returns null when there is no match or when an exception occurs.
     */
    public String findParamsNameByCode(String keyName) {
        String val = null;
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = dbOpenHelper.getReadableDatabase();
            StringBuilder sql = new StringBuilder(100);
            sql.append(" select value from tb_parmas");
            sql.append(" where name =  ?");
           
            cur = db.rawQuery(sql.toString(), new String[] { keyName });
            while (cur.moveToNext()) {
                val = cur.getString(0);
            }

            return val;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cur != null) {
                cur.close();
            }

        }

    }

    /**
     * Reverse lookup from value to name, with the same last-row-wins and null rules as
     * findParamsNameByCode.
     */
    public String findParamsCodeByName(String val) {
        String keyName = null;
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = dbOpenHelper.getReadableDatabase();
            StringBuilder sql = new StringBuilder(100);
            sql.append(" select name from tb_parmas");
            sql.append(" where value =  ?");
           
            cur = db.rawQuery(sql.toString(), new String[] { val });
            while (cur.moveToNext()) {
                keyName = cur.getString(0);
            }

            return keyName;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cur != null) {
                cur.close();
            }

        }

    }
    
    /**
     * Matches rows on the value column with the given argument. It returns an empty list when
     * nothing matches and null on an exception.
     */
    public List<ParamsTable> findParamsByGroup(String value) {
        
        List<ParamsTable> list = new ArrayList<ParamsTable>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = dbOpenHelper.getReadableDatabase();
            StringBuilder sql = new StringBuilder(100);
            sql.append("  select * from tb_parmas");
            sql.append(" where value =  ?");
            cur = db.rawQuery(sql.toString(), new String[] { value });
            while (cur.moveToNext()) {
                ParamsTable pt = new ParamsTable();
                pt.setName(cur.getString(cur.getColumnIndex("name")));
                pt.setValue(cur.getString(cur.getColumnIndex("value")));
                // Column names are taken exactly as buildContentValue writes them, including the
                // camelCase createdTime.
                pt.setCreatedTime(cur.getString(cur.getColumnIndex("createdTime")));
                pt.setReserve1(cur.getString(cur.getColumnIndex("reserve1")));
                pt.setReserve2(cur.getString(cur.getColumnIndex("reserve2")));
                list.add(pt);
            }

            return list;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cur != null) {
                cur.close();
            }
            if(db !=null){
                db.close();
            }

        }

    }
    
    /**
     * Returns every row as ParamsTable objects, an empty list for an empty table, or null on an
     * exception.
     */
    public List<ParamsTable> findAllParams() {
        
        SQLiteDatabase db = null;
        Cursor cur = null;
        List<ParamsTable> lpts = new ArrayList<ParamsTable>();
        try {
            db = dbOpenHelper.getReadableDatabase();
            StringBuilder sb = new StringBuilder(100);
            sb.append(" select name,value,createdTime,reserve1,reserve2 from tb_parmas");
            cur = db.rawQuery(sb.toString(),null);
            while (cur.moveToNext()) {
                ParamsTable pt = new ParamsTable();
                pt.setName(cur.getString(cur.getColumnIndex("name")));
                pt.setValue(cur.getString(cur.getColumnIndex("value")));
                pt.setCreatedTime(cur.getString(cur.getColumnIndex("createdTime")));
                pt.setReserve1(cur.getString(cur.getColumnIndex("reserve1")));
                pt.setReserve2(cur.getString(cur.getColumnIndex("reserve2")));
                lpts.add(pt);
            }

            return lpts;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cur != null) {
                cur.close();
            }
            if(db !=null){
                db.close();
            }

        }

    }
    /**
     * Logs each record before it is converted, then maps its five fields to the columns of the
     * same names.
     */
    private ContentValues buildContentValue(ParamsTable pt) {
        LogUtil.info(LOG_TAG, pt.toString());

        ContentValues initialValues = new ContentValues();
        initialValues.put("name", pt.getName());
        initialValues.put("value", pt.getValue());
        initialValues.put("createdTime", pt.getCreatedTime());
        initialValues.put("reserve1", pt.getReserve1());
        initialValues.put("reserve2", pt.getReserve2());
        return initialValues;
    }

}
