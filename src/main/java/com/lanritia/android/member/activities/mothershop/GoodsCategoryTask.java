/*
 * Request task that loads first-level product categories for GoodsCategoryListActivity and updates
 * its list and footer. The category adapter is a static field on the activity, so results are
 * added to it rather than replacing its contents. An empty result or an error shows a footer
 * message instead.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryReq;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryRes;
import com.lanritia.android.member.api.ShopApi2;

import java.util.List;

/**
 * Task for request to query product category info from server.
 */
@SuppressWarnings("rawtypes")
class GoodsCategoryTask extends BaseRequestTask {
	final GoodsCategoryListActivity categoryListActivity;

	public GoodsCategoryTask(GoodsCategoryListActivity activity, Context context) {
		super(context);
		this.categoryListActivity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(categoryListActivity.getApplicationContext()).getProductCategory(
				(GoodsCategoryReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// Nothing is updated once the activity is finishing.
		if (!categoryListActivity.isFinishing()) {
			if ("100".equals(res.getCode())) {
				GoodsCategoryRes goodsCategoryRes = (GoodsCategoryRes) res;
				List<GoodsCategoryResBean> goodsCategoryResBeanList = goodsCategoryRes
						.getProductCategoryBeans();
				// A null or empty list shows the empty-result footer and leaves the adapter as it
				// was.
				if (goodsCategoryResBeanList == null || goodsCategoryResBeanList.size() == 0) {
					categoryListActivity.footerText.setText("没有找到任何商品，去逛逛更多商品吧");
					categoryListActivity.footerView.setVisibility(View.VISIBLE);

				} else {
					GoodsCategoryListActivity.categoryAdapter.addCategories(goodsCategoryResBeanList);
					GoodsCategoryListActivity.categoryAdapter.notifyDataSetChanged();
					categoryListActivity.footerView.setVisibility(View.GONE);
					// The selection from the intent is applied only after the adapter holds the
					// categories.
					categoryListActivity.selectIndexFromIntent();
				}
			} else {
				// Any code other than "100" shows the server description in a long toast and the
				// network-error footer.
				Toast.makeText(categoryListActivity.getApplicationContext(), res.getDesc(),
						Toast.LENGTH_LONG).show();
				categoryListActivity.footerText.setText(" 亲，网络异常");
				categoryListActivity.footerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
