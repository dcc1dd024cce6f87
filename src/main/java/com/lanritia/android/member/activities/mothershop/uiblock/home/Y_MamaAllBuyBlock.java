/*
 * Fills a home-page product card from a RecommendProductRes. When the response code is "100", it
 * shows the container and picks a layout by the response type: "0" builds grey HTML for the
 * comment and name plus an orange price, and "1" uses the plain comment and constansMsg and hides
 * the price. It then sets the title, description and comment text views and loads the image. The
 * image and the buy button both open the goods detail page when the network is available. Any
 * other input hides the container.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendProductRes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.LogUtil;

public class Y_MamaAllBuyBlock implements Y_UIBlock {

	private final View container;
	private final Context mContext;
	private static final String TAG = "Y_MamaAllBuyBlock";
	/**
	 * Set on each successful update and read by the buy listener when it is clicked, not when it
	 * is attached, so the most recent update decides which event is recorded.
	 */
	String type;
	// 辣妈都在买
	private static final String MAMA_ALL_BUY = "0";
	//我的奶粉
	private static final String MY_MILK = "1";
	/**
	 * Only the container and its context are kept; child views are looked up again on every
	 * update.
	 */
	public Y_MamaAllBuyBlock(View content) {
		this.container = content;
		this.mContext = content.getContext();
	}

	@Override
	public <T> void update(T t) {
		// A null argument, an argument of another type, or a code other than "100" each hide the
		// whole container, in the else branches further down.
		if (t != null)
		    if (t instanceof RecommendProductRes){
		        RecommendProductRes rsRes = (RecommendProductRes) t;
		    	if (rsRes != null && "100".equals(rsRes.getCode())) {
					container.setVisibility(View.VISIBLE);
					String title = rsRes.getTitle();
					type = rsRes.getType();
					// Final so both click listeners can capture it; each update attaches new
					// listeners bound to the new id.
					final String prdId = rsRes.getPrdId();
					String prdComment = rsRes.getPrdComment();
					String imgUrl = rsRes.getImgUrl();
					String prdName = rsRes.getPrdName();
					String prdPrice = rsRes.getPrdPrice();
					rsRes.getPrdDescr();
					String commentName =  rsRes.getCommentName();
					String constansMsg = rsRes.getConstansMsg();

					TextView tv_title = (TextView) container.findViewById(R.id.rl_name);// 辣妈都在买
					TextView tv_desc = (TextView) container.findViewById(R.id.milk_desc);
				    TextView tv_comment = (TextView) container.findViewById(R.id.milk_comment);	
					TextView tv_price = (TextView) container.findViewById(R.id.milk_price);
					ImageView iv_pic = (ImageView) container.findViewById(R.id.milk_icon);
					Button btn_buy = (Button) container.findViewById(R.id.btn_buy);
					

					// With a type other than "0" or "1" these stay empty, no text is set below,
					// and the views keep whatever they showed before.
					String up_value = "";
					String middle_value = "";
					String name_value = "";
					
					
					
					//第一条  辣妈都在买
					if (!TextUtils.isEmpty(type)&& type.equalsIgnoreCase(MAMA_ALL_BUY)) {
						
						// An empty name or the literal text "null" falls back to the default
						// label; otherwise ": " is appended, so "Amy" becomes "Amy: " and the line
						// reads Amy: "comment" in grey.
						if(TextUtils.isEmpty(commentName)) {
							commentName = "Q宝妈妈: ";
						}  else if(commentName.equals("null")) {
							commentName = "Q宝妈妈: ";
						} else {
							commentName = commentName + ": ";
						}

						up_value = title;
						middle_value = "<font color=\"#606366\" size = \"24\" >"
								+ commentName 
								+ "\""
								+ prdComment
								+ "\""
								+ "</font>";
						name_value = "<font  color=\"#606366\" size = \"24\" >"
										+ prdName + "</font>";
						
					    // The price is prefixed with ¥ and coloured orange, so "99.00" renders as
					    // ¥99.00.
					    String price_value = "<font color=\"#ff6700\" size = \"24\" >¥"
		    					+ prdPrice + "</font>";
					    
					    if (!TextUtils.isEmpty(price_value)) {
					    	tv_price.setText(Html.fromHtml(price_value));
					    	tv_price.setVisibility(View.VISIBLE);
						}else{
							tv_price.setVisibility(View.GONE);
						}

					} else if (!TextUtils.isEmpty(type)&& type.equalsIgnoreCase(MY_MILK)) {
						//第二条  我的奶粉
						up_value = title;
						// The type "1" texts also go through Html.fromHtml below, so any markup
						// they contain is rendered.
						middle_value = prdComment;
						name_value = constansMsg;
						tv_price.setVisibility(View.GONE);
					}
					
					//赋值
					if (!TextUtils.isEmpty(up_value)) {
						tv_title.setText(Html.fromHtml(up_value));
					}
					
					if (!TextUtils.isEmpty(middle_value)) {
						tv_desc.setText(Html.fromHtml(middle_value));
					}
					
					if (!TextUtils.isEmpty(name_value)) {
						tv_comment.setText(Html.fromHtml(name_value));
					}
					
					//图片
					try {
						BasicApplication.imageLoader.displayImage(imgUrl,
								iv_pic, BasicApplication.options_img_default_100);
					} catch (Exception e) {
						LogUtil.error(TAG, e.toString());
					}
                
					iv_pic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Connectivity is checked at click time; when offline, the
							// check_network toast is shown and no navigation happens.
							if (NetworkUtil.isNetworkAvailable(mContext)) {
								MotherShopHomeController.getInstance(mContext)
										.goToGoodsDetail(prdId);
							} else {
								ToastUtil.showShortToast(mContext
												.getResources().getString(
														R.string.check_network), mContext);
							}
						}
					});
					
					//按钮
					btn_buy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							//友盟统计
							 if (!TextUtils.isEmpty(type)&& type.equalsIgnoreCase(MAMA_ALL_BUY)) {
								 StatService.onEvent(mContext, "MotherShopHomeEvents", "辣妈都在买-立刻购买");
								 BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents","辣妈都在买-立刻购买");
							     StatisticsUtil.addPV(mContext, "010013");	
							     
							 } else {
								 //我的奶粉-立即购买
								 StatService.onEvent(mContext, "MotherShopHomeEvents", "我的奶粉-立即购买");
								 BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents","我的奶粉-立即购买");		
								 StatisticsUtil.addPV(mContext, "010012");	
							 }
							 
							// Same navigation and offline handling as the image click.
							if (NetworkUtil.isNetworkAvailable(mContext)) {
								MotherShopHomeController.getInstance(mContext)
										.goToGoodsDetail(prdId);
							} else {
								ToastUtil.showShortToast(mContext
												.getResources().getString(
														R.string.check_network), mContext);
							}
						}
					});
					
				} else {
					container.setVisibility(View.GONE);
				}
			} else {
				container.setVisibility(View.GONE);
			}
		else {
			container.setVisibility(View.GONE);
		}
	}


	private void buildData() {
		
	}


	/**
	 * Always returns null; the block works only on the view passed to its constructor.
	 */
	@Deprecated
	@Override
	public View getContentView() {
		// ignore
		return null;
	}

	/**
	 * Unchecked cast to whatever view type the caller assigns; a mismatch surfaces as a
	 * ClassCastException at the call site.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}


	
}
