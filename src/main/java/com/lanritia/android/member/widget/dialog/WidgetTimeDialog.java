/*
 * Shows a five-wheel picker for year, month, day, hour and minute and writes the chosen value back
 * into a TextView. The wheels start from the date already in the TextView, or from the current
 * time when it is empty. The constructor inflates the layout, and setupDialog binds the wheels,
 * sizes the window and shows the dialog immediately. Listeners on the year and month wheels
 * replace the day wheel's adapter so its range follows the month length and leap years. Confirm
 * writes the wheels' values through getDateTimeText.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.widget.wheel.OnWheelChangedListener;
import com.lanritia.android.member.widget.wheel.WheelView;
import com.lanritia.android.member.widget.wheel.adapter.NumericWheelAdapter;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WidgetTimeDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Year wheel index 0 is 1990, so index = year - MIN_YEAR; 2024 sits at 34 and 2100 at 110.
	 */
	private static final int MIN_YEAR = 1990;
	private static final int MAX_YEAR = 2100;

	/**
	 * Month numbers as 1-based strings, matched against String.valueOf(monthIndex + 1); month 2 is
	 * in neither list and gets 28 or 29 days.
	 */
	private static final String[] LONG_MONTHS = new String[] { "1", "3", "5", "7", "8", "10", "12" };
	private static final String[] SHORT_MONTHS = new String[] { "4", "6", "9", "11" };

	static final List<String> LONG_MONTH_LIST = Arrays.asList(LONG_MONTHS);
	static final List<String> SHORT_MONTH_LIST = Arrays.asList(SHORT_MONTHS);
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private TextView timeView;
	/**
	 * Assigned only by the two-argument constructor and passed to every adapter in bindWheels.
	 */
	Context context;
	
	public WidgetTimeDialog(Context context) {
		// Builds a bare dialog: no layout, wheels or target view are set and nothing is shown.
		super(context);
	}
	
	public WidgetTimeDialog(Activity activity,final TextView timeView) {
		super(activity, R.style.MyDialogStyle);
		this.timeView = timeView;
		// context must be set before setupDialog, because bindWheels hands it to each adapter.
		this.context = activity;
		View v = View.inflate(activity, R.layout.widget_time_layout,null);
		setupDialog(activity,v);
	}
	
	private void setupDialog(Activity activity, View v) {
		bindWheels(activity,v);
		this.setContentView(v);
		this.getWindow().setWindowAnimations(R.style.PopupAnimation);
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int wm = dm.widthPixels;
		int hm = dm.heightPixels;
		lp.y = 0;
		lp.y = lp.y+hm/2-v.getHeight()/2;
		lp.width = wm;
		
		w.setAttributes(lp);
		w.setContentView(v);
		
		this.show();
	}
	
	private void bindWheels(Activity activity, View v) {
		
		Calendar c = Calendar.getInstance();
		// A non-empty field is normalized and parsed to minute precision; an empty one keeps the
		// current time.
		if(!TextUtils.isEmpty(timeView.getText())){
		  c.setTime(DateUtils.parseDateMinute(DateUtils.normalizeDateString(timeView.getText().toString())));
		}
		int curYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, which matches the month wheel index directly.
		int curMonth = c.get(Calendar.MONTH);
		int curDay = c.get(Calendar.DATE);
		int curHour = c.get(Calendar.HOUR_OF_DAY);
		int curMinute = c.get(Calendar.MINUTE);
		
		v.findViewById(R.id.btn_datetime_sure).setOnClickListener(this);
		v.findViewById(R.id.btn_datetime_cancel).setOnClickListener(this);
		yearWheel = (WheelView) v.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, MIN_YEAR, MAX_YEAR);
		yearWheel.setViewAdapter(numericWheelAdapter);
		yearWheel.setCyclic(true);
		yearWheel.setCurrentItem(curYear - MIN_YEAR);

		monthWheel = (WheelView) v.findViewById(R.id.month);
		numericWheelAdapter = new NumericWheelAdapter(context, 1, 12);
		monthWheel.setViewAdapter(numericWheelAdapter);
		monthWheel.setCyclic(true);
		monthWheel.setCurrentItem(curMonth);

		dayWheel = (WheelView) v.findViewById(R.id.day);
		dayWheel.setCyclic(true);
		if (LONG_MONTH_LIST.contains(String.valueOf(curMonth + 1))) {
			numericWheelAdapter = new NumericWheelAdapter(context, 1, 31);
		} else if (SHORT_MONTH_LIST.contains(String.valueOf(curMonth + 1))) {
			numericWheelAdapter = new NumericWheelAdapter(context, 1, 30);
		} else if ((curYear % 4 == 0) && (curYear % 100 != 0) || (curYear % 400 == 0)) {
			numericWheelAdapter = new NumericWheelAdapter(context, 1, 29);
		} else {
			numericWheelAdapter = new NumericWheelAdapter(context, 1, 28);
		}
		dayWheel.setViewAdapter(numericWheelAdapter);
		// Day index is day - 1, e.g. the 15th is index 14.
		dayWheel.setCurrentItem(curDay - 1);
		
		hourWheel = (WheelView) v.findViewById(R.id.hour);
		numericWheelAdapter = new NumericWheelAdapter(context, 0, 23);
		hourWheel.setViewAdapter(numericWheelAdapter);
		hourWheel.setCyclic(true);
		hourWheel.setCurrentItem(curHour);

		minuteWheel = (WheelView) v.findViewById(R.id.mins);
		// Minutes are formatted with "%02d", so 5 shows as 05.
		numericWheelAdapter = new NumericWheelAdapter(context, 0, 59, "%02d");
		minuteWheel.setViewAdapter(numericWheelAdapter);
		minuteWheel.setCyclic(true);
		minuteWheel.setCurrentItem(curMinute);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				// newValue is the year wheel's new index, so index 10 means 2000; the month is
				// read from the month wheel.
				int n_year = newValue + MIN_YEAR;
				NumericWheelAdapter numericWheelAdapter;
				if (LONG_MONTH_LIST.contains(String.valueOf(monthWheel.getCurrentItem()+1))) {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 31);
					
				} else if (SHORT_MONTH_LIST.contains(String.valueOf(monthWheel.getCurrentItem()+1))) {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 30);
				} else if (((n_year % 4 == 0) && (n_year % 100 != 0)) || (n_year % 400 == 0)) {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 29);
				} else {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 28);
				}
				dayWheel.setViewAdapter(numericWheelAdapter);

			}
		};

		yearWheel.addChangingListener(listener);

		listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				NumericWheelAdapter numericWheelAdapter;
				// Here newValue is the month index, so 1 means month 2 and falls through to the
				// leap-year check on the year wheel's current year.
				if (LONG_MONTH_LIST.contains(String.valueOf(newValue + 1))) {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 31);
				} else if (SHORT_MONTH_LIST.contains(String.valueOf(newValue + 1))) {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 30);
				} else if (((yearWheel.getCurrentItem() + MIN_YEAR) % 4 == 0)
						&& ((yearWheel.getCurrentItem() + MIN_YEAR) % 100 != 0)
						|| ((yearWheel.getCurrentItem() + MIN_YEAR) % 400 == 0)) {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 29);
				} else {
					numericWheelAdapter = new NumericWheelAdapter(context, 1, 28);
				}
				dayWheel.setViewAdapter(numericWheelAdapter);
			}
		};
		monthWheel.addChangingListener(listener);

	}
	
	public String getDateTimeText() {
		// "00" pads each part to two digits, e.g. year index 34, month index 2, day index 4, hour
		// 9 and minute 5 give "2024年03月05日 09:05".
		DecimalFormat df = new DecimalFormat("00");
		StringBuffer sb = new StringBuffer();
		sb.append(yearWheel.getCurrentItem() + MIN_YEAR).append("年")
		.append(df.format((monthWheel.getCurrentItem() + 1))).append("月")
		.append(df.format((dayWheel.getCurrentItem() + 1))).append("日")
		.append(" ").append(df.format(hourWheel.getCurrentItem())).append(":")
		.append(df.format(minuteWheel.getCurrentItem()));
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_datetime_sure:
			// Confirm writes the formatted text and clears any validation error before closing.
			timeView.setText(getDateTimeText());
			timeView.setError(null);
			dismiss();
			break;
		case R.id.btn_datetime_cancel:
			dismiss();
			break;
		}
	}

}
