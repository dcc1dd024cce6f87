/*
 * Shows up to three of a shop's comments and a total comment count inside a container view it is
 * given, and opens a detail page when the count or the all-comments row is tapped. update hides
 * the block unless it gets a ShpCommentRes with a non-empty comment list. Otherwise it stores the
 * response's detail URL in detailLink, fills one row per comment through fillItem and attaches the
 * shared listener. The listener reads detailLink only at click time, so a tap opens the URL from
 * the most recent successful update.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.util.MamaCircleUtil;
import com.lanritia.android.member.activities.mamashop.domain.ShpCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.ShpCommentResBean;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.List;

/**
 * 全部评价内容.
 * 
 * 
 */
public class Y_ShopCommentBlock implements Y_UIBlock {

	private final View container;
	private final String countFormat = "查看全部<font color=\"#FF6700\">{count}条</font>评价";
	/**
	 * Each update that reaches the fill stage replaces this value with the response's detail URL,
	 * even when that URL is null or empty.
	 */
	private String detailLink = "/html5/o2o/terminal/comments.html?termnCode=";
	private final Context mContext;

	public Y_ShopCommentBlock(View container) {
		this.container = container;
		mContext = container.getContext();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void update(T t) {
		// A null or wrong-typed payload hides the whole block instead of showing stale rows.
		if (t == null || !(t instanceof ShpCommentRes)) {
			container.setVisibility(View.GONE);
			return;
		}
		ShpCommentRes res = (ShpCommentRes) t;
		List<ShpCommentResBean> list = res.getShopCommentResBeanList();
		if (list == null || list.isEmpty()) {
			container.setVisibility(View.GONE);
			return;
		}
		detailLink = res.getDtlUrl();
		container.setVisibility(View.VISIBLE);

		// All three rows and both separators are hidden first so that rows left from an earlier
		// update with more comments do not stay visible when the new list is shorter.
		container.findViewById(R.id.i_top1).setVisibility(View.GONE);
		container.findViewById(R.id.i_top2).setVisibility(View.GONE);
		container.findViewById(R.id.i_top3).setVisibility(View.GONE);
		container.findViewById(R.id.v_seperator1).setVisibility(View.GONE);
		container.findViewById(R.id.v_seperator2).setVisibility(View.GONE);
		if (list.size() > 0) {
			fillItem(list.get(0), container.findViewById(R.id.i_top1));
		}
		// A separator is shown only when a row follows it, so one comment shows no separators and
		// three show both.
		if (list.size() > 1) {
			fillItem(list.get(1), container.findViewById(R.id.i_top2));
			container.findViewById(R.id.v_seperator1).setVisibility(View.VISIBLE);
		}
		if (list.size() > 2) {
			container.findViewById(R.id.v_seperator2).setVisibility(View.VISIBLE);
			fillItem(list.get(2), container.findViewById(R.id.i_top3));
		}
		// Both count views get the same amount string, one through a formatted string resource and
		// one with a plain suffix.
		TextView count = get(R.id.tv_comment_count);
		String amount = res.getCommentAmount();
		String countStr = mContext.getString(R.string.shop_comment_count, amount);

		count.setText(countStr);
		count.setOnClickListener(listener);

		TextView counts = get(R.id.tv_comments_count);
		counts.setText(amount + "条");

		get(R.id.rl_all_comment).setOnClickListener(listener);

	}

	private void fillItem(ShpCommentResBean bean, View item) {
		item.setVisibility(View.VISIBLE);
		TextView nickname = (TextView) item.findViewById(R.id.tv_nickname);
		TextView comment = (TextView) item.findViewById(R.id.tv_comment);
		TextView time = (TextView) item.findViewById(R.id.tv_time);

		TextView reply = (TextView) item.findViewById(R.id.tv_reply);

		ImageView level = (ImageView) item.findViewById(R.id.iv_level);
		ImageView user_icon = (ImageView) item.findViewById(R.id.iv_user_icon);
		RatingBar rb_serice_stars = (RatingBar) item.findViewById(R.id.rb_serice_stars);
		// The point is rounded to one decimal and then raised by 0.2, so a point of "3.46" gives
		// 34.6 + 0.5 = 35.1, truncated to 35, then 3.5, then 3.7 stars.
		double totalrate = (( int) (NumberUtil.getDouble(bean.getPoint()) * 10 + 0.5)) / (double) 10;
		totalrate = totalrate + 0.2;
		rb_serice_stars.setRating((float) totalrate);
		// The level badge is shown only for a non-empty level, so rows reused from an earlier
		// comment lose their old badge.
		if (!TextUtils.isEmpty(bean.getLevel())) {
			level.setBackgroundResource(MamaCircleUtil.getLevelImgRes(bean.getLevel()));
			level.setVisibility(View.VISIBLE);
		} else {
			level.setVisibility(View.GONE);
		}

		BasicApplication.imageLoader.displayImage(bean.getHeadImg(), user_icon, BasicApplication.options_img_default_100_radius);

		nickname.setText(bean.getName());
		comment.setText(bean.getContent());
		time.setText(bean.getTime());
		// A nested bean is treated as the reply, and only its content is shown; without one the
		// reply line is hidden.
		if (bean.getShopCommentResBean() != null) {
			reply.setVisibility(View.VISIBLE);
			reply.setText(bean.getShopCommentResBean().getContent());
		} else {
			reply.setVisibility(View.GONE);
		}

	}

	/**
	 * One listener serves both the count text and the all-comments row; only its statistics step
	 * tells them apart by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			addPVStatistics(v);
			// An empty or null link makes a tap do nothing beyond recording the statistic.
			if (!TextUtils.isEmpty(detailLink)) {
				// A link starting with "http" or "HTTP" is opened as it is; any other link is
				// treated as a path and prefixed with the application's base HTTP URL.
				if (detailLink.startsWith("http") || detailLink.startsWith("HTTP")) {
					container.getContext().startActivity(
							new Intent(container.getContext(), EventsDetailsActivity.class).putExtra("url", detailLink));

				} else {
					container.getContext().startActivity(
							new Intent(container.getContext(), EventsDetailsActivity.class).putExtra("url", BasicApplication.getInstance().getHttpUrl() + detailLink));

				}
			}
		}
		// Both clickable ids record the same page-view code, and any other id records nothing.
		private void addPVStatistics(View v) {
			switch (v.getId()) {
			case R.id.tv_comment_count:
				StatisticsUtil.addPV(mContext, "020003");
				break;
			case R.id.rl_all_comment:
				StatisticsUtil.addPV(mContext, "020003");
				break;
			default:
				break;
			}
		}

	};

	@SuppressWarnings("unused")
	private View getSubblock(ShpCommentResBean bean) {
		View commentItem = LayoutInflater.from(BasicApplication.getInstance()).inflate(R.layout.mothershop_shop_comment_item, null);
		TextView nickname = (TextView) commentItem.findViewById(R.id.tv_nickname);
		TextView comment = (TextView) commentItem.findViewById(R.id.tv_comment);
		TextView time = (TextView) commentItem.findViewById(R.id.tv_time);

		TextView reply = (TextView) commentItem.findViewById(R.id.tv_reply);

		ImageView level = (ImageView) commentItem.findViewById(R.id.iv_level);
		level.setBackgroundResource(MamaCircleUtil.getLevelImgRes(bean.getLevel()));
		nickname.setText(bean.getName());
		comment.setText(bean.getContent());
		time.setText(bean.getTime());
		if (bean.getShopCommentResBean() != null) {
			reply.setVisibility(View.VISIBLE);
			reply.setText(bean.getShopCommentResBean().getContent());
		} else {
			reply.setVisibility(View.GONE);
		}

		return commentItem;
	}

	@Override
	@Deprecated
	public View getContentView() {

		return null;
	}

	/**
	 * The caller's target type decides the cast, so a wrong type fails with a ClassCastException
	 * where the result is used.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T get(int id) {

		return (T) container.findViewById(id);
	}

}
