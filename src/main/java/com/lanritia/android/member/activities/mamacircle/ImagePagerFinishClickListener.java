/*
 * Click listener that finishes the activity held by the given ImagePagerAdapter, closing the pager
 * when its view is clicked.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.view.View;

class ImagePagerFinishClickListener
    implements android.view.View.OnClickListener
{

    final ImagePagerAdapter adapter;

    ImagePagerFinishClickListener(ImagePagerAdapter pagerAdapter)
    {
        adapter = pagerAdapter;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.finish();			
    }
}
