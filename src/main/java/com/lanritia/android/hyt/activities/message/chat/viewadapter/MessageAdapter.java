/*
 * Feeds a ListView with the messages of one conversation, which the constructor fetches by
 * username from EMChatManager. The public calls do not touch the message array directly. scrollTo,
 * refreshList and reloadMessages post numbered messages to a Handler, which copies the
 * conversation into an array, notifies the list and moves the selection in the order the messages
 * were posted. Each notifyDataSetChanged also rebuilds two parallel lists, full-size image entries
 * and thumbnail paths, one pair per image message in list order. Rows are inflated per message
 * type and direction and bound by TXT or IMAGE view holders.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bs.interFace.DisplayMessageAtContextMenu;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder.ImageMessageViewHolder;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder.MessageViewHolder;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder.TextMessageViewHolder;
import com.lanritia.android.member.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	public Mama100ChatActivity activity;
	EMConversation conversation;
	/**
	 * Stays null until the handler's first load, so getCount reports zero and getItem returns null
	 * before then.
	 */
	EMMessage[] messages = null;
	ListView listView;

	public DisplayMessageAtContextMenu contextMenuListener;

	// view types returned by getItemViewType
	private final int viewTypeTextReceive = 0;
	private final int viewTypeTextSend = 1;
	private final int viewTypeImageReceive = 2;
	private final int viewTypeImageSend = 3;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void loadMessages() {
			// Copies the conversation into a fixed array; messages that arrive later only show
			// after another reload.
			messages = conversation.getAllMessages().toArray(
					new EMMessage[conversation.getAllMessages().size()]);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MessageAdapter.this.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				this.loadMessages();
				break;
			case 1:
				MessageAdapter.this.notifyDataSetChanged();
				// Skips the selection for an empty conversation, where length - 1 would be -1.
				if (messages.length > 0) {
					listView.setSelection(messages.length - 1);
				}
				break;
			case 2:
				int position = msg.arg1;
				listView.setSelection(position);
			}
		}
	};
	private LayoutInflater inflater;

	public MessageAdapter(Mama100ChatActivity activity, String username,
			ListView listView) {
		this.activity = activity;
		this.contextMenuListener = activity;
		this.listView = listView;
		inflater = LayoutInflater.from(activity);
		conversation = EMChatManager.getInstance().getConversation(username);
	}

	

	public List<String> getThumbnailPaths() {
		return thumbnailPaths;
	}

	private List<String> thumbnailPaths = new ArrayList<String>();

	public List<String> getImageUrls() {
		return imageUrls;
	}

	private List<String> imageUrls = new ArrayList<String>();

	public void scrollTo(int position) {
		// The load is posted ahead of the selection and the handler takes its queue in order, so
		// position is applied after the array has been refreshed.
		handler.sendMessage(handler.obtainMessage(0));
		Message msg = handler.obtainMessage(2);
		msg.arg1 = position;
		handler.sendMessage(msg);

	}

	public void refreshList() {
		handler.sendMessage(handler.obtainMessage(0));
		// Same order as scrollTo: reload first, then notify and jump to the newest row at index
		// length - 1.
		handler.sendMessage(handler.obtainMessage(1));
	}

	public void reloadMessages() {
		handler.sendMessage(handler.obtainMessage(0));
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}

	@Override
	public Object getItem(int args0) {
		return messages == null ? null : messages[args0];
	}

	@Override
	public long getItemId(int args0) {
		return args0;
	}
	@Override
	public int getViewTypeCount() {
		// Four types, matching the constants 0 to 3 that getItemViewType returns, so ListView only
		// reuses a row view for a row of the same layout.
		return 4;
	}
	@Override
	public int getItemViewType(int position) {
		EMMessage message = (EMMessage) getItem(position);
		// Returns -1 for a missing message and for types other than TXT and IMAGE.
		if (message == null) {
			return -1;
		}

		switch (message.getType()) {
		case TXT:
			return message.direct == Direct.RECEIVE ? viewTypeTextReceive
					: viewTypeTextSend;
		case IMAGE:
			return message.direct == Direct.RECEIVE ? viewTypeImageReceive
					: viewTypeImageSend;
		default:
			return -1;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// After the base notification both lists are cleared and refilled, so index i of imageUrls
		// and of thumbnailPaths belong to the same image message.
		super.notifyDataSetChanged();

		thumbnailPaths.clear();
		imageUrls.clear();
		for (EMMessage message : messages) {
			if (Type.IMAGE == message.getType()) {
				ImageMessageBody body = (ImageMessageBody) message.getBody();
				if (Direct.SEND == message.direct) {
					thumbnailPaths.add("File://"+body.getLocalUrl());
					imageUrls.add("File://"+body.getLocalUrl());
				} else {
					String imageDir = body.getLocalUrl();
					// Thumbnail name is "th" plus the part of body.getLocalUrl() after its last "/".
					// Example: "a/b/x1" gives ".../thx1"; with no "/" the whole string is used.
					thumbnailPaths.add("File://"
							+ PathUtil.getInstance().getImagePath()
							+ "/"
							+ "th"
							+ imageDir.substring(imageDir.lastIndexOf("/") + 1, imageDir.length()));
					// Full-size entry for a received image comes from body.getRemoteUrl().
					imageUrls.add(body.getRemoteUrl());
				}
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EMMessage message = (EMMessage) getItem(position);
		if (message == null) {
			return null;
		}

		MessageViewHolder viewHolder = null;
		
		// A holder is made only when the row view is new; a recycled view keeps its holder in the
		// tag, and that holder matches because recycling is per view type.
		if (convertView == null) {
			convertView = createMessageView(message);

			switch (message.getType()) {
			case TXT:
				viewHolder = new TextMessageViewHolder(convertView);
				break;
			case IMAGE:
				viewHolder = new ImageMessageViewHolder(convertView);
				break;
			default:
				viewHolder = null;
			}

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();		
		}

		// Rows of other types get a null holder and are returned unbound.
		if (viewHolder != null) {
			// The shared bind runs before the type-specific bind.
			viewHolder.bind(message, this, position);

			switch (message.getType()) {
			case TXT:
				((TextMessageViewHolder) viewHolder)
						.bindMessage(message, this, position);
				break;
			case IMAGE:
				((ImageMessageViewHolder) viewHolder)
						.bindImage(message, this, position);
				break;
			default:
				break;
			}
		}

		return convertView;
	}

	private View createMessageView(EMMessage message) {
		
		switch (message.getType()) {
		
		case TXT:
			if (message.direct == Direct.RECEIVE) {
				return inflater.inflate(R.layout.chat_has_text_msg_layout, null);
			} else {
				return inflater.inflate(R.layout.chat_to_text_msg_layout, null);
			}
		case IMAGE:
			if (message.direct == Direct.RECEIVE) {
				return inflater.inflate(R.layout.chat_has_image_msg_layout, null);							
			} else {				
				return inflater.inflate(R.layout.chat_to_image_msg_layout, null);
			}
		default:
			// Other message types get an empty View.
			return new View(activity);
		}
	}

	public EMMessage getLastMessage() {
		// Returns null when no conversation was found.
		return conversation != null ? conversation.getLastMessage() : null;
	}

}
