/*
 * Retries the server-side deletion of time-axis subjects whose earlier deletion failed, then
 * removes their local picture files and records. onStartCommand loads the failed records for the
 * current member id into lastFailedSubjects and then starts deleteThread, which is built with this
 * service. deleteFailedSubjects works from that loaded list, so the list has to be filled before
 * the thread starts. Records the server does not confirm are left untouched.
 */
package com.lanritia.android.member.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.TimeAxisPicTable;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DeleteSubjectReq;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.util.List;

import com.lanritia.android.member.util.FileUtil;
public class ServiceReDeleteLastFailedDeletedSubject extends Service {

	private static final String logTag = "DeleteServerFailuredDeleteService";

	private List<TimeAxisSubjectTable> lastFailedSubjects;

	/**
	 * Created once per service instance. A Thread can be started only once, so a later
	 * onStartCommand on the same instance makes start throw IllegalThreadStateException, a
	 * subclass of IllegalArgumentException, which the first catch below logs.
	 */
	private final Thread deleteThread = new ReDeleteSubjectThread(this, "DeleteThread");

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Reloaded on every start command, replacing any list from an earlier start.
		lastFailedSubjects = AxisDataManager.getInstance(getApplicationContext()).getFailedDeleteRecords(
				UserInfo.getInstance(getApplicationContext()).getMid());
		try {
			deleteThread.start();
		} catch (IllegalArgumentException e) {
			LogUtil.debug(logTag, LogUtil.getStackTrace(e));
		} catch (Exception e) {
			LogUtil.debug(logTag, LogUtil.getStackTrace(e));
		}
		// 1 is START_STICKY.
		return 1;
	}

	/**
	 * Deletes the subjects whose earlier deletion on the server failed.
	 */
	final void deleteFailedSubjects() {
		// A null or empty list only logs; nothing is sent to the server.
		if (lastFailedSubjects != null && lastFailedSubjects.size() > 0) {
			for (TimeAxisSubjectTable axisRecord : lastFailedSubjects) {
				LogUtil.debug(this.getClass(), axisRecord.toString());
				DeleteSubjectReq req = new DeleteSubjectReq();
				req.setShareId(axisRecord.getServerId());
				// One request per record, identified by the record's server id.
				BaseRes baseRes = ShareApi.getInstance(getApplicationContext()).deleteSubject(req);
				String code = baseRes.getCode();
				String desc = baseRes.getDesc();
				// Only code "100" counts as success; with any other code or a null code the
				// record, its files and its row stay as they are.
				if (code != null && code.equals("100")) {
					LogUtil.debug(this.getClass(), "delete axisRecord again success");
					// 图片删除local图片
					List<TimeAxisPicTable> pictures = axisRecord.getPictures();
					for (TimeAxisPicTable timeAxisPicTable : pictures) {
						LogUtil.debug(this.getClass(), "local path is " + timeAxisPicTable.getLocalPath() + " ,thum path is "
								+ timeAxisPicTable.getThumbLocalPath());
						FileUtil.delete(timeAxisPicTable.getLocalPath());
						FileUtil.delete(timeAxisPicTable.getThumbLocalPath());
					}
					LogUtil.debug(this.getClass(), "local share id is " + axisRecord.getLocalId());
					// The local row is removed by local id and member id only after its picture
					// and thumbnail files have been deleted.
					AxisDataManager.getInstance(getApplicationContext()).deleteRecord(axisRecord.getLocalId(),
							UserInfo.getInstance(getApplicationContext()).getMid());
				}
			}
		} else {
			LogUtil.debug(this.getClass(), "list is null or size <= 0");
		}
	}

}
