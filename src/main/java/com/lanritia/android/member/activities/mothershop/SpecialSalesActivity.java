/*
 * Shows the products of one special sale: onCreate reads the sale name and id from the intent,
 * sets up the title bar, a header with two images and a grid with pulling turned off, then
 * loadData queues one request on AbTaskQueue. The listener's get() sends the sale id with the sort
 * order and keeps the response, and update() hands it to showSpecialSales, which shows the images,
 * attaches the header and fills the adapter.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullGridView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.adapter.SpecialSalesGridViewAdapter;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesPrdBean;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.SpecialSalesPrdListReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesPrdRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.List;

/**
 * 所有特卖商品展示类
 * 
 */
public class SpecialSalesActivity extends BaseActivity {
	/** 日志标记 */
	private static final String TAG = "SpecialSalesActivity";
	/** 主图 */
	private ImageView mainImageView;

	/**
	 * Shown only when the response carries a banner URL.
	 */
	private ImageView bannerImageView;
	/** 商品列表 */
	private List<SpecialSalesPrdBean> prdList;
	/** 适配器 */
	private SpecialSalesGridViewAdapter adapter;

	/**
	 * Shared queue instance; loadTask is created once and its listener replaced on each loadData
	 * call.
	 */
	private AbTaskQueue taskQueue;
	private AbTaskItem loadTask;
	/** 特卖商品Id */
	String specialId;
	/** GridView容器 */
	private AbPullGridView gridView;
	/** 排序方式 */
	String orderType = "1";
	/** GridView 头部视图 */
	private View headerView;

	/**
	 * Replaced by the intent extra in onCreate, which is null when the extra is missing.
	 */
	private String specialName = "";

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState ) ;
		setContentView( R.layout.special_sale_prd_activity ) ;
		Intent intent = getIntent();
		specialName = intent.getStringExtra("specialName");
		specialId = intent.getStringExtra("specialId");
		initViews();
		loadData();
	}

	private void initViews() {
		//重写分享按钮的前景
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rightButton
				.getLayoutParams();
		// The share button is sized to the ddiy25 dimension in both width and height.
		params1.width = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		params1.height = getResources().getDimensionPixelSize(R.dimen.ddiy25);
		rightButton.setLayoutParams(params1);
		setRightButtonBackground(R.drawable.mamaknow_pop_share);
	
		//设置后退和标题
		setLeftButtonVisibility(View.VISIBLE);
		setTitleText(specialName);
		// 初始化数据 
		headerView = getLayoutInflater().inflate(R.layout.special_sale_prd_gridview_header, null);
		mainImageView = (ImageView) headerView.findViewById(R.id.iv_sales_im1);
		bannerImageView = (ImageView) headerView.findViewById(R.id.iv_sales_im2);
		adapter = new SpecialSalesGridViewAdapter(getApplicationContext());
		// 绑定GridView
		gridView = (AbPullGridView) findViewById(R.id.sales_gridview);
		// With both pull actions off, the request from onCreate is the only load.
		gridView.setPullLoadEnable(false);
		gridView.setPullRefreshEnable(false);

	}

	private void loadData() {

		if (taskQueue == null) {
			taskQueue = AbTaskQueue.getInstance();
		}
		if (loadTask == null) {
			loadTask = new AbTaskItem();
		}
		loadTask.listener = new AbTaskListener() {
			// 特卖响应
			SpecialSalesPrdRes res;

			@Override
			public void get() {
				// 请求特卖商品列表
				SpecialSalesPrdListReq req = new SpecialSalesPrdListReq();
				req.setSpecialId(specialId);
				req.setOrderType(orderType);
				res = (SpecialSalesPrdRes) ShopApi2.getInstance(
						getApplicationContext()).getSpecialSalesPrdList(req);
			}

			@Override
			public void update() {
				// A result arriving after the screen started finishing is dropped.
				if (!isFinishing()) {

					showSpecialSales(res);

				}
			}
		};
		taskQueue.execute(loadTask);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		this.finish();
	}
	
	@Override
	public void onRightButtonClick(){
		super.onRightButtonClick();
	}

	private void showSpecialSales(SpecialSalesPrdRes res) {
		// A null response shows the busy toast; the code is matched to "100" ignoring case, and
		// any other code shows nothing.
		if (res == null) {
			ToastUtil.showLongToast("服务器繁忙，请稍后再试",
					getApplicationContext());
		} else if ("100".equalsIgnoreCase(res.getCode())) {
			if (!StringUtil.isEmpty(res.getMainImgUrl())) {
				mainImageView.setVisibility(View.VISIBLE);
				BasicApplication.imageLoader.displayImage(
						res.getMainImgUrl(), mainImageView, BasicApplication.options_img_default_100);
			}

			if (!StringUtil.isEmpty( res.getBanner())) {
				bannerImageView.setVisibility(View.VISIBLE);
				BasicApplication.imageLoader.displayImage(
						res.getBanner(),bannerImageView,BasicApplication.options_img_default_100);

			}
			// The header is attached when at least one of the two image URLs is non-empty.
			if (!StringUtil.isEmpty(res.getMainImgUrl())
					|| !StringUtil.isEmpty(res.getBanner())) {
				gridView.addHeaderView(headerView);
			}
			gridView.setAdapter(adapter);
			gridView.setAdapter(adapter);
			if (res.getPrdBeanList() != null
					&& !res.getPrdBeanList().isEmpty()) {
				// Items are appended only when the product list is non-null and non-empty.
				adapter.addList( res.getPrdBeanList()) ;
				adapter.notifyDataSetChanged();
			}

		}
	}

	
	

}
