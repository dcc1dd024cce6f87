/*
 * Fills one shop card from a MemberTermnBean by handing parts of it to child blocks: the shop
 * header, a group-buy block, and three HomeGoodsBlock cells. One of these cells sits in the slot
 * used when there is no group buy. The shop's term code is pushed into the goods cells as their
 * source before they bind. The recommended products are spread over the free cells, and empty
 * beans fill the rest as placeholders.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.MemberTermnBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.card.TemnProdResBean;

/**
 * 推荐专柜 模块
 */
public class HomeShopBlock implements UiBlockContent {

    private View view;
    private Context context;
    private HomeShopInfoBlock shopInfoBlock;
    private HomeShopGroupBlock groupBuyBlock;
    private HomeGoodsBlock goodsOneBlock;
    private HomeGoodsBlock goodsTwoBlock;
    private HomeGoodsBlock groupBuyEmptyBlock;

    public HomeShopBlock(View view) {
        this.view = view;
        this.context = view.getContext();

        bindViews();

    }

    /**
     * All child views are found once here, so the card layout must contain each of these ids.
     */
    private void bindViews() {
        shopInfoBlock = new HomeShopInfoBlock(findView(R.id.rl_shop_info));
        groupBuyBlock = new HomeShopGroupBlock(findView(R.id.ll_shop_groupbuy_index));
        goodsOneBlock = new HomeGoodsBlock(findView(R.id.rl_goods_1));
        goodsTwoBlock = new HomeGoodsBlock(findView(R.id.rl_goods_2));

        groupBuyEmptyBlock = new HomeGoodsBlock(findView(R.id.no_groupbuy));
    }

    @Override
    public <T> void bindData(T data) {

        if(data!= null && data instanceof MemberTermnBean){
            view.setVisibility(View.VISIBLE);
            MemberTermnBean memberTermnBean = (MemberTermnBean) data;

            // The header is bound even when the shop info is null, which hides it.
            shopInfoBlock.bindData(memberTermnBean.getTermnInfo());

            // The sources change only when a term code is present; otherwise the cells keep the
            // source from an earlier bind.
            if(memberTermnBean.getTermnInfo()!= null && !TextUtils.isEmpty(memberTermnBean.getTermnInfo().getTermCode())){
                groupBuyEmptyBlock.setSource(memberTermnBean.getTermnInfo().getTermCode());
                goodsOneBlock.setSource(memberTermnBean.getTermnInfo().getTermCode());
                goodsTwoBlock.setSource(memberTermnBean.getTermnInfo().getTermCode());
            }
            //是否有团购商品
            if(memberTermnBean.getGroupBuyPrd() != null
                    && !TextUtils.isEmpty(memberTermnBean.getGroupBuyPrd().getSkuId())) {

                // With a group buy, the no-group-buy slot is hidden and up to two recommended
                // products fill the goods cells.
                groupBuyBlock.bindData(memberTermnBean.getGroupBuyPrd());
                //团购的个数为空
                groupBuyEmptyBlock.bindData(null);
                groupBuyEmptyBlock.setVisibility(View.GONE);
                //推荐的相关商品
                if(memberTermnBean.getRecommendPrdList() != null && memberTermnBean.getRecommendPrdList().size() > 1){
                    goodsOneBlock.bindData(memberTermnBean.getRecommendPrdList().get(0));
                    goodsTwoBlock.bindData(memberTermnBean.getRecommendPrdList().get(1));
                }else if(memberTermnBean.getRecommendPrdList() != null && memberTermnBean.getRecommendPrdList().size() > 0) {
                    goodsOneBlock.bindData(memberTermnBean.getRecommendPrdList().get(0));
                    // An empty TemnProdResBean stands in for a missing product. HomeGoodsBlock
                    // shows its placeholder whenever the product id is empty.
                    goodsTwoBlock.bindData(new TemnProdResBean());
                }else{
                    goodsOneBlock.bindData(new TemnProdResBean());
                    goodsTwoBlock.bindData(new TemnProdResBean());
                }

            }else{
                // Without a group buy, the first recommended product moves into the no-group-buy
                // slot and the next two fill the goods cells. With two products, for example, item
                // 0 goes to that slot, item 1 to the first cell, and the second cell gets a
                // placeholder.
                groupBuyBlock.bindData(null);
                if(memberTermnBean.getRecommendPrdList() != null){
                    if(memberTermnBean.getRecommendPrdList().size() > 2){
                        groupBuyEmptyBlock.bindData(memberTermnBean.getRecommendPrdList().get(0));
                        goodsOneBlock.bindData(memberTermnBean.getRecommendPrdList().get(1));
                        goodsTwoBlock.bindData(memberTermnBean.getRecommendPrdList().get(2));
                    }else if(memberTermnBean.getRecommendPrdList().size() > 1){
                        groupBuyEmptyBlock.bindData(memberTermnBean.getRecommendPrdList().get(0));
                        goodsOneBlock.bindData(memberTermnBean.getRecommendPrdList().get(1));
                        goodsTwoBlock.bindData(new TemnProdResBean());
                    }else if(memberTermnBean.getRecommendPrdList().size() > 0){
                        groupBuyEmptyBlock.bindData(memberTermnBean.getRecommendPrdList().get(0));
                        goodsOneBlock.bindData(new TemnProdResBean());
                        goodsTwoBlock.bindData(new TemnProdResBean());
                    }else{
                        // No recommended products and no group buy hide the whole card.
                        view.setVisibility(View.GONE);
                    }
                }else{
                    view.setVisibility(View.GONE);
                }
            }


        }else{
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public View getView() {
        return view;
    }

    private <T extends View> T findView(int id) {
        return (T)view.findViewById(id);
    }

}
