package com.lanritia.android.member.bean.update;

public class UpdateApkResult extends BaseResult {
    /**
     * Stays 0 until a size is set.
     */
    private int apkTotalSize = 0;

    public int getApkTotalSize() {
        return apkTotalSize;
    }

    public void setApkTotalSize(int apkTotalSize) {
        this.apkTotalSize = apkTotalSize;
    }


}
