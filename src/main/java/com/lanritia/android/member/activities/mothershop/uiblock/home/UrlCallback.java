/*
 * Single-method callback that hands a URL string to its implementer.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

public interface UrlCallback {
    /**
     * Receives a url.
     */
    void onUrl(String url);
}
