/*
 * Shows one offline activity in a home-page block, with its lecturer, name, start time, address
 * and sign-up count, and opens its links when tapped. bindData stores the response in res and
 * fills the views. onClick reads the more and detail URLs from that stored res and passes them to
 * MotherShopHomeController.clickAdvertisement, using this view's context.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.mothershop.ThousandFaceActivityListRes;
import com.lanritia.android.member.global.BasicApplication;

public class L_HomepageActivityBlock implements OnClickListener,UiBlockContent {

	/**头像*/
	private ImageView headerImage;
	/**老师等级*/
	private TextView flagView;
	/**老师名称*/
	private TextView nameView;
	/**活动名称*/
	private TextView activityNameView;
	/**活动时间*/
	private TextView activityTimeView;
	/**活动地址*/
	private TextView activityAddressView;
	/**报名人数*/
	private TextView peopleCountView;
	
	/**
	 * Set by each non-null bind; the click handlers take their URLs from it.
	 */
	private ThousandFaceActivityListRes res;

	private View view;
	private Context context;

	public L_HomepageActivityBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}
	private void initViews() {
		headerImage = (ImageView) view.findViewById(R.id.iv_teacher_header);
		nameView = (TextView) view.findViewById(R.id.tv_teacher_name);
		flagView = (TextView) view.findViewById(R.id.tv_teacher_flag);
		activityNameView = (TextView) view.findViewById(R.id.tv_activity_name);
		activityTimeView = (TextView) view.findViewById(R.id.tv_activity_time);
		activityAddressView = (TextView) view.findViewById(R.id.tv_activity_address);
		peopleCountView = (TextView) view.findViewById(R.id.tv_people_count);
		
		view.findViewById(R.id.tv_more).setOnClickListener(this);
		view.findViewById(R.id.ll_activity).setOnClickListener(this);
	}
	@Override
	public <T> void bindData(T t) {
		if (t == null) {
			view.setVisibility(View.GONE);
		} else {
			// The cast throws ClassCastException for any type other than
			// ThousandFaceActivityListRes.
			res = (ThousandFaceActivityListRes) t;
			// An empty or null lecturer hides the block, but all fields below are still written
			// either way. The teacher flag is a fixed string, and the sign-up count is joined with
			// a unit suffix by string concatenation.
			if (TextUtils.isEmpty(res.getLecturer())) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
			//设置老师照片
    		BasicApplication.imageLoader.displayImage(res.getActivityBgImg(), headerImage, BasicApplication.options_img_default_100);
    		//老师名称
    		nameView.setText(res.getLecturer());
    		//老师等级
    		flagView.setText("育儿讲师");
    		// 活动名称
    		activityNameView.setText(res.getActivityName());
    		// 活动时间
    		activityTimeView.setText(res.getActivityStartTime());
    		// 活动地址
    		activityAddressView.setText(res.getAddress());
    		// 报名人数
    		peopleCountView.setText(res.getSignUpCount() + "人");
		}
		
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void onClick(View v) {
		// tv_more opens the list URL and ll_activity opens the detail URL, both from the last
		// bound res.
		switch (v.getId()) {
		case R.id.tv_more:
			// 更多
			MotherShopHomeController.getInstance(context).clickAdvertisement(res.getMoreUrl());
			break;
		case R.id.ll_activity:
			// 活动
			MotherShopHomeController.getInstance(context).clickAdvertisement(res.getDetailUrl());
			break;
		default:
			break;
		}
	}

}
