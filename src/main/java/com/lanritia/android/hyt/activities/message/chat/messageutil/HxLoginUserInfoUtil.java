/*
 * Stores and looks up login records by customer id. All records are kept as one Gson-serialized
 * string under a single key in the third-party store of StorageUtils. Both public methods first
 * call getValues, which deserializes that string or returns an empty holder when nothing is
 * stored. saveUxLoginInfo adds a record only when no stored record has the same customer id, then
 * writes the whole list back. getLoginInfo returns the first record whose customer id matches. The
 * class is a lazily created singleton whose only field besides the instance is the storage key.
 */
package com.lanritia.android.hyt.activities.message.chat.messageutil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanritia.android.hyt.activities.message.chat.bean.HXLoginUserInfo;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HxLoginInfoRes;
import com.lanritia.android.member.util.StorageUtils;

public class HxLoginUserInfoUtil {
	
	private static HxLoginUserInfoUtil instance;
	
	/**
	 * The method is synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized HxLoginUserInfoUtil getInstance(){
		if (instance == null) {
			instance = new HxLoginUserInfoUtil();
		}
		return instance;
	}
	
	private final String MAMA100_HX_USER_LOGININFO = "mama100hxuserlogininfo";
	
	/**
	 * 获取环信的登录信息
	 * @param mContext
	 * @param customerId
	 * @return
	 */
	public HxLoginInfoRes getLoginInfo(Context mContext, String customerId){
		// A null or empty id returns null without reading storage.
		if(TextUtils.isEmpty(customerId)){
			return null;
		}
		HXLoginUserInfo hxBean = getValues(mContext);
		
		// A holder or list that is null after deserialization, or an empty list, means no record
		// can match.
		if(hxBean == null || (hxBean != null && (hxBean.getMama100HxLoginInfos() == null || hxBean.getMama100HxLoginInfos().isEmpty()))){
			return null;
		}
		
		//遍历在环信上注册的用户信息集合中有哪些是与当前数据的用户信息是否一致
		for(HxLoginInfoRes bean : hxBean.getMama100HxLoginInfos()){
			
			if(bean.getCustomerId().equals(customerId)){
				
				return bean;
			}
		}
		
		return null;
	}
	
	
	/**
	 * 保存环信的登录信息
	 * @param mContext
	 * @param loginInfo
	 */
	public void saveUxLoginInfo(Context mContext,HxLoginInfoRes loginInfo){
		if(loginInfo == null){
			return;
		}
		
		HXLoginUserInfo hxBean = getValues(mContext);
		
		if(hxBean.getMama100HxLoginInfos().isEmpty()){
			hxBean.getMama100HxLoginInfos().add(loginInfo);
		}else{
			//遍历在环信上注册的用户信息集合中有哪些是与当前数据的用户信息是否一致
			for( HxLoginInfoRes bean : hxBean.getMama100HxLoginInfos()){
			
				// Any match returns before the write below, whatever the new record's mcCustomerId
				// and password hold. The first stored record for a customer is therefore kept and
				// never replaced.
				if(bean.getCustomerId().equals(loginInfo.getCustomerId())) {
					if(!TextUtils.isEmpty(loginInfo.getMcCustomerId()) && !TextUtils.isEmpty(loginInfo.getPassword())) {
						return;
					}
					//已存在该用户的登录信息,不再保存
					return;
				}
			
			}
			
			hxBean.getMama100HxLoginInfos().add(loginInfo);
		}
		
		Gson gson = new Gson();
        String hcLoginInfo = gson.toJson(hxBean, HXLoginUserInfo.class);
        // Rewrites the full serialized list, replacing the previous value under the same key.
        StorageUtils.setThirdPartyShareValue(mContext, MAMA100_HX_USER_LOGININFO, hcLoginInfo);
	}
	
	/**
	 * 获取环信登录用户的数据
	 * @param mContext
	 * @return
	 */
	private HXLoginUserInfo getValues(Context mContext) {
        HXLoginUserInfo users = new HXLoginUserInfo();
        //从SharedPreferences中根据指定的KEY值拿出数据,如果没有则返回一个默认值
        String gsonObjString = StorageUtils.getThirdPartyShareValue(mContext, MAMA100_HX_USER_LOGININFO);
        // An empty or missing stored value falls through and returns the freshly built empty
        // holder.
        if (!TextUtils.isEmpty(gsonObjString)) {
            //将String转换成对象
        	Gson gson = new Gson();
            users = gson.fromJson(gsonObjString, HXLoginUserInfo.class);
        }
        return users;
    }
	
}
