/*
 * Fetches one page of category products for MoreGoodsActivity and applies the result to that
 * activity's list. doRequest picks the logged-in or visitor API call. handleResponse then reads
 * and writes the activity's fields directly (isLoading, loadMode, totalCount, pageNum, isFinished,
 * the adapter and the footer views), so those fields act as shared paging state. A loadMode of 1
 * marks a first load and 2 marks a load-more, and only mode 1 refreshes totalCount.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.global.BasicApplication;
import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.bean.mothershop.CategoryProdResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CategoryProdReq;
import com.lanritia.android.member.domain.mothershop.CategoryProdRes;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

class CategoryProdRequestTask extends BaseRequestTask {
	
	final MoreGoodsActivity outerActivity;

	public CategoryProdRequestTask(MoreGoodsActivity activity,Context mContext) {
			super(mContext);
			this.outerActivity = activity;
		}

	/**
	 * Visitors get the unauthenticated endpoint. The request is cast to CategoryProdReq in both
	 * branches, so any other BaseReq type fails here.
	 */
	@Override
	protected BaseRes doRequest(BaseReq req) {
			//判断用户是否已经登录
			if(!BasicApplication.getInstance().isVisitor()){//已登录
				return CardApi.getInstance(outerActivity.getApplicationContext()).getCategoryProds((CategoryProdReq) req);
			}else{//未登录
				return CardApi.getInstance(outerActivity.getApplicationContext()).getCategoryProdsUnauth((CategoryProdReq) req);
			}
			
		}

	@Override
	protected void handleResponse(BaseRes res) {
		// A finishing activity is left untouched, including its isLoading flag.
		if (!outerActivity.isFinishing()) {
			outerActivity.isLoading = false;
			String code = res.getCode();
			if ("100".equals(code)) {
				CategoryProdRes categoryProdRes = (CategoryProdRes) res;
				if (outerActivity.loadMode == 1) {//初始化加载
					outerActivity.totalCount=categoryProdRes.getAllRowsNo();//获取总结果数
					LogUtil.debug("info", "count is "+outerActivity.totalCount);
				}
				//判断是否加载完成
				if (outerActivity.totalCount <= outerActivity.adapter
						.getCount()) {
					// The check runs before this page is added. With totalCount 25 and 20 rows
					// shown, the page is added; with 20 and 20, the footer appears and the page is
					// dropped.
					if (outerActivity.loadMode == 1) {
						outerActivity.footerText.setText("没有找到更多商品");
					} else {
						outerActivity.footerText.setText("没有更多了");
					}
					outerActivity.footerView.setVisibility(View.VISIBLE);
					outerActivity.isFinished = true;
					return;
				} else {
					
					List<CategoryProdResBean> mData = categoryProdRes.getCategoryProdResBeans(); 
					if (outerActivity.loadMode == 1) {//初始化加载
						// An empty first page shows the footer but leaves isFinished false, unlike
						// the load-more branch below.
						if (mData == null || mData.size() == 0) {
							outerActivity.footerText.setText("没有找到更多商品");
							outerActivity.footerView.setVisibility(View.VISIBLE);
							return;
						}
						outerActivity.adapter.addGoods(mData);
						outerActivity.adapter.notifyDataSetChanged();
						outerActivity.footerView.setVisibility(View.GONE);
						outerActivity.pageNum++;
					}
					if (outerActivity.loadMode == 2) {//加载更多
						if (mData == null || mData.size() == 0) {
							outerActivity.footerText.setText("没有更多了");
							outerActivity.footerView.setVisibility(View.VISIBLE);
							outerActivity.isFinished = true;
							return;
						}
						outerActivity.adapter.addGoods(mData);
						outerActivity.adapter.notifyDataSetChanged();
						outerActivity.footerView.setVisibility(View.GONE);
						outerActivity.pageNum++;
					}
				}
			} else {
				// Any code other than "100" shows the server's description and leaves isFinished
				// and pageNum unchanged.
				outerActivity.footerText.setText(res.getDesc());
				outerActivity.footerView.setVisibility(View.VISIBLE);
			}
		}

		}
	}
