package com.lanritia.android.member.widget;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
     * Helper that smoothly scrolls a ListView toward a given position.
     */
    public class ListViewScroller implements Runnable {

        static final String TAG = "ScrollerRunnable";
        
        private ListView listView;
        private int targetPosition;
        private int scrollMode;
        private int remainingItems;
        private int lastPosition;
        private int scrollSpeed;
        
        private final int fadingEdgeLength;

        /** Scroll down toward a position below the first visible row. */
        private static final int MODE_SCROLL_DOWN_EDGE = 1;
        /** Scroll up toward a position at or above the first visible row. */
        private static final int MODE_SCROLL_UP = 2;

        /**
         * Constructor which reads the fading edge length from the listView and 
         * stores the value in fadingEdgeLength for later use.
         *  
         * @param lv
         */
        public ListViewScroller(ListView lv) { 
            // Read once, already scaled for screen density.
            listView = lv;
            final ViewConfiguration configuration = 
                ViewConfiguration.get(listView.getContext());
            fadingEdgeLength = configuration.getScaledFadingEdgeLength();
        }

        /**
         * Tries to scroll to the position passed to {@link #smoothScrollToPosition(int)}.
         */
        @Override
        public void run() {
            if (listView != null) {
                final int height = listView.getHeight();
                /** First position of the entire list which maybe not fully visible. */
                final int firstPosition = listView.getFirstVisiblePosition();
                // lastPosition is reset to -1 on each start, so the first run never takes a
                // no-progress branch.
                switch (scrollMode) {
                case MODE_SCROLL_DOWN_EDGE:
                    final int lastVisiblePosition =
                        firstPosition + listView.getChildCount() - 1;
                    if (firstPosition >= 0) {
                        if (lastVisiblePosition == lastPosition) {
                            // Trying to move the list gave no progress: retry.
                            listView.post(this);
                        } else {
                            final View lastView = listView.getChildAt(listView.getChildCount() - 1);
                            if (lastView != null) {
                                // Example: height 1000, last child top 900, height 150, fading
                                // edge 20 gives 150 - 100 + 20 = 70 px.
                                int lastViewHeight = lastView.getHeight();
                                // Add the fading edge unless the last item of the list
                                // is visible, in which case use the bottom padding.
                                int fadingEdge = lastVisiblePosition + 1 < listView.getCount()
                                    ? fadingEdgeLength : listView.getPaddingBottom();
                                // Distance (y) is the positive height of the last list
                                // item part which is not visible plus the fading edge. 
                                int distance = lastViewHeight -
                                        (height - lastView.getTop()) + fadingEdge;
                                
                                // If "targetPosition" is visible, make sure to not scroll 
                                // more than is necessary to bring it into view.
                                int listTop = 0;
                                if (listView.getChildCount() > 1) {
                                    final View topItem = listView.getChildAt(1);
                                    if (topItem != null) {
                                        listTop = topItem.getTop();
                                    }
                                }
                                // When the target is the row right after the first visible one,
                                // scroll only as far as the second child's top, which brings the
                                // target to the top.
                                if (firstPosition == targetPosition - 1
                                        && distance > listTop) {
                                    distance = listTop;
                                }
                                // Smoothscroll by distance and speed
                                listView.smoothScrollBy(distance, scrollSpeed);
                                lastPosition = lastVisiblePosition;
                                // Keeps re-posting while the target is still below, the last
                                // visible row is short of where it sits once the row before the
                                // target is first, the list's last row is not yet shown, and the
                                // scroll moved something.
                                if (firstPosition < targetPosition &&
                                        lastVisiblePosition < targetPosition + listView.getChildCount() - 2 &&
                                        lastVisiblePosition + 1 < listView.getCount() &&
                                        distance > 0) {
                                    // Not near the target yet: retry.
                                    listView.post(this);
                                } else {
                                    cancelScroll();
                                }
                            }
                        }
                    }
                    break;
                case MODE_SCROLL_UP:
                    if (firstPosition == lastPosition) {
                        // Trying to move the list gave no progress: retry.
                        listView.post(this);
                    } else {
                        final View firstView = listView.getChildAt(0);
                        if (firstView != null) {
                            int firstViewTop = firstView.getTop();
                            // Scrolls up until the first row's top sits one fading edge (or the
                            // top padding, at row 0) below the list top. A top of -30 with an edge
                            // of 20 scrolls by -50.
                            int fadingEdge = firstPosition > 0
                                ? fadingEdgeLength : listView.getPaddingTop();
                            listView.smoothScrollBy(firstViewTop - fadingEdge, scrollSpeed);
                            lastPosition = firstPosition;
                            // Scrolling continues until the target row is the first visible
                            // row or above it.
                            if (firstPosition > targetPosition) {
                                listView.post(this);
                            }
                        }
                    }
                    break;
                }
            }
        }

        /**
         * Starts scrolling toward the position. {@link View#post(Runnable)} is
         * used to schedule {@link #run()} until the position is reached.
         * 
         * @param position Position to scroll to.
         */
        public void smoothScrollToPosition(int position) {
            // 1. First cancel all current runnables
            cancelScroll();
            // 2. Get the position of the current first and last visible rows.
            int firstPosition = listView.getFirstVisiblePosition();
            int lastPosition = firstPosition + listView.getChildCount() - 1;
            // A target equal to the first visible row still scrolls up to align its top.
            if (position <= firstPosition) {
                remainingItems = firstPosition - position + 1;
                scrollMode = MODE_SCROLL_UP;
            } else if (position > firstPosition) {
                // Example: first 5, 8 children, target 20 gives 20 - 1 - 5 + 7 = 21.
                remainingItems = position - 1 - firstPosition + listView.getChildCount() - 1;
                scrollMode = MODE_SCROLL_DOWN_EDGE;
            } else {
                return;
            }           
            // 3. Shorten scrolling speed relative to distance to scroll
            if (remainingItems > 0) {
                scrollSpeed = 1 / remainingItems;
            } else {
                scrollSpeed = 1;
            }
            this.targetPosition = position;
            // -1 so the first run counts as progress.
            this.lastPosition = -1;
            // Start async scrolling process
            listView.post(this);
        }

        /**
         * Cancels the smooth scrolling. Safe to be called even
         * when no scrolling is currently running.
         */
        void cancelScroll() {
            // Removes every pending post of this runnable.
            listView.removeCallbacks(this);
        }
    }
