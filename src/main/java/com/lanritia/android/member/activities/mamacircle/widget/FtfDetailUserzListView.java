/*
 * RelativeLayout that stores its context and, through the two-argument constructor, a Y_User list;
 * the other constructor leaves the list null, and neither constructor adds child views.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lanritia.android.member.types.share.Y_User;

import java.util.List;

/**
 * <p>
 * Description 爱亲会详情页参与用户列表
 * </p>
 */
public class FtfDetailUserzListView extends RelativeLayout {

	private final Context mContext;
	private List<Y_User> mlist;

	public FtfDetailUserzListView(Context context, List<Y_User> list) {
		super(context);
		this.mContext = context;
		this.mlist = list;
	}

	public FtfDetailUserzListView(Context context) {
		super(context);
		this.mContext = context;
	}

	private void initView() {

	}

}
