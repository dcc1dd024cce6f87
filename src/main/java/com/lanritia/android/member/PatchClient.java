/*
 * Loads the native Patcher library when the class loads and exposes its patcher call, which takes
 * an old path, a new path and a patch path.
 */
package com.lanritia.android.member;

public class PatchClient  {
	static{
		System.loadLibrary("Patcher");
	};

	public native static void patcher(String pathOld, String pathNew, String pathPatch);
}
