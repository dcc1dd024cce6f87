/*
 * Fills a home-page card for the member's own shop from a MemberTermnBean. The card has a shop
 * header, a group-buy block and up to three product tiles, and each is a child block bound to a
 * view found inside the container. The constructor looks up every child view once, so the
 * container must already hold each id used in init. On update the term code goes to the product
 * tiles before they are filled, because each tile builds its click target at update time from the
 * code it holds. A group-buy item takes the first tile's place so only two tiles show, and with
 * neither group-buy nor products the whole card hides.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.MemberTermnBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.card.TemnProdResBean;

public class Y_HomeRecommendShopBlock implements Y_UIBlock{
	private View container;
	private Context context;
	private Y_HomeShopBasicblock shopBasicblock;
	private Y_HomeShopGroupBlock groupBlock;
	private Y_HomeShopGoodsBlock shopGoodsBlock1,shopGoodsBlock2,shopGoodsBlock0;
	
	public Y_HomeRecommendShopBlock(View view)
	{
		container = view;
		context = container.getContext();
		init();
	}
	private void init()
	{
		shopBasicblock = new Y_HomeShopBasicblock(getView(R.id.rl_shop_info));
		groupBlock = new Y_HomeShopGroupBlock(getView(R.id.ll_shop_groupbuy_index));
		shopGoodsBlock1 = new Y_HomeShopGoodsBlock(getView(R.id.rl_goods_1));
		shopGoodsBlock2 = new Y_HomeShopGoodsBlock(getView(R.id.rl_goods_2));
		shopGoodsBlock0 = new Y_HomeShopGoodsBlock(getView(R.id.no_groupbuy));
		
	}
	
	
	@Override
	public <T> void update(T bean) {
		if (bean != null && bean instanceof MemberTermnBean) {
			
			container.setVisibility(View.VISIBLE);
			MemberTermnBean termnBean = (MemberTermnBean) bean;
			//shop Info
			shopBasicblock.update(termnBean.getTermnInfo());
			// An empty or missing term code leaves each tile with the code it got from an earlier
			// update.
			if (termnBean.getTermnInfo() != null && !TextUtils.isEmpty(termnBean.getTermnInfo().getTermCode())) {
				shopGoodsBlock0.setTemnCode(termnBean.getTermnInfo().getTermCode());
				shopGoodsBlock1.setTemnCode(termnBean.getTermnInfo().getTermCode());
				shopGoodsBlock2.setTemnCode(termnBean.getTermnInfo().getTermCode());
			} 
			//是否有团购数据
			if (termnBean.getGroupBuyPrd() != null && !TextUtils.isEmpty(termnBean.getGroupBuyPrd().getSkuId())) {
				groupBlock.update(termnBean.getGroupBuyPrd());
				
				// Slot 0 shares its space with the group-buy block, so it is hidden here;
				// update(null) already hides it through the tile's non-bean branch.
				shopGoodsBlock0.update(null);
				shopGoodsBlock0.setVisibility(View.GONE);
				
				// A null or empty list skips both tiles, so slots 1 and 2 keep whatever an earlier
				// update put there.
				if (termnBean.getRecommendPrdList() != null) {
					
					if( termnBean.getRecommendPrdList().size() > 1 )
					{
						shopGoodsBlock1.update(termnBean.getRecommendPrdList().get(0));
						shopGoodsBlock2.update(termnBean.getRecommendPrdList().get(1));
						
					}else if(termnBean.getRecommendPrdList().size() > 0)
					{
						shopGoodsBlock1.update(termnBean.getRecommendPrdList().get(0));
						// A fresh TemnProdResBean keeps the tile visible; the goods block shows
						// its no-goods image when the product id is empty.
						shopGoodsBlock2.update(new TemnProdResBean());
					}
				}
				
			}else
			{
				groupBlock.update(null);
				if (termnBean.getRecommendPrdList() != null ) {
					if( termnBean.getRecommendPrdList().size() > 2 )
					{
						shopGoodsBlock0.update(termnBean.getRecommendPrdList().get(0));
						shopGoodsBlock1.update(termnBean.getRecommendPrdList().get(1));
						shopGoodsBlock2.update(termnBean.getRecommendPrdList().get(2));
					}else if( termnBean.getRecommendPrdList().size() > 1 )
					{
						shopGoodsBlock0.update(termnBean.getRecommendPrdList().get(0));
						shopGoodsBlock1.update(termnBean.getRecommendPrdList().get(1));
						shopGoodsBlock2.update(new TemnProdResBean());
					}else if(termnBean.getRecommendPrdList().size() > 0)
					{
						shopGoodsBlock0.update(termnBean.getRecommendPrdList().get(0));
						shopGoodsBlock1.update(new TemnProdResBean());
						shopGoodsBlock2.update(new TemnProdResBean());
					}else
					{
						// With no products and no group-buy item there is nothing to show, so the
						// card hides.
						container.setVisibility(View.GONE);
					}
				}else
				{
					container.setVisibility(View.GONE);
				}
			}
			
		}else
		{
			container.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View getContentView() {
		return container;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
        return (T) container.findViewById(id);
    }
}
