/*
 * Sets the drag rules for a DragLayout's ViewDragHelper. Any child may be grabbed, and its
 * position is kept inside the layout. Each move is recorded in the owner's mLastX, mLastY and
 * childView so that layout passes can put the view back. On release, the owner snaps the view to
 * the nearest edge.
 */
package com.lanritia.android.member.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback {
    /**
     * The parent.
     */
    final DragLayout owner;

    /**
     * Class constructor.
     *
     * @param owner the owner
     */
    DragCallback(DragLayout owner) {

        super();
        this.owner = owner;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true; // 对所有子view都有用
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {

        final int leftBound = owner.getPaddingLeft();
        // With padding 10, width 1000 and a 200-wide child, the bound is 790, so a requested left
        // of -5 becomes 10 and one of 900 becomes 790.
        final int rightBound = owner.getWidth() - child.getWidth() - leftBound;

        final int newLeft = Math.min(Math.max(left, leftBound), rightBound);

        return newLeft;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // Only the first view ever moved is remembered here, while the stored coordinates are
        // overwritten on every move.
        if (owner.childView == null) {
            owner.childView = changedView;
        }

        owner.mLastX = left;
        owner.mLastY = top;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {

        final int topBound = owner.getPaddingTop();
        final int bottomBound = owner.getHeight() - child.getHeight();

        final int newTop = Math.min(Math.max(top, topBound), bottomBound);

        return newTop;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return owner.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return owner.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {

        // moveToSide starts a settle animation, and invalidate leads to the owner's computeScroll,
        // which drives that animation frame by frame.
        owner.moveToSide(releasedChild);
        owner.invalidate();
    }
}
