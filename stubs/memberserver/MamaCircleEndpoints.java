/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MamaCircle jobs call.
 * One store per server: subjects (posts with pictures, comments and praises), topics, the members' time-axis
 * covers, and face-to-face events (ftf) with their joined members. Topics and ftf coupons are the operator's
 * data: the store starts with a few, and a test may add more through of(server).
 */
package memberserver;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps, per MemberServer, an in-memory store of circle subjects with their comments and praises,
 * topics, time-axis covers and face-to-face events, and answers the app's circle requests from it;
 * register creates the store, files it in a weak map for of(server), and binds each path, many
 * both with and without the auth wrapper. Times come from now(), a private clock that moves one
 * second per call, so comparing the time strings orders records by posting. Subjects, comments and
 * events are only flagged deleted, never removed. Nicknames come from CoreEndpoints.of(server), so
 * that store must be registered for the same server first.
 */
public final class MamaCircleEndpoints {

    private static final Map<MemberServer, MamaCircleEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, MamaCircleEndpoints>());

    /** A posted subject (the app's "share"). */
    public static final class Subject {
        public final String shareId;
        public final String uid;
        public String cid = "";
        public String content = "";
        public String createdTime;
        public String localTime = "";
        public String regionDesc = "";
        public String cityCode = "";
        public String topicId = "";
        public String activityId = "";
        public Double latitude;
        public Double longitude;
        public final List<Map<String, Object>> pics = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        public boolean deleted;
        public int reports;

        Subject(String shareId, String uid, String createdTime) {
            this.shareId = shareId;
            this.uid = uid;
            this.createdTime = createdTime;
        }
    }

    /** A comment on a subject: contentType "1" a praise, "2" a text. */
    public static final class Comment {
        public final String commentId;
        public final String shareId;
        public final String uid;
        public final String contentType;
        public final String content;
        public final String createdTime;
        /** The comment this one answers, or "" for a comment on the subject. */
        public String commentedId = "";
        public boolean deleted;
        public int reports;

        public Comment(String commentId, String shareId, String uid, String contentType, String content, String createdTime) {
            this.commentId = commentId;
            this.shareId = shareId;
            this.uid = uid;
            this.contentType = contentType;
            this.content = content;
            this.createdTime = createdTime;
        }
    }

    /** A topic that the operator opened for discussion. */
    public static final class Topic {
        public final String id;
        public final String title;
        public final String content;
        public String imgUrl = "";
        public String actTime;

        public Topic(String id, String title, String content, String actTime) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.actTime = actTime;
        }
    }

    /** A face-to-face event and the subject its comments hang on. */
    public static final class Ftf {
        public final String id;
        public final String createdUid;
        public String title = "";
        public String description = "";
        public String address = "";
        public String city = "";
        public String cityCode = "";
        public String beginTime = "";
        public String endTime = "";
        public String joinBeginTime = "";
        public String joinEndTime = "";
        public String joinLimit = "";
        public String coupon = "";
        public String createdTime;
        public String createdByType = "1";
        public Subject subject;
        public final List<Map<String, Object>> pics = new ArrayList<>();
        public final List<Join> joins = new ArrayList<>();
        public boolean deleted;

        Ftf(String id, String createdUid, String createdTime) {
            this.id = id;
            this.createdUid = createdUid;
            this.createdTime = createdTime;
        }
    }

    /** A member's sign-up for an ftf. */
    public static final class Join {
        public final String joinMemberId;
        public final String ftfId;
        public final String uid;
        public final String createdTime;

        public Join(String joinMemberId, String ftfId, String uid, String createdTime) {
            this.joinMemberId = joinMemberId;
            this.ftfId = ftfId;
            this.uid = uid;
            this.createdTime = createdTime;
        }
    }

    public final List<Subject> subjects = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<Ftf> ftfs = new ArrayList<>();
    /** Coupon kinds that an ftf may offer (the operator's list). */
    public final List<Map<String, Object>> coupons = new ArrayList<>();
    /** Time-axis covers by user id: image url, time and (for uploaded ones) the filter flag ("1": filtered). */
    public final Map<String, String[]> covers = new LinkedHashMap<>();
    /** The pictures that members uploaded, by their path under /img/. */
    public final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
    /** Third-party share logs: share level, content, template (ftf/topic) id. */
    public final List<Map<String, String>> shareLogs = new ArrayList<>();
    private final MemberServer server;
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Each new record is one second after the last, so the order by time is the order of posting. */
    private long clock = System.currentTimeMillis() - 3600_000L;

    private MamaCircleEndpoints(MemberServer server) {
        this.server = server;
        topics.add(new Topic("1", "宝宝第一次翻身", "说说宝宝第一次翻身的时候吧", now()));
        topics.add(new Topic("2", "辅食添加经验", "分享你家宝宝的辅食食谱", now()));
        coupons.add(MemberServer.pairs("couponCode", "FTF10", "couponName", "10元代金券", "couponType", "1",
                "couponDesc", "活动现场满100元可用"));
        coupons.add(MemberServer.pairs("couponCode", "FTF20", "couponName", "20元通用券", "couponType", "2",
                "couponDesc", "全场通用"));
    }

    /** A text subject of the member uid, as if posted now (for a test's starting data). */
    public synchronized Subject addSubject(String uid, String content) {
        Subject s = new Subject(newId(), uid, now());
        s.content = content;
        subjects.add(s);
        return s;
    }

    /** An event that member uid started, signing up open until it begins (for a test's starting data). */
    public synchronized Ftf addFtf(String uid, String title, String beginTime, String endTime) {
        Ftf f = new Ftf(newId(), uid, now());
        f.title = title;
        f.beginTime = beginTime;
        f.endTime = endTime;
        f.joinBeginTime = f.createdTime;
        f.joinEndTime = beginTime;
        f.subject = new Subject(newId(), uid, f.createdTime);
        f.subject.content = title;
        f.subject.activityId = f.id;
        ftfs.add(f);
        return f;
    }

    /** The store of a server, for a test that adds operator data. */
    public static MamaCircleEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    static void register(MemberServer server) {
        MamaCircleEndpoints e = new MamaCircleEndpoints(server);
        STORES.put(server, e);
        // the whole country's subjects (circle home)
        server.on("/sns/share/getAllNewShare.action", r -> e.wholeCountry(r, server.userOf(r)));
        server.on("/auth/sns/share/getAllNewShare.action", server.auth(e::wholeCountry));
        // nearby subjects
        server.on("/sns/share/getCityShareV210.action", r -> e.nearby(r, server.userOf(r)));
        server.on("/auth/sns/share/getCityShareV210.action", server.auth(e::nearby));
        // time axis and its cover
        server.on("/auth/sns/share/getAxisImgV210.action", server.auth((r, uid) -> e.axis(uid)));
        server.on("/auth/sns/share/getOtherAxisImgV210.action", server.auth((r, uid) -> e.axis(r.param("otherUid"))));
        server.on("/sns/share/getOtherAxisImgV210.action", r -> e.axis(r.param("otherUid")));
        server.on("/auth/sns/share/getShareCoverV2P2.action", server.auth((r, uid) -> e.cover(uid)));
        server.on("/auth/sns/share/getOtherShareCoverV2P2.action", server.auth((r, uid) -> e.cover(r.param("otherUserId"))));
        server.on("/sns/share/getOtherShareCoverV2P2.action", r -> e.cover(r.param("otherUserId")));
        server.on("/auth/sns/share/uploadShareCoverV2P2.action", server.auth(e::uploadCover));
        // posting a subject (with its pictures in a zip)
        server.on("/auth/sns/share/uploadImgV210.action", server.auth(e::upload));
        server.on("/auth/sns/share/topic/uploadAxisTopicV220.action", server.auth(e::upload));
        // subject detail, comments, praises, deleting and reporting
        server.on("/auth/sns/share/getShareDetailAllV210.action", server.auth(e::detail));
        server.on("/sns/share/getShareDetailAllV210.action", r -> e.detail(r, server.userOf(r)));
        server.on("/auth/sns/share/getShareImgCommentsDetailV210.action", r -> e.comments(r));
        server.on("/sns/share/getShareImgCommentsDetailV210.action", r -> e.comments(r));
        server.on("/auth/sns/share/shareImgCommentV210.action", server.auth(e::addComment));
        server.on("/auth/sns/share/shareImgCommentTheCommentV210.action", server.auth(e::addComment));
        server.on("/auth/sns/share/delComment.do", server.auth(e::deleteComment));
        server.on("/auth/sns/share/removeImgV2P2.action", server.auth(e::deleteSubject));
        server.on("/auth/sns/share/informShare.do", server.auth(e::reportSubject));
        server.on("/auth/sns/share/informComment.do", server.auth(e::reportComment));
        server.on("/auth/sns/share/getShareCommentPropertiesV2P2.action", r -> e.counts(r));
        server.on("/sns/share/getShareCommentPropertiesV2P2.action", r -> e.counts(r));
        server.on("/auth/sns/share/shareTopicThirdParty.action", server.auth(e::shareLog));
        // a subject shared to a third party; whether a message's subject or comment is still there
        server.on("/auth/sns/share/shareThirdpartyV2P2.action", server.auth(e::shareLog));
        server.on("/auth/sns/share/getShareCommentStatus.action", r -> e.shareCommentStatus(r));
        server.on("/sns/share/getShareCommentStatus.action", r -> e.shareCommentStatus(r));
        // topics
        server.on("/auth/sns/share/topic/getTopicIndex.action", r -> e.topicList(r));
        server.on("/sns/share/topic/getTopicIndex.action", r -> e.topicList(r));
        server.on("/auth/sns/share/topic/getTopicListById.action", r -> e.topicDetail(r));
        server.on("/sns/share/topic/getTopicListById.action", r -> e.topicDetail(r));
        // face-to-face events
        for (String p : new String[] { "ftfList", "ftfPersonalCreateList", "ftfPersonalList" }) {
            server.on("/sns/" + p + ".do", r -> e.ftfList(r, server.userOf(r)));
            server.on("/auth/sns/" + p + ".do", r -> e.ftfList(r, server.userOf(r)));
        }
        server.on("/auth/sns/ftfMain.do", server.auth(e::ftfMain));
        server.on("/sns/ftfMain.do", r -> e.ftfMain(r, server.userOf(r)));
        server.on("/auth/sns/ftfJoin.do", server.auth(e::ftfJoin));
        server.on("/auth/sns/ftfCancel.do", server.auth(e::ftfCancel));
        server.on("/auth/sns/ftfRemoveActivity.do", server.auth(e::ftfRemove));
        server.on("/auth/sns/ftfEditActivity.do", server.auth(e::ftfCreate));
        server.on("/auth/sns/ftfCoupon.do", server.auth((r, uid) -> MemberServer.ok("ftfCouponBeanList", e.coupons)));
        server.onPrefix("/img/", r -> e.images.get(r.path));
        server.on("/auth/sns/ftfMemberList.do", r -> e.ftfMembers(r));
        server.on("/sns/ftfMemberList.do", r -> e.ftfMembers(r));
    }

    // ------------------------------------------------------------------ helpers

    private synchronized String now() {
        clock += 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(clock));
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private String nick(String uid) {
        return CoreEndpoints.of(server).nick(uid);
    }

    private static String first(MemberServer.Request r, String... names) {
        for (String name : names) {
            String v = r.param(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private synchronized Subject subject(String shareId) {
        for (Subject s : subjects) {
            if (s.shareId.equals(shareId)) {
                return s;
            }
        }
        for (Ftf f : ftfs) {
            if (f.subject != null && f.subject.shareId.equals(shareId)) {
                return f.subject;
            }
        }
        return null;
    }

    private synchronized Ftf ftf(String id) {
        for (Ftf f : ftfs) {
            if (f.id.equals(id) && !f.deleted) {
                return f;
            }
        }
        return null;
    }

    /** Live subjects, newest first; with minTime only those older than it (the app's paging). */
    private synchronized List<Subject> newest(String minTime, String uid, String topicId) {
        List<Subject> list = new ArrayList<>();
        for (Subject s : subjects) {
            if (s.deleted || (uid != null && !uid.equals(s.uid)) || (topicId != null && !topicId.equals(s.topicId))) {
                continue;
            }
            if (minTime != null && !minTime.isEmpty() && s.createdTime.compareTo(minTime) >= 0) {
                continue;
            }
            list.add(s);
        }
        list.sort(Comparator.comparing((Subject s) -> s.createdTime).reversed());
        return list;
    }

    private static <T> List<T> page(List<T> list, int size) {
        return new ArrayList<>(list.subList(0, Math.min(size, list.size())));
    }

    private static int count(Subject s, String contentType) {
        int n = 0;
        for (Comment c : s.comments) {
            if (!c.deleted && c.contentType.equals(contentType)) {
                n++;
            }
        }
        return n;
    }

    private static List<Map<String, Object>> picBeans(Subject s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : s.pics) {
            Map<String, Object> bean = new LinkedHashMap<>(p);
            bean.put("shareId", s.shareId);
            list.add(bean);
        }
        return list;
    }

    /** The fields that the list beans (AllNewShareBean, HotShareBean, NearShareBean) share. */
    private Map<String, Object> listBean(Subject s) {
        return MemberServer.pairs("shareId", s.shareId, "cid", s.cid, "content", s.content,
                "createdTime", s.createdTime, "sideUid", s.uid, "uid", s.uid, "sideNickname", nick(s.uid),
                "nkname", nick(s.uid), "sideHeaderUrl", "", "timeAxisSharePicList", picBeans(s),
                "commentCount", String.valueOf(count(s, "2")), "praiseCount", String.valueOf(count(s, "1")),
                "regionDesc", s.regionDesc, "topicId", s.topicId, "activityId", s.activityId, "isGovUser", "0",
                "crmKidList", new ArrayList<>(), "beanType", "share");
    }

    /** A TimeAxisShareBean. */
    private Map<String, Object> axisBean(Subject s) {
        return MemberServer.pairs("shareId", s.shareId, "cid", s.cid, "content", s.content,
                "createdTime", s.createdTime, "localTime", s.localTime, "commentCount", String.valueOf(count(s, "2")),
                "praiseCount", String.valueOf(count(s, "1")), "regionDesc", s.regionDesc, "topicId", s.topicId,
                "activityId", s.activityId, "isGovUser", "0", "avatarUrl", "", "userId", s.uid,
                "username", nick(s.uid), "children", new ArrayList<>(), "timeAxisSharePicList", picBeans(s));
    }

    /** A TimeAxisShareCommentBean. */
    private Map<String, Object> commentBean(Subject s, Comment c) {
        Comment answered = null;
        for (Comment o : s.comments) {
            if (o.commentId.equals(c.commentedId)) {
                answered = o;
            }
        }
        return MemberServer.pairs("shareId", s.shareId, "commentId", c.commentId, "commentNickname", nick(c.uid),
                "commentUid", c.uid, "commentHeaderUrl", "", "commentContent", c.content,
                "contentType", c.contentType, "createdTime", c.createdTime, "hadRead", "1", "regionDesc", "",
                "commentedId", answered == null ? "" : answered.commentId,
                "commentedUid", answered == null ? "" : answered.uid,
                "commentedNickname", answered == null ? "" : nick(answered.uid), "commentedAvatar", "",
                "shareUid", s.uid, "reviewStatus", "1", "usedType", "1");
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double coordinate(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** The picture files of an uploaded zip: one picture bean each, in the zip's order. */
    private List<Map<String, Object>> unzipPictures(MemberServer.Request r, String owner) throws Exception {
        List<Map<String, Object>> pics = new ArrayList<>();
        byte[] zip = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (zip == null) {
            return pics;
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                String path = "/img/" + owner + "/" + newId() + "_" + entry.getName();
                images.put(path, in.readAllBytes());
                String url = MemberServer.baseUrl(r) + path;
                pics.add(MemberServer.pairs("imgIndex", pics.size(), "imgURL", url, "imgUrl", url,
                        "imgSize", "480*640", "smallImgURL", url, "smallImgUrl", url, "smallImgSize", "240*320"));
            }
        }
        return pics;
    }

    // ------------------------------------------------------------------ subjects

    /** The circle home: the newest subjects of the whole country; with hotShare "1" also the hot ones. */
    private Object wholeCountry(MemberServer.Request r, String uid) {
        int size = MemberServer.number(r.param("pageSize"), 20);
        List<Map<String, Object>> news = new ArrayList<>();
        for (Subject s : page(newest(r.param("minTimeStr"), null, null), size)) {
            news.add(listBean(s));
        }
        // The first page starts with the newest topic (a "topic boat" that the app puts before
        // the first subject).
        String minTime = r.param("minTimeStr");
        if ((minTime == null || minTime.isEmpty()) && !news.isEmpty()) {
            Topic topic = null;
            synchronized (this) {
                for (Topic t : topics) {
                    if (topic == null || t.actTime.compareTo(topic.actTime) > 0) {
                        topic = t;
                    }
                }
            }
            if (topic != null) {
                Map<String, Object> boat = topicBean(topic);
                boat.remove("id");
                boat.put("topicId", topic.id);
                boat.put("beanType", "topic");
                boat.put("preShareId", "");
                boat.put("arrangeSort", "0");
                news.add(0, boat);
            }
        }
        List<Map<String, Object>> hot = new ArrayList<>();
        if ("1".equals(r.param("hotShare"))) {
            List<Subject> all = newest(null, null, null);
            all.sort(Comparator.comparingInt((Subject s) -> count(s, "1") + count(s, "2")).reversed());
            for (Subject s : page(all, 3)) {
                if (count(s, "1") + count(s, "2") > 0) {
                    Map<String, Object> bean = listBean(s);
                    bean.put("sortValue", hot.size());
                    hot.add(bean);
                }
            }
        }
        return MemberServer.ok("uid", uid == null ? 0 : MemberServer.number(uid, 0), "recdCout", news.size(),
                "ftfIndexBean", null, "advertImageBeanList", new ArrayList<>(), "allNewShareBeanList", news,
                "hotShareBeanList", hot, "mdlBeanList", new ArrayList<>(), "userActivityBeanList", new ArrayList<>());
    }

    /** Subjects posted with a position, newest first, each with its distance in metres from the asker. */
    private Object nearby(MemberServer.Request r, String uid) {
        Double lat = coordinate(r.param("latitude"));
        Double lon = coordinate(r.param("longitude"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Subject s : newest(r.param("minTimeStr"), null, null)) {
            if (s.latitude == null || s.longitude == null) {
                continue;
            }
            Map<String, Object> bean = listBean(s);
            bean.put("timeAxisShareCommentBeanList", new ArrayList<>());
            bean.put("isGov", "0");
            bean.put("distance", lat == null || lon == null ? ""
                    : String.valueOf(Math.round(distance(lat, lon, s.latitude, s.longitude))));
            list.add(bean);
        }
        list = page(list, MemberServer.number(r.param("pageSize"), 10));
        return MemberServer.ok("recordCount", String.valueOf(list.size()), "pageCount", "1",
                "uid", uid == null ? "" : uid, "sideShareBeanList", list, "medalList", new ArrayList<>(),
                "userActivityBeanList", new ArrayList<>());
    }

    /** One member's time axis, newest first. */
    private Object axis(String owner) {
        List<Map<String, Object>> shares = new ArrayList<>();
        if (owner != null) {
            for (Subject s : newest(null, owner, null)) {
                shares.add(axisBean(s));
            }
        }
        List<Map<String, Object>> axis = new ArrayList<>();
        axis.add(MemberServer.pairs("timeAxisShareList", shares));
        return MemberServer.ok("timeAxisBeanList", axis, "uid", owner == null ? "" : owner,
                "recdCout", String.valueOf(shares.size()), "visitUserList", new ArrayList<>(),
                "mdlBeanList", new ArrayList<>(), "userActivityBeanList", new ArrayList<>());
    }

    private synchronized Object cover(String owner) {
        String[] cover = owner == null ? null : covers.get(owner);
        // Without a cover the time stays empty (null), which the app takes as "no cover".
        return MemberServer.ok("imgUrl", cover == null ? null : cover[0], "updatedTime", cover == null ? null : cover[1]);
    }

    private synchronized Object uploadCover(MemberServer.Request r, String uid) {
        if (r.files.isEmpty()) {
            return MemberServer.response("101", "没有收到封面图片");
        }
        String path = "/img/cover/" + uid + "_" + newId() + ".jpg";
        images.put(path, r.files.values().iterator().next());
        covers.put(uid, new String[] { MemberServer.baseUrl(r) + path, now(), r.param("filterFlag") });
        return MemberServer.ok();
    }

    /** Posts a subject: its text and the pictures of the uploaded zip. An empty subject is refused. */
    private Object upload(MemberServer.Request r, String uid) throws Exception {
        String content = r.param("content");
        List<Map<String, Object>> pics = unzipPictures(r, uid);
        if ((content == null || content.trim().isEmpty()) && pics.isEmpty()) {
            return MemberServer.response("101", "主题内容不能为空");
        }
        Subject s;
        synchronized (this) {
            s = new Subject(newId(), uid, now());
            s.cid = r.param("cid") == null ? "" : r.param("cid");
            s.content = content == null ? "" : content;
            s.localTime = r.param("localTime") == null ? "" : r.param("localTime");
            s.regionDesc = r.param("regionDesc") == null ? "" : r.param("regionDesc");
            s.cityCode = r.param("cityCode") == null ? "" : r.param("cityCode");
            s.topicId = r.param("topicId") == null ? "" : r.param("topicId");
            s.latitude = coordinate(r.param("latitude"));
            s.longitude = coordinate(r.param("longitude"));
            s.pics.addAll(pics);
            subjects.add(s);
        }
        List<Map<String, Object>> picBeans = new ArrayList<>();
        for (Map<String, Object> p : pics) {
            picBeans.add(MemberServer.pairs("imgUrl", p.get("imgUrl"), "smallImgUrl", p.get("smallImgUrl"),
                    "smallImgSize", p.get("smallImgSize")));
        }
        return MemberServer.ok("shareId", s.shareId, "cid", s.cid, "createdTime", s.createdTime,
                "topicId", s.topicId, "timeAxisPicBeanList", picBeans);
    }

    private Object detail(MemberServer.Request r, String uid) {
        Subject s = subject(r.param("shareId"));
        if (s == null || s.deleted) {
            return MemberServer.response("101", "该主题已被删除");
        }
        return MemberServer.ok("timeAxisShareBean", axisBean(s), "visitUserList", new ArrayList<>(),
                "mdlBeanList", new ArrayList<>(), "userActivityBeanList", new ArrayList<>());
    }

    /**
     * The text comments of a subject, newest first; maxTimeStr pages to older ones. The subject
     * screen sends CommentDetailsReq's fields, the ftf screen the same values under PageReqBean's
     * names (pageName = share id, pageTitle = page, pageTopic = size, pageImage = max time).
     */
    private Object comments(MemberServer.Request r) {
        Subject s = subject(first(r, "shareId", "pageName"));
        if (s == null || s.deleted) {
            return MemberServer.response("101", "该主题已被删除");
        }
        String maxTime = first(r, "maxTimeStr", "pageImage");
        int size = MemberServer.number(first(r, "pageSize", "pageTopic"), 10);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (this) {
            for (int i = s.comments.size() - 1; i >= 0 && list.size() < size; i--) {
                Comment c = s.comments.get(i);
                if (c.deleted || !c.contentType.equals("2")) {
                    continue;
                }
                if (maxTime != null && c.createdTime.compareTo(maxTime) >= 0) {
                    continue;
                }
                list.add(commentBean(s, c));
            }
        }
        return MemberServer.ok("shareId", s.shareId, "commentCount", String.valueOf(count(s, "2")),
                "timeAxisShareCommentBeanList", list, "reviewStatus", "1");
    }

    /** A praise (contentType 1, once per member) or a text comment (2) on a subject or on a comment. */
    private Object addComment(MemberServer.Request r, String uid) {
        Subject s = subject(r.param("shareId"));
        if (s == null || s.deleted) {
            return MemberServer.response("101", "该主题已被删除");
        }
        String type = "1".equals(r.param("contentType")) ? "1" : "2";
        String content = r.param("content") == null ? "" : r.param("content");
        synchronized (this) {
            if (type.equals("1")) {
                for (Comment c : s.comments) {
                    if (!c.deleted && c.contentType.equals("1") && c.uid.equals(uid)) {
                        return MemberServer.response("101", "您已经赞过了");
                    }
                }
            } else if (content.trim().isEmpty()) {
                return MemberServer.response("101", "评论内容不能为空");
            }
            Comment c = new Comment(newId(), s.shareId, uid, type, content, now());
            if (r.param("commentedId") != null) {
                c.commentedId = r.param("commentedId");
            }
            s.comments.add(c);
            return MemberServer.ok("commentId", c.commentId, "shareId", s.shareId, "createdTime", c.createdTime);
        }
    }

    /** A comment is deleted by its writer or by the subject's owner. */
    private synchronized Object deleteComment(MemberServer.Request r, String uid) {
        Subject s = subject(r.param("shareId"));
        if (s != null) {
            for (Comment c : s.comments) {
                if (c.commentId.equals(r.param("commentId")) && !c.deleted) {
                    if (!uid.equals(c.uid) && !uid.equals(s.uid)) {
                        return MemberServer.response("101", "只能删除自己的评论");
                    }
                    c.deleted = true;
                    return MemberServer.ok();
                }
            }
        }
        return MemberServer.response("101", "该评论已被删除");
    }

    private synchronized Object deleteSubject(MemberServer.Request r, String uid) {
        Subject s = subject(r.param("shareId"));
        if (s == null || s.deleted) {
            return MemberServer.response("101", "该主题已被删除");
        }
        if (!uid.equals(s.uid)) {
            return MemberServer.response("101", "只能删除自己的主题");
        }
        s.deleted = true;
        return MemberServer.ok();
    }

    private synchronized Object reportSubject(MemberServer.Request r, String uid) {
        Subject s = subject(r.param("shareId"));
        if (s == null || s.deleted) {
            return MemberServer.response("101", "该主题已被删除");
        }
        s.reports++;
        return MemberServer.ok();
    }

    private synchronized Object reportComment(MemberServer.Request r, String uid) {
        Subject s = subject(r.param("shareId"));
        if (s != null) {
            for (Comment c : s.comments) {
                if (c.commentId.equals(r.param("commentId")) && !c.deleted) {
                    c.reports++;
                    return MemberServer.ok();
                }
            }
        }
        return MemberServer.response("101", "该评论已被删除");
    }

    /** The current comment and praise counts of the listed subjects (ids joined by commas). */
    private Object counts(MemberServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        String ids = r.param("shareIds");
        if (ids != null) {
            for (String id : ids.split(",")) {
                Subject s = subject(id.trim());
                if (s != null) {
                    list.add(MemberServer.pairs("shareId", s.shareId, "commentCount", String.valueOf(count(s, "2")),
                            "praiseCount", String.valueOf(count(s, "1")), "reviewStatus", s.deleted ? "3" : "1"));
                }
            }
        }
        return MemberServer.ok("shareCommentPropertiesBeanList", list);
    }

    /** 100 while the subject (and the comment, when one is named) is there, else 101. */
    private synchronized Object shareCommentStatus(MemberServer.Request r) {
        Subject s = subject(r.param("shareId"));
        if (s == null || s.deleted) {
            return MemberServer.response("101", "该主题已被删除");
        }
        String commentId = r.param("commentId");
        if (commentId != null && !commentId.isEmpty()
                && s.comments.stream().noneMatch(c -> c.commentId.equals(commentId) && !c.deleted)) {
            return MemberServer.response("101", "该评论已被删除");
        }
        return MemberServer.ok();
    }

    private synchronized Object shareLog(MemberServer.Request r, String uid) {
        Map<String, String> log = new LinkedHashMap<>(r.params);
        log.put("uid", uid);
        shareLogs.add(log);
        return MemberServer.ok();
    }

    // ------------------------------------------------------------------ topics

    private Map<String, Object> topicBean(Topic t) {
        return MemberServer.pairs("id", t.id, "title", t.title, "content", t.content, "sort", "0",
                "actLink", "", "actTpc", t.title, "actTime", t.actTime,
                "dicsNum", String.valueOf(newest(null, null, t.id).size()), "imgUrl", t.imgUrl,
                "smallImgUrl", t.imgUrl, "avaUrl", "", "nkname", "妈妈圈", "uid", "0", "userName", "妈妈圈");
    }

    /** Topics, newest first; minTimeStr pages to older ones. */
    private Object topicList(MemberServer.Request r) {
        List<Topic> list;
        synchronized (this) {
            list = new ArrayList<>(topics);
        }
        list.sort(Comparator.comparing((Topic t) -> t.actTime).reversed());
        String minTime = r.param("minTimeStr");
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Topic t : list) {
            if (minTime == null || minTime.isEmpty() || t.actTime.compareTo(minTime) < 0) {
                beans.add(topicBean(t));
            }
        }
        beans = page(beans, MemberServer.number(r.param("pageSize"), 10));
        return MemberServer.ok("topicList", beans, "recordCount", String.valueOf(beans.size()));
    }

    /** A topic and the subjects posted on it, newest first. */
    private Object topicDetail(MemberServer.Request r) {
        Topic topic = null;
        synchronized (this) {
            for (Topic t : topics) {
                if (t.id.equals(r.param("topicId"))) {
                    topic = t;
                }
            }
        }
        if (topic == null) {
            return MemberServer.response("101", "该话题不存在");
        }
        List<Map<String, Object>> shares = new ArrayList<>();
        for (Subject s : page(newest(r.param("minTimeStr"), null, topic.id), MemberServer.number(r.param("pageSize"), 10))) {
            Map<String, Object> bean = listBean(s);
            bean.put("timeAxisSharePicResList", bean.remove("timeAxisSharePicList"));
            bean.put("sortValue", "0");
            bean.put("distance", "");
            shares.add(bean);
        }
        return MemberServer.ok("medalList", new ArrayList<>(), "topicBean", topicBean(topic),
                "recmmdList", new ArrayList<>(), "topicShareList", shares,
                "dicsNum", String.valueOf(newest(null, null, topic.id).size()), "userActivityBeanList", new ArrayList<>());
    }

    // ------------------------------------------------------------------ face-to-face events

    private static String state(Ftf f, String now) {
        if (now.compareTo(f.beginTime) < 0) {
            return "no_start";
        }
        return now.compareTo(f.endTime) <= 0 ? "activate" : "finish";
    }

    private synchronized Join joinOf(Ftf f, String uid) {
        for (Join j : f.joins) {
            if (j.uid.equals(uid)) {
                return j;
            }
        }
        return null;
    }

    /** An FtfBean: the event with the asker's join state and its labels. */
    private synchronized Map<String, Object> ftfBean(Ftf f, String uid) {
        Join join = uid == null ? null : joinOf(f, uid);
        List<Map<String, Object>> props = new ArrayList<>();
        props.add(MemberServer.pairs("iconUrl", "", "key", "addresss", "pid", f.id, "value", f.address));
        props.add(MemberServer.pairs("iconUrl", "", "key", "city", "pid", f.id, "value", f.city));
        long days = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            days = (format.parse(f.joinEndTime).getTime() - System.currentTimeMillis()) / 86400000L;
        } catch (Exception ignored) {
        }
        return MemberServer.pairs("id", f.id, "title", f.title, "avatarMobile", "", "nickname", nick(f.createdUid),
                "joinNum", f.joinLimit, "registerNum", String.valueOf(f.joins.size()),
                "discussNum", String.valueOf(f.subject == null ? 0 : count(f.subject, "2")),
                "content", f.description, "description", f.description, "startTime", f.beginTime,
                "endTime", f.endTime, "iconImgUrl", f.pics.isEmpty() ? "" : f.pics.get(0).get("imgUrl"),
                "createdByType", f.createdByType, "createdTimeIconUrl", "", "createdTime", f.createdTime,
                "createdUid", f.createdUid, "updatedBy", f.createdUid, "updatedTime", f.createdTime,
                "reviewStatus", "1", "sortValue", "0", "activityType", "2", "activityTypeName", "同城聚会",
                "joinBeginTime", f.joinBeginTime, "joinEndTime", f.joinEndTime,
                "activityBeginTime", f.beginTime, "activityEndTime", f.endTime,
                "userHadJoin", join == null ? "0" : "1", "userHadSign", "0",
                "joinMemberId", join == null ? "" : join.joinMemberId, "joinLastDay", String.valueOf(days),
                "cityCode", f.cityCode, "regionDesc", f.city, "activityTag", "2",
                "hadCoupon", f.coupon.isEmpty() || f.coupon.equalsIgnoreCase("nocoupon") ? "0" : "1",
                "mdlIds", "", "growthLevelCode", "", "mdlBeanList", new ArrayList<>(), "propertyList", props);
    }

    /**
     * Events, newest first. cityType: "city" those of the asker's city (cityName carries the city
     * code; when the city has none, all of them with selectType "all"), "no_start", "activate",
     * "finish" by state, "all" every one. joinedUserId / creatorId give one member's events.
     */
    private Object ftfList(MemberServer.Request r, String uid) {
        String type = r.param("cityType");
        String city = r.param("cityName");
        String joined = r.param("joinedUserId");
        String creator = r.param("creatorId");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<Ftf> list = new ArrayList<>();
        synchronized (this) {
            for (Ftf f : ftfs) {
                if (f.deleted || (creator != null && !creator.equals(f.createdUid))
                        || (joined != null && joinOf(f, joined) == null)) {
                    continue;
                }
                if (type != null && !type.equals("all") && !type.equals("city") && !type.equals(state(f, now))) {
                    continue;
                }
                list.add(f);
            }
        }
        String selectType = type == null ? "" : type;
        if ("city".equals(type) && city != null && !city.isEmpty()) {
            List<Ftf> inCity = new ArrayList<>();
            for (Ftf f : list) {
                if (city.equals(f.cityCode)) {
                    inCity.add(f);
                }
            }
            if (inCity.isEmpty()) {
                selectType = "all";
            } else {
                list = inCity;
            }
        }
        list.sort(Comparator.comparing((Ftf f) -> f.createdTime).reversed());
        int size = MemberServer.number(r.param("pageSize"), 20);
        int pageNo = Math.max(1, MemberServer.number(r.param("pageNo"), 1));
        List<Map<String, Object>> beans = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < list.size() && beans.size() < size; i++) {
            beans.add(ftfBean(list.get(i), uid));
        }
        return MemberServer.ok("ftfBeanResList", beans, "mdlBeanList", new ArrayList<>(), "selectType", selectType);
    }

    private Object ftfMain(MemberServer.Request r, String uid) {
        Ftf f = ftf(r.param("topicId"));
        if (f == null) {
            // 900: the event is gone (removed by its organiser); the app then shows its error page
            return MemberServer.response("900", "该活动已被删除");
        }
        List<Map<String, Object>> shares = new ArrayList<>();
        synchronized (this) {
            Subject s = f.subject;
            List<Map<String, Object>> pics = new ArrayList<>();
            for (Map<String, Object> p : s.pics) {
                pics.add(MemberServer.pairs("imgIndex", String.valueOf(p.get("imgIndex")), "imgUrl", p.get("imgUrl"),
                        "imgSize", p.get("imgSize"), "smallImgUrl", p.get("smallImgUrl"), "smallImgSize", p.get("smallImgSize")));
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Comment c : s.comments) {
                if (!c.deleted && c.contentType.equals("2")) {
                    comments.add(MemberServer.pairs("shareId", s.shareId, "commentId", c.commentId, "userId", c.uid,
                            "nickname", nick(c.uid), "avatarUrl", "", "commentContent", c.content, "contentType", "2",
                            "usedType", "1", "createdTime", c.createdTime, "hadRead", "1", "regionDesc", "",
                            "reviewStatus", "1", "reviewBy", "", "reviewTime", "", "originalUserId", "",
                            "originalNickname", "", "originalAvatarUrl", ""));
                }
            }
            shares.add(MemberServer.pairs("shareId", s.shareId, "cid", s.cid, "content", s.content,
                    "createdTime", s.createdTime, "commentCount", String.valueOf(count(s, "2")),
                    "praiseCount", String.valueOf(count(s, "1")), "regionDesc", s.regionDesc, "topicId", "",
                    "activityId", f.id, "picList", pics, "commentList", comments));
        }
        return MemberServer.ok("ftfBeanRes", ftfBean(f, uid), "allNewShareBeanList", shares,
                "ftfJoinMemberBeanList", members(f, 0, 10), "ftfPicList", f.pics);
    }

    private synchronized List<Map<String, Object>> members(Ftf f, int from, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < f.joins.size() && list.size() < size; i++) {
            Join j = f.joins.get(i);
            list.add(MemberServer.pairs("joinMemberId", j.joinMemberId, "userId", j.uid, "avatarUrl", "",
                    "nickname", nick(j.uid), "ftfId", f.id, "createdTime", j.createdTime, "growthValue", "0",
                    "levelCode", "", "joinStatus", "1", "city", f.city, "childList", new ArrayList<>()));
        }
        return list;
    }

    /** The members who joined: replyTarget the event, replyId the pages already shown, replyText the page size. */
    private Object ftfMembers(MemberServer.Request r) {
        Ftf f = ftf(r.param("replyTarget"));
        if (f == null) {
            return MemberServer.response("101", "该活动已被删除");
        }
        int size = MemberServer.number(r.param("replyText"), 0);
        if (size <= 0) {
            size = 10;
        }
        int shown = MemberServer.number(r.param("replyId"), 0);
        return MemberServer.ok("ftfJoinMemberBeanList", members(f, shown * size, size));
    }

    /** Joins the event replyTarget during its sign-up time, while places are left. */
    private synchronized Object ftfJoin(MemberServer.Request r, String uid) {
        Ftf f = ftf(r.param("replyTarget"));
        if (f == null) {
            return MemberServer.response("101", "该活动已被删除");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (now.compareTo(f.joinEndTime) > 0) {
            return MemberServer.response("101", "报名已经结束");
        }
        if (joinOf(f, uid) != null) {
            return MemberServer.response("101", "您已经报名了");
        }
        int limit = MemberServer.number(f.joinLimit, 0);
        if (limit > 0 && f.joins.size() >= limit) {
            return MemberServer.response("101", "报名人数已满");
        }
        f.joins.add(new Join(newId(), f.id, uid, now()));
        return MemberServer.ok();
    }

    /** Cancels the sign-up whose join record id comes as imageUrl. */
    private synchronized Object ftfCancel(MemberServer.Request r, String uid) {
        String joinId = r.param("imageUrl");
        for (Ftf f : ftfs) {
            for (Join j : f.joins) {
                if (j.joinMemberId.equals(joinId)) {
                    if (!j.uid.equals(uid)) {
                        return MemberServer.response("101", "只能取消自己的报名");
                    }
                    f.joins.remove(j);
                    return MemberServer.ok();
                }
            }
        }
        return MemberServer.response("101", "没有找到您的报名");
    }

    private synchronized Object ftfRemove(MemberServer.Request r, String uid) {
        Ftf f = ftf(r.param("subjectId"));
        if (f == null) {
            return MemberServer.response("101", "该活动已被删除");
        }
        if (!uid.equals(f.createdUid)) {
            return MemberServer.response("101", "只能删除自己发起的活动");
        }
        f.deleted = true;
        return MemberServer.ok("desc", "活动已删除");
    }

    /**
     * Creates an event from FtfReqBean's fields and the zip of its pictures: title, beginTime,
     * endTime, city, cityCode, address, joinNum, coupon, description, imagePath (the zip's name).
     * Sign-up runs from now until the event begins.
     */
    private Object ftfCreate(MemberServer.Request r, String uid) throws Exception {
        String title = r.param("title");
        String begin = r.param("beginTime");
        String end = r.param("endTime");
        if (title == null || title.trim().isEmpty() || begin == null || end == null || begin.compareTo(end) >= 0) {
            return MemberServer.response("101", "活动信息不完整");
        }
        List<Map<String, Object>> pics = unzipPictures(r, "ftf");
        synchronized (this) {
            Ftf f = new Ftf(newId(), uid, now());
            f.title = title;
            f.beginTime = begin;
            f.endTime = end;
            f.joinBeginTime = f.createdTime;
            f.joinEndTime = begin;
            f.city = r.param("city") == null ? "" : r.param("city");
            f.cityCode = r.param("cityCode") == null ? "" : r.param("cityCode");
            f.address = r.param("address") == null ? "" : r.param("address");
            f.joinLimit = r.param("joinNum") == null ? "" : r.param("joinNum");
            f.coupon = r.param("coupon") == null ? "" : r.param("coupon");
            f.description = r.param("description") == null ? "" : r.param("description");
            for (Map<String, Object> p : pics) {
                f.pics.add(MemberServer.pairs("imgUrl", p.get("imgUrl"), "smallImgUrl", p.get("smallImgUrl")));
            }
            f.subject = new Subject(newId(), uid, f.createdTime);
            f.subject.content = f.title;
            f.subject.activityId = f.id;
            f.subject.regionDesc = f.city;
            ftfs.add(f);
            return MemberServer.response("100", "活动创建成功", "topicId", f.id);
        }
    }
}
