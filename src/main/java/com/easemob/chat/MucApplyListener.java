/*
 * Turns incoming message stanzas that carry the MUC user extension into group application events
 * on the shared EMGroupManager. Only one of the request, accept or decline parts is handled per
 * message, checked in that order, so a later one is ignored when an earlier one is present. When
 * ChatSdkState reports connected, every registered GroupChangeListener is called at once;
 * otherwise a GroupEvent is added to the manager's pendingEvents. An acceptance also joins and
 * saves the group before listeners are told.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.q;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.packet.MUCUser;
import org.jivesoftware.smackx.packet.ac;
import org.jivesoftware.smackx.packet.ad;
import org.jivesoftware.smackx.packet.ae;

class MucApplyListener implements q {

	private static final String TAG = "MucApplyListener";

	/**
	 * Shared manager whose listeners list and pendingEvents queue all three branches use.
	 */
	final EMGroupManager manager;

	MucApplyListener(EMGroupManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(Packet stanza) {
		// Stanzas that are not Message instances fall through and are ignored.
		if (stanza instanceof Message) {
			PacketExtension xtensionEx = ((Message) stanza).getExtension("x", "http://jabber.org/protocol/muc#user");
			// A message without the muc#user extension is ignored; when present, it is cast
			// straight to MUCUser.
			if (xtensionEx != null) {
				MUCUser m = (MUCUser) xtensionEx;
				// group apply received
				ad invitation = m.e();
				ac accept = m.k();
				ae decline = m.f();
				// The else-if chain means a message carrying both a request and a decline only
				// produces the request event.
				if (invitation != null) {
					String userName = JidUtils.getUserNameFromJid(invitation.a());
					String groupId = JidUtils.getGroupIdFromJid(invitation.c());
					// The connected flag is read once per message, so events arriving while
					// offline are only queued here and go to listeners later.
					if (ChatSdkState.getInstance().connected){					
						for (GroupChangeListener listener : manager.listeners) {
							EMLog.a(TAG , "fire group application received event for group:" + invitation.d());
							listener.onApplicationReceived(groupId, invitation.d(), userName, invitation.b());
						}
					}else{
						EMLog.a(TAG , "aff offline group application received event for group:" + invitation.d());
						manager.pendingEvents.add(new GroupEvent(this.manager, EMGroupManager.GroupEventType.Apply,groupId,invitation.d(),userName,invitation.b()));						
					}
					
				}else if (accept != null) {
					//accept
					String inviter = JidUtils.getUserNameFromJid(accept.a());
					String groupId = JidUtils.getGroupIdFromJid(accept.c());
					if (ChatSdkState.getInstance().connected){					
						try {
							// The group is joined and saved before listeners hear of the
							// acceptance. If joining throws, no listener is called and the event is
							// queued instead.
							EMGroup group = this.manager.joinGroup(accept.c(), EMChatManager.getInstance().getCurrentUser(), false,true);
							// The joined group is saved locally before any listener callback, so
							// listeners can find it in the local store.
							this.manager.saveGroup(group);
							for (GroupChangeListener listener : manager.listeners) {
								EMLog.a(TAG , "fire group application accept received event for group:" + accept.d());
								// The fourth value from accept is not passed to listeners here,
								// but it is stored in the queued GroupEvent on the failure and
								// offline paths.
								listener.onApplicationAccept(groupId, accept.d(), inviter);
							}
						} catch (XMPPException e) {
							e.printStackTrace();
							manager.pendingEvents.add(new GroupEvent(this.manager, EMGroupManager.GroupEventType.ApplicationAccept,groupId,accept.d(),inviter,accept.b()));
						}
					}else{
						EMLog.a(TAG , "aff offline group application accetpt received event for group:" + accept.d());
						manager.pendingEvents.add(new GroupEvent(this.manager, EMGroupManager.GroupEventType.ApplicationAccept,groupId,accept.d(),inviter,accept.b()));						
					}

				}else if (decline != null) {
					String userName = JidUtils.getUserNameFromJid(decline.a());
					String groupId = JidUtils.getGroupIdFromJid(decline.c());
					if (ChatSdkState.getInstance().connected){					
						for (GroupChangeListener listener : manager.listeners) {
							EMLog.a(TAG , "fire group application declind received event for group:" + decline.d());
							listener.onApplicationDeclined(groupId, decline.d(), userName, decline.b());
						}
					}else{
						EMLog.a(TAG , "aff offline group application declind received event for group:" + decline.d());
						manager.pendingEvents.add(new GroupEvent(this.manager, EMGroupManager.GroupEventType.ApplicationDeclind,groupId,decline.d(),userName,decline.b()));						
					}
				}
			}
		} 
	}

}
