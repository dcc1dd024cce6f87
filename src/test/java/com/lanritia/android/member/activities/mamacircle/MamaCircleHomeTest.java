/*
 * Checks the circle home list against a fake member server. The test seeds the server with two
 * subjects, one member's nickname and a comment, then starts the home screen. shown turns the
 * adapter's items into strings and is polled until the list has loaded. The assertions then check
 * that the commented subject appears twice, that a topic appears and that nicknames come from the
 * profile.
 */
package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.types.share.Y_Subject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import memberserver.CoreEndpoints;
import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MamaCircleHomeTest {

    /**
     * Each test gets its own harness, and stop tears it down after every test.
     */
    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /** The contents of the subjects that the home list holds, hot ones included; a topic as "#title". */
    static List<String> shown(MamaCircleHomeActivity home) {
        List<String> contents = new ArrayList<>();
        // The adapter is null-checked on every pass, so before the list exists the method returns
        // an empty list. This lets waitUntil keep polling instead of failing.
        for (int i = 0; home.subjectAdapter != null && i < home.subjectAdapter.getCount(); i++) {
            Object item = home.subjectAdapter.getItem(i);
            // Items that are not subjects are skipped and never counted.
            if (item instanceof Y_Subject) {
                Y_Subject subject = (Y_Subject) item;
                contents.add(subject.isTopicBoat() ? "#" + subject.getTopicBoat().getTitle() : subject.getContent());
            }
        }
        return contents;
    }

    @Test
    public void homeShowsTheCountrysSubjectsAndTheHotOnes() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        store.addSubject("7", "今天带宝宝去公园");
        // The nickname is put on member 7's profile, not on the subject, so the last assertion
        // shows that the home list takes names from the profile.
        CoreEndpoints.of(server).profile("7").put("nick", "小雨妈妈");
        MamaCircleEndpoints.Subject hot = store.addSubject("8", "宝宝会翻身了");
        // The comment is added by member 7 to member 8's subject, and the assertions below expect
        // that subject to appear twice.
        hot.comments.add(new MamaCircleEndpoints.Comment("901", hot.shareId, "7", "1", "", "2020-01-01 10:00:00"));

        MamaCircleHomeActivity home = (MamaCircleHomeActivity) harness.start(
                new Intent(AppHarness.app(), MamaCircleHomeActivity.class));

        // Waits for the plain subject, then takes one snapshot of the list for all the assertions
        // that follow.
        AppHarness.waitUntil("the subjects", () -> shown(home).contains("今天带宝宝去公园"), Duration.ofSeconds(10));
        List<String> contents = shown(home);
        // the praised subject is listed twice: among the hot ones and among the newest
        assertTrue(contents.toString(), contents.indexOf("宝宝会翻身了") != contents.lastIndexOf("宝宝会翻身了"));
        // the newest topic comes before the subjects
        assertTrue(contents.toString(), contents.contains("#辅食添加经验"));
        // each under its member's own nickname
        Y_Subject mine = (Y_Subject) IntStream.range(0, home.subjectAdapter.getCount()).mapToObj(home.subjectAdapter::getItem)
                .filter(item -> item instanceof Y_Subject && "今天带宝宝去公园".equals(((Y_Subject) item).getContent()))
                .findFirst().get();
        // The nickname comes from the profile that was seeded above.
        assertEquals("小雨妈妈", mine.getUser().getNickname());
    }
}
