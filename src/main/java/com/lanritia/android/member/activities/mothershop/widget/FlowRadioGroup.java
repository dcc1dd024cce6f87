/*
 * Lays out radio buttons in rows that wrap, where a plain RadioGroup would put them in a single
 * line. onMeasure and onLayout walk the visible children in the same order with the same break
 * rule, so the rows that are measured are the rows that get placed. Each child's width and height
 * include its margins, a row is as tall as its tallest child, and GONE children take no space.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自动换行的RadioGroup：子按钮从左到右排列，一行放不下时换到下一行
 */
public class FlowRadioGroup extends RadioGroup {

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This is the width left for children inside the horizontal padding. Under an UNSPECIFIED
		// spec the size means nothing, so rows never wrap.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// measureChild takes the group's padding off these specs before it measures the child.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = margins(child);
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A row breaks only when it already holds a child, so a child wider than the whole row
			// still gets a row to itself instead of wrapping forever. For example, with maxWidth
			// 300, x at 200 and w 120: 320 > 300, so the child starts a new row at y += rowHeight.
			if (!unbounded && x > 0 && x + w > maxWidth) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			x += w;
			rowHeight = Math.max(rowHeight, h);
			widest = Math.max(widest, x);
		}
		// When the width is unbounded, the group is as wide as its widest row plus padding.
		// Otherwise it takes the full spec width, even if every row is narrower.
		int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
		// The height is every finished row plus the last one. resolveSize then fits it to an
		// AT_MOST or EXACTLY height spec.
		int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	/** The child's margins (none when its layout params carry no margins). */
	private static MarginLayoutParams margins(View child) {
		return child.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) child.getLayoutParams()
				: new MarginLayoutParams(0, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This is the right edge of the content area in the group's own coordinates. Because x
		// starts at the left padding here, the break test matches onMeasure, where x starts at 0
		// against a width already reduced by both paddings.
		int maxWidth = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = margins(child);
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > getPaddingLeft() && x + w > maxWidth) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			// The child's box starts leftMargin and topMargin inside its slot and keeps its
			// measured size.
			child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
					y + lp.topMargin + child.getMeasuredHeight());
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
