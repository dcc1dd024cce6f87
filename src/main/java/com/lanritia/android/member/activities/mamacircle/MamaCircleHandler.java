/*
 * Handler bound to the home activity; it keeps that reference but hands every message on to
 * default Handler handling.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.Handler;
import android.os.Message;

public class MamaCircleHandler extends Handler {

    final MamaCircleHomeActivity activity;

    public MamaCircleHandler(MamaCircleHomeActivity main) {
        activity = main;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
    }
}
