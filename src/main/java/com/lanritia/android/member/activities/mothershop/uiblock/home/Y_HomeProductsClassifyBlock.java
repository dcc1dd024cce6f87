/*
 * Category shortcuts on the shop home screen. bindData matches each category name in the response
 * against a fixed set of views and stores that category's id as the view's tag. onClick reads
 * those tags and either opens GoodsCategoryListActivity with the id parsed as an integer, or
 * passes the id to MotherShopHomeController.openMoreGoods. Untagged views ignore taps, except
 * "more", which needs no id.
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
import com.lanritia.android.member.activities.mothershop.GoodsCategoryListActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class Y_HomeProductsClassifyBlock implements
		View.OnClickListener, UiBlockContent {

	/**
	 * Tap targets; each holds its category id as a tag once bindData has matched its name.
	 */
	private RelativeLayout milkView, yishengjunView;
	private TextView foodView;
	private TextView nourishmentView;
	private TextView nurseView;
	private TextView diaperView;
	private TextView motherPView;
	private TextView moreView;
	private ImageView milkIconView, yishengjunIconView;
	private final Context context;
	private final View rootView;
	private View categoryItemView;
	/**
	 * Kept after binding; onClick works from the view tags, not from this field.
	 */
	private GoodsCategoryRes categories;

	public Y_HomeProductsClassifyBlock(View rootView) {
		this.rootView = rootView;
		context = rootView.getContext();
		initViews();
	}
	
	public Y_HomeProductsClassifyBlock(Activity activity) {
		// Inflated without a parent, so the caller must attach the view returned by getView.
		this.rootView = activity.getLayoutInflater().inflate(R.layout.mothershop_index_category,
				null);
		context = rootView.getContext();
		initViews();
	}

	/**
	 * Listeners are set here, but tags stay empty until bindData, so taps before a bind are
	 * dropped by the checkTag guard.
	 */
	private void initViews() {
		milkView = findView(R.id.rl_milk);
		milkView.setOnClickListener(this);
		yishengjunView = findView(R.id.rl_yishengjun);
		yishengjunView.setOnClickListener(this);
		categoryItemView = findView(R.id.i_category_item);
		foodView = findChildView(R.id.tv_category_food, categoryItemView);
		foodView.setOnClickListener(this);
		nourishmentView = findChildView(R.id.tv_category_nourishment,
				categoryItemView);
		nourishmentView.setOnClickListener(this);
		nurseView = findChildView(R.id.tv_category_nurse, categoryItemView);
		nurseView.setOnClickListener(this);
		diaperView = findChildView(R.id.tv_category_diaper, categoryItemView);
		diaperView.setOnClickListener(this);
		motherPView = findChildView(R.id.tv_category_mother_p, categoryItemView);
		motherPView.setOnClickListener(this);
		moreView = findChildView(R.id.tv_category_more, categoryItemView);
		moreView.setOnClickListener(this);
		milkIconView = findView(R.id.iv_milk_icon);
		yishengjunIconView = findView(R.id.iv_yishengjun_icon);
	}

	@Override
	public <T> void bindData(T data) {
		// Null or wrongly typed data hides the block; a response whose category list is null
		// leaves visibility and tags unchanged.
		if (data != null && data instanceof GoodsCategoryRes) {
			categories = (GoodsCategoryRes) data;
			List<GoodsCategoryResBean> mList = categories
					.getProductCategoryBeans();
			if (mList != null) {
				rootView.setVisibility(View.VISIBLE);
				// Names must match exactly; unknown names are skipped, and a repeated name
				// overwrites the earlier id. Example: an entry named "辅食" with id "12" gives
				// foodView the tag "12".
				for (GoodsCategoryResBean bean : mList) {
					if (!TextUtils.isEmpty(bean.getCategoryName())) {

						if (bean.getCategoryName().equals("合生元奶粉")) {
							milkView.setTag(bean.getCategoryId());
						} else if (bean.getCategoryName().equals("益生菌")) {
							yishengjunView.setTag(bean.getCategoryId());
						} else if (bean.getCategoryName().equals("辅食")) {
							foodView.setTag(bean.getCategoryId());
						} else if (bean.getCategoryName().equals("营养品")) {
							nourishmentView.setTag(bean.getCategoryId());
						} else if (bean.getCategoryName().equals("日常护理")) {
							nurseView.setTag(bean.getCategoryId());
						} else if (bean.getCategoryName().equals("纸尿裤")) {
							diaperView.setTag(bean.getCategoryId());
						} else if (bean.getCategoryName().equals("孕妇系列")) {
							motherPView.setTag(bean.getCategoryId());
						}
					}
				}

				// 时间控制显示图标
				if (DateUtils.isPastDateTime("2015-06-24 08:00:00")) {
					milkIconView
							.setImageResource(R.drawable.mothershop_index_category_milk1);
				}
			}
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView() {
		// Returns either the wrapped view or the one inflated in the Activity constructor.
		return rootView;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findChildView(int id, View parent) {
		return (T) parent.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Views without a tag return before logging anything; "more" is exempt because it opens
		// the full list without an id.
		if (!checkTag(v) && viewId != R.id.tv_category_more) {
			return;
		}
		switch (viewId) {
		case R.id.rl_milk:// 奶粉
			StatService.onEvent(context, "MotherShopHomeEvents", "奶粉");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "奶粉");
			if (NetworkUtil.isNetworkAvailable(context)) {

				// Both static fields of GoodsCategoryListActivity are reset on every path that
				// opens the category list.
				GoodsCategoryListActivity.slidingMenu = null;
				GoodsCategoryListActivity.selectedPosition = 999;
				// The tag must hold a numeric id set by bindData. A missing tag ignores the
				// tap and a non-numeric one throws NumberFormatException.
				context.startActivity(new Intent(context,
						GoodsCategoryListActivity.class)
						.putExtra(
								"index",
								Integer.parseInt(milkView.getTag().toString())));
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}

			break;
		case R.id.rl_yishengjun:// 益生菌
			StatService.onEvent(context, "MotherShopHomeEvents", "益生菌");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "益生菌");
			// The same category id goes into all three id arguments, and the label is the fixed
			// category name. The tag is set by bindData; an untagged tap is ignored above.
			MotherShopHomeController.getInstance(context).openMoreGoods(
					yishengjunView.getTag().toString(),
					yishengjunView.getTag().toString(),
					yishengjunView.getTag().toString(), "益生菌");
			break;
		case R.id.tv_category_food:// 辅食
			StatService.onEvent(context, "MotherShopHomeEvents", "辅食");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "辅食");
			MotherShopHomeController.getInstance(context).openMoreGoods(
					foodView.getTag().toString(),
					foodView.getTag().toString(),
					foodView.getTag().toString(), "辅食");
			break;
		case R.id.tv_category_nourishment:// 营养品
			StatService.onEvent(context, "MotherShopHomeEvents", "营养品");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "营养品");
			MotherShopHomeController.getInstance(context).openMoreGoods(
					nourishmentView.getTag().toString(),
					nourishmentView.getTag().toString(),
					nourishmentView.getTag().toString(), "营养品");
			break;
		case R.id.tv_category_nurse:// 日常护理
			StatService.onEvent(context, "MotherShopHomeEvents", "日常护理");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "日常护理");
			// Nurse and diaper open the list without the network check used by milk, and parse the
			// tag the same way.
			GoodsCategoryListActivity.slidingMenu = null;
			GoodsCategoryListActivity.selectedPosition = 999;
			context.startActivity(new Intent(context,
					GoodsCategoryListActivity.class).putExtra("index",
					Integer.parseInt(nurseView.getTag().toString())));
			break;
		case R.id.tv_category_diaper:// 纸尿裤
			StatService.onEvent(context, "MotherShopHomeEvents", "纸尿裤");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "纸尿裤");
			GoodsCategoryListActivity.slidingMenu = null;
			GoodsCategoryListActivity.selectedPosition = 999;
			context.startActivity(new Intent(context,
					GoodsCategoryListActivity.class).putExtra("index",
					Integer.parseInt(diaperView.getTag().toString())));
			break;
		case R.id.tv_category_mother_p:// 孕妇系列
			StatService.onEvent(context, "MotherShopHomeEvents", "孕妇系列");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "孕妇系列");
			MotherShopHomeController.getInstance(context).openMoreGoods(
					motherPView.getTag().toString(),
					motherPView.getTag().toString(),
					motherPView.getTag().toString(), "孕妇系列");
			break;
		case R.id.tv_category_more:// 更多分类
			// Opens the full category list through the controller; no tag is read.
			StatService.onEvent(context, "MotherShopHomeEvents", "更多分类");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "更多分类");
			GoodsCategoryListActivity.slidingMenu = null;
			GoodsCategoryListActivity.selectedPosition = 999;
			MotherShopHomeController.getInstance(context)
					.openGoodsCategoryList();
			break;
		default:
			break;
		}
	}

	private boolean checkTag(View v) {
		// False for a null view or a view that has no tag yet.
		return v != null && v.getTag() != null;
	}
}
