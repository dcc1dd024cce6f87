/*
 * A RelativeLayout that hides the soft keyboard when the layout itself is clicked. After inflation
 * it adds a view from basic_hide_software_input and keeps the EditText found in it. hide() passes
 * that EditText's window token to the InputMethodManager.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;

/**
 * 键盘开启后，通过此layout隐藏虚拟键盘
 */
public class HideLinearLayout extends RelativeLayout {

    private EditText mEditText;
    public HideLinearLayout(Context context) {
        super(context);
    }
    public HideLinearLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        // The click listener is set only in this constructor, not in the one that takes just a
        // Context.
        HideClickListener clickListener=new HideClickListener(this);
        this.setOnClickListener(clickListener);
    }
    /**
     * 隐藏虚拟键盘
     */
    protected void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view=View.inflate(getContext(),R.layout.basic_hide_software_input, null);
        mEditText=(EditText)view.findViewById(R.id.hide_software_input);
        this.addView(view);
        this.invalidate();
    }
}
