/*
 * Constants shared by the mama circle screens: request codes, a string key, two list view-type ids
 * and string keys for response types.
 */
package com.lanritia.android.member.activities.mamacircle;

public class MamaCircleConstants {

    public static final int REQUEST_CODE_10086 = 10086;

    public static final int REQUEST_CODE_10002 = 10002;

    public static final int REQUEST_CODE_100033 = 100033;

    public static final int REQUEST_CODE_100044 = 100044;

    public static final int REQUEST_CODE_100055 = 100055;

    public static final int REQUEST_CODE_200001 = 200001;

    public static final int REQUEST_CODE_200002 = 200002;

    public static final String IS_CAPTURE = "IS_CAPTURE";

    public static final int VIEW_TYPE_ONE = 1;

    public static final int VIEW_TYPE_TWO = 2;


    public static final String VERSION_KEY = "version";

    /**
     * Each *_RES value spells a response class name; WHOLE_COUNTRY_SUBJECT_RES matches
     * GetWholeCountrySubjectRes, the response WholeCountrySubjectTask parses.
     */
    public static final String WHOLE_COUNTRY_SUBJECT_RES = "GetWholeCountrySubjectRes";

    public static final String DOWNLOAD_AXIS_RES = "DownloadAxisRes";

    public static final String NEARBY_AXIS_RES = "GetNearbyAxisRes";

    public static final String FTF_LIST_RES = "FtfListRes";

    public static final String HOT_TOPIC_LIST_RES = "GetHotTopicListRes";
}
