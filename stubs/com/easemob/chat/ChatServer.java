// Stand-in for the chat service of the chat SDK (com.easemob, served by no registry): a plain
// stand-in that takes the messages the app sends (sentMessages()) and the read receipts, and hands
// the app a text message only when a test calls deliverText (from a customer-service account to a
// chat user): at once while that user is logged in, else at the user's next login.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatServer {

	private static final ChatServer INSTANCE = new ChatServer();

	private final List<EMMessage> sent = new CopyOnWriteArrayList<EMMessage>();
	private final List<String> readReceipts = new CopyOnWriteArrayList<String>();
	private final Map<String, List<EMMessage>> offline = new HashMap<String, List<EMMessage>>();

	private ChatServer() {
	}

	public static ChatServer get() {
		return INSTANCE;
	}

	/** The messages the app sent, oldest first. */
	public List<EMMessage> sentMessages() {
		return sent;
	}

	/** The read receipts the app sent, as "sender:message id". */
	public List<String> readReceipts() {
		return readReceipts;
	}

	/** A text message from the chat user from to the chat user to. */
	public void deliverText(String from, String to, String text) {
		EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
		message.from = from;
		message.to = to;
		message.body = new TextMessageBody(text);
		message.status = EMMessage.Status.SUCCESS;
		message.unread = true;
		if (to.equals(EMChatManager.getInstance().currentUser())) {
			EMChatManager.getInstance().received(message);
		} else {
			synchronized (offline) {
				List<EMMessage> messages = offline.get(to);
				if (messages == null) {
					messages = new ArrayList<EMMessage>();
					offline.put(to, messages);
				}
				messages.add(message);
			}
		}
	}

	void accept(EMMessage message) {
		sent.add(message);
	}

	void readReceipt(String from, String msgId) {
		readReceipts.add(from + ":" + msgId);
	}

	List<EMMessage> takeOffline(String user) {
		synchronized (offline) {
			List<EMMessage> messages = offline.remove(user);
			return messages == null ? new ArrayList<EMMessage>() : messages;
		}
	}
}
