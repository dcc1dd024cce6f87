/*
 * Holds the chat SDK's notification, login, reconnection and sync settings as plain fields with
 * getters and setters. The constructor sets every default. Only setMaxItems and setTimeoutMillis
 * check their input. Several accessors are aliases of others, and some read or write a field other
 * than the one their name suggests, so check the field a method touches before changing it. The
 * login callback and connection listener fields are package-private so other classes in this
 * package can read them directly.
 */
package com.easemob.chat;

import android.net.Uri;

import java.util.List;

public class ChatOptions
{
    private Uri ringtoneUri;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private boolean showNotification;
    private boolean notifyOnSend;
    private boolean notifyOnReceive;
    private boolean notifyWhenForeground;
    private boolean showBadge;
    private int maxItems;
    private boolean autoLogin;
    private boolean debugMode;
    private boolean autoReconnect;
    private boolean offlineSync;
    private boolean playOnForeground;
    private List<String> ignoredIds;
    private List<String> allowedIds;
    private boolean keepAlive;
    private boolean showPreview;
    private boolean syncContacts;
    private long timeoutMillis;
    private boolean logEnabled;
    LoginCallback loginCallback;
    ChatConnectionListener connectionListener;

    /**
     * Defaults: sound, notify on send and receive, badge, auto-login, auto-reconnect, keep-alive,
     * preview and contact sync are on. Vibration, debug mode, offline sync, logging and
     * showNotification are off. maxItems is 20, the timeout is 3000 ms, and both id lists are
     * null.
     */
    public ChatOptions()
    {
        soundEnabled = true;
        vibrateEnabled = false;
        showNotification = false;
        notifyOnSend = true;
        notifyOnReceive = true;
        notifyWhenForeground = true;
        showBadge = true;
        maxItems = 20;
        autoLogin = true;
        debugMode = false;
        autoReconnect = true;
        offlineSync = false;
        playOnForeground = true;
        ignoredIds = null;
        allowedIds = null;
        keepAlive = true;
        showPreview = true;
        syncContacts = true;
        timeoutMillis = 3000L;
        logEnabled = false;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to the list show
     * through here.
     */
    public void setAllowedIds(List<String> list)
    {
        allowedIds = list;
    }

    public List<String> getAllowedIds()
    {
        return allowedIds;
    }

    public boolean isDebugMode()
    {
        return debugMode;
    }

    public void setDebugMode(boolean enabled)
    {
        debugMode = enabled;
    }

    public void setIgnoredIds(List<String> list)
    {
        ignoredIds = list;
    }

    /**
     * getIgnoredIds and applyIgnoredIds both route through this field: one reads it via this
     * getter, the other sets it via setIgnoredIds.
     */
    public List<String> getIgnoredIdList()
    {
        return ignoredIds;
    }

    /**
     * Reads the showNotification field, which starts false, not the notifyWhenForeground field.
     */
    public boolean isNotifyWhenForeground()
    {
        return showNotification;
    }

    /**
     * Writes showNotification, the same field isNotifyWhenForeground returns.
     */
    public void setNotifyWhenForeground(boolean enabled)
    {
        showNotification = enabled;
    }

    public List<String> getIgnoredIds()
    {
        return getIgnoredIdList();
    }

    public boolean isShowBadge()
    {
        return showBadge;
    }

    public void setShowBadge(boolean enabled)
    {
        showBadge = enabled;
    }

    /**
     * Writes notifyWhenForeground, the same field setShowNotificationWhileActive writes and
     * isShowNotification and isShowNotificationWhileActive read.
     */
    public void setShowNotification(boolean enabled)
    {
        notifyWhenForeground = enabled;
    }

    public boolean isShowNotification()
    {
        return notifyWhenForeground;
    }

    public int getMaxItems()
    {
        return maxItems;
    }

    /**
     * Zero or negative counts are ignored and the previous value stays. For example,
     * setMaxItems(0) leaves the default of 20 in place.
     */
    public void setMaxItems(int count)
    {
        if(count > 0)
            maxItems = count;
    }

    public void setAutoLogin(boolean enabled)
    {
        autoLogin = enabled;
    }

    public boolean isAutoLogin()
    {
        return autoLogin;
    }

    public void setKeepAlive(boolean enabled)
    {
        keepAlive = enabled;
    }

    public boolean isNotifyOnReceive()
    {
        return notifyOnReceive;
    }

    public void setNotifyOnReceive(boolean enabled)
    {
        notifyOnReceive = enabled;
    }

    public boolean isPlaySound()
    {
        return soundEnabled;
    }

    public void setPlaySound(boolean enabled)
    {
        soundEnabled = enabled;
    }

    public boolean isKeepAlive()
    {
        return keepAlive;
    }

    public boolean isNotifyOnSend()
    {
        return notifyOnSend;
    }

    /**
     * Protected, so outside this package only subclasses can read the offline-sync flag, although
     * its setter is public.
     */
    protected boolean isOfflineSync()
    {
        return offlineSync;
    }

    public void setOfflineSync(boolean enabled)
    {
        offlineSync = enabled;
    }

    public Uri getRingtoneUri()
    {
        return ringtoneUri;
    }

    public void setSyncContacts(boolean enabled)
    {
        syncContacts = enabled;
    }

    public boolean isSyncContacts()
    {
        return syncContacts;
    }

    public void setNotifyOnSend(boolean enabled)
    {
        notifyOnSend = enabled;
    }

    public void setShowNotificationWhileActive(boolean enabled)
    {
        notifyWhenForeground = enabled;
    }

    public boolean isPlayOnForeground()
    {
        return playOnForeground;
    }

    public boolean isAutoReconnect()
    {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean enabled)
    {
        autoReconnect = enabled;
    }

    public void setPlayOnForeground(boolean enabled)
    {
        playOnForeground = enabled;
    }

    public long getTimeoutMillis()
    {
        return timeoutMillis;
    }

    /**
     * For example, -5 stores 3000, 0 stores 0, and 500 stores 500.
     */
    public void setTimeoutMillis(long millis)
    {
        // negative values fall back to the default
        long value = 3000L;
        if(millis >= 0L)
            value = millis;
        timeoutMillis = value;
    }

    public void setRingtoneUri(Uri uri)
    {
        ringtoneUri = uri;
    }

    /**
     * Stored in a package-private field that other classes in this package read directly, with no
     * getter.
     */
    public void setLoginCallback(LoginCallback callback)
    {
        loginCallback = callback;
    }

    public void setConnectionListener(ChatConnectionListener listener)
    {
        connectionListener = listener;
    }

    public boolean isLogEnabled()
    {
        return logEnabled;
    }

    public void setLogEnabled(boolean enabled)
    {
        logEnabled = enabled;
    }

    /**
     * Alias of setIgnoredIds.
     */
    public void applyIgnoredIds(List<String> list)
    {
        setIgnoredIds(list);
    }

    public boolean isVibrateEnabled()
    {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean enabled)
    {
        vibrateEnabled = enabled;
    }

    public void setShowPreview(boolean enabled)
    {
        showPreview = enabled;
    }

    public boolean isShowPreview()
    {
        return showPreview;
    }

    public boolean isShowNotificationWhileActive()
    {
        return notifyWhenForeground;
    }
}
