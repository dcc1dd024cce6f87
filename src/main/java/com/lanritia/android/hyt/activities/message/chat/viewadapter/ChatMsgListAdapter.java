/*
 * Feeds a ListView with the messages of one chat conversation, choosing one of four row layouts by
 * message type (text or image) and direction. All refresh requests go through a Handler. A refresh
 * message copies conversation.getAllMessages() into the messages array and then calls
 * notifyDataSetChanged, while follow-up messages select the last row or a given position. Because
 * the Handler processes messages in the order they are sent, refreshSelectLast and refreshSeekTo
 * queue the refresh before the selection. notifyDataSetChanged also rebuilds the smallImages and
 * bigImages lists of thumbnail and full-size URIs for image messages, in list order, and callers
 * read them through the getters.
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

import com.bs.R;
import com.bs.interFace.DisplayMessageAtContextMenu;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.util.PathUtil;
import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder.BaseMessageViewHolder;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder.ImageMessageViewHolder;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder.TxtMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天信息列表适配器，与用户的聊天界面的信息列表的适配器
 */
public class ChatMsgListAdapter extends BaseAdapter {

	public Mama100ChatActivity mContext;
	
	public DisplayMessageAtContextMenu contextMenu;

	private LayoutInflater inflater;

	private ListView listView;

	private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
	private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
	private static final int HANDLER_MESSAGE_SEEK_TO = 2;

	// 保存当前聊天列表的所有信息
	private EMMessage[] messages = null;
	
	/**
	 * Looked up once in the constructor by the chat partner's user name, and read again on every
	 * refresh.
	 */
	private EMConversation conversation;

	// 对应某条消息item的类型
	private final int ITEMTYPE_TXT_SEND = 0;
	/**
	 * Values 0 to 3 must stay below the 4 returned by getViewTypeCount. The *_SEND constants are
	 * returned for received messages and the *_HAVE ones for sent messages.
	 */
	private final int ITEMTYPE_TXT_HAVE = 1;
	private final int ITEMTYPE_IMAGE_SEND = 2;
	private final int ITEMTYPE_IMAGE_HAVE = 3;

	/**
	 * Index i in both lists is the i-th image message, not the i-th row. Text messages are
	 * skipped.
	 */
	private List<String> smallImages = new ArrayList<String>();
	private List<String> bigImages = new ArrayList<String>();

	/**
	 * @param context
	 * @param userNum
	 *            聊天对象的用户名
	 * @param listView
	 *            列表
	 */
	public ChatMsgListAdapter(Mama100ChatActivity context, String userNum,
			ListView listView) {
		this.mContext = context;
		contextMenu=context;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
		conversation = EMChatManager.getInstance().getConversation(userNum);
	}

	public List<String> getSmallImages() {
		return smallImages;
	}

	public List<String> getBigImages() {
		return bigImages;
	}

	/**
	 * The refresh is queued first, so the array is replaced before the row at position is
	 * selected. The position is not range-checked here.
	 */
	public void refreshSeekTo(int position) {
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
		Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);

		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	public void refreshSelectLast() {
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST));
	}

	public void refreshData() {
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		/**
		 * 刷新适配器里面的信息
		 */
		public void refreshList() {
			// Takes a snapshot, so rows change only when the next refresh runs, not when the
			// conversation gains messages.
			messages = conversation.getAllMessages().toArray(new EMMessage[conversation.getAllMessages().size()]);
			// Running notifyDataSetChanged on the UI thread keeps the ListView update and the
			// image-list rebuild off other threads.
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_REFRESH_LIST:
				refreshList();
				break;
			case HANDLER_MESSAGE_SELECT_LAST:
				notifyDataSetChanged();
				// With an empty conversation no selection is made. With 5 messages, for example,
				// row 4 is selected.
				if (messages.length > 0) {
					listView.setSelection(messages.length - 1);
				}
				break;
			case HANDLER_MESSAGE_SEEK_TO:
				int position = msg.arg1;
				listView.setSelection(position);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 返回列表中的所有信息数量
	 */
	@Override
	public int getCount() {
		// Before the first refresh the array is null, so the list shows no rows.
		return messages == null ? 0 : messages.length;
	}

	/**
	 * 根据item取得对应位置的信息
	 */
	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages[position];
	}

	/**
	 * 根据列表的位置返回相应的id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This count must match the number of distinct non-negative values that getItemViewType
		// returns.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = (EMMessage) getItem(position);
		if (message != null) {
			switch (message.getType()) {
			case TXT:
				// For example, a received text message yields 0, and createViewByMessage inflates
				// chat_has_text_msg_layout for it.
				return message.direct == EMMessage.Direct.RECEIVE ? ITEMTYPE_TXT_SEND : ITEMTYPE_TXT_HAVE;
			case IMAGE:
				return message.direct == EMMessage.Direct.RECEIVE ? ITEMTYPE_IMAGE_SEND : ITEMTYPE_IMAGE_HAVE;
			default:
				break;
			}
		}
		// -1 is the Adapter ignore type, so rows for other message types are not recycled.
		return -1;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		smallImages.clear();
		bigImages.clear();

		// Both URI lists are rebuilt from scratch on every call, after being cleared above.
		for (EMMessage messaged : messages) {

			if (EMMessage.Type.IMAGE == messaged.getType()) {
				ImageMessageBody body = (ImageMessageBody) messaged.getBody();

				if (EMMessage.Direct.SEND == messaged.direct) {

					// A sent image uses its local file for both the thumbnail and the full view.
					smallImages.add("File://" + body.getLocalUrl());
					bigImages.add("File://" + body.getLocalUrl());

				} else {
					String localUrl = body.getLocalUrl();
					smallImages.add("File://" + PathUtil.getInstance().getImagePath() + "/th"
							+ localUrl.substring(localUrl.lastIndexOf("/") + 1, localUrl.length()));
					bigImages.add(body.getRemoteUrl());
				}
			}
		}
	}

	/**
	 * 获取对应的信息的view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EMMessage message = (EMMessage) getItem(position);
		if (message != null) {
			BaseMessageViewHolder holder = null;

			// A recycled convertView always comes from a row of the same view type, so its tag
			// holds a holder of the matching class.
			if (convertView == null) {
				convertView = createViewByMessage(message);

				switch (message.getType()) {

				case TXT:
					holder = new TxtMessageViewHolder(convertView);
					break;
				case IMAGE:
					holder = new ImageMessageViewHolder(convertView);
					break;
				}

				// For message types other than text and image, the tag stays null and the later
				// holder check skips any display.
				convertView.setTag(holder);
			} else {
				holder = (BaseMessageViewHolder) convertView.getTag();
			}

			// Types other than text and image get no holder and are shown as an empty view.
			if (holder != null) {
				// The date part is filled for every holder before the type-specific content.
				holder.displayDefulChatMessageDate(message, this, position);
				switch (message.getType()) {

				case TXT:
					TxtMessageViewHolder txtHolder = (TxtMessageViewHolder) holder;
					txtHolder.displayTextMessage(message, this, position);
					break;
				case IMAGE:
					ImageMessageViewHolder imageHolder = (ImageMessageViewHolder) holder;
					imageHolder.displayImageMsg(message, this, position);
					break;

				}
			}

		}

		return convertView;
	}

	/**
	 * 根据消息对象构造一个viewitem
	 * 
	 * @param message
	 */
	private View createViewByMessage(EMMessage message) {

		switch (message.getType()) {

		case TXT:
			return inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.chat_has_text_msg_layout
					: R.layout.chat_to_text_msg_layout, null);
		case IMAGE:
			return inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.chat_has_image_msg_layout
					: R.layout.chat_to_image_msg_layout, null);

		default:
			// A plain empty View, which matches the -1 view type so it is never reused for a text
			// or image row.
			return new View(mContext);
		}
	}

	/**
	 * 返回最后一条消息
	 * 
	 * @return
	 */
	public EMMessage getLastMessage() {
		// Reads the conversation directly rather than the snapshot, so the result can be a message
		// not yet shown in the list.
		return conversation != null ? conversation.getLastMessage() : null;
	}

}
