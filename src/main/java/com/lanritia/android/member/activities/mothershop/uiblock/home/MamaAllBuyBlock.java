/*
 * Fills one featured-product card from a RecommendProductRes. bindData hides the card unless the
 * response code is "100". It then formats the comment, name and price by the response type and
 * loads the product image. It also wires the image and the buy button to open a product screen for
 * the bound prdId. Child views are looked up again on every bind through findView. Both click
 * paths pick the target screen from a network check at click time.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendProductRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/***
 * 《他们都在买》
 */
public class MamaAllBuyBlock implements UiBlockContent {
	private static final String TAG = "Y_MamaAllBuyBlock";
	private static final String TYPE_ONE = "1";
	private static final String TYPE_ZERO = "0";
	
	private final View view;
	final Context context;
	/**
	 * Overwritten on each bind with the response's type. "0" and "1" are the values the formatting
	 * branches recognise.
	 */
	String type;
	
	public MamaAllBuyBlock(View view) {
		this.view = view;
		context = this.view.getContext();
	}

	/**
	 * Returns null because the card's root view is held privately, so callers must not rely on
	 * this accessor.
	 */
	@Override
	@Deprecated
	public View getView() {
		return null;
	}

	/***
	 *    首页数据绑定接口
	 */
	@Override
	public <T> void bindData(T data) {
		// Anything that is not a RecommendProductRes, including null, hides the whole card and
		// skips binding, so earlier content is not left visible.
		if(data==null||!(data instanceof RecommendProductRes)){
			view.setVisibility(View.GONE);
			return;
		}
		
		RecommendProductRes  productRes =  (RecommendProductRes ) data;
		
		// Only a code of exactly "100" shows the card. Any other code hides it before any field is
		// bound.
		if(productRes!=null&&"100".equals(productRes.getCode())){
			view.setVisibility(View.VISIBLE);
		}else{
			view.setVisibility(View.GONE);
			return;
		}
		String title = productRes.getTitle();
		type = productRes.getType();
		String prdId = productRes.getPrdId();
		String prdComment = productRes.getPrdComment();
		String imgUrl = productRes.getImgUrl();
		String prdName = productRes.getPrdName();
		String prdPrice = productRes.getPrdPrice();
		String prdDescr = productRes.getPrdDescr();
		String commentName = productRes.getCommentName();
		String constansMsg= productRes.getConstansMsg();

		TextView rl_name = findView(R.id.rl_name);
		TextView milk_desc = findView(R.id.milk_desc);
		TextView milk_comment = findView(R.id.milk_comment);
		TextView milk_price = findView(R.id.milk_price);
		ImageView milk_icon=findView(R.id.milk_icon);
		Button btn_buy=findView(R.id.btn_buy);
		StringBuffer sb;
		// Type "0" renders the comment as <name>: "<comment>" and the product name, both in the
		// grey wrapper from setTextHtml. It renders the price in orange with a ¥ prefix, so 35.5
		// becomes ¥35.5.
		if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(TYPE_ZERO)) {
			sb = new StringBuffer();
			// 没有评论人时显示默认昵称
			if (TextUtils.isEmpty(commentName) || commentName.equals("null")) {
				// Also reached when the name is the literal text "null", which is handled like a
				// missing name.
				sb.append("Q宝妈妈: ");
			} else {
				sb.append(commentName).append(": ");
			}
			sb.append("\"").append(prdComment).append("\"");
			prdComment=setTextHtml(sb.toString());
			sb = new StringBuffer();
			sb.append(prdName);
			constansMsg=setTextHtml(sb.toString());
			sb = new StringBuffer();
			sb.append("<font color=\"#ff6700\" size = \"24\" >").append("¥").append(prdPrice).append("</font>");
			String string2 = sb.toString();
			if (!TextUtils.isEmpty(string2)) {
				milk_price.setText(Html.fromHtml(string2));
				milk_price.setVisibility(View.VISIBLE);
			} else {
				milk_price.setVisibility(View.GONE);
			}
			
		} else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(TYPE_ONE)) {
			// Type "1" hides the price and shows title, comment and message text from the response
			// unwrapped.
			milk_price.setVisibility(View.GONE);
		} else {
			// Any other type blanks these three strings. The checks below then skip setText, so
			// those labels keep whatever text they held before.
			prdComment = "";
			constansMsg = "";
			title = "";
		}
		if (!TextUtils.isEmpty(title)) {
			rl_name.setText(Html.fromHtml(title));
		}
		// The formatted comment goes into milk_desc, while the message (the product name for type
		// "0") goes into milk_comment.
		if (!TextUtils.isEmpty(prdComment)) {
			milk_desc.setText(Html.fromHtml(prdComment));
		}
		if (!TextUtils.isEmpty(constansMsg)) {
			milk_comment.setText(Html.fromHtml(constansMsg));
		}
		// Load failures are caught and logged, so a bad URL or loader error cannot stop the click
		// listeners below from being installed.
		try {
			BasicApplication.imageLoader.displayImage(imgUrl,
					milk_icon, BasicApplication.options_img_default_100);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString());
		}

		// Each bind installs new listeners that capture that bind's prdId, replacing the previous
		// ones.
		milk_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View V) {
				Intent intent = null;
				// When CM.AppInfo.isNetworkConnected(context) returns true the detail screen
				// opens, otherwise the no-network screen. Both get flag "detail" and prdId. The
				// Activity cast means the card must be inflated in an Activity.
				if (CM.AppInfo.isNetworkConnected(context)) {
				intent = new Intent(context, ShopDetailActivity.class);
				intent.putExtra("flag", "detail");
				
				} else {
				intent = new Intent(context, MamaShopNoNetActivity.class);
				intent.putExtra("flag", "detail");
				
				}
				intent.putExtra("prdId", prdId);
				((Activity) context).startActivity(intent);
				}

		});
		btn_buy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// Same routing as the image click, except that the connected path also adds
				// purchase = "true".
				if (!CM.AppInfo.isNetworkConnected(context)) {
					intent = new Intent(context,MamaShopNoNetActivity.class);
					intent.putExtra("flag", "detail");
					intent.putExtra("prdId", prdId);
					((Activity) context).startActivity(intent);
				} else {
					intent = new Intent(context,ShopDetailActivity.class);
					intent.putExtra("prdId", prdId);
					intent.putExtra("flag", "detail");
					intent.putExtra("purchase", "true");
					((Activity) context).startActivity(intent);
				}
						

			}
		});

	}

	

	/**
	 * 不用string.xml是因为要拼接字符串
	 * @return String
	 */
	private String setTextHtml(String format) {
		// Produces <font color="#606366" size = "24" >text</font>. The result is later fed to
		// Html.fromHtml, so markup inside the text is rendered too.
		StringBuffer fontHtmlBolock = new StringBuffer();
		fontHtmlBolock.append("<font ").append("color=\"#606366\" ");
		fontHtmlBolock.append("size = \"").append("24\" >");
		fontHtmlBolock.append(format);
		fontHtmlBolock.append("</font>");
		return fontHtmlBolock.toString();
	}

	/**
	 * 真正的findViewById方法
	 * @param id
	 * @return T
	 */
	private <T extends View> T findView(int id) {
		// Unchecked cast. A view of the wrong type fails with ClassCastException at the caller's
		// assignment, and an id missing from the layout yields null.
		return (T) view.findViewById(id);
	}

	private void clear() {
		
	}

}
