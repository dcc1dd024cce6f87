// Stand-in for the WeChat open SDK (not served by any registry): the WeChat API level from which
// on sharing to the timeline works.
package com.tencent.mm.sdk.constants;

public class Build {

	public static final int TIMELINE_SUPPORTED_SDK_INT = 0x21020001;
}
