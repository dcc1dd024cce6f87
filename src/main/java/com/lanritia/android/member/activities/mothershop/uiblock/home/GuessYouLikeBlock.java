/*
 * Fills a product grid from a GuessYouLikeRes and opens GoodsDetailActivity when a cell is tapped.
 * The constructor takes the block's root view, keeps its Context and finds the GridView. bindData
 * hides the root for null or empty data. Otherwise it sets a BaseListAdapter whose convert fills
 * each cell's image, name, price and sales count, registers this object as the item-click listener
 * and shows the root. onItemClick reads the tapped SpuBean back from the adapter and passes its
 * spu, name, image URL and term code as extras.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.adapter.common.BaseListAdapter;
import com.lanritia.android.member.adapter.common.ViewHolder;
import com.lanritia.android.member.domain.mothershop.GuessYouLikeRes;
import com.lanritia.android.member.global.BasicApplication;

public class GuessYouLikeBlock implements AdapterView.OnItemClickListener, UiBlockContent {
    Context context;
    private GuessYouLikeRes data;
    private GridView gridView;

    private View view;

    public GuessYouLikeBlock(View view) {
        this.view = view;
        this.context = this.view.getContext();
        initViews();
    }

    private void initViews() {
        this.gridView = (GridView) this.view.findViewById(R.id.productInfoGridView);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the adapter set in bindData, so it is the SpuBean at that grid
        // position; a null item opens nothing.
        GuessYouLikeRes.SpuBean spuBean = (GuessYouLikeRes.SpuBean) adapterView.getItemAtPosition(position);
        if (spuBean != null) {
            Intent intent = new Intent(this.context, GoodsDetailActivity.class);
            intent.putExtra("spu", spuBean.getSpu());
            intent.putExtra("prodName", spuBean.getPrdName());
            intent.putExtra("imgUrl", spuBean.getImgUrl());
            intent.putExtra("temnCode", spuBean.getTermCode());
            this.context.startActivity(intent);
        }
    }

    @Override // com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent
    public <T> void bindData(T object) {
        if (object == null) {
            this.view.setVisibility(View.GONE);
            return;
        }
        this.data = (GuessYouLikeRes) object;
        if (this.data.getSpuBeanList() == null || this.data.getSpuBeanList().isEmpty()) {
            this.view.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built on every bind, so a later bind replaces the earlier list
        // completely.
        this.gridView.setAdapter(new BaseListAdapter<GuessYouLikeRes.SpuBean>(this.context, this.data.getSpuBeanList(), R.layout.layout_goods_grid_item) {
            @Override // com.lanritia.android.member.adapter.common.BaseListAdapter
            public void convert(ViewHolder holder, GuessYouLikeRes.SpuBean item) {
                ImageView imgIcon = (ImageView) holder.getView(R.id.iv_goods_icon);
                // A cell without an iv_goods_icon view simply skips the image load and still gets
                // its texts.
                if (imgIcon != null) {
                    BasicApplication.imageLoader.displayImage(item.getImgUrl(), imgIcon, BasicApplication.options_img_default_100);
                }
                holder.setText(R.id.tv_goods_name, item.getPrdName());
                holder.setText(R.id.tv_goods_price, GuessYouLikeBlock.this.context.getString(R.string.rmb_price, item.getPrice()));
                holder.setText(R.id.sold_out_view, GuessYouLikeBlock.this.context.getString(R.string.sold_out_count, item.getSalesCount()));
            }
        });
        // The listener is attached after the adapter, so getItemAtPosition in onItemClick returns
        // SpuBean items.
        this.gridView.setOnItemClickListener(this);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override // com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent
    public View getView() {
        return this.view;
    }
}
