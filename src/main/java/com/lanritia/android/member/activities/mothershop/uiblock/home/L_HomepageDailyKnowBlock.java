/*
 * Shows one daily-knowledge item in a home-page block, with its image, title, formatted content
 * and read count, and opens its list or detail page when tapped. bindData stores the response in
 * res and its item in daily, and hides the block when either is null. onClick builds its URLs from
 * the stored res.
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
import com.lanritia.android.member.domain.mothershop.GetThousandFaceActivityDailyListRes;
import com.lanritia.android.member.domain.mothershop.GetThousandFaceActivityDailyListRes.ActivityDaily;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.StringUtil;

public class L_HomepageDailyKnowBlock implements OnClickListener,UiBlockContent {

	/**图片*/
	private ImageView imageView;
	/**讲座名称*/
	private TextView titleView;
	/**讲座介绍*/
	private TextView contentView;
	/**已经阅读数量*/
	private TextView readCountView;
	
	private GetThousandFaceActivityDailyListRes res;
	
	/**
	 * Item taken from res on each bind; a null item hides the block.
	 */
	private ActivityDaily daily;


	private View view;
	private Context context;

	public L_HomepageDailyKnowBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}
	private void initViews() {
		imageView = (ImageView) view.findViewById(R.id.iv_pic);
		titleView = (TextView)view.findViewById(R.id.tv_topic_title);
		contentView = (TextView)view.findViewById(R.id.tv_topic_content);
		readCountView = (TextView)view.findViewById(R.id.tv_read);
		
		view.findViewById(R.id.tv_more).setOnClickListener(this);
		view.findViewById(R.id.ll_dailyknow).setOnClickListener(this);
	}

	@Override
	public <T> void bindData(T t) {
		if (t == null) {
			view.setVisibility(View.GONE);
		} else {
			// The cast throws ClassCastException for any type other than
			// GetThousandFaceActivityDailyListRes.
			res = (GetThousandFaceActivityDailyListRes) t;
			daily = res.getDaily();
			if (daily == null) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				// The icon URL is preferred, and the plain image URL is used only when the icon
				// URL is null or empty.
				if (!TextUtils.isEmpty(daily.getIcoImgUrl())) {
					BasicApplication.imageLoader.displayImage(daily.getIcoImgUrl(), imageView, BasicApplication.options_img_default_100);
				} else {
					BasicApplication.imageLoader.displayImage(daily.getImg(), imageView, BasicApplication.options_img_default_100);
				}
				titleView.setText(daily.getTitle());
				// Content passes through StringUtil.formatContent before it is shown.
				contentView.setText(StringUtil.formatContent(daily.getContent()));
				readCountView.setText(daily.getViewCount());
			}
		}
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more:
			// 更多
			StatisticsUtil.addPV(context, "1000126");
			// The more URL gets auth as the start of a query string with a question mark, and the
			// detail URL gets it as an extra parameter with an ampersand. A detail URL ending in
			// ?id=7 becomes ?id=7&auth=0.
			MotherShopHomeController.getInstance(context).clickAdvertisement(res.getMoreUrl() + "?auth=0");
			break;
		case R.id.ll_dailyknow:
			// 日知
			StatisticsUtil.addPV(context, "1000125");
			MotherShopHomeController.getInstance(context).clickAdvertisement(res.getDetailUrl() + "&auth=0");
			break;
		default:
			break;
		}
	}

}
