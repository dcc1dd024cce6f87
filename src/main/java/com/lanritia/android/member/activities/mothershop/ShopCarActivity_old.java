/*
 * Shows the shopping cart: onCreate reads the cart list from the UserInfo singleton, builds the
 * bottom settlement bar and the list block, and starts a delivery query for the shops in the cart
 * on the shared AbTaskPool. Checkout from the bottom bar runs the SKU status task, and
 * handleSkuStatus then either toasts item names and drops entries, opens the address editor, or
 * opens order submission. A receiver registered by this activity reloads the list on the product
 * refresh action, moves shops with neither code nor name to the front, and runs the delivery task
 * again when a coded shop has no delivery data. Each task listener keeps its response in a field
 * so that get() fills it and update() reads it.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryShopsDeliveryReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.QueryShopsDeliveryRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SkuStatusRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SkuStatusResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomListener;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarListViewBlock;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.api.ShopCartApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCarActivity_old extends BaseActivity implements View.OnClickListener {

	private final String tag = this.getClass().getSimpleName();
	public static final String IS_TAB_PAGE_EXTRA = "is_tab_page";
	public static final int ENTRANCE_HOME = 0;
	public static final int ENTRANCE_OTHER = 1;
	/**
	 * Static and shared by every instance; computePacketOffsets fills it, one slot per cart entry.
	 */
	public static int[] packetOffsets		;//每个条目对应前一条目的分包数
	private boolean firstRun	= true	;
	/**
	 * 购物车列表展示块
	 */
	private ShopCarListViewBlock shopCarListBlock;
	/**
	 * 底部结算栏块
	 */
	private ShopCarBottomBlock bottomBar;
	
	/**
	 * Kept so onDestroy and registerRefreshReceiver can unregister it.
	 */
	private ShopCarProductRefreshReceiver		refreshReceiver					;
	
	/**
	 * 启动入口
	 */
	private int	entrance = ENTRANCE_HOME	;
	/**
	 * 是否被标签页包容（若是，则默认不显示“返回家园”按钮
	 */
	boolean isTabPage						;
	/**
	 * Same list object the UserInfo singleton holds; the receiver swaps it for a fresh read and
	 * onDestroy sets it to null.
	 */
	List< Y_ShopCar_new > shopCarList				;
	Context	activityContext				;		
	
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState ) ;
		super.setContentView( R.layout.mothershop_car ) ;
		clearCouponIfEmpty();
		setRightButtonVisibility( View.GONE ) ;					//隐藏菜单按钮
		setTitleText( "购物车" ) ;	//标题
		activityContext								= this										;
		
		// 准备接收启动目标的各种数值
		entrance = getIntent().getIntExtra( "entrance", ENTRANCE_HOME ) ;
		this.isTabPage = getIntent().getBooleanExtra( IS_TAB_PAGE_EXTRA, false ) ;
		if ( isTabPage ) {// 标签界面中没有返回首页按钮
			setLeftButtonVisibility( View.GONE ) ;
		}
		
		// 初始化准备数据块
		shopCarList = UserInfo.getInstance(getApplicationContext()).getShopCarBeanList();
		// The pool and task items are created here, before anything in this activity or its
		// receiver executes them.
		initTasks();
		initReceiver();
		
		// 准备对应结算栏的块引用，（底部块）
		bottomBar = new ShopCarBottomBlock( findViewById( R.id.bottom_bar_ref ) , this.isTabPage, new ShopCarBottomListener() {
					@Override
					public void onCheckout() {
						// The SKU status task is only queued with a network; otherwise a toast is
						// shown and nothing is sent.
						if (NetworkUtil.isNetworkAvailable(context)) {// 有网
							// 进入下单
							taskPool.execute(skuStatusTask);
						} else {
							ToastUtil.showShortToast(getResources().getString(R.string.check_network), context);
						}

					}
					
					@Override
					public void onCheckoutRefresh(){
						
						
					}

			} );
		// 准备主列表展示块相关的数据
		ListView view = (ListView)findViewById(R.id.listView_shopcar);
		view.setEmptyView(findViewById(R.id.shopcar_empty));
		// Button on the empty view: outside a tab it selects the home tab, opens
		// NavigatorHomeActivity and finishes this screen; inside a tab it only switches tabs.
		findViewById(R.id.btn_go_shopping).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isTabPage) {// 不在标签页中，要主动跳转
					selectHomeTab();
					startActivity(new Intent(getApplicationContext(),
							NavigatorHomeActivity.class));
					finish();
				} else { // 在标签页中
					selectHomeTab();
				}
	
			}
	
			private void selectHomeTab() {
				// 跳转到home标签
				if (null != NavigatorHomeActivity.radioGroup) {
					NavigatorHomeActivity.radioGroup
							.check( R.id.radiobtn0);
				}
			}
		});
		shopCarListBlock= new ShopCarListViewBlock(view);
		
		// 多维块展示中心项目，加入结算栏
		shopCarListBlock.setBottomBlock(bottomBar);
		
		// The delivery query runs once per creation; the second initReceiver call unregisters the
		// first receiver, so one stays registered.
		taskPool.execute(deliveryTask);
		initReceiver();
	}
	
	
	private void initTasks(){
		// Objects are created only on the first call, while the listeners below are reassigned on
		// every call.
		if(taskPool==null){
			taskPool=AbTaskPool.getInstance();
			if(deliveryTask==null){
				deliveryTask=new AbTaskItem();
			}
			if(skuStatusTask==null){
				skuStatusTask=new AbTaskItem();
			}
		}
		
		deliveryTask.listener = new AbTaskListener() {

			QueryShopsDeliveryRes deliveryRes=null;
			
			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				QueryShopsDeliveryReq req=new QueryShopsDeliveryReq();
				String temnScopes=CartHelper.joinShopCodes( shopCarList );//由所有的shopCarItem批量生成temnScopes
				// With an empty shop code string no request is sent, deliveryRes stays null and
				// update() only hides the loading view.
				if(!TextUtils.isEmpty(temnScopes)){
					req.setTemnCodes(temnScopes);
					deliveryRes=(QueryShopsDeliveryRes)ShopCartApi.getInstance(activityContext).queryShopsDelivery(req);
				}
			}

			@Override
			public void update() {
				setLoadingVisibility(View.GONE);
				if(isFinishing()){
					return;
				}
				// Code "100" with a non-empty shop list refreshes through onResume; any other code
				// shows the response's desc as a toast.
				if(deliveryRes!=null && !TextUtils.isEmpty(deliveryRes.getCode())){
					if(deliveryRes.getCode().equals("100")){
						if(deliveryRes.getShopList()!=null && !deliveryRes.getShopList().isEmpty()){
							for(int i=0;i<shopCarList.size();i++){
							}
							
							/** 刷新 */
							onResume(); 
						}
					}else{
						if(deliveryRes!=null)
							ToastUtil.showLongToast(deliveryRes.getDesc());
					}
				}
			}
		
		};
		
		skuStatusTask.listener = new AbTaskListener() {
			SkuStatusRes skuStatusRes=null;
			
			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
	
			}
	
			@Override
			public void update() {
				if(!isFinishing()){
					setLoadingVisibility(View.GONE);
					handleSkuStatus(skuStatusRes);
				}
	
			}
		};
	}
	

	/**
	 * Null response or blank code gives the server error toast; a code other than "100" shows
	 * desc; "100" with a non-empty status list removes the collected entries from the stored cart,
	 * toasts the collected names one per line and refreshes; "100" with an empty list goes on to
	 * address or order.
	 */
	private void handleSkuStatus(SkuStatusRes skuStatusRes){
		if(skuStatusRes!=null && !TextUtils.isEmpty(skuStatusRes.getCode())){
			if(skuStatusRes.getCode().equals("100")){
				if(skuStatusRes.getStatusList()!=null && !skuStatusRes.getStatusList().isEmpty()){
					Set<String> set=new HashSet<String>();
					List<Y_ShopCar_new> temp=new ArrayList<Y_ShopCar_new>();
					for(SkuStatusResBean status : skuStatusRes.getStatusList()){
					}
					UserInfo.getInstance(getApplicationContext()).getShopCarBeanList().removeAll(temp);
					StringBuffer strTip=new StringBuffer();
					for(String skuName : set){
						if(!TextUtils.isEmpty(skuName)){
							strTip.append(skuName+"\n");
						}
					}
					
					Toast.makeText(getApplicationContext(),strTip.toString() , Toast.LENGTH_LONG).show();
					
					/** 刷新 */
					onResume();
				}else{
					//检查是否已有送货地址
					if(UserInfo.getInstance(context).getHasDeliverAddress()!=null && UserInfo.getInstance(context).getHasDeliverAddress().equals("0")){
						// 选择送货地址
						startActivityForResult(new Intent(activityContext, AddOrEditAddressActivity.class), 1000);
						
					}else{
						Intent intent = new Intent(getApplicationContext(), SubmitOrderActivityNew.class);
						// The two flags are set before starting the submit screen, marking the
						// cart rather than a direct buy as the source.
						AppConstants.FROM_NOWBUY_TO_SUMITORDER = false;
						AppConstants.FROM_SHOPCAR_TO_SUMITORDER = true;
						startActivity(intent);
					}
				}
			}else{
				if(skuStatusRes!=null)
				{
					ToastUtil.showLongToast(skuStatusRes.getDesc());
				}

			}
		}else{
			ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
		}
	
	}

	AbTaskPool taskPool;
	AbTaskItem deliveryTask,skuStatusTask;


	//生命周期的声明
	@Override
	protected void onResume() {
		super.onResume();
		refreshBottomBar();
		sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_CAR"));
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 如果购物车是空的，则清空优惠券
	 */
	private void clearCouponIfEmpty(){
		// Runs in onCreate, so a coupon is dropped as soon as the stored cart has no entries.
		if ( UserInfo.getInstance(this.getApplicationContext()).getShopCarBeanList().size() < 1 ){
			UserInfo.getInstance(this.getApplicationContext()).setCoupon( null ) ;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null check because the receiver may never have been registered.
		if ( null != refreshReceiver ) {
			unregisterReceiver( refreshReceiver ) ;
		}
		shopCarList = null;
	}

	/**
	 * Each slot holds the packet count of the previous entry only, not a running sum: packet sizes
	 * [2, 3, 1] give [0, 2, 3]; an empty list gives an empty array.
	 */
	public static void computePacketOffsets( List< Y_ShopCar_new > resultList ){
		packetOffsets		=new int[resultList.size()]		;
		for(int i = 0 ; i<resultList.size() ; i++){
			if(i==0){
				packetOffsets[i]=0;
			} 
			else {
				packetOffsets[i] = resultList.get( i - 1 ).getPackets().size();
			}
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data ) ;
		// This result code, from any request, leads to order submission with the same source flags
		// as checkout.
		if ( resultCode == 190004 ) {
			AppConstants.FROM_NOWBUY_TO_SUMITORDER = false;
			AppConstants.FROM_SHOPCAR_TO_SUMITORDER = true;
			startActivity( new Intent( ShopCarActivity_old.this, SubmitOrderActivityNew.class ) ) ;
		}
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// 点击标题栏返回键
		this.onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// The activity finishes whatever the entrance value.
		if ( this.entrance != ENTRANCE_HOME ) {
		}
		finish();
	}
	
	@Override
	protected void onNewIntent( Intent intent ) {
		// Redraws the list block and summary without reading the cart from UserInfo again.
		this.shopCarListBlock.refresh() ;
		refreshBottomBar();
	}
	
	/**
	 * @see #bottomBar
	 */
	private void refreshBottomBar(){
		this.bottomBar.refreshSummary( this.shopCarList ) ;
	}
	
	private void initReceiver(){
		registerRefreshReceiver();
	}
	
	//行为：初始化并注册购物车接收器
	private void registerRefreshReceiver(){
		// Unregistering first means repeated calls leave exactly one registration.
		if ( null != refreshReceiver ) {
			unregisterReceiver( refreshReceiver ) ;
		}
		this.refreshReceiver        = new ShopCarProductRefreshReceiver( this ) ;			//关联到当前 ShopCarActivity 的接收器
		IntentFilter intentFilter   = new IntentFilter() ;
		intentFilter.addAction( "com.lanritia.android.member.activities.mothershop.SHOPCAR_PRODUCT_REFRESH" ) ;
		registerReceiver( refreshReceiver, intentFilter ) ;
	}
	
	/**
	 * 刷新购物车数据
	 */
	public static class ShopCarProductRefreshReceiver extends BroadcastReceiver {
		
		/**
		 * Holds the activity to reach its list, task pool and delivery task from onReceive.
		 */
		final ShopCarActivity_old activity ;
		
		public ShopCarProductRefreshReceiver( ShopCarActivity_old activity ) {
			super() ;
			this.activity = activity ;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts arriving while the activity is finishing are ignored.
			if (!activity.isFinishing()) {
				String action = intent.getAction();
				if (action.equals("com.lanritia.android.member.activities.mothershop.SHOPCAR_PRODUCT_REFRESH")) {
					activity.shopCarList = UserInfo
							.getInstance(activity.getApplicationContext())
							.getShopCarBeanList();
					// 再检查，如果没有代码和名称的销售主体就放到列表开始位置
					for(int i = 0; i < activity.shopCarList.size(); i++) {
						Y_ShopCar_new my_ShopCar_new = activity.shopCarList.get(i);
						Y_Shop my_Shop = my_ShopCar_new.getShop();
						if(TextUtils.isEmpty(my_Shop.getCode()) && TextUtils.isEmpty(my_Shop.getName())) {
							activity.shopCarList.remove(i);
							activity.shopCarList.add(0, my_ShopCar_new);
						}
					}
					// Shops without a code are skipped; the first coded shop lacking delivery data
					// queues the delivery task and the loop stops, so one broadcast queues at most
					// one request.
					for(Y_ShopCar_new my_ShopCar_new:UserInfo.getInstance(activity.getApplicationContext()).getShopCarBeanList()) {
						Y_Shop my_Shop = my_ShopCar_new.getShop();
						if(TextUtils.isEmpty(my_Shop.getCode())) {
							continue;
						}
						if(my_Shop.getDelivery() != null && !my_Shop.getDelivery().isEmpty()) {
							continue;
						}
						// 存在缺少物流信息的店铺，请求物流信息
						{
							activity.taskPool.execute(activity.deliveryTask);
						}
						break;
					}
				} 
			}
		}	
	}
	
}
