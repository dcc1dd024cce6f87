// Stand-in for the chat SDK (com.easemob, served by no registry): the body of a message, text
// (TextMessageBody) or image (ImageMessageBody).
package com.easemob.chat;

public abstract class MessageBody {

	/** What the message table keeps of the body: the text, or the path of the image file. */
	abstract String content();
}
