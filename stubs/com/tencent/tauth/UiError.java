// Stand-in for the QQ open SDK (not served by any registry): a failed QQ call, under the short
// field name that the app reads.
package com.tencent.tauth;

public class UiError {

	/** What went wrong, for the user. */
	public String c;
}
