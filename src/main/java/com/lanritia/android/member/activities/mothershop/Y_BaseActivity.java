/*
 * Base for shop screens that keeps one progress dialog, a cart cached under the fixed key
 * "mama_shop_car" through ShopCacheUtil, and a title-bar area that shows either the cart icon with
 * a count badge or the top-right layout. updateShopCarCount and hideShopCar switch between these
 * two states and record the choice in shopCarVisible, which onResume reads to refresh the badge
 * from the cache. The view helpers look up a view by id and do nothing when the view is not in the
 * layout or the text is empty.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_ErrorResInfo;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar;
import com.lanritia.android.member.activities.mamashop.util.ShopCacheUtil;
import com.lanritia.android.member.util.LogUtil;

public class Y_BaseActivity extends BaseActivity {
	/**
	 * True after updateShopCarCount and false after hideShopCar; onResume reads it to decide
	 * whether to refresh the badge.
	 */
	private boolean shopCarVisible=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	ProgressDialog progressDialog;

	protected void showProgressDialog(final String message) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// runOnUiThread runs at once on the UI thread, so this dismissal nulls the old
				// dialog before the new one replaces it, leaving only one on screen.
				if (progressDialog != null) {
					dismissProgressDialog();
				}
				progressDialog = new ProgressDialog(Y_BaseActivity.this);
				progressDialog.setMessage(message);
				progressDialog.show();

			}
		});
	}

	protected void dismissProgressDialog() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}

			}
		});
	}

	/**
	 * Hides the top-right layout and always shows the cart icon. The badge reads "99+" for 150
	 * items, "5" for 5, and is hidden for 0. When nothing is cached, the badge visibility is left
	 * as it was.
	 */
	public void updateShopCarCount() {
		shopCarVisible=true;
		Y_ShopCar shopCar = ShopCacheUtil.loadObjectOfClass("mama_shop_car",Y_ShopCar.class);
		this.hideView(R.id.linearLayout_top_right);
		if (shopCar != null) {
			int shopCarCount = shopCar.getTotalAmount();
			// 显示商品数量
			String number = null;
			if (shopCarCount > 99) {
				number = "99+";
			} else if (shopCarCount > 0) {
				number = shopCarCount + "";
			}
			if (number != null) {
				this.showView(R.id.textView_shopcar_count);
				this.setTextById(R.id.textView_shopcar_count, number);
			} else {
				this.hideView(R.id.textView_shopcar_count);
			}
		}
		this.showView(R.id.imageView_shopcar);

	}

	/**
	 * Never returns null. A cached cart is marked with setShouldClear("1") before it is returned;
	 * with no cache, a new empty cart is returned unmarked.
	 */
	public Y_ShopCar getShopCar() {
		Y_ShopCar shopCar = ShopCacheUtil.loadObjectOfClass("mama_shop_car",Y_ShopCar.class);
		if (shopCar != null) {
			shopCar.setShouldClear("1");
		} else {
			shopCar = new Y_ShopCar();
		}
		return shopCar;
	}

	/**
	 * Writes under the same key that updateShopCarCount and getShopCar read, so the next badge
	 * refresh shows this cart.
	 */
	public void saveShopCar(Y_ShopCar shopCar) {
		ShopCacheUtil.saveObject(shopCar, "mama_shop_car");
	}

	/**
	 * The reverse of updateShopCarCount: the cart views are hidden and the top-right layout comes
	 * back.
	 */
	public void hideShopCar() {
		shopCarVisible=false;
		this.hideView(R.id.textView_shopcar_count);
		this.hideView(R.id.imageView_shopcar);
		this.showView(R.id.linearLayout_top_right);
	}

	@Override
	@Deprecated
	public void refreshShopCarBadge() {
		updateShopCarCount();
	}

	/**
	 * Routes to the same two methods, so shopCarVisible stays in step with what is shown.
	 */
	@Override
	@Deprecated
	public void setShopCarVisible(boolean visible) {
		if (visible) {
			updateShopCarCount();
		} else {
			hideShopCar();
		}
	}

	protected void showView(int viewId) {
		if(this.findViewById(viewId)!=null)
			this.findViewById(viewId).setVisibility(View.VISIBLE);
	}

	protected void hideView(int viewId) {
		if(this.findViewById(viewId)!=null)
			this.findViewById(viewId).setVisibility(View.GONE);
	}

	protected void setViewText(View contentView, int viewId, String text) {
		if (!TextUtils.isEmpty(text)) {
			if(contentView.findViewById(viewId) != null) 
				((TextView) contentView.findViewById(viewId)).setText(text);
		}
	}

	protected void setViewSpanned(View contentView, int viewId, Spanned spanned) {
		if (spanned != null) {
			if(contentView.findViewById(viewId) != null) 
				((TextView) contentView.findViewById(viewId)).setText(spanned);
		}
	}

	/**
	 * Null or empty text leaves the current text unchanged, so this cannot clear a TextView.
	 */
	protected void setTextById(int viewId, String text) {
		if (!TextUtils.isEmpty(text)) {
			if(this.findViewById(viewId)!=null)
				((TextView) this.findViewById(viewId)).setText(text);
		}
	}

	protected void setSpannedById(int viewId, Spanned spanned) {
		if (spanned != null) {
			if(this.findViewById(viewId)!=null)
				((TextView) this.findViewById(viewId)).setText(spanned);
		}
	}

	public Intent prepareIntent(Intent intent) {
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the cache so that cart changes made on other screens show up on return, but
		// only if the cart was showing.
		if(shopCarVisible){
			this.updateShopCarCount();
		}
	}
	
	/**
	 * 检测服务器端错误
	 * 
	 * @param activityName
	 * @param bundle
	 * @return 是否检测到服务器端错误
	 */
	public final boolean checkServerError(String activityName, Bundle bundle) {
		boolean result = false;
		// Returns true only when the bundle holds an "err" entry; its code and description are
		// logged under activityName.
		Y_ErrorResInfo error = (Y_ErrorResInfo) bundle.get("err");
		if (error != null) {
			LogUtil.debug(activityName, error.getCode() + " -- " + error.getDesc());
			result = true;
		}
		return result;
	}
	
	@Override
	public String getVersionName() {
		String versionName = "";
		PackageManager packageManager = getPackageManager();

		// If the package lookup throws, the stack trace is logged and an empty string is returned.
		try {
			versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			LogUtil.error(getClass(), LogUtil.getStackTrace(e));
		}

		return versionName;

	}
}
