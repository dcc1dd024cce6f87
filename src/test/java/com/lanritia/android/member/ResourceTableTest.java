package com.lanritia.android.member;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void generatedRAgreesWithTheIdClasses() {
        assertEquals(StringResources.app_name, R.string.app_name);
        assertEquals("Member", RuntimeEnvironment.getApplication().getString(StringResources.app_name));
    }
}
