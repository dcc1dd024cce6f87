/*
 * Returns the value of the first Ftf property whose key equals "addresss" and whose value is
 * non-empty, or an empty string when the list is null, empty or has no such entry.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.text.TextUtils;

import com.lanritia.android.member.activities.mamacircle.bean.FtfPropertiesBean;
import com.lanritia.android.member.types.share.Y_Ftf;

public class FtfAddressHelper {
	
	/**
	 * 获取ftf相关地址
	 */
	public String getAddress(Y_Ftf ftf) {
		// address
		if(ftf.getFtfproperty_list()!=null && !ftf.getFtfproperty_list().isEmpty()){
			for(FtfPropertiesBean property : ftf.getFtfproperty_list()){
				if(!TextUtils.isEmpty(property.getKey())&&property.getKey().equals("addresss")&&!TextUtils.isEmpty(property.getValue())){
					return property.getValue();
				}
			}
		}	

		
		return "";
	}
	
}
