/*
 * Fills a shop page's coupon area from a coupon-list response, showing exactly the first two
 * coupons. update hides the container unless the response's list has at least two non-null
 * entries. When it has them, update saves the first coupon's update date under a key built from
 * the user's id. It then wires the category row to open a web page built from the term code and
 * name, and hands each coupon to its own Y_CouponItemBlock over fixed child views. The term values
 * are read when the row is clicked, so setTermInfo only has to run before a click. isEmpty reports
 * what the last accepted list produced.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.Y_CouponItemBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StorageUtils;

import java.util.List;

/**
 * 店铺首页的优惠券区域
 * 
 *
 */
public class Y_ShopInfoCouponBlock implements Y_UIBlock {
	@SuppressWarnings("unused")
	private static final String TAG = "Y_ShopInfoCouponBlock";
	/**
	 * Root view of the area; update toggles its visibility and finds every child view through it.
	 */
	private final View container;
	private Context mContext;
	private Y_CouponItemBlock couponBlock_01;
	private Y_CouponItemBlock couponBlock_02;
	private QueryPreOrderCouponListResBean couponBean_01;
	private QueryPreOrderCouponListResBean couponBean_02;
	private QueryCouponListRes res;
	/**
	 * Set only by update's list checks: true when the area was hidden for too few or null coupons,
	 * false once two coupons are shown.
	 */
	private boolean isEmpty = false;
	/**
	 * Read inside the category click listener at click time, not when update runs.
	 */
	private String termCode;
	private String termName;
	private Y_Shop shop;

	@Override
	@Deprecated
	public View getContentView() {
		return container;
	}

	private <T extends View> T getView(int res) {
		return (T) container.findViewById(res);
	}

	public Y_Shop getShop() {
		return shop;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public Y_ShopInfoCouponBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();
	}

	public QueryPreOrderCouponListResBean getCouponBean01() {
		return couponBean_01;
	}

	public void setCouponBean01(QueryPreOrderCouponListResBean couponBean01) {
		couponBean_01 = couponBean01;
	}

	public QueryPreOrderCouponListResBean getCouponBean02() {
		return couponBean_02;
	}

	public void setCouponBean02(QueryPreOrderCouponListResBean couponBean02) {
		couponBean_02 = couponBean02;
	}

	public Y_CouponItemBlock getCouponBlock01() {
		return couponBlock_01;
	}

	public void setCouponBlock01(Y_CouponItemBlock couponBlock01) {
		couponBlock_01 = couponBlock01;
	}

	public Y_CouponItemBlock getCouponBlock02() {
		return couponBlock_02;
	}

	public void setCouponBlock02(Y_CouponItemBlock couponBlock02) {
		couponBlock_02 = couponBlock02;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void update(T data) {
		// A null or wrongly typed argument hides the area and returns before res or isEmpty are
		// touched.
		if (data == null || !(data instanceof QueryCouponListRes)) {
			container.setVisibility(View.GONE);
			return;
		}

		res = (QueryCouponListRes) data;
		List<QueryPreOrderCouponListResBean> couponListRes = res
				.getQueryCouponListRes();
		// The size check covers null and empty too: a list with one coupon, for example, hides the
		// area.
		if (couponListRes == null || couponListRes.isEmpty()
				|| couponListRes.size() < 2) {
			isEmpty = true;
			container.setVisibility(View.GONE);
		} else {// 调整布局
			couponBean_01 = couponListRes.get(0);
			// Either of the first two entries being null hides the whole area; one coupon is never
			// shown alone.
			if (couponBean_01 == null) {
				isEmpty = true;
				container.setVisibility(View.GONE);
				return;
			}

			couponBean_02 = couponListRes.get(1);
			if (couponBean_02 == null) {
				isEmpty = true;
				container.setVisibility(View.GONE);
				return;
			}
			isEmpty = false;
			// Only the first coupon's update date is stored; the key gets the user's bid appended,
			// so each account keeps its own value.
			String couponUpdateTime = couponBean_01.getUpdateDate();
			// 1.保持最新最后获得优惠券时间点
			StorageUtils.setDebugString("last_coupon_time"
					+ UserInfo.getInstance(mContext).getBid(), couponUpdateTime,
					mContext);

			container.setVisibility(View.VISIBLE);
			// A view holds one click listener, so each update replaces the listener set by the
			// previous one.
			container.findViewById(R.id.ll_category).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Only termName is passed through Uri.encode, so spaces or ampersands
							// in it can't split the query; termCode is appended as is, and a null
							// field becomes the text "null".
							mContext.startActivity(new Intent(mContext,
									EventsDetailsActivity.class).putExtra(
									"url",
									BasicApplication.getInstance().getHttpUrl()
											+ "/html5/o2o/terminal3.2/products_list_v4.1.html?auth=0&temnCode="
											+ termCode + "&termName=" + Uri.encode(termName)));
						}
					});

			final ImageView view = (ImageView) container.findViewById(R.id.iv_catecory_icon);
			View convertView_01 = container.findViewById(R.id.ly_coupon_item_01);
			// New item blocks are built on every update, replacing any set through
			// setCouponBlock01 or setCouponBlock02; false is passed as the second constructor
			// argument to both.
			couponBlock_01 = new Y_CouponItemBlock(convertView_01, false);
			couponBlock_01.update(couponBean_01);

			View convertView_02 = container.findViewById(R.id.ly_coupon_item_02);
			couponBlock_02 = new Y_CouponItemBlock(convertView_02, false);
			couponBlock_02.update(couponBean_02);
		}
	}

	public QueryCouponListRes getRes() {
		return res;
	}

	public void setRes(QueryCouponListRes res) {
		this.res = res;
	}

	public void setTermInfo(String termCode2, String termName2) {
		setTermCode(termCode2);
		setTermName(termName2);
	}

	public boolean isEmpty() {
		return isEmpty;
	}
	
	public interface CouponItemOnClickListen{
		public void RightOnClick();
	}
}
