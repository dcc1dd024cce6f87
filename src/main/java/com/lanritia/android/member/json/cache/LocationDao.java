/*
 * Keeps a three-level address hierarchy in the SQLite table ta_location. Level '1' rows are
 * provinces, '2' cities and '3' districts, and each child row points to its parent through pCode.
 * saveLocations replaces the whole table in one transaction: it empties or creates the table,
 * inserts every entry, then writes the new data version into ta_basedata_version. The query
 * methods read back provinces, the children of a code, single entries or a code by name, mostly
 * returning null or an empty result instead of throwing.
 */
package com.lanritia.android.member.json.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanritia.android.member.db.location.LocationDbHelper;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {
	/**
	 * Built from the runtime class, so a subclass logs under its own simple name.
	 */
	protected final String tag = getClass().getSimpleName();
	
	private static LocationDao	instance;
	
	/** 地址相关的数据库操作封装类实例 */
	private final LocationDbHelper dbHelper;
	
	public LocationDao(Context context) {
		dbHelper = LocationDbHelper.getInstance(context);
	}
	
	/**
	 * Creates the instance on the first call under the class lock; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized LocationDao getInstance(Context context) {
		if (instance == null) {
			instance = new LocationDao(context);
		}
		return instance;
	}
	
	/**
	 * 插入地址数据
	 */
	public synchronized boolean insertLocation(LocationTable locationTable,SQLiteDatabase db) {
		// Works on the caller's open database so it can join the transaction begun in
		// saveLocations; a -1 row id or any exception gives false.
		boolean bSuccess = false;
		ContentValues values = toContentValues(locationTable);
		long result;
		try {
			result = db.insert("ta_location", "", values);
			if (result != -1) {
				bSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bSuccess;
	}
	
	/**
	 * 批量插入、更新数据
	 */
	public synchronized boolean saveLocations(List<LocationTable> locationList,int dataVersion) {
		// A null list fails at once; otherwise the finally block clears the caller's list whatever
		// the outcome, so its contents are gone after this call.
		if(locationList==null)return false;
		boolean bSuccess = false;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			if(db.isOpen()==false)return false;
			db.beginTransaction();
			// Resetting first makes the new entries replace the old rows rather than add to them;
			// if the reset fails nothing is inserted and the transaction rolls back.
			if(resetLocationTable(db)){
				int size = locationList.size();
				for(int i=0;i<size;i++){
					// Each insert's result is ignored here, so the commit depends only on the
					// reset and the version update.
					insertLocation(locationList.get(i), db);
				}
				bSuccess = updateDataVersion(db,dataVersion);
				if(bSuccess){
					// Without this mark, endTransaction below rolls back every delete and insert
					// made in this call.
					db.setTransactionSuccessful();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// inTransaction keeps endTransaction from running when beginTransaction was never
			// reached, for example when getWritableDatabase threw.
			if(db!=null&&db.isOpen()&&db.inTransaction()){
				db.endTransaction();
			}
			if(locationList!=null){
				locationList.clear();
			}
		}
		return bSuccess;
	}
	/**
	 * 修改版本号
	 */
	private boolean updateDataVersion(SQLiteDatabase db,int dataVersion){
		// update returns the count of changed rows, so result stays -1 only when it throws; an
		// update matching no 'province' row returns 0 and still counts as success.
		long result = -1;
		boolean bSuccess = false;
		ContentValues locationValues = new ContentValues();
		locationValues.put("value", dataVersion +"");
		try {
			result = db.update("ta_basedata_version", locationValues, "name=?", new String[] {"province"});
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result <= -1) {
			bSuccess = false;
		}else{
			bSuccess = true;
		}
		return bSuccess;
	}
	
	/**
	 * 重建地址表
	 */
	public boolean resetLocationTable(SQLiteDatabase db) {
		boolean bSuccess = false;
		try {
			// Afterwards the table exists and is empty: existing rows are all deleted, and a
			// missing table is created.
			if (tableExists(db, "ta_location")) {
				int row = db.delete("ta_location", null, null);
				if (row == -1) {// -1:执行失败。
					LogUtil.error(tag,
							"cann't delete row table: ta_location all ");
					return bSuccess;
				}
			} else {
				db.execSQL("CREATE TABLE ta_location (id integer  primary key autoincrement,code TEXT varchar(20)  null,pCode TEXT varchar(20)  null,name TEXT varchar(30) null,level TEXT varchar(3));");
			}
			bSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bSuccess;
	}
    
	/**
	 * 判断表是存在
	 * 
	 * @param tableName
	 *            表名
	 */
	boolean tableExists(SQLiteDatabase mDb, String tableName) {
		// A null database or empty name gives false before any query; otherwise every table name
		// in sqlite_master is compared case-insensitively.
		boolean isExist = false;
		if (mDb == null) {
			return false;
		}
		Cursor checkCursor = null;
		if (TextUtils.isEmpty(tableName)) {
			return false;
		}
		String sql = "select name from sqlite_master where type='table';";
		checkCursor = mDb.rawQuery(sql, null);
		while (checkCursor.moveToNext()) {
			String _tableName = checkCursor.getString(0);
			if (tableName.equalsIgnoreCase(_tableName)) {
				isExist = true;
				break;
			}
		}
		if (checkCursor != null) {
			checkCursor.close();
		}
		return isExist;
	}
	
	/**
	 * 通过名称查找地址编码
	 */
	public String queryCodeByName(String name) {
		// An empty name returns "", while no match or an error returns null; if several rows share
		// the name, the loop keeps the last row's code.
		String code = null;

		if(StringUtil.isEmpty(name)){
			return "";
		}
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = new StringBuffer(100)
			.append(" select code from ta_location")
			.append(" where name =  ?").toString();

			cursor = db.rawQuery(sql, new String[]{name});
			while (cursor.moveToNext()) {
				code = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = null;
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		
		return code;
	}
	
	/**
	 * 判断省级地址表中有没有数据
	 */
	public boolean hasProvinceData() {
		// Stays false when the query throws.
		boolean hasData = false;

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = " select code,name from ta_location where level='1'";
			
			cursor = db.rawQuery(sql, null);
			if(cursor== null||cursor.getCount()>0){
				hasData = true;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return hasData;
	}
	
	/**
	 * 查询所有的省级地址信息
	 */
	public List<LocationTable> queryProvinces() {
		
		// Gives an empty list when no level '1' rows are stored and null when the query throws.
		Cursor cursor = null;
		SQLiteDatabase db = null;
		List<LocationTable> list = new ArrayList<LocationTable>();
		try {
			db = dbHelper.getReadableDatabase();
			String sql = " select code,name from ta_location where level='1'";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				LocationTable locationTable = new LocationTable(cursor.getString(0), cursor.getString(1));
				list.add(locationTable);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return list;
		
	}
	
	/**
	 * 通过code查找地址
	 */
	public LocationTable queryByCode(String code) {
		// This method has no catch, so database errors reach the caller; a null code is bound as
		// the string "null", and the last matching row wins, or null if none.
		LocationTable locationTable = null;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = " select code,name from ta_location where code=?";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
		LogUtil.debug(tag, " 查询省sql:" + sql);
		try {
			while (cursor.moveToNext()) {
				locationTable = new LocationTable(cursor.getString(0), cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
		return locationTable;
		
	}
	
	/**
	 * 查询某个省下面的地市级信息
	 */
	public List<LocationTable> queryCities(String pCode) {
		
		// Matches level '2' rows whose pCode equals the given code; empty list when none, null on
		// error.
		Cursor cursor = null;
		SQLiteDatabase db = null;
		
		List<LocationTable> list = new ArrayList<LocationTable>();
		try {
			db = dbHelper.getReadableDatabase();
			String sql = " select code,name from ta_location where level='2' and pCode = ?";
			
			cursor = db.rawQuery(sql, new String[]{String.valueOf(pCode)});
			LogUtil.debug(tag, " 查询市sql:" + sql);
			while (cursor.moveToNext()) {
				LocationTable locationTable = new LocationTable(cursor.getString(0), cursor.getString(1));
				LogUtil.debug(tag, locationTable.toString());
				list.add(locationTable);
			}
			LogUtil.debug(tag, " 查询市------------------------------");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 查询某个地市下面的区县信息
	 */
	public List<LocationTable> queryDistricts(String pCode) {
		// Same pattern as queryCities, but for level '3' rows under a city code.
		Cursor cursor = null;
		SQLiteDatabase db = null;
		
		List<LocationTable> list = new ArrayList<LocationTable>();
		try {
			 db = dbHelper.getReadableDatabase();
			 String sql = " select code,name from ta_location where level='3' and pCode = ?";
			 
			 cursor = db.rawQuery(sql, new String[]{String.valueOf(pCode)});
			 LogUtil.debug(tag, "查询区sql:" + sql);
			 while (cursor.moveToNext()) {
				LocationTable locationTable = new LocationTable(cursor.getString(0), cursor.getString(1));
				LogUtil.debug(tag, locationTable.toString());
				list.add(locationTable);
			 }
			 LogUtil.debug(tag, "查询区------------------------------");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		finally{
			if(cursor!=null){
				cursor.close();
			}
			
		}
		
		return list;
	}

	
	/**
	 * id is not set, so the autoincrement primary key assigns it on insert.
	 */
	private ContentValues toContentValues(LocationTable locationTable) {
		ContentValues values = new ContentValues();
		values.put("code", locationTable.getCode());
		values.put("name", locationTable.getName());
		values.put("pCode", locationTable.getpCode());
		values.put("level", locationTable.getLevel());

		return values;
	}

}
