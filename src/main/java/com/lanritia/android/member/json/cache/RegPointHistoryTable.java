/*
 * Stores and reads point history records in the SQLite table reg_point_history_table through one
 * shared instance built on the app's DatabaseHelper. Writes turn a record into column values with
 * toContentValues, and reads rebuild records with fillRecord. Every query, update and delete is
 * filtered by user_id, which holds the record's mid. Listing is paged ten rows at a time, newest
 * point_date first, and loadPageInfo gives the matching row count and page total for the same page
 * size. Errors are caught and printed, and are reported as false from writes and null from reads
 * instead of being thrown.
 */
package com.lanritia.android.member.json.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.DatabaseHelper;
import com.lanritia.android.member.db.RegPointHistoryRecord;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 * 积分记录
 */
public class RegPointHistoryTable
{
	/**
	 * Created lazily by getInstance and then reused for the life of the process.
	 */
	private static RegPointHistoryTable instance = null;
	private DatabaseHelper dbHelper;
	protected final String tag =getClass().getSimpleName();
	/**
	 * Shared by the row offset in loadPage and the page total in loadPageInfo, so changing it
	 * changes both together.
	 */
	private static int pageSize = 10;  //每页显示条数
	private  RegPointHistoryTable(Context context)
	{
		// The long-lived singleton keeps the application context rather than whatever context the
		// first caller passed in.
		this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance; the context argument
	 * is ignored once the instance exists.
	 */
	public synchronized static RegPointHistoryTable getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new RegPointHistoryTable(context);
		}
		return instance;
	}
	/**
	 * 增加记录
	 * 
	 * @param pointRec
	 * @return 成功返回true，失败返回false
	 */
	public boolean insertRecord(RegPointHistoryRecord pointRec)
	{
		ContentValues cValues = toContentValues(pointRec);
		boolean result = false;
		try
		{
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			long id = db.insert("reg_point_history_table", "", cValues);
			if (id == -1)
			{
				LogUtil.error(tag,  "cann't insert table: reg_point_history_table , row: detailId " + pointRec.getDetailId());
			}
			else
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			// The exception is swallowed and result stays false.
			e.printStackTrace();
		}
		return result;
	}

	// FIXME 没有判断是否存在 暂时不需要

	public boolean insertBatch(List<RegPointHistoryRecord> pointRecList)
	{
		// A null list is rejected; an empty list skips the loop, commits nothing and returns true.
		if (pointRecList == null)
		{
			LogUtil.info(tag, "RegPointHistoryTable List data is null, you should check it");
			return false;
		}
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		try
		{
			LogUtil.debug(tag, "--addBatchRegPointRecord--start \n");
			// All rows go into one transaction, so the batch is all or nothing.
			db.beginTransaction();
			int rows = 0;
			for (int i = 0; i < pointRecList.size(); i++)
			{
				RegPointHistoryRecord pointRec = pointRecList.get(i);
				ContentValues cValues = toContentValues(pointRec);
				long id = db.insert("reg_point_history_table", "", cValues);
				if (id == -1)
				{
					LogUtil.error(tag,  "cann't insert table: reg_point_history_table , row: detailId " + pointRec.getDetailId());
					// Returning here skips setTransactionSuccessful, so the endTransaction in
					// finally rolls back every row this call already inserted.
					return false;
				}
				rows++;
			}
			db.setTransactionSuccessful();
			LogUtil.info(tag, "insert RegPointHistoryTable data rows : " + rows);
			LogUtil.debug(tag, "--addBatchRegPointRecord--end \n");
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, and commits only if the transaction was marked successful above.
			db.endTransaction();
		}
		return false;
	}

	public boolean deleteByDetailId(String detailId, long mid)
	{
		// mid becomes a string because selection arguments are bound as strings.
		String[] whereArgs = { detailId, "" + mid };
		boolean result = false;
		try
		{
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			// delete returns the number of removed rows, so a match of zero rows still counts as
			// success.
			long delete = db.delete("reg_point_history_table", "  detail_id = ?  and user_id = ? ", whereArgs);
			if (delete == -1)
			{
				LogUtil.error(tag,  "cann't delete row table: reg_point_history_table , detailId: " + detailId);
			}
			else
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除指定时间之前的记录
	 * 
	 * @param time
	 * @param mid
	 * @return
	 */
	public boolean deleteBeforeDate(String time, long mid)
	{
		// time should use the same format as the stored point_date values, because the <
		// comparison uses their stored order.
		String[] whereArgs = { time, "" + mid };
		boolean result = false;
		try
		{
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			long delete = db.delete("reg_point_history_table", "  point_date < ?  and user_id = ? ", whereArgs);
			if (delete == -1)
			{
				LogUtil.error(tag,  "cann't delete row table: reg_point_history_table , time < : " + time);
			}
			else
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Rows are matched on the old detailId and mid pair, while every column, including detail_id
	 * and user_id, is overwritten from pointRec, so a record can be moved to a new key.
	 */
	public boolean updateRecord(RegPointHistoryRecord pointRec, String oldDetailId, long oldMid)
	{
		String whereClause = "  detail_id = ?  and user_id = ? ";
		String[] whereArgs = { oldDetailId, "" + oldMid };
		ContentValues cValues = toContentValues(pointRec);
		boolean result = false;
		try
		{
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			// update returns the count of changed rows, so when no row matches, the result is
			// still true.
			long upeate = db.update("reg_point_history_table", cValues, whereClause, whereArgs);
			if (upeate == -1)
			{
				LogUtil.error(tag,  "cann't update table: reg_point_history_table , row: detailId" + oldDetailId);
			}
			else
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public List<RegPointHistoryRecord> loadPage(int pageNum, long mid)
	{
		LogUtil.debug(tag, "--loadBatchRegPointDataByPage--start \n pageNum - " + pageNum + ", mid -" + mid);
		Cursor c = null;
		List<RegPointHistoryRecord> records = new ArrayList<RegPointHistoryRecord>();
		try
		{
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			StringBuffer sql = new StringBuffer(100);
			sql.append(" select * from reg_point_history_table");
			sql.append(" where user_id =  ?");
			sql.append(" order by point_date   desc ");
			// Pages start at zero, and the offset is pageNum times pageSize: pageNum 0 gives the
			// newest ten rows, and pageNum 2 skips 20 rows and returns rows 21 to 30.
			sql.append(" Limit " + String.valueOf(pageSize)+ " Offset "
					+ String.valueOf((pageNum * pageSize)) + " ");
			String args[] = { mid + "" };
			c = db.rawQuery(sql.toString(), args);
			// The count is only logged; a page past the end gives an empty list.
			int total = c.getCount();
			LogUtil.debug(tag,  "loadBatchRegPointDataByPage---total--" + total + " \n");
			while (c.moveToNext())
			{
				RegPointHistoryRecord record = new RegPointHistoryRecord();
                this.fillRecord(mid, record, c);
				records.add(record);
			}
		}
		 catch (Exception e)
	        {
	            e.printStackTrace();
	            // null here tells a query failure apart from an empty page.
	            return null;
	        }finally
			{
				if (c != null)
					c.close();
			}
		LogUtil.debug(tag,  "--loadBatchRegPointDataByPage--end \n");
		return records;
	}
	public RegPointHistoryRecord findByDetailId(String detailId, long mid)
	{
		Cursor c = null;
		RegPointHistoryRecord record = null;
		try
		{
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			StringBuffer sql = new StringBuffer(100);
			sql.append(" select * from reg_point_history_table");
			sql.append(" where detail_id =  ?");
			sql.append(" and user_id =  ?");
			String args[] = { detailId, mid + "" };
			c = db.rawQuery(sql.toString(), args);
			// If several rows match, the record is rebuilt each time and the last one is kept; no
			// match leaves null.
			while (c.moveToNext())
			{
				record = new RegPointHistoryRecord();
				this.fillRecord(mid, record, c);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (c != null)
				c.close();
		}
		return record;
	}

	public List<RegPointHistoryRecord> findBeforeDate(String time, long mid)
	{
		LogUtil.debug(tag,  "--getRegPointInfoByTimeAndMid--start \n time - " + time + ", mid -" + mid);
		Cursor c = null;
		// Rows come back in whatever order SQLite returns them, since this query has no ORDER BY.
		List<RegPointHistoryRecord> childs = new ArrayList<RegPointHistoryRecord>();
		try
		{
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			StringBuffer sql = new StringBuffer(100);
			sql.append(" select * from reg_point_history_table");
			sql.append(" where point_date <  ?");
			sql.append(" and user_id =  ?");
			String args[] = { time, mid + "" };
			c = db.rawQuery(sql.toString(), args);
			while (c.moveToNext())
			{
				RegPointHistoryRecord record = new RegPointHistoryRecord();
				this.fillRecord(mid, record, c);
				childs.add(record);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (c != null)
				c.close();
		}
		LogUtil.debug(tag, "--getRegPointInfoByTimeAndMid--end \n");
		return childs;
	}
	/**
	 * 查询最新积分时间
	 */
	public String getLatestPointDate(long mid)
	{
		Cursor c = null;
		// Stays empty when the user has no rows, while a query failure returns null.
		String time = "";
		try
		{
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			StringBuffer sql = new StringBuffer(100);
			// Descending order with Limit 1 leaves just the single greatest point_date for this
			// user.
			sql.append(" select DISTINCT point_date from reg_point_history_table");
			sql.append(" where user_id =  ? ");
			sql.append(" ORDER BY point_date DESC ");
			sql.append(" Limit 1 ");
			String args[] = { mid + "" };
			c = db.rawQuery(sql.toString(), args);
			while (c.moveToNext())
			{
				time = c.getString(c.getColumnIndex("point_date"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (c != null)
				c.close();
		}
		LogUtil.info(getClass(), "time = "+time);
		return time;
	}


	/**
	 * 查询分页信息
	 */
	public PagingInfo loadPageInfo(long mid)
	{
		Cursor c = null;
		PagingInfo info = new PagingInfo();
		try
		{
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			StringBuffer sql = new StringBuffer(100);
			// Count of detail_id counts only rows whose detail_id is not null.
			sql.append(" select Count (  detail_id ) as sumId from reg_point_history_table");
			sql.append(" where user_id =  ? ");
			String args[] = { mid + "" };
			c = db.rawQuery(sql.toString(), args);
			// A Count query yields exactly one row, so this body runs once; a user with no rows
			// gets a record count of 0.
			while (c.moveToNext())
			{
				int totalCount = c.getInt(c.getColumnIndex("sumId"));
				info.setRecordCount(totalCount);
				// The page total comes from the same pageSize that loadPage uses for its offset.
				info.setPageTotal(NumberUtil.computeTotalPagesBasedOnCount(pageSize, totalCount));
				info.toString();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (c != null)
				c.close();
		}
		return info;
	}

	
	/**
	 * mid is set from the caller's argument instead of the user_id column, and crm_id is stored
	 * but never read back into the record.
	 */
	private void fillRecord(long mid, RegPointHistoryRecord record, Cursor c)
	{
		// Columns are looked up by name, which depends on the queries selecting every column with
		// select *.
		String detailId = c.getString(c.getColumnIndex("detail_id"));
		String recId = c.getString(c.getColumnIndex("rec_id"));
		int recType = c.getInt(c.getColumnIndex("rec_type"));
		String desc = c.getString(c.getColumnIndex("name"));
		int point = c.getInt(c.getColumnIndex("point"));
		String pointDate = c.getString(c.getColumnIndex("point_date"));
		record.setDetailId(detailId);
		record.setRecId(recId);
		record.setRecType(recType);
		record.setMid(mid);
		record.setDesc(desc);
		record.setPoint(point);
		record.setPointDate(pointDate);
	}

	private ContentValues toContentValues(RegPointHistoryRecord pointRec)
	{
		ContentValues values = new ContentValues();
		values.put("detail_id", pointRec.getDetailId());
		values.put("rec_id", pointRec.getRecId());
		values.put("rec_type", pointRec.getRecType());
		values.put("crm_id", pointRec.getCrmId());
		// The record's mid is stored as user_id, the column every query here filters on.
		values.put("user_id", pointRec.getMid());
		values.put("name", pointRec.getDesc());
		values.put("point", pointRec.getPoint());
		values.put("point_date", pointRec.getPointDate());
		return values;
	}

}
