/*
 * Routes incoming Jingle IQ packets for voice calls. Error packets are only logged, except that
 * error code 503 with a set callSession disconnects and closes that session. Actions accepted by
 * isSessionAction go to the parent JinglePacketHandler. Other actions look up the session by SID:
 * call-accept and caller-relay go to the EMVoiceCallSession, and the rest go to the parent.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;
import com.xonami.javaBells.JinglePacketHandler;
import com.xonami.javaBells.JingleSession;

import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleAction;
import net.java.sip.communicator.impl.protocol.jabber.extensions.jingle.JingleIQ;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;

class VoiceCallPacketHandler extends JinglePacketHandler {

	private static final String LOG_TAG = VoiceCallPacketHandler.class
			.getSimpleName();

	/**
	 * Consulted only for error packets; when it is null, errors are just logged.
	 */
	protected EMVoiceCallSession callSession = null;

	EMVoiceCallSession getCallSession() {
		return callSession;
	}

	void setCallSession(EMVoiceCallSession callSession) {
		this.callSession = callSession;
	}

	VoiceCallPacketHandler(XMPPConnection connection) {
		super(connection);
	}

	// Handles call errors and the call-specific actions, passing the rest on to the Jingle handler.
	public void a(org.jivesoftware.smack.packet.h packet) {
		// Assumes every packet reaching this handler is a JingleIQ; any other type throws
		// ClassCastException.
		JingleIQ iq = (JingleIQ) packet;
		if(iq.getType() == org.jivesoftware.smack.packet.e.d){
			EMLog.error(LOG_TAG, "error is received with error code = " + iq.getError().c());
			
			if(iq.getError().c() == 503 && callSession != null){
				callSession.changeState(EMCallStateChangeListener.CallState.DISCONNNECTED , EMCallStateChangeListener.CallError.ERROR_INAVAILABLE);
				callSession.closeSession(null);
			}
			// Error packets never reach the action routing below, whatever their code.
			return;
			
		}
		if (isSessionAction(iq)) {
			super.processPacket((Packet) (Object) packet);
		} else {
			// Null for an unknown SID, and then call-accept and caller-relay packets are dropped.
			JingleSession session = (JingleSession) jingleSessions.get(iq.getSID());
			if (acceptsIq(iq)) {
				if (iq.getAction() == JingleAction.CALL_ACCEPT) {
					if (session != null)
						((EMVoiceCallSession) (Object) session).handleCallAccept(iq);
				} else if (iq.getAction() == JingleAction.CALLER_RELAY) {
					if (session != null)
						((EMVoiceCallSession) (Object) session).handleCallerRelay(iq);
				} else {
					super.processPacket((Packet) (Object) packet);
				}
			}
		}
	}

	protected boolean isSessionAction(JingleIQ iq) {
		JingleAction action = iq.getAction();
		return action == JingleAction.CONTENT_ADD
				|| action == JingleAction.CONTENT_MODIFY
				|| action == JingleAction.CONTENT_ACCEPT
				|| action == JingleAction.CONTENT_REJECT
				|| action == JingleAction.CONTENT_REMOVE
				|| action == JingleAction.DESCRIPTION_INFO
				|| action == JingleAction.SECURITY_INFO
				|| action == JingleAction.SESSION_INFO
				|| action == JingleAction.SESSION_TERMINATE;
	}

	/**
	 * Always true here; a subclass may override it, and returning false drops non-session actions.
	 */
	protected boolean acceptsIq(JingleIQ iq) {
		return true;
	}
}
