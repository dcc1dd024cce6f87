/*
 * On a share-card swap broadcast, reads the share id and the new HTML text from the intent extras.
 * It replaces the special text for that share in both the normal and the hot section, redrawing
 * each section that exists. The broadcast is ignored once the activity is finishing.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.util.LogUtil;

/**
 * 广播：分享卡更换成功后,更新分享文字
 */
public class MamaCircleHomeUpdateShareChangeCardReceiver extends
		BroadcastReceiver {
    final MamaCircleHomeActivity activity;

    public MamaCircleHomeUpdateShareChangeCardReceiver(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}

		if (intent.getAction().equals("BroadcastType.update_share_change_card")) {
			String shardId = intent
					.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID");
			String topicHtmlText = intent
					.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT");
			LogUtil.info(activity.logTag, "分享卡交换成功,shareId:" + shardId + "htmlText:"
					+ topicHtmlText);

			SubjectListAdapter adapter = activity.getTopicAdapter();
			if (adapter != null) {
				adapter.replaceSpecialText(shardId, topicHtmlText);
				adapter.notifyDataSetChanged();
			}

			// The hot section can hold the same share, so it gets the same replacement.
			adapter = activity.getSecondTopicAdapter();
			if (adapter != null) {
				adapter.replaceSpecialText(shardId, topicHtmlText);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
