package com.lanritia.android.member.activities.mamacircle;

import android.view.View;

class ImagePagerActivity$SamplePagerAdapter$4
    implements android.view.View.OnClickListener
{

    final ImagePagerAdapter adapter;

    ImagePagerActivity$SamplePagerAdapter$4(ImagePagerAdapter pagerAdapter)
    {
        adapter = pagerAdapter;
    }

    @Override
    public void onClick(View view)
    {
        // Any click on the page's view closes the activity that owns the adapter.
        adapter.activity.finish();			
    }
}
