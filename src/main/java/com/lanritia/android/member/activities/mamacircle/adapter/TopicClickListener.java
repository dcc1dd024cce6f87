/*
 * Callback that receives the tapped topic from a TopicListAdapter row.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import com.lanritia.android.member.types.share.Y_Topic;

public interface TopicClickListener {

	public void onTopicClick(Y_Topic topic);

}
