/*
 * Sends profile requests for EditProfileActivityForRegister and applies the results to the
 * activity and the UserInfo singleton. doRequest routes by request class: a profile update (with
 * an optional captured photo), a baby-info update, or, for anything else, a profile fetch. It sets
 * activity.uploadingAvatar to match. handleResponse toasts any code other than "100". On success
 * it marks the user info as changed and branches on the response class: baby-info updates call
 * back into the activity, and profile fetches fill the child list and the cached User. Any other
 * response is treated as the update result, which stores the avatar, nickname and gender and then
 * navigates away and finishes.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.adapter.profile.ChildProfileAdapter;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.domain.user.UpdateBabyInfoRes;
import com.lanritia.android.member.domain.user.UpdateProfileReq;
import com.lanritia.android.member.domain.user.UpdateProfileV220Res;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.imageloader.ImageLoader2;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.widget.dialog.CommonH5Dialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/*
 * Activity :EditProfileActivityForRegister
 * Description: 更新注册Profile请求
 * */
class RegisterProfileRequestTask extends BaseRequestTask{
    
    /**
     * Supplies the request flags, the views and the edited values that both methods read and
     * write.
     */
    final EditProfileActivityForRegister activity;
    
    public RegisterProfileRequestTask(EditProfileActivityForRegister activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        BaseRes res = null;
        if(req instanceof UpdateProfileReq){
            File defaultPhoto = null;
            // A pending camera photo is looked up first at the user photo path, then at the shared
            // capture path. If neither file exists, defaultPhoto stays null and the update is sent
            // without a file.
            if (activity.hasCameraPhotoPending()){
                String targetPath = StorageUtil.getUserPhotoPath(); 
                String sharedPhotoPath = StorageUtil.getCapturePath();
                defaultPhoto = new File(targetPath);
                if (defaultPhoto.exists()){
                    LogUtil.error(activity.className,"登录后指定拍照的图片路径存在");
                }else {
                    LogUtil.error(activity.className,"登录后指定拍照的图片路径不存在");
                    defaultPhoto = new File(sharedPhotoPath);
                    if (defaultPhoto.exists()){
                        LogUtil.error(activity.className,"未登录下，共用临时拍照的图片路径存在");
                    } else {
                        LogUtil.error(activity.className,"未登录下，共用临时拍照的图片路径不存在");
                        LogUtil.error(activity.className,"无图片被上传");
                        defaultPhoto = null;
                    }
                }
            }
            // Set to true only for the profile update; the other two branches clear it.
            activity.uploadingAvatar = true;
            res = UserApi.getInstance(mContext).updateProfile((UpdateProfileReq) req,defaultPhoto);
        }else if(req instanceof UpdateBabyInfoReq){
            activity.uploadingAvatar = false;
            res = UserApi.getInstance(mContext).updateBabyInfo((UpdateBabyInfoReq) req);
        }else{
            activity.uploadingAvatar = false;
            res = UserApi.getInstance(activity.getApplicationContext()).getUserProfile(req);
        }
        return res;
    }
    
    
    @Override
    protected void handleResponse(BaseRes res) {
        if(!activity.isFinishing()){
            closeProgressDialog();
            // Any code other than "100" shows the server's description as a short toast and
            // changes nothing else.
            if(!res.getCode().equals("100")){
                Toast.makeText(mContext, res.getDesc(), Toast.LENGTH_SHORT).show();
            }else{ // 成功
                // Marks the info as changed before branching, so every successful reply type sets
                // it.
                UserInfo.getInstance(activity.getApplicationContext()).setUserInfoChanged(true); // mobile user have changed it's info;
                if (res instanceof UpdateBabyInfoRes) {
                    activity.onBabyInfoUpdated();
                }else if (res instanceof GetProfileRes){
                    GetProfileRes profileRes = (GetProfileRes)res;
                    String nickname = profileRes.getNickname();
                    String point = profileRes.getPoint();
                    String avatar = profileRes.getAvatar();
                    String gender = profileRes.getGender();
                    String mobile = profileRes.getMobile();
                    List<Child> childList = profileRes.getChilds();
                    
                    ChildProfileAdapter adapter = new ChildProfileAdapter(activity, childList, activity.sourceTag);
                    activity.childListView.setAdapter(adapter);
                    // The adapter binds itself to the list view only when there is at least one
                    // child.
                    if (adapter.getCount() > 0) {
                        adapter.bindTo(activity.childListView, adapter);
                    }
                    
                    // Copies the fetched profile fields into the cached User so other screens read
                    // the new values.
                    User user = UserInfo.getInstance(activity.getApplicationContext()).getUser();
                    user.setNick(nickname);
                    user.setPoint(point);
                    user.setAvatar(avatar);
                    user.setMobile(mobile);
                    user.setGender(gender);
                    user.setChilds(childList);
                    
                    UserInfo.getInstance(activity.getApplicationContext()).getY_User();
                    
                }else{
                    StatService.onEvent(activity, "MemberInfo", "registerClickCommit");
                    BasicApplication.getInstance().trackEvent(activity, "MemberInfo", "registerClickCommit");
                    Toast.makeText(mContext, res.getDesc(), Toast.LENGTH_SHORT).show();
                        // When the avatar was changed, the bitmap is stored in UserInfo and saved
                        // at quality 100 as temp_store_avatar.jpg in the photo directory. Its
                        // entry is then removed from ImageLoader2's cache so the new file is
                        // loaded. An IOException is only printed, and the flow continues.
                        if (activity.avatarDirty){
                            UserInfo.getInstance(activity.getApplicationContext()).setAvatarBitmap(activity.avatarBitmap);
                            try {
                                String tempDir = StorageUtil.getPhotoDir();
                                String avatarName = "/"+"temp_store_avatar" + ".jpg";
                                String avatarPath = tempDir + avatarName;
                                ImageUtil.saveBitmap(avatarPath, activity.avatarBitmap, 100); 
                                ImageLoader2.removeFromCache(avatarPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        String nickName = activity.nicknameEdit.getText().toString();
                        UserInfo.getInstance(activity.getApplicationContext()).setNickname(nickName);
                        // Stores the holder's normalized value, so an empty gender is saved as
                        // "unknow".
                        UserInfo.getInstance(activity.getApplicationContext()).getUser().setGender(activity.genderHolder.getNormalizedGender()); //更新注册性别
                        // A first registration, edit mode or blank nickname updates the avatar and
                        // nickname, refreshes the view and navigates. Any other case just closes
                        // the screen.
                        if(EditProfileActivityForRegister.isFirstRegister || activity.isEditMode||EditProfileActivityForRegister.isNicknameBlank){
                            String avatar = ((UpdateProfileV220Res)res).getAvatar();
                            UserInfo.getInstance(activity.getApplicationContext()).getUser().setAvatar(avatar); //更新注册用户头像
                            UserInfo.getInstance(activity.getApplicationContext()).getUser().setNick(nickName); //更新注册用户名
                            activity.refreshProfileView();
                            // go to homepage
                            if(EditProfileActivityForRegister.isFirstRegister && Mama100CacheUtil.loadBoolean( "hasdialog","DialogIDCache")){
                                activity.startActivity(new Intent(activity,CommonH5Dialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }else{
                                activity.goToHome();
                            }
                            activity.finish();
                        }else {
                            activity.finish();
                        }
                    
                }
            }
        }
    }

}
