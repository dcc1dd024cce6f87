/*
 * Keeps one process-wide stack of open screens, each paired with a flag string, so callers can
 * find or finish screens by class and flag. Screens are pushed as they appear and removed from the
 * top, and popAllActivityUtillOne finishes screens from the top until a match is on top. The stack
 * is created on the first push and dropped by clear. count goes up on each push and is reset to
 * zero only when the stack is created, when clear runs, or when
 * popActivity(ActivityWithFlagInterFace) finds it empty.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {
	
	private static Stack<ActivityWithFlagInterFace> activityStack;
	private static ActivityManager instance;
	private static int count = 0;	
	
	private ActivityManager() {
	}

	public static ActivityManager getManager() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}
	
	public static void clear(){
		if(activityStack != null){
			activityStack.clear();
			activityStack = null;
		}
		if(instance != null){
			instance = null;
		}
		count = 0;
	}

	public int getSize(){
		// Returns -1 rather than 0 when no stack exists yet, so loops testing getSize() > 0 stop
		// in both cases.
		if(activityStack == null)	return -1;
		return activityStack.size();
	}
	
	/**
	 * Position 0 is the oldest push; this throws if the stack was never created or the position is
	 * out of range.
	 */
	public ActivityWithFlagInterFace get(int position){
		return activityStack.get(position);
	}

	/**
	 * Removes the top entry and finishes its activity; unlike the public overload it never resets
	 * count.
	 */
	private void popActivity() {
		if (activityStack == null || activityStack.size() == 0)
			return;
		ActivityWithFlagInterFace interf = activityStack.pop();
		Activity activity = interf.getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	public void popActivity(ActivityWithFlagInterFace baseActivity) {
		
		if (baseActivity == null) {
			return;
		}
		if (activityStack != null && activityStack.size() > 0){		
			ActivityWithFlagInterFace top_interf = activityStack.peek();
			Activity top = top_interf.getActivity();
			
			// The top is removed only when both its class and its flag match the given entry;
			// otherwise the stack is left unchanged.
			if (top != null && top.getClass().equals(baseActivity.getActivity().getClass())
							&& top_interf.getFlag().equals(baseActivity.getFlag())) {
					activityStack.pop();
			}		
		}
		// Resetting here makes getCount report pushes since the stack last held nothing.
		if (activityStack == null || activityStack.size() == 0) {
			count = 0;
		}
	}

	public ActivityWithFlagInterFace getTopActivity() {
		if (activityStack == null || activityStack.size() == 0) {
			return null;
		}
		return activityStack.peek();
	}

	public void pushActivity(ActivityWithFlagInterFace baseActivity) {
		// The stack is created lazily, so getSize stays -1 until the first push.
		if (activityStack == null) {
			activityStack = new Stack<ActivityWithFlagInterFace>();
			count = 0;
		}
		count++;
		activityStack.push(baseActivity);
	}
	
	/**
	 * Pops activities from the top of the stack until the one with the given class and flag is on top.
	 * @param activity
	 * @return true if FOUND, other-wise, return false;
	 */
	public boolean popAllActivityUtillOne(Class<? extends Activity> activity,String flag){
		// A null flag can never match, so false is returned without finishing anything.
		if(flag == null)	return false;
		// Each non-matching top is finished and popped. With A/x, B/y, C/z from the bottom and
		// target A/x, C and B are finished and true is returned; if nothing matches, the whole
		// stack is emptied and false returned.
		while(getSize() > 0){
			ActivityWithFlagInterFace interf = getTopActivity();
			if(interf != null && interf.getActivity().getClass().equals(activity) && flag.equals(interf.getFlag())){
				return true;
			}else{
				popActivity();
			}
		}
		return false;
	}
	
	public void print() {
		System.out.println("-----Start from stack buttom-----");
		if (activityStack == null) {
			System.out.println("activityStack==null");
		} else {
			
			for (ActivityWithFlagInterFace temp : activityStack) {
				System.out.println(temp.getFlag());
			}
			System.out.println("-----Activity Manager------");
		}
	}
	
	public static int getCount(){
		return count;
	}
	
}
