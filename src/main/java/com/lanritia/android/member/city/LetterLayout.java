/*
 * Builds a vertical side bar of tappable letters from R.array.letters. Each tap is reported to a
 * single LetterChangeListener as the letter's array index. Every TextView shares one layout params
 * object with weight 1, so the letters split the bar's height evenly.
 */
package com.lanritia.android.member.city;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;

public class LetterLayout extends LinearLayout {
	LetterChangeListener letterChangeListener;
	/**
	 * Field initialisers run before the rest of either constructor body, so the array is ready
	 * when init reads it.
	 */
	private String[] letters = this.getResources().getStringArray(
			R.array.letters);

	public LetterLayout(Context context) {
		super(context);
		init(context);
	}

	public LetterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Set this before the user can tap a letter, because each click handler calls the listener
	 * directly.
	 */
	public void setOnLetterChangeListener(LetterChangeListener listener) {
		letterChangeListener = listener;
	}

	protected void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textLP.weight = 1.0f;
		// The loop starts at 1, so letters[0] gets no button and its group can be reached only by
		// scrolling. The tag holds the array index, which CityListView uses to sum the sizes of
		// cityGroups before that index.
		for (int i = 1; i < letters.length; i++) {
			final TextView textView = new TextView(context);
			// Semi-transparent grey text on a fully transparent background.
			textView.setTextColor(Color.argb(100, 100, 100, 100));
			textView.setBackgroundColor(Color.argb(0, 255, 255, 0));
			textView.setTextSize(15);
			textView.setGravity(Gravity.CENTER);
			textView.setText(letters[i]);
			textView.setLayoutParams(textLP);
			textView.setTag(i);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					letterChangeListener
							.onLetterChanged((Integer) textView.getTag());
				}
			});
			this.addView(textView);
		}
	}
}
