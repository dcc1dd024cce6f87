/*
 * Narrows ImageLoader2's constructor. The view must be an ImageView or the cast throws, and the
 * third argument is always null.
 */
package com.lanritia.android.member.imageloader;

import android.view.View;
import android.widget.ImageView;

/**
 * 商品图片加载：以商品id作为缓存键，按url下载
 */
public class ProductImageLoader extends ImageLoader2 {

    public ProductImageLoader(View imageView, String url, String productId, int placeholderRes) {
        super((ImageView) imageView, url, null, productId, placeholderRes);
    }
}
