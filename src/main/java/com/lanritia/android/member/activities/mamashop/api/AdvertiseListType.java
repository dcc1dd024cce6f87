/*
 * Gson TypeToken that captures ArrayList<Y_Advertise>, so a JSON array can be parsed into that
 * generic list type.
 */
package com.lanritia.android.member.activities.mamashop.api;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_Advertise;

import java.util.ArrayList;

final class AdvertiseListType extends TypeToken<ArrayList<Y_Advertise>> {

}
