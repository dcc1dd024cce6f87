/*
 * Parcelable tag holding an id and a name, converted from SearchTagBean values so that tag lists
 * can be passed between screens and carried inside Y_Question.
 */
package com.lanritia.android.member.activities.mamaknow.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 妈妈知道的标签(话题分类)
 */
public class Y_KnowTag implements Parcelable {
	/** 标签id */
	@Expose	private String id;
	/** 标签名称 */
	@Expose	private String name;

	public Y_KnowTag() {
	}

	public Y_KnowTag(Parcel source) {
		id = source.readString();
		name = source.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns null for a null bean; otherwise returns a new tag with the bean's id and name
	 * copied.
	 */
	public static Y_KnowTag fromSearchTagBean(SearchTagBean bean) {
		Y_KnowTag tag = null;
		if (bean != null) {
			tag = new Y_KnowTag();
			tag.setId(bean.getId());
			tag.setName(bean.getName());
		}
		return tag;
	}

	/**
	 * Skips null beans before converting, so the result never holds nulls; a null input gives an
	 * empty list.
	 */
	public static List<Y_KnowTag> fromSearchTagBeans(List<SearchTagBean> beans) {
		List<Y_KnowTag> tags = new ArrayList<Y_KnowTag>();
		if (beans != null) {
			for (SearchTagBean bean : beans) {
				if (bean != null)
					tags.add(fromSearchTagBean(bean));
			}
		}
		return tags;
	}

	/**
	 * A null response and a response without a list both yield an empty list.
	 */
	public static List<Y_KnowTag> fromSearchTagListRes(SearchTagListRes res) {
		return fromSearchTagBeans(res != null ? res.getSearchTagBeanList() : null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id and then name, the order in which the Parcel constructor reads them back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
	}

	public static final Parcelable.Creator<Y_KnowTag> CREATOR = new Creator<Y_KnowTag>() {

		@Override
		public Y_KnowTag[] newArray(int size) {
			return new Y_KnowTag[size];
		}

		@Override
		public Y_KnowTag createFromParcel(Parcel source) {
			return new Y_KnowTag(source);
		}
	};
}
