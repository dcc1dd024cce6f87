/*
 * Shows one row per entry of OrderSucceedActivity's batchSubmitRes.getResBeans(), with the order
 * code, price, pay style, and pickup or delivery mode. Each row reads getResBeans(),
 * getOrderList() and payStates at the same position, so those must line up, and the latter two
 * must be at least as long. The pay button only displays the pay type, since it is disabled on
 * every row.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.global.OrderConstants;

class OrderSucceedAdapter extends BaseAdapter {
	final OrderSucceedActivity activity;

	public OrderSucceedAdapter(OrderSucceedActivity orderSucceedActivity) {
		activity = orderSucceedActivity;
	}

	@Override
	public int getCount() {
		// batchSubmitRes must be set before the list asks for a count.
		return activity.batchSubmitRes.getResBeans().size();
	}

	@Override
	public Object getItem(int position) {
		return activity.batchSubmitRes.getResBeans().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderSucceedViewHolder holder;
		if (convertView == null) {
			holder = new OrderSucceedViewHolder(activity);
			convertView = activity.inflater.inflate(
					R.layout.mothershop_order_succeed_item, null);
			holder.orderIdText = (TextView) convertView
					.findViewById(R.id.textView_order_id);
			holder.orderMoneyText = (TextView) convertView
					.findViewById(R.id.textView_order_money);
			holder.payModeText = (TextView) convertView
					.findViewById(R.id.textView_pay_mode);
			holder.tipsDescText = (TextView) convertView
					.findViewById(R.id.textView_tips_desc);
			holder.getModeText = (TextView) convertView
					.findViewById(R.id.textView_get_mode);
			holder.weixinPayButton = (Button) convertView
					.findViewById(R.id.button_weixin_pay);
			convertView.setTag(holder);
		} else {
			holder = (OrderSucceedViewHolder) convertView.getTag();
		}
		holder.orderIdText.setText("" + activity.batchSubmitRes
				.getResBeans().get(position).getOrderCode());
		holder.orderMoneyText.setText("￥"
				+ activity.batchSubmitRes.getResBeans()
						.get(position).getAllPrice());
		// When payStates holds true, the pay text is hidden and the button shows the pay type.
		// Codes "2", "5" and "8" share one drawable, "1", "6" and "7" share another, "4" and "0"
		// each have their own, and any other type shows the pay style name as text.
		if (activity.payStates.get(position)) {
			holder.payModeText.setVisibility(View.GONE);

			PayType payType = (PayTypes.getFullPayTypeInfoWithPartialInfo(activity.batchSubmitRes
					.getResBeans().get(position).getPayStyleName()));
			if (payType != null) {
				holder.weixinPayButton.setText("");
				if (payType
						.equals(PayTypes.getPayType("2"))) {
					holder.weixinPayButton
							.setBackgroundResource(R.drawable.pay_type_alipay);
				} else if (payType.equals(PayTypes
						.getPayType("5"))
						|| payType.equals(PayTypes
								.getPayType("8"))) {
					holder.weixinPayButton
							.setBackgroundResource(R.drawable.pay_type_alipay);
				} else if (payType.equals(PayTypes
						.getPayType("1"))) {
					holder.weixinPayButton
							.setBackgroundResource(R.drawable.pay_type_wx);
				} else if (payType.equals(PayTypes
						.getPayType("6"))
						|| payType.equals(PayTypes
								.getPayType("7"))) {
					holder.weixinPayButton
							.setBackgroundResource(R.drawable.pay_type_wx);
				} else if (payType.equals(PayTypes
						.getPayType("4"))) {
					holder.weixinPayButton
							.setBackgroundResource(R.drawable.pay_type_unionpay);
				} else if (payType.equals(PayTypes
						.getPayType("0"))) {
					holder.weixinPayButton
							.setBackgroundResource(R.drawable.pay_type_f2f);
				} else {
					holder.weixinPayButton
							.setText(activity.batchSubmitRes
									.getResBeans().get(position)
									.getPayStyleName());
				}
			}
			holder.weixinPayButton.setVisibility(View.VISIBLE);
		} else if (activity.getIntent().getBooleanExtra(
				"online_pay_success", false)) {
			holder.payModeText.setVisibility(View.VISIBLE);
			holder.payModeText.setText(activity.batchSubmitRes
					.getResBeans().get(position).getPayStyleName()
					.replace("swisse", ""));
			holder.weixinPayButton.setVisibility(View.GONE);
		} else {
			holder.payModeText.setVisibility(View.VISIBLE);
			holder.weixinPayButton.setVisibility(View.GONE);
		}

		// Every row gets the pay style name with each "swisse" substring removed, whichever branch
		// ran above.
		holder.payModeText.setText(activity.batchSubmitRes.getResBeans()
				.get(position).getPayStyleName().replace("swisse", ""));
		// isDdl makes every row self pickup. Otherwise a row is self pickup only when its order's
		// delivery equals OrderConstants.FLAG_OFF, and a null delivery shows as delivery.
		if (activity.isDdl) {
			holder.getModeText.setText("自提");
		} else if (activity.batchSubmitRes.getOrderList().get(position)
				.getDelivery() != null
				&& activity.batchSubmitRes.getOrderList()
						.get(position).getDelivery()
						.equals(OrderConstants.FLAG_OFF)) {
			holder.getModeText.setText("自提");
		} else {
			holder.getModeText.setText("送货");
		}
		// The tips text appears only under the last row.
		if (position == getCount() - 1) {
			holder.tipsDescText.setVisibility(View.VISIBLE);
		} else {
			holder.tipsDescText.setVisibility(View.GONE);
		}
		// The button is disabled on every row, after its look is set.
		holder.weixinPayButton.setEnabled(false);
		return convertView;
	}
}
