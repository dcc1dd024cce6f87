/*
 * Holds a delivery receiver's address on top of Y_Address's region fields, adding an id, name,
 * phone, default flag and two delivery-type strings. It passes between Android components as a
 * Parcelable: writeToParcel appends six strings after whatever the parent writes, and
 * readFromParcel reads them back in the same order, so the two must always change together.
 * createFromBean and objectToList turn server response beans into instances, while isModified and
 * copyKeyInfoFromOther compare and copy the user-editable subset of fields.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:收货地址信息
 */
public class Y_ReceiverAddress extends Y_Address {
    private String id;
    private String receiverName;
    private String phone;
    private String isDefault;
    private String lastDeliveryType;
    private String selectedDeliveryType;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent's fields go first because readFromParcel calls super before reading its own
        // strings; any reordering here shifts every later value.
        super.writeToParcel(out, flags);
        out.writeString(id);
        out.writeString(receiverName);
        out.writeString(phone);
        out.writeString(isDefault);
        out.writeString(lastDeliveryType);
        out.writeString(selectedDeliveryType);
    }

    @Override
    public Y_ReceiverAddress readFromParcel(Parcel in) {
        super.readFromParcel(in);
        id = in.readString();
        receiverName = in.readString();
        phone = in.readString();
        isDefault = in.readString();
        lastDeliveryType = in.readString();
        selectedDeliveryType = in.readString();
        return this;
    }

    /**
     * Parcel unmarshalling looks up this static field to rebuild instances.
     */
    public static final Parcelable.Creator<Y_ReceiverAddress> CREATOR = new Parcelable.Creator<Y_ReceiverAddress>() {
        @Override
        public Y_ReceiverAddress[] newArray(int size) {
            return new Y_ReceiverAddress[size];
        }

        @Override
        public Y_ReceiverAddress createFromParcel(Parcel in) {
            return new Y_ReceiverAddress().readFromParcel(in);
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLastDeliveryType() {
        return lastDeliveryType;
    }

    public void setLastDeliveryType(String lastDeliveryType) {
        this.lastDeliveryType = lastDeliveryType;
    }

    public String getSelectedDeliveryType() {
        return selectedDeliveryType;
    }

    public void setSelectedDeliveryType(String selectedDeliveryType) {
        this.selectedDeliveryType = selectedDeliveryType;
    }

    /**
     * Concatenates province, city, district and detail with no separators; StringBuffer turns a
     * null String into the text "null", so province "A", city "B", district null and detail "D"
     * give "ABnullD".
     */
    public String getFullAddress() {
        StringBuffer buf = new StringBuffer();
        buf.append(getProvinceName());
        buf.append(getCityName());
        buf.append(getDistrict());
        buf.append(getDetailed());
        return buf.toString();
    }


    /**
     * 与传入的数据比较,基本信息是否发生改变
     *
     * @return true: 基本信息修改了,false:基本信息没有修改
     */
    public boolean isModified(Y_ReceiverAddress another) {
        // Only name, phone, detail and the three region codes are compared, so a change to region
        // names, id, isDefault or the delivery types does not count. TextUtils.equals treats two
        // nulls as equal, and a null argument yields false.
        boolean isModify = false;

        if (another != null) {

            if (!TextUtils.equals(receiverName, another.getReceiverName())) {
                isModify = true;
            }


            if (!TextUtils.equals(phone, another.getPhone())) {
                isModify = true;
            }


            if (!TextUtils.equals(getDetailed(), another.getDetailed())) {
                isModify = true;
            }


            if (!TextUtils.equals(getProvinceCode(), another.getProvinceCode())) {
                isModify = true;
            }

            if (!TextUtils.equals(getCityCode(), another.getCityCode())) {
                isModify = true;
            }

            if (!TextUtils.equals(getDistrictCode(), another.getDistrictCode())) {
                isModify = true;
            }
        }

        return isModify;
    }

    /**
     * 从另一个收货地址地址对象拷贝一些关键信息到
     * 本对象中来.
     */
    public void copyKeyInfoFromOther(Y_ReceiverAddress another) {
        // Copies name, phone, isDefault, detail and the region codes and names, but leaves id and
        // both delivery types untouched, so this object keeps its own identity; a null argument
        // changes nothing.
        if (another != null) {
            this.receiverName = another.receiverName;
            this.phone = another.phone;
            this.isDefault = another.isDefault;
            this.setDetailed(another.getDetailed());
            this.setProvinceCode(another.getProvinceCode());
            this.setProvinceName(another.getProvinceName());

            this.setCityCode(another.getCityCode());
            this.setCityName(another.getCityName());

            this.setDistrictCode(another.getDistrictCode());
            this.setDistrict(another.getDistrict());
        }
    }


    /**
     * A null bean still yields a new address with every field null rather than returning null.
     */
    public static Y_ReceiverAddress createFromBean(RecptAddrResBean bean) {
        Y_ReceiverAddress address = new Y_ReceiverAddress();
        if (bean != null) {
            address.id = bean.getAddrId();
            address.receiverName = bean.getReceiver();
            address.setDetailed(bean.getAddr());
            address.isDefault = bean.getIsDefAddr();

            address.setProvinceCode(bean.getProvCode());
            address.setProvinceName(bean.getProvName());

            address.setCityCode(bean.getCityCode());
            address.setCityName(bean.getCityName());

            address.setDistrict(bean.getDistrictName());
            address.setDistrictCode(bean.getDistCode());

            // The server's delivery type is stored as the last one used; selectedDeliveryType is
            // not set here and stays null.
            address.lastDeliveryType = bean.getDeliveryType();
            address.phone = bean.getRecePhone();

        }
        return address;
    }

    public static List<Y_ReceiverAddress> objectToList(List<RecptAddrResBean> list) {
        List<Y_ReceiverAddress> addrList = new ArrayList<>();
        // The list itself must not be null, or the loop throws NullPointerException; null elements
        // become empty addresses, and the output keeps the input order.
        for (RecptAddrResBean entity : list) {
            addrList.add(Y_ReceiverAddress.createFromBean(entity));
        }
        return addrList;
    }
}
