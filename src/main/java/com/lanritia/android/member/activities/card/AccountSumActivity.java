/*
 * Shows the account balance screen, whose only handled click is the top-left title button, which
 * closes it.
 */
package com.lanritia.android.member.activities.card;

import android.os.Bundle;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

public class AccountSumActivity extends BaseActivity implements View.OnClickListener  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarVisibility(0);
        super.setContentView(R.layout.account_sum_activity);
        setTitleText("账户余额");
        
        initViews();
    }

    private void initViews() {
        findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles only the top-left button.
        super.onClick(v);
        
        int viewId = v.getId();
        switch(viewId) {
        
        case R.id.mkt_top_left_btn:
            finish();
            break;
        }
    }
    
}
