/*
 * Sends a pending subject for ServiceSendSubject: its text, location, picture count and a zip of
 * its pictures. run shows an upload notification, finds the zip named by cid and uploads it
 * through ShareApi. On code "100" it turns the response into a Y_Subject, broadcasts it, and
 * deletes the local record by cid. On any other code it marks the subject failed, broadcasts that,
 * and logs known error codes. Afterwards it may share to Sina Weibo through WeiboShareCallback,
 * which reads the subject.name set here. Finally it stops the service.
 */
package com.lanritia.android.member.service;

import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.TimeAxisPicBean;
import com.lanritia.android.member.domain.share.UploadAxisRecordReqV21;
import com.lanritia.android.member.domain.share.UploadAxisRecordRes;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadZipThread extends Thread{
	
	public UploadZipThread(ServiceSendSubject subject, String threadName){
		super(threadName);
		this.subject = subject;
	}
	
	public UploadZipThread(ServiceSendSubject subject){
		super();
		this.subject = subject;
	}
	
	/**
	 * The shared service. This thread reads its sendSubject and notificationId, updates its
	 * notification, and writes its name field.
	 */
	final ServiceSendSubject subject ;
	@Override
	public void run() {
		super.run();
		LogUtil.info("ShareTimeAixService", "UploadZipThread start");
		SendSubjectRecord record = new SendSubjectRecord(subject, "\u6b63\u5728\u4e0a\u4f20\u4e3b\u9898.....", subject.notificationId);
		subject.showUploadNotification(record);
		// Can return null. The upload still goes ahead with a null file.
		File zipFile = getZipFile();
		LogUtil.info("ShareTimeAixService", "\u6b63\u5728\u4e0a\u4f20\u4e3b\u9898\u6570\u636e....");
		BaseRes response = uploadSubject(zipFile);
		String resposeCode = response.getCode();
		String responseDesc = response.getDesc();
		LogUtil.debug("ShareTimeAixService", "resposeCode is " + resposeCode + " and responseDesc is " + responseDesc);
		if (resposeCode.equalsIgnoreCase("100")) {
			handleUploadResult(response);
			LogUtil.error("ShareTimeAixService", "UploadZip\u6587\u4ef6\u4e0a\u4f20\u6210\u529f");
			record.setContent(responseDesc);
			subject.updateNotification(record);
			LogUtil.debug("jdoe", "\u4e0a\u4f20\u4e3b\u9898\u6210\u529f\uff0c\u5220\u9664\u672c\u5730\u7684\u5185\u5bb9 - cid -     " + subject.sendSubject.getCid());
			// The local record is deleted only on success, so a failed subject keeps its local
			// record.
			AxisDataManager.getInstance(subject.getBaseContext()).deleteRecordByLocalId(subject.sendSubject.getCid());
		}else{
			record.setContent(responseDesc);
			subject.updateNotification(record);
			broadcastFailure();
			logErrorCode(resposeCode);
		}
		// The image file comes from the photo store path with "file:/" removed. For example,
		// "file:/storage/x.jpg" becomes "storage/x.jpg" and name "x.jpg". When there is no zip,
		// file stays null and subject.name keeps its earlier value.
		File file = null;
		if(zipFile != null){
			String tempPhotoStorePath = subject.sendSubject.getPhotoStorePath();
			tempPhotoStorePath = tempPhotoStorePath.replace("file:/", "");
			file = new File(tempPhotoStorePath);
			subject.name = file.getName();
		}
		if(subject.sendSubject.isShareToQzone()) {
		}
		if(subject.sendSubject.isShareToSina()) {
			String text = subject.sendSubject.getContent();
			String content = text;
			// Content longer than 140 characters is cut to its first 139. For example, 200
			// characters become 139.
			if(text.length() > 140) {
				content = text.substring(0, 139);
			}
			SinaAuthManager.getInstance().shareToWeibo(file, "", content, new WeiboShareCallback(subject));
		}
		subject.stopSelf();
	}
	
	/**
	 * Called only after a "100" code, and it casts the response to UploadAxisRecordRes. Null
	 * picture beans are skipped, and the current user is attached before the subject is broadcast.
	 */
	private void handleUploadResult(BaseRes res){
		UploadAxisRecordRes response = (UploadAxisRecordRes)res;
		Y_Subject subject = Y_Subject.createFromBean(response);
		List<Y_Picture> pictureList = new ArrayList<Y_Picture>();
		for (TimeAxisPicBean bean : response.getTimeAxisPicBeanList()) {
			if(bean != null){
				Y_Picture picture = Y_Picture.createFromBean(bean);
				pictureList.add(picture);
			}
		}
		subject.setPicList(pictureList);
		subject.setUser(UserInfo.getInstance(this.subject.getApplicationContext()).getY_User());
		broadcastSubject(subject);		
	}
	
	/**
	 * Broadcasts the created subject under the key "subject" with the service's action. A subject
	 * sent from the personal axis is broadcast a second time with the mamacircle-home action.
	 */
	private void broadcastSubject(Y_Subject subject){
		Intent intent = new Intent();
		intent.putExtra("subject", subject);
		intent.setAction(this.subject.getBroadcastType());
		this.subject.sendBroadcast(intent);
		
		//如果是在个人主页发布的主题，那么同时也需要在妈妈圈首页中把主题显示出来
		if("BroadcastType.send_subject_from_personal_axis".equals(this.subject.getBroadcastType())){
			Intent intent2 = new Intent();
			intent2.putExtra("subject", subject);
			intent2.setAction("BroadcastType.send_subject_from_mamacircle_home");
			this.subject.sendBroadcast(intent2);
		}
	}
	
	/**
	 * Sets the send status to "2" before the subject is put into the intent. The subject goes
	 * under the key "send_subject", not "subject", so receivers can tell failure from success.
	 */
	private void broadcastFailure(){
		Intent intent = new Intent();
		this.subject.sendSubject.setSendStatus("2");
		intent.putExtra("send_subject", this.subject.sendSubject);
		intent.setAction(this.subject.getBroadcastType());
		subject.sendBroadcast(intent);
	}
	
	/**
	 * Only these three codes are logged. Any other failure code is not logged here.
	 */
	private void logErrorCode(String code){
		if(code.equalsIgnoreCase(UploadAxisRecordRes.FAILED_TO_CREATE_FILE)){
			LogUtil.error("ShareTimeAixService", UploadAxisRecordRes.FAILED_TO_CREATE_FILE + " - \u56fe\u7247\u6587\u4ef6\u521b\u5efa\u5931\u8d25");
		}else if(code.equalsIgnoreCase(UploadAxisRecordRes.FAILED_TO_CREATE_SHARE_INFO)){
			LogUtil.error("ShareTimeAixService", UploadAxisRecordRes.FAILED_TO_CREATE_SHARE_INFO + " -  \u5206\u4eab\u4fe1\u606f\u521b\u5efa\u5931\u8d25");
		}else if(code.equalsIgnoreCase("SC2051")){
			LogUtil.error("ShareTimeAixService", "SC2051 -  \u7528\u6237\u88ab\u7981\u8a00");
		}
	}
	
	/**
	 * Returns null when the SD card is unavailable or the cid-named zip does not exist.
	 */
	private File getZipFile(){
		File result = null;
		if (StorageUtil.isSdCardAvailable()) {
			String tempPhotoStorePath = StorageUtil.getZipDir() + "/" + subject.sendSubject.getCid() + ".zip";
			result = new File(tempPhotoStorePath);
		}
		if(result == null || !result.exists()){
			return null;
		}
		return result;
	}
	
	private BaseRes uploadSubject(File zipFile){
		UploadAxisRecordReqV21 reqBean = new UploadAxisRecordReqV21();
		reqBean.setCid(subject.sendSubject.getCid());
		reqBean.setContent(subject.sendSubject.getContent());
		reqBean.setLatitude(subject.sendSubject.getLatitude());
		reqBean.setLongitude(subject.sendSubject.getLongitude());
		reqBean.setCityCode(subject.sendSubject.getCityCode());
		// picNum is stored as a string. A non-numeric value throws NumberFormatException here.
		reqBean.setPicNum(Integer.parseInt(subject.sendSubject.getPicNum()));
		reqBean.setLocalTime(subject.sendSubject.getCreatedTime());
		reqBean.setRegionDesc(subject.sendSubject.getRegionDesc());
		BaseRes response = null;
		// A non-empty topic id sends the request to the topic upload call. Otherwise the plain
		// record upload is used.
		if(!TextUtils.isEmpty(subject.sendSubject.getTopicId())){
			reqBean.setTopicId(subject.sendSubject.getTopicId());
			response = ShareApi.getInstance(
					subject.getApplicationContext()).uploadAxisTopicRecord(
					reqBean, zipFile);
		}else{
			response = ShareApi.getInstance(
					subject.getApplicationContext()).uploadAxisRecord(
					reqBean, zipFile);
		}
		return response;
	}
}
