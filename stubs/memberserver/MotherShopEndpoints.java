/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MotherShop jobs call.
 * One store per server: goods (an SPU with its SKUs, each with price, stock and barcode) in a category tree, the
 * goods' comments, the home page's blocks (with the experts' courses, themes and answered questions), and the orders
 * that members place (with their goods, address, delivery, payment and coupon), which then move on: cancel, ship
 * (a test hook: the shop ships), confirm receipt, comment; the H5 pages of a member's orders and cart, of goods, the
 * sales and courses; the news of the shops whose card a member holds. Goods with exchange points can be exchanged
 * for the member's points (the core profile's "point"), which the order takes.
 * Shops, receiving addresses, coupons and payment status are MamaShopEndpoints' (one store shared by both).
 * Payment never happens here: an order paid online stays "waiting for payment" unless a test marks it paid.
 */
package memberserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MotherShopEndpoints {

    private static final Map<MemberServer, MotherShopEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, MotherShopEndpoints>());

    // order status ids and names (the app's OrdStatusIdValue)
    public static final String STATUS_TO_AUDIT = "1";
    public static final String STATUS_TO_SEND = "5";
    public static final String STATUS_SENT = "6";
    public static final String STATUS_FINISHED = "7";
    public static final String STATUS_CANCELED = "8";
    public static final String STATUS_WAIT_PAY = "100";
    /** The pay style of an order paid with points (goods exchanged for points, "兑兑乐"). */
    static final String EXCHANGE_PAY_STYLE = "3";
    // the H5 pages that the answers hand out
    private static final String CART_PAGE = "/html5/o2o/order/shopping_cart.html";
    private static final String GOODS_PAGE = "/html5/o2o/prd/detail.html";
    private static final String SPECIAL_SALES_PAGE = "/html5/o2o/specialSales.html";
    private static final String FLASH_SALE_PAGE = "/html5/o2o/flashSale.html";
    private static final String COURSE_PAGE = "/html5/sns/classRoom/detail.html";

    /** A goods category; the root the app asks for is "25". */
    public static final class Category {
        public final String id;
        public final String name;
        public final String parentId;

        public Category(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }
    }

    /** One buyable variant of a goods item. propPath is "groupId:valueId;" for each model group. */
    public static final class Sku {
        public final String sku;
        public final String name;
        public final String propPath;
        public final BigDecimal price;
        public BigDecimal suggestPrice;
        public int stock;
        public int obtainPoint;
        public int limitNum;
        /** The barcode on the goods' package ("" for none): a scan of it leads to this SKU. */
        public String barCode = "";
        /** Whether the SKU has a picture of its own (false: its skuImgList is empty). */
        public boolean pictured = true;

        public Sku(String sku, String name, String propPath, String price, int stock) {
            this.sku = sku;
            this.name = name;
            this.propPath = propPath;
            this.price = new BigDecimal(price);
            this.suggestPrice = this.price;
            this.stock = stock;
            this.obtainPoint = this.price.intValue();
        }
    }

    /** A goods item (SPU). termCode "" is sold by the official store, else by that shop. */
    public static final class Goods {
        public final String spu;
        public final String name;
        public final String categoryId;
        public String termCode = "";
        public String brandId = "b1";
        public String brandName = "示例品牌";
        public String desc = "";
        public String adWord = "";
        public String imgUrl = "";
        public String shiftStatus = "1";
        public int salesCount;
        /** The points one unit costs when a member exchanges it for points (0: it cannot be exchanged). */
        public int exchangePoint;
        /** Model groups: {groupId, groupName, valueId, valueName, valueId, valueName, ...}. */
        public final List<String[]> models = new ArrayList<>();
        public final List<Sku> skus = new ArrayList<>();
        public final List<Map<String, Object>> comments = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

        public Goods(String spu, String name, String categoryId) {
            this.spu = spu;
            this.name = name;
            this.categoryId = categoryId;
        }

        public Goods sku(Sku sku) {
            skus.add(sku);
            return this;
        }

        /** The SKU the lists show: the cheapest one in stock, else the first. */
        Sku defaultSku() {
            Sku best = null;
            for (Sku sku : skus) {
                if (sku.stock > 0 && (best == null || sku.price.compareTo(best.price) < 0)) {
                    best = sku;
                }
            }
            return best != null ? best : skus.get(0);
        }
    }

    /** One line of an order. */
    public static final class OrderLine {
        public final Goods goods;
        public final Sku sku;
        public final int quantity;
        public boolean commented;

        OrderLine(Goods goods, Sku sku, int quantity) {
            this.goods = goods;
            this.sku = sku;
            this.quantity = quantity;
        }
    }

    /** An order that a member placed. */
    public static final class Order {
        public final String code;
        public final String userId;
        public final String termCode;
        public final List<OrderLine> lines = new ArrayList<>();
        public final Map<String, Object> address;
        public final String payStyle;
        public final boolean online;
        public final String delivery;
        public final String couponCode;
        public final String createdTime;
        public String status;
        public final List<String[]> trace = new ArrayList<>();
        /** The member's rating of the shop for this order (null until given): speed, attitude, text. */
        public String[] shopComment;

        Order(String code, String userId, String termCode, Map<String, Object> address, String payStyle,
                boolean online, String delivery, String couponCode, String createdTime) {
            this.code = code;
            this.userId = userId;
            this.termCode = termCode;
            this.address = address;
            this.payStyle = payStyle;
            this.online = online;
            this.delivery = delivery;
            this.couponCode = couponCode;
            this.createdTime = createdTime;
        }

        public BigDecimal total() {
            BigDecimal sum = BigDecimal.ZERO;
            if (EXCHANGE_PAY_STYLE.equals(payStyle)) {
                return sum;
            }
            for (OrderLine line : lines) {
                sum = sum.add(line.sku.price.multiply(BigDecimal.valueOf(line.quantity)));
            }
            return sum;
        }

        public int quantity() {
            int count = 0;
            for (OrderLine line : lines) {
                count += line.quantity;
            }
            return count;
        }
    }

    /** A recorded course of an expert (the home's "courses" block shows the newest); each device likes it once. */
    public static final class Course {
        public final String cid;
        public final String title;
        public final String memo;
        public final String expertName;
        public final String hospital;
        public final Set<String> likedBy = Collections.synchronizedSet(new LinkedHashSet<String>());

        public Course(String cid, String title, String memo, String expertName, String hospital) {
            this.cid = cid;
            this.title = title;
            this.memo = memo;
            this.expertName = expertName;
            this.hospital = hospital;
        }
    }

    /** A member's question put to an expert, with the expert's voice answer, heard for listenPoint points once bought. */
    public static final class ExpertQuestion {
        public final int questionId;
        public final String uid;
        public final String content;
        public final String expertName;
        public final String hospital;
        public final String voiceUrl;
        public final String length;
        public final int listenPoint;
        public final Set<String> boughtBy = Collections.synchronizedSet(new LinkedHashSet<String>());

        public ExpertQuestion(int questionId, String uid, String content, String expertName, String hospital,
                String voiceUrl, String length, int listenPoint) {
            this.questionId = questionId;
            this.uid = uid;
            this.content = content;
            this.expertName = expertName;
            this.hospital = hospital;
            this.voiceUrl = voiceUrl;
            this.length = length;
            this.listenPoint = listenPoint;
        }
    }

    private final MemberServer server;
    private final List<Course> courses = new ArrayList<>();
    private final List<ExpertQuestion> expertQuestions = new ArrayList<>();
    /** The experts' online themes (the operator's): id, status (1 to come, 2 on, 3 over), name, introduction, expert. */
    private final List<String[]> expertThemes = new ArrayList<>();
    /** The home's entries at the top (FixationsBean fields) and its adverts (AdvertImageBean fields). */
    private final List<Map<String, Object>> fixations = new ArrayList<>();
    private final List<Map<String, Object>> adverts = new ArrayList<>();
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Member -> the lines the member added to the cart on the server (the app keeps its own cart too). */
    private final Map<String, List<Map<String, Object>>> carts = new LinkedHashMap<>();
    /** The special sales of the home page: goods spus on sale. */
    private final List<String> specialSales = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(20160000);

    private MotherShopEndpoints(MemberServer server) {
        this.server = server;
        addCategory(new Category("25", "全部分类", ""));
        addCategory(new Category("2501", "奶粉", "25"));
        addCategory(new Category("250101", "婴儿奶粉", "2501"));
        addCategory(new Category("250102", "成长奶粉", "2501"));
        addCategory(new Category("2502", "营养品", "25"));
        addCategory(new Category("250201", "益生菌", "2502"));
        addCategory(new Category("2503", "母婴用品", "25"));
        addCategory(new Category("250301", "纸尿裤", "2503"));

        Goods milk = new Goods("s1001", "婴儿配方奶粉 1段", "250101");
        milk.termCode = "10008";
        milk.desc = "适合0-6个月婴儿";
        milk.adWord = "新客专享";
        milk.salesCount = 120;
        milk.models.add(new String[] { "1", "规格", "11", "900g", "12", "400g" });
        milk.sku(new Sku("p1001", "900g", "1:11;", "238.00", 50));
        milk.sku(new Sku("p1003", "400g", "1:12;", "118.00", 20));
        milk.skus.get(0).suggestPrice = new BigDecimal("258.00");
        milk.skus.get(0).barCode = "6901234510018";
        milk.skus.get(1).barCode = "6901234510025";
        addGoods(milk);

        Goods probiotics = new Goods("s1002", "儿童益生菌冲剂", "250201");
        probiotics.termCode = "10008";
        probiotics.desc = "30袋装，调理肠胃";
        probiotics.salesCount = 45;
        probiotics.models.add(new String[] { "1", "规格", "21", "30袋" });
        probiotics.sku(new Sku("p1002", "30袋", "1:21;", "198.00", 30));
        probiotics.skus.get(0).barCode = "6901234520017";
        addGoods(probiotics);

        Goods diapers = new Goods("s1003", "婴儿纸尿裤", "250301");
        diapers.desc = "轻薄透气，官方直营";
        diapers.salesCount = 300;
        diapers.models.add(new String[] { "2", "尺码", "31", "L", "32", "XL" });
        diapers.sku(new Sku("p1004", "L码 54片", "2:31;", "139.00", 100));
        diapers.sku(new Sku("p1005", "XL码 44片", "2:32;", "139.00", 0));
        addGoods(diapers);

        Goods growth = new Goods("s1004", "成长奶粉 3段", "250102");
        growth.termCode = "10008";
        growth.desc = "适合1-3岁幼儿";
        growth.salesCount = 80;
        growth.models.add(new String[] { "1", "规格", "13", "800g" });
        growth.sku(new Sku("p1006", "800g", "1:13;", "198.00", 40));
        growth.skus.get(0).suggestPrice = new BigDecimal("228.00");
        growth.skus.get(0).barCode = "6901234510032";
        addGoods(growth);

        specialSales.add("s1004");
        specialSales.add("s1003");

        fixations.add(MemberServer.pairs("option", "1", "title", "分类", "imgUrl", "", "linkUrl", "app://goodsCategory"));
        fixations.add(MemberServer.pairs("option", "2", "title", "特卖", "imgUrl", "", "linkUrl", SPECIAL_SALES_PAGE));
        fixations.add(MemberServer.pairs("option", "3", "title", "卡券包", "imgUrl", "", "linkUrl", "app://cardCoupon"));
        adverts.add(MemberServer.pairs("advId", "ad1", "imgUrl", "", "linkUrl", GOODS_PAGE + "?spu=s1001"));
        adverts.add(MemberServer.pairs("advId", "ad2", "imgUrl", "", "linkUrl", GOODS_PAGE + "?spu=s1003"));
        courses.add(new Course("c1", "宝宝发烧怎么办", "儿科医生讲解退烧的正确方法", "李医生", "市妇幼保健院"));
        expertThemes.add(new String[] { "t1", "2", "新生儿黄疸答疑", "儿科专家在线解答黄疸的护理", "王医生" });
        expertQuestions.add(new ExpertQuestion(1, "", "宝宝夜里总是醒，要怎么帮他睡整觉？", "李医生", "市妇幼保健院",
                "/media/expert/answer1.mp3", "58", 10));

        comment(milk, "小鱼妈妈", 5, "宝宝很爱喝，不上火", "900g", "2016-05-01 10:00:00");
        comment(milk, "乐乐妈", 4, "送货很快", "400g", "2016-05-03 09:30:00");
    }

    static void register(MemberServer server) {
        MotherShopEndpoints shop = new MotherShopEndpoints(server);
        STORES.put(server, shop);
        // home
        server.on("/o2o/home/headFixations.do", shop::headFixations);
        server.on("/o2o/getAdvert.action", request -> shop.adverts());
        server.on("/auth/getAdvert.action", server.auth((request, user) -> shop.adverts()));
        // the system configuration: the service number and (code "01") the address of the PV upload on this server
        server.on("/sys/getSysConf.do", request -> MemberServer.ok("serviceCall", "400-800-1234", "confList",
                List.of(MemberServer.pairs("code", "01", "conf", MemberServer.pairs("hostAddr",
                        MemberServer.baseUrl(request) + "/pointstats/appeventspv")))));
        server.on("/o2o/specialSalesComponentList.do", request -> shop.specialSalesComponents());
        server.on("/o2o/specialSalesPrdList.do", shop::specialSalesProducts);
        server.on("/o2o/getTopGoodsRecommendList.do", request -> shop.topGoods());
        server.on("/o2o/mall/getflashSaleList.do", request -> shop.flashSales());
        server.on("/o2o/shop/prd/queryVirualTSPUListRecommend.do", request -> shop.guessYouLike());
        server.on("/sns/course/thousandFaceCourseList.do", shop::newestCourse);
        server.on("/sns/course/bravoCourse.do", shop::likeCourse);
        // the home's pages: the special sales, the flash sale, a course
        server.on(SPECIAL_SALES_PAGE, request -> shop.salesPage("母婴特卖"));
        server.on(FLASH_SALE_PAGE, request -> shop.salesPage("限时秒杀"));
        server.on(COURSE_PAGE, shop::coursePage);
        // browse
        server.on("/o2o/getProductCategory.action", shop::categoryTree);
        server.on("/auth/mall/prod/categoryProdList.action", shop::categoryGoods);
        server.on("/o2o/categoryProdList.action", shop::categoryGoods);
        server.on("/auth/mall/prod/searchProduct.action", shop::search);
        // /o2o/searchProduct.action is shared with card-points' shop shelf search (temnCode + prodName):
        // CardPointsEndpoints hands requests with a "key" to search() here.
        server.on("/o2o/searchProduct.action", shop::search);
        server.on("/o2o/shop/queryShopPrdInfo.do", shop::search);
        // goods detail
        server.on("/o2o/shop/prd/getPrdDetails.do", shop::goodsDetail);
        server.on("/o2o/comment/queryTermPrdCommentListSpu.do", shop::goodsComments);
        server.on("/auth/o2o/comment/queryTermPrdCommentListSpu.do", shop::goodsComments);
        server.on("/o2o/shop/getPrdPicDetailInfo.do", shop::pictureDetail);
        server.on("/o2o/shop/getSpuPicDetailInfo.do", shop::pictureDetail);
        // a scanned goods barcode (the home's scan button, the typed barcode)
        server.on("/auth/mall/prod/scanToProdDetl.action", server.auth((request, user) -> shop.scanGoods(request)));
        server.on("/o2o/shop/prd/scanBarCodeGetPrdInfo.do", shop::scanGoods);
        server.onPrefix("/html5/o2o/prd/comments.html", shop::commentsPage);
        server.on(GOODS_PAGE, shop::goodsPage);
        server.on("/o2o/coupon/productCouponList.do", request -> MemberServer.ok("couponList", new ArrayList<>(),
                "termCode", request.param("termCode")));
        server.on("/o2o/mall/prd/getBuyAgainRecommend.do", shop::buyAgainRecommend);
        server.on("/o2o/shop/getShopHotSales.do", shop::hotSales);
        // cart
        server.on("/o2o/mall/addProdToShoppingcart.do", shop::addToCart);
        server.on("/o2o/shop/refreshShoppingcartInfo.do", shop::refreshCart);
        server.on("/auth/o2o/shop/confirmShoppingCartSkuStatus.do", server.auth((request, user) -> shop.skuStatus(request)));
        server.on(CART_PAGE, shop::cartPage);
        // placing an order
        server.on("/o2o/shop/queryProdsPayAndDelivery.do", shop::payAndDelivery);
        server.on("/o2o/point/preOrderCostInfo.do", shop::preOrderCost);
        server.on("/auth/shop/buy/getCanDispatchOrderTerms.action", server.auth(shop::dispatchShops));
        // the check the submit screen makes just before it submits (a logged-in round trip)
        server.on("/auth/test/testJsonData.action", server.auth((request, user) -> MemberServer.ok()));
        server.on("/auth/o2o/shop/batchSubmitOrder.do", server.auth(shop::submitOrders));
        server.on("/auth/o2o/point/excProductCheckCustomerPoint.do", server.auth(shop::checkPoints));
        server.on("/activity/orderRedPackets/hasCanShareRedPackets.do", request -> MemberServer.ok("canShare", "0"));
        // my orders
        server.on("/auth/shop/ord/userOrdForms.action", server.auth(shop::orderList));
        server.on("/auth/shop/ord/userOrdFormDetl.action", server.auth(shop::orderDetail));
        server.on("/auth/shop/ord/cancelUserOrd.action", server.auth(shop::cancelOrder));
        server.on("/auth/o2o/shop/refundOrder.do", server.auth(shop::cancelOrder));
        server.on("/auth/shop/buy/sumtReceiveProd.action", server.auth(shop::confirmReceipt));
        server.on("/auth/shop/ord/traceUserOrdFormV200.action", server.auth(shop::traceOrder));
        server.on("/auth/shop/buy/againBuy.action", server.auth(shop::buyAgain));
        server.on("/auth/o2o/shop/shopMsgRemind.do", server.auth(shop::shopMsgRemind));
        server.on("/html5/center/order/index.html", shop::orderListPage);
        // order comments
        server.on("/auth/o2o/comment/queryOrderComment.do", server.auth(shop::orderCommentState));
        server.on("/auth/o2o/comment/queryOrderPrdComment.do", server.auth(shop::orderGoodsComment));
        server.on("/auth/o2o/comment/submitProdComment.do", server.auth(shop::submitComment));
        server.on("/auth/o2o/comment/submitShopComment.do", server.auth(shop::submitShopComment));
        server.on("/auth/o2o/comment/query3TermPrdComment.do", shop::latestComments);
        server.on("/o2o/comment/query3TermPrdComment.do", shop::latestComments);
        // the H5 order detail page that the order list opens, the cancel page that the order detail opens
        server.onPrefix("/html5/o2o/order/", shop::orderPage);
        // the profile's order counts; the home's goods grid, goods for points, expert question and expert theme
        server.on("/o2o/shop/userOrderNum.do", shop::orderCounts);
        server.on("/o2o/mall/prd/getHulalaList.do", request -> shop.guessYouLike());
        server.on("/o2o/point/findOpSkuByZoneId.do", request -> shop.exchangeSkus());
        server.on("/sns/specialist/normal/rtrvFirstDirectQuestion.do", shop::expertQuestions);
        server.on("/sns/specialist/normal/buyAnswer.do", shop::buyAnswer);
        server.on("/e-online/theme/tagRecommend", shop::expertTheme);
    }

    /** The store of a server (for tests). */
    public static MotherShopEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    private MamaShopEndpoints shops() {
        return MamaShopEndpoints.of(server);
    }

    // ---------------------------------------------------------------- store (also for tests)

    public synchronized void addCategory(Category category) {
        categories.put(category.id, category);
    }

    public synchronized void addGoods(Goods item) {
        goods.put(item.spu, item);
    }

    public synchronized Goods goods(String spu) {
        return goods.get(spu);
    }

    /** The goods item that holds a SKU, or null. */
    public synchronized Goods goodsOfSku(String sku) {
        for (Goods item : goods.values()) {
            for (Sku s : item.skus) {
                if (s.sku.equals(sku)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The goods item of a spu or, when none has that spu, the one that holds the SKU; null for none. */
    private synchronized Goods goodsBySpuOrSku(String id) {
        Goods item = id == null ? null : goods.get(id);
        if (item == null && id != null) {
            item = goodsOfSku(id);
        }
        return item;
    }

    public synchronized Sku sku(String sku) {
        Goods item = goodsOfSku(sku);
        if (item == null) {
            return null;
        }
        for (Sku s : item.skus) {
            if (s.sku.equals(sku)) {
                return s;
            }
        }
        return null;
    }

    public synchronized Order order(String code) {
        return orders.get(code);
    }

    /**
     * The member's orders counted by the profile's rows: to pay, to deliver, to receive, to comment. The request
     * carries no token (so no 601 either: the app would renew its token and ask again without end).
     */
    private synchronized Object orderCounts(MemberServer.Request request) {
        UserEndpoints.Member member = UserEndpoints.memberOf(server, request);
        if (member == null) {
            return MemberServer.response("161", "请先登录");
        }
        int toPay = 0;
        int toDeliver = 0;
        int toReceive = 0;
        int toComment = 0;
        for (Order order : orders(member.id)) {
            if (STATUS_WAIT_PAY.equals(order.status)) {
                toPay++;
            } else if (STATUS_TO_AUDIT.equals(order.status) || STATUS_TO_SEND.equals(order.status)) {
                toDeliver++;
            } else if (STATUS_SENT.equals(order.status)) {
                toReceive++;
            } else if (STATUS_FINISHED.equals(order.status) && order.lines.stream().anyMatch(line -> !line.commented)) {
                toComment++;
            }
        }
        return MemberServer.ok("toPayCount", String.valueOf(toPay), "toDeliverCount", String.valueOf(toDeliver),
                "toReceivedCount", String.valueOf(toReceive), "toCommentCount", String.valueOf(toComment));
    }

    /** The member's orders, newest first. */
    public synchronized List<Order> orders(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(userId)) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** The server cart of a member (user id) or of a device ("device:" + devid). */
    public synchronized List<Map<String, Object>> cart(String userId) {
        return carts.computeIfAbsent(userId, k -> new ArrayList<Map<String, Object>>());
    }

    /**
     * An order as the submit would place it (a test hook for the order screens): goods as sku/quantity pairs
     * ("p1001", 2, ...), paid at the shop (status 1) or online (status 100); stock is taken.
     */
    public synchronized Order placeOrder(String userId, String termCode, Map<String, Object> address, boolean online,
            Object... skuAndQuantity) {
        boolean official = false;
        List<OrderLine> lines = new ArrayList<>();
        for (int i = 0; i + 1 < skuAndQuantity.length; i += 2) {
            Sku sku = sku((String) skuAndQuantity[i]);
            int quantity = (Integer) skuAndQuantity[i + 1];
            sku.stock -= quantity;
            Goods item = goodsOfSku(sku.sku);
            official |= item.termCode.isEmpty();
            lines.add(new OrderLine(item, sku, quantity));
        }
        Order order = new Order(String.valueOf(ids.incrementAndGet()), userId, termCode, address, online ? "1" : "0",
                online, official ? "送货上门" : "门店自提", "", now());
        order.lines.addAll(lines);
        setStatus(order, online ? STATUS_WAIT_PAY : STATUS_TO_AUDIT);
        orders.put(order.code, order);
        return order;
    }

    /** The shop ships an order that waits to be sent (a test hook: the shop's side of the job). */
    public synchronized boolean ship(String orderCode) {
        Order order = orders.get(orderCode);
        if (order == null || !(STATUS_TO_AUDIT.equals(order.status) || STATUS_TO_SEND.equals(order.status))) {
            return false;
        }
        setStatus(order, STATUS_SENT);
        return true;
    }

    /** An online payment arrived for the order (a test hook; the payment stand-ins never pay). */
    public synchronized void pay(String orderCode) {
        Order order = orders.get(orderCode);
        if (order != null && STATUS_WAIT_PAY.equals(order.status)) {
            shops().markPaid(orderCode);
            setStatus(order, STATUS_TO_SEND);
        }
    }

    private void comment(Goods item, String nick, int score, String content, String model, String time) {
        item.comments.add(MemberServer.pairs("nickName", nick, "point", String.valueOf(score), "content", content,
                "modelValue", model, "createdTime", time, "imgUrls", new ArrayList<>()));
    }

    private static String statusName(String status) {
        switch (status) {
            case STATUS_TO_AUDIT: return "待审核";
            case STATUS_TO_SEND: return "待发货";
            case STATUS_SENT: return "已发货";
            case STATUS_FINISHED: return "已完成";
            case STATUS_CANCELED: return "已关闭";
            case STATUS_WAIT_PAY: return "待付款";
            default: return "处理中";
        }
    }

    private void setStatus(Order order, String status) {
        order.status = status;
        order.trace.add(new String[] { statusName(status), now() });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String shopName(String termCode) {
        if (termCode == null || termCode.isEmpty()) {
            return "示例商城官方店";
        }
        MamaShopEndpoints.Shop shop = shops().shop(termCode);
        return shop == null ? termCode : shop.name;
    }

    private String shopAddress(String termCode) {
        MamaShopEndpoints.Shop shop = termCode == null || termCode.isEmpty() ? null : shops().shop(termCode);
        return shop == null ? "" : shop.address;
    }

    private String shopPhone(String termCode) {
        MamaShopEndpoints.Shop shop = termCode == null || termCode.isEmpty() ? null : shops().shop(termCode);
        return shop == null ? "400-800-1234" : shop.phone;
    }

    // ---------------------------------------------------------------- home

    private synchronized Object headFixations(MemberServer.Request request) {
        // the cart page of the device that asks (its cart is the one the goods detail fills)
        return MemberServer.ok("fixationsBeans", new ArrayList<>(fixations), "shoppingCartUrl",
                CART_PAGE + "?isRefresh=1" + login(request, "&%s=%s", true));
    }

    private synchronized Object adverts() {
        return MemberServer.ok("refreshTime", "600", "advertImageBeans", new ArrayList<>(adverts));
    }

    private Map<String, Object> salesGoods(Goods item) {
        Sku sku = item.defaultSku();
        return MemberServer.pairs("prdId", sku.sku, "spu", item.spu, "prdName", item.name, "imgUrl", item.imgUrl,
                "discountPrice", money(sku.price), "originalPrice", money(sku.suggestPrice),
                "salesCount", String.valueOf(item.salesCount), "shiftStatus", item.shiftStatus,
                "termCode", item.termCode);
    }

    private synchronized Object specialSalesComponents() {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (String spu : specialSales) {
            goodsList.add(salesGoods(goods.get(spu)));
        }
        List<Map<String, Object>> components = new ArrayList<>();
        components.add(MemberServer.pairs("imgUrl", "", "linkUrl", SPECIAL_SALES_PAGE, "width", "750",
                "height", "300", "x", "0", "y", "0", "prdBeanList", goodsList));
        Map<String, Object> sale = MemberServer.pairs("specialName", "母婴特卖", "advertise", "限时特价，每日更新",
                "logo", "", "isShowHead", "1", "compType", 1, "width", "750", "height", "300",
                "linkUrl", SPECIAL_SALES_PAGE, "startTime", "2016-01-01 00:00:00",
                "endTime", "2099-12-31 23:59:59", "nowTime", now(), "remainTime", "", "remainTimeDescr", "",
                "componentList", components);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(sale);
        return MemberServer.ok("salesComponentBeanList", list);
    }

    private synchronized Object specialSalesProducts(MemberServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String spu : specialSales) {
            list.add(salesGoods(goods.get(spu)));
        }
        return MemberServer.ok("mainImgUrl", "", "banner", "母婴特卖", "prdBeanList", list);
    }

    /** The recommendations of the home page: one line per goods item, linking to its detail. */
    private synchronized Object topGoods() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            Sku sku = item.defaultSku();
            list.add(MemberServer.pairs("title", item.name, "content", item.desc + " ￥" + money(sku.price),
                    "link", GOODS_PAGE + "?spu=" + item.spu));
        }
        return MemberServer.ok("topGoodsList", list);
    }

    /** One flash sale running now with the special-sale goods. */
    private synchronized Object flashSales() {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (String spu : specialSales) {
            Goods item = goods.get(spu);
            Sku sku = item.defaultSku();
            goodsList.add(MemberServer.pairs("prdGroupId", "g1", "spu", item.spu, "termCode", item.termCode,
                    "prdName", item.name, "sku", sku.sku, "price", money(sku.price),
                    "suggestPrice", money(sku.suggestPrice), "attentCount", "0", "soldProgress", "30",
                    "salesLabel", "已售" + item.salesCount + "件", "imgUrl", item.imgUrl, "brandId", item.brandId));
        }
        List<Map<String, Object>> sales = new ArrayList<>();
        long nowMillis = System.currentTimeMillis();
        // times in milliseconds: the sale runs five more hours
        sales.add(MemberServer.pairs("nowTime", String.valueOf(nowMillis), "endTime", String.valueOf(nowMillis + 5 * 3600000L),
                "prdList", goodsList));
        return MemberServer.ok("flashSaleList", sales, "msH5Url", FLASH_SALE_PAGE);
    }

    /** The page of the special sales (the flash sale's too: the same goods): each goods item leads to its page. */
    private synchronized Object salesPage(String title) {
        StringBuilder html = new StringBuilder("<h1>").append(title).append("</h1><ul>");
        for (String spu : specialSales) {
            Goods item = goods.get(spu);
            Sku sku = item.defaultSku();
            html.append("<li><a href=\"").append(GOODS_PAGE).append("?spu=").append(item.spu).append("\">").append(item.name)
                    .append("</a> ￥").append(money(sku.price)).append(" <del>￥").append(money(sku.suggestPrice))
                    .append("</del> 已售").append(item.salesCount).append("件</li>");
        }
        return page(title, html.append("</ul>"));
    }

    /** Who likes a course: the member, or the device when the call carries no login (the app sends none). */
    private String liker(MemberServer.Request request) {
        return server.userOf(request) != null ? server.userOf(request) : "device:" + request.param("devid");
    }

    /** The newest course, and whether the one asking has liked it. */
    private synchronized Object newestCourse(MemberServer.Request request) {
        if (courses.isEmpty()) {
            return MemberServer.ok();
        }
        Course course = courses.get(courses.size() - 1);
        return MemberServer.ok("courseBean", MemberServer.pairs("cid", course.cid, "questionId", "", "title", course.title,
                "memo", course.memo, "mp3Url", "", "expertId", 1, "expertName", course.expertName, "expertAvatar", "",
                "expertLevel", "专家", "hospital", course.hospital, "commentCount", "0",
                "bravoCount", String.valueOf(course.likedBy.size()), "playCount", "0",
                "isBravo", course.likedBy.contains(liker(request)) ? "1" : "0"),
                "courseDetailUrl", COURSE_PAGE + "?cid=" + course.cid, "shareUrl", "", "shareLogo", "");
    }

    /** A course is liked (once by each). */
    private synchronized Object likeCourse(MemberServer.Request request) {
        for (Course course : courses) {
            if (course.cid.equals(request.param("cid"))) {
                course.likedBy.add(liker(request));
                return MemberServer.ok("bravoCount", String.valueOf(course.likedBy.size()));
            }
        }
        return MemberServer.response("300", "课程不存在");
    }

    /** A course's page: what it is about, its expert and how many liked it. */
    private synchronized Object coursePage(MemberServer.Request request) {
        for (Course course : courses) {
            if (course.cid.equals(request.param("cid"))) {
                return page(course.title, "<h1>" + course.title + "</h1><p>" + course.memo + "</p><p>" + course.expertName
                        + " " + course.hospital + "</p><p>" + course.likedBy.size() + "人赞过</p>");
            }
        }
        return page("课程", "课程不存在");
    }

    /** The courses, oldest first (for tests). */
    public synchronized List<Course> courses() {
        return courses;
    }

    /** The first of the experts' online themes in one of the asked states ("2,3"), with its expert. */
    private synchronized Object expertTheme(MemberServer.Request request) {
        List<String> states = java.util.Arrays.asList(String.valueOf(request.param("state")).split(","));
        for (String[] theme : expertThemes) {
            if (states.contains(theme[1])) {
                return MemberServer.ok("theme", MemberServer.pairs("id", theme[0], "status", theme[1], "beginTime", "",
                        "endTime", "", "themeName", theme[2], "introduce", theme[3], "praiseNum", 0, "actorNum", 0),
                        "courseExpert", MemberServer.pairs("expertId", 1, "expertName", theme[4], "level", "专家", "imageUrl", ""));
            }
        }
        return MemberServer.ok();
    }

    /** The expert questions, newest first; an answer is free to its asker, when it costs nothing and once bought. */
    private synchronized Object expertQuestions(MemberServer.Request request) {
        UserEndpoints.Member member = UserEndpoints.memberOf(server, request);
        String uid = member == null ? null : member.id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (ExpertQuestion q : expertQuestions) {
            boolean mine = q.uid.equals(uid);
            list.add(0, MemberServer.pairs("questionId", q.questionId, "content", q.content, "myself", mine,
                    "answer", Collections.singletonList(MemberServer.pairs("content", q.voiceUrl, "length", q.length,
                            "listenPoint", q.listenPoint, "free", mine || q.listenPoint == 0 || q.boughtBy.contains(uid))),
                    "expert", MemberServer.pairs("expertName", q.expertName, "level", "专家", "hospital", q.hospital, "imageUrl", "")));
        }
        return MemberServer.ok("questionList", list);
    }

    /** The member buys hearing an expert's answer with its points. */
    private synchronized Object buyAnswer(MemberServer.Request request) {
        UserEndpoints.Member member = UserEndpoints.memberOf(server, request);
        if (member == null) {
            return MemberServer.response("161", "请先登录");
        }
        for (ExpertQuestion q : expertQuestions) {
            if (String.valueOf(q.questionId).equals(request.param("questionId"))) {
                if (q.uid.equals(member.id) || q.boughtBy.contains(member.id)) {
                    return MemberServer.ok();
                }
                if (CoreEndpoints.of(server).points(member.id) < q.listenPoint) {
                    return MemberServer.response("300", "积分不足");
                }
                CoreEndpoints.of(server).addPoints(member.id, -q.listenPoint);
                q.boughtBy.add(member.id);
                return MemberServer.ok();
            }
        }
        return MemberServer.response("300", "问题不存在");
    }

    private synchronized Object guessYouLike() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            list.add(spuBean(item));
        }
        return MemberServer.ok("spuBeanList", list, "spuList", list);
    }

    /** The goods that members exchange for points, by their list SKU. */
    private synchronized Object exchangeSkus() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (item.exchangePoint > 0) {
                Sku sku = item.defaultSku();
                list.add(MemberServer.pairs("imgUrl", item.imgUrl, "exchangePoint", item.exchangePoint, "sku", sku.sku,
                        "terminalCode", item.termCode, "stock", sku.stock, "freezeStock", 0));
            }
        }
        return MemberServer.ok("opSkus", list);
    }

    private Map<String, Object> spuBean(Goods item) {
        Sku sku = item.defaultSku();
        return MemberServer.pairs("spu", item.spu, "termCode", item.termCode, "prdName", item.name,
                "imgUrl", item.imgUrl, "price", money(sku.price), "suggestPrice", money(sku.suggestPrice),
                "exchangePoint", String.valueOf(item.exchangePoint), "salesCount", String.valueOf(item.salesCount),
                "isCrossBorder", "0");
    }

    // ---------------------------------------------------------------- browse

    /** The categories under the asked one ("25" when none is asked), each with its own sub-categories. */
    private synchronized Object categoryTree(MemberServer.Request request) {
        String root = empty(request.param("crmCategoryId")) ? "25" : request.param("crmCategoryId");
        if (!categories.containsKey(root)) {
            return MemberServer.response("300", "分类不存在");
        }
        return MemberServer.ok("productCategoryBeans", children(root, 2));
    }

    private List<Map<String, Object>> children(String parentId, int depth) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category category : categories.values()) {
            if (category.parentId.equals(parentId)) {
                list.add(MemberServer.pairs("categoryId", category.id, "customizedId", "", "crmCategoryId", category.id,
                        "categoryName", category.name, "imgUrl", "", "desc", "",
                        "subCategoryBeans", depth > 1 ? children(category.id, depth - 1) : new ArrayList<>()));
            }
        }
        return list;
    }

    private boolean inCategory(Goods item, String categoryId) {
        String id = item.categoryId;
        while (id != null && !id.isEmpty()) {
            if (id.equals(categoryId)) {
                return true;
            }
            Category category = categories.get(id);
            id = category == null ? null : category.parentId;
        }
        return false;
    }

    /** The goods of a category and its sub-categories, a page at a time. */
    private synchronized Object categoryGoods(MemberServer.Request request) {
        String categoryId = !empty(request.param("crmCategoryId")) ? request.param("crmCategoryId") : request.param("code");
        if (empty(categoryId) || !categories.containsKey(categoryId)) {
            return MemberServer.response("300", "分类不存在");
        }
        List<Goods> found = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (inCategory(item, categoryId)) {
                found.add(item);
            }
        }
        int pageNo = Math.max(1, parseInt(request.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(request.param("pageSize"), 10));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            Goods item = found.get(i);
            Sku sku = item.defaultSku();
            page.add(MemberServer.pairs("prodId", sku.sku, "prodName", item.name, "imgUrl", item.imgUrl,
                    "price", money(sku.price), "prodDesc", item.desc));
        }
        return MemberServer.ok("allRowsNo", found.size(), "categoryProdResBeans", page);
    }

    /** Goods whose name or description holds the keyword (all words of it), of one shop when termCode is sent. */
    synchronized Object search(MemberServer.Request request) {
        String key = request.param("key") == null ? "" : request.param("key").trim();
        String termCode = request.param("termCode");
        if (key.isEmpty() && empty(termCode)) {
            return MemberServer.response("300", "请输入搜索关键字");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (!empty(termCode) && !termCode.equals(item.termCode)) {
                continue;
            }
            boolean match = true;
            for (String word : key.split("\\s+")) {
                if (!word.isEmpty() && !item.name.contains(word) && !item.desc.contains(word)) {
                    match = false;
                }
            }
            if (match) {
                Sku sku = item.defaultSku();
                list.add(MemberServer.pairs("prodId", sku.sku, "prodName", item.name, "imgUrl", item.imgUrl,
                        "price", money(sku.price), "prodDesc", item.desc, "prdType", "1",
                        "salesNum", String.valueOf(item.salesCount)));
            }
        }
        return MemberServer.ok("searchProductBeans", list);
    }

    // ---------------------------------------------------------------- goods detail

    /** A goods item by its spu (prdId) or by one of its SKUs (sku): every SKU with its model path and stock. */
    private synchronized Object goodsDetail(MemberServer.Request request) {
        Goods item = null;
        Sku chosen = null;
        if (!empty(request.param("sku"))) {
            item = goodsOfSku(request.param("sku"));
            chosen = sku(request.param("sku"));
        }
        if (item == null && !empty(request.param("prdId"))) {
            item = goods.get(request.param("prdId"));
            if (item == null) {
                item = goodsOfSku(request.param("prdId"));
                chosen = sku(request.param("prdId"));
            }
        }
        if (item == null) {
            return MemberServer.response("300", "商品不存在或已下架");
        }
        if ("1".equals(request.param("isDDL")) && item.exchangePoint <= 0) {
            return MemberServer.response("300", "该商品不能用积分兑换");
        }
        if (chosen == null) {
            chosen = item.defaultSku();
        }
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku sku : item.skus) {
            skus.add(MemberServer.pairs("sku", sku.sku, "skuName", item.name + " " + sku.name, "propPath", sku.propPath,
                    "isDefautShow", sku == chosen ? "1" : "0", "status", sku.stock > 0 ? "1" : "0",
                    "stock", String.valueOf(sku.stock), "price", money(sku.price),
                    "suggestPrice", money(sku.suggestPrice), "obtainPoint", String.valueOf(sku.obtainPoint),
                    "exchangePoint", String.valueOf(item.exchangePoint), "adWord", item.adWord, "priceType", "1", "priceTypeDesc", "",
                    "limitNum", String.valueOf(sku.limitNum), "limitTips", sku.limitNum > 0 ? "限购" + sku.limitNum + "件" : "",
                    "termCode", item.termCode, "taxRate", "0", "maxBuyPrice", "99999", "minFreeTaxPrice", "0",
                    "extraRes", new LinkedHashMap<String, String>(),
                    "skuImgList", sku.pictured ? list(MemberServer.pairs("imgUrl", item.imgUrl, "smlImgUrl", item.imgUrl))
                            : list()));
        }
        List<Map<String, Object>> models = new ArrayList<>();
        for (String[] group : item.models) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (int i = 2; i + 1 < group.length; i += 2) {
                values.add(MemberServer.pairs("modelId", group[i], "modelValue", group[i + 1]));
            }
            models.add(MemberServer.pairs("modelId", group[0], "modelValue", group[1], "prdModelBean", values));
        }
        List<Map<String, Object>> pictures = new ArrayList<>();
        pictures.add(MemberServer.pairs("imgUrl", item.imgUrl, "smlImgUrl", item.imgUrl));
        return MemberServer.ok("spu", item.spu, "prodId", chosen.sku, "prdName", item.name, "prodName", item.name,
                "price", money(chosen.price), "suggestPrice", money(chosen.suggestPrice),
                "obtainPoint", String.valueOf(chosen.obtainPoint), "exchangePoint", String.valueOf(item.exchangePoint),
                "stock", chosen.stock, "salesCount", String.valueOf(item.salesCount), "categoryId", item.categoryId,
                "imgUrl", item.imgUrl, "prdType", "1", "prdDesc", item.desc, "content", item.desc,
                "brandId", item.brandId, "brandName", item.brandName, "shiftStatus", item.shiftStatus,
                "termCode", item.termCode, "adWord", item.adWord, "prdImgList", pictures,
                "maxBuyPrice", "99999", "minFreeTaxPrice", "0", "taxRate", "0",
                "temnProdResBeanList", pictures, "prdSkuDetList", skus, "prdModelList", models,
                "prdCompentUrl", "/html5/o2o/prd/comments.html?spu=" + item.spu,
                "shopInfoUrl", item.termCode.isEmpty() ? "" : "/html5/o2o/terminal3.2/store_index_v4.2.html#termnCode=" + item.termCode,
                "brandListUrl", "");
    }

    /** The comments on a goods item (by spu or by one of its SKUs), newest first. */
    private synchronized Object goodsComments(MemberServer.Request request) {
        String id = request.param("productId");
        Goods item = goodsBySpuOrSku(id);
        if (item == null) {
            return MemberServer.response("300", "商品不存在");
        }
        List<Map<String, Object>> list;
        synchronized (item.comments) {
            list = new ArrayList<>(item.comments);
        }
        Collections.reverse(list);
        int good = 0;
        for (Map<String, Object> comment : list) {
            if (parseInt(String.valueOf(comment.get("point")), 0) >= 4) {
                good++;
            }
        }
        String rate = list.isEmpty() ? "100" : String.valueOf(good * 100 / list.size());
        return MemberServer.ok("commentAmount", String.valueOf(list.size()), "goodRate", rate,
                "commentList", list, "prdCommentResBeanList", list);
    }

    private synchronized Object buyAgainRecommend(MemberServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (!item.spu.equals(request.param("spu")) && !item.spu.equals(request.param("prdId"))) {
                list.add(spuBean(item));
            }
        }
        return MemberServer.ok("spuBeanList", list);
    }

    private synchronized Object hotSales(MemberServer.Request request) {
        String termCode = request.param("termCode");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (empty(termCode) || termCode.equals(item.termCode)) {
                Sku sku = item.defaultSku();
                list.add(MemberServer.pairs("prodId", sku.sku, "prodName", item.name, "prodDesc", item.desc,
                        "price", money(sku.price), "obtainPoint", String.valueOf(sku.obtainPoint), "imgUrl", item.imgUrl,
                        "excPoint", String.valueOf(item.exchangePoint), "suggestPrice", money(sku.suggestPrice), "prdType", "1",
                        "salesCount", String.valueOf(item.salesCount), "exchangesCount", "0", "adWord", item.adWord,
                        "cartId", ""));
            }
        }
        return MemberServer.ok("hotProdList", list);
    }

    /** The picture-and-text detail of a goods item (by spu or SKU). */
    private synchronized Object pictureDetail(MemberServer.Request request) {
        String id = request.param("prdId");
        Goods item = goodsBySpuOrSku(id);
        if (item == null) {
            return MemberServer.response("300", "商品不存在");
        }
        return MemberServer.ok("prdPicDetailInfo", "<div><p>" + item.name + "</p><p>" + item.desc + "</p></div>");
    }

    /** The SKU of a scanned barcode: its goods item (both scan answers' fields), or 300 for a barcode of none. */
    private synchronized Object scanGoods(MemberServer.Request request) {
        for (Goods item : goods.values()) {
            for (Sku sku : item.skus) {
                if (!sku.barCode.isEmpty() && sku.barCode.equals(request.param("barCode"))) {
                    return MemberServer.ok("prodId", sku.sku, "sku", sku.sku, "spu", item.spu, "termCode", item.termCode,
                            "prodName", item.name, "price", money(sku.price), "obtainPoint", String.valueOf(sku.obtainPoint),
                            "content", item.desc, "temnProdResBeanList",
                            list(MemberServer.pairs("imgUrl", item.imgUrl, "smlImgUrl", item.imgUrl)));
                }
            }
        }
        return MemberServer.response("300", "没有找到该条码的商品");
    }

    /** The H5 page of a goods item's comments (the detail's prdCompentUrl). */
    private synchronized Object commentsPage(MemberServer.Request request) {
        Goods item = goods.get(request.param("spu"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>用户评价</title></head><body><ul>");
        if (item != null) {
            synchronized (item.comments) {
                for (Map<String, Object> comment : item.comments) {
                    html.append("<li>").append(comment.get("nickName")).append("：").append(comment.get("content"))
                            .append("（").append(comment.get("point")).append("分）</li>");
                }
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /** A goods item's page: its text, shop, variants with price and stock, comments; buying opens its detail (1017). */
    private synchronized Object goodsPage(MemberServer.Request request) {
        Goods item = goods.get(request.param("spu"));
        if (item == null) {
            return page("商品详情", "商品不存在或已下架");
        }
        StringBuilder html = new StringBuilder("<h1>").append(item.name).append("</h1><p>").append(item.desc)
                .append("</p><p>").append(shopName(item.termCode)).append("</p><ul>");
        for (Sku sku : item.skus) {
            html.append("<li>").append(sku.name).append(" ￥").append(money(sku.price))
                    .append(sku.stock > 0 ? " 有货" : " 缺货").append("</li>");
        }
        html.append("</ul><p><a href=\"/html5/o2o/prd/comments.html?spu=").append(item.spu).append("\">评价(")
                .append(item.comments.size()).append(")</a></p>");
        html.append(bridgeLink(1017, MemberServer.pairs("spu", item.spu, "prodId", item.defaultSku().sku,
                "prodName", item.name, "termCode", item.termCode, "termName", shopName(item.termCode)), "去购买"));
        return page(item.name, html);
    }

    // ---------------------------------------------------------------- cart

    /** Adds a SKU to the server cart of the member, or of the device when the call carries no login. */
    private synchronized Object addToCart(MemberServer.Request request) {
        Sku sku = sku(request.param("sku"));
        if (sku == null) {
            return MemberServer.response("300", "商品不存在或已下架");
        }
        int amount = parseInt(request.param("amount"), 1);
        if (amount < 1) {
            return MemberServer.response("300", "购买数量不正确");
        }
        if (sku.stock < amount) {
            return MemberServer.response("347", "库存不足");
        }
        // The app sends this call without its login (it is not an /auth/ path): the cart is the device's.
        String owner = liker(request);
        {
            List<Map<String, Object>> cart = cart(owner);
            Map<String, Object> line = null;
            for (Map<String, Object> l : cart) {
                if (sku.sku.equals(l.get("sku"))) {
                    line = l;
                }
            }
            if (line == null) {
                line = MemberServer.pairs("sku", sku.sku, "termCode", request.param("termCode"), "amount", 0);
                cart.add(line);
            }
            line.put("amount", (Integer) line.get("amount") + amount);
        }
        return MemberServer.ok();
    }

    /** The current price, stock and state of every SKU of the app's cart (its JSON). */
    private synchronized Object refreshCart(MemberServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean changed = false;
        for (CartLine line : cartLines(request.param("jsonSppCarCtn"))) {
            Sku sku = sku(line.sku);
            Goods item = goodsOfSku(line.sku);
            if (sku == null) {
                changed = true;
                list.add(MemberServer.pairs("prodId", line.sku, "stock", "0", "putaway", "0", "temnCode", line.termCode));
                continue;
            }
            if (sku.stock < line.quantity) {
                changed = true;
            }
            list.add(MemberServer.pairs("prodId", sku.sku, "model", sku.name, "stock", String.valueOf(sku.stock),
                    "discountPrice", money(sku.price), "suggestPrice", money(sku.suggestPrice),
                    "putaway", item.shiftStatus, "limitBuy", String.valueOf(sku.limitNum), "cartId", "",
                    "temnCode", line.termCode));
        }
        return MemberServer.ok("prdInfoList", list, "isChanged", changed ? "1" : "0",
                "tipDesrc", changed ? "购物车中有商品库存不足或已下架" : "");
    }

    /** Before an order: each chosen SKU that can no longer be bought (none left, or off the shelf). */
    private synchronized Object skuStatus(MemberServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CartLine line : cartLines(request.param("jsonSppCarCtn"))) {
            Sku sku = sku(line.sku);
            String problem = sku == null ? "商品已下架" : sku.stock < line.quantity ? "库存不足" : null;
            if (problem != null) {
                list.add(MemberServer.pairs("actId", "", "termCode", line.termCode, "termName", shopName(line.termCode),
                        "sku", line.sku, "checkType", sku == null ? "2" : "1", "checkDes", problem,
                        "needRemove", sku == null ? "1" : "0"));
            }
        }
        return MemberServer.ok("statusList", list);
    }

    /**
     * The H5 cart (the shoppingCartUrl that the head fixations hand to a device): the lines of the server cart
     * that the address's login names (the device's, which the goods detail fills), and the settle link, which
     * hands them to the app's order screen as its cart handler (page action 1011) takes them: typeCode 1, goods
     * bought from the cart, each with its shop.
     */
    private synchronized Object cartPage(MemberServer.Request request) {
        List<Map<String, Object>> products = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder html = new StringBuilder("<ul>");
        for (Map<String, Object> line : cart(liker(pageLogin(request)))) {
            Sku sku = sku(String.valueOf(line.get("sku")));
            if (sku == null) {
                continue;
            }
            Goods item = goodsOfSku(sku.sku);
            int amount = (Integer) line.get("amount");
            String termCode = line.get("termCode") == null ? "" : String.valueOf(line.get("termCode"));
            Map<String, Object> product = MemberServer.pairs("prodId", sku.sku, "prodName", item.name + " " + sku.name,
                    "price", money(sku.price), "originalPrice", money(sku.suggestPrice), "prodNum", String.valueOf(amount),
                    "prdType", "1", "obtainPoint", String.valueOf(sku.obtainPoint), "imgUrl", item.imgUrl);
            if (!termCode.isEmpty()) {
                product.put("temn", MemberServer.pairs("termCode", termCode, "termName", shopName(termCode),
                        "termAddress", shopAddress(termCode), "termPhone", shopPhone(termCode)));
            }
            products.add(product);
            total = total.add(sku.price.multiply(BigDecimal.valueOf(amount)));
            html.append("<li>").append(product.get("prodName")).append(" ×").append(amount).append(" ￥")
                    .append(money(sku.price)).append(' ').append(shopName(termCode)).append("</li>");
        }
        html.append("</ul>");
        if (products.isEmpty()) {
            return page("购物车", html.append("购物车是空的"));
        }
        html.append("<p>合计：￥").append(money(total)).append("</p>").append(bridgeLink(1011,
                MemberServer.pairs("keydata", MemberServer.pairs("typeCode", "1", "temnProdResBeanList", products)), "去结算"));
        return page("购物车", html);
    }

    /** One line of the app's cart JSON (a list of JsonSppCarCtnBean): goods bought, or exchanged for points. */
    static final class CartLine {
        final String termCode;
        final String sku;
        final int quantity;
        final String payStyle;
        final String clientOrderId;
        boolean exchange;

        CartLine(String termCode, String sku, int quantity, String payStyle, String clientOrderId) {
            this.termCode = termCode;
            this.sku = sku;
            this.quantity = quantity;
            this.payStyle = payStyle;
            this.clientOrderId = clientOrderId;
        }
    }

    static List<CartLine> cartLines(String json) {
        List<CartLine> lines = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return lines;
        }
        JsonElement root = JsonParser.parseString(json);
        JsonArray shops = root.isJsonArray() ? root.getAsJsonArray() : new JsonArray();
        if (root.isJsonObject()) {
            shops.add(root);
        }
        for (JsonElement shopElement : shops) {
            JsonObject shop = shopElement.getAsJsonObject();
            String termCode = string(shop, "temnCode");
            String payStyle = string(shop, "payStyle");
            String clientId = string(shop, "ordCliId");
            if (shop.has("sppProds") && shop.get("sppProds").isJsonArray()) {
                for (JsonElement p : shop.getAsJsonArray("sppProds")) {
                    JsonObject prod = p.getAsJsonObject();
                    lines.add(new CartLine(termCode, string(prod, "prodId"), parseInt(string(prod, "quty"), 1), payStyle,
                            clientId));
                }
            }
            if (shop.has("exchangeProds") && shop.get("exchangeProds").isJsonArray()) {
                for (JsonElement p : shop.getAsJsonArray("exchangeProds")) {
                    JsonObject prod = p.getAsJsonObject();
                    CartLine line = new CartLine(termCode, string(prod, "prodId"), parseInt(string(prod, "quty"), 1),
                            payStyle, clientId);
                    line.exchange = true;
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---------------------------------------------------------------- placing an order

    /**
     * How each SKU of the cart can be paid and delivered: goods of a shop are paid on delivery ("offline",
     * chosen) or online, and picked up at the shop (chosen) or delivered; the official store's goods are paid
     * online and delivered. A SKU with less stock than asked is a conflict (347).
     */
    private synchronized Object payAndDelivery(MemberServer.Request request) {
        List<CartLine> lines = cartLines(request.param("jsonSppCarCtn"));
        if (lines.isEmpty()) {
            return MemberServer.response("300", "请选择要购买的商品");
        }
        List<Map<String, Object>> conflicts = new ArrayList<>();
        List<Map<String, Object>> shopSkus = new ArrayList<>();
        List<Map<String, Object>> officialSkus = new ArrayList<>();
        BigDecimal online = BigDecimal.ZERO;
        BigDecimal offline = BigDecimal.ZERO;
        for (CartLine line : lines) {
            Sku sku = sku(line.sku);
            if (sku == null || sku.stock < line.quantity) {
                conflicts.add(skuBean(line, sku));
                continue;
            }
            BigDecimal amount = sku.price.multiply(BigDecimal.valueOf(line.quantity));
            if (official(line)) {
                officialSkus.add(skuBean(line, sku));
                online = online.add(amount);
            } else {
                shopSkus.add(skuBean(line, sku));
                offline = offline.add(amount);
            }
        }
        if (!conflicts.isEmpty()) {
            return MemberServer.response("347", "部分商品库存不足", "conflictSkuList", conflicts);
        }
        List<Map<String, Object>> payGroups = new ArrayList<>();
        List<Map<String, Object>> deliveryGroups = new ArrayList<>();
        Set<String> payDesc = new LinkedHashSet<>();
        Set<String> deliveryDesc = new LinkedHashSet<>();
        if (!shopSkus.isEmpty()) {
            payGroups.add(MemberServer.pairs("paytypeBeanList", list(
                    MemberServer.pairs("paytypeName", "offline", "status", "1"),
                    MemberServer.pairs("paytypeName", "online", "status", "0")), "skuBeanList", shopSkus));
            deliveryGroups.add(MemberServer.pairs("deliveryBeanList", list(
                    MemberServer.pairs("deliveryName", "pickup", "status", "1"),
                    MemberServer.pairs("deliveryName", "delivery", "status", "0")), "skuBeanList", shopSkus));
            payDesc.add("offline");
            deliveryDesc.add("pickup");
        }
        if (!officialSkus.isEmpty()) {
            payGroups.add(MemberServer.pairs("paytypeBeanList", list(
                    MemberServer.pairs("paytypeName", "online", "status", "1")), "skuBeanList", officialSkus));
            deliveryGroups.add(MemberServer.pairs("deliveryBeanList", list(
                    MemberServer.pairs("deliveryName", "delivery", "status", "1")), "skuBeanList", officialSkus));
            payDesc.add("online");
            deliveryDesc.add("delivery");
        }
        return MemberServer.ok("paytypeWraper", MemberServer.pairs("name", "支付方式", "skuPaytypeList", payGroups),
                "deliveryWraper", MemberServer.pairs("name", "配送方式", "skuDeliveryList", deliveryGroups),
                "conflictSkuList", new ArrayList<>(), "selectedPaytypeDesc", String.join(",", payDesc),
                "selectedDeliveryDesc", String.join(",", deliveryDesc), "onlinePrice", money(online),
                "offlinePrice", money(offline), "shopsSuportPaytypeList", list("0", "1", "2", "4"));
    }

    /**
     * Goods of the official store (not of a shop): paid online and delivered, even when the order sends them
     * through a shop near the address (the cart line then names that shop).
     */
    private boolean official(CartLine line) {
        Goods item = goodsOfSku(line.sku);
        return item != null && item.termCode.isEmpty();
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        List<T> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    private Map<String, Object> skuBean(CartLine line, Sku sku) {
        MamaShopEndpoints.Shop shop = line.termCode.isEmpty() ? null : shops().shop(line.termCode);
        return MemberServer.pairs("sku", line.sku, "skuName", sku == null ? line.sku : goodsOfSku(line.sku).name,
                "img", "", "model", sku == null ? "" : sku.name, "price", sku == null ? "0.00" : money(sku.price),
                "quty", String.valueOf(line.quantity), "temnCode", line.termCode, "temnName", shopName(line.termCode),
                "temnAddr", shop == null ? "" : shop.address,
                "latitude", shop == null ? "" : String.valueOf(shop.latitude),
                "longitude", shop == null ? "" : String.valueOf(shop.longitude));
    }

    /** The costs of the order being prepared: goods, freight (free) and the points it earns. */
    private synchronized Object preOrderCost(MemberServer.Request request) {
        List<CartLine> lines = cartLines(request.param("jsonSppCarCtn"));
        BigDecimal online = BigDecimal.ZERO;
        BigDecimal offline = BigDecimal.ZERO;
        int points = 0;
        for (CartLine line : lines) {
            Sku sku = sku(line.sku);
            if (sku == null) {
                return MemberServer.response("300", "商品不存在或已下架");
            }
            BigDecimal amount = sku.price.multiply(BigDecimal.valueOf(line.quantity));
            if (official(line)) {
                online = online.add(amount);
            } else {
                offline = offline.add(amount);
            }
            points += sku.obtainPoint * line.quantity;
        }
        List<Map<String, Object>> costs = new ArrayList<>();
        costs.add(MemberServer.pairs("desc", "商品金额", "sign", "", "cost", money(online.add(offline)), "free", "0"));
        costs.add(MemberServer.pairs("desc", "运费", "sign", "+", "cost", "0.00", "free", "1"));
        return MemberServer.ok("prdPoint", String.valueOf(points), "exchangePoint", "0", "consumePoint", "0",
                "discountPoint", "0", "givePoint", "0", "totalPoint", String.valueOf(points),
                "onlinePrice", money(online), "offlinePrice", money(offline), "needCardImg", "0", "needCardImgDesc", "",
                "deliveryCost", "0.00", "deliveryCostDesc", "免运费", "costList", costs);
    }

    /** The shops that can take the order: the cart's own shops first, then the others, nearest first. */
    private Object dispatchShops(MemberServer.Request request, String userId) {
        Set<String> wanted = new LinkedHashSet<>();
        for (CartLine line : cartLines(request.param("jsonSppCarCtn"))) {
            if (!line.termCode.isEmpty()) {
                wanted.add(line.termCode);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (MamaShopEndpoints.Shop shop : shops().byDistance(request)) {
            Map<String, Object> bean = MemberServer.pairs("termCode", shop.code, "termName", shop.name,
                    "appliedCard", shops().hasCard(userId, shop.code) ? "1" : "0",
                    "distance", MamaShopEndpoints.distanceText(request, shop), "payTypes", list("0", "1"),
                    "deliverTypes", list("pickup", "delivery"), "payTypeCodeWithDesc", list("0:货到付款", "1:微信支付"),
                    "level", shop.level, "isFlagship", shop.isFlagship);
            if (wanted.contains(shop.code)) {
                list.add(0, bean);
            } else {
                list.add(bean);
            }
        }
        return MemberServer.ok("canDispatchOrderTermsResBeans", list, "showDefaultRows", "3");
    }

    /** Whether the member has the points that exchanging goods for points would take (excProductPoint). */
    private Object checkPoints(MemberServer.Request request, String userId) {
        int wanted = parseInt(request.param("excProductPoint"), 0);
        if (wanted <= 0) {
            return MemberServer.response("300", "兑换积分不正确");
        }
        boolean enough = CoreEndpoints.of(server).points(userId) >= wanted;
        return MemberServer.response("100", enough ? "" : "您的积分不足，无法兑换", "pointEnough", enough);
    }

    /**
     * Places the orders of a cart: one order per shop of the cart JSON. A receiving address is needed (one of
     * the member's addresses, by addrId, or one written out in the request); goods with too little stock make
     * the whole submit fail with 347 and the sold-out SKUs. Orders paid on delivery wait for the shop (status 1);
     * orders paid online wait for the payment (status 100). Stock is taken at once.
     */
    private synchronized Object submitOrders(MemberServer.Request request, String userId) {
        List<CartLine> lines = cartLines(request.param("jsonSppCarCtn"));
        if (lines.isEmpty()) {
            return MemberServer.response("300", "请选择要购买的商品");
        }
        Map<String, Object> address = null;
        if (!empty(request.param("addrId"))) {
            for (Map<String, Object> a : new ArrayList<>(shops().addresses(userId))) {
                if (request.param("addrId").equals(a.get("addrId"))) {
                    address = new LinkedHashMap<>(a);
                }
            }
        }
        if (address == null && !empty(request.param("receiver")) && !empty(request.param("addr"))
                && !empty(request.param("recePhone"))) {
            address = MemberServer.pairs("addrId", "", "receiver", request.param("receiver"),
                    "recePhone", request.param("recePhone"), "addr", request.param("addr"),
                    "provName", request.param("provcName"), "cityName", request.param("cityName"),
                    "districtName", request.param("distName"));
        }
        // goods exchanged for points (type "2") are picked up at the shop: no address needed
        boolean exchange = "2".equals(request.param("typeCode"));
        if (address == null && !exchange) {
            return MemberServer.response("300", "请填写收货地址");
        }
        if (address == null) {
            address = new LinkedHashMap<>();
        }
        int points = 0;
        for (CartLine line : lines) {
            Goods item = goodsOfSku(line.sku);
            if (line.exchange != exchange || (exchange && (item == null || item.exchangePoint <= 0))) {
                return MemberServer.response("300", "订单中有不能兑换的商品");
            }
            points += exchange ? item.exchangePoint * line.quantity : 0;
        }
        int balance = CoreEndpoints.of(server).points(userId);
        if (points > balance) {
            return MemberServer.response("300", "积分不足，无法兑换");
        }
        List<Map<String, Object>> soldOut = new ArrayList<>();
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (CartLine line : lines) {
            wanted.merge(line.sku, line.quantity, Integer::sum);
        }
        for (CartLine line : lines) {
            Sku sku = sku(line.sku);
            if (line.quantity < 1) {
                return MemberServer.response("300", "购买数量不正确");
            }
            if (sku == null || sku.stock < wanted.get(line.sku)) {
                soldOut.add(skuBean(line, sku));
            }
        }
        if (!soldOut.isEmpty()) {
            return MemberServer.response("347", "部分商品已售完", "soldoutSkuList", soldOut);
        }
        String payStype = request.param("payStype");
        String coupon = couponCode(request.param("jsonPrivilege"));
        Map<String, List<CartLine>> byShop = new LinkedHashMap<>();
        for (CartLine line : lines) {
            byShop.computeIfAbsent(line.termCode, k -> new ArrayList<CartLine>()).add(line);
        }
        List<Map<String, Object>> placed = new ArrayList<>();
        BigDecimal onlineAmount = BigDecimal.ZERO;
        int onlineCount = 0;
        String firstCode = null;
        for (Map.Entry<String, List<CartLine>> entry : byShop.entrySet()) {
            String termCode = entry.getKey();
            boolean hasOfficial = false;
            for (CartLine line : entry.getValue()) {
                hasOfficial |= official(line);
            }
            // Paid online when an online pay type was chosen (the app sends "0" when nothing is paid online),
            // or when the order holds the official store's goods; shop goods alone are paid at the shop.
            boolean chosenOnline = !empty(payStype) && !"0".equals(payStype) && !"3".equals(payStype);
            boolean online = chosenOnline || (empty(payStype) && hasOfficial);
            String payStyle = exchange ? EXCHANGE_PAY_STYLE : online ? (chosenOnline ? payStype : "1") : "0";
            String delivery = hasOfficial || "2".equals(request.param("deliveryType")) ? "送货上门" : "门店自提";
            Order order = new Order(String.valueOf(ids.incrementAndGet()), userId, termCode, address, payStyle, online,
                    delivery, coupon, now());
            for (CartLine line : entry.getValue()) {
                Sku sku = sku(line.sku);
                Goods item = goodsOfSku(line.sku);
                sku.stock -= line.quantity;
                item.salesCount += line.quantity;
                order.lines.add(new OrderLine(item, sku, line.quantity));
            }
            setStatus(order, online ? STATUS_WAIT_PAY : STATUS_TO_AUDIT);
            orders.put(order.code, order);
            if (firstCode == null) {
                firstCode = order.code;
            }
            if (online) {
                onlineAmount = onlineAmount.add(order.total());
                onlineCount++;
            }
            placed.add(MemberServer.pairs("orderCode", order.code, "payStyleName", payName(order.payStyle),
                    "allPrice", money(order.total()), "delivery", order.delivery));
        }
        if (points > 0) {
            CoreEndpoints.of(server).addPoints(userId, -points);
        }
        // the ordered SKUs leave the member's server cart and the device's (which the goods detail fills)
        for (String owner : new String[] { userId, "device:" + request.param("devid") }) {
            cart(owner).removeIf(l -> wanted.containsKey(String.valueOf(l.get("sku"))));
        }
        return MemberServer.ok("orderCode", firstCode, "bid", userId, "tradeNo", "T" + firstCode,
                "payStyleName", placed.get(0).get("payStyleName"), "orderList", placed, "resBeans", placed,
                "soldoutSkuList", new ArrayList<>(), "needMergePay", onlineCount > 1,
                "onlinePayAmount", money(onlineAmount), "onlinePayOrdersCount", String.valueOf(onlineCount));
    }

    private static String couponCode(String privilegeJson) {
        if (privilegeJson == null || privilegeJson.trim().isEmpty()) {
            return "";
        }
        try {
            JsonElement root = JsonParser.parseString(privilegeJson);
            return root.isJsonObject() ? string(root.getAsJsonObject(), "couponCode") : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String payName(String payStyle) {
        switch (payStyle == null ? "" : payStyle) {
            case "0": return "货到付款";
            case "1": return "微信支付";
            case "2": return "支付宝支付";
            case "3": return "积分兑换";
            case "4": return "银联支付";
            default: return "在线支付";
        }
    }

    // ---------------------------------------------------------------- my orders

    private Map<String, Object> orderBean(Order order, MemberServer.Request request) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (OrderLine line : order.lines) {
            products.add(MemberServer.pairs("prodId", line.sku.sku, "prodName", line.goods.name,
                    "imgUrl", line.goods.imgUrl, "prodPrice", money(line.sku.price),
                    "prodNum", String.valueOf(line.quantity)));
        }
        return MemberServer.pairs("ordId", order.code, "allPrice", money(order.total()), "payStyName", order.payStyle,
                "payStypeName", payName(order.payStyle), "ordCreatedTime", order.createdTime,
                "ordStatusName", statusName(order.status), "ordStatusNameNew", statusName(order.status),
                "orderStatusIdNew", order.status, "deliverTypeName", order.delivery,
                "allQuantity", String.valueOf(order.quantity()), "temnProdResBeanList", products,
                "phone", shopPhone(order.termCode), "orderDetailUrl", "/html5/o2o/order/detail.html?ordId=" + order.code,
                "srcSystem", "o2o");
    }

    /** The member's orders, newest first, a page at a time (pageNo from 1). */
    private synchronized Object orderList(MemberServer.Request request, String userId) {
        List<Order> mine = orders(userId);
        int pageNo = Math.max(1, parseInt(request.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(request.param("pageSize"), 10));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < mine.size() && i < pageNo * pageSize; i++) {
            page.add(orderBean(mine.get(i), request));
        }
        return MemberServer.ok("userOrdFormResBeanList", page, "allRowsNo", mine.size());
    }

    /**
     * The H5 "my orders" page (the profile's order rows, the order success screen), for the member that the page's
     * common parameters name: the member's orders, newest first, of the tab that ordStatus names (1 to pay, 2 to be
     * sent, 3 to be received, 4 to comment; all for another or none), each leading to its detail page.
     */
    private synchronized Object orderListPage(MemberServer.Request request) {
        String userId = server.userOf(pageLogin(request));
        if (userId == null) {
            return "<html><head><meta charset=\"utf-8\"></head><body>请先登录</body></html>";
        }
        String tab = request.param("ordStatus") == null ? "" : request.param("ordStatus");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的订单</title></head><body><ul>");
        for (Order order : orders(userId)) {
            String status = order.status;
            boolean shown = "1".equals(tab) ? STATUS_WAIT_PAY.equals(status)
                    : "2".equals(tab) ? STATUS_TO_AUDIT.equals(status) || STATUS_TO_SEND.equals(status)
                    : "3".equals(tab) ? STATUS_SENT.equals(status)
                    : !"4".equals(tab) || STATUS_FINISHED.equals(status) && !allCommented(order);
            if (shown) {
                html.append("<li><a href=\"/html5/o2o/order/detail.html?ordId=").append(order.code).append("\">")
                        .append(orderHtml(order)).append("</a></li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    private Order ownOrder(String code, String userId) {
        Order order = code == null ? null : orders.get(code);
        return order != null && order.userId.equals(userId) ? order : null;
    }

    /** One order of the member: the order, its receiving address, its shop and an H5 rendering of it. */
    private synchronized Object orderDetail(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("id"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        Map<String, Object> address = new LinkedHashMap<>(order.address);
        address.put("deliveryType", order.delivery);
        // the customer-service agent who answers about the order (none while no agent is online)
        ChatEndpoints.Agent agent = ChatEndpoints.of(server).onlineAgent();
        return MemberServer.ok("userOrdFormResBean", orderBean(order, request), "recptAddrResBean", address,
                "ordStatusId", order.status, "couponDesc", order.couponCode.isEmpty() ? "" : "已使用优惠券 " + order.couponCode,
                "couponCode", order.couponCode, "couponDetailLink", "", "temnCode", order.termCode,
                "temnName", shopName(order.termCode), "temnAddr", shopAddress(order.termCode),
                "temnPhone", shopPhone(order.termCode), "temn", MemberServer.pairs("temnCode", order.termCode,
                        "temnName", shopName(order.termCode), "termCode", order.termCode, "termName", shopName(order.termCode),
                        "addr", shopAddress(order.termCode), "phone", shopPhone(order.termCode)),
                "ordType", order.termCode.isEmpty() ? "1" : "2", "srcSystem", "o2o", "isGroup", "0",
                "isCanRegpoint", "0",
                "cancelOrderUrl", "/html5/o2o/order/cancel.html?ordId=" + order.code + login(request, "&%s=%s", true),
                "content", orderHtml(order), "chatAccoutId", agent == null ? "" : agent.chatUser,
                "nickName", agent == null ? "" : agent.nickName, "headImg", agent == null ? "" : agent.headImg);
    }

    private String orderHtml(Order order) {
        StringBuilder html = new StringBuilder("<div class=\"order\"><p>订单号：").append(order.code)
                .append("</p><p>状态：").append(statusName(order.status)).append("</p><ul>");
        for (OrderLine line : order.lines) {
            html.append("<li>").append(line.goods.name).append(' ').append(line.sku.name).append(" ×")
                    .append(line.quantity).append(" ￥").append(money(line.sku.price)).append("</li>");
        }
        return html.append("</ul><p>合计：￥").append(money(order.total())).append("</p></div>").toString();
    }

    /**
     * A page's request as the page reads its login: the app puts the common parameters into a page's address
     * unencoded (UrlParamBuilder), so a '+' of authData (base64, which holds no space) arrives as a space.
     */
    private static MemberServer.Request pageLogin(MemberServer.Request request) {
        request.params.computeIfPresent("authData", (name, value) -> value.replace(' ', '+'));
        return request;
    }

    /** A request's login (accessToken, devid, tsno, authData), each parameter in the format (URL-encoded for a URL). */
    private static String login(MemberServer.Request request, String format, boolean url) {
        StringBuilder text = new StringBuilder();
        for (String name : new String[] { "accessToken", "devid", "tsno", "authData" }) {
            if (request.param(name) != null) {
                String value = request.param(name);
                text.append(String.format(format, name, url ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value));
            }
        }
        return text.toString();
    }

    /** A plain H5 page. */
    private static String page(String title, CharSequence body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /**
     * A link that calls the app's page bridge (the JS object "mama100" of its browser): open(action, data as JSON).
     * Gson writes no ' (it escapes it), so the JSON fits in quotes; its " are written as &quot; in the attribute.
     */
    private static String bridgeLink(int action, Object data, String text) {
        return "<a href=\"javascript:mama100.open(" + action + ",'" + MemberServer.GSON.toJson(data).replace("\"", "&quot;")
                + "','','')\">" + text + "</a>";
    }

    /**
     * The H5 order pages: the detail the order list opens (detail.html), the cancel page the order detail opens
     * (cancel.html, a form that carries the login of the request that opened it, which the order detail's
     * cancelOrderUrl carries) and its answer (cancel.do, for the member that login names).
     */
    private synchronized Object orderPage(MemberServer.Request request) {
        pageLogin(request);
        Order order = orders.get(request.param("ordId"));
        if (order == null) {
            return "<html><body>订单不存在</body></html>";
        }
        if (request.path.endsWith("/cancel.html")) {
            return "<html><head><meta charset=\"utf-8\"><title>取消订单</title></head><body>" + orderHtml(order)
                    + "<form action=\"cancel.do\" method=\"post\"><input type=\"hidden\" name=\"ordId\" value=\""
                    + order.code + "\"/>" + login(request, "<input type=\"hidden\" name=\"%s\" value=\"%s\"/>", false)
                    + "<button type=\"submit\">确认取消</button></form></body></html>";
        }
        if (request.path.endsWith("/cancel.do")) {
            String userId = server.userOf(request);
            Object answer = userId == null ? MemberServer.response("601", "请先登录") : cancelOrder(request, userId);
            return "<html><head><meta charset=\"utf-8\"></head><body>" + ("100".equals(((Map<?, ?>) ((Map<?, ?>) answer)
                    .get("response")).get("code")) ? "订单已取消" : ((Map<?, ?>) ((Map<?, ?>) answer).get("response")).get("desc"))
                    + "</body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>订单详情</title></head><body>" + orderHtml(order)
                + "</body></html>";
    }

    /** Cancels an order that the shop has not sent yet; its goods go back to stock. */
    private synchronized Object cancelOrder(MemberServer.Request request, String userId) {
        String code = !empty(request.param("ordCode")) ? request.param("ordCode") : request.param("ordId");
        Order order = ownOrder(code, userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        if (!(STATUS_TO_AUDIT.equals(order.status) || STATUS_WAIT_PAY.equals(order.status)
                || STATUS_TO_SEND.equals(order.status))) {
            return MemberServer.response("300", "订单已" + statusName(order.status) + "，不能取消");
        }
        for (OrderLine line : order.lines) {
            line.sku.stock += line.quantity;
        }
        setStatus(order, STATUS_CANCELED);
        return MemberServer.ok("ordId", order.code);
    }

    /** The member confirms that a sent order arrived: the order is finished and its points are earned. */
    private synchronized Object confirmReceipt(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("ordId"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        if (!STATUS_SENT.equals(order.status)) {
            return MemberServer.response("300", "订单" + statusName(order.status) + "，不能确认收货");
        }
        setStatus(order, STATUS_FINISHED);
        int points = 0;
        for (OrderLine line : order.lines) {
            points += line.sku.obtainPoint * line.quantity;
        }
        return MemberServer.ok("isExPointByTerm", "1", "termName", shopName(order.termCode),
                "point", String.valueOf(points), "extraPoint", "0", "isOfficalPrd", order.termCode.isEmpty() ? "1" : "0",
                "tips", "确认收货成功");
    }

    /** The order's states so far, newest first, and what comes next. */
    private synchronized Object traceOrder(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("id"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] step : order.trace) {
            list.add(0, MemberServer.pairs("ordStatusName", step[0], "createdTime", step[1]));
        }
        String next = STATUS_WAIT_PAY.equals(order.status) ? "待付款" : STATUS_TO_AUDIT.equals(order.status)
                || STATUS_TO_SEND.equals(order.status) ? "等待门店发货" : STATUS_SENT.equals(order.status) ? "等待确认收货" : "";
        return MemberServer.ok("orderFormList", list, "nextStatus", next);
    }

    /** The goods of an earlier order as they can be bought now (price and whether they are in stock). */
    private synchronized Object buyAgain(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("id"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (OrderLine line : order.lines) {
            boolean buyable = line.sku.stock >= line.quantity && "1".equals(line.goods.shiftStatus);
            list.add(MemberServer.pairs("quty", String.valueOf(line.quantity), "isBuyAble", buyable ? "1" : "0",
                    "newPrice", money(line.sku.price), "oldPrice", money(line.sku.price), "prodName", line.goods.name,
                    "prodId", line.sku.sku, "prdType", "1", "imgUrl", line.goods.imgUrl, "cartId", ""));
            if (buyable) {
                total = total.add(line.sku.price.multiply(BigDecimal.valueOf(line.quantity)));
            }
        }
        return MemberServer.ok("temnCode", order.termCode, "ordCode", order.code, "ordPrice", money(total),
                "prdList", list, "temnName", shopName(order.termCode), "temnAddress", shopAddress(order.termCode),
                "telPhone", shopPhone(order.termCode));
    }

    /**
     * Whether the shops whose card the member holds have news for the member: their newest goods item is not the
     * one that the member saw last (prdId, the first goods of the shop's list).
     */
    private synchronized Object shopMsgRemind(MemberServer.Request request, String userId) {
        Goods newest = null;
        for (Goods item : goods.values()) {
            if (shops().hasCard(userId, item.termCode)) {
                newest = item;
            }
        }
        return MemberServer.ok("msgRemain", newest != null && newest != goodsBySpuOrSku(request.param("prdId")) ? "1" : "0");
    }

    // ---------------------------------------------------------------- order comments

    /** Which goods of a finished order the member has commented on. */
    private synchronized Object orderCommentState(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("ordId"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (OrderLine line : order.lines) {
            list.add(MemberServer.pairs("ordId", order.code, "prdId", line.sku.sku, "prdName", line.goods.name,
                    "prdImg", line.goods.imgUrl, "modelValue", line.sku.name, "price", money(line.sku.price),
                    "termnCode", order.termCode, "status", line.commented ? "1" : "0", "commented", line.commented));
        }
        return MemberServer.ok("ordId", order.code, "termnCode", order.termCode,
                "shopStatus", order.shopComment != null ? "1" : "0", "prdStatus", list);
    }

    private static boolean allCommented(Order order) {
        for (OrderLine line : order.lines) {
            if (!line.commented) {
                return false;
            }
        }
        return true;
    }

    private static OrderLine line(Order order, String sku) {
        for (OrderLine line : order.lines) {
            if (line.sku.sku.equals(sku)) {
                return line;
            }
        }
        return null;
    }

    /** One goods line of an order and the member's comment on it (if any). */
    private synchronized Object orderGoodsComment(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("ordId"), userId);
        OrderLine line = order == null ? null : line(order, request.param("prdId"));
        if (line == null) {
            return MemberServer.response("300", "订单商品不存在");
        }
        Map<String, Object> mine = null;
        synchronized (line.goods.comments) {
            for (Map<String, Object> comment : line.goods.comments) {
                if (order.code.equals(comment.get("ordId")) && line.sku.sku.equals(comment.get("prdId"))) {
                    mine = comment;
                }
            }
        }
        return MemberServer.ok("ordId", order.code, "prdId", line.sku.sku, "prdName", line.goods.name,
                "imgUrl", line.goods.imgUrl, "modelValue", line.sku.name, "price", money(line.sku.price),
                "point", mine == null ? "" : mine.get("point"), "content", mine == null ? "" : mine.get("content"),
                "bigImgs", new ArrayList<>());
    }

    /**
     * The member comments on the goods of a finished order: a score from 1 to 5 and a text (the goods of the
     * request's prdId, or each entry of submitCommentBeanReqList). Each goods line can be commented once.
     */
    private synchronized Object submitComment(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("ordId"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        if (!STATUS_FINISHED.equals(order.status)) {
            return MemberServer.response("300", "订单完成后才能评价");
        }
        List<String[]> entries = new ArrayList<>();
        String listJson = request.param("submitCommentBeanReqList");
        if (!empty(listJson)) {
            try {
                for (JsonElement e : JsonParser.parseString(listJson).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    entries.add(new String[] { string(o, "prdId"), string(o, "point"), string(o, "comment") });
                }
            } catch (RuntimeException e) {
                return MemberServer.response("300", "评价内容格式不正确");
            }
        }
        if (!empty(request.param("prdId"))) {
            entries.add(new String[] { request.param("prdId"), request.param("point"), request.param("comment") });
        }
        if (entries.isEmpty()) {
            return MemberServer.response("300", "请选择要评价的商品");
        }
        for (String[] entry : entries) {
            OrderLine line = line(order, entry[0]);
            int point = parseInt(entry[1], 0);
            if (line == null) {
                return MemberServer.response("300", "订单中没有该商品");
            }
            if (point < 1 || point > 5) {
                return MemberServer.response("300", "请给商品打分");
            }
            if (line.commented) {
                return MemberServer.response("300", "该商品已评价");
            }
        }
        for (String[] entry : entries) {
            OrderLine line = line(order, entry[0]);
            line.commented = true;
            Map<String, Object> comment = MemberServer.pairs("nickName", "会员" + userId, "point", entry[1],
                    "content", entry[2] == null ? "" : entry[2], "modelValue", line.sku.name, "createdTime", now(),
                    "imgUrls", new ArrayList<>(), "ordId", order.code, "prdId", line.sku.sku);
            line.goods.comments.add(comment);
        }
        return MemberServer.ok("promotionUrl", "");
    }

    /** The member rates the shop of a finished order (delivery speed and attitude, 1 to 5) once, with a text. */
    private synchronized Object submitShopComment(MemberServer.Request request, String userId) {
        Order order = ownOrder(request.param("ordId"), userId);
        if (order == null) {
            return MemberServer.response("300", "订单不存在");
        }
        if (!STATUS_FINISHED.equals(order.status)) {
            return MemberServer.response("300", "订单完成后才能评价");
        }
        if (order.shopComment != null) {
            return MemberServer.response("300", "该订单已评价过门店");
        }
        int speed = parseInt(request.param("speedPoint"), 0);
        int attitude = parseInt(request.param("attitudePoint"), 0);
        if (speed < 1 || speed > 5 || attitude < 1 || attitude > 5) {
            return MemberServer.response("300", "请给门店打分");
        }
        order.shopComment = new String[] { String.valueOf(speed), String.valueOf(attitude),
                request.param("termContent") == null ? "" : request.param("termContent") };
        return MemberServer.ok("promotionUrl", "");
    }

    /** The three newest comments on a goods item (by spu or SKU), with the count and the average score. */
    private synchronized Object latestComments(MemberServer.Request request) {
        String id = request.param("productId");
        Goods item = goodsBySpuOrSku(id);
        if (item == null) {
            return MemberServer.response("300", "商品不存在");
        }
        List<Map<String, Object>> all;
        synchronized (item.comments) {
            all = new ArrayList<>(item.comments);
        }
        Collections.reverse(all);
        double sum = 0;
        List<Map<String, Object>> latest = new ArrayList<>();
        for (Map<String, Object> comment : all) {
            sum += parseInt(String.valueOf(comment.get("point")), 0);
            if (latest.size() < 3) {
                latest.add(MemberServer.pairs("name", comment.get("nickName"), "headImg", "", "level", "",
                        "content", comment.get("content"), "time", comment.get("createdTime")));
            }
        }
        return MemberServer.ok("averagePoint", all.isEmpty() ? "0" : String.valueOf(Math.round(sum * 10 / all.size()) / 10.0),
                "commentAmount", String.valueOf(all.size()), "detailLink", "/html5/o2o/prd/comments.html?spu=" + item.spu,
                "prdCommentResBeanList", latest);
    }

    // ---------------------------------------------------------------- helpers

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
