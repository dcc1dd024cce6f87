/*
 * Answers an IVR validation code query with the code itself and a string flag that says whether
 * this phone number has already been called by IVR.
 */
package com.lanritia.android.member.domain.ivr;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class IVRValidationCodeRes extends BaseRes {
    @Expose
    private String validationCode;

    @Expose
    private String hasCalledByIVR;

    private static final String CALLED = "1";
    private static final String NEVER_CALLED = "0";

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getHasCalledByIVR() {
        return hasCalledByIVR;
    }

    public void setHasCalledByIVR(String hasCalledByIVR) {
        this.hasCalledByIVR = hasCalledByIVR;
    }

    /**
     * Only the exact string CALLED gives true, so "0" or any other text gives false.
     * hasCalledByIVR must be non-null here, or the equals call throws.
     */
    public boolean isCalledWithThisPhoneNumber() {

        return hasCalledByIVR.equals(CALLED);
    }
}
