/*
 * Shows a notice screen with the tip text passed in EXTRA_TIPS, or
 * MotherShopUtil.EMPTY_CART_MESSAGE when that extra is missing or empty. The screen closes when
 * the on-screen back button or the title-bar back is pressed.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;

public class CommonFailActivity extends BaseActivity {

    public static boolean isVisible = false;
    public static final String EXTRA_TIPS = "tips";
    Button backButton;
    TextView tipsView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.common_fail);

        setTitleText("温馨提示");

        String tips = getIntent().getStringExtra(EXTRA_TIPS);

        // views
        backButton = (Button) findViewById(R.id.button_back);
        tipsView = (TextView) findViewById(R.id.textView_tips_commonfail);

        // tips
        tipsView.setText(!TextUtils.isEmpty(tips) ? tips : MotherShopUtil.EMPTY_CART_MESSAGE);

        // Both views report to onClick, but only button_back has a case, so clicks on the tip text
        // reach only BaseActivity.onClick.
        backButton.setOnClickListener(this);
        tipsView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                // The on-screen back button takes the same path as the title-bar back, which
                // finishes the activity.
                onLeftButtonClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        finish();
    }

}
