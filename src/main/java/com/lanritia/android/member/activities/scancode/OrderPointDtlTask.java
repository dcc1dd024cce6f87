/*
 * Loads the point details of a scanned order and writes them into fields of ScanPointListActivity.
 * The constructor shows the loading indicator, doRequest fetches the details through ShopApi2, and
 * handleResponse hides the indicator. It then fills registered, pendingCount, orderPoints and
 * requestState, updates the header title and tells pointAdapter to redraw. Code "229" replaces the
 * whole screen with a failure layout, and other codes only toast the description.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;
import com.lanritia.android.member.bean.json.OrderPointDtlResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlReq;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.util.NumberUtil;

class OrderPointDtlTask extends BaseRequestTask {

	private static final String FAIL_CODE = "229";

	final ScanPointListActivity activity;

	public OrderPointDtlTask(ScanPointListActivity scanPointListActivity, Context context) {
		super(context);
		this.activity = scanPointListActivity;
		// The indicator is shown at construction, before the task runs, and handleResponse hides
		// it again only for a non-null response.
		scanPointListActivity.setLoadingVisibility(View.VISIBLE);
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity.getApplicationContext()).getOrderPointDetail((OrderPointDtlReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if (activity.isFinishing())
			return;
		if (res == null) {
			return;
		}
		activity.setLoadingVisibility(View.GONE);
		if ("100".equals(res.getCode())) {
			activity.registered = true;
			OrderPointDtlRes orderRes = (OrderPointDtlRes) res;
			activity.pendingCount = NumberUtil.getInt(orderRes.getAmount());
			activity.orderPoints = orderRes.getOrderPointDtls();
			// requestState adds the parsed toExPointAmount of each row to its current value, so
			// amounts "2" and "3" add 5. A non-numeric amount makes parseInt throw.
			for (OrderPointDtlResBean bean : activity.orderPoints) {
				activity.requestState += Integer.parseInt(bean.getToExPointAmount());
			}

			// When no product is left to exchange, the register button is hidden.
			if (activity.requestState == 0) {
				activity.regButton.setVisibility(View.GONE);
			}
			// The title is built as HTML so that Html.fromHtml can colour the two counts
			// differently from the text around them.
			String mMiddleText = "<html><body><font color='#666666'>此订单共</font><font color='#FF850A'>"
					+ activity.pendingCount + "</font><font color='#666666'>件产品,待积分产品</font>"
					+ "<font color='#FF850A'>" + activity.requestState + "</font><font color='#666666'>件</font></body></html>";

			activity.titleView.setText(Html.fromHtml(mMiddleText));
			activity.pointAdapter.notifyDataSetChanged();
		} else if (res.getCode().equals(FAIL_CODE)) {
			showFailPage(res);
		} else {
			Toast.makeText(activity.getApplicationContext(), res.getDesc(), Toast.LENGTH_LONG).show();
		}

				
		
	}

	/**
	 * The content view is swapped on the UI thread, so views the activity found earlier are no
	 * longer on screen. An empty description falls back to MotherShopUtil.EMPTY_CART_MESSAGE.
	 */
	private void showFailPage(final BaseRes res) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setContentView(R.layout.common_fail);
				activity.setTitleText("温馨提示");
				String desc = res.getDesc();
				TextView tipsView = (TextView) activity.findViewById(R.id.textView_tips);
				tipsView.setText(!TextUtils.isEmpty(desc) ? desc : MotherShopUtil.EMPTY_CART_MESSAGE);
			}
		});
	}
}
