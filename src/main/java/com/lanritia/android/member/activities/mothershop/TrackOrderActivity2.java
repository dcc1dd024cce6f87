/*
 * Shows the tracking history of one order. It displays the order id from "ordId" and one inflated
 * row, with status name and creation time, for each TraceOrderFormBean in the serializable
 * "orderFormList" extra. The "nextStatus" text appears at the bottom and is hidden when empty.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.mothershop.TraceOrderFormBean;

import java.util.List;

/**
 * 订单跟踪：按时间列出订单经过的每个状态，最后是下一步的状态
 */
public class TrackOrderActivity2 extends BaseActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mothershop_track_order2);
		setTitleText("订单跟踪");
		((TextView) findViewById(R.id.tv_order_id)).setText(getIntent().getStringExtra("ordId"));
		LinearLayout container = (LinearLayout) findViewById(R.id.ll_content);
		// The extra is cast without a check; a missing extra gives null and adds no rows.
		List<TraceOrderFormBean> forms = (List<TraceOrderFormBean>) getIntent().getSerializableExtra("orderFormList");
		if (forms != null) {
			// Rows are added in list order, so the screen shows the history in the order the
			// caller supplied.
			for (TraceOrderFormBean form : forms) {
				// Passing the container with attachToRoot false gives the row the container's
				// layout params without attaching it; addView attaches it.
				View item = LayoutInflater.from(this).inflate(R.layout.mothershop_track_order2_item, container, false);
				((TextView) item.findViewById(R.id.tv_status)).setText(form.getOrdStatusName());
				((TextView) item.findViewById(R.id.tv_time)).setText(form.getCreatedTime());
				container.addView(item);
			}
		}
		String nextStatus = getIntent().getStringExtra("nextStatus");
		TextView nextView = (TextView) findViewById(R.id.tv_tips);
		if (TextUtils.isEmpty(nextStatus)) {
			// With no next status, the tips view is hidden rather than left blank.
			nextView.setVisibility(View.GONE);
		} else {
			nextView.setText(nextStatus);
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}
