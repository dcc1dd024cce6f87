/*
 * Opens the SQLite database "hyt", which holds the location table ta_location, the parameter table
 * tb_parmas and the base-data version table. onCreate builds all three tables. onUpgrade clears or
 * recreates them depending on the old version, sets the stored province version to 0 and starts
 * ServiceLocationDataUpdate. getInstance keeps one shared helper. The insert, update, exists and
 * batchInsert helpers each open the writable database and close it before returning; insert,
 * update and batchInsert also empty the values the caller passed in.
 */
package com.lanritia.android.member.db.location;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.service.ServiceLocationDataUpdate;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

public class LocationDbHelper extends SQLiteOpenHelper {

	/**
	 * Set once by getInstance and reused for every later call.
	 */
	public static LocationDbHelper instance ;
	/** 日志标识 */
	private static final String TAG = "InitBaseDataHelper";

	/** 表所在数据库名字 */
	private static final String DATABASE_NAME = "hyt";
	/** 数据库版本 */
	static final int DATABASE_VERSION = 4; 
	
	/**
	 * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, with the
	 * stored version as oldVersion.
	 */
	public LocationDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	
	/**
	 * The context argument is not used; the helper is always built from
	 * BasicApplication.getInstance(). synchronized keeps two threads' first calls from creating
	 * two helpers.
	 */
	public synchronized static LocationDbHelper getInstance(Context context) {
		if(null == instance) {
			instance = new LocationDbHelper(BasicApplication.getInstance());
		}
		return instance;
	}

	/**
	 * Runs only when the database file has no tables yet, and creates the same three tables that
	 * onUpgrade later drops, clears or recreates.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.debug(getClass(), "创建数据库：start");
		String TABLE_NAME = "ta_location";
		String sql = "CREATE TABLE "
				+ TABLE_NAME + " (id integer  primary key autoincrement," 
				+ "code TEXT varchar(20)  null,"
				+ "pCode TEXT varchar(20)  null,"
				+ "name TEXT varchar(30) null," 
				+ "level TEXT varchar(3));";
		//创建省市区表
		db.execSQL(sql);
		
		//创建参数表
		String TB_PARMAS_TABLE_NAME = "tb_parmas";
		String paramsSql = "CREATE TABLE "
				+ TB_PARMAS_TABLE_NAME + " (id integer  primary key autoincrement," 
				+ "name TEXT varchar(20)  null,"
				+ "value TEXT varchar(20)  null,"
				+ "createdTime TEXT varchar(20)  null,"
				+ "reserve1 TEXT varchar(20)  null," 
				+ "reserve2 TEXT varchar(30));";
		db.execSQL(paramsSql);	
		
		// 创建省市区版本表
		db.execSQL(BaseDataVersion.CREATE_TABLE_SQL);

		LogUtil.debug(getClass(), "创建数据库：end");
	}

	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading from version 1 drops ta_location if present (it is created again below),
		// empties the other two tables and clears the saved init flags, so the data is loaded again.
		if (oldVersion <= 1) {
			db.execSQL("DROP TABLE IF EXISTS " + "ta_location");	
			db.execSQL("delete from  " + "tb_parmas");	
			db.execSQL("delete from  " + BaseDataVersion.TABLE_NAME);	
			
			// 重置老版本保存的初始化标记
			SharedPrefsUtils.putCommonBooleanValue(BasicApplication.getInstance(), "province_init", false);
			SharedPrefsUtils.putCommonBooleanValue(BasicApplication.getInstance(), "version_init", false);
		}

		// Any old version up to 3 gets the province version reset and the update service started.
		// Trace from 1: ta_location was dropped and the version rows deleted above, so the update
		// matches nothing and ta_location is created again below. From 3, only the reset and the
		// service start happen.
		if (oldVersion <= 3) {
			db.execSQL("update  " + BaseDataVersion.TABLE_NAME + " set value = 0 where name='province'");
			
			if (oldVersion <= 2) {
				String sql = "CREATE TABLE "
						+ "ta_location" + " (id integer  primary key autoincrement," 
						+ "code TEXT varchar(20)  null,"
						+ "pCode TEXT varchar(20)  null,"
						+ "name TEXT varchar(30) null," 
						+ "level TEXT varchar(3));";
				db.execSQL(sql);
			}
			
			// A failure to start the service is swallowed, so the upgrade and the database open
			// still complete.
			try {
				Context context = BasicApplication.getInstance().getApplicationContext();
				context.startService(new Intent(context, ServiceLocationDataUpdate.class));
			} catch (Exception e) {
				// do nothing..
			}
		}
	}
	
	/**
	 * Resets the province version outside an upgrade. Unlike the helpers below, it does not close
	 * the database, and failures only print a stack trace.
	 */
	public void resetProvinceVersion() {
		SQLiteDatabase db = getWritableDatabase();
		if (null != db) {
			try {
				db.execSQL("update  " + BaseDataVersion.TABLE_NAME + " set value = 0 where name='province'");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	/**
	 * db.insert returns -1 on failure instead of throwing, and that case is only logged. The
	 * finally block closes the database and empties values, even after an error.
	 */
	public void insert(String tableName,ContentValues values) {
		// Gets the data repository in write mode
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			// Insert the new row, returning the primary key value of the new row
			long newRowId;
			newRowId = db.insert(tableName,null,values);
			
			if (newRowId == -1) {
				LogUtil.debug(getClass(), "插入失败." + "表：" + tableName + " , 行: ");
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (null != db) {
				db.close();
			}
			if (values != null) {
				values.clear();
			}
			
		}
	}
	
	public void update(String tableName,ContentValues values,String whereClause, String[] whereArgs) {
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			// whereArgs fill the ? placeholders of whereClause in order. The row count is not
			// returned, so callers cannot tell how many rows changed.
			long upNum = db.update(tableName, values, whereClause, whereArgs);
			
			if (upNum == -1) {
				LogUtil.debug(getClass(), "插入失败." + "表：" + tableName + " , 行: ");
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (null != db) {
				db.close();
			}
			if (values != null) {
				values.clear();
			}
			
		}
	}
	
	/**
	 * Returns true when the query yields at least one row. Any exception, such as malformed sql,
	 * gives false. The cursor and database are closed in finally, after the return value is
	 * computed.
	 */
	public boolean exists(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			cursor = db.rawQuery(sql, selectionArgs);
			boolean exists = (cursor != null && cursor.getCount() > 0);
			return exists;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != db) {
				db.close();
			}
		}
		return false;
	}
	
	/**
	 * Inserts every row inside one transaction, which is committed even when some inserts fail.
	 * Returns true only when failures are fewer than len/10 under integer division. Example: 25
	 * rows gives 2, so 0 or 1 failures return true and 2 return false. With fewer than 10 rows,
	 * including an empty list, len/10 is 0 and the result is always false.
	 */
	public boolean batchInsert(String tableName,List<ContentValues> contentValues ) {
		SQLiteDatabase db = this.getWritableDatabase();
		try{
		    db.beginTransaction();
		    
		    int failCnt = 0;
			
			int len = contentValues.size();
	        for (int i = 0; i < len; i++) {
	        	// Insert the new row, returning the primary key value of the new row
				long newRowId;
				newRowId = db.insert(tableName,null,contentValues.get(i));
	            
				if (newRowId == -1) {
					failCnt++;
					LogUtil.debug(getClass(), "插入失败." + "表：" + tableName + " , 行: ");
				}
	        }
	        db.setTransactionSuccessful();
	        
	        if (failCnt < (len /10)) {
	        	return true;
	        }
			
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			
			if (contentValues != null) {
				contentValues.clear();
			}
			
			if (null != db) {
				// Commits if setTransactionSuccessful was reached; otherwise, e.g. after an
				// exception in the loop, it rolls all rows back.
				db.endTransaction();
				db.close();
			}
			
		}
		return false;

	}
	
}
