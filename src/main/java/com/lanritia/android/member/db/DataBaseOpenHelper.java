/*
 * Opens and versions the app's local SQLite database through one shared helper, which getInstance
 * builds on its first call from the application context. The SQLiteOpenHelper base calls onCreate
 * when no database file exists yet, and it builds every table at the current schema. When the
 * stored version is below VERSION, the base calls onUpgrade instead, which runs cumulative version
 * blocks that drop, recreate, empty or alter tables. Several schemas are written out in both
 * paths, so a column change to such a table has to be made in onCreate and in a new upgrade block.
 */
package com.lanritia.android.member.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanritia.android.member.util.LogUtil;

public class DataBaseOpenHelper extends SQLiteOpenHelper {
	public static final String LOG_TAG = DataBaseOpenHelper.class
			.getSimpleName();
	/**
	 * Raising this number makes the base class call onUpgrade on the next open, with the stored
	 * number as oldVersion. For example, a stored 5 runs the <= 5 and <= 6 blocks, after which 7
	 * is recorded.
	 */
	private static final int VERSION = 7;
	private static final String DB_NAME = "mama100";

	private Context context;

	public static DataBaseOpenHelper instance = null;

	/**
	 * Synchronized so two threads calling at once cannot each build a helper. The first caller's
	 * application context is kept and later context arguments are ignored, so the long-lived
	 * instance never holds an Activity.
	 */
	public static synchronized DataBaseOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseOpenHelper(context.getApplicationContext());
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	/**
	 * Reachable only through getInstance; it fixes the file name and version and passes null for
	 * the default cursor factory.
	 */
	private DataBaseOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	private DataBaseOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs once, when the database file does not exist, inside the transaction the base class
	 * opens. All statements share one try, so the first one that throws skips every later table
	 * and the error is only logged. onCreate then returns normally and the base class records the
	 * version anyway.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.debug(LOG_TAG, "create database and tables.");
		try {
			db.execSQL("CREATE TABLE time_axis_subject("
					+ "local_id TEXT NOT NULL  primary key, "
					+ "server_id TEXT NOT NULL, "
					+ "user_id INTEGER NOT NULL,"
					+ "distance INTEGER, "
					+ "region_desc TEXT, "
					+ "content TEXT NOT NULL, "
					+ "comment_sum INTEGER, "
					+ "pic_num INTEGER, "
					+ "praise_sum INTEGER,"
					+ "upload_status INTEGER, "
					+ "delete_status INTEGER, " 
					+ "created_time TEXT NOT NULL, "
					+ "upload_time TEXT, "
					+ "topic_id TEXT, " // 话题id
					+ "activity_link TEXT, " // 广告活动跳转链接
					+ "activity_html TEXT, " // 广告活动跳转到html5链接
					+ "activity_img_url TEXT, " // 广告活动topic图片url
					+ "is_near INTEGER, " // 是否是周边话题
					+ "is_personal INTEGER, " // 是否是交友话题
					+ "praisors TEXT,"
					+ "is_govuser TEXT)"); //是否是官方用户

			// Each local path column is unique, so the same local file cannot sit in two rows,
			// while SQLite still allows several NULLs in the unique server path columns. Size
			// suffixes such as varchar(100) become part of the type name, and SQLite does not
			// enforce them.
			db.execSQL("CREATE TABLE time_axis_share_pic ("
					+ "id INTEGER primary key autoincrement,"
					+ "local_share_id TEXT varchar(30) not null,"
					+ "img_index INTEGER not null ,"
					+ "small_img_server_path TEXT varchar(100) unique,"
					+ "small_img_local_path TEXT varchar(100) not null unique,"
					+ "img_server_path TEXT varchar(100) unique,"
					+ "img_local_path TEXT varchar(100) not null unique,"
					+ "status INTEGER," + "small_img_width INTEGER,"
					+ "small_img_height INTEGER,"
					+ "created_time TEXT varchar(30) not null" + ");");

			db.execSQL("CREATE TABLE reg_point_history_table ("
					+ "detail_id TEXT varchar(20) not null primary key,"
					+ "rec_id TEXT varchar(20)," + "rec_type INTEGER,"
					+ "crm_id TEXT varchar(10)," + "user_id INTEGER not null,"
					+ "name TEXT varchar(100)," + "point INTEGER,"
					+ "point_date  TEXT varchar(20)," + "rec_img_url  TEXT,"
					+ "reserve1 TEXT varchar(20),"
					+ "reserve2 TEXT varchar(20),"
					+ "reserve3 TEXT varchar(20)" + ");");

			db.execSQL("CREATE TABLE time_axis_share_bg (id  integer primary key autoincrement,"
					+ "user_id INTEGER not null,"
					+ "img_server_path TEXT varchar(100)  not null,"
					+ "img_local_path TEXT varchar(100) not null,"
					+ "status INTEGER," + "created_time TEXT varchar(30) not null" + ");");

			db.execSQL(CommentTable.CREATE_TABLE_SQL);
			// The composite key allows one value per key for each user; inserting the same user_id
			// and key twice fails unless the writer uses a replace conflict strategy.
			db.execSQL("CREATE TABLE user_value (user_id INTEGER not null ,"
					+ "key TEXT varchar(10) not null ,"
					+ "value TEXT varchar(100) , primary key (user_id,key))");
			db.execSQL(ComImgCacheTable.CREATE_TABLE_SQL);
			db.execSQL("CREATE TABLE topic ("
					+ "id TEXT PRIMARY KEY, "
					+ "title TEXT NOT NULL, "
					+ "content TEXT NOT NULL, "
					+ "img_url TEXT NOT NULL, "
					+ "created_time TEXT NOT NULL,"
					+ "user_id INTEGER NOT NULL,"
					+ "start_time TEXT, "
					+ "end_time TEXT, "
					+ "activity_link TEXT, "
					+ "topic_type INTEGER NOT NULL, "
					+ "region_desc TEXT, "
					+ "people_num INTEGER NOT NULL,"
					+ "list_order INTEGER NOT NULL)");
 
			// The table has no primary key, so it does not reject duplicate rows for the same
			// from_id and user_id.
			db.execSQL("CREATE TABLE msg_type_table(from_id TEXT NOT NULL,"
					+ "from_type TEXT NOT NULL,icon_url TEXT,title TEXT,"
					+ "unread_count INTEGER,user_id INTEGER NOT NULL,"
					+ "created_time TEXT,user_name TEXT,content TEXT)");
			db.execSQL(MsgTable.CREATE_TABLE_SQL);
		} catch (Exception e) {
			LogUtil.error(LOG_TAG, "create db tables exception. "
					+ LogUtil.getStackTrace(e));
		}
	}

	/**
	 * The blocks are cumulative and run in order. From version 3, the <= 3, <= 4, <= 5 and <= 6
	 * blocks all run. newVersion is not read. The first failing statement skips every later one,
	 * and the error is rethrown so the new version is not recorded.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debug(LOG_TAG, "upgrade database tables.");
		try 
		{
			// Only a version 1 file recreates the comment table, which discards every stored
			// comment.
			if(oldVersion == 1)
			{
				 db.execSQL(CommentTable.DROP_TABLE_SQL);
				 db.execSQL(CommentTable.CREATE_TABLE_SQL);
				 db.execSQL("delete from time_axis_near_topic");
				 db.execSQL("delete from time_axis_hot_topic");
				 db.execSQL("delete from time_axis_share");
			}
			// The table is dropped and rebuilt with the same columns onCreate uses, which also
			// throws away its rows.
			if(oldVersion <= 2)
			{
				 db.execSQL("DROP TABLE reg_point_history_table");
				 db.execSQL("CREATE TABLE reg_point_history_table ("
						+ "detail_id TEXT varchar(20) not null primary key,"
						+ "rec_id TEXT varchar(20)," + "rec_type INTEGER,"
						+ "crm_id TEXT varchar(10)," + "user_id INTEGER not null,"
						+ "name TEXT varchar(100)," + "point INTEGER,"
						+ "point_date  TEXT varchar(20)," + "rec_img_url  TEXT,"
						+ "reserve1 TEXT varchar(20),"
						+ "reserve2 TEXT varchar(20),"
						+ "reserve3 TEXT varchar(20)" + ");");
				db.execSQL(ComImgCacheTable.CREATE_TABLE_SQL);
			}
			// Empties the three time_axis tables in the same step as it rebuilds
			// time_axis_share_pic, so their rows and the picture rows are cleared together.
			if(oldVersion <= 3)
			{
				db.execSQL("delete from time_axis_near_topic");
				db.execSQL("delete from time_axis_hot_topic");
				db.execSQL("delete from time_axis_share");
				db.execSQL("DROP TABLE time_axis_share_pic");
				db.execSQL("CREATE TABLE time_axis_share_pic ("
						+ "id INTEGER primary key autoincrement,"
						+ "local_share_id TEXT varchar(30) not null,"
						+ "img_index INTEGER not null ,"
						+ "small_img_server_path TEXT varchar(100) unique,"
						+ "small_img_local_path TEXT varchar(100) not null unique,"
						+ "img_server_path TEXT varchar(100) unique,"
						+ "img_local_path TEXT varchar(100) not null unique,"
						+ "status INTEGER," + "small_img_width INTEGER,"
						+ "small_img_height INTEGER,"
						+ "created_time TEXT varchar(30) not null" + ");");
			}
			// This block runs right after the <= 3 block, so a stored version 3 rebuilds
			// time_axis_share_pic twice, with the same result as one rebuild. topic and
			// time_axis_subject are made with a plain CREATE TABLE, which fails if either table
			// already exists and so stops the whole upgrade.
			if(oldVersion <= 4)
			{
				db.execSQL("delete from time_axis_near_topic");
				db.execSQL("delete from time_axis_hot_topic");
				db.execSQL("delete from time_axis_share");
				db.execSQL("DROP TABLE time_axis_share_pic");
				db.execSQL("CREATE TABLE time_axis_share_pic ("
						+ "id INTEGER primary key autoincrement,"
						+ "local_share_id TEXT varchar(30) not null,"
						+ "img_index INTEGER not null ,"
						+ "small_img_server_path TEXT varchar(100) unique,"
						+ "small_img_local_path TEXT varchar(100) not null unique,"
						+ "img_server_path TEXT varchar(100) unique,"
						+ "img_local_path TEXT varchar(100) not null unique,"
						+ "status INTEGER," + "small_img_width INTEGER,"
						+ "small_img_height INTEGER,"
						+ "created_time TEXT varchar(30) not null" + ");");
				db.execSQL("CREATE TABLE topic ("
						+ "id TEXT PRIMARY KEY, "
						+ "title TEXT NOT NULL, "
						+ "content TEXT NOT NULL, "
						+ "img_url TEXT NOT NULL, "
						+ "created_time TEXT NOT NULL,"
						+ "user_id INTEGER NOT NULL,"
						+ "start_time TEXT, "
						+ "end_time TEXT, "
						+ "activity_link TEXT, "
						+ "topic_type INTEGER NOT NULL, "
						+ "region_desc TEXT, "
						+ "people_num INTEGER NOT NULL,"
						+ "list_order INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE time_axis_subject("
						+ "local_id TEXT NOT NULL  primary key, "
						+ "server_id TEXT NOT NULL, "
						+ "user_id INTEGER NOT NULL,"
						+ "distance INTEGER, "
						+ "region_desc TEXT, "
						+ "content TEXT NOT NULL, "
						+ "comment_sum INTEGER, "
						+ "pic_num INTEGER, "
						+ "praise_sum INTEGER,"
						+ "upload_status INTEGER, "
						+ "delete_status INTEGER, "
						+ "created_time TEXT NOT NULL, "
						+ "upload_time TEXT, "
						+ "topic_id TEXT, " // 话题id
						+ "activity_link TEXT, " // 广告活动跳转链接
						+ "activity_html TEXT, " // 广告活动跳转到html5链接
						+ "activity_img_url TEXT, " // 广告活动topic图片url
						+ "is_near INTEGER, " // 是否是周边话题
						+ "is_personal INTEGER, " // 是否是交友话题
						+ "praisors TEXT,"
						+ "is_govuser TEXT)"); //是否是官方用户
			}
			
			if(oldVersion <= 5)
			{
				// msg_history_table is only emptied here; the <= 6 block that follows drops it.
				db.execSQL("delete from msg_history_table ");
				db.execSQL("CREATE TABLE msg_type_table(from_id TEXT NOT NULL,"
						+ "from_type TEXT NOT NULL,icon_url TEXT,title TEXT,"
						+ "unread_count INTEGER,user_id INTEGER NOT NULL,"
						+ "created_time TEXT,user_name TEXT,content TEXT)");
				db.execSQL(MsgTable.CREATE_TABLE_SQL);
			}
			if(oldVersion <= 6)
			{
				// Keeps the table but removes its rows. The DROP statements that follow, unlike
				// the creates, have no IF EXISTS, so a missing table throws.
				db.execSQL("delete from reg_point_history_table ");
				db.execSQL("drop table msg_history_table ");
				db.execSQL("drop table topic_relation ");
				if (oldVersion == 6) {// the <= 5 block makes msg_table with img_url
					db.execSQL("ALTER TABLE msg_table ADD COLUMN img_url text;");
				}
				
			}
		}
		 catch (Exception e) {
				// Wrapping in RuntimeException lets any failure leave onUpgrade, whose signature
				// declares no checked exceptions, and aborts the base class's upgrade transaction.
				e.printStackTrace();
				throw new RuntimeException(e);
		}
	}

	/**
	 * Synchronized like the base method it overrides; it logs, then lets the base class close any
	 * open database.
	 */
	@Override
	public synchronized void close() {
		LogUtil.debug(LOG_TAG, "close database.");
		super.close();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		LogUtil.debug(LOG_TAG, "open database.");
		super.onOpen(db);
	}

}
