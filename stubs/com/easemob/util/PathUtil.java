// Stand-in for the chat SDK (com.easemob, served by no registry): PathUtil, the folders of the SDK.
// getImagePath() is the folder of the chat images, in the app's files.
package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {

	private static final PathUtil INSTANCE = new PathUtil();

	public static PathUtil getInstance() {
		return INSTANCE;
	}

	public File getImagePath() {
		return new File(EMChat.getInstance().context().getFilesDir(), "chat/image");
	}
}
