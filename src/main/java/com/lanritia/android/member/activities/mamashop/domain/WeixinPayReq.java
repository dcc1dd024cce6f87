/*
 * Has no fields of its own, so an instance carries only its type.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import java.io.Serializable;

/**
 * 微信预支付信息，放在Bundle里交给支付页面
 */
public class WeixinPayReq implements Serializable {

	private static final long serialVersionUID = 1L;
}
