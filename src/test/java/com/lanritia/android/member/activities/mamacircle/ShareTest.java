/*
 * Tests sharing to WeChat through the WeChat SDK classes, whose WXAPIFactory keeps a list of the
 * requests it sends. Two tests share a subject from the member's own time axis through two menu
 * dialogs. Two tests share from an in-app web page through its JavaScript bridge. Each test reads
 * the request count first and checks only the requests that came after.
 */
package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.h5handler.H5Actions;
import com.lanritia.android.member.bean.info.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a subject to WeChat (the WeChat SDK stand-in records what it is handed). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Each test gets its own harness, and stop tears it down after every test.
     */
    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /** Installs WeChat (a version that can post to the timeline too). */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 0x21020001;
        // Adds the package to the shadow package manager, so checks on whether WeChat is installed
        // find it.
        shadowOf(AppHarness.app().getPackageManager()).installPackage(wechat);
    }

    private static void chooseItem(int index) {
        // Taps the item at the given index in the latest dialog's item list. Called twice, it goes
        // through the share menu and then the chooser.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.layout_customer_item);
        items.getChildAt(index).performClick();
    }

    /** The member's own time axis with her subject; its "more" button opens 分享 / 删除. */
    private PersonalTimeAxisActivity openOwnSubjectMenu() {
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(new Intent(AppHarness.app(),
                PersonalTimeAxisActivity.class).putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));
        // Waits until row 0 exists and holds a subject, because the adapter can report rows before
        // their subjects are set.
        AppHarness.waitUntil("her subject", () -> axis.adapter.getCount() > 0 && axis.adapter.getSubject(0) != null,
                Duration.ofSeconds(10));
        ListView list = axis.findViewById(R.id.mListView);
        // The row is built with getView and its share button is tapped directly, so no layout pass
        // is needed.
        View row = axis.adapter.getView(0, null, list);
        row.findViewById(R.id.layout_share).performClick();
        return axis;
    }

    @Test
    public void herSubjectGoesToAWeChatChat() {
        installWeChat();
        MemberServer server = harness.startServer();
        harness.login("7");
        MamaCircleEndpoints.Subject subject = MamaCircleEndpoints.of(server).addSubject("7", "宝宝第一次叫妈妈");
        // Sets topicId to 12, which the assertion below expects at the end of the shared link.
        subject.topicId = "12";
        // The request list is only ever read, not cleared, so it is counted first and only later
        // requests are checked.
        int before = WXAPIFactory.sentRequests().size();

        openOwnSubjectMenu();
        chooseItem(0); // 分享 -> ShareController's chooser: 微信好友 / 微信朋友圈
        chooseItem(0); // 微信好友
        AppHarness.waitUntil("the WeChat request", () -> WXAPIFactory.sentRequests().size() > before,
                Duration.ofSeconds(10));

        // The entry at index before is the first request this test sent.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(before);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("宝宝第一次叫妈妈", req.message.title);
        // Only the end of the link is checked, because the host part depends on the server.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl
                .endsWith("/sns/share/topic/getTopicListByIdV212.action?topicId=12"));
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        // WeChat is not installed in this test.
        MemberServer server = harness.startServer();
        harness.login("7");
        MamaCircleEndpoints.of(server).addSubject("7", "宝宝第一次叫妈妈");
        int before = WXAPIFactory.sentRequests().size();

        openOwnSubjectMenu();
        chooseItem(0); // 分享
        chooseItem(0); // 微信好友
        harness.follow(Duration.ofSeconds(1));

        assertEquals("手机还没安装微信喔~", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that no request was sent.
        assertEquals(before, WXAPIFactory.sentRequests().size());
    }

    /** A page of the app's browser (EventsDetailsActivity) calls its share action (4003, HandlerMessageSocialShare). */
    private void pageShares(String json) {
        EventsDetailsActivity page = (EventsDetailsActivity) harness.start(new Intent(AppHarness.app(),
                EventsDetailsActivity.class).putExtra("url", "/html5/sns/share/activity.html?topicId=3"));
        // The page's web view is the first child of its web layout.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        ((EventsDetailsActivity.JsBridge) shadowOf(web).getJavascriptInterface("mama100"))
                .open(H5Actions.MESSAGE_SOCIAL_SHARE, json, "", "");
    }

    /** The page hands SocialShareController one platform: the timeline. */
    @Test
    public void aPageSharesToTheTimeline() {
        installWeChat();
        MemberServer server = harness.startServer();
        harness.login("7");
        int before = WXAPIFactory.sentRequests().size();

        // Only one platform is listed, the timeline, so one request is expected, and it must link
        // to the page's url.
        pageShares("{\"url\":\"http://127.0.0.1/html5/sns/share/activity.html?topicId=3\",\"imageUrl\":\"\","
                + "\"platforms\":[{\"type\":\"WeiXinFriendSpace\",\"title\":\"妈妈圈\",\"content\":\"来看看宝宝\"}]}");
        AppHarness.waitUntil("the WeChat request", () -> WXAPIFactory.sentRequests().size() > before,
                Duration.ofSeconds(10));

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(before);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://127.0.0.1/html5/sns/share/activity.html?topicId=3",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void anEmptyPlatformListIsRefused() {
        installWeChat();
        // No login is needed here, since the request is refused before anything is sent.
        harness.startServer();
        int before = WXAPIFactory.sentRequests().size();

        // The platform list is empty.
        pageShares("{\"url\":\"http://127.0.0.1/html5/sns/share/activity.html?topicId=3\",\"platforms\":[]}");
        harness.follow(Duration.ofMillis(500));

        assertEquals("传递参数错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WXAPIFactory.sentRequests().size());
    }
}
