/*
 * Fills a home-page block with one recommended live expert course and turns taps on it into in-app
 * navigation. The constructor looks up the child views once and registers this object as click
 * listener for three areas. bindData then stores the response in recommendRes and writes the
 * teacher and theme fields into those views. Click handling, buildTitleSpan and buildShareUrl all
 * read recommendRes, so the course and teacher taps do nothing until bindData has stored a value
 * with the parts they need. Every navigation goes through
 * MotherShopHomeController.clickAdvertisement with a URL built from the host activity's URL
 * constants.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineRecommendRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.NoLineClickSpan;

public class L_HPExpertOnlineRecommendBlock implements OnClickListener,UiBlockContent {

	/**头像*/
	private ImageView headerImage;
	/**老师等级*/
	private TextView teacherFlagView;
	/**老师名称*/
	private TextView teacherNameView;
	/**班级名称*/
	private TextView classNameView;
	/**班级介绍*/
	private TextView classContentView;
	/**点赞数量*/
	private TextView praiseView;
	/**参加人数*/
	private TextView joinTextView;
	
	/**
	 * Last value passed to bindData. It is replaced on every non-null bind, even when it lacks a
	 * theme or expert and the views keep their earlier content.
	 */
	private ExpertOnlineRecommendRes recommendRes;

	private View view;
	private Context context;

	public L_HPExpertOnlineRecommendBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}
	private void initViews() {
		headerImage = (ImageView) view.findViewById(R.id.iv_teacher_header);
		teacherNameView = (TextView) view.findViewById(R.id.tv_teacher_name);
		teacherFlagView = (TextView) view.findViewById(R.id.tv_teacher_flag);
		classNameView = (TextView) view.findViewById(R.id.tv_class_name);
		classContentView = (TextView) view.findViewById(R.id.tv_class_content);
		praiseView = (TextView) view.findViewById(R.id.tv_praise);
		joinTextView = (TextView) view.findViewById(R.id.joinTxtView);
		
		view.findViewById(R.id.ll_more).setOnClickListener(this);
		view.findViewById(R.id.rl_expert_online).setOnClickListener(this);
		view.findViewById(R.id.ll_expert).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Each branch hands a URL to clickAdvertisement. The course branch fills
		// onLectureFormatUrl with theme id, theme status and expert id in that order, which is the
		// same URL buildShareUrl makes for the title span.
		switch (v.getId()) {
		case R.id.ll_more:
			// 更多
			MotherShopHomeController.getInstance(BasicApplication.getInstance()).clickAdvertisement(MotherShopHomeActivityNew.expertOnlineIndexUrl);
			break;
		case R.id.rl_expert_online:
			// 直播课程 对应theme
			if (recommendRes != null && recommendRes.getTheme() != null && recommendRes.getCourseExpert() != null) {
				MotherShopHomeController.getInstance(BasicApplication.getInstance()).clickAdvertisement(String.format(MotherShopHomeActivityNew.onLectureFormatUrl, recommendRes.getTheme().getId(), recommendRes.getTheme().getStatus(), String.valueOf(recommendRes.getCourseExpert().getExpertId())));
			}
			break;
		case R.id.ll_expert:
			// 老师对应courseExpert
			if (recommendRes != null && recommendRes.getCourseExpert() != null) {
				MotherShopHomeController.getInstance(BasicApplication.getInstance()).clickAdvertisement(String.format(MotherShopHomeActivityNew.expertInfoFormatUrl, String.valueOf(recommendRes.getCourseExpert().getExpertId())));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void bindData(T t) {
		// A null value hides the whole block. A later value with theme and expert shows it again.
		if (t == null) {
			view.setVisibility(View.GONE);
		} else {
			// The cast throws ClassCastException for any type other than ExpertOnlineRecommendRes.
			// recommendRes must be set here before buildTitleSpan runs below, because
			// buildShareUrl reads it to make the title link.
			recommendRes = (ExpertOnlineRecommendRes) t;
			// If the theme or expert is missing, nothing is written and the block's visibility is
			// left as it was.
			if (recommendRes.getTheme() != null && recommendRes.getCourseExpert() != null) {
				//设置老师照片
	    		BasicApplication.imageLoader.displayImage(recommendRes.getCourseExpert().getImageUrl(), headerImage, BasicApplication.options_img_default_100);
	    		//老师名称
	    		teacherNameView.setText(recommendRes.getCourseExpert().getExpertName());
	    		//老师等级
	    		teacherFlagView.setText(recommendRes.getCourseExpert().getLevel());
	    		// 课程名称
	    		classNameView.setText(buildTitleSpan(recommendRes.getTheme().getThemeName()));
	    		// LinkMovementMethod is what passes taps in a TextView on to ClickableSpan objects
	    		// in its text, so the title spans respond to touch only with it set.
	    		classNameView.setMovementMethod(LinkMovementMethod.getInstance());
	    		// 课程介绍
	    		classContentView.setText(recommendRes.getTheme().getIntroduce());
	    		// 赞数量
	    		praiseView.setText(String.valueOf(recommendRes.getTheme().getPraiseNum()));
	    		// 参加人数
	    		joinTextView.setText(context.getString(R.string.someone_join, String.valueOf(recommendRes.getTheme().getActorNum())));
	    		view.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Returns null for a null or empty title, which leaves classNameView with no text. Otherwise
	 * the label string goes before the title. With a 4-character label and a 6-character title,
	 * the first span covers 0 to 4 and links to the expert-online index in deep blue, and the
	 * second covers 4 to 10 and links to the lecture URL. INCLUSIVE_EXCLUSIVE means text inserted
	 * at a span's start joins it, but text at its end does not.
	 */
	private SpannableStringBuilder buildTitleSpan(String title) {
		SpannableStringBuilder titleInfo = null;

		if (TextUtils.isEmpty(title)) {
			return titleInfo;
		}

		String lable = context.getString(R.string.tip_expert_online);
		String totalStr = lable + title;

		titleInfo = new SpannableStringBuilder(totalStr);
		titleInfo.setSpan(new NoLineClickSpan(lable, MotherShopHomeActivityNew.expertOnlineIndexUrl, R.color.deep_blue), 0, lable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		titleInfo.setSpan(new NoLineClickSpan(totalStr, buildShareUrl()), lable.length(), totalStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return titleInfo;
	}

	/**
	 * Null when recommendRes, its theme or its expert is missing, and the title span then gets a
	 * null URL.
	 */
	String buildShareUrl() {
		String url = null;
		if (recommendRes != null && recommendRes.getTheme() != null && recommendRes.getCourseExpert() != null) {
			url = String.format(MotherShopHomeActivityNew.onLectureFormatUrl, recommendRes.getTheme().getId(), recommendRes.getTheme().getStatus(), String.valueOf(recommendRes.getCourseExpert().getExpertId()));
		}
		return url;
	}

	@Override
	public View getView() {
		return view;
	}

}
