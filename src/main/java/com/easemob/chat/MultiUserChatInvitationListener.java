/*
 * Handles an incoming multi-user chat invitation: logs it, turns the room and inviter JIDs into a
 * room name and user, and passes both with the reason to the manager's chat room or group
 * listener.
 */
package com.easemob.chat;

import com.easemob.chat.core.EMRoomTypeExtension;
import com.easemob.util.EMLog;

import org.jivesoftware.smack.packet.Message;

class MultiUserChatInvitationListener implements org.jivesoftware.smackx.c.i {

	/**
	 * Supplies the room type lookup and both listeners.
	 */
	final MultiUserChatManager manager;

	MultiUserChatInvitationListener(MultiUserChatManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(org.jivesoftware.smack.g connection, String room, String inviter,
			String reason, String password, Message message) {

		EMLog.log("EMMultiUserChatManager", "invitation received room:" + room + " inviter:" + inviter +
				" reason:" + reason + " message:" + message.g());
		String from = JidUtils.getUserFromJid(inviter);
		String roomName = JidUtils.getRoomNameFromJid(room);

		// The room type extension tells chat room invitations apart from group invitations
		EMRoomTypeExtension ext = manager.getRoomTypeExtension(message);
		// A missing extension, or any other room type, falls through to the group listener.
		if (ext != null && ext.getRoomType() == EMRoomTypeExtension.RoomType.chatroom) {
			manager.chatRoomListener.onChatRoomInvitation(roomName, from, reason);
		} else {
			manager.groupListener.onGroupInvitation(roomName, from, reason);
		}
	}

}
