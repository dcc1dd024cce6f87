/*
 * Shows a home-page block with a header and two recommended topics taken from a ShareIndexRes.
 * bindItem keeps no beans: it stores each topic id as the tag of its row. onClick reads that tag
 * back and passes it on to open the topic screen. bindData binds only when the response code is
 * "100" and the topic container exists, and otherwise hides the block. Taps on the rows are
 * reported to analytics before the network check, and the header opens the topic list.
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
import com.lanritia.android.member.activities.mamacircle.TopicListActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendedTopicBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShareIndexRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class Y_HomeRecommendTopicBlock implements View.OnClickListener,
		UiBlockContent {

	private final Context context;
	private final View rootView;

	private TextView headView;
	private View topicView;
	private RelativeLayout topicLayout1; // 推荐话题
	private RelativeLayout topicLayout2; // 推荐话题
	private ImageView icon1; // 话题图标
	private ImageView icon2; // 话题图标
	private TextView name1; // 名称
	private TextView joinNum1; // 参与人数
	private TextView name2; // 名称
	private TextView joinNum2; // 参与人数

	/**
	 * Wraps a view that already holds the block's layout; toasts and intents use that view's
	 * context.
	 */
	public Y_HomeRecommendTopicBlock(View rootView) {
		super();
		this.rootView = rootView;
		this.context = rootView.getContext();
		initViews();
	}

	/**
	 * Inflates mothershop_index_top with no parent, so the caller must add getView() to a
	 * container itself.
	 */
	public Y_HomeRecommendTopicBlock(Activity context) {
		rootView = context.getLayoutInflater().inflate(
				R.layout.mothershop_index_top, null);
		this.context = rootView.getContext();
		initViews();
	}

	/**
	 * topic_View is optional. When it is absent, no row views are looked up, the row fields stay
	 * null, and bindData always hides the block.
	 */
	private void initViews() {
		// 头
		headView = findView(R.id.tv_head);
		headView.setOnClickListener(this);

		// 底
		topicView = findView(R.id.topic_View);
		if (topicView != null) {

			topicLayout1 = findViewIn(R.id.rl_topic1, topicView);
			topicLayout1.setOnClickListener(this);

			topicLayout2 = findViewIn(R.id.rl_topic2, topicView);
			topicLayout2.setOnClickListener(this);

			icon1 = findViewIn(R.id.iv_topic_icon1, topicView);
			icon2 = findViewIn(R.id.iv_topic_icon2, topicView);
			name1 = findViewIn(R.id.iv_topic_name1, topicView);
			joinNum1 = findViewIn(R.id.iv_topic_joinnum1, topicView);
			name2 = findViewIn(R.id.iv_topic_name2, topicView);
			joinNum2 = findViewIn(R.id.iv_topic_joinnum2, topicView);
		}
	}

	@Override
	public <T> void bindData(T data) {
		// Binding needs a ShareIndexRes whose code equals "100" ignoring case, and an existing
		// topic_View. A ShareIndexRes with any other code is hidden like null or a wrong type.
		if (data != null
				&& data instanceof ShareIndexRes
				&& "100".equalsIgnoreCase(((BaseRes) data)
						.getCode())
				&& topicView != null) {

			ShareIndexRes shareIndex = (ShareIndexRes) data;
			showList(shareIndex.getRecommendedTopicBeanList());
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	private void showList(List<RecommendedTopicBean> topicList) {
		// Two entries are needed. With 0 or 1 the block is hidden, and with 3 or more only indexes
		// 0 and 1 are shown. A null entry is skipped, so its row keeps its earlier text and tag.
		if (topicList != null && topicList.size() >= 2) {
			rootView.setVisibility(View.VISIBLE);
			for (int i = 0; i < 2; i++) {
				RecommendedTopicBean item = topicList.get(i);
				if (item != null) {
					bindItem(item, i);
				}
			}
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	private void bindItem(RecommendedTopicBean item, int pos) {
		if (pos == 0) {
			// onClick turns the tag back into text with toString, so the id can be of any non-null
			// type.
			topicLayout1.setTag(item.getTopicId());
			name1.setText(item.getTitle());
			joinNum1.setText(item.getJoinNum());
			BasicApplication.imageLoader.displayImage(item.getImgUrl(), icon1,
					BasicApplication.options_img_default_100);
		} else {
			topicLayout2.setTag(item.getTopicId());
			name2.setText(item.getTitle());
			joinNum2.setText(item.getJoinNum());
			BasicApplication.imageLoader.displayImage(item.getImgUrl(), icon2,
					BasicApplication.options_img_default_100);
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
				// The header opens the topic list directly, with no analytics event and no bound
				// data needed.
				Intent intent = new Intent(context, TopicListActivity.class);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.rl_topic1: // 话题1
			// The event goes to both StatService and the application tracker before the network
			// check, so the tap is counted even when offline.
			StatService.onEvent(context, "MotherShopHomeEvents", "热门话题1");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "热门话题1");
			if (NetworkUtil.isNetworkAvailable(context)) {
				MaMa100DataBean dataBean = new MaMa100DataBean();
				// The tag holds the id set in bindItem. A row that was never bound has no tag and
				// opens nothing.
				if (topicLayout1.getTag() == null) {
					break;
				}
				dataBean.setId(topicLayout1.getTag().toString());
				Intent intent = ActivityIntents.buildTopicDataIntent(context,
						dataBean);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.rl_topic2: // 话题2
			StatService.onEvent(context, "MotherShopHomeEvents", "热门话题2");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "热门话题2");
			if (NetworkUtil.isNetworkAvailable(context)) {
				MaMa100DataBean dataBean = new MaMa100DataBean();
				// Same rule as row 1: with no tag set by bindItem, the tap opens nothing.
				if (topicLayout2.getTag() == null) {
					break;
				}
				dataBean.setId(topicLayout2.getTag().toString());
				Intent intent = ActivityIntents.buildTopicDataIntent(context,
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
