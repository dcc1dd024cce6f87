/*
 * Uploads stored page-view records in the background. Each start command runs an UploadThread if
 * none is running. The thread reads the JSON array stored under "newpvdata", sends it through
 * UserApi.uploadPv and stops the service. Code "100" clears the store and "pv_create_time". An
 * error message naming a sign removes just the records with that sign and keeps the rest for the
 * next start. isExistSignError and getErrorSign read that message text.
 */
package com.lanritia.android.member.statistic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.user.UploadPVReq;
import com.lanritia.android.member.domain.user.UploadPVRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

/**
 * Each start sends the whole stored PV array in one request. The service stops itself after a
 * success, an empty store, an error response or a failed upload.
 */
public class ServiceUploadPVStatistics extends Service {

    private static final String TAG = "服务 ServiceUploadPVStatistics";
    private int interval;
    /**
     * Created with the service but started only from onStartCommand.
     */
    private Thread uploadPVThread = new UploadThread();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info(TAG, "服务 ServiceUploadPVStatistics onCreate.......");
        interval = new Random().nextInt(100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.info(TAG, "服务 ServiceUploadPVStatistics onStartCommand.......");
        // 已结束的线程不能再次 start，需重新创建
        if(uploadPVThread.getState() == Thread.State.TERMINATED){
        	uploadPVThread = new UploadThread();
        }
        // A start that arrives while an upload is running does not begin a second upload.
        if(!uploadPVThread.isAlive()){
        	uploadPVThread.start();
        }
        
        return super.onStartCommand(intent, flags, startId);
    }



    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        LogUtil.info(TAG, "服务 ServiceUploadPVStatistics onUnbind.......");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "服务 ServiceUploadPVStatistics onDestroy.......");
        // Interrupting does not cancel a request that is already running; it only flags the
        // thread, and the field is then dropped.
        if(uploadPVThread!=null&&!uploadPVThread.isInterrupted()){
        	uploadPVThread.interrupt();
        	uploadPVThread = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class UploadThread extends Thread {

        @Override
        public void run() {
            super.run();

            LogUtil.debug(TAG, "upload PV Statistics start");
            // This literal key must match StatisticsUtil.NEW_PV_DATA, under which events are
            // appended.
            String pvData = SharedPrefsUtils.getPvData(getApplicationContext(), "newpvdata");
            if(TextUtils.isEmpty(pvData)){
            	stopSelf();
            }else{
            	
	            UploadPVReq req = new UploadPVReq();
	            req.setPvdata(pvData);
	
	            try {
	                UploadPVRes response = ((UploadPVRes) UserApi
	                        .getInstance(getApplicationContext()).uploadPv(req));
	
	                // The code is compared to "100" ignoring case. A null response or code throws
	                // here and ends in the Exception branch below, which keeps the stored data.
	                if (response.getCode().equalsIgnoreCase("100")) {
	                    LogUtil.error(TAG, "pvData上传成功");
	                    removeLocalPVData();
	                    LogUtil.error(TAG, "pvData删除成功");
	                    stopSelf();
	                } else {
	                	// Only a message that both names a sign error and yields a non-empty sign
	                	// changes the store; any other failure leaves it untouched.
	                	if(isExistSignError(response.getMsg())){
	                		String errorSign = getErrorSign(response.getMsg());
	                		if(!TextUtils.isEmpty(errorSign)){
	                			//剔除sign为errorSign的pv数据
	                			try {
	                				JSONArray newPvDataArray = new JSONArray();
									JSONArray pvDataArray = new JSONArray(pvData);
									if(pvDataArray!=null&&pvDataArray.length()>0){
										for (int i = 0; i < pvDataArray.length(); i++) {
											// optJSONObject returns null for entries that are not
											// objects, so such entries are dropped from the
											// rewritten array along with the matching ones.
											JSONObject pvItem = pvDataArray.optJSONObject(i);
											if(pvItem!=null){
												String itemSign = pvItem.optString("sign");
												// Signs are compared ignoring case. Example:
												// errorSign "ab12" removes entries with sign "AB12"
												// and keeps every other object.
												if(!errorSign.equalsIgnoreCase(itemSign)){
													newPvDataArray.put(pvItem);
												}
											}
										}
									}
									
									if(newPvDataArray!=null){
										//保存新的 pvData串
										SharedPrefsUtils.setPvData(getApplicationContext(), "newpvdata", newPvDataArray.toString());
									}
								} catch (Exception e) {
									// If pvData does not parse as an array, the exception lands
									// here and the stored data stays as it was.
									e.printStackTrace();
								}
	                		}
	                	}
	                    stopSelf();
	                }
	            } catch (OutOfMemoryError e) {
	                LogUtil.error(TAG, "pvData上传报内存不足错误");
	                // On out-of-memory the whole store is dropped rather than retried, so those
	                // records are lost.
	                removeLocalPVData();  //上传内存溢出时直接删除
	                LogUtil.error(TAG, "pvData删除成功");
	                stopSelf();
	            } catch (Exception e) {
	                // Any other exception keeps the data for the next start.
	                LogUtil.error(TAG, "pvData上传失败: " + e);
	                stopSelf();
	
	            }
            }
        }

        /**
         * Removing "pv_create_time" as well lets StatisticsUtil.resetPVCreateTime record a fresh
         * time at the next event.
         */
        private void removeLocalPVData() {
        	// 清除本地保存的pv数据及其创建时间
        	SharedPrefsUtils.clearPvData(getApplicationContext(), "newpvdata");
        	SharedPrefsUtils.removeCommonStringValue(getApplicationContext(),"pv_create_time");
        }
        
        
    }
    
    static final String YOUR_SIGN_STR = "your sign:";
    
    /**
	 * 判断是否存在sign错误
	 * @param resultMsg
	 * @return
	 */
	final boolean isExistSignError(String resultMsg){
		// All three substrings are needed, and the match is case-sensitive; a message with "Sign"
		// but no lowercase "sign" returns false.
		if(TextUtils.isEmpty(resultMsg)||!resultMsg.contains("sign")||!resultMsg.contains("invalid")||!resultMsg.contains(YOUR_SIGN_STR)){
			return false;
		}else{
			return true;
		}
	}
	
	final String getErrorSign(String resultMsg){
		String ret = "";
		if(!TextUtils.isEmpty(resultMsg)&&resultMsg.indexOf(YOUR_SIGN_STR)>=0){
			// Takes the text after "your sign:" up to the first space. Example: "sign invalid,
			// your sign:ab12 retry" gives "ab12". With no space after it, the rest of the string
			// is used. A space right after the colon gives "", which the caller ignores.
			String sub = resultMsg.substring(resultMsg.indexOf(YOUR_SIGN_STR)+YOUR_SIGN_STR.length());
			if(sub.indexOf(" ")>=0){
				sub = sub.substring(0, sub.indexOf(" "));
			}
			ret = sub;
		}
		return ret;
	}
	
}
