/*
 * Holds the Y_User edited in EditProfileActivity together with a modified flag that callers set.
 * getNormalizedGender reduces the stored gender to "male", "female" or "unknow", and setGender
 * writes through to the user object.
 */
package com.lanritia.android.member.activities.user;

import android.text.TextUtils;

import com.lanritia.android.member.types.share.Y_User;

/*package*/ class ProfileGenderHolder {

    final EditProfileActivity activity;
    private Y_User user;
    private String gender;
    private boolean modified;
    
    
    /** constructor*/
    public ProfileGenderHolder(EditProfileActivity activity,Y_User user){
        this.activity = activity;
        this.user = user;
    }

    public Y_User getUser() {
        return user;
    }

    public void setUser(Y_User user) {
        this.user = user;
    }
    
    /* 获取用户的性别 */
    public String getNormalizedGender(){
        // A null user or empty gender gives "unknow". Otherwise only "male" in any case maps to
        // "male": "MALE" gives "male", while "f" or any other text gives "female".
        if(user == null || TextUtils.isEmpty(user.getGender())){
            return "unknow";
        }else{
            return (user.getGender().equalsIgnoreCase("male") ? "male" : "female");
        }
    }
    
    public void setGender(String gender) {
        // Writes into the held user, so it needs a non-null user.
        this.user.setGender(gender);
        this.gender = gender;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
    
    
}
