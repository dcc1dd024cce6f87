/*
 * Pairs one product with its shop and an ordered quantity, the unit that Y_Order collects. When
 * parcelled, product and shop are written with writeParcelable and the amount follows;
 * readFromParcel restores them in the same order using their class loaders. Equality and hash use
 * only the product's id and shop code, which lets Y_Order.addPacket reject a second packet for the
 * same product. The two createFromBean factories build packets from a cart entry or from an HTML
 * product bean.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.types.BiostimeType;
import com.lanritia.android.member.util.NumberUtil;

public class Y_ProductPacket implements Parcelable, BiostimeType {

	public static final Parcelable.Creator<Y_ProductPacket> CREATOR = new Y_ProductPacketCreator();

	private Y_Product product;
	private Y_Shop shop;

	private int amount;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the class name before the data, which is why the reader passes
		// class loaders rather than creators.
		dest.writeParcelable(product, flags);
		dest.writeParcelable(shop, flags);
		dest.writeInt(amount);
	}

	public Y_ProductPacket readFromParcel(Parcel source) {
		product = source.readParcelable(Y_Product.class.getClassLoader());
		shop = source.readParcelable(Y_Shop.class.getClassLoader());
		amount = source.readInt();

		return this;
	}

	public Y_Product getProduct() {
		return product;
	}

	public void setProduct(Y_Product product) {
		this.product = product;
	}

	public Y_Shop getShop() {
		return shop;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * this method would not be used, 不要再用该方法，如需图片uri，应从product中取，避免数据错误。因为这里的url有可能为null
	 * @deprecated please use getProduct().getIconUrl()
	 */
	@Deprecated
	public String getIconUrl() {
		return null != product ? product.getIconUrl() : null;
	}
	
	@Override
	public int hashCode() {
		// Joins shop code and product id, such as "S01_1001", the same two fields that equals
		// compares, so equal packets hash alike.
		return (product.getShopCode()+"_"+product.getId()).hashCode();
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (null != o && o instanceof Y_ProductPacket) {
			Y_ProductPacket packet=(Y_ProductPacket) o;
			// Shop and amount are ignored, so two packets holding different quantities of the same
			// product from the same shop are equal.
			if (packet.getProduct()!=null && product.getId().equals(packet.product.getId())&& product.getShopCode().equals(packet.product.getShopCode())) {
				result = true;
			} 
		}

		return result;
	}

	/**
	 * Only the first product in the cart entry is used, and its count becomes the amount. The
	 * cart's terminal code is passed as the product's shop code, and the cart's gift flag is
	 * copied onto the product.
	 */
	public static Y_ProductPacket createFromBean(ShopCarBean shopCarBean) {
		Y_ProductPacket packet = new Y_ProductPacket();
		packet.product = Y_Product.createFromBean(
				shopCarBean.getProdBeanlList().get(0),
				shopCarBean.getTemnCode());
		packet.product.setIsGift(shopCarBean.getIsGift());
		packet.shop = Y_Shop.createFromBean(shopCarBean);
		packet.amount = shopCarBean.getProdBeanlList().get(0).getProdCount();
		return packet;
	}
	
	public static Y_ProductPacket createFromBean(HtmlProductBean htmlProductBean){
		Y_ProductPacket y_ProductPacket = new Y_ProductPacket();
		y_ProductPacket.product = Y_Product.createFromBean(htmlProductBean);
		// Falls back to the shared dummy shop when the bean carries no terminal, so this factory
		// never leaves shop null.
		if (null!=htmlProductBean.getTemn()) {
			y_ProductPacket.shop = Y_Shop.createFromBean(htmlProductBean.getTemn());
		}else {
			y_ProductPacket.shop=Y_Shop.getDummyShop();
		}
		// The product count arrives through getProdNum and is converted with NumberUtil.getInt.
		y_ProductPacket.amount = NumberUtil.getInt(htmlProductBean.getProdNum());
		return y_ProductPacket;
	}
	
}
