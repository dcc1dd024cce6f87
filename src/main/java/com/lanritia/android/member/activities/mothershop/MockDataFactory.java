/*
 * Builds fixed, in-memory response objects filled with hard-coded sample values, standing in for
 * what server calls would return. The three static methods are independent and share no state.
 * Each call creates new objects and new lists, so a caller may change what it gets back without
 * affecting later calls. All prices, distances and coordinates are stored as strings, just as the
 * beans take them.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.bean.card.SubTerminalInfoResBean;
import com.lanritia.android.member.bean.mothershop.BuyProdResBean;
import com.lanritia.android.member.bean.mothershop.CategoryProdResBean;
import com.lanritia.android.member.domain.card.SubTerminalInfoRes;
import com.lanritia.android.member.domain.mothershop.CategoryProdRes;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;

import java.util.ArrayList;
import java.util.List;

public class MockDataFactory {

	/**
	 * The total row count is set to 30 no matter how many entries the list holds, and the list
	 * holds two products, ids 266 and 265, in that order. Code that pages by the total would
	 * expect more rows than this object supplies.
	 */
	public static CategoryProdRes createMockCategoryProdRes() {
		CategoryProdRes categoryProdRes = new CategoryProdRes();
		categoryProdRes.setAllRowsNo(30);
		List<CategoryProdResBean> categoryProdResBeans = new ArrayList<CategoryProdResBean>();

		CategoryProdResBean cpResBean = new CategoryProdResBean();
		cpResBean.setImgUrl("http://pic8.nipic.com/20100727/3300_084451073527_2.jpg");
		cpResBean.setPrice("100");
		cpResBean.setProdDesc("库萨克贷款卡杜卡迪");
		cpResBean.setProdId("266");
		cpResBean.setProdName("哦哦");

		CategoryProdResBean cpResBean1 = new CategoryProdResBean();
		cpResBean1.setImgUrl("http://t2.baidu.com/it/u=2262903330,94979809&fm=21&gp=0.jpg");
		cpResBean1.setPrice("200");
		cpResBean1.setProdDesc("卡几千万ion女那段开挖经典款");
		cpResBean1.setProdId("265");
		cpResBean1.setProdName("acad哦");

		categoryProdResBeans.add(cpResBean);
		categoryProdResBeans.add(cpResBean1);
		categoryProdRes.setCategoryProdResBeans(categoryProdResBeans);
		return categoryProdRes;
	}

	/**
	 * The order price is a fixed string and is not worked out from the items. The one item, at new
	 * price 100 and quantity 2, would come to 200, not 1708.0.
	 */
	public static UserAgainByRes createMockUserAgainByRes() {
		UserAgainByRes userAgainByRes = new UserAgainByRes();
		userAgainByRes.setTemnCode("");
		userAgainByRes.setOrdCode("77507136999694");
		userAgainByRes.setOrdPrice("1708.0");
		// 商品项
		List<BuyProdResBean> userAgainByResList = new ArrayList<BuyProdResBean>();
		// The single item is marked not buyable and its old price (75) is lower than its new price
		// (100), so both cases show up in the UI that uses it.
		BuyProdResBean bProdResBean = new BuyProdResBean();
		bProdResBean.setImgUrl("http://t2.baidu.com/it/u=2262903330,94979809&fm=21&gp=0.jpg");
		bProdResBean.setIsBuyAble("false");
		bProdResBean.setNewPrice("100");
		bProdResBean.setOldPrice("75");
		bProdResBean.setProdId("67");
		bProdResBean.setProdName("示例牌鳕鱼粉");
		bProdResBean.setQuty("2");
		userAgainByResList.add(bProdResBean);
		userAgainByRes.setPrdList(userAgainByResList);
		return userAgainByRes;
	}

	/**
	 * Returns three terminals in ascending distance order (100, 200, 1000). The second and third
	 * share the same latitude and longitude even though their addresses differ.
	 */
	public static SubTerminalInfoRes createMockSubTerminalInfoRes() {
		SubTerminalInfoRes subTerminalInfoRes = new SubTerminalInfoRes();
		List<SubTerminalInfoResBean> subTerminalInfoResBeans = new ArrayList<SubTerminalInfoResBean>();

		SubTerminalInfoResBean resBean1 = new SubTerminalInfoResBean();
		resBean1.setAddr("广州国际金融中心");
		resBean1.setDistance("100");
		resBean1.setLatitude("23.124147415161133");
		resBean1.setLongitude("113.33023071289063");
		resBean1.setPhone("10086");
		
		SubTerminalInfoResBean resBean2 = new SubTerminalInfoResBean();
		resBean2.setAddr("广州市天河区中信大厦");
		resBean2.setDistance("200");
		resBean2.setLatitude("23.123568");
		resBean2.setLongitude("113.329956");
		resBean2.setPhone("13800000000");
		
		SubTerminalInfoResBean resBean3 = new SubTerminalInfoResBean();
		resBean3.setAddr("北京人民大会堂");
		resBean3.setDistance("1000");
		resBean3.setLatitude("23.123568");
		resBean3.setLongitude("113.329956");
		resBean3.setPhone("13800138000");
		subTerminalInfoResBeans.add(resBean1);
		subTerminalInfoResBeans.add(resBean2);
		subTerminalInfoResBeans.add(resBean3);
		subTerminalInfoRes.setSubTerminalInfoResBeans(subTerminalInfoResBeans);
		return subTerminalInfoRes;
	}
}
