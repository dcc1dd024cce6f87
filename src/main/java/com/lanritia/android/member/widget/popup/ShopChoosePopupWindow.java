/*
 * Shows a dimmed, centred list of the shops passed to the constructor. Tapping one saves its code
 * as the last selected shop in common preferences, closes the window and hands the shop to the
 * listener. The constructor dims the host activity, inflates the layout and wires the list, in
 * that order; dismiss undoes the dimming. The click handler uses the shop list and the listener
 * without null checks, so the caller must supply both.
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
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopChoosePopupWindow extends PopupWindow {
    private static final String LAST_SELECTED_SHOP_KEY = "last_selected_shop";
    public Dialog dialog;
    private BaseAdapter adapter;
    LayoutInflater inflater;
    private ListView listView;
    private ViewGroup contentView;
    /**
     * The constructor replaces this with the caller's list, so rows and clicks read that same list
     * object.
     */
    List<Y_Shop> shops = new ArrayList<Y_Shop>();

    Map<Integer, View> viewCache = new HashMap<Integer, View>();
    final ShopChoosePopupWindow self = this;
    ShopSelectListener listener;
    private final Activity activity;
    private final View anchorView;

    public ShopChoosePopupWindow(Activity activity, View anchorView, List<Y_Shop> shops,
            ShopSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        this.shops = shops;
        this.listener = listener;
        initWindow();
        initViews();
        setupList();
    }

    /**
     * Dims the host window to alpha 0.7 and takes 9/10 of the display width and 5/6 of its height,
     * so a 1080×1920 display gives 972×1600.
     */
    private void initWindow() {
        Window window = activity.getWindow();
        LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(BasicApplication.getInstance()
                .getApplicationContext());
        int height = deviceInfo.getDisplayHeight();
        setWidth(deviceInfo.getDisplayWidth() * 9 / 10);
        setHeight(height * 5 / 6);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popupAnimation);
        update();
        setTouchable(true);
    }

    private void initViews() {
        inflater = LayoutInflater.from(activity);
        contentView = (ViewGroup) inflater.inflate(R.layout.choose_shop_popup_windows, null);
        listView = (ListView) contentView.findViewById(R.id.lv_list);
        setContentView(contentView);
    }

    public void show() {
        showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
    }

    public void setupList() {
        listView.setAdapter(new ShopListAdapter(this));
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps past the end of the shop list are ignored.
                if (position < shops.size()) {
                    Y_Shop shop = shops.get(position);
                    // The order is save, then dismiss, then notify. The listener runs after the
                    // host window's dimming is lifted and after the code is already stored.
                    saveLastSelected(shop.getCode());
                    self.dismiss();
                    listener.onShopSelected(shop);
                }

            }
        });
    }

    /**
     * Stores the code under last_selected_shop in common preferences, not debug ones. Nothing is
     * stored when activity is null.
     */
    final void saveLastSelected(String code) {
        if (activity != null) {
            SharedPrefsUtils.putCommonString(LAST_SELECTED_SHOP_KEY, code, activity);
        }
    }

    @Override
    public void dismiss() {
        // Restores alpha 1 and clears FLAG_DIM_BEHIND, undoing initWindow. The null check on
        // viewCache lets dismiss run more than once without failing.
        super.dismiss();
        Window window = activity.getWindow();
        LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (viewCache != null) {
            viewCache.clear();
            viewCache = null;
        }
    }

}
