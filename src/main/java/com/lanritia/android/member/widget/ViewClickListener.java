/*
 * Click-listener type that adds nothing to View.OnClickListener's onClick.
 */
package com.lanritia.android.member.widget;

import android.view.View;

public interface ViewClickListener extends View.OnClickListener {

}
