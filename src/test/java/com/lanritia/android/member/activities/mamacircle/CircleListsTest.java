/*
 * Robolectric tests of the mama-circle lists: nearby subjects, another member's time axis, and a
 * time axis opened with no member. Each test seeds subjects, and for the cover an image, into the
 * local server, then starts the screen. subjects() reads what the screen's adapter holds, and the
 * tests wait until it is no longer empty before checking contents, distance and cover.
 */
package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleListsTest {

    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Tolerates a null adapter, which the screen may not have built yet while waitUntil polls, and
     * skips positions whose subject is null, so only real subjects are returned.
     */
    private static List<Y_Subject> subjects(com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter adapter) {
        List<Y_Subject> list = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getSubject(i) != null) {
                list.add(adapter.getSubject(i));
            }
        }
        return list;
    }

    @Test
    public void nearbyListsTheSubjectsPostedWithAPlaceAndTheirDistance() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        // One subject has a position and one has none; only the first is expected in the nearby
        // list.
        MamaCircleEndpoints.Subject near = store.addSubject("8", "楼下的公园");
        near.latitude = 23.13;
        near.longitude = 113.27;
        store.addSubject("8", "没有位置");
        // where the phone is (what the app's location keeps)
        Application app = (Application) AppHarness.app();
        // The phone sits 0.01° of latitude north of the subject at the same longitude, about 1.1
        // km away, which is why the distance must exceed 1000.
        CityPreferences.saveLatitude(app, "23.14");
        CityPreferences.saveLongitude(app, "113.27");

        NearbySubjectActivity nearby = (NearbySubjectActivity) harness.start(
                new Intent(app, NearbySubjectActivity.class));
        AppHarness.waitUntil("the nearby subject", () -> !subjects(nearby.subjectAdapter).isEmpty(), Duration.ofSeconds(10));
        List<Y_Subject> shown = subjects(nearby.subjectAdapter);
        assertEquals(1, shown.size());
        assertEquals("楼下的公园", shown.get(0).getContent());
        // about 1.1 km north
        assertTrue(shown.get(0).getDistance(), Integer.parseInt(shown.get(0).getDistance()) > 1000);
    }

    @Test
    public void anotherMembersTimeAxisShowsHerSubjectsAndCover() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        store.addSubject("8", "第一次游泳");
        store.addSubject("9", "别人的主题");
        // An 80 by 30 bitmap is turned into PNG bytes that the server returns at the cover path,
        // so the cover download gets a real image.
        Bitmap picture = Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        store.images.put("/img/cover/8.png", png.toByteArray());
        // The cover entry for member 8 holds the image URL on the test server's port and a time
        // string.
        store.covers.put("8", new String[] { "http://127.0.0.1:" + server.port() + "/img/cover/8.png", "2024-01-01 10:00:00" });

        Y_User other = new Y_User();
        other.setUserId("8");
        other.setNickname("妈妈8");
        // The member is passed as the Y_User extra; only subjects by member 8 are expected, so
        // member 9's subject must not appear.
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(
                new Intent(AppHarness.app(), PersonalTimeAxisActivity.class).putExtra("Y_User", other));
        AppHarness.waitUntil("her subjects", () -> !subjects(axis.adapter).isEmpty(), Duration.ofSeconds(10));
        List<Y_Subject> shown = subjects(axis.adapter);
        assertEquals(1, shown.size());
        assertEquals("第一次游泳", shown.get(0).getContent());
        ImageView cover = axis.findViewById(R.id.headview_background_picture);
        AppHarness.waitUntil("the cover", () -> cover.getDrawable() != null, Duration.ofSeconds(10));
        assertNotNull(cover.getDrawable());
    }

    /** A time axis opened without its member says so and closes. */
    @Test
    public void aTimeAxisWithoutItsMemberCloses() {
        harness.startServer();
        // No Y_User extra is passed, which is what makes the screen show the lost-user toast and
        // finish.
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(
                new Intent(AppHarness.app(), PersonalTimeAxisActivity.class));
        // Idling gives the screen time to run its check and finish before the assertions.
        AppHarness.idle(Duration.ofSeconds(1));
        assertTrue(axis.isFinishing());
        assertTrue(ShadowToast.showedToast("该用户信息已经丢失，暂不可点击查看用户个人时光轴 "));
    }
}
