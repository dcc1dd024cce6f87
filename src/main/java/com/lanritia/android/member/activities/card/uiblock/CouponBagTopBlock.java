/*
 * Binding a GetProfileRes saves the current time under "last_profile_update_time" in shared
 * preferences, copies ten profile fields onto the User held by the UserInfo singleton, formats the
 * point text and wires the two layout taps. Any other value hides the view.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.card.AccountSumActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.regpoint.RegPointHistoryActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

/**
 * Refreshes the cached user from a GetProfileRes and shows the points. Taps open the point history
 * and the balance screen.
 */
public class CouponBagTopBlock implements UiBlockContent {

	private static final String TAG = "U_CardCouponBagTopBlock";
	Context context;

	public CouponBagTopBlock(final View v) {
		view = v;
		context = v.getContext();
	}

	private View view;

	private <T extends View> T findViewById(int id) {
		return (T) view.findViewById(id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void bindData(T t) {

		// As in the other coupon-bag blocks, GONE is never undone here, so a block hidden by a
		// wrong bind stays hidden.
		if (t == null || !(t instanceof GetProfileRes)) {
			view.setVisibility(View.GONE);
			return;
		}
		
		GetProfileRes bean = (GetProfileRes) t;
		long curTime = System.currentTimeMillis();
		
		// The time is saved as the decimal string of the millisecond clock, before any profile
		// field is read.
		SharedPrefsUtils.putCommonStringValue(context, "last_profile_update_time", String.valueOf(curTime));
		
		String nick_name = bean.getNickname();
		String regPoint = bean.getPoint();
		String avatar = bean.getAvatar();
		String gender = bean.getGender();
		String phone = bean.getMobile();
		List<Child>  childList = bean.getChilds();
		String growthValue = bean.getGrowthValue();
		String levelCode = bean.getLevelCode();
		String shareCount = bean.getShareCount();
		String ftfCount = bean.getFtfCount();
		
		//更新一次个人信息
		User user = UserInfo.getInstance(context).getUser();
		// Each value goes to its setter unchecked, null included.
		user.setNick(nick_name);
		user.setPoint(regPoint);
		user.setAvatar(avatar);
		user.setMobile(phone);
		user.setGender(gender);
		user.setChilds(childList);
		user.setGrowthValue(growthValue);
		user.setLevelCode(levelCode);
		user.setShareCount(shareCount);
		user.setFtfCount(ftfCount);
		
		TextView tvRegpoint = (TextView)view.findViewById(R.id.tv_regpoint);
		// A null or empty point clears the text. Otherwise point_module is formatted with the raw
		// string, for example "250".
		tvRegpoint.setText(TextUtils.isEmpty(regPoint)?
				"":context.getResources().getString(R.string.point_module,regPoint));
		
		// Both listeners are set again on each bind and use the view's context for the launch.
		view.findViewById(R.id.layout_reg_point).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,RegPointHistoryActivity.class);
				context.startActivity(intent);
			}
		});
		
		view.findViewById(R.id.layout_balance).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AccountSumActivity.class);
				
				context.startActivity(intent);
			}
		});
	}

	@Override
	@Deprecated
	public View getView() {
		return null;
	}
}
