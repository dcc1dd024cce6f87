// Stand-in for the chat SDK (com.easemob, served by no registry): the body of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	/** The text. */
	public String getMessage() {
		return message;
	}

	@Override
	String content() {
		return message;
	}
}
