/*
 * Base activity for the shop screens, adding a progress dialog, a shop-car badge in the title bar
 * and view helpers that tolerate missing ids. The badge reads the car stored by Y_MamaShopDataUtil
 * under the shop car key. shopCarEntryShow remembers that the badge was shown, so onResume can
 * redraw the count after other screens change the car. getCar and saveCar work around that same
 * key: load or create a car, change it, then save it. Dialog calls are posted to the UI thread, so
 * background code can call them.
 */
package com.lanritia.android.member.activities.mamashop.y_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.lanritia.android.member.activities.mamashop.util.Y_MamaShopDataUtil;
import com.lanritia.android.member.util.LogUtil;

/**
 * 妈妈100商城项目BaseActivity
 *
 */
public class Y_BaseActivity extends BaseActivity {

	/**
	 * Read and written only inside runOnUiThread runnables, and holds at most one dialog at a
	 * time.
	 */
	private ProgressDialog progress;
	private boolean shopCarEntryShow = false;
	
	@Override
	public void onCreate(Bundle bdl){
		super.onCreate(bdl);
	}
	
	protected void showProgress(final String msg){
		runOnUiThread(new Runnable(){
		
			@Override
			public void run() {
				// When already on the UI thread, runOnUiThread runs closeProgress's runnable at
				// once, so the old dialog is dismissed before the field is overwritten and is not
				// left on screen.
				if(progress != null)
					closeProgress();
				progress = new ProgressDialog(Y_BaseActivity.this);
				progress.setMessage(msg);
				progress.show();
			}});
	}
	
	protected void closeProgress(){
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(progress != null){
					progress.dismiss();
					progress = null;
				}
			}});
	}
	
	/**
	 * 在屏幕右方显示购物车，设置相关数量，并将xml自带右上角按钮隐藏。
	 */
	public void showShopCarEntry(){
		shopCarEntryShow = true;
		// This literal matches SHOP_CAR_KEY, so the badge reads the same car that getCar and
		// saveCar use.
		Y_ShopCar sc = Y_MamaShopDataUtil.get("mama_shop_car", Y_ShopCar.class);
		hideView(R.id.linearLayout_top_right);
		if(sc != null){
			int amount = sc.getTotalAmount();
			String amStr = null;
			// Worked example: 150 items show "99+", 5 show "5", and 0 or less hides the count.
			// When no car is stored, the count view keeps whatever visibility it had.
			if(amount > 99)
				amStr = "99+";
			else if (amount > 0 )
				amStr = "" + amount;
			if(amStr != null){
				showView(R.id.textView_shopcar_count);
				setTextView(R.id.textView_shopcar_count, amStr);
			} else {
				hideView(R.id.textView_shopcar_count);
			}
		}
		showView(R.id.imageView_shopcar);
	}
	
	/**
	 * 从sp中获取购物车数据，如果没有，新建一个后返回（数据不会被立即保存）
	 * @return
	 */
	public Y_ShopCar getCar(){
		// A car loaded from storage gets setShouldClear("1") before it is returned; a freshly
		// created car does not.
		Y_ShopCar car = Y_MamaShopDataUtil.get(Y_MamaShopDataUtil.SHOP_CAR_KEY, Y_ShopCar.class);
		if(car != null)
			car.setShouldClear("1");
		else
			car = new Y_ShopCar();
		return car;
	}
	
	/**
	 * 将一个购物车对象保存于sp中。
	 * @param 非空的car
	 */
	public void saveCar(Y_ShopCar car){
		// A null car removes the stored car, because the save utility deletes the key on null.
		Y_MamaShopDataUtil.save(car, Y_MamaShopDataUtil.SHOP_CAR_KEY);
	}
	
	/**
	 * 隐藏在屏幕右方显示的购物车，并显示当前xml中的右上角按钮。
	 */
	public void hideShopCarEntry(){
		shopCarEntryShow= false;
		hideView(R.id.textView_shopcar_count);
		hideView(R.id.imageView_shopcar);
		showView(R.id.linearLayout_top_right);
	}
	
	
	/**
	 * 不建议使用，请使用showShopCarEntry
	 * @see Y_BaseActivity#showShopCarEntry()
	 */
	@Deprecated
	public void setShopCarVisable() {
		showShopCarEntry();
	}
	
	/**
	 * 这个不建议使用，请使用showShopCarEntry
	 * @see Y_BaseActivity#showShopCarEntry()
	 * @see Y_BaseActivity#hideShopCarEntry()
	 * @param bool true代表显示，false代表隐藏
	 */
	@Override
	@Deprecated
	public void setShopCarVisible(boolean bool) {
			if(bool){
				showShopCarEntry();
			} else {
				hideShopCarEntry();
			}
	}
	
	/**
	 * 在妈妈100项目中，将xml中已有（应该没显示）ViewId直接显示出来。
	 * 如果不存在此id，则会自动跳过，不会抛出异常。
	 * @param id
	 */
	protected void showView(int id){
		if(findViewById(id) != null)
			findViewById(id).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 在妈妈100项目中，隐藏已有ViewId的View
	 * 如果不存在此id，则会自动跳过，不会抛出异常。
	 * @param id
	 */
	protected void hideView(int id){
		if(findViewById(id) != null)
			findViewById(id).setVisibility(View.GONE);
	}

	/**
	 * 设置已有ViewId的TextView下的显示文本，
	 * 若id下的View不存在，或者传入的text为空，则会自动跳过，不会抛出异常。
	 * @param parent 所在父类
	 * @param id
	 * @param text 新text
	 */
	protected void setTextView(View parent, int id, String text){
		// Empty text is skipped, so this overload cannot blank a view; the Spanned overloads
		// accept empty text.
		if(!TextUtils.isEmpty(text))
			if(parent.findViewById(id) != null)
				((TextView)parent.findViewById(id)).setText(text);
	}
	
	/**
	 * 设置已有ViewId的TextView下的显示文本，
	 * 若id下的View不存在，或者传入的text为null，则会自动跳过，不会抛出异常。
	 * @param parent 所在父类
	 * @param id
	 * @param text 新text
	 */
	protected void setTextView(View parent, int id, Spanned text){
		if(text != null)
			if(parent.findViewById(id) != null)
				((TextView)parent.findViewById(id)).setText(text);
	}
	
	/**
	 * 设置已有ViewId的TextView下的显示文本，
	 * 若id下的View不存在，或者传入的text为空，则会自动跳过，不会抛出异常。
	 * @param id
	 * @param text 新text
	 */
	protected void setTextView(int id, String text){
		if(!TextUtils.isEmpty(text))
			if(findViewById(id) != null)
				((TextView)findViewById(id)).setText(text);
	}
	
	/**
	 * 设置已有ViewId的TextView下的显示文本，
	 * 若id下的View不存在，或者传入的text为null，则会自动跳过，不会抛出异常。
	 * @param id
	 * @param text
	 */
	protected void setTextView(int id, Spanned text){
		if(text != null)
			if(findViewById(id) != null)
				((TextView)findViewById(id)).setText(text);
	}
	
	/**
	 * Returns the given intent unchanged, so subclasses may override it to copy extras.
	 */
	public Intent transferAllIntentData(Intent in){
		return in;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The count is re-read from storage here, so changes made on other screens appear when the
		// user returns.
		if(shopCarEntryShow){
			showShopCarEntry();
		}
	}
	
	/**
	 * 检查传入的bundle中时候有error，如果有，描述并返回true；
	 * @param tag log使用
	 */
	public final boolean logError(String tag, Bundle bdl){
		// A null bundle throws a NullPointerException, and an "err" value of another type throws a
		// ClassCastException.
		Y_ErrorResInfo err = (Y_ErrorResInfo) bdl.get("err");
		if(err != null){
			LogUtil.debug(tag, err.getCode() + " -- " + err.getDesc());
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public String getVersionName() {
		// Returns "" when the package lookup fails, after logging the stack trace.
		String vn = "";
		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			vn = pi.versionName;
		} catch (Exception e) {
			LogUtil.error(getClass(), LogUtil.getStackTrace(e));
		}
		return vn;
	}
	
}
