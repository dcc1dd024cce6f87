/*
 * Gender holder for the registration profile screen. It takes the Y_User from the UserInfo
 * singleton when built and maps its gender to "male", "female" or "unknow", the same way as the
 * edit-profile holder.
 */
package com.lanritia.android.member.activities.user;

import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;

/*package*/ class RegisterGenderHolder {

    final EditProfileActivityForRegister activity;
    private final Y_User user;
    private String gender;
    
    /** constructor*/
    public RegisterGenderHolder(EditProfileActivityForRegister activity){
        this.activity = activity;
        // The user reference is fetched once here and never replaced, because the field is final.
        this.user = UserInfo.getInstance(activity.getApplicationContext()).getY_User();
    }

    /* 获取用户的性别 */
    public String getNormalizedGender(){
        if(user == null || TextUtils.isEmpty(user.getGender())){
            return "unknow";
        }else{
            return (user.getGender().equalsIgnoreCase("male") ? "male" : "female");
        }
    }
    
    public void setGender(String gender) {
        // Changes the shared Y_User directly, so a null user from UserInfo would fail here.
        this.user.setGender(gender);
        this.gender = gender;
    }

}
