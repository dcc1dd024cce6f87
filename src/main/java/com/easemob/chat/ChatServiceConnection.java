/*
 * Logs when the chat service binds and unbinds. Neither callback changes the manager or keeps the
 * service returned by the binder.
 */
package com.easemob.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.easemob.util.EMLog;

class ChatServiceConnection
    implements ServiceConnection
{
    final EMChatManager manager;

    ChatServiceConnection(EMChatManager chatManager)
    {
        manager = chatManager;
    }

    /**
     * The cast throws ClassCastException when the binder is not a ChatServiceBinder.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder)
    {
        ((ChatServiceBinder)binder).getService();
        EMLog.d("EMChatManager", "service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        EMLog.d("EMChatManager", "EaseMobService is disconnected");
        EMLog.d("EMChatManager", "service disconnected");
    }
}
