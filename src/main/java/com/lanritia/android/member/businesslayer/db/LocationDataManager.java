/*
 * Stores and reads place records in a table named ta_province, where each row pairs a name with a
 * code in the value column. The lookups treat the code's length as its level: two characters for a
 * province, four for a city and six for a region. They also assume a child's code begins with its
 * parent's code. The batch load deletes every row, reinserts the given list and writes the
 * province version into ta_basedata_version, all inside one transaction. It does this through the
 * single-insert overload that takes an already opened database. The other lookups query by name,
 * by code length and by code prefix, and build each LocationTable from the name and value columns.
 */
package com.lanritia.android.member.businesslayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.location.InitBaseDataHelper;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationDataManager {
    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    protected final String LOG_TAG = this.getClass().getSimpleName();

    private final InitBaseDataHelper dbOpenHelper;

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static LocationDataManager instance;

    public LocationDataManager(Context context) {
        this.dbOpenHelper = InitBaseDataHelper.getInstance(context);
    }

    /**
     * Synchronized so that two first calls racing each other still create only one instance; only
     * the first caller's context is ever used.
     */
    public static synchronized LocationDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationDataManager(context);
        }
        return instance;
    }

    /**
     * Opens its own writable database and closes it in finally. Returns true only when insert
     * yields a row id rather than -1; an exception is printed and leaves false.
     */
    public boolean addProvinecRecord(LocationTable pt) {
        boolean result = false;
        ContentValues contentValue = buildContentValue(pt);
        SQLiteDatabase mDatabase = null;
        try {
            mDatabase = this.dbOpenHelper.getWritableDatabase();
            long id = mDatabase.insert("ta_province", "",
                    contentValue);

            if (id != -1) {
                result = true;
            } else {
                LogUtil.error(LOG_TAG, "cann't insert table: ta_province , row: NAME name");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mDatabase != null) {
                mDatabase.close();
            }
        }

        return result;
    }


    /**
     * Batch variant: the caller owns the database and its transaction, so this neither opens nor
     * closes it. A failed insert only yields false and is not logged.
     */
    public synchronized boolean addProvinecRecord(LocationTable pt, SQLiteDatabase mDatabase) {
        boolean result = false;
        ContentValues contentValue = buildContentValue(pt);
        try {
            long id = mDatabase.insert("ta_province", "",
                    contentValue);

            if (id != -1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false for a null list or a thrown exception and true otherwise. For example, a list
     * of 3 provinces with version 5 deletes all rows, inserts the 3 and sets the version value to
     * "5" before committing.
     */
    public synchronized boolean addBatchProvinecTableRecord(List<LocationTable> mList,int provinceVersin) {
        boolean result = false;

        if (mList != null) {
            SQLiteDatabase mDatabase = null;
            int rows = 0;
            try {
                mDatabase = this.dbOpenHelper.getWritableDatabase();
                // The delete, inserts and version write commit together; if
                // setTransactionSuccessful is not reached, endTransaction in finally rolls all of
                // them back.
                mDatabase.beginTransaction();
                if (deleteAllProvinecRecord(mDatabase)) {
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        LocationTable mlocation = mList.get(i);
                        addProvinecRecord(mlocation, mDatabase);
                        rows++;
                    }
                    // The transaction is marked successful only when the version write succeeds,
                    // so a failed version write also undoes the delete and the inserts.
                    if(updateProvince(mDatabase,provinceVersin)){
                        mDatabase.setTransactionSuccessful();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            } finally {
                if (mDatabase != null) {
                    mDatabase.endTransaction();
                }
                // Runs whether or not the load succeeded, so the caller's list is always empty
                // afterwards and must not be reused.
                if (mList != null) {
                    mList.clear();
                }
            }
            return true;
        } else {
            return result;
        }
    }
    /**
     * Stores the version as text in the value column of the row whose name is "province". update
     * returns the number of rows changed, so only an exception leaves id at -1 and gives false;
     * matching zero rows still returns true.
     */
    private boolean updateProvince(SQLiteDatabase mDatabase,int versinCode){
        ContentValues values = new ContentValues();
        values.put("value", versinCode + "");
        long id = -1;
        try {
           id = mDatabase.update("ta_basedata_version", values, "name=?", new String[] { "province" });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id <= -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Works inside the caller's transaction and leaves the database open. A null where clause
     * removes every row.
     */
    public boolean deleteAllProvinecRecord(SQLiteDatabase mDatabase) {
        boolean result = false;
        try {
            long id = mDatabase.delete("ta_province", null, null);
            if (id == -1) {
                LogUtil.error(LOG_TAG, "cann't delete row table: ta_province all ");
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 根据名称获得对应的地区编码
     */
    public String findCodeByName(String name) {
        // 获得返回结果
        String result = null;
        // 判断查询名称是否为空
        if (StringUtil.isEmpty(name)) {
            // 为空,直接返回空字符串
            return "";
        } else {
            // 从数据库中所有记录
            Cursor cursor = null;
            // With no matching row, result stays null. If several rows share the name, the loop
            // keeps the value of the last row read.
            try {
                SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
                // 构造语句
                StringBuffer sb = new StringBuffer(100);
                sb.append(" select value from ta_province");
                sb.append(" where name =  ?");
                // 执行语句
                cursor = mDatabase.rawQuery(sb.toString(), new String[] { name });
                // 便利结果集
                while (cursor.moveToNext()) {
                    // 获得本条记录中 value 字段值
                    result = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Callers get "" only for an empty name, and null when nothing matched or an error
        // occurred.
        return result;
    }




    /**
     * Provinces are the rows whose code has exactly two characters. Returns an empty list when
     * there are none and null after an exception.
     */
    public List<LocationTable> findProvince() {
        List<LocationTable> lpts = new ArrayList<LocationTable>();
        SQLiteDatabase mDatabase = null;
        Cursor cursor = null;
        try {
            mDatabase = this.dbOpenHelper.getReadableDatabase();
            cursor = mDatabase
                    .rawQuery(
                            " select name,value from ta_province where length(value)=2",
                            null);
            while (cursor.moveToNext()) {
                LocationTable pt = new LocationTable(cursor.getString(0),cursor.getString(1));
                lpts.add(pt);
            }
        } catch (Exception e) {
            lpts = null;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
        return lpts;
    }

    /**
     * Reduces any code of two or more characters to its first two, for example "330106" to "33",
     * then finds the row with that code. A null code becomes the string "null" through
     * String.valueOf. Errors from opening or querying are not caught here.
     */
    public LocationTable findProviceByCityCode(String cityCode) {
        LocationTable mLocationTable = null;
        SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
        if(cityCode!=null&&cityCode.length()>1) {
            cityCode = cityCode.substring(0, 2);
        }
        Cursor cursor = mDatabase
                .rawQuery(
                        " select name,value from ta_province where value=?",
                        new String[] { String.valueOf(cityCode) });
        try {
            // The last matching row wins; with no match the method returns null.
            while (cursor.moveToNext()) {
                 mLocationTable = new LocationTable(cursor.getString(0),cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return mLocationTable;
    }

    /**
     * Matches four-character codes starting with provinceCode. For example, "33" becomes the
     * pattern "33%", which matches "3301" but not "33" or "330106". An exception makes the method
     * return null instead of a list.
     */
    public List<LocationTable> findCitiesByProvince(String provinceCode) {
        List<LocationTable> lpts = new ArrayList<LocationTable>();
        SQLiteDatabase mDatabase = null;
        Cursor cursor = null;
        try {
            mDatabase = this.dbOpenHelper.getReadableDatabase();
            String sql=" select name,value from ta_province"
                    + " where length(value)=4 and value like ?";


            cursor = mDatabase .rawQuery(sql,
                            new String[] { provinceCode + "%" });
            LogUtil.debug(LOG_TAG, " 查询市sql:" + sql);
            while (cursor.moveToNext()) {
                LocationTable pt = new LocationTable(cursor.getString(0),cursor.getString(1));
                LogUtil.debug(LOG_TAG, pt.toString());
                lpts.add(pt);
            }
            LogUtil.debug(LOG_TAG, " 查询市------------------------------");
        } catch (Exception e) {
            lpts = null;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
        return lpts;
    }

    /**
     * Same prefix search one level down. For example, "3301" becomes "3301%", which matches the
     * six-character "330106" but not "3301" itself.
     */
    public List<LocationTable> findRegions(String cityCode) {
        List<LocationTable> lpts = new ArrayList<LocationTable>();
        SQLiteDatabase mDatabase = null;
        Cursor cursor = null;
        try {
            mDatabase = this.dbOpenHelper.getReadableDatabase();
            String sql=" select name,value from ta_province"
                    + " where length(value)=6 and value like  ?";

            cursor = mDatabase
                    .rawQuery(sql ,
                            new String[] { cityCode + "%" });
            LogUtil.debug(LOG_TAG, "查询区sql:" + sql);
            while (cursor.moveToNext()) {
                LocationTable pt = new LocationTable(cursor.getString(0),cursor.getString(1));
                LogUtil.debug(LOG_TAG, pt.toString());
                lpts.add(pt);
            }
            LogUtil.debug(LOG_TAG, "查询区------------------------------");

        } catch (Exception e) {
            lpts = null;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
        return lpts;
    }

    /**
     * Maps getCode to the value column and getName to the name column. Both insert overloads use
     * this mapping.
     */
    private ContentValues buildContentValue(LocationTable location) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("value", location.getCode());
        contentValue.put("name", location.getName());
        return contentValue;
    }
}
