/*
 * Holds a camera and an auto-focus callback given at construction, and on each get() call from its
 * task restarts the preview and then requests focus with that callback. A null camera skips the
 * work, and exceptions thrown by the camera calls are caught and dropped.
 */
package com.lanritia.android.member.zbar;

import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;

import com.ab.task.AbTaskListener;

class CameraAutoFocusListener extends AbTaskListener {

	final String tag = "CameraPreviewListener";

	private Camera camera = null;

	private AutoFocusCallback autoFocusCallback = null;

	public CameraAutoFocusListener(Camera pCamera,
			AutoFocusCallback pAutoFocusCallback) {
		this.camera = pCamera;
		this.autoFocusCallback = pAutoFocusCallback;
	}

	/**
	 * Restarts the camera preview and, if a callback is set, triggers auto focus.
	 */
	@Override
	public void get() {

		super.get();
		if (camera != null) {
			try {

				camera.startPreview();
				if (this.autoFocusCallback != null) {
					camera.autoFocus(this.autoFocusCallback);
				}
			} catch (Exception e) {

			}

		}

	}

}
