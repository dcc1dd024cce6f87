/*
 * Binds the parts that every chat row shares. It sets the trailing spacer on the last row, and
 * shows or hides the timestamp header and the tip. For received rows it hides the send status and
 * sends a read receipt for text that has not yet been acknowledged. It then loads a round avatar
 * from the "headUrl" field of a "USER_DETAIL" JSON attribute. Subclasses fill the public view
 * fields from their layout, and displayDefulChatMessageDate reads those fields together with
 * neighbouring items from the adapter, so the position must index the adapter's current list.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.ChatMsgListAdapter;
import com.lanritia.android.member.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessageViewHolder {

	public ImageView avatarImageView;
	public TextView timeText;
	// 发送中View
	public RelativeLayout sendingLayot;

	// 表示发送完成,可不能成功也有可能失败
	public View isSendOKView;
	// 发送进度条
	public ProgressBar isSending;
	// 读取状态
	public TextView isRead;
	// 发送者昵称
	public TextView fromUserNameText;
	// 文字消息
	public TextView msgText;
	// 图片消息
	public ImageView msgImageView;
	// 图片粗读的下载进度
	public TextView imageLoadProgressBar;

	public TextView tip;
	public View emptyView;
	
	public ImageView iv_product;// 产品的图片
	public TextView tv_product_name;// 产品名称
	public TextView tv_product_price;// 产品价格
	public LinearLayout rl_chat_product_info;// 用户聊天的时候用户的头像的左侧控件
	
	/**
	 * Written on each bind and read right away to load the avatar; no other method uses it.
	 */
	private String userHeaderUrl;

	/**
	 * 不管是文字   还是图片   都统一有
	 * 时间显示控件
	 * ID：from_msg_Time_TextView
	 * 发送者昵称控件
	 * ID:from_user_name_TextView
	 * 
	 * @param message 数据源
	 * @param chatAdapter -
	 * @param pisition 当前位置
	 */
	public void displayDefulChatMessageDate(final EMMessage message, ChatMsgListAdapter chatAdapter, int pisition) {
		// 最后一条, 需要滚动
		emptyView.setVisibility(pisition == (chatAdapter.getCount() - 1) ? View.VISIBLE : View.GONE);

		// 发送者昵称
		fromUserNameText.setVisibility(View.GONE);
		// 时间格式
		SimpleDateFormat dateFomat = new SimpleDateFormat("MM月dd日  HH:mm");

		// The first row always shows its date and the tip; each later row decides by comparing its
		// time with the previous item's.
		if (pisition == 0) {
			timeText.setText(dateFomat.format(new Date(message.getMsgTime())));
			timeText.setVisibility(View.VISIBLE);
			// 显示
			tip.setVisibility(View.VISIBLE);
		} else {

			// 判断消息时间是否与前一条消息时间相近，相近不显示
			EMMessage prevMessage = (EMMessage) chatAdapter.getItem(pisition - 1);
			// A null previous item falls through to the else branch, so its timestamp is shown.
			if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
				timeText.setVisibility(View.GONE);
			} else {
				timeText.setText(dateFomat.format(new Date(message.getMsgTime())));
				timeText.setVisibility(View.VISIBLE);
			}
			// 隐藏
			tip.setVisibility(View.GONE);
		}

		// 接收的消息不显示发送状态, 文字消息发送已读回执
		if (message.direct == EMMessage.Direct.RECEIVE) {
			sendingLayot.setVisibility(View.GONE);
			if (EMMessage.Type.TXT == message.getType()) {
				// isAcked is set only after the ack call returns without an exception, so a failed
				// receipt is tried again the next time this row binds.
				if (!message.isAcked) {
					try {
						EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
						message.isAcked = true;
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				}
			}
		}
		try {
			EMMessage lastMessage = chatAdapter.getLastMessage();
			JSONObject bean = null;
			// When both the adapter's last message and this one were sent locally, the avatar
			// comes from the last message's attribute, so every outgoing row shows the header from
			// that newest message; any other case uses this message's own attribute.
			if (lastMessage.direct == EMMessage.Direct.SEND && message.direct == EMMessage.Direct.SEND) {
				bean = lastMessage.getJSONObjectAttribute("USER_DETAIL");
			} else {
				bean = message.getJSONObjectAttribute("USER_DETAIL");
			}
			userHeaderUrl = bean.getString("headUrl");
			// An empty or missing URL loads nothing, so a recycled view keeps the image it showed
			// before.
			if (!TextUtils.isEmpty(userHeaderUrl)) {
				ImageLoader.getInstance().displayImage(userHeaderUrl, avatarImageView, new DisplayImageOptions.Builder().
						displayer(new RoundedBitmapDisplayer(180)).build());
			}
		} catch (EaseMobException e) {
			// A missing attribute or "headUrl" key is only logged, and the rest of the row stays
			// bound.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
