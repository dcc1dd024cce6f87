/*
 * Row holder kept in a KnowMyListAdapter row view's tag, carrying its MyKnowItemBlock for reuse
 * when the view is recycled.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.uiblock.MyKnowItemBlock;

class MyListItemHolder{
    final KnowMyListAdapter adapter;
    MyListItemHolder(KnowMyListAdapter adapter){
        this.adapter = adapter;
    }
    public MyKnowItemBlock itemBlock;

}
