/*
 * Groups string constants in nested classes: action names for broadcasts sent inside the app, the
 * extra keys those broadcasts carry, and a SharedPreferences key. Each value equals its own field
 * name.
 */
package com.lanritia.android.member.global;

public class GlobalCons {

	/**
	 * 应用程序内部广播的Action
	 * */
	public static final class BroadCast {
		/**
		 * 话题删除成功广播
		 * */
		public static final String DELETE_TOPIC_SUCCESS = "DELETE_TOPIC_SUCCESS";
		/**
		 * 静态码换卡成功后向周边卡界面发送广播
		 * */
		public static final String SHARE_CARD_SWAP_SUCCESS = "SHARE_CARD_SWAP_SUCCESS";
		/**
		 * Keys for extras put on the broadcasts above; each key name starts with the action it
		 * belongs to, so a receiver reads only the keys that match the action it got.
		 */
		public static final class IntentKey{
			/**
			 * 被删除话题所在的话题id
			 * */
			public static final String DELETE_TOPIC_SUCCESS_TOPIC_ID = "DELETE_TOPIC_SUCCESS_TOPIC_ID";
			/**
			 * 被删除话题所造成的该话题的参与人数
			 * */
			public static final String DELETE_TOPIC_SUCCESS_PEOPLE_NUM = "DELETE_TOPIC_SUCCESS_PEOPLE_NUM";
			/**
			 * 话题的分享id
			 * */
			public static final String SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID = "SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID";
			/**
			 * 话题内容的html文本
			 * */
			public static final String SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT = "SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT";
		}
	}
	/**
	 * SharedPreferences缓存的K/V参数
	 * */
	public static final class SharedPreferencesKey {
		/** 相机插件控制，不在提示升级 **/
		public static final String CAMERA_PLUGIN_NEVER_TIP_UPDATE_PREFIX = "CAMERA_PLUGIN_NEVER_TIP_UPDATE_PREFIX";
	}

}
