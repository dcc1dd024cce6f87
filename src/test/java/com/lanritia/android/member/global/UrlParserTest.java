/*
 * Checks UrlParser.parse, which turns a link into the Intent for the screen it names, or into
 * null. App links of the form group=N/... go to the screen for that group, with their id, decoded
 * data or source as extras. Web links with a groupId or transparent=1 open a share screen or a
 * CommonH5Dialog. One test parses on an Activity after a parse on the application, and checks that
 * the login screen is started from that Activity.
 */
package com.lanritia.android.member.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.share.ShareChangeCardActivity;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.activities.vaccine.activity.VaccineMainActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.widget.dialog.CommonH5Dialog;

import java.net.URLEncoder;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links in adverts, pushes and pages: UrlParser routes each to the screen it names, with the screen's data. */
@RunWith(RobolectricTestRunner.class)
public class UrlParserTest {

    /** Forgets the UrlParser (and its Context) of an earlier test. */
    private final AppHarness harness = new AppHarness();

    private Intent parse(String url) {
        // Both getInstance and parse receive the application here.
        Application app = AppHarness.app();
        return UrlParser.getInstance(app).parse(url, app);
    }

    private static String target(Intent intent) {
        // Throws NullPointerException if the intent names no component.
        return intent.getComponent().getClassName();
    }

    @Test
    public void appLinksOpenTheScreenOfTheirGroup() throws Exception {
        // The group and the id are separate path segments. The id arrives as the "proId" extra.
        Intent goods = parse("mama100://group=1017/id=88");
        assertEquals(GoodsDetailActivity.class.getName(), target(goods));
        assertEquals("88", goods.getStringExtra("proId"));

        Intent question = parse("mama100://group=5010/id=12");
        assertEquals(KnowQuestionDetailActivity.class.getName(), target(question));
        assertEquals("12", question.getStringExtra("questionId"));

        // The data is the JSON, URL-encoded, then Base64-encoded as UTF-8 bytes. The parser has to
        // undo both layers to get 春天 back.
        String data = Base64.getEncoder().encodeToString(
                URLEncoder.encode("{\"id\":\"31\",\"title\":\"春天\"}", "utf-8").getBytes("utf-8"));
        Intent topic = parse("mama100://group=2002/data=" + data);
        assertEquals(TopicDetailsActivity.class.getName(), target(topic));
        // The decoded data arrives as a Parcelable MaMa100DataBean under "data".
        MaMa100DataBean bean = topic.getParcelableExtra("data");
        assertEquals("31", bean.getId());
        assertEquals("春天", bean.getTitle());

        // Only the value up to '&' is taken as source_from. The x=1 part does not change it.
        Intent vaccine = parse("mama100://group=8001/source_from=push&x=1");
        assertEquals(VaccineMainActivity.class.getName(), target(vaccine));
        assertEquals("push", vaccine.getStringExtra("source_from"));

        // A group with no screen gives null instead of an intent.
        assertNull(parse("mama100://group=9999/id=1"));
    }

    /** A chat link that needs the login, parsed on a screen after a parse elsewhere, opens the login from that screen. */
    @Test
    public void aLinkParsedOnAScreenOpensTheLoginFromThatScreen() {
        // This first parse is made with the application.
        parse("mama100://group=1017/id=88");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // The instance is requested with the screen, while the application is still passed as
        // parse's second argument. No member is logged in here.
        UrlParser.getInstance(screen).parse("mama100://group=7010/id=5&auth=0", AppHarness.app());

        // The login start is recorded on the screen, not on the application.
        assertEquals(LoginActivityNew.class.getName(), target(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void webLinksOpenByGroupIdOrAsDialog() {
        // The page is on the app's own server URL.
        String page = BasicApplication.getInstance().getHttpUrl() + "/html5/act/spring.html";

        // The typeTwoAlt groupId opens the change-card share screen. The title is passed on under
        // TITLE_KEY.
        Intent card = parse(page + "?groupId=" + AppConstants.typeTwoAlt + "&title=换卡");
        assertEquals(ShareChangeCardActivity.class.getName(), target(card));
        assertEquals("换卡", card.getStringExtra(UrlParser.TITLE_KEY));
        // The typeOneAlt groupId gives no intent.
        assertNull(parse(page + "?groupId=" + AppConstants.typeOneAlt));

        // transparent=1 opens the page as a CommonH5Dialog, with the id under ID_ALT_KEY.
        Intent dialog = parse(page + "?transparent=1&id=5");
        assertEquals(CommonH5Dialog.class.getName(), target(dialog));
        assertEquals("5", dialog.getStringExtra(UrlParser.ID_ALT_KEY));
        String url = dialog.getStringExtra("url");
        // The dialog's URL keeps the page's own query and adds the common parameters after it.
        assertTrue(url, url.startsWith(page + "?transparent=1&id=5&devid="));
        // devid appears only once in the URL.
        assertEquals(url.indexOf("devid="), url.lastIndexOf("devid="));
    }
}
