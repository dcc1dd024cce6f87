/*
 * Provides a process-wide facade that forwards every chat storage request to
 * ChatDbManager.getInstance() and holds no data of its own. Call init first: it creates the single
 * instance and initialises ChatDbManager for the given user. Until then getInstance returns null.
 * Group and one-to-one message loading both go through ChatDbManager.getMessages and differ only
 * in the ChatType they pass.
 */
package com.easemob.chat;

import android.content.ContentValues;

import com.easemob.chat.core.ChatDbManager;
import com.easemob.chat.core.ChatSession;

import java.util.List;
import java.util.Map;

public class ChatDbFacade
{

    private static String dbName = "chatdb";
    private static ChatDbFacade instance = null;

    private ChatDbFacade()
    {
    }

    /**
     * Before init this prints a stack trace and returns null instead of throwing, so callers
     * reached this early must cope with null.
     */
    public static ChatDbFacade getInstance()
    {
        if(instance == null)
            (new Exception()).printStackTrace();
        return instance;
    }

    /**
     * Each call replaces the existing instance and re-runs ChatDbManager.init with the new user
     * name. The facade is created before the manager is initialised.
     */
    static void init(String userName)
    {
        instance = new ChatDbFacade();
        ChatDbManager.init(userName);
    }

    /**
     * Only forwards the arguments; how fromMessageId and limit bound the result is decided by
     * ChatDbManager.
     */
    public List<EMMessage> loadMessages(String conversationId, String fromMessageId, int limit)
    {
        return ChatDbManager.getInstance().loadMessages(conversationId, fromMessageId, limit);
    }

    public void saveGroup(EMGroup group)
    {
        ChatDbManager.getInstance().saveGroup(group);
    }

    public void insertValues(String id, ContentValues values)
    {
        ChatDbManager.getInstance().insertValues(id, values);
    }

    public void saveSession(String id, ChatSession session)
    {
        ChatDbManager.getInstance().saveSession(id, session);
    }

    public void setReadStatus(String id, boolean read)
    {
        ChatDbManager.getInstance().setReadStatus(id, read);
    }

    boolean isMessageStored(EMMessage message)
    {
        return ChatDbManager.getInstance().isMessageStored(message);
    }

    /**
     * Same arguments as loadMessages but routed to ChatDbManager.loadOlderMessages.
     */
    public List<EMMessage> loadOlderMessages(String conversationId, String fromMessageId, int limit)
    {
        return ChatDbManager.getInstance().loadOlderMessages(conversationId, fromMessageId, limit);
    }

    /**
     * Package-private, so only this package can make ChatDbManager flush.
     */
    void flush()
    {
        ChatDbManager.getInstance().flush();
    }

    public void deleteChat(String id)
    {
        ChatDbManager.getInstance().deleteChat(id);
    }

    public void setMuted(String id, boolean muted)
    {
        ChatDbManager.getInstance().setMuted(id, muted);
    }

    public boolean saveMessage(EMMessage message)
    {
        return ChatDbManager.getInstance().saveMessage(message);
    }

    public List<String> getAllChatIds()
    {
        return ChatDbManager.getInstance().getAllChatIds();
    }

    /**
     * Passes ChatType.GroupChat, so the id is looked up as a group id.
     */
    public List<EMMessage> getGroupMessages(String groupId)
    {
        return ChatDbManager.getInstance().getMessages(groupId, com.easemob.chat.EMMessage.ChatType.GroupChat);
    }

    public List<String> getGroupIds()
    {
        return ChatDbManager.getInstance().getGroupIds();
    }

    /**
     * Passes ChatType.Chat, so the id is looked up as a one-to-one conversation.
     */
    public List<EMMessage> getChatMessages(String userName)
    {
        return ChatDbManager.getInstance().getMessages(userName, com.easemob.chat.EMMessage.ChatType.Chat);
    }

    public Map<String, EMGroup> getGroups()
    {
        return ChatDbManager.getInstance().getGroups();
    }

    public void removeGroup(String groupId)
    {
        ChatDbManager.getInstance().removeGroup(groupId);
    }

    public EMGroup getGroup(String groupId)
    {
        return ChatDbManager.getInstance().getGroup(groupId);
    }

    public List<String> getRosterIds()
    {
        return ChatDbManager.getInstance().getRosterIds();
    }

    public void deleteRoster(String id)
    {
        ChatDbManager.getInstance().deleteRoster(id);
    }

    public void clearConversation(String id)
    {
        ChatDbManager.getInstance().clearConversation(id);
    }

    public ChatSession getSession(String id)
    {
        return ChatDbManager.getInstance().getSession(id);
    }
}
