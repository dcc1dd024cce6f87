/*
 * Shows a centred popup that lists shops for a single choice. The constructor dims the host
 * activity's window, sizes the popup from the display size, inflates a list and attaches an
 * adapter. Tapping a row saves that shop's code under a fixed storage key, dismisses the popup and
 * then passes the shop to the listener. Dismissing restores full window opacity, clears the dim
 * flag and drops the cache of row views.
 */
package com.lanritia.android.member.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseShopPopupWindow extends PopupWindow {

	private static final String LAST_SELECTED_SHOP = "last_selected_shop";
	private final Activity activity;
	private final View parentView;
	private LayoutInflater inflater;

	private ListView lv_list;

	private List<Y_Shop> shops = new ArrayList<Y_Shop>();
	private onSelectShopListener mListener;

	/**
	 * Caches one inflated row per position, so convertView is never used and each position keeps
	 * the view first built for it; dismiss clears the map and sets it to null.
	 */
	private Map<Integer, View> itemViewMap = new HashMap<Integer, View>();
	private ViewGroup viewGroup;

	private final ChooseShopPopupWindow popupWindow=this;

	public Dialog dlg;
	private BaseAdapter adapter;

	/**
	 * 
	 * @param activity
	 * @param parentView
	 * @param items 门店列表
	 * @param listener 选择监听器
	 */
	public ChooseShopPopupWindow(Activity activity, View parentView,List<Y_Shop> items,onSelectShopListener listener) {
		super(activity);
		this.activity=activity;
		this.parentView=parentView;
		shops = items;
		mListener=listener;
		// Order matters: initLayout must create lv_list before setContent4SingleChoice attaches
		// the adapter and click listener to it.
		initWindow();
		initLayout();
		setContent4SingleChoice();
	}

	/**
	 * 初始化popupWindow
	 */
	@SuppressWarnings("deprecation")
	private void initWindow() {

		Window window=activity.getWindow();

		WindowManager.LayoutParams winlp=window.getAttributes();
		// Lowers the opacity of the whole activity window to 0.7 while the popup is up; dismiss
		// sets it back to 1.0.
		winlp.alpha = 0.7f;
		window.setAttributes(winlp);
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		int height=DeviceInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).getDisplayHeight();
		int width=DeviceInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).getDisplayWidth();

		// Uses integer math, so a 1080 by 1920 display gives a popup 972 wide and 1600 high.
		setWidth((width*9)/10);
		setHeight((height*5)/6);
		// 设置弹出窗体可点击
		setFocusable(true);
		setOutsideTouchable(true);

		// A non-null background lets the focusable, outside-touchable popup close on an outside
		// tap or a back press.
		setBackgroundDrawable(new BitmapDrawable());
		// 设置外面弹出的动画
		setAnimationStyle(R.style.popupAnimation);
		// 刷新状态
		update();
		setTouchable(true);
	}

	private void initLayout() {
		
		inflater = LayoutInflater.from(activity);
		viewGroup = (ViewGroup) inflater.inflate(R.layout.choose_shop_popup_windows, null);
		lv_list = (ListView) viewGroup.findViewById(R.id.lv_list);
    	
    	//设置弹出窗体的View
    	setContentView(viewGroup);
	}

	public void showPopupWindow(){
		// Centres the popup in the window that holds parentView, with zero offsets.
		showAtLocation(parentView, Gravity.CENTER, 0, 0);//显示窗口
	}
	
	public void setContent4SingleChoice() {
		lv_list.setAdapter(new SingleChoiceAdapter());
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores any click whose position is not a valid index into shops.
				if (position < shops.size()) {
					Y_Shop item = shops.get(position);
					// The code is saved and the popup dismissed before the listener runs, so the
					// listener sees the window already undimmed.
					storeLastSelectedShop(item.getCode());
					popupWindow.dismiss();
					mListener.onSelect(item);
				}
			}
		});

	}

	private void storeLastSelectedShop(String code) {
		if(activity != null){
			StorageUtils.setString(LAST_SELECTED_SHOP,code,activity);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();

		Window window=activity.getWindow();
		WindowManager.LayoutParams winlp=window.getAttributes();
		winlp.alpha = 1.0f;
		window.setAttributes(winlp);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		if (itemViewMap != null) {

			itemViewMap.clear();
			itemViewMap = null;
		}

	}

	public interface onSelectShopListener {

		public void onSelect(Y_Shop shop);
	}

	/**
	 * Builds rows from shops; each item id is simply the row's position.
	 */
	class SingleChoiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shops.size();
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public Object getItem(int position) {
			return shops.get(position);
		}

		@Override
		public View getView(final int pos, final View convertView, ViewGroup parent) {


			View itemView;
			if (itemViewMap.containsKey(pos)) {
				itemView = itemViewMap.get(pos);
			} else {
				itemView = inflater.inflate(R.layout.choice_single_list_item,
						null);
				TextView tv_content = (TextView) itemView.findViewById(R.id.textView1);
				View divider = itemView.findViewById(R.id.divider);
				// Hides the divider only under the last row; with three shops, positions 0 and 1
				// show it and position 2 hides it.
				if (pos == getCount() - 1) {
					divider.setVisibility(View.GONE);
				} else {
					divider.setVisibility(View.VISIBLE);
				}
				
				final Y_Shop item = (Y_Shop) getItem(pos);

				// A newline is appended to each name, which adds an empty line to every row.
				tv_content.setText(item.getName() + "\n");
				itemViewMap.put(pos, itemView);
			}
			return itemView;
		}
	}
}
