// Stand-in for the chat SDK (com.easemob, served by no registry): a chat message. The public fields
// are the SDK's own: direct the direction, status the sending status, isAcked whether the read
// receipt was sent.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {

	public enum Type {
		TXT, IMAGE
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public Direct direct;
	public Status status;
	public boolean isAcked;

	final Type type;
	String msgId;
	String from;
	String to;
	long time;
	MessageBody body;
	JSONObject attributes = new JSONObject();
	boolean unread;

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		this.status = Status.CREATE;
		this.msgId = UUID.randomUUID().toString();
		this.time = System.currentTimeMillis();
	}

	/** A new message to send, from the chat user who is logged in. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().currentUser();
		return message;
	}

	public Type getType() {
		return type;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	/** The time of the message, in milliseconds. */
	public long getMsgTime() {
		return time;
	}

	/** Who sent the message. */
	public String getFrom() {
		return from;
	}

	/** Whom the message goes to. */
	public void setReceipt(String to) {
		this.to = to;
	}

	/** The id of the message. */
	public String getMsgId() {
		return msgId;
	}

	public void setAttribute(String key, JSONObject value) {
		try {
			attributes.put(key, value);
		} catch (JSONException ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	public JSONObject getJSONObjectAttribute(String key) throws EaseMobException {
		JSONObject value = attributes.optJSONObject(key);
		if (value == null) {
			throw new EaseMobException("no attribute " + key);
		}
		return value;
	}

	/** The conversation the message belongs to: the other side of the chat. */
	String peer() {
		return direct == Direct.SEND ? to : from;
	}
}
