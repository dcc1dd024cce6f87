/*
 * Shows a home-page block with a header and two recommended questions. bindData accepts a
 * KnowIndexRes and passes its list to showList, which fills the first two rows through bindItem
 * and shows the block; any other input hides it. bindItem keeps each bound bean in know1 or know2,
 * and onClick later reads the question id from them to open the detail screen. Taps on the rows
 * are reported to analytics first, then the network is checked before anything opens, and the
 * header switches the home tab instead.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendedKnowBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.KnowIndexRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class Y_HomeRecommendKnowBlock implements View.OnClickListener,
		UiBlockContent {

	private final Context context;
	private final View rootView;

	private TextView headView;
	private View knowView;
	private RelativeLayout knowLayout1; // 推荐问题
	private RelativeLayout knowLayout2; // 推荐问题
	private ImageView knowIcon1; // 图片
	private ImageView knowIcon2; // 图片
	private TextView knowName1; // 问题内容
	private TextView rewardNum1; // 分数
	private TextView answerNum1; // 回答
	private TextView knowName2; // 问题内容
	private TextView rewardNum2; // 分数
	private TextView answerNum2; // 回答

	/**
	 * Read by onClick for the question id. Each stays null until bindItem binds a non-null entry
	 * at its index, and keeps its last value when a later list hides the block.
	 */
	private RecommendedKnowBean know1;
	private RecommendedKnowBean know2;

	/**
	 * Wraps a view that already holds the block's layout; toasts and intents use that view's
	 * context.
	 */
	public Y_HomeRecommendKnowBlock(View rootView) {
		super();
		this.rootView = rootView;
		this.context = rootView.getContext();
		initViews();
	}

	/**
	 * Inflates the layout with no parent, so the caller must add getView() to a container itself.
	 */
	public Y_HomeRecommendKnowBlock(Activity context) {
		rootView = context.getLayoutInflater().inflate(
				R.layout.mothershop_index_top, null);
		this.context = rootView.getContext();
		initViews();
	}

	/**
	 * Looks every child up once and makes this object the click listener for the header and both
	 * rows. The row children are searched inside know_view, so the layout must contain that view
	 * with both rows in it.
	 */
	private void initViews() {
		// 头
		headView = findView(R.id.tv_head);
		headView.setOnClickListener(this);

		// 底
		knowView = findView(R.id.know_view);

		knowLayout1 = findViewIn(R.id.rl_know1, knowView);
		knowLayout1.setOnClickListener(this);
		knowLayout2 = findViewIn(R.id.rl_know2, knowView);

		knowLayout2.setOnClickListener(this);

		knowIcon1 = findViewIn(R.id.iv_know_icon1, knowView);
		knowName1 = findViewIn(R.id.tv_know_name1, knowView);
		rewardNum1 = findViewIn(R.id.tv_reward_num1, knowView);
		answerNum1 = findViewIn(R.id.tv_answer_num1, knowView);

		knowIcon2 = findViewIn(R.id.iv_know_icon2, knowView);
		knowName2 = findViewIn(R.id.tv_know_name2, knowView);
		rewardNum2 = findViewIn(R.id.tv_reward_num2, knowView);
		answerNum2 = findViewIn(R.id.tv_answer_num2, knowView);
	}

	@Override
	public <T> void bindData(T data) {
		// Null or any type other than KnowIndexRes hides the whole block.
		if (data != null
				&& data instanceof KnowIndexRes) {

			KnowIndexRes know = (KnowIndexRes) data;
			showList(know.getRecommendedKnowBeanList());

		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	private void showList(List<RecommendedKnowBean> knowList) {
		// Two entries are needed. With 0 or 1 the block is hidden, and with 3 or more only indexes
		// 0 and 1 are shown. A null entry is skipped, so its row keeps whatever it showed before.
		if (knowList != null && knowList.size() >= 2) {
			rootView.setVisibility(View.VISIBLE);
			for (int i = 0; i < 2; i++) {
				RecommendedKnowBean item = knowList.get(i);
				if (item != null) {
					bindItem(item, i);
				}
			}
		} else {
			rootView.setVisibility(View.GONE);
		}

	}

	private void bindItem(RecommendedKnowBean item, int pos) {
		if (pos == 0) {
			this.know1 = item;
			knowName1.setText(item.getContent());
			// An empty or "0" reward hides the label; a reward value of "5" is formatted as 悬赏5分.
			if (TextUtils.isEmpty(item.getRewardValue())
					|| item.getRewardValue().equals("0")) {
				rewardNum1.setVisibility(View.GONE);
			} else {
				rewardNum1.setVisibility(View.VISIBLE);
				rewardNum1.setText(String.format("悬赏%1$s分",
						item.getRewardValue()));
			}
			answerNum1.setText(item.getAnswerNum());
			BasicApplication.imageLoader.displayImage(item.getImgUrl(), knowIcon1,
					BasicApplication.options_img_default_100);
		} else {
			this.know2 = item;
			knowName2.setText(item.getContent());
			if (TextUtils.isEmpty(item.getRewardValue())
					|| item.getRewardValue().equals("0")) {
				rewardNum2.setVisibility(View.GONE);
			} else {
				rewardNum2.setVisibility(View.VISIBLE);
				rewardNum2.setText(String.format("悬赏%1$s分",
						item.getRewardValue()));
			}
			answerNum2.setText(item.getAnswerNum());
			BasicApplication.imageLoader.displayImage(item.getImgUrl(), knowIcon2,
					BasicApplication.options_img_default_100);
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	/**
	 * Unchecked cast to the type of the field it is assigned to; an id that is not found gives
	 * null.
	 */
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
				// Switches the shared home tab group instead of starting an activity, so
				// NavigatorHomeActivity.radioGroup must already be set.
				NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.rl_know1:
			// The event goes to both StatService and the application tracker before the network
			// check, so the tap is counted even when offline or when no question is bound.
			StatService.onEvent(context, "MotherShopHomeEvents", "妈妈知道1");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "妈妈知道1");
			if (NetworkUtil.isNetworkAvailable(context)) {
				// No question bound yet, because the list was too short or the entry was null, so
				// the tap opens nothing.
				if (know1 == null) {
					break;
				}
				MaMa100DataBean dataBean = new MaMa100DataBean();
				dataBean.setId(know1.getQuesId());
				Intent intent = ActivityIntents.buildKnowQuestionDetailIntent(
						context, dataBean);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.rl_know2:
			StatService.onEvent(context, "MotherShopHomeEvents", "妈妈知道2");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "妈妈知道2");
			if (NetworkUtil.isNetworkAvailable(context)) {
				if (know2 == null) {
					break;
				}
				MaMa100DataBean dataBean = new MaMa100DataBean();
				dataBean.setId(know2.getQuesId());
				Intent intent = ActivityIntents.buildKnowQuestionDetailIntent(
						context, dataBean);
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;

		default:
			break;
		}

	}

}
