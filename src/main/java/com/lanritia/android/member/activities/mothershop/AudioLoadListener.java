/*
 * Reads a local audio file on a background task and reports the result to the activity's web page
 * by loading a javascript: URL that calls a named callback. setParams must be called before get()
 * runs, because get() reads the file path and both callback names from the fields it sets. The
 * activity is held through a weak reference, so each step checks it first and does nothing once it
 * is gone. On success the callback gets a JSON object with the file contents and the length in
 * seconds; a missing file, an empty read or any exception calls the failure callback instead.
 */
package com.lanritia.android.member.activities.mothershop;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 
 * @线程功能说明:获取语音文件线程处理
 */
class AudioLoadListener extends AbTaskListener {
	WeakReference<EventsDetailsActivity> activityRef = null;

	public AudioLoadListener(EventsDetailsActivity activity) {
		activityRef = new WeakReference<EventsDetailsActivity>(activity);
	}

	EventsDetailsActivity getActivity() {
		return activityRef == null ? null : activityRef.get();
	}

	private String filePath;
	private String successCallback;
	private String failCallback;

	public void setParams(String filePath, String successCallback, String failCallback) {
		this.filePath = filePath;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void get() {
		super.get();
		// Returns early when the activity is gone, since there is no page to deliver a callback
		// to.
		if (getActivity() == null) {
			return;
		}
		try {
			File file = new File(filePath);
			if (file != null && file.exists()) {
				String mp3 = FileUtil.readFile(filePath);
				// callback
				JSONObject jsonObject = new JSONObject();
				if (!TextUtils.isEmpty(mp3)) {
					jsonObject.put("state", "sucess");
					jsonObject.put("mp3", mp3);
					jsonObject.put("length", getRecordLength2(file));
					runJavascript("javascript:" + successCallback + "(" + jsonObject.toString() + ")");
				} else {
					runJavascript("javascript:" + failCallback + "({state:fail})");
				}
			} else {
				runJavascript("javascript:" + failCallback + "({state:fail})");
			}
		} catch (Exception e) {
			// An exception from reading the file, building the JSON or measuring the length also
			// ends in the failure callback.
			runJavascript("javascript:" + failCallback + "({state:fail})");
		}

	}

	/**
	 * MediaPlayer reports the duration in milliseconds, and integer division turns it into whole
	 * seconds, e.g. 2500 ms becomes 2; with no activity the result is 0.
	 */
	private int getRecordLength2(File file) {
		int length = 0;
		EventsDetailsActivity activity = getActivity();
		if (activity != null) {
			MediaPlayer mp = MediaPlayer.create(activity, Uri.fromFile(file));
			length = mp.getDuration();
			mp.release();
			LogUtil.error("EventsDetailsActivity", "getRecordLength() length:" + length / 1000);
		}

		return length / 1000;
	}

	/**
	 * Callbacks reach the page by loading the javascript: URL into the activity.
	 */
	private void runJavascript(String command) {
		EventsDetailsActivity activity = getActivity();
		if (activity != null)
			activity.loadUrl(command);
	}

}
