/*
 * Shows a product's detail tabs inside a container view: picture details, product parameters, hot
 * sales and comments, each backed by a web view or placeholder text. update(Y_Product) loads the
 * parameter HTML at once, then setTask queues a picture-detail fetch and a comment-list query on
 * the shared AbTaskQueue. In each task, get fetches the data and update applies it to the views.
 * The hasNoPic, hasNoPro and hasNoComment flags, set by these steps, tell the radio listener
 * whether to show the placeholder. The comments view exposes GoodsDetailJs to page scripts, which
 * reach getAppInfo and loadBigImage through it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentRes;
import com.lanritia.android.member.activities.mamashop.provider.NetResources;
import com.lanritia.android.member.activities.mothershop.adapter.ShopGoodsGridViewAdapter;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.HotSalesPrdReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdPicDetailInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTermPrdCommentListReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HotSalesPrdRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdCommentDetailRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdPicDetailInfoRes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.widget.ScrollWebView;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.businesslayer.http.MotherShopProvider;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.ParameterConstants;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The container's context must be a BaseActivity, because loadUrl and getAppInfo cast it to one
 * and the tasks cast it to Activity.
 */
public class Y_GoodsPictureDetialBlock implements Y_UIBlock {

	private ProgressBar proBar_loading_pic;

	private RadioGroup radioGroup;

	private ScrollWebView webV_content_pic;
	private ScrollWebView webV_content_pro;
	private final View container;

	private Context mContext;

	private PrdCommentRes mPrdCommentRes;// 导购提供的3个评论

	/**
	 * Written by the comment-list task's get and read in its update; it is null when the provider
	 * returns nothing.
	 */
	protected PrdCommentDetailRes mTermPrdCommentListRes;

	private RadioButton btn_goodsales;

	private RadioButton btn_pro;

	private RadioButton btn_pic;

	private RadioButton btn_comments;

	/**
	 * These start false, so a tab chosen before its data arrives shows no placeholder; the radio
	 * listener reads them only when the checked button changes.
	 */
	private boolean hasNoPic = false;
	private boolean hasNoPro = false;
	private boolean hasNoComment = false;

	private TextView have_no_content;

	/**
	 * Relative page path from the product, used by showPictureDetial as a fallback (prefixed with
	 * the app HTTP URL) when the service returns no inline HTML.
	 */
	private String picUrl;

	private OnRadioGroupListener radioGroupListener;

	private AbTaskQueue taskQue;

	private ScrollWebView webview_comments;

	/**
	 * Each task item is created once and reused, but setTask replaces its listener on every update
	 * so the listener captures the newest product.
	 */
	private AbTaskItem itemPictureInfo;

	private AbTaskItem itemTop3Comments;

	private AbTaskItem getHotSaleItem;

	private AbTaskItem queryTermPrdCommentList;

	private Y_Product prod;

	/**
	 * ensureUI must run before setWebViewConfigs, since it looks up the three web views that the
	 * config calls dereference.
	 */
	public Y_GoodsPictureDetialBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();
		ensureUI();

		setWebViewConfigs(webV_content_pic);
		setWebViewConfigs(webV_content_pro);
		setWebViewConfigs(webview_comments);
	}
    /**
     * onCheck receives 0 for the picture tab, 1 for the parameters tab and 2 for both the
     * hot-sales and comments tabs.
     */
    public interface OnRadioGroupListener{
    	/**
    	 * 点击了哪个单选按钮
    	 * @param index
    	 */
    	void onCheck(int index);
    }

	/**
	 * May stay null; every onCheck call is guarded by a null check.
	 */
	public void setRadioListener(OnRadioGroupListener radioGroupListener) {
		this.radioGroupListener = radioGroupListener;
	}

	private void ensureUI() {
		this.have_no_content = ((TextView) container
				.findViewById(R.id.have_no_content));

		proBar_loading_pic = (ProgressBar) container
				.findViewById(R.id.proBar_loading_pic);

		webV_content_pic = (ScrollWebView) container
				.findViewById(R.id.webview_pic);
		webV_content_pic.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webV_content_pic.setHorizontalScrollBarEnabled(false);

		webV_content_pro = (ScrollWebView) container
				.findViewById(R.id.webview_pro);
		webV_content_pro.setHorizontalScrollBarEnabled(false);

		// 导购提供的评论
		webview_comments = (ScrollWebView) container
				.findViewById(R.id.webview_comments);
		webview_comments.setHorizontalScrollBarEnabled(false);

		radioGroup = (RadioGroup) container.findViewById(R.id.radio_group);

		btn_goodsales = (RadioButton) container.findViewById(R.id.btn_goodsales);

		btn_pro = (RadioButton) container.findViewById(R.id.btn_pro);

		btn_pic = (RadioButton) container.findViewById(R.id.btn_pic);

		btn_comments = (RadioButton) container.findViewById(R.id.btn_comments);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				group.check(checkedId);
				// Each branch shows only its own web view and shows the placeholder only when that
				// tab's hasNo flag is set; the hot-sales branch hides all three web views and the
				// placeholder.
				switch (checkedId) {
				case R.id.btn_pic:
					webV_content_pic.setVisibility(View.VISIBLE);
					webV_content_pro.setVisibility(View.GONE);
					webview_comments.setVisibility(View.GONE);
					if(radioGroupListener!=null){
						radioGroupListener.onCheck(0);
					}
					if (hasNoPic) {
						have_no_content.setVisibility(View.VISIBLE);
						have_no_content.setText("暂无图文详情");
					} else {
						have_no_content.setVisibility(View.GONE);
					}
					break;
				case R.id.btn_pro:
					webV_content_pic.setVisibility(View.GONE);
					webV_content_pro.setVisibility(View.VISIBLE);
					webview_comments.setVisibility(View.GONE);
					// The progress bar belongs to the picture view, so leaving that tab hides it;
					// returning to the picture tab does not show it again.
					proBar_loading_pic.setVisibility(View.GONE);
					if(radioGroupListener!=null){
						radioGroupListener.onCheck(1);
					}
					if (hasNoPro) {
						have_no_content.setVisibility(View.VISIBLE);
						have_no_content.setText("暂无产品参数");
					} else {
						have_no_content.setVisibility(View.GONE);
					}
					break;
				case R.id.btn_goodsales:
					have_no_content.setVisibility(View.GONE);
					webV_content_pic.setVisibility(View.GONE);
					webV_content_pro.setVisibility(View.GONE);
					webview_comments.setVisibility(View.GONE);
					proBar_loading_pic.setVisibility(View.GONE);
					if(radioGroupListener!=null){
						radioGroupListener.onCheck(2);
					}
					break;
				case R.id.btn_comments:
					webV_content_pic.setVisibility(View.GONE);
					webV_content_pro.setVisibility(View.GONE);
					webview_comments.setVisibility(View.VISIBLE);
					proBar_loading_pic.setVisibility(View.GONE);
					if(radioGroupListener!=null){
						radioGroupListener.onCheck(2);
					}
					if (hasNoComment) {
						have_no_content.setVisibility(View.VISIBLE);
						have_no_content.setText("暂无产品评价");
					} else {
						have_no_content.setVisibility(View.GONE);
					}
					break;
				}
			}
		});

	}

	/**
	 * Posts to the UI thread because this runs on behalf of JavascriptInterface calls, which
	 * arrive off the UI thread; a null url is ignored and load errors are only printed.
	 */
	@SuppressLint({ "ResourceAsColor", "NewApi", "SetJavaScriptEnabled" })
	public void loadUrl(final String url) {
		((BaseActivity) (mContext)).runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (webview_comments != null && url != null) {
						webview_comments.loadUrl(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Answers the page's App.info request. It builds s as
	 * devid|currentMillis|NumberUtil.getRandom(4) and hashes it to a 16-hex tsno. It then
	 * DES-encrypts devid|tsno with the app work key as authData. Any null field becomes "". The
	 * result is delivered by evaluating successCallback(json) in the comments view.
	 */
	@SuppressLint("DefaultLocale")
	public void getAppInfo(String successCallback, String failCallback) {
		BasicApplication app = BasicApplication.getInstance();
		String token = app.getToken();
		String devid = DeviceInfo.getInstance(app).getDevid();
		String s = devid + "|" + System.currentTimeMillis() + "|"
				+ NumberUtil.getRandom(4);
		String tsnoEncoded = Md5Utils.encryptTo16hex(s);

		String s2 = devid + "|" + tsnoEncoded;
		try {
			String authData = DesUtils.encrypt(app.getWorkKey(),
					s2.getBytes(), null);
			JSONObject result = new JSONObject();
			result.put("accessToken", null == token ? "" : token);
			result.put("authData", null == authData ? "" : authData);
			result.put("devid", null == devid ? "" : devid);
			result.put("tsno", null == tsnoEncoded ? "" : tsnoEncoded);
			result.put("versionCode", ((BaseActivity) mContext).getVersionCode()
					+ "");

			// For a callback named cb this loads "javascript:cb({...})", so the page receives the
			// JSON object as the argument.
			loadUrl("javascript:" + successCallback + "(" + result.toString()
					+ ")");
		} catch (Exception e) {
			// Any exception, including a JSON or encryption failure, calls failCallback with an
			// object whose error field holds the exception message.
			loadUrl("javascript:" + failCallback + "({error:\""
					+ e.getMessage() + "\"})");
		}
	}

	/**
	 * Opens ImagePagerActivity from page data that is either an object or an array whose first
	 * element is used; empty input or the literal "undefined" opens nothing. For example
	 * {"images":[{"url":"a"},{"url":"b"}],"showIndex":1} yields urls [a, b] at position 1.
	 */
	public void loadBigImage(String json) {
		JSONObject jo = null;
		int position = 0;
		ArrayList<String> imgUrls = new ArrayList<String>();
		try {
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("[")) {
					JSONArray ja = new JSONArray(json);
					// optJSONObject(0) gives null for an empty array, which skips the image lookup
					// and opens nothing.
					jo = ja.optJSONObject(0);
				} else {
					jo = new JSONObject(json);
				}
			}

			if (jo != null) {
				// getJSONArray throws if "images" is missing; the catch below prints it and no
				// activity starts.
				JSONArray imagesJo = jo.getJSONArray("images");

				if (imagesJo != null && imagesJo.length() > 0) {
					for (int i = 0; i < imagesJo.length(); i++) {
						JSONObject jsonObject = imagesJo.getJSONObject(i);
						if (jsonObject != null) {
							// Entries without a url are skipped, so the list can be shorter than
							// the JSON array.
							String img = jsonObject.optString("url");
							if (!TextUtils.isEmpty(img)) {
								imgUrls.add(img);
							}
						}

					}
				}
				// optInt returns 0 when showIndex is absent, so the pager starts at the first
				// image.
				position = jo.optInt("showIndex");
			}

			if (imgUrls != null && imgUrls.size() > 0) {
				Intent startIntent = new Intent(this.mContext,
						ImagePagerActivity.class);
				// The same list is passed as both the big and the small image URLs.
				startIntent.putExtra("bigImageUrls", imgUrls);
				startIntent.putExtra("smallImageUrls", imgUrls);
				startIntent.putExtra("imagePosition", position);
				mContext.startActivity(startIntent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void update(T t) {
		// Anything other than a Y_Product, including null, hides the whole container and starts no
		// tasks.
		if (t != null && t instanceof Y_Product) {
			this.prod = (Y_Product) t;
			
			container.setVisibility(View.VISIBLE);
			
			taskQue = AbTaskQueue.getInstance();
			picUrl = this.prod.getDetailUrl();
			if (!StringUtil.isEmpty(this.prod.getContent())) {
				hasNoPro = false;
				if (!TextUtils.isEmpty(this.prod.getShopCode())) { // 导购商品，使用本地提供的
					webV_content_pro
							.loadDataWithBaseURL(null, this.prod.getContent(),
									"text/html", "UTF-8", null);
				} else { // 非导购商品
					webV_content_pro
							.loadDataWithBaseURL(
									"http://"
											+ BasicApplication.getInstance().getServerHost() + "/msg/ ",	this.prod.getContent(), "text/html", "UTF-8", "");
				}
			} else {
				// An empty content string only sets the flag; the parameters view keeps whatever
				// it last showed.
				hasNoPro = true;
			}
			
			setTask(prod);
		}else{
			container.setVisibility(View.GONE);
		}
	}

	/**
	 * Prepares three task items but queues only the picture-detail and comment-list items; both
	 * read the prod passed in here, not the field.
	 */
	@SuppressWarnings("serial")
	private void setTask(final Y_Product prod) {
		if (itemPictureInfo == null) {
			itemPictureInfo = new AbTaskItem();
		}
		if (itemTop3Comments == null) {
			itemTop3Comments = new AbTaskItem();
		}
		if (queryTermPrdCommentList == null) {
			queryTermPrdCommentList = new AbTaskItem();
		}
		itemPictureInfo.listener = new AbTaskListener() {
			PrdPicDetailInfoRes mPicDetailInfoRes;

			@Override
			public void get() {
				PrdPicDetailInfoReq request = new PrdPicDetailInfoReq();
				// The SPU takes priority over the product id, and the provider is told which kind
				// of id it received.
				boolean isSpu = false;
				if (StringUtil.isNotEmpty(prod.getSpu())) {
					isSpu = true;
				}
				if (isSpu) {
					request.setPrdId(prod.getSpu());
				} else {
					request.setPrdId(prod.getId());
				}

				request.setTermCode(prod.getShopCode());
				// The special-sale flag is set to "1" only for special-sale products and otherwise
				// left unset.
				if (prod.isSpecialSalesProduct()) {
					request.setIsSpecialSale("1");
				}
				mPicDetailInfoRes = (PrdPicDetailInfoRes) MotherShopProvider
						.getInstance(mContext).getPrdPicDetailInfo(request,
								isSpu);
			}

			@Override
			public void update() {
				// Skips view changes once the activity is finishing, since the result may arrive
				// after the screen closes.
				if (!((Activity) mContext).isFinishing()) {
					showPictureDetial(mPicDetailInfoRes);
				}
			}
		};

		itemTop3Comments.listener = new AbTaskListener() {

			@Override
			public void get() {
				Bundle res = NetResources.loadTop3CommentsOfProduct(
						BasicApplication.getInstance().isVisitor(),
						prod.getId());
				// Reads the result from the bundle key "comments"; this task only stores it and
				// its update draws nothing.
				mPrdCommentRes = (PrdCommentRes) res
						.getSerializable("comments");
			}

			@Override
			public void update() {
				if (((Activity) mContext).isFinishing())
					return;

			}
		};

		queryTermPrdCommentList.listener = new AbTaskListener() {

			@Override
			public void get() {
				QueryTermPrdCommentListReq request = new QueryTermPrdCommentListReq();
				// Same id choice as the picture request: SPU when present, else the product id.
				request.setProductId(StringUtil.isNotEmpty(prod.getSpu()) ? prod.getSpu() : prod.getId());
				request.setTermCode(prod.getShopCode());
				mTermPrdCommentListRes = (PrdCommentDetailRes) MotherShopProvider
						.getInstance(mContext).queryTermPrdCommentList(request);
			}

			@Override
			public void update() {
				if (!((Activity) mContext).isFinishing()) {
					// A count such as "3" labels the button 评价(3) and loads the product's comment
					// page; a null response, empty count or "0" sets hasNoComment.
					String commentAmount = mTermPrdCommentListRes != null
							? mTermPrdCommentListRes.getCommentAmount() : null;
					if ((mTermPrdCommentListRes != null)
							&& (StringUtil.isNotEmpty(commentAmount) && (Integer
									.valueOf(commentAmount) != 0))) {
						hasNoComment = false;
						btn_comments.setText("评价(" + commentAmount + ")");

						showComments(prod.getPrdCompentUrl());
					} else {
						// Placeholder visibility is not changed here; it changes the next time the
						// comments tab is checked.
						hasNoComment = true;
					}
				}
			}
		};
		if (taskQue == null) {
			taskQue = AbTaskQueue.getInstance();
		}

		// Both items go through the shared queue; the code does not depend on which one finishes
		// first.
		taskQue.execute(itemPictureInfo);

		taskQue.execute(queryTermPrdCommentList);
	}

	/**
	 * Chooses among three sources: inline HTML from the service, then the picUrl page, then an
	 * empty document with the placeholder.
	 */
	private void showPictureDetial(PrdPicDetailInfoRes mPicDetailInfoRes) {
		if (mPicDetailInfoRes != null
				&& StringUtil.isNotEmpty(mPicDetailInfoRes
						.getPrdPicDetailInfo())) {
			hasNoPic = false;
			setWebViewClient();
			String content = mPicDetailInfoRes.getPrdPicDetailInfo();

			have_no_content.setVisibility(View.GONE);

			// Makes every image fill the width, e.g. <img src=a> becomes <img style="width:100%"
			// src=a>.
			content = content.replace("<img", "<img style=\"width:100%\"");
			webV_content_pic.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webV_content_pic.loadDataWithBaseURL("", content, "text/html",
					"UTF-8", "");
		} else if (StringUtil.isNotEmpty(picUrl)) {
			setWebViewClient();
			if (webV_content_pic != null) {
				// The bar shown here is hidden by the chrome client from setWebViewClient once
				// progress reaches 60.
				proBar_loading_pic.setVisibility(View.VISIBLE);
				webV_content_pic.loadUrl(BasicApplication.getInstance().getHttpUrl() + this.picUrl);
			}
		} else {
			proBar_loading_pic.setVisibility(View.GONE);
			hasNoPic = true;
			have_no_content.setVisibility(View.VISIBLE);
			have_no_content.setText("暂无图文详情");
			webV_content_pic.loadDataWithBaseURL("", "", "text/html", "UTF-8",
					"");
		}

	}

	private void showComments(String commentsUrl) {
		// An empty URL shows the placeholder without setting its text, so it keeps whatever text
		// it last had.
		if (StringUtil.isEmpty(commentsUrl)) {
			hasNoComment = true;
			have_no_content.setVisibility(View.VISIBLE);
		}else {
			hasNoComment = false;
			// The placeholder is hidden only if the comments tab is the one checked, so another
			// tab's placeholder is left alone.
			if(R.id.btn_comments==radioGroup.getCheckedRadioButtonId()){
				have_no_content.setVisibility(View.GONE);
			}
			webview_comments.getSettings().setJavaScriptEnabled(true);
			webview_comments.getSettings().setPluginState(WebSettings.PluginState.ON);
			webview_comments.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webview_comments.getSettings().setAllowFileAccess(true);
			webview_comments.getSettings().setDomStorageEnabled(true);
			webview_comments.getSettings().setLoadWithOverviewMode(true);
			// Page scripts reach GoodsDetailJs.exec under the name mama100.
			webview_comments.addJavascriptInterface(new GoodsDetailJs(), "mama100");
			// The allowed host comes from commentsUrl when it is absolute, otherwise from the app
			// HTTP URL that relative paths are joined to.
			final String allowedHost = Uri.parse(commentsUrl.startsWith("http") || commentsUrl.startsWith("HTTP")
					? commentsUrl : BasicApplication.getInstance().getHttpUrl()).getHost();
			webview_comments.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links to the allowed host (case ignored) stay in the view; any other link,
					// including one with no host, goes to an ACTION_VIEW intent, and a failed
					// launch is only printed.
					String host = Uri.parse(url).getHost();
					if (host != null && host.equalsIgnoreCase(allowedHost)) {
						return false;
					}
					try {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					StringBuffer js = new StringBuffer();
					js.append("javascript:document.dispatchEvent(");
					js.append("function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('deviceready',false,false);return ev;}");
					js.append("());void(0)");
					view.loadUrl(js.toString());
				}

			});
			// Absolute URLs are used as given and relative ones get the app HTTP URL prefix; both
			// pass through ParameterConstants.getWebUrl before loading.
			if (commentsUrl.startsWith("http")
					|| commentsUrl.startsWith("HTTP")) {
				String url = ParameterConstants.getWebUrl(commentsUrl,
						mContext,((Activity) mContext).getApplication());
				Log.d("url", url);
				webview_comments.loadUrl(url);
			} else {
				String url = ParameterConstants.getWebUrl(BasicApplication.getInstance().getHttpUrl()+commentsUrl,
						mContext,((Activity) mContext).getApplication());
				Log.d("url", url);
				webview_comments.loadUrl(url);
			}
		}
	}

	// 热销
	private void getHotSales() {
		if (getHotSaleItem == null) {
			getHotSaleItem = new AbTaskItem();
		}
		getHotSaleItem.listener = new AbTaskListener() {

			HotSalesPrdRes res;

			@Override
			public void get() {
				super.get();
				HotSalesPrdReq request = new HotSalesPrdReq();
				request.setTermCode(prod.getShopCode());
				res = (HotSalesPrdRes) MotherShopProvider.getInstance(mContext)
						.getShopHotSales(request);

			}

			@Override
			public void update() {
				super.update();
				if (res != null && res.getHotPrdList() != null
						&& !res.getHotPrdList().isEmpty()) {
					prods = new ArrayList<Y_Product>();
					List<TemnProdResBean> hotPrdList = res.getHotPrdList();
					for (int i = 0; i < hotPrdList.size(); i++) {
						prods.add(Y_Product.createFromBean(hotPrdList.get(i),
								prod.getShopCode()));
					}
					
					gridViewAdapter = new ShopGoodsGridViewAdapter(mContext,
							prods, 2);
				}
			}
		};
		if (taskQue == null) {
			taskQue = AbTaskQueue.getInstance();
		}
		taskQue.execute(getHotSaleItem);
	}

	/**
	 * Filled only by the hot-sales task's update; they stay null until a non-empty list arrives.
	 */
	private List<Y_Product> prods;
	private ShopGoodsGridViewAdapter gridViewAdapter;

	@Override
	public View getContentView() {
		return this.container;
	}

	/**
	 * Clears cache and history of the picture and parameter views and drops them. Later tab
	 * switches and showPictureDetial use these fields directly, so this belongs after the block's
	 * last use.
	 */
	public void clear() {
		if (webV_content_pic != null) {
			webV_content_pic.clearCache(true);
			webV_content_pic.clearHistory();
			webV_content_pic = null;
		}

		if (webV_content_pro != null) {
			webV_content_pro.clearCache(true);
			webV_content_pro.clearHistory();
			webV_content_pro = null;
		}
	}

	/**
	 * Gives all three web views the same setup: single-column layout, wide viewport and overview
	 * mode, a white background, JavaScript on, a cleared cache, and AppConstants.USER_AGENT
	 * appended to the default user agent.
	 */
	private void setWebViewConfigs(WebView webView) {
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.setBackgroundColor(0xffffffff);// 背景为白色
		webView.setVerticalScrollBarEnabled(false);
		webView.setEnabled(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);

		String userAgent = webView.getSettings().getUserAgentString();
		webView.getSettings().setUserAgentString(
				userAgent + AppConstants.USER_AGENT);

	}

	/**
	 * Replaces the picture view's clients on each call. The chrome client hides the bar at 60
	 * percent, so 45 keeps it and 60 hides it. The web client loads every link inside the same
	 * view.
	 */
	private void setWebViewClient() {
		webV_content_pic.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				LogUtil.info("jdoe", "newProgress == " + newProgress);
				if (newProgress >= 60 && proBar_loading_pic != null) {
					proBar_loading_pic.setVisibility(View.GONE);
				}

			}
		});

		webV_content_pic.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	/**
	 * Page-script entry point: ("App","info") calls getAppInfo, ("Platform","imageBrowser") calls
	 * loadBigImage with json, and any other pair does nothing.
	 */
	public class GoodsDetailJs {
		@JavascriptInterface
		public void exec(String successCallback, String failCallback,
				String pluginName, String method, String json) {
			if (pluginName.equals("App") && method.equals("info")) {
				getAppInfo(successCallback, failCallback);
			} else if (pluginName.equals("Platform")
					&& method.equals("imageBrowser")) {
				loadBigImage(json);
			}
		}
	}

}
