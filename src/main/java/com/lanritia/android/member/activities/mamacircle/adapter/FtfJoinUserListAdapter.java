/*
 * Feeds a ListView with the members who joined one face-to-face event, one row per
 * Y_FtfJoinMemberBean. Callers append pages with addJoinMembers, or empty the list with clear or
 * reset. They then refresh the view themselves, since none of these methods notifies it. getView
 * binds each row through a cached FtfJoinUserViewHolder: the avatar, the nickname with a level
 * badge, a relative join time, the first child's sex and age, the city, and a sign-in mark. The
 * sign-in mark is shown only to the event's creator. Tapping an avatar opens that member's
 * personal time axis.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfJoinUserListState;
import com.lanritia.android.member.activities.mamacircle.bean.Y_FtfJoinMemberBean;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.AnimationConst;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.IntentManger;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FtfJoinUserListAdapter extends BaseAdapter{
	
	private List<Y_FtfJoinMemberBean> joinMembers = new ArrayList<Y_FtfJoinMemberBean>();
	private FtfJoinUserListState ftfActivity;
	final Context context;
	/**
	 * With this constructor the list starts empty and ftfActivity is set, so getView can compare
	 * the logged-in user with the event creator.
	 */
	public FtfJoinUserListAdapter(Context context,FtfJoinUserListState ftfActivity){
		this.context=context;
		this.ftfActivity=ftfActivity;
	}
	
	/**
	 * Keeps the caller's list object itself, so changes made through this adapter reach that same
	 * list. ftfActivity stays null, which hides the sign-in mark on every row.
	 */
	public FtfJoinUserListAdapter(List<Y_FtfJoinMemberBean> joinMembers,Context context) {
		this.joinMembers=joinMembers;
		this.context=context;
	}
	@Override
	public  int getCount() {
		return joinMembers!=null?joinMembers.size():0;
	}
	
	/**
	 * 追加数据
	 */
	public void addJoinMembers(List<Y_FtfJoinMemberBean> list){
		// Appends without notifying, so callers must call notifyDataSetChanged afterwards for the
		// new rows to appear.
		joinMembers.addAll(list);
	}
	public void clear(){
		if(joinMembers != null && joinMembers.size() > 0){
			joinMembers.clear();
		}
	}
	
	public void reset(){
		clear();
    }

	@Override
	public Object getItem(int position) {
		return joinMembers!=null?joinMembers.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FtfJoinUserViewHolder holder = null;

		// Child views are inflated and looked up only for a new row; a recycled row takes its
		// holder back from the tag set below.
		if (convertView == null) {
			holder = new FtfJoinUserViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mamacircle_ftf_joinuser_list_activity_item, null);	
			holder.avatarView = (ImageView) convertView.findViewById(R.id.mamacircle_ftf_joinuser_imageview);
			holder.nicknameView=(TextView) convertView.findViewById(R.id.mamacircle_ftf_joinuser_nickname);
			holder.joinTimeView=(TextView) convertView.findViewById(R.id.mamacircle_ftf_joinuser_jointime);
			holder.sexView=(TextView) convertView.findViewById(R.id.mamacircle_ftf_joinuser_sex);
			holder.cityView=(TextView) convertView.findViewById(R.id.mamacircle_ftf_joinuser_city);
			holder.signStateView=(ImageView) convertView.findViewById(R.id.sign_state);
			
			convertView.setTag(holder);
		} else {
			holder = (FtfJoinUserViewHolder) convertView.getTag();
		}

		final Y_FtfJoinMemberBean bean = joinMembers.get(position);
		// An empty URL sets the default image directly, so a recycled row does not keep the
		// previous member's avatar.
		if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
			BasicApplication.imageLoader.displayImage(bean.getAvatarUrl(), holder.avatarView,BasicApplication.options_img_default_100_radius);
		}else{
			holder.avatarView.setImageResource(R.drawable.img_default_100);
		}
		holder.avatarView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = IntentManger.getIntentPersonalTimeAxisActivity(context, bean);
				// The cast requires context to be a BaseActivity; any other Context throws
				// ClassCastException on click.
				AnimationConst.slideout_push(intent, (BaseActivity) context); // 跳转到个人空间

			}
		});
		
		holder.nicknameView.setText(bean.getNickname());
		// A null creation time shows the fixed text 未知 instead of a relative time.
		holder.joinTimeView.setText(bean.getCreatedTime()!=null?DateUtils.formatRelativeTime(bean.getCreatedTime()):"未知");
		
		// Only the first child decides the icon, the text colour and the age text. With no
		// children the field is removed from the layout.
		if(bean.getChildren()!=null&&bean.getChildren().size()>0){
			Child child =bean.getChildren().get(0);
			if (child.isGirl()) {
				setSexStyle(holder.sexView,R.drawable.girl,R.color.b11_new);
			} else {
				setSexStyle(holder.sexView,R.drawable.boy,R.color.b8_new);
			}
			holder.sexView.setText(child.getAge());
			holder.sexView.setVisibility(View.VISIBLE);
		}else{
			holder.sexView.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(bean.getAddress().getCityName())){
			holder.cityView.setText(bean.getAddress().getCityName());
			holder.cityView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the city's space in the row when there is no city
			// name.
			holder.cityView.setVisibility(View.INVISIBLE);
		}
		
		// The code must parse as an int. For example "3" becomes 3 and is turned back into "3" for
		// MamaCircleUtil. A non-numeric code throws, is caught and printed, and the row gets no
		// badge.
		if(!TextUtils.isEmpty(bean.getLevelCode().trim())){
         	try {
				Drawable mLevelDrawable=getLevelDrawable(Integer.parseInt(bean.getLevelCode()));
				if(mLevelDrawable!=null){
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// to its minimum size first.
					mLevelDrawable.setBounds(0, 0, mLevelDrawable.getMinimumWidth(),
	            		mLevelDrawable.getMinimumHeight());
					holder.nicknameView.setCompoundDrawables(null, null, mLevelDrawable, null);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
         }
		// The sign-in mark appears only when this adapter has an event and the logged-in user's
		// mid, as text, matches the event's creator uid, ignoring case.
		if(ftfActivity!=null&&ftfActivity.getFtf().getCreatedUid().equalsIgnoreCase(""+(UserInfo.getInstance(context).getUser().getMid()))){
			
			// A join status of "1" after trimming shows the signed icon; anything else, including
			// empty, shows the not-signed icon.
			if (!TextUtils.isEmpty(bean.getJoinStatus()) && bean.getJoinStatus().trim().equals("1")) {
				holder.signStateView.setImageResource(R.drawable.mamacircle_ftf_signed);
			} else {
				holder.signStateView.setImageResource(R.drawable.mamacircle_ftf_signno);
			}
		}else{
			holder.signStateView.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Puts the icon to the left of the text and colours the text; does nothing when context is
	 * null.
	 */
	private void setSexStyle(TextView textView,int resId,int colorID ){
		if (context != null) {
			Drawable drawable = context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
			textView.setTextColor(context.getResources().getColor(colorID));
		}
		
	}
	/**
	 * 获取等级徽章
	 */
	private Drawable getLevelDrawable(int levelCode) {
		// Resolves the badge resource for the level through MamaCircleUtil and loads it from the
		// context's resources.
		return context.getResources().getDrawable(MamaCircleUtil.getAccountLevelIcon(levelCode+""));

	}
}
