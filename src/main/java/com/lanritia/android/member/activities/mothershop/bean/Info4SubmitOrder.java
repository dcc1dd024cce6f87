/*
 * Carries the figures and choices of an order being submitted between Android components as a
 * Parcelable. These are the total, discount, offline and online shares, points, pay and
 * distribution labels, a delivery-only flag and a list of cost lines. A Parcel is read back by
 * position, so writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The two delivery cost fields have accessors but stay outside that parcel round trip.
 */
package com.lanritia.android.member.activities.mothershop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.activities.mamashop.domain.PreOrderCostBean;
import com.lanritia.android.member.types.BiostimeType;

import java.util.List;

public class Info4SubmitOrder implements Parcelable,BiostimeType{
	public static final String TAG = Info4SubmitOrder.class.getSimpleName();
	

    double sumPrice;//订单总价
    double discount;//优惠金额
    double payCash;//线下支付
    double payOnline;//线上支付
    String points;
    String payTypeStr;
    String distributionTypeStr;
    /**
     * Parcelled as a single byte of 1 or 0; reading treats any nonzero byte as true.
     */
    boolean isJustDelivery = false;

	/**
	 * Not written by writeToParcel, so this field and deliveryCostDesc are null on an instance
	 * rebuilt through CREATOR.
	 */
	private String deliveryCost;//快递费
	private String deliveryCostDesc;//快递费说明

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public String getDeliveryCostDesc() {
        return deliveryCostDesc;
    }

    public void setDeliveryCostDesc(String deliveryCostDesc) {
        this.deliveryCostDesc = deliveryCostDesc;
    }

    public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public double getSumPrice() {
		return sumPrice;
	}

	public void setSumPrice(double sumPrice) {
		this.sumPrice = sumPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getPayCash() {
		return payCash;
	}

	public void setPayCash(double payCash) {
		this.payCash = payCash;
	}

	public double getPayOnline() {
		return payOnline;
	}

	public void setPayOnline(double payOnline) {
		this.payOnline = payOnline;
	}

    /**
     * Parcelled as a typed list using PreOrderCostBean.CREATOR; a null list is written as a null
     * marker and comes back as null rather than as an empty list.
     */
    List<PreOrderCostBean> costList;

    public List<PreOrderCostBean> getCostList() {
        return costList;
    }

    public void setCostList(List<PreOrderCostBean> costList) {
        this.costList = costList;
    }


    /**
     * Reads nine values in exactly the order writeToParcel writes them: four doubles, three
     * strings, the flag byte, then the typed list. A new parcelled field must go at the same
     * position in both methods.
     */
    public static final Creator<Info4SubmitOrder> CREATOR
            = new Creator<Info4SubmitOrder>() {
		public Info4SubmitOrder createFromParcel(Parcel in) {
			Info4SubmitOrder info = new Info4SubmitOrder();
            info.sumPrice = in.readDouble();
            info.discount = in.readDouble();
            info.payCash = in.readDouble();
            info.payOnline = in.readDouble();
            info.points = in.readString();
            info.payTypeStr = in.readString();
            info.distributionTypeStr = in.readString();
            info.isJustDelivery = in.readByte() != 0;
            info.costList = in.createTypedArrayList(PreOrderCostBean.CREATOR);
			return info;
		}

		public Info4SubmitOrder[] newArray(int size) {
			return new Info4SubmitOrder[size];
		}
	};


    /**
     * Zero because no file descriptors are carried in the parcel.
     */
    public int describeContents() {
		return 0;
	}
	 
	public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(sumPrice);
        out.writeDouble(discount);
        out.writeDouble(payCash);
        out.writeDouble(payOnline);
        out.writeString(points);
        out.writeString(payTypeStr);
        out.writeString(distributionTypeStr);
        out.writeByte((byte) (isJustDelivery ? 1 : 0));
        out.writeTypedList(costList);

	}
	
	
	/**
	 * Shows only the total, so a sumPrice of 12.5 prints as "12.5".
	 */
	public String toString() {
		return ""+sumPrice;
	}

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getDistributionTypeStr() {
        return distributionTypeStr;
    }

    public void setDistributionTypeStr(String distributionTypeStr) {
        this.distributionTypeStr = distributionTypeStr;
    }

    public boolean isJustDelivery() {
        return isJustDelivery;
    }

    public void setIsJustDelivery(boolean isJustDelivery) {
        this.isJustDelivery = isJustDelivery;
    }


}
