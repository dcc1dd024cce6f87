/*
 * Builds one order-item row on the product review list. The constructor inflates the row layout
 * and caches its views; update fills them from an OrderCommentBean and rebinds the review button;
 * getContentView attaches layout params and hands the row to the parent. Tapping the button opens
 * GoodsCommentDetailActivity for a result, with the bean as an extra.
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
import com.lanritia.android.member.activities.mamashop.util.Y_MamaShopFormatUtil;
import com.lanritia.android.member.activities.mothershop.GoodsCommentDetailActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StringUtil;

/**
 * 订单中的商品评论列表
 *
 */
public class L_OrderProductCommentBlock implements Y_UIBlock {
	private View container;
	private ImageView icon;
	private TextView name;
	private TextView desc;
	private TextView price;
	private Button bt_comment;
	private String productId;
	
	
	@SuppressLint("NewApi")
	public L_OrderProductCommentBlock(Activity act) {
		super();
		// With a null parent the root's XML layout params are dropped, which is why getContentView
		// sets them.
		container  = act.getLayoutInflater().inflate(R.layout.mama_order_product_comment_item, null);
				
		icon = this.<ImageView>getView(R.id.iv_product_icon);
		name = this.<TextView>getView(R.id.tv_product_name);
		desc = this.<TextView>getView(R.id.tv_product_desc);
		price = this.<TextView>getView(R.id.tv_product_price);
		bt_comment = this.<Button>getView(R.id.bt_comment);
	}

	@Override
	public <T> void update(final T t) {
		// Null or any other type leaves the row showing its previous content.
		if (t instanceof OrderCommentBean) {
			
			final OrderCommentBean p = (OrderCommentBean) t;
			this.productId = p.getPrdId();
			// Image loading errors are printed and swallowed, so the text fields below still fill.
			try {
				BasicApplication.imageLoader.displayImage(p.getPrdImg(), icon);
			} catch (Exception e) {
				e.printStackTrace();
			}
			name.setText(p.getPrdName());
			// Example: model value "Red" shows " (Red)"; an empty one sets empty text, clearing
			// any earlier value.
			String modelValue = "";
			if(StringUtil.isNotEmpty(p.getModelValue())){
				modelValue = " ("+p.getModelValue()+")";
			}
			desc.setText(modelValue);
			price.setText(Y_MamaShopFormatUtil.formatPrice(NumberUtil.getDouble(p.getPrice())));
			// Only the label differs; both states open the same detail page.
			if(p.isCommented()){
				bt_comment.setText("查看评价");
			}else{
				bt_comment.setText("评价晒单");
			}
			bt_comment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Uses the bean captured in this update; a later update installs a new
					// listener.
					toOrderProductCommentDetailPage(p);
				}
			});
		}

	}


	protected void toOrderProductCommentDetailPage(OrderCommentBean p) {
		Intent intent = new Intent(container.getContext(),GoodsCommentDetailActivity.class);
		// The bean goes under the key "OrderCommentBean", and request code 10000 comes back to the
		// hosting Activity's onActivityResult; the cast requires the inflating context to be an
		// Activity.
		intent.putExtra("OrderCommentBean", p);
		((Activity)container.getContext()).startActivityForResult(intent, 10000);
		
	}

	@Override
	public View getContentView() {
		// Full width, height wrapping content, and a 10-pixel bottom margin to separate rows.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
		// 左上右下
		layoutParams.setMargins(0, 0, 0, 10);
		container.setLayoutParams(layoutParams);
		return container;
	}
	
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}
}
