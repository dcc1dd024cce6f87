/*
 * Shows one recommended course in a home-page block, with teacher details, counts, a like button
 * and, when the course has audio, a player. Taps lead to navigation, a reply screen or a like
 * callback. bindData stores the response in res and its course in courseBean, fills the views, and
 * then calls bindRecord. bindRecord creates a RecordOperateBlock on first use by inflating a
 * ViewStub and reuses it afterwards; pausePlayback and stopPlayback forward to that player when it
 * exists. The click handlers, buildShareUrl and shareCourse read res and courseBean, so they
 * depend on an earlier bind. The like tap reports the course id to the UrlCallback set with
 * setListener.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.mothershop.ThousandFaceCourseListRes;
import com.lanritia.android.member.domain.mothershop.ThousandFaceCourseListRes.CourseBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.NoLineClickSpan;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class L_HomepageCourseBlock implements OnClickListener,UiBlockContent {

	/**头像*/
	private ImageView headerImage;
	/**大拇指图标*/
	private ImageView praiseIcon;
	/**老师等级*/
	private TextView flagView;
	/**老师名称*/
	private TextView nameView;
	/**老师头衔*/
	private TextView titleView;
	/**班级名称*/
	private TextView classNameView;
	/**班级介绍*/
	private TextView classContentView;
	/**回答人数*/
	private TextView answersView;
	/**点赞数量*/
	private TextView praiseCountView;
	/**听课人数*/
	private TextView playView;
	/**回答布局*/
	private LinearLayout sectionLayout;
	/**点赞布局*/
	private LinearLayout praiseLayout;
	
	/**
	 * Receives the course id when the user likes the course.
	 */
	private UrlCallback listener;
	
	/**
	 * The course taken from res in bindData, read by the click handlers, openReply and
	 * shareCourse.
	 */
	private CourseBean courseBean;
	/**音频展示与播放*/
	private RecordOperateBlock recordBlock = null;
	/**
	 * Whole response from the last non-null bind. It supplies the URLs for the title span, the
	 * course link and sharing.
	 */
	private ThousandFaceCourseListRes res;

	private View view;
	private Context context;

	public L_HomepageCourseBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}
	
	public UrlCallback getListener() {
		return listener;
	}
	public void setListener(UrlCallback listener) {
		this.listener = listener;
	}
	private void initViews() {
		headerImage = (ImageView) view.findViewById(R.id.iv_teacher_header);
		praiseIcon = (ImageView) view.findViewById(R.id.iv_praise);
		nameView = (TextView) view.findViewById(R.id.tv_teacher_name);
		flagView = (TextView) view.findViewById(R.id.tv_teacher_flag);
		titleView = (TextView) view.findViewById(R.id.tv_teacher_title);
		classNameView = (TextView) view.findViewById(R.id.tv_class_name);
		classContentView = (TextView) view.findViewById(R.id.tv_class_content);
		answersView = (TextView) view.findViewById(R.id.tv_answers);
		praiseCountView = (TextView) view.findViewById(R.id.tv_praise);
		playView = (TextView) view.findViewById(R.id.tv_play);
		view.findViewById(R.id.ll_course).setOnClickListener(this);
		view.findViewById(R.id.tv_more).setOnClickListener(this);
		view.findViewById(R.id.ll_reply).setOnClickListener(this);
		praiseLayout = (LinearLayout) view.findViewById(R.id.ll_praise);
		praiseLayout.setOnClickListener(this);
		view.findViewById(R.id.ll_teacher).setOnClickListener(this);
	}
	
	/**
	 * Returns null for a null or empty title. Otherwise the label goes before the title: the label
	 * range links to a fixed class-room page in deep blue, and the rest links to buildShareUrl's
	 * result, so res must be set before this runs. With a 3-character label and a 5-character
	 * title, the spans cover 0 to 3 and 3 to 8.
	 */
	private SpannableStringBuilder buildTitleSpan(String title) {
		SpannableStringBuilder titleInfo = null;

		if (TextUtils.isEmpty(title)) {
			return titleInfo;
		}
		
		String lable = context.getString(R.string.tip_teach_baby_class);
		String totalStr = lable + title;

		titleInfo = new SpannableStringBuilder(totalStr);
		titleInfo.setSpan(new NoLineClickSpan(lable, "/html5/sns/classRoom/classRoom.html#auth=0", R.color.deep_blue), 0, lable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		titleInfo.setSpan(new NoLineClickSpan(totalStr, buildShareUrl()), lable.length(), totalStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return titleInfo;
	}

	/**
	 * Appends &auth=0 to the course detail URL. The result is null if res or that URL is missing,
	 * which gives the span a null link.
	 */
	String buildShareUrl() {
		String url = null;
		if (res != null && ! TextUtils.isEmpty(res.getCourseDetailUrl())) {
			url = res.getCourseDetailUrl() + "&auth=0";
		}
		return url;
	}
	
	@Override
	public <T> void bindData(T t) {
		if (t == null) {
			view.setVisibility(View.GONE);
		} else {
			res = (ThousandFaceCourseListRes) t;
			courseBean = res.getCourseBean();
			// A response without a course hides the block, although res has already been replaced.
			if (courseBean == null) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				//设置老师照片
	    		BasicApplication.imageLoader.displayImage(courseBean.getExpertAvatar(), headerImage, BasicApplication.options_img_default_100);
	    		//老师名称
	    		nameView.setText(courseBean.getExpertName());
	    		//老师等级
	    		flagView.setText(courseBean.getExpertLevel());
	    		//老师头衔
	    		titleView.setText(courseBean.getHospital());
	    		//课程名称
	    		classNameView.setText(buildTitleSpan(courseBean.getTitle()));
	    		// LinkMovementMethod passes taps on ClickableSpan objects in the text on to those
	    		// spans.
	    		classNameView.setMovementMethod(LinkMovementMethod.getInstance());
	    		//课程介绍
	    		classContentView.setText(courseBean.getMemo());
	    		//回答人数
	    		answersView.setText(courseBean.getCommentCount());
	    		//点赞数量
	    		praiseCountView.setText(courseBean.getBravoCount());
	    		//播放数量
	    		playView.setText(courseBean.getPlayCount());
	    		//点赞状态（1：已点赞）
	    		if(courseBean.getIsBravo().equals("1")){
	    			// Used when getIsBravo returned "1"; any other string takes the default icon
	    			// below.
	    			praiseIcon.setBackgroundResource(R.drawable.icon_class_praise_pressed);
	    		}else{
	    			praiseIcon.setBackgroundResource(R.drawable.icon_class_praise_default);
	    		}
	    		// Re-enabled on every bind because a like tap disables it to block repeat clicks.
	    		praiseLayout.setEnabled(true);
	    		
	    		bindRecord(res);
			}
		}
		
	}
	
	/**
	 * 音频操作
	 * @param res
	 */
	private void bindRecord(ThousandFaceCourseListRes res) {
		if (view == null || res == null) {
			return ;
		}
		// Only a response with code "100" reaches the player; any other code leaves it untouched.
		if (! "100".equalsIgnoreCase(res.getCode())) {
			return ;
		}
		String mp3Url = extractMp3Url(res);
		// With no URL, an existing player is given the empty value and no player is created.
		if (TextUtils.isEmpty(mp3Url)) {
			// 没有音频地址时也交给已有的recordBlock
			if (recordBlock != null) {
				recordBlock.bindData(mp3Url);	
			}
			return ;
		} else {
			if (recordBlock == null) {
				// The stub carries the classRecordRL id. Inflating it replaces it with
				// music_play_block under the same id, so the lookup after inflate finds the player
				// layout. If no stub is found, the view already holding that id is used instead,
				// and nothing is created when neither exists.
				ViewStub stub = (ViewStub) view.findViewById(R.id.classRecordRL);
				if (stub == null) {
					View recordView = view.findViewById(R.id.classRecordRL);
					if (recordView != null) {
						recordBlock = new RecordOperateBlock(recordView);
						recordBlock.bindData(mp3Url);						
					}
				} else {
					stub.setLayoutResource(R.layout.music_play_block);
					stub.setInflatedId(R.id.classRecordRL);
					stub.inflate();
					recordBlock = new RecordOperateBlock(view.findViewById(R.id.classRecordRL));
					recordBlock.bindData(mp3Url);					
				}
			} else {
				// Later binds reuse the same player with the new URL.
				recordBlock.bindData(mp3Url);
			}
		}
	}
	
	/**
	 * 通知RecordBlock暂停播放
	 */
	public void pausePlayback() {
		if (recordBlock != null) {
			recordBlock.pause();
		}
	}
	
	/**
	 * Null when res, its course, or the course's mp3 URL is missing or empty.
	 */
	private String extractMp3Url(ThousandFaceCourseListRes res) {
		String Url = null;
		if (res != null && res.getCourseBean() != null && ! TextUtils.isEmpty(res.getCourseBean().getMp3Url())) {
			Url = res.getCourseBean().getMp3Url();
		}
		return Url;
	}

	@Override
	public View getView() {
		return view;
	}
	
	
	/**
	 * Builds two share entries, one per platform type string, both with the course title and memo.
	 * It adds the response's share URL and logo and passes them to ShareController. The context
	 * must be an Activity for the cast.
	 */
	private void shareCourse(){
		
		SharedPrefsUtils.getCommonInt("ipType", context);
		
		ShareMessageBean sbean = new ShareMessageBean();
		
		List<SharePlatformsBean> tempList = new ArrayList<SharePlatformsBean>();
		
		SharePlatformsBean sharePlatformsBean1 = new SharePlatformsBean();
		sharePlatformsBean1.setType("WEIXIN");
		sharePlatformsBean1.setTitle(courseBean.getTitle());
		sharePlatformsBean1.setContent(courseBean.getMemo());
		tempList.add(sharePlatformsBean1);
		
		SharePlatformsBean sharePlatformsBean2 = new SharePlatformsBean();
		sharePlatformsBean2.setType("WeiXinFriendSpace");
		sharePlatformsBean2.setTitle(courseBean.getTitle());
		sharePlatformsBean2.setContent(courseBean.getMemo());
		tempList.add(sharePlatformsBean2);
		
		sbean.setList(tempList);
		sbean.setWebUrl(res.getShareUrl());
		sbean.setImageUrl(res.getShareLogo());
		new ShareController().share((Activity)context, sbean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more:
			// 更多
			StatisticsUtil.addPV(context, "1000124");
			MotherShopHomeController.getInstance(context).clickAdvertisement(MotherShopHomeActivityNew.aggregationPageUrl);
			break;
		case R.id.ll_teacher:
			if(res != null && res.getCourseBean() != null){
				MotherShopHomeController.getInstance(BasicApplication.getInstance()).clickAdvertisement(String.format(MotherShopHomeActivityNew.expertInfoFormatUrl, String.valueOf(res.getCourseBean().getExpertId())));
			}
			break;
		case R.id.ll_course:
			// 课程
			StatisticsUtil.addPV(context, "1000123");
			// Same link as the second part of the title span: the detail URL with &auth=0
			// appended.
			MotherShopHomeController.getInstance(context).clickAdvertisement(res.getCourseDetailUrl() + "&auth=0");
			break;
		case R.id.ll_reply:
			// 回复
			openReply();
			break;
		case R.id.ll_praise:
			//点赞
			if(!courseBean.getIsBravo().equals("1")){
				// Only runs when the course is not already liked. The icon switches at once, and
				// the layout is disabled so further taps are not delivered until the next bind
				// re-enables it; courseBean itself is not changed.
				praiseIcon.setBackgroundResource(R.drawable.icon_class_praise_pressed);
				
				praiseLayout.setEnabled(false);
				// The shown count goes up by one only when the stored count is a non-empty string
				// other than "null", so "12" becomes 13. Because the stored value is unchanged,
				// the shown count is always based on the bound one.
				if(!TextUtils.isEmpty(courseBean.getBravoCount())
						&& !"null".equals(courseBean.getBravoCount())){
					
					praiseCountView.setText((Integer.valueOf(courseBean.getBravoCount())+1)+"");
				}
				// The course id is handed to the UrlCallback; this block sends no request itself.
				listener.onUrl(courseBean.getCid());
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Without a question id, only a long toast is shown. Otherwise KnowQuestionDetailActivity
	 * starts with the id passed both as a plain extra and inside a MaMa100DataBean, and the
	 * context must be an Activity.
	 */
	private void openReply(){
		
		String questionId = courseBean.getQuestionId();
		
		if(TextUtils.isEmpty(questionId)){
			
			ToastUtil.showLongToast("没有创建对应的话题");
		}else{
			
			Intent molistenIntent = new Intent(context, KnowQuestionDetailActivity.class);
            molistenIntent.putExtra("questionId", questionId);
            MaMa100DataBean data = new MaMa100DataBean();
            data.setId(courseBean.getQuestionId());
            molistenIntent.putExtra("data", data);
            ((Activity)context).startActivity(molistenIntent);
		}
	}
	
	
	/**
	 * Unlike pausePlayback, this calls stop on the player; both do nothing before audio has been
	 * bound.
	 */
	public void stopPlayback() {
		if (recordBlock != null) {
			recordBlock.stop();
		}
	}
}
