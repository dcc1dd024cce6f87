/*
 * Maps each Weixin result code to a fixed Chinese description, read through getCode and getDesc.
 * Every constant has a distinct numeric code. Codes run from -1 and 0 through the 40001–50001
 * range, and the range has gaps, such as 40034, 40036 and 40037. The enum has no lookup from a
 * number to a constant, so any code-to-enum mapping needs a search over values().
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

public enum ErrorCode {
	/**
	 * This is the only negative code, and it is listed ahead of SUCCEED. Declaration order fixes
	 * ordinal() and the order of values(), so reordering the constants changes both.
	 */
	SYSTEM_BUSY(-1, "系统繁忙"),
	/**
	 * 0 is the success value. Every other constant describes a failure.
	 */
	SUCCEED(0, "请求成功"),
	TOKEN_ERROR(40001, "获取access_token时AppSecret错误，或者access_token无效"),
	INVALID_CREDENTIAL_TYPE(40002, "不合法的凭证类型"),
	INVALID_OPENID(40003, "不合法的OpenID"),
	INVALID_MEDIA_TYPE(40004, "不合法的媒体文件类型"),
	INVALID_FILE_TYPE(40005, "不合法的文件类型"),
	INVALID_FILE_SIZE(40006, "不合法的文件大小"),
	INVALID_MEDIA_ID(40007, "不合法的媒体文件id"),
	INVALID_MSG_TYPE(40008, "不合法的消息类型"),
	INVALID_IMG_SIZE(40009, "不合法的图片文件大小"),
	INVALID_VOICE_SIZE(40010, "不合法的语音文件大小"),
	INVALID_VIDEO_SIZE(40011, "不合法的视频文件大小"),
	INVALID_THUMBNAIL_SIZE(40012, "不合法的缩略图文件大小"),
	INVALID_APPID(40013, "不合法的APPID"),
	INVALID_ACCESS_TOKEN(40014, "不合法的access_token"),
	INVALID_MENU_TYPE(40015, "不合法的菜单类型"),
	INVALID_BUTTON_COUNT(40016, "不合法的按钮个数"),
	/**
	 * Uses the same description as INVALID_BUTTON_COUNT, so the two can be told apart only by code
	 * or name, not by getDesc.
	 */
	INVALID_BUTTON_COUNT2(40017, "不合法的按钮个数"),
	INVALID_BUTTON_NAME_LENGTH(40018, "不合法的按钮名字长度"),
	INVALID_BUTTON_KEY_LENGTH(40019, "不合法的按钮KEY长度"),
	INVALID_BUTTON_URL_LENGTH(40020, "不合法的按钮URL长度"),
	INVALID_MENU_VERSION(40021, "不合法的菜单版本号"),
	INVALID_SUBMENU_HIERARCHY(40022, "不合法的子菜单级数"),
	INVALID_SUBMENU_BUTTON_COUNT(40023, "不合法的子菜单按钮个数"),
	INVALID_SUBMENU_BUTTON_TYPE(40024, "不合法的子菜单按钮类型"),
	INVALID_SUBMENU_BUTTON_NAME_LENGTH(40025, "不合法的子菜单按钮名字长度"),
	INVALID_SUBMENU_BUTTON_KEY_LENGTH(40026, "不合法的子菜单按钮KEY长度"),
	INVALID_SUBMENU_BUTTON_URL_LENGTH(40027, "不合法的子菜单按钮URL长度"),
	INVALID_CUSTOM_MENU_USER(40028, "不合法的自定义菜单使用用户"),
	/**
	 * The description starts with a space, and getDesc returns that space unchanged. INVALID_PARAM
	 * below does the same.
	 */
	INVALID_OAUTH_CODE(40029, " 不合法的oauth_code"),
	INVALID_REFRESH_TOKEN(40030, "不合法的refresh_token"),
	INVALID_OPENID_LIST(40031, "不合法的openid列表"),
	INVALID_OPENID_LIST_LENGTH(40032, "不合法的openid列表长度"),
	/**
	 * The doubled backslash makes the text a literal backslash followed by "uxxxx". A single
	 * backslash would make the compiler read a Unicode escape, and "xxxx" is not hex, so the file
	 * would not compile.
	 */
	INVALID_REQUEST_CHAR(40033, "不合法的请求字符，不能包含\\uxxxx格式的字符"),
	INVALID_PARAM(40035, " 不合法的参数"),
	INVALID_REQUEST_FORMAT(40038, "不合法的请求格式"),
	INVALID_URL_LENGTH(40039, "不合法的URL长度"),
	INVALID_GROUP_ID(40050, "不合法的分组id"),
	INVALID_GROUP_NAME(40051, "分组名字不合法"),
	MISSING_ACCESS_TOKEN(41001, "缺少access_token参数"),
	MISSING_APPID(41002, "缺少appid参数"),
	MISSING_REFRESH_TOKEN(41003, "缺少refresh_token参数"),
	MISSING_SECRET(41004, "缺少secret参数"),
	MISSING_MEDIA_DATA(41005, "缺少多媒体文件数据"),
	MISSING_MEDIA_ID(41006, "缺少media_id参数"),
	MISSING_SUBMENU_DATA(41007, "缺少子菜单数据"),
	MISSING_OAUTH_CODE(41008, "缺少oauth code"),
	MISSING_OPENID(41009, "缺少openid"),
	ACCESS_TOKEN_TIMEOUT(42001, "access_token超时"),
	REFRESH_TOKEN_TIMEOUT(42002, "refresh_token超时"),
	OAUTH_CODE_TIMEOUT(42003, "oauth_code超时"),
	NEED_GET_REQUEST(43001, "需要GET请求"),
	NEED_POST_REQUEST(43002, "需要POST请求"),
	NEED_HTTPS_REQUEST(43003, "需要HTTPS请求"),
	NEED_RECEIVER_SUBSCRIBE(43004, "需要接收者关注"),
	NEED_FRIENDS_RELATION(43005, "需要好友关系"),
	EMPTY_MEDIA_FILE(44001, "多媒体文件为空"),
	EMPTY_POST_DATA(44002, "POST的数据包为空"),
	EMPTY_NEWS(44003, "图文消息内容为空"),
	EMPTY_TEXT(44004, "文本消息内容为空"),
	OVERSIZE_MEDIA_FILE(45001, "多媒体文件大小超过限制"),
	OVERSIZE_MSG_CONTENT(45002, "消息内容超过限制"),
	OVERSIZE_TITLE(45003, "标题字段超过限制"),
	OVERSIZE_DESC(45004, "描述字段超过限制"),
	OVERSIZE_LINK(45005, "链接字段超过限制"),
	OVERSIZE_IMG_LINK(45006, "图片链接字段超过限制"),
	OVERSIZE_VOICE_PLAYTIME(45007, "语音播放时间超过限制"),
	OVERSIZE_NEWS(45008, "图文消息超过限制"),
	OVERSIZE_API_CALL(45009, "接口调用超过限制"),
	OVERSIZE_MENU_COUNT(45010, "创建菜单个数超过限制"),
	OVERSIZE_REPLY_TIME(45015, "回复时间超过限制"),
	SYSTEM_GROUP_NO_MODIFY(45016, "系统分组，不允许修改"),
	OVERSIZE_GROUP_NAME(45017, "分组名字过长"),
	OVERSIZE_GROUP_COUNT(45018, "分组数量超过上限"),
	NONEXIST_MEDIA_DATA(46001, "不存在媒体数据"),
	NONEXIST_MENU_VERSION(46002, "不存在的菜单版本"),
	NONEXIST_MENU(46003, "不存在的菜单数据"),
	NONEXIST_USER(46004, "不存在的用户"),
	ERROR_PARSING_JSON_XML(47001, "解析JSON/XML内容错误"),
	API_NOT_AUTORIZED(48001, "api功能未授权"),
	/**
	 * The semicolon ends the constant list, and the fields and constructor follow it. Any new
	 * constant must go before this line.
	 */
	API_NOT_AUTORIZED_BY_USER(50001, "用户未授权该api");

	private final int code;

	private final String desc;

	/**
	 * Enum constructors are implicitly private, so only the constants above ever set code and
	 * desc, and both are final afterwards.
	 */
	private ErrorCode(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
