/*
 * Keeps one process-wide stack of ActivityRecord entries in static fields, so every caller of
 * getInstance works on the same stack. The stack is created on the first push and dropped by
 * reset; until then getSize returns -1 and peek returns null. popUntil finishes activities from
 * the top down until a record matches both class and id. popIfSame removes the top entry only when
 * it matches the given record. pushCount counts pushes since the stack was last created or
 * emptied.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;

import java.util.Stack;

/**
 * An Activity stack to manage all the activities
 */
public class ActivityStack {

	/**
	 * activity栈
	 */
	private static Stack<ActivityRecord> stack;

	/**
	 * 单例模式
	 */ 
	private static ActivityStack instance;
	private static int pushCount =0;
	/**
	 * 单例模式
	 */
	private ActivityStack() {
	}
	/**
	 * 单例模式
	 *
	 * @return ActivityStack的实例
	 */
	public static ActivityStack getInstance(){
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

    /**
     * 重置ActivityStack: 重置静态变量stack
     */
    public static void reset() {

        if (stack != null) {
            
            stack.clear();
            stack = null;
        }
        
        if (instance != null) {
            instance = null;
        }
        pushCount = 0;
    }
	public int getSize() {

		// -1 means no stack has been created yet; callers that test getSize() > 0 treat it the
		// same as an empty stack.
		return stack == null ? -1 : stack.size();
	}

	public ActivityRecord getEntry(int pos) {

		// This needs a prior push, because the field is null until then. pos counts from the
		// bottom, with 0 as the oldest record.
		return stack.get(pos);
	}

	private void finishTop() {

        if (stack == null || stack.size() == 0) {
            return;
        }
        ActivityRecord top = stack.pop();
        Activity activity = top.getActivity();
        if (activity != null) {

            activity.finish();
        }
    }

	public void popIfSame(ActivityRecord record) {

		if (record == null) {

			return;
		}

		if (stack != null && stack.size() > 0) {

			ActivityRecord top = stack.peek();

			Activity activity = top.getActivity();

			// A record matches only when both the activity class and the id are equal. If the top
			// record's activity is null, nothing is popped.
			if (activity != null && activity.getClass().equals(record.getActivity().getClass()) && top.getActivityId().equals(record.getActivityId())) {

				stack.pop();
			}
		}
		
		// pushCount restarts only when the stack is absent or empty after the pop.
		if (this.stack==null || this.stack.size()==0){
			pushCount = 0;
		}
	}

	/**
	 * @return 栈顶记录，栈为空时返回null
	 */
	public ActivityRecord peek() {

		return stack == null || stack.size() == 0 ? null : stack.peek();
	}

	/**
	 * @param activityRecord 压入栈的记录
	 */
	public void push(ActivityRecord activityRecord) {

		if (stack == null) {
			
			stack = new Stack<ActivityRecord>();
			pushCount = 0;
		}
		pushCount++;
		stack.push(activityRecord);

	}

	/**
	 * 回退页面至栈中指定的Activity后
     * 
	 * @param target 目标Activity
	 * @param targetId 目标Activity标识
	 * 
	 * @return true 如果目标Activity在当前堆栈中
	 */
	public boolean popUntil(Class<? extends Activity> target, String targetId) {

        if (targetId == null) {
            
            return false;
        }

        // Example: with stack A, B, C and target A, C and then B are finished and popped, then A
        // matches and true is returned. If no record matches, every activity is finished and false
        // is returned.
        while (getSize() > 0) {
            
            ActivityRecord peek = peek();
            if (peek != null && peek.getActivity().getClass().equals(target) && targetId.equals(peek.getActivityId())) {
                
                return true;
            }
            finishTop();
        }
        
        return false;
    }
	
	
	
	
	public void dump() {

		System.out.println("-----Start from stack buttom-----");
		if (stack == null) {

			System.out.println("activityStack==null");
		} else {

			for (ActivityRecord selected : stack) {

				System.out.println(selected.getActivityId());
			}
			System.out.println("-----Activity Manager------");
		}

	}
	public static int getPushCount() {
		return pushCount;
	}
}
