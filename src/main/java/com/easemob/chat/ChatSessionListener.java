/*
 * Callback interface for session events: a single id when a session opens, updates or closes, and
 * a list of ids when sessions are listed or removed.
 */
package com.easemob.chat;

import java.util.List;

public interface ChatSessionListener
{
    public abstract void onSessionOpened(String id);

    public abstract void onSessionUpdated(String id, String value);

    public abstract void onSessionsListed(List<String> ids);

    public abstract void onSessionClosed(String id);

    public abstract void onSessionsRemoved(List<String> ids);
}
