/*
 * Holds the topic table's column names and CREATE TABLE statement, plus public fields for one row,
 * named after the columns. The class is Serializable, so a whole row can be serialized.
 * DatabaseHelper runs CREATE_TABLE_SQL on a new database and when upgrading from version 4 or
 * lower.
 */
package com.lanritia.android.member.db;

import java.io.Serializable;

/**
 * 新时光表
 * 
 */
public class TopicTable implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized earlier readable after the class changes,
     * as long as the field changes stay compatible.
     */
    private static final long serialVersionUID = -1261796601382911573L;

    public static final String TABLE_NAME = "topic";

    public static final String ID = "id";

    public static final String TITLE = "title";

    public static final String CONTENT = "content";

    public static final String IMG_URL = "img_url";

    public static final String CREATED_TIME = "created_time";

    public static final String USER_ID = "user_id";

    public static final String START_TIME = "start_time";

    public static final String END_TIME = "end_time";

    public static final String ACTIVITY_LINK = "activity_link";

    public static final String TOPIC_TYPE = "topic_type";

    public static final String REGION_DESC = "region_desc";

    public static final String PEOPLE_NUM = "people_num";

    public static final String LIST_ORDER = "list_order";

    /**
     * id is a TEXT primary key. title, content, img_url and created_time are NOT NULL, but their
     * String fields start as null, so they must be set before an insert. topic_type, people_num
     * and list_order are NOT NULL INTEGER columns, matching int fields that default to 0.
     * start_time, end_time, activity_link and region_desc may be null.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + ID + " TEXT PRIMARY KEY, "
            + TITLE + " TEXT NOT NULL, " + CONTENT + " TEXT NOT NULL, " + IMG_URL + " TEXT NOT NULL, " + CREATED_TIME
            + " TEXT NOT NULL," + USER_ID + " INTEGER NOT NULL, " + START_TIME + " TEXT, " + END_TIME
            + " TEXT, " + ACTIVITY_LINK + " TEXT, " + TOPIC_TYPE + " INTEGER NOT NULL, " + REGION_DESC + " TEXT, " + PEOPLE_NUM + " INTEGER NOT NULL,"+LIST_ORDER+" INTEGER NOT NULL)";

    // id
    public String id;

    // 标题
    public String title;

    // 描述
    public String content;

    // 图标
    public String img_url;

    // 创建时间
    public String created_time;

    // 发起id
    public int user_id;

    // 活动开始时间
    public String start_time;

    // 结束时间
    public String end_time;

    // 活动页地址
    public String activity_link;

    // 时光话题类型
    public int topic_type;

    // 地域描述
    public String region_desc;

    // 参与人数
    public int people_num;
    
    // 排序
    public int list_order;
}
