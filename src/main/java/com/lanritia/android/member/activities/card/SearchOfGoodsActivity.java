package com.lanritia.android.member.activities.card;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.card.adapter.ShelfGoodsAdapter;
import com.lanritia.android.member.domain.card.TemnProdsReq;
import com.lanritia.android.member.util.LogUtil;

/**
 * Search results for one store. The search runs once in onCreate with the extras it was started
 * with.
 */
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
		listView.setOnItemClickListener(new SearchOfGoodsActivity$1(this));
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
		// Releases the adapter, then cancels the search with interrupt, so the task does not
		// deliver results to a destroyed screen.
		if (goodsAdapter != null) {
			goodsAdapter.release();
		}
		if (searchTask != null) {
			searchTask.cancel(true);
		}
	}
}
