/*
 * Shows a product search screen whose keyword and optional term code arrive as intent extras, are
 * copied into the input fields and searched at once in onCreate. searchGoods reads the title-bar
 * search field rather than searchInput, builds a GoodsSearchReq and starts a GoodsSearchTask built
 * with this activity. The title search button and the Enter key both go through onSearchClick,
 * which checks the network before searching. The text watcher only turns the title search button
 * off and on. Tapping a result opens GoodsDetailActivity, and onDestroy releases the adapter and
 * cancels the latest task.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.adapter.mothershop.GoodsSearchAdapter;
import com.lanritia.android.member.bean.mothershop.GoodsSearchResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchReq;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

public class GoodsSearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AbsListView.OnScrollListener {
	Context context;
	GoodsSearchAdapter adapter;
	private EditText searchInput;
	private GoodsSearchTask searchTask = null;

	ListView listView;

	View footerView;
	TextView footerText;
	boolean isLoading = false;
	boolean isScrolling = false;
	private final int initialState = 1;


	public static final int MODE_NEW_SEARCH = 1;
	public static final int MODE_LOAD_MORE = 2;
	private String keyword = "";
	String termCode = "";
	public static final String EXTRA_KEY = "key";
	public static final String EXTRA_TERM_CODE = "termCode";
	/**
	 * The listener is attached in initViews before onCreate puts the keyword into the field, so
	 * the first callback comes from that programmatic setText and is skipped to keep the button
	 * enabled.
	 */
	private boolean firstTextChange = true; // 第一次执行beforeTextChanged()

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setTitleText("搜索商品");
		setContentView(R.layout.goods_search);
		setSearchBarVisibility(View.VISIBLE);
		// Enabled up front so the prefilled keyword can be searched again before any edit.
		rightButton.setEnabled(true);

		
		// Keeps the keyboard closed on entry even though the field is filled.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Order matters: listView must be found before initFooterView adds the footer, and the
		// footer is added before initListView calls setAdapter.
		initViews();
		initFooterView();
		initListView();
		
		// A missing extra gives null; setText(null) shows an empty field and the search below then
		// shows the empty-input toast.
		keyword = getIntent().getStringExtra(EXTRA_KEY);
		termCode = getIntent().getStringExtra(EXTRA_TERM_CODE);
		searchInput.setText(keyword);
		
		if (searchEditText != null) {
			searchEditText.setText(keyword);
			
		}
		
		
		// Unlike onSearchClick, this first search runs without a network check.
		searchGoods();

	}
	
	

	private void initViews() {
		listView = (ListView) findViewById(R.id.goods_search_listview);
		searchInput = (EditText) findViewById(R.id.input);
		if (searchEditText!= null) {
			// Only the title-bar field is watched; searchInput gets no listener.
			searchEditText.addTextChangedListener(this);
		}

		
	}

	private void initFooterView() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.pulldown_footer, null);
		footerText = (TextView) footerView
				.findViewById(R.id.pulldown_footer_text);
		footerText.setText("加载更多...");
		// INVISIBLE keeps the footer's space in the list while hiding its text.
		footerView.setVisibility(View.INVISIBLE);
		listView.addFooterView(footerView);
	}

	private void initListView() {
		adapter = new GoodsSearchAdapter(this);
		listView.setOnScrollListener(this);
		// A cache color hint of 0 is transparent, so scrolling does not draw a solid background.
		listView.setCacheColorHint(0);
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The network is checked at tap time, so an offline tap shows a toast and opens
				// nothing.
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());
				} else {
					GoodsSearchResBean product = (GoodsSearchResBean) parent
							.getItemAtPosition(position);
					if (null != product) {

						Intent it = new Intent(context, GoodsDetailActivity.class);
						// "01" marks the search screen as the origin; MoreGoodsActivity sends
						// "02".
						it.putExtra("proId", product.getProdId());
						it.putExtra("fromPage", "01");
						startActivity(it);
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	      switch (view.getId()) {
			case R.id.imageView_shopcar:
				// Visitors are sent to login instead of the shopping cart page.
				if (app.isVisitor()) {
					app.goToLogin(GoodsSearchActivity.this, null);
				} else {
					startActivity(new Intent(GoodsSearchActivity.this,
							EventsDetailsActivity.class).putExtra("url",
							MotherShopHomeActivityNew.shoppingCartUrl));
				}
				break;

			default:
				break;
			}
	}

	/**
	 * 加载要搜索的商品
	 */
	private void searchGoods() {
		// Stays null when there is no title-bar field, which is then treated like empty input.
		String input = null;
		if (searchEditText != null) {
			input = searchEditText.getText().toString();
		}
		if (input != null && !input.equals("")) {
			isLoading = true;
			footerText.setText("加载更多...");
			GoodsSearchReq goodsSearch = new GoodsSearchReq();
			goodsSearch.setKey(input);
			// Null or empty term codes are not set, leaving the request's own default.
			if (!TextUtils.isEmpty(termCode)) {
				goodsSearch.setTermCode(termCode);
			}
			goodsSearch.setTypeId("");
			adapter.setKeyword(input);
			// Each search makes a new task and overwrites the field, so onDestroy can cancel only
			// the latest one.
			searchTask = new GoodsSearchTask(this, this);
			searchTask.execute(new BaseReq[]{goodsSearch});
		} else {
			ToastUtil.showLongToast("输入不能为空", getApplicationContext());
		}

	}

	// 点击标题栏的"搜索"按钮时搜索
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		onSearchClick();
	}

	// 点击标题栏 的返回按钮时，响应该监听器。
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		 finish();
	}
	
	/**
	 * 检查网络后重新搜索
	 */
	@Override
	public void onSearchClick() {
		super.onSearchClick();
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		} else {
			searchGoods();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter is fully consumed: the down event returns true without action, so one press
		// searches once, on release.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() != KeyEvent.ACTION_UP) {
				return true;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before searching so the results are not covered.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(
						this.getCurrentFocus().getWindowToken(), 0);
			}

			onSearchClick();
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	public void onResume() {
		super.onResume();
		// Puts back the search label each time the screen returns to the front.
		setRightButtonText(getString(R.string.search));
	}

	protected void onPause() {
		super.onPause();

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (null != adapter) {
			// The adapter is released and the task cancelled so a late result does not reach a
			// destroyed screen.
			adapter.release();
		}

		if (null != searchTask) {
			searchTask.cancel(true);
			searchTask = null;
		}
	}


	/**
	 * Every edit after the first disables the title search button and hides its shadow.
	 * afterTextChanged turns the button back on while the field holds text.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		//如果不是第一次对TextChange进行监听
		if(!firstTextChange){
			rightButton.setEnabled(false);  //设置titlebar的“搜索”按钮不可点击
			setRightButtonText(getString(R.string.search));
		}
		// Example: onCreate's setText is the first call and is skipped; typing "a" then disables
		// the button here and afterTextChanged re-enables it since the length is 1; deleting that
		// last letter leaves it disabled.
		firstTextChange = false;
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only re-enables; an empty field keeps the button disabled by beforeTextChanged.
		if (searchEditText!=null && searchEditText.length() != 0) {
			rightButton.setEnabled(true);  //设置标题栏的"搜索"按钮可以点击
		}
		
	}

}
