/*
 * Serializable holder that pairs a topic row with its user and a local picture path.
 */
package com.lanritia.android.member.db;

import java.io.Serializable;

public class DbTopicsDataBean implements Serializable {
	
	private static final long serialVersionUID = -4168534750260361281L;
	public TopicTable topicTable;
	public UserBean user;
	public String pic_local_path;
}
