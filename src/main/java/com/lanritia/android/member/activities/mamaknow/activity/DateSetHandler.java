/*
 * Writes a date picked in a DatePickerDialog into KnowQuestionDetailActivity's start or end
 * fields, chosen by dateType: 0 for start, 1 for end, and any other value is ignored. For the
 * chosen side it sets the calendar, shows the date with dateFormat in the matching text view, and
 * stores the dateTimeFormat text in startTime or endTime.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DateSetHandler implements DatePickerDialog.OnDateSetListener {


    final KnowQuestionDetailActivity activity;
    public DateSetHandler(KnowQuestionDetailActivity activity, int dateType){
        this.activity = activity;
        this.dateType = dateType;
    }

    private int dateType = 0;
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (dateType){
            case 0:
                // DatePicker delivers a zero-based month, which is also what Calendar.set expects.
                // The calendar's time-of-day fields keep their earlier values and end up in the
                // dateTimeFormat string.
                activity.startCalendar.set(year, month, day);
                String showStartTime = activity.dateFormat.format(activity.startCalendar.getTime());
                activity.fromTimeView.setText(showStartTime);
                activity.startTime = activity.dateTimeFormat.format(activity.startCalendar.getTime());
                break;
            case 1:
                activity.endCalendar.set(year, month, day);
                String showEndTime = activity.dateFormat.format(activity.endCalendar.getTime());
                activity.endTimeView.setText(showEndTime);
                activity.endTime = activity.dateTimeFormat.format(activity.endCalendar.getTime());
                break;

            default:
                break;
        }
    }



}
