/*
 * Collects the keys for the stored last server responses of the mama circle screens, the request
 * codes they exchange with other screens, and the keys for values passed in from outside.
 */
package com.lanritia.android.member.activities.mamacircle;

public class MamaCircleRequestCode {

	/*---------------------------------------------------------*/
	/** 上次服务端返回数据保存的入口键值 */
	/*---------------------------------------------------------*/
	
	/** mamacircle页面保存上次服务端返回数据的入口键值 */
	public static final String SAVE_JASON_OF_MAMACICLE_HOME_RES = "GetWholeCountrySubjectRes";
	
	/** mamacircle页面保存上次服务端返回数据的入口键值 */
	public static final String SAVE_JASON_OF_NEARBY_AXIS_RES = "GetNearbyAxisRes";
	
	/** mamacircle页面保存上次服务端返回数据的入口键值 */
	public static final String SAVE_JASON_OF_TOPICLIST_RES = "GetHotTopicListRes";
	
	/** mamacircle页面保存上次服务端返回数据的入口键值 */
	public static final String SAVE_JASON_OF_PERSONAL_TIME_AXIS_RES = "DownloadAxisRes";
	
	/** mamacircle页面保存上次服务端返回数据的入口键值 */
	public static final String SAVE_JASON_OF_FTFLIST_RES ="FtfListRes";
	

	/*---------------------------------------------------------*/
	/** 外拉的请求码 */
	/*---------------------------------------------------------*/
	public static final int TO_SEND_SUBJECT = 100033;
	/**
	 * Every request code in this class, outer and inner, has a distinct value, so a handler
	 * comparing result codes against them cannot confuse two requests.
	 */
	public static final int TO_COMMENT_DETAILS = 10086;
	public static final int TO_PROFILE = 100044;
	public static final int TO_GALLERY = 100055;
	
	public static final int PHOTOCHOOSE_CAPTURE = 200002;
	
	/*---------------------------------------------------------*/
	/** 内部的请求码 */
	/*---------------------------------------------------------*/
	/** 拍照获取大图片事件码 */
	public final static int GET_TEMP_BIG_PIC_PATH  = 1;
	/** 拍照获取小图片事件码 */
	public final static int GET_TEMP_SMALL_PIC_PATH = 2;
	
	/**
	 * TO_ASYN_SHARE and TO_CHECK_CODE are internal codes, separate from the photo event codes 1
	 * and 2 above.
	 */
	public static final int TO_ASYN_SHARE = 10002;
	
	public static final int TO_CHECK_CODE = 200001;
	
	/*---------------------------------------------------------*/
	/** 外部拉内部的请求键值 */
	/*---------------------------------------------------------*/
	public static final String IS_CAPTURE = "IS_CAPTURE";
	
	public static final String VERSION = "version";
}
