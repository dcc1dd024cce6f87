/*
 * Runs a product search for GoodsSearchActivity and shows the results in its list. The progress
 * dialog appears as soon as the task is constructed. The endpoint depends on two checks, visitor
 * or logged-in user and whether a terminal code is set, which gives four combinations. Every
 * successful response replaces the adapter contents.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.global.BasicApplication;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.bean.mothershop.GoodsSearchResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GoodsSearchReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchRes;
import com.lanritia.android.member.api.ShopApi2;

import java.util.List;

@SuppressWarnings("rawtypes")
class GoodsSearchTask extends BaseRequestTask {

	final GoodsSearchActivity activity;

	public GoodsSearchTask(GoodsSearchActivity activity, Context context) {
		super(context);
		this.activity = activity;
		displayProgressDialog(R.string.goods_search);
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		if (BasicApplication.getInstance().isVisitor()) {
			// A non-empty termCode switches from a general search to a query of that shop's
			// products; in this branch the O2O endpoints are used for visitors.
			if (!TextUtils.isEmpty(activity.termCode) && !activity.termCode.equalsIgnoreCase(""))
				return ShopApi2.getInstance(activity.getApplicationContext()).queryShopProductInfoO2o(
						(GoodsSearchReq) req);
			return ShopApi2.getInstance(activity.getApplicationContext()).searchProductO2o(
					(GoodsSearchReq) req);

		} else {
			if (!TextUtils.isEmpty(activity.termCode) && !activity.termCode.equalsIgnoreCase(""))
				return ShopApi2.getInstance(activity.getApplicationContext()).queryShopProductInfo(
						(GoodsSearchReq) req);
			return ShopApi2.getInstance(activity.getApplicationContext()).searchProduct(
					(GoodsSearchReq) req);
		}
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// When the activity is finishing, the dialog and the isLoading flag are left as they are.
		if (!activity.isFinishing()) {
			closeProgressDialog();
			activity.isLoading = false;
			if ("100".equals(res.getCode())) {
				GoodsSearchRes goodsSearchRes = (GoodsSearchRes) res;
				List<GoodsSearchResBean> goodsSearchResBeanList = goodsSearchRes
						.getSearchProductBeans();
				// With no results the list is cleared, the empty footer message is shown and
				// isScrolling is set to true.
				if (goodsSearchResBeanList == null || goodsSearchResBeanList.size() == 0) {
					activity.footerText.setText("没有找到任何商品，去逛逛更多商品吧");
					activity.footerView.setVisibility(View.VISIBLE);
					activity.adapter.clearData();
					activity.adapter.notifyDataSetChanged();
					activity.isScrolling = true;

				} else {
					activity.adapter.clearData();
					activity.adapter.addGoods(goodsSearchResBeanList);
					activity.adapter.notifyDataSetChanged();
					activity.footerView.setVisibility(View.GONE);
					// After new results arrive the list scrolls back to its first item.
					activity.listView.setSelection(0);
				}
			} else {
				// Any code other than "100" shows the description and the network-error footer and
				// keeps the old list on screen.
				Toast.makeText(activity.getApplicationContext(), res.getDesc(),
						Toast.LENGTH_LONG).show();
				activity.footerText.setText(" 亲，网络异常");
				activity.footerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
