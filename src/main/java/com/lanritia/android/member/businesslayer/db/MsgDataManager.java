package com.lanritia.android.member.businesslayer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanritia.android.member.bean.message.ClassifyMessageBean;
import com.lanritia.android.member.bean.message.ClassifyMessageTypeBean;
import com.lanritia.android.member.db.DataBaseOpenHelper;
import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.db.MsgTypeTable;
import com.lanritia.android.member.domain.message.ClassifyMessageTypeRes;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgDataManager {
	protected final String LOG_TAG = getClass().getSimpleName();
	private final DataBaseOpenHelper dbOpenHelper;
	private final Context mContext;
	private static int PAGE_SIZE = 10;

	/*****************************
	 * DATABASE Layer *
	 *****************************/
	private static MsgDataManager instance;

	private MsgDataManager(Context context) {
		// init the database
		dbOpenHelper = DataBaseOpenHelper
				.getInstance(context.getApplicationContext());
		mContext = context;
	}

	public synchronized static MsgDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new MsgDataManager(context);
		}
		return instance;
	}

	/***************************************** 消息表的元数据操作 ***********************************************/

	/**
	 * 根据消息Id删除消息记录
	 * 
	 * @param msgId
	 * @param mid
	 * @return
	 */
	public boolean deleteMsgHistoryRecordByMsgIdAndMid(String msgId, long mid) {
		boolean result = false;
		String where = "  msg_id = ?  and user_id = ? ";
		String[] whereValue = { msgId, mid + "" };
		try {
			long count = dbOpenHelper.getWritableDatabase().delete(
					"msg_table", where, whereValue);
			if (count == -1) {
				LogUtil.error(LOG_TAG, "cann't delete row table: "
						+ "msg_table" + " , msgId: " + msgId);

			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 批量插入消息类型和消息
	 * 
	 * @param typeListBean
	 * @param mid
	 * @return
	 */

	public boolean addBatchMsgTypeAndMsg(ClassifyMessageTypeRes typeListBean,
			long mid) {
		boolean result = false;

		try {
			if (typeListBean.getTypeItemList() != null
					&& typeListBean.getTypeItemList().size() > 0) {

				for (int i = 0; i < typeListBean.getTypeItemList().size(); i++) {
					ClassifyMessageTypeBean typeItemBean = typeListBean
							.getTypeItemList().get(i);

					List<ClassifyMessageBean> msgList = typeItemBean
							.getClassifyMessageItemList();
					String title = "";
					String createTime = "";
					// update消息列表类型
					if (msgList != null && msgList.size() > 0) {
						title = msgList.get(0).getTitle();
						createTime = msgList.get(0).getTime();
					}
					updateMsgTypeRecordByType(typeItemBean, title, createTime,
							mid);

					if (msgList != null && msgList.size() > 0) {
						// add批量消息
						if (!replacOrAddBatchMsgRecordByMid(msgList,
								typeItemBean.getFromId(),
								typeItemBean.getFromType(), mid,
								typeItemBean.getNextMsgId())) {
							return false;
						}
					}
				}
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;
	}

	/**
	 * 插入或更新消息类型表消息
	 */
	public void updateMsgTypeRecordByType(ClassifyMessageTypeBean typeItemBean,
			String title, String createTime, long mid) {
		ContentValues typecontentValue = buildMsgTypeTableContentValue(
				typeItemBean, title, createTime, mid);
		myReplaceMsgTypeRecord(typecontentValue, mid);

	}

	/**
	 * 根据消息插入或更新消息类型表消息
	 */
	public void updateMsgTypeRecordByMsg(ClassifyMessageBean typeItemBean,
			String fromId, String fromType, long mid) {
		ContentValues typecontentValue = buildMsgTypeTableContentValueByMsg(
				typeItemBean, fromId, fromType);
		typecontentValue.put("user_id", mid);
		myReplaceMsgTypeRecord(typecontentValue, mid);

	}

	/**
	 * 写入或更新消息体归属消息类型表
	 * 
	 * @param contentValue
	 * @return
	 */
	public long myReplaceMsgTypeRecord(ContentValues contentValue, long mid) {
		long result = 0;
		try {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

			String where = "from_id=? and from_type=? and user_id=" + mid;
			String[] whereValue = {
					String.valueOf(contentValue.get("from_id")),
					String.valueOf(contentValue.get("from_type")) };

			result = db.update("msg_type_table", contentValue,
					where, whereValue);

			if (0 >= result) {
				LogUtil.debug(LOG_TAG, "no update, table: "
						+ "msg_type_table");
				result = db.insert("msg_type_table", "",
						contentValue);
				if (result == -1) {
					LogUtil.error(LOG_TAG, "cann't insert table: "
							+ "msg_type_table");
					result = -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	/**
	 * 构建消息类型表的记录内容
	 */
	private ContentValues buildMsgTypeTableContentValue(
			ClassifyMessageTypeBean typeBean, String title, String createTime,
			long mid) {
		ContentValues contentValue = new ContentValues();
		contentValue.put("content", title);
		contentValue.put("created_time", createTime);
		contentValue.put("from_id", typeBean.getFromId());
		contentValue.put("from_type", typeBean.getFromType());

		contentValue.put("icon_url", typeBean.getIconUrl());

		contentValue.put("title", typeBean.getName());
		contentValue.put("user_id", mid);
		contentValue.put(
				"unread_count",
				typeBean.getUnReadCount()
						+ getMsgTypeUnreadCount(typeBean.getFromId(),
								typeBean.getFromType(), mid));
		contentValue.put("user_name", "");
		return contentValue;
	}

	/**
	 * 根据消息构建消息类型表的记录内容
	 */
	private ContentValues buildMsgTypeTableContentValueByMsg(
			ClassifyMessageBean bean, String fromId, String fromType) {
		ContentValues contentValue = new ContentValues();
		contentValue.put("content", bean.getTitle());
		contentValue.put("created_time", bean.getTime());
		contentValue.put("from_id", fromId);
		contentValue.put("from_type", fromType);
		return contentValue;
	}

	/**************************************** 查询消息记录 ***********************************************/

	/**
	 * 通过Mid获取未读消息总数
	 * 
	 * @param mid
	 * @return
	 */

	public int getAllUnreadMsgCount(long mid) {
		return getAllUnreadMsgCount("", "", mid);
	}

	public int getAllMsgCount(String fromId, String fromType, long mid) {
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

			List<String> args = new ArrayList<String>();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select count (*) ");
			sb.append("    from "
					+ "msg_table");
			sb.append(" where " + "user_id" + " = " + mid);
			if (!TextUtils.isEmpty(fromId)) {
				sb.append(" and " + "from_id" + " = ?");
				args.add(fromId);
			}
			if (!TextUtils.isEmpty(fromType)) {
				sb.append(" and " + "from_type" + " = ?");
				args.add(fromType);
			}
			sb.append(" limit 1 ");

			cursor = db.rawQuery(sb.toString(),
					args.toArray(new String[args.size()]));
			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	public boolean deleteMsgType(String fromId, String fromType, long mid) {
		boolean result = false;
		String where = "  from_id = ?  and from_type = ?  and user_id = ? ";
		String[] whereValue = { fromId, fromType, mid + "" };
		try {
			long count = dbOpenHelper.getWritableDatabase().delete(
					"msg_type_table", where, whereValue);
			if (count == -1) {
				LogUtil.error(LOG_TAG, "cann't delete row table: "
						+ "msg_type_table" + " , fromId: " + fromId + "  , fromType: " + fromType);

			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 通过Mid获取未读消息总数
	 * 
	 * @param mid
	 * @return
	 */

	private int getAllUnreadMsgCount(String fromId, String fromType, long mid) {
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

			List<String> args = new ArrayList<String>();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select count (*) ");
			sb.append("    from "
					+ "msg_table");
			sb.append(" where " + "read_status" + " = -1");
			if (!TextUtils.isEmpty(fromId)) {
				sb.append(" and " + "from_id" + " = ?");
				args.add(fromId);
			}
			if (!TextUtils.isEmpty(fromType)) {
				sb.append(" and " + "from_type" + " = ?");
				args.add(fromType);
			}
			sb.append(" and " + "user_id" + " = " + mid);
			sb.append(" limit 1 ");

			cursor = db.rawQuery(sb.toString(),
					args.toArray(new String[args.size()]));
			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * 通过Mid获取未读消息数
	 * 
	 * @param mid
	 * @return
	 */
	private int getMsgTypeUnreadCount(String fromId, String fromType, long mid) {
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

			StringBuffer sb = new StringBuffer(100);
			sb.append(" select unread_count ");
			sb.append("    from "
					+ "msg_type_table");
			sb.append(" where " + "from_id" + " = ?");
			sb.append(" and " + "from_type" + " = ?");
			sb.append(" and " + "user_id" + " = " + mid);
			sb.append(" limit 1 ");

			cursor = db.rawQuery(sb.toString(), new String[] {
					String.valueOf(fromId), String.valueOf(fromType) });
			while (cursor.moveToNext()) {
				count = cursor
						.getInt(cursor
								.getColumnIndex("unread_count"));
			}
		} catch (Exception e) {

			if (e != null && e.getMessage() != null) {
				e.printStackTrace();
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * 更改会话数据的未读为已读
	 * 
	 * @return
	 */
	public boolean updateMsgTypeFromUnreadToReadByMid(String fromId,
			String fromType, long mid) {
		boolean result = false;
		try {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

			String where = "from_id=? and from_type=? and user_id=" + mid;
			String[] whereValue = { String.valueOf(fromId),
					String.valueOf(fromType) };
			ContentValues contentValue = new ContentValues();
			contentValue.put("unread_count", 0);

			long res = db.update("msg_type_table", contentValue,
					where, whereValue);

			if (res <= 0) {
				LogUtil.debug(LOG_TAG, "no update readCount to 0, table: "
						+ "msg_type_table");

			} else {
				LogUtil.debug(LOG_TAG, "update readCount to 0, table: "
						+ "msg_type_table");
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 更改单个消息的未读为已读
	 * 
	 * @return
	 */
	public boolean updateSingleMsgFromUnreadToRead(MsgTable msg, long mid) {
		boolean result = false;
		try {
			if (null != msg) {
				SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

				String where = "msg_id=? and user_id=" + mid;
				String[] whereValue = { String.valueOf(msg.getMsgId()) };
				ContentValues contentValue = new ContentValues();
				contentValue.put("read_status", 1);

				long res = db.update("msg_table", contentValue, where,
						whereValue);

				if (res <= 0) {
					LogUtil.debug(LOG_TAG, "no update readCount to 0, table: "
							+ "msg_type_table");

				} else {
					LogUtil.debug(LOG_TAG, "update readCount to 0, table: "
							+ "msg_type_table");
				}
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 更改消息列表中未读消息为已读
	 * 
	 * @return
	 */
	public boolean updateMsgFromUnreadToReadByMsgListAndMid(
			List<MsgTable> msgList, long mid) {
		boolean result = false;
		try {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			for (int i = 0; i < msgList.size(); i++) {
				// 1 表示已读
				if (msgList.get(i).getReadStatus() != 1) {
					String where = "msg_id=? and user_id=" + mid;
					String[] whereValue = { String.valueOf(msgList.get(i)
							.getMsgId()) };
					ContentValues contentValue = new ContentValues();
					contentValue.put("read_status", 1);

					long res = db.update("msg_table", contentValue,
							where, whereValue);

					if (res <= 0) {
						LogUtil.debug(LOG_TAG,
								"no update readCount to 0, table: "
										+ "msg_type_table");

					} else {
						LogUtil.debug(LOG_TAG,
								"update readCount to 0, table: "
										+ "msg_type_table");
					}
				}

			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 把指定主题下还没有读的消息都变成已读
	 * 
	 * @return
	 */
	public boolean updateMsgFromUnreadToReadForSubject(String fromId,
			String fromType, long mid, String subjectId) {

		boolean result = true;
		try {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

			List<String> whereValue = new ArrayList<String>();
			String where = "to_url" + " like ? and " + "user_id" + " =" + mid;
			whereValue.add("%" + subjectId + "%");
			where += " and " + "read_status" + " = -1";
			if (!TextUtils.isEmpty(fromType)) {
				where += " and " + "from_type" + " =?";
				whereValue.add(fromType);
			}
			if (!TextUtils.isEmpty(fromId)) {
				where += " and " + "from_id" + " =?";
				whereValue.add(fromId);
			}

			ContentValues contentValue = new ContentValues();
			contentValue.put("read_status", 1);

			long res = db.update("msg_table", contentValue, where,
					whereValue.toArray(new String[whereValue.size()]));

			if (res <= 0) {
				LogUtil.debug(LOG_TAG, "no update readCount to 0, table: "
						+ "msg_type_table");

			} else {
				LogUtil.debug(LOG_TAG, "update readCount to 0, table: "
						+ "msg_type_table");
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 构建消息表的记录内容
	 */
	private ContentValues buildMsgTableContentValue(ClassifyMessageBean msgBean,
			String fromId, String fromType, long mid, String nextMsgId) {
		ContentValues contentValue = new ContentValues();
		contentValue.put("content", msgBean.getContent());
		contentValue.put("created_time", msgBean.getTime());
		contentValue.put("from_id", fromId);

		contentValue.put("from_type", fromType);
		contentValue.put("user_id", mid);
		contentValue.put("msg_id", msgBean.getMsgId());

		contentValue.put("read_status",
				Integer.parseInt(msgBean.getIsRead()));
		contentValue.put("read_time", "");
		contentValue.put("title", msgBean.getTitle());
		contentValue.put("to_url", msgBean.getToUrl());
		contentValue.put(MsgTable.IMG_URL, msgBean.getImgUrl());
		contentValue.put("user_name", "");
		contentValue.put("next_msg_id", nextMsgId);

		return contentValue;
	}

	/**
	 * 批量插入或更新消息
	 */

	public boolean replacOrAddBatchMsgRecordByMid(
			List<ClassifyMessageBean> msgList, String fromId, String fromType,
			long mid, String nextMsgId) {

		boolean result = false;
		if (msgList == null || msgList.isEmpty()) {
			return false;
		}

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

		try {
			// 下一条消息已在本地时，不再记录缺失标记
			boolean isExisted = isNextMsgIdExist(nextMsgId, mid);
			if (isExisted) {
				nextMsgId = "";
			}

			for (int i = 0; i < msgList.size(); i++) {
				// 只有最后一条记录保存缺失的下一条消息Id
				String temNextContent = "";

				if (i == msgList.size() - 1) {
					temNextContent = nextMsgId;
				}
				ContentValues msgcontentValue = buildMsgTableContentValue(
						msgList.get(i), fromId, fromType, mid, temNextContent);

				String where = "from_id=? and from_type=? and user_id=" + mid
						+ " and msg_id=?";
				String[] whereValue = { String.valueOf(fromId),
						String.valueOf(fromType),
						String.valueOf(msgcontentValue.get("msg_id")) };

				long res = db.update("msg_table", msgcontentValue, where,
						whereValue);

				if (res <= 0) {
					res = db.insert("msg_table", "", msgcontentValue);
					if (res <= 0) {
						LogUtil.debug(LOG_TAG,
								"no insert record to 0, table: "
										+ "msg_table");
						return false;
					}

				}
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;

		}
		return result;
	}

	/**
	 * 判断消息Id是否已存在
	 */
	public boolean isNextMsgIdExist(String msgId, long mid) {
		boolean res = false;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from " + "msg_table");
			sb.append(" where " + "msg_id" + " =? ");
			sb.append(" and " + "user_id" + " =? ");
			sb.append(" order by " + "created_time" + " desc");

			Cursor cursor = db.rawQuery(sb.toString(),
					new String[] { String.valueOf(msgId), String.valueOf(mid) });

			if (cursor.getCount() > 0) {
				res = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return res;

	}

	/**
	 * 获取最新和最旧的消息Id
	 */
	public String[] getMsgMaxIdAndMinIdByMid(long mid) {
		String[] msgMidIds = { "", "" };
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select " + "msg_id" + " from "
					+ "msg_table");
			sb.append(" where " + "user_id" + " = " + mid);
			sb.append(" order by " + "created_time" + " desc");

			cursor = db.rawQuery(sb.toString(), null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				msgMidIds[0] = cursor.getString(cursor
						.getColumnIndex("msg_id"));

				cursor.moveToLast();
				msgMidIds[1] = cursor.getString(cursor
						.getColumnIndex("msg_id"));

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
		return msgMidIds;

	}

	/**
	 * 通过Mid获取各个消息会话自己的未读消息总和
	 * 
	 * @param mid
	 * @return
	 */

	public int getUnReadMsgTypeCount(long mid) {
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select sum (  " + "unread_count"
					+ " )  from " + "msg_type_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" and " + "unread_count" + " != " + 0);

			cursor = db.rawQuery(sb.toString(), new String[] { mid + "" });

			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			return count;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return count;

	}

	/**
	 * 获取所有通知类型
	 */
	public List<MsgTypeTable> getMsgTypeListByMid(long mid) {
		LogUtil.info(LOG_TAG, "--getMsgTypeListByMid--start \n" + ", mid -"
				+ mid);
		List<MsgTypeTable> mList = new ArrayList<MsgTypeTable>();

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from " + "msg_type_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" order by " + "created_time" + " desc");

			cursor = db.rawQuery(sb.toString(), new String[] { mid + "" });
			LogUtil.info(LOG_TAG, "getMsgTypeListByMid---total--"
					+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				MsgTypeTable table = new MsgTypeTable();
				buildMsgTypeTable(mid, table, cursor);
				mList.add(table);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--getMsgHistoryInfoByTimeAndMid--end \n");
		return mList;

	}

	/**
	 * 获取所有通知类型，并统计各自的未读消息数
	 */
	public List<MsgTypeTable> getAllMsgTypeList(long mid) {
		LogUtil.info(LOG_TAG, "--getAllMsgTypeList--start \n" + ", mid -"
				+ mid);
		List<MsgTypeTable> mList = new ArrayList<MsgTypeTable>();

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from " + "msg_type_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" order by " + "created_time" + " desc");

			cursor = db.rawQuery(sb.toString(), new String[] { mid + "" });
			LogUtil.info(LOG_TAG, "getMsgTypeListByMid---total--"
					+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				MsgTypeTable table = new MsgTypeTable();
				buildMsgTypeTable(mid, table, cursor);
				int unReadCount = getAllUnreadMsgCount(table.getFromId(),
						table.getFromType(), mid);
				table.setUnreadCount(unReadCount);
				table.setHxMessage(false);
				mList.add(table);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--getAllMsgTypeList--end \n");
		return mList;

	}

	private void buildMsgTypeTable(long mid, MsgTypeTable table, Cursor cursor) {
		table.setContent(cursor.getString(cursor
				.getColumnIndex("content")));
		table.setCreatedTime(cursor.getString(cursor
				.getColumnIndex("created_time")));
		table.setFromId(cursor.getString(cursor
				.getColumnIndex("from_id")));
		table.setFromType(cursor.getString(cursor
				.getColumnIndex("from_type")));
		table.setIconUrl(cursor.getString(cursor
				.getColumnIndex("icon_url")));
		table.setMid(cursor.getLong(cursor.getColumnIndex("user_id")));

		table.setName(cursor.getString(cursor.getColumnIndex("title")));

		table.setUnreadCount(cursor.getInt(cursor
				.getColumnIndex("unread_count")));
		table.setUserName(cursor.getString(cursor
				.getColumnIndex("user_name")));
	}

	private void buildMsgTable(long mid, MsgTable table, Cursor cursor) {
		table.setContent(cursor.getString(cursor
				.getColumnIndex("content")));
		table.setCreatedTime(cursor.getString(cursor
				.getColumnIndex("created_time")));
		table.setFromId(cursor.getString(cursor.getColumnIndex("from_id")));
		table.setFromType(cursor.getString(cursor
				.getColumnIndex("from_type")));

		table.setUserId(mid);

		table.setMsgId(cursor.getString(cursor.getColumnIndex("msg_id")));

		table.setReadTime("");
		table.setReadStatus(cursor.getInt(cursor
				.getColumnIndex("read_status")));
		table.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		table.setToUrl(cursor.getString(cursor.getColumnIndex("to_url")));
		table.setImgUrl(cursor.getString(cursor
				.getColumnIndex(MsgTable.IMG_URL)));
		table.setUserName(cursor.getString(cursor
				.getColumnIndex("user_name")));
		table.setNextMsgId(cursor.getString(cursor
				.getColumnIndex("next_msg_id")));
	}

	/**
	 * 获取指定会话的最新聊天记录，遇到存在缺失消息的记录时停止
	 * 
	 * @param mid
	 * @param fromId
	 * @param fromType
	 * @return
	 */

	public List<MsgTable> getMsgListByFromIdAndFromTypeWithMid(long mid,
			String fromId, String fromType) {

		LogUtil.info(LOG_TAG, "--getMsgByMid--start \n" + ", mid -" + mid);
		List<MsgTable> mList = new ArrayList<MsgTable>();

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from " + "msg_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" and " + "from_id" + " = ?");
			sb.append(" and " + "from_type" + " = ?");
			sb.append(" order by " + "created_time" + " desc");
			sb.append(" limit 10 ");

			cursor = db.rawQuery(sb.toString(), new String[] { mid + "",
					String.valueOf(fromId), String.valueOf(fromType) });
			LogUtil.info(LOG_TAG,
					"getMsgListByFromIdAndFromTypeWithMid---total--"
							+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				MsgTable table = new MsgTable();

				buildMsgTable(mid, table, cursor);
				mList.add(table);

				String nextMissingContent = cursor.getString(cursor
						.getColumnIndex("next_msg_id"));

				if (!TextUtils.isEmpty(nextMissingContent)) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--getMsgHistoryInfoByTimeAndMid--end \n");
		return mList;

	}

	/**
	 * 分页获取指定会话的消息，比页大小多取一条
	 * 
	 * @param mid
	 * @return
	 */
	public List<MsgTable> getMsgListByShowLocalMinMsgIdAndMid(long mid,
			int offset, int page_size, String fromId, String fromType,
			String minMsgContentId) {
		page_size = page_size + 1;

		LogUtil.info(LOG_TAG, "--getMsgListByShowLocalMinMsgIdAndMid--start \n"
				+ ", mid -" + mid);
		List<MsgTable> mList = new ArrayList<MsgTable>();

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			List<String> args = new ArrayList<String>();
			args.add(mid + "");
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select * from " + "msg_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" and " + "from_id" + " = ?");
			args.add(String.valueOf(fromId));
			sb.append(" and " + "from_type" + " = ?");
			args.add(String.valueOf(fromType));
			if (!TextUtils.isEmpty(minMsgContentId)) {
				sb.append(" and  cast (" + "msg_id" + " as  integer) >= ?");
				args.add(minMsgContentId);
			}

			sb.append(" order by " + "created_time" + " desc");
			sb.append(" limit " + page_size + " OFFSET " + offset);
			cursor = db.rawQuery(sb.toString(),
					args.toArray(new String[args.size()]));
			LogUtil.info(LOG_TAG,
					"getMsgListByShowLocalMinMsgIdAndMid---total--"
							+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				MsgTable table = new MsgTable();
				buildMsgTable(mid, table, cursor);
				mList.add(table);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.info(LOG_TAG, "--getMsgHistoryInfoByTimeAndMid--end \n");
		return mList;

	}

	/**
	 * 获取指定数据库实体的查询位置
	 * 
	 * @param mid
	 * @return
	 */
	public int getMsgCursorPosition(String minReocrdId, long mid,
			String fromId, String fromType) {
		int cursorIndex = -1;
		if (!TextUtils.isEmpty(minReocrdId)) {
			Cursor cursor = null;
			try {
				SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
				StringBuffer sb = new StringBuffer(100);
				sb.append(" select *  from " + "msg_table");
				sb.append(" where " + "user_id" + " = " + mid);
				sb.append(" and " + "from_id" + " = ?");
				sb.append(" and " + "from_type" + " = ?");

				sb.append(" order by " + "created_time" + " desc");

				cursor = db.rawQuery(sb.toString(), new String[] {
						String.valueOf(fromId), String.valueOf(fromType) });

				while (cursor.moveToNext()) {
					String msgId = cursor.getString(cursor
							.getColumnIndex("msg_id"));
					if (msgId.equals(minReocrdId)) {
						cursorIndex = cursor.getPosition() + 1;
						break;
					}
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
		} else {
			cursorIndex = 0;
		}

		return cursorIndex;

	}

	/**
	 * 获取比指定Id小、且存在缺失消息的最新一条记录的消息Id
	 * 
	 * @param mid
	 * @return
	 */
	public String getFirstMissingDataRecordId(String showLocalMinMsgId,
			long mid, String fromId, String fromType) {
		LogUtil.info(LOG_TAG, "--getMsgIdByShowLocalMinMsgIdAndMid--start \n"
				+ ", mid -" + mid);
		String msgId = "";

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			List<String> args = new ArrayList<String>();
			args.add(mid + "");
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select " + "msg_id");
			sb.append(" from " + "msg_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" and " + "from_id" + " = ?");
			args.add(String.valueOf(fromId));
			sb.append(" and " + "from_type" + " = ?");
			args.add(String.valueOf(fromType));

			sb.append(" and " + "next_msg_id" + " !='' ");

			if (!TextUtils.isEmpty(showLocalMinMsgId)) {
				sb.append(" and  cast (" + "msg_id" + " as  integer) < ?");
				args.add(showLocalMinMsgId);
			}

			sb.append(" order by " + "created_time" + " desc");
			sb.append(" limit 1 ");
			cursor = db.rawQuery(sb.toString(),
					args.toArray(new String[args.size()]));
			LogUtil.info(LOG_TAG,
					"getMsgIdByShowLocalMinMsgIdAndMid---total--"
							+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				String msgContentId = cursor.getString(cursor
						.getColumnIndex("msg_id"));
				msgId = msgContentId;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return "";

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return msgId;
	}

	/**
	 * 获取比指定Id小的最新一条记录的消息Id
	 * 
	 * @param mid
	 * @return
	 */
	public String getMsgIdByShowLocalMinMsgIdAndMid(long mid,
			String showLocalMinMsgId, String fromId, String fromType) {
		LogUtil.info(LOG_TAG, "--getMsgIdByShowLocalMinMsgIdAndMid--start \n"
				+ ", mid -" + mid);
		String msgId = "";

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select " + "msg_id");
			sb.append(" from " + "msg_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" and " + "from_id" + " = ?");
			sb.append(" and " + "from_type" + " = ?");
			sb.append(" and  cast (" + "msg_id" + " as  integer) < ?");

			sb.append(" order by " + "created_time" + " desc");
			sb.append(" limit 1 ");
			cursor = db.rawQuery(sb.toString(), new String[] { mid + "",
					String.valueOf(fromId), String.valueOf(fromType),
					String.valueOf(showLocalMinMsgId) });
			LogUtil.info(LOG_TAG,
					"getMsgIdByShowLocalMinMsgIdAndMid---total--"
							+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				String msgContentId = cursor.getString(cursor
						.getColumnIndex("msg_id"));
				msgId = msgContentId;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return "";

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return msgId;
	}

	/**
	 * 清除数据库实体next_msg_id字段值
	 * 
	 * @param MsgId
	 * @return
	 */
	public boolean clearNextMsgIdOfTheRecord(String MsgId) {
		boolean result = false;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" update ");
			sb.append("msg_table");

			sb.append(" set " + "next_msg_id");
			sb.append(" = ''");

			sb.append(" where " + "msg_id" + "" + " = ?");

			db.execSQL(sb.toString(), new Object[] { String.valueOf(MsgId) });
			LogUtil.info(LOG_TAG, "clearNextMsgIdOfTheRecord---total-- \n");
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;

		}

		return result;

	}

	/**
	 * 获取最新一条记录的消息Id
	 * 
	 * @param mid
	 * @return
	 */
	public String getMaxMsgIdByMid(long mid, String fromId, String fromType) {
		LogUtil.info(LOG_TAG, "--getMsgIdByShowLocalMinMsgIdAndMid--start \n"
				+ ", mid -" + mid);
		String msgId = "";

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
			StringBuffer sb = new StringBuffer(100);
			sb.append(" select " + "msg_id");
			sb.append(" from " + "msg_table");
			sb.append(" where " + "user_id" + " =  ? ");
			sb.append(" and " + "from_id" + " = ?");
			sb.append(" and " + "from_type" + " = ?");
			sb.append(" order by " + "created_time" + " desc");
			sb.append(" limit 1 ");
			cursor = db.rawQuery(sb.toString(), new String[] { mid + "",
					String.valueOf(fromId), String.valueOf(fromType) });
			LogUtil.info(LOG_TAG, "getMaxMsgIdByMid---total--"
					+ cursor.getCount() + " \n");

			while (cursor.moveToNext()) {
				String msgContentId = cursor.getString(cursor
						.getColumnIndex("msg_id"));
				msgId = msgContentId;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return "";

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return msgId;
	}

}
