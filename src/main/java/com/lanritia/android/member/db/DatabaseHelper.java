/*
 * Opens the app's one SQLite database through a shared SQLiteOpenHelper, and builds or migrates
 * its tables. getInstance creates the helper lazily. SQLiteOpenHelper then calls onCreate for a
 * new database, or onUpgrade when the stored version is below DB_VERSION, and calls onOpen after
 * either one. onCreate builds the current schema in one pass, while onUpgrade replays each step
 * from the stored version upward, so both paths have to end with the same tables. Some table
 * definitions come from the Table classes' SQL constants, and some are literal strings repeated in
 * both methods.
 */
package com.lanritia.android.member.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanritia.android.member.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Stays null until the first getInstance call, and after that is shared by every caller.
	 */
	public static DatabaseHelper instance;

	private Context context;

	private final static String DB_NAME = "mama100";

	public static final String TAG = DatabaseHelper.class.getSimpleName();

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the old number on existing
	 * databases. A new step therefore needs a block in onUpgrade and the matching change in
	 * onCreate.
	 */
	private final static int DB_VERSION = 7;

	/**
	 * The method is synchronized, so two threads that call it at once cannot build two helpers.
	 * The helper is built from the application context rather than the caller's context, so the
	 * static instance does not hold on to a short-lived component.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		LogUtil.debug(TAG, "create database and tables.");

		// Here an exception is only logged. onCreate then returns normally, and SQLiteOpenHelper
		// commits the tables created before the failing statement and records version 7.
		try {
		    db.execSQL("CREATE TABLE time_axis_subject(local_id TEXT NOT NULL  primary key, server_id TEXT NOT NULL, user_id INTEGER NOT NULL,distance INTEGER, region_desc TEXT, content TEXT NOT NULL, comment_sum INTEGER, pic_num INTEGER, praise_sum INTEGER,upload_status INTEGER, delete_status INTEGER, created_time TEXT NOT NULL, upload_time TEXT, topic_id TEXT, activity_link TEXT, activity_html TEXT, activity_img_url TEXT, is_near INTEGER, is_personal INTEGER, praisors TEXT,is_govuser TEXT)");
		    db.execSQL("CREATE TABLE time_axis_share_pic (id INTEGER primary key autoincrement,local_share_id TEXT varchar(30) not null,img_index INTEGER not null ,small_img_server_path TEXT varchar(100) unique,small_img_local_path TEXT varchar(100) not null unique,img_server_path TEXT varchar(100) unique,img_local_path TEXT varchar(100) not null unique,status INTEGER,small_img_width INTEGER,small_img_height INTEGER,created_time TEXT varchar(30) not null);");
		    db.execSQL("CREATE TABLE reg_point_history_table (detail_id TEXT varchar(20) not null primary key,rec_id TEXT varchar(20),rec_type INTEGER,crm_id TEXT varchar(10),user_id INTEGER not null,name TEXT varchar(100),point INTEGER,point_date  TEXT varchar(20),rec_img_url  TEXT,reserve1 TEXT varchar(20),reserve2 TEXT varchar(20),reserve3 TEXT varchar(20));");
		    db.execSQL("CREATE TABLE time_axis_share_bg (id  integer primary key autoincrement,user_id INTEGER not null,img_server_path TEXT varchar(100)  not null,img_local_path TEXT varchar(100) not null,status INTEGER,created_time TEXT varchar(30) not null);");
		    db.execSQL(CommentTable.CREATE_TABLE_SQL);
		    db.execSQL("CREATE TABLE user_value (user_id INTEGER not null ,key TEXT varchar(10) not null ,value TEXT varchar(100) , primary key (user_id,key))");
		    db.execSQL(ComImgCacheTable.CREATE_TABLE_SQL);
		    db.execSQL(TopicTable.CREATE_TABLE_SQL);
		    db.execSQL("CREATE TABLE msg_type_table(from_id TEXT NOT NULL,from_type TEXT NOT NULL,icon_url TEXT,title TEXT,unread_count INTEGER,user_id INTEGER NOT NULL,created_time TEXT,user_name TEXT,content TEXT)");
		    db.execSQL(MsgTable.CREATE_TABLE_SQL);
		} catch (Exception e) {
			LogUtil.error(TAG, "create db tables exception. "
					+ LogUtil.getStackTrace(e));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debug(TAG, "upgrade database tables.");
		try{
			// The later blocks test with <=, so a database at an old version runs every later
			// block too. For example, version 3 runs the <= 3, <= 4, <= 5 and <= 6 blocks in that
			// order, and version 1 runs this == 1 block and then all the others.
			if (oldVersion == 1) {
				db.execSQL(CommentTable.DROP_TABLE_SQL);
				db.execSQL(CommentTable.CREATE_TABLE_SQL);
				db.execSQL("delete from time_axis_near_topic");
				db.execSQL("delete from time_axis_hot_topic");
				db.execSQL("delete from time_axis_share");
			}

			// From version 2 or lower, the point history table is dropped and rebuilt with the
			// same definition onCreate uses, which loses its rows, and the image cache table is
			// added.
			if (oldVersion <= 2) {
				db.execSQL("DROP TABLE reg_point_history_table");
				db.execSQL("CREATE TABLE reg_point_history_table (detail_id TEXT varchar(20) not null primary key,rec_id TEXT varchar(20),rec_type INTEGER,crm_id TEXT varchar(10),user_id INTEGER not null,name TEXT varchar(100),point INTEGER,point_date  TEXT varchar(20),rec_img_url  TEXT,reserve1 TEXT varchar(20),reserve2 TEXT varchar(20),reserve3 TEXT varchar(20));");
				db.execSQL(ComImgCacheTable.CREATE_TABLE_SQL);
			}
			
			if (oldVersion <= 3) {
				db.execSQL("delete from time_axis_near_topic");
				db.execSQL("delete from time_axis_hot_topic");
				db.execSQL("delete from time_axis_share");
				db.execSQL("DROP TABLE time_axis_share_pic");
				db.execSQL("CREATE TABLE time_axis_share_pic (id INTEGER primary key autoincrement,local_share_id TEXT varchar(30) not null,img_index INTEGER not null ,small_img_server_path TEXT varchar(100) unique,small_img_local_path TEXT varchar(100) not null unique,img_server_path TEXT varchar(100) unique,img_local_path TEXT varchar(100) not null unique,status INTEGER,small_img_width INTEGER,small_img_height INTEGER,created_time TEXT varchar(30) not null);");
			}

			// These CREATE TABLE statements have no IF NOT EXISTS, so topic and time_axis_subject
			// must not exist yet at this step.
			if (oldVersion <= 4) {
				db.execSQL("delete from time_axis_near_topic");
				db.execSQL("delete from time_axis_hot_topic");
				db.execSQL("delete from time_axis_share");
				db.execSQL("DROP TABLE time_axis_share_pic");
				db.execSQL("CREATE TABLE time_axis_share_pic (id INTEGER primary key autoincrement,local_share_id TEXT varchar(30) not null,img_index INTEGER not null ,small_img_server_path TEXT varchar(100) unique,small_img_local_path TEXT varchar(100) not null unique,img_server_path TEXT varchar(100) unique,img_local_path TEXT varchar(100) not null unique,status INTEGER,small_img_width INTEGER,small_img_height INTEGER,created_time TEXT varchar(30) not null);");
				db.execSQL(TopicTable.CREATE_TABLE_SQL);
				db.execSQL("CREATE TABLE time_axis_subject(local_id TEXT NOT NULL  primary key, server_id TEXT NOT NULL, user_id INTEGER NOT NULL,distance INTEGER, region_desc TEXT, content TEXT NOT NULL, comment_sum INTEGER, pic_num INTEGER, praise_sum INTEGER,upload_status INTEGER, delete_status INTEGER, created_time TEXT NOT NULL, upload_time TEXT, topic_id TEXT, activity_link TEXT, activity_html TEXT, activity_img_url TEXT, is_near INTEGER, is_personal INTEGER, praisors TEXT,is_govuser TEXT)");
			}
			
			// 消息中心
			if (oldVersion <= 5) {
				// Rows of msg_history_table are cleared here, and the <= 6 block that follows
				// drops the table. msg_type_table and msg_table are created new.
				db.execSQL("delete from msg_history_table ");
				db.execSQL("CREATE TABLE msg_type_table(from_id TEXT NOT NULL,from_type TEXT NOT NULL,icon_url TEXT,title TEXT,unread_count INTEGER,user_id INTEGER NOT NULL,created_time TEXT,user_name TEXT,content TEXT)");
				db.execSQL(MsgTable.CREATE_TABLE_SQL);
			}

			// For version 6 or lower, point history rows are cleared, but that table is kept.
			if (oldVersion <= 6) {
			    db.execSQL("delete from reg_point_history_table ");
			    db.execSQL("drop table msg_history_table ");
			    db.execSQL("drop table topic_relation ");
			    if (oldVersion == 6) {// the <= 5 block makes msg_table with img_url
			    	db.execSQL("ALTER TABLE msg_table ADD COLUMN img_url text;");
			    }
			}
		}
		catch (Exception e) {
			// The exception is rethrown, so SQLiteOpenHelper rolls back the upgrade and keeps the
			// stored version; the upgrade runs again on the next open.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	/**
	 * close releases the open database, but the singleton stays in place, and a later
	 * getWritableDatabase or getReadableDatabase call reopens it.
	 */
	@Override
	public synchronized void close() {
		LogUtil.debug(TAG, "close database.");
		super.close();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		LogUtil.debug(TAG, "open database.");
		super.onOpen(db);
	}
}
