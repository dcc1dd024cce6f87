/*
 * Row of four shortcut entries inflated from home_head_button_group and added at full width with a
 * bottom margin. The constructor builds the whole view, so it is ready as soon as it is created in
 * code. One onClick, shared by all four entries, picks a screen by view id and starts it from
 * mContext.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.NearbySubjectActivity;
import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.activities.mamacircle.TopicListActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;

/**
 * <p>Description 妈妈圈快捷入口按钮</p>
 */
public class HomeHeadButtonGroup extends LinearLayout implements View.OnClickListener{

	private final Context mContext;
	public HomeHeadButtonGroup(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	
	private void initView(){
		// The layout is inflated with a null root, so the root's XML layout params are not
		// applied; the LayoutParams built below set the width, height and margin instead.
		View view = LayoutInflater.from(mContext).inflate
	    		(R.layout.home_head_button_group, null);
		
		View NearbyLayout = view.findViewById(R.id.nearbylayout);
		View EventLayout = view.findViewById(R.id.eventlayout);
		View MineLayout = view.findViewById(R.id.minelayout);
		View TopicLayout = view.findViewById(R.id.topiclayout);
		NearbyLayout.setOnClickListener(this);
		EventLayout.setOnClickListener(this);
		MineLayout.setOnClickListener(this);
		TopicLayout.setOnClickListener(this);
		
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.g4);
		addView(view, lp);
		
	}


	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only the four ids registered in initView reach this switch; the default case ignores
		// other views.
		switch (v.getId()) {
		case R.id.nearbylayout:
			intent = new Intent(mContext, NearbySubjectActivity.class);
            mContext.startActivity(intent);
			break;
		case R.id.eventlayout:
			intent = new Intent(mContext, FtfListActivity.class);
			mContext.startActivity(intent);
			break;
		case R.id.minelayout:
			// Visitors are routed through goToLogin instead of their own timeline, which needs
			// mContext to be an Activity for the cast.
			if (BasicApplication.getInstance().isVisitor()) {
    			BasicApplication.getInstance().goToLogin((Activity)mContext, null, NavigatorHomeActivity.class, null);
    		} else {
    			// Signed-in users open PersonalTimeAxisActivity with their own Y_User under the
    			// key "Y_User".
    			intent = new Intent(mContext,PersonalTimeAxisActivity.class). putExtra("Y_User", UserInfo.getInstance(mContext).getY_User());
    			mContext.startActivity(intent);
    		}
			break;
		case R.id.topiclayout:
			intent = new Intent(mContext, TopicListActivity.class);
			// This puts an explicit null under "data"; the cast selects the Parcelable overload of
			// putExtra, since a bare null would match several overloads.
			intent.putExtra("data", (Parcelable) null);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
