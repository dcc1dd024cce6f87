// Stand-in for the chat SDK (com.easemob, served by no registry): an event of the SDK. a() is the
// kind of event, b() its data: the EMMessage of a new message, the list of EMMessage of the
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

	public Event a() {
		return event;
	}

	public Object b() {
		return data;
	}
}
