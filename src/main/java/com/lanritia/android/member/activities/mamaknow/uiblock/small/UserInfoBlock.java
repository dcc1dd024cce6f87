/*
 * Fills a compact user header: nickname, rounded avatar, level badge, youngest child's birth date,
 * optional tig text, the counts and the creation time. bindData shows the block and fills the
 * user-derived views for a Y_User, and hides the whole root view for anything else, including
 * null. The other values come from separate setters; setTig, setAnswerNum, setReadFlag and
 * setAvatar also make their view visible. The user field is reached only through setUser and
 * getUser, since bindData keeps its argument local.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamaknow.uiblock.util.ViewBinder;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_User;

public class UserInfoBlock implements UiBlockContent {

	private View rootView;
	Context context;
	private ImageView avatarView;
	private ImageView levelView;
	private TextView createTimeView;
	private TextView usernameView;
	private TextView birthView;
	private TextView answerNumView,readFlagView;
	private String createTime;
	private String answerNum;
	private String readFlag;
	private TextView tigView;
	private Y_User user;

	public UserInfoBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		avatarView = (ImageView) rootView.findViewById(R.id.iv_icon);
		levelView = (ImageView) rootView.findViewById(R.id.iv_level);
		createTimeView = (TextView) rootView.findViewById(R.id.tv_create_time);
		usernameView = (TextView) rootView.findViewById(R.id.tv_username);
		tigView = (TextView) rootView.findViewById(R.id.tv_tig);
		answerNumView = (TextView) rootView.findViewById(R.id.tv_answer_num);
		readFlagView = (TextView) rootView.findViewById(R.id.tv_read_flag);
		birthView = (TextView) rootView.findViewById(R.id.tv_birth);
	}
	
	@Override
	public <T> void bindData(T data) {
		if(data!=null && data instanceof Y_User){
			rootView.setVisibility(View.VISIBLE);
			Y_User user = (Y_User)data;
			ViewBinder.bindText(usernameView, user.getNickname());
			ViewBinder.bindImage(avatarView, user.getAvatarUrl(),BasicApplication.options_img_default_100_radius);
			String level = user.getLevelCode();
			// An empty or null level code hides the badge; otherwise it shows the icon from
			// MamaCircleUtil.getAccountLevelIcon.
			if (!TextUtils.isEmpty(level)) {
				levelView.setVisibility(View.VISIBLE);
				levelView.setImageResource(MamaCircleUtil.getAccountLevelIcon(level));
			} else {
				levelView.setVisibility(View.GONE);
			}
			// Captures this bind's user. A tap starts the activity from
			// ActivityIntents.buildPersonalTimeAxisIntent, and does nothing when the user is
			// marked virtual.
			avatarView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (user.isVirtualFlag()) {
						return;
					}
					context.startActivity(ActivityIntents.buildPersonalTimeAxisIntent(context, user));
				}
			});
			// The layout may omit the birth view. When there is no youngest child the view is
			// hidden; otherwise it is shown with the child's birth date.
			if (birthView != null) {
				if (user.getYoungestChild() == null) {
					birthView.setVisibility(View.GONE);
				} else {
					Child child = user.getYoungestChild();
					birthView.setVisibility(View.VISIBLE);
					birthView.setText(child.getBirthdate());
				}
			}
		}else{
			rootView.setVisibility(View.GONE);
		}
		
	}
	
	public void setUsername(String name) {
		ViewBinder.bindText(usernameView, name);
	}
	
	public void setTig(String tig) {
		// The layout may lack the tig view, in which case the call does nothing.
		if (tigView != null) {
			tigView.setVisibility(View.VISIBLE);
			ViewBinder.bindText(tigView, tig);
		}
	}

	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
		answerNumView.setVisibility(View.VISIBLE);
		// Empty or null counts display as "0", while the field keeps the raw value.
		answerNumView.setText(TextUtils.isEmpty(answerNum)?"0" : answerNum);
	}
	
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
		readFlagView.setVisibility(View.VISIBLE);
		readFlagView.setText(TextUtils.isEmpty(readFlag)?"0" : readFlag);
	}
	
	public void setAvatar(String avatarUrl) {
		// findView returns the same iv_icon view held in avatarView; it is made visible before the
		// image loads.
		View view = findView(R.id.iv_icon);
		view.setVisibility(View.VISIBLE);
		ViewBinder.bindImage(avatarView, avatarUrl,BasicApplication.options_img_default_100_radius);
	}
	
	public void setAvatarSize(int size) {
		// Width and height both become size in pixels, so the avatar is square.
		ViewGroup.LayoutParams params = avatarView.getLayoutParams();
		params.height = size;
		params.width = size;
		avatarView.setLayoutParams(params);
		
	}
	
	@Override
	public View getView() {
		return rootView;
	}

	private <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
		// An empty or null time shows a fixed placeholder string. Other strings are shown as
		// given, with no date formatting, unlike AnswerStatBlock.setTime.
		if (!TextUtils.isEmpty(createTime)) {
			createTimeView.setText(createTime);
		} else {
			createTimeView.setText("未知时间");
		}
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE; setCreateTime itself never changes the visibility.
	 */
	public void setCreateTimeVisibility(int visibility) {
		createTimeView.setVisibility(visibility);
	}

	/**
	 * @return the user
	 */
	public Y_User getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(Y_User user) {
		this.user = user;
	}

	
	
}
