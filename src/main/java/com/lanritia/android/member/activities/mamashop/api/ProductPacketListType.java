package com.lanritia.android.member.activities.mamashop.api;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_ProductPacket;

import java.util.ArrayList;

/**
 * Gson needs this subclass to keep the Y_ProductPacket element type at runtime.
 */
final class ProductPacketListType extends TypeToken<ArrayList<Y_ProductPacket>> {

}
