/*
 * Shows a two-column grid of recommended products when update receives a list of at least two, and
 * hides the container in every other case. Tapping the title opens a product-list web page for the
 * current term. The term code and name come from setTermInfo and are read when the title is
 * tapped, not when update runs, so the link uses whatever values were set most recently. isEmpty
 * reports whether the last update had too little to show.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.adapter.ShopGoodsGridViewAdapter;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.StorageUtils;

import java.util.List;

public class Y_ShopShopGoodsBlock implements Y_UIBlock{
	private static final String TAG = "Y_ShopShopGoodsBlock";
	private final View container;
	private Context mContext;
	/**
	 * 标识是否有推荐商品
	 */
	private boolean isEmpty = false;
	private String termCode;
	private String termName;
	public String getTermCode() {
		return termCode;
	}
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	public String getTermName() {
		return termName;
	}
	public void setTermName(String termName) {
		this.termName = termName;
	}
	public Y_ShopShopGoodsBlock(View container){
		this.container = container;
		mContext = container.getContext();
		
	}
	@Override
	public <T> void update(T t) {
		// Hide first; only the branch with two or more products makes the container visible again.
		container.setVisibility(View.GONE);
		if(null!=t && t instanceof List<?>){
			List<Y_Product> prods = (List<Y_Product>)t;
			if(null==prods|| prods.isEmpty()){
				isEmpty = true;
			}else {
				// Stores the first product's id under a key built from "product_id" plus the
				// user's bid. This also happens when there is only one product, even though the
				// block then stays hidden.
				StorageUtils.setDebugString("product_id"+UserInfo.getInstance(mContext).getBid(), prods.get(0).getId(), mContext);
				if(prods.size()<2){
					isEmpty = true;
				}else{
					isEmpty = false;//至少2个商品才有展示
					container.setVisibility(View.VISIBLE);
					// Drops the last product when the count is odd, so the two columns fill whole
					// rows. For example, 5 products become 4, which is two full rows. The list
					// passed in is shortened in place, because it is cast rather than copied.
					if(prods.size()%2==1){
						prods.remove(prods.size()-1);
					}
					
					GridView goodsGridView = (GridView)container.findViewWithTag("gv_good_buy");
					
					ShopGoodsGridViewAdapter gridViewAdapter = new ShopGoodsGridViewAdapter(mContext,prods,2);
					goodsGridView.setAdapter(gridViewAdapter);
					
					TextView ShopGoodsTitleTv = (TextView) container.findViewWithTag("ShopGoodsTitleTv");
					// A new listener replaces the old one on each update.
					ShopGoodsTitleTv.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							StatisticsUtil.addPV(mContext,"020037");
							
							Intent intent = new Intent(mContext,EventsDetailsActivity.class);
							// Uri.encode escapes the code and the name so they are safe as query
							// values.
							intent.putExtra("url", BasicApplication.getInstance().getHttpUrl()
										+ "/html5/o2o/terminal3.2/products_list_v4.1.html?auth=0&temnCode="+Uri.encode(termCode)+"&termName="+Uri.encode(termName));
							mContext.startActivity(intent);
						}
					});
				}
			}
		}else {
			isEmpty = true;
		}
		
	}

	@Override
	public View getContentView() {
		return null;
	}
	
	public void setTermInfo(String termCode,String termName){
		setTermCode(termCode);
		setTermName(termName);
	}
	
	/**
	 * True after a null, non-list, empty or single-item argument; false only after a list of two
	 * or more was shown.
	 */
	public boolean isEmpty(){
		return isEmpty;
	}
}
