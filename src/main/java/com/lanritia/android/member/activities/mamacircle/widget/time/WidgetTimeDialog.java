/*
 * Shows a dialog with year, month, day, hour and minute wheels. The wheels are preset from
 * startView's text, or from the current time if it is empty. On confirm, the picked time is
 * written back into startView, after it is checked against now or against endView's text. Building
 * the dialog inflates the layout, builds the wheels, sizes the window and shows it, all from the
 * constructor. The year and month listeners rebuild the day wheel's range so that its length
 * follows the month and leap year. formatTime reads the five wheels and produces both the text
 * shown and the text compared.
 */
package com.lanritia.android.member.activities.mamacircle.widget.time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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

public class WidgetTimeDialog extends Dialog implements View.OnClickListener {

	private TextView startView;
	private TextView endView;
	/**
	 * This flag picks which checks onClick runs. In either mode the result is written to
	 * startView.
	 */
	private boolean isStart;
	/**
	 * Year items are offsets from MIN_YEAR, so item 0 is 1990 and year 2024 is item 34.
	 */
	private static final int MIN_YEAR = 1990;
	private static final int MAX_YEAR = 2100;
	private Context context;

	/**
	 * These month numbers are 1-based strings, matched against String.valueOf(monthIndex + 1).
	 * February is in neither list, so it falls through to the leap-year check.
	 */
	private final static String[] LONG_MONTHS = { "1", "3", "5", "7", "8", "10", "12" }; // 31天的月份
	private final static String[] SHORT_MONTHS = { "4", "6", "9", "11" }; // 30天的月份
	final static List<String> LONG_MONTH_LIST = Arrays.asList(LONG_MONTHS);
	final static List<String> SHORT_MONTH_LIST = Arrays.asList(SHORT_MONTHS);

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	private WheelView hourWheel;
	private WheelView minuteWheel;
	private int densityDpi;

	/**
	 * This constructor stores no views and builds no wheels, so the picker is not set up by it.
	 */
	public WidgetTimeDialog(Context context) {
		super(context);
	}

	/**
	 * The fields are assigned before setupWindow because initWheels reads startView during
	 * construction.
	 */
	public WidgetTimeDialog(Activity context, TextView start, TextView end, boolean isStart, int densityDpi) {
		super(context, R.style.MyDialogStyle);
		this.startView = start;
		this.endView = end;
		this.isStart = isStart;
		this.densityDpi = densityDpi;
		this.context = context;
		View contentView = View.inflate(context, R.layout.widget_time_layout, null);
		setupWindow(context, contentView);
	}

	private void setupWindow(Activity context, View contentView) {
		// The wheels are wired before the view becomes the content. show() runs at the end, so
		// constructing the dialog also displays it.
		initWheels(context, contentView);
		setContentView(contentView);
		getWindow().setWindowAnimations(R.style.PopupAnimation);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		DisplayMetrics d = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(d);
		int screenWidth = d.widthPixels;// 屏幕宽
		int screenHeight = d.heightPixels;// 屏幕高

		wl.y = 0;
		int offseyY = wl.y;

		// offseyY is always 0 here, so y is half the screen height minus half the view height. For
		// example, a screen height of 1920 and a view height of 600 give 960 - 300 = 660.
		wl.y = (screenHeight / 2 - contentView.getHeight() / 2 + offseyY);

		// The window is stretched to the full screen width taken from the display metrics.
		wl.width = screenWidth;
		window.setAttributes(wl);
		window.setContentView(contentView);
		show();
	}

	private void initWheels(Activity context, View contentView) {
		Calendar calendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(startView.getText())) {
			// Existing text is normalized and then parsed with the pattern "yyyy-MM-dd HH:mm" to
			// preset every wheel.
			calendar.setTime(DateUtils.parseDate(DateUtils.normalizeDateString(startView.getText().toString()), "yyyy-MM-dd HH:mm"));
		}

		int curYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so it serves directly as the month wheel's index. For
		// example, March is 2, which shows "3月".
		int curMonth = calendar.get(Calendar.MONTH); // 从0开始
		int curDate = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		contentView.findViewById(R.id.btn_datetime_sure).setOnClickListener(this);
		contentView.findViewById(R.id.btn_datetime_cancel).setOnClickListener(this);

		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		yearWheel.setViewAdapter(new NumericWheelAdapter(context, MIN_YEAR, MAX_YEAR, "%d年"));
		yearWheel.setCyclic(true);
		// The index is the year minus 1990; 2024 becomes item 34.
		yearWheel.setCurrentItem(curYear - MIN_YEAR);

		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%d月"));
		monthWheel.setCyclic(true);
		monthWheel.setCurrentItem(curMonth);

		dayWheel = (WheelView) contentView.findViewById(R.id.day);
		dayWheel.setCyclic(true);

		// The day count follows the month. For February, the Gregorian rule gives 29 days in 2000
		// but 28 in 2100, which is divisible by 100 but not by 400.
		if (LONG_MONTH_LIST.contains(String.valueOf(curMonth + 1))) {
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%d日"));
		} else if (SHORT_MONTH_LIST.contains(String.valueOf(curMonth + 1))) {
			dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%d日"));
		} else {
			if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0) {
				dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%d日"));
			} else {
				dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%d日"));
			}
		}
		// Days are 1-based while wheel indexes are 0-based, so day 5 is item 4.
		dayWheel.setCurrentItem(curDate - 1);

		hourWheel = (WheelView) contentView.findViewById(R.id.hour);
		hourWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%d时"));
		hourWheel.setCyclic(true);
		hourWheel.setCurrentItem(hour);

		minuteWheel = (WheelView) contentView.findViewById(R.id.mins);
		// Minutes are zero-padded to two digits, unlike the other wheels.
		minuteWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d分"));
		minuteWheel.setCyclic(true);
		minuteWheel.setCurrentItem(minute);

		Log.i("aaa", "densityDpi=" + densityDpi);

		// The wheels of widget.wheel draw their items at one text size, whatever the density.

		yearWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the year wheel's index, so the year is recovered by adding MIN_YEAR.
				// The year only matters for February.
				int n_year = MIN_YEAR + newValue;// 年
				if (LONG_MONTH_LIST.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
					dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%d日"));
				} else if (SHORT_MONTH_LIST.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
					dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%d日"));
				} else {
					if ((n_year % 4 == 0 && n_year % 100 != 0) || n_year % 400 == 0) {
						dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%d日"));
					} else {
						dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%d日"));
					}
				}

			}
		});
		monthWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the 0-based month index, so adding 1 gives the month number used in
				// the lists.
				int n_month = newValue + 1;
				if (LONG_MONTH_LIST.contains(String.valueOf(n_month))) {
					dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%d日"));
				} else if (SHORT_MONTH_LIST.contains(String.valueOf(n_month))) {
					dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, "%d日"));
				} else {
					// Only the month changed here, so the year is read from yearWheel's current
					// item.
					if ((yearWheel.getCurrentItem() + MIN_YEAR) % 4 == 0 && (yearWheel.getCurrentItem() + MIN_YEAR) % 100 != 0
							|| (yearWheel.getCurrentItem() + MIN_YEAR) % 400 == 0) {
						dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, "%d日"));
					} else {
						dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, "%d日"));
					}
				}
			}
		});
	}

	/**
	 * Builds "yyyy年MM月dd日 HH:mm" with two-digit padding. For example, year item 34, month item 2,
	 * day item 4, hour 9 and minute 5 give "2024年03月05日 09:05".
	 */
	public String formatTime() {
		DecimalFormat df = new DecimalFormat("00");
		StringBuffer sb = new StringBuffer();
		sb.append(yearWheel.getCurrentItem() + MIN_YEAR).append("年")
				.append(df.format(monthWheel.getCurrentItem() + 1)).append("月")
				.append(df.format(dayWheel.getCurrentItem() + 1)).append("日").append(" ")
				.append(df.format(hourWheel.getCurrentItem())).append(":").append(df.format(minuteWheel.getCurrentItem()));
		return sb.toString();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_datetime_cancel:
			dismiss();
			break;
		case R.id.btn_datetime_sure:
			//还原光标
			startView.setFocusableInTouchMode(true);
			startView.setFocusable(true);
			startView.requestFocus();
			String setStr;
			if (isStart) {
				// ":59" extends the picked minute to its last second before it is compared with
				// now, so the current minute is accepted.
				if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), DateUtils.normalizeDateString(formatTime() + ":59")) > 0) {
					setStr = "活动开始时间必须晚于当前时间";
					startView.setError(setStr);
				} else {
					if (endView != null && !TextUtils.isEmpty(endView.getText())) {
						// Both sides get ":00" so that they compare at minute precision. If the
						// picked start is later than endView's time, endView is overwritten with
						// the start and flagged.
						if (DateUtils.compareDateTime(DateUtils.normalizeDateString(formatTime() + ":00"), DateUtils.normalizeDateString(endView.getText().toString()+":00")) > 0) {
							endView.setText(formatTime());
							//还原光标
							endView.setFocusableInTouchMode(true);
							endView.setFocusable(true);
							endView.requestFocus();
							setStr = "活动结束时间必须晚于活动开始时间";
							endView.setError(setStr);
						}
					}
					// The start's own error is cleared whether or not endView was flagged.
					startView.setError(null);
				}
				// The picked time is written even when an error was just set.
				startView.setText(formatTime());
			} else {
				// In end mode, the picked time is checked against endView's text when there is
				// some. Otherwise it is checked against now, and any error goes on startView.
				if (endView != null && !TextUtils.isEmpty(endView.getText())) {
					if (DateUtils.compareDateTime(DateUtils.normalizeDateString(formatTime() + ":00"), DateUtils.normalizeDateString(endView.getText().toString()+":00")) < 0) {
						setStr = "活动结束时间必须晚于活动开始时间";
						startView.setError(setStr);
					} else
						startView.setError(null);

				} else {
					if (DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), DateUtils.normalizeDateString(formatTime() + ":59")) > 0) {
						setStr = "活动结束时间必须晚于当前时间";
						startView.setError(setStr);
					} else
						startView.setError(null);
				}
				startView.setText(formatTime());
			}
			// The dialog closes after confirming, even when an error was set.
			dismiss();
			break;
		default:
			break;
		}

	}
}
