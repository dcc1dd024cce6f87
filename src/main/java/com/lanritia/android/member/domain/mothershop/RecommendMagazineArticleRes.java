package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.MagazineArticleItem;
import com.lanritia.android.member.domain.base.BaseRes;
import java.util.List;

public class RecommendMagazineArticleRes extends BaseRes {
	@Expose
	private List<MagazineArticleItem> articleList;

	public List<MagazineArticleItem> getArticleList() {
		return articleList;
	}

	public void setArticleList(List<MagazineArticleItem> articleList) {
		this.articleList = articleList;
	}

}
