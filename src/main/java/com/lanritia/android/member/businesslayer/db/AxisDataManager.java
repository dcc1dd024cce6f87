/*
 * Keeps a local SQLite copy of timeline posts in time_axis_subject and their pictures in
 * time_axis_share_pic. It reads time_axis_share_comment only to count comments. One shared
 * instance, built by getInstance, holds the open helper, and most methods fetch a readable or
 * writable database from it on each call. Writes use ContentValues updates, an update-then-insert
 * in myReplace, or raw delete statements; multi-step changes such as addRecord,
 * updateRecordWhenUploadSuccess and the deletes run inside one transaction that commits only when
 * each step reports success. Reads build SQL with StringBuffer, page personal rows (is_personal =
 * 1) by upload_time, and map cursor rows into TimeAxisSubjectTable and TimeAxisPicTable objects.
 * Most methods catch their own exceptions and report failure as false, null, 0 or -1 instead of
 * throwing.
 */
package com.lanritia.android.member.businesslayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanritia.android.member.db.DataBaseOpenHelper;
import com.lanritia.android.member.db.TimeAxisPicTable;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class AxisDataManager {

	/**
	 * Created lazily by the first getInstance call and then reused for the life of the process.
	 */
	private static AxisDataManager instance;
	
	private DataBaseOpenHelper dbOpenHelper;
	
	/**
	 * Rows per page, used for the page count in getCountAndTotalPageOfRecordsByMid and for
	 * Limit/Offset in loadSpecificPageAxisShareIdsByPageAndMid. It is not final, so a change at
	 * runtime moves both together.
	 */
	public static int PAGE_SIZE = 10;
	
	/**
	 * getSimpleName gives "AxisDataManager", or the subclass name when called on a subclass.
	 */
	protected final String LOG_TAG = getClass().getSimpleName();

	private AxisDataManager(Context context) {
		// Taking the application context keeps the long-lived singleton from holding the context
		// of whichever caller created it.
		this.dbOpenHelper = DataBaseOpenHelper.getInstance(context.getApplicationContext());
	}

	/**
	 * Synchronized so two concurrent first calls cannot build two instances. After the first call
	 * the context argument is ignored.
	 */
	public static synchronized AxisDataManager getInstance(Context context) {
		if (instance == null)
			instance = new AxisDataManager(context);
		return instance;
	}

	/**
	 * 以local_id为主键替换表:time_axis_subject中的记录
	 */
	private boolean replaceAxisRecord(TimeAxisSubjectTable axis) {
		boolean result = false;
		// The values always carry is_personal 1, so a row written here counts as personal even if
		// it was cleared to 0 before.
		ContentValues contentValue = buildAxisMainTableContentValue(axis);
		try {
			// Keyed on local_id: a row with the same local_id is overwritten in place, otherwise a
			// new row is inserted.
			long id = myReplace("time_axis_subject", "", contentValue,"local_id");
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't replace table: " + "time_axis_subject" + " , row, localshareId: "
						+ axis.getLocal_id());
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
	 * Tries an update first and falls back to an insert when no row matched. It returns the number
	 * of rows updated when that is at least 1, otherwise the new row id from insert, or -1 on
	 * failure. Example: one existing row with the key gives 1, while a new key may give the
	 * inserted rowid, e.g. 57.
	 */
	public long myReplace(String tableName, String nullColumnHack,ContentValues contentValue,String primaryName){
		
			try {
			// primaryName must be present in contentValue. If it is absent, primaryValue is null,
			// the toString call below throws, and the catch returns -1.
			Object primaryValue = contentValue.get(primaryName);
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			String where;
			long rowId;
			String[] args = null;
			
			// String keys are bound as an argument. Any other type is written into the SQL text,
			// e.g. a Long 42 for user_id gives "user_id=42".
			if (primaryValue instanceof String) {
				String primaryValueStr = (String)primaryValue;
				where = primaryName + "=?";
				args = new String[] { primaryValueStr };
			} else {
				where = primaryName + "=" + primaryValue.toString();
			}
			
			rowId = db.update(tableName, contentValue, where,args);
			// Zero rows updated means no row has this key yet, so the same values are inserted as
			// a new row.
			if(rowId<=0){
				LogUtil.debug(LOG_TAG, "no update, table: " + tableName + " , key: "
						+ primaryValue.toString());
				// The nullColumnHack parameter is not passed on here; an empty string is given
				// instead.
				rowId = db.insert(tableName, "", contentValue);
				if(rowId==-1){
					LogUtil.error(LOG_TAG, "cann't insert table: " + tableName + " , row, key: "
							+ primaryValue.toString());
					return -1;
				}
				
			}
			return rowId;
	
			} catch (Exception e) {
				e.printStackTrace();
				return -1;	
			}
	
	} 

	/**
	 * 更新localshareId的is_personal值为0
	 */
	private boolean updateIsPersoanlByShareId(String localshareId) {
		boolean result = false;
		// Matches on local_id alone, so rows of every user that share this local_id are changed.
		String whereClause = "  " + "local_id" + " = ? ";
		String[] whereArgs = { localshareId };
		ContentValues contentValue = new ContentValues();
		// Setting is_personal to 0 hides the row from every personal query here (counts, pages,
		// min/max time) without deleting it or its pictures.
		contentValue.put("is_personal", 0);
		try {
			long id = dbOpenHelper.getWritableDatabase().update("time_axis_subject",
					contentValue,whereClause, whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't delete row table: " + "time_axis_subject" + " , localshareId: "
						+ localshareId);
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
	 * 按server_id更新表:time_axis_subject中的删除状态、评论数和点赞数
	 */
	public boolean updateAxisRecord2(TimeAxisSubjectTable axis) {
		boolean result = false;
		// Every row with this server_id is updated. Only delete_status, comment_sum and praise_sum
		// change; all other columns keep their stored values.
		String whereClause = "server_id" + "=?";
		String[] whereArgs = { axis.getServer_id()};
		ContentValues contentValue = new ContentValues();
		contentValue.put("delete_status", axis.getDelete_status());
		contentValue.put("comment_sum", axis.getComment_sum());
		contentValue.put("praise_sum", axis.getPraiseSum());
		try {
			long id = dbOpenHelper.getWritableDatabase().update("time_axis_subject",
					contentValue, whereClause, whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't update table: " + "time_axis_subject" + " , row: serverShareId"
						+ axis.getServer_id());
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
	 * 更新:time_axis_subject中localshareId的deleteStatus 为-1 (代表删除失败)
	 */
	public boolean updateDeleteStatusByShareIdAndMid(String localShareId , long mid) {
		boolean result = false;
		// Both local_id and user_id must match. mid is bound as text, e.g. 42 becomes "42".
		String whereClause = "  " + "local_id" + " = ?  and " + "user_id" + " = ? ";

		String[] whereArgs = {  localShareId , mid + ""};
		ContentValues contentValue = new ContentValues();
		// The value -1 is what getAxisLocalShareIdsByFailuredDelete and haveDeleteFailureRecord
		// search for.
		contentValue.put("delete_status", "-1");
		try {
			long id = dbOpenHelper.getWritableDatabase().update("time_axis_subject",
					contentValue, whereClause, whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't update table: " + "time_axis_subject" + " , row: localshareId - "
						+ localShareId);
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
	 * Builds "column = value" pairs from two parallel arrays and an and-joined where clause, then
	 * runs the update on the database handle the caller passes in. contentVaules must hold at
	 * least as many entries as contentKeys; that loop runs before the try block, so a short array
	 * throws to the caller.
	 */
	public boolean upDate(SQLiteDatabase db,
			String[] whereClauses, String[] whereArgs,
			String tableName, String[] contentKeys,String[] contentVaules) {

		ContentValues contentValue = new ContentValues();
		for (int i = 0; i < contentKeys.length; i++) {
			contentValue.put(contentKeys[i], contentVaules[i]);
		}
		
		StringBuffer whereBuffer = new StringBuffer();
		// One "column =? " is added per entry of whereClauses, joined with "and". whereArgs needs
		// exactly that many values. For example, whereClauses {"local_id","user_id"} give
		// "local_id =?  and user_id =? ".
		for (int i = 0; i < whereClauses.length; i++) {
			if(i==0){
				whereBuffer.append(whereClauses[i]+" =? ");
			}else{
				whereBuffer.append(" and "+whereClauses[i]+" =? ");
			}
		}
		
		boolean result = false;
		
		try {
			long id = db.update(tableName, contentValue, whereBuffer.toString(), whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't update table : " + tableName);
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
 * Same as the overload above, but it opens the writable database itself instead of taking a
 * handle.
 */
public boolean upDate( String[] whereClauses, String[] whereArgs, String tableName, String[] contentKeys,String[] contentVaules) {
		

		ContentValues contentValue = new ContentValues();
		for (int i = 0; i < contentKeys.length; i++) {
			contentValue.put(contentKeys[i], contentVaules[i]);
		}
		
		StringBuffer whereBuffer = new StringBuffer();
		for (int i = 0; i < whereClauses.length; i++) {
			if(i==0){
				whereBuffer.append(whereClauses[i]+" =? ");
			}else{
				whereBuffer.append(" and "+whereClauses[i]+" =? ");
			}
		}

		boolean result = false;		
		try {
			
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			long id = db.update(tableName, contentValue, whereBuffer.toString(),whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't update table : " + tableName);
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
	 * Looks up the post by server_id, rewrites its activity_html text, and stores the result back
	 * under the same server_id. Returns false without writing when no row matches. A null
	 * activity_html makes replace throw, which is caught and also gives false.
	 */
	public boolean upDateShareCardActivityHtml(String shareID, String htmlText) {
		boolean upDate = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			String select = "server_id" + " = ? ";
			cursor = db.query("time_axis_subject", null, select, new String[]{shareID}, null, null, null);
			// Only the first matching row's html is read, but the update in upDate writes the new
			// text to every row with this server_id.
			if (cursor.moveToNext()) {
				String sourceActivityHtml = cursor.getString(cursor.getColumnIndex("activity_html"));
				// Replaces every occurrence of the "请点击此进行交换" prompt with "已完成交换". Text without
				// the prompt is written back unchanged.
				String targetActivityHtml = sourceActivityHtml.replace("请点击此进行交换","已完成交换");
				LogUtil.debug("AxisDataManager", "shareID:"+shareID+",sourceActivityHtml:"+sourceActivityHtml+",targetActivityHtml:"+targetActivityHtml);
				// The handle already open here is passed to the upDate overload that takes a db,
				// so the write uses the same database object as the query.
				upDate = upDate(db,new String[]{"server_id"},new String[]{shareID},"time_axis_subject",new String[]{"activity_html"}, new String[]{targetActivityHtml});
			}
			
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
			e.printStackTrace();
				}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return upDate;

	}
	
	/**
	 * 更新:time_axis_subject中localshareId和mid的uploadStatus为status
	 */
	public boolean updateRecordStatusByLocalId(String localshareId,long mid,
			String status) {
		boolean result = false;
		// Both local_id and user_id must match. The status is stored as given;
		// updateRecordWhenForbidden passes "1".
		String whereClause = "  " + "local_id" + " = ?  and " + "user_id" + " = ? ";
		String[] whereArgs = { localshareId, mid + "" };
		ContentValues contentValue = new ContentValues();
		contentValue.put("upload_status", status);
		
		
		try {
			long id = dbOpenHelper.getWritableDatabase().update("time_axis_subject",
					contentValue, whereClause, whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't update table: " + "time_axis_subject" + " , row: localshareId - "
						+ localshareId);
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
	 * 按localshareId更新:time_axis_subject中的uploadStatus、serverShareId、created_time和user_id
	 */
	public boolean updateRecordStatusByShareIdAndMid(String receivedTime,String serverShareId,String localshareId,
			long mid, String status) {
		boolean result = false;
		LogUtil.info("axis_debug", "更新主表开始   severShareId is " + serverShareId +" localshareId is " + localshareId );
		// Matched on local_id only. user_id is then overwritten with mid, so a row found under
		// another user is moved to this one.
		String whereClause = "  " + "local_id" + " = ?  ";
		String[] whereArgs = { localshareId };
		ContentValues contentValue = new ContentValues();
		contentValue.put("upload_status", status);
		contentValue.put("server_id",serverShareId);
		contentValue.put("created_time",receivedTime);
		// local_id is rewritten with the same value it was matched on, which leaves the key
		// unchanged.
		contentValue.put("local_id", localshareId);
		contentValue.put("user_id", mid);
		
		try {
			long id = dbOpenHelper.getWritableDatabase().update("time_axis_subject",
					contentValue, whereClause, whereArgs);
			if (id == -1) {
				LogUtil.info("axis_debug", "更新主表失败");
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
	 * 获得delete_status不为0的记录的local_id集合
	 */
	public List<String> getDeletedLocalId() {
		// Returns an empty list when nothing matches and null only when the query fails, so
		// callers can tell the two apart.
		List<String> mList = new ArrayList<String>();
		String id;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select ") ;
			sb.append("local_id");
			sb.append(" from ");
			sb.append("time_axis_subject");
			sb.append(" where ");
			// "<> 0" keeps -1 and any other non-zero status. Rows whose delete_status is NULL are
			// left out, because a comparison with NULL is never true in SQL.
			sb.append("delete_status"+" <> 0");
			
			cursor = db.rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				id = cursor.getString(0);	
				mList.add(id);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}
	
	
	/**
	 * 获取mid下所有个人记录的local_id个数
	 */
	public int countRecordByMid(long mid) { 
		int sum = 0;
		Cursor cursor = null;
		try{	
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			// count(local_id) skips rows whose local_id is NULL. The aggregate always yields one
			// row, so sum is read even when the user has no personal rows.
			sb.append("select count("+"local_id"+") from ") ;
			sb.append("time_axis_subject");
			sb.append(" where ");
			sb.append("user_id" + " = " + mid);
            sb.append(" and "+"is_personal"+" = 1");			
			cursor = db.rawQuery(sb.toString(), null);		
			while (cursor.moveToNext()) {
				sum = cursor.getInt(0);		
			}
		}catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			// Failure also yields 0, which callers cannot tell apart from an empty result.
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return sum;
	}
	
	
	/**
	 * 取得mid下个人记录的最大上传时间
	 * <p>
	 * @return String
	 */
	public String getMaxRecordTimeByMid(long mid) {
		// Starts as "", so a user with no personal rows gets "" back, while a query failure gives
		// null.
		String time = "";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select DISTINCT ") ;
			sb.append("upload_time");
			sb.append(" from ");
			sb.append("time_axis_subject");
			sb.append(" where ");
			sb.append("user_id" + " =  ? " );
			sb.append(" and "+"is_personal"+" = 1");
			// Sorting descending and keeping only the first row gives the largest upload_time.
			// DISTINCT does not change which value comes out.
			sb.append(" ORDER BY "+"upload_time"+" DESC ");
			sb.append(" Limit 1 ");
			cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(mid)});
			while (cursor.moveToNext()) {
				time = cursor.getString(cursor.getColumnIndex("upload_time"));
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return time;
	}
	
	
	/**
	 * 获取mid下的所有local_id总数和分页数目
	 */
	public PagingItem getCountAndTotalPageOfRecordsByMid( long mid) {
		// The item is returned with whatever defaults PagingItem has when no row is read, and null
		// is returned only on a query failure.
		PagingItem item = new PagingItem();
		Cursor cursor = null; 
		try{	
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select Count ( DISTINCT "+"local_id"+" ) as sumId from ") ;
			sb.append("time_axis_subject");
			sb.append(" where ");
			sb.append("user_id" + " =  ? " );
			sb.append(" and "+ "delete_status" +" = 0");
			sb.append(" and "+"is_personal"+" = 1");			
			cursor = db.rawQuery(sb.toString(),new String[]{String.valueOf(mid)});		
			while (cursor.moveToNext()) {		
				int count = cursor.getInt(cursor.getColumnIndex("sumId"));
				item.setCount(count);
				// The count covers distinct local_id over personal rows with delete_status 0, the
				// same rows the pages keep.
				int totalPage= NumberUtil.computeTotalPagesBasedOnCount(PAGE_SIZE, count);				
				item.setTotal(totalPage);	
				item.toString();
			}
		}catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return item;
	}
	
	
	/**
	 * 获得图片表中所有不重复的local_share_id
	 */
	private String[] getAllDistinctShareIdsOfPicTable() {
		List<String> mList = new ArrayList<String>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		int sum = 0;
		Cursor cursor = null;
		try{
			String sql = " select COUNT ( DISTINCT " + "local_share_id" + " ) as total  from " + "time_axis_share_pic";
			cursor = db.rawQuery(sql,null);
			while(cursor.moveToNext()){
				sum = cursor.getInt(cursor.getColumnIndex("total"));
			}
		}
		catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		
		}
		
		// The array length comes from the first query. The second query selects the same distinct
		// set, so each slot is filled in order.
		String[] idList = new String[sum];
		int count = 0;
		try{
			String sql = " select  DISTINCT "+"local_share_id" +
					" from "+ "time_axis_share_pic" + " order by " + "local_share_id" +" asc";
			LogUtil.info(LOG_TAG, "-- getAllDistinctShareIdsOfPicTable --");
			LogUtil.info(LOG_TAG, sql);
			cursor = db.rawQuery(sql, null);
			while(cursor.moveToNext()){
				String id = cursor.getString(cursor.getColumnIndex("local_share_id"));
				idList[count] = id;
				count ++;
			}
		}
		catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		
		}
		return idList;
	}
	
	
	/**
	 * 获得主表中所有个人记录的不重复local_id
	 */
	public String[] getAllDistinctLocalIdsOfMainTable() {
		List<String> mList = new ArrayList<String>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		int sum = 0;
		Cursor cursor = null;
		try{
			String sql = " select COUNT ( DISTINCT " + "local_id" + " ) as total  from " + "time_axis_subject" +
					" where is_personal=1";
			cursor = db.rawQuery(sql,null);
			while(cursor.moveToNext()){
				sum = cursor.getInt(cursor.getColumnIndex("total"));
			}
		
		}
		catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		
		}
		
		String[] idList = new String[sum];
		int count = 0;
		try{
			String sql = " select  DISTINCT "+"local_id" +
					" from "+ "time_axis_subject" +" where is_personal=1"+" order by " + "local_id" +" asc";
			LogUtil.info(LOG_TAG, "-- getAllDistinctShareIdsOfMainTable --");
			LogUtil.info(LOG_TAG, sql);
			cursor = db.rawQuery(sql, null);
			while(cursor.moveToNext()){
				String id = cursor.getString(cursor.getColumnIndex("local_id"));
				idList[count] = id;
				count ++;
			}
		}
		catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		
		}
		return idList;
	}
	
	
	/**
	 * 获得指定mId下的最小created_time
	 * @param mid
	 */
	public String getShareReceiverMinTime(long mid) {
		String createTime = null;
		Cursor cursor = null;
		try {
			// mid is a long and is written into the SQL text directly. MIN over no rows returns
			// one row holding NULL, so createTime stays null for a user without personal rows.
			cursor = dbOpenHelper.getReadableDatabase().rawQuery(
					"select min(" + "created_time" + ") from "
							+ "time_axis_subject" + " where "
							+ "user_id" + " = " + mid + " and "
							+ "is_personal" + " = 1", null);
			if (cursor.moveToNext()) {
				createTime = cursor.getString(0);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			} else {
				Log.e("AxisDataManager", "db error...");
			}
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return createTime;
	}

	/**
	 * 获得指定mId下的最大created_time
	 * @param mid
	 */
	public String getShareReceiverMaxTime(long mid) {
		// Mirrors getShareReceiverMinTime with MAX: null means either no personal rows or a query
		// failure.
		String createTime = null;
		Cursor cursor = null;
		try {
			cursor = dbOpenHelper.getReadableDatabase().rawQuery(
					"select max(" + "created_time" + ") from "
							+ "time_axis_subject" + " where "
							+ "user_id" + " = " + mid + " and "
							+ "is_personal" + " = 1", null);
			if (cursor.moveToNext()) {

				createTime = cursor.getString(0);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			} else {
				Log.e("AxisDataManager", "db error...");
			}
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return createTime;
	}

	/**
	 * 获得mid下所有指定分页的LOCAL_ID集合
	 */
	private List<String> loadSpecificPageAxisShareIdsByPageAndMid(int pageNum, long mid) {
	    List<String> mList = new ArrayList<String>();
		Cursor cursor = null;
		LogUtil.info(LOG_TAG, "--loadSpecificPageAxisShareIdsByPageAndMid--start \n pageNum - " + pageNum +", mid -" + mid);
		try{
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select ") ;
			sb.append("local_id");
			sb.append(" from ");
			sb.append("time_axis_subject");
			sb.append(" where "+ "user_id" +" =  ?");
			sb.append(" and "+ "delete_status" +" = 0");
			sb.append(" and "+"is_personal"+" = 1");			
			// Newest upload_time first, so page 0 holds the most recent posts.
			sb.append(" order by "+ "upload_time" +" desc ");
			sb.append(" Limit " + String.valueOf(PAGE_SIZE) + " Offset "+ String.valueOf(PAGE_SIZE*(pageNum)) +" " );
			LogUtil.info(LOG_TAG, sb.toString());
			cursor = db.rawQuery(sb.toString(), new String[]{ mid+"" });
			while (cursor.moveToNext()) {	
				String id = cursor.getString(cursor.getColumnIndex("local_id"));
				mList.add(id);
			}
		}catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;

	}

	/**
	 * 按server_id获得mid下某一条个人记录的详细信息
	 */
	public TimeAxisSubjectTable getAxisInfoByServerShareIdAndMid(String servershareId ,
			long mid) {
		// When no row matches, this empty object is returned rather than null. Null comes back
		// only when the query fails.
		TimeAxisSubjectTable table = new TimeAxisSubjectTable();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from ");
			sb.append("time_axis_subject");
			sb.append(" where "+ "server_id" +" =  ?");
			sb.append(" and "+ "user_id" +" =  ?");
			sb.append(" and "+"is_personal"+" = 1");			
			cursor = db.rawQuery(sb.toString(), new String[] { servershareId ,mid+""});
			while (cursor.moveToNext()) {
				// The caller knows only the server_id here, so local_id is read from the row
				// itself. If several rows match, each overwrites the same object and the last
				// row's values remain.
				buildTimeAxisSubjectTable(cursor.getString(cursor.getColumnIndex("local_id")), mid, table, cursor);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return table;

	}

	
	/**
	 * 按local_id获得mid下某一条记录的详细信息
	 */
	public TimeAxisSubjectTable getAxisInfoByShareIdAndMid(String localshareId,
			long mid) {
		TimeAxisSubjectTable table = new TimeAxisSubjectTable();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from ");
			sb.append("time_axis_subject");
			sb.append(" where "+ "local_id" +" =  ?");
			sb.append(" and "+ "user_id" +" =  ?");
			cursor = db.rawQuery(sb.toString(), new String[] { localshareId ,mid+""});
			while (cursor.moveToNext()) {
				buildTimeAxisSubjectTable(localshareId, mid, table, cursor);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return table;

	}

	/**
	 * Copies one cursor row into table. local_id and user_id come from the arguments instead of
	 * the row, and delete_status is not read, so it keeps whatever value the object already had.
	 */
	private void buildTimeAxisSubjectTable(String localshareId, long mid,
			TimeAxisSubjectTable table, Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String location = cursor.getString(cursor.getColumnIndex("region_desc"));
		int sum = cursor.getInt(cursor.getColumnIndex("pic_num"));
		String receivedTime = cursor.getString(cursor.getColumnIndex("created_time"));
		String serverShareId = cursor.getString(cursor.getColumnIndex("server_id"));
		String localTime = cursor.getString(cursor.getColumnIndex("upload_time"));
		int commentSum = cursor.getInt(cursor.getColumnIndex("comment_sum"));
		int praiseSum = cursor.getInt(cursor.getColumnIndex("praise_sum"));
		int status = cursor.getInt(cursor.getColumnIndex("upload_status"));
		int personal = cursor.getInt(cursor.getColumnIndex("is_personal"));
		String topic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
		String link = cursor.getString(cursor.getColumnIndex("activity_link"));
		String html = cursor.getString(cursor.getColumnIndex("activity_html"));
		String activity_img_url = cursor.getString(cursor.getColumnIndex("activity_img_url"));
		String praisors = cursor.getString(cursor.getColumnIndex("praisors"));
		String is_govuser = cursor.getString(cursor.getColumnIndex("is_govuser"));
		table.setContent(content);
		table.setRegion_desc(location);
		table.setPic_num(sum);

		table.setUser_id(mid);
		table.setLocal_id(localshareId);
		table.setCreated_time(receivedTime);
		table.setUpload_time(localTime);
		table.setUpload_status(status);
		table.setServer_id(serverShareId);
		table.setComment_sum(commentSum);
		table.setPraiseSum(praiseSum);
		table.setIs_personal(personal);
		table.setTopic_id(topic_id);
		table.setActivity_link(link);
		table.setActivity_html(html);
		table.setActivity_img_url(activity_img_url);
		table.setPraisors(praisors);
		table.setIs_govuser(is_govuser);
	}
	
	
	/**
	 * 创建ContentValues
	 */
	private ContentValues buildAxisMainTableContentValue(TimeAxisSubjectTable axis) {
		// Used only by replaceAxisRecord. is_govuser is not put here, so replacing an existing row
		// leaves its stored is_govuser untouched.
		ContentValues contentValue = new ContentValues();
		
		contentValue.put("user_id", axis.getUser_id());
		contentValue.put("content", axis.getContent());
		contentValue.put("region_desc", axis.getRegion_desc());
		contentValue.put("server_id", axis.getServer_id());
		contentValue.put("local_id", axis.getLocal_id());
		contentValue.put("pic_num", axis.getPic_num());
		contentValue.put("upload_time", axis.getUpload_time());
		contentValue.put("created_time", axis.getCreated_time());
		contentValue.put("upload_status", axis.getUpload_status());
		contentValue.put("delete_status", axis.getDelete_status());
		contentValue.put("comment_sum", axis.getComment_sum());
		contentValue.put("praise_sum", axis.getPraiseSum());
		// Forced to 1 whatever the object holds, so each stored or replaced post becomes personal
		// again.
		contentValue.put("is_personal", 1);
		contentValue.put("topic_id", axis.getTopic_id());
		contentValue.put("activity_link", axis.getActivity_link());
		contentValue.put("activity_html", axis.getActivity_html());
		contentValue.put("activity_img_url", axis.getActivity_img_url());
		contentValue.put("praisors", axis.getPraisors());
		return contentValue;
	}

	/**
	 * 创建ContentValues
	 */
	private ContentValues buildTimeAxisPicTableContentValues(TimeAxisPicTable axis) {
		// Maps a picture object onto time_axis_share_pic columns. The local_share_id links each
		// picture row to its post's local_id in time_axis_subject.
		ContentValues contentValue = new ContentValues();
		
		contentValue.put("img_server_path", axis.getServerPath());
		contentValue.put("img_local_path", axis.getLocalPath());
		contentValue.put("small_img_local_path", axis.getThumbnailLocalPath());
		contentValue.put("small_img_server_path", axis.getThumbnailServerPath());
		contentValue.put("created_time", axis.getTime());
		contentValue.put("img_index", axis.getIndex());
		contentValue.put("status", axis.getStatus());
		contentValue.put("local_share_id", axis.getLocalShareId());
		contentValue.put("small_img_height", axis.getSmallImgHeight());
		contentValue.put("small_img_width", axis.getSmallImgWidth());
		return contentValue;
	}
	
	
	/**
	 * 添加多条记录到表:time_axis_share_pic
	 */
	private boolean addBatchPicRecord(List<TimeAxisPicTable>  mList) {
		// A null list returns false. Within addRecord it is only called with a non-empty list, and
		// a false result there rolls the whole record back.
		boolean result = false;

		if (mList == null) {
			LogUtil.debug(LOG_TAG, "TimeAxisPicTable List data is null, you should check it");
		} else {
			int count = 0;
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			try {
				for (int i = 0; i < mList.size(); i++) {
					TimeAxisPicTable axis = mList.get(i);
					ContentValues contentValue = buildTimeAxisPicTableContentValues(axis);
					long id = db.insert("time_axis_share_pic", "",
							contentValue);
					// Stops at the first failed insert. Rows inserted before it stay written
					// unless an enclosing transaction rolls back.
					if (id == -1) {
						LogUtil.error(LOG_TAG,
								"cann't insert table: " + "time_axis_share_pic"
										+ " , row: index " + axis.getIndex());
						return result;
					} else {
						count++;
					}
				}
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					e.printStackTrace();
				}
				return result;
			}
			LogUtil.debug(LOG_TAG, "insert TimeAxisPicTable data rows : " + count);
			result = true;
		}

		return result;
	}

	/**
	 * 更新表:time_axis_share_pic中localshareId和index的serverpath路径
	 */
	public boolean updateSinglePicServerPathByTableAxisPicItem(TimeAxisPicTable item , String serverShareId) {
		// serverShareId is only written to the log; the row is located by local_share_id and
		// img_index alone.
		boolean result = false;
		LogUtil.info("axis_debug", "更新图片表 " +" servershareid is " + serverShareId);
		if(item == null) {
			result = false;
		}else{
			
			item.toString();
			// Pictures without both server paths, with an empty local share id, or with a negative
			// index are not written, and false is returned.
			if (!isPicUpdatable(item)) {
				result = false;
			} else {
				String localshareId = item.getLocalShareId();
				int index = item.getIndex();
				String bPath = item.getServerPath();
				String sPath = item.getThumbnailServerPath();
				String whereClause = "  "+"local_share_id"+" = ?  and "+"img_index"+" = ?";
				// The index is bound as text, e.g. 3 becomes "3".
				String[] whereArgs = { localshareId, String.valueOf(index) };
				ContentValues contentValue = new ContentValues();
				contentValue.put("img_server_path", bPath);
				contentValue.put("small_img_server_path",
						sPath);
				contentValue.put("local_share_id", localshareId);
				// The status from the item is stored along with the paths, so the caller sets it
				// before calling.
				contentValue.put("status",item.getStatus());
			
				try {
					long id = dbOpenHelper.getWritableDatabase().update(
							"time_axis_share_pic", contentValue, whereClause,
							whereArgs);
					if (id == -1) {

						LogUtil.error(LOG_TAG, "cann't update table: "
								+ "time_axis_share_pic"
								+ " , row: localshareId - " + localshareId
								+ "  , index - " + index);
					} else {
						result = true;
					}
				} catch (Exception e) {
					if (e != null && e.getMessage() != null) {
						e.printStackTrace();
					}
				}

			}
		}
		return result;

	}

	/**
	 * 验证表time_axis_share_pic中是否已存在该小图或大图本地路径
	 * <p>
	 * @return 如果存在返回true
	 */
	public boolean havePicLocalPathAlreadyExist(String sPath, String path) {
		// True when any picture row has either the given thumbnail path or the given full path.
		// The two conditions are joined with OR, so one match is enough.
		boolean have = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select ");
		sb.append("small_img_local_path");
		sb.append(" , ");
		sb.append("img_local_path");
		sb.append("  from  ");
		sb.append("time_axis_share_pic");
		sb.append(" where ");
		sb.append("small_img_local_path" + " = ? ");
		sb.append("  or " +"img_local_path" + " = ? ");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { sPath,
				path });
		if (cursor.moveToFirst()) {
			have = true;
		}
		cursor.close();
		return have;
	}
	
	/**
	 * 验证表time_axis_subject中mid下的local_id是否存在
	 * <p>
	 * @return 如果存在返回true
	 */
	public boolean haveLocalShareIdAlreadyExist(String localShareId ,long mid) {
		// True when a row exists for this local_id under this user_id, whatever its is_personal or
		// delete_status.
		boolean have = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select ");
		sb.append("local_id");
		sb.append("  from  ");
		sb.append("time_axis_subject");
		sb.append(" where ");
		sb.append("local_id" + " = ? ");
		sb.append("  and " +"user_id" + " = ? ");
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[] { localShareId ,String.valueOf(mid)});
		
		if (cursor.moveToFirst()) {
			have = true;
		}
		cursor.close();
		return have;
	}
	
	
	
	/**
	 * 获取所有属于LocalShareId下的图片集合
	 */
	public List<TimeAxisPicTable> getBatchByShareId(String localshareId) {
		// Pictures come back oldest first by created_time. The list is empty when the post has
		// none and null only on a query failure.
		List<TimeAxisPicTable> batch = new ArrayList<TimeAxisPicTable>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from ");
			sb.append("time_axis_share_pic");
			sb.append(" where "+ "local_share_id"+" =  ?");
			sb.append(" order by " + "created_time"+ " asc");
			cursor = db.rawQuery(sb.toString(), new String[] { localshareId });
			
			while (cursor.moveToNext()) {
				TimeAxisPicTable table = new TimeAxisPicTable();
				buildTimeAxisPicTable(table, localshareId, cursor);
				batch.add(table);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return batch;
	}

	/**
	 * local_share_id is taken from the argument rather than the row. The thumbnail width and
	 * height are read as ints.
	 */
	private void buildTimeAxisPicTable(TimeAxisPicTable table,
			String localshareId, Cursor cursor) {
		String serverPath = cursor.getString(cursor.getColumnIndex("img_server_path"));
		String localPath = cursor.getString(cursor.getColumnIndex("img_local_path"));
		String thumbnailServerPath = cursor.getString(cursor.getColumnIndex("small_img_server_path"));
		String thumbnailLocalPath = cursor.getString(cursor.getColumnIndex("small_img_local_path"));
		String time = cursor.getString(cursor.getColumnIndex("created_time"));
		int index = cursor.getInt(cursor.getColumnIndex("img_index"));
		int status = cursor.getInt(cursor.getColumnIndex("status"));
		table.setServerPath(serverPath);
		table.setLocalPath(localPath);
		table.setThumbnailLocalPath(thumbnailLocalPath);
		table.setThumbnailServerPath(thumbnailServerPath);
		table.setTime(time);
		table.setIndex(index);
		table.setStatus(status);
		table.setSmallImgHeight(cursor.getInt(cursor.getColumnIndex("small_img_height")));
		table.setSmallImgWidth(cursor.getInt(cursor.getColumnIndex("small_img_width")));
		table.setLocalShareId(localshareId);
	}

	/**
	 * 在事务中添加一条完整的shareId记录到Main表,并添加一组批次图片记录到表:time_axis_share_pic
	 * <p> local_id已存在时更新已有记录，并将其is_personal置为1
	 */
	public boolean addRecord(TimeAxisSubjectTable table) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		LogUtil.info(LOG_TAG, "--AddRecord--start-- \n");
		try {
			// replaceAxisRecord and addBatchPicRecord catch their own exceptions and report
			// through a boolean. A false result from replaceAxisRecord, or an exception raised
			// outside them, skips setTransactionSuccessful and rolls back the transaction.
			db.beginTransaction();
				
				if (!replaceAxisRecord(table)) {
					return false;
				}

				// A null or empty batch skips the picture step, so a post without pictures commits
				// with just its main row.
				if (!(table.getBatch() == null || table.getBatch().isEmpty())) {
					if (!addBatchPicRecord(table.getBatch())) {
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
			// Runs on every exit, including the early returns above. It commits only when
			// setTransactionSuccessful was reached and rolls back otherwise.
			db.endTransaction();
			
		}
		LogUtil.info(LOG_TAG, "--AddRecord--end-- \n");
		return true;
	}

  
    /**
     * 在事务中将主表local_id = localshareId 的记录的is_personal置为 0
     * @param localshareId
     * @param mid
     */
	public boolean deleteRecordByShareIdAndMid(String localshareId ,long mid) {
		// mid appears only in the log lines. The update underneath matches local_id alone.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		LogUtil.info(LOG_TAG, "--deleteRecordByShareIdAndMid--start \n localshareId - "+localshareId + ", mid -" + mid);	
		try {
			db.beginTransaction();
			if (!updateIsPersoanlByShareId(localshareId)) {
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
		LogUtil.info(LOG_TAG, "--deleteRecordByShareIdAndMid--end \n localshareId - " + localshareId +", mid -" + mid); 
		return true;
	}


	/**
	 * 删除mid下is_near为0的个人记录及其图片，并将mid下其余记录置为非个人记录
	 * 
	 * @param mid
	 */
	public boolean deleteRecordByMid(long mid) {
		// Stays true unless an exception is caught.
		boolean result = true;
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();	
		try {			
			db.beginTransaction();			
			// Pictures are removed first because their subquery selects local_id from the main
			// rows that the next statement deletes. In the reverse order the subquery would find
			// nothing and the pictures would remain.
			db.execSQL("delete from "+"time_axis_share_pic"+" where "+"local_share_id"+" in (select "+"local_id"+" from "+"time_axis_subject"+" where "+"user_id"+"="+mid+" and "+"is_personal"+"=1 and "+"is_near"+"=0)");
			db.execSQL("delete from "+"time_axis_subject"+" where "+"user_id"+"="+mid+" and "+"is_personal"+"=1 and "+"is_near"+"=0");
			
			ContentValues values= new ContentValues();
			values.put("is_personal", 0);
		    // Each row of mid still present, including those with is_near other than 0, is turned
		    // into a non-personal row. These rows stay in the table, and so do their pictures.
		    db.update("time_axis_subject", values, "user_id"+"="+mid, null);			
			db.setTransactionSuccessful();			
			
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
	* 在事务中从主表和图片表里删除一个LocalId
	*/
	public boolean deleteRecord(String localId) {
		// Removes the post and its pictures for every user with this local_id. It returns true
		// even when no row matched, because execSQL reports no row count.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		
		try {			
			db.beginTransaction();
			// Both deletes share one transaction, so either both tables lose the rows or, if an
			// exception interrupts, neither does.
			db.execSQL("delete from "+"time_axis_share_pic"+" where "+"local_share_id"+"=?", new Object[] { localId });
			db.execSQL("delete from "+"time_axis_subject"+" where "+"local_id"+"=?", new Object[] { localId });
			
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
	 * 删除失败时将主表中该记录的delete_status置为-1
	 * @param item
	 */
	public boolean setTheDeleteStatusWhenDeleteFailured(TimeAxisSubjectTable item){
		boolean result = false;
		LogUtil.info(LOG_TAG, "--setTheDeleteStatusWhenDeleteFailured--start \n");	
		// An item with an empty local_id returns false without touching the database.
		if (item == null || item.getLocal_id().equals("")) {
			result = false;
			
		} else {
			String localShareId = item.getLocal_id();
			long mid = item.getUser_id();	
			// Returns true only when the helper reports success.
			try {
				if (!updateDeleteStatusByShareIdAndMid(localShareId, mid)) {
					return result;
				}
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					e.printStackTrace();
				}
				return result;
			}
			LogUtil.info(LOG_TAG, "--setTheDeleteStatusWhenDeleteFailured--end \n");
			result = true;
		}
		return result;	
	}

	
	/**
	 * 将主表中cid和mid对应记录的upload_status置为1
	 * <p>
	 * @param cid
	 * @param mid
	 */
	public boolean updateRecordWhenForbidden(String cid, long mid) {
		boolean result = false;
		LogUtil.info(LOG_TAG, "--updateRecordWhenForbidden--start \n");
		if (cid == null) {
			result = false;
			
		} else {
			try {
				// The helper's boolean result is not checked. So true is returned for any non-null
				// cid unless an exception escapes the call.
				updateRecordStatusByLocalId(cid, mid, "1");
				LogUtil.debug(getClass() , " ===== 3 ");
				
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					e.printStackTrace();
				}
				return result;
			}
			
			LogUtil.info(LOG_TAG, "--updateRecordWhenUploadSuccess--end \n");
			result = true;
			
		}
		
		return result;
	}

	
	/**
	 * 更新表:time_axis_subject和time_axis_share_pic的上传信息
	 * <p>
	 * @param item
	 */
	public boolean updateRecordWhenUploadSuccess(TimeAxisSubjectTable item) {
		boolean result = false;
		LogUtil.info(LOG_TAG, "--updateRecordWhenUploadSuccess--start \n");	
		if (item == null) {
			result = false;
			
		} else {
			item.toString();
			// local_id must be non-empty and the batch non-null. An empty batch is accepted and
			// updates only the main row.
			if (item.getLocal_id().equals("") || item.getBatch()==null) {
				result = false;
			} else {
				String localShareId = item.getLocal_id();
				String serverShareId =item.getServer_id();
				long mid = item.getUser_id();	
				String receivedTime = item.getCreated_time();
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
				try {
					db.beginTransaction();
					LogUtil.debug(getClass() , " ===== 1 ");
					// The main row is updated first with upload_status "1", the server id and the
					// created time. A false result returns early, and the finally block then rolls
					// back.
					if (!updateRecordStatusByShareIdAndMid(receivedTime,serverShareId, localShareId , mid, "1")) {
						return false;
					}
					
					List<TimeAxisPicTable> picItemList = item.getBatch();
					LogUtil.debug(getClass() , " ===== 2 ");
					for(TimeAxisPicTable picItem : picItemList) {
						// Each picture is matched by local_share_id and img_index. A picture that
						// fails the checks in that method is skipped; a failed update of one that
						// passes them stops the commit.
						if (!updateSinglePicServerPathByTableAxisPicItem(picItem , item.getServer_id())
								&& isPicUpdatable(picItem)) {
							return false;
						}
					}
					LogUtil.debug(getClass() , " ===== 3 ");
					db.setTransactionSuccessful();
				} catch (Exception e) {
					if (e != null && e.getMessage() != null) {
						e.printStackTrace();
					}
					return false;
				} finally {
					db.endTransaction();
					
				}
				LogUtil.info(LOG_TAG, "--updateRecordWhenUploadSuccess--end \n");
				result = true;
			}
		
		}
		return result;
	}
	

	private boolean isPicUpdatable(TimeAxisPicTable item) {
		// Example: an item with index 0, a non-empty local share id and both server paths set
		// passes. The same item with index -1, or with an empty thumbnail server path, fails.
		return item != null && !item.getLocalShareId().equals("") && item.getIndex() >= 0
				&& !item.getThumbnailServerPath().equals("") && !item.getServerPath().equals("");
	}

	/**
	 * 获取一页记录
	 * <p>
	 * 
	 * @param pageNum 分页页数
	 * @param mid 用户id
	 * @return Mainsubject集合
	 */
	public List<TimeAxisSubjectTable> loadRecordByPageAndMid(int pageNum, long mid) {
		// Fetches one page of ids, then two more queries per id for the details and the pictures.
		// A full page of 10 therefore costs 21 queries.
		LogUtil.info(LOG_TAG, "--loadRecordByPageAndMid--start \n pageNum - " + pageNum +", mid -" + mid);
			List<TimeAxisSubjectTable> mList = new ArrayList<TimeAxisSubjectTable>();
			TimeAxisSubjectTable table;
		    List<String> idList = new ArrayList<String>();
		    List<TimeAxisPicTable> batch;
			try {
				// A null id list, or a null detail object from a failed lookup, throws inside this
				// try, and the whole page is returned as null.
				idList = loadSpecificPageAxisShareIdsByPageAndMid(pageNum, mid);				
				for (int i=0; i < idList.size(); i++) {	
					table = getAxisInfoByShareIdAndMid(idList.get(i), mid);
					batch = getBatchByShareId(idList.get(i));
					// The batch is set even when it is empty, so each returned post carries a
					// non-null picture list unless that query failed.
					table.setBatch(batch);
					mList.add(table);
				}
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					e.printStackTrace();
				}
				return null;
			}
			LogUtil.info(LOG_TAG, "--loadRecordByPageAndMid--end \n");
			return mList;		

	}

	
	/**
	 * 获取所有DeleteStatus=-1的记录(删除失败)
	 */
	public List<TimeAxisSubjectTable> getFailureDeleteRecord(long mid) {
		// Failed-delete posts for mid, ordered by newest upload_time first as the id query returns
		// them, each with its pictures attached. Null on any failure.
		List<TimeAxisSubjectTable> mList = new ArrayList<TimeAxisSubjectTable>();
		TimeAxisSubjectTable table;
		List<String> idList = new ArrayList<String>();
		List<TimeAxisPicTable> batch;
		try {
			// Ids come from every user's rows with delete_status -1, while details are looked up
			// for mid only. A local_id with no row for mid is skipped.
			idList = getAxisLocalShareIdsByFailuredDelete();
			LogUtil.debug(getClass(), "idList.size" + idList.size());
			for (int i=0; i < idList.size(); i++) {	
				LogUtil.debug(getClass() , "idList[" + i +"] = " +  idList.get(i));
				if (!haveLocalShareIdAlreadyExist(idList.get(i), mid)) {
					continue;
				}
				table = getAxisInfoByShareIdAndMid(idList.get(i) , mid);
				batch = getBatchByShareId(idList.get(i));
				table.setBatch(batch);
				mList.add(table);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		}
		LogUtil.info(LOG_TAG, "--getFailuredUpdateRecord--end \n");
		return mList;	
	}

    /**
     * 获取mid下所有upload_status=-1的记录(上传失败)
     */
	public List<TimeAxisSubjectTable> getFailedUploadRecord(long mid) {
		// Failed-upload posts for mid, newest upload_time first, each filled with its details and
		// pictures. Null on any failure.
		List<TimeAxisSubjectTable> mList = new ArrayList<TimeAxisSubjectTable>();
		TimeAxisSubjectTable table;
		List<String> failedList = new ArrayList<String>();
		List<TimeAxisPicTable> batch;
		try {
			failedList = getFailedUploadSubjectShareIds(mid);
			for (int i=0; i < failedList.size(); i++) {
				
				table = getAxisInfoByShareIdAndMid(failedList.get(i) , mid);
				batch = getBatchByShareId(failedList.get(i));
				// The picture list is attached only when it has entries. Otherwise the object
				// keeps whatever batch it was built with.
				if(batch != null && !batch.isEmpty()){
				    table.setBatch(batch);
				}
				mList.add(table);
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		}
		LogUtil.info(LOG_TAG, "--getFailuredUpdateRecord--end \n");
		return mList;	
	}
	
	
	/**
	 * 获取所有DeleteStatus=-1 (删除失败)的记录的local_id
	 */
	private List<String> getAxisLocalShareIdsByFailuredDelete() {
		// Collects local_id from rows of every user with delete_status -1. The -1 is bound as the
		// text "-1".
		List<String> mList = new ArrayList<String>();
		String id;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from ");
			sb.append("time_axis_subject");
			sb.append(" where "+ "delete_status" +" = ?");
			sb.append(" order by ");
			sb.append("upload_time" +" desc");
			LogUtil.info(LOG_TAG, "-- getAxisLocalShareIdsByFailuredDelete  --");
			LogUtil.info(LOG_TAG, sb.toString());
			cursor = db.rawQuery(sb.toString(), new String[] {"-1"});
			while (cursor.moveToNext()) {
				id = cursor.getString(cursor.getColumnIndex("local_id"));	
				LogUtil.info(getClass(), "-----------my id is "+id);
				// String.valueOf turns a NULL local_id into the text "null" instead of a null
				// entry.
				mList.add(String.valueOf(id));
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--getAxisLocalShareIdsByFailuredDelete--end \n");
		LogUtil.debug(getClass() , " mList.size" + mList.size());
		return mList;		
	}


	
	/**
	 * 获取mid下上传失败记录的local_id集合
	 */
	private List<String> getFailedUploadSubjectShareIds(long mid) {
		// Only rows of mid with upload_status -1 qualify. Rows whose local_id or content is empty,
		// or holds the literal text 'null', are left out.
		List<String> mList = new ArrayList<String>();
		String id;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from ");
			sb.append("time_axis_subject");
			sb.append(" where "+ "upload_status" +" = ?");
			
			sb.append(" and ");	
			sb.append("local_id"+" != '' ");
			sb.append(" and " + "local_id"+" != 'null' ");
			sb.append(" and "+"content" +" != '' ");
			sb.append(" and " + "content"+" != 'null' ");
			sb.append(" and " +"user_id" +" =  ?");
			sb.append(" order by ");
			sb.append("upload_time" +" desc");
			
			LogUtil.info(LOG_TAG, "-- getAxisShareIdsByFailuedUpdate  --");
			LogUtil.info(LOG_TAG, sb.toString());
			cursor = db.rawQuery(sb.toString(), new String[] {"-1", mid+ ""});
			while (cursor.moveToNext()) {
				id = cursor.getString(cursor.getColumnIndex("local_id"));		
				mList.add(String.valueOf(id));
			}
		} catch (Exception e) {
			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--getAxisShareIdsByFailuedUpdate--end \n");
		return mList;		
	}

	
	/**
	 * 验证表time_axis_share_pic中的local_share_id是否存在
	 * <p>
	 * @return 如果存在返回true
	 */
	public boolean havePicShareByLocalShareId(String localShareId) {
		// True when at least one picture row carries this local_share_id. The ordering does not
		// affect the result.
		boolean have = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select * from ");
		sb.append("time_axis_share_pic");
		sb.append(" where ");
		sb.append("local_share_id"+" = ?");
		sb.append(" order by ");
		sb.append("created_time"+" desc");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { localShareId });
		if (cursor.moveToFirst()) {
			have = true;
		}
		cursor.close();
		return have;
	}

	/**
	 * 验证表time_axis_subject中的server_id是否存在
	 * <p>
	 * @return 如果存在返回true
	 */
	public boolean haveShareByServerId(String server_share_Id) {
		// True when any main row, of any user, has this server_id.
		boolean have = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select * from ");
		sb.append("time_axis_subject");
		sb.append(" where ");
		sb.append("server_id"+" = ?");
		sb.append(" order by ");
		sb.append("upload_time"+" desc");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { server_share_Id });
		if (cursor.moveToFirst()) {
			have = true;
		}
		cursor.close();
		return have;
	}
	
	
	/**
	 * 主记录表中是否有上传失败记录
	 * <p>
	 * @return 如果存在返回true
	 */
	public boolean haveUploadFailureShare() {
		// Checks every user's rows, not one user's, for upload_status -1.
		boolean haveFailure = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select * from ");
		sb.append("time_axis_subject");
		sb.append(" where ");
		sb.append("upload_status"+" = ?");
		sb.append(" order by ");
		sb.append("upload_time"+" desc");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { "-1" });
		if (cursor.moveToFirst()) {
			haveFailure = true;
		}
		cursor.close();
		return haveFailure;
	}


	
	/**
	 * 主记录表中是否有删除失败记录
	 * <p>
	 * @return 如果存在返回true
	 */
	public boolean haveDeleteFailureRecord() {
		// Checks every user's rows for delete_status -1, the value set by
		// updateDeleteStatusByShareIdAndMid.
		boolean haveFailure = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select * from ");
		sb.append("time_axis_subject");
		sb.append(" where ");
		sb.append("delete_status"+" = ?");
		sb.append(" order by ");
		sb.append("upload_time"+" desc");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { "-1" });
		if (cursor.moveToFirst()) {
			haveFailure = true;
		}
		cursor.close();
		return haveFailure;
	}


	/**
	 * 通过localShareId在table:main获得serverShareId
	 * <p>
	 * @return 不存在时返回null
	 */
	public String getDeleteRecordServerShareId(String localShareId) {
		// When several rows share the local_id, the one with the newest upload_time is used. It
		// also returns null when that row's server_id is NULL.
		String serverShareId = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select * from ");
		sb.append("time_axis_subject");
		sb.append(" where ");
		sb.append("local_id"+" = ?");
		sb.append(" order by ");
		sb.append("upload_time"+" desc");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { localShareId });
		if (cursor.moveToFirst()) {	
			serverShareId = cursor.getString(cursor.getColumnIndex("server_id"));
		}
		cursor.close();
		return serverShareId;
	}
	

	/**
	 * Reverse of getDeleteRecordServerShareId: returns the local_id of the newest row with this
	 * server_id, or null when none exists.
	 */
	public String getLocalShareIdByServerShareid(String serverShareId) {
		String localShareId = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		StringBuffer sb = new StringBuffer(100);
		sb.append(" select * from ");
		sb.append("time_axis_subject");
		sb.append(" where ");
		sb.append("server_id" + " = ?");
		sb.append(" order by ");
		sb.append("upload_time"+" desc");
		Cursor cursor = db.rawQuery(sb.toString(), new String[] { serverShareId });
		if (cursor.moveToFirst()) {
			localShareId = cursor.getString(cursor.getColumnIndex("local_id"));
		}
		cursor.close();
		return localShareId;
	}


	/**
	 *通过serverShareid获取表time_axis_share_comment中的行总数，并跟新主表中的comment_sum
	 * <p>
	 * @param ShareId
	 * @return 更新失败返回false
	 */
	public boolean updateTimeAxisTopicWithCommentSumByShareId(String ShareId) {
		String count = null;
		boolean result = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		try{
			StringBuffer sbuffer = new StringBuffer(100);
			sbuffer.append("select count("+"share_id"+") as count from "
			    +"time_axis_share_comment");
			sbuffer.append(" where "+"share_id" +" = ?");
			cursor = db.rawQuery(sbuffer.toString(), new String[]{ShareId});
			while(cursor.moveToNext()){
				// count(...) always yields exactly one row, so a post with no comments gives "0"
				// and comment_sum is set to 0. count stays null only when the query throws.
				count = cursor.getString(0);
			}
			if (count == null) {
				return result;
			}
		}catch (Exception e) {
			e.printStackTrace();			
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		if(count != null){
			String whereClause = " "+"server_id" + " = ?";
			String[] whereArgs = { ShareId };
			try {
				db = dbOpenHelper.getWritableDatabase();
				ContentValues contentValue = new ContentValues();
				// The count comes back as text and is parsed, e.g. "3" becomes 3.
				contentValue.put("comment_sum", Integer.valueOf(count));
				long id = db.update("time_axis_subject",
						contentValue, whereClause, whereArgs);
				if (id == -1) {
					return result;
				} 
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					e.printStackTrace();
				}
				return result;
			}
		}
			return count != null;
	}


	/**
	 *通过serverShareid读取主表中的praise_sum，加1后写回
	 * <p>
	 * @param ShareId
	 * @return 更新失败返回false
	 */
	public boolean updateTimeAxisTopicWithPraiseSumByShareId(String ShareId) {
		String count = null;
		boolean result = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		try{
			StringBuffer sbuffer = new StringBuffer(100);
			sbuffer.append("select "+"praise_sum"
			    +" from "+"time_axis_subject");
			sbuffer.append(" where "+"server_id" +" = ?");
			cursor = db.rawQuery(sbuffer.toString(), new String[]{ShareId});
			while(cursor.moveToNext()){
				// If several rows share the server_id, the last value read is the one incremented.
				count = cursor.getString(0);
			}
			if (count == null) {
				return result;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		if(count != null){
			String whereClause = " "+"server_id" + " = ?";
			String[] whereArgs = { ShareId };
			try {
				db = dbOpenHelper.getWritableDatabase();
				ContentValues contentValue = new ContentValues();
				// Example: a stored "4" becomes 5. A value that does not parse as an integer
				// throws, which the catch turns into false.
				contentValue.put("praise_sum", Integer.valueOf(count)+1);
				long id = db.update("time_axis_subject",
						contentValue, whereClause, whereArgs);
				if (id == -1) {
					return result;
				} 
			} catch (Exception e) {
				if (e != null && e.getMessage() != null) {
					e.printStackTrace();
				}
				return result;
			}
		}
		return count != null;
	}
	
}
