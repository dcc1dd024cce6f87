package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.webkit.JavascriptInterface;

/**
 * 该类用于JS 回调的Native方法
 * 
 *
 */
public class JsBridge {

	final ProductDetailBlock handler;

	public JsBridge(ProductDetailBlock handler) {
		this.handler = handler;
	}

	/**
	 * @param callback
	 *            JS 回调方法名
	 * @param object
	 *            JSON String
	 * @param className
	 *            NativeMethod class Name
	 * @param methodName
	 *            NativeMethod Name
	 * @param jsonData
	 *            NativeMethod Params
	 */
	@JavascriptInterface
	public void exec(String callback, String object, String className, String methodName, String jsonData) {
		// Only App.info and Platform.imageBrowser are dispatched; any other class or method name
		// does nothing. App.info receives callback and object, imageBrowser only jsonData.
		if (className.equals("App")) {
			if (methodName.equals("info")) {
				handler.invokeJsWithAuth(callback, object);
			}
		}else if(className.equals("Platform")){
			if (methodName.equals("imageBrowser")) {
				handler.showImages(jsonData);
			}
		}
	}
}
