/*
 * Holds 24 integer view IDs, in Android's resource ID form, for per-letter lists plus hot and
 * letters. The values run from 0x7f080000 to 0x7f080017 in the same order as the names, and the
 * letters i, o, u and v have no list ID.
 */
package com.lanritia.android.member;

public final class IdResources {
  public static final int aList = 0x7f080000;
  public static final int bList = 0x7f080001;
  public static final int cList = 0x7f080002;
  public static final int dList = 0x7f080003;
  public static final int eList = 0x7f080004;
  public static final int fList = 0x7f080005;
  public static final int gList = 0x7f080006;
  public static final int hList = 0x7f080007;
  public static final int hot = 0x7f080008;
  public static final int jList = 0x7f080009;
  public static final int kList = 0x7f08000a;
  public static final int lList = 0x7f08000b;
  public static final int letters = 0x7f08000c;
  public static final int mList = 0x7f08000d;
  public static final int nList = 0x7f08000e;
  public static final int pList = 0x7f08000f;
  public static final int qList = 0x7f080010;
  public static final int rList = 0x7f080011;
  public static final int sList = 0x7f080012;
  public static final int tList = 0x7f080013;
  public static final int wList = 0x7f080014;
  public static final int xList = 0x7f080015;
  public static final int yList = 0x7f080016;
  public static final int zList = 0x7f080017;
}
