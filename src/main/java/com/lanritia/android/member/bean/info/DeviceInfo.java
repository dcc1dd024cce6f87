/*
 * Collects device identifiers, OS details and screen metrics once per installation and serves them
 * through a lazily loading singleton. The first construction on a device reads them from
 * telephony, Build and the window manager, writes them to shared preferences, and sets an
 * AlreadyGotInfo flag. Later constructions skip collection, so each getter finds its field unset
 * and loads it from preferences on first use. The device id follows its own chain: a file on
 * external storage, then the telephony device id, then a hashed Wi-Fi MAC, then a random UUID.
 * Whichever value is chosen is written back to that file.
 */
package com.lanritia.android.member.bean.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

/**
 * <pre>
 * 此项目中的DeviceInfo包含device的信息。
 * 通过DeviceInfo的类来统一管理，方便修改类的变量或相应的方法。
 * </pre>
 */
public class DeviceInfo extends BaseInfo {

	private final String TAG = getClass().getSimpleName();

	/**
	 * <pre>
	 * 设备id，如果查询不到该值，则随机生成uuid并记录
	 * </pre>
	 */
	public static final String DEVID = "devid";

	/**
	 * <pre>
	 * 手机类型
	 * </pre>
	 */
	public static final String PHONETYPE = "phoneType";

	/**
	 * <pre>
	 * 用户的IMSI
	 * </pre>
	 */
	public static final String IMSI = "imsi";

	/**
	 * <pre>
	 * SIM卡编码iccid
	 * </pre>
	 */
	public static final String ICCID = "iccid";
	
	/**
	 * <pre>
	 * 操作系统名称。(android)
	 * </pre>
	 */
	public static final String OS = "os";

	/**
	 * <pre>
	 * 操作系统版本号。(如：4.0.3 、2.3.6)
	 * </pre>
	 */
	public static final String OSVER = "osver";

	/**
	 * <pre>
	 * 品牌(如三星，摩托罗拉）
	 * </pre>
	 */
	public static final String BRAND = "brand";

	/**
	 * <pre>
	 * 机型(如GT-N7000，MOT－XT）
	 * </pre>
	 */
	public static final String MOEDL = "model";

	/**
	 * <pre>
	 * 屏幕宽度
	 * </pre>
	 */
	public static final String SCREENWIDTH = "screen_width";

	/**
	 * <pre>
	 * 屏幕高度
	 * </pre>
	 */
	public static final String SCREENHEIGHT = "screen_height";
	
	/**
	 * <pre>
	 * 屏幕分辨率dpi
	 * </pre>
	 */
	public static final String DPI = "dpi";
	/**
	 * <pre>
	 * 屏幕分辨率density
	 * </pre>
	 */
	public static final String DENSITY = "density";
	
	/**
	 * Name of the device-id file that saveData and loadData keep in a MyFiles folder under the
	 * external storage root.
	 */
	private static final String FILENAME = "devid_data.txt";

	/**
	 * <pre>
	 * 手机类型的默认值，一般不可能出现此值
	 * </pre>
	 */
	private static final int PHONE_TYPE_DEFAULT = 123321;

	private Context context;

	/**
	 * The numeric fields start at PHONE_TYPE_DEFAULT, which their getters treat as not yet loaded.
	 * A stored value equal to it would be read from preferences again on every call.
	 */
	private int phoneType = PHONE_TYPE_DEFAULT;
	private String imsi, iccid, os, osver, brand, model;
	private String devid;

	private int displayWidth = PHONE_TYPE_DEFAULT;
	private int displayHeight = PHONE_TYPE_DEFAULT;

	private int dpi = PHONE_TYPE_DEFAULT;
	
	/**
	 * 123321 is below 2^24, so it converts to float exactly, and getDensity's equality test
	 * against the same cast can match.
	 */
	private float density = (float) PHONE_TYPE_DEFAULT;

	private static DeviceInfo instance;

	public DeviceInfo(Context context) {
		this.context = context;
		TelephonyManager telManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Collection runs only while the preference flag is unset. The flag is written last inside
		// the try. If any telephony or display call throws, the catch logs it, the flag stays
		// unset, and the next construction collects again.
		if(!isAlreadyGotInfo()){
			try {
				devid=getDevidValue(context);
				iccid = telManager.getSimSerialNumber();
				imsi = telManager.getSubscriberId();
				phoneType = telManager.getPhoneType();
				os = "android";
				osver = Build.VERSION.RELEASE;
				brand = Build.BRAND;
				model = Build.MODEL;
				DisplayMetrics displayMetrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
				windowManager.getDefaultDisplay().getMetrics(displayMetrics);

				this.displayWidth = displayMetrics.widthPixels;
				this.displayHeight = displayMetrics.heightPixels;

				this.dpi=displayMetrics.densityDpi;
				this.density=displayMetrics.density;
				
				// The device id goes to the device-app store, while every other value goes to the
				// common store. getDevid reads the id back from that same device-app store.
				SharedPrefsUtils.putDeviceAppString(DeviceInfo.DEVID,devid,context);
				SharedPrefsUtils.putCommonInt(DPI, dpi, context);
				SharedPrefsUtils.putCommonInt(SCREENHEIGHT, displayHeight,
						context);
				SharedPrefsUtils.putCommonInt(SCREENWIDTH, displayWidth,
						context);
				SharedPrefsUtils.putCommonString(MOEDL, model, context);
				SharedPrefsUtils.putCommonString(BRAND, brand, context);
				SharedPrefsUtils.putCommonString(ICCID, iccid,
						context);
				SharedPrefsUtils.putCommonString(IMSI, imsi,
						context);
				SharedPrefsUtils.putCommonString(OS, os, context);
				SharedPrefsUtils.putCommonString(OSVER, osver,
						context);
				SharedPrefsUtils.putCommonInt(PHONETYPE, phoneType,
						context);
				SharedPrefsUtils.putCommonFloat(DENSITY, density,
						context);
				SharedPrefsUtils.putCommonBoolean(
						"AlreadyGotInfo", true, context);
			} catch (Exception e) {
				LogUtil.error(TAG, LogUtil.getStackTrace(e));
			}
		}
	}

	private String getDevidValue(Context context) throws IOException {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// An id saved in the file takes precedence. The fallbacks below run only when the file is
		// missing or yields "".
		String lDevid = loadData();
		if (TextUtils.isEmpty(lDevid)) {
			lDevid = telManager.getDeviceId();
			if (TextUtils.isEmpty(lDevid)) {
				WifiManager wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo cur = wifi.getConnectionInfo();
				final String mac = cur.getMacAddress();
				if (!TextUtils.isEmpty(mac)) {
					// The hashed MAC, not the raw address, becomes the id.
					lDevid = Md5Utils.encryptTo16hex(mac);
				} else {
					// Last resort: a random id, which stays stable only because saveData persists
					// it below.
					lDevid = UUID.randomUUID() + "";
				}
				
			}
			// Only a newly chosen id is written; an id loaded from the file is returned without
			// rewriting it. An IOException from saveData propagates to the caller.
			saveData(lDevid);
		}

		return lDevid;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. After that, the context
	 * argument is ignored.
	 */
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	public String getDevid() {
		// A cached id is returned as is unless it is empty or equals the constant checked by
		// isEqualsBlankMD5String. Otherwise the device-app preference is tried, then
		// getDevidValue, whose exceptions are only printed. The result is cached even if it is
		// still null.
		if(!TextUtils.isEmpty(devid) && !isEqualsBlankMD5String(devid)){
			
		}else{
			devid= SharedPrefsUtils.getDeviceAppString(DEVID,context);
			if((TextUtils.isEmpty(devid) || isEqualsBlankMD5String(devid)) && context != null){
				try {
					devid=getDevidValue(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			setDevid(devid);
		}
		return devid;
	}
	/**
	 * <pre>
	 * 判断deviceId是否是 空的 MD5值
	 * </pre>
	 * @param imei
	 */
	private boolean isEqualsBlankMD5String(String imei) {
		// getDevid treats an id equal to this fixed constant like an empty one and replaces it.
		String blankMD5String = "d41d8cd98f00b204e9800998ecf8427e";
		if(blankMD5String.equals(imei))
		{
			return true;
		}else{
			return false;
		}
	}
	/**
	 * <pre>
	 * 设置设备id
	 * </pre>
	 * 
	 * @param devid
	 */
	public void setDevid(String devid) {
		this.devid = devid;
	}

	/**
	 * <pre>
	 * 获取电话的类型(GSM/CDMA)
	 * </pre>
	 */
	public int getPhoneType() {
		// The sentinel means the constructor skipped collection in this process, so the value
		// comes from preferences. The getters below follow the same pattern.
		if (phoneType == PHONE_TYPE_DEFAULT) {
			phoneType = SharedPrefsUtils.getCommonInt(PHONETYPE, context);
			setPhoneType(phoneType);
		}
		return phoneType;
	}

	/**
	 * <pre>
	 * 设置电话的类型(GSM/CDMA)
	 * </pre>
	 * 
	 * @param phoneType
	 */
	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	/**
	 * <pre>
	 * 获取用户的IMSI
	 * </pre>
	 */
	public String getImsi() {
		if (TextUtils.isEmpty(imsi)) {
			imsi = SharedPrefsUtils.getCommonString(IMSI, context);
			setImsi(imsi);
		}
		return imsi;
	}

	/**
	 * <pre>
	 * 设置用户的IMSI
	 * </pre>
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}


	/**
	 * <pre>
	 * 获取SIM卡编码iccid
	 * </pre>
	 */
	public String getIccid() {
		if (TextUtils.isEmpty(iccid)) {
			iccid = SharedPrefsUtils.getCommonString(ICCID, context);
			setIccid(iccid);
		}
		return iccid;
	}

	/**
	 * <pre>
	 * 设置SIM卡编码iccid
	 * </pre>
	 */
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getOs() {
		if (TextUtils.isEmpty(os)) {
			os = SharedPrefsUtils.getCommonString(OS, context);
			setOs(os);
		}
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * <pre>
	 * 操作系统版本号。(如：4.0.3 、2.3.6)
	 * </pre>
	 * 
	 * @return the osver
	 */
	public String getOsver() {
		if (TextUtils.isEmpty(osver)) {
			osver = SharedPrefsUtils.getCommonString(OSVER, context);
			setOsver(osver);
		}
		return osver;
	}

	/**
	 * <pre>
	 * 设置操作系统版本号。(如：4.0.3 、2.3.6)
	 * </pre>
	 * 
	 * @param osver
	 *            the osver to set
	 */
	public void setOsver(String osver) {
		this.osver = osver;
	}

	/**
	 * @return the brand
	 */
	public String getBrand() {
		if (TextUtils.isEmpty(brand)) {
			brand = SharedPrefsUtils.getCommonString(BRAND, context);
			setBrand(brand);
		}
		return brand;
	}

	/**
	 * @param brand
	 *            the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		if (TextUtils.isEmpty(model)) {
			model = SharedPrefsUtils.getCommonString(MOEDL, context);
			setModel(model);
		}
		return model;
	}

	/**
	 * @param model
	 *            the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @return the displayWidth
	 */
	public int getDisplayWidth() {
		if (displayWidth == PHONE_TYPE_DEFAULT) {
			displayWidth = SharedPrefsUtils.getCommonInt(SCREENWIDTH, context);
			setDisplayWidth(displayWidth);
		}
		return displayWidth;
	}

	/**
	 * @param displayWidth
	 *            the displayWidth to set
	 */
	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	/**
	 * @return the displayHeight
	 */
	public int getDisplayHeight() {
		if (displayHeight == PHONE_TYPE_DEFAULT) {
			displayHeight = SharedPrefsUtils.getCommonInt(
					SCREENHEIGHT, context);
			setDisplayHeight(displayHeight);
		}
		return displayHeight;
	}

	/**
	 * @param displayHeight
	 *            the displayHeight to set
	 */
	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}
	
	/**
	 * @return the dpi
	 */
	public int getDpi() {
		if (dpi == PHONE_TYPE_DEFAULT) {
			dpi = SharedPrefsUtils.getCommonInt(
					DPI, context);
			setDpi(dpi);
		}
		return dpi;
	}
	
	/**
	 * @param dpi
	 *            the dpi to set
	 */
	public void setDpi(int dpi) {
		this.dpi = dpi;
	}
	
	/**
	 * @return the density
	 */
	public float getDensity() {
		// Exact float comparison works because both the field's initial value and this test use
		// the same cast of the sentinel.
		if (density == (float) PHONE_TYPE_DEFAULT) {
			density = SharedPrefsUtils.getCommonFloat(
					DENSITY, context);
			setDensity(density);
		}
		return density;
	}
	
	/**
	 * @param density
	 *            the density to set
	 */
	public void setDensity(float density) {
		this.density = density;
	}

	@Override
	public void removeInfoForLogout() {
		// Only the static reference is dropped. The AlreadyGotInfo flag stays in preferences, so
		// the rebuilt instance skips collection and loads each value lazily.
		instance = null;
	}

	@Override
	public void removeInfoForNormalExit() {

	}

	private boolean isAlreadyGotInfo() {
		return SharedPrefsUtils.getCommonBoolean(
				"AlreadyGotInfo", context);
	}
	
	/**
	 * <pre>
	 * 存储数据到文件中
	 * </pre>
	 * 
	 * @param buffer
	 * @throws IOException
	 */
	public void saveData(String buffer) throws IOException {
		// Writes the text to MyFiles/devid_data.txt under the external storage root, creating the
		// folder when needed and replacing any earlier content. The writer uses the platform
		// default charset.
		File file = Environment.getExternalStorageDirectory();
		Log.i(TAG, file.getAbsolutePath());
		file = new File(file, "/MyFiles");
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(file, FILENAME);
		FileOutputStream fos = new FileOutputStream(file);
		OutputStreamWriter writer = new OutputStreamWriter(fos);
		try {
			if (writer != null) {
				writer.write(buffer);
			}
		} finally {
			// Closing the writer flushes its buffered text and also closes the underlying file
			// stream.
			writer.close();
		}
	}

	/**
	 * <pre>
	 * 从文件中读取数据
	 * </pre>
	 * 
	 * @throws IOException
	 */
	public String loadData() throws IOException {
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try {
			File file = Environment.getExternalStorageDirectory();
			Log.i(TAG, file.getAbsolutePath());
			file = new File(file, "/MyFiles/" + FILENAME);
			Log.i(TAG, file.getAbsolutePath());
			// A missing file gives "", so getDevidValue moves on to its fallbacks.
			if (!file.exists()) {
				return builder.toString();
			}
			FileInputStream fis = new FileInputStream(file);
			reader = new BufferedReader(new InputStreamReader(fis));
			String line = new String();

			// Lines are joined with no separator, so text stored over several lines comes back as
			// one string.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (FileNotFoundException e) {
		} finally {
			// A FileNotFoundException also yields "". Other IOExceptions, including one thrown by
			// close, reach the caller.
			if (reader != null) {
				reader.close();
			}
		}
		return builder.toString();
	}
	

}
