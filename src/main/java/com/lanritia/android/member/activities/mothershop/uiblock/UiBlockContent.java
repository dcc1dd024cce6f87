/*
 * A block binds any data object and exposes its view.
 */
package com.lanritia.android.member.activities.mothershop.uiblock;

import android.view.View;

public interface UiBlockContent {
    public <T> void bindData(T obj);
    
    public View getView();
}
