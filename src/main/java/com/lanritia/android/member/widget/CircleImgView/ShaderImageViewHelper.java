/*
 * Fits a drawable's bitmap inside a view's border and leaves the shape to subclasses.
 * loadAttributes sets up the border paint. setDrawable discards the shader, and the next draw
 * rebuilds it through createShader, which runs updateDrawMatrix to compute a center-crop matrix
 * and hand the results to onMatrixUpdated. onSizeChanged stores the drawing size and recomputes
 * the matrix once a shader exists. drawContent runs only when a shader and a positive size are
 * both present.
 */
package com.lanritia.android.member.widget.CircleImgView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.lanritia.android.member.StyleableIds;

public abstract class ShaderImageViewHelper {

    private static final int OPAQUE_ALPHA = 255;

    /**
     * Null until a bitmap has been found; while it stays null, draw tries to create it again on
     * every call.
     */
    protected BitmapShader shader;

    protected Drawable drawable;

    protected int borderColor = Color.BLACK;

    protected int borderWidth = 0;

    protected float alpha = 1.0f;

    protected boolean square = false;

    protected int width;

    protected int height;

    /**
     * Maps bitmap coordinates to view coordinates: the centering offset, then the scale, then the
     * border inset.
     */
    protected final Matrix shaderMatrix = new Matrix();

    protected final Paint borderPaint = new Paint();

    protected final Paint imagePaint;

    public ShaderImageViewHelper() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }

    protected final int toPixels(DisplayMetrics displayMetrics, int dp) {
        // DENSITY_DEFAULT is 160, so 2 dp on a screen with xdpi 320 gives 4 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.ShaderImageView,
                    defStyle,
                    0
            );

            // Indices are positions in the StyleableIds.ShaderImageView array; each read falls
            // back to the current field value when the attribute is absent.
            borderColor = attributes.getColor(2, borderColor);
            borderWidth = attributes.getDimensionPixelSize(3, borderWidth);
            alpha = attributes.getFloat(4, alpha);
            square = attributes.getBoolean(0, square);

            // recycle returns the TypedArray to the framework, so it must come after the last
            // read.
            attributes.recycle();
        }
        // Runs even without attributes, so the defaults reach the paint. setColor also replaces
        // the paint's alpha, so setAlpha must follow it; an alpha of 0.5 gives 127 after
        // truncating 127.5.
        borderPaint.setColor(borderColor);
        borderPaint.setAlpha((Float.valueOf(alpha * OPAQUE_ALPHA)).intValue());
        borderPaint.setStrokeWidth(borderWidth);
    }

    public boolean draw(Canvas canvas) {
        if (shader == null) {
            createShader();
        }
        boolean ready = shader != null && width > 0 && height > 0;

        if (ready) {
            drawContent(canvas, imagePaint, borderPaint);
        }

        return ready;
    }

    public abstract void drawContent(Canvas canvas, Paint imagePaint, Paint borderPaint);

    public void onSizeChanged(int viewWidth, int viewHeight) {
        if (this.width == viewWidth && this.height == viewHeight) {
            return;
        }

        this.width = viewWidth;
        this.height = viewHeight;

        if (isSquare()) {
            // For example, a 200 by 150 view draws in 150 by 150.
            this.width = this.height = Math.min(viewWidth, viewHeight);
        }

        if (shader != null) {
            updateDrawMatrix();
        }
    }

    /**
     * Returns the bitmap it fitted. When there is no bitmap, or one of its sides is zero, it calls
     * reset and returns null.
     */
    public Bitmap updateDrawMatrix() {
        Bitmap bitmap = extractBitmap();
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            if (bitmapWidth > 0 && bitmapHeight > 0) {
                float availableWidth = Math.round(width - borderWidth * 2);
                float availableHeight = Math.round(height - borderWidth * 2);

                float dx = 0;
                float dy = 0;
                float scale;

                // Cross-multiplied aspect test: a relatively wider bitmap is scaled to fill the
                // height and shifted left by half its overflow in bitmap units. For 400 by 200
                // into 100 by 100 with no border, scale is 0.5 and dx is round((200 - 400) / 2) =
                // -100.
                if (bitmapWidth * availableHeight > availableWidth * bitmapHeight) {
                    scale = availableHeight / (float) bitmapHeight;
                    dx = Math.round((availableWidth / scale - bitmapWidth) / 2);
                } else {
                    scale = availableWidth / (float) bitmapWidth;
                    dy = Math.round((availableHeight / scale - bitmapHeight) / 2);
                }

                // The translate applies first in bitmap space, the scale next, and the border
                // offset last in view space: x maps to (x + dx) * scale + borderWidth. In the
                // example above, bitmap x 200 lands at view x 50.
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.preTranslate(dx, dy);
                shaderMatrix.postTranslate(borderWidth, borderWidth);

                onMatrixUpdated(bitmapWidth, bitmapHeight, availableWidth, availableHeight, scale, dx, dy);

                return bitmap;
            }
        }

        reset();

        return null;
    }

    /**
     * Called when no usable bitmap is available.
     */
    public abstract void reset();

    public abstract void onMatrixUpdated(int bitmapWidth, int bitmapHeight, float availableWidth, float availableHeight, float scale, float dx, float dy);

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.shader = null;
        imagePaint.setShader(null);
    }

    protected void createShader() {
        Bitmap bitmap = updateDrawMatrix();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // CLAMP repeats the edge pixels beyond the bitmap. The matrix isn't set on the shader;
            // subclasses apply shaderMatrix to the canvas while drawing, as CircleShaderHelper
            // does.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
        }
    }

    protected Bitmap extractBitmap() {
        Bitmap bitmap = null;
        if (drawable != null && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        if (borderPaint != null) {
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    public final float getBorderAlpha() {
        return alpha;
    }

    public final void setBorderAlpha(float alpha) {
        this.alpha = alpha;
        if (borderPaint != null) {
            borderPaint.setAlpha(Float.valueOf(OPAQUE_ALPHA * alpha).intValue());
        }
    }

    public final void setSquare(boolean square) {
        this.square = square;
    }

    public final boolean isSquare() {
        return this.square;
    }
}
