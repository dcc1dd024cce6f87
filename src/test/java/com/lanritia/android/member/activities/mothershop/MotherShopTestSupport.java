package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the shop tests share: looking for text on a screen, a finger on a view. */
final class MotherShopTestSupport {

    /** A tall screen: the part's layouts hold just the views the code uses, stacked, so lists get room below them. */
    static final String SCREEN = "w400dp-h1600dp";

    private MotherShopTestSupport() {
    }

    /** A finger put on the middle of the view, moved up by the distance and lifted; the window sends it where it lands. */
    static void touch(View view, float up) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y - up, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y - up, 0));
        AppHarness.idle(Duration.ofMillis(300));
    }

    /** The visible TextViews of a screen whose text contains the given text. */
    static List<TextView> texts(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null
                && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        return !texts(activity, text).isEmpty();
    }

    /** Runs the app until the screen shows the text. */
    static void waitForText(Activity activity, String text) {
        try {
            AppHarness.waitUntil("\"" + text + "\"", () -> shows(activity, text), Duration.ofSeconds(10));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + activity.getClass().getSimpleName() + ", which shows "
                    + allText(activity));
        }
    }

    /** Runs the app until the condition holds; on failure tells the requests the server got and the last toast. */
    static void waitFor(String what, memberserver.MemberServer server, java.util.function.BooleanSupplier condition) {
        try {
            AppHarness.waitUntil(what, condition, Duration.ofSeconds(20));
        } catch (AssertionError e) {
            StringBuilder paths = new StringBuilder();
            for (memberserver.MemberServer.Request request : server.received) {
                paths.append(' ').append(request.path);
                if (System.getProperty("ms.debug") != null) paths.append(request.params);
            }
            throw new AssertionError(e.getMessage() + "; requests:" + paths + "; toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; started: " + started());
        }
    }

    /** The activities started so far (for failure messages). */
    static String started() {
        StringBuilder names = new StringBuilder();
        for (Activity activity : org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()) == null ? new java.util.ArrayList<Activity>() : HARNESS_SCREENS.get()) {
            names.append(' ').append(activity.getClass().getSimpleName()).append(activity.isFinishing() ? "(finished)" : "");
        }
        return names.toString();
    }

    /** The screens of the test's harness (set by the tests that want them in failure messages). */
    static final ThreadLocal<List<Activity>> HARNESS_SCREENS = ThreadLocal.withInitial(ArrayList::new);

    /**
     * PayOnlineUtil keeps the Application (and its API client) of the first test in static fields; each test has
     * its own Application (on a device there is only one). Points them at this test's.
     */
    static void freshPaymentState() {
        try {
            Class<?> util = Class.forName("com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil");
            java.lang.reflect.Field application = util.getDeclaredField("application");
            application.setAccessible(true);
            application.set(null, com.lanritia.android.member.global.BasicApplication.getInstance());
            java.lang.reflect.Field client = util.getDeclaredField("shopManager");
            client.setAccessible(true);
            client.set(null, com.lanritia.android.member.activities.mamashop.api.MamaShopApi2.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.lanritia.android.member.wxapi.WXPayEntryActivity.ISREPLYFROMWXPAY = false;
    }

    /**
     * What a browser gets for a page's address (the host's WebView loads none; the fragment stays in the browser),
     * or for a form posted to it.
     */
    static String page(String url, String form) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url.split("#")[0]).openConnection();
            if (form != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** A browser's submit of a page's form (its action and hidden fields): the answer's text. */
    static String submitForm(String url) {
        String page = page(url, null);
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("<form action=\"([^\"]*)\"").matcher(page);
        org.junit.Assert.assertTrue(page, action.find());
        StringBuilder form = new StringBuilder();
        java.util.regex.Matcher field = java.util.regex.Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"")
                .matcher(page);
        while (field.find()) {
            form.append(form.length() == 0 ? "" : "&").append(field.group(1)).append('=')
                    .append(java.net.URLEncoder.encode(field.group(2), java.nio.charset.StandardCharsets.UTF_8));
        }
        return page(java.net.URI.create(url).resolve(action.group(1)).toString(), form.toString());
    }

    /** All visible text of a screen (for failure messages). */
    static String allText(Activity activity) {
        List<TextView> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), "", all);
        StringBuilder text = new StringBuilder();
        for (TextView view : all) {
            if (view.getText().length() > 0) {
                text.append('[').append(view.getText()).append(']');
            }
        }
        return text.toString();
    }
}
