/*
 * Shows a picker for a reminder: one wheel of three day offsets before inoculation (two days
 * before, one day before, the day itself), plus hour and minute wheels. The constructor stores the
 * vaccine, builds the wheels from its remind time and date offset, and shows the dialog
 * immediately. On confirm, updateResult writes the readable label into the given TextView and
 * returns the bare time. onClick then passes that time and the offset index to the callback before
 * dismissing.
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
import com.lanritia.android.member.widget.wheel.WheelView;
import com.lanritia.android.member.widget.wheel.adapter.ArrayWheelAdapter;
import com.lanritia.android.member.widget.wheel.adapter.NumericWheelAdapter;

import java.text.DecimalFormat;

public class WidgetTimeDialog4Vaccine2 extends Dialog implements android.view.View.OnClickListener

{
	/**
	 * The order matters: the wheel index is both the stored dateOffset and the value sent to the
	 * callback.
	 */
	private String[] offsetOptions = new String[] {"提前两天","提前一天","接种当天"};

	private WheelView offsetWheel;
	private WheelView hourWheel;
    private WheelView minuteWheel;
	private TextView resultView;
	private Context context;

	private String remindTime;

    private TextCountListener callback;

    private VaccineListRes.Vaccine vaccine;

	public WidgetTimeDialog4Vaccine2(Activity context,TextCountListener callback,TextView noticeTimeView,VaccineListRes.Vaccine vaccine){

		super(context,R.style.MyDialogStyle);
		this.context = context;
        this.callback = callback;
        this.remindTime = vaccine.getRemindTime();

        // Must be assigned before setupWindow, because initWheels reads the vaccine's dateOffset
        // through this field.
        this.vaccine = vaccine;

		resultView = noticeTimeView;
		//设置&显示窗体
		View view = View.inflate(context, R.layout.widget_time_layout4vaccine2, null);
		setupWindow(context,view,vaccine.getRemindTime());
	}


	public WidgetTimeDialog4Vaccine2(Context context) {
		super(context);
	}
	
	
	
    public void setupWindow(Activity context, View view,String remindTime){
    	initWheels(context, view,remindTime);
		setContentView(view);

		getWindow().setWindowAnimations(R.style.PopupAnimation);
    	
		Window win = getWindow();		
		WindowManager.LayoutParams params = win.getAttributes();		
	    
		
		DisplayMetrics dm = new DisplayMetrics();  
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		  
		int screenWidth = dm.widthPixels;  
		int screenHeight = dm.heightPixels;  
	
		
		params.y=0;
		params.y+=(screenHeight)/2-(view.getHeight()/2);
		params.width = screenWidth;
		win.setAttributes(params);
		
		win.setContentView(view);

		show();
    }
    
    private void initWheels(final Activity context,View view,String remindTime){

		int hour = 10;
		int minute = 0;
		// remindTime must be non-null and, when non-empty, of the form H:mm; for example "8:30"
		// gives hour 8 and minute 30. An empty value keeps the 10:00 default. Both parts are used
		// directly as wheel indexes.
		remindTime = remindTime.trim();
		if(!TextUtils.isEmpty(remindTime)){
			String[] remindTimes = remindTime.split(":");
			hour = Integer.parseInt(remindTimes[0]);
			minute = Integer.parseInt(remindTimes[1]);
		}

		//点击activity外面空白处关闭dialog
		view.findViewById(R.id.btn_datetime_sure).setOnClickListener(this);
		view.findViewById(R.id.btn_datetime_cancel).setOnClickListener(this);
		view.findViewById(R.id.ll_widgetcontent).setOnClickListener(this);
		
		offsetWheel = (WheelView) view.findViewById(R.id.text);
    	ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(this.context,offsetOptions);
    	offsetWheel.setViewAdapter(adapter1);
    	offsetWheel.setCyclic(false);

		int currentItem = 0;
		// dateOffset is used as the wheel index: "0" selects two days before, and "2" selects the
		// day itself.
		if(vaccine!=null&&!TextUtils.isEmpty(vaccine.getDateOffset())){
			currentItem = Integer.parseInt(vaccine.getDateOffset());
		}


		offsetWheel.setCurrentItem(currentItem);
		
		    hourWheel = (WheelView)view.findViewById(R.id.hour);
		    hourWheel.setViewAdapter(new NumericWheelAdapter(this.context,0,23, "%02d"));
		    hourWheel.setCyclic(true);
		    hourWheel.setCurrentItem(hour);
	    
		    
		    minuteWheel = (WheelView)view.findViewById(R.id.mins);
		    minuteWheel.setViewAdapter(new NumericWheelAdapter(this.context,0,59, "%02d"));
		    minuteWheel.setCyclic(true);
		    minuteWheel.setCurrentItem(minute);

    }

	/**
	 * Sets the TextView to the label plus the time, with the hour unpadded and the minutes padded,
	 * for example "提前一天 9:05", and returns only "9:05".
	 */
	public String updateResult(){
		DecimalFormat df = new DecimalFormat("00");
		StringBuffer sb = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();
		switch (offsetWheel.getCurrentItem()) {
		case 0:
			sb.append("提前两天");
			break;
		case 1:
			sb.append("提前一天");
			break;
		case 2:
			sb.append("接种当天");
			break;
		}
		sb.append(" ")
				.append(hourWheel.getCurrentItem())
				.append(":")
				.append(df.format(minuteWheel.getCurrentItem()));
		resultView.setText(sb.toString());

        sb1.append(hourWheel.getCurrentItem())
                .append(":")
                .append(df.format(minuteWheel.getCurrentItem()));
        return sb1.toString();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_datetime_sure:
			String time =  this.updateResult();

            // Maps index 0 to 0, 1 to 1 and 2 to 2, so the offset sent equals the index that
            // initWheels reads back.
            int dateOffset = 1;
            switch (offsetWheel.getCurrentItem()) {
                case 0:
                    dateOffset=0;
                    break;
                case 2:
                    dateOffset=2;
                    break;
                default:
                    break;
            }


            callback.onResultWithCount(time,dateOffset);

            resultView.setError(null);
			dismiss();
			break;
		case R.id.ll_widgetcontent:			
		case R.id.btn_datetime_cancel:
			dismiss();
			break;
		}
		
	}
	
	
	 
}
