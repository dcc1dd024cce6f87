/*
 * Holds the keys under which the last server responses of the growth value screens are stored, and
 * the integer codes 1 to 5 for the growth levels named copper through crown.
 */
package com.lanritia.android.member.activities.growingvalue;

public class GrowingValueConstant {
    /** 上次服务端返回数据保存的入口键值 */
    public static final String SAVE_JASON_OF_MY_GROWING_VALUE_RES = "myGrowingValueLastRes";
    /** 保存服务端返回成长值明细记录的键值 */
    public static final String SAVE_JASON_OF_GROWING_VALUE_RECORD_RES = "GrowingValueRecordLastRes";
    /** 保存服务端返回完成任务的键值 */
    public static final String SAVE_JASON_OF_GROWING_TASK_RES ="GrowingValueTaskLastRes";
    
    public static final int IC_GROWING_COPPER = 1;
    public static final int IC_GROWING_SILVER = 2;
    public static final int IC_GROWING_GOLD = 3;
    public static final int IC_GROWING_DIAMOND = 4;
    public static final int IC_GROWING_CROWN = 5;
    
}
