/*
 * Keeps the shared list of nearby shop beans and notifies observers with the bean when one is
 * added or removed. addList loads without notifying, and clear also removes all observers.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.bean.card.SideShopECardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 我的品牌店附近的商店全局类
 * 
 */
public class CardNearGlobal extends Observable {

	private List<SideShopECardBean> geoList = new ArrayList<SideShopECardBean>();

	public List<SideShopECardBean> getGeoList() {
		return geoList;
	}

	public void addList(List<SideShopECardBean> list) {
		if (list != null) {
			geoList.addAll(list);
		}
	}

	/**
	 * 添加一个品牌店
	 * 
	 * @param item
	 */
	public void addGeo(SideShopECardBean item) {
		geoList.add(item);
		setChanged();
		notifyObservers(item);
	}

	/**
	 * Removes the first shop whose terminal code equals temnCode. setChanged runs only on a match,
	 * so when nothing matches notifyObservers does nothing, even though targetItem then holds the
	 * last bean checked.
	 */
	public void removeGeoByTemnCode(String temnCode) {
		int size = geoList.size();
		SideShopECardBean targetItem = null;
		for (int i = 0; i < size; i++) {
			targetItem = geoList.get(i);
			if (targetItem.getTerminalCode() != null
					&& targetItem.getTerminalCode().equals(temnCode)) {
				geoList.remove(targetItem);
				setChanged();
				break;
			}
		}
		notifyObservers(targetItem);
	}

	public void clear() {
		if (geoList != null && geoList.size() > 0) {
			geoList.clear();
		}
		this.deleteObservers();
	}
}
