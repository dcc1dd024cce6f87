/*
 * Background request task for the profile editing screen. doRequest chooses one of three UserApi
 * calls by the request's class, and handleResponse reacts by the response's class. It reads and
 * writes the activity's fields directly (avatarBitmap, nicknameEdit, profileHelper, the
 * avatar-dirty flag), so that state is shared with the activity. An UpdateBabyInfoRes triggers a
 * new profile request, which comes back here as a GetProfileRes.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.domain.user.UpdateBabyInfoRes;
import com.lanritia.android.member.domain.user.UpdateProfileReq;
import com.lanritia.android.member.domain.user.UpdateProfileV220Res;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;

/*
 * Activity: EditProfileActivity
 * Description: 保存个人资料（换了头像时一起上传）、删除宝宝、重新获取个人资料
 * */
class RequestTask extends BaseRequestTask {

    final EditProfileActivity activity;

    public RequestTask(EditProfileActivity activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        if (req instanceof UpdateProfileReq) {
            File avatar = null;
            // The avatar is written to a temp file only when it has changed and a bitmap exists.
            // Otherwise updateProfile receives a null file.
            if (activity.isAvatarDirty() && activity.avatarBitmap != null) {
                String path = ImageUtil.saveBitmap(StorageUtil.getPhotoDir() + "/temp_store_avatar.jpg",
                        activity.avatarBitmap, 100);
                // An empty path from saveBitmap counts as failure. The profile is then still sent,
                // just without the avatar.
                if (!TextUtils.isEmpty(path)) {
                    avatar = new File(path);
                }
            }
            return UserApi.getInstance(mContext).updateProfile((UpdateProfileReq) req, avatar);
        } else if (req instanceof UpdateBabyInfoReq) {
            return UserApi.getInstance(mContext).updateBabyInfo((UpdateBabyInfoReq) req);
        }
        // Any other request type falls through to fetching the profile.
        return UserApi.getInstance(mContext).getUserProfile(req);
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // Once the activity is finishing, all UI work is skipped, including closing the progress
        // dialog.
        if (activity.isFinishing()) {
            return;
        }
        closeProgressDialog();
        // Only code "100" counts as success. Anything else shows the server's description and
        // leaves local data unchanged.
        if (!"100".equals(res.getCode())) {
            Toast.makeText(mContext, res.getDesc(), Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo userInfo = UserInfo.getInstance(activity.getApplicationContext());
        // Set for every successful response type, before the type-specific branches.
        userInfo.setUserInfoChanged(true);
        if (res instanceof UpdateBabyInfoRes) {
            // 删除宝宝后重新取资料
            activity.requestProfileData();
        } else if (res instanceof GetProfileRes) {
            userInfo.setUser2((GetProfileRes) res);
            activity.applyUserData(userInfo.getY_User());
        } else if (res instanceof UpdateProfileV220Res) {
            Toast.makeText(mContext, res.getDesc(), Toast.LENGTH_SHORT).show();
            // The cached user is updated from the form's current values, not from the response.
            // The one exception is the avatar url, which is taken from the response only when it
            // is not empty.
            User user = userInfo.getUser();
            user.setNick(activity.nicknameEdit.getText().toString());
            user.setGender(activity.profileHelper.getNormalizedGender());
            if (!TextUtils.isEmpty(((UpdateProfileV220Res) res).getAvatar())) {
                user.setAvatar(((UpdateProfileV220Res) res).getAvatar());
            }
            // The dirty flag is cleared only after a successful save, so a failed save keeps the
            // new avatar pending for the next attempt.
            if (activity.isAvatarDirty()) {
                userInfo.setAvatarBitmap(activity.avatarBitmap);
                activity.setAvatarDirty(false);
            }
            activity.sendUpdateBroadcast();
            activity.sendMotherShopRefresh();
            // These static flags on EditProfileActivity choose between moving on to the next page
            // and just closing the screen.
            if (EditProfileActivity.isFirstRegister || EditProfileActivity.isNewThirdUid
                    || EditProfileActivity.isNicknameBlank) {
                activity.goToNextPage();
            } else {
                activity.finish();
            }
        }
    }
}
