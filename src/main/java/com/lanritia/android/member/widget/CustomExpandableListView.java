/*
 * An ExpandableListView that expands every group on each measure pass and sizes itself to the full
 * height of all its rows.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getExpandableListAdapter() != null && getExpandableListAdapter().getGroupCount() > 0) {
            int groupCount = getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                expandGroup(i);
            }
        }
        // Integer.MAX_VALUE >> 2 fits in the spec's size bits, and with AT_MOST it lets the list
        // take whatever height its content needs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
