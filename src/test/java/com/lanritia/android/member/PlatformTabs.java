package com.lanritia.android.member;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of ActivityGroup, TabActivity and TabHost replace the platform's tab code
 * with a list of tab specs: getTabHost() hands out a TabHost outside the layout and no tab's activity is
 * ever started. These empty shadows take their place (src/test/resources/robolectric.properties), so
 * the platform's own code runs as on a phone: the layout's TabHost starts each tab's activity through
 * the LocalActivityManager (see AppHarness for the sdk-sandbox flag that this needs).
 */
public final class PlatformTabs {

    private PlatformTabs() {
    }

    @Implements(ActivityGroup.class)
    public static class PlatformActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class PlatformTabActivity extends PlatformActivityGroup {
    }

    @Implements(TabHost.class)
    public static class PlatformTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }
}
