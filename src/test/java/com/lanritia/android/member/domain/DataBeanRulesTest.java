package com.lanritia.android.member.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.mamashop.bean.Y_ErrorResInfo;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.LevelBean;
import com.lanritia.android.member.types.Child;

import org.junit.Test;

/**
 * The rules that the data beans compute from the values the server sends.
 */
public class DataBeanRulesTest {

    @Test
    public void levelValueIsReadAsANumberAndBadValuesCountAsZero() {
        assertEquals(500, level("500").getLevelValueInt());
        assertEquals(12, level(" 12 ").getLevelValueInt());
        assertEquals(0, level("").getLevelValueInt());
        assertEquals(0, level("abc").getLevelValueInt());
        assertEquals(0, new Gson().fromJson("{}", LevelBean.class).getLevelValueInt());
    }

    @Test
    public void fullAddressJoinsProvinceCityDistrictAndStreet() {
        RecptAddrResBean addr = new RecptAddrResBean();
        addr.setProvName("广东省");
        addr.setCityName("广州市");
        addr.setDistrictName("天河区");
        addr.setAddr("珠江新城1号");
        assertEquals("广东省广州市天河区珠江新城1号", addr.getFullAddress());
    }

    @Test
    public void childGenderComesFromTheGenderCode() {
        Child boy = new Child();
        boy.setGenderCode("001");
        Child girl = new Child();
        girl.setGenderCode("002");
        Child unknown = new Child();
        assertTrue(boy.isBoy());
        assertFalse(boy.isGirl());
        assertTrue(girl.isGirl());
        assertFalse(girl.isBoy());
        assertFalse(unknown.isBoy() || unknown.isGirl());
    }

    @Test
    public void payTypeIsSentAsCodeAndName() {
        PayType points = new PayType();
        points.setCode("3");
        points.setName("积分支付");
        assertEquals("3:积分支付", points.toString());
    }

    @Test
    public void errorInfoCarriesCodeAndDescOfAFailedResponse() {
        BaseRes res = new BaseRes();
        res.setCode("161");
        res.setDesc("必须输入手机号");
        Y_ErrorResInfo info = Y_ErrorResInfo.fromRes(res);
        assertEquals("161", info.getCode());
        assertEquals("必须输入手机号", info.getDesc());
        assertNull(Y_ErrorResInfo.fromRes(null).getCode());
    }

    private static LevelBean level(String value) {
        return new Gson().fromJson("{\"levelValue\":\"" + value + "\"}", LevelBean.class);
    }
}
