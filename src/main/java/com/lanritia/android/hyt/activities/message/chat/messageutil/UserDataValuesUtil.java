/*
 * Caches user display values as a Gson-serialized MessageUsers under MESSAGE_USER_DATA_VALUE
 * through StorageUtils. Each call to getUser or saveUser reloads the whole list through getValues.
 * Lookup is a linear scan by userId that returns the first hit or null. A save adds the value only
 * when the list is empty or isHaveUser reports it absent, then rewrites the full string.
 */
package com.lanritia.android.hyt.activities.message.chat.messageutil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanritia.android.hyt.activities.message.chat.bean.MessageUserValue;
import com.lanritia.android.hyt.activities.message.chat.bean.MessageUsers;
import com.lanritia.android.member.util.StorageUtils;

import java.util.List;

public class UserDataValuesUtil {
	
	private static UserDataValuesUtil instance;
	
	public static synchronized UserDataValuesUtil getInstance(){
		if (instance == null) {
			instance = new UserDataValuesUtil();
		}
		return instance;
	}
	
	//存放用户value的key：
	public static final String MESSAGE_USER_DATA_VALUE = "MESSAGE_USER_DATA_VALUES";
	
	/**
	 * 获取userInfo ,如果没有则为null
	 * @param mContext
	 * @param userId为环信的userId
	 * @return
	 */
	public MessageUserValue getUser(Context mContext,String userId){
		MessageUsers messageUsers = getValues(mContext);
		List<MessageUserValue> valueList = messageUsers.getValueList();

		for(MessageUserValue value : valueList){

			// A null userId matches nothing, because equals returns false for a null argument.
			if(value.getUserId().equals(userId)){

				return value;
			}
		}
		//没有该数据则返回null
		return null;
	}
	
    public void saveUser(Context mContext, MessageUserValue value) {
        if (value != null) {
        	MessageUsers messageUsers = getValues(mContext);
        	List<MessageUserValue> valueList = messageUsers.getValueList();

        	if(valueList.isEmpty()) {
        		valueList.add(value);
        	}else{

        		// MessageUsers.isHaveUser decides whether an entry counts as already present. An
        		// entry that is present is not updated, yet the unchanged list is still written
        		// back below.
        		if(!messageUsers.isHaveUser(value)){
        			valueList.add(value);
        		}

        	}
               
                //将存放user的集合转换成字符串
                Gson gson = new Gson();
                // Serializes the whole MessageUsers holder, not only the new value, so each save
                // stores every cached user again.
                String users = gson.toJson(messageUsers);
                //存入SharedPreferences中
                StorageUtils.setThirdPartyShareValue(mContext, MESSAGE_USER_DATA_VALUE, users);
            }
    }
    
    private MessageUsers getValues(Context mContext) {
        MessageUsers users = new MessageUsers();
        //从SharedPreferences中根据指定的KEY值拿出数据,如果没有则返回一个默认值
        String gsonObjString = StorageUtils.getThirdPartyShareValue(mContext, MESSAGE_USER_DATA_VALUE);
        // With no stored string, an empty MessageUsers is returned, so callers always get a list
        // to iterate.
        if (!TextUtils.isEmpty(gsonObjString)) {
            //将String转换成对象
        	Gson gson = new Gson();
            users = gson.fromJson(gsonObjString, MessageUsers.class);
        }
        return users;
    }
    
}
