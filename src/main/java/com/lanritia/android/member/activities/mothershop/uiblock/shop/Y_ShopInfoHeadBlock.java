/*
 * Fills a shop header: level icon, flagship badge, name, picture, and a bottom block of ratings
 * and counts. It also wires a button to claim the shop's membership card. A visitor tapping it is
 * sent to login. A signed-in user sees a confirmation popup, and confirming starts
 * ApplyForCardTask, which shows a progress dialog and sends the card request. On success the task
 * restyles the button, broadcasts a card refresh and sets ShopHomeActivity.loading. The
 * container's context is cast to Activity for login, the popup and the finishing check, so it must
 * be one.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.util.O2OLogicUtil;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.businesslayer.http.MemberCardProvider;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.ApplyMembspCardReq;
import com.lanritia.android.member.domain.card.ApplyMembspCardRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

public class Y_ShopInfoHeadBlock implements Y_UIBlock {
	private final View container;
	private Y_ShopInfoHeadBottomBlock bottomBlock;
	/**
	 * Assigned by update and used afterwards by ApplyForCardTask, so update must run before a card
	 * request can finish.
	 */
	Button get_shop_card;
	private static final String TAG = "Y_ShopInfoHeadBlock";
	/**
	 * Matched exactly against the shop's flagship value; any other value, including null or empty,
	 * counts as not flagship.
	 */
	private static final String IS_FLAG_SHIP = "1";
	private final Context mContext;
	public Y_ShopInfoHeadBlock(View container) {
		this.container = container;
		this.mContext=container.getContext();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void update(T data) {
		// A null or non-Y_Shop argument hides the header and leaves the other views as they were.
		if (data == null || !(data instanceof Y_Shop)) {
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		final Y_Shop myShop = (Y_Shop) data;
		if (myShop != null) {
			ImageView shop_vip = (ImageView) container
					.findViewById(R.id.iv_shopvip);
			String shopLever=myShop.getLevel();
			// An empty level leaves the level icon as it was in the layout.
			if(!TextUtils.isEmpty(shopLever)){
				shop_vip.setImageResource(O2OLogicUtil.getShopLevelIcon(shopLever));
			}
			ImageView shop_pic = (ImageView) container
					.findViewById(R.id.iv_shop_icon);
			ImageView iv_vipshop_icon = (ImageView) container
					.findViewById(R.id.iv_vipshop_icon);

			// The flagship branch shows only shop_vip; iv_vipshop_icon is hidden in the other
			// branch and never made visible here.
			if (!TextUtils.isEmpty(myShop.getIsFlagship())
					&& myShop.getIsFlagship().equals(IS_FLAG_SHIP)) {
				shop_vip.setVisibility(View.VISIBLE);
			} else {
				iv_vipshop_icon.setVisibility(View.GONE);
				shop_vip.setVisibility(View.GONE);
			}

			get_shop_card = (Button) container.findViewById(R.id.btn_get_card);
			get_shop_card.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					StatisticsUtil.addPV(mContext, "020002");
					if (BasicApplication.getInstance().isVisitor()) {
						BasicApplication.getInstance().goToLogin((Activity)mContext,null,NavigatorHomeActivity.class, null);
					} else {
						// The confirmation text embeds the shop name after a line break.
						final String remindStr = "亲 是否领取 " + "\n"
								+ myShop.getName() + "会员卡？";

						LayoutInflater inflater = LayoutInflater.from(mContext);
						View view = inflater.inflate(
								R.layout.dialog_conform_shop_vipcard, null);
						// The popup is 300 dp wide, converted to pixels for the current screen
						// density, and as tall as its content.
						final PopupWindow dialog = new PopupWindow(view,DensityUtil.dip2px(mContext, 300),LayoutParams.WRAP_CONTENT);
						view.findViewById(R.id.btn_cancel)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										 dialog.dismiss();
									}

								});

						view.findViewById(R.id.btn_sure)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The popup is dismissed before the task starts, so the
										// progress dialog is shown without it.
										dialog.dismiss();
										ApplyMembspCardReq request = new ApplyMembspCardReq();
										request.setCardId(myShop.getEcardId());
										new ApplyForCardTask(mContext).execute(request);
									}

								});
						((TextView) view
								.findViewById(R.id.tv_shop_iv_remind))
								.setText(remindStr);
						dialog.setOutsideTouchable(true);
						// A non-null background drawable is needed on older platform versions for
						// outside touches to dismiss the popup.
						dialog.setBackgroundDrawable(new BitmapDrawable());
						dialog.showAtLocation(get_shop_card, Gravity.CENTER, 0, 0);
					}
				}
			});

			// A new bottom block is built on each update over the info_bottom child and filled
			// with the same shop.
			bottomBlock = new Y_ShopInfoHeadBottomBlock(
					container.findViewById(R.id.info_bottom));

			TextView shop_name = (TextView) container
					.findViewById(R.id.tv_shop_name);
			shop_name.setText(myShop.getName());

			bottomBlock.update(myShop);

			// An applied-card value of "1", in any letter case, shows the received style and stops
			// clicks; anything else, empty included, allows claiming.
			if (!TextUtils.isEmpty(myShop.getAppliedCard())
					&& myShop.getAppliedCard().equalsIgnoreCase("1")) {
				get_shop_card.setBackgroundResource(R.drawable.received_vipcard);
				get_shop_card.setClickable(false);
			} else {
				get_shop_card.setBackgroundResource(R.drawable.no_received_vipcard);
				get_shop_card.setClickable(true);
			}

			String picUrl = myShop.getImgurl();
			if (TextUtils.isEmpty(picUrl)) {// 使用默认图标
				shop_pic.setImageResource(R.drawable.mothershop_shop_def);
			} else {// 加载网络图片
				try {
					BasicApplication.imageLoader.displayImage(picUrl, shop_pic,
							BasicApplication.options_img_default_100);
				} catch (Exception e) {
					LogUtil.error(TAG, e.toString());
				}
			}
			shop_pic.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getContentView() {
		return container;
	}

	private <T extends View> T getView(int res) {
		return (T) container.findViewById(res);
	}
	
	
	/**
	 * Inner class so it can reach the outer mContext and get_shop_card; the constructor shows the
	 * progress dialog at once, before execute is called.
	 */
	class ApplyForCardTask extends AsyncReqTask{
		ProgressDialog progressDialog;


		public ApplyForCardTask(Context context) {
			super(context);
			// The field is always null at this point, so each task creates its own cancelable
			// dialog.
			if(progressDialog == null){
				progressDialog=new ProgressDialog(context);
				progressDialog.setCancelable(true);
			}
			progressDialog.setMessage("正在申请中...");
			progressDialog.show();
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			// The request passed to execute must be an ApplyMembspCardReq, or this cast throws.
			return MemberCardProvider.getInstance(mContext).applyForCard((ApplyMembspCardReq)request);
		}

		@Override
		protected void handleResponse(BaseRes response) {
			// Skips all UI work once the activity is finishing, which also leaves the progress
			// dialog undismissed.
			if (!((Activity) mContext).isFinishing()) {
				if(progressDialog != null){
					progressDialog.dismiss();
					progressDialog=null;
				} 
				get_shop_card.setEnabled(true);
				// Only a code equal to the string "100" is examined further; any other code just
				// dismisses the dialog and shows no message.
				if("100".equals(response.getCode())){
					ApplyMembspCardRes res=(ApplyMembspCardRes)response;
					boolean success = res.isApplySuccessfully();
					if (success) {
						ToastUtil.showImageToast(mContext,R.drawable.sign_in_success, "领取成功");
						mContext.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH"));
						get_shop_card.setSelected(true);
						get_shop_card.setClickable(false);
						get_shop_card.setBackgroundResource(R.drawable.received_vipcard);
						// Static flag on ShopHomeActivity, set only after a successful claim.
						ShopHomeActivity.loading = true;
					}else{
						ToastUtil.showCustomToast("领取失败", mContext);
					}					
				}
			}
		}
		
	}
}
