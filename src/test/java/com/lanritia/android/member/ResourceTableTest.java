/*
 * Checks, under Robolectric, two things about the resource table. First, the generated R class and
 * the app's own per-type id classes must agree on one resource of each type. Second, raw resource
 * numbers written into the app's code must resolve to the expected entry names. If either check
 * fails, code that uses the id classes or the literal numbers would load a different resource than
 * the one it names.
 */
package com.lanritia.android.member;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void generatedRAgreesWithTheIdClassesForEachType() {
        assertEquals(MemberLayoutIds.splash, R.layout.splash);
        assertEquals(MemberViewIds.iv_welcome, R.id.iv_welcome);
        assertEquals(DrawableIds.app_icon, R.drawable.app_icon);
        assertEquals(StringResources.check_network, R.string.check_network);
        assertEquals(ColorResources.transparent, R.color.transparent);
        assertEquals(Dimens.ddiy25, R.dimen.ddiy25);
        assertEquals(StyleIds.AppBaseTheme, R.style.AppBaseTheme);
        assertEquals(AnimResources.asyn_dismiss_in, R.anim.asyn_dismiss_in);
        assertEquals(IdResources.letters, R.array.letters);
    }

    @Test
    public void numericIdsInTheCodeFindTheirResources() {
        // These Resources come from the table Robolectric built for the app, so
        // getResourceEntryName reports the name each number maps to there.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // PhotoChooseActivity, Y_HomeRecommendSubjectBlock, KnowActionDialog and MamaMoreHandleDialog name these numbers.
        assertEquals("mamacircle_photo_choose_camera", resources.getResourceEntryName(2130838070));
        assertEquals("img_default_400", resources.getResourceEntryName(2130837997));
        assertEquals("mamaknow_share_icon", resources.getResourceEntryName(2130838086));
        assertEquals("app_icon", resources.getResourceEntryName(2130837528));
        assertEquals("mamacircle_ftf_item_isjuan", resources.getResourceEntryName(2130838052));
        assertEquals("all_round_gray_bg", resources.getResourceEntryName(2130837527));
    }
}
