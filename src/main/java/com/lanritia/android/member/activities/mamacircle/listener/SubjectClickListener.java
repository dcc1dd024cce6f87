/*
 * Declares an Activity subclass that adds no members to android.app.Activity.
 */
package com.lanritia.android.member.activities.mamacircle.listener;

import android.app.Activity;

public class SubjectClickListener extends Activity{
}
