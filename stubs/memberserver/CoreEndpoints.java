/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's Core jobs call.
 */
package memberserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CoreEndpoints {

    private static final Map<MemberServer, CoreEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, CoreEndpoints>());

    private final MemberServer server;

    /** Members' profiles (the BaseLoginRes fields other than the ticket ones), by user id. */
    private final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
    /** Growth values and KOL levels by user id. */
    public final Map<String, Integer> growthValues = new ConcurrentHashMap<>();
    public final Map<String, String> kolLevels = new ConcurrentHashMap<>();
    public final Map<String, Boolean> couponDistributors = new ConcurrentHashMap<>();
    /** Uploaded log files and page-view statistics, by user id ("" for visitors). */
    public final Map<String, List<byte[]>> uploadedLogs = new ConcurrentHashMap<>();
    public final List<String> pageViews = new CopyOnWriteArrayList<>();
    /** The published app: version code and apk; none until a release is published. */
    private volatile int releaseVersion;
    private volatile byte[] releaseApk;
    private volatile String releaseNotes = "";
    /** Region table of the CRM: rows {code, name, pCode, level}, and its data version. */
    private final List<Map<String, Object>> regions = new CopyOnWriteArrayList<>();
    private volatile int regionVersion;
    /** Pop-up pages (H5 zips) the home screens show, and their zip files by name. */
    private final List<Map<String, Object>> popups = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> popupZips = new ConcurrentHashMap<>();
    /** Adverts (AdBean fields img, url, showTime) with the module that shows them ("" the start), and their images. */
    private final List<Map<String, Object>> ads = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> adImages = new ConcurrentHashMap<>();
    /** The start's splash page (WelcomePageRes: default image, festival image and its times in ms; "" for none). */
    private volatile Map<String, Object> splash = MemberServer.pairs("defImgUrl", "", "fesImgUrl", "", "fesStartTime", "",
            "fesEndTime", "");

    private CoreEndpoints(MemberServer server) {
        this.server = server;
        addRegion("440000", "广东省", "", "1");
        addRegion("440100", "广州市", "440000", "2");
        addRegion("440106", "天河区", "440100", "3");
        addRegion("440300", "深圳市", "440000", "2");
        addRegion("440305", "南山区", "440300", "3");
        addRegion("110000", "北京市", "", "1");
        addRegion("110100", "北京市", "110000", "2");
        addRegion("110105", "朝阳区", "110100", "3");
        regionVersion = 1;
    }

    static void register(MemberServer server) {
        CoreEndpoints core = new CoreEndpoints(server);
        STORES.put(server, core);
        server.on("/user/tgtGetToken.action", core::getToken);
        server.on("/auth/user/getUserBasicInfo.action", server.auth(core::basicInfo));
        server.on("/sys/checkAppVerV260.action", core::checkAppVersion);
        server.onPrefix("/download/", core::downloadApk);
        server.on("/sys/o2o/queryCrmRegion.do", core::regions);
        server.on("/auth/growth/getOrInitGrowthValue.do", server.auth(core::growthValue));
        // the profile starts the member's growth value the same way
        server.on("/auth/growth/initGrowthValue.do", server.auth(core::growthValue));
        server.on("/auth/sns/getKolValue.do", server.auth(core::kolValue));
        server.on("/auth/sys/uploadLogFileV2P2.action", server.auth(core::uploadLog));
        server.on("/pointstats/appeventspv", core::uploadPageViews);
        server.on("/sys/o2o/getPopWindowInfo.do", core::popWindows);
        server.onPrefix("/popup/", core::popupZip);
        server.on("/sys/getAds.do", core::ads);
        server.onPrefix("/ads/", request -> core.adImages.get(request.path.substring("/ads/".length())));
        server.on("/sys/getWelcomePage.do", core::welcomePage);
    }

    /** The core store of a server (for tests and the other parts' endpoints). */
    public static CoreEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    /**
     * A member's profile: the BaseLoginRes fields (mid, bid, nick, mobile, childs, ...) that the
     * login answers and the basic info hand to the app. The user part fills it on registration.
     */
    public Map<String, Object> profile(String userId) {
        return profiles.computeIfAbsent(userId, id -> {
            Map<String, Object> profile = new ConcurrentHashMap<>();
            profile.put("mid", id);
            profile.put("bid", id);
            return profile;
        });
    }

    /** The member's nickname (the profile's "nick"); "妈妈" and the user id for a member who has none. */
    public String nick(String userId) {
        Object nick = profile(userId).get("nick");
        return nick == null || String.valueOf(nick).isEmpty() ? "妈妈" + userId : String.valueOf(nick);
    }

    /** The member's points (the profile's "point"); 0 when there are none. */
    public int points(String userId) {
        Object point = profile(userId).get("point");
        return point == null ? 0 : MemberServer.number(String.valueOf(point), 0);
    }

    /** Adds the delta (less than 0 to take points) to the member's points. */
    public synchronized void addPoints(String userId, int delta) {
        profile(userId).put("point", String.valueOf(points(userId) + delta));
    }

    /** Publishes a new app release: the update check offers it and /download/ serves the apk. */
    public void publishRelease(int versionCode, byte[] apk, String notes) {
        releaseApk = apk;
        releaseNotes = notes;
        releaseVersion = versionCode;
    }

    /** Adds a pop-up page: its zip is served at /popup/NAME.zip. */
    public void addPopup(String id, String type, String name, byte[] zip, String repeatTimes) {
        popupZips.put(name + ".zip", zip);
        Map<String, Object> popup = new LinkedHashMap<>();
        popup.put("id", id);
        popup.put("type", type);
        popup.put("url", "/popup/" + name + ".zip");
        popup.put("isRepeat", repeatTimes);
        popup.put("repeatTimes", repeatTimes);
        popups.add(popup);
    }

    /** Adds an advert for a module ("" the start, "login", "register"): its image is served at /ads/NAME. */
    public void addAd(String module, String name, byte[] image, String url, String showTime) {
        adImages.put(name, image);
        ads.add(MemberServer.pairs("module", module, "img", "/ads/" + name, "url", url, "showTime", showTime));
    }

    /** Sets the start's default splash image: its image is served at /ads/NAME, like the adverts'. */
    public void setSplash(String name, byte[] image) {
        adImages.put(name, image);
        Map<String, Object> page = new LinkedHashMap<>(splash);
        page.put("defImgUrl", "/ads/" + name);
        splash = page;
    }

    public void addRegion(String code, String name, String parentCode, String level) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("code", code);
        region.put("name", name);
        region.put("pCode", parentCode);
        region.put("level", level);
        regions.add(region);
        regionVersion++;
    }

    /** The name of the region with the given code in the region table; "" for a code it does not hold. */
    public String regionName(String code) {
        for (Map<String, Object> region : regions) {
            if (region.get("code").equals(code)) {
                return (String) region.get("name");
            }
        }
        return "";
    }

    /** A new access token for the app's ticket (with the ticket fields of a login answer); 602 when unknown. */
    private Object getToken(MemberServer.Request request) {
        MemberServer.Session session = server.renewToken(request.param("tgt"));
        if (session == null) {
            return MemberServer.response("602", "TGT无效或者已经过期");
        }
        Map<String, Object> fields = MemberServer.loginFields(session);
        fields.put("mid", session.userId);
        return MemberServer.ok(fields);
    }

    /** The logged-in member's basic information (BaseLoginRes), which the app's auto-login loads. */
    private Object basicInfo(MemberServer.Request request, String userId) {
        return MemberServer.ok(profile(userId));
    }

    /** The newest release: nver "" when none is published; appurl points at this server. */
    private Object checkAppVersion(MemberServer.Request request) {
        if (releaseApk == null) {
            return MemberServer.ok("nver", "", "appurl", "", "type", "", "ctnt", "");
        }
        return MemberServer.ok("nver", String.valueOf(releaseVersion),
                "appurl", MemberServer.baseUrl(request) + "/download/member_" + releaseVersion + ".apk",
                "type", "all", "ctnt", releaseNotes);
    }

    private Object downloadApk(MemberServer.Request request) {
        String expected = "/download/member_" + releaseVersion + ".apk";
        return releaseApk != null && request.path.equals(expected) ? releaseApk : null;
    }

    /** The region table when the app's data version (verNo) is older than the server's. */
    private Object regions(MemberServer.Request request) {
        int clientVersion;
        try {
            clientVersion = Integer.parseInt(request.param("verNo"));
        } catch (NumberFormatException e) {
            clientVersion = 0;
        }
        List<Map<String, Object>> rows = clientVersion < regionVersion ? new ArrayList<>(regions) : new ArrayList<>();
        return MemberServer.ok("verNo", String.valueOf(regionVersion), "crmRegions", rows);
    }

    /** The member's growth value, started at 0 on the first request. */
    private Object growthValue(MemberServer.Request request, String userId) {
        int value = growthValues.computeIfAbsent(userId, id -> 0);
        return MemberServer.ok("growthValue", String.valueOf(value), "uid", userId);
    }

    private Object kolValue(MemberServer.Request request, String userId) {
        return MemberServer.ok("kolLevel", kolLevels.getOrDefault(userId, ""),
                "paymentCoupon", couponDistributors.getOrDefault(userId, false) ? "1" : "0");
    }

    private Object uploadLog(MemberServer.Request request, String userId) {
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) {
            return MemberServer.response("901", "日志文件为空");
        }
        uploadedLogs.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>()).add(file);
        return MemberServer.ok();
    }

    private Object uploadPageViews(MemberServer.Request request) {
        String data = request.param("pvdata");
        if (data == null || data.isEmpty()) {
            return MemberServer.response("901", "统计数据为空");
        }
        pageViews.add(data);
        return MemberServer.ok("msg", "");
    }

    /** The pop-up pages, with absolute zip URLs on this server. */
    private Object popWindows(MemberServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> popup : popups) {
            Map<String, Object> copy = new LinkedHashMap<>(popup);
            copy.put("url", MemberServer.baseUrl(request) + popup.get("url"));
            list.add(copy);
        }
        return MemberServer.ok("popWindowInfoList", list);
    }

    /** The adverts of the module the request names (none: the start's), with absolute image URLs on this server. */
    private Object ads(MemberServer.Request request) {
        String module = request.param("module") == null ? "" : request.param("module");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ad : ads) {
            if (module.equals(ad.get("module"))) {
                list.add(MemberServer.pairs("img", MemberServer.baseUrl(request) + ad.get("img"), "url", ad.get("url"),
                        "showTime", ad.get("showTime")));
            }
        }
        return MemberServer.ok("ads", list);
    }

    /** The start's splash page, with absolute image URLs on this server. */
    private Object welcomePage(MemberServer.Request request) {
        Map<String, Object> page = new LinkedHashMap<>(splash);
        page.replaceAll((name, value) -> name.endsWith("ImgUrl") && !"".equals(value) ? MemberServer.baseUrl(request) + value : value);
        return MemberServer.ok(page);
    }

    private Object popupZip(MemberServer.Request request) {
        return popupZips.get(request.path.substring("/popup/".length()));
    }
}
