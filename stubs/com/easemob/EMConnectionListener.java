// Stand-in for the chat SDK (com.easemob, served by no registry): EMConnectionListener, the listener of
// the connection to the chat service. onConnected() when connected, onDisconnected(int) when the
// connection is lost, with an error code.
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
