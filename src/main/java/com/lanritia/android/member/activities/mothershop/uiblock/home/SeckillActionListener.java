/*
 * Single-method callback; an implementer reacts to onAction, which takes no arguments and returns
 * nothing.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

public interface SeckillActionListener
{
    void onAction();
}
