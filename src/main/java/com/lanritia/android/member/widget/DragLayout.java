/*
 * A RelativeLayout whose children can be dragged and, when let go, slide to the nearest side, with
 * the bottom side raised by a 62 dp margin. A ViewDragHelper moves the view, fed touch events here
 * and steered by a DragCallback. The callback stores the last position in mLastX, mLastY and
 * childView. Every layout pass then calls restorePosition, which puts that view back there instead
 * of where the RelativeLayout rules place it.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanritia.android.member.util.BitmapDownloader;

import android.util.TypedValue;
public class DragLayout extends RelativeLayout {
    private ViewDragHelper mDragger;
    private int bottomMargin = 0;
    /**
     * -1 in both fields marks that no position is stored yet; restorePosition replaces it with a
     * starting spot.
     */
    float mLastX = -1, mLastY = -1;
    View childView = null;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bottomMargin = (int) TypedValue.applyDimension(1, 62.0F,
                context.getResources().getDisplayMetrics());

        mDragger = ViewDragHelper.create(this, 1f, new DragCallback(this));
    }

    final void moveToSide(View releasedChild) {
        final float topDistance = releasedChild.getTop();
        final float bottomDistance = getMeasuredHeight() - releasedChild.getBottom()
                - bottomMargin;

        final float rightDistance = getMeasuredWidth() - releasedChild.getRight();
        final float leftDistance = releasedChild.getLeft();

        final float xSideDis = rightDistance < leftDistance ? rightDistance : leftDistance;
        final float ySideDis = topDistance < bottomDistance ? topDistance : bottomDistance;

        // Sides are compared as fractions of the layout's size. Take a 1000x2000 layout, a 100 px
        // margin and a child spanning 100-300 across and 500-700 down: x distance 100, y distance
        // 500, and 0.25 is not below 0.1, so the child slides to x 0 and keeps its top.
        if (ySideDis / getMeasuredHeight() < xSideDis / getMeasuredWidth()) {
            // 对边距的截取只可能存在于垂直方向的移动
            mDragger.settleCapturedViewAt(releasedChild.getLeft(), topDistance < bottomDistance
                    ? 0 : getMeasuredHeight() - releasedChild.getMeasuredHeight() - bottomMargin);
        } else {
            mDragger.settleCapturedViewAt(leftDistance < rightDistance ? 0 : getMeasuredWidth()
                    - releasedChild.getMeasuredWidth(), releasedChild.getTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptForDrag = mDragger.shouldInterceptTouchEvent(ev);
        // A down event is never intercepted, so it still reaches the clickable child, while the
        // helper has already seen it and may intercept later moves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && interceptForDrag) {
            return false;
        }
        return interceptForDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        return false;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while the settle animation started in moveToSide is still running.
        if (mDragger.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Make every child clickable
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        // Without this, each layout pass would return the dragged view to its RelativeLayout
        // position.
        restorePosition();
    }

    public void restorePosition() {
        if (childView != null) {
            // 一开始的初始位置在右下方三分之二处
            if (mLastX == -1 && mLastY == -1) {
                mLastX = getMeasuredWidth() - childView.getMeasuredWidth();
                // First placement is at the right edge, two thirds down: with a 1000x1500 layout
                // and a 200-wide child, that is (800, 1000).
                mLastY = getMeasuredHeight() * 2 / 3;
            }
            childView.layout((int) mLastX, (int) mLastY, (int) mLastX + childView.getMeasuredWidth(),
                    (int) mLastY + childView.getMeasuredHeight());
        }
    }
}
