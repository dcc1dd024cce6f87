package com.lanritia.android.member.activities.mamaknow.share;

/**
 * 妈妈知道页面之间传递数据时使用的常量
 */
public class Y_FinalStatus {
	/** 选中的标签 */
	public static final String EXTRA_TAG_INFO_BEAN = "extra_tag_info_bean";
	/** 选中标签的加精标志 */
	public static final String EXTRA_TAG_EXCELLENT = "extra_tag_excellent";
}
