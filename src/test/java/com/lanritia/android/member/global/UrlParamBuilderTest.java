/*
 * Checks UrlParamBuilder.appendCommonParams after a login on the test server. It must add devid,
 * accessToken, token, os, tsno and authData right after the page's own query, each exactly once,
 * and authData must decrypt with the session's work key to devid|tsno. The params helper splits
 * the query and fails on any repeated key. The checks run both with an Application argument and
 * with null, then cover a URL with no query and a URL with a fragment.
 */
package com.lanritia.android.member.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.util.DesUtils;

import java.util.HashMap;
import java.util.Map;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The params that H5 pages get on their URL: each once, after the page's own, with an authData the server accepts. */
@RunWith(RobolectricTestRunner.class)
public class UrlParamBuilderTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /** The query's params as written (a key seen twice fails). */
    private static Map<String, String> params(String url) {
        // put returns the previous value, so anything other than null means the key was already
        // there.
        Map<String, String> params = new HashMap<>();
        // Takes everything after the first '?'. With no '?', indexOf returns -1, so the whole
        // string is split.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // A pair without '=' gives -1, and the substring call throws.
            int eq = pair.indexOf('=');
            String key = pair.substring(0, eq);
            assertEquals("once: " + key, null, params.put(key, pair.substring(eq + 1)));
        }
        return params;
    }

    @Test
    public void commonParamsAreAppendedOnceWithValidAuthData() throws Exception {
        harness.startServer();
        MemberServer.Session session = harness.login("member-31");
        Application app = AppHarness.app();
        String page = BasicApplication.getInstance().getHttpUrl() + "/html5/act/spring.html";
        String devid = DeviceInfo.getInstance(app).getDevid();

        // Both passes must give the same parameters, whether the last argument is the app or null.
        for (Application application : new Application[] { app, null }) {
            String url = UrlParamBuilder.appendCommonParams(page + "?showTitle=0", app, application);
            // The common parameters start with devid, right after the page's own showTitle.
            assertTrue(url, url.startsWith(page + "?showTitle=0&devid="));
            // There is exactly one '?', so the builder did not open a second query.
            assertEquals(url.indexOf('?'), url.lastIndexOf('?'));
            Map<String, String> params = params(url);
            assertEquals("0", params.get("showTitle"));
            assertEquals(devid, params.get("devid"));
            assertEquals(session.token, params.get("accessToken"));
            assertEquals(session.token, params.get("token"));
            assertEquals("android", params.get("os"));
            // tsno is read from the URL itself, so the test checks that authData is consistent
            // with the other parameters, whatever their values.
            assertEquals(devid + "|" + params.get("tsno"), DesUtils.decrypt(session.workKey, params.get("authData")));
        }

        // A page with no query gets a '?' followed by devid first.
        String url = UrlParamBuilder.appendCommonParams(page, app, app);
        assertTrue(url, url.startsWith(page + "?devid="));
        // A URL with the #share fragment is returned unchanged.
        assertEquals(page + "#share", UrlParamBuilder.appendCommonParams(page + "#share", app, app));
    }
}
