/*
 * Checks logged-in requests against a MemberServer. growthConfig sends one growth-config request
 * through GrowthApi and returns its BaseRes. Each test changes the login or the server around that
 * one call: a plain call, a token the server has renewed, and a server restarted after the login.
 */
package com.lanritia.android.member.businesslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.initGrowthConfigReq;
import com.lanritia.android.member.global.BasicApplication;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of ClientDataSupportV3 for logged-in requests: server setting, token renewal, expired ticket. */
@RunWith(RobolectricTestRunner.class)
public class MemberRequestTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    private static BaseRes growthConfig() {
        // Each call sends a fresh, empty request and returns the response once it arrives.
        return GrowthApi.getInstance(AppHarness.app()).getOrInitGrowthValue(new initGrowthConfigReq());
    }

    @Test
    public void requestsGoToTheServerOfTheAppsServerSetting() {
        MemberServer server = harness.startServer();
        harness.login("3001");

        assertEquals("100", growthConfig().getCode());
        // The app's base URL must be the test server's loopback port.
        assertEquals("http://127.0.0.1:" + server.port(), BasicApplication.getInstance().getHttpUrl());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsRenewedWithTheTicket() {
        MemberServer server = harness.startServer();
        MemberServer.Session session = harness.login("3002");
        // Renewing the session's ticket on the server leaves the app holding a token the server no
        // longer accepts.
        server.renewToken(session.tgt);

        BaseRes res = growthConfig();

        assertEquals("100", res.getCode());
        // There must be at least two ticket-to-token requests: one from the login and one from the
        // renewal during this request.
        assertTrue(server.received.stream().filter(r -> r.path.equals("/user/tgtGetToken.action")).count() >= 2);
        // After the renewal, the app stores the session's current token.
        assertEquals(session.token, BasicApplication.getInstance().getToken());
    }

    @Test
    public void aTicketTheServerDoesNotKnowEndsInCode602() {
        harness.startServer();
        harness.login("3003");
        // Stopping and starting again gives a server that does not know the ticket from this
        // login.
        harness.stop();
        harness.startServer();

        // The failure comes back as a response code, not as an exception.
        assertEquals("602", growthConfig().getCode());
    }
}
