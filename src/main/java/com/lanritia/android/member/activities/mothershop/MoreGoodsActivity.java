/*
 * Shows a paged list of one category's products, identified by intent extras. loadGoods sends a
 * CategoryProdReq with crmCategoryId, customizedId as the code, pageNum and a page size of 20
 * through a CategoryProdRequestTask. Stopping a scroll at the last row while neither isLoading nor
 * isFinished is set starts a load-more. Tapping a product stores the category context in UserInfo
 * and opens GoodsDetailActivity with a Y_Product copy. The keyword box opens
 * SearchOfGoodsActivity.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.card.SearchOfGoodsActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.adapter.mothershop.ShelfGoodsAdapter;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.CategoryProdResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.CategoryProdReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;

public class MoreGoodsActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private Context context;

	int categoryType;
	String customizedId;
	String categoryName;

	/**
	 * Sent as the page number of each request; starts at 1.
	 */
	int pageNum = 1;

	// view
	private ListView listView;
	ShelfGoodsAdapter adapter;
	View footerView;
	TextView footerText;
	private EditText keywordInput;
	private Button searchButton;
	private CategoryProdRequestTask loadTask = null;
	/**
	 * Each request asks for 20 products.
	 */
	private static final int PAGE_SIZE = 20;
	public static final int MODE_RELOAD = 1;
	public static final int MODE_LOAD_MORE = 2;
	/**
	 * Set before each load, but the request itself carries only pageNum.
	 */
	int loadMode = MODE_RELOAD; // 默认是重新加载
	/**
	 * Both flags must be false for a scroll to start another load.
	 */
	boolean isLoading = false;
	boolean isFinished = false;
	/** 该分类商品总数，由加载任务写入 */
	int totalCount;
	String categoryId;
	String categoryCode;
	String categoryParentId;
	String categoryLevel;

	String crmCategoryId; // 通过crmCategoryId来调用接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mothershop_more_goods);
		context = this;

		// Missing extras leave these null, and they are sent or stored as null.
		customizedId = getIntent().getStringExtra("customizedid");
		categoryId = getIntent().getStringExtra("categoryid");
		categoryName = getIntent().getStringExtra("categoryname");
		crmCategoryId = getIntent().getStringExtra("crmCategoryId");

		setTitleText(categoryName);

		initViews();
		initFooterView();
		initListView();
		
		reloadGoods();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.mothershop_more_listview);
		keywordInput = (EditText) findViewById(R.id.input);
		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
	}

	private void initFooterView() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.pulldown_footer, null);
		footerText = (TextView) footerView
				.findViewById(R.id.pulldown_footer_text);
		footerText.setText("加载更多...");
		// Added before setAdapter in initListView.
		listView.addFooterView(footerView);
	}

	private void initListView() {
		adapter = new ShelfGoodsAdapter(this);
		listView.setOnScrollListener(this);
		listView.setCacheColorHint(0);
		listView.setFadingEdgeLength(0);
		// Only the text is hidden; the footer row itself stays in the list.
		footerText.setVisibility(View.GONE);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());
				} else {
					CategoryProdResBean product = (CategoryProdResBean) parent
							.getItemAtPosition(position);
					if (null != product) {
						Intent it = new Intent(context, GoodsDetailActivity.class);
						// "02" marks this list as the origin; the search screen sends "01".
						it.putExtra("fromPage", "02");
						it.putExtra("continue", 1);
						// 商品id，商品名称，图片url，商品价格
						Y_Product p = new Y_Product();

						p.setId(product.getProdId());
						p.setName(product.getProdName());
						p.setImgUrl(product.getImgUrl());
						// The price is converted from the bean with NumberUtil.getDouble before
						// being stored.
						p.setPrice(NumberUtil.getDouble(product.getPrice()));
						it.putExtra("Y_PRODUCT", p);
						// The category context is saved in UserInfo before the detail screen
						// starts.
						UserInfo.getInstance(getApplicationContext()).setCategoryId(categoryId);
						UserInfo.getInstance(getApplicationContext()).setCategoryName(categoryName);
						UserInfo.getInstance(getApplicationContext()).setCustomizedid(customizedId);
						UserInfo.getInstance(getApplicationContext()).setCrmCategoryId(crmCategoryId);
						startActivity(it);
					}
				}
			}
		});
	}

	public void reloadGoods() {
		loadMode = MODE_RELOAD;
		loadGoods();
	}

	/**
	 * 加载商品
	 */
	private void loadGoods() {
		// Set first so scroll events during the request cannot start a second load.
		isLoading = true;

		footerView.setVisibility(View.VISIBLE);
		footerText.setText("加载更多...");
		CategoryProdReq req = new CategoryProdReq();
		req.setCrmCategoryId(crmCategoryId);
		
		// customizedId is sent as the request code.
		req.setCode(customizedId);
		req.setPageNo(pageNum);
		req.setPageSize(PAGE_SIZE);
		LogUtil.debug("info","pageNum is " + pageNum);

		loadTask = new CategoryProdRequestTask(this, this);
		loadTask.execute(new BaseReq[]{req});
	}

	public void openShopCart() {
		startActivity(new Intent(this, EventsDetailsActivity.class).putExtra(
				"url", MotherShopHomeActivityNew.shoppingCartUrl));
	}

	/**
	 * 跳转到搜索页
	 */
	private void searchByKeyword() {
		// Trimmed first, so input of only spaces counts as empty.
		String key = keywordInput.getText().toString().trim();

		// Input is trimmed before the emptiness test, so input of only spaces shows the warning.
		if (!key.equals("")) {
			Intent it = new Intent(this, SearchOfGoodsActivity.class);
			it.putExtra("search", key);
			it.putExtra("from", "02");
			startActivity(it);
			// Clears the box after the search screen is started.
			keywordInput.setText("");

		} else {
			ToastUtil.showLongToast("输入不能为空", getApplicationContext());
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.imageView_shopcar:
			// Visitors are sent to login instead of the cart.
			if (app.isVisitor()) {
				app.goToLogin(MoreGoodsActivity.this, null);
			} else {
				openShopCart();
			}
			break;
		case R.id.search:
			searchByKeyword();
			break;
		default:
			break;
		}
	}

	// 点击标题栏 的返回按钮时，响应该监听器。
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	public void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.debug(getClass(), "onDestroy");
		
		if (adapter != null) {
			adapter.clearGoods();
		}

		// Cancels the running load and drops the reference when the screen is destroyed.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	/*
	 * 滚动状态 当滚动到最底部时，进行加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 表示停止滚动
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				// 是当前屏幕停止滚动时
				&& view.getLastVisiblePosition() == (view.getCount() - 1)
				&& !isLoading && !isFinished) {
			// Example: with 20 products plus the footer, getCount is 21, so a scroll that stops
			// with position 20 (the footer) visible meets the last-row test and loads more.
			loadMode = MODE_LOAD_MORE;
			loadGoods();

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
