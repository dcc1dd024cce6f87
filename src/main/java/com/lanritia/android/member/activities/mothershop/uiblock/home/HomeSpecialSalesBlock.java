/*
 * Lays out a special-sales section inside a RelativeLayout: each component is an image placed by
 * its design coordinates scaled to the screen width, and for component type 1 a horizontal row of
 * the first component's products follows below. bindData clears the container on every call, so
 * this block owns all its children. The scale set in bindComponent is kept in a field and read by
 * addComponentView, so it must be computed first. Taps go either to MotherShopHomeController with
 * a link URL or to GoodsDetailActivity for a product.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.netbean.bean.ComponentBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesComponentBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesPrdBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.listview.ListViewHelper;
import com.lanritia.android.member.widget.scrollview.MyHScrollView;

import java.util.List;

public class HomeSpecialSalesBlock implements UiBlockContent {

	private static final String TAG = "Y_HomeSpecialSalesBlock";

	private RelativeLayout container;
	Context context;

	/**
	 * Latest bound bean; the "more" card reads its link URL at tap time.
	 */
	SpecialSalesComponentBean salesComponent;

	/**
	 * Screen pixels per design unit, recomputed for each component from the bean's design width.
	 */
	private float scale;

	public HomeSpecialSalesBlock(RelativeLayout view) {
		this.container = view;
		context = view.getContext();
	}

	@Override
	public <T> void bindData(T data) {
		// Children are removed before the type check, so a null or wrong bind leaves the container
		// empty as well as hidden.
		container.removeAllViews();
		if (data == null || !(data instanceof SpecialSalesComponentBean)) {
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		salesComponent = (SpecialSalesComponentBean) data;
		bindComponent(salesComponent);

	}

	private void bindComponent(SpecialSalesComponentBean componentBean) {
		// An empty component list leaves the container visible but empty.
		if (componentBean.getComponentList().isEmpty()) {
			return;
		}
		for (ComponentBean comp : componentBean.getComponentList()) {
			// A missing or literal "null" design width or height stops the build here; components
			// added earlier in the loop stay, and debug builds show a toast.
			if (TextUtils.isEmpty(componentBean.getWidth()) || componentBean.getWidth().equals("null")
					|| TextUtils.isEmpty(componentBean.getHeight()) || componentBean.getHeight().equals("null")) {
				if (LogUtil.DEBUG) {
					ToastUtil.showLongToast("服务器返回空间高度有问题");
				}
				return;
			}
			// e.g. a 1080 px screen and design width "750" give a scale of 1.44.
			scale = BaseActivity.getScreenWidth() / Float.parseFloat(componentBean.getWidth());
			addComponentView(comp);
		}
		if(componentBean.getCompType() == 1){
			if(!componentBean.getComponentList().isEmpty() && !componentBean.getComponentList().get(0).getPrdBeanList().isEmpty()){
				MyHScrollView sView = (MyHScrollView)LayoutInflater.from(context).inflate(R.layout.mothershop_index_special_prd, null);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The product row starts below the scaled design height, e.g. height "400" at
				// scale 1.44 gives a 576 px top margin.
				lp.topMargin = (int) (Float.parseFloat(componentBean.getHeight())*scale);
				
				ListViewHelper.setupLoadMore(sView, DensityUtil.dip2px(context, 100),null);
				container.addView(sView, lp);
				addProductItems(componentBean.getComponentList().get(0).getPrdBeanList(), (LinearLayout)sView.findViewById(R.id.hsv_layout));
			}
		}
	}

	/**
	 * Places one image: at scale 1.44, a component with width 375, height 200, x 375 and y 0
	 * becomes 540 x 288 px at left 540, top 0. All four fields are parsed before the view is
	 * added, so a non-integer value logs the error and skips only this component.
	 */
	private void addComponentView(final ComponentBean comp) {
		try {
			ImageView compView = new ImageView(context);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (Integer.parseInt(comp.getWidth()) * scale),
					(int) (Integer.parseInt(comp.getHeight()) * scale));
			lp.topMargin = (int) (Integer.parseInt(comp.getY()) * scale);
			lp.leftMargin = (int) (Integer.parseInt(comp.getX()) * scale);
			compView.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(compView, lp);
			compView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MotherShopHomeController.getInstance(context).clickAdvertisement(comp.getLinkUrl());
				}
			});
			BasicApplication.imageLoader.displayImage(comp.getImgUrl(), compView, BasicApplication.options_img_default_600_320);
		} catch (NumberFormatException e) {
			LogUtil.error(TAG, e.getMessage());
		}
	}

	/**
	 * Rebuilds the row: each product card is followed by a 1 px by 80 dp divider, including the
	 * last, and one "more" card is appended at the end, so n products give 2n+1 children.
	 */
	private void addProductItems(List<SpecialSalesPrdBean> prdList, LinearLayout parent){
		parent.removeAllViews();
		for(int i=0;i<prdList.size();i++){
			final SpecialSalesPrdBean prd = prdList.get(i);
			View prdView = LayoutInflater.from(context).inflate(R.layout.mothershop_index_special_prd_item,null);
			ProductItemHolder holder = new ProductItemHolder(this);
			holder.icon = (ImageView) prdView.findViewById(R.id.img_icon);
			holder.nameView = (TextView) prdView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) prdView.findViewById(R.id.tv_price);
			holder.oldPriceView = (TextView) prdView.findViewById(R.id.tv_old_price);
			holder.soldOutView = prdView.findViewById(R.id.sold_out_view);
			BasicApplication.imageLoader.displayImage(prd.getImgUrl() , holder.icon, BasicApplication.options_img_default_100);
			holder.priceView.setText("￥"+prd.getDiscountPrice());
			holder.nameView.setText(prd.getPrdName());
			holder.oldPriceView.setText("￥"+prd.getOriginalPrice());
			holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
			holder.oldPriceView.getPaint().setAntiAlias(true);// 设置消除锯齿
			// The sold-out overlay shows when the shift status is non-empty and the sales count
			// equals "0".
			if(!TextUtils.isEmpty(prd.getShiftStatus()) && prd.getSalesCount().equalsIgnoreCase("0")){
				holder.soldOutView.setVisibility(View.VISIBLE);
			}else{
				holder.soldOutView.setVisibility(View.GONE);
			}
			prdView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the detail screen by product id, flagged as a special-sale item.
					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("prodId", prd.getPrdId());
					intent.putExtra("isSpecialSale", true);
					context.startActivity(intent);
				}
			});
			parent.addView(prdView);

			View line = new View(context);
			line.setBackgroundResource(R.drawable.bg_silver);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,DensityUtil.dip2px(context, 80));
			parent.addView(line, lp);

			if(i == prdList.size()-1){
				View moreView = LayoutInflater.from(context).inflate(R.layout.mothershop_index_special_prd_more,null);
				ImageView moreIcon = (ImageView)moreView.findViewById(R.id.img_icon);
				BasicApplication.imageLoader.displayImage("drawable://"+R.drawable.mothershop_smore, moreIcon);
				moreView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MotherShopHomeController.getInstance(context).clickAdvertisement(salesComponent.getLinkUrl());
					}
				});
				parent.addView(moreView);
			}
		}


	}

	@Override
	public View getView() {
		return this.container;
	}
}
