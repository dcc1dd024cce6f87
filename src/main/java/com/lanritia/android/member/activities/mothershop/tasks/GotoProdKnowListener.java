/*
 * Sends a product-knowledge request for one product. The caller sets the product id with
 * setProductId, then get() builds a ProdKnowReq with that id and passes it to
 * ShopApi2.getProdKnow. update() only checks again that the weakly held activity is still alive,
 * and delivers nothing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.mothershop.ProdKnowReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class GotoProdKnowListener extends AbTaskListener {
	final String tag = "GotoProdKnowListener";

	WeakReference<Activity> activityRef;

	private String productId;
	
	public GotoProdKnowListener(Activity activity) {
		super();
		activityRef = new WeakReference<Activity>(activity);
	}

	/**
	 * Must be called before the task runs; otherwise get() sends the request with a null id.
	 */
	public void setProductId(String productId) {
		this.productId=productId;
	}
	
	@Override
	public void get() {
		if (!isActive()) {
			return;
		}

		ProdKnowReq prodKnowReq = new ProdKnowReq();
		prodKnowReq.setId(productId);
		
		ShopApi2.getInstance(BasicApplication.getInstance()).getProdKnow(prodKnowReq);
	}

	boolean isActive() {
		Activity act = getActivity();
		return !(act == null || act.isFinishing());
	}

	Activity getActivity() {
		if (null == activityRef) {
			return null;
		}
		return activityRef.get();
	}

	@Override
	public void update() {
		if (!isActive()) {
			return;
		}
	}

}
