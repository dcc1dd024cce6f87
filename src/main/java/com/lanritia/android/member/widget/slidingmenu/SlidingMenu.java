/*
 * A FrameLayout that takes over an activity's content. attachToActivity moves the existing content
 * views into it, stacks a dimming shade and the menu container on top, and puts itself back into
 * the content frame. toggle shows or hides the shade and the menu together, and a tap on the shade
 * toggles again to close the menu. setMode and setBehindOffsetRes must come before
 * attachToActivity, which reads them to place and size the menu; shadowWidth, touchModeAbove and
 * fadeDegree are only stored.
 */
package com.lanritia.android.member.widget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：把页面内容放在上层，菜单从一侧滑出，盖住内容(留出behindOffset的宽度)
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private final FrameLayout behind;
	private final View shade;

	public SlidingMenu(Context context) {
		super(context);
		shade = new View(context);
		// A semi-transparent black layer drawn over the content while the menu is open.
		shade.setBackgroundColor(0x66000000);
		shade.setVisibility(View.GONE);
		shade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		behind = new FrameLayout(context);
		// The menu and the shade start hidden, so the content shows until toggle is called.
		behind.setVisibility(View.GONE);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/**
	 * SLIDING_CONTENT：把Activity内容区的View移到菜单的上层
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Always takes index 0, because removing it shifts the rest down; the loop ends when the
		// content frame is empty.
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child);
		}
		// Added after the content, so it draws above it and catches taps there.
		addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		int gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		// Example: a 1080 px screen with a 200 px offset gives an 880 px menu, leaving 200 px of
		// content uncovered.
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		addView(behind, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
		// The content frame was emptied above, so this view becomes its only child.
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		// Replaces any earlier menu; only one menu view is kept.
		behind.removeAllViews();
		behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		// The menu's visibility is the only open or closed state.
		return behind.getVisibility() == View.VISIBLE;
	}

	/**
	 * 显示或收起菜单
	 */
	public void toggle() {
		int visibility = isMenuShowing() ? View.GONE : View.VISIBLE;
		behind.setVisibility(visibility);
		shade.setVisibility(visibility);
	}
}
