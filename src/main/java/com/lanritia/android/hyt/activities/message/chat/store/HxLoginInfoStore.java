/*
 * Keeps a list of login records in shared preferences as one Gson-encoded HxLoginInfoList string
 * and looks them up by customer id. Every find and save reads and parses the whole stored string
 * again, and a save writes the whole list back, so no state is held in memory between calls.
 * getInstance lazily creates one shared instance under a lock, though the public constructor still
 * allows other instances.
 */
package com.lanritia.android.hyt.activities.message.chat.store;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanritia.android.hyt.activities.message.chat.bean.HxLoginInfoList;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HxLoginInfoRes;
import com.lanritia.android.member.util.SharedPrefsUtils;

public class HxLoginInfoStore {
	
	private static HxLoginInfoStore instance;

	private final String prefKey = "mama100hxuserlogininfo";
	
	public HxLoginInfoStore() {

	}
	
	public static synchronized HxLoginInfoStore getInstance(){
		if(instance==null){
			instance = new HxLoginInfoStore();
		}
		return instance;
	}
	
	
	/**
	 * Returns the first stored record whose customer id equals the given number. It returns null
	 * for an empty number, an empty store or no match.
	 */
	public HxLoginInfoRes findLoginInfo(Context context,String mobileNumber){
		
		if(TextUtils.isEmpty(mobileNumber)){
			return null;
		}
		
		HxLoginInfoList loginInfoList = loadLoginInfos(context);
		
		if(loginInfoList==null||loginInfoList.getLoginInfos()==null||loginInfoList.getLoginInfos().isEmpty()){
			return null;
		}
		
		for(HxLoginInfoRes hxLoginInfoRes:loginInfoList.getLoginInfos()){
			if(hxLoginInfoRes.getCustomerId().equals(mobileNumber)){
				return hxLoginInfoRes;
			}
		}
		
		return null;
		
	}
	
	/**
	 * Appends a record whose customer id is not yet stored and rewrites the whole list. A record
	 * whose id is already present leaves the store untouched, whatever its other fields hold.
	 */
	public void saveLoginInfo(Context context,HxLoginInfoRes hxLoginInfoRes){
		if(hxLoginInfoRes==null){
			return;
		}
		
		HxLoginInfoList loginInfoList = loadLoginInfos(context);
		
		boolean isNeedInsert = true;
		
		if(!loginInfoList.getLoginInfos().isEmpty()){
			for(HxLoginInfoRes tmp:loginInfoList.getLoginInfos()){
				if(tmp.getCustomerId().equals(hxLoginInfoRes.getCustomerId())){
					isNeedInsert = false;
					break;
				}
			}
			
			
			//已保存过的登录信息不再更新
			if(!isNeedInsert){
				if(!TextUtils.isEmpty(hxLoginInfoRes.getMcCustomerId())&&TextUtils.isEmpty(hxLoginInfoRes.getPassword())){
					return;
				}
				return;
			}
		}else{
			isNeedInsert = true;
		}
		
		
		if(isNeedInsert){
			loginInfoList.getLoginInfos().add(hxLoginInfoRes);
		}
		
		SharedPrefsUtils.putThirdPartyLoginString(context, prefKey, new Gson().toJson(loginInfoList, HxLoginInfoList.class));
	}
	
	/**
	 * A missing or empty preference gives a new empty list.
	 */
	private HxLoginInfoList loadLoginInfos(Context context){

		HxLoginInfoList compList = new HxLoginInfoList();

		
		String compInfo = SharedPrefsUtils.getThirdPartyLoginString(context,
				prefKey);
		if (!TextUtils.isEmpty(compInfo)) {

			compList = new Gson().fromJson(compInfo,
					HxLoginInfoList.class);
			
		
		}
		return compList;
	}
	
	
}
