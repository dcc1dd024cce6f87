package com.lanritia.android.member.activities.mamaknow.activity;

import android.widget.ListAdapter;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.Child;

import java.util.ArrayList;
import java.util.List;

import memberserver.CoreEndpoints;
import memberserver.MemberServer;

/** What the Q&A tests share: a logged-in member with a baby and points, the titles a question list shows. */
final class KnowTestSupport {

    private KnowTestSupport() {
    }

    /** Logs member uid in (AppHarness.login) with the given points; the member has a baby, so may ask and answer. */
    static void login(AppHarness harness, MemberServer server, String uid, int points) {
        CoreEndpoints.of(server).profile(uid).put("nick", "妈妈" + uid);
        CoreEndpoints.of(server).profile(uid).put("point", String.valueOf(points));
        harness.login(uid);
        Child child = new Child();
        child.setGenderCode("1");
        child.setAge("1岁");
        List<Child> children = new ArrayList<>();
        children.add(child);
        UserInfo.getInstance(AppHarness.app()).getUser().setChilds(children);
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
