/*
 * Refreshes a profile header from a GetProfileRes. It stores the current time as the last profile
 * update, copies the profile fields onto the User held by UserInfo, shows the point balance, and
 * wires the point and balance areas to their screens. Null or any other input hides the container.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.card.AccountSumActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.regpoint.RegPointHistoryActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.StorageUtils;

import java.util.List;

public class U_CardCouponBagTopBlock implements Y_UIBlock{
	private static final String TAG = "U_CardCouponBagTopBlock";
	private View container = null;
	private Context mContext = null;
	
	public U_CardCouponBagTopBlock(View container) {
		super();
		this.container = container;
		this.mContext = container.getContext();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void  update(T t){
		if(t!=null&&(t instanceof GetProfileRes)){
			GetProfileRes res = (GetProfileRes) t;
		long time = System.currentTimeMillis();
		// The value is saved as a string of epoch milliseconds under the key
		// "last_profile_update_time".
		StorageUtils.setShareValue(mContext,
				"last_profile_update_time", String.valueOf(time));
		String nickname = res.getNickname();
		String point = res.getPoint();
		String avatarUrl = res.getAvatar();
		String gender = res.getGender();
		String mobile = res.getMobile();
		List<Child>  childs = res.getChilds();
		String levelCode = res.getLevelCode();
		String growthValue = res.getGrowthValue();
		String shareCount = res.getShareCount();
		String ftfCount = res.getFtfCount();
		
		// Every profile field is written onto the User as returned, null values included, because
		// none of them is checked first.
		User user = UserInfo.getInstance(mContext).getUser();

		user.setNick(nickname);
		user.setPoint(point);
		user.setAvatar(avatarUrl);
		user.setMobile(mobile);
		user.setGender(gender);
		user.setChilds(childs);
		user.setGrowthValue(growthValue);
		user.setLevelCode(levelCode);
		user.setShareCount(shareCount);
		user.setFtfCount(ftfCount);
		
		TextView tv_regpoint = (TextView) container.findViewById(R.id.tv_regpoint);
		// A null or empty point leaves the label blank rather than formatting the point template
		// with nothing.
		tv_regpoint.setText(TextUtils.isEmpty(point) ? "" : mContext
				.getResources().getString(R.string.point_module, point));

		//积分记录点击触发
		View layout_reg_point = container.findViewById(R.id.layout_reg_point);
		// The listeners are set again on every update; setting one replaces the previous listener,
		// so repeated updates do not stack handlers.
		layout_reg_point.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).startActivity(new Intent(mContext,
						RegPointHistoryActivity.class));
			}
		});
		//账户余额点击触发
		View layout_balance = container.findViewById(R.id.layout_balance);
		// Uses the context directly to start AccountSumActivity, while the point handler casts the
		// context to Activity first.
		layout_balance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						AccountSumActivity.class);
				mContext.startActivity(intent);
			}
		});
		}else{
			container.setVisibility(View.GONE);
		}
	}

    @Deprecated
	@Override
	public View getContentView() {
		return null;
	}


	@SuppressWarnings("unused")
	private <T extends View> T getView(int resid) {
		return (T) container.findViewById(resid);
	}

	
}
