package com.lanritia.android.member.activities;

/**
 * Limits requests sent in quick succession: once more than WINDOW_SIZE requests
 * follow each other within TIME_WINDOW milliseconds, further requests are refused.
 */
public class RequestThrottle {
    /**
     * Time window in milliseconds and the number of requests allowed within it
     */
    private static long TIME_WINDOW = 1000L * 100L;
    private static int WINDOW_SIZE = 10;

    /**
     * record previous request time
     */
    private static long lastRequestTime = -1;
    /**
     * record request sent within window time
     */
    private static int requestCount = 0;

    public static boolean allowRequest() {
        boolean allow = true;

        // The first call ever starts the window and is always allowed.
        if (lastRequestTime == -1) {
            lastRequestTime = System.currentTimeMillis();
            requestCount = 1;
        } else {
            long currentTime = System.currentTimeMillis();
            // outside the time window, start counting again from 1
            if (currentTime - lastRequestTime < TIME_WINDOW) {
                requestCount++;
            } else {
                requestCount = 1;
            }

            // A refused call still raises requestCount but leaves lastRequestTime unchanged.
            // Refusals therefore continue until TIME_WINDOW (100 000 ms) passes since the last
            // allowed call. E.g. the 11th call, each within 100 s of the one before, returns
            // false.
            if (requestCount > WINDOW_SIZE) {
                return false;
            } else {
                lastRequestTime = currentTime;
            }
        }
        return allow;
    }

}
