/*
 * Fills a question author's header: nickname, rounded avatar, level badge, the first child's age
 * with a gender icon, up to two role labels, the counts, the creation time and a reward line.
 * bindData covers the parts that come from a Y_User and hides the block for anything else. The
 * counts, time, tig text and reward line are set separately through their setters. The reward line
 * reads essenceFlag, so setEssenceFlag must run before setBounty for the badge to appear.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.User4KNOW.Role;
import com.lanritia.android.member.activities.mamaknow.uiblock.util.ViewBinder;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.widget.CenteredImageSpan;

import java.util.List;

public class UserInfo4QuestionDetailsBlock implements UiBlockContent {

	private View rootView;
	Context context;
	private ImageView avatarView;
	private ImageView levelView;
	private TextView createTimeView;
	private TextView rewardView;
	private ImageView rewardIcon;
	private TextView nameView;
	private TextView birthView;
	private TextView identity1View;
	private TextView identity2View;
	private TextView answerNumView,readFlagView;
	private String createTime;
	private String answerNum;
	private String readFlag;
	private String bounty;
	private TextView tigView,extraView;
	private Y_User user;
	/**
	 * Read by setBounty: the value 1 adds the badge prefix, and any other value leaves the reward
	 * text plain.
	 */
	private int essenceFlag;

	public UserInfo4QuestionDetailsBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		avatarView = (ImageView) rootView.findViewById(R.id.iv_icon);
		levelView = (ImageView) rootView.findViewById(R.id.iv_level);
		createTimeView = (TextView) rootView.findViewById(R.id.tv_create_time);
		rewardView = (TextView) rootView.findViewById(R.id.tv_reward);
		rewardIcon = (ImageView) rootView.findViewById(R.id.iv_reward);
		nameView = (TextView) rootView.findViewById(R.id.tv_username);
		birthView = (TextView) rootView.findViewById(R.id.tv_birth);
		identity1View = (TextView) rootView.findViewById(R.id.iv_identity_1);
		identity2View = (TextView) rootView.findViewById(R.id.iv_identity_2);
		answerNumView = (TextView) rootView.findViewById(R.id.tv_answer_num);
		readFlagView = (TextView) rootView.findViewById(R.id.tv_read_flag);
		tigView = (TextView) rootView.findViewById(R.id.tv_tig);
	}
	
	public void hideBirth(int visibility) {
		birthView.setVisibility(View.GONE);		
	}
	
	@Override
	public <T> void bindData(T data) {
		if(data!=null && data instanceof Y_User){
			rootView.setVisibility(View.VISIBLE);
			Y_User user = (Y_User)data;
			ViewBinder.bindText(nameView, user.getNickname());
			ViewBinder.bindImage(avatarView, user.getAvatarUrl(),BasicApplication.options_img_default_100_radius);
			bindChildInfo(user);
			bindRoles(user.getRoles());
			// The listener captures this bind's user. A tap starts the activity built by
			// ActivityIntents.buildPersonalTimeAxisIntent for that user, unless the user is marked
			// virtual.
			avatarView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (user.isVirtualFlag()) {
						return;
					}
					context.startActivity(ActivityIntents.buildPersonalTimeAxisIntent(context, user));
				}
			});
		}else{
			rootView.setVisibility(View.GONE);
		}
		
	}
	
	public void setName(String name) {
		ViewBinder.bindText(nameView, name);
	}
	
	public void setTig(String tig) {
		if (tigView != null) {
			tigView.setVisibility(View.VISIBLE);
			ViewBinder.bindText(tigView, tig);
		}
	}

	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
		answerNumView.setVisibility(View.VISIBLE);
		answerNumView.setText(TextUtils.isEmpty(answerNum)?"0" : answerNum);
	}
	
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
		readFlagView.setVisibility(View.VISIBLE);
		readFlagView.setText(TextUtils.isEmpty(readFlag)?"0" : readFlag);
	}
	
	/**
	 * Looks up the same iv_icon view that avatarView holds and makes it visible in case the layout
	 * or an earlier call hid it, then loads the image.
	 */
	public void setAvatar(String avatarUrl) {
		View view = findView(R.id.iv_icon);
		view.setVisibility(View.VISIBLE);
		ViewBinder.bindImage(avatarView, avatarUrl,BasicApplication.options_img_default_100_radius);
	}
	
	/**
	 * Width and height both become size in pixels, so the avatar is square.
	 */
	public void setAvatarSize(int size) {
		ViewGroup.LayoutParams params = avatarView.getLayoutParams();
		params.height = size;
		params.width = size;
		avatarView.setLayoutParams(params);
		
	}
	
	/**
	 * The badge is shown first so that one hidden earlier reappears; an empty or null level code
	 * hides it.
	 */
	public void setLevel(String levelCode) {
		levelView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(levelCode)) {
			levelView.setImageResource(MamaCircleUtil.getAccountLevelIcon(levelCode));
		} else {
			levelView.setVisibility(View.GONE);
		}
	}
	
	public void bindChildInfo(Y_User user) {
		if (user != null) {
			List<Child> children = user.getChildren();
			if (children != null && !children.isEmpty()) {
				Child first = children.get(0);
				// The age is shown only when the first child has no expected confinement date. A
				// date set there, an empty age, a null first child or no children all hide the
				// birth view.
				if (first != null && TextUtils.isEmpty(first.getExpConfinementDate())) {
					String birthDate = first.getAge();
					if (!TextUtils.isEmpty(birthDate)) {
						birthView.setText(first.getAge());
						birthView.setVisibility(View.VISIBLE);
						if (first.isGirl()) {
							applyIconAndColor(birthView, R.drawable.girl, R.color.b2_new);
						} else {
							applyIconAndColor(birthView, R.drawable.boy, R.color.b2_new);
						}
					}else {
						birthView.setVisibility(View.GONE);
					}
					
				}else {
					birthView.setVisibility(View.GONE);
				}
				
			} else {
				birthView.setVisibility(View.GONE);
			}
			// The level badge is updated whenever user is non-null, including when the birth view
			// is hidden.
			setLevel(user.getLevelCode());
		}
	}
	
	private void applyIconAndColor(TextView textView, int drawableId,
			int colorId) {
		if (context != null) {
			Resources res = context.getResources();
			Drawable drawable = res.getDrawable(drawableId);
			// setCompoundDrawables draws using the drawable's bounds, so they are set to its
			// minimum size first; without bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
			textView.setTextColor(res.getColor(colorId));
		}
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
		if (!TextUtils.isEmpty(createTime)) {
			createTimeView.setText(createTime);
		} else {
			createTimeView.setText("未知时间");
		}
	}

	public void setCreateTimeVisibility(int visibility) {
		createTimeView.setVisibility(visibility);
	}
	
	public void bindRoles(List<Role> roles) {
		// Only the first two roles are shown. A title equal to the fixed string checked below gets
		// icon_role_2 as its background, and any other title gets icon_role_1.
		if (roles != null && !roles.isEmpty()) {
			if (roles.size() >= 1) {
				identity1View.setVisibility(View.VISIBLE);
				String role1 = roles.get(0).getTitle();
				identity1View.setText(role1);
				if ("版主".equals(role1)) {
					identity1View.setBackgroundResource(R.drawable.icon_role_2);
				} else {
					identity1View.setBackgroundResource(R.drawable.icon_role_1);
				}
			}
			// Role views are only ever made visible here. With a single role, identity2View keeps
			// whatever visibility the layout or an earlier bind gave it.
			if (roles.size() >= 2) {
				identity2View.setVisibility(View.VISIBLE);
				String role2 = roles.get(1).getTitle();
				identity2View.setText(role2);
				if ("版主".equals(role2)) {
					identity2View.setBackgroundResource(R.drawable.icon_role_2);
				} else {
					identity2View.setBackgroundResource(R.drawable.icon_role_1);
				}
			} 
		}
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

	/**
	 * @return the bounty
	 */
	public String getBounty() {
		return bounty;
	}

	/**
	 * @param bounty the bounty to set
	 */
	public void setBounty(String bounty) {
		this.bounty = bounty;
		String s = "";
		if (rewardView != null && !TextUtils.isEmpty(bounty)) {
			// A bounty that fails to parse is treated as 1, so text such as "abc" still produces a
			// reward line. "0" or a negative number gives an empty reward text.
			int b;
			try {
				b = Integer.parseInt(bounty);
			} catch (Exception e) {
				b = 1;
			}
			if (b > 0) {
				// For bounty "20", the format inserts "20" at %1$s. The reward icon is hidden in
				// both branches.
				s = String.format("悬赏%1$s分", bounty);
				rewardIcon.setVisibility(View.GONE);
			} else {
				rewardIcon.setVisibility(View.GONE);
			}
		} else if (rewardView != null && rewardIcon != null) {
			rewardIcon.setVisibility(View.GONE);
		}
		// Without the essence flag, the builder holds the plain reward text, which may be empty.
		SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(s);
		if (essenceFlag == 1) {
			// The prefix is three characters: a space, one character and a space. Both spans cover
			// characters 0 to 3, exactly that prefix, so the essence drawable, sized ddiy25 by
			// ddiy18, is drawn in its place. With an empty reward text the line shows only the
			// badge.
			s = " \u7cbe " + s;
			stylesBuilder = new SpannableStringBuilder(s);
			//插入图片
			Drawable ssd=context.getResources().getDrawable(R.drawable.icon_mamakonw_essence);
			ssd.setBounds(0, 0, 
			context.getResources().getDimensionPixelOffset(R.dimen.ddiy25), 
			context.getResources().getDimensionPixelOffset(R.dimen.ddiy18));
			CenteredImageSpan imageSpan = new CenteredImageSpan(ssd,DynamicDrawableSpan.ALIGN_BASELINE);
			stylesBuilder.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			stylesBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		}
		// The reward view is made visible even when the text is empty; hideRewardViews is the way
		// to hide it.
		rewardView.setVisibility(View.VISIBLE);
		rewardView.setText(stylesBuilder);
	}

	public void hideRewardViews() {
		rewardView.setVisibility(View.GONE);
		rewardIcon.setVisibility(View.GONE);
	}

	/**
	 * @return the essenceFlag
	 */
	public int getEssenceFlag() {
		return essenceFlag;
	}

	/**
	 * @param essenceFlag the essenceFlag to set
	 */
	public void setEssenceFlag(int essenceFlag) {
		this.essenceFlag = essenceFlag;
	}
	
	
	
}
