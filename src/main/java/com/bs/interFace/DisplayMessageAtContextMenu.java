/*
 * Callback receiving a chat message and its position for copy or delete.
 */
package com.bs.interFace;

import com.easemob.chat.EMMessage;

public abstract interface DisplayMessageAtContextMenu {
	public abstract void copyMessage(EMMessage message,int position);
	
	public abstract void deleteMessage(EMMessage message,int position);
	
}
