/*
 * Holds one row of topic_relation, which links a topic to a server id with a recommended flag and
 * a sort order, and defines that table's schema. The fields are public and have no accessors.
 */
package com.lanritia.android.member.db;

public class TopicRelationTable {

    public static final String TABLE_NAME = "topic_relation";
    
    public static final int RECOMMENDED_YES = 1;
    
    public static final int RECOMMENDED_NO = 0;
    
    public String topic_id;
    
    public static final String TOPIC_ID = "topic_id";
    
    public String server_id;
    
    public static final String SERVER_ID = "server_id";
    
    public int recommended;
    
    public static final String RECOMMENDED = "recommended";
    
    /**
     * A row that is never given an order gets 999.
     */
    public int recm_order=999;
    
    public static final String RECM_ORDER = "recm_order";
    
    /**
     * Because the key includes recommended, the same topic and server can have both a recommended
     * row and a non-recommended row.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " 
        + TABLE_NAME + " (" 
            + TOPIC_ID + " TEXT NOT NULL, " 
            + SERVER_ID + " TEXT NOT NULL, " 
            + RECOMMENDED + " INTEGER NOT NULL," 
            + RECM_ORDER + " INTEGER NOT NULL, "
            + "primary key (topic_id,recommended,server_id))";
            
}
