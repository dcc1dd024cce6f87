// Stand-in for the com.ab task framework (no registry serves it): one unit of work that
// AbTaskPool or AbTaskQueue runs. The listener's get() runs on a background thread, then its
// update() on the main thread.
package com.ab.task;

public class AbTaskItem {

	/** The work to run. A null listener makes the item do nothing. */
	public AbTaskListener listener;

	/** The result that get() produced, kept with the item. */
	private Object result;

	public void setResult(Object result) {
		this.result = result;
	}
}
