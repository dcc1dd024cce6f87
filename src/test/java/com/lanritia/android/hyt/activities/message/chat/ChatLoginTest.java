/*
 * Checks how a member's login leads to the chat login. At app start the chat user and the stored
 * password come from the account the server holds for the member. A second login of the same
 * member gets its chat account without asking the server again.
 */
package com.lanritia.android.hyt.activities.message.chat;

import static org.junit.Assert.assertEquals;

import com.easemob.chat.EMChatManager;
import com.lanritia.android.hyt.activities.message.chat.store.HxLoginInfoStore;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.chat.impl.ChatSdkHelperImpl;

import java.time.Duration;

import memberserver.ChatEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's login logs the app into the chat service with the member's chat account. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginTest {

    private final AppHarness harness = new AppHarness();
    private MemberServer server;

    @Before
    public void start() {
        ChatTestSupport.newStart();
        server = harness.startServer();
    }

    @After
    public void stop() {
        ChatTestSupport.end();
        harness.stop();
    }

    /**
     * Counts the requests to /user/getMCUserInfo.do for this customer among all the requests the
     * server has received.
     */
    private long accountAsks(String customerId) {
        return server.received.stream().filter(r -> r.path.equals("/user/getMCUserInfo.do")
                && customerId.equals(r.param("customerId"))).count();
    }

    @Test
    public void appStartLogsMemberIntoChat() {
        // loggedIn rather than loginMember: member info is not loaded here, so the chat login is
        // left to the app's launch.
        ChatTestSupport.loggedIn(harness, "4001");
        harness.launch();
        // Waits up to 10 s for the chat connection before the account is checked.
        AppHarness.waitUntil("chat login", () -> EMChatManager.getInstance().isConnected(), Duration.ofSeconds(10));

        ChatEndpoints.ChatAccount account = ChatEndpoints.of(server).account("4001");
        assertEquals(account.chatUser, BasicApplication.getInstance().getChatUser());
        assertEquals(account.password,
                HxLoginInfoStore.getInstance().findLoginInfo(AppHarness.app(), "4001").getPassword());
    }

    @Test
    public void nextLoginUsesStoredChatAccount() {
        ChatTestSupport.loginMember(harness, "4002");
        assertEquals(1, accountAsks("4002"));
        ChatSdkHelperImpl.getInstance().logout(null);

        ChatTestSupport.loginMember(harness, "4002");
        // Still 1 after the second login, so the chat account was not requested again.
        assertEquals(1, accountAsks("4002"));
        assertEquals(ChatEndpoints.of(server).account("4002").chatUser, BasicApplication.getInstance().getChatUser());
    }
}
