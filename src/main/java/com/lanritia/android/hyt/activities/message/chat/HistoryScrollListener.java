/*
 * Loads older chat messages from the local conversation store, in pages of 20, when the list comes
 * to rest scrolled to its top. The activity's isLoading and hasMore flags gate each load, and
 * every exit path hides the progress bar and clears isLoading again.
 */
package com.lanritia.android.hyt.activities.message.chat;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.easemob.chat.EMMessage;

import java.util.List;

//加载更多历史消息
class HistoryScrollListener implements OnScrollListener {
	final Mama100ChatActivity activity;


	HistoryScrollListener(final Mama100ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:

			// A load starts only when the list is idle and its first row is visible. isLoading
			// blocks a second load while one runs, and hasMore stops requests once a short page
			// has been seen.
			if (view.getFirstVisiblePosition() == 0 && !activity.isLoading && activity.hasMore) {
				activity.isLoading = true;
				
				activity.progressBar.setVisibility(View.VISIBLE);
				
				if(null==activity.conversation){
					activity.progressBar.setVisibility(View.GONE);
					activity.isLoading = false;
					break;
				}
				
				if(null==activity.conversation.getAllMessages()){
					activity.progressBar.setVisibility(View.GONE);
					activity.isLoading = false;
					break;
				}
				
				if(activity.conversation.getAllMessages().isEmpty()){
					activity.progressBar.setVisibility(View.GONE);
					activity.isLoading = false;
					break;
				}
				
				// The oldest message already in memory is the anchor, so each page continues from
				// where the previous one ended.
				EMMessage firstMessage = activity.conversation.getAllMessages().get(0);
				List<EMMessage> messages = null;
				try {
					messages = activity.conversation.loadMoreMsgFromDB(firstMessage.getMsgId(), 20);
				} catch (Exception e1) {
					activity.progressBar.setVisibility(View.GONE);
					activity.isLoading = false;
					break;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}

				// A full page of 20 keeps hasMore true. For example, 13 messages scroll the
				// adapter to position 12 and set hasMore false, and 0 messages set it false
				// without scrolling.
				if (messages.size() != 0) {
					// 刷新ui
					if (messages.size() > 0) {
						activity.chatAdapter.scrollTo(messages.size() - 1);
					}
					if (messages.size() != 20){
						activity.hasMore = false;
					}
				} else {
					activity.hasMore = false;
				}

				activity.progressBar.setVisibility(View.GONE);
				activity.isLoading = false;

			}
			break;

		}
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
