// Stand-in for the chat SDK (com.easemob, served by no registry): an event of the SDK. getEvent() is
// the kind of event, getData() its data: the EMMessage of a new message, the list of EMMessage of the
// messages that came while the user was offline.
package com.easemob;

public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventOfflineMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
