/*
 * Shows a titled message dialog with up to three buttons, or, when showPicCode is set, an image
 * verification code with an input field in place of the message text. The constructors only store
 * the texts, listeners and screen metrics. onCreate inflates dialog_layout, sizes the window and
 * calls initViews, which wires the buttons and, in picture-code mode, starts the first code
 * request. startPicCodeTask builds one reusable task whose listener fetches the code through
 * UserApi and draws the decoded image, and loadPicCode re-runs it. dismiss recycles the bitmap and
 * drops the task, and onStart rebuilds the task when the dialog is shown again.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.req.PicCodeRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

public class CommonDialog2 extends Dialog {

    private View.OnClickListener confirmListener;
    private View.OnClickListener backListener;

    private EditText picCodeInput;

    private TextView contentView;
    private TextView titleView;
    private Button confirmButton;
    private Button backButton;
    private String content;
    private String backText;
    private String confirmText;
    private String title;
    private int backVisibility;
    private int topOffset = 0;
    private boolean showPicCode = false;
    Context context;
    ImageView picCodeImage;
    ProgressBar picCodeProgress;
    private AbTaskPool taskPool;
    private AbTaskItem taskItem;
    Bitmap picCodeBitmap;

    /**
     * Static, so every construction overwrites these values for all instances; onCreate reads them
     * to size the window.
     */
    protected static int SCREEN_WIDTH;
    protected static int SCREEN_HEIGHT;
    protected int screenDensityDpi;
    protected float screenDensity;

    /**
     * Full constructor. The context must be an Activity, because the screen metrics are read
     * through its window manager. A theme of 0 selects call_400_dialog, and an empty title falls
     * back to a fixed default title.
     */
    public CommonDialog2(Context context, int theme, int topOffset, String title, String content, String confirmText, String backText, View.OnClickListener confirmListener, View.OnClickListener backListener, int backVisibility,boolean showPicCode) {
        super(context, theme == 0 ? R.style.call_400_dialog : theme);
        this.context = context;
        this.confirmListener = confirmListener;
        this.backListener = backListener;
        this.content = content;
        this.topOffset = topOffset;

        this.title = TextUtils.isEmpty(title)?"示例应用提示":title;
        this.confirmText = confirmText;
        this.backText = backText;
        this.backVisibility = backVisibility;
        this.showPicCode = showPicCode;

        // 获取当前屏幕信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        SCREEN_WIDTH = displayMetrics.widthPixels;
        SCREEN_HEIGHT = displayMetrics.heightPixels;
        screenDensityDpi = displayMetrics.densityDpi;
        screenDensity = displayMetrics.density;

    }

    public CommonDialog2(Context context, String title, String content, String confirmText, String backText, View.OnClickListener confirmListener, View.OnClickListener backListener) {
        this(context, 0, 0, title, content, confirmText, backText, confirmListener, backListener, View.VISIBLE,false);
    }
    public CommonDialog2(Context context, String content, String confirmText, String backText, View.OnClickListener confirmListener, View.OnClickListener backListener) {
        this(context, 0,0, null, content, confirmText, backText, confirmListener, backListener, View.VISIBLE,false);
    }

    public CommonDialog2(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener, int backVisibility){
        // Single-button form. The button label goes in the backText slot because onCreate puts
        // backText on btn_confirm, and View.GONE hides btn_back.
        this(context, 0,0, title, content, null, confirmText, confirmListener,null, View.GONE,false);
    }

    public CommonDialog2(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener,boolean showPicCode){
        // Same single-button layout, plus the switch for picture-code mode.
        this(context, 0,0, title, content, null, confirmText, confirmListener,null, View.GONE,showPicCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();


        // y is an offset from the window's gravity position, so topOffset moves the dialog away
        // from where the theme places it, and 0 leaves it there.
        params.y = 0;
        params.y += topOffset;

        // The width in dp picks the ratio. Example: 1080 px at density 3.0 is 360 dp, which gives
        // 1080 × 0.9 = 972 px. 1440 px at density 3.5 is about 411 dp, which gives 1440 × 0.8 =
        // 1152 px.
        if(SCREEN_WIDTH/screenDensity>390){
            params.width = (int)(SCREEN_WIDTH * 0.8);
        }else {
            params.width = (int)(SCREEN_WIDTH * 0.9);
        }

        win.setAttributes(params);
        initViews();
        contentView.setText(content);
        titleView.setText(title);
        // The labels cross over: confirmText goes on btn_back and backText on btn_confirm. This
        // lets the single-button constructors label the visible confirm button through their
        // backText slot. Empty texts keep the labels from the layout.
        if(!TextUtils.isEmpty(confirmText)){
            backButton.setText(confirmText);
        }

        if(!TextUtils.isEmpty(backText)){
            confirmButton.setText(backText);
        }
    }

    private void initViews(){
        confirmButton = (Button)findViewById(R.id.btn_confirm);
        backButton = (Button)findViewById(R.id.btn_back);
        contentView = (TextView)findViewById(R.id.tv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowing()){
                    dismiss();
                }
            }
        });

        // Only GONE is acted on; any other value leaves the back button as the layout defines it.
        if(backVisibility == View.GONE){
            backButton.setVisibility(View.GONE);
        }

        // Picture-code mode replaces the message text with the input row, and both the image and
        // the change link request a new code. startPicCodeTask must run after picCodeImage and
        // picCodeProgress are found, because loadPicCode and the task's update step use them.
        if(showPicCode){
            contentView.setVisibility(View.GONE);
            findViewById(R.id.ll_input_piccode).setVisibility(View.VISIBLE);
            picCodeInput = (EditText) findViewById(R.id.edt_pic_code);
            picCodeImage = (ImageView) findViewById(R.id.im_code);
            picCodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPicCode();
                }
            });
            findViewById(R.id.tv_change_piccode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPicCode();
                }
            });
            picCodeProgress = (ProgressBar)findViewById(R.id.im_code_progress);

            startPicCodeTask();

        }

        // Without a listener a button only dismisses the dialog. A given listener replaces that
        // behaviour, so it must dismiss the dialog itself if the dialog should close.
        if(confirmListener == null){
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isShowing()){
                        dismiss();
                    }
                }
            });
        }else{
            confirmButton.setOnClickListener(confirmListener);
        }

        if(backListener == null){
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isShowing()){
                        dismiss();
                    }
                }
            });
        }else{
            backButton.setOnClickListener(backListener);
        }



    }

    /**
     * These setters use views found in initViews, so they work only after onCreate has run, that
     * is, once the dialog has been shown.
     */
    public void setBackText(String backText){
        backButton.setText(backText);
    }

    public void setConfirmText(String confirmText){
        confirmButton.setText(confirmText);
    }

    public void setBackVisibility(int visibility){
        findViewById(R.id.btn_back).setVisibility(visibility);
    }

    /**
     * Valid only in picture-code mode after onCreate; in any other case picCodeInput is null.
     */
    public String getPicCode(){
        return picCodeInput.getText().toString();
    }

    /**
     * Needs taskPool and taskItem from startPicCodeTask. With no network it only shows a toast and
     * leaves the current image in place. Otherwise it shows the spinner, which the task's update
     * step hides again.
     */
    public void loadPicCode(){

        if(NetworkUtil.isNetworkAvailable(context.getApplicationContext())){
            picCodeProgress.setVisibility(View.VISIBLE);
            taskPool.execute(taskItem);
        }else{
            ToastUtil.showShortToast(context.getResources().getString(R.string.check_network), context.getApplicationContext());
        }
    }

    private void startPicCodeTask(){
        // The pool and the item are created lazily and reused. The listener is replaced on every
        // call, so each restart gets a fresh picCodeRes holder.
        if(taskPool == null){
            taskPool = AbTaskPool.getInstance();
        }

        if(taskItem == null){
            taskItem = new AbTaskItem();
        }
        taskItem.listener = new AbTaskListener() {
            PicCodeRes picCodeRes;
            @Override
            public void get() {
                super.get();
                BaseReq req = new BaseReq();
                // The response is kept in the listener's field so that update can read it after
                // get returns.
                picCodeRes = (PicCodeRes) UserApi.getInstance(context).getPicCode(req);
            }

            @Override
            public void update() {
                super.update();

                picCodeProgress.setVisibility(View.GONE);

                // Only code "100" with a non-empty Base64 string shows an image. A null response,
                // any other code or an empty string hides the image view.
                if(picCodeRes!=null&&"100".equals(picCodeRes.getCode())){
                    if(StringUtil.isNotEmpty(picCodeRes.getStr())) {
                        picCodeImage.setVisibility(View.VISIBLE);
                        byte[] codeByte = Base64.decode(picCodeRes.getStr(), Base64.DEFAULT);
                        picCodeBitmap = BitmapFactory.decodeByteArray(codeByte, 0, codeByte.length);
                        picCodeImage.setImageBitmap(picCodeBitmap);
                    }else{
                        picCodeImage.setVisibility(View.GONE);
                    }
                }else{
                    picCodeImage.setVisibility(View.GONE);
                }
            }
        };

        loadPicCode();
    }


    /**
     * Checking isRecycled first means a second call does not recycle the bitmap again; the field
     * is then cleared for the next decoded image.
     */
    private void releaseBitmap(){
        if(picCodeBitmap!=null&&!picCodeBitmap.isRecycled()){
            picCodeBitmap.recycle();
            picCodeBitmap = null;
        }
    }

    /**
     * The image is cleared and its bitmap recycled after the window is dismissed; onStart loads a
     * new code when the dialog is shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if(picCodeImage!=null){
            picCodeImage.setImageBitmap(null);
        }
        releaseBitmap();

        if(taskItem!=null){
            taskItem = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already started the task, so taskItem is set and the
        // code is not loaded twice. After a dismiss, taskItem is null and a new code is fetched.
        // picCodeImage is non-null only after initViews has run in picture-code mode.
        if(showPicCode && picCodeImage!=null && taskItem==null){
            startPicCodeTask();
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        final CommonDialog2 dialog;

        public void onClick(View v) {
            dialog.dismiss();
        }

        CancelClickListener(CommonDialog2 dialog) {
            this.dialog = dialog;
        }
    }

    static class PicCodeImageClickListener implements View.OnClickListener {
        final CommonDialog2 dialog;

        public void onClick(View v) {
            dialog.loadPicCode();
        }

        PicCodeImageClickListener(CommonDialog2 dialog) {
            this.dialog = dialog;
        }
    }

    static class ChangePicCodeClickListener implements View.OnClickListener {
        final CommonDialog2 dialog;

        public void onClick(View v) {
            dialog.loadPicCode();
        }

        ChangePicCodeClickListener(CommonDialog2 dialog) {
            this.dialog = dialog;
        }
    }

    static class ConfirmClickListener implements View.OnClickListener {
        final CommonDialog2 dialog;

        public void onClick(View v) {
            dialog.dismiss();
        }

        ConfirmClickListener(CommonDialog2 dialog) {
            this.dialog = dialog;
        }
    }

    static class BackClickListener implements View.OnClickListener {
        final CommonDialog2 dialog;

        public void onClick(View v) {
            dialog.dismiss();
        }

        BackClickListener(CommonDialog2 dialog) {
            this.dialog = dialog;
        }
    }
}
