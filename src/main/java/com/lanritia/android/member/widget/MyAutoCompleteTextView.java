/*
 * An AutoCompleteTextView that offers mail-address suggestions. Each constructor sets a
 * one-character threshold and attaches an AutoCompleteWatcher, which reads the two patterns and
 * the context and refills list.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.lanritia.android.member.R;

import java.util.ArrayList;
import java.util.List;

/**
 *	自定义的自动完成文本输入框
 */
public class MyAutoCompleteTextView extends AutoCompleteTextView{

    List<String> list = new ArrayList<String>();
    Context context;
    /**
     * Matches a whole input of word characters, optionally in parts joined by -, + or ., that ends
     * in @; regex2 is the same without the @.
     */
    String regex1 = "^\\w+([-+.]\\w+)*@$";
    String regex2 = "^\\w+([-+.]\\w+)*$";
    
    public MyAutoCompleteTextView(Context context) {
        super(context);
        this.context = context;
        setThreshold(1);
        init();
    }
    
    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setThreshold(1);
        init();
    }
    
    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setThreshold(1);
        init();
    }
    
    private void init() 
    {
        this.setDropDownBackgroundResource(R.drawable.dialog_bg);
        this.addTextChangedListener(new AutoCompleteWatcher(this));
    }
}
