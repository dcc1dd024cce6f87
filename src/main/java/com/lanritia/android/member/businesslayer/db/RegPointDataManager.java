/*
 * Stores and queries a member's point history rows in reg_point_history_table through a
 * DataBaseOpenHelper obtained with the application context. Most operations select rows by
 * detail_id together with user_id, and user_id holds the member id passed in as mid.
 * buildContentValue maps a RegPointHistoryTable to columns for inserts and updates, and
 * buildRegPointHistoryTable maps a cursor row back into one. loadBatchRegPointDataByPage reads
 * pages of PAGE_SIZE rows with the newest point_date first, and getCountAndTotalPageOfRecordsByMid
 * reports the count and page total used with those pages. Most failures are printed and reported
 * as false or null rather than thrown, and no method here closes the database.
 */
package com.lanritia.android.member.businesslayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritia.android.member.db.DataBaseOpenHelper;
import com.lanritia.android.member.db.RegPointHistoryTable;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access object for point history records.
 */
public class RegPointDataManager {
	protected final String LOG_TAG = this.getClass().getSimpleName();

	private DataBaseOpenHelper dbOpenHelper;
	private static RegPointDataManager instance;
	/** Records per page */
	private static int PAGE_SIZE = 10;

	/**
	 * Private, so instances come only from getInstance. The helper gets the application context
	 * rather than the caller's context.
	 */
	private RegPointDataManager(Context context) {
		this.dbOpenHelper = DataBaseOpenHelper.getInstance(context
				.getApplicationContext());
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized RegPointDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new RegPointDataManager(context);
		}
		return instance;
	}

	/**
	 * Adds a single point history record.
	 */
	public boolean addRegPointRecord(RegPointHistoryTable regpoint) {
		boolean result = false;
		ContentValues contentValue = buildContentValue(regpoint);
		// insert returns -1 on failure, which is logged with the detail id; an exception is
		// printed and also leaves false. The writable database stays open after the call.
		try {
			SQLiteDatabase mDatabase = this.dbOpenHelper.getWritableDatabase();

			long id = mDatabase.insert("reg_point_history_table", "",
					contentValue);

			if (id != -1) {
				result = true;
			} else {
				LogUtil.error(LOG_TAG, "cann't insert table: "
								+ "reg_point_history_table"
								+ " , row: detailId " + regpoint.getDetailId());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Adds a list of point history records in one transaction.
	 */
	public boolean addBatchRegPointRecord(List<RegPointHistoryTable> mList) {
		boolean result = false;
		// A null list is only logged, and the method returns false.
		if (mList == null) {
			LogUtil.debug(LOG_TAG,
					"RegPointHistoryTable List data is null, you should check it");

		} else {
			int rows = 0;
			RegPointHistoryTable regpoint;
			// Obtained outside the try, so an exception while opening the database propagates to
			// the caller.
			SQLiteDatabase mDatabase = this.dbOpenHelper.getWritableDatabase();
			try {
				LogUtil.info(LOG_TAG, "--addBatchRegPointRecord--start \n");
				// Everything runs in one transaction. The first failed insert returns before
				// setTransactionSuccessful, so endTransaction rolls back the earlier rows too. For
				// example, if the third of 5 inserts fails, no rows are kept.
				mDatabase.beginTransaction();
				for (int i = 0; i < mList.size(); i++) {
					regpoint = mList.get(i);
					ContentValues contentValue = buildContentValue(regpoint);

					long id = mDatabase.insert(
							"reg_point_history_table", "", contentValue);

					if (id == -1) {
						LogUtil.error(LOG_TAG, "cann't insert table: "
								+ "reg_point_history_table"
								+ " , row: detailId " + regpoint.getDetailId());
						return result;
					}
					rows++;
				}
				mDatabase.setTransactionSuccessful();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			} finally {

				mDatabase.endTransaction();

			}
			// Reached only on success, because every failure path returns earlier.
			LogUtil.debug(LOG_TAG, "insert RegPointHistoryTable data rows : "
					+ rows);
			LogUtil.info(LOG_TAG, "--addBatchRegPointRecord--end \n");
		}
		return result;
	}

	/**
	 * Deletes the record with the given detail id of the given member.
	 */
	public boolean deleteRegPointRecordByDetailIdAndMid(String detailId,
			long mid) {
		// mid is bound as text. delete returns the number of rows removed, so matching no row
		// still gives true.
		boolean result = false;
		String whereClause = "  detail_id = ?  and user_id = ? ";
		String[] whereArgs = { detailId, "" + mid };
		try {
			long id = this.dbOpenHelper.getWritableDatabase().delete(
					"reg_point_history_table", whereClause, whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't delete row table: "
						+ "reg_point_history_table"
						+ " , detailId: " + detailId);
			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Deletes the member's records older than the given time.
	 */
	public boolean deleteRegPointRecordByMinumTimeAndMid(String minumTime,
			long mid) {
		// Removes every row of the member whose point_date compares below minumTime. As with the
		// other deletes, a zero count still gives true.
		boolean result = false;
		String whereClause = "  point_date < ?  and user_id = ? ";
		String[] whereArgs = { minumTime, "" + mid };

		try {
			long id = this.dbOpenHelper.getWritableDatabase().delete(
					"reg_point_history_table", whereClause, whereArgs);
			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't delete row table: "
						+ "reg_point_history_table"
						+ " , time < : " + minumTime);
			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Updates the record with the given detail id of the given member.
	 */
	public boolean updateRegPointRecord(RegPointHistoryTable regpoint,
			String detailId, long mid) {
		// All columns from buildContentValue are written, including detail_id and user_id taken
		// from the object, so the row can take keys different from detailId and mid. Matching no
		// row still gives true.
		boolean result = false;
		String whereClause = "  detail_id = ?  and user_id = ? ";
		String[] whereArgs = { detailId, "" + mid };
		ContentValues contentValue = buildContentValue(regpoint);

		try {
			long id = this.dbOpenHelper.getWritableDatabase().update(
					"reg_point_history_table", contentValue, whereClause,
					whereArgs);

			if (id == -1) {
				LogUtil.error(LOG_TAG, "cann't update table: "
						+ "reg_point_history_table"
						+ " , row: detailId" + detailId);
			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Loads one page (starting at 0) of the member's records, newest first.
	 */
	public List<RegPointHistoryTable> loadBatchRegPointDataByPage(int pageNum,
			long mid) {
		LogUtil.info(LOG_TAG, "--loadBatchRegPointDataByPage--start \n"
				+ " pageNum - " + pageNum + ", mid -" + mid);

		List<RegPointHistoryTable> mList = new ArrayList<RegPointHistoryTable>();
		Cursor cursor = null;
		try {
			SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from reg_point_history_table");
			sb.append(" where user_id =  ?");
			sb.append(" order by point_date"
					+ "   desc ");
			// The offset is PAGE_SIZE times pageNum. With 10 rows per page, page 0 reads rows 1 to
			// 10 and page 2 skips 20 rows and reads 21 to 30. A page past the end gives an empty
			// list, and an exception gives null.
			sb.append(" Limit "
					+ String.valueOf(PAGE_SIZE)
					+ " Offset "
					+ String.valueOf((PAGE_SIZE * pageNum))
					+ " ");
			cursor = mDatabase.rawQuery(sb.toString(), new String[] { mid + "" });
			LogUtil.info(LOG_TAG, "loadBatchRegPointDataByPage---total--"
					+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				RegPointHistoryTable table = new RegPointHistoryTable();
				// The member id is set from the argument, not read from the row.
				buildRegPointHistoryTable(mid, table, cursor);
				mList.add(table);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mList = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--loadBatchRegPointDataByPage--end \n");
		return mList;
	}

	/**
	 * Gets the record with the given detail id of the given member.
	 */
	public RegPointHistoryTable getRegPointInfoByDetailIdAndMid(
			String detailId, long mid) {
		Cursor cursor = null;
		RegPointHistoryTable table = null;
		try {
			SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from reg_point_history_table");
			sb.append(" where detail_id"
					+ " =  ?");
			sb.append(" and user_id =  ?");

			// If several rows match, the last one read wins; no match or an exception returns
			// null.
			cursor = mDatabase.rawQuery(sb.toString(), new String[] { detailId,
					"" + mid });
			while (cursor.moveToNext()) {
				table = new RegPointHistoryTable();
				buildRegPointHistoryTable(mid, table, cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			table = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return table;
	}

	/**
	 * Gets the member's records older than the given time.
	 */
	public List<RegPointHistoryTable> getRegPointInfoByTimeAndMid(
			String regpointtime, long mid) {
		LogUtil.info(LOG_TAG, "--getRegPointInfoByTimeAndMid--start \n"
				+ " time - " + regpointtime + ", mid -" + mid);

		List<RegPointHistoryTable> mList = new ArrayList<RegPointHistoryTable>();
		Cursor cursor = null;
		try {
			SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from reg_point_history_table");
			sb.append(" where point_date"
					+ " <  ?");
			sb.append(" and user_id =  ?");

			// The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
			// An exception gives null instead of a list.
			cursor = mDatabase.rawQuery(sb.toString(), new String[] {
					regpointtime, "" + mid });

			while (cursor.moveToNext()) {
				RegPointHistoryTable rhTable = new RegPointHistoryTable();
				buildRegPointHistoryTable(mid, rhTable, cursor);
				mList.add(rhTable);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mList = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		LogUtil.info(LOG_TAG, "--getRegPointInfoByTimeAndMid--end \n");
		return mList;
	}

	/**
	 * Gets the latest record time of the given member.
	 */
	public String getMaxRegPointTimeByMid(long mid) {
		// Stays "" when the member has no rows, while an exception returns null. The descending
		// order with Limit 1 yields the largest point_date.
		String time = "";
		Cursor cursor = null;

		try {
			SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select DISTINCT point_date"
					+ " from reg_point_history_table");
			sb.append(" where user_id =  ? ");
			sb.append(" ORDER BY point_date"
					+ " DESC ");
			// only the newest one
			sb.append(" Limit 1 ");
			cursor = mDatabase.rawQuery(sb.toString(), new String[] { mid + "" });

			while (cursor.moveToNext()) {
				time = cursor.getString(cursor
						.getColumnIndex("point_date"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.debug(this.getClass(), "time = " + time);
		return time;
	}

	/**
	 * Gets the record count and total page count of the given member.
	 */
	public PagingItem getCountAndTotalPageOfRecordsByMid(long mid) {
		PagingItem pageItem = new PagingItem();
		Cursor cursor = null;
		try {
			SQLiteDatabase mDatabase = this.dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);

			sb.append(" select Count (  detail_id"
					+ " ) as sumId from reg_point_history_table");
			sb.append(" where user_id =  ? ");
			// An aggregate query returns exactly one row, so the loop runs once. Count counts only
			// rows with a non-null detail_id. The total is computed by NumberUtil from PAGE_SIZE
			// and the count. An exception returns null.
			cursor = mDatabase.rawQuery(sb.toString(), new String[] { mid + "" });

			while (cursor.moveToNext()) {
				int count = cursor.getInt(cursor.getColumnIndex("sumId"));
				pageItem.setCount(count);
				int total = NumberUtil.computeTotalPagesBasedOnCount(PAGE_SIZE,
						count);
				pageItem.setTotal(total);
				pageItem.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			pageItem = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pageItem;
	}

	/**
	 * Reads six columns by name. The crm_id and user_id columns are not read; the member id comes
	 * from the caller instead.
	 */
	private void buildRegPointHistoryTable(long mid,
			RegPointHistoryTable table, Cursor c) {
		String detailId = c.getString(c
				.getColumnIndex("detail_id"));
		String recId = c.getString(c
				.getColumnIndex("rec_id"));
		int recType = c.getInt(c
				.getColumnIndex("rec_type"));
		String name = c.getString(c
				.getColumnIndex("name"));
		int point = c
				.getInt(c.getColumnIndex("point"));
		String point_date = c.getString(c
				.getColumnIndex("point_date"));

		table.setDetailId(detailId);
		table.setRecId(recId);
		table.setRecType(recType);
		table.setMid(mid);
		table.setName(name);
		table.setPoint(point);
		table.setDate(point_date);
	}

	/**
	 * Writes eight fields. The member id from getMid goes to the user_id column, which every query
	 * and delete here filters on.
	 */
	private ContentValues buildContentValue(RegPointHistoryTable regpoint) {
		ContentValues contentValue = new ContentValues();
		contentValue.put("detail_id",
				regpoint.getDetailId());
		contentValue.put("rec_id", regpoint.getRecId());
		contentValue.put("rec_type", regpoint.getRecType());
		contentValue.put("crm_id", regpoint.getCrmId());
		contentValue.put("user_id", regpoint.getMid());
		contentValue.put("name", regpoint.getName());
		contentValue.put("point", regpoint.getPoint());
		contentValue.put("point_date",
				regpoint.getDate());
		return contentValue;
	}
}
