// Stand-in for the com.ab task framework (no registry serves it): the work of an AbTaskItem.
// Subclasses override get() (background thread) and update() (main thread, after get()).
package com.ab.task;

public class AbTaskListener {

	/** Runs on a background thread. */
	public void get() {
	}

	/** Runs on the main thread once get() has returned. */
	public void update() {
	}
}
