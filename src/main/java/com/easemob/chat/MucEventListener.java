/*
 * Reacts to room status changes for the one group it was built with. Most callbacks only log. Two
 * callbacks, b(actor, reason) and d(), delete the local copy of the group and call onUserRemoved
 * on every GroupChangeListener with an empty second argument.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

import org.jivesoftware.smackx.muc.UserStatusListener;

class MucEventListener implements UserStatusListener {

	final EMGroupManager groupManager;

	/**
	 * Stored as given and passed through JidUtils.getGroupIdFromJid each time it is used, so the
	 * local group is looked up by the converted id.
	 */
	private String groupId;

	public MucEventListener(EMGroupManager groupManager, String groupId) {
		this.groupManager = groupManager;
		this.groupId = groupId;
	}

	@Override
	public void a() {
		EMLog.a(EMGroupManager.TAG, "admin granted");
	}

	@Override
	public void a(String actor, String reason) {
		EMLog.a(EMGroupManager.TAG, "banned actor:" + actor + " reason:" + reason);
	}

	@Override
	public void b() {
		EMLog.a(EMGroupManager.TAG, "admin revoked");

	}

	@Override
	public void b(String actor, String reason) {
		// Any exception from the JID parsing, the local delete or a listener is caught and
		// printed, so listeners after a throwing one are not called.
		try {
			String actorName = JidUtils.getUserNameFromJid(actor);
			EMLog.a(EMGroupManager.TAG, "kicked actor:" + actorName + " reason:" + reason);

			String groupName = JidUtils.getGroupIdFromJid(groupId);
			EMLog.a(EMGroupManager.TAG, "current user has been revoked membership. delete local group:" + groupName);
			groupManager.deleteLocalGroup(groupName);
			for (GroupChangeListener listener : groupManager.listeners) {
				listener.onUserRemoved(groupName, "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void c() {
		EMLog.a(EMGroupManager.TAG, "membership granted");

	}

	/**
	 * Unlike b(actor, reason), this path has no try block, so an exception from the delete or a
	 * listener reaches the caller.
	 */
	@Override
	public void d() {
		EMLog.a(EMGroupManager.TAG, "membership revoked");
		String groupName = JidUtils.getGroupIdFromJid(groupId);
		EMLog.a(EMGroupManager.TAG, "current user has been revoked membership. delete local group:" + groupName);
		groupManager.deleteLocalGroup(groupName);
		for (GroupChangeListener listener : groupManager.listeners) {
			listener.onUserRemoved(groupName, "");
		}
	}

	@Override
	public void e() {
		EMLog.a(EMGroupManager.TAG, "moderator granted");
	}

	@Override
	public void f() {
		EMLog.a(EMGroupManager.TAG, "moderator revoked");
	}

	@Override
	public void g() {
		EMLog.a(EMGroupManager.TAG, "ownership granted");
	}

	@Override
	public void h() {
		EMLog.a(EMGroupManager.TAG, "ownership revoked");
	}

	@Override
	public void i() {
		EMLog.a(EMGroupManager.TAG, "voice granted");
	}

	@Override
	public void j() {
		EMLog.a(EMGroupManager.TAG, "voice revoked");
	}

}
