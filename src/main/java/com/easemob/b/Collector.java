/*
 * Holds a shared enabled flag, a thread pool, and helpers that format log times and tags.
 */
package com.easemob.b;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Collector {
	static boolean enabled = false ;
	private ExecutorService executor = Executors.newCachedThreadPool();


	public void setEnabled(boolean enabled){
		Collector.enabled = enabled ;
	}
	
	public static String formatTime(long time) {
		Date date = new Date(time);
		// Shows only the minutes, seconds and milliseconds of the time, in the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("mm:ss:SSS");
		return format.format(date);
	}
	
	public static String tag(String tag) {
		return "[" + tag + "]" ;
	}
	
}
