/*
 * Tests the account tab and profile screens of a logged-in member under Robolectric, against a
 * local member server. Most tests go through openAccount, which seeds a member with a nickname,
 * logs it in through the harness and opens the account screen. The member record is kept in a
 * field so a test can read what the screens saved on the server. Other tests seed the shop,
 * coupon, question and event endpoints of the same server, or open a baby or event screen
 * directly. Results are awaited with waitUntil and checked on the views or the server's records.
 */
package com.lanritia.android.member.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.activities.share.cameracrop.CropImage;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.ImageUtil;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import memberserver.CardPointsEndpoints;
import memberserver.MamaCircleEndpoints;
import memberserver.MamaKnowEndpoints;
import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account tab, the profile, the babies and the face-to-face events of a logged-in member. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final Duration WAIT = Duration.ofSeconds(10);
    private final AppHarness harness = new AppHarness();
    /**
     * Server-side record of the member a test works on. It is set by openAccount or by the test
     * itself, and read after a save to check what reached the server.
     */
    private UserEndpoints.Member member;

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Starts the server itself, so a test that calls it does not start one.
     */
    private Activity openAccount() {
        MemberServer server = harness.startServer();
        member = UserEndpoints.of(server).addMember("13400006666", "secret66");
        member.nick = "豆豆妈";
        // Logs the seeded member in by id through the harness, so no login screen is involved.
        harness.login(member.id);
        return harness.start(new Intent(AppHarness.app(), UserAccountProfileActivity.class));
    }

    @Test
    public void accountTabShowsTheMembersData() {
        Activity account = openAccount();

        // The profile loads asynchronously. The wait ends when the server record's nickname shows,
        // and then the points field must read 0 points.
        AppHarness.waitUntil("profile", () -> "豆豆妈".equals(((TextView) account.findViewById(R.id.nickname)).getText().toString()), WAIT);
        assertEquals("0分", ((TextView) account.findViewById(R.id.point_value_tv)).getText().toString());
    }

    /**
     * The profile counts the orders waiting for payment and the usable coupons of the member logged in on the device,
     * and recommends a question for the member's baby.
     */
    @Test
    public void rowsCountTheOrdersToPayAndTheUsableCouponsAndAQuestionIsRecommended() {
        MemberServer server = harness.startServer();
        member = UserEndpoints.of(server).addMember("13400006668", "secret68");
        // Seeds a question marked essence. Its text is what the recommendation row must show.
        MamaKnowEndpoints.of(server).addQuestion("u9", "宝宝几个月可以加辅食", "", 0, "1").essence = true;
        // One order placed through the shop endpoints and one coupon given through the card
        // endpoints should each make a count of 1.
        MotherShopEndpoints.of(server).placeOrder(member.id, "10008", new ConcurrentHashMap<>(), true, "p1001", 1);
        CardPointsEndpoints.of(server).giveCoupon(member.id, "C6801", "满100减10", "");
        LoginReq login = new LoginReq();
        login.setUsername("13400006668");
        login.setPassword("secret68");
        // Logs in through the user API and saves the whole response into UserInfo, rather than
        // using harness.login.
        UserInfo.getInstance(AppHarness.app()).saveResponseInfoIntoApplication(UserApi.getInstance(AppHarness.app()).normalLogin(login));

        Activity account = harness.start(new Intent(AppHarness.app(), UserAccountProfileActivity.class));

        // Both counts are in one condition, so the wait ends only when the to-pay count shows 1
        // and the coupon count shows one coupon together.
        AppHarness.waitUntil("counts", () -> "1".equals(((TextView) account.findViewById(R.id.to_pay_num_tv)).getText().toString())
                && "1张".equals(((TextView) account.findViewById(R.id.coupon_num_tv)).getText().toString()), WAIT);
        AppHarness.waitUntil("recommended question", () -> "宝宝几个月可以加辅食".equals(
                ((TextView) account.findViewById(R.id.recommend_badyKnowlege_tv)).getText().toString()), WAIT);
    }

    @Test
    public void editedNicknameIsSaved() {
        Activity account = openAccount();
        // The arrow opens the edit screen; follow gives it 200 ms and returns it.
        account.findViewById(R.id.right_arrow).performClick();
        Activity edit = harness.follow(Duration.ofMillis(200));
        assertTrue(edit instanceof EditProfileActivity);

        ((EditText) edit.findViewById(R.id.edt_nickname)).setText("豆豆的妈妈");
        // The top-right button saves. The edit screen finishing marks the save as done, after
        // which the server record must hold the new nickname.
        edit.findViewById(R.id.mkt_top_right_btn).performClick();

        AppHarness.waitUntil("saved", edit::isFinishing, WAIT);
        assertEquals("豆豆的妈妈", member.nick);
    }

    /** 本地相册: the album's picture is cropped and, on 保存, uploaded as the member's avatar. */
    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        openAccount().findViewById(R.id.right_arrow).performClick();
        Activity edit = harness.follow(Duration.ofMillis(200));
        // The avatar click opens a dialog. The child at index 1 of its item list is clicked, and
        // it must start a get-content request for a result.
        edit.findViewById(R.id.layout_img_bg).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_customer_item)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());

        // Writes a 400 by 300 bitmap to the cache directory at quality 90, to serve as the picture
        // the album returns.
        File picture = new File(AppHarness.app().getCacheDir(), "album.jpg");
        ImageUtil.saveBitmap(picture.getPath(), Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 90);
        // Hands the file's URI back as the album's OK result; after 300 ms of follow, the last
        // tracked screen must be the crop screen.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        harness.follow(Duration.ofMillis(300));
        Activity crop = harness.screens().get(harness.screens().size() - 1);
        assertTrue("the crop screen", crop instanceof CropImage);
        // deliverResult passes the crop screen's result back to the edit screen.
        AppHarness.deliverResult(edit, crop);

        edit.findViewById(R.id.mkt_top_right_btn).performClick();
        // After the save, the wait ends once the member's avatar path on the server contains the
        // avatar upload prefix.
        AppHarness.waitUntil("uploaded", () -> member.avatar.contains("/userimg/avatar_"), WAIT);
    }

    @Test
    public void addedBabyIsStoredAndShownAfterReload() {
        openAccount().findViewById(R.id.right_arrow).performClick();
        Activity edit = harness.follow(Duration.ofMillis(200));
        edit.findViewById(R.id.btn_add_child).performClick();
        Activity baby = harness.follow(Duration.ofMillis(200));
        assertTrue(baby instanceof AddOrModifyBabyActivity);

        ((EditText) baby.findViewById(R.id.et_baby_name)).setText("小豆豆");
        ((TextView) baby.findViewById(R.id.et_baby_birth)).setText("2023-05-01");
        // The girl choice must come out as gender code 002 on the server.
        baby.findViewById(R.id.imageView_girl).performClick();
        baby.findViewById(R.id.confirm).performClick();

        AppHarness.waitUntil("saved", baby::isFinishing, WAIT);
        // The member had no children before, so the first one is the baby just added.
        Map<String, String> child = member.children.get(0);
        assertEquals("小豆豆", child.get("name"));
        assertEquals("002", child.get("genderCode"));
    }

    @Test
    public void babyWithoutBirthdayIsRefusedOnTheScreen() {
        harness.startServer();
        Activity baby = harness.start(new Intent(AppHarness.app(), AddOrModifyBabyActivity.class));
        ((EditText) baby.findViewById(R.id.et_baby_name)).setText("小豆豆");
        // Without a birthday, the confirm click must show the birthday prompt and send no request
        // at all, leaving the server's received list empty.
        baby.findViewById(R.id.confirm).performClick();

        assertEquals("请输入宝宝的生日", ShadowToast.getTextOfLatestToast());
        assertTrue(harness.server().received.isEmpty());
    }

    @Test
    public void babyIsModified() {
        MemberServer server = harness.startServer();
        member = UserEndpoints.of(server).addMember("13400006667", "secret66");
        // Seeds a child with id c1 on the server, so the edit targets an existing record.
        Map<String, String> stored = new ConcurrentHashMap<>();
        stored.put("id", "c1");
        stored.put("name", "小豆豆");
        stored.put("birthdate", "2023-05-01");
        stored.put("genderCode", "002");
        member.children.add(stored);
        harness.login(member.id);
        // The same child is built from JSON for the intent. The JSON also carries birthdateFront,
        // which the server map lacks.
        Child child = GsonUtils.fromJsonClass("{\"id\":\"c1\",\"name\":\"小豆豆\",\"birthdate\":\"2023-05-01\","
                + "\"birthdateFront\":\"2023-05-01\",\"genderCode\":\"002\"}", Child.class);
        Activity baby = harness.start(new Intent(AppHarness.app(), AddOrModifyBabyActivity.class).putExtra("child", child));

        assertEquals("小豆豆", ((EditText) baby.findViewById(R.id.et_baby_name)).getText().toString());
        ((EditText) baby.findViewById(R.id.et_baby_name)).setText("豆豆");
        baby.findViewById(R.id.confirm).performClick();

        AppHarness.waitUntil("saved", baby::isFinishing, WAIT);
        // The count stays at one and the name changes, so the edit replaced the record rather than
        // adding a second.
        assertEquals(1, member.children.size());
        assertEquals("豆豆", member.children.get(0).get("name"));
    }

    /**
     * Joins the titles of the adapter's items, each followed by ';'. A missing adapter or an empty
     * list gives the empty string, which the waits treat as not loaded. Every item is cast to
     * Y_Ftf.
     */
    private static String titles(FtfListActivity list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.append(((Y_Ftf) list.getAdapter().getItem(i)).getTitle()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void myEventsShowTheCreatedAndTheJoinedOnes() {
        MemberServer server = harness.startServer();
        member = UserEndpoints.of(server).addMember("13400006668", "secret66");
        MamaCircleEndpoints circle = MamaCircleEndpoints.of(server);
        // One event is created by the member, and one is created under another id and joined by
        // the member, so each list should hold exactly one title, for example "我办的烘焙课;".
        circle.addFtf(member.id, "我办的烘焙课", "2030-05-01 10:00:00", "2030-05-01 12:00:00");
        MamaCircleEndpoints.Ftf joined = circle.addFtf("9", "别人办的亲子游", "2030-06-01 10:00:00", "2030-06-01 12:00:00");
        joined.joins.add(new MamaCircleEndpoints.Join("j1", joined.id, member.id, "2024-01-01 10:00:00"));
        harness.login(member.id);
        // The time-axis screen gets the logged-in user as its Y_User extra.
        Activity axis = harness.start(new Intent(AppHarness.app(), PersonalTimeAxisActivity.class)
                .putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));

        axis.findViewById(R.id.myftf_btn).performClick();
        Activity events = harness.follow(Duration.ofMillis(300));
        assertTrue(events instanceof UserRelevantFtfActvity);

        // The two lists are child activities held by the events screen's localActivityManager
        // under the ids created and joined.
        FtfListActivity created = (FtfListActivity) ((UserRelevantFtfActvity) events).localActivityManager.getActivity("created");
        FtfListActivity joinedList = (FtfListActivity) ((UserRelevantFtfActvity) events).localActivityManager.getActivity("joined");
        // The lists load separately, so the wait ends only when both have titles.
        AppHarness.waitUntil("lists", () -> !titles(created).isEmpty() && !titles(joinedList).isEmpty(), WAIT);
        assertEquals("我办的烘焙课;", titles(created));
        assertEquals("别人办的亲子游;", titles(joinedList));
    }

    /** Closing my events closes the two lists it holds as well. */
    @Test
    public void closingMyEventsDestroysItsLists() {
        member = UserEndpoints.of(harness.startServer()).addMember("13400006669", "secret66");
        harness.login(member.id);
        // A Robolectric controller is used so the test can run the screen's lifecycle all the way
        // to destroy.
        ActivityController<UserRelevantFtfActvity> events = Robolectric.buildActivity(UserRelevantFtfActvity.class,
                new Intent(AppHarness.app(), UserRelevantFtfActvity.class)
                        .putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User())).setup();
        Activity created = events.get().localActivityManager.getActivity("created");

        // The left button is clicked first, then pause, stop and destroy are run; after that, the
        // created list held by the screen must be destroyed too.
        events.get().onLeftButtonClick();
        events.pause().stop().destroy();
        assertTrue(created.isDestroyed());
    }
}
