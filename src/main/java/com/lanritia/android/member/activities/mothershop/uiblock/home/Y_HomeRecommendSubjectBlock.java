/*
 * Shows a home-page block with a header and two recommended shares. bindData accepts a
 * ShareIndexRes and passes its list to showList. showList stores the first two entries in share1
 * and share2, fills each row through bindItem, and hides the block when the list is short or an
 * entry is null. onClick reads the share id from those stored beans to open the detail screen.
 * Taps on the rows are reported to analytics before the network check, and the header opens the
 * circle home screen.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.MamaCircleHomeActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendedShareBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.TimeAxisSharePicBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShareIndexRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class Y_HomeRecommendSubjectBlock implements View.OnClickListener,
		UiBlockContent {

	private final Context context;
	private final View rootView;

	private TextView headView;
	private View subjectView;
	private RelativeLayout subjectLayout1;// 推荐主题
	private RelativeLayout subjectLayout2;// 推荐主题
	private ImageView avatar1; // 头像
	private ImageView avatar2; // 头像
	private TextView nickname1; // 昵称
	private TextView nickname2; // 昵称
	private TextView desc1; // 内容描述
	private TextView desc2; // 内容描述
	private TextView comment1; // 评论个数
	private TextView comment2; // 评论个数
	private TextView praise1; // 赞个数
	private TextView praise2; // 赞个数
	private ImageView pic1; // 图片
	private ImageView pic2; // 图片

	/**
	 * Replaced by showList whenever the list has at least two entries, and read by onClick at tap
	 * time.
	 */
	private RecommendedShareBean share1;// 点击的主题
	private RecommendedShareBean share2;// 点击的主题

	/**
	 * Wraps a view that already holds the block's layout; toasts and intents use that view's
	 * context.
	 */
	public Y_HomeRecommendSubjectBlock(View rootView) {
		super();
		this.rootView = rootView;
		this.context = rootView.getContext();
		initViews();
	}

	/**
	 * Inflates the layout with no parent, so the caller must add getView() to a container itself.
	 */
	public Y_HomeRecommendSubjectBlock(Activity context) {
		rootView = context.getLayoutInflater().inflate(
				R.layout.mothershop_index_sub, null);
		this.context = rootView.getContext();
		initViews();
	}

	/**
	 * The header and both rows get this object as click listener. Every row child is searched
	 * inside i_subject_item, so the layout must contain that view.
	 */
	private void initViews() {
		// 头
		headView = findView(R.id.tv_head);
		headView.setOnClickListener(this);

		// 底
		subjectView = findView(R.id.i_subject_item);

		subjectLayout1 = findViewIn(R.id.rl_subject1, subjectView);
		subjectLayout1.setOnClickListener(this);

		subjectLayout2 = findViewIn(R.id.rl_subject2, subjectView);
		subjectLayout2.setOnClickListener(this);

		avatar1 = findViewIn(R.id.iv_user_icon1, subjectView);
		avatar2 = findViewIn(R.id.iv_user_icon2, subjectView);
		nickname1 = findViewIn(R.id.tv_username1, subjectView);
		nickname2 = findViewIn(R.id.tv_username2, subjectView);
		desc1 = findViewIn(R.id.tv_subject_desc1, subjectView);
		desc2 = findViewIn(R.id.tv_subject_desc2, subjectView);
		comment1 = findViewIn(R.id.tv_comment1, subjectView);
		comment2 = findViewIn(R.id.tv_comment2, subjectView);
		praise1 = findViewIn(R.id.tv_praise1, subjectView);
		praise2 = findViewIn(R.id.tv_praise2, subjectView);
		pic1 = findViewIn(R.id.iv_subject_1_1, subjectView);
		pic2 = findViewIn(R.id.iv_subject_2_1, subjectView);
	}

	@Override
	public <T> void bindData(T data) {
		// Null or any type other than ShareIndexRes hides the whole block.
		if (data != null && data instanceof ShareIndexRes) {
			ShareIndexRes shareIndex = (ShareIndexRes) data;
			showList(shareIndex.getRecommendedShareBeanList());
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	/**
	 * Entry 0 is bound before entry 1 is checked. For a list like [a, null], row 1 is filled and
	 * then the block is hidden. Lists shorter than two leave share1 and share2 unchanged.
	 */
	private void showList(List<RecommendedShareBean> shareList) {
		if (shareList != null && shareList.size() >= 2) {
			rootView.setVisibility(View.VISIBLE);
			share1 = shareList.get(0);
			if (share1 != null) {
				bindItem(share1, 0);
				share2 = shareList.get(1);
				if (share2 != null) {
					bindItem(share2, 1);
				} else {
					rootView.setVisibility(View.GONE);
				}
			} else {
				rootView.setVisibility(View.GONE);
			}
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	/**
	 * Index 0 fills the first set of views, and any other value fills the second.
	 */
	private void bindItem(RecommendedShareBean item, int postion) {
		if (postion == 0) {
			nickname1.setText(item.getNickname());
			desc1.setText(item.getContent());
			comment1.setText(item.getCommentCount());
			praise1.setText(item.getPraiseCount());
			// The avatar uses the radius display options, while the picture below uses the plain
			// default options.
			BasicApplication.imageLoader.displayImage(item.getAvatar(), avatar1,
					BasicApplication.options_img_default_100_radius);
			List<TimeAxisSharePicBean> picList = item
					.getTimeAxisSharePicBeanList();
			if (picList != null && picList.size() != 0) {
				pic1.setVisibility(View.VISIBLE);
				BasicApplication.imageLoader.displayImage(
						picList.get(0).getImgURL(), pic1,
						BasicApplication.options_img_default_100);
			} else {
				pic1.setVisibility(View.VISIBLE);
				BasicApplication.imageLoader.displayImage(
						"drawable://2130837997", pic1,
						BasicApplication.options_img_default_100);
			}

		} else {
			nickname2.setText(item.getNickname());
			desc2.setText(item.getContent());
			comment2.setText(item.getCommentCount());
			praise2.setText(item.getPraiseCount());
			BasicApplication.imageLoader.displayImage(item.getAvatar(), avatar2,
					BasicApplication.options_img_default_100_radius);
			List<TimeAxisSharePicBean> picList = item
					.getTimeAxisSharePicBeanList();
			// Same picture rule as the first row: the first picture is shown, or else the fixed
			// drawable URI is loaded.
			if (picList != null && picList.size() != 0) {
				pic2.setVisibility(View.VISIBLE);
				BasicApplication.imageLoader.displayImage(
						picList.get(0).getImgURL(), pic2,
						BasicApplication.options_img_default_100);
			} else {
				pic2.setVisibility(View.VISIBLE);
				BasicApplication.imageLoader.displayImage(
						"drawable://2130837997", pic2,
						BasicApplication.options_img_default_100);
			}
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	private <T extends View> T findView(int resId) {
		return (T) rootView.findViewById(resId);
	}

	private <T extends View> T findViewIn(int resId, View view) {
		return (T) view.findViewById(resId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_head:// 头
			if (NetworkUtil.isNetworkAvailable(context)) {
				// Unlike the row taps, the header records no analytics and needs no bound data.
				Intent intent = new Intent(context, MamaCircleHomeActivity.class);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.rl_subject1:
			// The event goes to both StatService and the application tracker before the network
			// check, so the tap is counted even when offline.
			StatService.onEvent(context, "MotherShopHomeEvents", "热门主题1");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "热门主题1");
			if (NetworkUtil.isNetworkAvailable(context)) {
				MaMa100DataBean dataBean = new MaMa100DataBean();
				// The id comes from whichever bean showList stored most recently.
				dataBean.setId(share1.getShareId());
				Intent intent = ActivityIntents.buildSubjectDataIntent(context,
						dataBean);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.rl_subject2:
			StatService.onEvent(context, "MotherShopHomeEvents", "热门主题2");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "热门主题2");
			if (NetworkUtil.isNetworkAvailable(context)) {
				MaMa100DataBean dataBean = new MaMa100DataBean();
				dataBean.setId(share2.getShareId());
				Intent intent = ActivityIntents.buildSubjectDataIntent(context,
						dataBean);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		}

	}
}
