/*
 * Lets the user point the app at a server, either by tapping one of a fixed list of environments
 * or by typing an address and ports, and passes the choice to the application object. The
 * constructor dims the host activity, builds the views, restores earlier typed values from debug
 * preferences and then wires the environment list; dismiss undoes the dimming. Tapping a row calls
 * setServerType with that row's integer type. Confirming the form builds an address, saves every
 * raw field back to preferences and calls setServerAddress. Both paths show the resulting URLs
 * when debugging is on, then close the window.
 */
package com.lanritia.android.member.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPAddressChoosePopupWindow extends PopupWindow implements TextWatcher, OnClickListener {
    private static final String httpsPortKey = "httpsPort";
    private static final String httpPortKey = "httpPort";
    private static final String address4Key = "mAddress4";
    private static final String address3Key = "mAddress3";
    private static final String address2Key = "mAddress2";
    private static final String address1Key = "mAddress1";
    private static final String fullAddressKey = "fullAddress";
    /**
     * Shared by every instance. The position of a tapped row indexes this list, so the order of
     * the add calls below is the order in which rows map to environments. Each entry pairs a
     * display label with the integer passed to setServerType.
     */
    static final List<ServerEnvironment> environments = new ArrayList<ServerEnvironment>();

    static {
        environments.add(new ServerEnvironment("8081测试环境", 1));
        environments.add(new ServerEnvironment("80测试环境", 6));
        environments.add(new ServerEnvironment("外网测试环境", 3));
        environments.add(new ServerEnvironment("预发布环境", 2));
        environments.add(new ServerEnvironment("正式生产环境", 0));
    }

    public Dialog dialog;
    private BaseAdapter adapter;
    LayoutInflater inflater;
    private TextView titleText;
    private ListView listView;
    private ViewGroup contentView;
    Button confirmButton;
    Button cancelButton;
    EditText ipAddr1Edit;
    EditText ipAddr2Edit;
    EditText ipAddr3Edit;
    EditText ipAddr4Edit;
    EditText fullAddressEdit;
    EditText httpPortEdit;
    EditText httpsPortEdit;

    Map<Integer, View> viewCache = new HashMap<Integer, View>();
    /**
     * Lets the anonymous item-click listener reach this window, since inside the listener this
     * refers to the listener itself.
     */
    final IPAddressChoosePopupWindow self = this;
    private final Activity activity;
    private final View anchorView;

    /**
     * The init calls must run in this order. initViews assigns listView and the edit fields that
     * setupServerList (through initAll) and the address helpers rely on. initWindow only touches
     * the activity window and the popup size.
     */
    public IPAddressChoosePopupWindow(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        initWindow();
        initViews();
        initAll();
    }

    /**
     * Dims the host activity by lowering its window alpha to 0.7 and setting FLAG_DIM_BEHIND;
     * dismiss restores both. The popup takes 9/10 of the display width and 5/6 of its height, so a
     * 1080×1920 display gives 972×1600.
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
        // A background drawable is set because PopupWindow uses it to handle outside touches and
        // the back key on older platform versions, which setOutsideTouchable depends on.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popupAnimation);
        update();
        setTouchable(true);
    }

    private void initViews() {
        inflater = LayoutInflater.from(activity);
        contentView = (ViewGroup) inflater.inflate(R.layout.choice_popupwindows, null);
        titleText = (TextView) contentView.findViewById(R.id.tv_pop_title);
        setTitle();
        listView = (ListView) contentView.findViewById(R.id.lv_list);
        confirmButton = (Button) contentView.findViewById(R.id.confirm_address);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_address);
        cancelButton.setOnClickListener(this);
        ipAddr1Edit = (EditText) contentView.findViewById(R.id.ip_addr1);
        ipAddr2Edit = (EditText) contentView.findViewById(R.id.ip_addr2);
        ipAddr3Edit = (EditText) contentView.findViewById(R.id.ip_addr3);
        ipAddr4Edit = (EditText) contentView.findViewById(R.id.ip_addr4);
        fullAddressEdit = (EditText) contentView.findViewById(R.id.full_address);
        httpPortEdit = (EditText) contentView.findViewById(R.id.http_port);
        httpsPortEdit = (EditText) contentView.findViewById(R.id.https_port);
        // The watcher is attached before any text is set, so every setText on the http field below
        // also rewrites the https field through afterTextChanged.
        httpPortEdit.addTextChangedListener(this);
        // These are first-run defaults; restoreAddresses then overwrites only the fields that have
        // a non-empty stored value.
        setAddressFields("192", "168", "", "", "", "");
        restoreAddresses();
        setContentView(contentView);
    }

    /**
     * Writes the four dotted parts and both ports and leaves the full-address field untouched.
     * httpPort is set before httpsPort, so the explicit https value replaces the copy made by the
     * text watcher.
     */
    private void setAddressFields(String ipAddr1, String ipAddr2, String ipAddr3, String ipAddr4,
            String httpPort, String httpsPort) {
        ipAddr1Edit.setText(ipAddr1);
        ipAddr2Edit.setText(ipAddr2);
        ipAddr3Edit.setText(ipAddr3);
        ipAddr4Edit.setText(ipAddr4);
        httpPortEdit.setText(httpPort);
        httpsPortEdit.setText(httpsPort);
    }

    private void initAll() {
        setupServerList();
    }

    /**
     * Centres the popup in the window that holds the anchor view; the anchor only identifies that
     * window.
     */
    public void show() {
        showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
    }

    public void setTitle() {
        titleText.setText("请选择服务器地址:");
    }

    public void setupServerList() {
        listView.setAdapter(new ServerListAdapter(this));
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows past the end of the environment list are ignored, so the get below never
                // indexes beyond it.
                if (position < environments.size()) {
                    int env = environments.get(position).getType();
                    // The server type is set before logServerInfo, so the toast shows the URLs for
                    // the newly chosen environment.
                    BasicApplication.getInstance().setServerType(env);
                    logServerInfo();
                    self.dismiss();
                }
            }
        });
    }

    /**
     * Shows the http and https URLs the application now reports, but only while LogUtil.DEBUG is
     * true; otherwise nothing is shown.
     */
    protected void logServerInfo() {
        if (LogUtil.DEBUG) {
            ToastUtil.showLongToast("Http: - " + BasicApplication.getInstance().getHttpUrl() + "\n加密: - "
                    + BasicApplication.getInstance().getHttpsUrl());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_address:
                this.dismiss();
                return;
            case R.id.confirm_address:
                String httpPort;
                String httpsPort;
                // Confirm is rejected only when neither form is usable: a dotted part or the http
                // port is missing, and the full-address field is also empty.
                if (isAddressIncomplete() && isFullAddressEmpty()) {
                    ToastUtil.showLongToast("请输入完整的服务器路径");
                    return;
                }
                String fullAddress;
                // The dotted form wins whenever all four parts and the http port are filled, even
                // if a full address was typed too; for example 10, 0, 2 and 15 give 10.0.2.15.
                // Otherwise the full-address text is used as typed.
                if (!isAddressIncomplete()) {
                    String ipAddr1 = ipAddr1Edit.getText().toString() + ".";
                    String ipAddr2 = ipAddr2Edit.getText().toString() + ".";
                    String ipAddr3 = ipAddr3Edit.getText().toString() + ".";
                    fullAddress = ipAddr1 + ipAddr2 + ipAddr3 + ipAddr4Edit.getText().toString();
                } else {
                    fullAddress = fullAddressEdit.getText().toString();
                }
                // The ports always come from the port fields, whichever address form was used; on
                // the full-address path the http port may be empty.
                httpPort = httpPortEdit.getText().toString();
                httpsPort = httpsPortEdit.getText().toString();
                // Every raw field is saved, including the form that was not used, so both forms
                // come back the next time the window opens.
                saveAddresses(ipAddr1Edit.getText().toString(),
                        ipAddr2Edit.getText().toString(),
                        ipAddr3Edit.getText().toString(),
                        ipAddr4Edit.getText().toString(),
                        httpPortEdit.getText().toString(),
                        httpsPortEdit.getText().toString(),
                        fullAddressEdit.getText().toString());
                // Applied before logServerInfo so the toast reflects the new address.
                BasicApplication.getInstance().setServerAddress(fullAddress, httpPort, httpsPort);
                logServerInfo();
                this.dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * A stored value replaces the default only when it is non-empty. A part saved as empty
     * therefore keeps the constructor default; an empty first part, for example, leaves 192.
     */
    private void restoreAddresses() {
        // Returns early if any of these fields was not found in the layout, which leaves the
        // defaults in place.
        if (ipAddr1Edit == null || ipAddr2Edit == null || ipAddr3Edit == null || ipAddr4Edit == null
                || httpPortEdit == null || httpsPortEdit == null) {
            return;
        }
        String ipAddr1 = SharedPrefsUtils.getDebugString(address1Key, activity);
        if (!TextUtils.isEmpty(ipAddr1)) {
            ipAddr1Edit.setText(ipAddr1);
        }
        String ipAddr2 = SharedPrefsUtils.getDebugString(address2Key, activity);
        if (!TextUtils.isEmpty(ipAddr2)) {
            ipAddr2Edit.setText(ipAddr2);
        }
        String ipAddr3 = SharedPrefsUtils.getDebugString(address3Key, activity);
        if (!TextUtils.isEmpty(ipAddr3)) {
            ipAddr3Edit.setText(ipAddr3);
        }
        String ipAddr4 = SharedPrefsUtils.getDebugString(address4Key, activity);
        if (!TextUtils.isEmpty(ipAddr4)) {
            ipAddr4Edit.setText(ipAddr4);
        }
        String httpPort = SharedPrefsUtils.getDebugString(httpPortKey, activity);
        if (!TextUtils.isEmpty(httpPort)) {
            httpPortEdit.setText(httpPort);
        }
        // https is restored after http on purpose. Setting the http text copies it into the https
        // field, and this step then puts the stored https value back.
        String httpsPort = SharedPrefsUtils.getDebugString(httpsPortKey, activity);
        if (!TextUtils.isEmpty(httpsPort)) {
            httpsPortEdit.setText(httpsPort);
        }
        String fullAddress = SharedPrefsUtils.getDebugString(fullAddressKey, activity);
        if (!TextUtils.isEmpty(fullAddress)) {
            fullAddressEdit.setText(fullAddress);
        }
    }

    /**
     * Writes each value to debug preferences under the same keys that restoreAddresses reads.
     * Nothing is saved when activity is null.
     */
    private void saveAddresses(String ipAddr1, String ipAddr2, String ipAddr3, String ipAddr4,
            String httpPort, String httpPort1, String fullAddress) {
        if (activity != null) {
            SharedPrefsUtils.putDebugString(address1Key, ipAddr1, activity);
            SharedPrefsUtils.putDebugString(address2Key, ipAddr2, activity);
            SharedPrefsUtils.putDebugString(address3Key, ipAddr3, activity);
            SharedPrefsUtils.putDebugString(address4Key, ipAddr4, activity);
            SharedPrefsUtils.putDebugString(httpPortKey, httpPort, activity);
            SharedPrefsUtils.putDebugString(httpsPortKey, httpPort1, activity);
            SharedPrefsUtils.putDebugString(fullAddressKey, fullAddress, activity);
        }
    }

    /**
     * True when any of the four parts or the http port is empty, so a missing http port alone
     * sends confirm down the full-address path.
     */
    private boolean isAddressIncomplete() {
        return TextUtils.isEmpty(ipAddr1Edit.getText().toString())
                || TextUtils.isEmpty(ipAddr2Edit.getText().toString())
                || TextUtils.isEmpty(ipAddr3Edit.getText().toString())
                || TextUtils.isEmpty(ipAddr4Edit.getText().toString())
                || TextUtils.isEmpty(httpPortEdit.getText().toString());
    }

    private boolean isFullAddressEmpty() {
        return TextUtils.isEmpty(fullAddressEdit.getText().toString());
    }

    @Override
    public void dismiss() {
        // Every close passes through here, whether from cancel, confirm, a list tap or an outside
        // touch. It restores the host window alpha to 1.0 and clears FLAG_DIM_BEHIND, undoing
        // initWindow.
        super.dismiss();
        Window window = activity.getWindow();
        LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // viewCache is set to null after clearing, and this check lets dismiss run more than once
        // without failing.
        if (viewCache != null) {
            viewCache.clear();
            viewCache = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    // Mirrors the http port into the https port field
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field directly rather than s. Any edit to the http port replaces whatever was
        // in the https field, so a different https port has to be typed after the http port.
        String text = httpPortEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            httpsPortEdit.setText("");
        } else {
            httpsPortEdit.setText(text);
        }
    }

}
