/*
 * Writes timestamped debug log blocks for web-page requests, responses and bridge calls to a
 * per-day text file on external storage, and shows that file in a plain scrolling screen. writeLog
 * does all the file work, logRequest, logResponse and addLog only format text for it, and nothing
 * is written unless LogUtil.DEBUG is true. buildLogFilePath names the file for writing and
 * getTodayLogPath for reading, so the two must produce the same name. A menu item deletes the
 * files in the log folder and closes the screen.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class H5LogActivity extends Activity {

	private static final String h5DirName = "H5";
	
	private static String dataFolderName = "mama100_data";
	/**
	 * Shared by every thread that calls writeLog; SimpleDateFormat is not thread-safe, so each use
	 * is inside synchronized (timeFormat).
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	
	/**
	 * Set by readLog to the path it read; writeLog uses a local variable of the same name, not
	 * this field.
	 */
	String logFilePath = null;
	
	TextView logTextView = null;
	ScrollView logScrollView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 logScrollView = new ScrollView(this);

		LinearLayout layout = new LinearLayout(this);

		logScrollView.setBackgroundColor(Color.WHITE);
		logTextView = new TextView(this);
		logTextView.setTextColor(Color.BLACK);
		logTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		logTextView.setGravity(Gravity.CENTER);
		layout.addView(logTextView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		logScrollView.addView(layout, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		setContentView(logScrollView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		// 异步加载当天的log日志
		new H5LogLoadTask(this).execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Posting to a Handler defers the scroll until after the current layout pass, when the
	 * measured heights are set; the Handler uses the calling thread's Looper, so call this on the
	 * UI thread. Example: content 1500 px high in an 800 px view scrolls to y = 700, and shorter
	 * content gives a negative offset that is clamped to 0.
	 */
	public static void scrollToBottom(final ScrollView scroll, final View target) {

		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				if (scroll != null && target != null) {
					int offset = target.getMeasuredHeight()
							- scroll.getMeasuredHeight();
					if (offset < 0) {
						Log.v("scroll2Bottom", "定位...");
						offset = 0;
					}
					scroll.scrollTo(0, offset);
				}
			}
		});
	}

	/**
	 * Returns the whole of today's file as one string, or null when the card is unavailable, the
	 * file is missing or reading throws; bytes are decoded with the platform default charset, the
	 * same one writeLog encodes with.
	 */
	final String readLog() {

		String logStr = null;
		try {
			logFilePath = getTodayLogPath();
			File logFile = new File(logFilePath);

			if (StorageUtil.isSdCardAvailable() && logFile.exists()) {
				FileInputStream inputStream = new FileInputStream(logFile);
				final byte[] bytes = new byte[inputStream.available()];
				inputStream.read(bytes);
				String content = new String(bytes);
				inputStream.close();
				logStr = content;
			}

		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return logStr;
	}

	/**
	 * Writes the URL and one name=value line per pair, and returns the block. Returns "" without
	 * writing when LogUtil.DEBUG is false. nvps must not be null.
	 */
	public static String logRequest(List<BasicNameValuePair> nvps, String url) {

		String logStr = "";
		if (!LogUtil.DEBUG) {
			return logStr;
		}
		StringBuffer logBuffer = new StringBuffer();
		logBuffer.append("=================Request=================\n");
		logBuffer.append("URL:");
		logBuffer.append(url + "\n \n");

		for (BasicNameValuePair nvp : nvps) {
			logBuffer.append(nvp.getName() + "=" + nvp.getValue());
			logBuffer.append(";\n");
		}
		logBuffer.append("=================End=================\n");

		writeLog(logBuffer.toString());
		return logBuffer.toString();
	}

	/**
	 * When LogUtil.DEBUG is on, splits the response on every comma and puts each piece on its own
	 * indented line, so "a:1,b:2" becomes "  a:1" and "  b:2"; response and resClass must not be
	 * null then.
	 */
	public static String logResponse(String response, Class resClass) {

		String logStr = "";
		if (!LogUtil.DEBUG) {
			return logStr;
		}
		StringBuffer logBuffer = new StringBuffer();
		logBuffer
				.append("---------------------Response--------------------- \n");
		logBuffer.append(resClass.getSimpleName() + ":\n \n ");

		String elements[] = response.split(",");

		for (String unit : elements) {

			logBuffer.append("  " + unit);
			logBuffer.append("\n");
		}
		logBuffer.append("-----------------------End----------------------- \n");

		writeLog(logBuffer.toString());

		return logBuffer.toString();

	}

	/**
	 * 记录页面通过 JS 桥发来的调用：来源类名加参数。
	 */
	public static void addLog(String content, Class<?> source) {
		// The LogUtil.DEBUG check is inside writeLog, so with logging off this still builds the
		// string but writes nothing; source must not be null.
		writeLog(source.getSimpleName() + ":\n" + content + "\n");
	}

	private static String buildLogFilePath(String saveDirPath) {

		// Calendar.MONTH counts from zero, hence the + 1: 5 March gives H5_log_3_5.txt, the same
		// name getTodayLogPath builds.
		String today = "H5_log_" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "_"
				+ Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + ".txt";


		return saveDirPath + today;
	}

	private static String getTodayLogPath() {

		String rootDataFolder = Environment.getExternalStorageDirectory().getPath() + "/" + dataFolderName; // /sdcard + dataFolderName;


		String filePath = rootDataFolder + "/" + h5DirName + "/";

		String today = "H5_log_" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "_"
				+ Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + ".txt";
		return filePath + today;
	}

	public static Void writeLog(String content) {
		if (!LogUtil.DEBUG) {
			return null;
		}
		try {
			StringBuffer buffer = new StringBuffer();

			Date now = new Date(System.currentTimeMillis());
			String logTimeStr;
			synchronized (timeFormat) {
				logTimeStr = timeFormat.format(now);
			}

			buffer.append("\n").append("Log time - " + logTimeStr).append("\n")
					.append(content);

			String rootDataFolder = Environment.getExternalStorageDirectory().getPath() + "/" + dataFolderName; // /sdcard + dataFolderName;

			
			String filePath = rootDataFolder + "/" + h5DirName + "/";

			String logFilePath = buildLogFilePath(filePath);
			if (StorageUtil.isSdCardAvailable()) {

				// mkdir creates only the last path element, so the data folder must exist before
				// the H5 folder inside it is made.
				File dataFolder = new File(rootDataFolder);
				if (!dataFolder.exists()) {
					dataFolder.mkdir();
				}

				File imageFolder = new File(filePath);
				if (!imageFolder.exists()) {
					imageFolder.mkdir();
				}

				File file = new File(logFilePath);
				if (!file.exists()) {

					file.createNewFile();

				}
				FileOutputStream fostream;

				// Append mode, so each call adds its block after earlier ones of the same day.
				fostream = new FileOutputStream(logFilePath, true);
				try {
					fostream.write(buffer.toString().getBytes());
				} finally {
					fostream.close();
				}
			}

		} catch (Exception e) {
			// Any exception is only logged and null is returned either way, so callers cannot tell
			// whether the block was written.
			Log.e("ReqAndResLogActivity",
					"an error occured while writing file...", e);
			if (e != null) {
				e.printStackTrace();
			}

		}
		return null;

	};

	/**
	 * Overloads Context.deleteFile(String) rather than overriding it; File.delete reports ordinary
	 * failure by returning false, which is ignored, so the catch sees only thrown exceptions.
	 */
	public void deleteFile(File file) {
		try {
			file.delete();
		} catch (Exception e) {
			System.out.println("删除文件操作出错");
			LogUtil.error("FileUtil", "删除文件操作出错");
			e.printStackTrace();
			LogUtil.error("FileUtil", LogUtil.getStackTrace(e));
		}
	}

	public void clearLogs() {

		String rootDataFolder =  Environment.getExternalStorageDirectory().getPath() + "/" + dataFolderName;  // /sdcard + dataFolderName;
		

		String filePath = rootDataFolder + "/" + h5DirName;
		File dataFolder = new File(filePath);
		// listFiles gives only direct children, and File.delete cannot remove a non-empty
		// subfolder, so nested contents stay.
		File[] files = dataFolder.listFiles();
		// 日志目录不存在或无法读取时没有可删除的文件
		if (files == null) {
			return;
		}
		for (File file : files) {
			if(null!=file){
				deleteFile(file);
			}
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "清除所有日志");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 0 is the one added in onCreateOptionsMenu; true is returned for every item.
		switch (item.getItemId()) {
		case 0: // 清除
			clearLogs();
			logTextView.setText("没有日志记录");
			H5LogActivity.this.finish();
		}
		return true;
	}
}
