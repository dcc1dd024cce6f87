// Stand-in for the chat SDK (com.easemob, served by no registry): the table in which the SDK keeps
// the messages of the chat user who is logged in, one database of the app's per chat user. seq
// keeps the order in which the messages came.
package com.easemob.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MessageTable {

	private static final String COLUMNS = "msgid, conversation, direct, status, type, time, from_user, to_user,"
			+ " content, remote, attrs, unread";

	private final SQLiteDatabase db;

	MessageTable(Context context, String user) {
		db = context.openOrCreateDatabase("chat_" + user + ".db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS message (seq INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " msgid TEXT UNIQUE, conversation TEXT, direct TEXT, status TEXT, type TEXT, time INTEGER,"
				+ " from_user TEXT, to_user TEXT, content TEXT, remote TEXT, attrs TEXT, unread INTEGER)");
	}

	void close() {
		db.close();
	}

	void save(EMMessage message) {
		ContentValues values = new ContentValues();
		values.put("msgid", message.msgId);
		values.put("conversation", message.peer());
		values.put("direct", message.direct.name());
		values.put("status", message.status.name());
		values.put("type", message.type.name());
		values.put("time", message.time);
		values.put("from_user", message.from);
		values.put("to_user", message.to);
		values.put("content", message.body == null ? null : message.body.content());
		values.put("remote", message.body instanceof ImageMessageBody ? ((ImageMessageBody) message.body).getRemoteUrl() : null);
		values.put("attrs", message.attributes.toString());
		values.put("unread", message.unread ? 1 : 0);
		if (db.update("message", values, "msgid = ?", new String[] { message.msgId }) == 0) {
			db.insert("message", null, values);
		}
	}

	void delete(String msgId) {
		db.delete("message", "msgid = ?", new String[] { msgId });
	}

	void deleteConversation(String conversation) {
		db.delete("message", "conversation = ?", new String[] { conversation });
	}

	void markRead(String conversation) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		db.update("message", values, "conversation = ?", new String[] { conversation });
	}

	int count(String conversation) {
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM message WHERE conversation = ?", new String[] { conversation });
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	int unreadCount(String conversation) {
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM message WHERE conversation = ? AND unread = 1",
				new String[] { conversation });
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	List<String> conversations() {
		List<String> names = new ArrayList<String>();
		Cursor cursor = db.rawQuery("SELECT DISTINCT conversation FROM message", null);
		try {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return names;
	}

	/**
	 * At most count messages of the conversation that came before the message beforeId (the newest
	 * ones when beforeId is null), oldest first.
	 */
	List<EMMessage> load(String conversation, String beforeId, int count) {
		Cursor cursor;
		if (beforeId == null) {
			cursor = db.rawQuery("SELECT " + COLUMNS + " FROM message WHERE conversation = ? ORDER BY seq DESC LIMIT ?",
					new String[] { conversation, String.valueOf(count) });
		} else {
			cursor = db.rawQuery("SELECT " + COLUMNS + " FROM message WHERE conversation = ? AND seq <"
					+ " (SELECT seq FROM message WHERE msgid = ?) ORDER BY seq DESC LIMIT ?",
					new String[] { conversation, beforeId, String.valueOf(count) });
		}
		List<EMMessage> messages = new ArrayList<EMMessage>();
		try {
			while (cursor.moveToNext()) {
				messages.add(0, read(cursor));
			}
		} finally {
			cursor.close();
		}
		return messages;
	}

	private static EMMessage read(Cursor cursor) {
		EMMessage message = new EMMessage(EMMessage.Type.valueOf(cursor.getString(4)),
				EMMessage.Direct.valueOf(cursor.getString(2)));
		message.msgId = cursor.getString(0);
		message.status = EMMessage.Status.valueOf(cursor.getString(3));
		message.time = cursor.getLong(5);
		message.from = cursor.getString(6);
		message.to = cursor.getString(7);
		if (message.type == EMMessage.Type.TXT) {
			message.body = new TextMessageBody(cursor.getString(8));
		} else {
			message.body = new ImageMessageBody(cursor.getString(8), cursor.getString(9));
		}
		try {
			message.attributes = new JSONObject(cursor.getString(10));
		} catch (JSONException ex) {
			message.attributes = new JSONObject();
		}
		message.unread = cursor.getInt(11) == 1;
		return message;
	}
}
