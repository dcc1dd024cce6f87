package com.lanritia.android.member.activities.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.bean.card.TemnProdResBean;

/**
 * Opens the goods detail page for the tapped row. It passes the product fields and the store
 * context this page was started with.
 */
class SearchOfGoodsActivity$1 implements AdapterView.OnItemClickListener {
	final SearchOfGoodsActivity activity;

	SearchOfGoodsActivity$1(SearchOfGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows come from ShelfGoodsAdapter as TemnProdResBean. The cast fails for any other item
		// type.
		TemnProdResBean bean = (TemnProdResBean) parent.getItemAtPosition(position);
		// 启动商品信息界面，并传递数据过去
		Intent goodsIntent = new Intent(this.activity,
				GoodsDetailActivity.class);
		// 商品id需要传递
		goodsIntent.putExtra("proId", bean.getProdId());
		goodsIntent.putExtra("fromPage", this.activity.fromPage);
		// 从本页面传递一些数据到商品详情界面中
		goodsIntent.putExtra("prodName", bean.getProdName());
		goodsIntent.putExtra("imgUrl", bean.getImgUrl());
		goodsIntent.putExtra("price", bean.getPrice());

		goodsIntent.putExtra("temnCode", this.activity.temnCode);
		// phone is not set anywhere in this activity, so it is passed as it stands.
		goodsIntent.putExtra("phone", this.activity.phone);
		// 将来自哪个门店的门店名传输过去
		goodsIntent.putExtra("temnName", this.activity.temnName);
		goodsIntent.putExtra("address", this.activity.address);

		// 将值置位为2，启动返回确认框
		goodsIntent.putExtra("continue", 2);
		this.activity.startActivity(goodsIntent);
	}
}
