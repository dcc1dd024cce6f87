/*
 * Builds explicit Intents that open the image pager, subject, topic, question, personal time-axis
 * and face-to-face detail screens, each carrying its payload as extras under a fixed string key.
 * The methods are static, share no state, may be called in any order, and only build the Intent:
 * the caller must start it. The subject and topic screens can each be reached two ways, with a
 * typed object under "subject" or "topic", or with a MaMa100DataBean under "data", so any one
 * launch carries only one of those two extras.
 */
package com.lanritia.android.member.global;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.activities.mamacircle.SubjectDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.types.share.Y_User;

import java.util.ArrayList;

public class ActivityIntents {

    /**
     * Flattens the subject's pictures into two parallel lists, full-size URLs under "bigImageUrls"
     * and small URLs under "smallImageUrls", so index i in one list matches index i in the other.
     * A null subject, null picture list or empty list leaves both lists empty but still yields an
     * Intent. imagePosition is passed through unchecked: for a subject with three pictures,
     * position 1 points at the second entry of each list.
     */
    public static Intent buildImagePagerIntent(Context context, int imagePosition, Y_Subject subject) {
        ArrayList<String> arrayListImageUrlBig = new ArrayList<String>();
        ArrayList<String> arrayListImageUrlSmall = new ArrayList<String>();
        if (subject != null && subject.getPicList() != null && subject.getPicList().size()>0) {
            for (Y_Picture picture : subject.getPicList()) {
                arrayListImageUrlBig.add(picture.getImgURL());
                arrayListImageUrlSmall.add(picture.getSmallImgURL());
            }
        }

        Intent intent = new Intent(context,ImagePagerActivity.class);
        intent.putExtra("bigImageUrls", arrayListImageUrlBig);
        intent.putExtra("smallImageUrls", arrayListImageUrlSmall);
        intent.putExtra("imagePosition", imagePosition);

        return intent;
    }


    public static Intent buildSubjectDetailsIntent(Context context,Y_Subject subject) {

        Intent intent = new Intent(context,SubjectDetailsActivity.class);
        intent.putExtra("subject", subject);
        return intent;

    }
    public static Intent buildSubjectDataIntent(Context context,MaMa100DataBean data) {

        Intent intent = new Intent(context,SubjectDetailsActivity.class);
        intent.putExtra("data", data);
        return intent;

    }

    public static Intent buildTopicDetailsIntent(Context context,Y_Topic topic) {

        Intent intent = new Intent(context,TopicDetailsActivity.class);
        intent.putExtra("topic", topic);
        return intent;

    }

    public static Intent buildKnowQuestionDetailIntent(Context context ,MaMa100DataBean data){
        Intent intent = new Intent(context, KnowQuestionDetailActivity.class);
        intent.putExtra("data",data);
        return intent;


    }
    public static Intent buildTopicDataIntent(Context context,MaMa100DataBean dataBean) {

        Intent intent = new Intent(context,TopicDetailsActivity.class);
        intent.putExtra("data", dataBean);
        return intent;

    }
    /**
     * The key "Y_User" follows the type name rather than the lower-case style of the other keys,
     * so the reading side must use that exact spelling.
     */
    public static Intent buildPersonalTimeAxisIntent(Context context,Y_User user) {
        Intent intent = new Intent(context,PersonalTimeAxisActivity.class);
        intent.putExtra("Y_User", user);
        return intent;


    }	
    
    /**
     * Unlike the other builders, this passes only an id string under "ftfid" rather than a whole
     * object.
     */
    public static Intent buildFtfDetailIntent(Context context,String ftfid) {
        Intent intent = new Intent(context,FtfDetailActivity.class);
        intent.putExtra("ftfid", ftfid);
		return intent;

    }    	
    
    
}
