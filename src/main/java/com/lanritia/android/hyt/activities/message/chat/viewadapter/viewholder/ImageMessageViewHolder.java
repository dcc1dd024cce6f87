/*
 * Binds an image message row: it sets the tap and long-press actions on the picture and shows
 * either the received thumbnail or the sent local file. The adapter calls bindImage after the
 * shared MessageViewHolder.bind, and it first hides every progress indicator, which a
 * DownloadCallback attached here may show again. A received image still in progress gets a
 * DownloadCallback, and an unsent outgoing image is handed to sendMessage with one. A tap opens
 * ImagePagerActivity with the adapter's image and thumbnail lists and the index of this message
 * within them.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bs.view.ChatContextMenu;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

public class ImageMessageViewHolder extends MessageViewHolder {
	private final Map<String, Timer> timers;

	/**
	 * Looks up each widget of the image row layout once; the adapter keeps this holder in the
	 * row's tag.
	 */
	public ImageMessageViewHolder(View converView) {
		super();
		avatarImageView = (ImageView) converView.findViewById(R.id.avatarImageView);
		chatImageView = (ImageView) converView.findViewById(R.id.chatimg_imageView);
		timeText =(TextView)converView.findViewById(R.id.from_msg_Time_TextView);
		nameText = (TextView) converView.findViewById(R.id.from_user_name_TextView);
		emptyView =  converView.findViewById(R.id.emptyView);
		sendOkView = converView.findViewById(R.id.isSendOKView);
		sendingLayout = (RelativeLayout) converView.findViewById(R.id.sendingLayout);
		sendingProgress = (ProgressBar) converView.findViewById(R.id.isSending);
		imageLoadProgressText = (TextView) converView.findViewById(R.id.imageLoadProgressBar);
		tipText = (TextView) converView.findViewById(R.id.tip);
		avatarImageView.setTag(false);
		chatImageView.setTag(false);
		timers = new Hashtable<String, Timer>();
	}

	public void bindImage(final EMMessage message, final MessageAdapter adapter, final int position) {
		sendingLayout.setVisibility(View.GONE);
		sendOkView.setVisibility(View.GONE);
		sendingProgress.setVisibility(View.GONE);
		imageLoadProgressText.setVisibility(View.GONE);
		
		// A long press opens a ChatContextMenu for this message and position, anchored to the
		// activity's anchor view, and consumes the event.
		chatImageView.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View view) {
				ChatContextMenu chatContextMenu = new ChatContextMenu(adapter.activity, message, position);
				chatContextMenu.setDisplayMessageAtContextMenuLinstener(adapter.contextMenuListener);
				chatContextMenu.showAsDropDown(adapter.activity.getAnchorView());
				return true;
			}
		});
		
		chatImageView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(adapter.activity, ImagePagerActivity.class);
				final int showPosition = adapter.getImageUrls().size() > 1 ? adapter.getImageUrls().indexOf(EMMessage.Direct.SEND == message.direct ? "File://"+((ImageMessageBody) message.getBody()).getLocalUrl() : ((ImageMessageBody) message.getBody()).getRemoteUrl()):0; 
				intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_POSITION, showPosition);
				// The casts hold because the adapter creates these lists as ArrayLists.
				intent.putStringArrayListExtra(ImagePagerActivity.EXTRA_BIG_IMAGE_URLS,(ArrayList<String>) adapter.getImageUrls());
				intent.putStringArrayListExtra(ImagePagerActivity.EXTRA_SMALL_IMAGE_URLS,(ArrayList<String>) adapter.getThumbnailPaths());
				adapter.activity.startActivity(intent);
			}
				
		});
		ImageMessageBody body = (ImageMessageBody) message.getBody();

		if (EMMessage.Direct.RECEIVE == message.direct) {
			// While the download is in progress the callback is attached and no image is displayed
			// yet.
			if (message.status == Status.INPROGRESS) {			
				body.setDownloadCallback(new DownloadCallback(this, adapter));
			} else {
					
				String imagePath = body.getLocalUrl();
				imagePath = "file://"+PathUtil.getInstance().getImagePath() + "/th" + imagePath.substring(imagePath.lastIndexOf("/") + 1,
						imagePath.length());
				ImageLoader.getInstance().displayImage(imagePath, chatImageView,
						BasicApplication.options_img_default_100);

			}
		} else if (EMMessage.Direct.SEND == message.direct) {
			// sendMessage is called only for a status other than SUCCESS, FAIL or INPROGRESS, so
			// binding again in those states makes no further call.
			switch (message.status) {
			case SUCCESS:
			case FAIL:
			case INPROGRESS:
				break;
			default: {
				// not sent yet
				EMChatManager.getInstance().sendMessage(message, new DownloadCallback(this, adapter));
				break;
			}

			}
			// Shown from body.getLocalUrl() whatever the send status.
			String imagePath = body.getLocalUrl();
			ImageLoader.getInstance().displayImage("file://" + imagePath, chatImageView);

		}

	}
}
