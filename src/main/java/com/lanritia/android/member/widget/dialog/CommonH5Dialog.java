/*
 * Activity built on EventsDetailsActivity and shown as a full-window, transparent web popup. On
 * create it sizes the window, clears the backgrounds and hides the title bar. It then records the
 * popup from the intent's "BUNDLE" extra in the cached "dialogHistory" list and sets the
 * "hasdialog" flag. On destroy it clears that flag, deletes the oldest unpacked web page package
 * once more than 10 exist, and drops the oldest history record once there are more than 50.
 */
package com.lanritia.android.member.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.bean.PopWindowInfoListRes;
import com.lanritia.android.member.bean.PopWindowRes;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public class CommonH5Dialog extends EventsDetailsActivity {

	// 压缩包目录
	private final String zipDir = "/zip";

	// 解压文件目录
	private final String unzipDir = "/unzip";

	// 临时目录
	private final String webpageDir = "/webpage";

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the window do not finish the activity.
		setFinishOnTouchOutside(false);
		initViews();
		initTransparentStyle();
		PopWindowRes pop = null;
		if (this.getIntent() != null
				&& this.getIntent().getBundleExtra("BUNDLE") != null) {
			pop = this.getIntent().getBundleExtra("BUNDLE")
					.getParcelable("popwindow");
		}
		recordDialogShown(pop);
		Mama100CacheUtil.saveboolean(true, "hasdialog",
				"DialogIDCache");

	}

	private void initTransparentStyle() {
		initLayout();
		if (webLayout != null) {
			webLayout.setBackgroundResource(R.color.transparent);
		}
		findViewById(R.id.event_detial_view).setBackgroundResource(
				R.color.transparent);
		setPageBackground(R.color.transparent);

		LinearLayout mCommonRootView = (LinearLayout) findViewById(R.id.ui_content);
		mCommonRootView.setBackgroundResource(0);

		if (webView != null) {
			webView.setBackgroundColor(0);
		}

		setTitleBarVisibility(View.GONE);
	}

	private void initViews() {
		Display display = getWindowManager().getDefaultDisplay();
		// The width and height are copied from the default display's size.
		ViewGroup.LayoutParams lp = getWindow().getAttributes();
		lp.height = display.getHeight();
		lp.width = display.getWidth();
	}

	private void recordDialogShown(PopWindowRes pop) {
		// 将本次接口弹窗中有id的弹窗展现时间（time）记录到列表（dialogHistory）中:
		if (pop == null || StringUtil.isEmpty(pop.getId())) {
			return;
		}
		// Only a popup with a non-empty id is recorded, and the history must already hold a record
		// with the same id, compared ignoring case, since nothing here adds records.
		PopWindowInfoListRes popWindowInfoListRes = Mama100CacheUtil
				.get("dialogHistory",
						PopWindowInfoListRes.class,
						"DialogIDCache");
		if (popWindowInfoListRes != null
				&& popWindowInfoListRes.getPopWindowInfoList() != null) {
			for (PopWindowRes dialogRes : popWindowInfoListRes
					.getPopWindowInfoList()) {
				if (StringUtil.isNotEmpty(dialogRes.getId())
						&& pop.getId().equalsIgnoreCase(dialogRes.getId())) {
					// With no repeat count, or one below -1, the show counter is skipped but the
					// last-shown time is still set; otherwise a hasShowTimes of "2" becomes "3"
					// and an empty one becomes "1".
					if (StringUtil.isNotEmpty(dialogRes.getRepeatTimes())
							&& Integer.parseInt(dialogRes.getRepeatTimes()) > -1) {
						// 将弹出次数加1存到缓存中
						int count = StringUtil.isNotEmpty(dialogRes.getHasShowTimes()) ? Integer
								.parseInt(dialogRes.getHasShowTimes()) : 0;
						dialogRes.setHasShowTimes((count + 1) + "");
					}
					// Epoch milliseconds stored as text, later compared numerically by
					// showSubItemsPopup.
					dialogRes.setLastTime(new Date().getTime() + "");
					Mama100CacheUtil.saveObject(popWindowInfoListRes,
							"dialogHistory", "DialogIDCache");
					// Only the first record with a matching id is updated.
					break;
				}
			}
		}
	}

	protected void onDestroy() {
		Mama100CacheUtil.saveboolean(false, "hasdialog",
				"DialogIDCache");
		// At most one package is deleted per destroy, so a directory far above the limit shrinks
		// by one entry each time.
		initWebView();
		updateRightTitle();
		super.onDestroy();
	}

	private void initWebView() {
		// 若文件夹多于10个，则删除最早的一个包
		String packageName = showNetworkError();

		if (StringUtil.isNotEmpty(packageName)) {
			deletePackage(packageName);
		}
	}

	// 若文件夹里多于10个文件，则找出最早修改的那个，返回其文件名
	private String showNetworkError() {
		String packageName = "";
		// list() counts files and subdirectories alike; with 11 entries the one with the smallest
		// lastModified is returned, an earlier-listed entry winning ties, and "" is returned when
		// the directory is missing or holds 10 or fewer.
		File fileDir = new File(getWebpagePath(webpageDir + unzipDir));
		if (fileDir.exists() && fileDir.isDirectory()
				&& fileDir.list().length > 10) {
			File dateF = null;
			for (File f : fileDir.listFiles()) {
				if (dateF != null) {
					if (dateF.lastModified() > f.lastModified()) {
						dateF = f;
						packageName = f.getName();
					}
				} else {
					dateF = f;
					packageName = f.getName();
				}
			}
		}
		return packageName;
	}

	private void deletePackage(String packageName) {
		Mama100CacheUtil.saveboolean(false, "hasdialog",
				"DialogIDCache");
		if (StringUtil.isNotEmpty(packageName)) {
			// A name found under unzip is mapped to its archive by adding ".zip", so package "a"
			// gives webpage/zip/a.zip and webpage/unzip/a.
			String parentPath = getWebpagePath(webpageDir + zipDir + "/"
					+ packageName + ".zip");
			String path = getWebpagePath(webpageDir + unzipDir + "/"
					+ packageName);
			// 删除解压目录及对应的压缩包
			if (StringUtil.isNotEmpty(path)) {
				Log.d("finish", "path:" + path);
				if (new File(path).exists()) {
					Log.d("finish", "path1:" + new File(path).getParent());
					FileUtil.delete(path);
				}
			}

			if (StringUtil.isNotEmpty(parentPath)) {
				if (new File(parentPath).exists()) {
					new File(parentPath).delete();
				}

			}
		}

	}

	/** 若历史纪录文件中超过50条数据则删除日期最久的那条 */
	private void updateRightTitle() {
		PopWindowInfoListRes dialogListRes = Mama100CacheUtil
				.get("dialogHistory",
						PopWindowInfoListRes.class,
						"DialogIDCache");
		// At 51 records one is removed, which leaves 50.
		if (dialogListRes != null && dialogListRes.getPopWindowInfoList() != null
				&& dialogListRes.getPopWindowInfoList().size() > 50) {
			PopWindowRes firstData = showSubItemsPopup(dialogListRes.getPopWindowInfoList());
			if (firstData != null) {
				dialogListRes.getPopWindowInfoList().remove(firstData);
				Mama100CacheUtil.saveObject(dialogListRes,
						"dialogHistory", "DialogIDCache");
			}
		}
	}

	/**
	 * Returns the first record with an empty lastTime if there is one, otherwise the record with
	 * the smallest numeric lastTime; an earlier record wins ties, an empty list gives null, and a
	 * non-numeric time throws NumberFormatException.
	 */
	private PopWindowRes showSubItemsPopup(List<PopWindowRes> list) {
		PopWindowRes year = null;
		for (PopWindowRes data : list) {

			if (StringUtil.isEmpty(data.getLastTime())) {
				year = data;
				break;
			}
			if (year != null) {
				if (!StringUtil.isEmpty(year.getLastTime())) {
					if (Long.parseLong(year.getLastTime()) > Long
							.parseLong(data.getLastTime())) {
						year = data;
					}
				}
			} else {
				year = data;
			}
		}
		return year;
	}

	private String getWebpagePath(String path) {
		String webpagePath;
		// The base is memberapp_data on the SD card when one is available, otherwise the app's
		// internal files directory.
		if (StorageUtil.isSdCardAvailable()) {
			webpagePath = StorageUtil.getSdCardPath() + "/memberapp_data" + path;
		} else {
			webpagePath = getApplicationContext().getFilesDir().getPath() + path;
		}
		return webpagePath;
	}

}
