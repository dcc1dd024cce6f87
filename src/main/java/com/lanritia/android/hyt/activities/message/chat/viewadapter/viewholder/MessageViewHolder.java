/*
 * Holds the widgets shared by chat rows and binds what every message row shows, before
 * TextMessageViewHolder or ImageMessageViewHolder add their own content. bind reads neighbouring
 * rows through the adapter. The row count decides the bottom spacer, the previous message decides
 * whether a time stamp is shown, and the conversation's last message may supply the avatar. It
 * also sends a read acknowledgement for received text messages and loads the avatar with a rounded
 * displayer.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;
import com.lanritia.android.member.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageViewHolder {
	
	public ImageView avatarImageView;
	public ImageView chatImageView;
	public TextView timeText;	
	public TextView nameText;
	public TextView statusText;
	public TextView detailText;
	public TextView extraText;
	public LinearLayout contentLayout;
	public View emptyView;
	public View sendOkView;
	public RelativeLayout sendingLayout;
	public ProgressBar sendingProgress;
	public TextView imageLoadProgressText;
	public TextView tipText;
	public TextView secondaryText;

	private String avatarUrl;
	public ImageView imageView;

	public void bind(EMMessage message, MessageAdapter adapter, int position) {
		// The spacer shows only on the last row, at index getCount() - 1.
		emptyView.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
		nameText.setVisibility(View.GONE);

		// Month, day and 24-hour time, such as 03月05日  14:07, with the literal characters kept.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm");

		// The first row always shows its time and the tip; later rows hide the tip.
		if (position == 0) {
			timeText.setText(sdf.format(new Date(message.getMsgTime())));
			timeText.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
		} else {
			EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);

			// The time is hidden when isWithinTenMinutes holds for this message and the previous
			// one; a null previous message shows the time.
			if (prevMessage != null && DateUtils.isWithinTenMinutes(message.getMsgTime(), prevMessage.getMsgTime())) {
				timeText.setVisibility(View.GONE);
			} else {
				timeText.setText(sdf.format(new Date(message.getMsgTime())));
				timeText.setVisibility(View.VISIBLE);
			}

			tipText.setVisibility(View.GONE);
		}

		if (message.direct == Direct.RECEIVE) {
			sendingLayout.setVisibility(View.GONE);

			// Runs for received text messages while isAcked is false. The flag is set only if the
			// call does not throw, so a failed call is tried again on the next bind.
			if (Type.TXT == message.getType() && !message.isAcked) {
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					message.isAcked = true;
				} catch (EaseMobException exception) {
					exception.printStackTrace();
				}
			}
		}
		
		try {
			// a sent message shows the user details of the latest message when that one was sent too
			EMMessage lastMsg = adapter.getLastMessage();
			JSONObject extObject = null;
			// When both messages were sent, USER_DETAIL is read from the last message instead of
			// this one.
			if(lastMsg.direct == Direct.SEND && message.direct == Direct.SEND){			 
				extObject = lastMsg.getJSONObjectAttribute("USER_DETAIL");
			}else{
				extObject = message.getJSONObjectAttribute("USER_DETAIL");
			}

			// A missing headUrl key throws JSONException, which is caught and printed, leaving the
			// avatar as it was.
			avatarUrl  = extObject.getString("headUrl");

			if (!TextUtils.isEmpty(avatarUrl)) {	

				DisplayImageOptions options = new  DisplayImageOptions.Builder()				
				.displayer(new RoundedBitmapDisplayer(180)).build();

				ImageLoader.getInstance().displayImage(avatarUrl,avatarImageView, options);
			}
		} catch (EaseMobException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
	
}
