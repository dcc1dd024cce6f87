package com.lanritia.android.member.activities.mamashop.api;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

import java.util.ArrayList;

/**
 * Gson needs this subclass to keep the Y_Shop element type at runtime.
 */
final class ShopListType extends TypeToken<ArrayList<Y_Shop>> {

}
