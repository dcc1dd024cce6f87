/*
 * App-wide constants: log tags, a price format, a web user agent suffix, a preference key, a
 * server path, storage directory names and two mutable static flags.
 */
package com.lanritia.android.member.global;

/**
 * 应用常量
 */
public class AppConstants {

	// 日志标签：页面生命周期和启动进度
	public static final String PROGRESS_TAG = "progress";
	// 日志标签：耗时统计
	public static final String timeconsumeKey = "timeconsume";

	// 价格格式
	public static final String FORMAT_PRICE = "0.00";

	// 提交订单的来源：立即购买 / 购物车
	public static boolean FROM_NOWBUY_TO_SUMITORDER = false;
	/**
	 * These two are not final, so any code can change them, and their values last only as long as
	 * the process.
	 */
	public static boolean FROM_SHOPCAR_TO_SUMITORDER = false;

	// 网页UserAgent后缀
	public static final String USER_AGENT = " memberapp";

	// 拍照插件类型
	public static final String CAMERA = "camera";

	// 方法跟踪
	public static final boolean traceEnabled = false;

	// 上次运行的版本号
	public static final String lastAppVersionKey = "last_app_version";

	// 晒圈-最新晒上首页
	public static final String GET_WHOLE_COUNTY_SUBJECTS = "/auth/sns/share/getAllNewShare.action";

	// 网页链接中的groupId：不处理 / 妈妈换卡
	public static final String typeOneAlt = "1020";
	public static final String typeTwoAlt = "1021";

	// SD卡上的应用目录，以及用户目录下的图片目录
	public static final String appDataDirName = "/memberapp_data";
	/**
	 * Both names start with a slash so they can be appended directly to a parent path.
	 */
	public static final String storePicDirName = "/pic";

	public static class CommentPublish {
		public static final String EXTRA_VALUE_COMMENTEDACTIVITY = "commented_activity";
	}
}
