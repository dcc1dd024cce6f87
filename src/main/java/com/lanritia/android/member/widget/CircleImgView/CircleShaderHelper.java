package com.lanritia.android.member.widget.CircleImgView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws a circular border and, inside it, a circle of the bitmap mapped through the inherited
 * shaderMatrix.
 */
public class CircleShaderHelper extends ShaderImageViewHelper {

    /**
     * The X coord of the shader's center in the bitmap's coordinate space.
     */
    private float imageCenterX;

    /**
     * The Y coord of the shader's center in the bitmap's coordinate space.
     */
    private float imageCenterY;

    /**
     * The shader's radius in the bitmap's coordinate space.
     */
    private int imageRadius;

    /**
     * The view's radius including the border.
     */
    private float borderRadius;

    /**
     * The view's center X coord.
     */
    private float viewCenter;

    @Override
    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        super.loadAttributes(context, attrs, defStyle);
        // This runs after the attributes are read, so the XML square flag is always overridden.
        // The circle needs equal sides, so onSizeChanged clamps both to the smaller one.
        setSquare(true);
    }

    /**
     * The border is drawn first and the image over it. save/restore keeps shaderMatrix off any
     * later drawing on this canvas.
     */
    @Override
    public void drawContent(Canvas canvas, Paint imagePaint, Paint borderPaint) {
        // border
        canvas.drawCircle(viewCenter, viewCenter, borderRadius, borderPaint);

        // image
        canvas.save();
        canvas.concat(shaderMatrix);
        canvas.drawCircle(imageCenterX, imageCenterY, imageRadius, imagePaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int viewWidth, int viewHeight) {
        super.onSizeChanged(viewWidth, viewHeight);
        // The base class has already made width equal to height, so one value serves as both
        // center coordinates. A width of 101 gives 50.5, stored as 51.
        viewCenter = Math.round((float) width / 2);
        // The stroke is centered on this radius, so half the border width is taken off each side
        // to keep its outer edge inside the view. Width 100 with border 4 gives 48, and the stroke
        // spans 46 to 50.
        borderRadius = Math.round((float) (width - borderWidth) / 2);
    }

    @Override
    public void onMatrixUpdated(int bitmapWidth, int bitmapHeight, float availableWidth,
            float availableHeight, float scale, float dx, float dy) {
        // The matrix puts the bitmap center on the center of the available area, so these are the
        // circle's center in bitmap space.
        imageCenterX = Math.round((float) bitmapWidth / 2);
        imageCenterY = Math.round((float) bitmapHeight / 2);
        // Converts the available width back to bitmap pixels and rounds half-pixels up. Available
        // 92 at scale 0.5 gives 92.5, which rounds to 93.
        imageRadius = Math.round(availableWidth / scale / 2 + 0.5f);
    }

    @Override
    public void reset() {
        // A zero radius means the image circle is empty until a usable bitmap returns.
        imageRadius = 0;
        imageCenterX = imageCenterY = 0;
    }

    public final float getBorderRadius() {
        return borderRadius;
    }

    /**
     * onSizeChanged overwrites this value.
     */
    public final void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }
}
