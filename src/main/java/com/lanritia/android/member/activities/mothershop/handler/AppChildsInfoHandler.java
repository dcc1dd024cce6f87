/*
 * Answers the page's request for the logged-in user's children. It calls the JavaScript function
 * named by hanlderName with the children list wrapped in a Children object as JSON, or with "{}"
 * when there is no user or no child. The activity is always cast to EventsDetailsActivity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.types.share.Children;
import com.lanritia.android.member.util.LogUtil;

public class AppChildsInfoHandler implements JsBridgeHandler{

	private static final String TAG = "HandlerAppChildsInfo";
	@Override
	public void handle(Activity activity, WebView wb, String data,
			String hanlderName, String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		
		User user = UserInfo.getInstance(activity.getApplicationContext()).getUser();
		String jsonStr = "";
		// The null check runs first, so getChilds is only called on an existing user.
		if(user != null && user.getChilds().size() > 0){
			Children c = new Children();
			c.setChildren(user.getChilds());
			jsonStr = GsonUtils.toJson2(c);
			((EventsDetailsActivity)activity).loadUrl("javascript:"+hanlderName+"("+jsonStr+")");
		}else{
			((EventsDetailsActivity)activity).loadUrl("javascript:"+hanlderName+"({})");
		}
	}

}
