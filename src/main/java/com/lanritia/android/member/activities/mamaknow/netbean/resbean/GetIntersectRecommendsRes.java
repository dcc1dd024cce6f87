/*
 * Response model for related-content recommendations. On top of the base response fields it holds
 * one Recommends wrapper that groups a course list, an expert Q&A list and a magazine-article
 * list. The wrapper and each list stay null when the payload leaves them out, so readers must
 * null-check. The magazine block in this document checks the wrapper before reading its articles.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.AskExpertItem;
import com.lanritia.android.member.bean.CourseItem;
import com.lanritia.android.member.bean.MagazineArticleItem;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * @Description: 推荐列表
 */

public class GetIntersectRecommendsRes extends BaseRes {

	/**
	 * A non-static inner class, so each instance belongs to an enclosing response. The home-page
	 * magazine block reads only its magazineArticles list.
	 */
	public class Recommends {
		@Expose
		List<CourseItem> courses;
		@Expose
		List<AskExpertItem> knowSpecialists;
		@Expose
		List<MagazineArticleItem> magazineArticles;

		public List<CourseItem> getCourses() {
			return courses;
		}

		public void setCourses(List<CourseItem> courses) {
			this.courses = courses;
		}

		public List<AskExpertItem> getKnowSpecialists() {
			return knowSpecialists;
		}

		public void setKnowSpecialists(List<AskExpertItem> knowSpecialists) {
			this.knowSpecialists = knowSpecialists;
		}

		public List<MagazineArticleItem> getMagazineArticles() {
			return magazineArticles;
		}

		public void setMagazineArticles(List<MagazineArticleItem> magazineArticles) {
			this.magazineArticles = magazineArticles;
		}

	}

	@Expose
	private Recommends recommends;

	public Recommends getRecommends() {
		return recommends;
	}

	public void setRecommends(Recommends recommends) {
		this.recommends = recommends;
	}

}
