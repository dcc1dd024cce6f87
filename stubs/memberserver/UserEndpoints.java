/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's User jobs call.
 * One store per server: the members (mobile, e-mail, user name, password, profile, babies, identity cards,
 * third-party bindings, push client ids), the picture codes handed to devices, the SMS codes sent to
 * mobiles (smsCodes: a test reads them there, as a member would read the SMS), the mobiles that called
 * the 400 line for a code (ivrCalls), the e-mails with new passwords and the feedback. A member without a bound mobile (an e-mail or third-party account) has no
 * CRM number (bid) and isAsso "0" until a mobile is bound.
 */
package memberserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import com.google.gson.reflect.TypeToken;

public final class UserEndpoints {

    private static final Map<MemberServer, UserEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, UserEndpoints>());

    /** The key of the app's DES for tickets and SMS codes in answers (the app's DesUtils.DES_COMMON_KEY). */
    static final String COMMON_KEY = "lanr1tia";

    /** The service terms page (the operator's text) that the register screens show. */
    static final String AGREEMENT = "<html><head><meta charset=\"utf-8\"><title>服务条款与隐私政策</title></head>"
            + "<body><h1>服务条款与隐私政策</h1><p>注册即表示您同意本应用的服务条款与隐私政策。</p></body></html>";

    /** A member. */
    public static final class Member {
        public final String id;
        public String mobile;
        public String email;
        public String userName;
        public String password;
        public String nick = "";
        public String gender = "";
        public String avatar = "";
        public String bid = "";
        public boolean staff;
        public final List<Map<String, String>> children = new CopyOnWriteArrayList<>();
        public final List<Map<String, String>> identityCards = new CopyOnWriteArrayList<>();
        /** Third-party accounts: user type ("qq", "sina", "weixin_app") to uid. */
        public final Map<String, String> thirdParty = new ConcurrentHashMap<>();

        Member(String id) {
            this.id = id;
        }

        public boolean isAsso() {
            return mobile != null && !mobile.isEmpty();
        }
    }

    private final MemberServer server;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();
    public final Map<String, Member> members = new ConcurrentHashMap<>();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The picture code handed to each device (devid), valid for one SMS. */
    public final Map<String, String> picCodes = new ConcurrentHashMap<>();
    /** New passwords mailed to e-mail addresses. */
    public final Map<String, String> mailedPasswords = new ConcurrentHashMap<>();
    /** Mobiles whose call to the 400 line is waiting for its code (a test adds one, as the phone's call would). */
    public final List<String> ivrCalls = new CopyOnWriteArrayList<>();
    /** Feedback texts with the member id. */
    public final List<String[]> feedbacks = new CopyOnWriteArrayList<>();
    /** Push client ids bound to members. */
    public final Map<String, String> pushClients = new ConcurrentHashMap<>();
    /** Member -> the last position the app sent: latitude, longitude, city code. */
    public final Map<String, String[]> positions = new ConcurrentHashMap<>();
    /** The member logged in on each device (devid), for the endpoints that the app calls without its token. */
    private final Map<String, String> deviceMembers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private UserEndpoints(MemberServer server) {
        this.server = server;
    }

    static void register(MemberServer server) {
        UserEndpoints user = new UserEndpoints(server);
        STORES.put(server, user);
        server.on("/security/getPicCode.do", user::picCode);
        server.on("/security/triggerSendMobileSmsCode.action", user::sendSmsCode);
        server.on("/security/verifyMobileSmsCode.action", user::verifySmsCode);
        server.on("/security/resetPassword.action", user::resetPassword);
        server.on("/security/registerByMobileSmsCode.action", user::registerBySmsCode);
        server.on("/security/loginByMobileSmsCode.action", user::loginBySmsCode);
        server.on("/user/registerByMobileV3.action", user::registerByMobile);
        server.on("/user/normalLogin.action", user::normalLogin);
        server.on("/user/mobileLogin.action", user::mobileLogin);
        server.on("/user/getLoginPwdByEmail.action", user::passwordByEmail);
        server.on("/user/loginByThirdPartyUserV240.action", user::thirdPartyLogin);
        server.on("/user/loginByThirdPartyECardV240.action", user::thirdPartyBindMobile);
        server.on("/user/logout.action", user::logout);
        server.on("/ivr/queryValidationCodeOfIVR.action", user::ivrCode);
        server.on("/auth/user/userActivateECardV200.action", server.auth(user::bindMobile));
        server.on("/auth/user/editLoginPwdV2P2.action", server.auth(user::changePassword));
        server.on("/auth/user/userInfoV2P2.action", server.auth(user::profile));
        server.on("/auth/user/updateUserInfoV213.action", server.auth(user::updateProfile));
        server.on("/auth/user/updateUserChildV213.action", server.auth(user::updateChild));
        server.on("/auth/sys/feedbackV2P2.action", server.auth(user::feedback));
        server.on("/auth/weibo/bindingV2P2.action", server.auth(user::bindThirdParty));
        server.on("/auth/weibo/rmBindingV2P2.action", server.auth(user::unbindThirdParty));
        server.on("/auth/msg/androidAssoUser.action", server.auth(user::bindPushClient));
        server.on("/auth/msg/androidCancelAssoUser.action", server.auth(user::unbindPushClient));
        server.on("/o2o/user/internalStaff.do", user::internalStaff);
        server.on("/o2o/shop/getIdentityCards.do", user::identityCards);
        server.on("/o2o/shop/getIdentityCardInfo.do", user::identityCardInfo);
        server.on("/o2o/shop/addIdentityCardAndroid.do", user::addIdentityCard);
        server.on("/o2o/shop/addIdentityCardPicAndroid.do", user::addIdentityCardPicture);
        server.on("/o2o/shop/deleteIdentityCard.do", user::deleteIdentityCard);
        server.on("/o2o/shop/setDefaultIdentityCard.do", user::setDefaultIdentityCard);
        server.onPrefix("/userimg/", request -> user.images.get(request.path));
        server.on("/html5/agreement.html", request -> AGREEMENT);
        // the member's position that the app sends on a location fix; the code a voice call speaks
        server.on("/auth/sns/uploadUserLbsV210.action", server.auth(user::uploadPosition));
        server.on("/user/sendVoiceVCode.do", user::sendVoiceCode);
    }

    /** The user store of a server (for tests). */
    public static UserEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    /** Adds a member with a mobile and a password, as a registration does; returns the member. */
    public Member addMember(String mobile, String password) {
        Member member = newMember();
        member.password = password;
        setMobile(member, mobile);
        member.userName = mobile;
        member.nick = "妈妈" + mobile.substring(mobile.length() - 4);
        syncProfile(member);
        return member;
    }

    /** Adds a member who registered with an e-mail address and has no mobile yet. */
    public Member addEmailMember(String email, String password) {
        Member member = newMember();
        member.email = email;
        member.userName = email;
        member.password = password;
        member.nick = email.substring(0, email.indexOf('@'));
        syncProfile(member);
        return member;
    }

    public Member memberByMobile(String mobile) {
        for (Member member : members.values()) {
            if (mobile != null && mobile.equals(member.mobile)) {
                return member;
            }
        }
        return null;
    }

    private Member newMember() {
        Member member = new Member(String.valueOf(ids.incrementAndGet()));
        members.put(member.id, member);
        return member;
    }

    private void setMobile(Member member, String mobile) {
        member.mobile = mobile;
        member.bid = "B" + member.id;
    }

    private Member memberByLogin(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Member member : members.values()) {
            if (name.equals(member.mobile) || name.equalsIgnoreCase(member.email) || name.equals(member.userName)) {
                return member;
            }
        }
        return null;
    }

    private Member memberOfThirdParty(String userType, String uid) {
        for (Member member : members.values()) {
            if (uid != null && uid.equals(member.thirdParty.get(userType))) {
                return member;
            }
        }
        return null;
    }

    /** The member who sent a request: by its login, else the one logged in on its device (for the other parts). */
    static Member memberOf(MemberServer server, MemberServer.Request request) {
        return of(server).deviceMember(request);
    }

    /** The user id of the member logged in on the requesting device (requests outside /auth carry no token), or null. */
    String deviceUser(MemberServer.Request request) {
        String userId = server.userOf(request);
        if (userId == null && request.param("devid") != null) {
            userId = deviceMembers.get(request.param("devid"));
        }
        return userId;
    }

    private Member deviceMember(MemberServer.Request request) {
        String userId = deviceUser(request);
        return userId == null ? null : members.get(userId);
    }

    // ---------------------------------------------------------------- answers

    private static Map<String, Object> error(String code, String desc) {
        return MemberServer.response(code, desc);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    private Map<String, Object> profileFields(Member member) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("mid", member.id);
        fields.put("bid", member.bid);
        fields.put("isAsso", member.isAsso() ? "1" : "0");
        fields.put("nick", member.nick);
        fields.put("userName", member.userName == null ? "" : member.userName);
        fields.put("mobile", member.mobile == null ? "" : member.mobile);
        fields.put("avatar", member.avatar);
        fields.put("customerInfoCompleted", member.nick.isEmpty() ? "0" : "1");
        fields.put("childs", childrenOf(member));
        return fields;
    }

    /** Keeps the member's fields in the core profile that the basic info and auto-login read. */
    private void syncProfile(Member member) {
        CoreEndpoints.of(server).profile(member.id).putAll(profileFields(member));
    }

    /** Logs the member in on the requesting device: the ticket fields and the member's fields. */
    private Map<String, Object> loginAnswer(Member member, MemberServer.Request request, String desc) {
        MemberServer.Session session = server.login(member.id);
        if (request.param("devid") != null) {
            deviceMembers.put(request.param("devid"), member.id);
        }
        syncProfile(member);
        Map<String, Object> fields = MemberServer.loginFields(session);
        fields.putAll(profileFields(member));
        return MemberServer.response("100", desc, fields);
    }

    private String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    private boolean smsCodeMatches(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    // ---------------------------------------------------------------- codes

    /** A picture with a new 4-digit code for the device (PicCodeRes.str, a Base64 PNG). */
    private Object picCode(MemberServer.Request request) throws Exception {
        String code = String.format("%04d", random.nextInt(10000));
        picCodes.put(String.valueOf(request.param("devid")), code);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            drawDigit(g, code.charAt(i) - '0', 12 + i * 22, 8);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return MemberServer.ok("str", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /** Segments a, b, c, d, e, f, g of each digit (no fonts needed on the machine). */
    private static final int[] SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

    private static void drawDigit(Graphics2D g, int digit, int x, int y) {
        int on = SEGMENTS[digit];
        int[][] bars = { { 2, 0, 10, 3 }, { 12, 2, 3, 10 }, { 12, 14, 3, 10 }, { 2, 24, 10, 3 }, { 0, 14, 3, 10 },
                { 0, 2, 3, 10 }, { 2, 12, 10, 3 } };
        for (int i = 0; i < bars.length; i++) {
            if ((on & (1 << i)) != 0) {
                g.fillRect(x + bars[i][0], y + bars[i][1], bars[i][2], bars[i][3]);
            }
        }
    }

    /** Sends an SMS code (type 0 registration, 1 login, 2 password) once the device's picture code is right. */
    private Object sendSmsCode(MemberServer.Request request) {
        String mobile = request.param("mobile");
        String picCode = picCodes.remove(String.valueOf(request.param("devid")));
        if (picCode == null || !picCode.equals(request.param("picCode"))) {
            return error("120", "图形验证码错误");
        }
        if (!isMobile(mobile)) {
            return error("161", "请输入正确的手机号码");
        }
        boolean registered = memberByMobile(mobile) != null;
        if ("0".equals(request.param("type")) && registered) {
            return error("101", "该手机号已注册");
        }
        if (!"0".equals(request.param("type")) && !registered) {
            return error("116", "该手机号尚未注册");
        }
        sendSms(mobile);
        return MemberServer.ok("vcode", "");
    }

    /** A voice call that speaks a new code to the mobile (it verifies like an SMS code); security is the day's check number. */
    private Object sendVoiceCode(MemberServer.Request request) {
        java.time.LocalDate day = java.time.LocalDate.now();
        int security = day.getYear() + day.getMonthValue() * day.getMonthValue()
                + day.getDayOfMonth() * day.getDayOfMonth() * day.getDayOfMonth();
        if (!String.valueOf(security).equals(request.param("security"))) {
            return error("161", "校验失败");
        }
        if (!isMobile(request.param("mobile"))) {
            return error("161", "请输入正确的手机号码");
        }
        sendSms(request.param("mobile"));
        return MemberServer.ok();
    }

    private Object verifySmsCode(MemberServer.Request request) {
        return MemberServer.ok("bool", smsCodeMatches(request.param("mobile"), request.param("validateCode")));
    }

    /** The code that the 400 line gives a mobile that called it (DES, as the app decrypts it); it verifies like an SMS code. */
    private Object ivrCode(MemberServer.Request request) throws Exception {
        String mobile = request.param("encMobile") == null ? null : MemberServer.desDecrypt(COMMON_KEY, request.param("encMobile"));
        if (!ivrCalls.remove(mobile)) {
            return error("161", "未收到您的来电，请先拨打400电话");
        }
        return MemberServer.ok("validationCode", desEncrypt(COMMON_KEY, sendSms(mobile)), "hasCalledByIVR", "1");
    }

    // ---------------------------------------------------------------- registration and login

    private Object registerBySmsCode(MemberServer.Request request) {
        String mobile = request.param("mobile");
        String password = request.param("password");
        if (memberByMobile(mobile) != null) {
            return error("101", "该手机号已注册");
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        if (password == null || password.length() < 6) {
            return error("161", "密码不能少于6位");
        }
        smsCodes.remove(mobile);
        Member member = addMember(mobile, password);
        return MemberServer.response("100", "注册成功", "mid", member.id);
    }

    private Object loginBySmsCode(MemberServer.Request request) {
        String mobile = request.param("mobile");
        Member member = memberByMobile(mobile);
        if (member == null) {
            return error("116", "该手机号尚未注册");
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        smsCodes.remove(mobile);
        return loginAnswer(member, request, "登录成功");
    }

    /** Registration in two steps: send the code, then submit it (a registered mobile answers 101 both times). */
    private Object registerByMobile(MemberServer.Request request) throws Exception {
        String mobile = request.param("mobile");
        boolean registered = memberByMobile(mobile) != null;
        if ("send_validateCode".equals(request.param("step"))) {
            if (!isMobile(mobile)) {
                return error("161", "请输入正确的手机号码");
            }
            sendSms(mobile);
            return registered ? error("101", "该手机号已注册，验证码已发送") : MemberServer.ok();
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        if (registered) {
            return error("101", "该手机号已注册");
        }
        smsCodes.remove(mobile);
        Member member = newMember();
        setMobile(member, mobile);
        member.userName = mobile;
        return loginAnswer(member, request, "注册成功");
    }

    private Object normalLogin(MemberServer.Request request) {
        Member member = memberByLogin(request.param("username"));
        if (member == null || member.password == null || !member.password.equals(request.param("password"))) {
            return error("110", "用户名或密码错误");
        }
        return loginAnswer(member, request, "登录成功");
    }

    /** Login with an SMS code in two steps; the first answers the code, DES-encrypted, as the app fills it in. */
    private Object mobileLogin(MemberServer.Request request) throws Exception {
        String mobile = request.param("mobile");
        Member member = memberByMobile(mobile);
        if (member == null) {
            return error("116", "该手机号尚未注册");
        }
        if ("send_validateCode".equals(request.param("step"))) {
            String code = sendSms(mobile);
            return MemberServer.ok("vcode", desEncrypt(COMMON_KEY, code));
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        smsCodes.remove(mobile);
        return loginAnswer(member, request, "登录成功");
    }

    /** Mails a new password to a registered e-mail address. */
    private Object passwordByEmail(MemberServer.Request request) {
        Member member = memberByLogin(request.param("email"));
        if (member == null || member.email == null) {
            return error("117", "该邮箱尚未注册");
        }
        member.password = String.format("%08d", random.nextInt(100000000));
        mailedPasswords.put(member.email, member.password);
        return MemberServer.response("100", "新密码已发送到您的邮箱");
    }

    private Object resetPassword(MemberServer.Request request) {
        String mobile = request.param("mobile");
        Member member = memberByMobile(mobile);
        if (member == null) {
            return error("116", "该手机号尚未注册");
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        String password = request.param("password");
        if (password == null || password.length() < 6) {
            return error("161", "密码不能少于6位");
        }
        smsCodes.remove(mobile);
        member.password = password;
        return MemberServer.response("100", "密码设置成功");
    }

    private Object logout(MemberServer.Request request) throws Exception {
        String tgt = request.param("tgt");
        if (tgt != null && !tgt.isEmpty()) {
            // the app sends its stored ticket (DES) once more DES-encrypted
            server.logoutTicket(MemberServer.desDecrypt(COMMON_KEY, MemberServer.desDecrypt(COMMON_KEY, tgt)));
        }
        deviceMembers.remove(String.valueOf(request.param("devid")));
        return MemberServer.ok();
    }

    // ---------------------------------------------------------------- third-party accounts

    /**
     * Login with a QQ, Sina or WeChat identity: a member bound to it logs in; a new identity gets an
     * account without a mobile (no bid), which the app then binds to a mobile.
     */
    private Object thirdPartyLogin(MemberServer.Request request) {
        String userType = request.param("userType");
        String uid = request.param("uid");
        if (uid == null || uid.isEmpty() || request.param("access_token") == null) {
            return error("161", "第三方账号授权失败");
        }
        Member member = memberOfThirdParty(userType, uid);
        if (member == null) {
            member = newMember();
            member.userName = userType + "_" + uid;
            member.thirdParty.put(userType, uid);
        }
        if (member.isAsso()) {
            return loginAnswer(member, request, "登录成功");
        }
        return MemberServer.ok("mid", member.id, "userName", member.userName, "bid", "", "weixinUnionid", "");
    }

    /** Binds a third-party account to a mobile: send the code, then submit it and log in. */
    private Object thirdPartyBindMobile(MemberServer.Request request) {
        String mobile = request.param("mobile");
        if (!isMobile(mobile)) {
            return error("161", "请输入正确的手机号码");
        }
        if ("send_validateCode".equals(request.param("step"))) {
            sendSms(mobile);
            return MemberServer.ok("mid", request.param("mid"), "userName", request.param("username"));
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        smsCodes.remove(mobile);
        String userType = request.param("userType");
        String uid = request.param("thirdPartyUid");
        Member pending = memberOfThirdParty(userType, uid);
        Member member = memberByMobile(mobile);
        if (member == null) {
            member = pending != null ? pending : newMember();
            setMobile(member, mobile);
        } else if (pending != null && pending != member) {
            pending.thirdParty.remove(userType);
            members.remove(pending.id);
        }
        member.thirdParty.put(userType, uid);
        return loginAnswer(member, request, "绑定成功");
    }

    private Object bindThirdParty(MemberServer.Request request, String userId) {
        String userType = request.param("userType");
        String uid = request.param("uid");
        if (uid == null || uid.isEmpty()) {
            return error("161", "第三方账号授权失败");
        }
        Member other = memberOfThirdParty(userType, uid);
        if (other != null && !other.id.equals(userId)) {
            return error("103", "该账号已绑定其他会员");
        }
        members.get(userId).thirdParty.put(userType, uid);
        return MemberServer.response("100", "绑定成功");
    }

    private Object unbindThirdParty(MemberServer.Request request, String userId) {
        members.get(userId).thirdParty.remove(String.valueOf(request.param("userType")));
        return MemberServer.response("100", "解除绑定成功");
    }

    // ---------------------------------------------------------------- the logged-in member

    /**
     * Binds a mobile to an account that has none (e-mail login): send the code, then submit it. A
     * mobile that belongs to another member answers 101 with that member's nickname.
     */
    private Object bindMobile(MemberServer.Request request, String userId) {
        String mobile = request.param("mobile");
        Member member = members.get(userId);
        Member owner = memberByMobile(mobile);
        if (!isMobile(mobile)) {
            return error("161", "请输入正确的手机号码");
        }
        if (owner != null && owner != member) {
            return MemberServer.response("101", "该手机号已关联其他会员", "descTemplate", "该手机号已是会员{0}的账号，是否用该手机号登录？",
                    "nickName", owner.nick);
        }
        if ("send_validateCode".equals(request.param("step"))) {
            sendSms(mobile);
            return MemberServer.ok();
        }
        if (!smsCodeMatches(mobile, request.param("validateCode"))) {
            return error("113", "验证码错误");
        }
        smsCodes.remove(mobile);
        setMobile(member, mobile);
        syncProfile(member);
        return MemberServer.response("100", "手机号关联成功");
    }

    private Object changePassword(MemberServer.Request request, String userId) {
        Member member = members.get(userId);
        if (member.password == null || !member.password.equals(request.param("oldPwd"))) {
            return error("110", "原密码错误");
        }
        String newPwd = request.param("newPwd");
        if (newPwd == null || newPwd.length() < 6) {
            return error("161", "新密码不能少于6位");
        }
        member.password = newPwd;
        return MemberServer.response("100", "密码修改成功");
    }

    private Object profile(MemberServer.Request request, String userId) {
        Member member = members.get(userId);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("nickname", member.nick);
        fields.put("avatar", member.avatar);
        fields.put("mobile", member.mobile == null ? "" : member.mobile);
        fields.put("gender", member.gender);
        fields.put("childs", childrenOf(member));
        Integer growth = CoreEndpoints.of(server).growthValues.get(userId);
        fields.put("growthValue", growth == null ? "" : String.valueOf(growth));
        fields.put("point", String.valueOf(CoreEndpoints.of(server).points(userId)));
        fields.put("levelCode", "");
        return MemberServer.ok(fields);
    }

    private Object updateProfile(MemberServer.Request request, String userId) {
        Member member = members.get(userId);
        String nick = request.param("nickname");
        if (nick == null || nick.trim().isEmpty()) {
            return error("161", "昵称不能为空");
        }
        member.nick = nick.trim();
        if (request.param("gender") != null) {
            member.gender = request.param("gender");
        }
        byte[] avatar = request.files.get("file");
        if (avatar != null && avatar.length > 0) {
            String path = "/userimg/avatar_" + userId + "_" + System.nanoTime() + ".jpg";
            images.put(path, avatar);
            member.avatar = MemberServer.baseUrl(request) + path;
        }
        syncProfile(member);
        return MemberServer.response("100", "资料已保存", "avatar", member.avatar);
    }

    /**
     * Adds (no id), changes (id; step setDefaultChild also makes it the default) or deletes (step delUserChild) a baby;
     * at most 3 babies.
     */
    private Object updateChild(MemberServer.Request request, String userId) {
        Member member = members.get(userId);
        String id = request.param("id");
        Map<String, String> child = null;
        for (Map<String, String> each : member.children) {
            if (each.get("id").equals(id)) {
                child = each;
            }
        }
        if ("delUserChild".equals(request.param("step"))) {
            if (child == null) {
                return error("161", "宝宝信息不存在");
            }
            member.children.remove(child);
            syncProfile(member);
            return MemberServer.response("100", "宝宝信息已删除");
        }
        if ("setDefaultChild".equals(request.param("step")) && child != null) {
            for (Map<String, String> each : member.children) {
                each.put("isDefault", each == child ? "1" : "0");
            }
        }
        String name = request.param("name");
        String birthdate = request.param("birthdate");
        if (name == null || name.trim().isEmpty() || birthdate == null || !birthdate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return error("161", "请填写宝宝的小名和生日");
        }
        if (child == null) {
            if (member.children.size() >= 3) {
                return error("161", "最多只能添加3个宝宝");
            }
            child = new ConcurrentHashMap<>();
            child.put("id", String.valueOf(ids.incrementAndGet()));
            child.put("customerId", member.bid);
            member.children.add(child);
        }
        child.put("name", name.trim());
        child.put("birthdate", birthdate);
        String gender = request.param("genderCode") == null ? "" : request.param("genderCode");
        child.put("genderCode", gender);
        child.put("genderFrontName", "001".equals(gender) ? "男" : "002".equals(gender) ? "女" : "");
        syncProfile(member);
        return MemberServer.response("100", "宝宝信息已保存");
    }

    /** The babies as the app's Child: birthdateFront as written, age for born babies (e.g. "1岁3个月"). */
    private static List<Map<String, String>> childrenOf(Member member) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> child : member.children) {
            Map<String, String> copy = new LinkedHashMap<>(child);
            copy.put("birthdateFront", child.get("birthdate"));
            copy.put("age", ageOf(child.get("birthdate")));
            list.add(copy);
        }
        return list;
    }

    private static String ageOf(String birthdate) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthdate));
            Calendar now = Calendar.getInstance();
            if (born.after(now)) {
                return "";
            }
            int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12
                    + now.get(Calendar.MONTH) - born.get(Calendar.MONTH)
                    - (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
            return months >= 12 ? months / 12 + "岁" + (months % 12 > 0 ? months % 12 + "个月" : "") : months + "个月";
        } catch (Exception e) {
            return "";
        }
    }

    private Object feedback(MemberServer.Request request, String userId) {
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return error("161", "必须输入反馈意见");
        }
        feedbacks.add(new String[] { userId, content });
        return MemberServer.response("100", "感谢您的反馈");
    }

    private Object bindPushClient(MemberServer.Request request, String userId) {
        if (request.param("clientId") == null) {
            return error("161", "clientId为空");
        }
        pushClients.put(request.param("clientId"), userId);
        return MemberServer.ok();
    }

    private Object unbindPushClient(MemberServer.Request request, String userId) {
        String clientId = request.param("clientId");
        if (clientId == null || !userId.equals(pushClients.get(clientId))) {
            return error("161", "该设备未绑定");
        }
        pushClients.remove(clientId);
        return MemberServer.ok();
    }

    private Object uploadPosition(MemberServer.Request request, String userId) {
        String latitude = request.param("latitude");
        String longitude = request.param("longitude");
        if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
            return error("161", "位置信息为空");
        }
        positions.put(userId, new String[] { latitude, longitude, String.valueOf(request.param("cityCode")) });
        return MemberServer.ok();
    }

    private Object internalStaff(MemberServer.Request request) {
        Member member = deviceMember(request);
        return MemberServer.response("100", member != null && member.staff ? "内部员工" : "");
    }

    // ---------------------------------------------------------------- identity cards

    private Object identityCards(MemberServer.Request request) {
        Member member = deviceMember(request);
        if (member == null) {
            return error("601", "请先登录");
        }
        return MemberServer.ok("identityCards", new ArrayList<>(member.identityCards));
    }

    private Map<String, String> card(Member member, String id) {
        for (Map<String, String> card : member.identityCards) {
            if (card.get("id").equals(id)) {
                return card;
            }
        }
        return null;
    }

    private Object identityCardInfo(MemberServer.Request request) {
        Member member = deviceMember(request);
        Map<String, String> card = member == null ? null : card(member, request.param("id"));
        if (card == null) {
            return error("161", "证件信息不存在");
        }
        return MemberServer.ok("identityCards", Collections.singletonList(card));
    }

    /** Adds a card (name, number and the photos in pics, a JSON list of {tag, format, content}). */
    private Object addIdentityCard(MemberServer.Request request) {
        Member member = deviceMember(request);
        if (member == null) {
            return error("601", "请先登录");
        }
        String name = request.param("idCardName");
        String number = request.param("idCardNo");
        if (name == null || name.isEmpty() || number == null || number.isEmpty()) {
            return error("161", "姓名和证件号码不能为空");
        }
        for (Map<String, String> card : member.identityCards) {
            if (card.get("idCardNo").equalsIgnoreCase(number)) {
                return error("161", "该证件已添加");
            }
        }
        Map<String, String> card = new ConcurrentHashMap<>();
        String id = String.valueOf(ids.incrementAndGet());
        card.put("id", id);
        card.put("uuid", id);
        card.put("idCardName", name);
        card.put("idCardNo", number);
        card.put("isDefault", member.identityCards.isEmpty() ? "1" : "0");
        card.put("frontUrl", "");
        card.put("backUrl", "");
        if (request.param("pics") != null) {
            Type listType = new TypeToken<List<Map<String, String>>>() {}.getType();
            List<Map<String, String>> pictures = MemberServer.GSON.fromJson(request.param("pics"), listType);
            for (Map<String, String> picture : pictures) {
                savePicture(request, card, picture.get("tag"), picture.get("content"));
            }
        }
        member.identityCards.add(card);
        return MemberServer.response("100", "添加成功", "identityCards", Collections.singletonList(card));
    }

    private Object addIdentityCardPicture(MemberServer.Request request) {
        Member member = deviceMember(request);
        Map<String, String> card = member == null ? null : card(member, request.param("id"));
        if (card == null || request.param("content") == null) {
            return error("161", "证件信息不存在");
        }
        savePicture(request, card, request.param("tag"), request.param("content"));
        return MemberServer.response("100", "上传成功", "identityCards", Collections.singletonList(card));
    }

    private void savePicture(MemberServer.Request request, Map<String, String> card, String tag, String content) {
        String path = "/userimg/idcard_" + card.get("id") + "_" + tag + "_" + System.nanoTime() + ".jpg";
        images.put(path, Base64.getMimeDecoder().decode(content));
        card.put("1".equals(tag) ? "frontUrl" : "backUrl", MemberServer.baseUrl(request) + path);
    }

    private Object deleteIdentityCard(MemberServer.Request request) {
        Member member = deviceMember(request);
        Map<String, String> card = member == null ? null : card(member, request.param("id"));
        if (card == null) {
            return error("161", "证件信息不存在");
        }
        member.identityCards.remove(card);
        if ("1".equals(card.get("isDefault")) && !member.identityCards.isEmpty()) {
            member.identityCards.get(0).put("isDefault", "1");
        }
        return MemberServer.response("100", "删除成功");
    }

    private Object setDefaultIdentityCard(MemberServer.Request request) {
        Member member = deviceMember(request);
        Map<String, String> card = member == null ? null : card(member, request.param("id"));
        if (card == null) {
            return error("161", "证件信息不存在");
        }
        for (Map<String, String> each : member.identityCards) {
            each.put("isDefault", each == card ? "1" : "0");
        }
        return MemberServer.response("100", "设置成功");
    }

    static String desEncrypt(String key, String plain) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                .generateSecret(new javax.crypto.spec.DESKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }
}
