/*
 * Checks that an agent's message appears on the message home and leads into the chat. Member 7001
 * logs into chat, agent kefu01 delivers one text, and the home screen is opened. The row whose
 * sender is kefu01 is clicked. The test then asserts that the chat screen opened with kefu01, that
 * the conversation has no unread messages and that it holds exactly that one message.
 */
package com.lanritia.android.hyt.activities.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.ChatServer;
import com.easemob.chat.EMChatManager;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.message.MessageHomeActivity;
import com.lanritia.android.member.db.MsgTypeTable;
import com.lanritia.chat.impl.ChatSdkHelperImpl;

import java.time.Duration;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message home lists the conversations with customer service and opens the chat of one. */
@RunWith(RobolectricTestRunner.class)
public class ChatFromMessageHomeTest {

    private final AppHarness harness = new AppHarness();
    private MemberServer server;

    @Before
    public void start() {
        // Static chat state is reset before the server starts, so nothing from an earlier test
        // carries over.
        ChatTestSupport.newStart();
        server = harness.startServer();
    }

    @After
    public void stop() {
        // Chat logout runs before the harness stops.
        ChatTestSupport.end();
        harness.stop();
    }

    @Test
    public void opensConversationWithAgent() {
        ChatTestSupport.loginMember(harness, "7001");
        ChatServer.get().deliverText("kefu01", ChatSdkHelperImpl.getInstance().getUserName(), "您的订单已发货");
        Activity home = harness.start(new Intent(AppHarness.app(), MessageHomeActivity.class));
        harness.follow(Duration.ofSeconds(1));

        ListView list = (ListView) home.findViewById(R.id.mListView);
        // -1 marks that no row matched; the loop keeps the last match.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof MsgTypeTable && "kefu01".equals(((MsgTypeTable) item).getFromId())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // The row's position also serves as its id.
        list.performItemClick(null, position, position);
        Activity chat = harness.follow(Duration.ofSeconds(1));

        assertTrue(chat instanceof Mama100ChatActivity);
        assertEquals("kefu01", chat.getIntent().getStringExtra(Mama100ChatActivity.EXTRA_MSG_FROM));
        assertEquals(0, EMChatManager.getInstance().getConversation("kefu01").getUnreadMsgCount());
        assertEquals(1, ((Mama100ChatActivity) chat).conversation.getAllMessages().size());
    }
}
