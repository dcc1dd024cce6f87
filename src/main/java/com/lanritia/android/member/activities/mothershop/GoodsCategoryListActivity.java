/*
 * Shows a two-level goods category browser: a main list of categories and a right-hand sliding
 * menu of subcategories, with a cart badge in a custom title bar. onCreate wires the views, starts
 * an asynchronous GoodsCategoryTask for the root request, and builds the side menu. A click on a
 * main row either fills and opens the side menu (when the row has subcategories) or opens
 * MoreGoodsActivity (for a leaf row). selectIndexFromIntent does the same selection from an
 * "index" intent extra. The menu, main adapter and highlighted position are static and shared
 * across instances; onDestroy resets them.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.adapter.mothershop.CategoryTextAdapter;
import com.lanritia.android.member.adapter.mothershop.GoodsCategoryAdapter;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.GoodsCategoryResBean;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.slidingmenu.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@SuppressWarnings("unused")
public class GoodsCategoryListActivity extends FragmentActivity implements View.OnClickListener {

	// 页面menu
	public static SlidingMenu slidingMenu;
	// 分类适配器
	public static GoodsCategoryAdapter categoryAdapter;
	// 分类设置选中status
	public static int selectedPosition = 999;

	public final static String EXTRA_INDEX = "index";

	private Context context;
	private WindowManager windowManager;

	private View menuView;
	private ListView sideMenuListView;
	private ListView categoryListView;
	private GoodsCategoryTask loadTask = null;
	private View titleBarView;

	private int selectedIndex;
	// 右侧sideMenu 适配器
	CategoryTextAdapter subCategoryAdapter;

	// ListView侧 footerview
	View footerView;

	TextView cartCountView;
	ImageView cartImageView;
	private int cartCount;

	TextView footerText;

	String currentCategoryId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom-title feature must be requested before setContentView, and setFeatureInt must
		// come after it.
		super.onCreate(savedInstanceState);
		context = GoodsCategoryListActivity.this;
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.goods_category);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.global_title);

		// bindTitleBar must run first: it assigns categoryListView, leftButton and cartImageView,
		// which the later steps dereference.
		bindTitleBar();
		bindTitleBarListeners();

		// The footer is added before initCategoryList sets the adapter, because older platform
		// ListViews reject addFooterView after setAdapter.
		initFooter();

		initCategoryList();

		GoodsCategoryReq req = new GoodsCategoryReq();
		req.setCrmCategoryId("25");
		// The task receives this activity both as its context and as its owner; onDestroy cancels
		// it through loadTask.
		loadTask = new GoodsCategoryTask(GoodsCategoryListActivity.this, this);

		loadTask.execute(req);

		// subCategoryAdapter only exists after this call, so click handlers and
		// selectIndexFromIntent depend on it having run.
		initSideMenu();

		// 刷新购物车
		refreshCartBadge();
	}

	public void onIndexSelected(int position) {
	}

	/**
	 * 根据页面传参选中左侧商品分类
	 */
	@SuppressWarnings("unchecked")
	final void selectIndexFromIntent() {

		// 校验对象
		if (null == getIntent() || getIntent().getIntExtra(EXTRA_INDEX, 9999) == 9999 || null == categoryAdapter || null == categoryAdapter.getCategories() || categoryAdapter.getCategories().size() <= 0) {
			// A default of 9999 marks the extra as absent, so the second read can safely default
			// to 0.
			return;
		}

		selectedIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);

		GoodsCategoryResBean tempCategory = new GoodsCategoryResBean();

		// Maps the extra, a category id, to a list position; the last match wins. For example,
		// extra 12 with ids "3","12" gives selectedIndex 1. With no match, selectedIndex keeps the
		// raw extra and tempCategory stays the empty bean built above.
		for (int i = 0; i < categoryAdapter.getCategories().size(); i++) {

			if (categoryAdapter.getCategories().get(i).getCategoryId().equalsIgnoreCase(selectedIndex + "")) {
				tempCategory = categoryAdapter.getCategories().get(i);
				selectedIndex = i;
			}

		}

		// 设置选中状态
		categoryListView.setSelection(selectedIndex);
		selectedPosition = selectedIndex;

		List<GoodsCategoryResBean> categories = tempCategory.getSubCategoryBeans();

		currentCategoryId = tempCategory.getCategoryId();

		subCategoryAdapter.clearCategories();
		// 添加内容
		subCategoryAdapter.addCategories(categories);
		subCategoryAdapter.notifyDataSetChanged();

		// Rebuilding the menu here also replaces subCategoryAdapter, discarding the items just
		// added.
		if (slidingMenu == null) {
			initSideMenu();
		}
		if (!slidingMenu.isMenuShowing()) {
			slidingMenu.toggle();
		}
	}

	@Override
	protected void onResume() {
		// Registers this activity as the current one before the superclass resume and analytics
		// calls.
		BasicApplication.getInstance().setCurrentActivity(this);
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
		// Re-reads the cart count so changes made on other screens show up on return.
		refreshCartBadge();
		refreshData();

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	private void bindTitleBar() {
		categoryListView = (ListView) findViewById(R.id.goods_category_listview);

		// The 50dp title height, converted to pixels, is applied only on the first bind.
		if (null == titleBarView) {
			titleBarView = findViewById(R.id.rl_title_bar);
			titleBarView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50.0F)));

		}
		titleView = (TextView) titleBarView.findViewById(R.id.menutitle);

		cartCountView = (TextView) titleBarView.findViewById(R.id.textView_shopcar_count);// 购物车数量文字显示

		leftButton = (Button) titleBarView.findViewById(R.id.mkt_top_left_btn);
		cartImageView = (ImageView) titleBarView.findViewById(R.id.imageView_shopcar);
	}

	private void bindTitleBarListeners() {
		titleBarView.findViewById(R.id.linearLayout_top_left).setOnClickListener(this);
		leftButton.setOnClickListener(this);
		cartImageView.setOnClickListener(this);
	}

	/**
	 * 刷新购物车徽章
	 */
	public void refreshCartBadge() {
		// Counts above 99 show "99+" (120 gives "99+", 5 gives "5"), and zero or negative hides
		// the badge. The background call inside the overflow branch repeats the one after it.
		cartCount = UserInfo.getInstance(this.getApplicationContext()).getShopCarNum(null);
		if (cartCount > 0) {
			cartCountView.setVisibility(View.VISIBLE);
			if (cartCount > 99) {
				showCartBadgeBackground();
				cartCountView.setText("99" + "+");
			} else {
				cartCountView.setText("" + cartCount);
			}
			showCartBadgeBackground();
		} else {
			cartCountView.setVisibility(View.GONE);
		}

		cartImageView.setVisibility(View.VISIBLE);
	}

	public void showCartBadgeBackground() {
		cartCountView.setBackgroundResource(R.drawable.icon_babynumber);
	}

	// 初始化分类界面
	private void initCategoryList() {
		categoryAdapter = new GoodsCategoryAdapter(this);
		categoryListView.setCacheColorHint(0);
		categoryListView.setFadingEdgeLength(0);
		categoryListView.setDividerHeight(1);

		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// 设置高亮
				selectedPosition = position;
				// The footer row has no data item, so getItemAtPosition returns null for it and
				// the click is ignored.
				GoodsCategoryResBean category = (GoodsCategoryResBean) parent.getItemAtPosition(position);
				if (null != category) {
					StatService.onEvent(GoodsCategoryListActivity.this, "ProductsList", category.getCategoryId());
					BasicApplication.getInstance().trackEvent(GoodsCategoryListActivity.this, "ProductsList", category.getCategoryId());
					List<GoodsCategoryResBean> categories = category.getSubCategoryBeans();

					if (null != categories && categories.size() != 0) {
						// Records the parent id so that side-menu clicks can send it with the
						// child's other ids.
						currentCategoryId = category.getCategoryId();
						subCategoryAdapter.clearCategories();
						// 添加内容
						subCategoryAdapter.addCategories(categories);
						subCategoryAdapter.notifyDataSetChanged();
						if (!slidingMenu.isMenuShowing()) {
							slidingMenu.toggle();
						}
					} else {
						// 末极类目，打开商品更多
						if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
							ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
							// This early return also skips the adapter refresh below, so the
							// highlight waits for the next redraw.
							return;
						} else {
							openMoreGoods(category.getCategoryId(), category.getCustomizedId(), category.getCrmCategoryId(), category.getCategoryName());
						}
					}

					// Redraws the main list so it can reflect the new selectedPosition.
					categoryAdapter.notifyDataSetChanged();
				}

			}

		});

	}

	/**
	 * init footerview
	 */
	private void initFooter() {
		// Inflated with a null parent, so its layout params come from the ListView when added.
		footerView = LayoutInflater.from(this).inflate(R.layout.pulldown_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		footerText.setText("加载更多...");
		categoryListView.addFooterView(footerView);
	}

	protected void initSideMenu() {

		menuView = getLayoutInflater().inflate(R.layout.slidingmenu, null);
		sideMenuListView = (ListView) menuView.findViewById(R.id.listView_sidemenu);

		subCategoryAdapter = new CategoryTextAdapter(this);

		sideMenuListView.setAdapter(subCategoryAdapter);
		sideMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
					return;
				} else {
					GoodsCategoryResBean resBean = (GoodsCategoryResBean) parent.getItemAtPosition(position);
					if (resBean != null) {
						// Sends the parent's id from currentCategoryId but the clicked child's
						// customized id, CRM id and name.
						openMoreGoods(currentCategoryId, resBean.getCustomizedId(), resBean.getCrmCategoryId(), resBean.getCategoryName());
					}
				}
			}
		});

		// Attaches menuView only when no static menu exists yet; otherwise the existing menu keeps
		// its older menu view.
		this.getSlidingMenu();
	}

	// 打开商品更多分页
	final void openMoreGoods(String categoryId, String customizedId, String crmCategoryId, String categoryName) {
		// MoreGoodsActivity reads the same four extra keys, so renaming any of them here breaks
		// that screen.
		Intent intent = new Intent(context, MoreGoodsActivity.class);
		intent.putExtra("categoryid", categoryId);
		intent.putExtra("customizedid", customizedId);
		intent.putExtra("crmCategoryId", crmCategoryId);
		intent.putExtra("categoryname", categoryName);
		startActivity(intent);
	}

	/**
	 * The menu is static and built only while null. menuView is attached when it is built, and the
	 * menu is released when the activity is destroyed.
	 */
	protected SlidingMenu getSlidingMenu() {
		if (null == slidingMenu) {
			// The menu opens from the right and can be dragged anywhere on the screen, and the
			// content fades by 0.35 while it is open.
			slidingMenu = new SlidingMenu(this);
			slidingMenu.setMode(SlidingMenu.RIGHT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			slidingMenu.setShadowWidthRes(R.dimen.ddiy150);
			slidingMenu.setBehindOffsetRes(R.dimen.ddiy150);
			slidingMenu.setFadeDegree(0.35f);
			slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
			slidingMenu.setMenu(menuView);

		}
		return slidingMenu;
	}

	private void refreshData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the running load, interrupting it if possible, so it cannot deliver results to
		// this destroyed activity.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		// categoryAdapter is static, so clearing it also empties the list for any other live
		// instance.
		if (categoryAdapter != null) {
			categoryAdapter.clearCategories();
		}
		if (subCategoryAdapter != null) {
			subCategoryAdapter.clearCategories();
		}
		// Nulling the static menu makes the next instance build a fresh one bound to itself.
		slidingMenu = null;

	}

	@Override
	public void onBackPressed() {
		// finish is called before the superclass handles back, which would also finish the
		// activity.
		finishActivity();
		super.onBackPressed();
	}

	public void finishActivity() {
		finish();
	}

	Button leftButton;
	TextView titleView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left title area and the left button both close the screen.
		case R.id.linearLayout_top_left:
		case R.id.mkt_top_left_btn:
			this.finishActivity();
			break;

		case R.id.imageView_shopcar:
			// Visitors are sent to login instead of the cart.
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin(this, null);
			} else {
				MotherShopHomeController.getInstance(context).openShopCar();
			}
			break;

		default:
			break;
		}

	}

}
