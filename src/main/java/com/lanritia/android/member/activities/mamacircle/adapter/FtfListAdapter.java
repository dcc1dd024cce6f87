/*
 * Feeds a ListView with face-to-face events (Y_Ftf), one row per event. Rows are refreshed only
 * when the caller notifies the adapter. Callers append pages with addFtfs and drop an event with
 * removeFtf. They can also bump an event's discussion or registration count in place with the
 * update methods, which find the event by id. getView fills a cached FtfListViewHolder with the
 * event's details. These include a tag badge, a coupon mark, a status image chosen from the
 * current time, the address, a level icon, column icons, an official mark and the registration
 * count. Tapping a row opens the event's detail screen.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.share2.FtfAddressHelper;
import com.lanritia.android.member.domain.share.MdlResBean;
import com.lanritia.android.member.global.AnimationConst;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.IntentManger;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FtfListAdapter extends BaseAdapter{
	
	private List<Y_Ftf> ftfList = new ArrayList<Y_Ftf>();
	private final FtfAddressHelper addressHelper = new FtfAddressHelper();
	final Context context;
	/**
	 * With this constructor the adapter starts with its own empty list.
	 */
	public FtfListAdapter(Context context){
		this.context=context;
	}
	
	/**
	 * Keeps the caller's list object itself, so changes made here reach that list.
	 */
	public FtfListAdapter(List<Y_Ftf> ftfList,Context context) {
		this.ftfList=ftfList;
		this.context=context;
	}
	@Override
	public int getCount() {
		return ftfList!=null?ftfList.size():0;
	}
	
	/**
	 * 追加数据
	 */
	public void addFtfs(List<Y_Ftf> list){
		// Appends without notifying; callers call notifyDataSetChanged afterwards.
		ftfList.addAll(list);
	}
	public void clear(){
		if(ftfList != null && ftfList.size() > 0){
			ftfList.clear();
		}
	}
	
	/**
	 * 删除
	 */
	public void removeFtf(Y_Ftf ftf){
		
		
		// Removal works on a copy that is then written back into ftfList, so ftfList keeps its
		// identity.
		if(ftfList != null && ftfList.size() > 0){
			
			List<Y_Ftf> temFtfList = new ArrayList<Y_Ftf>();
			temFtfList.addAll(ftfList);
			
			// The loop walks ftfList while removing from the copy, so the list being iterated is
			// never changed. Every entry whose id equals ftf's id is dropped.
			for(Y_Ftf temFtf : ftfList){
				// A null entry ends the method before ftfList is touched, leaving the list
				// unchanged.
				if(temFtf == null){
					return;
				}
				if(temFtf.getId() != null){
					if(temFtf.getId().equals(ftf.getId())){
						temFtfList.remove(temFtf);
					}
				}
			}
			
			ftfList.clear();
			
			ftfList.addAll(temFtfList);
		}
	}
	
	/**
	 * 修改讨论数
	 */
	public void updateDiscussNum(int type,Y_Ftf ftf){
		
		
		// Changes the count on the stored event object itself and does not notify the view.
		if(ftfList != null && ftfList.size() > 0){
			
			for(Y_Ftf temFtf : ftfList){
				if(temFtf == null){
					// A null entry stops the search, so entries after it are not checked.
					break;
				}
				if(temFtf.getId() != null){
					if(temFtf.getId().equals(ftf.getId())){
						try {
							// A non-numeric count throws here and is caught, leaving the stored
							// value as it was.
							int num = Integer.parseInt(temFtf.getDiscussNum());
							
							// Type 0 subtracts one but not below zero, so "0" stays "0". Type 1
							// adds one, so "5" becomes "6". Any other type changes nothing. Only
							// the first matching entry is updated.
							if(type == 0){
								if(num > 0){
									num--;
								}
								temFtf.setDiscussNum(num+"");
							}else if(type == 1){
								num++;
								temFtf.setDiscussNum(num+"");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
				}
				
			}
			
			
		}
	}
	
	/**
	 * 修改报名数
	 */
	public void updateRegisterNum(int type,Y_Ftf ftf){
		
		
		// Same steps as updateDiscussNum, applied to the registration count.
		if(ftfList != null && ftfList.size() > 0){
			
			for(Y_Ftf temFtf : ftfList){
				if(temFtf == null){
					break;
				}
				if(temFtf.getId() != null){
					if(temFtf.getId().equals(ftf.getId())){
						try {
							int num = Integer.parseInt(temFtf.getRegisterNum());
							
							if(type == 0){
								if(num > 0){
									num--;
								}
								temFtf.setRegisterNum(num+"");
							}else if(type == 1){
								num++;
								temFtf.setRegisterNum(num+"");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
				}
				
			}
			
			
		}
	}
	
	public void reset(){
		clear();
    }

	@Override
	public Object getItem(int position) {
		return ftfList!=null?ftfList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FtfListViewHolder holder = null;

		if (convertView == null) {
			holder = new FtfListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mamacircle_ftf_list_activity_item, null);	
			holder.itemLayout=(LinearLayout) convertView.findViewById(R.id.mamacircle_ftf_list_item_LinearLayout01);
			holder.titleView = (TextView) convertView.findViewById(R.id.ftf_item_tv_title);//标题
			holder.imageView  = (ImageView) convertView.findViewById(R.id.ftflist_item_imageid);//图片
			holder.gradeView  = (ImageView) convertView.findViewById(R.id.ftf_item_iv_grade);//年级类别
			holder.colonelView  = (ImageView) convertView.findViewById(R.id.ftf_item_iv_colonel);//专栏类别
			holder.juanView  = (ImageView) convertView.findViewById(R.id.mamacricale_ftf_item_iv_isjuan);//是否有券标记
			holder.statusView  = (ImageView) convertView.findViewById(R.id.mamacricale_ftf_item_iv_status);//状态
			holder.activityTagView  = (ImageView) convertView.findViewById(R.id.ftflist_item_tag);//活动标签
			
			holder.createPeopleView  = (TextView) convertView.findViewById(R.id.ftf_item_tv_type_createpeople);//活动经办人
			holder.cityView  = (TextView) convertView.findViewById(R.id.ftf_item_tv_city);//城市
			holder.joinNumView  = (TextView) convertView.findViewById(R.id.ftf_item_tv_joinnum);//参加人数
			holder.timeView  = (TextView) convertView.findViewById(R.id.ftf_item_tv_time_title);//时间
			holder.siteView  = (TextView) convertView.findViewById(R.id.ftf_item_tv_site_title);//地点
			holder.officialView = (ImageView) convertView.findViewById(R.id.ftf_item_iv_official);//官方活动标识
			convertView.setTag(holder);
		} else {
			holder = (FtfListViewHolder) convertView.getTag();
		}

		final Y_Ftf bean = ftfList.get(position);
		holder.titleView.setText(bean.getTitle());
		
		
		
		
		
		// Tag "0" or an empty tag hides the badge, "1" shows the hot badge and "2" shows the
		// recommended badge.
		if (TextUtils.isEmpty(bean.getActivityTag())) {
			holder.activityTagView.setVisibility(View.GONE);
		}else{
			if(bean.getActivityTag().equals("0")){
				holder.activityTagView.setVisibility(View.GONE);
			}else if(bean.getActivityTag().equals("1")){
				holder.activityTagView.setVisibility(View.VISIBLE);
				holder.activityTagView.setImageResource(R.drawable.mamacircle_ftf_item_hot);
			}else if(bean.getActivityTag().equals("2")){
				holder.activityTagView.setVisibility(View.VISIBLE);
				holder.activityTagView.setImageResource(R.drawable.mamacircle_ftf_item_recommend);
			}else if(bean.getActivityTag().equals("3")){
			}
		}
		
		

		if (TextUtils.isEmpty(bean.getHadCoupon())) {//是否有券
			holder.juanView.setVisibility(View.GONE);
		}else{
			// The coupon mark is shown only for the value "1".
			if(bean.getHadCoupon().equals("1")){
				holder.juanView.setVisibility(View.VISIBLE);
			}else{
				holder.juanView.setVisibility(View.GONE);
			}
		}
		
		//将要参加
		if(DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getJoinBeginTime())<0){
			// Set when the current time is before the join start. The checks below all run, so if
			// more than one holds, the last match decides the image. All of them are strict, so a
			// comparison result of 0 matches none.
			holder.statusView.setImageResource(R.drawable.mamacircle_ftf_item_willjoin);
		}
		//正在参加
		if(DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getJoinBeginTime())>0&&
				DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getJoinEndTime())<0){
			// Between join start and join end.
			holder.statusView.setImageResource(R.drawable.mamacircle_ftf_item_joinning);
		}
		
		//停止参加
		if(DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getJoinEndTime())>0&&
				DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getActivityBeginTime())<0){
			// After join end but before the activity starts.
			holder.statusView.setImageResource(R.drawable.mamacircle_ftf_item_join_stop);
		}
		//正在举行
		if(DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getActivityBeginTime())>0&&
				DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getActivityEndTime())<0){
			// While the activity is running.
			holder.statusView.setImageResource(R.drawable.mamacircle_ftf_item_helding);
		}
		
		//其余的
		if(DateUtils.compareDateTime(DateUtils.getCurrentDateTime(), bean.getActivityEndTime())>0){
			// After the activity has ended.
			holder.statusView.setImageResource(R.drawable.mamacircle_ftf_item_others);
		}
		
		
		// The first property keyed "addresss" with a non-empty value gives the address; without
		// one the text is cleared.
		holder.siteView.setText(addressHelper.getAddress(bean));// 地址
		
		
		if (!TextUtils.isEmpty(bean.getGrowthLevelCode())) {//年级类别
			// The growth level code picks the icon through the same MamaCircleUtil lookup used for
			// account levels.
			holder.gradeView.setImageResource(MamaCircleUtil.getAccountLevelIcon(bean.getGrowthLevelCode()));
			holder.gradeView.setVisibility(View.VISIBLE);
		}else{
			holder.gradeView.setVisibility(View.GONE);
		}
		
		
		/**
		 * 这里显示专栏信息
		 */
		boolean isVisible = true;
		// mdlIds is a comma-separated list of column ids. Each id is matched against the ids of
		// the event's MdlResBean list, and a match with an icon URL loads that icon.
		if (!TextUtils.isEmpty(bean.getMdlIds())) {
			//根据专栏ID，找到相应的资源，然后显示
			String [] mdlIdsA = bean.getMdlIds().split(",");
			for (int i = 0; i < mdlIdsA.length; i++) {
				String mdlId = mdlIdsA[i];
				
				if (bean.getMdlBeanList() != null) {
					for (MdlResBean mdlResBean : bean.getMdlBeanList()) {
						if (!TextUtils.isEmpty(mdlResBean.getId())) {
							if (mdlResBean.getId().equals(mdlId)) {
								if (!TextUtils.isEmpty(mdlResBean.getIconUrl())) {
									// Any match with an icon clears isVisible, so the view is
									// hidden only when no id found one. For example, mdlIds
									// "12,15" with a bean whose id is "15" shows that bean's icon.
									isVisible = false;
									BasicApplication.imageLoader.displayImage(mdlResBean.getIconUrl(), holder.colonelView, BasicApplication.options_img_default_100);
									holder.colonelView.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
			}
			if (isVisible) {
				holder.colonelView.setVisibility(View.GONE);
			}
		}else{
			holder.colonelView.setVisibility(View.GONE);
		}
		

		// Only a created-by type of "1" marks the event as official.
		if (bean.getCreatedByType().equals("1")) {
			holder.officialView.setVisibility(View.VISIBLE);
		} else {
			holder.officialView.setVisibility(View.GONE);
		}
		
		holder.createPeopleView.setText(bean.getNickname());// 活动发起人
		holder.cityView.setText(bean.getRegionDesc());//城市
		// The registration count fills %s and is drawn orange, bold and large before the grey
		// suffix. A count of "8" reads as 8人已报名.
		holder.joinNumView.setText(Html.fromHtml(String
				.format("<font color=\"#ff6700\"><strong><big>%s</big></strong></font><font color=\"#606366\">人已报名</font>",
				bean.getRegisterNum())));// 参加人数
		
		holder.timeView.setText(DateUtils.formatDotDate(bean.getActivityBeginTime()));//活动时间
		if (!TextUtils.isEmpty(bean.getIconImgUrl())) {
			// Without an icon URL the row uses the built-in default event image.
			BasicApplication.imageLoader.displayImage(bean.getIconImgUrl(), holder.imageView,BasicApplication.options_img_default_100);
		}else{
			holder.imageView.setImageResource(R.drawable.mamacircle_ftf_item_defimg);
		}
		
		holder.itemLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the event's detail screen, passing only the event id.
				Intent intent = IntentManger.getIntentFtfDetailActivity(context, bean.getId());
				// context must be a BaseActivity, or the cast throws on click.
				AnimationConst.slideout_push(intent, (BaseActivity)context);
				
			}
		});

		return convertView;
	}

}
