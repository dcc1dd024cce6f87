/*
 * Binds a text-message row. The constructor looks up the row's views once and stores them in the
 * inherited fields. displayTextMessage renders the text with smileys, attaches a long-press menu,
 * and sets the send-status widgets of outgoing messages by status. For any status other than in
 * progress, success or fail, it starts the send. sendMessage hands the message to the chat manager
 * and refreshes the adapter on success or error, so the row binds again with the new status.
 * Timestamp and avatar are left to the inherited base method.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bs.R;
import com.bs.util.ExperssionSmileUtil;
import com.bs.view.ChatContextMenu;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.ChatMsgListAdapter;

public class TxtMessageViewHolder extends BaseMessageViewHolder {

	public TxtMessageViewHolder(View convertView) {
		
		avatarImageView = (ImageView) convertView.findViewById(R.id.avatarImageView);
		timeText = (TextView) convertView.findViewById(R.id.from_msg_Time_TextView);
		fromUserNameText = (TextView) convertView.findViewById(R.id.from_user_name_TextView);
		msgText = (TextView) convertView.findViewById(R.id.msg_detail_TextView);
		emptyView = convertView.findViewById(R.id.emptyView);
		
		isSendOKView = convertView.findViewById(R.id.isSendOKView);
		sendingLayot = (RelativeLayout) convertView.findViewById(R.id.sendingLayout);
		isSending = (ProgressBar) convertView.findViewById(R.id.isSending);
		isRead = (TextView) convertView.findViewById(R.id.isRead);
		tip = (TextView) convertView.findViewById(R.id.tip);
		
		rl_chat_product_info = (LinearLayout) convertView.findViewById(R.id.rl_chat_product_info);
		iv_product = (ImageView) convertView.findViewById(R.id.iv_product);
		tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
		tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
		
		rl_chat_product_info = (LinearLayout) convertView.findViewById(R.id.rl_chat_product_info);
		iv_product = (ImageView) convertView.findViewById(R.id.iv_product);
		tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
		tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
		
		avatarImageView.setTag(false);
	}

	public void displayTextMessage(final EMMessage message, final ChatMsgListAdapter chatAdapter, final int postision) {

		// All status widgets are hidden first, because a recycled view may still show them from an
		// earlier message; the status switch below turns on only what applies.
		fromUserNameText.setVisibility(View.GONE);
		isRead.setVisibility(View.GONE);
		isSending.setVisibility(View.GONE);
		isSendOKView.setVisibility(View.GONE);

		// 显示消息文字内容
		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		// 设置内容
		msgText.setText(ExperssionSmileUtil.getSmiledText(chatAdapter.mContext, txtBody.getMessage()),
				TextView.BufferType.SPANNABLE);

		// 设置长按事件监听
		msgText.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// A new menu is built on each long press with the message and position captured at
				// bind time; it reports choices to the adapter's listener and drops below the
				// activity's top bar, and returning true consumes the press.
				ChatContextMenu contextMenu = new ChatContextMenu(chatAdapter.mContext, message, postision);
					contextMenu.setDisplayMessageAtContextMenuLinstener(chatAdapter.contextMenu);
				contextMenu.showAsDropDown(chatAdapter.mContext.getTopBar());
				return true;
			}
		});

		// Received messages skip this block, so their sendingLayot keeps whatever visibility it
		// already had.
		if (message.direct == EMMessage.Direct.SEND) {
			sendingLayot.setVisibility(View.VISIBLE);
			// For example, INPROGRESS shows only the progress bar, while SUCCESS hides all three
			// indicators but keeps sendingLayot visible.
			switch (message.status) {
			case INPROGRESS:
				isRead.setVisibility(View.GONE);
				isSending.setVisibility(View.VISIBLE);
				isSendOKView.setVisibility(View.GONE);
				break;
			case SUCCESS:
				isRead.setVisibility(View.GONE);
				isSending.setVisibility(View.GONE);
				isSendOKView.setVisibility(View.GONE);
				break;
			case FAIL:
				isRead.setVisibility(View.GONE);
				// FAIL hides the progress bar and shows isSendOKView as the failure indicator.
				isSending.setVisibility(View.GONE);
				isSendOKView.setVisibility(View.VISIBLE);
				break;
			// Any other status is treated as not yet sent; the send is posted to the UI thread
			// queue, so it starts after this bind returns.
			default:
				// 尚未发送的消息在此发送
				chatAdapter.mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						sendMessage(message, chatAdapter);	
					}
				});
				
				break;
			}
		}
	}
	
	private void sendMessage(EMMessage message, final ChatMsgListAdapter chatAdapter){
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// Success and error both refresh the list so the row rebinds with the message's
				// updated status; progress callbacks are ignored.
				chatAdapter.refreshData();
			}

			@Override
			public void onProgress(int progress, String status) {}

			@Override
			public void onError(int code, String error) {
				chatAdapter.refreshData();
			}
		});
	}
}
