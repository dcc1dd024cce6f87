/*
 * Keeps the current member's message id bounds in shared preferences. startSync reads the largest
 * and smallest stored message ids for the member from the local message database on a new thread,
 * then writes them under MAX_MSG_ID and MIN_MSG_ID. saveMaxMsgId and getMaxMsgId write and read
 * the max value directly, and every call uses the context held in the static appContext.
 */
package com.lanritia.android.member.activities.message;

import android.content.Context;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.util.SharedPrefsUtils;

public class MessageController {
    public final static String FROM_ID = "fromId";
    public final static String FROM_TYPE = "fromType";
    public final static String TITLE = "title";
    public final static String UNREAD_COUNT = "unReadCount";
    /** 最大消息id的配置键 */
    public static final String MAX_MSG_ID = "max_msgId";

    public static final String MIN_MSG_ID = "min_msgId";
    /**
     * Evaluates to 30.
     */
    public static final long SYNC_INTERVAL = 0 * 60 + 30;
    public static final String LAST_GET_MSGTYPE_TIME = "last_get_msgtype_time";

    private final String tag = "MessageController";
    private static MessageController instance;
    /**
     * Shared by every instance and replaced by each constructor call; the singleton sets it only
     * on its first getInstance call, so contexts passed to later getInstance calls are ignored.
     */
    static Context appContext;

    public MessageController(Context context) {
        appContext = context;
    }

    public static synchronized MessageController getInstance(Context c) {

        if (instance == null) {
            instance = new MessageController(c);
        }
        return instance;
    }

    // 在后台线程中保存最大和最小消息id
    public void startSync(){
        // The writes land only when the thread finishes, so a getMaxMsgId call made right after
        // startSync can still return the earlier value.
        new Thread() {
            public void run() {
                super.run();
                long mid = UserInfo.getInstance(
                        appContext.getApplicationContext())
                        .getMid();
                String[] midArray = MsgDataManager.getInstance(appContext.getApplicationContext())
                        .getMsgMaxIdAndMinIdByMid(mid);
                SharedPrefsUtils.putCommonString(MessageController.MAX_MSG_ID, midArray[0], appContext);
                SharedPrefsUtils.putCommonString(MessageController.MIN_MSG_ID, midArray[1], appContext);

            }

        }.start();
    }
    public void saveMaxMsgId(String maxId){
        SharedPrefsUtils.putCommonString(MessageController.MAX_MSG_ID, maxId, appContext);
    }

    public String getMaxMsgId(){
        return SharedPrefsUtils.getCommonString(MessageController.MAX_MSG_ID, appContext);
    }

}
