/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package com.lanritia.android.member.widget.slidingmenu;

public class CanvasTransformerBuilder {
}
