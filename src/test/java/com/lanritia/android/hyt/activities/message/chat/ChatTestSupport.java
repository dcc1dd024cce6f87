package com.lanritia.android.hyt.activities.message.chat;

import android.content.Intent;

import com.easemob.chat.EMChat;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.GetTokenReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.chat.base.ChatSdkHelper;
import com.lanritia.chat.impl.ChatSdkHelperImpl;

import java.time.Duration;

import memberserver.MemberServer;

/** What the chat tests share: the chat SDK set up as at a start of the app, a member's login, the chat's intent. */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /**
     * The chat helper keeps its state in static fields, which outlive a test's app: each test starts
     * with no chat user, and the app initialises the chat SDK for its new Application.
     */
    static void newStart() {
        ChatSdkHelperImpl.getInstance().setUserName(null);
        ChatSdkHelperImpl.getInstance().setPassword(null);
        ChatSdkHelper.initialized = false;
        BasicApplication.getInstance().initChatSdk(BasicApplication.getInstance());
    }

    /** The chat user logs out, so that no later test (of any part) finds this test's chat login. */
    static void end() {
        ChatSdkHelperImpl.getInstance().logout(null);
    }

    /**
     * The member's app holds a login (ticket and token, fetched by the app's own client). Unlike
     * AppHarness.login, the token answer (which has no member number) is not handed to UserInfo: that
     * would start a chat login for no member, racing with the member's own.
     */
    static void loggedIn(AppHarness harness, String userId) {
        MemberServer.Session session = harness.server().login(userId);
        UserApi.getInstance(AppHarness.app()).getToken(new GetTokenReq(session.tgt));
    }

    /**
     * A logged-in member's app loads the member's basic information, as WelcomeActivity does at the
     * start; with it the app logs into the chat service with the member's chat account.
     */
    static void loginMember(AppHarness harness, String userId) {
        loggedIn(harness, userId);
        UserInfo.getInstance(AppHarness.app()).getBasicUserInfo();
        AppHarness.waitUntil("chat login", () -> EMChat.getInstance().isLoggedIn(), Duration.ofSeconds(10));
    }

    /** The chat with an agent, as the goods detail and the page handler open it. */
    static Intent chatWith(String agent) {
        return new Intent(AppHarness.app(), Mama100ChatActivity.class).putExtra(Mama100ChatActivity.EXTRA_MSG_FROM, agent);
    }
}
