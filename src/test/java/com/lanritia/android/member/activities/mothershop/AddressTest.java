package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.setting.SettingHomeActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;

import java.time.Duration;
import java.util.List;

import memberserver.CoreEndpoints;
import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The receiving addresses of the order: adding them on the app's screens, choosing one, and the list the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class AddressTest {

    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }
    private MemberServer server;
    private String me;

    @After
    public void stop() {
        harness.stop();
    }

    /** A member (with a mobile: associated) starts the app, which stores the server's region table. */
    @Before
    public void start() {
        server = harness.startServer();
        CoreEndpoints.of(server).addRegion("441900", "东莞市", "440000", "2"); // a city without districts
        me = UserEndpoints.of(server).addMember("13800005000", "secret5").id;
        harness.login(me);
        harness.launch();
        harness.runStartedServices();
        AppHarness.waitUntil("the regions", () -> LocationDao.getInstance(AppHarness.app()).hasProvinceData(), Duration.ofSeconds(10));
    }

    private Activity next(Class<? extends Activity> type) {
        AppHarness.waitUntil(type.getSimpleName(), () -> type.isInstance(harness.follow(Duration.ofMillis(200))), Duration.ofSeconds(10));
        return harness.top();
    }

    /** The region on the add screen's chooser: the given wheel turned on by the given number of rows, then confirmed. */
    private static void chooseRegion(Activity form, int wheel, int rows) {
        form.findViewById(R.id.editText_receiver_province_and_city).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        AppHarness.idle(Duration.ofMillis(100));
        ViewGroup turned = (ViewGroup) chooser.findViewById(wheel);
        for (int i = 0; i < rows; i++) {
            MotherShopTestSupport.touch(turned, turned.getChildAt(0).getHeight());
        }
        chooser.findViewById(R.id.bt_confirm).performClick();
    }

    /** Fills the add screen; the region on the app's chooser, its city wheel turned on by the given number of cities. */
    private static void fill(Activity form, String name, String street, int cities) {
        ((EditText) form.findViewById(R.id.editText_receiver_name)).setText(name);
        ((EditText) form.findViewById(R.id.editText_telnum)).setText("13800000001");
        chooseRegion(form, R.id.city, cities);
        ((EditText) form.findViewById(R.id.editText_receiver_detail_address)).setText(street);
    }

    /** Fills the add screen and saves; waits until it has closed. */
    private void save(Activity form, String name, String street, int cities) {
        fill(form, name, street, cities);
        form.findViewById(R.id.mkt_top_right_btn).performClick();
        MotherShopTestSupport.waitFor("the saved address", server, form::isFinishing);
    }

    /** The order screen of goods bought at once from their detail. */
    private Activity orderScreen() {
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1002").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "儿童益生菌冲剂");
        detail.findViewById(R.id.bt_buy_now).performClick();
        detail.findViewById(R.id.bt_sure_buy).performClick();
        return next(SubmitOrderActivityNew.class);
    }

    @Test
    public void twoAddressesAddedOnTheOrderScreenAreChosenByATapAndListedWithTheirRegions() {
        Activity order = orderScreen();
        MotherShopTestSupport.waitForText(order, "请添加收货地址");
        order.findViewById(R.id.rl_address).performClick();
        // a member without addresses: the picker opens its add screen at once, then lists the new one
        Activity picker = next(OrderAddressActivity.class);
        Activity form = next(AddOrEditAddressActivity.class);
        save(form, "王小丫", "体育西路100号", 0);
        AppHarness.deliverResult(picker, form);
        MotherShopTestSupport.waitForText(picker, "王小丫");

        // a second address, not the default: the picker hands it back
        picker.findViewById(R.id.button_add_address).performClick();
        form = next(AddOrEditAddressActivity.class);
        save(form, "钱二", "科技园1号", 1);
        AppHarness.deliverResult(picker, form);
        AppHarness.deliverResult(order, picker);
        MotherShopTestSupport.waitForText(order, "钱二");

        // a tap on the other row chooses it
        order.findViewById(R.id.rl_address).performClick();
        picker = next(OrderAddressActivity.class);
        MotherShopTestSupport.waitForText(picker, "钱二");
        MotherShopTestSupport.touch(MotherShopTestSupport.texts(picker, "王小丫").get(0), 0);
        assertEquals(190001, shadowOf(picker).getResultCode());
        AppHarness.deliverResult(order, picker);
        MotherShopTestSupport.waitForText(order, "王小丫");
        assertFalse(MotherShopTestSupport.shows(order, "钱二"));

        // Profile -> 设置 -> 收货地址: the server's list, with the names of the regions chosen
        harness.start(new Intent(AppHarness.app(), SettingHomeActivity.class)).findViewById(R.id.layout_receive_addess).performClick();
        Activity list = next(UserAddressManagerActivity.class);
        MotherShopTestSupport.waitForText(list, "广东省广州市天河区体育西路100号");
        assertTrue(MotherShopTestSupport.shows(list, "广东省深圳市南山区科技园1号"));
    }

    /** The add-address call's set-default task on the settings' list: the old default loses its flag. */
    @Test
    public void anotherAddressSetAsDefaultIsTheOnlyDefault() {
        SubmitOrderTest.addAddress(server, me);
        MamaShopEndpoints.of(server).addresses(me).add(MemberServer.pairs("addrId", "a2", "receiver", "钱二",
                "recePhone", "13800000002", "addr", "科技园1号", "isDefAddr", "0"));
        harness.start(new Intent(AppHarness.app(), SettingHomeActivity.class)).findViewById(R.id.layout_receive_addess).performClick();
        UserAddressManagerActivity list = (UserAddressManagerActivity) next(UserAddressManagerActivity.class);
        AddRecptAddressReq req = new AddRecptAddressReq();
        req.setAddressId("a2");
        req.setReceiver("钱二");
        req.setPhone("13800000002");
        req.setAddr("科技园1号");
        req.setIsDefAddr("1");
        new SetDefaultAddressTask2(list, list, 1).execute(req);
        MotherShopTestSupport.waitFor("the new default", server, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        List<RecptAddrResBean> cached = UserInfo.getInstance(list).getRecptAddrResBeanList();
        assertEquals("0", cached.get(0).getIsDefAddr());
        assertEquals("1", cached.get(1).getIsDefAddr());
    }

    @Test
    public void anAddressAddedFromAPageIsHandedBackToThePage() {
        SubmitOrderTest.addAddress(server, me);
        EventsDetailsActivity page = (EventsDetailsActivity) harness.start(
                new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/activity/new_member.html"));
        EventsDetailsActivity.JsBridge bridge = (EventsDetailsActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("mama100");
        bridge.exec("onAddress", "onFailed", "Platform", "userAddress", "{\"isExist\":\"1\"}");
        Activity picker = next(OrderAddressActivity.class);
        MotherShopTestSupport.waitForText(picker, "王小丫");
        picker.onBackPressed();

        // the page's own add link
        bridge.exec("onAddress", "onFailed", "Platform", "userAddress", "{\"isExist\":\"0\"}");
        Activity form = next(AddOrEditAddressActivity.class);
        save(form, "钱二", "科技园1号", 1);
        AppHarness.deliverResult(page, form);
        AppHarness.idle(Duration.ofMillis(100));
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onAddress(") && answer.contains("钱二") && answer.contains("深圳市"));
    }

    /** A member located in a city without districts turns the chooser to another province: its city and district follow. */
    @Test
    public void theChooserStartingOnACityWithoutDistrictsFollowsANewProvince() {
        CityPreferences.saveProvince(AppHarness.app(), "广东省");
        CityPreferences.saveCity(AppHarness.app(), "东莞市");
        Activity form = harness.start(new Intent(AppHarness.app(), AddOrEditAddressActivity.class));
        chooseRegion(form, R.id.country, 1);
        assertEquals("北京市北京市朝阳区", ((EditText) form.findViewById(R.id.editText_receiver_province_and_city)).getText().toString());
    }

    @Test
    public void anAddressWithoutReceiverRegionOrStreetIsRefusedByTheForm() {
        Activity noReceiver = harness.start(new Intent(AppHarness.app(), AddOrEditAddressActivity.class));
        fill(noReceiver, "", "体育西路100号", 0);
        noReceiver.findViewById(R.id.mkt_top_right_btn).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        Activity noRegion = harness.start(new Intent(AppHarness.app(), AddOrEditAddressActivity.class));
        fill(noRegion, "王小丫", "体育西路100号", 0);
        ((EditText) noRegion.findViewById(R.id.editText_receiver_province_and_city)).setText("");
        noRegion.findViewById(R.id.mkt_top_right_btn).performClick();
        assertEquals("请选择所在省市区", ShadowToast.getTextOfLatestToast());

        Activity noStreet = harness.start(new Intent(AppHarness.app(), AddOrEditAddressActivity.class));
        fill(noStreet, "王小丫", " ", 0);
        noStreet.findViewById(R.id.mkt_top_right_btn).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        AppHarness.idle(Duration.ofMillis(500));
        assertTrue("nothing is sent", server.received.stream().noneMatch(r -> r.path.endsWith("confRecptAddrV200.action")));
        assertTrue("the form stays", !noStreet.isFinishing());
    }
}
