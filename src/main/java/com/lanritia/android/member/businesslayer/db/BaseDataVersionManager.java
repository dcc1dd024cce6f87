/*
 * Stores and reads per-name version entries for local base data in the ta_basedata_version table,
 * through the shared InitBaseDataHelper. Records go in through buildContentValue, which writes
 * code into the value column alongside name and chinaName. findVersion reads that column back as
 * an int for one name, and findAll rebuilds every row as a BaseDataVersion. Every public method is
 * synchronized on the instance, and the write methods and findAll close the database when done, so
 * the next call reopens it.
 */
package com.lanritia.android.member.businesslayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.location.BaseDataVersion;
import com.lanritia.android.member.db.location.InitBaseDataHelper;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作相关类
 *   
 * @Package com.lanritia.android.member.businesslayer.db 
 * @Description: 本地基础数据版本号的数据库操作
 */
public class BaseDataVersionManager {

	protected final String LOG_TAG = getClass().getSimpleName();

	/** 基础数据数据库 */
	private InitBaseDataHelper dbOpenHelper;
	/** 单例模式 */
	private static BaseDataVersionManager instance;

	/**
	 * Hands the helper the application context, so it does not keep a shorter-lived context such
	 * as an Activity alive.
	 */
	public BaseDataVersionManager(Context context) {
		dbOpenHelper = InitBaseDataHelper.getInstance(context.getApplicationContext());
	}

	/**
	 * 获取单例实例
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static BaseDataVersionManager getInstance(Context context) {
		// The instance is created lazily under the class lock, but the constructor is public, so
		// other instances can still exist; all of them share the helper returned by
		// InitBaseDataHelper.getInstance.
		if (instance == null) {
			instance = new BaseDataVersionManager(context);

		}
		return instance;
	}

	/**
	 * 添加一条本地数据版本号
	 * 
	 * @param Record
	 * @return
	 */
	public synchronized boolean addRejectOrderReasonRecord(BaseDataVersion Record) {
		boolean flag = false;
		// This runs before the try, so a null Record throws a NullPointerException straight to the
		// caller instead of returning false.
		ContentValues contentValue = buildContentValue(Record);
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			long rowId = db.insert("ta_basedata_version", "", contentValue);
			// insert reports failure as -1; an exception also leaves flag false.
			if (rowId == -1) {
				LogUtil.error(LOG_TAG, "cann't insert table: ta_basedata_version , row: NAME name");
			} else {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * 批量插入本地基础数据信息
	 * 
	 * @param mList
	 * @return
	 */
	public synchronized boolean addBatchRejectOrderReasonTableRecord(List<BaseDataVersion> mList) {
		boolean flag = false;
		if (mList == null) {
			LogUtil.debug(LOG_TAG, "MsgHistoryTable List data is null");
		} else {
			int i = 0;
			int count = 0;
			try {

				LogUtil.info(LOG_TAG, "--addBatchMsgHistoryRecord--start \n");
				int size = mList.size();
				// Each element is inserted on its own through addRejectOrderReasonRecord, with no
				// transaction, and each insert opens and closes the database. Per-row results are
				// not checked, so true comes back once the loop finishes, even if some inserts
				// returned false.
				for (; i < size; i++) {
					BaseDataVersion msg = mList.get(i);
					addRejectOrderReasonRecord(msg);
					count++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A throw part-way, such as a null element reaching buildContentValue, returns
				// false, and rows inserted before it stay in the table.
				return flag;
			} finally {
				if (mList != null) {
					// The caller's list is emptied on success and on failure alike, so callers
					// must not expect to reuse its contents.
					mList.clear();
				}
			}
			LogUtil.debug(LOG_TAG, "insert MsgHistoryTable data rows : " + count);
			LogUtil.info(LOG_TAG, "--addBatchMsgHistoryRecord--end \n");
			return true;
		}
		return flag;
	}

	/**
	 * 删除所有的本地数据版本号
	 * 
	 * @return
	 */
	public synchronized boolean deleteAllRejectOrderReasonRecord() {
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
			// A null where clause removes every row, and delete returns that count, so an already
			// empty table (count 0) still counts as success.
			long rowId = db.delete("ta_basedata_version", null, null);
			if (rowId == -1) {
				LogUtil.error(LOG_TAG, "cann't delete row table: ta_basedata_version all ");
			} else {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * 通过指定的编号来查询本地数据版本号
	 * 
	 * @param name
	 *            数据编号
	 * @return 整型
	 */
	public synchronized int findVersion(String name) {
		int version = 0;
		String SQL = "SELECT * FROM ta_basedata_version WHERE NAME =?";
		LogUtil.debug(LOG_TAG, "\u67e5\u8be2\u672c\u5730\u6570\u636e\u7248\u672c\u53f7sql\uff1a"+ SQL);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbOpenHelper.getReadableDatabase();
			cursor = db.rawQuery(SQL, new String[] { name });
			// If several rows share the name, the last row's value wins; with no matching row the
			// method returns 0.
			while (cursor.moveToNext()) {
				int value = cursor.getColumnIndex("value");
			    int nameindex = cursor.getColumnIndex("chinaName");
			    // getColumnIndex gives -1 for a missing column, which makes getInt throw; the
			    // catch then keeps the last value assigned, 0 if none.
			    version = cursor.getInt(value);
			    String CHName = cursor.getString(nameindex);
			    LogUtil.debug(LOG_TAG, CHName+"\u7248\u672c\u53f7\u4e3a\uff1a"+ version);
			
			    }
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(LOG_TAG, "\u67e5\u8be2\u672c\u5730\u6570\u636e\u7248\u672c\u53f7\u9519\u8bef:\u9ed8\u8ba4\u8fd4\u56de\u503c\u4e3a--->0" + e.toString());
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return version;
	}
	/**
	 * 表示查询所有的基础数据
	 */
	public synchronized List<BaseDataVersion> findAll(){
		String SQL = "SELECT * FROM ta_basedata_version";
		LogUtil.debug(LOG_TAG, "\u67e5\u8be2\u6240\u6709\u672c\u5730\u6570\u636e\u7248\u672c\u53f7sql\uff1a"+ SQL);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<BaseDataVersion> lpts = new ArrayList<BaseDataVersion>();
		try {
			db = dbOpenHelper.getReadableDatabase();
			cursor = db.rawQuery(SQL, null);
			// code is filled from the value column as a String, the same column findVersion reads
			// as an int.
			while (cursor.moveToNext()) {
				int value = cursor.getColumnIndex("value");
				int chiname = cursor.getColumnIndex("chinaName");
				int name = cursor.getColumnIndex("name");
			    BaseDataVersion rej = new BaseDataVersion();
			    rej.setChinaName(cursor.getString(chiname));
			    rej.setName(cursor.getString(name));
			    rej.setCode(cursor.getString(value));
			    lpts.add(rej);
			    }
			// With no rows this is an empty list; null is returned only when an exception was
			// caught, and the finally still closes the cursor and database.
			return lpts;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(LOG_TAG, "\u67e5\u8be2\u6240\u6709\u6570\u636e\u7248\u672c\u53f7\u9519\u8bef:" + e.toString());
		} finally {
			if(cursor != null){
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
		
	}

	/**
	 * 工具方法，负责将BaseDataVersion转换成ContentValues
	 */
	private ContentValues buildContentValue(BaseDataVersion Record) {
		LogUtil.info(LOG_TAG, Record.toString());
		ContentValues contentValue = new ContentValues();
		contentValue.put("value", Record.getCode());
		contentValue.put("name", Record.getName());
		contentValue.put("chinaName", Record.getChinaName());

		return contentValue;
	}

}
