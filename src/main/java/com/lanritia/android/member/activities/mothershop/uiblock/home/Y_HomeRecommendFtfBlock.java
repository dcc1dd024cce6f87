/*
 * Shows one recommended local activity card and, for one caller, a section header. The constructor
 * looks up all views and, only when FROM is "MotherShopHomeActivityNew", shows a header that opens
 * the activity list. update fills the card only for a non-null FtfIndexBean, setting the badges, a
 * status image chosen by comparing the current time with four date boundaries, the address from
 * the property list and a privilege icon from the mdl ids. Any other argument hides the card. Each
 * update installs a click listener bound to that bean, which checks network and login before
 * opening the detail screen.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfDetailBean;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.activities.mamacircle.util.MamaCircleUtil;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FtfIndexBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.domain.share.MdlResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.DateUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 推荐的一个同城活动
 */
public class Y_HomeRecommendFtfBlock implements Y_UIBlock {

	private final ImageView icon;
	private final TextView title;
	private final ImageView grade; // 等级
	private final ImageView colonel; // 专家
	private final ImageView official; // 官方
	private final ImageView hadCoupon;// 抵用劵
	private final ImageView status; // 活动的今天的状态
	private final ImageView tag; // 热门或者推荐
	private final TextView creator; // 创建人
	private final TextView city; // 创建人的城市
	private final TextView joinNum; // 报名人数
	private final TextView time; // 开始时间
	private final TextView site; // 活动地址
	private final View container;
	private Context context;

	/**
	 * Public, and compared with equals both in the constructor and on click, so it must not be
	 * null.
	 */
	public String FROM_ACTIVYTY;

	/**
	 * FROM decides whether the header is shown and which statistics event a card click sends.
	 */
	public Y_HomeRecommendFtfBlock(View container, String FROM) {
		this.container = container;
		this.FROM_ACTIVYTY = FROM;
		context = container.getContext();
		title = (TextView) (getView(R.id.ftf_item_tv_title));
		icon = (ImageView) (getView(R.id.ftflist_item_imageid));
		grade = (ImageView) (getView(R.id.ftf_item_iv_grade));
		colonel = (ImageView) (getView(R.id.ftf_item_iv_colonel));
		official = (ImageView) (getView(R.id.ftf_item_iv_official));
		hadCoupon = (ImageView) (getView(R.id.mamacricale_ftf_item_iv_isjuan));
		status = (ImageView) (getView(R.id.mamacricale_ftf_item_iv_status));
		tag = (ImageView) (getView(R.id.ftflist_item_tag));
		creator = (TextView) (getView(R.id.ftf_item_tv_type_createpeople));
		city = (TextView) (getView(R.id.ftf_item_tv_city));
		joinNum = (TextView) (getView(R.id.ftf_item_tv_joinnum));
		time = (TextView) (getView(R.id.ftf_item_tv_time_title));
		site = (TextView) (getView(R.id.ftf_item_tv_site_title));
		if (FROM_ACTIVYTY
				.equals("MotherShopHomeActivityNew")) {
			// The header views are looked up only on this branch; for other callers they stay
			// null.
			tv_head = (TextView) (getView(R.id.tv_head));
			ll_head = (LinearLayout) (getView(R.id.ll_head));
			view_line = (getView(R.id.view_line));
			tv_head.setVisibility(View.VISIBLE);
			ll_head.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			tv_head.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					StatisticsUtil.addPV(context, "010017");
					context.startActivity(new Intent(context,
							FtfListActivity.class));
					StatService.onEvent(context, "MotherShopHomeEvents",
							"同城活动列表");
					BasicApplication.getInstance().trackEvent(context,
							"MotherShopHomeEvents", "同城活动列表");
				}
			});
		}
	}

	/**
	 * Set only by the constructor's header branch.
	 */
	private TextView tv_head;
	private LinearLayout ll_head;
	private View view_line;

	/**
	 * 更新View内容
	 */
	@Override
	public <T> void update(T t1) {
		// Null or any type other than FtfIndexBean hides the card.
		if (t1 != null && t1 instanceof FtfIndexBean) {
			final FtfIndexBean bean = (FtfIndexBean) t1;

			container.setVisibility(View.VISIBLE);
			title.setText(bean.getTitle());
			String strTag = bean.getActivityTag();
			// Tag "1" shows the hot image, "2" the recommend image, and any other value hides the
			// tag.
			if ("1".equals(strTag)) {
				tag.setVisibility(View.VISIBLE);
				tag.setImageResource(R.drawable.mamacircle_ftf_item_hot);
			} else if ("2".equals(strTag)) {
				tag.setVisibility(View.VISIBLE);
				tag.setImageResource(R.drawable.mamacircle_ftf_item_recommend);
			} else {
				tag.setVisibility(View.GONE);
			}
			if ("1".equals(bean.getHadCoupon())) {
				// 当前活动有抵金券。显示抵金券标签
				hadCoupon.setVisibility(View.VISIBLE);
			} else {
				hadCoupon.setVisibility(View.GONE);
			}
			// now is compared with the join start, join end, activity start and activity end, in
			// that order. The first boundary for which compareDateTime(now, boundary) is negative
			// picks the image, and passing all four gives the "others" image.
			String now = DateUtils.getCurrentDateTime();
			if (DateUtils.compareDateTime(now, bean.getJoinBeginTime()) < 0) {// 还未开始报名
				status.setImageResource(R.drawable.mamacircle_ftf_item_willjoin);
			} else if (DateUtils.compareDateTime(now, bean.getJoinEndTime()) < 0) {
				// 正在报名
				status.setImageResource(R.drawable.mamacircle_ftf_item_joinning);
			} else if (DateUtils.compareDateTime(now, bean.getActivityBeginTime()) < 0) {
				// 报名结束活动未开始
				status.setImageResource(R.drawable.mamacircle_ftf_item_join_stop);
			} else if (DateUtils.compareDateTime(now, bean.getActivityEndTime()) < 0) {
				// Activity has started but not yet ended.
				status.setImageResource(R.drawable.mamacircle_ftf_item_helding);
			} else {
				status.setImageResource(R.drawable.mamacircle_ftf_item_others);
			}
			// Cleared first so that an address from an earlier update does not remain when this
			// bean has none.
			site.setText("");
			List<FtfDetailBean> props = bean.getFtfPropertiesResList();
			if (props != null && props.size() > 0) {
				Iterator<FtfDetailBean> iterator = props.iterator();
				while (iterator.hasNext()) {
					FtfDetailBean prop = iterator.next();
					// The key is matched literally and the first match wins. If nothing matches,
					// site stays empty.
					if ("addresss".equals(prop.getKey())) {
						if (TextUtils.isEmpty(prop.getValue())) {
							site.setText("");
						} else {
							site.setText(prop.getValue());
						}
						break;
					}
				}
			}
			if (!TextUtils.isEmpty(bean.getGrowthLevelCode())) {
				grade.setImageResource(MamaCircleUtil.getLevelImgRes(bean
						.getGrowthLevelCode()));
				grade.setVisibility(View.VISIBLE);
			} else {
				grade.setVisibility(View.GONE);
			}
			// Each comma-separated id is looked up in the mdl list, and every match with an icon
			// URL loads into the same colonel view, so the last such match is the icon requested.
			// Example: ids "a,b", both found with icons, shows b's icon.
			if (!TextUtils.isEmpty(bean.getMdlIds())) {
				String[] mdlIds = bean.getMdlIds().split(",");
				// Stays true when no id matched an entry that has an icon URL, which hides
				// colonel.
				boolean flag = true;
				for (int i = 0; i < mdlIds.length; i++) {
					String mdlid = mdlIds[i];

					if (bean.getMdlBeanList() != null) {
						for (MdlResBean mdlResBean : bean.getMdlBeanList()) {
							// 活动的特权图标
							if (!TextUtils.isEmpty(mdlResBean.getId())
									&& mdlResBean.getId().equals(mdlid)) {
								if (!TextUtils.isEmpty(mdlResBean.getIconUrl())) {
									flag = false;
									BasicApplication.imageLoader
											.displayImage(
													mdlResBean.getIconUrl(),
													colonel,
													BasicApplication.options_img_default_100);
									colonel.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				}
				if (flag) {// 没有可显示的特权图标
					colonel.setVisibility(View.GONE);
				}
			} else {
				colonel.setVisibility(View.GONE);
			}
			// Only creator type "1" shows the official badge.
			if (bean.getCreatedByType() != null
					&& bean.getCreatedByType().equals("1")) {
				official.setVisibility(View.VISIBLE);
			} else {
				official.setVisibility(View.GONE);
			}
			creator.setText(bean.getNickname());
			city.setText(bean.getRegionDesc());
			// The registration count is shown bold, large and orange, followed by the label in
			// grey.
			joinNum.setText(Html.fromHtml("<font color=\"#ff6700\"><strong><big>"
					+ bean.getRegisterNum()
					+ "</big></strong></font>"
					+ "<font color=\"#606366\">人已报名</font>"));
			time.setText(DateUtils.formatDotDate(bean.getActivityBeginTime()));

			// An empty icon URL uses the default drawable. An exception thrown while starting the
			// image load is printed, and the view keeps its previous image.
			if (!TextUtils.isEmpty(bean.getIconImgUrl())) {
				try {
					BasicApplication.imageLoader.displayImage(
							bean.getIconImgUrl(), icon,
							BasicApplication.options_img_default_100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				icon.setImageResource(R.drawable.mamacircle_ftf_item_defimg);
			}

			// A new listener replaces the old one on each update and captures this bean, so a
			// click opens the latest bean's id.
			container.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The page view is counted before the network and login checks, so it is
					// recorded even when nothing opens.
					StatisticsUtil.addPV(container.getContext(), "010018");
					if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
						// 网络问题
						ToastUtil.showShortToast(v.getContext()
								.getResources()
								.getString(R.string.check_network), v.getContext());
					} else if (BasicApplication.getInstance().isVisitor()) {
						// The view's context is cast to Activity here, so the container must be
						// hosted in an Activity.
						BasicApplication.getInstance().goToLogin(
								(Activity) v.getContext(), null,
								NavigatorHomeActivity.class, null);
					} else {
						// Only the statistics event depends on FROM; the detail screen opens the
						// same way for both.
						if (FROM_ACTIVYTY
								.equals("MamaCircleHomeActivity")) {
							StatService.onEvent(v.getContext(),
									"MaMaCircleHome", "当前活动");
							BasicApplication.getInstance().trackEvent(
									v.getContext(), "MaMaCircleHome", "当前活动");
						} else {
							StatService.onEvent(v.getContext(),
									"MotherShopHomeEvents", "newestFtf");
							BasicApplication.getInstance().trackEvent(
									v.getContext(), "MotherShopHomeEvents",
									"newestFtf");
						}
						Intent in = new Intent(v.getContext(),
								FtfDetailActivity.class);
						// The bean id is passed under the extra key "ftfid".
						in.putExtra("ftfid", bean.getId());
						v.getContext().startActivity(in);
					}
				}
			});
		} else {
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public View getContentView() {
		return container;
	}

	/**
	 * The cast is unchecked here, so a mismatched view type fails only where the caller casts the
	 * result; an id that is not found returns null.
	 */
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}

}
