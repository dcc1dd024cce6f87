/*
 * Drives a product's detail tabs. A radio group switches between a picture-and-text WebView, a
 * parameter WebView, a sales tab and a comment WebView, toggling their visibility and a shared
 * "nothing here" text from the picEmpty, proEmpty and commentEmpty flags. bindData stores the
 * product and queues background tasks on the shared AbTaskQueue, whose update steps fill the
 * picture view and, once a nonzero comment count arrives, load the comment page. loadCommentUrl,
 * invokeJsWithAuth and showImages are public entry points that act on the comment WebView or open
 * an image pager. releaseWebViews destroys the WebViews and nulls their fields.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentRes;
import com.lanritia.android.member.activities.mothershop.adapter.ShopGoodsGridViewAdapter;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.HotSalesPrdReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdPicDetailInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTermPrdCommentListReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HotSalesPrdRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdCommentDetailRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdPicDetailInfoRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParamBuilder;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailBlock implements UiBlockContent {
	private final View view;
	Context context;
	Y_Product product;

	// views in this block:
	private RadioGroup tabGroup;
	private RadioButton picButton, proButton; // 图文详情、产品参数RadioButton
	RadioButton commentsButton; // 评价RadioButton
	private RadioButton salesButton;
	private WebView picWebView ;	// 图文详情的WebView
	View picContainer; // ll_webview_pic，包含了图文详情的WebView
	WebView commentWebView, proWebView;
	/**
	 * Relative path appended to the app's HTTP base URL; used as the picture page only when the
	 * detail API returns no HTML.
	 */
	private String detailUrl; // 图文详情的url
	/**
	 * Host of the last comment URL loaded by loadComments; null until then, and
	 * loadUrlOnCommentHost only runs scripts while the comment WebView is on this host.
	 */
	private String commentHost; // 评论页所在的host
	ProgressBar loadingBar;
	TextView emptyText; // 显示"暂无..."信息
	private AbTaskQueue taskQueue;
	/**
	 * Created once per block and reused; loadProductData replaces their listeners on every bind.
	 */
	private AbTaskItem picTask, commentTask, commentCountTask, hotSalesTask;
	/**
	 * Written by commentCountTask's get step and read in its update step.
	 */
	protected PrdCommentDetailRes commentDetail;
	PrdCommentRes comments;
	
	/**
	 * Told which tab is shown: 0 for pictures, 1 for parameters, 2 for both sales and comments.
	 */
	IndexChangeListener tabListener;
	
	List<Y_Product> hotProducts;
	ShopGoodsGridViewAdapter hotAdapter;
	/**
	 * Set by the loaders and read by the tab listener, so the "nothing here" text matches
	 * whichever tab is selected later.
	 */
	boolean picEmpty = false, proEmpty = false, commentEmpty= false;
	public ProductDetailBlock(View container){
		this.view = container;
		this.context = view.getContext();
		
		initViews();
		// Runs after initViews, which assigns these fields; proWebView gets none of this setup.
		configureWebView(picWebView);
		configureWebView(commentWebView);
		
	}

	public void setTabListener(IndexChangeListener tabListener) {
		this.tabListener = tabListener;
	}
	
	private void initViews() {
		// 商品图文详情
			picContainer = view.findViewById(R.id.ll_webview_pic);
			emptyText = (TextView)view.findViewById(R.id.have_no_content);
			loadingBar = (ProgressBar) view.findViewById(R.id.proBar_loading_pic);
			picWebView = (WebView)view.findViewById(R.id.webview_pic);
			picWebView.setHorizontalScrollBarEnabled(false);
			proWebView = (WebView) view.findViewById(R.id.webview_pro);
			proWebView.setHorizontalScrollBarEnabled(false);
			proWebView.setVisibility(View.GONE);

			commentWebView = (WebView) view.findViewById(R.id.webview_comments);
			commentWebView.setHorizontalScrollBarEnabled(false);
		// 商品详情tab

			tabGroup = (RadioGroup) view.findViewById(R.id.radio_group);
			
			salesButton = (RadioButton) view.findViewById(R.id.btn_goodsales);
			proButton = (RadioButton) view.findViewById(R.id.btn_pro);
			proButton.setVisibility(View.GONE);
			picButton = (RadioButton) view.findViewById(R.id.btn_pic);
			commentsButton = (RadioButton) view.findViewById(R.id.btn_comments);
		tabGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				group.check(checkedId);
				switch (checkedId) {
				// 图文详情
				case R.id.btn_pic:
					// Each tab shows its own view and hides the others; the picture tab leaves
					// loadingBar alone so a picture page that is still loading keeps showing
					// progress.
					picContainer.setVisibility(View.VISIBLE);
					proWebView.setVisibility(View.GONE);
					commentWebView.setVisibility(View.GONE);
					if (tabListener != null) {
						tabListener
								.onIndexChanged(0);
					}
					
					if(picEmpty){
						emptyText.setVisibility(View.VISIBLE);
						emptyText.setText("暂无图文详情");
					}else{
						emptyText.setVisibility(View.GONE);
					}
					break;
				// 产品参数
				case R.id.btn_pro:
					// This tab and the ones after it hide loadingBar, which only tracks the
					// picture page.
					picContainer.setVisibility(View.GONE);
					proWebView.setVisibility(View.VISIBLE);
					commentWebView.setVisibility(View.GONE);
					loadingBar.setVisibility(View.GONE);
					if (tabListener != null) {
						tabListener
								.onIndexChanged(1);
					}
					
					if(proEmpty){
						emptyText.setVisibility(View.VISIBLE);
						emptyText.setText("暂无产品参数");
					}else{
						emptyText.setVisibility(View.GONE);
					}
					break;
				case R.id.btn_goodsales:
					// The sales tab hides every content view and the empty text.
					emptyText.setVisibility(View.GONE);
					commentWebView.setVisibility(View.GONE);
					picContainer.setVisibility(View.GONE);
					proWebView.setVisibility(View.GONE);
					loadingBar.setVisibility(View.GONE);
					
					if (tabListener != null) {
						tabListener
								.onIndexChanged(2);
					}
					break;
				// 产品评论
				case R.id.btn_comments:
					if (product != null && product.getExtra() != null) {
					}
					picContainer.setVisibility(View.GONE);
					proWebView.setVisibility(View.GONE);
					commentWebView.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
					if (tabListener != null) {
						tabListener
								.onIndexChanged(2);
					}
					
					if(commentEmpty){
						emptyText.setVisibility(View.VISIBLE);
						emptyText.setText("暂无产品评价");
					}else{
						emptyText.setVisibility(View.GONE);
					}
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Loads the URL into the comment WebView on the UI thread, so context must be a BaseActivity.
	 * A null URL, or a WebView already released, makes it do nothing, and load errors are only
	 * printed.
	 */
	public void loadCommentUrl(String param) {
		
		final String url = param;
		((BaseActivity) context).runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
				try {

					if (commentWebView != null && url != null) {
						commentWebView.loadUrl(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	/**
	 * Sends login and device data to a script function on the comment page: the JSON holds
	 * accessToken, authData, devid, tsno and versionCode, with nulls sent as empty strings. For
	 * param "f" the page runs javascript:f({...}); if building the data throws, it runs the error
	 * function with {error:"<message>"} instead.
	 */
	public void invokeJsWithAuth(String param, String error) {
		final String argsFunction = param;
		final String errorFunction = error;
		
		BasicApplication application = BasicApplication.getInstance();
		String accessToken = application.getToken();
		String carrierInfo = DeviceInfo.getInstance(application)
				.getDevid();
		// tsno is the Md5Utils 16-hex hash of the device id, the current time in milliseconds and
		// NumberUtil.getRandom(4), joined with "|".
		String tsno = Md5Utils.encryptTo16hex(carrierInfo+"|"+System.currentTimeMillis()
				+"|"+NumberUtil.getRandom(4));
		String parts = carrierInfo+"|"+tsno;
		String authData;
		try {
			// authData is "devid|tsno" encrypted by DesUtils with the application's work key; a
			// failure here leads to the error function.
			authData = DesUtils.encrypt(application.getWorkKey(), parts.getBytes(), null);
			JSONObject obj = new JSONObject();
			obj.put("accessToken", accessToken==null?"":accessToken);
			obj.put("authData", authData==null?"":authData);
			obj.put("devid", carrierInfo==null?"":carrierInfo);
			obj.put("tsno", tsno==null?"":tsno);
			obj.put("versionCode", ""+ ((BaseActivity) context).getVersionCode());
			loadUrlOnCommentHost("javascript:" + argsFunction + "(" + obj.toString() + ")");
		} catch (Exception e) {
			loadUrlOnCommentHost("javascript:" + errorFunction + "({error:\"" + e.getMessage() + "\"})");
		}
	}

	/**
	 * Runs the script only if the page now in the comment WebView has the host stored in
	 * commentHost, compared case-insensitively; before any comment page loads, after the page
	 * moves to another host, or after releaseWebViews, the script is dropped.
	 */
	private void loadUrlOnCommentHost(final String url) {
		((BaseActivity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (commentWebView == null || commentHost == null) {
					return;
				}
				String current = commentWebView.getUrl();
				String host = current == null ? null : Uri.parse(current).getHost();
				if (commentHost.equalsIgnoreCase(host)) {
					commentWebView.loadUrl(url);
				}
			}
		});
	}
	
	/**
	 * Opens ImagePagerActivity from JSON sent by the comment page, either an object or an array
	 * whose first element is used. The object needs an "images" array of entries with "url" and
	 * may give "showIndex" (0 if absent): {"images":[{"url":"a"},{"url":"b"}],"showIndex":1} opens
	 * on the second image. Entries with an empty url are skipped, and a missing "images" key
	 * throws a JSONException that is printed, so nothing opens.
	 */
	public void showImages(String jsonStr) {
		int imageIndex = 0;
		List<String> urls = new ArrayList<String>();
		
		try {
			JSONObject jsonObj = null;
			// Null, empty or the literal string "undefined" leaves jsonObj null, so no pager
			// opens.
			if (!TextUtils.isEmpty(jsonStr)&& !jsonStr.equals("undefined")) {
				if (jsonStr.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(jsonStr);
					jsonObj = jsonArray.optJSONObject(0);
				}else{
					jsonObj = new JSONObject(jsonStr);
				}
			}
			if (jsonObj != null) {
				JSONArray imgArray = jsonObj.getJSONArray("images");
				if (imgArray != null && imgArray.length() > 0) {

					for (int i = 0; i < imgArray.length(); i++) {
						JSONObject img = imgArray.getJSONObject(i);
						if (img != null) {
							String url = img.optString("url");
							if (!TextUtils.isEmpty(url)) {
								urls.add(url);
							}
						}
					}
				}
				imageIndex = jsonObj.optInt("showIndex");
			}

			if (urls != null && urls.size() > 0) {
				// 弹出大图
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("bigImageUrls", (ArrayList<String>) urls);
				// The same list serves as both the large and the small image URLs.
				intent.putExtra("smallImageUrls", (ArrayList<String>) urls);

				intent.putExtra("imagePosition", imageIndex);
				context.startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public <T> void bindData(T data) {

		// Anything but a Y_Product hides the whole block.
		if(data==null || !( data instanceof Y_Product)){
			view.setVisibility(View.GONE);
			return;
		}
		
		product = (Y_Product) data;
		view.setVisibility(View.VISIBLE);
		taskQueue = AbTaskQueue.getInstance();
		
		// 下载图文详情和评论数量
		this.detailUrl = product.getDetailUrl();
		
		// The parameter tab and its WebView are hidden on every bind.
		proWebView.setVisibility(View.GONE);
		proButton.setVisibility(View.GONE);
		
		loadProductData(product);
	}

	/** 打开时，查询商品的详细描述信息（图文描、评论数量） **/
	private void loadProductData(final Y_Product product) {
		// Starts the picture-detail and comment-count requests; each update step returns early if
		// the activity is finishing and otherwise fills views. The comment page loads only after
		// the count shows at least one comment.
		if (picTask == null) {
			picTask = new AbTaskItem();
		}

		if(commentTask == null){
			commentTask = new AbTaskItem();
		}
		
		if(commentCountTask == null){
			commentCountTask = new AbTaskItem();
		}
		
		picTask.listener = new AbTaskListener() {
			PrdPicDetailInfoRes picDetailInfo;
			@Override
			public void get() {
				PrdPicDetailInfoReq req = new PrdPicDetailInfoReq();
				
				// A product with an SPU is queried by SPU and flagged as a batch order: SPU "S1"
				// with id "P9" sends prdId "S1".
				boolean isBatchOrder = StringUtil.isNotEmpty(product.getSpu());
				req.setPrdId(isBatchOrder?product.getSpu():product.getId());
				req.setTermCode(product.getShopCode());
				
				if(product.isSpecialSalesProduct()){
					req.setIsSpecialSale("1");
				}
				picDetailInfo = (PrdPicDetailInfoRes) ShopApi2
						.getInstance(context).getPrdPicDetailInfo(req, isBatchOrder);
			}

			@Override
			public void update() {
				if(((Activity)context).isFinishing()){
					return;
				}
				showPicDetail(picDetailInfo);
			}

		};
		
		
		commentTask.listener = new AbTaskListener() {

			@Override
			public void get() {
				// The first argument is true when the current user is not a visitor.
				Bundle bundle = MamaShopApi.getProductComments(!BasicApplication
						.getInstance().isVisitor(), product.getId());
				comments = (PrdCommentRes) bundle.getSerializable("comments");
			}

			@Override
			public void update() {
				if(((Activity)context).isFinishing()){
					return;
				}
			}

		};
		
		commentCountTask.listener = new AbTaskListener() {

			@Override
			public void get() {
				QueryTermPrdCommentListReq req = new QueryTermPrdCommentListReq();
				// Uses the SPU when present, else the product id, just as the picture request
				// does.
				req.setProductId(StringUtil.isNotEmpty(product.getSpu())?product.getSpu():product.getId());
				req.setTermCode(product.getShopCode());
				commentDetail = (PrdCommentDetailRes) ShopApi2.getInstance(
						context).queryTermPrdCommentList(req);
				
				
			}

			@Override
			public void update() {
				if(((Activity)context).isFinishing()){
					return;
				}
				
				String cmtAmount = commentDetail == null ? null : commentDetail.getCommentAmount();
				// The comment tab counts as empty when the response is null, the amount is empty
				// or it parses to 0; setting the flag here does not change emptyText until the tab
				// is selected. An amount of "12" turns the button into 评价(12) and loads the
				// comment page.
				if (commentDetail == null || !StringUtil.isNotEmpty(cmtAmount) || Integer.valueOf(cmtAmount) == 0) {
					commentEmpty = true;
					return;
				}
				
				commentEmpty = false;
				commentsButton.setText("评价(" + cmtAmount + ")");
				loadComments(product.getPrdCompentUrl());
			}

		};
		
		if(taskQueue==null){
			taskQueue = AbTaskQueue.getInstance();
		}
		taskQueue.execute(picTask);
		taskQueue.execute(commentCountTask);
	}


	/** 显示图文详情 **/
	private void showPicDetail(PrdPicDetailInfoRes res) {
		// Three outcomes: HTML from the API, else the page at detailUrl, else the empty state.
		if(res != null && StringUtil.isNotEmpty(res.getPrdPicDetailInfo())){
			picEmpty = false;
			
			configurePicWebView();
			String picText = res.getPrdPicDetailInfo();
			emptyText.setVisibility(View.GONE);
			
			// Every <img tag gets a full-width style, so "<img src=a>" becomes "<img
			// style=\"width:100%\" src=a>"; with the single-column layout the pictures fit the
			// screen width.
			String newContent = picText.replace("<img", "<img style=\"width:100%\"");
			picWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			picWebView.loadDataWithBaseURL("", newContent, "text/html", "UTF-8","");
		}else{
			// 显示detailUrl说明的图文详情，或者显示"暂无图文详情"。
			if(StringUtil.isNotEmpty(detailUrl)){
				configurePicWebView();
				if(picWebView != null){
				 	loadingBar.setVisibility(View.VISIBLE);
					// The relative detailUrl is joined to the app's HTTP base URL; loadingBar
					// stays until the chrome client reports 60% progress or the page finishes,
					// whichever comes first.
					picWebView.loadUrl(BasicApplication.getInstance().getHttpUrl() + detailUrl);
				}
			}else{
				loadingBar.setVisibility(View.GONE);
				picEmpty = true;
				
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("暂无图文详情");
				// Loading an empty document clears any earlier product's content.
				picWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8","");
			}
		}

	}
	
	/**
	 * Installed again on each load, replacing the previous clients.
	 */
	private void configurePicWebView() {
		
		picWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress >= 60) {
					if (loadingBar != null) {
						loadingBar.setVisibility(View.GONE);
					}
				}
			}
		});
		
		picWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside this WebView; returning true tells it the app has handled the
				// navigation.
				view.loadUrl(url);		
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (loadingBar != null) {
					loadingBar.setVisibility(View.GONE);
				}
			}
		});
	}


	/** 加载经UrlParamBuilder补充参数的评论页 **/
	final void loadComments(String url) {
		// An empty URL marks comments empty and shows emptyText. Otherwise emptyText is hidden
		// only when the comment tab is selected, so another tab's message stays, and the page gets
		// JavaScript, DOM storage and file access plus the JsBridge under the name mama100.
		if(StringUtil.isEmpty(url)){
			commentEmpty = true;
			emptyText.setVisibility(View.VISIBLE);
		}else{
			commentEmpty = false;
			if(R.id.btn_comments==tabGroup.getCheckedRadioButtonId()){
				emptyText.setVisibility(View.GONE);
			}

			commentWebView.getSettings().setJavaScriptEnabled(true);
			commentWebView.getSettings().setPluginState(PluginState.ON);
			commentWebView.getSettings()
					.setJavaScriptCanOpenWindowsAutomatically(true);
			commentWebView.getSettings().setAllowFileAccess(true);
			commentWebView.getSettings().setDomStorageEnabled(true);
			commentWebView.getSettings().setLoadWithOverviewMode(true);

			commentWebView.addJavascriptInterface(new JsBridge(this), "mama100");

			commentWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, final String url) {
					super.onPageFinished(view, url);
					
				}
			});

			// Absolute URLs, https included, are used as given; others are joined to the app's
			// HTTP base URL, so "/cmt?id=1" becomes the base plus "/cmt?id=1". Both then get
			// UrlParamBuilder's common parameters, and commentHost is taken from the final URL.
			if (url.startsWith("http") || url.startsWith("HTTP")) {
				String comment_url = UrlParamBuilder.appendCommonParams(url,
						context, ((Activity)context).getApplication());
				Log.d("url", comment_url);
				commentHost = Uri.parse(comment_url).getHost();
				commentWebView.loadUrl(comment_url);
			} else {
				String comment_url = UrlParamBuilder.appendCommonParams(
						BasicApplication.getInstance().getHttpUrl() + url, context,((Activity) context).getApplication());
				Log.d("url", comment_url);
				commentHost = Uri.parse(comment_url).getHost();
				commentWebView.loadUrl(comment_url);
			}
		}
	}
	
	/**
	 * Fetches the best sellers for the product's shop code, turns each TemnProdResBean into a
	 * Y_Product for that shop and wraps the list in a ShopGoodsGridViewAdapter. A null or empty
	 * result leaves hotProducts and hotAdapter as they were.
	 */
	private void loadHotSales(){
		if(hotSalesTask == null){
			hotSalesTask = new AbTaskItem();
		}
		
		hotSalesTask.listener = new AbTaskListener(){
			HotSalesPrdRes hotSalesResult;
			
			@Override
			public void get() {
				super.get();
				HotSalesPrdReq req = new HotSalesPrdReq();
				req.setTermCode(product.getShopCode());
				hotSalesResult = (HotSalesPrdRes) ShopApi2.getInstance(context).getShopHotSales(req);
			}
			
			@Override
			public void update() {
				super.update();
				if(((Activity)context).isFinishing()){
					return;
				}
				
				if(hotSalesResult==null || hotSalesResult.getHotPrdList()==null || hotSalesResult.getHotPrdList().isEmpty()){
					return;
				}
				
				hotProducts = new ArrayList<Y_Product>();
				List<TemnProdResBean> prdBeans = hotSalesResult.getHotPrdList();
				for(int i=0; i<prdBeans.size();i++){
					hotProducts.add(Y_Product.createFromBean(prdBeans.get(i), product.getShopCode()));
				}
				
				hotAdapter = new ShopGoodsGridViewAdapter(context,hotProducts,2);
				
			}
		};
		
		if(taskQueue == null){
			taskQueue = AbTaskQueue.getInstance();
		}
		taskQueue.execute(hotSalesTask);
	}
	
	@Override
	public View getView() {
		return view;
	}

	/**
	 * Destroys the three WebViews and nulls their fields, removing the mama100 bridge first. Calls
	 * guarded by null checks, such as loadCommentUrl, then do nothing; bindData and the tab
	 * listener use the fields directly, so the block should not be bound or switched afterwards.
	 */
	public void releaseWebViews() {
		if(picWebView!=null){
			picWebView.clearCache(true);
			picWebView.clearHistory();
			picWebView.destroy();
			picWebView = null;
		}
		
		if(commentWebView!=null){
			commentWebView.removeJavascriptInterface("mama100");
			commentWebView.clearCache(true);
			commentWebView.clearHistory();
			commentWebView.destroy();
			commentWebView = null;
		}
		
		if(proWebView!=null){
			proWebView.clearCache(true);
			proWebView.clearHistory();
			proWebView.destroy();
			proWebView = null;
		}
	}
	
	/**
	 * Applied once per WebView from the constructor: scroll bars and zoom off, white background,
	 * view disabled, cache cleared, JavaScript on.
	 */
	private void configureWebView(WebView wView) {
		wView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wView.setScrollbarFadingEnabled(false);
		wView.setBackgroundColor(0xffffffff);
		wView.setVerticalScrollBarEnabled(false);
		wView.setEnabled(false);
		wView.getSettings().setUseWideViewPort(true);
		wView.getSettings().setLoadWithOverviewMode(true);
		wView.setVerticalScrollBarEnabled(false);
		wView.setVerticalScrollbarOverlay(false);
		wView.setHorizontalScrollBarEnabled(false);
		wView.setHorizontalScrollbarOverlay(false);
		wView.getSettings().setBuiltInZoomControls(false);
		wView.getSettings().setSupportZoom(false);

		wView.clearCache(true);
		wView.getSettings().setJavaScriptEnabled(true);
		// AppConstants.USER_AGENT is added after the WebView's default agent string; a second call
		// on the same view would add it twice.
		String oldUserAgent = wView.getSettings().getUserAgentString();// 获取原始userAgent
		wView.getSettings().setUserAgentString(
				oldUserAgent + AppConstants.USER_AGENT);
	}


}
