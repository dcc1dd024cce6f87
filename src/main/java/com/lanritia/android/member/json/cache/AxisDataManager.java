/*
 * Stores timeline posts and their pictures in two SQLite tables, time_axis_subject and
 * time_axis_share_pic, through one process-wide instance that holds the database helper. A post
 * row is keyed by local_id and also carries server_id, user_id, is_personal, delete_status and
 * upload_status; the value -1 in either status column marks a failed delete or upload, which the
 * has*Failed and get*Failed methods look up. Multi-step writes (adding a post with its pictures,
 * recording an upload result, bulk deletes) open a transaction and call the private single-table
 * helpers inside it. Paged reads first fetch one page of local ids, then load each post and its
 * pictures with separate queries. Many methods catch exceptions and report failure as false, -1 or
 * null instead of throwing.
 */
package com.lanritia.android.member.json.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanritia.android.member.db.DatabaseHelper;
import com.lanritia.android.member.db.TimeAxisPicTable;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance: the constructor is private and getInstance builds it on the first call,
 * so a Context passed on later calls is ignored.
 */
public class AxisDataManager {

	private static AxisDataManager instance = null;

	/**
	 * Rows per page for queryPageLocalIds and getPageInfo; it is static and mutable, so a change
	 * affects every later paging call, and both methods must see the same value for page totals to
	 * match the pages served.
	 */
	public static int pageSize = 10;// next page size
	protected final String tag = getClass().getSimpleName();

	private DatabaseHelper dbHelper;

	private AxisDataManager(Context context) {
		// Only the application context is handed to the helper, so the long-lived singleton never
		// keeps a reference to whatever Activity or Service the first caller passed.
		dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
	}

	/**
	 * synchronized keeps two threads that call this at the same time from each building their own
	 * instance.
	 */
	public static synchronized AxisDataManager getInstance(Context context) {

		if (instance == null) {
			instance = new AxisDataManager(context);
		}

		return instance;
	}

	/**
	 * add a info in the db
	 * 
	 * @param subjectTable
	 * @return
	 */
	private boolean insertSubject(TimeAxisSubjectTable subjectTable) {

		// Writes through upsert keyed on local_id, so adding a post whose local id already exists
		// overwrites that row instead of adding a second one; any value other than -1 from upsert
		// counts as success.
		boolean result = false;

		ContentValues values = this.toSubjectValues(subjectTable);

		try {
			long nRow = this.upsert("time_axis_subject", "", values,
					"local_id");

			if (nRow == -1) {
				LogUtil.error(tag, "cann't replace table: time_axis_subject"
						+ " , row, localshareId: "
						+ subjectTable.getLocalId());
			} else {
				result = true;
			}
		} catch (Exception e) {

			// Failures are logged and turned into false; the exception is not rethrown, so callers
			// such as addRecord see only the boolean.
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * update the row found by the value of key, insert it when no row was updated
	 */
	public long upsert(String table, String nullColumnHack, ContentValues initialValues, String key){
        // Holds the update's affected-row count first and, when the insert runs, the new row id,
        // so callers get a positive number on success and -1 on failure rather than one consistent
        // kind of id.
        long id = -1;
        try{
            // The key's own value inside initialValues picks the row; a missing key leaves o null,
            // the toString below then throws, and the catch turns that into -1.
            Object o = initialValues.get(key);
            SQLiteDatabase db=dbHelper.getWritableDatabase();
            // Non-string values are written straight into the clause, e.g. key local_id with Long
            // 42 gives local_id=42; strings are bound as an argument instead, e.g. "a1" gives
            // local_id=? with args {"a1"}.
            String where = key+"="+o.toString();
            String[] whereArgs = null;
            if(o instanceof String){
            	where = key+"=?";
            	whereArgs = new String[] { (String) o };
            }
            // update reports how many rows changed; 0 means no row had this key, which is what
            // sends control to the insert.
            id = db.update(table, initialValues, where, whereArgs);

            if( id<=0 ){
            	LogUtil.info(tag, "no update, table: "+table+" , key: " + o.toString());
                id=db.insert(table, "", initialValues);
                if(id==-1){
                	LogUtil.error(tag, "cann't insert table: "+table+" , row, key: " + o.toString());
                	id = -1;
                }
            }
        }catch(Exception e){
            id=-1;
            e.printStackTrace();
        }
        return id;
    }

	/**
	 * func: clear the personal flag by local id
	 * 
	 * @param localshareId
	 * @return
	 */
	private boolean clearPersonalFlag(String localshareId) {
		// Soft delete: the row and its pictures stay, only is_personal goes to 0, which hides the
		// post from the queries here that filter on is_personal = 1 (paging, counts, created-time
		// bounds); getSubjectByLocalId and the failed-record lookups still find it.
		boolean result = false;
		String[] whereValue = new String[] { localshareId };

		ContentValues values = new ContentValues();
		values.put("is_personal", 0);

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long nRow = db.update("time_axis_subject", values, "  "
					+ "local_id" + " = ? ", whereValue);

			// SQLiteDatabase.update returns the number of rows changed, so a local_id that matches
			// nothing still yields true here; only an exception gives false. The same holds for
			// the other update methods in this class that compare with -1.
			if (nRow == -1) {
				LogUtil.error(tag, "cann't delete row table: time_axis_subject"
						+ " , localshareId: " + localshareId);
			} else {
				result = true;
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * func: update the delete status, comment sum and praise sum by server id
	 * 
	 * @param subjectTable
	 * @return
	 */
	public boolean updateSubjectStatus(TimeAxisSubjectTable subjectTable) {
		// Matches by server_id, so every local row carrying that server id receives the three
		// values; all other columns are left as they were.
		boolean result = false;
		String[] whereValue = new String[] { subjectTable.getServerId() };

		ContentValues values = new ContentValues();
		values.put("delete_status", subjectTable.getDeleteStatus());
		values.put("comment_sum", subjectTable.getCommentSum());
		values.put("praise_sum", subjectTable.getPraiseSum());

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long nRow = db.update("time_axis_subject", values, "server_id"
					+ "=?", whereValue);

			if (nRow == -1) {
				LogUtil.error(tag, "cann't update table: time_axis_subject"
						+ " , row: serverShareId"
						+ subjectTable.getServerId());
			} else {
				result = true;
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * func: update the delete_status
	 * 
	 * @param localid, mid
	 * @return
	 */
	public boolean updateDeleteStatus(String localid, long mid) {
		// mid is bound as its decimal text, e.g. 1001 becomes "1001"; the -1 written here is what
		// hasDeleteFailed and getDeleteFailedLocalIds search for.
		boolean result = false;
		String[] whereValue = new String[] { localid, mid + "" };
		ContentValues values = new ContentValues();
		values.put("delete_status", "-1");

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long nRow = db.update("time_axis_subject", values, "  "
					+ "local_id" + " = ?  and "
					+ "user_id" + " = ? ", whereValue);

			if (nRow == -1) {
				LogUtil.error(tag, "cann't update table: time_axis_subject"
						+ " , row: localshareId - " + localid);
			} else {
				result = true;
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * Takes the caller's database so the write runs on the same handle, as replaceActivityHtml
	 * does while its cursor is still open. columnValue needs at least columnNames.length entries,
	 * and whereValue one entry per whereColumns entry in the same order.
	 */
	public boolean updateRowsWithDb(SQLiteDatabase db, String[] whereColumns,
	        String[] whereValue, String tableName, String[] columnNames,
	        String[] columnValue) {
		boolean result = false;

		ContentValues values = new ContentValues();

		for (int i = 0; i < columnNames.length; i++) {
			// Every value is put as a String, whatever type the column holds.
			values.put(columnNames[i], columnValue[i]);
		}

		StringBuffer sb = new StringBuffer();

		// Joins the columns into placeholders, e.g. {server_id, user_id} gives "server_id =?  and
		// user_id =? "; an empty array leaves the clause empty, and update then applies to every
		// row of the table.
		for (int i = 0; i < whereColumns.length; i++) {
			if (i == 0) {
				sb.append(whereColumns[i] + " =? ");
			} else {
				sb.append(" and " + whereColumns[i] + " =? ");
			}
		}
		try {
			long nRow = db.update(tableName, values, sb.toString(), whereValue);

			if (nRow == -1) {
				LogUtil.error(tag, "cann't update table : " + tableName);
			} else {
				result = true;
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * Same clause building and string values as updateRowsWithDb, but it opens the writable
	 * database itself.
	 */
	public boolean updateRows(String[] whereColumns, String[] whereValue,
	        String tableName, String[] columnNames, String[] columnValue) {
		boolean result = false;

		ContentValues values = new ContentValues();

		for (int i = 0; i < columnNames.length; i++) {
			values.put(columnNames[i], columnValue[i]);
		}

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < whereColumns.length; i++) {
			if (i == 0) {
				sb.append(whereColumns[i] + " =? ");
			} else {
				sb.append(" and " + whereColumns[i] + " =? ");
			}
		}

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long nRow = db.update(tableName, values, sb.toString(), whereValue);

			if (nRow == -1) {
				LogUtil.error(tag, "cann't update table : " + tableName);
			} else {
				result = true;
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * Reads the first row whose server_id matches, replaces one fixed phrase inside its
	 * activity_html with another fixed phrase, and writes the result to every row with that
	 * server_id through updateRowsWithDb.
	 */
	public boolean replaceActivityHtml(String shareID,
	        String replaceActivityHtml) {
		// 记录不存在
		boolean result = false;
		Cursor cursor = null;

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String[] whereColumns = { "server_id" };
			String[] whereValue = new String[] { shareID };

			cursor = db.query("time_axis_subject", null, "server_id = ? ",
			        new String[] { shareID }, null, null, null);

			// No row for the id gives false; a NULL activity_html makes replace throw, which the
			// catch also turns into false.
			if (cursor.moveToNext()) {
				String sourceActivityHtml = cursor.getString(cursor
				        .getColumnIndex("activity_html"));
				// String.replace swaps every occurrence; when the phrase is absent the text is
				// written back unchanged and the method still returns true.
				String targetActivityHtml = sourceActivityHtml.replace("请点击此进行交换", "已完成交换");
				LogUtil.info("AxisDataManager", "shareID:" + shareID
				        + ",sourceActivityHtml:" + sourceActivityHtml
				        + ",targetActivityHtml:" + targetActivityHtml);
				result = updateRowsWithDb(db, whereColumns, whereValue,
				        "time_axis_subject",
				        new String[] { "activity_html" },
				        new String[] { targetActivityHtml });
			} else {
				result = false;
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * func: update the upload status
	 * 
	 * @param localid, mid, status
	 * @return
	 */
	public boolean updateUploadStatus(String localid, long mid, String status) {
		// status is stored as given; this class writes "1" after a successful or forbidden upload
		// and treats "-1" as failed in its queries.
		boolean result = false;
		String[] whereValue = new String[] { localid, mid + "" };
		ContentValues values = new ContentValues();
		values.put("upload_status", status);

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long nRow = db.update("time_axis_subject", values, "  "
					+ "local_id" + " = ?  and "
					+ "user_id" + " = ? ", whereValue);

			if (nRow == -1) {
				LogUtil.error(tag, "cann't update table: time_axis_subject"
						+ " , row: localshareId - " + localid);
			} else {
				result = true;
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			result = false;
		}

		return result;
	}

	/**
	 * @param createdTime
	 *            服务端返回的创建时间
	 * @param serverShareId
	 *            服务端返回的sharId
	 * @param localShareId
	 *            本地创建的sharId
	 * @param mid
	 *            用户id
	 * @param status
	 *            上传状态
	 */

	public boolean updateMainRecord(String createdTime, String serverShareId,
	        String localShareId, long mid, String status) {
		// Matches on local_id only; user_id in the values rewrites the owner column rather than
		// filtering by it. Called from updateRecordOnUploadSuccess inside that method's
		// transaction, so a false here lets the whole upload update roll back.
		boolean result = false;
		LogUtil.debug("devlog", "更新主表开始   severShareId is "+serverShareId+" localshareId is "+localShareId);
		String[] whereValue = new String[] { localShareId };
		ContentValues values = new ContentValues();
		values.put("upload_status", status);
		values.put("server_id", serverShareId);
		values.put("created_time", createdTime);
		values.put("local_id", localShareId);
		values.put("user_id", mid);
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long nRow = db.update("time_axis_subject", values, "  "
					+ "local_id" + " = ?  ", whereValue);
			if (nRow == -1) {
				LogUtil.debug("devlog","更新主表失败");
			} else {
				result = true;
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 返回需要删除的shareID
	 * 
	 * @return
	 */
	public List<String> getPendingDeleteIds() {

		// Not filtered by user or is_personal: every row with a non-zero delete_status, the -1
		// failure marker included, is returned.
		Cursor c = null;

		List<String> idList = new ArrayList<String>();

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select local_id from time_axis_subject");
			buffer.append(" where delete_status <> 0");

			c = db.rawQuery(buffer.toString(), null);

			while (c.moveToNext()) {
				String tmpId = c.getString(0);
				idList.add(tmpId);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			// null on error, distinct from an empty list, which means nothing is pending.
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return idList;

	}

	/**
	 * count of personal shares
	 * 
	 * @param mid
	 * @return
	 */
	public int countPersonalRecords(long mid) {

		// mid is a long, so concatenating it yields a plain number in the SQL, e.g. where user_id
		// = 1001.
		int count = 0;
		Cursor c = null;

		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append("select count(local_id) from time_axis_subject");
			buffer.append(" where user_id = " + mid);
			buffer.append(" and is_personal = 1");

			c = db.rawQuery(buffer.toString(), null);

			// count() always yields exactly one row, so the loop runs once; 0 means either no
			// personal rows or an error.
			while (c.moveToNext()) {
				count = c.getInt(0);
			}

		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			count = 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return count;
	}

	/**
	 * get latest upload time for user
	 * 
	 * @param mid
	 * @return
	 */
	public String getLatestUploadTime(long mid) {

		// Returns "" when the user has no personal rows, the largest upload_time otherwise, and
		// null on error; DISTINCT with ORDER BY desc and LIMIT 1 picks the top value by SQLite's
		// ordering of the stored column.
		String result = "";
		Cursor c = null;

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select DISTINCT upload_time from time_axis_subject");
			buffer.append(" where user_id =  ? ");
			buffer.append(" and is_personal = 1");
			buffer.append(" ORDER BY upload_time DESC ");
			buffer.append(" Limit 1 ");

			c = db.rawQuery(buffer.toString(),
			        new String[] { String.valueOf(mid) });

			while (c.moveToNext()) {
				result = c.getString(c
				        .getColumnIndex("upload_time"));
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return result;
	}

	/**
	 * get pagecount by mid
	 * 
	 * @param mid
	 * @return
	 */
	public PagingInfo getPageInfo(long mid) {

		// Counts the same rows that queryPageLocalIds pages through (this user, delete_status 0,
		// is_personal 1), so the page total lines up with what that query returns for each page
		// number.
		Cursor c = null;

		PagingInfo pagingInfo = new PagingInfo();

		int pageTotal = 0;
		int recordTotal = 0;

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select Count ( DISTINCT local_id ) as sumId from time_axis_subject");
			buffer.append(" where user_id =  ? ");
			buffer.append(" and delete_status = 0");
			buffer.append(" and is_personal = 1");

			c = db.rawQuery(buffer.toString(),
			        new String[] { String.valueOf(mid) });

			// The count query returns one row, so the record count and page total are set once;
			// null is returned only on error.
			while (c.moveToNext()) {

				recordTotal = c.getInt(c
				        .getColumnIndex("sumId"));

				pagingInfo.setRecordCount(recordTotal);

				pageTotal = NumberUtil.computeTotalPagesBasedOnCount(pageSize, Integer.valueOf(recordTotal).intValue());

				pagingInfo.setPageTotal(pageTotal);

				pagingInfo.toString();

			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return pagingInfo;
	}

	/**
	 * get the distinct ids for pic table
	 * 
	 * @return
	 */
	@SuppressWarnings("unused")
	private String[] getDistinctPicShareIds() {
		// Two passes: the first counts distinct local_share_id values to size the array, the
		// second fills it in ascending order, so both reads must see the same rows for the array
		// to be filled exactly.
		Cursor c = null;
		List<String> mIdsList = new ArrayList<String>();

		String[] mIds = null;
		int nCount = 0;

		// The database is opened outside the try, so a failure to open propagates to the caller
		// instead of producing null.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try {

			c = db.rawQuery(" select COUNT ( DISTINCT local_share_id ) as total  from time_axis_share_pic", null);

			while (c.moveToNext()) {
				nCount = c.getInt(c.getColumnIndex("total"));
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {

			if (c != null) {
				c.close();
			}

		}

		mIds = new String[nCount];

		try {
			LogUtil.debug(tag, "-- getAllDistinctShareIdsOfPicTable --");

			String sqlStr = " select  DISTINCT local_share_id from time_axis_share_pic order by local_share_id asc";
			LogUtil.debug(tag, sqlStr);

			c = db.rawQuery(sqlStr, null);

			int i = 0;
			while (c.moveToNext()) {
				String id = c.getString(c
						.getColumnIndex("local_share_id"));
				mIds[i] = id;
				i++;
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {

			if (c != null) {
				c.close();
			}
		}

		return mIds;
	}

	/**
	 * get the distinct ids for main table
	 * 
	 * @return
	 */
	public String[] getDistinctMainShareIds() {
		// Same two-pass approach over time_axis_subject, limited to is_personal = 1 but covering
		// every user.
		Cursor c = null;
		List<String> mIdsList = new ArrayList<String>();

		String[] mIds = null;
		int nCount = 0;

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try {

			c = db.rawQuery(" select COUNT ( DISTINCT local_id ) as total  from time_axis_subject where is_personal=1", null);

			while (c.moveToNext()) {
				nCount = c.getInt(c.getColumnIndex("total"));
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {

			if (c != null) {
				c.close();
			}

		}

		mIds = new String[nCount];

		try {
			LogUtil.debug(tag, "-- getAllDistinctShareIdsOfMainTable --");

			String sqlStr = " select  DISTINCT local_id from time_axis_subject where is_personal=1 order by local_id asc";
			LogUtil.debug(tag, sqlStr);

			c = db.rawQuery(sqlStr, null);

			int i = 0;
			while (c.moveToNext()) {
				String id = c.getString(c
						.getColumnIndex("local_id"));
				mIds[i] = id;
				i++;
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {

			if (c != null) {
				c.close();
			}
		}

		return mIds;
	}

	public String getEarliestCreatedTime(long mid) {
		// min() over no matching rows still returns one row holding NULL, so result stays null
		// both when the user has no personal rows and on error.
		String result = null;
		Cursor c = null;

		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			// min compares created_time by SQLite's ordering of what is stored, so the result is
			// the earliest moment only if the stored format sorts chronologically.
			buffer.append("select min(created_time) from time_axis_subject where user_id = "
					+ mid
					+ " and is_personal = 1");

			c = db.rawQuery(buffer.toString(), null);

			if (c.moveToNext()) {
				result = c.getString(0);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			} else {
				Log.e("AxisDataManager", "db error...");
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return result;
	}

	public String getLatestCreatedTime(long mid) {
		// Mirror of getEarliestCreatedTime using max(); null when the user has no personal rows or
		// on error.
		String result = null;
		Cursor c = null;

		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append("select max(created_time) from time_axis_subject where user_id = "
					+ mid
					+ " and is_personal = 1");

			c = db.rawQuery(buffer.toString(), null);

			if (c.moveToNext()) {
				result = c.getString(0);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			} else {
				Log.e("AxisDataManager", "db error...");
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return result;
	}


	/**
	 * get ShareId List by page and mid
	 * 
	 * @param pageNum
	 * @param mid
	 * @return
	 */
	private List<String> queryPageLocalIds(int pageNum, long mid) {

		// pageNum is zero-based: with pageSize 10, pageNum 0 reads rows 1-10 and pageNum 2 uses
		// Offset 20 for rows 21-30, newest upload_time first.
		Cursor c = null;

		List<String> idList = new ArrayList<String>();

		LogUtil.debug(tag,
		        "--loadSpecificPageAxisShareIdsByPageAndMid--start \n" + " pageNum - " + pageNum + ", mid -" + mid);

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select local_id from time_axis_subject");

			buffer.append(" where user_id =  ?");
			buffer.append(" and delete_status = 0");
			buffer.append(" and is_personal = 1");

			buffer.append(" order by upload_time desc  ");

			buffer.append(" Limit " + String.valueOf(pageSize) + " Offset "
					+ String.valueOf(pageSize * pageNum) + " ");

			LogUtil.debug(tag, buffer.toString());

			c = db.rawQuery(buffer.toString(), new String[] { mid + "" });

			while (c.moveToNext()) {
				String tmpId = c.getString(c
						.getColumnIndex("local_id"));
				idList.add(tmpId);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			// null on error; getPageRecords then fails on the null list and returns null itself.
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return idList;

	}

	/**
	 * load a personal share by server id
	 * 
	 * @param serverId
	 * @param mid
	 * @return
	 */
	public TimeAxisSubjectTable getSubjectByServerId(String serverId, long mid) {

		// Returns an empty TimeAxisSubjectTable, not null, when no row matches, and null only on
		// error. If several rows match, each is filled into the same object, so the last row read
		// wins.
		Cursor c = null;

		TimeAxisSubjectTable subjectTable = new TimeAxisSubjectTable();

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select * from time_axis_subject");
			buffer.append(" where server_id =  ?");
			buffer.append(" and user_id =  ?");
			buffer.append(" and is_personal = 1");

			c = db.rawQuery(buffer.toString(), new String[] { serverId,
			        mid + "" });

			while (c.moveToNext()) {
				// local_id is taken from the row, since the caller only knows the server id.
				fillSubject(c.getString(c.getColumnIndex("local_id")), mid,
				        subjectTable, c);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return subjectTable;
	}

	/**
	 * load a share by local id
	 * 
	 * @param localId
	 * @param mid
	 * @return
	 */
	public TimeAxisSubjectTable getSubjectByLocalId(String localId, long mid) {

		// No is_personal filter, so rows cleared by deleteRecord still load; same empty-object and
		// last-row-wins behaviour as getSubjectByServerId.
		Cursor c = null;

		TimeAxisSubjectTable subjectTable = new TimeAxisSubjectTable();

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select * from time_axis_subject");
			buffer.append(" where local_id =  ?");
			buffer.append(" and user_id =  ?");

			c = db.rawQuery(buffer.toString(), new String[] { localId,
			        mid + "" });

			while (c.moveToNext()) {
				fillSubject(localId, mid, subjectTable, c);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return subjectTable;
	}


	/**
	 * Copies the cursor's current row into subjectTable; the caller positions the cursor. userId
	 * and localId come from the arguments, not the row, and delete_status is not read, so the
	 * object keeps whatever it already had for that field.
	 */
	private void fillSubject(String localId, long mid,
	        TimeAxisSubjectTable subjectTable, Cursor c) {
		String content = c.getString(c
				.getColumnIndex("content"));
		String regionDesc = c.getString(c
				.getColumnIndex("region_desc"));
		int picNum = c.getInt(c.getColumnIndex("pic_num"));
		String createTime = c.getString(c
				.getColumnIndex("created_time"));
		String serverId = c.getString(c
				.getColumnIndex("server_id"));
		String uploadTime = c.getString(c
				.getColumnIndex("upload_time"));
		int commentSum = c.getInt(c.getColumnIndex("comment_sum"));
		int praiseSum = c.getInt(c
				.getColumnIndex("praise_sum"));
		int uploadStatus = c.getInt(c
				.getColumnIndex("upload_status"));
		int isPersonal = c.getInt(c
				.getColumnIndex("is_personal"));
		String topicId = c.getString(c
				.getColumnIndex("topic_id"));
		String activityLink = c.getString(c
				.getColumnIndex("activity_link"));
		String activityHtml = c.getString(c
				.getColumnIndex("activity_html"));
		String activityImgUrl = c.getString(c
				.getColumnIndex("activity_img_url"));
		String praisors = c.getString(c
				.getColumnIndex("praisors"));
		String isGovUser = c.getString(c
				.getColumnIndex("is_govuser"));

		subjectTable.setContent(content);
		subjectTable.setRegionDesc(regionDesc);
		subjectTable.setPicNum(picNum);
		subjectTable.setUserId(mid);
		subjectTable.setLocalId(localId);
		subjectTable.setCreatedTime(createTime);
		subjectTable.setUploadTime(uploadTime);
		subjectTable.setUploadStatus(uploadStatus);
		subjectTable.setServerId(serverId);
		subjectTable.setCommentSum(commentSum);
		subjectTable.setPraiseSum(praiseSum);
		subjectTable.setIsPersonal(isPersonal);
		subjectTable.setTopicId(topicId);
		subjectTable.setActivityLink(activityLink);
		subjectTable.setActivityHtml(activityHtml);
		subjectTable.setActivityImgUrl(activityImgUrl);
		subjectTable.setPraisors(praisors);
		subjectTable.setIsGovUser(isGovUser);
	}

	/**
	 * values of a main record row
	 * 
	 * @param subjectTable
	 * @return
	 */
	private ContentValues toSubjectValues(TimeAxisSubjectTable subjectTable) {
		// is_personal is forced to 1 for every row written through here, so a post added via
		// addRecord counts as the user's own. Columns not put here, such as is_govuser and
		// is_near, get the table's value on insert and stay unchanged on update.
		ContentValues values = new ContentValues();

		values.put("user_id", subjectTable.getUserId());
		values.put("content", subjectTable.getContent());
		values.put("region_desc", subjectTable.getRegionDesc());

		values.put("server_id", subjectTable.getServerId());
		values.put("local_id", subjectTable.getLocalId());
		values.put("pic_num", subjectTable.getPicNum());

		values.put("upload_time", subjectTable.getUploadTime());

		values.put("created_time", subjectTable.getCreatedTime());
		values.put("upload_status", subjectTable.getUploadStatus());
		values.put("delete_status", subjectTable.getDeleteStatus());

		values.put("comment_sum", subjectTable.getCommentSum());
		values.put("praise_sum", subjectTable.getPraiseSum());
		values.put("is_personal", 1);

		values.put("topic_id", subjectTable.getTopicId());
		values.put("activity_link",
				subjectTable.getActivityLink());
		values.put("activity_html",
				subjectTable.getActivityHtml());
		values.put("activity_img_url",
				subjectTable.getActivityImgUrl());
		values.put("praisors", subjectTable.getPraisors());

		return values;
	}

	/**
	 * insert the rows of the pic table
	 * 
	 * @param datas
	 * @return
	 */
	private boolean insertPics(List<TimeAxisPicTable> datas) {

		// A null list returns false, while an empty list inserts nothing and returns true.
		if (datas == null) {
			LogUtil.info(tag,
					"TimeAxisPicTable List data is null, you should check it");
			return false;
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			// Stops at the first failed insert; rows inserted before it are undone only when the
			// caller's transaction rolls back, as in addRecord.
			for (int i = 0; i < datas.size(); i++) {

				TimeAxisPicTable tmpPic = datas.get(i);

				long nRow = db.insert("time_axis_share_pic", "",
						toPicValues(tmpPic));

				if (nRow == -1) {
					LogUtil.error(tag, "cann't insert table: time_axis_share_pic"
							+ " , row: index " + tmpPic.getIndex());
					return false;
				}
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return false;
		}

		LogUtil.info(tag, "insert TimeAxisPicTable data rows : " + datas.size());

		return true;

	}

	public boolean updatePic(TimeAxisPicTable pic, String serverShareId) {

		// serverShareId is only logged; the row is found by the pic's own local_share_id and
		// img_index.
		boolean result = false;
		LogUtil.debug("devlog", "更新图片表  servershareid is "+serverShareId);
		if (pic != null) {
			pic.toString();
		}

		// Pics without both server paths, a local share id or a non-negative index are left alone
		// and report false; updateRecordOnUploadSuccess accepts that false.
		if (!isPicUpdatable(pic)) {
			return result;
		}

		String localShareId = pic.getLocalShareId();
		int index = pic.getIndex();
		String mImgServerPath = pic.getServerPath();
		String mImgThumbServerPath = pic.getThumbServerPath();

		String[] whereValue = new String[] { localShareId,
				String.valueOf(index) };

		ContentValues values = new ContentValues();
		values.put("img_server_path", mImgServerPath);
		values.put("small_img_server_path", mImgThumbServerPath);
		values.put("local_share_id", localShareId);

		values.put("status", pic.getStatus());

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			long nRow = db.update("time_axis_share_pic", values, "  "
					+ "local_share_id"
					+ " = ?  and "
					+ "img_index" + " = ?", whereValue);

			if (nRow == -1) {
				LogUtil.error(tag, "cann't update table: time_axis_share_pic"
						+ " , row: localshareId - " + localShareId
						+ "  , index - " + index);
			} else {
				result = true;
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public boolean hasPicByPaths(String thumImgPath, String imgPath) {

		// True if any pic row has the thumbnail path in small_img_local_path or the full path in
		// img_local_path; one of the two matching is enough.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select small_img_local_path , img_local_path  from  time_axis_share_pic");
		buffer.append(" where small_img_local_path = ?   or img_local_path = ? ");
		String[] paths = new String[] { thumImgPath, imgPath };

		Cursor c = db.rawQuery(buffer.toString(), paths);

		boolean bRtn = c.moveToFirst();

		c.close();

		return bRtn;
	}

	public boolean hasSubject(String localShareId, long userId) {

		// True when the post with this local id belongs to this user, whatever its is_personal or
		// delete_status.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select local_id  from  time_axis_subject");
		buffer.append(" where local_id = ?   and user_id = ? ");
		String[] paths = new String[] { localShareId, String.valueOf(userId) };

		Cursor c = db.rawQuery(buffer.toString(), paths);

		boolean bRtn = c.moveToFirst();

		c.close();

		return bRtn;

	}

	/**
	 * get list of TimeAxisPicTable
	 * 
	 * @param local_shareId
	 */

	public List<TimeAxisPicTable> getPicsByShareId(String local_shareId) {

		// Empty list when the post has no pictures, null on error; rows come ordered by
		// created_time ascending.
		Cursor c = null;

		List<TimeAxisPicTable> idList = new ArrayList<TimeAxisPicTable>();

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select * from time_axis_share_pic");
			buffer.append(" where local_share_id =  ?");
			buffer.append(" order by created_time asc");

			c = db.rawQuery(buffer.toString(), new String[] { local_shareId });

			while (c.moveToNext()) {
				TimeAxisPicTable tmp = new TimeAxisPicTable();
				fillPic(tmp, local_shareId, c);
				idList.add(tmp);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return idList;
	}

	/**
	 * fill a TimeAxisPicTable from the current cursor row
	 * 
	 * @param pic
	 * @param local_shareId
	 * @param c
	 */

	private void fillPic(TimeAxisPicTable pic, String local_shareId, Cursor c) {

		// Reads only the cursor's current row; the caller advances it.
		String imgServerPath = c.getString(c
				.getColumnIndex("img_server_path"));
		String imgLocalPath = c.getString(c
				.getColumnIndex("img_local_path"));
		String thumbImgServicePath = c.getString(c
				.getColumnIndex("small_img_server_path"));

		String thumImgLocalPath = c.getString(c
				.getColumnIndex("small_img_local_path"));
		String time = c.getString(c
				.getColumnIndex("created_time"));
		int index = c.getInt(c.getColumnIndex("img_index"));

		int status = c.getInt(c.getColumnIndex("status"));

		int height = c.getInt(c.getColumnIndex("small_img_height"));
		int width = c.getInt(c.getColumnIndex("small_img_width"));

		pic.setServerPath(imgServerPath);
		pic.setLocalPath(imgLocalPath);
		pic.setThumbLocalPath(thumImgLocalPath);
		pic.setThumbServerPath(thumbImgServicePath);

		pic.setTime(time);
		pic.setIndex(index);
		pic.setStatus(status);

		// small_img_height is carried in the version field and small_img_width in rowId;
		// toPicValues maps them back the same way, so both methods must change together to keep
		// the round trip intact.
		pic.setVersion(height);
		pic.setRowId(width);

		pic.setLocalShareId(local_shareId);

	}

	/**
	 * values of a pic table row
	 * 
	 * @param pic
	 * @return
	 */
	private ContentValues toPicValues(TimeAxisPicTable pic) {
		// Writes every column fillPic reads, with the same height and width field pairing.
		ContentValues values = new ContentValues();

		values.put("img_server_path", pic.getServerPath());
		values.put("img_local_path", pic.getLocalPath());
		values.put("small_img_local_path",
				pic.getThumbLocalPath());
		values.put("small_img_server_path",
				pic.getThumbServerPath());

		values.put("created_time", pic.getTime());
		values.put("img_index", pic.getIndex());
		values.put("status", pic.getStatus());
		values.put("local_share_id", pic.getLocalShareId());

		values.put("small_img_height", pic.getVersion());
		values.put("small_img_width", pic.getRowId());

		return values;
	}

	// ==========================api============================================

	/**
	 * add a record
	 * 
	 * @param subjectTable
	 * @return
	 */
	public boolean addRecord(TimeAxisSubjectTable subjectTable) {
		// The transaction is opened on this handle while insertSubject and insertPics fetch their
		// own from dbHelper; their writes join it only if dbHelper returns the same database
		// object each time.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		LogUtil.debug(tag, "--AddRecord--start-- \n");

		try {

			db.beginTransaction();
			// Returning false before setTransactionSuccessful leaves the transaction unmarked, so
			// endTransaction in finally rolls back the post row when its pictures fail.
			if (!insertSubject(subjectTable)) {
				return false;
			}

			// Pictures are optional; a null or empty list skips insertPics entirely.
			if(subjectTable.getPictures()!=null&&!subjectTable.getPictures().isEmpty()){
				if (!insertPics(subjectTable.getPictures())) {
					return false;
				}
			}
			db.setTransactionSuccessful();

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return false;
		} finally {
			db.endTransaction();
		}

		LogUtil.debug(tag, "--AddRecord--end-- \n");

		return true;
	}

	/**
	 * delete
	 * 
	 * @param localShareId
	 * @param mId
	 * @return
	 */
	public boolean deleteRecord(String localShareId, long mId) {

		// mId appears only in the logs; clearPersonalFlag matches local_id for every user.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		LogUtil.debug(tag,
				"--deleteRecordByShareIdAndMid--start \n" + " localshareId - "
						+ localShareId + ", mid -" + mId);

		try {
			db.beginTransaction();
			// delete is_personal
			if (!clearPersonalFlag(localShareId)) {
				return false;
			}
			db.setTransactionSuccessful();

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return false;
		} finally {
			db.endTransaction();
		}

		LogUtil.debug(tag, "--deleteRecordByShareIdAndMid--end \n"
				+ " localshareId - " + localShareId + ", mid -" + mId);

		return true;
	}

	/**
	 * 删除指定用户 is_personal=1 且 is_near=0 的数据及其图片，
	 * 再将该用户其余数据的 is_personal 字段修改成0
	 * @param mId
	 * @return
	 */
	public boolean deleteUserRecords(long mId) {

		// Order matters: the pic delete finds its rows through a subquery on time_axis_subject, so
		// it must run before those post rows are deleted.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		boolean result = false;

		try {
			db.beginTransaction();
			// mId is a long, so concatenation yields a plain number in both statements.
			db.execSQL("delete from time_axis_share_pic where local_share_id in (select local_id from time_axis_subject where user_id="+mId+" and is_personal=1 and is_near=0)");
			db.execSQL("delete from time_axis_subject where user_id="+mId+" and is_personal=1 and is_near=0");
			ContentValues values = new ContentValues();
			values.put("is_personal", 0);
			// Rows that survive the delete (non-zero is_near, or not personal) stay in the table
			// but lose is_personal.
			db.update("time_axis_subject", values, "user_id="+mId, null);
			db.setTransactionSuccessful();
			result=true;
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return false;
		} finally {
			db.endTransaction();
		}

		return result;
	}

	/**
	 * 删除（直接删除两张表）
	 * 
	 * @param localShareId
	 * @return
	 */
	public boolean deleteRecordByLocalId(String localShareId) {

		// Deletes rows outright in both tables, pictures first; returns true even when nothing
		// matched, since only an exception gives false.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			db.execSQL("delete from time_axis_share_pic where local_share_id=?", new Object[] { localShareId });
			db.execSQL("delete from time_axis_subject where local_id=?", new Object[] { localShareId });
			db.setTransactionSuccessful();

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return false;
		} finally {
			db.endTransaction();
		}

		return true;
	}

	/**
	 * update the delete status
	 * 
	 * @param json
	 * @return
	 */
	public boolean markDeleteFailed(TimeAxisSubjectTable json) {

		// Flags delete_status -1 for the post's local id and user so hasDeleteFailed and
		// getFailedDeleteRecords pick it up.
		boolean result = false;

		LogUtil.debug(tag, "--setTheDeleteStatusWhenDeleteFailured--start \n");

		// A null post or an empty local id is rejected before any database work; getLocalId must
		// not return null, as equals is called on it outside the try.
		if (json == null)
			return result;
		if (json.getLocalId().equals(""))
			return result;

		String localId = json.getLocalId();
		long mId = json.getUserId();

		try {
			if (!updateDeleteStatus(localId, mId)) {
				return result;
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return result;
		}

		result = true;
		LogUtil.debug(tag, "--setTheDeleteStatusWhenDeleteFailured--end \n");

		return result;
	}

	/**
	 * 将上传状态标记为 1
	 * 
	 * @param localId
	 * @param mId
	 * @return
	 */

	public boolean markRecordForbidden(String localId, long mId) {
		// The result of updateUploadStatus is not checked and that method catches its own
		// exceptions, so a non-null localId returns true even when no row matched.
		boolean result = false;

		LogUtil.debug(tag, "--updateRecordWhenForbidden--start \n");

		if (localId == null)
			return result;

		try {
			this.updateUploadStatus(localId, mId, "1");
			LogUtil.info(this.getClass(), " ===== 3 ");

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return result;
		}

		result = true;
		LogUtil.debug(tag, "--updateRecordWhenUploadSuccess--end \n");

		return result;
	}

	/**
	 * mainTb and picTb
	 * 
	 * @param subject
	 * @return
	 */
	public boolean updateRecordOnUploadSuccess(TimeAxisSubjectTable subject) {
		// Requires a non-null post with a non-empty local id and a non-null, possibly empty,
		// picture list; if any is missing it returns false with no write.
		LogUtil.debug(tag, "--updateRecordWhenUploadSuccess--start \n");

		boolean result = false;

		if (subject == null)
			return result;

		if (subject != null) {
			subject.toString();
		}

		if (subject.getLocalId().equals(""))
			return result;
		if (subject.getPictures() == null)
			return result;

		String localid = subject.getLocalId();
		String serviceid = subject.getServerId();
		long mid = subject.getUserId();
		String createtime = subject.getCreatedTime();

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			// The main row update and the pic updates share this transaction; an early return
			// skips setTransactionSuccessful, so endTransaction rolls all of them back.
			db.beginTransaction();

			LogUtil.info(this.getClass(), " ===== 1 ");

			// update main record

			if (!this.updateMainRecord(createtime, serviceid, localid, mid, "1")) {
				return result;
			}

			List<TimeAxisPicTable> pics = subject.getPictures();
			// update pic
			LogUtil.info(this.getClass(), " ===== 2 ");

			for (TimeAxisPicTable item : pics) {
				// Only a pic that passes isPicUpdatable yet fails to update aborts. A pic with
				// empty server paths gives updatePic false and isPicUpdatable false, so the loop
				// continues; a pic with paths whose update throws gives false and true, so it
				// returns false.
				if (!this.updatePic(item, subject.getServerId()) && isPicUpdatable(item)) {
					return result;
				}
			}

			LogUtil.info(this.getClass(), " ===== 3 ");

			db.setTransactionSuccessful();
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return result;
		} finally {
			db.endTransaction();
		}

		result = true;
		LogUtil.debug(tag, "--updateRecordWhenUploadSuccess--end \n");

		return result;

	}

	private boolean isPicUpdatable(TimeAxisPicTable pic) {
		// Each getter used must return non-null, since equals is called on its result; index 0 is
		// valid, a negative index is not.
		return pic != null && !pic.getLocalShareId().equals("") && pic.getIndex() >= 0
				&& !pic.getThumbServerPath().equals("") && !pic.getServerPath().equals("");
	}

	/**
	 * Fetches one page of local ids, then loads each post and its pictures with separate queries,
	 * keeping the newest-first order. A null id list or a null post throws inside the try, so the
	 * whole page comes back as null.
	 */
	public List<TimeAxisSubjectTable> getPageRecords(int pageNum, long mid) {
		LogUtil.debug(tag, "--loadRecordByPageAndMid--start \n" + " pageNum - "
				+ pageNum + ", mid -" + mid);

		List<TimeAxisSubjectTable> list = new ArrayList<TimeAxisSubjectTable>();

		List<String> idList = new ArrayList<String>();

		try {

			idList = queryPageLocalIds(pageNum, mid);

			for (int i = 0; i < idList.size(); i++) {
				TimeAxisSubjectTable tmp = getSubjectByLocalId(
						idList.get(i), mid);
				List<TimeAxisPicTable> listPic = this
						.getPicsByShareId(idList.get(i));
				// getPicsByShareId returns null on error, and that null is set as the picture list
				// unchanged.
				tmp.setPictures(listPic);
				list.add(tmp);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		}

		LogUtil.debug(tag, "--loadRecordByPageAndMid--end \n");

		return list;
	}

	/**
	 * Same load-per-id pattern for this user's posts whose delete_status is -1; pictures are set
	 * even when the list is empty.
	 */
	public List<TimeAxisSubjectTable> getFailedDeleteRecords(long mid) {
		List<TimeAxisSubjectTable> list = new ArrayList<TimeAxisSubjectTable>();
		List<String> idList = new ArrayList<String>();

		try {

			// Only this user's ids are read, as getSubjectByLocalId reads only this user's rows.
			idList = getDeleteFailedLocalIds(mid);
			LogUtil.info(this.getClass(), "idList.size" + idList.size());
			for (int i = 0; i < idList.size(); i++) {
				LogUtil.info(this.getClass(), "idList[" + i + "] = " + idList.get(i));
				TimeAxisSubjectTable tmp = getSubjectByLocalId(
				        idList.get(i), mid);
				List<TimeAxisPicTable> listPic = this
						.getPicsByShareId(idList.get(i));
				tmp.setPictures(listPic);
				list.add(tmp);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		}


		LogUtil.debug(tag, "--getFailuredUpdateRecord--end \n");

		return list;

	}

	/**
	 * get axis shares which upload failured
	 * 
	 * @param mid
	 * @return
	 */
	public List<TimeAxisSubjectTable> getFailedUpdateRecords(long mid) {
		// Loads this user's posts with upload_status -1; unlike getFailedDeleteRecords, pictures
		// are assigned only when a non-empty list came back, so a post without pictures keeps its
		// default.
		List<TimeAxisSubjectTable> list = new ArrayList<TimeAxisSubjectTable>();

		List<String> idList = new ArrayList<String>();

		try {

			idList = this.getUpdateFailedLocalIds(mid);

			for (int i = 0; i < idList.size(); i++) {
				TimeAxisSubjectTable tmp = getSubjectByLocalId(
						idList.get(i), mid);
				List<TimeAxisPicTable> listPic = this
						.getPicsByShareId(idList.get(i));

				if (listPic != null) {
					if (!listPic.isEmpty()) {
						tmp.setPictures(listPic);// set the imgs
					}

				}

				list.add(tmp);
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		}

		LogUtil.debug(tag, "--getFailuredUpdateRecord--end \n");

		return list;

	}

	// get the failured ids,

	/**
	 * Return the list of axis shares which failed delete
	 * 
	 * @return
	 */
	private List<String> getDeleteFailedLocalIds(long mid) {
		// delete_status is compared with the bound text "-1"; there is no is_personal filter, so
		// soft-deleted posts are included.
		Cursor c = null;

		List<String> mList = new ArrayList<String>();

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select * from time_axis_subject");
			buffer.append(" where delete_status = ?");
			buffer.append(" and user_id =  ?");
			buffer.append(" order by upload_time desc");

			LogUtil.debug(tag, "-- getAxisLocalShareIdsByFailuredDelete  --");
			LogUtil.debug(tag, buffer.toString());

			c = db.rawQuery(buffer.toString(), new String[] { "-1", mid + "" });

			while (c.moveToNext()) {
				String id = c.getString(c
						.getColumnIndex("local_id"));
				LogUtil.debug(getClass(), "-----------my id is " + id);
				// String.valueOf turns a NULL local_id into the text "null".
				mList.add(String.valueOf(id));
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			// null on error; getFailedDeleteRecords then fails on the null list and returns null.
			return null;
		} finally {

			if (c != null) {
				c.close();
			}

		}
		LogUtil.debug(tag, "--getAxisLocalShareIdsByFailuredDelete--end \n");

		LogUtil.info(this.getClass(), " mList.size" + mList.size());
		return mList;

	}

	/**
	 * get axis shares which upload failured
	 * 
	 * @param mid
	 * @return
	 */
	private List<String> getUpdateFailedLocalIds(long mid) {
		// Skips rows whose local_id or content is empty or the literal text null; a SQL NULL in
		// either column also fails the != tests, so those rows are skipped too.
		Cursor c = null;

		List<String> mList = new ArrayList<String>();

		try {

			SQLiteDatabase db = dbHelper.getReadableDatabase();

			StringBuffer buffer = new StringBuffer(100);

			buffer.append(" select * from time_axis_subject");
			buffer.append(" where upload_status = ?");

			// 过滤掉没有local_id或者内容为空的数据
			buffer.append(" and local_id != '' ");
			buffer.append(" and local_id != 'null' ");
			buffer.append(" and content != '' ");
			buffer.append(" and content != 'null' ");

			buffer.append(" and user_id =  ?");
			buffer.append(" order by upload_time desc");

			LogUtil.debug(tag, "-- getAxisShareIdsByFailuedUpdate  --");
			LogUtil.debug(tag, buffer.toString());

			c = db.rawQuery(buffer.toString(), new String[] { "-1", mid + "" });

			while (c.moveToNext()) {
				String id = c.getString(c
						.getColumnIndex("local_id"));
				mList.add(String.valueOf(id));
			}

		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}

			return null;
		} finally {

			if (c != null) {
				c.close();
			}

		}
		LogUtil.debug(tag, "--getAxisShareIdsByFailuedUpdate--end \n");

		return mList;

	}

	/**
	 * if there are pics in db for a share
	 * 
	 * @param localId
	 * @return
	 */
	public boolean hasPicsForShare(String localId) {
		// True when at least one pic row has this local_share_id.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select * from time_axis_share_pic");
		buffer.append(" where local_share_id = ?");
		buffer.append(" order by created_time desc");

		Cursor c = db.rawQuery(buffer.toString(), new String[] { localId });

		boolean bRtn = c.moveToFirst();

		c.close();

		return bRtn;
	}

	/**
	 * if there are shares in db for a server id
	 * 
	 * @param serverId
	 * @return
	 */
	public boolean hasSubjectByServerId(String serverId) {
		// True when any user's row has this server_id.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select * from time_axis_subject");
		buffer.append(" where server_id = ?");
		buffer.append(" order by upload_time desc");

		Cursor c = db.rawQuery(buffer.toString(), new String[] { serverId });

		boolean bRtn = c.moveToFirst();

		c.close();

		return bRtn;
	}

	/**
	 * if there are shares upload failured
	 * 
	 * @return
	 */
	public boolean hasUploadFailed() {
		// Across all users: true when any row has upload_status -1.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select * from time_axis_subject");
		buffer.append(" where upload_status = ?");
		buffer.append(" order by upload_time desc");

		Cursor c = db.rawQuery(buffer.toString(), new String[] { "-1" });

		boolean bRtn = c.moveToFirst();

		c.close();

		return bRtn;
	}

	/**
	 * if there are shares delete failured
	 * 
	 * @return
	 */
	public boolean hasDeleteFailed() {
		// Across all users: true when any row has delete_status -1.
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select * from time_axis_subject");
		buffer.append(" where delete_status = ?");
		buffer.append(" order by upload_time desc");

		Cursor c = db.rawQuery(buffer.toString(), new String[] { "-1" });

		boolean bRtn = c.moveToFirst();

		c.close();

		return bRtn;
	}

	public String getServerIdByLocalId(String localId) {
		// When several rows share the local id, the one with the latest upload_time supplies the
		// server id; null when none match or the column is NULL.
		String mId = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select * from time_axis_subject");
		buffer.append(" where local_id = ?");
		buffer.append(" order by upload_time desc");

		Cursor c = db.rawQuery(buffer.toString(), new String[] { localId });

		boolean bRtn = c.moveToFirst();

		if (bRtn) {

			mId = c.getString(c.getColumnIndex("server_id"));

		}

		c.close();

		return mId;
	}

	public String getLocalIdByServerId(String serverId) {

		// When several rows share the server id, the one with the latest upload_time supplies the
		// local id; null when none match.
		String mId = null;

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		StringBuffer buffer = new StringBuffer(100);

		buffer.append(" select * from time_axis_subject");
		buffer.append(" where server_id = ?");
		buffer.append(" order by upload_time desc");

		Cursor c = db.rawQuery(buffer.toString(), new String[] { serverId });

		boolean bRtn = c.moveToFirst();

		if (bRtn) {
			mId = c.getString(c.getColumnIndex("local_id"));
		}

		c.close();

		return mId;
	}

	public boolean updateCommentSum(String serverId) {
		// Recomputes comment_sum from the comment table rather than incrementing it: e.g. 3 rows
		// in time_axis_share_comment with share_id equal to serverId set comment_sum to 3 on every
		// post row with that server_id.
		String result = null;
		SQLiteDatabase db = null;

		Cursor c = null;

		db = dbHelper.getReadableDatabase();
		try {

			StringBuffer buffer = new StringBuffer(100);

			buffer.append("select count(share_id) as count from time_axis_share_comment");
			buffer.append(" where share_id = ?");

			c = db.rawQuery(buffer.toString(), new String[] { serverId });

			// count() always yields one row, so result is non-null unless the query throws; a
			// thrown query leaves result null and the method returns false.
			while (c.moveToNext()) {
				result = c.getString(0);

			}

			if (result == null)
				return false;

		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		if (result != null) {

			String[] whereValue = new String[] { serverId };
			try {
				db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("comment_sum", Integer.valueOf(result));
				long nRow = db.update("time_axis_subject", values, " "
						+ "server_id" + " = ?", whereValue);
				if (nRow == -1) {
					return false;
				}

			} catch (Exception e) {

				if (e != null && e.getMessage() != null) {
					e.printStackTrace();

				}

				return false;
			}
			return true;
		}
		return false;
	}

	public boolean increasePraiseSum(String serverId) {
		// Reads praise_sum and writes it back plus one, e.g. 4 becomes 5. No matching row, or a
		// NULL praise_sum, leaves result null and returns false; with several matching rows the
		// last one read supplies the base value written to all of them.
		String result = null;
		SQLiteDatabase db = null;

		Cursor c = null;

		db = dbHelper.getReadableDatabase();
		try {

			StringBuffer buffer = new StringBuffer(100);

			buffer.append("select praise_sum from time_axis_subject");
			buffer.append(" where server_id = ?");

			c = db.rawQuery(buffer.toString(), new String[] { serverId });

			while (c.moveToNext()) {
				result = c.getString(0);

			}

			if (result == null)
				return false;

		} catch (Exception e) {
			if (e != null)
				e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		if (result != null) {

			String[] whereValue = new String[] { serverId };
			try {
				db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				// Integer.valueOf throws on non-numeric text, which the catch below turns into
				// false.
				Integer count = Integer.valueOf(result)+1;
				values.put("praise_sum", count);
				long nRow = db.update("time_axis_subject", values, " "
						+ "server_id" + " = ?", whereValue);
				if (nRow == -1) {
					return false;
				}

			} catch (Exception e) {

				if (e != null && e.getMessage() != null) {
					e.printStackTrace();

				}

				return false;
			}
			return true;
		}
		return false;
	}

}
