/*
 * Groups one near-mother item's views: the root layout, the avatar and nickname, and the no-data
 * layout shown instead.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NearMotherViewHolder {

	// 总布局
	RelativeLayout mainLayout;

	// 有数据布局
	ImageView headImage;
	TextView headText;
	RelativeLayout haveDataLayout;

	// 没有数据布局
	RelativeLayout noDataLayout;

}
