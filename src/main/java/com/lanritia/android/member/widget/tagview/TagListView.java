/*
 * Lays out tag checkboxes in rows. addTag turns each Tag into a TagView child and wires it to the
 * listener fields. onMeasure walks the children to find the rows that fit the given width and how
 * tall they are, and onLayout repeats the same walk to place them. Both walks must keep the same 8
 * dp gap and wrap rule, or children land outside the measured height.
 */
package com.lanritia.android.member.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 标签流式布局：标签从左到右排列，一行放不下时换行
 */
public class TagListView extends ViewGroup {

	/**
	 * Color state list resource for tag text; 0 keeps the checkbox's default text color.
	 */
	private int textColorRes;
	/**
	 * The listener fields are read only when an event fires, so they may be set before or after
	 * tags are added.
	 */
	private OnTagCheckedChangedListener checkedChangedListener;
	private OnTagClickListener clickListener;

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTagViewTextColorRes(int colorRes) {
		this.textColorRes = colorRes;
	}

	public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
		this.checkedChangedListener = listener;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * @param checkable 为 false 时标签不可点选
	 */
	public void addTag(final Tag tag, boolean checkable) {
		final TagView tagView = new TagView(getContext());
		tagView.setText(tag.getTitle());
		// Hides the checkbox box, so only the text and background show.
		tagView.setButtonDrawable(android.R.color.transparent);
		if (tag.getBackgroundResId() != 0) {
			tagView.setBackgroundResource(tag.getBackgroundResId());
		}
		if (textColorRes != 0) {
			tagView.setTextColor(getResources().getColorStateList(textColorRes));
		}
		// The initial state is set before the change listener is attached, so adding a checked tag
		// does not fire onTagCheckedChanged.
		tagView.setChecked(tag.isChecked());
		// A disabled checkbox ignores taps, so with checkable false neither listener is called
		// from a tap.
		tagView.setEnabled(checkable);
		tagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The Tag is updated before the callback, so the listener sees the Tag and the
				// view agree.
				tag.setChecked(isChecked);
				if (checkedChangedListener != null) {
					checkedChangedListener.onTagCheckedChanged(tagView, tag);
				}
			}
		});
		// A checkbox toggles before it runs its click listener, so onTagClick already sees the new
		// checked state.
		tagView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onTagClick(tagView, tag);
				}
			}
		});
		addView(tagView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// 8 dp in pixels, used both between tags and between rows; for example, density 2 gives 16
		// px.
		int gap = (int) (8 * getResources().getDisplayMetrics().density);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// Wraps when the child would cross the right padding, but never on an empty row, so a
			// child wider than the row gets a row to itself. Example: width 300, no padding, gap
			// 16 and tags 100 wide: x goes 0, 116, 232, and the third tag (232 + 100 > 300) starts
			// row two.
			if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight + gap;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Width is always the spec's size, even for wrap_content; height is the last row's bottom
		// plus the bottom padding, resolved against the height spec.
		setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Same wrapping walk as onMeasure, but driven by the width actually assigned and the
		// children's measured sizes.
		int width = r - l;
		int gap = (int) (8 * getResources().getDisplayMetrics().density);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight + gap;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
