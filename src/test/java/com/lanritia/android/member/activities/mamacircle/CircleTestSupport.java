/*
 * Builds a fake phone album for the circle's tests. albumWith writes small JPEG files to disk,
 * stores the list in Album's static field and registers Album as the media store's provider. After
 * that, any query on the media store authority gets one row per file, all in one bucket. The
 * static list is shared by every Album instance and is replaced on each call, so albumWith must
 * run before the screen under test queries the album.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanritia.android.member.AppHarness;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The phone album with pictures, which the circle's tests choose from. */
public final class CircleTestSupport {

    private CircleTestSupport() {
    }

    /** Puts pictures into the phone's album (the media store, SD card mounted), one bucket "Camera"; returns their files. */
    public static List<File> albumWith(int count) throws Exception {
        // Marks external storage as mounted, so that code checking the SD card state goes on to
        // read the album.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<File> files = new ArrayList<>();
        // The folder lies under the app's external files directory. mkdirs returns false when the
        // folder already exists, and that result is ignored.
        File dir = new File(AppHarness.app().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_" + i + ".jpg");
            // Each picture is a 64 by 48 bitmap, which keeps the file small but still decodable.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // Adding i gives each picture its own fill colour: picture 0 gets 0xFF336699 and
            // picture 1 gets 0xFF33669A.
            bitmap.eraseColor(0xFF336699 + i);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            files.add(file);
        }
        // Album's query reads this static list, so later queries see exactly these files.
        Album.files = files;
        // Registering under MediaStore.AUTHORITY sends the app's media store queries to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        return files;
    }

    /** The media store of the phone: the images of the album. */
    public static class Album extends ContentProvider {
        /**
         * Static, so it is shared by every instance the framework creates; albumWith replaces it.
         */
        static List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, selection, arguments and sort order are all ignored: every query returns
            // every file. The projection must not be null, because its length is read.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Only the path, bucket id and bucket name columns get values, so every
                    // picture lands in a bucket with id "1" and name "Camera". Any other requested
                    // column is null.
                    row[i] = MediaStore.Images.Media.DATA.equals(column) ? file.getPath()
                            : MediaStore.Images.Media.BUCKET_ID.equals(column) ? "1"
                            : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(column) ? "Camera" : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the JPEG type, whatever it names.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The album is read-only. Insert stores nothing, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
