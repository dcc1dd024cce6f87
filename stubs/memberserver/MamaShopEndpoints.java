/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MamaShop jobs call.
 * One store per server: shops (nearby, favourite, followed = the shops whose member card a member holds),
 * receiving addresses, coupons, and the orders that have been paid (none unless a test pays one).
 */
package memberserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MamaShopEndpoints {

    private static final Map<MemberServer, MamaShopEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, MamaShopEndpoints>());

    /** A shop of the store. Coordinates in degrees. */
    public static final class Shop {
        public final String code;
        public final String name;
        public final String province;
        public final String city;
        public final String address;
        public final double latitude;
        public final double longitude;
        /** "01" baby shop, "02" supermarket, "03" drugstore. */
        public String channel = "01";
        public String phone = "";
        public String level = "1";
        public String isFlagship = "0";
        public boolean vip;
        public boolean exchange;
        public int clicks;
        public String text = "";
        public String notice = "";
        public String deliveryCount = "0";
        public String deliverDistance = "3";
        /** "1": the shop's goods detail offers the online customer service (chat). */
        public String isNeedChat = "1";

        public Shop(String code, String name, String province, String city, String address,
                double latitude, double longitude) {
            this.code = code;
            this.name = name;
            this.province = province;
            this.city = city;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** A member's coupon; termCode "" is usable in every shop. */
    public static final class Coupon {
        public final String code;
        public final String name;
        public final String termCode;

        public Coupon(String code, String name, String termCode) {
            this.code = code;
            this.name = name;
            this.termCode = termCode;
        }
    }

    private final MemberServer server;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    /** Member -> codes of the shops whose member card the member holds (the followed shops). */
    private final Map<String, Set<String>> cards = new ConcurrentHashMap<>();
    /** Member -> code of the favourite shop. */
    private final Map<String, String> favourites = new ConcurrentHashMap<>();
    /** Member -> receiving addresses (field maps shaped like RecptAddrResBean). */
    private final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
    private final Map<String, List<Coupon>> coupons = new ConcurrentHashMap<>();
    /** Member -> shop code -> the member's buy and exchange records there (UserOrder fields). */
    private final Map<String, Map<String, List<Map<String, Object>>>> shopRecords = new ConcurrentHashMap<>();
    private final Set<String> paidOrders = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final AtomicInteger ids = new AtomicInteger(1000);

    private MamaShopEndpoints(MemberServer server) {
        this.server = server;
        Shop tianhe = new Shop("10008", "天河母婴店", "广东省", "广州市", "广东省广州市天河区体育西路1号", 23.1356, 113.3210);
        tianhe.phone = "020-38880001";
        tianhe.vip = true;
        tianhe.exchange = true;
        tianhe.clicks = 120;
        tianhe.text = "母婴用品、奶粉与育儿咨询";
        addShop(tianhe);
        Shop yuexiu = new Shop("10009", "越秀大药房", "广东省", "广州市", "广东省广州市越秀区北京路2号", 23.1250, 113.2690);
        yuexiu.channel = "03";
        yuexiu.clicks = 45;
        addShop(yuexiu);
        Shop haizhu = new Shop("10010", "海珠购物广场", "广东省", "广州市", "广东省广州市海珠区江南大道3号", 23.1000, 113.2700);
        haizhu.channel = "02";
        haizhu.clicks = 80;
        addShop(haizhu);
    }

    static void register(MemberServer server) {
        MamaShopEndpoints shop = new MamaShopEndpoints(server);
        STORES.put(server, shop);
        // shops
        server.on("/o2o/shop/queryShopBasicInfo_V42.do", shop::shopBasicInfo);
        server.on("/o2o/shop/queryShopDetailInfo.do", shop::shopDetailInfo);
        server.on("/html5/o2o/terminal3.2/store_index_v4.2.html", request -> shop.shopPage());
        server.on("/auth/o2o/shop/queryHadCardShopList.do", server.auth(shop::hadCardShops));
        server.on("/auth/o2o/shop/queryAllSideShop.do", shop::sideShops);
        server.on("/o2o/shop/queryAllSideShop.do", shop::sideShops);
        server.on("/auth/shop/setFavouriteECard.action", server.auth(shop::setFavourite));
        server.on("/mall/side/sideShopList.action", shop::nearShops);
        server.on("/auth/mall/side/relationShopListV2P2.action", server.auth(shop::followedShops));
        server.on("/auth/mall/side/relationShopDetailV2P2.action", server.auth(shop::followedShopDetail));
        // receiving addresses
        server.on("/auth/shop/buy/recptAddrs.action", server.auth(shop::addressList));
        server.on("/auth/shop/buy/confRecptAddrV200.action", server.auth(shop::saveAddress));
        server.on("/auth/shop/buy/remvRecptAddr.action", server.auth(shop::removeAddress));
        server.on("/auth/shop/buy/defRecptAddr.action", server.auth(shop::setDefaultAddress));
        server.on("/auth/o2o/shop/queryPreOrderBasicInfo.do", server.auth(shop::preOrderBasicInfo));
        // coupons
        server.on("/auth/o2o/coupon/matchCouponList.do", server.auth(shop::matchCoupons));
        // payment: every order stays unpaid unless a test marks it paid
        server.on("/auth/shop/checkALiPayStatus.do", server.auth((request, user) -> shop.payStatus(request.param("orderId"))));
        server.on("/auth/shop/checkUnionMobilePayStatus.do", server.auth((request, user) -> shop.payStatus(request.param("orderId"))));
        server.on("/auth/shop/checkWeiXinPayStatus.do", server.auth((request, user) -> shop.payStatus(request.param("orderId"))));
        server.on("/auth/shop/getWeiXinPrePayInfo.do", server.auth((request, user) -> shop.weixinPrepay(request)));
        server.on("/auth/shop/submitAlipayPayOrder.do", server.auth((request, user) -> shop.prepay(request)));
        server.on("/auth/shop/submitAlipayPayOrderBrowser.do", server.auth((request, user) -> shop.prepay(request)));
        server.on("/auth/shop/queryUnionMobilePayInfo.do", server.auth((request, user) -> shop.unionPrepay(request)));
    }

    /** The store of a server (for tests and for the other parts' endpoints). */
    public static MamaShopEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    public synchronized void addShop(Shop shop) {
        shops.put(shop.code, shop);
    }

    public synchronized Shop shop(String code) {
        return shops.get(code);
    }

    /** The member gets the member card of a shop, which makes it one of the member's followed shops. */
    public void giveCard(String userId, String shopCode) {
        cards.computeIfAbsent(userId, k -> Collections.synchronizedSet(new LinkedHashSet<String>())).add(shopCode);
    }

    public boolean hasCard(String userId, String shopCode) {
        return userId != null && cards.getOrDefault(userId, Collections.<String>emptySet()).contains(shopCode);
    }

    public String favouriteShop(String userId) {
        return favourites.get(userId);
    }

    public void giveCoupon(String userId, Coupon coupon) {
        coupons.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<Coupon>())).add(coupon);
    }

    /** A buy ("buy") or exchange ("exchange") record of a member at a shop. */
    public void addShopRecord(String userId, String shopCode, String productId, String productName,
            String controlType, int points, String time) {
        Map<String, Object> record = MemberServer.pairs("productId", productId, "productName", productName,
                "imgUrl", "", "controlType", controlType, "points", String.valueOf(points), "createdTimestamp", time);
        shopRecords.computeIfAbsent(userId, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(shopCode, k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()))
                .add(record);
    }

    public List<Map<String, Object>> addresses(String userId) {
        return addresses.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    /** The only way an order becomes paid: the payment stand-ins never pay. */
    public void markPaid(String orderCode) {
        paidOrders.add(orderCode);
    }

    // ---------------------------------------------------------------- shops

    private Object shopBasicInfo(MemberServer.Request request) {
        String userId = server.userOf(request);
        String code = request.param("termCode");
        if (empty(code)) {
            // Without a code: the member's favourite shop, else the nearest shop.
            code = userId == null ? null : favourites.get(userId);
            if (code == null) {
                List<Shop> near = byDistance(request);
                code = near.isEmpty() ? null : near.get(0).code;
            }
        }
        Shop shop = code == null ? null : shop(code);
        if (shop == null) {
            return MemberServer.response("300", "门店不存在");
        }
        return MemberServer.ok("termCode", shop.code, "termName", shop.name, "phone", shop.phone,
                "appliedCard", hasCard(userId, shop.code) ? "1" : "0", "isFlagship", shop.isFlagship,
                "level", shop.level, "imgurl", "", "latitude", String.valueOf(shop.latitude),
                "longitude", String.valueOf(shop.longitude),
                "shopUrl", "/html5/o2o/terminal3.2/store_index_v4.2.html#termnCode=" + shop.code,
                "isNeedChat", shop.isNeedChat);
    }

    private Object shopDetailInfo(MemberServer.Request request) {
        Shop shop = shop(request.param("termCode"));
        if (shop == null) {
            return MemberServer.response("300", "门店不存在");
        }
        return MemberServer.ok("termCode", shop.code, "phone", shop.phone, "deliveryCount", shop.deliveryCount,
                "deliverDistance", shop.deliverDistance, "province", shop.province, "city", shop.city,
                "distance", distanceText(request, shop), "detailAddr", shop.address,
                "latitude", String.valueOf(shop.latitude), "longitude", String.valueOf(shop.longitude),
                "noticeDesc", shop.notice);
    }

    /**
     * The shops' H5 home page (shopUrl). Its address names the shop in the fragment ("#termnCode=10008"), which
     * never reaches a server: the page holds every shop, each in a section whose id is that fragment, and shows
     * the one that the fragment targets.
     */
    private synchronized Object shopPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>门店首页</title><style>"
                + "section{display:none}section:target{display:block}</style></head><body>");
        for (Shop shop : shops.values()) {
            html.append("<section id=\"termnCode=").append(shop.code).append("\"><h1>").append(shop.name)
                    .append("</h1><p>").append(shop.address).append("</p><p>").append(shop.phone).append("</p><p>")
                    .append(shop.text).append("</p><p>").append(shop.notice).append("</p></section>");
        }
        return html.append("</body></html>").toString();
    }

    private Object hadCardShops(MemberServer.Request request, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop shop : byDistance(request)) {
            if (hasCard(userId, shop.code)) {
                list.add(cardShop(request, shop, userId));
            }
        }
        return MemberServer.ok("cardShopList", list);
    }

    /** All shops nearest first, each telling whether the member (if logged in) holds its card. */
    private Object sideShops(MemberServer.Request request) {
        String userId = server.userOf(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop shop : byDistance(request)) {
            list.add(cardShop(request, shop, userId));
        }
        return MemberServer.ok("cardShopList", list);
    }

    private Map<String, Object> cardShop(MemberServer.Request request, Shop shop, String userId) {
        boolean card = hasCard(userId, shop.code);
        return MemberServer.pairs("termCode", shop.code, "termName", shop.name, "isAppliedCard", card ? "1" : "0",
                "ecardId", card ? userId + "-" + shop.code : "", "level", shop.level, "detailAddr", shop.address,
                "distance", distanceText(request, shop), "isFlagship", shop.isFlagship,
                "isFavorite", userId != null && shop.code.equals(favourites.get(userId)) ? "1" : "0",
                "latitude", String.valueOf(shop.latitude), "longitude", String.valueOf(shop.longitude));
    }

    /** Only a shop whose card the member holds can become the favourite shop. */
    private Object setFavourite(MemberServer.Request request, String userId) {
        String code = request.param("code");
        if (shop(code) == null) {
            return MemberServer.response("300", "门店不存在");
        }
        if (!hasCard(userId, code)) {
            return MemberServer.response("301", "请先领取该门店的会员卡");
        }
        favourites.put(userId, code);
        return MemberServer.ok();
    }

    private Object nearShops(MemberServer.Request request) {
        String userId = server.userOf(request);
        List<Shop> near = byDistance(request);
        int pageNo = Math.max(1, parseInt(request.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(request.param("pageSize"), 10));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < near.size() && i < pageNo * pageSize; i++) {
            page.add(nearShop(request, near.get(i), userId));
        }
        return MemberServer.ok("list", page, "allRowsNo", near.size());
    }

    private Object followedShops(MemberServer.Request request, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop shop : byDistance(request)) {
            if (hasCard(userId, shop.code)) {
                list.add(nearShop(request, shop, userId));
            }
        }
        return MemberServer.ok("list", list);
    }

    private Object followedShopDetail(MemberServer.Request request, String userId) {
        Shop shop = shop(request.param("terminalCode"));
        if (shop == null) {
            return MemberServer.response("300", "门店不存在");
        }
        List<Map<String, Object>> records = shopRecords.getOrDefault(userId,
                Collections.<String, List<Map<String, Object>>>emptyMap()).get(shop.code);
        return MemberServer.ok("multipleShop", MemberServer.pairs("shopText", shop.text),
                "sideFormDetailResultList", records == null ? new ArrayList<>() : new ArrayList<>(records));
    }

    private Map<String, Object> nearShop(MemberServer.Request request, Shop shop, String userId) {
        return MemberServer.pairs("terminalCode", shop.code, "name", shop.name,
                "snsecClickRate", String.valueOf(shop.clicks), "terminalChannelCode", shop.channel,
                "instance", distanceText(request, shop), "address", shop.address, "isVip", shop.vip,
                "isCard", hasCard(userId, shop.code), "isExchange", shop.exchange);
    }

    /** All shops, nearest first to the request's latitude/longitude (in store order without a position). */
    synchronized List<Shop> byDistance(final MemberServer.Request request) {
        List<Shop> list = new ArrayList<>(shops.values());
        if (position(request) != null) {
            list.sort(Comparator.comparingDouble(shop -> distance(request, shop)));
        }
        return list;
    }

    private static double[] position(MemberServer.Request request) {
        try {
            return new double[] { Double.parseDouble(request.param("latitude")),
                    Double.parseDouble(request.param("longitude")) };
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres from the request's position to the shop (great-circle), 0 without a position. */
    private static double distance(MemberServer.Request request, Shop shop) {
        double[] from = position(request);
        if (from == null) {
            return 0;
        }
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(shop.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(shop.longitude - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceText(MemberServer.Request request, Shop shop) {
        return String.valueOf(Math.round(distance(request, shop)));
    }


    // ---------------------------------------------------------------- addresses

    private Object addressList(MemberServer.Request request, String userId) {
        return MemberServer.ok("recptAddrResBeanList", new ArrayList<>(addresses(userId)));
    }

    /** Adds an address, or changes the one whose id is given. */
    private Object saveAddress(MemberServer.Request request, String userId) {
        if (empty(request.param("receiver")) || empty(request.param("addr")) || empty(request.param("phone"))) {
            return MemberServer.response("300", "请填写收货人、电话和详细地址");
        }
        List<Map<String, Object>> list = addresses(userId);
        synchronized (list) {
            Map<String, Object> address = find(list, request.param("addressId"));
            if (address == null) {
                address = new LinkedHashMap<>();
                address.put("addrId", String.valueOf(ids.incrementAndGet()));
                list.add(address);
            }
            address.put("receiver", request.param("receiver"));
            address.put("recePhone", request.param("phone"));
            address.put("addr", request.param("addr"));
            address.put("provCode", request.param("provCode"));
            address.put("cityCode", request.param("cityCode"));
            address.put("distCode", request.param("distCode"));
            // the app sends the codes only: the names come from the region table it chose them from
            CoreEndpoints core = CoreEndpoints.of(server);
            address.put("provName", core.regionName(request.param("provCode")));
            address.put("cityName", core.regionName(request.param("cityCode")));
            address.put("districtName", core.regionName(request.param("distCode")));
            // The first address, or one sent as default, becomes the only default address.
            if ("1".equals(request.param("isDefAddr")) || list.size() == 1) {
                makeDefault(list, address);
            } else if (!address.containsKey("isDefAddr")) {
                address.put("isDefAddr", "0");
            }
            return MemberServer.ok("id", address.get("addrId"));
        }
    }

    private Object removeAddress(MemberServer.Request request, String userId) {
        List<Map<String, Object>> list = addresses(userId);
        synchronized (list) {
            Map<String, Object> address = find(list, request.param("addrId"));
            if (address == null) {
                return MemberServer.response("300", "收货地址不存在");
            }
            list.remove(address);
            if ("1".equals(address.get("isDefAddr")) && !list.isEmpty()) {
                makeDefault(list, list.get(0));
            }
            return MemberServer.ok("id", address.get("addrId"));
        }
    }

    private Object setDefaultAddress(MemberServer.Request request, String userId) {
        List<Map<String, Object>> list = addresses(userId);
        synchronized (list) {
            Map<String, Object> address = find(list, request.param("addrId"));
            if (address == null) {
                return MemberServer.response("300", "收货地址不存在");
            }
            makeDefault(list, address);
            return MemberServer.ok();
        }
    }

    /** The member's default address for the order being prepared (none when the member has none). */
    private Object preOrderBasicInfo(MemberServer.Request request, String userId) {
        Map<String, Object> chosen = null;
        List<Map<String, Object>> list = addresses(userId);
        synchronized (list) {
            for (Map<String, Object> address : list) {
                if ("1".equals(address.get("isDefAddr"))) {
                    chosen = new LinkedHashMap<>(address);
                }
            }
        }
        return MemberServer.ok("recptAddrResBean", chosen, "payPromotionDescs", new ArrayList<>(),
                "deliveryPromotionDescs", new ArrayList<>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String addrId) {
        for (Map<String, Object> address : list) {
            if (address.get("addrId").equals(addrId)) {
                return address;
            }
        }
        return null;
    }

    private static void makeDefault(List<Map<String, Object>> list, Map<String, Object> chosen) {
        for (Map<String, Object> address : list) {
            address.put("isDefAddr", address == chosen ? "1" : "0");
        }
    }

    // ---------------------------------------------------------------- coupons

    /** The member's coupons usable in the member's shop or in one of the shops of the cart (its JSON). */
    private Object matchCoupons(MemberServer.Request request, String userId) {
        String cart = (request.param("jsonSppCarCtn") == null ? "" : request.param("jsonSppCarCtn"))
                + "\"" + request.param("temnCode") + "\"";
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Coupon coupon : coupons.getOrDefault(userId, Collections.<Coupon>emptyList())) {
            if (coupon.termCode.isEmpty() || cart.contains("\"" + coupon.termCode + "\"")) {
                matched.add(MemberServer.pairs("couponCode", coupon.code, "name", coupon.name,
                        "termCode", coupon.termCode, "useableNow", "1"));
            }
        }
        return MemberServer.ok("matchCouponList", matched, "usableNum", String.valueOf(matched.size()));
    }

    // ---------------------------------------------------------------- payment

    private Object payStatus(String orderCode) {
        if (empty(orderCode)) {
            return MemberServer.response("300", "缺少订单号");
        }
        boolean paid = paidOrders.contains(orderCode);
        return MemberServer.ok("payStatus", paid ? "1" : "0", "tips", paid ? "" : "订单" + orderCode + "尚未支付");
    }

    private Object weixinPrepay(MemberServer.Request request) {
        String orderCode = request.param("orderId");
        if (empty(orderCode)) {
            return MemberServer.response("300", "缺少订单号");
        }
        if (paidOrders.contains(orderCode)) {
            return MemberServer.ok("payState", "1");
        }
        String nonce = Integer.toHexString(ids.incrementAndGet());
        // In this stub the "sign" value is the lowercase hex SHA-256 of the order code and nonce
        // alone, with no merchant key. WeChat Pay's app payment signature is computed instead over
        // the payment fields (app id, partner id, prepay id, package, nonce and timestamp)
        // together with the merchant's API key, so a real WeChat client would not accept this
        // value.
        return MemberServer.ok("payState", "0", "partnerId", "stand-in", "prepayId", "wx" + orderCode + nonce,
                "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "packageStr", "Sign=WXPay", "sign", sign(orderCode + nonce));
    }

    private Object prepay(MemberServer.Request request) {
        String orderCode = request.param("orderId");
        if (empty(orderCode)) {
            return MemberServer.response("300", "缺少订单号");
        }
        if (paidOrders.contains(orderCode)) {
            return MemberServer.response("301", "订单已支付");
        }
        return MemberServer.ok();
    }

    /** A UnionPay trade number for the order, handed to the UnionPay plug-in. */
    private Object unionPrepay(MemberServer.Request request) {
        String orderCode = request.param("orderCode");
        if (empty(orderCode)) {
            return MemberServer.response("300", "缺少订单号");
        }
        if (paidOrders.contains(orderCode)) {
            return MemberServer.response("301", "订单已支付");
        }
        // The trade number here is built locally from "tn", the order code and a counter. A real
        // UnionPay trade number is issued by UnionPay's backend, so the UnionPay plug-in cannot
        // complete a payment with this one.
        return MemberServer.ok("result", "tn" + orderCode + ids.incrementAndGet());
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
