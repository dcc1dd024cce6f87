/*
 * Image view that draws its bitmap cropped to a circle with a ring border, through the
 * CircleShaderHelper it creates in createImageViewHelper and keeps. The border-radius getter
 * returns 0 and the setter does nothing while that helper doesn't exist yet.
 */
package com.lanritia.android.member.widget.CircleImgView;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends ShaderImageView {

    private CircleShaderHelper shader;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ShaderImageViewHelper createImageViewHelper() {
        shader = new CircleShaderHelper();
        return shader;
    }

    public float getBorderRadius() {
        return shader != null ? shader.getBorderRadius() : 0;
    }

    /**
     * A radius set here lasts only until the next size change, when CircleShaderHelper recomputes
     * it from the width.
     */
    public void setBorderRadius(float radius) {
        if (shader != null) {
            shader.setBorderRadius(radius);
            invalidate();
        }
    }
}
