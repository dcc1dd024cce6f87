/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's CardPoints jobs call.
 * One store per server: the members' cards (the shops come from MamaShopEndpoints), exchange codes, coupons,
 * shop shelves, anti-fake (security) codes and the points registered from them with their history, the
 * order products waiting for points, share cards (bookmarks), growth value events, the vaccine catalogue and
 * the children's vaccine records, the pregnancy checkups, the discovery entries and the members' messages. Points are the core
 * profile's "point", growth values CoreEndpoints' growthValues.
 */
package memberserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class CardPointsEndpoints {

    private static final Map<MemberServer, CardPointsEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, CardPointsEndpoints>());

    /** An anti-fake (security) code printed on a product. */
    public static final class SecurityCode {
        public final String code;
        public final String productName;
        public final int points;
        public final String serialNum;
        /** Member who registered it, null while unused. */
        public volatile String usedBy;

        public SecurityCode(String code, String productName, int points, String serialNum) {
            this.code = code;
            this.productName = productName;
            this.points = points;
            this.serialNum = serialNum;
        }
    }

    /** A product line of an order that earns points once its security codes are scanned. */
    public static final class OrderProduct {
        public final String ordCode;
        public final String termCode;
        public final String productName;
        public final int amount;
        public final List<String> registeredCodes = new CopyOnWriteArrayList<>();

        public OrderProduct(String ordCode, String termCode, String productName, int amount) {
            this.ordCode = ordCode;
            this.termCode = termCode;
            this.productName = productName;
            this.amount = amount;
        }
    }

    /** A message sent to a member, in a message type (fromId + fromType). */
    public static final class Message {
        public final int id;
        public final String fromId;
        public final String fromType;
        public final String typeName;
        public final String title;
        public final String content;
        public final String toUrl;
        public final String time;
        public volatile boolean read;

        Message(int id, String fromId, String fromType, String typeName, String title, String content, String toUrl,
                String time) {
            this.id = id;
            this.fromId = fromId;
            this.fromType = fromType;
            this.typeName = typeName;
            this.title = title;
            this.content = content;
            this.toUrl = toUrl;
            this.time = time;
        }
    }

    /** The pregnancy checkups: number, pregnancy week, the key items. */
    private static final String[][] CHECKUPS = { { "1", "12", "建档、NT检查" }, { "2", "16", "唐氏筛查" },
            { "3", "20", "B超排畸检查" }, { "4", "24", "糖耐量检查" }, { "5", "28", "血常规、尿常规" },
            { "6", "32", "胎位检查" }, { "7", "36", "胎心监护" }, { "8", "38", "临产检查" } };

    /** Growth levels: threshold, name, the privilege the level adds (a level has the privileges of those below). */
    private static final String[][] LEVELS = { { "0", "萌芽妈妈", "积分兑换" }, { "500", "成长妈妈", "生日礼包" },
            { "2000", "达人妈妈", "专属客服" }, { "5000", "资深妈妈", "免费试用" }, { "10000", "金牌妈妈", "线下沙龙" } };
    /** Growth missions: name, growth value earned, the event that completes it. */
    private static final String[][] MISSIONS = { { "完善宝宝资料", "20" }, { "自助积分", "10" }, { "集分享卡", "10" } };

    private final MemberServer server;
    /** Member -> shop code -> card fields (MemberECardBean). */
    private final Map<String, Map<String, Map<String, Object>>> cards = new ConcurrentHashMap<>();
    /** Exchange code -> [member, issue time (ms), status "0" unused / "1" used]. */
    private final Map<String, String[]> exchangeCodes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** Shop code -> products on its shelf (TemnProdResBean fields). */
    private final Map<String, List<Map<String, Object>>> shelves = new ConcurrentHashMap<>();
    private final Map<String, SecurityCode> securityCodes = new ConcurrentHashMap<>();
    /** Member -> point records (PointItem fields), newest last. */
    private final Map<String, List<Map<String, Object>>> pointRecords = new ConcurrentHashMap<>();
    private final Map<String, List<OrderProduct>> orders = new ConcurrentHashMap<>();
    /** Share card (bookmark) code -> its title. */
    private final Map<String, String> bookmarks = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> collectedBookmarks = new ConcurrentHashMap<>();
    /** Answer key (in the question page's URL) -> member who may answer once for 30 points. */
    private final Map<String, String> answerKeys = new ConcurrentHashMap<>();
    private final Set<String> answered = Collections.synchronizedSet(new LinkedHashSet<String>());
    /** Member -> growth events (UserEventBean fields), newest first. */
    private final Map<String, List<Map<String, Object>>> growthEvents = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> vaccineCatalogue = new ArrayList<>();
    /** Child id -> vaccine records (VaccineListRes.Vaccine fields) by vaccineDetailsId. */
    private final Map<String, Map<String, Map<String, Object>>> vaccineRecords = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> discoveries = new CopyOnWriteArrayList<>();
    private final Map<String, List<Message>> messages = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1);

    private CardPointsEndpoints(MemberServer server) {
        this.server = server;
        addShelfProduct("10008", "p1001", "婴儿配方奶粉 1段 900g", "238.00", "238");
        addShelfProduct("10008", "p1002", "儿童益生菌冲剂 30袋", "198.00", "198");
        addSecurityCode(new SecurityCode("1234567812345678", "婴儿配方奶粉 1段 900g", 238, "S0001"));
        addBookmark("100000000000001", "宝宝的第一次发烧");
        addBookmark("100000000000002", "如何给宝宝添加辅食");
        addBookmark("100000000000003", "宝宝睡眠的秘密");
        String[][] vaccines = { { "v1", "出生", "乙肝疫苗（第一针）", "必打", "预防乙型病毒性肝炎" },
                { "v2", "出生", "卡介苗", "必打", "预防结核病" }, { "v3", "1月龄", "乙肝疫苗（第二针）", "必打", "预防乙型病毒性肝炎" },
                { "v4", "2月龄", "脊灰疫苗（第一次）", "必打", "预防脊髓灰质炎" }, { "v5", "3月龄", "百白破疫苗（第一次）", "必打", "预防百日咳、白喉、破伤风" },
                { "v6", "6月龄", "流感疫苗", "可选", "预防流行性感冒" }, { "v7", "1岁", "乙脑疫苗", "必打", "预防流行性乙型脑炎" } };
        for (String[] v : vaccines) {
            vaccineCatalogue.add(MemberServer.pairs("vaccineDetailsId", v[0], "stage", v[1], "name", v[2], "must", v[3],
                    "effect", v[4], "intro", v[2] + "：" + v[4], "preventDisease", v[4], "vaccination", "肌肉注射",
                    "attention", "接种后留观30分钟", "nurse", "接种部位保持清洁", "remind", "1"));
        }
        discoveries.add(MemberServer.pairs("group", "1", "title", "附近门店", "desc", "领会员卡，享门店优惠", "imgUrl", "",
                "url", "/discovery/nearby.html", "visitorAuth", true));
        discoveries.add(MemberServer.pairs("group", "2", "title", "疫苗接种", "desc", "宝宝的疫苗时间表", "imgUrl", "",
                "url", "/discovery/vaccine.html", "visitorAuth", false));
    }

    static void register(MemberServer server) {
        CardPointsEndpoints e = new CardPointsEndpoints(server);
        STORES.put(server, e);
        // cards, exchange codes, coupons, shelves
        server.on("/auth/shop/memberCards.action", server.auth(e::memberCards));
        server.on("/o2o/memberCardSideShops.action", e::sideShopCards);
        server.on("/auth/shop/membsp/aplMembspCard.action", server.auth(e::applyCard));
        server.on("/auth/point/getExchangeCodeV2P2.action", server.auth(e::exchangeCode));
        server.on("/auth/point/getExchgCodeStatusV2P2.action", server.auth(e::exchangeCodeStatus));
        server.on("/auth/o2o/coupon/queryMyCoupon.do", server.auth(e::myCoupons));
        server.on("/auth/shop/prod/temnProds.action", server.auth((request, user) -> e.shelf(request)));
        // shared path: the goods search of the mother shop (GoodsSearchReq: key) is MotherShopEndpoints'
        server.on("/o2o/searchProduct.action", request -> request.param("key") != null
                ? MotherShopEndpoints.of(server).search(request) : e.shelf(request));
        // points
        server.on("/auth/o2o/point/registerPointNearByTerminalStepOne.do", server.auth(e::registerPoint));
        server.on("/auth/o2o/point/registerPointNearByTerminalStepTwo.do", server.auth(e::registerPoint));
        server.on("/auth/point/pointListV2P2.action", server.auth(e::pointList));
        server.on("/auth/point/pointDetl.action", server.auth(e::pointDetail));
        server.on("/auth/shop/ord/getOrderPointDtl.action", server.auth(e::orderPoints));
        server.on("/auth/shop/ord/getPrdPoint.action", server.auth(e::productPoint));
        server.on("/auth/shop/ord/exPointForOrdPrd.action", server.auth(e::exchangeOrderProduct));
        server.on("/auth/bookmark/getBookmarkBarcode.action", server.auth(e::bookmark));
        server.on("/bookmark/detail.html", e::bookmarkPage);
        server.on("/bookmark/answer.html", e::answerPage);
        server.on("/bookmark/answer.do", e::answer);
        // anti-fake trace (the app's trace host, which follows its custom server setting)
        server.on("/query_mobile.do", e::trace);
        server.on("/trace/result.html", e::tracePage);
        // growth value
        server.on("/auth/growth/growthConfig.do", server.auth(e::growthConfig));
        server.on("/auth/growth/growthMission.do", server.auth(e::growthMissions));
        server.on("/auth/growth/growthUserEvent.do", server.auth(e::growthEventList));
        // vaccines (paths outside /auth: the app sends no token with them; the child is named in the request, the
        // home's next vaccines are those of the member logged in on the device)
        server.on("/sns/diary/vaccineDetails/getVaccineDetails.do", request -> e.vaccineDetails());
        server.on("/sns/diary/vaccine/getByKidId.do", e::vaccineList);
        server.on("/sns/diary/vaccine/save.do", e::saveVaccine);
        server.on("/sns/diary/vaccineDetails/getByPersonal.do",
                request -> e.nextVaccines(UserEndpoints.of(server).deviceUser(request)));
        // discovery
        server.on("/auth/discovery/discoveryIndex.do", server.auth((request, user) -> e.discovery(request)));
        server.on("/discovery/discoveryIndex.do", e::discovery);
        // messages
        server.on("/auth/msg/getClassifyMessageGroupList.action", server.auth(e::messageTypes));
        server.on("/auth/msg/getTheClassifyMessageList.action", server.auth(e::messageList));
        server.on("/auth/msg/msgDel.do", server.auth(e::deleteMessages));
        server.on("/auth/msg/msg2readed.do", server.auth(e::readMessage));
        // a message's page, the profile's count of usable coupons, the home's next pregnancy checkup
        server.on("/auth/msg/msgDetailV2P2.action", server.auth(e::messageDetail));
        server.on("/o2o/coupon/countMyEffCoupon.do", e::usableCoupons);
        server.on("/sns/diary/pregnancy/getNextCheckupInfo.do", e::nextCheckup);
    }

    public static CardPointsEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    // ------------------------------------------------------------------ store (tests and seeds)

    public void addShelfProduct(String shopCode, String prodId, String name, String price, String obtainPoint) {
        shelves.computeIfAbsent(shopCode, c -> new CopyOnWriteArrayList<>()).add(MemberServer.pairs("prodId", prodId,
                "prodName", name, "prodDesc", "", "price", price, "obtainPoint", obtainPoint, "imgUrl", "",
                "excPoint", "0", "suggestPrice", price, "prdType", "1", "salesCount", "0", "exchangesCount", "0"));
    }

    public void addSecurityCode(SecurityCode code) {
        securityCodes.put(code.code, code);
    }

    public SecurityCode securityCode(String code) {
        return securityCodes.get(strip(code));
    }

    public OrderProduct addOrderProduct(OrderProduct product) {
        orders.computeIfAbsent(product.ordCode, c -> new CopyOnWriteArrayList<>()).add(product);
        return product;
    }

    public void addBookmark(String code, String title) {
        bookmarks.put(code, title);
    }

    public void giveCoupon(String userId, String couponCode, String name, String termCode) {
        coupons.computeIfAbsent(userId, u -> new CopyOnWriteArrayList<>()).add(MemberServer.pairs("couponCode", couponCode,
                "name", name, "couponShortDesc", name, "couponDesc", "", "termCode", termCode, "type", "1",
                "typeName", "现金券", "useableNow", "1", "activeDay", "30", "activeDesc", "天后过期",
                "dtlUrl", "coupon/" + couponCode + ".html", "appliedDate", now()));
    }

    /** A shop clerk accepts the exchange code at the till. */
    public boolean useExchangeCode(String code) {
        String[] entry = exchangeCodes.get(code);
        if (entry == null || !"0".equals(entry[2])) {
            return false;
        }
        entry[2] = "1";
        return true;
    }

    public int points(String userId) {
        return CoreEndpoints.of(server).points(userId);
    }

    public List<Map<String, Object>> pointRecords(String userId) {
        return pointRecords.getOrDefault(userId, Collections.emptyList());
    }

    /** Records a growth event: the member's growth value grows by the value. */
    public void addGrowthEvent(String userId, String eventName, int value) {
        CoreEndpoints.of(server).growthValues.merge(userId, value, Integer::sum);
        growthEvents.computeIfAbsent(userId, u -> new CopyOnWriteArrayList<>()).add(0,
                MemberServer.pairs("eventName", eventName, "growthValue", "+" + value, "createdTime", now()));
    }

    public Map<String, Map<String, Object>> vaccineRecords(String kidId) {
        return vaccineRecords.getOrDefault(kidId, Collections.emptyMap());
    }

    public Message sendMessage(String userId, String fromId, String fromType, String typeName, String title,
            String content, String toUrl) {
        Message message = new Message(ids.getAndIncrement(), fromId, fromType, typeName, title, content, toUrl, now());
        messages.computeIfAbsent(userId, u -> new CopyOnWriteArrayList<>()).add(message);
        return message;
    }

    public List<Message> messages(String userId) {
        return messages.getOrDefault(userId, Collections.emptyList());
    }

    // ------------------------------------------------------------------ cards

    private Object memberCards(MemberServer.Request request, String userId) {
        List<Object> list = new ArrayList<>(cards.getOrDefault(userId, Collections.emptyMap()).values());
        return MemberServer.ok("memberECardBeans", list, "isCustomer", list.isEmpty() ? 0 : 1);
    }

    private Object applyCard(MemberServer.Request request, String userId) {
        String shopCode = request.param("temnCode");
        MamaShopEndpoints.Shop shop = shopCode == null ? null : MamaShopEndpoints.of(server).shop(shopCode);
        if (shop == null) {
            return MemberServer.response("201", "门店不存在");
        }
        boolean before = !applyCard(userId, shop);
        return MemberServer.ok("appliedBefore", before, "applySuccessfully", !before,
                "userCardId", cards.get(userId).get(shopCode).get("userCardId"));
    }

    /** The member gets the shop's member card; false if the member holds it already. */
    public boolean applyCard(String userId, MamaShopEndpoints.Shop shop) {
        String shopCode = shop.code;
        Map<String, Map<String, Object>> mine = cards.computeIfAbsent(userId, u -> new ConcurrentHashMap<>());
        boolean before = mine.containsKey(shopCode);
        if (!before) {
            String cardId = "c" + ids.getAndIncrement();
            Map<String, Object> card = shopCard(shop);
            card.putAll(MemberServer.pairs("cardId", cardId, "userCardId", "u" + cardId, "appliedDate", now(),
                    "createDate", now(), "cardStatus", "1"));
            mine.put(shopCode, card);
            MamaShopEndpoints.of(server).giveCard(userId, shopCode);
        }
        return !before;
    }

    /** The member card that a shop gives (MemberECardBean fields), before anyone applies for it. */
    private static Map<String, Object> shopCard(MamaShopEndpoints.Shop shop) {
        return MemberServer.pairs("temnCode", shop.code, "temnName", shop.name, "cardTitle", shop.name + "会员卡",
                "cardDesc", shop.address, "appliedDate", "", "isTerminalNormal", "true", "isFavourite", "0",
                "cardImgUrl", "", "bgImage", "", "smallImage", "", "logoUrl", "");
    }

    /** A visitor's card home: the cards of the shops, nearest first to the request's position. */
    private Object sideShopCards(MemberServer.Request request) {
        List<Object> list = new ArrayList<>();
        for (MamaShopEndpoints.Shop shop : MamaShopEndpoints.of(server).byDistance(request)) {
            list.add(shopCard(shop));
        }
        return MemberServer.ok("memberECardBeans", list, "isCustomer", 0);
    }

    private Object exchangeCode(MemberServer.Request request, String userId) {
        String code;
        do {
            code = String.valueOf(100000 + (int) (Math.random() * 900000));
        } while (exchangeCodes.containsKey(code));
        exchangeCodes.put(code, new String[] { userId, String.valueOf(System.currentTimeMillis()), "0" });
        return MemberServer.ok("exchangeCode", code, "activeTime", "120");
    }

    /** "0" waiting, "1" used at the till, "2" expired (after its 120 s). */
    private Object exchangeCodeStatus(MemberServer.Request request, String userId) {
        String[] entry = exchangeCodes.get(String.valueOf(request.param("exchangeCode")));
        if (entry == null || !entry[0].equals(userId)) {
            return MemberServer.response("202", "兑换码不存在");
        }
        String status = entry[2];
        if ("0".equals(status) && System.currentTimeMillis() - Long.parseLong(entry[1]) > 120_000L) {
            status = "2";
        }
        return MemberServer.ok("codeStatus", status);
    }

    private Object myCoupons(MemberServer.Request request, String userId) {
        List<Map<String, Object>> mine = coupons.getOrDefault(userId, Collections.emptyList());
        return MemberServer.ok("queryCouponListRes", page(mine, request.param("pageNo"), request.param("pageSize")),
                "couponUrl", "/coupon/list.html");
    }

    /** How many of the member's coupons can be used now (the member of the device: no token, so no 601). */
    private Object usableCoupons(MemberServer.Request request) {
        UserEndpoints.Member member = UserEndpoints.memberOf(server, request);
        if (member == null) {
            return MemberServer.response("161", "请先登录");
        }
        long count = coupons.getOrDefault(member.id, Collections.emptyList()).stream()
                .filter(c -> "1".equals(c.get("useableNow"))).count();
        return MemberServer.ok("count", count);
    }

    /** The products of the shop's shelf (of every shelf when no shop is named) whose names hold prodName. */
    private Object shelf(MemberServer.Request request) {
        String shopCode = request.param("temnCode");
        String name = request.param("prodName") == null ? "" : request.param("prodName").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> shelf : shelves.entrySet()) {
            for (Map<String, Object> product : shelf.getValue()) {
                if ((shopCode == null || shopCode.isEmpty() || shopCode.equals(shelf.getKey()))
                        && String.valueOf(product.get("prodName")).contains(name)) {
                    found.add(product);
                }
            }
        }
        MamaShopEndpoints.Shop shop = shopCode == null ? null : MamaShopEndpoints.of(server).shop(shopCode);
        return MemberServer.ok("temnProdResBeanList", page(found, request.param("pageNo"), request.param("pageSize")),
                "allRowsNo", found.size(), "phone", shop == null ? "" : shop.phone, "address",
                shop == null ? "" : shop.address, "delivery", 0);
    }

    // ------------------------------------------------------------------ points

    /**
     * Step one: the code is checked; with shops within 5 km of the member's position and no shop chosen,
     * the member first picks the shop (code 2925 with nearTerminals). Step two (or no shop nearby):
     * the points are credited.
     */
    private Object registerPoint(MemberServer.Request request, String userId) {
        SecurityCode code = securityCode(request.param("secCode"));
        if (code == null) {
            return MemberServer.response("2901", "防伪码不存在，请核对后重新输入");
        }
        if (code.usedBy != null) {
            return MemberServer.response("2902", "该防伪码已经积过分了");
        }
        String termCode = request.param("termCode");
        if (termCode == null || termCode.isEmpty()) {
            List<Map<String, Object>> near = nearShops(request.param("latitude"), request.param("longitude"));
            if (!near.isEmpty()) {
                return MemberServer.response("2925", "请选择购买产品的门店", "nearTerminals", near);
            }
        }
        credit(userId, code, "自助积分-" + code.productName);
        return MemberServer.ok("point", String.valueOf(code.points), "pbalance", String.valueOf(points(userId)),
                "nearTerminals", new ArrayList<>());
    }

    private List<Map<String, Object>> nearShops(String latitude, String longitude) {
        List<Map<String, Object>> near = new ArrayList<>();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (RuntimeException e) {
            return near;
        }
        for (String code : new String[] { "10008", "10009", "10010" }) {
            MamaShopEndpoints.Shop shop = MamaShopEndpoints.of(server).shop(code);
            if (shop != null && distanceKm(lat, lng, shop.latitude, shop.longitude) <= 5) {
                near.add(MemberServer.pairs("terminalCode", shop.code, "terminalName", shop.name));
            }
        }
        return near;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The member registers the points of an anti-fake code (as a scan would). */
    public void registerPoints(String userId, String code) {
        credit(userId, securityCode(code), "自助积分-" + securityCode(code).productName);
    }

    private void credit(String userId, SecurityCode code, String description) {
        code.usedBy = userId;
        addPoints(userId, code.points, description);
        addGrowthEvent(userId, "自助积分", 10);
    }

    private void addPoints(String userId, int points, String description) {
        CoreEndpoints.of(server).addPoints(userId, points);
        String id = String.valueOf(ids.getAndIncrement());
        pointRecords.computeIfAbsent(userId, u -> new CopyOnWriteArrayList<>()).add(MemberServer.pairs("id", id,
                "detailId", "d" + id, "pname", description, "date", now(), "point", String.valueOf(points), "type", "1"));
    }

    private Object pointList(MemberServer.Request request, String userId) {
        String start = request.param("startTimeStr");
        String end = request.param("endTimeStr");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : pointRecords(userId)) {
            String date = String.valueOf(record.get("date"));
            if ((start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0)) {
                list.add(record);
            }
        }
        Collections.reverse(list);
        return MemberServer.ok("list", page(list, request.param("pageNo"), request.param("pageSize")));
    }

    private Object pointDetail(MemberServer.Request request, String userId) {
        for (Map<String, Object> record : pointRecords(userId)) {
            if (String.valueOf(record.get("detailId")).equals(request.param("id"))) {
                return MemberServer.ok("content", "<html><body><h3>" + record.get("pname") + "</h3><p>积分：" + record.get("point")
                        + "</p><p>时间：" + record.get("date") + "</p></body></html>");
            }
        }
        return MemberServer.response("203", "积分记录不存在");
    }

    private Object orderPoints(MemberServer.Request request, String userId) {
        List<OrderProduct> products = orders.get(String.valueOf(request.param("ordCode")));
        if (products == null) {
            return MemberServer.response("229", "订单不存在");
        }
        int amount = 0;
        List<Object> details = new ArrayList<>();
        for (OrderProduct product : products) {
            amount += product.amount;
            List<Object> codes = new ArrayList<>();
            for (String code : product.registeredCodes) {
                codes.add(MemberServer.pairs("secCode", code, "status", "1"));
            }
            details.add(MemberServer.pairs("termCode", product.termCode, "prdName", product.productName,
                    "toExPointAmount", String.valueOf(product.amount - product.registeredCodes.size()), "secCodes", codes));
        }
        return MemberServer.ok("amount", String.valueOf(amount), "orderPointDtls", details);
    }

    /** The order product whose points the security code earns (same product, codes still to scan). */
    private OrderProduct orderProductFor(String ordCode, SecurityCode code) {
        for (OrderProduct product : orders.getOrDefault(String.valueOf(ordCode), Collections.emptyList())) {
            if (product.productName.equals(code.productName) && product.registeredCodes.size() < product.amount) {
                return product;
            }
        }
        return null;
    }

    private Object productPoint(MemberServer.Request request, String userId) {
        SecurityCode code = securityCode(request.param("securityCode"));
        if (code == null) {
            return MemberServer.response("2901", "防伪码不存在，请核对后重新扫描");
        }
        if (code.usedBy != null) {
            return MemberServer.response("2902", "该防伪码已经积过分了");
        }
        OrderProduct product = orderProductFor(request.param("ordCode"), code);
        if (product == null) {
            return MemberServer.response("2903", "该产品不在此订单的待积分产品中");
        }
        return MemberServer.ok("prdName", code.productName, "prdPoint", String.valueOf(code.points), "serialNum",
                code.serialNum, "termCode", product.termCode);
    }

    private Object exchangeOrderProduct(MemberServer.Request request, String userId) {
        SecurityCode code = securityCode(request.param("securityCode"));
        OrderProduct product = code == null || code.usedBy != null ? null : orderProductFor(request.param("ordCode"), code);
        if (product == null) {
            return MemberServer.response("2903", "积分失败，该防伪码不能为此订单积分");
        }
        product.registeredCodes.add(code.code);
        credit(userId, code, "订单积分-" + code.productName);
        return MemberServer.ok();
    }

    /** A share card scanned: collected once; three different cards open the answer-for-points page. */
    private Object bookmark(MemberServer.Request request, String userId) {
        String code = strip(request.param("bookmarkBarcode"));
        String title = bookmarks.get(code);
        if (title == null) {
            return MemberServer.response("2911", "无效的分享卡");
        }
        Set<String> mine = collectedBookmarks.computeIfAbsent(userId, u -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if (mine.add(code)) {
            addGrowthEvent(userId, "集分享卡", 10);
        }
        boolean full = mine.size() >= 3;
        String base = MemberServer.baseUrl(request);
        StringBuilder html = new StringBuilder("<html><body><h3>领取成功：").append(title).append("</h3><p>已集")
                .append(mine.size()).append("张分享卡</p><ul>");
        for (String c : mine) {
            html.append("<li><a href=\"javascript:bookmark.showBookmarkDetail('").append(base).append("/bookmark/detail.html?code=")
                    .append(c).append("')\">").append(bookmarks.get(c)).append("</a></li>");
        }
        html.append("</ul>");
        if (full) {
            String key = answerKeys.entrySet().stream().filter(k -> k.getValue().equals(userId)).map(Map.Entry::getKey)
                    .findFirst().orElse(null);
            if (key == null && !answered.contains(userId)) {
                key = String.valueOf(ids.getAndIncrement()) + (int) (Math.random() * 100000);
                answerKeys.put(key, userId);
            }
            if (key != null) {
                html.append("<a href=\"javascript:bookmark.answerQToGetPoint('").append(base)
                        .append("/bookmark/answer.html?key=").append(key).append("')\">答题赢30积分</a>");
            }
        }
        html.append("<a href=\"javascript:bookmark.getMoreBookmark()\">继续集卡</a></body></html>");
        return MemberServer.ok("content", html.toString(), "gotPoint", full && !answered.contains(userId) ? "1" : "0");
    }

    private Object bookmarkPage(MemberServer.Request request) {
        String title = bookmarks.get(String.valueOf(request.param("code")));
        if (title == null) {
            return null;
        }
        return ("<html><body><h3>" + title + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The trace of a product by its anti-fake code (seqNumber): the address of its trace page. */
    private Object trace(MemberServer.Request request) {
        SecurityCode code = securityCode(request.param("seqNumber"));
        if (code == null) {
            return MemberServer.response("2901", "防伪码不存在，请核对后重新扫描");
        }
        return MemberServer.ok("resultUrl", MemberServer.baseUrl(request) + "/trace/result.html?code=" + code.code);
    }

    private Object tracePage(MemberServer.Request request) {
        SecurityCode code = securityCode(request.param("code"));
        if (code == null) {
            return null;
        }
        return ("<html><body><h3>" + code.productName + "</h3><p>正品，序列号" + code.serialNum
                + (code.usedBy == null ? "，未积分" : "，已积分") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The question page: answering calls answer.do, then tells the app (answerQtogetpoint.commitOver). */
    private Object answerPage(MemberServer.Request request) {
        String key = request.param("key");
        if (key == null || !answerKeys.containsKey(key)) {
            return null;
        }
        return ("<html><body><h3>宝宝发烧超过多少度需要就医？</h3>"
                + "<button onclick=\"location.href='answer.do?key=" + key + "&answer=A'\">A. 38.5℃</button>"
                + "<button onclick=\"location.href='answer.do?key=" + key + "&answer=B'\">B. 37℃</button>"
                + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A right answer (A) earns 30 points once; the key is used up either way. */
    private Object answer(MemberServer.Request request) {
        String userId = answerKeys.remove(String.valueOf(request.param("key")));
        if (userId == null) {
            return null;
        }
        answered.add(userId);
        boolean right = "A".equals(request.param("answer"));
        if (right) {
            addPoints(userId, 30, "分享卡答题");
        }
        return ("<html><body><p>" + (right ? "回答正确，获得30积分！" : "回答错误，下次加油！")
                + "</p><script>answerQtogetpoint.commitOver();</script></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ growth value

    private Object growthConfig(MemberServer.Request request, String userId) {
        int value = CoreEndpoints.of(server).growthValues.computeIfAbsent(userId, id -> 0);
        List<Object> levels = new ArrayList<>();
        List<Object> privileges = new ArrayList<>();
        for (String[] level : LEVELS) {
            privileges.add(MemberServer.pairs("privilegeName", level[2], "iconUrl", "", "description",
                    level[1] + "及以上等级可享受" + level[2], "url", MemberServer.baseUrl(request)
                    + "/growth/privilege.html?name=" + level[2]));
            levels.add(MemberServer.pairs("levelValue", level[0], "levelName", level[1], "privilegeBeanList",
                    new ArrayList<>(privileges)));
        }
        return MemberServer.ok("growthValue", String.valueOf(value), "uid", userId, "levelBeanList", levels);
    }

    /** A mission is done ("0", else "1": GrowingTaskAdapter's statuses) once the member has an event of its name. */
    private Object growthMissions(MemberServer.Request request, String userId) {
        List<Map<String, Object>> missions = new ArrayList<>();
        for (String[] mission : MISSIONS) {
            boolean done = false;
            for (Map<String, Object> event : growthEvents.getOrDefault(userId, Collections.emptyList())) {
                done |= mission[0].equals(event.get("eventName"));
            }
            missions.add(MemberServer.pairs("missionName", mission[0], "missionStatus", done ? "0" : "1",
                    "missionUrl", MemberServer.baseUrl(request) + "/growth/mission.html?name=" + mission[0],
                    "missionInfo", "+" + mission[1] + "成长值"));
        }
        return MemberServer.ok("missionBeanList", page(missions, request.param("pageNo"), request.param("pageSize")));
    }

    private Object growthEventList(MemberServer.Request request, String userId) {
        return MemberServer.ok("userEventBeanList", page(growthEvents.getOrDefault(userId, Collections.emptyList()),
                request.param("pageNo"), request.param("pageSize")));
    }

    // ------------------------------------------------------------------ vaccines

    /** The next pregnancy checkup of the device's member, by the first baby whose birth date is still to come. */
    private Object nextCheckup(MemberServer.Request request) {
        UserEndpoints.Member member = UserEndpoints.memberOf(server, request);
        for (Map<String, String> child : member == null ? Collections.<Map<String, String>>emptyList() : member.children) {
            long toBirth = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                    java.time.LocalDate.parse(child.get("birthdate")));
            for (String[] checkup : toBirth > 0 ? CHECKUPS : new String[0][]) {
                long after = Integer.parseInt(checkup[1]) * 7 - (280 - toBirth);
                if (after >= 0) {
                    return MemberServer.ok("url", "", "pregnancyCheckupInfoList", Collections.singletonList(
                            MemberServer.pairs("num", checkup[0], "keyItem", checkup[2], "afterdays", String.valueOf(after))));
                }
            }
        }
        return MemberServer.ok("url", "", "pregnancyCheckupInfoList", new ArrayList<>());
    }

    private Object vaccineDetails() {
        return MemberServer.ok("vaccineDetails", vaccineCatalogue, "version", "1");
    }

    private Object vaccineList(MemberServer.Request request) {
        String kidId = request.param("kidId");
        if (kidId == null || kidId.isEmpty()) {
            return MemberServer.response("161", "请选择宝宝");
        }
        return MemberServer.ok("vaccines", new ArrayList<Object>(vaccineRecords(kidId).values()));
    }

    /**
     * The home's vaccine block: the vaccines still to be given to the member's default child (else the youngest),
     * soonest first, with the days until each (afterdays): the date the record keeps, else birth plus the stage's age.
     */
    @SuppressWarnings("unchecked")
    private Object nextVaccines(String userId) {
        List<Map<String, String>> children = userId == null ? null
                : (List<Map<String, String>>) CoreEndpoints.of(server).profile(userId).get("childs");
        Map<String, String> kid = null;
        for (Map<String, String> child : children == null ? Collections.<Map<String, String>>emptyList() : children) {
            if (kid == null || "1".equals(child.get("isDefault"))
                    || !"1".equals(kid.get("isDefault")) && child.get("birthdate").compareTo(kid.get("birthdate")) > 0) {
                kid = child;
            }
        }
        List<Map<String, Object>> next = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Map<String, Object> vaccine : kid == null ? Collections.<Map<String, Object>>emptyList() : vaccineCatalogue) {
            Map<String, Object> record = vaccineRecords(kid.get("id")).get(vaccine.get("vaccineDetailsId"));
            String stage = (String) vaccine.get("stage");
            int months = stage.endsWith("岁") ? 12 * MemberServer.number(stage.replace("岁", ""), 0)
                    : MemberServer.number(stage.replace("月龄", ""), 0);
            String date = record == null ? "" : String.valueOf(record.getOrDefault("inoculateTime", ""));
            LocalDate due = date.length() >= 10 ? LocalDate.parse(date.substring(0, 10))
                    : LocalDate.parse(kid.get("birthdate")).plusMonths(months);
            if (!due.isBefore(today) && (record == null || !"1".equals(record.get("inoculated")))) {
                next.add(MemberServer.pairs("name", vaccine.get("name"), "must", vaccine.get("must"),
                        "afterdays", String.valueOf(ChronoUnit.DAYS.between(today, due))));
            }
        }
        next.sort(Comparator.comparingInt(v -> Integer.parseInt((String) v.get("afterdays"))));
        return MemberServer.ok("vaccines", next);
    }

    /** Saves one vaccine record (the json in "str") of a child: inoculated, dates, reminder. */
    private Object saveVaccine(MemberServer.Request request) {
        JsonObject json;
        try {
            json = JsonParser.parseString(String.valueOf(request.param("str"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return MemberServer.response("161", "接种记录格式不正确");
        }
        String kidId = string(json, "kidId");
        String detailsId = string(json, "vaccineDetailsId");
        if (kidId.isEmpty() || detailsId.isEmpty()) {
            return MemberServer.response("161", "接种记录不完整");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        for (String key : json.keySet()) {
            record.put(key, string(json, key));
        }
        if (string(json, "vaccineId").isEmpty()) {
            record.put("vaccineId", "vr" + ids.getAndIncrement());
        }
        record.put("flag", "");
        vaccineRecords.computeIfAbsent(kidId, k -> new ConcurrentHashMap<>()).put(detailsId, record);
        return MemberServer.ok();
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    // ------------------------------------------------------------------ discovery

    /** The entries, their pages at this server's address. */
    private Object discovery(MemberServer.Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> entry : discoveries) {
            Map<String, Object> copy = new LinkedHashMap<>(entry);
            copy.put("url", MemberServer.baseUrl(request) + entry.get("url"));
            list.add(copy);
        }
        return MemberServer.ok("discoveryBeanList", list);
    }

    // ------------------------------------------------------------------ messages

    private static int number(String value) {
        try {
            return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The member's messages newest first, with id below maxMsgId and above minMsgId when given. */
    private List<Message> select(String userId, String fromId, String fromType, int max, int min) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages(userId)) {
            if ((fromId == null || m.fromId.equals(fromId)) && (fromType == null || m.fromType.equals(fromType))
                    && (max < 0 || m.id < max) && (min < 0 || m.id > min)) {
                list.add(0, m);
            }
        }
        return list;
    }

    private static Map<String, Object> fields(Message m) {
        return MemberServer.pairs("msgId", String.valueOf(m.id), "title", m.title, "content", m.content, "time", m.time,
                "isRead", m.read ? "1" : "-1", "toUrl", m.toUrl, "imgUrl", "");
    }

    /** The message types that have messages newer than maxMsgId (the newest id the app holds). */
    private Object messageTypes(MemberServer.Request request, String userId) {
        Map<String, Map<String, Object>> types = new LinkedHashMap<>();
        for (Message m : select(userId, null, null, -1, number(request.param("maxMsgId")))) {
            Map<String, Object> type = types.get(m.fromId + "/" + m.fromType);
            if (type == null) {
                type = MemberServer.pairs("fromId", m.fromId, "fromType", m.fromType, "name", m.typeName, "iconUrl", "",
                        "unReadCount", 0, "nextMsgId", "", "classifyMessageItemList", new ArrayList<Object>());
                types.put(m.fromId + "/" + m.fromType, type);
            }
            @SuppressWarnings("unchecked")
            List<Object> items = (List<Object>) type.get("classifyMessageItemList");
            if (items.size() < 10) {
                items.add(fields(m));
                if (!m.read) {
                    type.put("unReadCount", (Integer) type.get("unReadCount") + 1);
                }
            } else if ("".equals(type.get("nextMsgId"))) {
                type.put("nextMsgId", String.valueOf(m.id));
            }
        }
        return MemberServer.ok("typeItemList", new ArrayList<Object>(types.values()));
    }

    private Object messageList(MemberServer.Request request, String userId) {
        List<Message> list = select(userId, request.param("fromId"), request.param("fromType"),
                number(request.param("maxMsgId")), number(request.param("minMsgId")));
        List<Object> page = new ArrayList<>();
        for (int i = 0; i < list.size() && i < 10; i++) {
            page.add(fields(list.get(i)));
        }
        return MemberServer.ok("messageItemList", page, "nextMsgId", list.size() > 10 ? String.valueOf(list.get(10).id) : "");
    }

    /** A message's page; opening it reads it. */
    private Object messageDetail(MemberServer.Request request, String userId) {
        for (Message m : messages(userId)) {
            if (String.valueOf(m.id).equals(request.param("msgId"))) {
                m.read = true;
                return MemberServer.ok("content", "<html><body><h3>" + m.title + "</h3><p>" + m.content + "</p></body></html>");
            }
        }
        return MemberServer.response("204", "消息不存在");
    }

    private Object deleteMessages(MemberServer.Request request, String userId) {
        String ids = request.param("msgIds");
        if (ids == null || ids.trim().isEmpty()) {
            return MemberServer.response("161", "请选择要删除的消息");
        }
        Set<String> wanted = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            wanted.add(id.trim());
        }
        boolean removed = messages(userId).removeIf(m -> wanted.contains(String.valueOf(m.id)));
        return removed ? MemberServer.response("100", "删除成功") : MemberServer.response("204", "消息不存在");
    }

    private Object readMessage(MemberServer.Request request, String userId) {
        for (Message m : messages(userId)) {
            if (String.valueOf(m.id).equals(request.param("msgId"))) {
                m.read = true;
                return MemberServer.ok();
            }
        }
        return MemberServer.response("204", "消息不存在");
    }

    // ------------------------------------------------------------------ helpers

    private static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int no = Math.max(1, number(pageNo));
        int size = number(pageSize) > 0 ? number(pageSize) : 10;
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String strip(String code) {
        return code == null ? "" : code.replaceAll("\\s", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
