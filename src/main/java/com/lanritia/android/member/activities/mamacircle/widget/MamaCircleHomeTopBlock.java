/*
 * Shows the top block of the mama-circle home page, a visit reminder from followed people, inside
 * a root view that it either wraps or inflates itself. After construction, bindViews looks up a
 * reminder row, a divider and a spacer line, and hands the reminder row to a HomeFtfBlock.
 * bindData then switches between two layouts: with no data only the spacer line shows, and with
 * data the divider shows and HomeFtfBlock fills the reminder.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.uiblock.home.HomeFtfBlock;

/**
 * 妈圈首页顶部控件：我关注的人到访提醒。
 */
public class MamaCircleHomeTopBlock implements UiBlockContent {

	private final View rootView;
	// 关注的人到访等消息
	private View remindView;
	// 分隔线
	private View diverView;
	// 只有关注的人到访，没到访时，右侧留的空间
	private View lineView;

	private HomeFtfBlock remindBlock;
	
	private Context context;

	/**
	 * Wraps a layout that already exists, so the context comes from that view and bindViews works
	 * on its children.
	 */
	public MamaCircleHomeTopBlock(View view) {
		this.rootView = view;
		context = view.getContext();
		bindViews();
	}

	/**
	 * Inflates its own layout with no parent, so the caller must attach getView() to a container.
	 */
	public MamaCircleHomeTopBlock(Activity activity) {
		rootView = activity.getLayoutInflater().inflate(
				R.layout.mamacircle_home_top, null);
		bindViews();
	}

	/**
	 * Both constructors call this once rootView is set; the ids must exist in whichever layout
	 * rootView holds.
	 */
	private void bindViews() {
		remindView = rootView.findViewById(R.id.rl_remind_ftf);
		diverView = rootView.findViewById(R.id.view_diever);
		lineView = rootView.findViewById(R.id.view_line);
		remindBlock = new HomeFtfBlock(remindView, "MamaCircleHomeActivity");
	}

	@Override
	public <T> void bindData(T data) {
		// A null argument means nothing to remind about, so the reminder and divider collapse and
		// only the right-hand spacer line stays.
		if(data == null) {
			remindView.setVisibility(View.GONE);
			diverView.setVisibility(View.GONE);
			lineView.setVisibility(View.VISIBLE);
		} else {
			diverView.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.GONE);
			remindBlock.bindData(data);
		}
	}
	

	@Override
	public View getView() {
		return rootView;
	}
}
