/*
 * Shows a shop's header block and common-info block for a shop passed in the launching Intent,
 * either as a Y_Shop parcelable or as a shop code string. The current shop is kept in a
 * ShopDescHolder; the tasks add its code to their requests only when hasShopCode finds a non-empty
 * one. loadShopData reuses the same two AbTaskItem objects, gives them new listeners on every call
 * and queues both on the shared AbTaskQueue, and each task's update binds its result into its own
 * block. The right button opens ChangeOtherShopActivity with request code 10000, and a RESULT_OK
 * reply carrying a Y_SHOP extra reloads both blocks for that shop.
 */
package com.lanritia.android.member.activities.shop.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.shop.ShopCommInfoBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.shop.ShopInfoHeadBlock;
import com.lanritia.android.member.activities.shop.netbean.reqbean.GetShopBasicInfoReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopBaseInfoRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopDetailInfoRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.location.CityPreferences;

/**
 * 母婴店描述界面
 */
public class ShopDescActivity extends BaseActivity {

	/**
	 * Intent extra keys; a parcelable under SHOP_BEAN_EXTRA takes priority over a code under
	 * TERM_CODE_EXTRA.
	 */
	public static final String SHOP_BEAN_EXTRA = "shopBean";
	public static final String TERM_CODE_EXTRA = "termCode";

	ShopInfoHeadBlock headBlock;
	ShopCommInfoBlock commBlock;
	private AbTaskQueue taskQueue;
	private AbTaskItem shopInfoTask;
	private AbTaskItem shopDetailTask;

	ShopDescHolder presenter;

	/**
	 * 当前母婴店
	 */
	private Y_Shop shop;
	/**
	 * 母婴店号码
	 */
	private String termCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mothershop_shop_detail);

		initViews();
		// The presenter must exist before loadShopFromIntent, which calls presenter.setShop.
		presenter = new ShopDescHolder(this);
		loadShopFromIntent();
	}

	private void initViews() {
		setTitleText("母婴店详情");
		// 8 is the value of View.GONE.
		setRightButtonVisibility(8);

		headBlock = new ShopInfoHeadBlock(findViewById(R.id.shop_head_info));
		commBlock = new ShopCommInfoBlock(findViewById(R.id.shop_comm_info));
	}

	/**
	 * 如果传入是shop包装类，则直接显示首页的店；如果是终端号，则显示终端号的店
	 */
	private void loadShopFromIntent() {
		if (null != getIntent()) {
			// When neither extra is present, nothing is loaded and both blocks stay unbound.
			if (getIntent().getParcelableExtra(SHOP_BEAN_EXTRA) != null) {
				shop = getIntent().getParcelableExtra(SHOP_BEAN_EXTRA);
				presenter.setShop(shop);

				loadShopData();
			} else if (getIntent().getStringExtra(TERM_CODE_EXTRA) != null) {
				termCode = getIntent().getStringExtra(TERM_CODE_EXTRA);
				// The placeholder shop carries only the code, which is enough for hasShopCode and
				// for the request's term code.
				Y_Shop shop = new Y_Shop();
				shop.setCode(termCode);
				presenter.setShop(shop);

				loadShopData();
			}
		}
	}

	private void loadShopData() {
		// The queue and task items are created once and reused when onActivityResult reloads the
		// screen.
		if (null == taskQueue) {
			taskQueue = AbTaskQueue.getInstance();
		}
		if (null == shopInfoTask) {
			shopInfoTask = new AbTaskItem();
		}
		if (null == shopDetailTask) {
			shopDetailTask = new AbTaskItem();
		}
		shopInfoTask.listener = new AbTaskListener() {
			ShopBaseInfoRes response;

			@Override
			public void get() {
				GetShopBasicInfoReq req = new GetShopBasicInfoReq();
				req.setLatitude(CityPreferences.getLatitude(getApplication())); // 设置纬度
				req.setLongitude(CityPreferences.getLongitude(getApplication())); // 设置经度
				// Without a non-empty code the request goes out with location only.
				if (hasShopCode()) {
					req.setTermCode(presenter.getShop().getCode());
				}
				// Visitors use the getShopBasicInfoO2o endpoint; logged-in users use
				// getShopBasicInfo.
				if (!app.isVisitor()) {
					response = (ShopBaseInfoRes) ShopApi2.getInstance(app).getShopBasicInfo(req);
				} else {
					response = (ShopBaseInfoRes) ShopApi2.getInstance(app).getShopBasicInfoO2o(req);
				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					Y_Shop shop = Y_Shop.createShopObjectFromBean(response);
					headBlock.bindData(shop);
				}
			}
		};

		shopDetailTask.listener = new AbTaskListener() {
			ShopDetailInfoRes response;

			@Override
			public void get() {
				GetShopBasicInfoReq req = new GetShopBasicInfoReq();
				req.setLatitude(CityPreferences.getLatitude(getApplication())); // 设置纬度
				req.setLongitude(CityPreferences.getLongitude(getApplication())); // 设置经度
				if (hasShopCode()) {
					req.setTermCode(presenter.getShop().getCode());
				}
				response = (ShopDetailInfoRes) ShopApi2.getInstance(app).getShopDetailInfo(req);
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					Y_Shop shop = Y_Shop.createShopObjectFromBean(response);
					commBlock.bindData(shop);
					// 如果有服务器配置的提示，就显示，否则不显示
					if (null != response) {
						commBlock.setDeliveryTip(response.getNoticeDesc());
					}
				}
			}
		};

		// Both tasks are queued together, and each binds only its own block, so neither result
		// waits for the other.
		taskQueue.execute(shopInfoTask);
		taskQueue.execute(shopDetailTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**
		 * 刷新母婴店界面
		 */
		if (Activity.RESULT_OK == resultCode && 10000 == requestCode) {
			Y_Shop shop = data.getParcelableExtra("Y_SHOP");

			if (null != shop && null != presenter) {

				presenter.setShop(shop);

				loadShopData();

			}
		}
	}

	/**
	 * 切换门店按钮
	 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();

		Intent intent = new Intent(getApplicationContext(), ChangeOtherShopActivity.class);

		startActivityForResult(intent, 10000);

	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();

		this.finish();
	}
	
	/**
	 * Returns false when there is no presenter, no shop, or an empty or null code.
	 */
	final boolean hasShopCode() {
		return presenter != null && presenter.getShop() != null && !TextUtils.isEmpty(presenter.getShop().getCode());
	}
}
