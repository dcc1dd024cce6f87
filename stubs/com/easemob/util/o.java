// Stand-in for the chat SDK (com.easemob, served by no registry): PathUtil, the folders of the SDK.
// b() is the folder of the chat images, in the app's files.
package com.easemob.util;

import com.easemob.chat.c;

import java.io.File;

public class o {

	private static final o INSTANCE = new o();

	public static o a() {
		return INSTANCE;
	}

	public String b() {
		return new File(c.a().context().getFilesDir(), "chat/image").getPath();
	}
}
