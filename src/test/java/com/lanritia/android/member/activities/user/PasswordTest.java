/*
 * Tests the lost-password flow and the new-password screen against a local member server started
 * per test through AppHarness. askCode goes from the login screen's forgotten-password link to the
 * screen that takes the mobile and picture code, and clicks submit with the picture code the
 * server recorded. The tests then either follow the SMS-code and new-password screens to the end
 * or check a refusal. login calls the user API directly to see which password the server now
 * accepts.
 */
package com.lanritia.android.member.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.sso.LoginReq;

import java.time.Duration;

import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A lost password found again from the login screen: picture code, SMS code, new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final Duration WAIT = Duration.ofSeconds(10);
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    private Activity askCode(UserEndpoints users, String mobile) {
        Activity login = harness.start(new Intent(AppHarness.app(), LoginActivityNew.class));
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity getPassword = harness.follow(Duration.ofMillis(200));
        // The test waits until the server has recorded a picture code, then types the first one
        // found in picCodes.
        AppHarness.waitUntil("picture code", () -> !users.picCodes.isEmpty(), WAIT);
        ((EditText) getPassword.findViewById(R.id.edt_phone)).setText(mobile);
        ((EditText) getPassword.findViewById(R.id.edt_pic_code)).setText(users.picCodes.values().iterator().next());
        getPassword.findViewById(R.id.submit).performClick();
        return getPassword;
    }

    /**
     * Logs in through UserApi for the fixed test mobile without any screen, and returns only the
     * response code so the test can compare the old and the new password.
     */
    private String login(String password) {
        LoginReq req = new LoginReq();
        req.setUsername("13500005555");
        req.setPassword(password);
        return UserApi.getInstance(AppHarness.app()).normalLogin(req).getCode();
    }

    @Test
    public void lostPasswordIsSetAgainWithTheSmsCode() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        users.addMember("13500005555", "oldpass55");

        askCode(users, "13500005555");
        // Each poll runs follow for 100 ms until the code screen for a new password is on top.
        AppHarness.waitUntil("code screen", () -> harness.follow(Duration.ofMillis(100)) instanceof FillVerifyCodeActivityForNewGetPWD, WAIT);
        Activity fillCode = harness.top();
        ((EditText) fillCode.findViewById(R.id.code_txt)).setText(users.smsCodes.get("13500005555"));
        fillCode.findViewById(R.id.submit).performClick();
        AppHarness.waitUntil("password screen", () -> harness.follow(Duration.ofMillis(100)) instanceof SetPasswordActivity, WAIT);
        Activity setPassword = harness.top();
        ((EditText) setPassword.findViewById(R.id.edt_new_pwd)).setText("newpass55");
        ((EditText) setPassword.findViewById(R.id.edt_new_pwd2)).setText("newpass55");
        setPassword.findViewById(R.id.submit).performClick();

        // The reset is done once the server's record holds the new password. The code screen has
        // to finish as well.
        AppHarness.waitUntil("set", () -> "newpass55".equals(users.memberByMobile("13500005555").password), WAIT);
        AppHarness.waitUntil("code screen closed", fillCode::isFinishing, WAIT);
        // With the new password the login answers code 100, with the old one 110.
        assertEquals("100", login("newpass55"));
        assertEquals("110", login("oldpass55"));
    }

    @Test
    public void unregisteredMobileIsOfferedTheRegistration() {
        MemberServer server = harness.startServer();

        askCode(UserEndpoints.of(server), "13500005556");

        // For an unregistered mobile the test waits until the latest dialog exists and has a
        // cancel view. Clicking that view must then lead to the register screen.
        AppHarness.waitUntil("answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null, WAIT);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(harness.follow(Duration.ofMillis(200)) instanceof RegisterActivityNew);
    }

    @Test
    public void shortNewPasswordIsRefusedOnTheScreen() {
        harness.startServer();
        // Opens the new-password screen directly, with a mobile and a code as extras, skipping the
        // code steps.
        Activity setPassword = harness.start(new Intent(AppHarness.app(), SetPasswordActivity.class)
                .putExtra("mobile", "13500005557").putExtra("validateCode", "123456"));
        ((EditText) setPassword.findViewById(R.id.edt_new_pwd)).setText("12345");
        ((EditText) setPassword.findViewById(R.id.edt_new_pwd2)).setText("12345");
        setPassword.findViewById(R.id.submit).performClick();

        // A five-character password must show the length error on the first field, and no request
        // with resetPassword in its path may reach the server.
        assertEquals(AppHarness.app().getString(R.string.newpwd_lenless_error),
                ((EditText) setPassword.findViewById(R.id.edt_new_pwd)).getError().toString());
        assertTrue(harness.server().received.stream().noneMatch(r -> r.path.contains("resetPassword")));
    }
}
