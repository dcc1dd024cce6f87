/*
 * Sends app requests to the server and turns the replies into typed response objects.
 * setBaseRequestFields stamps each request with a device id, a per-message serial number and
 * version and channel data; for addresses that need a token it also adds an encrypted auth string
 * and the access token. buildParams flattens the request into name/value pairs by reflection, and
 * the shared CoreHttpClientV3 posts or gets them. parseJsonResponse decodes the body, gunzipping
 * it when needed, into a BaseRes subclass and caches selected successful replies in shared
 * preferences. Token, TGT and work key live in BasicApplication and expiry times in StorageUtils;
 * postDataWithAccessToken renews an expired token with the stored TGT and resends the request
 * once.
 */
package com.lanritia.android.member.businesslayer;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.ServerLogActivity;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BasePropertyReq;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductRes;
import com.lanritia.android.member.domain.mothershop.HomeActivityRes;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherRes;
import com.lanritia.android.member.domain.share.DownloadAxisRes;
import com.lanritia.android.member.domain.share.GetHotTopicListRes;
import com.lanritia.android.member.domain.share.GetNearShareRes;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.GetTokenReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.http.CoreHttpClientV3;
import com.lanritia.android.member.http.HttpException;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtils;
import com.lanritia.android.member.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public abstract class ClientDataSupportV3 {
	protected Context context;
	private static final float BUFFER_RATE = 0.1f;
	private static final String MARK = "/auth";
	/**
	 * Set on the current thread only while applyNewToken resends a request. If that resend gets a
	 * 601 reply again, it returns 5907 instead of asking for yet another token. Being
	 * thread-local, it does not affect requests running on other threads.
	 */
	private static final ThreadLocal<Boolean> sTokenRetry = new ThreadLocal<Boolean>();
	protected final String LOG_TAG = getClass().getSimpleName();

	protected ClientDataSupportV3(Context context) {
		// Only the application context is kept, so a client that lives a long time does not hold
		// on to an Activity.
		this.context = context.getApplicationContext();
	}

	protected String getAppUpgradeAddress() {
		String url = "http://";

		return url + "m.shop.example";
	}

	protected String getHttpIpAddress() {
		return BasicApplication.getInstance().getHttpUrl();
	}

	protected String getHttpsIpAddress() {
		return BasicApplication.getInstance().getHttpsUrl();
	}

	/**
	 * Order matters here: tsno must exist before authData, because authData encrypts the string
	 * "devid|tsno". The auth fields are added only when all three hold: the caller passed a
	 * non-null token, the address contains "/auth", and BasicApplication holds a non-empty work
	 * key. If the DES step throws, the exception is printed and the request goes out without
	 * authData or accessToken.
	 */
	protected void setBaseRequestFields(BaseReq request, String httpAddr, String devid, String token) {
		/*
		 * 设备识别码 设置此请求的deviceId
		 */
		request.setDevid(devid);

		/*
		 * 报文流水号：对 devid|时间|4位随机数 做MD5计算
		 */
		String time = String.valueOf(System.currentTimeMillis());
		String random4 = String.valueOf(NumberUtil.getRandom(4));
		StringBuffer seqNo = new StringBuffer();
		seqNo.append(devid).append("|").append(time).append("|").append(random4);
		// The serial number is an MD5 digest of "devid|millis|random". Two requests sent in the
		// same millisecond still differ by the value from NumberUtil.getRandom(4).
		String tsno = Md5Utils.encryptTo16hex(seqNo.toString());
		LogUtil.info("MD5", "md5 tsno - "+tsno);
		request.setTsno(tsno);

		// 需要token的请求附带authData和accessToken
		String desWorkKey = BasicApplication.getInstance().getWorkKey();
		if (token != null && isNeedTokenRequest(httpAddr) && !TextUtils.isEmpty(desWorkKey)) {
			String data = devid + "|" + tsno;
			try {
				if (TextUtils.isEmpty(data))
					System.out.println(" setBaseRequestFields data is null ");
				// DES-encrypts the bytes of "devid|tsno" with the work key that
				// updateTGTAndTokenAndDesWorkKeyInfo saved from the last login reply.
				String authData = DesUtils.encrypt(desWorkKey, data.getBytes(), null);
				request.setAuthData(authData);

				request.setAccessToken(token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/*
		 * 应用版本号 本地安装客户端的version code值
		 */
		request.setVer("" + AppInfo.getInstance(context).getLocalVersion());

		/*
		 * 操作系统
		 */
		request.setOs("android");

		/*
		 * 渠道号 客户端渠道号
		 */
		String channel = AppInfo.getInstance(context).getChannel();
		// An empty channel becomes "unknown" plus the current millis, so each such request carries
		// a different channel string.
		if (TextUtils.isEmpty(channel))
			channel = "unknown" + System.currentTimeMillis();
		request.setChannel(channel);

		// Only requests of type BasePropertyReq carry the device properties; a plain BaseReq gets
		// just the common fields above.
		if (request instanceof BasePropertyReq) {
			BasePropertyReq propertyReq = (BasePropertyReq) request;
			setBaseRequestPropertyFields(propertyReq);
		}

	}

	/**
	 * Every value is read from what StorageUtils has stored for the device. Empty os, osver, brand
	 * and model strings fall back to "android" or "unknown" before they are set on the request.
	 */
	protected void setBaseRequestPropertyFields(BasePropertyReq request) {
		int dpi = StorageUtils.getInt("dpi", context);
		int height = StorageUtils.getInt("screen_height", context);
		int width = StorageUtils.getInt("screen_width", context);
		String model = StorageUtils.getString("model", context);
		String brand = StorageUtils.getString("brand", context);
		String iccid = StorageUtils.getString("iccid", context);
		String os = StorageUtils.getString("os", context);
		String osver = StorageUtils.getString("osver", context);
		if (TextUtils.isEmpty(os))
			os="android";
		request.setOs(os);
		if (TextUtils.isEmpty(osver))
			osver="unknown";
		request.setOsver(osver);
		
		/*
		 * 手机品牌
		 */
		if (TextUtils.isEmpty(brand))
			brand = "unknown";
		request.setBrand(brand);

		/*
		 * 手机型号
		 */
		if (TextUtils.isEmpty(model))
			model = "unknown";
		request.setModel(model);

		String lWidth = "" + width;
		if (TextUtils.isEmpty(lWidth))
			lWidth = "unknown";
		request.setWidth (lWidth);

		String lHeight = "" + height;
		if (TextUtils.isEmpty(lHeight))
			lHeight = "unknown";
		request.setHeight(lHeight);
		
		String lDpi = "" + dpi;
		if (TextUtils.isEmpty(lDpi))
			lDpi = "unknown";
		request.setDpi(lDpi);

		/*
		 * iccid 手机卡ID
		 */
		String lCcid = "" + iccid;
		if (TextUtils.isEmpty(lCcid))
			lCcid = "unknown";
		request.setIccid(lCcid);

		// Carries the installed version name, next to the numeric version code that
		// setBaseRequestFields put in "ver".
		request.setVernm(AppInfo.getInstance(context).getLocalVersionName());

	}

	/**
	 * The map form puts every declared field, null values included, under its field name. It walks
	 * from the runtime class up through each superclass, so static and private fields are
	 * included. A name declared in both a subclass and its superclass ends up with the superclass
	 * value, because that class is visited later.
	 */
	protected void buildParams(BaseReq request, Map<String, Object> params) {
		buildParams(request.getClass(), request, params);
	}

	private void buildParams(Class<? extends BaseReq> clz, Object object, Map<String, Object> params) {
		Field fields[] = clz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field fieldObj = fields[i];
			fieldObj.setAccessible(true);
			String field = fieldObj.getName();
			try {
				params.put(field, fields[i].get(object));
			} catch (Exception e) {
				// A field that cannot be read stops the walk for this class and every superclass,
				// so the map is left part-filled and no error reaches the caller.
				LogUtil.error(LOG_TAG, LogUtil.getStackTrace(e));
				return;
			}
		}

		Class<?> superClz = clz.getSuperclass();
		if (superClz != null) {
			// The walk ends after Object, whose getSuperclass() is null. The raw cast is needed
			// because getSuperclass returns Class<?>.
			buildParams((Class) superClz, object, params);
		}
	}

	/**
	 * The list form skips null fields and turns each remaining value into text with
	 * String.valueOf. Errors are thrown to the caller, which reports them as code L7. A field name
	 * found in both a subclass and its superclass is added twice.
	 */
	protected void buildParams(BaseReq request, List<BasicNameValuePair> params) throws Exception {
		buildParams(request.getClass(), request, params);
	}

	private void buildParams(Class<? extends BaseReq> clz, Object object, List<BasicNameValuePair> params) throws Exception {
		Field fields[] = clz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field fieldObj = fields[i];
			fieldObj.setAccessible(true);
			String field = fieldObj.getName();
			Object fieldVal = fields[i].get(object);
			// 如果字段值为空,则不放到参数列表里,
			if (fieldVal != null)
				params.add(new BasicNameValuePair(field, String.valueOf(fieldVal)));
		}

		Class<?> superClz = clz.getSuperclass();
		if (superClz != null) {
			buildParams((Class) superClz, object, params);
		}
	}

	/**
	 * Throws if the body is not a JSON object; the calling post or get method turns that into an
	 * error code. In debug builds the raw body is written out through ServerLogActivity.
	 */
	protected BaseRes parseJsonResponse(HttpResponse httpRes, Class clz) throws Exception {

		String jsonStr = getJsonStr(httpRes);

		LogUtil.info(LOG_TAG, jsonStr + "");
		JSONObject jsonObject = new JSONObject(jsonStr);
		
		if (LogUtil.DEBUG){
			StringBuilder sb = new StringBuilder();
			String jsonItems[] = jsonStr.split(",");
			sb.append(" parseJsonResponse - start - \n");
			for (String string:jsonItems){
				sb.append("  "+string + ",\n");
			}
			sb.append(" parseJsonResponse - end - \n");
			ServerLogActivity.saveResponse2File(jsonStr,clz);
		}
		BaseRes response = null;
		String responseStr = null;
		// CheckDataVerRes 的数据在 mobResponse 字段里，其他接口在 response 字段里
		if (clz.getName().equalsIgnoreCase("com.lanritia.android.member.domain.sys.CheckDataVerRes")) {
			responseStr = jsonObject.getString("mobResponse");
		} else {
			try {
				responseStr = jsonObject.getString("response");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 没有 response 字段时使用整个json
		if (responseStr == null) {
			responseStr = jsonStr;
		}
		response = (BaseRes) GsonUtils.fromJsonClass(responseStr, clz);
		// Caching runs on the parsed object, so it can check the code and list contents, but it
		// stores the same JSON text that Gson read.
		saveInfoIntoSharePreference(responseStr, response);

		return response;
	}

	/**
	 * With "Content-Encoding: gzip" the body is inflated in 1024-byte chunks and decoded as UTF-8.
	 * Otherwise EntityUtils reads the entity and chooses the charset.
	 */
	private String getJsonStr(HttpResponse httpRes) throws IOException, UnsupportedEncodingException {
		String jsonStr;
		// GZIP解压
		Header contentEncoding = httpRes.getFirstHeader("Content-Encoding");

		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			{
				InputStream inputStream = httpRes.getEntity().getContent();
				InputStream gzipStream = new GZIPInputStream(new BufferedInputStream(inputStream));
				ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = gzipStream.read(buffer)) != -1) {
					arrayOutputStream.write(buffer, 0, len);
				}
				gzipStream.close();
				arrayOutputStream.close();

				jsonStr = new String(arrayOutputStream.toByteArray(), "utf-8");
			}

		} else {
			jsonStr = EntityUtils.toString(httpRes.getEntity());
		}
		return jsonStr;
	}

	/**
	 * Caches only replies whose code is "100". Most list types are stored only when their list is
	 * non-empty; GuessYourFavouriteProductRes and MyFavouriteShopAndSameShopMotherRes are stored
	 * whatever they hold. The key is the stored encrypted TGT plus a type name, so each login has
	 * its own cache.
	 */
	private void saveInfoIntoSharePreference(String responseStr, BaseRes response) {
		if (response instanceof BaseLoginRes && response.getCode().equals("100")) {
			String tgtStr = BasicApplication.getInstance().getTgt() + "BaseLoginRes";
			saveJasonIntoSharePreference(responseStr, tgtStr);
		} else if (response instanceof GetWholeCountrySubjectRes && response.getCode().equals("100")) {
			GetWholeCountrySubjectRes res = (GetWholeCountrySubjectRes) response;
			if (res.getAllNewShareBeanList() != null && res.getAllNewShareBeanList().size() > 0) {
				String tgtStr = BasicApplication.getInstance().getTgt() + "GetWholeCountrySubjectRes";
				saveJasonIntoSharePreference(responseStr, tgtStr);
			}
		} else if (response instanceof DownloadAxisRes && response.getCode().equals("100")) {
			DownloadAxisRes res = (DownloadAxisRes) response;
			if (res.getTimeAxisBeanList() != null && res.getTimeAxisBeanList().size() > 0) {
				if (res.getTimeAxisBeanList().get(0).getTimeAxisShareList().size() > 0) {
					String uid = res.getTimeAxisBeanList().get(0)
							.getTimeAxisShareList().get(0).getUserId();
					Y_User mUser = UserInfo.getInstance(context).getY_User();
					// A time-axis reply is cached only when its first share belongs to the
					// logged-in user, so another user's axis never overwrites this user's cache.
					if (mUser.getUserId().equals(uid)) {
						String tgtStr = BasicApplication.getInstance().getTgt() + "DownloadAxisRes";
						saveJasonIntoSharePreference(responseStr, tgtStr);
					}
				}
			}
		} else if (response instanceof GetNearShareRes && response.getCode().equals("100")) {
			GetNearShareRes res = (GetNearShareRes) response;
			if (res.getSideShareBeanList() != null && res.getSideShareBeanList().size() > 0) {
				// This key name differs from the class name; any code reading the cache must use
				// "GetNearbyAxisRes".
				String tgtStr = BasicApplication.getInstance().getTgt() + "GetNearbyAxisRes";
				saveJasonIntoSharePreference(responseStr, tgtStr);
			}
		} else if (response instanceof GetHotTopicListRes && response.getCode().equals("100")) {
			GetHotTopicListRes res = (GetHotTopicListRes) response;
			if (res.getTopicList() != null && res.getTopicList().size() > 0) {
				String tgtStr = BasicApplication.getInstance().getTgt() + "GetHotTopicListRes";
				saveJasonIntoSharePreference(responseStr, tgtStr);
			}
		} else if (response instanceof FtfListRes && response.getCode().equals("100")) {
			FtfListRes res = (FtfListRes) response;
			if (res.getFtfBeanResList() != null && res.getFtfBeanResList().size() > 0) {
				String tgtStr = BasicApplication.getInstance().getTgt() + "FtfListRes";
				saveJasonIntoSharePreference(responseStr, tgtStr);
			}
		} else if (response instanceof HomeAdvertV22Res && response.getCode().equals("100")) {
			HomeAdvertV22Res res = (HomeAdvertV22Res) response;
			if (res.getAdvertImageBeans() != null && res.getAdvertImageBeans().size() > 0) {
				String tgtStr = BasicApplication.getInstance().getTgt() + "HomeAdvertV22Res";
				saveJasonIntoSharePreference(responseStr, tgtStr);
			}
		} else if (response instanceof GuessYourFavouriteProductRes && response.getCode().equals("100")) {
			GuessYourFavouriteProductRes res = (GuessYourFavouriteProductRes) response;
			String tgtStr = BasicApplication.getInstance().getTgt() + "GuessYourFavouriteProductRes";
			saveJasonIntoSharePreference(responseStr, tgtStr);
		} else if (response instanceof MyFavouriteShopAndSameShopMotherRes && response.getCode().equals("100")) {
			MyFavouriteShopAndSameShopMotherRes res = (MyFavouriteShopAndSameShopMotherRes) response;
			String tgtStr = BasicApplication.getInstance().getTgt() + "MyFavouriteShopAndSameShopMotherRes";
			saveJasonIntoSharePreference(responseStr, tgtStr);
		} else if (response instanceof HomeActivityRes && response.getCode().equals("100")) {
			HomeActivityRes res = (HomeActivityRes) response;
			if (res.getActivityFacadeBeans() != null && res.getActivityFacadeBeans().size() > 0) {
				String tgtStr = BasicApplication.getInstance().getTgt() + "HomeActivityRes";
				saveJasonIntoSharePreference(responseStr, tgtStr);
			}
		}
	}

	/**
	 * Every cache write also records the installed version code under "version", next to the JSON.
	 */
	private void saveJasonIntoSharePreference(String responseStr, String tgtStr) {
		int localVersion = AppInfo.getInstance(context).getLocalVersion();
		SharedPrefsUtils.putResponseString(context, "version", String.valueOf(localVersion));
		SharedPrefsUtils.putResponseString(context, tgtStr, responseStr);
	}

	private void saveJasonIntoSdcard(String responseStr) {
		String sdCardFileName = StorageUtil.getSdCardPath() + "/data.txt";
		writeFileSdcard(sdCardFileName, responseStr);
	}

	/**
	 * The text "[]" is written as an empty file. Write errors are printed and not thrown, so the
	 * caller cannot tell whether the write worked.
	 */
	public void writeFileSdcard(String fileName, String message) {
		if (message.equals("[]"))
			message = "";
		try {

			FileOutputStream fout = new FileOutputStream(fileName);

			File file = new File(fileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			byte[] bytes = message.getBytes();

			try {
				fout.write(bytes);
			} finally {
				fout.close();
			}
		}

		catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Both postData overloads go through the token-checking path; this one also sends a file.
	 */
	protected BaseRes postData(BaseReq request, Class<? extends BaseRes> clz, String httpAddr, File file) {
		return postDataWithAccessToken(request, clz, httpAddr, file);
	}

	protected BaseRes postData(BaseReq request, Class<? extends BaseRes> clz, String httpAddr) {
		return postDataWithAccessToken(request, clz, httpAddr, null);
	}

	/**
	 * Unlike postDataWithAccessToken, this method uses the token passed in by the caller. It does
	 * not check expiry, does not renew on 601, and does not store any login data. Other handling
	 * is the same: a null HTTP response gives 900, a blank code gives L2, 602 keeps the
	 * TGT-expired text, and an unparsable body gives L1.
	 */
	protected BaseRes postDataToUnbindClientId(BaseReq request, Class<? extends BaseRes> clz, String httpAddr, String token) {
		BaseRes response = null;
		HttpResponse httpResponse = null;

		try {

			response = clz.newInstance();

			String devid = DeviceInfo.getInstance(context).getDevid();

			setBaseRequestFields(request, httpAddr, devid, token);

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			try {
				buildParams(request, params);
			} catch (Exception e) {
				response.setCode("L7");
				response.setDesc("请求数据转换失败,请稍后再试");
				return response;
			}
			LogUtil.info(LOG_TAG, "请求request - " + httpAddr + " " + params.toString());
			if (LogUtil.DEBUG) {
				ServerLogActivity.saveRequest2File(params,httpAddr);
			}
			// 发送请求并等待响应
			httpResponse = BasicApplication.getInstance().getCoreHttpClientV3().post(httpAddr, params);

			// The list is emptied once the client has returned, so the parameters are not held
			// after the send.
			if (params != null && !params.isEmpty()) {
				params.clear();
			}

			// 解析响应结果
			if (httpResponse == null) {
				LogUtil.error(ClientDataSupportV3.class, "http response is null.");
				response.setCode("900");
				response.setDesc("错误代码："
						+ response.getCode() + ",\n网络通信异常,请稍后再试");
			} else {
				response = parseJsonResponse(httpResponse, response.getClass());
				if (response != null) {
					if (TextUtils.isEmpty(response.getCode())) {
						response = buildResponseForServerBlankCode(response);
					} else if (response.getCode().equals("602")) {
						response = buildResponseForServerTGTExpired(response);
					}
				} else {
					response = buildResponseForServerNullResponse(clz);
				}

			}

		} catch (Exception e) {
			// Consuming the entity releases the HTTP connection before the exception is turned
			// into an error code.
			if (httpResponse != null) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					try {
						httpEntity.consumeContent();
					} catch (Exception hex) {
						LogUtil.error(LOG_TAG, LogUtil.getStackTrace(hex));
					}
				}
			}
			setExceptionResponse(e, response);
		}

		return response;
	}

	/**
	 * A null token means no authData or accessToken is added, even for "/auth" addresses. Expiry
	 * checks and 601 handling are also skipped; the reply handling is the same as in
	 * postDataToUnbindClientId.
	 */
	protected BaseRes postDataForVistor(BaseReq request, Class<? extends BaseRes> clz, String httpAddr) {
		BaseRes response = null;
		HttpResponse httpResponse = null;

		try {

			response = clz.newInstance();

			String devid = DeviceInfo.getInstance(context).getDevid();

			setBaseRequestFields(request, httpAddr, devid, null);

			// 打包包体
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			try {
				buildParams(request, params);
			} catch (Exception e) {
				response.setCode("L7");
				response.setDesc("请求数据转换失败,请稍后再试");
				return response;
			}
			LogUtil.info(LOG_TAG, "请求request - " + httpAddr + " " + params.toString());
			if (LogUtil.DEBUG) {
				ServerLogActivity.saveRequest2File(params,httpAddr);
			}
			// 发送请求并等待响应
			httpResponse = BasicApplication.getInstance().getCoreHttpClientV3().post(httpAddr, params);

			if (params != null && !params.isEmpty()) {
				params.clear();
			}

			// 解析响应结果
			if (httpResponse == null) {
				LogUtil.error(ClientDataSupportV3.class, "http response is null.");
				response.setCode("900");
				response.setDesc("错误代码："
						+ response.getCode() + ",\n网络通信异常,请稍后再试");
			} else {
				response = parseJsonResponse(httpResponse, response.getClass());
				if (response != null) {
					if (TextUtils.isEmpty(response.getCode())) {
						response = buildResponseForServerBlankCode(response);
					} else if (response.getCode().equals("602")) {
						response = buildResponseForServerTGTExpired(response);
					}
				} else {
					response = buildResponseForServerNullResponse(clz);
				}

			}

		} catch (Exception e) {
			if (httpResponse != null) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					try {
						httpEntity.consumeContent();
					} catch (Exception hex) {
						LogUtil.error(LOG_TAG, LogUtil.getStackTrace(hex));
					}
				}
			}
			setExceptionResponse(e, response);
		}

		return response;
	}

	private URI createURI(String url) throws HttpException {

		// Parse URL
		try {
			return new URI(url);
		} catch (URISyntaxException e) {
			LogUtil.error(LOG_TAG, e.getMessage());
			throw new HttpException("Invalid URL.");
		}
	}

	/**
	 * This is the main request path. For token addresses, a missing or expired token goes straight
	 * to applyNewToken, and that call's result is returned, because applyNewToken sends the
	 * original request itself. Otherwise the method fills the common fields, sends, parses and
	 * maps the codes. Login replies update the token, TGT and work key used by later calls.
	 */
	protected BaseRes postDataWithAccessToken(BaseReq request, Class<? extends BaseRes> clz, String httpAddr, File file) {
		BaseRes response = null;
		HttpResponse httpResponse = null;

		try {

			response = clz.newInstance();

			if (isNeedTokenRequest(httpAddr)) {
				String accessToken = BasicApplication.getInstance().getToken();

				if (isTokenInvalid(accessToken)) {
					LogUtil.error("sessionId", httpAddr + "\n ***Client**** token expired, need apply for new token. ");

					response = applyNewToken(request, clz, httpAddr, file);
					return response;
				}
			}

			String devid = DeviceInfo.getInstance(context).getDevid();
			if (TextUtils.isEmpty(devid)) {
				// Runs only when no device id is stored. The id is then saved in DeviceInfo and
				// StorageUtils so later calls skip this step. If the phone service throws, the
				// outer catch reports a 900 error.
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				devid = tm.getDeviceId();

				DeviceInfo.getInstance(context).setDevid(devid);
				StorageUtils.setDeviceProperty("devid", devid, context);
			}
			String token = BasicApplication.getInstance().getToken();

			setBaseRequestFields(request, httpAddr, devid, token);

			// 请求校验不通过时，标记需要重新获取信息
			if (!request.validate(response)) {
				StorageUtils.setBoolean("AlreadyGotInfo", false, context);
			}

			// 打包包体
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			try {
				buildParams(request, params);
			} catch (Exception e) {
				response.setCode("L7");
				response.setDesc("请求数据转换失败,请稍后再试");
				return response;
			}
			LogUtil.info(LOG_TAG, "请求request - " + httpAddr + " " + params.toString());
			if (LogUtil.DEBUG) {
				ServerLogActivity.saveRequest2File(params,httpAddr);
			}
			// 发送请求并等待响应
			CoreHttpClientV3 coreHttpClient = BasicApplication.getInstance().getCoreHttpClientV3();
			if (file == null) {
				httpResponse = coreHttpClient.post(httpAddr, params);
			} else {
				httpResponse = coreHttpClient.post(httpAddr, file, params);
			}

			if (params != null && !params.isEmpty()) {
				params.clear();
			}

			// 解析响应结果
			if (httpResponse == null) {
				LogUtil.error(ClientDataSupportV3.class, "http response is null.");
				response.setCode("900");
				response.setDesc("错误代码："
						+ response.getCode() + ",\n网络通信异常,请稍后再试");
			} else {
				response = parseJsonResponse(httpResponse, response.getClass());
				if (response != null) {
					if (TextUtils.isEmpty(response.getCode())) {
						response = buildResponseForServerBlankCode(response);
					} else if (response.getCode().equals("602")) {
						response = buildResponseForServerTGTExpired(response);
					} else if (response.getCode().equals("601")) {// token过期
						LogUtil.error("CheckToken", " *** Server **** token expired, need apply for new token.");
						response.setCode("5907");
						if (!Boolean.TRUE.equals(sTokenRetry.get())) {
							response = applyNewToken(request, clz, httpAddr, file);
						}
					} else {
						// Update tgt, token, tokenOut, tgtOut and desWorkKey
						// from login responses
						updateTGTAndTokenAndDesWorkKeyInfo(response);
					}
				} else {
					response = buildResponseForServerNullResponse(clz);
				}
			}

		} catch (Exception e) {
			if (httpResponse != null) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					try {
						httpEntity.consumeContent();
					} catch (Exception hex) {
						LogUtil.error(LOG_TAG, LogUtil.getStackTrace(hex));
					}
				}
			}
			setExceptionResponse(e, response);

			// For the response types that StringUtil.isResponseBelongToMamaKnow selects, the
			// exception message is also stored under "response".
			if (StringUtil.isResponseBelongToMamaKnow(clz)) {
				// Keep the error message for these responses
				StorageUtils.setString("response", e.getMessage(), context);
			}

		}

		return response;
	}

	/**
	 * Runs only for BaseLoginRes replies with code 100, 101 or 103. The server sends lifetimes in
	 * seconds, and they are stored as absolute millis. For example, tokenOut "7200" at time T is
	 * stored as T + 7,200,000. Unlike applyNewToken, no 90% margin is taken off. A non-numeric
	 * lifetime throws; the caller then reports 800 for a "100" reply and 900 otherwise.
	 */
	private void updateTGTAndTokenAndDesWorkKeyInfo(BaseRes response) {
		boolean isNeedToUpdateTgtAndTokenInfo = isNeedToUpdateTgtAndTokenAndDesWorkKeyInfo(response);
		if (isNeedToUpdateTgtAndTokenInfo) {

			// save token
			String token = ((BaseLoginRes) response).getToken();
			if (!TextUtils.isEmpty(token)) {
				BasicApplication.getInstance().setToken(token);
			}

			long currentTime = System.currentTimeMillis();
			// save tokenout
			String tokenOut = ((BaseLoginRes) response).getTokenOut();
			if (!TextUtils.isEmpty(tokenOut)) {
				StorageUtils.storeTokenOut(context, "" + (currentTime + Long.parseLong(tokenOut) * 1000));
			}

			// save tgtTokenOut
			String tgtOut = ((BaseLoginRes) response).getTgtOut();
			if (!TextUtils.isEmpty(tgtOut)) {
				StorageUtils.storeTgtOut(context, "" + (currentTime + Long.parseLong(tgtOut) * 1000));
			}

			// save tgt
			String tgt = ((BaseLoginRes) response).getTgt();
			if (!TextUtils.isEmpty(tgt)) {
				String encodedTgt;
				try {
					if (TextUtils.isEmpty(tgt))
						System.out.println(" update tgt is null ");
					// The TGT is kept DES-encrypted with the common key; applyNewToken decrypts it
					// with the same key before sending it.
					encodedTgt = DesUtils.encrypt(DesUtils.DES_COMMON_KEY, tgt);
					BasicApplication.getInstance().setTgt(encodedTgt);
				} catch (Exception e) {
					LogUtil.error(AppConstants.PROGRESS_TAG, "TGT加密及保存本地出现问题");
					LogUtil.error(AppConstants.PROGRESS_TAG, e.getMessage());
				}

			}

			String desWorkKey = ((BaseLoginRes) response).getDesWorkKey();
			if (StringUtil.isNotEmpty(desWorkKey)) {
				// This work key becomes the DES key for authData on later requests.
				BasicApplication.getInstance().setWorkKey(desWorkKey);
			}
		}
	}

	private boolean isNeedToUpdateTgtAndTokenAndDesWorkKeyInfo(BaseRes response) {
		// Callers reach this only after a blank code has been excluded, so getCode() is not null
		// here.
		return (((response.getCode().equals("100") || response.getCode().equals("103")) && response instanceof BaseLoginRes) || (response.getCode()
				.equals("101") && response instanceof BaseLoginRes));
	}

	protected boolean isNeedTokenRequest(String httpAddr) {
		return httpAddr.contains(MARK);
	}

	/**
	 * Matches the three network error codes that setExceptionResponse assigns; 5907 is also the
	 * code a 601 reply is rewritten to.
	 */
	private boolean isNetConnectProblem(BaseRes response) {
		return response.getCode().equals("5907") || response.getCode().equals("5908") || response.getCode().equals("5906");
	}

	/**
	 * A TGT that is empty, or whose stored expiry has passed, gives L3 without any network call.
	 * Otherwise the decrypted TGT is sent to UserApi.getToken. A 602 reply clears the stored TGT,
	 * so later calls fail locally with L3. Any code other than 100 is copied into a fresh clz
	 * instance with a generic message. If creating clz fails, the result may be null.
	 */
	private BaseRes applyNewToken(BaseReq request, Class<? extends BaseRes> clz, String httpAddr, File file) {
		BaseRes response = null;
		try {
			// 为了在getToken的时候，其他由于checkToken失败进行的applyNewToken会
			// 陷入死循环
			BasicApplication.getInstance().setToken("");
			
			response = clz.newInstance();
			String tgt = BasicApplication.getInstance().getTgt();
			if (isTgtInvalid(tgt)) {
				// tgt无效，直接返回错误
				response = buildResponseForLocalTGTExpiredOrNull(response);
			} else {
				// tgt有效，用tgt向服务器申请token
				String decodedTgt = DesUtils.decrypt(DesUtils.DES_COMMON_KEY, tgt);
				response = UserApi.getInstance(context).getToken(new GetTokenReq(decodedTgt));
				if (response != null) {
					if (TextUtils.isEmpty(response.getCode())) {
						response = (clz.newInstance());
						response = buildResponseForServerBlankCode(response);
					} else if (response.getCode().equals("602")) { // tgt过期
						BasicApplication.getInstance().setTgt("");
						response = (clz.newInstance());
						response = buildResponseForServerTGTExpired(response);
					} else if (response.getCode().equals("100")) {
						// save token
						String token = ((BaseLoginRes) response).getToken();
						BasicApplication.getInstance().setToken(token);

						long currentTime = System.currentTimeMillis();
						// save tokenout, 90% of the server value
						String tokenOut = ((BaseLoginRes) response).getTokenOut();
						long target = 80000L;
						if (!TextUtils.isEmpty(tokenOut)) {
							// The stored expiry is cut to 90% of the server lifetime so the token
							// is renewed early. For example, tokenOut "3600" gives 3,600,000 ×
							// 0.9f ≈ 3,240,000 ms. If tokenOut is empty, 80,000 ms is used.
							target = (long) (Long.parseLong(tokenOut) * 1000L * 0.9f);
						}
						StorageUtils.storeTokenOut(context, "" + (currentTime + target));

						// 重发请求
						sTokenRetry.set(Boolean.TRUE);
						try {
							// The resend goes through the normal path. The fresh token and expiry
							// now pass isTokenInvalid, and the flag stops a second renewal. The
							// finally block clears the flag even if the resend throws.
							response = postDataWithAccessToken(request, clz, httpAddr, file);
						} finally {
							sTokenRetry.remove();
						}
					} else {
						String tokenCode = response.getCode();
						response = (clz.newInstance());
						response.setCode(tokenCode);
						response.setDesc("错误代码："
								+ response.getCode() + ",\n系统处理异常,请稍后再试");
					}
				} else {
					response = buildResponseForServerNullResponse(clz);
				}
			}

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
		} catch (Exception e) {
			setExceptionResponse(e, response);
		}

		return response;
	}

	private BaseRes buildResponseForServerTGTExpired(BaseRes response) {
		response.setCode("602");
		response.setDesc("错误代码："
				+ response.getCode() + ",\n服务器判断TGT无效或者已经过期");
		return response;
	}

	private BaseRes buildResponseForServerBlankCode(BaseRes response) {
		response.setCode("L2");
		response.setDesc("错误代码："
				+ response.getCode() + ",\n客户端获取的服务器响应代码为空");
		return response;
	}

	/**
	 * Makes a fresh instance because the parsed one is null; the reflection exceptions go to the
	 * caller's catch block.
	 */
	private BaseRes buildResponseForServerNullResponse(Class<? extends BaseRes> clz) throws IllegalAccessException, InstantiationException {
		BaseRes response;
		response = clz.newInstance();
		response.setCode("L1");
		response.setDesc("错误代码："
				+ response.getCode() + ",\n客户端获取的服务器响应为空");
		return response;
	}

	/**
	 * The message text comes from the tgt_null_warning string resource, so it follows the device
	 * language.
	 */
	private BaseRes buildResponseForLocalTGTExpiredOrNull(BaseRes response) {
		response.setCode("L3");
		response.setDesc("错误代码："
				+ response.getCode() + ",\n" + context.getResources().getString(R.string.tgt_null_warning));
		return response;
	}

	/**
	 * Maps exception types to codes: SocketException to 5907, SocketTimeoutException to 5908,
	 * HttpException to 5906, anything else to 800 if the response already holds "100", and to 900
	 * otherwise. An HttpException with status 404 gives a description ending "-404"; status -1
	 * adds nothing. The response passed in must not be null.
	 */
	protected void setExceptionResponse(Exception e, BaseRes response) {
		String result;
		String desc;
		if (e instanceof SocketException) {
			result = "5907";
			desc = "网络连接超时,请确定网络正常后重试";
		} else if (e instanceof SocketTimeoutException) {
			result = "5908";
			desc = "网络通信超时,请确定网络正常后重试";
		} else if (e instanceof HttpException) {
			result = "5906";
			HttpException httpEx = (HttpException) e;
			desc = "网络通信异常,请稍后再试";
			if (httpEx.getStatusCode() != -1) {
				desc += "-" + httpEx.getStatusCode();
			}
			LogUtil.error(LOG_TAG, LogUtil.getStackTrace(e));
		} else if ("100".equalsIgnoreCase(response.getCode())) {
			result = "800";
			desc = "客户端处理异常,请稍后再试";
			LogUtil.error(LOG_TAG, LogUtil.getStackTrace(e));
		} else {
			result = "900";
			desc = "系统处理异常,请稍后再试";
			LogUtil.error(LOG_TAG, LogUtil.getStackTrace(e));
		}
		response.setCode(result);
		// Only debug builds put the code in front of the message shown to the user.
		if (LogUtil.DEBUG) {
			response.setDesc("错误代码："
					+ response.getCode() + ",\n" + desc);
		} else {
			response.setDesc(desc);
		}
	}

	private boolean isTgtInvalid(String tgt) {
		return (TextUtils.isEmpty(tgt) || isTgtExpired());
	}

	private boolean isTokenInvalid(String accessToken) {
		return (TextUtils.isEmpty(accessToken) || isTokenExpired());
	}

	/**
	 * The stored value is an absolute time in millis. A missing value counts as expired, and so
	 * does the exact expiry millisecond, because the test is a strict less-than. A non-numeric
	 * value throws NumberFormatException.
	 */
	private boolean isTokenExpired() {
		String item = StorageUtils.getTokenOut(context);
		if (!TextUtils.isEmpty(item)) {
			long expireTime = Long.parseLong(item);
			long current = System.currentTimeMillis();
			if (current < expireTime) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Same rule as isTokenExpired, applied to the TGT expiry that
	 * updateTGTAndTokenAndDesWorkKeyInfo stores.
	 */
	private boolean isTgtExpired() {
		String expiredTimeStr = StorageUtils.getTgtOut(context);
		if (!TextUtils.isEmpty(expiredTimeStr)) {
			long expireTime = Long.parseLong(expiredTimeStr);
			long current = System.currentTimeMillis();
			if (current < expireTime) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Convenience overload with no file, so only the name/value pairs are posted.
	 */
	protected BaseRes postDataWithAccessToken(BaseReq request, Class<? extends BaseRes> clz, String httpAddr) {
		return postDataWithAccessToken(request, clz, httpAddr, null);
	}

	/**
	 * Sends a GET with only the request's own fields: no device id, serial number, token or
	 * version is added. The token is not checked or renewed. Only a null HTTP response (900) and
	 * an unparsable body (L1) are mapped; blank, 601 and 602 codes reach the caller as the server
	 * sent them.
	 */
	protected BaseRes getData(BaseReq request, Class<? extends BaseRes> clz, String httpAddr) {
		BaseRes response = null;
		HttpResponse httpResponse = null;

		try {

			response = clz.newInstance();

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			try {
				buildParams(request, params);
			} catch (Exception e) {
				response.setCode("L7");
				response.setDesc("请求数据转换失败,请稍后再试");
				return response;
			}
			LogUtil.info(LOG_TAG, "请求request - " + httpAddr + " " + params.toString());
			// 发送请求并等待响应
			httpResponse = BasicApplication.getInstance().getCoreHttpClientV3().get(httpAddr, params);

			if (params != null && !params.isEmpty()) {
				params.clear();
			}

			// 解析响应结果
			if (httpResponse == null) {
				LogUtil.error(ClientDataSupportV3.class, "http response is null.");
				response.setCode("900");
				response.setDesc("错误代码："
						+ response.getCode() + ",\n网络通信异常,请稍后再试");
			} else {
				response = parseJsonResponse(httpResponse, response.getClass());
				if (response == null) {
					response = buildResponseForServerNullResponse(clz);
				}

			}

		} catch (Exception e) {
			if (httpResponse != null) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					try {
						httpEntity.consumeContent();
					} catch (Exception hex) {
						LogUtil.error(LOG_TAG, LogUtil.getStackTrace(hex));
					}
				}
			}
			setExceptionResponse(e, response);
		}

		return response;
	}

}
