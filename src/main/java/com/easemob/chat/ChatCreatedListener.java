/*
 * Logs each Smack chat as it is created and stores it in the manager's xmppChats under the value
 * returned by chat.b().
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

class ChatCreatedListener
    implements ChatManagerListener
{
    final EMChatManager manager;

    ChatCreatedListener(EMChatManager chatManager)
    {
        manager = chatManager;
    }

    @Override
    public void chatCreated(Chat chat, boolean createdLocally)
    {
        String participant = chat.b();
        EMLog.d("EMChatManager", (new StringBuilder()).append("xmpp chat created for: ").append(participant).toString());
        // The chat is stored whether it was created locally or remotely, because createdLocally is
        // never checked.
        manager.xmppChats.put(participant, chat);
    }
}
