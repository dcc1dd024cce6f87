/*
 * Shows a wheel picker for a vaccination date, optionally with a time, preset from the vaccine's
 * inoculation time or from now when that time is empty. The constructor inflates the layout,
 * builds the wheels and shows the dialog at once, so callers do not call show. initWheels keeps
 * the day wheel's range matched to the selected month and year through listeners on the year and
 * month wheels. On confirm, getSelectedTime formats the wheels; the string goes to the callback
 * and, with its weekday name, into the given TextView, and then the dialog is dismissed.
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
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.widget.wheel.OnWheelChangedListener;
import com.lanritia.android.member.widget.wheel.WheelView;
import com.lanritia.android.member.widget.wheel.adapter.NumericWheelAdapter;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 返回选定时间
 *
 */
public class WidgetTimeDialog4Vaccine1 extends Dialog implements android.view.View.OnClickListener{


    /**
     * Wheel index 0 is MIN_YEAR, so a year maps to index year − 1990; 2016 is index 26, and the
     * wheel holds 111 years up to MAX_YEAR.
     */
    private static final int MIN_YEAR = 1990;
    private static final int MAX_YEAR = 2100;

    /**
     * These are 1-based month numbers as strings, compared against String.valueOf(month + 1). A
     * month that is in neither list is February.
     */
    private static final String[] LONG_MONTHS = {"1","3","5", "7", "8", "10", "12"};
    private static final String[] SHORT_MONTHS = {"4", "6", "9", "11"};
    final static List<String> LONG_MONTH_LIST = Arrays.asList(LONG_MONTHS);
    final static List<String> SHORT_MONTH_LIST = Arrays.asList(SHORT_MONTHS);

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * initWheels reads this from inside the constructor, before any setter can run. The hour and
     * minute wheels are always set up, and shown only while it is false; setDateOnly shows or
     * hides them.
     */
    private boolean dateOnly = true;

	private TextView timeView;

	Context context ;

    private TextResultListener callback;

    /**
     * Builds and shows the dialog. vaccine must be non-null, because initWheels reads its
     * inoculation time.
     */
    public WidgetTimeDialog4Vaccine1(Activity context, TextResultListener callback, TextView noticeTimeView, VaccineListRes.Vaccine vaccine) {
		super(context,R.style.MyDialogStyle);
        this.timeView = noticeTimeView;
		this.context = context;
	    this.callback = callback;
        //设置&显示窗体
        View view = View.inflate(context, R.layout.widget_time_layout4vaccine, null);
        setupWindow(context,view,vaccine);
    }



	/**
	 * Creates a plain dialog with no wheels; getSelectedTime and the confirm handler rely on the
	 * other constructor.
	 */
	public WidgetTimeDialog4Vaccine1(Context context) {
		super(context);
	}
	
    public void setupWindow(Activity context,View view,VaccineListRes.Vaccine vaccine){
    	// The wheels are set up on the inflated view before it becomes the content view.
    	initWheels(context,view,vaccine);
    	setContentView(view);
		getWindow().setWindowAnimations(R.style.PopupAnimation);
    	
		Window win = getWindow();
		
		WindowManager.LayoutParams params = win.getAttributes();		
	    
		DisplayMetrics dm = new DisplayMetrics();  
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenWidth = dm.widthPixels;  
		int screenHeight = dm.heightPixels;  

		
		params.y=0;
		// The vertical offset is half the screen height minus half the view's height, measured
		// from the view as it is before show() runs.
		params.y+=(screenHeight)/2-(view.getHeight()/2);
		params.width = screenWidth;
		win.setAttributes(params);
		
		win.setContentView(view);
		// Calling show() here is why constructing the dialog also displays it.
		show();
    }

	private void initWheels(final Activity context,View view,VaccineListRes.Vaccine vaccine){
		Calendar c = Calendar.getInstance();
        // A non-empty inoculateTime is normalized and parsed to minute precision by DateUtils;
        // otherwise the calendar keeps the current time.
        if(!TextUtils.isEmpty(vaccine.getInoculateTime())){
            c.setTime(DateUtils.parseDateMinute(DateUtils.normalizeDateString(vaccine.getInoculateTime())));
        }

		int curYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, matching the month wheel's index, so it is used as the item
		// directly and needs +1 only for the month lists.
		int curMonth = c.get(Calendar.MONTH);
		int curDay = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

		//点击activity外面空白处关闭dialog
		view.findViewById(R.id.btn_datetime_sure).setOnClickListener(this);
		view.findViewById(R.id.btn_datetime_cancel).setOnClickListener(this);
		view.findViewById(R.id.ll_content).setOnClickListener(this);

		yearWheel = (WheelView) view.findViewById(R.id.year);

        yearWheel.setViewAdapter(new NumericWheelAdapter(this.context, MIN_YEAR, MAX_YEAR));

		yearWheel.setCyclic(true);
		      yearWheel.setCurrentItem(curYear-MIN_YEAR);

		monthWheel = (WheelView) view.findViewById(R.id.month);
		monthWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 12));
		monthWheel.setCyclic(true);
		      monthWheel.setCurrentItem(curMonth);

		dayWheel = (WheelView) view.findViewById(R.id.day);
		dayWheel.setCyclic(true);

        //若月为大月
        if(LONG_MONTH_LIST.contains(String.valueOf(curMonth + 1))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 31));
        }else if(SHORT_MONTH_LIST.contains(String.valueOf(curMonth + 1))) { //若月为小月
            dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 30));
        }else { //若月为2月

            if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0)) { //若为闰年2月
                dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 29));
            } else { //若为非闰年2月
                dayWheel.setViewAdapter(new NumericWheelAdapter(this.context, 1, 28));
            }
        }

        // The day index is day − 1; for example, the 5th is item 4.
        dayWheel.setCurrentItem(curDay-1);

        hourWheel = (WheelView)view.findViewById(R.id.hour);
        hourWheel.setVisibility(dateOnly ? View.GONE : View.VISIBLE);
        hourWheel.setViewAdapter(new NumericWheelAdapter(this.context,0,23));
        hourWheel.setCyclic(true);
        hourWheel.setCurrentItem(hour);

        minuteWheel = (WheelView)view.findViewById(R.id.mins);
        // Minutes are shown as two digits through "%02d"; hours use the adapter's default format.
        minuteWheel.setViewAdapter(new NumericWheelAdapter(this.context,0,59,"%02d"));
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(minute);
        minuteWheel.setVisibility(dateOnly ? View.GONE : View.VISIBLE);


        // The year only matters for February, yet every year change rebuilds the day adapter for
        // the current month.
        OnWheelChangedListener yearWheelListener =  new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                int n_year = newValue + MIN_YEAR; //当前年
                //若月为大月
                if (LONG_MONTH_LIST.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 31));
                } else if (SHORT_MONTH_LIST.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) { //若月为小月
                    dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 30));
                } else { //若月为2月

                    if (((n_year % 4 == 0) && (n_year % 100 != 0)) || (n_year % 400 == 0)) { //若为闰年2月
                        dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 29));
                    } else { //若为非闰年2月
                        dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 28));
                    }
                }

            }
        };

        // Uses the same range choice as initWheels, with the new month and the year wheel's
        // current year. For example, switching to index 1 (February) with 2017 selected gives 28
        // days.
        OnWheelChangedListener monthWheelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int n_month = newValue + 1; //新月份
                //若月为大月
                if(LONG_MONTH_LIST.contains(String.valueOf(n_month ))) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 31));
                }else if(SHORT_MONTH_LIST.contains(String.valueOf(n_month ))) { //若月为小月
                    dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 30));
                }else { //若月为2月
                    if ((((yearWheel.getCurrentItem() + MIN_YEAR) % 4 == 0) && ((yearWheel.getCurrentItem() + MIN_YEAR) % 100 != 0)) || ((yearWheel.getCurrentItem() + MIN_YEAR) % 400 == 0)) { //若为闰年2月
                        dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 29));
                    } else { //若为非闰年2月
                        dayWheel.setViewAdapter(new NumericWheelAdapter(WidgetTimeDialog4Vaccine1.this.context, 1, 28));
                    }
                }
            }
        };
		// The listeners are added after the initial setCurrentItem calls, so the preset values do
		// not pass through them.
		yearWheel.addChangingListener(yearWheelListener);
        monthWheel.addChangingListener(monthWheelListener);
	}
	
		
	/**
	 * In date-only mode this gives "yyyy-MM-dd", e.g. "2016-03-05". Otherwise it appends "
	 * HH:mm", giving "2016-03-05 09:07", the shape initWheels reads back. The year is not
	 * zero-padded.
	 */
	public String getSelectedTime(){
        DecimalFormat df = new DecimalFormat("00");
		StringBuffer sb = new StringBuffer();

        if(dateOnly){
            sb.append(yearWheel.getCurrentItem() + MIN_YEAR)
                    .append("-")
                    .append(df.format(monthWheel.getCurrentItem() + 1))
                    .append("-")
                    .append(df.format(dayWheel.getCurrentItem() + 1));

        } else{
		sb.append(yearWheel.getCurrentItem() + MIN_YEAR)
				.append("-").append(df.format(monthWheel.getCurrentItem() + 1))
				.append("-").append(df.format(dayWheel.getCurrentItem() + 1))
                .append(" ")
				.append(df.format(hourWheel.getCurrentItem()))
				.append(":")
				.append(df.format(minuteWheel.getCurrentItem()));
        }
		return sb.toString();

	}



	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_datetime_sure:
			// The callback receives the bare time string. The TextView also shows the weekday name
			// that DateUtils derives from it, and its error indicator is cleared.
			String time = this.getSelectedTime();

            callback.onResult(time);
			timeView.setText(time+"("+DateUtils.getWeekdayName(time)+")");
            timeView.setError(null);
			dismiss();
			break;
		// A click on the content area closes the dialog, as cancel does.
		case R.id.ll_content:
		case R.id.btn_datetime_cancel:
			dismiss();
			break;
		}
		
	}

	/**
	 * 设置只显示年月日
	 * @param dateOnly
     */
    public void setDateOnly(boolean dateOnly) {
        this.dateOnly = dateOnly;
        if (hourWheel != null) {
            hourWheel.setVisibility(dateOnly ? View.GONE : View.VISIBLE);
            minuteWheel.setVisibility(dateOnly ? View.GONE : View.VISIBLE);
        }
    }
}
