/*
 * Static helpers with no shared state. getTimeStamp pulls a millisecond stamp out of a file name,
 * isWithinFiveSeconds compares two such stamps, and removeDuplicatedFile uses both to delete
 * folder files saved just before a new one. The other helpers list a folder as file Uris, turn a
 * distance string into a rounded label, and map a level code to a drawable or check it against a
 * threshold.
 */
package com.lanritia.android.member.activities.mamacircle.util;

import android.net.Uri;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MamaCircleUtil {

	private static final String TAG = "MamaCircleUtil";

	/**
	 * 差多少秒
	 */
	private static final int INTERVAL_SECONDS = 2;

	/**
	 * 比较两个文件名中的时间戳，新文件的时间戳较大且相差不超过INTERVAL_SECONDS秒时返回true，
	 * 用于去除重复保存的图片。
	 * 
	 * @return
	 */
	public static boolean isWithinFiveSeconds(String newStr, String preStr) {

		boolean isWithin = false;
		long timeNow = getTimeStamp(newStr);
		long timePre = getTimeStamp(preStr);
		// Only a strictly newer stamp can match: 10500 against 8000 is 2500 ms, which truncates to
		// 2 seconds and returns true, while 10000 against 7000 gives 3 and returns false.
		if (timeNow > timePre) {
			long seconds = (timeNow - timePre) / 1000;
			LogUtil.error(TAG, "相差 " + seconds + "秒  ");
			if ((int) seconds<=MamaCircleUtil.INTERVAL_SECONDS) {
				isWithin = true;
			}
		}
		return isWithin;
	}

	/**
	 * 获取时间戳
	 * 
	 * @param newStr
	 * @return
	 */
	public static long getTimeStamp(String newStr) {
		String afterPath = "";
		String timeStamp = "";
		long timeMillis = 0;
		// Null or empty input returns 0 without parsing.
		if (null != newStr && !newStr.equals("")) {
			String originPath = newStr;
			int position = originPath.lastIndexOf("_");
			System.out.println("最后一个位置： " + position);
			afterPath = originPath.substring(0,
					originPath.lastIndexOf("_") + 1);
			System.out.println("第一个截取 ：  " + afterPath);

			// Takes the text between the first and last underscore, so "a_123_b.jpg" gives 123.
			// With fewer than two underscores the bounds cross and substring throws; with a third
			// underscore, one is left in the text and parseLong throws.
			timeStamp = afterPath.substring(afterPath.indexOf("_") + 1,
					afterPath.lastIndexOf("_"));

			if (!TextUtils.isEmpty(timeStamp)) {
				timeMillis = Long.parseLong(timeStamp);
			}

			System.out.println("时间戳  - " + timeMillis);

		}
		return timeMillis;
	}

	/**
	 * 获取文件名 - 带 文件拓展名
	 * 
	 * @param path
	 * @return
	 */
	public static String getFileName(String path) {
		String afterPath = "";
		if (null != path && !path.equals("")) {
			String originPath = path;
			afterPath = originPath.substring(originPath.lastIndexOf("/") + 1,
					originPath.length());
			System.out.println(afterPath);
		}

		return afterPath;
	}

	/**
	 * 清除重复保存的文件
	 * 
	 * @param sourceFilePath
	 */
	public static void removeDuplicatedFile(String sourceFilePath,
			String newFileName) {

		File sourceFile = new File(sourceFilePath);
		if (!sourceFile.exists()) {
			LogUtil.info(TAG, ">>>>>> source File path ：" + sourceFilePath
					+ " not exist. <<<<<<");
		} else {

			File[] sourceFiles = sourceFile.listFiles();
			if (sourceFiles == null || sourceFiles.length < 1) {
				LogUtil.info("fileToZip", ">>>>>>  source File  path :  "
						+ sourceFilePath + " contains nothing. <<<<<<");
				return;
			} else {

				// 遍历源文件, 依次比较
				for (int i = 0; i < sourceFiles.length; i++) {
					String filename = sourceFiles[i].getName();
					// newFileName itself is kept because equal stamps do not match. Any folder
					// entry whose name breaks getTimeStamp's format is skipped here.
					try {
						// newFileName is passed as the newer side, so only folder files stamped at
						// most 2999 ms before it are deleted.
						if (isWithinFiveSeconds(newFileName, filename)) {
							FileUtil.delete(sourceFilePath + "/" + filename);
							LogUtil.info(TAG, "remove file - " + filename);
						}
					} catch (RuntimeException e) {
						LogUtil.info(TAG, "skip file - " + filename);
					}

				}
			}

		}
	}

	/**
	 * 获取文件下所有文件的Uri
	 * 
	 * @param sourceFilePath
	 */
	public static List<Uri> getAllPicUriFromFolder(String sourceFilePath) {
		List<Uri> uriList = new ArrayList<Uri>();
		Uri mUri = null;

		File sourceFile = new File(sourceFilePath);
		if (!sourceFile.exists()) {
			LogUtil.info(TAG, ">>>>>> source File path ：" + sourceFilePath
					+ " not exist. <<<<<<");
		} else {

			File[] sourceFiles = sourceFile.listFiles();
			if (sourceFiles == null || sourceFiles.length < 1) {
				LogUtil.info("fileToZip", ">>>>>>  source File  path :  "
						+ sourceFilePath + " contains nothing. <<<<<<");
				return uriList;
			} else {

				// Every entry is added, subfolders and non-image files included, in the order
				// listFiles returns them.
				for (int i = 0; i < sourceFiles.length; i++) {
					String filename = sourceFiles[i].getName();
					String fullPath = sourceFilePath + "/" + filename;
					mUri = Uri.fromFile(new File(fullPath));
					uriList.add(mUri);
				}
			}

		}
		return uriList;
	}

	/**
	 * 格式化距离成LBS格式
	 * 
	 * @param distance
	 *            距离
	 * @return 转换后的距离
	 */
	public static String getDistance(String distance) {
		String result = "";
		if (!TextUtils.isEmpty(distance)) {
			float disFloat = Float.valueOf(distance);
			// Over 40000 or exactly 0 gives an empty label; negative values fall through to the
			// last branch and show "50m".
			if (disFloat > 40000 || disFloat == 0) {
				result = "";
			} else if (disFloat > 950 && disFloat <= 40000) {
				// Keeps at most one decimal, so 1234 gives "1.2km" and 960 gives "1km".
				DecimalFormat dff = new DecimalFormat("#.#");
				result = dff.format(disFloat / 1000) + "km";
			} else if (disFloat <= 950 && disFloat >= 100) {
				// The cast happens before the division, so 320 gives hu 3 and or 20, which is at
				// most 50 and yields "350m"; 380 gives or 80 and "400m".
				int hu = (int) disFloat / 100;
				int or = (int) disFloat % 100;
				if (or <= 50) {
					result = hu + "50m";
				} else {
					result = (hu + 1) + "00m";
				}
			} else {
				// Reached for values under 100 other than 0: 30 gives "50m" and 80 gives "100m".
				if (disFloat <= 50) {
					result = "50m";
				} else {
					result = "100m";
				}
			}
		}
		return result;
	}

	public static int getLevelImgRes(String levelCode) {
		int img = 0;
		// Empty, null or non-integer codes keep this default of 1 and so map to the copper
		// drawable.
		int level = 1;
		try {
			if (!TextUtils.isEmpty(levelCode))
				level = Integer.valueOf(levelCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (level) {
		case 1:
			img = R.drawable.account_copper_small;
			break;
		case 2:
			img = R.drawable.account_silver_small;
			break;
		case 3:
			img = R.drawable.account_gold_small;
			break;
		case 4:
			img = R.drawable.account_diamond_small;
			break;
		case 5:
			img = R.drawable.account_imperialcrown_small;
			break;

		// Codes outside 1 to 5 return 0.
		default:
			break;
		}
		return img;
	}

	/**
	 * 比较等级是否大于等于某个等级
	 * 
	 * @return
	 */
	public static boolean isLevelMoreOrEqualThan(String levelCode,
			int compareLevel) {
		// Parses the code the same way as getLevelImgRes, so an empty or unparsable code counts as
		// level 1 and passes only when compareLevel is at most 1.
		int level = 1;
		try {
			if (!TextUtils.isEmpty(levelCode))
				level = Integer.valueOf(levelCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return level >= compareLevel ? true : false;
	}

}
