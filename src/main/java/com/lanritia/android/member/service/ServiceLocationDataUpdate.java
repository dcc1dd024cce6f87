/*
 * Compares the server's region data version with the local "province" version. When the server is
 * newer, it converts the returned regions into LocationTable rows and saves them with that
 * version. A true result records the current time under "log_location_update_time" in shared
 * preferences. updateRegionData calls stopSelf on every path through its finally block.
 */
package com.lanritia.android.member.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.bean.QueryCrmRegionResBean;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sys.CheckDataVerReq;
import com.lanritia.android.member.domain.sys.QueryCrmRegionRes;
import com.lanritia.android.member.json.cache.BaseDataVersionDao;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceLocationDataUpdate extends IntentService{
	private final static String TAG = ServiceLocationDataUpdate.class.getSimpleName();

	/**
	 * The no-argument constructor lets Android create the service. TAG becomes the name of the
	 * IntentService worker thread.
	 */
	public ServiceLocationDataUpdate() {
		super(TAG);
	}

	public ServiceLocationDataUpdate(String name) {
		super(name);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// The result is true when the server version is valid and the data is already current, or
		// when the new regions were saved.
		if(updateRegionData()){
			SharedPrefsUtils.putCommonStringValue(getApplicationContext(), "log_location_update_time", String.valueOf(System.currentTimeMillis()));
		}
	}	
	
    @Override  
    public boolean onUnbind(Intent intent) { 
    	super.onUnbind(intent);
    	LogUtil.info(TAG, TAG + " onUnbind.......");
    	return true;  
    } 
    
    @Override  
    public void onDestroy() {
    	super.onDestroy();
    	LogUtil.info(TAG, TAG + " onDestroy.......");
    }
    
    @Override  
    public void onLowMemory() {
    	super.onLowMemory();
    }
	
	/**
	 * Returns false for a null response, a code other than "100", an empty version, or any
	 * exception. For example, with a local version of 5, a server version of 5 returns true
	 * without saving, while a server version of 7 returns whatever saveRegions returns.
	 */
	public boolean updateRegionData(){
		// 服务器版本号有效后为true
		boolean hasServerVersion = false;
		try{
			QueryCrmRegionRes res = null;
			CheckDataVerReq req = null;
			BaseDataVersionDao baseDataVersionDao = null;
			int locationLocalVersion = 0;
			try{
				req = new CheckDataVerReq();
				baseDataVersionDao = new BaseDataVersionDao(getApplicationContext());
				locationLocalVersion = baseDataVersionDao.getLocalVersion("province");
				LogUtil.debug(TAG, "省市区本地版本 = " + locationLocalVersion);
				req.setVerNo(String.valueOf(locationLocalVersion));
				req.setOs("android");
				BaseRes baseRes = SystemApi.getInstance(getApplicationContext()).checkDataVersion(req);
				if(baseRes instanceof QueryCrmRegionRes){
					res = (QueryCrmRegionRes)baseRes;
				}
				Integer serverVersion = 0;
				if (res == null) {
					LogUtil.error(TAG, "本地数据库数据更新: 服务器返回字段为空");
					stopSelf(); 
					return false;
				} else {
					if(!"100".equals(res.getCode())){
			    		LogUtil.debug(TAG, "code:"+res.getCode()+"\t desc:"+res.getDesc());
			    		stopSelf(); 
			    		return false;
			    	}
					LogUtil.debug(TAG, "本地数据库数据更新: 服务器返回字段正常");
					if (StringUtil.isEmpty(res.getVerNo())) {
						LogUtil.debug(TAG, "module version can not be null in server");
						stopSelf(); 
						return false;
					}else{
						hasServerVersion = true;
						// Integer.valueOf throws NumberFormatException on non-numeric text. The
						// catch below then makes the result false.
						serverVersion = Integer.valueOf(res.getVerNo());
						LogUtil.debug(TAG, "---serverVersion---"+serverVersion);
						if( serverVersion <= locationLocalVersion){//数据版本号没有变化--不需更新
							LogUtil.debug(TAG, "no data need to update");
							stopSelf(); 
							return hasServerVersion;
						}
					}
				}
				// This test is true whenever it is reached, because smaller or equal versions have
				// already returned.
				if (serverVersion > locationLocalVersion) {// 服务器版本号大于本地版本号，则开始下载并保存相应模块下的数据
					boolean isSuccess = false;
					LogUtil.debug(TAG, "省市区 province data need to update, cause server Version - " + serverVersion + " , local Version - " + locationLocalVersion);
					isSuccess =  saveRegions(res, serverVersion);
					return isSuccess;
				}
			}catch(Exception e){
				// Clears the flag so that any exception yields false.
				Log.e(TAG, e.getMessage()!=null?e.getMessage():"updateSysBaseData error");
				hasServerVersion = false;
			}
		}finally{
    		//关闭服务
    		stopSelf(); 
        }
		return hasServerVersion;
	}
	
	/**
	 * Maps code, name, pCode, and level into LocationTable rows and saves them with verNo. A null
	 * or empty region list counts as success and writes nothing.
	 */
	private boolean saveRegions(QueryCrmRegionRes res, int verNo) {
		LocationDao locationDao = new LocationDao(getApplicationContext());
		List<QueryCrmRegionResBean> crmRegionList = res.getCrmRegions();
		List<LocationTable> locations = new ArrayList<LocationTable>();
		boolean isSuccess = false;
		if(crmRegionList != null && crmRegionList.size() > 0){ // 有数据更新的情况
			for(QueryCrmRegionResBean region : crmRegionList){
				LocationTable information = new LocationTable();
				information.setCode(region.getCode());
				information.setName(region.getName());
				information.setpCode(region.getpCode());
				information.setLevel(region.getLevel());
				locations.add(information);
			}
			isSuccess = locationDao.saveLocations(locations, verNo);
			LogUtil.debug(TAG, "开始执行，更新  省市区 数据信息线程：" + isSuccess);
			if(!isSuccess){
				LogUtil.error(TAG, "开始执行，更新  省市区 数据信息线程出现异常");
			}
		}else{
			isSuccess = true;
		}
		return isSuccess;
	}

}
