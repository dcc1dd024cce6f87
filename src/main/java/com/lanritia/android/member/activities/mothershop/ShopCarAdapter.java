/*
 * Feeds the shopping-cart expandable list: each group is one Y_ShopCar_new of the activity's
 * shopCarList (a shop, or the nearby-store delivery area when the shop is empty), and each child
 * is one of its products. The adapter keeps no data of its own and reads shopCarList on every
 * call, so changes there appear after notifyDataSetChanged. Rows are inflated once and reused
 * through view holders stored as tags. Selection flows both ways: product checkboxes update the
 * shop's selectAll through refreshSelectAll, shop checkboxes push that flag down through
 * selectAllProducts, and both refresh the activity's bottom bar.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NumberUtil;

import java.text.DecimalFormat;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import android.content.Intent;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 可展开list的adapter
 * 
 */
class ShopCarAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows and, in the nested listeners, for network checks and starting screens.
     */
    Context context;
    final ShopCarActivity activity;

    ShopCarAdapter(ShopCarActivity shopCarActivity, Context context) {
        this.activity = shopCarActivity;
        this.context = context;
    }

    /**
     * Gives zero groups while shopCarList is null, so the list renders empty.
     */
    public int getGroupCount() {
        return activity.shopCarList == null ? 0 : activity.shopCarList.size();
    }

    /**
     * A null list, group or packets list each yields zero children.
     */
    public int getChildrenCount(int groupPosition) {
        return activity.shopCarList == null ? 0 : activity.shopCarList.get(groupPosition) == null ? 0 : activity.shopCarList.get(
                groupPosition).getPackets() == null ? 0 : activity.shopCarList.get(groupPosition).getPackets().size();
    }

    public Object getGroup(int groupPosition) {
        return activity.shopCarList == null ? null : activity.shopCarList.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return activity.shopCarList == null ? null : activity.shopCarList.get(groupPosition) == null ? null : activity.shopCarList.get(
                groupPosition).getPackets() == null ? null : activity.shopCarList.get(groupPosition).getPackets().get(
                childPosition);
    }

    /**
     * Group ids are just positions, so an id names a slot rather than a shop and shifts when a
     * group is removed; hasStableIds reports false to match.
     */
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    /**
     * Child ids repeat across groups, since only the child position is returned.
     */
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are not selectable; rows react only through their own buttons and checkboxes.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Binds a shop header row: divider, shop name or nearby-store label, and the select-all
     * checkbox.
     */
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Y_ShopCar_new shopAndProdInfobean = activity.shopCarList.get(groupPosition);

        ShopViewHolder viewHolder = null;
        // A convertView without a holder tag is treated as new and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ShopViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.mothershop_shopcar_shop_item, null);
            viewHolder.shopCheckBox = (CheckBox) convertView.findViewById(R.id.chb_shop);
            viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            viewHolder.deliveryText = (TextView) convertView.findViewById(R.id.text_delivery);
            viewHolder.couponText = (TextView) convertView.findViewById(R.id.tv_apply_coupon);
            viewHolder.divider = convertView.findViewById(R.id.view_divider);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopViewHolder) convertView.getTag();
        }

        // The first header has no divider above it. An empty shop marks the nearby-store delivery
        // area, which gets a fixed label instead of a shop name; the delivery text is hidden
        // either way.
        if (groupPosition == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        /* 无编码的就是附近母婴店配送部分 */
        if (!shopAndProdInfobean.isShopEmpty()) {
            convertView.setVisibility(View.VISIBLE);
            viewHolder.shopNameText.setText(shopAndProdInfobean.getShop().getName());
            viewHolder.deliveryText.setVisibility(View.GONE);
        } else {
            viewHolder.shopNameText.setText("附近母婴店配送区");
            viewHolder.deliveryText.setVisibility(View.GONE);
        }
        // 选中按钮
        viewHolder.shopCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs, the click has already toggled the checkbox and
                // ShopCheckListener has set selectAll, so the new value is what gets pushed to the
                // products.
                selectAllProducts(shopAndProdInfobean);

            }
        });
        // The listener is replaced before setChecked, so restoring a recycled row's state updates
        // this shop, not the one the row showed before.
        viewHolder.shopCheckBox.setOnCheckedChangeListener(new ShopCheckListener(this, shopAndProdInfobean));
        viewHolder.shopCheckBox.setChecked(shopAndProdInfobean.getSelectAll());

        return convertView;
    }

    /**
     * Binds one product row in order: count and plus/minus state, delisted or stock notice,
     * activity countdown, prices and image, then listeners, with the checkbox state restored last.
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final Y_ShopCar_new shopAndProdInfobean = activity.shopCarList.get(groupPosition);
        final Y_Product product = shopAndProdInfobean.getPackets().get(childPosition);
        
        ProductViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ProductViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.mothershop_shopcar_product_item, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_product);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_product_time);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
            viewHolder.suggestPriceText = (TextView) convertView.findViewById(R.id.tv_product_suggestprice);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.tv_product_info);
            viewHolder.numContent = (LinearLayout) convertView.findViewById(R.id.ll_num_content);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.minusButton = (ImageView) convertView.findViewById(R.id.iv_minus);
            // The tags are built once, when the row is inflated, from the shop code, the product
            // id, then activity id plus group id, joined with '-' for minus and '+' for plus; with
            // no shop the tag is an empty string.
            viewHolder.minusButton.setTag((shopAndProdInfobean.getShop() == null ? "" : (shopAndProdInfobean.getShop().getCode() + "-"
                    + product.getId() + "-" + ((product.getExtraBean() == null) ? "" : (product.getExtraBean().getActId() + product
                    .getExtraBean().getGroupId())))));
            viewHolder.plusButton = (ImageView) convertView.findViewById(R.id.iv_plus);
            viewHolder.plusButton.setTag((shopAndProdInfobean.getShop() == null ? "" : (shopAndProdInfobean.getShop().getCode() + "+"
                    + product.getId() + "+" + ((product.getExtraBean() == null) ? "" : (product.getExtraBean().getActId() + product
                    .getExtraBean().getGroupId())))));
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.stockText = (TextView) convertView.findViewById(R.id.tv_product_stock);
            viewHolder.moreButton = (TextView) convertView.findViewById(R.id.btn_product_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(product.getName());
        // An empty model hides the text as INVISIBLE, which keeps its space in the row layout.
        if (TextUtils.isEmpty(product.getModel())) {
            viewHolder.infoText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.infoText.setVisibility(View.VISIBLE);
            viewHolder.infoText.setText(product.getModel());
        }

        viewHolder.countText.setText(String.valueOf(product.getBuyAmount()));
        
        // Products in the nearby-store area keep plus enabled. For a shop, plus is disabled at 99,
        // or when the amount reaches a nonzero stock (&& binds tighter than ||), or when a nonzero
        // limit is reached; e.g. limit 3, amount 5, stock 10 disables plus and shows 3.
        if (shopAndProdInfobean.isShopEmpty()) {
            viewHolder.plusButton.setEnabled(true);
            viewHolder.plusButton.setImageResource(R.drawable.goods_number_add_on);
        } else {
            if (product.getBuyAmount() >= 99 || product.getBuyAmount() >= product.getStock() && product.getStock() != 0) {
                viewHolder.plusButton.setEnabled(false);
                viewHolder.plusButton.setImageResource(R.drawable.goods_number_add_off);
            } else {
                if (product.getLimitNum() != 0 && product.getLimitNum() <= product.getBuyAmount()) {
                    viewHolder.plusButton.setEnabled(false);
                    viewHolder.plusButton.setImageResource(R.drawable.goods_number_add_off);

                    viewHolder.countText.setText(String.valueOf(product.getLimitNum()));
                } else {
                    viewHolder.plusButton.setEnabled(true);
                    viewHolder.plusButton.setImageResource(R.drawable.goods_number_add_on);
                }
            }
        }

        // Minus is disabled only at exactly 1; its click handler also refuses to go below 1.
        if (product.getBuyAmount() == 1) {

            viewHolder.minusButton.setEnabled(false);
            viewHolder.minusButton.setImageResource(R.drawable.goods_number_subtract_off);

        } else {

            viewHolder.minusButton.setImageResource(R.drawable.goods_number_subtract_on);
            viewHolder.minusButton.setEnabled(true);
        }

        // Status in priority order: delisted (isBuyable "0") hides the counter and shows the more
        // button; stock above 0 shows the counter, plus a few-left note up to 20 items; zero or
        // negative stock hides the counter for a shop but not for the nearby-store area.
        if (!TextUtils.isEmpty(product.getIsBuyable()) && product.getIsBuyable().equals("0")) {
            // 商品已下架
            viewHolder.numContent.setVisibility(View.GONE);
            viewHolder.moreButton.setVisibility(View.VISIBLE);
            viewHolder.stockText.setVisibility(View.VISIBLE);
            viewHolder.stockText.setText("(已下架)");

        } else if (product.getStock() > 0) {
            // 库存>0
            viewHolder.moreButton.setVisibility(View.GONE);
            if (product.getStock() <= 20) {
                viewHolder.numContent.setVisibility(View.VISIBLE);
                viewHolder.stockText.setText("(仅剩" + product.getStock() + "件)");
                viewHolder.stockText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.numContent.setVisibility(View.VISIBLE);
                viewHolder.stockText.setVisibility(View.GONE);
            }
        } else {
            // 库存不足
            if (shopAndProdInfobean.isShopEmpty()) {
                viewHolder.numContent.setVisibility(View.VISIBLE);
                viewHolder.moreButton.setVisibility(View.GONE);
                viewHolder.stockText.setVisibility(View.GONE);
            } else {
                viewHolder.numContent.setVisibility(View.GONE);
                viewHolder.moreButton.setVisibility(View.VISIBLE);
                viewHolder.stockText.setVisibility(View.VISIBLE);
                viewHolder.stockText.setText("(库存不足)");
            }
        }

        // 活动时间
        long remainTime = product.actRemainTimeSs();
        // Remaining activity seconds: 0 hides the label; a negative value means ended and also
        // hides the counter; above three days the label is hidden. E.g. 200000 s shows 2 days,
        // exactly 86400 s shows 24 hours, 7200 s shows 2 hours, 1800 s shows 30 minutes, since
        // integer division rounds down.
        if (remainTime != 0) {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            if (remainTime < 0) {
                viewHolder.timeText.setText("活动已结束");
                viewHolder.numContent.setVisibility(View.GONE);
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            } else if (remainTime > 86400L) {
                // 一天以上
                if (remainTime > 259200L) {
                    viewHolder.timeText.setVisibility(View.GONE);
                } else {
                    int day = (int) (remainTime / 86400L);
                    viewHolder.timeText.setText("剩余" + day + "天");
                }
            } else if (remainTime > 3600L) {
                // 一个小时以上
                int hour = (int) (remainTime / 3600L);
                viewHolder.timeText.setText("剩余" + hour + "小时");
            } else {
                // 一个小时以内
                int minute = (int) (remainTime / 60L);
                viewHolder.timeText.setText("剩余" + minute + "分钟");
            }
        } else {
            viewHolder.timeText.setVisibility(View.GONE);
        }

        // 价格
        viewHolder.priceText.setText("￥" + new DecimalFormat(AppConstants.FORMAT_PRICE).format(product.getPrice()));

        // The suggested price is shown, struck through, only when it is greater than the selling
        // price.
        if (NumberUtil.compare(product.getSuggestPrice(), product.getPrice()) > 0) {
            viewHolder.suggestPriceText.setVisibility(View.VISIBLE);
            viewHolder.suggestPriceText.setText("￥"
                    + new DecimalFormat(AppConstants.FORMAT_PRICE).format(product.getSuggestPrice()));

            viewHolder.suggestPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.suggestPriceText.setVisibility(View.GONE);
        }

        // 图片
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            // Uses the first image's small URL, or its big URL when the small one is empty;
            // without images it falls back to imgUrl, then to the local default drawable.
            BasicApplication.imageLoader.displayImage(
                    TextUtils.isEmpty(product.getImages().get(0).getSmallImage()) ? product.getImages().get(0).getBigImage() : product
                            .getImages().get(0).getSmallImage(), viewHolder.icon, BasicApplication.options_img_default_100);
        } else {
            if (TextUtils.isEmpty(product.getImgUrl())) {
                viewHolder.icon.setImageResource(R.drawable.img_default_100);
            } else {
                BasicApplication.imageLoader.displayImage(product.getImgUrl(), viewHolder.icon, BasicApplication.options_img_default_100);
            }
        }

        // Both quantity buttons also mark the product selected and refresh the shop flag and
        // bottom bar; refreshSelectAll calls notifyDataSetChanged, which rebinds the row with the
        // new amount.
        viewHolder.minusButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentProduct = product.getBuyAmount() - 1;
                // Stops at 1: e.g. an amount of 1 would become 0, so the click does nothing.
                if (currentProduct < 1) {
                    return;
                }
                product.setBuyAmount(currentProduct);
                // 对勾状态
                product.setSelect(true);
                refreshSelectAll(shopAndProdInfobean);
                activity.refreshBottomBar();
            }
        });

        viewHolder.plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked here; the limits rest on the plus button being
                // disabled during binding.
                int currentProduct = product.getBuyAmount() + 1;
                product.setBuyAmount(currentProduct);
                // 对勾状态
                product.setSelect(true);
                refreshSelectAll(shopAndProdInfobean);
                activity.refreshBottomBar();
            }
        });

        // As with the shop checkbox, the listener is attached before setChecked, so restoring
        // state on a recycled row acts on this product, and it runs only when the restored value
        // differs.
        viewHolder.checkBox.setOnCheckedChangeListener(new ProductCheckListener(this, product, shopAndProdInfobean));

        viewHolder.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the product; a shop left with no products is dropped from shopCarList,
                // otherwise its flag is recomputed, since the removed product may have been the
                // only unselected one.
                shopAndProdInfobean.getPackets().remove(product);

                if (shopAndProdInfobean.getPackets().size() == 0) {
                    if (activity.shopCarList != null) {
                        activity.shopCarList.remove(shopAndProdInfobean);
                    }
                } else {
                    refreshSelectAll(shopAndProdInfobean);
                }

                // The bottom bar and list are refreshed in both cases, because group or row counts
                // may have changed.
                activity.refreshBottomBar();
                notifyDataSetChanged();
            }
        });

        viewHolder.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.checkBox.setChecked(product.isSelect());
        return convertView;
    }

    /**
     * 根据选中状态、更新选中状态是否是SelectAll
     * 
     * @param productExp
     */
    void refreshSelectAll(Y_ShopCar_new productExp) {
        // Starts true and turns false at any unselected product, so an empty packets list counts
        // as all selected; the list is rebound afterwards.
        boolean isselectAll = true;
        for (int i = 0; i < productExp.getPackets().size(); i++) {
            if (!productExp.getPackets().get(i).isSelect()) {
                isselectAll = false;
            }
        }
        productExp.setSelectAll(isselectAll);

        notifyDataSetChanged();
    }

    /**
     * 根据SelectAll的状态，更新每种商品的选中状态
     * 
     * @param shopAndProdInfobean
     */
    void selectAllProducts(Y_ShopCar_new shopAndProdInfobean) {

        // Copies the shop's selectAll onto every product, so it must run after that flag has been
        // updated.
        for (int i = 0; i < shopAndProdInfobean.getPackets().size(); i++) {
            shopAndProdInfobean.getPackets().get(i).setSelect(shopAndProdInfobean.getSelectAll());
        }
        notifyDataSetChanged();
    }

    /**
     * Shop checkbox click handler: it clears the activity's select-all when this shop is not fully
     * selected, sets it when CartHelper accepts the whole cart, then pushes the shop flag to its
     * products.
     */
    static class ShopSelectClickListener implements View.OnClickListener {

    	final ShopCarAdapter adapter;
    	final Y_ShopCar_new carNew;

    	ShopSelectClickListener(ShopCarAdapter adapter,Y_ShopCar_new carNew){
    		this.adapter=adapter;
    		this.carNew=carNew;
    	}

    	@Override
    	public void onClick(View v) {
    		if (!carNew.getSelectAll()) {// 如果选中的商品不全
    			adapter.activity.bottomBar.setChecked(false);// 全选按钮置为未选中
    			adapter.activity.selectAll=false;
    		}else if (CartHelper.isAllSelected(adapter.activity.shopCarList)) {// 如果筛选后全选，应该为判断店铺全选的情况
    			adapter.activity.bottomBar.setChecked(true);
    			adapter.activity.selectAll=true;
    		}
    		// 刷新所有商品的选中状态
    		adapter.selectAllProducts(carNew);
    		adapter.activity.refreshBottomBar();
    	}

    }

    // -
    static class DecreaseAmountClickListener implements View.OnClickListener {

    	final ShopCarAdapter adapter;
    	final Y_Product product;
    	final Y_ShopCar_new carNew;

    	DecreaseAmountClickListener(ShopCarAdapter adapter,Y_Product product,Y_ShopCar_new carNew){
    		this.adapter=adapter;
    		this.product=product;
    		this.carNew=carNew;
    	}

    	@Override
    	public void onClick(View v) {
    		// Changes the amount through the product's own method, refreshes the bottom bar and
    		// list, lets the activity update the quantity buttons for this shop and product, then
    		// sends a cart broadcast.
    		product.decreaseBuyAmount();
    		adapter.activity.refreshBottomBar();
    		adapter.notifyDataSetChanged();
    		adapter.activity.updateQuantityButtons(carNew.getShop(),product);
    		adapter.activity.context.sendBroadcast(new Intent(
    		"com.edwar.mama100.intent.action.SHOP_CAR"));
    	}

    }

    // +
    static class IncreaseAmountClickListener implements View.OnClickListener {

    	final ShopCarAdapter adapter;
    	final Y_Product product;
    	final Y_ShopCar_new carNew;

    	IncreaseAmountClickListener(ShopCarAdapter adapter,Y_Product product,Y_ShopCar_new carNew){
    		this.adapter=adapter;
    		this.product=product;
    		this.carNew=carNew;
    	}

    	@Override
    	public void onClick(View v) {
    		// Same sequence as the decrease handler, using the product's increase method.
    		product.IncreaseBuyAmount();
    		adapter.activity.refreshBottomBar();
    		adapter.notifyDataSetChanged();
    		adapter.activity.updateQuantityButtons(carNew.getShop(),product);
    		adapter.activity.context.sendBroadcast(new Intent(
    		"com.edwar.mama100.intent.action.SHOP_CAR"));
    	}

    }

    /**
     * Deletion goes through the activity's confirmDeleteProduct with the shop, its product list
     * and the product.
     */
    static class DeleteProductClickListener implements View.OnClickListener {

    	final ShopCarAdapter adapter;
    	final Y_ShopCar_new carNew;
    	final Y_Product product;
    	DeleteProductClickListener(ShopCarAdapter adapter,Y_ShopCar_new carNew,Y_Product product){
    		this.adapter=adapter;
    		this.carNew=carNew;
    		this.product=product;
    	}

    	@Override
    	public void onClick(View v) {
    		adapter.activity.confirmDeleteProduct(carNew, carNew.getPackets(), product); // 确定删除该商品	
    	}
    }

    /**
     * Picks where 'more products' leads: the shop's product list for a normal product in a real
     * shop, else the brand list when brandId is set and not "0", else the category page. UrlParser
     * turns the URL into an Intent; a null Intent shows an error toast, and with no network a
     * check-network toast is shown instead.
     */
    static class MoreProductsClickListener implements View.OnClickListener {

    	final ShopCarAdapter adapter ;
    	final Y_Product product;
    	final Y_ShopCar_new carNew;

    	MoreProductsClickListener(ShopCarAdapter adapter,Y_Product product, Y_ShopCar_new carNew) {
    		this.adapter=adapter;
    		this.product=product;
    		this.carNew=carNew;
    	}

    	@Override
    	public void onClick(View v) {

    		if(NetworkUtil.isNetworkAvailable(adapter.context)){

    			Intent intent = null ;
    			if(!product.isSpecialSalesProduct() && !carNew.isShopEmpty()){
    				String curl = BasicApplication.getInstance().getHttpUrl() + ShopCarActivity.PRODUCTS_LIST_TERMINAL_URL
    						+ carNew.getShop().getCode();
    				intent = UrlParser.getInstance(adapter.context).parse(curl, null);
    			}else if( !TextUtils.isEmpty(product.getBrandId()) && !product.getBrandId().equals("0")){ // 有标识为品牌的
    				String purl = BasicApplication.getInstance().getHttpUrl() + ShopCarActivity.PRODUCTS_LIST_BRAND_URL
    						+ product.getBrandId();
    				intent = UrlParser.getInstance(adapter.context).parse(purl, null);
    			}else{
    				// 没有品牌时打开商品分类页
    				intent = UrlParser.getInstance(adapter.context).parse(BasicApplication.getInstance().getHttpUrl() + "/html5/o2o/product3.2/products_category_v4.1.html?showTitle=0", null);
    			}
    			if(intent!=null){
    				adapter.context.startActivity(intent);
    			}else{
    				ToastUtil.showLongToast("链接地址不正确");
    			}
    		}else{
    			ToastUtil.showShortToast(adapter.context.getResources().getString(R.string.check_network), adapter.context);
    		}

    	}

    }

    /**
     * Opens GoodsDetailActivity with the product and its shop as Intent extras, so both types must
     * be Serializable or Parcelable.
     */
    static class ProductDetailClickListener implements View.OnClickListener {

    	final ShopCarAdapter adapter;
    	final  Y_Product product;
    	final Y_ShopCar_new carNew;

    		ProductDetailClickListener(ShopCarAdapter adapter,Y_Product product, Y_ShopCar_new carNew) {
    			this.adapter=adapter;
    			this.product=product;
    			this.carNew=carNew;
    		}

    		@Override
    		public void onClick(View v) {

    			Intent intent = new Intent(adapter. context, GoodsDetailActivity.class);
    			intent.putExtra("Y_PRODUCT", product);
    			intent.putExtra("Y_SHOP", carNew.getShop());
    			adapter.activity.startActivity(intent);
    		}


    	}
}
