/*
 * Static, stateless helpers for the circle screens. File cleanup runs as a chain: each directory
 * entry's name and a reference name are reduced to numbers taken from between underscores and read
 * as milliseconds, and entries up to two seconds older than the reference are deleted. Other
 * helpers list a directory as file Uris, format a distance in metres for display, and turn a level
 * string into an icon id or a threshold check.
 */
package com.lanritia.android.member.activities.mamacircle.e;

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
	private static final String LOG_TAG = "MamaCircleUtil";
	private static final int MAX_TIME_DIFF_SECONDS = 2;

	/**
	 * True only when path1's number is larger than path2's and the gap, cut to whole seconds by
	 * integer division, is at most 2: 5000 against 2500 gives 2 and true, 5000 against 1900 gives
	 * 3 and false, and equal numbers give false.
	 */
	public static boolean isWithinTwoSeconds(String path1, String path2) {
		boolean isWithintwoSeconds = false;

		long zip_sequence = parseTimestamp(path1);

		long uri_sequence = parseTimestamp(path2);

		if (zip_sequence > uri_sequence) {

			long diffResult = zip_sequence - uri_sequence;

			diffResult = (diffResult / 1000);

			LogUtil.error(LOG_TAG,
					"相差 " + diffResult + "秒  ");

			int diff = (int) diffResult;

			if (diff <= MAX_TIME_DIFF_SECONDS) {
				isWithintwoSeconds = true;
			}

		}

		return isWithintwoSeconds;

	}

	/**
	 * Returns the text between the first and the last underscore as a long: "a_12345_b.jpg" is cut
	 * to "a_12345_", then to "12345". Null, empty, or nothing between the underscores ("a__b")
	 * gives 0, and non-digits there make Long.parseLong throw.
	 */
	public static long parseTimestamp(String str) {
		if (str == null) {

			return 0;

		}

		if (str.equals("")) {

			return 0;

		}

		int location = str.lastIndexOf("_");

		System.out.println("最后一个位置： " + location);

		String tempZip1 = str.substring(0, str.lastIndexOf("_") + 1);

		System.out.println("第一个截取  ： " + tempZip1);

		location = tempZip1.indexOf("_");

		String tempZip2 = tempZip1.substring(location + 1,
				tempZip1.lastIndexOf("_"));

		long s = 0;

		if (!TextUtils.isEmpty(tempZip2)) {
			s = Long.parseLong(tempZip2);
		}

		System.out.println("时间戳  - " + s);

		return s;

	}

	// 从文件路径中解析出文件名称
	public static String getFileName(String path) {
		String fileName = "";
		if (path == null) {
			return fileName;
		}
		if (path.equals("")) {

			return fileName;

		}
		// Keeps everything after the last slash; a path with no slash comes back whole, because
		// lastIndexOf gives -1 and the substring starts at 0.
		fileName = path.substring(path.lastIndexOf("/") + 1, path.length());

		System.out.println(fileName);

		return fileName;
	}

	/**
	 * Each entry is tested with _exceptFilePath as the first argument, so only entries whose
	 * number is up to two seconds below the reference are deleted; a missing or empty directory is
	 * only logged.
	 */
	public static void removeMatchingFiles(String _sourceFilePath,
			String _exceptFilePath) {

		// 打开文件
		File sourceFile = new File(_sourceFilePath);

		// 判断文件是否存在
		if (!sourceFile.exists()) {
			LogUtil.debug(LOG_TAG, ">>>>>> source File path ："
					+ _sourceFilePath + " not exist. <<<<<<");

		} else {

			File[] files = sourceFile.listFiles();
			if (files == null || files.length < 1) {
				LogUtil.debug("fileToZip",
						">>>>>>  source File  path :  "
								+ _sourceFilePath + " contains nothing. <<<<<<");

			} else {

				for (int i = 0; i < files.length; i++) {
					String fileName = files[i].getName();
					boolean isMatch = isWithinTwoSeconds(
							_exceptFilePath, fileName);

					if (isMatch) {

						FileUtil.delete(_sourceFilePath + "/" + fileName);
						LogUtil.debug(LOG_TAG, "remove file - "
								+ fileName);

					}

				}

			}
		}

	}

	/**
	 * Returns an empty list when the directory is missing or empty; otherwise one file Uri per
	 * entry, in listFiles order, which is not guaranteed.
	 */
	public static List<Uri> listFileUris(String _sourceFilePath) {

		List<Uri> uriList = new ArrayList<Uri>();

		// 打开文件
		File sourceFile = new File(_sourceFilePath);

		// 判断文件是否存在
		if (!sourceFile.exists()) {
			LogUtil.debug(LOG_TAG, ">>>>>> source File path ："
					+ _sourceFilePath + " not exist. <<<<<<");

		} else {

			File[] files = sourceFile.listFiles();
			if (files == null || files.length < 1) {
				LogUtil.debug("fileToZip",
						">>>>>>  source File  path :  "
								+ _sourceFilePath + " contains nothing. <<<<<<");

			} else {

				for (int i = 0; i < files.length; i++) {
					String fileName = _sourceFilePath + "/"
							+ files[i].getName();

					Uri tempUri = Uri.fromFile(new File(fileName));

					uriList.add(tempUri);

				}

			}
		}

		return uriList;

	}

	/**
	 * 
	 * <p>
	 * 描述：格式化距离
	 * <p>
	 * 
	 * @param origDstr
	 * @return String
	 */
	public static String formatDistance(String origDstr) {
		String currDistance = "";
		if (TextUtils.isEmpty(origDstr)) {
			// 无法定位不显示距离。
			return currDistance;
		}
		float distance = Float.valueOf(origDstr);
		// The input is in metres. Over 40000, or exactly 0, gives ""; above 950 gives km to one
		// decimal (1234 gives "1.2km"); 100 to 950 gives the hundreds digit plus "50m" (380 gives
		// "350m"); 50 or less, negatives included, gives "50m"; anything else gives "100m".
		if (distance > 40000.0f || distance == 0f) {
			currDistance = "";
		} else if (distance > 950.0f && distance <= 40000.0f) {
			// 需要精确到小数点后一位
			DecimalFormat df = new DecimalFormat("#.#");
			String retDistanceStr = df.format(distance / 1000.0f);
			currDistance = retDistanceStr + "km";
		} else if (distance <= 950.0f && distance >= 100.0f) {
			// 小于1公里，只需要精确到50、100、150、200.....（50）
			// 小于1公里(暂精确到50、100)
			int iDivide = (int) distance / 100;
			int iRemainder = (int) distance % 100;
			if (iRemainder <= 100) {
				currDistance = iDivide + "50m";
			} else {
				currDistance = (iDivide + 1) + "00m";
			}
		} else if (distance <= 50.0f) {
			currDistance = "50m";
		} else {
			currDistance = "100m";
		}
		return currDistance;

	}

	/**
	 * Blank input, or a string that fails to parse (the exception is caught), stays at level 1 and
	 * gets the copper icon; a parsed level outside 1 to 5 returns 0, not a drawable id.
	 */
	public static int getAccountLevelIcon(String origLstr) {
		int resId = 0;
		int currLevel = 1;
		try {
			if (!TextUtils.isEmpty(origLstr)) {
				currLevel = Integer.valueOf(origLstr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (currLevel) {
		// 默认铜牌
		case 1:
			resId = R.drawable.account_copper_small;
			break;
		// 银牌
		case 2:
			resId = R.drawable.account_silver_small;
			break;
		// 金牌
		case 3:
			resId = R.drawable.account_gold_small;
			break;
		// 钻戒
		case 4:
			resId = R.drawable.account_diamond_small;
			break;
		// 皇冠
		case 5:
			resId = R.drawable.account_imperialcrown_small;
			break;

		default:
			break;
		}

		return resId;
	}

	/**
	 * 
	 * 
	 * 判断账户等级是否大于或等于某级别
	 * 
	 * @param origLstr
	 * @param leastLevel
	 * @return boolean
	 */
	public static boolean isLevelAtLeast(String origLstr, int leastLevel) {
		// Parses the level as getAccountLevelIcon does, falling back to 1. "2" with leastLevel 3
		// gives false; blank input with leastLevel 1 gives true.
		boolean isAtLeast = true;
		int currLevel = 1;
		try {
			if (!TextUtils.isEmpty(origLstr)) {
				currLevel = Integer.valueOf(origLstr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (currLevel < leastLevel) {
			isAtLeast = false;
		}
		return isAtLeast;
	}
}
