/*
 * Holds the numeric action codes for the JS bridge as int constants. Interface fields are
 * implicitly public, static and final, so each one is a compile-time constant that can label a
 * switch case and can be used through the interface name. Each name repeats its own value, so
 * changing a value means renaming the field. The declarations are not in numeric order: the 1000s,
 * 3000s, 5000s and 7000s are each split across separate runs.
 */
package com.lanritia.android.member.activities.mothershop.handler;

/**
 * 给 JS Bridge 注册的功能系列编码
 */
public interface JsActionCodes {

	public static int CODE_2001 = 2001;

	public static int CODE_2002 = 2002;

	public static int CODE_2003 = 2003;

	public static int CODE_2004 = 2004;

	public static int CODE_2005 = 2005;

	public static int CODE_2006 = 2006;

	public static int CODE_2007 = 2007;

	public static int CODE_2008 = 2008;

	public static int CODE_2009 = 2009;

	public static int CODE_2010 = 2010;

	public static int CODE_2011 = 2011;

	public static int CODE_2012 = 2012;

	public static int CODE_2013 = 2013;
	
	public static int CODE_2015 = 2015;

	public static int CODE_3001 = 3001;

	public static int CODE_3002 = 3002;

	public static int CODE_3003 = 3003;

	public static int CODE_3004 = 3004;

	public static int CODE_3005 = 3005;

	public static int CODE_3006 = 3006;

	public static int CODE_3007 = 3007;

	public static int CODE_3008 = 3008;

	public static int CODE_3009 = 3009;

	public static int CODE_3010 = 3010;

	public static int CODE_3011 = 3011;

	public static int CODE_3012 = 3012;

	/**
	 * 1000 stands alone here; 1001 and then 1002 to 1025 appear further down.
	 */
	public static int CODE_1000 = 1000;

	/**
	 * The six-digit codes start here with 830002 to 830007; 800001 to 830001 are declared later.
	 */
	public static int CODE_830002 = 830002;

	public static int CODE_830003 = 830003;

	public static int CODE_830004 = 830004;

	public static int CODE_830005 = 830005;

	public static int CODE_830006 = 830006;

	public static int CODE_830007 = 830007;

	/**
	 * This run covers 5001 to 5050, with gaps between the values.
	 */
	public static int CODE_5001 = 5001;

	public static int CODE_5002 = 5002;

	public static int CODE_5003 = 5003;

	public static int CODE_5004 = 5004;

	public static int CODE_5006 = 5006;

	public static int CODE_5007 = 5007;

	public static int CODE_5008 = 5008;

	public static int CODE_5010 = 5010;

	public static int CODE_5012 = 5012;

	public static int CODE_5014 = 5014;

	public static int CODE_5016 = 5016;

	public static int CODE_5018 = 5018;

    public static int CODE_5020 = 5020;

    public static int CODE_5030 = 5030;

    public static int CODE_5040 = 5040;

    public static int CODE_5050 = 5050;

	public static int CODE_6001 = 6001;

	public static int CODE_900000 = 900000;

	/**
	 * 7001 and 7003 start the 7000s; 7005, 7007 and the even values 7010 to 7024 come further
	 * down.
	 */
	public static int CODE_7001 = 7001;

	public static int CODE_7003 = 7003;

	/**
	 * 3013 to 3016 continue the run that ended with 3012 above.
	 */
	public static int CODE_3013 = 3013;

	public static int CODE_3014 = 3014;

	public static int CODE_3015 = 3015;

	public static int CODE_3016 = 3016;

	public static int CODE_4001 = 4001;

	public static int CODE_4002 = 4002;

	public static int CODE_4003 = 4003;

	public static int CODE_4004 = 4004;

	/**
	 * Holds the same value as CODE_5001, so either name matches 5001. The two cannot both label
	 * cases of one switch statement.
	 */
	public static int CODE_5001_ALT = 5001;

	/**
	 * 800001 to 830001 complete the six-digit range begun with 830002 above.
	 */
	public static int CODE_800001 = 800001;

	public static int CODE_800002 = 800002;

	public static int CODE_810001 = 810001;

	public static int CODE_810002 = 810002;

	public static int CODE_810003 = 810003;

	public static int CODE_810005 = 810005;

	public static int CODE_810007 = 810007;

	public static int CODE_810009 = 810009;

	public static int CODE_810008 = 810008;

	public static int CODE_810010 = 810010;

	public static int CODE_810011 = 810011;

	public static int CODE_810012 = 810012;

	public static int CODE_820001 = 820001;

	public static int CODE_820002 = 820002;

	public static int CODE_820003 = 820003;

	public static int CODE_820005 = 820005;

	public static int CODE_830001 = 830001;

	/**
	 * 1001 follows CODE_1000 above; 1002 to 1025 come after CODE_8001.
	 */
	public static int CODE_1001 = 1001;

	public static int CODE_7005 = 7005;

	public static int CODE_7007 = 7007;

	public static int CODE_7010 = 7010;

	public static int CODE_7012 = 7012;

	public static int CODE_7014 = 7014;

	public static int CODE_7016 = 7016;

	public static int CODE_7018 = 7018;

	public static int CODE_7020 = 7020;

	public static int CODE_7022 = 7022;

	public static int CODE_7024 = 7024;

	public static int CODE_8001 = 8001;

	public static int CODE_1002 = 1002;

	public static int CODE_1003 = 1003;

	public static int CODE_1004 = 1004;

	public static int CODE_1005 = 1005;

	public static int CODE_1006 = 1006;

	public static int CODE_1007 = 1007;

	public static int CODE_1008 = 1008;

	public static int CODE_1009 = 1009;

	public static int CODE_1010 = 1010;

	public static int CODE_1011 = 1011;

	public static int CODE_1012 = 1012;

	public static int CODE_1013 = 1013;

	public static int CODE_1014 = 1014;

	public static int CODE_1015 = 1015;

	public static int CODE_1016 = 1016;

	public static int CODE_1017 = 1017;

	public static int CODE_1018 = 1018;

	public static int CODE_1019 = 1019;

	public static int CODE_1020 = 1020;

	public static int CODE_1021 = 1021;

	public static int CODE_1022 = 1022;

	public static int CODE_1023 = 1023;

	public static int CODE_1024 = 1024;

	public static int CODE_1025 = 1025;

}
