/*
 * Inflates one order product row and fills it from an OrderCommentBean: image, name, model value,
 * price and a comment button whose label depends on whether the product was already commented. The
 * button opens GoodsCommentDetailActivity for result with the bean as an extra, and getView sets
 * the row's layout params each time it is returned.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.domain.OrderCommentBean;
import com.lanritia.android.member.activities.mamashop.util.PriceFormatUtil;
import com.lanritia.android.member.activities.mothershop.GoodsCommentDetailActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StringUtil;

/**
 * 提交订单的商品信息
 * 
 */
public class OrderProductCommentBlock implements UiBlockContent {
	private View view;
	private ImageView productIcon;
	private TextView productNameView;
	private TextView productDescView;
	private TextView productPriceView;
	private Button commentButton;
	private String productId;

	@SuppressLint("NewApi")
	public OrderProductCommentBlock(Activity context) {
		// Inflated without a parent, so it has no layout params until getView sets them; findView
		// relies on this field being set first.
		view = context.getLayoutInflater().inflate(
				R.layout.mama_order_product_comment_item, null);
		productIcon = findView(R.id.iv_product_icon);
		productNameView = findView(R.id.tv_product_name);
		productDescView = findView(R.id.tv_product_desc);
		productPriceView = findView(R.id.tv_product_price);
		commentButton = findView(R.id.bt_comment);
	}

	@Override
	public <T> void bindData(T shopGiftCardBean) {
		// Any other type is ignored and the row keeps its earlier content.
		if (shopGiftCardBean instanceof OrderCommentBean) {
			final OrderCommentBean orderCommentBean = (OrderCommentBean) shopGiftCardBean;
			productId = orderCommentBean.getPrdId();
			// An image loading failure is only logged, so the text fields still bind.
			try {
				BasicApplication.imageLoader.displayImage(
						orderCommentBean.getPrdImg(), productIcon,
						BasicApplication.options_img_default_100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			productNameView.setText(orderCommentBean.getPrdName());
			// A model value "M" becomes " (M)"; an empty one leaves the description blank.
			String productDesc = StringUtil.isNotEmpty(orderCommentBean.getModelValue()) ? " ("
					+ orderCommentBean.getModelValue() + ")" : "";
			productDescView.setText(productDesc);
			productPriceView.setText(PriceFormatUtil.formatPrice(PriceFormatUtil
					.parseDoubleSafe(orderCommentBean.getPrice())));
			if (orderCommentBean.isCommented()) {
				commentButton.setText("查看评价");
			} else {
				commentButton.setText("评价晒单");
			}
			// A new listener is set on every bind, capturing this bean.
			commentButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCommentDetail(orderCommentBean);
				}
			});
		}
	}

	protected void openCommentDetail(OrderCommentBean orderCommentBean) {
		// The view's context must be an Activity for the cast; the host receives request code
		// 10000 in onActivityResult.
		Intent intent = new Intent(view.getContext(),
				GoodsCommentDetailActivity.class);
		intent.putExtra("OrderCommentBean", orderCommentBean);
		((Activity) view.getContext()).startActivityForResult(intent, 10000);
	};

	@Override
	public View getView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels, leaving 10 below each row.
		lp.setMargins(0, 0, 0, 10);
		view.setLayoutParams(lp);
		return view;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) view.findViewById(id);
	}
}
