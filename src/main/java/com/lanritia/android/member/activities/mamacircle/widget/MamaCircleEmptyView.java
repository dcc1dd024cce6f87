/*
 * Empty-state view for lists: it inflates mamacircle_listview_empty_view into itself and shows a
 * message. Build it with the String constructor and call init() once, since onFinishInflate is the
 * only place the text is copied into the TextView. When it is inflated from XML, content is null.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;

/**
 * <p>Description 圈圈通用listview空白view</p>
 */
public class MamaCircleEmptyView extends RelativeLayout{
	
	private final Context mContext;
	private String content;
	private TextView tv;
	private static final String TAG = "MamaCircleEmptyView";
	public MamaCircleEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext  = context;
	}



	public MamaCircleEmptyView(Context context, String content) {
		super(context);
		this.mContext = context;
		this.content = content;
	}
	
	public void init(){
        onFinishInflate();
    }
    
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((Activity)getContext()).getLayoutInflater().inflate(R.layout.mamacircle_listview_empty_view, this);
        tv = (TextView) findViewById(R.id.ls_empty_tv);
        tv.setText(content);
     }
    
    /**
     * @param color
     */
    public void setTextColor(int color){
    	// Works only after onFinishInflate, because tv is found there.
    	this.tv.setTextColor(color);
    }
    
}
