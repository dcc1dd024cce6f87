/*
 * Shows a full-screen popup with copy, delete and cancel buttons for one chat message and passes
 * the chosen action to a listener. The constructor inflates the layout and sends all three button
 * clicks to this popup's own click handler. The listener must be set before a click, otherwise
 * clicks do nothing and the popup stays open. Copy and delete call the listener, then dismiss;
 * cancel only dismisses.
 */
package com.bs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.bs.R;
import com.bs.interFace.DisplayMessageAtContextMenu;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

public class ChatContextMenu extends PopupWindow implements OnClickListener {

	private DisplayMessageAtContextMenu contextMenu = null;
	private EMMessage message = null;
	/**
	 * A position of -1 makes onClick ignore every button.
	 */
	private int position = -1;

	@SuppressLint("InflateParams")
	public ChatContextMenu(Context mContext, EMMessage message, int position) {
		super(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		this.setContentView(inflater.inflate(
				R.layout.chat_context_menu_layout, null));
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.mediumwindowbg));
		// Focusable so the popup takes touches and key events while it is shown.
		this.setFocusable(true);
		this.message = message;
		this.position = position;
		// Only text messages can be copied
		this.getContentView()
				.findViewById(R.id.copyBtn)
				.setVisibility(
						Type.TXT == message.getType() ? View.VISIBLE
								: View.GONE);

		this.getContentView().findViewById(R.id.copyBtn)
				.setOnClickListener(this);
		this.getContentView().findViewById(R.id.deleteBtn)
				.setOnClickListener(this);
		this.getContentView().findViewById(R.id.cancelBtn)
				.setOnClickListener(this);

	}

	public void setDisplayMessageAtContextMenuLinstener(
			DisplayMessageAtContextMenu linstener) {
		this.contextMenu = linstener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, message or position, even cancel is ignored and the popup stays
		// shown.
		if (null == this.contextMenu || null == this.message
				|| -1 == this.position) {
			return;
		}
		if (v.getId() == R.id.copyBtn) {
			this.contextMenu.copyMessage(this.message, this.position);
			this.dismiss();
		} else if (v.getId() == R.id.deleteBtn) {
			this.contextMenu.deleteMessage(this.message, this.position);
			this.dismiss();
		} else if (v.getId() == R.id.cancelBtn) {
			this.dismiss();
		}
	}

}
