/*
 * Item click handler for the circle home list. It keeps a reference to the activity, and its click
 * method has an empty body.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row clicks do nothing. Subject actions arrive through subjectActionListener.
 */
class MamaCircleHomeNoOpItemClickListener implements AdapterView.OnItemClickListener {
    final MamaCircleHomeActivity activity;

    MamaCircleHomeNoOpItemClickListener(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
