/*
 * Shows a drawable inline in text, with the line sized to the drawable's height rather than the
 * font's. getSize sets the line metrics and the width, and draw paints the drawable from the
 * line's top.
 */
package com.lanritia.android.member.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * <p>
 * An ImageSpan which adjusts the line's font metrics around the image so the
 * image is vertically centered against the adjoining text.
 * </p>
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }
    
    @Override
    public int getSize(Paint paint, CharSequence text, 
            int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight   = rect.bottom - rect.top;
            // With drawable height 40 and font height 20, top is 20 - 5 = 15 and bottom is 5 + 20
            // = 25, so the line spans ascent -25 to descent 15, a total of 40. fm is null when
            // only the width is wanted.
            int top        = drHeight / 2 - fontHeight / 4;
            int bottom     = fontHeight / 4 + drHeight / 2;
            
            fm.ascent  = -bottom;
            fm.top     = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        
        // The advance width is the bounds' right edge, so the bounds are expected to start at x =
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x, 
            int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        
        int transY = (int) paint.getFontSpacing();
        
        // Drawing starts at the line's top, not at the baseline y, so the drawable fills the
        // height reserved by getSize.
        canvas.translate(x, top);
        d.draw(canvas);
        canvas.restore();
        
    }
    
}
