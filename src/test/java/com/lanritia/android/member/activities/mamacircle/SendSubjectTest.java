/*
 * Drives the send-subject screen end to end against a fake member server. Each test first logs in
 * a member whose profile has a baby, then opens the send screen from the circle home. The helpers
 * add photos through the album screen and remove them through the gallery screen, and each child
 * screen's result is handed back with AppHarness.deliverResult. Sending runs in a started service,
 * so the tests call runStartedServices before they check the server or the notification.
 */
package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.android.member.activities.setting.SettingHomeActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_Subject;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import memberserver.CoreEndpoints;
import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendSubjectTest {

    /**
     * Each test gets its own harness, and stop tears it down after every test.
     */
    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /** Logs in a member whose profile holds a baby (a member without one is sent to fill it in first). */
    private void loginWithBaby(MemberServer server, String uid) {
        // The baby's fields are kept in a LinkedHashMap, so they reach the profile in the order
        // they were put.
        Map<String, String> baby = new LinkedHashMap<>();
        baby.put("id", "1");
        baby.put("name", "小宝");
        baby.put("genderCode", "001");
        baby.put("birthdate", "2024-01-01");
        baby.put("age", "1岁");
        // The baby goes on the server profile before login, so the login already sees it.
        CoreEndpoints.of(server).profile(uid).put("childs", Collections.singletonList(baby));
        harness.login(uid);
    }

    /** Opens the send screen from the circle home, as the member's title-bar button does. */
    private SendSubjectActivity openSendScreen() {
        MamaCircleHomeActivity home = (MamaCircleHomeActivity) harness.start(
                new Intent(AppHarness.app(), MamaCircleHomeActivity.class));
        // Taps the title bar's right button on the home screen. The next screen started within 500
        // ms is expected to be the send screen.
        home.findViewById(R.id.mkt_top_right_btn).performClick();
        return (SendSubjectActivity) harness.follow(Duration.ofMillis(500));
    }

    /** The add tile opens the album, where the first photo (after the camera) is chosen. */
    private void choosePhotoInAlbum(SendSubjectActivity send) {
        choosePhotosInAlbum(send, 1);
    }

    /** The add tile opens the album, where the first count photos (after the camera) are chosen. */
    private void choosePhotosInAlbum(SendSubjectActivity send, int count) {
        GridView photos = send.photoGrid;
        // Before any photo is chosen the grid holds only the add tile, so the tile is always the
        // last cell, at index count minus one.
        int before = photos.getAdapter().getCount();
        // getView builds a fresh cell outside the grid and taps it, with no layout needed.
        photos.getAdapter().getView(before - 1, null, photos).performClick();
        PhotoChooseActivity album = (PhotoChooseActivity) harness.follow(Duration.ofMillis(500));
        GridView grid = album.findViewById(R.id.mamacircle_photo_choose_gridview);
        // Position 0 is the camera, so photos begin at 1. For example, count 2 picks positions 1
        // and 2, and each position is also passed as the item id.
        for (int i = 1; i <= count; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            album.onItemClick(grid, cell, i, i);
        }
        // The album's title-bar button confirms the choice and closes the album.
        album.findViewById(R.id.mkt_top_right_btn).performClick();
        assertTrue(album.isFinishing());
        AppHarness.deliverResult(send, album);
        // For example, starting with one cell (the add tile) and choosing two photos, the wait
        // ends when the grid holds three cells.
        AppHarness.waitUntil("the chosen photos", () -> photos.getAdapter().getCount() == before + count, Duration.ofSeconds(5));
    }

    /** Tapping the photo at index opens it in the gallery. */
    private SendSubjectGalleryActivity openInGallery(SendSubjectActivity send, int index) {
        GridView photos = send.photoGrid;
        // Taps a photo cell. The screen started next is expected to be the gallery.
        photos.getAdapter().getView(index, null, photos).performClick();
        return (SendSubjectGalleryActivity) harness.follow(Duration.ofMillis(500));
    }

    /** Tapping the photo at index opens it in the gallery, where it is deleted. */
    private SendSubjectGalleryActivity deleteInGallery(SendSubjectActivity send, int index) {
        SendSubjectGalleryActivity gallery = openInGallery(send, index);
        // Deleting asks for confirmation, so the latest dialog's confirm button must be tapped
        // too.
        gallery.findViewById(R.id.synchronic_share_delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return gallery;
    }

    @Test
    public void aSubjectWithAlbumPhotosShowsOnTheTimeAxis() throws Exception {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        // The album holds two pictures, but only the first is chosen.
        CircleTestSupport.albumWith(2);
        SendSubjectActivity send = openSendScreen();
        send.contentEdit.setText("宝宝今天会坐了");
        choosePhotoInAlbum(send);

        send.findViewById(R.id.mkt_top_right_btn).performClick();
        // Sending happens in a started service, which only runs when the harness runs it.
        harness.runStartedServices();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        AppHarness.waitUntil("the subject on the server", () -> !store.subjects.isEmpty(), Duration.ofSeconds(10));
        MamaCircleEndpoints.Subject posted = store.subjects.get(0);
        assertEquals("宝宝今天会坐了", posted.content);
        assertEquals(1, posted.pics.size());

        SendSubjectActivity second = openSendScreen();
        // A single cell means only the add tile is shown, so the photo that was already sent is
        // not chosen again.
        assertEquals("the sent photo is not offered again", 1, second.photoGrid.getAdapter().getCount());
        second.contentEdit.setText("今天没有照片");
        second.findViewById(R.id.mkt_top_right_btn).performClick();
        harness.runStartedServices();
        AppHarness.waitUntil("the second subject", () -> store.subjects.size() == 2, Duration.ofSeconds(10));
        assertEquals("今天没有照片", store.subjects.get(1).content);
        assertEquals(0, store.subjects.get(1).pics.size());

        // The time axis is opened for the member's own user.
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(new Intent(AppHarness.app(),
                PersonalTimeAxisActivity.class).putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));
        // The adapter may still be null, and its rows may still be null, while loading, so both
        // are checked on every poll.
        AppHarness.waitUntil("the subject on the time axis", () -> {
            for (int i = 0; axis.adapter != null && i < axis.adapter.getCount(); i++) {
                Y_Subject subject = axis.adapter.getSubject(i);
                if (subject != null && posted.shareId.equals(subject.getShareId())) {
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(10));
    }

    /** Tapping the sending subject's notification opens the settings screen. */
    @Test
    public void theSendNotificationOpensTheSettings() throws Exception {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        SendSubjectActivity send = openSendScreen();
        send.contentEdit.setText("宝宝今天会坐了");

        send.findViewById(R.id.mkt_top_right_btn).performClick();
        harness.runStartedServices();
        NotificationManager notifications = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id 31.
        AppHarness.waitUntil("the notification", () -> shadowOf(notifications).getNotification(31) != null, Duration.ofSeconds(5));
        Notification shown = shadowOf(notifications).getNotification(31);
        // Clearing the started activities first makes sure the next one is the activity that the
        // notification starts.
        shadowOf(AppHarness.app()).clearNextStartedActivities();
        // Sending the pending intent does what tapping the notification does.
        shown.contentIntent.send();
        assertEquals(SettingHomeActivity.class.getName(),
                shadowOf(AppHarness.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptySubjectIsRefused() {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        SendSubjectActivity send = openSendScreen();

        // Sends with no text and no photo.
        send.findViewById(R.id.mkt_top_right_btn).performClick();
        harness.runStartedServices();
        // The wait leaves time for any asynchronous send, so the empty server list below is
        // meaningful.
        AppHarness.idle(Duration.ofSeconds(1));

        assertEquals("请输入主题内容~", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // The button stays enabled, so the member can fill in the text and send again.
        assertTrue(send.findViewById(R.id.mkt_top_right_btn).isEnabled());
        assertTrue(MamaCircleEndpoints.of(server).subjects.isEmpty());
    }

    /** A protected beginning of the text stays when the whole text is selected and typed over. */
    @Test
    public void theProtectedBeginningStaysWhenTheTextIsTypedOver() {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        SendSubjectActivity send = openSendScreen();
        // Sets the protected prefix before the free text is added.
        send.contentEdit.setTagMsg("#话题#");
        send.contentEdit.append("宝宝");

        // Replaces the whole text, prefix included, with one character.
        send.contentEdit.getText().replace(0, send.contentEdit.length(), "新");
        assertTrue(send.contentEdit.getText().toString(), send.contentEdit.getText().toString().startsWith("#话题#"));
    }

    @Test
    public void aPhotoRemovedInTheGalleryLeavesTheSubject() throws Exception {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        CircleTestSupport.albumWith(2);
        SendSubjectActivity send = openSendScreen();
        choosePhotoInAlbum(send);
        // Album path list, read directly from the screen's data.
        assertEquals(1, send.subjectData.getImagePaths().size());

        // tapping the photo opens it in the gallery, where it is deleted
        GridView photos = send.photoGrid;
        SendSubjectGalleryActivity gallery = deleteInGallery(send, 0);
        assertTrue(gallery.isFinishing());
        AppHarness.deliverResult(send, gallery);

        // With the only photo gone, just the add tile is left.
        assertEquals(1, photos.getAdapter().getCount()); // only the add tile
        assertTrue(send.subjectData.getImagePaths().isEmpty());
    }

    /** The photo opened in the gallery is the one deleted there, also when it is not the first. */
    @Test
    public void theSecondPhotoOpenedInTheGalleryIsTheOneDeleted() throws Exception {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        CircleTestSupport.albumWith(2);
        SendSubjectActivity send = openSendScreen();
        choosePhotosInAlbum(send, 2);
        // The first photo's path is kept so the survivor can be compared after the second one is
        // deleted.
        String first = send.subjectData.getImagePaths().get(0);

        GridView photos = send.photoGrid;
        SendSubjectGalleryActivity gallery = deleteInGallery(send, 1);
        // After the delete, the back button closes the gallery.
        gallery.findViewById(R.id.synchronic_share_back_layout).performClick();
        assertTrue(gallery.isFinishing());
        AppHarness.deliverResult(send, gallery);

        assertEquals(Collections.singletonList(first), send.subjectData.getImagePaths());
        // The deleted photo was the second one, so the first photo stays ahead of the add tile.
        assertEquals(2, photos.getAdapter().getCount()); // the first photo and the add tile
    }

    /** A double tap on the photo in the gallery (zoom) leaves the gallery open, though a single tap closes it. */
    @Test
    public void aDoubleTapInTheGalleryLeavesItOpen() throws Exception {
        MemberServer server = harness.startServer();
        loginWithBaby(server, "7");
        CircleTestSupport.albumWith(1);
        SendSubjectActivity send = openSendScreen();
        choosePhotoInAlbum(send);
        SendSubjectGalleryActivity gallery = openInGallery(send, 0);
        View photo = gallery.findViewById(R.id.share_pager_item_img);

        for (int tap = 0; tap < 2; tap++) {
            // Each tap is a down and an up, 50 ms apart, at the same point on the photo.
            photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
            // Waiting 300 ms puts the second down inside the 500 ms double-tap window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the second down within 500 ms of the first
        }
        // One more second gives a delayed single-tap close the chance to run, if one was
        // scheduled.
        AppHarness.idle(Duration.ofSeconds(1));
        assertFalse(gallery.isFinishing());
    }
}
