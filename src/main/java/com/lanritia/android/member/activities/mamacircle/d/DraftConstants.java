/*
 * String constants only, with no logic: key names for saving a draft of the subject kind and of
 * the face-to-face (ftf) kind, three directory suffixes, and two lowercase type labels. Nothing
 * here is checked at run time, so code that reads a draft must use these same constants as the
 * code that wrote it.
 */
package com.lanritia.android.member.activities.mamacircle.d;

public class DraftConstants {

	// 话题 相关常量
	public static final String SUBJECT_KEY = "DRAFT_FILE_SUBJECT";
	/**
	 * These three values end in an underscore, unlike the fixed keys beside them, and are named as
	 * prefixes for a longer key.
	 */
	public static final String TOPIC_KEY_PREFIX = "DRAFT_FILE_TOPIC_";
	public static final String SUBJECT_CONTENT_KEY_PREFIX = "DRAFT_FILE_SUBJECT_CONTENT_";
	public static final String SUBJECT_IMAGE_PATH_KEY = "DRAFT_FILE_SUBJECT_IMAGEPATH";
	public static final String COMMENT_NAME_KEY_PREFIX = "DRAFT_FILE_COMMENT_NAME_";
	public static final String COMMENT_CONTENT_KEY = "DRAFT_FILE_COMMENT_CONTENT";

	// 目录相关常量
	public static final String DRAFT_DIR = "/draft";
	/**
	 * Each directory value starts with a slash, so it can be appended directly to a base path
	 * string without adding a separator.
	 */
	public static final String CONFIG_DIR = "/config";
	public static final String IMAGE_DIR = "/image";

	/**
	 * SUBJECT_TYPE and FTF_TYPE are lowercase labels, unrelated in spelling to the upper-case key
	 * strings; they match the SUBJECT_ and FTF_ key groups by name only.
	 */
	public static final String SUBJECT_TYPE = "subject";
	public static final String FTF_TYPE = "ftf";

	// 面对面 相关常量
	public static final String FTF_KEY = "DRAFT_FILE_FTF";
	// 面对面 标题
	public static final String FTF_TITLE_KEY = "DRAFT_FILE_FTF_TITLE";
	// 面对面 开始时间
	public static final String FTF_BEGIN_TIME_KEY = "DRAFT_FILE_FTF_BEGINTIME";
	// 面对面 结束时间
	public static final String FTF_END_TIME_KEY = "DRAFT_FILE_FTF_ENDTIME";
	// 面对面 所在城市
	public static final String FTF_CITY_KEY = "DRAFT_FILE_FTF_CITY";
	// 面对面 城市编码
	public static final String FTF_CITY_CODE_KEY = "DRAFT_FILE_FTF_CITY_CODE";
	// 面对面 见面地址
	public static final String FTF_ADDRESS_KEY = "DRAFT_FILE_FTF_ADRESS";
	// 面对面 参加人数
	public static final String FTF_JOIN_NUM_KEY = "DRAFT_FILE_FTF_JOINNUM";
	// 面对面 优惠券
	public static final String FTF_COUPON_KEY = "DRAFT_FILE_FTF_COUPON";
	// 面对面 描述
	public static final String FTF_DESCRIPTION_KEY = "DRAFT_FILE_FTF_DESCRIPTION";
	// 面对面 图片路径
	public static final String FTF_IMAGE_PATH_KEY = "DRAFT_FILE_FTF_IMAGEPATH";
}
