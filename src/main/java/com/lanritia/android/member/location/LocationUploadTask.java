/*
 * Request task that sends an UploadUserLbsReq through UserApi and only logs whether the server
 * answered with code "100".
 */
package com.lanritia.android.member.location;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.map.UploadUserLbsReq;
import com.lanritia.android.member.util.LogUtil;

class LocationUploadTask extends BaseRequestTask {

    final LocationUploader uploader;

    public LocationUploadTask(LocationUploader uploader, Context context) {
        super(context);
        this.uploader = uploader;
    }

    @Override
    protected BaseRes doRequest(BaseReq req) {
        // Any other request type makes doRequest return null, and the base class decides what
        // happens with that.
        if (req instanceof UploadUserLbsReq) {
            return UserApi.getInstance(uploader.application).uploadUserLbs(
                    (UploadUserLbsReq) req);
        }
        return null;
    }

    @Override
    protected void handleResponse(BaseRes res) {
        // Success is judged only by the code string. The result is logged, and nothing is returned
        // to the caller or retried.
        boolean suc = "100".equals(res.getCode());
        LogUtil.debug("PositionUpload", "上传当前位置" + (suc ? "成功" : "失败"));
    }

}
