/*
 * Models a shopping order for one shop: header strings, a paid flag and a list of product packets.
 * It can be parcelled, and asJsonString serialises it into a JSON-style string. Orders compare and
 * hash by shop code alone, so a set of orders holds one per shop. addPacket adds packets while
 * skipping null and duplicates. getTotalAmount, getSubmitPrice and asJsonString each walk the same
 * packet list.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.BiostimeType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Y_Order implements Parcelable, BiostimeType {
	public static final Parcelable.Creator<Y_Order> CREATOR = new Y_OrderCreator();

	private String id;
	private String clientId;
	private String desc;
	private String price;
	private String payStyle;
	private String createTime;
	private String statusName;
	private String delivery;
	private String shopCode;
	private boolean paid;

	/**
	 * Starts as an empty list so addPacket works on a fresh order. setPackets may replace it with
	 * null, which getTotalAmount, asJsonString and getSubmitPrice check for.
	 */
	private List<Y_ProductPacket> packets = new ArrayList<Y_ProductPacket>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(clientId);
		dest.writeString(desc);
		dest.writeString(price);
		dest.writeString(payStyle);
		dest.writeString(createTime);
		dest.writeString(statusName);
		dest.writeString(delivery);
		dest.writeString(shopCode);

		// Packets are written before the paid flag, and readFromParcel reads them in the same
		// order.
		dest.writeTypedList(packets);
		// Paid is stored as an int, 1 for true and 0 for false.
		dest.writeInt(paid ? 1 : 0);
	}

	public Y_Order readFromParcel(Parcel source) {
		id = source.readString();
		clientId = source.readString();
		desc = source.readString();
		price = source.readString();
		payStyle = source.readString();
		createTime = source.readString();
		statusName = source.readString();
		delivery = source.readString();
		shopCode = source.readString();

		// Replaces any existing list, so packets added before reading are dropped.
		packets = new ArrayList<Y_ProductPacket>();
		source.readTypedList(packets, Y_ProductPacket.CREATOR);
		paid = source.readInt() == 1;

		return this;
	}

	public void addPacket(Y_ProductPacket packet) {
		// contains uses Y_ProductPacket.equals, which matches on product id and shop code only.
		// Adding the same product again with another amount therefore keeps the first packet and
		// its amount.
		if (null != packet && !packets.contains(packet)) {
			packets.add(packet);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClientId() {
		// Lazily builds an id from the current member's getMid() value and System.nanoTime() the
		// first time it is needed. It is then cached, so every later call, including the one in
		// asJsonString, returns the same value.
		if (null == clientId) {
			clientId = String.valueOf(UserInfo.getInstance(
					BasicApplication.getInstance()).getMid()
					+ System.nanoTime());
		}

		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPayStyle() {
		return payStyle;
	}

	public void setPayStyle(String payStyle) {
		this.payStyle = payStyle;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public List<Y_ProductPacket> getPackets() {
		return packets;
	}

	public void setPackets(List<Y_ProductPacket> packets) {
		this.packets = packets;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public int hashCode() {
		// Null and empty shop codes both hash to 0, consistent with equals treating them as the
		// same.
		return TextUtils.isEmpty(shopCode) ? 0 : shopCode.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (null != o && o instanceof Y_Order) {
			// Orders with non-empty codes are equal when the codes match; an order with a null or
			// empty code equals only another order whose code is also null or empty.
			if (!TextUtils.isEmpty(shopCode)) {
				result = shopCode.equals(((Y_Order) o).shopCode);
			} else {
				result = TextUtils.isEmpty(((Y_Order) o).shopCode);
			}
		}

		return result;
	}

	/**
	 * Sums packet quantities, not prices: packets of 2 and 3 give 5. Returns 0 when the list is
	 * null or empty.
	 */
	public int getTotalAmount() {
		int total = 0;
		if (null != packets) {
			for (Y_ProductPacket packet : packets) {
				total += packet.getAmount();
			}
		}

		return total;
	}

	/**
	 * Builds the order as object-style text with unquoted keys: ordCliId, ordPrice, temnCode and
	 * an sppProds array of price, quantity and product id entries. temnCode is left empty when the
	 * order's shop code is the dummy shop's code.
	 */
	public String asJsonString() {
		StringBuilder sb = new StringBuilder(
				"{ordCliId:\"").append(getClientId())
				.append("\",").append("ordPrice:\"")
				.append(getSubmitPrice())
				.append("\", ")
				.append("temnCode:\"")
				.append(Y_Shop.getDummyShop().getCode().equals(shopCode) ? ""
						: shopCode)
				.append("\",").append("sppProds:[");

		if (null != packets && packets.size() > 0) {
			for (Y_ProductPacket packet : packets) {
				// Packets whose product gift flag is "1" are left out of sppProds.
				if (!"1".equals(packet.getProduct().getIsGift())) {
					sb.append("{price:\"")
							.append(packet.getProduct().getPrice())
							.append("\", ").append("quty:\"")
							.append(packet.getAmount()).append("\", ")
							.append("prodId:\"")
							.append(packet.getProduct().getId())
							.append("\"},");
				}
			}

			// Every entry ends with a comma, and the last one is removed so "{…},{…}," becomes
			// "{…},{…}". If every packet was a gift, nothing was appended and the last character
			// is "[", so nothing is removed.
			if (sb.charAt(sb.length() - 1) == ',') {
				sb.deleteCharAt(sb.length() - 1);
			}
		}

		sb.append("]}");
		return sb.toString();
	}

	/**
	 * Totals the order in BigDecimal: each product price is parsed from its string form and
	 * multiplied by the packet amount. For example, 12.50 × 3 and 8 × 2 give 37.50 + 16 = "53.50".
	 * Every packet counts here, gifts included.
	 */
	private String getSubmitPrice() {
		BigDecimal totalPrice = BigDecimal.ZERO;
		if (null != packets) {
			for (Y_ProductPacket packet : packets) {
				totalPrice = totalPrice.add(new BigDecimal(String.valueOf(packet.getProduct().getPrice()))
						.multiply(BigDecimal.valueOf(packet.getAmount())));
			}
		}

		return totalPrice.toPlainString();
	}
}
