/*
 * Offers two bitmap helpers: one turns a byte length and a size limit into a decode sample size,
 * the other decodes a raw resource with memory-saving options.
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapUtils {
    private static final int SIZE_LIMIT_1M = 1 * 1000 * 1000;

    private static final int SIZE_LIMIT_2M = 2 * 1000 * 1000;

    private static final int SIZE_LIMIT_10M = 10 * 1000 * 1000;
    
    private static final int SIZE_LIMIT_200K = 200 * 1000;
    
    /**
     * Returns 1 when len is in (0, 4*limit], and otherwise the n for which len is in (limit*n²,
     * limit*(n+1)²], capped at 10. Example: limitKB 100 gives limit 102400, and a length of
     * 1,000,000 is above 9*limit (921600) but not above 16*limit, so the result is 3. A length of
     * 0 matches no branch and returns the default 2. The products assume limit*100 fits in an int,
     * which holds for limitKB up to 20971.
     */
    public static int calculateInSampleSize(int length, int limitKB) {
        int inSampleSize = 2;
        int limit = limitKB * 1024;
        int len = Math.abs(length);
        if (len > 0 && len <= limit * 4) {
            inSampleSize = 1;
        }
        else if (len > limit * 4 && len <= limit * 9) {
            inSampleSize = 2;
        }
        else if (len > limit * 9 && len <= limit * 16) {
            inSampleSize = 3;
        }
        else if (len > limit * 16 && len <= limit * 25) {
            inSampleSize = 4;
        }
        else if (len > limit * 25 && len <= limit * 36) {
            inSampleSize = 5;
        }
        else if (len > limit * 36 && len <= limit * 49) {
            inSampleSize = 6;
        }
        else if (len > limit * 49 && len <= limit * 64) {
            inSampleSize = 7;
        }
        else if (len > limit * 64 && len <= limit * 81) {
            inSampleSize = 8;
        }
        else if (len > limit * 81 && len <= limit * 100) {
            inSampleSize = 9;
        }
        else if (len > limit * 100) {
            inSampleSize = 10;
        }

        return inSampleSize;
    }
    
    public static Bitmap decodeRawResource(Context context, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_4444 uses two bytes per pixel, half of what ARGB_8888 needs.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream inputStream =
            context.getResources().openRawResource(resId);
        // decodeStream returns null when the data cannot be decoded, so callers must handle a null
        // bitmap.
        bitmap =
            BitmapFactory.decodeStream(inputStream, null, options);
        
        return bitmap;
    }
}
