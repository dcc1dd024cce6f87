/*
 * Calls the shop data layer directly, without screens, against the local member server with a
 * member logged in through MamaShopTestSupport, and checks the parsed answers. Each test seeds the
 * server's shop store or registers its own handler for a path. It then makes the call on
 * MamaShopApi2, MamaShopApi or Y_MamaShopProvider and compares one field of the result or of the
 * stored data. The calls return a general type, which is cast to the response class each one
 * fills.
 */
package com.lanritia.android.member.activities.mamashop.api;

import static org.junit.Assert.assertEquals;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.mamashop.MamaShopTestSupport;
import com.lanritia.android.member.activities.mamashop.bean.Y_ReceiverAddress;
import com.lanritia.android.member.activities.mamashop.domain.CouponSelectionsReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderBasicInfoReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderBasicInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListRes;
import com.lanritia.android.member.activities.mamashop.provider.Y_MamaShopProvider;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTerminalGroupBuyProductsReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.TermnGroupBuyRes;
import com.lanritia.android.member.bean.info.UserInfo;

import java.util.Collections;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MamaShopDataLayerTest {

    /**
     * A new instance and harness per test, stopped after it.
     */
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * The order screens get the member's default address and the coupons usable in the order's shop through
     * the data layer (MamaShopApi2), from the server.
     */
    @Test
    public void servesAddressesAndCoupons() {
        MemberServer server = harness.startServer();
        MamaShopEndpoints store = MamaShopEndpoints.of(server);
        MamaShopTestSupport.login(server, "5001");

        // Of the two addresses only the second has isDefAddr "1"; expecting 李女士 shows the default
        // is chosen by that flag, not by list order.
        store.addresses("5001").add(MemberServer.pairs("addrId", "1", "receiver", "张先生", "recePhone", "13900000000",
                "addr", "北京路2号", "isDefAddr", "0"));
        store.addresses("5001").add(MemberServer.pairs("addrId", "2", "receiver", "李女士", "recePhone", "13800000000",
                "addr", "体育西路1号", "isDefAddr", "1"));
        // The request is empty; the member whose address comes back is 5001, the one logged in
        // above.
        PreOrderBasicInfoRes basic = (PreOrderBasicInfoRes) MamaShopApi2.getInstance()
                .getPreOrderBasicInfo(new PreOrderBasicInfoReq());
        assertEquals("李女士", basic.getRecptAddrResBean().getReceiver());

        // C1 is for shop 10008 and C2 for 10010, so a request for 10008 should match only C1,
        // giving a usable count of "1".
        store.giveCoupon("5001", new MamaShopEndpoints.Coupon("C1", "满100减10", "10008"));
        store.giveCoupon("5001", new MamaShopEndpoints.Coupon("C2", "满200减30", "10010"));
        CouponSelectionsReq req = new CouponSelectionsReq();
        req.setTemnCode("10008");
        QueryPreOrderCouponListRes coupons = (QueryPreOrderCouponListRes) MamaShopApi2.getInstance().matchCouponList(req);
        assertEquals("1", coupons.getUsableNum());
        assertEquals("C1", coupons.getMatchCouponList().get(0).getCouponCode());
    }

    @Test
    public void servesAShopsGroupBuyProducts() {
        MemberServer server = harness.startServer();
        MamaShopTestSupport.login(server, "5003");
        // The handler answers every request to this path with the same body, so the test checks
        // parsing, not filtering by shop.
        server.on("/o2o/mall/queryTerminalGroupBuyProducts.do", request -> MemberServer.ok("title", "今日团购",
                "groupBuyList", Collections.singletonList(MemberServer.pairs("skuId", "s1", "skuName", "婴儿湿巾"))));
        QueryTerminalGroupBuyProductsReq req = new QueryTerminalGroupBuyProductsReq();
        req.setTemnCode("10008");
        TermnGroupBuyRes res = (TermnGroupBuyRes) MamaShopApi2.getInstance().queryTerminalGroupBuyProducts(req);
        assertEquals("婴儿湿巾", res.getGroupBuyList().get(0).getSkuName());
        // The provider's call must give the same product as the direct call on MamaShopApi2.
        TermnGroupBuyRes fromProvider = (TermnGroupBuyRes) Y_MamaShopProvider.getInstance().getShopGroupBuy(req);
        assertEquals("婴儿湿巾", fromProvider.getGroupBuyList().get(0).getSkuName());
    }

    /** An associated member's edited address is changed on the server, not removed. */
    @Test
    public void anEditedAddressIsSavedWithItsFields() {
        MemberServer server = harness.startServer();
        MamaShopTestSupport.login(server, "5002");
        // Makes the member associated, the case the test's description covers.
        UserInfo.getInstance(AppHarness.app()).setAsso(true);
        MamaShopEndpoints.of(server).addresses("5002").add(MemberServer.pairs("addrId", "1", "receiver", "张先生",
                "recePhone", "13900000000", "addr", "北京路2号", "isDefAddr", "1"));

        Y_ReceiverAddress edited = new Y_ReceiverAddress();
        edited.setId("1");
        edited.setReceiverName("张先生");
        edited.setPhone("13900000000");
        edited.setDetailed("北京路8号");
        // Only the id, name, phone and detailed address are set; the id "1" matches the stored
        // record.
        MamaShopApi.updateReceiverAddress(edited);
        // The record is still at index 0 with the new address, so it was changed in place, not
        // removed.
        assertEquals("北京路8号", MamaShopEndpoints.of(server).addresses("5002").get(0).get("addr"));
    }
}
