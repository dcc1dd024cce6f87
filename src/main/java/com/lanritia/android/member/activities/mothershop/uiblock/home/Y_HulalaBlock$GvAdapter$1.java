package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.domain.mothershop.SpuListBean;
import com.lanritia.android.member.json.GsonUtils;

/**
 * Click handler for one grid cell. It opens GoodsDetailActivity for the spuListBean captured when
 * the handler was created.
 */
class Y_HulalaBlock$GvAdapter$1 implements android.view.View.OnClickListener {
    final SpuListBean spuListBean;
    final SpuGridAdapter adapter;

    Y_HulalaBlock$GvAdapter$1(SpuGridAdapter adapter, SpuListBean spuListBean) {
        this.adapter = adapter;
        this.spuListBean = spuListBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.owner.context, GoodsDetailActivity.class);
        intent.putExtra("spu", this.spuListBean.getSpu());
        // The key is spelled "temnCode", and the receiving screen must read exactly this key.
        intent.putExtra("temnCode", this.spuListBean.getTermCode());
        // The extra data is passed as a JSON string built by GsonUtils.toJsonExposed.
        intent.putExtra("extra", GsonUtils.toJsonExposed(this.spuListBean.getExtraRes()));
        this.adapter.owner.context.startActivity(intent);
    }
}
