/*
 * Holds a text value and a StringBuffer for MessageHomeActivity; clear empties the buffer in
 * place, keeping the same object, and does nothing when setBuffer has set it to null.
 */
package com.lanritia.android.member.activities.message;

class MessageHomeBuffer {
	private String text;
	
	final MessageHomeActivity activity;
	
	MessageHomeBuffer(MessageHomeActivity activity) {
		this.activity = activity;
		buffer = new StringBuffer();
	}

	public void clear() {
		if(buffer != null) {
			buffer.delete(0, buffer.length());
		}
	}
	
	private StringBuffer buffer;

	public StringBuffer getBuffer() {
		return buffer;
	}

	public void setBuffer(StringBuffer buffer) {
		this.buffer = buffer;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	
}
