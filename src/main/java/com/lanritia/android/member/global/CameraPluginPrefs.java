/*
 * Defines a single public string constant and no behaviour.
 */
package com.lanritia.android.member.global;

public final class CameraPluginPrefs {
	public static final String cameraPluginNeverTipUpdatePrefix = "CAMERA_PLUGIN_NEVER_TIP_UPDATE_PREFIX";
}
