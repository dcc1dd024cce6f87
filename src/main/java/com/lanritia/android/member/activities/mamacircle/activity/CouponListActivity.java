/*
 * Lets the user pick one coupon from a pull-to-refresh list and hands it back to the calling
 * screen. The coupon is returned as a RESULT_OK extra keyed by the simple name of Y_Coupon, the
 * same key used to read the starting coupon. That starting coupon seeds both selectedCoupon and
 * the CouponHolder. A refresh runs couponSelector.fetchCoupons() through the AbTaskQueue, and
 * handleResult turns the response into rows headed by a synthetic "nocoupon" entry. Tapping a row
 * only changes selectedCoupon; it is copied into the holder and sent back only from the confirm
 * button or the back dialog's confirm.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.CouponListAdapter;
import com.lanritia.android.member.activities.mamacircle.adapter.CouponListener;
import com.lanritia.android.member.activities.mamacircle.bridge.CouponBridge;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCouponBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCouponRes;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity {

	private CouponListAdapter adapter = null;

	/** 绑定数据使用的任务队列 **/
	private AbTaskQueue taskQueue = null;

	private int pageNumber;


	
	//负责查询优惠券并保存当前确认的优惠券
	CouponHolder couponSelector;
	private TextView emptyView;
	/**
	 * Converts each FtfCouponBean from the response, and the synthetic entry, into the Y_Coupon
	 * rows the adapter shows.
	 */
	private CouponBridge bridge;
	//当前选中的优惠券
	Y_Coupon selectedCoupon;
	
	AbPullListView listView = null;
	/**
	 * 加载间隔时间
	 */
	int loadIntervalTime = 100;
	/**
	 * 最近刷新时间
	 */
	long lastRefreshTime =0l;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.coupon_list);
		
		// Runs before initViews so couponSelector already exists when the first refresh started
		// there fetches coupons.
		loadCouponFromIntent();
		
		initViews();
		
		bridge = new CouponBridge();
	}
	
	/** 从上个页面加载选中的优惠券 **/
	private void loadCouponFromIntent() {
		if(getIntent()!=null){
			// Null when the caller passed no coupon; handleResult then falls back to the synthetic
			// no-coupon entry.
			selectedCoupon = (Y_Coupon) getIntent().getParcelableExtra(Y_Coupon.class.getSimpleName());
			couponSelector = new CouponHolder(this,selectedCoupon);
		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
		
	}
	
	/** 初始化相关的view **/
	private void initViews() {
		// 标题栏
		initTitleBar();

		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectedCoupon!=null){
					// Returns the tapped coupon, or the no-coupon entry that handleResult selected
					// when nothing was passed in or tapped.
					couponSelector.setCoupon(selectedCoupon);
					Intent intent = new Intent();
					intent.putExtra(Y_Coupon.class.getSimpleName(), couponSelector.getCoupon());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					ToastUtil.showLongToast("请先选择优惠券，再操作");
				}
			}
		});
		
		// 任务栈
		taskQueue = AbTaskQueue.getInstance();
		
		/**加载适配器**/
		listView = (AbPullListView) findViewById(R.id.mListView);
		
		
		listView.setPullRefreshEnable(true);
		// 设置不允许加载更多
		listView.setPullLoadEnable(false);
		listView.setLoad_interval_time(loadIntervalTime);
		// 设置进度条的样式
		listView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
		
		adapter = new CouponListAdapter(this,selectionListener);
		listView.setAdapter(adapter);
		adapter.setListView(listView);
		//设置列表的空视图
		emptyView = (TextView) findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView);
		/**
		 * 拉动刷新的动作处理
		 */
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			BaseRes result = null;
			@Override
			public void get() {
				// Skips the network call once the screen is closing.
				if(isFinishing()){
					return ;
				}
				try {
					// If fetchCoupons throws, result keeps its earlier value (null on the first
					// run), and a null result makes handleResult show the server-error toast.
					result = couponSelector.fetchCoupons();
					 item.setResult(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void update() {
				if(isFinishing()){
					return ;
				}
				listView.stopRefresh();
				handleResult(result);
				
			}

		};


		listView.setAbOnListViewListener(new AbOnListViewListener() {


			public boolean onRefresh() {

				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					// String.valueOf on a long is never empty, so whether a fetch runs rests on
					// DateUtils.isTimeExceeded with this timestamp and 2.
					String tempTime = String.valueOf(lastRefreshTime);
					if(StringUtil.isEmpty(tempTime) ||  DateUtils.isTimeExceeded(tempTime, 2) ){
						runTask(item);
						return true;
					}
				} else {
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
				
				// Reached when there is no network or the time check refused, so true is returned
				// only when a fetch was queued.
				return false;
			}

			public boolean onLoadMore() {
				return false;
			}
		});

		// 首次显示时显示进度条
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// Without network nothing is loaded here, and the list stays empty until a later pull
			// succeeds.
			listView.refresh();
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}


	}
	
	

	/** 初始化标题栏 **/
	private void initTitleBar() {
		setLeftButtonVisibility(0);
		setTitleText("选择优惠券");
	}

	/**
	 * 加入到任务栈里面
	 * 
	 * @param item
	 */
	private void runTask(AbTaskItem item) {
		taskQueue.execute(item);
		Log.v("onRefresh", "onRefresh");
	}
	
	
	// 选择优惠券后的回调
	private final CouponListener selectionListener = new CouponListener() {

		@Override
		public void onCouponClick(Y_Coupon coupon, int pos) {
			// Only records the tap; nothing is returned until the user confirms.
			selectedCoupon = coupon;
		}


		@Override
		public boolean onCouponLongClick(Y_Coupon coupon, int pos) {
			return false;
		}

	};


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adapter!=null){
			// Drops the adapter's coupon list when the screen is destroyed.
			adapter.clearCoupons();
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Closes without asking only when the holder's coupon and the current selection share a
		// coupon code, compared ignoring case; any other state, including either being null, opens
		// a dialog asking whether to return the selected coupon.
		if(couponSelector != null && couponSelector.getCoupon() != null && selectedCoupon !=null && couponSelector.getCoupon().getCouponCode().equalsIgnoreCase(selectedCoupon.getCouponCode())){
			finish();
		} else {
			showConfirmDialog("是否确认选择已选中的优惠券？", 0, new View.OnClickListener() {
				public void onClick(View v) {
					couponSelector.setCoupon(selectedCoupon);
					Intent intent = new Intent();
					intent.putExtra(Y_Coupon.class.getSimpleName(), couponSelector.getCoupon());
					setResult(RESULT_OK, intent);
					dismissConfirmDialog();
					finish();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissConfirmDialog();
					// Closes without setResult, so the caller receives no coupon from this exit.
					finish();
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// The back key goes through the same compare-or-ask logic as the title bar button.
		onLeftButtonClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	/**
	 * 将请求结果数据显示到ListView
	 */
	private <T> void handleResult(T result) {
		if(isFinishing()){
			return ;
		}
		final BaseRes res = (BaseRes) result;
		if (null != res && !TextUtils.isEmpty(res.getCode())) {
				if (!res.getCode().equals("100")) {
					if (null != res) {
						ToastUtil.showLongToast(res.getDesc());
					}
					LogUtil.error(getClass(), res.getDesc());
				} else {

					lastRefreshTime = System.currentTimeMillis();
					
					// The cast relies on fetchCoupons returning an FtfCouponRes whenever the code
					// is "100".
					List<FtfCouponBean> list = ((FtfCouponRes)res).getFtfCouponBeanList();
					List<Y_Coupon> arrayList = new ArrayList<Y_Coupon>();
					Y_Coupon emptyCoupon = null;
					{
						//插入虚拟的无优惠劵数据；
						FtfCouponBean bean = new FtfCouponBean();
						// The "nocoupon" code marks the synthetic first row, built through the
						// same bridge so the adapter treats it like a real coupon.
						bean.setCouponCode("nocoupon");
						bean.setStartTime("无优惠券");
						bean.setEndTime("无优惠券");
						bean.setCouponName("无优惠券");
						bean.setCouponType("无优惠券");
						bean.setCouponDesc("无优惠券");
						emptyCoupon = bridge.build(bean);
						// When the screen opened without a coupon, the synthetic entry becomes
						// both the selection and the holder's coupon, so confirming without
						// tapping a row returns it.
						if(selectedCoupon == null){
							selectedCoupon = emptyCoupon;
							couponSelector.setCoupon(selectedCoupon);
						}
						arrayList.add(emptyCoupon);
					} 
					// For example, two beans from the server give three rows: the no-coupon entry
					// followed by both coupons in server order.
					if(list!=null && !list.isEmpty()){
						for(FtfCouponBean bean :list){
							arrayList.add(bridge.build(bean));
						} 
					}
					
					adapter.setCoupons(arrayList);

					adapter.notifyDataSetChanged();
					
					if(couponSelector.getCoupon() == null){
						couponSelector.setCoupon(emptyCoupon);
					}
					// Both adapter markers use the holder's coupon rather than selectedCoupon, so
					// a refresh highlights the coupon the screen opened with even if another row
					// was tapped since.
					adapter.setSelectedCoupon(couponSelector.getCoupon());
					adapter.setPendingCoupon(couponSelector.getCoupon());
				}
		} else {
			ToastUtil.showLongToast(getResources().getString(
					R.string.server_error_return_null_or_blank));
		}
	}

}
