/*
 * Holds the state of one customer-service chat: the current agent id, the previous agent id, a
 * string of earlier agent ids, text the user still wants to send, and an online flag that starts
 * true. ChatAccountTask writes a new agent id here and reads isCsSwitched to choose between
 * reopening the chat and sending the pending text.
 */
package com.lanritia.android.hyt.activities.message.chat;

import android.text.TextUtils;

import com.lanritia.android.member.util.StringUtil;

class ServiceSession {
		final Mama100ChatActivity activity;

		
		private String currentCsId;
		
		private String previousCsId;
		
		private String allPreviousCsId;

		private String previousText;
		
		
		private boolean online;


		/**
		 * Constructor for a chat opened after an agent change; previousText is left null.
		 */
		public ServiceSession(final Mama100ChatActivity activity,
				String currentCsId, String previousCsId,String allPreviousCsId) {
			super();
			this.activity = activity;
			
			this.online=true;
			
			this.currentCsId = currentCsId;
			this.previousCsId = previousCsId;
			this.allPreviousCsId = allPreviousCsId;
		}
		
		/**
		 * Constructor for a chat with pending text; both previous-id fields are left null, so
		 * isCsSwitched returns false.
		 */
		public ServiceSession(final Mama100ChatActivity activity, String currentCsId, String previousText) {
			super();
			this.activity = activity;
			
			this.online=true;
			this.currentCsId = currentCsId;
			this.previousText = previousText;
		}

		public String getPreviousText() {
			return previousText;
		}


		public void setPreviousText(String previousText) {
			this.previousText = previousText;
		}
		
		

		public String getAllPreviousCsId() {
			return allPreviousCsId;
		}


		public void setAllPreviousCsId(String allPreviousCsId) {
			this.allPreviousCsId = allPreviousCsId;
		}


		public String getPreviousCsId() {
			return previousCsId;
		}


		public void setPreviousCsId(String previousCsId) {
			this.previousCsId = previousCsId;
		}


		public boolean isOnline() {
			return online;
		}


		public void setOnline(boolean online) {
			this.online = online;
		}


		public String getCurrentCsId() {
			return currentCsId;
		}

		public void setCurrentCsId(String currentCsId) {
			this.currentCsId = currentCsId;
		}

		/**
		 * Returns the same flag as isOnline.
		 */
		public boolean isOnlineState() {
			return online;
		}

		/**
		 * True only when both ids are non-empty and StringUtil.isEqual finds them different; an
		 * empty previous id counts as no switch.
		 */
		final boolean isCsSwitched() {

			return !TextUtils.isEmpty(previousCsId)
					&& !TextUtils.isEmpty(currentCsId)
					&& !StringUtil.isEqual(currentCsId, previousCsId);
		}
		
		public String getOfflineNotice() {
			return "你之前聊天的客服" + previousCsId + "已经下线了，\n 为您自动切换新的客服"
					+ currentCsId;
		}



		
	}
