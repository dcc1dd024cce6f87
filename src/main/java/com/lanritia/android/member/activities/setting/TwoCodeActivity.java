/*
 * Shows a static screen from the two_code_show layout with a share button in the title bar.
 * onCreate sets the layout, title and header. The right button sends a fixed text through the
 * system share chooser, and both the left button and the back key simply finish the activity.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.LogUtil;

public class TwoCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug(AppConstants.PROGRESS_TAG,
                getClass().getSimpleName() + "   onCreate");
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.two_code_show);

        setTitleText("推荐示例应用");
        setupHeader();


    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * 处理后退按钮
     */
    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish is called without super.onBackPressed, so the left button, which routes here, and
        // the back key both just close the screen.
        finish();
    }
    private void setupHeader(){

        titleLayout.setBackgroundResource(R.drawable.selector_submit_order_header_bg);

        setRightButtonText("");
        // The cast assumes the right button sits in a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
        // Width and height take the same dimension, so the share icon shows as a square.
        params.width = this.getResources().getDimensionPixelSize(R.dimen.ddiy25);
        params.height = this.getResources().getDimensionPixelSize(R.dimen.ddiy25);
        rightButton.setLayoutParams(params);

        setRightButtonBackground(R.drawable.mamaknow_pop_share);

        setTitleBarVisibility(0);


    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        shareText("下载示例应用请点这里:http://app.example");

    }
    /**
     * Opens the SMS composer with strs as the body. Failures such as no app handling ACTION_SENDTO
     * are printed rather than thrown.
     */
    public void sendSms(String strs){
        try
        {
            Uri smsToUri = Uri.parse( "smsto:" );
            Intent mIntent = new Intent( android.content.Intent.ACTION_SENDTO, smsToUri );
            mIntent.putExtra( "sms_body", strs);
            startActivity( mIntent );
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    public void shareText(String str)
    {
        Intent intent=new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, str);
        // The chooser offers every app that accepts plain text.
        startActivity(Intent.createChooser(intent, "选择分享"));
    }


}
