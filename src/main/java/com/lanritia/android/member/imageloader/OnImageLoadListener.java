/*
 * Callback receiving an ImageView and the drawable just shown in it.
 */
package com.lanritia.android.member.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface OnImageLoadListener {
    public void onImageLoaded(ImageView iv,Drawable drawable);
}
