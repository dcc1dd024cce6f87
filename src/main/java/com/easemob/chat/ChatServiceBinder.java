/*
 * Binder given to clients of the chat service. It carries the EMChatService instance and exposes
 * it to this package through getService.
 */
package com.easemob.chat;

import android.os.Binder;

public class ChatServiceBinder extends Binder
{
    final EMChatService service;

    public ChatServiceBinder(EMChatService chatService)
    {
        service = chatService;
    }

    EMChatService getService()
    {
        return service;
    }
}
