/*
 * Header that inflates mamacircle_home_top into itself and hands the inflated view to a
 * MamaCircleHomeTopBlock, which fills it from a FtfIndexBean. init(), or XML inflation, must run
 * before addFtfIndex, because homeTopBlock is created only in onFinishInflate. mContext must be an
 * Activity for the inflater cast.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FtfIndexBean;

public class MamaCircleSubjectHeadView extends RelativeLayout{
	
	private View view ;
	private final Context mContext;
	private MamaCircleHomeTopBlock homeTopBlock;


	/**
	 * @param context
	 * @param attrs
	 */
	public MamaCircleSubjectHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public MamaCircleSubjectHeadView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public void init(){
        onFinishInflate();
    }
    
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.mamacircle_home_top, this);
        homeTopBlock = new MamaCircleHomeTopBlock(view);
	}
    
    public void addFtfIndex(FtfIndexBean bean){
    	homeTopBlock.bindData(bean);
    }
    
    
}
