/*
 * Serves WebView requests from files on local storage. A version.txt JSON under StorageUtil's root
 * lists base URLs and their folders. interceptRequest finds the folder for the URL, swaps the
 * URL's scheme, host and port for that folder, drops any query, and opens the resulting file under
 * the root. It returns null when no base matches, on older platforms, when the path leaves the
 * folder, or when the file is missing.
 */
package com.lanritia.android.member.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import com.lanritia.android.member.html5.BaseUrlBean;
import com.lanritia.android.member.html5.VersionBean;
import com.lanritia.android.member.json.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 加载离线资源
 *
 */
public class OfflineResourceLoader {
    public static final String TAG = OfflineResourceLoader.class.getName();

    public static final String VERSION_FILE_NAME = "version.txt";

    public static WebResourceResponse interceptRequest(String url)
        throws FileNotFoundException {
        WebResourceResponse response = null;
        Log.i(TAG, "shouldInterceptRequest url=" + url + ";threadInfo"
            + Thread.currentThread());

        String folder = findFolderForUrl(url);
        // WebResourceResponse needs API level 11 (HONEYCOMB).
        if (TextUtils.isEmpty(folder)
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return null;
        }

        String relativePath = url.replace(getBaseUrl(url), folder);
        if (relativePath.contains("?")) {
            int endIndex = relativePath.indexOf("?");
            relativePath = relativePath.substring(0, endIndex);
        }

        // Collapses the double slash that appears when the folder ends with / and the rest of the
        // path starts with /.
        relativePath = relativePath.replace("//", "/");

        String filePath = StorageUtil.getRootPath() + relativePath;

        File file = new File(filePath);

        // Rejects paths whose canonical form leaves the matched folder, such as paths that climb
        // out through .. segments.
        if (!isInsideFolder(file,
            new File(StorageUtil.getRootPath() + folder))) {
            return null;
        }

        String mimeType = getMimeType(file);

        // A missing file gives null, not an exception; FileNotFoundException can still come from
        // opening an existing file that cannot be read.
        if (file != null && file.exists()) {
            InputStream inputStream = new FileInputStream(file);
            response =
                new WebResourceResponse(mimeType, "UTF-8", inputStream);
        }

        return response;
    }

    /**
     * 查找url对应的离线资源的目录
     * 
     * @param url
     * @return 如果url是离线资源则返回相对目录，否则返回null
     */
    private static String findFolderForUrl(String url) {
        String result = null;

        // The version file is read and parsed on every call, so changes to it apply from the next
        // request.
        String versionFilePath = StorageUtil.getRootPath() + VERSION_FILE_NAME;

        File file = new File(versionFilePath);

        if (file != null && file.exists()) {
            String json = FileUtil.readFile(versionFilePath);
            VersionBean version = GsonUtils.fromJsonClass(
                json, VersionBean.class);
            List<BaseUrlBean> list = version.getBaseUrls();
            if (list != null && !list.isEmpty()) {
                for (BaseUrlBean base : list) {
                    String baseUrl = base.getUrl();
                    if (!baseUrl.endsWith("/")) {
                        baseUrl += '/';
                    }
                    String folder = base.getFolder();

                    if (url.contains(baseUrl)) {
                        return folder;
                    }
                }
            }
        }
        return result;
    }

    private static boolean isInsideFolder(File file, File baseDir) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The added separator stops a sibling such as /root/web2 from passing as inside
            // /root/web. Canonical paths also resolve .. and symbolic links, and a failure to
            // resolve either path counts as outside.
            String prefix = basePath.endsWith(File.separator)
                ? basePath : basePath + File.separator;
            return path.equals(basePath) || path.startsWith(prefix);
        }
        catch (IOException e) {
            return false;
        }
    }

    private static String getMimeType(File file) {
        String mimeType = null;
        final String filename = file.getPath();
        // The extension after the last dot is lowercased. A path without a dot is served as
        // binary, and an extension not listed leaves the type null.
        int lastSepIndex = filename.lastIndexOf('.');
        if (lastSepIndex == -1) {
            mimeType = "application/octet-stream";
        }
        else {
            String extension = filename.substring(lastSepIndex).toLowerCase();
            if (extension.equals(".html")) {
                mimeType = "text/html";
            }
            else if (extension.equals(".css")) {
                mimeType = "text/css";
            }
            else if (extension.equals(".js")) {
                mimeType = "application/javascript";
            }
            else if (extension.equals(".gif")) {
                mimeType = "image/gif";
            }
            else if (extension.equals(".png")) {
                mimeType = "image/png";
            }
            else if (extension.equals(".txt")) {
                mimeType = "text/plain";
            }
            else if (extension.equals(".xml")) {
                mimeType = "application/xml";
            }
            else if (extension.equals(".json")) {
                mimeType = "application/json";
            }
        }
        return mimeType;
    }

    /**
     * 获取url中的http头,包括http以及host和端口等
     * 
     * @param url
     */
    public static String getBaseUrl(String url) {
        StringBuffer sb = new StringBuffer();
        try {
            URL netUrl = new URL(url);

            // Only the http and https schemes are copied into the prefix. The port is added only
            // when the URL names one, since getPort returns -1 otherwise.
            if (url.startsWith("http://")) {
                sb.append("http://");
            }
            else if (url.startsWith("https://")) {
                sb.append("https://");
            }

            sb.append(netUrl.getHost());

            if (netUrl.getPort() != -1) {
                sb.append(":");
                sb.append(netUrl.getPort());
            }
        }
        catch (MalformedURLException e) {
            // A malformed URL is logged, and the method returns an empty string.
            LogUtil.error(TAG, "");
        }

        return sb.toString();
    }
}
