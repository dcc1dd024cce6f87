/*
 * Activity type that adds no behaviour of its own to BaseActivity.
 */
package com.lanritia.android.member.activities.user;

import com.lanritia.android.member.activities.BaseActivity;

public class BabyInfoByLogin extends BaseActivity{

}
