package com.lanritia.android.member.location;

/**
 * 地址解析结果回调
 */
public interface AddressCallback {
    /**
     * 地址解析成功后调用
     */
    void onAddressResolved();

    /**
     * 地址解析失败时调用
     */
    void onAddressFailed();
}
