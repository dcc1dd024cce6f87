/*
 * Persists chat users' ids, avatars and nicknames in shared preferences as one Gson-encoded
 * MessageUsers string and finds them by user id. Each call reloads and reparses the stored string,
 * and every save of a non-null value writes the full list back.
 */
package com.lanritia.android.hyt.activities.message.chat.store;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanritia.android.hyt.activities.message.chat.bean.MessageUserValue;
import com.lanritia.android.hyt.activities.message.chat.bean.MessageUsers;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

public class MessageUserStore {
	
	private static MessageUserStore instance;
	
	public static final String STORE_KEY = "MESSAGE_USER_DATA_VALUES";
	
	public MessageUserStore(){
		
	}
	
	public static synchronized MessageUserStore getInstance(){
		if(instance==null){
			instance = new MessageUserStore();
		}
		return instance;
	}
	
	/**
	 * Returns the first entry whose user id equals accId, or null when none matches or nothing is
	 * stored.
	 */
	public MessageUserValue findUserValue(Context context,String accId){
		
		MessageUsers messageUsers = loadUsers(context);
		
		List<MessageUserValue> list = messageUsers.getValueList();
		
		for(MessageUserValue tmp:list){
			if(tmp.getUserId().equals(accId)){
				return tmp;
			}
		}
		return null;
	}
	
	public void saveUserValue(Context context,MessageUserValue messageUserValue){
		
		if(messageUserValue==null){
			return;
		}
		
		
		MessageUsers messageUsers = loadUsers(context);
		
		
		// Unlike HxLoginInfoStore, this refreshes a known id: isHaveUser copies the new avatar and
		// nickname into the stored entry, and the write below keeps them. For example, stored (u1,
		// urlA, Ann) saved as (u1, urlB, Ann2) leaves one entry holding urlB and Ann2.
		if(messageUsers.getValueList().isEmpty()){
			messageUsers.getValueList().add(messageUserValue);
		}else if(!messageUsers.isHaveUser(messageUserValue)){
			messageUsers.getValueList().add(messageUserValue);
		}
		
		SharedPrefsUtils.putThirdPartyLoginString(context, STORE_KEY, new Gson().toJson(messageUsers));
		
	}
	
	

	/**
	 * Missing or empty preference text gives a new empty MessageUsers.
	 */
	private MessageUsers loadUsers(Context context){

		MessageUsers messageUsers = new MessageUsers();

		
		String ussersInfo = SharedPrefsUtils.getThirdPartyLoginString(context,
				STORE_KEY);
		if (!TextUtils.isEmpty(ussersInfo)) {

			messageUsers = new Gson().fromJson(ussersInfo,
					MessageUsers.class);
			
		
		}
		return messageUsers;
	}

	
	

}
