/*
 * Gson TypeToken that captures ArrayList<Y_Campaign>, so a JSON array can be read as that generic
 * list type.
 */
package com.lanritia.android.member.activities.mamashop.api;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_Campaign;

import java.util.ArrayList;

final class CampaignListType extends TypeToken<ArrayList<Y_Campaign>> {
	
}
