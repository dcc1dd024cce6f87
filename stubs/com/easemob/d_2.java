// Stand-in for the chat SDK (com.easemob, served by no registry): the listener of the connection to
// the chat service. a() when connected, a(int) when the connection is lost, with an error code.
package com.easemob;

public interface d_2 {

	void a();

	void a(int error);
}
