/*
 * Builds the header at the top of a user's personal timeline by inflating its layout into itself,
 * sizing a default background picture and filling the avatar, nickname, level icon, action buttons
 * and youngest child's age from mUser. Programmatic construction does not inflate anything, so the
 * three-argument constructor must be followed by init(); updateUserInfo later refreshes the shown
 * data. Clicks go to UserActionListener, and the avatar, nickname and background clicks fire only
 * when mUser is the logged-in user held by UserInfo.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_User;

import java.util.List;

public class PersonalTimeAxisHeadView extends RelativeLayout {

	/**
	 * Used for resources and for the UserInfo lookup, while inflation goes through getContext(),
	 * which must be an Activity.
	 */
	final Context mContext;

	private ImageView iv_levelCode;

	/**
	 * May be null; every click handler checks it before calling.
	 */
	UserActionListener mListener;

	/**
	 * Stays null after the one- and two-argument constructors until setUser or updateUserInfo
	 * supplies it.
	 */
	Y_User mUser;

	public PersonalTimeAxisHeadView(Context context) {
		super(context);
		mContext = context;
	}

	public PersonalTimeAxisHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Only stores the user and listener; child views do not exist until init() runs
	 * onFinishInflate.
	 */
	public PersonalTimeAxisHeadView(Context context, Y_User mUser,
			UserActionListener mListener) {
		super(context);
		mContext = context;
		this.mUser = mUser;
		this.mListener = mListener;
	}

	public void init() {
		this.onFinishInflate();
	}

	/**
	 * A null user is ignored and the old display kept; the layout must already be inflated because
	 * the display methods look up child views.
	 */
	public void updateUserInfo(Y_User mUser) {
		if (mUser != null) {
			this.mUser = mUser;
			this.displayUserInfo();
			this.displayChildInfo();
			this.invalidate();
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		((Activity) this.getContext()).getLayoutInflater().inflate(
				R.layout.mamacircle_personal_time_axis_headview, this);
		this.displayDefaultBackgroud();
		if (mUser != null) {
			this.displayUserInfo();
		}
		this.buildListenerForBackground();
		this.displayChildInfo();

	}

	/**
	 * The label is hidden when there are no children, when the youngest child has an expected
	 * confinement date or when the age is empty; if mUser is null the visibility is left
	 * untouched.
	 */
	private void displayChildInfo() {
		TextView tv_child_info = (TextView) this
				.findViewById(R.id.tv_child_info);

		if (mUser != null) {
			List<Child> children = this.mUser.getChildren();
			if (children != null && !children.isEmpty()) {
				Child youngestChild = this.mUser.getYoungestChild();
				// Age is only shown for a born child (no expected confinement date)
				if (youngestChild != null
						&& TextUtils.isEmpty(youngestChild
								.getExpConfinementDate())) {
					if (TextUtils.isEmpty(youngestChild.getAge())) {
						tv_child_info.setVisibility(View.INVISIBLE);
					} else {
						tv_child_info.setText(youngestChild.getAge());
						tv_child_info.setVisibility(View.VISIBLE);
						if (youngestChild.isGirl()) {
							this.setAgeAndSexInfo(tv_child_info,
									R.drawable.girl, R.color.b11_new);
						} else {
							this.setAgeAndSexInfo(tv_child_info,
									R.drawable.boy, R.color.b8_new);
						}
					}
				} else {
					tv_child_info.setVisibility(View.INVISIBLE);
				}
			} else {
				tv_child_info.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
	 * size first or the icon would not show.
	 */
	private void setAgeAndSexInfo(TextView ageView, int drawResIdByChildSex,
			int colorResIdByChildSex) {
		Drawable drawable = this.mContext.getResources().getDrawable(
				drawResIdByChildSex);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		ageView.setCompoundDrawables(drawable, null, null, null);
		ageView.setTextColor(this.mContext.getResources().getColor(
				colorResIdByChildSex));
	}

	/**
	 * A tap on the background calls onRetry only for the logged-in user's own header.
	 */
	private void buildListenerForBackground() {
		ImageView backgroundView = (ImageView) this
				.findViewById(R.id.headview_background_picture);
		backgroundView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					Y_User user = UserInfo.getInstance(mContext).getY_User();
					if (Y_User.isTheSameUser(mUser, user)) {
						mListener.onRetry();
					}
				}
			}
		});
	}

	private void displayDefaultBackgroud() {
		ImageView backgroundView = (ImageView) this
				.findViewById(R.id.headview_background_picture);
		LayoutParams layoutParams = (LayoutParams) backgroundView
				.getLayoutParams();
		layoutParams.width = BaseActivity.getScreenWidth();
		// Integer arithmetic keeps the banner at 3:8, so a 1080-pixel screen width gives a height
		// of 1080 * 3 / 8 = 405.
		layoutParams.height = BaseActivity.getScreenWidth() * 3 / 8;
		backgroundView.setLayoutParams(layoutParams);
		backgroundView.setImageResource(R.drawable.share_head_bg_example);
	}

	private void displayWelcomeWords(boolean display) {
		((TextView) this.findViewById(R.id.tv_welcome)).setVisibility(
				display ? View.VISIBLE : View.GONE);
	}

	@SuppressWarnings("unused")
	private void displayBackgroudByUrl(String url) {
		ImageView backgroundView = (ImageView) this
				.findViewById(R.id.headview_background_picture);
		BasicApplication.imageLoader.displayImage(url, backgroundView,
				BasicApplication.options_img_default_600_320);
	}

	/**
	 * Requires a non-null mUser; avatar and nickname taps both report onUserClick, and only for
	 * the logged-in user's own header.
	 */
	private void displayUserInfo() {
		ImageView avatarView = (ImageView) this
				.findViewById(R.id.avatar_layout);
		avatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					Y_User user = UserInfo.getInstance(mContext).getY_User();
					if (Y_User.isTheSameUser(mUser, user)) {
						mListener.onUserClick(mUser);
					}
				}
			}
		});
		BasicApplication.imageLoader.displayImage(mUser.getAvatarUrl(), avatarView,
				BasicApplication.options_img_default_100_radius);

		TextView nickNameView = (TextView) this.findViewById(R.id.nickname);
		nickNameView.setText(mUser.getNickname());
		nickNameView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					Y_User user = UserInfo.getInstance(mContext).getY_User();
					if (Y_User.isTheSameUser(mUser, user)) {
						mListener.onUserClick(mUser);
					}
				}
			}
		});
		iv_levelCode = (ImageView) this.findViewById(R.id.iv_growing);
		this.displayLevelCode(this.mUser);
		this.displayButton(mUser);
	}

	/* 开妈妈级别 */
	private void displayLevelCode(Y_User user) {
		// Made visible first so a header that hid the icon for an earlier user shows it again when
		// the new level code is set.
		iv_levelCode.setVisibility(View.VISIBLE);
		/* 设置级别背景图片 */
		if (user.getLevelCode() == null
				|| "".equals(user.getLevelCode().toString())) {
			iv_levelCode.setVisibility(View.GONE);
		} else {
			iv_levelCode.setBackgroundResource(MamaCircleUtil
					.getAccountLevelIcon(user.getLevelCode()));
		}

	}

	/**
	 * The create button is shown only on the logged-in user's own header and only when that user
	 * is KOL; the label text of the activity button also differs between the user's own header and
	 * another user's.
	 */
	private void displayButton(Y_User user) {
		TextView myFtfBtn = (TextView) this.findViewById(R.id.myftf_btn);
		TextView createBtn = (TextView) this.findViewById(R.id.create_btn);
		ImageView imgftf = (ImageView) this.findViewById(R.id.imgftf);

		if (Y_User
				.isTheSameUser(user, UserInfo.getInstance(mContext).getY_User())) {
			myFtfBtn.setVisibility(View.VISIBLE);
			imgftf.setVisibility(View.VISIBLE);
			myFtfBtn.setText("我的活动");

			if (UserInfo.getInstance(this.mContext).getUser().isKOL()) {
				createBtn.setVisibility(View.VISIBLE);
			} else {
				createBtn.setVisibility(View.GONE);
			}

		} else {
			createBtn.setVisibility(View.GONE);
			imgftf.setVisibility(View.GONE);
			myFtfBtn.setText("TA的活动");
		}
		// Listeners are reassigned on each call, replacing those from an earlier update rather
		// than adding to them.
		myFtfBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUserLongClick(mUser);
				}
			}
		});
		createBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onLoadMore();
				}
			}
		});

	}

	public UserActionListener getListener() {
		return mListener;
	}

	public void setListener(UserActionListener mListener) {
		this.mListener = mListener;
	}

	public Y_User getUser() {
		return mUser;
	}

	/**
	 * Unlike updateUserInfo, this only stores the user and does not redraw; onFinishInflate or
	 * updateUserInfo must run afterwards for it to show.
	 */
	public void setUser(Y_User mUser) {
		this.mUser = mUser;
	}

}
