/*
 * Response bean on top of BaseRes that adds one int total size, which reads 0 until the setter is
 * called.
 */
package com.lanritia.android.member.bean.update;

import com.lanritia.android.member.domain.base.BaseRes;

public class UpdateApkResult extends BaseRes {
    private int apkTotalSize = 0;

    public int getApkTotalSize() {
        return apkTotalSize;
    }

    public void setApkTotalSize(int apkTotalSize) {
        this.apkTotalSize = apkTotalSize;
    }


}
