/*
 * Row holder kept as a view tag by KnowAnswerListAdapter, so recycled rows reuse their
 * KnowAnswerItemBlock instead of rebuilding it.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.uiblock.KnowAnswerItemBlock;

class AnswerItemHolder{
    final KnowAnswerListAdapter adapter;
    AnswerItemHolder(KnowAnswerListAdapter adapter){
        this.adapter = adapter;
    }
    public KnowAnswerItemBlock itemBlock;
}
