/*
 * Fills a group-buy section from a response object. A response whose code is "100" shows the
 * section and its title, then spreads the first three items over one group block and two goods
 * blocks. Any goods block without an item gets null. Any other argument hides the section and
 * marks it empty. The constructor builds the child blocks through inUI before update can use them.
 * Tapping the title opens the response's list URL, resolved against the app's base HTTP address.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.TermnGroupBuyRes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.StorageUtils;

import java.util.List;

/**
 * 三个团购商品
 */
public class Y_ShopThreeGroupbuyBlock implements Y_UIBlock{
	private static final String TAG = "Y_ShopThreeGroupbuyBlock";
	private View container;
	private Context mContext;
	private Y_ShopGroupBlock shopGroupBlock;
	private Y_ShopGoodsBlock shopGoodsBlock1;
	private Y_ShopGoodsBlock shopGoodsBlock2;
	/**
	 * 标识是否为空
	 */
	private boolean isEmpty = false;
	public Y_ShopThreeGroupbuyBlock(View view){
		this.container=view;
		this.mContext=view.getContext();
		inUI();
	}
	private TextView tv_head;
	/**
	 * Each child block is given its own sub-view of the container, found once at construction.
	 */
	private void inUI(){
		shopGroupBlock = new Y_ShopGroupBlock(getView(R.id.ll_shop_groupbuy));
		shopGoodsBlock1 = new Y_ShopGoodsBlock(getView(R.id.rl_goods_1));
		shopGoodsBlock2 = new Y_ShopGoodsBlock(getView(R.id.rl_goods_2));
		tv_head=(TextView)getView(R.id.tv_head);
	}
	@Override
	public View getContentView() {
		return container;
	}

	
	private <T extends View> T getView(int id){
		return (T)container.findViewById(id);
	}
	
	@Override
	public <T> void update(T t) {
		// Only a response whose code is "100" is displayed; every other input ends in the else
		// branch.
		if(null!=t&&t instanceof TermnGroupBuyRes&&((TermnGroupBuyRes)t).getCode().equals("100")){
			isEmpty = false;
			container.setVisibility(View.VISIBLE);
			final TermnGroupBuyRes termnGroupBuyRes=(TermnGroupBuyRes)t;
			// An empty title leaves the text view's current text in place.
			if(!TextUtils.isEmpty(termnGroupBuyRes.getTitle())){
				tv_head.setText(termnGroupBuyRes.getTitle());
			}
			List<PithyGroupBuyProductResBean> groupBuyProductsRes = termnGroupBuyRes.getGroupBuyList();
			
			if(groupBuyProductsRes!=null){
				
				if(groupBuyProductsRes.size()==0){
					container.setVisibility(View.GONE);
				}else {
				
					// The first item's sku id is stored under "group_buy_id" plus the user's bid.
					String groupBuyId = groupBuyProductsRes.get(0).getSkuId();//取产品列表的第一个产品id
					StorageUtils.setDebugString("group_buy_id"+UserInfo.getInstance(mContext).getBid(), groupBuyId, mContext);
					
					// Items past the third are ignored. For example, 5 items fill all three blocks
					// with items 0 to 2, and 2 items send null to the second goods block.
					if(groupBuyProductsRes.size()>2){
						shopGroupBlock.update(groupBuyProductsRes.get(0));
						shopGoodsBlock1.update(groupBuyProductsRes.get(1));
						shopGoodsBlock2.update(groupBuyProductsRes.get(2));
					}else if(groupBuyProductsRes.size()>1){
						shopGroupBlock.update(groupBuyProductsRes.get(0));
						shopGoodsBlock1.update(groupBuyProductsRes.get(1));
						shopGoodsBlock2.update(null);
					}else if(groupBuyProductsRes.size()>0){
						shopGroupBlock.update(groupBuyProductsRes.get(0));
						shopGoodsBlock1.update(null);
						shopGoodsBlock2.update(null);
					}
					
				}
				// The URL is checked when the title is tapped, so an empty URL makes the tap do
				// nothing. A non-empty URL is appended to getHttpUrl.
				tv_head.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!TextUtils.isEmpty(termnGroupBuyRes.getGroupBuyListUrl())){
							StatisticsUtil.addPV(mContext,"020016");
							Intent intent=new Intent(mContext, EventsDetailsActivity.class);
							intent.putExtra("url", BasicApplication.getInstance().getHttpUrl()+termnGroupBuyRes.getGroupBuyListUrl());
							mContext.startActivity(intent);
						}
						}
				});
			}
		}else{
			container.setVisibility(View.GONE);
			isEmpty = true;
		}
	}

	/**
	 * Set to true only when update rejects its argument.
	 */
	public boolean isEmpty(){
		return isEmpty;
	}
}
