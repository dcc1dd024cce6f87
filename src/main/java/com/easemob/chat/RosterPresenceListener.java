/*
 * Sends roster presence packets to the manager. A presence is handled right away when ChatSdkState
 * reports the app ready, and otherwise appended to manager.pendingPresences. Packets that are not
 * Presence instances are dropped silently.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class RosterPresenceListener
    implements PacketListener
{
    final EMChatManager manager;

    RosterPresenceListener(EMChatManager chatManager)
    {
        manager = chatManager;
    }

    @Override
    public void processPacket(Packet packet)
    {
        if(packet instanceof Presence)
        {
            Presence presence = (Presence)packet;
            // The appReady flag is read on every packet, so presences arriving after it turns true
            // go straight to handleRosterPresence.
            if(ChatSdkState.getInstance().appReady)
                manager.handleRosterPresence(presence);
            else
            {
                // keep the presence until the app is ready to handle it
                EMLog.d("EMChatManager", "received roster presence, but app is not ready");
                manager.pendingPresences.add(presence);
            }
        }
    }
}
