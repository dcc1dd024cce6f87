/*
 * Checks the identity-card screens reached from settings against the local member server. login
 * logs in through UserApi and saves the answer the way the login screen does, and it sets the
 * member field whose identityCards list the tests read. Cards are added on
 * UserIdentityCardAddActivity after a confirm dialog, listed and deleted on
 * UserIdentityCardListActivity, and edited on the add screen opened with a cardId. The photo tests
 * feed a result for the picker that the front-photo button starts and wait for the server to store
 * the front URL. The harness stops after each test.
 */
package com.lanritia.android.member.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.setting.SettingHomeActivity;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's identity cards from the settings: add one (the number is checked on the phone), list, delete; a photo on the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCardTest {

    /**
     * Upper bound for every waitUntil here.
     */
    private static final Duration WAIT = Duration.ofSeconds(10);
    private final AppHarness harness = new AppHarness();
    /**
     * Set by login; each test reads the server's card records through it.
     */
    private UserEndpoints.Member member;

    @After
    public void stop() {
        harness.stop();
    }

    /** Logs in as the login screen does (the card requests carry no token: the server knows the device's member). */
    private void login(String mobile) {
        // Adds the member on the server first, so the login below has an account to match.
        member = UserEndpoints.of(harness.server()).addMember(mobile, "secret77");
        LoginReq req = new LoginReq();
        req.setUsername(mobile);
        req.setPassword("secret77");
        // Saves the login answer into the app, which is what makes the screens below act as a
        // logged-in member.
        UserInfo.getInstance(AppHarness.app()).saveResponseInfoIntoApplication(
                UserApi.getInstance(AppHarness.app()).normalLogin(req));
    }

    /** Logged in, from the settings' row to the card list (which opens the add screen while there is no card). */
    private Activity openCards() {
        harness.startServer();
        login("13300007777");
        // The certificates row of the settings home opens the card list.
        harness.start(new Intent(AppHarness.app(), SettingHomeActivity.class)).findViewById(R.id.layout_certificates_info).performClick();
        return harness.follow(Duration.ofMillis(200));
    }

    private void fillAndSubmit(Activity add, String name, String number) {
        ((EditText) add.findViewById(R.id.et_username)).setText(name);
        ((EditText) add.findViewById(R.id.et_identitycard)).setText(number);
        // Submit does not send at once: a valid number opens a confirm dialog first, while a bad
        // one is refused with a toast.
        add.findViewById(R.id.btn_submit).performClick();
    }

    /** Adds a card, opens it on the edit screen and taps the front photo. */
    private Activity editScreenOfANewCard(String mobile, String name) {
        harness.startServer();
        login(mobile);
        // Without a cardId extra this screen adds a new card.
        Activity add = harness.start(new Intent(AppHarness.app(), UserIdentityCardAddActivity.class));
        fillAndSubmit(add, name, "110105198803151232");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppHarness.waitUntil("added", add::isFinishing, WAIT);
        Activity edit = harness.start(new Intent(AppHarness.app(), UserIdentityCardAddActivity.class)
                .putExtra("cardId", member.identityCards.get(0).get("id")));
        // The name field becomes disabled once the card is loaded, which marks the end of loading.
        AppHarness.waitUntil("loaded", () -> !edit.findViewById(R.id.et_username).isEnabled(), WAIT);
        // The front button starts the photo picker for a result, which the photo tests answer.
        edit.findViewById(R.id.btn_front).performClick();
        return edit;
    }

    @Test
    public void cardIsAddedAndListed() {
        openCards();
        // Polls with short follows until the top screen is the add screen, because the list opens
        // it only after finding no card.
        AppHarness.waitUntil("add screen", () -> harness.follow(Duration.ofMillis(100)) instanceof UserIdentityCardAddActivity, WAIT);
        Activity add = harness.top();

        fillAndSubmit(add, "张小花", "110105198803151232");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        AppHarness.waitUntil("added", add::isFinishing, WAIT);
        // The server keeps each card as a map; idCardNo holds the number submitted.
        assertEquals("110105198803151232", member.identityCards.get(0).get("idCardNo"));
        Activity list = harness.start(new Intent(AppHarness.app(), UserIdentityCardListActivity.class));
        AppHarness.waitUntil("listed", () -> ((ListView) list.findViewById(R.id.lv_identitycard)).getAdapter().getCount() == 1, WAIT);
    }

    @Test
    public void badNumberIsRefusedByThePhone() {
        openCards();
        AppHarness.waitUntil("add screen", () -> harness.follow(Duration.ofMillis(100)) instanceof UserIdentityCardAddActivity, WAIT);

        // The number differs from the accepted one only in its last digit.
        fillAndSubmit(harness.top(), "张小花", "110105198803151233");

        // Checked without a wait: the refusal comes on the phone at once, and nothing reaches the
        // server.
        assertEquals("您输入的证件号非法", ShadowToast.getTextOfLatestToast());
        assertTrue(member.identityCards.isEmpty());
    }

    /** The edit screen (the order's 去认证 opens it with the card's id) uploads a photo as soon as it is taken. */
    @Test
    public void photoTakenOnTheEditScreenIsUploaded() throws Exception {
        Activity edit = editScreenOfANewCard("13300007779", "王小丫");
        Map<String, String> card = member.identityCards.get(0);
        // Writes a small 40×30 JPEG at quality 90 to the capture path, where the edit screen reads
        // a camera shot.
        try (FileOutputStream photo = new FileOutputStream(StorageUtil.getCapturePath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // Answers the picker's request with RESULT_OK and IS_CAPTURE true, telling the screen to
        // take the file at the capture path.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("IS_CAPTURE", true));

        AppHarness.waitUntil("uploaded", () -> !card.get("frontUrl").isEmpty(), WAIT);
        // Gives any late toast time to show, then checks that no network-error text appeared; a
        // null toast also passes.
        harness.follow(Duration.ofMillis(300));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast == null || !toast.contains("网络通信异常"));
    }

    /** A photo chosen from the album on the edit screen is uploaded, with no camera shot on the phone. */
    @Test
    public void albumPhotoOnTheEditScreenIsUploaded() throws Exception {
        Activity edit = editScreenOfANewCard("13300007776", "赵小云");
        Map<String, String> card = member.identityCards.get(0);
        // Deleting the capture file means that the upload can only come from the album image.
        new File(StorageUtil.getCapturePath()).delete();
        ImageItem picked = new ImageItem();
        picked.setImagePath(new File(AppHarness.app().getCacheDir(), "album.jpg").getPath());
        try (FileOutputStream photo = new FileOutputStream(picked.getImagePath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // IS_CAPTURE false makes the screen read the picked images from the LIST_IMAGEITEM extra
        // instead of the capture path.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("IS_CAPTURE", false).putParcelableArrayListExtra("LIST_IMAGEITEM", new ArrayList<>(List.of(picked))));

        AppHarness.waitUntil("uploaded", () -> !card.get("frontUrl").isEmpty(), WAIT);
    }

    @Test
    public void cardIsDeletedFromTheList() {
        harness.startServer();
        login("13300007778");
        Activity first = harness.start(new Intent(AppHarness.app(), UserIdentityCardAddActivity.class));
        // Uses a second number that the phone-side check accepts, so the card is stored.
        fillAndSubmit(first, "李大山", "440306199001012343");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppHarness.waitUntil("added", first::isFinishing, WAIT);

        Activity list = harness.start(new Intent(AppHarness.app(), UserIdentityCardListActivity.class));
        ListView cards = (ListView) list.findViewById(R.id.lv_identitycard);
        AppHarness.waitUntil("listed", () -> cards.getAdapter().getCount() == 1, WAIT);
        // The delete icon is in each row's view, so it is reached through the adapter's first row.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.iv_identitycarddel).performClick();
        // Deleting asks for confirmation; only the confirm button removes the card on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        AppHarness.waitUntil("deleted", () -> member.identityCards.isEmpty(), WAIT);
    }
}
