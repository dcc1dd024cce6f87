/*
 * Shows the points help page and, when opened with isOperationByShop, scrolls further down; back
 * reopens the scanner when the isOperationByScan extra is set.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.zbar.CaptureActivity;

public class RegPointHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.regpoint_help);
        setTitleText("帮助");
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Posted so the scroll runs after layout, once the ScrollView knows its content height;
        // scrolling by the display height moves toward the lower part of the text, and ScrollView
        // clamps the offset to its content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                boolean isOperationByShop = getIntent().getBooleanExtra("isOperationByShop", false);
                if (isOperationByShop) {
                    int h = getWindowManager().getDefaultDisplay().getHeight();
                    scrollView.scrollTo(0, h);
                }
            }
        });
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
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then relaunches CaptureActivity only for screens reached from the scan
        // flow.
        finish();
        if (getIntent().getBooleanExtra("isOperationByScan", false))
            startActivity(new Intent(this, CaptureActivity.class));
    }
}
