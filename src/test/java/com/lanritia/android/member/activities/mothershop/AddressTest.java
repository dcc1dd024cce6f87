package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;

import java.util.List;
import java.util.Map;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The receiving addresses of the order: adding one, and the list the order screen picks from. */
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

    @Before
    public void start() {
        server = harness.startServer();
        me = UserEndpoints.of(server).addMember("13800005000", "secret5").id; // with a mobile: associated
        harness.login(me);
    }

    private Activity fill(String name, String phone, String detail) {
        Activity form = harness.start(new Intent(AppHarness.app(), AddOrEditAddressActivity.class));
        ((EditText) form.findViewById(R.id.editText_receiver_name)).setText(name);
        ((EditText) form.findViewById(R.id.editText_telnum)).setText(phone);
        EditText area = (EditText) form.findViewById(R.id.editText_receiver_province_and_city);
        area.setText("广东省 广州市 天河区");
        area.setTag("44@IS@4401@IS@440106"); // what the province/city chooser leaves
        ((EditText) form.findViewById(R.id.editText_receiver_detail_address)).setText(detail);
        return form;
    }

    @Test
    public void anAddedAddressIsSavedOnTheServerAndListed() {
        Activity form = fill("王小丫", "13800000001", "体育西路100号");
        form.findViewById(R.id.button_save_address).performClick();

        List<Map<String, Object>> saved = MamaShopEndpoints.of(server).addresses(me);
        MotherShopTestSupport.waitFor("the address on the server", server, () -> !saved.isEmpty());
        assertEquals("王小丫", saved.get(0).get("receiver"));
        assertEquals("13800000001", saved.get(0).get("recePhone"));
        assertEquals("体育西路100号", saved.get(0).get("addr"));
        assertEquals("4401", saved.get(0).get("cityCode"));
        assertEquals("the first address is the default", "1", saved.get(0).get("isDefAddr"));

        Activity list = harness.start(new Intent(AppHarness.app(), OrderAddressActivity.class));
        MotherShopTestSupport.waitForText(list, "王小丫");
        assertTrue(MotherShopTestSupport.shows(list, "体育西路100号"));
    }

    @Test
    public void anAddressWithoutReceiverRegionOrStreetIsRefusedByTheForm() {
        Activity noReceiver = fill("", "13800000001", "体育西路100号");
        noReceiver.findViewById(R.id.button_save_address).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        Activity noRegion = fill("王小丫", "13800000001", "体育西路100号");
        ((EditText) noRegion.findViewById(R.id.editText_receiver_province_and_city)).setText("");
        noRegion.findViewById(R.id.button_save_address).performClick();
        assertEquals("请选择所在省市区", ShadowToast.getTextOfLatestToast());

        Activity noStreet = fill("王小丫", "13800000001", " ");
        noStreet.findViewById(R.id.button_save_address).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        AppHarness.idle(java.time.Duration.ofMillis(500));
        assertTrue("nothing is sent", server.received.stream().noneMatch(r -> r.path.endsWith("confRecptAddrV200.action")));
        assertTrue("the form stays", !noStreet.isFinishing());
    }
}
