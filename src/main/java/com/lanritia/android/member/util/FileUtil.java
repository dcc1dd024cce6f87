/*
 * Groups file helpers: recursive delete and copy, text reads and writes, zipping, and lookups of
 * saved splash or advert images and unpacked popup pages. Most methods catch IOException and then
 * log it or return null, false or 0 instead of throwing. The temp flag links setTempFlag to
 * addToZip: the marker file is placed in a directory still being edited and is left out when that
 * directory is zipped. copyStream is the shared byte loop behind reading, copying and zipping, and
 * it leaves both streams open for its caller to close.
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.service.ServiceLoadURL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 文件操作
 */
public class FileUtil {

	/**
	 * Name of the empty marker file that setTempFlag creates; addToZip leaves it out of archives
	 * at every level.
	 */
	private static final String TEMP_FLAG = ".temp_flag";

	/** 删除文件或目录(含子目录) */
	public static void delete(String path) {
		if (path != null) {
			deleteRecursively(new File(path));
		}
	}

	/**
	 * 删除目录下的所有文件
	 * @param deleteSelf 是否同时删除目录本身
	 */
	public static void deleteDirectory(String path, boolean deleteSelf) {
		if (path == null) {
			return;
		}
		File dir = new File(path);
		// listFiles returns null when the path is missing or is not a directory; only the optional
		// self-delete runs then.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		if (deleteSelf) {
			dir.delete();
		}
	}

	/**
	 * Children are removed first because File.delete fails on a non-empty directory; for a plain
	 * file listFiles is null and the file is deleted directly.
	 */
	private static void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/** 复制目录下的文件(含子目录)到另一目录 */
	public static void copyDirectory(String srcDir, String destDir) {
		File src = new File(srcDir);
		File[] children = src.listFiles();
		// Nothing is created when the source is missing or is not a directory.
		if (children == null) {
			return;
		}
		new File(destDir).mkdirs();
		for (File child : children) {
			File dest = new File(destDir, child.getName());
			if (child.isDirectory()) {
				copyDirectory(child.getPath(), dest.getPath());
			} else {
				try {
					// copy closes both streams; a file that fails is logged and skipped, and the
					// remaining files are still copied.
					copy(new FileInputStream(child), dest);
				} catch (IOException e) {
					LogUtil.error("FileUtil", LogUtil.getStackTrace(e));
				}
			}
		}
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	/** dir下的文件name是否存在，dir如"/.splash/"，其根目录见root */
	public static boolean exists(String name, String dir) {
		// With dir "/.advertise/" and a mounted SD card this checks <sd root>/.advertise/<name>;
		// otherwise it checks <files dir><dir><name>.
		return new File(root(dir) + dir + name).exists();
	}

	/** 把图片以PNG保存到root(dir)下的dir中，如"/.splash/" */
	public static void saveBitmap(Bitmap bitmap, String name, String dir) {
		ImageUtil.saveBitmap(root(dir) + dir + name, bitmap, 100, Bitmap.CompressFormat.PNG);
	}

	/** 广告图片("/.advertise/")在SD卡可用时放在SD卡上(AdvertPagerAdapter从那里读)，其余(启动页图片)在应用的文件目录 */
	private static String root(String dir) {
		// Any dir other than "/.advertise/" goes to the app files directory even when an SD card
		// is mounted.
		return "/.advertise/".equals(dir) && StorageUtil.isSdCardAvailable() ? StorageUtil.getSdCardPath()
				: BasicApplication.getInstance().getFilesDir().toString();
	}

	/** 读取文本文件，文件不存在或出错时为null */
	public static String readFile(String path) {
		try {
			return readStream(new FileInputStream(path));
		} catch (IOException e) {
			return null;
		}
	}

	/** 读取流中的文本并关闭流，出错时为null */
	public static String readStream(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The inner finally closes the input even when copying fails, before the outer catch
			// turns the failure into null.
			try {
				copyStream(in, out);
			} finally {
				in.close();
			}
			// Decodes as UTF-8 only after the whole stream has been buffered in memory.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static String readAssetFile(Context context, String name) {
		try {
			return readStream(context.getAssets().open(name));
		} catch (IOException e) {
			return null;
		}
	}

	/** 把assets中的文件复制到destDir/destName */
	public static boolean copyAssetFile(Context context, String assetName, String destDir, String destName) {
		try {
			// Creates destDir first so that the FileOutputStream inside copy can open the new
			// file.
			new File(destDir).mkdirs();
			copy(context.getAssets().open(assetName), new File(destDir, destName));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void writeFile(File file, String content, boolean append) {
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file, append);
			try {
				// Encoded as UTF-8, the same charset readStream uses when reading.
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			LogUtil.error("FileUtil", LogUtil.getStackTrace(e));
		}
	}

	/** 标记目录为临时目录(其中的文件还未保存)；取消标记时清空目录(文件已另存) */
	public static void setTempFlag(String dir, boolean temp) {
		File flag = new File(dir, TEMP_FLAG);
		if (temp) {
			try {
				flag.getParentFile().mkdirs();
				flag.createNewFile();
			} catch (IOException e) {
				LogUtil.error("FileUtil", LogUtil.getStackTrace(e));
			}
		} else {
			// Clearing the flag empties the directory, including the flag file, but keeps the
			// directory itself.
			deleteDirectory(dir, false);
		}
	}

	/** 把目录(或文件)压缩为zipDir/zipName.zip */
	public static boolean zip(String srcPath, String zipDir, String zipName) {
		return zip(srcPath, zipDir + "/" + zipName + ".zip");
	}

	/** 把目录(或文件)压缩为zipFile */
	public static boolean zip(String srcPath, String zipFile) {
		File src = new File(srcPath);
		if (!src.exists()) {
			return false;
		}
		try {
			File zip = new File(zipFile);
			zip.getParentFile().mkdirs();
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
			try {
				// A directory is zipped with entry names relative to it, without a top-level
				// folder; a single file becomes one entry named after the file.
				addToZip(out, src, src.isDirectory() ? "" : src.getName());
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			LogUtil.error("FileUtil", LogUtil.getStackTrace(e));
			return false;
		}
	}

	/** 压缩目录，返回zip文件路径，失败时为null */
	public static String zipDirectory(String srcPath, String zipDir, String zipName) {
		return zip(srcPath, zipDir, zipName) ? zipDir + "/" + zipName + ".zip" : null;
	}

	private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					if (!child.getName().equals(TEMP_FLAG)) {
						// Entry names are joined with "/": for a source directory holding
						// sub/a.jpg, the entry is "sub/a.jpg".
						addToZip(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
					}
				}
			}
			// Directories get no entries of their own, so empty directories are not stored.
			return;
		}
		out.putNextEntry(new ZipEntry(name));
		InputStream in = new FileInputStream(file);
		try {
			copyStream(in, out);
		} finally {
			in.close();
		}
		out.closeEntry();
	}

	/** zip中的文件个数(不含目录) */
	public static int getZipEntryCount(File zip) {
		int count = 0;
		try {
			ZipFile zipFile = new ZipFile(zip);
			try {
				// Directory entries are skipped, in the same way that getFileCount counts only
				// files.
				for (ZipEntry entry : java.util.Collections.list(zipFile.entries())) {
					if (!entry.isDirectory()) {
						count++;
					}
				}
			} finally {
				zipFile.close();
			}
		} catch (IOException e) {
			// Any read error yields 0, the same result as an empty archive.
			return 0;
		}
		return count;
	}

	/** 目录下的文件个数(含子目录中的文件) */
	public static int getFileCount(File dir) {
		File[] children = dir.listFiles();
		if (children == null) {
			// A plain file counts as 1 and a missing path as 0.
			return dir.isFile() ? 1 : 0;
		}
		int count = 0;
		for (File child : children) {
			count += child.isDirectory() ? getFileCount(child) : 1;
		}
		return count;
	}

	/**
	 * 弹窗网页下载解压后的本地页面(file://)，未下载时为空串
	 */
	public static String getLocalPath(Context context, String url) {
		// Only URLs ending in .zip have an unpacked page; null or other URLs give an empty string.
		if (url == null || !url.endsWith(".zip")) {
			return "";
		}
		// Looks for <unzip dir>/<zip name>/index.html, with both parts supplied by ServiceLoadURL.
		File page = new File(ServiceLoadURL.getUnzipDir(context) + "/" + ServiceLoadURL.getZipName(url) + "/index.html");
		return page.exists() ? "file://" + page.getPath() : "";
	}

	/**
	 * The outer finally closes the input even if opening the output fails.
	 */
	private static void copy(InputStream in, File dest) throws IOException {
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				copyStream(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/** 把输入流的内容写到输出流，返回字节数；两个流都不关闭 */
	public static long copyStream(InputStream in, OutputStream out) throws IOException {
		// Copies in 8 KB chunks until read returns -1; total is a long so that streams over 2 GB
		// do not overflow it.
		byte[] buffer = new byte[8192];
		long total = 0;
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
			total += len;
		}
		return total;
	}
}
