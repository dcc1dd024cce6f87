/*
 * Shows a product's HTML detail content in a WebView, or hides the container when there is no
 * usable content. The WebView is found and set up on each update that has content. `clear` drops
 * the cache, history and reference, so the next update finds the view again.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;

public class Y_ProductContentBlock implements Y_UIBlock{
	private final static String TAG = "Y_ProductContentBlock";

	private final View container;
	private final Context mContext;
	private WebView webV_content;   //商品详情

	public Y_ProductContentBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();
	}


	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof Y_Product) {

			Y_Product prod = (Y_Product)t;
			// Content of length 0 or 1, or a missing product id, counts as nothing to show.
			if (prod.getContent() == null || prod.getContent().length() <= 1 ||  prod.getId() == null) {
				container.setVisibility(View.GONE);

			}else{
				container.setVisibility(View.VISIBLE);
				webV_content = (WebView) container.findViewById(R.id.webView_goods_detail2);

				webV_content.setScrollBarStyle(0);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
				webV_content.setBackgroundColor(0); // 设置背景色
				webV_content.setHorizontalScrollBarEnabled(false);
				webV_content.setVerticalScrollBarEnabled(false);

				// The cache is cleared before every load, so resources are fetched again for each
				// product.
				webV_content.clearCache(true);
				// With a shop code the HTML loads with no base URL. Without one, the base URL is
				// built from the application's server host, and relative links in the content
				// resolve against it.
				if (!TextUtils.isEmpty(prod.getShopCode())) {
					webV_content.loadDataWithBaseURL(null, prod.getContent(), "text/html", "utf-8", null);
				} else {
					String baseUrl = "http://" +  BasicApplication.getInstance().getServerHost() + "/msg/ ";
					webV_content.loadDataWithBaseURL(baseUrl, prod.getContent(), "text/html", "UTF-8", "");
				}
			}

		}else{
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public View getContentView() {
		return this.container;
	}

	/**
	 * Safe to call more than once: after the first call the field is null and later calls do
	 * nothing.
	 */
	public void clear() {
		if (webV_content != null) {
			webV_content.clearCache(true);
			webV_content.clearHistory();
			webV_content = null;
		}
		
	}
	
    @SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
        return (T) container.findViewById(id);
    }


}
