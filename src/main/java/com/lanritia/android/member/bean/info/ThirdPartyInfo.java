/*
 * Caches third-party account records for QQ, Sina and WeiXin, with a "new uid" flag and a key for
 * each platform, in one shared instance created on first use. setWeiboItems stores the whole list
 * and sorts each record into a per-platform slot by its user type. The per-platform getters never
 * return null and fall back to an empty ThirdPartyUser. removeInfoForNormalExit drops the records
 * and the flags, and removeInfoForLogout also drops the instance.
 */
package com.lanritia.android.member.bean.info;

import android.content.Context;

import com.lanritia.android.member.types.ThirdPartyUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方登陆信息缓存类,主用用于缓存第三方登陆的用户转换成还的Uid
 */
public class ThirdPartyInfo {

	private static ThirdPartyInfo instance;
	private final Context context;

	private ThirdPartyUser qqItems;
	private ThirdPartyUser sinaWeiboItems;
	private ThirdPartyUser weiXinItems;
	/**
	 * Starts as an empty list and may become null after removeInfoForNormalExit.
	 */
	private List<ThirdPartyUser> weiboItems = new ArrayList<ThirdPartyUser>();
	
	
	private String thirdPartyLoginType;

	private boolean isNewSinaUid = false;
	private boolean isNewQQUid = false;
	private boolean isNewWeiXinUid = false;
	private String sina_key;
	private String qq_key;
	private String weixin_key;
	
	

	public ThirdPartyInfo(Context context) {
		this.context = context;		
	}

	public String getThirdPartyLoginType() {
		return thirdPartyLoginType;
	}

	public void setThirdPartyLoginType(String thirdPartyLoginType) {
		this.thirdPartyLoginType = thirdPartyLoginType;
	}

	/**
	 * Only the context from the first call is kept until removeInfoForLogout drops the instance.
	 */
	public static synchronized ThirdPartyInfo getInstance(Context context) {
		if (instance == null) {
			instance = new ThirdPartyInfo(context);
		}
		return instance;
	}

	public ThirdPartyUser getQqItems() {
		// When unset, a new empty object is returned on each call, so changes made to it are not
		// kept; store a record with setQqItems.
		return qqItems == null ? new ThirdPartyUser():qqItems;
	}

	public void setQqItems(ThirdPartyUser qqItems) {
		this.qqItems = qqItems;
	}

	public ThirdPartyUser getSinaWeiboItems() {
		return sinaWeiboItems == null ? new ThirdPartyUser():sinaWeiboItems;
	}

	public void setSinaWeiboItems(ThirdPartyUser sinaWeiboItems) {
		this.sinaWeiboItems = sinaWeiboItems;
	}
	
	public ThirdPartyUser getWeiXinItems() {
		return weiXinItems == null ? new ThirdPartyUser():weiXinItems;
	}

	public void setWeiXinItems(ThirdPartyUser weiXinItems) {
		this.weiXinItems = weiXinItems;
	}

	public List<ThirdPartyUser> getWeiboItems() {
		return weiboItems;
	}

	public void setWeiboItems(List<ThirdPartyUser> weiboItems) {
		// Null or empty input is ignored, so the previous list and platform slots stay.
		if (weiboItems == null || weiboItems.isEmpty()) {
			return;
		}
		this.weiboItems = weiboItems;
		// Matching ignores case, and a later record of the same type overwrites an earlier one.
		// Other types stay only in the list, and slots with no match keep their old value. For
		// example, [qq A, SINA B, QQ C] gives qqItems C, sinaWeiboItems B and leaves weiXinItems
		// unchanged. A record whose type is null throws NullPointerException.
		for (ThirdPartyUser item : this.weiboItems) {
			if (item.getUserType().equalsIgnoreCase("qq")) {
				this.qqItems = item;
			} else if (item.getUserType().equalsIgnoreCase("sina")) {
				this.sinaWeiboItems = item;
			} else if(item.getUserType().equalsIgnoreCase("weixin_app")){
				this.weiXinItems = item;
			}
		}
	}

	public boolean isNewSinaUid() {
		return isNewSinaUid;
	}

	public void setNewSinaUid(boolean isNewSinaUid) {
		this.isNewSinaUid = isNewSinaUid;
	}

	public boolean isNewQQUid() {
		return isNewQQUid;
	}

	public void setNewQQUid(boolean isNewQQUid) {
		this.isNewQQUid = isNewQQUid;
	}

	public boolean isNewWeiXinUid() {
		return isNewWeiXinUid;
	}

	public void setNewWeiXinUid(boolean isNewWeiXinUid) {
		this.isNewWeiXinUid = isNewWeiXinUid;
	}

	public String getSina_key() {
		return sina_key;
	}

	public void setSina_key(String sina_key) {
		this.sina_key = sina_key;
	}

	public String getQq_key() {
		return qq_key;
	}

	public void setQq_key(String qq_key) {
		this.qq_key = qq_key;
	}
	
	public String getWeixin_key() {
		return weixin_key;
	}

	public void setWeixin_key(String weixin_key) {
		this.weixin_key = weixin_key;
	}

	/**
	 * 从页面logout 后调用
	 */
	public void removeInfoForLogout() {
		removeInfoForNormalExit();
		// Keys and login type survive removeInfoForNormalExit, but they start as null in the new
		// instance created by the next getInstance.
		instance = null;
	}
	/**
	 * 页面正常退出实调用
	 */
	public void removeInfoForNormalExit(){
		// A non-empty list is cleared and nulled, so getWeiboItems can return null afterwards. An
		// empty list is kept. The keys and the login type keep their values.
		if(weiboItems != null && weiboItems.size() >0){
			weiboItems.clear();
			weiboItems = null;
		}
		qqItems = null;
		sinaWeiboItems = null;
		weiXinItems = null;
		setNewQQUid(false);
		setNewSinaUid(false);
		setNewWeiXinUid(false);
	}

	
	

}
