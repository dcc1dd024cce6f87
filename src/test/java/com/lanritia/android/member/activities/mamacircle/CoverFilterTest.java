package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.share.CropFilterActivity;
import com.lanritia.android.member.activities.share.FilterActivity;
import com.lanritia.android.member.activities.share.filter.ImageData;
import com.lanritia.android.member.activities.share.filter.SaturationModifyFilter;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.filter.ColorAdjuster;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/** The member's own time-axis cover: a picture of the album, cropped and filtered (FilterActivity), goes up. */
@RunWith(RobolectricTestRunner.class)
public class CoverFilterTest {

    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /** Opens the member's own time axis and, by a tap on its cover, the album; answers with the given picture. */
    private PersonalTimeAxisActivity pickCoverFromAlbum(File picture) {
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(new Intent(AppHarness.app(),
                PersonalTimeAxisActivity.class).putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));
        harness.follow(Duration.ofMillis(500));
        axis.findViewById(R.id.headview_background_picture).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.layout_customer_item);
        items.getChildAt(1).performClick(); // 本地相册
        Intent pick = shadowOf(axis).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(axis).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return axis;
    }

    /**
     * Hands the filter page's result to the crop page (request 1). The filter page answers with its own
     * start intent, changed (new data), so Robolectric's receiveResult cannot match it: the result goes
     * straight to onActivityResult, as Android does.
     */
    private static void deliverFilterResult(CropFilterActivity crop, FilterActivity filter) throws Exception {
        ShadowActivity shadow = shadowOf(filter);
        java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(crop, 1, shadow.getResultCode(), shadow.getResultIntent());
    }

    private CropFilterActivity cropScreen() {
        for (Activity screen : harness.screens()) {
            if (screen instanceof CropFilterActivity) {
                return (CropFilterActivity) screen;
            }
        }
        throw new AssertionError("no crop screen");
    }

    @Test
    public void aFilteredAlbumPictureBecomesTheCover() throws Exception {
        MemberServer server = harness.startServer();
        harness.login("7");
        List<File> album = CircleTestSupport.albumWith(1);
        PersonalTimeAxisActivity axis = pickCoverFromAlbum(album.get(0));

        // the crop page crops at once and hands the picture to the filter page
        FilterActivity filter = (FilterActivity) harness.follow(Duration.ofMillis(500));
        CropFilterActivity crop = cropScreen();
        filter.findViewById(R.id.content3).performClick(); // 美白
        filter.findViewById(R.id.btn_confirm).performClick();
        assertTrue(filter.isFinishing());
        deliverFilterResult(crop, filter);
        assertTrue(crop.isFinishing());
        AppHarness.deliverResult(axis, crop);

        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        AppHarness.waitUntil("the cover on the server", () -> store.covers.containsKey("7"), Duration.ofSeconds(10));
        assertEquals("1", store.covers.get("7")[2]);
        assertNotNull(store.images.get(store.covers.get("7")[0].replaceFirst("http://127.0.0.1:\\d+", "")));
    }

    @Test
    public void theUnchangedPictureGoesUpAsUnfiltered() throws Exception {
        MemberServer server = harness.startServer();
        harness.login("7");
        List<File> album = CircleTestSupport.albumWith(1);
        PersonalTimeAxisActivity axis = pickCoverFromAlbum(album.get(0));

        // the crop page crops at once and hands the picture to the filter page
        FilterActivity filter = (FilterActivity) harness.follow(Duration.ofMillis(500));
        CropFilterActivity crop = cropScreen();
        filter.findViewById(R.id.btn_confirm).performClick();
        deliverFilterResult(crop, filter);
        AppHarness.deliverResult(axis, crop);

        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        AppHarness.waitUntil("the cover on the server", () -> store.covers.containsKey("7"), Duration.ofSeconds(10));
        assertEquals("0", store.covers.get("7")[2]);
    }

    @Test
    public void aCancelledFilterLeavesTheCover() throws Exception {
        MemberServer server = harness.startServer();
        harness.login("7");
        List<File> album = CircleTestSupport.albumWith(1);
        PersonalTimeAxisActivity axis = pickCoverFromAlbum(album.get(0));

        // the crop page crops at once and hands the picture to the filter page
        FilterActivity filter = (FilterActivity) harness.follow(Duration.ofMillis(500));
        CropFilterActivity crop = cropScreen();
        filter.onBackPressed();
        deliverFilterResult(crop, filter);
        AppHarness.deliverResult(axis, crop);
        harness.follow(Duration.ofSeconds(1));

        assertNull(MamaCircleEndpoints.of(server).covers.get("7"));
    }

    /** A picture that cannot be read closes the filter page: there is nothing to filter or confirm. */
    @Test
    public void anUnreadablePictureClosesTheFilterPage() throws Exception {
        File broken = new File(AppHarness.app().getCacheDir(), "broken.jpg");
        Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no picture
        Activity filter = harness.start(new Intent(AppHarness.app(), FilterActivity.class)
                .setDataAndType(Uri.fromFile(broken), "image/jpeg"));
        assertTrue(filter.isFinishing());
    }

    /** The saturation filter strengthens a muted orange: red goes up, green and blue go down. */
    @Test
    public void theSaturationFilterChangesThePicture() {
        ImageData image = saturated(Color.rgb(200, 100, 50));
        assertEquals(241, image.getRComponent(0, 0));
        assertEquals(91, image.getGComponent(0, 0));
        assertEquals(16, image.getBComponent(0, 0));
    }

    /** A bright red, which the filter pushes past the top, stays full red and does not go black. */
    @Test
    public void theSaturationFilterKeepsABrightRed() {
        ImageData image = saturated(Color.rgb(255, 0, 0));
        assertEquals(255, image.getRComponent(0, 0));
        assertEquals(0, image.getGComponent(0, 0));
    }

    /** The scale mode brightens a grey by its scale; the hue turn is the rotate mode's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScaleModeScalesTheColours() {
        Bitmap picture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, Color.rgb(100, 100, 100));
        int scaled = new ColorAdjuster(1f, 2f, 90f).applyFilter(picture, ColorAdjuster.MODE_SCALE).getPixel(0, 0);
        assertEquals(Color.rgb(200, 200, 200), scaled);
    }

    /** A one-pixel picture of the colour, through the saturation filter. */
    private static ImageData saturated(int colour) {
        Bitmap picture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, colour);
        return new SaturationModifyFilter(new ImageData(picture)).imageProcess();
    }
}
