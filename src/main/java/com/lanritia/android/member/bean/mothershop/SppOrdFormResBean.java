/*
 * Holds an order price, starting at 0, and a list of products, starting empty, so neither getter
 * returns null unless a setter stores null.
 */
package com.lanritia.android.member.bean.mothershop;

import java.util.ArrayList;
import java.util.List;

public class SppOrdFormResBean{
	private Float ordPrice = 0F;
	List<ProdBeanSingle> temnProd = new ArrayList<ProdBeanSingle>();
	
	public Float getOrdPrice() {
		return ordPrice;
	}
	public void setOrdPrice(Float ordPrice) {
		this.ordPrice = ordPrice;
	}
	/**
	 * These accessors read and write the field temnProd, despite their different name.
	 */
	public List<ProdBeanSingle> getProdBeanSinglelist() {
		return temnProd;
	}
	public void setProdBeanSinglelist(List<ProdBeanSingle> temnProd) {
		this.temnProd = temnProd;
	}
}
