/*
 * Debug-only request and response log. The static save methods return at once unless LogUtil.DEBUG
 * is set; otherwise they format an entry and append it, timestamped, to a per-day text file on
 * external storage. The activity builds a scrollable text view and starts ServerLogLoadTask, which
 * can call readLog for today's file. writeLog is synchronized, so entries from different threads
 * are appended one after another, and both reading and writing do nothing when the card is
 * unavailable.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求/响应日志：调试版本里把发往服务器的请求和服务器的响应按天写入存储卡，本页面显示当天的日志。
 */
public class ServerLogActivity extends Activity {

	private static final String serverDirName = "Server";

	private static final String dataFolderName = "mama100_data";

	/**
	 * Shared SimpleDateFormat, which is not thread-safe; here it is only used inside the
	 * synchronized writeLog.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	TextView logTextView = null;
	ScrollView logScrollView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logScrollView = new ScrollView(this);
		logScrollView.setBackgroundColor(Color.WHITE);
		logTextView = new TextView(this);
		logTextView.setTextColor(Color.BLACK);
		logTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		logScrollView.addView(logTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setContentView(logScrollView);

		// 异步加载当天的日志
		new ServerLogLoadTask(this).execute();
	}

	/** 滚动到日志末尾 */
	public static void scrollToBottom(final ScrollView scroll, final View target) {
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, such as the UI thread.
		new Handler().post(new Runnable() {
			public void run() {
				if (scroll != null && target != null) {
					// Scrolls by content height minus viewport height, clamped at 0, so a log
					// shorter than the screen stays at the top.
					scroll.scrollTo(0, Math.max(0, target.getMeasuredHeight() - scroll.getMeasuredHeight()));
				}
			}
		});
	}

	/** 当天的日志全文，没有日志时为 null */
	final String readLog() {
		File logFile = new File(getTodayLogPath());
		if (!StorageUtil.isSdCardAvailable() || !logFile.exists()) {
			return null;
		}
		try {
			FileInputStream inputStream = new FileInputStream(logFile);
			// The buffer is sized to the whole file so the log is read in one go.
			byte[] bytes = new byte[(int) logFile.length()];
			int read = inputStream.read(bytes);
			inputStream.close();
			// Math.max turns a -1 end-of-stream result into an empty string.
			return new String(bytes, 0, Math.max(read, 0));
		} catch (IOException e) {
			LogUtil.error("ServerLogActivity", LogUtil.getStackTrace(e));
			return null;
		}
	}

	/** 记录一次请求：地址和每个参数 */
	public static void saveRequest2File(List<BasicNameValuePair> params, String url) {
		// Without DEBUG, nothing is formatted or written.
		if (!LogUtil.DEBUG) {
			return;
		}
		StringBuilder builder = new StringBuilder("=================Request=================\nURL:").append(url).append("\n");
		for (BasicNameValuePair pair : params) {
			builder.append(pair.getName()).append("=").append(pair.getValue()).append(";\n");
		}
		writeLog(builder.append("=================End=================\n").toString());
	}

	/** 记录一次响应：响应类名和内容 */
	public static void saveResponse2File(String response, Class<?> resClass) {
		if (!LogUtil.DEBUG) {
			return;
		}
		writeLog("---------------------Response---------------------\n" + resClass.getSimpleName() + ":\n"
				+ response + "\n-----------------------End-----------------------\n");
	}

	private static String getTodayLogPath() {
		Calendar now = Calendar.getInstance();
		// The month is 0-based, hence +1: March 5 gives server_log_3_5.txt. No year is included,
		// so the same date in different years shares one file.
		return Environment.getExternalStorageDirectory().getPath() + "/" + dataFolderName + "/" + serverDirName
				+ "/server_log_" + (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.DAY_OF_MONTH) + ".txt";
	}

	private static synchronized void writeLog(String content) {
		if (!StorageUtil.isSdCardAvailable()) {
			return;
		}
		try {
			File file = new File(getTodayLogPath());
			// Creates the mama100_data/Server folders on the first write.
			file.getParentFile().mkdirs();
			// Append mode, so each entry is added after the earlier ones of the same day.
			FileOutputStream out = new FileOutputStream(file, true);
			try {
				out.write(("\nLog time - " + timeFormat.format(new Date()) + "\n" + content).getBytes());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("ServerLogActivity", "an error occured while writing file...", e);
		}
	}
}
