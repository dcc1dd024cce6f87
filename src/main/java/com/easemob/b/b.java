package com.easemob.b;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b {
	static boolean a = false ;
	private ExecutorService b = Executors.newCachedThreadPool();


	/**
	 * Sets the static flag shared by every instance.
	 */
	public void a(boolean enabled){
		a = enabled ;
	}
	
	/**
	 * 1500 ms gives "00:01:500" in whole-hour time zones; spans of an hour or more wrap.
	 */
	public static String a(long time) {
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("mm:ss:SSS");
		return format.format(date);
	}
	
	public static String a(String tag) {
		return "[" + tag + "]" ;
	}
	
}
