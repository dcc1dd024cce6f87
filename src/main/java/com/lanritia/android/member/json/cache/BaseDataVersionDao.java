/*
 * Stores and reads rows of the ta_basedata_version table, one per named base data set, with its
 * version code in the value column plus name and chinaName. A shared instance comes from
 * getInstance, and every public instance method is synchronized on the object, so calls made
 * through that shared object run one at a time. The write paths open a writable database per call
 * and close it afterwards. Bean fields are turned into columns only in toContentValues and are
 * read back by column name in the two queries.
 */
package com.lanritia.android.member.json.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.location.BaseDataVersion;
import com.lanritia.android.member.db.location.LocationDbHelper;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseDataVersionDao {
	
	private LocationDbHelper dbHelper;
	private static BaseDataVersionDao instance;
	protected final String tag = getClass().getSimpleName();

	public BaseDataVersionDao(Context context) {
		// The application context is passed on, so the helper does not keep a reference to a
		// shorter-lived context such as an Activity.
		this.dbHelper = LocationDbHelper.getInstance(context.getApplicationContext());
	}

	public static synchronized BaseDataVersionDao getInstance(Context context) {
		if (instance == null) {
			instance = new BaseDataVersionDao(context);
		}

		return instance;
	}

	public synchronized boolean insertVersion(BaseDataVersion productVersion) {
		// toContentValues runs before the try block, so a null productVersion throws out of this
		// method instead of returning false; insertAll catches that and reports false.
		ContentValues values = toContentValues(productVersion);
		boolean tag = false;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();

			// SQLiteDatabase.insert reports failure as -1 rather than throwing, so that and an
			// exception are the only ways to get false.
			if (db.insert(
					"ta_basedata_version",
					"", values) == -1) {
				LogUtil.error(
						this.tag,
						"cann't insert table: ta_basedata_version , row: NAME name");
				tag = false;
			} else {
				tag = true;
			}
		} catch (Exception e) {
			tag = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return tag;
	}

	public synchronized boolean insertAll(List<BaseDataVersion> list) {
		if (list == null) {
			LogUtil.debug(this.tag, "MsgHistoryTable List data is null");
			return false;
		}
		// count counts calls made, not rows stored: the boolean from insertVersion is ignored, so
		// a batch in which some inserts fail still returns true. Each row opens and closes its own
		// database, with no shared transaction.
		int count = 0;
		try {
			LogUtil.verbose(this.tag, "--addBatchMsgHistoryRecord--start \n");
			int size = list.size();
			for (int i = 0; i < size; i++) {
				BaseDataVersion data = list.get(i);
				insertVersion(data);
				count++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (list != null) {
				// The caller's list is emptied whether the loop finished or threw, so it cannot be
				// reused after this call.
				list.clear();
			}
		}
		LogUtil.debug(this.tag, "insert MsgHistoryTable data rows : " + count);
		LogUtil.verbose(this.tag, "--addBatchMsgHistoryRecord--end \n");
		return true;
	}

	/**
	 * 删除全部版本记录
	 * @return
	 */
	public synchronized boolean deleteAll( ) {
		boolean tag = false;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();

			// A null where clause removes every row; delete returns the count of removed rows, so
			// an empty table still gives true.
			if (db.delete(
					"ta_basedata_version", null, null) == -1) {
				LogUtil.error(this.tag, "cann't delete row table: ta_basedata_version all ");
				tag = false;
			} else {
				tag = true;
			}
		} catch (Exception e) {
			tag = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return tag;
	}

	/**
	 * 按名称查询数据字典版本号
	 * @return int 出错时返回0
	 */
	public synchronized int getLocalVersion(String dataName) {
		String sql = "SELECT * FROM ta_basedata_version WHERE NAME =?";
		LogUtil.debug(tag, "查询本地数据版本号sql：" + sql);
		Cursor cursor = null;
		SQLiteDatabase db = null;
		int version = 0;
		try {
			if (db == null) {
				db = dbHelper.getReadableDatabase();
			}
			cursor = db.rawQuery(sql, new String[] { dataName });
			// If several rows share the name, each pass overwrites version, so the last row read
			// wins; with no match version stays 0, the same value returned on error.
			while (cursor.moveToNext()) {
				// 获取查询值
				int codeId = cursor.getColumnIndex("value");
				int chinaNameId = cursor.getColumnIndex("chinaName");
				// The value column is read as an int here, while queryAll reads the same column as
				// a string into code.
				version = cursor.getInt(codeId);
				String name = cursor.getString(chinaNameId);
				LogUtil.debug(tag, name+"版本号为：" + version);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(tag, "查询本地数据版本号错误:默认返回值为--->0" +e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return version;
	}
	/**
	 * 获取所有基础数据的版本号
	 * @return List<BaseDataVersion> 出错时返回null
	 */
	public synchronized List<BaseDataVersion> queryAll() {
		String sql = "SELECT * FROM ta_basedata_version";
		LogUtil.debug(tag, "查询所有本地数据版本号sql：" + sql);
		Cursor cursor = null;
		SQLiteDatabase db = null;
		// An empty table gives an empty list; only an exception gives null, so callers have to
		// tell the two apart.
		List<BaseDataVersion> versions = new ArrayList<BaseDataVersion>();
		try {			
				db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// 获取查询值
				int codeId = cursor.getColumnIndex("value");
				int chinaNameId = cursor.getColumnIndex("chinaName");
				int nameId = cursor.getColumnIndex("name");
				BaseDataVersion versionObj = new BaseDataVersion();
				versionObj.setChinaName(cursor.getString(chinaNameId));
				versionObj.setName(cursor.getString(nameId));
				// The code field is filled from the value column, the reverse of the mapping in
				// toContentValues.
				versionObj.setCode(cursor.getString(codeId));
				versions.add(versionObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(tag, "查询所有数据版本号错误:" +e.toString());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return versions;
	}
	/**
	 * 把实体类转换成ContentValues提供插入数据库操作
	 * @return ContentValues
	 */
	private ContentValues toContentValues(BaseDataVersion productVersion) {
		LogUtil.verbose(tag, productVersion.toString());
		// A null field is stored as SQL NULL, which getLocalVersion would then read back as 0.
		ContentValues values = new ContentValues();
		values.put("value", productVersion.getCode());
		values.put("name", productVersion.getName());
		values.put("chinaName", productVersion.getChinaName());
		return values;
	}

}
