/*
 * Carries one change event from the card list holder to its observers: a kind code (ADD, EXCHANGE
 * or UPDATE), the affected card bean, and the list position for exchanges.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.bean.card.MemberECardBean;

public class AddOrExchangeMemberCardResBean {
    public static final int ADD = 1;// 添加
    public static final int EXCHANGE = 2;// 置换
    public static final int UPDATE = 3; // 更新实体卡

    private int addOrExchange;
    private MemberECardBean bean;

    public int getAddOrExchange() {
        return addOrExchange;
    }

    public void setAddOrExchange(int addOrExchange) {
        this.addOrExchange = addOrExchange;
    }

    /**
     * Stays at its default 0 for ADD and UPDATE events, so it is meaningful only when the kind is
     * EXCHANGE.
     */
    private int index; // 相对应列表中的index,在置换时有效

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MemberECardBean getBean() {
        return bean;
    }

    public void setBean(MemberECardBean bean) {
        this.bean = bean;
    }
}
