/*
 * Shows the recommended-brand grid from a RecommendBrandRes, and hides the whole block when the
 * data or its brand list is missing or empty. The adapter built in bindData calls back into
 * openLink with a cell position, so brandList must be the list bound last. Taps on the head and
 * head-more views open the web category page.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdvertImageResBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendBrandRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.ActivityActionEnforcer;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

/**
 * 推荐品牌 模块
 */
public class HomeBrandBlock implements UiBlockContent {

    private static final String CATEGORY_URL = "/html5/o2o/product3.2/products_category_v4.1.html?type=1&showTitle=0";
    private static final String BRAND_TAG = "Y_BrandBlock";
    private View view;
    Context context;
    private List<AdvertImageResBean> brandList;

    public HomeBrandBlock(View view) {
        this.view = view;
        this.context = view.getContext();

    }

    @Override
    public <T> void bindData(T data) {

        // The block is hidden first so that any early return leaves it hidden; it is shown only
        // once a non-empty list is known.
        view.setVisibility(View.GONE);
        if(data!= null && data instanceof RecommendBrandRes){
            RecommendBrandRes res = (RecommendBrandRes) data;
            brandList = res.getBrandList();
            if(brandList== null || brandList.isEmpty()){
                return;
            }

            view.setVisibility(View.VISIBLE);
            HomeBrandAdapter adapter = new HomeBrandAdapter(this, context, brandList);
            // The grid is looked up by its view tag, not by an id.
            final GridView gv_brand = (GridView)view.findViewWithTag("gv_brand");
            gv_brand.setAdapter(adapter);
            view.findViewById(R.id.tv_head).setOnClickListener(clickListener);
            view.findViewById(R.id.tv_head_more).setOnClickListener(clickListener);
            //看看更多
        }

    }

    @Override
    public View getView() {
        return view;
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          switch (v.getId()){
              case R.id.tv_head:
              case R.id.tv_head_more:
                  ActivityActionEnforcer.gotoMothershopWebCategory(context);
                  break;
          }


        }
    };

    /**
     * The position comes from the adapter, which shows at most six cells of this same list, so it
     * stays in range. An empty link does nothing. A link the parser can't turn into an Intent
     * shows a long toast saying the link does not match.
     */
    void openLink(int position) {
        AdvertImageResBean item = brandList.get(position);
        String url = item.getLinkUrl();
        if(TextUtils.isEmpty(url)){
            return;
        }

        Intent intent = UrlParser.getInstance(context).parse(url,null);
        if(intent != null){
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            ToastUtil.showLongToast("链接地址不匹配");
        }
    }

}
