/*
 * Turns a dispatchable-shops response into a list of Y_Shop, one per entry, carrying code, name,
 * membership flag, payment and delivery types and distance. Another response type, or an absent or
 * empty entry list, gives null.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.mothershop.CanDispatchOrderTermBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能推荐支持商店桥接
 */
public class Y_SupportedShopsBridge implements Y_Bridge {
	@Override
	public Object resolve(BaseRes response) {
		List<CanDispatchOrderTermBean> beans = null;
		CanDispatchOrderTermsRes res = null;
		if (response instanceof CanDispatchOrderTermsRes) {
			res = (CanDispatchOrderTermsRes) response;
		}
		
		if (res != null) {
			beans = res.getResCanDispatchOrderTermBeans();
		}
		
		List<Y_Shop> shops = null;
		if (beans != null && beans.size() > 0) {
			shops = new ArrayList<Y_Shop>();
			
			for (CanDispatchOrderTermBean csBean : beans) {
				Y_Shop shop = new Y_Shop();
				shop.setCode(csBean.getTermCode());
				shop.setName(csBean.getTermName());
				// Only the exact string "1" marks the shop as a member; null or any other value
				// gives false.
				shop.setMember("1".equals(csBean.getAppliedCard()));
				shop.setPayType(csBean.getPayTypes());
				shop.setDelivery(csBean.getDeliverTypes());
				shop.setPayTypeCodeWithDesc(csBean.getPayTypeCodeWithDesc());
				// The address carries just the distance; no detailed address is set here.
				Y_Address address = new Y_Address();
				address.setDistance(csBean.getDistance());
				shop.setAddress(address);
				
				shops.add(shop);
			}
		}
		return shops;
	}

	@Override
	public Class<?> _clazz() {
		return CanDispatchOrderTermsRes.class;
	}
}
