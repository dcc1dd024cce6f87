/*
 * Builds fully populated response objects from hard-coded values: category products, a
 * repeat-purchase order and a list of sub-terminals. Each static method creates a new response and
 * a new list of beans, fills them, attaches the list and returns the result. The methods share no
 * state, so callers may invoke them in any order and get separate objects each time.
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

public class TestData {

	/**
	 * Sets the row total to 30 although the list holds only two entries, so code that pages using
	 * the total will find 28 more rows than are supplied.
	 */
	public static CategoryProdRes GetCategoryProdRes(){
		CategoryProdRes res = new CategoryProdRes();
		res.setAllRowsNo(30);
		
		List<CategoryProdResBean> categoryProdResBeans = new ArrayList<CategoryProdResBean>();
		
		CategoryProdResBean categoryProdResBean1 = new CategoryProdResBean();
		categoryProdResBean1.setImgUrl("http://pic8.nipic.com/20100727/3300_084451073527_2.jpg");
		categoryProdResBean1.setPrice("100");
		categoryProdResBean1.setProdDesc("库萨克贷款卡杜卡迪");
		categoryProdResBean1.setProdId("266");
		categoryProdResBean1.setProdName("哦哦");
		
		CategoryProdResBean categoryProdResBean2 = new CategoryProdResBean();
		categoryProdResBean2.setImgUrl("http://t2.baidu.com/it/u=2262903330,94979809&fm=21&gp=0.jpg");
		categoryProdResBean2.setPrice("200");
		categoryProdResBean2.setProdDesc("卡几千万ion女那段开挖经典款");
		categoryProdResBean2.setProdId("265");
		categoryProdResBean2.setProdName("acad哦");
		
		// Add order fixes list order, so product 266 comes before 265.
		categoryProdResBeans.add(categoryProdResBean1);
		categoryProdResBeans.add(categoryProdResBean2);
		
		res.setCategoryProdResBeans(categoryProdResBeans);
		
		return res;
	}
	
	/**
	 * Returns an order with a single product, quantity 2, marked not buyable; prices, quantity and
	 * the buyable flag are all strings, so consumers must parse them.
	 */
	public static UserAgainByRes getUserAgainByRes(){
		UserAgainByRes res = new UserAgainByRes();
		res.setTemnCode("");
		res.setOrdCode("77507136999694");
		res.setOrdPrice("1708.0");
		
		List<BuyProdResBean> prdList = new ArrayList<BuyProdResBean>();
		BuyProdResBean bean = new BuyProdResBean();
		bean.setImgUrl("http://t2.baidu.com/it/u=2262903330,94979809&fm=21&gp=0.jpg");
		bean.setIsBuyAble("false");
		bean.setNewPrice("100");
		bean.setOldPrice("75");
		bean.setProdId("67");
		bean.setProdName("示例鳕鱼粉");
		bean.setQuty("2");
		
		prdList.add(bean);
		res.setPrdList(prdList);
		
		return res;
	}
	
	/**
	 * Returns three terminals added in increasing numeric distance, 100, 200 and 1000; the second
	 * and third share the same coordinates and differ only in address, distance and phone.
	 */
	public static SubTerminalInfoRes getSubTerminalInfoRes(){
		SubTerminalInfoRes res = new SubTerminalInfoRes();
		
		List<SubTerminalInfoResBean> list = new ArrayList<SubTerminalInfoResBean>();
		SubTerminalInfoResBean bean1 = new SubTerminalInfoResBean();
		bean1.setAddr("广州国际金融中心");
		bean1.setDistance("100");
		bean1.setLatitude("23.124147415161133");
		bean1.setLongitude("113.33023071289063");
		bean1.setPhone("10086");
		
		
		SubTerminalInfoResBean bean2 = new SubTerminalInfoResBean();
		bean2.setAddr("广州市天河区中信大厦");
		bean2.setDistance("200");
		bean2.setLatitude("23.123568");
		bean2.setLongitude("113.329956");
		bean2.setPhone("13900000000");
		
		SubTerminalInfoResBean bean3 = new SubTerminalInfoResBean();
		bean3.setAddr("北京人民大会堂");
		bean3.setDistance("1000");
		bean3.setLatitude("23.123568");
		bean3.setLongitude("113.329956");
		bean3.setPhone("13800138000");
		
		// Distances are strings, so a plain string sort would put "1000" before "200"; only this
		// insertion order keeps them in numeric order.
		list.add(bean1);
		list.add(bean2);
		list.add(bean3);
		
		res.setSubTerminalInfoResBeans(list);
		
		
		
		return res;
	}
}
