/*
 * IQ stanza whose child is an empty ping element in the urn:xmpp:ping namespace, with no child at
 * all when f() equals e.c.
 */
package com.easemob.chat.ping;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.e;

public class PingPacket extends IQ
{

  public static final String NAMESPACE = "urn:xmpp:ping";
  
  public static final String ELEMENT = "ping";

  @Override
public String a()
  {
	  if (f()== e.c)
	  {
		  return null;
	  }
	    StringBuilder buf = new StringBuilder();
	    // Produces exactly <ping xmlns="urn:xmpp:ping" />, with no attributes or content.
	    buf.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" />");
	    return buf.toString();
  }
}
