/*
 * Turns XMPP connection events into notifications for the manager's two listener collections.
 * ConnectionListener entries run on manager.handler via post, and EMConnectionListener callbacks
 * run on manager.executor via submit, so the two groups run on different threads with no order
 * between them. Disconnect-type events report error code -1013 unless ErrorCodeMapper gives a more
 * specific code. A successful connection first updates manager state, JID data and the stored host
 * before either group is told. A successful reconnection is handed to manager.handleReconnected
 * without notifying anyone here.
 */
package com.easemob.chat;

import com.easemob.EMConnectionListener;
import com.easemob.chat.core.EMInternalConfigManager;
import com.easemob.chat.core.XmppConnectionListener;
import com.easemob.exceptions.ErrorCodeMapper;
import com.easemob.util.EMLog;

class ConnectionListenerImpl
    implements XmppConnectionListener
{
    final EMChatManager manager;

    ConnectionListenerImpl(EMChatManager chatManager)
    {
        manager = chatManager;
    }

    @Override
    public void onConnectionClosed()
    {
        EMLog.d("EMChatManager", "closing connection");
        // Null entries in connectionListeners are skipped, and each one receives the fixed reason
        // "connectionClosed".
        manager.handler.post(new Runnable() {

            @Override
            public void run()
            {
                for(ConnectionListener listener : manager.connectionListeners)
                    if(listener != null)
                        listener.onDisconnected("connectionClosed");
            }
        });
        manager.executor.submit(new Runnable() {

            @Override
            public void run()
            {
                // No null check or try/catch here, so an exception from one callback ends the loop
                // and later callbacks miss this event.
                for(EMConnectionListener callback : manager.connectionCallbacks)
                    callback.onDisconnected(-1013);
            }
        });
    }

    @Override
    public void onReconnectingIn(int seconds)
    {
        EMLog.d("EMChatManager", (new StringBuilder()).append("reconnectingIn in ").append(seconds).toString());
    }

    @Override
    public void onConnectionClosedOnError(final Exception exception)
    {
        EMLog.d("EMChatManager", "connectionClosedOnError");
        // The reason passed is "connectionClosedOnError:" followed by the exception's message.
        manager.handler.post(new Runnable() {

            @Override
            public void run()
            {
                for(ConnectionListener listener : manager.connectionListeners)
                    if(listener != null)
                        listener.onDisconnected((new StringBuilder()).append("connectionClosedOnError:").append(exception.getMessage()).toString());
            }
        });
        manager.executor.submit(new Runnable() {

            @Override
            public void run()
            {
                // Worked example: a null exception keeps -1013. A mapper result of -999 also keeps
                // -1013. Any other mapped value replaces it.
                int errorCode = -1013;
                if(exception != null)
                {
                    // -999 means the exception has no specific error code
                    int mappedCode = ErrorCodeMapper.getErrorCode(exception);
                    if(mappedCode != -999)
                        errorCode = mappedCode;
                }
                for(EMConnectionListener callback : manager.connectionCallbacks)
                {
                    // Each callback is guarded, so one that throws is printed and the rest are
                    // still notified.
                    try
                    {
                        callback.onDisconnected(errorCode);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onReconnectionSuccessful()
    {
        EMLog.d("EMChatManager", "reconnectionSuccessful");
        // Listener notification, if any, is left to handleReconnected.
        manager.handleReconnected();
    }

    @Override
    public void onReconnectionFailed(final Exception exception)
    {
        EMLog.d("EMChatManager", "reconnectionFailed");
        manager.handler.post(new Runnable() {

            @Override
            public void run()
            {
                for(ConnectionListener listener : manager.connectionListeners)
                    if(listener != null)
                        listener.onDisconnected(exception.getMessage());
            }
        });
        manager.executor.submit(new Runnable() {

            @Override
            public void run()
            {
                int errorCode = -1013;
                if(exception != null)
                {
                    // -999 means the exception has no specific error code
                    int mappedCode = ErrorCodeMapper.getErrorCode(exception);
                    if(mappedCode != -999)
                        errorCode = mappedCode;
                }
                for(EMConnectionListener callback : manager.connectionCallbacks)
                {
                    try
                    {
                        callback.onDisconnected(errorCode);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onConnectionSuccessful()
    {
        EMLog.d("EMChatManager", "onConnectionSuccessful");
        // The manager state is updated first, then JidUtils is refreshed with the current user and
        // serverConfig. Both happen before any listener is notified.
        manager.handleConnected();
        JidUtils.getInstance().update(ChatSdkState.getInstance().getCurrentUser(), manager.serverConfig);
        if(manager.serverConfig != null)
        {
            // remember the server in use when it differs from the stored one
            String lastHost = ChatPreferences.getInstance().getLastHost();
            String host = manager.serverConfig.getHost();
            // The chat host is set on every successful connection, even when it is null or
            // unchanged.
            EMInternalConfigManager.getInstance().setChatHost(host);
            // Host and port are saved only when they change. For example, a stored host of null or
            // one different from the current host triggers a save of the host and port. A stored
            // host equal to the current one writes nothing. A null current host writes nothing.
            if(host != null && (lastHost == null || !lastHost.equals(host)))
            {
                ChatPreferences.getInstance().setLastHost(host);
                ChatPreferences.getInstance().setLastPort(manager.serverConfig.getPort());
            }
        }
        manager.handler.post(new Runnable() {

            @Override
            public void run()
            {
                for(ConnectionListener listener : manager.connectionListeners)
                    if(listener != null)
                        listener.onConnected();
            }
        });
        manager.executor.submit(new Runnable() {

            @Override
            public void run()
            {
                // Unlike the error paths, these callbacks are not wrapped in try/catch.
                for(EMConnectionListener callback : manager.connectionCallbacks)
                    callback.onConnected();
            }
        });
    }

    @Override
    public void onConnecting()
    {
        EMLog.d("EMChatManager", "onConnecting...");
    }
}
