/*
 * Holds integer IDs for the app's animation resources, in the form Android uses for resource IDs;
 * the values share one high prefix and rise by one per entry in the same order as the names, from
 * 0x7f040000 to 0x7f04001e.
 */
package com.lanritia.android.member;

public final class AnimResources {
  public static final int asyn_dismiss_in = 0x7f040000;
  public static final int asyn_dismiss_out = 0x7f040001;
  public static final int cycle_loading_anim = 0x7f040002;
  public static final int download_animation = 0x7f040003;
  /**
   * The six grow_from entries and the six shrink_from entries cover the same directions, so each
   * grow has a shrink for the same edge or diagonal.
   */
  public static final int grow_from_bottom = 0x7f040004;
  public static final int grow_from_bottomleft_to_topright = 0x7f040005;
  public static final int grow_from_bottomright_to_topleft = 0x7f040006;
  public static final int grow_from_top = 0x7f040007;
  public static final int grow_from_topleft_to_bottomright = 0x7f040008;
  public static final int grow_from_topright_to_bottomleft = 0x7f040009;
  /**
   * The slide, menu, popup and push_bottom entries come in in/out or enter/exit pairs, while
   * cycle_loading_anim, download_animation and shop_in have no partner.
   */
  public static final int i_slide_in_left = 0x7f04000a;
  public static final int i_slide_in_right = 0x7f04000b;
  public static final int i_slide_out_left = 0x7f04000c;
  public static final int i_slide_out_right = 0x7f04000d;
  public static final int menu_in = 0x7f04000e;
  public static final int menu_out = 0x7f04000f;
  public static final int on_loading_helper_enter = 0x7f040010;
  public static final int on_loading_helper_exit = 0x7f040011;
  public static final int popup_enter = 0x7f040012;
  public static final int popup_exit = 0x7f040013;
  public static final int popup_in = 0x7f040014;
  public static final int popup_out = 0x7f040015;
  public static final int push_bottom_in = 0x7f040016;
  public static final int push_bottom_out = 0x7f040017;
  public static final int shop_in = 0x7f040018;
  public static final int shrink_from_bottom = 0x7f040019;
  public static final int shrink_from_bottomleft_to_topright = 0x7f04001a;
  public static final int shrink_from_bottomright_to_topleft = 0x7f04001b;
  public static final int shrink_from_top = 0x7f04001c;
  public static final int shrink_from_topleft_to_bottomright = 0x7f04001d;
  public static final int shrink_from_topright_to_bottomleft = 0x7f04001e;
}
