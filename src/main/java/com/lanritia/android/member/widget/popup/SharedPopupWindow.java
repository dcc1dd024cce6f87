/*
 * Shows a dimmed, centred list of three membership states. Tapping one records it on the UserInfo
 * singleton, shows a short toast and closes the window. The constructor dims the host activity,
 * inflates the shared choice layout with its tip text and confirm button hidden, and wires the
 * list; dismiss undoes the dimming. The row handler writes only membership state.
 */
package com.lanritia.android.member.widget.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class SharedPopupWindow extends PopupWindow implements
		OnClickListener {
	/**
	 * Row labels in order: member with a completed address, member without a completed address,
	 * not a member. The click handler gives positions 0, 1 and 2 these meanings.
	 */
	static final String[] OPTIONS = new String[]{"是会员，且地址已完善","是会员，但地址未完善","不是会员"};
	private BaseAdapter adapter;
	LayoutInflater inflater;
	private TextView titleText;
	private ListView listView;
	private ViewGroup contentView;
	private TextView tipText;
	private Button confirmButton;
	Map<Integer,View > viewCache = new HashMap<Integer,View>();
	SharedPopupWindow self = this;
	Activity activity;
	private View anchorView;
	
	public SharedPopupWindow(Activity activity, View anchorView) {
		super(activity);
		this.activity = activity;
		this.anchorView = anchorView;
		initWindow();
		initViews();
		init();
	}

	/**
	 * Dims the host window to alpha 0.7. Width is 4/5 of the display, so 1080 px gives 864, and
	 * the height follows the content.
	 */
	private void initWindow(){
		Window window = activity.getWindow();
    	LayoutParams params = window.getAttributes();
    	params.alpha = 0.7f;
    	window.setAttributes(params);
    	window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
    		                     WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    	DeviceInfo deviceInfo = DeviceInfo.getInstance(activity);
		deviceInfo.getDisplayHeight();
		this.setWidth(deviceInfo.getDisplayWidth() * 4 / 5);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.popupAnimation);
		this.update();
		this.setTouchable(true);
	}
	
	private void initViews(){
		inflater = LayoutInflater.from(activity);
		contentView = (ViewGroup) inflater.inflate(R.layout.choice_popupwindows, null);
		titleText = (TextView)contentView.findViewById(R.id.tv_pop_title);
		setTitle();
		listView = (ListView)contentView.findViewById(R.id.lv_list);
		tipText = (TextView)contentView.findViewById(R.id.tv_tip);
		// The tip text and confirm button from the shared layout are hidden; a tap on a row closes
		// the window instead.
		tipText.setVisibility(View.GONE);
		confirmButton = (Button)contentView.findViewById(R.id.bt_confirm);
		confirmButton.setVisibility(View.GONE);
		setContentView(contentView);
	}
	
	private void init() {
		setupList();
	}
	
	public void show(){
		showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
	}
	
	public void setTitle(){
		titleText.setText("选择分享的应用:");
	}

	public void setupList(){
		listView.setAdapter(new AppListAdapter(this));
		// Marks the row's image as selected when a row gains selection, such as through keyboard
		// focus, rather than through a tap.
		listView.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ImageView t = (ImageView) view.findViewById(R.id.imageView1);
				t.setSelected(true);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 stores asso true with completed "1", position 1 stores true with "0",
				// and position 2 stores false with "0". Each case reads
				// UserInfo.getInstance(activity) and toasts the chosen state before the window
				// closes.
				if(position < OPTIONS.length){
					switch(position){
					case 0:
						UserInfo.getInstance(activity).setAsso(true);
						UserInfo.getInstance(activity).setCustomerInfoCompleted("1");
						Toast.makeText(activity, "积分会员", Toast.LENGTH_SHORT).show();
						break;
					case 1:
						UserInfo.getInstance(activity).setAsso(true);
						UserInfo.getInstance(activity).setCustomerInfoCompleted("0");
						Toast.makeText(activity, "地址未完善", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						UserInfo.getInstance(activity).setAsso(false);
						UserInfo.getInstance(activity).setCustomerInfoCompleted("0");
						Toast.makeText(activity, "非积分会员", Toast.LENGTH_SHORT).show();
						break;
					}
					self.dismiss();
				}
				
			}
		});
		// Keeps focus on the rows rather than their child views, so selection and clicks reach the
		// list listeners.
		listView.setItemsCanFocus(false);
	}
	
	
	/**
	 * Dismisses only for the bt_confirm id; clicks from any other view are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_confirm:
			dismiss();
			break;
		}
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		Window window = activity.getWindow();
		LayoutParams params = window.getAttributes();
		params.alpha = 1f;
		window.setAttributes(params);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		if(viewCache != null){
			viewCache.clear();
			viewCache = null;
		}
	}
	
}
