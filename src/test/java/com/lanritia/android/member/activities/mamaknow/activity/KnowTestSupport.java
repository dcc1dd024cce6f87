package com.lanritia.android.member.activities.mamaknow.activity;

import android.widget.ListAdapter;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import memberserver.CoreEndpoints;
import memberserver.MemberServer;

/** What the Q&A tests share: a member logged in on the app, the titles a question list shows. */
final class KnowTestSupport {

    private KnowTestSupport() {
    }

    /**
     * Logs the member in as the login screen leaves the app: the server's session in the app's
     * store and the login answer (with one child, so the member may ask and answer) in UserInfo.
     */
    static void login(MemberServer server, String uid, int points) {
        CoreEndpoints.of(server).profile(uid).put("nick", "妈妈" + uid);
        CoreEndpoints.of(server).profile(uid).put("point", String.valueOf(points));
        MemberServer.Session session = server.login(uid);
        BasicApplication app = BasicApplication.getInstance();
        app.setTgt(session.tgt);
        app.setToken(session.token);
        app.setWorkKey(session.workKey);
        BaseLoginRes res = new BaseLoginRes();
        res.setMid(uid);
        res.setBid(uid);
        res.setNick("妈妈" + uid);
        Child child = new Child();
        child.setGenderCode("1");
        child.setAge("1");
        res.setChilds(new ArrayList<>(Collections.singletonList(child)));
        UserInfo.getInstance(app).saveResponseInfoIntoApplication(res);
    }

    /** The titles of the questions an adapter holds, in list order. */
    static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Y_Question) {
                titles.add(((Y_Question) item).getTitle());
            }
        }
        return titles;
    }
}
