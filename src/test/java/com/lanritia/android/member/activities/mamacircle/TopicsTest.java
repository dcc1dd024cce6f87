/*
 * Checks the circle's topic list and topic detail screens against the local member server. One
 * subject is tied to topic "2" in the server's store and another to no topic. The list is opened
 * with a null "data" extra, and tapping its first topic must open a detail that shows only the
 * tied subject. titles and SubjectListAdapterLookup read what the screens' adapters hold, giving
 * empty lists while an adapter is absent, so waits can poll them early.
 */
package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    private static List<String> titles(TopicListActivity list) {
        List<String> titles = new ArrayList<>();
        // Every adapter item is cast to Y_Topic, and a missing adapter gives an empty list.
        for (int i = 0; list.topicAdapter != null && i < list.topicAdapter.getCount(); i++) {
            titles.add(((Y_Topic) list.topicAdapter.getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void aTopicOfTheListShowsItsSubjects() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        // Only this subject gets topicId "2"; the second one has none, so it must not appear in
        // the topic's detail.
        store.addSubject("8", "南瓜泥做法").topicId = "2";
        store.addSubject("8", "不在话题里");

        // the circle home opens the list with no data bean
        TopicListActivity list = (TopicListActivity) harness.start(new Intent(AppHarness.app(), TopicListActivity.class)
                .putExtra("data", (Parcelable) null));
        // Two topics are expected from the server, the first with the asserted title.
        AppHarness.waitUntil("the topics", () -> titles(list).size() == 2, Duration.ofSeconds(10));
        assertEquals("辅食添加经验", titles(list).get(0));

        // The list's click listener is called directly with the first topic, which opens the
        // detail screen that follow returns.
        list.topicClickListener.onTopicClick((Y_Topic) list.topicAdapter.getItem(0));
        TopicDetailsActivity detail = (TopicDetailsActivity) harness.follow(Duration.ofMillis(500));
        AppHarness.waitUntil("the topic's subjects", () -> {
            SubjectListAdapterLookup lookup = new SubjectListAdapterLookup(detail);
            return lookup.contents().contains("南瓜泥做法");
        }, Duration.ofSeconds(10));
        // Exactly one subject is listed, so the subject without a topic is left out.
        assertEquals(1, new SubjectListAdapterLookup(detail).contents().size());
    }

    /** The subjects that the topic screen lists. */
    static final class SubjectListAdapterLookup {
        private final TopicDetailsActivity detail;

        SubjectListAdapterLookup(TopicDetailsActivity detail) {
            this.detail = detail;
        }

        List<String> contents() {
            List<String> contents = new ArrayList<>();
            // The adapter is fetched on every call and may be null before the screen loads; the
            // result is then empty.
            if (detail.getFirstSubjectAdapter() != null) {
                for (int i = 0; i < detail.getFirstSubjectAdapter().getCount(); i++) {
                    Y_Subject subject = detail.getFirstSubjectAdapter().getSubject(i);
                    // Null rows and rows marked isTopicBoat are skipped, so only real subjects are
                    // counted.
                    if (subject != null && !subject.isTopicBoat()) {
                        contents.add(subject.getContent());
                    }
                }
            }
            return contents;
        }
    }
}
