/*
 * Holds integer IDs for custom view attributes, in Android's resource ID form. The 50 values fill
 * 0x7f010000 to 0x7f010031 with no gaps or repeats, but they are not in name order, so an ID
 * cannot be found from a name's position in the list.
 */
package com.lanritia.android.member;

public final class AttrResources {
  /**
   * The background and text_on/text_off entries form one group, with values 0x2c to 0x31 apart
   * from pageWidth at 0x31.
   */
  public static final int background_act = 0x7f01002d;
  public static final int background_inact = 0x7f01002e;
  public static final int background_switch = 0x7f01002c;
  /**
   * The behind, above, touchMode, shadow, fade and selector entries take the run from 0x1c to
   * 0x28.
   */
  public static final int behindOffset = 0x7f01001e;
  public static final int behindScrollScale = 0x7f010020;
  public static final int behindWidth = 0x7f01001f;
  public static final int debugDraw = 0x7f010008;
  public static final int fadeDegree = 0x7f010026;
  public static final int fadeEnabled = 0x7f010025;
  /**
   * hint_text, right_drawable, max_length, label and tip_text sit together at 0x00 to 0x04.
   */
  public static final int hint_text = 0x7f010001;
  public static final int horizontalSpacing = 0x7f010005;
  public static final int label = 0x7f010004;
  /**
   * The layout spacing entries, newLine, orientation, debugDraw and the plain spacing entries take
   * 0x05 to 0x0b.
   */
  public static final int layout_horizontalSpacing = 0x7f01000a;
  public static final int layout_newLine = 0x7f010009;
  public static final int layout_verticalSpacing = 0x7f01000b;
  public static final int mContentTextColor = 0x7f010029;
  public static final int mTitleTextColor = 0x7f01002a;
  public static final int max_length = 0x7f010003;
  public static final int mode = 0x7f01001b;
  public static final int mtextSize = 0x7f01002b;
  public static final int orientation = 0x7f010007;
  public static final int pageWidth = 0x7f010031;
  public static final int right_drawable = 0x7f010002;
  /**
   * The four round corner flags and roundWidth/roundHeight take 0x0c to 0x11.
   */
  public static final int roundHeight = 0x7f010011;
  public static final int roundWidth = 0x7f010010;
  public static final int roundleftdown = 0x7f01000e;
  public static final int roundleftup = 0x7f01000c;
  public static final int roundrightdown = 0x7f01000f;
  public static final int roundrightup = 0x7f01000d;
  public static final int selectorDrawable = 0x7f010028;
  public static final int selectorEnabled = 0x7f010027;
  public static final int shadowDrawable = 0x7f010023;
  public static final int shadowWidth = 0x7f010024;
  /**
   * Every si-prefixed entry falls in 0x12 to 0x1a.
   */
  public static final int siBorderAlpha = 0x7f010016;
  public static final int siBorderColor = 0x7f010014;
  public static final int siBorderWidth = 0x7f010015;
  public static final int siForeground = 0x7f010017;
  public static final int siRadius = 0x7f010018;
  public static final int siShape = 0x7f010013;
  public static final int siSquare = 0x7f010012;
  public static final int siStrokeMiter = 0x7f01001a;
  public static final int siTriangleHeight = 0x7f010019;
  public static final int text_off = 0x7f010030;
  public static final int text_on = 0x7f01002f;
  public static final int tip_text = 0x7f010000;
  public static final int touchModeAbove = 0x7f010021;
  public static final int touchModeBehind = 0x7f010022;
  public static final int verticalSpacing = 0x7f010006;
  public static final int viewAbove = 0x7f01001c;
  public static final int viewBehind = 0x7f01001d;
}
