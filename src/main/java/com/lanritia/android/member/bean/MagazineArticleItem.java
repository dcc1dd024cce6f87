package com.lanritia.android.member.bean;

/** 推荐的杂志文章；其内容只有不在构建中的 L_HPRecommendMagazineBlock 读取 */
public class MagazineArticleItem {
}
