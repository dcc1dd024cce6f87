/*
 * Shows a wheel picker for province, city and, optionally, district, filled from LocationDao, and
 * writes the choice back into a TextView. Each constructor inflates a layout and calls
 * setupDialog. setupDialog binds the wheels through bindWheels, sizes the window and shows the
 * dialog at once, so constructing one is enough to display it. The province, city and regin fields
 * hold any preselection passed in as well as what the user scrolls to, and scroll listeners
 * requery the child lists and reset the lower levels. On confirm, onClick turns those fields, or
 * the wheels' current items when none are set, into display text and a code tag joined by @IS@.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.widget.adapter.LocationWheelAdapter;
import com.lanritia.android.member.widget.wheel.OnWheelScrollListener;
import com.lanritia.android.member.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <一个展示省市的dialog>
 */
public class ProvincesDialogUtils extends Dialog implements View.OnClickListener {
    /**
     * Receives the joined names as text and the joined codes as tag on confirm, and has its error
     * cleared on dismiss.
     */
    private TextView targetView;

    LocationWheelAdapter reginAdapter;
    /**
     * District rows for the current city; replaced by each province or city scroll and read by
     * onClick at the wheel's index.
     */
    List<LocationTable> reginList;
    WheelView reginWheel;
    WheelView cityWheel;
    LocationWheelAdapter cityAdapter;
    /**
     * City rows for the current province; selectCityItem and onClick index into it, so it must
     * match what cityAdapter shows.
     */
    List<LocationTable> cityList;
    LocationDao locationRepository;
    private LocationWheelAdapter provinceAdapter;
    /**
     * When false the district part is left out of the text and tag, and the listeners never change
     * the district wheel's visibility.
     */
    boolean showRegin = true;

    /**
     * A null entry or one with an empty code counts as not chosen: the select methods then use
     * index 0 and onClick falls back to the wheels.
     */
    LocationTable province;
    LocationTable city;
    LocationTable regin;
    WheelView provinceWheel;

    public ProvincesDialogUtils(Context context) {
        // Builds a bare dialog: no layout, repository or wheels are set up and nothing is shown.
        super(context);
    }

    public ProvincesDialogUtils(EditText targetView, Activity activity) {
        super(activity, R.style.MyDialogStyle);
        locationRepository = new LocationDao(activity);
        this.targetView = targetView;
        // Always includes the district wheel and starts with no preselection, so every wheel
        // starts at index 0.
        this.showRegin = true;
        View v = View.inflate(activity, R.layout.hyt_operation_menu_5, null);
        setupDialog(activity, v);
    }

    public ProvincesDialogUtils(EditText targetView, Activity activity, LocationTable province,
                                LocationTable city, LocationTable regin) {
        super(activity, R.style.MyDialogStyle);
        locationRepository = new LocationDao(activity);
        this.targetView = targetView;
        this.showRegin = true;
        // The preselection is stored before setupDialog so bindWheels and the select methods can
        // move each wheel to the matching code.
        this.province = province;
        this.city = city;
        this.regin = regin;

        View v = null;
        try {
            v = View.inflate(activity, R.layout.hyt_operation_menu_5, null);
        } catch (Exception e) {
            v = null;
        }

        // If inflating the layout threw, the dialog is left without content and is not shown.
        if (v != null) {
            setupDialog(activity, v);
        }
    }

    /**
     * @param showRegin 是否显示区县
     */
    public ProvincesDialogUtils(TextView targetView, Activity activity, boolean showRegin) {
        super(activity, R.style.MyDialogStyle);
        locationRepository = new LocationDao(activity);
        this.targetView = targetView;
        this.showRegin = showRegin;
        View v = null;
        // Either layout must contain all five ids that bindWheels looks up, because the district
        // wheel gets an adapter even when districts are hidden.
        if (showRegin) {
            v = View.inflate(activity, R.layout.hyt_operation_menu_5, null);
        } else {
            v = View.inflate(activity, R.layout.hyt_operation_menu_6, null);
        }

        setupDialog(activity, v);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Clears the error only when the field now has text, so cancelling on an empty field keeps
        // any validation error visible.
        if (targetView != null && !TextUtils.isEmpty(targetView.getText().toString())) {
            targetView.setError(null);
        }
        super.dismiss();
    }

    private void setupDialog(Activity activity, View v) {
        // Wheels are bound from the inflated view before it becomes the content; the window is
        // then widened to the full screen width and shown.
        bindWheels(activity, v);
        this.setContentView(v);
        this.getWindow().setWindowAnimations(R.style.PopupAnimation);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int wm = dm.widthPixels;
        int hm = dm.heightPixels;
        // Vertical offset is half the screen height minus half the view's current height, e.g. a
        // 1920-pixel screen and a 600-pixel view give y = 960 - 300 = 660.
        lp.y = 0;
        lp.y = lp.y + hm / 2 - v.getHeight() / 2;
        lp.width = wm;

        w.setAttributes(lp);
        w.setContentView(v);
        // Shows the dialog from inside the constructor, so callers need not call show().
        this.show();
    }

    private void bindWheels(Activity activity, View v) {
        v.findViewById(R.id.bt_confirm).setOnClickListener(this);
        v.findViewById(R.id.bt_cancel).setOnClickListener(this);
        provinceWheel = (WheelView) v.findViewById(R.id.country);
        cityWheel = (WheelView) v.findViewById(R.id.city);
        reginWheel = (WheelView) v.findViewById(R.id.regin);
        // Province rows come first; without them no adapters are set, the wheels stay empty and
        // every later step is skipped.
        final List<LocationTable> list = locationRepository.queryProvinces();
        if (list == null || list.isEmpty()) {
            // Resets the stored value for log_location_update_time to "0" before telling the user
            // and returning.
            SharedPrefsUtils.putCommonStringValue(activity, "log_location_update_time", String.valueOf(0));
            Toast.makeText(activity, "数据库的省份数据缺失 ", Toast.LENGTH_SHORT).show();
            return;
        }
        provinceAdapter = new LocationWheelAdapter(activity, list);
        // City and district adapters start empty and are filled below once their parent code is
        // known.
        cityAdapter = new LocationWheelAdapter(activity);
        reginAdapter = new LocationWheelAdapter(activity);
        provinceWheel.setViewAdapter(provinceAdapter);
        cityWheel.setViewAdapter(cityAdapter);
        reginWheel.setViewAdapter(reginAdapter);

        // The city query below uses the province field or the first row, not the wheel position;
        // both agree because selectProvinceItem puts the wheel on the same entry or on index 0.
        selectProvinceItem(list);

        if (province == null || TextUtils.isEmpty(province.getCode())) {
            String code = list.get(0).getCode();
            cityList = locationRepository.queryCities(code);
            // An empty city list returns early, so the scroll listeners are never attached and
            // the province and city wheels stay non-cyclic.
            if (cityList == null || cityList.isEmpty()) {
                Toast.makeText(activity, "数据库的" + code + "对应的城市数据缺失 ", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            String code = province.getCode();
            cityList = locationRepository.queryCities(code);
            if (cityList == null || cityList.isEmpty()) {
                Toast.makeText(activity, "数据库的" + code + "对应的城市数据缺失 ", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // cityList must be loaded before selectCityItem, which searches it for the preselected
        // city code.
        cityAdapter.setLocations(cityList);
        selectCityItem();

        // Districts come from the preselected city or, without one, from the first city, which
        // matches a city wheel at index 0.
        if (city == null || TextUtils.isEmpty(city.getCode())) {
            String code = cityList.get(0).getCode();
            reginList = locationRepository.queryDistricts(code);
            if (reginList == null || reginList.isEmpty()) {
                // No districts: the district wheel stays empty.
            } else {
                reginAdapter.setLocations(reginList);
                selectReginItem();
                reginWheel.setCyclic(true);
            }

        } else {
            String code = city.getCode();
            reginList = locationRepository.queryDistricts(code);
            if (reginList == null || reginList.isEmpty()) {
                // No districts: the district wheel stays empty.
            } else {
                reginAdapter.setLocations(reginList);
                selectReginItem();
                reginWheel.setCyclic(true);
            }
        }

        // Wrapping is turned on only after both province and city lists have loaded.
        provinceWheel.setCyclic(true);
        cityWheel.setCyclic(true);
        // After a province scroll stops, the province is read from the wheel and city and district
        // are set to null, so onClick later takes them from the wheels. Both child wheels go back
        // to index 0 and the first city's districts are loaded; a level with no rows is cleared
        // and hidden.
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                province = list.get(provinceWheel.getCurrentItem());
                city = null;
                regin = null;
                cityList = locationRepository.queryCities(province.getCode());
                if (cityList.size() > 0) {
                    cityAdapter.setLocations(cityList);
                    cityWheel.setCurrentItem(0);
                    cityWheel.setVisibility(View.VISIBLE);
                    reginList = locationRepository.queryDistricts(cityAdapter
                            .getLocation(cityWheel.getCurrentItem()).getCode());
                    if (reginList.size() > 0) {
                        reginAdapter.setLocations(reginList);
                        reginWheel.setCurrentItem(0);
                        if (showRegin) {
                            reginWheel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        reginAdapter.clearLocationNames();
                        if (showRegin) {
                            reginWheel.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    cityAdapter.clearLocationNames();
                    reginAdapter.clearLocationNames();
                    // Replaced with an empty list so onClick's bounds check finds no district to
                    // add.
                    reginList = new ArrayList<LocationTable>();
                    cityWheel.setVisibility(View.INVISIBLE);
                    if (showRegin) {
                        reginWheel.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });

        // A city scroll keeps the province, takes the city from the wheel, clears regin and
        // reloads the districts starting at index 0.
        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                city = cityAdapter.getLocation(cityWheel.getCurrentItem());
                regin = null;
                reginList = locationRepository.queryDistricts(city.getCode());
                LogUtil.debug("cityView onScrollingFinished", "reginList.size():" + reginList.size());
                if (reginList.size() > 0) {
                    reginAdapter.setLocations(reginList);
                    reginWheel.setCurrentItem(0);
                    if (showRegin) {
                        reginWheel.setVisibility(View.VISIBLE);
                    }
                } else {
                    reginAdapter.clearLocationNames();
                    if (showRegin) {
                        reginWheel.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        reginWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only a scroll of the district wheel itself sets regin; the other two scrolls
                // leave it null.
                regin = reginAdapter.getLocation(reginWheel.getCurrentItem());
            }
        });

    }

    private void selectReginItem() {
        // Needs reginList already loaded; a code not found there falls back to index 0 through
        // indexOfCode.
        if (regin == null || TextUtils.isEmpty(regin.getCode())) {
            reginWheel.setCurrentItem(0);
        } else {
            String code = regin.getCode();
            reginWheel.setCurrentItem(indexOfCode(code, reginList));
        }
    }

    private void selectCityItem() {
        if (city == null || TextUtils.isEmpty(city.getCode())) {
            cityWheel.setCurrentItem(0);
        } else {
            String code = city.getCode();
            cityWheel.setCurrentItem(indexOfCode(code, cityList));
        }

    }

    private void selectProvinceItem(final List<LocationTable> list) {
        // Takes the province list as a parameter because the province rows are not kept in a
        // field.
        if (province == null || TextUtils.isEmpty(province.getCode())) {
            provinceWheel.setCurrentItem(0);
        } else {
            String code = province.getCode();
            provinceWheel.setCurrentItem(indexOfCode(code, list));
        }

    }

    @Override
    public void onClick(View v) {

        // There are two paths: with no province chosen, all three levels are read from the wheels
        // at once; otherwise each missing level is filled from the loaded lists.
        if (v.getId() == R.id.bt_confirm) {
            StringBuilder text = new StringBuilder();
            StringBuilder tag = new StringBuilder();
            // Reached when nothing was preselected and the province wheel was never scrolled.
            if (province == null || TextUtils.isEmpty(province.getCode())) {
                if (provinceAdapter != null && provinceWheel != null) {
                    province = provinceAdapter.getLocation(provinceWheel.getCurrentItem());
                }
                if (cityAdapter != null && cityWheel != null) {
                    city = cityAdapter.getLocation(cityWheel.getCurrentItem());
                }
                if (reginAdapter != null && reginWheel != null) {
                    regin = reginAdapter.getLocation(reginWheel.getCurrentItem());
                }
                // Here the tag is built as province@IS@city@IS@district, e.g. codes 11, 1101 and
                // 110101 give "11@IS@1101@IS@110101", while the names are joined with no
                // separator.
                if (showRegin) {
                    if (targetView != null) {
                        StringBuilder t = new StringBuilder();
                        StringBuilder c = new StringBuilder();
                        if (province != null) {
                            t.append(province.getName());
                            c.append(province.getCode() + "@IS@");
                        }
                        if (city != null) {
                            t.append(city.getName());
                            c.append(city.getCode() + "@IS@");
                        }
                        if (regin != null) {
                            t.append(regin.getName());
                            c.append(regin.getCode());
                        }
                        targetView.setText(t.toString());
                        targetView.setTag(c.toString());
                    }
                } else {
                    // Without districts the tag is province@IS@city, and any district read from
                    // the wheel is ignored.
                    if (targetView != null) {
                        StringBuilder t = new StringBuilder();
                        StringBuilder c = new StringBuilder();
                        if (province != null) {
                            t.append(province.getName());
                            c.append(province.getCode() + "@IS@");
                        }
                        if (city != null) {
                            t.append(city.getName());
                            c.append(city.getCode());
                        }
                        targetView.setText(t.toString());
                        targetView.setTag(c.toString());
                    }
                    targetView.setError(null);
                }

                dismiss();
                return;
            } else {
                // From here on, the tag puts @IS@ before each added code rather than after it.
                text.append(province.getName());
                tag.append(province.getCode());
            }
            if (city == null || TextUtils.isEmpty(city.getCode())) {
                // Checked against the list size, so a wheel index beyond the loaded cities adds
                // nothing.
                if (cityWheel.getCurrentItem() < cityList.size()) {
                    city = cityList.get(cityWheel.getCurrentItem());
                    text.append(city.getName());
                    tag.append("@IS@" + city.getCode());
                }
            } else {
                text.append(city.getName());
                tag.append("@IS@" + city.getCode());
            }
            // The district is stored in regin even when showRegin is false, but it is only added
            // to the text and tag when districts are shown.
            if (regin == null || TextUtils.isEmpty(regin.getCode())) {
                if (reginWheel.getCurrentItem() < reginList.size()) {
                    regin = reginList.get(reginWheel.getCurrentItem());
                    if (showRegin) {
                        text.append(regin.getName());
                        tag.append("@IS@" + regin.getCode());
                    }
                }
            } else {
                if (showRegin) {
                    text.append(regin.getName());
                    tag.append("@IS@" + regin.getCode());
                }
            }

            LogUtil.debug("onClick", "etPrinice==null:" + ((targetView == null) ? true : false));
            targetView.setText(text.toString());
            targetView.setTag(tag.toString());
            targetView.setError(null);

            dismiss();
        }

        if (v.getId() == R.id.bt_cancel) {
            // Cancel only closes the dialog; dismiss clears the field's error if the field already
            // has text.
            this.dismiss();
        }
    }

    /**
     * Returns the position of the entry with the given code, or 0 if none matches.
     */
    private int indexOfCode(String code, List<LocationTable> list) {
        // For codes ["a","b","c"], looking up "b" gives 1, while a missing code and a match on the
        // first entry both give 0.
        if (list == null || TextUtils.isEmpty(code)) {
            return 0;
        } else {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                if (code.equals(list.get(i).getCode())) {
                    return i;
                }
            }
            return 0;
        }
    }

    public void release() {
        // Drops the references and empties both location lists in place, so the list objects the
        // DAO returned are cleared too; the scroll listeners and the confirm path read these
        // fields, so call this only once the dialog is no longer used.
        this.targetView = null;
        cityWheel = null;
        cityAdapter = null;
        reginWheel = null;
        reginAdapter = null;
        if(cityList != null){
        	cityList.clear();
        }
        
        if(reginList != null){
        	 reginList.clear();
        }
       
        cityList = null;
        reginList = null;
        locationRepository = null;
        province = null;
        city = null;
        regin = null;
    }

    /**
     * 省
     *
     * @return Returns the province.
     */
    public LocationTable getProvince() {
        // Null until a province is passed in, scrolled to or read from the wheel on confirm.
        return province;
    }

    /**
     * 城市
     *
     * @return Returns the city.
     */
    public LocationTable getCity() {
        // Set to null by a province scroll, so it is null after one until the city wheel is
        // scrolled or confirm reads it.
        return city;
    }

    /**
     * 地区
     *
     * @return Returns the regin.
     */
    public LocationTable getRegin() {
        // Set to null by province and city scrolls; confirm fills it from the district wheel when
        // the index is within reginList.
        return regin;
    }

    /**
     * @param province The province to set.
     */
    public void setProvince(LocationTable province) {
        // Changing this after construction does not move the wheels, which were positioned in the
        // constructor; it only changes what onClick and the getters see.
        this.province = province;
    }

    /**
     * @param city The city to set.
     */
    public void setCity(LocationTable city) {
        this.city = city;
    }

    /**
     * @param regin The regin to set.
     */
    public void setRegin(LocationTable regin) {
        this.regin = regin;
    }

}
