/*
 * Fills the product page's common info section from a product: the title, the optional
 * description, and one of two price panels. `update` chooses the exchange panel for exchange
 * products and the obtain panel for others, then fills only the chosen panel. The obtain panel
 * works out the price, a struck-through suggested price, a discount label for special sales, and
 * the points earned with a link to an explanation page. `setCustomerInfo` is a separate entry
 * point that stores chat details and wires a customer-service button. That button opens a chat
 * screen only when the user holds a login ticket and the chat client is logged in and connected.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.WhatIsPointActivity;
import com.lanritia.android.member.activities.mothershop.bean.Info4ChatPanel;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * Keeps the last product passed to `update` in `prod`, which `getY_Product` returns; the chat
 * fields are set only through `setCustomerInfo`.
 */
public class Y_ProductCommonInfoBlock  implements Y_UIBlock {
	private final static String TAG = "Y_ProductCommonInfoBlock";
	private final Context mContext;
	private final View container;
	private Y_Product prod; // 商品数据全部从此处读取
	private String nickName;
	private String headImg;

	private View btn_customer_service;
	/**
	 * Read by the click handler at click time, so a later `setCustomerInfo` call changes which
	 * account the chat opens with.
	 */
	private String chatAccoutId;

	public Y_ProductCommonInfoBlock(View view) {
		container = view;
		mContext = view.getContext();
	}

	/**
	 * 设置客服信息
	 * 
	 * @param info4ChatPanel
	 */
	public void setCustomerInfo(Info4ChatPanel info4ChatPanel) {
		// Copies the chat details into fields before `chat` checks them; `chat` returns early when
		// the account id is empty.
		chatAccoutId = info4ChatPanel.getChatAccoutId();
		nickName = info4ChatPanel.getNickName();
		headImg = info4ChatPanel.getHeadImg();
		chat(info4ChatPanel);
	}

	/**
	 * Views are looked up on every call rather than cached, so each update reads them from the
	 * current container.
	 */
	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof Y_Product) {
			container.setVisibility(View.VISIBLE);
			prod = (Y_Product) t;

			RelativeLayout exchangePointLayout = (RelativeLayout) container
					.findViewById(R.id.rl_cost_price_point);
			RelativeLayout obtainPointLayout = (RelativeLayout) container
					.findViewById(R.id.rl_get_price_point);

			TextView textViewGoodsTitle = (TextView) container
					.findViewById(R.id.goods_titel2);
			TextView goodDescTv = (TextView) container
					.findViewById(R.id.goods_titel2_desc);

			String prodName = prod.getName();
			String prodDesc = prod.getDesc();
			// An empty name leaves whatever text the title view already had.
			if (!TextUtils.isEmpty(prodName)) {
				textViewGoodsTitle.setText(prodName);
			}

			if (StringUtil.isNotEmpty(prodDesc)) {
				goodDescTv.setVisibility(View.VISIBLE);
				goodDescTv.setText(prodDesc);
			} else {
				goodDescTv.setVisibility(View.GONE);
			}

			// The two price panels are toggled opposite each other, and only the visible one is
			// filled in.
			if (prod.isExchangeProduct()) {
				exchangePointLayout.setVisibility(View.VISIBLE);
				obtainPointLayout.setVisibility(View.GONE);
				buildExchangePointLayout(prod, exchangePointLayout);
			} else {
				obtainPointLayout.setVisibility(View.VISIBLE);
				exchangePointLayout.setVisibility(View.GONE);
				buildObtainPointLayout(prod, obtainPointLayout);
			}
		} else {
			container.setVisibility(View.GONE);
		}
	}

	/**
	 * The button is found and shown only when an account id is present; otherwise its visibility
	 * is left as the layout defines it.
	 */
	private void chat(final Info4ChatPanel info4ChatPanel) {
		if (info4ChatPanel == null
				|| TextUtils.isEmpty(info4ChatPanel.getChatAccoutId())) {
			return;
		}
		btn_customer_service = container.findViewById(R.id.btn_customer_service);
		btn_customer_service.setVisibility(View.VISIBLE);
		btn_customer_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty ticket from the application object means no logged-in user, so the user
				// is sent to login with the navigator home screen as the target.
				if (TextUtils
						.isEmpty(BasicApplication.getInstance().getTgt())) {
					BasicApplication.getInstance().goToLogin(
							(Activity) mContext, null,
							NavigatorHomeActivity.class, null);
				} else {
					// Any exception from the chat client leaves the flag false, and the user then
					// gets the "not logged in" toast instead of a crash.
					boolean isLoginHx = false;
					try {
						if (com.easemob.chat.EMChat.getInstance().isLoggedIn()
								&& com.easemob.chat.EMChatManager.getInstance().isConnected()) {
							isLoginHx = true;
						} else {
							isLoginHx = false;
						}
					} catch (Exception e) {
					}
					if (!isLoginHx) {
						ToastUtil.showLongToast("聊天服务器没有登录成功，请重新登录");
					} else {
						// The chat screen receives the account id under "msg_from" and the whole
						// chat panel object under "info".
						Intent intent = new Intent(mContext,
								Mama100ChatActivity.class);
						intent.putExtra("msg_from",
								chatAccoutId);
						intent.putExtra("info", info4ChatPanel);
						mContext.startActivity(intent);
						// Records a page-view statistic with a fixed event code and the chat
						// account id, only after the chat screen has been started.
						StatisticsUtil.addPV(mContext, "020319",chatAccoutId);
					}
				}
			}
		});

	}

	@Override
	public View getContentView() {
		return this.container;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}

	/**
	 * Fills the price panel for non-exchange products: price, suggested price, discount and points
	 * or sales, then wires the points question icon.
	 */
	private void buildObtainPointLayout(Y_Product prod, RelativeLayout view) {
		TextView tv_price_title = (TextView) view
				.findViewById(R.id.tv_price_title);
		TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
		TextView tv_suggest_price = (TextView) view
				.findViewById(R.id.tv_suggest_price);
		TextView tv_discount = (TextView) view.findViewById(R.id.tv_discount);
		TextView tv_sales_count = (TextView) view
				.findViewById(R.id.tv_sales_count);
		TextView textViewGoodsPoint = (TextView) view
				.findViewById(R.id.textView_goods_point);
		ImageView questionicon = (ImageView) view
				.findViewById(R.id.iv_question);
		TextView textViewGoodsPointLeft = (TextView) view
				.findViewById(R.id.textView_desc_goods_point);
		ImageView iv_question = (ImageView) view.findViewById(R.id.iv_question);
		View lines = view.findViewById(R.id.line_1);

		// Both prices go through the same format pattern, so the later equality checks compare
		// formatted text rather than raw numbers.
		String price = new DecimalFormat(AppConstants.FORMAT_PRICE)
				.format((float) prod.getPrice());
		String obtainPoint = prod.getObtainPoint();
		String salesCount = prod.getSalesCount();
		String suggestPrice = new DecimalFormat(AppConstants.FORMAT_PRICE)
				.format((float) prod.getSuggestPrice());
		// The two branches differ only in the title text and in the order of the price calls; both
		// strike through the suggested price.
		if (prod.isBiostimeProduct() && !prod.isSpecialSalesProduct()) {
			tv_price.setText(Html.fromHtml("￥" + price));
			tv_price_title.setText("会员价");

			tv_suggest_price.setText(Html.fromHtml("￥" + suggestPrice));
			tv_suggest_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// When the formatted prices match or the suggested price formats as "0.00", the
			// suggested price is made INVISIBLE so it still keeps its space in the layout.
			if (price.equals(suggestPrice) || suggestPrice.equals("0.00")) {
				tv_price_title.setVisibility(View.GONE);
				tv_suggest_price.setVisibility(View.INVISIBLE);
			} else {
				tv_price_title.setVisibility(View.VISIBLE);
				tv_suggest_price.setVisibility(View.VISIBLE);
			}
		} else {
			tv_price_title.setText("特惠价");
			tv_price.setText(Html.fromHtml("￥" + price));

			tv_suggest_price.setText(Html.fromHtml("￥" + suggestPrice));
			tv_suggest_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			if (price.equals(suggestPrice) || suggestPrice.equals("0.00")) {
				tv_price_title.setVisibility(View.GONE);
				tv_suggest_price.setVisibility(View.INVISIBLE);
			} else {
				tv_price_title.setVisibility(View.VISIBLE);
				tv_suggest_price.setVisibility(View.VISIBLE);
			}
		}
		tv_price_title.setVisibility(View.GONE);
		// A discount is shown only for special-sales products whose suggested price differs from
		// the price and is not "0.00". That last check keeps the division below off a zero
		// divisor.
		if (prod.isSpecialSalesProduct()
				&& !price.equals(suggestPrice)
				&& !suggestPrice.equals("0.00")) {

			tv_discount.setVisibility(View.VISIBLE);
			// The ratio is scaled to tenths: price 79 over suggested 99 gives 0.798, which rounds
			// to 80 and becomes "8.0", shown as "8折". A price of 75 over 100 gives "7.5折".
			float discount = (float) prod.getPrice()
					/ (float) prod.getSuggestPrice();
			// 折扣保留一位小数，整数折扣去掉".0"
			String discountStr = "" + Math.round(100.0F * discount) / 10.0F;
			tv_discount.setText(discountStr.replace(".0", "") + "折");
		} else {
			tv_discount.setVisibility(View.GONE);
		}

		// Points are shown only when the earned points are non-empty, not "0", and the product is
		// not a special sale; sales count is hidden in both branches.
		if (!StringUtil.isEmpty(obtainPoint) && !obtainPoint.equals("0")
				&& !prod.isSpecialSalesProduct()) {

			lines.setVisibility(View.INVISIBLE);
			textViewGoodsPointLeft.setVisibility(View.VISIBLE);
			textViewGoodsPoint.setVisibility(View.VISIBLE);
			questionicon.setVisibility(View.VISIBLE);
			tv_sales_count.setVisibility(View.GONE);
			if (TextUtils.isEmpty(salesCount)) {
				tv_sales_count.setText("已销：0");
			}

			tv_sales_count.setText("已销：" + salesCount);// 如果能积分就不销量

			textViewGoodsPoint.setText(obtainPoint + "积分");
		} else {

			lines.setVisibility(View.INVISIBLE);
			textViewGoodsPointLeft.setVisibility(View.GONE);
			textViewGoodsPoint.setVisibility(View.GONE);

			questionicon.setVisibility(View.GONE);
			tv_sales_count.setVisibility(View.GONE);
		}

		// The listener is set on every rebuild even when the icon is hidden; tapping it logs a
		// statistic and opens the points explanation page.
		iv_question.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				StatisticsUtil.addPV(mContext, "020302");
				Intent intent = new Intent(mContext,
						WhatIsPointActivity.class);
				mContext.startActivity(intent);

			}
		});

	}

	/**
	 * Fills the exchange panel with the struck-through cash price and the points cost; empty or
	 * null points become an empty string so the view is cleared.
	 */
	private void buildExchangePointLayout(Y_Product prod,
			RelativeLayout view) {
		TextView tv_point_cost = (TextView) view
				.findViewById(R.id.tv_point_cost);
		TextView tv_price_cost = (TextView) view
				.findViewById(R.id.tv_price_cost);

		String price = new DecimalFormat(AppConstants.FORMAT_PRICE)
				.format((float) prod.getPrice());
		String excPoints = prod.getConsumePoint();
		tv_price_cost.setText(Html.fromHtml("￥" + price));
		tv_price_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		if (TextUtils.isEmpty(excPoints)) {
			excPoints = "";
		}
		tv_point_cost.setText(excPoints);
	}

	/**
	 * Returns null until `update` has received a product; after that it returns the last product
	 * passed in.
	 */
	public Y_Product getY_Product() {
		return prod;
	}

}
