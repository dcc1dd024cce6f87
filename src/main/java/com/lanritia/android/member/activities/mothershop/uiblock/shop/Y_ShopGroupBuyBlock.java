/*
 * Shows one quick group-buy offer with picture, name, discount, struck-through member price, group
 * price, a buy button and a sales progress bar, styled by the offer's status. The constructor
 * caches the views and saves the default backgrounds and text colors. This lets status "1" restore
 * the default look after an earlier update with status "0" or a sold-out state has restyled the
 * same views. update shows the container for a ShopGroupBuyPrdRes and hides it otherwise, and
 * fillData may hide it again depending on status and remaining stock.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.card.ShopGroupBuyPrdRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 快速团购.
 * 
 * 
 */
@SuppressLint("ResourceAsColor")
public class Y_ShopGroupBuyBlock implements Y_UIBlock {

	private static final String TAG = "Y_ShopGroupBuyBlock";
	private final View container;
	private final Context mContext;

	private TextView tv_head;
	private TextView tv_goods_name;
	private TextView tv_discount;
	private TextView tv_member_price;
	private TextView tv_group_price;
	private ImageView iv_goods_icon;
	private View rl_buy_now;
	private TextView tv_sale_desc;
	private TextView tv_buy_now;
	private ProgressBar sale_progress;
	private Drawable defaultBuyNowBg;
	private Drawable defaultBuyTextBg;
	private Drawable defaultProgressBg;
	private ColorStateList defaultSaleDescColors;

	public Y_ShopGroupBuyBlock(View view) {
		container = view;
		mContext = container.getContext();
		this.init();
	}

	private void init() {

		tv_head = (TextView) container.findViewById(R.id.tv_head);
		tv_goods_name = (TextView) container.findViewById(R.id.tv_goods_name);
		tv_discount = (TextView) container.findViewById(R.id.tv_discount);
		tv_member_price = (TextView) container.findViewById(R.id.tv_member_price);
		tv_group_price = (TextView) container.findViewById(R.id.tv_group_price);
		iv_goods_icon = (ImageView) container.findViewById(R.id.iv_goods_icon);
		rl_buy_now = container.findViewById(R.id.rl_buy_now);
		tv_sale_desc = (TextView) container.findViewById(R.id.tv_sale_desc);
		tv_buy_now = (TextView) container.findViewById(R.id.tv_buy_now);
		sale_progress = (ProgressBar) container.findViewById(R.id.sale_progress);
		// These defaults are captured once, before any update changes them, and they are the only
		// way the views get their original look back.
		defaultBuyNowBg = rl_buy_now.getBackground();
		defaultBuyTextBg = tv_buy_now.getBackground();
		defaultProgressBg = sale_progress.getBackground();
		defaultSaleDescColors = tv_sale_desc.getTextColors();

	}

	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof ShopGroupBuyPrdRes) {
			container.setVisibility(View.VISIBLE);
			final ShopGroupBuyPrdRes groupBuy = (ShopGroupBuyPrdRes) t;

			fillData(groupBuy);
		}  else {
			container.setVisibility(View.GONE);
		}
	}

	private void fillData(final ShopGroupBuyPrdRes groupBuy) {
		BasicApplication.imageLoader .displayImage(groupBuy.getImgUrl(), iv_goods_icon, BasicApplication.options_img_default_100);
		tv_goods_name.setText(groupBuy.getProdName());
		// The discount text comes straight from the bean with "折" appended; no value is computed
		// here.
		tv_discount.setText(groupBuy.getDiscountDesc() + "折");
		tv_member_price.setText("￥" + groupBuy.getMemberPrice());
		tv_member_price.setPaintFlags(tv_member_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		tv_group_price.setText(groupBuy.getGroupPrice());

		tv_buy_now.setText(groupBuy.getStatusDes());

		// The buy button opens the detail URL as it is, with no base-URL prefix, and ignores taps
		// while the status is "2" in any letter case.
		rl_buy_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!groupBuy.getStatus().equalsIgnoreCase("2")) {
					mContext.startActivity(new Intent(mContext, EventsDetailsActivity.class).putExtra("url", groupBuy.getDetailUrl()));
				}

			}
		});
		// The header always opens the link URL, whatever the status.
		tv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, EventsDetailsActivity.class).putExtra("url", groupBuy.getLinkUrl()));
			}
		});

		// Status "0" uses the next-round style: the sale text shows the total limit, for example
		// "共50件", in green, with the progress bar at zero.
		if (groupBuy.getStatus().equalsIgnoreCase("0")) {
			rl_buy_now.setBackgroundResource(R.drawable.bg_groupbuy_next);
			tv_sale_desc.setText("共" + groupBuy.getTotalLimit() + "件");
			tv_sale_desc.setTextColor(Color.parseColor("#74cf44"));
			sale_progress.setProgress(0);
			tv_buy_now.setBackgroundResource(R.color.group_buy_next);

		} else if (groupBuy.getStatus().equalsIgnoreCase("1")) {
			// Status "1" first restores the saved defaults, so styling left by a status "0" or
			// sold-out update on the same views is undone.
			rl_buy_now.setBackgroundDrawable(defaultBuyNowBg);
			tv_buy_now.setBackgroundDrawable(defaultBuyTextBg);
			sale_progress.setBackgroundDrawable(defaultProgressBg);
			tv_sale_desc.setTextColor(defaultSaleDescColors);
			if (groupBuy.getRemainingTotal() > 0) {
				// Integer arithmetic truncates the sold share, so a limit of 50 with 20 left gives
				// (50 - 20) * 100 / 50 = 60 and the text "60%已售".
				int salepros = (groupBuy.getTotalLimit() - groupBuy.getRemainingTotal()) * 100/groupBuy.getTotalLimit();
				sale_progress.setProgress(salepros);
				tv_sale_desc.setText(salepros + "%已售");
			} else {
				// With nothing left, the sold-out style is applied and the whole block is then
				// hidden.
				rl_buy_now.setBackgroundResource(R.drawable.bg_groupbuy_clear);
				tv_buy_now.setBackgroundResource(R.color.group_buy_clear);
				sale_progress.setProgress(0);
				sale_progress.setBackgroundResource(R.color.group_buy_clear_bg);
				tv_sale_desc.setText("100%已售");
				container.setVisibility(View.GONE);
			}
		} else {
			// Any status other than "0" or "1", including "2", hides the block.
			container.setVisibility(View.GONE);
		}

	}

	@Override
	public View getContentView() {
		return container;
	}

}
