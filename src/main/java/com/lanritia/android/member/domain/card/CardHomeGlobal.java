/*
 * Holds the shared list of member card beans and tells registered observers when a card is added,
 * replaced or updated. Each change wraps the card in an AddOrExchangeMemberCardResBean with its
 * kind code. The list is returned directly, so callers see and can alter the same instance. Bulk
 * loading through addList sends no notification, and clear both empties the list and drops every
 * observer, so observers must register again afterwards.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.bean.card.MemberECardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CardHomeGlobal extends Observable {
    private List<MemberECardBean> beanList = new ArrayList<MemberECardBean>();

    public List<MemberECardBean> getBeanList() {
        return beanList;
    }

    /**
     * Appends without notifying anyone, and a null list is ignored.
     */
    public void addList(List<MemberECardBean> list) {
        if(list != null) {
            beanList.addAll(list);
        }
    }

    public void addMemberCardResBean(MemberECardBean bean) {
        beanList.add(bean);
        // setChanged must run before notifyObservers, or java.util.Observable skips the
        // notification.
        setChanged();
        AddOrExchangeMemberCardResBean temp = new AddOrExchangeMemberCardResBean();
        temp.setAddOrExchange(AddOrExchangeMemberCardResBean.ADD);
        temp.setBean(bean);
        notifyObservers(temp);
    }

    /**
     * Leaves the list untouched, so observers receive the bean with the UPDATE kind and must apply
     * it themselves.
     */
    public void updateMyLoveMemberResBean(MemberECardBean bean) {
        setChanged();
        AddOrExchangeMemberCardResBean temp = new AddOrExchangeMemberCardResBean();
        temp.setAddOrExchange(AddOrExchangeMemberCardResBean.UPDATE);
        temp.setBean(bean);
        notifyObservers(temp);
    }

    public void clear() {
        if (beanList != null && beanList.size() > 0) {
            beanList.clear();
        }
        this.deleteObservers();
    }

    /**
     *
     * 分析返回值，是否有获得实体卡
     *
     * @return 有获取实体卡返回true，否则返回false
     */
    public boolean haveGetCard() {
        // An empty list yields false, and the first bean with a non-null user card id ends the
        // scan with true.
        boolean getCard = false;
        for (int i = 0; i < beanList.size(); i++) {
            // 分析返回的内容是否有实体卡
            if (beanList.get(i).getUserCardId() != null) {
                getCard = true;
                break;
            }
        }
        return getCard;
    }

    /**
     * 根据终端编码，在内容中查找与该终端编码相等的品牌店卡
     *
     * @param temnCode
     *            终端编码
     * @return 返回相关品牌店卡在列表中的index
     */
    public int getIndexByTemnCode(String temnCode) {
        int size = beanList.size();
        for (int i = 0; i < size; i++) {
            String cardId = beanList.get(i).getTemnCode();
            // Returns the first match. A null temnCode argument never matches, so it yields -1.
            if (null != cardId && cardId.equals(temnCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     *
     * 进行品牌店卡的置换
     *
     * @param index
     *            需要置换的品牌店卡的索引,就是位于链表中的index
     * @param item
     *            置换后的品牌店卡信息
     */
    public void exchangeItemByIndex(int index, MemberECardBean item) {
        // Needs a valid index: the -1 that getIndexByTemnCode returns for no match makes set throw
        // IndexOutOfBoundsException before any observer is told.
        beanList.set(index, item);
        setChanged();
        AddOrExchangeMemberCardResBean temp = new AddOrExchangeMemberCardResBean();
        temp.setAddOrExchange(AddOrExchangeMemberCardResBean.EXCHANGE);
        temp.setBean(item);
        temp.setIndex(index);
        notifyObservers(temp);
    }
}
