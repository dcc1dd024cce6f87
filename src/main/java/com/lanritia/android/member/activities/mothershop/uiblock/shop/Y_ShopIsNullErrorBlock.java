/*
 * Shows an error panel for a missing shop, with one button that leads to another screen through
 * MotherShopHomeController. Any non-null data shows the panel and wires the button, while null
 * hides it. The panel either wraps an existing view or is inflated from its own layout for an
 * Activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class Y_ShopIsNullErrorBlock implements View.OnClickListener, UiBlockContent {

    private static final String TAG = "Y_ShopIsNullErrorBlock";

    private final View view;

    private final Context context;

    public Y_ShopIsNullErrorBlock(View view) {
        this.view = view;
        this.context = view.getContext();
    }

    public Y_ShopIsNullErrorBlock(Activity activity) {
        // Inflated with no parent, so the caller must attach the view from getView to a layout.
        this.view = activity.getLayoutInflater().inflate(R.layout.mothershop_myshop_isnull, null);
        this.context = activity;
    }

    @Override
    public <T> void bindData(T data) {
        // Only null is checked, so data of any type shows the panel.
        if (data == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

            view.findViewById(R.id.iv_myshop_isnull_btn).setOnClickListener(this);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_myshop_isnull_btn:
            // The controller singleton is fetched from the stored context on each tap.
            MotherShopHomeController.getInstance(context).openNearCardActivity(false);
            break;
        default:
            break;
        }
    }

}
