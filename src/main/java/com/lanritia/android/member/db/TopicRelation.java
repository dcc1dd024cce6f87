/*
 * Topic-association row of topic_relation, exposed as public mutable fields; recmOrder starts at
 * 999 unless set.
 */
package com.lanritia.android.member.db;

/**
 * 话题关联表记录
 */
public class TopicRelation {
	public final static String TABLE_NAME = "topic_relation";
	public static final int RECOMMENDED_YES = 1;
	public static final int RECOMMENDED_NO = 0;

	public String topicId;
	public String serverId;
	public int recommended;
	public int recmOrder = 999;
	public static final String TOPIC_ID = "topic_id";
	public static final String SERVER_ID = "server_id";
	public static final String RECOMMENDED = "recommended";
	public static final String RECM_ORDER = "recm_order";
	/**
	 * The key (topic_id, recommended, server_id) lets one topic–server pair appear twice, once
	 * with recommended 1 and once with 0.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + TOPIC_ID + " TEXT NOT NULL, "
			+ SERVER_ID + " TEXT NOT NULL, " + RECOMMENDED + " INTEGER NOT NULL,"
			+ RECM_ORDER + " INTEGER NOT NULL, primary key (" + TOPIC_ID + "," + RECOMMENDED + "," + SERVER_ID + "))";

}
