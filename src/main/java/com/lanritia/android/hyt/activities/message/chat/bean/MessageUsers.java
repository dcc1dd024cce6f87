/*
 * Serializable list of MessageUserValue records that MessageUserStore converts to and from JSON.
 */
package com.lanritia.android.hyt.activities.message.chat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageUsers implements Serializable{
	
	private static final long serialVersionUID = 4129358916433654194L;
	private List<MessageUserValue> valueList = new ArrayList<MessageUserValue>();

	/**
	 * Looks up an entry by user id. On a match it also copies the argument's fields into the
	 * stored entry and returns true; with no match the list is unchanged and the method returns
	 * false.
	 */
	public boolean isHaveUser(MessageUserValue tmp){
		boolean isFound = false;
		for(MessageUserValue oldValue:valueList){
			if(tmp.getUserId().equals(oldValue.getUserId())){
				isFound = true;
				oldValue.updateValues(tmp);
				break;
			}
		}
		return isFound;
	}
	
	public List<MessageUserValue> getValueList() {
		return valueList;
	}

	public void setValueList(List<MessageUserValue> valueList) {
		this.valueList = valueList;
	}
	
}
