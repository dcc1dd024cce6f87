package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;
import com.lanritia.android.member.bean.info.UserInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a subject to WeChat (the WeChat SDK stand-in records what it is handed). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final AppHarness harness = new AppHarness();

    @Before
    public void fresh() {
        CircleTestSupport.freshSingletons();
    }

    @After
    public void stop() {
        harness.stop();
    }

    /** Installs WeChat (a version that can post to the timeline too). */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 0x21020001;
        shadowOf(AppHarness.app().getPackageManager()).installPackage(wechat);
    }

    private static void chooseItem(int index) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.layout_customer_item);
        items.getChildAt(index).performClick();
    }

    /** The member's own time axis with her subject; its "more" button opens 分享 / 删除. */
    private PersonalTimeAxisActivity openOwnSubjectMenu() {
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(new Intent(AppHarness.app(),
                PersonalTimeAxisActivity.class).putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));
        AppHarness.waitUntil("her subject", () -> axis.adapter.getCount() > 0 && axis.adapter.getSubject(0) != null,
                Duration.ofSeconds(10));
        ListView list = axis.findViewById(R.id.mListView);
        View row = axis.adapter.getView(0, null, list);
        row.findViewById(R.id.layout_share).performClick();
        return axis;
    }

    @Test
    public void herSubjectGoesToAWeChatChat() {
        installWeChat();
        MemberServer server = harness.startServer();
        CircleTestSupport.loginAs(server, "7", "小七妈");
        MamaCircleEndpoints.Subject subject = MamaCircleEndpoints.of(server).addSubject("7", "宝宝第一次叫妈妈");
        subject.topicId = "12";
        int before = WXAPIFactory.sentRequests().size();

        openOwnSubjectMenu();
        chooseItem(0); // 分享 -> ShareController's chooser: 微信好友 / 微信朋友圈
        chooseItem(0); // 微信好友
        AppHarness.waitUntil("the WeChat request", () -> WXAPIFactory.sentRequests().size() > before,
                Duration.ofSeconds(10));

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(before);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("宝宝第一次叫妈妈", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl
                .endsWith("/sns/share/topic/getTopicListByIdV212.action?topicId=12"));
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        MemberServer server = harness.startServer();
        CircleTestSupport.loginAs(server, "7", "小七妈");
        MamaCircleEndpoints.of(server).addSubject("7", "宝宝第一次叫妈妈");
        int before = WXAPIFactory.sentRequests().size();

        openOwnSubjectMenu();
        chooseItem(0); // 分享
        chooseItem(0); // 微信好友
        harness.follow(Duration.ofSeconds(1));

        assertEquals("手机还没安装微信喔~", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WXAPIFactory.sentRequests().size());
    }

    /** A page of the app (the H5 share handler) hands SocialShareController one platform: the timeline. */
    @Test
    public void socialShareSendsToTheTimeline() {
        installWeChat();
        MemberServer server = harness.startServer();
        CircleTestSupport.loginAs(server, "7", "小七妈");
        MamaCircleHomeActivity home = (MamaCircleHomeActivity) harness.start(
                new Intent(AppHarness.app(), MamaCircleHomeActivity.class));
        int before = WXAPIFactory.sentRequests().size();

        ShareMessageBean bean = new ShareMessageBean();
        SharePlatformsBean timeline = new SharePlatformsBean();
        timeline.setType("WeiXinFriendSpace");
        timeline.setTitle("妈妈圈");
        timeline.setContent("来看看宝宝");
        List<SharePlatformsBean> platforms = new ArrayList<>();
        platforms.add(timeline);
        bean.setList(platforms);
        bean.setWebUrl("http://127.0.0.1/html5/sns/share/activity.html?topicId=3");
        new SocialShareController().share(home, bean);
        AppHarness.waitUntil("the WeChat request", () -> WXAPIFactory.sentRequests().size() > before,
                Duration.ofSeconds(10));

        BaseReq sent = WXAPIFactory.sentRequests().get(before);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://127.0.0.1/html5/sns/share/activity.html?topicId=3",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void anEmptyPlatformListIsRefused() {
        installWeChat();
        harness.startServer();
        MamaCircleHomeActivity home = (MamaCircleHomeActivity) harness.start(
                new Intent(AppHarness.app(), MamaCircleHomeActivity.class));
        int before = WXAPIFactory.sentRequests().size();

        new SocialShareController().share(home, new ShareMessageBean());
        harness.follow(Duration.ofMillis(500));

        assertEquals("传递参数错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WXAPIFactory.sentRequests().size());
    }
}
