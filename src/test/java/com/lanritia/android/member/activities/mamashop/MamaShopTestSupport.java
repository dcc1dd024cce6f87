package com.lanritia.android.member.activities.mamashop;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.StorageUtils;

import memberserver.MemberServer;

/** What the shop tests share: a member logged in on the app. */
public final class MamaShopTestSupport {

    private MamaShopTestSupport() {
    }

    /**
     * Logs the member in as a login answer leaves the app (ClientDataSupportV3 stores its ticket,
     * token, expiry times and work key so), then the login answer's member data in UserInfo.
     */
    public static void login(MemberServer server, String uid) {
        MemberServer.Session session = server.login(uid);
        BasicApplication app = BasicApplication.getInstance();
        long now = System.currentTimeMillis();
        app.setToken(session.token);
        StorageUtils.storeTokenOut(app, String.valueOf(now + 7200 * 1000L));
        StorageUtils.storeTgtOut(app, String.valueOf(now + 2592000 * 1000L));
        try {
            app.setTgt(DesUtils.encrypt(DesUtils.DES_COMMON_KEY, session.tgt));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        app.setWorkKey(session.workKey);
        BaseLoginRes res = new BaseLoginRes();
        res.setMid(uid);
        res.setBid(uid);
        res.setNick("妈妈" + uid);
        UserInfo.getInstance(app).saveResponseInfoIntoApplication(res);
    }
}
