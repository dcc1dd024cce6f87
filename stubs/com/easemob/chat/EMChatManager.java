// Stand-in for the chat SDK (com.easemob, served by no registry): EMChatManager, the chat client of
// the app, getInstance() its one instance. It logs the chat user in at the chat service (ChatServer,
// a plain stand-in), keeps the user's conversations in memory and their messages in the SDK's table
// in the app's data (MessageTable), sends messages to the service and hands the messages that come
// from it to the app's listeners as events.
package com.easemob.chat;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMNotifierEvent;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;
import com.easemob.EMEventListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

	/** Error codes of the callbacks. */
	static final int ERROR_INVALID_USER = 1;
	static final int ERROR_NOT_INITED = 2;
	static final int ERROR_NOT_LOGGED_IN = 3;

	private static final EMChatManager INSTANCE = new EMChatManager();

	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMNotifierEvent> pendingEvents = new ArrayList<EMNotifierEvent>();
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	private volatile String user;
	private MessageTable table;

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	String currentUser() {
		return user;
	}

	public void addEventListener(EMEventListener listener) {
		if (!eventListeners.contains(listener)) {
			eventListeners.add(listener);
		}
	}

	public void removeEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** Whether the client is connected to the chat service, which it is while a user is logged in. */
	public boolean isConnected() {
		return user != null;
	}

	/** Logs the chat user in; the user's messages that came while logged out are handed on then. */
	public synchronized void login(String userName, String password, EMCallBack callback) {
		Context context = EMChat.getInstance().context();
		if (context == null) {
			callback.onError(ERROR_NOT_INITED, "SDK not initialised");
			return;
		}
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			callback.onError(ERROR_INVALID_USER, "invalid user or password");
			return;
		}
		if (user != null) {
			logout();
		}
		table = new MessageTable(context, userName);
		user = userName;
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
		List<EMMessage> offline = ChatServer.get().takeOffline(userName);
		if (!offline.isEmpty()) {
			for (EMMessage message : offline) {
				conversation(message.peer()).addMessage(message);
			}
			fire(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, offline));
		}
		callback.onSuccess();
	}

	/** Loads the conversations of the logged-in user, each with its last message. */
	public synchronized void loadAllConversations() {
		if (table != null) {
			for (String name : table.conversations()) {
				conversation(name);
			}
		}
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/** The conversation with this chat user. */
	public synchronized EMConversation getConversation(String userName) {
		if (user == null) {
			throw new IllegalStateException("chat user not logged in");
		}
		return conversation(userName);
	}

	private EMConversation conversation(String userName) {
		EMConversation conversation = conversations.get(userName);
		if (conversation == null) {
			conversation = new EMConversation(userName, table);
			conversation.getAllMessages().addAll(table.load(userName, null, 1));
			conversations.put(userName, conversation);
		}
		return conversation;
	}

	/** Deletes the conversation with this chat user and its messages. */
	public synchronized void deleteConversation(String userName) {
		conversations.remove(userName);
		if (table != null) {
			table.deleteConversation(userName);
		}
	}

	/** Sends a message; it fails while no user is logged in. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		MessageTable sendTable;
		synchronized (this) {
			sendTable = user == null ? null : table;
		}
		if (sendTable == null) {
			message.status = EMMessage.Status.FAIL;
			callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
			return;
		}
		message.status = EMMessage.Status.INPROGRESS;
		if (message.body instanceof ImageMessageBody) {
			((ImageMessageBody) message.body).uploaded();
		}
		ChatServer.get().accept(message);
		message.status = EMMessage.Status.SUCCESS;
		sendTable.save(message);
		callback.onSuccess();
	}

	/** Sends the read receipt of a received message to its sender. */
	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		if (user == null) {
			throw new EaseMobException("not logged in");
		}
		ChatServer.get().readReceipt(from, msgId);
	}

	/** Logs the chat user out. */
	public synchronized void logout() {
		if (user != null) {
			user = null;
			conversations.clear();
			table.close();
			table = null;
		}
	}

	/** The app started anew: logged out, no listeners, no events kept. */
	void restart() {
		logout();
		eventListeners.clear();
		connectionListeners.clear();
		synchronized (pendingEvents) {
			pendingEvents.clear();
		}
	}

	public void logout(EMCallBack callback) {
		logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** A message from the chat service for the logged-in user. */
	synchronized void received(EMMessage message) {
		conversation(message.peer()).addMessage(message);
		fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
	}

	private void fire(EMNotifierEvent event) {
		if (!EMChat.getInstance().isAppInited()) {
			synchronized (pendingEvents) {
				pendingEvents.add(event);
			}
			return;
		}
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(event);
		}
	}

	void firePendingEvents() {
		List<EMNotifierEvent> events;
		synchronized (pendingEvents) {
			events = new ArrayList<EMNotifierEvent>(pendingEvents);
			pendingEvents.clear();
		}
		for (EMNotifierEvent event : events) {
			fire(event);
		}
	}
}
