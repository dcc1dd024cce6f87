/*
 * Searches one store's goods by name and opens a result's detail page when it is tapped. onCreate
 * reads the store and search data from the launching intent, sets up the list and adapter, then
 * sends one request for page 1 with page size 500 through SearchGoodsTask. A tap forwards the
 * product's fields plus the store data to GoodsDetailActivity. onDestroy releases the adapter and
 * cancels the task.
 */
package com.lanritia.android.member.activities.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.card.adapter.ShelfGoodsAdapter;
import com.lanritia.android.member.domain.card.TemnProdsReq;
import com.lanritia.android.member.util.LogUtil;

public class SearchOfGoodsActivity extends BaseActivity {

	// 本地参数
	private ListView listView;
	LinearLayout noResultLayout;
	ShelfGoodsAdapter goodsAdapter;

	// 网络请求参数

	// 门店编号
	String temnCode;
	// 门店名称
	String temnName;
	// 搜索的商品名称
	String searchProdName;
	// 来自哪个页面，传到商品详情页面
	String fromPage;
	
	private SearchGoodsTask searchTask = null;
	String phone;
	String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_goods);
		// 获取数据
		searchProdName = getIntent().getStringExtra("search");
		temnCode = getIntent().getStringExtra("temncode");
		fromPage = getIntent().getStringExtra("from");
		temnName = getIntent().getStringExtra("temnname");
		address= getIntent().getStringExtra("address");
		LogUtil.debug("info", "temnCode is " + temnCode + ", searchProdName is "
				+ searchProdName + ", temnName is " + temnName);
		findViews();
		initAdapter();
		// 提交搜索请求
		TemnProdsReq req = new TemnProdsReq();
		req.setTemnCode(temnCode);
		req.setProdName(searchProdName);
		req.setPageNo(1);
		// 指定一个所有分页都在一起保存在内存中的数值
		req.setPageSize(500);
		// The activity is passed both as itself and as the context, and the task is kept in a
		// field so onDestroy can cancel it.
		searchTask = new SearchGoodsTask(this, this);
		searchTask.execute(req);
	}

	private void findViews() {
		listView = (ListView) super.findViewById(R.id.search_listview);
		noResultLayout = (LinearLayout) findViewById(R.id.search_no_layout);
	}

	private void initAdapter() {
		goodsAdapter = new ShelfGoodsAdapter(this);
		listView.setAdapter(goodsAdapter);
		listView.setOnItemClickListener(new GoodsItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (goodsAdapter != null) {
			goodsAdapter.release();
		}
		// Cancelling here stops a search that is still running when the page is destroyed.
		if (searchTask != null) {
			searchTask.cancel(true);
		}
	}

	static class GoodsItemClickListener implements AdapterView.OnItemClickListener {
		final SearchOfGoodsActivity activity;

		GoodsItemClickListener(SearchOfGoodsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The bean is whatever the list's adapter returns for the tapped row; it must be a
			// TemnProdResBean, or the cast throws.
			TemnProdResBean bean = (TemnProdResBean) parent.getItemAtPosition(position);
			// 启动商品信息界面，并传递数据过去
			Intent goodsIntent = new Intent(this.activity,
					GoodsDetailActivity.class);
			// 商品id需要传递
			goodsIntent.putExtra("proId", bean.getProdId());
			// fromPage is forwarded unchanged from this page's own from extra.
			goodsIntent.putExtra("fromPage", this.activity.fromPage);
			// 从本页面传递一些数据到商品详情界面中
			goodsIntent.putExtra("prodName", bean.getProdName());
			goodsIntent.putExtra("imgUrl", bean.getImgUrl());
			goodsIntent.putExtra("price", bean.getPrice());

			// The store code, name and address sent along are the values this page got from its
			// launching intent.
			goodsIntent.putExtra("temnCode", this.activity.temnCode);
			goodsIntent.putExtra("phone", this.activity.phone);
			// 将来自哪个门店的门店名传输过去
			goodsIntent.putExtra("temnName", this.activity.temnName);
			goodsIntent.putExtra("address", this.activity.address);

			// 将值置位为2，启动返回确认框
			goodsIntent.putExtra("continue", 2);
			this.activity.startActivity(goodsIntent);
		}
	}
}
