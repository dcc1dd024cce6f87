// Stand-in for the chat SDK (com.easemob, served by no registry): the conversation with one other
// chat user. getAllMessages() holds the messages loaded so far (oldest first); older ones stay in the
// message table until loadMoreMsgFromDB(msgId, count) loads them.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {

	private final String userName;
	private final MessageTable table;
	private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<EMMessage>());

	EMConversation(String userName, MessageTable table) {
		this.userName = userName;
		this.table = table;
	}

	/** The other chat user. */
	public String getUserName() {
		return userName;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	/** The number of all messages of the conversation, loaded or not. */
	public int getAllMsgCount() {
		return table.count(userName);
	}

	/** Loads at most count messages older than the message startMsgId, puts them in front and returns them. */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
		List<EMMessage> older = table.load(userName, startMsgId, count);
		messages.addAll(0, older);
		return older;
	}

	public void addMessage(EMMessage message) {
		messages.add(message);
		table.save(message);
	}

	/** The message with this id, which counts as read from now on; null when it is not loaded. */
	public EMMessage getMessage(String msgId) {
		synchronized (messages) {
			for (EMMessage message : messages) {
				if (message.msgId.equals(msgId)) {
					if (message.unread) {
						message.unread = false;
						table.save(message);
					}
					return message;
				}
			}
		}
		return null;
	}

	/** Removes the message with this id. */
	public void removeMessage(String msgId) {
		synchronized (messages) {
			for (EMMessage message : messages) {
				if (message.msgId.equals(msgId)) {
					messages.remove(message);
					break;
				}
			}
		}
		table.delete(msgId);
	}

	/** All messages of the conversation count as read. */
	public void markAllMessagesAsRead() {
		synchronized (messages) {
			for (EMMessage message : messages) {
				message.unread = false;
			}
		}
		table.markRead(userName);
	}

	/** The number of received messages not read yet. */
	public int getUnreadMsgCount() {
		return table.unreadCount(userName);
	}

	public EMMessage getLastMessage() {
		synchronized (messages) {
			return messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
	}
}
