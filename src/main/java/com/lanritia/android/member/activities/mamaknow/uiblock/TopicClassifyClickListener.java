/*
 * Click handler for one topic category. On click it opens MamaKnowQAListActivity from the owning
 * block's context, passing the tag's name and id as "topicclassifyname" and "topicclassifyid".
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowQAListActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;

class TopicClassifyClickListener implements View.OnClickListener {
    final TopicClassifyBlock block;
    final SearchTagBean tag;

    TopicClassifyClickListener(TopicClassifyBlock block, SearchTagBean tag) {
        this.block = block;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The tag's name and id are read at click time, so any changes made to the SearchTagBean
        // after construction are what get passed.
        block.context.startActivity(new Intent(block.context,
                MamaKnowQAListActivity.class).putExtra(
                "topicclassifyname", tag
                        .getName()).putExtra(
                "topicclassifyid", tag
                        .getId()));
    }
}
